/*
 * Runs the app's startup steps as static methods callable from Java. initAppSystem2 first
 * configures the framework with this product's identity, its database hooks, and the existing
 * client id, database path and key from LegacyDataHolder. It then sets the home type and its
 * grant, migrates files and starts the account module. It installs the OCR module's two callbacks,
 * seeds the default collections, and checks and unpacks the bundled lexicons. The other two
 * methods forward to AppInitializer.
 */
package cn.telleto.android.digitize.repo.init

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.init.ui.InitLoadingFragment
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.impl.AiHomeCallbackImpl
import cn.telleto.android.digitize.repo.impl.TranslationModuleCallbackImpl
import cn.telleto.android.digitize.upgrade.AppUpgradeUtil
import com.welderex.account.api.WelderexAccountModuleApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppLaunchApi
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.lib.ocr.api.WelderexOcrPpModule
import com.welderex.log.api.WelderexLogApi
import org.sqlite.database.sqlite.SQLiteDatabase
import welderex.hub.LegacyDataHolder

class InitApi {

    companion object {

        /**
         * Computed on first use from the class's simple name, for the log calls.
         */
        private val tag: String by lazy { InitApi::class.java.simpleName }

        /**
         * App start after the policy is agreed: framework settings and database (with the app's
         * tables), account module, the AI reading module's callback, default collections and the
         * built-in lexicons. Runs off the main thread.
         */
        @JvmStatic fun initAppSystem2(activity: BaseActivity, listener: LocalDictApi.OnLocalDictConvertListener) {
            WelderexLogApi.info(tag, "initAppSystem2() listener=$listener")
            // atype 10010 is this product (lexicons sw_gjxhdzd_<id>, policy pages "10010"); the
            // home type defaults to 10035, the current app.
            WelderexAppLaunchApi.initAppFrameworkModule(
                atypeId = 10010,
                atypeName = "sw_gjxhdzd",
                grant = "2562560",
                isShangdi = false,
                serverTag = "",
                enableDebug = false,
                isSupportPad = true,
                dbLoadListener = object : AppDBApi.Companion.OnDBLoadListener {
                    // Creation and every upgrade both run createTables, whatever the old and new
                    // versions are.
                    override fun onDatabaseUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
                        AppInitializer.createTables(db)
                    }

                    override fun onDatabaseCreate(db: SQLiteDatabase) {
                        AppInitializer.createTables(db)
                    }
                },
                existedClientId = LegacyDataHolder.oldClientId,
                existedDbPath = LegacyDataHolder.oldDbPath,
                existedDbKeyType = 3,
                existedDbKey = LegacyDataHolder.secretkey
            )
            WelderexAppEnvApi.setDefaultGtypeId(10035)
            // The home type's id, as a string, maps to its grant string.
            WelderexAppEnvApi.initDtypeGrantMap(mapOf("10035" to "2562561"))
            AppUpgradeUtil.migrateFileOnUpdate(BaseApplication.application)
            WelderexAccountModuleApi.initWelderexAccountModule(true, true, true, R.mipmap.app_icon)
            // Both OCR module callbacks are in place before the lexicon work below starts.
            WelderexOcrPpModule.aiHomeCallback = AiHomeCallbackImpl()
            WelderexOcrPpModule.translationListener = TranslationModuleCallbackImpl()
            initUserDefaultCollection2()
            WelderexAppLexiconApi.assetsFileUpdateCheck("ciku/")
            // Progress goes to the loading fragment, which is looked up by tag on every call and
            // skipped when absent. It receives total first and current + 1 second, so current 0 of
            // total 3 shows step 1 of 3.
            WelderexAppLexiconApi.decompressAssetsHdbs("hdb/") { current, total ->
                (activity.supportFragmentManager.findFragmentByTag("InitLoadingFragment") as? InitLoadingFragment)
                    ?.updateLoadingProgress(total, current + 1)
            }
        }

        /**
         * The activity may be null; AppInitializer makes the decision.
         */
        @JvmStatic fun hasUnDoneForcedUpgradeAppTask2(activity: BaseActivity?): Boolean {
            return AppInitializer.checkForcedUpdate(activity)
        }

        @JvmStatic fun initUserDefaultCollection2() {
            AppInitializer.initUserDefaultCollection2()
        }
    }
}
