/*
 * Thin helper under the R8 name some bindings call the view lookup by: n is the ViewBinding
 * library's ViewBindings.findChildViewById (report.encoders.BitmapUtils does the lookup).
 */
package W2;

import android.view.View;

import java.util.List;

import kotlin.collections.CollectionsKt;

import report.encoders.BitmapUtils;

public final class C0_2 {
    private C0_2() {
    }

    public static View n(View rootView, int id) {
        return BitmapUtils.findChildViewById(rootView, id);
    }

    /** CollectionsKt.listOf(element) */
    public static List O(Object element) {
        return CollectionsKt.listOf(element);
    }
}
