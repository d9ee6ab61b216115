/*
 * Pages through a set of titled texts in a ViewPager, building each page from the lifedetails
 * layout with body text, title, share, navigation and settings buttons. Reading settings (text
 * size, color scheme, font, brightness) live in adapter fields. The popup menus change them and
 * call notifyDataSetChanged, and because getItemPosition returns POSITION_NONE every page is then
 * rebuilt with the new values. The flag ViewNasboh.tasfohtoly, toggled from the settings popup,
 * turns swiping off and shows arrow buttons that move the pager one page. Long-pressing the body
 * text starts a selection at the last touched point.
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import java.util.ArrayList;

public class NasbohViewPageAdpater extends PagerAdapter {
	Activity act;
	/**
	 * The three lists are parallel and must have the same length: getCount uses lifeTitleID, while
	 * page text and title are looked up with indices derived from lifeDetails.size().
	 */
	ArrayList<String> lifeTitleID;
	ArrayList<String> lifeTitle;
	ArrayList<String> lifeDetails;
	/**
	 * Search term; when not empty, its occurrences are shown in red on pages whose body text
	 * contains it.
	 */
	String word;
	LayoutInflater inflater;
	InteractiveScrollView scrollView1;
	View layout1;
	/**
	 * Body text size in sp, passed to setTextSize on each page build and changed in steps of 2 by
	 * the settings popup.
	 */
	int textsize=20;
	/**
	 * Window brightness from 0 to 1, later set to the seekbar progress divided by 100.
	 */
	float BackLightValue=0.5f;
	float xxx=20;
	int colortext=1;
	int counter=0;
	int counter1=0;
	FontAdapter adapter;
	int poss=-1;
	RelativeLayout abovelayout;
	
	int background =1;
	/**
	 * Color scheme read by instantiateItem: 1 grey background, 2 black background with white text,
	 * 3 tan background, 4 white background; any other value leaves the layout's own colors.
	 */
	int color =1;
	Typeface font1=null;
	Typeface font2=null;
	Typeface font3=null;
	Typeface font4=null;
	Typeface font5=null;
	Typeface font6=null;
	Typeface font7=null;
	 Typeface font8=null;
	/**
	 * Body font choice from 1 to 8, equal to the font list position plus one; the starting value 3
	 * matches Global.posdfont=2 set in the constructor.
	 */
	int fonttype=3;
	TextView textView5;
	/**
	 * Last touch point on the body text in view coordinates, written by the touch listener and
	 * read by the long-click listener.
	 */
	private int mTouchY;
	private int mTouchX;
	/**
	 * ld, title and lifedetaillayout hold the views of the most recently instantiated page, since
	 * each instantiateItem call overwrites them.
	 */
	SelectableTextView ld;
	TextView title;
	View vv;
	
	ImageView imageView2,imageView4,fontimageView3,imageView123,nextpage,nextpagea;
	 public NasbohViewPageAdpater(Activity act,
		ArrayList<String> lifeTitleID,
		ArrayList<String> lifeTitle,
		ArrayList<String> lifeDetails,
		String word) {

	this.act = act;
	this.lifeTitleID = lifeTitleID;
	this.lifeTitle = lifeTitle;
	this.lifeDetails = lifeDetails;
	this.word = word;

	inflater = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	
	// Opens at half brightness on this window only, not the system-wide setting.
	WindowManager.LayoutParams layoutParams = act.getWindow().getAttributes();
	layoutParams.screenBrightness = BackLightValue;
	act.getWindow().setAttributes(layoutParams);
	 // Marks list position 2 as the current font for the font popup, matching the starting
	 // fonttype 3.
	 Global.posdfont=2;

    }

	@Override
	public int getCount() {
		
		return lifeTitleID.size();
	}
	@Override 
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
	    
	    super.setPrimaryItem(container, position, object);
	   
	}
	@Override
	public int getItemPosition(Object Object){
	    
	    // Returning POSITION_NONE makes the ViewPager destroy and re-create every page on
	    // notifyDataSetChanged, which is how setting changes reach pages already on screen.
	    return POSITION_NONE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The key returned by instantiateItem is the inflated root view itself, so a page matches
		// only its own view.
		return view == ((RelativeLayout) object);
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {

	View   itemView = inflater.inflate(R.layout.lifedetails, container, false);
		
		lifedetaillayout=(RelativeLayout)itemView.findViewById(R.id.lifedetaillayout);
		ImageView back = (ImageView) itemView.findViewById(R.id.imageView22323);
		 back.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					Intent redirectIntent = new  Intent(act,Nasboh.class);
            		act.startActivity(redirectIntent);
				 
				}
			});
		 nextpagea = (ImageView) itemView.findViewById(R.id.nextpagea);
 		 
		 nextpage = (ImageView) itemView.findViewById(R.id.nextpage);
		 
		 // Tags carry the page position as a string so the arrow and share listeners can work out
		 // which page they belong to.
		 nextpage.setTag(position+"");
		 nextpagea.setTag(position+"");
		 nextpage.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Moves back one page: a tag of "4" gives item 3.
					ViewNasboh.viewPager.setCurrentItem(-1+ Integer.parseInt(v.getTag().toString()));
					 
				}
			});
		 nextpagea.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Moves forward one page: a tag of "4" gives item 5.
					ViewNasboh.viewPager.setCurrentItem(1+ Integer.parseInt(v.getTag().toString()));
					 
				}
			});
		 // Arrows appear only while ViewNasboh.tasfohtoly is true, the mode in which the settings
		 // switch turns swiping off, so they are then the way to change page.
		 if(ViewNasboh.tasfohtoly){
			 nextpagea.setVisibility(View.VISIBLE);
			 nextpage.setVisibility(View.VISIBLE);
		 }else{
			 nextpagea.setVisibility(View.INVISIBLE);
			 nextpage.setVisibility(View.INVISIBLE);	 
		 }
		 ImageView home = (ImageView) itemView.findViewById(R.id.home1);
		 home.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					Intent redirectIntent = new  Intent(act,Main_frame.class);
            		act.startActivity(redirectIntent);
				 
				}
			});


		 title = (TextView) itemView.findViewById(R.id.textView100342);
			
		ld = (SelectableTextView) itemView.findViewById(R.id.textView789);
		 ld.setDefaultSelectionColor(Color.rgb(200, 219, 236));
		
			ld.setTag(position+"");
			 title.setTag(position+"");
			 if(Integer.parseInt(ld.getTag().toString())==position){
				 ld.setOnLongClickListener(new View.OnLongClickListener() {
					
					
					
					@Override
					public boolean onLongClick(View view) {
						// A long click carries no coordinates, so the selection starts at the
						// point saved by the touch listener.
						showSelectionCursors((SelectableTextView) view, mTouchX, mTouchY);
						
						return true;
					}
				});
				 ld.setOnClickListener(new View.OnClickListener() {
						
					
					
						@Override
						public void onClick(View v) {
							// The field may point to another page's view by now, so it is reset to
							// the clicked view before hiding its cursor.
							ld = (SelectableTextView) v;
							 ld.hideCursor();
							
						}
					});
				 
				 // Remembers the last touch point so a long click can start a selection there.
				 ld.setOnTouchListener(new View.OnTouchListener() {
					
					
					@Override
					public boolean onTouch(View view, MotionEvent event) {
						
	                        mTouchX = (int) event.getX();
	                        mTouchY = (int) event.getY();
	                         // Returning false leaves the event unconsumed so click and long-click
	                         // still fire.
	                         return false;
					}
				});
				 
		 }   
			 
		imageView4 = (ImageView) itemView.findViewById(R.id.imageView4);
		 imageView4.setTag(position+"");
		
		// Pages are shown in reverse order of the lists.
		if(word.equals("")){
			// Example: with 10 items, position 0 shows index 9 and position 9 shows index 0.
			ld.setText(lifeDetails.get(lifeDetails.size()-position-1));	
			title.setText(lifeTitle.get(lifeDetails.size()-position-1));	
		}else{
			// Highlighting is decided by the body text alone; when it contains the word, every
			// occurrence in both body and title is wrapped in a red font tag and rendered through
			// Html.fromHtml.
			if(lifeDetails.get(lifeDetails.size()-position-1).contains(word) ){
				ld.setText(Html.fromHtml(lifeDetails.get(lifeDetails.size()-position-1).replace(word, "<font color='red'>"+word+"</font>")));
				title.setText(Html.fromHtml(lifeTitle.get(lifeTitle.size()-position-1).replace(word, "<font color='red'>"+word+"</font>")));
			}else{
				ld.setText(lifeDetails.get(lifeDetails.size()-position-1));
				title.setText(lifeTitle.get(lifeDetails.size()-position-1));
			}
			
		}
        // The title always uses this font at size 15; only the body follows the font and size
        // settings.
        Typeface font1212 = Typeface.createFromAsset(act.getBaseContext().getAssets(), "font/Uthmana.otf");

		 title.setTypeface(font1212);
		 title.setTextSize(15);	
		
		 ld.setTextSize(textsize);
		 
		 if(color ==1){
			 lifedetaillayout.setBackgroundColor(Color.rgb(188, 188, 188));
			 ld.setTextColor(Color.BLACK);
		 }else if(color ==2){
			 lifedetaillayout.setBackgroundColor(Color.BLACK);
			 ld.setTextColor(Color.WHITE);
		 }else if(color ==3){
			 lifedetaillayout.setBackgroundColor(Color.rgb(211, 202, 187));
			 ld.setTextColor(Color.BLACK);
		 }else if(color ==4){
			 lifedetaillayout.setBackgroundColor(Color.WHITE);
			 ld.setTextColor(Color.BLACK);
		 } 
		
		 // The chosen font is loaded from assets on every page build; a fonttype outside 1 to 8
		 // keeps the layout's font.
		 if(fonttype==1){
		        font1 = Typeface.createFromAsset(act.getBaseContext().getAssets(), "font/arial.ttf");
			    ld.setTypeface(font1);
		       
		       }else if(fonttype==2){
		        font2 = Typeface.createFromAsset(act.getBaseContext().getAssets(), "font/tahoma.ttf");
				ld.setTypeface(font2);
		       }else if(fonttype==3){
		        font3 = Typeface.createFromAsset(act.getBaseContext().getAssets(), "font/mylotus.otf");
		    
				ld.setTypeface(font3);
		       }else if(fonttype==4){
		        font4 = Typeface.createFromAsset(act.getBaseContext().getAssets(), "font/geezapro.ttf");
				ld.setTypeface(font4);
		       
		    	   }else if(fonttype==5){
		        font5 = Typeface.createFromAsset(act.getBaseContext().getAssets(), "font/adobearabic.otf");
				ld.setTypeface(font5);
		       
		       }else if(fonttype==6){
		        font6 = Typeface.createFromAsset(act.getBaseContext().getAssets(), "font/times.ttf");
				ld.setTypeface(font6);
		       
		       }else if(fonttype==7){
		        font7 = Typeface.createFromAsset(act.getBaseContext().getAssets(), "font/trado.ttf");
				ld.setTypeface(font7);
		       
		       }else if(fonttype==8){
		        font8 = Typeface.createFromAsset(act.getBaseContext().getAssets(), "font/Uthmana.otf");
				ld.setTypeface(font8);
		       
		       }
		imageView4.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				
				Intent share = new Intent(android.content.Intent.ACTION_SEND);  
				
			    // Add data to the intent, the receiving app will decide
			    // what to do with it.
				 share.setType("text/plain");  
				 share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
			     // The tag is reversed the same way as the displayed text, so the shared subject
			     // and text belong to this page.
			     share.putExtra(Intent.EXTRA_SUBJECT, Html.fromHtml(lifeTitle.get(lifeDetails.size()-Integer.parseInt(view.getTag().toString())-1)));  
			     share.putExtra(Intent.EXTRA_TEXT,  Html.fromHtml(lifeDetails.get(lifeDetails.size()-Integer.parseInt(view.getTag().toString())-1)));  
			     act.startActivity(Intent.createChooser(share, "Share link!"));
				}
		});
		fontimageView3 = (ImageView) itemView.findViewById(R.id.fontimageView3);
		fontimageView3.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View view) {
						
					   displayPopupWindow(view);
						}
				});

		((ViewPager) container).addView(itemView);

	 return itemView;
	 
	 
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
	 ((ViewPager) container).removeView((RelativeLayout) object);
		
	}
	 RelativeLayout lifedetaillayout;

	/**
	 * Shows the settings popup below the anchor, with a switch for ViewNasboh.tasfohtoly, a
	 * brightness seekbar, four color scheme buttons, text size buttons and an entry to the font
	 * popup. Each control changes an adapter field or the flag and then triggers a rebuild of the
	 * pages.
	 */
	private void displayPopupWindow(View anchorView) {

		
		final 	PopupWindow popup = new PopupWindow(act);
		View layout = act.getLayoutInflater().inflate(R.layout.popmenu, null);
		Switch switch1=(Switch)layout.findViewById(R.id.switch1);
		switch1.setChecked(true);
		
		TextView largfont=(TextView)layout.findViewById(R.id.largfont);
		TextView smallfont=(TextView)layout.findViewById(R.id.smallfont);
		 RelativeLayout controlfont=(RelativeLayout)layout.findViewById(R.id.controlfont);
		TextView darkback=(TextView)layout.findViewById(R.id.darkback);
		TextView bonyback=(TextView)layout.findViewById(R.id.bonyback);
		TextView whitback=(TextView)layout.findViewById(R.id.whitback);
		TextView ramady=(TextView)layout.findViewById(R.id.ramady);
		SeekBar Brightness=(SeekBar)layout.findViewById(R.id.Brightness);
		  textView5  = (TextView) layout.findViewById(R.id.textView5);
		textView5.setText("تصفح طولي");

		 // The switch mirrors the current flag each time the popup opens.
		 if (ViewNasboh.tasfohtoly) {
			       
			        switch1.setChecked(true);
			       
			       } else {
			       
			         switch1.setChecked(false);
			       }
		 switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				 if (isChecked == true) {
					    // Checked: swiping turns off and the rebuild shows the arrow buttons;
					    // unchecked reverses both.
					    ViewNasboh.viewPager.setPagingEnabled(false);
			       ViewNasboh.tasfohtoly = true;
			        notifyDataSetChanged();
			       
			       } else {
			         ViewNasboh.viewPager.setPagingEnabled(true);
			         ViewNasboh.tasfohtoly = false;
			         notifyDataSetChanged();
			       }
			 
			}
		});
		
		  Brightness.setProgress(50);
		  Brightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Example: progress 75 gives brightness 0.75, applied to this window only.
				BackLightValue = (float)progress/100.0f;
				 WindowManager.LayoutParams layoutParams = act.getWindow().getAttributes();
				    layoutParams.screenBrightness = BackLightValue;
				    act.getWindow().setAttributes(layoutParams);
				
			}
			});
		  

		 ramady.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Setting color and then notifying rebuilds every page with the new scheme
						// through getItemPosition.
						color = 1;
						ViewNasboh.adapter.notifyDataSetChanged();
					}
				});
		
		 darkback.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							color = 2;
							ViewNasboh.adapter.notifyDataSetChanged();
						}
					});	
		
		 bonyback.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								color = 3;
								ViewNasboh.adapter.notifyDataSetChanged();
							}
						});	
			
		 whitback.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									color = 4;
									ViewNasboh.adapter.notifyDataSetChanged();
									
								}
							});	

		 controlfont.setOnClickListener(new View.OnClickListener() {
									
									@Override
									public void onClick(View v) {
										
										// The settings popup is dismissed first so only one popup
										// is open; the font popup gets the same anchor so its back
										// button can reopen this one there.
										popup.dismiss();
										displayPopupWindowfont(anchorView);
										
									}
								});	
				
		 largfont.setOnClickListener(new View.OnClickListener() {
										
										@Override
										public void onClick(View v) {
	   								     // Each tap changes the body size by 2 sp, for example
	   								     // from 20 to 22, and rebuilds the pages.
	   								     textsize +=2;
	   								     ViewNasboh.adapter.notifyDataSetChanged();
											}
									});	
		 smallfont.setOnClickListener(new View.OnClickListener() {
											
											@Override
											public void onClick(View v) {
												textsize -=2;
												ViewNasboh.adapter.notifyDataSetChanged();
											    	
											}
										});	
			 
			
			popup.setContentView(layout);
			popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);;
			popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
			popup.setOutsideTouchable(true);
			popup.setFocusable(true);
			// A background drawable together with outside-touchable lets a tap outside close the
			// popup.
			popup.setBackgroundDrawable(new BitmapDrawable());
			  popup.showAsDropDown(anchorView);

		
	}
	
	/**
	 * Shows the font popup, listing eight font labels; a tap records the choice in Global.posdfont
	 * and fonttype, then notifies both the list adapter and the pager adapter.
	 */
	private void displayPopupWindowfont(View anchorView) {

		final View v = anchorView;
		final	PopupWindow popup = new PopupWindow(act);
		View layout = act.getLayoutInflater().inflate(R.layout.popmenuefont, null);
		ListView listView1font=(ListView)layout.findViewById(R.id.listView1font);
		
		 
		 final ArrayList<String> font = new ArrayList<String>();
		 font.add("arial");
		 font.add("Tahoma");
		 font.add("خط اللوتس");
		 
		 font.add("خط جيزة برو");
		 font.add("خط أدوبي آرابيك");
		 font.add("Times New Roman");
		 font.add("Traditional Arabic");
		  font.add("خط النسخ");

		  adapter = new FontAdapter(act,font);
		 listView1font.setAdapter(adapter);
		
		 listView1font.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
					// Labels are matched by text, so each must equal the one added above exactly.
					// Position i sets Global.posdfont to i and fonttype to i+1; for example "Times
					// New Roman" at position 5 gives posdfont 5 and fonttype 6, which loads
					// times.ttf.
					if(font.get(position).toString().equals("arial")){
						
						 Global.posdfont=0;
						 adapter.notifyDataSetChanged();
					
						 fonttype=1;
						 ViewNasboh.adapter.notifyDataSetChanged();
						
				}else if(font.get(position).toString().equals("Tahoma")){
					
					 Global.posdfont=1;
					 adapter.notifyDataSetChanged();
					
					 fonttype=2;
					 ViewNasboh.adapter.notifyDataSetChanged();
				}else if(font.get(position).toString().equals("خط اللوتس")){
					   Global.posdfont=2;
						   adapter.notifyDataSetChanged();
						 fonttype=3;
						 ViewNasboh.adapter.notifyDataSetChanged();
				}else if(font.get(position).toString().equals("خط جيزة برو")){
					
					 Global.posdfont=3;
					 adapter.notifyDataSetChanged();
					
					 fonttype=4;
					 ViewNasboh.adapter.notifyDataSetChanged();
				}else if(font.get(position).toString().equals("خط أدوبي آرابيك")){
					
					 Global.posdfont=4;
					 adapter.notifyDataSetChanged();
					 fonttype=5;
					 ViewNasboh.adapter.notifyDataSetChanged();
					
				}else if(font.get(position).toString().equals("Times New Roman")){
					
					 Global.posdfont=5;
					 adapter.notifyDataSetChanged();
					
					 fonttype=6;
					 ViewNasboh.adapter.notifyDataSetChanged();
				}else if(font.get(position).toString().equals("Traditional Arabic")){
					
					 Global.posdfont=6;
					 adapter.notifyDataSetChanged();
					 fonttype=7;
					 ViewNasboh.adapter.notifyDataSetChanged();
			
				}else if(font.get(position).toString().equals("خط النسخ")){
					
					 Global.posdfont=7;
					 fonttype=8;
					 adapter.notifyDataSetChanged();
					 ViewNasboh.adapter.notifyDataSetChanged();
			
				}
				
				}});
		
		

			ImageView imageViewbackfont  = (ImageView) layout.findViewById(R.id.imageViewbackfont);
			
			imageViewbackfont.setOnClickListener(new View.OnClickListener() {
		    
		    @Override
		    public void onClick(View view) {
		    	
		    	popup.dismiss();
		    	// Reopens the settings popup at the original anchor, kept in v.
		    	displayPopupWindow(v);
		    		
		    	
		    }
		    });
			popup.setContentView(layout);
			popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);;
			popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
			popup.setOutsideTouchable(true);
			popup.setFocusable(true);
			popup.setBackgroundDrawable(new BitmapDrawable());
			  popup.showAsDropDown(anchorView);
             
	}
	

	
private void displayPopupWindowtextselection(View anchorView) {

	final	PopupWindow popup = new PopupWindow(act);
	View layout = act.getLayoutInflater().inflate(R.layout.textselectionmenue, null);

			popup.setContentView(layout);
			popup.setHeight(60);;
			popup.setWidth(150);
			popup.setOutsideTouchable(true);
			popup.setFocusable(true);
			popup.showAtLocation(layout, Gravity.BOTTOM, mTouchX, mTouchY);
				
			popup.setBackgroundDrawable(new BitmapDrawable());
			  popup.showAsDropDown(anchorView);
          
	
}

/**
 * Number of characters selected by default after a long press.
 */
private static final int DEFAULT_SELECTION_LEN = 5;

/**
 * Maps the touch point to a text offset and selects up to five characters from there, clamped to
 * the text. Example: start 3 in a 6-character text gives end 8, clamped to 5. The selection is
 * shown only when the offset is above -1.
 */
private void showSelectionCursors(SelectableTextView v, int x, int y) {
int start = v.getPreciseOffset(x, y);
if (start > -1) {
	int end = start + DEFAULT_SELECTION_LEN;
	if (end >= v.getText().length()) {
		end = v.getText().length() - 1;
	}
	v.showSelectionControls(start, end);
}
}	
}
