/*
 * Exercises the manipulator module on four points: the edition commands that group, ungroup and
 * remove the selection; the names of the dragger types; the inclination of a GeometryManipulator;
 * and dragging through ManipulatorHandler. The drag is simulated by calling the canvas mouse
 * listeners directly. Results are judged on offscreen 200 x 200 frames, often split into left and
 * right halves.
 */
package org.solvelin.osgvp.manipulator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.DataBufferInt;
import java.util.Arrays;

import org.junit.Test;
import org.solvelin.osgvp.core.osg.Group;
import org.solvelin.osgvp.core.osg.Node;
import org.solvelin.osgvp.core.osg.Vec3;
import org.solvelin.osgvp.core.osg.Vec4;
import org.solvelin.osgvp.exceptions.node.NodeException;
import org.solvelin.osgvp.features.Polygon;
import org.solvelin.osgvp.manipulator.exceptions.ManipulatorException;
import org.solvelin.osgvp.viewer.Camera;
import org.solvelin.osgvp.viewer.Canvas3D;
import org.solvelin.osgvp.viewer.OSGViewer;

public class ManipulatorTest {
	static int[] frame(OSGViewer viewer) {
		// The frame is read as an int-backed raster with 200 * 200 pixels in row-major order.
		return ((DataBufferInt) viewer.frame(200, 200).getRaster().getDataBuffer()).getData();
	}

	/**
	 * A 2 x 2 square in the plane y = 0 (facing the default view), centred on x.
	 */
	static Polygon square(double x) throws NodeException {
		Polygon square = new Polygon();
		// The corners are (x +/- 1, 0, +/- 1), so the square spans x - 1 to x + 1 and z -1 to 1.
		for (double[] xz : new double[][] { { -1, -1 }, { 1, -1 }, { 1, 1 }, { -1, 1 } })
			square.addVertex(new Vec3(x + xz[0], 0, xz[1]), new Vec4(1, 1, 0, 1));
		return square;
	}

	static Canvas3D canvas(Node scene) {
		Canvas3D canvas = new Canvas3D();
		canvas.setSize(200, 200);
		Camera front = new Camera();
		// The camera sits at y = -30 looking at the origin with z up, so +x appears to the right.
		// A square at x = -5 lands in the left half and one at x = 5 in the right.
		front.setViewByLookAt(0, -30, 0, 0, 0, 0, 0, 0, 1);
		canvas.getOSGViewer().setSceneData(scene);
		canvas.getOSGViewer().setCamera(front);
		return canvas;
	}

	@Test
	public void commandsEditTheSelection() throws Throwable {
		Manipulator manipulator = new Manipulator();
		EditionManager manager = new EditionManager(manipulator);
		Node a = square(0), b = square(3);
		manipulator.addChild(a);
		manipulator.addChild(b);
		// The two selected squares become the children of one new Group, which is now the only
		// child.
		new GroupCommand(manager).execute();
		assertEquals(1, manipulator.getSelection().getNumChildren());
		assertEquals(2, ((Group) manipulator.getChild(0)).getNumChildren());
		new UngroupCommand(manager).execute();
		// Ungroup replaces the Group by its children in their stored order, so a and b come back
		// at indices 0 and 1.
		assertEquals(Arrays.asList(a, b), Arrays.asList(manipulator.getChild(0), manipulator.getChild(1)));
		new RemoveSelectionCommand(a, manager).execute();
		assertEquals(b, manipulator.getSelection().getChild(0));
		// a was removed by the command above, so removing it again must throw.
		assertThrows(NodeException.class, () -> manager.removeNode(a));
		new RemoveAllSelectionCommand(manager).execute();
		assertEquals(0, manipulator.getNumChildren());
		assertEquals(0, manipulator.getSelection().getNumChildren());
	}

	@Test
	public void draggerTypeReadsBack() throws Throwable {
		Manipulator manipulator = new Manipulator(Manipulator.DraggerType.TRANSLATE_AXIS_DRAGGER);
		assertEquals("TranslateAxisDragger", manipulator.getDragger());
		manipulator.setDragger(Manipulator.DraggerType.TRACKBALL_DRAGGER);
		assertEquals("TrackballDragger", manipulator.getDragger());
		// An unknown dragger name is accepted here; only getDragger reports it.
		manipulator.setDragger("NoSuchDragger");
		assertThrows(ManipulatorException.class, manipulator::getDragger);
	}

	@Test
	public void inclinationTurnsEachGeometry() throws Throwable {
		Group group = new Group();
		group.addChild(square(-3));
		group.addChild(square(3));
		GeometryManipulator manipulator = new GeometryManipulator(group);
		// The count is 2, one per square in the group.
		assertEquals(2, manipulator.getNumChildren());
		OSGViewer viewer = canvas(manipulator.getTransformedNode()).getOSGViewer();
		int[] flat = frame(viewer);
		manipulator.setInclination(new Vec3(0, 1, 1));
		// The transformed node is set on the viewer again after changing the inclination, before
		// the next frame is drawn.
		viewer.setSceneData(manipulator.getTransformedNode());
		assertFalse(Arrays.equals(flat, frame(viewer)));
	}

	/**
	 * A drag from the manipulated square (left) to the right: with edition on it moves the square
	 * and the other one (right) stays; with edition off the camera turns and both move.
	 */
	@Test
	public void dragMovesTheSelectionOnlyInEditionMode() throws Throwable {
		Manipulator manipulator = new Manipulator(Manipulator.DraggerType.TRANSLATE_PLANE_DRAGGER);
		manipulator.addChild(square(-5));
		Group scene = new Group();
		// Only the left square is under the manipulator; the right one sits directly in the scene.
		scene.addChild(manipulator);
		scene.addChild(square(5));
		Canvas3D canvas = canvas(scene);
		ManipulatorHandler handler = new ManipulatorHandler();
		canvas.getOSGViewer().addEventHandler(handler);
		int[] before = frame(canvas.getOSGViewer());
		handler.setActive(true);
		drag(canvas);
		int[] edited = frame(canvas.getOSGViewer());
		// With the handler active the drag goes to the dragger: the left half changes and the
		// right half stays identical.
		assertFalse(Arrays.equals(half(before, 0), half(edited, 0)));
		assertArrayEquals(half(before, 100), half(edited, 100));
		handler.setActive(false);
		drag(canvas);
		// With the handler inactive the same drag turns the camera, so even the right square
		// moves.
		assertFalse(Arrays.equals(half(edited, 100), half(frame(canvas.getOSGViewer()), 100)));
	}

	/**
	 * The button goes down at x = 40, the pointer drags through 50, 60, 70 and 80, and the button
	 * comes up at 80: a 40-pixel move to the right along row 100.
	 */
	static void drag(Canvas3D canvas) {
		for (MouseListener l : canvas.getMouseListeners())
			l.mousePressed(mouse(canvas, MouseEvent.MOUSE_PRESSED, 40));
		for (MouseMotionListener l : canvas.getMouseMotionListeners())
			for (int x = 50; x <= 80; x += 10)
				l.mouseDragged(mouse(canvas, MouseEvent.MOUSE_DRAGGED, x));
		for (MouseListener l : canvas.getMouseListeners())
			l.mouseReleased(mouse(canvas, MouseEvent.MOUSE_RELEASED, 80));
	}

	static MouseEvent mouse(Canvas3D canvas, int id, int x) {
		// Every event carries BUTTON1_DOWN_MASK and a click count of 1. Press and release name
		// BUTTON1, while drags use NOBUTTON as their button.
		return new MouseEvent(canvas, id, System.currentTimeMillis(), MouseEvent.BUTTON1_DOWN_MASK, x, 100, 1,
				false, id == MouseEvent.MOUSE_DRAGGED ? MouseEvent.NOBUTTON : MouseEvent.BUTTON1);
	}

	/**
	 * The 100 columns of each row from column x.
	 */
	static int[] half(int[] pixels, int x) {
		int[] half = new int[100 * 200];
		for (int y = 0; y < 200; y++)
			System.arraycopy(pixels, y * 200 + x, half, y * 100, 100);
		return half;
	}
}
