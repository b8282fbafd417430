package org.solvelin.osgvp.planets;

/**
 * Asked by a Planet for the data of each layer it adds.
 */
public interface RequestLayerListener {
	/**
	 * Called on the thread that added the layer.
	 */
	void requestElevationLayer(Planet planet, RequestLayerEvent evt);

	void requestTextureLayer(Planet planet, RequestLayerEvent evt);

	void requestVectorLayer(Planet planet, RequestLayerEvent evt);
}
