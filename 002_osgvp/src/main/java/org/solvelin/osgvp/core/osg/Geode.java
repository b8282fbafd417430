/*
 * Wraps a native geode, a leaf node holding drawables, adding, counting and fetching them through
 * its native address.
 */
package org.solvelin.osgvp.core.osg;

import org.solvelin.osgvp.exceptions.node.ChildIndexOutOfBoundsExceptions;
import org.solvelin.osgvp.exceptions.node.NodeException;

public class Geode extends Node {
	private static native long native_createGeode();
	private native boolean native_addDrawable(long cptr, long drawable);
	private native long native_getDrawable(long cptr, int i);
	private native int native_getNumDrawables(long cptr);

	public Geode() {
		super(native_createGeode());
	}

	public Geode(long cptr) {
		super(cptr);
	}

	public void addDrawable(Drawable drawable) throws NodeException {
		// A null drawable skips the native call, and both it and a native refusal surface as
		// NodeException.
		if (drawable == null || !native_addDrawable(_cptr, drawable.getCPtr()))
			throw new NodeException("Drawable not added");
	}

	public int getNumDrawables() {
		return native_getNumDrawables(_cptr);
	}

	/**
	 * A Geometry when the native drawable is one.
	 */
	public Drawable getDrawable(int i) throws ChildIndexOutOfBoundsExceptions {
		// Checked against the live native count: with 2 drawables, index 2 or -1 throws before any
		// native access.
		if (i < 0 || i >= getNumDrawables())
			throw new ChildIndexOutOfBoundsExceptions("No drawable at " + i);
		Drawable drawable = new Drawable(native_getDrawable(_cptr, i));
		// The returned wrapper is a Geometry only when the native class name is exactly
		// "Geometry"; any other class comes back as a plain Drawable.
		return drawable.className().equals("Geometry") ? new Geometry(drawable.getCPtr()) : drawable;
	}
}
