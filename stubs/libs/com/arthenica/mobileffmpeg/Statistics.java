// Stand-in for mobile-ffmpeg's Statistics (com.arthenica.mobileffmpeg): one ffmpeg progress line, parsed.
package com.arthenica.mobileffmpeg;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Statistics {
    private static final Pattern FIELD = Pattern.compile("(frame|size|time|bitrate|speed)=\\s*(\\S+)");

    private int videoFrameNumber;
    /** Output size in bytes. */
    private long size;
    /** Output time reached, in milliseconds. */
    private int time;
    /** In kbit/s. */
    private double bitrate;
    private double speed;

    /**
     * Parses a stats line such as "frame=  50 fps=0.0 q=-1.0 Lsize=  268kB time=00:00:02.00
     * bitrate=1097.2kbits/s speed=45.1x"; returns null for any other line. Values ffmpeg reports
     * as N/A stay 0.
     */
    static Statistics parse(String line) {
        if (!line.contains("time=")) {
            return null;
        }
        Statistics s = new Statistics();
        Matcher m = FIELD.matcher(line);
        while (m.find()) {
            String v = m.group(2);
            try {
                switch (m.group(1)) {
                    case "frame":
                        s.videoFrameNumber = Integer.parseInt(v);
                        break;
                    case "size":
                        // "268kB" (older ffmpeg) or "268KiB"; both count 1024 bytes
                        double n = Double.parseDouble(v.replaceAll("[^0-9.]", ""));
                        s.size = (long) (v.toLowerCase().contains("k") ? n * 1024 : v.toLowerCase().contains("m") ? n * 1024 * 1024 : n);
                        break;
                    case "time":
                        // [-]hh:mm:ss.cc
                        String[] p = v.replace("-", "").split(":");
                        if (p.length == 3) {
                            s.time = (int) Math.round((Integer.parseInt(p[0]) * 3600 + Integer.parseInt(p[1]) * 60
                                    + Double.parseDouble(p[2])) * 1000);
                        }
                        break;
                    case "bitrate":
                        s.bitrate = Double.parseDouble(v.replace("kbits/s", ""));
                        break;
                    default:
                        s.speed = Double.parseDouble(v.replace("x", ""));
                        break;
                }
            } catch (NumberFormatException ignored) {
                // N/A
            }
        }
        return s;
    }

    public int getVideoFrameNumber() {
        return videoFrameNumber;
    }

    public long getSize() {
        return size;
    }

    public int getTime() {
        return time;
    }

    public double getBitrate() {
        return bitrate;
    }

    public double getSpeed() {
        return speed;
    }
}
