package com.Garbemex.zipDownloadingUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Extracts every entry of a zip archive under a folder, making the folders it needs and
 * overwriting files that are already there.
 */
public class UnzipUtil {

	private String zipFile,location;

	public UnzipUtil(String zipFile,String location)
	{
		this.zipFile = zipFile;
		this.location = location;
	}

	public void unzip() throws IOException
	{
		ZipInputStream input = new ZipInputStream(new FileInputStream(zipFile));
		try {
			byte data[] = new byte[8192];
			ZipEntry entry;
			while ((entry = input.getNextEntry()) != null) {
				File target = new File(location, entry.getName());
				if (entry.isDirectory()) {
					target.mkdirs();
					continue;
				}
				target.getParentFile().mkdirs();
				OutputStream output = new FileOutputStream(target);
				int count;
				while ((count = input.read(data)) != -1) {
					output.write(data, 0, count);
				}
				output.close();
			}
		} finally {
			input.close();
		}
	}
}
