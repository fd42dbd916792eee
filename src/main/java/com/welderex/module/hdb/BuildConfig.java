package com.welderex.module.hdb;

public final class BuildConfig {
}
