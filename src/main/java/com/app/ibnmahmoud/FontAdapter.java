/*
 * Lists font labels in list_row rows and marks the row whose position equals the shared
 * Global.posdfont. The mark is worked out again on every bind, so a change to Global.posdfont
 * shows only once the rows are bound again.
 */
package com.app.ibnmahmoud;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The readers' font list: one label a row, with row Global.posdfont (the selected font) marked.
 */
public class FontAdapter extends BaseAdapter {

	private ArrayList<String> data;
	private LayoutInflater inflater;

	public FontAdapter(Activity a, ArrayList<String> d) {
		data = d;
		inflater = (LayoutInflater) a.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return data.size();
	}

	public Object getItem(int position) {
		return data.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		if (convertView == null) {
			vi = inflater.inflate(R.layout.list_row, null);
		}
		TextView name = (TextView) vi.findViewById(R.id.textView100);
		ImageView mark = (ImageView) vi.findViewById(R.id.imageView1000);
		name.setText(data.get(position));
		// Both branches set the icon and the background because a recycled row may still carry the
		// previous selection. INVISIBLE keeps the icon's space, so the labels stay aligned.
		boolean selected = position == Global.posdfont;
		mark.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
		vi.setBackgroundColor(selected ? Color.rgb(159, 156, 156) : Color.TRANSPARENT);
		return vi;
	}
}
