/*
 * Retrofit converter factory that looks up a Gson TypeAdapter for the declared type on every call.
 * For requests it wraps the adapter and the same Gson instance in a JSON body converter, and for
 * responses in a response converter. Annotations are ignored and null is never returned, so this
 * factory converts every type it is asked about.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class RetrofitAdapterFactory extends Converter.Factory {
    public final Gson factory;

    public RetrofitAdapterFactory(Gson factory) {
        this.factory = factory;
    }

    @Override
    public final Converter requestBodyConverter(Type type, Annotation[] annotations, Annotation[] methodAnnotations, Retrofit client) {
        TypeAdapter adapter = this.factory.getAdapter(TypeToken.get(type));
        return new JsonBodyAdapter(this.factory, adapter);
    }

    @Override
    public final Converter responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        TypeAdapter adapter = this.factory.getAdapter(TypeToken.get(type));
        return new JsonResponseConverter(this.factory, adapter);
    }
}
