/*
 * Integer ids for the data-binding variables _all, content, title, translate and vm.
 */
package com.welderex.lib.welderex_lib_ocr_recognition;

public class BR {
  public static final int _all = 0;

  public static final int content = 17;

  public static final int title = 74;

  public static final int translate = 77;

  public static final int vm = 82;
}
