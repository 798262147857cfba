/*
 * Decides what a system back press does for an activity. When a BackPressHandler was given, every
 * press goes to it and the activity is never touched. Otherwise the activity must be a
 * MainActivity: a non-empty fragment back stack is popped first, and only with an empty stack does
 * the two-press exit apply. That exit is timed by the lastBackPressTime field kept on the
 * activity.
 */
package unnamed;

import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentManager;

import com.gd.beapulse.MainActivity;
import com.gd.beapulse.R;

/**
 * Back-press callback: for MainActivity it pops an overlay page, otherwise asks for a second
 * press within 2 s before closing; with a BackPressHandler it hands the press to that handler.
 */
public final class BackPressCallback extends OnBackPressedCallback {
    public final BackPressHandler handler;
    public final ComponentActivity activity;

    public BackPressCallback(MainActivity activity) {
        this(null, activity);
    }

    public BackPressCallback(BackPressHandler handler, ComponentActivity activity) {
        // Passing true registers the callback as enabled, so it takes back presses as soon as it
        // is added to a dispatcher.
        super(true);
        this.handler = handler;
        this.activity = activity;
    }

    @Override
    public final void handleOnBackPressed() {
        if (handler != null) {
            handler.onBackPressed();
            return;
        }
        // With no handler this cast is a precondition: the two-argument constructor must then have
        // been given a MainActivity.
        MainActivity mainActivity = (MainActivity) activity;
        FragmentManager fragmentManager = mainActivity.getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
            return;
        }
        long now = System.currentTimeMillis();
        // Example: a press at 10000 ms after one at 9000 ms is 1000 ms apart, so the activity
        // finishes. A press at 12500 ms is 3500 ms apart, so the toast shows again and the window
        // restarts from 12500. A gap of exactly 2000 ms also finishes.
        if (now - mainActivity.lastBackPressTime > 2000L) {
            mainActivity.lastBackPressTime = now;
            Toast.makeText(mainActivity, R.string.press_again_to_exit, Toast.LENGTH_SHORT).show();
        } else {
            mainActivity.finish();
        }
    }
}
