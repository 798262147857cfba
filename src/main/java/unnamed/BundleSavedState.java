/*
 * Saved view state carrying a Bundle after the superclass state; the parcel constructor reads it
 * back in the same order writeToParcel wrote it.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class BundleSavedState extends androidx.customview.view.AbsSavedState {

    public static final Parcelable.Creator<BundleSavedState> CREATOR = new ParcelCreator(5);
    public Bundle bundle;

    public BundleSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // A null loader falls back to this class's own loader, so the bundle contents can still be
        // resolved.
        classLoader = classLoader == null ? BundleSavedState.class.getClassLoader() : classLoader;
        this.bundle = parcel.readBundle(classLoader);
    }

    public BundleSavedState(Parcelable parcelable) {
        super(parcelable);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeBundle(this.bundle);
    }
}
