package unnamed;

/**
 * Type of an AbstractRequestHandler parameter; it declares no members.
 */
public interface RequestEvent {
}
