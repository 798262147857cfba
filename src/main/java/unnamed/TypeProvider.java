/*
 * A single accessor returning a java.lang.reflect.Type, which may be parameterised.
 */
package unnamed;

import java.lang.reflect.Type;

/** Something that stands for a Java type and hands it back. */
public interface TypeProvider {
    Type getType();
}
