/*
 * Builds a row of tabs from a string array picked by an XML attribute, and reports the selection
 * of some of those tabs to an outside listener. The constructor inflates the tabs container layout
 * first, then reads the attribute, adds one tab per array entry and registers the TabLayout
 * selection callback. Selecting a tab whose label is one of three video tab names passes that tab
 * to the listener stored by setProfileTabsListener, while unselect and reselect events are only
 * logged. That setter also wraps the listener in a MyProfileLogger and gives it to the binding as
 * its view model.
 */
package com.velverix.app.views.customviews.myprofile

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import com.google.android.material.tabs.TabLayout
import com.velverix.app.R
import com.velverix.app.ResourceIds
import com.velverix.app.binding.TabsBinding5
import com.velverix.app.constants.Constants
import com.velverix.app.myprofile.MyProfileLogger
import app.logging.AppLogger

class MyProfileTabsView constructor(context: Context, attrs: AttributeSet?) :
    RelativeLayout(context, attrs), TabSelectionListener {

    /**
     * Null until setProfileTabsListener runs, which then makes it the binding's view model.
     */
    private var profileTabsAdapter : MyProfileLogger? = null

    /**
     * Must be set through setProfileTabsListener before the user selects a video tab, or reading
     * it in the selection callback throws.
     */
    private lateinit var myProfileTabsListener : TabSelectionListener

    private lateinit var profileTabsContainerBinding : TabsBinding5

    /**
    Initializing the views and their attributes.
     */
    init {
        // The binding has to exist before readAttributes runs, because setTabLayout adds tabs to
        // its TabLayout.
        inflateBinding(context)
        readAttributes(context, attrs)
    }

    /**
    Adding tabs to the layout
     */
    private fun addTab(title : String) {
        profileTabsContainerBinding.tabLayout.apply {
            addTab(newTab().setText(title))
        }
    }

    /**
    Inflating the binding class instance to allow for binding.
     */
    private fun inflateBinding(context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        profileTabsContainerBinding = DataBindingUtil.inflate(
                inflater,
                R.layout.my_profile_tabs_container,
                this,
                true)

        profileTabsContainerBinding.apply {
            this.executePendingBindings()
        }

    }

    /**
    Read the attributes in the XML document.
     */
    @SuppressLint("CustomViewStyleable")
    private fun readAttributes(context: Context, attrs: AttributeSet?) {

        val a = context.obtainStyledAttributes(
                attrs,
                ResourceIds.shortAttrIds, 0, 0)

        // String templating turns a missing attribute into the text "null", which matches neither
        // tab type, so no tabs are added.
        val tabType = "${a.getString(1)}"
        a.apply {
            // Recycling is done only after the value has been copied into tabType.
            recycle()
        }
        setTabLayout(tabType)
    }

    /**
    Depending on the passed in tab type, the tab layout may differ.
     */
    private fun setTabLayout(tabType: String){

        if(tabType == "my_profile_tab_type") {
            val myProfileTypes = context.resources.getStringArray(R.array.my_profile_tab_type)
            for (item in myProfileTypes) {
                addTab(item)
            }
        } else if(tabType == "my_brand_profile_tab_type") {
            val brandProfileTypes = context.resources.getStringArray(R.array.my_brand_profile_tab_type)
            for (item in brandProfileTypes) {
                addTab(item)
            }
        }

        profileTabsContainerBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabSelected(tab: TabLayout.Tab?) {

                val tabText = tab!!.text
                // Only these three labels reach the listener, and selecting any other tab does
                // nothing here.
                if(tabText == "Recent Uploads" || tabText == "Top Rated" || tabText == "Tagged") {
                    myProfileTabsListener.onVideoTabSelected(tab)
                }

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                AppLogger.log("${tab?.position}")
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                AppLogger.log("${tab?.position}")
            }
        })

    }

    /**
    This view does not handle the selection itself; it only logs.
     */
    override fun onVideoTabSelected(tab: TabLayout.Tab) {
        AppLogger.log(Constants.instance.emptyImplementationText)
    }

    /**
    Setting the tab selection listener for this view.
     */
    fun setProfileTabsListener(listener: TabSelectionListener)
    {
        myProfileTabsListener = listener

        profileTabsAdapter = MyProfileLogger(listener)
        profileTabsContainerBinding.viewModel = profileTabsAdapter
    }

}
