/*
 * Interface of three operations without arguments or results: execute, redo and undo.
 */
package org.solvelin.osgvp.util;

public interface ActionCommand {
	void execute();

	void redo();

	void undo();
}
