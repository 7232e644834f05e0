/*
 * Turns a JSON error body into ApiError entries: one per top-level key in parseMessages, or one
 * per key of the nested "errors" object in parseNestedErrors. For each key, only the first object
 * in its array is read. It supplies messageCode and message, and the key itself becomes the third
 * field. For example, {"email":[{"message":"Invalid","messageCode":"e.bad"}]} yields
 * ApiError("e.bad", "Invalid", "email"). A JSONException is logged rather than thrown, and the
 * list built so far is returned.
 */
package app.network.errors

import app.logging.AppLogger
import app.network.errors.ApiError
import org.json.JSONException
import org.json.JSONObject

class ErrorParser {

    companion object {

        fun parseMessages(json: String?): List<ApiError> {
            val apiErrorList: MutableList<ApiError> = arrayListOf()
            try {
                val jsonObject = JSONObject(json!!)
                val keysItr = jsonObject.keys()
                while (keysItr.hasNext()) {
                    val key = keysItr.next()
                    // Later entries in each array are ignored. An empty array throws
                    // JSONException, which stops the loop.
                    val jObj = jsonObject.getJSONArray(key).getJSONObject(0)
                    val message = jObj.getString("message")
                    val messageCode = jObj.getString("messageCode")
                    val apiError = ApiError(messageCode, message, key)
                    apiErrorList.add(apiError)
                }
            } catch (e: JSONException) {
                // Entries added before the failing key stay in the returned list, so a result can
                // be partial.
                AppLogger.log("$e")
            }
            return apiErrorList
        }

        fun parseNestedErrors(response: String?): List<ApiError> {
            val apiErrorList: MutableList<ApiError> = arrayListOf()
            try {
                val jsonRoot = JSONObject(response!!)
                // If "errors" is missing, JSONException is thrown and an empty list is returned.
                val jsonObject = jsonRoot.getJSONObject("errors")
                val keysItr = jsonObject.keys()
                while (keysItr.hasNext()) {
                    val key = keysItr.next()
                    val jObj = jsonObject.getJSONArray(key).getJSONObject(0)
                    val message = jObj.getString("message")
                    val messageCode = jObj.getString("messageCode")
                    val apiError = ApiError(messageCode,message,key)
                    apiErrorList.add(apiError)
                }
            } catch (e: JSONException) {
                AppLogger.log("$e")
            }
            return apiErrorList
        }
    }
}
