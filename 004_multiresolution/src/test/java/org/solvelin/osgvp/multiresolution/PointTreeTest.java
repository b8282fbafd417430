/*
 * Builds an octree from the same 1000 random points twice, once from a GeoPointArray3D and once
 * from a text file. It then reads the leaf sizes back from the written .osgt text. It also checks
 * the per-leaf limit, the level limit, and an unknown builder type.
 */
package org.solvelin.osgvp.multiresolution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.solvelin.osgvp.core.osg.Vec3;
import org.solvelin.osgvp.geometry.GeoPointArray3D;

public class PointTreeTest {
	/**
	 * The point count of each leaf in a written .osgt file.
	 */
	static List<Integer> leaves(File tree) throws Exception {
		// (?s) lets .*? cross line breaks. The lazy matches take, for each node named leaf, the
		// Count of the nearest following DrawArrays, so each leaf yields one number.
		Matcher m = Pattern.compile("(?s)Name \"leaf\".*?DrawArrays.*?Count (\\d+)")
				.matcher(new String(Files.readAllBytes(tree.toPath())));
		List<Integer> counts = new ArrayList<Integer>();
		while (m.find())
			counts.add(Integer.parseInt(m.group(1)));
		return counts;
	}

	@Test
	public void leavesHoldAllPointsWithinTheirLimit() throws Exception {
		// A fixed seed makes the 1000 points the same on every run.
		Random random = new Random(1);
		GeoPointArray3D points = new GeoPointArray3D();
		File input = File.createTempFile("points", ".txt");
		input.deleteOnExit();
		try (PrintWriter out = new PrintWriter(input)) {
			for (int i = 0; i < 1000; i++) {
				double x = random.nextDouble(), y = random.nextDouble(), z = random.nextDouble();
				points.addPoint(new Vec3(x, y, z));
				// One point per line, as three numbers separated by spaces, matching the points
				// added to the array.
				out.println(x + " " + y + " " + z);
			}
		}
		PointTreeBuilderOperator builder = new PointTreeBuilderOperator("octree");
		builder.setMaxPointsPerLeaf(50);
		File fromArray = File.createTempFile("array", ".osgt"), fromFile = File.createTempFile("file", ".osgt");
		fromArray.deleteOnExit();
		fromFile.deleteOnExit();
		builder.build(points, fromArray.getPath());
		builder.buildFromFile(input.getPath(), fromFile.getPath());
		for (File tree : new File[] { fromArray, fromFile }) {
			List<Integer> leaves = leaves(tree);
			// More than 8 leaves means the tree split deeper than one level, and a total of 1000
			// means no point was lost or counted twice.
			assertTrue(leaves.size() > 8);
			assertEquals(1000, leaves.stream().mapToInt(Integer::intValue).sum());
			for (int count : leaves)
				assertTrue(count <= 50);
		}
		builder.setMaxLevels(1);
		builder.build(points, fromArray.getPath());
		// With one level allowed there is no split, so a single leaf holds all 1000 points despite
		// the limit of 50.
		assertEquals(List.of(1000), leaves(fromArray));
	}

	@Test(expected = IllegalArgumentException.class)
	public void unknownBuilderTypeIsRefused() {
		new PointTreeBuilderOperator("kdtree");
	}
}
