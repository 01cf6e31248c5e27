/*
 * Shows video thumbnails and names in a grid for one of two host activities. The layout code
 * chooses the host: 1 is SelectVideoActivity and 2 is VideoListActivity. That code sets the cell
 * size from the host's dpToPx, and a row tap calls the host's callVideo with the row position.
 * Thumbnails load asynchronously through the shared ImageLoader from each VideoData's content URI.
 */
package video.format.converter.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;

import gp.video.converter.R;

import java.util.ArrayList;

import video.format.converter.model.VideoData;
import video.format.converter.view.SelectVideoActivity;
import video.format.converter.view.VideoListActivity;

public class VideoCursorAdapter extends BaseAdapter {

	private final Context mContext;

	private LayoutInflater infalter;


	ArrayList videoList = new ArrayList();
	ImageLoader imgLoader;
	/**
	 * Must match the activity type of the context. Any value other than 1 or 2 leaves width at 0
	 * and makes taps do nothing.
	 */
	int layout;
	int width;

	public VideoCursorAdapter(Context context, ArrayList vidlist,
			ImageLoader imgLoader, int layout) {
		mContext = context;
		this.imgLoader = imgLoader;
		this.layout = layout;
		infalter = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Holds its own copy, so removeItem does not change the activity's list.
		videoList.addAll(vidlist);

		if (layout == 1) {
			width = ((SelectVideoActivity) mContext).dpToPx(172);
		} else if (layout == 2) {
			width = ((VideoListActivity) mContext).dpToPx(172);
		}

	}

	@Override
	public int getCount() {
		return videoList.size();
	}

	@Override
	public Object getItem(int position) {
		return videoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {

			convertView = infalter.inflate(R.layout.select_video_row,
					null);
			holder = new ViewHolder();

			holder.ivVideoThumb = (ImageView) convertView
					.findViewById(R.id.image_preview);
			holder.tvVideoName = (TextView) convertView
					.findViewById(R.id.file_name);
			holder.rl_main = (RelativeLayout) convertView
					.findViewById(R.id.rl_main);
			// Makes the cell a width-by-width square. For 172 dp at density 2.0 that is 344 px. It
			// is set only when the row is inflated, because recycled rows keep their params.
			LinearLayout.LayoutParams pm = new LinearLayout.LayoutParams(
					width, width);
			holder.rl_main.setLayoutParams(pm);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Thumbnails are decoded with power-of-two down-sampling and cached in memory and on disk.
		// Each is then forced to a 150 by 150 bitmap whatever the cell size.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.color.trans).cacheInMemory(true)
				.cacheOnDisk(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.bitmapConfig(Bitmap.Config.ARGB_8888).delayBeforeLoading(100)
				.postProcessor(new BitmapProcessor() {
					@Override
					public Bitmap process(Bitmap bmp) {
						return Bitmap.createScaledBitmap(bmp, 150, 150, false);
					}
				}).displayer(new SimpleBitmapDisplayer()).build();

		imgLoader.displayImage(
				((VideoData) videoList.get(position)).VideoUri.toString(),
				holder.ivVideoThumb, options);

		// The listener is set again on every bind, so a recycled row reports its current position
		// instead of the one it was first built for.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (layout == 1) {
					((SelectVideoActivity) mContext).callVideo(position);
				} else if (layout == 2) {
					((VideoListActivity) mContext).callVideo(position);
				}

			}
		});

		holder.tvVideoName.setText(((VideoData) videoList.get(position)).videoName);

		return convertView;
	}

	/**
	 * Removes by index from the adapter's copy and redraws. An index out of range throws
	 * IndexOutOfBoundsException.
	 */
	public void removeItem(int pos) {
		this.videoList.remove(pos);
		this.notifyDataSetChanged();
	}

	private class ViewHolder {
		ImageView ivVideoThumb;
		TextView tvVideoName;
		RelativeLayout rl_main;
	}

}
