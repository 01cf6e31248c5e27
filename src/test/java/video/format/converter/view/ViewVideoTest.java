/*
 * Runs real conversions through ViewVideo with AsyncTasks inline, calling an ffmpeg found on the
 * path to make a one-second source clip and to check that the output decodes. A real clip
 * converted to 3gp must land as VideoConverter/3gp-000-clip.3gp and open the list; a text file
 * named .mp4 must give a toast and keep the screen open.
 */
package video.format.converter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;

import gp.video.converter.R;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ViewVideoTest {

	File storage = Environment.getExternalStorageDirectory();

	@Before
	public void setUp() {
		// Inline execution makes doInBackground, and so the conversion, run during the item click.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	ViewVideo convertTo3gp(File source) {
		ViewVideo activity = Robolectric.buildActivity(ViewVideo.class,
				new Intent().putExtra("videofilename", source.getPath())).setup().get();
		ListView formats = activity.findViewById(R.id.formatList);
		// Position and id 4 pick the fifth entry of the formats array, which the target path below
		// expects to be 3gp.
		formats.performItemClick(null, 4, 4);
		// Draining the main looper delivers the posted onPostExecute.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	static int ffmpeg(String... args) throws Exception {
		// -nostdin keeps ffmpeg from reading the test's input and "-v error" limits output to
		// errors; inheritIO shows that output in the test log, and the exit code is returned.
		ProcessBuilder command = new ProcessBuilder("ffmpeg", "-nostdin", "-v", "error");
		command.command().addAll(Arrays.asList(args));
		return command.inheritIO().start().waitFor();
	}

	@Test
	public void convertsToTheChosenFormatAndOpensTheList() throws Exception {
		File source = new File(storage, "clip.mp4");
		// Two lavfi inputs, a 64x48 test pattern at 5 frames a second and a sine tone, each one
		// second long, are muxed into clip.mp4.
		assertEquals(0, ffmpeg("-f", "lavfi", "-i", "testsrc=d=1:s=64x48:r=5", "-f", "lavfi",
				"-i", "sine=d=1", source.getPath()));
		ViewVideo activity = convertTo3gp(source);

		File target = new File(storage, "VideoConverter/3gp-000-clip.3gp");
		// Decoding into the null muxer exits 0 only if the converted file can be read through.
		assertEquals(0, ffmpeg("-i", target.getPath(), "-f", "null", "-"));
		assertEquals(VideoListActivity.class.getName(), shadowOf(activity)
				.getNextStartedActivity().getComponent().getClassName());

		ListView formats = activity.findViewById(R.id.formatList);
		// Rows 0 and 1 must take their backgrounds from different resources.
		assertNotEquals(shadowOf(formats.getAdapter().getView(0, null, formats).getBackground())
				.getCreatedFromResId(), shadowOf(formats.getAdapter().getView(1, null, formats)
				.getBackground()).getCreatedFromResId());
	}

	@Test
	public void aSourceThatIsNoVideoGivesAMessage() throws Exception {
		File source = new File(storage, "notes.mp4");
		Files.writeString(source.toPath(), "not a video");
		ViewVideo activity = convertTo3gp(source);
		assertEquals("Conversion failed", ShadowToast.getTextOfLatestToast());
		// A failed conversion must start no screen and must not finish this one.
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(activity.isFinishing());
	}

}
