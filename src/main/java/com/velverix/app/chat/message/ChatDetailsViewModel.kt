/*
 * Backs a one-to-one chat screen through data binding. It exposes observable flags for the send
 * button, the pending image, the option menus and the block state. It loads pages of messages from
 * a local store into a ChatDetailsAdapter, and it turns a send press into listener calls for text,
 * URL text, share-link previews, images or videos. Construction first loads the other user's name
 * and picture and the first page of messages, then builds the image picker adapter and tells the
 * listener it is ready. selectedImagePaths is shared by onImagePicked, removeImage, the send path
 * and ImagePickAdapter, and every state change is followed by notifyPropertyChanged so bound views
 * refresh.
 */
package com.velverix.app.chat.message

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.Patterns
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.BaseObservable
import androidx.databinding.BindingAdapter
import androidx.exifinterface.media.ExifInterface
import androidx.recyclerview.widget.RecyclerView
import app.chat.api.ChatApiProxy
import app.chat.cache.ChatGroupUserDao
import app.chat.cache.ChatUserDatabase
import app.chat.cache.GroupMessageStore
import app.db.UsersDatabase
import app.network.errors.ApiError
import app.chat.group.ChatGroupState
import network.proxy.metadata.MetadataApiProxy
import network.proxy.metadata.model.ChatLink
import app.network.calls.DataCallback
import app.net.connectivity.NetworkUtils
import app.core.utils.media.bitmap.BitmapResizer
import app.logging.AppLogger
import app.time.TimeFormatter
import app.ui.toast.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.telrilio.chat.proxy.model.ChatGroupMessage
import com.telrilio.chat.proxy.model.ChatGroupUser
import com.telrilio.uiutils.BaseActivity
import com.velverix.app.BR
import com.velverix.app.R
import com.velverix.app.views.chatdetails.ChatDetailsAdapter
import com.velverix.app.views.chatdetails.ChatDetailsViewModelListener
import com.velverix.app.views.chatdetails.ImagePickAdapter
import de.hdodenhof.circleimageview.CircleImageView
import java.io.File
import java.net.URLConnection
import java.util.Date
import app.network.calls.Hosts

/**
 * chatGroupHolder must already hold a group with an other user, because both init blocks and most
 * methods dereference them with !!.
 */
class ChatDetailsViewModel(
    private val context: Context,
    var chatGroupHolder: ChatGroupState?,
    private var listener: ChatDetailsViewModelListener,
) : BaseObservable() {

    var otherUserName: String? = ""
        private set

    /**
     * Starts as the EMPTY_IMAGE_ID sentinel, which bindProfileImage shows as the default picture
     * instead of loading it through Glide.
     */
    var profileImageUrl = EMPTY_IMAGE_ID
        private set

    var sendEnabled: Boolean? = false
        private set

    var hasPendingImages: Boolean? = false
        private set

    var messageText: String? = ""
        private set

    var sendButtonVisible: Boolean? = true
        private set

    /**
     * reportLabel and reportIcon start in the report state, and updateBlockState switches both to
     * the unblock variants when blocked is true.
     */
    var reportLabel = context.getString(R.string.report_this_user_label)
        private set

    var optionsVisible: Boolean? = false
        private set

    var attachmentMenuVisible: Boolean? = false
        private set

    var dialogVisible: Boolean? = false
        private set

    var reportIcon: Drawable = ContextCompat.getDrawable(context, R.drawable.report_flag_icon)!!
        private set

    /**
     * Changed only through setBlocked. When true, onReportOrBlockClicked leads to the unblock
     * confirmation instead of the report flow.
     */
    private var blocked: Boolean = false

    var interactionDisabled: Boolean = false
        private set

    private var messagesAdapter: ChatDetailsAdapter? = null
    /**
     * Passed as a string page size to GroupMessageStore.getMessagesBefore, both for the first page
     * and for each older page.
     */
    private val pageSize = "20"
    /**
     * Stays null until a load returns messages. loadOlderMessages needs it to be set, and
     * loadNewerMessages skips its range merge while it is null.
     */
    private var oldestMessageTime: Long? = null
    /**
     * Starts at 0, so a loadNewerMessages call after an empty initial load asks for every message
     * after time 0.
     */
    private var newestMessageTime: Long? = 0L
    /**
     * Holds at most one path, since onImagePicked clears it before adding. The same list instance
     * is handed to ImagePickAdapter, so both see each change.
     */
    private var selectedImagePaths = ArrayList<String>()

    /**
     * Initializers run in source order, so this block runs before resultsAdapter below exists, and
     * loadInitialMessages creates messagesAdapter here.
     */
    init {
        loadOtherUserInfo()
        loadInitialMessages()
    }

    val resultsAdapter = ImagePickAdapter(selectedImagePaths, listener, context)

    /**
     * This runs only after resultsAdapter and messagesAdapter both exist, so the listener can read
     * either adapter from this callback.
     */
    init {
        listener.onViewModelCreated()
    }

    @get:JvmName("getMessagesAdapter")
    val chatDetailsAdapter: ChatDetailsAdapter
        get() = messagesAdapter!!

    /**
     * Builds the profile URL by concatenation: a stored name abc.jpg becomes IMAGE_BASE_URL +
     * abc.jpg?alt=media. A null or empty name keeps the sentinel.
     */
    fun loadOtherUserInfo() {
        val otherUser = chatGroupHolder!!.group!!.otherUser!!

        otherUserName = otherUser.userName

        val profileImage = otherUser.profileImageUrl
        profileImageUrl = if (!profileImage.isNullOrEmpty()) {
            "$IMAGE_BASE_URL$profileImage?alt=media"
        } else {
            EMPTY_IMAGE_ID
        }
        notifyPropertyChanged(BR.profileImageUrl)
        notifyPropertyChanged(BR.otherUserName)
    }

    private fun sendFirstImage() {
        // The constructor context must be an BaseActivity for every send path, because the
        // cast throws otherwise.
        if (NetworkUtils.isConnected(context as BaseActivity)) {
            val file = File(selectedImagePaths[0])
            var mBitmap: Bitmap? = null

            // The EXIF data is read only from a file that exists (reading a missing one throws).
            if (file.exists()) {
                val exifInterface = ExifInterface(selectedImagePaths[0])

                val rotatedOrientation = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL
                )

                val rotationAngle = getExifRotation(rotatedOrientation)

                val matrix = Matrix()

                // Stays null until the shape of the decoded bitmap is known. It is true for a
                // bitmap wider than it is tall and false otherwise.
                var isSandbox: Boolean? = null

                // Worked case: a 4000x3000 file tagged ORIENTATION_ROTATE_90 decodes with height
                // 3000 and is rotated to 3000x4000. It skips the resize because the decoded height
                // is not over 3000, and it is sent with isSandbox false because its width is not
                // greater than its height.
                val bitmap = BitmapFactory.decodeFile(file.absolutePath)
                mBitmap = bitmap
                matrix.postRotate(rotationAngle.toFloat())


                // The rotated copy replaces mBitmap only for 90, 180 or 270. A 0 angle keeps the
                // decoded bitmap as it is.
                if (bitmap != null && (rotationAngle == 90 || rotationAngle == 270 || rotationAngle == 180 || rotationAngle == 180)) {
                    mBitmap = Bitmap.createBitmap(
                        bitmap,
                        0,
                        0,
                        bitmap.width,
                        bitmap.height,
                        matrix,
                        true
                    )
                }

                // The size limit is checked against the decoded image before rotation
                if (bitmap != null && bitmap.height > 3000) {
                    mBitmap = BitmapResizer.resize(mBitmap!!, 3000)
                }


                if (mBitmap != null) {
                    if (mBitmap.width > mBitmap.height) {
                        isSandbox = true
                    } else if (mBitmap.width <= mBitmap.height) {
                        isSandbox = false
                    }

                    // Only the path, the group id and the orientation flag go to the listener. The
                    // bitmap here serves only to decide isSandbox.
                    listener.sendImageMessage(
                        selectedImagePaths[0],
                        chatGroupHolder!!.group!!.groupId!!,
                        isSandbox!!
                    )

                    // Any text typed alongside the image is sent after it; if that text is blank,
                    // the input state is reset instead.
                    sendPendingMessage()
                    return
                }
            }
            // Reached when the file is missing or when decodeFile returns null for it.
            listener.showToast("Something went wrong with Selected Image File, Please try again later")
        } else {
            ToastUtils.showShortToast(
                context,
                context.getString(R.string.no_internet_connection)
            )
        }
    }

    /**
     * addImage keeps at most one path, and sendFirstImage always reads index 0. The loop walks a
     * copy because each pass clears the list.
     */
    private fun sendAllImages() {
        var count = 0

        // Worked case: one pending path photo.jpg guesses image/jpeg, so sendFirstImage runs.
        // After the clear the list is empty and hasPendingImages goes false.
        selectedImagePaths.toList().forEach { path ->
            AppLogger.log(path)

            // The type is guessed from the file name only. Non-image paths go to sendVideoMessage
            // instead.
            if (isImagePath(selectedImagePaths[count])) {
                sendFirstImage()
            } else {
                // A path whose guessed type is not an image is sent as a video, followed by any
                // typed text.
                listener.sendVideoMessage(
                    selectedImagePaths[0],
                    chatGroupHolder!!.group!!.groupId!!
                )
                sendPendingMessage()
            }
            selectedImagePaths.clear()
            hasPendingImages = false
            notifyPropertyChanged(BR.hasPendingImages)
            count++
        }
    }

    /**
     * The request runs asynchronously, and sendTypedMessage clears the input right after starting
     * it. The callbacks therefore only forward the message to the listener and change no bound
     * state.
     */
    private fun loadLinkPreview(deepLink: String, url: String) {
        if (NetworkUtils.isConnected(context as BaseActivity)) {
            MetadataApiProxy.getInstance().fetchLinkDetails(context, object :
                DataCallback<ChatLink> {
                override fun onSuccess(data: ChatLink?) {
                    // A successful fetch sends a preview built from the returned ChatLink. Any
                    // error falls back to a plain share-link message with the same url.
                    listener.sendShareLinkPreviewMessage(url, chatGroupHolder!!.group!!.groupId, data!!)
                }

                override fun onError(errors: List<ApiError>?) {
                    listener.sendShareLinkMessage(url, chatGroupHolder!!.group!!.groupId)
                }
            }, deepLink)
        } else {
            ToastUtils.showShortToast(
                context,
                context.getString(R.string.no_internet_connection)
            )
        }
    }

    private fun containsUrl(url: String): Boolean {
        val lines = url.split("\n").toTypedArray()
        for (line in lines) {
            val strings = line.split(" ").toTypedArray()
            for (s in strings) {
                if (Patterns.WEB_URL.matcher(s).matches()) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * The trimmed text must contain the share prefix, hold no space or newline, and match
     * Patterns.WEB_URL as a whole. A link followed by other words is therefore not a share link.
     */
    private fun isShareLink(url: String): Boolean {
        if (url.trim().contains("https://share.example/")) {
            if (!url.trim().contains(" ")) {
                if (!url.trim().contains("\n")) {
                    if (Patterns.WEB_URL.matcher(url.trim()).matches()) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Only the flag changes here; the report label and icon change only in updateBlockState.
     */
    fun setBlocked(value: Boolean) {
        blocked = value
        notifyPropertyChanged(BR.blocked)
    }

    private fun clearMessageText() {
        messageText = ""
        notifyPropertyChanged(BR.messageText)
    }

    /**
     * Read by onSendClicked and openGallery, which both stop early while it is true.
     */
    fun setInteractionDisabled(value: Boolean) {
        interactionDisabled = value
        notifyPropertyChanged(BR.interactionDisabled)
    }

    fun showOtherUserProfile() {
        listener.openUserProfile(chatGroupHolder!!.group!!.otherUser!!)
    }

    /**
     * Non-blank text enables and shows the send button. Blank text leaves the button's visibility
     * as it was and enables send only if an image is pending.
     */
    fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        AppLogger.log("$start $before $count")

        messageText = s.toString()
        if (s.toString() != null) {
            if (s.toString().trim().isNotEmpty()) {
                sendButtonVisible = true
                sendEnabled = true
            } else {
                sendEnabled = selectedImagePaths.isNotEmpty()
            }
        } else {
            sendEnabled = selectedImagePaths.isNotEmpty()
        }

        notifyPropertyChanged(BR.sendEnabled)
        notifyPropertyChanged(BR.messageText)
        notifyPropertyChanged(BR.sendButtonVisible)
    }

    /**
     * Forwards to messagesAdapter, which exists from construction on.
     */
    fun updateMessage(message: ChatGroupMessage?) {
        messagesAdapter!!.updateMessage(message)
    }

    /**
     * Replaces any earlier pick, so afterwards the list holds exactly this path. Send is enabled
     * even without text, and sendButtonVisible goes false while the image is pending.
     */
    fun onImagePicked(imagePath: String) {
        sendEnabled = true
        notifyPropertyChanged(BR.sendEnabled)

        if (selectedImagePaths.isNotEmpty()) {
            selectedImagePaths.clear()
        }

        selectedImagePaths.add(imagePath)
        resultsAdapter.notifyDataSetChanged()
        hasPendingImages = true
        notifyPropertyChanged(BR.hasPendingImages)

        sendButtonVisible = false
        notifyPropertyChanged(BR.sendButtonVisible)
    }

    /**
     * position must be a valid index into selectedImagePaths, or removeAt throws. Once the list is
     * empty, the state returns to no pending image, the send button shown and send disabled.
     */
    fun removeImage(position: Int) {
        selectedImagePaths.removeAt(position)
        resultsAdapter.notifyDataSetChanged()
        if (selectedImagePaths.isEmpty()) {
            hasPendingImages = false
            notifyPropertyChanged(BR.hasPendingImages)
        }
        if (selectedImagePaths.isEmpty()) {
            sendButtonVisible = true
            notifyPropertyChanged(BR.sendButtonVisible)
            sendEnabled = false
            notifyPropertyChanged(BR.sendEnabled)
        }
    }

    /**
     * The context parameter, not the constructor field, is cast to BaseActivity and passed on, so
     * a null context makes the cast throw. A null or empty success result changes nothing, and
     * errors only log the first message.
     */
    fun fetchGroupUsers(
        context: Context?,
        authorization: String?,
        groupId: String?,
        count: String?,
        afterPosition: String?,
    ) {
        if (NetworkUtils.isConnected(context as BaseActivity)) {
            ChatApiProxy.getInstance().fetchGroupUserList(
                context,
                authorization,
                groupId,
                count,
                afterPosition,
                object : DataCallback<ArrayList<ChatGroupUser>> {
                    override fun onSuccess(data: ArrayList<ChatGroupUser>?) {
                        if (data != null && data.isNotEmpty()) {
                            applyGroupUsers(context, data)
                        }
                    }

                    override fun onError(errors: List<ApiError>?) {
                        if (errors != null && errors.isNotEmpty()) {
                            AppLogger.error(errors[0].message!!)
                        }
                    }
                },
                "1"
            )
        } else {
            ToastUtils.showShortToast(
                context,
                context.getString(R.string.no_internet_connection)
            )
        }
    }

    /** A result from the gallery without a picked file: the pending selection is dropped. */
    fun discardPendingImages() {
        if (selectedImagePaths.isNotEmpty()) {
            selectedImagePaths.clear()
        }

        sendButtonVisible = true
        sendEnabled = false
        hasPendingImages = false

        notifyPropertyChanged(BR.sendButtonVisible)
        notifyPropertyChanged(BR.hasPendingImages)
        notifyPropertyChanged(BR.sendEnabled)

        listener.clearSearch()
    }

    /**
     * Closes only optionsVisible; attachmentMenuVisible is left as it is.
     */
    fun collapseOptions() {
        optionsVisible = false
        notifyPropertyChanged(BR.optionsVisible)
    }

    /** Leaving the screen closes the options menu. */
    fun onScreenPaused() {
        collapseOptions()
    }

    /**
     * messageResId must be a string resource id.
     */
    fun handleMessageRes(messageResId: Int) {
        ToastUtils.showShortToast(context, context.getString(messageResId))
    }

    /**
     * Works in two passes. First it prepends messages newer than newestMessageTime and moves that
     * mark to the first returned item. Then it reloads the range between the newest and oldest
     * marks and hands it to mergeNewMessages. Index 0 is treated as the newest message, as in
     * loadInitialMessages.
     */
    fun loadNewerMessages() {
        //newer messages between (oldest from initial load, newest from load newer messages)
        val groupMessageStore = GroupMessageStore.getInstance(context)!!
        var older = groupMessageStore
            .getMessagesAfter(chatGroupHolder!!.group!!.groupId!!, newestMessageTime!!.toLong())

        if (older.isNotEmpty()) {
            chatGroupHolder!!.messages = older
            newestMessageTime = older[0].createdAt

            if (chatGroupHolder!!.messages != null) {
                messagesAdapter!!.prependNewMessages(chatGroupHolder!!.messages!!)
            }
        }

        // Skipped until a load has set oldestMessageTime.
        if (oldestMessageTime != null && newestMessageTime != null) {
            older = GroupMessageStore.getInstance(context)!!
                .getMessagesBetween(
                    chatGroupHolder!!.group!!.groupId!!,
                    newestMessageTime!!.toLong(),
                    oldestMessageTime!!.toLong()
                )

            if (older.isNotEmpty()) {
                messagesAdapter!!.mergeNewMessages(ArrayList(older))
            }
        }
    }

    /**
     * oldestMessageTime must have been set by an earlier non-empty load, or the !! below throws.
     * The new oldest mark is the last item of the returned page, so repeated calls walk back by up
     * to pageSize messages each time.
     */
    fun loadOlderMessages() {

        //Load older messages from all messages take into account the time
        val older = GroupMessageStore.getInstance(context)!!.getMessagesBefore(
            chatGroupHolder!!.group!!.groupId!!,
            oldestMessageTime!!.toLong(), pageSize
        )

        if (older.isNotEmpty()) {
            chatGroupHolder!!.messages = older
            oldestMessageTime = older[older.size - 1].createdAt

            if (chatGroupHolder!!.messages != null) messagesAdapter!!.appendOlderMessages(
                chatGroupHolder!!.messages!!
            )
        }
    }

    fun onFocusChanged(view: View, hasFocus: Boolean) {
        AppLogger.log("$view $hasFocus")
    }

    fun onBackClicked() {
        listener.finishView()
    }

    /**
     * Both menus close first. A blocked user leads to the unblock confirmation, and anyone else to
     * the report flow.
     */
    fun onReportOrBlockClicked() {
        optionsVisible = false
        attachmentMenuVisible = false
        notifyPropertyChanged(BR.attachmentMenuVisible)
        notifyPropertyChanged(BR.optionsVisible)
        if (blocked) {
            listener.showUnblockConfirmation()
        } else {
            listener.openReport()
        }
    }

    /**
     * The gallery is not opened while interaction is disabled.
     */
    fun openGallery() {
        collapseOptions()
        if (!interactionDisabled) {
            listener.openGallery()
        }
    }

    /**
     * Each flag is inverted on its own. After collapseOptions has closed only optionsVisible, the
     * two flags therefore come out opposite.
     */
    fun toggleOptions() {
        attachmentMenuVisible = !attachmentMenuVisible!!
        optionsVisible = !optionsVisible!!
        notifyPropertyChanged(BR.attachmentMenuVisible)
        notifyPropertyChanged(BR.optionsVisible)
    }

    /**
     * Checks run in order. Disabled interaction and a missing connection stop the send before any
     * state changes. With no pending image, only the text goes out. With an image, nothing is sent
     * unless the other user is active.
     */
    fun onSendClicked() {
        if (interactionDisabled) {
            return
        }

        if (!NetworkUtils.isConnected(context as BaseActivity)) {
            ToastUtils.showShortToast(
                context,
                context.getString(R.string.no_internet_connection)
            )
            return
        }

        if (!hasPendingImages!! || selectedImagePaths.size == 0) {
            sendPendingMessage()
            return
        }

        if (chatGroupHolder?.group?.otherUser?.isActive == true) {
            sendAllImages()
        }
    }

    /**
     * The shared last step of each send: non-blank text is sent, while blank text just resets the
     * input, the send button and the options menu.
     */
    private fun sendPendingMessage() {
        if (messageText != null && messageText!!.trim().isNotEmpty()) {
            sendTypedMessage()
        } else {
            clearMessageText()
            sendButtonVisible = true
            notifyPropertyChanged(BR.sendButtonVisible)
            collapseOptions()
            sendEnabled = false
            notifyPropertyChanged(BR.sendEnabled)
        }
    }

    /**
     * There are three routes: a share link gets a preview, text containing any URL goes to
     * sendUrlTextMessage, and plain text goes to sendTextMessage. When the other user is
     * inactive, the text stays in the box.
     */
    private fun sendTypedMessage() {
        val isActive = chatGroupHolder?.group?.otherUser?.isActive == true
        if (isActive) {
            // Trimming writes back to messageText, so isShareLink, the deep link and the listener
            // all see the trimmed form.
            messageText = messageText!!.trim()
            if (!TextUtils.isEmpty(messageText)) {
                if (isShareLink(messageText!!)) {
                    val deepLink = messageText!!.replace("https://share.example/", "")
                    loadLinkPreview(deepLink, messageText!!)
                } else {
                    if (containsUrl(messageText!!)) {
                        listener.sendUrlTextMessage(
                            messageText,
                            chatGroupHolder!!.group!!.groupId
                        )
                    } else {
                        listener.sendTextMessage(
                            messageText,
                            chatGroupHolder!!.group!!.groupId
                        )
                    }
                }
                // The reset runs right after dispatch, including for a link preview whose reply
                // arrives later.
                clearMessageText()
                sendButtonVisible = true
                notifyPropertyChanged(BR.sendButtonVisible)
                collapseOptions()
                sendEnabled = false
                notifyPropertyChanged(BR.sendEnabled)
            }
        } else {
            listener.showToast(
                context.resources.getString(R.string.user_deactivated)
            )
        }
    }

    /**
     * Loads up to pageSize messages older than now. Index 0 sets newestMessageTime and the last
     * item sets oldestMessageTime. With no stored messages, both marks keep their start values and
     * the adapter gets an empty list, unless chatGroupHolder already held messages.
     */
    fun loadInitialMessages() {
        val initial = GroupMessageStore.getInstance(context)!!.getMessagesBefore(
            chatGroupHolder!!.group!!.groupId!!,
            TimeFormatter.companion.dateToMillis(
                Date()
            ), pageSize
        )

        if (initial.isNotEmpty()) {
            chatGroupHolder!!.messages = initial

            oldestMessageTime = initial[initial.size - 1].createdAt
            newestMessageTime = initial[0].createdAt
        }
        // The adapter is built only once, so a later call just replaces its data.
        if (messagesAdapter == null) {
            messagesAdapter = ChatDetailsAdapter(
                context, listener
            )
        }
        if (chatGroupHolder!!.messages != null) {
            messagesAdapter!!.replaceData(chatGroupHolder!!.messages!!)
        } else {
            messagesAdapter!!.replaceData(ArrayList())
        }
    }

    /**
     * Only the four plain orientations map to angles. Flipped, transposed or unknown tags give 0,
     * so such images are sent without rotation.
     */
    private fun getExifRotation(rotatedOrientation: Int): Int {
        var rotationAngle: Int

        rotationAngle = when (rotatedOrientation) {
            ExifInterface.ORIENTATION_NORMAL -> {
                0
            }

            ExifInterface.ORIENTATION_ROTATE_90 -> {
                90
            }

            ExifInterface.ORIENTATION_ROTATE_180 -> {
                180
            }

            ExifInterface.ORIENTATION_ROTATE_270 -> {
                270
            }

            else -> {
                0
            }
        }
        return rotationAngle
    }

    /**
     * Each outer pass saves the whole list again and rescans it, so thisUser and otherUser end up
     * as the matches of a single scan. Every group user is also inserted into ChatUserDatabase.
     */
    private fun applyGroupUsers(context: BaseActivity, users: ArrayList<ChatGroupUser>) {
        var thisUser: ChatGroupUser? = null
        var otherUser: ChatGroupUser? = null

        val user = UsersDatabase.getInstance(context)!!.user
        val thisUserId = user.chatUserId!!
        val otherUserId = chatGroupHolder!!.group!!.otherUser!!.userId!!

        for (chatUser in users) {
            val chatGroupUsers = ChatGroupUserDao.getInstance(context)!!

            chatGroupUsers.saveUsers(users)

            for (groupUser in users) {
                val userId = groupUser.chatUser!!.userId!!
                if (userId == thisUserId) {
                    thisUser = groupUser
                } else if (groupUser.chatUser!!.userId!! == otherUserId) {
                    otherUser = groupUser
                }

                val chatUsers = ChatUserDatabase.getInstance(context)!!
                chatUsers.insertUser(groupUser.chatUser)
            }
        }

        // The block checks are substring tests on the string form of blockedBy. If the other
        // user's blockedBy contains this user's id, blocked and interactionDisabled are both true
        // and the label turns to unblock. If only this user's blockedBy contains the other id,
        // blocked stays false but interaction is still disabled.
        if (otherUser != null && thisUser != null) {
            val otherUserBlocked = otherUser.blockedBy
                .toString()
                .contains(thisUser.chatUser!!.userId!!)
            // A block by this user also disables the interaction
            val thisUserBlocked = otherUserBlocked || thisUser.blockedBy
                .toString()
                .contains(otherUser.chatUser!!.userId!!)

            updateBlockState(otherUserBlocked, thisUserBlocked)
        }
    }

    /**
     * While thisUserBlocked is true, the pending-send flags and the typed text are cleared.
     * selectedImagePaths and sendButtonVisible keep their values.
     */
    fun updateBlockState(otherUserBlocked: Boolean, thisUserBlocked: Boolean) {
        setBlocked(otherUserBlocked)
        setInteractionDisabled(thisUserBlocked)

        if (thisUserBlocked) {
            sendEnabled = false
            hasPendingImages = false
            messageText = ""
        }

        reportLabel = if (blocked) {
            context.getString(R.string.unblock_user)
        } else {
            context.getString(R.string.report_this_user_label)
        }

        val iconRes = if (blocked) {
            R.drawable.ic_unblock
        } else {
            R.drawable.report_flag_icon
        }
        reportIcon = ContextCompat.getDrawable(context, iconRes)!!

        notifyPropertyChanged(BR.reportIcon)
        notifyPropertyChanged(BR.reportLabel)
        notifyPropertyChanged(BR.messageText)
        notifyPropertyChanged(BR.hasPendingImages)
        notifyPropertyChanged(BR.sendEnabled)
    }

    /**
     * Guesses the type from the file name alone. A null guess or a non-image type counts as not an
     * image; for example, photo.png counts as an image.
     */
    private fun isImagePath(path: String): Boolean {
        val type: String? = URLConnection.guessContentTypeFromName(path)
        return type != null && type.startsWith("image")
    }

    companion object {

        /**
         * The sentinel for no profile picture, compared case-insensitively in bindProfileImage.
         */
        private const val EMPTY_IMAGE_ID = "EMPTY_IMAGE_ID"
        /**
         * Declared as a getter, so Hosts.storage() is read each time a URL is built.
         */
        private val IMAGE_BASE_URL get() =
            "${Hosts.storage()}o/images%2F"

        /**
         * Both binding adapters share the messagesAdapter attribute, and data binding picks one by
         * the type of the bound adapter.
         */
        @JvmStatic
        @BindingAdapter("messagesAdapter")
        fun bindMessagesAdapter(recyclerView: RecyclerView, adapter: ChatDetailsAdapter) {
            recyclerView.adapter = adapter
        }

        @JvmStatic
        @BindingAdapter("messagesAdapter")
        fun bindImageAdapter(recyclerView: RecyclerView, adapter: ImagePickAdapter) {
            recyclerView.adapter = adapter
        }

        @JvmStatic
        @BindingAdapter("profileImageUrl")
        fun bindProfileImage(view: CircleImageView, imageUrl: String?) {
            // A null URL does not equal the sentinel, so it is still passed to Glide.
            if (!imageUrl.equals(EMPTY_IMAGE_ID, ignoreCase = true)) {
                Glide.with(view.context)
                    .load(imageUrl)
                    .apply(RequestOptions().circleCrop())
                    .placeholder(R.drawable.user_default_image)
                    .error(R.drawable.user_default_image)
                    .into(view)
            } else {
                view.setImageDrawable(
                    ContextCompat.getDrawable(
                        view.context,
                        R.drawable.user_default_image
                    )
                )
            }
        }
    }
}
