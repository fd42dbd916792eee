/*
 * Decides on its own thread how a DownLoadTask starts or resumes. It picks one of three paths: a
 * stored slice-mode record, a stored direct-mode record, or a fresh start from the task's
 * offLineCiku description. Stored records are read from the app database into the task's
 * packageInfo, sliceList and serverList, which DownLoadTask.resumeSliceDownload or
 * DownLoadTask.startDirectDownload then use. A fresh start either takes slice and server lists
 * from dsdBean and saves them in one transaction, or probes the direct URL for its length and
 * saves a single package row. Failures are reported through sendStatus with code 3, 4 or 5.
 */
package cn.telleto.android.digitize.repo.download.impl

import android.database.Cursor
import android.os.Environment
import android.os.StatFs
import android.text.TextUtils

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.PackageInfo
import cn.telleto.android.digitize.pojo.ServerInfo
import cn.telleto.android.digitize.pojo.SliceInfo
import cn.telleto.android.digitize.repo.database.api.DBDsdDownloadApi
import cn.telleto.android.digitize.repo.database.impl.DaoDownLoadImpl
import cn.telleto.android.digitize.repo.io.FileStorageApi

import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.log.api.WelderexLogApi

import welderex.callback.ComposeHelpers
import welderex.callback.ComposeUtils

import java.net.HttpURLConnection
import java.net.URL

import org.sqlite.database.sqlite.SQLiteDatabase

/**
 * A new instance is needed for each start, since a Thread can be started only once. Results are
 * written back into downloadTask fields, not returned.
 */
class StartDownLoadThread (val downloadTask: DownLoadTask): Thread() {
    override fun run() {
        // When offLineCiku is null the thread ends without touching the task or sending any
        // status. The return@let calls below leave just this block, which is the whole body of
        // run.
        downloadTask.offLineCiku?.let {
            val packageName = it.package_name; /*0：切片下载模式，1：直接下载模式*/
            // The stored record for this name and type decides the branch. download_type 0 resumes
            // slices and 1 resumes a direct download; a null record or any other type falls
            // through to starting over.
            downloadTask.packageInfo = DBDsdDownloadApi.queryPackageInfo(it.package_type, packageName)
            val packageInfo = downloadTask.packageInfo
            if(packageInfo != null && packageInfo.download_type == 0){
                //切片下载
                val slicePackage = downloadTask.offLineCiku!!.package_name
                val sliceType = downloadTask.offLineCiku!!.package_type
                var sliceList: ArrayList<SliceInfo>? = null
                // Only unfinished slices (slice_stat 0) are loaded. Rows are mapped by column
                // position 0 to 10, so this depends on the column order of
                // table_download_info_slice, and rows failing check() are dropped silently.
                if(slicePackage != null && slicePackage.length != 0 && sliceType >= 0){
                    val slices = ArrayList<SliceInfo>()
                    var cursor: Cursor? = null
                    try {
                        BaseApplication.getInstance()
                        val database = AppDBApi.getDatabase(false)
                        cursor = database?.rawQuery("select * from table_download_info_slice where slice_package = ? and package_type = ? and slice_stat = ?",
                                arrayOf(slicePackage, sliceType.toString(), 0.toString()))
                        if(WelderexAppDBApi.isCursorNotEmpty(cursor)){
                            cursor!!.moveToFirst()
                            while(!cursor.isAfterLast){
                                val info = SliceInfo()
                                info.slice_id = cursor.getInt(0)
                                info.package_name = cursor.getString(1)
                                info.slice_name = cursor.getString(2)
                                info.slice_crc = cursor.getString(3)
                                info.slice_md5 = cursor.getString(4)
                                info.slice_size = cursor.getLong(5)
                                info.slice_complete_size = cursor.getLong(6)
                                info.slice_ppos = cursor.getLong(7)
                                info.slice_pos = cursor.getLong(8)
                                info.slice_stat = cursor.getInt(9)
                                info.package_type = cursor.getInt(10)
                                if(info.check()){
                                    slices.add(info)
                                }
                                cursor.moveToNext()
                            }
                        }
                        // sliceList is assigned only after the whole cursor is read, so an
                        // exception in the loop leaves it null rather than partial. An empty
                        // result gives an empty list.
                        sliceList = slices
                    }catch (e: Exception){
                        WelderexLogApi.exception(DaoDownLoadImpl.TAG, e)
                    }finally {
                        // The cursor is closed on every path, including when the query throws.
                        WelderexAppDBApi.closeCursor(cursor)
                    }
                }
                downloadTask.sliceList = sliceList

                val serverPackage = downloadTask.offLineCiku!!.package_name
                val serverType = downloadTask.offLineCiku!!.package_type
                var serverList: ArrayList<ServerInfo>? = null
                // Same pattern for this package's servers: no status filter, and columns mapped by
                // position 0 to 3.
                if(serverPackage != null && !TextUtils.isEmpty(serverPackage) && serverType >= 0){
                    val servers = ArrayList<ServerInfo>()
                    var cursor: Cursor? = null
                    try {
                        BaseApplication.getInstance()
                        val database = AppDBApi.getDatabase(false)
                        cursor = database?.rawQuery("select * from table_server_info where server_pack=? and package_type=?",
                                arrayOf(serverPackage, serverType.toString()))
                        if(WelderexAppDBApi.isCursorNotEmpty(cursor)){
                            cursor!!.moveToFirst()
                            while(!cursor.isAfterLast){
                                val info = ServerInfo()
                                info.server_id = cursor.getInt(0)
                                info.package_name = cursor.getString(1)
                                info.server_url = cursor.getString(2)
                                info.package_type = cursor.getInt(3)
                                if(info.check()){
                                    servers.add(info)
                                }
                                cursor.moveToNext()
                            }
                        }
                        serverList = servers
                    }catch (e: Exception){
                        WelderexLogApi.exception(DaoDownLoadImpl.TAG, e)
                    }finally {
                        WelderexAppDBApi.closeCursor(cursor)
                    }
                }
                downloadTask.serverList = serverList

                // Resuming needs at least one unfinished slice, at least one server and the
                // partial temp file. If every slice is already finished, the list is empty and
                // this also ends in status 3.
                if(downloadTask.sliceList?.isNotEmpty() == true && downloadTask.serverList?.isNotEmpty() == true && FileStorageApi.exists2(downloadTask.packageInfo!!.temppath)){
                    DownLoadTask.resumeSliceDownload(downloadTask, downloadTask.packageInfo!!.download_type)
                }else{
                    WelderexLogApi.error("DownLoadTask", "切片下载: sliceList、serverList以及临时文件不全存在")
                    // status 3: the download cannot be started
                    downloadTask.sendStatus(3, 0, 0, null)
                }
            }else if(packageInfo != null && packageInfo.download_type == 1){
                //直接下载
                if(FileStorageApi.exists2(downloadTask.packageInfo!!.temppath)){
                    // Free space is blockSize * availableBlocks on the data partition, e.g.
                    // 4096-byte blocks * 250,000 free blocks = 1,024,000,000 bytes. It stays 0 if
                    // the path is null, so any positive remainder then fails the check.
                    var availableSize: Long = 0
                    val path = Environment.getDataDirectory().path
                    if(path != null){
                        val stat = StatFs(path)
                        val blockSize = stat.blockSizeLong
                        val availableBlocks = stat.availableBlocksLong
                        availableSize = blockSize * availableBlocks
                    }

                    val sizeAlready = FileStorageApi.sizeOf(downloadTask.packageInfo!!.temppath)
                    // Only the missing part must fit. A 100 MB package with 40 MB already in the
                    // temp file needs 60 MB, so 50 MB free gives status 5, while 70 MB free starts
                    // the download.
                    val left = downloadTask.packageInfo!!.package_size - sizeAlready;
                    if(left > availableSize){
                        // status 5: not enough storage space
                        downloadTask.sendStatus(5, 0, 0, null)
                        // Leaving the let block ends run, so no download is started after the
                        // status is sent.
                        return@let
                    }

                    // The current temp file length is passed as the offset to continue from.
                    DownLoadTask.startDirectDownload(downloadTask, sizeAlready, downloadTask.packageInfo!!.durl)

                }else{
                    WelderexLogApi.error("DownLoadTask", "直接下载: 临时文件不存在")
                    downloadTask.sendStatus(3, 0, 0, null)
                }
            }else{
                // No usable stored record, so the download starts from scratch using the
                // description in offLineCiku.
                val url = it.durl

                // Without a package name no temp path can be built, so the task reports status 3.
                if(it.package_name.isNullOrEmpty()){
                    WelderexLogApi.error("DownLoadTask", "本地无临时下载文件，开始下载。")
                    downloadTask.sendStatus(3, 0, 0, null)
                }else{
                    // The temp path is the storage path from getStoragePath for "download/", then
                    // the package name, then ".temp". It becomes packageInfo.temppath in both
                    // fresh-start modes.
                    val tempPath = ComposeUtils.concatThree(ComposeHelpers.getStoragePath(BaseApplication, "download/"), it.package_name!!,".temp")
                    var availableSize: Long = 0
                    val path = Environment.getDataDirectory().path
                    if(path != null){
                        val stat = StatFs(path)
                        val blockSize = stat.blockSizeLong
                        val availableBlocks = stat.availableBlocksLong
                        availableSize = blockSize * availableBlocks
                    }


                    //先检查服务器是否有dsd的下载地址，如果有优先使用
                    val dsdBean = it.dsdBean

                    // With localOnly set, nothing is downloaded and no status is sent, so the task
                    // gets no callback from this thread.
                    if(downloadTask.localOnly){
                        // nothing is downloaded in this mode
                    }else if(dsdBean != null){
                        // In slice mode the whole package length from dsdBean must fit, since
                        // nothing is on disk yet.
                        if(dsdBean.length > availableSize){
                            downloadTask.sendStatus(5, 0, 0, null)
                            return@let
                        }

                        // The lists are taken from dsdBean as they are. The new PackageInfo marks
                        // the download as slice mode (download_type 0), so a later run with the
                        // saved row takes the resume branch above.
                        downloadTask.sliceList = dsdBean.sliceList
                        downloadTask.serverList = dsdBean.serverList

                        downloadTask.packageInfo = PackageInfo()
                        downloadTask.packageInfo?.package_name = it.package_name
                        downloadTask.packageInfo?.download_type = 0
                        downloadTask.packageInfo?.package_extension = it.extension
                        downloadTask.packageInfo?.package_size = dsdBean.length
                        downloadTask.packageInfo?.temppath = tempPath
                        downloadTask.packageInfo?.durl = it.durl
                        downloadTask.packageInfo?.package_md5 = dsdBean.md5
                        downloadTask.packageInfo?.package_crc = dsdBean.crc
                        downloadTask.packageInfo?.package_type = it.package_type

                        // check() gates saving; when it fails, nothing is written and status 3 is
                        // sent.
                        if(downloadTask.packageInfo?.check() == true){

                            val savedInfo = downloadTask.packageInfo!!
                            val slices = downloadTask.sliceList
                            val servers = downloadTask.serverList
                            var isSuccess = true
                            // package, slice and server rows are written in one transaction
                            synchronized(DaoDownLoadImpl) {
                                if(slices != null && servers != null){
                                    var database: SQLiteDatabase? = null
                                    try {
                                        BaseApplication.getInstance()
                                        database = AppDBApi.getDatabase(true)
                                        database?.beginTransaction()
                                        database?.execSQL("insert into table_package_info(package_name,download_type,package_extension,package_size,temppath,durl,dsd_url,package_md5,package_crc,package_type) values (?,?,?,?,?,?,?,?,?,?)",
                                                arrayOf<Any?>(savedInfo.package_name,
                                                        savedInfo.download_type,
                                                        savedInfo.package_extension,
                                                        savedInfo.package_size,
                                                        savedInfo.temppath, savedInfo.durl,
                                                        savedInfo.dsd_url, savedInfo.package_md5,
                                                        savedInfo.package_crc,
                                                        savedInfo.package_type))
                                        val sliceCount = slices.size
                                        for(index in 0 until sliceCount){
                                            val slice = slices[index]
                                            // Each slice row takes package_type from the package,
                                            // not from the slice.
                                            database?.execSQL("insert into table_download_info_slice(slice_package,slice_name,slice_crc,slice_md5,slice_size,slice_complete_size,slice_ppos,slice_pos,slice_stat,package_type) values (?,?,?,?,?,?,?,?,?,?)",
                                                    arrayOf<Any?>(slice.package_name,
                                                            slice.slice_name, slice.slice_crc,
                                                            slice.slice_md5,
                                                            slice.slice_size,
                                                            slice.slice_complete_size,
                                                            slice.slice_ppos,
                                                            slice.slice_pos,
                                                            slice.slice_stat,
                                                            savedInfo.package_type))
                                        }
                                        val serverCount = servers.size
                                        for(index in 0 until serverCount){
                                            val server = servers[index]
                                            // Server rows likewise take package_type from the
                                            // package.
                                            database?.execSQL("insert into table_server_info(server_pack,server_url,package_type) values (?,?,?)",
                                                    arrayOf<Any?>(server.package_name,
                                                            server.server_url,
                                                            savedInfo.package_type))
                                        }
                                        // This is reached only after the package row and every
                                        // slice and server insert ran without throwing. Any
                                        // exception skips it and sets isSuccess to false.
                                        database?.setTransactionSuccessful()
                                    }catch (e: Exception){
                                        WelderexLogApi.exception(DaoDownLoadImpl.TAG, e)
                                        isSuccess = false
                                    }finally {
                                        WelderexAppDBApi.commitTransaction(database)
                                    }
                                }else{
                                    // A null slice or server list from dsdBean counts as a failed
                                    // save.
                                    isSuccess = false
                                }
                            }

                            if(isSuccess){

                                // Resumes through the same slice path as a stored record, using
                                // the lists and packageInfo just set on the task.
                                DownLoadTask.resumeSliceDownload(downloadTask, downloadTask.packageInfo!!.download_type)
                            }else{
                                WelderexLogApi.error("DownLoadTask", "切片下载: 保存数据库失败")
                                downloadTask.sendStatus(3, 0, 0, null)
                            }
                        }else{
                            WelderexLogApi.error("DownLoadTask", "切片下载: 保存数据库失败")
                            downloadTask.sendStatus(3, 0, 0, null)
                        }
                    }else if(url != null && url.isNotEmpty()){
                        var downloadUrl: String? = url
                        // For package_type 1, a non-empty sdk_durl replaces durl as the URL probed
                        // for the size.
                        if(1 == it.package_type){
                            val sdkUrl = it.sdk_durl
                            if(sdkUrl != null && sdkUrl.isNotEmpty()){
                                WelderexLogApi.error("DownLoadTask", "sdk apk download getFileSize: " + it.sdk_durl)
                                downloadUrl = it.sdk_durl
                            }
                        }

                        // Stays -1 when the URL is malformed, the connection fails or the cast
                        // throws. contentLength itself is -1 when the server sends no length.
                        var fileLength: Long = -1

                        var connection: HttpURLConnection? = null
                        try {
                            val originURL = URL(downloadUrl)
                            // Reading contentLength makes the connection fetch the response
                            // headers; the body is never read, and the connection is closed right
                            // after in finally.
                            connection = originURL.openConnection() as HttpURLConnection
                            connection.setRequestProperty("User-Agent", "Internet Explorer")
                            fileLength = connection.contentLength.toLong()
                        }catch (e: Exception){
                            WelderexLogApi.exception("DownLoadTask", e)
                        }finally {
                            try {
                                connection?.disconnect()
                            }catch (ee: Exception){
                                WelderexLogApi.exception("DownLoadTask", ee)
                            }
                        }

                        // A length of 0 or an unknown length is treated like a missing address and
                        // reported as status 4 below.
                        if(fileLength > 0){

                            if(fileLength > availableSize){
                                downloadTask.sendStatus(5, 0, 0, null)
                                return@let
                            }

                            // Direct-mode record: download_type 1, the size from the probe, and
                            // empty md5 and crc since none are known.
                            downloadTask.packageInfo = PackageInfo()

                            downloadTask.packageInfo?.package_name = it.package_name
                            downloadTask.packageInfo?.download_type = 1
                            downloadTask.packageInfo?.package_extension = it.extension
                            downloadTask.packageInfo?.package_size = fileLength
                            downloadTask.packageInfo?.temppath = tempPath
                            downloadTask.packageInfo?.durl = it.durl
                            downloadTask.packageInfo?.package_md5 = ""
                            downloadTask.packageInfo?.package_crc = ""
                            downloadTask.packageInfo?.package_type = it.package_type

                            if(downloadTask.packageInfo?.check() == true){
                                // The record is saved before downloading, so a later run finds it
                                // and resumes from the temp file's size. This first download
                                // starts at offset 0.
                                val isSuccess = DBDsdDownloadApi.insertPackageInfo(downloadTask.packageInfo!!)
                                if(isSuccess){
                                    DownLoadTask.startDirectDownload(downloadTask, 0L, downloadTask.packageInfo!!.durl)

                                }else{
                                    WelderexLogApi.error("DownLoadTask", "直接下载：保存数据库失败")
                                    downloadTask.sendStatus(3, 0, 0, null)
                                }
                            }else{
                                WelderexLogApi.error("DownLoadTask", "直接下载：保存数据库失败")
                                downloadTask.sendStatus(3, 0, 0, null)
                            }
                        }else{
                            //没有找到可以下载的文件地址
                            downloadTask.sendStatus(4, 0, 0, null)
                        }
                    }else{
                        //没有找到可以下载的文件地址
                        downloadTask.sendStatus(4, 0, 0, null)
                    }
                }
            }
        }
    }
}
