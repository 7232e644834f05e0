package com.velverix.app.views.customviews.tabbar

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import com.velverix.app.R
import com.velverix.app.binding.ProfileSettingsBinding
import com.velverix.app.viewmodels.tabbar.TabBarViewModel
import com.velverix.app.views.home.HomeVideoMenuListener

class TabBarView(context: Context, attrs: AttributeSet?) :
    RelativeLayout(context, attrs), TabBarListener {

    private lateinit var contentTabBarViewBinding: ProfileSettingsBinding
    var tabBarViewModel: TabBarViewModel? = null

    private lateinit var tabViewListener : HomeVideoMenuListener

    init {

        setupBinding(context)
    }

    private fun setupBinding(context: Context) {

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        contentTabBarViewBinding = DataBindingUtil.inflate(
                inflater,
                R.layout.content_tabbar,
                this,
                true)

        // The view model gets this view as its TabBarListener, so selections made through it come
        // back via setSelectedItem.
        tabBarViewModel = TabBarViewModel(getContext(), this)
        contentTabBarViewBinding.viewModel = tabBarViewModel
        contentTabBarViewBinding.executePendingBindings()
    }

    /**
    Apply the regular (book) typeface to the labels
     */
    private fun applyTypeface() {

        val textTypeface: Typeface? =
            ResourcesCompat.getFont(context, R.font.circular_std_book)

        contentTabBarViewBinding.apply {
            textTwo.setTypeface(textTypeface)
            textFour.setTypeface(textTypeface)
            textFive.setTypeface(textTypeface)
            textThree.setTypeface(textTypeface)
            textOne.setTypeface(textTypeface)
        }
    }

    /**
    Apply the active style to the video capture button
     */
    fun setActiveStyle() {

        contentTabBarViewBinding.apply {
            textOne.setTextColor(context.getColor(R.color.whiteOne))
            buttonFive.setBackgroundResource(R.drawable.capture_video_active)
        }

    }

    /**
    Apply the inactive style to the video capture button
     */
    fun setInactiveStyle() {

        contentTabBarViewBinding.apply {
            textOne.setTextColor(context.getColor(R.color.whiteThree))
            buttonFive.setBackgroundResource(R.drawable.capture_video)
        }

    }

    /**
    Apply the bold style for selected Tab
     */
    private fun setItemSelected(id: Int) {

        val textTypeface: Typeface? =
            ResourcesCompat.getFont(context, R.font.circular_std_bold)

        contentTabBarViewBinding.apply {
            // Ids 1 to 5 each bold one label; id 3 also resets the capture button background. Any
            // other id bolds nothing, but the listener is still notified.
            when (id) {
                1 -> {
                    textTwo.setTypeface(textTypeface)
                }
                2 -> {
                    textFour.setTypeface(textTypeface)
                }
                3 -> {
                    textOne.setTypeface(textTypeface)
                    buttonFive.setBackgroundResource(R.drawable.capture_video)
                }
                4 -> {
                    textFive.setTypeface(textTypeface)
                }
                5 -> {
                    textThree.setTypeface(textTypeface)
                }
            }
        }

        // Notify the listener of the selected tab
        tabViewListener.onTabSelected(id)

    }

    /**
    Update view model for tab selection
     */
    fun updateViewModel(isSelected: Boolean, id: Int) {
        // tabBarViewModel is a public var; this throws if it has been set to null since init.
        tabBarViewModel!!.setSelectedItemState(isSelected, id)
    }

    override fun onVideoMenuClicked(view: View) {
        tabViewListener.onVideoMenuClicked(view)
        // The tap is forwarded first, and then the capture button switches to its active look.
        setActiveStyle()
    }

    fun setDefaultTab(tab: Int) {

        // Set the default tab
        contentTabBarViewBinding.viewModel?.selectItem(tab)

    }

    /**
    Method to apply changes to the view after a tab selection
     */
    override fun setSelectedItem(id: Int) {
        // The five labels are reset to the book weight first, so only the newly chosen label ends
        // up bold.
        applyTypeface()
        setItemSelected(id)
    }

    fun setTabListener(tabViewListener : HomeVideoMenuListener) {
        this.tabViewListener = tabViewListener
    }

    /**
    Show or hide the unread chat marker; count is the number of groups with unread messages
     */
    fun showChatBadge(show: Boolean, count: Int) {
        findViewById<View>(R.id.img_message_indicator)?.visibility = if (show && count > 0) View.VISIBLE else View.GONE
    }

    /**
    Give the video capture button back its inactive look once the video menu is closed; the
    selected tab itself never changed
     */
    fun restoreCaptureButtonStyle() {
        setInactiveStyle()
    }

}
