/*
 * Wraps a native auto transform group; setPosition passes the vector's three coordinates straight
 * to it.
 */
package org.solvelin.osgvp.core.osg;

public class AutoTransform extends Group {
	private static native long native_createAutoTransform();
	private native void native_setPosition(long cptr, double x, double y, double z);

	public AutoTransform() {
		super(native_createAutoTransform());
	}

	public AutoTransform(long cptr) {
		super(cptr);
	}

	public void setPosition(Vec3 position) {
		native_setPosition(_cptr, position.x(), position.y(), position.z());
	}
}
