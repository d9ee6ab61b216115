/*
 * Binds search results to list rows, showing each title rendered as HTML and its page number in
 * red. It reads the caller's title and page lists directly, so changes to them show after
 * notifyDataSetChanged.
 */
package com.app.ibnmahmoud;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class SearchInBookAdapter extends BaseAdapter {
	private Activity act;
	private LayoutInflater inflater = null;
	private ArrayList<String> pagenumber;
	private ArrayList<String> title;

	public SearchInBookAdapter(Activity act, ArrayList<String> title,
			ArrayList<String> pagenumber) {
		setAct(act);
		this.title = title;
		this.pagenumber = pagenumber;
		inflater = (LayoutInflater) act
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return title.size();
	}

	@Override
	public Object getItem(int arg0) {
		return title.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// The row position doubles as the id.
		return arg0;
	}

	@Override
	public View getView(final int arg0, View arg1, ViewGroup arg2) {
		View vi = arg1;
		// Reuses the recycled row view when the list supplies one and inflates a new row
		// otherwise.
		if (arg1 == null)
			vi = inflater.inflate(R.layout.searchinbookitem, null);
		TextView text1 = (TextView) vi.findViewById(R.id.textView1);
		TextView text2 = (TextView) vi.findViewById(R.id.textView2);
		text1.setText(Html.fromHtml("" + title.get(arg0)));
		// The label and page number are joined into one string, and the text is set red on every
		// bind.
		text2.setText("صفحة " + pagenumber.get(arg0));
		text2.setTextColor(Color.RED);

		return vi;
	}

	public Activity getAct() {
		return act;
	}

	public void setAct(Activity act) {
		this.act = act;
	}
}
