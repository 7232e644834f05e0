/*
 * Builds a victory card from a VictoryVideo. The title is the channel name, the subtitle and
 * primary flag depend on the channel type and prize, and the thumbnail URL comes from the active
 * thumbnail file id. openChannel and openVideo pass either the channel metadata or the video's ids
 * to the UserProfileListener. The Context is used only to read the top label string for sport
 * subtitles, and getChannelMetadata() must return metadata, since every path runs a null check on
 * it.
 */
package com.velverix.app.challenges.cards;

import android.content.Context;

import androidx.databinding.BaseObservable;

import com.velverix.app.R;
import com.velverix.app.views.userprofile.UserProfileListener;

import app.video.response.ChannelMetadata;
import app.video.response.VictoryVideo;
import app.currency.CurrencyFormatter;
import app.time.TimeFormatter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.network.calls.Hosts;

public final class VictoryVideosViewModel extends BaseObservable {
    private VictoryVideo victoryVideosModel;
    private UserProfileListener userProfileListener;
    private String title;
    /**
     * Starts TRUE and becomes FALSE only for a challenge channel with a prize above zero.
     */
    private Boolean primary;
    private String thumbnailUrl;
    /**
     * Kept only to resolve R.string.top_label for sport subtitles.
     */
    private Context context;
    /**
     * Stays null when a sport victory has a month or year of 0, because that branch sets nothing.
     */
    private String subtitle;

    public VictoryVideosViewModel(VictoryVideo victoryVideosModel, UserProfileListener userProfileViewModelListener, Context context) {
        Intrinsics.checkNotNullParameter(victoryVideosModel, "victoryVideosModel");
        Intrinsics.checkNotNullParameter(userProfileViewModelListener, "userProfileViewModelListener");
        Intrinsics.checkNotNullParameter(context, "context");
        this.thumbnailUrl = "";
        this.primary = Boolean.TRUE;
        this.victoryVideosModel = victoryVideosModel;
        this.userProfileListener = userProfileViewModelListener;
        this.context = context;
        ChannelMetadata channelMetadata = victoryVideosModel.getChannelMetadata();
        Intrinsics.checkNotNull(channelMetadata);
        setTitle(channelMetadata.getChannelName());
        ChannelMetadata channelForType = this.victoryVideosModel.getChannelMetadata();
        Intrinsics.checkNotNull(channelForType);
        // Type names are compared ignoring case, so "Challenge" and "CHALLENGE" take this branch
        // too.
        if (StringsKt.equals(channelForType.getChannelType(), "challenge", true)) {
            // A null prize and a prize of 0 or less both keep primary TRUE and use the plain
            // victory title.
            if (this.victoryVideosModel.getPriceMoney() != null) {
                Double priceMoney = this.victoryVideosModel.getPriceMoney();
                Intrinsics.checkNotNull(priceMoney);
                if (priceMoney > 0.0) {
                    setPrimary(Boolean.FALSE);
                    // For a prize of 50.0 and a title "Winner", the subtitle is the
                    // CurrencyFormatter text for 50.0, a space, then "Winner"; a null title
                    // appends "null".
                    StringBuilder sb = new StringBuilder();
                    CurrencyFormatter.Companion companion = CurrencyFormatter.Companion;
                    Double priceForLabel = this.victoryVideosModel.getPriceMoney();
                    Intrinsics.checkNotNull(priceForLabel);
                    sb.append(companion.format((double) priceForLabel));
                    sb.append(' ');
                    sb.append(this.victoryVideosModel.getVictoryTitle());
                    setSubtitle(sb.toString());
                } else {
                    setPrimary(Boolean.TRUE);
                    setSubtitle(this.victoryVideosModel.getVictoryTitle());
                }
            } else {
                setPrimary(Boolean.TRUE);
                setSubtitle(this.victoryVideosModel.getVictoryTitle());
            }
        } else {
            ChannelMetadata channelForSport = this.victoryVideosModel.getChannelMetadata();
            Intrinsics.checkNotNull(channelForSport);
            // Channel types other than challenge and sport use the victory title as is and keep
            // the default primary TRUE.
            if (!StringsKt.equals(channelForSport.getChannelType(), "sport", true)) {
                setSubtitle(this.victoryVideosModel.getVictoryTitle());
            } else {
                // sport victories are labelled with their month and year, unless either is zero
                Integer month = this.victoryVideosModel.getMonth();
                // A null month gets past this test and then throws at the checkNotNull below,
                // while a null year gets through and is appended as "null".
                if (month == null || month != 0) {
                    Integer year = this.victoryVideosModel.getYear();
                    if (year == null || year != 0) {
                        // With month 3 and year Y the subtitle reads: top label text, a space, the
                        // title, " - ", shortMonthName(3), a space, then Y.
                        StringBuilder sb2 = new StringBuilder();
                        sb2.append(this.context.getString(R.string.top_label));
                        sb2.append(' ');
                        sb2.append((Object) this.victoryVideosModel.getVictoryTitle());
                        sb2.append(" - ");
                        TimeFormatter.Companion timeCompanion = TimeFormatter.companion;
                        Integer monthForLabel = this.victoryVideosModel.getMonth();
                        Intrinsics.checkNotNull(monthForLabel);
                        sb2.append(timeCompanion.shortMonthName((int) monthForLabel));
                        sb2.append(' ');
                        sb2.append(this.victoryVideosModel.getYear());
                        setSubtitle(sb2.toString());
                    }
                }
            }
        }
        // Same URL rule as the other cards: a null or empty id gives "", otherwise storage host +
        // "o/images%2F" + id + "?alt=media".
        if (this.victoryVideosModel.getActiveThumbnailFileId() != null) {
            CharSequence activeThumbnailFileId = this.victoryVideosModel.getActiveThumbnailFileId();
            Intrinsics.checkNotNull(activeThumbnailFileId);
            if (activeThumbnailFileId.length() > 0) {
                String thumbnailFileId = this.victoryVideosModel.getActiveThumbnailFileId();
                Intrinsics.checkNotNull(thumbnailFileId);
                setThumbnailUrl(Hosts.storage() + "o/images%2F" + thumbnailFileId + "?alt=media");
            } else {
                setThumbnailUrl("");
            }
        } else {
            setThumbnailUrl("");
        }
        // Raises the thumbnail property id again after setThumbnailUrl already did.
        notifyPropertyChanged(830);
    }


    public final String getTitle() {
        return this.title;
    }

    public final Boolean getPrimary() {
        return this.primary;
    }

    public final String getThumbnailUrl() {
        return this.thumbnailUrl;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    /**
     * Sends the metadata to onChallengeSelected, not to onPostClicked as the active challenge card
     * does.
     */
    public final void openChannel() {
        UserProfileListener userProfileListener = this.userProfileListener;
        ChannelMetadata channelMetadata = this.victoryVideosModel.getChannelMetadata();
        Intrinsics.checkNotNull(channelMetadata);
        userProfileListener.onChallengeSelected(channelMetadata);
    }

    /**
     * Sends the video id, then the channel type, id and name and the fixed "most-recent"; a null
     * in any of them throws before the listener runs.
     */
    public final void openVideo() {
        UserProfileListener userProfileListener = this.userProfileListener;
        String videoId = this.victoryVideosModel.getVideoId();
        Intrinsics.checkNotNull(videoId);
        ChannelMetadata metadataForType = this.victoryVideosModel.getChannelMetadata();
        Intrinsics.checkNotNull(metadataForType);
        String channelType = metadataForType.getChannelType();
        Intrinsics.checkNotNull(channelType);
        ChannelMetadata metadataForId = this.victoryVideosModel.getChannelMetadata();
        Intrinsics.checkNotNull(metadataForId);
        String channelId = metadataForId.getChannelId();
        Intrinsics.checkNotNull(channelId);
        ChannelMetadata metadataForName = this.victoryVideosModel.getChannelMetadata();
        Intrinsics.checkNotNull(metadataForName);
        String channelName = metadataForName.getChannelName();
        Intrinsics.checkNotNull(channelName);
        userProfileListener.openVideo(videoId, channelType, channelId, channelName, "most-recent");
    }

    public final void setTitle(String value) {
        title = value;
        notifyPropertyChanged(373);
    }

    public final void setPrimary(Boolean primary) {
        this.primary = primary;
        notifyPropertyChanged(740);
    }

    public final void setThumbnailUrl(String value) {
        thumbnailUrl = value;
        notifyPropertyChanged(830);
    }

    public final void setSubtitle(String value) {
        subtitle = value;
        notifyPropertyChanged(894);
    }
}
