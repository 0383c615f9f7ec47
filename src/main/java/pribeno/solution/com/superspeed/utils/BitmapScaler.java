package pribeno.solution.com.superspeed.utils;

import android.graphics.Bitmap;

public class BitmapScaler {

    /**
     * Falls back to the unscaled bitmap if no scaled copy is produced.
     */
    public static Bitmap scaleBitmap(final Bitmap bm, int newWidth, int newHeight) {
        final Bitmap scaledBitmap = Bitmap.createScaledBitmap(bm, newWidth, newHeight, true);

        if (scaledBitmap != null) {
            return scaledBitmap;
        }

        return bm;
    }

    public static Bitmap scaleBitmapToWidth(final Bitmap bm, int newWidth) {
        // Height keeps the aspect ratio with integer division, e.g. 400×300 scaled to width 200
        // gives 300 × 200 / 400 = 150.
        final Bitmap scaledBitmap = Bitmap.createScaledBitmap(bm, newWidth, bm.getHeight() * newWidth / bm.getWidth(), true);

        if (scaledBitmap != null) {
            return scaledBitmap;
        }

        return bm;
    }
}
