package com.video.converter.util;

public class VideoEngine {

	static {
		try {
			System.loadLibrary("ffmpegutils");
		} catch (UnsatisfiedLinkError e) {
		} catch (Exception e) {
		}
	}

	public static void main(String[] args) {
		
	}

	public native int convertvideo(String src, String dest, String format,
			String preset);

}
