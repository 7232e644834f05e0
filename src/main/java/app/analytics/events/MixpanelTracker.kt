package app.analytics.events

import android.content.Context
import app.database.DbPreferences
import com.mixpanel.android.mpmetrics.MixpanelAPI
import org.json.JSONObject

/**
 * The app's one Mixpanel client: events, the signed-in user's identity and people properties.
 * The project token is a placeholder: the first commit carries none.
 */
class MixpanelTracker private constructor() {

    private var mixpanel: MixpanelAPI? = null

    fun getMixpanel(context: Context): MixpanelAPI {
        mixpanel?.let { return it }
        return MixpanelAPI.getInstance(context.applicationContext, TOKEN, false).also { mixpanel = it }
    }

    /** A null context (a detached screen) tracks nothing. */
    fun trackForUser(context: Context?, event: String, properties: JSONObject?) {
        if (context == null) return
        getMixpanel(context).track(event, properties)
    }

    fun identify(context: Context, userId: String) {
        getMixpanel(context).identify(userId)
    }

    fun identifyAndTrack(context: Context, userId: String, event: String, properties: JSONObject?) {
        identify(context, userId)
        trackForUser(context, event, properties)
    }

    /** Marks PEOPLE_PROPERTY_REGISTERED, so the splash screen stops re-sending the profile. */
    fun setPeopleProperties(context: Context, userId: String, properties: JSONObject?) {
        val api = getMixpanel(context)
        if (userId.isNotEmpty()) api.identify(userId)
        api.people.set(properties)
        DbPreferences.getInstance().putBoolean(context, "PEOPLE_PROPERTY_REGISTERED", true)
    }

    /** Adds each numeric property to the user's running total. */
    fun incrementPeopleProperties(context: Context, userId: String, properties: JSONObject) {
        val api = getMixpanel(context)
        if (userId.isNotEmpty()) api.identify(userId)
        val totals = HashMap<String, Number>()
        for (key in properties.keys()) totals[key] = properties.getDouble(key)
        api.people.increment(totals)
    }

    /** Sends the queued events now instead of on the client's own schedule. */
    fun flush(context: Context) {
        getMixpanel(context).flush()
    }

    fun reset(context: Context) {
        getMixpanel(context).reset()
    }

    companion object {
        private const val TOKEN = "mixpanel-project-token"
        private var instance: MixpanelTracker? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): MixpanelTracker {
            if (instance == null) instance = MixpanelTracker()
            return instance as MixpanelTracker
        }
    }
}
