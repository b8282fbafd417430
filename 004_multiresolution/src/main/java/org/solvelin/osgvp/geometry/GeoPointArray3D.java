/*
 * Holds 3D points in a native array. The static block registers the core library as a dependency
 * and then loads the geometry library, so the native methods resolve before the first instance
 * exists. The constructor hands the new native handle to OSGObject, and addPoint writes through
 * that handle.
 */
package org.solvelin.osgvp.geometry;

import java.io.FileNotFoundException;

import org.solvelin.LibraryOptions;
import org.solvelin.NativeLoader;
import org.solvelin.osgvp.core.osg.OSGObject;
import org.solvelin.osgvp.core.osg.Vec3;
import org.solvelin.osgvp.util.NativeDeps;

/**
 * A native array of 3D points (an osg::Vec3Array).
 */
public class GeoPointArray3D extends OSGObject {
	static {
		try {
			NativeDeps.OSGVP_DEPENDENCIES.addDependency("osgvpcore", new LibraryOptions(true));
			NativeLoader.loadLibrary("osgvpgeometry", NativeDeps.OSGVP_DEPENDENCIES);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}

	private static native long native_createGeoPointArray3D();
	private native void native_addPoint(long cptr, double x, double y, double z);

	public GeoPointArray3D() {
		super(native_createGeoPointArray3D());
	}

	public void addPoint(Vec3 point) {
		// Only the three coordinates cross to the native side; the Vec3 itself is not kept.
		native_addPoint(_cptr, point.x(), point.y(), point.z());
	}
}
