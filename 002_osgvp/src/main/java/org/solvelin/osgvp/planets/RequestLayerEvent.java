package org.solvelin.osgvp.planets;

import org.solvelin.osgvp.core.osg.Node;

/**
 * One event is made for each added layer; it is immutable.
 */
public class RequestLayerEvent {
	private final Node _terrainNode;
	private final int _order;

	public RequestLayerEvent(Node terrainNode, int order) {
		_terrainNode = terrainNode;
		_order = order;
	}

	public Node getTerrainNode() {
		return _terrainNode;
	}

	/**
	 * The layer's order among the layers of its kind: 0, 1, 2...
	 */
	public int getOrder() {
		return _order;
	}
}
