package com.melnera.dating.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * The text view the layouts name; it sets no font of its own.
 */
public class SegoeTextView extends AppCompatTextView {
    public SegoeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
