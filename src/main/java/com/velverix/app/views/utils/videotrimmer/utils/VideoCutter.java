/*
 * cut works in three steps. It first moves the requested times to the sync samples of the one
 * track that has them. It then turns those times into sample indices for every track and crops
 * each track to them. Finally it rebuilds the movie into a new timestamped file and passes that
 * file's uri to the listener. correctTimeToSyncSample supplies the sync-sample times for the first
 * step.
 */
package com.velverix.app.views.utils.videotrimmer.utils;

import android.net.Uri;

import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.DataSource;
import com.googlecode.mp4parser.FileDataSourceImpl;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.CroppedTrack;
import com.velverix.app.views.utils.videotrimmer.listener.OnTrimVideoListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * Cuts the range [startMs, endMs] out of an mp4 file without re-encoding (mp4parser), starting at
 * the sync sample at or before the start so the cut file plays from a key frame.
 */
public final class VideoCutter {

    private VideoCutter() {
    }

    /** Writes the cut into dstDir (created if needed) and hands its uri to the listener. */
    public static void cut(File src, String dstDir, int startMs, int endMs, OnTrimVideoListener listener) throws IOException {
        File dir = new File(dstDir);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dstDir);
        }
        // The current time in milliseconds makes the name differ between calls.
        File dst = new File(dir, "trimmed_" + System.currentTimeMillis() + ".mp4");
        try (DataSource dataSource = new FileDataSourceImpl(src)) {
        Movie movie = MovieCreator.build(dataSource);
        List<Track> tracks = movie.getTracks();
        // The movie keeps its other data but loses its tracks; the cropped tracks are added back
        // below.
        movie.setTracks(new LinkedList<>());

        double startTime = startMs / 1000.0;
        double endTime = endMs / 1000.0;
        boolean timeCorrected = false;
        for (Track track : tracks) {
            // Only one track with sync samples may set the cut times, so that every track is cut
            // at the same times; a second such track fails the cut.
            if (track.getSyncSamples() != null && track.getSyncSamples().length > 0) {
                if (timeCorrected) {
                    throw new IOException("Tracks with sync samples at different times cannot be cut together.");
                }
                // The start moves back and the end moves forward to sync samples, so the cut can
                // come out longer than asked.
                startTime = correctTimeToSyncSample(track, startTime, false);
                endTime = correctTimeToSyncSample(track, endTime, true);
                timeCorrected = true;
            }
        }
        for (Track track : tracks) {
            long currentSample = 0;
            double currentTime = 0;
            double lastTime = -1;
            long startSample = -1;
            long endSample = -1;
            long[] durations = track.getSampleDurations();
            long timescale = track.getTrackMetaData().getTimescale();
            // startSample ends as the last sample starting at or before startTime, and endSample
            // as the last starting at or before endTime. Example: with 1 s samples, startTime 2.5
            // and endTime 5.0 give startSample 2 and endSample 5.
            for (long delta : durations) {
                if (currentTime > lastTime && currentTime <= startTime) {
                    startSample = currentSample;
                }
                if (currentTime > lastTime && currentTime <= endTime) {
                    endSample = currentSample;
                }
                lastTime = currentTime;
                currentTime += (double) delta / (double) timescale;
                currentSample++;
            }
            if (startSample < 0) {
                startSample = 0;
            }
            // An empty or inverted range keeps everything from startSample to the end of the
            // track.
            if (endSample <= startSample) {
                endSample = currentSample;
            }
            movie.addTrack(new CroppedTrack(track, startSample, endSample));
        }

        Container out = new DefaultMp4Builder().build(movie);
        try (FileOutputStream fos = new FileOutputStream(dst); FileChannel channel = fos.getChannel()) {
            out.writeContainer(channel);
        }
        }
        // Reached only once the file is written and the data source closed; any earlier failure
        // throws instead.
        if (listener != null) {
            listener.getResult(Uri.fromFile(dst));
        }
    }

    /** The time of the sync sample nearest before (or after, when next) the given time. */
    private static double correctTimeToSyncSample(Track track, double cutHere, boolean next) {
        // Sums the sample durations to find each sync sample's time. Sync sample numbers start at
        // 1, hence currentSample + 1. Example: 30 samples per second with sync samples 1, 31 and
        // 61 give times 0, 1.0 and 2.0 s.
        long[] syncSamples = track.getSyncSamples();
        double[] timeOfSyncSamples = new double[syncSamples.length];
        long currentSample = 0;
        double currentTime = 0;
        long[] durations = track.getSampleDurations();
        long timescale = track.getTrackMetaData().getTimescale();
        for (long delta : durations) {
            int index = Arrays.binarySearch(syncSamples, currentSample + 1);
            if (index >= 0) {
                timeOfSyncSamples[index] = currentTime;
            }
            currentTime += (double) delta / (double) timescale;
            currentSample++;
        }
        double previous = 0;
        // Example: cutHere 1.5 returns 2.0 when next and 1.0 otherwise. Past the last sync sample,
        // both cases get the last time.
        for (double timeOfSyncSample : timeOfSyncSamples) {
            if (timeOfSyncSample > cutHere) {
                return next ? timeOfSyncSample : previous;
            }
            previous = timeOfSyncSample;
        }
        return timeOfSyncSamples[timeOfSyncSamples.length - 1];
    }
}
