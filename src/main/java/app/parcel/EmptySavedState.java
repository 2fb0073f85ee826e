package app.parcel;

/** The saved state that stands for "no state": BaseSavedState.EMPTY_STATE. */
public final class EmptySavedState extends BaseSavedState {
}
