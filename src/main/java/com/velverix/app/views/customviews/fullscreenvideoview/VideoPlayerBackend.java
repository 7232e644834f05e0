/*
 * Common contract for a playback engine driven by VideoPlayerManager. It also holds two plain
 * values set before prepare: tag, whose string form SystemMediaPlayer uses as the source, and
 * args, an array of optional settings.
 */
package com.velverix.app.views.customviews.fullscreenvideoview;

import android.view.Surface;

public abstract class VideoPlayerBackend {
    private Object tag;
    private Object[] args;

    public Object getTag() {
        return tag;
    }

    public abstract long getCurrentPosition();

    public Object[] getArgs() {
        return args;
    }

    public abstract long getDuration();

    public abstract void pause();

    public abstract void prepare();

    public abstract void release();

    public abstract void seekTo(long position);

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setArgs(Object[] args) {
        this.args = args;
    }

    public abstract void setSurface(Surface surface);

    public abstract void start();
}
