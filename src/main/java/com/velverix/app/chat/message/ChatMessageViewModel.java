/*
 * Backs one chat message row with data-binding state, turning a shared link in the message into a
 * challenge, profile or video preview. The constructor first builds a link from the message's
 * extra data and applies it, so a preview can appear at once. It then asks the metadata service
 * about the link named in the message text and applies whatever comes back. applyLink picks the
 * preview by the link's type, and each apply method fills its text and image fields and sets the
 * visibility flags. The open actions read the held link and pass its ids to the listener.
 */
package com.velverix.app.chat.message;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;

import com.bumptech.glide.Glide;
import com.telrilio.chat.proxy.model.ChatGroupMessage;
import com.telrilio.chat.proxy.model.ChatMessageExtraData;
import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.R;
import com.velverix.app.constants.Constants;
import com.velverix.app.sporticons.SportIcons;
import com.velverix.app.views.chatdetails.ChatDetailsViewModelListener;

import app.network.calls.DataCallback;
import network.proxy.metadata.model.ChatLink;
import network.proxy.metadata.MetadataApiProxy;
import app.network.errors.ApiError;
import app.net.connectivity.NetworkUtils;
import app.ui.toast.ToastUtils;

import java.util.List;
import java.util.Objects;

import kotlin.text.StringsKt;
import app.network.calls.Hosts;

/**
 * Holds mutable state read by the layout through the getters below. All changes to displayed
 * values go through the setters so that observers are told, except chatLink, whose setter notifies
 * nothing.
 */
public final class ChatMessageViewModel extends BaseObservable {
    // Getters are named as the share-link row bindings (ChatShareBinding, VideoChallengeBinding)
    // read them; each returns the field its BR id notifies (e.g. getLabelFiveText = footerText).

    public static final ImageBindingAdapter ADAPTERS = new ImageBindingAdapter();
    private Context context;
    private ChatGroupMessage chatGroupMessage;
    private ChatDetailsViewModelListener listener;
    /**
     * Visibility flags, each exposed under a binding getter name; loading, for example, is what
     * getVideoContainerVisible returns.
     */
    private Boolean loading;
    private Boolean errorVisible;
    private String message;
    private Boolean contentVisible;
    private Boolean buttonVisible;
    private Boolean actionVisible;
    private Boolean progressVisible;
    private String imageUrl;
    private String subtitle;
    private String description;
    private String actionLabel;
    private Drawable placeholderDrawable;
    private String headerText;
    private String footerText;
    private String thumbnailUrl;
    /**
     * Passed in by the creator and only read back through isSenderChanged; nothing here changes
     * it.
     */
    private boolean senderChanged;
    /**
     * Null until a link is built from extra data or returned by the lookup; the open actions and
     * the lookup's error path both depend on whether it is set.
     */
    private ChatLink chatLink;

    /**
     * The defaults must be in place before any setter runs, because each apply method sets only
     * the fields of its own card and leaves the rest at these values.
     */
    public ChatMessageViewModel(Context context, ChatGroupMessage chatGroupMessage, ChatDetailsViewModelListener listener, boolean senderChanged) {
        super();

        this.context = context;
        this.chatGroupMessage = chatGroupMessage;
        this.listener = listener;
        this.loading = false;
        this.errorVisible = false;
        this.message = "";
        this.contentVisible = false;
        this.buttonVisible = false;
        this.actionVisible = false;
        this.progressVisible = false;
        this.imageUrl = Constants.instance.getEmptyStringAlt();
        this.subtitle = "";
        this.description = "";
        this.actionLabel = "";
        // The placeholder drawable is resolved once up front, so a missing resource makes
        // requireNonNull throw here rather than later in the bound image view.
        this.placeholderDrawable = Objects.requireNonNull(ContextCompat.getDrawable(this.context, R.drawable.surf_small_selected));
        this.headerText = "";
        this.footerText = "";
        this.thumbnailUrl = Constants.instance.getEmptyStringAlt();
        this.senderChanged = senderChanged;

        // Loading starts true, and applyLink clears it as its first step. It therefore stays true
        // only when no extra-data link is applied, or when the applied link has no known type and
        // the fallback sets it back.
        Boolean loading = true;
        setLoading(loading);
        if (this.chatGroupMessage.getExtraData() != null) {
            ChatMessageExtraData extraData = this.chatGroupMessage.getExtraData();
            String linkType = extraData.getLinkType();
            if (linkType != null) {
                // A link type made of a single space is treated like no link at all, so no preview
                // is built from the extra data.
                if (!linkType.equals(" ")) {
                    chatLink = this.toChatLink(this.chatGroupMessage.getExtraData());

                    // The link built from extra data is stored in chatLink before it is applied,
                    // so the open actions work even if the later lookup fails, and onError checks
                    // this field to keep the preview.
                    applyLink(chatLink);
                }
            }
        }
        // The text is shown and looked up whether or not extra data produced a preview; replace
        // leaves text without the prefix untouched, so a plain message is sent to the lookup
        // whole.
        if (this.chatGroupMessage.getMessage() != null) {
            this.setMessage(this.chatGroupMessage.getMessage());
            // Only the part after the share-link prefix (the one the sender checks, see
            // ChatDetailsViewModel.isShareLink) is sent to the metadata lookup.
            this.loadLink(this.chatGroupMessage.getMessage().replace("https://share.example/", ""));
        }
    }

    public final Drawable getIconDrawable() {
        return this.placeholderDrawable;
    }

    public final Boolean getTopLayoutVisible() {
        return this.actionVisible;
    }

    public final String getTitleText() {
        return this.actionLabel;
    }

    public final String getLabelOneText() {
        return this.message;
    }

    public final Boolean getVideoContainerVisible() {
        return this.loading;
    }

    public final boolean isSenderChanged() {
        return this.senderChanged;
    }

    public final String getAvatarUrl() {
        return this.thumbnailUrl;
    }

    public final Boolean getBottomLayoutVisible() {
        return this.progressVisible;
    }

    public final String getLabelFourText() {
        return this.headerText;
    }

    public final String getLabelFiveText() {
        return this.footerText;
    }

    public final Boolean getLabelTwoVisible() {
        return this.contentVisible;
    }

    public final Boolean getHeaderVisible() {
        return this.errorVisible;
    }

    public final String getLabelThreeText() {
        return this.description;
    }

    public final Boolean getCardVisible() {
        return this.buttonVisible;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getLabelSixText() {
        return this.subtitle;
    }

    public final ChatLink getChatLink() {
        return this.chatLink;
    }

    /**
     * Static entry point that applies a link to a given model; the lookup's success callback goes
     * through it.
     */
    public static final void bindLink(ChatMessageViewModel viewModel, ChatLink chatLink) {
        viewModel.applyLink(chatLink);
    }

    /**
     * Precondition: context must be a BaseActivity, because it is cast for the connectivity check
     * and any other Context throws ClassCastException. While offline only a toast is shown, so the
     * row keeps whatever state the constructor left.
     */
    private final void loadLink(String shortLinkId) {
        if (NetworkUtils.Companion.isConnected((BaseActivity) this.context)) {
            // errorVisible (read as getHeaderVisible) is raised for the duration of the request;
            // both callbacks lower it again, directly in onError or through applyLink in
            // onSuccess.
            setErrorVisible(true);
            MetadataApiProxy.getInstance().fetchLinkDetails(this.context,
                    new DataCallback<ChatLink>() {
                        @Override
                        public void onError(List<ApiError> messages) {
                            // The flag set before the lookup is cleared either way; the rest
                            // changes only when no link is held yet, so a preview built from the
                            // message's extra data stays shown when the lookup fails.
                            setErrorVisible(false);
                            if (ChatMessageViewModel.this.getChatLink() == null) {
                                setContentVisible(true);
                                setLoading(true);
                            }
                        }

                        @Override
                        public void onSuccess(ChatLink data) {
                            // The fetched link replaces any link built from extra data, so later
                            // open calls use the service's details; a null result makes
                            // requireNonNull throw before anything is applied.
                            ChatMessageViewModel.this.setChatLink(data);
                            ChatMessageViewModel.bindLink(ChatMessageViewModel.this, Objects.requireNonNull(ChatMessageViewModel.this.getChatLink()));
                        }
                    }, shortLinkId);
        } else {

            Context context = this.context;
            String errorMessage = context.getString(R.string.no_internet_connection);
            ToastUtils.Companion.showShortToast(context, errorMessage);
        }
    }

    /**
     * Resets the three shared flags first so a previous preview's state does not leak into the new
     * one, then dispatches by type. Each matching branch returns after applying; a null type or
     * any other string, such as "team", reaches the fallback that shows the content flag with
     * loading true.
     */
    private final void applyLink(ChatLink link) {
        setContentVisible(false);
        setErrorVisible(false);
        setLoading(false);
        String type = link.getType();
        if (type == null) {
            setErrorVisible(false);
            setContentVisible(true);
            setLoading(true);
        } else {
            // The numeric cases are compared against type.hashCode(), and each equals check
            // confirms the match, so a different string with the same hash still reaches the
            // fallback.
            switch (type.hashCode()) {
                case -309425751:
                    if (type.equals("profile")) {
                        this.applyProfile(link.getDetails());
                        return;
                    }
                    break;
                case 112202875:
                    if (type.equals("video")) {
                        this.applyVideo(link.getDetails());
                        return;
                    }
                    break;
                case 1402633315:
                    if (type.equals("challenge")) {
                        this.applyChallenge(link.getDetails());
                        return;
                    }
            }

            setErrorVisible(false);
            setContentVisible(true);
            setLoading(true);
        }
    }

    /**
     * Static image-binding entry that routes every call to the single shared ADAPTERS instance.
     */
    public static final void loadImage(AppCompatImageView view, String imagUrl) {
        ADAPTERS.bindImage(view, imagUrl);
    }

    /**
     * Copies the video, challenge and user fields into a fresh details object and keeps the link
     * type on the ChatLink itself, so extra data takes the same shape as a link returned by the
     * metadata service.
     */
    private final ChatLink toChatLink(ChatMessageExtraData groupMessage) {
        ChatLink chatlink = new ChatLink();
        chatlink.setType(groupMessage.getLinkType());
        ChatMessageExtraData details = new ChatMessageExtraData();
        details.setVideoId(groupMessage.getVideoId());
        details.setVideoTitle(groupMessage.getVideoTitle());
        details.setVideoPrimaryAthlete(groupMessage.getVideoPrimaryAthlete());
        details.setVideoThumbnailUrl(groupMessage.getVideoThumbnailUrl());
        details.setVideoOwnerId(groupMessage.getVideoOwnerId());
        details.setVideoOwnerName(groupMessage.getVideoOwnerName());
        details.setChallengeId(groupMessage.getChallengeId());
        details.setChallengeSportId(groupMessage.getChallengeSportId());
        details.setChallengeTitle(groupMessage.getChallengeTitle());
        details.setUserId(groupMessage.getUserId());
        details.setUserName(groupMessage.getUserName());
        details.setUserProfileUrl(groupMessage.getUserProfileUrl());
        details.setUserType(groupMessage.getUserType());
        chatlink.setDetails(details);
        return chatlink;
    }

    /**
     * Shows the challenge title and the sport icon, with actionVisible (getTopLayoutVisible) as
     * the only card flag turned on.
     */
    private final void applyChallenge(ChatMessageExtraData details) {
        this.setActionLabel(details.getChallengeTitle());
        String iconString = details.getChallengeSportId();
        Objects.requireNonNull(iconString);

        // The sport id must be a decimal integer string. "3" selects the icon for id 3, a null id
        // fails at requireNonNull above, and text such as "abc" throws NumberFormatException.
        this.setPlaceholderDrawable(SportIcons.instance.getSmallSelectedIcon(this.context, Integer.parseInt(iconString)));
        this.setButtonVisible(false);
        this.setActionVisible(true);
        this.setProgressVisible(false);
        this.setLoading(false);
    }

    /**
     * Fills the profile card with a role label, the user name and an avatar URL, with
     * progressVisible (getBottomLayoutVisible) as the only card flag set true.
     */
    private final void applyProfile(ChatMessageExtraData details) {
        boolean hasProfileImage = false;
        String label;
        // The type codes are matched case-sensitively because ignoreCase is false, so "a" gets the
        // generic label; the Kotlin equals tolerates a null type, which also gets the generic
        // label.
        if (StringsKt.equals(details.getUserType(), "A", false)) {
            label = this.context.getString(R.string.chat_profile_athlete_label);
        } else if (StringsKt.equals(details.getUserType(), "V", false)) {
            label = this.context.getString(R.string.chat_profile_videographer_label);
        } else {
            label = this.context.getString(R.string.chat_profile_label);
        }

        this.setHeaderText(label);
        this.setFooterText(details.getUserName());
        String attribute = null;
        if (details.getUserProfileUrl() != null) {
            CharSequence profileImage = details.getUserProfileUrl();
            if (profileImage.length() > 0) {
                hasProfileImage = true;
            }

            if (hasProfileImage) {
                // The stored name is appended after an encoded slash, so "abc.jpg" becomes the
                // storage host plus "o/images%2Fabc.jpg?alt=media".
                attribute = Hosts.storage() + "o/images" + "%2F" + details.getUserProfileUrl() + "?alt=media";
            }
        }

        // A null or empty profile URL leaves attribute null, and it becomes the empty marker,
        // which bindImage turns into the grey placeholder instead of a load.
        if (attribute == null) {
            attribute = Constants.instance.getEmptyStringAlt();
        }

        this.setThumbnailUrl(attribute);
        this.setButtonVisible(false);
        this.setActionVisible(false);
        this.setProgressVisible(true);
        this.setLoading(false);
    }

    /**
     * Fills the video card: the thumbnail URL is built the same way as the profile avatar, the
     * title goes to subtitle and the owner name to description, and buttonVisible (getCardVisible)
     * is the only flag turned on.
     */
    private final void applyVideo(ChatMessageExtraData details) {
        boolean hasThumbnail = false;
        String attribute = null;
        if (details.getVideoThumbnailUrl() != null) {
            CharSequence thumbnail = details.getVideoThumbnailUrl();
            if (thumbnail.length() > 0) {
                hasThumbnail = true;
            }

            if (hasThumbnail) {
                attribute = Hosts.storage() + "o/images" + "%2F" + details.getVideoThumbnailUrl() + "?alt=media";
            }
        }

        if (attribute == null) {
            attribute = Constants.instance.getEmptyStringAlt();
        }

        this.setImageUrl(attribute);
        this.notifyPropertyChanged(913);
        setSubtitle(details.getVideoTitle());
        this.setDescription(details.getVideoOwnerName());

        this.setButtonVisible(true);
        this.setActionVisible(false);
        this.setProgressVisible(false);
        this.setLoading(false);
    }

    /**
     * The open* actions need a link to be held already; with none, they throw
     * NullPointerException.
     */
    // The three actions are wired to the card that shows each link type: openChallenge is the
    // challenge card's tap (opens the challenge), openProfile the profile card's (opens the user's
    // profile), openVideo the video card's (opens the video player).
    public final void openChallenge() {
        this.listener.openChallenge(this.chatLink.getDetails().getChallengeId());
    }

    public final void openProfile() {
        this.listener.openProfile(this.chatLink.getDetails().getUserId(), this.chatLink.getDetails().getUserName(), this.chatLink.getDetails().getUserProfileUrl());
    }

    public final void openVideo() {
        ChatDetailsViewModelListener listener = this.listener;
        String videoId = this.chatLink.getDetails().getVideoId();
        // Each id is checked before the listener is called, so a link missing its video id, owner
        // id or owner name throws here and nothing opens.
        Objects.requireNonNull(videoId);
        String ownerId = this.chatLink.getDetails().getVideoOwnerId();
        Objects.requireNonNull(ownerId);
        String ownerName = this.chatLink.getDetails().getVideoOwnerName();
        Objects.requireNonNull(ownerName);
        // The player takes (video, channel type, channel id, channel name, sorting): the video
        // plays in its owner's athlete channel.
        listener.openVideo(videoId, "athlete", ownerId, ownerName, "most-recent");
    }

    /**
     * Callbacks and apply methods must use these setters rather than writing fields, because a
     * direct assignment changes the value without the view noticing.
     */
    public final void setPlaceholderDrawable(Drawable drawable) {
        this.placeholderDrawable = drawable;
        this.notifyPropertyChanged(77);
    }

    public final void setActionVisible(Boolean actionVisible) {
        this.actionVisible = actionVisible;
        this.notifyPropertyChanged(80);
    }

    public final void setActionLabel(String actionLabel) {
        this.actionLabel = actionLabel;
        this.notifyPropertyChanged(83);
    }

    public final void setMessage(String message) {
        this.message = message;
        this.notifyPropertyChanged(102);
    }

    public final void setLoading(Boolean loading) {
        this.loading = loading;
        this.notifyPropertyChanged(155);
    }

    public final void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
        this.notifyPropertyChanged(444);
    }

    public final void setProgressVisible(Boolean progressVisible) {
        this.progressVisible = progressVisible;
        this.notifyPropertyChanged(448);
    }

    public final void setHeaderText(String headerText) {
        this.headerText = headerText;
        this.notifyPropertyChanged(449);
    }

    public final void setFooterText(String footerText) {
        this.footerText = footerText;
        this.notifyPropertyChanged(450);
    }

    public final void setContentVisible(Boolean contentVisible) {
        this.contentVisible = contentVisible;
        this.notifyPropertyChanged(689);
    }

    public final void setErrorVisible(Boolean errorVisible) {
        this.errorVisible = errorVisible;
        this.notifyPropertyChanged(693);
    }

    public final void setDescription(String description) {
        this.description = description;
        this.notifyPropertyChanged(924);
    }

    public final void setButtonVisible(Boolean buttonVisible) {
        this.buttonVisible = buttonVisible;
        this.notifyPropertyChanged(927);
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        this.notifyPropertyChanged(935);
    }

    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        this.notifyPropertyChanged(936);
    }

    /**
     * Unlike the other setters, this one notifies nothing, so setting a link alone does not change
     * the row; the success callback follows it with bindLink.
     */
    public final void setChatLink(ChatLink chatLink) {
        this.chatLink = chatLink;
    }

    /**
     * The private constructor makes ADAPTERS the only instance, shared by all models.
     */
    public static final class ImageBindingAdapter {
        private ImageBindingAdapter() {
        }

        /**
         * The marker is compared ignoring case. Any other value, including a URL that fails to
         * load, ends up showing the same grey colour through Glide's placeholder and error
         * drawables.
         */
        public final void bindImage(AppCompatImageView view, String imageUrl) {
            // The "empty" marker URL shows the plain grey placeholder instead of loading anything.
            if (!StringsKt.equals(imageUrl, Constants.instance.getEmptyStringAlt(), true)) {
                Glide.with(view.getContext()).load(imageUrl)
                        .placeholder(new ColorDrawable(ContextCompat.getColor(view.getContext(), R.color.softGrey)))
                        .error(new ColorDrawable(ContextCompat.getColor(view.getContext(), R.color.softGrey)))
                        .into(view);
            } else {
                view.setImageDrawable(new ColorDrawable(ContextCompat.getColor(view.getContext(), R.color.softGrey)));
            }
        }
    }
}
