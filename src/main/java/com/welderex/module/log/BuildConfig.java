package com.welderex.module.log;

public final class BuildConfig {
}
