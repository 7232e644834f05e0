/*
 * Builds a toolbar from a data-bound layout and sets it up once from XML attributes: the boolean
 * flags pick which child views are VISIBLE or GONE, and the strings fill the title, hint and
 * header texts. Taps the view receives as a TabEventListener are passed on to the
 * ToolbarEventListener given through setToolbarListener. That listener is lateinit, so it must be
 * set before any forwarded callback or the search clear button fires. The public setters change
 * single views after construction, and SearchTextWatcher reports search text changes and shows or
 * hides the clear icon.
 */
package com.velverix.app.views.customviews.toolbar

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import app.logging.AppLogger
import com.velverix.app.R
import com.velverix.app.ResourceIds
import com.velverix.app.binding.SearchBinding2
import com.velverix.app.constants.Constants
import com.velverix.app.views.toolbar.TabEventListener
import com.velverix.app.views.toolbar.ToolbarEventListener
import com.velverix.app.notifications2.ToolbarViewModel

class ToolbarView(context: Context, attrs: AttributeSet?) :
    RelativeLayout(context, attrs),
    TabEventListener {

    lateinit var contentToolbarViewBinding: SearchBinding2
    lateinit var toolbarViewModel: ToolbarViewModel
    private var showMainHeader = false
    private var showRightSection = false
    private var showTrailingIcon = false
    private var useCountryHint = false
    private var useCityHint = false
    private var showBackButton = false
    private var showLeftIcon = false
    private var showSecondaryAction = false
    private var showFilterButton = false
    private var showCitySelector = false
    private var showNotificationButton = false
    private var mainHeaderTitle: String? = null
    /**
     * Read by onSearchCleared and every forwarded callback; using any of them before
     * setToolbarListener throws UninitializedPropertyAccessException.
     */
    lateinit var toolbarViewListener: ToolbarEventListener
    private var leftSideTitle: String = ""
    private var leftTitle: String = ""

    init {
        // Inflation must come first, because readAttributes ends in updateViews, which writes to
        // the binding.
        inflateContentLayout(context)
        readAttributes(context, attrs)
    }

    private fun inflateContentLayout(context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        contentToolbarViewBinding =
            DataBindingUtil.inflate(inflater, R.layout.content_toolbar, this, true)
        // The view model receives this view, and the binding's expressions are run at once with
        // executePendingBindings rather than on a later frame.
        toolbarViewModel = ToolbarViewModel(this.context, this)
        contentToolbarViewBinding.setViewModel(toolbarViewModel)
        contentToolbarViewBinding.executePendingBindings()
    }

    /**
     * Setting empty text makes any registered SearchTextWatcher report the change and hide the
     * close icon before the listener hears onHelpClicked2.
     */
    private fun onSearchCleared() {
        contentToolbarViewBinding.etSearchView.setText("")
        toolbarViewListener.onHelpClicked2()
    }

    @SuppressLint("CustomViewStyleable")
    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        // Indices passed to getBoolean and getString are positions within
        // ResourceIds.seventeenAttrIds. With no default style attribute or resource, only the XML
        // attributes and theme supply values.
        val definedStyle = context.obtainStyledAttributes(attrs, ResourceIds.seventeenAttrIds, 0, 0)
        showBackButton = definedStyle.getBoolean(3, false)
        showNotificationButton = definedStyle.getBoolean(5, false)
        showCitySelector = definedStyle.getBoolean(2, false)
        // Unlike the other flags this one defaults to true, so the bound icon shows unless the
        // layout turns it off.
        showFilterButton = definedStyle.getBoolean(9, true)
        showSecondaryAction = definedStyle.getBoolean(8, false)
        useCityHint = definedStyle.getBoolean(0, false)
        useCountryHint = definedStyle.getBoolean(1, false)
        showMainHeader = definedStyle.getBoolean(6, false)
        showRightSection = definedStyle.getBoolean(16, false)
        // Stays null when the attribute is absent; updateViews then throws if the main header flag
        // is set.
        mainHeaderTitle = definedStyle.getString(10)
        showTrailingIcon = definedStyle.getBoolean(4, false)
        // A title attribute the layout leaves out is kept as the text "null" rather than throwing.
        leftSideTitle = "${definedStyle.getString(12)}"
        showLeftIcon = definedStyle.getBoolean(7, false)
        leftTitle = "${definedStyle.getString(13)}"
        definedStyle.recycle()
        updateViews()
    }

    /**
     * GONE takes the icon out of the layout entirely, so neighbouring views move into its space.
     */
    private fun getTrailingVisibility(): Int =
        if (showTrailingIcon)
            View.VISIBLE
        else
            View.GONE

    private fun getCityHint(): String =
        resources.getString(R.string.search_for_a_city_hint)

    private fun getCountryHint(): String =
        resources.getString(R.string.search_for_a_country_hint)

    private fun getCitySelectorVisibility(): Int =
        if (showCitySelector) View.VISIBLE else View.GONE

    private fun getSecondaryVisibility(): Int =
        if (showSecondaryAction) View.VISIBLE else View.GONE

    private fun getFilterVisibility(): Int =
        if (showFilterButton) View.VISIBLE else View.GONE

    private fun getRightSectionVisibility(): Int =
        if (showRightSection) View.VISIBLE else View.GONE

    private fun getBackVisibility(): Int =
        if (showBackButton) View.VISIBLE else View.GONE

    private fun getNotificationVisibility(): Int =
        if (showNotificationButton) View.VISIBLE else View.GONE

    /**
     * Runs once, from readAttributes, and turns the stored flags into visibility and text on the
     * bound views in the pairing written below.
     */
    private fun updateViews() {

        contentToolbarViewBinding.clearIcon.visibility = getBackVisibility()
        contentToolbarViewBinding.menuIcon.visibility = getNotificationVisibility()
        contentToolbarViewBinding.rootLayout.visibility = getCitySelectorVisibility()
        contentToolbarViewBinding.backIcon.visibility = getFilterVisibility()
        contentToolbarViewBinding.bottomLayout.visibility = getSecondaryVisibility()
        contentToolbarViewBinding.bottomLayout.visibility = getSecondaryVisibility()
        contentToolbarViewBinding.topLayout.visibility = getRightSectionVisibility()
        // A missing attribute was stored as the text "null"
        if (leftSideTitle.equals("null", ignoreCase = true)) {
            contentToolbarViewBinding.hintText.text = ""
        } else {
            contentToolbarViewBinding.hintText.text = leftSideTitle
        }
        if (leftTitle.equals("null", ignoreCase = true)) {
            contentToolbarViewBinding.titleText.text = ""
        } else {
            contentToolbarViewBinding.titleText.text = leftTitle
        }
        contentToolbarViewBinding.filterIcon.visibility = getTrailingVisibility()

        // Country wins when both hint flags are set: country true and city true gives the country
        // hint.
        when {
            useCountryHint -> contentToolbarViewBinding.etSearchView.hint = getCountryHint()
            useCityHint -> contentToolbarViewBinding.etSearchView.hint = getCityHint()
            else -> contentToolbarViewBinding.etSearchView.hint = ""
        }

        // Tapping the close icon empties the search field through onSearchCleared.
        contentToolbarViewBinding.closeIcon.setOnClickListener {
            onSearchCleared()
        }

        // The city selector flag has no effect here beyond this log line.
        if (showCitySelector) {
            AppLogger.log(Constants.instance.emptyImplementationText)
        }
        if (showMainHeader) {
            // With the header flag true and no title attribute, requireNonNullString throws
            // NullPointerException during construction.
            contentToolbarViewBinding.subtitleText.text = requireNonNullString(mainHeaderTitle)
        } else {
            contentToolbarViewBinding.subtitleText.text = ""
        }

        updateLeftIconVisibility()
    }

    private fun updateLeftIconVisibility() {
        if (showLeftIcon) {
            contentToolbarViewBinding.shareIcon.visibility = View.VISIBLE
        } else {
            contentToolbarViewBinding.shareIcon.visibility = View.GONE
        }
    }

    override fun onNotificationIconClicked() {
        toolbarViewListener.onNotificationsClicked()
    }

    override fun onSearchIconClicked() {
        toolbarViewListener.onSearchClicked()
    }

    override fun onCloseClicked() {
        toolbarViewListener.onCloseClicked()
    }

    /**
     * Loading is left to the view model, which holds the logic behind checkInternetAndLoad.
     */
    fun refresh() {
        toolbarViewModel.checkInternetAndLoad()
    }

    override fun onRefreshClicked() {
        toolbarViewListener.onRefreshClicked()
    }

    /**
     * Sends the same listener call as clearing the search field.
     */
    override fun onLoadMore() {
        toolbarViewListener.onHelpClicked2()
    }

    /**
     * Only changes this icon's visibility; setToolbarRightView and the method after it choose its
     * image.
     */
    fun setOverflowIconVisible(isVisible: Boolean) {
        if (isVisible) {
            contentToolbarViewBinding.micIcon.visibility = View.VISIBLE
        } else {
            contentToolbarViewBinding.micIcon.visibility = View.GONE
        }
    }

    override fun onToolbarBackClicked() {
        toolbarViewListener.onToolbarBackClicked()
    }

    /**
     * Writes the text straight to the view without updating leftSideTitle, so the "null" check in
     * updateViews does not apply here.
     */
    fun setLeftSideTitle(sideTitle: String) {
        contentToolbarViewBinding.hintText.text = sideTitle
    }

    fun setLeftTitle(sideTitle: String) {
        contentToolbarViewBinding.titleText.text = sideTitle
    }

    /**
     * The title is kept even while the header is off, but the text is only shown when
     * showMainHeader was set from XML.
     */
    fun setMainHeaderTitle(title: String) {
        mainHeaderTitle = title
        if (showMainHeader) {
            contentToolbarViewBinding.subtitleText.text = title
        } else {
            contentToolbarViewBinding.subtitleText.text = ""
        }
    }

    /**
     * Each call adds another watcher, and watchers from earlier calls stay on the field, so
     * calling this twice reports each text change twice.
     */
    fun setToolbarListener(toolbarViewListener: ToolbarEventListener) {
        this.toolbarViewListener = toolbarViewListener
        contentToolbarViewBinding.etSearchView
            .addTextChangedListener(
                SearchTextWatcher(
                    contentToolbarViewBinding.etSearchView,
                    toolbarViewListener, contentToolbarViewBinding
                )
            )
    }

    /**
     * The menu icon is the inverse of the right section: passing true shows topLayout and hides
     * menuIcon, and false does the opposite.
     */
    fun setToolbarRightView(showRightSection: Boolean) {
        this.showRightSection = showRightSection
        contentToolbarViewBinding.topLayout.visibility =
            getRightSectionVisibility()
        contentToolbarViewBinding.micIcon
            .setImageResource(R.drawable.overflow_menu_selector)
        if (this.showRightSection) {
            contentToolbarViewBinding.menuIcon.visibility = View.GONE
        } else {
            contentToolbarViewBinding.menuIcon.visibility = View.VISIBLE
        }
    }

    /**
     * Sets the back flag to true on every call, whatever the argument, and leaves menuIcon as it
     * was.
     */
    fun setToolbarRightViewVisibilityAndShowBackButton(showRightSection: Boolean) {
        this.showRightSection = showRightSection
        contentToolbarViewBinding.topLayout.visibility =
            getRightSectionVisibility()
        contentToolbarViewBinding.micIcon
            .setImageResource(R.drawable.notification_button_selector)
        showBackButton = true
        contentToolbarViewBinding.clearIcon.visibility =
            getBackVisibility()
    }

    /**
     * Holds the listener and binding it is built with; the view argument is not stored.
     */
    class SearchTextWatcher(
        view: View,
        toolbarViewListener: ToolbarEventListener,
        contentToolbarViewBinding: SearchBinding2
    ) : TextWatcher {
        private val listener: ToolbarEventListener = toolbarViewListener
        private val binding: SearchBinding2 =
            contentToolbarViewBinding

        /**
         * Only logs the current text; the listener is told of changes in afterTextChanged alone.
         */
        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            AppLogger.log(charSequence.toString())
        }

        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            AppLogger.log(charSequence.toString())
        }

        override fun afterTextChanged(editable: Editable) {
            // The listener receives the live Editable, so it gets every change, including the
            // clear done by onSearchCleared.
            listener.onToolbarTextChanged(editable)
            if (editable.isNotEmpty()) {
                binding.closeIcon.visibility = View.VISIBLE
            } else {
                // INVISIBLE keeps the icon's space, so the layout does not shift as the field goes
                // between empty and filled.
                binding.closeIcon.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Returns the value unchanged, or throws NullPointerException when it is null.
     */
    private fun requireNonNullString(
        value: String?
    ): String {
        if (value != null) {
            return value
        }
        throw NullPointerException()
    }
}
