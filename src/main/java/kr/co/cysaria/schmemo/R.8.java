package kr.co.cysaria.schmemo;

public final class R {

    public static final class string {
        public static int setting_memo_temp_msg=2131756484;
        public static int setting_memo_temp_pin_msg=2131756485;
        public static int setting_memo_temp_sch=2131756486;
        public static int setting_memo_title=2131756487;
        public static int setting_menu=2131756488;
        public static int setting_other_title=2131756489;
        public static int setting_theme_title=2131756490;
        public static int setting_title=2131756491;
        public static int share_title=2131756492;
        public static int sort_0=2131756493;
        public static int sort_1=2131756494;
        public static int sort_2=2131756495;
        public static int sort_3=2131756496;
        public static int sort_msg_v2=2131756497;
        public static int sort_title=2131756498;
        public static int sort_title_v2=2131756499;
        public static int start=2131756500;
        public static int start_alarm=2131756501;
        public static int start_alarm_repeat1=2131756502;
        public static int start_alarm_repeat2=2131756503;
        public static int start_date=2131756504;
        public static int ste_setting=2131756506;
        public static int step1=2131756507;
        public static int step2=2131756508;
        public static int step3=2131756509;
        public static int sub_tag_sort=2131756510;
        public static int subtag_color_all_change=2131756511;
        public static int sun=2131756513;
        public static int sun_full=2131756514;
        public static int sun_s=2131756515;
        public static int sun_w=2131756516;
        public static int sync_account_info_empty=2131756517;
        public static int sync_clear_update=2131756518;
        public static int sync_loading_msg=2131756519;
        public static int sync_main_error=2131756520;
        public static int sync_network_err=2131756521;
        public static int sync_step1=2131756522;
        public static int sync_step1_2=2131756523;
        public static int sync_step2=2131756524;
        public static int sync_step3=2131756525;
        public static int sync_step3_2=2131756526;
        public static int sync_step4=2131756527;
        public static int sync_step4_2=2131756528;
        public static int sync_step5=2131756529;
        public static int sync_step5_2=2131756530;
        public static int sync_step6_2=2131756531;
        public static int sync_step7_2=2131756532;
        public static int sync_step_item1=2131756533;
        public static int sync_step_item2=2131756534;
        public static int sync_step_item3=2131756535;
        public static int sync_title=2131756536;
        public static int sync_update_not_found=2131756537;
        public static int tag=2131756538;
        public static int tag1=2131756539;
        public static int tag2=2131756540;
        public static int tag3=2131756541;
        public static int tag_add_max_msg=2131756542;
        public static int tag_add_premium_msg=2131756543;
        public static int tag_add_premium_msg_v2=2131756544;
        public static int tag_add_premium_title_v2=2131756545;
        public static int tag_change=2131756546;
        public static int tag_check_err=2131756547;
        public static int tag_color=2131756548;
        public static int tag_color_change=2131756549;
        public static int tag_del_msg_v2=2131756550;
        public static int tag_del_title_v2=2131756551;
        public static int tag_delete=2131756552;
        public static int tag_edit=2131756553;
        public static int tag_edit_menu=2131756554;
        public static int tag_empty=2131756555;
        public static int tag_filter=2131756556;
        public static int tag_main_input=2131756557;
        public static int tag_name_change=2131756558;
        public static int tag_no_list=2131756559;
        public static int tag_select=2131756560;
        public static int tag_setting=2131756561;
        public static int tag_setting_title=2131756562;
        public static int tag_show_setting=2131756563;
        public static int tag_show_setting_btn1=2131756564;
        public static int tag_show_setting_btn2=2131756565;
        public static int tag_show_setting_btn3=2131756566;
        public static int tag_sort_title=2131756567;
        public static int tag_sub=2131756568;
        public static int tag_sub_input=2131756569;
        public static int tag_update_btn=2131756570;
        public static int tag_update_check_msg=2131756571;
        public static int tag_update_msg=2131756572;
        public static int tag_update_success=2131756573;
        public static int terms_of_use=2131756577;
        public static int text_color=2131756578;
        public static int thema_change_msg=2131756579;
        public static int thema_name0=2131756580;
        public static int thema_quick_change_msg=2131756581;
        public static int thema_setting=2131756582;
        public static int theme_name1=2131756583;
        public static int theme_name10=2131756584;
        public static int theme_name11=2131756585;
        public static int theme_name12=2131756586;
        public static int theme_name2=2131756587;
        public static int theme_name3=2131756588;
        public static int theme_name4=2131756589;
        public static int theme_name6=2131756590;
        public static int theme_name7=2131756591;
        public static int theme_name8=2131756592;
        public static int theme_name9=2131756593;
        public static int theme_payment_msg=2131756594;
        public static int theme_payment_msg_v2=2131756595;
        public static int theme_payment_title_v2=2131756596;
        public static int thu=2131756597;
        public static int thu_full=2131756598;
        public static int thu_s=2131756599;
        public static int thu_w=2131756600;
        public static int time=2131756601;
        public static int time_format_setting=2131756602;
        public static int time_setting_close=2131756603;
        public static int time_setting_open=2131756604;
        public static int title_activity_asynchronous=2131756605;
        public static int title_activity_basic=2131756606;
        public static int title_auto_complete=2131756607;
        public static int title_hint=2131756608;
        public static int title_line_color=2131756609;
        public static int title_line_color_calcel_title_v2=2131756610;
        public static int title_line_color_calcel_v2=2131756611;
        public static int title_line_color_msg=2131756612;
        public static int title_line_over=2131756613;
        public static int title_msg=2131756614;
        public static int today=2131756616;
        public static int today_alarm_empty_msg=2131756617;
        public static int today_alarm_msg=2131756618;
        public static int today_alarm_setting=2131756619;
        public static int today_alarm_time=2131756620;
        public static int today_alarm_title=2131756621;
        public static int today_alarm_use=2131756622;
        public static int today_type_name=2131756623;
        public static int todo_check_sort=2131756624;
        public static int todo_list_empty=2131756625;
        public static int todo_title=2131756626;
        public static int total=2131756627;
        public static int total_list_tab_menu=2131756628;
        public static int transparent=2131756629;
        public static int transparent_color=2131756630;
        public static int tue=2131756631;
        public static int tue_full=2131756632;
        public static int tue_s=2131756633;
        public static int tue_w=2131756634;
        public static int two_weeks_widget_line_count_msg=2131756635;
        public static int two_weeks_widget_line_count_title=2131756636;
        public static int unlock_title=2131756637;
        public static int unzip_msg=2131756638;
        public static int update_alert_msg=2131756639;
        public static int update_msg=2131756640;
        public static int url_hint=2131756641;
        public static int url_link=2131756642;
        public static int url_link_msg=2131756643;
        public static int url_link_msg_v2=2131756644;
        public static int url_link_title_v2=2131756645;
        public static int version_setting=2131756648;
        public static int wed=2131756650;
        public static int wed_full=2131756651;
        public static int wed_s=2131756652;
        public static int wed_w=2131756653;
        public static int week_calendar_start_setting=2131756654;
        public static int week_empty=2131756655;
        public static int week_select=2131756656;
        public static int week_widget_text_size=2131756657;
        public static int widget_alarm_permi_alert_msg=2131756658;
        public static int widget_alarm_permi_alert_title=2131756659;
        public static int widget_bg=2131756660;
        public static int widget_bg_b=2131756661;
        public static int widget_bg_w=2131756662;
        public static int widget_cal_day_touch_title=2131756663;
        public static int widget_calendar_list_title=2131756664;
        public static int widget_calendar_text_size=2131756665;
        public static int widget_calendar_title=2131756666;
        public static int widget_clear_color=2131756667;
        public static int widget_dday_empty=2131756668;
        public static int widget_dday_title=2131756669;
        public static int widget_default_color=2131756670;
        public static int widget_dot_app_call=2131756671;
        public static int widget_dot_app_call_title=2131756672;
        public static int widget_dot_title=2131756673;
        public static int widget_font_color=2131756674;
        public static int widget_font_color_b=2131756675;
        public static int widget_font_color_w=2131756676;
        public static int widget_ledger_title=2131756677;
        public static int widget_line1=2131756678;
        public static int widget_line10=2131756679;
        public static int widget_line11=2131756680;
        public static int widget_line12=2131756681;
        public static int widget_line13=2131756682;
        public static int widget_line14=2131756683;
        public static int widget_line15=2131756684;
        public static int widget_line2=2131756685;
        public static int widget_line3=2131756686;
        public static int widget_line4=2131756687;
        public static int widget_line5=2131756688;
        public static int widget_line6=2131756689;
        public static int widget_line7=2131756690;
        public static int widget_line8=2131756691;
        public static int widget_line9=2131756692;
        public static int widget_line_count_title=2131756693;
        public static int widget_line_holiday=2131756694;
        public static int widget_line_section=2131756695;
        public static int widget_line_section_msg=2131756696;
        public static int widget_line_section_msg2=2131756697;
        public static int widget_line_setting=2131756698;
        public static int widget_line_title=2131756699;
        public static int widget_memo_empty=2131756700;
        public static int widget_memo_title=2131756701;
        public static int widget_pattern_noti=2131756702;
        public static int widget_premium_guide=2131756703;
        public static int widget_sat_sun_color=2131756704;
        public static int widget_sch_add=2131756705;
        public static int widget_setting=2131756706;
        public static int widget_setting_color=2131756707;
        public static int widget_setting_event_option=2131756708;
        public static int widget_setting_holiday=2131756709;
        public static int widget_setting_item_count=2131756710;
        public static int widget_setting_memo=2131756711;
        public static int widget_setting_text_size=2131756712;
        public static int widget_setting_touch=2131756713;
        public static int widget_text_size=2131756714;
        public static int widget_theme_bg_color=2131756715;
        public static int widget_theme_bg_color_msg=2131756716;
        public static int widget_today_bg_color=2131756717;
        public static int widget_today_bg_color_sub=2131756718;
        public static int widget_today_bg_color_title=2131756719;
        public static int widget_today_text_color_title=2131756720;
        public static int widget_today_title=2131756721;
        public static int widget_trans_payment_msg=2131756722;
        public static int widget_transparency=2131756723;
        public static int widget_transparent=2131756724;
        public static int widget_two_week_calendar_title=2131756725;
        public static int widget_unit=2131756726;
        public static int widget_update_alarm=2131756727;
        public static int widget_update_alarm_msg=2131756728;
        public static int widget_update_alarm_set_msg=2131756729;
        public static int widget_update_alarm_title=2131756730;
        public static int widget_update_alarm_update=2131756731;
        public static int widget_w_bg_msg=2131756732;
        public static int widget_week_calendar_title=2131756733;
        public static int write_permi_btn=2131756734;
        public static int write_permi_msg=2131756735;
        public static int write_permi_title=2131756736;
        public static int year=2131756737;
        public static int zip_msg=2131756738;
        public static int zip_standby=2131756739;

        private string() {}
    }

    public static final class style {
        public static int AppBaseTheme=2131820549;
        public static int AppDialog=2131820550;
        public static int AppDialogDark=2131820551;
        public static int AppDialogPop=2131820552;
        public static int AppDialogTheme1=2131820553;
        public static int AppDialogTheme10=2131820554;
        public static int AppDialogTheme11=2131820555;
        public static int AppDialogTheme2=2131820556;
        public static int AppDialogTheme3=2131820557;
        public static int AppDialogTheme4=2131820558;
        public static int AppDialogTheme5=2131820559;
        public static int AppDialogTheme6=2131820560;
        public static int AppDialogTheme7=2131820561;
        public static int AppDialogTheme8=2131820562;
        public static int AppDialogTheme9=2131820563;
        public static int AppTheme=2131820564;
        public static int CalendarCell=2131820723;
        public static int DialogAnimationStyle=2131820727;
        public static int EditTextStyle=2131820730;
        public static int EditTextStyleDark=2131820731;
        public static int EditTextTitleStyle=2131820732;
        public static int FastScrollTheme=2131820733;
        public static int MyDatePickerTextAppearance1=2131820734;
        public static int MyDatePickerTextAppearance10=2131820735;
        public static int MyDatePickerTextAppearance11=2131820736;
        public static int MyDatePickerTextAppearance2=2131820737;
        public static int MyDatePickerTextAppearance3=2131820738;
        public static int MyDatePickerTextAppearance4=2131820739;
        public static int MyDatePickerTextAppearance5=2131820740;
        public static int MyDatePickerTextAppearance6=2131820741;
        public static int MyDatePickerTextAppearance7=2131820742;
        public static int MyDatePickerTextAppearance8=2131820743;
        public static int MyDatePickerTextAppearance9=2131820744;
        public static int MyDatePickerTextAppearanceDark=2131820745;
        public static int MyPickerDialogTheme=2131820746;
        public static int MyPickerTheme=2131820747;
        public static int MyProgressTheme=2131820748;
        public static int NumberPickerTheme=2131820749;
        public static int NumberPickerTheme1=2131820750;
        public static int NumberPickerTheme10=2131820751;
        public static int NumberPickerTheme11=2131820752;
        public static int NumberPickerTheme2=2131820753;
        public static int NumberPickerTheme3=2131820754;
        public static int NumberPickerTheme4=2131820755;
        public static int NumberPickerTheme5=2131820756;
        public static int NumberPickerTheme6=2131820757;
        public static int NumberPickerTheme7=2131820758;
        public static int NumberPickerTheme8=2131820759;
        public static int NumberPickerTheme9=2131820760;
        public static int NumberPickerThemeDark=2131820761;
        public static int NumberPickerThemeEditColor=2131820762;
        public static int NumberPickerThemeEditColor1=2131820763;
        public static int NumberPickerThemeEditColor10=2131820764;
        public static int NumberPickerThemeEditColor11=2131820765;
        public static int NumberPickerThemeEditColor2=2131820766;
        public static int NumberPickerThemeEditColor3=2131820767;
        public static int NumberPickerThemeEditColor4=2131820768;
        public static int NumberPickerThemeEditColor5=2131820769;
        public static int NumberPickerThemeEditColor6=2131820770;
        public static int NumberPickerThemeEditColor7=2131820771;
        public static int NumberPickerThemeEditColor8=2131820772;
        public static int NumberPickerThemeEditColor9=2131820773;
        public static int NumberPickerThemeEditColorDark=2131820774;
        public static int PickerEditText=2131820775;
        public static int PopupAnimation=2131820786;
        public static int Theme_AppCompat_Translucent=2131820918;
        public static int TimePickerTheme=2131820930;
        public static int TimePickerTheme1=2131820931;
        public static int TimePickerTheme10=2131820932;
        public static int TimePickerTheme11=2131820933;
        public static int TimePickerTheme2=2131820934;
        public static int TimePickerTheme3=2131820935;
        public static int TimePickerTheme4=2131820936;
        public static int TimePickerTheme5=2131820937;
        public static int TimePickerTheme6=2131820938;
        public static int TimePickerTheme7=2131820939;
        public static int TimePickerTheme8=2131820940;
        public static int TimePickerTheme9=2131820941;
        public static int TimePickerThemeDark=2131820942;
        public static int TimePickerThemeEditColor=2131820943;
        public static int TimePickerThemeEditColor1=2131820944;
        public static int TimePickerThemeEditColor10=2131820945;
        public static int TimePickerThemeEditColor11=2131820946;
        public static int TimePickerThemeEditColor2=2131820947;
        public static int TimePickerThemeEditColor3=2131820948;
        public static int TimePickerThemeEditColor4=2131820949;
        public static int TimePickerThemeEditColor5=2131820950;
        public static int TimePickerThemeEditColor6=2131820951;
        public static int TimePickerThemeEditColor7=2131820952;
        public static int TimePickerThemeEditColor8=2131820953;
        public static int TimePickerThemeEditColor9=2131820954;
        public static int TimePickerThemeEditColorDark=2131820955;
        public static int datepicker=2131821032;
        public static int datepicker1=2131821033;
        public static int datepicker10=2131821034;
        public static int datepicker11=2131821035;
        public static int datepicker2=2131821036;
        public static int datepicker3=2131821037;
        public static int datepicker4=2131821038;
        public static int datepicker5=2131821039;
        public static int datepicker6=2131821040;
        public static int datepicker7=2131821041;
        public static int datepicker8=2131821042;
        public static int datepicker9=2131821043;
        public static int datepickerDark=2131821044;
        public static int numberPickerCustomSize=2131821045;
        public static int progressDialog=2131821046;
        public static int progressDialogDark=2131821047;

        private style() {}
    }

    public static final class styleable {
        public static int AbsCustomSlider_inVerticalOrientation;
        public static int ColorPickerPreference_alphaSlider;
        public static int ColorPickerPreference_alphaSliderView = 1;
        public static int ColorPickerPreference_border = 2;
        public static int ColorPickerPreference_density = 3;
        public static int ColorPickerPreference_initialColor = 4;
        public static int ColorPickerPreference_lightnessSlider = 5;
        public static int ColorPickerPreference_lightnessSliderView = 6;
        public static int ColorPickerPreference_pickerButtonCancel = 7;
        public static int ColorPickerPreference_pickerButtonOk = 8;
        public static int ColorPickerPreference_pickerColorEdit = 9;
        public static int ColorPickerPreference_pickerColorEditTextColor = 10;
        public static int ColorPickerPreference_pickerTitle = 11;
        public static int ColorPickerPreference_wheelType = 12;
        public static int DragSortListView_click_remove_id;
        public static int DragSortListView_collapsed_height = 1;
        public static int DragSortListView_drag_enabled = 2;
        public static int DragSortListView_drag_handle_id = 3;
        public static int DragSortListView_drag_scroll_start = 4;
        public static int DragSortListView_drag_start_mode = 5;
        public static int DragSortListView_drop_animation_duration = 6;
        public static int DragSortListView_fling_handle_id = 7;
        public static int DragSortListView_float_alpha = 8;
        public static int DragSortListView_float_background_color = 9;
        public static int DragSortListView_max_drag_scroll_speed = 10;
        public static int DragSortListView_remove_animation_duration = 11;
        public static int DragSortListView_remove_enabled = 12;
        public static int DragSortListView_remove_mode = 13;
        public static int DragSortListView_slide_shuffle_speed = 14;
        public static int DragSortListView_sort_enabled = 15;
        public static int DragSortListView_track_drag_sort = 16;
        public static int DragSortListView_use_default_controller = 17;
        public static int FlowLayout_lineSpacing;
        public static int FlowLayout_maxLine = 1;
        public static int ImageScaleView_matrixType;
        public static int MaterialColorPickerTextSeekBar_android_text = 2;
        public static int MaterialColorPickerTextSeekBar_android_textColor = 1;
        public static int MaterialColorPickerTextSeekBar_android_textSize;
        public static int PagerSlidingTabStrip_pstsDividerColor;
        public static int PagerSlidingTabStrip_pstsDividerPadding = 1;
        public static int PagerSlidingTabStrip_pstsIndicatorColor = 2;
        public static int PagerSlidingTabStrip_pstsIndicatorHeight = 3;
        public static int PagerSlidingTabStrip_pstsScrollOffset = 4;
        public static int PagerSlidingTabStrip_pstsShouldExpand = 5;
        public static int PagerSlidingTabStrip_pstsTabBackground = 6;
        public static int PagerSlidingTabStrip_pstsTabPaddingLeftRight = 7;
        public static int PagerSlidingTabStrip_pstsTextAllCaps = 8;
        public static int PagerSlidingTabStrip_pstsUnderlineColor = 9;
        public static int PagerSlidingTabStrip_pstsUnderlineHeight = 10;
        public static int SwipeLayout_bring_to_clamp;
        public static int SwipeLayout_clamp = 1;
        public static int SwipeLayout_gravity = 2;
        public static int SwipeLayout_left_swipe_enabled = 3;
        public static int SwipeLayout_right_swipe_enabled = 4;
        public static int SwipeLayout_sticky = 5;
        public static int SwipeLayout_sticky_sensitivity = 6;
        public static int SwipeLayout_swipe_enabled = 7;
        public static int[] AbsCustomSlider = new int[] { 2130903311 };
        public static int[] ColorPickerPreference = new int[] { 2130903091, 2130903092,
                2130903113, 2130903226, 2130903314, 2130903386, 2130903387, 2130903437, 2130903438,
                2130903439, 2130903440, 2130903441, 2130903610 };
        public static int[] DragSortListView = new int[] {
                2130903154,
                2130903159,
                2130903242,
                2130903243,
                2130903244,
                2130903245,
                2130903257,
                2130903280,
                2130903281,
                2130903282,
                2130903415,
                2130903480,
                2130903481,
                2130903482,
                2130903506,
                2130903507,
                2130903582,
                2130903607
        };
        public static int[] FlowLayout = new int[] { 2130903389, 2130903413 };
        public static int[] ImageScaleView = new int[] { 2130903410 };
        public static int[] MaterialColorPickerTextSeekBar = new int[] { 16842901, 16842904,
                16843087 };
        public static int[] PagerSlidingTabStrip = new int[] { 2130903461, 2130903462,
                2130903463, 2130903464, 2130903465, 2130903466, 2130903467, 2130903468, 2130903469,
                2130903470, 2130903471 };
        public static int[] SwipeLayout = new int[] { 2130903115, 2130903152, 2130903298,
                2130903385, 2130903484, 2130903521, 2130903522, 2130903533 };

        private styleable() {}
    }

    public static final class xml {
        public static int network_security_config=2131951620;
        public static int provider_paths=2131951621;
        public static int widget_dday_provider=2131951622;
        public static int widget_ledger_provider=2131951623;
        public static int widget_memo_provider=2131951624;
        public static int widget_provider=2131951625;
        public static int widget_provider_line=2131951626;
        public static int widget_provider_two_weeks_line=2131951627;
        public static int widget_provider_week_line=2131951628;
        public static int widget_today_provider=2131951629;

        private xml() {}
    }
}
