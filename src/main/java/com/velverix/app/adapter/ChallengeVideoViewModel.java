/*
 * Turns one challenge Submission into the bindable fields of a video tile. These are a title from
 * the average rating, a judge-rating subtitle, featured, sponsored and awaiting-rating flags, and
 * thumbnail and contributor image URLs. All state is computed once in the constructor and
 * announced through property changes; there are no setters. The static bind methods pass an image
 * view and URL to the shared VideoImageBindings. It loads the URL with Glide, or shows a local
 * drawable when given the EMPTY_IMAGE_ID marker.
 */
package com.velverix.app.adapter;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velverix.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

import app.challenge.model.Contributor;
import app.challenge.model.Submission;
import app.network.calls.Hosts;

public final class ChallengeVideoViewModel extends BaseObservable {

    private String title = "";

    @Bindable
    public String getTitle() {
        return title;
    }

    private String subtitle = "";

    @Bindable
    public String getSubtitle() {
        return subtitle;
    }

    /**
     * "EMPTY_IMAGE_ID" marks a missing image. The binding helpers compare against it
     * case-insensitively and show a local default drawable instead of loading anything.
     */
    private String profileImageUrl = "EMPTY_IMAGE_ID";

    @Bindable
    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    /**
     * These boxed flags hold false until the constructor assigns them.
     */
    private Boolean isFeatured = false;

    @Bindable
    public Boolean getIsFeatured() {
        return isFeatured;
    }

    private Boolean hasSubtitle = false;

    @Bindable
    public Boolean getHasSubtitle() {
        return hasSubtitle;
    }

    private Boolean awaitingJudgeRating = false;

    @Bindable
    public Boolean getAwaitingJudgeRating() {
        return awaitingJudgeRating;
    }

    private Boolean isSponsored = false;

    @Bindable
    public Boolean getIsSponsored() {
        return isSponsored;
    }

    private String imageUrl = "EMPTY_IMAGE_ID";

    @Bindable
    public String getImageUrl() {
        return imageUrl;
    }

    private boolean isPanelJudging;
    private boolean isAcceptedJudge;

    /**
     * position, isScoringEnded and isScorerList only affect isFeatured. isPanelJudging and
     * isAcceptedJudge only affect the awaiting-rating and subtitle state.
     */
    public ChallengeVideoViewModel(Submission challengeVideoModel, int position, boolean isScoringEnded, boolean isScorerList,
                                   boolean isPanelJudging, boolean isAcceptedJudge) {

        // Taken straight from the submission. When true it skips the whole judge branch, so a
        // sponsored tile never shows a subtitle and never awaits a rating.
        isSponsored = challengeVideoModel.getSponsored();
        this.isPanelJudging = isPanelJudging;
        this.isAcceptedJudge = isAcceptedJudge;

        // The subtitle shows the judge average rating whenever the submission is not sponsored,
        // the challenge is panel judged and that rating exists. The accepted-judge check only
        // decides awaitingJudgeRating.
        if (!isSponsored && this.isPanelJudging) {
            if (this.isAcceptedJudge) {
                // A tile awaits a rating only for an accepted judge, and only while
                // getJudgeRating() is still null.
                if (challengeVideoModel.getJudgeRating() == null) {
                    awaitingJudgeRating = true;
                    if (challengeVideoModel.getJudgeAverageRating() != null) {
                        subtitle = challengeVideoModel.getJudgeAverageRating().toString();
                        awaitingJudgeRating = true;
                        hasSubtitle = true;
                    } else {
                        hasSubtitle = false;
                    }
                } else {
                    if (challengeVideoModel.getJudgeAverageRating() == null) {
                        awaitingJudgeRating = false;
                        hasSubtitle = false;
                    } else {
                        subtitle = challengeVideoModel.getJudgeAverageRating().toString();
                        awaitingJudgeRating = false;
                        hasSubtitle = true;
                    }
                }
            } else {
                // For a viewer who is not an accepted judge, awaitingJudgeRating is always false,
                // and the subtitle depends only on whether a judge average exists.
                if (challengeVideoModel.getJudgeAverageRating() == null) {
                    awaitingJudgeRating = false;
                    hasSubtitle = false;
                } else {
                    subtitle = challengeVideoModel.getJudgeAverageRating().toString();
                    awaitingJudgeRating = false;
                    hasSubtitle = true;
                }
            }
        } else {
            awaitingJudgeRating = false;
            hasSubtitle = false;
        }
        // Featured needs position 0, a non-null average rating, and either an ended scoring period
        // or a judge list. Example: position 0 of a scorer list is featured only once scoring has
        // ended, but position 0 of a judge list always is.
        if (position == 0 && challengeVideoModel.getAverageRating() != null) {
            if (isScoringEnded || !isScorerList) {
                isFeatured = true;
            } else if (isScorerList) {
                isFeatured = false;
            }
        } else {
            isFeatured = false;
        }
        // The title is the average rating's toString(), or an empty string when there is no
        // average.
        title = challengeVideoModel.getAverageRating() != null ? challengeVideoModel.getAverageRating().toString() : "";
        // The thumbnail URL is the storage host, then "o/images%2F" (%2F is an encoded slash), the
        // file id and "?alt=media". For an id of "abc" that gives host +
        // "o/images%2Fabc?alt=media". A null or empty id gives the EMPTY_IMAGE_ID marker.
        imageUrl = challengeVideoModel.getVideoThumbnailFileId() != null && challengeVideoModel.getVideoThumbnailFileId().length() > 0
                ? (Hosts.storage() + "o/images%2F" + challengeVideoModel.getVideoThumbnailFileId() + "?alt=media")
                : "EMPTY_IMAGE_ID";
        // Raw ids of the generated BR properties
        notifyPropertyChanged(913);
        Contributor contributor = challengeVideoModel.getContributor();
        // Uses the same URL pattern for the avatar. It falls back to the marker when there is no
        // contributor or its image id is null or empty.
        profileImageUrl = contributor != null && contributor.getImageId() != null && contributor.getImageId().length() > 0
                ? (Hosts.storage() + "o/images%2F" + contributor.getImageId() + "?alt=media")
                : "EMPTY_IMAGE_ID";
        notifyPropertyChanged(443);
        notifyPropertyChanged(31);
        notifyPropertyChanged(605);
        notifyPropertyChanged(784);
    }

    /**
     * The private constructor makes this the only VideoImageBindings instance; both static bind
     * methods route through it.
     */
    public static final VideoImageBindings imageBindings = new VideoImageBindings();

    public static void bindImage(AppCompatImageView imageView, String imageUrl) {
        imageBindings.loadImage(imageView, imageUrl);
    }

    public static void bindCircleImage(CircleImageView imageView, String imageUrl) {
        imageBindings.loadCircleImage(imageView, imageUrl);
    }

    public static final class VideoImageBindings {

        private VideoImageBindings() {
        }

        /**
         * Any URL other than the marker goes to Glide, which shows video_placeholder_three while
         * loading and on failure. The marker sets that same drawable directly, so missing and
         * failed thumbnails look alike.
         */
        public void loadImage(AppCompatImageView imageView, String url) {
            if (!"EMPTY_IMAGE_ID".equalsIgnoreCase(url)) {
                Glide.with(imageView.getContext())
                        .load(url)
                        .placeholder(R.drawable.video_placeholder_three)
                        .error(R.drawable.video_placeholder_three)
                        .into(imageView);
            } else {
                imageView.setImageDrawable(ContextCompat.getDrawable(imageView.getContext(), R.drawable.video_placeholder_three));
            }
        }

        /**
         * Follows the same rule for avatars, adding a circle crop and using user_default_image as
         * the placeholder, the error image and the marker image.
         */
        public void loadCircleImage(CircleImageView imageView, String url) {
            if (!"EMPTY_IMAGE_ID".equalsIgnoreCase(url)) {
                Glide
                        .with(imageView.getContext())
                        .load(url)
                        .apply(new RequestOptions().circleCrop())
                        .placeholder(R.drawable.user_default_image)
                        .error(R.drawable.user_default_image)
                        .into(imageView);
            } else {
                imageView.setImageDrawable(ContextCompat.getDrawable(imageView.getContext(), R.drawable.user_default_image));
            }
        }
    }
}
