package com.welderex.account;

public final class BuildConfig {
}
