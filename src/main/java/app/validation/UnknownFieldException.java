/*
 * Validation failure for an unrecognized field, built either from a field index or from a complete
 * message.
 */
package app.validation;

public class UnknownFieldException extends ValidationException {
    public UnknownFieldException(int index) {
        super(format.Strings.prefixed(index, "An unknown field for index "));
    }

    public UnknownFieldException(String message) {
        super(message);
    }
}
