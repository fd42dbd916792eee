/*
 * Holds only an empty companion object, with no constants or behavior.
 */
package cn.telleto.android.digitize.repo.download.constant

class DownloadConstants {

    companion object
}
