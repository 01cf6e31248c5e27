/*
 * Launcher screen whose two buttons share one click listener, each opening another screen of the
 * app.
 */
package video.format.converter.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import gp.video.converter.R;

/**
 * The launcher screen: opens the video picker or the list of converted videos.
 */
public class start_activity extends Activity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start);
		findViewById(R.id.btnSelectVideo).setOnClickListener(this);
		findViewById(R.id.btnMyVideos).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only btnSelectVideo is checked, so any other clicked view, here btnMyVideos, opens the
		// list of converted videos.
		startActivity(new Intent(this,
				v.getId() == R.id.btnSelectVideo ? SelectVideoActivity.class
						: VideoListActivity.class));
	}

}
