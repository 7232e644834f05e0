/*
 * Supplies four fixed tutorial pages to a ViewPager, all inflated from the same screen layout and
 * told apart only by which arrow, tap and text views are visible. instantiateItem inflates a fresh
 * layout, lets configureScreen set visibility and text for the position, adds the view to the
 * container and returns that view as the page key. isViewFromObject and destroyItem depend on the
 * key being the page view itself: one matches by identity and the other removes it from the
 * container.
 */
package com.velverix.app.views.videotutorial

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewpager.widget.PagerAdapter
import com.velverix.app.R

class VideoTutorialPagerAdapter(private val context: Context) : PagerAdapter() {

    /**
     * The page count is fixed, and configureScreen has branches only for positions 0 to 3. Raising
     * this number without adding a branch would show pages with the layout's default visibility.
     */
    override fun getCount(): Int {
        return 4
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflating with a null parent means the layout root's own layout params are not applied
        // here. The ViewPager supplies its own params when the view is added below.
        val view = inflater.inflate(R.layout.layout_screen, null)

        configureScreen(view, position)

        container.addView(view)

        return view
    }

    private fun configureScreen(view: View, position: Int) {
        // Every lookup is asserted non-null, so a layout missing any of these ids throws when a
        // page is created.
        val imageViewBottom = view.findViewById<AppCompatImageView>(R.id.img_bottom)!!
        val imageViewTop = view.findViewById<AppCompatImageView>(R.id.img_top)!!
        val imageViewLeft = view.findViewById<AppCompatImageView>(R.id.img_left)!!
        val imageViewRight = view.findViewById<AppCompatImageView>(R.id.img_right)!!
        val imageViewTap = view.findViewById<AppCompatImageView>(R.id.img_tap)!!

        val textViewBottom = view.findViewById<AppCompatTextView>(R.id.tv_text_bottom)!!
        val textViewTop = view.findViewById<AppCompatTextView>(R.id.tv_text_top)!!
        val textViewMiddle = view.findViewById<AppCompatTextView>(R.id.tv_text_middle)!!

        // Each branch sets all eight views explicitly rather than relying on layout defaults.
        // Positions 0 and 1 pair an image with the text view on the same side and keep whatever
        // text the layout defines. Positions 2 and 3 both use the middle text view and overwrite
        // its text with their own string.
        when (position) {
            0 -> {
                imageViewBottom.visibility = View.VISIBLE
                imageViewTop.visibility = View.GONE
                imageViewLeft.visibility = View.GONE
                imageViewRight.visibility = View.GONE
                imageViewTap.visibility = View.GONE

                textViewBottom.visibility = View.VISIBLE
                textViewTop.visibility = View.GONE
                textViewMiddle.visibility = View.GONE
            }

            1 -> {
                imageViewBottom.visibility = View.GONE
                imageViewTop.visibility = View.VISIBLE
                imageViewLeft.visibility = View.GONE
                imageViewRight.visibility = View.GONE
                imageViewTap.visibility = View.GONE

                textViewBottom.visibility = View.GONE
                textViewTop.visibility = View.VISIBLE
                textViewMiddle.visibility = View.GONE
            }

            2 -> {
                imageViewBottom.visibility = View.GONE
                imageViewTop.visibility = View.GONE
                imageViewLeft.visibility = View.VISIBLE
                imageViewRight.visibility = View.VISIBLE
                imageViewTap.visibility = View.GONE

                textViewBottom.visibility = View.GONE
                textViewTop.visibility = View.GONE
                textViewMiddle.visibility = View.VISIBLE

                textViewMiddle.text = context.getString(R.string.swipe_left_and_right_for_previous_or_next_video)
            }

            3 -> {
                imageViewBottom.visibility = View.GONE
                imageViewTop.visibility = View.GONE
                imageViewLeft.visibility = View.GONE
                imageViewRight.visibility = View.GONE
                imageViewTap.visibility = View.VISIBLE

                textViewBottom.visibility = View.GONE
                textViewTop.visibility = View.GONE
                textViewMiddle.visibility = View.VISIBLE

                textViewMiddle.text = context.getString(R.string.tap_anywhere_on_the_screen_to_see_all_video_controls)
            }
        }
    }
}
