package com.miletra.project.state;

public class DownloadState {
    /**
     * Static, so one runningCount is shared by every caller in the process and starts again at 0 after
     * a restart.
     */
    private static int runningCount = 0;

    public static boolean paused = false;

    public static int getRunningCount() {
        return runningCount;
    }

    public static void setRunningCount(int runningCount) {
        DownloadState.runningCount = runningCount;
    }
}
