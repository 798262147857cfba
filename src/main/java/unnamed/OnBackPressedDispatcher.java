package unnamed;

import android.os.Build;
import android.widget.Toast;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.fragment.app.FragmentManager;

import com.gd.beapulse.MainActivity;
import com.gd.beapulse.R;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * Routes back presses to the most recently added enabled callback, or to the fallback
 * runnable when no callback is enabled.
 */
public final class OnBackPressedDispatcher {

    public final Runnable fallbackOnBackPressed;
    public final CallbackStack onBackPressedCallbacks;
    public OnBackPressedCallback pendingCallback;
    public OnBackInvokedCallback backInvokedCallback;
    public OnBackInvokedDispatcher invokerDispatcher;

    public boolean registered;
    public boolean enabled;

    /**
     * From API 33 on, builds a system back callback: API 34+ wires started, progressed, invoked
     * and cancelled events, while API 33 wires only invoked. Below 33 the callback stays null and
     * updateBackInvokedCallback does nothing.
     */
    public OnBackPressedDispatcher(Runnable fallbackOnBackPressed) {
        this.fallbackOnBackPressed = fallbackOnBackPressed;
        this.onBackPressedCallbacks = new CallbackStack();

        final int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 33) {
            OnBackInvokedCallback callback;
            if (sdkInt >= 34) {
                final BackEventAdapter onBackStartedInvocation = new BackEventAdapter(this, 0);
                final BackEventAdapter onBackProgressedInvocation = new BackEventAdapter(this, 1);
                final BackInvokedAdapter onBackInvokedInvocation = new BackInvokedAdapter(this, 0);
                final BackInvokedAdapter onBackCancelledInvocation = new BackInvokedAdapter(this, 1);

                callback = BackCallbackFactory.INSTANCE.createCallback(
                        onBackStartedInvocation,
                        onBackProgressedInvocation,
                        onBackInvokedInvocation,
                        onBackCancelledInvocation);
            } else {
                final BackInvokedAdapter onBackInvokedInvocation = new BackInvokedAdapter(this, 2);
                callback = BackCompat.INSTANCE.createCallback(onBackInvokedInvocation);
            }

            backInvokedCallback = callback;
        }
    }

    /**
     * A callback added to a DESTROYED lifecycle is dropped. Otherwise it is tied to the lifecycle
     * and enabled state is recomputed, and the callback then gets a reference to
     * updateEnabledCallbacks.
     */
    public final void addCallback(final StateEvent owner, final OnBackPressedCallback onBackPressedCallback) {
        final LifecycleRegistry lifecycle = owner.getLifecycle();

        if (lifecycle.state == LifecycleState.DESTROYED) {
        } else {
            final LifecycleCancellable cancellable = new LifecycleCancellable(this, lifecycle, onBackPressedCallback);
            onBackPressedCallback.cancellables.add(cancellable);
            updateEnabledCallbacks();
            onBackPressedCallback.cancellable = new CallbackReference(0, this, OnBackPressedDispatcher.class,
                    "updateEnabledCallbacks", "updateEnabledCallbacks()V", 0);
        }
    }

    /**
     * Always leaves pendingCallback null.
     */
    public final void removePendingCallback() {
        if (pendingCallback == null) {
            final List<OnBackPressedCallback> data = onBackPressedCallbacks;
            Object candidate = null;
            final ListIterator<OnBackPressedCallback> listIterator = data
                    .listIterator(data.size());
            while (true) {
                if (listIterator.hasPrevious()) {
                    final Object previous = listIterator.previous();
                    if (((OnBackPressedCallback) previous).enabled) {
                        candidate = previous;
                        break;
                    }
                    continue;
                }
                break;
            }
        }
        pendingCallback = null;
    }

    /**
     * A pending callback wins; otherwise the stack is scanned from the end, so the most recently
     * added enabled callback handles the press.
     */
    public final void onBackPressed() {
        OnBackPressedCallback onBackPressedCallback = pendingCallback;

        if (pendingCallback == null) {
            final CallbackStack data = onBackPressedCallbacks;
            Object candidate = null;
            final ListIterator<OnBackPressedCallback> listIterator = data
                    .listIterator(data.getSize());
            while (true) {
                if (listIterator.hasPrevious()) {
                    final Object previous = listIterator.previous();
                    if (((OnBackPressedCallback) previous).enabled) {
                        candidate = previous;
                        break;
                    }
                    continue;
                }
                break;
            }
            onBackPressedCallback = (OnBackPressedCallback) candidate;
        }

        // Cleared before dispatch, so a nested onBackPressed rescans instead of reusing this
        // callback.
        pendingCallback = null;

        if (onBackPressedCallback != null) {
            final int kind = onBackPressedCallback.kind;
            Object target = onBackPressedCallback.target;
            switch (kind) {
                case 0:
                    final FragmentManager fragmentManager = (FragmentManager) target;
                    // Runs queued fragment transactions first, so the back stack checked below is
                    // current.
                    fragmentManager.execPendingActions(true);

                    if (!fragmentManager.mOnBackPressedCallback.enabled) {
                        fragmentManager.mOnBackPressedDispatcher.onBackPressed();
                    } else {
                        fragmentManager.popBackStackImmediate();
                    }

                    break;
                default:
                    final MainActivity mainActivity = (MainActivity) target;
                    final FragmentManager supportFragmentManager = mainActivity.getSupportFragmentManager();

                    if (supportFragmentManager.getBackStackEntryCount() > 0) {
                        supportFragmentManager.popBackStack();
                    } else {
                        // Double press to exit: a press more than 2000 ms after the last recorded
                        // one shows the toast and restarts the window. A press within 2000 ms
                        // finishes the activity.
                        final long now = System.currentTimeMillis();

                        if (now - mainActivity.lastBackPressTime > 2000L) {
                            mainActivity.lastBackPressTime = now;
                            Toast.makeText(mainActivity, R.string.press_again_to_exit, Toast.LENGTH_SHORT).show();
                        } else {
                            mainActivity.finish();
                        }
                    }

                    break;
            }
        } else {
            // Used only when no callback is pending or enabled.
            fallbackOnBackPressed.run();
        }
    }

    /**
     * Registers at priority 0 or unregisters only on a change of state; the registered flag
     * prevents double calls. Does nothing without a dispatcher or callback.
     */
    public final void updateBackInvokedCallback(final boolean b) {
        final OnBackInvokedDispatcher invokerDispatcher = this.invokerDispatcher;

        if (invokerDispatcher != null) {
            final OnBackInvokedCallback backInvokedCallback = this.backInvokedCallback;

            if (backInvokedCallback != null) {
                final BackCompat backCompat = BackCompat.INSTANCE;

                if (b && !registered) {
                    backCompat.registerCallback(invokerDispatcher, 0, backInvokedCallback);
                    registered = true;
                } else if (!b && registered) {
                    backCompat.unregisterCallback(invokerDispatcher, backInvokedCallback);
                    registered = false;
                }
            }
        }
    }

    /**
     * Enabled becomes true if any callback is enabled, and an empty stack gives false. The system
     * callback is touched only when this value flips on API 33+.
     */
    public final void updateEnabledCallbacks() {
        final boolean enabled = this.enabled;
        boolean enabled2 = false;
        final CallbackStack data = onBackPressedCallbacks;

        if (data == null || !data.isEmpty()) {
            final Iterator<OnBackPressedCallback> iterator = data.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().enabled) {
                    enabled2 = true;
                    break;
                }
            }
        }

        this.enabled = enabled2;

        if (enabled2 != enabled && Build.VERSION.SDK_INT >= 33) {
            updateBackInvokedCallback(enabled2);
        }
    }
}
