/*
 * Thin helper under the R8 name the code reads kotlin.Unit by: a is Unit.INSTANCE.
 */
package v4;

import kotlin.Unit;

public final class l_2 {
    /** Unit.INSTANCE */
    public static final Unit a = Unit.INSTANCE;

    private l_2() {
    }
}
