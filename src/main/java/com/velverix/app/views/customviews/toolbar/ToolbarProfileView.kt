/*
 * Shows a profile toolbar whose back, settings, notification, title and new-message views are
 * shown or hidden according to XML attributes, and passes its click events on to an outside
 * listener. The constructor inflates the layout and attaches a ToolbarViewModel built with this
 * view, then reads the attributes and applies the visibilities. This order matters because
 * applyVisibilities writes to the binding. Click callbacks are forwarded to the listener given to
 * setToolbarListener, which must be called before any of them fire. Later,
 * setNewMessageAvailableIndication can turn on the new-message marker.
 */
package com.velverix.app.views.customviews.toolbar

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import com.velverix.app.R
import com.velverix.app.ResourceIds
import com.velverix.app.binding.CardGridBinding
import com.velverix.app.views.toolbar.TabEventListener
import com.velverix.app.views.toolbar.ToolbarEventListener
import com.velverix.app.notifications2.ToolbarViewModel

class ToolbarProfileView(context: Context, attrs: AttributeSet?) :
    RelativeLayout(context, attrs), TabEventListener {

    private lateinit var contentToolbarViewBinding: CardGridBinding
    private lateinit var toolbarViewModel : ToolbarViewModel
    private lateinit var toolbarViewListener: ToolbarEventListener

    /**
     * These flags are filled once from the XML attributes, and only newMessageAvailable changes
     * afterwards, in setNewMessageAvailableIndication.
     */
    private var showTitle = false
    private var showBack = false
    private var showSettings = false
    private var showNotifications = false
    private var newMessageAvailable = false

    init
    {
        setupBinding(context)
        readAttributes(context, attrs)
    }

    private fun setupBinding(context: Context) {

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        contentToolbarViewBinding = DataBindingUtil.inflate(
                inflater,
                R.layout.content_toolbar_profile,
                this,
                true)

        toolbarViewModel = ToolbarViewModel(getContext(), this)
        contentToolbarViewBinding.viewModel = toolbarViewModel
        contentToolbarViewBinding.executePendingBindings()

    }

    /**
    Read the attributes in the XML document.
     */
    @SuppressLint("CustomViewStyleable")
    private fun readAttributes(context: Context, attrs: AttributeSet?) {

        val a = context.obtainStyledAttributes(
            attrs, ResourceIds.seventeenAttrIds, 0, 0)

        a.getBoolean(3, false)
        showTitle = a.getBoolean(5, false)
        showBack = a.getBoolean(2, false)
        // Settings is the only flag that defaults to true. A toolbar declared without these
        // attributes therefore shows imageOne and hides the title, back, notification and
        // new-message views.
        showSettings = a.getBoolean(9, true)
        a.getBoolean(8, false)
        a.getBoolean(0, false)
        a.getBoolean(1, false)
        a.getBoolean(6, false)
        showNotifications = a.getBoolean(16, false)
        val resourceString = a.getString(10)
        val isRefresh = a.getBoolean(4, false)
        val messageType = "${a.getString(13)}"
        newMessageAvailable = a.getBoolean(7, false)

        a.apply {
            recycle()
        }

        // Visibilities are applied once here from the flags just read, and later calls change only
        // the new-message marker.
        applyVisibilities()

    }

    /**
     * GONE is used rather than INVISIBLE, so a hidden element takes no layout space.
     */
    private fun getBackVisibility(): Int {
        return if (showBack) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun getSettingsVisibility(): Int {
        return if (showSettings) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun getNotificationVisibility(): Int {
        return if (showNotifications) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun getTitleVisibility(): Int {
        return if (showTitle) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun applyVisibilities() {

        contentToolbarViewBinding.
            imageThree.visibility = getTitleVisibility()


        contentToolbarViewBinding.cardOne.visibility = getBackVisibility()
        contentToolbarViewBinding.imageOne.visibility = getSettingsVisibility()
        contentToolbarViewBinding.cardTwo.visibility = getNotificationVisibility()
        updateNewMessageIndicator()

    }

    /**
     * Reads the newMessageAvailable field, so callers must set that field before calling this.
     */
    private fun updateNewMessageIndicator() {
        contentToolbarViewBinding.imageFour.visibility = if (newMessageAvailable) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
    Notification menu action.
     */
    override fun onNotificationIconClicked() {
        toolbarViewListener.onNotificationsClicked()
    }

    /**
    Search label action.
     */
    override fun onSearchIconClicked() {
        toolbarViewListener.onSearchClicked()
    }

    override fun onCloseClicked() {
        toolbarViewListener.onCloseClicked()
    }

    fun refresh() {
        // Loading goes through the view model, and nothing is forwarded to the toolbar listener.
        toolbarViewModel.checkInternetAndLoad()
    }

    override fun onRefreshClicked() {
        toolbarViewListener.onRefreshClicked()
    }

    /**
    Settings menu action.
     */
    override fun onLoadMore() {
        toolbarViewListener.onHelpClicked2()
    }

    /**
    Back menu action.
     */
    override fun onToolbarBackClicked() {
        toolbarViewListener.onToolbarBackClicked()
    }

    fun setNewMessageAvailableIndication(notificationsOn: Boolean)
    {
        // The marker is shown on every call, whatever notificationsOn is, and that argument only
        // goes to the view model.
        newMessageAvailable = true
        updateNewMessageIndicator()

        contentToolbarViewBinding.viewModel?.setNotificationsOn(notificationsOn)
    }

    fun setToolbarListener(toolbarViewListener: ToolbarEventListener)
    {
        // Must be set before any click reaches this view, since each forwarding method reads this
        // lateinit field.
        this.toolbarViewListener = toolbarViewListener
    }
}
