/*
 * Checks the Java wrappers of the native scene graph from the Java side: a Group's child list
 * (adding, reading, removing and replacing), an out-of-range child index, the check on lighting
 * modes, and the native library loader's error for a missing name.
 */
package org.solvelin.osgvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.FileNotFoundException;

import org.junit.Test;
import org.solvelin.NativeLoader;
import org.solvelin.osgvp.core.osg.Geode;
import org.solvelin.osgvp.core.osg.Group;
import org.solvelin.osgvp.core.osg.MatrixTransform;
import org.solvelin.osgvp.core.osg.Node;
import org.solvelin.osgvp.exceptions.InvalidValueException;
import org.solvelin.osgvp.exceptions.node.ChildIndexOutOfBoundsExceptions;
import org.solvelin.osgvp.util.NativeDeps;

public class CoreTest {
	@Test
	public void groupReadsBackItsChildren() throws Throwable {
		Group group = new Group();
		Node a = new Group(), b = new Geode();
		group.addChild(a);
		group.addChild(b);
		assertEquals(2, group.getNumChildren());
		// Adding a to the group raises its native reference count, and the test expects it to be 2
		// at this point.
		assertEquals(2, a.referenceCount());
		assertEquals("Geode", group.getChild(1).className());
		assertTrue(group.removeChild(a));
		// A second removal of the same node returns false instead of throwing, because a is no
		// longer a child.
		assertFalse(group.removeChild(a));
		// After a goes, b shifts down from index 1 to index 0.
		assertEquals(b, group.getChild(0));
		group.setChild(0, new MatrixTransform());
		assertEquals("MatrixTransform", group.getChild(0).className());
		assertTrue(group.removeChildren());
		assertEquals(0, group.getNumChildren());
	}

	@Test(expected = ChildIndexOutOfBoundsExceptions.class)
	public void childIndexOutOfRange() throws Throwable {
		Group group = new Group();
		group.addChild(new Group());
		// With one child only index 0 is valid, so index 1 must throw.
		group.getChild(1);
	}

	@Test(expected = InvalidValueException.class)
	public void lightingModeMustBeAnOpenSceneGraphMode() throws Throwable {
		// ON with an extra bit set is not one of the accepted modes, so setLightingMode must
		// refuse it.
		new Group().getOrCreateStateSet().setLightingMode(Node.Mode.ON | 0x10);
	}

	@Test(expected = FileNotFoundException.class)
	public void missingLibraryIsNotFound() throws Throwable {
		// A name the loader cannot find has to surface as FileNotFoundException rather than a link
		// error.
		NativeLoader.loadLibrary("nosuchlibrary", new NativeDeps());
	}
}
