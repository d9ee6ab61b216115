/*
 * Builds the swipeable pages of a reader: each page shows a title and an HTML body taken from the
 * lists in reverse order, plus back, home, share, neighbour-page and settings buttons.
 * instantiateItem reads the shared fields color, textsize and fonttype each time it builds a page.
 * The settings popups only change those fields or the static ViewHekam.tasfohtoly flag and then
 * ask for a refresh. Because getItemPosition returns POSITION_NONE, a refresh makes the pager
 * rebuild its pages with the new values. The settings popup and the font popup replace each other
 * on the same anchor view, and the brightness slider writes straight to the activity window.
 */
package com.app.ibnmahmoud;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.Switch;
import android.widget.TextView;

import java.util.ArrayList;

public class HekamViewPageAdpater extends PagerAdapter {
	Activity act;
	ArrayList<String> hekamID;
	ArrayList<String> hekamTitle;
	ArrayList<String> hekamDetails;
	LayoutInflater inflater;
	RelativeLayout abovelayout;
	/**
	 * These and the other view fields are overwritten by each instantiateItem call, so they refer
	 * to the most recently built page, which need not be the one on screen.
	 */
	ImageView imageView4,nextpagea,nextpage;
	TextView textView5;
	RelativeLayout lifedetaillayout ;
	TextView ld  ,title;
	View vv;
	/**
	 * Body text size passed to setTextSize, in sp by default; it starts at 20 and each size tap in
	 * the settings popup changes it by 2.
	 */
	int  textsize=20;
	/**
	 * Window brightness from 0 to 1: the constructor applies 0.5 and the slider replaces it with
	 * progress / 100.
	 */
	float BackLightValue= (float) 0.5 ;
	 float xxx = 20;
	 ImageView fontimageView3,imageView2,imageView123;
 	int colortext =1;
 	int poss=-1;
 	int background =1;
 	
 	/**
 	 * Background scheme read in instantiateItem: 1 grey, 2 black with white text, 3
 	 * rgb(211,202,187), 4 white; any other value leaves the layout's own colours.
 	 */
 	int color=1;
 	Typeface font1=null,font2=null,font3=null,font4=null,font5=null,font6=null,font7=null,font8 =null;
 	FontAdapter adapter;
 	/**
 	 * Body typeface number from 1 to 8, mapped to an asset file in instantiateItem; the start
 	 * value 3 loads mylotus.otf.
 	 */
 	int fonttype=3;
 	 View layout1;
 	 String word;

 	/**
 	 * The three lists are expected to be the same length: getCount uses hekamID, but the pages
 	 * read hekamDetails and hekamTitle.
 	 */
 	public HekamViewPageAdpater(Activity act,ArrayList<String> hekamID,ArrayList<String> hekamTitle,ArrayList<String> hekamDetails,String word) {
		this.act = act ;
		this.hekamID = hekamID;
		this.hekamTitle = hekamTitle;
		this.hekamDetails = hekamDetails;
		this.word = word;
		inflater = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        // Opens at half brightness on this window only, not the device-wide setting.
	        WindowManager.LayoutParams layoutpars = act.getWindow().getAttributes();
	        layoutpars.screenBrightness = BackLightValue;
	        act.getWindow().setAttributes(layoutpars);
	    // The font list handler keeps Global.posdfont at fonttype - 1, so 2 pairs with the
	    // starting fonttype of 3.
	    Global.posdfont = 2;
	}
	
	@Override
	public int getCount() {
		return hekamID.size();
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
	    super.setPrimaryItem(container, position, object);
	 }

	@Override
	public int getItemPosition(Object object)
	{
	    // POSITION_NONE marks every existing page as stale, so each notifyDataSetChanged destroys
	    // and rebuilds the loaded pages; this is how style and paging changes reach pages already
	    // on screen.
	    return POSITION_NONE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {

		// instantiateItem returns the inflated root view itself as the key, and the cast assumes
		// that root is a RelativeLayout.
		return view == ((RelativeLayout)object);
	}
	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
	    // attachToRoot is false because the view is added to the pager explicitly just before this
	    // method returns.
	    final View itemView = inflater.inflate(R.layout.lifedetails, container, false);
	    
	    lifedetaillayout = (RelativeLayout) itemView.findViewById(R.id.lifedetaillayout);
	    ImageView back = (ImageView)itemView.findViewById(R.id.imageView22323);
	    back.setOnClickListener(new OnClickListener() {
	    	
	    	@Override
	    	public void onClick(View arg0) {
	    		
	    		Intent redirectIntent = new Intent(act, Hekam.class) ;
	    		act.startActivity(redirectIntent);
	    	}
	    });
	    ImageView home = (ImageView)itemView.findViewById(R.id.home1);
	    home.setOnClickListener(new OnClickListener() {
	    		
	    		@Override
	    		public void onClick(View arg0) {
	    			
	    		Intent redirectIntent = new Intent(act, Main_frame.class) ;
	    			act.startActivity(redirectIntent);
	    	}
	    });
	   nextpagea = (ImageView)itemView.findViewById(R.id.nextpagea);
	   nextpage = (ImageView)itemView.findViewById(R.id.nextpage);
	    
	    // The tag carries the page position so the listeners know which page was tapped: on page
	    // 5, nextpage moves to 4 and nextpagea moves to 6.
	    nextpage.setTag(""+position) ;
	    nextpagea.setTag(""+position) ;
	    nextpage.setOnClickListener(new OnClickListener() {
	    		
	    		@Override
	    		public void onClick(View v) {
	    			ViewHekam.viewPager.setCurrentItem(Integer.parseInt(v.getTag().toString()) -1  ) ;
	    			
	    		}
	    });
	    nextpagea.setOnClickListener(new OnClickListener() {
    		
    		@Override
    		public void onClick(View v) {
    			ViewHekam.viewPager.setCurrentItem(Integer.parseInt(v.getTag().toString()) +1  ) ;
    			
    		}
	    });
	    // The arrow buttons show only while ViewHekam.tasfohtoly is set; the switch in the
	    // settings popup flips that flag together with swipe paging.
	    if (ViewHekam.tasfohtoly) {
	    	nextpagea.setVisibility(View.VISIBLE);
	    	 nextpage.setVisibility(View.VISIBLE);
		}else{
			nextpagea.setVisibility(View.INVISIBLE);
			 nextpage.setVisibility(View.INVISIBLE);
		}
	     title = (TextView) itemView.findViewById(R.id.textView100342);
	    
	    ld = (TextView) itemView.findViewById(R.id.textView789);
	   
	    	imageView4 = (ImageView) itemView.findViewById(R.id.imageView4);

	    ld.setTag(""+position) ;
	    title.setTag(""+position) ;
	    imageView4.setTag(""+position) ;
	    // Pages show the lists in reverse order; a search word is highlighted in red
	    if (word.equals("")) {
		    // With 10 entries, position 0 shows index 9 and position 9 shows index 0.
		    ld.setText(Html.fromHtml(hekamDetails.get(hekamDetails.size()-position-1)));
		    // The title index is also derived from hekamDetails.size(), so both lists must have
		    // equal length.
		    title.setText(Html.fromHtml(hekamTitle.get(hekamDetails.size()-position-1)));
			
		}else 	if (hekamDetails.get(hekamDetails.size()-position-1).contains(word))
		{
		    // The branch is chosen by the body alone; replace wraps every occurrence of word in
		    // red font markup, and the title gets the same markup only where it contains the word
		    // too.
		    ld.setText(Html.fromHtml(hekamDetails.get(hekamDetails.size()-position-1).replace(word, "<font color='red'>"+word+"</font>")));
		    title.setText(Html.fromHtml(hekamTitle.get(hekamTitle.size()-position-1).replace(word, "<font color='red'>"+word+"</font>")));
		}
		else
		{
		    ld.setText(Html.fromHtml(hekamDetails.get(hekamDetails.size()-position-1)));
		    title.setText(Html.fromHtml(hekamTitle.get(hekamDetails.size()-position-1)));
		}
	    // The title is set to Uthmana.otf at size 15 on every build, independent of fonttype and
	    // textsize.
	    Typeface font1212 = Typeface.createFromAsset(act.getBaseContext().getAssets(), "font/"+"Uthmana.otf");
	    title.setTypeface(font1212);
	    title.setTextSize(15);
	    ld.setTextSize(textsize);
		// Only the body text colour follows the scheme; the title keeps the colour from its
		// layout.
		if (color == 1) {
			lifedetaillayout.setBackgroundColor(Color.rgb(188, 188, 188));
	    	ld.setTextColor(Color.BLACK);
			
		}else
			if (color == 2) {
				lifedetaillayout.setBackgroundColor(Color.BLACK);
		    	ld.setTextColor(Color.WHITE);
			}else
				if (color == 3) {
				lifedetaillayout.setBackgroundColor(Color.rgb(211,202,187));
		    	ld.setTextColor(Color.BLACK);
			}else
				if (color == 4) {
	    		lifedetaillayout.setBackgroundColor(Color.WHITE);
	    		ld.setTextColor(Color.BLACK);
	    	}
		
		// A new Typeface is loaded from assets on every page build; the fontN fields only hold the
		// last one loaded.
		if(fonttype ==1)
		{
	    	 font1 = Typeface.createFromAsset(act.getBaseContext().getAssets(), "font/"+"arial.ttf");
	    	ld.setTypeface(font1);
		}else
			if(fonttype ==2)
			{
				font2 = Typeface.createFromAsset(act.getBaseContext().getAssets(), "font/"+"tahoma.ttf");
		    	ld.setTypeface(font2);
			}else
				if(fonttype ==3)
				{
					font3 = Typeface.createFromAsset(act.getBaseContext().getAssets(), "font/"+"mylotus.otf");
			    	ld.setTypeface(font3);
				}else
				if(fonttype ==4)
				{
					font4 = Typeface.createFromAsset(act.getBaseContext().getAssets(), "font/"+"geezapro.ttf");
			    	ld.setTypeface(font4);
				}else
				if(fonttype ==5)
				{
					font5 = Typeface.createFromAsset(act.getBaseContext().getAssets(), "font/"+"adobearabic.otf");
			    	ld.setTypeface(font5);
				}else
				if(fonttype ==6)
				{
					font6 = Typeface.createFromAsset(act.getBaseContext().getAssets(), "font/"+"times.ttf");
			    	ld.setTypeface(font6);
				}else
				if(fonttype ==7)
				{
					font7 = Typeface.createFromAsset(act.getBaseContext().getAssets(), "font/"+"trado.ttf");
			    	ld.setTypeface(font7);
				}else
				if(fonttype ==8)
				{
					font8 = Typeface.createFromAsset(act.getBaseContext().getAssets(), "font/"+"Uthmana.otf");
			    	ld.setTypeface(font8);
				}
	    imageView4.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
	    		 Intent share = new Intent(android.content.Intent.ACTION_SEND);
	    		 share.setType("text/plain");
	    		 share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

	    		 // The position is read back from the tapped view's tag and reversed the same way
	    		 // as the page text, so the shared subject and text match the entry shown.
	    		 share.putExtra(Intent.EXTRA_SUBJECT,    Html.fromHtml(hekamTitle.get(hekamDetails.size()-Integer.parseInt(arg0.getTag().toString())-1)));
	    		share.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(hekamDetails.get(hekamDetails.size()-Integer.parseInt(arg0.getTag().toString())-1)));

	    		 act.startActivity(Intent.createChooser(share, "Share link!"));
				
			}
		});
	    
	    
	    fontimageView3 = (ImageView) itemView.findViewById(R.id.fontimageView3);
	    // Opens the settings popup below this page's font icon.
	    fontimageView3.setOnClickListener(new OnClickListener() {
		     
		     @Override
		     public void onClick(View view) {
		     // open a new pop up window
		      displayPopupWindow(view);
		     }
	    });
	   
	    // Add the page view to the ViewPager
	    ((ViewPager) container).addView(itemView);

	    return itemView;
	}
	 /**
	  * The object is the root view that instantiateItem added, so removing it undoes that addView.
	  */
	 @Override
	    public void destroyItem(ViewGroup container, int position, Object object) {
	        ((ViewPager) container).removeView((RelativeLayout) object);

	    }
	 /**
	  * Builds a new settings popup on each call, with a paging switch, a brightness slider, four
	  * background choices, text size buttons and a row that swaps to the font popup. Each control
	  * only updates a field or static flag and then requests a refresh, so no page view is changed
	  * here directly.
	  */
	 private void displayPopupWindow(View anchorView) {
			 final PopupWindow popup = new PopupWindow(act); 
		   	 View layout = act.getLayoutInflater().inflate(R.layout.popmenu, null);
		   	
		   	 Switch switch1 = (Switch)layout.findViewById(R.id.switch1);
		   	 // setChecked runs before the listener is attached, so restoring the current state
		   	 // does not trigger a refresh.
		   	 if (ViewHekam.tasfohtoly)
			   {  
				   switch1.setChecked(true);
			   }else
			   {
				   switch1.setChecked(false);
			   }
		   	TextView largfont = (TextView)layout.findViewById(R.id.largfont);
		   	TextView smallfont = (TextView)layout.findViewById(R.id.smallfont);
		   	RelativeLayout controlfont = (RelativeLayout)layout.findViewById(R.id.controlfont);
		   	TextView darkback = (TextView)layout.findViewById(R.id.darkback);
		   	TextView bonyback = (TextView)layout.findViewById(R.id.bonyback);
		   	TextView whitback = (TextView)layout.findViewById(R.id.whitback);
		   	TextView ramady = (TextView)layout.findViewById(R.id.ramady);
		
		   	SeekBar Brightness = (SeekBar)layout.findViewById(R.id.Brightness);
		   	
		   	textView5 = (TextView)layout.findViewById(R.id.textView5);
		   
		   	
		   	 // On disables swiping and on the rebuild shows the arrow buttons; off re-enables
		   	 // swiping and hides them.
		   	 switch1.setOnCheckedChangeListener(new OnCheckedChangeListener() {
		        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		            if(isChecked){
		            	ViewHekam.viewPager.setPagingEnabled(false);
		            	 ViewHekam.tasfohtoly = true;
		            	 notifyDataSetChanged();
		            } else {
		            	ViewHekam.viewPager.setPagingEnabled(true);
		            	  ViewHekam.tasfohtoly = false;
		            	  notifyDataSetChanged(); 
		            }
		        }
		    });
		   	 // The slider opens at 50; moving it to 75 sets this window's brightness to 0.75.
		   	 Brightness.setProgress(50);
		     Brightness.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
		    	    
		    	    public void onStopTrackingTouch(SeekBar seekBar) {}
		    	    
		    	   
		    	    public void onStartTrackingTouch(SeekBar seekBar) {}
		    	   
		    	    public void onProgressChanged(SeekBar seekBar, int progress, 
		    	                                  boolean fromUser) {
		    	    	BackLightValue = progress /(float) 100;
		    	        WindowManager.LayoutParams layoutpars = act.getWindow().getAttributes();
		    	        layoutpars.screenBrightness = BackLightValue;
		    	        act.getWindow().setAttributes(layoutpars);
		    	    }
		    	});

		     
	    // Each background choice stores its scheme number and refreshes the pages; the popup stays
	    // open, so several can be tried in turn.
	    ramady.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 color = 1;
				 ViewHekam.adapter.notifyDataSetChanged();
			}
		});
		darkback .setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				color = 2;
				ViewHekam.adapter.notifyDataSetChanged();
			}
		});
		bonyback.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				color = 3;
				ViewHekam.adapter.notifyDataSetChanged();
				
			}
		});
		whitback .setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				color  = 4 ;
				ViewHekam.adapter.notifyDataSetChanged();
			}
		});
		
		controlfont.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Dismissed first so only one popup is shown at a time.
				popup.dismiss();
				// The font popup opens on this popup's anchor, the shown page's icon.
				displayPopupWindowfont(anchorView);
				
			}
		});
		
		largfont.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Starting from 20, two taps give 24 and one tap on smallfont then gives 22.
				textsize = textsize+2;
				ViewHekam.adapter.notifyDataSetChanged();
			}
		});
		smallfont.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {

				textsize = textsize-2;
				ViewHekam.adapter.notifyDataSetChanged();
			}
		});
		
			 
		 		// Both popups share this setup: focusable and touchable outside, with a background
		 		// drawable so a tap outside dismisses them, and shown below the anchor.
		 		popup.setContentView(layout);
		 		popup.setHeight(LayoutParams.WRAP_CONTENT);
		 		popup.setWidth(LayoutParams.WRAP_CONTENT);
		 		popup.setOutsideTouchable(true);
		 		popup.setFocusable(true);
		 	 	popup.setBackgroundDrawable(new BitmapDrawable());  
		 	 	popup.showAsDropDown(anchorView);
		    }
//--------------------------------------------------------------------------------------------------------------------------
	 private void displayPopupWindowfont(View anchorView) {
		  // Keeps the anchor so the back icon can reopen the settings popup in the same place.
		  final View v = anchorView;
		 final PopupWindow popup = new PopupWindow(act); 
	   	 View layout = act.getLayoutInflater().inflate(R.layout.popmenuefont, null);
	     ListView listView1font = (ListView)layout.findViewById(R.id.listView1font);
	    
	     // The handler matches these labels by text, and the item at index i sets Global.posdfont
	     // to i and fonttype to i + 1; for example Times New Roman at index 5 gives posdfont 5 and
	     // fonttype 6, which loads times.ttf.
	     final ArrayList<String> font = new ArrayList<String>();
	     font.add("arial");
	     font.add("Tahoma");
	     font.add("خط اللوتس");
	     font.add("خط جيزة برو");
	     font.add("خط أدوبي آرابيك");
	     font.add("Times New Roman");
	     font.add("Traditional Arabic");
	     font.add("خط النسخ");
	     
	  // Kept in a field so the click handler can refresh the list after each change to
	  // Global.posdfont.
	  adapter = new FontAdapter(act, font);
	     listView1font.setAdapter(adapter);
	     
	     listView1font.setOnItemClickListener(new OnItemClickListener() {
	    
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				  
					// The popup stays open after a choice while the pages behind it are rebuilt
					// with the new fonttype.
					if (font.get(position).toString().equals("arial")) {
						Global.posdfont =0;
						adapter.notifyDataSetChanged();
						fonttype =1;
						ViewHekam.adapter.notifyDataSetChanged();
						
					}else
					if (font.get(position).toString().equals("Tahoma")) {
						Global.posdfont =1;
						adapter.notifyDataSetChanged();
						fonttype =2;
						ViewHekam.adapter.notifyDataSetChanged();
						
					}else
					if (font.get(position).toString().equals("خط اللوتس")) {
						Global.posdfont =2;
						adapter.notifyDataSetChanged();
						fonttype =3;
						ViewHekam.adapter.notifyDataSetChanged();
						
					}else
					if (font.get(position).toString().equals("خط جيزة برو")) {
						Global.posdfont =3;
						adapter.notifyDataSetChanged();
						fonttype =4;
						ViewHekam.adapter.notifyDataSetChanged();
						
					}else
					if (font.get(position).toString().equals("خط أدوبي آرابيك")) {
						Global.posdfont =4;
						adapter.notifyDataSetChanged();
						fonttype =5;
						ViewHekam.adapter.notifyDataSetChanged();
						
					}else
					if (font.get(position).toString().equals("Times New Roman")) {
						Global.posdfont =5;
						adapter.notifyDataSetChanged();
						fonttype =6;
						ViewHekam.adapter.notifyDataSetChanged();
						
					}else
					if (font.get(position).toString().equals("Traditional Arabic")) {
						Global.posdfont =6;
						adapter.notifyDataSetChanged();
						fonttype =7;
						ViewHekam.adapter.notifyDataSetChanged();
						
					}else
					if (font.get(position).toString().equals("خط النسخ")) {
						Global.posdfont =7;
						fonttype =8;
						adapter.notifyDataSetChanged();
						ViewHekam.adapter.notifyDataSetChanged();
						
					}
			}
		});
	    
	    // The back icon returns to the settings popup on the original anchor.
	    ImageView imageViewbackfont = (ImageView)layout.findViewById(R.id.imageViewbackfont);
	    imageViewbackfont.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				popup.dismiss();
				displayPopupWindow(v);
				
			}
		});
	     
		 		popup.setContentView(layout);
		 		popup.setHeight(LayoutParams.WRAP_CONTENT);
		 		popup.setWidth(LayoutParams.WRAP_CONTENT);
		 		popup.setOutsideTouchable(true);
		 		popup.setFocusable(true);
		 	 	popup.setBackgroundDrawable(new BitmapDrawable());  
		 	 	popup.showAsDropDown(anchorView);
		    }
}
