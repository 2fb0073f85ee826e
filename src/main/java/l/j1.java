package l;

import android.os.Parcel;

import androidx.appcompat.widget.Toolbar;

/** Toolbar.SavedState, read back from a parcel with a class loader. */
public final class j1 extends Toolbar.SavedState {
    public j1(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
    }
}
