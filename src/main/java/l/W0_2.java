package l;

import android.os.Parcel;

import androidx.customview.view.AbsSavedState;

/**
 * SearchView.SavedState (package-private in appcompat): the superclass state, then whether the
 * search view is iconified.
 */
public final class W0_2 extends AbsSavedState {
    public final boolean isIconified;

    public W0_2(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
        isIconified = (Boolean) parcel.readValue(null);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(isIconified);
    }
}
