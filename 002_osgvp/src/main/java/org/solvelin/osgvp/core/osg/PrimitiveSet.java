/*
 * Wraps a native primitive set read from a Geometry, giving its index count and each vertex index;
 * positions are passed unchecked.
 */
package org.solvelin.osgvp.core.osg;

public class PrimitiveSet extends OSGObject {
	private native int native_getNumIndices(long cptr);
	private native int native_index(long cptr, int i);

	public PrimitiveSet(long cptr) {
		super(cptr);
	}

	public int getNumIndices() {
		return native_getNumIndices(_cptr);
	}

	/**
	 * The vertex index at position i.
	 */
	public int index(int i) {
		return native_index(_cptr, i);
	}
}
