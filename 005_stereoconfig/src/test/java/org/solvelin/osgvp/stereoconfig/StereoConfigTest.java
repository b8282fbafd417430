/*
 * Renders frames offscreen at 200 x 100 so the two screens can be compared as 100 x 100 halves. It
 * checks that updateCameras changes a mono picture, and again when an own fusion distance is used.
 * It also checks that pipes2screens1texture shows the same image on both halves and animates along
 * a path file.
 */
package org.solvelin.osgvp.stereoconfig;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.io.PrintWriter;
import java.util.Arrays;

import java.awt.image.DataBufferInt;

import org.junit.Test;
import org.solvelin.osgvp.core.osg.Group;
import org.solvelin.osgvp.core.osg.Node;
import org.solvelin.osgvp.core.osg.Vec3;
import org.solvelin.osgvp.core.osg.Vec4;
import org.solvelin.osgvp.features.Polygon;
import org.solvelin.osgvp.viewer.OSGViewer;

/**
 * Runs against both StereoConfig parts: 006 takes its tests from here.
 */
public class StereoConfigTest {
	static int[] frame(OSGViewer viewer) {
		// A width of 200 and a height of 100 give two square 100 x 100 halves side by side.
		return ((DataBufferInt) viewer.frame(200, 100).getRaster().getDataBuffer()).getData();
	}

	static int[] half(int[] pixels, int x) {
		int[] half = new int[100 * 100];
		for (int y = 0; y < 100; y++)
			System.arraycopy(pixels, y * 200 + x, half, y * 100, 100);
		return half;
	}

	/**
	 * Two squares, one behind the other.
	 */
	static Node squares() throws Throwable {
		Group squares = new Group();
		for (double y : new double[] { 0, 4 }) {
			Polygon square = new Polygon();
			for (double[] xz : new double[][] { { -1, -1 }, { 1, -1 }, { 1, 1 }, { -1, 1 } })
				square.addVertex(new Vec3(xz[0] + y, y, xz[1]), new Vec4(1, 1, 1, 1));
			squares.addChild(square);
		}
		return squares;
	}

	@Test
	public void updateCamerasTurnsStereoOn() throws Throwable {
		OSGViewer viewer = new OSGViewer();
		viewer.setSceneData(squares());
		StereoConfig stereo = new StereoConfig();
		// The mono frame is taken before any stereo update.
		int[] mono = frame(viewer);
		stereo.updateCameras(viewer);
		int[] proportional = frame(viewer);
		stereo.setUseMyFusionDistance(true);
		stereo.setFusionDistanceValueInc(5);
		stereo.updateCameras(viewer);
		// The first update alone must change the picture. Switching to an own fusion distance with
		// an increment of 5 must change it again.
		assertFalse(Arrays.equals(mono, proportional));
		assertFalse(Arrays.equals(proportional, frame(viewer)));
		stereo.dispose();
	}

	@Test
	public void oneTextureShowsOnBothScreens() throws Throwable {
		OSGViewer viewer = new OSGViewer();
		Node graph = squares();
		File path = File.createTempFile("flight", ".path");
		path.deleteOnExit();
		try (PrintWriter out = new PrintWriter(path)) {
			// The path file holds two lines of eight numbers each, which pipes2screens1texture
			// reads from the given path.
			out.println("0 0 -10 0 0.7071 0 0 0.7071");
			out.println("10 50 -10 0 0.7071 0 0 0.7071");
		}
		viewer.setSceneData(new StereoConfig().pipes2screens1texture(graph, viewer, path.getPath()));
		int[] start = frame(viewer);
		assertArrayEquals(half(start, 0), half(start, 100));
		// Comparing with a zeroed array checks that the left half is not all zeros.
		assertFalse(Arrays.equals(half(start, 0), half(new int[200 * 100], 0)));
		Thread.sleep(1000);
		// After a second along the path the frame must have changed.
		assertFalse(Arrays.equals(start, frame(viewer)));
	}
}
