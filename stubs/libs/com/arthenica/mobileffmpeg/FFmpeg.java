// Stand-in for mobile-ffmpeg's FFmpeg (com.arthenica.mobileffmpeg): runs the system `ffmpeg` with the same arguments.
package com.arthenica.mobileffmpeg;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FFmpeg {
    /** What the library returns for a cancelled execution. */
    private static final int RETURN_CODE_CANCEL = 255;

    private static volatile Process process;
    private static volatile boolean canceled;

    /**
     * Runs ffmpeg and blocks until it exits. Each stderr line (progress lines end with \r) goes to
     * the log callback, and progress lines also to the statistics callback.
     *
     * @return ffmpeg's exit code, 255 when cancelled
     */
    public static int execute(String[] arguments) {
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin"));
        command.addAll(Arrays.asList(arguments));
        canceled = false;
        try {
            Process p = new ProcessBuilder(command)
                    .redirectOutput(ProcessBuilder.Redirect.DISCARD)
                    .start();
            process = p;
            try (Reader err = new InputStreamReader(p.getErrorStream(), StandardCharsets.UTF_8)) {
                StringBuilder line = new StringBuilder();
                int c;
                while ((c = err.read()) != -1) {
                    if (c == '\n' || c == '\r') {
                        if (line.length() > 0) Config.log(line.toString());
                        line.setLength(0);
                    } else {
                        line.append((char) c);
                    }
                }
                if (line.length() > 0) Config.log(line.toString());
            }
            int rc = p.waitFor();
            return canceled ? RETURN_CODE_CANCEL : rc;
        } catch (IOException e) {
            Config.log("ffmpeg failed to run: " + e.getMessage());
            return canceled ? RETURN_CODE_CANCEL : 1;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            process.destroy();
            return RETURN_CODE_CANCEL;
        } finally {
            process = null;
        }
    }

    /** Stops the running execution, if any. */
    public static void cancel() {
        Process p = process;
        if (p != null) {
            canceled = true;
            p.destroy();
        }
    }
}
