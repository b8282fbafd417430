/*
 * Wraps EditionManager's removeAllNodes() as an ActionCommand; the manager is stored at
 * construction and each execute() logs at FINEST, then forwards the call.
 */
package org.solvelin.osgvp.manipulator;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.solvelin.osgvp.util.ActionCommand;

/**
 * Command class which encapsulates EditionManager's removeAllNodes function.
 */
public class RemoveAllSelectionCommand implements ActionCommand {

	private EditionManager _manager;

	private static final Logger logger = Logger.getLogger(RemoveAllSelectionCommand.class.getName());

	/**
	 * Constructor
	 * @param manager
	 */
	public RemoveAllSelectionCommand(
			EditionManager manager){
		_manager = manager;
	}
	
	public void execute() {

		logger.log(Level.FINEST, "EXECUTE");
		// No selection is passed; the manager determines which nodes are removed.
		_manager.removeAllNodes();
	}

	public void redo() {

		logger.log(Level.FINEST, "REDO");
	}

	public void undo() {

		logger.log(Level.FINEST, "UNDO");
	}
}
