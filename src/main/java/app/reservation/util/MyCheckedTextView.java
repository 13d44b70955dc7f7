/*
 * A CheckedTextView that reads a font path from XML attributes at inflation, loads that typeface
 * from the app assets and applies it. It then removes any text transformation, and the attribute
 * array is released whatever happens.
 */
package app.reservation.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

import com.koonat.easyfont.R;

public class MyCheckedTextView extends CheckedTextView {

    private String mFontPath;

    public MyCheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The attributes are read through the EditText styleable, so this view accepts the same
        // XML attributes as that set.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EditText);
        final int N = typedArray.getIndexCount();
        try {

            // Only the attributes actually set in XML are visited, as getIndexCount and getIndex
            // report them.
            for (int i = 0; i < N; i++) {
                int attr = typedArray.getIndex(i);
                switch (attr) {
                    // Index 0 is the first entry of the styleable, and its string value is treated
                    // as an asset path.
                    case 0:
                        mFontPath = typedArray.getString(attr);
                        break;
                }
            }
            // A missing or empty path keeps the default typeface; a path naming no asset makes
            // createFromAsset throw, so the constructor fails.
            if (mFontPath != null && !mFontPath.isEmpty()) {
                Typeface typeface =  Typeface.createFromAsset(context.getAssets(), mFontPath);
                setTypeface(typeface);
            }
        } finally {
            // Recycling happens in finally, so the TypedArray is returned even if the font fails
            // to load.
            typedArray.recycle();
        }
        // Passing null removes any transformation, so the text is shown exactly as set.
        setTransformationMethod(null);
    }
}
