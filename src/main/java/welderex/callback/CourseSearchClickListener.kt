/*
 * Click callback that opens the word search screen from the course keyword learning fragment,
 * using the fragment's context.
 */
package welderex.callback

import android.content.Intent
import android.view.View
import cn.telleto.android.digitize.module.dict.ui.WordSearchActivity
import cn.telleto.android.digitize.module.home.ui.CourseKeywordLearningFragment

class CourseSearchClickListener(val fragment: CourseKeywordLearningFragment, val kind: Int): View.OnClickListener {
    /**
     * Every kind starts the same activity.
     */
    override fun onClick(v: View) = fragment.run { when (kind) {
        0 -> startActivity(Intent(context, WordSearchActivity::class.java))

        else -> startActivity(Intent(context, WordSearchActivity::class.java))
    } }
}
