/*
 * Loads the native ffmpegutils library when the class is first used, logging a load failure rather
 * than throwing. It also exposes the native convertvideo call.
 */
package com.video.converter.util;

import android.util.Log;

public class VideoEngine {

	static {
		try {
			System.loadLibrary("ffmpegutils");
		} catch (UnsatisfiedLinkError e) {
			Log.e("VideoEngine", "Can't load libffmpegutils", e);
		} catch (Exception e) {
		}
	}

	public static void main(String[] args) {
		
	}

	public native int convertvideo(String src, String dest, String format,
			String preset);

}
