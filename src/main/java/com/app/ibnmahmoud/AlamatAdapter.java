/*
 * Backs the bookmark list with one row per title. Each row shows the title parsed as HTML and,
 * below it in red, the page number from the parallel list at the same index. The row count comes
 * from the titles alone.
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

public class AlamatAdapter extends BaseAdapter {

	ArrayList<String> pagetitle;
	ArrayList<String> pagenum1;

	private Activity act;
	private LayoutInflater inflater = null;

	public AlamatAdapter(Activity act, ArrayList<String> pagenum1,
			ArrayList<String> pagetitle) {
		this.setAct(act);
		this.pagenum1 = pagenum1;
		this.pagetitle = pagetitle;
		inflater = (LayoutInflater) act
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// Only titles are counted. If pagenum1 is shorter, getView throws
		// IndexOutOfBoundsException for the extra rows.
		return pagetitle.size();
	}

	@Override
	public Object getItem(int position) {
		return pagetitle.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		// A recycled row from the ListView is reused, and a new one is inflated only when none is
		// offered.
		if (convertView == null)
			vi = inflater.inflate(R.layout.alamatitem, null);

		TextView title = (TextView) vi.findViewById(R.id.textView1);
		TextView pagenum = (TextView) vi.findViewById(R.id.textView2);
		
		// Titles may carry HTML markup, so they are parsed rather than shown as raw text.
		title.setText(Html.fromHtml(pagetitle.get(position)));
		// Shows an Arabic "page number" label with the number in parentheses on the next line,
		// e.g. 12 appears as (12).
		pagenum.setText("صفحة رقم\n ("+pagenum1.get(position)+")");
		pagenum.setTextColor(Color.RED);
		return vi;
	}

	public Activity getAct() {
		return act;
	}

	public void setAct(Activity act) {
		this.act = act;
	}

}
