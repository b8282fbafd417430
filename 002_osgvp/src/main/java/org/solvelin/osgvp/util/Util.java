package org.solvelin.osgvp.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Copies class path resources to files that native readers (osgDB) can open.
 */
public class Util {
	/**
	 * The file keeps the resource's extension, which osgDB uses to choose its reader.
	 */
	public static File extractFromURL(URL url) throws IOException {
		String path = url.getPath();
		// The suffix starts at the last dot: "/earth.tif" gives ".tif"; a path without a dot makes
		// substring throw.
		File file = File.createTempFile("osgvp", path.substring(path.lastIndexOf('.')));
		// The copy is removed when the JVM exits.
		file.deleteOnExit();
		try (InputStream in = url.openStream()) {
			Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		return file;
	}

	public static File extractResource(String name) throws FileNotFoundException {
		// The name is relative to Util's package unless it starts with "/".
		URL url = Util.class.getResource(name);
		if (url == null)
			throw new FileNotFoundException(name);
		try {
			return extractFromURL(url);
		} catch (IOException e) {
			// I/O failures are reported the same way as a missing resource.
			throw new FileNotFoundException(name + ": " + e.getMessage());
		}
	}
}
