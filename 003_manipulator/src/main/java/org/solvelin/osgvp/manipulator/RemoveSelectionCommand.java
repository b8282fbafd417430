/*
 * Wraps EditionManager's removeNode() for one node as an ActionCommand. Both the node and the
 * manager are fixed at construction, so every execute() targets the same node.
 */
package org.solvelin.osgvp.manipulator;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.solvelin.osgvp.core.osg.Node;
import org.solvelin.osgvp.exceptions.node.NodeException;
import org.solvelin.osgvp.util.ActionCommand;

/**
 * Command class which encapsulates EditionManager's removeNode function.
 */
public class RemoveSelectionCommand implements ActionCommand {

	private EditionManager _manager;
	
	private Node _selection;

	private static final Logger logger = Logger.getLogger(RemoveSelectionCommand.class.getName());

	/**
	 * Constructor
	 * @param selection
	 * @param manager
	 */
	public RemoveSelectionCommand(
			Node selection, EditionManager manager){
		_selection = selection;
		_manager = manager;
	}
	
	public void execute() {

		logger.log(Level.FINEST, "EXECUTE");
		// A NodeException from the manager is printed and not rethrown, so execute() returns
		// normally even when the removal fails.
		try {
			_manager.removeNode(_selection);
		} catch (NodeException e) {
			e.printStackTrace();
		}
	}

	public void redo() {

		logger.log(Level.FINEST, "REDO");
	}

	public void undo() {

		logger.log(Level.FINEST, "UNDO");
	}
}
