/*
 * Loads every image record and a per-folder grouping of them from GalleryUtils at construction,
 * builds one directory entry per folder, and exposes an image adapter and a directory adapter to
 * DataBinding. The class is its own adapter listener: image clicks are forwarded to the external
 * image listener, and folder picks collapse the folder panel, tell the external directory
 * listener, and swap the image adapter to that folder's records. The folder-panel flags, the arrow
 * icon and the title are changed together, and each change is announced with notifyPropertyChanged
 * so the bound views redraw.
 */
package com.velverix.app.gallery.binding

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import app.gallery.GalleryUtils
import app.logging.AppLogger
import com.velverix.app.BR
import com.velverix.app.R
import com.velverix.app.constants.Constants
import com.velverix.app.model.DirectoryItem
import com.velverix.app.model.RecordsItem
import com.velverix.app.views.gallery.image.GalleryImageAdapter
import com.velverix.app.views.gallery.image.GalleryImageAdapterListener
import com.velverix.app.views.gallery.image.GalleryImageDirectoryAdapter
import com.velverix.app.views.gallery.image.GalleryImageDirectoryListener
import com.velverix.app.views.gallery.image.GalleryImageListener

/**
 * GalleryViewModel: manages gallery state and data using DataBinding.
 */
class GalleryViewModel(
    private val context: Context,
    private val galleryImageViewModelListener: GalleryImageListener,
    private val galleryImageDirViewModelListener: GalleryImageDirectoryListener
) : BaseObservable(), GalleryImageAdapterListener, GalleryImageDirectoryListener {

    @Bindable
    val imageAdapter: GalleryImageAdapter
    /**
     * Passed to dirAdapter by reference; populateDirectories clears and refills this same list, so
     * the adapter and this class share it.
     */
    private val directoryItems = ArrayList<DirectoryItem>()
    /**
     * Keyed by folder name; onDirectorySelected looks up a picked folder's records here by
     * DirectoryItem.name.
     */
    private var recordsByDirectory = HashMap<String, ArrayList<RecordsItem>>()
    private var records = ArrayList<RecordsItem?>()
    @Bindable
    val dirAdapter: GalleryImageDirectoryAdapter

    // GalleryBinding observes selectedDirectoryName, folderDividerVisible and folderPanelVisible under
    // the ids of BR.title, BR.showVideos and BR.showDirectories, so those are the ids notified.
    @Bindable
    var selectedDirectoryName: String = context.getString(R.string.camera_roll)
        private set

    @Bindable
    var cameraRollActive: Boolean? = true
        private set

    @Bindable
    var allPhotosActive: Boolean? = true
        private set

    // true while the folder list is collapsed
    @Bindable
    private var folderPanelOpen: Boolean? = true

    @Bindable
    var folderPanelVisible: Boolean? = false
        private set

    @Bindable
    var folderDividerVisible: Boolean? = false
        private set

    @Bindable
    var arrowDrawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.small_down_arrow)
        private set

    init {
        folderDividerVisible = true
        // Records must be loaded before the adapters below are built, because imageAdapter is
        // created around this list.
        records = GalleryUtils.Companion.getImagePaths(context)
        recordsByDirectory = GalleryUtils.Companion.getImagesGroupedByFolder(context)

        imageAdapter = GalleryImageAdapter(records, this)
        dirAdapter = GalleryImageDirectoryAdapter(directoryItems, this)

        // Runs after dirAdapter exists so that setDirectories on the next line receives the filled
        // list.
        populateDirectories(recordsByDirectory)
        dirAdapter.setDirectories(directoryItems)
    }

    /**
     * Makes one DirectoryItem per map entry, with the entry's size as its count and its first
     * record's thumbnail. For example, a folder with 12 records gives count 12 and the thumbnail
     * of record 0. Every folder list must therefore hold at least one record.
     */
    private fun populateDirectories(groupedRecords: HashMap<String, ArrayList<RecordsItem>>) {
        directoryItems.clear()

        groupedRecords.forEach { (folderName, records) ->
            val directoryItem = DirectoryItem().apply {
                name = folderName
                count = records.size
                thumbnail = records[0].thumbnail
            }
            directoryItems.add(directoryItem)
        }
    }

    /**
     * folderPanelOpen is read inverted: true means collapsed. It starts as true and is only ever
     * assigned true or false, so the non-null assertion holds.
     */
    fun toggleFolderPanel() {
        if (folderPanelOpen!!) {
            // Show the folder list
            arrowDrawable = ContextCompat.getDrawable(context, R.drawable.small_up_arrow)!!
            folderDividerVisible = false
            folderPanelOpen = false
            folderPanelVisible = true
            // Hands the shared directory list to the adapter again each time the panel opens.
            dirAdapter.setDirectories(directoryItems)
            notifyPropertyChanged(BR.dirAdapter)
            notifyPropertyChanged(BR.imageAdapter)
            notifyPropertyChanged(BR.arrowDrawable)
        } else {
            // Hide the folder list
            arrowDrawable = ContextCompat.getDrawable(context, R.drawable.small_down_arrow)!!
            notifyPropertyChanged(BR.arrowDrawable)
            folderPanelOpen = true
            folderPanelVisible = false
            folderDividerVisible = true
        }

        // The flags are notified under BR.showVideos and BR.showDirectories, the ids the layout
        // observes for the divider and the panel.
        notifyPropertyChanged(BR.folderPanelOpen)
        notifyPropertyChanged(BR.showVideos)
        notifyPropertyChanged(BR.showDirectories)
    }

    /**
     * Both back and close clicks go to the external listener; this class's own
     * onBackRequested only logs.
     */
    fun onBackClick() {
        galleryImageDirViewModelListener.onBackRequested()
    }

    fun onCloseClick() {
        galleryImageDirViewModelListener.onBackRequested()
    }

    /**
     * Filter 1 or 3 marks all photos active and sets the title to the all-photos text; filter 2
     * marks camera roll active. Any other value leaves the flags unchanged, but the three
     * notifications still fire.
     */
    fun selectFilter(filter: Int) {
        when (filter) {
            1 -> {
                cameraRollActive = false
                allPhotosActive = true
                selectedDirectoryName = context.getString(R.string.all_photos)
            }
            2 -> {
                cameraRollActive = true
                allPhotosActive = false
                selectedDirectoryName = context.getString(R.string.camera_roll)
            }
        }

        if (filter == 3) {
            cameraRollActive = false
            allPhotosActive = true
            selectedDirectoryName = context.getString(R.string.all_photos)
        }

        notifyPropertyChanged(BR.cameraRollActive)
        notifyPropertyChanged(BR.allPhotosActive)
        notifyPropertyChanged(BR.title)
    }

    override fun onBackRequested() {
        AppLogger.log(Constants.instance.emptyImplementationMessage)
    }

    override fun onImageSelected(path: String) {
        galleryImageViewModelListener.onImageClicked(path)
    }

    /**
     * Resets the panel to collapsed in the same way as the closing branch of toggleFolderPanel. It
     * then informs the external listener before it replaces the displayed images.
     */
    override fun onDirectorySelected(directoryItem: DirectoryItem) {
        selectedDirectoryName = directoryItem.name
        folderPanelOpen = true
        folderPanelVisible = false
        folderDividerVisible = true
        arrowDrawable = ContextCompat.getDrawable(context, R.drawable.small_down_arrow)!!
        notifyPropertyChanged(BR.arrowDrawable)
        notifyPropertyChanged(BR.title)
        notifyPropertyChanged(BR.folderPanelOpen)
        notifyPropertyChanged(BR.showVideos)
        notifyPropertyChanged(BR.showDirectories)

        galleryImageDirViewModelListener.onDirectorySelected(directoryItem)

        // The name comes from an item built from this map's keys. The cast retypes the folder's
        // list so that it can be stored in records.
        records = recordsByDirectory[directoryItem.name] as ArrayList<RecordsItem?>
        imageAdapter.setImages(records)
    }
}
