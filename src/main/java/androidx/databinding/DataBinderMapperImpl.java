/*
 * Combines four per-package data binding mappers by registering each of them with the merged
 * mapper in the constructor.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new cn.telleto.android.digitize.DataBinderMapperImpl());
    addMapper(new com.welderex.collection.DataBinderMapperImpl());
    addMapper(new com.welderex.lib.welderex_lib_ocr_recognition.DataBinderMapperImpl());
    addMapper(new com.welderex.lib.commonbase.DataBinderMapperImpl());
  }
}
