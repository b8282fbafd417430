package org.solvelin.osgvp.util;

/**
 * A native event handler that a viewer can be given (OSGViewer.addEventHandler).
 */
public interface EventHandler {
	/**
	 * Implementations must also be Referenced, since addEventHandler casts them.
	 */
	void handle();
}
