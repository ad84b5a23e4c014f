// Stand-in for mobile-ffmpeg's Config (com.arthenica.mobileffmpeg): holds the log and statistics callbacks.
package com.arthenica.mobileffmpeg;

public class Config {
    private static volatile LogCallback logCallback;
    private static volatile StatisticsCallback statisticsCallback;

    /** Null stops log delivery. */
    public static void enableLogCallback(LogCallback callback) {
        logCallback = callback;
    }

    /** Null stops statistics delivery. */
    public static void enableStatisticsCallback(StatisticsCallback callback) {
        statisticsCallback = callback;
    }

    static void log(String line) {
        LogCallback callback = logCallback;
        if (callback != null) {
            callback.apply(new LogMessage(line));
        }
        StatisticsCallback stats = statisticsCallback;
        Statistics statistics;
        if (stats != null && (statistics = Statistics.parse(line)) != null) {
            stats.apply(statistics);
        }
    }
}
