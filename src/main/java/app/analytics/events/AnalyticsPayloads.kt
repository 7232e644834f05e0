/*
 * Builds the property objects handed to MixpanelTracker's track and people calls: each builder
 * maps its arguments, or an event model's fields, to fixed display-name keys through the shared
 * json helper and returns a new JSONObject. A null value is sent as an empty string rather than
 * dropped, so every key a builder lists is present. The builders keep no state and do not depend
 * on one another.
 */
package app.analytics.events

import app.event.model.JoinDeleteEventModel
import app.event.model.LeaveChallengeEventModel
import app.event.model.LoginEventModel
import app.event.model.ProfileUpdateEventModel
import app.event.model.ShareFollowEventModel
import app.event.model.StartChallengeEventModel
import app.event.model.SubmitVideoForChallengeEventModel
import org.json.JSONObject

/** Property sets sent with the Mixpanel events and people updates. */
class AnalyticsPayloads {
    companion object {
        /**
         * Puts the pairs in argument order; a repeated key would keep only its last value, because
         * put replaces.
         */
        private fun json(vararg properties: Pair<String, Any?>): JSONObject {
            val json = JSONObject()
            // Null becomes "" because org.json's put with a null value removes the key instead of
            // storing it. Int, Double and Boolean values are stored as JSON numbers and booleans,
            // and a NaN or infinite Double makes put throw JSONException, which nothing here
            // catches.
            for ((key, value) in properties) json.put(key, value ?: "")
            return json
        }

        /**
         * Returns a new object on every call, so a caller that adds keys to it changes no other
         * event's properties.
         */
        @JvmStatic
        fun emptyJson(): JSONObject = JSONObject()

        /**
         * All four parameters are non-null Strings, so a null from a Java caller fails Kotlin's
         * parameter check with an exception before any key is written.
         */
        @JvmStatic
        fun loginAttemptJson(loginMethod: String, email: String, userId: String, userType: String): JSONObject =
            json("Login Method" to loginMethod, "Email" to email, "User ID" to userId, "User Type" to userType)

        /**
         * Eleven keys come straight from the model; any model field that is null is sent as "".
         */
        @JvmStatic
        fun loginEventJson(model: LoginEventModel): JSONObject = json(
            "Source" to model.source, "Email" to model.email, "User ID" to model.userId,
            "Profile Pic" to model.profilePic, "Country" to model.country, "State" to model.state,
            "City" to model.city, "Account Type" to model.accountType, "Bio" to model.bio,
            "Background Photo" to model.backgroundPhoto, "PayPal Connected" to model.paypalConnected
        )

        /**
         * The same keys as loginEventJson minus Source and Email, so a profile update reports the
         * same profile properties as a login.
         */
        @JvmStatic
        fun profileUpdateEventJson(model: ProfileUpdateEventModel): JSONObject = json(
            "User ID" to model.userId, "Profile Pic" to model.profilePic, "Country" to model.country,
            "State" to model.state, "City" to model.city, "Account Type" to model.accountType,
            "Bio" to model.bio, "Background Photo" to model.backgroundPhoto,
            "PayPal Connected" to model.paypalConnected
        )

        /**
         * The email argument goes under PayPal Email, not under Email.
         */
        @JvmStatic
        fun emailAccountJson(userId: String, email: String, userType: String): JSONObject =
            json("User ID" to userId, "PayPal Email" to email, "User Type" to userType)

        /**
         * The Boolean stays a JSON boolean, not the text true or false.
         */
        @JvmStatic
        fun paypalStatusJson(connected: Boolean): JSONObject = json("PayPal Connected" to connected)

        @JvmStatic
        fun sponsorshipJson(sponsorId: String, userId: String, amount: Double, userName: String, email: String): JSONObject =
            json("Sponsor ID" to sponsorId, "Sponsored User ID" to userId, "Amount" to amount,
                "Sponsored User" to userName, "Email" to email)

        /**
         * The amount is a non-null Double, so this object suits incrementPeopleProperties, which
         * reads every value with getDouble; an empty-string value left by a null would make
         * getDouble throw.
         */
        @JvmStatic
        fun dollarsSpentJson(amount: Double): JSONObject = json("Dollars Spent" to amount)

        @JvmStatic
        fun fanbaseJson(followers: Int): JSONObject = json("Fanbase" to followers)

        /**
         * Works like the other builders despite its name: one numeric property, Videos Viewed.
         */
        @JvmStatic
        fun playbackSession(videosViewed: Int): JSONObject = json("Videos Viewed" to videosViewed)

        /** Follow User: the followed user's name, type, rating and follower count. */
        @JvmStatic
        fun userRatingJson(name: String?, userType: String?, rating: Double, followers: Int): JSONObject =
            json("Name" to name, "User Type" to userType, "Respect" to rating, "Fanbase" to followers)

        /**
         * Unlike userRatingJson, rating and followers may be null here; a null one is sent as "",
         * so Respect or Fanbase can hold a number in one event and a string in another.
         */
        @JvmStatic
        fun userSummaryJson(name: String?, userType: String?, sport: String?, rating: Double?, followers: Int?): JSONObject =
            json("Name" to name, "User Type" to userType, "Sport" to sport, "Respect" to rating, "Fanbase" to followers)

        /**
         * The same keys as userSummaryJson, but rating is non-null, so only Name, User Type, Sport
         * and Fanbase can fall back to "".
         */
        @JvmStatic
        fun shareProfileProperties(name: String?, userType: String?, sport: String?, rating: Double, followers: Int?): JSONObject =
            json("Name" to name, "User Type" to userType, "Sport" to sport, "Respect" to rating, "Fanbase" to followers)

        /**
         * Matches shareProfileProperties without the User Type key.
         */
        @JvmStatic
        fun viewProfileProperties(name: String?, sport: String?, rating: Double, followers: Int?): JSONObject =
            json("Name" to name, "Sport" to sport, "Respect" to rating, "Fanbase" to followers)

        /**
         * Hashtag and location channels share one shape, id, name, video count and follower count;
         * buildLocationPayload differs only in its id and name keys.
         */
        @JvmStatic
        fun hashtagChannelJson(id: String?, name: String?, videos: Int, followers: Int): JSONObject =
            json("Hashtag ID" to id, "Hashtag" to name, "Videos" to videos, "Followers" to followers)

        @JvmStatic
        fun buildLocationPayload(id: String?, name: String?, videos: Int, followers: Int): JSONObject =
            json("Location ID" to id, "Location" to name, "Videos" to videos, "Followers" to followers)

        /**
         * A null result count is sent as "", not as 0.
         */
        @JvmStatic
        fun searchCountJson(userId: String?, results: Int?): JSONObject = json("User ID" to userId, "Results" to results)

        /**
         * Each search builder pairs the searching user's id with the chosen result's id under a
         * key naming the kind of result.
         */
        @JvmStatic
        fun challengeSearchJson(userId: String?, challengeId: String?): JSONObject =
            json("User ID" to userId, "Challenge ID" to challengeId)

        @JvmStatic
        fun locationSearchJson(userId: String?, locationId: String?): JSONObject =
            json("User ID" to userId, "Location ID" to locationId)

        /**
         * The result user's id goes under Result User ID so it does not overwrite the searcher's
         * User ID in the same object.
         */
        @JvmStatic
        fun userSearchJson(userId: String?, peopleId: String?, userType: String?): JSONObject =
            json("User ID" to userId, "Result User ID" to peopleId, "User Type" to userType)

        @JvmStatic
        fun hashtagSearchJson(userId: String?, hashtagId: String?, hashtag: String?): JSONObject =
            json("User ID" to userId, "Hashtag ID" to hashtagId, "Hashtag" to hashtag)

        @JvmStatic
        fun searchVideoJson(userId: String?, videoId: String?, title: String?): JSONObject =
            json("User ID" to userId, "Video ID" to videoId, "Title" to title)

        /** Account Deleted. */
        @JvmStatic
        fun build(userId: String, userType: String): JSONObject = json("User ID" to userId, "User Type" to userType)

        /**
         * Location goes out as three keys, Country, State and City, whereas buildLeaveProperties
         * sends a single Location.
         */
        @JvmStatic
        fun buildJoinDeleteProperties(model: JoinDeleteEventModel): JSONObject = json(
            "Sport Category" to model.sportCategory, "Challenge ID" to model.challengeId,
            "Challenge Type" to model.challengeType, "Name" to model.name,
            "Scoring Period" to model.scoringPeriod, "Country" to model.country, "State" to model.state,
            "City" to model.city, "Challenger" to model.challenger, "Competitors" to model.competitors
        )

        @JvmStatic
        fun buildLeaveProperties(model: LeaveChallengeEventModel): JSONObject = json(
            "Sport Category" to model.sportCategory, "Challenge ID" to model.challengeId,
            "Challenge Type" to model.challengeType, "Name" to model.name,
            "Scoring Period" to model.scoringPeriod, "Location" to model.location,
            "Challenger" to model.challenger, "Competitors" to model.competitors
        )

        /**
         * Challenger and Challenge Type come from the model's myChallenger and myChallengeType
         * fields; this payload adds Videos and carries no location keys.
         */
        @JvmStatic
        fun buildShareFollowProperties(model: ShareFollowEventModel): JSONObject = json(
            "Challenge ID" to model.challengeId, "Sport Category" to model.sportCategory,
            "Challenger" to model.myChallenger, "Challenge Type" to model.myChallengeType,
            "Name" to model.name, "Scoring Period" to model.scoringPeriod,
            "Competitors" to model.competitors, "Videos" to model.videos
        )

        /**
         * The join and delete keys without Challenge ID.
         */
        @JvmStatic
        fun startChallengeEventJson(model: StartChallengeEventModel): JSONObject = json(
            "Sport Category" to model.sportCategory, "Challenge Type" to model.challengeType,
            "Name" to model.name, "Scoring Period" to model.scoringPeriod, "Country" to model.country,
            "State" to model.state, "City" to model.city, "Challenger" to model.challenger,
            "Competitors" to model.competitors
        )

        /** Video Upload. */
        @JvmStatic
        fun videoUploadJson(videoId: String, sport: String, title: String, hashtags: String, duration: Any?): JSONObject =
            json("Video ID" to videoId, "Sport Category" to sport, "Title" to title, "Hashtags" to hashtags, "Duration" to duration)

        /** Profile Video Upload. */
        @JvmStatic
        fun videoUploadEventJson(videoId: String, sport: String, title: String, location: String, hashtags: String, duration: Any?, isPublic: Boolean): JSONObject =
            json("Video ID" to videoId, "Sport Category" to sport, "Title" to title, "Location" to location,
                "Hashtags" to hashtags, "Duration" to duration, "Public" to isPublic)

        /**
         * Ties the video to the challenge through Video ID and Challenge ID; location is one
         * Location key, as in buildLeaveProperties.
         */
        @JvmStatic
        fun submitVideoEventJson(model: SubmitVideoForChallengeEventModel): JSONObject = json(
            "Video ID" to model.videoId, "Sport Category" to model.sportCategory,
            "Challenge ID" to model.challengeId, "Challenger" to model.challenger,
            "Challenge Type" to model.challengeType, "Name" to model.name,
            "Location" to model.location, "Scoring Period" to model.scoringPeriod
        )
    }
}
