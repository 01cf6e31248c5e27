package video.format.converter.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.GridView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.video.converter.util.FileUtils;

import gp.video.converter.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import video.format.converter.adapter.VideoCursorAdapter;
import video.format.converter.model.VideoData;

/**
 * Lists the converted videos in VideoConverter; a tap offers to play or delete one.
 */
public class VideoListActivity extends Activity {

	ImageLoader imgLoader;
	VideoCursorAdapter adapter;
	ArrayList videoList = new ArrayList();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);
		imgLoader = ImageLoader.getInstance();
		// This screen opens from the start screen, before SelectVideoActivity sets the loader up.
		if (!imgLoader.isInited()) {
			imgLoader.init(ImageLoaderConfiguration
					.createDefault(getApplicationContext()));
		}
		findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				VideoListActivity.this.onBackPressed();
			}
		});
		// A folder that isn't there yet lists as null.
		File[] files = new File(Environment.getExternalStorageDirectory(),
				"VideoConverter").listFiles();
		if (files != null) {
			Arrays.sort(files);
			for (File file : files) {
				videoList.add(new VideoData(file.getName(), FileUtils
						.getUri(file), file.getPath(), null));
			}
		}
		adapter = new VideoCursorAdapter(this, videoList, imgLoader, 2);
		((GridView) findViewById(R.id.VideogridView)).setAdapter(adapter);
	}

	/**
	 * Offers Play and Delete for the video at this position of videoList. Delete removes the row
	 * from videoList and from the adapter's own copy, so that both stay in step.
	 */
	public void callVideo(final int possition) {
		final VideoData vd = (VideoData) videoList.get(possition);
		new AlertDialog.Builder(this).setItems(
				new String[] { "Play", "Delete" },
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (which == 0) {
							Intent intent = new Intent(VideoListActivity.this,
									ViewVideo.class);
							intent.putExtra("videofilename", vd.videoPath);
							finish();
							startActivity(intent);
						} else {
							new File(vd.videoPath).delete();
							videoList.remove(possition);
							adapter.removeItem(possition);
						}
					}
				}).show();
	}

	public int dpToPx(int dp) {
		return Math.round(dp
				* (getApplicationContext().getResources().getDisplayMetrics().density));
	}

}
