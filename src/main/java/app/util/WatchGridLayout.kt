package app.util

/**
 * The layout of the Watch feed's two-column video grid. The grid repeats in rows of three
 * positions: one video across the full width, then two half-width videos. firstIdList holds the
 * positions in the left column, secondIdList those in the right; any other position spans both.
 */
object WatchGridLayout {

    /** Grid positions covered; the feed shows far fewer videos. */
    private const val POSITIONS = 300

    private val firstIds = ArrayList<Int>()
    private val secondIds = ArrayList<Int>()

    init {
        reset()
    }

    /** Rebuilds both lists, for a feed laid out from its first position again. */
    fun reset() {
        firstIds.clear()
        secondIds.clear()
        for (position in 0 until POSITIONS) {
            when (position % 3) {
                1 -> firstIds.add(position)
                2 -> secondIds.add(position)
            }
        }
    }

    fun firstIdList(): List<Int> = firstIds

    fun secondIdList(): List<Int> = secondIds
}
