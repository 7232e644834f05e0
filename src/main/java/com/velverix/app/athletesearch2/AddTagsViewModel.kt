/*
 * Keeps a list of selected hashtags, shown as labels in an AutoLabelUI, and runs a hashtag search
 * as the user types. Each text change in onTextChanged updates the search flags and query. When
 * online, loadTags then asks HashtagApiProxy for matches and pushes them into HashTagsAdapter.
 * Tapping a suggestion goes through onTagClicked: a tag with an id is added directly, while one
 * without an id is first created on the server by requestNewTag. Both routes end in addTagIfNew,
 * which rejects names already selected before insertTag stores a copy and adds its label; saveTags
 * hands the selection to the listener.
 */
package com.velverix.app.athletesearch2

import android.content.Context
import android.util.DisplayMetrics
import android.util.Log
import android.widget.Toast
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.databinding.BaseObservable
import com.telrilio.uiutils.BaseActivity
import com.velverix.app.R
import com.velverix.app.views.customviews.adddetails.AutoLabelUI
import com.velverix.app.views.upload.HashTagsAdapter
import com.velverix.app.views.upload.SearchFollowerRivalsListener
import app.network.calls.DataCallback
import app.uploadvideo.HashtagApiProxy
import app.hashtag.request.HashtagRequest
import app.api.model.Hashtag
import app.api.model.HashtagPage
import app.network.errors.ApiError
import app.logging.AppLogger
import app.net.connectivity.NetworkUtils
import app.ui.toast.ToastUtils

/**
 * The context must be a BaseActivity, because init and the network checks cast it. Each
 * preselected tag is added to selectedTags and shown as a label in init.
 */
class AddTagsViewModel(
    val context: Context,
    val addTagsViewModelListener: SearchFollowerRivalsListener,
    private val edtAddTag: AppCompatAutoCompleteTextView,
    preSelectedHasTagList: ArrayList<Hashtag>,
    private val mAutoLabel: AutoLabelUI) : BaseObservable() {

    /**
     * Mirrors hasQuery, which is true while the trimmed text is non-empty and is cleared by
     * insertTag and resetSearch.
     */
    val isSearchActive: Boolean
        get() = hasQuery

    /**
     * Mirrors tagAdded, which insertTag sets to true and nothing in this class sets back to false.
     */
    val isTagAdded: Boolean
        get  () = tagAdded

    /**
     * loadTags resets this to 0 before building the request, so every request carries "0";
     * onSuccess then adds the number of returned results.
     */
    var pageNumber: Int = 0

    var isFetching = false
        private set
    @get:JvmName("hasSearchText")
    var hasSearchText = false
        private set

    var isDropdownShown = false
        private set

    var isLabelAdded = false
        private set

    /**
     * The adapter is built with this list in init. loadTags later points this field at the
     * response's own list and pushes changes with updateTags.
     */
    var suggestions: ArrayList<Hashtag> = ArrayList()
    val adapter: HashTagsAdapter

    /**
     * insertTag adds only while fewer than five tags are held, but preselected tags from the
     * constructor are added without that limit.
     */
    private val selectedTags:ArrayList<Hashtag> = ArrayList()

    private var hasQuery = false

    private var tagAdded = false

    private var preSelectedTags: ArrayList<Hashtag> = ArrayList()

    /**
     * The text box is cleared first, and position is only logged. tag must be non-null. When
     * offline and the tag has no id, only a toast is shown.
     */
    fun onTagClicked(tag: Hashtag?, position: Int) {
        AppLogger.log(position.toString())
        edtAddTag.setText("")
        if (tag!!.id != null) {
            addTagIfNew(tag)
        } else {
            if (NetworkUtils.isConnected(context as BaseActivity))
            {
                val request = HashtagRequest()
                    request.hashTagName = tag.hashTagName
                requestNewTag(request)
            }else{
                ToastUtils.showShortToast(context,context.getString(R.string.no_internet_connection))
            }

        }

    }

    /**
     * Names are compared ignoring case, so "Run" and "run" count as the same tag. A repeat shows a
     * toast, and nothing is added.
     */
    private fun addTagIfNew(tag: Hashtag) {
        var tagRepeated = false
        for (selectedTag in selectedTags) {
            if (selectedTag.hashTagName.equals(tag.hashTagName, ignoreCase = true)) {
                tagRepeated = true
                break
            }
        }
        if (!tagRepeated)
            insertTag(tag)
        else ToastUtils.showShortToast(
            context,
            context.getString(R.string.tag_alredy_selected)
        )
    }

    private fun requestNewTag(request: HashtagRequest){
        HashtagApiProxy.getInstance().addHashTag(context, object :
            DataCallback<Hashtag> {
            override fun onError(errors: MutableList<ApiError>?) {
                addTagsViewModelListener.showError(errors?.get(0)?.message.toString())
            }

            override fun onSuccess(response: Hashtag?) {
                Log.d("<--response", "" + response)
                // The created tag is copied into a new Hashtag so it goes through the same
                // duplicate check.
                val newTag = Hashtag()
                newTag.hashTagName = response!!.hashTagName
                newTag.videos = response.videos
                newTag.followed = response.followed
                newTag.followers = response.followers
                newTag.id = response.id

                addTagIfNew(newTag)
            }
        }, request)
    }

    /**
     * Sent as a string with each search, asking for 50 results per request.
     */
    private var pageSize: Int = 50
    /**
     * Holds the raw, untrimmed text from onTextChanged. It is set to an empty string by
     * resetSearch.
     */
    var searchQuery: String = ""
        private set
    /**
     * suggestions is cleared before the request is sent, so the list is empty while the request is
     * pending. pageSize, pageNumber, searchQuery and filter are all sent as strings.
     */
    private fun loadTags() {
        pageNumber = 0
        suggestions.clear()
        HashtagApiProxy.getInstance().searchHashtags(context, object :
            DataCallback<HashtagPage> {
            override fun onError(errors: MutableList<ApiError>?) {
                addTagsViewModelListener.hideProgressBar()
                val message = errors?.get(0)?.message
                Log.d("<--hashTag", "" + message)
                Toast.makeText(context, message.toString(), Toast.LENGTH_LONG).show()
            }

            override fun onSuccess(response: HashtagPage?) {
                setCount(response!!.count)
                addTagsViewModelListener.hideProgressBar()
                pageNumber += response.data!!.size

                // From here on, suggestions is the response's list, so the adds below go into it.
                suggestions   = response.data!!

                // No results: offer the typed query as a new tag
                if (suggestions.size == 0) {
                    val tag = Hashtag()
                    tag.hashTagName = searchQuery
                    tag.videos = 0
                    suggestions.add(tag)
                    adapter.updateTags(suggestions)
                } else
                    try {

                        var i = 0
                        // The loop walks a copy made by toList, because its body adds to
                        // suggestions. For example, with query "run" and results ["running",
                        // "marathon"], "running" passes. "marathon" triggers the append of a
                        // zero-video "run", the HashSet pass and the break, leaving three entries
                        // in set order.
                        for (hashtag in suggestions.toList()) {
                            AppLogger.log(hashtag.toString())
                            // When the query is non-empty and a result's name does not start with
                            // it, the typed query is appended once as a zero-video entry. The list then
                            // passes through a HashSet, so duplicates collapse by Hashtag
                            // equality and the list order is not kept.
                            if (searchQuery != "")
                                if (!hashtag.hashTagName!!.startsWith(
                                        searchQuery,
                                        ignoreCase = true
                                    )
                                ) {
                                    val tag = Hashtag()
                                    tag.hashTagName = searchQuery
                                    tag.videos = 0
                                    suggestions.add(tag)
                                    // Drop duplicates
                                    val hashSet: HashSet<Hashtag> = HashSet()
                                    hashSet.addAll(suggestions)
                                    suggestions.clear()
                                    suggestions.addAll(hashSet)
                                    adapter.updateTags(suggestions)
                                    break
                                }
                            i++
                            adapter.updateTags(suggestions)
                        }
                    }catch (e: Exception){
                        AppLogger.log("" + e)
                    }
            }
        }, pageSize.toString(), pageNumber.toString(), searchQuery, filter)
    }

    /**
     * The progress bar is shown before the request, and both loadTags callbacks hide it.
     */
    private fun searchTagsIfOnline() {
        if (NetworkUtils.isConnected(context as BaseActivity))
        {
            addTagsViewModelListener.showProgressBar()
            loadTags()
        } else{
            ToastUtils.showShortToast(context,context.getString(R.string.no_internet_connection))
        }
    }

    /**
     * Sent with every search. It is empty after typing and "popular" after resetSearch.
     */
    private var filter = ""
    init {

        val displaymetrics = DisplayMetrics()
        (context as BaseActivity).windowManager.defaultDisplay.getMetrics(displaymetrics)

        preSelectedTags = preSelectedHasTagList
        mAutoLabel.setBackgroundResource(R.drawable.rounded_gray_border)
        if (preSelectedTags.size > 0) {
            for (hashTag in preSelectedTags) {
                selectedTags.add(hashTag)
                mAutoLabel.addLabel(hashTag.hashTagName)
            }
        }
        // Finds the first selected tag whose name matches the label text, ignoring case. With no
        // match, remove is called with null.
        mAutoLabel.setOnRemoveLabelListener { label, i ->
            AppLogger.log(i.toString())
            if(selectedTags.size > 0){
                var tag: Hashtag? = null
                for (hashTag in selectedTags) {

                    if (hashTag.hashTagName.equals(label.text, ignoreCase = true)) {
                        tag = hashTag
                        break
                    }
                }
                selectedTags.remove(tag)
            }
        }

        // Built last, sharing the suggestions list that exists at construction.
        adapter = HashTagsAdapter(suggestions, context, addTagsViewModelListener)
    }
    var isFirstPage = true
        private set

    // The total count is not used.
    fun setCount(count: Int) {
    }

    /**
     * The flags and notifications are applied before the size check. So with five tags already
     * selected, nothing is added, but the view still updates. The stored copy carries only the
     * name, videos and id.
     */
    private fun insertTag(hashTags: Hashtag?) {
        isLabelAdded = true
        isFetching = false
        hasQuery = false
        isFirstPage = true
        isDropdownShown = true
        tagAdded = true
        if (selectedTags.size < 5) {
            val hashTag = Hashtag()
            hashTag.hashTagName = hashTags!!.hashTagName
            hashTag.videos = hashTags.videos
            hashTag.id = hashTags.id
            selectedTags.add(hashTag)
            mAutoLabel.addLabel(hashTag.hashTagName)
        }
        notifyPropertyChanged(728)
        notifyPropertyChanged(752)
        notifyPropertyChanged(729)
        notifyPropertyChanged(575)
        notifyPropertyChanged(598)
        notifyPropertyChanged(56)
    }

    /**
     * Empties the box and the suggestions and sets filter to "popular". No search request is
     * started here.
     */
    fun resetSearch() {
        edtAddTag.setText("")
        isFirstPage = false
        hasQuery = false
        isLabelAdded = false
        isDropdownShown = false
        filter = "popular"
        searchQuery = ""
        suggestions.clear()
        adapter.notifyDataSetChanged()
        addTagsViewModelListener.hideKeyboardInView()

        notifyPropertyChanged(729)
        notifyPropertyChanged(575)
        notifyPropertyChanged(728)
        notifyPropertyChanged(598)
        notifyPropertyChanged(537)
        notifyPropertyChanged(454)
    }

    /**
     * Passes the live selectedTags list itself, not a copy.
     */
    fun saveTags() {
        addTagsViewModelListener.returnSelectedTags(selectedTags)
    }

    /**
     * Removes by Hashtag equality, unlike the label listener, which matches by name. hashTag must
     * be non-null.
     */
    fun removeSelectedTag(hashTag: Hashtag?) {
        selectedTags.remove(hashTag!!)
    }

    /**
     * Whitespace-only text gives no query but is still stored and still searched. For example, "
     * " sets hasQuery to false, hides the keyboard, and sends a search for "  ".
     */
    fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        AppLogger.log("$start $before $count")
        isLabelAdded = false
        isDropdownShown = false
        isFirstPage = false
        hasSearchText = s.trim().toString().length > 0
        hasQuery = s.trim().toString().length > 0
        searchQuery = s.toString()
        filter = ""
        if (!hasQuery) {
            addTagsViewModelListener.hideKeyboardInView()
        }
        notifyPropertyChanged(728)
        notifyPropertyChanged(598)
        notifyPropertyChanged(729)
        notifyPropertyChanged(575)
        notifyPropertyChanged(582)
        notifyPropertyChanged(537)
        notifyPropertyChanged(454)
        searchTagsIfOnline()
    }
}
