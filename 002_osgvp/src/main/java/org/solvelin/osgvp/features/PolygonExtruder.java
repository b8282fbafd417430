package org.solvelin.osgvp.features;

import org.solvelin.osgvp.core.osg.Geometry;

/**
 * Builds closed solids from polygons: the outline, the outline moved along the polygon's normal,
 * and the side faces between them. Its native is in the features library, which Feature loads
 * before any polygon exists.
 */
public class PolygonExtruder {
	private static native long native_extrude(long polygon, double height);

	private Geometry _geometry;

	public void extrude(Polygon polygon, double height) {
		// Each call replaces the previous geometry; the polygon is read as it is at the time of
		// the call.
		_geometry = new Geometry(native_extrude(polygon.getCPtr(), height));
	}

	/**
	 * The geometry of the last extrusion.
	 */
	public Geometry getGeometry() {
		// Null before the first extrude.
		return _geometry;
	}
}
