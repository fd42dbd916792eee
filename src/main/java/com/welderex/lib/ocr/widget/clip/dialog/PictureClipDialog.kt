package com.welderex.lib.ocr.widget.clip.dialog

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.PictureClipDialogBinding
import welderex.callback.PictureClipClickListener

/**
 * Full-screen dialog that shows [bitmap] and lets the user pick the area to keep. Rotate, reset,
 * cancel and confirm are handled by [PictureClipClickListener]; the result goes to [callback].
 */
class PictureClipDialog : DialogFragment() {
    var binding: PictureClipDialogBinding? = null
    var bitmap: Bitmap? = null
    var callback: PictureClipCallback? = null
    /** True while a confirm click is building the clipped picture. */
    var isClipping = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = PictureClipDialogBinding.inflate(inflater, container, false)
        this.binding = binding
        bitmap?.let { binding.clip.setImage(it) }
        binding.rotate.setOnClickListener(PictureClipClickListener(this, 0))
        binding.reset.setOnClickListener(PictureClipClickListener(this, 1))
        binding.cancel.setOnClickListener(PictureClipClickListener(this, 2))
        binding.confirm.setOnClickListener(PictureClipClickListener(this, 3))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        const val defaultIndex = 0
    }
}
