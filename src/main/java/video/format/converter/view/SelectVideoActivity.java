/*
 * Loads the device's external video list on a background task and shows it in a grid through
 * VideoCursorAdapter, with thumbnails from the shared image loader. onCreate sets the layout and
 * ad, creates the wake lock, wires the views and initializes imgLoader before starting the task,
 * because onPostExecute passes imgLoader to the adapter. callVideo opens ViewVideo for a grid
 * position and closes this screen. The wake lock is held between onResume and onPause, and
 * onDestroy cancels the task, dismisses its dialog and clears both image caches.
 */
package video.format.converter.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.video.converter.util.ContentUtill;

import gp.video.converter.R;

import java.util.ArrayList;

import video.format.converter.adapter.VideoCursorAdapter;
import video.format.converter.model.VideoData;

public class SelectVideoActivity extends Activity {

	Cursor videocursor;
	GridView videogrid;
	ImageLoader imgLoader;
	final Uri MEDIA_EXTERNAL_CONTENT_URI = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
	final String _ID = BaseColumns._ID;
	final String MEDIA_DATA = MediaStore.MediaColumns.DATA;
	final String _NAME = MediaStore.MediaColumns.DISPLAY_NAME;
	Button btnBack;
	private AdView mAdView;
	/**
	 * Holds VideoData items filled by getVideoList on the worker thread; grid positions match
	 * these indices because the adapter receives this same list.
	 */
	ArrayList videoList = new ArrayList();
	private PowerManager pm;
	private WakeLock wl;
	private loadVideo task;

	@SuppressLint("NewApi")
	private boolean getVideoList() {
		boolean check = false;
		String[] projection = new String[] { "_data", BaseColumns._ID,
				_NAME, "duration" };
		// This local cursor hides the field of the same name, which is not assigned here.
		Cursor videocursor = managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
				projection, null, null, " _id DESC");
		int len = videocursor.getCount();
		if (len > 0) {
			videocursor.moveToFirst();
			for (int i = 0; i < len; i++) {

				// Builds the item URI by appending the value from ContentUtill.getLong to the
				// external video URI as a path segment.
				Uri videoURI = Uri.withAppendedPath(
						MEDIA_EXTERNAL_CONTENT_URI,
						ContentUtill.getLong(videocursor));
				String videoName = videocursor.getString(videocursor
						.getColumnIndexOrThrow(_NAME));
				String path = videocursor.getString(videocursor
						.getColumnIndex(MEDIA_DATA));
				String duration = ContentUtill.getTime(videocursor, "duration");
				VideoData vd = new VideoData(videoName, videoURI, path,
						duration);
				videoList.add(vd);
				videocursor.moveToNext();
			}
			check = true;
		} else {
			check = false;
		}

		return check;
	}

	private void initImageLoader() {
		// RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888, which halves thumbnail
		// memory.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory().cacheOnDisc()
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(400)).build();
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getApplicationContext())
				.memoryCache(new WeakMemoryCache())
				.defaultDisplayImageOptions(options).build();
		imgLoader = ImageLoader.getInstance();
		imgLoader.init(config);
	}

	@SuppressLint("NewApi")
	private class loadVideo extends AsyncTask<Object, Object, Boolean> {
		/**
		 * The dialog cannot be cancelled, so the screen stays blocked until onPostExecute
		 * or onDestroy dismisses it.
		 */
		ProgressDialog pd = null;

		@Override
		protected Boolean doInBackground(Object... arg0) {
			return getVideoList();
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// pd is always set by this point, because onPreExecute runs on the UI thread before
			// doInBackground starts.
			pd.dismiss();

			if (result) {
				VideoCursorAdapter adapter = new VideoCursorAdapter(
						SelectVideoActivity.this, videoList, imgLoader, 1);
				videogrid.setAdapter(adapter);
			}

		}

		@Override
		protected void onPreExecute() {

			pd = new ProgressDialog(SelectVideoActivity.this);
			pd.setMessage("Loading...");
			pd.setCancelable(false);
			pd.show();
		}

	}

	/**
	 * possition indexes videoList. finish runs before startActivity, so this screen does not stay
	 * behind ViewVideo.
	 */
	public void callVideo(int possition) {
		Intent intent = new Intent(this, ViewVideo.class);
		intent.putExtra("videofilename",
				((VideoData) videoList.get(possition)).videoPath);
		intent.putExtra("position", possition);
		intent.putExtra("isfrommain", false);
		finish();
		startActivity(intent);
	}

	public int dpToPx(int dp) {
		// Converts dp to pixels by scaling with the screen density and rounding; for example, 48
		// dp at density 1.5 gives round(72.0) = 72 px.
		return Math.round(dp
				* (getApplicationContext().getResources().getDisplayMetrics().density));
	}

	void findViewById() {
		videogrid = (GridView) findViewById(R.id.VideogridView);
		btnBack = (Button) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SelectVideoActivity.this.onBackPressed();
			}
		});

	}

	@Override
	public void onBackPressed() {
		finish();
		// CLEAR_TOP removes the activities above start_activity when it is already in the task, so
		// back returns to it directly.
		startActivity(new Intent(this, start_activity.class).addFlags(

		Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);
		mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// SCREEN_DIM_WAKE_LOCK keeps the screen on, possibly dimmed, while it is held.
		wl = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");
		findViewById();
		initImageLoader();
		task = new loadVideo();
		task.execute();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Passing false lets a running query finish, but onPostExecute is then skipped.
		task.cancel(false);
		task.pd.dismiss();
		if (imgLoader != null) {
			imgLoader.clearDiscCache();
			imgLoader.clearMemoryCache();
		}
	}

	@Override
	protected void onPause() {
		wl.release();
		super.onPause();
	}

	@Override
	protected void onResume() {
		wl.acquire();
		super.onResume();
	}
}
