/*
 * Offers to download one resource package, named by the package name, type and version from the
 * arguments. Tapping start asks RequestApi for the download on the IO dispatcher and toasts the
 * returned message when its state is not 1. Progress, failure and completion come back through the
 * view model's listener, which is set and registered in initData and unregistered in
 * onDestroyView. Each callback ignores events whose name does not contain packageName. On
 * completion the dialog runs onComplete and dismisses, or leaves dismissal to onResume through
 * downloadDone if its state is already saved.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.LayoutDialogResourceDownloadBinding
import cn.telleto.android.digitize.module.base.BaseDownloadViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbDialogFragment
import cn.telleto.android.digitize.repo.network.RequestApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class DialogResourceDownload
  : BaseVmDbDialogFragment<BaseDownloadViewModel, LayoutDialogResourceDownloadBinding>(),
  BaseDownloadViewModel.HaiddiDownloadListener {

  private var description: String? = null
  internal var packageName: String? = null
  internal var packageType: Int? = null
  internal var packageVersion: String? = null


  // Set when completion arrives after the state is saved, because dismissing then would commit a
  // fragment transaction after onSaveInstanceState, which throws.
  var downloadDone: Boolean = false
  var onComplete: (() -> Unit)? = null

  override fun initView3() {

  }

  override fun getDialogSize(): Triple<Int, Int, Float>? {
    return null
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    if (arguments != null) {
      description = requireArguments().getString("extra_description")
      packageName = requireArguments().getString("extra_package_name")
      // getInt gives 0 for a missing key, so packageType is never null once arguments exist.
      packageType = requireArguments().getInt("extra_package_type")
      packageVersion = requireArguments().getString("extra_package_ver")
    }

    super.onCreate(savedInstanceState)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    WelderexLogApi.error(tag, "onDestroyView()")
    val model = viewModel
    val context = context
    // Unregister the download receiver of the view model
    WelderexLogApi.error(BaseDownloadViewModel.TAG, "unregisterDownloadListener() context:$context")
    // Without a context the receiver is neither unregistered nor cleared.
    if (context == null) return
    if (model.receiver != null) {
      LocalBroadcastManager.getInstance(context).unregisterReceiver(model.receiver!!)
    }
    model.receiver = null
  }

  override fun initData() {
    // The listener is set before the receiver is registered below, so the first callbacks already
    // reach this dialog.
    viewModel.listener = this

    with(dataBinding) {

      fabClose.setOnClickListener {
        dismiss()
      }

      tvStart.setOnClickListener {
        launch {
          val bean = async(Dispatchers.IO) {
            return@async RequestApi.requestPackageDownload(
              "10010",
              packageName.orEmpty(),
              null,
              packageVersion,
              packageType ?: 0
            )
          }.await()

          if (bean.state != 1) {
            WelderexAppUiApi.showToast(bean.msg)
          }
        }
      }

      if (description != null) {
        tvMessage.text = description
      }

      //动态注册监听函数
      viewModel.registerDownloadListener(context)
    }
  }

  override fun initObserver() {
  }

  override fun onDownloadFailed2(name: String?, message: String) {
    if (name.isNullOrEmpty()) return
    if (packageName.isNullOrEmpty()) return
    // Matching is by substring: with packageName "book", events named "book_v2.zip" or "ebook"
    // both count.
    if (name.contains(packageName.toString())) {
      WelderexAppUiApi.showToast(message)

      with(dataBinding) {
        // Restores the start label after a failure so the user can tap again.
        tvStart.text = getString(R.string.download_now)
      }
    }

  }

  override fun onDownloadProgress(progress: Int, name: String?) {
    if (name.isNullOrEmpty()) return
    if (packageName.isNullOrEmpty()) return

    if (name.contains(packageName.toString())) {
      // Progress above 100 is shown as 100; for example, 130 displays as 100.
      dataBinding.tvStart.text =
        getString(R.string.download_progress_text, if (progress > 100) 100 else progress)
    }
  }

  override fun onDownloadStart2(name: String?) {

  }

  override fun onDownloadComplete2(name: String?) {
    if (name.isNullOrEmpty()) return
    if (packageName.isNullOrEmpty()) return
    if (name.contains(packageName.toString())) {
      dataBinding.tvStart.text = getString(R.string.download_progress_text, 0)
      //下载成功
      onComplete?.invoke()
      if (isStateSaved) {
        downloadDone = true
      } else {
        this.dismiss()
      }
    }
  }

  override fun onResume() {
    super.onResume()
    // Finishes a dismissal that onDownloadComplete2 deferred, once the fragment is resumed.
    if (isStateSaved.not() && downloadDone) {
      this.dismiss()
    }
  }

  companion object {
    private val TAG: Lazy<String> = lazy { "DialogResourceDownload" }

  }

}
