/*
 * Message-only subtype of OSGVPException, so manipulator failures can be caught apart from other
 * OSGVPExceptions.
 */
package org.solvelin.osgvp.manipulator.exceptions;

import org.solvelin.osgvp.exceptions.OSGVPException;

public class ManipulatorException extends OSGVPException{

	private static final long serialVersionUID = 6369480129481009614L;

	public ManipulatorException(String msg){
		super(msg);
	}	
}
