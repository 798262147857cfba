package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public final class RetrofitAdapterFactory extends ConverterFactoryBase {
    public final JsonMapper factory;

    public RetrofitAdapterFactory(JsonMapper factory) {
        this.factory = factory;
    }

    @Override
    public final BodyConverter createCallAdapter(Type type, Annotation[] annotations, RestClient client) {
        JsonTypeAdapter adapter = this.factory.getAdapter(new TypeDescriptor(type));
        return new JsonBodyAdapter(this.factory, adapter);
    }

    @Override
    public final BodyConverter createResponseConverter(Type type) {
        JsonTypeAdapter adapter = this.factory.getAdapter(new TypeDescriptor(type));
        return new JsonResponseConverter(this.factory, adapter);
    }
}
