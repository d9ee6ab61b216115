/*
 * Activity that only shows the listbook layout, with no logic of its own.
 */
package com.app.ibnmahmoud;

import android.app.Activity;
import android.os.Bundle;

public class ListBookA extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listbook);
	}

}
