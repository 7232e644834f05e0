package com.velverix.app.views.customviews.ratingview;

/**
 * A rating bar (portrait or landscape) as its RatingViewModel drives it: the highlighted rating
 * label, the rating picked, the favourite mark, and the portrait bar's dialog and clicks.
 */
public interface RatingView {

    /** Highlights the label of this rating (0: none). */
    void setSelectedFontAndColor(int rating);

    void setSelectedRating(int rating);

    void onFavoriteToggled(boolean favorite);

    /** The rating is set aside (the comments are shown instead). */
    default void notifyRatingDismissed() {
    }

    /** The rating labels take taps again. */
    default void enableRatingClicks() {
    }

    default void onRatingReset() {
    }
}
