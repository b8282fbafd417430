/*
 * Raised by Group and Geode when a child or drawable index is rejected.
 */
package org.solvelin.osgvp.exceptions.node;

public class ChildIndexOutOfBoundsExceptions extends NodeException {
	private static final long serialVersionUID = 1L;

	public ChildIndexOutOfBoundsExceptions(String msg) {
		super(msg);
	}
}
