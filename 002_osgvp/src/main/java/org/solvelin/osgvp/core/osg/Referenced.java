package org.solvelin.osgvp.core.osg;

import java.io.FileNotFoundException;

import org.solvelin.NativeLoader;
import org.solvelin.osgvp.util.NativeDeps;

/**
 * Holds the address of a native osg::Referenced (0 for none). A wrapper takes one native
 * reference and drops it on dispose, so the native object outlives it.
 */
public class Referenced implements IReferenced {
	static {
		// A missing library is only printed; later native calls then throw UnsatisfiedLinkError.
		try {
			NativeLoader.loadLibrary("osgvpcore", NativeDeps.OSGVP_DEPENDENCIES);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 0 means no native object; every native call is guarded by it or receives it as given.
	 */
	protected long _cptr;

	private native void native_ref(long cptr);
	private native void native_unref(long cptr);
	private native int native_referenceCount(long cptr);

	public long getCPtr() {
		return _cptr;
	}

	public void setCPtr(long cptr) {
		_cptr = cptr;
	}

	public synchronized void ref() {
		// With address 0, ref and unref do nothing.
		if (_cptr != 0L)
			native_ref(_cptr);
	}

	public synchronized void unref() {
		if (_cptr != 0L)
			native_unref(_cptr);
	}

	public synchronized int referenceCount() {
		return _cptr == 0L ? 0 : native_referenceCount(_cptr);
	}

	public synchronized void dispose() {
		unref();
		// Cleared after the unref, so a second dispose or the finalizer does nothing.
		_cptr = 0L;
	}

	/**
	 * Wrappers are equal when they wrap the same native object.
	 */
	@Override
	public boolean equals(Object other) {
		// Two wrappers of address 0 are also equal.
		return other instanceof Referenced && ((Referenced) other)._cptr == _cptr;
	}

	@Override
	public int hashCode() {
		return Long.hashCode(_cptr);
	}

	@Override
	protected void finalize() throws Throwable {
		// Drops the reference at collection unless dispose already ran.
		dispose();
	}
}
