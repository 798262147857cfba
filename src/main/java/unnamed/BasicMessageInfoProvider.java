/*
 * INSTANCE is the kind-0 variant. Any other kind needs its own instance, and kind cannot change
 * after construction.
 */
package unnamed;

/** The built-in message layout source; kind picks the variant. */
public final class BasicMessageInfoProvider implements MessageInfoProvider {
    public static final BasicMessageInfoProvider INSTANCE = new BasicMessageInfoProvider(0);
    public final int kind;

    public BasicMessageInfoProvider(int kind) {
        this.kind = kind;
    }
}
