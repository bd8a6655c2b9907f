/*
 * Immutable row for one customer: an id, four strings of contact and card details, and three
 * flags, with value equality over all eight fields.
 */
package app.catalog;

import app.hash.HashCombiner;

import kotlin.jvm.internal.Intrinsics;

public final class CustomerRow {
    public final String card;
    public final int id;
    public final boolean isFamilyMember;
    public final boolean lastInFamily;
    public final String name;
    public final boolean nested;
    public final String phone;
    public final String username;

    /**
     * Stores the arguments as given with no null checks, so any of the four string fields may
     * arrive null.
     */
    public CustomerRow(int id, String name, String username, String phone, String card, boolean isFamilyMember, boolean nested, boolean lastInFamily) {
        this.id = id;
        this.name = name;
        this.username = username;
        this.phone = phone;
        this.card = card;
        this.isFamilyMember = isFamilyMember;
        this.nested = nested;
        this.lastInFamily = lastInFamily;
    }

    /**
     * Compares fields in declaration order and stops at the first difference. String fields go
     * through Intrinsics.areEqual, so two nulls count as equal.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CustomerRow)) {
            return false;
        }
        CustomerRow customerRow = (CustomerRow) obj;
        if (this.id != customerRow.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, customerRow.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.username, customerRow.username)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.phone, customerRow.phone)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.card, customerRow.card)) {
            return false;
        }
        if (this.isFamilyMember != customerRow.isFamilyMember) {
            return false;
        }
        if (this.nested != customerRow.nested) {
            return false;
        }
        return this.lastInFamily == customerRow.lastInFamily;
    }

    public final int hashCode() {
        // The hash starts from id times 31, then threads name, username and phone through
        // mixString with multiplier 31 each, in the same order that equals uses.
        int hash = HashCombiner.mixString(HashCombiner.mixString(HashCombiner.mixString(Integer.hashCode(this.id) * 31, 31, this.name), 31, this.username), 31, this.phone);
        // card is the only field null-checked here and adds 0 when absent. The two middle flags
        // then pass through mixBoolean, and the hash of lastInFamily is added last.
        String card = this.card;
        return Boolean.hashCode(this.lastInFamily) + HashCombiner.mixBoolean(HashCombiner.mixBoolean((hash + (card == null ? 0 : card.hashCode())) * 31, 31, this.isFamilyMember), 31, this.nested);
    }

    public final String toString() {
        return "CustomerRow(id=" + this.id + ", name=" + this.name + ", username=" + this.username + ", phone=" + this.phone + ", card=" + this.card
                + ", isFamilyMember=" + this.isFamilyMember + ", nested=" + this.nested + ", lastInFamily=" + this.lastInFamily + ")";
    }
}
