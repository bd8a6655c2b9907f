/*
 * Resumption object for FileStore.readState. o saves the incoming result, sets the sign bit of
 * labelBits and calls readState again with a null first argument and this object.
 */
package app.storage;

public final class StoreContinuation extends B4.c_2 {

	public Object result;
	public int labelBits;
	public final FileStore owner;
	public J4.q_2 lock;

	public StoreContinuation(FileStore owner, B4.c_2 completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object o(Object result) {
		this.result = result;
		this.labelBits |= Integer.MIN_VALUE;
		return owner.readState(null, false, this);
	}
}
