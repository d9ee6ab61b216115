/*
 * Builds the swipeable reading pages for a list of entries, one page per fatwaTitleID element,
 * each showing a title and an HTML details body, with an optional search word painted red. Reading
 * style lives in adapter fields (textsize, color, fonttype, BackLightValue) that instantiateItem
 * reads whenever it builds a page. The settings popup and the font popup change those fields and
 * then request a data-set change, and because getItemPosition returns POSITION_NONE, live pages
 * are rebuilt with the new style. The two popups open each other in turn from the same anchor
 * view, and the paging mode is shared through ViewFatwey.tasfohtoly.
 */
package com.app.ibnmahmoud;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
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

/**
 * The view fields below are overwritten by each instantiateItem call, so they point at the most
 * recently built page, which is not necessarily the visible one; click handlers therefore read
 * their page position from view tags instead.
 */
public class FatweyViewPageAdpater extends PagerAdapter {
	Activity act;
	ArrayList<String> fatwaTitleID;
	ArrayList<String> fatwaTitle;
	ArrayList<String> fatwaDetails;
	LayoutInflater inflater;
	RelativeLayout lifedetaillayout;
	ImageView imageView2, fontimageView3, imageView123;
	TextView ld, title;
	ImageView nextpage, nextpagea, imageView4;
	String word;
	View vv;
	View layout1;
	/**
	 * Body text size applied to each new page; each tap of the size buttons moves it by 2, so
	 * three taps on the larger button take 20 to 26.
	 */
	int textsize = 20;
	RelativeLayout abovelayout;

	/**
	 * Window brightness; the settings seek bar divides its progress by 100 into this field, and
	 * 0.5 matches the bar's starting progress of 50.
	 */
	float BackLightValue = (float) 0.5;
	TextView textView5;
	float xxx = 20;
	/**
	 * color picks one of four page schemes in instantiateItem: 1 grey with black text, 2 black
	 * with white text, 3 light tan with black text, 4 white with black text.
	 */
	int color = 1, colortext = 1;
	int poss = -1;
	FontAdapter adapter;
	int background = 1;
	Typeface font1 = null, font2 = null, font3 = null, font4 = null, font5 = null, font6 = null, font7 = null, font8 = null;
	int fonttype = 3;

	public FatweyViewPageAdpater(Activity act, ArrayList<String> fatwaTitleID, ArrayList<String> fatwaTitle,
			ArrayList<String> fatwaDetails, String word) {
		this.act = act;
		this.fatwaTitleID = fatwaTitleID;
		this.fatwaTitle = fatwaTitle;
		this.fatwaDetails = fatwaDetails;
		this.word = word;
		inflater = (LayoutInflater) act.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		// Opens at half brightness on this window only, as the seek bar later changes it.
		WindowManager.LayoutParams layoutParams = act.getWindow().getAttributes();
		layoutParams.screenBrightness = BackLightValue;
		act.getWindow().setAttributes(layoutParams);
		// List index of the default font entry; a font's list index is always one less than its
		// fonttype, so index 2 matches the default fonttype 3.
		Global.posdfont = 2;
	}

	@Override
	public int getCount() {
		// Page count comes from fatwaTitleID; fatwaTitle and fatwaDetails must have the same length
		// so one reversed index names the same entry in each.
		return fatwaTitleID.size();
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
	}

	@Override
	public int getItemPosition(Object object) {
		// Returning POSITION_NONE makes ViewPager destroy and rebuild every page on
		// notifyDataSetChanged, which is how style and paging-mode changes reach pages already on
		// screen.
		return POSITION_NONE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The object is the inflated page root returned by instantiateItem, so the lifedetails
		// root must be a RelativeLayout or this cast fails.
		return view == ((RelativeLayout) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		View itemView = inflater.inflate(R.layout.lifedetails, container, false);

		lifedetaillayout = (RelativeLayout) itemView.findViewById(R.id.lifedetaillayout);

		ImageView back = (ImageView) itemView.findViewById(R.id.imageView22323);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent redirectIntent = new Intent(act, Fatwey.class);
				act.startActivity(redirectIntent);
			}
		});

		ImageView home = (ImageView) itemView.findViewById(R.id.home1);
		home.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent redirectIntent = new Intent(act, Main_frame.class);
				act.startActivity(redirectIntent);
			}
		});
		nextpagea = (ImageView) itemView.findViewById(R.id.nextpagea);
		nextpage = (ImageView) itemView.findViewById(R.id.nextpage);

		// The position is stored as text on each control so its listener can tell which page it
		// belongs to; nextpage moves to position - 1 and nextpagea to position + 1, so from page 3
		// they go to 2 and 4.
		nextpage.setTag(position + "");
		nextpagea.setTag(position + "");

		nextpage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ViewFatwey.viewPager.setCurrentItem(Integer.parseInt(v.getTag().toString()) - 1);

			}
		});
		nextpagea.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ViewFatwey.viewPager.setCurrentItem(Integer.parseInt(v.getTag().toString()) + 1);

			}
		});

		// Arrow buttons are shown only in the mode where the switch has turned swiping off, so in
		// that mode they are the way to change page.
		if (ViewFatwey.tasfohtoly) {
			nextpagea.setVisibility(View.VISIBLE);
			nextpage.setVisibility(View.VISIBLE);
		} else {
			nextpagea.setVisibility(View.INVISIBLE);
			nextpage.setVisibility(View.INVISIBLE);
		}

		title = (TextView) itemView.findViewById(R.id.textView100342);

		ld = (TextView) itemView.findViewById(R.id.textView789);
		imageView4 = (ImageView) itemView.findViewById(R.id.imageView4);

		ld.setTag(position + "");
		title.setTag(position + "");
		imageView4.setTag(position + "");
		// Pages are shown in reverse order of the lists
		if (word.equals("")) {
			// With five entries, position 0 reads index 4 and position 4 reads index 0.
			ld.setText(Html.fromHtml(fatwaDetails.get(fatwaDetails.size() - position - 1)));
			title.setText(Html.fromHtml(fatwaTitle.get(fatwaDetails.size() - position - 1)));
		} else {
			// Each exact, case-sensitive occurrence of word is wrapped in a red font tag before
			// HTML parsing; the title is highlighted only when the details contain the word,
			// otherwise both are shown plain.
			if (fatwaDetails.get(fatwaDetails.size() - position - 1).contains(word)) {

				ld.setText(Html.fromHtml(fatwaDetails.get(fatwaDetails.size() - position - 1).replace(word,
						"<font color='red'>" + word + "</font>")));

				title.setText(Html.fromHtml(fatwaTitle.get(fatwaTitle.size() - position - 1).replace(word,
						"<font color='red'>" + word + "</font>")));
			} else {
				ld.setText(Html.fromHtml(fatwaDetails.get(fatwaDetails.size() - position - 1)));
				title.setText(Html.fromHtml(fatwaTitle.get(fatwaDetails.size() - position - 1)));
			}
		}

		// The title always uses the same font at size 15; only the body follows the reader's size,
		// colour and font settings.
		Typeface font1212 = Typeface.createFromAsset(act.getBaseContext().getAssets(), "font/Uthmana.otf");
		title.setTypeface(font1212);
		title.setTextSize(15);
		ld.setTextSize(textsize);
		if (color == 1) {
			lifedetaillayout.setBackgroundColor(Color.rgb(188, 188, 188));
			ld.setTextColor(Color.BLACK);
		} else if (color == 2) {
			lifedetaillayout.setBackgroundColor(Color.BLACK);
			ld.setTextColor(Color.WHITE);
		} else if (color == 3) {
			lifedetaillayout.setBackgroundColor(Color.rgb(211, 202, 187));
			ld.setTextColor(Color.BLACK);
		} else if (color == 4) {
			lifedetaillayout.setBackgroundColor(Color.WHITE);
			ld.setTextColor(Color.BLACK);
		}

		// Each rebuild loads the chosen typeface from assets again for this page; a fonttype
		// outside 1 to 8 leaves the layout's own font.
		if (fonttype == 1) {
			font1 = Typeface.createFromAsset(act.getBaseContext().getAssets(), "font/arial.ttf");
			ld.setTypeface(font1);
		} else if (fonttype == 2) {
			font2 = Typeface.createFromAsset(act.getBaseContext().getAssets(), "font/tahoma.ttf");
			ld.setTypeface(font2);
		} else if (fonttype == 3) {
			font3 = Typeface.createFromAsset(act.getBaseContext().getAssets(), "font/mylotus.otf");
			ld.setTypeface(font3);
		} else if (fonttype == 4) {
			font4 = Typeface.createFromAsset(act.getBaseContext().getAssets(), "font/geezapro.ttf");
			ld.setTypeface(font4);
		} else if (fonttype == 5) {
			font5 = Typeface.createFromAsset(act.getBaseContext().getAssets(), "font/adobearabic.otf");
			ld.setTypeface(font5);
		} else if (fonttype == 6) {
			font6 = Typeface.createFromAsset(act.getBaseContext().getAssets(), "font/times.ttf");
			ld.setTypeface(font6);
		} else if (fonttype == 7) {
			font7 = Typeface.createFromAsset(act.getBaseContext().getAssets(), "font/trado.ttf");
			ld.setTypeface(font7);
		} else if (fonttype == 8) {
			font8 = Typeface.createFromAsset(act.getBaseContext().getAssets(), "font/Uthmana.otf");
			ld.setTypeface(font8);
		}

		imageView4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent share = new Intent(android.content.Intent.ACTION_SEND);
				share.setType("text/plain");
				share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

				// Subject and text come from the list index this page shows, recovered from the
				// tag with the same reversal as the display, and Html.fromHtml turns the stored
				// markup into styled text before it is shared.
				share.putExtra(android.content.Intent.EXTRA_SUBJECT,
						Html.fromHtml(fatwaTitle.get(fatwaTitle.size() - Integer.parseInt(v.getTag().toString()) - 1)));
				share.putExtra(android.content.Intent.EXTRA_TEXT, Html
						.fromHtml(fatwaDetails.get(fatwaDetails.size() - Integer.parseInt(v.getTag().toString()) - 1)));
				act.startActivity(Intent.createChooser(share, "Share link!"));
			}
		});

		fontimageView3 = (ImageView) itemView.findViewById(R.id.fontimageView3);

		fontimageView3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				displayPopupWindow(v);
			}
		});

		((ViewPager) container).addView(itemView);

		// The page is added to the container before it is returned, and isViewFromObject matches
		// by identity against this same view.
		return itemView;
	}

	/**
	 * Removes the page view that instantiateItem added; the object is that same view.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((RelativeLayout) object);
	}

	/**
	 * Settings popup shown under the tapped font button. Its controls change the shared style
	 * fields or the window brightness, then ask for the pages to be rebuilt; controlfont swaps
	 * this popup for the font list.
	 */
	private void displayPopupWindow(View anchorView) {

		final PopupWindow popup = new PopupWindow(act);

		View layout = act.getLayoutInflater().inflate(R.layout.popmenu, null);
		Switch switch1 = (Switch) layout.findViewById(R.id.switch1);
		// The switch is set from the shared mode before its listener is attached, so this initial
		// setChecked does not run the listener and flip the mode.
		if (ViewFatwey.tasfohtoly) {
			switch1.setChecked(true);
		} else {
			switch1.setChecked(false);
		}
		TextView largfont = (TextView) layout.findViewById(R.id.largfont);
		TextView smallfont = (TextView) layout.findViewById(R.id.smallfont);
		RelativeLayout controlfont = (RelativeLayout) layout.findViewById(R.id.controlfont);

		TextView darkback = (TextView) layout.findViewById(R.id.darkback);
		TextView bonyback = (TextView) layout.findViewById(R.id.bonyback);
		TextView whitback = (TextView) layout.findViewById(R.id.whitback);
		TextView ramady = (TextView) layout.findViewById(R.id.ramady);
		SeekBar Brightness = (SeekBar) layout.findViewById(R.id.Brightness);

		textView5 = (TextView) layout.findViewById(R.id.textView5);

		switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Checked turns swiping off and sets the shared flag, and the rebuild from
				// notifyDataSetChanged shows the arrow buttons on every page; unchecked reverses
				// both.
				if (isChecked) {
					ViewFatwey.viewPager.setPagingEnabled(false);
					ViewFatwey.tasfohtoly = true;

					notifyDataSetChanged();
				} else {
					ViewFatwey.viewPager.setPagingEnabled(true);
					ViewFatwey.tasfohtoly = false;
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
				// Progress 75 gives 0.75, applied to this activity's window only.
				BackLightValue = progress / (float) 100;
				WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) act.getWindow().getAttributes();
				layoutParams.screenBrightness = BackLightValue;
				act.getWindow().setAttributes(layoutParams);

			}
		});

		// The four background buttons only set color to 1, 2, 3 or 4 and request a refresh; pages
		// pick the scheme up when rebuilt.
		ramady.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				color = 1;
				ViewFatwey.adapter.notifyDataSetChanged();
			}
		});

		darkback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				color = 2;
				ViewFatwey.adapter.notifyDataSetChanged();

			}
		});

		bonyback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				color = 3;
				ViewFatwey.adapter.notifyDataSetChanged();

			}
		});

		whitback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				color = 4;
				ViewFatwey.adapter.notifyDataSetChanged();

			}
		});

		controlfont.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The settings popup is dismissed first so only one popup is open at a time; the
				// font popup gets the same anchor so its back button can reopen this one in place.
				popup.dismiss();
				displayPopupWindowfont(anchorView);
			}
		});

		largfont.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each tap adds 2 to the body size, so 20 becomes 22; the smaller-font button
				// below subtracts 2.
				textsize = textsize + 2;

				ViewFatwey.adapter.notifyDataSetChanged();
			}
		});

		smallfont.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				textsize = textsize - 2;
				ViewFatwey.adapter.notifyDataSetChanged();

			}
		});

		popup.setContentView(layout);
		popup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		popup.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
		// A focusable, outside-touchable popup that has a background drawable closes when the user
		// touches outside it; the empty BitmapDrawable supplies that background.
		popup.setOutsideTouchable(true);
		popup.setFocusable(true);

		popup.setBackgroundDrawable(new BitmapDrawable());

		// Show the popup below the anchor view
		popup.showAsDropDown(anchorView);

	}

	/**
	 * Font list popup under the same anchor as the settings popup. The tapped row is matched by
	 * its label, sets Global.posdfont to its list index and fonttype to that index + 1, then
	 * refreshes both the list and the pages; the back image returns to the settings popup.
	 */
	private void displayPopupWindowfont(View anchorView) {
		final View v = anchorView;

		final PopupWindow popup = new PopupWindow(act);
		View layout = act.getLayoutInflater().inflate(R.layout.popmenuefont, null);

		ListView listView1font = (ListView) layout.findViewById(R.id.listView1font);

		// These labels must match the strings tested in the click handler, and their order gives
		// each font's index.
		final ArrayList<String> font = new ArrayList<String>();
		font.add("arial");
		font.add("Tahoma");
		font.add("خط اللوتس");
		font.add("خط جيزة برو");
		font.add("خط أدوبي آرابيك");
		font.add("Times New Roman");
		font.add("Traditional Arabic");
		font.add("خط النسخ");

		adapter = new FontAdapter(act, font);
		listView1font.setAdapter(adapter);
		listView1font.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Tapping "Tahoma" at row 1 sets posdfont to 1 and fonttype to 2, so rebuilt pages
				// load font/tahoma.ttf.
				if (font.get(position).toString().equals("arial")) {
					Global.posdfont = 0;
					adapter.notifyDataSetChanged();
					fonttype = 1;
					ViewFatwey.adapter.notifyDataSetChanged();
				} else if (font.get(position).toString().equals("Tahoma")) {

					Global.posdfont = 1;
					adapter.notifyDataSetChanged();
					fonttype = 2;
					ViewFatwey.adapter.notifyDataSetChanged();

				} else if (font.get(position).toString().equals("خط اللوتس")) {
					Global.posdfont = 2;
					adapter.notifyDataSetChanged();
					fonttype = 3;
					ViewFatwey.adapter.notifyDataSetChanged();
				} else if (font.get(position).toString().equals("خط جيزة برو")) {
					Global.posdfont = 3;

					adapter.notifyDataSetChanged();
					fonttype = 4;
					ViewFatwey.adapter.notifyDataSetChanged();

				} else if (font.get(position).toString().equals("خط أدوبي آرابيك")) {
					Global.posdfont = 4;
					adapter.notifyDataSetChanged();

					fonttype = 5;
					ViewFatwey.adapter.notifyDataSetChanged();
				} else if (font.get(position).toString().equals("Times New Roman")) {
					Global.posdfont = 5;
					adapter.notifyDataSetChanged();

					fonttype = 6;
					ViewFatwey.adapter.notifyDataSetChanged();
				} else if (font.get(position).toString().equals("Traditional Arabic")) {
					Global.posdfont = 6;
					adapter.notifyDataSetChanged();

					fonttype = 7;
					ViewFatwey.adapter.notifyDataSetChanged();
				} else if (font.get(position).toString().equals("خط النسخ")) {
					Global.posdfont = 7;
					fonttype = 8;
					adapter.notifyDataSetChanged();
					ViewFatwey.adapter.notifyDataSetChanged();
				}
			}

		});
		ImageView imageViewbackfont = (ImageView) layout.findViewById(R.id.imageViewbackfont);

		imageViewbackfont.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				popup.dismiss();

				displayPopupWindow(v);
			}
		});

		popup.setContentView(layout);
		popup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		popup.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
		popup.setOutsideTouchable(true);
		popup.setFocusable(true);

		popup.setBackgroundDrawable(new BitmapDrawable());

		// Show the popup below the anchor view
		popup.showAsDropDown(anchorView);

	}

}
