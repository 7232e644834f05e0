/*
 * Backs the chat list screen. reloadGroups reads up to pageSize groups from the local ChatGroupDao
 * and drops those the current user has deleted. It fills each remaining group's preview text,
 * unread count and last-message time from GroupMessageStore, sorts them, pushes them into the
 * ChatGroupAdapter and broadcasts a badge-count update. The groups list is created once, handed to
 * the adapter in the constructor, and cleared and refilled in place by each reload. Deleting calls
 * the remote API and, on success, marks the group locally as deleted by the current user and
 * reloads. Loading and empty states reach data binding through notifying setters.
 */
package com.velverix.app.chatlist;

import android.content.Context;
import android.os.Handler;

import androidx.databinding.BaseObservable;
import androidx.recyclerview.widget.RecyclerView;

import com.telrilio.chat.proxy.model.ChatGroup;
import com.telrilio.chat.proxy.model.ChatGroupMessage;
import com.telrilio.chat.proxy.model.ChatUser;
import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.R;
import com.velverix.app.constants.Constants;
import com.velverix.app.views.chat.ChatGroupAdapter;
import com.velverix.app.views.chat.ChatUserListener;

import app.model.response.UserProfile;
import app.chat.cache.ChatGroupDao;
import app.chat.cache.GroupMessageStore;
import app.chat.api.ChatApiProxy;
import app.chat.sync.SyncManager;
import app.database.DbPreferences;
import app.db.UsersDatabase;
import app.ui.toast.ToastUtils;
import app.broadcast.BroadcastSender;
import app.net.connectivity.NetworkUtils;
import app.network.calls.DataCallback;
import app.network.errors.ApiError;
import app.network.errors.ApiError2;
import app.time.TimeFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * ViewModel class for the chat list screen.
 * Handle data management and display preparation
 */
public final class ChatListViewModel  extends BaseObservable {
    /**
     * Shared binder used by the static bindAdapter; its constructor is private.
     */
    public static final ChatListViewModel.AdapterBinder binder = new
      ChatListViewModel.AdapterBinder();

    private Boolean loading;
    private Boolean emptyFlag;
    private int pageSize;
    private final Context context;
    private final ChatGroupAdapter adapter;
    /**
     * Same instance given to the adapter in the constructor; reloadGroups mutates it in place
     * rather than replacing it.
     */
    private ArrayList<ChatGroup> groups;
    private ChatUserListener listener;

    public final ChatGroupAdapter getAdapter() {
        return this.adapter;
    }

    public final Context getContext() {
        return this.context;
    }

    public final int getPageSize() {
        return this.pageSize;
    }

    public final ArrayList<ChatGroup> getGroups() {
        return this.groups;
    }

    public final Boolean getEmptyFlag() {
        return this.emptyFlag;
    }

    public final Boolean getLoading() {
        return this.loading;
    }

    /**
     * Attach a data adapter for the display screen
     */
    public static final void bindAdapter(RecyclerView view, ChatGroupAdapter adapter) {
        binder.attach(view, adapter);
    }

    /**
     * Shows the loading indicator, starts a chat sync and hides the indicator after two seconds
     */
    public final void startLoading() {
        // The indicator is cleared by a fixed 2000 ms timer, regardless of how or when the sync
        // ends.
        this.setLoading(true);
        SyncManager
          .instance.startChatSync(this.context);

        // A Handler built without a Looper argument binds to the calling thread's Looper, so this
        // must be called on a thread that has one, such as the main thread.
        new Handler().postDelayed( () -> {
                clearLoadingFlag();
            }, 2000L);
    }

    private final void clearLoadingFlag() {
        this.setLoading(false);
    }

    /**
     * Reads chat associated chat information, composes the display list.
     *
     */
    public final void reloadGroups() {
        ChatGroupDao groupDb = ChatGroupDao.
          Companion.getInstance(this.context);
        Objects.requireNonNull(groupDb);

        // The current time in milliseconds is the upper bound for the group query. pageSize is
        // passed as a string, so 50 becomes "50".
        long dateLimit = TimeFormatter.companion.dateToMillis(new Date());
        List<ChatGroup> storedGroups = groupDb.getUpdatedBeforeLimited(this.context,
          dateLimit, (String.valueOf(this.pageSize)));
        UsersDatabase usersDatabase = UsersDatabase.getInstance(this.context);
        Objects.requireNonNull(usersDatabase);
        // This profile supplies the chat user id used for deletion filtering, unread counts and
        // sender checks. The id must be non-null once any group is processed.
        UserProfile profile = usersDatabase.getUser();

        List<ChatGroup> filteredList = new ArrayList<>();
        int endIdx = storedGroups.size() - 1;
        int nextIdx;
        int idx;

        // Visits each stored group once; an empty result gives endIdx -1 and skips the loop. A
        // group whose deletedBy is ["u1","u2"] is dropped when the current user id is "u2", and a
        // null deletedBy keeps the group.
        if (endIdx >= 0) {
            idx  =0;
            while (true) {
                nextIdx = idx + 1;
                // filter out chat groups deleted by the current user
                String userId = Objects.requireNonNull(profile.getChatUserId());
                boolean listContains = storedGroups.get(idx).getDeletedBy() != null
                  && storedGroups.get(idx).getDeletedBy().contains(userId);

                if (!listContains) {
                    filteredList.add(storedGroups.get(idx));
                }

                if (nextIdx > endIdx) {
                    break;
                }

                idx = nextIdx;
            }
        }

        endIdx = filteredList.size() - 1;
        // Fills the preview, unread count and last-message time on every kept group before
        // sorting, because the sort reads the time set here.
        if (endIdx >= 0) {
            idx = 0;
            while (true) {
                nextIdx = idx + 1;

                // propagate last message and display counters
                this.updateLastMessage(filteredList, idx, profile);
                if (nextIdx > endIdx) {
                    break;
                }

                idx = nextIdx;
            }
        }

        // The shared list is emptied and refilled only after all lookups above are done.
        this.groups.clear();
        // Sorts ascending by last-message time: times 100 and 200 compare as -1, so the older
        // group comes first. Equal times keep their order because Collections.sort is stable.
        Collections.sort(filteredList,
          new Comparator<ChatGroup>() {
            @Override
            public int compare(ChatGroup o1, ChatGroup o2) {
                int result = o1.getLastMessageTime() > o2.getLastMessageTime() ? 1
                  : (o1.getLastMessageTime() < o2.getLastMessageTime() ? -1 : 0);
                return result;
            }
        });
        this.groups.addAll(filteredList);
        this.adapter.updateData(this.groups);
        // Shows the empty placeholder when no group survives filtering.
        this.setEmptyFlag(this.groups.size() == 0 ? true : false);
        // The "UPDATE_BADGE_COUNT" action is broadcast on every reload, with a null payload.
        BroadcastSender
          .instance.sendBroadcast(this.context,"UPDATE_BADGE_COUNT",
          null);
    }

    /**
     * Updates a chat associated icon state,
     * displaying a last message preview and updating a counter
     * on a given chat GroupItem.
     *
     * @param messageGroup List<ChatGroup> of the displayed chat groups
     * @param index Int of the updated chat GroupItem row
     * @param userProfile Self profile object
     */
    private final void updateLastMessage(List<ChatGroup> messageGroup, int index, UserProfile userProfile) {
        // Fetches the group's newest message and the current user's unread messages for it. The
        // unread count is the size of that list, so 4 unread messages set a count of 4.
        GroupMessageStore latestStore = GroupMessageStore
          .Companion.getInstance(this.context);
        Objects.requireNonNull(latestStore);
        ChatGroupMessage lastMessage = latestStore.getLatestMessage
          (Objects.requireNonNull(messageGroup.get(index).getGroupId()));

        GroupMessageStore unreadStore = GroupMessageStore
          .Companion.getInstance(this.context);
        Objects.requireNonNull(unreadStore);
        int unreadMessagesCount = unreadStore.
          getUnreadMessages(Objects.requireNonNull(messageGroup.get(index).getGroupId()),
          Objects.requireNonNull(userProfile.getChatUserId())).size();

        messageGroup.get(index).setUnreadMessageCount(unreadMessagesCount);
        // For a recognised type, the matching branch picks the preview and the message's updatedAt
        // becomes the group time. Types 2 and 3 choose an image or video label by whether the
        // current user sent it, compared case-insensitively by chat user id.
        if (lastMessage != null) {
            Integer messageType = lastMessage.getMessageType();
            if (messageType != null && messageType == 2) {
                String updatedBy = Objects.requireNonNull(lastMessage.getUpdatedBy());
                String userId = Objects.requireNonNull(userProfile.getChatUserId());
                if (updatedBy.equalsIgnoreCase(userId)) {
                    messageGroup.get(index).setLastMessage(this.context.getResources().
                      getString(R.string.image_attachment_sent_label));
                } else {
                    messageGroup.get(index).setLastMessage(this.context.getResources().
                      getString(R.string.image_attachment_received_label));
                }
            } else if (messageType != null && messageType == 3) {
                String updatedBy = Objects.requireNonNull(lastMessage.getUpdatedBy());
                String userId = Objects.requireNonNull(userProfile.getChatUserId());
                if (updatedBy.equalsIgnoreCase(userId)) {
                    messageGroup.get(index).setLastMessage(this.context.getResources().
                      getString(R.string.video_attachment_sent_label));
                } else {
                    messageGroup.get(index).setLastMessage(this.context.getResources().
                      getString(R.string.video_attachment_received_label));
                }
            } else if (messageType != null && messageType == 4) {
                // Type 4 uses the web-link label, type 1 the raw message text and type 5
                // getMessagePreview. Types 10 to 13 show fixed uploading or upload-failed labels.
                messageGroup.get(index).setLastMessage(this.getWebLinkPreview(lastMessage, userProfile));
            } else if (messageType != null && messageType == 1) {
                messageGroup.get(index).setLastMessage(lastMessage.getMessage());
            } else if (messageType != null && messageType == 5) {
                messageGroup.get(index).setLastMessage(this.
                  getMessagePreview(lastMessage, userProfile));
            } else if (messageType != null && messageType == 10) {
                messageGroup.get(index).setLastMessage(this.context.getResources().
                  getString(R.string.image_attachment_uploading_label));
            } else if (messageType != null && messageType == 11) {
                messageGroup.get(index).setLastMessage(this.context.getResources().
                  getString(R.string.video_attachment_uploading_label));
            } else if (messageType != null && messageType == 12) {
                messageGroup.get(index).setLastMessage(this.context.getResources().
                  getString(R.string.image_attachment_uploading_failed_label));
            } else if (messageType != null && messageType == 13) {
                messageGroup.get(index).setLastMessage(this.context.getResources().
                  getString(R.string.video_attachment_uploading_failed_label));
            } else {
                // A null or unrecognised type gets the empty-string constant and the group's own
                // updatedAt. It returns early, so the message time below is not applied.
                messageGroup.get(index).setLastMessage(Constants.instance.getEmptyStringAlt());
                messageGroup.get(index).setLastMessageTime(messageGroup.get(index).getUpdatedAt());
                return;
            }

            messageGroup.get(index).setLastMessageTime(Objects.requireNonNull(lastMessage.getUpdatedAt()));
        } else {
            // A group with no message gets the same fallback as an unrecognised type.
            messageGroup.get(index).setLastMessage(Constants.instance.getEmptyStringAlt());
            messageGroup.get(index).setLastMessageTime
              (messageGroup.get(index).getUpdatedAt());
        }
    }

    /**
     * Pre-formats the message text for last message item
     * to be displayed in the chat list row.
     *
     * @param lastMessage ChatGroupMessage to be displayed
     * @param userProfile Self profile object
     */
    private final String getMessagePreview(ChatGroupMessage lastMessage, UserProfile userProfile) {
        Objects.requireNonNull(lastMessage);

        // A link type counts only when extra data exists and the type is non-null and not a single
        // space. "profile" and "challenge" pick sent or received labels, "video" delegates to
        // getVideoLinkPreview, and any other type falls through to the plain text.
        if (lastMessage.getExtraData() != null &&
          lastMessage.getExtraData().getLinkType() != null &&
          !" ".equals(lastMessage.getExtraData().getLinkType())) {

            String msgText;
            switch(lastMessage.getExtraData().getLinkType()) {
                case "profile":
                    if (Objects.requireNonNull(lastMessage.getUpdatedBy())
                      .equalsIgnoreCase(Objects.requireNonNull(userProfile.getChatUserId()))) {
                        msgText = this.context.getResources().getString(R.string.yourip_user_profile_share_link_sent_label);
                    } else {
                        msgText = this.context.getResources().getString(R.string.yourip_user_profile_share_link_received_label);
                    }

                    return msgText;
                case "challenge":
                    if (Objects.requireNonNull(lastMessage.getUpdatedBy())
                      .equalsIgnoreCase(Objects.requireNonNull(userProfile.getChatUserId()))) {
                        msgText = this.context.getResources().getString(R.string.yourip_challenge_share_link_sent_label);
                    } else {
                        msgText = this.context.getResources().getString(R.string.yourip_challenge_share_link_received_label);
                    }

                    return msgText;
                case "video":
                    return this.getVideoLinkPreview(lastMessage, userProfile);
            }
        }

        // Plain-text fallback; a null message body throws here.
        String messageText = lastMessage.getMessage();
        Objects.requireNonNull(messageText);

        return messageText;
    }

    /**
     * Returns the sent label when the current user last updated the message, and the received
     * label otherwise.
     */
    private final String getWebLinkPreview(ChatGroupMessage lastMessage, UserProfile userProfile) {
        String previewText;
        if (Objects.requireNonNull(lastMessage.getUpdatedBy())
          .equalsIgnoreCase(Objects.requireNonNull(userProfile.getChatUserId()))) {
            previewText = this.context.getResources().
              getString(R.string.web_link_sent_label);
        } else {
            previewText = this.context.getResources().
              getString(R.string.web_link_received_label);
        }

        return previewText;
    }

    /**
     * Same sender test as getWebLinkPreview, with the video-share labels.
     */
    private final String getVideoLinkPreview(ChatGroupMessage lastMessage, UserProfile userProfile) {
        String previewText;
        if (Objects.requireNonNull(lastMessage.getUpdatedBy())
          .equalsIgnoreCase(Objects.requireNonNull(userProfile.getChatUserId()))) {
            previewText = this.context.getResources().
              getString(R.string.yourip_video_share_link_sent_label);
        } else {
            previewText = this.context.getResources().
              getString(R.string.yourip_video_share_link_received_label);
        }

        return previewText;
    }

    /**
     * Constructs a group delete conversation request
     *
     * @param group Selected ChatGroup object.
     */
    private final void deleteGroup(ChatGroup group) {
        // The context is cast to BaseActivity for the connectivity check, so this view model must
        // be built with a BaseActivity context. When offline, only a toast is shown and no request
        // is made.
        if (NetworkUtils.
          Companion.isConnected((BaseActivity) (this.context))) {
            // Progress stays visible until one of the callbacks below calls hideProgress.
            this.listener.showProgress();
            UsersDatabase usersDatabase = UsersDatabase.getInstance(this.context);
            Objects.requireNonNull(usersDatabase);

            UserProfile currentUser = usersDatabase.getUser();
            // The session token comes from stored preferences and defaults to an empty string when
            // absent.
            String sessionToken = DbPreferences
              .Companion.getInstance().
              getString(this.context, "SESSION_TOKEN", "");

            ChatApiProxy.Companion.getInstance().deleteChatGroup
          (this.context, sessionToken, "1", group.getGroupId(),
          currentUser.getChatUserId(), new DataCallback<ApiError2>() {
                  @Override
                  public void onError(List<ApiError> apiError) {

                      // Both callbacks call hideProgress first, which ends the progress shown above.
                      ChatListViewModel.this.listener.hideProgress();

                      // Only the first error's message is shown; a null or empty error list ends
                      // progress without a toast.
                      if (apiError != null && !apiError.isEmpty()) {
                          ChatUserListener chatListener = ChatListViewModel.this.listener;
                          String errorMessage = apiError.get(0).getMessage();
                          Objects.requireNonNull(errorMessage);

                          chatListener.showToast(errorMessage);
                      }
                  }

                  @Override
                  public void onSuccess(ApiError2 error) {
                      ChatListViewModel.this.listener.hideProgress();
                      ChatGroupDao groupDao = ChatGroupDao.
                      Companion.getInstance(ChatListViewModel.this.getContext());
                      Objects.requireNonNull(groupDao);

                      // Re-reads the group from the local store instead of saving the passed
                      // object. If the group is not stored locally, nothing is saved or reloaded.
                      ChatGroup lastGroup = groupDao.getByGroupId(ChatListViewModel.this
                        .getContext(), Objects.requireNonNull(group.getGroupId()));

                      if (lastGroup != null) {
                          List<String> deletedBy = new ArrayList<>();
                          // deletedBy must be non-null here. The user id is added only when
                          // absent, so repeated deletes add no duplicates.
                          deletedBy.addAll(Objects.requireNonNull(lastGroup.getDeletedBy()));

                          String userId = Objects.requireNonNull(currentUser.getChatUserId());
                          if (!deletedBy.contains(userId)) {

                              deletedBy.add(Objects.requireNonNull(currentUser.getChatUserId()));
                          }

                          lastGroup.setDeletedBy(deletedBy);
                          ChatGroupDao saveDao = ChatGroupDao.Companion.getInstance(ChatListViewModel.this.getContext());
                          Objects.requireNonNull(saveDao);
                          saveDao.save(lastGroup);
                          // Reloading applies the deletedBy filter, which removes this group from
                          // the list.
                          ChatListViewModel.this.reloadGroups();
                      }
                  }
              });
        } else {
            ToastUtils.
              Companion.showShortToast(this.context,
              this.context.getString(R.string.no_internet_connection));
        }

    }


    /**
     * Deletes the conversation of the group at the given position.
     */
    public final void deleteGroupAt(int pos) {
        // pos indexes the sorted list from the last reload; an out-of-range value throws
        // IndexOutOfBoundsException.
        ChatGroup selectedGroup = this.groups.get(pos);
        this.deleteGroup(selectedGroup);
    }


    /**
     * Set the desired paging policy for the chat list display.
     *
     * @param pageSize Maximum chat GroupItems for display
     */
    public final void setPageSize(int pageSize) {
        // Takes effect on the next reloadGroups call; nothing reloads here.
        this.pageSize = pageSize;
    }


    /**
     * Update observable empty data placeholder condition
     *
     * @param emptyFlag flag to display the empty data placeholder.
     */
    public final void setEmptyFlag(Boolean emptyFlag) {
        this.emptyFlag = emptyFlag;
        this.notifyPropertyChanged(615);
    }

    /**
     * Update observable loading state to the observer
     *
     * @param loadingFlag flag to display the Loading progress indicator.
     */
    public final void setLoading(Boolean loadingFlag) {
        this.loading = loadingFlag;
        this.notifyPropertyChanged(816);
    }

    /**
     *  Signal an update of a chat user for a current chat GroupItem
     */
    public final void updateGroupFor(ChatUser user) {
        ChatGroupDao groupDao = ChatGroupDao.
          Companion.getInstance(this.context);
        Objects.requireNonNull(groupDao);

        // Finds the group whose other participant is this user. The adapter is refreshed only when
        // that group exists and has a non-null group id; otherwise nothing happens.
        ChatGroup foundChatGroup = groupDao.getByOtherUserId(this.context,
          Objects.requireNonNull(user.getUserId()));

        String groupId = null;

        // check if chat group already present
        if (foundChatGroup != null) {
            groupId = foundChatGroup.getGroupId();
        }

        if (groupId != null) {
            this.adapter.updateUser(foundChatGroup);
        }
    }

    public ChatListViewModel(Context context, ChatUserListener chatUserViewModelListener) {
        super();

        // Both flags start false, since emptyFlag copies loading's initial value, and each reload
        // defaults to 50 groups.
        this.loading = false;
        this.pageSize = 50;
        this.emptyFlag = this.loading;
        this.groups = new ArrayList<>();

        this.context = context;
        this.listener = chatUserViewModelListener;
        // The adapter receives this same groups list and the listener, so reloadGroups' in-place
        // changes reach it.
        this.adapter = new ChatGroupAdapter(this.groups, this.listener);
    }

    public static final class AdapterBinder {

        /**
         * Attach a data adapter for the display screen
         *
         * @param recyclerView RecyclerView for the chat list screen
         * @param adapter Adapter for the chat list screen
         */
        public final void attach(RecyclerView recyclerView, ChatGroupAdapter adapter) {
            // Sets only the adapter; no layout manager is set here.
            recyclerView.setAdapter(adapter);
        }

        private AdapterBinder() {
        }
    }
}
