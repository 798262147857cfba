/*
 * A factory that ignores the requested class and the extras and returns a new SavedStateHandlesVM
 * on every call.
 */
package unnamed;

import androidx.lifecycle.SavedStateHandlesVM;

public final class SavedStateHandlesVMFactory implements ViewModelFactory {
    @Override
    public final ViewModel create(Class modelClass, CreationExtras extras) {
        return new SavedStateHandlesVM();
    }
}
