/*
 * Downloads one package into a temp file, verifies it, and moves it to its final place according
 * to its package type. In slice mode, startDownload presizes the temp file and starts up to four
 * DownloadWorker threads, one per server. Each worker repeatedly claims a waiting slice from the
 * shared sliceList under the "sliceList_lock" monitor, fetches and checks it, and removes it once
 * it is stored; when the list empties, one worker checks and places the whole file. In whole-file
 * mode, a single worker continues from a byte offset with a Range request. The volatile stopped
 * flag ends every loop and silences notifyState.
 */
package cn.telleto.android.digitize.repo.download.impl

import android.content.ContentValues

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.OffLineCiku
import cn.telleto.android.digitize.pojo.PackageInfo
import cn.telleto.android.digitize.pojo.ServerInfo
import cn.telleto.android.digitize.pojo.SliceInfo

import cn.telleto.android.digitize.repo.database.api.DBDsdDownloadApi
import cn.telleto.android.digitize.repo.download.api.DownloadBuilder
import cn.telleto.android.digitize.repo.io.FileStorageApi
import cn.telleto.android.digitize.repo.tool.StringTool
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.log.api.WelderexLogApi

import java.io.File
import java.io.InputStream
import java.io.RandomAccessFile
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import javax.net.ssl.HttpsURLConnection

@SuppressWarnings("all")
/**
 * One queued package download of [DownloadBuilder]: slice download on four threads (crc and md5
 * checked per slice and for the whole file) or a whole-file download resumed from an offset. Every
 * state change goes out through [DownloadBuilder.sendDownLoadBroadcast].
 */
class DownLoadTask {
    /**
     * ciku, offLineCiku and offLineInfo are one object under three names; the workers read
     * package_type, id, prefix, sdk_durl and package_name from it and write packagePath.
     */
    var ciku: OffLineCiku? = null
    val offLineCiku: OffLineCiku? get() = ciku
    private val offLineInfo: OffLineCiku? get() = ciku
    /** Set when only the local state is refreshed and nothing is downloaded. */
    var localOnly: Boolean = false
    /**
     * Must be set before startDownload or downloadFromOffset, since both dereference it with !!;
     * in startDownload a null ends in the catch and a UPDATE_FAILED_TASK notice.
     */
    var packageInfo:PackageInfo? = null
    /**
     * Slices still to fetch. Entries are claimed, reset and removed only inside
     * synchronized("sliceList_lock"), and an empty list means every slice has been verified and
     * recorded.
     */
    var sliceList:kotlin.collections.ArrayList<SliceInfo>? = null
    /**
     * Mirror servers; worker i uses entry i, so at most the first four are used.
     */
    var serverList: List<ServerInfo>? = null
    /**
     * Created fresh by each startDownload call; stopDownload and release shut it down.
     */
    var executor:ExecutorService? = null
    /**
     * Bytes stored so far. In slice mode it starts from the database total and grows by each
     * verified slice under the list lock; in whole-file mode it is the resume offset plus the
     * bytes written.
     */
    var completeSize:kotlin.Long=0
    /**
     * Volatile, so a stop set from another thread is seen by the workers inside their read loops.
     */
    @Volatile var stopped:Boolean = false
    /**
     * Set under the lock by the first worker that finds the list empty, so only that worker
     * verifies and moves the whole file.
     */
    var fileChecked:Boolean = false

    /**
     * Checks the whole file. The hex crc decodes to a block of length L, and each file byte at
     * index k is XORed into block[k mod L]; the file passes only if every byte of the block ends
     * at zero. For example, with L = 2 and the bytes 01 02 03, block[0] takes 01^03 and block[1]
     * takes 02. The md5 must match as well. A null file, an empty crc or any exception gives
     * false.
     */
    fun verifyFile(pDst:RandomAccessFile?, pSrcCrc:String?, pSrcMd5:String?):Boolean {
        var result = false
        if(pDst != null && !pSrcCrc.isNullOrEmpty()){
            try {
                // A null result from hexToBytes throws here, so the catch turns it into a failed
                // check.
                val crcBlock = StringTool.hexToBytes(pSrcCrc!!)!!
                val nCrcBlockLen = crcBlock.size

                // crc校验
                val sz = 10240	// 每次读取sz个字节来计算crc
                val blkSrc = ByteArray(sz)
                var nRead = 0
                var md = MessageDigest.getInstance("MD5")
                // Reading restarts at offset 0, whatever position the file handle was left at.
                pDst.seek(0)
                nRead = pDst.read(blkSrc)
                var globalIndex = 0
                while(nRead > 0) {
                    for(i in 0..nRead-1) {
                        val mixed = (crcBlock[globalIndex % nCrcBlockLen].toInt() and 0xFF) xor (blkSrc[i].toInt() and 0xFF)
                        crcBlock[globalIndex % nCrcBlockLen] = (0xFF and mixed).toByte()
                        globalIndex++
                    }
                    md.update(blkSrc, 0, nRead)
                    nRead = pDst.read(blkSrc)
                }
                var nZeroCount = 0
                for(i in 0..nCrcBlockLen-1) {
                    if(crcBlock[i] == 0.toByte()){
                        nZeroCount++
                    }
                }
                // Any non-zero byte means the XOR of some residue class did not cancel out.
                if(nZeroCount != nCrcBlockLen) {
                    WelderexLogApi.info(TAG, "所下载文件crc校验不通过：" + packageInfo!!.package_name)
                    return false
                }

                //md5校验
                val bMD5Add = "<MD5_SALT_PLACEHOLDER>".toByteArray(StandardCharsets.UTF_8)
                // A fixed byte string is fed to the digest after the file data, so the expected
                // md5 covers the data plus that suffix, not the file alone.
                md.update(bMD5Add)
                val digest = md.digest()
                val szMd5 = StringTool.bytesToHex(digest)
                // Compared ignoring hex case; a null pSrcMd5 never matches and fails the check.
                if(!szMd5.equals(pSrcMd5, ignoreCase = true)){
                    WelderexLogApi.info(TAG, "所下载文件md5校验不通过："+packageInfo!!.package_name);
                    return false
                }

                result = true
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
        }
        return result
    }

    /**
     * One download thread. In MD5_MODE it loops claiming slices, and url is a server base to which
     * slice names are appended. In ADD_UPDATE_LEXICON_FORCE_MODE it fetches the rest of the whole
     * file once, and url is the full file address. file is this worker's own handle, with its own
     * position.
     */
    inner class DownloadWorker : Runnable{
        var url: String? = null
        var file: RandomAccessFile? = null
        var threadId: Int = 0
        /**
         * Stays -1 until the starter sets it; run does nothing for any value other than the two
         * mode constants.
         */
        var mode: Int = -1

         /**
          * Fetches url + slice_name, drops the first slice_ppos bytes of the response, and writes
          * the next slice_size bytes at slice_pos, folding them into the crc block and the md5 as
          * they pass. A verified slice is marked 1 in the database, added to completeSize and
          * removed from sliceList. A failed check marks it 3, and an exception passes it to
          * onSliceError so it can be retried.
          */
         fun downloadSlice( piece: SliceInfo)
		{
			WelderexLogApi.info(TAG, "线程" + threadId + "\t开始下载切片：" + piece.slice_name);
            var input2: InputStream? = null
            var connection: HttpURLConnection? = null
			try {
                val blkSrc = ByteArray(1024*10)
                // A fresh block on every call, so a retried slice starts its check from the stored
                // crc again.
                val crcBlock = StringTool.hexToBytes(piece.slice_crc)!!
                val nCrcBlockLen = crcBlock.size
                var crcIndex = 0
                val md = MessageDigest.getInstance("MD5")
                val connectStart = System.currentTimeMillis()
                // When the task is already stopped, no connection is opened and the read loop
                // below exits at once.
                if (stopped) {
                    connection = null
                    input2 = null
                } else {
                    connection = openConnection2( url!! + piece.slice_name!!, null)
                    // getInputStream is where the network connection is actually made, so a server
                    // that cannot be reached throws here and ends in onSliceError.
                    input2 = connection!!.getInputStream()
                    // skip may return 0 before the end of the stream, so a single read() then
                    // advances one byte or detects the end. For example, with slice_ppos 5000 and
                    // skip returning 4096, 904 bytes are left for the next round.
                    var toSkip = piece.slice_ppos
                    while (toSkip > 0) {
                        val skipped = input2!!.skip(toSkip)
                        if (skipped > 0) toSkip -= skipped
                        else if (input2!!.read() != -1) toSkip--
                        else break
                    }
                    // Each slice writes only its own region; startDownload has already sized the
                    // file to the full package.
                    file!!.seek(piece.slice_pos)
                }
                WelderexLogApi.info(TAG, "线程" + threadId  + "\t打开连接耗时: " + (System.currentTimeMillis() - connectStart) +"ms");
                val readStart = System.currentTimeMillis()
                var size = 0
                var n = 0

				while(true) {
					if(stopped) {
						break;
					}
                    // Stops after slice_size bytes, even if the response continues.
                    if(size < piece.slice_size) {
                        if (stopped) {
                            n = -1
                        }
                        else {
                            n = input2!!.read(blkSrc, 0, blkSrc.size)
                        }
                        // If the stream ends before slice_size, size stays short and the checks
                        // below run over only what arrived.
                        if(n != -1) {
                            // Trims the last read: with slice_size 25000 and 10240-byte reads, the
                            // writes are 10240, 10240 and then at most 4520.
                            if (piece.slice_size - size < n) //判断是否是有效字节
                                n = (piece.slice_size - size).toInt()
                            if (stopped) {
                            }
                            else {
                                file!!.write(blkSrc, 0, n)
                            }
                            //crc校验；
                            if (stopped) {
                            } else {
                                // Same XOR fold as verifyFile; crcIndex carries over between
                                // reads, so byte positions stay continuous across the slice.
                                for (i in 0..n - 1) {
                                    val mixed =
                                            (crcBlock[crcIndex % nCrcBlockLen].toInt() and 0xFF) xor
                                                    (blkSrc[i].toInt() and 0xFF)
                                    crcBlock[crcIndex % nCrcBlockLen] = (0xFF and mixed).toByte()
                                    crcIndex++;
                                }
                                //md5校验
                                md.update(blkSrc, 0, n)
                            }
                            size += n
                            continue
                        }
                    }
                    break
				}
                WelderexLogApi.info(TAG, "线程" + threadId  + "\t读取数据及校验耗时: " + (System.currentTimeMillis() - readStart) +"ms");
                val otherStart = System.currentTimeMillis()
                // The stream and connection are closed before the checks and the database write;
                // the finally block repeats this only for paths that skipped it.
                if (input2 != null) {
                    input2!!.close()
                    input2 = null
                }
                if (connection != null) {
                    connection!!.disconnect();
                    connection = null
                }
                // A slice stopped at this point keeps stat 2 in the list.
                if(stopped) {
                    WelderexLogApi.info(TAG, "线程" + threadId + "\t被暂停：" + piece.slice_name);
                } else {
                    var nZeroCount = 0
                    for(i in 0..nCrcBlockLen-1) {
                        if(crcBlock[i] == 0.toByte()){
                            nZeroCount++
                        }
                    }
                    // A crc or md5 mismatch marks the slice failed at once; unlike an exception,
                    // it is not retried.
                    if (nZeroCount != nCrcBlockLen) {
                        WelderexLogApi.info(TAG, "线程" + threadId + "\tcrc校验不通过：" + piece.slice_name);
                        if (!stopped) {
                            markSliceFailed(piece)
                        }
                    } else {
                        //md5校验
                        val bMD5Add = "<MD5_SALT_PLACEHOLDER>".toByteArray(StandardCharsets.UTF_8)
                        md.update(bMD5Add)
                        val digest = md.digest()
                        val mMD5 = StringTool.bytesToHex(digest)
                        if (!mMD5.equals(piece.slice_md5!!, ignoreCase = true)) {
                            WelderexLogApi.info(TAG, "线程" + threadId + "\tmd5校验不通过：" + piece.slice_name);
                            if (!stopped) {
                                markSliceFailed(piece)
                            }
                        } else {
                            if (stopped) {
                                WelderexLogApi.info(TAG, "线程" + threadId + "\t被暂停：" + piece.slice_name);
                            } else {
                                val values = ContentValues()
                                values.put("slice_stat", 1)
                                // Records the slice as done (1) in the database before it is
                                // counted and removed.
                                val result: Boolean = DBDsdDownloadApi.updateDownloadSlice(piece.slice_name, piece.package_name, values, piece.package_type)
                                if(result){
                                    // All workers add to completeSize, so the addition is made
                                    // under the list lock.
                                    synchronized("sliceList_lock") { completeSize += size.toLong() }
                                    WelderexLogApi.info(TAG, "线程$threadId\t切片下载完成：${piece.slice_name}, completeSize: $completeSize" );
                                    // Percentage of the whole package, truncated by integer
                                    // division; for example, 3 MB of 10 MB gives 30.
                                    val trp = (100*completeSize) / packageInfo!!.package_size
                                    notifyState(DownLoadTask.UPDATE_SUCCESS, trp.toInt(), threadId, null);
                                    removeSlice(piece);
                                }else{
                                    WelderexLogApi.info(TAG, "线程" + threadId + "\t更新数据库中切片的状态失败：" + piece.slice_name);
                                    // If the database update fails, the verified slice is still
                                    // treated as failed.
                                    markSliceFailed(piece)
                                }
                                WelderexLogApi.info(TAG, "线程" + threadId + "\t其它耗时: " + (System.currentTimeMillis() - otherStart) +"ms")
                            }
                        }
                    }
                }
			} catch (e: Exception) {
                WelderexLogApi.info(TAG, "线程" + threadId + "\t切片下载异常：" + piece.slice_name)
                WelderexLogApi.exception(TAG, e)

                // Exceptions go through the retry counter rather than straight to failure.
                onSliceError(piece);
			} finally{
                try {
                    if(input2 != null){
                        input2!!.close();
                        input2 = null;
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(TAG, e)
                }
                try {
                    if(connection != null){
                        connection!!.disconnect();
                        connection = null
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(TAG, e)
                }
            }
        }

        /**
         * Continues the whole file from completeSize and writes at that offset. Returns true only
         * when completeSize reaches package_size exactly. A stop, a short response, a failed
         * connection or an exception returns false, and each case other than a stop is also
         * reported as a state. The finally block closes this worker's file on every path.
         */
        fun downloadWhole():Boolean {
            var input:InputStream? = null
            var connection: HttpURLConnection? = null
            try
            {
                val b = ByteArray(1024 * 10)
                var n = 0
                // Asks for the bytes from completeSize onward; for example, completeSize 4096
                // gives "bytes=4096-".
                val range = "bytes=" + completeSize + "-"
                var percent = 0
                // Package type 1 prefers sdk_durl when it is set; any other case uses the worker's
                // url.
                if(1 == offLineInfo!!.package_type){
                    val sdkUrl = offLineInfo!!.sdk_durl
                    if(!sdkUrl.isNullOrEmpty()){
                        WelderexLogApi.error(TAG, "sdk apk download : "+sdkUrl)
                        connection = openConnection2(sdkUrl!!, range);
                    } else{
                        WelderexLogApi.error(TAG, url);
                        connection = openConnection2(url, range);
                    }
                } else{
                    WelderexLogApi.error(TAG, url);
                    connection = openConnection2(url, range);
                }

                // openConnection2 returns null only when building the connection fails; network
                // errors surface later, from getInputStream, and reach the catch.
                if(connection == null){
                    WelderexLogApi.info(TAG, "打开连接失败: " + offLineInfo!!.package_name!!);
                    notifyState(DownLoadTask.UPDATE_FAILED_OPEN_CONNECTION, 0, threadId, null);
                    return false
                }

                input = connection!!.getInputStream()
                file!!.seek(completeSize)
                while (!stopped){
                    n = input!!.read(b, 0, b.size)
                    if(n == -1){
                        break
                    }
                    if(stopped) {
                        break;
                    }

                    file!!.write(b, 0, n)
                    completeSize += n
                    val t = (100 * completeSize) / packageInfo!!.package_size
                    // Reports only when the percentage passes the last report by more than 5
                    // points; starting from 0, the first report comes at 6 and the next above 11.
                    if (t > percent + 5) {
                        notifyState(DownLoadTask.UPDATE_SUCCESS, t.toInt(), threadId, null)
                        percent = t.toInt()
                    }
                }

                if(stopped) {
                    WelderexLogApi.info(TAG, "线程" + threadId + "\t被暂停：" + offLineInfo!!.package_name + ", totalSize = " + packageInfo!!.package_size);
                    return false
                } else if(completeSize == packageInfo!!.package_size) {
                    WelderexLogApi.info(TAG, "下载完成: " + offLineInfo!!.package_name + ", totalSize = " + packageInfo!!.package_size);
                } else{
                   WelderexLogApi.info(TAG, "下载失败: " + offLineInfo!!.package_name + ", completeSize = " + completeSize + " , totalSize = " + packageInfo!!.package_size)
                    notifyState(DownLoadTask.UPDATE_FAILED_TASK, 0, threadId, null);
                    return false
                }
                return true
            }catch (e:Exception){
                WelderexLogApi.info(TAG, "下载异常: " + offLineInfo!!.package_name!!);
                WelderexLogApi.exception(TAG, e);
                // Any exception, including a failed connect in getInputStream, is reported as a
                // connection failure.
                notifyState(DownLoadTask.UPDATE_FAILED_OPEN_CONNECTION, 0, threadId, null);
            }finally {
                // Closes the worker's file on every path, so run must not use it after
                // downloadWhole returns.
                closeFile(file);
                try {
                    if(input != null){
                        input!!.close()
                        input = null
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(TAG, e)
                }
                try {
                    if(connection != null){
                        connection!!.disconnect()
                        connection = null
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(TAG, e)
                }
            }
            return false
        }

        /**
         * Does nothing unless both file and ciku are set.
         */
        override fun run() {
            if(file != null && offLineInfo != null) {
                WelderexLogApi.info(TAG, "线程" + threadId + "\t开始下载文件：" + offLineInfo!!.package_name + ", sURL: " + url);
                if (mode == DownLoadTask.MD5_MODE) {
                    // Runs until the list empties, every remaining slice has failed, or the task
                    // is stopped; each pass claims at most one slice.
                    while (true) {
                        if (!stopped) {
                            var slice: SliceInfo? = null
                            // The first slice with stat 0 is switched to 2 inside the lock, so two
                            // workers never take the same slice.
                            synchronized("sliceList_lock") {
                                val tmpList = sliceList!!
                                for(piece in tmpList){
                                    if(piece.slice_stat==0){
                                        piece.slice_stat=2
                                        slice = piece
                                        break
                                    }
                                }
                                if(slice == null) {
                                    // An empty list means every slice was verified, recorded and
                                    // removed.
                                    if(tmpList.size==0){
                                        WelderexLogApi.info(TAG, "线程" + threadId + "\t检测到队列中没有切片，说明全部下载完成：" + offLineInfo!!.package_name);
                                        // Only the first worker to get here checks the file; later
                                        // workers find fileChecked set and just close their
                                        // handles.
                                        if (!fileChecked) {
                                            fileChecked = true
                                            // Runs while the lock is held, so the other workers
                                            // block until the check and the move are finished.
                                            val package_ok = verifyFile(file, packageInfo!!.package_crc, packageInfo!!.package_md5)
                                            if(package_ok){
                                                WelderexLogApi.info(TAG, "线程" + threadId + "\t整体校验文件成功：" + offLineInfo!!.package_name);
                                                // Closes this handle before the temp file is moved.
                                                closeFile(file)
                                                val target =	FileStorageApi.getFilePath(BaseApplication.application, "download/") + offLineInfo!!.package_name
                                                // Moves the temp file onto download/<package_name>,
                                                // replacing any file already there.
                                                val rt = renameFile(target, packageInfo!!.temppath)
                                                if (rt == true) {
                                                    WelderexLogApi.error(TAG, "线程" + threadId + "\t重命名成功："+target);
                                                    val type_ = offLineInfo!!.package_type
                                                    // The path passed with UPDATE_FINISHED is the
                                                    // download/ target in every type branch.
                                                    if(type_ == 2){
                                                        val s = offLineInfo!!.prefix!!
                                                        WelderexLogApi.error(TAG, "内置包下载完成：" + s)
                                                        notifyState(DownLoadTask.UPDATE_FINISHED, 0, threadId, target)
                                                    }else if(type_ == 5){//课程包
                                                        WelderexLogApi.error(TAG, "课程包下载完成")
                                                        notifyState(DownLoadTask.DECOMPRESS_BEGIN, 0, threadId, null)
                                                        offLineInfo!!.packagePath = target
                                                        // For a lesson package (type 5), the decompress
                                                        // result decides between UPDATE_FINISHED and
                                                        // DECOMPRESS_FAIL.
                                                        val rrt: Boolean = WelderexAppLexiconApi.decompressLexicon(false, null, "${offLineInfo?.id}.game", true)
                                                        if(rrt){
                                                            notifyState(DownLoadTask.UPDATE_FINISHED, 0, threadId, target)
                                                        }else{
                                                            notifyState(DownLoadTask.DECOMPRESS_FAIL, 0, threadId, null)
                                                        }
                                                    } else if(type_ == 7){
                                                        offLineInfo!!.packagePath = target
                                                        WelderexLogApi.error(TAG, "ocr下载完成： "+offLineInfo!!.packagePath!!)
                                                        // The OCR data is copied into tessdata/ and the
                                                        // download/ copy is deleted.
                                                        FileStorageApi.copyFile(offLineInfo!!.packagePath,
                                                                FileStorageApi.getFilePath(BaseApplication.application, "tessdata/") + offLineInfo!!.package_name!!);
                                                        FileStorageApi.deleteFiles(offLineInfo!!.packagePath)
                                                        offLineInfo!!.packagePath = target
                                                        notifyState(DownLoadTask.UPDATE_FINISHED, 0, threadId, target)
                                                    }else if(type_ == 3){
                                                        offLineInfo!!.packagePath = target
                                                        val dest3 = FileStorageApi.getFilePath(BaseApplication.application, "download/") + offLineInfo!!.package_name!!
                                                        if (dest3 != target) {
                                                            FileStorageApi.copyFile(offLineInfo!!.packagePath, dest3);
                                                            FileStorageApi.deleteFiles(offLineInfo!!.packagePath)
                                                        }
                                                        notifyState(DownLoadTask.UPDATE_FINISHED, 0, threadId, target)
                                                    }else if(type_ == 4){
                                                        offLineInfo!!.packagePath = target
                                                        FileStorageApi.copyFile(offLineInfo!!.packagePath,
                                                                FileStorageApi.getFilePath(BaseApplication.application, "data/") + offLineInfo!!.package_name!!);
                                                        FileStorageApi.deleteFiles(offLineInfo!!.packagePath)
                                                        notifyState(DownLoadTask.UPDATE_FINISHED, 0, threadId, target)
                                                    } else {
                                                        notifyState(DownLoadTask.UPDATE_FINISHED, 0, threadId, target)
                                                    }
                                                } else {
                                                    WelderexLogApi.info(TAG, "线程" + threadId + "\t重命名失败："+target);
                                                    // A failed move is reported as state 3, which has no
                                                    // named constant here; a failed whole-file check
                                                    // below is reported the same way.
                                                    notifyState(3, 0, threadId, null);
                                                }
                                            } else {
                                                WelderexLogApi.info(TAG, "线程" + threadId + "\t整体校验文件失败：" + offLineInfo!!.package_name);
                                                closeFile(file);
                                                notifyState(3, 0, threadId, null);
                                            }
                                        } else {
                                            closeFile(file)
                                        }
                                        return
                                    }
                                    // The list is not empty but nothing is waiting; if nothing is
                                    // in progress either, every remaining slice is 3 and the
                                    // package has failed.
                                    var download_fail = true;
                                    for(piece in tmpList){
                                        if(piece.slice_stat==2){
                                            download_fail = false;
                                            break
                                        }
                                    }
                                    //队列中不存在正在下载的，说明全部下载失败
                                    if(download_fail){
                                        WelderexLogApi.info(TAG, "线程" + threadId + "\t检测到队列中切片的状态均为\"下载失败\"，说明下载失败：" + offLineInfo!!.package_name);
                                        closeFile(file);
                                        notifyState(DownLoadTask.UPDATE_FAILED_TASK, 0, threadId, null);
                                        return
                                    }
                                }
                            }

                            // Nothing is claimable, but slices are still in progress elsewhere, so
                            // the worker waits 200 ms, because a worker that hits an exception may
                            // put its slice back to 0 through onSliceError.
                            if (slice != null) {
                                downloadSlice(slice!!)
                                continue
                            } else {
                                WelderexLogApi.info(TAG, "线程" + threadId + "\t检测到队列中存在正在下载的切片,sleep 200 ms" + offLineInfo!!.package_name)
                                try {
                                    Thread.sleep(200)
                                } catch (e: InterruptedException) {
                                    WelderexLogApi.exception(TAG, e)
                                }
                            }
                        } else {
                            // After a stop, each worker closes its own handle and leaves.
                            closeFile(file)
                            break
                        }
                    }
                } else if(mode == DownLoadTask.ADD_UPDATE_LEXICON_FORCE_MODE){
                    if (downloadWhole()) {
                        val target = FileStorageApi.getFilePath(BaseApplication.application, "download/") + offLineInfo!!.package_name
                        val rt = renameFile(target, packageInfo!!.temppath)
                        if (rt == true) {
                            notifyState(DownLoadTask.UPDATE_FINISHED, 0, threadId, target)
                        } else {
                            notifyState(3, 0, threadId, null)
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a connection without opening it; the network connect happens when the caller asks for
     * the input stream. An https URL gets an HttpsURLConnection. Anything else, including null or
     * empty, takes the plain branch, where URL throws for an unusable string and null is returned.
     * Both branches set a fixed User-Agent, 15-second connect and read timeouts, and a Range
     * header when range is given.
     */
    fun openConnection2(sURL:String?, range:String?) : HttpURLConnection? {
        if (!sURL.isNullOrEmpty() && sURL.startsWith("https")) {
            try {
                val url = URL(sURL)
                val connection = url.openConnection() as HttpsURLConnection
                connection.setRequestProperty("User-Agent", "Internet Explorer")
                connection.setConnectTimeout(15 * 1000)
                connection.setReadTimeout(15 * 1000)
                if (!range.isNullOrEmpty()) connection.setRequestProperty("RANGE", range)
                return connection
            } catch (e:Exception) {
                WelderexLogApi.exception(TAG, e)
            }
        } else {
            try {
                val url = URL(sURL)
                val connection = url.openConnection() as HttpURLConnection
                connection.setRequestProperty("User-Agent", "Internet Explorer")
                connection.setConnectTimeout(15 * 1000);
                connection.setReadTimeout(15 * 1000)
                if (!range.isNullOrEmpty()) connection.setRequestProperty("RANGE", range)
                return connection
            } catch (e:Exception) {
                WelderexLogApi.exception(TAG, e)
            }
        }
        return null
    }

    /**
     * Moves the file at newFilePath onto oldFilePath (the first argument is the destination). The
     * destination is deleted first, because File.renameTo may refuse to replace a file. Returns
     * false for empty or identical paths; otherwise it returns the result of renameTo.
     */
    fun renameFile(oldFilePath:String?, newFilePath:String?):Boolean{
        if(oldFilePath.isNullOrEmpty() || newFilePath.isNullOrEmpty() || oldFilePath == newFilePath)
            return false
        FileStorageApi.deleteFiles(oldFilePath)
        try {
            val oldFile = File(newFilePath)
            val newFile = File(oldFilePath)
            return oldFile.renameTo(newFile)
        } catch (e:Exception) {
            WelderexLogApi.exception(TAG, e)
        }
        return false
    }

    /**
     * Creates the file if it is missing and opens it read/write; returns null for an empty path or
     * an I/O error. Each call gives an independent handle with its own position.
     */
    fun openRandomAccessFile(filePath: String?):RandomAccessFile?{
        if(filePath.isNullOrEmpty()) return null
        var file:RandomAccessFile? = null
        try {
            val txtfile = File(filePath)
            if(!txtfile.exists()){
                txtfile.createNewFile()
            }
            file = RandomAccessFile(File(filePath), "rw")
        } catch (e:Exception) {
            WelderexLogApi.exception(TAG, e)
        }
        return file
    }

    fun closeFile(pDst:RandomAccessFile?){
        if(pDst != null){
            try {
                pDst.close()
            } catch (e:Exception) {
                WelderexLogApi.exception(TAG, e)
            }
        }
    }

    /**
     * Deletes the package's download rows and its temp file through clearPackageInfo.
     */
    fun removePackage(packageInfo:PackageInfo?){
        clearPackageInfo(packageInfo)
    }

    /**
     * Slice-mode start; a task already stopped does nothing.
     */
    fun startDownload(mode: Int) {
        if(stopped){
            return
        }
        try {
            //采用四个线程处理下载任务，并在线程下载完单个切各文件后，删除sliceList中已下载完成的切片文件信息，
            //completeSize记录已下载的切片的总大小,如果该线程下载失败,则不做计数
            val THREAD_COUNT = 4

            // A new pool on every call; stopDownload shuts down only the latest one.
            executor = Executors.newFixedThreadPool(THREAD_COUNT)

            val packNameString = packageInfo!!.package_name
            // Starts from the size the database reports for this package, so progress after a
            // resume includes slices finished in an earlier run.
            completeSize = DBDsdDownloadApi.getDownloadedSize(packageInfo!!.package_type, packNameString)


            val file:RandomAccessFile? = openRandomAccessFile(packageInfo!!.temppath)
            // Presizes the temp file to package_size, so any worker can seek to any slice_pos; a
            // null handle throws here and ends in UPDATE_FAILED_TASK.
            file!!.setLength(packageInfo!!.package_size)
            file.close()

            //开启线程分别下载切片
            val tmpStr = serverList
            var ipSliceCount = tmpStr!!.size

            //以下分情况讨论
            //1) 线程 > 服务器 : 线程4， 服务器3
            // 	 启动线程3，访问服务器3个
            // 2) 线程 <= 服务器 : 线程4 服务器 4， 或者 线程4，服务器5
            // 	  启动线程4， 访问服务器4个
            val sliceCount = sliceList!!.size
            // The number of workers is min(servers, slices, 4): 3 servers and 10 slices start 3
            // workers, while 5 servers and 2 slices start 2.
            if(ipSliceCount > sliceCount){
                ipSliceCount = sliceCount
            }
            for(i in 0..THREAD_COUNT-1){
                if(i<ipSliceCount) {
                    val ipUrl = tmpStr[i].server_url
                    // Each worker opens its own handle, so the workers' seeks do not disturb one
                    // another.
                    val fileOpen:RandomAccessFile? = openRandomAccessFile(packageInfo!!.temppath)
                    // A server with an empty url, or a handle that fails to open, is skipped
                    // without any notice.
                    if (!ipUrl.isNullOrEmpty() && fileOpen != null) {
                        val worker = DownloadWorker()
                        worker.mode = mode
                        worker.file = fileOpen
                        worker.url = ipUrl
                        worker.threadId = i
                        executor!!.execute(worker)
                    }
                }
            }
        }catch (ex:Exception){
            WelderexLogApi.exception(TAG, ex)
            // Any exception during setup is reported as UPDATE_FAILED_TASK under thread id 0.
            notifyState(DownLoadTask.UPDATE_FAILED_TASK, 0, 0, null);
        }
    }
    /**
     * 从指定偏移处开始整包续传下载
     * @param offSet 已下载的大小
     * @param urlSource 下载地址
     */
    fun downloadFromOffset(offSet: Long, urlSource: String?){
        if(stopped){
            return
        }
        // An empty urlSource does nothing and sends no state.
        if(!urlSource.isNullOrEmpty()){
            completeSize = offSet
            val fileOpen:RandomAccessFile? = openRandomAccessFile(packageInfo!!.temppath)
            if(fileOpen != null) {
                val worker = DownloadWorker()
                worker.mode = ADD_UPDATE_LEXICON_FORCE_MODE
                worker.file = fileOpen
                worker.url = urlSource
                // The whole-file worker reports under thread id 99 and runs on its own thread, not
                // in the executor, so it halts only through the stopped flag.
                worker.threadId = 99
                Thread(worker).start()
            } else {
                notifyState(DownLoadTask.UPDATE_FAILED_TASK, 0, 0, null);
            }
        }
    }

    /**
     * 去除一个切片
     * @param piece
     */
    fun removeSlice(piece: SliceInfo){
        // Called by a worker after its slice is recorded as done; once the list is empty, run
        // moves on to the whole-file check.
        synchronized("sliceList_lock"){
            sliceList!!.remove(piece)
        }
    }

    /**
     * Counts an exception against the slice. After the first and second, the slice returns to 0 so
     * any worker can retry it; the third marks it 3 (failed).
     */
    fun onSliceError(piece: SliceInfo){
        synchronized("sliceList_lock") {
            piece.exception_count++
            if(piece.exception_count >= 3) {
                piece.slice_stat=3;
            } else {
                piece.slice_stat=0;
            }
        }
    }

    /**
     * 将对应切片的状态改为失败
     * @param piece
     */
    fun markSliceFailed(piece: SliceInfo){
        // Marks the slice failed without using the retry counter; run later counts a list of only
        // failed slices as a failed package.
        synchronized("sliceList_lock") {
            piece.slice_stat=3;
        }
    }

    /**
     * 统一管理下载通知
     */
    fun notifyState(newState:Int, progress:Int, threadId:Int, packagePath:String?){
        // After a stop, no state is broadcast, so paused workers report neither failure nor
        // completion.
        if (stopped) {
            return
        }
        val info = offLineInfo
        DownloadBuilder.sendDownLoadBroadcast(newState, progress, threadId, packagePath, packageInfo, info, this)
    }

    /** Same as [notifyState], under the names the builder and the start thread use. */
    fun sendDownLoadState(newState:Int, progress:Int, threadId:Int, packagePath:String?) =
        notifyState(newState, progress, threadId, packagePath)

    /**
     * Another alias of notifyState.
     */
    fun sendStatus(newState:Int, progress:Int, threadId:Int, packagePath:String?) =
        notifyState(newState, progress, threadId, packagePath)

    /** The package row of this task (filled by the start thread). */
    val packInfo: PackageInfo? get() = packageInfo

    /** Looks up the package and starts the slice or whole-file download on its own thread. */
    fun startDownLoad() {
        // Clears stopped first, so a previously stopped task can start again.
        stopped = false
        StartDownLoadThread(this).start()
    }

    /** Stops the download and removes the package's rows and temporary file. */
    fun stopDownLoadTask(info: PackageInfo?) {
        // Stops the task before deleting the package's rows and its temp file.
        stopDownload()
        removePackage(info)
    }

    fun cancel() = stopDownload()

    /** Frees the worker threads once the task has ended. */
    fun release() {
        // Shuts down the pool and drops it; a later startDownload creates a new one.
        executor?.shutdown()
        executor = null
    }

    /**
     * 暂停下载
     */
    fun stopDownload(){
        // shutdown does not interrupt the workers; they leave once they see the stopped flag.
        stopped = true
        WelderexLogApi.error(TAG, "stopDownLoad(): isBackgroud=" + false)
        if(executor != null){
            executor!!.shutdown()
        }
    }

    companion object {
        private val TAG = "DownLoadTask"

        /** Deletes the package's download rows and its temporary file. */
        fun clearPackageInfo(packageInfo: PackageInfo?) {
            // A null package is ignored.
            if(packageInfo == null)	return
            DBDsdDownloadApi.deletePackage(packageInfo.package_type, packageInfo.package_name)
            FileStorageApi.deleteFiles(packageInfo.temppath)
        }

        /** Continues a slice download ([mode] is the package's download type). */
        fun resumeSliceDownload(task: DownLoadTask, mode: Int) = task.startDownload(mode)

        /** Continues a whole-file download from [offset] bytes. */
        fun startDirectDownload(task: DownLoadTask, offset: Long, url: String?) = task.downloadFromOffset(offset, url)
        /**
         * State codes passed to notifyState; run also sends 3 as a raw number.
         */
        val UPDATE_SUCCESS = 2
        val UPDATE_FAILED_OPEN_CONNECTION = 4
        val UPDATE_FINISHED = 1
        val UPDATE_FAILED_TASK = 6
        /**
         * Worker modes: 0 downloads slices with per-slice and whole-file checks, while 1 continues
         * the whole file without them.
         */
        val MD5_MODE = 0
        //去除MD5校验同时做断点处理，
        val ADD_UPDATE_LEXICON_FORCE_MODE = 1
        /**
         * Sent around decompressing a type 5 package.
         */
        val DECOMPRESS_BEGIN = 9
        val DECOMPRESS_FAIL = 10
    }
}
