package com.welderex.tts.api

object WelderexAppTtsApi {

    /**
     * Inside an object's lambda, this is the object itself, so the name resolves to
     * "WelderexAppTtsApi".
     */
    val tagLazy = lazy {
        this.javaClass.simpleName
    }

}
