package org.solvelin.osgvp.features;

import org.solvelin.osgvp.exceptions.node.NodeException;

/**
 * Every setter forwards straight to native code with the address from getCPtr() at call time. No
 * value is stored on the Java side, so nothing here can be read back.
 */
public class Text extends Feature {
	/**
	 * Align text axis to various geometry surfaces
	 * 
	 */
	public static class AxisAlignment {
		/**
		 * Align text to X-Y plane
		 * 
		 */
		public static int XY_PLANE = 0;

		/**
		 * Align text to reversed X-Y plane
		 * 
		 */
		public static int REVERSED_XY_PLANE = 1;

		/**
		 * Align text to X-Z plane
		 * 
		 */
		public static int XZ_PLANE = 2;

		/**
		 * Align text to reversed X-Z plane
		 * 
		 */
		public static int REVERSED_XZ_PLANE = 3;

		/**
		 * Align text to Y-Z plane
		 * 
		 */
		public static int YZ_PLANE = 4;

		/**
		 * Align text to reversed Y-Z plane
		 * 
		 */
		public static int REVERSED_YZ_PLANE = 5;

		/**
		 * Align text to screen
		 * 
		 */
		public static int SCREEN = 6;

	}

	/**
	 * Passed to setLayout as it is, with no check on this side.
	 */
	public static class Layout {
		public static int LEFT_TO_RIGHT = 0;
		public static int RIGHT_TO_LEFT = 1;
		public static int VERTICAL = 2;
	}

	/**
	 * These values reach native_setAlignment unchanged, with no range check on this side, so any
	 * int the native side does not accept goes through as it is.
	 */
	public static class AlignmentType {
		public static int LEFT_TOP = 0;
		public static int LEFT_CENTER = 1;
		public static int LEFT_BOTTOM = 2;
		public static int CENTER_TOP = 3;
		public static int CENTER_CENTER = 4;
		public static int CENTER_BOTTOM = 5;
		public static int RIGHT_TOP = 6;
		public static int RIGHT_CENTER = 7;
		public static int RIGHT_BOTTOM = 8;
		public static int LEFT_BASE_LINE = 9;
		public static int CENTER_BASE_LINE = 10;
		public static int RIGHT_BASE_LINE = 11;
		public static int LEFT_BOTTOM_BASE_LINE = 12;
		public static int CENTER_BOTTOM_BASE_LINE = 13;
		public static int RIGHT_BOTTOM_BASE_LINE = 14;
		/**
		 * Set when the class is initialized, so it holds 9. Because these fields are not final,
		 * assigning LEFT_BASE_LINE later does not change BASE_LINE.
		 */
		public static int BASE_LINE = LEFT_BASE_LINE;
	}

	public static class BackdropType {
		/**
		 * A shadow will be created
		 * 
		 */
		public static int DROP_SHADOW_BOTTOM_RIGHT = 0;

		/**
		 * A shadow will be created
		 * 
		 */
		public static int DROP_SHADOW_CENTER_RIGHT = 1;

		/**
		 * A shadow will be created
		 * 
		 */
		public static int DROP_SHADOW_TOP_RIGHT = 2;

		/**
		 * A shadow will be created
		 * 
		 */
		public static int DROP_SHADOW_BOTTOM_CENTER = 3;

		/**
		 * A shadow will be created
		 * 
		 */
		public static int DROP_SHADOW_TOP_CENTER = 4;

		/**
		 * A shadow will be created
		 * 
		 */
		public static int DROP_SHADOW_BOTTOM_LEFT = 5;

		/**
		 * A shadow will be created
		 * 
		 */
		public static int DROP_SHADOW_CENTER_LEFT = 6;

		/**
		 * A shadow will be created
		 * 
		 */
		public static int DROP_SHADOW_TOP_LEFT = 7;

		/**
		 * An outline will be created
		 * 
		 */
		public static int OUTLINE = 8;

		/**
		 * No backdrop will be created
		 * 
		 */
		public static int NONE = 9;
	}

	/**
	 * Passed to setCharacterSizeMode as it is, with no check on this side.
	 */
	public static class CharacterSizeMode {
		/**
		 * Heights are measured in object coordinates
		 * 
		 */
		public static int OBJECT_COORDS = 0;

		/**
		 * Heights are measured in screen coordinates
		 * 
		 */
		public static int SCREEN_COORDS = 1;

		/**
		 * Heights are measured in object coordinates, with the maximum
		 * screen size capped by the font height
		 * 
		 */
		public static int OBJECT_COORDS_WITH_MAXIMUM_SCREEN_SIZE_CAPPED_BY_FONT_HEIGHT = 2;
	}

	/**
	 * Static because it must run inside the super(...) call in the constructor below, before any
	 * Text instance exists; its returned address becomes this object's native pointer.
	 */
	private static native long native_createText();

	private native void native_setCharacterSize(long addr, float charSize);

	private native void native_setPosition(long addr, float posx, float posy,
			float posz);

	private native void native_setLayout(long addr, int layout);

	private native void native_setAlignment(long addr, int align);

	private native void native_setText(long addr, String text);

	private native void native_setFont(long addr, String font);

	private native void native_setCharacterSizeMode(long addr, int mode);

	private native void native_setMaximumWidth(long addr, float maximumWidth);

	private native void native_setMaximumHeight(long addr, float maximumHeight);

	private native void native_setAxisAlignment(long addr, int axis);

	private native void native_setAutoRotateToScreen(long addr,
			boolean autoRotateToScreen);

	private native void native_setBackdropType(long addr, int type);

	private native void native_setBackdropOffset(long addr, float horizontal,
			float vertical);

	private native void native_setBackdropColor(long addr, float c1, float c2,
			float c3, float c4);

	public Text() throws NodeException {
		super(native_createText());
	}

	/**
	 * Wraps a native object that already exists at the given address. Unlike the no-argument
	 * constructor, it creates no new one.
	 */
	public Text(long cptr) throws NodeException {
		super(cptr);
	}

	public void setCharacterSize(float size) {
		native_setCharacterSize(this.getCPtr(), size);
	}

	public void setPosition(float posx, float posy, float posz) {
		native_setPosition(this.getCPtr(), posx, posy, posz);
	}

	public void setLayout(int layout) {
		native_setLayout(this.getCPtr(), layout);
	}

	public void setAlignment(int alignment) {
		native_setAlignment(this.getCPtr(), alignment);
	}

	/**
	 * Null or empty strings are handed to native code as they are.
	 */
	public void setText(String text) {
		native_setText(this.getCPtr(), text);
	}

	public void setFont(String font) {
		native_setFont(this.getCPtr(), font);
	}

	public void setCharacterSizeMode(int mode) {
		native_setCharacterSizeMode(this.getCPtr(), mode);
	}

	public void setMaximumWidth(float maximumWidth) {
		native_setMaximumWidth(this.getCPtr(), maximumWidth);
	}

	public void setMaximumHeight(float maximumHeight) {
		native_setMaximumHeight(this.getCPtr(), maximumHeight);
	}

	public void setAxisAlignment(int axis) {
		native_setAxisAlignment(this.getCPtr(), axis);
	}

	public void setAutoRotateToScreen(boolean autoRotateToScreen) {
		native_setAutoRotateToScreen(this.getCPtr(), autoRotateToScreen);
	}

	public void setBackdropType(int type) {
		native_setBackdropType(this.getCPtr(), type);
	}

	public void setBackdropOffset(float horizontal, float vertical) {
		native_setBackdropOffset(this.getCPtr(), horizontal, vertical);
	}

	/**
	 * The four components reach native code in this order, with no clamping or validation.
	 */
	public void setBackdropColor(float c1, float c2, float c3, float c4) {
		native_setBackdropColor(this.getCPtr(), c1, c2, c3, c4);
	}
}
