package com.miletra.project.state;

public class PlaybackState {
    /**
     * Static, so one position is shared by every caller in the process and starts again at 0 after
     * a restart.
     */
    private static int position = 0;

    public static boolean paused = false;

    public static int getPosition() {
        return position;
    }

    public static void setPosition(int position) {
        PlaybackState.position = position;
    }
}
