package com.welderex.collection;

public final class BuildConfig {}
