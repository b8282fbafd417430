/*
 * Declares an empty class with no fields or methods.
 */
package org.solvelin.osgvp.stereoconfig;

public class StereoConfigFile {
}
