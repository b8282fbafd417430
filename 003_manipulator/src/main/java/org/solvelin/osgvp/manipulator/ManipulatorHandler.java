/*
 * Reference-counted wrapper for a native manipulator event handler. Each constructor stores a
 * native pointer and then takes one reference. setActive forwards the flag to the native side and
 * caches it, and getActive returns only that cached value. unref clears the pointer once the last
 * reference is released, which makes later ref and count calls no-ops.
 */
package org.solvelin.osgvp.manipulator;

import java.io.FileNotFoundException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.solvelin.NativeLoader;
import org.solvelin.osgvp.core.osg.IReferenced;
import org.solvelin.osgvp.core.osg.Referenced;
import org.solvelin.osgvp.util.EventHandler;
import org.solvelin.osgvp.util.NativeDeps;

/**
 * Class that loads and manages objects handled by Manipulator
 * and control whether the node is or not on edition mode.
 */
public class ManipulatorHandler extends Referenced implements EventHandler, IReferenced {

	static {
		try {
			// Loads the JNI library with whatever dependencies NativeDeps holds at this point; a
			// missing file is only printed.
			NativeLoader.loadLibrary("jniosgvpmanipulator", NativeDeps.OSGVP_DEPENDENCIES);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}

	protected native void native_ref(long cptr);
	protected native void native_unref(long cptr);
	protected native int native_referenceCount(long cptr);
	private native long native_setActive(long cptr, boolean active);
	private static native long native_createManipulatorHandler();

	private static final Logger logger = Logger.getLogger(ManipulatorHandler.class.getName());
	
	/**
	 * Starts false even when wrapping an existing pointer, since only setActive changes it.
	 */
	private boolean _editionEnabled = false;

	public ManipulatorHandler() {
		super();
		this.setCPtr(native_createManipulatorHandler());
		// ref() must follow setCPtr because ref() returns early while the pointer is still 0.
		ref();
	}
	
	public ManipulatorHandler(long cptr) {
		super();
		this.setCPtr(cptr);
		ref();
	}
	
	public void setActive(boolean active) {
		native_setActive(this.getCPtr(), active);
		_editionEnabled = active;
	}
	
	public boolean getActive() { return _editionEnabled; }

	public void handle() {}
	
	@Override
	protected void finalize() throws Throwable {
		logger.log(Level.FINEST, "Calling finalize: " + this.getClass().toString() + "[" + this + "]" + "RefCount:" + referenceCount());
		dispose();
	}

	public synchronized int referenceCount() {
		// A cleared pointer reports 0 without calling the native side.
		if (_cptr == 0L)
			return 0;
		return native_referenceCount(_cptr);
	}
	
	public synchronized void ref() {
		if (_cptr == 0L)
			return;
		native_ref(this.getCPtr());
	}

	public synchronized void unref() {
		// The count is read before releasing. If it was 1, the last reference is gone, so the
		// pointer is reset to 0.
		final int count = referenceCount();
		if (count == 0)
			return;
		if (_cptr == 0L)
			return;
		native_unref(_cptr);
		if (count == 1)
			_cptr = 0L;
	}

}
