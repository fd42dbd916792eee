/*
 * Streams grammar points for the view model's grammarKey and parses each slice's "grammar_points"
 * array. Names that also appear in a bundled asset json are appended to the shared
 * recommendTagList, and each accepted batch launches a RecommendTagUpdateTask on the main thread.
 * On the last slice, the tag list is stored in analysisInfo and GrammarPointDoneTask is launched.
 * On error, the instance takes its own tags back out of the list and starts a fresh instance with
 * retryCount + 1, so a chain started at 0 makes at most three attempts.
 */
package welderex.hub

import androidx.lifecycle.lifecycleScope
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.lib.ai.ui.GrammaticalAnalysisFragment
import com.welderex.log.api.WelderexLogApi
import com.squareup.moshi.Types
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * retryCount is the number of attempts already made before this instance; each retry builds a new
 * instance with an empty addedTags.
 */
class GrammarPointRequest(private val fragment: GrammaticalAnalysisFragment, private val retryCount: Int) {

    /**
     * Collects every raw slice only so the full response can be logged when the last slice
     * arrives.
     */
    private var grammarPointSb: StringBuilder? = StringBuilder()

    // Tags this request appended to the shared list, taken back out before a retry streams again.
    private val addedTags = mutableListOf<String>()

    suspend fun execute() {
        WelderexAppRequestApi.grammarPointRequest(
            fragment.analysisViewModel.grammarKey!!, { isLast, slice ->

            WelderexLogApi.debug(fragment.logTag, "grammarPointRequest() onMessage() isLast=$isLast slice=$slice")
            grammarPointSb?.append(slice ?: "")
            // Each slice is parsed on its own, so every slice must be a complete JSON object and
            // not a fragment of one.
            parseGrammarPointData(slice)
            if (isLast) {
                fragment.analysisInfo?.let { info ->
                    info.setRecommendTagList(fragment.analysisKey, fragment.analysisViewModel.recommendTagList)
                }
                WelderexLogApi.error(fragment.logTag, "grammarPointRequest() onResult() grammarPointSb=$grammarPointSb")
                // requireActivity() throws when the fragment is detached, so the activity is
                // checked for null first.
                if (fragment.activity != null && !fragment.requireActivity().isFinishing && !fragment.requireActivity().isDestroyed) {
                    fragment.lifecycleScope.launch(Dispatchers.Main) {
                        GrammarPointDoneTask(fragment).execute()
                    }
                }
            }
        }, { e ->
            WelderexLogApi.exception(fragment.logTag, e)
            // retryCount 0 retries with 1, and 1 retries with 2; at 2 the error is only logged.
            if (retryCount < 2) {
                val resetCount = retryCount + 1
                // Removing this attempt's tags keeps the retry from adding duplicates. remove
                // drops only the first equal entry, so a tag that was already present from
                // elsewhere stays once.
                addedTags.forEach { fragment.analysisViewModel.recommendTagList.remove(it) }
                addedTags.clear()
                fragment.lifecycleScope.launch(Dispatchers.IO){
                    // A new instance is used so the retry starts with its own empty addedTags and
                    // its own buffer.
                    GrammarPointRequest(fragment, resetCount).execute()
                }
                WelderexLogApi.eLog("${fragment.logTag} requestGrammarPoint() 重试 resetCount=$resetCount")
            }
        })
    }

    private fun parseGrammarPointData(data: String?) {
        if (data != null) {
            // optJSONArray returns null when the key is missing or is not an array, and then the
            // slice adds nothing.
            val grammarPointJson = JSONObject(data).optJSONArray("grammar_points")
            grammarPointJson?.let {
                val jsonText: String? = it.toString()
                val netData: List<String>? = if (jsonText == null) {
                    null
                } else {
                    try {
                        // The array is turned back into text and decoded with Moshi as
                        // List<String>. An element that is not a string makes decoding throw, and
                        // the throw is logged and becomes null, so the whole slice is dropped.
                        WelderexAppJsonApi.moshi.adapter<List<String>>(
                            Types.newParameterizedType(List::class.java, String::class.java)
                        ).fromJson(jsonText)
                    } catch (e: Exception) {
                        WelderexLogApi.exception(WelderexAppJsonApi.TAG, e)
                        null
                    }
                }
                netData?.let { list ->
                    filterNetGrammaticalAnalysisList(list)?.let { res ->
                        fragment.analysisViewModel.recommendTagList.addAll(res)
                        // Tags are also recorded here so the error path can remove exactly what
                        // this attempt contributed.
                        addedTags.addAll(res)
                        if (fragment.activity != null && !fragment.requireActivity().isFinishing && !fragment.requireActivity().isDestroyed) {
                            fragment.lifecycleScope.launch(Dispatchers.Main) {
                                RecommendTagUpdateTask(fragment).execute()
                            }
                        }
                    }
                }
            }
        }
    }

    // Keeps only the grammar points that have an entry in the bundled query json
    private fun filterNetGrammaticalAnalysisList(netData: List<String>): List<String>? {
        val viewModel = fragment.analysisViewModel
        // A missing asset file returns null, so no tags are added for any slice.
        if (!WelderexAppFileApi.isAssetsFileExist("json", "grammatical_analysis_query.json")) {
            return null
        }
        // The parsed asset is cached on the view model, so the file is read at most once per view
        // model unless reading fails.
        if (viewModel.grammarQueryJson == null) {
            WelderexAppFileApi.getAssetFileText("json/grammatical_analysis_query.json")?.let {
                viewModel.grammarQueryJson = JSONObject(it)
            }
        }
        val queryJson = viewModel.grammarQueryJson ?: return null
        var resultList: MutableList<String>? = null
        for (key in netData) {
            // A key is kept only when its value in the query json is an array. For example,
            // netData ["a","b"] with only "b" mapped to an array gives ["b"]. Input order and
            // duplicates are preserved.
            if (queryJson.optJSONArray(key) != null) {
                if (resultList != null) {
                    resultList.add(key)
                } else {
                    resultList = arrayListOf(key)
                }
            }
        }
        WelderexLogApi.uLog("${viewModel.tag} filterNetGrammaticalAnalysisList() resultList=${resultList?.size} netData=${netData.size}")
        // The result is null rather than empty when nothing matches, so the caller neither adds
        // tags nor launches an update.
        return resultList
    }
}
