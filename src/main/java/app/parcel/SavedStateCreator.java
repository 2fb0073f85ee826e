/*
 * One creator serves four saved-state types, chosen by kind: 0 for BaseSavedState, 1 for x, 2 for
 * W0_2, and any other value for j1. The two createFromParcel methods branch the same way. The one
 * without a ClassLoader passes null where the other passes its loader.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.x;

import l.W0_2;
import l.j1;

public final class SavedStateCreator implements Parcelable.ClassLoaderCreator {
    // Selects which saved-state type this creator builds.
    public final int kind;

    public SavedStateCreator(int kind) {
        this.kind = kind;
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        switch (this.kind) {
            case 0:
                return new BaseSavedState[i];
            case 1:
                return new x[i];
            case 2:
                return new W0_2[i];
            default:
                return new j1[i];
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 0:
                // Kind 0 accepts only a parcel whose stored parcelable is null and then returns
                // the shared BaseSavedState.EMPTY_STATE rather than a new object; any non-null
                // value throws IllegalStateException.
                Parcelable readParcelable = parcel.readParcelable(null);
                if (readParcelable != null) {
                    throw new IllegalStateException("superState must be null");
                }
                return BaseSavedState.EMPTY_STATE;
            case 1:
                return new x(parcel, null);
            case 2:
                return new W0_2(parcel, null);
            default:
                return new j1(parcel, null);
        }
    }

    @Override // android.os.Parcelable.ClassLoaderCreator
    public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        switch (this.kind) {
            case 0:
                // Same check as the one-argument form, reading with the given loader.
                Parcelable readParcelable = parcel.readParcelable(classLoader);
                if (readParcelable != null) {
                    throw new IllegalStateException("superState must be null");
                }
                return BaseSavedState.EMPTY_STATE;
            case 1:
                return new x(parcel, classLoader);
            case 2:
                return new W0_2(parcel, classLoader);
            default:
                return new j1(parcel, classLoader);
        }
    }
}
