package com.velverix.app.ratingcards

import com.velverix.app.R
import com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder

/**
 * AdapterItemReports: [MaterialPopupMenuBuilder.ItemHolder] Single action item.
 * Sets label, icon and click action for reporting the video.
 */
class ReportVideoItemConfig(private val viewModel: RatingVideoViewModel) :
    (MaterialPopupMenuBuilder.ItemHolder) -> Unit {

    override fun invoke(item: MaterialPopupMenuBuilder.ItemHolder) {
        configureItem(item)
    }

    fun configureItem(item: MaterialPopupMenuBuilder.ItemHolder) {
        // The label is resolved from the view model's context each time an item is configured.
        val context = viewModel.context

        item.label = context.resources.getString(R.string.report_this_video_label)
        item.icon = R.drawable.report_flag_icon
        // Each configuration gets its own action instance sharing the same view model.
        item.callback = ReportVideoAction(viewModel)
    }
}
