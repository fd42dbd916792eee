/*
 * Renders one group of word cards: a header with the group name and word count, up to
 * groupShowCount cards, and an expand/collapse row for groups with more than one word. Playback
 * state lives in the shared audioPlaying MutableState, which every card reads and any card's audio
 * callback overwrites. The caller owns expansion: the row only calls toggleGroup, and its label
 * and arrow follow whether expandedGroups contains the name.
 */
package com.welderex.collection.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowDropDown
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.welderex.lib.welderex_lib_common_base.pojo.IInsideWord
import com.welderex.collection.vm.WordInputViewModel
import com.welderex.widget.AppAudioImageView
import welderex.callback.pronounceAudioKey
import kotlinx.coroutines.CoroutineScope

internal class WordCardGroupCardContent(
    private val groupName: String?,
    private val wordsList: List<IInsideWord>,
    private val groupShowCount: Int,
    private val addedList: List<String>,
    private val viewModel: WordInputViewModel,
    private val toggleGroup: (String) -> Unit,
    private val audioPlaying: MutableState<String>,
    private val onAddedClick: (Boolean, String) -> Unit,
    private val scope: CoroutineScope,
    private val expandedGroups: List<String>
) {
    @Composable
    operator fun invoke(cardScope: ColumnScope) {
        Column(
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 6.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            GroupHeader(groupName ?: "", wordsList.size)
            // take caps the cards shown; for example, 5 words with groupShowCount 1 show one card,
            // and a count of 0 shows none.
            wordsList.take(groupShowCount).forEach { word ->
                val value = audioPlaying.value
                // The card counts as added when addedList holds its uwid. The audio callback
                // ignores its language and view arguments and stores the key of the word's first
                // pronunciation, or an empty key when pronounceAudioKey returns null; a word with
                // no pronunciations leaves the state unchanged.
                SingleInputWordCard(word, viewModel, addedList.contains(word.uwid), wordAddedClickHandler(onAddedClick, word), value, { lang: String, v: AppAudioImageView ->
                    word.pron?.firstOrNull()?.let { pronounce: IInsideWord.DictPronounce ->
                        audioPlaying.value = pronounceAudioKey(pronounce.name, pronounce.lang, word.uwid) ?: ""
                    }
                })
            }
            // A group with only one word gets no toggle row.
            if (wordsList.size > 1) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 6.dp)
                        .clickable { toggleGroup.invoke(groupName ?: "") }, horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically
                ) {
                    // A null groupName becomes an empty string here, in the header and in
                    // toggleGroup, so all nameless groups share one expansion state.
                    val expanded = expandedGroups.contains(groupName ?: "")
                    Text(text = if (expanded) "收起" else "展开", color = Color(0xFFB1B1B1), fontSize = 13.sp)
                    Icon(
                        imageVector = Icons.Rounded.ArrowDropDown, contentDescription = if (expanded) "收起" else "展开", modifier = Modifier.rotate(if (expanded) 180f else 0f), tint = Color(0xFFB1B1B1)
                    )
                }
            }
        }
    }
}
