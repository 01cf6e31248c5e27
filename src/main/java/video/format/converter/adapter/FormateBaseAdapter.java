/*
 * Feeds a list of format names to a list view as alternating-coloured rows. Views are recycled
 * through a ViewHolder tag, so each row is inflated only once and later just rebound.
 */
package video.format.converter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import gp.video.converter.R;

import java.util.ArrayList;

public class FormateBaseAdapter extends BaseAdapter {
	private final Context mContext;
	private LayoutInflater infalter;
	ArrayList formatList = new ArrayList();
	int selected;

	/**
	 * Copies the given entries into the adapter's own list, so later changes to the caller's list
	 * do not show here.
	 */
	public FormateBaseAdapter(Context context, ArrayList list, int selectpos) {
		mContext = context;
		infalter = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		formatList.addAll(list);
		selected = selectpos;

	}

	@Override
	public int getCount() {
		return formatList.size();
	}

	@Override
	public Object getItem(int position) {
		return formatList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// A new row is inflated and tagged with its holder. A recycled row reuses the holder
		// stored in its tag.
		if (convertView == null) {

			convertView = infalter.inflate(R.layout.custom_list_item,
					null);
			holder = new ViewHolder();

			holder.txtFormat = (TextView) convertView
					.findViewById(R.id.textFormat);

			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Runs on every bind, not only on inflate, because a recycled row may have shown the other
		// parity.
		if (position % 2 == 0)
			convertView.setBackgroundResource(R.drawable.popup_patti);
		else
			convertView.setBackgroundResource(R.drawable.popup_patti_1);

		// Each entry must be a CharSequence, or this cast throws ClassCastException.
		holder.txtFormat.setText((CharSequence) formatList.get(position));

		return convertView;
	}

	private class ViewHolder {
		TextView txtFormat;

	}

}
