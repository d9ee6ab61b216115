/*
 * Shows the same numbered list as HazemAdapter but with list_row2 rows at text size 20. Each row's
 * text is parsed as HTML, so markup stored in data is rendered rather than shown as tags.
 */
package com.app.ibnmahmoud;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class HazemAdapter2 extends BaseAdapter {

	private Activity act;
	private ArrayList<String> data;
	private ArrayList<String> data1;
	private LayoutInflater inflater = null;

	public HazemAdapter2(Activity a, ArrayList<String> d, ArrayList<String> d1) {
		act = a;
		data = d;
		data1 = d1;
		inflater = (LayoutInflater) act.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return data.size();

	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View vi = convertView;

		if (convertView == null) {
			// A recycled view is reused as it is; text, typeface, size and icon are all reset
			// below on each call.
			vi = inflater.inflate(R.layout.list_row2, null);
		}

		TextView name = (TextView) vi.findViewById(R.id.textView100);
		ImageView img = (ImageView) vi.findViewById(R.id.imageView1000);

		// The number prefix is joined before parsing, so position 2 holding "<b>x</b>" renders "3-
		// " followed by a bold x.
		name.setText(Html.fromHtml((position + 1) + "- " + data.get(position)));
		Typeface font = Typeface.createFromAsset(act.getBaseContext().getAssets(), "font/Uthmana.otf");
		name.setTypeface(font);
		name.setTextSize(20);
		img.setImageResource(R.drawable.arrowright);

		return vi;
	}
}
