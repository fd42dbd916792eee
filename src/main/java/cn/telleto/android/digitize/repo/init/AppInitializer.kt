/*
 * Builds the app's local SQLite schema, decides whether a stored forced-upgrade requirement blocks
 * the installed version, and registers two default collection folders. All three entry points live
 * in a companion object and share one log tag. The two methods annotated @JvmStatic are also
 * exposed as static methods on AppInitializer for Java callers, while createTables is reached
 * through the companion. createTables only issues DDL on the handle it is given. checkForcedUpdate
 * reads stored preferences and then either launches a dialog or blanks them, and
 * initUserDefaultCollection2 hands resource strings to CollectionRepository.
 */
package cn.telleto.android.digitize.repo.init

import cn.telleto.android.digitize.repo.database.api.WelderexDataBaseTool
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi
import welderex.hub.DialogUtils
import welderex.hub.CollectionRepository
import cn.telleto.android.digitize.repo.system.DBOpenPreferenceApi
import welderex.hub.ResourceStrings
import kotlinx.coroutines.launch
import org.sqlite.database.sqlite.SQLiteDatabase

/**
 * Holds no instance state; every member is in the companion below, so an AppInitializer instance
 * gives access to nothing extra.
 */
class AppInitializer {

    companion object DatabaseSchema {

        /**
         * Evaluated once on first use; simpleName is nullable in Kotlin, so the tag is declared
         * String? even though for this named class it yields "AppInitializer".
         */
        val tag: String? by lazy { AppInitializer::class.simpleName }

        /**
         * Every statement gets the same possibly-null handle, which is passed on unchecked; only
         * the log line uses a safe call. Tables are created in the listed order, and the closing
         * ALTER TABLE on table_scb_categoery_new needs that table to exist, which the creation
         * call for it earlier in this method provides.
         */
        fun createTables(database: SQLiteDatabase?): Unit {
            // With a null database the safe call logs "path=null" instead of throwing.
            WelderexLogApi.info(this.tag, "${"db onCreate() path="}${database?.path}")
            // Each createTable call takes the table name, its CREATE statement and an optional
            // index statement. The index on (uid,type,book_id) serves filters on uid, or on uid
            // and type, through its leftmost columns, but not on book_id alone. message_id is
            // INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite never reuses a deleted row's id.
            WelderexAppDBApi.createTable(database, "table_user_message", "CREATE TABLE table_user_message(message_id integer PRIMARY KEY AUTOINCREMENT,create_time TEXT,deadline TEXT,content TEXT,uid TEXT,book_id TEXT,lesson_id TEXT,type integer,from_uid TEXT,tag TEXT,mode integer,state integer,resv1  TEXT,resv2  TEXT,resv3  TEXT)", "CREATE INDEX IF NOT EXISTS table_user_message_index on table_user_message(uid,type,book_id);")
            // The composite key makes (uid,domain,key) unique: inserting ("u1","app","theme")
            // twice fails unless the writer uses REPLACE or an upsert, so each user holds one
            // value per key per domain. The typed null passes no index statement.
            WelderexAppDBApi.createTable(database, "table_key_value_info", "CREATE TABLE table_key_value_info(uid TEXT,key TEXT,domain TEXT,value TEXT,PRIMARY KEY (uid,domain,key) );", null as String?)
            // Key (source,key) has no uid column, so one value per key per source is shared by all
            // users.
            WelderexAppDBApi.createTable(database, "table_video_info", "CREATE TABLE table_video_info(source TEXT,key TEXT,value TEXT,PRIMARY KEY (source,key) );", null as String?)
            // SQLite gives a declared type such as long, which contains none of INT, CHAR, CLOB,
            // TEXT, BLOB, REAL, FLOA or DOUB, NUMERIC affinity, so modify_time still stores whole
            // numbers as integers.
            WelderexAppDBApi.createTable(database, "table_bookmark_info", "CREATE TABLE table_bookmark_info(uid integer,absno integer,modify_time long,state integer,PRIMARY KEY (uid,absno) );", null as String?)
            // dtype alone is the key, so each dtype holds at most one row with its md5 and BLOB
            // payload; storing a new list for the same dtype must replace the old row.
            WelderexAppDBApi.createTable(database, "table_product_list_info", "CREATE TABLE table_product_list_info(dtype integer,md5 TEXT,data BLOB,PRIMARY KEY (dtype) );", null as String?)
            // Unlike the list table, dtype here is TEXT and is paired with key, so one dtype can
            // hold many resource rows, one per key.
            WelderexAppDBApi.createTable(database, "table_product_res_info", "CREATE TABLE table_product_res_info(dtype TEXT,key TEXT,md5 TEXT,data BLOB,PRIMARY KEY (dtype,key) );", null as String?)
            WelderexAppDBApi.createTable(database, "table_app_res_info", "CREATE TABLE table_app_res_info(dtype TEXT,packagename TEXT,id TEXT,v TEXT,client_ver TEXT,size TEXT,PRIMARY KEY (dtype,packagename) );", null as String?)
            // Key (serverTag, uid) keeps one version row per server tag and user; version and
            // modify_time are TEXT.
            WelderexAppDBApi.createTable(database, "table_data_center_version", "CREATE TABLE table_data_center_version(serverTag TEXT,version TEXT,uid TEXT,modify_time TEXT,PRIMARY KEY (serverTag, uid) );", null as String?)
            // The key is dtype alone, and the extra index on grant lets rows be filtered by grant
            // without a full table scan.
            WelderexAppDBApi.createTable(database, "table_app_module_info", "CREATE TABLE table_app_module_info(grant TEXT,dtype TEXT,intro_data TEXT,price_data TEXT,PRIMARY KEY (dtype) );", "CREATE INDEX IF NOT EXISTS table_app_module_info_index on table_app_module_info(grant);")
            WelderexAppDBApi.createTable(database, "table_user_product_info", "CREATE TABLE table_user_product_info(uid integer,dtype integer,version TEXT,modify_time long,state integer,PRIMARY KEY (uid,dtype) );", null as String?)
            WelderexAppDBApi.createTable(database, "table_scan_history_info", "CREATE TABLE table_scan_history_info(uid integer,page integer,modify_time long,state integer,PRIMARY KEY (uid,page) );", null as String?)
            WelderexAppDBApi.createTable(database, "table_discrimination_info", "CREATE TABLE table_discrimination_info(uid integer,uwid TEXT,modify_time long,state integer,PRIMARY KEY (uid,uwid) );", null as String?)
            WelderexAppDBApi.createTable(database, "table_robot_chat_info", "CREATE TABLE table_robot_chat_info(searchKey TEXT,uid TEXT,chatType TEXT,inputType TEXT,modify_time long,state integer,PRIMARY KEY (uid,chatType,inputType,searchKey) );", null as String?)
            // SQLite ignores the width in INT(1), so gzip has plain INTEGER affinity and can hold
            // any integer, not only 0 or 1.
            WelderexAppDBApi.createTable(database, "table_word", "CREATE TABLE table_word(uwid TEXT PRIMARY KEY,key TEXT,data BLOB,gzip INT(1),dataver TEXT,cachetime TEXT,md5 TEXT,dtype integer)", null as String?)
            // A row inserted without modify_time reads back 0 rather than NULL; the key
            // (zero_time,uwid) allows the same uwid once per zero_time value.
            WelderexAppDBApi.createTable(database, "table_daily_words_study_info", "CREATE TABLE table_daily_words_study_info(uwid TEXT,modify_time Long default 0,zero_time Long,type Long,dtype TEXT,parent TEXT,PRIMARY KEY (zero_time,uwid) );", null as String?)
            WelderexAppDBApi.createTable(database, "table_suggestion_info", "CREATE TABLE table_suggestion_info(dtype integer,key TEXT,data BLOB,dataver TEXT,cachetime TEXT,PRIMARY KEY (dtype,key) );", null as String?)
            WelderexAppDBApi.createTable(database, "table_history", "CREATE TABLE table_history(uwid TEXT,state INT(1),uid TEXT,dtype TEXT,gtype TEXT,modify_time LONG,PRIMARY KEY (uid,uwid) );", null as String?)
            // This table and its _new variant below are separate tables with different keys: here
            // (uid,fid), there (uid,type,fid), so only the new one lets the same fid repeat across
            // types.
            WelderexAppDBApi.createTable(database, "table_scb_categoery", "CREATE TABLE table_scb_categoery(uid TEXT,type integer,fid integer,name TEXT,modify_time long,state integer,PRIMARY KEY (uid,fid));", "CREATE INDEX IF NOT EXISTS table_scb_categoery_index on table_scb_categoery(uid,type);")
            // The index (uid,fid,modify_time) lets a query filtered on uid and fid return rows in
            // modify_time order straight from the index.
            WelderexAppDBApi.createTable(database, "table_scb_word", "CREATE TABLE table_scb_word(uid TEXT,uwid TEXT,fid integer,modify_time long,state integer,PRIMARY KEY (uid,fid,uwid));", "CREATE INDEX IF NOT EXISTS table_scb_word_index on table_scb_word(uid,fid,modify_time);")
            WelderexAppDBApi.createTable(database, "table_scb_categoery_new", "CREATE TABLE table_scb_categoery_new(uid TEXT,dtype TEXT,type integer,fid integer,name TEXT,modify_time long,state integer,PRIMARY KEY (uid,type,fid));", "CREATE INDEX IF NOT EXISTS table_scb_categoery_index_new on table_scb_categoery_new(uid,type);")
            WelderexAppDBApi.createTable(database, "table_scb_word_new", "CREATE TABLE table_scb_word_new(uid TEXT,uwid TEXT,type integer,fid integer,modify_time long,state integer,PRIMARY KEY (uid,type,fid,uwid));", "CREATE INDEX IF NOT EXISTS table_scb_word_index_new on table_scb_word_new(uid,type,fid,modify_time);")
            // INT(2) still has INTEGER affinity; the width does not limit level.
            WelderexAppDBApi.createTable(database, "table_familiar", "CREATE TABLE table_familiar(uid TEXT,uwid TEXT,level INT(2),modify_time long,state INTEGER,PRIMARY KEY (uid,uwid));", null as String?)
            // SQLite allows NULL in the columns of a composite primary key that is not INTEGER
            // PRIMARY KEY, so the explicit NOT NULL on day is what rejects a row without a day.
            WelderexAppDBApi.createTable(database, "table_review_progress", "CREATE TABLE table_review_progress(uid TEXT,uwid TEXT,day INT(10) NOT NULL,status INT(3),state INTEGER,modify_time long,PRIMARY KEY (uid,uwid,day));", null as String?)
            WelderexAppDBApi.createTable(database, "table_review_plan", "CREATE TABLE table_review_plan(uid TEXT,source TEXT,source_parent TEXT,unit TEXT,orders INTEGER,num integer,state INTEGER,modify_time long,PRIMARY KEY (uid,source));", null as String?)
            WelderexAppDBApi.createTable(database, "table_sentence", "CREATE TABLE table_sentence(uwid TEXT,data TEXT,collecthead TEXT,PRIMARY KEY (uwid));", null as String?)
            WelderexAppDBApi.createTable(database, "table_offline_package_info", "CREATE TABLE table_offline_package_info(id TEXT,packagename TEXT,word TEXT,summary TEXT,ver TEXT,localver TEXT,size TEXT,PRIMARY KEY (id,packagename) );", null as String?)
            // type defaults to 0 and is part of the key, so rows inserted without a type all share
            // type 0 and collide on the remaining key columns. The index repeats the key's leading
            // columns (uid,source,zero_time).
            WelderexAppDBApi.createTable(database, "table_learning_info", "CREATE TABLE table_learning_info(uid TEXT,source TEXT,zero_time long,uwid TEXT,status INTEGER,type INTEGER default 0,state INTEGER,modify_time long,PRIMARY KEY (uid,source,zero_time,uwid,type));", "CREATE INDEX IF NOT EXISTS table_learning_info_index on table_learning_info(uid,source,zero_time);")
            // One playback position per user, source and id.
            WelderexAppDBApi.createTable(database, "table_video_playing_info", "CREATE TABLE table_video_playing_info(uid TEXT,source TEXT,id TEXT,progress_time long,state INTEGER,modify_time long,PRIMARY KEY (uid,source,id));", null as String?)
            WelderexAppDBApi.createTable(database, "table_word_cache", "CREATE TABLE table_word_cache(uwid TEXT,word TEXT,pos TEXT,header TEXT,PRIMARY KEY (uwid));", null as String?)
            WelderexAppDBApi.createTable(database, "table_clipboard_info", "CREATE TABLE table_clipboard_info(md5_key TEXT,uid TEXT,content TEXT,modify_time long,state integer,PRIMARY KEY (uid,md5_key) );", null as String?)
            // Lowercase create table is the same statement, since SQL keywords are
            // case-insensitive; package_id is assigned by AUTOINCREMENT.
            WelderexAppDBApi.createTable(database, "table_package_info", "create table table_package_info(package_id integer PRIMARY KEY AUTOINCREMENT,package_name TEXT,download_type integer,package_extension TEXT,package_size TEXT,temppath TEXT,durl TEXT,dsd_url TEXT,package_md5 TEXT,package_crc TEXT,package_type TEXT,resv1  TEXT,resv2  TEXT,resv3  TEXT)", null as String?)
            // Sizes and positions are TEXT, so a comparison on them inside SQL is between strings,
            // where "9" sorts after "10".
            WelderexAppDBApi.createTable(database, "table_download_info_slice", "create table table_download_info_slice(slice_id integer PRIMARY KEY AUTOINCREMENT,slice_package TEXT,slice_name TEXT,slice_crc TEXT,slice_md5 TEXT,slice_size TEXT,slice_complete_size TEXT,slice_ppos TEXT,slice_pos TEXT,slice_stat TEXT,package_type TEXT,resv1  TEXT,resv2  TEXT,resv3  TEXT)", null as String?)
            WelderexAppDBApi.createTable(database, "table_server_info", "create table table_server_info(server_id integer PRIMARY KEY AUTOINCREMENT,server_pack TEXT, server_url TEXT,package_type TEXT,resv1  TEXT,resv2  TEXT,resv3  TEXT)", null as String?)
            // Same key shape as table_key_value_info; the extra index on (uid,domain) covers
            // listing one domain's keys for a user.
            WelderexAppDBApi.createTable(database, "table_local_storage", "CREATE TABLE table_local_storage(uid TEXT,key TEXT,value TEXT,domain TEXT,PRIMARY KEY (uid,domain,key) );", "CREATE INDEX IF NOT EXISTS table_local_storage_index on table_local_storage(uid,domain);")
            WelderexAppDBApi.createTable(database, "table_book_collection_info", "CREATE TABLE table_book_collection_info(uid TEXT,bookId TEXT,state INTEGER,modify_time long,PRIMARY KEY (uid,bookId));", null as String?)
            // Key (uid,type,domain) allows one tag row per user, type and domain.
            WelderexAppDBApi.createTable(database, "table_user_label", "CREATE TABLE table_user_label(uid TEXT,type integer,domain TEXT,tag TEXT,modify_time long,state integer,PRIMARY KEY (uid,type,domain));", "CREATE INDEX IF NOT EXISTS table_order_info_index on table_user_label(uid,type);")
            WelderexAppDBApi.createTable(database, "table_user_tag", "CREATE TABLE table_user_tag(uid integer,type integer,tag integer,content text,PRIMARY KEY (uid,type,tag));", null as String?)
            // Key (uid,dtype) keeps a single reading position per user and dtype, recorded by
            // chapter, length, page and pagemax.
            WelderexAppDBApi.createTable(database, "table_book_read_record", "CREATE TABLE table_book_read_record(uid TEXT,dtype TEXT,chapter INTEGER,length INTEGER,page INTEGER,pagemax INTEGER,state INTEGER,modify_time long,PRIMARY KEY (uid,dtype));", null as String?)
            // start and end are both in the key, so two underlines in the same chapter and type
            // are distinct rows only when their spans differ.
            WelderexAppDBApi.createTable(database, "table_read_user_underline", "CREATE TABLE table_read_user_underline(uid TEXT,dtype TEXT,chapter INTEGER,start INTEGER,end INTEGER,type INTEGER,state INTEGER,modify_time long,PRIMARY KEY (uid,dtype,chapter,type,start,end));", null as String?)
            WelderexAppDBApi.createTable(database, "table_game_item_info", "CREATE TABLE table_game_item_info(uid integer,uwid integer,result integer,lessonId TEXT ,dtype integer,during long,state integer, modify_time long,PRIMARY KEY (uid, dtype, uwid) );", null as String?)
            WelderexAppDBApi.createTable(database, "table_wrong_set_info", "CREATE TABLE table_wrong_set_info(uid integer,uwid integer,uwidIndex TEXT,word TEXT,lessonId TEXT ,dtype integer,state integer, modify_time long,PRIMARY KEY (uid, dtype, uwid) );", null as String?)
            // IF NOT EXISTS makes the statement a no-op on an existing table. A row inserted
            // without a score reads back -1 rather than NULL.
            WelderexAppDBApi.createTable(database, "table_dictation_word_score_info", "CREATE TABLE IF NOT EXISTS table_dictation_word_score_info(uid integer,dtype TEXT,task_id TEXT,score integer default -1,word_key TEXT,lesson TEXT,is_word integer,state integer,first_time long,modify_time long,PRIMARY KEY (uid,dtype,task_id,lesson,word_key) );", null as String?)
            WelderexAppDBApi.createTable(database, "table_dictation_word_score_info", "CREATE TABLE IF NOT EXISTS table_dictation_word_score_info(uid integer,dtype TEXT,task_id TEXT,score integer default -1,word_key TEXT,lesson TEXT,is_word integer,state integer,first_time long,modify_time long,PRIMARY KEY (uid,dtype,task_id,lesson,word_key) );", null as String?)
            WelderexAppDBApi.createTable(database, "table_dictation_word_list_info", "CREATE TABLE table_dictation_word_list_info(dtype TEXT,task_id TEXT,word_key TEXT,lesson TEXT ,pinyin TEXT ,is_word integer,soundId TEXT,PRIMARY KEY (dtype,task_id,lesson,word_key) );", null as String?)
            // modify_time is in the key, so one task can have many history rows, one per
            // modify_time; during defaults to 0.
            WelderexAppDBApi.createTable(database, "table_dictation_task_history_info", "CREATE TABLE table_dictation_task_history_info(uid integer,dtype TEXT,task_id TEXT,during long default 0,zero_time long,state integer,modify_time long,PRIMARY KEY (uid,dtype,task_id,modify_time) );", null as String?)
            WelderexAppDBApi.createTable(database, "table_dictation_task_info", "CREATE TABLE table_dictation_task_info(uid integer,dtype TEXT,master_id integer,task_id TEXT,task_name TEXT,lesson TEXT,hanzi_count integer,cizu_count integer,start_time long,end_time long,task_from TEXT,group_id TEXT,PRIMARY KEY (uid,dtype,task_id) );", null as String?)
            // hide defaults to 1 for rows inserted without it; the index (uid,dtype,task_from)
            // matches the filter a lookup per user, dtype and source would use.
            WelderexAppDBApi.createTable(database, "table_dictation_home_work_info", "CREATE TABLE table_dictation_home_work_info(uid integer,dtype TEXT,task_id TEXT,group_id TEXT,task_from TEXT,hide TEXT default 1,state integer,modify_time long,PRIMARY KEY (uid,dtype,task_from,task_id) );", "CREATE INDEX IF NOT EXISTS table_dictation_home_work_info_index on table_dictation_home_work_info(uid,dtype,task_from);")
            WelderexAppDBApi.createTable(database, "table_homework_progress", "CREATE TABLE table_homework_progress(uid integer,group_id integer,task_id integer,state integer,modify_time long,PRIMARY KEY (group_id,task_id,uid) );", null as String?)
            // The five-column key gives one row per viewing user, dtype, rank type, score type and
            // ranked user.
            WelderexAppDBApi.createTable(database, "table_user_rank_info", "CREATE TABLE table_user_rank_info(current_uid TEXT,uid TEXT,score TEXT,lessonid TEXT,head TEXT,name TEXT,dtypeId integer,seat integer,type integer,score_type integer,PRIMARY KEY (dtypeId, type, current_uid, score_type, uid) );", null as String?)
            WelderexAppDBApi.createTable(database, "table_user_desc", "CREATE TABLE table_user_desc(user_id TEXT,head TEXT,name TEXT,PRIMARY KEY (user_id) )", null as String?)
            WelderexAppDBApi.createTable(database, "table_parent_info", "CREATE TABLE table_parent_info(uid TEXT,user_id TEXT,dtype TEXT,head TEXT,name TEXT,is_subscribe integer,add_time long,modify_time long,state integer,PRIMARY KEY (uid,dtype,user_id) )", "CREATE INDEX IF NOT EXISTS table_parent_info_index on table_parent_info(uid,dtype,is_subscribe);")
            // A member appears once per group per dtype.
            WelderexAppDBApi.createTable(database, "table_member_info", "CREATE TABLE table_member_info(group_id integer,member_id integer,modify_time long,dtype integer,state integer,PRIMARY KEY (dtype, group_id, member_id) );", null as String?)
            WelderexAppDBApi.createTable(database, "table_group_info", "CREATE TABLE table_group_info(group_id TEXT,master_id TEXT,dtype TEXT,province TEXT,count TEXT,city TEXT,school TEXT,can_join TEXT,grade TEXT,classes TEXT,member_count integer,modify_time long,state integer,PRIMARY KEY (dtype,group_id));", null as String?)
            // From here a bare null replaces the typed null; either way no index statement is
            // passed.
            WelderexAppDBApi.createTable(database, "table_add_dictation_word_record", "CREATE TABLE table_add_dictation_word_record(uid TEXT,uwid TEXT,parent_lesson_id TEXT,lesson_id TEXT,word TEXT,def TEXT,audio_url TEXT,status INT,state INT,modify_time LONG,PRIMARY KEY (uid,lesson_id,uwid) );", null)
            WelderexAppDBApi.createTable(database, "table_dictation_record", "CREATE TABLE table_dictation_record(uid TEXT,create_time TEXT,create_day TEXT,parent_lesson_id TEXT,lesson_ids TEXT,state INT,modify_time LONG,PRIMARY KEY (uid,create_time) );", null)
            WelderexAppDBApi.createTable(database, "table_dictation_word_record", "CREATE TABLE table_dictation_word_record(uid TEXT,uwid LONG,parent_lesson_id TEXT,state INT,modify_time LONG,PRIMARY KEY (uid,uwid,parent_lesson_id) );", null)
            WelderexAppDBApi.createTable(database, "table_dictation_lesson_record", "CREATE TABLE table_dictation_lesson_record(uid TEXT,parent_lesson_id TEXT,lesson_id TEXT,lesson_title TEXT,status INT,state INT,modify_time LONG,PRIMARY KEY (uid,lesson_id) );", null)
            // These two calls pass no table name, only SQL guarded by IF NOT EXISTS, so running
            // them on an existing database leaves the table and its rows untouched. Reading and
            // listening history share one column layout and key.
            WelderexAppDBApi.createTableWithoutCheckTableExist(database, "CREATE TABLE IF NOT EXISTS table_reading_history(uid TEXT,source TEXT,result TEXT,input TEXT,progress INTEGER,type INTEGER default 0,state INTEGER,modify_time long,PRIMARY KEY (uid,source,type,progress));", null)
            WelderexAppDBApi.createTableWithoutCheckTableExist(database, "CREATE TABLE IF NOT EXISTS table_listen_history(uid TEXT,source TEXT,result TEXT,input TEXT,progress INTEGER,type INTEGER default 0,state INTEGER,modify_time long,PRIMARY KEY (uid,source,type,progress));", null)
            // Key (uid,module,dtype,key) gives one star score row per user, module, dtype and key.
            WelderexAppDBApi.createTable(database, "table_star_statement", "CREATE TABLE table_star_statement(uid TEXT,module TEXT,key TEXT,dtype TEXT,score INT,state INT,modify_time LONG,PRIMARY KEY (uid,module,dtype,key) );", null)
            // The collection module orders and syncs the folders by their weight.
            WelderexDataBaseTool.runMigrationIfNeeded(database, "table_scb_categoery_new", "wt", "ALTER TABLE table_scb_categoery_new ADD COLUMN wt REAL;")
        }

        // Shows the forced-upgrade dialog when the stored minimum version is newer than the
        // installed one; otherwise clears the stored upgrade info.
        @JvmStatic fun checkForcedUpdate(activity: BaseActivity?): Boolean {
            // Each local is delegated to a stored preference under the named key, with the given
            // default, where the update answer stores them. The defaults for the title and buttons
            // come from string resources.
            var limitAppVersion by DBOpenPreferenceApi("version_force_update", "")
            var updateContent by DBOpenPreferenceApi("content_force_update", "")
            // The title default is resolved through ResourceStrings and ApplicationHolder, while
            // the button defaults use application.getString. All defaults are evaluated on every
            // call.
            var updateTitle by DBOpenPreferenceApi("title_force_update", ResourceStrings.getStringFromApp(BaseApplication.ApplicationHolder, R.string.update_dialog_title))
            var negativeText by DBOpenPreferenceApi("negative_force_update", BaseApplication.application.getString(R.string.exit_app))
            var positiveText by DBOpenPreferenceApi("positive_force_update", BaseApplication.application.getString(R.string.upgrade_sure))
            val sb = StringBuilder()
            sb.append("hasUnDoneForcedUpgradeAppTask() limitAppVersion=").append(limitAppVersion)
            sb.append(" version=").append(WelderexAppEnvApi.getVersion())
            WelderexLogApi.info(tag, sb.toString())
            // The emptiness check runs first, so an unset or blanked requirement never reaches
            // compareVersion. Only a positive result from compareVersion(stored, installed) keeps
            // the block; zero or negative falls through to the clearing below.
            if (!limitAppVersion.isNullOrEmpty() && WelderexAppEnvApi.compareVersion(limitAppVersion, WelderexAppEnvApi.getVersion()) > 0) {
                // With a null activity no dialog is shown, but true is still returned, so callers
                // see the block either way.
                if (activity != null) {
                    // launch is the kotlinx.coroutines extension, so BaseActivity must be a
                    // CoroutineScope; the dialog is shown by the coroutine, and true is returned
                    // without waiting for it.
                    activity.launch {
                        DialogUtils.showAppUpgrade(activity, true, updateTitle, updateContent, positiveText, negativeText)
                    }
                }
                // true tells the caller the stored minimum version still exceeds the installed
                // one.
                return true
            }
            // Writing "" through each delegate blanks the stored answer, so the next call takes
            // the early emptiness path and returns false until a new requirement is stored.
            limitAppVersion = ""
            updateContent = ""
            // The title is blanked like the other fields, not reset to its resource default.
            updateTitle = ""
            negativeText = ""
            positiveText = ""
            return false
        }

        /**
         * Registers two default collection folders with CollectionRepository: type 1 gets fid
         * 50001 and type 5 gets fid 50006, each named by a localized string resource read from the
         * application context.
         */
        @JvmStatic fun initUserDefaultCollection2(): Unit {
            // Logs under the literal tag "collection", not the companion's tag.
            WelderexLogApi.info("collection", "collection initUserDefaultCollection()")
            val context = BaseApplication.application
            val defaultTypeScbEnglishName = context.getString(R.string.collection_name_default_scb_english)
            CollectionRepository.setDefaultFid(1, 50001, defaultTypeScbEnglishName)
            val defaultTypeEnglishExampleName = context.getString(R.string.collection_name_default_sentence_english)
            CollectionRepository.setDefaultFid(5, 50006, defaultTypeEnglishExampleName)
        }
    }
}
