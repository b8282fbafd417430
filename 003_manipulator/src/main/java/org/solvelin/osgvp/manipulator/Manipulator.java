/*
 * Java wrapper around a native manipulator node whose dragger type is named by a string,
 * defaulting to TabBoxDragger. Alongside the native object it keeps a Java-side Vector of the
 * nodes it was given. addChild always updates that Vector after the native call. The remove and
 * set methods update it only when the native call reports success. getChild and getNumChildren
 * read only this Vector, so they reflect nodes passed through this wrapper, not the native state
 * directly.
 */
package org.solvelin.osgvp.manipulator;

import java.io.FileNotFoundException;
import java.util.Vector;

import org.solvelin.LibraryOptions;
import org.solvelin.NativeLoader;
import org.solvelin.osgvp.core.osg.Group;
import org.solvelin.osgvp.core.osg.IGroup;
import org.solvelin.osgvp.core.osg.Node;
import org.solvelin.osgvp.exceptions.node.NodeException;
import org.solvelin.osgvp.manipulator.exceptions.ManipulatorException;
import org.solvelin.osgvp.util.NativeDeps;

public class Manipulator extends Node implements IGroup {

	/**
	 * Types of Draggers
	 *
	 */
	public static class DraggerType {
		/**
		 * These names are the strings handed to native_createManipulator and native_setDraggerType
		 * to pick a dragger.
		 */
		public static String TRANSLATE_1D_DRAGGER = "Translate1DDragger";
		public static String TRANSLATE_2D_DRAGGER = "Translate2DDragger";
		public static String TRANSLATE_AXIS_DRAGGER = "TranslateAxisDragger";
		public static String TRANSLATE_PLANE_DRAGGER = "TranslatePlaneDragger";
		public static String ROTATE_CYLINDER_DRAGGER = "RotateCylinderDragger";
		public static String ROTATE_SPHERE_DRAGGER = "RotateSphereDragger";
		public static String SCALE_1D_DRAGGER = "Scale1DDragger";
		public static String SCALE_2D_DRAGGER = "Scale2DDragger";
		public static String SCALE_AXIS_DRAGGER = "ScaleAxisDragger";
		public static String TABBOX_DRAGGER = "TabBoxDragger";
		public static String TABPLANE_DRAGGER = "TabPlaneDragger";
		public static String TABPLANE_TRACKBALL_DRAGGER = "TabPlaneTrackballDragger";
		public static String TRACKBALL_DRAGGER = "TrackballDragger";
	}

	/**
	 * Positional methods such as getChild, removeChild(int) and setChild use the same index for
	 * this Vector and the native selection, so both must stay in the same order.
	 */
	private Vector<Node> _selection;

	static {
		// Both core libraries are registered as dependencies before the JNI library is loaded; a
		// FileNotFoundException is only printed, so class initialization still completes.
		try {
			NativeDeps.OSGVP_DEPENDENCIES.addDependency("osgvpcore", new LibraryOptions(true));
			NativeDeps.OSGVP_DEPENDENCIES.addDependency("osgvpmanipulator", new LibraryOptions(true));
			NativeLoader.loadLibrary("jniosgvpmanipulator", NativeDeps.OSGVP_DEPENDENCIES);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}

	private static native long native_createManipulator(String manipulatorType);
	private native void native_addNode(long cptr, long childCPtr);
	private native boolean native_removeNode(long cptr, long childCPtr);
	private native boolean native_removeNodeAtPosition(long cptr, int position);
	private native boolean native_setChild(long cptr, int position, long childCPtr);
	private native void native_setDraggerType(long cptr, String draggerType);
	private native String native_getDraggerType(long cptr);
	private native long native_getSelection(long cptr);

	/**
	 * The mask covers the upper 16 bits, and its bitwise complement below covers the lower 16,
	 * 0x0000ffff.
	 */
	public static int MANIPULATOR_NODEMASK = 0xffff0000;
	public static int NEG_MANIPULATOR_NODEMASK = ~MANIPULATOR_NODEMASK;

	public Manipulator() {
		// Uses TabBoxDragger when no dragger type is given.
		super(Manipulator.native_createManipulator(DraggerType.TABBOX_DRAGGER));
		_selection = new Vector<Node>();
	}

	/**
	 * Wraps an existing native pointer, but the Java-side selection starts empty even if the
	 * native object already holds nodes.
	 */
	public Manipulator(long cptr) {
		super(cptr);
		_selection = new Vector<Node>();
	}

	/**
	 * Constructor with selected dragger type
	 * @param draggerType
	 */
	public Manipulator(String draggerType) {
		super(Manipulator.native_createManipulator(draggerType));
		_selection = new Vector<Node>();
	}

	/**
	 * Defines selected dragger type
	 * @param draggerType
	 */
	public void setDragger(String draggerType) {
		native_setDraggerType(getCPtr(), draggerType);
	}

	/**
	 * Added a node to manipulator selection vector
	 */
	public boolean addChild(Node child) throws NodeException {
		// A null node or a zero native pointer is rejected before anything reaches the native
		// side.
		if ((child == null) || (child.getCPtr() == 0L))
			throw new NodeException("Node CPtr is null or 0L");
		native_addNode(getCPtr(), child.getCPtr());
		// Vector accepts duplicates, so adding the same node twice lists it twice.
		_selection.add(child);
		return true;
	}

	/**
	 * Returns a Node
	 */
	public Node getChild(int i) {
		return _selection.get(i);
	}

	/**
	 * Gets the number of selected Nodes
	 */
	public int getNumChildren() {
		return _selection.size();
	}

	/**
	 * Removes a child given by parameter
	 */
	public boolean removeChild(Node child) throws NodeException {
		if ((child == null) || (child.getCPtr() == 0L))
			throw new NodeException("Node CPtr is null or 0L");
		// The Java list changes only when the native side confirms removal; Vector.remove(Object)
		// drops the first equal entry.
		if (native_removeNode(getCPtr(), child.getCPtr())) {
			_selection.remove(child);
			return true;
		} else {
			throw new NodeException("Node not removed");
		}
	}

	/**
	 * Removes All selected Children
	 */
	public boolean removeChildren() {
		// The count is read once because each removeChild(0) shrinks the list; with 3 children,
		// index 0 is removed three times. Failed removals are printed and skipped, and the final
		// clear() empties the Java list regardless.
		int nchildren = this.getNumChildren();
		for (int i = 0; i < nchildren; i++) {
			try {
				this.removeChild(0);
			} catch (NodeException e) {
				e.printStackTrace();
			}
		}
		_selection.clear();
		return true;
	}

	/**
	 * Gets all the Nodes selected as a Group
	 * @return
	 * @throws NodeException
	 */
	public Group getSelection() throws NodeException {
		// A zero pointer returned by the native side is reported as a NodeException instead of an
		// empty wrapper.
		Group group = new Group(native_getSelection(getCPtr()));
		if (group.getCPtr() == 0L)
			throw new NodeException("getSelection returned Null");
		return group;
	}

	/**
	 * Removes the node at the given position
	 */
	public boolean removeChild(int i) throws NodeException {
		if (native_removeNodeAtPosition(getCPtr(), i)) {
			// This is the int overload of remove, so i is an index, not an element.
			_selection.remove(i);
		} else {
			throw new NodeException("Node at position not removed");
		}
		return true;
	}

	/**
	 * Sets the child at the given position
	 */
	public void setChild(int i, Node node) throws NodeException {
		// The Java list is replaced at i only when the native side reports success.
		if (native_setChild(getCPtr(), i, node.getCPtr()))
			_selection.set(i, node);
		else
			throw new NodeException("Node at position not set");
	}

	/**
	 * Gets the DraggerType of the selected Dragger
	 * @return
	 * @throws ManipulatorException
	 */
	public String getDragger() throws ManipulatorException {

		String type = native_getDraggerType(getCPtr());
		// A null type string from the native side is turned into a ManipulatorException.
		if (type == null) {
			throw new ManipulatorException("DraggerType is null");
		}
		return type;
	}

}
