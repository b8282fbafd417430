/*
 * Wraps a native geometry feature and keeps its drawing mode and tessellation flag in Java; each
 * vertex change redraws with them, so subclasses change _mode or _tessellate and then call draw.
 * Normals, texture and blending change native state without redrawing.
 */
package org.solvelin.osgvp.features;

import java.util.Vector;

import org.solvelin.osgvp.core.osg.Vec3;
import org.solvelin.osgvp.core.osg.Vec4;
import org.solvelin.osgvp.exceptions.node.NodeException;

/**
 * A feature drawing one osg::Geometry of coloured vertices as one primitive of the given OpenGL
 * mode, tessellated when _tessellate is set.
 */
public class GeometryFeature extends Feature {
	/**
	 * osg::Array::Binding values.
	 */
	public static class AttributeBinding {
		public static int BIND_OVERALL = 1;
		public static int BIND_PER_VERTEX = 4;
	}

	private static native long native_createGeometryFeature();
	private native void native_addVertex(long cptr, double x, double y, double z, double r,
			double g, double b, double a);
	private native void native_setVertex(long cptr, int i, double x, double y, double z);
	private native void native_setNormalArray(long cptr, double[] xyz);
	private native void native_setNormalBinding(long cptr, int binding);
	private native void native_setTexture(long cptr, String file);
	private native void native_draw(long cptr, int mode, boolean tessellate);

	protected int _mode;
	protected boolean _tessellate = false;

	protected GeometryFeature(int mode) throws NodeException {
		// A zero address from the native create makes Feature throw NodeException.
		super(native_createGeometryFeature());
		_mode = mode;
	}

	public void addVertex(Vec3 position, Vec4 color) {
		native_addVertex(_cptr, position.x(), position.y(), position.z(), color.x(), color.y(),
				color.z(), color.w());
		// Redraws after each vertex, so adding n vertices rebuilds the primitive n times.
		draw();
	}

	public void setVertexPosition(int i, Vec3 position) {
		// i counts vertices in the order they were added and is passed unchecked.
		native_setVertex(_cptr, i, position.x(), position.y(), position.z());
		draw();
	}

	public void setNormalArray(Vector<Vec3> normals) {
		// Packs normals as x, y, z triples: two normals give {x0, y0, z0, x1, y1, z1}.
		double[] xyz = new double[normals.size() * 3];
		for (int i = 0; i < normals.size(); i++) {
			xyz[3 * i] = normals.get(i).x();
			xyz[3 * i + 1] = normals.get(i).y();
			xyz[3 * i + 2] = normals.get(i).z();
		}
		native_setNormalArray(_cptr, xyz);
	}

	public void setNormalBinding(int binding) {
		// Takes an AttributeBinding value, such as BIND_PER_VERTEX for one normal per vertex or
		// BIND_OVERALL for one for the whole geometry.
		native_setNormalBinding(_cptr, binding);
	}

	/**
	 * Shows the image file, read with osgDB, on texture unit 0, spanning the geometry.
	 */
	public void setTexture(String file) {
		native_setTexture(_cptr, file);
	}

	public void setEnabledBlending(boolean enabled) {
		// Goes through the node's state set, so it behaves as StateSet.setEnabledBlending.
		getOrCreateStateSet().setEnabledBlending(enabled);
	}

	protected void draw() {
		// Sends the current mode and flag, so a change to either shows only at the next draw.
		native_draw(_cptr, _mode, _tessellate);
	}
}
