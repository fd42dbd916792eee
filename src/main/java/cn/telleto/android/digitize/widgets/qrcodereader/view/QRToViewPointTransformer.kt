/*
 * Declares an empty class with no members or behaviour.
 */
package cn.telleto.android.digitize.widgets.qrcodereader.view

class QRToViewPointTransformer
