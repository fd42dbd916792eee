package com.welderex.module.web;

public final class BuildConfig {
}
