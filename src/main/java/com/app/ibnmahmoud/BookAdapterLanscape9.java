/*
 * Splits a flat list of cover image URLs into nine columns and shows them as list rows of nine
 * book images, each row inflated from the book9 layout. The constructor deals the covers out in
 * order: list index k goes to column k % 9 and row k / 9. getCount reports the length of the first
 * column, so a partly filled last row still counts as a row. getView loads each column's cover for
 * the row through the shared ImageLoader. It tags each image with the matching id from the
 * bookidindatabase arrays, or passes empty slots to BookAdapter.emptySlots. It then wires clicks
 * so a tagged image opens ViewPagerHazem with that tag as "bookid".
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

public class BookAdapterLanscape9 extends BaseAdapter {

	/**
	 * Used both to get the layout inflater and, from the click listeners, to start the book
	 * activity.
	 */
	private Activity act;
	ArrayList<Integer> allbookm;

	private LayoutInflater inflater = null;
	int[] bookid = { 1758, 1759, 1760, 1761, 1762, 1763, 1764 };

	/**
	 * Per-column book ids indexed by row position; along a column each row adds 9, and across a
	 * row the nine columns run consecutively, so row r of column c holds 1758 + 9r + (c - 1), e.g.
	 * row 1 of column 3 is 1769.
	 */
	int[] bookidindatabase1 = { 1758, 1767, 1776, 1785, 1794, 1803,
			1812 };
	int[] bookidindatabase2 = { 1759, 1768, 1777, 1786, 1795, 1804,
			1813 };
	int[] bookidindatabase3 = { 1760, 1769, 1778, 1787, 1796, 1805,
			1814 };
	int[] bookidindatabase4 = { 1761, 1770, 1779, 1788, 1797, 1806,
			1815 };
	int[] bookidindatabase5 = { 1762, 1771, 1780, 1789, 1798, 1807,
			1816 };
	int[] bookidindatabase6 = { 1763, 1772, 1781, 1790, 1799, 1808,
			1817 };
	int[] bookidindatabase7 = { 1764, 1773, 1782, 1791, 1800, 1809,
			1818 };
	int[] bookidindatabase8 = { 1765, 1774, 1783, 1792, 1801, 1810,
			1819 };
	int[] bookidindatabase9 = { 1766, 1775, 1784, 1793, 1802, 1811,
			1820 };

	/**
	 * Column lists filled by the constructor; column n receives list indices n-1, n-1+9, n-1+18
	 * and so on, so entry r of column n belongs to row r.
	 */
	ArrayList<String> bookcover1 = new ArrayList<String>();
	ArrayList<String> bookcover2 = new ArrayList<String>();
	ArrayList<String> bookcover3 = new ArrayList<String>();
	ArrayList<String> bookcover4 = new ArrayList<String>();
	ArrayList<String> bookcover5 = new ArrayList<String>();
	ArrayList<String> bookcover6 = new ArrayList<String>();
	ArrayList<String> bookcover7 = new ArrayList<String>();
	ArrayList<String> bookcover8 = new ArrayList<String>();
	ArrayList<String> bookcover9 = new ArrayList<String>();
	/**
	 * The caller's flat list, kept as passed; it is read only while the columns are being built.
	 */
	ArrayList<String> bookcover;

	private DisplayImageOptions options;

	/**
	 * Builds the nine column lists once from bookcoverr; the adapter never rebuilds them, so later
	 * changes to the caller's list are not reflected.
	 */
	public BookAdapterLanscape9(Activity a, ArrayList<Integer> allbookmm,
			ArrayList<String> bookcoverr) {

		act = a;
		allbookm = allbookmm;
		bookcover = bookcoverr;
		inflater = (LayoutInflater) act
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Every loading, missing-URI and failed image shows the launcher icon; covers are cached
		// in memory and on disk, and RGB_565 decodes at two bytes per pixel with no alpha channel.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_launcher)
				.showImageForEmptyUri(R.drawable.ic_launcher)
				.showImageOnFail(R.drawable.ic_launcher).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		// Each of the nine branches handles one remainder r of size % 9: the loop fills size / 9
		// complete rows, then the first r columns each get one more cover. Example with 20 covers:
		// 20 % 9 is 2, the loop runs twice (q = 0, then 9) leaving q = 18, so bookcover1 gets
		// index 18 and bookcover2 gets index 19. An empty list takes this first branch, the loop
		// runs zero times, and every column stays empty.
		if (bookcover.size() % 9 == 0) {
			int q = 0;
			// Integer division counts only complete rows of nine; the leftovers are added after
			// the loop.
			for (int i = 0; i < bookcover.size() / 9; i++) {

				bookcover1.add((bookcover.get(q)));
				bookcover2.add((bookcover.get(q + 1)));
				bookcover3.add((bookcover.get(q + 2)));
				bookcover4.add((bookcover.get(q + 3)));
				bookcover5.add((bookcover.get(q + 4)));
				bookcover6.add((bookcover.get(q + 5)));
				bookcover7.add((bookcover.get(q + 6)));
				bookcover8.add((bookcover.get(q + 7)));
				bookcover9.add((bookcover.get(q + 8)));
				// Steps q to the first index of the next row.
				q = q + 9;

			}

		} else if (bookcover.size() % 9 == 1) {
			int q = 0;
			for (int i = 0; i < bookcover.size() / 9; i++) {

				bookcover1.add((bookcover.get(q)));
				bookcover2.add((bookcover.get(q + 1)));
				bookcover3.add((bookcover.get(q + 2)));
				bookcover4.add((bookcover.get(q + 3)));
				bookcover5.add((bookcover.get(q + 4)));
				bookcover6.add((bookcover.get(q + 5)));
				bookcover7.add((bookcover.get(q + 6)));
				bookcover8.add((bookcover.get(q + 7)));
				bookcover9.add((bookcover.get(q + 8)));
				q = q + 9;

			}

			// Remainder 1: the single leftover cover opens a new row in column 1 only.
			bookcover1.add((bookcover.get(q)));

		} else if (bookcover.size() % 9 == 2) {
			int q = 0;
			for (int i = 0; i < bookcover.size() / 9; i++) {

				bookcover1.add((bookcover.get(q)));
				bookcover2.add((bookcover.get(q + 1)));
				bookcover3.add((bookcover.get(q + 2)));
				bookcover4.add((bookcover.get(q + 3)));
				bookcover5.add((bookcover.get(q + 4)));
				bookcover6.add((bookcover.get(q + 5)));
				bookcover7.add((bookcover.get(q + 6)));
				bookcover8.add((bookcover.get(q + 7)));
				bookcover9.add((bookcover.get(q + 8)));
				q = q + 9;

			}

			// Remainder 2: leftovers fill columns 1 and 2 of the last row.
			bookcover1.add((bookcover.get(q)));
			bookcover2.add((bookcover.get(q + 1)));

		} else if (bookcover.size() % 9 == 3) {
			int q = 0;
			for (int i = 0; i < bookcover.size() / 9; i++) {

				bookcover1.add((bookcover.get(q)));
				bookcover2.add((bookcover.get(q + 1)));
				bookcover3.add((bookcover.get(q + 2)));
				bookcover4.add((bookcover.get(q + 3)));
				bookcover5.add((bookcover.get(q + 4)));
				bookcover6.add((bookcover.get(q + 5)));
				bookcover7.add((bookcover.get(q + 6)));
				bookcover8.add((bookcover.get(q + 7)));
				bookcover9.add((bookcover.get(q + 8)));
				q = q + 9;

			}

			// Leftovers always fill columns from the left, which keeps column 1 at least as long
			// as every other column.
			bookcover1.add((bookcover.get(q)));
			bookcover2.add((bookcover.get(q + 1)));
			bookcover3.add((bookcover.get(q + 2)));

		} else if (bookcover.size() % 9 == 4) {
			int q = 0;
			for (int i = 0; i < bookcover.size() / 9; i++) {

				bookcover1.add((bookcover.get(q)));
				bookcover2.add((bookcover.get(q + 1)));
				bookcover3.add((bookcover.get(q + 2)));
				bookcover4.add((bookcover.get(q + 3)));
				bookcover5.add((bookcover.get(q + 4)));
				bookcover6.add((bookcover.get(q + 5)));
				bookcover7.add((bookcover.get(q + 6)));
				bookcover8.add((bookcover.get(q + 7)));
				bookcover9.add((bookcover.get(q + 8)));
				q = q + 9;

			}

			// Remainder 4: columns 1 to 4 of the last row.
			bookcover1.add((bookcover.get(q)));
			bookcover2.add((bookcover.get(q + 1)));
			bookcover3.add((bookcover.get(q + 2)));
			bookcover4.add((bookcover.get(q + 3)));

		} else if (bookcover.size() % 9 == 5) {
			int q = 0;
			for (int i = 0; i < bookcover.size() / 9; i++) {

				bookcover1.add((bookcover.get(q)));
				bookcover2.add((bookcover.get(q + 1)));
				bookcover3.add((bookcover.get(q + 2)));
				bookcover4.add((bookcover.get(q + 3)));
				bookcover5.add((bookcover.get(q + 4)));
				bookcover6.add((bookcover.get(q + 5)));
				bookcover7.add((bookcover.get(q + 6)));
				bookcover8.add((bookcover.get(q + 7)));
				bookcover9.add((bookcover.get(q + 8)));
				q = q + 9;

			}

			// Remainder 5: columns 1 to 5 of the last row.
			bookcover1.add((bookcover.get(q)));
			bookcover2.add((bookcover.get(q + 1)));
			bookcover3.add((bookcover.get(q + 2)));
			bookcover4.add((bookcover.get(q + 3)));
			bookcover5.add((bookcover.get(q + 4)));
		} else if (bookcover.size() % 9 == 6) {
			int q = 0;
			for (int i = 0; i < bookcover.size() / 9; i++) {

				bookcover1.add((bookcover.get(q)));
				bookcover2.add((bookcover.get(q + 1)));
				bookcover3.add((bookcover.get(q + 2)));
				bookcover4.add((bookcover.get(q + 3)));
				bookcover5.add((bookcover.get(q + 4)));
				bookcover6.add((bookcover.get(q + 5)));
				bookcover7.add((bookcover.get(q + 6)));
				bookcover8.add((bookcover.get(q + 7)));
				bookcover9.add((bookcover.get(q + 8)));
				q = q + 9;

			}

			// Remainder 6: columns 1 to 6 of the last row.
			bookcover1.add((bookcover.get(q)));
			bookcover2.add((bookcover.get(q + 1)));
			bookcover3.add((bookcover.get(q + 2)));
			bookcover4.add((bookcover.get(q + 3)));
			bookcover5.add((bookcover.get(q + 4)));
			bookcover6.add((bookcover.get(q + 5)));

		} else if (bookcover.size() % 9 == 7) {
			int q = 0;
			for (int i = 0; i < bookcover.size() / 9; i++) {

				bookcover1.add((bookcover.get(q)));
				bookcover2.add((bookcover.get(q + 1)));
				bookcover3.add((bookcover.get(q + 2)));
				bookcover4.add((bookcover.get(q + 3)));
				bookcover5.add((bookcover.get(q + 4)));
				bookcover6.add((bookcover.get(q + 5)));
				bookcover7.add((bookcover.get(q + 6)));
				bookcover8.add((bookcover.get(q + 7)));
				bookcover9.add((bookcover.get(q + 8)));
				q = q + 9;

			}

			// Remainder 7: columns 1 to 7 of the last row.
			bookcover1.add((bookcover.get(q)));
			bookcover2.add((bookcover.get(q + 1)));
			bookcover3.add((bookcover.get(q + 2)));
			bookcover4.add((bookcover.get(q + 3)));
			bookcover5.add((bookcover.get(q + 4)));
			bookcover6.add((bookcover.get(q + 5)));
			bookcover7.add((bookcover.get(q + 6)));

		} else if (bookcover.size() % 9 == 8) {
			int q = 0;
			for (int i = 0; i < bookcover.size() / 9; i++) {

				bookcover1.add((bookcover.get(q)));
				bookcover2.add((bookcover.get(q + 1)));
				bookcover3.add((bookcover.get(q + 2)));
				bookcover4.add((bookcover.get(q + 3)));
				bookcover5.add((bookcover.get(q + 4)));
				bookcover6.add((bookcover.get(q + 5)));
				bookcover7.add((bookcover.get(q + 6)));
				bookcover8.add((bookcover.get(q + 7)));
				bookcover9.add((bookcover.get(q + 8)));
				q = q + 9;

			}

			// Remainder 8: columns 1 to 8; column 9 ends one row shorter.
			bookcover1.add((bookcover.get(q)));
			bookcover2.add((bookcover.get(q + 1)));
			bookcover3.add((bookcover.get(q + 2)));
			bookcover4.add((bookcover.get(q + 3)));
			bookcover5.add((bookcover.get(q + 4)));
			bookcover6.add((bookcover.get(q + 5)));
			bookcover7.add((bookcover.get(q + 6)));
			bookcover8.add((bookcover.get(q + 7)));

		}
	}

	/**
	 * Column 1 is the longest column, so this equals the row count, size / 9 rounded up; 20 covers
	 * give 3 rows and 0 covers give none.
	 */
	public int getCount() {
		return bookcover1.size();
	}

	/**
	 * Returns no item for any position, so callers cannot fetch row data through this method.
	 */
	public Object getItem(int position) {
		return null;
	}

	/**
	 * The row position doubles as its id.
	 */
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Fills one row: loads the row's covers, then tags each slot and sets its click listener.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		// Reuses a recycled row view when the list supplies one; otherwise inflates book9 with no
		// parent.
		if (convertView == null)
			vi = inflater.inflate(R.layout.book9, null);

		ImageView book1 = (ImageView) vi.findViewById(R.id.book1);
		ImageView book2 = (ImageView) vi.findViewById(R.id.book2);
		ImageView book3 = (ImageView) vi.findViewById(R.id.book3);
		ImageView book4 = (ImageView) vi.findViewById(R.id.book4);
		ImageView book5 = (ImageView) vi.findViewById(R.id.book5);
		ImageView book6 = (ImageView) vi.findViewById(R.id.book6);
		ImageView book7 = (ImageView) vi.findViewById(R.id.book7);
		ImageView book8 = (ImageView) vi.findViewById(R.id.book8);
		ImageView book9 = (ImageView) vi.findViewById(R.id.book9);

		// The size check is needed because shorter columns have no entry in the last row; null
		// entries are skipped without starting a load.
		if (position < bookcover1.size() && bookcover1.get(position) != null)
			ImageLoader.getInstance().displayImage(
					(bookcover1.get(position).toString()), book1, options);
		if (position < bookcover2.size() && bookcover2.get(position) != null)
			ImageLoader.getInstance().displayImage(
					(bookcover2.get(position).toString()), book2, options);
		if (position < bookcover3.size() && bookcover3.get(position) != null)
			ImageLoader.getInstance().displayImage(
					(bookcover3.get(position).toString()), book3, options);
		if (position < bookcover4.size() && bookcover4.get(position) != null)
			ImageLoader.getInstance().displayImage(
					(bookcover4.get(position).toString()), book4, options);
		if (position < bookcover5.size() && bookcover5.get(position) != null)
			ImageLoader.getInstance().displayImage(
					(bookcover5.get(position).toString()), book5, options);
		if (position < bookcover6.size() && bookcover6.get(position) != null)
			ImageLoader.getInstance().displayImage(
					(bookcover6.get(position).toString()), book6, options);
		if (position < bookcover7.size() && bookcover7.get(position) != null)
			ImageLoader.getInstance().displayImage(
					(bookcover7.get(position).toString()), book7, options);
		if (position < bookcover8.size() && bookcover8.get(position) != null)
			ImageLoader.getInstance().displayImage(
					(bookcover8.get(position).toString()), book8, options);
		if (position < bookcover9.size() && bookcover9.get(position) != null)
			ImageLoader.getInstance().displayImage(
					(bookcover9.get(position).toString()), book9, options);

		// A slot that has a cover gets the id from its column's array at this position, e.g.
		// position 2 of column 1 gets the tag "1776"; a slot past its column's end goes to
		// BookAdapter.emptySlots with 0.
		if (position < bookcover1.size())
			book1.setTag(String.valueOf(bookidindatabase1[position]));
		else
			BookAdapter.emptySlots(0, book1);
		if (position < bookcover2.size())
			book2.setTag(String.valueOf(bookidindatabase2[position]));
		else
			BookAdapter.emptySlots(0, book2);
		// The same pattern repeats for each column from here on: the column's own list sets the
		// bound and its own id array supplies the tag.
		if (position < bookcover3.size())
			book3.setTag(String.valueOf(bookidindatabase3[position]));
		else
			BookAdapter.emptySlots(0, book3);
		if (position < bookcover4.size())
			book4.setTag(String.valueOf(bookidindatabase4[position]));
		else
			BookAdapter.emptySlots(0, book4);
		if (position < bookcover5.size())
			book5.setTag(String.valueOf(bookidindatabase5[position]));
		else
			BookAdapter.emptySlots(0, book5);
		if (position < bookcover6.size())
			book6.setTag(String.valueOf(bookidindatabase6[position]));
		else
			BookAdapter.emptySlots(0, book6);
		if (position < bookcover7.size())
			book7.setTag(String.valueOf(bookidindatabase7[position]));
		else
			BookAdapter.emptySlots(0, book7);
		if (position < bookcover8.size())
			book8.setTag(String.valueOf(bookidindatabase8[position]));
		else
			BookAdapter.emptySlots(0, book8);
		if (position < bookcover9.size())
			book9.setTag(String.valueOf(bookidindatabase9[position]));
		else
			BookAdapter.emptySlots(0, book9);

		// The listeners are set again on every getView call and read the tag at click time, so a
		// recycled view always opens the book shown in its current row.
		book1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// A tag of "-1" means the slot has no book, so the click does nothing; any other
				// tag is sent as the string extra "bookid".
				if (!(v.getTag().toString().equals("-1"))){
					Intent intent = new Intent(act, ViewPagerHazem.class);
					intent.putExtra("bookid", v.getTag().toString());
					act.startActivity(intent);}
			}
		});
		// The remaining eight listeners repeat the first one for slots 2 to 9.
		book2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (!(v.getTag().toString().equals("-1"))){
					Intent intent = new Intent(act, ViewPagerHazem.class);
					intent.putExtra("bookid", v.getTag().toString());
					act.startActivity(intent);}
			}
		});
		book3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (!(v.getTag().toString().equals("-1"))){
					Intent intent = new Intent(act, ViewPagerHazem.class);
					intent.putExtra("bookid", v.getTag().toString());
					act.startActivity(intent);}
			}
		});
		book4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (!(v.getTag().toString().equals("-1"))){
					Intent intent = new Intent(act, ViewPagerHazem.class);
					intent.putExtra("bookid", v.getTag().toString());
					act.startActivity(intent);}
			}
		});
		book5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (!(v.getTag().toString().equals("-1"))){
					Intent intent = new Intent(act, ViewPagerHazem.class);
					intent.putExtra("bookid", v.getTag().toString());
					act.startActivity(intent);}
			}
		});
		book6.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (!(v.getTag().toString().equals("-1"))){
					Intent intent = new Intent(act, ViewPagerHazem.class);
					intent.putExtra("bookid", v.getTag().toString());
					act.startActivity(intent);}
			}
		});
		book7.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (!(v.getTag().toString().equals("-1"))){
					Intent intent = new Intent(act, ViewPagerHazem.class);
					intent.putExtra("bookid", v.getTag().toString());
					act.startActivity(intent);}
			}
		});
		book8.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (!(v.getTag().toString().equals("-1"))){
					Intent intent = new Intent(act, ViewPagerHazem.class);
					intent.putExtra("bookid", v.getTag().toString());
					act.startActivity(intent);}
			}
		});
		book9.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (!(v.getTag().toString().equals("-1"))){
					Intent intent = new Intent(act, ViewPagerHazem.class);
					intent.putExtra("bookid", v.getTag().toString());
					act.startActivity(intent);}
			}
		});

		// Returns the reused or newly inflated row, now filled with this position's covers, tags
		// and listeners.
		return vi;
	}

}
