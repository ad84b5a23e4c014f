// Stand-in for mobile-ffmpeg's LogCallback (com.arthenica.mobileffmpeg): receives each ffmpeg log line.
package com.arthenica.mobileffmpeg;

public interface LogCallback {
    void apply(LogMessage message);
}
