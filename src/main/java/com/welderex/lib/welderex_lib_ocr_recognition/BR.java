package com.welderex.lib.welderex_lib_ocr_recognition;

/**
 * Declares no fields. The ids and names of this module's binding variables are listed in
 * DataBinderMapperImpl.InnerBrLookup.
 */
public class BR {
}
