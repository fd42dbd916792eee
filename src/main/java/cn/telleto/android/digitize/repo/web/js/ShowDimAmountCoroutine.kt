/*
 * Reads a dimAmount value from a JSON message and, when the interface has a dialog fragment,
 * launches DialogDimCoroutine on that fragment with the amount as a float.
 */
package cn.telleto.android.digitize.repo.web.js

import welderex.hub.DialogDimCoroutine
import kotlinx.coroutines.launch
import org.json.JSONObject

suspend inline fun showDimAmountCoroutine(
        target: BaseJsInterface, message: String,
) {
    // Malformed JSON makes the JSONObject constructor throw a JSONException.
    val json = JSONObject(message)
    val amount = json.optString("dimAmount")
    val dialogFragment = target.dialogFragment
    if (null != dialogFragment) {
        // A missing key gives optString's empty string, so toFloatOrNull returns null and nothing
        // is launched; "0.5" becomes 0.5f.
        val amountFloat = amount.toFloatOrNull()
        if (null != amountFloat) {
            dialogFragment.launch {
                DialogDimCoroutine(dialogFragment, amountFloat)
            }
        }
    }
}
