/*
 * Holds a parent view's saved state and writes it to a parcel, using EMPTY_STATE as a marker for
 * having no parent state.
 */
package ui.state;

import parcel.SavedStateCreator;

import android.os.Parcel;
import android.os.Parcelable;

/** A ViewState to hold parent view states */
public abstract class ViewSavedState implements Parcelable {
    /**
     * Represent an empty state.
     */
    public static final EmptyState EMPTY_STATE = new EmptyState();

    public final Parcelable superState;


    /**
     * Leaves superState null, so writeToParcel writes a null parcelable.
     */
    public ViewSavedState() {
        this.superState = null;
    }

    /**
     * implement Parcelable
     */
    public static final Parcelable.Creator<ViewSavedState> CREATOR = new SavedStateCreator(1);

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(superState, flags);
    }


    /**
     * A non-null argument is required; EMPTY_STATE is stored as null, so it is written to the
     * parcel as null.
     */
    public ViewSavedState(Parcelable superState) {
        if (superState == null) {
            throw new IllegalArgumentException("superState must not be null");
        }
        this.superState = superState != EMPTY_STATE ? superState : null;
    }

    public ViewSavedState(Parcel in, ClassLoader loader) {
        Parcelable superState = in.readParcelable(loader);
        // A null read back becomes EMPTY_STATE, the reverse of the mapping the Parcelable
        // constructor applies.
        this.superState = superState != null ? superState : EMPTY_STATE;
    }

}
