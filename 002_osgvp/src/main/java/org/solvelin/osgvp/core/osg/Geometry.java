/*
 * Wraps a native geometry and gives its primitive sets by index, each in a new wrapper; the index
 * goes to native code as given.
 */
package org.solvelin.osgvp.core.osg;

public class Geometry extends Drawable {
	private native int native_getNumPrimitiveSets(long cptr);
	private native long native_getPrimitiveSet(long cptr, int i);

	public Geometry(long cptr) {
		super(cptr);
	}

	public int getNumPrimitiveSets() {
		return native_getNumPrimitiveSets(_cptr);
	}

	public PrimitiveSet getPrimitiveSet(int i) {
		return new PrimitiveSet(native_getPrimitiveSet(_cptr, i));
	}
}
