/*
 * Shows book covers three per list row by dealing a flat list of cover URLs into three column
 * lists, then loading each cover through the Universal Image Loader singleton, which has to be
 * initialized before the first getView. The constructor fills the column lists once; getCount and
 * getView read them by row position, tag each cover with a book id from fixed per-column tables,
 * and start ViewPagerHazem with that id when a cover is tapped. Cells past the end of the last row
 * are blanked through emptySlots, which the five-column adapter also calls. Two static helpers
 * download a bitmap over HTTP and test for a connected network.
 */
package com.app.ibnmahmoud;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class BookAdapter extends BaseAdapter {
		    private Activity act;
	        private LayoutInflater inflater=null;
	    	ArrayList<Integer> allbookm;
	    	ArrayList<String> bookcover;
	    	int bookid[]={1758,1759,1760,1761,1762,1763,1764};
	    	/**
	    	 * The three tables hold the consecutive ids 1758 to 1820 in reading order, so row p,
	    	 * 0-based column c gets 1758 + 3p + c; for example, row 1 reads 1761, 1762, 1763.
	    	 * Since the constructor puts list index n at row n/3, column n%3, the cover at index n
	    	 * is tagged 1758 + n, and the list has to come in that order for a tap to open the
	    	 * book it shows. Each table has 21 entries, one per row.
	    	 */
	    	int bookidindatabase1[]={1758,1761,1764,1767,1770,1773,1776,1779,1782,1785,1788,1791,1794,1797,1800,1803,1806,1809,1812,1815,1818};//book ids in the database, one array per column of the row
	    	int bookidindatabase2[]={1759,1762,1765,1768,1771,1774,1777,1780,1783,1786,1789,1792,1795,1798,1801,1804,1807,1810,1813,1816,1819};
	    	int bookidindatabase3[]={1760,1763,1766,1769,1772,1775,1778,1781,1784,1787,1790,1793,1796,1799,1802,1805,1808,1811,1814,1817,1820};
	     	/**
	     	 * Column lists filled only by the constructor; their sizes set the row count and
	     	 * decide which cells of the last row are real.
	     	 */
	     	ArrayList<String> bookcover1=new ArrayList<String>();
	    	ArrayList<String> bookcover2=new ArrayList<String>();
	    	ArrayList<String> bookcover3=new ArrayList<String>();
			private DisplayImageOptions options ;
		    public BookAdapter(Activity a, ArrayList<Integer> i,ArrayList<String> c) 
		    {
				act = a;
				allbookm=i;
		    	bookcover=c;
		    	inflater = (LayoutInflater)act. getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			    // Shared by every displayImage call: the launcher icon stands in while a cover
			    // loads, when its URL is empty and when loading fails; covers are cached in memory
			    // and on disk, turned by EXIF orientation, and decoded as RGB_565 at two bytes per
			    // pixel instead of four.
			    options = new DisplayImageOptions.Builder()
			        .showImageOnLoading(R.drawable.ic_launcher)
			        .showImageForEmptyUri(R.drawable.ic_launcher)
			        .showImageOnFail(R.drawable.ic_launcher)
			        .cacheInMemory(true)
			        .cacheOnDisk(true)
			        .considerExifParams(true)
			        .bitmapConfig(Bitmap.Config. RGB_565)
			        .build() ;
		    	// Deals URLs round-robin: index q goes to column 1, q+1 to column 2 and q+2 to
		    	// column 3. Full rows come first, then a remainder of 1 or 2 goes to the leading
		    	// columns. For example, 7 URLs give two full rows from indices 0–5 and put index 6
		    	// in column 1, so bookcover1 has 3 entries and the others have 2. An empty list
		    	// leaves all columns empty.
		    	if((bookcover.size()%3)==0)
		    	{int q=0;
		    		for(int k=0;k<(bookcover.size()/3);k++)
		    		{bookcover1.add(bookcover.get(q));
		    		bookcover2.add(bookcover.get(q+1));
		    		bookcover3.add(bookcover.get(q+2));
		    		q+=3;
		    		}
		    	}
		    	else if((bookcover.size()%3)==1)
		    	{
		    	    int q=0;
		    		for(int k=0;k<(bookcover.size()/3);k++)
		    		{bookcover1.add(bookcover.get(q));
		    		bookcover2.add(bookcover.get(q+1));
		    		bookcover3.add(bookcover.get(q+2));
		    		q+=3;
		    		}
		    		bookcover1.add(bookcover.get(q));
		    	}
		    	else
		    	{	
		    	   int q=0;
		    		for(int k=0;k<(bookcover.size()/3);k++)
		    		{bookcover1.add(bookcover.get(q));
		    		bookcover2.add(bookcover.get(q+1));
		    		bookcover3.add(bookcover.get(q+2));
		    		q+=3;
		    		}
		    		bookcover1.add(bookcover.get(q));
		    		bookcover2.add(bookcover.get(q+1));
		    	}
		    }
			@Override
			public int getCount() {
				// One row per column-1 entry; column 1 is never shorter than the other two, so
				// every row has a real first cell.
				return bookcover1.size();
			}
			@Override
			public Object getItem(int arg0) {
				return null;
			}
			@Override
			public long getItemId(int arg0) {
				return arg0;
			}
			@Override
			public View getView(final int position, View vi, ViewGroup arg2) {
				 // Inflated with a null parent only when no row is offered for reuse; a recycled
				 // row keeps its old images until the steps below replace or clear them.
				 if(vi==null)
				        vi = inflater.inflate(R.layout.book, null);
		    	 ImageView image1 =(ImageView)vi.findViewById( R.id.imageView1book2 );
		    	 ImageView image2 =(ImageView)vi.findViewById( R.id.imageView1book );
		    	 ImageView image3 =(ImageView)vi.findViewById( R.id.imageView1book1 );
		    		 // Column 1 needs no bounds check because getCount keeps position below its
		    		 // size; a null URL starts no load.
		    		 if(bookcover1.get(position)!=null)
		    			 ImageLoader.getInstance().displayImage(bookcover1.get(position).toString(),image1, options);
		    		 if(position<bookcover2.size()&&bookcover2.get(position)!=null)
			    		 ImageLoader.getInstance().displayImage(bookcover2.get(position).toString(),image2, options);
		    		 if(position<bookcover3.size()&&bookcover3.get(position)!=null)
		    		 ImageLoader.getInstance().displayImage(bookcover3.get(position).toString(),image3, options);
		    		image1.setTag(bookidindatabase1[position]+"");//setTag to identify what book is 
		    		// The last row's missing cells are empty: no cover, and tag "-1" opens nothing.
		    		if(position<bookcover2.size())
		    		image2.setTag(bookidindatabase2[position]+"");//setTag to identify what book is 
		    		else
		    		emptySlots(0, image2);
		    		if(position<bookcover3.size())
		    		image3.setTag(bookidindatabase3[position]+"");//setTag to identify what book is 
		    		else
		    		emptySlots(0, image3);
		    		// Column 1 gets no "-1" test: its cell is real in every row, so its tag is
		    		// always a table id. Listeners are replaced on every bind and read the tag
		    		// only when tapped, so a recycled cell opens the id it carries now.
		    		image1.setOnClickListener(new View.OnClickListener() {@Override public void onClick(View v) {
		    			Intent myIntent=new Intent(act,ViewPagerHazem.class);
		    			myIntent.putExtra("bookid", v.getTag().toString());//passed tag from image to ViewPagerHazem Activity with name bookid 
		    			act.startActivity(myIntent);                    }});
		    		image2.setOnClickListener(new View.OnClickListener() {@Override public void onClick(View v) {
		    			if(!(v.getTag().toString()).equals("-1")){
		    			Intent myIntent=new Intent(act,ViewPagerHazem.class);
		    			myIntent.putExtra("bookid", v.getTag().toString());//passed tag from image to ViewPagerHazem Activity with name bookid 
		    			act.startActivity(myIntent);}                    }});
		    		image3.setOnClickListener(new View.OnClickListener() {@Override public void onClick(View v) {
		    			if(!(v.getTag().toString()).equals("-1")){
		    			Intent myIntent=new Intent(act,ViewPagerHazem.class);
		    			myIntent.putExtra("bookid", v.getTag().toString());//passed tag from image to ViewPagerHazem Activity with name bookid 
		    			act.startActivity(myIntent);}                    }});
				return vi;
			}
			 /**
			  * Shows slots as empty, also on a recycled row whose covers may still be loading: the
			  * picture (0 for none) and tag "-1", which the click listeners ignore.
			  */
			 static void emptySlots(int picture, ImageView... slots) {
				 for (ImageView image : slots) {
					 // Cancelling before setImageResource keeps a load that is still running for
					 // the recycled view from drawing its cover over the blank afterwards.
					 ImageLoader.getInstance().cancelDisplayTask(image);
					 image.setImageResource(picture);
					 image.setTag("-1");
				 }
			 }
			 /**
			  * Downloads and decodes one image synchronously and blocks until done, so it must run
			  * off the main thread, where Android throws NetworkOnMainThreadException. Returns
			  * null on an IOException, and BitmapFactory also yields null for data it cannot
			  * decode.
			  */
			 public static Bitmap getBitmapFromURL(String src) {
			    try {
			    	Log.e("src",src);
			        URL url = new URL(src);
			        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			        connection.setDoInput(true);
			        connection.connect();
			        InputStream input = connection.getInputStream();
			        Bitmap myBitmap = BitmapFactory.decodeStream(input);
			        input.close();
			        connection.disconnect();
			        return myBitmap;
			    } catch (IOException e) {
			        e.printStackTrace();
			        Log.e("Exception","" + e.getMessage());
			        return null;
			    }
			}
			public static boolean CheckInternet(Context contx) {
		        ConnectivityManager connMgr = (ConnectivityManager) contx.getSystemService(Context.CONNECTIVITY_SERVICE);
		        // getActiveNetworkInfo gives null when no network is active, so the result is true
		        // only for an active network that reports itself connected.
		        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		        if (networkInfo != null && networkInfo.isConnected())
		            return true;
		        else
		            return false;
		    }
		}
