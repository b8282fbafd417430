/*
 * Builds three four-vertex squares in semi-transparent yellow, each lying in a different axis
 * plane, and adds each one to a single Group twice: as a flat polygon and, through one shared
 * PolygonExtruder called with 10, as extruded geometry collected in one Geode. Blending is enabled
 * on the group and lighting on the viewer, and the example then listens for keys that toggle
 * lighting, change the second square's draw type or move its first vertex. The first and second
 * squares are kept in fields because keyPressed acts on them after createScene has run.
 */
package org.solvelin.osgvp.features.polygonextrusion;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.solvelin.osgvp.core.osg.Geode;
import org.solvelin.osgvp.core.osg.Group;
import org.solvelin.osgvp.core.osg.Node;
import org.solvelin.osgvp.core.osg.Vec3;
import org.solvelin.osgvp.core.osg.Vec4;
import org.solvelin.osgvp.exceptions.InvalidValueException;
import org.solvelin.osgvp.exceptions.node.NodeException;
import org.solvelin.osgvp.features.AbstractFeatureExample;
import org.solvelin.osgvp.features.Polygon;
import org.solvelin.osgvp.features.PolygonExtruder;

public class PolygonExtrusionExample extends AbstractFeatureExample implements
		KeyListener {

	private static final Logger logger = Logger
			.getLogger(PolygonExtrusionExample.class.getName());
	private Polygon _rect;
	private Polygon _rect2;
	private Group g;


	public Node createScene() {
		g = new Group();
		// Alpha 0.5 makes every square half transparent, and that look relies on the blending
		// enabled on the group just below.
		Vec4 color1 = new Vec4(1, 1, 0, 0.5);

		g.getOrCreateStateSet().setEnabledBlending(true);
		//Extruir un cuadrado
		PolygonExtruder pol = new PolygonExtruder();
		Polygon shape = null;

		try {
			shape = new Polygon();
		} catch (NodeException e) {
			e.printStackTrace();
		}

		// The first square lies in the plane x = 2 and spans y 0 to 5 and z 0 to 5.
		shape.addVertex(new Vec3(2, 0, 0.0), color1);
		shape.addVertex(new Vec3(2, 0, 5.0), color1);
		shape.addVertex(new Vec3(2, 5, 5.0), color1);
		shape.addVertex(new Vec3(2, 5, 0), color1);
		_rect = shape;

		Geode ge = new Geode();
		// The one extruder is reused for all three squares, so its geometry is read right after
		// each extrude call and before the next call.
		pol.extrude(shape, 10);

		try {
			ge.addDrawable(pol.getGeometry());
		} catch (NodeException e2) {
			e2.printStackTrace();
		}
		try {
			g.addChild(ge);
			g.addChild(shape);
		} catch (NodeException e1) {
			e1.printStackTrace();
		}



		//extruir un cuadrado
		Polygon shape2 = null;
		try {
			shape2 = new Polygon();
		} catch (NodeException e) {
			e.printStackTrace();
		}

		// The second square lies in the plane z = 0 and spans x 10 to 15 and y 0 to 5.
		shape2.addVertex(new Vec3(10.0, 0.0, 0.0), color1);
		shape2.addVertex(new Vec3(15.0, 0.0, 0.0), color1);
		shape2.addVertex(new Vec3(15.0, 5.0, 0.0), color1);
		shape2.addVertex(new Vec3(10.0, 5.0, 0.0), color1);
		_rect2 = shape2;
		try {
			g.addChild(shape2);
		} catch (NodeException e1) {
			e1.printStackTrace();
		}
		pol.extrude(shape2, 10);

		try {
			ge.addDrawable(pol.getGeometry());
		} catch (NodeException e2) {
			e2.printStackTrace();
		}

		//extruir un cuadrado en el plano y = 0
		Polygon shape3 = null;
		try {
			shape3 = new Polygon();
		} catch (NodeException e) {
			e.printStackTrace();
		}

		// The third square lies in the plane y = 0 and spans x -25 to -20 and z 0 to 5.
		shape3.addVertex(new Vec3(-20.0, 0.0, 0.0), color1);
		shape3.addVertex(new Vec3(-20.0, 0.0, 5.0), color1);
		shape3.addVertex(new Vec3(-25.0, 0.0, 5.0), color1);
		shape3.addVertex(new Vec3(-25.0, 0.0, 0.0), color1);
		try {
			g.addChild(shape3);
		} catch (NodeException e1) {
			e1.printStackTrace();
		}
		pol.extrude(shape3, 10);

		try {
			ge.addDrawable(pol.getGeometry());
		} catch (NodeException e1) {
			e1.printStackTrace();
		}

		getCanvas3D().getOSGViewer().setEnabledLighting(true);


		getCanvas3D().addKeyListener(this);
		logger.log(Level.INFO, "Todo inicializado");

		return g;

	}

	public void keyPressed(KeyEvent e) {
		// Keys 3 and 4 set protected lighting off or on for the first square only, while keys 5
		// and 6 further down set lighting on the whole group.
		if (e.getKeyCode() == KeyEvent.VK_3) {
			try {
				_rect.getOrCreateStateSet().setLightingMode(
						Node.Mode.OFF | Node.Mode.PROTECTED);
			} catch (InvalidValueException e1) {
				e1.printStackTrace();
			}
			logger.log(Level.INFO, "OFF");
		}
		if (e.getKeyCode() == KeyEvent.VK_4) {
			try {
				_rect.getOrCreateStateSet().setLightingMode(
						Node.Mode.ON | Node.Mode.PROTECTED);
			} catch (InvalidValueException e1) {
				e1.printStackTrace();
			}
			logger.log(Level.INFO, "ON");
		}
		if (e.getKeyCode() == KeyEvent.VK_1) {
			_rect2.setType(Polygon.PolygonType.POINT_POLYGON);
		}
		if (e.getKeyCode() == KeyEvent.VK_2) {
			_rect2.setType(Polygon.PolygonType.EMPTY_POLYGON);
		}
		if (e.getKeyCode() == KeyEvent.VK_5) {
			try {
				g.getOrCreateStateSet().setLightingMode(Node.Mode.ON);
			} catch (InvalidValueException e1) {
				e1.printStackTrace();
			}
			logger.log(Level.INFO, "ON");
		}
		if (e.getKeyCode() == KeyEvent.VK_6) {
			try {
				g.getOrCreateStateSet().setLightingMode(Node.Mode.OFF);
			} catch (InvalidValueException e1) {
				e1.printStackTrace();
			}
			logger.log(Level.INFO, "OFF");
		}
		// Keys 7 and 8 move the second square's first vertex, which starts at (10, 0, 0), to (-6,
		// 0, 5) and to (-5, 0, 5) respectively.
		if (e.getKeyCode() == KeyEvent.VK_7) {
			_rect2.setVertexPosition(0, new Vec3(-6.0, 0.0, 5.0));
			logger.log(Level.INFO, "VertexPos");
		}

		if (e.getKeyCode() == KeyEvent.VK_8) {
			_rect2.setVertexPosition(0, new Vec3(-5.0, 0.0, 5.0));
			logger.log(Level.INFO, "VertexPos2");
		}


	}

	public void keyReleased(KeyEvent e) {

	}

	public void keyTyped(KeyEvent e) {
	}

	public String getName() {
		return "Polygon Extrusion Example";
	}
}
