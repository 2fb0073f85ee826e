/*
 * Keeps the parent's saved Parcelable and maps between null and the shared EMPTY_STATE sentinel.
 * The Parcelable constructor turns EMPTY_STATE into null, and the Parcel constructor turns a null
 * read back into EMPTY_STATE.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class BaseSavedState implements Parcelable {
    public static final EmptySavedState EMPTY_STATE = new EmptySavedState();
    public static final Parcelable.Creator<BaseSavedState> CREATOR = new SavedStateCreator(0);
    public final Parcelable superState;

    /**
     * Leaves superState null, so writeToParcel writes null.
     */
    public BaseSavedState() {
        this.superState = null;
    }

    public BaseSavedState(Parcelable superState) {
        if (superState == null) {
            throw new IllegalArgumentException("superState must not be null");
        }
        // A state built from EMPTY_STATE therefore writes null; reading that parcel gives
        // EMPTY_STATE again, which a later wrap turns back into null.
        this.superState = superState == EMPTY_STATE ? null : superState;
    }

    public BaseSavedState(Parcel parcel, ClassLoader loader) {
        Parcelable readParcelable = parcel.readParcelable(loader);
        this.superState = readParcelable == null ? EMPTY_STATE : readParcelable;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.superState, flags);
    }
}
