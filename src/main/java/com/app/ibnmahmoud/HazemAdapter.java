/*
 * Feeds a ListView with one numbered row per string in data, reusing a recycled row view when one
 * is offered and inflating list_row otherwise. Each row shows "n- text" with n counted from 1,
 * drawn in the Uthmana font with a right arrow icon. data1 is only stored and handed back through
 * its getter and setter.
 */
package com.app.ibnmahmoud;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class HazemAdapter extends BaseAdapter {

	private Activity act;
	private ArrayList<String> data;
	private ArrayList<String> data1;
	private LayoutInflater inflater = null;

	public HazemAdapter(Activity a, ArrayList<String> d, ArrayList<String> d1) {
		act = a;
		data = d;
		setData1(d1);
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
			vi = inflater.inflate(R.layout.list_row, null);
		}

		TextView name = (TextView) vi.findViewById(R.id.textView100);
		ImageView img = (ImageView) vi.findViewById(R.id.imageView1000);

		// Numbering is position + 1, so position 0 holding "abc" shows "1- abc".
		name.setText((position + 1) + "- " + data.get(position));

		// The typeface is created from assets again on every getView call.
		Typeface font = Typeface.createFromAsset(act.getBaseContext().getAssets(), "font/Uthmana.otf");
		name.setTypeface(font);
		img.setImageResource(R.drawable.arrowright);

		return vi;
	}

	public ArrayList<String> getData1() {
		return data1;
	}

	public void setData1(ArrayList<String> data1) {
		this.data1 = data1;
	}
}
