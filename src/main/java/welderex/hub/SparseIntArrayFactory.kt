/*
 * A top-level lambda that builds a new, empty SparseIntArray on every call.
 */
package welderex.hub

import android.util.SparseIntArray

val SparseIntArrayFactory = { SparseIntArray() }
