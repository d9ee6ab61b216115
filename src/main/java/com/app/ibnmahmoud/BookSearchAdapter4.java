/*
 * Lays out book cover URLs four to a row in a list and opens a book when a cover is tapped. The
 * constructor splits the parallel URL list and id array into four per-slot arrays indexed by row,
 * and gives the last, partly filled row null URLs and id -1 in its unused slots. getView reads
 * those arrays by row position, loads each cover through the shared ImageLoader instance with one
 * set of caching options, and stores the book id as a String tag on each ImageView. The four click
 * listeners read that tag back, ignore "-1", and send anything else as the "bookid" extra.
 */
package com.app.ibnmahmoud;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class BookSearchAdapter4 extends BaseAdapter {

	private Activity act;
	private LayoutInflater inflater = null;
	private DisplayImageOptions options;
	int[] bookid;
	ArrayList<String> imagebookname;
	Resources resources;
	/**
	 * Entry i of the four images arrays holds the URLs of the slots of row i in order, and the
	 * imageid arrays hold the matching ids; null and -1 mark a slot with no book.
	 */
	String images1[], images2[], images3[], images4[];;
	int imageid1[], imageid2[], imageid3[], imageid4[];
	/**
	 * Drawable shown in any slot whose URL is null.
	 */
	int resourceId = R.drawable.bookzero;

	public BookSearchAdapter4(Activity a, int[] bookid2, ArrayList<String> book) {
		act = a;
		bookid = bookid2;
		imagebookname = book;
		inflater = (LayoutInflater) act
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// These options are shared by every displayImage call; covers are cached in memory and on
		// disk, and RGB_565 halves the bytes per pixel compared with ARGB_8888.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_launcher) // default image
															// before load
															// images
				.showImageForEmptyUri(R.drawable.ic_launcher) // default image
																// when url is
																// wrong
				.showImageOnFail(R.drawable.ic_launcher) // default image when
															// error occures
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		// Precondition: bookid must have at least imagebookname.size() entries, since both are
		// indexed by q. An empty list takes this branch and builds zero-length arrays, so every
		// row comes out empty in getView.
		if (imagebookname.size() % 4 == 0) {
			images1 = new String[imagebookname.size() / 4];
			images2 = new String[imagebookname.size() / 4];
			images3 = new String[imagebookname.size() / 4];
			images4 = new String[imagebookname.size() / 4];
			imageid1 = new int[imagebookname.size() / 4];
			imageid2 = new int[imagebookname.size() / 4];
			imageid3 = new int[imagebookname.size() / 4];
			imageid4 = new int[imagebookname.size() / 4];

			// q is the flat index of the first book in row i and advances by four per row.
			int q = 0;
			for (int i = 0; i < images1.length; i++) {

				images1[i] = imagebookname.get(q);
				images2[i] = imagebookname.get(q + 1);
				images3[i] = imagebookname.get(q + 2);
				images4[i] = imagebookname.get(q + 3);

				imageid1[i] = bookid[q];
				imageid2[i] = bookid[q + 1];
				imageid3[i] = bookid[q + 2];
				imageid4[i] = bookid[q + 3];

				q += 4;
			}
		}

		else {
			// An extra last row holds the one to three leftover books; for example 10 URLs give 10
			// / 4 + 1 = 3 rows, the loop fills rows 0 and 1 from indexes 0 to 7, and the last row
			// takes the rest.
			images1 = new String[(imagebookname.size() / 4) + 1];
			images2 = new String[(imagebookname.size() / 4) + 1];
			images3 = new String[(imagebookname.size() / 4) + 1];
			images4 = new String[(imagebookname.size() / 4) + 1];
			imageid1 = new int[(imagebookname.size() / 4) + 1];
			imageid2 = new int[(imagebookname.size() / 4) + 1];
			imageid3 = new int[(imagebookname.size() / 4) + 1];
			imageid4 = new int[(imagebookname.size() / 4) + 1];

			if (imagebookname.size() % 4 == 1) {
				// Remainder 1: after the loop q equals 4 * (rows - 1), the index of the single
				// leftover book; for example 5 URLs give rows {0, 1, 2, 3} and {4, empty, empty,
				// empty}.
				int q = 0;
				for (int i = 0; i < images1.length - 1; i++) {

					images1[i] = imagebookname.get(q);
					images2[i] = imagebookname.get(q + 1);
					images3[i] = imagebookname.get(q + 2);
					images4[i] = imagebookname.get(q + 3);

					imageid1[i] = bookid[q];
					imageid2[i] = bookid[q + 1];
					imageid3[i] = bookid[q + 2];
					imageid4[i] = bookid[q + 3];
					q += 4;
				}

				images1[images1.length - 1] = imagebookname.get(q);
				images2[images1.length - 1] = null;
				images3[images1.length - 1] = null;
				images4[images1.length - 1] = null;

				imageid1[images1.length - 1] = bookid[q];
				imageid2[images1.length - 1] = -1;
				imageid3[images1.length - 1] = -1;
				imageid4[images1.length - 1] = -1;

			}

			else if (imagebookname.size() % 4 == 2) {
				// Remainder 2: the last row takes q and q + 1; with 10 URLs that is books 8 and 9,
				// and slots three and four are empty.
				int q = 0;
				for (int i = 0; i < images1.length - 1; i++) {

					images1[i] = imagebookname.get(q);
					images2[i] = imagebookname.get(q + 1);
					images3[i] = imagebookname.get(q + 2);
					images4[i] = imagebookname.get(q + 3);

					imageid1[i] = bookid[q];
					imageid2[i] = bookid[q + 1];
					imageid3[i] = bookid[q + 2];
					imageid4[i] = bookid[q + 3];
					q += 4;
				}

				images1[images1.length - 1] = imagebookname.get(q);
				images2[images1.length - 1] = imagebookname.get(q + 1);
				images3[images1.length - 1] = null;
				images4[images1.length - 1] = null;

				imageid1[images1.length - 1] = bookid[q];
				imageid2[images1.length - 1] = bookid[q + 1];
				imageid3[images1.length - 1] = -1;
				imageid4[images1.length - 1] = -1;
			}

			else if (imagebookname.size() % 4 == 3) {
				// Remainder 3: the last row takes q, q + 1 and q + 2, and only slot four is empty,
				// as with 7 URLs giving {0, 1, 2, 3} and {4, 5, 6, empty}.
				int q = 0;
				for (int i = 0; i < images1.length - 1; i++) {

					images1[i] = imagebookname.get(q);
					images2[i] = imagebookname.get(q + 1);
					images3[i] = imagebookname.get(q + 2);
					images4[i] = imagebookname.get(q + 3);

					imageid1[i] = bookid[q];
					imageid2[i] = bookid[q + 1];
					imageid3[i] = bookid[q + 2];
					imageid4[i] = bookid[q + 3];
					q += 4;
				}

				images1[images1.length - 1] = imagebookname.get(q);
				images2[images1.length - 1] = imagebookname.get(q + 1);
				images3[images1.length - 1] = imagebookname.get(q + 2);
				images4[images1.length - 1] = null;

				imageid1[images1.length - 1] = bookid[q];
				imageid2[images1.length - 1] = bookid[q + 1];
				imageid3[images1.length - 1] = bookid[q + 2];
				imageid4[images1.length - 1] = -1;
			}

		}

		resources = a.getApplicationContext().getResources();

	}

	/**
	 * Fewer than 9 ids always yield 20 rows. Rows at or past imageid1.length are shown empty by
	 * getView.
	 */
	public int getCount() {
		if (bookid.length < 9)
			return 20;
		// For example 12 ids give 12 / 4 + 2 = 5 rows while the constructor builds 3, so rows 3
		// and 4 are empty; 9 ids give 4 rows against 3 built.
		return (bookid.length / 4) + 2;
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		// The row position serves as the id because getItem exposes no item.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		View vi = convertView;
		ImageView image1, image2, image3, image4;

		// A recycled row view keeps its previous pictures and tags until the branches below
		// overwrite them.
		if (vi == null)
			vi = inflater.inflate(R.layout.book9, null);

		// The slot views are looked up again on every call rather than cached on the row.
		image1 = (ImageView) vi.findViewById(R.id.book1);
		image2 = (ImageView) vi.findViewById(R.id.book2);
		image3 = (ImageView) vi.findViewById(R.id.book3);
		image4 = (ImageView) vi.findViewById(R.id.book4);

		// Positions past the last built row are emptied in the else branch.
		if (position < imageid1.length) {

			if (images1[position] != null)
				ImageLoader.getInstance().displayImage(images1[position],
						image1, options);
			else
				image1.setImageResource(resourceId);

			if (images2[position] != null)
				ImageLoader.getInstance().displayImage(images2[position],
						image2, options);
			else
				image2.setImageResource(resourceId);

			if (images3[position] != null)
				ImageLoader.getInstance().displayImage(images3[position],
						image3, options);
			else
				image3.setImageResource(resourceId);

			if (images4[position] != null)
				ImageLoader.getInstance().displayImage(images4[position],
						image4, options);
			else
				image4.setImageResource(resourceId);

			// The tag holds the id as a String; both branches produce the same text "-1" for an
			// empty slot, which the listeners test for.
			if (imageid1[position] != -1)
				image1.setTag(imageid1[position] + "");
			else
				image1.setTag("-1");

			if (imageid2[position] != -1)
				image2.setTag(imageid2[position] + "");
			else
				image2.setTag("-1");

			if (imageid3[position] != -1)
				image3.setTag(imageid3[position] + "");
			else
				image3.setTag("-1");

			if (imageid4[position] != -1)
				image4.setTag(imageid4[position] + "");
			else
				image4.setTag("-1");

		} else {
			// Rows past the built ones are the shelf's empty rows.
			BookAdapter.emptySlots(R.drawable.bookzero, image1, image2, image3, image4);
		}

		// Listeners are replaced on every bind, so a recycled view never keeps one from an earlier
		// row, and each reads the clicked view's tag at click time rather than capturing the
		// position.
		image1.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {

				// Any tag other than "-1" is passed on as the "bookid" extra, as a String and not
				// an int.
				if (!arg0.getTag().toString().equals("-1")) {
					Intent i = new Intent(act, ViewPagerHazem.class);
					i.putExtra("bookid", arg0.getTag().toString());
					act.startActivity(i);
				}

			}
		});

		image2.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {

				if (!arg0.getTag().toString().equals("-1")) {
					Intent i = new Intent(act, ViewPagerHazem.class);
					i.putExtra("bookid", arg0.getTag().toString());
					act.startActivity(i);
				}

			}
		});
		image3.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {

				if (!arg0.getTag().toString().equals("-1")) {
					Intent i = new Intent(act, ViewPagerHazem.class);
					i.putExtra("bookid", arg0.getTag().toString());
					act.startActivity(i);
				}

			}
		});

		image4.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {

				// Same test as the other three slots: a "-1" tag starts nothing.
				if (!arg0.getTag().toString().equals("-1")) {
					Intent i = new Intent(act, ViewPagerHazem.class);
					i.putExtra("bookid", arg0.getTag().toString());
					act.startActivity(i);
				}

			}
		});

		return vi;
	}
}
