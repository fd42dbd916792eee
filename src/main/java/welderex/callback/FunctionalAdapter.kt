/*
 * Gathers many single-method callbacks into one object, so a single instance can be handed to
 * camera, Compose, Material, Play services tasks, Apache Commons Lang and login-UI code alike.
 * Almost every override forwards its arguments straight to a static helper and returns that
 * result. The constructor's mode is the only state, and it picks between two helpers in the two
 * test overrides, in applyAsInt(Int) and in applyAsLong(Long). The combinators and, or, negate,
 * andThen and compose pass this instance along, so the combined function still carries this
 * object's mode.
 */
package welderex.callback

import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.arch.core.util.Function
import androidx.camera.core.ImageCapture
import androidx.compose.foundation.gestures.snapping.SnapPositionInLayout
import androidx.compose.foundation.pager.PagerStateKt
import androidx.compose.ui.graphics.colorspace.DoubleFunction
import androidx.compose.ui.graphics.colorspace.Rgb
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.shape.CornerSize
import com.google.android.material.shape.ShapeAppearanceModel
import com.welderex.framework.api.WelderexAppUiApi
import com.mobile.auth.gatewayauth.AuthUIControlClickListener
import org.apache.commons.lang3.Functions
import org.apache.commons.lang3.function.FailableIntToDoubleFunction
import org.apache.commons.lang3.function.FailableIntToLongFunction
import org.apache.commons.lang3.function.FailableIntUnaryOperator
import org.apache.commons.lang3.function.FailableLongConsumer
import org.apache.commons.lang3.function.FailableLongFunction
import org.apache.commons.lang3.function.FailableLongPredicate
import org.apache.commons.lang3.function.FailableLongToDoubleFunction
import org.apache.commons.lang3.function.FailableLongToIntFunction
import org.apache.commons.lang3.function.FailableLongUnaryOperator
import org.apache.commons.lang3.function.FailableObjDoubleConsumer
import org.apache.commons.lang3.function.FailableObjIntConsumer
import org.apache.commons.lang3.function.FailableObjLongConsumer
import org.apache.commons.lang3.function.FailablePredicate
import org.apache.commons.lang3.function.FailableToDoubleBiFunction
import org.apache.commons.lang3.function.FailableToDoubleFunction
import org.apache.commons.lang3.function.FailableToIntBiFunction
import org.apache.commons.lang3.function.FailableToIntFunction
import org.apache.commons.lang3.function.FailableToLongBiFunction
import org.apache.commons.lang3.function.FailableToLongFunction
import org.json.JSONException
import org.json.JSONObject

class FunctionalAdapter(@JvmField val mode: Int) :
  FailablePredicate<Any?, Throwable>, OnFailureListener, FailableToIntBiFunction<Any?, Any?, Throwable>,
  FailableToLongFunction<Any?, Throwable>, Function<Any?, Any?>, FailableToDoubleFunction<Any?, Throwable>, FailableIntUnaryOperator<Throwable>,
  FailableIntToLongFunction<Throwable>, FailableLongFunction<Any?, Throwable>,
  FailableToIntFunction<Any?, Throwable>, FailableToLongBiFunction<Any?, Any?, Throwable>, FailableToDoubleBiFunction<Any?, Any?, Throwable>,
  FailableObjIntConsumer<Any?, Throwable>, FailableObjLongConsumer<Any?, Throwable>, FailableObjDoubleConsumer<Any?, Throwable>, FailableIntToDoubleFunction<Throwable>,
  FailableLongUnaryOperator<Throwable>, FailableLongPredicate<Throwable>, FailableLongToIntFunction<Throwable>, FailableLongConsumer<Throwable>,
  FailableLongToDoubleFunction<Throwable>, Functions.FailableConsumer<Any?, Throwable>, SnapPositionInLayout, ShapeAppearanceModel.CornerSizeUnaryOperator, AuthUIControlClickListener, DoubleFunction {
  /**
   * Logs the failure at error level with its stack trace under the QR-code tag; nothing is
   * rethrown, so the task's caller sees no exception.
   */
  override fun onFailure(e: Exception) {
    Log.e("QrCodeAnalyzer", "QR code detection failed", e)
  }

  /**
   * Lets a Throwable that arrives as a plain value be thrown again through Functions.rethrow, so
   * for a Throwable this consumer never returns normally; any other argument fails the cast first.
   */
  override fun accept(o: Any?) {
    org.apache.commons.lang3.Functions.rethrow(o as Throwable)
  }

  /**
   * Implements the Compose colour-space DoubleFunction by returning Rgb.h's result for d.
   */
  override fun invoke(d: Double): Double {
    return Rgb.h(d)
  }

  override fun applyAsDouble(i: Int): Double {
    return IntToDoubleOps.applyAsDouble(i)
  }

  override fun accept(l: Long) {
    LongConsumerOps.accept(l)
  }

  /**
   * Handles clicks from the login authorization UI, keyed by the event code, with optional extra
   * data as JSON text.
   */
  override fun onClick(
    code: String?,
    context: Context?,
    jsonString: String?
  ) {
    // An absent or empty jsonString yields null and malformed JSON yields an empty object, so a
    // parse error never escapes the callback.
    val extObj: JSONObject? = try {
      if (!TextUtils.isEmpty(jsonString)) JSONObject(jsonString) else null
    } catch (e: JSONException) {
      JSONObject()
    }
    // Only code 700002 is acted on; any other code, including null, is ignored.
    when (code) {
      "700002" -> {
        // Shows the agree-before-login toast unless isChecked is exactly true. A null extObj, an
        // empty object or {"isChecked":false} all give a non-true result and show the toast.
        if (extObj?.optBoolean("isChecked") != true) {
          WelderexAppUiApi.showToast(com.welderex.account.R.string.copy_right_check_and_agree_before_logging_in)
        }
      }
    }
  }

  /**
   * Mode 6 tests with the alternate long predicate, and every other mode uses the default one.
   */
  override fun test(l: Long): Boolean {
    return when (mode) {
      6 -> FailableLongPredicates.testAlternate(l)
      else -> FailableLongPredicates.testDefault(l)
    }
  }

  /**
   * Mode 15 chooses the alternate object predicate, and every other mode uses the default one.
   */
  override fun test(o: Any?): Boolean {
    return when (mode) {
      15 -> FailablePredicates.testAlternate(o)
      else -> FailablePredicates.testDefault(o)
    }
  }

  /**
   * Requires a List argument; anything else fails the cast before ImageCapture.b is reached.
   */
  override fun apply(o: Any?): Any? {
    return ImageCapture.b(o as List<*>)
  }

  override fun accept(o: Any?, value: Double) {
    ObjDoubleConsumerOps.accept(o, value)
  }

  override fun accept(o: Any?, value: Int) {
    ObjIntConsumerOps.accept(
      o, value
    )
  }

  override fun accept(o: Any?, value: Long) {
    ObjLongConsumerOps.accept(
      o, value
    )
  }

  override fun applyAsInt(l: Long): Int {
    return LongToIntUtils.applyAsInt(l)
  }

  /**
   * Mode 2 uses FailableIntOps.zeroValue, and every other mode uses identityValue.
   */
  override fun applyAsInt(i: Int): Int {
    return when (mode) {
      2 -> FailableIntOps.zeroValue(i)
      else -> FailableIntOps.identityValue(i)
    }
  }

  override fun applyAsInt(o1: Any?, o2: Any?): Int {
    return ToIntBiFunctionOps.applyAsInt(o1, o2)
  }

  override fun applyAsLong(i: Int): Long {
    return FailableIntDefaults.zeroLong(i)
  }

  /**
   * Mode 10 chooses applyAlternate, and every other mode uses applyDefault.
   */
  override fun applyAsLong(l: Long): Long {
    return when (mode) {
      10 -> LongUnaryOps.applyAlternate(l)
      else -> LongUnaryOps.applyDefault(l)
    }
  }

  override fun applyAsLong(o1: Any?, o2: Any?): Long {
    return ToLongBiFunctionOps.applyAsLong(o1, o2)
  }

  override fun apply(l: Long): Any? {
    return LongToObjectOps.apply(l)
  }

  override fun applyAsDouble(l: Long): Double {
    return LongToDoubleOps.applyAsDouble(l)
  }

  /**
   * Implements Material's corner-size operator by returning whatever MaskableFrameLayout.a gives
   * for size; the nullable return type lets that be null.
   */
  override fun apply(size: CornerSize): CornerSize? {
    return MaskableFrameLayout.a(size)
  }

  override fun applyAsDouble(o1: Any?, o2: Any?): Double {
    return ToDoubleBiFunctionOps.applyAsDouble(o1, o2)
  }

  override fun applyAsDouble(o: Any?): Double {
    return ToDoubleFunctionOps.applyAsDouble(o)
  }

  override fun applyAsLong(o: Any?): Long {
    return FailableToLongFunctions.applyAsLong(o)
  }

  override fun applyAsInt(o: Any?): Int {
    return ToIntFunctionOps.applyAsInt(o)
  }

  /**
   * Passes this instance as the first argument, so the combined predicate is built around this
   * object's own mode-dependent test(Long).
   */
  override fun and(predicate: FailableLongPredicate<Throwable>): FailableLongPredicate<Throwable> {
    return FailableLongPredicates.and(this, predicate)
  }

  override fun and(predicate: FailablePredicate<in Any?, Throwable>): FailablePredicate<Any?, Throwable> {
    return FailablePredicates.and(this, predicate)
  }

  /**
   * Hands this operator and the next one to the helper, so the chain keeps this instance's
   * mode-dependent applyAsInt(Int).
   */
  override fun andThen(operator: FailableIntUnaryOperator<Throwable>): FailableIntUnaryOperator<Throwable> {
    return FailableIntOps.andThenOperator(this, operator)
  }

  override fun andThen(consumer: FailableLongConsumer<Throwable>): FailableLongConsumer<Throwable> {
    return LongConsumerOps.andThen(this, consumer)
  }

  override fun andThen(operator: FailableLongUnaryOperator<Throwable>): FailableLongUnaryOperator<Throwable> {
    return LongUnaryOps.andThen(this, operator)
  }

  override fun compose(operator: FailableIntUnaryOperator<Throwable>): FailableIntUnaryOperator<Throwable> {
    return FailableIntOps.composeOperator(this, operator)
  }

  override fun compose(operator: FailableLongUnaryOperator<Throwable>): FailableLongUnaryOperator<Throwable> {
    return LongUnaryOps.compose(this, operator)
  }

  override fun negate(): FailablePredicate<Any?, Throwable> {
    return when (mode) {
      15 -> FailablePredicates.negate(this)
      else -> FailablePredicates.negate(this)
    }
  }

  override fun negate(): FailableLongPredicate<Throwable> {
    return when (mode) {
      6 -> FailableLongPredicates.negate(this)
      else -> FailableLongPredicates.negate(this)
    }
  }

  override fun or(predicate: FailableLongPredicate<Throwable>): FailableLongPredicate<Throwable> {
    return FailableLongPredicates.or(this, predicate)
  }

  override fun or(predicate: FailablePredicate<in Any?, Throwable>): FailablePredicate<Any?, Throwable> {
    return FailablePredicates.or(this, predicate)
  }

  /**
   * Compose snap-position callback: the five layout values are forwarded unchanged, and the
   * returned Int is PagerStateKt.a's result.
   */
  override fun position(
    lanes: Int,
    itemCount: Int,
    sizeToFit: Int,
    expectedChildSize: Int,
    availableSpace: Int
  ): Int {
    return PagerStateKt.a(lanes, itemCount, sizeToFit, expectedChildSize, availableSpace)
  }
}
