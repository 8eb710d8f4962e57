package com.dalnevo.smart;

public final class R {
  public static final class id {
    public static int text_one=0x7f09044b;

    public static int text_play_time=0x7f09044c;

    public static int text_three=0x7f09044d;

    public static int text_tip=0x7f09044e;

    public static int text_trans_layout=0x7f09044f;

    public static int text_two=0x7f090450;

    public static int text_verification=0x7f090451;

    public static int time=0x7f09045b;

    public static int time_layout=0x7f09045c;

    public static int time_line=0x7f09045d;

    public static int tip=0x7f09045e;

    public static int tip_tv=0x7f09045f;

    public static int title=0x7f090460;

    public static int title_bar=0x7f090462;

    public static int title_layout=0x7f090464;

    public static int title_tip=0x7f090466;

    public static int to_floating_window=0x7f090467;

    public static int top_main=0x7f09046e;

    public static int touch_view=0x7f090471;

    public static int trans_img_layout=0x7f090472;

    public static int trans_model=0x7f090473;

    public static int trans_subtitle=0x7f090474;

    public static int trans_tab=0x7f090475;

    public static int trans_value=0x7f090476;

    public static int translate_text=0x7f09047e;

    public static int tvCancel=0x7f090481;

    public static int tv_add_device=0x7f090484;

    public static int tv_add_device_rescan=0x7f090485;

    public static int tv_again=0x7f090486;

    public static int tv_ai_model=0x7f090487;

    public static int tv_anc_off=0x7f090488;

    public static int tv_anc_on=0x7f090489;

    public static int tv_anc_tip=0x7f09048a;

    public static int tv_anc_trans=0x7f09048b;

    public static int tv_app_name=0x7f09048c;

    public static int tv_audio=0x7f09048d;

    public static int tv_battery_box_value=0x7f09048f;

    public static int tv_battery_left_value=0x7f090490;

    public static int tv_battery_right_value=0x7f090491;

    public static int tv_camera_perview_tip=0x7f090492;

    public static int tv_cancel=0x7f090493;

    public static int tv_chooselang=0x7f090494;

    public static int tv_company_name=0x7f090495;

    public static int tv_connect_device_msg=0x7f090496;

    public static int tv_connect_status=0x7f090497;

    public static int tv_content=0x7f090498;

    public static int tv_current_eq=0x7f09049a;

    public static int tv_current_index=0x7f09049b;

    public static int tv_current_time=0x7f09049c;

    public static int tv_current_total=0x7f09049d;

    public static int tv_date=0x7f09049f;

    public static int tv_delete=0x7f0904a0;

    public static int tv_dev_settings_details_action=0x7f0904a1;

    public static int tv_dev_settings_details_anc=0x7f0904a2;

    public static int tv_dev_settings_details_anc_mode=0x7f0904a3;

    public static int tv_device_add=0x7f0904a4;

    public static int tv_device_connect_retry=0x7f0904a5;

    public static int tv_device_connecting=0x7f0904a6;

    public static int tv_device_name=0x7f0904a7;

    public static int tv_device_navigation=0x7f0904a8;

    public static int tv_device_navigation_tip=0x7f0904a9;

    public static int tv_device_status=0x7f0904aa;

    public static int tv_device_status_tip=0x7f0904ab;

    public static int tv_device_tip=0x7f0904ac;

    public static int tv_device_voice=0x7f0904ad;

    public static int tv_device_voice_tip=0x7f0904ae;

    public static int tv_dialog_gps_content=0x7f0904af;

    public static int tv_dialog_gps_no_movement=0x7f0904b0;

    public static int tv_dialog_gps_title=0x7f0904b1;

    public static int tv_dialog_notify_bottom_left=0x7f0904b2;

    public static int tv_dialog_notify_bottom_right=0x7f0904b3;

    public static int tv_dialog_notify_message=0x7f0904b4;

    public static int tv_dialog_notify_top_title=0x7f0904b5;

    public static int tv_dialog_permission_content=0x7f0904b6;

    public static int tv_dialog_permission_title=0x7f0904b7;

    public static int tv_dialog_tip=0x7f0904b8;

    public static int tv_dialog_txt=0x7f0904b9;

    public static int tv_double_click_left=0x7f0904ba;

    public static int tv_double_click_left_value=0x7f0904bb;

    public static int tv_double_click_right=0x7f0904bc;

    public static int tv_double_click_right_value=0x7f0904bd;

    public static int tv_double_key_settings_action=0x7f0904be;

    public static int tv_duration=0x7f0904bf;

    public static int tv_edit=0x7f0904c0;

    public static int tv_empty=0x7f0904c1;

    public static int tv_eq_mode_name=0x7f0904c2;

    public static int tv_eq_mode_status=0x7f0904c3;

    public static int tv_eq_title=0x7f0904c4;

    public static int tv_exit_float_cancel=0x7f0904c5;

    public static int tv_exit_float_confirm=0x7f0904c6;

    public static int tv_exit_to_home=0x7f0904c7;

    public static int tv_fav_music_name=0x7f0904c8;

    public static int tv_find=0x7f0904c9;

    public static int tv_from=0x7f0904cb;

    public static int tv_func_settings_func=0x7f0904cc;

    public static int tv_item_history_address=0x7f0904cd;

    public static int tv_item_history_device_name=0x7f0904ce;

    public static int tv_item_history_device_reconnect=0x7f0904cf;

    public static int tv_item_history_search_device=0x7f0904d0;

    public static int tv_item_scan_device_connect_status=0x7f0904d1;

    public static int tv_item_scan_device_mac=0x7f0904d2;

    public static int tv_item_scan_device_name=0x7f0904d3;

    public static int tv_key_settings_two_key=0x7f0904d4;

    public static int tv_key_settings_two_value=0x7f0904d5;

    public static int tv_language=0x7f0904d6;

    public static int tv_language_title=0x7f0904d7;

    public static int tv_left=0x7f0904d8;

    public static int tv_loading_hint=0x7f0904da;

    public static int tv_long_key_settings_action=0x7f0904db;

    public static int tv_long_press_left=0x7f0904dc;

    public static int tv_long_press_left_value=0x7f0904dd;

    public static int tv_long_press_right=0x7f0904de;

    public static int tv_long_press_right_value=0x7f0904df;

    public static int tv_measure_test=0x7f0904e0;

    public static int tv_msg=0x7f0904e2;

    public static int tv_music_remaining_time=0x7f0904e3;

    public static int tv_name=0x7f0904e4;

    public static int tv_no_connect=0x7f0904e5;

    public static int tv_no_data_hint=0x7f0904e6;

    public static int tv_no_net_hint=0x7f0904e7;

    public static int tv_num=0x7f0904e8;

    public static int tv_once_click_left=0x7f0904e9;

    public static int tv_once_click_left_value=0x7f0904ea;

    public static int tv_once_click_right=0x7f0904eb;

    public static int tv_once_click_right_value=0x7f0904ec;

    public static int tv_player_mode=0x7f0904ed;

    public static int tv_point=0x7f0904ee;

    public static int tv_privacy_content=0x7f0904ef;

    public static int tv_privacy_tip=0x7f0904f0;

    public static int tv_record_time=0x7f0904f2;

    public static int tv_reset=0x7f0904f3;

    public static int tv_right=0x7f0904f4;

    public static int tv_save=0x7f0904f5;

    public static int tv_screen_savers=0x7f0904f6;

    public static int tv_search_device_location=0x7f0904f7;

    public static int tv_searching_no_found_device=0x7f0904f8;

    public static int tv_searching_tip_permissions=0x7f0904f9;

    public static int tv_searching_tips=0x7f0904fa;

    public static int tv_select_time=0x7f0904fc;

    public static int tv_send_code=0x7f0904fd;

    public static int tv_send_sms=0x7f0904fe;

    public static int tv_setting=0x7f0904ff;

    public static int tv_single_key_settings_action=0x7f090500;

    public static int tv_sure=0x7f090501;

    public static int tv_text=0x7f090503;

    public static int tv_three_click_left=0x7f090504;

    public static int tv_three_click_left_value=0x7f090505;

    public static int tv_three_click_right=0x7f090506;

    public static int tv_three_click_right_value=0x7f090507;

    public static int tv_three_key_settings_action=0x7f090508;

    public static int tv_tip=0x7f090509;

    public static int tv_tip_network=0x7f09050a;

    public static int tv_title=0x7f09050b;

    public static int tv_title_tip=0x7f09050c;

    public static int tv_to=0x7f09050d;

    public static int tv_topbar_left=0x7f09050e;

    public static int tv_topbar_right=0x7f09050f;

    public static int tv_topbar_title=0x7f090510;

    public static int tv_trans=0x7f090512;

    public static int tv_trans_result=0x7f090513;

    public static int tv_translate=0x7f090514;

    public static int tv_try_again=0x7f090515;

    public static int tv_unred_num=0x7f090516;

    public static int tv_uploading_tips=0x7f090517;

    public static int tv_user_name=0x7f090518;

    public static int tv_video=0x7f090519;

    public static int tv_video_start=0x7f09051a;

    public static int tv_voice_mode_desc=0x7f09051b;

    public static int tv_voice_mode_list_sure=0x7f09051c;

    public static int tv_voice_mode_name=0x7f09051d;

    public static int tv_voice_time=0x7f09051e;

    public static int tv_waiting_tip=0x7f09051f;

    public static int txt_120=0x7f090520;

    public static int txt_15=0x7f090521;

    public static int txt_30=0x7f090522;

    public static int txt_45=0x7f090523;

    public static int txt_60=0x7f090524;

    public static int txt_90=0x7f090525;

    public static int txt_custom_time=0x7f090526;

    public static int txt_custom_time_title=0x7f090527;

    public static int txt_empty_trans_tip=0x7f090528;

    public static int txt_language=0x7f090529;

    public static int txt_no_device_tip1=0x7f09052a;

    public static int txt_no_device_tip2=0x7f09052b;

    public static int txt_tip=0x7f09052c;

    public static int txt_tip_connect=0x7f09052d;

    public static int txt_voice_value=0x7f09052e;

    public static int type_layout=0x7f09052f;

    public static int update_app_more=0x7f090537;

    public static int update_btn=0x7f090538;

    public static int update_device_name=0x7f090539;

    public static int update_language=0x7f09053a;

    public static int update_version_msg=0x7f09053b;

    public static int user_icon=0x7f09053d;

    public static int user_name_layout=0x7f09053e;

    public static int user_number=0x7f09053f;

    public static int user_previewView=0x7f090540;

    public static int user_type=0x7f090541;

    public static int usr_birthday=0x7f090542;

    public static int usr_higher=0x7f090543;

    public static int usr_name=0x7f090544;

    public static int usr_sex=0x7f090545;

    public static int usr_weight=0x7f090546;

    public static int verification_layout=0x7f09054b;

    public static int video_start=0x7f09054f;

    public static int video_view=0x7f090550;

    public static int video_view_layout=0x7f090551;

    public static int viewPager=0x7f090553;

    public static int view_connect_bg=0x7f090554;

    public static int view_func_settings_line=0x7f090555;

    public static int view_line=0x7f090556;

    public static int view_lines=0x7f090557;

    public static int view_ling_sms=0x7f090558;

    public static int view_selected_bg=0x7f09055b;

    public static int view_voice_mode_line=0x7f090561;

    public static int view_voice_mode_list_line=0x7f090562;

    public static int voice_view=0x7f090566;

    public static int vp_content=0x7f090568;

    public static int vsb_eq=0x7f090569;

    public static int wallpaper_layout=0x7f09056a;

    public static int webViewContainer=0x7f09056b;

    public static int weight_layout=0x7f09056c;

    private id() {}
  }

  public static final class layout {
    public static int activity_about=0x7f0c001c;

    public static int activity_ai_select_tarns=0x7f0c001d;

    public static int activity_ai_tarns=0x7f0c001e;

    public static int activity_audio_capture=0x7f0c001f;

    public static int activity_box_key_setting=0x7f0c0020;

    public static int activity_chat_ai=0x7f0c0021;

    public static int activity_chat_freedom=0x7f0c0022;

    public static int activity_chat_freely=0x7f0c0023;

    public static int activity_chatgpt_ai=0x7f0c0024;

    public static int activity_dev_settings_details=0x7f0c0025;

    public static int activity_device_wallpaper=0x7f0c0026;

    public static int activity_earphone_connect=0x7f0c0027;

    public static int activity_earphone_manager=0x7f0c0028;

    public static int activity_eq=0x7f0c0029;

    public static int activity_feedback=0x7f0c002a;

    public static int activity_forget_password=0x7f0c002b;

    public static int activity_invite_chat=0x7f0c002c;

    public static int activity_key_setting=0x7f0c002d;

    public static int activity_language=0x7f0c002e;

    public static int activity_login=0x7f0c002f;

    public static int activity_login_by_sms=0x7f0c0030;

    public static int activity_lx_key_setting=0x7f0c0031;

    public static int activity_main=0x7f0c0032;

    public static int activity_my_question=0x7f0c0033;

    public static int activity_new_gudie=0x7f0c0034;

    public static int activity_new_student_guide=0x7f0c0035;

    public static int activity_photo_trans=0x7f0c0036;

    public static int activity_playing_layout=0x7f0c0037;

    public static int activity_record=0x7f0c0038;

    public static int activity_record_detail=0x7f0c0039;

    public static int activity_record_edit_detail=0x7f0c003a;

    public static int activity_register=0x7f0c003b;

    public static int activity_search_device=0x7f0c003c;

    public static int activity_select_feedback_type=0x7f0c003d;

    public static int activity_setting=0x7f0c003e;

    public static int activity_splash=0x7f0c003f;

    public static int activity_statement=0x7f0c0040;

    public static int activity_theme=0x7f0c0041;

    public static int activity_trans_video_audio=0x7f0c0042;

    public static int activity_two_ear_tarns=0x7f0c0043;

    public static int activity_user_info=0x7f0c0044;

    public static int activity_verification_account=0x7f0c0045;

    public static int activity_video_chat=0x7f0c0046;

    public static int activity_voice_notes=0x7f0c0047;

    public static int add_device_activity=0x7f0c0048;

    public static int audio_capture_item=0x7f0c0049;

    public static int audio_dialog=0x7f0c004a;

    public static int base_item_bottom_bar=0x7f0c004b;

    public static int camera_select_photo_popout=0x7f0c004f;

    public static int chat_item_one=0x7f0c0050;

    public static int chat_item_receive_voice=0x7f0c0051;

    public static int chat_item_two=0x7f0c0052;

    public static int chat_item_voice=0x7f0c0053;

    public static int custom_loading_dialog=0x7f0c0055;

    public static int custom_tab=0x7f0c0056;

    public static int define_time_dialog=0x7f0c0057;

    public static int dialog_add_device_tip=0x7f0c0067;

    public static int dialog_audio_capture=0x7f0c0068;

    public static int dialog_base_com=0x7f0c0069;

    public static int dialog_bluetooth_permission=0x7f0c006a;

    public static int dialog_clear_device=0x7f0c006b;

    public static int dialog_container=0x7f0c006c;

    public static int dialog_edit_record_layout=0x7f0c006d;

    public static int dialog_exit_audioscreen=0x7f0c006e;

    public static int dialog_exit_wallpaper=0x7f0c006f;

    public static int dialog_find_earbuds=0x7f0c0070;

    public static int dialog_input_text=0x7f0c0071;

    public static int dialog_live_broadcast_guide=0x7f0c0072;

    public static int dialog_local_permission=0x7f0c0073;

    public static int dialog_main_menu=0x7f0c0074;

    public static int dialog_new_student_guide=0x7f0c0075;

    public static int dialog_notify_two_option=0x7f0c0076;

    public static int dialog_permission=0x7f0c0077;

    public static int dialog_permission_explanation=0x7f0c0078;

    public static int dialog_promotion=0x7f0c0079;

    public static int dialog_record_hint_layout=0x7f0c007a;

    public static int dialog_record_layout=0x7f0c007b;

    public static int dialog_record_stop_layout=0x7f0c007c;

    public static int dialog_require_gps=0x7f0c007d;

    public static int dialog_search_note=0x7f0c007e;

    public static int dialog_unbinding_device=0x7f0c007f;

    public static int dialog_voice_mode_list=0x7f0c0080;

    public static int dialog_waiting=0x7f0c0081;

    public static int feedback_select_list_item=0x7f0c0082;

    public static int fragment_ai_tools=0x7f0c0083;

    public static int fragment_common=0x7f0c0084;

    public static int fragment_home_empty=0x7f0c0085;

    public static int fragment_jl_home=0x7f0c0086;

    public static int fragment_dalnevo_home=0x7f0c0087;

    public static int fragment_mine=0x7f0c0088;

    public static int fragment_none_device_content=0x7f0c0089;

    public static int fragment_sleep=0x7f0c008a;

    public static int fragment_sleep_sort=0x7f0c008b;

    public static int home_connecting=0x7f0c008c;

    public static int home_connecting_error=0x7f0c008d;

    public static int home_connectok=0x7f0c008e;

    public static int item_eq_mode=0x7f0c008f;

    public static int item_eq_seekbar=0x7f0c0090;

    public static int item_func_settings=0x7f0c0091;

    public static int item_history_device=0x7f0c0092;

    public static int item_key_settings_two=0x7f0c0093;

    public static int item_meeting_info_layout=0x7f0c0094;

    public static int item_meeting_volume_level=0x7f0c0095;

    public static int item_music_favorite=0x7f0c0096;

    public static int item_photo_language=0x7f0c0097;

    public static int item_scan_device=0x7f0c0098;

    public static int item_select_image=0x7f0c0099;

    public static int item_voice_mode=0x7f0c009a;

    public static int layout_float_window=0x7f0c009b;

    public static int list_group=0x7f0c00a2;

    public static int list_item=0x7f0c00a3;

    public static int loading_view_layout=0x7f0c00a4;

    public static int logout=0x7f0c00a5;

    public static int music_list_dialog=0x7f0c00e8;

    public static int phone_ear_show_tip=0x7f0c00f8;

    public static int pop_window_ai_model=0x7f0c00f9;

    public static int ppw_privacy=0x7f0c00fa;

    public static int pro_dialog_layout_view=0x7f0c00fb;

    public static int recycler=0x7f0c0112;

    public static int rv_item_ai_model=0x7f0c0113;

    public static int select_language_list_item=0x7f0c0117;

    public static int select_list_item=0x7f0c0118;

    public static int select_trans_list_item=0x7f0c0119;

    public static int sleep_banner_item=0x7f0c011a;

    public static int sleep_list_item=0x7f0c011b;

    public static int srl_classics_footer=0x7f0c011c;

    public static int status_bar_view=0x7f0c011d;

    public static int time_pick_dialog=0x7f0c011f;

    public static int toolbar_layout=0x7f0c0120;

    public static int trans_call_item_left=0x7f0c0121;

    public static int trans_call_item_right=0x7f0c0122;

    public static int trans_freely_item_left=0x7f0c0123;

    public static int trans_freely_item_right=0x7f0c0124;

    public static int trans_item_ear=0x7f0c0125;

    public static int trans_item_left=0x7f0c0126;

    public static int trans_item_one_line_tool=0x7f0c0127;

    public static int trans_item_phone=0x7f0c0128;

    public static int trans_item_tool=0x7f0c0129;

    public static int update_version_dialog=0x7f0c0131;

    public static int view_edit=0x7f0c0133;

    public static int view_pop_delete=0x7f0c0134;

    public static int view_topbar=0x7f0c0135;

    public static int voice_notes_start_dialog=0x7f0c0136;

    private layout() {}
  }

  public static final class mipmap {
    public static int base_home_bg=0x7f0f0000;

    public static int bg_music_player=0x7f0f0001;

    public static int bg_sleep_music_top=0x7f0f0002;

    public static int btn_search_back=0x7f0f0003;

    public static int btn_search_note=0x7f0f0004;

    public static int btn_search_note_info=0x7f0f0005;

    public static int btn_search_note_ok=0x7f0f0006;

    public static int ic_add_device=0x7f0f0007;

    public static int ic_add_new=0x7f0f0008;

    public static int ic_ai_chat_empty=0x7f0f0009;

    public static int ic_ai_model_selected=0x7f0f000a;

    public static int ic_charging_case=0x7f0f000b;

    public static int ic_earbuds_click_left=0x7f0f000c;

    public static int ic_earbuds_click_right=0x7f0f000d;

    public static int ic_earch_search=0x7f0f000e;

    public static int ic_eq_classical=0x7f0f000f;

    public static int ic_eq_country=0x7f0f0010;

    public static int ic_eq_custom=0x7f0f0011;

    public static int ic_eq_dance=0x7f0f0012;

    public static int ic_eq_default=0x7f0f0013;

    public static int ic_eq_dianziyue=0x7f0f0014;

    public static int ic_eq_gudian=0x7f0f0015;

    public static int ic_eq_jazz=0x7f0f0016;

    public static int ic_eq_nandiao=0x7f0f0017;

    public static int ic_eq_pop=0x7f0f0018;

    public static int ic_eq_rock=0x7f0f0019;

    public static int ic_headset_location=0x7f0f001a;

    public static int ic_keyboard=0x7f0f001b;

    public static int ic_left_ear=0x7f0f001e;

    public static int ic_dalnevo_logo=0x7f0f001f;

    public static int ic_dalnevo_text_logo=0x7f0f0020;

    public static int ic_microphone=0x7f0f0021;

    public static int ic_network_normal=0x7f0f0022;

    public static int ic_player_pause=0x7f0f0023;

    public static int ic_player_play=0x7f0f0024;

    public static int ic_right_ear=0x7f0f0025;

    public static int ic_right_grey=0x7f0f0026;

    public static int ic_search_back=0x7f0f0027;

    public static int icon_ai_top_bg=0x7f0f0028;

    public static int icon_arrar_bottom=0x7f0f0029;

    public static int icon_language_selected=0x7f0f002a;

    public static int icon_loading=0x7f0f002b;

    public static int icon_user_logo=0x7f0f002c;

    public static int opos_mob_drawable_loading_img=0x7f0f002d;

    public static int sw_thumb=0x7f0f002e;

    public static int sw_thumb_disable=0x7f0f002f;

    private mipmap() {}
  }

  public static final class raw {
    public static int aaa=0x7f110000;

    public static int ai_chat_video=0x7f110001;

    public static int black_ai_chat_video=0x7f110002;

    public static int black_free_talk_video=0x7f110003;

    public static int black_headphone_phone_video=0x7f110004;

    public static int black_pair_video=0x7f110005;

    public static int black_translation_machine_video=0x7f110006;

    public static int black_two_ear_video=0x7f110007;

    public static int black_voice_notes_video=0x7f110008;

    public static int free_talk_video=0x7f11000b;

    public static int headphone_phone_video=0x7f11000c;

    public static int ic_audio_sceen=0x7f11000d;

    public static int keep=0x7f11000e;

    public static int pair_video=0x7f11000f;

    public static int translation_machine_video=0x7f110011;

    public static int voice_notes_video=0x7f110012;

    public static int write_two_ear_video=0x7f110013;

    private raw() {}
  }

  public static final class string {
    public static int AM=0x7f120000;

    public static int PM=0x7f120001;

    public static int about_us=0x7f12001d;

    public static int account_login=0x7f12001e;

    public static int account_security=0x7f12001f;

    public static int add=0x7f120020;

    public static int add_add_device=0x7f120021;

    public static int add_device=0x7f120022;

    public static int add_device_dialog_tip=0x7f120023;

    public static int add_device_dialog_tip2=0x7f120024;

    public static int add_device_dialog_title_tip=0x7f120025;

    public static int af_name=0x7f120026;

    public static int ai_btn_chines=0x7f120027;

    public static int ai_btn_english=0x7f120028;

    public static int ai_chat_empty=0x7f120029;

    public static int ai_chat_gpt_tip_01=0x7f12002a;

    public static int ai_chat_gpt_tip_02=0x7f12002b;

    public static int ai_chat_method=0x7f12002c;

    public static int ai_chat_text=0x7f12002d;

    public static int ai_chat_title=0x7f12002e;

    public static int ai_default_es_mx=0x7f12002f;

    public static int ai_default_in=0x7f120030;

    public static int ai_default_ms=0x7f120031;

    public static int ai_default_ms_sg=0x7f120032;

    public static int ai_default_tl=0x7f120033;

    public static int ai_default_tr=0x7f120034;

    public static int ai_default_vi=0x7f120035;

    public static int ai_in=0x7f120036;

    public static int ai_mode_tip=0x7f120037;

    public static int ai_mode_tip_msg_text_01=0x7f120038;
  }

}
