package org.solvelin.osgvp.features;

import org.solvelin.osgvp.exceptions.node.NodeException;

/**
 * A polygon filled through osgUtil's tessellator, so concave outlines fill correctly.
 */
public class TessellablePolygon extends Polygon {
	public TessellablePolygon() throws NodeException {
		// Set after Polygon's constructor and before any vertex, so every draw tessellates.
		_tessellate = true;
	}
}
