/*
 * Lays out a list of book cover image URIs and a parallel array of book ids as a shelf of rows of
 * eight books each, for a list view backed by BaseAdapter. The constructor splits both inputs into
 * eight column arrays indexed by row, so that slot k of row i holds entry 8*i+k-1. When the count
 * is not a multiple of eight, it pads the last row with null URIs and id -1. getView reads one row
 * from those arrays, loads each cover through the Universal Image Loader singleton or shows the
 * bookzero drawable, and tags each slot with its id. A click on a slot whose tag is not "-1"
 * starts ViewPagerHazem with that tag as the "bookid" extra.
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
 * All sixteen column arrays share one length, the number of built rows, and are filled once in the
 * constructor; getView only reads them.
 */
public class BookSearchAdapter8 extends BaseAdapter{

  
    /**
     * Supplies the inflater and the application resources, and is the context from which the click
     * listeners start ViewPagerHazem.
     */
    private Activity act;
    private LayoutInflater inflater=null;
    /**
     * Built once and passed to every displayImage call, so all covers share the same placeholder
     * and caching behaviour.
     */
    private DisplayImageOptions options;
    /**
     * imagesK[i] is the cover URI for the K-th slot of row i, or null for an unused slot in a
     * partly filled last row.
     */
    String[] images1;
    String[] images2;
    String[] images3;
    String[] images4;
    String[] images5;
    String[] images6;
    String[] images7;
    String[] images8;
    /**
     * imageidK[i] is the book id for the same slot as imagesK[i], or -1 where that slot is unused.
     */
    int[] imageid1;
    int[] imageid2;
    int[] imageid3;
    int[] imageid4;
    int[] imageid5;
    int[] imageid6;
    int[] imageid7;
    int[] imageid8;
    /**
     * Read at the same indexes as imagebookname, so it needs at least as many entries as that list
     * or the copy loops throw ArrayIndexOutOfBoundsException.
     */
    int[] bookid;
    /**
     * Its size alone decides how many rows are built; each entry is handed to ImageLoader as a
     * URI.
     */
    ArrayList<String> imagebookname;

Resources resources;
int resourceId = R.drawable.bookzero;


    /**
     * Splits the inputs into rows of eight in one of eight branches chosen by size % 8; each
     * branch copies the full rows in a loop and then writes the last row by hand.
     */
    public BookSearchAdapter8(Activity activity,int[] bookIds,ArrayList<String>images) {

    act = activity;
    bookid=bookIds;
    imagebookname=images;
    // Fetched once from the activity and reused for every row that needs a new view.
    inflater=(LayoutInflater)act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // The launcher icon stands in while loading, for a null or empty URI and on failure; covers
    // are cached in memory and on disk, EXIF orientation is applied, and RGB_565 decodes at two
    // bytes per pixel with no alpha.
    options = new DisplayImageOptions.Builder()
    .showImageOnLoading(R.drawable.ic_launcher)
    .showImageForEmptyUri(R.drawable.ic_launcher)
    .showImageOnFail(R.drawable.ic_launcher)
    .cacheInMemory(true)
    .cacheOnDisk(true)
    .considerExifParams(true)
    .bitmapConfig(Bitmap.Config.RGB_565)
    .build();
    //fill eight books every row
    if(imagebookname.size()%8==0){
        // Every row is full here, so there are size/8 rows; 16 entries give 2 rows, and an empty
        // list gives 0 rows and the loop below never runs.
        images1=new String[imagebookname.size()/8];
        images2=new String[imagebookname.size()/8];
        images3=new String[imagebookname.size()/8];
        images4=new String[imagebookname.size()/8];
        images5=new String[imagebookname.size()/8];
        images6=new String[imagebookname.size()/8];
        images7=new String[imagebookname.size()/8];
        images8=new String[imagebookname.size()/8];
        imageid1=new int[imagebookname.size()/8];
        imageid2=new int[imagebookname.size()/8];
        imageid3=new int[imagebookname.size()/8];
        imageid4=new int[imagebookname.size()/8];
        imageid5=new int[imagebookname.size()/8];
        imageid6=new int[imagebookname.size()/8];
        imageid7=new int[imagebookname.size()/8];
        imageid8=new int[imagebookname.size()/8];
        
        // q is always 8*i, the list index of the row's first book; row 2 reads entries 16 through
        // 23.
        for(int i=0,q=0;i<images1.length;i++,q=q+8){
            images1[i]=imagebookname.get(q);
            images2[i]=imagebookname.get(q+1);
            images3[i]=imagebookname.get(q+2);
            images4[i]=imagebookname.get(q+3);
            images5[i]=imagebookname.get(q+4);
            images6[i]=imagebookname.get(q+5);
            images7[i]=imagebookname.get(q+6);
            images8[i]=imagebookname.get(q+7);

            imageid1[i]=bookid[q];
            imageid2[i]=bookid[q+1];
            imageid3[i]=bookid[q+2];
	    imageid4[i]=bookid[q+3];
	    imageid5[i]=bookid[q+4];
	    imageid6[i]=bookid[q+5];
	    imageid7[i]=bookid[q+6];
	    imageid8[i]=bookid[q+7];
        }

    }else{
        // size/8 rounds down, so one more row holds the remainder; 10 entries give 10/8+1 = 2
        // rows.
        images1=new String[imagebookname.size()/8+1];
        images2=new String[imagebookname.size()/8+1];
        images3=new String[imagebookname.size()/8+1];
        images4=new String[imagebookname.size()/8+1];
        images5=new String[imagebookname.size()/8+1];
        images6=new String[imagebookname.size()/8+1];
        images7=new String[imagebookname.size()/8+1];
        images8=new String[imagebookname.size()/8+1];
        
        imageid1=new int[imagebookname.size()/8+1];
        imageid2=new int[imagebookname.size()/8+1];
        imageid3=new int[imagebookname.size()/8+1];
        imageid4=new int[imagebookname.size()/8+1];
        imageid5=new int[imagebookname.size()/8+1];
        imageid6=new int[imagebookname.size()/8+1];
        imageid7=new int[imagebookname.size()/8+1];
        imageid8=new int[imagebookname.size()/8+1];

        //the last row is only partly filled; empty slots get null and -1
        if(imagebookname.size()%8==1){
            // q is declared outside the loop so that after it ends q points at the first entry of
            // the last row, which the writes below read.
            int q=0;
            for(int i=0;i<images1.length-1;i++,q=q+8){
                images1[i]=imagebookname.get(q);
                images2[i]=imagebookname.get(q+1);
                images3[i]=imagebookname.get(q+2);
	        images4[i]=imagebookname.get(q+3);
	        images5[i]=imagebookname.get(q+4);
	        images6[i]=imagebookname.get(q+5);
	        images7[i]=imagebookname.get(q+6);
	        images8[i]=imagebookname.get(q+7);
                imageid1[i]=bookid[q];
                imageid2[i]=bookid[q+1];
                imageid3[i]=bookid[q+2];
		imageid4[i]=bookid[q+3];
		imageid5[i]=bookid[q+4];
		imageid6[i]=bookid[q+5];
		imageid7[i]=bookid[q+6];
		imageid8[i]=bookid[q+7];
            }
            // With 9 entries the loop fills row 0 from entries 0 to 7 and leaves q at 8, so the
            // last row gets entry 8 in column 1 and nothing else.
            images1[images1.length-1]=imagebookname.get(q);
            images2[images1.length-1]=null;
            images3[images1.length-1]=null;
            images4[images1.length-1]=null;
            images5[images1.length-1]=null;
            images6[images1.length-1]=null;
            images7[images1.length-1]=null;
            images8[images1.length-1]=null;
            imageid1[images1.length-1]=bookid[q];
            // The -1 writes are needed because a new int array starts at 0; without them an empty
            // slot would carry id 0, be tagged "0" and open a book on click.
            imageid2[images1.length-1]=-1;
            imageid3[images1.length-1]=-1;
	    imageid4[images1.length-1]=-1;
	    imageid5[images1.length-1]=-1;
	    imageid6[images1.length-1]=-1;
	    imageid7[images1.length-1]=-1;
	    imageid8[images1.length-1]=-1;
        }else if (imagebookname.size()%8==2){
            int q=0;
            for(int i=0;i<images1.length-1;i++,q=q+8){
                images1[i]=imagebookname.get(q);
                images2[i]=imagebookname.get(q+1);
                images3[i]=imagebookname.get(q+2);
	        images4[i]=imagebookname.get(q+3);
	        images5[i]=imagebookname.get(q+4);
	        images6[i]=imagebookname.get(q+5);
	        images7[i]=imagebookname.get(q+6);
	        images8[i]=imagebookname.get(q+7);
                imageid1[i]=bookid[q];
                imageid2[i]=bookid[q+1];
                imageid3[i]=bookid[q+2];
		imageid4[i]=bookid[q+3];
		imageid5[i]=bookid[q+4];
		imageid6[i]=bookid[q+5];
		imageid7[i]=bookid[q+6];
		imageid8[i]=bookid[q+7];
            }
            images1[images1.length-1]=imagebookname.get(q);
            images2[images1.length-1]=imagebookname.get(q+1);
            images3[images1.length-1]=null;
            images4[images1.length-1]=null;
            images5[images1.length-1]=null;
            images6[images1.length-1]=null;
            images7[images1.length-1]=null;
            images8[images1.length-1]=null;
            imageid1[images1.length-1]=bookid[q];
            imageid2[images1.length-1]=bookid[q+1];
            imageid3[images1.length-1]=-1;
	    imageid4[images1.length-1]=-1;
	    imageid5[images1.length-1]=-1;
	    imageid6[images1.length-1]=-1;
	    imageid7[images1.length-1]=-1;
	    imageid8[images1.length-1]=-1;
        }else if (imagebookname.size()%8==3){
            int q=0;
            for(int i=0;i<images1.length-1;i++,q=q+8){
                images1[i]=imagebookname.get(q);
                images2[i]=imagebookname.get(q+1);
                images3[i]=imagebookname.get(q+2);
	        images4[i]=imagebookname.get(q+3);
	        images5[i]=imagebookname.get(q+4);
	        images6[i]=imagebookname.get(q+5);
	        images7[i]=imagebookname.get(q+6);
	        images8[i]=imagebookname.get(q+7);
                imageid1[i]=bookid[q];
                imageid2[i]=bookid[q+1];
                imageid3[i]=bookid[q+2];
		imageid4[i]=bookid[q+3];
		imageid5[i]=bookid[q+4];
		imageid6[i]=bookid[q+5];
		imageid7[i]=bookid[q+6];
		imageid8[i]=bookid[q+7];
            }
            images1[images1.length-1]=imagebookname.get(q);
            images2[images1.length-1]=imagebookname.get(q+1);
            images3[images1.length-1]=imagebookname.get(q+2);
            images4[images1.length-1]=null;
            images5[images1.length-1]=null;
            images6[images1.length-1]=null;
            images7[images1.length-1]=null;
            images8[images1.length-1]=null;
            imageid1[images1.length-1]=bookid[q];
            imageid2[images1.length-1]=bookid[q+1];
            imageid3[images1.length-1]=bookid[q+2];
	    imageid4[images1.length-1]=-1;
	    imageid5[images1.length-1]=-1;
	    imageid6[images1.length-1]=-1;
	    imageid7[images1.length-1]=-1;
	    imageid8[images1.length-1]=-1;
        }else if (imagebookname.size()%8==4){
            int q=0;
            for(int i=0;i<images1.length-1;i++,q=q+8){
                images1[i]=imagebookname.get(q);
                images2[i]=imagebookname.get(q+1);
                images3[i]=imagebookname.get(q+2);
	        images4[i]=imagebookname.get(q+3);
	        images5[i]=imagebookname.get(q+4);
	        images6[i]=imagebookname.get(q+5);
	        images7[i]=imagebookname.get(q+6);
	        images8[i]=imagebookname.get(q+7);
                imageid1[i]=bookid[q];
                imageid2[i]=bookid[q+1];
                imageid3[i]=bookid[q+2];
		imageid4[i]=bookid[q+3];
		imageid5[i]=bookid[q+4];
		imageid6[i]=bookid[q+5];
		imageid7[i]=bookid[q+6];
		imageid8[i]=bookid[q+7];
            }
            images1[images1.length-1]=imagebookname.get(q);
            images2[images1.length-1]=imagebookname.get(q+1);
            images3[images1.length-1]=imagebookname.get(q+2);
            images4[images1.length-1]=imagebookname.get(q+3);
            images5[images1.length-1]=null;
            images6[images1.length-1]=null;
            images7[images1.length-1]=null;
            images8[images1.length-1]=null;
            imageid1[images1.length-1]=bookid[q];
            imageid2[images1.length-1]=bookid[q+1];
            imageid3[images1.length-1]=bookid[q+2];
	    imageid4[images1.length-1]=bookid[q+3];
	    imageid5[images1.length-1]=-1;
	    imageid6[images1.length-1]=-1;
	    imageid7[images1.length-1]=-1;
	    imageid8[images1.length-1]=-1;
        }else if (imagebookname.size()%8==5){
            int q=0;
            for(int i=0;i<images1.length-1;i++,q=q+8){
                images1[i]=imagebookname.get(q);
                images2[i]=imagebookname.get(q+1);
                images3[i]=imagebookname.get(q+2);
	        images4[i]=imagebookname.get(q+3);
	        images5[i]=imagebookname.get(q+4);
	        images6[i]=imagebookname.get(q+5);
	        images7[i]=imagebookname.get(q+6);
	        images8[i]=imagebookname.get(q+7);
                imageid1[i]=bookid[q];
                imageid2[i]=bookid[q+1];
                imageid3[i]=bookid[q+2];
		imageid4[i]=bookid[q+3];
		imageid5[i]=bookid[q+4];
		imageid6[i]=bookid[q+5];
		imageid7[i]=bookid[q+6];
		imageid8[i]=bookid[q+7];
            }
            images1[images1.length-1]=imagebookname.get(q);
            images2[images1.length-1]=imagebookname.get(q+1);
            images3[images1.length-1]=imagebookname.get(q+2);
            images4[images1.length-1]=imagebookname.get(q+3);
            images5[images1.length-1]=imagebookname.get(q+4);
            images6[images1.length-1]=null;
            images7[images1.length-1]=null;
            images8[images1.length-1]=null;
            imageid1[images1.length-1]=bookid[q];
            imageid2[images1.length-1]=bookid[q+1];
            imageid3[images1.length-1]=bookid[q+2];
	    imageid4[images1.length-1]=bookid[q+3];
	    imageid5[images1.length-1]=bookid[q+4];
	    imageid6[images1.length-1]=-1;
	    imageid7[images1.length-1]=-1;
	    imageid8[images1.length-1]=-1;
        }else if (imagebookname.size()%8==6){
            int q=0;
            for(int i=0;i<images1.length-1;i++,q=q+8){
                images1[i]=imagebookname.get(q);
                images2[i]=imagebookname.get(q+1);
                images3[i]=imagebookname.get(q+2);
	        images4[i]=imagebookname.get(q+3);
	        images5[i]=imagebookname.get(q+4);
	        images6[i]=imagebookname.get(q+5);
	        images7[i]=imagebookname.get(q+6);
	        images8[i]=imagebookname.get(q+7);
                imageid1[i]=bookid[q];
                imageid2[i]=bookid[q+1];
                imageid3[i]=bookid[q+2];
		imageid4[i]=bookid[q+3];
		imageid5[i]=bookid[q+4];
		imageid6[i]=bookid[q+5];
		imageid7[i]=bookid[q+6];
		imageid8[i]=bookid[q+7];
            }
            images1[images1.length-1]=imagebookname.get(q);
            images2[images1.length-1]=imagebookname.get(q+1);
            images3[images1.length-1]=imagebookname.get(q+2);
            images4[images1.length-1]=imagebookname.get(q+3);
            images5[images1.length-1]=imagebookname.get(q+4);
            images6[images1.length-1]=imagebookname.get(q+5);
            images7[images1.length-1]=null;
            images8[images1.length-1]=null;
            imageid1[images1.length-1]=bookid[q];
            imageid2[images1.length-1]=bookid[q+1];
            imageid3[images1.length-1]=bookid[q+2];
	    imageid4[images1.length-1]=bookid[q+3];
	    imageid5[images1.length-1]=bookid[q+4];
	    imageid6[images1.length-1]=bookid[q+5];
	    imageid7[images1.length-1]=-1;
	    imageid8[images1.length-1]=-1;
        }else if (imagebookname.size()%8==7){
            int q=0;
            for(int i=0;i<images1.length-1;i++,q=q+8){
                images1[i]=imagebookname.get(q);
                images2[i]=imagebookname.get(q+1);
                images3[i]=imagebookname.get(q+2);
	        images4[i]=imagebookname.get(q+3);
	        images5[i]=imagebookname.get(q+4);
	        images6[i]=imagebookname.get(q+5);
	        images7[i]=imagebookname.get(q+6);
	        images8[i]=imagebookname.get(q+7);
                imageid1[i]=bookid[q];
                imageid2[i]=bookid[q+1];
                imageid3[i]=bookid[q+2];
		imageid4[i]=bookid[q+3];
		imageid5[i]=bookid[q+4];
		imageid6[i]=bookid[q+5];
		imageid7[i]=bookid[q+6];
		imageid8[i]=bookid[q+7];
            }
            images1[images1.length-1]=imagebookname.get(q);
            images2[images1.length-1]=imagebookname.get(q+1);
            images3[images1.length-1]=imagebookname.get(q+2);
            images4[images1.length-1]=imagebookname.get(q+3);
            images5[images1.length-1]=imagebookname.get(q+4);
            images6[images1.length-1]=imagebookname.get(q+5);
            images7[images1.length-1]=imagebookname.get(q+6);
	    images8[images1.length-1]=null;
            imageid1[images1.length-1]=bookid[q];
            imageid2[images1.length-1]=bookid[q+1];
            imageid3[images1.length-1]=bookid[q+2];
	    imageid4[images1.length-1]=bookid[q+3];
	    imageid5[images1.length-1]=bookid[q+4];
	    imageid6[images1.length-1]=bookid[q+5];
	    imageid7[images1.length-1]=bookid[q+6];
	    imageid8[images1.length-1]=-1;
        }
    }
// Taken from the application context rather than the activity.
resources=act.getApplicationContext().getResources();
    }

    @Override
    public int getCount() {
	int count;
	// The row count is derived from bookid.length, not from the filled row arrays. Fewer than 8
	// ids gives 20 rows. Otherwise it is length/8+2, so 20 ids give 4 rows, of which 3 hold books.
	// getView only fills positions below imageid1.length and shows the rest empty.
	if(bookid.length<8){count=20;}else{
	    // Exactly 8 ids give 8/8+2 = 3 rows, of which only the first holds books.
	    count=(bookid.length/8)+2;
	}
        return count;
    }

    @Override
    public Object getItem(int position) {
        // A row groups up to eight books, so no single object backs a position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The row index itself serves as the row id.
        return position;
    }
    /**
     * Called by the list for each visible row; it fills all eight slots of that row and wires
     * their clicks, reusing a recycled row view when one is passed in.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
	View v=convertView;
        // A recycled view still shows the last row it was bound to, which is why every slot below
        // is overwritten on each call.
        if(convertView==null){
            // With a null parent the layout's root parameters are not resolved against the list.
            v = inflater.inflate(R.layout.book9, null);
	}
        // Looked up on every call; the view holds no cached references to its children.
        ImageView image1=(ImageView)v.findViewById(R.id.book1);
	ImageView image2=(ImageView)v.findViewById(R.id.book2);
	ImageView image3=(ImageView)v.findViewById(R.id.book3);
	ImageView image4=(ImageView)v.findViewById(R.id.book4);
	ImageView image5=(ImageView)v.findViewById(R.id.book5);
	ImageView image6=(ImageView)v.findViewById(R.id.book6);
	ImageView image7=(ImageView)v.findViewById(R.id.book7);
	ImageView image8=(ImageView)v.findViewById(R.id.book8);
        // Only rows built in the constructor are filled. Positions at or past imageid1.length are
        // emptied in the else branch.
        if(position<imageid1.length){
	    // Each slot is set either to a loaded cover or to bookzero, so a recycled slot never keeps
	    // the previous row's image.
	    if(images1[position]!=null){
// displayImage loads the URI asynchronously into the view using the shared options; the singleton
// must have been initialised with a configuration before this call.
ImageLoader.getInstance().displayImage(images1[position],image1, options);
	    }else{
		image1.setImageResource(R.drawable.bookzero);
	    }
	    if(images2[position]!=null){
ImageLoader.getInstance().displayImage(images2[position],image2, options);
	    }else{
		image2.setImageResource(R.drawable.bookzero);
	    }
	    if(images3[position]!=null){
ImageLoader.getInstance().displayImage(images3[position],image3, options);
	    }else{
		image3.setImageResource(R.drawable.bookzero);
	    }
	    if(images4[position]!=null){
		ImageLoader.getInstance().displayImage(images4[position],image4, options);
	    }else{
		image4.setImageResource(R.drawable.bookzero);
	    }
	    if(images5[position]!=null){
		ImageLoader.getInstance().displayImage(images5[position],image5, options);
	    }else{
		image5.setImageResource(R.drawable.bookzero);
	    }
	    if(images6[position]!=null){
		ImageLoader.getInstance().displayImage(images6[position],image6, options);
	    }else{
		image6.setImageResource(R.drawable.bookzero);
	    }
	    if(images7[position]!=null){
		ImageLoader.getInstance().displayImage(images7[position],image7, options);
	    }else{
		image7.setImageResource(R.drawable.bookzero);
	    }
	    if(images8[position]!=null){
		ImageLoader.getInstance().displayImage(images8[position],image8, options);
	    }else{
		image8.setImageResource(R.drawable.bookzero);
	    }
	// The tag is the id as a decimal string, and the -1 sentinel becomes "-1", which is the value
	// the click listeners treat as an empty slot.
	if(imageid1[position]!=-1){
	image1.setTag(imageid1[position]+"");	
	}else{
	image1.setTag("-1");
	}
	// Tags are rewritten on every bind, so a recycled slot carries the id of the row now shown.
	if(imageid2[position]!=-1){
	image2.setTag(imageid2[position]+"");	
	}else{
	image2.setTag("-1");
	}
	if(imageid3[position]!=-1){
	image3.setTag(imageid3[position]+"");	
	}else{
	image3.setTag("-1");	
	}
	if(imageid4[position]!=-1){
	image4.setTag(imageid4[position]+"");	
	}else{
	image4.setTag("-1");
	}
	if(imageid5[position]!=-1){
	image5.setTag(imageid5[position]+"");	
	}else{
	image5.setTag("-1");
	}
	if(imageid6[position]!=-1){
	image6.setTag(imageid6[position]+"");	
	}else{
	image6.setTag("-1");
	}
	if(imageid7[position]!=-1){
	image7.setTag(imageid7[position]+"");	
	}else{
	image7.setTag("-1");
	}
	if(imageid8[position]!=-1){
	image8.setTag(imageid8[position]+"");	
	}else{
	image8.setTag("-1");
	}
 	} else {
        	// Rows past the built ones are the shelf's empty rows.
        	BookAdapter.emptySlots(R.drawable.bookzero, image1, image2, image3, image4,
        			image5, image6, image7, image8);
        }
	// A new listener replaces any previous one on each bind; it reads the tag from the clicked
	// view at click time, so it always uses the id currently bound.
	image1.setOnClickListener(new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {
		// Clicks on slots tagged "-1" do nothing; any other tag is passed on unchanged as the
		// "bookid" string extra.
		if(!v.getTag().toString().equals("-1")){
		    Intent i=new Intent(act,ViewPagerHazem.class);
		    i.putExtra("bookid", v.getTag().toString());
		    act.startActivity(i);
		    }
	    }
	});
	// Same behaviour as slot 1, applied to the second column.
	image2.setOnClickListener(new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {
		if(!v.getTag().toString().equals("-1")){
		    Intent i=new Intent(act,ViewPagerHazem.class);
		    i.putExtra("bookid", v.getTag().toString());
		    act.startActivity(i);
		    }
	    }
	});
	image3.setOnClickListener(new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {
		if(!v.getTag().toString().equals("-1")){
		    Intent i=new Intent(act,ViewPagerHazem.class);
		    i.putExtra("bookid", v.getTag().toString());
		    act.startActivity(i);
		    }
	    }
	});
	image4.setOnClickListener(new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {
		if(!v.getTag().toString().equals("-1")){
		    Intent i=new Intent(act,ViewPagerHazem.class);
		    i.putExtra("bookid", v.getTag().toString());
		    act.startActivity(i);
		    }
	    }
	});
	// Slots 5 to 8 repeat the same tag check and launch.
	image5.setOnClickListener(new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {
		if(!v.getTag().toString().equals("-1")){
		    Intent i=new Intent(act,ViewPagerHazem.class);
		    i.putExtra("bookid", v.getTag().toString());
		    act.startActivity(i);
		    }
	    }
	});
	image6.setOnClickListener(new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {
		if(!v.getTag().toString().equals("-1")){
		    Intent i=new Intent(act,ViewPagerHazem.class);
		    i.putExtra("bookid", v.getTag().toString());
		    act.startActivity(i);
		    }
	    }
	});
	image7.setOnClickListener(new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {
		if(!v.getTag().toString().equals("-1")){
		    Intent i=new Intent(act,ViewPagerHazem.class);
		    i.putExtra("bookid", v.getTag().toString());
		    act.startActivity(i);
		    }
	    }
	});
	// The last slot's listener, identical to the others.
	image8.setOnClickListener(new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {
		if(!v.getTag().toString().equals("-1")){
		    Intent i=new Intent(act,ViewPagerHazem.class);
		    i.putExtra("bookid", v.getTag().toString());
		    act.startActivity(i);
		    }
	    }
	});
        // The same view that came in, or the newly inflated one, now bound to this position.
        return v;
    }

 
   
}
