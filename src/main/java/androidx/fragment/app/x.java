package androidx.fragment.app;

import android.os.Parcel;

/** Fragment.SavedState, read back from a parcel with a class loader. */
public final class x extends Fragment.SavedState {
    public x(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
    }
}
