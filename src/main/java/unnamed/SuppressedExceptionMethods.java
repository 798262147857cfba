/*
 * Holds the public Throwable.addSuppressed(Throwable) method, found by reflection at class load,
 * or null when no such method exists.
 */
package unnamed;

import java.lang.reflect.Method;

/** Looks up {@code Throwable.addSuppressed(Throwable)} reflectively; null when it is absent. */
public abstract class SuppressedExceptionMethods {
  public static final Method ADD_SUPPRESSED;

  static {
    Method[] methods = Throwable.class.getMethods();
    ADD_SUPPRESSED = findMethod(methods, "addSuppressed", Throwable.class);
    for (Method method : methods) {
      if (kotlin.jvm.internal.Intrinsics.areEqual(method.getName(), "getSuppressed")) {
        break;
      }
    }
  }

  /**
   * Returns the first method whose name matches and whose sole parameter is exactly paramType;
   * methods with zero or several parameters never match.
   */
  private static Method findMethod(Method[] methods, String name, Class<?> paramType) {
    for (Method method : methods) {
      if (kotlin.jvm.internal.Intrinsics.areEqual(method.getName(), name)) {
        Class<?>[] parameterTypes = method.getParameterTypes();
        Object firstParam = parameterTypes.length == 1 ? parameterTypes[0] : null;
        if (kotlin.jvm.internal.Intrinsics.areEqual(firstParam, paramType)) {
          return method;
        }
      }
    }
    // If not found.
    return null;
  }
}
