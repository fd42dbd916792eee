/*
 * Builds a tree of WordIndexV5Info nodes from the stored index keys that match the current title
 * and posts it to the view model. Each matching key becomes one node whose children are the
 * entries loaded for that key. The key's underscore-separated segments decide whether the node
 * sits at the root or under first- and second-level nodes that are created or reused along the
 * way. After the tree is posted, a 200 ms pause comes before true is posted to eventLive.
 */
package welderex.hub

import cn.telleto.android.digitize.pojo.WordIndexV5Info
import kotlinx.coroutines.delay

/**
 * 构建 WordIndexV5Info 树形索引结构。
 */
suspend fun buildWordIndex(viewModel: WordIndexViewModel) {
    // A null title becomes the text "null" through the template, so the empty-title check below
    // stops only an empty string.
    val title = "${viewModel.titleLive.value}"
    val index = BaseRepository.readIndexEntries(viewModel)
    // Returns early without posting anything when the index is null or empty, the title is empty,
    // or no key matches. The key is lowercased before the prefix test, but the title is not.
    val keys = index?.takeIf { it.isNotEmpty() && title.isNotEmpty() }
        ?.filter { it.lowercase().startsWith("sw_gjxhdzd-${title}") }

    val keys2 = keys ?: return

    val indexRoot = ArrayList<WordIndexV5Info>()
    val childLevelsList = ArrayList<WordIndexV5Info>()
    val parentKeyList = ArrayList<String>()
    keys2.forEach { keyItem ->
        val childKeysArray = keyItem.replace("sw_gjxhdzd", "").split("_")
        val parentKey = childKeysArray.lastOrNull()
        // Each uwid loaded for the key becomes a leaf whose parent key is the node's key, and a
        // null load leaves the node without children.
        val rawEntries = BaseRepository.loadWordIndexForGtype(viewModel, keyItem, ".index")
        val childNodes = rawEntries?.map { uwid ->
            WordIndexV5Info().apply {
                this.uwid = uwid
                this.indexParentKey = parentKey
            }
        }?.toCollection(ArrayList())

        WordIndexV5Info().apply {
            name = IndexNameRepository.getInstance().getDisplayName(parentKey)
            viewType = 0
            indexKey = parentKey

            if (null != childNodes) {
                childList.addAll(childNodes.toList())
            }
        }.also { curNode ->
            //如果当前只有一级数据,则直接加入根列表
            if (childKeysArray.size == 2) {
                // Two segments mean a top-level key, so the node goes straight into the root list.
                indexRoot.add(curNode)
                val s = "${curNode.name}"
                parentKeyList.add(s)
            } else if (childKeysArray.size >= 3) {
                // For [-t, x, y, z], node z is placed under y, and y sits under x at the root;
                // segments between the third and the last are not used.
                val childKey = childKeysArray[1]
                val childChildKey = childKeysArray[2]

                //最后一个第一级节点和它最后一个子节点都匹配时,直接复用该第二级节点
                val secondNode = if (indexRoot.lastOrNull()?.indexKey == childKey &&
                    indexRoot.last().childList.lastOrNull()?.indexKey == childChildKey
                ) {
                    indexRoot.last().childList.last()
                } else {
                    //第一级节点不存在时新建并加入根列表
                    val parentNode = if (indexRoot.lastOrNull()?.indexKey == childKey) {
                        indexRoot.last()
                    } else {
                        WordIndexV5Info().apply {
                            indexKey = childKey
                            viewType = 0

                            name = IndexNameRepository.getInstance().getDisplayName(indexKey)
                        }.also {
                            indexRoot.add(it)
                        }
                    }
                    WordIndexV5Info().apply {
                        indexParentKey = childKey
                        indexKey = childChildKey
                        name = IndexNameRepository.getInstance().getDisplayName(indexKey)
                    }.also { childNode ->
                        parentNode.childList.add(childNode)
                    }
                }
                curNode.apply {
                    // Only nested nodes get a parent key here, and it is the second-level key.
                    indexParentKey = childChildKey
                }
                secondNode.childList.add(curNode)
            }
        }
    }
    // The event is posted only after the index list and the 200 ms delay, so it always follows the
    // index update.
    viewModel.markedIndexesLive.postValue(indexRoot)
    delay(200L)
    viewModel.eventLive.postValue(true)
}
