/*
 * The same thin helper as J4.k_2 (kotlin.jvm.internal.Intrinsics), under the other name some files
 * import it by.
 */
package J4;

public final class Intrinsics extends k_2 {
    private Intrinsics() {
    }
}
