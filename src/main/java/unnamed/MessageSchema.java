/*
 * One method that writes a message's fields through a MultiRoleHandler.
 */
package unnamed;

/** Writes one protobuf message's fields to a writer. */
public interface MessageSchema {
    void writeTo(Object message, MultiRoleHandler writer);
}
