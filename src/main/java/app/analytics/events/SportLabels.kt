package app.analytics.events

/**
 * Readable labels for analytics properties: sport ids 1 to 4 (as SportIcons names them), account
 * types A/B/V and challenge (session) types V/FF.
 */
class SportLabels {
    companion object {
        @JvmStatic
        fun sportLabel(sportId: Int): String = when (sportId) {
            1 -> "Surf"
            2 -> "Skate"
            3 -> "Snow"
            4 -> "Extreme"
            else -> "None"
        }

        @JvmStatic
        fun userTypeLabel(accountType: String?): String = when (accountType) {
            "A" -> "Athlete"
            "B" -> "Brand"
            "V" -> "Videographer"
            else -> "None"
        }

        @JvmStatic
        fun sessionTypeLabel(challengeType: String?): String = when (challengeType) {
            "FF" -> "Face to Face"
            "V" -> "Virtual"
            else -> "None"
        }
    }
}
