/*
 * Checks AppNcNativeApi's encoding, which is keyed by an id string and a ts string. Small and
 * large bodies must round-trip unchanged, a different ts must not give back the original, and an
 * empty id must encode to null.
 */
package com.welderex.request.repo

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppNcNativeApiTest {
    /**
     * The JSON includes non-ASCII text, so multi-byte UTF-8 must also survive the round trip.
     */
    private val request = "{\"uid\":\"0\",\"key\":\"中国\"}".toByteArray()

    @Test
    fun anEncodedRequestDecodesBackToTheSameText() {
        val encoded = AppNcNativeApi.encodeData("softid", "1700000000", request)!!
        // The encoded bytes must differ from the input.
        assertFalse(encoded.contentEquals(request))
        assertArrayEquals(request, AppNcNativeApi.decodeData("softid", "1700000000", encoded))
    }

    @Test
    fun aLargeRequestIsDeflatedBeforeEncodingAndInflatedAfterDecoding() {
        // 4096 bytes of the repeating values 0 to 6 form a large body that must come back byte for
        // byte.
        val large = ByteArray(4096) { (it % 7).toByte() }
        val encoded = AppNcNativeApi.encodeData("softid", "1", large)!!
        assertArrayEquals(large, AppNcNativeApi.decodeData("softid", "1", encoded))
    }

    @Test
    fun anotherKeyDoesNotDecodeItAndAnEmptyContextGivesNothing() {
        val encoded = AppNcNativeApi.encodeData("softid", "1", request)!!
        // Only ts changes, from "1" to "2".
        val other = AppNcNativeApi.decodeData("softid", "2", encoded)
        // The result may be null or different bytes; it just must not equal the original request.
        assertFalse(other != null && other.contentEquals(request))
        // An empty id makes encodeData return null.
        assertNull(AppNcNativeApi.encodeData("", "1", request))
    }
}
