// Stand-in for the easyfont views library (not served): applies the font asset named by the view's
// fontPath attribute; a missing or unreadable asset quietly leaves the default typeface.
package com.koonat.easyfont;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

final class Fonts {
    private static final Map<String, Typeface> CACHE = new HashMap<String, Typeface>();

    private Fonts() {
    }

    static void apply(TextView view, Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EditText);
        String path = a.getString(R.styleable.EditText_fontPath);
        a.recycle();
        if (path == null || path.isEmpty()) {
            return;
        }
        Typeface typeface;
        synchronized (CACHE) {
            typeface = CACHE.get(path);
            if (typeface == null && !CACHE.containsKey(path)) {
                try {
                    typeface = Typeface.createFromAsset(context.getAssets(), path);
                } catch (RuntimeException e) {
                    typeface = null;
                }
                CACHE.put(path, typeface);
            }
        }
        if (typeface != null) {
            view.setTypeface(typeface);
        }
    }
}
