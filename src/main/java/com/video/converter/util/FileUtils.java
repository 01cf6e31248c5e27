/*
 * Builds output file paths for conversions and small file helpers. getTargetFileName lists the
 * VideoConverter folder on external storage and picks the first free name of the form
 * format-NNN-basename.format. The format comes from the static ViewVideo.outputformat, which must
 * be set before the call.
 */
package com.video.converter.util;

import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.List;

import video.format.converter.view.ViewVideo;

public class FileUtils {

	/**
	 * Returns the text from the last dot onward, lower-cased, so "Clip.MP4" gives ".mp4". A name
	 * with no dot gives an empty string, and null gives null.
	 */
	public static String getExtension(String fileName) {
		String ext;

		if (fileName == null) {
			ext = null;
		} else {
			int dot = fileName.lastIndexOf(".");

			if (dot >= 0) {
				ext = fileName.substring(dot).toLowerCase();
			} else {
				// No extension.
				ext = "";
			}
		}

		return ext;
	}

	/**
	 * Counts up from 000 until it finds a name not already in the folder. For "/sdcard/a.avi" with
	 * format "mp4" it tries "mp4-000-a.mp4", then "mp4-001-a.mp4", and so on.
	 */
	public static String getTargetFileName(final String filePath) {

		File f = new File(filePath);
		f = f.getAbsoluteFile();
		final String fileName = f.getName();

		File file = new File(Environment.getExternalStorageDirectory()
				+ "/VideoConverter");
		file = file.getAbsoluteFile();
		String[] files = file.list(new FilenameFilter() {

			@Override
			public boolean accept(File dir, String name) {
				if (name != null
						&& name.startsWith(ViewVideo.outputformat + "-")
						&& name.endsWith(fileName.substring(0,
								fileName.lastIndexOf("."))
								+ "." + ViewVideo.outputformat)) {
					return true;
				}
				return false;
			}
		});
		int i = 0;
		List<String> fileList = null;
		// If list returns null because the folder is missing or unreadable, Arrays.asList throws.
		// The empty catch then leaves fileList null, so the first candidate is taken.
		try {
			fileList = Arrays.asList(files);
		} catch (Exception e) {

		}

		while (true) {
			final String tempFileName = ViewVideo.outputformat
					+ "-"
					+ String.format("%03d", i++)
					+ "-"
					+ filePath.substring(filePath.lastIndexOf("/") + 1,
							filePath.lastIndexOf("."))
					+ "." + ViewVideo.outputformat;
			if (fileList == null || !fileList.contains(tempFileName)) { // DOES NOT EXIST
				final File targetFile = new File(
						Environment.getExternalStorageDirectory()
								+ "/VideoConverter", tempFileName);
				return targetFile.getPath();
			}
		}

	}

	public static Uri getUri(File file) {
		return file != null ? Uri.fromFile(file) : null;
	}

}
