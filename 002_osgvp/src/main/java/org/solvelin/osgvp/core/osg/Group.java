/*
 * Wraps a native group node and implements IGroup by forwarding each child operation to native
 * code through the stored address. Adding and replacing report failure by exception, removing by a
 * false result, and children come back as plain Node wrappers whatever their native class.
 */
package org.solvelin.osgvp.core.osg;

import org.solvelin.osgvp.exceptions.node.ChildIndexOutOfBoundsExceptions;
import org.solvelin.osgvp.exceptions.node.NodeException;

public class Group extends Node implements IGroup {
	private static native long native_createGroup();
	private native boolean native_addChild(long cptr, long child);
	private native long native_getChild(long cptr, int i);
	private native int native_getNumChildren(long cptr);
	private native boolean native_removeChild(long cptr, long child);
	private native boolean native_removeChildAt(long cptr, int i);
	private native boolean native_removeChildren(long cptr);
	private native boolean native_setChild(long cptr, int i, long child);

	public Group() {
		super(native_createGroup());
	}

	public Group(long cptr) {
		super(cptr);
	}

	public boolean addChild(Node child) throws NodeException {
		if (child == null || !native_addChild(_cptr, child.getCPtr()))
			throw new NodeException("Child not added");
		// Only reached on success, so the result is always true.
		return true;
	}

	public Node getChild(int i) throws ChildIndexOutOfBoundsExceptions {
		// Checked against the live native count: with 3 children, index 3 or -1 throws.
		if (i < 0 || i >= getNumChildren())
			throw new ChildIndexOutOfBoundsExceptions("No child at " + i);
		// Each call makes a new wrapper with its own reference; equals compares addresses, so two
		// fetches of the same child are equal.
		return new Node(native_getChild(_cptr, i));
	}

	public int getNumChildren() {
		return native_getNumChildren(_cptr);
	}

	/**
	 * False when the node is not a child.
	 */
	public boolean removeChild(Node child) {
		return native_removeChild(_cptr, child.getCPtr());
	}

	public boolean removeChild(int i) {
		// The index goes to native code without the Java bounds check that getChild makes.
		return native_removeChildAt(_cptr, i);
	}

	public boolean removeChildren() {
		return native_removeChildren(_cptr);
	}

	public void setChild(int i, Node node) throws NodeException {
		if (!native_setChild(_cptr, i, node.getCPtr()))
			throw new ChildIndexOutOfBoundsExceptions("No child at " + i);
	}
}
