package com.fentevik.translateonscreen;

public final class R {
    private R() {
    }

    public static final class array {
        private array() {
        }

        public static int tutorial_message_array = 2130903040;
        public static int tutorial_title_array = 2130903041;
    }

    public static final class color {
        private color() {
        }

        public static int black = 2131099681;
        public static int black1 = 2131099682;
        public static int blue = 2131099683;
        public static int blue1 = 2131099684;
        public static int blue2 = 2131099685;
        public static int button_blue = 2131099696;
        public static int colorRipple = 2131099705;
        public static int colorWindowBackground = 2131099706;
        public static int darkGray = 2131099718;
        public static int gray1 = 2131099765;
        public static int gray2 = 2131099766;
        public static int gray3 = 2131099767;
        public static int gray4 = 2131099768;
        public static int gray5 = 2131099769;
        public static int indicator_fill_color = 2131099772;
        public static int indicator_page_color = 2131099773;
        public static int indicator_stroke_color = 2131099774;
        public static int orange = 2131100431;
        public static int pink = 2131100432;
        public static int purple_200 = 2131100441;
        public static int purple_500 = 2131100442;
        public static int purple_700 = 2131100443;
        public static int red = 2131100444;
        public static int teal_200 = 2131100457;
        public static int teal_700 = 2131100458;
        public static int tutorial_bg = 2131100461;
        public static int tutorial_text = 2131100462;
        public static int white = 2131100463;
        public static int yellow = 2131100464;
    }

    public static final class dimen {
        private dimen() {
        }

        public static int fab_margin = 2131165330;
        public static int indicator_margin_bottom = 2131165341;
        public static int indicator_radius = 2131165342;
        public static int indicator_stroke_width = 2131165343;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int baseline_arrow_back_24 = 2131230844;
        public static int baseline_home_black_24dp = 2131230845;
        public static int baseline_menu_24dp = 2131230846;
        public static int baseline_menu_book_black_24dp = 2131230847;
        public static int baseline_privacy_tip_black_24dp = 2131230848;
        public static int baseline_settings_24 = 2131230849;
        public static int circle_ring = 2131230858;
        public static int close_default_icon = 2131230859;
        public static int ic_launcher_adaptive_back = 2131230897;
        public static int ic_launcher_adaptive_fore = 2131230898;
        public static int ic_right_arrow = 2131230906;
        public static int loading = 2131230909;
        public static int round_shape = 2131230984;
        public static int rounded_notification_background = 2131230985;
        public static int translation = 2131230991;
        public static int tutorial_image_1 = 2131230992;
        public static int tutorial_image_2 = 2131230993;
        public static int tutorial_image_3 = 2131230994;
        public static int tutorial_image_4 = 2131230995;
        public static int tutorial_image_5 = 2131230996;
    }

    public static final class id {
        private id() {
        }

        public static int action_privacy_policy = 2131296323;
        public static int adView = 2131296327;
        public static int appBarLayout = 2131296340;
        public static int base_layout = 2131296349;
        public static int btnStart = 2131296365;
        public static int btnTutorialOK = 2131296366;
        public static int bubble_background = 2131296367;
        public static int buttonSwitchLang = 2131296369;
        public static int counter_notification = 2131296402;
        public static int dot = 2131296430;
        public static int drawer_layout = 2131296439;
        public static int explain_text = 2131296458;
        public static int font_size_seek_bar = 2131296472;
        public static int font_size_value = 2131296473;
        public static int frame_tutorial = 2131296476;
        public static int graphic_overlay = 2131296484;
        public static int home_item = 2131296493;
        public static int image_tutorial = 2131296503;
        public static int loadingIndicator = 2131296525;
        public static int main_item = 2131296527;
        public static int navigation = 2131296587;
        public static int notification_background = 2131296603;
        public static int notification_view = 2131296606;
        public static int pager = 2131296631;
        public static int policy_item = 2131296643;
        public static int privacy_settings = 2131296647;
        public static int progressBar = 2131296648;
        public static int root = 2131296660;
        public static int setting = 2131296686;
        public static int sourceLangSelector = 2131296701;
        public static int targetLangSelector = 2131296741;
        public static int text_indicator = 2131296749;
        public static int text_message = 2131296753;
        public static int text_title = 2131296754;
        public static int topAppBar = 2131296767;
        public static int translate_progress_bar = 2131296780;
        public static int tutorial_item = 2131296782;
    }

    public static final class layout {
        private layout() {
        }

        public static int activity_main = 2131492892;
        public static int activity_setting = 2131492893;
        public static int activity_splash = 2131492894;
        public static int activity_tutorial = 2131492895;
        public static int dialog_download_language = 2131492915;
        public static int floating_bubble_view = 2131492917;
        public static int floating_expandable_view = 2131492918;
        public static int floating_remove_bubble_view = 2131492919;
        public static int fragment_tutorial = 2131492920;
    }

    public static final class menu {
        private menu() {
        }

        public static int menu_main = 2131623936;
        public static int navigation_drawer = 2131623937;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static int ic_launcher = 2131689472;
        public static int ic_launcher_round = 2131689473;
    }

    public static final class string {
        private string() {
        }

        public static int _20 = 2131886080;
        public static int action_privacy_policy = 2131886108;
        public static int action_privacy_settings = 2131886109;
        public static int app_name = 2131886111;
        public static int app_title = 2131886112;
        public static int btn_allow = 2131886120;
        public static int btn_cancel = 2131886121;
        public static int btn_ok = 2131886122;
        public static int btn_start = 2131886123;
        public static int btn_stop = 2131886124;
        public static int common_indicator = 2131886151;
        public static int custom_object_detection = 2131886156;
        public static int desc_camera_source_activity = 2131886157;
        public static int desc_camerax_live_preview_activity = 2131886158;
        public static int desc_cameraxsource_demo_activity = 2131886159;
        public static int desc_still_image_activity = 2131886160;
        public static int download_error = 2131886161;
        public static int download_language = 2131886162;
        public static int floating_bubble_description = 2131886171;
        public static int font_size = 2131886172;
        public static int font_size_explain = 2131886173;
        public static int home = 2131886175;
        public static int java_entry_title = 2131886178;
        public static int kotlin_entry_title = 2131886179;
        public static int low_storage_error = 2131886180;
        public static int menu_item_settings = 2131886219;
        public static int no_camera_permission = 2131886285;
        public static int ok = 2131886297;
        public static int overlay_permission = 2131886298;
        public static int permission_camera_rationale = 2131886304;
        public static int pref_category_automl = 2131886305;
        public static int pref_category_face_detection = 2131886306;
        public static int pref_category_info = 2131886307;
        public static int pref_category_key_camera = 2131886308;
        public static int pref_category_object_detection = 2131886309;
        public static int pref_category_pose_detection = 2131886310;
        public static int pref_category_segmentation = 2131886311;
        public static int pref_category_text_recognition = 2131886312;
        public static int pref_category_title_camera = 2131886313;
        public static int pref_dialog_message_face_detector_min_face_size = 2131886314;
        public static int pref_entries_face_detector_classification_mode_all_classifications = 2131886315;
        public static int pref_entries_face_detector_classification_mode_no_classifications = 2131886316;
        public static int pref_entries_face_detector_contour_mode_all_contours = 2131886317;
        public static int pref_entries_face_detector_contour_mode_no_contours = 2131886318;
        public static int pref_entries_face_detector_landmark_mode_all_landmarks = 2131886319;
        public static int pref_entries_face_detector_landmark_mode_no_landmarks = 2131886320;
        public static int pref_entries_face_detector_performance_mode_accurate = 2131886321;
        public static int pref_entries_face_detector_performance_mode_fast = 2131886322;
        public static int pref_entries_pose_detector_performance_mode_accurate = 2131886323;
        public static int pref_entries_pose_detector_performance_mode_fast = 2131886324;
        public static int pref_entry_values_face_detector_classification_mode_all_classifications = 2131886325;
        public static int pref_entry_values_face_detector_classification_mode_no_classifications = 2131886326;
        public static int pref_entry_values_face_detector_contour_mode_all_contours = 2131886327;
        public static int pref_entry_values_face_detector_contour_mode_no_contours = 2131886328;
        public static int pref_entry_values_face_detector_landmark_mode_all_landmarks = 2131886329;
        public static int pref_entry_values_face_detector_landmark_mode_no_landmarks = 2131886330;
        public static int pref_entry_values_face_detector_performance_mode_accurate = 2131886331;
        public static int pref_entry_values_face_detector_performance_mode_fast = 2131886332;
        public static int pref_entry_values_pose_detector_performance_mode_accurate = 2131886333;
        public static int pref_entry_values_pose_detector_performance_mode_fast = 2131886334;
        public static int pref_key_camera_live_viewport = 2131886335;
        public static int pref_key_camerax_front_camera_target_resolution = 2131886336;
        public static int pref_key_camerax_rear_camera_target_resolution = 2131886337;
        public static int pref_key_front_camera_picture_size = 2131886338;
        public static int pref_key_front_camera_preview_size = 2131886339;
        public static int pref_key_group_recognized_text_in_blocks = 2131886340;
        public static int pref_key_info_hide = 2131886341;
        public static int pref_key_live_preview_face_detection_classification_mode = 2131886342;
        public static int pref_key_live_preview_face_detection_contour_mode = 2131886343;
        public static int pref_key_live_preview_face_detection_face_tracking = 2131886344;
        public static int pref_key_live_preview_face_detection_landmark_mode = 2131886345;
        public static int pref_key_live_preview_face_detection_min_face_size = 2131886346;
        public static int pref_key_live_preview_face_detection_performance_mode = 2131886347;
        public static int pref_key_live_preview_object_detector_enable_classification = 2131886348;
        public static int pref_key_live_preview_object_detector_enable_multiple_objects = 2131886349;
        public static int pref_key_live_preview_pose_detection_performance_mode = 2131886350;
        public static int pref_key_live_preview_pose_detector_show_in_frame_likelihood = 2131886351;
        public static int pref_key_pose_detector_prefer_gpu = 2131886352;
        public static int pref_key_pose_detector_rescale_z = 2131886353;
        public static int pref_key_pose_detector_run_classification = 2131886354;
        public static int pref_key_pose_detector_visualize_z = 2131886355;
        public static int pref_key_rear_camera_picture_size = 2131886356;
        public static int pref_key_rear_camera_preview_size = 2131886357;
        public static int pref_key_segmentation_raw_size_mask = 2131886358;
        public static int pref_key_show_language_tag = 2131886359;
        public static int pref_key_still_image_object_detector_enable_classification = 2131886360;
        public static int pref_key_still_image_object_detector_enable_multiple_objects = 2131886361;
        public static int pref_key_still_image_pose_detection_performance_mode = 2131886362;
        public static int pref_key_still_image_pose_detector_show_in_frame_likelihood = 2131886363;
        public static int pref_screen = 2131886364;
        public static int pref_screen_title_camerax_live_preview = 2131886365;
        public static int pref_screen_title_cameraxsource_demo = 2131886366;
        public static int pref_screen_title_live_preview = 2131886367;
        public static int pref_screen_title_still_image = 2131886368;
        public static int pref_summary_camera_live_viewport = 2131886369;
        public static int pref_summary_pose_detector_prefer_gpu = 2131886370;
        public static int pref_summary_pose_detector_run_classification = 2131886371;
        public static int pref_title_camera_live_viewport = 2131886372;
        public static int pref_title_camerax_front_camera_target_resolution = 2131886373;
        public static int pref_title_camerax_rear_camera_target_resolution = 2131886374;
        public static int pref_title_face_detector_classification_mode = 2131886375;
        public static int pref_title_face_detector_contour_mode = 2131886376;
        public static int pref_title_face_detector_face_tracking = 2131886377;
        public static int pref_title_face_detector_landmark_mode = 2131886378;
        public static int pref_title_face_detector_min_face_size = 2131886379;
        public static int pref_title_face_detector_performance_mode = 2131886380;
        public static int pref_title_front_camera_preview_size = 2131886381;
        public static int pref_title_group_recognized_text_in_blocks = 2131886382;
        public static int pref_title_info_hide = 2131886383;
        public static int pref_title_object_detector_enable_classification = 2131886384;
        public static int pref_title_object_detector_enable_multiple_objects = 2131886385;
        public static int pref_title_pose_detector_performance_mode = 2131886386;
        public static int pref_title_pose_detector_prefer_gpu = 2131886387;
        public static int pref_title_pose_detector_rescale_z = 2131886388;
        public static int pref_title_pose_detector_run_classification = 2131886389;
        public static int pref_title_pose_detector_show_in_frame_likelihood = 2131886390;
        public static int pref_title_pose_detector_visualize_z = 2131886391;
        public static int pref_title_rear_camera_preview_size = 2131886392;
        public static int pref_title_segmentation_raw_size_mask = 2131886393;
        public static int pref_title_show_language_tag = 2131886394;
        public static int pref_toast_invalid_min_face_size = 2131886395;
        public static int remove_bubble_description = 2131886396;
        public static int select_image = 2131886408;
        public static int settings = 2131886409;
        public static int shared_pref_source_language_key = 2131886410;
        public static int shared_pref_target_language_key = 2131886411;
        public static int start_over = 2131886414;
        public static int toggle_turn_off = 2131886416;
        public static int toggle_turn_on = 2131886417;
        public static int tutorial = 2131886418;
        public static int tutorial_message_1 = 2131886419;
        public static int tutorial_message_2 = 2131886420;
        public static int tutorial_message_3 = 2131886421;
        public static int tutorial_message_4 = 2131886422;
        public static int tutorial_message_5 = 2131886423;
        public static int tutorial_title_1 = 2131886424;
        public static int tutorial_title_2 = 2131886425;
        public static int tutorial_title_3 = 2131886426;
        public static int tutorial_title_4 = 2131886427;
        public static int tutorial_title_5 = 2131886428;
    }

    public static final class style {
        private style() {
        }

        public static int IconOnlyButton = 2131951906;
        public static int Theme_TranslateOnScreen = 2131952246;
        public static int Theme_TranslateOnScreen_AppBarOverlay = 2131952247;
        public static int Theme_TranslateOnScreen_NoActionBar = 2131952248;
        public static int Theme_TranslateOnScreen_PopupOverlay = 2131952249;
    }

    public static final class xml {
        private xml() {
        }

        public static int backup_rules = 2132082688;
        public static int data_extraction_rules = 2132082689;
    }
}
