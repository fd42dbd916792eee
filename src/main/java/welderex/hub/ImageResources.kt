package welderex.hub

object ImageResources {
    // The drawables behind BitmapCaptureHelper.resourceToPngBytes' 1-based positions are not in the sources; nothing passes one yet.
    val ids: IntArray = intArrayOf()
}
