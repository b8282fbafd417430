/*
 * Child operations of a group node, by node or by index; Group implements them by forwarding to
 * native code, failing by exception or by a false result.
 */
package org.solvelin.osgvp.core.osg;

import org.solvelin.osgvp.exceptions.node.ChildIndexOutOfBoundsExceptions;
import org.solvelin.osgvp.exceptions.node.NodeException;

public interface IGroup {
	boolean addChild(Node child) throws NodeException;

	Node getChild(int i) throws ChildIndexOutOfBoundsExceptions;

	int getNumChildren();

	boolean removeChild(Node child) throws NodeException;

	boolean removeChild(int i) throws NodeException;

	boolean removeChildren();

	void setChild(int i, Node node) throws NodeException;
}
