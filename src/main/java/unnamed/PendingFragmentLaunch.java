/*
 * Immutable pair of the fragment's who string and the request code, both fixed at construction.
 */
package unnamed;

/** A launch a fragment is waiting on: which fragment (its who) and its request code. */
public final class PendingFragmentLaunch {
    public final String fragmentWho;
    public final int requestCode;

    public PendingFragmentLaunch(String fragmentWho, int requestCode) {
        this.fragmentWho = fragmentWho;
        this.requestCode = requestCode;
    }
}
