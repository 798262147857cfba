/*
 * Serializes a request object into an okio Buffer and wraps the bytes as a JSON RequestBody. The
 * Gson instance supplies the writer settings and the adapter writes the value.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;

import retrofit2.Converter;

/**
 * Writes a request body as UTF-8 JSON through the Gson type adapter.
 */
public final class JsonBodyAdapter implements Converter<Object, RequestBody> {
    public final Gson gson;
    public final TypeAdapter adapter;

    public JsonBodyAdapter(Gson gson, TypeAdapter adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public RequestBody convert(Object value) throws IOException {
        Buffer buffer = new Buffer();
        // newJsonWriter applies the Gson configuration, such as null serialization and HTML
        // escaping, to this writer.
        JsonWriter writer = this.gson.newJsonWriter(new OutputStreamWriter(buffer.outputStream(), StandardCharsets.UTF_8));
        this.adapter.write(writer, value);
        // Closing flushes the OutputStreamWriter into the buffer; reading the bytes before this
        // could miss characters still held by the writer.
        writer.close();
        return RequestBody.create(MediaType.get("application/json; charset=UTF-8"), buffer.readByteString());
    }
}
