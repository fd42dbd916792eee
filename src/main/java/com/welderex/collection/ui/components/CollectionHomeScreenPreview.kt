/*
 * Design-time preview that renders CollectionHomeScreen against a stub view model holding two
 * sample favorite categories.
 */
package com.welderex.collection.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.welderex.collection.pojo.FavoriteCategory

@Preview
@Composable
fun CollectionHomeScreenPreview() {
    // The first category has a long repeated name, is flagged default and gets fid 1.
    val category1= FavoriteCategory("没记住的单词没记住的单词没记住的单词没记住的单词",20).apply {
        default=true
        fid=1
    }
    val category2= FavoriteCategory("重点单词",120).apply {
        fid=2
    }
    val list = listOf(category1,category2)
    // Back and scan use shared no-op objects, while review gets an empty inline lambda.
    CollectionHomeScreen(CollectionHomeScreenPreviewViewModel(list), onBack = CollectionHomeScreenPreviewOnBackNoOp, onScanQrCodeImport = CollectionHomeScreenPreviewOnScanNoOp, onReview = { _, _ -> })
}
