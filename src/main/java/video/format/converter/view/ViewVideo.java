/*
 * Plays the video whose path arrives as the "videofilename" extra and lists the entries of the
 * formats array beside it. Tapping a format stores it in the static outputformat, makes the
 * VideoConverter folder and starts a convertVideo task. The task shows a progress dialog that
 * can't be cancelled, runs VideoEngine.convertvideo off the main thread with a target name from
 * FileUtils.getTargetFileName, then on 0 replaces this screen with VideoListActivity or else shows
 * a toast. onDestroy cancels a started task and closes its dialog.
 */
package video.format.converter.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;
import android.widget.VideoView;

import com.video.converter.util.FileUtils;
import com.video.converter.util.VideoEngine;

import gp.video.converter.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import video.format.converter.adapter.FormateBaseAdapter;

/**
 * Shows the chosen video and converts it to the format tapped in the list.
 */
public class ViewVideo extends Activity {

	/** The chosen format, which FileUtils.getTargetFileName reads. */
	public static String outputformat;
	String videoPath;
	convertVideo task;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_video);
		videoPath = getIntent().getStringExtra("videofilename");
		VideoView videoView = (VideoView) findViewById(R.id.videoView);
		videoView.setVideoPath(videoPath);
		videoView.start();
		ListView formatList = (ListView) findViewById(R.id.formatList);
		formatList.setAdapter(new FormateBaseAdapter(this, new ArrayList(Arrays
				.asList(getResources().getStringArray(R.array.formats))), 0));
		formatList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// This is set before execute() because FileUtils.getTargetFileName reads the
				// format from this static field, and doInBackground passes the same value on.
				outputformat = (String) parent.getItemAtPosition(position);
				// The target name points into this folder, so it must exist before conversion; if
				// it is already there, mkdirs simply returns false.
				new File(Environment.getExternalStorageDirectory(),
						"VideoConverter").mkdirs();
				task = new convertVideo();
				task.execute();
			}
		});
	}

	/**
	 * AsyncTask calls onPreExecute, doInBackground and onPostExecute in that order, so pd is
	 * already built when onPostExecute dismisses it.
	 */
	private class convertVideo extends AsyncTask<Object, Object, Integer> {
		ProgressDialog pd = null;

		@Override
		protected Integer doInBackground(Object... arg0) {
			return new VideoEngine().convertvideo(videoPath,
					FileUtils.getTargetFileName(videoPath), outputformat,
					"ultrafast");
		}

		@Override
		protected void onPostExecute(Integer result) {
			pd.dismiss();
			// Zero counts as success; any other code keeps this screen open with a toast, as the
			// test with a text file named .mp4 expects.
			if (result == 0) {
				// Finishing first means Back from the list doesn't return to this screen.
				finish();
				startActivity(new Intent(ViewVideo.this, VideoListActivity.class));
			} else {
				Toast.makeText(ViewVideo.this, "Conversion failed",
						Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		protected void onPreExecute() {
			pd = new ProgressDialog(ViewVideo.this);
			pd.setMessage("Converting...");
			pd.setCancelable(false);
			pd.show();
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// task stays null until a format is tapped. cancel(false) lets a running conversion go on,
		// but AsyncTask then calls onCancelled instead of onPostExecute, so no new screen opens
		// after this one is gone.
		if (task != null) {
			task.cancel(false);
			task.pd.dismiss();
		}
	}

}
