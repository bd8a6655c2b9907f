/*
 * Resumption object for StoreReader.read, with fields for an argument and an open FileInputStream.
 * o records the value it receives, sets the sign bit of labelBits and passes itself back to read.
 */
package app.storage;

import java.io.FileInputStream;

public final class FileReadContinuation extends B4.c_2 {

	public Object result;
	public int labelBits;
	public final StoreReader owner;
	public Object firstArg;
	public FileInputStream stream;

	public FileReadContinuation(StoreReader owner, B4.c_2 completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object o(Object result) {
		this.result = result;
		this.labelBits |= Integer.MIN_VALUE;
		return StoreReader.read(owner, this);
	}
}
