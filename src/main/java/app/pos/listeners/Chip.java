/*
 * Value type for a selectable chip: a required label and an optional Integer id. equals and
 * hashCode use both fields, with a null id hashing as 0, so chips with the same id and label
 * compare equal.
 */
package app.pos.listeners;

public final class Chip {
    public final Integer id;
    public final String label;

    public Chip(String label, Integer id) {
        J4.k_2.e(label, "label");
        this.id = id;
        this.label = label;
    }

    public final boolean equals(Object chip) {
        if (this == chip) {
            return true;
        }
        if (!(chip instanceof Chip)) {
            return false;
        }
        Chip chip2 = (Chip) chip;
        if (!J4.k_2.a(this.id, chip2.id)) {
            return false;
        }
        if (!J4.k_2.a(this.label, chip2.label)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int idHash;
        Integer id = this.id;
        if (id != null) {
            idHash = id.hashCode();
        } else {
            idHash = 0;
        }
        // Example: id 2 gives label.hashCode() + 62; a null id gives label.hashCode() alone.
        return this.label.hashCode() + (idHash * 31);
    }

    public final String toString() {
        return "Chip(id=" + this.id + ", label=" + this.label + ")";
    }
}
