/*
 * Generic wrapper for any native drawable; Geode.getDrawable narrows it to Geometry.
 */
package org.solvelin.osgvp.core.osg;

public class Drawable extends OSGObject {
	public Drawable(long cptr) {
		super(cptr);
	}
}
