/*
 * Feeds a RecyclerView with chat messages. It keeps the received messages in allMessages and the
 * rows actually shown in displayedMessages, which is allMessages plus time rows of message type 6
 * inserted by addTimeSeparators. Each public data method edits allMessages, rebuilds or patches
 * displayedMessages and then calls notifyDataSetChanged, so every adapter position is an index
 * into displayedMessages. For each row, getItemViewType picks a view type from 1 to 12 from the
 * message type and from whether the row's updatedBy is the current user's chat user id.
 * createItemView inflates the layout for that type, and onBindViewHolder builds the matching view
 * model and passes it to a ViewHolder bind method. Image and video rows also get click listeners
 * that send the message to the listener's full-screen view.
 */
package com.velverix.app.views.chatdetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.telrilio.chat.proxy.model.ChatGroupMessage;
import com.velverix.app.R;
import com.velverix.app.binding.BannerBinding;
import com.velverix.app.binding.DetailBinding;
import com.velverix.app.binding.DetailHeaderBinding;
import com.velverix.app.binding.DividerBinding;
import com.velverix.app.binding.DividerItemBinding;
import com.velverix.app.binding.HomeBinding;
import com.velverix.app.binding.MenuBinding;
import com.velverix.app.binding.SimpleItemBinding;
import com.velverix.app.binding.TextItemBinding;
import com.velverix.app.binding.VideoPlayerBinding;
import com.velverix.app.binding.VideoThumbnailBinding;
import com.velverix.app.binding.ViewOnlyBinding;
import com.velverix.app.chat.message.ChatImageMessageViewModel;
import com.velverix.app.chat.message.ChatMessageTextViewModel;
import com.velverix.app.chat.message.ChatMessageViewModel;
import com.velverix.app.chat.message.ChatTextMessageViewModel;
import com.velverix.app.chat.message.ChatTimestampViewModel;
import com.velverix.app.chat.message.ChatVideoMessageViewModel;
import com.velverix.app.chat.message.UnknownMessageViewModel;

import app.database.DbPreferences;
import app.db.UsersDatabase;
import app.time.DateFormatter;
import app.logging.AppLogger;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import androidx.databinding.DataBindingUtil;

/**
 * Row counts, view types and click handlers all read displayedMessages; allMessages is only the
 * source it is rebuilt from.
 */
public final class ChatDetailsAdapter extends RecyclerView.Adapter<ChatDetailsAdapter.ViewHolder> {
    /**
     * Used to look up the current user in UsersDatabase and to format timestamps for log lines;
     * view models are given the row view's own context instead.
     */
    private Context context;
    /**
     * Receives full-screen open requests from image and video clicks and the showLatestMessages
     * call after prependNewMessages, and is passed into the image, video and share view models.
     */
    private ChatDetailsViewModelListener listener;
    /**
     * Rows in adapter order: the messages of allMessages plus inserted time rows. mergeNewMessages
     * and prependNewMessages assign a new list object here, while the other data methods clear and
     * refill the existing one.
     */
    private ArrayList<ChatGroupMessage> displayedMessages;
    /**
     * Every message received, without time rows. It is read newest first, since addTimeSeparators
     * compares each createdAt against a larger one earlier in the list.
     */
    private ArrayList<ChatGroupMessage> allMessages;
    /**
     * Both arguments are checked with Intrinsics, which throws on null. The adapter starts with
     * two empty lists and shows no rows until a data method is called.
     */
    public ChatDetailsAdapter(
          Context context, ChatDetailsViewModelListener chatDetailsViewModelListener) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(
              chatDetailsViewModelListener, "chatDetailsViewModelListener");
        this.context = context;
        listener = chatDetailsViewModelListener;
        displayedMessages = new ArrayList<ChatGroupMessage>();
        allMessages = new ArrayList<ChatGroupMessage>();
        DbPreferences.Companion.getInstance().getString(context, "USER_ID", "");
    }

    /**
     * Each view type gets its own layout from createItemView. The new holder has no binding yet;
     * it binds lazily the first time onBindViewHolder reaches it.
     */
    @Override
    public ChatDetailsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = createItemView(viewType, parent);
        return new ViewHolder(view);
    }

    /**
     * Adds older messages after the held ones, which in newest-first order puts them at the
     * bottom, then rebuilds every row. A null list does nothing; an empty list still rebuilds and
     * refreshes. Nothing here sorts or removes duplicates, so the caller decides both order and
     * uniqueness.
     */
    public final void appendOlderMessages(List<ChatGroupMessage> list) {
        if (list != null) {
            AppLogger.Companion.log("===== ChatDetailsAdapter loadMoreData");
            // Logs the index of the last held message before the append, which is -1 when nothing
            // is held yet.
            AppLogger.Companion.log(String.valueOf(allMessages.size() - 1));
            allMessages.addAll(list);
            displayedMessages.clear();
            // Time rows are rebuilt from a copy of all messages, so the gap at the join between
            // the old and the appended messages is checked too.
            ArrayList  arrayList = addTimeSeparators(new ArrayList<ChatGroupMessage>(allMessages));
            displayedMessages.addAll(arrayList);
            notifyDataSetChanged();
            AppLogger.Companion.log(
                  "#===== ChatDetailsAdapter loadMoreData notifyDataSetChanged");
        }
    }

    /**
     * Adds only messages not already held, then re-sorts everything and rebuilds the rows.
     * Duplicates are found with ChatGroupMessage.equals through removeAll, which edits the
     * caller's list in place, so that list must be mutable. If nothing new remains, there is no
     * refresh. Example: held [A, B], passed [B, C]; the passed list becomes [C] and the held list
     * becomes A, B, C in sorted order.
     */
    public final void mergeNewMessages(List<ChatGroupMessage> newMessages) {
        if (newMessages != null && newMessages.size() > 0) {
            AppLogger.Companion.log("===== ChatDetailsAdapter compareAndUpdateList");
            newMessages.removeAll(allMessages);
            if (newMessages.size() > 0) {
                allMessages.addAll(newMessages);
                // Collections.reverseOrder uses ChatGroupMessage's natural order reversed, so this
                // relies on that class being Comparable; a ClassCastException would be thrown
                // otherwise.
                Collections.sort(allMessages, Collections.reverseOrder());
                ArrayList arrayList = addTimeSeparators(new ArrayList<ChatGroupMessage>(allMessages));
                // A list taken earlier from getDisplayedMessages no longer reflects the adapter
                // after this assignment.
                displayedMessages = arrayList;
                notifyDataSetChanged();
                AppLogger.Companion.log(
                      "#===== ChatDetailsAdapter compareAndUpdateList notifyDataSetChanged");
            }
        }
    }

    /**
     * Drops every held message and shows exactly the given list plus its time rows. Null is
     * ignored; an empty list clears all rows.
     */
    public final void replaceData(List<ChatGroupMessage> list) {
        if (list != null) {
            AppLogger.Companion.log("===== ChatDetailsAdapter updateData");
            allMessages.clear();
            allMessages.addAll(list);
            displayedMessages.clear();
            ArrayList arrayList =
                  addTimeSeparators(new ArrayList<ChatGroupMessage>(list));
            displayedMessages.addAll(arrayList);
            notifyDataSetChanged();
            AppLogger.Companion.log(
                  "#===== ChatDetailsAdapter updateData notifyDataSetChanged");
        }
    }

    /**
     * Puts new messages in front of the held ones, matching the newest-first order, rebuilds every
     * row, refreshes and then calls the listener's showLatestMessages. The list should itself be
     * newest first and hold no message already present, since nothing here sorts or filters it. A
     * null list does nothing.
     */
    public final void prependNewMessages(List<ChatGroupMessage> list) {
        if (list != null) {
            allMessages.addAll(0, list);
            AppLogger.Companion.log("===== ChatDetailsAdapter loadNewData");
            int rowCountBefore = displayedMessages.size();
            displayedMessages =
                  addTimeSeparators(new ArrayList<ChatGroupMessage>(allMessages));
            int rowCountAfter = displayedMessages.size();
            // Logs how many rows were added, time rows included; for example 20 rows before and 23
            // after logs 3.
            AppLogger.Companion.log(String.valueOf((rowCountAfter) - rowCountBefore));
            notifyDataSetChanged();
            AppLogger.Companion.log(
                  "#===== ChatDetailsAdapter loadNewData notifyDataSetChanged");
            // Called after the rows are rebuilt, so getItemCount already reports the new size when
            // the listener acts.
            listener.showLatestMessages();
        }
    }

    @Override
    public int getItemCount() {
        return displayedMessages.size();
    }

    /**
     * Returns the live row list, time rows included, so its indexes match adapter positions; it is
     * not a copy.
     */
    public final ArrayList<ChatGroupMessage> getDisplayedMessages() {
        return displayedMessages;
    }

    /**
     * Replaces a stored message with a new version in both lists, matched by
     * ChatGroupMessage.equals. Time rows are not rebuilt, so a changed createdAt moves neither the
     * message nor its separators. The view refreshes only when the message is among the displayed
     * rows. Any exception thrown inside is logged and not rethrown.
     */
    public final void updateMessage(ChatGroupMessage newMessage) {
        try {
            AppLogger.Companion.log("===== ChatDetailsAdapterUpdateMessage");
            // indexOf returns -1 when no held message is equal, and the stored list is then left
            // alone.
            int index = CollectionsKt.indexOf(allMessages, newMessage);
            if (index > -1) {
                Intrinsics.checkNotNull(newMessage);
                allMessages.set(index, newMessage);
            }
            // Searched separately, because a row's index in displayedMessages is shifted by the
            // time rows above it.
            int displayedIndex = CollectionsKt.indexOf(displayedMessages, newMessage);
            if (displayedIndex > -1) {
                Intrinsics.checkNotNull(newMessage);
                displayedMessages.set(displayedIndex, newMessage);
                notifyDataSetChanged();
                AppLogger.Companion.log(
                      "#===== ChatDetailsAdapter updateMessage notifyDataSetChanged");
            }
        } catch (Exception exception) {
            AppLogger.Companion.log(
                  Intrinsics.stringPlus(
                        "===== ChatDetailsAdapterException caught Chat Details AdapterUpdateMessage", exception.getMessage()));
        }
    }

    /**
     * Maps a row to a view type. Rows whose updatedBy equals the current chat user id, compared
     * case-sensitively, get 1→1, 2/10/12→2, 3/11/13→3, 4→4, 5→5, 6→11. Other rows get 1→6, 2→7,
     * 3→8, 4→9, 5→10, 6→11. A null or any other type gives 12, the unknown layout; for example
     * another sender's type 10 becomes 12.
     */
    public final int getMessageViewType(int position) {
        // The database instance and the user's chat id are fetched on every call, once for each
        // row the RecyclerView asks about.
        UsersDatabase instance = UsersDatabase.getInstance(context);
        Intrinsics.checkNotNull(instance);
        // Messages are stamped with the sender's chat user id (createdBy/updatedBy), so "mine" is
        // decided by the chat user id.
        String userId = instance.getUser().getChatUserId();
        Intrinsics.checkNotNull(userId);
        // 12 is the fallback value; the branches below overwrite it only for known message types.
        int viewType = 12;
        // Messages sent by the current user use the right-hand layouts
        if (StringsKt.equals(displayedMessages.get(position).getUpdatedBy(), userId, false)) {
            Integer messageType = displayedMessages.get(position).getMessageType();
            if (messageType == null || messageType.intValue() != 1) {
                boolean isImage = (messageType != null && messageType.intValue() == 2)
                      || (messageType != null && messageType.intValue() == 10);
                if ((isImage || (messageType != null && messageType.intValue() == 12)) ) {
                    return 2;
                } else {
                    boolean isVideo = (messageType != null && messageType.intValue() == 3)
                          || (messageType != null && messageType.intValue() == 11);
                    if ((isVideo || (messageType != null && messageType.intValue() == 13))) {
                        return 3;
                    }
                    if (messageType == null || messageType.intValue() != 4) {
                        if (messageType == null || messageType.intValue() != 5) {
                            if (messageType == null || messageType.intValue() != 6) {
                            } else {
                                viewType = 11;
                            }
                        } else {
                            viewType = 5;
                        }
                    } else {
                        viewType = 4;
                    }
                }
            } else {
                viewType = 1;
            }
        } else {
            // A null updatedBy never equals the non-null user id, so such rows always take this
            // branch.
            Integer messageType = displayedMessages.get(position).getMessageType();
            if (!(messageType == null || messageType.intValue() != 1)) {
                viewType = 6;
            } else if (!(messageType == null || messageType.intValue() != 2)) {
                viewType = 7;
            } else if (!(messageType == null || messageType.intValue() != 3)) {
                viewType = 8;
            } else if (!(messageType == null || messageType.intValue() != 4)) {
                viewType = 9;
            } else if (!(messageType == null || messageType.intValue() != 5)) {
                viewType = 10;
            } else if (!(messageType == null || messageType.intValue() != 6)) {
                viewType = 11;
            } else {
                return 12;
            }
            return viewType;
        }
        return viewType;
    }

    /**
     * Delegating here means the same mapping picks the layout in onCreateViewHolder and the case
     * in onBindViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return getMessageViewType(position);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        // Keeps this holder out of the recycled pool so it is not handed to another row. This
        // matters because each bind method sets its binding only once and would leave a reused
        // holder showing its first item.
        viewHolder.setIsRecyclable(false);
        ChatGroupMessage message = displayedMessages.get(viewHolder.getAbsoluteAdapterPosition());
        Intrinsics.checkNotNullExpressionValue(message, "data[holder.absoluteAdapterPosition]");
        boolean differentSender = false;
        // The first row never counts as a sender change. For any other row, a change means a
        // non-null updatedBy that differs, case-sensitively, from the row above. A time row copies
        // updatedBy from the message right below it, so that message shows no change.
        if (viewHolder.getAbsoluteAdapterPosition() != 0) {
            boolean senderChanged = false;
            if (message.getUpdatedBy() != null) {
                if (!StringsKt.equals(
                    message.getUpdatedBy(), displayedMessages.get(viewHolder.getAbsoluteAdapterPosition() - 1).getUpdatedBy(),
                        false)) {
                    senderChanged = true;
                }
            }
            if (senderChanged ) {
                differentSender = true;
            }
        }
        // Passed into every message view model; true means the sender differs from the row
        // directly above.
        boolean showUserName = differentSender;
        // The cases follow the view types from getMessageViewType; 12 has no case and falls
        // through to bindUnknown after the switch.
        switch (viewHolder.getItemViewType()) {
            case 1: {
                ChatGroupMessage item = displayedMessages.get(viewHolder.getAbsoluteAdapterPosition());
                Intrinsics.checkNotNullExpressionValue(item, "data[holder.absoluteAdapterPosition]");
                viewHolder.bindRightText(new ChatTextMessageViewModel(item, showUserName));
                return;
            }
            case 2: {
                Context context = viewHolder.itemView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "holder.itemView.context");
                ChatGroupMessage item = displayedMessages.get(viewHolder.getAbsoluteAdapterPosition());
                Intrinsics.checkNotNullExpressionValue(item, "data[holder.absoluteAdapterPosition]");
                viewHolder.bindRightImage(new ChatImageMessageViewModel(
                      context, item, listener, showUserName));
                // The image shows in one of two views, by orientation; both open it.
                BannerBinding rightImage = DataBindingUtil.bind(viewHolder.itemView);
                View.OnClickListener openRightImage = view->
                {
                    // The type is read from displayedMessages at click time through the holder's
                    // current position, so the check follows any updateMessage made after binding.
                    Integer messageType = displayedMessages.get(viewHolder.getAbsoluteAdapterPosition()).getMessageType();
                    Intrinsics.checkNotNull(messageType);
                    // The current user's image types 10 and 12 do not open the full-screen view.
                    if (messageType != 10) {
                        messageType = displayedMessages.get(viewHolder.getAbsoluteAdapterPosition()).getMessageType();
                        Intrinsics.checkNotNull(messageType);
                        if (messageType != 12) {
                            listener.openFullScreenMessage(displayedMessages.get(viewHolder.getAbsoluteAdapterPosition()).getMessage(),
                                    displayedMessages.get(viewHolder.getAbsoluteAdapterPosition()).getMessageType());
                        }
                    }
                };
                rightImage.iconFirst.setOnClickListener(openRightImage);
                rightImage.iconSecond.setOnClickListener(openRightImage);
                return;
            }
            // The video view model gets the thumbnail view from the binding, and the same view
            // receives the click listener.
            case 3: {
                Context context = viewHolder.itemView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "holder.itemView.context");
                ChatGroupMessage item = displayedMessages.get(viewHolder.getAbsoluteAdapterPosition());
                Intrinsics.checkNotNullExpressionValue(item, "data[holder.absoluteAdapterPosition]");
                // This returns the same binding that bindRightVideo attaches, so the thumbnail is
                // the view shown in this row.
                VideoPlayerBinding rightVideo = DataBindingUtil.bind(viewHolder.itemView);
                AppCompatImageView thumbnail = rightVideo.thumbnailImage;
                Intrinsics.checkNotNullExpressionValue(
                      thumbnail, "holder.itemView.image_video_thumbnail");
                viewHolder.bindRightVideo(new ChatVideoMessageViewModel(
                      context, item, thumbnail, listener, showUserName));
                thumbnail.setOnClickListener(view->{
                    Integer messageType = displayedMessages.get(viewHolder.getAbsoluteAdapterPosition()).getMessageType();
                    Intrinsics.checkNotNull(messageType);
                    // The current user's video types 11 and 13 do not open the full-screen view.
                    if (messageType != 11) {
                        messageType = displayedMessages.get(viewHolder.getAbsoluteAdapterPosition()).getMessageType();
                        Intrinsics.checkNotNull(messageType);
                        if (messageType != 13) {
                            listener.openFullScreenMessage(displayedMessages.get(viewHolder.getAbsoluteAdapterPosition()).getMessage(),
                                    displayedMessages.get(viewHolder.getAbsoluteAdapterPosition()).getMessageType());
                        }
                    }
                });
                return;
            }
            case 4: {
                ChatGroupMessage item = displayedMessages.get(viewHolder.getAbsoluteAdapterPosition());
                Intrinsics.checkNotNullExpressionValue(item, "data[holder.absoluteAdapterPosition]");
                viewHolder.bindRightLink(new ChatMessageTextViewModel(item, showUserName));
                return;
            }
            case 5: {
                Context context = viewHolder.itemView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "holder.itemView.context");
                ChatGroupMessage item = displayedMessages.get(viewHolder.getAbsoluteAdapterPosition());
                Intrinsics.checkNotNullExpressionValue(item, "data[holder.absoluteAdapterPosition]");
                viewHolder.bindRightShare(new ChatMessageViewModel(
                      context, item, listener, showUserName));
                return;
            }
            case 6: {
                ChatGroupMessage item = displayedMessages.get(viewHolder.getAbsoluteAdapterPosition());
                Intrinsics.checkNotNullExpressionValue(item, "data[holder.absoluteAdapterPosition]");
                viewHolder.bindLeftText(new ChatTextMessageViewModel(item, showUserName));
                return;
            }
            case 7: {
                Context context = viewHolder.itemView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "holder.itemView.context");
                ChatGroupMessage item = displayedMessages.get(viewHolder.getAbsoluteAdapterPosition());
                Intrinsics.checkNotNullExpressionValue(item, "data[holder.absoluteAdapterPosition]");
                viewHolder.bindLeftImage(new ChatImageMessageViewModel(
                      context, item, listener, showUserName));
                // Returns the binding that bindLeftImage attached; the avatar and badge views
                // share one listener.
                DividerItemBinding leftImage = DataBindingUtil.bind(viewHolder.itemView);
                // For other senders every click opens the full-screen view, whatever the type.
                View.OnClickListener openLeftImage = view->
                {
                    listener.openFullScreenMessage(displayedMessages.get(viewHolder.getAbsoluteAdapterPosition()).getMessage(),
                            displayedMessages.get(viewHolder.getAbsoluteAdapterPosition()).getMessageType());
                };
                // Left image rows only come from message type 2, so the type passed on is always
                // 2.
                leftImage.avatarImage.setOnClickListener(openLeftImage);
                leftImage.badgeImage.setOnClickListener(openLeftImage);
                return;
            }
            case 8: {
                Context context = viewHolder.itemView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "holder.itemView.context");
                ChatGroupMessage item = displayedMessages.get(viewHolder.getAbsoluteAdapterPosition());
                Intrinsics.checkNotNullExpressionValue(item, "data[holder.absoluteAdapterPosition]");
                // Returns the binding that bindLeftVideo attached, so the thumbnail is the view
                // shown in this row.
                VideoThumbnailBinding leftVideo = DataBindingUtil.bind(viewHolder.itemView);
                AppCompatImageView thumbnail = leftVideo.thumbnailImage;
                Intrinsics.checkNotNullExpressionValue(
                      thumbnail, "holder.itemView.image_video_thumbnail");
                viewHolder.bindLeftVideo(new ChatVideoMessageViewModel(
                      context, item, thumbnail, listener, showUserName));
                // Left video rows only come from message type 3, so no type check is needed before
                // opening full screen.
                thumbnail.setOnClickListener(view->
                {
                    listener.openFullScreenMessage(displayedMessages.get(viewHolder.getAbsoluteAdapterPosition()).getMessage(),
                            displayedMessages.get(viewHolder.getAbsoluteAdapterPosition()).getMessageType());
                });
                return;
            }
            case 9: {
                ChatGroupMessage item = displayedMessages.get(viewHolder.getAbsoluteAdapterPosition());
                Intrinsics.checkNotNullExpressionValue(item, "data[holder.absoluteAdapterPosition]");
                viewHolder.bindLeftLink(new ChatMessageTextViewModel(item, showUserName));
                return;
            }
            case 10: {
                Context context = viewHolder.itemView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "holder.itemView.context");
                ChatGroupMessage item = displayedMessages.get(viewHolder.getAbsoluteAdapterPosition());
                Intrinsics.checkNotNullExpressionValue(item, "data[holder.absoluteAdapterPosition]");
                viewHolder.bindLeftShare(new ChatMessageViewModel(
                      context, item, listener, showUserName));
                return;
            }
            // Time rows, both inserted separators and any stored message of type 6, are bound with
            // a ChatTimestampViewModel built from the row.
            case 11: {
                Context context = viewHolder.itemView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "holder.itemView.context");
                ChatGroupMessage item = displayedMessages.get(viewHolder.getAbsoluteAdapterPosition());
                Intrinsics.checkNotNullExpressionValue(item, "data[holder.absoluteAdapterPosition]");
                viewHolder.bindTime(new ChatTimestampViewModel(context, item));
                return;
            }
        }
        // Reached for view type 12; the unknown layout gets an empty view model.
        viewHolder.bindUnknown(new UnknownMessageViewModel());
    }

    // Inserts a time row (message type 6) where two messages are more than 30 minutes apart, and one at the end
    public final ArrayList<ChatGroupMessage> addTimeSeparators(List<ChatGroupMessage> list) {
        // Walks the list once. previousTimeStamp holds the createdAt of the message that opened
        // the current block, and messageTimestamp holds the createdAt of the message just added. A
        // separator goes before a message when the block start is more than 1800000 ms newer, so
        // the gap is measured from the block start, not from the neighbour. Example in minutes,
        // newest first: 100, 80, 60, 40 gives 100, 80, sep(80), 60, 40, sep(40). Null or empty
        // input returns an empty list.
        boolean addTrailingSeparator = false;
        ArrayList arrayList = new ArrayList();
        if (list != null && list.size() > 0) {
            // Every message needs a non-null createdAt; checkNotNull throws a NullPointerException
            // otherwise, which ends the whole rebuild and reaches the calling data method.
            Long createdAt = list.get(0).getCreatedAt();
            Intrinsics.checkNotNull(createdAt);
            long previousTimeStamp = createdAt.longValue();
            Long createdAt1 = list.get(0).getCreatedAt();
            Intrinsics.checkNotNull(createdAt1);
            long messageTimestamp = createdAt1.longValue();
            // size is the last index, so the loop visits indexes 0 through size inclusive; with a
            // non-empty list the size >= 0 check always holds.
            int size = list.size() - 1;
            if (size >= 0) {
                int index = 0;
                do {
                    int nextIndex = index + 1;
                    // Each message's timestamp is logged both raw and formatted through
                    // DateFormatter.
                    StringBuilder sb = new StringBuilder();
                    sb.append("*====> ChatDetailsAdapter timestamp ");
                    Long createdAt2 = list.get(index).getCreatedAt();
                    Intrinsics.checkNotNull(createdAt2);
                    sb.append(createdAt2.longValue());
                    sb.append(" Time");

                    Long createdAt3 = list.get(index).getCreatedAt();
                    Intrinsics.checkNotNull(createdAt3);
                    sb.append(DateFormatter.INSTANCE.formatTimestamp(this.context, createdAt3.longValue()));
                    AppLogger.Companion.log(sb.toString());
                    Long createdAt4 = list.get(index).getCreatedAt();
                    Intrinsics.checkNotNull(createdAt4);
                    // Only a drop larger than 30 minutes counts. A later timestamp, or a list in
                    // ascending order, gives a negative difference and no separator.
                    if (previousTimeStamp - createdAt4.longValue() > 1800000) {
                        ChatGroupMessage separator = new ChatGroupMessage();
                        separator.setMessageType(6);
                        // The separator takes the time of the message above it, which is the last
                        // one of the previous block. It copies the sender fields from the message
                        // below it, so that message sees no sender change in onBindViewHolder.
                        separator.setCreatedAt(messageTimestamp);
                        separator.setCreatedBy(list.get(index).getCreatedBy());
                        separator.setUpdatedBy(list.get(index).getUpdatedBy());
                        arrayList.add(separator);
                        arrayList.add(list.get(index));
                        Long createdAt5 = list.get(index).getCreatedAt();
                        Intrinsics.checkNotNull(createdAt5);
                        // Starts a new block at this message; the next separator is measured from
                        // here.
                        previousTimeStamp = createdAt5.longValue();
                    } else {
                        arrayList.add(list.get(index));
                    }
                    // Updated for every message, separated or not, so it always holds the
                    // createdAt of the last message added.
                    Long createdAt5 = list.get(index).getCreatedAt();
                    Intrinsics.checkNotNull(createdAt5);
                    messageTimestamp = createdAt5.longValue();
                    index = nextIndex;
                } while (index <= size);
            }
            // A trailing separator closes the last block with the time of its final message and
            // that message's sender fields. The last row is always a real message, because each
            // separator is followed by one. So the type-6 check only skips it when that message
            // itself has type 6, and a null type on the last message throws.
            if (arrayList.size() > 0) {
                Integer messageType = ((ChatGroupMessage) arrayList.get(arrayList.size() - 1)).getMessageType();
                Intrinsics.checkNotNull(messageType);
                if (messageType.intValue() != 6) {
                    addTrailingSeparator = true;
                }
                if (addTrailingSeparator) {
                    ChatGroupMessage trailingSeparator = new ChatGroupMessage();
                    trailingSeparator.setMessageType(6);
                    trailingSeparator.setCreatedAt(messageTimestamp);
                    trailingSeparator.setCreatedBy(((ChatGroupMessage) arrayList.get(arrayList.size() - 1)).getCreatedBy());
                    trailingSeparator.setUpdatedBy(((ChatGroupMessage) arrayList.get(arrayList.size() - 1)).getUpdatedBy());
                    arrayList.add(trailingSeparator);
                }
            }
        }
        return arrayList;
    }

    /**
     * Inflates without attaching, since RecyclerView adds the row view itself. Each layout must
     * carry the binding class that the matching bind method casts to, or the cast fails.
     */
    private final View createItemView(int viewType, ViewGroup parent) {
        LayoutInflater from;
        int layoutId;
        switch (viewType) {
            case 1:
                from = LayoutInflater.from(parent.getContext());
                layoutId = R.layout.item_right_chat_text_view;
                break;
            case 2:
                from = LayoutInflater.from(parent.getContext());
                layoutId = R.layout.item_right_chat_image_view;
                break;
            case 3:
                from = LayoutInflater.from(parent.getContext());
                layoutId = R.layout.item_right_chat_video_view;
                break;
            case 4:
                from = LayoutInflater.from(parent.getContext());
                layoutId = R.layout.item_right_chat_web_link_view;
                break;
            case 5:
                from = LayoutInflater.from(parent.getContext());
                layoutId = R.layout.item_right_chat_yourip_share_link_view;
                break;
            case 6:
                from = LayoutInflater.from(parent.getContext());
                layoutId = R.layout.item_left_chat_text_view;
                break;
            case 7:
                from = LayoutInflater.from(parent.getContext());
                layoutId = R.layout.item_left_chat_image_view;
                break;
            case 8:
                from = LayoutInflater.from(parent.getContext());
                layoutId = R.layout.item_left_chat_video_view;
                break;
            case 9:
                from = LayoutInflater.from(parent.getContext());
                layoutId = R.layout.item_left_chat_web_link_view;
                break;
            case 10:
                from = LayoutInflater.from(parent.getContext());
                layoutId = R.layout.item_left_chat_yourip_share_link_view;
                break;
            case 11:
                from = LayoutInflater.from(parent.getContext());
                layoutId = R.layout.item_time_view;
                break;
            // View type 12 and any unexpected value get the unknown-message layout.
            default:
                from = LayoutInflater.from(parent.getContext());
                layoutId = R.layout.item_right_chat_unknown_message_type_view;
                break;
        }
        // All cases inflate with the parent's context, so the row views share the parent's theme.
        return from.inflate(layoutId, parent, false);
    }

    /**
     * Holds one binding field per view type. Only the field matching this holder's view type is
     * ever set, because each bind method checks getItemViewType before binding.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder {
        private HomeBinding leftTextBinding;

        private DividerBinding rightTextBinding;

        private DividerItemBinding leftImageBinding;

        private BannerBinding rightImageBinding;

        private VideoThumbnailBinding leftVideoBinding;

        private VideoPlayerBinding rightVideoBinding;

        private SimpleItemBinding leftLinkBinding;

        private ViewOnlyBinding rightLinkBinding;

        private DetailBinding leftShareBinding;

        private DetailHeaderBinding rightShareBinding;

        /**
         * Set only for view type 12.
         */
        private MenuBinding unknownBinding;

        /**
         * Set only for view type 11, the time rows.
         */
        private TextItemBinding timeBinding;
        /**
         * No binding is made here; the first matching bind call attaches one to itemView.
         */
        public ViewHolder( View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
        }

        /**
         * Binds only on the first call for this holder, and only when its view type is 6; later
         * calls keep the first view model.
         */
        public final void bindLeftText(ChatTextMessageViewModel chatTextMessageViewModel) {
            Intrinsics.checkNotNullParameter(chatTextMessageViewModel, "viewModel");
            if (leftTextBinding == null && getItemViewType() == 6) {
                leftTextBinding = (HomeBinding) DataBindingUtil.bind(itemView);
                HomeBinding homeBinding = leftTextBinding;
                Intrinsics.checkNotNull(homeBinding);
                // Flushing before setItem means the new item is not applied by this call but by
                // the rebind that the generated setter schedules.
                homeBinding.executePendingBindings();
                HomeBinding binding = leftTextBinding;
                Intrinsics.checkNotNull(binding);
                binding.setItem(chatTextMessageViewModel);
            }
        }

        /**
         * Same once-only pattern for the current user's text rows, view type 1.
         */
        public final void bindRightText( ChatTextMessageViewModel chatTextMessageViewModel) {
            Intrinsics.checkNotNullParameter(chatTextMessageViewModel, "viewModel");
            if (rightTextBinding == null && getItemViewType() == 1) {
                rightTextBinding = (DividerBinding) DataBindingUtil.bind(itemView);
                DividerBinding dividerBinding = rightTextBinding;
                Intrinsics.checkNotNull(dividerBinding);
                dividerBinding.executePendingBindings();
                DividerBinding binding = rightTextBinding;
                Intrinsics.checkNotNull(binding);
                binding.setViewModel(chatTextMessageViewModel);
            }
        }

        /**
         * Once-only binding for the current user's link rows, view type 4.
         */
        public final void bindRightLink(ChatMessageTextViewModel chatMessageTextViewModel) {
            Intrinsics.checkNotNullParameter(chatMessageTextViewModel, "viewModel");
            if (rightLinkBinding == null && getItemViewType() == 4) {
                rightLinkBinding = (ViewOnlyBinding) DataBindingUtil.bind(itemView);
                ViewOnlyBinding viewOnlyBinding = rightLinkBinding;
                Intrinsics.checkNotNull(viewOnlyBinding);
                viewOnlyBinding.executePendingBindings();
                ViewOnlyBinding binding = rightLinkBinding;
                Intrinsics.checkNotNull(binding);
                binding.setViewModel(chatMessageTextViewModel);
            }
        }

        /**
         * Once-only binding for other senders' link rows, view type 9.
         */
        public final void bindLeftLink( ChatMessageTextViewModel chatMessageTextViewModel) {
            Intrinsics.checkNotNullParameter(chatMessageTextViewModel, "viewModel");
            if (leftLinkBinding == null && getItemViewType() == 9) {
                leftLinkBinding = (SimpleItemBinding) DataBindingUtil.bind(itemView);
                SimpleItemBinding simpleItemBinding = leftLinkBinding;
                Intrinsics.checkNotNull(simpleItemBinding);
                simpleItemBinding.executePendingBindings();
                SimpleItemBinding binding = leftLinkBinding;
                Intrinsics.checkNotNull(binding);
                binding.setViewModel(chatMessageTextViewModel);
            }
        }

        /**
         * Once-only binding for the current user's share rows, view type 5.
         */
        public final void bindRightShare( ChatMessageViewModel chatMessageViewModel) {
            Intrinsics.checkNotNullParameter(chatMessageViewModel, "viewModel");
            if (rightShareBinding == null && getItemViewType() == 5) {
                rightShareBinding = (DetailHeaderBinding) DataBindingUtil.bind(itemView);

                DetailHeaderBinding detailHeaderBinding = rightShareBinding;
                Intrinsics.checkNotNull(detailHeaderBinding);
                detailHeaderBinding.executePendingBindings();
                DetailHeaderBinding binding = rightShareBinding;
                Intrinsics.checkNotNull(binding);
                binding.setViewModel(chatMessageViewModel);
            }
        }

        /**
         * Once-only binding for other senders' share rows, view type 10.
         */
        public final void bindLeftShare(ChatMessageViewModel chatMessageViewModel) {
            Intrinsics.checkNotNullParameter(chatMessageViewModel, "viewModel");
            if (leftShareBinding == null && getItemViewType() == 10) {
                leftShareBinding = (DetailBinding) DataBindingUtil.bind(itemView);
                DetailBinding detailBinding = leftShareBinding;
                Intrinsics.checkNotNull(detailBinding);
                detailBinding.executePendingBindings();
                DetailBinding binding = leftShareBinding;
                Intrinsics.checkNotNull(binding);
                binding.setViewModel(chatMessageViewModel);
            }
        }

        /**
         * Once-only binding for the current user's image rows, view type 2; onBindViewHolder then
         * sets click listeners on this same binding.
         */
        public final void bindRightImage(ChatImageMessageViewModel chatImageMessageViewModel) {
            Intrinsics.checkNotNullParameter(chatImageMessageViewModel, "viewModel");
            if (rightImageBinding == null && getItemViewType() == 2) {
                rightImageBinding = (BannerBinding) DataBindingUtil.bind(itemView);
                BannerBinding bannerBinding = rightImageBinding;
                Intrinsics.checkNotNull(bannerBinding);
                bannerBinding.executePendingBindings();
                BannerBinding binding = rightImageBinding;
                Intrinsics.checkNotNull(binding);
                binding.setBannerItem(chatImageMessageViewModel);
            }
        }

        /**
         * Once-only binding for other senders' image rows, view type 7; its avatar and badge views
         * get click listeners in onBindViewHolder.
         */
        public final void bindLeftImage( ChatImageMessageViewModel chatImageMessageViewModel) {
            Intrinsics.checkNotNullParameter(chatImageMessageViewModel, "viewModel");
            if (leftImageBinding == null && getItemViewType() == 7) {

                leftImageBinding = (DividerItemBinding) DataBindingUtil.bind(itemView);


                DividerItemBinding dividerItemBinding = leftImageBinding;
                Intrinsics.checkNotNull(dividerItemBinding);
                dividerItemBinding.executePendingBindings();
                DividerItemBinding binding = leftImageBinding;
                Intrinsics.checkNotNull(binding);

                binding.setViewModel(chatImageMessageViewModel);
            }
        }

        /**
         * Once-only binding for the current user's video rows, view type 3; its thumbnail gets the
         * click listener in onBindViewHolder.
         */
        public final void bindRightVideo( ChatVideoMessageViewModel chatVideoMessageViewModel) {
            Intrinsics.checkNotNullParameter(chatVideoMessageViewModel, "viewModel");
            if (rightVideoBinding == null && getItemViewType() == 3) {
                rightVideoBinding = (VideoPlayerBinding) DataBindingUtil.bind(itemView);

                VideoPlayerBinding rightVideoMessageBinding = rightVideoBinding;
                Intrinsics.checkNotNull(rightVideoMessageBinding);
                rightVideoMessageBinding.executePendingBindings();
                VideoPlayerBinding binding = rightVideoBinding;
                Intrinsics.checkNotNull(binding);

                binding.setViewModel(chatVideoMessageViewModel);
            }
        }

        /**
         * Once-only binding for other senders' video rows, view type 8.
         */
        public final void bindLeftVideo( ChatVideoMessageViewModel chatVideoMessageViewModel) {
            Intrinsics.checkNotNullParameter(chatVideoMessageViewModel, "viewModel");
            if (leftVideoBinding == null && getItemViewType() == 8) {
                leftVideoBinding = (VideoThumbnailBinding) DataBindingUtil.bind(itemView);
                VideoThumbnailBinding videoThumbnailBinding = leftVideoBinding;
                Intrinsics.checkNotNull(videoThumbnailBinding);
                videoThumbnailBinding.executePendingBindings();
                VideoThumbnailBinding binding = leftVideoBinding;
                Intrinsics.checkNotNull(binding);
                binding.setViewModel(chatVideoMessageViewModel);
            }
        }

        /**
         * Once-only binding for time rows, view type 11, whichever side the row's sender fields
         * point to.
         */
        public final void bindTime( ChatTimestampViewModel chatTimestampViewModel) {
            Intrinsics.checkNotNullParameter(chatTimestampViewModel, "viewModel");
            if (timeBinding == null && getItemViewType() == 11) {
                timeBinding = (TextItemBinding) DataBindingUtil.bind(itemView);
                TextItemBinding textItemBinding = timeBinding;
                Intrinsics.checkNotNull(textItemBinding);
                textItemBinding.executePendingBindings();
                TextItemBinding binding = timeBinding;
                Intrinsics.checkNotNull(binding);
                binding.setViewModel(chatTimestampViewModel);
            }
        }

        /**
         * Binds the empty unknown-message view model once, and only for view type 12, the fallback
         * of getMessageViewType.
         */
        public final void bindUnknown(UnknownMessageViewModel unknownMessageViewModel) {
            Intrinsics.checkNotNullParameter(unknownMessageViewModel, "viewModel");
            if (unknownBinding == null && getItemViewType() == 12) {
                unknownBinding = (MenuBinding) DataBindingUtil.bind(itemView);
                MenuBinding menuBinding = unknownBinding;
                Intrinsics.checkNotNull(menuBinding);
                menuBinding.executePendingBindings();
                MenuBinding binding = unknownBinding;
                Intrinsics.checkNotNull(binding);
                binding.setItem(unknownMessageViewModel);
            }
        }
    }
}
