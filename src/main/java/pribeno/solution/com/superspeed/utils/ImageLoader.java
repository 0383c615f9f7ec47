/*
 * Loads a drawable resource into an ImageView with Glide, caching on disk and showing
 * R.drawable.icon while it loads.
 */
package pribeno.solution.com.superspeed.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calmeren.fastcharging.batterylife.battery.saver.optimize.R;

public class ImageLoader {
    public static void loadImage(Context contextActivity, int drawable, ImageView imageView) {
        // Does nothing unless the context is an Activity that is not finishing, so an application
        // context never loads anything.
        if (contextActivity != null && contextActivity instanceof Activity && !((Activity) contextActivity).isFinishing()) {
            Glide.with(contextActivity).load(drawable).priority(Priority.IMMEDIATE).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.icon).into(imageView);
        }
    }

}
