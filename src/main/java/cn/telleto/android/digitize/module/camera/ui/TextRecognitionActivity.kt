/*
 * Deprecated activity that only hosts a TextRecognitionFragment: it paints the window black, uses
 * a layout with a fragment container and adds the fragment there with an empty argument bundle.
 */
package cn.telleto.android.digitize.module.camera.ui

import android.os.Bundle

import androidx.fragment.app.Fragment

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.base.BaseActivity

@Deprecated(message = "use OcrModule new page.")
class TextRecognitionActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        window.setBackgroundDrawableResource(R.color.base_black)
        return R.layout.activity_fragment_content
    }

    override fun initData3() {

    }

    override fun initViews() {
        val fragment: Fragment = TextRecognitionFragment()
        val bundle = Bundle()
        fragment.arguments = bundle
        addFragment(R.id.fragment_container, fragment)
    }
}
