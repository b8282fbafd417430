/*
 * Wraps EditionManager's ungroup() call as an ActionCommand; the manager is captured at
 * construction and each execute() logs at FINEST before forwarding.
 */
package org.solvelin.osgvp.manipulator;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.solvelin.osgvp.util.ActionCommand;

/**
 * Command class which encapsulates EditionManager's ungroup function.
 */
public class UngroupCommand implements ActionCommand {

	private EditionManager _manager;
	
	private static final Logger logger = Logger.getLogger(UngroupCommand.class.getName());

	/**
	 * Constructor
	 * @param manager
	 */
	public UngroupCommand(EditionManager manager) {
		_manager = manager;
	}

	public void execute() {

		logger.log(Level.FINEST, "EXECUTE");
		// No arguments are passed; the manager decides what is ungrouped.
		_manager.ungroup();
	}

	public void redo() {

		logger.log(Level.FINEST, "REDO");
	}

	public void undo() {

		logger.log(Level.FINEST, "UNDO");
	}

}
