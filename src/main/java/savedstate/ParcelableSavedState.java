package savedstate;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Saved state that keeps the parent's saved state and parcels it before its own fields.
 */
public abstract class ParcelableSavedState implements Parcelable {
    public final Parcelable superState;

    public ParcelableSavedState(Parcelable superState) {
        this.superState = superState;
    }

    public ParcelableSavedState(Parcel parcel, ClassLoader classLoader) {
        this.superState = parcel.readParcelable(classLoader);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(superState, flags);
    }
}
