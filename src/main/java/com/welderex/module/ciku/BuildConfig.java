package com.welderex.module.ciku;

public final class BuildConfig {
}
