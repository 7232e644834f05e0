/*
 * Presents one ChallengeJudge as a list row: a name, a circular avatar URL, a last-row flag and,
 * optionally, the judge's score. The constructor fills each field through a setter that stores the
 * value and raises a property change; only the image URL is assigned directly and then announced.
 * The static bindImage passes the URL to the shared JudgeBindings, which loads it with Glide.
 */
package com.velverix.app.adapter;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.velverix.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

import app.challenge.model.ChallengeJudge;
import app.network.calls.Hosts;

public final class JudgeViewModel extends BaseObservable {
    @Bindable
    public String getImageUrl() {
        return imageUrl;
    }

    public JudgeViewModel(Context context, ChallengeJudge judgeModel, boolean isLastItem, boolean showJudgeScore) {

        setLastItem(isLastItem);
        setName(judgeModel.getName());
        // Builds the URL from the storage host, "o/images%2F", the image id and "?alt=media". A
        // null or empty id gives the EMPTY_IMAGE_ID marker, which the binding turns into
        // user_default_image.
        imageUrl = judgeModel.getImageId() != null && judgeModel.getImageId().length() > 0
                ? (Hosts.storage() + "o/images%2F" + judgeModel.getImageId() + "?alt=media")
                : "EMPTY_IMAGE_ID";
        notifyPropertyChanged(280);

        // When hidden, the score keeps its initial empty string. When shown, it is String.valueOf
        // of the judge's score, so a score of 8 becomes "8".
        if (showJudgeScore) {
            setScoreVisible(true);
            setScore(String.valueOf(judgeModel.getScore()));
        } else {
            setScoreVisible(false);
        }
    }

    /**
     * The private constructor makes this the only JudgeBindings instance; bindImage routes through
     * it.
     */
    public static final JudgeBindings BINDINGS = new JudgeBindings();

    private String imageUrl = "";
    private String name;

    @Bindable
    public Boolean getLastItem() {
        return isLastItem;
    }

    private Boolean isLastItem = false;
    private String score = "";

    @Bindable
    public Boolean getScoreVisible() {
        return scoreVisible;
    }

    private Boolean scoreVisible = false;


    public void setLastItem(Boolean lastItem) {
        isLastItem = lastItem;
        notifyPropertyChanged(330);
    }

    public void setName(String name) {
        this.name = name;
        notifyPropertyChanged(373);
    }

    @Bindable
    public String getName() {
        return name;
    }

    public void setScore(String score) {
        this.score = score;
        notifyPropertyChanged(503);
    }

    public void setScoreVisible(Boolean scoreVisible) {
        this.scoreVisible = scoreVisible;
        notifyPropertyChanged(713);
    }


    @Bindable
    public String getScore() {
        return score;
    }

    public static void bindImage(CircleImageView circleImageView, String imageUrl) {
        BINDINGS.loadCircleImage(circleImageView, imageUrl);
    }

    public static final class JudgeBindings {

        private JudgeBindings() {
        }

        /**
         * The marker sets the default drawable directly. Any other URL is loaded with a circle
         * crop, showing the default drawable while loading and on failure. DiskCacheStrategy.ALL
         * keeps both the downloaded data and the cropped result on disk.
         */
        public void loadCircleImage(CircleImageView view, String imageUrl) {
            if (!"EMPTY_IMAGE_ID".equalsIgnoreCase(imageUrl)) {
                Glide
                        .with(view.getContext())
                        .load(imageUrl)
                        .apply(new RequestOptions().circleCrop())
                        .placeholder(R.drawable.user_default_image)
                        .error(R.drawable.user_default_image)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(view);
            } else {
                view.setImageDrawable(ContextCompat.getDrawable(view.getContext(), R.drawable.user_default_image));
            }
        }
    }
}
