/*
 * Static wrappers around platform, ICU and collection calls, each a single delegated statement
 * with no shared state, so any method can be called alone and in any order. The null checks throw
 * NullPointerException on a null value and return normally otherwise. The JobInfo helpers
 * configure a content-triggered job through a Builder the caller owns, and the rest build or read
 * one value and return it.
 */
package welderex.callback;

import android.app.job.JobInfo;
import android.icu.text.DateFormat;
import android.icu.text.DisplayContext;
import android.icu.util.TimeZone;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;

import com.google.android.gms.internal.common.zzac;
import com.google.android.gms.internal.mlkit_common.zzab;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbkt;

import welderex.hub.MessageSupplier;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Map;
import java.util.Objects;
import java.util.Spliterator;
import java.util.Spliterators;

public abstract class ApiCompatKt {
    /**
     * Does nothing; it gives callers a static target with no effect.
     */
    public static void noOp() {
    }

    /**
     * checkCharSequence and checkSequence behave identically, as do checkValue and checkObject;
     * each only throws NullPointerException when its first argument is null, with messageSupplier
     * passed along for the message.
     */
    public static void checkCharSequence(CharSequence charSequence, MessageSupplier messageSupplier) {
        Objects.requireNonNull(charSequence, messageSupplier);
    }

    public static void checkValue(Object value, MessageSupplier messageSupplier) {
        Objects.requireNonNull(value, messageSupplier);
    }

    public static void checkCollection(Collection<?> collection, MessageSupplier messageSupplier) {
        Objects.requireNonNull(collection, messageSupplier);
    }

    public static void checkMap(Map<?, ?> map, MessageSupplier messageSupplier) {
        Objects.requireNonNull(map, messageSupplier);
    }

    public static void checkSequence(CharSequence charSequence, MessageSupplier messageSupplier) {
        Objects.requireNonNull(charSequence, messageSupplier);
    }

    public static void checkObject(Object value, MessageSupplier messageSupplier) {
        Objects.requireNonNull(value, messageSupplier);
    }

    /**
     * flags holds TriggerContentUri flags, e.g. FLAG_NOTIFY_FOR_DESCENDANTS.
     */
    public static JobInfo.TriggerContentUri newTriggerContentUri(Uri uri, int flags) {
        // Builds a new trigger on each call; it takes effect only once added to a builder with
        // addContentUri.
        return new JobInfo.TriggerContentUri(uri, flags);
    }

    public static TimeZone utcTimeZone() {
        // Returns the ICU android.icu.util.TimeZone for UTC, not java.util.TimeZone.
        return TimeZone.getTimeZone("UTC");
    }

    public static Spanned fromHtmlText(String html) {
        // Flags 0 is Html.FROM_HTML_MODE_LEGACY, so block-level elements are separated by blank
        // lines.
        return Html.fromHtml(html, 0);
    }

    /**
     * defaultType comes back only when the key is absent; a key mapped to null yields null.
     */
    public static Object getOrDefaultType(Type type, Type defaultType, Map map) {
        return map.getOrDefault(type, defaultType);
    }

    /**
     * All three wrap a collection with the same characteristics value 1296;
     * Spliterators.spliterator(Collection, int) also reports SIZED and SUBSIZED and takes its size
     * from the collection.
     */
    public static Spliterator spliteratorFromCommon(zzac collection) {
        return Spliterators.spliterator(collection, 1296);
    }

    public static Spliterator spliteratorFromMlkit(zzab collection) {
        return Spliterators.spliterator(collection, 1296);
    }

    public static Spliterator spliteratorFromBundled(zbkt collection) {
        return Spliterators.spliterator(collection, 1296);
    }

    public static void setStandaloneCapitalization(DateFormat dateFormat) {
        // Affects text formatted afterwards: capitalization suited to standalone display, as
        // opposed to mid-sentence use.
        dateFormat.setContext(DisplayContext.CAPITALIZATION_FOR_STANDALONE);
    }

    public static void setUpdateDelay(JobInfo.Builder builder, long delayMillis) {
        // Delay in milliseconds from a detected content change until the job is scheduled; a
        // further change restarts the delay.
        builder.setTriggerContentUpdateDelay(delayMillis);
    }

    public static void setTriggerMaxDelay(JobInfo.Builder builder, long delayMillis) {
        // Caps in milliseconds the total time from the first detected change until scheduling,
        // however often the update delay restarts.
        builder.setTriggerContentMaxDelay(delayMillis);
    }

    public static void addContentUri(JobInfo.Builder builder, JobInfo.TriggerContentUri triggerContentUri) {
        // Can be called several times; each URI joins the set the job watches.
        builder.addTriggerContentUri(triggerContentUri);
    }
}
