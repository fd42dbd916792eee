/*
 * Bridges many unrelated listener and functional interfaces through one class: each instance
 * carries a kind code plus two untyped values, and every callback casts first and second to the
 * types it needs before forwarding to the matching screen, library method or pair of functions.
 * Callbacks that several uses share branch on kind, while the rest assume one fixed meaning. A
 * caller must therefore pair each kind with objects of the expected types, or the cast throws
 * ClassCastException when the callback fires. Several camera, capture-option and window-embedding
 * branches reach private library methods by name through reflection. The consumer overrides feed
 * one input to first and then to second, so an exception from first means second never runs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package welderex.callback

import android.animation.Animator
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.view.View

import androidx.camera.camera2.interop.CaptureRequestOptions
import androidx.camera.core.CameraX
import androidx.camera.core.DynamicRange
import androidx.camera.core.ImageProcessor
import androidx.camera.core.impl.Config
import androidx.camera.core.processing.DefaultSurfaceProcessor
import androidx.camera.core.processing.InternalImageProcessor
import androidx.camera.core.processing.ShaderProvider
import androidx.camera.core.processing.util.GLUtils
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.os.CancellationSignal
import androidx.fragment.app.DefaultSpecialEffectsController
import androidx.fragment.app.SpecialEffectsController
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.window.embedding.EmbeddingCompat
import androidx.window.embedding.EmbeddingInterfaceCompat
import androidx.window.extensions.core.util.function.Consumer

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.FragmentCreateBookPlanBinding
import cn.telleto.android.digitize.databinding.LayoutReviewResultContentBdBinding
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.dict.ui.WordPagesActivity
import cn.telleto.android.digitize.module.dict.ui.WordSearchV5Activity
import cn.telleto.android.digitize.module.fulu.ui.FuluStudyActivity
import cn.telleto.android.digitize.module.lesson.ui.ExamResultShareActivity
import cn.telleto.android.digitize.module.memorize.ui.BookPlanEditDialog
import cn.telleto.android.digitize.module.sceneimage.ui.DiscriminationListFragment
import cn.telleto.android.digitize.pojo.FuluContentInfo
import cn.telleto.android.digitize.pojo.WordExtraInfo
import cn.telleto.android.digitize.widgets.dialog.DialogWordShowForChn
import cn.telleto.android.digitize.widgets.dialog.DialogWordShowMultiChn
import cn.telleto.android.digitize.widgets.view.EnglishWordShowSearchView

import com.aliyun.player.AliPlayer
import com.aliyun.player.IPlayer
import com.aliyun.player.nativeclass.TrackInfo
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.haibin.calendarview.CalendarView
import com.welderex.account.repo.system.OtherAccountApi
import com.welderex.account.ui.WelderexUserCenterActivity
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.base.AppBaseViewBindingActivity
import com.welderex.framework.repo.media.AppMediaPlayer
import com.welderex.log.api.WelderexLogApi
import com.huawei.hmf.tasks.OnFailureListener
import com.huawei.hms.support.account.service.AccountAuthService

import org.apache.commons.lang3.Functions
import org.apache.commons.lang3.function.Failable
import org.apache.commons.lang3.function.FailableBiConsumer
import org.apache.commons.lang3.function.FailableBiFunction
import org.apache.commons.lang3.function.FailableBooleanSupplier
import org.apache.commons.lang3.function.FailableConsumer
import org.apache.commons.lang3.function.FailableDoubleConsumer
import org.apache.commons.lang3.function.FailableFunction
import org.apache.commons.lang3.function.FailableIntConsumer
import org.apache.commons.lang3.function.FailableLongConsumer
import org.apache.commons.lang3.function.FailablePredicate
import org.apache.commons.lang3.function.FailableRunnable
import org.apache.commons.lang3.function.FailableSupplier
import org.sqlite.database.DatabaseErrorHandler
import org.sqlite.database.bridge.WelderexDBDatabase
import org.sqlite.database.bridge.WelderexDBOpenHelper
import org.sqlite.database.sqlite.SQLiteDatabase

/**
 * 多用途回调：按 kind 分派到对应的回调逻辑
 */
class MultiCallback(val kind: Int, val first: Any, val second: Any) :
    OnFailureListener,
    IPlayer.OnPreparedListener,
    ChipGroup.OnCheckedChangeListener,
    CallbackToFutureAdapter.Resolver<Any?>,
    Config.OptionMatcher,
    CancellationSignal.OnCancelListener,
    OnItemClickListener,
    TabLayoutMediator.TabConfigurationStrategy,
    Consumer<Any?>,
    CalendarView.OnMonthChangeListener,
    FailableBooleanSupplier<Throwable>, FailableRunnable<Throwable>, FailableSupplier<Any?, Throwable>,
    FailableBiConsumer<Any?, Any?, Throwable>, FailableBiFunction<Any?, Any?, Any?, Throwable>,
    FailableConsumer<Any?, Throwable>, FailableDoubleConsumer<Throwable>,
    FailableIntConsumer<Throwable>, FailableLongConsumer<Throwable>,
    Functions.FailableSupplier<Any?, Throwable>, Functions.FailableRunnable<Throwable>,
    DatabaseErrorHandler,
    OnOptionsSelectListener {

    /**
     * Passes the Huawei silent sign-in failure to OtherAccountApi, with the auth service taken
     * from first and the host activity from second.
     */
    override fun onFailure(e: Exception) {
        OtherAccountApi.onHuaweiSilentSignInFailed(
            first as AccountAuthService,
            second as AppBaseViewBindingActivity<*>, e)
    }

    override fun onCheckedChanged(group: ChipGroup, checkedId: Int) {
        // first is the plan form binding whose cgPlanUnits group raised the event, and second is
        // the dialog that stores the chosen unit.
        val (planBinding, dialog) = first as FragmentCreateBookPlanBinding to second as BookPlanEditDialog
        // When checkedId matches no chip in the group, such as View.NO_ID after a selection is
        // cleared, the method returns and unitData keeps its previous value.
        val chip = planBinding.cgPlanUnits.findViewById<Chip>(checkedId) ?: return
        // Stores the chip's visible label, not its id, so unitData follows whatever text the chip
        // shows.
        dialog.unitData = chip.text.toString()
    }

    /**
     * 播放器准备完成回调.
     * 1.通知播放监听.
     * 2.优先选择SD清晰度的轨道.
     */
    override fun onPrepared() {
        // first is the app-side wrapper whose tag and listener are used, and second is the
        // underlying player that owns the tracks.
        val (mediaPlayer, aliPlayer) = first as AppMediaPlayer to second as AliPlayer
        WelderexLogApi.debug(mediaPlayer.tag, "onPrepared()")

        // The wrapper's listener, if one is set, is notified before any track switch below.
        val mediaPlayListener = mediaPlayer.mediaPlayListener
        if (mediaPlayListener != null) {
            mediaPlayListener.onPrepared()
        }
        // Starts from the current VOD track, so when no SD track exists the current one is
        // selected again.
        var trackInfo = aliPlayer.currentTrack(TrackInfo.Type.TYPE_VOD)
        val mediaInfo = aliPlayer.mediaInfo
        if (mediaInfo != null) {
            val trackInfos: List<TrackInfo> = mediaInfo.trackInfos
            // Takes the first track whose definition equals SD ignoring case, so sd or Sd also
            // match; any later SD tracks are passed over.
            for (trackInfo0 in trackInfos) {
                if ("SD".equals(trackInfo0.vodDefinition, ignoreCase = true)) {
                    trackInfo = trackInfo0
                    break
                }
            }
            // This point is reached only when mediaInfo is non-null, and even then nothing is
            // selected if the current track was null and no SD track was found.
            if (trackInfo != null) {
                aliPlayer.selectTrack(trackInfo.index)
            }
        }
        aliPlayer.mediaInfo
    }

    /**
     * Kind 6 invokes a private DefaultSurfaceProcessor method with SDR range and a one-entry map
     * from the default input format to the ShaderProvider in second. Kind 3 invokes a private
     * CameraX method with the Context in second. Any other kind invokes a private
     * InternalImageProcessor method with the request in second. In each case the invoked method's
     * return value becomes this resolver's result, which CallbackToFutureAdapter uses as the
     * future's debug tag.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        return when (kind) {
            // getDeclaredMethod throws NoSuchMethodException when no method with this exact name
            // and parameter list exists in the library on the classpath. Errors thrown inside the
            // target arrive wrapped in InvocationTargetException.
            6 -> DefaultSurfaceProcessor::class.java.getDeclaredMethod("lambda\$initGlRenderer\$10", DynamicRange::class.java, Map::class.java, CallbackToFutureAdapter.Completer::class.java).apply { isAccessible = true }.invoke(
                first as DefaultSurfaceProcessor,
                DynamicRange.SDR, mapOf(GLUtils.InputFormat.DEFAULT to second as ShaderProvider), completer)
            3 -> CameraX::class.java.getDeclaredMethod("lambda\$initInternal\$0", Context::class.java, CallbackToFutureAdapter.Completer::class.java).apply { isAccessible = true }.invoke(first as CameraX, second as Context, completer)
            else -> InternalImageProcessor::class.java.getDeclaredMethod("lambda\$safeProcess\$1", ImageProcessor.Request::class.java, CallbackToFutureAdapter.Completer::class.java).apply { isAccessible = true }.invoke(
                first as InternalImageProcessor,
                second as ImageProcessor.Request,
                completer)
        }
    }

    override fun onOptionMatched(option: Config.Option<*>): Boolean {
        // Invokes a private static method of CaptureRequestOptions.Builder, hence the null
        // receiver. It passes the builder in first, the source Config in second and the matched
        // option, and returns the Boolean result unchanged.
        return CaptureRequestOptions.Builder::class.java.getDeclaredMethod("lambda\$from\$0", CaptureRequestOptions.Builder::class.java, Config::class.java, Config.Option::class.java).apply { isAccessible = true }.invoke(null,
            first as CaptureRequestOptions.Builder,
            second as Config,
            option) as Boolean
    }

    /**
     * first must be an Animator. Animator.end() jumps the animation to its final values, so
     * cancelling the signal completes the animation rather than freezing it.
     */
    override fun onCancel() {
        (first as Animator).end()
    }

    /**
     * RecyclerView的item点击处理
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Kind 7 uses a DialogWordShowForChn and kind 8 a DialogWordShowMultiChn, both with the
        // dtype code string in second. Any other kind goes to EnglishWordShowSearchView.
        if (kind == 7) {
            val (dialog, ghy_dtype_Code) = first as DialogWordShowForChn to second as String
            val wordStr = if (dialog.adapter != null) {
                dialog.adapter!!.getItem(position)
            } else {
                null
            }
            // A null or empty item opens nothing and leaves the dialog showing.
            if (wordStr != null && !wordStr.isEmpty()) {
                val extraInfo = WordExtraInfo(wordStr)
                // When appTypeDtype is 10035 the word opens through the hosting activity.
                // Otherwise WordSearchV5Activity is started with the info under extra_data.
                if (dialog.appTypeDtype == 10035) {
                    if (DialogWordShowForChn.isSpecialDtype(ghy_dtype_Code)) {
                        extraInfo.aimsense = "10032"
                    }
                    val activity2 = dialog.getActivity()
                    // If the host is not a BaseActivity no page opens, yet the dialog is still
                    // dismissed below.
                    val baseActivity = activity2 as? BaseActivity
                    baseActivity?.openWordPageWithInfo(extraInfo)
                } else {
                    val intent = Intent(dialog.getContext(), WordSearchV5Activity::class.java)
                    intent.putExtra("extra_data", extraInfo)
                    // A null context likewise starts nothing, while the dismiss below still runs.
                    val context: Context? = dialog.getContext()
                    context?.startActivity(intent)
                }
                dialog.dismiss()
            }
        } else if (kind == 8) {
            var str: String? = null
            val (wordShowMultiChn, ghy_dtype_Code) = first as DialogWordShowMultiChn to second as String

            val listAdapter: BaseQuickAdapter<*, *>? = wordShowMultiChn.listAdapter
            // Without a list adapter, str stays null and the click is ignored.
            if (listAdapter != null) {
                str = listAdapter.getItem(position) as String?
            }
            if (str != null && !str.isEmpty()) {
                val extraInfo = WordExtraInfo(str)
                if (DialogWordShowMultiChn.shouldShowGhyDef(ghy_dtype_Code)) {
                    extraInfo.aimsense = "10032"
                }
                // Gtype 10010 opens WordSearchV5Activity marked with detail_type_index. Every
                // other gtype opens WordPagesActivity with only extra_data.
                if (WelderexAppEnvApi.getGtypeId() == 10010) {
                    val intent = Intent(
                        wordShowMultiChn.requireContext(),
                        WordSearchV5Activity::class.java)
                    intent.putExtra("extra_data", extraInfo)
                    intent.putExtra("detail_type", "detail_type_index")
                    wordShowMultiChn.startActivity(intent)
                } else {
                    val intent2 = Intent(
                        wordShowMultiChn.getContext(),
                        WordPagesActivity::class.java)
                    intent2.putExtra("extra_data", extraInfo)
                    wordShowMultiChn.startActivity(intent2)
                }
                wordShowMultiChn.dismiss()
            }
        } else {
            // Delegates to a static handler that receives the search view from first and the
            // ContextWrapper from second, along with the click arguments.
            EnglishWordShowSearchView.onItemClick(
                first as EnglishWordShowSearchView,
                second as ContextWrapper, adapter, view, position)
        }
    }

    /**
     * TabLayout的监听回调
     * 配置tab的显示名称(text)
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Unlike the other callbacks, here first holds the FuluContentInfo and second the host: a
        // DiscriminationListFragment for kind 9, or a FuluStudyActivity otherwise.
        if (kind == 9) {
            val (discriminationFragment, imageInfo) = (
                    second as DiscriminationListFragment to first as FuluContentInfo
                    )
            val list = imageInfo.list
            // A null list leaves str null, which gives the tab no text.
            val str = list?.get(position) ?: null
            // The raw key is set first and then replaced by the value columnTitles gives for that
            // key, so a non-null key always ends up showing the looked-up title.
            tab.setText(str)
            if (str != null) {
                tab.setText(discriminationFragment.fuluViewModel.columnTitles[str])
            }
        } else {
            val (fuluStudyActivity, fuluContentInfo) = (
                    second as FuluStudyActivity to first as FuluContentInfo
                    )
            // Same steps as kind 9, with titles taken from the activity's view model.
            val list2 = fuluContentInfo.list
            val str2 = list2?.get(position) ?: null
            tab.setText(str2)
            if (str2 != null) {
                tab.setText(fuluStudyActivity.getViewModel().columnTitles[str2])
            }
        }
    }


    /**
     * 选择器选中回调，将选中项交给用户中心页处理
     */
    override fun onOptionsSelect(i: Int, i2: Int, i3: Int, v: View?) {
        // Only the first wheel index i is used; i2, i3 and v are ignored. For kinds other than 27,
        // the city at i fills both the second and third arguments of saveUserExtraData. For
        // example, i = 2 with list [a, b, c] passes c twice. For kind 27, the corpus entry at i
        // fills the first argument, and all other arguments are null.
        if (kind != 27) {
            (second as ArrayList<String?>)
                .let { cityList: ArrayList<String?> ->
                    (first as WelderexUserCenterActivity).saveUserExtraData(
                        null,
                        cityList[i],
                        cityList[i], null, null, null, null, null, null, null)
                }
        } else {
            (second as List<String?>)
                .let { corpusList: List<String?> ->
                    (first as WelderexUserCenterActivity).saveUserExtraData(
                        corpusList[i], null, null, null, null, null, null, null, null, null)
                }
        }
    }

    /**
     *  日历月回调(选中月)
     */
    override fun onMonthChange(year: Int, month: Int) {
        // first is the result layout binding, and second is the activity that supplies the format
        // string.
        val (viewBind, examResultShareActivity) = (
                first as LayoutReviewResultContentBdBinding to second as ExamResultShareActivity)
        // Rebuilds the label from R.string.year_month with year and month exactly as the calendar
        // reports them, replacing any previous text.
        viewBind.tvReviewLocalTime.text = examResultShareActivity.getString(
            R.string.year_month,
            year,
            month)
    }

    /**
     * first must be an Array of WelderexDBDatabase?, and second the SupportSQLiteOpenHelper
     * callback.
     */
    override fun onCorruption(database: SQLiteDatabase) {
        // The casts run only when corruption is reported, so a wrongly built instance fails then
        // with ClassCastException.
        WelderexDBOpenHelper.OpenHelper.handleCorruption(
            first as Array<WelderexDBDatabase?>,
            second as SupportSQLiteOpenHelper.Callback,
            database
        )
    }

    /**
     * Composes two functions: first maps (t, u) to an intermediate value, and second maps that
     * value to the result. For example, first = add and second = double turns (2, 3) into 5 and
     * then 10.
     */
    override fun apply(t: Any?, u: Any?): Any? {
        return (second as FailableFunction<Any?, Any?, Throwable>).apply(
            (first as FailableBiFunction<Any?, Any?, Any?, Throwable>).apply(t, u))
    }

    override fun get(): Any? {
        // Both supplier interfaces share this body. Kind 15 applies a function.FailableFunction to
        // second, and any other kind applies the older Functions.FailableFunction, so second acts
        // as an argument fixed at construction.
        return when (kind) {
            15 -> (first as FailableFunction<Any?, Any?, Throwable>).apply(second)
            else -> (first as Functions.FailableFunction<Any?, Any?, Throwable>).apply(second)
        }
    }

    override fun getAsBoolean(): Boolean {
        // Kind 13 tests second with a function.FailablePredicate, and any other kind tests it with
        // Functions.FailablePredicate.
        return when (kind) {
            13 -> (first as FailablePredicate<Any?, Throwable>).test(second)
            else -> (first as Functions.FailablePredicate<Any?, Throwable>).test(second)
        }
    }

    override fun run() {
        // Both runnable interfaces share this body. Kind 14 passes second to a
        // function.FailableConsumer, and any other kind passes it to Functions.FailableConsumer,
        // so a run yields only side effects.
        when (kind) {
            14 -> (first as FailableConsumer<Any?, Throwable>).accept(second)
            else -> (first as Functions.FailableConsumer<Any?, Throwable>).accept(second)
        }
    }

    override fun accept(value: Any?) {
        // The window-extensions Consumer and FailableConsumer share this body. Kind 10 casts value
        // to a List and forwards it to a private static EmbeddingCompat method together with the
        // callback interface and the EmbeddingCompat instance. Other kinds feed value to first and
        // then to second.
        when (kind) {
            10 -> EmbeddingCompat::class.java.getDeclaredMethod("setEmbeddingCallback\$lambda\$0", EmbeddingInterfaceCompat.EmbeddingCallbackInterface::class.java, EmbeddingCompat::class.java, List::class.java).apply { isAccessible = true }.invoke(null,
                first as EmbeddingInterfaceCompat.EmbeddingCallbackInterface,
                second as EmbeddingCompat,
                value as List<*>)
            else -> {
                (first as FailableConsumer<Any?, Throwable>).accept(value)
                (second as FailableConsumer<Any?, Throwable>).accept(value)
            }
        }
    }

    /**
     * Runs first and then second with the same pair. An exception from first propagates, and
     * second is skipped.
     */
    override fun accept(t: Any?, u: Any?) {
        (first as FailableBiConsumer<Any?, Any?, Throwable>).accept(t, u)
        (second as FailableBiConsumer<Any?, Any?, Throwable>).accept(t, u)
    }

    /**
     * Same order for a primitive double, which is passed along without boxing.
     */
    override fun accept(value: Double) {
        (first as FailableDoubleConsumer<Throwable>).accept(value)
        (second as FailableDoubleConsumer<Throwable>).accept(value)
    }

    /**
     * Same order for int values.
     */
    override fun accept(value: Int) {
        (first as FailableIntConsumer<Throwable>).accept(value)
        (second as FailableIntConsumer<Throwable>).accept(value)
    }

    /**
     * Same order for long values.
     */
    override fun accept(value: Long) {
        (first as FailableLongConsumer<Throwable>).accept(value)
        (second as FailableLongConsumer<Throwable>).accept(value)
    }

    /**
     * Keeps the library default, which runs this object's accept (first, then second) and then
     * after's accept with the same arguments.
     */
    override fun andThen(after: FailableBiConsumer<in Any?, in Any?, Throwable>): FailableBiConsumer<Any?, Any?, Throwable> {
        return super<FailableBiConsumer>.andThen(after)
    }

    /**
     * The default composition passes the result of this object's apply, that is second applied to
     * first's output, on to after.
     */
    override fun <V> andThen(after: FailableFunction<in Any?, out V, Throwable>): FailableBiFunction<Any?, Any?, V, Throwable> {
        return super<FailableBiFunction>.andThen(after)
    }

    override fun andThen(after: FailableConsumer<in Any?, Throwable>): FailableConsumer<Any?, Throwable> {
        return super<FailableConsumer>.andThen(after)
    }

    override fun andThen(after: FailableDoubleConsumer<Throwable>): FailableDoubleConsumer<Throwable> {
        return super<FailableDoubleConsumer>.andThen(after)
    }

    override fun andThen(after: FailableIntConsumer<Throwable>): FailableIntConsumer<Throwable> {
        return super<FailableIntConsumer>.andThen(after)
    }

    override fun andThen(after: FailableLongConsumer<Throwable>): FailableLongConsumer<Throwable> {
        return super<FailableLongConsumer>.andThen(after)
    }

}
