package com.app.ibnmahmoud;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that selects a range of its text on request and shows it in a selection colour.
 */
public class SelectableTextView extends TextView {

	private BackgroundColorSpan selection = new BackgroundColorSpan(Color.LTGRAY);

	public SelectableTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDefaultSelectionColor(int color) {
		selection = new BackgroundColorSpan(color);
	}

	/**
	 * Character offset under the view-local point (x, y), or -1 when no text is there.
	 */
	public int getPreciseOffset(int x, int y) {
		Layout layout = getLayout();
		if (layout == null) {
			return -1;
		}
		int top = y - getTotalPaddingTop() + getScrollY();
		float left = x - getTotalPaddingLeft() + getScrollX();
		if (top < 0 || top >= layout.getHeight()) {
			return -1;
		}
		int line = layout.getLineForVertical(top);
		if (left < layout.getLineLeft(line) || left > layout.getLineRight(line)) {
			return -1;
		}
		// The nearest cursor position may lie after the line's last character.
		return Math.min(layout.getOffsetForHorizontal(line, left), layout.getLineEnd(line) - 1);
	}

	public void showSelectionControls(int start, int end) {
		hideCursor();
		setText(getText(), BufferType.SPANNABLE);
		Spannable text = (Spannable) getText();
		text.setSpan(selection, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		Selection.setSelection(text, start, end);
	}

	public void hideCursor() {
		if (getText() instanceof Spannable) {
			((Spannable) getText()).removeSpan(selection);
			Selection.removeSelection((Spannable) getText());
		}
	}
}
