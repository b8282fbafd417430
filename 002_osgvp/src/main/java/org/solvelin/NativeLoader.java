package org.solvelin;

import java.io.FileNotFoundException;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.solvelin.osgvp.util.NativeDeps;

/**
 * Loads native libraries from java.library.path: first each registered dependency, in the order
 * registered, then the library itself. Each name is loaded once.
 */
public class NativeLoader {
	/**
	 * Only names that loaded are recorded, so a failed load is tried again on a later call.
	 */
	private static final Set<String> _loaded = new HashSet<String>();

	public static synchronized void loadLibrary(String name, NativeDeps deps)
			throws FileNotFoundException {
		for (Map.Entry<String, LibraryOptions> dep : deps.getDependencies().entrySet()) {
			try {
				load(dep.getKey());
			} catch (FileNotFoundException e) {
				// A missing optional dependency is skipped, and the library itself still loads
				// below.
				if (dep.getValue().isRequired())
					throw e;
			}
		}
		load(name);
	}

	private static void load(String name) throws FileNotFoundException {
		if (_loaded.contains(name))
			return;
		try {
			System.loadLibrary(name);
		} catch (UnsatisfiedLinkError e) {
			// The link error becomes a checked exception, so callers treat a missing library like
			// a missing file.
			throw new FileNotFoundException(name + ": " + e.getMessage());
		}
		_loaded.add(name);
	}
}
