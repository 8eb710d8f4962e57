package com.dalnevo.smart;

public final class R {

  public static final class drawable {
    private drawable() {
    }

    public static int tab_indicator_sport=2131231717;

    public static int tab_text_color_selector=2131231718;

    public static int text_loadding=2131231720;

    public static int thumb=2131231721;

    public static int thumb_normal=2131231722;

    public static int time_pick_cancel=2131231723;

    public static int time_pick_dialog_bg=2131231724;

    public static int time_pick_ok=2131231725;

    public static int trans_empty_bg=2131231728;

    public static int unselect_eq_mode_status=2131231748;

    public static int wallpaper_device_img_def_bg=2131231750;

    public static int wallpaper_device_img_def_bg_02=2131231751;

    public static int watch_fun_progress=2131231752;

    public static int wave=2131231753;
  }

  public static final class id {
    public static int RelativeLayout01=2131296277;

    public static int activity_login_img=2131296347;

    public static int activity_wallpaper_image_crop_root_view=2131296348;

    public static int activity_wallpaper_image_crop_view=2131296349;

    public static int ai_demo_rc=2131296353;

    public static int ai_rc=2131296354;

    public static int appBarLayout=2131296365;

    public static int app_name=2131296366;

    public static int audio_screen_recycler=2131296370;

    public static int banner=2131296376;

    public static int better_layout=2131296382;

    public static int bg_audio=2131296383;

    public static int bg_video=2131296384;

    public static int bg_view=2131296385;

    public static int birthday_layout=2131296386;

    public static int bottomEditView=2131296389;

    public static int bottom_bar=2131296390;

    public static int bottom_view=2131296393;

    public static int bottom_view_layout=2131296394;

    public static int box_battery_layout=2131296399;

    public static int btn_agree=2131296407;

    public static int btn_ai_chat=2131296408;

    public static int btn_answer=2131296409;

    public static int btn_audio=2131296410;

    public static int btn_chose_no_require=2131296412;

    public static int btn_chose_require=2131296413;

    public static int btn_connect=2131296415;

    public static int btn_disagree=2131296416;

    public static int btn_ear_send=2131296417;

    public static int btn_edit=2131296418;

    public static int btn_et=2131296419;

    public static int btn_from_trans=2131296420;

    public static int btn_gps_chose_require=2131296421;

    public static int btn_gps_chose_sport=2131296422;

    public static int btn_hangup=2131296423;

    public static int btn_know=2131296424;

    public static int btn_language=2131296425;

    public static int btn_layout=2131296426;

    public static int btn_left_voice=2131296427;

    public static int btn_local=2131296428;

    public static int btn_local_img_cacel=2131296429;

    public static int btn_local_img_save=2131296430;

    public static int btn_login=2131296431;

    public static int btn_mic=2131296432;

    public static int btn_modify_password=2131296433;

    public static int btn_next=2131296434;

    public static int btn_password=2131296435;

    public static int btn_phone_layout=2131296436;

    public static int btn_phone_voice=2131296437;

    public static int btn_record_send=2131296438;

    public static int btn_register_login=2131296439;

    public static int btn_right_layout=2131296440;

    public static int btn_right_voice=2131296441;

    public static int btn_search_note_ok=2131296442;

    public static int btn_sound=2131296443;

    public static int btn_start=2131296444;

    public static int btn_submit=2131296445;

    public static int btn_to_trans=2131296446;

    public static int btn_upload=2131296447;

    public static int btn_upload_cancel=2131296448;

    public static int btn_upload_completed=2131296449;

    public static int btn_video=2131296450;

    public static int buttom_view=2131296451;

    public static int button_force_layout=2131296453;

    public static int button_layout=2131296454;

    public static int bv_image=2131296455;

    public static int cancel=2131296459;

    public static int cancel_btn=2131296461;

    public static int card_view=2131296463;

    public static int ch_time=2131296471;

    public static int checkbox=2131296475;

    public static int cl_anc=2131296479;

    public static int cl_bottom=2131296480;

    public static int cl_connecting=2131296481;

    public static int cl_connectok=2131296482;

    public static int cl_content=2131296483;

    public static int cl_custom=2131296484;

    public static int cl_custom_eq=2131296485;

    public static int cl_double_click_left=2131296486;

    public static int cl_double_click_right=2131296487;

    public static int cl_down=2131296488;

    public static int cl_eq=2131296489;

    public static int cl_error_connecting=2131296490;

    public static int cl_find=2131296491;

    public static int cl_home=2131296492;

    public static int cl_item_history_device_main=2131296493;

    public static int cl_line=2131296494;

    public static int cl_long_press_left=2131296495;

    public static int cl_long_press_right=2131296496;

    public static int cl_main=2131296497;

    public static int cl_once_click_left=2131296498;

    public static int cl_once_click_right=2131296499;

    public static int cl_root=2131296500;

    public static int cl_setting=2131296501;

    public static int cl_three_click_left=2131296502;

    public static int cl_three_click_right=2131296503;

    public static int cl_top=2131296504;

    public static int cl_up=2131296505;

    public static int clear_history=2131296506;

    public static int close_dialog=2131296511;

    public static int confirm=2131296516;

    public static int connecting_layout=2131296518;

    public static int connecting_search=2131296519;

    public static int connectok_layout=2131296520;

    public static int contact_service=2131296522;

    public static int contact_title=2131296523;

    public static int content_layout=2131296527;

    public static int content_parent=2131296528;

    public static int content_root=2131296529;

    public static int cp_charging_case=2131296537;

    public static int cp_left_ear=2131296538;

    public static int cp_right_ear=2131296539;

    public static int cv_brightness_setting=2131296545;

    public static int cv_screen_savers=2131296546;

    public static int default_name=2131296554;

    public static int device_layout=2131296562;

    public static int dialog_allow_text_right_tv=2131296563;

    public static int dialog_clear_text_bottom_layout=2131296565;

    public static int dialog_clear_text_container_layout=2131296566;

    public static int dialog_clear_text_edit_layout=2131296567;

    public static int dialog_clear_text_horizontal_divide=2131296568;

    public static int dialog_clear_text_left_tv=2131296569;

    public static int dialog_clear_text_main_layout=2131296570;

    public static int dialog_clear_text_right_tv=2131296571;

    public static int dialog_clear_text_tip_tv=2131296572;

    public static int dialog_clear_text_title_tv=2131296573;

    public static int dialog_clear_text_vertical_divide=2131296574;

    public static int dialog_content_container=2131296575;

    public static int dialog_input_text_bottom_layout=2131296576;

    public static int dialog_input_text_container_layout=2131296577;

    public static int dialog_input_text_edit=2131296578;

    public static int dialog_input_text_edit_layout=2131296579;

    public static int dialog_input_text_horizontal_divide=2131296580;

    public static int dialog_input_text_left_tv=2131296581;

    public static int dialog_input_text_main_layout=2131296582;

    public static int dialog_input_text_right_tv=2131296583;

    public static int dialog_input_text_tip_tv=2131296584;

    public static int dialog_input_text_title_tv=2131296585;

    public static int dialog_input_text_vertical_divide=2131296586;

    public static int dialog_left_tv=2131296587;

    public static int dialog_notify_bottom_line=2131296588;

    public static int dialog_notify_bottom_line2=2131296589;

    public static int dialog_notify_ll=2131296590;

    public static int dialog_notify_main_layout=2131296591;

    public static int dialog_refuse_text_left_tv=2131296592;

    public static int dialog_regular_time=2131296593;

    public static int dialog_right_tv=2131296594;

    public static int dialog_text_bottom_layout=2131296595;

    public static int dialog_text_ok=2131296596;

    public static int dialog_text_tip_tv=2131296597;

    public static int dialog_text_title_tv=2131296598;

    public static int dialog_title_tv=2131296599;

    public static int dialog_view_close_btn=2131296600;

    public static int divider=2131296608;

    public static int divider_id=2131296609;

    public static int divider_line=2131296610;

    public static int ear_trans_value=2131296620;

    public static int ear_value=2131296621;

    public static int edit_birthday=2131296627;

    public static int edit_current_index=2131296628;

    public static int edit_higher=2131296629;

    public static int edit_name=2131296630;

    public static int edit_sex=2131296632;

    public static int edit_weight=2131296633;

    public static int edt_lang=2131296634;

    public static int edt_title=2131296635;

    public static int empty_layout=2131296638;

    public static int empty_view=2131296639;

    public static int error_layout=2131296645;

    public static int et_comment=2131296646;

    public static int et_confirm_password=2131296647;

    public static int et_email=2131296648;

    public static int et_password=2131296649;

    public static int et_phone_number=2131296650;

    public static int et_title=2131296651;

    public static int et_verification=2131296652;

    public static int et_verification_code=2131296653;

    public static int expandableListView=2131296656;

    public static int expandedListItem=2131296657;

    public static int feedback_type=2131296660;

    public static int fl_camera_otherperview_tip=2131296672;

    public static int fl_fragment_content=2131296673;

    public static int fl_search_container=2131296674;

    public static int forget_password=2131296679;

    public static int forget_password_title=2131296680;

    public static int fr_back=2131296681;

    public static int fr_control=2131296682;

    public static int gif=2131296689;

    public static int gif_layout=2131296690;

    public static int go_login=2131296692;

    public static int go_login_tip=2131296693;

    public static int group_selected_view=2131296698;

    public static int guid_text=2131296701;

    public static int higher_layout=2131296706;

    public static int home_tab=2131296709;

    public static int ic_add=2131296714;

    public static int ic_arrow=2131296715;

    public static int ic_collection_btn=2131296716;

    public static int ic_et_send=2131296717;

    public static int ic_guide=2131296718;

    public static int ic_menu=2131296719;

    public static int ic_navigation_btn=2131296720;

    public static int ic_record_send=2131296721;

    public static int ic_send=2131296722;

    public static int ic_voice=2131296723;

    public static int imageView=2131296731;

    public static int imageViews=2131296732;

    public static int img_cancel=2131296738;

    public static int img_cancle=2131296739;

    public static int img_ear=2131296740;

    public static int img_exchange=2131296741;

    public static int img_line=2131296742;

    public static int img_load_point=2131296743;

    public static int img_location=2131296744;

    public static int img_phone=2131296745;

    public static int img_polygon=2131296746;

    public static int img_promotion=2131296747;

    public static int img_recoder=2131296748;

    public static int img_setting=2131296749;

    public static int img_trans=2131296750;

    public static int img_trans_view=2131296751;

    public static int img_voice=2131296752;

    public static int img_voice_btn=2131296753;

    public static int img_voice_note=2131296754;

    public static int item_bottom=2131296763;

    public static int item_ear=2131296764;

    public static int item_one=2131296765;

    public static int item_two=2131296767;

    public static int item_voice=2131296768;

    public static int iv_ai_help=2131296773;

    public static int iv_ai_model_status=2131296774;

    public static int iv_album=2131296775;

    public static int iv_anc_off=2131296776;

    public static int iv_anc_on=2131296777;

    public static int iv_anc_trans=2131296778;

    public static int iv_audio=2131296779;

    public static int iv_back=2131296780;

    public static int iv_back_btn=2131296781;

    public static int iv_bar=2131296782;

    public static int iv_big_logo=2131296783;

    public static int iv_camera=2131296784;

    public static int iv_camera_perview=2131296785;

    public static int iv_cancel=2131296786;

    public static int iv_charging_case_bg=2131296787;

    public static int iv_clear_edit=2131296788;

    public static int iv_close=2131296789;

    public static int iv_collapsed=2131296790;

    public static int iv_confirm=2131296791;

    public static int iv_confirm_hide_password=2131296792;

    public static int iv_connect_img=2131296793;

    public static int iv_delete=2131296794;

    public static int iv_device_img=2131296795;

    public static int iv_dialog_gps_content=2131296796;

    public static int iv_double_click_arrow=2131296797;

    public static int iv_double_left_click_arrow=2131296798;

    public static int iv_down=2131296799;

    public static int iv_earbuds=2131296800;

    public static int iv_eq_mode_bmp=2131296801;

    public static int iv_exchange=2131296802;

    public static int iv_exchange_result_trans=2131296803;

    public static int iv_exchange_up=2131296804;

    public static int iv_fav_music_del=2131296805;

    public static int iv_find_img=2131296806;

    public static int iv_finish=2131296807;

    public static int iv_first_frame_image=2131296808;

    public static int iv_func_settings_check=2131296809;

    public static int iv_head_layout=2131296810;

    public static int iv_hide_password=2131296811;

    public static int iv_icon=2131296812;

    public static int iv_image=2131296813;

    public static int iv_item_history_device_img=2131296814;

    public static int iv_item_scan_device_product_image=2131296815;

    public static int iv_key_settings_two_icon=2131296816;

    public static int iv_key_settings_two_img=2131296817;

    public static int iv_language_next=2131296818;

    public static int iv_log=2131296819;

    public static int iv_long_press_arrow=2131296820;

    public static int iv_long_press_left_arrow=2131296821;

    public static int iv_move=2131296822;

    public static int iv_music_favorite=2131296823;

    public static int iv_music_playlist=2131296824;

    public static int iv_navigation=2131296825;

    public static int iv_once_click_arrow=2131296826;

    public static int iv_once_click_left_arrow=2131296827;

    public static int iv_photo=2131296828;

    public static int iv_pick_photo=2131296829;

    public static int iv_play=2131296830;

    public static int iv_player_mode=2131296834;

    public static int iv_playing=2131296835;

    public static int iv_record=2131296836;

    public static int iv_record_status=2131296837;

    public static int iv_reset=2131296838;

    public static int iv_resize=2131296839;

    public static int iv_scan_anim=2131296840;

    public static int iv_screen_savers=2131296841;

    public static int iv_screen_savers_effect=2131296842;

    public static int iv_search_note=2131296843;

    public static int iv_searching_anim=2131296844;

    public static int iv_select=2131296845;

    public static int iv_select_state=2131296846;

    public static int iv_selected_flag=2131296847;

    public static int iv_set_time=2131296848;

    public static int iv_takePhoto=2131296850;

    public static int iv_take_photo=2131296851;

    public static int iv_three_click_arrow=2131296852;

    public static int iv_three_click_left_arrow=2131296853;

    public static int iv_up=2131296854;

    public static int iv_update_text=2131296855;

    public static int iv_video=2131296856;

    public static int iv_voice=2131296857;

    public static int iv_voice_mode_state=2131296858;

    public static int iv_voice_status=2131296859;

    public static int iv_volume=2131296860;

    public static int jump=2131296861;

    public static int jump_layout=2131296864;

    public static int jump_tip=2131296865;

    public static int jump_view=2131296866;

    public static int key_settings=2131296867;

    public static int layout=2131296869;

    public static int layout_about_us=2131296870;

    public static int layout_common_questions=2131296872;

    public static int layout_company_profile=2131296873;

    public static int layout_contact_service=2131296874;

    public static int layout_from_select=2131296875;

    public static int layout_privacy_agreement=2131296876;

    public static int layout_title=2131296879;

    public static int layout_user_agreement=2131296880;

    public static int layout_version_update=2131296881;

    public static int left_battery_layout=2131296884;

    public static int line=2131296887;

    public static int line_box_left=2131296890;

    public static int line_box_right=2131296891;

    public static int line_id=2131296892;

    public static int line_password_number=2131296893;

    public static int listTitle=2131296896;

    public static int list_favorite_music=2131296897;

    public static int list_group_rootview=2131296898;

    public static int list_icon=2131296899;

    public static int ll_ai_model=2131296901;

    public static int ll_anc_off=2131296902;

    public static int ll_anc_on=2131296903;

    public static int ll_anc_trans=2131296904;

    public static int ll_cancel=2131296905;

    public static int ll_content=2131296906;

    public static int ll_deep_seek=2131296907;

    public static int ll_delete=2131296908;

    public static int ll_dev_settings_details_anc=2131296909;

    public static int ll_dialog_container=2131296910;

    public static int ll_double_click=2131296911;

    public static int ll_edit=2131296912;

    public static int ll_empty=2131296913;

    public static int ll_eq_title=2131296914;

    public static int ll_exit_float=2131296915;

    public static int ll_item=2131296916;

    public static int ll_long_press=2131296917;

    public static int ll_no_data=2131296918;

    public static int ll_once_click=2131296919;

    public static int ll_player_mode=2131296921;

    public static int ll_record_send=2131296922;

    public static int ll_select=2131296923;

    public static int ll_set_timing=2131296924;

    public static int ll_share=2131296925;

    public static int ll_three_click=2131296927;

    public static int ll_user_service=2131296928;

    public static int loadingView=2131296934;

    public static int loading_img=2131296935;

    public static int log_off=2131296938;

    public static int log_out=2131296939;

    public static int login_layout=2131296940;

    public static int lottieView=2131296941;

    public static int main_layout=2131296945;

    public static int map_search_device=2131296946;

    public static int method_layout=2131296980;

    public static int method_tip=2131296981;

    public static int mine_wallpaper=2131296983;

    public static int music_icon=2131297068;

    public static int music_icon_layout=2131297069;

    public static int music_name=2131297070;

    public static int music_player_layout=2131297071;

    public static int music_time=2131297073;

    public static int no_net_layout=2131297086;

    public static int number_hour=2131297093;

    public static int number_minute=2131297094;

    public static int ok_btn=2131297096;

    public static int other_previewView=2131297101;

    public static int other_setting_layout=2131297102;

    public static int password_layout=2131297112;

    public static int password_one_layout=2131297113;

    public static int pb_transfer_progress=2131297117;

    public static int pb_transfer_progress_tips_tv=2131297118;

    public static int pb_waiting=2131297119;

    public static int phone_trans_value=2131297122;

    public static int phone_value=2131297123;

    public static int progressBar=2131297130;

    public static int progress_bar=2131297131;

    public static int progress_layout=2131297134;

    public static int progress_tv=2131297135;

    public static int progressbar_loading=2131297136;

    public static int rc_add_device_list=2131297155;

    public static int rcv_ai_trans_list=2131297156;

    public static int receive_img_voice=2131297157;

    public static int receive_img_voice_btn=2131297158;

    public static int receive_item_bottom=2131297159;

    public static int receive_item_one=2131297160;

    public static int receive_tv_name1=2131297161;

    public static int receive_tv_name2=2131297162;

    public static int recyclerView=2131297165;

    public static int refresh_list_view=2131297166;

    public static int register=2131297167;

    public static int result_value=2131297169;

    public static int right_battery_layout=2131297174;

    public static int right_click=2131297175;

    public static int rl_bottom=2131297178;

    public static int rl_check=2131297179;

    public static int rl_edit=2131297180;

    public static int rl_root_view=2131297181;

    public static int rl_search=2131297182;

    public static int rl_title=2131297183;

    public static int root_layout=2131297187;

    public static int rv_ai_model=2131297193;

    public static int rv_dev_settings_func_list=2131297194;

    public static int rv_device_list=2131297195;

    public static int rv_double_settings_key_list=2131297196;

    public static int rv_eq_mode=2131297197;

    public static int rv_language=2131297198;

    public static int rv_left_language=2131297199;

    public static int rv_long_settings_key_list=2131297200;

    public static int rv_messagelist=2131297201;

    public static int rv_problem_type=2131297202;

    public static int rv_screen_savers=2131297203;

    public static int rv_select_language=2131297204;

    public static int rv_select_theme=2131297205;

    public static int rv_single_settings_key_list=2131297206;

    public static int rv_three_settings_key_list=2131297207;

    public static int rv_voice_mode_list=2131297208;

    public static int rv_vsbs=2131297209;

    public static int scan_layout=2131297216;

    public static int scan_tip=2131297217;

    public static int scan_tip2=2131297218;

    public static int scrollView=2131297223;

    public static int scroll_view=2131297224;

    public static int scroll_view1=2131297225;

    public static int scroll_view2=2131297226;

    public static int scroll_view_trans=2131297227;

    public static int search_edit=2131297234;

    public static int search_view=2131297240;

    public static int select_language=2131297257;

    public static int select_language_layout=2131297258;

    public static int select_trans_rc=2131297259;

    public static int send_sms_title=2131297262;

    public static int sex_layout=2131297263;

    public static int show_checkbox=2131297270;

    public static int show_password=2131297271;

    public static int skip_login=2131297274;

    public static int sms_layout=2131297277;

    public static int sort_viewPager=2131297283;

    public static int srl_classics_arrow=2131297296;

    public static int srl_classics_progress=2131297297;

    public static int srl_classics_title=2131297298;

    public static int status_bar_height=2131297310;

    public static int sv_wave=2131297318;

    public static int switch_sleep_dialog_timing=2131297322;

    public static int tabLayout=2131297323;

    public static int tab_layout=2131297325;

    public static int tab_text=2131297326;

    public static int text_container=2131297349;

    public static int text_exit=2131297350;

    public static int text_long=2131297354;
  }
}
