package org.solvelin.osgvp.exceptions;

/**
 * Base of the binding's exceptions. It extends Throwable, not Exception, so a catch of Exception
 * does not take it.
 */
public class OSGVPException extends Throwable {
	/**
	 * Checked, so methods must declare it or one of its subclasses.
	 */
	private static final long serialVersionUID = 1L;

	public OSGVPException(String msg) {
		super(msg);
	}
}
