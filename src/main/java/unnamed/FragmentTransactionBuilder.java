/*
 * Thin wrapper over one FragmentTransaction begun in the constructor, so a builder serves one
 * commit. Operations reach that transaction in call order. The several commit methods all end in
 * the same platform calls.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * The fragment transaction the decompiled callers build by hand (androidx BackStackRecord): every
 * operation goes to a real FragmentTransaction begun on the manager. addToBackStack and
 * allowAddToBackStack mirror the record's two flags.
 */
public final class FragmentTransactionBuilder {
    public final FragmentManager manager;
    public final FragmentTransaction transaction;
    /**
     * Becomes true on the first successful addToBackStack call; nothing in this class resets it.
     */
    public boolean addToBackStack;
    /**
     * When false, addToBackStack throws before touching the transaction. It starts true, and
     * nothing in this class clears it.
     */
    public boolean allowAddToBackStack = true;

    public FragmentTransactionBuilder(FragmentManager manager) {
        this.manager = manager;
        this.transaction = manager.beginTransaction();
    }

    /** opcmd 1 is the record's add operation, the only one callers pass. */
    public final void add(int containerViewId, Fragment fragment, String tag, int opcmd) {
        // opcmd is ignored; the fragment is added to the container with the given tag.
        transaction.add(containerViewId, fragment, tag);
    }

    public final void addOp(int containerViewId, Fragment fragment, String tag, int opcmd) {
        add(containerViewId, fragment, tag, opcmd);
    }

    public final void hide(Fragment fragment) {
        transaction.hide(fragment);
    }

    public final void show(Fragment fragment) {
        transaction.show(fragment);
    }

    public final void remove(Fragment fragment) {
        transaction.remove(fragment);
    }

    public final void addToBackStack(String name) {
        if (!allowAddToBackStack) {
            throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
        }
        addToBackStack = true;
        transaction.addToBackStack(name);
    }

    /** Commits asynchronously; allowStateLoss permits a commit after the state was saved. */
    public final int commit(boolean allowStateLoss) {
        // Returns the back stack entry's id when the transaction was added to the back stack, and
        // a negative number otherwise.
        return allowStateLoss ? transaction.commitAllowingStateLoss() : transaction.commit();
    }

    public final int commitInternal(boolean allowStateLoss) {
        return commit(allowStateLoss);
    }

    public final int commitSafely(boolean allowStateLoss) {
        return commit(allowStateLoss);
    }

    /** Runs the transaction at once (the record's execSingleAction). */
    public final void commitNow(boolean allowStateLoss) {
        // The platform rejects commitNow on a transaction that was added to the back stack.
        if (allowStateLoss) {
            transaction.commitNowAllowingStateLoss();
        } else {
            transaction.commitNow();
        }
    }
}
