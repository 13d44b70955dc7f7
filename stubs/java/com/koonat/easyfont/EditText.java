// Stand-in for the easyfont views library (not served): a EditText whose fontPath attribute names a
// font asset.
package com.koonat.easyfont;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

public class EditText extends AppCompatEditText {
    public EditText(Context context) {
        super(context);
    }

    public EditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        Fonts.apply(this, context, attrs);
    }
}
