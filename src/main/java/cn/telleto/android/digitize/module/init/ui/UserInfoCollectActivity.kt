/*
 * Collects the user's role and, for some roles, a school stage and grade, using three chip lists
 * backed by one shared view model. A role click stores the role, clears the stage and grade, and
 * picks which option lists to offer and which checks submit enforces from the role's position in
 * roleOptions. A stage click narrows the grade options, and a grade click completes the selection.
 * Each handler posts to roleInfoUploadedLiveData: false while a required choice is still open,
 * true once the selection is complete for that role. The submit button hands validation and saving
 * to SubmitClickListener, and the close button finishes without saving.
 */
package cn.telleto.android.digitize.module.init.ui

import android.os.Bundle
import android.view.View
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.base.DataBindingConfig
import cn.telleto.android.digitize.base.ui.DoubleSimpleBindingAdapter
import cn.telleto.android.digitize.databinding.ActivityUserInfoCollectBinding
import cn.telleto.android.digitize.module.base.BaseBindingActivity
import cn.telleto.android.digitize.module.init.adapter.UserRoleChipAdapter
import cn.telleto.android.digitize.module.init.vm.UserInfoCollectViewModel
import cn.telleto.android.digitize.repo.system.SharedPreferenceApi
import welderex.callback.SwitchObserver

class UserInfoCollectActivity : BaseBindingActivity<ActivityUserInfoCollectBinding>() {

    companion object

    /**
     * Lazy, so the data binding config and every click handler share the single instance created
     * on first use.
     */
    val viewModel by lazy { getViewModel(UserInfoCollectViewModel::class.java) }

    private val roleAdapter by lazy { UserRoleChipAdapter(this@UserInfoCollectActivity) }
    private val childAdapter by lazy { UserRoleChipAdapter(this@UserInfoCollectActivity) }
    private val gradeAdapter by lazy { UserRoleChipAdapter(this@UserInfoCollectActivity) }

    /**
     * Read from the extra_page_from intent extra in initData3, defaulting to 0; submit opens the
     * main screen only when it is 0.
     */
    var pageFrom = 0

    /**
     * 角色信息是否详细填写完毕并上传
     */
    var roleInfoUploaded by SharedPreferenceApi("102_1", false)

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_user_info_collect, viewModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A role click posts selectedIndex, so every role change clears the school stage chip
        // selection.
        viewModel.selectedIndex.observe(this@UserInfoCollectActivity) {
            childAdapter.selectedPosition = -1
            childAdapter.notifyDataSetChanged()
        }
        viewModel.selectedIndex.observe(this@UserInfoCollectActivity, SwitchObserver(this, 9))
    }

    /**
     * 读取页面来源
     */
    override fun initData3() {
        pageFrom = intent.getIntExtra("extra_page_from", 0)
    }

    /**
     * 初始化Views
     */
    override fun initViews() {
        binding?.roleAdapter = roleAdapter
        binding?.childAdapter = childAdapter
        binding?.gradeAdapter = gradeAdapter
        roleAdapter.onItemClickListener = object : DoubleSimpleBindingAdapter.OnItemClickListener {
            override fun onItemClick(
                position: Int,
                view: View
            ) {
                if (position < 0) {
                    return
                }
                roleAdapter.selectedPosition = position
                roleAdapter.notifyDataSetChanged()
                // A null item list skips the update, but a position past the end of the list
                // throws.
                roleAdapter.items?.get(position)?.let { roleName ->
                    viewModel.apply {
                        val gradeOptions = viewModel.gradeOptions
                        val examOptions = viewModel.examOptions
                        val studyGoalOptions = viewModel.studyGoalOptions

                        roleInfo.role = roleName
                        // The old grade and stage are cleared so choices made under a previous
                        // role do not pass validation for the new one.
                        roleInfo.grade = null
                        roleInfo.schoolStage = null
                        // A role missing from roleOptions yields -1 and falls to the else branch.
                        val roleIndex = roleOptions.indexOf(roleName)
                        // postValue delivers on the main thread later, so the stage chip reset
                        // from the observer happens after this handler returns.
                        this.selectedIndex.postValue(roleIndex)

                        // Both checks are reset first and each branch turns on only the ones its
                        // role needs.
                        isCollecting = false
                        isUploading = false
                        roleInfoUploadedLiveData.postValue(false)
                        // 按角色设置可选的学段、年级以及需要填写的内容
                        when (roleIndex) {
                            // Role 0 offers the age stage options and needs both a stage and a
                            // grade before submit.
                            0 -> {
                                studyGoalOptions.postValue(null)
                                examOptions.postValue(ageStageOptions)
                                isCollecting = true
                                isUploading = true
                                roleInfoUploadedLiveData.postValue(false)
                            }
                            1 -> {
                                studyGoalOptions.postValue(gradeOptions)
                                examOptions.postValue(null)
                                isUploading = true
                            }
                            2, 3 -> {
                                // Only the first three grade options are offered; subList throws
                                // if gradeOptions has fewer than three entries.
                                studyGoalOptions.postValue(gradeOptions.subList(0, 3))
                                examOptions.postValue(null)
                                isUploading = true
                            }
                            // Roles 4 to 6 and any unknown role need no further choices, so the
                            // flag turns true at once.
                            4 -> {
                                studyGoalOptions.postValue(null)
                                roleInfoUploadedLiveData.postValue(true)
                                examOptions.postValue(null)
                            }
                            5 -> {
                                studyGoalOptions.postValue(null)
                                roleInfoUploadedLiveData.postValue(true)
                                examOptions.postValue(null)
                            }
                            6 -> {
                                studyGoalOptions.postValue(null)
                                roleInfoUploadedLiveData.postValue(true)
                                examOptions.postValue(null)
                            }
                            else -> {
                                studyGoalOptions.postValue(null)
                                examOptions.postValue(null)
                                roleInfoUploadedLiveData.postValue(true)
                            }
                        }
                    }
                }
                // Runs for any non-negative position, even when the item list is null.
                gradeAdapter.selectedPosition = -1
                gradeAdapter.notifyDataSetChanged()
            }
        }
        childAdapter.onItemClickListener = object : DoubleSimpleBindingAdapter.OnItemClickListener {
            override fun onItemClick(
                position: Int,
                view: View
            ) {
                if (position < 0) {
                    return
                }
                childAdapter.selectedPosition = position
                childAdapter.notifyDataSetChanged()
                // Changing the stage drops the grade selection.
                gradeAdapter.selectedPosition = -1
                gradeAdapter.notifyDataSetChanged()
                childAdapter.items?.get(position)?.let { schoolStage ->
                    val gradeOptions = viewModel.gradeOptions
                    val studyGoalOptions = viewModel.studyGoalOptions

                    viewModel.apply {
                        roleInfo.schoolStage = schoolStage
                        roleInfo.grade = null

                        roleInfoUploadedLiveData.postValue(false)
                        // Stage index 1 offers every grade, 2 and 3 the first three, and index 0
                        // or a stage not in ageStageOptions offers no grades and marks the
                        // selection complete.
                        when (ageStageOptions.indexOf(schoolStage)) {
                            1 -> studyGoalOptions.postValue(gradeOptions)
                            2, 3 -> studyGoalOptions.postValue(gradeOptions.subList(0, 3))
                            else -> {
                                studyGoalOptions.postValue(null)
                                roleInfoUploadedLiveData.postValue(true)
                            }
                        }
                    }
                }
            }
        }
        gradeAdapter.onItemClickListener = object : DoubleSimpleBindingAdapter.OnItemClickListener {
            override fun onItemClick(
                position: Int,
                view: View
            ) {
                if (position < 0) {
                    return
                }
                gradeAdapter.selectedPosition = position
                gradeAdapter.notifyDataSetChanged()
                gradeAdapter.items?.get(position)?.let { grade ->
                    viewModel.apply {
                        // Picking a grade is the last step for roles that need one.
                        roleInfo.grade = grade
                        roleInfoUploadedLiveData.postValue(true)
                    }
                }
            }
        }

        // 提交
        binding?.materialButton?.setOnClickListener(SubmitClickListener(this))
        //跳过
        binding?.ivInfoClose?.setOnClickListener {
            // Skip leaves without saving and without touching roleInfoUploaded.
            finishActivity()
        }
    }
}
