/*
 * Keeps an ordered list of back-press callbacks and sends each back press to the newest enabled
 * one, or else to the fallback runnable. addCallback ties a callback's lifetime to its lifecycle,
 * and each change to the list recomputes enabled. On API 33 and later, a change in that flag
 * registers or unregisters the platform back callback with invokerDispatcher, so system back
 * gestures come here only while some callback is enabled.
 */
package unnamed;

import android.os.Build;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * Routes back presses to the most recently added enabled callback, or to the fallback
 * runnable when no callback is enabled.
 */
public final class OnBackPressedDispatcher {

    public final Runnable fallbackOnBackPressed;
    public final ArrayList<OnBackPressedCallback> onBackPressedCallbacks;
    /**
     * When set, onBackPressed uses it instead of scanning the list; onBackPressed and
     * removePendingCallback both reset it to null.
     */
    public OnBackPressedCallback pendingCallback;
    public OnBackInvokedCallback backInvokedCallback;
    public OnBackInvokedDispatcher invokerDispatcher;

    /**
     * Whether backInvokedCallback is currently registered, so updateBackInvokedCallback does not
     * register or unregister it twice.
     */
    public boolean registered;
    /**
     * True when at least one callback was enabled at the last updateEnabledCallbacks call.
     */
    public boolean enabled;

    /**
     * From API 33 on, builds a system back callback whose invoked event runs onBackPressed. Below
     * 33 the callback stays null and updateBackInvokedCallback does nothing.
     */
    public OnBackPressedDispatcher(Runnable fallbackOnBackPressed) {
        this.fallbackOnBackPressed = fallbackOnBackPressed;
        this.onBackPressedCallbacks = new ArrayList<>();

        final int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 33) {
            OnBackInvokedCallback callback = this::onBackPressed;
            backInvokedCallback = callback;
        }
    }

    /**
     * A callback added to a DESTROYED lifecycle is dropped. Otherwise it is tied to the lifecycle
     * (removed again when it is destroyed) and enabled state is recomputed.
     */
    public final void addCallback(final LifecycleOwner owner, final OnBackPressedCallback onBackPressedCallback) {
        final Lifecycle lifecycle = owner.getLifecycle();

        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
        } else {
            // Removes the callback again on ON_DESTROY, so the list does not keep callbacks of
            // destroyed owners, then recomputes the enabled flag.
            final LifecycleEventObserver cancellable = (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    onBackPressedCallbacks.remove(onBackPressedCallback);
                    updateEnabledCallbacks();
                }
            };
            lifecycle.addObserver(cancellable);
            onBackPressedCallbacks.add(onBackPressedCallback);
            updateEnabledCallbacks();
        }
    }

    /**
     * Ends with no pending callback, so the next onBackPressed chooses its target by scanning the
     * list.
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
                    if (((OnBackPressedCallback) previous).isEnabled()) {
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

    public final void onBackPressed() {
        OnBackPressedCallback onBackPressedCallback = pendingCallback;

        if (pendingCallback == null) {
            final List<OnBackPressedCallback> data = onBackPressedCallbacks;
            Object candidate = null;
            // Walks from the end backwards, so the newest enabled callback wins: with [A enabled,
            // B disabled, C enabled], C is chosen, and if C were disabled, A would be.
            final ListIterator<OnBackPressedCallback> listIterator = data
                    .listIterator(data.size());
            while (true) {
                if (listIterator.hasPrevious()) {
                    final Object previous = listIterator.previous();
                    if (((OnBackPressedCallback) previous).isEnabled()) {
                        candidate = previous;
                        break;
                    }
                    continue;
                }
                break;
            }
            onBackPressedCallback = (OnBackPressedCallback) candidate;
        }

        // Cleared before dispatching, so a pending callback serves one back press only.
        pendingCallback = null;

        if (onBackPressedCallback != null) {
            onBackPressedCallback.handleOnBackPressed();
        } else {
            fallbackOnBackPressed.run();
        }
    }

    public final void updateBackInvokedCallback(final boolean b) {
        final OnBackInvokedDispatcher invokerDispatcher = this.invokerDispatcher;

        if (invokerDispatcher != null) {
            final OnBackInvokedCallback backInvokedCallback = this.backInvokedCallback;

            if (backInvokedCallback != null) {
                if (b && !registered) {
                    // Priority 0 is the platform's default back callback priority.
                    invokerDispatcher.registerOnBackInvokedCallback(0, backInvokedCallback);
                    registered = true;
                } else if (!b && registered) {
                    invokerDispatcher.unregisterOnBackInvokedCallback(backInvokedCallback);
                    registered = false;
                }
            }
        }
    }

    public final void updateEnabledCallbacks() {
        final boolean enabled = this.enabled;
        boolean enabled2 = false;
        final List<OnBackPressedCallback> data = onBackPressedCallbacks;

        // An empty list leaves enabled2 false, so the platform callback is dropped once the last
        // callback goes.
        if (data == null || !data.isEmpty()) {
            final Iterator<OnBackPressedCallback> iterator = data.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().isEnabled()) {
                    enabled2 = true;
                    break;
                }
            }
        }

        this.enabled = enabled2;

        // Only a change in the flag touches the platform registration, and only on API 33 and
        // later, where the callback exists.
        if (enabled2 != enabled && Build.VERSION.SDK_INT >= 33) {
            updateBackInvokedCallback(enabled2);
        }
    }
}
