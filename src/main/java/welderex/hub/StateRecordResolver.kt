/*
 * Defines record pickers for snapshot state objects: pickRecord returns null for any arguments,
 * and pickRecordOrDefault passes its arguments straight to it.
 */
package welderex.hub

import androidx.compose.runtime.snapshots.StateObject
import androidx.compose.runtime.snapshots.StateRecord

fun pickRecord(stateObject: StateObject, previous: StateRecord, current: StateRecord, applied: StateRecord): StateRecord? = null as StateRecord?

fun pickRecordOrDefault(stateObject: StateObject, previous: StateRecord, current: StateRecord, applied: StateRecord): StateRecord? = pickRecord(stateObject,previous,current,applied)
