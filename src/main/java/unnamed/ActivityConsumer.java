/*
 * Forwards an object passed to accept to the wrapped FragmentActivity. The type code chosen at
 * construction sets how that object is cast.
 */
package unnamed;

import android.content.Intent;
import android.content.res.Configuration;

import androidx.fragment.app.FragmentActivity;

public final class ActivityConsumer implements Consumer2 {

    public final int type;
    public final FragmentActivity activity;

    public ActivityConsumer(FragmentActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        // Type 0 treats the object as a Configuration and any other type as an Intent. Both
        // branches then make the same call on the activity. A value of the wrong class throws
        // ClassCastException here.
        switch (type) {
            case 0: {
                Configuration configuration = (Configuration) obj;
                int i = FragmentActivity.y;
                activity.t.J();
                break;
            }
            default: {
                Intent intent = (Intent) obj;
                int i = FragmentActivity.y;
                activity.t.J();
                break;
            }
        }
    }
}
