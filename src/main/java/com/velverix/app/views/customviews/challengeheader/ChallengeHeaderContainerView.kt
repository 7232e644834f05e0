/*
 * Builds a challenge header: a section title with dividers above a TabLayout whose tabs come from
 * string-array resources. Construction inflates the layout into this RelativeLayout, then reads
 * two styled attributes, a title and a tab type. The title decides which of the title and dividers
 * are visible, and the tab type picks the array that fills the tabs. Selecting a tab whose text is
 * in a fixed list forwards it to the listener given to setTabListener, while unselect and reselect
 * only log the position.
 */
package com.velverix.app.views.customviews.challengeheader

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.google.android.material.tabs.TabLayout
import com.velverix.app.R
import com.velverix.app.ResourceIds
import com.velverix.app.binding.TabBaseBinding
import com.velverix.app.challenge.adapter.TabSelectionListener
import app.logging.AppLogger

class ChallengeHeaderContainerView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {


    private var binding: TabBaseBinding? = null
    private lateinit var sectionTitle: String
    /**
     * Must be set before any listed tab is selected, since onTabSelected dereferences it with !!.
     */
    private var tabListener: TabSelectionListener? = null

    init {
        // Order matters: readAttributes writes into the binding's views and tabs, so inflation has
        // to come first.
        inflateBinding(context)
        readAttributes(context, attrs)
    }

    @SuppressLint("InflateParams", "SetTextI18n")
    private fun addRecommendedTab(title: String) {
        binding!!.tabLayout.addTab(binding!!.tabLayout.newTab())
        val tabInflatedLayout: View = LayoutInflater.from(context).inflate(R.layout.content_my_challenges_recommneded_tab_with_icon, null)
        // The inflated ConstraintLayout is only used to find the tabContent text view, which
        // becomes the tab's custom view.
        val tabInflatedLayoutView: View = (tabInflatedLayout as ConstraintLayout).findViewById<View>(R.id.tabContent)!!
        val tabSelectTextView = tabInflatedLayoutView as AppCompatTextView
        tabSelectTextView.text = "  $title"
        tabSelectTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.recommended_icon_selector, 0, 0, 0)
        // The tab is appended, but its custom view is set at fixed index 2, so this reaches the
        // new tab only when Recommended is the third array entry.
        binding!!.tabLayout.getTabAt(2)!!.customView = tabSelectTextView
        // The shown view text has two leading spaces, but tab.text keeps the plain title, which is
        // what onTabSelected compares.
        binding!!.tabLayout.getTabAt(2)!!.text = title
    }

    @SuppressLint("InflateParams", "SetTextI18n")
    private fun addJudgeTab(title: String) {
        binding!!.tabLayout.addTab(binding!!.tabLayout.newTab())
        val tabInflatedLayout: View = LayoutInflater.from(context).inflate(R.layout.content_my_challenges_judge_tab_with_icon, null)
        val tabInflatedLayoutView: View = (tabInflatedLayout as ConstraintLayout).findViewById<View>(R.id.tabContent)!!
        val tabSelectTextView = tabInflatedLayoutView as AppCompatTextView
        tabSelectTextView.text = "  $title"
        tabSelectTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.judge_tab_icon_selector, 0, 0, 0)
        // As in addRecommendedTab, the index is fixed: Judge must be the second entry of
        // my_challenge_tabs.
        binding!!.tabLayout.getTabAt(1)!!.customView = tabSelectTextView
        binding!!.tabLayout.getTabAt(1)!!.text = title
    }

    private fun addTab(title: String) {
        val tab = binding!!.tabLayout.newTab()
        tab.text = title
        binding!!.tabLayout.addTab(tab)
    }

    private fun inflateBinding(context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With attachToRoot true the layout goes inside this view, and executePendingBindings
        // applies the bindings at once instead of on the next frame.
        binding = DataBindingUtil.inflate(inflater, R.layout.challenge_header_container, this, true)
        binding!!.executePendingBindings()
    }

    @SuppressLint("CustomViewStyleable")
    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        // The attribute array is read by index: entry 0 is the section title and entry 1 the tab
        // type.
        val ta = context.obtainStyledAttributes(attrs, ResourceIds.shortAttrIds, 0, 0)
        // A missing title becomes empty. A missing tab type becomes the text "null", which matches
        // no case, so no tabs are added.
        sectionTitle = ta.getString(0) ?: ""
        val tabType = ta.getString(1).toString()
        // Both strings are copied out before recycling, after which the TypedArray must not be
        // used.
        ta.recycle()
        updateSectionTitle()
        setTabLayout(tabType)
    }

    private fun addChallengeTabs() {
        // Matching is on the exact array text, so only entries spelled Recommended or Judge get
        // icon tabs; any other entry becomes a plain tab.
        val itemList = context.resources.getStringArray(R.array.my_challenge_tabs)
        for (title in itemList) {
            when (title) {
                "Recommended" -> addRecommendedTab(title)
                "Judge" -> addJudgeTab(title)
                else -> addTab(title)
            }
        }
    }

    private fun updateSectionTitle() {
        when {
            // Comparisons ignore case. A title matching hide_section_title hides the title and
            // bottom divider but keeps divider. One matching my_challenges_label shows the title
            // with no dividers. Any other title shows the title and both dividers.
            sectionTitle.equals(context.getString(R.string.hide_section_title), true) -> {
                binding!!.titleView.visibility = GONE
                binding!!.bottomDivider.visibility = GONE
                binding!!.divider.visibility = VISIBLE
            }
            sectionTitle.equals(context.getString(R.string.my_challenges_label), true) -> {
                binding!!.titleView.visibility = VISIBLE
                binding!!.bottomDivider.visibility = GONE
                binding!!.divider.visibility = GONE
                binding!!.titleView.text = sectionTitle
            }
            else -> {
                binding!!.titleView.visibility = VISIBLE
                binding!!.bottomDivider.visibility = VISIBLE
                binding!!.divider.visibility = VISIBLE
                binding!!.titleView.text = sectionTitle
            }
        }
    }

    private fun setTabLayout(tabType: String) {
        when (tabType) {
            "challenge_tab" -> addChallengeTabs()
            "recommandation_tab" -> {
                val itemList = context.resources.getStringArray(R.array.my_recommended_tabs)
                for (title in itemList) {
                    addTab(title)
                }
            }
            "sponsor_challenges_tab" -> {
                val itemList = context.resources.getStringArray(R.array.sponsored_challenges_tabs)
                for (title in itemList) {
                    addTab(title)
                }
                // This runs after updateSectionTitle, so the title and divider are hidden whatever
                // the title attribute says. bottomDivider keeps the visibility updateSectionTitle
                // gave it.
                binding!!.titleView.visibility = GONE
                binding!!.divider.visibility = GONE
            }
            "challenge_nested_tab" -> {
                val itemList = context.resources.getStringArray(R.array.my_challenge_nested_tabs)
                for (title in itemList) {
                    addTab(title)
                }
            }
        }

        // The listener is added for every tab type, including an unmatched type that added no
        // tabs.
        binding!!.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val selectedTag = tab!!.text
                // Only these titles reach tabListener. A tab with any other text, such as a new
                // array entry, is selected without notifying it.
                if (selectedTag in listOf<CharSequence>("Participate", "Judge", "Recommended", "Active", "Past", "All", "Surf", "Skate", "Snow", "Extreme")) {
                    tabListener!!.onTabSelected(tab)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                AppLogger.log("${tab?.position.toString()}")
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                AppLogger.log("${tab?.position.toString()}")
            }
        })
    }

    fun selectTab(index: Int) {
        when {
            // Negative indices pass this check, but getTabAt returns null for them, so the safe
            // call skips select.
            index < binding!!.tabLayout.tabCount -> binding!!.tabLayout.getTabAt(index)?.select()
        }
    }

    fun getTabCount(): Int {
        return binding!!.tabLayout.tabCount
    }

    /**
     * One-based position of the selected tab, 0 when none is selected.
     */
    val selectedTab: Int
        get() = binding!!.tabLayout.selectedTabPosition + 1

    /**
     * Hides the tab at index; indices past tabCount are ignored.
     */
    fun hideTab(index: Int) {
        // Child 0 of the TabLayout is taken as the strip holding the tab views in order. Hiding a
        // view keeps its tab, so tabCount and the indices of later tabs do not change.
        val strip = binding!!.tabLayout.getChildAt(0) as ViewGroup
        if (index < strip.childCount) strip.getChildAt(index).visibility = GONE
    }

    fun setTabListener(listener: TabSelectionListener) {
        tabListener = listener
    }


}
