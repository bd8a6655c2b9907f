/*
 * Maps a File to a CanonicalPath that holds the absolute path of the file's canonical form, so
 * different spellings of the same location give the same string.
 */
package app.storage;

import java.io.File;

public final class CanonicalPathMapper extends J4.l_2 implements I4.l_2 {
	/**
	 * Shared instance that passes 1 to the superclass, matching the single argument k takes.
	 */
	public static final CanonicalPathMapper instance = new CanonicalPathMapper(1);

	public CanonicalPathMapper(int i) {
		super(i);
	}

	@Override
	public final Object k(Object obj) {
		// getCanonicalFile can throw IOException. The catch rethrows any failure unchanged instead
		// of wrapping it.
		try {
			File file = (File) obj;
			J4.k_2.e(file, "it");
			String absolutePath = file.getCanonicalFile().getAbsolutePath();
			J4.k_2.d(absolutePath, "file.canonicalFile.absolutePath");
			return new CanonicalPath(absolutePath);
		} catch (Throwable thrown) {
			// sneakyThrow never returns; the throw keyword here only ends the branch.
			throw sneakyThrow(thrown);
		}
	}

	// Rethrows checked exceptions without wrapping them
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
