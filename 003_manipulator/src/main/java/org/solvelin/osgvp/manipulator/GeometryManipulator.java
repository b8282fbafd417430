package org.solvelin.osgvp.manipulator;

import java.io.FileNotFoundException;
import java.lang.reflect.Constructor;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.solvelin.LibraryOptions;
import org.solvelin.NativeLoader;
import org.solvelin.osgvp.core.osg.Drawable;
import org.solvelin.osgvp.core.osg.Geode;
import org.solvelin.osgvp.core.osg.Geometry;
import org.solvelin.osgvp.core.osg.Group;
import org.solvelin.osgvp.core.osg.MatrixTransform;
import org.solvelin.osgvp.core.osg.Node;
import org.solvelin.osgvp.core.osg.Vec3;
import org.solvelin.osgvp.exceptions.node.ChildIndexOutOfBoundsExceptions;
import org.solvelin.osgvp.exceptions.node.NodeException;
import org.solvelin.osgvp.util.NativeDeps;

/**
 * Matrix transform that, for each Geometry found under a node, adds a child Group built natively
 * from that geometry and its distinct vertex indices.
 */
public class GeometryManipulator extends MatrixTransform {

	static {
		// Registers osgvpcore and osgvpmanipulator as dependencies before loading
		// jniosgvpmanipulator. A missing library file is only printed, so the class still loads
		// and native calls then fail on first use.
		try {
			NativeDeps.OSGVP_DEPENDENCIES.addDependency("osgvpcore", new LibraryOptions(true));
			NativeDeps.OSGVP_DEPENDENCIES.addDependency("osgvpmanipulator", new LibraryOptions(true));
			NativeLoader.loadLibrary("jniosgvpmanipulator", NativeDeps.OSGVP_DEPENDENCIES);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}

	private static native long native_createGeometryManipulatorWithIndexArray(long geometryCPtr, Vector<Integer> indexArray);
	private native long native_getTransformedNode(long nodeCPtr);
	private native void native_setInclination(long cptr, double x, double y,
			double z);

	public GeometryManipulator() throws NodeException {

	}
	
	/**
	 * Adds a node to exploration
	 * @param node
	 * @return
	 */
	public boolean addNode(Node node){

		logger.log(Level.FINEST, "node init");
		// get a proper instance of the node
		Node instance = null;
		try {

			// Rebuilds the wrapper as the concrete class named by className() in
			// org.solvelin.osgvp.core.osg, through its (long) constructor over the same native
			// pointer, so the Group and Geode checks below can match.
			Class<?> nodeClass = Class.forName("org.solvelin.osgvp.core.osg."
					+ node.className());
			Constructor<?> constructor = nodeClass.getConstructor(new Class[] { long.class });
			instance = (Node) constructor.newInstance(node.getCPtr());
		} catch (Exception e) {
			// Any reflection failure, such as an unknown class or no long constructor, gives a
			// plain Node, which is neither Group nor Geode and is skipped.
			instance = new Node(node.getCPtr());
		}

		// if its an instance of a group, parse his children
		if (instance instanceof Group) {
			// PARSING NODE

			int i = 0;
			// The index advances only after a successful parse. An index error stops the walk and
			// returns false, and children already parsed stay added.
			while (i < ((Group) instance).getNumChildren()) {
				try {
					this.parseNode(((Group) instance).getChild(i));
					i++;
				} catch (ChildIndexOutOfBoundsExceptions e) {
					e.printStackTrace();
					return false;
				}
			}
		} else if (instance instanceof Geode) {
			// PARSING DRAWABLE

			int i = 0;
			while (i < ((Geode) instance).getNumDrawables()) {
				try {
					// A NodeException from one drawable is ignored and the loop moves on. Only
					// index errors end it.
					this.parseDrawable(((Geode) instance).getDrawable(i));
				} catch (ChildIndexOutOfBoundsExceptions e) {
					e.printStackTrace();
					return false;
				} catch (NodeException e) {

				}
				i++;
			}
		}
		logger.log(Level.FINEST, "Node parsed-0");
		return true;
	}	

	/**
	 * Constructor
	 * @param geo
	 * @param indexArray
	 * @throws NodeException
	 */
	public GeometryManipulator(Geometry geo, Vector<Integer> indexArray) throws NodeException {
		// The index array goes to the native constructor unchanged.
		super(native_createGeometryManipulatorWithIndexArray(geo.getCPtr(), indexArray));
	}

	/**
	 * Sets a common inclination to all Nodes
	 * @param normal
	 */
	public void setInclination(Vec3 normal) {
		// A null normal is ignored without error.
		if (normal != null)
			native_setInclination(this.getCPtr(), normal.x(), normal.y(),
					normal.z());
	}
	
/**
 * Constructor
 * @param node
 * @throws NodeException
 */
	public GeometryManipulator(Node node) throws NodeException {

		// Same walk as addNode, but an index error can only end construction early, because a
		// constructor returns no status.
		logger.log(Level.FINEST, "node init");
		// get a proper instance of the node
		Node instance = null;
		try {

			Class<?> nodeClass = Class.forName("org.solvelin.osgvp.core.osg."
					+ node.className());
			Constructor<?> constructor = nodeClass.getConstructor(new Class[] { long.class });
			instance = (Node) constructor.newInstance(node.getCPtr());
		} catch (Exception e) {
			instance = new Node(node.getCPtr());
		}

		// if its an instance of a group, parse his children
		if (instance instanceof Group) {
			// PARSING NODE

			int i = 0;
			while (i < ((Group) instance).getNumChildren()) {
				try {
					this.parseNode(((Group) instance).getChild(i));
					i++;
				} catch (ChildIndexOutOfBoundsExceptions e) {
					e.printStackTrace();
					return;
				}
			}
		} else if (instance instanceof Geode) {
			// PARSING DRAWABLE

			int i = 0;
			while (i < ((Geode) instance).getNumDrawables()) {
				try {
					this.parseDrawable(((Geode) instance).getDrawable(i));
				} catch (ChildIndexOutOfBoundsExceptions e) {
					e.printStackTrace();
					return;
				} catch (NodeException e) {

				}
				i++;
			}
		}
		logger.log(Level.FINEST, "Node parsed-0");
	}

	/**
	 * Parses a Node
	 * @param node
	 */
	protected void parseNode(Node node) {

		logger.log(Level.FINEST, "node init");
		// get a proper instance of the node
		Node instance = null;
		try {

			// Recurses depth first through Groups. Each drawable of a Geode goes to parseDrawable.
			Class<?> nodeClass = Class.forName("org.solvelin.osgvp.core.osg."
					+ node.className());
			Constructor<?> constructor = nodeClass.getConstructor(new Class[] { long.class });
			instance = (Node) constructor.newInstance(node.getCPtr());
		} catch (Exception e) {
			instance = new Node(node.getCPtr());
		}

		// if its an instance of a group, parse his children
		if (instance instanceof Group) {
			// PARSING NODE

			int i = 0;
			while (i < ((Group) instance).getNumChildren()) {
				try {
					this.parseNode(((Group) instance).getChild(i));
					i++;
				} catch (ChildIndexOutOfBoundsExceptions e) {
					e.printStackTrace();
					return;
				}
			}
		} else if (instance instanceof Geode) {
			// PARSING DRAWABLE

			int i = 0;
			while (i < ((Geode) instance).getNumDrawables()) {
				try {
					this.parseDrawable(((Geode) instance).getDrawable(i));
				} catch (ChildIndexOutOfBoundsExceptions e) {
					e.printStackTrace();
					return;
				} catch (NodeException e) {

				}
				i++;
			}
		}
	}

	/**
	 * Parse a Drawable
	 * @param drawable
	 * @throws NodeException
	 */
	protected void parseDrawable(Drawable drawable) throws NodeException {
		// if its a geometry, send drawable's index array to a new manipulator

		if (drawable instanceof Geometry) {
			logger.log(Level.FINEST, "Drawable is a GEOMETRY");
			
			// Distinct indices across all primitive sets, in first-seen order. For example, sets
			// [0,1,2] and [2,1,3] give [0,1,2,3]. contains() scans the vector, so the cost grows
			// with the square of the index count.
			Vector<Integer> vertexIndices = new Vector<Integer>();

			for (int k = 0; k < ((Geometry) drawable).getNumPrimitiveSets(); k++) {

				for (int l = 0; l < ((Geometry) drawable).getPrimitiveSet(k)
						.getNumIndices(); l++) {
					int indexNo = ((Geometry) drawable).getPrimitiveSet(k)
							.index(l);
					if (!vertexIndices.contains(indexNo)) {
						vertexIndices.add(indexNo);
					}
				}
			}

			// try to create and add geometry manipulator
			try {
				// Each geometry becomes its own child Group wrapping the new native manipulator. A
				// NullPointerException is only printed and that geometry is skipped.
				this.addChild(new Group(
				native_createGeometryManipulatorWithIndexArray(drawable
										.getCPtr(), vertexIndices)
						));
			} catch (NullPointerException e) {
				e.printStackTrace();
			}

		}

		logger.log(Level.FINEST, "drawable parsed");
	}
	
	private static final Logger logger = Logger.getLogger(GeometryManipulator.class.getName()); 

	/**
	 * @param cptr
	 * @throws NodeException
	 */
	public GeometryManipulator(long cptr) throws NodeException {
		super(cptr);
	}
	
	/**
	 * Returns a Group with all Nodes transformed
	 * @return
	 */
	public Group getTransformedNode() {
		
		Group group = new Group();
		try {
			// Each child's native pointer is transformed natively and wrapped as a Geode. The
			// first exception ends the loop, and the Group holds only the nodes gathered so far.
			for(int i = 0; i < this.getNumChildren(); i++){
				group.addChild(new Geode(this.native_getTransformedNode(this.getChild(i).getCPtr())));
			}
			
		} catch (ChildIndexOutOfBoundsExceptions e) {
			e.printStackTrace();
		} catch (NodeException e) {
			e.printStackTrace();
		}
		
		return group;
	}
}
