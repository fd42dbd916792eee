/*
 * Names a read-status event by a string, with three predefined name constants.
 */
package cn.telleto.android.digitize.pojo

class ReadStatusEvent(val name:String) {
    companion object{
        const val EVENT_FINISH = "event_finish"
        const val EVENT_DISMISS = "event_dismiss"
        const val EVENT_CHECK_RESULT = "event_check_result"
    }
}
