/*
 * Result of a store API call: Success with the value (Kotlin also names it SaleSuccess), or Err
 * with a message and a code. Sealed, so a when over the two kinds needs no else branch.
 */
package app.catalog;

public abstract sealed class SaleResult<T> permits SaleResult.Success, Err {

    public static final class Success<T> extends SaleResult<T> {
        public final T value;

        public Success(T value) {
            this.value = value;
        }
    }
}
