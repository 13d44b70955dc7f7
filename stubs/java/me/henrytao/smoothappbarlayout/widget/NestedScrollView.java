// Stand-in for the smooth app bar library's scroll view (not served): the support library's
// NestedScrollView, which drives the app bar through nested scrolling.
package me.henrytao.smoothappbarlayout.widget;

import android.content.Context;
import android.util.AttributeSet;

public class NestedScrollView extends android.support.v4.widget.NestedScrollView {
    public NestedScrollView(Context context) {
        super(context);
    }

    public NestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
