/*
 * Backs a video picker screen that combines a profile's server videos with on-device videos.
 * Profile videos are paged into videoAdapter in pages of 20, with offset tracked against the
 * server's totalCount. Device videos go to thumbListAdapter, and the folders they are grouped into
 * go to filterListAdapter. profile must be set before loadFirstPage, and loadFirstPage must
 * succeed before loadNextPage, because paging appends to the videos list the first page creates.
 * onControlsClick and onDirectorySelected switch the layout between the folder list, the device
 * thumbnail grid and the profile-videos container by changing flags and notifying data binding.
 */
package com.velverix.app.selectvideo

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import androidx.core.content.ContextCompat
import androidx.databinding.BaseObservable
import androidx.recyclerview.widget.RecyclerView
import app.network.calls.DataCallback
import app.challenge.model.Challenge
import profile.proxy.ProfileApiProxy
import app.video.response.VideoListResponse
import app.video.response.VideoSummary
import app.videos.VideosApiProxy
import app.video.model2.VideoCreateResponse
import app.network.errors.ApiError
import app.net.connectivity.NetworkUtils
import app.dimens.Dimens
import app.gallery.GalleryUtils
import app.ui.toast.ToastUtils
import com.telrilio.uiutils.BaseActivity
import com.velverix.app.R
import com.velverix.app.model.DirectoryItem
import com.velverix.app.model.RecordsItem
import com.velverix.app.views.gallery.video.GalleryListVideoAdapter
import com.velverix.app.views.gallery.video.GalleryVideoAdapter
import com.velverix.app.views.gallery.video.GalleryVideoAdapterListener
import com.velverix.app.views.gallery.video.GalleryVideoListener
import com.velverix.app.views.video.SelectVideoAdapter
import com.velverix.app.views.video.SelectVideoViewModelListener

/**
 * Backs the video picker: server-side profile videos are paged into videoAdapter, and on-device
 * videos are grouped by folder for the dropdown.
 */
class SelectVideoViewModel(
  private val context: Context,
  val listener: SelectVideoViewModelListener
) : BaseObservable(), GalleryVideoAdapterListener,
  GalleryVideoListener {
  companion object {
    /**
     * Data binding calls this for any layout that sets the videoAdapter attribute, attaching the
     * given SelectVideoAdapter to the RecyclerView.
     */
    @JvmStatic
    @androidx.databinding.BindingAdapter("bind:videoAdapter") fun bindVideoAdapter(
      recyclerView: RecyclerView,
      adapter: SelectVideoAdapter
    ) {
      recyclerView.adapter = adapter
    }
  }
  /**
   * Assigned at the end of init, once the thumbnail size is known.
   */
  val videoAdapter: SelectVideoAdapter

  val thumbListAdapter: GalleryVideoAdapter
  val filterListAdapter: GalleryListVideoAdapter
  /**
   * Stays null until a first page arrives; loadNextPage appends to it with !!.
   */
  var videos: ArrayList<VideoSummary>? = null
  var profile: Challenge? = null
  /**
   * Counts the profile videos received so far and is sent as the request offset.
   */
  var offset: Int = 0

  var arrowDrawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.small_down_arrow)
    private set
  var statusText = context.getString(R.string.camera_roll)
    private set
  /**
   * Replaced rather than mutated by refreshVideos and onDirectorySelected, so the new list is
   * passed to the adapter with setItems each time.
   */
  private var videoItems = ArrayList<RecordsItem>()
  private val directoryItems = ArrayList<DirectoryItem>()
  /**
   * Keyed by folder name; onDirectorySelected looks up the chosen folder's videos here.
   */
  private var videosByDirectory = HashMap<String, ArrayList<RecordsItem>>()
  var isExpanded = false
  /**
   * True while the folder list is hidden, so the next onControlsClick opens it.
   */
  private var isOpen: Boolean? = true
  var filterListVisible: Boolean? = false
    private set
  var thumbListVisible: Boolean? = true
    private set
  var videoContainerVisible: Boolean? = false
  var hasRecent: Boolean? = false
  /**
   * Server-reported total; loadNextPage stops requesting once offset reaches it.
   */
  var totalCount: Int? = 0
  private var pageSize = 20
  private var profileId = "profile-videos"

  init {
    thumbListAdapter = GalleryVideoAdapter(context, videoItems, this)
    filterListAdapter = GalleryListVideoAdapter(context, directoryItems, this)

    val displayMetrics = DisplayMetrics()
    (context as BaseActivity).windowManager.defaultDisplay.getMetrics(displayMetrics)
    val width = displayMetrics.widthPixels
    val height: Int

    // Two thumbnails per row; the thumbnail height is 61% of its width
    val imgWidth = if (width != 0) {
      // With a screenWidth of 930 px, each thumbnail is 465 px wide and (465 * 0.61) = 283 px
      // tall.
      val screenWidth = width - Dimens.companion.dpToPx(context, 50)
      height = (screenWidth / 2 * 0.61).toInt()
      (screenWidth / 2).toInt()
    } else {
      // If the display reports no width, the thumbnail size is 0 by 0.
      height = 0
      0
    }
    videoAdapter = SelectVideoAdapter(listener, context, imgWidth, height)
  }

  /**
   * Cleared first so repeated refreshes don't duplicate folders. Each folder's count is its video
   * total and its thumbnail is its first video's; the HashMap iteration order fixes the folder
   * order.
   */
  private fun buildDirectories(videosByDir: HashMap<String, ArrayList<RecordsItem>>) {
    directoryItems.clear()
    for ((name, count) in videosByDir) {
      val dir = DirectoryItem()
      dir.name = name
      dir.count = count.size
      dir.thumbnail = count[0].thumbnail
      directoryItems.add(dir)
    }
  }

  /**
   * Restarts paging from offset 0. The listener's isUploadAllowed runs after both success and
   * error.
   */
  fun loadFirstPage() {
    if (NetworkUtils.isConnected(context as BaseActivity)) {
      pageSize = 20
      offset = 0
      listener.showProgress()
      ProfileApiProxy.getInstance()
        .getVideosByChallenge(
          context,
          object : DataCallback<VideoListResponse> {
            // Only the first error's message is shown.
            override fun onError(errors: List<ApiError>?) {
              listener.hideProgress()
              if (errors != null) {
                if (errors[0]
                    .message != null
                ) {
                  listener.showError(errors[0].message.toString())
                }
              }
              listener.isUploadAllowed()
            }

            override fun onSuccess(response: VideoListResponse?) {
              listener.hideProgress()
              if (response?.data != null) {
                videos = response.data
                // hasRecent makes refreshDirectories put a profile-videos entry at the top; the
                // folder list is rebuilt here only while isExpanded.
                hasRecent = true
                totalCount = response.count
                videoContainerVisible = false
                videoAdapter.appendItemsAndRefresh(videos!!)
                if (isExpanded) {
                  refreshDirectories()
                }
                // The request was already sent with the old offset, so a 20-item first page moves
                // offset to 20 for the next request.
                offset += response.data!!.size
              } else {
                // With no data, refreshDirectories adds no profile-videos entry.
                hasRecent = false
                totalCount = 0
              }
              listener.isUploadAllowed()
            }
          }, profile!!.id!!, pageSize.toString(), offset.toString(), profileId
        )
    } else {
      val warning = context.getString(R.string.no_internet_connection)
      ToastUtils.showShortToast(context, warning)
    }
  }

  /**
   * Looks up the full record for one video id and hands it to the listener's postVideoToChallenge.
   */
  fun fetchVideo(videoId: String) {
    if (NetworkUtils.isConnected(context as BaseActivity)) {
      VideosApiProxy.getInstance()
        .getVideoInfo(context, object : DataCallback<VideoCreateResponse> {
          override fun onError(errors: List<ApiError>?) {
            listener.hideProgress()
            if (errors?.get(0) != null && errors[0]
                .message != null
            ) {
              listener.showError(errors[0].message.toString())
            }
          }

          override fun onSuccess(video: VideoCreateResponse?) {
            listener.hideProgress()
            listener.postVideoToChallenge(video!!)
          }
        }, videoId)
    } else {
      val warning = context.getString(R.string.no_internet_connection)
      ToastUtils.showShortToast(context, warning)
    }
  }

  /**
   * Reloads every device video into the thumbnail grid, ignoring the folder grouping.
   */
  fun refreshVideos() {
    videoItems = GalleryUtils.Companion.getVideos(context)
    thumbListAdapter.setItems(videoItems)
  }

  /**
   * The profile-videos entry goes at index 0 with totalCount as its count and no thumbnail, and it
   * has no key in videosByDirectory.
   */
  fun refreshDirectories() {
    videosByDirectory = GalleryUtils.Companion.getVideosGroupedByFolder(context)
    buildDirectories(videosByDirectory)
    if (hasRecent!!) {
      val dirItem = DirectoryItem()
      dirItem.name = context.getString(R.string.you_rip_profile_videos_label)
      dirItem.count = totalCount
      directoryItems.add(0, dirItem)
    }
    filterListAdapter.setItems(directoryItems)
  }

  fun loadNextPage() {
    // With a totalCount of 45, requests go out at offsets 0, 20 and 40; the last returns 5 items,
    // offset becomes 45, and paging stops.
    if (offset < totalCount!!) {
      if (NetworkUtils.isConnected(context as BaseActivity)) {
        listener.showProgress()
        ProfileApiProxy.getInstance()
          .getVideosByChallenge(
            context,
            object : DataCallback<VideoListResponse> {
              override fun onError(errors: List<ApiError>?) {
                listener.hideProgress()
                if (errors != null) {
                  if (errors[0]
                      .message != null
                  ) {
                    listener.showError(errors[0].message.toString())
                  }
                }
              }

              override fun onSuccess(response: VideoListResponse?) {
                listener.hideProgress()
                if (response?.data != null) {
                  // Relies on videos having been set by a successful loadFirstPage.
                  videos!!.addAll(response.data!!)
                  videoAdapter.appendItems(response.data!!)
                  offset += response.data!!.size
                }
              }
            }, profile!!.id!!, pageSize.toString(), offset.toString(), profileId
          )
      } else {
        val warning = context.getString(R.string.no_internet_connection)
        ToastUtils.showShortToast(context, warning)
      }
    }
  }

  // The numbers passed to notifyPropertyChanged are generated data binding field ids
  fun onControlsClick() {
    // Opening shows the up arrow and the folder list. Closing restores the down arrow
    // and the state of the currently chosen folder.
    if (isOpen!!) {
      // Opening hides both the thumbnail grid and the profile container so only the folder list
      // shows.
      arrowDrawable = ContextCompat.getDrawable(context, R.drawable.small_up_arrow)!!
      thumbListVisible = false
      videoContainerVisible = false
      isOpen = false
      filterListVisible = true
      filterListAdapter.setItems(directoryItems)
      notifyPropertyChanged(165)
      notifyPropertyChanged(252)
      notifyPropertyChanged(19)
    } else {
      arrowDrawable = ContextCompat.getDrawable(context, R.drawable.small_down_arrow)!!
      notifyPropertyChanged(19)
      isOpen = true
      filterListVisible = false
      // statusText holds the last chosen folder's name, so closing returns to the profile
      // container if that folder was the profile-videos entry.
      if (statusText.contains(context.getString(R.string.you_rip_profile_videos_label))) {
        thumbListVisible = false
        videoContainerVisible = true
        listener.onProfileVideosSelected()
      } else {
        thumbListVisible = true
        videoContainerVisible = false
      }
    }
    // These four notifications run on both opening and closing.
    notifyPropertyChanged(167)
    notifyPropertyChanged(747)
    notifyPropertyChanged(745)
    notifyPropertyChanged(691)
  }

  fun onCaptureClick() {
    listener.onCaptureClicked()
  }

  /**
   * Device videos are passed on by file path.
   */
  override fun onVideoPathClicked(path: String) {
    listener.onGalleryVideoSelected(path)
  }

  /**
   * Choosing a folder also closes the dropdown and shows the folder's name as the status text.
   */
  override fun onDirectorySelected(directoryItem: DirectoryItem) {
    statusText = directoryItem.name
    this.isOpen = true
    filterListVisible = false
    arrowDrawable = ContextCompat.getDrawable(context, R.drawable.small_down_arrow)!!
    // Checked before the map lookup, because the profile-videos entry has no key in
    // videosByDirectory.
    if (directoryItem.name.contains(context.getString(R.string.you_rip_profile_videos_label))) {
      thumbListVisible = false
      videoContainerVisible = true
      listener.onProfileVideosSelected()
    } else {
      videoContainerVisible = false
      thumbListVisible = true
      videoItems = videosByDirectory[directoryItem.name]!!
      thumbListAdapter.setItems(videoItems)
    }
    notifyPropertyChanged(19)
    notifyPropertyChanged(58)
    notifyPropertyChanged(167)
    notifyPropertyChanged(747)
    notifyPropertyChanged(745)
    notifyPropertyChanged(691)
  }
}
