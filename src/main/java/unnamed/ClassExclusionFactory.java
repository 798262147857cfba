/*
 * Gson factory that stops anonymous and non-static local classes from being serialized or
 * deserialized. create() decides for each requested type: such classes get an ExcludingAdapter
 * that skips both directions, while any other type is checked against the two exclusion lists and
 * then left to Gson's later factories. The shared DEFAULT instance starts with both lists empty,
 * so it passes that check.
 */
package unnamed;

import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Type adapter factory that excludes anonymous and local classes; registered
 * exclusion strategies are not supported.
 */
@SuppressWarnings("CloneDoesntDeclareCloneNotSupportedException")
public final class ClassExclusionFactory implements com.google.gson.TypeAdapterFactory, Cloneable {

  public static final ClassExclusionFactory DEFAULT;

  public List deserializationExclusions;

  public List serializationExclusions;

  static {
    ClassExclusionFactory factory = new ClassExclusionFactory();
    // Both directions share one immutable empty list; clone() copies these references, not the
    // lists.
    factory.deserializationExclusions = factory.serializationExclusions = Collections.emptyList();
    DEFAULT = factory;
  }

  @Override
  public /*override*/ Object clone() {
    try {
      return (ClassExclusionFactory) super.clone();
    } catch (CloneNotSupportedException e) {
      throw new AssertionError(e);
    }
  }

  @Override
  public /*override*/ com.google.gson.TypeAdapter create(com.google.gson.Gson context, com.google.gson.reflect.TypeToken type) {
    boolean anonymousOrNonStaticLocal = isAnonymousOrLocal(type.getRawType());
    boolean skipSerialize;
    if (!anonymousOrNonStaticLocal) {
      // Serialization exclusions are checked before deserialization ones, so a non-empty
      // serialization list fails first.
      checkEmpty(true);
      skipSerialize = false;
    } else {
      skipSerialize = true;
    }
    boolean skipDeserialize;
    if (!anonymousOrNonStaticLocal) {
      checkEmpty(false);
      skipDeserialize = false;
    } else {
      skipDeserialize = true;
    }
    // Returning null tells Gson this factory does not handle the type, so the next registered
    // factory is asked.
    if (!skipSerialize && !skipDeserialize) {
      return null;
    }
    return new ExcludingAdapter(this, skipDeserialize, skipSerialize,
            context, type);
  }

  /**
   * Returns true for anonymous or local classes that are neither enums nor static.
   */
  public static boolean isAnonymousOrLocal(Class<?> clazz) {
    if (!Enum.class.isAssignableFrom(clazz) && (clazz.getModifiers() & Modifier.STATIC) == 0) {
      return (clazz.isAnonymousClass() || clazz.isLocalClass());
    }
    return false;
  }

  /**
   * Fails if any exclusion strategy is registered for the given direction.
   */
  public final void checkEmpty(boolean serialize) {
    Iterator iterator = (serialize ? this.serializationExclusions : this.deserializationExclusions).iterator();
    if (iterator.hasNext()) {
      throw Outlines.failOnNext(iterator);
    }
  }
}
