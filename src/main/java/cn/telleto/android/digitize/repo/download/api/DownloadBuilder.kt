/*
 * Runs a single-slot download queue for offline dictionary packages, kept in companion-object
 * state. enqueueDownLoad registers a DownLoadTask in taskMap and appends its key to downLoadQueue.
 * startNextDownLoad then promotes the head of the queue to currentTask, but only while no task is
 * running. Outcomes reach sendDownLoadBroadcast, which maps a numeric status to a message
 * resource, clears the running task through removeTask on ending states and posts a local
 * broadcast; removeTask in turn starts the next queued task. refreshCikuState separately derives a
 * package's display size, key, paths, status and progress from disk files and the download
 * database.
 */
package cn.telleto.android.digitize.repo.download.api

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.text.format.Formatter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.OffLineCiku
import cn.telleto.android.digitize.pojo.PackageInfo
import cn.telleto.android.digitize.repo.database.api.DBDsdDownloadApi
import cn.telleto.android.digitize.repo.download.impl.DownLoadTask
import cn.telleto.android.digitize.repo.io.FileStorageApi
import com.welderex.log.api.WelderexLogApi
import java.io.File

/**
 * <p>词库管理-下载相关</p>
 */

class DownloadBuilder {

    /**
     * Matches by downLoadKey. A null key, or no running task, never matches.
     */
    private fun isCurrentTask(downLoadKey: String?): Boolean {
        return currentTask != null &&
                currentTask!!.ciku != null &&
                downLoadKey != null &&
                downLoadKey == currentTask!!.ciku!!.downLoadKey
    }

    companion object {
        val TAG by lazy { DownloadBuilder::class.java.simpleName}

        /**
         * Kept in step with downLoadQueue: each queued key has an entry here, and
         * startNextDownLoad removes a key from both at once.
         */
        val taskMap by lazy {  HashMap<String, DownLoadTask>() }

        val downLoadQueue by lazy {  ArrayList<String>() }

        /**
         * Non-null while a download runs. startNextDownLoad sets it and removeTask clears it.
         */
        var currentTask: DownLoadTask? = null

        /**
         * This instance exists so that the companion can reach the private isCurrentTask.
         */
        private val builder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            DownloadBuilder()
        }

        /** True when the given key belongs to the running task. */
        fun isCurrentTask(downLoadKey: String?): Boolean = builder.isCurrentTask(downLoadKey)

        /** The queued tasks by download key. */
        @JvmName("taskMapOf")
        fun getTaskMap(): HashMap<String, DownLoadTask> = taskMap


        /**
         * 将词库加入下载队列
         */
        fun enqueueDownLoad(topic: OffLineCiku) {
            // Packages in stat 1, 3 or 4 are not queued; refreshCikuState uses 3 for installed
            // packages and 1 for the running task. A key that is already queued is ignored, so
            // duplicates never enter the queue.
            if (topic.stat != 3 &&
                topic.stat != 4 &&
                topic.stat != 1 &&
                !TextUtils.isEmpty(topic.downLoadKey)) {
                if (!taskMap.containsKey(topic.downLoadKey!!)) {
                    val task = DownLoadTask()
                    task.ciku = topic
                    taskMap[topic.downLoadKey!!] = task
                    downLoadQueue.add(topic.downLoadKey!!)
                    startNextDownLoad()
                }
            }
        }


        /**
         * 处理词库下载状态
         */
        fun refreshCikuState(topic: OffLineCiku, networkAvailable: Boolean) {
            // 如果topic信息不正确，那么不进行状态处理
            if (TextUtils.isEmpty(topic.package_name)) {
                return
            }

            val size = topic.size
            // 大小已是格式化后的文本时不再处理
            if (!size.isNullOrEmpty() && (topic.size?.endsWith("KB") == true || topic.size?.endsWith("MB") == true)) {
                return
            }
            // Only a numeric size is formatted; any other text is left as it is.
            size?.toLongOrNull()?.let { topic.size = Formatter.formatFileSize(BaseApplication.getApplication(), it) }
            // The key joins name and type, so the same file name under two package types gives two
            // distinct queue entries.
            topic.downLoadKey = topic.package_name + topic.package_type

            // The name splits at its first dot, so "en.dict.zip" gives prefix "en" and extension
            // "dict.zip". A leading dot at index 0 is not split.
            if (!TextUtils.isEmpty(topic.package_name) && topic.package_name!!.indexOf(".") > 0) {
                val subStartIndex = topic.package_name!!.indexOf(".")
                topic.prefix = topic.package_name!!.substring(0, subStartIndex)
                topic.extension = topic.package_name!!.substring(subStartIndex + 1)
            }

            val temp = FileStorageApi.getFilePath(BaseApplication.getApplication(), "download/") + topic.package_name
            // Each path is set only if its file exists; otherwise it is null.
            topic.packagePath = if (!FileStorageApi.exists2(temp)) null else temp

            val dtemp = FileStorageApi.getFilePath(BaseApplication.getApplication(), "download/") + topic.package_name + ".temp"
            topic.tempPath = if (!FileStorageApi.exists2(dtemp)) null else dtemp

            // An installed package is recognised by its id-prefixed filelist.txt inside the
            // dtypeId folder.
            val isInstalled = FileStorageApi.exists2(FileStorageApi.getFilePath(BaseApplication.getApplication(), "download/") + topic.dtypeId + File.separator + topic.id + "filelist.txt")         /*pojo已安装*/

            // The installed state is applied only when the network is available. The database
            // record and the temp file are then removed.
            if(networkAvailable && isInstalled) {
                /*获取到网络，并且包已安装，则将状态变更为已安装*/
                topic.stat = 3
                DBDsdDownloadApi.deletePackage(topic.package_type, topic.package_name)
                FileStorageApi.deleteFiles(topic.tempPath)
                topic.tempPath = null
                return
            }

            if(topic.tempPath != null) { /*包存在*/
                val info = DBDsdDownloadApi.queryPackageInfo(topic.package_type, topic.package_name)
                if (info != null) {
                    if (info.download_type == 1) {
                        if (topic.package_name.equals(info.package_name, false) && topic.tempPath.equals(info.temppath, false)) {
                            topic.stat = 2
                            // Progress is a percentage of the recorded package size: 30 MB of 120
                            // MB gives 25. Type 1 measures the temp file, while type 0 uses the
                            // size stored in the database.
                            topic.progress = (FileStorageApi.sizeOf(topic.tempPath) * 100 / info.package_size).toInt()
                        }
                    } else if (info.download_type == 0) {
                        if (topic.package_name.equals(info.package_name, false) && topic.tempPath.equals(info.temppath, false)) {
                            topic.stat = 2
                            topic.progress = (DBDsdDownloadApi.getDownloadedSize(topic.package_type, topic.package_name) * 100 / info.package_size).toInt()
                        }
                    }
                }
                // States 2 and 0 become 1 for the running task and 2 otherwise. Any other stat
                // keeps its value.
                if(topic.stat == 2) {
                    topic.stat = if(builder.isCurrentTask(topic.downLoadKey)) {
                        1
                    } else {
                        2
                    }
                } else if(topic.stat == 0) {
                    topic.stat = if(builder.isCurrentTask(topic.downLoadKey)) {
                        1
                    } else {
                        2
                    }
                }
            } else {/*包不存在*/
                topic.stat = 0
            }
        }

        /**
         * Acts only when the topic is the running task; it clears that task and starts the next.
         * For any other topic it does nothing.
         */
        fun removeTask(topic: OffLineCiku?) {
            if (topic != null &&
                topic.downLoadKey != null &&
                currentTask != null &&
                currentTask!!.ciku != null &&
                topic.downLoadKey == currentTask!!.ciku!!.downLoadKey
            ) {
                WelderexLogApi.error(TAG, "removeDownLoadTask")
                currentTask = null
                startNextDownLoad()
            }
        }


        /**
         * Requires a non-null topic. States 1, 3, 4, 5, 6 and 10 also dereference task, and msg
         * carries a string resource id, or -1 when no message applies.
         */
        fun sendDownLoadBroadcast(stat: Int, progress: Int, size: Int, path: String?, ciku: PackageInfo?, topic: OffLineCiku?, task: DownLoadTask?) {
            // Calls are serialized under a lock on a string constant, so one broadcast is built at
            // a time.
            synchronized("send_broadcast") {
                // This default message stays for states 3 and 6.
                var s = R.string.ciku_down_erro
                when (stat) {
                    0 -> {
                        WelderexLogApi.info("DownLoadTask", "开始下载...")
                        s = R.string.ciku_down_start
                    }
                    1 -> {
                        WelderexLogApi.info("DownLoadTask", "下载完成")
                        // removeTask may start the next download before this task is released.
                        removeTask(topic)
                        DownLoadTask.clearPackageInfo(ciku)
                        task!!.release()
                        s = -1
                    }
                    2 -> {
                        WelderexLogApi.info("DownLoadTask", "线程$size\t更新下载进度: $progress%")
                        s = -1
                    }
                    3 -> {
                        WelderexLogApi.info("DownLoadTask", "下载失败--信息校验错误")
                        removeTask(topic)
                        DownLoadTask.clearPackageInfo(ciku)
                        task!!.release()
                    }
                    4 -> {
                        WelderexLogApi.info("DownLoadTask", "下载失败--网络问题")
                        task!!.release()
                        removeTask(topic)
                        s = R.string.ciku_down_networdk_erro
                    }
                    5 -> {
                        WelderexLogApi.info("DownLoadTask", "下载失败--存储空间不足")
                        task!!.release()
                        removeTask(topic)
                        s = R.string.ciku_sd_full
                    }
                    6 -> {
                        WelderexLogApi.info("DownLoadTask", "下载失败--非校验信息错误")
                        task!!.release()
                        removeTask(topic)
                    }
                    7 -> {
                        WelderexLogApi.info("DownLoadTask", "下载暂停")
                        // A pause clears the running task without releasing it or clearing its
                        // package info.
                        removeTask(topic)
                        s = -1
                    }
                    8 -> {
                        WelderexLogApi.info("DownLoadTask", "等待")
                        s = -1
                    }
                    9 -> {
                        WelderexLogApi.info("DownLoadTask", "安装")
                        s = -1
                    }
                    10 -> {
                        WelderexLogApi.info("DownLoadTask", "安装失败")
                        task!!.release()
                        DownLoadTask.clearPackageInfo(ciku)
                        removeTask(topic)
                        s = R.string.ciku_install_fail
                    }
                    11 -> {
                        WelderexLogApi.error("DownLoadTask", "用户被踢出，需重新登录")
                        s = -1
                    }
                    else -> s = -1
                }
                val broadcast = Intent()
                // Receivers match on this action and data URI. The extras carry the package name,
                // state, progress, message id and file path.
                broadcast.action = "cn.dict.android.pro.download_ciku"
                broadcast.data = Uri.parse("package:///download_ciku_action")
                WelderexLogApi.error(TAG, "sendBroadcast: ${topic!!.package_name!!}")
                broadcast.putExtra("download_action_package", topic.package_name)
                broadcast.putExtra("download_action_stat", stat)
                broadcast.putExtra("download_action_progress", progress)
                broadcast.putExtra("download_action_msg", s)
                broadcast.putExtra("download_action_file", path)
                LocalBroadcastManager.getInstance(BaseApplication.getApplication()).sendBroadcast(broadcast)

            }
        }

        /**
         * 处理任务队列，开始下一个下载任务
         */
        fun startNextDownLoad() {
            if (currentTask != null) { /*当前已有下载任务*/
                // While busy, the waiting broadcast names the last queued entry, which is the task
                // just added when called from enqueueDownLoad. If the queue is empty, it names the
                // running task.
                val waiting = downLoadQueue.lastOrNull()?.let { taskMap[it]?.ciku } ?: currentTask!!.ciku
                sendDownLoadBroadcast(8, 0, 12, null, null, waiting, null) /*发一条下载任务已加入队列广播*/
                return
            }
            currentTask = if (taskMap.size > 0 && downLoadQueue.isNotEmpty()) {
                // The head of the queue starts next, and its key is removed from both collections.
                val topicInfo = downLoadQueue[0]
                val task = taskMap[topicInfo]
                taskMap.remove(topicInfo)
                downLoadQueue.removeAt(0)
                task
            } else {
                null
            }
            if (currentTask == null) { /*没有下载任务*/
                // Clears both collections so that any leftover entries do not linger once nothing
                // is left to start.
                taskMap.clear()
                downLoadQueue.clear()
                return        /*结束*/
            }

            WelderexLogApi.error(TAG, "startDownLoad")

            // Announces the start (state 0) with the progress already saved on the package before
            // the download begins.
            currentTask!!.sendDownLoadState(0, currentTask!!.ciku!!.progress, 0, null)

            currentTask!!.startDownLoad()
        }

    }

}
