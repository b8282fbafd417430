/*
 * Builds three polygons and places them in one Group: a flat six-vertex yellow shape at z = 0, a
 * textured, blended, semi-transparent five-vertex shape lifted to y = 20 by an AutoTransform, and
 * a four-vertex shape lifted to y = 40 by a second AutoTransform. It turns on viewer lighting and
 * registers itself as the canvas key listener, so keyPressed can later toggle lighting, change how
 * the last polygon is drawn, or move that polygon's first vertex. keyPressed works on the fields
 * that createScene assigns, so createScene must run first.
 */
package org.solvelin.osgvp.features.polygon;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.solvelin.osgvp.core.osg.AutoTransform;
import org.solvelin.osgvp.core.osg.Group;
import org.solvelin.osgvp.core.osg.Material;
import org.solvelin.osgvp.core.osg.Node;
import org.solvelin.osgvp.core.osg.Vec3;
import org.solvelin.osgvp.core.osg.Vec4;
import org.solvelin.osgvp.exceptions.InvalidValueException;
import org.solvelin.osgvp.exceptions.node.NodeException;
import org.solvelin.osgvp.features.AbstractFeatureExample;
import org.solvelin.osgvp.features.GeometryFeature;
import org.solvelin.osgvp.features.Polygon;
import org.solvelin.osgvp.features.TessellablePolygon;
import org.solvelin.osgvp.util.Util;

public class PolygonExample extends AbstractFeatureExample implements
		KeyListener {
	private Polygon _rect;
	private Polygon _rect1;
	private TessellablePolygon _rect2;
	private Group g;
	private static final Logger logger = Logger.getLogger(PolygonExample.class
			.getName());

	public Node createScene() {
		g = new Group();
		Vec4 color1 = new Vec4(1, 1, 0, 1);
		try {
			_rect = new Polygon();
		} catch (NodeException e1) {
			e1.printStackTrace();
		}
		_rect.addVertex(new Vec3(-5.0, 0.0, 0.0), color1);
		_rect.addVertex(new Vec3(0.0, 5.0, 0.0), color1);
		_rect.addVertex(new Vec3(-5.0, 10.0, 0.0), color1);
		_rect.addVertex(new Vec3(10.0, 10.0, 0.0), color1);
		_rect.addVertex(new Vec3(5.0, 5.0, 0.0), color1);
		_rect.addVertex(new Vec3(10.0, 0.0, 0.0), color1);
		Vector<Vec3> normalarray = new Vector<Vec3>();
		Vector<Vec3> normalarray1 = new Vector<Vec3>();

		// With BIND_OVERALL this one normal, pointing along negative z, serves every vertex of
		// _rect, so a single entry is enough.
		normalarray.add(new Vec3(0.0, 0.0, -10.0));
		_rect.setNormalArray(normalarray);
		_rect.setNormalBinding(GeometryFeature.AttributeBinding.BIND_OVERALL);

		// Five normals because _rect1 gets five vertices below and uses BIND_PER_VERTEX; this
		// count should track the addVertex calls if vertices are added or removed.
		normalarray1.add(new Vec3(0.0, 0.0, 1));
		normalarray1.add(new Vec3(0.0, 0.0, 1));
		normalarray1.add(new Vec3(0.0, 0.0, 1));
		normalarray1.add(new Vec3(0.0, 0.0, 1));
		normalarray1.add(new Vec3(0.0, 0.0, 1));

		// Any exception thrown in this block skips every step after it, so the group may end up
		// without _rect and without both transforms.
		try {
			AutoTransform at = new AutoTransform();
			_rect1 = new TessellablePolygon();
			_rect1.addVertex(new Vec3(-5.0, 0.0, 5.0), color1);
			_rect1.addVertex(new Vec3(-5.0, 10.0, 5.0), color1);
			_rect1.addVertex(new Vec3(10.0, 10.0, 5.0), color1);
			_rect1.addVertex(new Vec3(20.0, 5.0, 5.0), color1);
			_rect1.addVertex(new Vec3(10.0, 0.0, 5.0), color1);
			_rect1.setNormalArray(normalarray1);
			_rect1.setNormalBinding(GeometryFeature.AttributeBinding.BIND_PER_VERTEX);

			_rect2 = new TessellablePolygon();
			_rect2.addVertex(new Vec3(-5.0, 0.0, 5.0), color1);
			_rect2.addVertex(new Vec3(-5.0, 10.0, 5.0), color1);
			_rect2.addVertex(new Vec3(10.0, 10.0, 5.0), color1);

			_rect2.addVertex(new Vec3(20.0, 5.0, 5.0), color1);

			AutoTransform at1 = new AutoTransform();
			// The earth.gif resource at the classpath root is turned into a File by
			// Util.extractFromURL, and only that file's path is handed to setTexture.
			File texture = Util.extractFromURL(getClass().getResource(
					"/earth.gif"));
			_rect1.setTexture(texture.getPath());
			_rect1.setEnabledBlending(true);

			Material m = new Material();
			m.setColorMode(Material.ColorMode.SPECULAR);
			m.setSpecular(Material.Face.FRONT_AND_BACK, new Vec4(0, 1, 0, 1));
			m.setTransparency(Material.Face.FRONT_AND_BACK, 0.8f);
			_rect1.getOrCreateStateSet().setMaterial(m, Node.Mode.ON);

			at1.addChild(_rect2);
			at.addChild(_rect1);
			at1.setPosition(new Vec3(0.0, 40, 0.0));
			at.setPosition(new Vec3(0.0, 20, 0.0));

			g.addChild(_rect);
			g.addChild(at);
			g.addChild(at1);

		} catch (Exception e) {
			e.printStackTrace();
		} catch (NodeException e) {
			e.printStackTrace();
		}
		getCanvas3D().getOSGViewer().setEnabledLighting(true);
		getCanvas3D().addKeyListener(this);
		logger.log(Level.INFO, "Todo inicializado");

		return g;

	}

	public void keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_3) {
			try {
				// The modes are int flags, so the OR packs PROTECTED together with OFF, or with ON
				// below, into the single value set on _rect's lighting.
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
		// Keys 1 and 2 switch _rect2's PolygonType between POINT_POLYGON and EMPTY_POLYGON and
		// touch no other polygon.
		if (e.getKeyCode() == KeyEvent.VK_1) {
			_rect2.setType(Polygon.PolygonType.POINT_POLYGON);
		}
		if (e.getKeyCode() == KeyEvent.VK_2) {
			_rect2.setType(Polygon.PolygonType.EMPTY_POLYGON);
		}
		if (e.getKeyCode() == KeyEvent.VK_5) {
			try {
				// Keys 5 and 6 set lighting on the whole group's state set rather than on a single
				// polygon, unlike keys 3 and 4, which act only on _rect.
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
		if (e.getKeyCode() == KeyEvent.VK_7) {
			// Key 7 shifts _rect2's first vertex from its starting (-5, 0, 5) to (-6, 0, 5), and
			// key 8 writes (-5, 0, 5) back, so the two keys toggle one unit along x.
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
		return "Polygon Example";
	}
}
