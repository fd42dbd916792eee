/*
 * Takes the URI of a picked image and runs SelectedImageTask on an IO coroutine in the fragment's
 * viewModelScope, off the main thread. A null URI, from a cancelled pick, is ignored.
 */
package com.welderex.collection.ui.collection.ui

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ImagePickResultCallback (val fragment: QrCodeXFragment): ActivityResultCallback<Uri?> {
  override fun onActivityResult(uri: Uri?) {
    uri?.let {
      // 在ViewModel的协程作用域中启动扫描
      fragment.viewModel.viewModelScope.launch(Dispatchers.IO){SelectedImageTask(fragment, it).run()}
    }
  }
}
