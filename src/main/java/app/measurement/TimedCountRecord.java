/*
 * Immutable parcelable record of a code with a timestamp and a duration, written to a Parcel as
 * three numbered fields inside an object header.
 */
package app.measurement;

import android.os.Parcel;
import android.os.Parcelable;

import parcelable.AbstractSafeParcelable;
import creator.ParcelableCreator;
import writer.CurrencyFormat;

public final class TimedCountRecord extends AbstractSafeParcelable {
    public static final Parcelable.Creator<TimedCountRecord> CREATOR = new ParcelableCreator(15);
    public final long timestampMillis;
    public final int code;
    public final long durationMillis;

    public TimedCountRecord(int code, long timestampMillis, long durationMillis) {
        this.timestampMillis = timestampMillis;
        this.code = code;
        this.durationMillis = durationMillis;
    }

    @Override // parcelable.AbstractSafeParcelable
    public final void writeToParcel(Parcel dest, int flags) {
        // The returned value marks where the object began and is passed to finishObjectHeader
        // after the last field.
        int i = CurrencyFormat.beginObjectHeader(dest, 20293);
        // Each header gives the field number and its byte size: 8 for the longs and 4 for the int.
        // The field numbers do not follow the constructor's argument order, where code comes
        // first.
        CurrencyFormat.writeFieldHeader(dest, 1, 8);
        dest.writeLong(this.timestampMillis);
        CurrencyFormat.writeFieldHeader(dest, 2, 4);
        dest.writeInt(this.code);
        CurrencyFormat.writeFieldHeader(dest, 3, 8);
        dest.writeLong(this.durationMillis);
        CurrencyFormat.finishObjectHeader(dest, i);
    }
}
