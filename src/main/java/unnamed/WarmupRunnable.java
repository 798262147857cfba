/*
 * A chain of Runnables that adds one hidden fragment per step to MainActivity's content container.
 * Each step posts the next one, with index + 1, after 800 ms.
 */
package unnamed;

import android.os.Handler;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.gd.beapulse.MainActivity;
import com.gd.beapulse.R;

/**
 * Prepares MainActivity's other tabs after the home page is drawn: adds the fragment of
 * tags[index] hidden to the content container (unless it exists already), then schedules the next
 * tag the same way.
 */
public final class WarmupRunnable implements Runnable {
    public final MainActivity activity;
    public final String[] tags;
    public final int index;
    public final Handler handler;

    public WarmupRunnable(MainActivity activity, String[] tags, int index, Handler handler) {
        this.activity = activity;
        this.tags = tags;
        this.index = index;
        this.handler = handler;
    }

    @Override
    public final void run() {
        // The chain ends after the last tag or once the activity is going away.
        if (index >= tags.length || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        FragmentManager manager = activity.getSupportFragmentManager();
        String tag = tags[index];
        // Nothing is committed after state is saved, and a fragment that already exists is not
        // added twice. In either case this tag is skipped, not retried.
        if (!manager.isStateSaved() && manager.findFragmentByTag(tag) == null) {
            Fragment fragment = MainActivity.createFragment(tag);
            // A tag that createFragment cannot build is skipped.
            if (fragment != null) {
                FragmentTransactionBuilder tm = new FragmentTransactionBuilder(manager);
                tm.add(R.id.fl_content, fragment, tag, 1);
                tm.hide(fragment);
                tm.commit(true);
            }
        }
        // The next step is posted even when this one added nothing, so one skipped tag does not
        // stop the rest.
        handler.postDelayed(new WarmupRunnable(activity, tags, index + 1, handler), 800L);
    }
}
