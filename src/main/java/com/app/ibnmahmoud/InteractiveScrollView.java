/*
 * Adds no behaviour of its own; its one constructor lets layouts inflate it with attributes.
 */
package com.app.ibnmahmoud;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Type of NasbohViewPageAdpater's scrollView1 field.
 */
public class InteractiveScrollView extends ObservableScrollView {

	public InteractiveScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
