package com.dalnevo.smart;

public final class R {

    /**
     * String resources.
     */
    public static final class string {

        public static int record_save_and_exit = 2131886889;
        public static int record_set_edit_title = 2131886890;
        public static int record_title_maxlength = 2131886891;
        public static int recording = 2131886892;
        public static int register = 2131886893;
        public static int register_sucess = 2131886894;
        public static int remove_history = 2131886895;
        public static int remove_history_failed = 2131886896;
        public static int remove_history_success = 2131886897;
        public static int remove_history_tip = 2131886898;
        public static int request_failed = 2131886899;
        public static int request_succeeded = 2131886900;
        public static int request_timeout = 2131886901;
        public static int rescan_device = 2131886902;
        public static int resend_sms_code = 2131886903;
        public static int retry = 2131886904;
        public static int right_ear = 2131886905;
        public static int right_earphone_ring = 2131886906;
        public static int ring_stop = 2131886907;
        public static int ro_name = 2131886908;
        public static int ru_name = 2131886909;
        public static int save_error = 2131886910;
        public static int save_success = 2131886911;
        public static int screen_savers = 2131886912;
        public static int search_device_tips = 2131886913;
        public static int search_headset_tips1 = 2131886914;
        public static int search_headset_tips2 = 2131886915;
        public static int search_language = 2131886916;
        public static int search_view_tip = 2131886918;
        public static int select_all = 2131886922;
        public static int select_feedback_type = 2131886923;
        public static int select_previous_image = 2131886924;
        public static int select_tips = 2131886925;
        public static int send_sms_code = 2131886927;
        public static int send_verification_code = 2131886928;
        public static int setting_login = 2131886929;
        public static int setting_login_tip = 2131886930;
        public static int settings_failed = 2131886931;
        public static int settings_failed_by_game_mode = 2131886932;
        public static int settings_failed_dev_name_len_over_limit = 2131886933;
        public static int settings_failed_led_settings = 2131886934;
        public static int si_name = 2131886935;
        public static int single_click = 2131886938;
        public static int single_setting = 2131886939;
        public static int sk_name = 2131886940;
        public static int skip = 2131886941;
        public static int sl_name = 2131886942;
        public static int sleep_custom_time_title = 2131886943;
        public static int sleep_define_time_120 = 2131886944;
        public static int sleep_define_time_15 = 2131886945;
        public static int sleep_define_time_30 = 2131886946;
        public static int sleep_define_time_45 = 2131886947;
        public static int sleep_define_time_60 = 2131886948;
        public static int sleep_define_time_90 = 2131886949;
        public static int sleep_define_time_title = 2131886950;
        public static int sleep_hour = 2131886951;
        public static int sleep_minute = 2131886952;
        public static int sleep_player_music_list = 2131886953;
        public static int sleep_player_music_mode_list = 2131886954;
        public static int sleep_player_music_mode_random = 2131886955;
        public static int sleep_player_music_mode_single = 2131886956;
        public static int sleep_player_time_stop = 2131886957;
        public static int sleep_player_toast_add_to_favorite = 2131886958;
        public static int sleep_regular_time = 2131886959;
        public static int sleep_title = 2131886960;
        public static int sms_code_tips_empty = 2131886961;
        public static int sms_code_tips_format_err = 2131886962;
        public static int sms_login = 2131886963;
        public static int so_name = 2131886964;
        public static int sq_name = 2131886965;
        public static int sr_name = 2131886966;

        public static int srl_footer_failed = 2131886969;
        public static int srl_footer_finish = 2131886970;
        public static int srl_footer_loading = 2131886971;
        public static int srl_footer_nothing = 2131886972;
        public static int srl_footer_pulling = 2131886973;
        public static int srl_footer_refreshing = 2131886974;
        public static int srl_footer_release = 2131886975;

        public static int start_scan_failed = 2131886976;

        public static int status_connected = 2131886978;
        public static int status_connecting = 2131886979;
        public static int status_disconnect = 2131886980;

        public static int str_dialog_long_speech_tip = 2131886981;
        public static int str_no_spack_tip = 2131886982;
        public static int str_recorder_dialog_ear_tip = 2131886983;
        public static int str_recorder_dialog_glasses_tip = 2131886984;
        public static int str_recorder_dialog_phone_tip = 2131886985;
        public static int str_recorder_dialog_tip = 2131886986;
        public static int str_recorder_normal = 2131886987;
        public static int str_recorder_recording = 2131886988;
        public static int str_recorder_short = 2131886989;
        public static int str_recorder_to_send = 2131886990;
        public static int str_recorder_want_cancel = 2131886991;
        public static int string_auto = 2131886992;
        public static int string_bluetooth_permission = 2131886993;
        public static int string_call_other_close_camera_tip = 2131886994;
        public static int string_camera_permission = 2131886995;
        public static int string_choose_language = 2131886996;
        public static int string_copy = 2131886997;
        public static int string_delete = 2131886998;
        public static int string_empty_content = 2131886999;
        public static int string_i_know = 2131887000;
        public static int string_invite_call = 2131887001;
        public static int string_invite_video_tip = 2131887002;
        public static int string_invite_voice_tip = 2131887003;
        public static int string_invite_waiting_answer = 2131887004;
        public static int string_invite_waiting_tip = 2131887005;
        public static int string_language_num = 2131887006;
        public static int string_my_language = 2131887007;
        public static int string_notify_permission = 2131887008;
        public static int string_other_language = 2131887009;
        public static int string_photo_tip = 2131887010;
        public static int string_poor_network = 2131887011;
        public static int string_record = 2131887012;
        public static int string_recording = 2131887013;
        public static int string_save = 2131887014;
        public static int string_switch_origin = 2131887015;
        public static int string_switch_translate = 2131887016;
        public static int string_they_hungup = 2131887017;
        public static int string_translate_fail = 2131887018;
        public static int string_translate_fail_net = 2131887019;
        public static int string_video_call = 2131887020;
        public static int string_video_call_permission = 2131887021;
        public static int string_voice_call = 2131887022;
        public static int string_voice_notes_neterror = 2131887023;
        public static int string_voicenotes_change = 2131887024;
        public static int sv_name = 2131887025;
        public static int sw_name = 2131887026;
        public static int sw_tz_name = 2131887027;
        public static int system_phone = 2131887028;
        public static int ta_name = 2131887029;

        public static int take_phone = 2131887031;
        public static int te_name = 2131887032;

        public static int text_audio_capture_guide_tip = 2131887034;
        public static int text_battery = 2131887035;
        public static int text_copy_success = 2131887036;
        public static int text_ear_begin = 2131887037;

        public static int text_glasses_begin = 2131887038;
        public static int text_left = 2131887039;
        public static int text_left_ear = 2131887040;
        public static int text_left_ear_tip = 2131887041;
        public static int text_other_setting = 2131887042;
        public static int text_phone_begin = 2131887043;
        public static int text_player_pause = 2131887044;
        public static int text_playing = 2131887045;
        public static int text_preview = 2131887046;
        public static int text_right = 2131887047;
        public static int text_right_ear = 2131887048;
        public static int text_right_ear_tip = 2131887049;
        public static int text_search_earphone = 2131887050;
        public static int text_search_glasses = 2131887051;
        public static int text_select_language = 2131887052;
        public static int text_select_theme = 2131887053;
        public static int text_start = 2131887054;

        public static int text_toast_jump_error = 2131887055;
        public static int text_update_app = 2131887056;
        public static int text_use = 2131887057;
        public static int text_using = 2131887058;
        public static int th_name = 2131887059;
        public static int theme_dark = 2131887060;
        public static int theme_light = 2131887061;

        public static int three_click = 2131887062;
        public static int tip_empty_device_name = 2131887063;
        public static int tip_same_device_name = 2131887064;

        public static int tips = 2131887065;
        public static int title_audio_capture_guide = 2131887066;

        public static int title_theme = 2131887067;
        public static int to_setting = 2131887068;

        public static int today = 2131887069;

        public static int tomorrow = 2131887070;
        public static int tools_cleanning = 2131887071;
        public static int tools_cleanning_tip2 = 2131887072;

        public static int tools_drainage = 2131887073;
        public static int tools_drainage_tip2 = 2131887074;

        public static int tools_tip1 = 2131887075;
        public static int tr_name = 2131887076;
        public static int trans_audio_capture_tip = 2131887077;
        public static int trans_ear_glasses_tip = 2131887078;
        public static int trans_ear_subtitle = 2131887079;
        public static int trans_ear_tip = 2131887080;
        public static int trans_freedom_talk_subtitle = 2131887081;
        public static int trans_freedom_talk_tip = 2131887082;
        public static int trans_phone_subtitle = 2131887083;
        public static int trans_phone_tip = 2131887084;
        public static int trans_photo_subtitle = 2131887085;
        public static int trans_photo_tip = 2131887086;
        public static int trans_select_same_tip = 2131887087;
        public static int trans_smart_tool = 2131887088;
        public static int trans_tow_ear_tip = 2131887089;
        public static int trans_video_or_audio_subtitle = 2131887090;
        public static int trans_video_or_audio_tip = 2131887091;
        public static int trans_voice_notes_subtitle = 2131887092;
        public static int trans_voice_notes_tip = 2131887093;
        public static int translation_machine_method = 2131887094;
        public static int translation_machine_text = 2131887095;
        public static int uk_name = 2131887104;

        public static int unbind_device = 2131887105;
        public static int unbind_device_dialog = 2131887106;
        public static int unbind_device_tip = 2131887107;
        public static int unselect_all = 2131887108;
        public static int update_app_name = 2131887109;
        public static int update_password_success = 2131887110;
        public static int update_version_msg = 2131887111;
        public static int upload = 2131887112;
        public static int upload_failed = 2131887113;
        public static int upload_failure = 2131887114;
        public static int upload_success = 2131887115;
        public static int uploading = 2131887116;

        public static int uploading_tips = 2131887117;
        public static int ur_name = 2131887118;
        public static int user_agreement = 2131887119;
        public static int user_brithday = 2131887120;
        public static int user_denies_permissions = 2131887121;
        public static int user_email = 2131887122;
        public static int user_feedback = 2131887123;
        public static int user_gender = 2131887124;
        public static int user_higher = 2131887125;
        public static int user_icon = 2131887126;
        public static int user_info_detail = 2131887127;
        public static int user_mobile_phone = 2131887128;
        public static int user_name = 2131887129;
        public static int user_service_name = 2131887130;
        public static int user_weight = 2131887131;
        public static int uz_name = 2131887132;
        public static int verify_same = 2131887133;
        public static int version = 2131887134;
        public static int version_update = 2131887135;
        public static int vi_name = 2131887136;
        public static int voice_dialog_edit = 2131887137;
        public static int voice_dialog_record = 2131887138;

        public static int voice_note_view_tip = 2131887139;
        public static int voice_notes_method = 2131887140;
        public static int voice_notes_text = 2131887141;
        public static int volume_bass = 2131887142;
        public static int volume_height = 2131887143;
        public static int volume_main = 2131887144;
        public static int wait_play = 2131887145;
        public static int yesterday = 2131887151;
        public static int yue_name = 2131887152;
        public static int zh_name = 2131887153;
        public static int zu_name = 2131887154;

        private string() {
        }
    }

    /**
     * Declare-styleable attribute arrays and the indices into them.
     */
    public static final class styleable {

        public static int[] BaseBar = new int[]{
                2130968709, 2130968775, 2130968813, 2130969030, 2130969148,
                2130969485, 2130969637, 2130969793, 2130969911, 2130969942,
                2130969944, 2130970035
        };
        public static int BaseBar_bgColor = 0;
        public static int BaseBar_centerColor = 1;
        public static int BaseBar_circleColor = 2;
        public static int BaseBar_endColor = 3;
        public static int BaseBar_height = 4;
        public static int BaseBar_minRadio = 5;
        public static int BaseBar_radius = 6;
        public static int BaseBar_startColor = 7;
        public static int BaseBar_textColor = 8;
        public static int BaseBar_textSize = 9;
        public static int BaseBar_textTop = 10;
        public static int BaseBar_top = 11;

        public static int[] BottomBarItem = new int[]{
                2130969170, 2130969171, 2130969173, 2130969178, 2130969213,
                2130969216, 2130969230, 2130969234, 2130969236, 2130969378,
                2130969541, 2130969542, 2130969543, 2130969560, 2130969571,
                2130969913, 2130969915, 2130970039, 2130970091, 2130970092,
                2130970093, 2130970094
        };
        public static int BottomBarItem_iconHeight = 0;
        public static int BottomBarItem_iconNormal = 1;
        public static int BottomBarItem_iconSelected = 2;
        public static int BottomBarItem_iconWidth = 3;
        public static int BottomBarItem_itemMarginTop = 4;
        public static int BottomBarItem_itemPadding = 5;
        public static int BottomBarItem_itemText = 6;
        public static int BottomBarItem_itemTextBold = 7;
        public static int BottomBarItem_itemTextSize = 8;
        public static int BottomBarItem_lottieJson = 9;
        public static int BottomBarItem_msgTextBg = 10;
        public static int BottomBarItem_msgTextColor = 11;
        public static int BottomBarItem_msgTextSize = 12;
        public static int BottomBarItem_notifyPointBg = 13;
        public static int BottomBarItem_openTouchBg = 14;
        public static int BottomBarItem_textColorNormal = 15;
        public static int BottomBarItem_textColorSelected = 16;
        public static int BottomBarItem_touchDrawable = 17;
        public static int BottomBarItem_unreadTextBg = 18;
        public static int BottomBarItem_unreadTextColor = 19;
        public static int BottomBarItem_unreadTextSize = 20;
        public static int BottomBarItem_unreadThreshold = 21;

        public static int[] BottomBarLayout = new int[]{2130969709};
        public static int BottomBarLayout_smoothScroll = 0;

        public static int[] BvImageView = new int[]{2130968954, 2130969204};
        public static int BvImageView_cornersRadius = 0;
        public static int BvImageView_isShowBorder = 1;

        public static int[] CircularProgressView = new int[]{
                2130968647, 2130969616, 2130969617, 2130969618, 2130969619,
                2130969620, 2130969621
        };
        public static int CircularProgressView_backWidth = 0;
        public static int CircularProgressView_progColor = 1;
        public static int CircularProgressView_progFirstColor = 2;
        public static int CircularProgressView_progStartColor = 3;
        public static int CircularProgressView_progWidth = 4;
        public static int CircularProgressView_progbgColor = 5;
        public static int CircularProgressView_progress = 6;

        public static int[] ClassicsFooter = new int[]{
                2130969731, 2130969732, 2130969736, 2130969737, 2130969738,
                2130969739, 2130969740, 2130969741, 2130969760, 2130969773,
                2130969780, 2130969781, 2130969782, 2130969783, 2130969784,
                2130969785, 2130969786, 2130969789
        };
        public static int ClassicsFooter_srlAccentColor = 0;
        public static int ClassicsFooter_srlClassicsSpinnerStyle = 1;
        public static int ClassicsFooter_srlDrawableArrow = 2;
        public static int ClassicsFooter_srlDrawableArrowSize = 3;
        public static int ClassicsFooter_srlDrawableMarginRight = 4;
        public static int ClassicsFooter_srlDrawableProgress = 5;
        public static int ClassicsFooter_srlDrawableProgressSize = 6;
        public static int ClassicsFooter_srlDrawableSize = 7;
        public static int ClassicsFooter_srlFinishDuration = 8;
        public static int ClassicsFooter_srlPrimaryColor = 9;
        public static int ClassicsFooter_srlTextFailed = 10;
        public static int ClassicsFooter_srlTextFinish = 11;
        public static int ClassicsFooter_srlTextLoading = 12;
        public static int ClassicsFooter_srlTextNothing = 13;
        public static int ClassicsFooter_srlTextPulling = 14;
        public static int ClassicsFooter_srlTextRefreshing = 15;
        public static int ClassicsFooter_srlTextRelease = 16;
        public static int ClassicsFooter_srlTextSizeTitle = 17;

        public static int[] CustomProgressBar = new int[]{
                2130969447, 2130969594, 2130969595, 2130969624, 2130969657,
                2130969659, 2130969941
        };
        public static int CustomProgressBar_max = 0;
        public static int CustomProgressBar_pbTextColor = 1;
        public static int CustomProgressBar_pbTextSize = 2;
        public static int CustomProgressBar_progressColor = 3;
        public static int CustomProgressBar_roundColor = 4;
        public static int CustomProgressBar_roundWidth = 5;
        public static int CustomProgressBar_textShow = 6;

        public static int[] CustomRecyclerView = new int[]{2130968974, 2130968975, 2130968976};
        public static int CustomRecyclerView_custom_first_margin_left = 0;
        public static int CustomRecyclerView_custom_item_margin = 1;
        public static int CustomRecyclerView_custom_last_margin_right = 2;

        public static int[] RotatingView = new int[]{
                2130968632, 2130968654, 2130968920, 2130968927, 2130968936,
                2130968937, 2130969194, 2130969582, 2130969635, 2130970087,
                2130970088, 2130970089, 2130970090
        };
        public static int RotatingView_arcBackgroundColor = 0;
        public static int RotatingView_backgroundLineWidth = 1;
        public static int RotatingView_contentEndColor = 2;
        public static int RotatingView_contentLineWidth = 3;
        public static int RotatingView_contentStartColor = 4;
        public static int RotatingView_contentTextColor = 5;
        public static int RotatingView_indicatorImage = 6;
        public static int RotatingView_paddingWidth = 7;
        public static int RotatingView_rTextSize = 8;
        public static int RotatingView_unitTextColor = 9;
        public static int RotatingView_unitTextSize = 10;
        public static int RotatingView_unitType = 11;
        public static int RotatingView_unitTypeDescribe = 12;

        public static int[] SpreadView = new int[]{
                2130969718, 2130969719, 2130969720, 2130969721, 2130969722, 2130969723
        };
        public static int SpreadView_spread_center_color = 0;
        public static int SpreadView_spread_delay_milliseconds = 1;
        public static int SpreadView_spread_distance = 2;
        public static int SpreadView_spread_max_radius = 3;
        public static int SpreadView_spread_radius = 4;
        public static int SpreadView_spread_spread_color = 5;

        public static int[] SwitchButton = new int[]{
                2130969241, 2130969242, 2130969243, 2130969244, 2130969245,
                2130969246, 2130969247, 2130969248, 2130969249, 2130969250,
                2130969251, 2130969252, 2130969253, 2130969254, 2130969255,
                2130969256, 2130969257, 2130969258, 2130969259, 2130969260,
                2130969261, 2130969262
        };
        public static int SwitchButton_kswAnimationDuration = 0;
        public static int SwitchButton_kswBackColor = 1;
        public static int SwitchButton_kswBackDrawable = 2;
        public static int SwitchButton_kswBackRadius = 3;
        public static int SwitchButton_kswFadeBack = 4;
        public static int SwitchButton_kswTextAdjust = 5;
        public static int SwitchButton_kswTextExtra = 6;
        public static int SwitchButton_kswTextOff = 7;
        public static int SwitchButton_kswTextOn = 8;
        public static int SwitchButton_kswTextThumbInset = 9;
        public static int SwitchButton_kswThumbColor = 10;
        public static int SwitchButton_kswThumbDrawable = 11;
        public static int SwitchButton_kswThumbHeight = 12;
        public static int SwitchButton_kswThumbMargin = 13;
        public static int SwitchButton_kswThumbMarginBottom = 14;
        public static int SwitchButton_kswThumbMarginLeft = 15;
        public static int SwitchButton_kswThumbMarginRight = 16;
        public static int SwitchButton_kswThumbMarginTop = 17;
        public static int SwitchButton_kswThumbRadius = 18;
        public static int SwitchButton_kswThumbRangeRatio = 19;
        public static int SwitchButton_kswThumbWidth = 20;
        public static int SwitchButton_kswTintColor = 21;

        public static int[] TextSeekBar = new int[]{
                2130969931, 2130969932, 2130969933, 2130969934, 2130969935,
                2130969936, 2130969937, 2130969938, 2130969939, 2130969940
        };
        public static int TextSeekBar_textSeekBar_progressDrawable = 0;
        public static int TextSeekBar_textSeekBar_textBackground = 1;
        public static int TextSeekBar_textSeekBar_textBgHeight = 2;
        public static int TextSeekBar_textSeekBar_textBgWidth = 3;
        public static int TextSeekBar_textSeekBar_textColor = 4;
        public static int TextSeekBar_textSeekBar_textPaddingTop = 5;
        public static int TextSeekBar_textSeekBar_textSize = 6;
        public static int TextSeekBar_textSeekBar_thumb = 7;
        public static int TextSeekBar_textSeekBar_thumbHeight = 8;
        public static int TextSeekBar_textSeekBar_thumbWidth = 9;

        private styleable() {
        }
    }

    /**
     * Style resources.
     */
    public static final class style {

        public static int ActionSheetDialog = 2131951616;
        public static int AppTheme = 2131951627;
        public static int BottomToTopAnim = 2131951901;
        public static int CustomDialog = 2131951905;
        public static int CustomDialogStyle = 2131951906;
        public static int CustomProgressDialog = 2131951907;
        public static int DefaultNumberPickerTheme = 2131951908;
        public static int DialogAnimation = 2131951909;
        public static int DalnevoDialog = 2131951911;
        public static int TextStyle_13sp_black_333333 = 2131952164;
        public static int Theme_DalnevoDemo = 2131952194;
        public static int ViewLineStyle = 2131952388;
        public static int bottomSheet_animation = 2131952765;
        public static int customDialog = 2131952766;
        public static int custom_dialog = 2131952767;
        public static int custom_new_dialog = 2131952768;
        public static int searchNoteDialog = 2131952769;
        public static int swStyle = 2131952770;
        public static int textBlack = 2131952771;
        public static int textLight = 2131952772;
        public static int textMedium = 2131952773;
        public static int textRegular = 2131952774;
        public static int textThin = 2131952775;
        public static int textview_primary_white_h = 2131952776;
        public static int textview_primary_white_m = 2131952777;
        public static int toolsTextAppearance = 2131952778;
        public static int watchfun_dialog_anim = 2131952785;

        private style() {
        }
    }

    /**
     * XML resources.
     */
    public static final class xml {
        public static int backup_rules = 2132082688;
        public static int data_extraction_rules = 2132082689;
        public static int network_security_config = 2132082691;
        public static int provider_paths = 2132082692;

        private xml() {
        }
    }
}
