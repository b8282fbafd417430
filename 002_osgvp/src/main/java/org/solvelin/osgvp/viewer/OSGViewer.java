package org.solvelin.osgvp.viewer;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;

import org.solvelin.osgvp.core.osg.Node;
import org.solvelin.osgvp.core.osg.OSGObject;
import org.solvelin.osgvp.core.osg.Referenced;
import org.solvelin.osgvp.util.EventHandler;

/**
 * A single-threaded osgViewer::Viewer drawing off screen, with a trackball camera. Lighting is
 * off until setEnabledLighting(true).
 */
public class OSGViewer extends OSGObject {
	/**
	 * Event type codes the native mouse call expects.
	 */
	static final int PUSH = 0, RELEASE = 1, DRAG = 2, SCROLL_UP = 3, SCROLL_DOWN = 4;

	private static native long native_createViewer();
	private native void native_frame(long cptr, int width, int height, int[] argb);
	private native void native_mouse(long cptr, int type, int x, int y, int button);
	private native void native_setSceneData(long cptr, long node);
	private native void native_setEnabledLighting(long cptr, boolean enabled);
	private native void native_setHomePosition(long cptr, double[] lookAt);
	private native void native_computeActiveCoordinateSystemNodePath(long cptr);
	private native void native_addEventHandler(long cptr, long handler);

	public OSGViewer() {
		super(native_createViewer());
	}

	/**
	 * Renders one frame of the given size, y down as AWT draws it.
	 */
	public BufferedImage frame(int width, int height) {
		// The native side writes width * height pixels into this array: 200 x 100 gives 20000
		// ints.
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		native_frame(_cptr, width, height,
				((DataBufferInt) image.getRaster().getDataBuffer()).getData());
		return image;
	}

	/**
	 * Queues a mouse event for the next frame; x and y in window pixels, y up.
	 */
	void mouse(int type, int x, int y, int button) {
		// Package-private; Canvas3D flips y before calling.
		native_mouse(_cptr, type, x, y, button);
	}

	public void setSceneData(Node node) {
		// node must not be null.
		native_setSceneData(_cptr, node.getCPtr());
	}

	public void setEnabledLighting(boolean enabled) {
		native_setEnabledLighting(_cptr, enabled);
	}

	/**
	 * Views from the camera's look-at; the trackball goes home there.
	 */
	public void setCamera(Camera camera) {
		// setViewByLookAt must have been called first, or the native side receives null.
		native_setHomePosition(_cptr, camera.getLookAt());
	}

	public void computeActiveCoordinateSystemNodePath() {
		native_computeActiveCoordinateSystemNodePath(_cptr);
	}

	/**
	 * The handler must be a native wrapper (a Referenced); the viewer keeps a reference on it.
	 */
	public void addEventHandler(EventHandler handler) {
		// A handler that is not Referenced throws ClassCastException.
		native_addEventHandler(_cptr, ((Referenced) handler).getCPtr());
	}
}
