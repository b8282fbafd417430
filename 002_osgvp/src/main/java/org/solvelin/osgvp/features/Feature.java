/*
 * Loads the features library, after the core library it needs, when the class is first used, and
 * rejects a zero native address.
 */
package org.solvelin.osgvp.features;

import java.io.FileNotFoundException;

import org.solvelin.LibraryOptions;
import org.solvelin.NativeLoader;
import org.solvelin.osgvp.core.osg.Node;
import org.solvelin.osgvp.exceptions.node.NodeException;
import org.solvelin.osgvp.util.NativeDeps;

/**
 * A feature is a native osg::Geode whose first drawable is the feature's own.
 */
public class Feature extends Node {
	static {
		try {
			// Core is required, so its load failure aborts this load; putIfAbsent keeps an earlier
			// registration such as Planet's.
			NativeDeps.OSGVP_DEPENDENCIES.addDependency("osgvpcore", new LibraryOptions(true));
			NativeLoader.loadLibrary("osgvpfeatures", NativeDeps.OSGVP_DEPENDENCIES);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}

	public Feature(long cptr) throws NodeException {
		super(cptr);
		// super has run, but ref skips a zero address, so nothing native is touched before this
		// throws.
		if (cptr == 0L)
			throw new NodeException("No native feature");
	}
}
