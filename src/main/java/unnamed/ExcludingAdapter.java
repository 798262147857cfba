/*
 * A Gson TypeAdapter that short-circuits one or both directions for a type. A skipped read
 * consumes the JSON value and yields null; a skipped write emits JSON null. Any other call goes to
 * the adapter Gson would pick without the factory, fetched once and kept in delegate.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Adapter that ClassExclusionFactory gives for an excluded type: the skipped direction reads the
 * value away as null or writes null; the other direction goes to the adapter Gson would use
 * without the factory, looked up on first use.
 */
public final class ExcludingAdapter extends TypeAdapter {
    public final ClassExclusionFactory factory;
    public final boolean skipDeserialize;
    public final boolean skipSerialize;
    public final Gson gson;
    public final TypeToken type;
    /**
     * Null until the first read or write that is not skipped. A type used only in skipped
     * directions never looks up a delegate.
     */
    public TypeAdapter delegate;

    public ExcludingAdapter(ClassExclusionFactory factory, boolean skipDeserialize, boolean skipSerialize,
            Gson gson, TypeToken type) {
        this.factory = factory;
        this.skipDeserialize = skipDeserialize;
        this.skipSerialize = skipSerialize;
        this.gson = gson;
        this.type = type;
    }

    @Override
    public Object read(JsonReader in) throws IOException {
        if (this.skipDeserialize) {
            // skipValue consumes the whole value, including nested arrays or objects, so the
            // reader is left at the next token.
            in.skipValue();
            return null;
        }
        return delegate().read(in);
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        if (this.skipSerialize) {
            // The field still appears in the output, with a JSON null in place of its value.
            out.nullValue();
            return;
        }
        delegate().write(out, value);
    }

    private TypeAdapter delegate() {
        TypeAdapter d = this.delegate;
        if (d == null) {
            // Passing the factory makes Gson skip it during the lookup, so this adapter is not
            // handed back to itself, which would recurse forever. The check-then-set is
            // unsynchronized, so concurrent first calls may each look up an equivalent adapter.
            d = this.gson.getDelegateAdapter(this.factory, this.type);
            this.delegate = d;
        }
        return d;
    }
}
