/*
 * Drives the feature and planet examples without a window and judges them by their pictures. Each
 * example is started with no arguments. Frames are rendered offscreen at 200 x 200 and compared as
 * raw pixel arrays. Key presses are simulated by calling the canvas key listeners directly. The
 * tests only assert that a key changes a picture or restores an earlier one, never exact pixels.
 * One test instead checks the topology of an extruded square through its edge counts.
 */
package org.solvelin.osgvp;

import static java.awt.event.KeyEvent.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.image.DataBufferInt;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.solvelin.osgvp.core.osg.Geometry;
import org.solvelin.osgvp.core.osg.PrimitiveSet;
import org.solvelin.osgvp.core.osg.Vec3;
import org.solvelin.osgvp.core.osg.Vec4;
import org.solvelin.osgvp.features.AbstractFeatureExample;
import org.solvelin.osgvp.features.Polygon;
import org.solvelin.osgvp.features.PolygonExtruder;
import org.solvelin.osgvp.features.points.PointsExample;
import org.solvelin.osgvp.features.polygon.PolygonExample;
import org.solvelin.osgvp.features.polygonextrusion.PolygonExtrusionExample;
import org.solvelin.osgvp.planets.Planet;
import org.solvelin.osgvp.planets.RequestLayerEvent;
import org.solvelin.osgvp.planets.minmaxlayers.MinMaxLayerExample;
import org.solvelin.osgvp.viewer.Camera;

public class ExamplesTest {
	/**
	 * Returns the argument with its own type so callers keep subclass methods, and fails the test
	 * at once if initExample reports false.
	 */
	static <T extends AbstractFeatureExample> T start(T example) {
		assertTrue(example.initExample(new String[0]));
		return example;
	}

	static int[] frame(AbstractFeatureExample example) {
		// The cast assumes the rendered image is backed by an int buffer, one int per pixel in
		// row-major order, 200 * 200 = 40000 entries.
		return ((DataBufferInt) example.getCanvas3D().getOSGViewer().frame(200, 200).getRaster()
				.getDataBuffer()).getData();
	}

	static void press(AbstractFeatureExample example, int key) {
		// Listeners are called synchronously, bypassing the AWT event queue, and only keyPressed
		// is sent, with no typed or released event.
		for (KeyListener l : example.getCanvas3D().getKeyListeners())
			l.keyPressed(new KeyEvent(example.getCanvas3D(), KEY_PRESSED, 0, 0, key, CHAR_UNDEFINED));
	}

	@Test
	public void pointSizeKeysChangeThePicture() {
		PointsExample example = start(new PointsExample());
		int[] size20 = frame(example);
		press(example, VK_1);
		int[] size5 = frame(example);
		press(example, VK_2);
		// Each frame is compared with the previous one: VK_1 must change the picture and VK_2 must
		// change it again.
		assertFalse(Arrays.equals(size20, size5));
		assertFalse(Arrays.equals(size5, frame(example)));
	}

	@Test
	public void polygonTypesAndVertexMoveChangeThePicture() {
		PolygonExample example = start(new PolygonExample());
		Camera top = new Camera();
		// The camera stands at z = 150 above the point (7, 25, 0) with y up, so the polygon is
		// seen face on.
		top.setViewByLookAt(7, 25, 150, 7, 25, 0, 0, 1, 0);
		example.getCanvas3D().getOSGViewer().setCamera(top);
		List<int[]> pictures = new ArrayList<int[]>();
		pictures.add(frame(example));
		// Together with the first frame this gives four pictures, 0 to 3, and the loop below
		// requires each to differ from the one before it.
		for (int key : new int[] { VK_1, VK_2, VK_7 }) {
			press(example, key);
			pictures.add(frame(example));
		}
		for (int i = 1; i < pictures.size(); i++)
			assertFalse(Arrays.equals(pictures.get(i - 1), pictures.get(i)));
		press(example, VK_8);
		// VK_8 has to undo VK_7, so the frame must equal picture 2, the one taken after VK_2.
		assertArrayEquals(pictures.get(2), frame(example));
	}

	@Test
	public void extrudedSquareIsClosed() throws Throwable {
		Polygon square = new Polygon();
		for (double[] xy : new double[][] { { 0, 0 }, { 1, 0 }, { 1, 1 }, { 0, 1 } })
			square.addVertex(new Vec3(xy[0], xy[1], 0), new Vec4(1, 1, 0, 1));
		PolygonExtruder extruder = new PolygonExtruder();
		extruder.extrude(square, 10);
		Geometry solid = extruder.getGeometry();
		// The two caps are one face each, the sides are quads; a closed box has 12 edges, each
		// between two faces.
		Map<String, Integer> edges = new HashMap<String, Integer>();
		for (int k = 0; k < solid.getNumPrimitiveSets(); k++) {
			PrimitiveSet set = solid.getPrimitiveSet(k);
			// Sets 0 and 1 are the caps, each one polygon, so n is their whole index count. Every
			// later set is read as quads of 4 indices.
			int n = k < 2 ? set.getNumIndices() : 4;
			for (int face = 0; face < set.getNumIndices(); face += n)
				for (int i = 0; i < n; i++) {
					// The modulo closes each face: with n = 4 and i = 3 the edge runs from index 3
					// back to index 0.
					int a = set.index(face + i), b = set.index(face + (i + 1) % n);
					// Keying by smaller-larger index makes an edge the same in both directions.
					// The count then tells how many faces use it: 2 caps * 4 + 4 sides * 4 = 24
					// uses over 12 edges.
					edges.merge(Math.min(a, b) + "-" + Math.max(a, b), 1, Integer::sum);
				}
		}
		assertEquals(12, edges.size());
		for (int faces : edges.values())
			assertEquals(2, faces);
	}

	@Test
	public void extrusionExampleKeysAllAct() {
		PolygonExtrusionExample example = start(new PolygonExtrusionExample());
		int[] before = frame(example);
		// VK_1 to VK_8 are consecutive key codes. Only the combined effect of all eight presses is
		// asserted.
		for (int key = VK_1; key <= VK_8; key++)
			press(example, key);
		assertFalse(Arrays.equals(before, frame(example)));
	}

	@Test
	public void planetLayersAreRequestedInOrderAndShown() {
		List<Integer> orders = new ArrayList<Integer>();
		Planet[] planet = new Planet[1];
		// The anonymous subclass records each requested layer order. It also keeps the created
		// planet in a one-element array, because a local captured by the inner class cannot be
		// reassigned.
		MinMaxLayerExample example = start(new MinMaxLayerExample() {
			public Planet createPlanet(int surface) {
				return planet[0] = super.createPlanet(surface);
			}

			public void requestTextureLayer(Planet p, RequestLayerEvent evt) {
				orders.add(evt.getOrder());
				super.requestTextureLayer(p, evt);
			}
		});
		int[] bare = frame(example);
		press(example, VK_F);
		int[] layer0 = frame(example);
		assertFalse(Arrays.equals(bare, layer0));
		press(example, VK_U);
		// VK_U must remove the layer so completely that the picture matches the bare one pixel for
		// pixel.
		assertArrayEquals(bare, frame(example));
		press(example, VK_X);
		press(example, VK_K);
		// F, X and K each request one layer, and their orders must arrive as 0, 1 and 2 in press
		// order. U requests none.
		assertEquals(Arrays.asList(0, 1, 2), orders);
		press(example, VK_1);
		press(example, VK_4);
		press(example, VK_8);
		// After keys 1, 4 and 8, layer 0 must read back a range of 2 to 11 and a resolution of 4.
		// The delta of 0 demands exact doubles.
		assertEquals(2, planet[0].getMinTextureRange(0), 0);
		assertEquals(11, planet[0].getMaxTextureRange(0), 0);
		assertEquals(4, planet[0].getMaxTextureResolution(0));
	}
}
