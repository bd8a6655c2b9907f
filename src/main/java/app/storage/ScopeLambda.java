/*
 * One-argument function whose behavior depends on kind. Kind 0 handles the end of a FileStore's
 * work by recording any failure and closing its handle, and any other kind wraps a File in a
 * StoreFile.
 */
package app.storage;

import java.io.File;

public final class ScopeLambda extends J4.l_2 implements I4.l_2 {
	public final int kind;
	public final Object owner;

	public ScopeLambda(int kind, Object owner) {
		super(1);
		this.kind = kind;
		this.owner = owner;
	}

	@Override
	public final Object k(Object obj) {
		switch (this.kind) {
			case 0: {
				Throwable error = (Throwable) obj;
				FileStore store = (FileStore) this.owner;
				Throwable cause = error;
				// A null throwable leaves state untouched. The handle check below runs in both
				// cases.
				if (cause != null) {
					store.state.r(new FailureState(cause));
				}
				// Close the handle only if it was ever created
				if (store.handleLazy.l != v4.k_2.a) {
					((StoreHandle) store.handleLazy.getValue()).close();
				}
				// The returned v4.l_2.a is the same value whether or not a failure was recorded.
				return v4.l_2.a;
			}
			default: {
				File file = (File) obj;
				J4.k_2.e(file, "it");
				// For this branch, owner must be an X4.d_2, and the StoreFile pairs its k with the
				// given file.
				return new StoreFile(((X4.d_2) this.owner).k, file);
			}
		}
	}
}
