/*
 * Drives the start screen and the video picker under Robolectric, with MediaStoreProvider
 * answering media queries from files made in external storage. The tests cover the two start
 * buttons, the grid's order and a chosen video, an empty grid, destroying the picker during
 * loading, and Back.
 */
package video.format.converter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import gp.video.converter.R;
import mediastore.MediaStoreProvider;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class SelectVideoActivityTest {

	@Before
	public void setUp() {
		// Registering under the "media" authority routes the picker's media queries to this
		// provider.
		Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
		// Running each AsyncTask body on the calling thread means setupActivity returns with the
		// grid already filled.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	static String started(Activity activity) {
		// getNextStartedActivity takes the intent off the queue, so calling it again after another
		// click gives the next started screen.
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void startScreenOpensThePickerAndTheConvertedVideos() {
		start_activity start = Robolectric.setupActivity(start_activity.class);
		start.findViewById(R.id.btnSelectVideo).performClick();
		assertEquals(SelectVideoActivity.class.getName(), started(start));
		start.findViewById(R.id.btnMyVideos).performClick();
		assertEquals(VideoListActivity.class.getName(), started(start));
	}

	@Test
	public void listsTheVideosNewestFirstAndOpensTheChosenOne() throws Exception {
		File storage = Environment.getExternalStorageDirectory();
		// b.avi must show first: with a sort order ending in DESC the provider returns the later
		// path first.
		new File(storage, "a.mp4").createNewFile();
		new File(storage, "b.avi").createNewFile();
		SelectVideoActivity activity = Robolectric
				.setupActivity(SelectVideoActivity.class);
		GridView grid = activity.findViewById(R.id.VideogridView);
		assertEquals(2, grid.getAdapter().getCount());
		assertEquals("b.avi", ((TextView) grid.getAdapter().getView(0, null, grid)
				.findViewById(R.id.file_name)).getText().toString());

		// Position 1 is a.mp4; choosing it must pass its path to ViewVideo and finish the picker.
		grid.getAdapter().getView(1, null, grid).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(ViewVideo.class.getName(), intent.getComponent().getClassName());
		assertEquals(new File(storage, "a.mp4").getPath(),
				intent.getStringExtra("videofilename"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void noVideosLeaveTheGridEmpty() {
		SelectVideoActivity activity = Robolectric
				.setupActivity(SelectVideoActivity.class);
		// With no videos the picker sets no adapter at all, unlike VideoListActivity, which sets
		// an empty one.
		assertNull(((GridView) activity.findViewById(R.id.VideogridView)).getAdapter());
	}

	@Test
	public void closingWhileLoadingDismissesTheDialogAndDropsTheList() throws Exception {
		new File(Environment.getExternalStorageDirectory(), "a.mp4").createNewFile();
		Runnable[] load = new Runnable[1];
		// This executor keeps the load instead of running it, so the activity can be destroyed
		// while its dialog still shows.
		ShadowPausedAsyncTask.overrideExecutor(task -> load[0] = task);
		SelectVideoActivity activity = Robolectric.buildActivity(SelectVideoActivity.class)
				.setup().destroy().get();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// Running the kept load after destroy and draining the main looper checks that a late
		// result sets no adapter.
		load[0].run();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(((GridView) activity.findViewById(R.id.VideogridView)).getAdapter());
	}

	@Test
	public void backReturnsToTheStartScreen() {
		SelectVideoActivity activity = Robolectric
				.setupActivity(SelectVideoActivity.class);
		activity.findViewById(R.id.btnBack).performClick();
		assertEquals(start_activity.class.getName(), started(activity));
		assertTrue(activity.isFinishing());
	}

}
