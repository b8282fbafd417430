/*
 * Builds a scene of one Group holding a PixelPoint node filled with 1000 randomly placed, randomly
 * colored points, then registers the example as a key listener on the canvas so number keys can
 * change point size and lighting. createScene has to run first, because it assigns the points
 * field that keyPressed reads and only then attaches the listener.
 */
package org.solvelin.osgvp.features.points;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.solvelin.osgvp.core.osg.Group;
import org.solvelin.osgvp.core.osg.Node;
import org.solvelin.osgvp.core.osg.Vec3;
import org.solvelin.osgvp.core.osg.Vec4;
import org.solvelin.osgvp.exceptions.InvalidValueException;
import org.solvelin.osgvp.exceptions.node.NodeException;
import org.solvelin.osgvp.features.AbstractFeatureExample;
import org.solvelin.osgvp.features.PixelPoint;

public class PointsExample extends AbstractFeatureExample implements KeyListener{
	private Group g;
	private PixelPoint points;
	private static final Logger logger = Logger.getLogger(PointsExample.class
			.getName());

	public Node createScene() {
		g = new Group();
		logger.log(Level.INFO, "punto sin crear");
		try {
			points = new PixelPoint();
		} catch (NodeException e) {
			e.printStackTrace();
		}
		logger.log(Level.INFO, "punto creado");
		points.setPointSize(20);
		points.setEnabledSmoothing(false);
		// Math.random returns values in [0, 1), so each coordinate falls in [0, 1e9) and each
		// color channel in [0, 1), with alpha fixed at 1 so every point is opaque.
		for (int n=0;n<1000;n++) {
			points.addPoint(new Vec3(Math.random()*1000000000,
					Math.random()*1000000000,
					Math.random()*1000000000),
					new Vec4 (Math.random(), Math.random(),
					Math.random(),1));
		}

		try {
			g.addChild(points);
		} catch (NodeException e1) {
			e1.printStackTrace();
		}

		getCanvas3D().addKeyListener(this);
		logger.log(Level.INFO, "Todo inicializado");
		return g;
	}
	/**
	 * Keys 1, 2 and 3 set the point size to 5, 10 and 1; keys 4 and 5 switch lighting off and on
	 * in the points' own state set; any other key does nothing.
	 */
	public void keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_1)
			points.setPointSize(5);
		if (e.getKeyCode() == KeyEvent.VK_2)
			points.setPointSize(10);
		if (e.getKeyCode() == KeyEvent.VK_3)
			points.setPointSize(1);
		if (e.getKeyCode() == KeyEvent.VK_4)
			try {
				points.getOrCreateStateSet().setLightingMode(Node.Mode.OFF);
			} catch (InvalidValueException e1) {
				e1.printStackTrace();
			}
		if (e.getKeyCode() == KeyEvent.VK_5)
			try {
				points.getOrCreateStateSet().setLightingMode(Node.Mode.ON);
			} catch (InvalidValueException e1) {
				e1.printStackTrace();
			}
	}
	public void keyReleased(KeyEvent e) {

	}
	public void keyTyped(KeyEvent e) {

	}
	public String getName(){
		return "Points Example";
	}
}
