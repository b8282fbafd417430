/*
 * Sets up a planet scene whose layers can be added, switched on or off and retuned from the
 * keyboard while it runs. initExample places the camera, extracts three texture images and one
 * elevation image from the classpath, and registers this object for mouse-motion and key events on
 * the canvas. createPlanet also makes this object the planet's layer request listener. When the
 * planet asks for a layer, the request callbacks answer with the extracted file path chosen by the
 * event's order. keyPressed adds layers and changes the minimum range, maximum range and maximum
 * resolution of texture layer 0, kept in three counters shared across key presses.
 */
package org.solvelin.osgvp.planets.minmaxlayers;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.awt.geom.Rectangle2D;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.logging.Logger;

import org.solvelin.osgvp.core.osg.Node;
import org.solvelin.osgvp.exceptions.node.NodeException;
import org.solvelin.osgvp.planets.AbstractPlanetExample;
import org.solvelin.osgvp.planets.Planet;
import org.solvelin.osgvp.planets.RequestLayerEvent;
import org.solvelin.osgvp.planets.RequestLayerListener;
import org.solvelin.osgvp.util.Util;
import org.solvelin.osgvp.viewer.Camera;

/**
 * <p>
 * Planets example showing how the different attributes of each layer could be
 * changed dynamically like the minimum or maximum level of resolution for each
 * layer inside the Planet terrain or the minimum or maximum scale for each
 * layer that configures when the layer is visible or not.
 * 
 */
public class MinMaxLayerExample extends AbstractPlanetExample implements
        RequestLayerListener, MouseMotionListener, KeyListener {
	/**
	 * Set in createPlanet and read by every callback and key handler; the callbacks use it rather
	 * than their planet argument.
	 */
	private Planet _planet = null;
	private static final Logger logger = Logger
	        .getLogger(MinMaxLayerExample.class.getName());
	/**
	 * Local copies of the classpath images; each stays null if extraction stopped before reaching
	 * it, which the request callbacks check.
	 */
	private File texture0;
	private File texture1;
	private File texture2;
	private File elevation;
	/**
	 * Last values sent for texture layer 0. They start at 0 until X or K sets them to 1, 10 and 5.
	 * Keys 1 to 8 step them by one with no bounds, so pressing 2 at 0 sends -1.
	 */
	private int _min;
	private int _max;
	private int _maxres;

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.solvelin.osgvp.planets.AbstractPlanetExample#initExample(java.lang.String
	 * [])
	 */
	public boolean initExample(String[] args) {

		// The parent setup must succeed first; the camera line below reads _planet, so
		// createPlanet has to have run by this point.
		if (!super.initExample(args))
			return false;
		// Creamos una cámara
		Camera cam = new Camera();
		// Eye point three equatorial radii out on the x axis, aimed at the origin.
		cam.setViewByLookAt(_planet.getRadiusEquatorial() * 3, 0, 0, 0, 0, 0, 0,
		        0, 1);
		getCanvas3D().getOSGViewer().setCamera(cam);

		// A missing resource ends setup with false, leaving the later file fields null and the
		// listeners below unregistered.
		try {
			this.texture0 = Util.extractResource("/capa0.png");
			this.texture1 = Util.extractResource("/capa1.png");
			this.texture2 = Util.extractResource("/capa2.png");
			this.elevation = Util.extractResource("/test.tiff");
		} catch (FileNotFoundException e) {
			logger.severe(e.toString());
			return false;
		}

		// Registered only after all four files exist, so key handling never starts when setup
		// failed.
		getCanvas3D().addMouseMotionListener(this);
		getCanvas3D().addKeyListener(this);

		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.solvelin.osgvp.planets.AbstractPlanetExample#createHud()
	 */
	public Node createHud() {
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.solvelin.osgvp.planets.AbstractPlanetExample#createPlanet(int)
	 */
	public Planet createPlanet(int surface) {

		try {
	        _planet = new Planet();
        } catch (NodeException e) {
	        e.printStackTrace();
        }

		// Makes this object the source of layer data, so the request methods below supply files
		// when the planet asks for them.
		_planet.setRequestLayerListener(this);
		return _planet;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.solvelin.osgvp.planets.AbstractPlanetExample#createScene()
	 */
	public Node createScene() {
		return null;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see org.solvelin.osgvp.planets.AbstractPlanetExample#getName()
	 */
	public String getName() {
		return "Min Max Layer Attribute Example";
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.solvelin.osgvp.planets.RequestLayerListener#requestElevationLayer(org
	 * .solvelin.osgvp.planets.Planet,
	 * org.solvelin.osgvp.planets.RequestLayerEvent)
	 */
	public void requestElevationLayer(Planet planet, RequestLayerEvent evt) {
		// Every elevation request gets the same heightfield file, passed with the event's order
		// unchanged.
		if (this.elevation != null)
			_planet.setHeightfield(evt.getTerrainNode(),
			        this.elevation.getPath(), evt.getOrder());
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.solvelin.osgvp.planets.RequestLayerListener#requestTextureLayer(
	 * org.solvelin.osgvp.planets.Planet,
	 * org.solvelin.osgvp.planets.RequestLayerEvent)
	 */
	public void requestTextureLayer(Planet planet, RequestLayerEvent evt) {

		// The order picks the image: 0, 1 and 2 map to texture0, texture1 and texture2, and any
		// other order is left unanswered.
		if (evt.getOrder() == 0){
			if (this.texture0 != null){
				_planet.setTexture(evt.getTerrainNode(),
				        this.texture0.getPath(), evt.getOrder());
			}
		}
		if (evt.getOrder() == 1){
			if (this.texture1 != null){
				_planet.setTexture(evt.getTerrainNode(),
				        this.texture1.getPath(), evt.getOrder());
			}
		}
		if (evt.getOrder() == 2){
			if (this.texture2 != null){
				_planet.setTexture(evt.getTerrainNode(),
				        this.texture2.getPath(), evt.getOrder());	
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.solvelin.osgvp.planets.RequestLayerListener#requestVectorLayer(org
	 * .solvelin.osgvp.planets.Planet, org.solvelin.osgvp.planets.RequestLayerEvent)
	 */
	public void requestVectorLayer(Planet planet, RequestLayerEvent evt) {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.MouseMotionListener#mouseDragged(java.awt.event
	 * .MouseEvent)
	 */
	public void mouseDragged(MouseEvent e) {

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.MouseMotionListener#mouseMoved(java.awt.event.MouseEvent
	 * )
	 */
	public void mouseMoved(MouseEvent e) {

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.KeyListener#keyPressed(java.awt.event.KeyEvent)
	 */
	public void keyPressed(KeyEvent e) {

		// Each extent is a 20 by 20 rectangle measured from its corner; here x spans -50 to -30
		// and y spans 30 to 50, as the message prints.
		if (e.getKeyCode() == KeyEvent.VK_F) {
			Rectangle2D extent = new Rectangle2D.Double(-50, 30, 20, 20);
			_planet.addTextureLayer(extent);
			System.out.println("A\ufffdadido capa para: " + "[-50,-30],[30,50]");
		}

		// Besides adding a layer, X and K reset the three counters to 1, 10 and 5 without sending
		// them to the planet.
		if (e.getKeyCode() == KeyEvent.VK_X) {
			Rectangle2D extent = new Rectangle2D.Double(-120, -40, 20, 20);
			_planet.addTextureLayer(extent);
			_min = 1;
			_max = 10;
			_maxres = 5;
			System.out.println("A\ufffdadido capa para: "
			        + "[-120,-100],[-40,-20]");
		}

		if (e.getKeyCode() == KeyEvent.VK_K) {
			Rectangle2D extent = new Rectangle2D.Double(-40, 20, 20, 20);
			_planet.addTextureLayer(extent);
			_min = 1;
			_max = 10;
			_maxres = 5;
			System.out.println("A\ufffdadido capa para: " + "[-40,-20],[20,40]");
		}

		// The printed value is the negated current state, which is the state set on the next line.
		if (e.getKeyCode() == KeyEvent.VK_U){
			System.out.println("Capa 0: " + !_planet.getEnabledTextureLayer(0));
			_planet.setEnabledTextureLayer(0,
			        !_planet.getEnabledTextureLayer(0));
		}
			
		if (e.getKeyCode() == KeyEvent.VK_I)
			{
			System.out.println("Capa 1: " + !_planet.getEnabledTextureLayer(1));
			_planet.setEnabledTextureLayer(1, !_planet.getEnabledTextureLayer(1));
		}
			
		if (e.getKeyCode() == KeyEvent.VK_O)
			{
			System.out.println("Capa 2: " + !_planet.getEnabledTextureLayer(2));
			_planet.setEnabledTextureLayer(2, !_planet.getEnabledTextureLayer(2));
		}
			
		// Adds a heightfield layer over x from -45 to -25 and y from 0 to 20.
		if (e.getKeyCode() == KeyEvent.VK_M) {
			Rectangle2D extent = new Rectangle2D.Double(-45, 0, 20, 20);
			_planet.addHeightfieldLayer(extent);
		}

		// Keys 1 to 9 act on texture layer 0 only; 1 and 2 step the minimum range and 3 prints it.
		if (e.getKeyCode() == KeyEvent.VK_1) {
			_min = _min + 1;
			_planet.setMinTextureRange(0, _min);
		}

		if (e.getKeyCode() == KeyEvent.VK_2){
			_min = _min - 1;
			_planet.setMinTextureRange(0, _min);
		}

		if (e.getKeyCode() == KeyEvent.VK_3)
			System.out.println("MIN: " + _planet.getMinTextureRange(0));

		// 4 and 5 step the maximum range, and 6 prints the value read back from the planet.
		if (e.getKeyCode() == KeyEvent.VK_4) {
			_max = _max + 1;
			_planet.setMaxTextureRange(0, _max);
		}
			
		if (e.getKeyCode() == KeyEvent.VK_5){
			_max = _max - 1;
			_planet.setMaxTextureRange(0, _max);
		}
			
		if (e.getKeyCode() == KeyEvent.VK_6)
			System.out.println("MAX: " + _planet.getMaxTextureRange(0));

		// 7 and 8 step the maximum resolution; after X, for example, pressing 7 twice sends 6 and
		// then 7.
		if (e.getKeyCode() == KeyEvent.VK_7) {
			_maxres = _maxres + 1;
			_planet.setMaxTextureResolution(0, _maxres);
		}
		if (e.getKeyCode() == KeyEvent.VK_8) {
			_maxres = _maxres - 1;
			_planet.setMaxTextureResolution(0, _maxres);
		}
		if (e.getKeyCode() == KeyEvent.VK_9)
			System.out.println("MAX: " + _planet.getMaxTextureResolution(0));

		// Runs after every key press, including keys that matched no branch.
		getCanvas3D().getOSGViewer().computeActiveCoordinateSystemNodePath();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.KeyListener#keyReleased(java.awt.event.KeyEvent)
	 */
	public void keyReleased(KeyEvent e) {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.KeyListener#keyTyped(java.awt.event.KeyEvent)
	 */
	public void keyTyped(KeyEvent e) {
	}

}
