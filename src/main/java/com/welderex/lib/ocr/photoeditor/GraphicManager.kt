package com.welderex.lib.ocr.photoeditor

/**
 * Keeps added graphics (text, stickers) of the editor. This copy only draws with the brush, so it
 * holds nothing yet.
 */
class GraphicManager
