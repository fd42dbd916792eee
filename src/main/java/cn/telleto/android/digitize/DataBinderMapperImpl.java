/*
 * Turns the root view of an inflated layout into its generated binding object, for the 376 layouts
 * of the app's module. A layout resource id is first mapped through layoutIdLookup to a dense
 * local number from 1 to 376. getDataBinder splits that number into groups of fifty: it passes the
 * first five groups to five static helpers and handles the last three inline. Every branch of that
 * dispatch compares the root view's tag string with the expected tag before it builds a binding,
 * and throws when they differ. getLayoutId runs the reverse path, from tag to resource id, through
 * InnerLayoutIdLookup; convertBrIdToString reads names from InnerBrLookup; collectDependencies
 * lists four further mappers. All lookup tables are static and are filled once, in static
 * initializers.
 */
package cn.telleto.android.digitize;

import android.util.SparseIntArray;
import androidx.databinding.DataBinderMapper;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import cn.telleto.android.digitize.databinding.ActivityActivateByCodeBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityAdWebBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityAppDetailLayoutBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityBookIndexBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityBookScanResultBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityBriefInterpretationLayoutBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityCleanWebviewBdBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityCleanWebviewBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityCollectionEditBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityCollectionWordLayoutBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityDetailExplainWebBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityDictCategoryBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityExamStartSplitBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityFontSizeItemLayoutBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityFontSizeLayoutBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityFuluCkxxBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityFuluClassifyBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityFuluStudyBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityFytxMainBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityHfshyyscMainBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityHomeMainLayoutBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityHomeVideoPlayBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityIndexV5BindingImpl;
import cn.telleto.android.digitize.databinding.ActivityLayoutSuspendBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityListenTrainResultBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityModuleCalligraphyBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityModuleListBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityMyCollectionBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityMyWalletBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityMywalletListDetailBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityNativeBookBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityNetSearchBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityOfflineDownloadBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityPadMainHomeBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityPadPanesMainHomeBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityPadWordDiscriminationBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityPasteBoardBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityProductPurchaseBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityQuickSeearchBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityReadBookshelfBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityReadTraningContentBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityReadingResultBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityReviewIndexBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityReviewNotifySettingBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityReviewResultBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityReviewResultNewBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityReviewStudyBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityReviewWordsListBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityRobotContentBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityRobotSingleContentBindingImpl;
import welderex.callback.ComposeUtils;
import cn.telleto.android.digitize.databinding.ActivityScanningBookQrcodeBindingImpl;
import cn.telleto.android.digitize.databinding.ActivitySceneImageShowBindingImpl;
import cn.telleto.android.digitize.databinding.ActivitySceneImageShowViewpageBindingImpl;
import cn.telleto.android.digitize.databinding.ActivitySchoolBooksBindingImpl;
import cn.telleto.android.digitize.databinding.ActivitySettingBindingImpl;
import cn.telleto.android.digitize.databinding.ActivitySettingNetworkBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityShowImagesBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityShufaCategoryBindingImpl;
import cn.telleto.android.digitize.databinding.ActivitySimpleFragmentContentBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityStudyColumnLayoutBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityToolbarContentBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityUserInfoCollectBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityUserProductBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityVideoMicrolessonBindingBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityVideoMicrolessonLayoutBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityWordExamBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityWordImagelistBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityWordSearchBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityWordV5SearchBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityWordViewpageBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityWriteGuidePagesBindingBindingImpl;
import cn.telleto.android.digitize.databinding.AnimExamRightWrongBindingImpl;
import cn.telleto.android.digitize.databinding.CollectionEditItemBindingImpl;
import cn.telleto.android.digitize.databinding.CollectionEnglishSubstanceEditItemBindingImpl;
import cn.telleto.android.digitize.databinding.CollectionSentenceEnglishItemLevelContentBindingImpl;
import cn.telleto.android.digitize.databinding.CollectionSubstanceEditFragmentBindingImpl;
import cn.telleto.android.digitize.databinding.CollectionSubstanceEmptyLayoutBindingImpl;
import cn.telleto.android.digitize.databinding.CollectionSubstanceEnglishItemLevelContentBdBindingImpl;
import cn.telleto.android.digitize.databinding.CollectionSubstanceItemLevel0BindingImpl;
import cn.telleto.android.digitize.databinding.CollectionSubstanceItemManagerBindingImpl;
import cn.telleto.android.digitize.databinding.CollectionSubstanceItemSettingBindingImpl;
import cn.telleto.android.digitize.databinding.CollectionSubstanceItemTitleBindingImpl;
import cn.telleto.android.digitize.databinding.CommonDialogLayoutBindingImpl;
import cn.telleto.android.digitize.databinding.CourseChapterHeaderItemBindingImpl;
import cn.telleto.android.digitize.databinding.CourseLearningInputLayoutBdBindingImpl;
import cn.telleto.android.digitize.databinding.DialogBroadcastAlertLayoutBindingImpl;
import cn.telleto.android.digitize.databinding.DialogCollectionCheckSortLayoutBindingImpl;
import cn.telleto.android.digitize.databinding.DialogCollectionShowSettingLayoutBindingImpl;
import cn.telleto.android.digitize.databinding.DialogCollectionSortLayoutBindingImpl;
import cn.telleto.android.digitize.databinding.DialogCollectionSortSettingLayoutBindingImpl;
import cn.telleto.android.digitize.databinding.DialogMarketSupportLayoutBindingImpl;
import cn.telleto.android.digitize.databinding.DialogStudyWebSettingLayoutBindingImpl;
import cn.telleto.android.digitize.databinding.DictIndexLeftBodyBindingImpl;
import cn.telleto.android.digitize.databinding.DictIndexLeftHeaderBindingImpl;
import cn.telleto.android.digitize.databinding.DictIndexRightHeaderBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentBookBianxiShowBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentBookDirectoryBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentBookIndexBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentBookLessonCardBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentBookScanHistoryBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentCardDapeiBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentCardJuyifansanBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentCardWriteGuideBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentCardYicuoBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentCardZuciBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentClassDetailBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentCollectionListBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentCollectionWordsPadBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentContentPageWebBgBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentContentPageWebBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentContentPageWebCardBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentCreateBookPlanBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentDetailExplainBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentDetailV5WebBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentDialogBookVersionSelectBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentDialogQuizSelectSettingBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentDictIndexBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentDictReviewBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentDictReviewSplitBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentExamDetailCardBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentExamMultiInputBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentExamSelectionsBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentExamWordDetailBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentFallibilityGameLayoutBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentFuluCkxxListBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentFuluContentListBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentFuluIndexBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentHelpTitlesListBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentHomeColumnLayoutBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentHomeCourseLearningBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentHomeMainV5LayoutBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentHomeMainV6LayoutBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentHomeModuleDailyWordBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentHomeMoreLearnLayoutBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentHomePadListBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentHomeTabBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentHomeTabLessonBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentImageGuideBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentIndexV5CategorysBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentIndexV5MarksBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentIndexV5WordsBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentInitLoadingBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentInputBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentInputHandwritingBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentInputVoiceBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentLayoutVipMemberBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentLessonIntroDetailBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentMenuPadBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentMineUserInfoBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentNativeBookBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentNativeBookIndexBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentNativeBookPageBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentPadBookIndexBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentPadHomeContentBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentPadSearchWordBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentParentDetailBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentQrcodeScanBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentQrcodeXScanBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentReadQuestionResultDialogBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentReadTaskBottomDialogBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentReadTaskFiveBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentReadTaskFourBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentReadTaskOneBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentReadTaskSixBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentReadTaskThreeBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentReadTaskTwoBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentReadTaskTwoResultDialogBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentRecyclerBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentRobotChatListBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentScanGuideBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentScbPadCategorysBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentScbPadPagerBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentSceneImageShowBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentSchoolBookCardsDialogBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentSchoolBookCardsListBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentSchoolBookCardsPagerBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentSchoolBookSelectBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentSchoolBookSelectDialogBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentSchoolBookUnitsBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentSchoolBookWordsBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentSchoolUnitPadBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentSearchPadBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentSourceListTeacherBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentStudyColumnLayoutBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentStudyPaymentBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentSuggestViewpagerBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentSuggestionBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentTabMineBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentTaskFiveShowAnswerBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentTextRecognitionBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentUseDictHelpBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentVipOldPurchasedDialogBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentWebCleanLayoutBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentWordDetailV5BindingImpl;
import cn.telleto.android.digitize.databinding.FragmentWordPageBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentWordSearchHistoryBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentWordpagePadBindingBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentWorklistParentBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentWriteGuidePageBindingImpl;
import cn.telleto.android.digitize.databinding.FuluWriteGuideImgItemBindingImpl;
import cn.telleto.android.digitize.databinding.FycdPronounceItemLayoutBindingImpl;
import cn.telleto.android.digitize.databinding.HomeCharacteristicColumnsItemLayoutBindingImpl;
import cn.telleto.android.digitize.databinding.HomeColumnItemDailyStudyLayoutBindingImpl;
import cn.telleto.android.digitize.databinding.HomeColumnItemSpecialLayoutBindingImpl;
import cn.telleto.android.digitize.databinding.HomeColumnItemTitleLayoutBindingImpl;
import cn.telleto.android.digitize.databinding.ItemAddCollectionBindingImpl;
import cn.telleto.android.digitize.databinding.ItemCategoryWordBodyBindingImpl;
import cn.telleto.android.digitize.databinding.ItemFuluCkxxLayoutBindingImpl;
import cn.telleto.android.digitize.databinding.ItemFuluIndexBindingImpl;
import cn.telleto.android.digitize.databinding.ItemFuluIndexLayoutBindingImpl;
import cn.telleto.android.digitize.databinding.ItemGuidePageBindingImpl;
import cn.telleto.android.digitize.databinding.ItemHistoryBindingImpl;
import cn.telleto.android.digitize.databinding.ItemLayoutHomeTabGameBindingImpl;
import cn.telleto.android.digitize.databinding.ItemLayoutHomeTabLessonBindingImpl;
import cn.telleto.android.digitize.databinding.ItemLayoutPurchaseOptionsBindingImpl;
import cn.telleto.android.digitize.databinding.ItemLayoutWordClickEngBindingImpl;
import cn.telleto.android.digitize.databinding.ItemLayoutWordShowBindingImpl;
import cn.telleto.android.digitize.databinding.ItemLayoutWordShowChnBindingImpl;
import cn.telleto.android.digitize.databinding.ItemLayoutWordShowChnHeaderBindingImpl;
import cn.telleto.android.digitize.databinding.ItemLayoutWordShowEngBindingImpl;
import cn.telleto.android.digitize.databinding.ItemLayoutWordShowMultiChnBindingImpl;
import cn.telleto.android.digitize.databinding.ItemModuleIdiomStoryBindingImpl;
import cn.telleto.android.digitize.databinding.ItemReviewStudyCardBindingImpl;
import cn.telleto.android.digitize.databinding.ItemRobotChatSentenceBindingImpl;
import cn.telleto.android.digitize.databinding.ItemShufaWordBodyBindingImpl;
import cn.telleto.android.digitize.databinding.ItemUserProductBindingImpl;
import cn.telleto.android.digitize.databinding.ItemWebBroswerHeadBindingImpl;
import cn.telleto.android.digitize.databinding.ItemWordIndexV5BindingImpl;
import cn.telleto.android.digitize.databinding.ItemWordIndexV5ContentBindingImpl;
import cn.telleto.android.digitize.databinding.ItemWordIndexV5SidebarBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutBindingEmptyBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutBindingToolbarBdBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutBookDetailHeaderBdBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutBookJuyifansanItemBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutBookPlainChipItemBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutBookPlanDurationItemBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutBookUnitItemBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutBookUnitThinItemBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutBookVersionItemBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutBookWordsHeaderBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutBookWordsItemBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutBookZaojuContentBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutBookZuciContentBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutBookZuciSingleItemBdBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutButtonAddBookBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutCardSettingDialogBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutChengyuCategoryItemBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutCommonBackBdBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutCreateReviewPlanBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutCreateReviewPlanSplitBindingImpl;
import java.util.ArrayList;
import java.util.List;
import cn.telleto.android.digitize.databinding.LayoutDeleteHisoryBtnBdBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutDialogAddCollectionBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutDialogAddStudyColumnBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutDialogBianxiShowBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutDialogBookActivateSuccessfulBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutDialogBookScanGuideBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutDialogBookScanGuideImageBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutDialogBottomListBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutDialogBottomPaySelectorBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutDialogCommonSelectListBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutDialogDailyEnglishWordSettingBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutDialogDailySentenceSettingBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutDialogDailyWordSettingBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutDialogDictionaryInfoBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutDialogEnglishWordBookSortBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutDialogEnglishWordDetailSettingBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutDialogFontSettingBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutDialogImageShareBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutDialogMoveCollectionSubstanceBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutDialogPaySelectorBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutDialogPurchaseBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutDialogPurchaseBookBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutDialogPurchaseSuccessBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutDialogQrPayBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutDialogRecoderBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutDialogRecoderBindingLandImpl;
import cn.telleto.android.digitize.databinding.LayoutDialogResourceDownloadBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutDialogScanWordShowBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutDialogShareBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutDialogStrokeShowBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutDialogWebBihuaBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutDialogWebShowBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutDialogWebUserSurveyBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutDialogWordBookSortBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutDialogWordBookSortItemBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutDialogWordDetailSettingBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutDialogWordSelfWriteBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutDialogWordShowBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutDialogWordShowChnBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutDiscriminationItemBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutDiscriminationPadItemBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutExamAllDoneDialogBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutExamCardDoneDialogBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutExamExampleSingleBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutExamSelectionChipBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutExamSettingDialogBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutExamSplitPhaseItemBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutFooterCollectionBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutHomeBannerBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutHomeLogoTransitionBdBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutHomeRobotItemBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutHomeSuggestBdBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutHomeTitleInputBdBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutHomeTitleInputV5BdBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutIndexCategoryItemBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutIndexFuluHeaderBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutIndexMarkItemBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutIndexV5ContentHeaderBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutIndexV5HeaderBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutIndexV5SidebarHeaderBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutInputUnderlineItemBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutListEmptyBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutListenQuestionChoiceItemBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutListenResultContentBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutListenSplitPhaseItemBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutListenTaskTypeFourBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutListenTaskTypeOneBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutLoadingBdBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutMultiImageItemBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutNativeBookPositionBdBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutNativeBookWordShowBdBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutOfflineDownloadItemBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutParseHeaderBdBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutPopupWindowInputPageBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutPopupWindowSelfWriteBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutProbationBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutPurchasableItemsTabBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutReadPlanItemBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutReadQuestionChoiceItemBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutReadQuestionInputItemBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutReadingLongclickPopupBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutReadingResultContentBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutReferenceBookInputBdBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutReferenceEnglishBookIndexBdBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutReferenceEnglishBookInputBdBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutRetryViewBdBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutReviewQuestionSelectionSingleBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutReviewQuestionsCardBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutReviewResultContentBdBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutReviewResultContentNewBdBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutSceneImgDefBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutSchoolBookItemBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutSchoolLessonItemBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutSearchHistoryBottomBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutSearchKeyboardBdBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutSearchListHeaderBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutShareBottomBdBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutShareChanelBdBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutStrokePopupWriteItemBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutTabDropPopwindowBdBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutToolbarBdBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutToolbarCenterizeBdBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutUserInfoChipItemBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutVersionUpgradeDialogBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutVideoPlateContentBdBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutViewEnglishWordShowBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutViewWordShowBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutWebSettingDragableTitleBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutWebSettingV5BindingImpl;
import cn.telleto.android.digitize.databinding.LayoutWordDetailShuxieBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutWordDiscriminationSearchBdBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutWordHeaderBdBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutWordPageMenuBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutWordSearchBdBindingImpl;
import cn.telleto.android.digitize.databinding.LookupHistoryFragmentBindingImpl;
import cn.telleto.android.digitize.databinding.MemorizeWordColumnItemLayoutBindingImpl;
import cn.telleto.android.digitize.databinding.MemorizeWordColumnItemMoreLayoutBindingImpl;
import cn.telleto.android.digitize.databinding.MemorizeWordColumnItemSchoolLayoutBindingImpl;
import cn.telleto.android.digitize.databinding.MemorizeWordColumnItemTitleLayoutBindingImpl;
import cn.telleto.android.digitize.databinding.PadHomeMainFrgamentLayoutBindingImpl;
import cn.telleto.android.digitize.databinding.PronounceItemLayoutBindingImpl;
import cn.telleto.android.digitize.databinding.SearchHistoryFragmentBindingImpl;
import cn.telleto.android.digitize.databinding.SearchHistoryHeaderLayoutBdBindingImpl;
import cn.telleto.android.digitize.databinding.SearchHistoryItemAdapterBindingImpl;
import cn.telleto.android.digitize.databinding.SearchHistoryV5FragmentBindingImpl;
import cn.telleto.android.digitize.databinding.VideoMicrolessonItemLayoutBindingImpl;
import cn.telleto.android.digitize.databinding.VideoMicrolessonItemSimpleLayoutBindingImpl;
import java.util.HashMap;
import android.util.SparseArray;

/**
 * Subclass of the data binding library's DataBinderMapper; the overridden methods are the lookups
 * the library invokes on a mapper. The public static helpers below take a local number that has
 * already been translated, not a resource id, so calling them directly with an R.layout value
 * matches no case and returns null. Instances hold no fields of their own: every instance reads
 * the same static tables and gives identical answers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Static table that maps layout resource ids to binding layout ids.
  public static final SparseIntArray layoutIdLookup = new SparseIntArray(376);

  static {
    // Local number 1 starts a dense run. The values put into this table are exactly 1 through 376,
    // with no gaps and no repeats, and the division by fifty in getDataBinder relies on that. A
    // resource id that is never put here reads back from SparseIntArray.get as 0, and
    // getDataBinder treats that 0 as an unknown layout and returns null.
    layoutIdLookup.put(R.layout.activity_activate_by_code, 1);
    // activity_ad_web gets 2. getDataBinder computes (2 - 1) / 50 = 0 and calls
    // createLayoutBinding, whose case LAYOUT_ACTIVITYADWEB holds the same value 2. If this number
    // and that constant disagreed, the view would reach a case that expects another tag or no case
    // at all, giving an exception or null instead of a binding.
    layoutIdLookup.put(R.layout.activity_ad_web, 2);
    // The keys are R.layout resource ids, whose values come from the resource build and not from
    // this list. SparseIntArray keeps its keys sorted on every put, so the insertion order here
    // has no effect on get, which finds a key by binary search.
    layoutIdLookup.put(R.layout.activity_app_detail_layout, 3);
    // activity_book_index gets 4 and fragment_book_index gets 98. Two layouts whose names share a
    // suffix still have distinct resource ids, local numbers and tags, so neither can be bound
    // through the other's case.
    layoutIdLookup.put(R.layout.activity_book_index, 4);
    layoutIdLookup.put(R.layout.activity_book_scan_result, 5);
    layoutIdLookup.put(R.layout.activity_brief_interpretation_layout, 6);
    // activity_clean_webview gets 7 and activity_clean_webview_bd gets 8. Each number leads to its
    // own case and binding class. The expected tags differ only in the _bd part, so a view
    // inflated from one file is rejected by the other file's case.
    layoutIdLookup.put(R.layout.activity_clean_webview, 7);
    layoutIdLookup.put(R.layout.activity_clean_webview_bd, 8);
    layoutIdLookup.put(R.layout.activity_collection_edit, 9);
    layoutIdLookup.put(R.layout.activity_collection_word_layout, 10);
    layoutIdLookup.put(R.layout.activity_detail_explain_web, 11);
    layoutIdLookup.put(R.layout.activity_dict_category, 12);
    layoutIdLookup.put(R.layout.activity_exam_start_split, 13);
    // Within these lists the numbers rise in the character-code order of the file names. That is
    // why activity_font_size_item_layout gets 14, one below activity_font_size_layout at 15: the
    // two names first differ at "i" against "l".
    layoutIdLookup.put(R.layout.activity_font_size_item_layout, 14);
    layoutIdLookup.put(R.layout.activity_font_size_layout, 15);
    layoutIdLookup.put(R.layout.activity_fulu_ckxx, 16);
    layoutIdLookup.put(R.layout.activity_fulu_classify, 17);
    layoutIdLookup.put(R.layout.activity_fulu_study, 18);
    layoutIdLookup.put(R.layout.activity_fytx_main, 19);
    layoutIdLookup.put(R.layout.activity_hfshyysc_main, 20);
    layoutIdLookup.put(R.layout.activity_home_main_layout, 21);
    layoutIdLookup.put(R.layout.activity_home_video_play, 22);
    // activity_index_v5 gets 23, which is group (23 - 1) / 50 = 0. The digit in the name is part
    // of the file name, so the matching tag the case checks is layout/activity_index_v5_0, with
    // the binding suffix _0 after the v5.
    layoutIdLookup.put(R.layout.activity_index_v5, 23);
    layoutIdLookup.put(R.layout.activity_layout_suspend, 24);
    layoutIdLookup.put(R.layout.activity_listen_train_result, 25);
    layoutIdLookup.put(R.layout.activity_module_calligraphy, 26);
    layoutIdLookup.put(R.layout.activity_module_list, 27);
    layoutIdLookup.put(R.layout.activity_my_collection, 28);
    layoutIdLookup.put(R.layout.activity_my_wallet, 29);
    // activity_my_wallet gets 29 and activity_mywallet_list_detail gets 30. In character codes the
    // underscore (95) sorts below the letter w (119), so my_wallet comes first; the two are
    // separate layouts with separate tags and binding classes.
    layoutIdLookup.put(R.layout.activity_mywallet_list_detail, 30);
    layoutIdLookup.put(R.layout.activity_native_book, 31);
    layoutIdLookup.put(R.layout.activity_net_search, 32);
    layoutIdLookup.put(R.layout.activity_offline_download, 33);
    layoutIdLookup.put(R.layout.activity_pad_main_home, 34);
    layoutIdLookup.put(R.layout.activity_pad_panes_main_home, 35);
    layoutIdLookup.put(R.layout.activity_pad_word_discrimination, 36);
    layoutIdLookup.put(R.layout.activity_paste_board, 37);
    layoutIdLookup.put(R.layout.activity_product_purchase, 38);
    // activity_quick_seearch is used exactly as the resource is named. Local number 39, the
    // constant LAYOUT_ACTIVITYQUICKSEEARCH and the tag layout/activity_quick_seearch_0 all carry
    // that spelling, so renaming the file means changing all three.
    layoutIdLookup.put(R.layout.activity_quick_seearch, 39);
    layoutIdLookup.put(R.layout.activity_read_bookshelf, 40);
    layoutIdLookup.put(R.layout.activity_read_traning_content, 41);
    layoutIdLookup.put(R.layout.activity_reading_result, 42);
    layoutIdLookup.put(R.layout.activity_review_index, 43);
    layoutIdLookup.put(R.layout.activity_review_notify_setting, 44);
    layoutIdLookup.put(R.layout.activity_review_result, 45);
    // activity_review_result gets 45 and activity_review_result_new gets 46. The longer name sorts
    // after the shorter one because it only adds characters, and each name maps to its own binding
    // class.
    layoutIdLookup.put(R.layout.activity_review_result_new, 46);
    layoutIdLookup.put(R.layout.activity_review_study, 47);
    layoutIdLookup.put(R.layout.activity_review_words_list, 48);
    layoutIdLookup.put(R.layout.activity_robot_content, 49);
    // activity_robot_single_content gets 50, the last number of group 0: (50 - 1) / 50 = 0, so
    // createLayoutBinding handles it under LAYOUT_ACTIVITYROBOTSINGLECONTENT. Without the minus
    // one, 50 / 50 = 1 would send it to createBindingForLayout, which has no case for 50 and would
    // return null.
    layoutIdLookup.put(R.layout.activity_robot_single_content, 50);
    // activity_scanning_book_qrcode gets 51, the first number of group 1: (51 - 1) / 50 = 1, so
    // createBindingForLayout handles it. From here on the case labels in the helpers are bare
    // numbers, not named constants.
    layoutIdLookup.put(R.layout.activity_scanning_book_qrcode, 51);
    layoutIdLookup.put(R.layout.activity_scene_image_show, 52);
    layoutIdLookup.put(R.layout.activity_scene_image_show_viewpage, 53);
    layoutIdLookup.put(R.layout.activity_school_books, 54);
    layoutIdLookup.put(R.layout.activity_setting, 55);
    layoutIdLookup.put(R.layout.activity_setting_network, 56);
    layoutIdLookup.put(R.layout.activity_show_images, 57);
    layoutIdLookup.put(R.layout.activity_shufa_category, 58);
    layoutIdLookup.put(R.layout.activity_simple_fragment_content, 59);
    layoutIdLookup.put(R.layout.activity_study_column_layout, 60);
    layoutIdLookup.put(R.layout.activity_toolbar_content, 61);
    layoutIdLookup.put(R.layout.activity_user_info_collect, 62);
    layoutIdLookup.put(R.layout.activity_user_product, 63);
    // activity_video_microlesson_binding gets 64. Its file name already ends in _binding, so the
    // class built for it is ActivityVideoMicrolessonBindingBindingImpl, with Binding twice;
    // activity_write_guide_pages_binding at 71 follows the same pattern.
    layoutIdLookup.put(R.layout.activity_video_microlesson_binding, 64);
    layoutIdLookup.put(R.layout.activity_video_microlesson_layout, 65);
    layoutIdLookup.put(R.layout.activity_word_exam, 66);
    layoutIdLookup.put(R.layout.activity_word_imagelist, 67);
    layoutIdLookup.put(R.layout.activity_word_search, 68);
    layoutIdLookup.put(R.layout.activity_word_v5_search, 69);
    layoutIdLookup.put(R.layout.activity_word_viewpage, 70);
    layoutIdLookup.put(R.layout.activity_write_guide_pages_binding, 71);
    layoutIdLookup.put(R.layout.anim_exam_right_wrong, 72);
    layoutIdLookup.put(R.layout.collection_edit_item, 73);
    layoutIdLookup.put(R.layout.collection_english_substance_edit_item, 74);
    layoutIdLookup.put(R.layout.collection_sentence_english_item_level_content, 75);
    layoutIdLookup.put(R.layout.collection_substance_edit_fragment, 76);
    layoutIdLookup.put(R.layout.collection_substance_empty_layout, 77);
    layoutIdLookup.put(R.layout.collection_substance_english_item_level_content_bd, 78);
    // collection_substance_item_level_0 gets 79. The trailing _0 belongs to the file name, so the
    // tag checked for it is layout/collection_substance_item_level_0_0, which ends in two _0
    // parts.
    layoutIdLookup.put(R.layout.collection_substance_item_level_0, 79);
    layoutIdLookup.put(R.layout.collection_substance_item_manager, 80);
    layoutIdLookup.put(R.layout.collection_substance_item_setting, 81);
    layoutIdLookup.put(R.layout.collection_substance_item_title, 82);
    layoutIdLookup.put(R.layout.common_dialog_layout, 83);
    layoutIdLookup.put(R.layout.course_chapter_header_item, 84);
    layoutIdLookup.put(R.layout.course_learning_input_layout_bd, 85);
    layoutIdLookup.put(R.layout.dialog_broadcast_alert_layout, 86);
    layoutIdLookup.put(R.layout.dialog_collection_check_sort_layout, 87);
    layoutIdLookup.put(R.layout.dialog_collection_show_setting_layout, 88);
    layoutIdLookup.put(R.layout.dialog_collection_sort_layout, 89);
    layoutIdLookup.put(R.layout.dialog_collection_sort_setting_layout, 90);
    layoutIdLookup.put(R.layout.dialog_market_support_layout, 91);
    layoutIdLookup.put(R.layout.dialog_study_web_setting_layout, 92);
    layoutIdLookup.put(R.layout.dict_index_left_body, 93);
    layoutIdLookup.put(R.layout.dict_index_left_header, 94);
    layoutIdLookup.put(R.layout.dict_index_right_header, 95);
    layoutIdLookup.put(R.layout.fragment_book_bianxi_show, 96);
    layoutIdLookup.put(R.layout.fragment_book_directory, 97);
    layoutIdLookup.put(R.layout.fragment_book_index, 98);
    layoutIdLookup.put(R.layout.fragment_book_lesson_card, 99);
    // fragment_book_scan_history gets 100, still in group 1 because (100 - 1) / 50 = 1. It is the
    // last case of createBindingForLayout.
    layoutIdLookup.put(R.layout.fragment_book_scan_history, 100);
    // fragment_card_dapei gets 101, the first number of group 2: (101 - 1) / 50 = 2, so
    // getDataBinder sends it to createFragmentBinding.
    layoutIdLookup.put(R.layout.fragment_card_dapei, 101);
    layoutIdLookup.put(R.layout.fragment_card_juyifansan, 102);
    layoutIdLookup.put(R.layout.fragment_card_write_guide, 103);
    layoutIdLookup.put(R.layout.fragment_card_yicuo, 104);
    layoutIdLookup.put(R.layout.fragment_card_zuci, 105);
    layoutIdLookup.put(R.layout.fragment_class_detail, 106);
    layoutIdLookup.put(R.layout.fragment_collection_list, 107);
    layoutIdLookup.put(R.layout.fragment_collection_words_pad, 108);
    // fragment_content_page_web, its _bg variant and its _card variant take 109, 110 and 111. They
    // are three separate resources, and each is accepted only with its own tag.
    layoutIdLookup.put(R.layout.fragment_content_page_web, 109);
    layoutIdLookup.put(R.layout.fragment_content_page_web_bg, 110);
    layoutIdLookup.put(R.layout.fragment_content_page_web_card, 111);
    layoutIdLookup.put(R.layout.fragment_create_book_plan, 112);
    layoutIdLookup.put(R.layout.fragment_detail_explain, 113);
    layoutIdLookup.put(R.layout.fragment_detail_v5_web, 114);
    layoutIdLookup.put(R.layout.fragment_dialog_book_version_select, 115);
    layoutIdLookup.put(R.layout.fragment_dialog_quiz_select_setting, 116);
    layoutIdLookup.put(R.layout.fragment_dict_index, 117);
    layoutIdLookup.put(R.layout.fragment_dict_review, 118);
    layoutIdLookup.put(R.layout.fragment_dict_review_split, 119);
    layoutIdLookup.put(R.layout.fragment_exam_detail_card, 120);
    layoutIdLookup.put(R.layout.fragment_exam_multi_input, 121);
    layoutIdLookup.put(R.layout.fragment_exam_selections, 122);
    layoutIdLookup.put(R.layout.fragment_exam_word_detail, 123);
    layoutIdLookup.put(R.layout.fragment_fallibility_game_layout, 124);
    layoutIdLookup.put(R.layout.fragment_fulu_ckxx_list, 125);
    layoutIdLookup.put(R.layout.fragment_fulu_content_list, 126);
    layoutIdLookup.put(R.layout.fragment_fulu_index, 127);
    layoutIdLookup.put(R.layout.fragment_help_titles_list, 128);
    layoutIdLookup.put(R.layout.fragment_home_column_layout, 129);
    layoutIdLookup.put(R.layout.fragment_home_course_learning, 130);
    layoutIdLookup.put(R.layout.fragment_home_main_v5_layout, 131);
    // fragment_home_main_v5_layout gets 131 and fragment_home_main_v6_layout gets 132. The names
    // differ only in one digit, so a tag carrying the other digit fails the string comparison and
    // throws.
    layoutIdLookup.put(R.layout.fragment_home_main_v6_layout, 132);
    layoutIdLookup.put(R.layout.fragment_home_module_daily_word, 133);
    layoutIdLookup.put(R.layout.fragment_home_more_learn_layout, 134);
    layoutIdLookup.put(R.layout.fragment_home_pad_list, 135);
    layoutIdLookup.put(R.layout.fragment_home_tab, 136);
    layoutIdLookup.put(R.layout.fragment_home_tab_lesson, 137);
    layoutIdLookup.put(R.layout.fragment_image_guide, 138);
    layoutIdLookup.put(R.layout.fragment_index_v5_categorys, 139);
    layoutIdLookup.put(R.layout.fragment_index_v5_marks, 140);
    layoutIdLookup.put(R.layout.fragment_index_v5_words, 141);
    layoutIdLookup.put(R.layout.fragment_init_loading, 142);
    layoutIdLookup.put(R.layout.fragment_input, 143);
    layoutIdLookup.put(R.layout.fragment_input_handwriting, 144);
    layoutIdLookup.put(R.layout.fragment_input_voice, 145);
    layoutIdLookup.put(R.layout.fragment_layout_vip_member, 146);
    layoutIdLookup.put(R.layout.fragment_lesson_intro_detail, 147);
    layoutIdLookup.put(R.layout.fragment_menu_pad, 148);
    layoutIdLookup.put(R.layout.fragment_mine_user_info, 149);
    // fragment_native_book gets 150, the top of group 2: (150 - 1) / 50 = 2, so
    // createFragmentBinding handles it.
    layoutIdLookup.put(R.layout.fragment_native_book, 150);
    // fragment_native_book_index gets 151: (151 - 1) / 50 = 3, so this layout goes to
    // createBinding2, although its name begins like the one just above.
    layoutIdLookup.put(R.layout.fragment_native_book_index, 151);
    layoutIdLookup.put(R.layout.fragment_native_book_page, 152);
    layoutIdLookup.put(R.layout.fragment_pad_book_index, 153);
    layoutIdLookup.put(R.layout.fragment_pad_home_content, 154);
    layoutIdLookup.put(R.layout.fragment_pad_search_word, 155);
    layoutIdLookup.put(R.layout.fragment_parent_detail, 156);
    layoutIdLookup.put(R.layout.fragment_qrcode_scan, 157);
    layoutIdLookup.put(R.layout.fragment_qrcode_x_scan, 158);
    layoutIdLookup.put(R.layout.fragment_read_question_result_dialog, 159);
    layoutIdLookup.put(R.layout.fragment_read_task_bottom_dialog, 160);
    // The six fragment_read_task_ layouts take 161 to 166 in the order five, four, one, six,
    // three, two. The numbers follow the spelling of the words, not their numeric meaning, so 161
    // is the "five" layout.
    layoutIdLookup.put(R.layout.fragment_read_task_five, 161);
    layoutIdLookup.put(R.layout.fragment_read_task_four, 162);
    layoutIdLookup.put(R.layout.fragment_read_task_one, 163);
    layoutIdLookup.put(R.layout.fragment_read_task_six, 164);
    layoutIdLookup.put(R.layout.fragment_read_task_three, 165);
    layoutIdLookup.put(R.layout.fragment_read_task_two, 166);
    layoutIdLookup.put(R.layout.fragment_read_task_two_result_dialog, 167);
    layoutIdLookup.put(R.layout.fragment_recycler, 168);
    layoutIdLookup.put(R.layout.fragment_robot_chat_list, 169);
    layoutIdLookup.put(R.layout.fragment_scan_guide, 170);
    layoutIdLookup.put(R.layout.fragment_scb_pad_categorys, 171);
    layoutIdLookup.put(R.layout.fragment_scb_pad_pager, 172);
    layoutIdLookup.put(R.layout.fragment_scene_image_show, 173);
    layoutIdLookup.put(R.layout.fragment_school_book_cards_dialog, 174);
    layoutIdLookup.put(R.layout.fragment_school_book_cards_list, 175);
    layoutIdLookup.put(R.layout.fragment_school_book_cards_pager, 176);
    layoutIdLookup.put(R.layout.fragment_school_book_select, 177);
    layoutIdLookup.put(R.layout.fragment_school_book_select_dialog, 178);
    layoutIdLookup.put(R.layout.fragment_school_book_units, 179);
    layoutIdLookup.put(R.layout.fragment_school_book_words, 180);
    layoutIdLookup.put(R.layout.fragment_school_unit_pad, 181);
    layoutIdLookup.put(R.layout.fragment_search_pad, 182);
    layoutIdLookup.put(R.layout.fragment_source_list_teacher, 183);
    layoutIdLookup.put(R.layout.fragment_study_column_layout, 184);
    layoutIdLookup.put(R.layout.fragment_study_payment, 185);
    layoutIdLookup.put(R.layout.fragment_suggest_viewpager, 186);
    layoutIdLookup.put(R.layout.fragment_suggestion, 187);
    layoutIdLookup.put(R.layout.fragment_tab_mine, 188);
    layoutIdLookup.put(R.layout.fragment_task_five_show_answer, 189);
    layoutIdLookup.put(R.layout.fragment_text_recognition, 190);
    layoutIdLookup.put(R.layout.fragment_use_dict_help, 191);
    layoutIdLookup.put(R.layout.fragment_vip_old_purchased_dialog, 192);
    layoutIdLookup.put(R.layout.fragment_web_clean_layout, 193);
    layoutIdLookup.put(R.layout.fragment_word_detail_v5, 194);
    layoutIdLookup.put(R.layout.fragment_word_page, 195);
    layoutIdLookup.put(R.layout.fragment_word_search_history, 196);
    layoutIdLookup.put(R.layout.fragment_wordpage_pad_binding, 197);
    layoutIdLookup.put(R.layout.fragment_worklist_parent, 198);
    layoutIdLookup.put(R.layout.fragment_write_guide_page, 199);
    // fulu_write_guide_img_item gets 200, the last number of group 3, since (200 - 1) / 50 = 3.
    layoutIdLookup.put(R.layout.fulu_write_guide_img_item, 200);
    // fycd_pronounce_item_layout gets 201: (201 - 1) / 50 = 4, so getDataBinder calls
    // getDataBinderForLocalId for it.
    layoutIdLookup.put(R.layout.fycd_pronounce_item_layout, 201);
    layoutIdLookup.put(R.layout.home_characteristic_columns_item_layout, 202);
    layoutIdLookup.put(R.layout.home_column_item_daily_study_layout, 203);
    layoutIdLookup.put(R.layout.home_column_item_special_layout, 204);
    layoutIdLookup.put(R.layout.home_column_item_title_layout, 205);
    layoutIdLookup.put(R.layout.item_add_collection, 206);
    layoutIdLookup.put(R.layout.item_category_word_body, 207);
    layoutIdLookup.put(R.layout.item_fulu_ckxx_layout, 208);
    layoutIdLookup.put(R.layout.item_fulu_index, 209);
    layoutIdLookup.put(R.layout.item_fulu_index_layout, 210);
    layoutIdLookup.put(R.layout.item_guide_page, 211);
    layoutIdLookup.put(R.layout.item_history, 212);
    layoutIdLookup.put(R.layout.item_layout_home_tab_game, 213);
    layoutIdLookup.put(R.layout.item_layout_home_tab_lesson, 214);
    layoutIdLookup.put(R.layout.item_layout_purchase_options, 215);
    layoutIdLookup.put(R.layout.item_layout_word_click_eng, 216);
    // item_layout_word_show gets 217 and its _chn, _chn_header, _eng and _multi_chn variants take
    // 218 to 221. A view from any of the five is accepted only by the case holding its own exact
    // tag.
    layoutIdLookup.put(R.layout.item_layout_word_show, 217);
    layoutIdLookup.put(R.layout.item_layout_word_show_chn, 218);
    layoutIdLookup.put(R.layout.item_layout_word_show_chn_header, 219);
    layoutIdLookup.put(R.layout.item_layout_word_show_eng, 220);
    layoutIdLookup.put(R.layout.item_layout_word_show_multi_chn, 221);
    layoutIdLookup.put(R.layout.item_module_idiom_story, 222);
    layoutIdLookup.put(R.layout.item_review_study_card, 223);
    layoutIdLookup.put(R.layout.item_robot_chat_sentence, 224);
    layoutIdLookup.put(R.layout.item_shufa_word_body, 225);
    layoutIdLookup.put(R.layout.item_user_product, 226);
    layoutIdLookup.put(R.layout.item_web_broswer_head, 227);
    layoutIdLookup.put(R.layout.item_word_index_v5, 228);
    layoutIdLookup.put(R.layout.item_word_index_v5_content, 229);
    layoutIdLookup.put(R.layout.item_word_index_v5_sidebar, 230);
    layoutIdLookup.put(R.layout.layout_binding_empty, 231);
    layoutIdLookup.put(R.layout.layout_binding_toolbar_bd, 232);
    layoutIdLookup.put(R.layout.layout_book_detail_header_bd, 233);
    layoutIdLookup.put(R.layout.layout_book_juyifansan_item, 234);
    layoutIdLookup.put(R.layout.layout_book_plain_chip_item, 235);
    layoutIdLookup.put(R.layout.layout_book_plan_duration_item, 236);
    layoutIdLookup.put(R.layout.layout_book_unit_item, 237);
    layoutIdLookup.put(R.layout.layout_book_unit_thin_item, 238);
    layoutIdLookup.put(R.layout.layout_book_version_item, 239);
    layoutIdLookup.put(R.layout.layout_book_words_header, 240);
    layoutIdLookup.put(R.layout.layout_book_words_item, 241);
    layoutIdLookup.put(R.layout.layout_book_zaoju_content, 242);
    layoutIdLookup.put(R.layout.layout_book_zuci_content, 243);
    layoutIdLookup.put(R.layout.layout_book_zuci_single_item_bd, 244);
    layoutIdLookup.put(R.layout.layout_button_add_book, 245);
    layoutIdLookup.put(R.layout.layout_card_setting_dialog, 246);
    layoutIdLookup.put(R.layout.layout_chengyu_category_item, 247);
    layoutIdLookup.put(R.layout.layout_common_back_bd, 248);
    layoutIdLookup.put(R.layout.layout_create_review_plan, 249);
    // layout_create_review_plan_split gets 250, the last number that goes to
    // getDataBinderForLocalId, because (250 - 1) / 50 = 4.
    layoutIdLookup.put(R.layout.layout_create_review_plan_split, 250);
    // layout_delete_hisory_btn_bd gets 251: (251 - 1) / 50 = 5. No helper method covers group 5;
    // getDataBinder matches 251 to 300 in its own inline switch.
    layoutIdLookup.put(R.layout.layout_delete_hisory_btn_bd, 251);
    layoutIdLookup.put(R.layout.layout_dialog_add_collection, 252);
    layoutIdLookup.put(R.layout.layout_dialog_add_study_column, 253);
    layoutIdLookup.put(R.layout.layout_dialog_bianxi_show, 254);
    layoutIdLookup.put(R.layout.layout_dialog_book_activate_successful, 255);
    layoutIdLookup.put(R.layout.layout_dialog_book_scan_guide, 256);
    layoutIdLookup.put(R.layout.layout_dialog_book_scan_guide_image, 257);
    layoutIdLookup.put(R.layout.layout_dialog_bottom_list, 258);
    layoutIdLookup.put(R.layout.layout_dialog_bottom_pay_selector, 259);
    layoutIdLookup.put(R.layout.layout_dialog_common_select_list, 260);
    layoutIdLookup.put(R.layout.layout_dialog_daily_english_word_setting, 261);
    layoutIdLookup.put(R.layout.layout_dialog_daily_sentence_setting, 262);
    layoutIdLookup.put(R.layout.layout_dialog_daily_word_setting, 263);
    layoutIdLookup.put(R.layout.layout_dialog_dictionary_info, 264);
    layoutIdLookup.put(R.layout.layout_dialog_english_word_book_sort, 265);
    layoutIdLookup.put(R.layout.layout_dialog_english_word_detail_setting, 266);
    layoutIdLookup.put(R.layout.layout_dialog_font_setting, 267);
    layoutIdLookup.put(R.layout.layout_dialog_image_share, 268);
    layoutIdLookup.put(R.layout.layout_dialog_move_collection_substance, 269);
    layoutIdLookup.put(R.layout.layout_dialog_pay_selector, 270);
    layoutIdLookup.put(R.layout.layout_dialog_purchase, 271);
    layoutIdLookup.put(R.layout.layout_dialog_purchase_book, 272);
    layoutIdLookup.put(R.layout.layout_dialog_purchase_success, 273);
    layoutIdLookup.put(R.layout.layout_dialog_qr_pay, 274);
    // layout_dialog_recoder gets 275. Two tags lead to this one number, one for the layout folder
    // and one for the layout-land folder, and the inline case for 275 builds a different binding
    // class for each.
    layoutIdLookup.put(R.layout.layout_dialog_recoder, 275);
    layoutIdLookup.put(R.layout.layout_dialog_resource_download, 276);
    layoutIdLookup.put(R.layout.layout_dialog_scan_word_show, 277);
    layoutIdLookup.put(R.layout.layout_dialog_share, 278);
    layoutIdLookup.put(R.layout.layout_dialog_stroke_show, 279);
    layoutIdLookup.put(R.layout.layout_dialog_web_bihua, 280);
    layoutIdLookup.put(R.layout.layout_dialog_web_show, 281);
    layoutIdLookup.put(R.layout.layout_dialog_web_user_survey, 282);
    layoutIdLookup.put(R.layout.layout_dialog_word_book_sort, 283);
    layoutIdLookup.put(R.layout.layout_dialog_word_book_sort_item, 284);
    layoutIdLookup.put(R.layout.layout_dialog_word_detail_setting, 285);
    layoutIdLookup.put(R.layout.layout_dialog_word_self_write, 286);
    layoutIdLookup.put(R.layout.layout_dialog_word_show, 287);
    layoutIdLookup.put(R.layout.layout_dialog_word_show_chn, 288);
    layoutIdLookup.put(R.layout.layout_discrimination_item, 289);
    layoutIdLookup.put(R.layout.layout_discrimination_pad_item, 290);
    layoutIdLookup.put(R.layout.layout_exam_all_done_dialog, 291);
    layoutIdLookup.put(R.layout.layout_exam_card_done_dialog, 292);
    layoutIdLookup.put(R.layout.layout_exam_example_single, 293);
    layoutIdLookup.put(R.layout.layout_exam_selection_chip, 294);
    layoutIdLookup.put(R.layout.layout_exam_setting_dialog, 295);
    layoutIdLookup.put(R.layout.layout_exam_split_phase_item, 296);
    layoutIdLookup.put(R.layout.layout_footer_collection, 297);
    layoutIdLookup.put(R.layout.layout_home_banner, 298);
    layoutIdLookup.put(R.layout.layout_home_logo_transition_bd, 299);
    // layout_home_robot_item gets 300, the last number of group 5, since (300 - 1) / 50 = 5.
    layoutIdLookup.put(R.layout.layout_home_robot_item, 300);
    // layout_home_suggest_bd gets 301: (301 - 1) / 50 = 6, the second inline group in
    // getDataBinder.
    layoutIdLookup.put(R.layout.layout_home_suggest_bd, 301);
    layoutIdLookup.put(R.layout.layout_home_title_input_bd, 302);
    layoutIdLookup.put(R.layout.layout_home_title_input_v5_bd, 303);
    layoutIdLookup.put(R.layout.layout_index_category_item, 304);
    layoutIdLookup.put(R.layout.layout_index_fulu_header, 305);
    layoutIdLookup.put(R.layout.layout_index_mark_item, 306);
    layoutIdLookup.put(R.layout.layout_index_v5_content_header, 307);
    layoutIdLookup.put(R.layout.layout_index_v5_header, 308);
    layoutIdLookup.put(R.layout.layout_index_v5_sidebar_header, 309);
    layoutIdLookup.put(R.layout.layout_input_underline_item, 310);
    layoutIdLookup.put(R.layout.layout_list_empty, 311);
    layoutIdLookup.put(R.layout.layout_listen_question_choice_item, 312);
    layoutIdLookup.put(R.layout.layout_listen_result_content, 313);
    layoutIdLookup.put(R.layout.layout_listen_split_phase_item, 314);
    layoutIdLookup.put(R.layout.layout_listen_task_type_four, 315);
    layoutIdLookup.put(R.layout.layout_listen_task_type_one, 316);
    layoutIdLookup.put(R.layout.layout_loading_bd, 317);
    layoutIdLookup.put(R.layout.layout_multi_image_item, 318);
    layoutIdLookup.put(R.layout.layout_native_book_position_bd, 319);
    layoutIdLookup.put(R.layout.layout_native_book_word_show_bd, 320);
    layoutIdLookup.put(R.layout.layout_offline_download_item, 321);
    layoutIdLookup.put(R.layout.layout_parse_header_bd, 322);
    layoutIdLookup.put(R.layout.layout_popup_window_input_page, 323);
    // layout_popup_window_self_write gets 324. Like 275, it has both a layout and a layout-land
    // tag, and the inline case for 324 accepts either one.
    layoutIdLookup.put(R.layout.layout_popup_window_self_write, 324);
    layoutIdLookup.put(R.layout.layout_probation, 325);
    layoutIdLookup.put(R.layout.layout_purchasable_items_tab, 326);
    layoutIdLookup.put(R.layout.layout_read_plan_item, 327);
    layoutIdLookup.put(R.layout.layout_read_question_choice_item, 328);
    layoutIdLookup.put(R.layout.layout_read_question_input_item, 329);
    layoutIdLookup.put(R.layout.layout_reading_longclick_popup, 330);
    layoutIdLookup.put(R.layout.layout_reading_result_content, 331);
    layoutIdLookup.put(R.layout.layout_reference_book_input_bd, 332);
    layoutIdLookup.put(R.layout.layout_reference_english_book_index_bd, 333);
    layoutIdLookup.put(R.layout.layout_reference_english_book_input_bd, 334);
    layoutIdLookup.put(R.layout.layout_retry_view_bd, 335);
    layoutIdLookup.put(R.layout.layout_review_question_selection_single, 336);
    layoutIdLookup.put(R.layout.layout_review_questions_card, 337);
    layoutIdLookup.put(R.layout.layout_review_result_content_bd, 338);
    layoutIdLookup.put(R.layout.layout_review_result_content_new_bd, 339);
    layoutIdLookup.put(R.layout.layout_scene_img_def, 340);
    layoutIdLookup.put(R.layout.layout_school_book_item, 341);
    layoutIdLookup.put(R.layout.layout_school_lesson_item, 342);
    layoutIdLookup.put(R.layout.layout_search_history_bottom, 343);
    layoutIdLookup.put(R.layout.layout_search_keyboard_bd, 344);
    layoutIdLookup.put(R.layout.layout_search_list_header, 345);
    layoutIdLookup.put(R.layout.layout_share_bottom_bd, 346);
    layoutIdLookup.put(R.layout.layout_share_chanel_bd, 347);
    layoutIdLookup.put(R.layout.layout_stroke_popup_write_item, 348);
    layoutIdLookup.put(R.layout.layout_tab_drop_popwindow_bd, 349);
    // layout_toolbar_bd gets 350, the last number of group 6, since (350 - 1) / 50 = 6.
    layoutIdLookup.put(R.layout.layout_toolbar_bd, 350);
    // layout_toolbar_centerize_bd gets 351: (351 - 1) / 50 = 7, the last group getDataBinder
    // handles.
    layoutIdLookup.put(R.layout.layout_toolbar_centerize_bd, 351);
    layoutIdLookup.put(R.layout.layout_user_info_chip_item, 352);
    layoutIdLookup.put(R.layout.layout_version_upgrade_dialog, 353);
    layoutIdLookup.put(R.layout.layout_video_plate_content_bd, 354);
    layoutIdLookup.put(R.layout.layout_view_english_word_show, 355);
    layoutIdLookup.put(R.layout.layout_view_word_show, 356);
    layoutIdLookup.put(R.layout.layout_web_setting_dragable_title, 357);
    layoutIdLookup.put(R.layout.layout_web_setting_v5, 358);
    layoutIdLookup.put(R.layout.layout_word_detail_shuxie, 359);
    layoutIdLookup.put(R.layout.layout_word_discrimination_search_bd, 360);
    layoutIdLookup.put(R.layout.layout_word_header_bd, 361);
    layoutIdLookup.put(R.layout.layout_word_page_menu, 362);
    layoutIdLookup.put(R.layout.layout_word_search_bd, 363);
    layoutIdLookup.put(R.layout.lookup_history_fragment, 364);
    layoutIdLookup.put(R.layout.memorize_word_column_item_layout, 365);
    layoutIdLookup.put(R.layout.memorize_word_column_item_more_layout, 366);
    layoutIdLookup.put(R.layout.memorize_word_column_item_school_layout, 367);
    layoutIdLookup.put(R.layout.memorize_word_column_item_title_layout, 368);
    layoutIdLookup.put(R.layout.pad_home_main_frgament_layout, 369);
    layoutIdLookup.put(R.layout.pronounce_item_layout, 370);
    layoutIdLookup.put(R.layout.search_history_fragment, 371);
    layoutIdLookup.put(R.layout.search_history_header_layout_bd, 372);
    layoutIdLookup.put(R.layout.search_history_item_adapter, 373);
    layoutIdLookup.put(R.layout.search_history_v5_fragment, 374);
    layoutIdLookup.put(R.layout.video_microlesson_item_layout, 375);
    // video_microlesson_item_simple_layout gets 376, the highest number. (376 - 1) / 50 = 7, so
    // group 7 holds only 26 numbers, 351 to 376, and the SparseIntArray sized for 376 entries is
    // filled exactly.
    layoutIdLookup.put(R.layout.video_microlesson_item_simple_layout, 376);
  }

  /**
   * Names local number 1 for the switch in createLayoutBinding. It must equal the value
   * layoutIdLookup stores for activity_activate_by_code, because getDataBinder passes the stored
   * number through unchanged as internalId.
   */
  private static final int LAYOUT_ACTIVITYACTIVATEBYCODE = 1;

  private static final int LAYOUT_ACTIVITYADWEB = 2;

  private static final int LAYOUT_ACTIVITYAPPDETAILLAYOUT = 3;

  private static final int LAYOUT_ACTIVITYBOOKINDEX = 4;

  private static final int LAYOUT_ACTIVITYBOOKSCANRESULT = 5;

  private static final int LAYOUT_ACTIVITYBRIEFINTERPRETATIONLAYOUT = 6;

  private static final int LAYOUT_ACTIVITYCLEANWEBVIEW = 7;

  private static final int LAYOUT_ACTIVITYCLEANWEBVIEWBD = 8;

  private static final int LAYOUT_ACTIVITYCOLLECTIONEDIT = 9;

  private static final int LAYOUT_ACTIVITYCOLLECTIONWORDLAYOUT = 10;

  private static final int LAYOUT_ACTIVITYDETAILEXPLAINWEB = 11;

  private static final int LAYOUT_ACTIVITYDICTCATEGORY = 12;

  /**
   * LAYOUT_ACTIVITYEXAMSTARTSPLIT is 13, matching the put for activity_exam_start_split. Each
   * constant in this run equals its position in layoutIdLookup, so the constants form the sequence
   * 1 to 50 with nothing skipped.
   */
  private static final int LAYOUT_ACTIVITYEXAMSTARTSPLIT = 13;

  private static final int LAYOUT_ACTIVITYFONTSIZEITEMLAYOUT = 14;

  private static final int LAYOUT_ACTIVITYFONTSIZELAYOUT = 15;

  private static final int LAYOUT_ACTIVITYFULUCKXX = 16;

  private static final int LAYOUT_ACTIVITYFULUCLASSIFY = 17;

  private static final int LAYOUT_ACTIVITYFULUSTUDY = 18;

  private static final int LAYOUT_ACTIVITYFYTXMAIN = 19;

  private static final int LAYOUT_ACTIVITYHFSHYYSCMAIN = 20;

  private static final int LAYOUT_ACTIVITYHOMEMAINLAYOUT = 21;

  private static final int LAYOUT_ACTIVITYHOMEVIDEOPLAY = 22;

  private static final int LAYOUT_ACTIVITYINDEXV5 = 23;

  private static final int LAYOUT_ACTIVITYLAYOUTSUSPEND = 24;

  private static final int LAYOUT_ACTIVITYLISTENTRAINRESULT = 25;

  private static final int LAYOUT_ACTIVITYMODULECALLIGRAPHY = 26;

  private static final int LAYOUT_ACTIVITYMODULELIST = 27;

  private static final int LAYOUT_ACTIVITYMYCOLLECTION = 28;

  private static final int LAYOUT_ACTIVITYMYWALLET = 29;

  private static final int LAYOUT_ACTIVITYMYWALLETLISTDETAIL = 30;

  /**
   * The constants are private, so only createLayoutBinding uses them. The other helpers write the
   * same kind of number as a literal; both forms must agree with layoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYNATIVEBOOK = 31;

  private static final int LAYOUT_ACTIVITYNETSEARCH = 32;

  private static final int LAYOUT_ACTIVITYOFFLINEDOWNLOAD = 33;

  private static final int LAYOUT_ACTIVITYPADMAINHOME = 34;

  private static final int LAYOUT_ACTIVITYPADPANESMAINHOME = 35;

  private static final int LAYOUT_ACTIVITYPADWORDDISCRIMINATION = 36;

  private static final int LAYOUT_ACTIVITYPASTEBOARD = 37;

  private static final int LAYOUT_ACTIVITYPRODUCTPURCHASE = 38;

  private static final int LAYOUT_ACTIVITYQUICKSEEARCH = 39;

  private static final int LAYOUT_ACTIVITYREADBOOKSHELF = 40;

  private static final int LAYOUT_ACTIVITYREADTRANINGCONTENT = 41;

  private static final int LAYOUT_ACTIVITYREADINGRESULT = 42;

  private static final int LAYOUT_ACTIVITYREVIEWINDEX = 43;

  private static final int LAYOUT_ACTIVITYREVIEWNOTIFYSETTING = 44;

  private static final int LAYOUT_ACTIVITYREVIEWRESULT = 45;

  private static final int LAYOUT_ACTIVITYREVIEWRESULTNEW = 46;

  private static final int LAYOUT_ACTIVITYREVIEWSTUDY = 47;

  private static final int LAYOUT_ACTIVITYREVIEWWORDSLIST = 48;

  private static final int LAYOUT_ACTIVITYROBOTCONTENT = 49;

  /**
   * 50 is the largest number given a name; numbers from 51 upward appear only as bare case labels.
   * Changing the numbering means editing constants for the first group and literals for the rest.
   */
  private static final int LAYOUT_ACTIVITYROBOTSINGLECONTENT = 50;

  // Creates the binding for an internal layout id after checking the root view's tag.
  public static ViewDataBinding createLayoutBinding(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // internalId arrives unchanged from layoutIdLookup. Called from getDataBinder it always lies
    // in 1..50; called directly with any other number, no case matches and control falls out of
    // the switch to the final return null.
    switch(internalId) {
        // Each case tests the tag first and constructs second, so the binding class is built only
        // for a root view tagged with this layout's name. Calling equals on the literal also
        // handles a non-String tag: it compares unequal and leads to the exception.
        case LAYOUT_ACTIVITYACTIVATEBYCODE: {
          if ("layout/activity_activate_by_code_0".equals(tag)) {
            return new ActivityActivateByCodeBindingImpl(component, view);
          }
          // IllegalArgumentException is unchecked, so callers such as getDataBinder need no throws
          // clause, and the exception passes up to whoever asked for the binding.
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_activate_by_code is invalid. Received: "));
        }
        // A view tagged layout/activity_ad_web_0 that arrives here with local number 2 gets a new
        // ActivityAdWebBindingImpl; with the same tag and local number 3 it would throw in the
        // next case instead, because each case accepts one tag only.
        case LAYOUT_ACTIVITYADWEB: {
          if ("layout/activity_ad_web_0".equals(tag)) {
            return new ActivityAdWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_ad_web is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYAPPDETAILLAYOUT: {
          if ("layout/activity_app_detail_layout_0".equals(tag)) {
            return new ActivityAppDetailLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_app_detail_layout is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYBOOKINDEX: {
          if ("layout/activity_book_index_0".equals(tag)) {
            return new ActivityBookIndexBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_book_index is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYBOOKSCANRESULT: {
          if ("layout/activity_book_scan_result_0".equals(tag)) {
            return new ActivityBookScanResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_book_scan_result is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYBRIEFINTERPRETATIONLAYOUT: {
          if ("layout/activity_brief_interpretation_layout_0".equals(tag)) {
            return new ActivityBriefInterpretationLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_brief_interpretation_layout is invalid. Received: "));
        }
        // Cases 7 and 8 stay apart because their tags differ in the _bd part; the view's tag
        // decides which binding class can be built for it, and a swapped number would be rejected
        // here rather than bound to the wrong class.
        case LAYOUT_ACTIVITYCLEANWEBVIEW: {
          if ("layout/activity_clean_webview_0".equals(tag)) {
            return new ActivityCleanWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_clean_webview is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYCLEANWEBVIEWBD: {
          if ("layout/activity_clean_webview_bd_0".equals(tag)) {
            return new ActivityCleanWebviewBdBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_clean_webview_bd is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYCOLLECTIONEDIT: {
          if ("layout/activity_collection_edit_0".equals(tag)) {
            return new ActivityCollectionEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_collection_edit is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYCOLLECTIONWORDLAYOUT: {
          if ("layout/activity_collection_word_layout_0".equals(tag)) {
            return new ActivityCollectionWordLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_collection_word_layout is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYDETAILEXPLAINWEB: {
          if ("layout/activity_detail_explain_web_0".equals(tag)) {
            return new ActivityDetailExplainWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_detail_explain_web is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYDICTCATEGORY: {
          if ("layout/activity_dict_category_0".equals(tag)) {
            return new ActivityDictCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_dict_category is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYEXAMSTARTSPLIT: {
          if ("layout/activity_exam_start_split_0".equals(tag)) {
            return new ActivityExamStartSplitBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_exam_start_split is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYFONTSIZEITEMLAYOUT: {
          if ("layout/activity_font_size_item_layout_0".equals(tag)) {
            return new ActivityFontSizeItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_font_size_item_layout is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYFONTSIZELAYOUT: {
          if ("layout/activity_font_size_layout_0".equals(tag)) {
            return new ActivityFontSizeLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_font_size_layout is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYFULUCKXX: {
          if ("layout/activity_fulu_ckxx_0".equals(tag)) {
            return new ActivityFuluCkxxBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_fulu_ckxx is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYFULUCLASSIFY: {
          if ("layout/activity_fulu_classify_0".equals(tag)) {
            return new ActivityFuluClassifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_fulu_classify is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYFULUSTUDY: {
          if ("layout/activity_fulu_study_0".equals(tag)) {
            return new ActivityFuluStudyBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_fulu_study is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYFYTXMAIN: {
          if ("layout/activity_fytx_main_0".equals(tag)) {
            return new ActivityFytxMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_fytx_main is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYHFSHYYSCMAIN: {
          if ("layout/activity_hfshyysc_main_0".equals(tag)) {
            return new ActivityHfshyyscMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_hfshyysc_main is invalid. Received: "));
        }
        // Local number 21. Each binding class receives the same two arguments, the component and
        // the root view, so the cases differ only in the tag literal and the class constructed.
        case LAYOUT_ACTIVITYHOMEMAINLAYOUT: {
          if ("layout/activity_home_main_layout_0".equals(tag)) {
            return new ActivityHomeMainLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_home_main_layout is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYHOMEVIDEOPLAY: {
          if ("layout/activity_home_video_play_0".equals(tag)) {
            return new ActivityHomeVideoPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_home_video_play is invalid. Received: "));
        }
        // The expected tag is layout/activity_index_v5_0: folder, slash, file name, then _0. Any
        // other folder or suffix on the view's tag fails this comparison.
        case LAYOUT_ACTIVITYINDEXV5: {
          if ("layout/activity_index_v5_0".equals(tag)) {
            return new ActivityIndexV5BindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_index_v5 is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYLAYOUTSUSPEND: {
          if ("layout/activity_layout_suspend_0".equals(tag)) {
            return new ActivityLayoutSuspendBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_layout_suspend is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYLISTENTRAINRESULT: {
          if ("layout/activity_listen_train_result_0".equals(tag)) {
            return new ActivityListenTrainResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_listen_train_result is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYMODULECALLIGRAPHY: {
          if ("layout/activity_module_calligraphy_0".equals(tag)) {
            return new ActivityModuleCalligraphyBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_module_calligraphy is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYMODULELIST: {
          if ("layout/activity_module_list_0".equals(tag)) {
            return new ActivityModuleListBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_module_list is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYMYCOLLECTION: {
          if ("layout/activity_my_collection_0".equals(tag)) {
            return new ActivityMyCollectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_my_collection is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYMYWALLET: {
          if ("layout/activity_my_wallet_0".equals(tag)) {
            return new ActivityMyWalletBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_my_wallet is invalid. Received: "));
        }
        // activity_mywallet_list_detail is case 30, separate from activity_my_wallet at 29. The
        // tags differ by one underscore, and equals requires every character to match.
        case LAYOUT_ACTIVITYMYWALLETLISTDETAIL: {
          if ("layout/activity_mywallet_list_detail_0".equals(tag)) {
            return new ActivityMywalletListDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_mywallet_list_detail is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYNATIVEBOOK: {
          if ("layout/activity_native_book_0".equals(tag)) {
            return new ActivityNativeBookBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_native_book is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYNETSEARCH: {
          if ("layout/activity_net_search_0".equals(tag)) {
            return new ActivityNetSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_net_search is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYOFFLINEDOWNLOAD: {
          if ("layout/activity_offline_download_0".equals(tag)) {
            return new ActivityOfflineDownloadBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_offline_download is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYPADMAINHOME: {
          if ("layout/activity_pad_main_home_0".equals(tag)) {
            return new ActivityPadMainHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_pad_main_home is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYPADPANESMAINHOME: {
          if ("layout/activity_pad_panes_main_home_0".equals(tag)) {
            return new ActivityPadPanesMainHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_pad_panes_main_home is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYPADWORDDISCRIMINATION: {
          if ("layout/activity_pad_word_discrimination_0".equals(tag)) {
            return new ActivityPadWordDiscriminationBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_pad_word_discrimination is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYPASTEBOARD: {
          if ("layout/activity_paste_board_0".equals(tag)) {
            return new ActivityPasteBoardBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_paste_board is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYPRODUCTPURCHASE: {
          if ("layout/activity_product_purchase_0".equals(tag)) {
            return new ActivityProductPurchaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_product_purchase is invalid. Received: "));
        }
        // The expected tag repeats the seearch spelling of the file name; a tag spelled any other
        // way fails equals and the case throws.
        case LAYOUT_ACTIVITYQUICKSEEARCH: {
          if ("layout/activity_quick_seearch_0".equals(tag)) {
            return new ActivityQuickSeearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_quick_seearch is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYREADBOOKSHELF: {
          if ("layout/activity_read_bookshelf_0".equals(tag)) {
            return new ActivityReadBookshelfBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_read_bookshelf is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYREADTRANINGCONTENT: {
          if ("layout/activity_read_traning_content_0".equals(tag)) {
            return new ActivityReadTraningContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_read_traning_content is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYREADINGRESULT: {
          if ("layout/activity_reading_result_0".equals(tag)) {
            return new ActivityReadingResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_reading_result is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYREVIEWINDEX: {
          if ("layout/activity_review_index_0".equals(tag)) {
            return new ActivityReviewIndexBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_review_index is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYREVIEWNOTIFYSETTING: {
          if ("layout/activity_review_notify_setting_0".equals(tag)) {
            return new ActivityReviewNotifySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_review_notify_setting is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYREVIEWRESULT: {
          if ("layout/activity_review_result_0".equals(tag)) {
            return new ActivityReviewResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_review_result is invalid. Received: "));
        }
        // Case 46, activity_review_result_new, comes straight after case 45. A view tagged
        // layout/activity_review_result_0 is accepted only by case 45, never by this one.
        case LAYOUT_ACTIVITYREVIEWRESULTNEW: {
          if ("layout/activity_review_result_new_0".equals(tag)) {
            return new ActivityReviewResultNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_review_result_new is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYREVIEWSTUDY: {
          if ("layout/activity_review_study_0".equals(tag)) {
            return new ActivityReviewStudyBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_review_study is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYREVIEWWORDSLIST: {
          if ("layout/activity_review_words_list_0".equals(tag)) {
            return new ActivityReviewWordsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_review_words_list is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYROBOTCONTENT: {
          if ("layout/activity_robot_content_0".equals(tag)) {
            return new ActivityRobotContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_robot_content is invalid. Received: "));
        }
        // Case 50 is the last one this switch can reach from getDataBinder, since 51 already falls
        // into the next group.
        case LAYOUT_ACTIVITYROBOTSINGLECONTENT: {
          if ("layout/activity_robot_single_content_0".equals(tag)) {
            return new ActivityRobotSingleContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_robot_single_content is invalid. Received: "));
        }
    }
    // Reached only when no case matched, because every case above either returns or throws. A
    // direct call with internalId 51, for example, ends here with null.
    return null;
  }

  // Creates the binding for the layouts numbered 51 to 100, after checking the view's tag.
  public static ViewDataBinding createBindingForLayout(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
      // Expects the same dense local number, here in the range 51..100. The case labels are bare
      // numbers that must match layoutIdLookup; any number outside the range goes to default and
      // returns null.
      switch(localizedLayoutId) {
        // activity_scanning_book_qrcode: its layout id maps to 51, and (51 - 1) / 50 = 1 brings it
        // here.
        case 51: {
          if ("layout/activity_scanning_book_qrcode_0".equals(tag)) {
            return new ActivityScanningBookQrcodeBindingImpl(component, view);
          }
          // A mismatched tag is a hard failure. There is no fallback to another layout number and
          // no null return, so a caller that gets here with a wrong view sees an exception rather
          // than a missing binding. The message is built by ComposeUtils.concatWithObject from the fixed
          // text and the received tag, so the failing tag can be read from the error.
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_scanning_book_qrcode is invalid. Received: "));
        }
        // Case 52, activity_scene_image_show, sits next to case 53 for
        // activity_scene_image_show_viewpage. The shorter tag is not a match for the longer one,
        // because equals compares whole strings.
        case 52: {
          if ("layout/activity_scene_image_show_0".equals(tag)) {
            return new ActivitySceneImageShowBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_scene_image_show is invalid. Received: "));
        }
        case 53: {
          if ("layout/activity_scene_image_show_viewpage_0".equals(tag)) {
            return new ActivitySceneImageShowViewpageBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_scene_image_show_viewpage is invalid. Received: "));
        }
        case 54: {
          if ("layout/activity_school_books_0".equals(tag)) {
            return new ActivitySchoolBooksBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_school_books is invalid. Received: "));
        }
        case 55: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_setting is invalid. Received: "));
        }
        case 56: {
          if ("layout/activity_setting_network_0".equals(tag)) {
            return new ActivitySettingNetworkBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_setting_network is invalid. Received: "));
        }
        case 57: {
          if ("layout/activity_show_images_0".equals(tag)) {
            return new ActivityShowImagesBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_show_images is invalid. Received: "));
        }
        case 58: {
          if ("layout/activity_shufa_category_0".equals(tag)) {
            return new ActivityShufaCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_shufa_category is invalid. Received: "));
        }
        case 59: {
          if ("layout/activity_simple_fragment_content_0".equals(tag)) {
            return new ActivitySimpleFragmentContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_simple_fragment_content is invalid. Received: "));
        }
        case 60: {
          if ("layout/activity_study_column_layout_0".equals(tag)) {
            return new ActivityStudyColumnLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_study_column_layout is invalid. Received: "));
        }
        case 61: {
          if ("layout/activity_toolbar_content_0".equals(tag)) {
            return new ActivityToolbarContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_toolbar_content is invalid. Received: "));
        }
        case 62: {
          if ("layout/activity_user_info_collect_0".equals(tag)) {
            return new ActivityUserInfoCollectBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_user_info_collect is invalid. Received: "));
        }
        case 63: {
          if ("layout/activity_user_product_0".equals(tag)) {
            return new ActivityUserProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_user_product is invalid. Received: "));
        }
        // Case 64 expects layout/activity_video_microlesson_binding_0 and builds
        // ActivityVideoMicrolessonBindingBindingImpl, the class name derived from a file name that
        // already ends in _binding.
        case 64: {
          if ("layout/activity_video_microlesson_binding_0".equals(tag)) {
            return new ActivityVideoMicrolessonBindingBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_video_microlesson_binding is invalid. Received: "));
        }
        case 65: {
          if ("layout/activity_video_microlesson_layout_0".equals(tag)) {
            return new ActivityVideoMicrolessonLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_video_microlesson_layout is invalid. Received: "));
        }
        case 66: {
          if ("layout/activity_word_exam_0".equals(tag)) {
            return new ActivityWordExamBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_word_exam is invalid. Received: "));
        }
        case 67: {
          if ("layout/activity_word_imagelist_0".equals(tag)) {
            return new ActivityWordImagelistBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_word_imagelist is invalid. Received: "));
        }
        case 68: {
          if ("layout/activity_word_search_0".equals(tag)) {
            return new ActivityWordSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_word_search is invalid. Received: "));
        }
        case 69: {
          if ("layout/activity_word_v5_search_0".equals(tag)) {
            return new ActivityWordV5SearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_word_v5_search is invalid. Received: "));
        }
        case 70: {
          if ("layout/activity_word_viewpage_0".equals(tag)) {
            return new ActivityWordViewpageBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_word_viewpage is invalid. Received: "));
        }
        // Case 71 follows the same naming: the file activity_write_guide_pages_binding gives
        // ActivityWriteGuidePagesBindingBindingImpl.
        case 71: {
          if ("layout/activity_write_guide_pages_binding_0".equals(tag)) {
            return new ActivityWriteGuidePagesBindingBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_write_guide_pages_binding is invalid. Received: "));
        }
        case 72: {
          if ("layout/anim_exam_right_wrong_0".equals(tag)) {
            return new AnimExamRightWrongBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for anim_exam_right_wrong is invalid. Received: "));
        }
        case 73: {
          if ("layout/collection_edit_item_0".equals(tag)) {
            return new CollectionEditItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for collection_edit_item is invalid. Received: "));
        }
        case 74: {
          if ("layout/collection_english_substance_edit_item_0".equals(tag)) {
            return new CollectionEnglishSubstanceEditItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for collection_english_substance_edit_item is invalid. Received: "));
        }
        case 75: {
          if ("layout/collection_sentence_english_item_level_content_0".equals(tag)) {
            return new CollectionSentenceEnglishItemLevelContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for collection_sentence_english_item_level_content is invalid. Received: "));
        }
        case 76: {
          if ("layout/collection_substance_edit_fragment_0".equals(tag)) {
            return new CollectionSubstanceEditFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for collection_substance_edit_fragment is invalid. Received: "));
        }
        case 77: {
          if ("layout/collection_substance_empty_layout_0".equals(tag)) {
            return new CollectionSubstanceEmptyLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for collection_substance_empty_layout is invalid. Received: "));
        }
        case 78: {
          if ("layout/collection_substance_english_item_level_content_bd_0".equals(tag)) {
            return new CollectionSubstanceEnglishItemLevelContentBdBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for collection_substance_english_item_level_content_bd is invalid. Received: "));
        }
        // The tag for case 79 ends in _0_0: the file name collection_substance_item_level_0 plus
        // the _0 suffix, so trimming one _0 makes the comparison fail.
        case 79: {
          if ("layout/collection_substance_item_level_0_0".equals(tag)) {
            return new CollectionSubstanceItemLevel0BindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for collection_substance_item_level_0 is invalid. Received: "));
        }
        case 80: {
          if ("layout/collection_substance_item_manager_0".equals(tag)) {
            return new CollectionSubstanceItemManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for collection_substance_item_manager is invalid. Received: "));
        }
        case 81: {
          if ("layout/collection_substance_item_setting_0".equals(tag)) {
            return new CollectionSubstanceItemSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for collection_substance_item_setting is invalid. Received: "));
        }
        case 82: {
          if ("layout/collection_substance_item_title_0".equals(tag)) {
            return new CollectionSubstanceItemTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for collection_substance_item_title is invalid. Received: "));
        }
        // Case 83, common_dialog_layout. Each helper only checks tags and builds the class, so
        // what a binding holds is decided by its own class, not by this mapper.
        case 83: {
          if ("layout/common_dialog_layout_0".equals(tag)) {
            return new CommonDialogLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for common_dialog_layout is invalid. Received: "));
        }
        case 84: {
          if ("layout/course_chapter_header_item_0".equals(tag)) {
            return new CourseChapterHeaderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for course_chapter_header_item is invalid. Received: "));
        }
        case 85: {
          if ("layout/course_learning_input_layout_bd_0".equals(tag)) {
            return new CourseLearningInputLayoutBdBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for course_learning_input_layout_bd is invalid. Received: "));
        }
        case 86: {
          if ("layout/dialog_broadcast_alert_layout_0".equals(tag)) {
            return new DialogBroadcastAlertLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for dialog_broadcast_alert_layout is invalid. Received: "));
        }
        case 87: {
          if ("layout/dialog_collection_check_sort_layout_0".equals(tag)) {
            return new DialogCollectionCheckSortLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for dialog_collection_check_sort_layout is invalid. Received: "));
        }
        case 88: {
          if ("layout/dialog_collection_show_setting_layout_0".equals(tag)) {
            return new DialogCollectionShowSettingLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for dialog_collection_show_setting_layout is invalid. Received: "));
        }
        case 89: {
          if ("layout/dialog_collection_sort_layout_0".equals(tag)) {
            return new DialogCollectionSortLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for dialog_collection_sort_layout is invalid. Received: "));
        }
        case 90: {
          if ("layout/dialog_collection_sort_setting_layout_0".equals(tag)) {
            return new DialogCollectionSortSettingLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for dialog_collection_sort_setting_layout is invalid. Received: "));
        }
        case 91: {
          if ("layout/dialog_market_support_layout_0".equals(tag)) {
            return new DialogMarketSupportLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for dialog_market_support_layout is invalid. Received: "));
        }
        case 92: {
          if ("layout/dialog_study_web_setting_layout_0".equals(tag)) {
            return new DialogStudyWebSettingLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for dialog_study_web_setting_layout is invalid. Received: "));
        }
        case 93: {
          if ("layout/dict_index_left_body_0".equals(tag)) {
            return new DictIndexLeftBodyBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for dict_index_left_body is invalid. Received: "));
        }
        case 94: {
          if ("layout/dict_index_left_header_0".equals(tag)) {
            return new DictIndexLeftHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for dict_index_left_header is invalid. Received: "));
        }
        case 95: {
          if ("layout/dict_index_right_header_0".equals(tag)) {
            return new DictIndexRightHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for dict_index_right_header is invalid. Received: "));
        }
        case 96: {
          if ("layout/fragment_book_bianxi_show_0".equals(tag)) {
            return new FragmentBookBianxiShowBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for fragment_book_bianxi_show is invalid. Received: "));
        }
        case 97: {
          if ("layout/fragment_book_directory_0".equals(tag)) {
            return new FragmentBookDirectoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for fragment_book_directory is invalid. Received: "));
        }
        // Case 98, fragment_book_index, differs from case 4, activity_book_index, only in the
        // prefix of the tag, and each case builds its own class.
        case 98: {
          if ("layout/fragment_book_index_0".equals(tag)) {
            return new FragmentBookIndexBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for fragment_book_index is invalid. Received: "));
        }
        case 99: {
          if ("layout/fragment_book_lesson_card_0".equals(tag)) {
            return new FragmentBookLessonCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for fragment_book_lesson_card is invalid. Received: "));
        }
        // Case 100 is the last number of this group; 101 goes to createFragmentBinding instead.
        case 100: {
          if ("layout/fragment_book_scan_history_0".equals(tag)) {
            return new FragmentBookScanHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for fragment_book_scan_history is invalid. Received: "));
        }
        // Numbers outside 51..100 reach default and get null. getDataBinder never sends them here,
        // but a direct caller can.
        default:
          return null;
      }
  }

  // Maps layout indexes 101..150 to their binding implementation after checking the view's tag;
  // returns null for any other index.
  public static ViewDataBinding createFragmentBinding(DataBindingComponent component, View view, int layoutIndex, Object tag) {
    // layoutIndex is the local number from layoutIdLookup, expected in 101..150 here, since (101 -
    // 1) / 50 and (150 - 1) / 50 are both 2.
    switch(layoutIndex) {
      // Case 101, fragment_card_dapei, opens the group. Cases 101 to 105 cover the five
      // fragment_card_ layouts, each with its own tag.
      case 101: {
        if ("layout/fragment_card_dapei_0".equals(tag)) {
          return new FragmentCardDapeiBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_card_dapei is invalid. Received: "));
      }
      case 102: {
        if ("layout/fragment_card_juyifansan_0".equals(tag)) {
          return new FragmentCardJuyifansanBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_card_juyifansan is invalid. Received: "));
      }
      case 103: {
        if ("layout/fragment_card_write_guide_0".equals(tag)) {
          return new FragmentCardWriteGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_card_write_guide is invalid. Received: "));
      }
      case 104: {
        if ("layout/fragment_card_yicuo_0".equals(tag)) {
          return new FragmentCardYicuoBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_card_yicuo is invalid. Received: "));
      }
      case 105: {
        if ("layout/fragment_card_zuci_0".equals(tag)) {
          return new FragmentCardZuciBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_card_zuci is invalid. Received: "));
      }
      case 106: {
        if ("layout/fragment_class_detail_0".equals(tag)) {
          return new FragmentClassDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_class_detail is invalid. Received: "));
      }
      case 107: {
        if ("layout/fragment_collection_list_0".equals(tag)) {
          return new FragmentCollectionListBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_collection_list is invalid. Received: "));
      }
      case 108: {
        if ("layout/fragment_collection_words_pad_0".equals(tag)) {
          return new FragmentCollectionWordsPadBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_collection_words_pad is invalid. Received: "));
      }
      // Cases 109, 110 and 111 expect layout/fragment_content_page_web_0 and the _bg and _card
      // variants. The three tags share a prefix, so only an exact match selects one of them.
      case 109: {
        if ("layout/fragment_content_page_web_0".equals(tag)) {
          return new FragmentContentPageWebBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_content_page_web is invalid. Received: "));
      }
      case 110: {
        if ("layout/fragment_content_page_web_bg_0".equals(tag)) {
          return new FragmentContentPageWebBgBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_content_page_web_bg is invalid. Received: "));
      }
      case 111: {
        if ("layout/fragment_content_page_web_card_0".equals(tag)) {
          return new FragmentContentPageWebCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_content_page_web_card is invalid. Received: "));
      }
      case 112: {
        if ("layout/fragment_create_book_plan_0".equals(tag)) {
          return new FragmentCreateBookPlanBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_create_book_plan is invalid. Received: "));
      }
      case 113: {
        if ("layout/fragment_detail_explain_0".equals(tag)) {
          return new FragmentDetailExplainBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_detail_explain is invalid. Received: "));
      }
      case 114: {
        if ("layout/fragment_detail_v5_web_0".equals(tag)) {
          return new FragmentDetailV5WebBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_detail_v5_web is invalid. Received: "));
      }
      case 115: {
        if ("layout/fragment_dialog_book_version_select_0".equals(tag)) {
          return new FragmentDialogBookVersionSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_dialog_book_version_select is invalid. Received: "));
      }
      case 116: {
        if ("layout/fragment_dialog_quiz_select_setting_0".equals(tag)) {
          return new FragmentDialogQuizSelectSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_dialog_quiz_select_setting is invalid. Received: "));
      }
      case 117: {
        if ("layout/fragment_dict_index_0".equals(tag)) {
          return new FragmentDictIndexBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_dict_index is invalid. Received: "));
      }
      case 118: {
        if ("layout/fragment_dict_review_0".equals(tag)) {
          return new FragmentDictReviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_dict_review is invalid. Received: "));
      }
      case 119: {
        if ("layout/fragment_dict_review_split_0".equals(tag)) {
          return new FragmentDictReviewSplitBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_dict_review_split is invalid. Received: "));
      }
      case 120: {
        if ("layout/fragment_exam_detail_card_0".equals(tag)) {
          return new FragmentExamDetailCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_exam_detail_card is invalid. Received: "));
      }
      case 121: {
        if ("layout/fragment_exam_multi_input_0".equals(tag)) {
          return new FragmentExamMultiInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_exam_multi_input is invalid. Received: "));
      }
      case 122: {
        if ("layout/fragment_exam_selections_0".equals(tag)) {
          return new FragmentExamSelectionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_exam_selections is invalid. Received: "));
      }
      case 123: {
        if ("layout/fragment_exam_word_detail_0".equals(tag)) {
          return new FragmentExamWordDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_exam_word_detail is invalid. Received: "));
      }
      case 124: {
        if ("layout/fragment_fallibility_game_layout_0".equals(tag)) {
          return new FragmentFallibilityGameLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_fallibility_game_layout is invalid. Received: "));
      }
      case 125: {
        if ("layout/fragment_fulu_ckxx_list_0".equals(tag)) {
          return new FragmentFuluCkxxListBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_fulu_ckxx_list is invalid. Received: "));
      }
      case 126: {
        if ("layout/fragment_fulu_content_list_0".equals(tag)) {
          return new FragmentFuluContentListBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_fulu_content_list is invalid. Received: "));
      }
      case 127: {
        if ("layout/fragment_fulu_index_0".equals(tag)) {
          return new FragmentFuluIndexBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_fulu_index is invalid. Received: "));
      }
      case 128: {
        if ("layout/fragment_help_titles_list_0".equals(tag)) {
          return new FragmentHelpTitlesListBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_help_titles_list is invalid. Received: "));
      }
      case 129: {
        if ("layout/fragment_home_column_layout_0".equals(tag)) {
          return new FragmentHomeColumnLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_home_column_layout is invalid. Received: "));
      }
      case 130: {
        if ("layout/fragment_home_course_learning_0".equals(tag)) {
          return new FragmentHomeCourseLearningBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_home_course_learning is invalid. Received: "));
      }
      // Cases 131 and 132 differ only in v5 against v6 in the tag; a view from one layout sent
      // under the other's number throws here.
      case 131: {
        if ("layout/fragment_home_main_v5_layout_0".equals(tag)) {
          return new FragmentHomeMainV5LayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_home_main_v5_layout is invalid. Received: "));
      }
      case 132: {
        if ("layout/fragment_home_main_v6_layout_0".equals(tag)) {
          return new FragmentHomeMainV6LayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_home_main_v6_layout is invalid. Received: "));
      }
      case 133: {
        if ("layout/fragment_home_module_daily_word_0".equals(tag)) {
          return new FragmentHomeModuleDailyWordBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_home_module_daily_word is invalid. Received: "));
      }
      case 134: {
        if ("layout/fragment_home_more_learn_layout_0".equals(tag)) {
          return new FragmentHomeMoreLearnLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_home_more_learn_layout is invalid. Received: "));
      }
      case 135: {
        if ("layout/fragment_home_pad_list_0".equals(tag)) {
          return new FragmentHomePadListBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_home_pad_list is invalid. Received: "));
      }
      case 136: {
        if ("layout/fragment_home_tab_0".equals(tag)) {
          return new FragmentHomeTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_home_tab is invalid. Received: "));
      }
      case 137: {
        if ("layout/fragment_home_tab_lesson_0".equals(tag)) {
          return new FragmentHomeTabLessonBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_home_tab_lesson is invalid. Received: "));
      }
      case 138: {
        if ("layout/fragment_image_guide_0".equals(tag)) {
          return new FragmentImageGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_image_guide is invalid. Received: "));
      }
      case 139: {
        if ("layout/fragment_index_v5_categorys_0".equals(tag)) {
          return new FragmentIndexV5CategorysBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_index_v5_categorys is invalid. Received: "));
      }
      case 140: {
        if ("layout/fragment_index_v5_marks_0".equals(tag)) {
          return new FragmentIndexV5MarksBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_index_v5_marks is invalid. Received: "));
      }
      case 141: {
        if ("layout/fragment_index_v5_words_0".equals(tag)) {
          return new FragmentIndexV5WordsBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_index_v5_words is invalid. Received: "));
      }
      case 142: {
        if ("layout/fragment_init_loading_0".equals(tag)) {
          return new FragmentInitLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_init_loading is invalid. Received: "));
      }
      // Case 143, fragment_input, is followed by 144 and 145 for the handwriting and voice
      // variants; the short tag layout/fragment_input_0 matches only this case.
      case 143: {
        if ("layout/fragment_input_0".equals(tag)) {
          return new FragmentInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_input is invalid. Received: "));
      }
      case 144: {
        if ("layout/fragment_input_handwriting_0".equals(tag)) {
          return new FragmentInputHandwritingBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_input_handwriting is invalid. Received: "));
      }
      case 145: {
        if ("layout/fragment_input_voice_0".equals(tag)) {
          return new FragmentInputVoiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_input_voice is invalid. Received: "));
      }
      case 146: {
        if ("layout/fragment_layout_vip_member_0".equals(tag)) {
          return new FragmentLayoutVipMemberBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_layout_vip_member is invalid. Received: "));
      }
      case 147: {
        if ("layout/fragment_lesson_intro_detail_0".equals(tag)) {
          return new FragmentLessonIntroDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_lesson_intro_detail is invalid. Received: "));
      }
      case 148: {
        if ("layout/fragment_menu_pad_0".equals(tag)) {
          return new FragmentMenuPadBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_menu_pad is invalid. Received: "));
      }
      case 149: {
        if ("layout/fragment_mine_user_info_0".equals(tag)) {
          return new FragmentMineUserInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_mine_user_info is invalid. Received: "));
      }
      // Case 150 is the last number this helper can receive from getDataBinder.
      case 150: {
        if ("layout/fragment_native_book_0".equals(tag)) {
          return new FragmentNativeBookBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_native_book is invalid. Received: "));
      }
      // Numbers outside 101..150 return null without checking the tag.
      default:
        return null;
    }
  }

  /**
   * Handles local numbers 151 to 200, which getDataBinder sends as group (n - 1) / 50 = 3. Like
   * the other helpers, it checks the root view's tag against one literal per case and throws
   * IllegalArgumentException on a mismatch. Any number outside the range matches no case and the
   * method returns null.
   */
  public static ViewDataBinding createBinding2(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag) {
    // The switch has no default label; a number with no case leaves the switch and reaches the
    // return null at the end.
    switch(localizedLayoutId) {
          // Case 151, fragment_native_book_index, is the first of this group although its name
          // begins like fragment_native_book at 150, which createFragmentBinding handles.
          case 151: {
            if ("layout/fragment_native_book_index_0".equals(tag)) {
              return new FragmentNativeBookIndexBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for fragment_native_book_index is invalid. Received: "));
          }
          case 152: {
            if ("layout/fragment_native_book_page_0".equals(tag)) {
              return new FragmentNativeBookPageBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for fragment_native_book_page is invalid. Received: "));
          }
          case 153: {
            if ("layout/fragment_pad_book_index_0".equals(tag)) {
              return new FragmentPadBookIndexBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for fragment_pad_book_index is invalid. Received: "));
          }
          case 154: {
            if ("layout/fragment_pad_home_content_0".equals(tag)) {
              return new FragmentPadHomeContentBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for fragment_pad_home_content is invalid. Received: "));
          }
          case 155: {
            if ("layout/fragment_pad_search_word_0".equals(tag)) {
              return new FragmentPadSearchWordBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for fragment_pad_search_word is invalid. Received: "));
          }
          case 156: {
            if ("layout/fragment_parent_detail_0".equals(tag)) {
              return new FragmentParentDetailBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for fragment_parent_detail is invalid. Received: "));
          }
          case 157: {
            if ("layout/fragment_qrcode_scan_0".equals(tag)) {
              return new FragmentQrcodeScanBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for fragment_qrcode_scan is invalid. Received: "));
          }
          // Case 158, fragment_qrcode_x_scan, next to case 157, fragment_qrcode_scan. The tags
          // differ only in the _x part, and each builds its own class.
          case 158: {
            if ("layout/fragment_qrcode_x_scan_0".equals(tag)) {
              return new FragmentQrcodeXScanBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for fragment_qrcode_x_scan is invalid. Received: "));
          }
          case 159: {
            if ("layout/fragment_read_question_result_dialog_0".equals(tag)) {
              return new FragmentReadQuestionResultDialogBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for fragment_read_question_result_dialog is invalid. Received: "));
          }
          case 160: {
            if ("layout/fragment_read_task_bottom_dialog_0".equals(tag)) {
              return new FragmentReadTaskBottomDialogBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for fragment_read_task_bottom_dialog is invalid. Received: "));
          }
          // Cases 161 to 166 hold the six fragment_read_task_ layouts in the order five, four,
          // one, six, three, two, so case 161 expects layout/fragment_read_task_five_0.
          case 161: {
            if ("layout/fragment_read_task_five_0".equals(tag)) {
              return new FragmentReadTaskFiveBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for fragment_read_task_five is invalid. Received: "));
          }
          case 162: {
            if ("layout/fragment_read_task_four_0".equals(tag)) {
              return new FragmentReadTaskFourBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for fragment_read_task_four is invalid. Received: "));
          }
          case 163: {
            if ("layout/fragment_read_task_one_0".equals(tag)) {
              return new FragmentReadTaskOneBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for fragment_read_task_one is invalid. Received: "));
          }
          case 164: {
            if ("layout/fragment_read_task_six_0".equals(tag)) {
              return new FragmentReadTaskSixBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for fragment_read_task_six is invalid. Received: "));
          }
          case 165: {
            if ("layout/fragment_read_task_three_0".equals(tag)) {
              return new FragmentReadTaskThreeBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for fragment_read_task_three is invalid. Received: "));
          }
          case 166: {
            if ("layout/fragment_read_task_two_0".equals(tag)) {
              return new FragmentReadTaskTwoBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for fragment_read_task_two is invalid. Received: "));
          }
          // Case 167, fragment_read_task_two_result_dialog, follows case 166,
          // fragment_read_task_two; the longer tag matches only here.
          case 167: {
            if ("layout/fragment_read_task_two_result_dialog_0".equals(tag)) {
              return new FragmentReadTaskTwoResultDialogBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for fragment_read_task_two_result_dialog is invalid. Received: "));
          }
          case 168: {
            if ("layout/fragment_recycler_0".equals(tag)) {
              return new FragmentRecyclerBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for fragment_recycler is invalid. Received: "));
          }
          case 169: {
            if ("layout/fragment_robot_chat_list_0".equals(tag)) {
              return new FragmentRobotChatListBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for fragment_robot_chat_list is invalid. Received: "));
          }
          case 170: {
            if ("layout/fragment_scan_guide_0".equals(tag)) {
              return new FragmentScanGuideBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for fragment_scan_guide is invalid. Received: "));
          }
          case 171: {
            if ("layout/fragment_scb_pad_categorys_0".equals(tag)) {
              return new FragmentScbPadCategorysBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for fragment_scb_pad_categorys is invalid. Received: "));
          }
          case 172: {
            if ("layout/fragment_scb_pad_pager_0".equals(tag)) {
              return new FragmentScbPadPagerBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for fragment_scb_pad_pager is invalid. Received: "));
          }
          case 173: {
            if ("layout/fragment_scene_image_show_0".equals(tag)) {
              return new FragmentSceneImageShowBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for fragment_scene_image_show is invalid. Received: "));
          }
          case 174: {
            if ("layout/fragment_school_book_cards_dialog_0".equals(tag)) {
              return new FragmentSchoolBookCardsDialogBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for fragment_school_book_cards_dialog is invalid. Received: "));
          }
          case 175: {
            if ("layout/fragment_school_book_cards_list_0".equals(tag)) {
              return new FragmentSchoolBookCardsListBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for fragment_school_book_cards_list is invalid. Received: "));
          }
          case 176: {
            if ("layout/fragment_school_book_cards_pager_0".equals(tag)) {
              return new FragmentSchoolBookCardsPagerBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for fragment_school_book_cards_pager is invalid. Received: "));
          }
          case 177: {
            if ("layout/fragment_school_book_select_0".equals(tag)) {
              return new FragmentSchoolBookSelectBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for fragment_school_book_select is invalid. Received: "));
          }
          case 178: {
            if ("layout/fragment_school_book_select_dialog_0".equals(tag)) {
              return new FragmentSchoolBookSelectDialogBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for fragment_school_book_select_dialog is invalid. Received: "));
          }
          case 179: {
            if ("layout/fragment_school_book_units_0".equals(tag)) {
              return new FragmentSchoolBookUnitsBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for fragment_school_book_units is invalid. Received: "));
          }
          case 180: {
            if ("layout/fragment_school_book_words_0".equals(tag)) {
              return new FragmentSchoolBookWordsBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for fragment_school_book_words is invalid. Received: "));
          }
          case 181: {
            if ("layout/fragment_school_unit_pad_0".equals(tag)) {
              return new FragmentSchoolUnitPadBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for fragment_school_unit_pad is invalid. Received: "));
          }
          case 182: {
            if ("layout/fragment_search_pad_0".equals(tag)) {
              return new FragmentSearchPadBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for fragment_search_pad is invalid. Received: "));
          }
          case 183: {
            if ("layout/fragment_source_list_teacher_0".equals(tag)) {
              return new FragmentSourceListTeacherBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for fragment_source_list_teacher is invalid. Received: "));
          }
          case 184: {
            if ("layout/fragment_study_column_layout_0".equals(tag)) {
              return new FragmentStudyColumnLayoutBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for fragment_study_column_layout is invalid. Received: "));
          }
          case 185: {
            if ("layout/fragment_study_payment_0".equals(tag)) {
              return new FragmentStudyPaymentBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for fragment_study_payment is invalid. Received: "));
          }
          case 186: {
            if ("layout/fragment_suggest_viewpager_0".equals(tag)) {
              return new FragmentSuggestViewpagerBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for fragment_suggest_viewpager is invalid. Received: "));
          }
          case 187: {
            if ("layout/fragment_suggestion_0".equals(tag)) {
              return new FragmentSuggestionBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for fragment_suggestion is invalid. Received: "));
          }
          case 188: {
            if ("layout/fragment_tab_mine_0".equals(tag)) {
              return new FragmentTabMineBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for fragment_tab_mine is invalid. Received: "));
          }
          case 189: {
            if ("layout/fragment_task_five_show_answer_0".equals(tag)) {
              return new FragmentTaskFiveShowAnswerBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for fragment_task_five_show_answer is invalid. Received: "));
          }
          case 190: {
            if ("layout/fragment_text_recognition_0".equals(tag)) {
              return new FragmentTextRecognitionBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for fragment_text_recognition is invalid. Received: "));
          }
          case 191: {
            if ("layout/fragment_use_dict_help_0".equals(tag)) {
              return new FragmentUseDictHelpBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for fragment_use_dict_help is invalid. Received: "));
          }
          case 192: {
            if ("layout/fragment_vip_old_purchased_dialog_0".equals(tag)) {
              return new FragmentVipOldPurchasedDialogBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for fragment_vip_old_purchased_dialog is invalid. Received: "));
          }
          case 193: {
            if ("layout/fragment_web_clean_layout_0".equals(tag)) {
              return new FragmentWebCleanLayoutBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for fragment_web_clean_layout is invalid. Received: "));
          }
          case 194: {
            if ("layout/fragment_word_detail_v5_0".equals(tag)) {
              return new FragmentWordDetailV5BindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for fragment_word_detail_v5 is invalid. Received: "));
          }
          case 195: {
            if ("layout/fragment_word_page_0".equals(tag)) {
              return new FragmentWordPageBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for fragment_word_page is invalid. Received: "));
          }
          case 196: {
            if ("layout/fragment_word_search_history_0".equals(tag)) {
              return new FragmentWordSearchHistoryBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for fragment_word_search_history is invalid. Received: "));
          }
          // Case 197 expects layout/fragment_wordpage_pad_binding_0 and builds
          // FragmentWordpagePadBindingBindingImpl, with Binding repeated because of the file name.
          case 197: {
            if ("layout/fragment_wordpage_pad_binding_0".equals(tag)) {
              return new FragmentWordpagePadBindingBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for fragment_wordpage_pad_binding is invalid. Received: "));
          }
          case 198: {
            if ("layout/fragment_worklist_parent_0".equals(tag)) {
              return new FragmentWorklistParentBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for fragment_worklist_parent is invalid. Received: "));
          }
          case 199: {
            if ("layout/fragment_write_guide_page_0".equals(tag)) {
              return new FragmentWriteGuidePageBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for fragment_write_guide_page is invalid. Received: "));
          }
          // Case 200, fulu_write_guide_img_item, is the last number of group 3.
          case 200: {
            if ("layout/fulu_write_guide_img_item_0".equals(tag)) {
              return new FuluWriteGuideImgItemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for fulu_write_guide_img_item is invalid. Received: "));
          }
    }
    // Reached for any number without a case, since every case returns or throws.
    return null;
  }

  /**
   * Creates the binding for a localized layout id, checking the view's tag
   * first. Returns null for ids this range does not handle.
   */
  public static ViewDataBinding getDataBinderForLocalId(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
      // Expects local numbers 201 to 250, group (n - 1) / 50 = 4 in getDataBinder. Numbers outside
      // that range fall to default and return null.
      switch(localizedLayoutId) {
        // Case 201, fycd_pronounce_item_layout. Its tag is checked the same way as
        // pronounce_item_layout at 370, but the two are separate layouts with separate tags.
        case 201: {
          if ("layout/fycd_pronounce_item_layout_0".equals(tag)) {
            return new FycdPronounceItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fycd_pronounce_item_layout is invalid. Received: "));
        }
        case 202: {
          if ("layout/home_characteristic_columns_item_layout_0".equals(tag)) {
            return new HomeCharacteristicColumnsItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for home_characteristic_columns_item_layout is invalid. Received: "));
        }
        case 203: {
          if ("layout/home_column_item_daily_study_layout_0".equals(tag)) {
            return new HomeColumnItemDailyStudyLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for home_column_item_daily_study_layout is invalid. Received: "));
        }
        case 204: {
          if ("layout/home_column_item_special_layout_0".equals(tag)) {
            return new HomeColumnItemSpecialLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for home_column_item_special_layout is invalid. Received: "));
        }
        case 205: {
          if ("layout/home_column_item_title_layout_0".equals(tag)) {
            return new HomeColumnItemTitleLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for home_column_item_title_layout is invalid. Received: "));
        }
        case 206: {
          if ("layout/item_add_collection_0".equals(tag)) {
            return new ItemAddCollectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for item_add_collection is invalid. Received: "));
        }
        case 207: {
          if ("layout/item_category_word_body_0".equals(tag)) {
            return new ItemCategoryWordBodyBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for item_category_word_body is invalid. Received: "));
        }
        case 208: {
          if ("layout/item_fulu_ckxx_layout_0".equals(tag)) {
            return new ItemFuluCkxxLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for item_fulu_ckxx_layout is invalid. Received: "));
        }
        case 209: {
          if ("layout/item_fulu_index_0".equals(tag)) {
            return new ItemFuluIndexBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for item_fulu_index is invalid. Received: "));
        }
        case 210: {
          if ("layout/item_fulu_index_layout_0".equals(tag)) {
            return new ItemFuluIndexLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for item_fulu_index_layout is invalid. Received: "));
        }
        case 211: {
          if ("layout/item_guide_page_0".equals(tag)) {
            return new ItemGuidePageBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for item_guide_page is invalid. Received: "));
        }
        case 212: {
          if ("layout/item_history_0".equals(tag)) {
            return new ItemHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for item_history is invalid. Received: "));
        }
        case 213: {
          if ("layout/item_layout_home_tab_game_0".equals(tag)) {
            return new ItemLayoutHomeTabGameBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for item_layout_home_tab_game is invalid. Received: "));
        }
        case 214: {
          if ("layout/item_layout_home_tab_lesson_0".equals(tag)) {
            return new ItemLayoutHomeTabLessonBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for item_layout_home_tab_lesson is invalid. Received: "));
        }
        case 215: {
          if ("layout/item_layout_purchase_options_0".equals(tag)) {
            return new ItemLayoutPurchaseOptionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for item_layout_purchase_options is invalid. Received: "));
        }
        // Cases 216 to 221 cover the item_layout_word_ layouts. Each tag carries the full suffix,
        // such as _show_chn_header, so a shorter or longer name never matches another case.
        case 216: {
          if ("layout/item_layout_word_click_eng_0".equals(tag)) {
            return new ItemLayoutWordClickEngBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for item_layout_word_click_eng is invalid. Received: "));
        }
        case 217: {
          if ("layout/item_layout_word_show_0".equals(tag)) {
            return new ItemLayoutWordShowBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for item_layout_word_show is invalid. Received: "));
        }
        case 218: {
          if ("layout/item_layout_word_show_chn_0".equals(tag)) {
            return new ItemLayoutWordShowChnBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for item_layout_word_show_chn is invalid. Received: "));
        }
        case 219: {
          if ("layout/item_layout_word_show_chn_header_0".equals(tag)) {
            return new ItemLayoutWordShowChnHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for item_layout_word_show_chn_header is invalid. Received: "));
        }
        case 220: {
          if ("layout/item_layout_word_show_eng_0".equals(tag)) {
            return new ItemLayoutWordShowEngBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for item_layout_word_show_eng is invalid. Received: "));
        }
        case 221: {
          if ("layout/item_layout_word_show_multi_chn_0".equals(tag)) {
            return new ItemLayoutWordShowMultiChnBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for item_layout_word_show_multi_chn is invalid. Received: "));
        }
        case 222: {
          if ("layout/item_module_idiom_story_0".equals(tag)) {
            return new ItemModuleIdiomStoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for item_module_idiom_story is invalid. Received: "));
        }
        case 223: {
          if ("layout/item_review_study_card_0".equals(tag)) {
            return new ItemReviewStudyCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for item_review_study_card is invalid. Received: "));
        }
        case 224: {
          if ("layout/item_robot_chat_sentence_0".equals(tag)) {
            return new ItemRobotChatSentenceBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for item_robot_chat_sentence is invalid. Received: "));
        }
        case 225: {
          if ("layout/item_shufa_word_body_0".equals(tag)) {
            return new ItemShufaWordBodyBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for item_shufa_word_body is invalid. Received: "));
        }
        case 226: {
          if ("layout/item_user_product_0".equals(tag)) {
            return new ItemUserProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for item_user_product is invalid. Received: "));
        }
        case 227: {
          if ("layout/item_web_broswer_head_0".equals(tag)) {
            return new ItemWebBroswerHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for item_web_broswer_head is invalid. Received: "));
        }
        // Cases 228, 229 and 230 are item_word_index_v5 and its _content and _sidebar variants,
        // told apart only by their full tags.
        case 228: {
          if ("layout/item_word_index_v5_0".equals(tag)) {
            return new ItemWordIndexV5BindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for item_word_index_v5 is invalid. Received: "));
        }
        case 229: {
          if ("layout/item_word_index_v5_content_0".equals(tag)) {
            return new ItemWordIndexV5ContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for item_word_index_v5_content is invalid. Received: "));
        }
        case 230: {
          if ("layout/item_word_index_v5_sidebar_0".equals(tag)) {
            return new ItemWordIndexV5SidebarBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for item_word_index_v5_sidebar is invalid. Received: "));
        }
        // Case 231, layout_binding_empty. Even a layout named like this goes through the same tag
        // check before its class is built.
        case 231: {
          if ("layout/layout_binding_empty_0".equals(tag)) {
            return new LayoutBindingEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for layout_binding_empty is invalid. Received: "));
        }
        case 232: {
          if ("layout/layout_binding_toolbar_bd_0".equals(tag)) {
            return new LayoutBindingToolbarBdBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for layout_binding_toolbar_bd is invalid. Received: "));
        }
        case 233: {
          if ("layout/layout_book_detail_header_bd_0".equals(tag)) {
            return new LayoutBookDetailHeaderBdBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for layout_book_detail_header_bd is invalid. Received: "));
        }
        case 234: {
          if ("layout/layout_book_juyifansan_item_0".equals(tag)) {
            return new LayoutBookJuyifansanItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for layout_book_juyifansan_item is invalid. Received: "));
        }
        case 235: {
          if ("layout/layout_book_plain_chip_item_0".equals(tag)) {
            return new LayoutBookPlainChipItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for layout_book_plain_chip_item is invalid. Received: "));
        }
        case 236: {
          if ("layout/layout_book_plan_duration_item_0".equals(tag)) {
            return new LayoutBookPlanDurationItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for layout_book_plan_duration_item is invalid. Received: "));
        }
        case 237: {
          if ("layout/layout_book_unit_item_0".equals(tag)) {
            return new LayoutBookUnitItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for layout_book_unit_item is invalid. Received: "));
        }
        case 238: {
          if ("layout/layout_book_unit_thin_item_0".equals(tag)) {
            return new LayoutBookUnitThinItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for layout_book_unit_thin_item is invalid. Received: "));
        }
        case 239: {
          if ("layout/layout_book_version_item_0".equals(tag)) {
            return new LayoutBookVersionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for layout_book_version_item is invalid. Received: "));
        }
        case 240: {
          if ("layout/layout_book_words_header_0".equals(tag)) {
            return new LayoutBookWordsHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for layout_book_words_header is invalid. Received: "));
        }
        case 241: {
          if ("layout/layout_book_words_item_0".equals(tag)) {
            return new LayoutBookWordsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for layout_book_words_item is invalid. Received: "));
        }
        case 242: {
          if ("layout/layout_book_zaoju_content_0".equals(tag)) {
            return new LayoutBookZaojuContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for layout_book_zaoju_content is invalid. Received: "));
        }
        case 243: {
          if ("layout/layout_book_zuci_content_0".equals(tag)) {
            return new LayoutBookZuciContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for layout_book_zuci_content is invalid. Received: "));
        }
        case 244: {
          if ("layout/layout_book_zuci_single_item_bd_0".equals(tag)) {
            return new LayoutBookZuciSingleItemBdBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for layout_book_zuci_single_item_bd is invalid. Received: "));
        }
        case 245: {
          if ("layout/layout_button_add_book_0".equals(tag)) {
            return new LayoutButtonAddBookBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for layout_button_add_book is invalid. Received: "));
        }
        case 246: {
          if ("layout/layout_card_setting_dialog_0".equals(tag)) {
            return new LayoutCardSettingDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for layout_card_setting_dialog is invalid. Received: "));
        }
        case 247: {
          if ("layout/layout_chengyu_category_item_0".equals(tag)) {
            return new LayoutChengyuCategoryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for layout_chengyu_category_item is invalid. Received: "));
        }
        case 248: {
          if ("layout/layout_common_back_bd_0".equals(tag)) {
            return new LayoutCommonBackBdBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for layout_common_back_bd is invalid. Received: "));
        }
        case 249: {
          if ("layout/layout_create_review_plan_0".equals(tag)) {
            return new LayoutCreateReviewPlanBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for layout_create_review_plan is invalid. Received: "));
        }
        // Case 250, layout_create_review_plan_split, is the last number any helper method handles;
        // 251 and above are matched inline in getDataBinder.
        case 250: {
          if ("layout/layout_create_review_plan_split_0".equals(tag)) {
            return new LayoutCreateReviewPlanSplitBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for layout_create_review_plan_split is invalid. Received: "));
        }
        // Numbers outside 201..250 return null here without checking the tag.
        default:
          return null;
      }
  }

  /**
   * Returns a new list on each call, holding four mappers in a fixed order: the data binding
   * library's base adapters mapper first, then one mapper each from three other modules. Each
   * entry is a new instance, so callers do not share list or mapper objects between calls.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 4 equals the number of adds below, so the list does not grow while
    // it is filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // This mapper comes from the androidx data binding library. The three after it come from the
    // com.welderex packages.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The three module mappers follow in a fixed order; this mapper itself is not part of the
    // list.
    result.add(new com.welderex.collection.DataBinderMapperImpl());
    result.add(new com.welderex.lib.commonbase.DataBinderMapperImpl());
    result.add(new com.welderex.lib.welderex_lib_ocr_recognition.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps a local BR id to its name by looking it up in InnerBrLookup.sKeys.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    // Looks up the id in InnerBrLookup.sKeys. For example, 82 gives "vm" and 0 gives "_all"; an id
    // outside 0..85 has no entry, and SparseArray.get returns null for it.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Main entry for a layout with a single root view. It translates the resource id to a local
   * number, requires the root to carry a tag, then dispatches by group of fifty. It returns null
   * for an unknown layout id, throws RuntimeException for a root without a tag, and throws
   * IllegalArgumentException from the chosen case when the tag does not match the layout.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a resource id that was never put, so a layout without a
    // binding here gives 0 rather than an exception.
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    // All stored numbers lie in 1..376, so a positive result means the layout is known; 0 skips
    // the tag check and goes straight to the final return null.
    if(localizedLayoutId > 0) {
      // The tag is read once and the same object is compared in whichever branch runs. A null view
      // would throw NullPointerException at this call, before any check in this method.
      final Object tag = view.getTag();
      // Without this check a null tag would fail every equals test and end in
      // IllegalArgumentException; with it, an untagged root gets its own message.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Local ids are handled in groups of 50; ids 1..250 are bound by the group helpers.
      switch((localizedLayoutId - 1) / 50) {
        // Group 0 covers local numbers 1 to 50. For example, activity_setting_network is 56, which
        // gives group 1, not 0.
        case 0:
          return createLayoutBinding(component, view, localizedLayoutId, tag);
        // Group 1 covers 51 to 100: activity_setting at 55 gives (55 - 1) / 50 = 1 and is bound in
        // createBindingForLayout.
        case 1:
          return createBindingForLayout(component, view, localizedLayoutId, tag);
        // Group 2 covers 101 to 150: fragment_input at 143 gives (143 - 1) / 50 = 2.
        case 2:
          return createFragmentBinding(component, view, localizedLayoutId, tag);
        // Group 3 covers 151 to 200: fragment_recycler at 168 gives (168 - 1) / 50 = 3.
        case 3:
          return createBinding2(component, view, localizedLayoutId, tag);
        // Group 4 covers 201 to 250: item_history at 212 gives (212 - 1) / 50 = 4.
        case 4:
          return getDataBinderForLocalId(component, view, localizedLayoutId, tag);
        // Groups 5, 6 and 7 have no helper method; their cases are written inline, each group in
        // its own switch on the full local number.
        case 5:
          // The number is switched on again in full, so the case labels are 251 to 300, not
          // offsets within the group.
          switch(localizedLayoutId) {
            // Case 251, layout_delete_hisory_btn_bd, uses the spelling of the file name; the tag
            // must match it character for character.
            case 251: {
              if ("layout/layout_delete_hisory_btn_bd_0".equals(tag)) {
                return new LayoutDeleteHisoryBtnBdBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_delete_hisory_btn_bd is invalid. Received: "));
            }
            case 252: {
              if ("layout/layout_dialog_add_collection_0".equals(tag)) {
                return new LayoutDialogAddCollectionBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_dialog_add_collection is invalid. Received: "));
            }
            case 253: {
              if ("layout/layout_dialog_add_study_column_0".equals(tag)) {
                return new LayoutDialogAddStudyColumnBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_dialog_add_study_column is invalid. Received: "));
            }
            case 254: {
              if ("layout/layout_dialog_bianxi_show_0".equals(tag)) {
                return new LayoutDialogBianxiShowBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_dialog_bianxi_show is invalid. Received: "));
            }
            case 255: {
              if ("layout/layout_dialog_book_activate_successful_0".equals(tag)) {
                return new LayoutDialogBookActivateSuccessfulBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_dialog_book_activate_successful is invalid. Received: "));
            }
            case 256: {
              if ("layout/layout_dialog_book_scan_guide_0".equals(tag)) {
                return new LayoutDialogBookScanGuideBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_dialog_book_scan_guide is invalid. Received: "));
            }
            case 257: {
              if ("layout/layout_dialog_book_scan_guide_image_0".equals(tag)) {
                return new LayoutDialogBookScanGuideImageBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_dialog_book_scan_guide_image is invalid. Received: "));
            }
            case 258: {
              if ("layout/layout_dialog_bottom_list_0".equals(tag)) {
                return new LayoutDialogBottomListBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_dialog_bottom_list is invalid. Received: "));
            }
            case 259: {
              if ("layout/layout_dialog_bottom_pay_selector_0".equals(tag)) {
                return new LayoutDialogBottomPaySelectorBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_dialog_bottom_pay_selector is invalid. Received: "));
            }
            case 260: {
              if ("layout/layout_dialog_common_select_list_0".equals(tag)) {
                return new LayoutDialogCommonSelectListBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_dialog_common_select_list is invalid. Received: "));
            }
            case 261: {
              if ("layout/layout_dialog_daily_english_word_setting_0".equals(tag)) {
                return new LayoutDialogDailyEnglishWordSettingBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_dialog_daily_english_word_setting is invalid. Received: "));
            }
            case 262: {
              if ("layout/layout_dialog_daily_sentence_setting_0".equals(tag)) {
                return new LayoutDialogDailySentenceSettingBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_dialog_daily_sentence_setting is invalid. Received: "));
            }
            case 263: {
              if ("layout/layout_dialog_daily_word_setting_0".equals(tag)) {
                return new LayoutDialogDailyWordSettingBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_dialog_daily_word_setting is invalid. Received: "));
            }
            case 264: {
              if ("layout/layout_dialog_dictionary_info_0".equals(tag)) {
                return new LayoutDialogDictionaryInfoBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_dialog_dictionary_info is invalid. Received: "));
            }
            case 265: {
              if ("layout/layout_dialog_english_word_book_sort_0".equals(tag)) {
                return new LayoutDialogEnglishWordBookSortBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_dialog_english_word_book_sort is invalid. Received: "));
            }
            case 266: {
              if ("layout/layout_dialog_english_word_detail_setting_0".equals(tag)) {
                return new LayoutDialogEnglishWordDetailSettingBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_dialog_english_word_detail_setting is invalid. Received: "));
            }
            case 267: {
              if ("layout/layout_dialog_font_setting_0".equals(tag)) {
                return new LayoutDialogFontSettingBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_dialog_font_setting is invalid. Received: "));
            }
            case 268: {
              if ("layout/layout_dialog_image_share_0".equals(tag)) {
                return new LayoutDialogImageShareBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_dialog_image_share is invalid. Received: "));
            }
            case 269: {
              if ("layout/layout_dialog_move_collection_substance_0".equals(tag)) {
                return new LayoutDialogMoveCollectionSubstanceBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_dialog_move_collection_substance is invalid. Received: "));
            }
            case 270: {
              if ("layout/layout_dialog_pay_selector_0".equals(tag)) {
                return new LayoutDialogPaySelectorBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_dialog_pay_selector is invalid. Received: "));
            }
            case 271: {
              if ("layout/layout_dialog_purchase_0".equals(tag)) {
                return new LayoutDialogPurchaseBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_dialog_purchase is invalid. Received: "));
            }
            case 272: {
              if ("layout/layout_dialog_purchase_book_0".equals(tag)) {
                return new LayoutDialogPurchaseBookBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_dialog_purchase_book is invalid. Received: "));
            }
            case 273: {
              if ("layout/layout_dialog_purchase_success_0".equals(tag)) {
                return new LayoutDialogPurchaseSuccessBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_dialog_purchase_success is invalid. Received: "));
            }
            case 274: {
              if ("layout/layout_dialog_qr_pay_0".equals(tag)) {
                return new LayoutDialogQrPayBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_dialog_qr_pay is invalid. Received: "));
            }
            // Case 275 accepts two tags. A root from the landscape resource folder carries the
            // layout-land tag and gets LayoutDialogRecoderBindingLandImpl; one from the default
            // folder gets LayoutDialogRecoderBindingImpl. Both tags map to this one local number.
            case 275: {
              if ("layout-land/layout_dialog_recoder_0".equals(tag)) {
                return new LayoutDialogRecoderBindingLandImpl(component, view);
              }
              // A tag matches at most one of the two literals, so the order of the two tests does
              // not change which class is built.
              if ("layout/layout_dialog_recoder_0".equals(tag)) {
                return new LayoutDialogRecoderBindingImpl(component, view);
              }
              // Any third tag, for example one from another resource folder, matches neither
              // literal and throws.
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_dialog_recoder is invalid. Received: "));
            }
            case 276: {
              if ("layout/layout_dialog_resource_download_0".equals(tag)) {
                return new LayoutDialogResourceDownloadBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_dialog_resource_download is invalid. Received: "));
            }
            case 277: {
              if ("layout/layout_dialog_scan_word_show_0".equals(tag)) {
                return new LayoutDialogScanWordShowBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_dialog_scan_word_show is invalid. Received: "));
            }
            case 278: {
              if ("layout/layout_dialog_share_0".equals(tag)) {
                return new LayoutDialogShareBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_dialog_share is invalid. Received: "));
            }
            case 279: {
              if ("layout/layout_dialog_stroke_show_0".equals(tag)) {
                return new LayoutDialogStrokeShowBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_dialog_stroke_show is invalid. Received: "));
            }
            case 280: {
              if ("layout/layout_dialog_web_bihua_0".equals(tag)) {
                return new LayoutDialogWebBihuaBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_dialog_web_bihua is invalid. Received: "));
            }
            case 281: {
              if ("layout/layout_dialog_web_show_0".equals(tag)) {
                return new LayoutDialogWebShowBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_dialog_web_show is invalid. Received: "));
            }
            case 282: {
              if ("layout/layout_dialog_web_user_survey_0".equals(tag)) {
                return new LayoutDialogWebUserSurveyBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_dialog_web_user_survey is invalid. Received: "));
            }
            case 283: {
              if ("layout/layout_dialog_word_book_sort_0".equals(tag)) {
                return new LayoutDialogWordBookSortBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_dialog_word_book_sort is invalid. Received: "));
            }
            case 284: {
              if ("layout/layout_dialog_word_book_sort_item_0".equals(tag)) {
                return new LayoutDialogWordBookSortItemBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_dialog_word_book_sort_item is invalid. Received: "));
            }
            case 285: {
              if ("layout/layout_dialog_word_detail_setting_0".equals(tag)) {
                return new LayoutDialogWordDetailSettingBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_dialog_word_detail_setting is invalid. Received: "));
            }
            case 286: {
              if ("layout/layout_dialog_word_self_write_0".equals(tag)) {
                return new LayoutDialogWordSelfWriteBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_dialog_word_self_write is invalid. Received: "));
            }
            case 287: {
              if ("layout/layout_dialog_word_show_0".equals(tag)) {
                return new LayoutDialogWordShowBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_dialog_word_show is invalid. Received: "));
            }
            case 288: {
              if ("layout/layout_dialog_word_show_chn_0".equals(tag)) {
                return new LayoutDialogWordShowChnBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_dialog_word_show_chn is invalid. Received: "));
            }
            case 289: {
              if ("layout/layout_discrimination_item_0".equals(tag)) {
                return new LayoutDiscriminationItemBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_discrimination_item is invalid. Received: "));
            }
            case 290: {
              if ("layout/layout_discrimination_pad_item_0".equals(tag)) {
                return new LayoutDiscriminationPadItemBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_discrimination_pad_item is invalid. Received: "));
            }
            case 291: {
              if ("layout/layout_exam_all_done_dialog_0".equals(tag)) {
                return new LayoutExamAllDoneDialogBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_exam_all_done_dialog is invalid. Received: "));
            }
            case 292: {
              if ("layout/layout_exam_card_done_dialog_0".equals(tag)) {
                return new LayoutExamCardDoneDialogBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_exam_card_done_dialog is invalid. Received: "));
            }
            case 293: {
              if ("layout/layout_exam_example_single_0".equals(tag)) {
                return new LayoutExamExampleSingleBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_exam_example_single is invalid. Received: "));
            }
            case 294: {
              if ("layout/layout_exam_selection_chip_0".equals(tag)) {
                return new LayoutExamSelectionChipBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_exam_selection_chip is invalid. Received: "));
            }
            case 295: {
              if ("layout/layout_exam_setting_dialog_0".equals(tag)) {
                return new LayoutExamSettingDialogBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_exam_setting_dialog is invalid. Received: "));
            }
            case 296: {
              if ("layout/layout_exam_split_phase_item_0".equals(tag)) {
                return new LayoutExamSplitPhaseItemBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_exam_split_phase_item is invalid. Received: "));
            }
            case 297: {
              if ("layout/layout_footer_collection_0".equals(tag)) {
                return new LayoutFooterCollectionBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_footer_collection is invalid. Received: "));
            }
            case 298: {
              if ("layout/layout_home_banner_0".equals(tag)) {
                return new LayoutHomeBannerBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_home_banner is invalid. Received: "));
            }
            case 299: {
              if ("layout/layout_home_logo_transition_bd_0".equals(tag)) {
                return new LayoutHomeLogoTransitionBdBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_home_logo_transition_bd is invalid. Received: "));
            }
            // Case 300, layout_home_robot_item, is the last number of group 5.
            case 300: {
              if ("layout/layout_home_robot_item_0".equals(tag)) {
                return new LayoutHomeRobotItemBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_home_robot_item is invalid. Received: "));
            }
            // The break here leaves the inner switch and then, through the next break, the outer
            // one, ending at the final return null.
            default:
              break;
          }
          // Without this break, control would fall into case 6 and test the same number against
          // its labels and then case 7's before reaching null.
          break;
        // Group 6 covers local numbers 301 to 350.
        case 6:
          switch(localizedLayoutId) {
            case 301: {
              if ("layout/layout_home_suggest_bd_0".equals(tag)) {
                return new LayoutHomeSuggestBdBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_home_suggest_bd is invalid. Received: "));
            }
            case 302: {
              if ("layout/layout_home_title_input_bd_0".equals(tag)) {
                return new LayoutHomeTitleInputBdBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_home_title_input_bd is invalid. Received: "));
            }
            case 303: {
              if ("layout/layout_home_title_input_v5_bd_0".equals(tag)) {
                return new LayoutHomeTitleInputV5BdBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_home_title_input_v5_bd is invalid. Received: "));
            }
            case 304: {
              if ("layout/layout_index_category_item_0".equals(tag)) {
                return new LayoutIndexCategoryItemBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_index_category_item is invalid. Received: "));
            }
            case 305: {
              if ("layout/layout_index_fulu_header_0".equals(tag)) {
                return new LayoutIndexFuluHeaderBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_index_fulu_header is invalid. Received: "));
            }
            case 306: {
              if ("layout/layout_index_mark_item_0".equals(tag)) {
                return new LayoutIndexMarkItemBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_index_mark_item is invalid. Received: "));
            }
            case 307: {
              if ("layout/layout_index_v5_content_header_0".equals(tag)) {
                return new LayoutIndexV5ContentHeaderBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_index_v5_content_header is invalid. Received: "));
            }
            case 308: {
              if ("layout/layout_index_v5_header_0".equals(tag)) {
                return new LayoutIndexV5HeaderBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_index_v5_header is invalid. Received: "));
            }
            case 309: {
              if ("layout/layout_index_v5_sidebar_header_0".equals(tag)) {
                return new LayoutIndexV5SidebarHeaderBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_index_v5_sidebar_header is invalid. Received: "));
            }
            case 310: {
              if ("layout/layout_input_underline_item_0".equals(tag)) {
                return new LayoutInputUnderlineItemBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_input_underline_item is invalid. Received: "));
            }
            case 311: {
              if ("layout/layout_list_empty_0".equals(tag)) {
                return new LayoutListEmptyBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_list_empty is invalid. Received: "));
            }
            case 312: {
              if ("layout/layout_listen_question_choice_item_0".equals(tag)) {
                return new LayoutListenQuestionChoiceItemBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_listen_question_choice_item is invalid. Received: "));
            }
            case 313: {
              if ("layout/layout_listen_result_content_0".equals(tag)) {
                return new LayoutListenResultContentBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_listen_result_content is invalid. Received: "));
            }
            case 314: {
              if ("layout/layout_listen_split_phase_item_0".equals(tag)) {
                return new LayoutListenSplitPhaseItemBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_listen_split_phase_item is invalid. Received: "));
            }
            case 315: {
              if ("layout/layout_listen_task_type_four_0".equals(tag)) {
                return new LayoutListenTaskTypeFourBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_listen_task_type_four is invalid. Received: "));
            }
            case 316: {
              if ("layout/layout_listen_task_type_one_0".equals(tag)) {
                return new LayoutListenTaskTypeOneBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_listen_task_type_one is invalid. Received: "));
            }
            case 317: {
              if ("layout/layout_loading_bd_0".equals(tag)) {
                return new LayoutLoadingBdBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_loading_bd is invalid. Received: "));
            }
            case 318: {
              if ("layout/layout_multi_image_item_0".equals(tag)) {
                return new LayoutMultiImageItemBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_multi_image_item is invalid. Received: "));
            }
            case 319: {
              if ("layout/layout_native_book_position_bd_0".equals(tag)) {
                return new LayoutNativeBookPositionBdBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_native_book_position_bd is invalid. Received: "));
            }
            case 320: {
              if ("layout/layout_native_book_word_show_bd_0".equals(tag)) {
                return new LayoutNativeBookWordShowBdBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_native_book_word_show_bd is invalid. Received: "));
            }
            case 321: {
              if ("layout/layout_offline_download_item_0".equals(tag)) {
                return new LayoutOfflineDownloadItemBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_offline_download_item is invalid. Received: "));
            }
            case 322: {
              if ("layout/layout_parse_header_bd_0".equals(tag)) {
                return new LayoutParseHeaderBdBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_parse_header_bd is invalid. Received: "));
            }
            case 323: {
              if ("layout/layout_popup_window_input_page_0".equals(tag)) {
                return new LayoutPopupWindowInputPageBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_popup_window_input_page is invalid. Received: "));
            }
            // Case 324 accepts the layout-land tag and the layout tag for
            // layout_popup_window_self_write; both tests construct
            // LayoutPopupWindowSelfWriteBindingImpl.
            case 324: {
              if ("layout-land/layout_popup_window_self_write_0".equals(tag)) {
                return new LayoutPopupWindowSelfWriteBindingImpl(component, view);
              }
              if ("layout/layout_popup_window_self_write_0".equals(tag)) {
                return new LayoutPopupWindowSelfWriteBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_popup_window_self_write is invalid. Received: "));
            }
            case 325: {
              if ("layout/layout_probation_0".equals(tag)) {
                return new LayoutProbationBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_probation is invalid. Received: "));
            }
            case 326: {
              if ("layout/layout_purchasable_items_tab_0".equals(tag)) {
                return new LayoutPurchasableItemsTabBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_purchasable_items_tab is invalid. Received: "));
            }
            case 327: {
              if ("layout/layout_read_plan_item_0".equals(tag)) {
                return new LayoutReadPlanItemBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_read_plan_item is invalid. Received: "));
            }
            case 328: {
              if ("layout/layout_read_question_choice_item_0".equals(tag)) {
                return new LayoutReadQuestionChoiceItemBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_read_question_choice_item is invalid. Received: "));
            }
            case 329: {
              if ("layout/layout_read_question_input_item_0".equals(tag)) {
                return new LayoutReadQuestionInputItemBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_read_question_input_item is invalid. Received: "));
            }
            case 330: {
              if ("layout/layout_reading_longclick_popup_0".equals(tag)) {
                return new LayoutReadingLongclickPopupBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_reading_longclick_popup is invalid. Received: "));
            }
            case 331: {
              if ("layout/layout_reading_result_content_0".equals(tag)) {
                return new LayoutReadingResultContentBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_reading_result_content is invalid. Received: "));
            }
            case 332: {
              if ("layout/layout_reference_book_input_bd_0".equals(tag)) {
                return new LayoutReferenceBookInputBdBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_reference_book_input_bd is invalid. Received: "));
            }
            case 333: {
              if ("layout/layout_reference_english_book_index_bd_0".equals(tag)) {
                return new LayoutReferenceEnglishBookIndexBdBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_reference_english_book_index_bd is invalid. Received: "));
            }
            case 334: {
              if ("layout/layout_reference_english_book_input_bd_0".equals(tag)) {
                return new LayoutReferenceEnglishBookInputBdBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_reference_english_book_input_bd is invalid. Received: "));
            }
            case 335: {
              if ("layout/layout_retry_view_bd_0".equals(tag)) {
                return new LayoutRetryViewBdBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_retry_view_bd is invalid. Received: "));
            }
            case 336: {
              if ("layout/layout_review_question_selection_single_0".equals(tag)) {
                return new LayoutReviewQuestionSelectionSingleBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_review_question_selection_single is invalid. Received: "));
            }
            case 337: {
              if ("layout/layout_review_questions_card_0".equals(tag)) {
                return new LayoutReviewQuestionsCardBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_review_questions_card is invalid. Received: "));
            }
            case 338: {
              if ("layout/layout_review_result_content_bd_0".equals(tag)) {
                return new LayoutReviewResultContentBdBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_review_result_content_bd is invalid. Received: "));
            }
            case 339: {
              if ("layout/layout_review_result_content_new_bd_0".equals(tag)) {
                return new LayoutReviewResultContentNewBdBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_review_result_content_new_bd is invalid. Received: "));
            }
            case 340: {
              if ("layout/layout_scene_img_def_0".equals(tag)) {
                return new LayoutSceneImgDefBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_scene_img_def is invalid. Received: "));
            }
            case 341: {
              if ("layout/layout_school_book_item_0".equals(tag)) {
                return new LayoutSchoolBookItemBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_school_book_item is invalid. Received: "));
            }
            case 342: {
              if ("layout/layout_school_lesson_item_0".equals(tag)) {
                return new LayoutSchoolLessonItemBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_school_lesson_item is invalid. Received: "));
            }
            case 343: {
              if ("layout/layout_search_history_bottom_0".equals(tag)) {
                return new LayoutSearchHistoryBottomBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_search_history_bottom is invalid. Received: "));
            }
            case 344: {
              if ("layout/layout_search_keyboard_bd_0".equals(tag)) {
                return new LayoutSearchKeyboardBdBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_search_keyboard_bd is invalid. Received: "));
            }
            case 345: {
              if ("layout/layout_search_list_header_0".equals(tag)) {
                return new LayoutSearchListHeaderBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_search_list_header is invalid. Received: "));
            }
            case 346: {
              if ("layout/layout_share_bottom_bd_0".equals(tag)) {
                return new LayoutShareBottomBdBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_share_bottom_bd is invalid. Received: "));
            }
            case 347: {
              if ("layout/layout_share_chanel_bd_0".equals(tag)) {
                return new LayoutShareChanelBdBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_share_chanel_bd is invalid. Received: "));
            }
            case 348: {
              if ("layout/layout_stroke_popup_write_item_0".equals(tag)) {
                return new LayoutStrokePopupWriteItemBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_stroke_popup_write_item is invalid. Received: "));
            }
            case 349: {
              if ("layout/layout_tab_drop_popwindow_bd_0".equals(tag)) {
                return new LayoutTabDropPopwindowBdBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_tab_drop_popwindow_bd is invalid. Received: "));
            }
            // Case 350, layout_toolbar_bd, is the last number of group 6;
            // layout_toolbar_centerize_bd at 351 goes to group 7.
            case 350: {
              if ("layout/layout_toolbar_bd_0".equals(tag)) {
                return new LayoutToolbarBdBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_toolbar_bd is invalid. Received: "));
            }
            default:
              break;
          }
          break;
        // Group 7 covers 351 to 376. It has fewer than fifty cases because the numbering ends at
        // 376.
        case 7:
          switch(localizedLayoutId) {
            // Case 351. (351 - 1) / 50 = 7, so this is the first number of the last group.
            case 351: {
              if ("layout/layout_toolbar_centerize_bd_0".equals(tag)) {
                return new LayoutToolbarCenterizeBdBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_toolbar_centerize_bd is invalid. Received: "));
            }
            case 352: {
              if ("layout/layout_user_info_chip_item_0".equals(tag)) {
                return new LayoutUserInfoChipItemBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_user_info_chip_item is invalid. Received: "));
            }
            case 353: {
              if ("layout/layout_version_upgrade_dialog_0".equals(tag)) {
                return new LayoutVersionUpgradeDialogBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_version_upgrade_dialog is invalid. Received: "));
            }
            case 354: {
              if ("layout/layout_video_plate_content_bd_0".equals(tag)) {
                return new LayoutVideoPlateContentBdBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_video_plate_content_bd is invalid. Received: "));
            }
            case 355: {
              if ("layout/layout_view_english_word_show_0".equals(tag)) {
                return new LayoutViewEnglishWordShowBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_view_english_word_show is invalid. Received: "));
            }
            case 356: {
              if ("layout/layout_view_word_show_0".equals(tag)) {
                return new LayoutViewWordShowBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_view_word_show is invalid. Received: "));
            }
            case 357: {
              if ("layout/layout_web_setting_dragable_title_0".equals(tag)) {
                return new LayoutWebSettingDragableTitleBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_web_setting_dragable_title is invalid. Received: "));
            }
            case 358: {
              if ("layout/layout_web_setting_v5_0".equals(tag)) {
                return new LayoutWebSettingV5BindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_web_setting_v5 is invalid. Received: "));
            }
            case 359: {
              if ("layout/layout_word_detail_shuxie_0".equals(tag)) {
                return new LayoutWordDetailShuxieBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_word_detail_shuxie is invalid. Received: "));
            }
            case 360: {
              if ("layout/layout_word_discrimination_search_bd_0".equals(tag)) {
                return new LayoutWordDiscriminationSearchBdBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_word_discrimination_search_bd is invalid. Received: "));
            }
            case 361: {
              if ("layout/layout_word_header_bd_0".equals(tag)) {
                return new LayoutWordHeaderBdBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_word_header_bd is invalid. Received: "));
            }
            case 362: {
              if ("layout/layout_word_page_menu_0".equals(tag)) {
                return new LayoutWordPageMenuBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_word_page_menu is invalid. Received: "));
            }
            case 363: {
              if ("layout/layout_word_search_bd_0".equals(tag)) {
                return new LayoutWordSearchBdBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_word_search_bd is invalid. Received: "));
            }
            case 364: {
              if ("layout/lookup_history_fragment_0".equals(tag)) {
                return new LookupHistoryFragmentBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for lookup_history_fragment is invalid. Received: "));
            }
            case 365: {
              if ("layout/memorize_word_column_item_layout_0".equals(tag)) {
                return new MemorizeWordColumnItemLayoutBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for memorize_word_column_item_layout is invalid. Received: "));
            }
            case 366: {
              if ("layout/memorize_word_column_item_more_layout_0".equals(tag)) {
                return new MemorizeWordColumnItemMoreLayoutBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for memorize_word_column_item_more_layout is invalid. Received: "));
            }
            case 367: {
              if ("layout/memorize_word_column_item_school_layout_0".equals(tag)) {
                return new MemorizeWordColumnItemSchoolLayoutBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for memorize_word_column_item_school_layout is invalid. Received: "));
            }
            case 368: {
              if ("layout/memorize_word_column_item_title_layout_0".equals(tag)) {
                return new MemorizeWordColumnItemTitleLayoutBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for memorize_word_column_item_title_layout is invalid. Received: "));
            }
            case 369: {
              if ("layout/pad_home_main_frgament_layout_0".equals(tag)) {
                return new PadHomeMainFrgamentLayoutBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for pad_home_main_frgament_layout is invalid. Received: "));
            }
            case 370: {
              if ("layout/pronounce_item_layout_0".equals(tag)) {
                return new PronounceItemLayoutBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for pronounce_item_layout is invalid. Received: "));
            }
            case 371: {
              if ("layout/search_history_fragment_0".equals(tag)) {
                return new SearchHistoryFragmentBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for search_history_fragment is invalid. Received: "));
            }
            case 372: {
              if ("layout/search_history_header_layout_bd_0".equals(tag)) {
                return new SearchHistoryHeaderLayoutBdBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for search_history_header_layout_bd is invalid. Received: "));
            }
            case 373: {
              if ("layout/search_history_item_adapter_0".equals(tag)) {
                return new SearchHistoryItemAdapterBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for search_history_item_adapter is invalid. Received: "));
            }
            case 374: {
              if ("layout/search_history_v5_fragment_0".equals(tag)) {
                return new SearchHistoryV5FragmentBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for search_history_v5_fragment is invalid. Received: "));
            }
            case 375: {
              if ("layout/video_microlesson_item_layout_0".equals(tag)) {
                return new VideoMicrolessonItemLayoutBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for video_microlesson_item_layout is invalid. Received: "));
            }
            // Case 376 is the highest local number; layoutIdLookup holds nothing above it.
            case 376: {
              if ("layout/video_microlesson_item_simple_layout_0".equals(tag)) {
                return new VideoMicrolessonItemSimpleLayoutBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for video_microlesson_item_simple_layout is invalid. Received: "));
            }
            // As in the earlier groups, this break leaves the inner switch and the next one leaves
            // the outer switch.
            default:
              break;
          }
          break;
        // A group index of 8 or more would need a local number of 401 or higher. None is stored,
        // so this default is reached only if such a number were added without a case, and then the
        // result would be null.
        default:
          break;
      }
    }
    // Reached for an unknown layout id or for a number without a case in its group; every case
    // either returns a binding or throws.
    return null;
  }

  /**
   * Reverse lookup from a tag string to an R.layout resource id. Both folder forms of a tag give
   * the same id: layout-land/layout_dialog_recoder_0 and layout/layout_dialog_recoder_0 both
   * return R.layout.layout_dialog_recoder. An unknown tag gives 0.
   */
  @Override
  public final int getLayoutId(String tag) {
    // A null tag returns 0 before the map is touched.
    if (tag == null) {
      return 0;
    }
    // The map stores Integer objects, so the result is null when the tag is absent. An exact tag
    // such as layout/activity_setting_0 returns R.layout.activity_setting, which layoutIdLookup
    // then maps to 55.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so the null is turned into 0, the
    // same value the layout lookup uses for "not known".
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Overload for a layout given as an array of root views. It first rejects a null or empty array,
   * then translates the layout id and checks the tag of the first view only.
   */
  @Override
  public final ViewDataBinding getDataBinder(
      DataBindingComponent component, View[] views, int layoutId) {
    // The empty check must come before views[0] is read, since index 0 of an empty array would
    // throw ArrayIndexOutOfBoundsException.
    if (views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view method: 0 means the layout id is unknown.
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    if (localizedLayoutId > 0) {
      // Only views[0] is inspected; the tags of any later views are not read here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

    /**
     * Holds the table for getLayoutId. As a separate nested class, it is loaded, and its map
     * filled, only when it is first used.
     */
    public static class InnerLayoutIdLookup {
        // Layout tag -> layout resource id
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(377);

        static {
            // Each key is the tag data binding writes on a bound layout's root view: the resource
            // folder, a slash, the layout file name, and the suffix _0. The key must match that
            // tag character for character, because HashMap compares whole strings. A tag with a
            // different folder, spelling or suffix is not found, and get returns null for it.
            // HashMap rounds the requested capacity of 377 up to 512 buckets. With the default
            // load factor of 0.75 it resizes only after 512 * 0.75 = 384 entries, so these 378
            // puts never rehash and up to 6 more keys still fit. Insertion order has no effect on
            // lookups; the alphabetical order only makes the list easier to scan.
            sKeys.put("layout/activity_activate_by_code_0", R.layout.activity_activate_by_code);
            // Tag layout/activity_ad_web_0 maps to R.layout.activity_ad_web, which layoutIdLookup
            // maps to 2. Chaining the two tables turns a tag into the local number used by the
            // dispatch.
            sKeys.put("layout/activity_ad_web_0", R.layout.activity_ad_web);
            sKeys.put("layout/activity_app_detail_layout_0", R.layout.activity_app_detail_layout);
            sKeys.put("layout/activity_book_index_0", R.layout.activity_book_index);
            sKeys.put("layout/activity_book_scan_result_0", R.layout.activity_book_scan_result);
            sKeys.put("layout/activity_brief_interpretation_layout_0", R.layout.activity_brief_interpretation_layout);
            sKeys.put("layout/activity_clean_webview_0", R.layout.activity_clean_webview);
            sKeys.put("layout/activity_clean_webview_bd_0", R.layout.activity_clean_webview_bd);
            sKeys.put("layout/activity_collection_edit_0", R.layout.activity_collection_edit);
            sKeys.put("layout/activity_collection_word_layout_0", R.layout.activity_collection_word_layout);
            sKeys.put("layout/activity_detail_explain_web_0", R.layout.activity_detail_explain_web);
            sKeys.put("layout/activity_dict_category_0", R.layout.activity_dict_category);
            sKeys.put("layout/activity_exam_start_split_0", R.layout.activity_exam_start_split);
            sKeys.put("layout/activity_font_size_item_layout_0", R.layout.activity_font_size_item_layout);
            sKeys.put("layout/activity_font_size_layout_0", R.layout.activity_font_size_layout);
            sKeys.put("layout/activity_fulu_ckxx_0", R.layout.activity_fulu_ckxx);
            sKeys.put("layout/activity_fulu_classify_0", R.layout.activity_fulu_classify);
            sKeys.put("layout/activity_fulu_study_0", R.layout.activity_fulu_study);
            sKeys.put("layout/activity_fytx_main_0", R.layout.activity_fytx_main);
            sKeys.put("layout/activity_hfshyysc_main_0", R.layout.activity_hfshyysc_main);
            sKeys.put("layout/activity_home_main_layout_0", R.layout.activity_home_main_layout);
            sKeys.put("layout/activity_home_video_play_0", R.layout.activity_home_video_play);
            // The key layout/activity_index_v5_0 keeps the digit in the file name followed by the
            // _0 suffix; a lookup must supply exactly this string.
            sKeys.put("layout/activity_index_v5_0", R.layout.activity_index_v5);
            sKeys.put("layout/activity_layout_suspend_0", R.layout.activity_layout_suspend);
            sKeys.put("layout/activity_listen_train_result_0", R.layout.activity_listen_train_result);
            sKeys.put("layout/activity_module_calligraphy_0", R.layout.activity_module_calligraphy);
            sKeys.put("layout/activity_module_list_0", R.layout.activity_module_list);
            sKeys.put("layout/activity_my_collection_0", R.layout.activity_my_collection);
            sKeys.put("layout/activity_my_wallet_0", R.layout.activity_my_wallet);
            sKeys.put("layout/activity_mywallet_list_detail_0", R.layout.activity_mywallet_list_detail);
            sKeys.put("layout/activity_native_book_0", R.layout.activity_native_book);
            sKeys.put("layout/activity_net_search_0", R.layout.activity_net_search);
            sKeys.put("layout/activity_offline_download_0", R.layout.activity_offline_download);
            sKeys.put("layout/activity_pad_main_home_0", R.layout.activity_pad_main_home);
            sKeys.put("layout/activity_pad_panes_main_home_0", R.layout.activity_pad_panes_main_home);
            sKeys.put("layout/activity_pad_word_discrimination_0", R.layout.activity_pad_word_discrimination);
            sKeys.put("layout/activity_paste_board_0", R.layout.activity_paste_board);
            sKeys.put("layout/activity_product_purchase_0", R.layout.activity_product_purchase);
            // The seearch spelling appears here too, so the tag, this key and the case literal in
            // createLayoutBinding all agree.
            sKeys.put("layout/activity_quick_seearch_0", R.layout.activity_quick_seearch);
            sKeys.put("layout/activity_read_bookshelf_0", R.layout.activity_read_bookshelf);
            sKeys.put("layout/activity_read_traning_content_0", R.layout.activity_read_traning_content);
            sKeys.put("layout/activity_reading_result_0", R.layout.activity_reading_result);
            sKeys.put("layout/activity_review_index_0", R.layout.activity_review_index);
            sKeys.put("layout/activity_review_notify_setting_0", R.layout.activity_review_notify_setting);
            sKeys.put("layout/activity_review_result_0", R.layout.activity_review_result);
            sKeys.put("layout/activity_review_result_new_0", R.layout.activity_review_result_new);
            sKeys.put("layout/activity_review_study_0", R.layout.activity_review_study);
            sKeys.put("layout/activity_review_words_list_0", R.layout.activity_review_words_list);
            sKeys.put("layout/activity_robot_content_0", R.layout.activity_robot_content);
            sKeys.put("layout/activity_robot_single_content_0", R.layout.activity_robot_single_content);
            // layout/activity_scanning_book_qrcode_0 maps to the resource that layoutIdLookup maps
            // to 51, the first number of group 1.
            sKeys.put("layout/activity_scanning_book_qrcode_0", R.layout.activity_scanning_book_qrcode);
            sKeys.put("layout/activity_scene_image_show_0", R.layout.activity_scene_image_show);
            sKeys.put("layout/activity_scene_image_show_viewpage_0", R.layout.activity_scene_image_show_viewpage);
            sKeys.put("layout/activity_school_books_0", R.layout.activity_school_books);
            sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
            sKeys.put("layout/activity_setting_network_0", R.layout.activity_setting_network);
            sKeys.put("layout/activity_show_images_0", R.layout.activity_show_images);
            sKeys.put("layout/activity_shufa_category_0", R.layout.activity_shufa_category);
            sKeys.put("layout/activity_simple_fragment_content_0", R.layout.activity_simple_fragment_content);
            sKeys.put("layout/activity_study_column_layout_0", R.layout.activity_study_column_layout);
            sKeys.put("layout/activity_toolbar_content_0", R.layout.activity_toolbar_content);
            sKeys.put("layout/activity_user_info_collect_0", R.layout.activity_user_info_collect);
            sKeys.put("layout/activity_user_product_0", R.layout.activity_user_product);
            // The key for activity_video_microlesson_binding carries the file name unchanged: one
            // _binding followed by _0.
            sKeys.put("layout/activity_video_microlesson_binding_0", R.layout.activity_video_microlesson_binding);
            sKeys.put("layout/activity_video_microlesson_layout_0", R.layout.activity_video_microlesson_layout);
            sKeys.put("layout/activity_word_exam_0", R.layout.activity_word_exam);
            sKeys.put("layout/activity_word_imagelist_0", R.layout.activity_word_imagelist);
            sKeys.put("layout/activity_word_search_0", R.layout.activity_word_search);
            sKeys.put("layout/activity_word_v5_search_0", R.layout.activity_word_v5_search);
            sKeys.put("layout/activity_word_viewpage_0", R.layout.activity_word_viewpage);
            sKeys.put("layout/activity_write_guide_pages_binding_0", R.layout.activity_write_guide_pages_binding);
            sKeys.put("layout/anim_exam_right_wrong_0", R.layout.anim_exam_right_wrong);
            sKeys.put("layout/collection_edit_item_0", R.layout.collection_edit_item);
            sKeys.put("layout/collection_english_substance_edit_item_0", R.layout.collection_english_substance_edit_item);
            sKeys.put("layout/collection_sentence_english_item_level_content_0", R.layout.collection_sentence_english_item_level_content);
            sKeys.put("layout/collection_substance_edit_fragment_0", R.layout.collection_substance_edit_fragment);
            sKeys.put("layout/collection_substance_empty_layout_0", R.layout.collection_substance_empty_layout);
            sKeys.put("layout/collection_substance_english_item_level_content_bd_0", R.layout.collection_substance_english_item_level_content_bd);
            // The key ends in _0_0, like the tag checked in case 79: the file name
            // collection_substance_item_level_0 plus the suffix.
            sKeys.put("layout/collection_substance_item_level_0_0", R.layout.collection_substance_item_level_0);
            sKeys.put("layout/collection_substance_item_manager_0", R.layout.collection_substance_item_manager);
            sKeys.put("layout/collection_substance_item_setting_0", R.layout.collection_substance_item_setting);
            sKeys.put("layout/collection_substance_item_title_0", R.layout.collection_substance_item_title);
            sKeys.put("layout/common_dialog_layout_0", R.layout.common_dialog_layout);
            sKeys.put("layout/course_chapter_header_item_0", R.layout.course_chapter_header_item);
            sKeys.put("layout/course_learning_input_layout_bd_0", R.layout.course_learning_input_layout_bd);
            sKeys.put("layout/dialog_broadcast_alert_layout_0", R.layout.dialog_broadcast_alert_layout);
            sKeys.put("layout/dialog_collection_check_sort_layout_0", R.layout.dialog_collection_check_sort_layout);
            sKeys.put("layout/dialog_collection_show_setting_layout_0", R.layout.dialog_collection_show_setting_layout);
            sKeys.put("layout/dialog_collection_sort_layout_0", R.layout.dialog_collection_sort_layout);
            sKeys.put("layout/dialog_collection_sort_setting_layout_0", R.layout.dialog_collection_sort_setting_layout);
            sKeys.put("layout/dialog_market_support_layout_0", R.layout.dialog_market_support_layout);
            sKeys.put("layout/dialog_study_web_setting_layout_0", R.layout.dialog_study_web_setting_layout);
            sKeys.put("layout/dict_index_left_body_0", R.layout.dict_index_left_body);
            sKeys.put("layout/dict_index_left_header_0", R.layout.dict_index_left_header);
            sKeys.put("layout/dict_index_right_header_0", R.layout.dict_index_right_header);
            sKeys.put("layout/fragment_book_bianxi_show_0", R.layout.fragment_book_bianxi_show);
            sKeys.put("layout/fragment_book_directory_0", R.layout.fragment_book_directory);
            sKeys.put("layout/fragment_book_index_0", R.layout.fragment_book_index);
            sKeys.put("layout/fragment_book_lesson_card_0", R.layout.fragment_book_lesson_card);
            // layout/fragment_book_scan_history_0 maps to the resource numbered 100, the last one
            // of group 1.
            sKeys.put("layout/fragment_book_scan_history_0", R.layout.fragment_book_scan_history);
            sKeys.put("layout/fragment_card_dapei_0", R.layout.fragment_card_dapei);
            sKeys.put("layout/fragment_card_juyifansan_0", R.layout.fragment_card_juyifansan);
            sKeys.put("layout/fragment_card_write_guide_0", R.layout.fragment_card_write_guide);
            sKeys.put("layout/fragment_card_yicuo_0", R.layout.fragment_card_yicuo);
            sKeys.put("layout/fragment_card_zuci_0", R.layout.fragment_card_zuci);
            sKeys.put("layout/fragment_class_detail_0", R.layout.fragment_class_detail);
            sKeys.put("layout/fragment_collection_list_0", R.layout.fragment_collection_list);
            sKeys.put("layout/fragment_collection_words_pad_0", R.layout.fragment_collection_words_pad);
            // The three fragment_content_page_web keys give three different resource ids, one per
            // file.
            sKeys.put("layout/fragment_content_page_web_0", R.layout.fragment_content_page_web);
            sKeys.put("layout/fragment_content_page_web_bg_0", R.layout.fragment_content_page_web_bg);
            sKeys.put("layout/fragment_content_page_web_card_0", R.layout.fragment_content_page_web_card);
            sKeys.put("layout/fragment_create_book_plan_0", R.layout.fragment_create_book_plan);
            sKeys.put("layout/fragment_detail_explain_0", R.layout.fragment_detail_explain);
            sKeys.put("layout/fragment_detail_v5_web_0", R.layout.fragment_detail_v5_web);
            sKeys.put("layout/fragment_dialog_book_version_select_0", R.layout.fragment_dialog_book_version_select);
            sKeys.put("layout/fragment_dialog_quiz_select_setting_0", R.layout.fragment_dialog_quiz_select_setting);
            sKeys.put("layout/fragment_dict_index_0", R.layout.fragment_dict_index);
            sKeys.put("layout/fragment_dict_review_0", R.layout.fragment_dict_review);
            sKeys.put("layout/fragment_dict_review_split_0", R.layout.fragment_dict_review_split);
            sKeys.put("layout/fragment_exam_detail_card_0", R.layout.fragment_exam_detail_card);
            sKeys.put("layout/fragment_exam_multi_input_0", R.layout.fragment_exam_multi_input);
            sKeys.put("layout/fragment_exam_selections_0", R.layout.fragment_exam_selections);
            sKeys.put("layout/fragment_exam_word_detail_0", R.layout.fragment_exam_word_detail);
            sKeys.put("layout/fragment_fallibility_game_layout_0", R.layout.fragment_fallibility_game_layout);
            sKeys.put("layout/fragment_fulu_ckxx_list_0", R.layout.fragment_fulu_ckxx_list);
            sKeys.put("layout/fragment_fulu_content_list_0", R.layout.fragment_fulu_content_list);
            sKeys.put("layout/fragment_fulu_index_0", R.layout.fragment_fulu_index);
            sKeys.put("layout/fragment_help_titles_list_0", R.layout.fragment_help_titles_list);
            sKeys.put("layout/fragment_home_column_layout_0", R.layout.fragment_home_column_layout);
            sKeys.put("layout/fragment_home_course_learning_0", R.layout.fragment_home_course_learning);
            sKeys.put("layout/fragment_home_main_v5_layout_0", R.layout.fragment_home_main_v5_layout);
            sKeys.put("layout/fragment_home_main_v6_layout_0", R.layout.fragment_home_main_v6_layout);
            sKeys.put("layout/fragment_home_module_daily_word_0", R.layout.fragment_home_module_daily_word);
            sKeys.put("layout/fragment_home_more_learn_layout_0", R.layout.fragment_home_more_learn_layout);
            sKeys.put("layout/fragment_home_pad_list_0", R.layout.fragment_home_pad_list);
            sKeys.put("layout/fragment_home_tab_0", R.layout.fragment_home_tab);
            sKeys.put("layout/fragment_home_tab_lesson_0", R.layout.fragment_home_tab_lesson);
            sKeys.put("layout/fragment_image_guide_0", R.layout.fragment_image_guide);
            sKeys.put("layout/fragment_index_v5_categorys_0", R.layout.fragment_index_v5_categorys);
            sKeys.put("layout/fragment_index_v5_marks_0", R.layout.fragment_index_v5_marks);
            sKeys.put("layout/fragment_index_v5_words_0", R.layout.fragment_index_v5_words);
            sKeys.put("layout/fragment_init_loading_0", R.layout.fragment_init_loading);
            sKeys.put("layout/fragment_input_0", R.layout.fragment_input);
            sKeys.put("layout/fragment_input_handwriting_0", R.layout.fragment_input_handwriting);
            sKeys.put("layout/fragment_input_voice_0", R.layout.fragment_input_voice);
            sKeys.put("layout/fragment_layout_vip_member_0", R.layout.fragment_layout_vip_member);
            sKeys.put("layout/fragment_lesson_intro_detail_0", R.layout.fragment_lesson_intro_detail);
            sKeys.put("layout/fragment_menu_pad_0", R.layout.fragment_menu_pad);
            sKeys.put("layout/fragment_mine_user_info_0", R.layout.fragment_mine_user_info);
            // layout/fragment_native_book_0 and the next key, layout/fragment_native_book_index_0,
            // map to resources numbered 150 and 151, which fall in different dispatch groups.
            sKeys.put("layout/fragment_native_book_0", R.layout.fragment_native_book);
            sKeys.put("layout/fragment_native_book_index_0", R.layout.fragment_native_book_index);
            sKeys.put("layout/fragment_native_book_page_0", R.layout.fragment_native_book_page);
            sKeys.put("layout/fragment_pad_book_index_0", R.layout.fragment_pad_book_index);
            sKeys.put("layout/fragment_pad_home_content_0", R.layout.fragment_pad_home_content);
            sKeys.put("layout/fragment_pad_search_word_0", R.layout.fragment_pad_search_word);
            sKeys.put("layout/fragment_parent_detail_0", R.layout.fragment_parent_detail);
            sKeys.put("layout/fragment_qrcode_scan_0", R.layout.fragment_qrcode_scan);
            sKeys.put("layout/fragment_qrcode_x_scan_0", R.layout.fragment_qrcode_x_scan);
            sKeys.put("layout/fragment_read_question_result_dialog_0", R.layout.fragment_read_question_result_dialog);
            sKeys.put("layout/fragment_read_task_bottom_dialog_0", R.layout.fragment_read_task_bottom_dialog);
            // The read task keys run in the same five, four, one, six, three, two order as their
            // local numbers 161 to 166.
            sKeys.put("layout/fragment_read_task_five_0", R.layout.fragment_read_task_five);
            sKeys.put("layout/fragment_read_task_four_0", R.layout.fragment_read_task_four);
            sKeys.put("layout/fragment_read_task_one_0", R.layout.fragment_read_task_one);
            sKeys.put("layout/fragment_read_task_six_0", R.layout.fragment_read_task_six);
            sKeys.put("layout/fragment_read_task_three_0", R.layout.fragment_read_task_three);
            sKeys.put("layout/fragment_read_task_two_0", R.layout.fragment_read_task_two);
            sKeys.put("layout/fragment_read_task_two_result_dialog_0", R.layout.fragment_read_task_two_result_dialog);
            sKeys.put("layout/fragment_recycler_0", R.layout.fragment_recycler);
            sKeys.put("layout/fragment_robot_chat_list_0", R.layout.fragment_robot_chat_list);
            sKeys.put("layout/fragment_scan_guide_0", R.layout.fragment_scan_guide);
            sKeys.put("layout/fragment_scb_pad_categorys_0", R.layout.fragment_scb_pad_categorys);
            sKeys.put("layout/fragment_scb_pad_pager_0", R.layout.fragment_scb_pad_pager);
            sKeys.put("layout/fragment_scene_image_show_0", R.layout.fragment_scene_image_show);
            sKeys.put("layout/fragment_school_book_cards_dialog_0", R.layout.fragment_school_book_cards_dialog);
            sKeys.put("layout/fragment_school_book_cards_list_0", R.layout.fragment_school_book_cards_list);
            sKeys.put("layout/fragment_school_book_cards_pager_0", R.layout.fragment_school_book_cards_pager);
            sKeys.put("layout/fragment_school_book_select_0", R.layout.fragment_school_book_select);
            sKeys.put("layout/fragment_school_book_select_dialog_0", R.layout.fragment_school_book_select_dialog);
            sKeys.put("layout/fragment_school_book_units_0", R.layout.fragment_school_book_units);
            sKeys.put("layout/fragment_school_book_words_0", R.layout.fragment_school_book_words);
            sKeys.put("layout/fragment_school_unit_pad_0", R.layout.fragment_school_unit_pad);
            sKeys.put("layout/fragment_search_pad_0", R.layout.fragment_search_pad);
            sKeys.put("layout/fragment_source_list_teacher_0", R.layout.fragment_source_list_teacher);
            sKeys.put("layout/fragment_study_column_layout_0", R.layout.fragment_study_column_layout);
            sKeys.put("layout/fragment_study_payment_0", R.layout.fragment_study_payment);
            sKeys.put("layout/fragment_suggest_viewpager_0", R.layout.fragment_suggest_viewpager);
            sKeys.put("layout/fragment_suggestion_0", R.layout.fragment_suggestion);
            sKeys.put("layout/fragment_tab_mine_0", R.layout.fragment_tab_mine);
            sKeys.put("layout/fragment_task_five_show_answer_0", R.layout.fragment_task_five_show_answer);
            sKeys.put("layout/fragment_text_recognition_0", R.layout.fragment_text_recognition);
            sKeys.put("layout/fragment_use_dict_help_0", R.layout.fragment_use_dict_help);
            sKeys.put("layout/fragment_vip_old_purchased_dialog_0", R.layout.fragment_vip_old_purchased_dialog);
            sKeys.put("layout/fragment_web_clean_layout_0", R.layout.fragment_web_clean_layout);
            sKeys.put("layout/fragment_word_detail_v5_0", R.layout.fragment_word_detail_v5);
            sKeys.put("layout/fragment_word_page_0", R.layout.fragment_word_page);
            sKeys.put("layout/fragment_word_search_history_0", R.layout.fragment_word_search_history);
            sKeys.put("layout/fragment_wordpage_pad_binding_0", R.layout.fragment_wordpage_pad_binding);
            sKeys.put("layout/fragment_worklist_parent_0", R.layout.fragment_worklist_parent);
            sKeys.put("layout/fragment_write_guide_page_0", R.layout.fragment_write_guide_page);
            // layout/fulu_write_guide_img_item_0 maps to the resource numbered 200, the end of
            // group 3.
            sKeys.put("layout/fulu_write_guide_img_item_0", R.layout.fulu_write_guide_img_item);
            // layout/fycd_pronounce_item_layout_0 maps to the resource numbered 201, the start of
            // group 4.
            sKeys.put("layout/fycd_pronounce_item_layout_0", R.layout.fycd_pronounce_item_layout);
            sKeys.put("layout/home_characteristic_columns_item_layout_0", R.layout.home_characteristic_columns_item_layout);
            sKeys.put("layout/home_column_item_daily_study_layout_0", R.layout.home_column_item_daily_study_layout);
            sKeys.put("layout/home_column_item_special_layout_0", R.layout.home_column_item_special_layout);
            sKeys.put("layout/home_column_item_title_layout_0", R.layout.home_column_item_title_layout);
            sKeys.put("layout/item_add_collection_0", R.layout.item_add_collection);
            sKeys.put("layout/item_category_word_body_0", R.layout.item_category_word_body);
            sKeys.put("layout/item_fulu_ckxx_layout_0", R.layout.item_fulu_ckxx_layout);
            sKeys.put("layout/item_fulu_index_0", R.layout.item_fulu_index);
            sKeys.put("layout/item_fulu_index_layout_0", R.layout.item_fulu_index_layout);
            sKeys.put("layout/item_guide_page_0", R.layout.item_guide_page);
            sKeys.put("layout/item_history_0", R.layout.item_history);
            sKeys.put("layout/item_layout_home_tab_game_0", R.layout.item_layout_home_tab_game);
            sKeys.put("layout/item_layout_home_tab_lesson_0", R.layout.item_layout_home_tab_lesson);
            sKeys.put("layout/item_layout_purchase_options_0", R.layout.item_layout_purchase_options);
            sKeys.put("layout/item_layout_word_click_eng_0", R.layout.item_layout_word_click_eng);
            sKeys.put("layout/item_layout_word_show_0", R.layout.item_layout_word_show);
            sKeys.put("layout/item_layout_word_show_chn_0", R.layout.item_layout_word_show_chn);
            sKeys.put("layout/item_layout_word_show_chn_header_0", R.layout.item_layout_word_show_chn_header);
            sKeys.put("layout/item_layout_word_show_eng_0", R.layout.item_layout_word_show_eng);
            sKeys.put("layout/item_layout_word_show_multi_chn_0", R.layout.item_layout_word_show_multi_chn);
            sKeys.put("layout/item_module_idiom_story_0", R.layout.item_module_idiom_story);
            sKeys.put("layout/item_review_study_card_0", R.layout.item_review_study_card);
            sKeys.put("layout/item_robot_chat_sentence_0", R.layout.item_robot_chat_sentence);
            sKeys.put("layout/item_shufa_word_body_0", R.layout.item_shufa_word_body);
            sKeys.put("layout/item_user_product_0", R.layout.item_user_product);
            sKeys.put("layout/item_web_broswer_head_0", R.layout.item_web_broswer_head);
            sKeys.put("layout/item_word_index_v5_0", R.layout.item_word_index_v5);
            sKeys.put("layout/item_word_index_v5_content_0", R.layout.item_word_index_v5_content);
            sKeys.put("layout/item_word_index_v5_sidebar_0", R.layout.item_word_index_v5_sidebar);
            sKeys.put("layout/layout_binding_empty_0", R.layout.layout_binding_empty);
            sKeys.put("layout/layout_binding_toolbar_bd_0", R.layout.layout_binding_toolbar_bd);
            sKeys.put("layout/layout_book_detail_header_bd_0", R.layout.layout_book_detail_header_bd);
            sKeys.put("layout/layout_book_juyifansan_item_0", R.layout.layout_book_juyifansan_item);
            sKeys.put("layout/layout_book_plain_chip_item_0", R.layout.layout_book_plain_chip_item);
            sKeys.put("layout/layout_book_plan_duration_item_0", R.layout.layout_book_plan_duration_item);
            sKeys.put("layout/layout_book_unit_item_0", R.layout.layout_book_unit_item);
            sKeys.put("layout/layout_book_unit_thin_item_0", R.layout.layout_book_unit_thin_item);
            sKeys.put("layout/layout_book_version_item_0", R.layout.layout_book_version_item);
            sKeys.put("layout/layout_book_words_header_0", R.layout.layout_book_words_header);
            sKeys.put("layout/layout_book_words_item_0", R.layout.layout_book_words_item);
            sKeys.put("layout/layout_book_zaoju_content_0", R.layout.layout_book_zaoju_content);
            sKeys.put("layout/layout_book_zuci_content_0", R.layout.layout_book_zuci_content);
            sKeys.put("layout/layout_book_zuci_single_item_bd_0", R.layout.layout_book_zuci_single_item_bd);
            sKeys.put("layout/layout_button_add_book_0", R.layout.layout_button_add_book);
            sKeys.put("layout/layout_card_setting_dialog_0", R.layout.layout_card_setting_dialog);
            sKeys.put("layout/layout_chengyu_category_item_0", R.layout.layout_chengyu_category_item);
            sKeys.put("layout/layout_common_back_bd_0", R.layout.layout_common_back_bd);
            sKeys.put("layout/layout_create_review_plan_0", R.layout.layout_create_review_plan);
            // layout/layout_create_review_plan_split_0 maps to the resource numbered 250, the last
            // one handled by getDataBinderForLocalId.
            sKeys.put("layout/layout_create_review_plan_split_0", R.layout.layout_create_review_plan_split);
            // layout/layout_delete_hisory_btn_bd_0 maps to the resource numbered 251, the first
            // one handled inline in getDataBinder.
            sKeys.put("layout/layout_delete_hisory_btn_bd_0", R.layout.layout_delete_hisory_btn_bd);
            sKeys.put("layout/layout_dialog_add_collection_0", R.layout.layout_dialog_add_collection);
            sKeys.put("layout/layout_dialog_add_study_column_0", R.layout.layout_dialog_add_study_column);
            sKeys.put("layout/layout_dialog_bianxi_show_0", R.layout.layout_dialog_bianxi_show);
            sKeys.put("layout/layout_dialog_book_activate_successful_0", R.layout.layout_dialog_book_activate_successful);
            sKeys.put("layout/layout_dialog_book_scan_guide_0", R.layout.layout_dialog_book_scan_guide);
            sKeys.put("layout/layout_dialog_book_scan_guide_image_0", R.layout.layout_dialog_book_scan_guide_image);
            sKeys.put("layout/layout_dialog_bottom_list_0", R.layout.layout_dialog_bottom_list);
            sKeys.put("layout/layout_dialog_bottom_pay_selector_0", R.layout.layout_dialog_bottom_pay_selector);
            sKeys.put("layout/layout_dialog_common_select_list_0", R.layout.layout_dialog_common_select_list);
            sKeys.put("layout/layout_dialog_daily_english_word_setting_0", R.layout.layout_dialog_daily_english_word_setting);
            sKeys.put("layout/layout_dialog_daily_sentence_setting_0", R.layout.layout_dialog_daily_sentence_setting);
            sKeys.put("layout/layout_dialog_daily_word_setting_0", R.layout.layout_dialog_daily_word_setting);
            sKeys.put("layout/layout_dialog_dictionary_info_0", R.layout.layout_dialog_dictionary_info);
            sKeys.put("layout/layout_dialog_english_word_book_sort_0", R.layout.layout_dialog_english_word_book_sort);
            sKeys.put("layout/layout_dialog_english_word_detail_setting_0", R.layout.layout_dialog_english_word_detail_setting);
            sKeys.put("layout/layout_dialog_font_setting_0", R.layout.layout_dialog_font_setting);
            sKeys.put("layout/layout_dialog_image_share_0", R.layout.layout_dialog_image_share);
            sKeys.put("layout/layout_dialog_move_collection_substance_0", R.layout.layout_dialog_move_collection_substance);
            sKeys.put("layout/layout_dialog_pay_selector_0", R.layout.layout_dialog_pay_selector);
            sKeys.put("layout/layout_dialog_purchase_0", R.layout.layout_dialog_purchase);
            sKeys.put("layout/layout_dialog_purchase_book_0", R.layout.layout_dialog_purchase_book);
            sKeys.put("layout/layout_dialog_purchase_success_0", R.layout.layout_dialog_purchase_success);
            sKeys.put("layout/layout_dialog_qr_pay_0", R.layout.layout_dialog_qr_pay);
            // Two keys, one per resource folder, store the same value
            // R.layout.layout_dialog_recoder. That is why the map has 378 entries while
            // layoutIdLookup has 376.
            sKeys.put("layout-land/layout_dialog_recoder_0", R.layout.layout_dialog_recoder);
            // The plain layout folder key for the same resource; getLayoutId returns the same id
            // for this tag as for the landscape one.
            sKeys.put("layout/layout_dialog_recoder_0", R.layout.layout_dialog_recoder);
            sKeys.put("layout/layout_dialog_resource_download_0", R.layout.layout_dialog_resource_download);
            sKeys.put("layout/layout_dialog_scan_word_show_0", R.layout.layout_dialog_scan_word_show);
            sKeys.put("layout/layout_dialog_share_0", R.layout.layout_dialog_share);
            sKeys.put("layout/layout_dialog_stroke_show_0", R.layout.layout_dialog_stroke_show);
            sKeys.put("layout/layout_dialog_web_bihua_0", R.layout.layout_dialog_web_bihua);
            sKeys.put("layout/layout_dialog_web_show_0", R.layout.layout_dialog_web_show);
            sKeys.put("layout/layout_dialog_web_user_survey_0", R.layout.layout_dialog_web_user_survey);
            sKeys.put("layout/layout_dialog_word_book_sort_0", R.layout.layout_dialog_word_book_sort);
            sKeys.put("layout/layout_dialog_word_book_sort_item_0", R.layout.layout_dialog_word_book_sort_item);
            sKeys.put("layout/layout_dialog_word_detail_setting_0", R.layout.layout_dialog_word_detail_setting);
            sKeys.put("layout/layout_dialog_word_self_write_0", R.layout.layout_dialog_word_self_write);
            sKeys.put("layout/layout_dialog_word_show_0", R.layout.layout_dialog_word_show);
            sKeys.put("layout/layout_dialog_word_show_chn_0", R.layout.layout_dialog_word_show_chn);
            sKeys.put("layout/layout_discrimination_item_0", R.layout.layout_discrimination_item);
            sKeys.put("layout/layout_discrimination_pad_item_0", R.layout.layout_discrimination_pad_item);
            sKeys.put("layout/layout_exam_all_done_dialog_0", R.layout.layout_exam_all_done_dialog);
            sKeys.put("layout/layout_exam_card_done_dialog_0", R.layout.layout_exam_card_done_dialog);
            sKeys.put("layout/layout_exam_example_single_0", R.layout.layout_exam_example_single);
            sKeys.put("layout/layout_exam_selection_chip_0", R.layout.layout_exam_selection_chip);
            sKeys.put("layout/layout_exam_setting_dialog_0", R.layout.layout_exam_setting_dialog);
            sKeys.put("layout/layout_exam_split_phase_item_0", R.layout.layout_exam_split_phase_item);
            sKeys.put("layout/layout_footer_collection_0", R.layout.layout_footer_collection);
            sKeys.put("layout/layout_home_banner_0", R.layout.layout_home_banner);
            sKeys.put("layout/layout_home_logo_transition_bd_0", R.layout.layout_home_logo_transition_bd);
            // layout/layout_home_robot_item_0 maps to the resource numbered 300, the last one of
            // group 5.
            sKeys.put("layout/layout_home_robot_item_0", R.layout.layout_home_robot_item);
            sKeys.put("layout/layout_home_suggest_bd_0", R.layout.layout_home_suggest_bd);
            sKeys.put("layout/layout_home_title_input_bd_0", R.layout.layout_home_title_input_bd);
            sKeys.put("layout/layout_home_title_input_v5_bd_0", R.layout.layout_home_title_input_v5_bd);
            sKeys.put("layout/layout_index_category_item_0", R.layout.layout_index_category_item);
            sKeys.put("layout/layout_index_fulu_header_0", R.layout.layout_index_fulu_header);
            sKeys.put("layout/layout_index_mark_item_0", R.layout.layout_index_mark_item);
            sKeys.put("layout/layout_index_v5_content_header_0", R.layout.layout_index_v5_content_header);
            sKeys.put("layout/layout_index_v5_header_0", R.layout.layout_index_v5_header);
            sKeys.put("layout/layout_index_v5_sidebar_header_0", R.layout.layout_index_v5_sidebar_header);
            sKeys.put("layout/layout_input_underline_item_0", R.layout.layout_input_underline_item);
            sKeys.put("layout/layout_list_empty_0", R.layout.layout_list_empty);
            sKeys.put("layout/layout_listen_question_choice_item_0", R.layout.layout_listen_question_choice_item);
            sKeys.put("layout/layout_listen_result_content_0", R.layout.layout_listen_result_content);
            sKeys.put("layout/layout_listen_split_phase_item_0", R.layout.layout_listen_split_phase_item);
            sKeys.put("layout/layout_listen_task_type_four_0", R.layout.layout_listen_task_type_four);
            sKeys.put("layout/layout_listen_task_type_one_0", R.layout.layout_listen_task_type_one);
            sKeys.put("layout/layout_loading_bd_0", R.layout.layout_loading_bd);
            sKeys.put("layout/layout_multi_image_item_0", R.layout.layout_multi_image_item);
            sKeys.put("layout/layout_native_book_position_bd_0", R.layout.layout_native_book_position_bd);
            sKeys.put("layout/layout_native_book_word_show_bd_0", R.layout.layout_native_book_word_show_bd);
            sKeys.put("layout/layout_offline_download_item_0", R.layout.layout_offline_download_item);
            sKeys.put("layout/layout_parse_header_bd_0", R.layout.layout_parse_header_bd);
            sKeys.put("layout/layout_popup_window_input_page_0", R.layout.layout_popup_window_input_page);
            // The second pair of folder keys, both mapping to
            // R.layout.layout_popup_window_self_write; with the recoder pair, these give the two
            // extra entries.
            sKeys.put("layout-land/layout_popup_window_self_write_0", R.layout.layout_popup_window_self_write);
            // The plain folder key for layout_popup_window_self_write, the same resource id as the
            // key above.
            sKeys.put("layout/layout_popup_window_self_write_0", R.layout.layout_popup_window_self_write);
            sKeys.put("layout/layout_probation_0", R.layout.layout_probation);
            sKeys.put("layout/layout_purchasable_items_tab_0", R.layout.layout_purchasable_items_tab);
            sKeys.put("layout/layout_read_plan_item_0", R.layout.layout_read_plan_item);
            sKeys.put("layout/layout_read_question_choice_item_0", R.layout.layout_read_question_choice_item);
            sKeys.put("layout/layout_read_question_input_item_0", R.layout.layout_read_question_input_item);
            sKeys.put("layout/layout_reading_longclick_popup_0", R.layout.layout_reading_longclick_popup);
            sKeys.put("layout/layout_reading_result_content_0", R.layout.layout_reading_result_content);
            sKeys.put("layout/layout_reference_book_input_bd_0", R.layout.layout_reference_book_input_bd);
            sKeys.put("layout/layout_reference_english_book_index_bd_0", R.layout.layout_reference_english_book_index_bd);
            sKeys.put("layout/layout_reference_english_book_input_bd_0", R.layout.layout_reference_english_book_input_bd);
            sKeys.put("layout/layout_retry_view_bd_0", R.layout.layout_retry_view_bd);
            sKeys.put("layout/layout_review_question_selection_single_0", R.layout.layout_review_question_selection_single);
            sKeys.put("layout/layout_review_questions_card_0", R.layout.layout_review_questions_card);
            sKeys.put("layout/layout_review_result_content_bd_0", R.layout.layout_review_result_content_bd);
            sKeys.put("layout/layout_review_result_content_new_bd_0", R.layout.layout_review_result_content_new_bd);
            sKeys.put("layout/layout_scene_img_def_0", R.layout.layout_scene_img_def);
            sKeys.put("layout/layout_school_book_item_0", R.layout.layout_school_book_item);
            sKeys.put("layout/layout_school_lesson_item_0", R.layout.layout_school_lesson_item);
            sKeys.put("layout/layout_search_history_bottom_0", R.layout.layout_search_history_bottom);
            sKeys.put("layout/layout_search_keyboard_bd_0", R.layout.layout_search_keyboard_bd);
            sKeys.put("layout/layout_search_list_header_0", R.layout.layout_search_list_header);
            sKeys.put("layout/layout_share_bottom_bd_0", R.layout.layout_share_bottom_bd);
            sKeys.put("layout/layout_share_chanel_bd_0", R.layout.layout_share_chanel_bd);
            sKeys.put("layout/layout_stroke_popup_write_item_0", R.layout.layout_stroke_popup_write_item);
            sKeys.put("layout/layout_tab_drop_popwindow_bd_0", R.layout.layout_tab_drop_popwindow_bd);
            // layout/layout_toolbar_bd_0 maps to the resource numbered 350, the end of group 6.
            sKeys.put("layout/layout_toolbar_bd_0", R.layout.layout_toolbar_bd);
            // layout/layout_toolbar_centerize_bd_0 maps to the resource numbered 351, the start of
            // group 7.
            sKeys.put("layout/layout_toolbar_centerize_bd_0", R.layout.layout_toolbar_centerize_bd);
            sKeys.put("layout/layout_user_info_chip_item_0", R.layout.layout_user_info_chip_item);
            sKeys.put("layout/layout_version_upgrade_dialog_0", R.layout.layout_version_upgrade_dialog);
            sKeys.put("layout/layout_video_plate_content_bd_0", R.layout.layout_video_plate_content_bd);
            sKeys.put("layout/layout_view_english_word_show_0", R.layout.layout_view_english_word_show);
            sKeys.put("layout/layout_view_word_show_0", R.layout.layout_view_word_show);
            sKeys.put("layout/layout_web_setting_dragable_title_0", R.layout.layout_web_setting_dragable_title);
            sKeys.put("layout/layout_web_setting_v5_0", R.layout.layout_web_setting_v5);
            sKeys.put("layout/layout_word_detail_shuxie_0", R.layout.layout_word_detail_shuxie);
            sKeys.put("layout/layout_word_discrimination_search_bd_0", R.layout.layout_word_discrimination_search_bd);
            sKeys.put("layout/layout_word_header_bd_0", R.layout.layout_word_header_bd);
            sKeys.put("layout/layout_word_page_menu_0", R.layout.layout_word_page_menu);
            sKeys.put("layout/layout_word_search_bd_0", R.layout.layout_word_search_bd);
            sKeys.put("layout/lookup_history_fragment_0", R.layout.lookup_history_fragment);
            sKeys.put("layout/memorize_word_column_item_layout_0", R.layout.memorize_word_column_item_layout);
            sKeys.put("layout/memorize_word_column_item_more_layout_0", R.layout.memorize_word_column_item_more_layout);
            sKeys.put("layout/memorize_word_column_item_school_layout_0", R.layout.memorize_word_column_item_school_layout);
            sKeys.put("layout/memorize_word_column_item_title_layout_0", R.layout.memorize_word_column_item_title_layout);
            sKeys.put("layout/pad_home_main_frgament_layout_0", R.layout.pad_home_main_frgament_layout);
            sKeys.put("layout/pronounce_item_layout_0", R.layout.pronounce_item_layout);
            sKeys.put("layout/search_history_fragment_0", R.layout.search_history_fragment);
            sKeys.put("layout/search_history_header_layout_bd_0", R.layout.search_history_header_layout_bd);
            sKeys.put("layout/search_history_item_adapter_0", R.layout.search_history_item_adapter);
            sKeys.put("layout/search_history_v5_fragment_0", R.layout.search_history_v5_fragment);
            sKeys.put("layout/video_microlesson_item_layout_0", R.layout.video_microlesson_item_layout);
            // Last of 378 keys; its resource is numbered 376, the highest local number.
            sKeys.put("layout/video_microlesson_item_simple_layout_0", R.layout.video_microlesson_item_simple_layout);
        }
    }

    // Maps binding ids to their property names.
    public static class InnerBrLookup {
        /**
         * The capacity of 86 matches the 86 ids, 0 through 85, put below, so the array does not
         * grow while it is filled.
         */
        public static final SparseArray<String> sKeys = new SparseArray<String>(86);

        static {

            // Id 1 is put before id 0. SparseArray keeps keys sorted whatever the insertion order,
            // so get still finds each id by binary search.
            sKeys.put(1, "Text");
            // Id 0 maps to "_all", the only name in the table that begins with an underscore.
            sKeys.put(0, "_all");
            sKeys.put(2, "actPos");
            sKeys.put(3, "adapter");
            sKeys.put(4, "allCount");
            sKeys.put(5, "allTimes");
            sKeys.put(6, "allTimesUnit");
            // Id 7 maps to "alldone", all lower case; lookups return the string exactly as stored.
            sKeys.put(7, "alldone");
            sKeys.put(8, "answer");
            sKeys.put(9, "auth");
            sKeys.put(10, "bgColor");
            sKeys.put(11, "check");
            sKeys.put(12, "checked");
            sKeys.put(13, "childAdapter");
            sKeys.put(14, "click");
            sKeys.put(15, "collect");
            sKeys.put(16, "config");
            sKeys.put(17, "content");
            sKeys.put(18, "contentAdapter");
            sKeys.put(19, "correct");
            // Names are stored by id, so convertBrIdToString(20) returns "count" and
            // convertBrIdToString(75) returns "todayCount"; there is no search by name here.
            sKeys.put(20, "count");
            sKeys.put(21, "data");
            sKeys.put(22, "datas");
            sKeys.put(23, "days");
            sKeys.put(24, "draghelper");
            sKeys.put(25, "enable");
            sKeys.put(26, "exampleAdapter");
            sKeys.put(27, "expand");
            sKeys.put(28, "fulu");
            sKeys.put(29, "gradeAdapter");
            sKeys.put(30, "head");
            sKeys.put(31, "header");
            sKeys.put(32, "highlevel");
            sKeys.put(33, "highlight");
            sKeys.put(34, "icon");
            sKeys.put(35, "imageUrl");
            sKeys.put(36, "imgAdapter");
            sKeys.put(37, "index");
            sKeys.put(38, "info");
            sKeys.put(39, "isLast");
            // Id 40 maps to "item" and id 41 to "itemClick"; the names are separate entries even
            // where one starts with the other.
            sKeys.put(40, "item");
            sKeys.put(41, "itemClick");
            sKeys.put(42, "languageType");
            sKeys.put(43, "lock");
            sKeys.put(44, "markClick");
            sKeys.put(45, "master");
            sKeys.put(46, "more");
            sKeys.put(47, "msg");
            sKeys.put(48, "name");
            sKeys.put(49, "nav");
            sKeys.put(50, "option");
            sKeys.put(51, "parentVm");
            sKeys.put(52, "passed");
            sKeys.put(53, "percent");
            sKeys.put(54, "pinyin");
            sKeys.put(55, "pos");
            sKeys.put(56, "pronAdapter");
            sKeys.put(57, "questionAdapter");
            sKeys.put(58, "result");
            sKeys.put(59, "resultCheck");
            sKeys.put(60, "right");
            sKeys.put(61, "roleAdapter");
            sKeys.put(62, "select");
            // Ids 62, 63 and 64 map to "select", "selected" and "selection", three distinct
            // strings.
            sKeys.put(63, "selected");
            sKeys.put(64, "selection");
            sKeys.put(65, "sidebarAdapter");
            sKeys.put(66, "star");
            sKeys.put(67, "stars");
            sKeys.put(68, "starsGet");
            sKeys.put(69, "state");
            sKeys.put(70, "strokeColor");
            sKeys.put(71, "subMsg");
            // Id 72 maps to "text" while id 1 maps to "Text". Strings compare by case, so these
            // are two different names under two different ids.
            sKeys.put(72, "text");
            sKeys.put(73, "textColor");
            sKeys.put(74, "title");
            sKeys.put(75, "todayCount");
            sKeys.put(76, "toolbarConfig");
            sKeys.put(77, "translate");
            sKeys.put(78, "uinfo");
            sKeys.put(79, "underLine");
            sKeys.put(80, "unit");
            sKeys.put(81, "unitCount");
            // Id 82 maps to "vm" and id 51 to "parentVm".
            sKeys.put(82, "vm");
            sKeys.put(83, "word");
            sKeys.put(84, "wordAdapter");
            // Id 85, "wrong", is the highest id; convertBrIdToString returns null for 86 or any
            // larger id.
            sKeys.put(85, "wrong");
        }
    }
}
