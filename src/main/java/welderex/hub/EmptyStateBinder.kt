/*
 * Fills the empty-list layout of the lesson list screen in one of two ways, chosen by hasCourses.
 * When it is false, the image is hidden and a sign-on button is shown. When it is true, a
 * no-course image is shown with an add-course button. Both branches reset the text height to wrap
 * content and make the button visible.
 */
package welderex.hub

import android.view.View
import android.view.ViewGroup
import cn.telleto.android.digitize.databinding.LayoutListEmptyBinding
import cn.telleto.android.digitize.module.home.ui.HomeLessonListActivity
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R

class EmptyStateBinder(
    val hasCourses: Boolean,
    val binding: LayoutListEmptyBinding,
    val activity: HomeLessonListActivity
) {

    fun bind() {
        if (hasCourses.not()) {
            binding.ivEmpty.visibility = View.GONE
            binding.tvEmpty.setText(R.string.un_login_see_course)
            // This branch sets every view the other branch touches, so the layout ends up
            // consistent whichever branch ran before on the same binding.
            binding.tvEmpty.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.btnGo.visibility = View.VISIBLE
            binding.btnGo.text = activity.getString(R.string.title_sign_on)
            binding.btnGo.setOnClickListener(SignOnClickListener(activity, 2))
        } else {
            binding.ivEmpty.setImageResource(R.drawable.kc_no_curriculum)
            binding.tvEmpty.setText(R.string.no_add_course)
            binding.ivEmpty.visibility = View.VISIBLE
            binding.tvEmpty.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.btnGo.visibility = View.VISIBLE
            binding.btnGo.text = activity.getString(R.string.to_add_course)
            binding.btnGo.setOnClickListener(AddCourseClickListener(activity, 2))
        }
    }
}
