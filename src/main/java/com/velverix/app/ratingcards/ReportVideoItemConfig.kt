package com.velverix.app.ratingcards

import com.velverix.app.R
import g.e.a.a.b

/**
 * AdapterItemReports: [g.e.a.a.b.b_2] Single action item.
 * Sets label, icon and click action for reporting the video.
 */
class ReportVideoItemConfig(private val viewModel: RatingVideoViewModel) :
    (b.b_2) -> Unit {

    override fun invoke(item: b.b_2) {
        configureItem(item)
    }

    fun configureItem(item: b.b_2) {
        // The label is resolved from the view model's context each time an item is configured.
        val context = viewModel.context

        item.i(context.resources.getString(R.string.report_this_video_label))
        item.h(R.drawable.report_flag_icon)
        // Each configuration gets its own action instance sharing the same view model.
        item.f(ReportVideoAction(viewModel))
    }
}
