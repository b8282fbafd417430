/*
 * Renders a Text node off screen at 200 by 100 pixels and checks that changing its string, then
 * its character size, then its backdrop each alters the picture.
 */
package org.solvelin.osgvp.features;

import static org.junit.Assert.assertFalse;

import java.awt.image.DataBufferInt;
import java.util.Arrays;

import org.junit.Test;
import org.solvelin.osgvp.viewer.Camera;
import org.solvelin.osgvp.viewer.OSGViewer;

public class TextTest {
	static int[] frame(OSGViewer viewer) {
		// The viewer renders into a TYPE_INT_RGB image, so its buffer is a DataBufferInt; each
		// call makes a new image, so arrays from earlier frames keep their pixels.
		return ((DataBufferInt) viewer.frame(200, 100).getRaster().getDataBuffer()).getData();
	}

	@Test
	public void textSizeAndBackdropChangeThePicture() throws Throwable {
		OSGViewer viewer = new OSGViewer();
		Text text = new Text();
		text.setText("Hello");
		viewer.setSceneData(text);
		Camera camera = new Camera();
		camera.setViewByLookAt(1.5, 0.3, 10, 1.5, 0.3, 0, 0, 1, 0);
		viewer.setCamera(camera);
		int[] hello = frame(viewer);
		text.setText("World");
		int[] world = frame(viewer);
		text.setCharacterSize(2);
		int[] larger = frame(viewer);
		text.setBackdropType(Text.BackdropType.OUTLINE);
		assertFalse(Arrays.equals(hello, world));
		assertFalse(Arrays.equals(world, larger));
		// The outline backdrop set above first shows in this frame, because it is rendered after
		// the change.
		assertFalse(Arrays.equals(larger, frame(viewer)));
	}
}
