/*
 * Wraps a native stereo configuration object behind a Java handle. Loading the class registers the
 * core dependency and loads the JNI library, and the constructor then creates the native object
 * and keeps its pointer. Each public method forwards that pointer, along with any scene or viewer
 * pointers, to a native call. dispose releases the native object and zeroes the pointer, and
 * finalize calls dispose as a fallback.
 */
package org.solvelin.osgvp.stereoconfig;

import java.io.FileNotFoundException;

import org.solvelin.LibraryOptions;
import org.solvelin.NativeLoader;
import org.solvelin.osgvp.core.osg.Node;
import org.solvelin.osgvp.util.NativeDeps;
import org.solvelin.osgvp.viewer.OSGViewer;

public class StereoConfig {
	/**
	 * Native object address; zero means not yet created or already released.
	 */
	private long _cptr=0;
	/*****************************************************************/
	/* Native methods */	
	/*****************************************************************/
	private native long native_createStereoConfig(); 
	private native void native_updateCameras(long thisPtr, long viewerPtr);
	private native void native_setUseMyFusionDistance(long thisPtr, boolean value); 
	private native void native_setMyFusionDistanceValueInc(long thisPtr,float inc); 

	private native long native_pipes2screens1texture(long thisPtr,long scenePtr,long viewerPtr,String flightmodePath); 

	private native void native_disposeStereoConfig(long thisPtr); 

	
	/*****************************************************************/
	/* Library loader */	
	/*****************************************************************/
	static {
		try {
			// register the library dependencies before loading the library
			NativeDeps.OSGVP_DEPENDENCIES.addDependency("osgvpcore",new LibraryOptions(true));
			// Now load the stereo config library
			NativeLoader.loadLibrary("jniosgvpstereoconfig",NativeDeps.OSGVP_DEPENDENCIES);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	 }
	/*****************************************************************/
	/* Common methods */
	/*****************************************************************/
	public StereoConfig() {
		this._cptr = this.native_createStereoConfig();
	}

	@Override
	protected void finalize() throws Throwable {
		// Calling dispose here is harmless after an explicit dispose, because the zero check skips
		// a second native release.
		this.dispose();
		super.finalize();
	}

	public void dispose() {
		if( this._cptr != 0 )
			 this.native_disposeStereoConfig(this._cptr);
		this._cptr=0;
	}
	
	/*****************************************************************/
	/* Specific methods */
	/*****************************************************************/
	public void setFusionDistanceValueInc(float inc) {
		// The handle is passed without a check, so after dispose the native call receives zero.
		this.native_setMyFusionDistanceValueInc(this._cptr,inc);
	}

	public void setUseMyFusionDistance(boolean value) {
		this.native_setUseMyFusionDistance(this._cptr,value);
	}
	
	public Node pipes2screens1texture(Node graph,OSGViewer viewer,String flightmodePath) {
		// getCPtr is called on both arguments, so neither may be null; the returned native pointer
		// is wrapped in a new Node.
		return new Node(this.native_pipes2screens1texture(this._cptr, graph.getCPtr(),viewer.getCPtr(), flightmodePath));
	}
	
	public void updateCameras(OSGViewer viewer) {
		this.native_updateCameras(this._cptr, viewer.getCPtr());
	}

}
