package org.solvelin.osgvp.core.osg;

import org.solvelin.osgvp.exceptions.InvalidValueException;

public class StateSet extends OSGObject {
	/**
	 * OpenGL's lighting mode constant.
	 */
	private static final int GL_LIGHTING = 0x0B50;

	private native void native_setMode(long cptr, int mode, int value);
	private native void native_setEnabledBlending(long cptr, boolean enabled);
	private native void native_setAttributeAndModes(long cptr, long attribute, int value);

	public StateSet(long cptr) {
		super(cptr);
	}

	/**
	 * mode combines Node.Mode values; OpenSceneGraph's modes use the four lowest bits only.
	 */
	public void setLightingMode(int mode) throws InvalidValueException {
		// For example, ON | PROTECTED = 5 passes, while 16 throws.
		if ((mode & ~0xF) != 0)
			throw new InvalidValueException("Not a mode: " + mode);
		native_setMode(_cptr, GL_LIGHTING, mode);
	}

	/**
	 * Blending on also draws in the transparent bin, after opaque geometry.
	 */
	public void setEnabledBlending(boolean enabled) {
		native_setEnabledBlending(_cptr, enabled);
	}

	public void setMaterial(Material material, int mode) {
		// material must not be null; mode is a Node.Mode combination applied with it.
		native_setAttributeAndModes(_cptr, material.getCPtr(), mode);
	}
}
