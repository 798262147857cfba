/*
 * Gathers MessageInfoProvider instances in one public array and implements the same interface
 * itself.
 */
package unnamed;

/** Asks several layout sources in turn. */
public final class CompositeMessageInfoProvider implements MessageInfoProvider {
    public MessageInfoProvider[] providers;
}
