package unnamed;

public abstract class ReflectionHolder {
    public static final ClassFactory factory;

    static {
        ClassFactory ins = null;
        try {
            ins = (ClassFactory) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException exception) {
        }
        factory = ins == null ? new ClassFactory() : ins;
    }

    public static ClassRef createKotlinClass(Class type) {
        // Only touches factory, which makes sure the static initializer has run.
        factory.getClass();
        return new ClassRef(type);
    }
}
