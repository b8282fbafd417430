/*
 * Wraps a native point-tree builder. The static block registers two native dependencies and loads
 * the JNI library before any native method runs, and the constructor gets a builder pointer from
 * native code for the given type and hands it to the base class. Both build methods pass that
 * pointer, the current level and leaf limits, and an output path to native code, so the setters
 * only affect builds started after them.
 */
package org.solvelin.osgvp.multiresolution;

import java.io.FileNotFoundException;

import org.solvelin.LibraryOptions;
import org.solvelin.NativeLoader;
import org.solvelin.osgvp.core.osg.OSGObject;
import org.solvelin.osgvp.geometry.GeoPointArray3D;
import org.solvelin.osgvp.util.NativeDeps;

public class PointTreeBuilderOperator extends OSGObject {
	static {
		// A missing library is only printed here, so the class still loads and native calls fail
		// later.
		try {
			NativeDeps.OSGVP_DEPENDENCIES.addDependency("osgvpcore", new LibraryOptions(true));
			NativeDeps.OSGVP_DEPENDENCIES.addDependency("osgvpgeometry", new LibraryOptions(true));
			
			NativeLoader.loadLibrary("josgvpmultiresolution", NativeDeps.OSGVP_DEPENDENCIES);

		}catch(FileNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	private native static long native_createPointTreeBuilderOperator(String builderType);
	private native long native_build(long cptr, long pointArrayPtr, int maxLevel, int maxPointsPerLeaf, String outputFile);
	private native long native_buildFromFile(long cptr, String inputFile, int maxLevel, int maxPointsPerLeaf, String outputFile);	
	
	public static final int DEFAULT_MAX_LEVEL = 10;
	/**
	 * 512 * 8 gives 4096 points per leaf.
	 */
	public static final int DEFAULT_MAX_POINTS_PER_LEAF = 512 * 8;
	
	protected int _maxLevel = DEFAULT_MAX_LEVEL;
	protected int _maxPointsPerLeaf = DEFAULT_MAX_POINTS_PER_LEAF;
	
	public PointTreeBuilderOperator(String builderType) {
		super(native_createPointTreeBuilderOperator(builderType));
	}
	
	public void build(GeoPointArray3D pointArray, String outputFile)
	{	
		// The long returned by native code is discarded.
		native_build(this.getCPtr(), pointArray.getCPtr(), this._maxLevel, this._maxPointsPerLeaf, outputFile);		
	}
	
	public void buildFromFile(String inputFile, String outputFile) {
		native_buildFromFile(this.getCPtr(), inputFile, this._maxLevel, this._maxPointsPerLeaf, outputFile);		
	}
	
	public void setMaxLevels(int maxLevel) {
		this._maxLevel = maxLevel;
	}
	
	public int getMaxLevels() {
		return this._maxLevel;
	}
	
	public void setMaxPointsPerLeaf(int maxPointsPerLeaf) {
		this._maxPointsPerLeaf = maxPointsPerLeaf;
	}
	
	public int getMaxPointsPerLeaf() {
		return this._maxPointsPerLeaf;
	}
}
