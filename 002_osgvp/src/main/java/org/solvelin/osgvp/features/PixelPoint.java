/*
 * A geometry feature drawing its vertices as OpenGL points, with native calls for point size and
 * smoothing.
 */
package org.solvelin.osgvp.features;

import org.solvelin.osgvp.core.osg.Vec3;
import org.solvelin.osgvp.core.osg.Vec4;
import org.solvelin.osgvp.exceptions.node.NodeException;

public class PixelPoint extends GeometryFeature {
	/**
	 * OpenGL's value for the points mode.
	 */
	private static final int GL_POINTS = 0;

	private native void native_setPointSize(long cptr, float size);
	private native void native_setEnabledSmoothing(long cptr, boolean enabled);

	public PixelPoint() throws NodeException {
		super(GL_POINTS);
	}

	public void addPoint(Vec3 position, Vec4 color) {
		// Each point added redraws the whole point set.
		addVertex(position, color);
	}

	public void setPointSize(float size) {
		// Size and smoothing change native state without a redraw.
		native_setPointSize(_cptr, size);
	}

	public void setEnabledSmoothing(boolean enabled) {
		native_setEnabledSmoothing(_cptr, enabled);
	}
}
