/*
 * Reference counting of a wrapped native object; Referenced implements it.
 */
package org.solvelin.osgvp.core.osg;

public interface IReferenced {
	void ref();

	void unref();

	int referenceCount();
}
