package org.solvelin.osgvp.core.osg;

public class OSGObject extends Referenced {
	private native String native_className(long cptr);

	public OSGObject(long cptr) {
		setCPtr(cptr);
		// The wrapper holds this one native reference until dispose.
		ref();
	}

	/**
	 * The native class name without its namespace, such as "Group" or "Geode".
	 */
	public String className() {
		return native_className(_cptr);
	}
}
