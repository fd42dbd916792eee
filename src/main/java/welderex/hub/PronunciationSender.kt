/*
 * Moves the shared cursor forward by one and sends that pronunciation to the channel, doing
 * nothing once the cursor sits at the last entry.
 */
package welderex.hub

import cn.telleto.android.digitize.pojo.DictWord

import kotlinx.coroutines.channels.Channel

suspend fun PronunciationSender(
    cursor: welderex.hub.DeleteTarget,
    pronunciations: List<DictWord.DictPronounce>,
    channel: Channel<DictWord.DictPronounce>
)
{
    // 还有下一条读音时，移动游标并发送到通道
    if (cursor.index < pronunciations.size - 1)
    {
        val nextTape = pronunciations[++cursor.index]
        channel.send(nextTape)
    }
}
