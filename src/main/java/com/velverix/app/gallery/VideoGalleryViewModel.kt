/*
 * Backs a data-bound gallery picker that shows device images and videos in a grid, or a list of
 * their folders. The records are grouped by folder into directoryVideos. The arrow, title and
 * visibility flags have private setters and change only in toggleDirectories and
 * onDirectorySelected, which then call notifyPropertyChanged so the layout refreshes. Picking a
 * folder swaps the grid's list for that folder's records, so loadDirectories must run first.
 * Tapped items and back presses are forwarded straight to the ChatGalleryImageListener.
 */
package com.velverix.app.gallery

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import app.gallery.GalleryUtils
import com.velverix.app.BR
import com.velverix.app.R
import com.velverix.app.model.DirectoryItem
import com.velverix.app.model.RecordsItem
import com.velverix.app.views.chatgallery.ChatGalleryImageListener
import com.velverix.app.views.chatgallery.ChatGalleryVideoGridAdapter
import com.velverix.app.views.chatgallery.ChatGalleryVideoListAdapter
import com.velverix.app.views.gallery.video.GalleryVideoAdapterListener
import com.velverix.app.views.gallery.video.GalleryVideoListener
import java.util.HashMap

class VideoGalleryViewModel(
    private val context: Context,
    private val chatVideoViewModelListener: ChatGalleryImageListener,
) : BaseObservable(), GalleryVideoAdapterListener, GalleryVideoListener {
    /**
     * These lists are declared before the adapters so the adapter initializers receive them rather
     * than null.
     */
    private var videos = ArrayList<RecordsItem>()
    private var directories = ArrayList<DirectoryItem>()
    /**
     * Maps a folder name to its records; it is filled by loadDirectories and read by
     * onDirectorySelected.
     */
    private var directoryVideos = HashMap<String,ArrayList<RecordsItem>>()

    // True while the folder list is collapsed and the down arrow is shown
    @get:Bindable
    var arrowDown: Boolean? = true
        private set

    @get:Bindable
    var arrowDrawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.small_down_arrow)
        private set
    @get:Bindable
    val videoAdapter = ChatGalleryVideoGridAdapter(context,videos,this)

    @get:Bindable
    var directoryAdapter = ChatGalleryVideoListAdapter(context,directories,this)
        private set

    @get:Bindable
    var showDirectories: Boolean? = false
        private set

    @get:Bindable
    var title = context.getString(R.string.camera_roll)
        private set

    @get:Bindable
    var showVideos: Boolean? = true
        private set

    /**
     * Builds one item per map entry, in the map's iteration order, with the record count and the
     * first record's thumbnail; each list must be non-empty for records[0] to succeed.
     */
    private fun buildDirectoryItems(map: HashMap<String,ArrayList<RecordsItem>>){
        directories.clear()
        map.forEach{(name,records) ->
            val item = DirectoryItem().apply {
                this.name = name
                count = records.size
                thumbnail = records[0].thumbnail
            }
            directories.add(item)
        }
    }

    fun loadVideos(){
        // Images are added before videos, but the shuffle discards that order; each call appends
        // to the existing list without clearing it.
        videos.addAll(GalleryUtils.Companion.getImagePaths(context))
        videos.addAll(GalleryUtils.Companion.getVideos(context))
        videos.shuffle()
        videoAdapter.setItems(videos)
    }

    fun loadDirectories(){


        // Video folders go in first, then image folders. A folder name present in both keeps its
        // videos followed by its images.
        directoryVideos.putAll(GalleryUtils.Companion.getVideosGroupedByFolder(context))
        GalleryUtils.Companion.getImagesGroupedByFolder(context).forEach { (name, records) ->
            directoryVideos[name] = directoryVideos[name]?.let { ArrayList<RecordsItem>(it).apply { addAll(records) } } ?: records
        }

        buildDirectoryItems(directoryVideos)
        directoryAdapter.setItems(directories)
    }

    fun toggleDirectories(){
        // arrowDown starts true and is only ever set to true or false, so the non-null assertion
        // holds.
        if(arrowDown!!){
            arrowDrawable = ContextCompat.getDrawable(context, R.drawable.small_up_arrow)!!
            showVideos = false
            arrowDown = false
            showDirectories = true
            directoryAdapter.setItems(directories)
            // Only the expanding branch re-notifies the adapters; the shared calls after the if
            // cover the drawable and both visibility flags for both branches.
            notifyPropertyChanged(BR.directoryAdapter)
            notifyPropertyChanged(BR.videoAdapter)
            notifyPropertyChanged(BR.arrowDown)
        }else{
            arrowDrawable = ContextCompat.getDrawable(context, R.drawable.small_down_arrow)!!
            notifyPropertyChanged(BR.arrowDown)
            arrowDown = true
            showDirectories = false
            showVideos = true
        }

        notifyPropertyChanged(BR.arrowDrawable)
        notifyPropertyChanged(BR.showDirectories)
        notifyPropertyChanged(BR.showVideos)

    }

    fun onBackPressed() {
        chatVideoViewModelListener.onClose()
    }

    override fun onVideoPathClicked(path: String) {
        chatVideoViewModelListener.onImageSelected(path)
    }

    override fun onDirectorySelected(directoryItem: DirectoryItem) {
        // Selecting a folder always returns to the grid with the down arrow, the same state as
        // collapsing the list, and also updates the title.
        title = directoryItem.name
        arrowDown = true
        showDirectories = false
        showVideos = true
        arrowDrawable = ContextCompat.getDrawable(context, R.drawable.small_down_arrow)!!

        notifyPropertyChanged(BR.arrowDown)
        notifyPropertyChanged(BR.title)
        notifyPropertyChanged(BR.arrowDrawable)
        notifyPropertyChanged(BR.showDirectories)
        notifyPropertyChanged(BR.showVideos)
        // The name must be a key of directoryVideos, which holds for items built by
        // buildDirectoryItems from that same map.
        videos = directoryVideos[directoryItem.name]!!
        videoAdapter.setItems(
            videos
        )

    }

}
