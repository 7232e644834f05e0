/*
 * Pairs an int time with an untyped data object; only time is exposed, and toString prints both.
 */
package com.velverix.app.views.utils.slomovideoplayer;

public class Cue {
    private Object data;
    private int time;

    public int getTime() {
        return time;
    }

    @Override
    public String toString() {
        return "Cue{time=" + this.time + ", data=" + this.data + '}';
    }
}
