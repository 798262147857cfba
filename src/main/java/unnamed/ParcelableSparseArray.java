/*
 * A SparseArray of Parcelable values that can be sent through a Parcel. writeToParcel writes the
 * size, then all keys, then all values, and the Parcel constructor reads them back in that same
 * order and puts each pair back in.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

public final class ParcelableSparseArray extends SparseArray implements Parcelable {
    public static final Parcelable.Creator<ParcelableSparseArray> CREATOR = new ParcelCreator(6);

    public ParcelableSparseArray(Parcel parcel, ClassLoader classLoader) {
        int size = parcel.readInt();
        // The key array is sized from the count just read, so readIntArray gets an array whose
        // length matches what was written.
        int[] keys = new int[size];
        parcel.readIntArray(keys);
        Parcelable[] values = parcel.readParcelableArray(classLoader);
        for (int i = 0; i < size; i++) {
            put(keys[i], values[i]);
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int size = size();
        int[] keys = new int[size];
        Parcelable[] values = new Parcelable[size];
        for (int i2 = 0; i2 < size; i2++) {
            keys[i2] = keyAt(i2);
            // The cast throws ClassCastException if any stored value is not Parcelable.
            values[i2] = (Parcelable) valueAt(i2);
        }
        parcel.writeInt(size);
        parcel.writeIntArray(keys);
        parcel.writeParcelableArray(values, i);
    }

    public ParcelableSparseArray() {
    }
}
