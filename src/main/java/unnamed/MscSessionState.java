/*
 * A static flag shared across the process, starting at 0 until it is set.
 */
package unnamed;

/** iFlytek MSC's session state: the session flag; the class itself is the session lock. */
public final class MscSessionState {
    public static int sessionFlag;
}
