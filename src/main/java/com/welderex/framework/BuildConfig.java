package com.welderex.framework;

public final class BuildConfig {
}
