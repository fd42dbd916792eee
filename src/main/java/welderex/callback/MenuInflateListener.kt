/*
 * Configures the word-page menu once its ViewStub inflates, with the type choosing the host
 * activity. Type 0 casts to NetSearchActivity and reduces the menu to previous, refresh and next
 * controls, each with its own NetSearchClickListener. Any other type casts to WordPagesActivity,
 * binds the menu and routes most buttons to that activity's bridge listener. A type that does not
 * match the actual activity throws ClassCastException.
 */
package welderex.callback

import android.view.View
import android.view.ViewStub
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.ActivityWordViewpageBinding
import cn.telleto.android.digitize.databinding.LayoutWordPageMenuBinding
import cn.telleto.android.digitize.module.base.BaseVmDbActivity
import cn.telleto.android.digitize.module.dict.ui.NetSearchActivity
import cn.telleto.android.digitize.module.dict.ui.WordPagesActivity

class MenuInflateListener(val activity: BaseVmDbActivity<*, *>, val type:Int) : ViewStub.OnInflateListener {
    override fun onInflate(stub: ViewStub, inflated: View) {
        when(type){
            0-> {
                (activity as NetSearchActivity).run netSearch@{
                    // getBinding returns only a binding already attached to the inflated view. If
                    // it returns null, the menu is left as inflated.
                    val bind = DataBindingUtil.getBinding<LayoutWordPageMenuBinding>(inflated)
                    bind?.run {
                        ivCollect.visibility = View.GONE
                        ivInnerSearch.visibility = View.GONE
                        ivFullTextSearch.visibility = View.GONE
                        ivContentShow.visibility = View.GONE
                        ivWordShare.visibility = View.GONE
                        ivWordSetting.visibility = View.GONE

                        ivPreWord.visibility = View.VISIBLE
                        ivWordRefresh.visibility = View.VISIBLE
                        // The refresh icon is tinted with the enabled grey colour while the other
                        // actions stay hidden.
                        ivWordRefresh.setColorFilter(
                            ContextCompat.getColor(this@netSearch, R.color.english_font_color_title_theme_grey_icon_enable))
                        ivNextWord.visibility = View.VISIBLE
                        // The type values 0 and 1 let one listener class tell previous from
                        // refresh.
                        ivPreWord.setOnClickListener(NetSearchClickListener(this@netSearch,0))
                        ivWordRefresh.setOnClickListener(NetSearchClickListener(this@netSearch,1))
                    }
                }
            }
            else -> {
                (activity as WordPagesActivity).run wordPages@{
                    val clickListener = this.bridge
                    // bind creates the binding for the freshly inflated menu, unlike getBinding in
                    // the other branch.
                    val bind = DataBindingUtil.bind<LayoutWordPageMenuBinding>(inflated)
                    bind?.run {
                        // showContent 0 shows the hide icon and 1 shows the display icon. Any
                        // other value keeps the layout's default icon.
                        when (showContent) {
                            0 -> ivContentShow.setImageResource(R.drawable.ic_content_hide)
                            1 -> ivContentShow.setImageResource(R.drawable.ic_content_display)
                            else -> {}
                        }

                        (this@wordPages.dataBinding as ActivityWordViewpageBinding).includeToolbarLayout.ivBack.apply {
                            setImageResource(com.welderex.policy.R.drawable.ic_title_close)
                        }
                        // The bridge is one shared listener for collect, previous, next, share,
                        // settings and full-text search, so it receives the clicked View to tell
                        // them apart.
                        ivCollect.setOnClickListener(clickListener)
                        ivPreWord.setOnClickListener(clickListener)
                        ivNextWord.setOnClickListener(clickListener)
                        ivWordShare.run {
                            visibility = View.VISIBLE
                            setOnClickListener(clickListener)
                        }
                        ivWordSetting.isEnabled = true
                        ivWordSetting.setOnClickListener(clickListener)

                        ivFullTextSearch.setOnClickListener(clickListener)
                        // Inner search is the one button given its own dispatcher, with type 8,
                        // instead of the bridge.
                        ivInnerSearch.setOnClickListener(ClickDispatcher5(this@wordPages,8))
                    }
                }
            }
        }

    }



}
