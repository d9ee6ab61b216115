/*
 * Binds three parallel lists handed in by the caller (volume ids, cover URLs and names) to rows of
 * list_row. getView reuses the recycled row when it is given one, then always overwrites both the
 * cover and the name, so nothing stale survives recycling. The cover is fetched through the shared
 * ImageLoader with display options built once in the constructor.
 */
package com.app.ibnmahmoud;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * The library as a list: one volume a row, its cover and its name. The rows take no click of
 * their own; Book1's item click maps the row position to the volume id.
 */
public class BookSearchAdapter1 extends BaseAdapter {

	/**
	 * Parallel lists: index i of each belongs to one volume. getCount reads only bookid, so the
	 * cover and name lists must be at least as long.
	 */
	private ArrayList<Integer> bookid;
	private ArrayList<String> bookcover;
	private ArrayList<String> bookname;
	private LayoutInflater inflater;
	private DisplayImageOptions options;

	public BookSearchAdapter1(Activity a, ArrayList<Integer> i, ArrayList<String> c,
			ArrayList<String> n) {
		bookid = i;
		bookcover = c;
		bookname = n;
		inflater = (LayoutInflater) a.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		// The launcher icon shows while a cover loads, for an empty URL and on failure. RGB_565
		// stores 2 bytes a pixel instead of 4.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_launcher)
				.showImageForEmptyUri(R.drawable.ic_launcher)
				.showImageOnFail(R.drawable.ic_launcher)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
	}

	public int getCount() {
		return bookid.size();
	}

	public Object getItem(int position) {
		return bookid.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		if (convertView == null) {
			vi = inflater.inflate(R.layout.list_row, null);
		}
		ImageView cover = (ImageView) vi.findViewById(R.id.imageView1000);
		TextView name = (TextView) vi.findViewById(R.id.textView100);
		ImageLoader.getInstance().displayImage(bookcover.get(position), cover, options);
		name.setText(bookname.get(position));
		return vi;
	}
}
