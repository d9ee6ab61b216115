/*
 * Lays out book cover URLs three to a row in a list and opens a book when a cover is tapped. The
 * constructor splits the parallel URL list and id array into three per-slot arrays indexed by row,
 * and pads the last row with null URLs and id -1. getView reads those arrays by row position,
 * loads each cover through the shared ImageLoader instance, and stores the book id as a String tag
 * on each ImageView. Each click listener reads that tag back, ignores "-1", and sends anything
 * else as the "bookid" extra.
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

public class BookSearchAdapter extends BaseAdapter {

	private Activity act;
	private LayoutInflater inflater = null;
	private DisplayImageOptions options;
	int[] bookid;
	ArrayList<String> imagebookname;
	Resources resources;
	/**
	 * Entry i of images1, images2 and images3 holds the URLs of the first, second and third slot
	 * of row i, and the imageid arrays hold the matching book ids; null and -1 mark a slot with no
	 * book.
	 */
	String images1[], images2[], images3[];;
	int imageid1[], imageid2[], imageid3[];
	/**
	 * Drawable shown in any slot whose URL is null.
	 */
	int resourceId = R.drawable.bookzero;

	public BookSearchAdapter(Activity a, int[] bookid2, ArrayList<String> book) {
		act = a;
		bookid = bookid2;
		imagebookname = book;
		inflater = (LayoutInflater) act
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// These options are shared by every displayImage call; covers are cached in memory and on
		// disk, and RGB_565 uses two bytes per pixel instead of the four of ARGB_8888.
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
		// read with the same index q. An empty list takes this branch and builds zero-length
		// arrays, so every row is drawn by getView's empty-row branch.
		if (imagebookname.size() % 3 == 0) {
			images1 = new String[imagebookname.size() / 3];
			images2 = new String[imagebookname.size() / 3];
			images3 = new String[imagebookname.size() / 3];
			imageid1 = new int[imagebookname.size() / 3];
			imageid2 = new int[imagebookname.size() / 3];
			imageid3 = new int[imagebookname.size() / 3];

			// q is the flat index of the first book in row i and advances by three per row.
			int q = 0;
			for (int i = 0; i < images1.length; i++) {

				images1[i] = imagebookname.get(q);
				images2[i] = imagebookname.get(q + 1);
				images3[i] = imagebookname.get(q + 2);

				imageid1[i] = bookid[q];
				imageid2[i] = bookid[q + 1];
				imageid3[i] = bookid[q + 2];

				q += 3;
			}
		}

		else {
			// One extra row holds the one or two leftover books; for example 7 URLs give 7 / 3 + 1
			// = 3 rows, the loop fills rows 0 and 1 from indexes 0 to 5, and row 2 gets index 6.
			images1 = new String[(imagebookname.size() / 3) + 1];
			images2 = new String[(imagebookname.size() / 3) + 1];
			images3 = new String[(imagebookname.size() / 3) + 1];
			imageid1 = new int[(imagebookname.size() / 3) + 1];
			imageid2 = new int[(imagebookname.size() / 3) + 1];
			imageid3 = new int[(imagebookname.size() / 3) + 1];

			if (imagebookname.size() % 3 == 1) {
				int q = 0;
				for (int i = 0; i < images1.length - 1; i++) {

					images1[i] = imagebookname.get(q);
					images2[i] = imagebookname.get(q + 1);
					images3[i] = imagebookname.get(q + 2);

					imageid1[i] = bookid[q];
					imageid2[i] = bookid[q + 1];
					imageid3[i] = bookid[q + 2];
					q += 3;
				}
				// After the loop q equals 3 * (rows - 1), the index of the single leftover book;
				// the two other slots get a null URL and id -1, so getView shows the placeholder
				// and a click does nothing.
				images1[images1.length - 1] = imagebookname.get(q);
				images2[images1.length - 1] = null;
				images3[images1.length - 1] = null;

				imageid1[images1.length - 1] = bookid[q];
				imageid2[images1.length - 1] = -1;
				imageid3[images1.length - 1] = -1;

			}

			else {
				// Remainder 2: for example 5 URLs give rows {0, 1, 2} and {3, 4, empty}.
				int q = 0;
				for (int i = 0; i < images1.length - 1; i++) {

					images1[i] = imagebookname.get(q);
					images2[i] = imagebookname.get(q + 1);
					images3[i] = imagebookname.get(q + 2);

					imageid1[i] = bookid[q];
					imageid2[i] = bookid[q + 1];
					imageid3[i] = bookid[q + 2];
					q += 3;
				}
				images1[images1.length - 1] = imagebookname.get(q);
				images2[images1.length - 1] = imagebookname.get(q + 1);
				images3[images1.length - 1] = null;

				imageid1[images1.length - 1] = bookid[q];
				imageid2[images1.length - 1] = bookid[q + 1];
				imageid3[images1.length - 1] = -1;
			}
		}

		resources = a.getApplicationContext().getResources();

	}

	/**
	 * Fewer than 9 ids always yield 20 rows. Otherwise, for example, 12 ids give 12 / 3 + 2 = 6
	 * rows. Rows at or past imageid1.length are shown empty by getView.
	 */
	public int getCount() {
		if (bookid.length < 9)
			return 20;
		return (bookid.length / 3) + 2;
	}

	public Object getItem(int position) {
		return null;
	}

	/**
	 * The row position serves as the id because getItem exposes no item.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		View vi = convertView;
		ImageView image1, image2, image3;

		// A recycled row view keeps its old pictures and tags until they are overwritten below,
		// also on the empty rows.
		if (vi == null)
			vi = inflater.inflate(R.layout.book, null);

		// The slot views are looked up again on every call rather than cached on the row.
		image1 = (ImageView) vi.findViewById(R.id.imageView1book2);
		image2 = (ImageView) vi.findViewById(R.id.imageView1book);
		image3 = (ImageView) vi.findViewById(R.id.imageView1book1);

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

		} else {
			// Rows past the built ones are the shelf's empty rows.
			BookAdapter.emptySlots(R.drawable.bookzero, image1, image2, image3);
		}

		// Listeners are replaced on every bind, so a recycled view never keeps one from an earlier
		// row, and each reads the id from the clicked view's tag at click time rather than
		// capturing the position.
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

		return vi;
	}
}
