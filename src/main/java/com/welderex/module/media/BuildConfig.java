package com.welderex.module.media;

public final class BuildConfig {
}
