/*
 * Dialog base that applies a no-title style in onCreate. Once the view exists, it places the
 * window at the end edge with full width, content height and the AnimRight window animations.
 */
package com.welderex.lib.ocr.widget.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.welderex.lib.welderex_lib_ocr_recognition.R

open class RightDialog : BaseDialog() {
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect when called before the dialog is built, which is why it sits
        // in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.BaseDialog)
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.apply {
            // The window is null when no dialog is shown, and then no layout is applied.
            window?.let { win ->
                win.attributes.gravity = Gravity.END
                win.setWindowAnimations(R.style.AnimRight)
                win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            }
        }
        super.onViewCreated(view, savedInstanceState)
    }
}
