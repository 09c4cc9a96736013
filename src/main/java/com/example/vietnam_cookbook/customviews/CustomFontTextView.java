/*
 * A text view that reads a font name from its customFont XML attribute and passes it to
 * FontUtil.setFont; every constructor applies it after the superclass has been set up.
 */
package com.example.vietnam_cookbook.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.example.vietnam_cookbook.R;
import com.example.vietnam_cookbook.utils.FontUtil;

/**
 * This is custom TextView. It's used for changing font
 */

public class CustomFontTextView extends AppCompatTextView {
    public CustomFontTextView(Context context) {
        super(context);
        applyCustomFont(context, null);
    }

    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context, attrs);
    }

    public CustomFontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyCustomFont(context, attrs);
    }

    public void applyCustomFont(Context context, AttributeSet attrs) {
        // With null attrs, as from the one-argument constructor, only defaults are available, so
        // the font name read is null when the attribute is absent.
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.CustomFontTextView);
        String customFont = arr.getString(R.styleable.CustomFontTextView_customFont);
        FontUtil.setFont(context, customFont, this);
        // The TypedArray is recycled only after its value has been read and passed on, and must
        // not be touched afterwards.
        arr.recycle();
    }
}
