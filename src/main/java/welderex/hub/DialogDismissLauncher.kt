/*
 * Dismisses the given dialog, if there is one, and then launches ClearHistoryCoroutine on the IO
 * dispatcher in the activity view model's scope, so the work is cancelled along with that view
 * model.
 */
package welderex.hub

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import com.welderex.lib.ocr.VoiceTranslationActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class DialogDismissLauncher(val me: VoiceTranslationActivity) : (DialogInterface?) -> Unit {
    override fun invoke(dialog: DialogInterface?) {
        dialog?.dismiss()

        val viewModel = me.viewModel
        viewModel.viewModelScope.launch(Dispatchers.IO, block = ClearHistoryCoroutine(viewModel, null))
    }
}
