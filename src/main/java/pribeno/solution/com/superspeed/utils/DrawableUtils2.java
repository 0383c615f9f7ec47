package pribeno.solution.com.superspeed.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

public class DrawableUtils2 {

    public static Drawable getTintedDrawable(Context context, int drawable, int color) {
        Drawable iconDraw = context.getResources().getDrawable(drawable);
        iconDraw = DrawableCompat.wrap(iconDraw);
        DrawableCompat.setTintList(iconDraw, ColorStateList.valueOf(context.getResources().getColor(color)));
        return iconDraw;
    }

    public static Drawable getDrawable2(Context context, int drawable) {
        Drawable iconDraw = context.getResources().getDrawable(drawable);
        iconDraw = DrawableCompat.wrap(iconDraw);
        return iconDraw;
    }
}
