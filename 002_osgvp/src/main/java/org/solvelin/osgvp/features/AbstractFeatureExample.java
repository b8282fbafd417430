package org.solvelin.osgvp.features;

import org.solvelin.osgvp.core.osg.Node;
import org.solvelin.osgvp.viewer.Canvas3D;

/**
 * An example program: a scene shown in a canvas (RunExample starts one).
 */
public abstract class AbstractFeatureExample {
	protected Canvas3D _canvas;

	/**
	 * args are ignored here; an override must still create _canvas before getCanvas3D is used.
	 */
	public boolean initExample(String[] args) {
		_canvas = new Canvas3D();
		// createScene runs once, after the canvas and its viewer exist.
		_canvas.getOSGViewer().setSceneData(createScene());
		return true;
	}

	public abstract Node createScene();

	public abstract String getName();

	public Canvas3D getCanvas3D() {
		return _canvas;
	}
}
