/*
 * Handles a decoded QR scan map by playing the scan sound and then branching on keyMode. An
 * activation code shows a success dialog when already authorized, and otherwise opens the
 * activation page. A content code is looked up by its URL in the lexicon, and an id in range opens
 * the scan module or a guide dialog. Any other result opens the activation page.
 */
package welderex.hub

import cn.telleto.android.digitize.module.camera.ui.BookActivateWebActivity
import cn.telleto.android.digitize.module.camera.ui.QrCodeXFragment
import cn.telleto.android.digitize.widgets.dialog.DialogBookScanGuideImageDialog

class QrScanResultHandler(
    @JvmField val fragment: QrCodeXFragment
) : Function1<Map<String, String>, Unit> {

    override fun invoke(result: Map<String, String>) {
        // The sound plays at 0.8 volume on both channels with priority 1, no loop and normal rate,
        // and it is skipped when soundPool is null.
        fragment.soundPool?.play(fragment.soundId, 0.8f, 0.8f, 1, 0, 1.0f)

        when {
            result["keyMode"] == "activate" -> {
                if (result["hasAuth"] == "true") {
                    DialogUtils.showActivateSuccess(fragment.requireActivity(), false)
                } else {
                    BookActivateWebActivity.start(
                        fragment.requireActivity(),
                        result["title"], result["code"], result["crc"], result["bgrant"], false
                    )
                }
            }

            result["keyMode"] == "content" -> {
                // A missing url ends the branch without opening any page, and otherwise the url,
                // with every "test." removed ignoring case, is the lookup key.
                result["url"]?.let { url ->
                    StorageFactory.getLexicon(".qrcode")?.searchByKey2(
                        url.replace("test.", "", ignoreCase = true)
                    )
                        ?.takeIf {
                            // Only ids inside the configured range are handled here
                            val (low, high) = HubConstants.idRange
                            // The id must parse as an Int, and both bounds are inclusive.
                            it.toInt() in low..high
                        }
                        ?.let { id ->
                            if (result["hasAuth"] == "true") {
                                // An authorized scan opens the scan module with a callback bound
                                // to this fragment, the result and the id.
                                ModuleRouter.openScanModule2(
                                    fragment.logTag, fragment, id, result,
                                    ScanResultCallback(fragment, result, id)
                                )
                            } else {
                                DialogBookScanGuideImageDialog().show(
                                    fragment.requireActivity().supportFragmentManager,
                                    "DialogBookScanGuideImageDialog"
                                )
                            }
                            // This returns from invoke, so the page below opens only when the
                            // lookup fails or the id is out of range.
                            return
                        }
                    BookActivateWebActivity.start(
                        fragment.requireActivity(), "", null, null, null, true
                    )
                }
            }

            else -> {
                // A missing or unknown keyMode opens the activation page with an empty title and
                // the last flag true, the same as the content fallback.
                BookActivateWebActivity.start(
                    fragment.requireActivity(), "", null, null, null, true
                )
            }
        }
    }
}
