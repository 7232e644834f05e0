package com.velverix.app.ratingcards

import g.e.a.a.b

/**
 * AdapterSet: [g.e.a.a.b.c] Single-view Section contains
 * single action item for public VideoObject reporting.
 */
class ReportVideoSectionConfig(private val viewModel: RatingVideoViewModel) :
    (b.c) -> Unit {

    override fun invoke(section: b.c) {
        configureSection(section)
    }

    fun configureSection(section: b.c) {
        // Every configured section gets a new item config bound to this section's view model.
        section.b(ReportVideoItemConfig(viewModel))
    }
}
