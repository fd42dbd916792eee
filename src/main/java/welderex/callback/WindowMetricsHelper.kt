/*
 * Gives static access to the window-layout library's metrics calculator: it returns the shared
 * calculator and lets a decorator be installed and later cleared through reset.
 */
package welderex.callback

import android.content.Context

import androidx.window.layout.WindowMetrics
import androidx.window.layout.WindowMetricsCalculator
import androidx.window.layout.WindowMetricsCalculatorDecorator

import kotlin.NotImplementedError

public abstract class WindowMetricsHelper {
    public companion object {
        @JvmStatic
        public val calculator : WindowMetricsCalculator
            public get() {
                // Each read calls getOrCreate, so callers get the calculator as shaped by the
                // current decorator.
                return WindowMetricsCalculator.Companion.getOrCreate()
            }

        @JvmStatic
        public fun computeCurrentWindowMetrics2(calculator: WindowMetricsCalculator, context: Context): WindowMetrics {
            throw NotImplementedError("Must override computeCurrentWindowMetrics(context) " +
                  "and provide an implementation.")
        }

        @JvmStatic
        public fun computeMaximumWindowMetrics2(calculator: WindowMetricsCalculator, context: Context): WindowMetrics {
            throw NotImplementedError("Must override computeMaximumWindowMetrics(context) " +
                    "and provide an implementation.")
        }

        @JvmStatic
        public fun setDecorator(decorator: WindowMetricsCalculatorDecorator) {
            // The decorator affects calculators obtained from later getOrCreate calls, including
            // reads of the calculator property.
            WindowMetricsCalculator.Companion.overrideDecorator(decorator)
        }

        @JvmStatic
        public fun reset() {
            // Reset removes any installed decorator, so later calls return the undecorated
            // calculator.
            WindowMetricsCalculator.Companion.reset()
        }
    }
}
