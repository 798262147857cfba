/*
 * Turns a response body into an object through the adapter, reading characters from the body's
 * charStream with the Gson reader settings.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * Reads a response body's JSON through the Gson type adapter, then closes the body.
 */
public final class JsonResponseConverter implements Converter<ResponseBody, Object> {
    public final Gson gson;
    public final TypeAdapter adapter;

    public JsonResponseConverter(Gson gson, TypeAdapter adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public Object convert(ResponseBody value) throws IOException {
        try {
            return this.adapter.read(this.gson.newJsonReader(value.charStream()));
        } finally {
            // Runs even when the JSON is malformed and read throws, so the body is released either
            // way.
            value.close();
        }
    }
}
