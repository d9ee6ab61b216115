/*
 * Lays a flat list of image URIs and matching book ids out as rows of six cover images, one
 * adapter row per shelf row. The constructor splits the two inputs into six parallel column arrays
 * and pads a short last row with null URIs and -1 ids. getView reads those arrays by row: it loads
 * each URI through Universal Image Loader with the shared options, shows the bookzero drawable for
 * null URIs, and stores each id as a string tag on its ImageView. Rows past the built ones go to
 * BookAdapter.emptySlots. Click listeners read the tag back and open ViewPagerHazem for any tag
 * other than "-1".
 */
package com.app.ibnmahmoud;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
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
 * Rows are not backed by item objects; all per-row data lives in the twelve column arrays filled
 * once in the constructor, so changing the input lists afterwards has no effect on what is shown.
 */
public class BookSearchAdapter6 extends BaseAdapter {
    private Activity act;
	/**
	 * Must hold at least as many entries as imagebookname, because the constructor reads
	 * bookid[q+k] for every name index it reads; entry n is the id of the book whose URI is
	 * imagebookname.get(n).
	 */
	int[] bookid;
  	ArrayList<String> imagebookname;
   	/**
   	 * Column k of row i is imagesk[i]; all six arrays share one length, the row count, and a null
   	 * entry means the slot has no book.
   	 */
   	String[] images1,images2,images3,images4,images5,images6;
    /**
     * Book ids by the same row and column layout as the URI arrays; -1 marks a padded slot and is
     * later turned into the "-1" tag that disables clicks.
     */
    int[] imageid1,imageid2,imageid3,imageid4,imageid5,imageid6;
    private LayoutInflater inflater = null;
    private DisplayImageOptions options;
    /**
     * Takes the whole result set at once; the row count is the number of names divided by six,
     * rounded up.
     */
    public BookSearchAdapter6(Activity act,int[] bookid, ArrayList<String> imagebookname) {
        this.act = act;
        this.bookid=bookid;
        this.imagebookname=imagebookname;
        inflater = (LayoutInflater)act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The launcher icon stands in while a cover loads, when the URI is empty and when loading
        // fails; RGB_565 stores two bytes per pixel, half of ARGB_8888, which keeps many cached
        // covers in memory.
        options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_launcher)
				.showImageForEmptyUri(R.drawable.ic_launcher)
				.showImageOnFail(R.drawable.ic_launcher).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
        // Split the flat lists into six columns; a partial last row is padded with null / -1
        if(imagebookname.size()%6==0)
        {
        	// Exact multiple of six: every row is full, so no padding is needed. An empty list
        	// gives arrays of length 0 and the loop below never runs.
        	images1=new String[imagebookname.size()/6];
        	images2=new String[imagebookname.size()/6];
        	images3=new String[imagebookname.size()/6];
        	images4=new String[imagebookname.size()/6];
        	images5=new String[imagebookname.size()/6];
        	images6=new String[imagebookname.size()/6];
        	imageid1=new int[imagebookname.size()/6];
        	imageid2=new int[imagebookname.size()/6];
        	imageid3=new int[imagebookname.size()/6];
        	imageid4=new int[imagebookname.size()/6];
        	imageid5=new int[imagebookname.size()/6];
        	imageid6=new int[imagebookname.size()/6];
        	// q always equals 6*i, the index of the first name in row i; for 12 names, row 0 reads
        	// indices 0-5 and row 1 reads 6-11.
        	for (int q=0, i=0;i<images1.length;i=i+1,q=q+6)
    		{
        		images1[i]=imagebookname.get(q);
        		images2[i]=imagebookname.get(q+1);
        		images3[i]=imagebookname.get(q+2);
        		images4[i]=imagebookname.get(q+3);
        		images5[i]=imagebookname.get(q+4);
        		images6[i]=imagebookname.get(q+5);
        		imageid1[i]=bookid[q];
        		imageid2[i]=bookid[q+1];
        		imageid3[i]=bookid[q+2];
        		imageid4[i]=bookid[q+3];
        		imageid5[i]=bookid[q+4];
        		imageid6[i]=bookid[q+5];
    		}
        }
        else
        {
        	// One extra row holds the remainder; for 14 names, 14/6+1 gives 3 rows.
        	images1=new String[imagebookname.size()/6+1];
        	images2=new String[imagebookname.size()/6+1];
        	images3=new String[imagebookname.size()/6+1];
        	images4=new String[imagebookname.size()/6+1];
        	images5=new String[imagebookname.size()/6+1];
        	images6=new String[imagebookname.size()/6+1];
        	imageid1=new int[imagebookname.size()/6+1];
        	imageid2=new int[imagebookname.size()/6+1];
        	imageid3=new int[imagebookname.size()/6+1];
        	imageid4=new int[imagebookname.size()/6+1];
        	imageid5=new int[imagebookname.size()/6+1];
        	imageid6=new int[imagebookname.size()/6+1];
        	// The five remainder branches differ only in how many leading columns of the last row
        	// are filled from the list; the rest are set to null and -1.
        	if(imagebookname.size()%6==1)
        	{
        		int q=0;
        		// Stops one row short so that, after the loop, q points at the first name of the
        		// partial last row.
        		for (int i=0;i<images1.length-1;i=i+1,q=q+6)
        		{
            		images1[i]=imagebookname.get(q);
            		images2[i]=imagebookname.get(q+1);
            		images3[i]=imagebookname.get(q+2);
            		images4[i]=imagebookname.get(q+3);
            		images5[i]=imagebookname.get(q+4);
            		images6[i]=imagebookname.get(q+5);
            		imageid1[i]=bookid[q];
            		imageid2[i]=bookid[q+1];
            		imageid3[i]=bookid[q+2];
            		imageid4[i]=bookid[q+3];
            		imageid5[i]=bookid[q+4];
            		imageid6[i]=bookid[q+5];
        		}
        		// With one leftover name, q equals size-1, so only column 1 of the last row gets
        		// real data.
        		images1[images1.length-1]=imagebookname.get(q);
        		images2[images1.length-1]=null;
        		images3[images1.length-1]=null;
        		images4[images1.length-1]=null;
        		images5[images1.length-1]=null;
        		images6[images1.length-1]=null;
        		imageid1[images1.length-1]=bookid[q];
        		imageid2[images1.length-1]=-1;
        		imageid3[images1.length-1]=-1;
        		imageid4[images1.length-1]=-1;
        		imageid5[images1.length-1]=-1;
        		imageid6[images1.length-1]=-1;
        	}
        	else if(imagebookname.size()%6==2)
        	{
        		int q=0;
        		for (int i=0;i<images1.length-1;i=i+1,q=q+6)
        		{
            		images1[i]=imagebookname.get(q);
            		images2[i]=imagebookname.get(q+1);
            		images3[i]=imagebookname.get(q+2);
            		images4[i]=imagebookname.get(q+3);
            		images5[i]=imagebookname.get(q+4);
            		images6[i]=imagebookname.get(q+5);
            		imageid1[i]=bookid[q];
            		imageid2[i]=bookid[q+1];
            		imageid3[i]=bookid[q+2];
            		imageid4[i]=bookid[q+3];
            		imageid5[i]=bookid[q+4];
            		imageid6[i]=bookid[q+5];            		
        		}
        		// Worked case for 14 names: rows 0 and 1 are full, q ends at 12, and the last row
        		// takes names 12 and 13 into columns 1 and 2, with columns 3 to 6 padded.
        		images1[images1.length-1]=imagebookname.get(q);
        		images2[images1.length-1]=imagebookname.get(q+1);
        		images3[images1.length-1]=null;
        		images4[images1.length-1]=null;
        		images5[images1.length-1]=null;
        		images6[images1.length-1]=null;
        		imageid1[images1.length-1]=bookid[q];
        		imageid2[images1.length-1]=bookid[q+1];
        		imageid3[images1.length-1]=-1;
        		imageid4[images1.length-1]=-1;
        		imageid5[images1.length-1]=-1;
        		imageid6[images1.length-1]=-1;
        	}
        	else if(imagebookname.size()%6==3)
        	{
        		int q=0;
        		for (int i=0;i<images1.length-1;i=i+1,q=q+6)
        		{
            		images1[i]=imagebookname.get(q);
            		images2[i]=imagebookname.get(q+1);
            		images3[i]=imagebookname.get(q+2);
            		images4[i]=imagebookname.get(q+3);
            		images5[i]=imagebookname.get(q+4);
            		images6[i]=imagebookname.get(q+5);
            		imageid1[i]=bookid[q];
            		imageid2[i]=bookid[q+1];
            		imageid3[i]=bookid[q+2];
            		imageid4[i]=bookid[q+3];
            		imageid5[i]=bookid[q+4];
            		imageid6[i]=bookid[q+5];            		
        		}
        		// Three leftover names fill columns 1 to 3 of the last row from q, q+1 and q+2.
        		images1[images1.length-1]=imagebookname.get(q);
        		images2[images1.length-1]=imagebookname.get(q+1);
        		images3[images1.length-1]=imagebookname.get(q+2);
        		images4[images1.length-1]=null;
        		images5[images1.length-1]=null;
        		images6[images1.length-1]=null;
        		imageid1[images1.length-1]=bookid[q];
        		imageid2[images1.length-1]=bookid[q+1];
        		imageid3[images1.length-1]=bookid[q+2];
        		imageid4[images1.length-1]=-1;
        		imageid5[images1.length-1]=-1;
        		imageid6[images1.length-1]=-1;
        	}
        	else if(imagebookname.size()%6==4)
        	{
        		int q=0;
        		for (int i=0;i<images1.length-1;i=i+1,q=q+6)
        		{
            		images1[i]=imagebookname.get(q);
            		images2[i]=imagebookname.get(q+1);
            		images3[i]=imagebookname.get(q+2);
            		images4[i]=imagebookname.get(q+3);
            		images5[i]=imagebookname.get(q+4);
            		images6[i]=imagebookname.get(q+5);
            		imageid1[i]=bookid[q];
            		imageid2[i]=bookid[q+1];
            		imageid3[i]=bookid[q+2];
            		imageid4[i]=bookid[q+3];
            		imageid5[i]=bookid[q+4];
            		imageid6[i]=bookid[q+5];             		
        		}
        		// Four leftover names fill columns 1 to 4; columns 5 and 6 stay empty.
        		images1[images1.length-1]=imagebookname.get(q);
        		images2[images1.length-1]=imagebookname.get(q+1);
        		images3[images1.length-1]=imagebookname.get(q+2);
        		images4[images1.length-1]=imagebookname.get(q+3);
        		images5[images1.length-1]=null;
        		images6[images1.length-1]=null;
        		imageid1[images1.length-1]=bookid[q];
        		imageid2[images1.length-1]=bookid[q+1];
        		imageid3[images1.length-1]=bookid[q+2];
        		imageid4[images1.length-1]=bookid[q+3];
        		imageid5[images1.length-1]=-1;
        		imageid6[images1.length-1]=-1;
        	}
        	else if(imagebookname.size()%6==5)
        	{
        		int q=0;
        		for (int i=0;i<images1.length-1;i=i+1,q=q+6)
        		{
            		images1[i]=imagebookname.get(q);
            		images2[i]=imagebookname.get(q+1);
            		images3[i]=imagebookname.get(q+2);
            		images4[i]=imagebookname.get(q+3);
            		images5[i]=imagebookname.get(q+4);
            		images6[i]=imagebookname.get(q+5);
            		imageid1[i]=bookid[q];
            		imageid2[i]=bookid[q+1];
            		imageid3[i]=bookid[q+2];
            		imageid4[i]=bookid[q+3];
            		imageid5[i]=bookid[q+4];
            		imageid6[i]=bookid[q+5];             		
        		}
        		// Five leftover names leave only column 6 empty; this is the fullest partial row.
        		images1[images1.length-1]=imagebookname.get(q);
        		images2[images1.length-1]=imagebookname.get(q+1);
        		images3[images1.length-1]=imagebookname.get(q+2);
        		images4[images1.length-1]=imagebookname.get(q+3);
        		images5[images1.length-1]=imagebookname.get(q+4);
        		images6[images1.length-1]=null;
        		imageid1[images1.length-1]=bookid[q];
        		imageid2[images1.length-1]=bookid[q+1];
        		imageid3[images1.length-1]=bookid[q+2];
        		imageid4[images1.length-1]=bookid[q+3];
        		imageid5[images1.length-1]=bookid[q+4];
        		imageid6[images1.length-1]=-1;
        	}        	
        }
        resources = act.getApplicationContext().getResources();
    }
    int resourceId = R.drawable.bookzero;
    Resources resources;
    
    /**
     * The count comes from bookid, not from the names, and is always larger than the number of
     * built rows, so the list continues with empty shelf rows. With fewer than 9 ids it is fixed
     * at 20; with 14 ids it is 14/6+2=4, one row more than the 3 built.
     */
    @Override
    public int getCount() {
    	
    	if(bookid.length<9)
    	return 20;
    	else
    	return bookid.length/6+2;
    }

    /**
     * No item object exists for a row; callers must not rely on this for data.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    /**
     * The row position doubles as its id, so ids are stable only while the input lists stay the
     * same.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * Binds one shelf row; a recycled row view keeps its old images, tags and listeners until
     * every slot is overwritten below.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled view when given and inflates the book9 layout only for the first use
        // of a row view.
        View vi=convertView;
        if(convertView==null)
            vi = inflater.inflate(R.layout.book9, null);
        // The six slots are looked up on every bind, since no holder caches them on the row view.
        ImageView image1 = (ImageView)vi.findViewById(R.id.book1); 
        ImageView image2 = (ImageView)vi.findViewById(R.id.book2); 
        ImageView image3 = (ImageView)vi.findViewById(R.id.book3); 
        ImageView image4 = (ImageView)vi.findViewById(R.id.book4); 
        ImageView image5 = (ImageView)vi.findViewById(R.id.book5); 
        ImageView image6 = (ImageView)vi.findViewById(R.id.book6); 
        // imageid1 has the same length as every column array, so this single check guards reads
        // from all twelve arrays at this position.
        if(position<imageid1.length)
        {
        	// A null URI marks a padded slot; setting bookzero explicitly replaces any cover left
        	// from a recycled row.
        	if(images1[position] != null)
        	{
        		ImageLoader.getInstance()
				.displayImage(images1[position], image1, options);
        	}
        	else
        	{
        		image1.setImageResource(R.drawable.bookzero);
        	}
        	if(images2[position] != null){
        		ImageLoader.getInstance()
				.displayImage(images2[position], image2, options);
        		}
        	else
        	{
        		image2.setImageResource(R.drawable.bookzero);
        	}
        	if(images3[position] != null){
        		ImageLoader.getInstance()
				.displayImage(images3[position], image3, options);
        		}
        	else
        	{
        		image3.setImageResource(R.drawable.bookzero);
        	}
        	if(images4[position] != null){
        		ImageLoader.getInstance()
				.displayImage(images4[position], image4, options);
        		}
        	else
        	{
        		image4.setImageResource(R.drawable.bookzero);
        	}
        	if(images5[position] != null){
        		ImageLoader.getInstance()
				.displayImage(images5[position], image5, options);
        		}
        	else
        	{
        		image5.setImageResource(R.drawable.bookzero);
        	}
        	if(images6[position] != null){
        		ImageLoader.getInstance()
				.displayImage(images6[position], image6, options);
        		}
        	else
        	{
        		image6.setImageResource(R.drawable.bookzero);
        	}
        	// The tag carries the book id as a string for the click handler; padded slots get
        	// "-1", which the handlers treat as "no book", so a real id of -1 would also be
        	// unclickable.
        	if(imageid1[position]!=-1){
        		image1.setTag(imageid1[position]+"");
        		}
        	else
        	{
        		image1.setTag("-1");
        	}
        	if(imageid2[position]!=-1){        		
        		image2.setTag(imageid2[position]+"");
        		}
        	else
        	{
        		image2.setTag("-1");
        	}
        	if(imageid3[position]!=-1){
        		image3.setTag(imageid3[position]+"");
        		}
        	else
        	{
        		image3.setTag("-1");
        	}
        	if(imageid4[position]!=-1){        		
        		image4.setTag(imageid4[position]+"");
        		}
        	else
        	{
        		image4.setTag("-1");
        	}
        	if(imageid5[position]!=-1){
        		image5.setTag(imageid5[position]+"");
        		}
        	else
        	{
        		image5.setTag("-1");
        	}
        	if(imageid6[position]!=-1){
        		image6.setTag(imageid6[position]+"");
        		}
        	else
        	{
        		image6.setTag("-1");
        	}
        	
        } else {
        	// Rows past the built ones are the shelf's empty rows.
        	BookAdapter.emptySlots(R.drawable.bookzero, image1, image2, image3, image4,
        			image5, image6);
        }
        // Listeners are set on every bind but read the tag only at click time, so a recycled view
        // always opens the book currently bound to it.
        image1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				if(!view.getTag().toString().equals("-1"))
				{
			    // The id travels as a String extra named "bookid", taken straight from the tag,
			    // not the int from imageid1.
			    Intent i = new Intent(act, ViewPagerHazem.class);
				i.putExtra("bookid", view.getTag().toString());
			    act.startActivity(i);
				}
			}
        });
        // Same handler as column 1; each column gets its own listener instance.
        image2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				if(!view.getTag().toString().equals("-1"))
				{
				Intent i = new Intent(act, ViewPagerHazem.class);
				i.putExtra("bookid", view.getTag().toString());
			    act.startActivity(i);
				}
			}
        });
        image3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				if(!view.getTag().toString().equals("-1"))
				{
				Intent i = new Intent(act, ViewPagerHazem.class);
				i.putExtra("bookid", view.getTag().toString());
			    act.startActivity(i);	
				}
			}
        });
        image4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				if(!view.getTag().toString().equals("-1"))
				{
				Intent i = new Intent(act, ViewPagerHazem.class);
				i.putExtra("bookid", view.getTag().toString());
			    act.startActivity(i); 
				}
			}
        });
        image5.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				if(!view.getTag().toString().equals("-1"))
				{
				Intent i = new Intent(act, ViewPagerHazem.class);
				i.putExtra("bookid", view.getTag().toString());
			    act.startActivity(i);
				}
			}
        });
        image6.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				if(!view.getTag().toString().equals("-1"))
				{
				Intent i = new Intent(act, ViewPagerHazem.class);
				i.putExtra("bookid", view.getTag().toString());
			    act.startActivity(i);
				}
			}
        });
        // The same view is returned whether it was recycled or newly inflated, now filled for this
        // position.
        return vi;
    } 
    
}
