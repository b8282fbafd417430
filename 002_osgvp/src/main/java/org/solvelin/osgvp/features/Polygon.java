/*
 * A geometry feature drawn filled by default, whose mode setType replaces and redraws at once.
 */
package org.solvelin.osgvp.features;

import org.solvelin.osgvp.exceptions.node.NodeException;

public class Polygon extends GeometryFeature {
	/**
	 * The OpenGL mode each type draws with.
	 */
	public static class PolygonType {
		public static int POINT_POLYGON = 0;
		public static int EMPTY_POLYGON = 2;
		public static int FILLED_POLYGON = 9;
	}

	public Polygon() throws NodeException {
		super(PolygonType.FILLED_POLYGON);
	}

	public void setType(int type) {
		// Any int is stored as the mode, not only PolygonType values.
		_mode = type;
		draw();
	}
}
