package video.format.converter.model;

import android.net.Uri;

/**
 * One video of a grid: its name, URI, path on storage and duration.
 */
public class VideoData {
	public String videoName;
	public Uri VideoUri;
	public String videoPath;
	public String duration;

	public VideoData(String videoName, Uri videoUri, String videoPath,
			String duration) {
		this.videoName = videoName;
		this.VideoUri = videoUri;
		this.videoPath = videoPath;
		this.duration = duration;
	}

}
