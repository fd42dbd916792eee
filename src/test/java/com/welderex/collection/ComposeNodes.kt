/*
 * Finds the Compose root among a window's views, lays the window out at a fixed size, flattens the
 * unmerged semantics tree, and reads or clicks nodes by text. idle and waitFor advance the main
 * looper's clock and real time together, so both delayed posts and background results get to run.
 * nodes lays the window out before reading semantics, so every read sees a measured tree. click
 * finds a node by text or content description, then climbs its parents to the first one with an
 * OnClick action.
 */
package com.welderex.collection

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Reads and clicks a Compose screen through its semantics tree, as the tests of the Compose screens need. */
object ComposeNodes {
    /**
     * The do-while always runs at least once. idle() advances the looper by 20 ms a single time,
     * while idle(100) loops about five times, since each round also sleeps 20 ms of real time.
     */
    fun idle(ms: Long = 0) {
        val end = System.currentTimeMillis() + ms
        do { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(20) } while (System.currentTimeMillis() < end)
    }

    /**
     * The wait is capped at 30 seconds and returns silently on timeout, so callers must assert the
     * condition afterwards.
     */
    fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) idle(50)
    }

    /**
     * The search is depth-first over the view tree, returning the first RootForTest found, or null
     * when the window holds no Compose view.
     */
    private fun root(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { root(view.getChildAt(it)) }
        else -> null
    }

    /** Lays the window out at phone size, as a frame would. */
    fun layout(activity: Activity) {
        val view = activity.window.decorView
        // Both dimensions are EXACTLY specs, so the decor view is forced to the computed size, not
        // the size it asks for.
        view.measure(View.MeasureSpec.makeMeasureSpec(width(activity), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height(activity), View.MeasureSpec.EXACTLY))
        view.layout(0, 0, width(activity), height(activity))
    }

    // Phone size, or the screen's own on a tablet configuration.
    private fun width(activity: Activity) = maxOf(1080, activity.resources.displayMetrics.widthPixels)
    /**
     * A display 720 px wide gives 1080 by 2200. A display 1600 px wide gives 1600 by that
     * display's own height.
     */
    private fun height(activity: Activity) = if (width(activity) > 1080) activity.resources.displayMetrics.heightPixels else 2200

    @OptIn(ExperimentalComposeUiApi::class)
    fun nodes(activity: Activity): List<SemanticsNode> {
        layout(activity)
        val root = root(activity.window.decorView) ?: return emptyList()
        // The Compose root is measured and laid out again after the view pass, so node bounds and
        // children are current before the tree is read.
        root.measureAndLayoutForTest()
        val owner = root.semanticsOwner
        val out = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) { out.add(node); node.children.forEach(::walk) }
        // The tree is walked from the unmerged root, so text inside a merged clickable, such as a
        // button's label, appears as its own node. click relies on this when it climbs to the
        // parent.
        walk(owner.unmergedRootSemanticsNode)
        return out
    }

    /**
     * Multiple Text entries are joined with the default ", " separator, and editable text is
     * appended after them. A node with neither gives "", which texts filters out.
     */
    fun text(node: SemanticsNode): String =
        (node.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text } ?: "") +
            (node.config.getOrNull(SemanticsProperties.EditableText)?.text ?: "")

    fun texts(activity: Activity): List<String> = nodes(activity).map(::text).filter { it.isNotBlank() }

    /** Clicks the nearest clickable node that holds the text. */
    fun click(activity: Activity, label: String) {
        // first throws NoSuchElementException when no node matches. A match counts either by exact
        // text or by an equal entry in the content description.
        var node: SemanticsNode? = nodes(activity).first { text(it) == label || node(it, label) }
        // This climbs to the nearest ancestor with OnClick. If none is found, node ends as null
        // and the `!!` on the next line throws.
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        // Idling 100 ms afterwards lets the recomposition and posts the click causes run before
        // the caller reads the screen again.
        idle(100)
    }

    /**
     * ContentDescription is a list of strings, so contains requires an element equal to the label,
     * not a substring.
     */
    private fun node(it: SemanticsNode, label: String) =
        it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(label) == true
}
