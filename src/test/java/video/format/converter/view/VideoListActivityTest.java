/*
 * Checks VideoListActivity against real files in the VideoConverter folder: the files list by
 * name, Delete removes both file and tile, Play opens ViewVideo with the right path, and a missing
 * folder still gives an adapter with no items.
 */
package video.format.converter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.GridView;
import android.widget.TextView;

import gp.video.converter.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class VideoListActivityTest {

	/**
	 * Tapping a tile opens the Play/Delete dialog; item 0 is Play and item 1 is Delete.
	 */
	static void choose(GridView grid, int position, int item) {
		grid.getAdapter().getView(position, null, grid).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
	}

	@Test
	public void listsPlaysAndDeletesTheConvertedVideos() throws Exception {
		File folder = new File(Environment.getExternalStorageDirectory(), "VideoConverter");
		folder.mkdirs();
		File first = new File(folder, "avi-000-clip.avi");
		File second = new File(folder, "avi-001-clip.avi");
		first.createNewFile();
		second.createNewFile();
		VideoListActivity activity = Robolectric.setupActivity(VideoListActivity.class);
		GridView grid = activity.findViewById(R.id.VideogridView);
		assertEquals(2, grid.getAdapter().getCount());
		// Position 1 holds the 001 file because the activity sorts the listing, and File compares
		// by path.
		assertEquals("avi-001-clip.avi", ((TextView) grid.getAdapter()
				.getView(1, null, grid).findViewById(R.id.file_name)).getText().toString());

		// Deletes avi-000-clip.avi, which must leave storage and shrink the grid to one tile.
		choose(grid, 0, 1);
		assertFalse(first.exists());
		assertEquals(1, grid.getAdapter().getCount());

		// After the delete, position 0 is the former second file, so Play here proves the list and
		// the adapter shifted together.
		choose(grid, 0, 0);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(ViewVideo.class.getName(), intent.getComponent().getClassName());
		assertEquals(second.getPath(), intent.getStringExtra("videofilename"));
	}

	@Test
	public void noConvertedVideosLeaveTheGridEmpty() {
		// The folder is never made, so listFiles gives null and the activity still sets an adapter
		// with zero items.
		VideoListActivity activity = Robolectric.setupActivity(VideoListActivity.class);
		assertEquals(0, ((GridView) activity.findViewById(R.id.VideogridView))
				.getAdapter().getCount());
	}

}
