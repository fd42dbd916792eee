/*
 * Handles clicks on the scene image display page by a fixed action. Action 0 finishes with the
 * shared-element return transition, 1 calls finishActivity and opens SceneImageActivity, and any
 * other value reloads the data.
 */
package welderex.callback

import android.content.Intent
import android.view.View
import cn.telleto.android.digitize.module.sceneimage.ui.SceneImageActivity
import cn.telleto.android.digitize.module.sceneimage.ui.SceneImageShowActivity

/**
 * 场景图展示页的点击事件监听
 */
class SceneImageShowClickListener(private val activity:SceneImageShowActivity,private val action: Int):
    View.OnClickListener {
    override fun onClick(v: View?) {
        when(action){
            0->{//关闭页面
                activity.supportFinishAfterTransition()
            }
            1->{//打开场景图页面
                activity.finishActivity()
                val intent = Intent(activity, SceneImageActivity::class.java)
                // pageDtype travels in the extra image_page_dtype.
                intent.putExtra("image_page_dtype", activity.pageDtype)
                activity.startActivity(intent)
            }
            else->{
                activity.reloadData()
            }
        }
    }

}
