/*
 * Wraps a native globe node. Adding a texture or elevation layer registers its extent natively,
 * then asks the listener, if one is set, to supply the layer's data through setTexture or
 * setHeightfield with the terrain node and order carried by the event. Per-layer settings are read
 * and written natively by that order under string keys.
 */
package org.solvelin.osgvp.planets;

import java.awt.geom.Rectangle2D;
import java.io.FileNotFoundException;

import org.solvelin.LibraryOptions;
import org.solvelin.NativeLoader;
import org.solvelin.osgvp.core.osg.Node;
import org.solvelin.osgvp.exceptions.node.NodeException;
import org.solvelin.osgvp.util.NativeDeps;

/**
 * A WGS84 globe with texture and elevation layers. Extents are in degrees: x longitude, y
 * latitude. Its native library is a stand-in for a terrain engine (see stubs/planet.cpp).
 */
public class Planet extends Node {
	static {
		try {
			// Core is required; putIfAbsent keeps an earlier registration from Feature, and
			// NativeLoader skips names already loaded.
			NativeDeps.OSGVP_DEPENDENCIES.addDependency("osgvpcore", new LibraryOptions(true));
			NativeLoader.loadLibrary("osgvpplanet", NativeDeps.OSGVP_DEPENDENCIES);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Kind codes passed to native_addLayer.
	 */
	private static final int TEXTURE = 0, ELEVATION = 1;

	private static native long native_createPlanet();
	private native double native_getRadiusEquatorial(long cptr);
	private native long native_getTerrainNode(long cptr);
	private native int native_addLayer(long cptr, int kind, double x, double y, double width,
			double height);
	private native void native_setTexture(long terrain, String file, int order);
	private native void native_setHeightfield(long terrain, String file, int order);
	private native boolean native_getEnabled(long cptr, int order);
	private native void native_setEnabled(long cptr, int order, boolean enabled);
	private native double native_getValue(long cptr, int order, String key);
	private native void native_setValue(long cptr, int order, String key, double value);

	/**
	 * At most one listener: setting another replaces it, and null stops the requests.
	 */
	private RequestLayerListener _listener;

	public Planet() throws NodeException {
		super(native_createPlanet());
	}

	public double getRadiusEquatorial() {
		return native_getRadiusEquatorial(_cptr);
	}

	public void setRequestLayerListener(RequestLayerListener listener) {
		_listener = listener;
	}

	public void addTextureLayer(Rectangle2D extent) {
		// The layer exists natively before the listener runs, so the order it receives is already
		// valid.
		RequestLayerEvent evt = addLayer(TEXTURE, extent);
		// Without a listener the layer is still added, but nothing supplies its data.
		if (_listener != null)
			_listener.requestTextureLayer(this, evt);
	}

	public void addHeightfieldLayer(Rectangle2D extent) {
		RequestLayerEvent evt = addLayer(ELEVATION, extent);
		if (_listener != null)
			_listener.requestElevationLayer(this, evt);
	}

	private RequestLayerEvent addLayer(int kind, Rectangle2D extent) {
		// x and y are the minimum longitude and latitude: a Rectangle2D.Double(10, 40, 5, 2) spans
		// 10 to 15 degrees east and 40 to 42 degrees north.
		int order = native_addLayer(_cptr, kind, extent.getX(), extent.getY(), extent.getWidth(),
				extent.getHeight());
		// Each event gets a new Node wrapper on the terrain node, with its own reference.
		return new RequestLayerEvent(new Node(native_getTerrainNode(_cptr)), order);
	}

	public void setTexture(Node terrain, String file, int order) {
		// The terrain comes from the event, not from this planet, together with the order it
		// carries.
		native_setTexture(terrain.getCPtr(), file, order);
	}

	/**
	 * A file that cannot be read is reported on the standard error.
	 */
	public void setHeightfield(Node terrain, String file, int order) {
		native_setHeightfield(terrain.getCPtr(), file, order);
	}

	public boolean getEnabledTextureLayer(int order) {
		// The layer methods below address texture layers by the order given when they were added.
		return native_getEnabled(_cptr, order);
	}

	public void setEnabledTextureLayer(int order, boolean enabled) {
		native_setEnabled(_cptr, order, enabled);
	}

	public double getMinTextureRange(int order) {
		return native_getValue(_cptr, order, "minRange");
	}

	public void setMinTextureRange(int order, double range) {
		native_setValue(_cptr, order, "minRange", range);
	}

	public double getMaxTextureRange(int order) {
		return native_getValue(_cptr, order, "maxRange");
	}

	public void setMaxTextureRange(int order, double range) {
		native_setValue(_cptr, order, "maxRange", range);
	}

	public int getMaxTextureResolution(int order) {
		// Stored natively as a double and truncated on read: 255.9 comes back as 255.
		return (int) native_getValue(_cptr, order, "maxResolution");
	}

	public void setMaxTextureResolution(int order, int resolution) {
		// Widened to double for the native store, so every int value reads back exactly.
		native_setValue(_cptr, order, "maxResolution", resolution);
	}
}
