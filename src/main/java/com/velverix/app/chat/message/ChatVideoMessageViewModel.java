/*
 * Turns one chat group message into the state a video row binds to: the message type, read once in
 * the constructor, decides whether the row can be played (3), is uploading (11) or has failed
 * (13), and the thumbnail url is fixed at the same time. Clicks go back to the chat details
 * listener: play opens the video full screen, and the action button either cancels or retries the
 * upload. loadThumbnail is a static helper that loads a url into an image view, with a soft grey
 * fill as the fallback.
 */
package com.velverix.app.chat.message;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;

import com.bumptech.glide.Glide;
import com.telrilio.chat.proxy.model.ChatGroupMessage;
import com.velverix.app.R;
import com.velverix.app.views.chatdetails.ChatDetailsViewModelListener;
import app.network.calls.Hosts;

/**
 * A video message row. Type 3 is an uploaded video (msg = Mux playback id, thumbnail from Mux); the
 * current user's 11 (uploading) and 13 (upload cancelled/failed) carry the local file path. The
 * action button cancels an upload in progress and retries a cancelled one.
 */
public final class ChatVideoMessageViewModel extends BaseObservable {
    private final Context context;
    private final ChatGroupMessage chatGroupMessage;
    private final AppCompatImageView thumbnailView;
    private final ChatDetailsViewModelListener listener;
    private final boolean senderChanged;
    private final String thumbnailUrl;
    private final boolean loading;
    private final Boolean playable;
    private final Boolean failed;

    public ChatVideoMessageViewModel(Context context, ChatGroupMessage chatGroupMessage,
            AppCompatImageView thumbnailView, ChatDetailsViewModelListener listener, boolean senderChanged) {
        this.context = context;
        this.chatGroupMessage = chatGroupMessage;
        this.thumbnailView = thumbnailView;
        this.listener = listener;
        this.senderChanged = senderChanged;
        Integer type = chatGroupMessage.getMessageType();
        String message = chatGroupMessage.getMessage();
        // A null type leaves all three flags false. Since one type is compared against three
        // values, at most one of playable, loading and failed is true.
        this.playable = type != null && type == 3;
        this.loading = type != null && type == 11;
        this.failed = type != null && type == 13;
        // Only a playable message with a non-null id gets a built url. For example, message "abc"
        // gives Hosts.muxImage() + "abc/thumbnail.jpg?time=01". Every other type keeps the message
        // as it is, which for 11 and 13 is the local file path and may be null.
        this.thumbnailUrl = playable && message != null
                ? Hosts.muxImage() + message + "/thumbnail.jpg?time=01" : message;
    }

    public final String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public final boolean isLoading() {
        return loading;
    }

    public final Boolean getPlayable() {
        return playable;
    }

    public final Boolean getFailed() {
        return failed;
    }

    public final boolean isSenderChanged() {
        return senderChanged;
    }

    public final void onPlayClick() {
        // playable is boxed from a plain boolean expression, so it is never null and unboxing it
        // here cannot throw.
        if (playable) {
            listener.openFullScreenMessage(chatGroupMessage.getMessage(), chatGroupMessage.getMessageType());
        }
    }

    public final void onActionClick() {
        // Uploading is checked first. Because the flags exclude each other, a row never both
        // cancels and retries.
        if (loading) {
            listener.cancelVideoUpload(chatGroupMessage);
        } else if (failed) {
            listener.retryVideoUpload(chatGroupMessage);
        }
    }

    public static final void loadThumbnail(AppCompatImageView view, String thumbnailUrl) {
        ColorDrawable grey = new ColorDrawable(ContextCompat.getColor(view.getContext(), R.color.softGrey));
        // A null or empty url shows only the grey fill and starts no Glide request.
        if (thumbnailUrl == null || thumbnailUrl.isEmpty()) {
            view.setImageDrawable(grey);
            return;
        }
        // The same grey drawable serves as the placeholder while loading and as the image shown on
        // error.
        Glide.with(view.getContext()).load(thumbnailUrl).placeholder(grey).error(grey).into(view);
    }
}
