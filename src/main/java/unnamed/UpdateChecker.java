/*
 * Process-wide LiveData holding the update status text. getInstance creates it lazily with
 * double-checked locking, which relies on the field being volatile.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

/** The app-wide update status text that the Mine tab shows under its About row. */
public final class UpdateChecker extends MutableLiveData<String> {
    public static volatile UpdateChecker INSTANCE;

    public static UpdateChecker getInstance() {
        if (INSTANCE == null) {
            synchronized (UpdateChecker.class) {
                if (INSTANCE == null) {
                    INSTANCE = new UpdateChecker();
                }
            }
        }
        return INSTANCE;
    }
}
