package com.welderex.module.ocr;

public final class BuildConfig {
}
