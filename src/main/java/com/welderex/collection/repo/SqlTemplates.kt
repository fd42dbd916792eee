/*
 * Builds the SELECT text for a category's word list, choosing an ORDER BY from a numeric sort
 * code. The returned SQL leaves uid, type and fid as placeholders, bound in that order. Upper- and
 * lower-case table names refer to the same tables, since SQLite matches unquoted identifiers
 * regardless of case.
 */
package com.welderex.collection.repo

/**
 * SQL模板生成器
 */
object SqlTemplates {
    /**
     * 构建排序后的词列表查询SQL
     */
    fun buildSortedWordSelect(sortType: String): String {
        // Codes 10010/10011 sort by the joined collectHead, and 10014/10015 sort by familiarity
        // level. IFNULL turns words without a level into 99, so they come last when ascending and
        // first when descending. 10016 and any unknown code give no ORDER BY.
        val orderClause = when (sortType) {
            "10013" -> " ORDER BY TABLE_SCB_WORD_NEW.modify_time ASC"
            "10012" -> " ORDER BY TABLE_SCB_WORD_NEW.modify_time DESC"
            "10010" -> " ORDER BY TABLE_SENTENCE.collectHead ASC"
            "10011" -> " ORDER BY TABLE_SENTENCE.collectHead DESC"
            "10014" -> " ORDER BY IFNULL(table_familiar.level, 99) ASC"
            "10015" -> " ORDER BY IFNULL(table_familiar.level, 99) DESC"
            "10016" -> ""
            else -> ""
        }

        return """
            SELECT TABLE_SCB_WORD_NEW.uwid, TABLE_SCB_WORD_NEW.state, TABLE_SCB_WORD_NEW.modify_time, 
                   TABLE_SENTENCE.collectHead, TABLE_SENTENCE.data
            FROM table_scb_word_new
            LEFT JOIN table_sentence
                ON TABLE_SCB_WORD_NEW.uwid = TABLE_SENTENCE.uwid
            LEFT JOIN table_familiar
                ON TABLE_SCB_WORD_NEW.uwid = table_familiar.uwid
                AND TABLE_SCB_WORD_NEW.uid = table_familiar.uid
            WHERE TABLE_SCB_WORD_NEW.uid = ? AND TABLE_SCB_WORD_NEW.type = ? AND TABLE_SCB_WORD_NEW.fid = ?
        ${orderClause}"""
    }
    /**
     * 根据排序类型构建词列表查询SQL
     */
    fun buildWordListQuery(sortType: String?): String {
        // Unlike buildSortedWordSelect, a null or unknown code falls back to uwid ascending. Codes
        // 10010/10011 sort by uwid because table_sentence is not joined here. Only 10016 leaves
        // the order to the database.
        val orderBy = when (sortType ?: "") {
            "10013" -> "ORDER BY TABLE_SCB_WORD_NEW.modify_time ASC"
            "10012" -> "ORDER BY TABLE_SCB_WORD_NEW.modify_time DESC"
            "10010" -> "ORDER BY TABLE_SCB_WORD_NEW.uwid ASC"
            "10011" -> "ORDER BY TABLE_SCB_WORD_NEW.uwid DESC"
            "10014" -> "ORDER BY IFNULL(table_familiar.level, 99) ASC"
            "10015" -> "ORDER BY IFNULL(table_familiar.level, 99) DESC"
            "10016" -> ""

            else -> "ORDER BY TABLE_SCB_WORD_NEW.uwid ASC"
        }
        // 使用 StringBuilder 拼接，确保完全控制空格
        val sb = StringBuilder()
        sb.append("""
        SELECT
            TABLE_SCB_WORD_NEW.uwid,
            TABLE_SCB_WORD_NEW.type,
            TABLE_SCB_WORD_NEW.fid,
            TABLE_SCB_WORD_NEW.modify_time,
            TABLE_SCB_WORD_NEW.state,
            table_familiar.level
        FROM table_scb_word_new
        LEFT JOIN table_familiar
            ON TABLE_SCB_WORD_NEW.uwid = table_familiar.uwid
            AND TABLE_SCB_WORD_NEW.uid = table_familiar.uid
     
        WHERE TABLE_SCB_WORD_NEW.uid = ?
            AND TABLE_SCB_WORD_NEW.type = ?
            AND TABLE_SCB_WORD_NEW.fid = ?
    """)

        // Example: a null sortType gives the base query followed by " ORDER BY
        // TABLE_SCB_WORD_NEW.uwid ASC;", while 10016 gives the base query followed directly by
        // ";".
        if (orderBy.isNotEmpty()) {
            sb.append(" ").append(orderBy)
        }
        sb.append(";")

        return sb.toString()
    }

}
