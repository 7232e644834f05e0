/*
 * Resolves one participant's profile image at construction into either a storage URL or the
 * "EMPTY_IMAGE_ID" marker, and exposes it through getImageUrl. The static setImage passes a
 * CircleImageView and that string to Companion.loadImage. loadImage loads it with Glide and shows
 * user_default_image for the marker or a failed load.
 */
package com.velverix.app.challenge.binding;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.velverix.app.R;

import app.challenge.model.ChallengeParticipant;

import de.hdodenhof.circleimageview.CircleImageView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.network.calls.Hosts;

public final class CompetitorItemViewModel extends BaseObservable {

    public static final Companion companion = new Companion(null);
    private String imageUrl;

    public CompetitorItemViewModel(Context context, ChallengeParticipant challengeCompetitorsModel) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(challengeCompetitorsModel, "challengeCompetitorsModel");
        this.imageUrl = "";
        // A null or empty image id gives the marker; otherwise the URL is the host, "o/images%2F",
        // the id and "?alt=media".
        this.imageUrl = challengeCompetitorsModel.getImageId() != null && (challengeCompetitorsModel.getImageId().length() > 0)
                ? Hosts.storage() + "o/images%2F"
                + challengeCompetitorsModel.getImageId() + "?alt=media" : "EMPTY_IMAGE_ID";
        notifyPropertyChanged(280);
    }

    public static final void setImage(CircleImageView view, String url) {
        companion.loadImage(view, url);
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * The marker is matched ignoring case and loads the default drawable directly; any other
         * string loads as a URL, with that drawable as placeholder and error image.
         */
        public final void loadImage(CircleImageView view, String imageUrl) {
            Intrinsics.checkNotNullParameter(view, "view");
            (!StringsKt.equals(imageUrl, "EMPTY_IMAGE_ID", true)
                    ? Glide.with(view.getContext()).load(imageUrl).placeholder(R.drawable.user_default_image).error(R.drawable.user_default_image)
                    : Glide.with(view.getContext()).load(ContextCompat.getDrawable(view.getContext(), R.drawable.user_default_image)))
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(view);
        }
    }
}
