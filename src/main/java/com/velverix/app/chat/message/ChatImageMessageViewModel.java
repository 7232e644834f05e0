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
 * An image message row. Type 2 is an uploaded image (msg = storage object id); the current user's
 * 10 (uploading) and 12 (upload cancelled/failed) carry the local file path in msg. While uploading
 * the row shows its progress and a cancel icon; a cancelled upload shows a retry button.
 */
public final class ChatImageMessageViewModel extends BaseObservable {
    private final Context context;
    private final ChatGroupMessage chatGroupMessage;
    private final ChatDetailsViewModelListener listener;
    private final boolean senderChanged;
    private final String imageUrl;
    private final Boolean isLandscape;
    private final Boolean isOwnInfoMessage;
    private final Boolean isOwnAlertMessage;

    public ChatImageMessageViewModel(Context context, ChatGroupMessage chatGroupMessage,
            ChatDetailsViewModelListener listener, boolean senderChanged) {
        this.context = context;
        this.chatGroupMessage = chatGroupMessage;
        this.listener = listener;
        this.senderChanged = senderChanged;
        Integer type = chatGroupMessage.getMessageType();
        this.isOwnInfoMessage = type != null && type == 10;
        this.isOwnAlertMessage = type != null && type == 12;
        String message = chatGroupMessage.getMessage();
        if (type != null && type == 2 && message != null) {
            this.imageUrl = Hosts.storage() + "o/images%2F" + message + "?alt=media";
        } else {
            this.imageUrl = message;
        }
        this.isLandscape = chatGroupMessage.getExtraData() != null
                && "LANDSCAPE".equals(chatGroupMessage.getExtraData().getImgOrientation());
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    public final Boolean getIsLandscape() {
        return isLandscape;
    }

    public final Boolean getIsOwnInfoMessage() {
        return isOwnInfoMessage;
    }

    public final Boolean getIsOwnAlertMessage() {
        return isOwnAlertMessage;
    }

    public final boolean isSenderChanged() {
        return senderChanged;
    }

    /** The cancel icon of an upload in progress. */
    public final void onCancelUploadClicked() {
        if (isOwnInfoMessage) {
            listener.cancelImageUpload(chatGroupMessage);
        }
    }

    /** The retry button of a cancelled upload. */
    public final void onRetryClicked() {
        if (isOwnAlertMessage) {
            listener.retryImageUpload(chatGroupMessage);
        }
    }

    /** The image itself: an uploaded image opens full screen. */
    public final void onImageClicked() {
        Integer type = chatGroupMessage.getMessageType();
        if (type != null && type == 2) {
            listener.openFullScreenMessage(chatGroupMessage.getMessage(), type);
        }
    }

    public static final void loadImage(AppCompatImageView view, String imageUrl) {
        ColorDrawable grey = new ColorDrawable(ContextCompat.getColor(view.getContext(), R.color.softGrey));
        if (imageUrl == null || imageUrl.isEmpty()) {
            view.setImageDrawable(grey);
            return;
        }
        Glide.with(view.getContext()).load(imageUrl).placeholder(grey).error(grey).into(view);
    }
}
