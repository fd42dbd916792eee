/*
 * Routes a click to one of five actions chosen by clickType: play a word's pronunciation, expand
 * or collapse a course item's children, render the next batch of chain-word links and refresh the
 * chat item, play an audio URL, or pass a translation to a holder callback. The untyped first,
 * second and view fields are cast differently in each branch. So the values supplied at
 * construction must match what that branch expects, or the cast throws.
 */
package welderex.hub

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.CollectionSentenceEnglishItemLevelContentBinding
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.home.adapter.CalligraphyAdapter
import cn.telleto.android.digitize.module.robot.adapter.RobotChatListAdapter
import cn.telleto.android.digitize.module.robot.vm.RobotViewModel
import cn.telleto.android.digitize.pojo.ChatRobotInfo
import cn.telleto.android.digitize.pojo.CourseContentBean
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.pojo.RobotChatEntity
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.LayoutTextCompareItemBinding
import com.welderex.lib.ocr.bean.TranslationChatContentInfo
import com.welderex.widget.AppAudioPlayView
import kotlinx.coroutines.CoroutineScope

public class MultiTypeClickListener(
  public final val first: Any?,
  public final val second: Any?,
  public final val clickType: Int,
  public final val view: Any?
) : View.OnClickListener {
  public override fun onClick(v: View) {
    when (this.clickType) {
      0 -> {
        val word = first as DictWord?
        val levelAdapter = second as CollectionSentenceLevelAdapter
        val binding = view as CollectionSentenceEnglishItemLevelContentBinding
        // 取最后一个语言为 u 或 z 的发音
        var pronounce: DictWord.DictPronounce? = null
        // If the word or its list is null, pronounce stays null, and playPronounce then gets a
        // null name and lang.
        val dictPronList = word?.dictPronList
        if (dictPronList != null) {
          for (item in dictPronList) {
            val lang = item.lang
            if (lang == "u" || lang == "z") {
              pronounce = item
            }
          }
        }
        DictHubViewModel.playPronounce(
          levelAdapter.viewModel, levelAdapter.context as BaseActivity, binding.playAmericaPhonemicIv,
          word?.uwid, pronounce?.name, pronounce?.lang, null, null, 960
        )
      }
      1 -> {
        val bean = first as CourseContentBean
        val adapter = second as CalligraphyAdapter
        val viewHolder = view as BaseViewHolder
        var size = 0
        if (bean.isShowChild) {
          // 收起：移除当前项的子项
          bean.isShowChild = false
          val arr = ArrayList<MultiItemEntity>()
          if (adapter.data != null) {
            // The size is taken before filtering so the difference equals the removed count. For
            // example, 10 items with 3 children of this bean leave 7, and 3 rows are reported
            // removed.
            size = adapter.data.size
          }
          if (adapter.data != null) {
            for (content in adapter.data) {
              val contentBean = content as? CourseContentBean
              if (contentBean?.dataItem?.parentId != bean.dataItem?.id)
                arr.add(content)
            }
          }
          adapter.data?.clear()
          adapter.data?.addAll(arr)
          // Children sit directly below the clicked row, hence the +1. The header count is added
          // because adapter positions include header views.
          adapter.notifyItemRangeRemoved(adapter.headerLayoutCount + viewHolder.bindingAdapterPosition + 1,
          size - adapter.data.size)

        } else {
          // 展开：插入当前项的子项
          bean.isShowChild = true
          val itemDatas = ArrayList<MultiItemEntity>()
          val dataItem = bean.dataItem
          val subids = dataItem?.subid
          if (subids != null) {
            for (subid in subids) {
              val courseContentBean = CourseContentBean()
              // Stamping parentId on each child is what lets the collapse branch find and remove
              // exactly these rows later.
              subid.parentId = bean.dataItem?.id
              courseContentBean.dataItem = subid
              itemDatas.add(courseContentBean)
            }
          }
          // Insertion into data uses the plain data index. Only the notify call below adds the
          // header offset.
          adapter.data.addAll(viewHolder.bindingAdapterPosition + 1, itemDatas)
          val changeLen = adapter.headerLayoutCount + viewHolder.bindingAdapterPosition + 1
          var param = 0
          val changedSubids = bean.dataItem?.subid
          if (changedSubids != null) {
            // The reported count comes from subid again, so it matches the number of rows just
            // inserted.
            param = changedSubids.size
          }
          adapter.notifyItemRangeInserted(changeLen, param)
        }
        val iv = viewHolder.getView<ImageView>(R.id.iv_arrow)
        if (iv != null) {
          // The arrow points to 270 degrees when expanded and 90 when collapsed, animated over 300
          // ms.
          iv.animate()?.rotation(if (bean.isShowChild) 270f else 90f)?.setDuration(300L)?.start()
        }
      }
      2 -> {
        val adapter = first as RobotChatListAdapter
        val entity: RobotChatEntity = second as ChatRobotInfo
        val baseViewHolder: RecyclerView.ViewHolder = view as BaseViewHolder
        RobotChatListAdapter.logTag
        val inputType = entity.inputType
        val viewModel = adapter.viewModel
        val jielongList = entity.jielongList
        if (jielongList != null && !jielongList.isEmpty()) {
          val sb = StringBuilder()
          // inputType 148 selects the idiom-chain heading; every other type gets the simple
          // heading.
          sb.append(BaseApplication.application.getString(if (inputType == 148) R.string.robot_jielong_content_chengyu else R.string.robot_jielong_content_simple))
          sb.append("<br>")
          var count = 0
          for (item in entity.jielongList!!) {
            StringUtil.DEFAULT
            val stripHtml = StringUtil.stripHtml(item)
            if (stripHtml.isNullOrEmpty()) {
              continue
            }
            // Each non-empty entry becomes a link whose href is the stripped text and whose label
            // has the first character highlighted, followed by two em spaces.
            val q = RobotViewModel.highlightFirstChar(stripHtml)
            sb.append("<a href='")
            sb.append(stripHtml)
            sb.append("'>")
            sb.append(q)
            sb.append("</a>&emsp;&emsp;")
            count++
            // 每行显示个数按词长决定
            var lineSize = 3
            // Shorter words fit more per line: 3-character words break every 4 links, 2-character
            // words every 5, and all others every 3.
            if (stripHtml.length == 3) {
              lineSize = 4
            } else if (stripHtml.length == 2) {
              lineSize = 5
            }
            if (count % lineSize == 0) {
              sb.append("<br>")
            }
            // Each click reveals up to 4 more entries than already shown. With showCount 0 it
            // stops after 4 and stores 4, and the next click goes up to 8. Skipped empty entries
            // do not raise count.
            if (count >= entity.showCount + 4) {
              entity.showCount = count
              break
            }
            val currentList = entity.jielongList
            // count reaches the list size only when every entry so far was non-empty. This marks
            // the whole list as shown.
            if (currentList != null && count == currentList.size) {
              entity.showCount = entity.jielongList?.size ?: count
            }
          }
          // showCount is clamped so it never exceeds the list length.
          if (entity.showCount >= entity.jielongList!!.size) {
            entity.showCount = entity.jielongList!!.size
          }
          // The chat text is replaced only if at least one link was appended.
          if (count > 0) {
            entity.chatTextContent = sb.toString()
          }
        }
        val context = adapter.context
        // The item is stored and rebound at the holder's position only when the quota check
        // passes. The context is passed as a CoroutineScope, or as null if it is not one.
        if (viewModel.checkAndConsumeQuota(context as? CoroutineScope,
        entity.chatType, "8" + entity.searchKey)) {
          adapter.setData(baseViewHolder.bindingAdapterPosition, entity)
          adapter.notifyItemChanged(baseViewHolder.bindingAdapterPosition)
        }
      }
      3 -> {
        val url = first as String?
        val listener = second as AiTranslationListener?
        val audioView = view as AppAudioPlayView
        // A missing or empty URL, or an absent listener, makes the click do nothing.
        if (url != null && url.length > 0 && listener != null) {
          listener.onPlayAudio(url, audioView)
        }
      }
      else -> {
        val info = first as TranslationChatContentInfo
        val holder = second as ChatItemHolder
        val binding = view as LayoutTextCompareItemBinding
        val translation = info.translation
        // Both the translation and the holder's callback must be non-null before the translated
        // text and its audio view are handed over.
        if (translation != null) {
          val callback = holder.callback
          if (callback != null) {
            callback.invoke(translation, binding.audioTranslate)
          }
        }
      }
    }
  }
}
