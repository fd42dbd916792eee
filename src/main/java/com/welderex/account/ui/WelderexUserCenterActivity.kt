/*
 * Shows and edits the logged-in user's profile: name, icon, gender, birth year, area, school,
 * grade and education. Outside the old-dict environment, initData3 unpacks and loads the
 * "base.school" lexicon on the IO dispatcher and builds three index-aligned lists (provinces,
 * cities per province, districts per city) that the area picker reads. updateUserInfo first fills
 * the views from the locally stored account, then, if the network is available, refreshes the
 * account from the server and fills them again. Picker and dialog choices end in
 * saveUserExtraData, which uploads on IO and writes only the non-empty values back into the views
 * and into the city and district fields that gate the school finder. The lexicon handle opened in
 * initData3 is released in onDestroy.
 */
package com.welderex.account.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.welderex.account.R
import com.welderex.account.databinding.ActivityWelderexAccountInfoBinding
import com.welderex.account.repo.network.api.AccountRequestApi
import com.welderex.account.repo.system.AccountExtraInfoApi
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseActivity
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.base.AppBaseViewBindingActivity
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import com.welderex.framework.repo.extension.setVisible
import com.welderex.framework.repo.io.api.AppSharedPreferenceApi
import com.welderex.framework.repo.lexicon.dao.DaoAppLocalDict
import com.welderex.log.api.WelderexLogApi
import com.welderex.policy.api.WelderexUserPolicyApi
import welderex.callback.ClickDispatcher2
import welderex.callback.ListenerDispatcher
import welderex.callback.MultiCallback
import welderex.callback.OptionPickerListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WelderexUserCenterActivity : AppBaseViewBindingActivity<ActivityWelderexAccountInfoBinding>(),
    View.OnClickListener {

    /**
     * Picker data with aligned indices: cityList[i] holds the cities of provinceList[i], and
     * districtList[i][j] holds the districts of cityList[i][j]. All three stay null until
     * initData3 has finished building them.
     */
    internal var provinceList: List<String>? = null
    internal var cityList: List<List<String>>? = null
    internal var districtList: List<List<List<String>>>? = null
    /**
     * City and district from the last successful save or account load; the school finder refuses
     * to open while both are null or empty.
     */
    private var city: String? = null
    private var district: String? = null
    /**
     * Lexicon handle opened in initData3 and released in onDestroy; it stays null in the old-dict
     * environment or when unpacking or loading fails.
     */
    private var localDict: DaoAppLocalDict? = null
    private var accountInfo: AppAccountInfo? = null
    /**
     * Read from shared preferences under key "0026", default false. It decides whether the school
     * and grade rows or the education row are hidden.
     */
    private val isPrimaryEducation: Boolean by AppSharedPreferenceApi("0026", false)
    /**
     * Evaluated once on first use. When true, initData3 skips the lexicon entirely and
     * refreshUserInfoViews hides the area, school, grade and education rows.
     */
    private val isOldDictEnv: Boolean by lazy {
        WelderexAppEnvApi.isDict()
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        // When isSupportPad is true, orientation follows the device sensor.
        if(WelderexAppEnvApi.isSupportPad()){
            requestedOrientation = android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR
        }
    }

    override fun onDestroy() {
        // Uses ?. because the lexicon is never loaded in the old-dict environment or when loading
        // fails.
        localDict?.releaseDict()
        super.onDestroy()
    }

    override fun initData3() {
        // Only the new lexicon environment builds picker data; the parsing runs on the IO
        // dispatcher, and the view changes happen after that block returns.
        if (!isOldDictEnv) {
            launch {
                withContext(Dispatchers.IO) {
                   // The school lexicon is unpacked from "data/" before loading; on failure the
                   // block returns early, leaving localDict null so the row hiding below runs.
                   val ret= WelderexAppLexiconApi.decompressLexicon(true, "data/", "base.school", true)
                    if(!ret){
                        WelderexLogApi.eLog("$TAG->decompressLexicon() base.school.agdz missing!")
                        return@withContext
                    }
                    localDict = WelderexAppLexiconApi.loadLexiconForAdgz("base.school")
                    val dict = localDict
                    if (dict == null) {
                        WelderexLogApi.eLog("parserExtraUserData failed localADict is null!")
                        return@withContext
                    }
                    val cit = mutableListOf<List<String>>()
                    val dis = mutableListOf<List<List<String>>>()
                    // The "p" entry is a tab-separated list of provinces, each province p lists
                    // its cities under "p_" + p, and each city c lists its districts under "c_" +
                    // c. Example: "p" = "A\tB" gives provinceList [A, B]; if "p_A" is "X\tY",
                    // cityList[0] is [X, Y] and districtList[0] holds one list for X and one for
                    // Y.
                    val p = dict.searchByKey2("p")?.split("\t")
                    p?.forEach { p ->
                        val c = dict.searchByKey2("p_" + p)
                            ?.split("\t")
                        // A province with no "p_" entry gets a single empty city with a single
                        // empty district, so cit and dis keep one entry per province.
                        c?.let { c ->
                            cit.add(c)
                            val di = mutableListOf<List<String>>()
                            c.forEach { c ->
                                val district = dict.searchByKey2("c_" + c)
                                    ?.split("\t")
                                // A city with no "c_" entry gets a single empty district, so di
                                // keeps one entry per city.
                                district?.let { d ->
                                    di.add(d)
                                } ?: di.add(mutableListOf(""))
                            }
                            dis.add(di)
                        } ?: run {
                            cit.add(listOf(""))
                            dis.add(listOf(listOf("")))
                        }
                    }
                    // Assigned only after every list is built. If "p" itself has no entry,
                    // provinceList stays null and the area picker opens without data.
                    provinceList = p
                    cityList = cit
                    districtList = dis
                }
                // Checked after the IO block returns. Null here means unpacking or loading failed,
                // so the rows that depend on the lexicon are hidden.
                if (localDict == null) {
                    binding.areaNameLayout.setVisibility(View.GONE)
                    binding.schoolNameLayout.setVisibility(View.GONE)
                }

            }
        }
    }

    override fun initViews() {
        setThemeStyle(AppBaseActivity.ThemeStyle.STYLE_LIGHT_THEME)
        binding.toolbarLayout.title.text = getString(R.string.persion_profile)
        // The profile is drawn from local data before the click listeners are attached; all rows
        // except the back icon route to onClick.
        updateUserInfo()
        binding.userIconCard.setOnClickListener(this)
        binding.userNameLayout.setOnClickListener(this)
        binding.genderNameLayout.setOnClickListener(this)
        binding.ageNameLayout.setOnClickListener(this)
        binding.areaNameLayout.setOnClickListener(this)
        binding.schoolNameLayout.setOnClickListener(this)
        binding.gradeNameLayout.setOnClickListener(this)
        binding.educationNameLayout.setOnClickListener(this)
        binding.loginDevicesManagerItem.setOnClickListener(this)
        binding.accountInfoManagerItem.setOnClickListener(this)
        binding.userProtocolText.setOnClickListener(this)
        binding.secretProtocolText.setOnClickListener(this)
        binding.loginAddressManagementItem.setOnClickListener(this)
        binding.toolbarLayout.backIcon.setOnClickListener(
            ClickDispatcher2(
                this,
                15
            )
        )
        // The address management row is shown only when isSupportWelderexMallApp is true.
        binding.loginAddressManagementItem.setVisible(WelderexAppEnvApi.isSupportWelderexMallApp())
        // Any throwable from the educational-device check is logged and ignored, which leaves the
        // privacy row visible.
        try {
            if (WelderexAppEnvApi.isEducationalDevices()) {
                binding.userPrivacyLayout.setVisible(false)
            }
        } catch (e: Throwable) {
            WelderexLogApi.exception(TAG, e)
        }
    }


    /**
     * 更新用户额外信息
     */
    fun saveUserExtraData(
        gender: String?,
        birth: String?,
        birthyear: String?,
        grader: String?,
        graderNum: String?,
        province: String?,
        city: String?,
        district: String?,
        school: String?,
        education: String?,
    ) {
        // Shows a loading dialog, runs the upload on IO and waits for it, then dismisses the
        // dialog before touching views. The first three request arguments are sent as empty
        // strings. birthyear and graderNum go to the server, while birth and grader are only used
        // as display text.
        launch(Dispatchers.Main) {
            showLoading(R.string.userinfo_uploading)

            val uploadUserInfoResult = async(Dispatchers.IO) {
                AccountRequestApi.updateUserExtraInfo(
                    "",
                    "",
                    "",
                    gender,
                    birthyear,
                    graderNum,
                    province,
                    city,
                    district,
                    school,
                    education,
                )
            }.await()
            dismissLoadingDialog()
            // State 1 means success. Only non-empty arguments update their views, so a caller
            // passes null for every field it leaves unchanged, as the school finder does.
            if (uploadUserInfoResult.state == 1) {

                if (!gender.isNullOrEmpty()) {
                    binding.genderNameText.setText(gender)
                }
                if (!birth.isNullOrEmpty()) {
                    binding.ageNameText.setText(birth)
                }
                if (!grader.isNullOrEmpty()) {
                    binding.gradeNameText.setText(grader)
                }
                // The area text and the stored city and district change only when all three parts
                // are present. Example: "A", "X" and "Q" show "AXQ".
                if (!province.isNullOrEmpty() && !city.isNullOrEmpty() && !district.isNullOrEmpty()) {
                    binding.areaNameText.setText(province + city + district)
                    this@WelderexUserCenterActivity.city = city
                    this@WelderexUserCenterActivity.district = district
                }
                if (!school.isNullOrEmpty()) {
                    binding.schoolNameText.setText(school)
                }
                if (!education.isNullOrEmpty()) {
                    binding.educationNameText.setText(education)
                }
                WelderexAppUiApi.showSnackbar(window, R.string.save_success)
            } else {
                // On failure the server message is shown and no view or field changes.
                WelderexAppUiApi.showSnackbar(window, uploadUserInfoResult.msg)
            }
        }
    }

    /**
     * Applies the visibility rules first, then copies the non-empty fields of accountInfo into the
     * views. accountInfo must already be current, which loadLoginUserInfo and loadUserIcon ensure
     * before this is called.
     */
    fun refreshUserInfoViews() {

        if (!isPrimaryEducation) {
            binding.schoolNameLayout.setVisibility(View.GONE)
            binding.gradeNameLayout.setVisibility(View.GONE)
        } else {
            binding.educationNameLayout.setVisibility(View.GONE)
        }
        // The old-dict environment hides every lexicon-dependent row, whatever isPrimaryEducation
        // says.
        if (isOldDictEnv) {
            binding.areaNameLayout.setVisibility(View.GONE)
            binding.schoolNameLayout.setVisibility(View.GONE)
            binding.gradeNameLayout.setVisibility(View.GONE)
            binding.educationNameLayout.setVisibility(View.GONE)
            binding.areaIconLayout.setVisibility(View.GONE)
        }
        accountInfo?.let {
            if (!it.gender.isNullOrEmpty()) {
                binding.genderNameText.setText(it.gender)
            }
            if (!it.birth.isNullOrEmpty()) {
                binding.ageNameText.setText(it.birth)
            }
            // Unlike saveUserExtraData, one non-empty part is enough here. Missing parts are
            // joined as empty strings, and city and district are overwritten even with null.
            if (!it.province.isNullOrEmpty() || !it.city.isNullOrEmpty() || !it.district.isNullOrEmpty()
            ) {
                binding.areaNameText.setText((it.province ?: "") + (it.city ?: "") + (it.district ?: ""))
                city = it.city
                district = it.district
            }
            if (!it.school.isNullOrEmpty()) {
                binding.schoolNameText.setText(it.school)
            }
            if (!it.education.isNullOrEmpty()) {
                binding.educationNameText.setText(it.education)
            }
            // The stored grade is an index into array_account_module_grade. Example: with a
            // 6-entry array, "2" shows entry 2 and "9" shows entry 5. A value that is not a number
            // leaves the text unchanged.
            if (!it.grade.isNullOrEmpty()) {
                val grade = it.grade
                var gradeName: String? = null
                if (!grade.isNullOrEmpty()) {
                    val gradeIndex = grade.toIntOrNull()
                    if (gradeIndex != null) {
                        val gradeArray = AppBaseApplication.application.resources
                            .getStringArray(R.array.array_account_module_grade)
                        // Grades beyond the list show the last entry
                        gradeName = if (gradeIndex >= gradeArray.size) {
                            gradeArray[gradeArray.size - 1]
                        } else {
                            gradeArray[grade.toInt()]
                        }
                    }
                }
                if (!gradeName.isNullOrEmpty()) {
                    binding.gradeNameText.setText(gradeName)
                }
            }
        }
    }

    /**
     * 加载用户头像
     */
    fun loadUserIcon(path: String?, setResultOk: Boolean) {
        // Reloads the account on every call. A non-empty path replaces the stored icon URL and is
        // saved before the image loads; otherwise the stored URL is used, with the default
        // drawable as placeholder. setResultOk marks the activity result OK, which the icon upload
        // requests.
        accountInfo = WelderexAppAccountApi.getLoginUserInfo()
        accountInfo?.let {
            if (!path.isNullOrEmpty()) {
                it.iconUrl = path
                WelderexAppAccountApi.saveUserInfo(it)
            }
            WelderexAppUiApi.loadNetImage(
                binding.userIconImage,
                it.iconUrl,
                R.drawable.ic_account_icon_user_default
            )
            if (setResultOk) {
                setResult(RESULT_OK)
            }
        }
    }

    /**
     * Local data is shown first, so the screen is filled even offline. With a network, the login
     * user is fetched on IO, and only state 1 triggers a reload and redraw. The loading dialog is
     * dismissed in both branches.
     */
    fun updateUserInfo() {
        loadLoginUserInfo(this)
        loadUserIcon(null, false)
        refreshUserInfoViews()
        if (!WelderexAppRequestApi.isNetworkAvailable(this)) {
            return
        }
        launch {
            showLoading(R.string.update_user_info)
            val requestBean = async(Dispatchers.IO) {
                AccountRequestApi.updateLoginUserInfo()
            }.await()
            if (requestBean.state == 1) {
                dismissLoadingDialog()
                loadLoginUserInfo(this@WelderexUserCenterActivity)
                loadUserIcon(null, false)
                refreshUserInfoViews()
            } else {
                dismissLoadingDialog()
            }
        }
    }

    /**
     * Stores the fresh account in the given activity's accountInfo, which refreshUserInfoViews
     * then reads. The nickname is shown only when an account exists.
     */
    fun loadLoginUserInfo(activity: WelderexUserCenterActivity) {
        //加载用户名
        activity.accountInfo = WelderexAppAccountApi.getLoginUserInfo()
        activity.accountInfo?.let {
            activity.binding.userNameText.setText(it.nickname)
        }
    }

    /**
     * Only OK results are handled. 10001 comes back from the user-info web page and reloads the
     * profile. 10004 comes back from the account info screen and closes this one with OK as well.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                10001 -> updateUserInfo()
                10004 -> {
                    setResult(RESULT_OK)
                    finish()
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onClick(v: View?) {
        // Request codes 10001 and 10004 used here must match the ones handled in onActivityResult.
        when (v?.id) {
            R.id.rl_user_name, R.id.ll_user_icon -> {
                startActivityForResult(
                    Intent(
                        this,
                        WelderexSetUserInfoWebActivity::class.java
                    ), 10001
                )
            }
            R.id.item_login_devices_manager -> {
                startActivity(
                    Intent(
                        this,
                        WelderexDevicesActivity::class.java
                    )
                )
            }
            R.id.item_account_info_manager -> {
                startActivityForResult(
                    Intent(
                        this,
                        WelderexUserInfoActivity::class.java
                    ), 10004
                )
            }
            R.id.tv_user_protocol -> {
                WelderexUserPolicyApi.showUserServicesAgreement(
                    this,
                    WelderexAppEnvApi.getAtypeId().toString()
                )
            }
            R.id.tv_secret_protocol -> {
                WelderexUserPolicyApi.showUserPrivacyPolicy(
                    this,
                    WelderexAppEnvApi.getAtypeId().toString()
                )
            }
            R.id.rl_gender_name -> {
                // Two-entry list; the same list instance goes to both MultiCallback and the
                // picker.
                val gender = listOf(getString(R.string.gender_men), getString(R.string.gender_women))
                val pick = AccountExtraInfoApi.showPicker(
                    this, getString(R.string.warn_child_gender_select),
                    MultiCallback(27, this, gender)
                )
                pick.setPicker(gender, null, null)
                pick.show()

            }
            R.id.rl_age_name -> {
                // The current year comes from server time formatted as "yyyy". Birth years run
                // from 1950 to that year, which gives curYear - 1950 + 1 entries. If the year does
                // not parse, no picker opens.
                val curYear =
                    WelderexAppEnvApi.getDateFormat(
                        WelderexAppEnvApi.servertime,
                        "yyyy"
                    ).toIntOrNull()
                val age = curYear?.let {
                    val age = mutableListOf<String>()
                    for (year in 1950..curYear) {
                        age.add(year.toString())
                    }
                    age
                }
                age?.let {
                    val pick = AccountExtraInfoApi.showPicker(
                        this, getString(R.string.child_age_select),
                        MultiCallback(28, this, age)
                    )
                    pick.setPicker(age as List<Any>, null, null)
                    pick.show()
                }
            }
            R.id.rl_area_name -> {
                // This picker can open before initData3 finishes. In that case it has no data,
                // because provinceList is still null.
                val pic = AccountExtraInfoApi.showPicker(
                    this,
                    getString(R.string.child_school_area_select),
                    ListenerDispatcher(this, 0)
                )
                provinceList?.let {
                    pic.setPicker(it, cityList, districtList)
                }
                pic.show()
            }
            R.id.item_login_address_management -> {
                val intent = Intent()
                // setPackage limits the implicit action to this app's own package.
                intent.setPackage(packageName)
                intent.setAction("action.dict.user.address")
                startActivity(intent)
            }
            R.id.rl_school_name -> {
                // Needs a city or a district, either from an earlier area choice or from the
                // loaded account.
                if (city.isNullOrEmpty() && district.isNullOrEmpty()) {
                    WelderexAppUiApi.showSnackbar(
                        window,
                        getString(R.string.please_input_school_area_first)
                    )
                    return
                }
                val schoolDialog = DialogSchoolFinder()
                val bundle = Bundle()
                bundle.putString("extra_school_city", city)
                bundle.putString("extra_school_district", district)
                schoolDialog.arguments = bundle
                schoolDialog.show(supportFragmentManager, "DialogSchoolFinder")
                // The callback is set after show(). A selection dismisses the dialog and saves
                // only the school; all other fields are null, so their views stay unchanged.
                schoolDialog.onSchoolSelected = { school ->
                    schoolDialog.dismiss()
                    saveUserExtraData(null, null, null, null, null, null, null, null, school.toString(), null)
                }
            }
            R.id.rl_grade_name -> {
                // Uses the same array that refreshUserInfoViews uses to turn stored grade indices
                // into names.
                val gradeList = resources.getStringArray(R.array.array_account_module_grade)
                val pick = AccountExtraInfoApi.showPicker(
                    this,
                    getString(R.string.child_grade_select),
                    OptionPickerListener(this, gradeList, 0)
                )
                pick.setPicker(gradeList.toList(), null, null)
                pick.show()
            }
            R.id.rl_education_name -> {
                val educationList =
                    resources.getStringArray(R.array.array_account_module_education)
                val pick = AccountExtraInfoApi.showPicker(
                    this,
                    getString(R.string.child_education_select),
                    OptionPickerListener(this, educationList, 1)
                )
                pick.setPicker(educationList.toList(), null, null)
                pick.show()
            }
        }
    }

}
