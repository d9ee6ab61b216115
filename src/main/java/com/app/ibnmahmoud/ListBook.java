/*
 * Shows the books stored in table mojalad of the local "books" database as covers in a ListView,
 * in one of three modes recorded in state: every book, books whose names contain the typed search
 * text, and books flagged ismofadala = 1. onCreate loads two in-memory copies of the table (ids,
 * names and covers for searching; ids and covers for the full list), wires the tabs, the search
 * field and the navigation icons, and builds the first list. Every mode switch and every
 * configuration change picks one of several adapter classes from screenWidthDp / 105 and attaches
 * a fresh instance. Full-list adapters take allbookm and bookcover, and the ListView is then
 * resized to the height of all its rows. Search and favourites adapters share the int array bookid
 * with a cover list at the same indices.
 */
package com.app.ibnmahmoud;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

public class ListBook extends Activity {
	ImageView imageView1;
	ListView listView1;
	
	EditText editTextsearch;
	ImageView imagesearch1;
	ImageView imageViewclose;
	
	RelativeLayout mofadla;
	TextView mofadlala;
	RelativeLayout maktaba;
	TextView maktabaa;
	
	/**
	 * One field per width bucket for the search and favourites adapters; only the adapter matching
	 * the current bucket is rebuilt and attached, and the others keep whatever they last held.
	 */
	BookSearchAdapter adapter1;
	BookSearchAdapter4 adaptersearch4;
	BookSearchAdapter5 adaptersearch5;
	BookSearchAdapter6 adaptersearch6;
	BookSearchAdapter7 adaptersearch7;
	BookSearchAdapter8 adaptersearch8;
	BookSearchAdapter9 adaptersearch9;
	/**
	 * Ids shown by the search and favourites adapters, written by the text watcher (from
	 * allbookid1) and by getAllBookMofadal, and always index-aligned with the cover list passed
	 * beside it.
	 */
	int [] bookid;
	SQLiteDatabase db1;
	
	/**
	 * Full-list adapters all take allbookm and bookcover; BookAdapter serves bucket 3 and below,
	 * BookAdapterLanscape bucket 5, and each other suffix the bucket of the same number, with 9
	 * covering 9 and above.
	 */
	BookAdapter adapter3;
	BookAdapterLanscape4 adapter4;
	BookAdapterLanscape adapter5;
	BookAdapterLanscape6 adapter6;
	BookAdapterLanscape7 adapter7;
	BookAdapterLanscape8 adapter8;
	BookAdapterLanscape9 adapter9;
	
	// 1 = all books, 2 = search results, 3 = favourite books
	int state = -1;
	boolean changeStatus = true;
	/**
	 * Covers from getAllBookInformation, at the same indices as allbookid and allbookname;
	 * getResult reads all three at one index, so the lists must stay the same length.
	 */
	ArrayList<String> imagebookname = new ArrayList<String>();
	ArrayList<Integer> bookmfadala = new ArrayList<Integer>();
	/**
	 * Ids and covers for the full list, cleared and refilled by getAllBook on startup and on every
	 * library-tab tap.
	 */
	ArrayList<Integer> allbookm = new ArrayList<Integer>();
	ArrayList<String> bookcover = new ArrayList<String>();
	SQLiteDatabase db;
	
	/**
	 * Snapshot loaded once in onCreate; searches filter this copy and never query the database, so
	 * rows added later are not matched until the activity is created again.
	 */
	ArrayList<Integer> allbookid = new ArrayList<Integer>();
	ArrayList<String> allbookname = new ArrayList<String>();
	/**
	 * Search results from getResult; allbookid1 is copied into bookid and imagebookname1 goes to
	 * the search adapters beside it.
	 */
	ArrayList<Integer> allbookid1 = new ArrayList<Integer>();
	ArrayList<String> allbookname1 = new ArrayList<String>();
	ArrayList<String> imagebookname1 = new ArrayList<String>();
	/**
	 * Favourite covers from getAllBookMofadal, at the same indices as bookid.
	 */
	ArrayList<String> imagebookname3 = new ArrayList<String>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.listbook);
		// Every cover in the grids and in Book1's list goes through the image loader.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
		// Full-list mode from the start, so onConfigurationChanged never sees the initial -1.
		state = 1;
		// Both handles stay open for the activity's lifetime and are closed in onDestroy; every
		// query in this class goes through db.
		db = openOrCreateDatabase("books", MODE_PRIVATE, null);
		db1 = openOrCreateDatabase("FatwaDatabase", MODE_PRIVATE, null);
		
		// Needs db opened above, and must fill the snapshot before the text watcher can run
		// getResult.
		getAllBookInformation();
		
		mofadla = (RelativeLayout) findViewById(R.id.mofadla);
		maktaba = (RelativeLayout) findViewById(R.id.maktaba);
		mofadlala = (TextView) findViewById(R.id.mofadlala);
		maktabaa = (TextView) findViewById(R.id.maktabaa);
		
		editTextsearch = (EditText) findViewById(R.id.editTextsearch);
		// The two nested small tags shrink the hint twice relative to the field's text size.
		editTextsearch.setHint(Html.fromHtml("<small><small>البحث في قسم الكتب</small></small>"));
		imageViewclose =  (ImageView) findViewById(R.id.imageViewclose);
		// The close icon is visible only while the field holds text; the text watcher toggles it.
		imageViewclose.setVisibility(View.INVISIBLE);
		// Clearing the field runs the text watcher's empty branch, which returns the list to all
		// books.
		imageViewclose.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				editTextsearch.setText("");
				imageViewclose.setVisibility(View.INVISIBLE);
			}
		});
		
		imagesearch1 = (ImageView) findViewById(R.id.imagesearch1);
		// Tapping this icon starts Main_frame; filtering itself happens in the text watcher as the
		// user types.
		imagesearch1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(ListBook.this,Main_frame.class);
				startActivity(i);
				
			}
		});
		
		// Fills allbookm and bookcover before any full-list adapter is built from them.
		getAllBook();
		listView1 = (ListView) findViewById(R.id.listView1);
		Configuration config = getResources().getConfiguration();
		// Width bucket is screenWidthDp / 105 with integer division: 411dp gives 3 (BookAdapter),
		// 600dp gives 5 (BookAdapterLanscape), 1000dp gives 9 (BookAdapterLanscape9), and 300dp
		// gives 2, which falls to the final else and also uses BookAdapter.
		int size = config.screenWidthDp;
		
		if((size /105) == 3)
		{
			adapter3 = new BookAdapter(ListBook.this, allbookm,bookcover);
		
			listView1.setAdapter(adapter3);
			// Full-list modes stretch the ListView to the total height of its rows; the search and
			// favourites branches do not call this.
			setListViewHeightBasedOnChildren(listView1);
		}
		else if((size /105) == 4)
		{
			adapter4 = new BookAdapterLanscape4(ListBook.this, allbookm,bookcover);
			
			listView1.setAdapter(adapter4);
			setListViewHeightBasedOnChildren(listView1);
		}
		else if((size /105) == 5)
		{
			adapter5 = new BookAdapterLanscape(ListBook.this, allbookm,bookcover);
			
			listView1.setAdapter(adapter5);
			setListViewHeightBasedOnChildren(listView1);
		}
		else if((size /105) == 6)
		{
			adapter6 = new BookAdapterLanscape6(ListBook.this, allbookm,bookcover);
			
			listView1.setAdapter(adapter6);
			setListViewHeightBasedOnChildren(listView1);
		}
		else if((size /105) == 7)
		{
			adapter7 = new BookAdapterLanscape7(ListBook.this, allbookm,bookcover);
			
			listView1.setAdapter(adapter7);
			setListViewHeightBasedOnChildren(listView1);
		}
		else if((size /105) == 8)
		{
			adapter8 = new BookAdapterLanscape8(ListBook.this, allbookm,bookcover);
			listView1.setAdapter(adapter8);
			setListViewHeightBasedOnChildren(listView1);
		}
		else if((size /105) >= 9)
		{
			adapter9 = new BookAdapterLanscape9(ListBook.this, allbookm,bookcover);
			listView1.setAdapter(adapter9);
			setListViewHeightBasedOnChildren(listView1);
		}
		else
		{
			adapter3 = new BookAdapter(ListBook.this, allbookm,bookcover);
			
			listView1.setAdapter(adapter3);
			setListViewHeightBasedOnChildren(listView1);
		}
		
		// A touch on the list hides the search field's soft keyboard; returning false leaves the
		// event unconsumed, so scrolling and item taps still reach the list.
		listView1.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				InputMethodManager imm =  (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(editTextsearch.getWindowToken(), 0); 
				return false;
			}
		});
		

		
		
		// Favourites tab: highlights itself, dims the library tab, then shows only the books
		// flagged in the database.
		mofadla.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// setText runs the text watcher at once; with empty text it sets state to 1 and
				// redraws all books, so the assignment of 3 below must come after this call to be
				// the value that stays.
				editTextsearch.setText("");
				imageViewclose.setVisibility(View.INVISIBLE);
				mofadla.setBackgroundResource(R.drawable.border_rounded_corner);
				maktaba.setBackgroundResource(R.drawable.border_rounded_corner1);
				mofadlala.setTextColor(Color.WHITE);
				maktabaa.setTextColor(Color.parseColor("#caac80"));
				state = 3;
				
				
				// Re-queried on every tap, so flag changes in the database show up; bookid and
				// imagebookname3 are replaced together and stay aligned.
				getAllBookMofadal();
				
				Configuration config = getResources().getConfiguration();
				int size = config.screenWidthDp;
				if((size /105) == 3)
				{
					adapter1 = new BookSearchAdapter(ListBook.this, bookid,imagebookname3);
					listView1.setAdapter(adapter1);
					adapter1.notifyDataSetChanged();
					listView1.invalidateViews();
				}
				else if((size /105) == 4)
				{
					adaptersearch4 = new BookSearchAdapter4(ListBook.this, bookid,imagebookname3);
					listView1.setAdapter(adaptersearch4);
					adaptersearch4.notifyDataSetChanged();
					listView1.invalidateViews();
					
				}
				else if((size /105) == 5)
				{
					adaptersearch5 = new BookSearchAdapter5(ListBook.this, bookid,imagebookname3);
					listView1.setAdapter(adaptersearch5);
					adaptersearch5.notifyDataSetChanged();
					listView1.invalidateViews();
				}
				else if((size /105) == 6)
				{
					adaptersearch6 = new BookSearchAdapter6(ListBook.this, bookid,imagebookname3);
					listView1.setAdapter(adaptersearch6);
					adaptersearch6.notifyDataSetChanged();
					listView1.invalidateViews();
				}
				else if((size /105) == 7)
				{
					adaptersearch7 = new BookSearchAdapter7(ListBook.this, bookid,imagebookname3);
					listView1.setAdapter(adaptersearch7);
					adaptersearch7.notifyDataSetChanged();
					listView1.invalidateViews();
				}
				else if((size /105) == 8)
				{
					adaptersearch8 = new BookSearchAdapter8(ListBook.this, bookid,imagebookname3);
					listView1.setAdapter(adaptersearch8);
					adaptersearch8.notifyDataSetChanged();
					listView1.invalidateViews();
				}
				else if((size /105) >= 9)
				{
					adaptersearch9 = new BookSearchAdapter9(ListBook.this, bookid,imagebookname3);
					listView1.setAdapter(adaptersearch9);
					adaptersearch9.notifyDataSetChanged();
					listView1.invalidateViews();
				}
				else
				{
					adapter1 = new BookSearchAdapter(ListBook.this, bookid,imagebookname3);
					listView1.setAdapter(adapter1);
					adapter1.notifyDataSetChanged();
					listView1.invalidateViews();
				}
			}
		});
		
		// Library tab: restores the tab colours and shows every row of mojalad, reloaded from db
		// so the list reflects the current table; the search text is not touched.
		maktaba.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mofadla.setBackgroundResource(R.drawable.border_rounded_corner1);
				maktaba.setBackgroundResource(R.drawable.border_rounded_corner);
				maktabaa.setTextColor(Color.WHITE);
				mofadlala.setTextColor(Color.parseColor("#caac80"));
				state = 1;
				// Reloads allbookm and bookcover before the adapter below is built from them.
				getAllBook();
				Configuration config = getResources().getConfiguration();
				int size = config.screenWidthDp;
				if((size /105) == 3)
				{
					adapter3 = new BookAdapter(ListBook.this, allbookm,bookcover);
					
					listView1.setAdapter(adapter3);
					setListViewHeightBasedOnChildren(listView1);
				}
				else if((size /105) == 4)
				{
					adapter4 = new BookAdapterLanscape4(ListBook.this, allbookm,bookcover);
					
					listView1.setAdapter(adapter4);
					setListViewHeightBasedOnChildren(listView1);
				}
				else if((size /105) == 5)
				{
					adapter5 = new BookAdapterLanscape(ListBook.this, allbookm,bookcover);
					
					listView1.setAdapter(adapter5);
					setListViewHeightBasedOnChildren(listView1);
				}
				else if((size /105) == 6)
				{
					adapter6 = new BookAdapterLanscape6(ListBook.this, allbookm,bookcover);
					
					listView1.setAdapter(adapter6);
					setListViewHeightBasedOnChildren(listView1);
				}
				else if((size /105) == 7)
				{
					adapter7 = new BookAdapterLanscape7(ListBook.this, allbookm,bookcover);
					
					listView1.setAdapter(adapter7);
					setListViewHeightBasedOnChildren(listView1);
				}
				else if((size /105) == 8)
				{
					adapter8 = new BookAdapterLanscape8(ListBook.this, allbookm,bookcover);
					
					listView1.setAdapter(adapter8);
					setListViewHeightBasedOnChildren(listView1);
				}
				else if((size /105) >= 9)
				{
					adapter9 = new BookAdapterLanscape9(ListBook.this, allbookm,bookcover);
					
					listView1.setAdapter(adapter9);
					setListViewHeightBasedOnChildren(listView1);
				}
				else
				{
					adapter3 = new BookAdapter(ListBook.this, allbookm,bookcover);
					
					listView1.setAdapter(adapter3);
					setListViewHeightBasedOnChildren(listView1);
				}
				
			}
		});
		
		imageView1 = (ImageView) findViewById(R.id.imageView1);
		// Tapping this image starts Book1.
		imageView1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(ListBook.this,Book1.class);
				startActivity(i);
			}
		});
		// Live search: onTextChanged runs on every edit, so each keystroke recomputes the matches
		// and attaches a new adapter.
		editTextsearch.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				// Non-empty text switches to state 2 and highlights the library tab; empty text
				// hides the close icon and goes back to state 1.
				if(!arg0.toString().equals(""))
				{
					imageViewclose.setVisibility(View.VISIBLE);
					mofadla.setBackgroundResource(R.drawable.border_rounded_corner1);
					maktaba.setBackgroundResource(R.drawable.border_rounded_corner);
					maktabaa.setTextColor(Color.WHITE);
					mofadlala.setTextColor(Color.parseColor("#caac80"));
					
					state = 2;
					// Fills allbookid1 and imagebookname1 by substring match; the ids are then
					// unboxed into bookid because the search adapters take an int array, e.g.
					// three matches give a bookid of length 3 aligned with imagebookname1.
					getResult(arg0.toString());
					
					bookid =new int[allbookid1.size()];
					for(int i=0;i<allbookid1.size();i++)
					{
						bookid[i] = allbookid1.get(i);
					}
					
		
					Configuration config = getResources().getConfiguration();
					int size = config.screenWidthDp;
					
					if((size /105) == 3)
					{
						adapter1 = new BookSearchAdapter(ListBook.this, bookid,imagebookname1);
						listView1.setAdapter(adapter1);
						adapter1.notifyDataSetChanged();
						listView1.invalidateViews();
					}
					else if((size /105) == 4)
					{
						adaptersearch4 = new BookSearchAdapter4(ListBook.this, bookid,imagebookname1);
						listView1.setAdapter(adaptersearch4);
						adaptersearch4.notifyDataSetChanged();
						listView1.invalidateViews();
					}
					else if((size /105) == 5)
					{
						adaptersearch5 = new BookSearchAdapter5(ListBook.this, bookid,imagebookname1);
						listView1.setAdapter(adaptersearch5);
						adaptersearch5.notifyDataSetChanged();
						listView1.invalidateViews();
					}
					else if((size /105) == 6)
					{
						adaptersearch6 = new BookSearchAdapter6(ListBook.this, bookid,imagebookname1);
						listView1.setAdapter(adaptersearch6);
						adaptersearch6.notifyDataSetChanged();
						listView1.invalidateViews();
					}
					else if((size /105) == 7)
					{
						adaptersearch7 = new BookSearchAdapter7(ListBook.this, bookid,imagebookname1);
						listView1.setAdapter(adaptersearch7);
						adaptersearch7.notifyDataSetChanged();
						listView1.invalidateViews();
					}
					else if((size /105) == 8)
					{
						adaptersearch8 = new BookSearchAdapter8(ListBook.this, bookid,imagebookname1);
						listView1.setAdapter(adaptersearch8);
						adaptersearch8.notifyDataSetChanged();
						listView1.invalidateViews();
					}
					else if((size /105) >= 9)
					{
						adaptersearch9 = new BookSearchAdapter9(ListBook.this, bookid,imagebookname1);
						listView1.setAdapter(adaptersearch9);
						adaptersearch9.notifyDataSetChanged();
						listView1.invalidateViews();
					}
					else
					{
						adapter1 = new BookSearchAdapter(ListBook.this, bookid,imagebookname1);
						listView1.setAdapter(adapter1);
						adapter1.notifyDataSetChanged();
						listView1.invalidateViews();
					}
			
				}
				else
				{
					// Redraws from allbookm and bookcover as last loaded, without querying the
					// database again.
					imageViewclose.setVisibility(View.INVISIBLE);
					state = 1;
					Configuration config = getResources().getConfiguration();
					int size = config.screenWidthDp;
					
					if((size /105) == 3)
					{
						adapter3 = new BookAdapter(ListBook.this, allbookm,bookcover);
						
						listView1.setAdapter(adapter3);
						setListViewHeightBasedOnChildren(listView1);
					}
					else if((size /105) == 4)
					{
						adapter4 = new BookAdapterLanscape4(ListBook.this, allbookm,bookcover);
						
						listView1.setAdapter(adapter4);
						setListViewHeightBasedOnChildren(listView1);
					}
					else if((size /105) == 5)
					{
						adapter5 = new BookAdapterLanscape(ListBook.this, allbookm,bookcover);
						
						listView1.setAdapter(adapter5);
						setListViewHeightBasedOnChildren(listView1);
					}
					else if((size /105) == 6)
					{
						adapter6 = new BookAdapterLanscape6(ListBook.this, allbookm,bookcover);
						
						
						listView1.setAdapter(adapter6);
						setListViewHeightBasedOnChildren(listView1);
					}
					else if((size /105) == 7)
					{
						adapter7 = new BookAdapterLanscape7(ListBook.this, allbookm,bookcover);
						
						listView1.setAdapter(adapter7);
						setListViewHeightBasedOnChildren(listView1);
					}
					else if((size /105) == 8)
					{
						adapter8 = new BookAdapterLanscape8(ListBook.this, allbookm,bookcover);
						
						listView1.setAdapter(adapter8);
						setListViewHeightBasedOnChildren(listView1);
					}
					else if((size /105) >= 9)
					{
						adapter9 = new BookAdapterLanscape9(ListBook.this, allbookm,bookcover);
						
						listView1.setAdapter(adapter9);
						setListViewHeightBasedOnChildren(listView1);
					}
					else
					{
						adapter3 = new BookAdapter(ListBook.this, allbookm,bookcover);
						
						listView1.setAdapter(adapter3);
						setListViewHeightBasedOnChildren(listView1);
					}
				}
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				
			}
			
			@Override
			public void afterTextChanged(Editable arg0) {
				
			}
		});
		
		listView1.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				InputMethodManager imm =  (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(editTextsearch.getWindowToken(), 0); 
				return false;
			}
		});
	}
	
	/**
	 * Sets the ListView's layout height to the sum of every row's measured height plus the
	 * dividers between them, so the list is as tall as its content; with no adapter it returns
	 * without changing anything.
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
	    ListAdapter listAdapter = listView.getAdapter();
	    if (listAdapter == null) {
	        // pre-condition
	        return;
	    }

	    int totalHeight = 0;
	    // UNSPECIFIED mode lets each row report its natural size; the list's width is passed
	    // along, but when called from onCreate before the first layout getWidth() can still be 0.
	    int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
	    View view = null;
	    for (int i = 0; i < listAdapter.getCount(); i++) {
	        // Passing the previous row as the convert view lets the adapter reuse one view for
	        // every measurement instead of creating a new one per row.
	        view = listAdapter.getView(i, view, listView);
	        // Layout params are set only on the first row's view; when the adapter reuses that
	        // view, later rows keep them.
	        if (i == 0) {
	        	ViewGroup.LayoutParams para = new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
	            view.setLayoutParams(para);
	        }
	        view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
	        totalHeight += view.getMeasuredHeight();
	    }

	    ViewGroup.LayoutParams params = listView.getLayoutParams();
	    // Dividers sit only between rows, hence count - 1: three rows of 200px with a 2px divider
	    // give 600 + 2 * 2 = 604.
	    params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
	    listView.setLayoutParams(params);
	    // requestLayout makes the new height take effect on the next layout pass.
	    listView.requestLayout();
	}
	
	
	/**
	 * Reloads the full list from mojalad, taking column 0 parsed as an int for the id and column 3
	 * cut at its first '&' for the cover; both lists are cleared first, so repeated calls do not
	 * append duplicates.
	 */
	public void getAllBook()
	{
		allbookm.clear();
		bookcover.clear();
		String selectQuery = "SELECT  * FROM mojalad";
		 
		Cursor cursor = db.rawQuery(selectQuery, null);
		
		if (cursor.moveToFirst()) {
			do {
				allbookm.add(Integer.parseInt(cursor.getString(0)));
				// Each column-3 value must contain '&', since indexOf returns -1 otherwise and
				// substring(0, -1) throws; e.g. "cover.jpg&x" gives "cover.jpg".
				bookcover.add(cursor.getString(3).substring(0, cursor.getString(3).indexOf("&")));
			} while (cursor.moveToNext());
		}
		cursor.close();
	}
	
	/**
	 * Favourites are rows with ismofadala = 1, bound as the string "1"; bookid is sized from the
	 * cursor count, so it matches imagebookname3 exactly, and no matches leave an empty array and
	 * an empty list.
	 */
	public void getAllBookMofadal()
	{
		imagebookname3.clear();
		Cursor cursor =db.query("mojalad",
				new String[] { "id","image"}, "ismofadala=?",new String[] { String.valueOf(1) }, null,null, null, null);
		bookid = new int[cursor.getCount()];
		int i=0;
		if (cursor.moveToFirst()) {
			do {
				bookid[i] = Integer.parseInt(cursor.getString(0));
				imagebookname3.add(cursor.getString(1).substring(0, cursor.getString(1).indexOf("&")));
				i++;
			} while (cursor.moveToNext());
		}
		cursor.close();
	}
	
	/**
	 * Case-sensitive substring filter over the in-memory snapshot, copying id, name and cover from
	 * the same index; e.g. "ab" matches any name containing "ab" anywhere. The result lists are
	 * cleared first, so each call reflects only the current text.
	 */
	public void getResult(String string)
	{
		allbookid1.clear();
		allbookname1.clear();
		imagebookname1.clear();
		for(int i=0;i<allbookid.size();i++)
		{
			if(allbookname.get(i).contains(string))
			{
				allbookname1.add(allbookname.get(i));
				allbookid1.add(allbookid.get(i));
				imagebookname1.add(imagebookname.get(i));
			}
		}
		
	}
	
	
	/**
	 * Loads the search snapshot: the id via getInt(0), the name from column 1 and the cover from
	 * column 3, cut at the first '&' as in getAllBook. It is called only from onCreate.
	 */
	public void getAllBookInformation()
	{
		allbookid.clear();
		allbookname.clear();
		imagebookname.clear();
		String selectQuery = "SELECT  * FROM mojalad";
		 
		Cursor cursor = db.rawQuery(selectQuery, null);
		
		if (cursor.moveToFirst()) {
			do {
				allbookid.add(cursor.getInt(0));
				allbookname.add(cursor.getString(1));
				imagebookname.add(cursor.getString(3).substring(0, cursor.getString(3).indexOf("&")));
			} while (cursor.moveToNext());
		}
		cursor.close();
	}
	
	/**
	 * Closes both handles opened in onCreate, after the superclass call.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		db.close();
		db1.close();
	}
	
	/**
	 * Android calls this instead of recreating the activity when the activity handles the change
	 * itself, so every field keeps its value and only the adapter for the new width bucket is
	 * rebuilt according to state.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
		Configuration config = getResources().getConfiguration();
		int size = config.screenWidthDp;
		
		// State 1 reuses allbookm and bookcover as last loaded.
		if(state == 1)
		{
			if((size /105) == 3)
			{
				adapter3 = new BookAdapter(ListBook.this, allbookm,bookcover);
				
				listView1.setAdapter(adapter3);
				setListViewHeightBasedOnChildren(listView1);
			}
			else if((size /105) == 4)
			{
				adapter4 = new BookAdapterLanscape4(ListBook.this, allbookm,bookcover);
				
				listView1.setAdapter(adapter4);
				setListViewHeightBasedOnChildren(listView1);
			}
			else if((size /105) == 5)
			{
				adapter5 = new BookAdapterLanscape(ListBook.this, allbookm,bookcover);
				
				listView1.setAdapter(adapter5);
				setListViewHeightBasedOnChildren(listView1);
			}
			else if((size /105) == 6)
			{
				adapter6 = new BookAdapterLanscape6(ListBook.this, allbookm,bookcover);
				
				listView1.setAdapter(adapter6);
				setListViewHeightBasedOnChildren(listView1);
			}
			else if((size /105) == 7)
			{
				adapter7 = new BookAdapterLanscape7(ListBook.this, allbookm,bookcover);
				
				listView1.setAdapter(adapter7);
				setListViewHeightBasedOnChildren(listView1);
			}
			else if((size /105) == 8)
			{
				adapter8 = new BookAdapterLanscape8(ListBook.this, allbookm,bookcover);
				
				listView1.setAdapter(adapter8);
				setListViewHeightBasedOnChildren(listView1);
			}
			else if((size /105) >= 9)
			{
				adapter9 = new BookAdapterLanscape9(ListBook.this, allbookm,bookcover);
				
				listView1.setAdapter(adapter9);
				setListViewHeightBasedOnChildren(listView1);
			}
			else
			{
				adapter3 = new BookAdapter(ListBook.this, allbookm,bookcover);
				
				listView1.setAdapter(adapter3);
				setListViewHeightBasedOnChildren(listView1);
			}
		}
		else if(state == 2)
		{
			// In state 2, bookid still holds what the text watcher last wrote, because
			// getAllBookMofadal runs only from the favourites tab and from state 3 redraws, and
			// the watcher overwrites bookid each time it sets state 2.
			if((size /105) == 3)
			{
				adapter1 = new BookSearchAdapter(ListBook.this, bookid,imagebookname1);
				listView1.setAdapter(adapter1);
				adapter1.notifyDataSetChanged();
				listView1.invalidateViews();
			}
			else if((size /105) == 4)
			{
				adaptersearch4 = new BookSearchAdapter4(ListBook.this, bookid,imagebookname1);
				listView1.setAdapter(adaptersearch4);
				adaptersearch4.notifyDataSetChanged();
				listView1.invalidateViews();
			}
			else if((size /105) == 5)
			{
				adaptersearch5 = new BookSearchAdapter5(ListBook.this, bookid,imagebookname1);
				listView1.setAdapter(adaptersearch5);
				adaptersearch5.notifyDataSetChanged();
				listView1.invalidateViews();
			}
			else if((size /105) == 6)
			{
				adaptersearch6 = new BookSearchAdapter6(ListBook.this, bookid,imagebookname1);
				listView1.setAdapter(adaptersearch6);
				adaptersearch6.notifyDataSetChanged();
				listView1.invalidateViews();
			}
			else if((size /105) == 7)
			{
				adaptersearch7 = new BookSearchAdapter7(ListBook.this, bookid,imagebookname1);
				listView1.setAdapter(adaptersearch7);
				adaptersearch7.notifyDataSetChanged();
				listView1.invalidateViews();
			}
			else if((size /105) == 8)
			{
				adaptersearch8 = new BookSearchAdapter8(ListBook.this, bookid,imagebookname1);
				listView1.setAdapter(adaptersearch8);
				adaptersearch8.notifyDataSetChanged();
				listView1.invalidateViews();
			}
			else if((size /105) >= 9)
			{
				adaptersearch9 = new BookSearchAdapter9(ListBook.this, bookid,imagebookname1);
				listView1.setAdapter(adaptersearch9);
				adaptersearch9.notifyDataSetChanged();
				listView1.invalidateViews();
			}
			else
			{
				adapter1 = new BookSearchAdapter(ListBook.this, bookid,imagebookname1);
				listView1.setAdapter(adapter1);
				adapter1.notifyDataSetChanged();
				listView1.invalidateViews();
			}
		}
		else if(state == 3)
		{
			// Re-reading favourites here means bookid and imagebookname3 match the database at
			// redraw time.
			getAllBookMofadal();
			if((size /105) == 3)
			{
				adapter1 = new BookSearchAdapter(ListBook.this, bookid,imagebookname3);
				listView1.setAdapter(adapter1);
				adapter1.notifyDataSetChanged();
				listView1.invalidateViews();
			}
			else if((size /105) == 4)
			{
				adaptersearch4 = new BookSearchAdapter4(ListBook.this, bookid,imagebookname3);
				listView1.setAdapter(adaptersearch4);
				adaptersearch4.notifyDataSetChanged();
				listView1.invalidateViews();
			}
			else if((size /105) == 5)
			{
				adaptersearch5 = new BookSearchAdapter5(ListBook.this, bookid,imagebookname3);
				listView1.setAdapter(adaptersearch5);
				adaptersearch5.notifyDataSetChanged();
				listView1.invalidateViews();
			}
			else if((size /105) == 6)
			{
				adaptersearch6 = new BookSearchAdapter6(ListBook.this, bookid,imagebookname3);
				listView1.setAdapter(adaptersearch6);
				adaptersearch6.notifyDataSetChanged();
				listView1.invalidateViews();
			}
			else if((size /105) == 7)
			{
				adaptersearch7 = new BookSearchAdapter7(ListBook.this, bookid,imagebookname3);
				listView1.setAdapter(adaptersearch7);
				adaptersearch7.notifyDataSetChanged();
				listView1.invalidateViews();
			}
			else if((size /105) == 8)
			{
				adaptersearch8 = new BookSearchAdapter8(ListBook.this, bookid,imagebookname3);
				listView1.setAdapter(adaptersearch8);
				adaptersearch8.notifyDataSetChanged();
				listView1.invalidateViews();
			}
			else if((size /105) >= 9)
			{
				adaptersearch9 = new BookSearchAdapter9(ListBook.this, bookid,imagebookname3);
				listView1.setAdapter(adaptersearch9);
				adaptersearch9.notifyDataSetChanged();
				listView1.invalidateViews();
			}
			else
			{
				adapter1 = new BookSearchAdapter(ListBook.this, bookid,imagebookname3);
				listView1.setAdapter(adapter1);
				adapter1.notifyDataSetChanged();
				listView1.invalidateViews();
			}
		}
	}
}
