package com.welderex.module.speech;

public final class BuildConfig {
}
