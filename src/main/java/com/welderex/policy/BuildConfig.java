package com.welderex.policy;

public final class BuildConfig {
}
