/*
 * Wraps a native matrix transform; it offers only Group's child operations.
 */
package org.solvelin.osgvp.core.osg;

public class MatrixTransform extends Group {
	private static native long native_createMatrixTransform();

	public MatrixTransform() {
		super(native_createMatrixTransform());
	}

	public MatrixTransform(long cptr) {
		super(cptr);
	}
}
