/*
 * Wraps a native stereo configuration object behind a Java handle; the static block registers the
 * core dependency and loads the native library before any instance is created. The constructor
 * creates the native object, and every other method forwards its handle together with viewer or
 * node handles. dispose frees it once and zeroes the handle, so the later finalize call does
 * nothing.
 */
package org.solvelin.osgvp.stereoconfig;

import java.io.FileNotFoundException;

import org.solvelin.LibraryOptions;
import org.solvelin.NativeLoader;
import org.solvelin.osgvp.core.osg.Node;
import org.solvelin.osgvp.util.NativeDeps;
import org.solvelin.osgvp.viewer.OSGViewer;

public class StereoConfig {
	private long _cptr;

	static {
		// A missing library file is only printed here, so class loading still completes.
		try {
			NativeDeps.OSGVP_DEPENDENCIES.addDependency("osgvpcore", new LibraryOptions(true));

			NativeLoader.loadLibrary("josgvpstereoconfig", NativeDeps.OSGVP_DEPENDENCIES);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	public StereoConfig(){
		_cptr = native_createStereoConfig();
	}


    private native long native_createStereoConfig();
    private native void native_updateCameras(long stereoConfig, long viewer);
	private native void native_setUseMyFusionDistance(long stereoConfig, boolean useMyFusionDistance);
	private native void native_setMyFusionDistanceValueInc(long stereoConfig, float inc);
    private native long native_pipes2screens1texture(long stereoConfig, long graph, long viewer, String file);
    private native void native_disposeStereoConfig(long stereoConfig);

	@Override
	protected void finalize() throws Throwable {
		dispose();
		super.finalize();
	}

	public void dispose() {
		// Zero marks a freed or never-created handle, which keeps repeated dispose calls from
		// freeing twice.
		if (_cptr != 0)
			native_disposeStereoConfig(_cptr);
		_cptr = 0;
	}

    public void setFusionDistanceValueInc(float inc){
    	native_setMyFusionDistanceValueInc(_cptr,inc);
    }

	public void setUseMyFusionDistance(boolean value){
		native_setUseMyFusionDistance(_cptr,value);
	}

    public Node pipes2screens1texture(Node graph ,OSGViewer v,  String file){
    	// graph and v must be non-null, since their handles are read here; the returned native
    	// handle is wrapped in a new Node.
    	return new Node(native_pipes2screens1texture(_cptr,graph.getCPtr(),v.getCPtr(), file));
    }

    public void updateCameras(OSGViewer v){
    	native_updateCameras(_cptr,v.getCPtr());
    }
}
