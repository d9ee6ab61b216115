/*
 * Shows a flat list of book cover URLs in an Android list as rows of seven covers, and opens a
 * book when a cover is tapped. The constructor deals the covers into seven column lists. getView
 * reads the same row index from each column list to fill a seven-image row layout, loading the
 * images through Universal Image Loader with one shared set of display options. Each filled cell
 * is tagged with a book id from per-column id tables, and each cell's click listener reads that
 * tag to start ViewPagerHazem with it as the "bookid" extra.
 */
package com.app.ibnmahmoud;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Adapter positions are row indexes, not cover indexes: row r shows covers 7r to 7r + 6 of the
 * input list.
 */
public class BookAdapterLanscape7 extends BaseAdapter {

	private Activity act;
	private LayoutInflater inflater = null;
	ArrayList<Integer> allbookm;
	ArrayList<String> bookcover;
	int[] bookid = { 1758, 1759, 1760, 1761, 1762, 1763, 1764 };
	/**
	 * Per-column id tables: column k in row r holds 1758 + 7r + (k - 1), so the ids follow the
	 * same order as the covers list. For example, row 2 of column 3 is 1760 + 14 = 1774. Each
	 * table has nine entries, one per row, so the tables reach only rows 0 to 8, that is, covers 0
	 * to 62.
	 */
	int[] bookidindatabase1 = { 1758, 1765, 1772, 1779, 1786, 1793, 1800,
			1807, 1814 };
	int[] bookidindatabase2 = { 1759, 1766, 1773, 1780, 1787, 1794, 1801,
			1808, 1815 };
	int[] bookidindatabase3 = { 1760, 1767, 1774, 1781, 1788, 1795, 1802,
			1809, 1816 };
	int[] bookidindatabase4 = { 1761, 1768, 1775, 1782, 1789, 1796, 1803,
			1810, 1817 };
	int[] bookidindatabase5 = { 1762, 1769, 1776, 1783, 1790, 1797, 1804,
			1811, 1818 };
	int[] bookidindatabase6 = { 1763, 1770, 1777, 1784, 1791, 1798, 1805,
			1812, 1819 };
	int[] bookidindatabase7 = { 1764, 1771, 1778, 1785, 1792, 1799, 1806,
			1813, 1820 };

	/**
	 * Filled only by the constructor. Entry r of column list k is the cover at index 7r + k - 1 of
	 * the input list.
	 */
	ArrayList<String> bookcover1 = new ArrayList<String>();
	ArrayList<String> bookcover2 = new ArrayList<String>();
	ArrayList<String> bookcover3 = new ArrayList<String>();
	ArrayList<String> bookcover4 = new ArrayList<String>();
	ArrayList<String> bookcover5 = new ArrayList<String>();
	ArrayList<String> bookcover6 = new ArrayList<String>();
	ArrayList<String> bookcover7 = new ArrayList<String>();

	/**
	 * Built once and reused for every image load this adapter starts.
	 */
	private DisplayImageOptions options;

	/**
	 * bookcover must not be null, since its size is read right away; allbookm is only stored.
	 */
	public BookAdapterLanscape7(Activity act, ArrayList<Integer> allbookm,
			ArrayList<String> bookcover) {
		super();
		this.act = act;
		this.allbookm = allbookm;
		this.bookcover = bookcover;
		inflater = (LayoutInflater) act
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The launcher icon stands in while loading, for an empty URI and on failure. Bitmaps are
		// cached in memory and on disk, and RGB_565 keeps two bytes per pixel instead of four.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_launcher)
				.showImageForEmptyUri(R.drawable.ic_launcher)
				.showImageOnFail(R.drawable.ic_launcher).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		// Spread the covers row by row over seven columns; leftovers fill the first columns
		if (bookcover.size() % 7 == 0) {
			// With no remainder the loop alone fills every column. An empty list also lands here,
			// runs the loop zero times and leaves every column empty, so getCount returns 0.
			int q = 0;
			for (int i = 0; i < bookcover.size() / 7; i++) {
				this.bookcover1.add(bookcover.get(q));
				this.bookcover2.add(bookcover.get(q + 1));
				this.bookcover3.add(bookcover.get(q + 2));
				this.bookcover4.add(bookcover.get(q + 3));
				this.bookcover5.add(bookcover.get(q + 4));
				this.bookcover6.add(bookcover.get(q + 5));
				this.bookcover7.add(bookcover.get(q + 6));
				q = q + 7;
			}
		} else if (bookcover.size() % 7 == 1) {
			int q = 0;
			for (int i = 0; i < bookcover.size() / 7; i++) {
				this.bookcover1.add(bookcover.get(q));
				this.bookcover2.add(bookcover.get(q + 1));
				this.bookcover3.add(bookcover.get(q + 2));
				this.bookcover4.add(bookcover.get(q + 3));
				this.bookcover5.add(bookcover.get(q + 4));
				this.bookcover6.add(bookcover.get(q + 5));
				this.bookcover7.add(bookcover.get(q + 6));
				q = q + 7;
			}

			// After the loop q equals 7 * (size / 7), the index of the first leftover cover. For
			// example, 8 covers leave q at 7, so column 1 gets cover 7 and has two rows while the
			// other columns have one.
			this.bookcover1.add(bookcover.get(q));
		} else if (bookcover.size() % 7 == 2) {
			int q = 0;
			for (int i = 0; i < bookcover.size() / 7; i++) {
				this.bookcover1.add(bookcover.get(q));
				this.bookcover2.add(bookcover.get(q + 1));
				this.bookcover3.add(bookcover.get(q + 2));
				this.bookcover4.add(bookcover.get(q + 3));
				this.bookcover5.add(bookcover.get(q + 4));
				this.bookcover6.add(bookcover.get(q + 5));
				this.bookcover7.add(bookcover.get(q + 6));
				q = q + 7;
			}

			this.bookcover1.add(bookcover.get(q));
			this.bookcover2.add(bookcover.get(q + 1));

		} else if (bookcover.size() % 7 == 3) {
			int q = 0;
			for (int i = 0; i < bookcover.size() / 7; i++) {
				this.bookcover1.add(bookcover.get(q));
				this.bookcover2.add(bookcover.get(q + 1));
				this.bookcover3.add(bookcover.get(q + 2));
				this.bookcover4.add(bookcover.get(q + 3));
				this.bookcover5.add(bookcover.get(q + 4));
				this.bookcover6.add(bookcover.get(q + 5));
				this.bookcover7.add(bookcover.get(q + 6));
				q = q + 7;
			}

			// For 17 covers the loop runs twice and q ends at 14. Covers 14 to 16 go to columns 1
			// to 3, leaving columns 4 to 7 one entry shorter.
			this.bookcover1.add(bookcover.get(q));
			this.bookcover2.add(bookcover.get(q + 1));
			this.bookcover3.add(bookcover.get(q + 2));
		} else if (bookcover.size() % 7 == 4) {
			int q = 0;
			for (int i = 0; i < bookcover.size() / 7; i++) {
				this.bookcover1.add(bookcover.get(q));
				this.bookcover2.add(bookcover.get(q + 1));
				this.bookcover3.add(bookcover.get(q + 2));
				this.bookcover4.add(bookcover.get(q + 3));
				this.bookcover5.add(bookcover.get(q + 4));
				this.bookcover6.add(bookcover.get(q + 5));
				this.bookcover7.add(bookcover.get(q + 6));
				q = q + 7;
			}

			this.bookcover1.add(bookcover.get(q));
			this.bookcover2.add(bookcover.get(q + 1));
			this.bookcover3.add(bookcover.get(q + 2));
			this.bookcover4.add(bookcover.get(q + 3));
		} else if (bookcover.size() % 7 == 5) {
			int q = 0;
			for (int i = 0; i < bookcover.size() / 7; i++) {
				this.bookcover1.add(bookcover.get(q));
				this.bookcover2.add(bookcover.get(q + 1));
				this.bookcover3.add(bookcover.get(q + 2));
				this.bookcover4.add(bookcover.get(q + 3));
				this.bookcover5.add(bookcover.get(q + 4));
				this.bookcover6.add(bookcover.get(q + 5));
				this.bookcover7.add(bookcover.get(q + 6));
				q = q + 7;
			}

			this.bookcover1.add(bookcover.get(q));
			this.bookcover2.add(bookcover.get(q + 1));
			this.bookcover3.add(bookcover.get(q + 2));
			this.bookcover4.add(bookcover.get(q + 3));
			this.bookcover5.add(bookcover.get(q + 4));
		} else if (bookcover.size() % 7 == 6) {
			int q = 0;
			for (int i = 0; i < bookcover.size() / 7; i++) {
				this.bookcover1.add(bookcover.get(q));
				this.bookcover2.add(bookcover.get(q + 1));
				this.bookcover3.add(bookcover.get(q + 2));
				this.bookcover4.add(bookcover.get(q + 3));
				this.bookcover5.add(bookcover.get(q + 4));
				this.bookcover6.add(bookcover.get(q + 5));
				this.bookcover7.add(bookcover.get(q + 6));
				q = q + 7;
			}

			this.bookcover1.add(bookcover.get(q));
			this.bookcover2.add(bookcover.get(q + 1));
			this.bookcover3.add(bookcover.get(q + 2));
			this.bookcover4.add(bookcover.get(q + 3));
			this.bookcover5.add(bookcover.get(q + 4));
			this.bookcover6.add(bookcover.get(q + 5));
		}
	}

	/**
	 * Column 1 receives a leftover whenever there is one, so it is never shorter than any other
	 * column. Its size, ceil(n / 7), is therefore the row count: 17 covers give 3 rows.
	 */
	public int getCount() {
		return bookcover1.size();
	}

	public Object getItem(int position) {
		// No item object is exposed; callers get covers only through the views.
		return null;
	}

	public long getItemId(int position) {
		// The id is the row index itself.
		return position;
	}

	/**
	 * Fills one row of seven cells, loads each cover, tags each cell and sets its click listener.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		// A recycled row view is reused as is; a new one is inflated without a parent, so its own
		// layout parameters are not applied against the list.
		if (convertView == null)
			vi = inflater.inflate(R.layout.book9, null);

		ImageView img1 = (ImageView) vi.findViewById(R.id.book1);
		ImageView img2 = (ImageView) vi.findViewById(R.id.book2);
		ImageView img3 = (ImageView) vi.findViewById(R.id.book3);
		ImageView img4 = (ImageView) vi.findViewById(R.id.book4);
		ImageView img5 = (ImageView) vi.findViewById(R.id.book5);
		ImageView img6 = (ImageView) vi.findViewById(R.id.book6);
		ImageView img7 = (ImageView) vi.findViewById(R.id.book7);

		// The size check skips columns shorter than the current row. That happens only on the last
		// row when the cover count is not a multiple of seven. Null entries are also skipped, so
		// no load starts for them.
		if (position < bookcover1.size()) {
			if (bookcover1.get(position) != null) {
				ImageLoader.getInstance().displayImage(
						bookcover1.get(position).toString(), img1, options);
			}
		}
		if (position < bookcover2.size()) {
			if (bookcover2.get(position) != null) {
				ImageLoader.getInstance().displayImage(
						bookcover2.get(position).toString(), img2, options);
			}
		}

		if (position < bookcover3.size()) {
			if (bookcover3.get(position) != null) {
				ImageLoader.getInstance().displayImage(
						bookcover3.get(position).toString(), img3, options);
			}
		}
		if (position < bookcover4.size()) {
			if (bookcover4.get(position) != null) {
				ImageLoader.getInstance().displayImage(
						bookcover4.get(position).toString(), img4, options);
			}
		}
		if (position < bookcover5.size()) {
			if (bookcover5.get(position) != null) {
				ImageLoader.getInstance().displayImage(
						bookcover5.get(position).toString(), img5, options);
			}
		}
		if (position < bookcover6.size()) {
			if (bookcover6.get(position) != null) {
				ImageLoader.getInstance().displayImage(
						bookcover6.get(position).toString(), img6, options);
			}
		}
		if (position < bookcover7.size()) {
			if (bookcover7.get(position) != null) {
				ImageLoader.getInstance().displayImage(
						bookcover7.get(position).toString(), img7, options);
			}
		}

		// Tag each cell with its book id, or "-1" when the cell is empty
		if (position < bookcover1.size()) {
			// The id is stored as a String because the click listener compares it with "-1" and
			// passes it on as a string extra.
			img1.setTag(bookidindatabase1[position] + "");
		} else {
			BookAdapter.emptySlots(0, img1);
		}

		if (position < bookcover2.size()) {
			img2.setTag(bookidindatabase2[position] + "");
		} else {
			BookAdapter.emptySlots(0, img2);
		}
		if (position < bookcover3.size()) {
			img3.setTag(bookidindatabase3[position] + "");
		} else {
			BookAdapter.emptySlots(0, img3);
		}
		if (position < bookcover4.size()) {
			img4.setTag(bookidindatabase4[position] + "");
		} else {
			BookAdapter.emptySlots(0, img4);
		}
		if (position < bookcover5.size()) {
			img5.setTag(bookidindatabase5[position] + "");
		} else {
			BookAdapter.emptySlots(0, img5);
		}
		if (position < bookcover6.size()) {
			img6.setTag(bookidindatabase6[position] + "");
		} else {
			BookAdapter.emptySlots(0, img6);
		}
		if (position < bookcover7.size()) {
			img7.setTag(bookidindatabase7[position] + "");
		} else {
			BookAdapter.emptySlots(0, img7);
		}

		// The listener reads the tag when clicked rather than capturing position. A recycled row
		// view therefore opens whatever id the latest getView call tagged it with.
		img1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Tapping an empty cell does nothing, so no activity starts without a real id.
				if (!v.getTag().toString().equals("-1")) {
					Intent i = new Intent(act, ViewPagerHazem.class);
					// The target activity receives the id under the "bookid" key as a string, not
					// an int.
					i.putExtra("bookid", v.getTag().toString());
					act.startActivity(i);
				}
			}
		});
		// Same check and launch as the first cell, for the second column.
		img2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (!v.getTag().toString().equals("-1")) {
					Intent i = new Intent(act, ViewPagerHazem.class);
					i.putExtra("bookid", v.getTag().toString());
					act.startActivity(i);
				}
			}
		});

		img3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (!v.getTag().toString().equals("-1")) {
					Intent i = new Intent(act, ViewPagerHazem.class);
					i.putExtra("bookid", v.getTag().toString());
					act.startActivity(i);
				}
			}
		});

		img4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (!v.getTag().toString().equals("-1")) {
					Intent i = new Intent(act, ViewPagerHazem.class);
					i.putExtra("bookid", v.getTag().toString());
					act.startActivity(i);
				}
			}
		});

		img5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (!v.getTag().toString().equals("-1")) {
					Intent i = new Intent(act, ViewPagerHazem.class);
					i.putExtra("bookid", v.getTag().toString());
					act.startActivity(i);
				}
			}
		});
		// Each cell gets a fresh listener object on every getView call, replacing the one set for
		// the view's previous row.
		img6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (!v.getTag().toString().equals("-1")) {
					Intent i = new Intent(act, ViewPagerHazem.class);
					i.putExtra("bookid", v.getTag().toString());
					act.startActivity(i);
				}
			}
		});

		// The seventh cell follows the same rule; its tag comes from bookidindatabase7, whose row
		// 0 id is 1764.
		img7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (!v.getTag().toString().equals("-1")) {
					Intent i = new Intent(act, ViewPagerHazem.class);
					i.putExtra("bookid", v.getTag().toString());
					act.startActivity(i);
				}
			}
		});
		// The returned view is the recycled one when given, so every cell state above must be set
		// on each call.
		return vi;
	}
}
