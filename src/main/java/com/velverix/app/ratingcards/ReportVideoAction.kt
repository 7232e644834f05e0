package com.velverix.app.ratingcards

/**
 * Click action of the "report this video" menu item.
 */
class ReportVideoAction(private val viewModel: RatingVideoViewModel) :
    () -> Unit {

    /**
     * Lets this action be passed wherever a () -> Unit click callback is expected; invoking it
     * only runs reportVideo.
     */
    override fun invoke() {
        reportVideo()
    }

    fun reportVideo() {
        viewModel.reportClick()
    }

}
