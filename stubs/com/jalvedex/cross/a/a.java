// Stand-in for a class of the ad library, which is not in these sources; written from its callers.
package com.jalvedex.cross.a;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

/** The file cache: a server path's bytes are kept under the same path in the temporary folder. */
public class a {
	private static final a CACHE = new a(new File(System.getProperty("java.io.tmpdir"), "cross"));
	private final File root;

	private a(File root) {
		this.root = root;
	}

	public static a a() {
		return CACHE;
	}

	/** The file to write the path's bytes to; its folders are made. */
	public String a(String path) {
		File file = new File(root, path);
		file.getParentFile().mkdirs();
		return file.getPath();
	}

	public byte[] b(String path) {
		try {
			return Files.readAllBytes(new File(root, path).toPath());
		} catch (IOException ex) {
			throw new UncheckedIOException(ex);
		}
	}

	public boolean c(String path) {
		return new File(root, path).isFile();
	}
}
