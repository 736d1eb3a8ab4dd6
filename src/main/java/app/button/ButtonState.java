/*
 * Saved view state that adds one checked flag after the state the parent class writes to and reads
 * from the parcel.
 */
package app.button;

import android.os.Parcel;
import android.os.Parcelable;

import savedstate.ParcelableSavedState;
import savedstate.SavedStateCreator;

public final class ButtonState extends ParcelableSavedState {
    public static final Parcelable.Creator<ButtonState> CREATOR = new SavedStateCreator(5);
    public boolean checked;

    public ButtonState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // Read order must match writeToParcel: parent data first, then this int. Any value other
        // than 1 reads as false.
        this.checked = parcel.readInt() == 1;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.checked ? 1 : 0);
    }

    /**
     * Used when saving. checked stays false until the caller sets it.
     */
    public ButtonState(Parcelable superState) {
        super(superState);
    }
}
