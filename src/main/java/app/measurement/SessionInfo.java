/*
 * Mutable parcelable record of a session: app id, origin, user attributes, timing values, an
 * active flag and three parameter bundles. It can be built field by field or copied from another
 * instance. writeToParcel emits every field under its own number, 2 through 12, between an object
 * header and its finish call.
 */
package app.measurement;

import android.os.Parcel;
import android.os.Parcelable;

import parcelable.AbstractSafeParcelable;
import creator.ParcelableCreator;
import checks.Preconditions;
import writer.CurrencyFormat;

public final class SessionInfo extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SessionInfo> CREATOR = new ParcelableCreator(16);
    public String appId;
    public boolean active;
    /**
     * eventParams, defaultParams and expiryMillis are final, so after construction only the other
     * fields can be reassigned.
     */
    public final ParamBundle defaultParams;
    public String eventName;
    public final ParamBundle eventParams;
    public final long expiryMillis;
    public long creationTime;
    public long lastEventTime;
    public ParamBundle lastParams;
    public String origin;
    public UserAttributes userInfo;

    /**
     * Shallow copy: strings, bundles and user attributes are shared with the source, so changes
     * inside a shared ParamBundle or UserAttributes show in both. The source goes to checkNotNull
     * before any field is read.
     */
    public SessionInfo(SessionInfo sessionInfo) {
        Preconditions.checkNotNull(sessionInfo);
        this.appId = sessionInfo.appId;
        this.origin = sessionInfo.origin;
        this.userInfo = sessionInfo.userInfo;
        this.creationTime = sessionInfo.creationTime;
        this.active = sessionInfo.active;
        this.eventName = sessionInfo.eventName;
        this.eventParams = sessionInfo.eventParams;
        this.lastEventTime = sessionInfo.lastEventTime;
        this.lastParams = sessionInfo.lastParams;
        this.expiryMillis = sessionInfo.expiryMillis;
        this.defaultParams = sessionInfo.defaultParams;
    }

    @Override // parcelable.AbstractSafeParcelable
    public final void writeToParcel(Parcel dest, int flags) {
        int i = CurrencyFormat.beginObjectHeader(dest, 20293);
        // Field 1 is never written; numbering starts at 2. Strings and parcelables use writers
        // that take the field number, while the longs and the boolean get an explicit header with
        // their size.
        CurrencyFormat.writeString(dest, 2, this.appId);
        CurrencyFormat.writeString(dest, 3, this.origin);
        CurrencyFormat.writeParcelable(dest, 4, this.userInfo, flags);
        long creationTime = this.creationTime;
        CurrencyFormat.writeFieldHeader(dest, 5, 8);
        dest.writeLong(creationTime);
        boolean active = this.active;
        CurrencyFormat.writeFieldHeader(dest, 6, 4);
        // The boolean goes out as a 4-byte int, 1 for true and 0 for false.
        dest.writeInt(active ? 1 : 0);
        CurrencyFormat.writeString(dest, 7, this.eventName);
        CurrencyFormat.writeParcelable(dest, 8, this.eventParams, flags);
        long lastEventTime = this.lastEventTime;
        CurrencyFormat.writeFieldHeader(dest, 9, 8);
        dest.writeLong(lastEventTime);
        CurrencyFormat.writeParcelable(dest, 10, this.lastParams, flags);
        long expiryMillis = this.expiryMillis;
        CurrencyFormat.writeFieldHeader(dest, 11, 8);
        dest.writeLong(expiryMillis);
        CurrencyFormat.writeParcelable(dest, 12, this.defaultParams, flags);
        CurrencyFormat.finishObjectHeader(dest, i);
    }

    public SessionInfo(String appId, String origin, UserAttributes userAttributes, long creationTime, boolean active, String eventName, ParamBundle eventParams, long lastEventTime, ParamBundle lastParams, long expiryMillis, ParamBundle defaultParams) {
        this.appId = appId;
        this.origin = origin;
        this.userInfo = userAttributes;
        this.creationTime = creationTime;
        this.active = active;
        this.eventName = eventName;
        this.eventParams = eventParams;
        this.lastEventTime = lastEventTime;
        this.lastParams = lastParams;
        this.expiryMillis = expiryMillis;
        this.defaultParams = defaultParams;
    }
}
