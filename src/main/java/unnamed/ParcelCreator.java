/*
 * One creator class covers two parcel types: the kind fixed at construction decides which type
 * both createFromParcel and newArray produce.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator shared by parcel types; the kind picks which one it builds
 * (5: BundleSavedState, 6: ParcelableSparseArray).
 */
public final class ParcelCreator implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        // A kind other than 5 or 6 yields null from both methods rather than failing.
        switch (this.kind) {
            case 5:
                return new BundleSavedState(parcel, classLoader);
            case 6:
                return new ParcelableSparseArray(parcel, classLoader);
            default:
                return null;
        }
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        // Without a class loader, the two-argument form receives null and hands it on to the type
        // being built.
        return createFromParcel(parcel, null);
    }

    @Override
    public Object[] newArray(int size) {
        // This switch must follow the same kinds as createFromParcel, so the platform gets an
        // array of the matching element type.
        switch (this.kind) {
            case 5:
                return new BundleSavedState[size];
            case 6:
                return new ParcelableSparseArray[size];
            default:
                return null;
        }
    }
}
