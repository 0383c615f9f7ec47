/*
 * Turns a byte count into short text with a B, KB, MB or GB suffix, with no space. Each step
 * divides by 1024. Only GB is shown with two decimals.
 */
package pribeno.solution.com.superspeed.utils;

import java.text.DecimalFormat;

public class FileSizeFormatter {

    public static String formatSize(long bytes, boolean forceMB){
        bytes= Math.abs(bytes);
        String suffix= "B";
        float fSize= bytes;
        String formatStr= "#0";

        // The first division is between longs, so the KB value is truncated before later steps.
        // Example: 1610612736 bytes becomes 1572864 KB, then 1536 MB, then "1.50GB".
        if (bytes >= 1024)
        {
            fSize = bytes / 1024;
            suffix= "KB";

            if (fSize >= 1024)
            {
                fSize /= 1024;
                suffix= "MB";
            }

            if (fSize >= 1024)
            {
                fSize /= 1024;
                suffix= "GB";
                formatStr= "#0.00";
            }
        }

        // forceMB promotes any MB result to GB. Example: 512 MB becomes "0.50GB".
        if (forceMB && suffix.equals("MB"))
        {
            fSize /= 1024;
            suffix= "GB";
            formatStr= "#0.00";
        }

        DecimalFormat df = new DecimalFormat(formatStr);

        return df.format(fSize) + suffix;

    }
}
