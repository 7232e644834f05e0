package com.velverix.app.views.customviews.ratingview;

/**
 * Told by the rating bars (portrait and landscape) about the rating picked (1 to 10) and about
 * their rating dialog opening and closing; the landscape bar also reports favourite, undo and
 * submit.
 */
public interface RatingBarListener {

    void setSelectedRating(int rating);

    default void onRatingDialogOpen() {
    }

    default void onRatingDismissed() {
    }

    /** The favourite mark on the landscape bar was toggled. */
    void onFavoriteChanged(boolean favorite);

    /** The landscape bar's rating was taken back. */
    default void onRatingUndo() {
    }

    /** The landscape bar's rating was confirmed (its "rated" dialog follows). */
    default void onSubmitRating() {
    }
}
