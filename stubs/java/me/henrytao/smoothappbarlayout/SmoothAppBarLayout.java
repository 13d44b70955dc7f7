// Stand-in for the smooth app bar library (not served): the support library's AppBarLayout, which
// already collapses with the scrolling content.
package me.henrytao.smoothappbarlayout;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.util.AttributeSet;

public class SmoothAppBarLayout extends AppBarLayout {
    public SmoothAppBarLayout(Context context) {
        super(context);
    }

    public SmoothAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
