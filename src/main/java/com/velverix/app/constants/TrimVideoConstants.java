package com.velverix.app.constants;

/**
 * Values of the video editor (K4LVideoTrimmer): its four modes, the names of its colour filters
 * and the three states of its speed buttons.
 */
public final class TrimVideoConstants {

    /** Modes of the editor: trim, filter, slow motion, playlist. */
    public static final int filterOne = 1;
    public static final int filterTwo = 2;
    public static final int filterThree = 3;
    public static final int filterFour = 4;

    /** Colour filters, as reported to the screen with the filtered file. */
    public static final String bnwFilter = "bnw";
    public static final String sunnyFilter = "sunny";
    public static final String cloudyFilter = "cloudy";

    /** Speed buttons: half speed chosen, quarter speed chosen, normal speed. */
    public static final int speedOne = 1;
    public static final int speedTwo = 2;
    public static final int speedThree = 3;

    private TrimVideoConstants() {
    }
}
