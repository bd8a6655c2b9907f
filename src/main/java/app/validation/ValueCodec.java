/*
 * Contract pairing reading a value from e_2, writing one to an Encoder, and a descriptor.
 */
package app.validation;

import com.google.android.material.datepicker.e_2;

import encoding.Encoder;

public interface ValueCodec {
    Object read(e_2 reader);

    void write(Encoder encoder, Object value);

    descriptors.Descriptor descriptor();
}
