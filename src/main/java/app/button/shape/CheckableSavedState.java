/*
 * Saved view state that stores a checked flag in a Parcel after the superclass's fields.
 */
package app.button.shape;

import B.h;

import W.b_2;

import android.os.Parcel;
import android.os.Parcelable;

public final class CheckableSavedState extends b_2 {
  public static final Parcelable.Creator<CheckableSavedState> CREATOR =
      new h(3);
  public boolean checked;

  public CheckableSavedState(Parcel in, ClassLoader loader) {
    super(in, loader);
    if (loader == null) {
      CheckableSavedState.class.getClassLoader();
    }
    // The flag follows the superclass state, the same order writeToParcel uses, and only 1 reads
    // back as true.
    checked = in.readInt() == 1;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    super.writeToParcel(out, flags);
    out.writeInt(checked ? 1 : 0);
  }

  public CheckableSavedState(Parcelable superState) {
    super(superState);
  }
}
