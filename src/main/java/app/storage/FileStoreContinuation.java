/*
 * Resumption object for FileStore.loadData. Its fields give that method room for arguments, a lock
 * and an int. o stores the value it receives, sets the top bit of labelBits and calls loadData
 * again with this object.
 */
package app.storage;

import java.io.Serializable;

public final class FileStoreContinuation extends B4.c_2 {

	public Object result;
	public int labelBits;
	public final FileStore owner;
	public Object firstArg;
	public Object secondArg;
	public Serializable callbackData;
	public J4.s_2 lock;
	public boolean isLocked;
	public int savedInt;

	public FileStoreContinuation(FileStore owner, B4.c_2 completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object o(Object result) {
		this.result = result;
		// ORing in Integer.MIN_VALUE sets only the sign bit and leaves the lower bits of labelBits
		// intact.
		this.labelBits |= Integer.MIN_VALUE;
		return FileStore.loadData(owner, false, this);
	}
}
