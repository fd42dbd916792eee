package com.welderex.module.ai;

public final class BuildConfig {
}
