/*
 * LinkState for a completed link, holding the customer id and the card. Two Done values are equal
 * only when both fields are equal. hashCode adds the card's hash to 31 times the id's, so card "A"
 * with id 2 gives 65 + 62 = 127.
 */
package app.linkcard;

import J4.Intrinsics;

public final class Done
extends LinkState {
    public final int customerId;
    public final String card;

    public Done(int customerId, String card) {
        this.customerId = customerId;
        this.card = card;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Done)) {
            return false;
        }
        Done other = (Done) object;
        return this.customerId != other.customerId ? false : Intrinsics.a(this.card, other.card);
    }

    @Override
    public final int hashCode() {
        return this.card.hashCode() + Integer.hashCode(this.customerId) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("Done(customerId=");
        stringBuilder.append(this.customerId);
        stringBuilder.append(", card=");
        stringBuilder = stringBuilder.append(this.card);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
