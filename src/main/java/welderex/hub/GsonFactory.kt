/*
 * Builds a new Gson on every call, with a custom adapter for MLText; as a function object it can
 * be passed straight to lazy.
 */
package welderex.hub

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.welderex.lib.ocr.vm.OcrHistoryViewModel
import com.huawei.hms.mlsdk.text.MLText

object GsonFactory : () -> Gson {
    override fun invoke(): Gson {
        return GsonBuilder().registerTypeAdapter(
            MLText::class.java,
            OcrHistoryViewModel.MLTextJsonAdapter()
        ).create()
    }
}
