/*
 * Holds one ByteString constant, decoded once from a hex literal.
 */
package welderex.hub

import okio.ByteString.Companion.decodeHex

object MaskConstants {
   val MASK = "000000ffff".decodeHex()
}
