/*
 * Encodes a session object by writing its identifier string under the "identifier" field, through
 * one stateless shared instance.
 */
package report.encoders;

import java.io.IOException;

import encoding.FieldDescriptor;
import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;

public final class IdentifierEncoder implements ObjectEncoder {
    public static final IdentifierEncoder INSTANCE = new IdentifierEncoder();
    public static final FieldDescriptor identifierDescriptor = FieldDescriptor.of("identifier");

    @Override
    public final void encode(Object obj, Object context) throws IOException {
        SessionInfo sessionInfo = (SessionInfo) obj;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        // The cast means any SessionInfo that is not an IdentifierData fails with
        // ClassCastException.
        String identifier = ((IdentifierData) sessionInfo).identifier;
        encoderContext.add(identifierDescriptor, identifier);
    }
}
