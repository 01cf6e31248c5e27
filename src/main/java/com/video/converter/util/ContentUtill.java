package com.video.converter.util;

import android.database.Cursor;
import android.provider.BaseColumns;

public class ContentUtill {

	/**
	 * Returns the row's _id as text, to append to a content URI.
	 */
	public static String getLong(Cursor cursor) {
		return String.valueOf(cursor.getLong(cursor
				.getColumnIndexOrThrow(BaseColumns._ID)));
	}

	/**
	 * Returns the column's milliseconds as "hh:mm:ss".
	 */
	public static String getTime(Cursor cursor, String column) {
		long ms = cursor.getLong(cursor.getColumnIndexOrThrow(column));
		return String.format("%02d:%02d:%02d", ms / 3600000, ms / 60000 % 60,
				ms / 1000 % 60);
	}

}
