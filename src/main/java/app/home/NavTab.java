/*
 * Groups the three views of one navigation tab, a container, its icon and a dot, with equality,
 * hashing and text based on those values.
 */
package app.home;

import J4.Intrinsics;

import android.view.View;
import android.widget.ImageView;

public final class NavTab {
    public final View container;
    public final ImageView icon;
    public final View dot;

    public NavTab(View view, ImageView imageView, View view2) {
        this.container = view;
        this.icon = imageView;
        this.dot = view2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NavTab)) {
            return false;
        }
        NavTab navTab = (NavTab)obj;
        // Fields are compared with Intrinsics.a one at a time, stopping at the first difference.
        if (!Intrinsics.a(this.container, navTab.container)) {
            return false;
        }
        if (!Intrinsics.a(this.icon, ((NavTab)obj).icon)) {
            return false;
        }
        if (!Intrinsics.a(this.dot, ((NavTab)obj).dot)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the fields with factor 31: hash = (container*31 + icon)*31 + dot. Every field
        // is dereferenced here, so all three must be non-null.
        int n = this.container.hashCode();
        return (this.icon.hashCode() + n * 31) * 31 + this.dot.hashCode();
    }

    @Override
    public final String toString() {
        // Output looks like Tab(container=..., icon=..., dot=...), with each part taken from that
        // view's own toString.
        StringBuilder sb = new StringBuilder("Tab(container=");
        sb.append(this.container);
        sb.append(", icon=");
        sb.append(this.icon);
        sb.append(", dot=");
        sb.append(this.dot);
        sb.append(")");
        return sb.toString();
    }
}
