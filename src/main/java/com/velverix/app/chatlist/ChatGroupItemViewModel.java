/*
 * Prepares one chat-list row from a ChatGroupState. The constructor copies the other user's name,
 * the last message text and an unread flag out of the group. It builds a storage download URL for
 * the other user's profile picture, or keeps the "EMPTY_IMAGE_ID" sentinel, and formats the last
 * message time through DateFormatter. Setters and the constructor notify data-binding observers by
 * property id. openChat hands the original state object to the ChatUserListener, and the nested
 * ImageLoader, reached through the static loadProfileImage, turns the stored URL or sentinel into
 * an image on a CircleImageView.
 */
package com.velverix.app.chatlist;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velverix.app.R;
import com.velverix.app.views.chat.ChatUserListener;

import de.hdodenhof.circleimageview.CircleImageView;

import app.time.DateFormatter;

import app.chat.group.ChatGroupState;

import java.util.Objects;
import app.network.calls.Hosts;

/**
 * ViewModel class for the chat group row element.
 * Handles row item data management and display preparation.
 */
public final class ChatGroupItemViewModel  extends BaseObservable {
    /**
     * Single shared loader; its constructor is private, so loadProfileImage goes through this one
     * object.
     */
    public static final ChatGroupItemViewModel.ImageLoader
      imageLoader = new ChatGroupItemViewModel.ImageLoader();
    private final Context context;
    private ChatUserListener listener;
    private ChatGroupState chatGroupItemModel;
    private String profileImage;
    private String lastMessage;
    private String formattedTime;
    private String userName;
    /**
     * True when the group's unread count is above zero: 3 unread gives true and 0 gives false.
     */
    private boolean hasUnread;

    public final String getProfileImage() {
        return this.profileImage;
    }

    public final String getLastMessage() {
        return this.lastMessage;
    }

    public final String getFormattedTime() {
        return this.formattedTime;
    }

    public final String getUserName() {
        return this.userName;
    }

    public final boolean isUnread() {
        return this.hasUnread;
    }

    /**
     * Propagate selection event to the parent listener class
     */
    public final void openChat() {
        // Passes the same ChatGroupState the row was built from, not the derived display strings.
        this.listener.onItemClicked(this.chatGroupItemModel);
    }

    /**
     * Delegate image loader interface
     */
    public static final void loadProfileImage
      (CircleImageView view, String imageUrl) {
        imageLoader.loadImage(view, imageUrl);
    }

    public ChatGroupItemViewModel(Context context, ChatGroupState
      chatGroupItemModel, ChatUserListener chatUserViewModelListener) {
        super();

        this.profileImage = "EMPTY_IMAGE_ID";
        this.userName = "";
        this.lastMessage = "";
        this.formattedTime = "";

        this.context = context;
        this.chatGroupItemModel = chatGroupItemModel;
        this.listener = chatUserViewModelListener;

        Object status = ContextCompat.getDrawable(this.context,
          R.drawable.user_default_image);
        // Throws NullPointerException during construction if the default user image resource
        // cannot be loaded; the drawable itself is not kept.
        Objects.requireNonNull(status);

        // parse data
        this.userName = Objects.requireNonNull(chatGroupItemModel.getGroup().getOtherUser().getUserName());
        // The other user's name and the last message must be non-null, or construction throws.
        this.lastMessage = Objects.requireNonNull(chatGroupItemModel.getGroup().getLastMessage());
        this.hasUnread = chatGroupItemModel.getGroup().getUnreadMessageCount() > 0;

        String imageUrl = "EMPTY_IMAGE_ID";

        // The URL is built only for a non-empty profile image id. For example, id "abc.jpg" gives
        // storage host + "o/images%2Fabc.jpg?alt=media", where %2F is an encoded slash.
        if (chatGroupItemModel != null
          && chatGroupItemModel.getGroup().getOtherUser() != null
          && chatGroupItemModel.getGroup().getOtherUser().getProfileImageUrl() != null &&
          chatGroupItemModel.getGroup().getOtherUser().getProfileImageUrl().length() > 0) {

            imageUrl = Hosts.storage()+
              "o/images%2F" +
              chatGroupItemModel.getGroup().getOtherUser().getProfileImageUrl()
              + "?alt=media";
        }

        this.profileImage = imageUrl;
        this.notifyPropertyChanged(280);
        // The time is cleared first and then replaced with the formatted last-message time, which
        // must be non-null or construction throws.
        this.setFormattedTime("");

        DateFormatter formatter = DateFormatter.INSTANCE;
        String timeText = formatter.formatTimestamp(this.context,
          Objects.requireNonNull(this.chatGroupItemModel.getGroup().getLastMessageTime()));

        this.setFormattedTime(timeText);
        this.notifyPropertyChanged(832);
    }

    public final void setFormattedTime(String formattedTime) {
        this.formattedTime = formattedTime;
        this.notifyPropertyChanged(832);
    }

    public static final class ImageLoader {
        public final void loadImage(CircleImageView view, String imageUrl) {
            // Compares against the sentinel case-insensitively. Any other value goes to Glide with
            // a circle crop, showing the default user image while loading and on failure.
            if (!"EMPTY_IMAGE_ID".equalsIgnoreCase(imageUrl)) {
                Glide.with(view.getContext())
                  .load(imageUrl).apply(new RequestOptions().circleCrop())
                  .placeholder(R.drawable.user_default_image).error(R.drawable.user_default_image).into(view);
            } else {
                // The sentinel case makes no request and sets the default image directly.
                view.setImageDrawable(ContextCompat.getDrawable(view.getContext(), R.drawable.user_default_image));
            }

        }

        private ImageLoader() {
        }
    }
}
