package org.solvelin;

/**
 * How NativeLoader treats a dependency: a required one that cannot be found stops the load; one
 * that is not required is skipped.
 */
public class LibraryOptions {
	/**
	 * Set once at construction and read by NativeLoader for each dependency.
	 */
	private boolean _required;

	public LibraryOptions(boolean required) {
		_required = required;
	}

	public boolean isRequired() {
		return _required;
	}
}
