package org.solvelin.osgvp.util;

import java.util.LinkedHashMap;
import java.util.Map;

import org.solvelin.LibraryOptions;

/**
 * Native libraries to load before another one, in the order they were first registered.
 */
public class NativeDeps {
	public static final NativeDeps OSGVP_DEPENDENCIES = new NativeDeps();

	private final Map<String, LibraryOptions> _dependencies = new LinkedHashMap<String, LibraryOptions>();

	public synchronized void addDependency(String name, LibraryOptions options) {
		// putIfAbsent keeps the first options and position; registering the name again changes
		// nothing.
		_dependencies.putIfAbsent(name, options);
	}

	public synchronized Map<String, LibraryOptions> getDependencies() {
		// Returns a copy, so the loader can iterate while other classes register.
		return new LinkedHashMap<String, LibraryOptions>(_dependencies);
	}
}
