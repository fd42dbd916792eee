/*
 * Maps each cursor row into an AppFeedbackInfo appended to the list held in a shared Ref. Time,
 * type and content are read by position from columns 1 to 3; column 0 is never read.
 */
package welderex.hub

import android.database.Cursor
import com.welderex.framework.repo.db.pojo.AppFeedbackInfo
import java.util.ArrayList
import kotlin.jvm.internal.Ref

class FeedbackCursorMapper(val results: Ref.ObjectRef<ArrayList<AppFeedbackInfo>?>) :
    (Cursor) -> Unit {
    override operator fun invoke(cursor: Cursor) {
        cursor.moveToFirst()

        while (!cursor.isAfterLast) {
            val appFeedbackInfo = AppFeedbackInfo()
            appFeedbackInfo.message_time = cursor.getLong(1)
            appFeedbackInfo.message_type = cursor.getInt(2)
            appFeedbackInfo.message_content = cursor.getString(3)
            // The list is created on the first row, so an empty cursor leaves a null Ref null; an
            // existing list is appended to. The cursor is not closed here.
            if (results.element == null) {
                results.element = ArrayList()
            }

            val arrayList = results.element!!
            arrayList.add(appFeedbackInfo)
            cursor.moveToNext()
        }

    }

}
