/*
 * Base wrapper for native scene nodes; the state set is fetched or created natively and wrapped
 * anew on each call, with its own reference.
 */
package org.solvelin.osgvp.core.osg;

public class Node extends OSGObject {
	/**
	 * osg::StateAttribute's values, combined with |.
	 */
	public static class Mode {
		public static int OFF = 0;
		public static int ON = 1;
		public static int PROTECTED = 4;
	}

	private native long native_getOrCreateStateSet(long cptr);

	public Node(long cptr) {
		super(cptr);
	}

	public StateSet getOrCreateStateSet() {
		return new StateSet(native_getOrCreateStateSet(_cptr));
	}
}
