package com.velverix.app.views.customviews.ratingview;

/**
 * Told by the rating bars (portrait and landscape) about the rating picked (1 to 10) and about
 * their rating dialog opening and closing.
 */
public interface RatingBarListener {

    void setSelectedRating(int rating);

    default void onRatingDialogOpen() {
    }

    default void onRatingDismissed() {
    }
}
