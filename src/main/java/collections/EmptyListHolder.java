/*
 * Thin helper under the name the code reads kotlin's empty list by: EMPTY_LIST is emptyList().
 */
package collections;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class EmptyListHolder {
    /** emptyList() */
    public static final List EMPTY_LIST = CollectionsKt.emptyList();

    private EmptyListHolder() {
    }
}
