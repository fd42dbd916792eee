/*
 * Shows the answer of a task five question in a bottom dialog, either as text or, when the answer
 * names a .png, as an image. initData loads and decodes the image off the main thread and then
 * swaps it into the layout. initListener binds the answer text, the resultCheck LiveData and a
 * ClickProxy for the layout's click handlers.
 */
package cn.telleto.android.digitize.module.reader.ui

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.FragmentTaskFiveShowAnswerBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbBottomDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReadTrainTaskFIveAnswerDialog constructor() : BaseVmDbBottomDialogFragment<BaseViewModel, FragmentTaskFiveShowAnswerBinding>() {
    override fun getLayoutId(): Int {

        return R.layout.fragment_task_five_show_answer
    }

    override fun initView() {
    }

    override fun initData() {
        // An answer naming a .png is shown as the image loaded from the ".reading" data
        lifecycleScope.launch(Dispatchers.IO) {
            answer = requireArguments().getString("extra_answer")
            // An answer without .png, or a null answer, keeps the text view shown.
            if (answer != null && answer!!.contains(".png")) {
                // When no bytes come back or they do not decode, bitmap is null and the text stays
                // visible.
                var bitmap = viewModel.loadDictBytes(answer!!,
                    ".reading")?.let {
                    BitmapFactory.decodeByteArray(it,0,it.size)
                }
                if (bitmap != null) {
                    // Views may only be touched on the main thread, so the swap is posted back to
                    // Main.
                    launch(Dispatchers.Main){
                        dataBinding.apply {
                            tvAnswerContent.visibility=View.GONE
                            ivAnswerImage.setImageBitmap(bitmap)
                        }
                    }
                }

            }
        }
    }

    /**
     * Starts at -1 and is handed to the layout, which binds to it.
     */
    val resultCheck = MutableLiveData<Int>(-1)

    var answer: String? = null
    var continueAction: ((String) -> Unit)? = null

    override fun initListener() {
        answer = requireArguments().getString("extra_answer")
        dataBinding.apply {
            answer = this@ReadTrainTaskFIveAnswerDialog.answer
            resultCheck = this@ReadTrainTaskFIveAnswerDialog.resultCheck
            click = ClickProxy()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.transparent_dialog_dimed
        )
    }

    inner class ClickProxy {
        /**
         * Lets layout expressions reach the dialog through click.dialog.
         */
        val dialog = this@ReadTrainTaskFIveAnswerDialog
    }

    companion object
}
