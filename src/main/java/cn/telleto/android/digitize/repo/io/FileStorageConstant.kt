/*
 * Subdirectory names under the app's files directory, made by createDirs. Each ends with "/" so
 * file names can be appended directly.
 */
package cn.telleto.android.digitize.repo.io

class FileStorageConstant {

    companion object {

        // file
        const val AUDIO_DIR = "audio/"
        const val IMAGE_DIR = "image/"
        const val DOWNLOAD_DIR = "download/"
        const val DATABASE_DIR = "database/"
        const val TESSDATA_DIR = "tessdata/"
        const val SHARE_DIR = "share/"
        const val CACHE_DIR = "cache/"
        const val RECORD_DIR = "record/"
    }
}
