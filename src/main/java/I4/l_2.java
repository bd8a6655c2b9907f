/*
 * Thin helper under the R8 name the code implements kotlin.jvm.functions.Function1 by: k is
 * invoke. A class that implements k is a real Function1 (invoke hands on to k), and callers may
 * call either.
 */
package I4;

import kotlin.jvm.functions.Function1;

public interface l_2 extends Function1 {
    Object k(Object value);

    @Override
    default Object invoke(Object value) {
        return k(value);
    }
}
