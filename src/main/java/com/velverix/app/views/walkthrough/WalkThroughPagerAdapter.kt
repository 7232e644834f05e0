/*
 * Pager adapter whose page count is the size of timeArray, one page per walkthrough step. Each
 * page is a platform list-item layout that is never filled, so the pages only provide swipe
 * positions.
 */
package com.velverix.app.views.walkthrough

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

class WalkThroughPagerAdapter(
        private val context: Context,
        val timeArray: ArrayList<Double>
) : PagerAdapter() {

    override fun getCount(): Int {
        return timeArray.size
    }

    override fun isViewFromObject(view: View, childView: Any): Boolean {
        return view === childView
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return "Page $position"
    }

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(context)
        // Inflated with attachToRoot false and then added explicitly, so the same view can be
        // returned as the key that isViewFromObject compares by identity.
        val layout = inflater.inflate(android.R.layout.activity_list_item, collection, false) as ViewGroup
        collection.addView(layout)
        return layout

    }

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }
}
