/*
 * Lists video files under external storage in path order, reversed for a DESC sort; unlike the
 * platform media store, it ignores the URI, selection and arguments, and insert, update and delete
 * change nothing.
 */
package mediastore;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import com.video.converter.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Stand-in for the phone's media store, which Robolectric lacks: registered as "media", it answers
 * with a row for each video file under external storage. Durations, which it can't measure, are 0.
 */
public class MediaStoreProvider extends ContentProvider {

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		MatrixCursor cursor = new MatrixCursor(projection);
		List<File> videos;
		try (Stream<Path> paths = Files.walk(Environment
				.getExternalStorageDirectory().toPath())) {
			videos = paths.map(Path::toFile).filter(MediaStoreProvider::isVideo)
					.sorted().collect(Collectors.toList());
		} catch (IOException e) {
			return cursor;
		}
		boolean descending = sortOrder != null && sortOrder.trim().endsWith("DESC");
		for (int i = 0; i < videos.size(); i++) {
			// The _id of each file is its place in path order, from 1.
			int id = descending ? videos.size() - i : i + 1;
			File file = videos.get(id - 1);
			cursor.newRow().add("_id", id).add("_data", file.getPath())
					.add("_display_name", file.getName()).add("duration", 0);
		}
		return cursor;
	}

	private static boolean isVideo(File file) {
		String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
				FileUtils.getExtension(file.getName()).replace(".", ""));
		return file.isFile() && type != null && type.startsWith("video/");
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		return 0;
	}

}
