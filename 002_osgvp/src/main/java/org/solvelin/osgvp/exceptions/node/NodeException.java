/*
 * Raised when adding a child or drawable fails or a feature has no native object; parent of the
 * index exception.
 */
package org.solvelin.osgvp.exceptions.node;

import org.solvelin.osgvp.exceptions.OSGVPException;

public class NodeException extends OSGVPException {
	private static final long serialVersionUID = 1L;

	public NodeException(String msg) {
		super(msg);
	}
}
