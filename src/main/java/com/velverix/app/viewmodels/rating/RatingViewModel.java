/*
 * Drives a ten-star rating widget through data binding, covering ten star flags, rating and
 * comment visibility, a favorite toggle and a comment field, with each setter firing its own
 * binding id. User taps go through onRatingSelected, which stores the rating, fills stars 1 to N
 * through applyStarRating and tells the RatingView which font and color level to use, unless
 * setRatingState has locked the rating. applyRatingLevel and clearRating redraw the stars from
 * outside without touching the stored rating, which submitRating later sends to the view. Favorite
 * taps, dismissals and resets go to the same RatingView listener.
 */
package com.velverix.app.viewmodels.rating;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.databinding.BaseObservable;

import com.velverix.app.views.customviews.ratingview.RatingView;

import app.logging.AppLogger;

public final class RatingViewModel extends BaseObservable {
    /**
     * Written only by onRatingSelected. submitRating and the isRatingNSelected cells read it, so
     * redraws through applyRatingLevel or clearRating leave it unchanged.
     */
    private int rating;
    private boolean ratingEnabled;
    private boolean ratingVisible;
    private boolean commentsVisible;
    private String comment;
    private boolean favoriteClickable;
    private boolean favorite;
    private final RatingView ratingListener;
    /**
     * Set by setRatingState (true when its initial star count is above 0) and cleared by
     * clearRating.
     */
    private boolean ratingPending;
    private boolean star1Filled;
    private boolean star6Filled;
    private boolean star2Filled;
    private boolean star8Filled;
    private boolean star9Filled;
    private boolean star3Filled;
    private boolean star10Filled;
    private boolean star4Filled;
    private boolean star5Filled;
    private boolean star7Filled;
    /**
     * While true, onRatingSelected and therefore resetRating leave the rating and stars unchanged.
     */
    private boolean ratingLocked;

    /**
     * The view is set to font and color level 0 before any rating exists. ratingEnabled starts
     * true; every other flag starts false and the rating starts at 0.
     */
    public RatingViewModel(final @NonNull Context context, final @NonNull RatingView ratingCustomViewListener) {
        super();
        this.ratingListener = ratingCustomViewListener;
        ratingCustomViewListener.setSelectedFontAndColor(0);
        comment = "";
        ratingEnabled = true;
    }

    /**
     * All ten stars are cleared first, so a lower rating after a higher one leaves no stale filled
     * stars: going from 7 to 3 leaves stars 1 to 3 filled and 4 to 10 empty.
     */
    private void applyStarRating(int starCount) {
        setStar10Filled(false);
        setStar9Filled(false);
        setStar8Filled(false);
        setStar7Filled(false);
        setStar6Filled(false);
        setStar5Filled(false);
        setStar4Filled(false);
        setStar3Filled(false);
        setStar2Filled(false);
        setStar1Filled(false);
        // A count outside 0 to 10 matches no case: every star stays empty, but rating visibility
        // and the view's font level keep their previous values.
        switch (starCount) {
            // Zero also hides the rating and returns the view to font level 0, the same state the
            // constructor sets.
            case 0:
                setStar1Filled(false);
                setStar2Filled(false);
                setStar3Filled(false);
                setStar4Filled(false);
                setStar5Filled(false);
                setStar6Filled(false);
                setStar7Filled(false);
                setStar8Filled(false);
                setStar9Filled(false);
                setStar10Filled(false);
                setRatingVisible(false);
                ratingListener.setSelectedFontAndColor(0);
                break;
            case 1:
                setStar1Filled(true);
                ratingListener.setSelectedFontAndColor(1);
                setRatingVisible(true);
                break;
            case 2:
                setStar1Filled(true);
                setStar2Filled(true);
                ratingListener.setSelectedFontAndColor(2);
                setRatingVisible(true);
                break;
            case 3:
                setStar1Filled(true);
                setStar2Filled(true);
                setStar3Filled(true);
                ratingListener.setSelectedFontAndColor(3);
                setRatingVisible(true);
                break;
            case 4:
                setStar1Filled(true);
                setStar2Filled(true);
                setStar3Filled(true);
                setStar4Filled(true);
                ratingListener.setSelectedFontAndColor(4);
                setRatingVisible(true);
                break;
            case 5:
                setStar1Filled(true);
                setStar2Filled(true);
                setStar3Filled(true);
                setStar4Filled(true);
                setStar5Filled(true);
                ratingListener.setSelectedFontAndColor(5);
                setRatingVisible(true);
                break;
            case 6:
                setStar1Filled(true);
                setStar2Filled(true);
                setStar3Filled(true);
                setStar4Filled(true);
                setStar5Filled(true);
                setStar6Filled(true);
                ratingListener.setSelectedFontAndColor(6);
                setRatingVisible(true);
                break;
            case 7:
                setStar1Filled(true);
                setStar2Filled(true);
                setStar3Filled(true);
                setStar4Filled(true);
                setStar5Filled(true);
                setStar6Filled(true);
                setStar7Filled(true);
                ratingListener.setSelectedFontAndColor(7);
                setRatingVisible(true);
                break;

            case 8:
                setStar1Filled(true);
                setStar2Filled(true);
                setStar3Filled(true);
                setStar4Filled(true);
                setStar5Filled(true);
                setStar6Filled(true);
                setStar7Filled(true);
                setStar8Filled(true);
                ratingListener.setSelectedFontAndColor(8);
                setRatingVisible(true);
                break;
            case 9:
                setStar1Filled(true);
                setStar2Filled(true);
                setStar3Filled(true);
                setStar4Filled(true);
                setStar5Filled(true);
                setStar6Filled(true);
                setStar7Filled(true);
                setStar8Filled(true);
                setStar9Filled(true);
                ratingListener.setSelectedFontAndColor(9);
                setRatingVisible(true);
                break;
            case 10:
                setStar1Filled(true);
                setStar2Filled(true);
                setStar3Filled(true);
                setStar4Filled(true);
                setStar5Filled(true);
                setStar6Filled(true);
                setStar7Filled(true);
                setStar8Filled(true);
                setStar9Filled(true);
                setStar10Filled(true);
                ratingListener.setSelectedFontAndColor(10);
                setRatingVisible(true);
                break;
        }

        // These eleven ids are the ten that the star setters fire plus the one setRatingVisible
        // fires, sent again in one batch after every flag is final.
        notifyPropertyChanged(827);
        notifyPropertyChanged(376);
        notifyPropertyChanged(172);
        notifyPropertyChanged(567);
        notifyPropertyChanged(761);
        notifyPropertyChanged(215);
        notifyPropertyChanged(243);
        notifyPropertyChanged(828);
        notifyPropertyChanged(545);
        notifyPropertyChanged(214);
        notifyPropertyChanged(466);
    }

    public final boolean getStar8Filled() {
        return star8Filled;
    }

    public final boolean getFavorite() {
        return favorite;
    }

    public final boolean getStar1Filled() {
        return star1Filled;
    }

    public final boolean getStar5Filled() {
        return star5Filled;
    }

    public final boolean getStar4Filled() {
        return star4Filled;
    }

    public final boolean getStar9Filled() {
        return star9Filled;
    }

    public final boolean getRatingEnabled() {
        return ratingEnabled;
    }

    public final boolean getRatingVisible() {
        return ratingVisible;
    }

    public final boolean getCommentsVisible() {
        return commentsVisible;
    }

    public final String getComment() {
        return comment;
    }

    public final boolean getStar2Filled() {
        return star2Filled;
    }

    public final boolean getStar7Filled() {
        return star7Filled;
    }

    public final boolean getFavoriteClickable() {
        return favoriteClickable;
    }

    public final boolean getStar6Filled() {
        return star6Filled;
    }

    public final boolean getStar10Filled() {
        return star10Filled;
    }

    public final boolean getStar3Filled() {
        return star3Filled;
    }

    /**
     * Re-fires the ids used by setCommentsVisible and setRatingVisible without changing any state,
     * so bound views re-read their current values.
     */
    public final void refreshViews() {
        notifyPropertyChanged(469);
        notifyPropertyChanged(466);
    }

    /**
     * The flip happens before the listener call, so the view receives the new value: a favorite of
     * false becomes true and true is reported.
     */
    public final void onFavoriteClicked() {
        setFavorite(!favorite);
        ratingListener.onFavoriteToggled(favorite);
    }



    /**
     * When locked, the tap is only logged. Otherwise the stored rating, the stars and the comment
     * visibility all follow starCount: 4 fills four stars and shows comments, and 0 clears the
     * stars and hides comments.
     */
    public final void onRatingSelected(int starCount) {
        if (ratingLocked) {
            AppLogger.Companion.log("");
        } else {
            boolean shouldShowReview = starCount > 0;
            rating = starCount;
            applyStarRating(starCount);
            if (!ratingPending) {
                shouldShowReview = starCount > 0;
            } else {
                shouldShowReview = starCount > 0;
            }
            setCommentsVisible(shouldShowReview);
            notifyPropertyChanged(469);
        }
    }

    /**
     * Sends whatever onRatingSelected last stored, which is 0 if no rating was selected or after
     * an unlocked resetRating.
     */
    public final void submitRating() {
        ratingListener.setSelectedRating(rating);
    }

    public final void onDismissClicked() {
        ratingListener.notifyRatingDismissed();
    }

    /**
     * The view is told of the reset first, and the rating cells are clickable again after it. If ratingLocked is true,
     * onRatingSelected does nothing, so the stars stay as they were.
     */
    public final void resetRating() {
        ratingListener.onRatingReset();
        onRatingSelected(0);
        ratingListener.enableRatingClicks();
    }

    public final void setStar8Filled(boolean selected) {
        this.star8Filled = selected;
        notifyPropertyChanged(172);
    }

    /**
     * The Boolean is unboxed when passed on, so a null argument throws NullPointerException.
     */
    public final void setFavoriteValue(Boolean favorite) {
        setFavorite(favorite);
    }

    public final void setFavorite(boolean favorite) {
        this.favorite = favorite;
        notifyPropertyChanged(202);
    }

    public final void setStar1Filled(boolean filled) {
        this.star1Filled = filled;
        notifyPropertyChanged(214);
    }

    public final void setStar5Filled(boolean filled) {
        this.star5Filled = filled;
        notifyPropertyChanged(215);
    }

    public final void setStar4Filled(boolean filled) {
        this.star4Filled = filled;
        notifyPropertyChanged(243);
    }

    public final void setStar9Filled(boolean filled) {
        this.star9Filled = filled;
        notifyPropertyChanged(376);
    }

    public final void notifyRatingUpdate(boolean ratingLocked) {
        notifyPropertyChanged(406);
    }

    /**
     * The lock is set first, so from here on taps are ignored when isLocked is true. Pending
     * follows initialStars, e.g. 4 gives true and 0 gives false. The stars are not redrawn here;
     * applyRatingLevel does that.
     */
    public final void setRatingState(int initialStars, boolean isLocked, boolean showRatingPending) {
        setRatingLocked(isLocked);
        notifyRatingUpdate(showRatingPending);
        setRatingPending(initialStars > 0);
        notifyPropertyChanged(880);
    }

    public final void setRatingEnabled(boolean enabled) {
        this.ratingEnabled = enabled;
        notifyPropertyChanged(464);
    }

    public final void setRatingVisible(boolean visible) {
        this.ratingVisible = visible;
        notifyPropertyChanged(466);
    }

    /**
     * Redraws the stars without storing a rating or changing the view's font level. Comments are
     * shown for every count, including counts that fill no star.
     */
    public final void applyRatingLevel(int starCount) {
        setStar10Filled(false);
        setStar9Filled(false);
        setStar8Filled(false);
        setStar7Filled(false);
        setStar6Filled(false);
        setStar5Filled(false);
        setStar4Filled(false);
        setStar3Filled(false);
        setStar2Filled(false);
        setStar1Filled(false);
        setCommentsVisible(true);
        // There is no case 0, so 0 or any count above 10 leaves every star empty while rating
        // visibility keeps its previous value.
        switch (starCount) {
            case 1:
                setStar1Filled(true);
                setRatingVisible(true);
                break;
            case 2:
                setStar1Filled(true);
                setStar2Filled(true);
                setRatingVisible(true);
                break;
            case 3:
                setStar1Filled(true);
                setStar2Filled(true);
                setStar3Filled(true);
                setRatingVisible(true);
                break;
            case 4:
                setStar1Filled(true);
                setStar2Filled(true);
                setStar3Filled(true);
                setStar4Filled(true);
                setRatingVisible(true);
                break;
            case 5:
                setStar1Filled(true);
                setStar2Filled(true);
                setStar3Filled(true);
                setStar4Filled(true);
                setStar5Filled(true);
                setRatingVisible(true);
                break;
            case 6:
                setStar1Filled(true);
                setStar2Filled(true);
                setStar3Filled(true);
                setStar4Filled(true);
                setStar5Filled(true);
                setStar6Filled(true);
                setRatingVisible(true);
                break;
            case 7:
                setStar1Filled(true);
                setStar2Filled(true);
                setStar3Filled(true);
                setStar4Filled(true);
                setStar5Filled(true);
                setStar6Filled(true);
                setStar7Filled(true);
                setRatingVisible(true);
                break;

            case 8:
                setStar1Filled(true);
                setStar2Filled(true);
                setStar3Filled(true);
                setStar4Filled(true);
                setStar5Filled(true);
                setStar6Filled(true);
                setStar7Filled(true);
                setStar8Filled(true);
                setRatingVisible(true);
                break;
            case 9:
                setStar1Filled(true);
                setStar2Filled(true);
                setStar3Filled(true);
                setStar4Filled(true);
                setStar5Filled(true);
                setStar6Filled(true);
                setStar7Filled(true);
                setStar8Filled(true);
                setStar9Filled(true);
                setRatingVisible(true);
                break;
            case 10:
                setStar1Filled(true);
                setStar2Filled(true);
                setStar3Filled(true);
                setStar4Filled(true);
                setStar5Filled(true);
                setStar6Filled(true);
                setStar7Filled(true);
                setStar8Filled(true);
                setStar9Filled(true);
                setStar10Filled(true);
                setRatingVisible(true);
                break;
        }

        notifyPropertyChanged(827);
        notifyPropertyChanged(376);
        notifyPropertyChanged(172);
        notifyPropertyChanged(567);
        notifyPropertyChanged(761);
        notifyPropertyChanged(215);
        notifyPropertyChanged(243);
        notifyPropertyChanged(828);
        notifyPropertyChanged(545);
        notifyPropertyChanged(214);
        notifyPropertyChanged(466);
        // Compared with applyStarRating's batch, this one also fires the id that
        // setCommentsVisible uses.
        notifyPropertyChanged(469);
    }

    /**
     * Only the display and the pending flag are cleared. The stored rating stays, so submitRating
     * and the selected cell still reflect the last tap, and comment visibility is left as it was.
     */
    public final void clearRating() {
        setRatingPending(false);
        setStar1Filled(false);
        setStar2Filled(false);
        setStar3Filled(false);
        setStar4Filled(false);
        setStar5Filled(false);
        setStar6Filled(false);
        setStar7Filled(false);
        setStar8Filled(false);
        setStar9Filled(false);
        setStar10Filled(false);
        setRatingVisible(false);
        notifyPropertyChanged(827);
        notifyPropertyChanged(376);
        notifyPropertyChanged(172);
        notifyPropertyChanged(567);
        notifyPropertyChanged(761);
        notifyPropertyChanged(215);
        notifyPropertyChanged(243);
        notifyPropertyChanged(828);
        notifyPropertyChanged(545);
        notifyPropertyChanged(214);
        notifyPropertyChanged(466);
        notifyPropertyChanged(880);
    }

    /**
     * onRatingSelected and applyRatingLevel call this; refreshViews re-fires its id without
     * changing the value.
     */
    public final void setCommentsVisible(boolean visible) {
        this.commentsVisible = visible;
        notifyPropertyChanged(469);
    }

    public final void setStar2Filled(boolean filled) {
        this.star2Filled = filled;
        notifyPropertyChanged(545);
    }

    public final void setStar7Filled(boolean filled) {
        this.star7Filled = filled;
        notifyPropertyChanged(567);
    }

    public final void setFavoriteClickable(boolean clickable) {
        this.favoriteClickable = clickable;
        notifyPropertyChanged(707);
    }

    public final void setStar6Filled(boolean filled) {
        this.star6Filled = filled;
        notifyPropertyChanged(761);
    }

    public final void setStar10Filled(boolean filled) {
        this.star10Filled = filled;
        notifyPropertyChanged(827);
    }

    /**
     * Only onRatingSelected reads this flag; setRatingState is the one caller shown.
     */
    public final void setRatingLocked(boolean locked) {
        this.ratingLocked = locked;
        notifyPropertyChanged(867);
    }

    public final void setStar3Filled(boolean filled) {
        this.star3Filled = filled;
        notifyPropertyChanged(828);
    }

    public final void setComment(String comment) {
        this.comment = comment;
        notifyPropertyChanged(470);
    }

    public final void setRatingPending(boolean ratingPending) {
        this.ratingPending = ratingPending;
        notifyPropertyChanged(880);
    }

    /** The reel rating cells: cell N is selected when the rating is exactly N. */
    public final boolean isRating1Selected() {
        // A rating of 0, or any value outside 1 to 10, leaves every one of these cells unselected.
        return rating == 1;
    }

    public final boolean isRating2Selected() {
        return rating == 2;
    }

    public final boolean isRating3Selected() {
        return rating == 3;
    }

    public final boolean isRating4Selected() {
        return rating == 4;
    }

    public final boolean isRating5Selected() {
        return rating == 5;
    }

    public final boolean isRating6Selected() {
        return rating == 6;
    }

    public final boolean isRating7Selected() {
        return rating == 7;
    }

    public final boolean isRating8Selected() {
        return rating == 8;
    }

    public final boolean isRating9Selected() {
        return rating == 9;
    }

    public final boolean isRating10Selected() {
        return rating == 10;
    }
}
