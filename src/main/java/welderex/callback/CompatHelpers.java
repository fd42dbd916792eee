/*
 * Static helpers around collections, locale and concurrency calls: a map lookup with a default,
 * the formatting locale, list removal by predicate, completing a CompletableFuture, and an orderly
 * executor shutdown that waits for termination.
 */
package welderex.callback;

import android.os.Build;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

/**
 * 安卓版本兼容的集合/任务辅助方法。
 */
public abstract class CompatHelpers {

    public static Object getOrDefaultValue(LinkedHashMap linkedHashMap, Integer key) {
        // Yields Integer 0 only when the key has no mapping; a key mapped to null still returns
        // null.
        return linkedHashMap.getOrDefault(key, 0);
    }

    public static Locale defaultFormatLocale() {
        return Locale.getDefault(Locale.Category.FORMAT);
    }

    public static void removeIfMatch(List list, FailablePredicateWrapper failablePredicateWrapper) {
        list.removeIf(failablePredicateWrapper);
    }

    public static void completeFuture(CompletableFuture completableFuture, Object value) {
        // Only the first completion of a future takes effect; later complete or
        // completeExceptionally calls leave it unchanged.
        completableFuture.complete(value);
    }

    public static void completeExceptionally(CompletableFuture completableFuture, Throwable th) {
        completableFuture.completeExceptionally(th);
    }

    public static void shutdownAndAwait(ExecutorService executorService) {
        // On API 24 and above the common ForkJoinPool is skipped entirely. Every other executor,
        // and the common pool on API 23 or below, is shut down and awaited.
        if (Build.VERSION.SDK_INT <= 23 || executorService != ForkJoinPool.commonPool()) {
            boolean isTerminated = executorService.isTerminated();
            if (!isTerminated) {
                executorService.shutdown();
                boolean interrupted = false;
                while (!isTerminated) {
                    try {
                        // Waits in one-day slices until termination, so the method returns only
                        // once every task has finished.
                        isTerminated = executorService.awaitTermination(1L, TimeUnit.DAYS);
                    } catch (InterruptedException unused) {
                        if (!interrupted) {
                            // The first interrupt escalates to shutdownNow; later interrupts are
                            // swallowed and waiting continues.
                            executorService.shutdownNow();
                            interrupted = true;
                        }
                    }
                }
                if (interrupted) {
                    // Restores the interrupt status that the caught exception cleared.
                    Thread.currentThread().interrupt();
                }
            }
        }
    }
}
