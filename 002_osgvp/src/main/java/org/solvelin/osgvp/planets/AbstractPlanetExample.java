package org.solvelin.osgvp.planets;

import org.solvelin.osgvp.core.osg.Group;
import org.solvelin.osgvp.core.osg.Node;
import org.solvelin.osgvp.exceptions.node.NodeException;
import org.solvelin.osgvp.features.AbstractFeatureExample;
import org.solvelin.osgvp.viewer.Canvas3D;

/**
 * An example whose scene is a planet, with createScene() and createHud() beside it where they
 * are not null.
 */
public abstract class AbstractPlanetExample extends AbstractFeatureExample {
	public boolean initExample(String[] args) {
		_canvas = new Canvas3D();
		Group root = new Group();
		try {
			// The planet is always the first child, created with surface 0.
			root.addChild(createPlanet(0));
			// A null scene or HUD is left out.
			for (Node node : new Node[] { createScene(), createHud() })
				if (node != null)
					root.addChild(node);
		} catch (NodeException e) {
			e.printStackTrace();
			// False makes RunExample exit with status 1.
			return false;
		}
		_canvas.getOSGViewer().setSceneData(root);
		return true;
	}

	public abstract Planet createPlanet(int surface);

	public abstract Node createHud();
}
