package cn.telleto.android.digitize.module.collection.ui

object Constant {

    object SearchWord {
        /** Key of the language guid in a collected word's map. */
        const val LANG_GUID_PARAM = "lang_guid"
    }

    object LabelCategoryId {
        /** The pinyin display type of the collection show settings (10017..10020). */
        const val CATEGORY_PRONUNCIATION = 10018
    }
}
