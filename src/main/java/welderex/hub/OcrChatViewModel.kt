/*
 * Holds observable chat contents and a Gson that GsonFactory builds on first access.
 */
package welderex.hub

import androidx.lifecycle.MutableLiveData
import com.welderex.lib.ocr.bean.TranslationChatContentInfo

class OcrChatViewModel : TaggedViewModel() {

    val chatContents = MutableLiveData<List<TranslationChatContentInfo>>()

    val gson by lazy(GsonFactory)
}
