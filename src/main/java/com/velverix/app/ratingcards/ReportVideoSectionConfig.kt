package com.velverix.app.ratingcards

import com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder

/**
 * AdapterSet: [MaterialPopupMenuBuilder.SectionHolder] Single-view Section contains
 * single action item for public VideoObject reporting.
 */
class ReportVideoSectionConfig(private val viewModel: RatingVideoViewModel) :
    (MaterialPopupMenuBuilder.SectionHolder) -> Unit {

    override fun invoke(section: MaterialPopupMenuBuilder.SectionHolder) {
        configureSection(section)
    }

    fun configureSection(section: MaterialPopupMenuBuilder.SectionHolder) {
        // Every configured section gets a new item config bound to this section's view model.
        section.item(ReportVideoItemConfig(viewModel))
    }
}
