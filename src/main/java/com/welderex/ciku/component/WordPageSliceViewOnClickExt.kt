/*
 * Builds a click action that opens an image in AppImageShowActivity. It prefers a local cached
 * file, then bytes stored in DaoAppHdb, then an https address. If none of these yields a path, it
 * shows a load-failed toast instead.
 */
package com.welderex.ciku.component

import android.content.Intent
import com.welderex.ciku.DaoAppHdb
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.ui.activity.AppImageShowActivity

internal val wordPageSliceViewOnClickExt = { text: String, sliceView: WordPageSliceView ->
    {
        val imageUri = text.substring(text.indexOf("/", 6) + 1)
        val info = AppImageShowActivity.AppImageInfo(null, false)

        val md5String = WelderexAppStringApi.getMD5String(imageUri)
        // The cache file is named by the MD5 of the image key, so the same key always maps to the
        // same file under hdb/.
        val filePath = WelderexAppFileApi.getFileStoragePath("hdb/") + md5String

        if (!WelderexAppFileApi.isFileExist(filePath)) {
            // 从数据库中加载图片
            val byteArray = DaoAppHdb.getResData(imageUri)

            if (byteArray != null && byteArray.isNotEmpty()) {
                WelderexAppFileApi.saveFile(filePath, byteArray)
                info.path = filePath
            } else if (text.startsWith("https://")) {
                info.path = text
            }
        } else {
            info.path = filePath
        }

        val path = info.path
        if (path.isNullOrEmpty()) {
            WelderexAppUiApi.showToast(com.welderex.module.hdb.R.string.com_welderex_hdb_load_image_failed)
        } else {
            val intent = Intent(sliceView.context, AppImageShowActivity::class.java)
            intent.putExtra("app_extra_images", arrayListOf(info))
            sliceView.context.startActivity(intent)
        }
    }
}
