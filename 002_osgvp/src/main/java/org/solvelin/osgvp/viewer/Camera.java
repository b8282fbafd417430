/*
 * Keeps nine look-at values, eye, center and up, in one array that OSGViewer reads within the
 * package.
 */
package org.solvelin.osgvp.viewer;

/**
 * A view position, applied by OSGViewer.setCamera.
 */
public class Camera {
	private double[] _lookAt;

	public void setViewByLookAt(double eyeX, double eyeY, double eyeZ, double centerX,
			double centerY, double centerZ, double upX, double upY, double upZ) {
		_lookAt = new double[] { eyeX, eyeY, eyeZ, centerX, centerY, centerZ, upX, upY, upZ };
	}

	/**
	 * Null until setViewByLookAt has been called.
	 */
	double[] getLookAt() {
		return _lookAt;
	}
}
