/*
 * Describes one home tile: icon and label resource ids, plus the string id that
 * HomeShortcutClickHandler routes on.
 */
package app.home;

import app.hash.HashCombiner;

public final class Shortcut {
    public final int iconRes;
    public final int labelRes;
    public final String shortcutId;

    public Shortcut(int iconRes, int labelRes, String shortcutId) {
        this.shortcutId = shortcutId;
        this.iconRes = iconRes;
        this.labelRes = labelRes;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof Shortcut) {
            Shortcut shortcut = (Shortcut) obj;
            // Equal only when id, icon and label all match; shortcutId must be non-null, since
            // equals and hashCode call methods on it.
            return this.shortcutId.equals(shortcut.shortcutId) && this.iconRes == shortcut.iconRes && this.labelRes == shortcut.labelRes;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int idHash = shortcutId.hashCode();
        // The id hash is multiplied by 31 and mixed with iconRes by HashCombiner.
        // Integer.hashCode(labelRes) is labelRes itself, so the label is added to the result
        // directly.
        int combined = HashCombiner.combine(iconRes, idHash * 31, 31);
        return combined + Integer.hashCode(labelRes);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Shortcut(id=");
        sb.append(shortcutId);
        sb.append(", iconRes=");
        sb.append(iconRes);
        sb.append(", labelRes=");
        sb.append(labelRes);
        sb.append(")");
        return sb.toString();
    }
}
