/*
 * Re-renders a robot chat bubble's HTML from one of four word lists on the bound ChatRobotInfo
 * when the bubble's control is tapped, with caseIndex picking the list. Each handler rebuilds from
 * the start of its list up to a larger showCount, so the text grows cumulatively, and writes
 * showCount and chatTextContent back onto that same object. It then calls the view model's
 * checkAuthorization with a handler-specific prefix plus searchKey. The row is stored and
 * refreshed only on true, but the mutation stays on the object either way.
 */
package welderex.callback

import android.view.View

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.robot.adapter.RobotChatListAdapter
import cn.telleto.android.digitize.module.robot.vm.RobotViewModel
import cn.telleto.android.digitize.pojo.ChatRobotInfo
import cn.telleto.android.digitize.repo.tool.StringTool

import com.chad.library.adapter.base.viewholder.BaseViewHolder

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope

class RobotChatClickListener(val chatAdapter: RobotChatListAdapter, val robotInfo: ChatRobotInfo?, val viewHolder: BaseViewHolder, val caseIndex: Int): View.OnClickListener {
	override fun onClick(v: View?) {
		// Case 0 renders geshiList, 1 dapeiList and 2 sentenceList; any other value renders
		// jielongList.
		when (caseIndex) {
			0 -> {
				xingshiPuzzle(chatAdapter, robotInfo, viewHolder)
			}
			
			1 -> {
				webHelper(chatAdapter, robotInfo, viewHolder)
			}
			
			2 -> {
				loadMore(chatAdapter, robotInfo, viewHolder)
			}
			
			else -> {
				// Only this path demands a non-null robotInfo; !! throws NullPointerException when
				// it is null.
				chiyuJielong(chatAdapter, robotInfo!!, viewHolder)
			}
		}
	}
	
	/**
	 * Grows by two sentences per tap, joined with "<br>". Example: showCount 2 with ten sentences
	 * appends sentences 0 to 3 and sets showCount to 4.
	 */
	private fun loadMore(chatAdapter: RobotChatListAdapter, robotInfo: ChatRobotInfo?, viewHolder: BaseViewHolder) {
		val viewModel = chatAdapter.viewModel
		if (robotInfo?.sentenceList?.isNotEmpty() == true) {
			if (!robotInfo.searchKey.isNullOrEmpty()) {
				val stringBuilder = StringBuilder()
				var index = 0
				for (content in robotInfo.sentenceList ?: arrayListOf()) {
					stringBuilder.append(content)
					index++
					if (index >= robotInfo.showCount + 2) {
						robotInfo.showCount = index
						break
					}
					stringBuilder.append("<br>")
				}
				// Example: five sentences and showCount 4 after the loop give 6 >= 5, so showCount
				// becomes 5.
				if ((robotInfo.showCount + 2) >= (robotInfo.sentenceList?.size ?: 0)) {
					robotInfo.showCount = robotInfo.sentenceList?.size ?: 0
				}
				robotInfo.chatTextContent = stringBuilder.toString()
			}
		}
		// The cast throws ClassCastException unless the adapter's context is a LifecycleOwner; the
		// same holds in every handler.
		if (robotInfo != null && viewModel.checkAuthorization((chatAdapter.context as LifecycleOwner).lifecycleScope, robotInfo.chatType, "5" + robotInfo.searchKey)) {
			chatAdapter.setData(viewHolder.bindingAdapterPosition, robotInfo)
			chatAdapter.notifyItemChanged(viewHolder.bindingAdapterPosition)
		}
	}
	
	/**
	 * Grows by three entries per tap, each followed by "&emsp;", with "<br>" after every third
	 * entry.
	 */
	private fun webHelper(chatAdapter: RobotChatListAdapter, robotInfo: ChatRobotInfo?, viewHolder: BaseViewHolder) {
		val viewModel = chatAdapter.viewModel
		var total = 0
		var segmentCount = 3
		if (robotInfo?.dapeiList?.isNotEmpty() == true) {
			if (!robotInfo.searchKey.isNullOrEmpty()) {
				// Near the end the step shrinks to what remains. Example: eight entries and
				// showCount 6 give 9 >= 8, so segmentCount becomes 2 and the loop stops at total
				// 8.
				if ((robotInfo.showCount + 3) >= (robotInfo.dapeiList?.size ?: 0)) {
					segmentCount = (robotInfo.dapeiList?.size ?: 0) - robotInfo.showCount
				}
				
				val stringBuilder = StringBuilder()
				for (content in robotInfo.dapeiList ?: arrayListOf()) {
					stringBuilder.append(content).append("&emsp;")
					total++
					if (total >= (robotInfo.showCount + segmentCount)) {
						robotInfo.showCount = total
						break
					}
					// The limit check runs first, so the final appended entry gets no trailing
					// "<br>".
					if ((total) % 3 == 0) {
						stringBuilder.append("<br>")
					}
					
				}
				robotInfo.chatTextContent = stringBuilder.toString()
			}
		}
		if (robotInfo != null && viewModel.checkAuthorization((chatAdapter.context as LifecycleOwner).lifecycleScope, robotInfo.chatType, "10" + robotInfo.searchKey)) {
			chatAdapter.setData(viewHolder.bindingAdapterPosition, robotInfo)
			chatAdapter.notifyItemChanged(viewHolder.bindingAdapterPosition)
		}
	}
	
	/**
	 * Grows by four links per tap under a header that uses the chengyu string only for inputType
	 * 148. Unlike the other handlers it needs no searchKey, and authorization runs even when
	 * jielongList is empty.
	 */
	private fun chiyuJielong(chatAdapter: RobotChatListAdapter, robotInfo: ChatRobotInfo, viewHolder: BaseViewHolder) {
		val viewModel = chatAdapter.viewModel
		val inputType = robotInfo.inputType
		if (robotInfo.jielongList?.isNotEmpty() == true) {
			val stringBuilder = StringBuilder()
			
			// 添加公共提示文本
			val headerText = when (inputType) {
				148 -> BaseApplication.instance.getString(R.string.robot_jielong_content_chengyu)
				else -> BaseApplication.instance.getString(R.string.robot_jielong_content_simple)
			}
			stringBuilder.append(headerText).append("<br>")
			
			// 计数器，用于跟踪处理的项数
			var processedCount = 0
			
			for (item in robotInfo.jielongList!!) {
				val cleanedItem = StringTool.cleanAndTrim(item)
				// Skipped entries are not counted, so processedCount can stay below the list size.
				if (cleanedItem.isNullOrEmpty()) {
					continue
				}
				val processedItem = RobotViewModel.highlightFirstChar(cleanedItem)
				
				// 添加可点击项
				stringBuilder.append("<a href='$cleanedItem'>$processedItem</a>&emsp;&emsp;")
				// 增加处理计数
				processedCount++
				
				// 根据词语长度定义换行规则
				val splitSize = when (cleanedItem.length) {
					// The split follows the current item's length. Example: with all
					// four-character items it is 3, so "<br>" follows the third link.
					3 -> 4
					2 -> 5
					else -> 3
				}
				
				// 应用换行规则
				if (processedCount % splitSize == 0) {
					stringBuilder.append("<br>")
				}

				// 检查是否达到显示上限
				if (processedCount >= (robotInfo.showCount + 4)) {
					// Example: showCount 0 and five valid items stop after the fourth, setting
					// showCount to 4.
					robotInfo.showCount = processedCount
					break
				}

				// 确保显示计数不超过实际列表大小
				if (processedCount == robotInfo.jielongList?.size) {
					robotInfo.showCount = robotInfo.jielongList?.size ?: processedCount
				}
			}
			// 确保最终显示计数正确
			if (robotInfo.showCount >= robotInfo.jielongList!!.size) {
				robotInfo.showCount = robotInfo.jielongList!!.size
			}
			
			// 仅在处理了至少一项时更新聊天内容
			if (processedCount > 0) {
				robotInfo.chatTextContent = stringBuilder.toString()
			}
		}
		if (viewModel.checkAuthorization((chatAdapter.context as LifecycleOwner).lifecycleScope, robotInfo.chatType, "8" + robotInfo.searchKey)) {
			chatAdapter.setData(viewHolder.bindingAdapterPosition, robotInfo)
			chatAdapter.notifyItemChanged(viewHolder.bindingAdapterPosition)
		}
	}
	
	/**
	 * Grows by four links per tap inside a fixed-colour font tag. Each link's href is the entry's
	 * uwid and its label is the word.
	 */
	private fun xingshiPuzzle(chatAdapter: RobotChatListAdapter, robotInfo: ChatRobotInfo?, viewHolder: BaseViewHolder) {
		val viewModel = chatAdapter.viewModel
		if (robotInfo?.geshiList?.isNotEmpty() == true) {
			if (!robotInfo.searchKey.isNullOrEmpty()) {
				val stringBuilder = StringBuilder("<font color='#222222'>")
				// Two-character keys give five links per line, three-character keys four, and all
				// others three.
				val split = when (robotInfo.searchKey?.length) {
					2 -> 5
					3 -> 4
					else -> 3
				}
				for ((index, content) in (robotInfo.geshiList ?: arrayListOf()).withIndex()) {
					stringBuilder.append("<a href=").append(content.uwid).append(">").append(content.word).append("</a>&emsp;")
					// Example: ten entries and showCount 8 give a limit of 12, so the list end
					// stops the loop at index 9 and sets showCount to 10.
					if (index + 1 >= (robotInfo.showCount + 4) || (index + 1) >= (robotInfo.geshiList?.size ?: 0)) {
						robotInfo.showCount = index + 1
						break
					}
					if ((index + 1) % split == 0) {
						stringBuilder.append("<br>")
					}
				}
				stringBuilder.append("</font>")
				robotInfo.chatTextContent = stringBuilder.toString()
			}
		}
		if (robotInfo != null && viewModel.checkAuthorization((chatAdapter.context as LifecycleOwner).lifecycleScope, robotInfo.chatType, "7" + robotInfo.searchKey)) {
			chatAdapter.setData(viewHolder.bindingAdapterPosition, robotInfo)
			chatAdapter.notifyItemChanged(viewHolder.bindingAdapterPosition)
		}
	}
}
