package com.velverix.app.views.customviews.videocustomview;

import android.view.Surface;

/**
 * The engine that plays for the JZ players (JZMediaManager holds one). It reports back through
 * JZMediaManager to the current player.
 */
public abstract class JZMediaInterface {

    /** The url playing now. */
    public Object currentDataSource;

    /** The player's data source: element 0 is the map of urls. */
    public Object[] dataSourceObjects;

    public abstract void start();

    public abstract void prepare();

    public abstract void pause();

    public abstract boolean isPlaying();

    public abstract void seekTo(long time);

    public abstract void release();

    public abstract long getCurrentPosition();

    public abstract long getDuration();

    public abstract void setSurface(Surface surface);

    public abstract void setVolume(float leftVolume, float rightVolume);
}
