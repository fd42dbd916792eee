package com.welderex.db;

public final class BuildConfig {
}
