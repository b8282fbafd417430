/*
 * Immutable four-component vector of doubles; Material and GeometryFeature pass it as red, green,
 * blue and alpha.
 */
package org.solvelin.osgvp.core.osg;

public class Vec4 {
	private final double _x, _y, _z, _w;

	public Vec4(double x, double y, double z, double w) {
		_x = x;
		_y = y;
		_z = z;
		_w = w;
	}

	public double x() {
		return _x;
	}

	public double y() {
		return _y;
	}

	public double z() {
		return _z;
	}

	public double w() {
		return _w;
	}
}
