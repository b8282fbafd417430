/*
 * Wraps a native material whose colour mode, specular colour and transparency are set through
 * native calls; StateSet.setMaterial attaches it to a node's state.
 */
package org.solvelin.osgvp.core.osg;

/**
 * The constants are OpenGL's, as osg::Material takes them.
 */
public class Material extends OSGObject {
	public static class ColorMode {
		public static int SPECULAR = 0x1202;
	}

	public static class Face {
		public static int FRONT_AND_BACK = 0x0408;
	}

	private static native long native_createMaterial();
	private native void native_setColorMode(long cptr, int mode);
	private native void native_setSpecular(long cptr, int face, double r, double g, double b, double a);
	private native void native_setTransparency(long cptr, int face, float transparency);

	public Material() {
		super(native_createMaterial());
	}

	public void setColorMode(int mode) {
		native_setColorMode(_cptr, mode);
	}

	public void setSpecular(int face, Vec4 color) {
		// The vector's x, y, z and w are passed as red, green, blue and alpha.
		native_setSpecular(_cptr, face, color.x(), color.y(), color.z(), color.w());
	}

	public void setTransparency(int face, float transparency) {
		// The face argument takes a Face value, such as FRONT_AND_BACK.
		native_setTransparency(_cptr, face, transparency);
	}
}
