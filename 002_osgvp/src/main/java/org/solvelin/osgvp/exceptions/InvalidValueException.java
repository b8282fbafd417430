/*
 * Raised when a value is rejected, as StateSet.setLightingMode does.
 */
package org.solvelin.osgvp.exceptions;

public class InvalidValueException extends OSGVPException {
	private static final long serialVersionUID = 1L;

	public InvalidValueException(String msg) {
		super(msg);
	}
}
