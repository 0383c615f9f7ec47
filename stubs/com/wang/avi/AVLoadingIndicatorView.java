// Stand-in for com.wang.avi.AVLoadingIndicatorView (served by no registry): a plain view, since the
// app only places it in fragment_splash and casts it in ImageLoadingBinding.
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
