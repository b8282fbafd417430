/*
 * Wraps EditionManager's group() call behind the ActionCommand interface; the manager is captured
 * once at construction and every execute() forwards to it after a FINEST log entry.
 */
package org.solvelin.osgvp.manipulator;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.solvelin.osgvp.util.ActionCommand;

/**
 * Command class which encapsulates EditionManager's group function.
 */
public class GroupCommand implements ActionCommand {

	private EditionManager _manager;
	
	private static final Logger logger = Logger.getLogger(GroupCommand.class.getName());

	/**
	 * Constructor
	 * @param manager
	 */
	public GroupCommand(EditionManager manager){
		_manager = manager;
	}
	
	public void execute() {

		logger.log(Level.FINEST, "EXECUTE");
		// The manager decides what gets grouped; this command passes no arguments.
		_manager.group();
		
	}

	public void redo() {

		logger.log(Level.FINEST, "REDO");
	}

	public void undo() {

		logger.log(Level.FINEST, "UNDO");
	
	}

}
