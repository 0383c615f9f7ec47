package com.calmeren.app.widget.textview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The app's text view.
 */
public class TextViewApp extends AppCompatTextView {
    public TextViewApp(Context context) {
        super(context);
    }

    /**
     * Layout inflation uses this two-argument form.
     */
    public TextViewApp(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
