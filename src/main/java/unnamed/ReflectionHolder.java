/*
 * Holds one Kotlin ReflectionFactory for the whole class. It uses the full kotlin-reflect
 * implementation when that class can be loaded and created, and falls back to the base factory
 * otherwise.
 */
package unnamed;

public abstract class ReflectionHolder {
    public static final kotlin.jvm.internal.ReflectionFactory factory;

    static {
        kotlin.jvm.internal.ReflectionFactory ins = null;
        try {
            ins = (kotlin.jvm.internal.ReflectionFactory) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException exception) {
        }
        factory = ins == null ? new kotlin.jvm.internal.ReflectionFactory() : ins;
    }

    public static kotlin.jvm.internal.ClassReference createKotlinClass(Class type) {
        // The getClass call only dereferences factory; the ClassReference is built straight from
        // the given Class.
        factory.getClass();
        return new kotlin.jvm.internal.ClassReference(type);
    }
}
