/*
 * Supplies a new HcrApi from HcrApi.create(-1, -1) each time it is invoked.
 */
package welderex.hub

import com.welderex.ocr.api.HcrApi
import kotlin.jvm.internal.Lambda

object OcrInitializer : Lambda<HcrApi?>(0), Function0<HcrApi?> {
    override fun invoke(): HcrApi? {
        return HcrApi.create(-1, -1)
    }
}
