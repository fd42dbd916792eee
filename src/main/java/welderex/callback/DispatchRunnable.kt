/*
 * Packs many unrelated callbacks into one Runnable. The constructor stores a receiver, two
 * arguments and an opcode, and run() casts them to the types that opcode expects and performs the
 * matching action. Branches push JSON or strings into a web view, call private library methods by
 * reflection, load images with Glide, build a promotion list from stored JSON, or stream a
 * resumable file download. Instances share no state. A mismatch between opcode and argument types
 * only shows up as a ClassCastException when run() executes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package welderex.callback

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.camera.camera2.internal.Camera2CameraControlImpl
import androidx.camera.core.DynamicRange
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageProcessor
import androidx.camera.core.impl.CameraCaptureCallback
import androidx.camera.core.processing.DefaultSurfaceProcessor
import androidx.camera.core.processing.InternalImageProcessor
import androidx.camera.core.processing.ShaderProvider
import androidx.camera.core.processing.util.GLUtils
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DefaultSpecialEffectsController
import androidx.fragment.app.FragmentTransitionImpl
import androidx.fragment.app.SpecialEffectsController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.room.QueryInterceptorDatabase
import androidx.work.WorkManager
import androidx.work.WorkRequest
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.futures.SettableFuture
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.LayoutDiscriminationItemBinding
import cn.telleto.android.digitize.databinding.LayoutDiscriminationPadItemBinding
import cn.telleto.android.digitize.module.dict.javascript.StrokeAnimJsInterface
import cn.telleto.android.digitize.module.reader.ui.ReadingResultShareActivity
import cn.telleto.android.digitize.module.sceneimage.adapter.DiscriminationItemNodeProvider
import cn.telleto.android.digitize.module.sceneimage.adapter.SceneImageNodeProvider
import cn.telleto.android.digitize.repo.web.js.BaseJsInterface
import cn.telleto.android.digitize.repo.web.js.FallibilityGameJsInterface
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.framework.repo.db.api.AppDBPreferenceApi
import com.welderex.framework.repo.db.pojo.AppSpreadingInfo
import com.welderex.framework.repo.network.api.AppRequestApi
import com.welderex.framework.repo.network.listener.WelderexFileDownloadListener
import com.welderex.framework.repo.operation.api.AppBannerPromotionItemClickListener
import com.welderex.framework.repo.operation.api.AppPromotionApi
import com.welderex.framework.repo.operation.widget.AppSpreadingAppAdapter
import com.welderex.framework.repo.web.js.AppBaseJsInterface
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import com.squareup.moshi.Types
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.util.concurrent.Executor
import okhttp3.Request
import org.json.JSONObject

// Runs one of several small tasks selected by opcode, with target as the receiver and first/second as its arguments
@Suppress("UNCHECKED_CAST")
class DispatchRunnable(val target: Any?, val first: Any?, val opcode: Int, val second: Any?) : Runnable {

/**
 * Swaps the last two arguments so url becomes first and binding becomes second, which is how
 * opcodes 10 and 17 read them.
 */
constructor(provider: BaseNodeProvider, binding: ViewDataBinding, url: String, opcode: Int) : this(provider, url, opcode, binding)

override fun run() {
when(opcode) {
0 -> {
val jsInterface = target as AppBaseJsInterface
val name = first as String
val jsonObject = second as JSONObject
jsInterface.webView?.callJsMethod(name, jsonObject)
}
1 -> {
val container = target as ViewGroup
val activity = first as AppDispatcherActivity
val preferences = second as AppDBPreferenceApi<String>
runCatching {
container.visibility = View.VISIBLE
// Reads the stored string through the preference's property delegate; a null or empty value leaves
// list null.
val json: String? by preferences
var list: List<AppSpreadingInfo>? = null
if (!json.isNullOrEmpty()) {
val type = Types.newParameterizedType(List::class.java, AppSpreadingInfo::class.java)
// Parse failures are caught and logged with the raw JSON and type, so they fall through to a null
// list instead of aborting the branch.
val result = runCatching {
val adapter = WelderexAppJsonApi.moshi.adapter<List<AppSpreadingInfo>>(type).nullSafe()
adapter.fromJson(json)
}
result.exceptionOrNull()?.let {
WelderexLogApi.exception("WelderexAppJsonApi", it, "fromJson() jsonStr=" + json + " type=" + type)
}
list = result.getOrNull()
}
val recyclerView = RecyclerView(activity)
recyclerView.layoutManager = LinearLayoutManager(activity)
recyclerView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
container.addView(recyclerView)
// The adapter gets a mutable copy, or null when nothing was stored or parsing failed, while the
// click listener keeps the original list.
val adapter = AppSpreadingAppAdapter(list?.toMutableList())
adapter.onItemClickListener = AppBannerPromotionItemClickListener(list, adapter, activity)
recyclerView.adapter = adapter
}.exceptionOrNull()?.let {
// Any exception raised while showing the container or building the list is logged under the
// promotion tag instead of propagating.
WelderexLogApi.exception(AppPromotionApi.logTag, it)
}
}
2 -> {
val file = target as File
val url = first as String
val listener = second as WelderexFileDownloadListener
try {
// Resumes from the current file length: for example, a 1000-byte partial file sends the header
// bytes=1000-.
var downloaded = if (file.exists()) file.length() else 0L
val builder = Request.Builder()
builder.url(url)
if (downloaded > 0L) {
builder.addHeader("Range", "bytes=" + downloaded + "-")
}
val request = builder.build()
val call = WelderexRequestClient.appFileOkHttpClient.newCall(request)
// The call is registered under its url for the whole download and removed in the finally block
// whether it succeeds or fails.
AppRequestApi.downloadCalls.put(url, call)
val response = call.execute()
// Non-2xx responses are closed and turned into an IOException, which the catch block reports
// through onDownloadFailed.
if (!response.isSuccessful) {
response.close()
throw IOException("Download failed: HTTP " + response.code)
}
val body = response.body ?: throw IOException("Empty response body")
if (response.code == 200 && downloaded > 0L) {
// The server ignored the range request, so the download starts over
RandomAccessFile(file, "rw").use { it.setLength(0L) }
downloaded = 0L
}
// With a 206 the body holds only the remainder, so the total adds what is already on disk: 1000
// saved bytes plus a 500-byte body gives 1500.
val total = if (response.code == 206) body.contentLength() + downloaded else body.contentLength()
// Writing starts at the resume offset, so new bytes follow the existing ones, or start at zero
// after a truncation.
RandomAccessFile(file, "rw").use { output ->
output.seek(downloaded)
val buffer = ByteArray(8192)
body.source().inputStream().use { input ->
var lastNotifyTime = 0L
while (true) {
val read = input.read(buffer)
if (read == -1) {
break
}
// Cancellation is checked after each read, so cancelling the registered call ends the loop with an
// IOException at the next chunk.
if (call.isCanceled()) {
throw IOException("Canceled")
}
output.write(buffer, 0, read)
downloaded += read
val now = System.currentTimeMillis()
// Progress is reported at most every 200 ms, and always once the download is complete
if (now - lastNotifyTime > 200L || downloaded == total) {
// Continuing the example, 1200 of 1500 bytes gives 80; a non-positive total reports 0.
val progress = if (total > 0L) (100 * downloaded / total).toInt() else 0
listener.onDownloadStatus(progress, url)
lastNotifyTime = now
}
}
}
}
// Completion is reported only after the file is closed and no exception occurred.
listener.onDownloadComplete(url, file)
} catch (e: Exception) {
listener.onDownloadFailed(url, e)
} finally {
AppRequestApi.downloadCalls.remove(url)
}
}
// Opcodes 3, 4 and 5 forward a method name and a map, string or JSON payload to the web view, and
// do nothing when no web view is attached.
3 -> 
(target as BaseJsInterface).webView?.callJsMethod(first as String, second as Map<String, String>)
4 -> 
(target as BaseJsInterface).webView?.callJsMethod(first as String, second as String)
5 -> 
(target as BaseJsInterface).webView?.callJsMethod(first as String, second as JSONObject)
// Invokes a private Camera2CameraControlImpl method by reflection on the target with the executor
// and capture callback; reflection errors propagate out of run().
6 -> 
Camera2CameraControlImpl::class.java.getDeclaredMethod("lambda\$addSessionCameraCaptureCallback\$8", Executor::class.java, CameraCaptureCallback::class.java).apply { isAccessible = true }.invoke(target as Camera2CameraControlImpl, first as Executor, second as CameraCaptureCallback)
// The operation is applied only if it was still in the list, so running this twice for the same
// operation applies it once.
7 -> 
if ((target as ArrayList<*>).remove(first)) (second as DefaultSpecialEffectsController).applyContainerChangesToOperation(first as SpecialEffectsController.Operation)
// Calls the transition's non-public getBoundsOnScreen with the view and Rect through reflection.
8 -> 
FragmentTransitionImpl::class.java.getDeclaredMethod("getBoundsOnScreen", View::class.java, Rect::class.java).apply { isAccessible = true }.invoke(target as FragmentTransitionImpl, first as View, second as Rect)
// Always passes the SDR dynamic range and a one-entry map that pairs the default input format with
// the given shader provider.
9 -> 
DefaultSurfaceProcessor::class.java.getDeclaredMethod("lambda\$initGlRenderer\$9", DynamicRange::class.java, Map::class.java, CallbackToFutureAdapter.Completer::class.java).apply { isAccessible = true }.invoke(target as DefaultSurfaceProcessor, DynamicRange.SDR, mapOf(GLUtils.InputFormat.DEFAULT to first as ShaderProvider), second as CallbackToFutureAdapter.Completer<*>)
// Loads only when the provider's context is an Activity that is neither finishing nor destroyed;
// any other context skips the load.
10 -> {
val provider = target as DiscriminationItemNodeProvider
val binding = second as LayoutDiscriminationItemBinding
val url = first as String
val activity = provider.context as? Activity
if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
binding.imageBianxiCover.scaleType = ImageView.ScaleType.FIT_CENTER
Glide.with(provider.context).load(url).placeholder(R.drawable.cover_module_default).dontAnimate().into(binding.imageBianxiCover)
}
}
11 -> 
(target as FallibilityGameJsInterface).webView?.callJsMethod(first as String, second as String)
12 -> 
(target as ImageCapture).takePicture(first as Executor, second as ImageCapture.OnImageCapturedCallback)
// Unlike the other reflective branches, the arguments are crossed: second supplies the request and
// first the completer.
13 -> 
InternalImageProcessor::class.java.getDeclaredMethod("lambda\$safeProcess\$0", ImageProcessor.Request::class.java, CallbackToFutureAdapter.Completer::class.java).apply { isAccessible = true }.invoke(target as InternalImageProcessor, second as ImageProcessor.Request, first as CallbackToFutureAdapter.Completer<*>)
// The method is static, so the receiver is null and the database is passed as its first argument;
// opcode 15 does the same for execSQL with a bind list.
14 -> 
QueryInterceptorDatabase::class.java.getDeclaredMethod("query\$lambda\$7", QueryInterceptorDatabase::class.java, String::class.java, Array<Any?>::class.java).apply { isAccessible = true }.invoke(null, target as QueryInterceptorDatabase, first as String, second as Array<Any?>)
15 -> 
QueryInterceptorDatabase::class.java.getDeclaredMethod("execSQL\$lambda\$12", QueryInterceptorDatabase::class.java, String::class.java, List::class.java).apply { isAccessible = true }.invoke(null, target as QueryInterceptorDatabase, first as String, second as List<*>)
16 -> {
val textView = target as TextView
val activity = first as ReadingResultShareActivity
val star = second as Int?
textView.text = activity.getString(R.string.read_star_format, star)
}
// Same guarded load as opcode 10, targeting the pad layout's image view.
17 -> {
val provider = target as SceneImageNodeProvider
val binding = second as LayoutDiscriminationPadItemBinding
val url = first as String
val activity = provider.context as? Activity
if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
binding.ivImage.scaleType = ImageView.ScaleType.FIT_CENTER
Glide.with(provider.context).load(url).placeholder(R.drawable.cover_module_default).dontAnimate().into(binding.ivImage)
}
}
18 -> {
val jsInterface = target as StrokeAnimJsInterface
// Unlike opcodes 3 to 5, a missing web view throws NullPointerException here instead of being
// skipped.
val webView = jsInterface.webView!!
webView.callJsMethod(first as String, second as JSONObject)
}
19 -> {
val jsInterface = target as StrokeAnimJsInterface
val webView = jsInterface.webView!!
webView.callJsMethod(first as String, second as String)
}
else -> 
(target as SettableFuture<WorkManager.UpdateResult>).setFuture((first as WorkManagerImpl).updateWork(second as WorkRequest))
}

}

}
