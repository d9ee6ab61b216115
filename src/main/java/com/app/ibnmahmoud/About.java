package com.app.ibnmahmoud;

import android.app.Activity;
import android.os.Bundle;

/**
 * Says what the app is; opened from the home screen.
 */
public class About extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
	}
}
