package unnamed;

/** Supplies the field layout of protobuf message classes. */
public interface MessageInfoProvider {
}
