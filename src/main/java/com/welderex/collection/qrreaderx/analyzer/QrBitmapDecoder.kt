/*
 * Declares an empty class with an empty companion object and no behaviour.
 */
package com.welderex.collection.qrreaderx.analyzer

class QrBitmapDecoder {
    companion object
}
