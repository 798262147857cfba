/*
 * Parcelable holding a list of tag strings and a list of ParcelItem objects, written and read in
 * that order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ParcelData implements Parcelable {
    /**
     * CREATOR delegates to an IndexedParcelCreator built with 4.
     */
    public static final Creator<ParcelData> CREATOR = new IndexedParcelCreator(4);
    public final ArrayList tags;
    public final ArrayList items;

    /**
     * Reads must follow the write order in writeToParcel: strings first, then the typed list.
     */
    public ParcelData(Parcel parcel) {
        this.tags = parcel.createStringArrayList();
        this.items = parcel.createTypedArrayList(ParcelItem.CREATOR);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeStringList(this.tags);
        parcel.writeTypedList(this.items);
    }
}
