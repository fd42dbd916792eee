/*
 * Shows the splash image and a loading label that reads as a percentage. Callers report progress
 * through updateLoadingProgress, which turns a done count into a whole percent and stores it in
 * the observable progress field. The callback registered in initData2 rewrites the label on each
 * change, so values set before that registration are not shown until the next change.
 */
package cn.telleto.android.digitize.module.init.ui

import androidx.databinding.Observable
import androidx.databinding.ObservableInt
import androidx.lifecycle.lifecycleScope
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.FragmentInitLoadingBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import kotlinx.coroutines.launch

class InitLoadingFragment : BaseVmDbFragment<BaseViewModel, FragmentInitLoadingBinding>() {

    internal val progress = ObservableInt()
    override fun initView2() {

    }

    override fun initView() {
        dataBinding.run {
            ivSplashImg.setImageResource(R.drawable.splash_layers)
        }
    }

    override fun initData2() {
        progress.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: Observable?, i: Int) {
                // The label text is the integer percent followed by a percent sign, passed into
                // the formatted loading string.
                val value = progress.get().toString() + "%"
                dataBinding.tvLoading.text =
                    getString(R.string.init_load_data_progress, value)
            }
        })
    }

    fun updateLoadingProgress(size: Int, progress: Int) {
        lifecycleScope.launch {
            // Integer division truncates, e.g. progress 2 of size 3 gives 200 / 3 = 66; a size of
            // 0 throws ArithmeticException inside the coroutine.
            val percent = progress * 100 / size
            this@InitLoadingFragment.progress.set(percent)
        }
    }
}
