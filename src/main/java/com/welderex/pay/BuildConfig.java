package com.welderex.pay;

public final class BuildConfig {
}
