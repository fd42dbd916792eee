package cn.telleto.android.digitize;
import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;

import java.util.HashMap;

/**
 * Maps data binding layout tags to layout resource ids. The table lives in a nested class so that
 * it is built only when it is first read.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * The capacity 376 is the number of distinct layouts in sKeys. There are 377 keys, but
     * layout_dialog_recoder appears twice, once under layout-land and once under layout, so 377 -
     * 1 = 376. This is only a starting size: SparseIntArray grows if more entries are added, so a
     * wrong count costs only a reallocation.
     */
    public static final SparseIntArray layoutIdLookup = new SparseIntArray(376);

    /**
     * This holder class is initialized separately from the outer class. Its static block runs the
     * first time sKeys is touched, not when DataBinderMapperImpl loads. The JVM runs a class
     * initializer once and blocks other threads until it finishes, so any reader of sKeys sees all
     * the entries put below. Entries must be added inside the static block to get that guarantee.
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
            // load factor of 0.75 it resizes only after 512 * 0.75 = 384 entries, so these 377
            // puts never rehash and up to 7 more keys still fit. Insertion order has no effect on
            // lookups; the alphabetical order only makes the list easier to scan.
            sKeys.put("layout/activity_activate_by_code_0", R.layout.activity_activate_by_code);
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
            // The key repeats the layout file name exactly as it is spelled. Renaming the layout
            // file means changing both the string and the R.layout reference, or the tag will not
            // resolve.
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
            // This layout's own name already ends in _0, so the key ends in _0_0. Only the last _0
            // is the root-view suffix. Stripping one _0 from the key would give a string that
            // matches no tag.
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
            sKeys.put("layout/fragment_book_scan_history_0", R.layout.fragment_book_scan_history);
            sKeys.put("layout/fragment_card_dapei_0", R.layout.fragment_card_dapei);
            sKeys.put("layout/fragment_card_juyifansan_0", R.layout.fragment_card_juyifansan);
            sKeys.put("layout/fragment_card_write_guide_0", R.layout.fragment_card_write_guide);
            sKeys.put("layout/fragment_card_yicuo_0", R.layout.fragment_card_yicuo);
            sKeys.put("layout/fragment_card_zuci_0", R.layout.fragment_card_zuci);
            sKeys.put("layout/fragment_class_detail_0", R.layout.fragment_class_detail);
            sKeys.put("layout/fragment_collection_list_0", R.layout.fragment_collection_list);
            sKeys.put("layout/fragment_collection_words_pad_0", R.layout.fragment_collection_words_pad);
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
            sKeys.put("layout/fulu_write_guide_img_item_0", R.layout.fulu_write_guide_img_item);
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
            sKeys.put("layout/layout_create_review_plan_split_0", R.layout.layout_create_review_plan_split);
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
            // A layout that has both a landscape and a default variant needs one key per folder.
            // The root tag carries the folder the view was inflated from, so this layout-land key
            // and the layout key on the next line both map to the same R.layout id. HashMap allows
            // repeated values, so the second put does not replace the first; only a repeated key
            // would.
            sKeys.put("layout-land/layout_dialog_recoder_0", R.layout.layout_dialog_recoder);
            // This is the default-folder key for the same layout as the line above. Removing
            // either key makes that orientation's tag unresolvable while the other orientation
            // keeps working.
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
            // Only the layout-land key is listed for this layout. A root tag for it from the
            // default layout folder would not be found in this map.
            sKeys.put("layout-land/layout_popup_window_self_write_0", R.layout.layout_popup_window_self_write);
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
            sKeys.put("layout/layout_toolbar_bd_0", R.layout.layout_toolbar_bd);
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
            // This is the last of the 377 puts. Adding a layout means adding its key here, inside
            // the static block, and keeping the capacities above in step. The resize threshold of
            // 384 stays valid for up to 7 more keys. The SparseIntArray size counts distinct
            // layouts, not keys. A new layout listed under two folders adds two keys but only one
            // to that count.
            sKeys.put("layout/video_microlesson_item_simple_layout_0", R.layout.video_microlesson_item_simple_layout);
        }
    }
}
