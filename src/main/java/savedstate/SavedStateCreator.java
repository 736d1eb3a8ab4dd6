package savedstate;

import android.os.Parcel;
import android.os.Parcelable;

import app.button.ButtonState;

/**
 * Parcelable creator shared by several saved states; type picks which one it makes. Only type 5
 * (ButtonState) is built here, other types give null.
 */
public final class SavedStateCreator implements Parcelable.ClassLoaderCreator {
    public final int type;

    public SavedStateCreator(int type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        switch (type) {
            case 5:
                return new ButtonState(parcel, classLoader);
            default:
                return null;
        }
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return createFromParcel(parcel, null);
    }

    @Override
    public final Object[] newArray(int size) {
        switch (type) {
            case 5:
                return new ButtonState[size];
            default:
                return null;
        }
    }
}
