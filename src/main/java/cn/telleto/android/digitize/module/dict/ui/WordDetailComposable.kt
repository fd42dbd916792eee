package cn.telleto.android.digitize.module.dict.ui

import androidx.compose.runtime.Composable

import cn.telleto.android.digitize.pojo.DictWord

// 词条列表的 Compose 内容，点击词条时打开对应词条
fun WordDetailV5WebFragment.buildWordDetailUngContent(words: List<DictWord>): @Composable () -> Unit = {
    WordFooterComponent(words, WordDetailUwidLambda(this))
}
