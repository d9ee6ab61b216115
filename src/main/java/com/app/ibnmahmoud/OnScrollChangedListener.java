/*
 * Callback for an ObservableScrollView reporting its new and old scroll offsets.
 */
package com.app.ibnmahmoud;

public interface OnScrollChangedListener {
    void onScrollChanged(ObservableScrollView who, int l, int t, int oldl, int oldt);
}
