/*
 * Holds an immutable start and end Long.
 */
package welderex.hub

class LongPair(val start: Long, val end: Long, reserved: Int)
