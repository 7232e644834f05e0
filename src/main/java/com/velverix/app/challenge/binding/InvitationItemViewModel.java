/*
 * Builds the display values for one challenge invitation card at construction: the sport badge
 * from the parsed sport id, the challenge name in countText, the challenger's name in valueText
 * and the challenger's image URL. Unlike the other card models here, a missing image is an empty
 * string rather than a marker. Companion.loadImage treats null or empty as the cue to show a plain
 * lightGrey drawable. A click passes the summary unchanged to
 * ChallengeSubmissionListener.openInvitation.
 */
package com.velverix.app.challenge.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.velverix.app.R;
import com.velverix.app.sporticons.SportIcons;
import com.velverix.app.views.challengedetails.ChallengeSubmissionListener;

import app.challenge.model.ChallengeSummary;
import app.challenge.model.Challenger;
import app.challenge.model.SportInfo;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.network.calls.Hosts;

public final class InvitationItemViewModel extends BaseObservable {

    public static final Companion companion = new Companion(null);
    private final Context context;
    private ChallengeSummary responseModel;
    private ChallengeSubmissionListener listener;
    private String imageUrl = "";
    private String valueText;
    private Drawable badgeDrawable;
    private String countText;
    /**
     * Supplied by the caller and only read back through isPending; nothing here changes it.
     */
    private boolean pending;

    /**
     * Requires a sport with a numeric id and a non-null challenger; otherwise Integer.parseInt
     * throws NumberFormatException or a null check fails.
     */
    public InvitationItemViewModel(Context context, ChallengeSummary challengeInvitationResponseModel, boolean pending, ChallengeSubmissionListener invitationListViewModelListener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(challengeInvitationResponseModel, "challengeInvitationResponseModel");
        Intrinsics.checkNotNullParameter(invitationListViewModelListener, "invitationListViewModelListener");
        this.context = context;
        String resolvedUrl = "";
        this.valueText = "";
        Drawable defaultIcon = ContextCompat.getDrawable(context, R.drawable.surf_small_selected);
        Intrinsics.checkNotNull(defaultIcon);
        this.badgeDrawable = defaultIcon;
        this.countText = "";
        this.responseModel = challengeInvitationResponseModel;
        this.listener = invitationListViewModelListener;
        this.pending = pending;
        SportInfo sport = this.responseModel.getSport();
        Intrinsics.checkNotNull(sport);
        String id = sport.getId();
        Intrinsics.checkNotNull(id);
        int parseInt = Integer.parseInt(id);
        this.badgeDrawable = SportIcons.instance.getSportIcon(context, parseInt);
        // String.valueOf turns a null name into the text "null" instead of failing; the same holds
        // for the challenger name below.
        this.countText = String.valueOf(this.responseModel.getChallengeName());
        Challenger challenger = this.responseModel.getChallenger();
        Intrinsics.checkNotNull(challenger);
        this.valueText = String.valueOf(challenger.getName());
        if (!(this.responseModel.getChallenger() == null)) {
            Challenger challenger2 = this.responseModel.getChallenger();
            Intrinsics.checkNotNull(challenger2);
            if (!(challenger2.getImageId() == null)) {
                Challenger challenger3 = this.responseModel.getChallenger();
                Intrinsics.checkNotNull(challenger3);
                CharSequence imageId = challenger3.getImageId();
                Intrinsics.checkNotNull(imageId);
                // Only a non-null, non-empty challenger image id yields a URL; every other case
                // leaves imageUrl empty.
                if (imageId.length() > 0) {
                    Challenger challenger4 = this.responseModel.getChallenger();
                    Intrinsics.checkNotNull(challenger4);
                    String imageId2 = challenger4.getImageId();
                    Intrinsics.checkNotNull(imageId2);
                    resolvedUrl = Hosts.storage() + "o/images%2F" + imageId2
                            + "?alt=media";
                }
            }
        }
        this.imageUrl = resolvedUrl;
    }

    public static final void setImage(AppCompatImageView view, String url) {
        companion.loadImage(view, url);
    }

    public final String getValueText() {
        return this.valueText;
    }

    public final Drawable getBadgeDrawable() {
        return this.badgeDrawable;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getCountText() {
        return this.countText;
    }

    public final boolean isPending() {
        return this.pending;
    }

    /**
     * Hands the summary this card was built from to the listener.
     */
    public final void onInvitationClick() {
        listener.openInvitation(responseModel);
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final void loadImage(AppCompatImageView view, String imageUrl) {
            Intrinsics.checkNotNullParameter(view, "view");
            // A non-empty URL loads through Glide with lightGrey as placeholder and error. A null
            // or empty one sets that colour drawable straight on the view, with no Glide request.
            if (imageUrl != null ? !imageUrl.isEmpty() : false) {
                Glide.with(view.getContext()).load(imageUrl).apply(new RequestOptions())
                        .placeholder(R.color.lightGrey).error(R.color.lightGrey)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(view);
                return;
            }
            view.setImageDrawable(ContextCompat.getDrawable(view.getContext(), R.color.lightGrey));
        }
    }
}
