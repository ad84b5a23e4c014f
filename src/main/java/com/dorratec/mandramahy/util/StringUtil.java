package com.dorratec.mandramahy.util;

import java.util.Locale;

/**
 * Text formatting helpers.
 */
public class StringUtil {

    /**
     * Bytes in the largest unit of B, KB, MB, GB that keeps the number at least 1 (1024 steps),
     * e.g. 512 -> "512B", 1536 -> "1.50KB", 3221225472 -> "3.00GB".
     */
    public static String formatFileSize(long bytes) {
        if (bytes < 1024) {
            return Math.max(bytes, 0) + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double size = bytes / 1024.0;
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", size, units[unit]);
    }
}
