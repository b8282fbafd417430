/*
 * Instantiates the example class named by the first argument through its no-argument constructor,
 * lets it build its scene from the remaining arguments, then shows its canvas in an 800 by 600
 * window whose closing ends the process.
 */
package org.solvelin.osgvp;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Arrays;

import org.solvelin.osgvp.features.AbstractFeatureExample;

/**
 * Starts an example: java org.solvelin.osgvp.RunExample CLASS [ARGS...]
 */
public class RunExample {
	public static void main(String[] args) throws Exception {
		AbstractFeatureExample example = (AbstractFeatureExample) Class.forName(args[0])
				.getDeclaredConstructor().newInstance();
		// A false result ends the process with status 1 before any window opens.
		if (!example.initExample(Arrays.copyOfRange(args, 1, args.length)))
			System.exit(1);
		Frame frame = new Frame(example.getName());
		frame.add(example.getCanvas3D());
		frame.setSize(800, 600);
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});
		frame.setVisible(true);
		// Focus lets key presses reach the canvas, which repaints on them.
		example.getCanvas3D().requestFocus();
	}
}
