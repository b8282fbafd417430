package org.solvelin.osgvp.manipulator;

import java.util.Vector;

import org.solvelin.osgvp.core.osg.Group;
import org.solvelin.osgvp.core.osg.Node;
import org.solvelin.osgvp.exceptions.node.NodeException;

/**
 * Edits the selection of a manipulator; the edition commands run its methods.
 */
public class EditionManager {
	private Manipulator _manipulator;

	public EditionManager(Manipulator manipulator) {
		_manipulator = manipulator;
	}

	/**
	 * Puts the selected nodes under one new Group that takes their place.
	 */
	public void group() {
		Group group = new Group();
		try {
			// Nodes go into the new group before the manipulator drops them, so they are held
			// throughout.
			for (int i = 0; i < _manipulator.getNumChildren(); i++)
				group.addChild(_manipulator.getChild(i));
			_manipulator.removeChildren();
			_manipulator.addChild(group);
		} catch (NodeException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Puts the children of each selected Group in its place.
	 */
	public void ungroup() {
		Vector<Node> nodes = new Vector<Node>();
		try {
			for (int i = 0; i < _manipulator.getNumChildren(); i++) {
				Node node = _manipulator.getChild(i);
				// Only the exact class name Group is split; subclasses such as MatrixTransform
				// stay whole.
				if (!node.className().equals("Group")) {
					nodes.add(node);
					continue;
				}
				// Wraps the same native node as a Group to reach its children.
				Group group = new Group(node.getCPtr());
				for (int j = 0; j < group.getNumChildren(); j++)
					nodes.add(group.getChild(j));
			}
			// Everything is collected before clearing, so non-groups keep their place and a
			// group's children take its place in order.
			_manipulator.removeChildren();
			for (Node node : nodes)
				_manipulator.addChild(node);
		} catch (NodeException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Raises NodeException when the node is not selected.
	 */
	public void removeNode(Node node) throws NodeException {
		_manipulator.removeChild(node);
	}

	public void removeAllNodes() {
		_manipulator.removeChildren();
	}
}
