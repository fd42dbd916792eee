/*
 * Parses a JSON object of related-word groups into one list of SchoolWordData.JuyifansanInfo and
 * posts that list to the view model's resultLiveData. The keys tongyin, fan and jin each hold a
 * single object, while tongbushou and qubushou each hold an array of objects. Every entry is
 * converted through the view model's Gson and normalized before it is added, and entries appear in
 * the JSONObject's key iteration order.
 */
package welderex.hub

import cn.telleto.android.digitize.pojo.SchoolWordData

import org.json.JSONObject

fun parseSchoolWordJson(json: String, viewModel: SchoolWordViewModel) {
        val nonEmptyFields = mutableListOf<SchoolWordData.JuyifansanInfo>()
        // Malformed JSON makes the JSONObject constructor throw a JSONException, in which case
        // nothing is posted.
        val jsonObject = JSONObject(json)
        val matchKeys = jsonObject.keys()
        while (matchKeys.hasNext()) {
            // Any key other than the five listed goes to the empty else branch and is ignored.
            when (val key = matchKeys.next()) {
                "tongyin" -> {
                    val jsonToken = jsonObject.optJSONObject(key)
                    nonEmptyFields += viewModel.gson.fromJson(jsonToken.toString(), SchoolWordData.JuyifansanInfo::class.java).apply {
                        normalize()
                    }
                }
                "fan" -> {
                    val jsonToken = jsonObject.optJSONObject(key)
                    nonEmptyFields += viewModel.gson.fromJson(jsonToken.toString(), SchoolWordData.JuyifansanInfo::class.java).apply {
                        normalize()
                    }
                }
                "jin" -> {
                    val jsonToken = jsonObject.optJSONObject(key)
                    nonEmptyFields += viewModel.gson.fromJson(jsonToken.toString(), SchoolWordData.JuyifansanInfo::class.java).apply {
                        normalize()
                    }
                }
                "tongbushou" -> {
                    // Each element of the array is converted separately, so an array of three
                    // objects adds three entries.
                    val jsonArray = jsonObject.optJSONArray(key)
                    val length = jsonArray.length()
                    for (i in 0 until length) {
                        val jsonToken = jsonArray.getJSONObject(i)
                        nonEmptyFields += viewModel.gson.fromJson(jsonToken.toString(), SchoolWordData.JuyifansanInfo::class.java).apply {
                            normalize()
                        }
                    }
                }
                "qubushou" -> {
                    val jsonArray = jsonObject.optJSONArray(key)
                    val length = jsonArray.length()
                    for (i in 0 until length) {
                        val jsonToken = jsonArray.getJSONObject(i)
                        nonEmptyFields += viewModel.gson.fromJson(jsonToken.toString(), SchoolWordData.JuyifansanInfo::class.java).apply {
                            normalize()
                        }
                    }
                }
                else -> {
                }
            }
        }

        // postValue hands the list over to the main thread, which lets this function run on a
        // background thread.
        viewModel.resultLiveData.postValue(nonEmptyFields)
}
