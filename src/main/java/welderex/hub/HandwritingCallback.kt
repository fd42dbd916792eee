/*
 * Forwards handwriting recognition to the exam fragment: errors are logged under the fragment's
 * tag and the first candidate goes to onKeyTyped. Stroke start and end toggle
 * requestDisallowInterceptTouchEvent, so parents can't intercept touches mid-stroke.
 */
package welderex.hub

import cn.telleto.android.digitize.module.exam.fragment.ExamTestMultiInputFragment
import com.welderex.log.api.WelderexLogApi
import com.welderex.ocr.impl.AppHandwritingRecognizerListerner
import com.welderex.ocr.widget.AppHandWritingBoardView

/**
 * 手写板识别回调：把识别结果交给答题页面，并在书写期间阻止父布局拦截触摸事件。
 */
class HandwritingCallback(
    private val fragment: ExamTestMultiInputFragment,
    private val boardView: AppHandWritingBoardView
) : AppHandwritingRecognizerListerner {

    override fun onError(s: String?) {
        WelderexLogApi.error(fragment.logTag, s)
    }

    override fun onHcrResult(list: List<String>?) {
        // Only the top candidate is passed on. An empty or null result is ignored.
        val candidate = list?.firstOrNull()
        // When there is no candidate, an empty string is still forwarded.
        fragment.onKeyTyped(candidate ?: "")
    }

    override fun onStrokeEnd() {
        boardView.requestDisallowInterceptTouchEvent(false)
    }

    override fun onStrokeStart() {
        boardView.requestDisallowInterceptTouchEvent(true)
    }
}
