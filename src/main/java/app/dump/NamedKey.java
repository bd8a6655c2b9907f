/*
 * Map key identified only by its name: equality and hashing use the name alone, so two keys built
 * from equal strings find the same entry, and toString prints just the name.
 */
package app.dump;

import kotlin.jvm.internal.Intrinsics;

public final class NamedKey {
    public final String name;

    public NamedKey(String str) {
        Intrinsics.checkNotNullParameter(str, "name");
        this.name = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof NamedKey) {
            return Intrinsics.areEqual((Object) this.name, (Object) ((NamedKey) obj).name);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.name.hashCode();
    }

    @Override
    public final String toString() {
        return this.name;
    }
}
