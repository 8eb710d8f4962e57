package com.dalnevo.smart;

// Resource id constants, grouped by resource type.
public final class R {

  private R() {}

  public static final class anim {
    public static int dialog_enter=0x7f01001c;
    public static int dialog_exit=0x7f01001d;
    public static int no_animation=0x7f01002c;
    public static int rotate_anim=0x7f01003d;
    public static int slide_in_bottom=0x7f01003e;
    public static int slide_out_bottom=0x7f01003f;
    public static int watchfun_dialog_dismiss=0x7f010042;
    public static int watchfun_dialog_show=0x7f010043;

    private anim() {}
  }

  public static final class array {
    public static int device_eq_mode_new_list=0x7f030000;
    public static int eq_mode_list=0x7f030001;
    public static int eq_mode_new_list=0x7f030002;
    public static int week2=0x7f030003;

    private array() {}
  }

  public static final class attr {
    public static int arcBackgroundColor=0x7f040038;
    public static int backWidth=0x7f040047;
    public static int backgroundLineWidth=0x7f04004e;
    public static int bgColor=0x7f040085;
    public static int centerColor=0x7f0400c7;
    public static int circleColor=0x7f0400ed;
    public static int contentEndColor=0x7f040158;
    public static int contentLineWidth=0x7f04015f;
    public static int contentStartColor=0x7f040168;
    public static int contentTextColor=0x7f040169;
    public static int cornersRadius=0x7f04017a;
    public static int custom_first_margin_left=0x7f04018e;
    public static int custom_item_margin=0x7f04018f;
    public static int custom_last_margin_right=0x7f040190;
    public static int endColor=0x7f0401c6;
    public static int height=0x7f04023c;
    public static int iconHeight=0x7f040252;
    public static int iconNormal=0x7f040253;
    public static int iconSelected=0x7f040255;
    public static int iconWidth=0x7f04025a;
    public static int indicatorImage=0x7f04026a;
    public static int isShowBorder=0x7f040274;
    public static int itemMarginTop=0x7f04027d;
    public static int itemPadding=0x7f040280;
    public static int itemText=0x7f04028e;
    public static int itemTextBold=0x7f040292;
    public static int itemTextSize=0x7f040294;
    public static int kswAnimationDuration=0x7f040299;
    public static int kswBackColor=0x7f04029a;
    public static int kswBackDrawable=0x7f04029b;
    public static int kswBackRadius=0x7f04029c;
    public static int kswFadeBack=0x7f04029d;
    public static int kswTextAdjust=0x7f04029e;
    public static int kswTextExtra=0x7f04029f;
    public static int kswTextOff=0x7f0402a0;
    public static int kswTextOn=0x7f0402a1;
    public static int kswTextThumbInset=0x7f0402a2;
    public static int kswThumbColor=0x7f0402a3;
    public static int kswThumbDrawable=0x7f0402a4;
    public static int kswThumbHeight=0x7f0402a5;
    public static int kswThumbMargin=0x7f0402a6;
    public static int kswThumbMarginBottom=0x7f0402a7;
    public static int kswThumbMarginLeft=0x7f0402a8;
    public static int kswThumbMarginRight=0x7f0402a9;
    public static int kswThumbMarginTop=0x7f0402aa;
    public static int kswThumbRadius=0x7f0402ab;
    public static int kswThumbRangeRatio=0x7f0402ac;
    public static int kswThumbWidth=0x7f0402ad;
    public static int kswTintColor=0x7f0402ae;
    public static int lottieJson=0x7f040322;
    public static int max=0x7f040367;
    public static int minRadio=0x7f04038d;
    public static int msgTextBg=0x7f0403c5;
    public static int msgTextColor=0x7f0403c6;
    public static int msgTextSize=0x7f0403c7;
    public static int notifyPointBg=0x7f0403d8;
    public static int openTouchBg=0x7f0403e3;
    public static int paddingWidth=0x7f0403ee;
    public static int pbTextColor=0x7f0403fa;
    public static int pbTextSize=0x7f0403fb;
    public static int progColor=0x7f040410;
    public static int progFirstColor=0x7f040411;
    public static int progStartColor=0x7f040412;
    public static int progWidth=0x7f040413;
    public static int progbgColor=0x7f040414;
    public static int progress=0x7f040415;
    public static int progressColor=0x7f040418;
    public static int rTextSize=0x7f040423;
    public static int radius=0x7f040425;
    public static int roundColor=0x7f040439;
    public static int roundWidth=0x7f04043b;
    public static int smoothScroll=0x7f04046d;
    public static int spread_center_color=0x7f040476;
    public static int spread_delay_milliseconds=0x7f040477;
    public static int spread_distance=0x7f040478;
    public static int spread_max_radius=0x7f040479;
    public static int spread_radius=0x7f04047a;
    public static int spread_spread_color=0x7f04047b;
    public static int srlAccentColor=0x7f040483;
    public static int srlClassicsSpinnerStyle=0x7f040484;
    public static int srlDrawableArrow=0x7f040488;
    public static int srlDrawableArrowSize=0x7f040489;
    public static int srlDrawableMarginRight=0x7f04048a;
    public static int srlDrawableProgress=0x7f04048b;
    public static int srlDrawableProgressSize=0x7f04048c;
    public static int srlDrawableSize=0x7f04048d;
    public static int srlFinishDuration=0x7f0404a0;
    public static int srlPrimaryColor=0x7f0404ad;
    public static int srlTextFailed=0x7f0404b4;
    public static int srlTextFinish=0x7f0404b5;
    public static int srlTextLoading=0x7f0404b6;
    public static int srlTextNothing=0x7f0404b7;
    public static int srlTextPulling=0x7f0404b8;
    public static int srlTextRefreshing=0x7f0404b9;
    public static int srlTextRelease=0x7f0404ba;
    public static int srlTextSizeTitle=0x7f0404bd;
    public static int startColor=0x7f0404c1;
    public static int textColor=0x7f040537;
    public static int textColorNormal=0x7f040539;
    public static int textColorSelected=0x7f04053b;
    public static int textSeekBar_progressDrawable=0x7f04054b;
    public static int textSeekBar_textBackground=0x7f04054c;
    public static int textSeekBar_textBgHeight=0x7f04054d;
    public static int textSeekBar_textBgWidth=0x7f04054e;
    public static int textSeekBar_textColor=0x7f04054f;
    public static int textSeekBar_textPaddingTop=0x7f040550;
    public static int textSeekBar_textSize=0x7f040551;
    public static int textSeekBar_thumb=0x7f040552;
    public static int textSeekBar_thumbHeight=0x7f040553;
    public static int textSeekBar_thumbWidth=0x7f040554;
    public static int textShow=0x7f040555;
    public static int textSize=0x7f040556;
    public static int textTop=0x7f040558;
    public static int top=0x7f0405b3;
    public static int touchDrawable=0x7f0405b7;
    public static int unitTextColor=0x7f0405e7;
    public static int unitTextSize=0x7f0405e8;
    public static int unitType=0x7f0405e9;
    public static int unitTypeDescribe=0x7f0405ea;
    public static int unreadTextBg=0x7f0405eb;
    public static int unreadTextColor=0x7f0405ec;
    public static int unreadTextSize=0x7f0405ed;
    public static int unreadThreshold=0x7f0405ee;

    private attr() {}
  }

  public static final class color {
    public static int activity_bg=0x7f06001b;
    public static int ai_card_bg=0x7f06001c;
    public static int ai_chat_bottom=0x7f06001d;
    public static int ai_tab_icon=0x7f06001e;
    public static int app_background_color=0x7f060021;
    public static int app_base_color=0x7f060022;
    public static int app_dialog_color=0x7f060023;
    public static int auxiliary_state=0x7f060024;
    public static int base_blue=0x7f060029;
    public static int base_common_red=0x7f06002a;
    public static int base_common_white=0x7f06002b;
    public static int base_purple=0x7f06002c;
    public static int base_tab_text_99999=0x7f06002d;
    public static int base_tab_text_normal_color=0x7f06002e;
    public static int base_tab_text_selected_color=0x7f06002f;
    public static int bgColor=0x7f060030;
    public static int bg_ai_trans_item=0x7f060031;
    public static int bg_gradient=0x7f060032;
    public static int black=0x7f060033;
    public static int black_242424=0x7f060034;
    public static int black_50=0x7f060035;
    public static int blue_558CFF=0x7f060036;
    public static int bv_text_color=0x7f060043;
    public static int card_bg=0x7f060044;
    public static int centerColor=0x7f060049;
    public static int circleColor=0x7f06004a;
    public static int colorAccent=0x7f06004b;
    public static int colorPrimary=0x7f06004c;
    public static int colorPrimaryDark=0x7f06004d;
    public static int color_1f2129=0x7f06004e;
    public static int color_3448B3AC=0x7f06004f;
    public static int color_393C48=0x7f060050;
    public static int color_48B3AC=0x7f060051;
    public static int color_4C4D54=0x7f060052;
    public static int color_5E6069=0x7f060053;
    public static int color_727272=0x7f060054;
    public static int color_8f=0x7f060055;
    public static int color_b4=0x7f060056;
    public static int color_black_perview=0x7f060057;
    public static int color_body=0x7f060058;
    public static int color_edit_bg=0x7f060059;
    public static int color_grey_line=0x7f06005a;
    public static int color_text_gray_tag=0x7f06005b;
    public static int color_white30=0x7f06005c;
    public static int color_white_20=0x7f06005d;
    public static int dialog_card_color=0x7f06008f;
    public static int dialog_line=0x7f060090;
    public static int dividerColor=0x7f060095;
    public static int edit_bg=0x7f060096;
    public static int edit_dialog_color=0x7f060097;
    public static int endColor=0x7f060098;
    public static int eq_mode_status_color=0x7f060099;
    public static int eq_select=0x7f06009a;
    public static int eq_title_bg=0x7f06009b;
    public static int eq_title_two_bg=0x7f06009c;
    public static int feedback_content_color=0x7f06009f;
    public static int gray_66ececec=0x7f0600a2;
    public static int gray_828282=0x7f0600a3;
    public static int gray_8B8B8B=0x7f0600a4;
    public static int gray_999999=0x7f0600a5;
    public static int gray_9E9E9E=0x7f0600a6;
    public static int gray_E5E5E5=0x7f0600a7;
    public static int gray_EDECE6=0x7f0600a8;
    public static int gray_bbbbbb=0x7f0600a9;
    public static int gray_d4d4d4=0x7f0600aa;
    public static int gray_dialog_top_line=0x7f0600ab;
    public static int guide_bg=0x7f0600ac;
    public static int home_find_device_bg=0x7f0600af;
    public static int image_stroke_color=0x7f0600b0;
    public static int img_bg=0x7f0600b1;
    public static int dalnevo_color_333333=0x7f0600b2;
    public static int dalnevo_color_5C95FF=0x7f0600b3;
    public static int dalnevo_color_8E8E8E=0x7f0600b4;
    public static int dalnevo_color_999999=0x7f0600b5;
    public static int dalnevo_color_B2B2B2=0x7f0600b6;
    public static int dalnevo_color_C2C2C2=0x7f0600b7;
    public static int dalnevo_color_e9e9e9=0x7f0600b8;
    public static int dalnevo_color_f8f8f8=0x7f0600b9;
    public static int dalnevo_contact_service_line=0x7f0600ba;
    public static int dalnevo_home_function_text=0x7f0600bb;
    public static int dalnevo_home_line=0x7f0600bc;
    public static int dalnevo_home_text_base_color=0x7f0600bd;
    public static int dalnevo_home_text_subordinate_color=0x7f0600be;
    public static int dalnevo_login_btn_unselected_color=0x7f0600bf;
    public static int dalnevo_main_text_base_color=0x7f0600c0;
    public static int dalnevo_main_text_subordinate_color=0x7f0600c1;
    public static int dalnevo_select_language_line=0x7f0600c2;
    public static int main_all_bg_color=0x7f06025f;
    public static int main_bg=0x7f060260;
    public static int main_color=0x7f060261;
    public static int main_mine_tab_select_color=0x7f060262;
    public static int main_tab_text_normal=0x7f060263;
    public static int main_tab_text_select=0x7f060264;
    public static int play_img_fillcolor=0x7f06034c;
    public static int play_img_strokecolor=0x7f06034d;
    public static int purple_200=0x7f060381;
    public static int purple_500=0x7f060382;
    public static int purple_700=0x7f060383;
    public static int purple_search_ami_color=0x7f060384;
    public static int purple_search_two_color=0x7f060385;
    public static int right_trans_color=0x7f060386;
    public static int seekbar_bg=0x7f06038d;
    public static int select_time_bg=0x7f06038e;
    public static int select_time_dialog_bg=0x7f06038f;
    public static int sleep_list_buttom_bg=0x7f060390;
    public static int sort_bottom_corlor=0x7f060391;
    public static int splash_img_color=0x7f060392;
    public static int startColor=0x7f060393;
    public static int statusBar_navigationBar_color=0x7f060394;
    public static int tab_bg=0x7f06039b;
    public static int teal_200=0x7f06039c;
    public static int teal_700=0x7f06039d;
    public static int textColor=0x7f06039e;
    public static int text_important_color=0x7f06039f;
    public static int text_secondary_color=0x7f0603a0;
    public static int text_secondary_disable_color=0x7f0603a1;
    public static int toolbar_back_icon_color=0x7f0603a2;
    public static int tools_color=0x7f0603a3;
    public static int transparent=0x7f0603a6;
    public static int viewLineColor=0x7f0603bf;
    public static int white=0x7f0603c0;
    public static int white_8F8F8F=0x7f0603c1;
    public static int white_F0F1F5=0x7f0603c2;
    public static int white_hold=0x7f0603c3;
    public static int white_window=0x7f0603c4;

    private color() {}
  }

  public static final class dimen {
    public static int ad_advertiser_text_size=0x7f070051;
    public static int ad_advertiser_top=0x7f070052;
    public static int ad_advertiser_width=0x7f070053;
    public static int ad_body_text_size=0x7f070054;
    public static int ad_body_top=0x7f070055;
    public static int ad_body_width=0x7f070056;
    public static int ad_border_padding=0x7f070057;
    public static int ad_border_radius=0x7f070058;
    public static int ad_border_stroke=0x7f070059;
    public static int ad_call_to_action_end=0x7f07005a;
    public static int ad_call_to_action_start=0x7f07005b;
    public static int ad_call_to_action_text_size=0x7f07005c;
    public static int ad_headline_start=0x7f07005d;
    public static int ad_headline_text_size=0x7f07005e;
    public static int ad_headline_width=0x7f07005f;
    public static int ad_icon_height=0x7f070060;
    public static int ad_icon_start=0x7f070061;
    public static int ad_icon_width=0x7f070062;
    public static int ad_notification_view_height=0x7f070063;
    public static int ad_notification_view_start=0x7f070064;
    public static int ad_notification_view_text_size=0x7f070065;
    public static int ad_notification_view_top=0x7f070066;
    public static int ad_notification_view_width=0x7f070067;
    public static int advertisement_height=0x7f070068;
    public static int advertisement_margin_top=0x7f070069;
    public static int all_image_default_radius=0x7f07006a;
    public static int banner_button_height=0x7f07006c;
    public static int banner_button_margin_top=0x7f07006d;
    public static int banner_button_radius=0x7f07006e;
    public static int banner_button_start1=0x7f07006f;
    public static int banner_button_start2=0x7f070070;
    public static int banner_button_start3=0x7f070071;
    public static int banner_button_width=0x7f070072;
    public static int banner_height=0x7f070073;
    public static int banner_image_height=0x7f070074;
    public static int banner_text_size=0x7f070075;
    public static int banner_top=0x7f070076;
    public static int banner_width=0x7f070077;
    public static int bottom_btn_height=0x7f070078;
    public static int bottom_btn_width=0x7f070079;
    public static int button_layout_alignBottom=0x7f07007c;
    public static int bv_back_height=0x7f07007d;
    public static int bv_back_width=0x7f07007e;
    public static int cardview_radius=0x7f070082;
    public static int cardview_tag=0x7f070083;
    public static int corners_radius1=0x7f07008c;
    public static int corners_radius2=0x7f07008d;
    public static int corners_radius3=0x7f07008e;
    public static int dialog_button_height=0x7f0700c1;
    public static int dialog_button_margin_bottom=0x7f0700c2;
    public static int dialog_button_text_size=0x7f0700c3;
    public static int dialog_corner=0x7f0700c4;
    public static int dialog_inset_bottom=0x7f0700c5;
    public static int dialog_inset_center=0x7f0700c6;
    public static int dialog_item_text_size=0x7f0700c7;
    public static int dialog_list_button_divider_margin_top=0x7f0700c8;
    public static int dialog_list_button_height=0x7f0700c9;
    public static int dialog_list_button_margin_bottom=0x7f0700ca;
    public static int dialog_list_item_choice_image_size=0x7f0700cb;
    public static int dialog_list_item_choice_stroke_select_width=0x7f0700cc;
    public static int dialog_list_item_choice_stroke_width=0x7f0700cd;
    public static int dialog_list_item_min_height=0x7f0700ce;
    public static int dialog_list_margin_bottom=0x7f0700cf;
    public static int dialog_list_margin_top=0x7f0700d0;
    public static int dialog_list_title_margin_top=0x7f0700d1;
    public static int dialog_msg_text_size=0x7f0700d2;
    public static int dialog_normal_button_margin_top=0x7f0700d3;
    public static int dialog_normal_msg_margin_bottom=0x7f0700d4;
    public static int dialog_normal_msg_margin_top=0x7f0700d5;
    public static int dialog_normal_padding_bottom=0x7f0700d6;
    public static int dialog_normal_padding_top=0x7f0700d7;
    public static int dialog_normal_title_margin_bottom=0x7f0700d8;
    public static int dialog_padding_edge=0x7f0700d9;
    public static int dialog_progress_bottom_padding=0x7f0700da;
    public static int dialog_progress_center_msg_margin_top=0x7f0700db;
    public static int dialog_progress_center_padding_bottom=0x7f0700dc;
    public static int dialog_progress_center_padding_end=0x7f0700dd;
    public static int dialog_progress_center_padding_start=0x7f0700de;
    public static int dialog_progress_center_padding_top=0x7f0700df;
    public static int dialog_progress_center_title_margin_top=0x7f0700e0;
    public static int dialog_progress_height=0x7f0700e1;
    public static int dialog_progress_ic_size=0x7f0700e2;
    public static int dialog_progress_width=0x7f0700e3;
    public static int dialog_title_text_size=0x7f0700e4;
    public static int dp_0=0x7f0700e7;
    public static int dp_0_1=0x7f0700e8;
    public static int dp_0_5=0x7f0700e9;
    public static int dp_1=0x7f0700ea;
    public static int dp_10=0x7f0700eb;
    public static int dp_100=0x7f0700ec;
    public static int dp_101=0x7f0700ed;
    public static int dp_102=0x7f0700ee;
    public static int dp_103=0x7f0700ef;
    public static int dp_104=0x7f0700f0;
    public static int dp_104_5=0x7f0700f1;
    public static int dp_105=0x7f0700f2;
    public static int dp_106=0x7f0700f3;
    public static int dp_107=0x7f0700f4;
    public static int dp_108=0x7f0700f5;
    public static int dp_109=0x7f0700f6;
    public static int dp_11=0x7f0700f7;
    public static int dp_110=0x7f0700f8;
    public static int dp_111=0x7f0700f9;
    public static int dp_112=0x7f0700fa;
    public static int dp_113=0x7f0700fb;
    public static int dp_114=0x7f0700fc;
    public static int dp_115=0x7f0700fd;
    public static int dp_116=0x7f0700fe;
    public static int dp_117=0x7f0700ff;
    public static int dp_118=0x7f070100;
    public static int dp_119=0x7f070101;
    public static int dp_12=0x7f070102;
    public static int dp_120=0x7f070103;
    public static int dp_121=0x7f070104;
    public static int dp_122=0x7f070105;
    public static int dp_123=0x7f070106;
    public static int dp_124=0x7f070107;
    public static int dp_125=0x7f070108;
    public static int dp_126=0x7f070109;
    public static int dp_127=0x7f07010a;
    public static int dp_128=0x7f07010b;
    public static int dp_129=0x7f07010c;
    public static int dp_13=0x7f07010d;
    public static int dp_130=0x7f07010e;
    public static int dp_131=0x7f07010f;
    public static int dp_132=0x7f070110;
    public static int dp_133=0x7f070111;
    public static int dp_134=0x7f070112;
    public static int dp_134_5=0x7f070113;
    public static int dp_135=0x7f070114;
    public static int dp_136=0x7f070115;
    public static int dp_137=0x7f070116;
    public static int dp_138=0x7f070117;
    public static int dp_139=0x7f070118;
    public static int dp_14=0x7f070119;
    public static int dp_140=0x7f07011a;
    public static int dp_141=0x7f07011b;
    public static int dp_142=0x7f07011c;
    public static int dp_143=0x7f07011d;
    public static int dp_144=0x7f07011e;
    public static int dp_145=0x7f07011f;
    public static int dp_146=0x7f070120;
    public static int dp_147=0x7f070121;
    public static int dp_148=0x7f070122;
    public static int dp_149=0x7f070123;
    public static int dp_15=0x7f070124;
    public static int dp_150=0x7f070125;
    public static int dp_151=0x7f070126;
    public static int dp_152=0x7f070127;
    public static int dp_153=0x7f070128;
    public static int dp_154=0x7f070129;
    public static int dp_155=0x7f07012a;
    public static int dp_156=0x7f07012b;
    public static int dp_157=0x7f07012c;
    public static int dp_158=0x7f07012d;
    public static int dp_159=0x7f07012e;
    public static int dp_16=0x7f07012f;
    public static int dp_160=0x7f070130;
    public static int dp_161=0x7f070131;
    public static int dp_162=0x7f070132;
    public static int dp_163=0x7f070133;
    public static int dp_164=0x7f070134;
    public static int dp_165=0x7f070135;
    public static int dp_166=0x7f070136;
    public static int dp_167=0x7f070137;
    public static int dp_168=0x7f070138;
    public static int dp_169=0x7f070139;
    public static int dp_17=0x7f07013a;
    public static int dp_170=0x7f07013b;
    public static int dp_171=0x7f07013c;
    public static int dp_172=0x7f07013d;
    public static int dp_173=0x7f07013e;
    public static int dp_174=0x7f07013f;
    public static int dp_175=0x7f070140;
    public static int dp_176=0x7f070141;
    public static int dp_177=0x7f070142;
    public static int dp_178=0x7f070143;
    public static int dp_179=0x7f070144;
    public static int dp_18=0x7f070145;
    public static int dp_180=0x7f070146;
    public static int dp_181=0x7f070147;
    public static int dp_182=0x7f070148;
    public static int dp_183=0x7f070149;
    public static int dp_184=0x7f07014a;
    public static int dp_185=0x7f07014b;
    public static int dp_186=0x7f07014c;
    public static int dp_187=0x7f07014d;
    public static int dp_188=0x7f07014e;
    public static int dp_189=0x7f07014f;
    public static int dp_19=0x7f070150;
    public static int dp_190=0x7f070151;
    public static int dp_191=0x7f070152;
    public static int dp_191_25=0x7f070153;
    public static int dp_192=0x7f070154;
    public static int dp_193=0x7f070155;
    public static int dp_194=0x7f070156;
    public static int dp_195=0x7f070157;
    public static int dp_196=0x7f070158;
    public static int dp_197=0x7f070159;
    public static int dp_198=0x7f07015a;
    public static int dp_199=0x7f07015b;
    public static int dp_1_5=0x7f07015c;
    public static int dp_2=0x7f07015d;
    public static int dp_20=0x7f07015e;
    public static int dp_200=0x7f07015f;
    public static int dp_201=0x7f070160;
    public static int dp_2_5=0x7f0701cc;
    public static int dp_3=0x7f0701cd;
    public static int dp_3_5=0x7f070217;
    public static int dp_4=0x7f070218;
    public static int dp_4_5=0x7f070227;
    public static int dp_5=0x7f070228;
    public static int dp_6=0x7f070234;
    public static int dp_7=0x7f070241;
    public static int dp_7_5=0x7f07024d;
    public static int dp_8=0x7f07024e;
    public static int dp_9=0x7f07025a;
    public static int dp_21=0x7f070169;
    public static int dp_22=0x7f070174;
    public static int dp_23=0x7f07017f;
    public static int dp_24=0x7f07018a;
    public static int dp_25=0x7f070195;
    public static int dp_26=0x7f0701a0;
    public static int dp_27=0x7f0701ab;
    public static int dp_28=0x7f0701b6;
    public static int dp_29=0x7f0701c1;
    public static int dp_30=0x7f0701ce;
    public static int dp_31=0x7f0701d9;
    public static int dp_32=0x7f0701e4;
    public static int dp_33=0x7f0701ef;
    public static int dp_34=0x7f0701fa;
    public static int dp_35=0x7f070205;
    public static int dp_36=0x7f070210;
    public static int dp_37=0x7f070213;
    public static int dp_38=0x7f070215;
    public static int dp_39=0x7f070216;
    public static int dp_40=0x7f070219;


    public static int dp_41=0x7f07021b;
    public static int dp_42=0x7f07021d;
    public static int dp_43=0x7f07021f;
    public static int dp_44=0x7f070220;
    public static int dp_45=0x7f070221;
    public static int dp_46=0x7f070222;
    public static int dp_47=0x7f070223;
    public static int dp_48=0x7f070225;
    public static int dp_49=0x7f070226;
    public static int dp_50=0x7f070229;
    public static int dp_51=0x7f07022b;
    public static int dp_52=0x7f07022c;
    public static int dp_53=0x7f07022d;
    public static int dp_54=0x7f07022e;
    public static int dp_55=0x7f07022f;
    public static int dp_56=0x7f070230;
    public static int dp_57=0x7f070231;
    public static int dp_58=0x7f070232;
    public static int dp_59=0x7f070233;
    public static int dp_60=0x7f070235;
    public static int dp_61=0x7f070237;
    public static int dp_62=0x7f070238;
    public static int dp_63=0x7f070239;
    public static int dp_64=0x7f07023a;
    public static int dp_65=0x7f07023c;
    public static int dp_66=0x7f07023d;
    public static int dp_67=0x7f07023e;
    public static int dp_68=0x7f07023f;
    public static int dp_69=0x7f070240;
    public static int dp_70=0x7f070242;
    public static int dp_71=0x7f070243;
    public static int dp_72=0x7f070244;
    public static int dp_73=0x7f070246;
    public static int dp_74=0x7f070247;
    public static int dp_75=0x7f070248;
    public static int dp_76=0x7f070249;
    public static int dp_77=0x7f07024a;
    public static int dp_78=0x7f07024b;
    public static int dp_79=0x7f07024c;
    public static int dp_80=0x7f07024f;
    public static int dp_81=0x7f070251;
    public static int dp_82=0x7f070252;
    public static int dp_83=0x7f070253;
    public static int dp_84=0x7f070254;
    public static int dp_85=0x7f070255;
    public static int dp_86=0x7f070256;
    public static int dp_87=0x7f070257;
    public static int dp_88=0x7f070258;
    public static int dp_89=0x7f070259;

    public static int dp_90=0x7f07025b;
    public static int dp_91=0x7f07025c;
    public static int dp_92=0x7f07025d;
    public static int dp_93=0x7f07025e;
    public static int dp_94=0x7f07025f;
    public static int dp_95=0x7f070260;
    public static int dp_96=0x7f070261;
    public static int dp_97=0x7f070262;
    public static int dp_98=0x7f070263;
    public static int dp_99=0x7f070264;

    public static int dp_202 = 0x7f070161;
    public static int dp_203 = 0x7f070162;
    public static int dp_204 = 0x7f070163;
    public static int dp_205 = 0x7f070164;
    public static int dp_206 = 0x7f070165;
    public static int dp_207 = 0x7f070166;
    public static int dp_208 = 0x7f070167;
    public static int dp_209 = 0x7f070168;
    public static int dp_210 = 0x7f07016a;
    public static int dp_211 = 0x7f07016b;
    public static int dp_212 = 0x7f07016c;
    public static int dp_213 = 0x7f07016d;
    public static int dp_214 = 0x7f07016e;
    public static int dp_215 = 0x7f07016f;
    public static int dp_216 = 0x7f070170;
    public static int dp_217 = 0x7f070171;
    public static int dp_218 = 0x7f070172;
    public static int dp_219 = 0x7f070173;
    public static int dp_220 = 0x7f070175;
    public static int dp_221 = 0x7f070176;
    public static int dp_222 = 0x7f070177;
    public static int dp_223 = 0x7f070178;
    public static int dp_224 = 0x7f070179;
    public static int dp_225 = 0x7f07017a;
    public static int dp_226 = 0x7f07017b;
    public static int dp_227 = 0x7f07017c;
    public static int dp_228 = 0x7f07017d;
    public static int dp_229 = 0x7f07017e;
    public static int dp_230 = 0x7f070180;
    public static int dp_231 = 0x7f070181;
    public static int dp_232 = 0x7f070182;
    public static int dp_233 = 0x7f070183;
    public static int dp_234 = 0x7f070184;
    public static int dp_235 = 0x7f070185;
    public static int dp_236 = 0x7f070186;
    public static int dp_237 = 0x7f070187;
    public static int dp_238 = 0x7f070188;
    public static int dp_239 = 0x7f070189;
    public static int dp_240 = 0x7f07018b;
    public static int dp_241 = 0x7f07018c;
    public static int dp_242 = 0x7f07018d;
    public static int dp_243 = 0x7f07018e;
    public static int dp_244 = 0x7f07018f;
    public static int dp_245 = 0x7f070190;
    public static int dp_246 = 0x7f070191;
    public static int dp_247 = 0x7f070192;
    public static int dp_248 = 0x7f070193;
    public static int dp_249 = 0x7f070194;
    public static int dp_250 = 0x7f070196;
    public static int dp_251 = 0x7f070197;
    public static int dp_252 = 0x7f070198;
    public static int dp_253 = 0x7f070199;
    public static int dp_254 = 0x7f07019a;
    public static int dp_255 = 0x7f07019b;
    public static int dp_256 = 0x7f07019c;
    public static int dp_257 = 0x7f07019d;
    public static int dp_258 = 0x7f07019e;
    public static int dp_259 = 0x7f07019f;
    public static int dp_260 = 0x7f0701a1;
    public static int dp_261 = 0x7f0701a2;
    public static int dp_262 = 0x7f0701a3;
    public static int dp_263 = 0x7f0701a4;
    public static int dp_264 = 0x7f0701a5;
    public static int dp_265 = 0x7f0701a6;
    public static int dp_266 = 0x7f0701a7;
    public static int dp_267 = 0x7f0701a8;
    public static int dp_268 = 0x7f0701a9;
    public static int dp_269 = 0x7f0701aa;
    public static int dp_270 = 0x7f0701ac;
    public static int dp_271 = 0x7f0701ad;
    public static int dp_272 = 0x7f0701ae;
    public static int dp_273 = 0x7f0701af;
    public static int dp_274 = 0x7f0701b0;
    public static int dp_275 = 0x7f0701b1;
    public static int dp_276 = 0x7f0701b2;
    public static int dp_277 = 0x7f0701b3;
    public static int dp_278 = 0x7f0701b4;
    public static int dp_279 = 0x7f0701b5;
    public static int dp_280 = 0x7f0701b7;
    public static int dp_281 = 0x7f0701b8;
    public static int dp_282 = 0x7f0701b9;
    public static int dp_283 = 0x7f0701ba;
    public static int dp_284 = 0x7f0701bb;
    public static int dp_285 = 0x7f0701bc;
    public static int dp_286 = 0x7f0701bd;
    public static int dp_287 = 0x7f0701be;
    public static int dp_288 = 0x7f0701bf;
    public static int dp_289 = 0x7f0701c0;
    public static int dp_290 = 0x7f0701c2;
    public static int dp_291 = 0x7f0701c3;
    public static int dp_292 = 0x7f0701c4;
    public static int dp_293 = 0x7f0701c5;
    public static int dp_294 = 0x7f0701c6;
    public static int dp_295 = 0x7f0701c7;
    public static int dp_296 = 0x7f0701c8;
    public static int dp_297 = 0x7f0701c9;
    public static int dp_298 = 0x7f0701ca;
    public static int dp_299 = 0x7f0701cb;
    public static int dp_300 = 0x7f0701cf;
    public static int dp_301 = 0x7f0701d0;
    public static int dp_302 = 0x7f0701d1;
    public static int dp_303 = 0x7f0701d2;
    public static int dp_304 = 0x7f0701d3;
    public static int dp_305 = 0x7f0701d4;
    public static int dp_306 = 0x7f0701d5;
    public static int dp_307 = 0x7f0701d6;
    public static int dp_308 = 0x7f0701d7;
    public static int dp_309 = 0x7f0701d8;
    public static int dp_310 = 0x7f0701da;
    public static int dp_311 = 0x7f0701db;
    public static int dp_312 = 0x7f0701dc;
    public static int dp_313 = 0x7f0701dd;
    public static int dp_314 = 0x7f0701de;
    public static int dp_315 = 0x7f0701df;
    public static int dp_316 = 0x7f0701e0;
    public static int dp_317 = 0x7f0701e1;
    public static int dp_318 = 0x7f0701e2;
    public static int dp_319 = 0x7f0701e3;
    public static int dp_320 = 0x7f0701e5;
    public static int dp_321 = 0x7f0701e6;
    public static int dp_322 = 0x7f0701e7;
    public static int dp_323 = 0x7f0701e8;
    public static int dp_324 = 0x7f0701e9;
    public static int dp_325 = 0x7f0701ea;
    public static int dp_326 = 0x7f0701eb;
    public static int dp_327 = 0x7f0701ec;
    public static int dp_328 = 0x7f0701ed;
    public static int dp_329 = 0x7f0701ee;
    public static int dp_330 = 0x7f0701f0;
    public static int dp_331 = 0x7f0701f1;
    public static int dp_332 = 0x7f0701f2;
    public static int dp_333 = 0x7f0701f3;
    public static int dp_334 = 0x7f0701f4;
    public static int dp_335 = 0x7f0701f5;
    public static int dp_336 = 0x7f0701f6;
    public static int dp_337 = 0x7f0701f7;
    public static int dp_338 = 0x7f0701f8;
    public static int dp_339 = 0x7f0701f9;
    public static int dp_340 = 0x7f0701fb;
    public static int dp_341 = 0x7f0701fc;
    public static int dp_342 = 0x7f0701fd;
    public static int dp_343 = 0x7f0701fe;
    public static int dp_344 = 0x7f0701ff;
    public static int dp_345 = 0x7f070200;
    public static int dp_346 = 0x7f070201;
    public static int dp_347 = 0x7f070202;
    public static int dp_348 = 0x7f070203;
    public static int dp_349 = 0x7f070204;
    public static int dp_350 = 0x7f070206;
    public static int dp_351 = 0x7f070207;
    public static int dp_352 = 0x7f070208;
    public static int dp_353 = 0x7f070209;
    public static int dp_354 = 0x7f07020a;
    public static int dp_355 = 0x7f07020b;
    public static int dp_356 = 0x7f07020c;
    public static int dp_357 = 0x7f07020d;
    public static int dp_358 = 0x7f07020e;
    public static int dp_359 = 0x7f07020f;
    public static int dp_360 = 0x7f070211;
    public static int dp_365 = 0x7f070212;
    public static int dp_370 = 0x7f070214;
    public static int dp_400 = 0x7f07021a;
    public static int dp_410 = 0x7f07021c;
    public static int dp_422 = 0x7f07021e;
    public static int dp_472 = 0x7f070224;
    public static int dp_500 = 0x7f07022a;
    public static int dp_600 = 0x7f070236;
    public static int dp_640 = 0x7f07023b;
    public static int dp_720 = 0x7f070245;
    public static int dp_800 = 0x7f070250;
    public static int dp_m_1 = 0x7f070265;
    public static int dp_m_10 = 0x7f070266;
    public static int dp_m_12 = 0x7f070267;
    public static int dp_m_2 = 0x7f070268;
    public static int dp_m_20 = 0x7f070269;
    public static int dp_m_30 = 0x7f07026a;
    public static int dp_m_5 = 0x7f07026b;
    public static int dp_m_60 = 0x7f07026c;
    public static int dp_m_8 = 0x7f07026d;

    public static int eq_setting_name_add = 0x7f07026e;
    public static int eq_setting_name_default = 0x7f07026f;


    public static int freebutton_to_navigation_bar_bottom_padding = 0x7f070273;
    public static int fullscreen_button_top = 0x7f070274;
    public static int guess_btn_height = 0x7f070275;
    public static int guess_btn_top = 0x7f070276;
    public static int guess_btn_width = 0x7f070277;
    public static int guess_button_height = 0x7f070278;
    public static int guess_image1_start = 0x7f070279;
    public static int guess_image2_start = 0x7f07027a;
    public static int guess_image3_start = 0x7f07027b;
    public static int guess_linearlayout_height = 0x7f07027c;
    public static int guess_linearlayout_top = 0x7f07027d;
    public static int guess_text_start = 0x7f07027e;
    public static int guess_text_top = 0x7f07027f;
    public static int home_banner_height = 0x7f070287;
    public static int home_button_height = 0x7f070288;
    public static int home_function_height = 0x7f070289;
    public static int home_tab_icon_size = 0x7f07028a;
    public static int home_tab_text_size = 0x7f07028b;
    public static int ic_bv_more_height = 0x7f07028c;
    public static int ic_bv_more_width = 0x7f07028d;
    public static int ic_overflow_height = 0x7f07028e;
    public static int ic_overflow_width = 0x7f07028f;
    public static int indicator_height = 0x7f070290;
    public static int indicator_width_normal = 0x7f070291;
    public static int indicator_width_selected = 0x7f070292;




    public static int my_download_text_top = 0x7f0704f8;
    public static int my_wallpaper_advertisement_top = 0x7f0704f9;
    public static int my_wallpaper_button_start = 0x7f0704fa;
    public static int my_wallpaper_image_start1 = 0x7f0704fb;
    public static int my_wallpaper_image_start2 = 0x7f0704fc;
    public static int my_wallpaper_image_top = 0x7f0704fd;
    public static int my_wallpaper_more_btn = 0x7f0704fe;
    public static int my_wallpaper_more_btn_padding = 0x7f0704ff;
    public static int my_wallpaper_more_start = 0x7f070500;
    public static int my_wallpaper_preset_start = 0x7f070501;
    public static int my_wallpaper_preset_top = 0x7f070502;
    public static int my_wallpaper_recyclerview_top = 0x7f070503;
    public static int my_wallpaper_text_size = 0x7f070504;
    public static int my_wallpaper_text_top3 = 0x7f070505;
    public static int net_notice_text_size = 0x7f070506;
    public static int network_button_height = 0x7f070507;
    public static int network_checkbox_bg_height = 0x7f070508;
    public static int network_checkbox_bg_stroke = 0x7f070509;
    public static int network_checkbox_bg_width = 0x7f07050a;
    public static int network_checkbox_paddingHorizonal = 0x7f07050b;
    public static int network_checkbox_start = 0x7f07050c;
    public static int network_checkbox_top = 0x7f07050d;
    public static int network_exception_height = 0x7f07050e;
    public static int network_exception_main_top1 = 0x7f07050f;
    public static int network_exception_main_top2 = 0x7f070510;
    public static int network_exception_top1 = 0x7f070511;
    public static int network_exception_top2 = 0x7f070512;
    public static int network_layout_marginEnd = 0x7f070513;
    public static int network_layout_marginStart = 0x7f070514;
    public static int network_text_end = 0x7f070515;
    public static int network_text_lineheight = 0x7f070516;
    public static int network_text_start = 0x7f070517;
    public static int network_text_top1 = 0x7f070518;
    public static int network_text_top2 = 0x7f070519;



    public static int popupwindow_bottom = 0x7f070529;
    public static int progressbar_height = 0x7f07052a;
    public static int recyclerview_bottom_margin = 0x7f07052b;
    public static int recyclerview_left_margin = 0x7f07052c;
    public static int recyclerview_left_padding = 0x7f07052d;
    public static int recyclerview_right_margin = 0x7f07052e;
    public static int recyclerview_right_padding = 0x7f07052f;
    public static int recyclerview_top_margin = 0x7f070530;
    public static int set_button_height = 0x7f070531;
    public static int set_button_text_padding_left = 0x7f070532;
    public static int set_button_text_padding_right = 0x7f070533;
    public static int set_height = 0x7f070534;
    public static int set_layout_marginEnd = 0x7f070535;
    public static int set_layout_marginStart = 0x7f070536;
    public static int set_layout_top = 0x7f070537;
    public static int set_popupwindow_radius = 0x7f070538;
    public static int set_popupwindow_text_height = 0x7f070539;
    public static int set_popupwindow_text_size = 0x7f07053a;
    public static int set_popupwindow_text_width = 0x7f07053b;
    public static int set_receive_notice = 0x7f07053c;
    public static int set_text_size = 0x7f07053d;
    public static int set_text_version_size = 0x7f07053e;
    public static int set_width = 0x7f07053f;
    public static int sleep_card_default_radius = 0x7f070540;

    public static int sp_10=0x7f070541;
    public static int sp_11=0x7f070542;
    public static int sp_12=0x7f070543;
    public static int sp_13=0x7f070544;
    public static int sp_14=0x7f070545;
    public static int sp_15=0x7f070546;
    public static int sp_16=0x7f070547;
    public static int sp_17=0x7f070548;
    public static int sp_18=0x7f070549;
    public static int sp_19=0x7f07054a;
    public static int sp_20=0x7f07054b;
    public static int sp_21=0x7f07054c;
    public static int sp_22=0x7f07054d;
    public static int sp_23=0x7f07054e;
    public static int sp_24=0x7f07054f;
    public static int sp_25=0x7f070550;
    public static int sp_28=0x7f070551;
    public static int sp_30=0x7f070552;
    public static int sp_32=0x7f070553;
    public static int sp_34=0x7f070554;
    public static int sp_36=0x7f070555;
    public static int sp_38=0x7f070556;
    public static int sp_40=0x7f070557;
    public static int sp_42=0x7f070558;
    public static int sp_48=0x7f070559;
    public static int sp_6=0x7f07055a;
    public static int sp_7=0x7f07055b;
    public static int sp_8=0x7f07055c;
    public static int sp_9=0x7f07055d;
    public static int split_line_end = 0x7f07055e;
    public static int split_line_start = 0x7f07055f;
    public static int switch_height = 0x7f070560;
    public static int switch_start = 0x7f070561;
    public static int switch_thumb_height = 0x7f070562;
    public static int switch_thumb_stroke = 0x7f070563;
    public static int switch_thumb_width = 0x7f070564;
    public static int switch_track_height = 0x7f070565;
    public static int switch_track_radius = 0x7f070566;
    public static int switch_track_width = 0x7f070567;
    public static int switch_width = 0x7f070568;




    public static int tablayout_height = 0x7f070569;
    public static int tablayout_text_size = 0x7f07056a;
    /**  text sizes  */
    public static int text_10sp=0x7f07056b;
    public static int text_11sp=0x7f07056c;
    public static int text_12sp=0x7f07056d;
    public static int text_13sp=0x7f07056e;
    public static int text_14sp=0x7f07056f;
    public static int text_15sp=0x7f070570;
    public static int text_16sp=0x7f070571;
    public static int text_17sp=0x7f070572;
    public static int text_18sp=0x7f070573;
    public static int text_19sp=0x7f070574;
    public static int text_20sp=0x7f070575;
    public static int text_21sp=0x7f070576;
    public static int text_22sp=0x7f070577;
    public static int text_23sp=0x7f070578;
    public static int text_24sp=0x7f070579;
    public static int text_25sp=0x7f07057a;
    public static int text_26sp=0x7f07057b;

    public static int title_back_btn_height = 0x7f07057c;
    public static int title_back_btn_height_expand = 0x7f07057d;
    public static int title_back_btn_width = 0x7f07057e;
    public static int title_back_btn_width_expand = 0x7f07057f;
    public static int title_btn_margin_end = 0x7f070580;
    public static int title_height = 0x7f070581;
    public static int title_layout_start = 0x7f070582;
    public static int title_more_btn_height = 0x7f070583;
    public static int title_more_btn_width = 0x7f070584;
    public static int title_text_size = 0x7f070585;

    public static int ucrop_padding_crop_frame = 0x7f07059c;

    public static int version_height = 0x7f0705a4;
    public static int version_layout_top1 = 0x7f0705a5;
    public static int version_layout_top2 = 0x7f0705a6;
    public static int view1_width = 0x7f0705a7;
    public static int view2_height = 0x7f0705a8;
    public static int view2_width = 0x7f0705a9;
    public static int view_height = 0x7f0705aa;

    public static int window_bottom = 0x7f0705ab;
  }


  public static final class drawable {
    public static int ic_sleep_home_suspend=0x7f080b00;
    public static int ic_sleep_home_play=0x7f080b01;
    public static int ic_playing_btn=0x7f080b02;
    public static int ic_pause=0x7f080b03;
    public static int ic_favorite_select=0x7f080b04;
    public static int ic_favorite_unselect=0x7f080b05;

    // nodevice
    public static int iv_home_headset_glasses_new=0x7f080e40;
    public static int ic_anc_off_checked=0x7f080c40;
    public static int ic_anc_off_unchecked=0x7f080c41;
    public static int ic_anc_on_checked=0x7f080c42;
    public static int ic_anc_on_unchecked=0x7f080c43;
    public static int ic_anc_trans_checked=0x7f080c44;
    public static int ic_anc_trans_unchecked=0x7f080c45;
    // eq-keys
    public static int iv_home_headset_glasses=0x7f080c80;

    public static int ai_img_bg = 0x7f08007e;
    public static int ai_pick_dialog_bg = 0x7f08007f;
    public static int ai_trans_dialog_bg = 0x7f080080;
    public static int ai_trans_list_bg = 0x7f080081;
    public static int anim_scan = 0x7f080082;
    public static int base_shape_msg = 0x7f080085;
    public static int base_shape_notify_point = 0x7f080086;
    public static int base_shape_unread = 0x7f080087;
    public static int bg_ai_top_radius_16 = 0x7f080088;
    public static int bg_btn_black_56_shape = 0x7f080089;
    public static int bg_btn_gray_24_shape = 0x7f08008a;
    public static int bg_btn_purple_24_shape = 0x7f08008b;
    public static int bg_btn_purple_gray_24_selector = 0x7f08008c;
    public static int bg_btn_purple_gray_selector = 0x7f08008d;
    public static int bg_btn_purple_red_56_selector = 0x7f08008e;
    public static int bg_btn_purple_selector = 0x7f08008f;
    public static int bg_btn_red_56_shape = 0x7f080090;
    public static int bg_btn_text_selector = 0x7f080091;
    public static int bg_btn_trans_selector = 0x7f080092;
    public static int bg_card_white_shape = 0x7f080093;
    public static int bg_card_white_shape_bottom = 0x7f080094;
    public static int bg_card_white_shape_notop = 0x7f080095;
    public static int bg_card_white_shape_top = 0x7f080096;
    public static int bg_charging_case_white = 0x7f080097;
    public static int bg_eq_mode_nol = 0x7f080098;
    public static int bg_eq_mode_sel = 0x7f080099;
    public static int bg_fw_fold_left = 0x7f08009a;
    public static int bg_health_item_shape = 0x7f08009b;
    public static int bg_r20_volume = 0x7f08009c;
    public static int bg_radius_top_left_right = 0x7f08009d;
    public static int bg_record = 0x7f08009e;
    public static int bg_register = 0x7f08009f;
    public static int bg_round_000000_radius_16 = 0x7f0800a0;
    public static int bg_round_000000_radius_35 = 0x7f0800a1;
    public static int bg_round_1f2129_radius_16 = 0x7f0800a2;
    public static int bg_round_1f2129_stroke_727272_radius_16 = 0x7f0800a3;
    public static int bg_round_48b34a_radius_35 = 0x7f0800a4;
    public static int bg_screen_unlock_white = 0x7f0800a5;
    public static int bg_seek_bar_common_list = 0x7f0800a6;
    public static int bg_selected_purple_10_shape = 0x7f0800a7;
    public static int bg_selected_purple_8_shape = 0x7f0800a8;
    public static int bg_video_et = 0x7f0800a9;
    public static int bg_voice_notes_dialog = 0x7f0800aa;
    public static int bg_waiting_dialog = 0x7f0800ab;
    public static int bg_wallpaper_device_d = 0x7f0800ac;
    public static int bg_white_r10 = 0x7f0800ad;
    public static int bg_white_r12 = 0x7f0800ae;
    public static int bg_white_r20 = 0x7f0800af;

    public static int btn_ai_dialog = 0x7f0800b2;
    public static int btn_ai_light_black = 0x7f0800b3;
    public static int btn_ai_light_blue = 0x7f0800b4;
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

    public static int ic_record_start=0x7f080f00;
    public static int ic_record_pause=0x7f080f01;
    public static int ic_freedomtalk_layout_bg=0x7f080f02;
    public static int ic_trans_phone_layout_bg=0x7f080f03;
    public static int ic_trans_ear_layout_bg=0x7f080f04;
    public static int ic_trans_voice_notes_bg=0x7f080f05;
    public static int ic_trans_photo_bg=0x7f080f06;
    public static int ic_video_translation=0x7f080f07;
    private drawable() {}
  }

  public static final class id {
    public static int tabContainer=0x7f090b00;
    public static int countdownText=0x7f090b01;
    public static int playerBar=0x7f090b02;
    public static int playButton=0x7f090b03;
    public static int favoriteButton=0x7f090b04;
    public static int coverImage=0x7f090b05;
    public static int musicNameText=0x7f090b06;
    public static int refreshLayout=0x7f090b07;
    public static int topLayout=0x7f090b08;
    public static int playMusicBack=0x7f090b09;
    public static int musicNameTv=0x7f090b0a;
    public static int ivMusicIcon=0x7f090b0b;
    public static int btnPlay=0x7f090b0c;
    public static int musicDurationLayout=0x7f090b0d;
    public static int musicDurationTxt=0x7f090b0e;
    public static int tvCurrentDuration=0x7f090b0f;
    public static int startListen=0x7f090b10;
    public static int favoriteList=0x7f090b11;
    public static int setTime=0x7f090b12;
    public static int timeCount=0x7f090b13;
    public static int setTimeTxt=0x7f090b14;
    public static int banner_image=0x7f090b15;

    // nodevice
    public static int iv_guide=0x7f090e40;
    public static int iv_add_device=0x7f090e41;
    public static int iv_device_manage=0x7f090e42;
    public static int empty_title=0x7f090e43;
    public static int tv_connecting=0x7f090e45;
    public static int tv_status_tips=0x7f090e46;
    public static int btn_reconnect=0x7f090e47;
    public static int add_device_button=0x7f090f20;
    public static int device_manager_button=0x7f090f21;
    public static int device_image_view=0x7f090f22;
    public static int tv_left_battery=0x7f090f23;
    public static int tv_right_battery=0x7f090f24;
    public static int tv_box_battery=0x7f090f25;
    public static int anc_layout=0x7f090f26;
    public static int search_device_button=0x7f090f27;
    public static int equalizer_button=0x7f090f28;
    public static int key_setting_button=0x7f090f29;
    public static int rename_button=0x7f090f2a;
    public static int unbind_button=0x7f090f2b;
    public static int anc_off_button=0x7f090f2c;
    public static int anc_on_button=0x7f090f2d;
    public static int anc_trans_button=0x7f090f2e;
    public static int wallpaper_button=0x7f090f2f;
    public static int iv_device=0x7f090f30;
    public static int rv_function=0x7f090f31;
    public static int tv_search_status=0x7f090f32;
    public static int search_start_button=0x7f090f33;
    public static int search_stop_button=0x7f090f34;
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

    public static int tv_float_window=0x7f0904ca;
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

    public static int ai_button=0x7f09005e;
    public static int guide_button=0x7f0901be;
    public static int tool_list=0x7f090468;
    private id() {}
    public static int btn_add_device=0x7f090d00;

    public static int btn_device_manager=0x7f090d01;

    public static int home_content=0x7f090d02;

    public static int layout_bluetooth_off=0x7f090d03;

    public static int layout_extra_feature=0x7f090d04;

    public static int btn_search_device=0x7f090d05;

    public static int tv_search_device=0x7f090d06;

    public static int btn_equalizer=0x7f090d07;

    public static int btn_key_setting=0x7f090d08;

    public static int btn_rename=0x7f090d09;

    public static int btn_wallpaper=0x7f090d0a;

    public static int btn_unbind=0x7f090d0b;

  }

  public static final class layout {
    public static int fragment_lx_home=0x7f0c0c40;
    public static int layout_lx_home_content=0x7f0c0c41;
    public static int activity_lx_dev_setting_details=0x7f0c0c42;
    public static int activity_lx_search_device=0x7f0c0c43;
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
    public static int app_name=0x7f120e01;

    // nodevice
    public static int device_status_tips1=0x7f120e40;
    public static int device_connecting=0x7f120e41;
    public static int device_connecting_glasses=0x7f120e42;
    public static int permissions_tips_02=0x7f120e43;
    public static int permission_bluetooth=0x7f120e44;
    public static int permission=0x7f120e45;
    public static int cur_dev_msg=0x7f120e46;
    public static int dev_connect_fail=0x7f120e47;
    public static int dev_connecting=0x7f120e48;
    public static int dev_connect_success=0x7f120e49;
    public static int device_manager=0x7f120e4a;
    public static int guide_title=0x7f120e4b;
    public static int guide_text=0x7f120e4c;
    public static int no_device=0x7f120e4d;
    public static int cancel=0x7f120c40;
    public static int confirm=0x7f120c41;
    public static int clear_binding_device=0x7f120c42;
    public static int m_device_name=0x7f120c43;
    public static int device_name_over_limit=0x7f120c44;
    public static int not_support_model=0x7f120c45;
    public static int function_rename_complete_tip=0x7f120c46;
    public static int function_key_function_recall=0x7f120c47;
    public static int lx_search_title=0x7f120c48;
    public static int lx_search_start=0x7f120c49;
    public static int lx_search_stop=0x7f120c4a;
    // eq-keys
    public static int home_equalizer=0x7f120c80;
    public static int eq_custom=0x7f120c81;
    public static int eq_normal=0x7f120c82;
    public static int eq_rock=0x7f120c83;
    public static int eq_pop=0x7f120c84;
    public static int eq_classical=0x7f120c85;
    public static int eq_jazz=0x7f120c86;
    public static int eq_country=0x7f120c87;
    public static int eq_dance=0x7f120c88;
    public static int eq_electronic=0x7f120c89;
    public static int earbuds_dissconnect_case=0x7f120c8a;
    public static int function_key_function_none=0x7f120c8b;
    public static int function_key_function_voice_assistant=0x7f120c8c;
    public static int function_key_function_previous=0x7f120c8d;
    public static int function_key_function_next=0x7f120c8e;
    public static int function_key_function_play_pause=0x7f120c8f;
    public static int function_key_function_volume_up=0x7f120c90;
    public static int function_key_function_volume_down=0x7f120c91;
    public static int function_key_function_game_mode=0x7f120c92;
    public static int function_key_function_anc_mode=0x7f120c93;
    public static int home_set=0x7f120c94;
    public static int left_ear=0x7f120c95;
    public static int double_click=0x7f120c96;
    public static int long_click=0x7f120c97;

    public static int api_base_url=0x7f120e00;
    // wallpaper
    public static int mine_wallpaper=0x7f120dc0;
    public static int loading_no_net_view_text_hint=0x7f120dc1;
    public static int device_dis_connect_upload_fail=0x7f120dc2;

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

    public static int device_status_tip=0x7f120f00;
    public static int float_window_show=0x7f120f01;
    public static int float_window_hide=0x7f120f02;
    public static int permission_system_set=0x7f120f03;
    public static int permission_tip5=0x7f120f04;
    public static int dialog_audio_capture_deny=0x7f120f05;
    public static int earbuds_sd_model=0x7f120f06;
    public static int asr_ws_url=0x7f120f07;
    public static int location_needed_tips=0x7f120f10;
    private string() {}
    public static int device_name_change_tips=0x7f120d00;

    public static int modify_dev_name_tips=0x7f120d01;

    public static int not_immediately_effective=0x7f120d02;

    public static int immediately_effective=0x7f120d03;

    public static int voice_mode_off=0x7f120d04;

    public static int voice_mode_anc=0x7f120d05;

    public static int voice_mode_transparent=0x7f120d06;

    public static int voice_mode_off_desc=0x7f120d07;

    public static int voice_mode_anc_desc=0x7f120d08;

    public static int voice_mode_transparent_desc=0x7f120d09;

    public static int search_device_ringing=0x7f120d0a;

    public static int search_device_stopped=0x7f120d0b;

  }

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

    private styleable() {}
  }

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

    private style() {}
  }

  public static final class xml {
    public static int backup_rules = 2132082688;
    public static int data_extraction_rules = 2132082689;
    public static int network_security_config = 2132082691;
    public static int provider_paths = 2132082692;

    private xml() {}
  }
}
