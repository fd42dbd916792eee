package com.welderex.module.ciku;

public final class R {
    public static final class string {
        public static final int com_welderex_ciku_app_name = 0x7f1403fe;
    }
}
