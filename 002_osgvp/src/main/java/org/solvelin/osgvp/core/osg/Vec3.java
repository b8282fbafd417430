/*
 * Immutable three-component vector of doubles, passed to native calls as separate coordinates.
 */
package org.solvelin.osgvp.core.osg;

public class Vec3 {
	private final double _x, _y, _z;

	public Vec3(double x, double y, double z) {
		_x = x;
		_y = y;
		_z = z;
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
}
