// Stand-in for the easyfont views library (not served): a Button whose fontPath attribute names a
// font asset.
package com.koonat.easyfont;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

public class Button extends AppCompatButton {
    public Button(Context context) {
        super(context);
    }

    public Button(Context context, AttributeSet attrs) {
        super(context, attrs);
        Fonts.apply(this, context, attrs);
    }
}
