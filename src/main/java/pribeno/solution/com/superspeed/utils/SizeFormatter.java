/*
 * Formats byte counts with 1024-based thresholds as a combined string, or as the number and unit
 * separately. formatNumber and getSizeUnit use the same cut-offs as formatBytes, so their outputs
 * pair up.
 */
package pribeno.solution.com.superspeed.utils;

public class SizeFormatter {
    /**
     * Values above 100 drop the decimal. Example: 1572864 bytes gives "1.5 MB" and 157286400 bytes
     * gives "150 MB", but exactly 100 MB gives "100.0 MB". String.format uses the default locale,
     * so the decimal mark may be a comma.
     */
    public static String formatBytes(long bytes) {
        if (bytes >= 1024 * 1024 * 1024) {
            // GB
            float gb = (float) bytes / (1024 * 1024 * 1024);
            return String.format("%.1f GB", gb);
        } else if (bytes >= 1024 * 1024) {
            // MB
            float mb = (float) bytes / (1024 * 1024);
            String format = mb > 100 ? "%.0f MB" : "%.1f MB";
            return String.format(format, mb);
        } else if (bytes >= 1024) {
            // KB
            float kb = (float) bytes / 1024;
            String format = kb > 100 ? "%.0f KB" : "%.1f KB";
            return String.format(format, kb);
        } else {
            // Byte
            return String.format("%d B", bytes);
        }
    }

    /**
     * Returns the same number as formatBytes without the unit. Example: 1572864 gives "1.5".
     */
    public static String formatNumber(long bytes) {
        if (bytes >= 1024 * 1024 * 1024) {
            // GB
            float gb = (float) bytes / (1024 * 1024 * 1024);
            return String.format("%.1f", gb);
        } else if (bytes >= 1024 * 1024) {
            // MB
            float mb = (float) bytes / (1024 * 1024);
            String format = mb > 100 ? "%.0f" : "%.1f";
            return String.format(format, mb);
        } else if (bytes >= 1024) {
            // KB
            float kb = (float) bytes / 1024;
            String format = kb > 100 ? "%.0f" : "%.1f";
            return String.format(format, kb);
        } else {
            // Byte
            return String.format("%d", bytes);
        }
    }

    /**
     * Returns the unit formatBytes would append. Negative input falls through to "B".
     */
    public static String getSizeUnit(long bytes) {
        if (bytes >= 1024 * 1024 * 1024) {
            return "GB";
        } else if (bytes >= 1024 * 1024) {
            return "MB";
        } else if (bytes >= 1024) {
            return "KB";
        } else {
            return "B";
        }
    }
}
