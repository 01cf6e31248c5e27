/*
 * Checks FileUtils under Robolectric: getExtension lowercases and keeps the dot, gives empty text
 * without one and null for null; getTargetFileName builds format-counter-name.format inside
 * VideoConverter.
 */
package com.video.converter.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Environment;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import video.format.converter.view.ViewVideo;

@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {

	@Test
	public void getExtensionKeepsItsThreeCases() {
		assertEquals(".mp4", FileUtils.getExtension("Clip.MP4"));
		assertEquals("", FileUtils.getExtension("Clip"));
		assertNull(FileUtils.getExtension(null));
	}

	@Test
	public void targetNamesCountOnlyThisFormatAndSource() throws Exception {
		File folder = new File(Environment.getExternalStorageDirectory(), "VideoConverter");
		// getTargetFileName takes the format from ViewVideo.outputformat, so it is set before the
		// first call.
		ViewVideo.outputformat = "avi";
		// The folder doesn't exist yet, so the counter starts at 000.
		assertEquals(new File(folder, "avi-000-clip.avi").getPath(),
				FileUtils.getTargetFileName("/sdcard/clip.mp4"));
		folder.mkdirs();
		new File(folder, "avi-000-clip.avi").createNewFile();
		// Only avi-000-clip.avi matches both format and source, so the next name is 001;
		// mp4-001-clip.mp4 and avi-001-other.avi don't raise the count.
		new File(folder, "mp4-001-clip.mp4").createNewFile();
		new File(folder, "avi-001-other.avi").createNewFile();
		assertEquals(new File(folder, "avi-001-clip.avi").getPath(),
				FileUtils.getTargetFileName("/sdcard/clip.mp4"));
	}

}
