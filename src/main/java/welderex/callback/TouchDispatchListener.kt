/*
 * Routes each touch on a view to a behaviour picked by opcode. Opcodes 0 and 2 invoke private
 * library handlers by reflection, opcode 1 delegates to a DragStartHelper, opcode 3 drives
 * press-to-talk voice input, and any other opcode closes a page on release. The returned Boolean
 * tells the view whether the touch was consumed.
 */
package welderex.callback

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import androidx.core.view.DragStartHelper
import com.chad.library.adapter.base.module.BaseDraggableModule
import com.google.android.material.search.SearchView
import com.welderex.lib.welderex_lib_ocr_recognition.R
import com.welderex.lib.ocr.VoiceTranslationActivity
import com.welderex.policy.ui.WebImagePageAdapter

// Handles touches for one of several targets selected by opcode
class TouchDispatchListener(val target: Any?, val opcode: Int) : View.OnTouchListener {

@SuppressLint("ClickableViewAccessibility")
override fun onTouch(v: View, event: MotionEvent): Boolean = when(opcode) {
0 -> 
BaseDraggableModule::class.java.getDeclaredMethod("_set_isDragOnLongPressEnabled_\$lambda\$1", BaseDraggableModule::class.java, View::class.java, MotionEvent::class.java).apply { isAccessible = true }.invoke(null, target as BaseDraggableModule, v, event) as Boolean
1 -> 
(target as DragStartHelper).onTouch(v, event)
2 -> 
SearchView::class.java.getDeclaredMethod("lambda\$setUpContentOnTouchListener\$3", View::class.java, MotionEvent::class.java).apply { isAccessible = true }.invoke(target as SearchView, v, event) as Boolean
// A press starts voice input, and a release or cancel logs the event and stops the input under the
// matching event name. Moves are ignored, and every event is consumed.
3 -> {
val activity = target as VoiceTranslationActivity
val action = event.action
if (action != MotionEvent.ACTION_DOWN) {
if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
val eventName = if (event.action == MotionEvent.ACTION_UP) "press_release_en" else "press_cancel_en"
activity.logEvent(eventName)
activity.stopVoiceInputSafely(eventName)
activity.endVoiceSession(eventName)
}
} else {
activity.startVoiceInput(activity.getString(R.string.voice_foreign_language_mode), "\u8bf4\u82f1\u8bed", "press_down_en")
}
true
}
else -> {
val adapter = target as WebImagePageAdapter
// Finishes the adapter's activity on release and reports the release as unconsumed. All other
// actions are consumed, so the rest of the gesture keeps arriving.
if (event.action == MotionEvent.ACTION_UP) {
adapter.activity.finish()
false
} else {
true
}
}
}

}
