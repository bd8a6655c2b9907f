/*
 * Validation failure that keeps the list of missing fields next to its message and an optional
 * cause of the same type.
 */
package app.validation;

import runtime.Intrinsics;

import java.util.ArrayList;

public final class MissingFieldsException extends ValidationException {
    public final ArrayList missingFields;

    public MissingFieldsException(ArrayList missingFields, String message, MissingFieldsException cause) {
        super(message, cause);
        Intrinsics.checkNotNullParameter(missingFields, "missingFields");
        this.missingFields = missingFields;
    }
}
