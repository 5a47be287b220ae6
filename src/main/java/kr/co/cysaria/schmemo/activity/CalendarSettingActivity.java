/*
 * Lets the user change how the calendars are drawn, and keeps every control on the screen in step
 * with the stored value. onCreate first runs setFontStyle, which loads the theme colours that
 * every switch icon is tinted with. It then reads each option from SharedPreferences files, from
 * SQLite through SQLiteProc and from UserManager's static fields, and paints the icons on or off.
 * Each switch or list dialog stores its new value at once with commit, raises the application's
 * mainReload flag and, for many options, calls widgetUpdate so seven widget providers redraw. The
 * weekday and today background colours take a longer path: a colour picker started through
 * launcher_ColorSelect returns a colour, colorFlag routes it to selectColorProc or
 * selectTodayColorProc, and a SeekBar adds one of nine alpha prefixes. Nothing is stored for these
 * colours until the matching save row is pressed, and saving a weekday colour also needs
 * isPayment.
 */
package kr.co.cysaria.schmemo.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.WidgetDdayProvider;
import kr.co.cysaria.schmemo.WidgetMemoProvider;
import kr.co.cysaria.schmemo.WidgetProvider;
import kr.co.cysaria.schmemo.WidgetProviderLine;
import kr.co.cysaria.schmemo.WidgetProviderTwoWeeksLine;
import kr.co.cysaria.schmemo.WidgetProviderWeekLine;
import kr.co.cysaria.schmemo.WidgetTodayProvider;
import kr.co.cysaria.schmemo.adapter.AlertListAdapter;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.model.SettingItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SelectYnDialog;
import kr.co.cysaria.schmemo.util.UserManager;

/** <pre>
 * 파일명 : CalendarSettingActivity.java
 * 설명 : 달력 > 달력 설정 페이지
 * </pre>
 */
public class CalendarSettingActivity extends BaseActivity {
    private RelativeLayout rl_back;
    private RelativeLayout rl_root;
    private ImageView iv_back;
    private TextView tv_title;      // 제목
    private ImageView iv_next;
    private ImageView iv_day;
    private ImageView iv_next_prev_alpha;

    private TextView tv_sub_title1;  // 소제목
    private TextView tv_sub_title2;
    private TextView tv_sub_title3;
    private TextView tv_sub_title4;
    private TextView tv_sub_title5;
    private TextView tv_sub_title6;
    private TextView tv_sub_title7;
    private TextView tv_sub_title8;

    /**
     * Only text and outline are set on these views, in setFontStyle. No click listener is attached
     * to them here: the weekday save, today save and today reset actions hang on
     * rl_calendar_week_color_save, rl_today_bg_save and rl_today_reset.
     */
    private TextView tv_save,tv_today_reset, tv_today_bg_save;  // 저장

    private LinearLayout ll_root;
    private LinearLayout ll_title;  //타이틀
    /**
     * Seven separator views. setFontStyle fills each of them with the theme's color25 and sets
     * nothing else on them.
     */
    private LinearLayout ll_line1, ll_line2, ll_line3, ll_line4, ll_line5, ll_line6, ll_line7, ll_photo_position;

    private ImageView iv_cancel_line;
    private TextView tv_cancel_line;
    private LinearLayout ll_cancel_line;
    private RelativeLayout rl_cancel_line;

    private TextView tv_font_size;  // 일정 글꼴 크기
    private TextView tv_font_size_value;    // 일정 글꼴 크기 값
    private LinearLayout ll_font_size;  // 일정 글꼴 크기 컨테이너
    /**
     * The tap target of the font-colour switch. Its row ll_use_font_color is visible only while
     * showTagBg is off; both onCreate and the rl_use_tag_color handler keep that rule.
     */
    private RelativeLayout rl_use_font_color;
    private ImageView iv_use_font_color;

    private ImageView iv_week_color;
    private TextView tv_week_color;
    private RelativeLayout rl_week_color;
    private LinearLayout ll_week_color;

    private ImageView iv_todo_flag;
    private TextView tv_todo_flag;
    private RelativeLayout rl_todo_flag;
    private LinearLayout ll_todo_flag;

    private TextView tv_use_font_color; // 달력 일정 글자 색상 사용
    private LinearLayout ll_use_font_color;  //tag 글자 색상 사용 라인

    private ImageView iv_photo_position;
    private TextView tv_photo_position;
    private RelativeLayout rl_photo_position;

    private ImageView iv_photo_blank;
    private TextView tv_photo_blank;
    private RelativeLayout rl_photo_blank;
    private LinearLayout ll_photo_blank;

    private ImageView iv_lunar;
    private ImageView iv_calendar_line;
    private ImageView iv_calendar_monday;
    private ImageView iv_calendar_line_ver;
    private ImageView iv_calendar_week_monday;
    private ImageView iv_use_tag_color;
    private ImageView iv_lunar15;//15일을 음력으로 변환하여 보여주기
    private ImageView iv_cal_center;
    private ImageView iv_init_cal; //캘린더 실행시 초기에 현재 날짜로 이동(기본)
    private ImageView iv_block_height; // 블록 높이 설정

    private ImageView iv_next_prev_blur,iv_next_prev_cal;
    private TextView tv_next_prev_blur, tv_next_prev_cal;
    private RelativeLayout rl_next_prev_blur,rl_next_prev_cal;
    private LinearLayout ll_next_prev_blur,ll_next_prev_cal;

    /**
     * Tap targets of the on/off rows. Each click flips the matching boolean field, swaps the
     * paired iv_ icon between push_on_svg and push_off_svg, re-tints it and stores the new value.
     */
    private RelativeLayout rl_lunar,rl_calendar_line,rl_calendar_monday,rl_calendar_line_ver,rl_use_tag_color,rl_lunar15,rl_cal_center,rl_init_cal;
    private RelativeLayout rl_calendar_week_monday;

    /**
     * Index of the weekday picked in the ll_day list, from 0 for Monday to 6 for Sunday, following
     * the list order. The save row turns it into the preference key "mon" … "sun". It starts at 0,
     * which is why onCreate loads the "mon" colour.
     */
    private int week = 0;
    /**
     * Save row for the weekday colour. Its handler first checks isPayment and, when that is false,
     * opens the payment prompt instead of saving.
     */
    private RelativeLayout rl_calendar_week_color_save;

    private TextView tv_color, tv_block_height, tv_next_prev_alpha, tv_next_prev_alpha_value;
    private TextView tv_lunar;  // 음력라인
    private TextView tv_calendar_line; // 달력 구분선 표시
    private TextView tv_calendar_monday;    //달력 월요일 시작
    private TextView tv_calendar_line_ver;// 달력 구분선 위,아래 표시
    private TextView tv_calendar_week_color;// 달력 주간 색 조정
    private TextView tv_calendar_week_monday;// 주간달력 월요일 시작
    private TextView tv_use_tag_color;//tag 색 사용
    private TextView tv_lunar15; //15일을 음력으로 변환하여 보여주기
    private TextView tv_cal_center; //셀의 날짜 텍스트 ,액션바 날짜텍스트  가운데 정렬하기
    private TextView tv_init_cal; //캘린더 실행시 초기에 현재 날짜로 이동(기본)
    private TextView tv_block_height_value;

    private TextView tv_day;
    private LinearLayout ll_day;

    /**
     * Colour of the selected weekday as a string. Right after loading it may still carry an alpha
     * prefix. setWidgetProgress strips a known prefix down to "#RRGGBB" so that the alpha can be
     * rebuilt from the slider.
     */
    private String weekColor = "";// 주간 달력 색상
    /**
     * This is what the save button writes: "#" + alpha + RGB, or the plain colour at transparency
     * 0, or the stored value as it is when its alpha prefix is not in the slider table.
     */
    private String weekAlphaColor = "";// 주간 달력 색상 (투명색)

    /**
     * Shows the transparency label followed by a percent. setWidgetProgress writes it, and
     * getWeekColor also sets "0%" directly whenever it resets the slider to 0.
     */
    private TextView tv_transparency;   //배경화면 투명도
    /**
     * Alpha slider for the weekday colour. Its progress from 0 to 9 picks an entry of the alpha
     * table in setWidgetProgress, and getWeekColor uses the inverse table to set it.
     */
    private SeekBar sb_calendar_week_color;//달력 주간 색 조정

    private TextView tv_today_bg;
    /**
     * Save and reset rows for today's background colour. Save writes todayAlphaColor, or
     * "#00000000" after a clear. Reset, after confirmation, writes an empty string.
     */
    private RelativeLayout rl_today_bg_save,rl_today_reset;
    private TextView tv_today_bg_color;
    private TextView tv_today_bg_transparency;

    private TextView tv_today_focus;
    private ImageView iv_today_focus;
    private RelativeLayout rl_today_focus;
    private LinearLayout ll_today_focus;

    private LinearLayout ll_today_bg, ll_today_bg_color;  //색상

    /**
     * Alpha slider for today's background. It uses the same 0..9 table as the weekday slider,
     * applied by setTodayBgProgress.
     */
    private SeekBar sb_today_bg_color; // 달력 오늘 bg 색 조정

    /**
     * 1 when lunar dates are shown, otherwise 0. It mirrors data6 of the SQLite row loaded in
     * onCreate and is written back through setLunarUse as a string ("0" or "1").
     */
    private int lunarUse = 0;   //음력라인 보여주기,안보여주기
    private boolean isCalline = false; // 달력 구분선 표시
    private boolean isCallineVertical = false;// 달력 구분선 위,아래 표시
    private boolean isCalMonday = false;// 달력 월요일 시작
    private boolean showTagBg = true; //달력 일정 tag 색 사용하기
    private boolean showTagTextColor = true; //달력 일정 글자 색 사용하기
    /**
     * idx of the SQLite row returned by getLunarUse. Every setLunarUse call passes it back so the
     * same row is updated.
     */
    private int idx = 0;
    /**
     * Created once in onCreate. The lunar handlers and the blur handlers all share it.
     */
    private SQLiteProc sqliteProc;

    /**
     * Dialog reference shared by the block-height, time-icon and font-size pickers. Each picker
     * assigns it before showing, and that picker's buttons dismiss it through this field.
     */
    private AlertDialog ad;
    private AlertDialog colorAd;

    private LinearLayout ll_color, ll_lunar15, ll_cal_center, ll_init_cal;
    private LinearLayout ll_calendar_line, ll_calendar_line_ver, ll_calendar_monday, ll_calendar_week_color, ll_calendar_week_monday, ll_use_tag_color, ll_block_height;

    /**
     * Refreshed in onResume, so a purchase made in PaymentActivity takes effect as soon as the
     * user comes back. Only the weekday colour save row reads it.
     */
    private boolean isPayment = false; // 결제여부
    /**
     * Weekday colour used when the picker returns a clear request. onCreate sets it to
     * "#00000000".
     */
    private String defaultColor = "";// 기본 색상
    /**
     * Last weekday slider position. selectColorProc passes it back into setWidgetProgress, so a
     * newly picked colour keeps the transparency already chosen.
     */
    private int alphaProgress = 0;                 // 투명도

    /**
     * 1 means the open picker belongs to the weekday colour, 2 means today's background. It is set
     * just before launching, and the launcher callback branches on it.
     */
    private int colorFlag = 0;  // 어떤 컬러 선택인지 체크 하기 위함
    /**
     * True after the picker returns a clear request for the weekday. The save row then removes the
     * day's key instead of writing a colour. getWeekColor resets it whenever a day is loaded, so a
     * pending clear does not carry over to another day.
     */
    private boolean colorClear = false; // 컬러 선택 "삭제"

    private boolean isLunar15 = false; // 15일을 음력으로 변환하여 보여주기
    private boolean isCalTextCenter = false; // 셀의 날짜 텍스트 ,액션바 날짜텍스트  가운데 정렬하기

    private SchMemoApplication m_app;

    private boolean isInitCalLoad = false; //캘린더 실행시 초기에 현재 날짜로 이동(기본)

    private boolean calPhotoPosition = false; // 달력 사진 위치 설정
    private boolean calPhotoBlank = false; // 달력 사진부분 여백

    /**
     * 0 shows the "none" text, and 1 to 6 each show one marker symbol. It is stored as the int
     * schTimeFocus in optionData.
     */
    private int schTimeFocus = 0; // 시간있는 이벤트 아이콘 설정
    private ImageView iv_sch_time_focus_next;
    private TextView tv_sch_time_focus, tv_sch_time_focus_value;

    private LinearLayout ll_sch_time_focus;

    private boolean isCancelLine = false; // 취소선표시

    /**
     * True exactly when UserManager.weekCalendarStartItem is 0. The click handler keeps the two in
     * step.
     */
    private boolean isCalWeekMonday = false; // 주간달력 월요일 시작

    private boolean isNextPrevCal = false;  // 좌우 스와이프로 달력 넘김
    private int alertDialogColor = 0;
    /**
     * Theme text colour, loaded in setFontStyle. It is also the tint of every switch icon in the
     * on state.
     */
    private int textColor = 0;
    private int iconType = 0;
    private int bgColor = 0;
    /**
     * Theme colour for the off state of every switch icon.
     */
    private int disableTextColor = 0;
    /**
     * Theme colour kept for the tint of the back and arrow icons.
     */
    private int color9 = 0; // 버튼색
    /**
     * Stored in its own preferences file, calTodoFlagSetting, not in optionData.
     */
    private boolean calTodoFlag = false; // 할일 플래그 설정
    private boolean calWeekColorFlag = true; // 해당 요일 색상 설정

    /**
     * Main-looper handler. It is handed to AlertListAdapter in both list dialogs.
     */
    private Handler mHandler = new android.os.Handler(Looper.getMainLooper());

    /**
     * Last today-slider position. selectTodayColorProc reuses it after a new colour is picked.
     */
    private int todayAlphaProgress = 0;                 // 투명도

    /**
     * Today's background as a string: "#RRGGBB", alpha-prefixed right after loading, or
     * "#00000000" after a clear. When optionData holds nothing, it falls back to the theme's
     * calTodayColor.
     */
    private String todayColor = "";// 오늘 날짜 배경 색상
    /**
     * The value the today save row writes. setTodayBgProgress builds it as "#" + alpha + RGB, for
     * example "#AAFF8800" at slider position 2.
     */
    private String todayAlphaColor = "";// 오늘 날짜 배경 색상 (투명색)
    /**
     * When true, the today save row stores "#00000000". The picker's clear result sets it, and the
     * reset dialog and any newly picked colour set it back to false.
     */
    private boolean todayColorClear = false; // 컬러 선택 "삭제"

    /**
     * The colour put into todayColor when the picker clears it. onCreate sets it to "#00000000".
     */
    private String todayDefaultColor = "";// 오늘 날짜 기본 색상
    /**
     * Theme default for today's background, copied from UserManager in setFontStyle. getTodayColor
     * and the reset dialog turn it into "#RRGGBB" when nothing is stored.
     */
    private int calTodayColor = 0;

    /**
     * Stored in its own preferences file, calTodayFocusSetting.
     */
    private boolean calTodayFocus = false; // 오늘날짜 포커스 표시

    private LinearLayout ll_next_prev_alpha;

    /**
     * idx of the blur row in SQLite. 0 means no row is known yet, so the next blur change inserts
     * one and reads the new idx back.
     */
    private int nextPrevBlurIdx = 0;
    /**
     * "Y" or "N". Any value other than "Y" is painted as off, and the toggle turns any value other
     * than "N" into "N".
     */
    private String nextPrevBlurUseYn = "";
    /**
     * Blur alpha code from "1" to "9", shown as 90% down to 10%. It is "6" (40%) when no SQLite
     * row exists yet.
     */
    private String nextPrevBlurAlpha = "";

    /**
     * Registered by setResultLauncher during onCreate. Both colour pickers launch through it, and
     * colorFlag tells the shared callback which colour the result belongs to.
     */
    private ActivityResultLauncher<Intent> launcher_ColorSelect; // 컬러선택 레이어

    /**
     * onCreate
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every findViewById below depends on this layout. The views are looked up once and kept
        // in fields for the handlers to use.
        setContentView(R.layout.activity_calendar_setting);

        // The application object carries the mainReload and isMainWeekReload flags that the
        // handlers raise. Each handler still checks it for null before writing.
        m_app = (SchMemoApplication) getApplication();

        rl_back = findViewById(R.id.rl_back);
        tv_lunar = findViewById(R.id.tv_lunar);
        rl_lunar = findViewById(R.id.rl_lunar);
        iv_lunar = findViewById(R.id.iv_lunar);
        ll_calendar_line = findViewById(R.id.ll_calendar_line);
        ll_calendar_line_ver = findViewById(R.id.ll_calendar_line_ver);
        tv_calendar_line = findViewById(R.id.tv_calendar_line);
        tv_calendar_line_ver = findViewById(R.id.tv_calendar_line_ver);
        rl_calendar_line = findViewById(R.id.rl_calendar_line);
        rl_calendar_line_ver = findViewById(R.id.rl_calendar_line_ver);
        iv_calendar_line = findViewById(R.id.iv_calendar_line);
        iv_calendar_line_ver = findViewById(R.id.iv_calendar_line_ver);
        ll_calendar_monday = findViewById(R.id.ll_calendar_monday);
        tv_calendar_monday = findViewById(R.id.tv_calendar_monday);
        rl_calendar_monday = findViewById(R.id.rl_calendar_monday);
        iv_calendar_monday = findViewById(R.id.iv_calendar_monday);
        ll_calendar_week_color = findViewById(R.id.ll_calendar_week_color);
        tv_calendar_week_color = findViewById(R.id.tv_calendar_week_color);
        sb_calendar_week_color = findViewById(R.id.sb_calendar_week_color);
        tv_transparency = findViewById(R.id.tv_transparency);
        tv_day = findViewById(R.id.tv_day);
        ll_day = findViewById(R.id.ll_day);
        ll_color = findViewById(R.id.ll_color);
        rl_calendar_week_color_save = findViewById(R.id.rl_calendar_week_color_save);
        ll_use_tag_color = findViewById(R.id.ll_use_tag_color);
        tv_use_tag_color = findViewById(R.id.tv_use_tag_color);
        rl_use_tag_color = findViewById(R.id.rl_use_tag_color);
        iv_use_tag_color = findViewById(R.id.iv_use_tag_color);

        ll_font_size = findViewById(R.id.ll_font_size);
        tv_font_size = findViewById(R.id.tv_font_size);
        ll_use_font_color = findViewById(R.id.ll_use_font_color);
        tv_use_font_color = findViewById(R.id.tv_use_font_color);
        rl_use_font_color = findViewById(R.id.rl_use_font_color);
        iv_use_font_color = findViewById(R.id.iv_use_font_color);
        tv_font_size_value = findViewById(R.id.tv_font_size_value);

        tv_title = findViewById(R.id.tv_title);

        ll_lunar15 = findViewById(R.id.ll_lunar15);
        tv_lunar15 = findViewById(R.id.tv_lunar15); //15일을 음력으로 변환하여 보여주기
        rl_lunar15 = findViewById(R.id.rl_lunar15);
        iv_lunar15 = findViewById(R.id.iv_lunar15);

        ll_cal_center = findViewById(R.id.ll_cal_center); //셀의 날짜 텍스트 ,액션바 날짜텍스트 가운데 정렬하기
        tv_cal_center = findViewById(R.id.tv_cal_center); //셀의 날짜 텍스트 ,액션바 날짜텍스트 가운데 정렬하기
        rl_cal_center = findViewById(R.id.rl_cal_center); //셀의 날짜 텍스트 ,액션바 날짜텍스트 가운데 정렬하기
        iv_cal_center = findViewById(R.id.iv_cal_center); //셀의 날짜 텍스트 ,액션바 날짜텍스트 가운데 정렬하기

        ll_init_cal = findViewById(R.id.ll_init_cal);
        tv_init_cal = findViewById(R.id.tv_init_cal); //캘린더 실행시 초기에 현재 날짜로 이동(기본)
        rl_init_cal = findViewById(R.id.rl_init_cal); //캘린더 실행시 초기에 현재 날짜로 이동(기본)
        iv_init_cal = findViewById(R.id.iv_init_cal); //캘린더 실행시 초기에 현재 날짜로 이동(기본)

        ll_root = findViewById(R.id.ll_root);
        iv_back = findViewById(R.id.iv_back);
        ll_title = findViewById(R.id.ll_title);
        ll_line1 = findViewById(R.id.ll_line1);
        ll_line2 = findViewById(R.id.ll_line2);
        ll_line3 = findViewById(R.id.ll_line3);
        ll_line4 = findViewById(R.id.ll_line4);
        ll_line5 = findViewById(R.id.ll_line5);
        ll_line6 = findViewById(R.id.ll_line6);
        ll_line7 = findViewById(R.id.ll_line7);

        tv_save = findViewById(R.id.tv_save);
        iv_day = findViewById(R.id.iv_day);
        iv_next = findViewById(R.id.iv_next);

        ll_photo_position = findViewById(R.id.ll_photo_position);
        tv_photo_position = findViewById(R.id.tv_photo_position);
        rl_photo_position = findViewById(R.id.rl_photo_position);
        iv_photo_position = findViewById(R.id.iv_photo_position);

        ll_sch_time_focus = findViewById(R.id.ll_sch_time_focus);
        tv_sch_time_focus = findViewById(R.id.tv_sch_time_focus);
        tv_sch_time_focus_value = findViewById(R.id.tv_sch_time_focus_value);
        iv_sch_time_focus_next = findViewById(R.id.iv_sch_time_focus_next);

        tv_color = findViewById(R.id.tv_color);

        ll_cancel_line = findViewById(R.id.ll_cancel_line);
        tv_cancel_line = findViewById(R.id.tv_cancel_line);
        rl_cancel_line = findViewById(R.id.rl_cancel_line);
        iv_cancel_line = findViewById(R.id.iv_cancel_line);

        ll_calendar_week_monday = findViewById(R.id.ll_calendar_week_monday);
        tv_calendar_week_monday = findViewById(R.id.tv_calendar_week_monday);
        iv_calendar_week_monday = findViewById(R.id.iv_calendar_week_monday);
        rl_calendar_week_monday = findViewById(R.id.rl_calendar_week_monday);

        ll_next_prev_cal = findViewById(R.id.ll_next_prev_cal);
        tv_next_prev_cal = findViewById(R.id.tv_next_prev_cal);
        rl_next_prev_cal = findViewById(R.id.rl_next_prev_cal);
        iv_next_prev_cal = findViewById(R.id.iv_next_prev_cal);

        ll_block_height = findViewById(R.id.ll_block_height);
        tv_block_height = findViewById(R.id.tv_block_height);
        tv_block_height_value = findViewById(R.id.tv_block_height_value);
        iv_block_height = findViewById(R.id.iv_block_height);

        ll_today_bg = findViewById(R.id.ll_today_bg);
        tv_today_bg = findViewById(R.id.tv_today_bg);
        rl_today_bg_save = findViewById(R.id.rl_today_bg_save);
        tv_today_bg_save = findViewById(R.id.tv_today_bg_save);

        ll_today_bg_color = findViewById(R.id.ll_today_bg_color);
        tv_today_bg_color = findViewById(R.id.tv_today_bg_color);
        tv_today_bg_transparency = findViewById(R.id.tv_today_bg_transparency);
        sb_today_bg_color = findViewById(R.id.sb_today_bg_color);

        ll_week_color = findViewById(R.id.ll_week_color);
        tv_week_color = findViewById(R.id.tv_week_color);
        rl_week_color = findViewById(R.id.rl_week_color);
        iv_week_color = findViewById(R.id.iv_week_color);

        ll_todo_flag = findViewById(R.id.ll_todo_flag);
        tv_todo_flag = findViewById(R.id.tv_todo_flag);
        rl_todo_flag = findViewById(R.id.rl_todo_flag);
        iv_todo_flag = findViewById(R.id.iv_todo_flag);

        ll_next_prev_blur = findViewById(R.id.ll_next_prev_blur);
        tv_next_prev_blur = findViewById(R.id.tv_next_prev_blur);
        rl_next_prev_blur = findViewById(R.id.rl_next_prev_blur);
        iv_next_prev_blur = findViewById(R.id.iv_next_prev_blur);

        ll_next_prev_alpha = findViewById(R.id.ll_next_prev_alpha);
        tv_next_prev_alpha = findViewById(R.id.tv_next_prev_alpha);
        tv_next_prev_alpha_value = findViewById(R.id.tv_next_prev_alpha_value);
        iv_next_prev_alpha = findViewById(R.id.iv_next_prev_alpha);

        ll_photo_blank = findViewById(R.id.ll_photo_blank);
        tv_photo_blank = findViewById(R.id.tv_photo_blank);
        rl_photo_blank = findViewById(R.id.rl_photo_blank);
        iv_photo_blank = findViewById(R.id.iv_photo_blank);

        ll_today_focus = findViewById(R.id.ll_today_focus);
        tv_today_focus = findViewById(R.id.tv_today_focus);
        rl_today_focus = findViewById(R.id.rl_today_focus);
        iv_today_focus = findViewById(R.id.iv_today_focus);

        rl_today_reset = findViewById(R.id.rl_today_reset);
        tv_today_reset = findViewById(R.id.tv_today_reset);

        tv_sub_title1 = findViewById(R.id.tv_sub_title1);
        tv_sub_title2 = findViewById(R.id.tv_sub_title2);
        tv_sub_title3 = findViewById(R.id.tv_sub_title3);
        tv_sub_title4 = findViewById(R.id.tv_sub_title4);
        tv_sub_title5 = findViewById(R.id.tv_sub_title5);
        tv_sub_title6 = findViewById(R.id.tv_sub_title6);
        tv_sub_title7 = findViewById(R.id.tv_sub_title7);
        tv_sub_title8 = findViewById(R.id.tv_sub_title8);

        rl_root = findViewById(R.id.rl_root);
        InsetUtil.applySystemBarsPadding(rl_root);

        sqliteProc = new SQLiteProc(this);

        // getLunarUse returns the SQLite row whose data6 holds the lunar flag. Its idx is kept so
        // that later writes update that same row.
        SettingItem data = sqliteProc.getLunarUse();
        idx = data.idx;

        // 폰트 설정
        setFontStyle();

        //런쳐 설정
        setResultLauncher();

        //음력 표시 설정
        if (CommonUtil.nvl(data.data6).equals("1")) {
            // The call to setFontStyle above has already loaded textColor and disableTextColor.
            // Before that call both fields are 0, so these tints depend on that order. Only data6
            // equal to "1" is treated as on.
            iv_lunar.setImageResource(R.drawable.push_on_svg);
            iv_lunar.setColorFilter(textColor);
            lunarUse = 1;
        } else {
            iv_lunar.setImageResource(R.drawable.push_off_svg);
            iv_lunar.setColorFilter(disableTextColor);
            lunarUse = 0;
        }

        //15일 음력 변환 사용
        SharedPreferences pref = getSharedPreferences("optionData", Activity.MODE_PRIVATE);
        // optionData holds most switches. Each block below reads one key with its own default and
        // paints the icon to match; this one defaults to false.
        isLunar15 = pref.getBoolean("lunar15", false);
        if (isLunar15) {
            iv_lunar15.setImageResource(R.drawable.push_on_svg);
            iv_lunar15.setColorFilter(textColor);
        } else {
            iv_lunar15.setImageResource(R.drawable.push_off_svg);
            iv_lunar15.setColorFilter(disableTextColor);
        }

        //달력 구분선 표시
        SharedPreferences pref1 = getSharedPreferences("optionData", Activity.MODE_PRIVATE);
        // Each handle named optionData refers to the same cached SharedPreferences instance, so
        // the separate variables change nothing. This switch defaults to on.
        isCalline = pref1.getBoolean("calLine", true);
        if (isCalline) {
            iv_calendar_line.setImageResource(R.drawable.push_on_svg);
            iv_calendar_line.setColorFilter(textColor);
        } else {
            iv_calendar_line.setImageResource(R.drawable.push_off_svg);
            iv_calendar_line.setColorFilter(disableTextColor);
        }

        //월요일 시작 표시
        SharedPreferences pref5 = getSharedPreferences("optionData", Activity.MODE_PRIVATE);
        isCalMonday = pref5.getBoolean("calMonday", false);
        if (isCalMonday) {
            iv_calendar_monday.setImageResource(R.drawable.push_on_svg);
            iv_calendar_monday.setColorFilter(textColor);
        } else {
            iv_calendar_monday.setImageResource(R.drawable.push_off_svg);
            iv_calendar_monday.setColorFilter(disableTextColor);
        }

        //달력 구분선 위,아래 표시
        SharedPreferences pref2 = getSharedPreferences("optionData", Activity.MODE_PRIVATE);
        isCallineVertical = pref2.getBoolean("calLineVertical", false);
        if (isCallineVertical) {
            iv_calendar_line_ver.setImageResource(R.drawable.push_on_svg);
            iv_calendar_line_ver.setColorFilter(textColor);
        } else {
            iv_calendar_line_ver.setImageResource(R.drawable.push_off_svg);
            iv_calendar_line_ver.setColorFilter(disableTextColor);
        }

        //달력 일정 tag 색 사용하기
        SharedPreferences pref3 = getSharedPreferences("optionData", Activity.MODE_PRIVATE);
        // The font-colour row is offered only while tag backgrounds are off. The rl_use_tag_color
        // handler applies the same rule when the switch is flipped.
        showTagBg = pref3.getBoolean("showTagBg", true);
        if (showTagBg) {
            iv_use_tag_color.setImageResource(R.drawable.push_on_svg);
            iv_use_tag_color.setColorFilter(textColor);
            ll_use_font_color.setVisibility(View.GONE);
        } else {
            iv_use_tag_color.setImageResource(R.drawable.push_off_svg);
            iv_use_tag_color.setColorFilter(disableTextColor);
            ll_use_font_color.setVisibility(View.VISIBLE);
        }

        // 달력 일정 글자 색 사용하기
        SharedPreferences pref4 = getSharedPreferences("optionData", Activity.MODE_PRIVATE);
        // Defaults to on. The value is loaded even when the block above hides its row, so the
        // switch shows the right state once the row appears.
        showTagTextColor = pref4.getBoolean("showTagTextColor", true);
        if (showTagTextColor) {
            iv_use_font_color.setImageResource(R.drawable.push_on_svg);
            iv_use_font_color.setColorFilter(textColor);
        } else {
            iv_use_font_color.setImageResource(R.drawable.push_off_svg);
            iv_use_font_color.setColorFilter(disableTextColor);
        }

        //달력 글꼴 크기 표시
        SharedPreferences pref7 = getSharedPreferences("optionData", Activity.MODE_PRIVATE);
        // 0 shows normal, 1 small and 2 large. Any other number leaves the text from the layout.
        // The picker lists the sizes in a different order and writes large 2, normal 0, small 1.
        int calfontSize = pref7.getInt("calFontSize", 0);

        if (calfontSize == 0) {
            tv_font_size_value.setText(getResources().getString(R.string.cal_font_size_n));
        } else if (calfontSize == 1) {
            tv_font_size_value.setText(getResources().getString(R.string.cal_font_size_s));
        } else if (calfontSize == 2) {
            tv_font_size_value.setText(getResources().getString(R.string.cal_font_size_l));
        }

        //날짜 텍스트 가운데 정렬
        SharedPreferences pref8 = getSharedPreferences("optionData", Activity.MODE_PRIVATE);
        isCalTextCenter = pref8.getBoolean("calTextCenter", false);
        if (isCalTextCenter) {
            iv_cal_center.setImageResource(R.drawable.push_on_svg);
            iv_cal_center.setColorFilter(textColor);
        } else {
            iv_cal_center.setImageResource(R.drawable.push_off_svg);
            iv_cal_center.setColorFilter(disableTextColor);
        }

        //캘린더 실행시 초기에 현재 날짜로 이동(기본)
        SharedPreferences pref9 = getSharedPreferences("optionData", Activity.MODE_PRIVATE);
        isInitCalLoad = pref9.getBoolean("initCalLoad", false);
        if (isInitCalLoad) {
            iv_init_cal.setImageResource(R.drawable.push_on_svg);
            iv_init_cal.setColorFilter(textColor);
        } else {
            iv_init_cal.setImageResource(R.drawable.push_off_svg);
            iv_init_cal.setColorFilter(disableTextColor);
        }

        //블록 높이 설정
        SharedPreferences pref31 = getSharedPreferences("optionData", Activity.MODE_PRIVATE);
        // Only 0 shows value2; every other flag shows value1. The block-height dialog writes 0 for
        // value2 and 1 for value1.
        int blockHeightFlag = pref31.getInt("blockHeightFlag", 0);
        if (blockHeightFlag == 0) {
            tv_block_height_value.setText(getResources().getString(R.string.cal_block_height_setting_value2));
        } else {
            tv_block_height_value.setText(getResources().getString(R.string.cal_block_height_setting_value1));
        }

        // 주간 달력 해당 요일 색상 설정
        SharedPreferences pref41 = getSharedPreferences("optionData", Activity.MODE_PRIVATE);
        // Defaults to on. The rl_week_color handler writes the same key.
        calWeekColorFlag = pref41.getBoolean("calWeekColorFlag", true);
        if (calWeekColorFlag) {
            iv_week_color.setImageResource(R.drawable.push_on_svg);
            iv_week_color.setColorFilter(textColor);
        } else {
            iv_week_color.setImageResource(R.drawable.push_off_svg);
            iv_week_color.setColorFilter(disableTextColor);
        }

        // 달력 사진 위치 설정
        SharedPreferences pref42 = getSharedPreferences("optionData", Activity.MODE_PRIVATE);
        calPhotoPosition = pref42.getBoolean("calPhotoPosition", false);
        if (calPhotoPosition) {
            iv_photo_position.setImageResource(R.drawable.push_on_svg);
            iv_photo_position.setColorFilter(textColor);
        } else {
            iv_photo_position.setImageResource(R.drawable.push_off_svg);
            iv_photo_position.setColorFilter(disableTextColor);
        }

        // 달력 사진 여백
        SharedPreferences pref43 = getSharedPreferences("optionData", Activity.MODE_PRIVATE);
        calPhotoBlank = pref43.getBoolean("calPhotoBlank", false);
        if (calPhotoBlank) {
            iv_photo_blank.setImageResource(R.drawable.push_on_svg);
            iv_photo_blank.setColorFilter(textColor);
        } else {
            iv_photo_blank.setImageResource(R.drawable.push_off_svg);
            iv_photo_blank.setColorFilter(disableTextColor);
        }

        // 시간 있는 이벤트 아이콘 설정
        SharedPreferences pref51 = getSharedPreferences("optionData", Activity.MODE_PRIVATE);
        // Codes 1 to 6 each show one symbol and 0 shows the "none" text. Any other code leaves the
        // text as the layout set it. The picker's buttons 1 to 6 write these same codes.
        schTimeFocus = pref51.getInt("schTimeFocus", 0);
        if (schTimeFocus == 0) {
            tv_sch_time_focus_value.setText(getResources().getString(R.string.sch_cal_time_focus_none));
        } else if (schTimeFocus == 1) {
            tv_sch_time_focus_value.setText("●");
        } else if (schTimeFocus == 2) {
            tv_sch_time_focus_value.setText("★");
        } else if (schTimeFocus == 3) {
            tv_sch_time_focus_value.setText("◆");
        } else if (schTimeFocus == 4) {
            tv_sch_time_focus_value.setText("◎");
        } else if (schTimeFocus == 5) {
            tv_sch_time_focus_value.setText("▶");
        } else if (schTimeFocus == 6) {
            tv_sch_time_focus_value.setText("■");
        }

        // 취소선표시
        SharedPreferences pref52 = getSharedPreferences("optionData", Activity.MODE_PRIVATE);
        isCancelLine = pref52.getBoolean("isCancelLine", false);
        if (isCancelLine) {
            iv_cancel_line.setImageResource(R.drawable.push_on_svg);
            iv_cancel_line.setColorFilter(textColor);
        } else {
            iv_cancel_line.setImageResource(R.drawable.push_off_svg);
            iv_cancel_line.setColorFilter(disableTextColor);
        }

        // 좌우 스와이프로 달력 넘김
        SharedPreferences pref61 = getSharedPreferences("optionData", Activity.MODE_PRIVATE);
        // Defaults to on, like calLine, showTagBg, showTagTextColor and calWeekColorFlag. The
        // other switches in this method default to off.
        isNextPrevCal = pref61.getBoolean("isNextPrevCal", true);
        if (isNextPrevCal) {
            iv_next_prev_cal.setImageResource(R.drawable.push_on_svg);
            iv_next_prev_cal.setColorFilter(textColor);
        } else {
            iv_next_prev_cal.setImageResource(R.drawable.push_off_svg);
            iv_next_prev_cal.setColorFilter(disableTextColor);
        }

        // 오늘 날짜 포커스 표시
        SharedPreferences pref62 = getSharedPreferences("calTodayFocusSetting", Activity.MODE_PRIVATE);
        // Read from its own file, calTodayFocusSetting, with default off. The rl_today_focus
        // handler writes the same file and key.
        calTodayFocus = pref62.getBoolean("calTodayFocus", false);
        if (calTodayFocus) {
            iv_today_focus.setImageResource(R.drawable.push_on_svg);
            iv_today_focus.setColorFilter(textColor);
        } else {
            iv_today_focus.setImageResource(R.drawable.push_off_svg);
            iv_today_focus.setColorFilter(disableTextColor);
        }

        //주간달력 월요일 시작 표시
        UserManager.getInstance();

        // The week start comes from UserManager's static field, not from a preferences file. Its
        // click handler updates the field and then the adCountInfo file.
        if (UserManager.weekCalendarStartItem == 0) {
            isCalWeekMonday = true;
            iv_calendar_week_monday.setImageResource(R.drawable.push_on_svg);
            iv_calendar_week_monday.setColorFilter(textColor);
        } else {
            isCalWeekMonday = false;
            iv_calendar_week_monday.setImageResource(R.drawable.push_off_svg);
            iv_calendar_week_monday.setColorFilter(disableTextColor);
        }

        // 할일 플래그 설정
        try {
            // The label is a resource string plus the two markers. A failure is swallowed so that
            // the screen still opens with the layout's text.
            tv_todo_flag.setText(getResources().getString(R.string.cal_sch_check_onoff)+" (○, ●)");
        } catch (Exception ignore) {
        }

        // Read from its own file, calTodoFlagSetting, with default off.
        SharedPreferences pref63 = getSharedPreferences("calTodoFlagSetting", Activity.MODE_PRIVATE);
        calTodoFlag = pref63.getBoolean("calTodoFlag", false);
        if (calTodoFlag) {
            iv_todo_flag.setImageResource(R.drawable.push_on_svg);
            iv_todo_flag.setColorFilter(textColor);
        } else {
            iv_todo_flag.setImageResource(R.drawable.push_off_svg);
            iv_todo_flag.setColorFilter(disableTextColor);
        }

        // When getCalendarBlurSetring returns null, these defaults show blur on at 40% without
        // writing anything. The first blur change then inserts the row.
        MultiItem nextPrevMultiItem1 = sqliteProc.getCalendarBlurSetring();
        if (nextPrevMultiItem1 != null) {
            nextPrevBlurIdx = nextPrevMultiItem1.idx;
            nextPrevBlurUseYn = CommonUtil.nvl(nextPrevMultiItem1.data3);
            nextPrevBlurAlpha = CommonUtil.nvl(nextPrevMultiItem1.data4);
        } else {
            nextPrevBlurIdx = 0;
            nextPrevBlurUseYn = "Y";
            nextPrevBlurAlpha = "6";
        }

        // Any value other than "Y", including an empty one, is painted as off.
        if(CommonUtil.nvl(nextPrevBlurUseYn).equals("Y")) {
            iv_next_prev_blur.setImageResource(R.drawable.push_on_svg);
            iv_next_prev_blur.setColorFilter(textColor);
        } else {
            iv_next_prev_blur.setImageResource(R.drawable.push_off_svg);
            iv_next_prev_blur.setColorFilter(disableTextColor);
        }

        // Code n shows (10 − n) × 10 percent: "1" gives 90%, "6" gives 40% and "9" gives 10%. Any
        // other string leaves the text as it was.
        if(CommonUtil.nvl(nextPrevBlurAlpha).equals("1")) {
            tv_next_prev_alpha_value.setText("90%");
        } else if(CommonUtil.nvl(nextPrevBlurAlpha).equals("2")) {
            tv_next_prev_alpha_value.setText("80%");
        } else if(CommonUtil.nvl(nextPrevBlurAlpha).equals("3")) {
            tv_next_prev_alpha_value.setText("70%");
        } else if(CommonUtil.nvl(nextPrevBlurAlpha).equals("4")) {
            tv_next_prev_alpha_value.setText("60%");
        } else if(CommonUtil.nvl(nextPrevBlurAlpha).equals("5")) {
            tv_next_prev_alpha_value.setText("50%");
        } else if(CommonUtil.nvl(nextPrevBlurAlpha).equals("6")) {
            tv_next_prev_alpha_value.setText("40%");
        } else if(CommonUtil.nvl(nextPrevBlurAlpha).equals("7")) {
            tv_next_prev_alpha_value.setText("30%");
        } else if(CommonUtil.nvl(nextPrevBlurAlpha).equals("8")) {
            tv_next_prev_alpha_value.setText("20%");
        } else if(CommonUtil.nvl(nextPrevBlurAlpha).equals("9")) {
            tv_next_prev_alpha_value.setText("10%");
        }

        // 기본값 셋팅
        defaultColor = "#00000000";
        // weekColor starts at the transparent default until getWeekColor reads the stored Monday
        // colour.
        weekColor = defaultColor;

        //기본값 셋팅
        todayDefaultColor = "#00000000";
        // todayColor starts at the transparent default until getTodayColor reads the stored value
        // or the theme colour.
        todayColor = todayDefaultColor;

        // Listeners are attached before the colours are loaded. getWeekColor and getTodayColor
        // call setProgress on the sliders, and a changed progress runs these listeners, which
        // rebuild the alpha colour strings.
        setOnClickEvent(); // 클릭 이벤트 설정

        // 월요일 기본값
        getWeekColor("mon");

        // Runs after the Monday load above, which matches week's starting value of 0. It depends
        // on calTodayColor, which setFontStyle has already set.
        getTodayColor();
    }

    /** <pre>
     *  함수명 : setFontStyle
     *  설명 : 폰트 설정
     *  </pre> */
    @SuppressLint("ResourceAsColor")
    private void setFontStyle() {
        //음력 글꼴
        CommonUtil.setFontType(this, tv_lunar, 14);

        //달력 구분선 표시
        CommonUtil.setFontType(this, tv_calendar_line, 14);

        // 월요일 시작
        CommonUtil.setFontType(this, tv_calendar_monday, 14);

        // 투명도
        CommonUtil.setFontType(this, tv_transparency, 13);

        // 달력 구분선 위,아래 표시
        CommonUtil.setFontType(this, tv_calendar_line_ver, 14);

        // 달력 글꼴 크기 설정
        CommonUtil.setFontType(this, tv_font_size, 14);

        //달력 일정 글자 색
        CommonUtil.setFontType(this, tv_use_font_color, 14);

        //요일 색 설정
        CommonUtil.setFontType(this, tv_calendar_week_color, 14);

        // Label of the selected weekday. The ll_day list replaces its text with the picked day's
        // name.
        CommonUtil.setFontType(this, tv_day, 14);

        //글꼴 사이즈 표시
        CommonUtil.setFontType(this, tv_font_size_value, 14);

        //달력 일정 tag색
        CommonUtil.setFontType(this, tv_use_tag_color, 14);

        //타이틀
        CommonUtil.setFontTypeBold(this, tv_title, 16);

        //15일을 음력 변환 사용
        CommonUtil.setFontType(this, tv_lunar15, 14);

        //날짜 텍스트 가운데 정렬
        CommonUtil.setFontType(this, tv_cal_center, 14);

        //캘린더 실행시 초기에 현재 날짜로 이동(기본)
        CommonUtil.setFontType(this, tv_init_cal, 14);

        CommonUtil.setFontType(this, tv_photo_position, 14);

        CommonUtil.setFontType(this, tv_sch_time_focus, 14);

        CommonUtil.setFontType(this, tv_sch_time_focus_value, 14);

        // The two colour-preview labels, tv_color and tv_today_bg_color, get size 11. They are
        // visible only while the preview colour is "#00000000" or cleared.
        CommonUtil.setFontType(this, tv_color, 11);

        CommonUtil.setFontType(this, tv_cancel_line, 14);

        CommonUtil.setFontType(this, tv_calendar_week_monday, 14);
        CommonUtil.setFontType(this, tv_next_prev_cal, 14); // 좌우 스와이프로 달력 넘김

        CommonUtil.setFontType(this, tv_block_height, 14); // 블록 높이 설정
        CommonUtil.setFontType(this, tv_block_height_value, 14); // 블록 높이 설정

        CommonUtil.setFontType(this, tv_today_bg, 14);
        CommonUtil.setFontType(this, tv_today_bg_color, 11);
        CommonUtil.setFontType(this, tv_today_bg_transparency, 13);
        CommonUtil.setFontType(this, tv_week_color, 14);
        CommonUtil.setFontType(this, tv_todo_flag, 14); // ✔ 할일 플래그 설정

        CommonUtil.setFontType(this, tv_next_prev_blur, 14); // 캘린더 블러 처리 여부

        CommonUtil.setFontType(this, tv_next_prev_alpha, 14); // 캘린더 블러 알파 값
        CommonUtil.setFontType(this, tv_next_prev_alpha_value, 14); // 캘린더 블러 알파 값

        CommonUtil.setFontType(this, tv_photo_blank, 14); // 달력 사진부분 여백 

        CommonUtil.setFontType(this, tv_today_focus, 14); // 오늘 날짜 포커스 표시

        CommonUtil.setFontTypeBold(this, tv_sub_title1, 13); // 소제목 폰트
        CommonUtil.setFontTypeBold(this, tv_sub_title2, 13); // 소제목 폰트
        CommonUtil.setFontTypeBold(this, tv_sub_title3, 13); // 소제목 폰트
        CommonUtil.setFontTypeBold(this, tv_sub_title4, 13); // 소제목 폰트
        CommonUtil.setFontTypeBold(this, tv_sub_title5, 13); // 소제목 폰트
        CommonUtil.setFontTypeBold(this, tv_sub_title6, 13); // 소제목 폰트
        CommonUtil.setFontTypeBold(this, tv_sub_title7, 13); // 소제목 폰트
        CommonUtil.setFontTypeBold(this, tv_sub_title8, 13); // 소제목 폰트

        // 저장버튼
        CommonUtil.setFontType(this, tv_save, 13);

        CommonUtil.setFontType(this, tv_today_bg_save, 13);
        CommonUtil.setFontType(this, tv_today_reset, 13);

        // 테마 설정
        UserManager.getInstance();

        int isDarkMode = UserManager.isDarkMode;
        // The theme values are static fields on UserManager. Values the handlers need later are
        // kept in fields: iconType, bgColor, textColor, disableTextColor, alertDialogColor, color9
        // and calTodayColor. The rest are locals used once in this method.
        iconType = UserManager.iconType;

        bgColor             = UserManager.bgColor;				                        // 전체 배경 색상
        textColor           = UserManager.textColor;			                            // 전체 일반글자 색상
        int pointTextColor     = UserManager.pointTextColor;
        int pointBgColor       = UserManager.pointBgColor;

        disableTextColor    = UserManager.disableTextColor;
        int satTextColor       = UserManager.satTextColor;                                // 토요일 달력 글자색
        int sunTextColor       = UserManager.sunTextColor;                                // 일요일 달력 글자색
        alertDialogColor = UserManager.alertDialogColor;                            // 얼럿 다이얼로그 전체 색상
        int lineColor       = UserManager.lineColor;                                    // 라인 색상
        int focusTextColor  = UserManager.focusTextColor;
        int statusTextColor = UserManager.statusTextColor;                                    // 상태바 글자 색상 구분
        int color1          = UserManager.color1;                             //색상
        int color2          = UserManager.color2;
        int color3          = UserManager.color3;
        int color4          = UserManager.color4;
        int color5          = UserManager.color5;
        int color6          = UserManager.color6;
        int color7          = UserManager.color7;
        int color8          = UserManager.color8;
        // Kept in a field; the icons near the end of this method are tinted with it.
        color9          = UserManager.color9;
        int color10         = UserManager.color10;
        int color11         = UserManager.color11;
        int color12         = UserManager.color12;
        int color13         = UserManager.color13;
        int color14         = UserManager.color14;
        int color15         = UserManager.color15;
        int color16         = UserManager.color16;
        int color17         = UserManager.color17;
        int color18         = UserManager.color18;
        int color19         = UserManager.color19;
        int color20         = UserManager.color20;

        // color25 fills the seven separator views below.
        int color25         = UserManager.color25;

        //오늘날짜 백그라운드 색상
        calTodayColor = UserManager.calTodayColor;

        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take effect. The
        // whole block sits in a try, so a failure only loses the status bar styling.
        try {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(bgColor);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                // API 30 and above use WindowInsetsController. API 23 to 29 use the older
                // setSystemUiVisibility flags. Below API 23 only the bar colour is set.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    WindowInsetsController windowInsetsController = getWindow().getDecorView().getWindowInsetsController();

                    // statusTextColor 0 asks for the light-status-bar appearance, which gives dark
                    // icons. Any other value clears that bit.
                    if(statusTextColor == 0 ) {
                        windowInsetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    } else {
                        windowInsetsController.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    }

                } else {
                    if(statusTextColor == 0 ) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    }
                }
            }
        }catch(Exception ignore){}

        // 배경 색상
        ll_root.setBackgroundColor(bgColor);
        // Both roots get bgColor so the screen behind the system-bar padding matches the theme.
        rl_root.setBackgroundColor(bgColor);

        tv_lunar.setTextColor(textColor);                    //음력라인
        tv_calendar_line.setTextColor(textColor);            //달력 구분선 표시
        tv_calendar_monday.setTextColor(textColor);          //달력 월요일 시작
        tv_transparency.setTextColor(textColor);             //투명도

        tv_calendar_line_ver.setTextColor(textColor);// 달력 구분선 위,아래 표시
        tv_font_size.setTextColor(textColor);              // 달력 글꼴 크기 설정
        tv_use_font_color.setTextColor(textColor); //달력 일정 글자 색
        tv_calendar_week_color.setTextColor(textColor);//요일 색 설정
        tv_day.setTextColor(textColor);
        tv_font_size_value.setTextColor(textColor);//글꼴 사이즈 표시
        tv_use_tag_color.setTextColor(textColor); //달력 일정 tag색
        tv_title.setTextColor(textColor);//타이틀
        tv_lunar15.setTextColor(textColor); //15일을 음력 변환 사용
        tv_cal_center.setTextColor(textColor);//날짜 텍스트 가운데 정렬
        tv_init_cal.setTextColor(textColor);//캘린더 실행시 초기에 현재 날짜로 이동(기본)
        tv_photo_position.setTextColor(textColor);//캘린더 사진 위치 설정
        tv_sch_time_focus.setTextColor(textColor);
        tv_sch_time_focus_value.setTextColor(textColor);
        tv_color.setTextColor(textColor); // 선택 버튼

        tv_cancel_line.setTextColor(textColor);

        tv_calendar_week_monday.setTextColor(textColor);
        tv_next_prev_cal.setTextColor(textColor); // 좌우 스와이프로 달력 넘김

        tv_block_height.setTextColor(textColor); // 블록 높이 설정
        tv_block_height_value.setTextColor(textColor); // 블록 높이 설정

        tv_today_bg.setTextColor(textColor);
        tv_today_bg_color.setTextColor(textColor);
        tv_today_bg_transparency.setTextColor(textColor);

        tv_week_color.setTextColor(textColor);
        tv_todo_flag.setTextColor(textColor); // ✔ 할일 플래그 설정

        tv_next_prev_blur.setTextColor(textColor); // 캘린더 블러 처리 여부

        tv_next_prev_alpha.setTextColor(textColor); // 캘린더 블러 알파 값
        tv_next_prev_alpha_value.setTextColor(textColor); // 캘린더 블러 알파 값

        tv_photo_blank.setTextColor(textColor); // 달력 사진부분 여백

        tv_today_focus.setTextColor(textColor); // 오늘 날짜 포커스 표시

        // The eight section subtitles use focusTextColor instead of textColor.
        tv_sub_title1.setTextColor(focusTextColor); // 소제목 폰트
        tv_sub_title2.setTextColor(focusTextColor); // 소제목 폰트
        tv_sub_title3.setTextColor(focusTextColor); // 소제목 폰트
        tv_sub_title4.setTextColor(focusTextColor); // 소제목 폰트
        tv_sub_title5.setTextColor(focusTextColor); // 소제목 폰트
        tv_sub_title6.setTextColor(focusTextColor); // 소제목 폰트
        tv_sub_title7.setTextColor(focusTextColor); // 소제목 폰트
        tv_sub_title8.setTextColor(focusTextColor); // 소제목 폰트

        // 설정 저장
        tv_save.setTextColor(textColor);
        tv_today_bg_save.setTextColor(textColor);
        tv_today_reset.setTextColor(textColor);

        // The back arrow and the four row arrows are tinted with color9.
        iv_back.setColorFilter(color9);
        iv_day.setColorFilter(color9);
        iv_next.setColorFilter(color9);
        iv_sch_time_focus_next.setColorFilter(color9);
        iv_block_height.setColorFilter(color9);
        iv_next_prev_alpha.setColorFilter(color9);

        // 타이틀 바
        ll_title.setBackgroundColor(color2);

        ll_line1.setBackgroundColor(color25);
        ll_line2.setBackgroundColor(color25);
        ll_line3.setBackgroundColor(color25);
        ll_line4.setBackgroundColor(color25);
        ll_line5.setBackgroundColor(color25);
        ll_line6.setBackgroundColor(color25);
        ll_line7.setBackgroundColor(color25);

        // 설정 저장
        try {
            // Each button background is cast to GradientDrawable to give it a 1dp stroke in
            // lineColor and a bgColor fill. If the cast fails, the button keeps its layout style.
            GradientDrawable bgShape = (GradientDrawable)tv_save.getBackground();
            bgShape.setStroke((int)CommonUtil.dpToPixel(this, 1), lineColor);
            bgShape.setColor(bgColor);
        } catch(Exception ignore) {}

        try {
            GradientDrawable bgShape = (GradientDrawable)tv_today_bg_save.getBackground();
            bgShape.setStroke((int)CommonUtil.dpToPixel(this, 1), lineColor);
            bgShape.setColor(bgColor);
        } catch(Exception ignore) {}

        try {
            GradientDrawable bgShape = (GradientDrawable)tv_today_reset.getBackground();
            bgShape.setStroke((int)CommonUtil.dpToPixel(this, 1), lineColor);
            bgShape.setColor(bgColor);
        } catch(Exception ignore) {}
    }

    /** <pre>
     *  함수명 : onResume
     *  설명 : onpause후 다시 돌아왔을 때
     *  </pre> */
    @Override
    public void onResume() {
        super.onResume();

        // Checked on every resume rather than once. A purchase made after leaving for
        // PaymentActivity is seen when the user comes back, before the save row is tapped again.
        isPayment = CommonUtil.paymentCheck(this);  // 결제 체크
    }

    /**
     * <pre>
     * 함수명 : setOnClickEvent
     * 설명 : 클릭 이벤트 설정
     * </pre>
     */
    private void setOnClickEvent() {
        // Attaches every listener on the screen, once, from onCreate. The reset row below asks for
        // confirmation before doing anything. On OK it stores an empty calTodayBgColor, shows the
        // theme colour in the preview and resets the slider.
        rl_today_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                SelectYnDialog yesnoDlg = SelectYnDialog.newInstance(1, "", "", getResources().getString(R.string.cal_today_color_reset),
                    getResources().getString(R.string.ok),
                    getResources().getString(R.string.cancel));
                yesnoDlg.setListener(new SelectYnDialog.SelectYnDialogListener() {
                    @Override
                    public void onSelectOk () {
                        // An empty string is stored, not a removed key. getTodayColor treats an
                        // empty value as "use the theme colour".
                        SharedPreferences.Editor checkPrefEdit1 = getSharedPreferences("optionData", Activity.MODE_PRIVATE).edit();
                        checkPrefEdit1.putString("calTodayBgColor", "");
                        checkPrefEdit1.commit();

                        try {
                            // The preview is repainted with the theme colour. If the background is
                            // not a GradientDrawable, the error is ignored.
                            GradientDrawable bgShape = (GradientDrawable) ll_today_bg_color.getBackground();
                            bgShape.setColor(calTodayColor);
                        } catch(Exception ignore) {
                        }

                        // Clears any pending clear request, so the next save writes a colour
                        // instead of "#00000000".
                        todayColorClear = false;
                        try {
                            String hex = "";

                            // The mask drops the alpha byte: for example 0xFFFF8800 becomes
                            // "#FF8800". The slider's alpha can then be added again to this plain
                            // RGB.
                            hex = String.format("#%06X", (0xFFFFFF & calTodayColor));

                            if (!CommonUtil.nvl(hex).equals(""))
                                todayColor = hex;
                        } catch(Exception ignored) {
                        }

                        // With the slider at 0 the colour is opaque, so the alpha string equals
                        // the plain colour.
                        todayAlphaColor = todayColor;
                        // If the slider was not already at 0, this runs setTodayBgProgress(0),
                        // which rebuilds todayAlphaColor to the same plain colour and sets the
                        // label to 0%.
                        sb_today_bg_color.setProgress(0);
                        // The "no colour" label is hidden because the preview now shows a real
                        // colour.
                        tv_today_bg_color.setVisibility(View.GONE);

                        CommonUtil.showToast(CalendarSettingActivity.this, getString(R.string.save_success), Toast.LENGTH_SHORT);

                        if (m_app != null) {
                            m_app.mainReload = true;
                        }

                        // Rebroadcasts an update to every widget provider so that widgets pick up
                        // the reset.
                        widgetUpdate();
                    }
                    @Override
                    public void onSelectCancel () {

                    }
                    @Override
                    public void onCancel () {

                    }
                });
                yesnoDlg.show(CalendarSettingActivity.this.getSupportFragmentManager(), "SelectYnDialog");
            }
        });

        // 오늘 날짜 포커스 표시
        rl_today_focus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag and the icon. The value goes to calTodayFocusSetting, the same
                // file onCreate reads.
                if (calTodayFocus) {

                    calTodayFocus = false;
                    iv_today_focus.setImageResource(R.drawable.push_off_svg);
                    iv_today_focus.setColorFilter(disableTextColor);

                } else {
                    calTodayFocus = true;
                    iv_today_focus.setImageResource(R.drawable.push_on_svg);
                    iv_today_focus.setColorFilter(textColor);
                }

                // commit writes synchronously, so the value is stored before mainReload is raised.
                SharedPreferences.Editor checkPrefEdit5 = getSharedPreferences("calTodayFocusSetting", Activity.MODE_PRIVATE).edit();
                checkPrefEdit5.putBoolean("calTodayFocus", calTodayFocus);
                checkPrefEdit5.commit();

                if (m_app != null) {
                    m_app.mainReload = true;    // 월/주간 캘린더 갱신
                }
            }
        });

        // 캘린더 블러 처리 여부
        ll_next_prev_blur.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // "N" becomes "Y", and anything else, including an empty value, becomes "N". Only
                // the icon changes here; the SQLite write follows.
                if (CommonUtil.nvl(nextPrevBlurUseYn).equals("N")) {
                    nextPrevBlurUseYn = "Y";
                    iv_next_prev_blur.setImageResource(R.drawable.push_on_svg);
                    iv_next_prev_blur.setColorFilter(textColor);
                } else {
                    nextPrevBlurUseYn = "N";
                    iv_next_prev_blur.setImageResource(R.drawable.push_off_svg);
                    iv_next_prev_blur.setColorFilter(disableTextColor);
                }

                // No blur row in SQLite and none known here: insert one. A known idx: update that
                // row. The same two branches are repeated in the alpha list handler.
                if (sqliteProc.getCalendarBlurSettingIdx() == 0 && nextPrevBlurIdx == 0) {

                    MultiItem multiItem = new MultiItem();
                    multiItem.data1 = "CALENDAR_BLUR";
                    multiItem.data2 = "CALENDAR_BLUR_SETTING";
                    multiItem.data3 = CommonUtil.nvl(nextPrevBlurUseYn);	// 사용여부
                    multiItem.data4 = CommonUtil.nvl(nextPrevBlurAlpha);	// 투명도

                    // Inserts a MultiItem tagged CALENDAR_BLUR / CALENDAR_BLUR_SETTING with data3
                    // as the Y/N flag and data4 as the alpha code. The idx is read back at once so
                    // later changes take the update branch.
                    sqliteProc.setMultiInfo3(multiItem);

                    nextPrevBlurIdx = sqliteProc.getCalendarBlurSettingIdx();

                } else if (nextPrevBlurIdx > 0) {
                    // Updates the existing row with both current values. The alpha is rewritten
                    // unchanged, because the row keeps both fields together.
                    sqliteProc.setCalendarBlurSetring(nextPrevBlurIdx, CommonUtil.nvl(nextPrevBlurUseYn), CommonUtil.nvl(nextPrevBlurAlpha));
                }

                if (m_app != null) {
                    m_app.mainReload = true;
                }

                // Widgets are refreshed after the SQLite write, so they see the new flag.
                widgetUpdate();
            }
        });

        // 캘린더 블러 알파 값
        ll_next_prev_alpha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nine labels from 90% down to 10%. Their positions 0..8 become the codes "1".."9"
                // in the item handler.
                final ArrayList<MultiItem> nameItemArr = new ArrayList<>();

                MultiItem nameItem1 = new MultiItem();
                nameItem1.data1 = "90%";
                nameItemArr.add(nameItem1);

                MultiItem nameItem2 = new MultiItem();
                nameItem2.data1 = "80%";
                nameItemArr.add(nameItem2);

                MultiItem nameItem3 = new MultiItem();
                nameItem3.data1 = "70%";
                nameItemArr.add(nameItem3);

                MultiItem nameItem4 = new MultiItem();
                nameItem4.data1 = "60%";
                nameItemArr.add(nameItem4);

                MultiItem nameItem5 = new MultiItem();
                nameItem5.data1 = "50%";
                nameItemArr.add(nameItem5);

                MultiItem nameItem6 = new MultiItem();
                nameItem6.data1 = "40%";
                nameItemArr.add(nameItem6);

                MultiItem nameItem7 = new MultiItem();
                nameItem7.data1 = "30%";
                nameItemArr.add(nameItem7);

                MultiItem nameItem8 = new MultiItem();
                nameItem8.data1 = "20%";
                nameItemArr.add(nameItem8);

                MultiItem nameItem9 = new MultiItem();
                nameItem9.data1 = "10%";
                nameItemArr.add(nameItem9);

                // The same AppDialog theme is used by every dialog on this screen.
                int THEME_ID = R.style.AppDialog;

                AlertDialog.Builder alert = new AlertDialog.Builder(CalendarSettingActivity.this, THEME_ID);
                LayoutInflater inflater = getLayoutInflater();

                // Inflated with no parent. The AlertDialog supplies the window once setView
                // attaches it.
                @SuppressLint("InflateParams") View dialog_layout = inflater.inflate(R.layout.alert_list_view, null);    // 레이아웃 XML파일 설정

                alert.setView(dialog_layout);
                final AlertDialog ad = alert.create();

                // Window tweaks for a borderless, animated dialog: transparent background, no
                // title and a custom animation style. A failure leaves the default dialog look.
                try {
                    ad.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    ad.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                    ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationStyle;
                } catch (Exception ignored) {
                }

                ListView lv_info = dialog_layout.findViewById(R.id.lv_info);
                final TextView tv_title = dialog_layout.findViewById(R.id.tv_title);

                final LinearLayout ll_body = dialog_layout.findViewById(R.id.ll_body);

                final LinearLayout ll_top = dialog_layout.findViewById(R.id.ll_top);
                final LinearLayout ll_bottom = dialog_layout.findViewById(R.id.ll_bottom);
                final LinearLayout ll_root = dialog_layout.findViewById(R.id.ll_root);

                // 선형 레이아웃 기본 배경 색 설정
                try {
                    // The inner panel's shape is filled with the theme background.
                    GradientDrawable bgShape = (GradientDrawable)ll_body.getBackground();
                    bgShape.setColor(bgColor);
                } catch(Exception ignore) {}

                final AlertDialog finalAd = ad;
                // Taps on the root, top or bottom areas around the panel close the dialog without
                // a choice.
                ll_root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finalAd.dismiss();
                    }
                });

                ll_top.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finalAd.dismiss();
                    }
                });

                ll_bottom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finalAd.dismiss();
                    }
                });

                // Takes taps on the panel itself, so they do not fall through to ll_root and close
                // the dialog.
                ll_body.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 바깥 화면 클릭 방지 (삭제하지 말것)
                    }
                });

                tv_title.setTextColor(textColor);
                CommonUtil.setFontTypeBold(CalendarSettingActivity.this, tv_title, 17);
                tv_title.setText(getResources().getString(R.string.cal_next_prev_blur_alpha));

                // The adapter draws the nine labels. The main-looper handler is passed along for
                // it to use.
                AlertListAdapter adapter = new AlertListAdapter(CalendarSettingActivity.this, nameItemArr, mHandler);
                lv_info.setAdapter(adapter);

                final AlertDialog finalAd1 = ad;
                lv_info.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        // The code is position + 1: for example position 5 shows "40%" and stores
                        // "6". Any other position changes nothing before the write below.
                        if (position == 0) {
                            tv_next_prev_alpha_value.setText("90%");

                            nextPrevBlurAlpha = "1";
                        } else if (position == 1) {
                            tv_next_prev_alpha_value.setText("80%");

                            nextPrevBlurAlpha = "2";
                        } else if (position == 2) {
                            tv_next_prev_alpha_value.setText("70%");

                            nextPrevBlurAlpha = "3";
                        } else if (position == 3) {
                            tv_next_prev_alpha_value.setText("60%");

                            nextPrevBlurAlpha = "4";
                        } else if (position == 4) {
                            tv_next_prev_alpha_value.setText("50%");

                            nextPrevBlurAlpha = "5";
                        } else if (position == 5) {
                            tv_next_prev_alpha_value.setText("40%");

                            nextPrevBlurAlpha = "6";
                        } else if (position == 6) {
                            tv_next_prev_alpha_value.setText("30%");

                            nextPrevBlurAlpha = "7";
                        } else if (position == 7) {
                            tv_next_prev_alpha_value.setText("20%");

                            nextPrevBlurAlpha = "8";
                        } else if (position == 8) {
                            tv_next_prev_alpha_value.setText("10%");

                            nextPrevBlurAlpha = "9";
                        }

                        // The same insert-or-update as the blur toggle, so the new alpha goes to
                        // the one blur row.
                        if (sqliteProc.getCalendarBlurSettingIdx() == 0 && nextPrevBlurIdx == 0) {

                            MultiItem multiItem = new MultiItem();
                            multiItem.data1 = "CALENDAR_BLUR";
                            multiItem.data2 = "CALENDAR_BLUR_SETTING";
                            multiItem.data3 = CommonUtil.nvl(nextPrevBlurUseYn);	// 사용여부
                            multiItem.data4 = CommonUtil.nvl(nextPrevBlurAlpha);	// 투명도

                            sqliteProc.setMultiInfo3(multiItem);

                            nextPrevBlurIdx = sqliteProc.getCalendarBlurSettingIdx();

                        } else if (nextPrevBlurIdx > 0) {
                            sqliteProc.setCalendarBlurSetring(nextPrevBlurIdx, CommonUtil.nvl(nextPrevBlurUseYn), CommonUtil.nvl(nextPrevBlurAlpha));
                        }

                        if (m_app != null) {
                            m_app.mainReload = true;
                        }

                        widgetUpdate();

                        // The dialog closes only after the value is stored and the widgets are
                        // refreshed.
                        finalAd1.dismiss();
                    }
                });

                // Shown last, after the adapter and all listeners are in place.
                ad.show();
            }
        });

        // 뒤로가기 버튼
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every switch and list choice was stored when it was made, so closing loses only
                // unsaved colour and slider edits.
                finish();
            }
        });

        // 할일 플래그 설정
        rl_todo_flag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag and its icon. The value goes to calTodoFlagSetting, which
                // onCreate reads with default off.
                if (calTodoFlag) {

                    calTodoFlag = false;
                    iv_todo_flag.setImageResource(R.drawable.push_off_svg);
                    iv_todo_flag.setColorFilter(disableTextColor);

                } else {
                    calTodoFlag = true;
                    iv_todo_flag.setImageResource(R.drawable.push_on_svg);
                    iv_todo_flag.setColorFilter(textColor);
                }

                // commit stores the value synchronously before mainReload is raised and the
                // widgets are rebroadcast.
                SharedPreferences.Editor checkPrefEdit5 = getSharedPreferences("calTodoFlagSetting", Activity.MODE_PRIVATE).edit();
                checkPrefEdit5.putBoolean("calTodoFlag", calTodoFlag);
                checkPrefEdit5.commit();

                if (m_app != null) {
                    m_app.mainReload = true;    // 월/주간 캘린더 갱신
                }

                widgetUpdate();
            }
        });

        // 주간달력 요일 색상 사용
        rl_week_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 해당 요일 색상 설정
                if (calWeekColorFlag) {
                    calWeekColorFlag = false;
                    iv_week_color.setImageResource(R.drawable.push_off_svg);
                    iv_week_color.setColorFilter(disableTextColor);
                } else {
                    calWeekColorFlag = true;
                    iv_week_color.setImageResource(R.drawable.push_on_svg);
                    iv_week_color.setColorFilter(textColor);
                }

                // Written to optionData under calWeekColorFlag, the key onCreate reads with
                // default on.
                SharedPreferences.Editor checkPrefEdit5 = getSharedPreferences("optionData", Activity.MODE_PRIVATE).edit();
                checkPrefEdit5.putBoolean("calWeekColorFlag", calWeekColorFlag);
                checkPrefEdit5.commit();

                widgetUpdate();

                if (m_app != null) {
                    m_app.mainReload = true;    // 월/주간 캘린더 갱신
                }
            }
        });

        // 오늘 날짜 배경 색상 저장
        rl_today_bg_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A pending clear stores "#00000000" and shows the "no colour" label. Otherwise
                // the alpha colour is stored and the label is hidden.
                if (todayColorClear) {

                    SharedPreferences.Editor checkPrefEdit5 = getSharedPreferences("optionData", Activity.MODE_PRIVATE).edit();
                    checkPrefEdit5.putString("calTodayBgColor", "#00000000");
                    checkPrefEdit5.commit();

                    tv_today_bg_color.setVisibility(View.VISIBLE);
                } else {
                    // todayAlphaColor is used unless it is empty, in which case todayColor is
                    // used. For example, "#FF8800" with the slider at 2 saves "#AAFF8800".
                    String saveColor = !todayAlphaColor.equals("") ? todayAlphaColor : todayColor;

                    SharedPreferences.Editor checkPrefEdit5 = getSharedPreferences("optionData", Activity.MODE_PRIVATE).edit();
                    checkPrefEdit5.putString("calTodayBgColor", saveColor);
                    checkPrefEdit5.commit();

                    tv_today_bg_color.setVisibility(View.GONE);
                }

                CommonUtil.showToast(CalendarSettingActivity.this, getString(R.string.save_success), Toast.LENGTH_SHORT);

                // After the today colour is stored, the calendars and widgets are told to refresh.
                if (m_app != null) {
                    m_app.mainReload = true;    // 월/주간 캘린더 갱신
                }

                widgetUpdate();
            }
        });

        // 컬러
        ll_today_bg_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the colour picker with colorFlag set to 2, so the result updates today's
                // background.
                todayColorViewTouch();  // 컬러 선택
            }
        });

        // 투명도
        sb_today_bg_color.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is ignored, so programmatic setProgress calls rebuild the alpha colour
                // in the same way as drags do.
                setTodayBgProgress(progress);
            }
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // 블록 높이 설정
        ll_block_height.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ShowToast")
            @Override
            public void onClick(View v) {
                // The three-choice layout is inflated for the block-height dialog.
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.select_dialog, (ViewGroup) findViewById(R.id.popup_root));

                final TextView tv_title = view.findViewById(R.id.tv_title);

                final TextView tv_btn1 = view.findViewById(R.id.tv_btn1);
                final TextView tv_btn2 = view.findViewById(R.id.tv_btn2);
                final TextView tv_btn3 = view.findViewById(R.id.tv_btn3);
                final TextView tv_btn4 = view.findViewById(R.id.tv_btn4);

                final LinearLayout ll_body = view.findViewById(R.id.ll_body);   // 선형 레이아웃

                CommonUtil.setFontTypeBold(CalendarSettingActivity.this, tv_title, 17);
                CommonUtil.setFontType(CalendarSettingActivity.this, tv_btn1, 15);
                CommonUtil.setFontType(CalendarSettingActivity.this, tv_btn2, 15);
                CommonUtil.setFontType(CalendarSettingActivity.this, tv_btn3, 15);
                CommonUtil.setFontType(CalendarSettingActivity.this, tv_btn4, 15);

                tv_title.setText(getResources().getText(R.string.cal_block_height_setting));
                // Button 1 offers value2 and writes flag 0; button 2 offers value1 and writes flag
                // 1. These are the same pairs onCreate uses to show the current value.
                tv_btn1.setText(getResources().getText(R.string.cal_block_height_setting_value2));
                tv_btn2.setText(getResources().getText(R.string.cal_block_height_setting_value1));
                tv_btn3.setText(getResources().getText(R.string.cancel));
                // Only three buttons are needed, so the fourth is hidden.
                tv_btn4.setVisibility(View.GONE);

                tv_title.setTextColor(textColor);
                tv_btn1.setTextColor(textColor);
                tv_btn2.setTextColor(textColor);
                tv_btn3.setTextColor(textColor);
                tv_btn4.setTextColor(textColor);

                int THEME_ID = R.style.AppDialog;

                try {
                    GradientDrawable bgShape = (GradientDrawable)ll_body.getBackground();
                    bgShape.setColor(bgColor);
                } catch(Exception ignore) {}

                AlertDialog.Builder builder = new AlertDialog.Builder(CalendarSettingActivity.this, THEME_ID);

                builder.setView(view);
                // The shared ad field now points to this dialog, and the button handlers below
                // dismiss it through that field.
                ad = builder.create();

                try {
                    ad.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    ad.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                    ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationStyle;
                }catch(Exception ignored){}


                ad.show();
                ad.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);


                tv_btn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // 블록 높이 설정
                        SharedPreferences.Editor pref = getSharedPreferences("optionData", Activity.MODE_PRIVATE).edit();
                        // Stored synchronously. Only mainReload is raised after this choice.
                        pref.putInt("blockHeightFlag", 0);
                        pref.commit();

                        tv_block_height_value.setText(getResources().getString(R.string.cal_block_height_setting_value2));

                        if (m_app != null) {
                            m_app.mainReload = true;    // 월/주간 캘린더 갱신
                        }

                        ad.dismiss();

                    }
                });
                tv_btn2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // 블록 높이 설정
                        SharedPreferences.Editor pref = getSharedPreferences("optionData", Activity.MODE_PRIVATE).edit();
                        // Same as the first button, with flag 1 and the value1 text.
                        pref.putInt("blockHeightFlag", 1);
                        pref.commit();

                        tv_block_height_value.setText(getResources().getString(R.string.cal_block_height_setting_value1));

                        if (m_app != null) {
                            m_app.mainReload = true;    // 월/주간 캘린더 갱신
                        }

                        ad.dismiss();

                    }
                });

                tv_btn3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel closes the dialog without writing anything.
                        ad.dismiss();
                    }
                });
            }
        });

        // 좌우 스와이프로 달력 넘김
        ll_next_prev_cal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the swipe setting, which onCreate reads with default on, and swaps its
                // icon.
                if (isNextPrevCal) {
                    isNextPrevCal = false;
                    iv_next_prev_cal.setImageResource(R.drawable.push_off_svg);
                    iv_next_prev_cal.setColorFilter(disableTextColor);
                } else {
                    isNextPrevCal = true;
                    iv_next_prev_cal.setImageResource(R.drawable.push_on_svg);
                    iv_next_prev_cal.setColorFilter(textColor);
                }

                SharedPreferences.Editor checkPrefEdit5 = getSharedPreferences("optionData", Activity.MODE_PRIVATE).edit();
                checkPrefEdit5.putBoolean("isNextPrevCal", isNextPrevCal); // 좌우 스와이프로 달력 넘김
                checkPrefEdit5.commit();

                if (m_app != null) {
                    m_app.mainReload = true;    // 월/주간 캘린더 갱신
                }

                widgetUpdate();
            }
        });

        // 시간 있는 이벤트 아이콘 설정
        ll_sch_time_focus.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ShowToast")
            @Override
            public void onClick(View v) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // This layout has ten buttons. Seven are used: six markers and "none". The last
                // three are hidden below.
                @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.select_dialog3, (ViewGroup) findViewById(R.id.popup_root));

                final TextView tv_title = view.findViewById(R.id.tv_title);

                final TextView tv_btn1 = view.findViewById(R.id.tv_btn1);
                final TextView tv_btn2 = view.findViewById(R.id.tv_btn2);
                final TextView tv_btn3 = view.findViewById(R.id.tv_btn3);
                final TextView tv_btn4 = view.findViewById(R.id.tv_btn4);

                final TextView tv_btn5 = view.findViewById(R.id.tv_btn5);
                final TextView tv_btn6 = view.findViewById(R.id.tv_btn6);
                final TextView tv_btn7 = view.findViewById(R.id.tv_btn7);
                final TextView tv_btn8 = view.findViewById(R.id.tv_btn8);
                final TextView tv_btn9 = view.findViewById(R.id.tv_btn9);
                final TextView tv_btn10 = view.findViewById(R.id.tv_btn10);

                final LinearLayout ll_body = view.findViewById(R.id.ll_body);   // 선형 레이아웃

                CommonUtil.setFontTypeBold(CalendarSettingActivity.this, tv_title, 17);
                CommonUtil.setFontType(CalendarSettingActivity.this, tv_btn1, 15);
                CommonUtil.setFontType(CalendarSettingActivity.this, tv_btn2, 15);
                CommonUtil.setFontType(CalendarSettingActivity.this, tv_btn3, 15);
                CommonUtil.setFontType(CalendarSettingActivity.this, tv_btn4, 15);
                CommonUtil.setFontType(CalendarSettingActivity.this, tv_btn5, 15);
                CommonUtil.setFontType(CalendarSettingActivity.this, tv_btn6, 15);
                CommonUtil.setFontType(CalendarSettingActivity.this, tv_btn7, 15);
                CommonUtil.setFontType(CalendarSettingActivity.this, tv_btn8, 15);
                CommonUtil.setFontType(CalendarSettingActivity.this, tv_btn9, 15);
                CommonUtil.setFontType(CalendarSettingActivity.this, tv_btn10, 15);

                // Buttons 8 to 10 are not part of this choice.
                tv_btn8.setVisibility(View.GONE);
                tv_btn9.setVisibility(View.GONE);
                tv_btn10.setVisibility(View.GONE);

                tv_title.setText(getResources().getText(R.string.sch_cal_time_focus_select_title));
                // Button n for n = 1..6 stores code n and shows the same symbol. Button 7 stores
                // 0, the "none" choice.
                tv_btn1.setText("●");
                tv_btn2.setText("★");
                tv_btn3.setText("◆");
                tv_btn4.setText("◎");
                tv_btn5.setText("▶");
                tv_btn6.setText("■");
                tv_btn7.setText(getResources().getText(R.string.sch_cal_time_focus_none));

                tv_title.setTextColor(textColor);
                tv_btn1.setTextColor(textColor);
                tv_btn2.setTextColor(textColor);
                tv_btn3.setTextColor(textColor);
                tv_btn4.setTextColor(textColor);

                tv_btn5.setTextColor(textColor);
                tv_btn6.setTextColor(textColor);

                tv_btn7.setTextColor(textColor);
                tv_btn8.setTextColor(textColor);
                tv_btn9.setTextColor(textColor);
                tv_btn10.setTextColor(textColor);

                int THEME_ID = R.style.AppDialog;

                AlertDialog.Builder builder = new AlertDialog.Builder(CalendarSettingActivity.this, THEME_ID);

                builder.setView(view);

                try {
                    GradientDrawable bgShape = (GradientDrawable) ll_body.getBackground();
                    bgShape.setColor(bgColor);
                } catch (Exception ignore) {
                }

                ad = builder.create();

                try {
                    ad.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    ad.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                    ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationStyle;

                } catch (Exception ignored) {
                }

                ad.show();
                ad.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

                tv_btn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // 시간 있는 이벤트 아이콘 설정
                        SharedPreferences.Editor pref = getSharedPreferences("optionData", Activity.MODE_PRIVATE).edit();
                        // Stores code 1. onCreate maps it back to "●" on the next load.
                        pref.putInt("schTimeFocus", 1);
                        pref.commit();

                        // This text has spaces around the symbol. onCreate sets the bare symbol
                        // when the screen is opened again.
                        tv_sch_time_focus_value.setText(" ● ");

                        if (m_app != null) {
                            m_app.mainReload = true;    // 월/주간 캘린더 갱신
                        }

                        widgetUpdate();

                        ad.dismiss();

                    }
                });
                tv_btn2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // 시간 있는 이벤트 아이콘 설정
                        SharedPreferences.Editor pref = getSharedPreferences("optionData", Activity.MODE_PRIVATE).edit();
                        pref.putInt("schTimeFocus", 2);
                        pref.commit();

                        tv_sch_time_focus_value.setText(" ★ ");

                        if (m_app != null) {
                            m_app.mainReload = true;    // 월/주간 캘린더 갱신
                        }

                        widgetUpdate();

                        ad.dismiss();

                    }
                });
                tv_btn3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SharedPreferences.Editor pref = getSharedPreferences("optionData", Activity.MODE_PRIVATE).edit();
                        pref.putInt("schTimeFocus", 3);
                        pref.commit();

                        tv_sch_time_focus_value.setText(" ◆ ");

                        if (m_app != null) {
                            m_app.mainReload = true;    // 월/주간 캘린더 갱신
                        }

                        widgetUpdate();

                        ad.dismiss();
                    }
                });
                tv_btn4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SharedPreferences.Editor pref = getSharedPreferences("optionData", Activity.MODE_PRIVATE).edit();
                        pref.putInt("schTimeFocus", 4);
                        pref.commit();

                        tv_sch_time_focus_value.setText(" ◎ ");

                        if (m_app != null) {
                            m_app.mainReload = true;    // 월/주간 캘린더 갱신
                        }

                        widgetUpdate();

                        ad.dismiss();
                    }
                });
                tv_btn5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SharedPreferences.Editor pref = getSharedPreferences("optionData", Activity.MODE_PRIVATE).edit();
                        pref.putInt("schTimeFocus", 5);
                        pref.commit();

                        tv_sch_time_focus_value.setText(" ▶ ");

                        if (m_app != null) {
                            m_app.mainReload = true;    // 월/주간 캘린더 갱신
                        }

                        widgetUpdate();

                        ad.dismiss();
                    }
                });
                tv_btn6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SharedPreferences.Editor pref = getSharedPreferences("optionData", Activity.MODE_PRIVATE).edit();
                        pref.putInt("schTimeFocus", 6);
                        pref.commit();

                        tv_sch_time_focus_value.setText(" ■ ");

                        if (m_app != null) {
                            m_app.mainReload = true;    // 월/주간 캘린더 갱신
                        }

                        widgetUpdate();

                        ad.dismiss();
                    }
                });

                tv_btn7.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SharedPreferences.Editor pref = getSharedPreferences("optionData", Activity.MODE_PRIVATE).edit();
                        // Code 0 is the "none" choice. It is also the default onCreate uses when
                        // the key is missing.
                        pref.putInt("schTimeFocus", 0);
                        pref.commit();

                        tv_sch_time_focus_value.setText(getResources().getString(R.string.sch_cal_time_focus_none));

                        if (m_app != null) {
                            m_app.mainReload = true;    // 월/주간 캘린더 갱신
                        }

                        widgetUpdate();

                        ad.dismiss();

                    }
                });
            }
        });

        // 취소선표시
        rl_cancel_line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the strike-through setting, stores it in optionData and refreshes the
                // calendars and widgets.
                if (isCancelLine) {
                    isCancelLine = false;
                    iv_cancel_line.setImageResource(R.drawable.push_off_svg);
                    iv_cancel_line.setColorFilter(disableTextColor);
                } else {
                    isCancelLine = true;
                    iv_cancel_line.setImageResource(R.drawable.push_on_svg);
                    iv_cancel_line.setColorFilter(textColor);
                }

                SharedPreferences.Editor checkPrefEdit5 = getSharedPreferences("optionData", Activity.MODE_PRIVATE).edit();
                checkPrefEdit5.putBoolean("isCancelLine", isCancelLine);
                checkPrefEdit5.commit();

                if (m_app != null) {
                    m_app.mainReload = true;
                }

                // 위젯 업데이트
                widgetUpdate();
            }
        });
        
        // 사진 위치 설정
        rl_photo_position.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips calPhotoPosition, which onCreate reads with default off, and refreshes the
                // calendars and widgets.
                if (calPhotoPosition) {
                    calPhotoPosition = false;
                    iv_photo_position.setImageResource(R.drawable.push_off_svg);
                    iv_photo_position.setColorFilter(disableTextColor);
                } else {
                    calPhotoPosition = true;
                    iv_photo_position.setImageResource(R.drawable.push_on_svg);
                    iv_photo_position.setColorFilter(textColor);
                }

                SharedPreferences.Editor checkPrefEdit5 = getSharedPreferences("optionData", Activity.MODE_PRIVATE).edit();
                checkPrefEdit5.putBoolean("calPhotoPosition", calPhotoPosition);
                checkPrefEdit5.commit();

                if (m_app != null) {
                    m_app.mainReload = true;
                }

                // 위젯 업데이트
                widgetUpdate();
            }
        });

        // 사진 여백
        rl_photo_blank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips calPhotoBlank in optionData, default off, then refreshes the calendars and
                // widgets.
                if (calPhotoBlank) {
                    calPhotoBlank = false;
                    iv_photo_blank.setImageResource(R.drawable.push_off_svg);
                    iv_photo_blank.setColorFilter(disableTextColor);
                } else {
                    calPhotoBlank = true;
                    iv_photo_blank.setImageResource(R.drawable.push_on_svg);
                    iv_photo_blank.setColorFilter(textColor);
                }

                SharedPreferences.Editor checkPrefEdit5 = getSharedPreferences("optionData", Activity.MODE_PRIVATE).edit();
                checkPrefEdit5.putBoolean("calPhotoBlank", calPhotoBlank);
                checkPrefEdit5.commit();

                if (m_app != null) {
                    m_app.mainReload = true;
                }

                // 위젯 업데이트
                widgetUpdate();
            }
        });

        // 캘린더 실행시 초기에 현재 날짜로 이동(기본)
        rl_init_cal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips initCalLoad in optionData, default off. Only mainReload is raised after
                // the write.
                if (isInitCalLoad) {
                    isInitCalLoad = false;
                    iv_init_cal.setImageResource(R.drawable.push_off_svg);
                    iv_init_cal.setColorFilter(disableTextColor);
                } else {
                    isInitCalLoad = true;
                    iv_init_cal.setImageResource(R.drawable.push_on_svg);
                    iv_init_cal.setColorFilter(textColor);
                }
                SharedPreferences.Editor pref = getSharedPreferences("optionData", Activity.MODE_PRIVATE).edit();
                pref.putBoolean("initCalLoad", isInitCalLoad);
                pref.commit();

                if (m_app != null) {
                    m_app.mainReload = true;
                }
            }
        });

        //날짜 텍스트 가운데 정렬
        rl_cal_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips calTextCenter in optionData, then raises mainReload and refreshes the
                // widgets.
                if (isCalTextCenter) {
                    isCalTextCenter = false;
                    iv_cal_center.setImageResource(R.drawable.push_off_svg);
                    iv_cal_center.setColorFilter(disableTextColor);
                } else {
                    isCalTextCenter = true;
                    iv_cal_center.setImageResource(R.drawable.push_on_svg);
                    iv_cal_center.setColorFilter(textColor);
                }
                SharedPreferences.Editor pref = getSharedPreferences("optionData", Activity.MODE_PRIVATE).edit();
                pref.putBoolean("calTextCenter", isCalTextCenter);
                pref.commit();

                if (m_app != null) {
                    m_app.mainReload = true;
                }

                widgetUpdate();
            }
        });

        //글꼴 크기 설정
        ll_font_size.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same three-choice layout as the block-height dialog, but here all four
                // buttons are used.
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.select_dialog, (ViewGroup) findViewById(R.id.popup_root));

                final TextView tv_title = view.findViewById(R.id.tv_title);

                final TextView tv_btn1 = view.findViewById(R.id.tv_btn1);
                final TextView tv_btn2 = view.findViewById(R.id.tv_btn2);
                final TextView tv_btn3 = view.findViewById(R.id.tv_btn3);
                final TextView tv_btn4 = view.findViewById(R.id.tv_btn4);

                final LinearLayout ll_body = view.findViewById(R.id.ll_body);   // 선형 레이아웃

                CommonUtil.setFontTypeBold(CalendarSettingActivity.this, tv_title, 17);
                CommonUtil.setFontType(CalendarSettingActivity.this, tv_btn1, 15);
                CommonUtil.setFontType(CalendarSettingActivity.this, tv_btn2, 15);
                CommonUtil.setFontType(CalendarSettingActivity.this, tv_btn3, 15);
                CommonUtil.setFontType(CalendarSettingActivity.this, tv_btn4, 15);

                tv_title.setText(getResources().getText(R.string.cal_font_size));
                // The buttons run from large to small and write 2, 0 and 1. These are the codes
                // onCreate maps back to the large, normal and small texts.
                tv_btn1.setText(getResources().getText(R.string.cal_font_size_l));
                tv_btn2.setText(getResources().getText(R.string.cal_font_size_n));
                tv_btn3.setText(getResources().getText(R.string.cal_font_size_s));
                tv_btn4.setText(getResources().getText(R.string.cancel));

                tv_title.setTextColor(textColor);
                tv_btn1.setTextColor(textColor);
                tv_btn2.setTextColor(textColor);
                tv_btn3.setTextColor(textColor);
                tv_btn4.setTextColor(textColor);

                int THEME_ID = R.style.AppDialog;
                try {
                    GradientDrawable bgShape = (GradientDrawable)ll_body.getBackground();
                    bgShape.setColor(bgColor);
                } catch(Exception ignore) {}

                AlertDialog.Builder builder = new AlertDialog.Builder(CalendarSettingActivity.this, THEME_ID);

                builder.setView(view);
                ad = builder.create();

                try {
                    ad.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    ad.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                    ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationStyle;
                }catch(Exception ignored){}

                ad.show();
                ad.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);


                tv_btn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SharedPreferences.Editor pref = getSharedPreferences("optionData", Activity.MODE_PRIVATE).edit();
                        // Stores code 2 for large. The label changes at once so the row matches
                        // the stored value.
                        pref.putInt("calFontSize", 2);
                        pref.commit();

                        tv_font_size_value.setText(getResources().getString(R.string.cal_font_size_l));

                        if (m_app != null) {
                            m_app.mainReload = true;
                        }

                        ad.dismiss();

                    }
                });
                tv_btn2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SharedPreferences.Editor pref = getSharedPreferences("optionData", Activity.MODE_PRIVATE).edit();
                        pref.putInt("calFontSize", 0);
                        pref.commit();

                        tv_font_size_value.setText(getResources().getString(R.string.cal_font_size_n));

                        if (m_app != null) {
                            m_app.mainReload = true;
                        }

                        ad.dismiss();
                    }
                });
                tv_btn3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SharedPreferences.Editor pref = getSharedPreferences("optionData", Activity.MODE_PRIVATE).edit();
                        pref.putInt("calFontSize", 1);
                        pref.commit();

                        tv_font_size_value.setText(getResources().getString(R.string.cal_font_size_s));

                        if (m_app != null) {
                            m_app.mainReload = true;
                        }

                        ad.dismiss();
                    }
                });

                tv_btn4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel closes the dialog with nothing written.
                        ad.dismiss();
                    }
                });
            }
        });

        //달력 월요일 시작 (스위치 활성화 설정)
        rl_calendar_monday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips calMonday in optionData, default off, then refreshes the calendars and
                // widgets.
                if (isCalMonday) {
                    isCalMonday = false;
                    iv_calendar_monday.setImageResource(R.drawable.push_off_svg);
                    iv_calendar_monday.setColorFilter(disableTextColor);
                } else {
                    isCalMonday = true;
                    iv_calendar_monday.setImageResource(R.drawable.push_on_svg);
                    iv_calendar_monday.setColorFilter(textColor);
                }
                SharedPreferences.Editor pref = getSharedPreferences("optionData", Activity.MODE_PRIVATE).edit();
                pref.putBoolean("calMonday", isCalMonday);
                pref.commit();

                if (m_app != null) {
                    m_app.mainReload = true;
                }

                widgetUpdate();
            }
        });

        // 주간 달력 월요일 시작 설정
        rl_calendar_week_monday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turning the switch off sets weekCalendarStartItem to 1 and turning it on sets it
                // to 0. The static field is updated first, so the value written to adCountInfo is
                // the new one.
                if (isCalWeekMonday) {
                    isCalWeekMonday = false;
                    iv_calendar_week_monday.setImageResource(R.drawable.push_off_svg);
                    iv_calendar_week_monday.setColorFilter(disableTextColor);

                    UserManager.getInstance();
                    // Other screens reading UserManager see the new start day at once, before any
                    // preferences reload.
                    UserManager.weekCalendarStartItem = 1;	// 주간달력 시작 요일

                    // This setting lives in the adCountInfo file, not in optionData.
                    SharedPreferences.Editor checkPrefEdit5 = getSharedPreferences("adCountInfo", Activity.MODE_PRIVATE).edit();

                    UserManager.getInstance();
                    checkPrefEdit5.putInt("weekCalendarStartItem", UserManager.weekCalendarStartItem);	// 주간달력 시작 요일
                    checkPrefEdit5.commit();
                    
                    if (m_app != null) {
                        // isMainWeekReload is raised in addition to mainReload, and only by this
                        // switch.
                        m_app.isMainWeekReload = true;    // 시작 요일 설정 시 갱신
                    }

                    if (m_app != null) {
                        m_app.mainReload = true;
                    }

                } else {
                    isCalWeekMonday = true;
                    iv_calendar_week_monday.setImageResource(R.drawable.push_on_svg);
                    iv_calendar_week_monday.setColorFilter(textColor);

                    UserManager.getInstance();
                    UserManager.weekCalendarStartItem = 0;	// 주간달력 시작 요일

                    SharedPreferences.Editor checkPrefEdit5 = getSharedPreferences("adCountInfo", Activity.MODE_PRIVATE).edit();

                    UserManager.getInstance();
                    checkPrefEdit5.putInt("weekCalendarStartItem", UserManager.weekCalendarStartItem);	// 주간달력 시작 요일
                    checkPrefEdit5.commit();
                    
                    if (m_app != null) {
                        m_app.isMainWeekReload = true;    // 시작 요일 설정 시 갱신
                    }

                    if (m_app != null) {
                        m_app.mainReload = true;
                    }
                }

                // One widget refresh covers both branches.
                widgetUpdate();
            }
        });

        //달력 구분선 표시 (스위치 활성화 설정)
        rl_calendar_line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips calLine, which defaults to on, and raises mainReload.
                if (isCalline) {
                    isCalline = false;
                    iv_calendar_line.setImageResource(R.drawable.push_off_svg);
                    iv_calendar_line.setColorFilter(disableTextColor);
                } else {
                    isCalline = true;
                    iv_calendar_line.setImageResource(R.drawable.push_on_svg);
                    iv_calendar_line.setColorFilter(textColor);
                }
                SharedPreferences.Editor pref = getSharedPreferences("optionData", Activity.MODE_PRIVATE).edit();
                pref.putBoolean("calLine", isCalline);
                pref.commit();

                if (m_app != null) {
                    m_app.mainReload = true;
                }
            }
        });

        //달력 구분선 위,아래 표시
        rl_calendar_line_ver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips calLineVertical in optionData, default off, and raises mainReload.
                if (isCallineVertical) {
                    isCallineVertical = false;
                    iv_calendar_line_ver.setImageResource(R.drawable.push_off_svg);
                    iv_calendar_line_ver.setColorFilter(disableTextColor);
                } else {
                    isCallineVertical = true;
                    iv_calendar_line_ver.setImageResource(R.drawable.push_on_svg);
                    iv_calendar_line_ver.setColorFilter(textColor);
                }
                SharedPreferences.Editor pref = getSharedPreferences("optionData", Activity.MODE_PRIVATE).edit();
                pref.putBoolean("calLineVertical", isCallineVertical);
                pref.commit();

                if (m_app != null) {
                    m_app.mainReload = true;
                }
            }
        });

        //달력 일정 tag 색 사용하기
        rl_use_tag_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turning tag backgrounds off reveals the font-colour row, and turning them on
                // hides it. onCreate applies the same rule.
                if (showTagBg) {
                    showTagBg = false;
                    iv_use_tag_color.setImageResource(R.drawable.push_off_svg);
                    iv_use_tag_color.setColorFilter(disableTextColor);
                    ll_use_font_color.setVisibility(View.VISIBLE);

                } else {
                    showTagBg = true;
                    iv_use_tag_color.setImageResource(R.drawable.push_on_svg);
                    iv_use_tag_color.setColorFilter(textColor);
                    ll_use_font_color.setVisibility(View.GONE);
                }
                SharedPreferences.Editor pref = getSharedPreferences("optionData", Activity.MODE_PRIVATE).edit();
                pref.putBoolean("showTagBg", showTagBg);
                pref.commit();

                if (m_app != null) {
                    m_app.mainReload = true;
                }

                widgetUpdate();
            }
        });

        //달력 일정 글자 색 사용하기
        rl_use_font_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This switch can be flipped only while its row is visible, that is while
                // showTagBg is off.
                if (showTagTextColor) {
                    showTagTextColor = false;
                    iv_use_font_color.setImageResource(R.drawable.push_off_svg);
                    iv_use_font_color.setColorFilter(disableTextColor);

                } else {
                    showTagTextColor = true;
                    iv_use_font_color.setImageResource(R.drawable.push_on_svg);
                    iv_use_font_color.setColorFilter(textColor);
                }
                SharedPreferences.Editor pref = getSharedPreferences("optionData", Activity.MODE_PRIVATE).edit();
                pref.putBoolean("showTagTextColor", showTagTextColor);
                pref.commit();

                if (m_app != null) {
                    m_app.mainReload = true;
                }

                widgetUpdate();
            }
        });

        //15일 음력 변환 설정 (켜면 음력 표시는 해제)
        rl_lunar15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lunar-day-15 and the lunar line exclude each other. Turning this on also turns
                // lunarUse off in SQLite and repaints its icon. Turning it off leaves lunarUse
                // alone.
                if (isLunar15) {
                    isLunar15 = false;
                    iv_lunar15.setImageResource(R.drawable.push_off_svg);
                    iv_lunar15.setColorFilter(disableTextColor);
                } else {
                    isLunar15 = true;
                    iv_lunar15.setImageResource(R.drawable.push_on_svg);
                    iv_lunar15.setColorFilter(textColor);

                    // The lunar flag is written only if it was on, so an already-off row is not
                    // rewritten.
                    if (lunarUse == 1) {
                        lunarUse = 0;
                        sqliteProc.setLunarUse(idx, "" + lunarUse);
                        iv_lunar.setImageResource(R.drawable.push_off_svg);
                        iv_lunar.setColorFilter(disableTextColor);
                    }
                }

                SharedPreferences.Editor pref = getSharedPreferences("optionData", Activity.MODE_PRIVATE).edit();
                pref.putBoolean("lunar15", isLunar15);
                pref.commit();

                if (m_app != null) {
                    m_app.mainReload = true;
                }
            }
        });

        //음력 표시 설정
        rl_lunar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // lunarUse is stored as text: "" + 1 gives "1". Turning it on also clears lunar15
                // if that was set.
                if (lunarUse == 1) {    // 음력
                    lunarUse = 0;
                    sqliteProc.setLunarUse(idx, "" + lunarUse);
                    iv_lunar.setImageResource(R.drawable.push_off_svg);
                    iv_lunar.setColorFilter(disableTextColor);

                    if (m_app != null) {
                        m_app.mainReload = true;
                    }

                } else {
                    lunarUse = 1;
                    sqliteProc.setLunarUse(idx, "" + lunarUse);
                    iv_lunar.setImageResource(R.drawable.push_on_svg);
                    iv_lunar.setColorFilter(textColor);

                    // The lunar15 flag is cleared in optionData, in the same file that onCreate
                    // reads it from.
                    if (isLunar15) {

                        isLunar15 = false;  // 15일 설정 해제
                        iv_lunar15.setImageResource(R.drawable.push_off_svg);
                        iv_lunar15.setColorFilter(disableTextColor);

                        SharedPreferences.Editor pref = getSharedPreferences("optionData", Activity.MODE_PRIVATE).edit();
                        pref.putBoolean("lunar15", isLunar15);
                        pref.commit();
                    }

                    if (m_app != null) {
                        m_app.mainReload = true;
                    }
                }
            }
        });

        //투명도
        sb_calendar_week_color.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Every progress change, from the user or from code, rebuilds weekAlphaColor and the
            // preview.
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                setWidgetProgress(progress);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        //일, 색상 변경
        ll_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole dialog build is in one try, so a failure there leaves the screen as it
                // was.
                try {
                    final ArrayList<MultiItem> nameItemArr = new ArrayList<>();

                    // Seven day names from Monday to Sunday. A tapped position becomes week, so
                    // this order must match the 0..6 to "mon".."sun" mapping used in both places
                    // below.
                    MultiItem nameItem = new MultiItem();
                    nameItem.data1 = getResources().getString(R.string.mon_w);
                    nameItemArr.add(nameItem);

                    MultiItem nameItem2 = new MultiItem();
                    nameItem2.data1 = getResources().getString(R.string.tue_w);
                    nameItemArr.add(nameItem2);

                    MultiItem nameItem3 = new MultiItem();
                    nameItem3.data1 = getResources().getString(R.string.wed_w);
                    nameItemArr.add(nameItem3);

                    MultiItem nameItem4 = new MultiItem();
                    nameItem4.data1 = getResources().getString(R.string.thu_w);
                    nameItemArr.add(nameItem4);

                    MultiItem nameItem5 = new MultiItem();
                    nameItem5.data1 = getResources().getString(R.string.fri_w);
                    nameItemArr.add(nameItem5);

                    MultiItem nameItem6 = new MultiItem();
                    nameItem6.data1 = getResources().getString(R.string.sat_w);
                    nameItemArr.add(nameItem6);

                    MultiItem nameItem7 = new MultiItem();
                    nameItem7.data1 = getResources().getString(R.string.sun_w);
                    nameItemArr.add(nameItem7);

                    int THEME_ID = R.style.AppDialog;

                    AlertDialog.Builder alert = new AlertDialog.Builder(CalendarSettingActivity.this, THEME_ID);
                    LayoutInflater inflater = getLayoutInflater();

                    @SuppressLint("InflateParams") View dialog_layout = inflater.inflate(R.layout.alert_list_view, null);    // 레이아웃 XML파일 설정

                    alert.setView(dialog_layout);
                    final AlertDialog ad = alert.create();

                    try {
                        ad.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        ad.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                        ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationStyle;
                    } catch (Exception ignored) {
                    }

                    ListView lv_info = dialog_layout.findViewById(R.id.lv_info);
                    final TextView tv_title = dialog_layout.findViewById(R.id.tv_title);

                    final LinearLayout ll_body = dialog_layout.findViewById(R.id.ll_body);

                    final LinearLayout ll_top = dialog_layout.findViewById(R.id.ll_top);
                    final LinearLayout ll_bottom = dialog_layout.findViewById(R.id.ll_bottom);
                    final LinearLayout ll_root = dialog_layout.findViewById(R.id.ll_root);

                    // 선형 레이아웃 기본 배경 색 설정
                    try {
                        GradientDrawable bgShape = (GradientDrawable)ll_body.getBackground();
                        bgShape.setColor(bgColor);
                    } catch(Exception ignore) {}

                    final AlertDialog finalAd = ad;
                    ll_root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finalAd.dismiss();
                        }
                    });

                    ll_top.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finalAd.dismiss();
                        }
                    });

                    ll_bottom.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finalAd.dismiss();
                        }
                    });

                    ll_body.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 바깥 화면 클릭 방지 (삭제하지 말것)
                        }
                    });

                    tv_title.setTextColor(textColor);
                    CommonUtil.setFontTypeBold(CalendarSettingActivity.this, tv_title, 17);
                    // This list has no title; the view is hidden instead of left empty.
                    tv_title.setText("");
                    tv_title.setVisibility(View.GONE);

                    AlertListAdapter adapter = new AlertListAdapter(CalendarSettingActivity.this, nameItemArr, mHandler);
                    lv_info.setAdapter(adapter);

                    final AlertDialog finalAd1 = ad;
                    lv_info.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // week is updated before the key is built, so a later save targets the
                            // picked day.
                            week = position;
                            tv_day.setText(CommonUtil.nvl(nameItemArr.get(position).data1));

                            String weekStr = "";
                            // Position 0 is "mon" and 6 is "sun". The save row rebuilds the same
                            // key from week.
                            if (week == 0) {
                                weekStr = "mon";
                            } else if (week == 1) {
                                weekStr = "tue";
                            } else if (week == 2) {
                                weekStr = "wed";
                            } else if (week == 3) {
                                weekStr = "thu";
                            } else if (week == 4) {
                                weekStr = "fri";
                            } else if (week == 5) {
                                weekStr = "sat";
                            } else if (week == 6) {
                                weekStr = "sun";
                            }

                            // Loads that day's stored colour into the preview and slider and
                            // clears any pending clear request. Unsaved edits for the previous day
                            // are dropped.
                            getWeekColor(weekStr);
                            finalAd1.dismiss();
                        }
                    });

                    ad.show();
                } catch (Exception ignored) {}
            }
        });

        // 색상선택
        ll_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dayColorViewTouch();
            }
        });

        //요일 색상 저장
        rl_calendar_week_color_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without payment the save stops here and offers the payment screen. Nothing is
                // written.
                if (!isPayment) {
                    SelectYnDialog yesnoDlg = SelectYnDialog.newInstance(1, "", getResources().getString(R.string.premium_payment_title_v2), getResources().getString(R.string.premium_payment_msg_v2),
                            getResources().getString(R.string.ok),
                            getResources().getString(R.string.cancel));
                    yesnoDlg.setListener(new SelectYnDialog.SelectYnDialogListener() {
                        @Override
                        public void onSelectOk() {
                            // FLAG_ACTIVITY_CLEAR_TOP with SINGLE_TOP reuses a PaymentActivity
                            // already on the back stack instead of stacking another one.
                            Intent intent = new Intent(CalendarSettingActivity.this, PaymentActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        }
                        @Override
                        public void onSelectCancel() {

                        }
                        @Override
                        public void onCancel() {

                        }
                    });
                    yesnoDlg.show(CalendarSettingActivity.this.getSupportFragmentManager(), "SelectYnDialog");
                    // Returns after showing the prompt, so the save below runs only when isPayment
                    // is true.
                    return;
                }

                String weekStr = "";
                // Same mapping as the list handler. Week 0 saves under "mon", 6 under "sun".
                if (week == 0) {
                    weekStr = "mon";
                } else if (week == 1) {
                    weekStr = "tue";
                } else if (week == 2) {
                    weekStr = "wed";
                } else if (week == 3) {
                    weekStr = "thu";
                } else if (week == 4) {
                    weekStr = "fri";
                } else if (week == 5) {
                    weekStr = "sat";
                } else if (week == 6) {
                    weekStr = "sun";
                }
                // A clear request removes the day's key, so getWeekColor falls back to "#00000000"
                // next time. The "no colour" label is shown.
                if (colorClear) {

                    SharedPreferences.Editor checkPrefEdit5 = getSharedPreferences("calendarBgColor", Activity.MODE_PRIVATE).edit();
                    checkPrefEdit5.remove(weekStr); // 항목삭제
                    checkPrefEdit5.commit();

                    tv_color.setVisibility(View.VISIBLE);
                } else {
                    // weekAlphaColor is used unless it is empty, in which case weekColor is used.
                    // For example, "#336699" with the slider at 4 saves "#80336699" under the
                    // day's key.
                    String saveColor = !weekAlphaColor.equals("") ? weekAlphaColor : weekColor;

                    SharedPreferences.Editor checkPrefEdit5 = getSharedPreferences("calendarBgColor", Activity.MODE_PRIVATE).edit();
                    checkPrefEdit5.putString(weekStr, saveColor);
                    checkPrefEdit5.commit();

                    // A real colour was saved, so the "no colour" label is hidden.
                    tv_color.setVisibility(View.GONE);
                }

                CommonUtil.showToast(CalendarSettingActivity.this, getString(R.string.save_success), Toast.LENGTH_SHORT);

                if (m_app != null) {
                    m_app.mainReload = true;
                }

                // Widgets are refreshed after the save so they redraw the weekday colour.
                widgetUpdate();
            }
        });
    }

    /** <pre>
     *  함수명 : getWeekColor
     *  설명 : 일별 색상 셋팅
     *  </pre> */
    private void getWeekColor(String weekStr) {
        // Loads one weekday's saved colour, sets the slider from its alpha prefix and paints the
        // preview. Any failure is swallowed and leaves the views as they were.
        try {
            SharedPreferences pref = getSharedPreferences("calendarBgColor", Activity.MODE_PRIVATE);

            // A day with no stored key gets the transparent default.
            weekColor = pref.getString(weekStr, "#00000000");
            // The alpha string starts equal to the stored value. If setProgress below changes the
            // slider, its listener rebuilds both strings.
            weekAlphaColor = weekColor;
            // Loading a day drops any pending clear request from the previously shown day.
            colorClear = false;

            // A string longer than 7 characters carries an alpha prefix in characters 1–2. A
            // 7-character "#RRGGBB" is opaque.
            if (CommonUtil.nvl(weekColor).length() > 7) {
                // For example, "#80336699" gives "80", which maps to progress 4. The table below
                // is the inverse of setWidgetProgress and must change together with it.
                String alpha = CommonUtil.nvl(weekColor.substring(1, 3));

                if (alpha.equals("BB")) {
                    sb_calendar_week_color.setProgress(1);
                } else if (alpha.equals("AA")) {
                    sb_calendar_week_color.setProgress(2);
                } else if (alpha.equals("90")) {
                    sb_calendar_week_color.setProgress(3);
                } else if (alpha.equals("80")) {
                    sb_calendar_week_color.setProgress(4);
                } else if (alpha.equals("70")) {
                    sb_calendar_week_color.setProgress(5);
                } else if (alpha.equals("50")) {
                    sb_calendar_week_color.setProgress(6);
                } else if (alpha.equals("40")) {
                    sb_calendar_week_color.setProgress(7);
                } else if (alpha.equals("30")) {
                    sb_calendar_week_color.setProgress(8);
                } else if (alpha.equals("20")) {
                    sb_calendar_week_color.setProgress(9);
                } else {
                    // A prefix outside the table, for example "00" from "#00000000", puts the
                    // slider at 0. The label is set here because setProgress(0) does not run the
                    // listener when the slider is already 0.
                    sb_calendar_week_color.setProgress(0);

                    tv_transparency.setText(getResources().getString(R.string.calendar_transparency) + ": 0%");
                }
            } else {
                // An opaque or short colour means 0% transparency. The label is set directly for
                // the same reason as above.
                sb_calendar_week_color.setProgress(0);

                tv_transparency.setText(getResources().getString(R.string.calendar_transparency) + ": 0%");
            }

            try {
                // The preview shows the alpha colour. A string that Color.parseColor rejects is
                // ignored, and the preview keeps its last colour.
                GradientDrawable bgShape = (GradientDrawable) ll_color.getBackground();
                bgShape.setColor(Color.parseColor(weekAlphaColor));
            } catch (Exception ignore) {
            }

            // The "no colour" label shows only for exactly "#00000000". Any other value hides it.
            if (CommonUtil.nvl(weekAlphaColor).equals("#00000000")) {
                tv_color.setVisibility(View.VISIBLE);
            } else {
                tv_color.setVisibility(View.GONE);
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * <pre>
     * 함수명 : setWidgetProgress
     * 설명 : SeekBar 변경시 실행되는 함수 일정 주간 달력 색상 (투명도)
     * </pre>
     *
     * @param progress 0 ~ 9의 값을 가진다.
     */
    private void setWidgetProgress(int progress) {
        // Kept so that selectColorProc can reapply the same transparency after a new colour is
        // picked.
        alphaProgress = progress;

        String percentNum = "0%";
        String alphaValue = "";

        // Progress 1..9 maps to the prefixes BB, AA, 90, 80, 70, 50, 40, 30, 20 and to 10%..90%.
        // Progress 0 adds no prefix, so the colour stays opaque.
        if (progress == 0) {
            alphaValue = "";
            percentNum = "0%";

        } else if (progress == 1) {
            alphaValue = "BB";
            percentNum = "10%";

        } else if (progress == 2) {
            alphaValue = "AA";
            percentNum = "20%";
        } else if (progress == 3) {
            alphaValue = "90";
            percentNum = "30%";
        } else if (progress == 4) {
            alphaValue = "80";
            percentNum = "40%";
        } else if (progress == 5) {
            alphaValue = "70";
            percentNum = "50%";
        } else if (progress == 6) {
            alphaValue = "50";
            percentNum = "60%";
        } else if (progress == 7) {
            alphaValue = "40";
            percentNum = "70%";
        } else if (progress == 8) {
            alphaValue = "30";
            percentNum = "80%";
        } else if (progress == 9) {
            alphaValue = "20";
            percentNum = "90%";
        }

        // The label follows the slider even when the colour below cannot be rebuilt.
        tv_transparency.setText(getResources().getString(R.string.calendar_transparency) + ": " + percentNum);

        // Each strip is guarded by length > 7, so at most one known prefix comes off. For example
        // "#90803300" becomes "#803300" at the "#90" step, and the guard then stops the "#80" step
        // from cutting it to "#3300". The guard also keeps an opaque "#BB3366" intact.
        try {
            if (CommonUtil.nvl(weekColor).length() > 7) {
                // The pattern is a literal "#BB", so replaceAll swaps the leading "#BB" for "#".
                weekColor = weekColor.replaceAll("#BB", "#");
            }
            if (CommonUtil.nvl(weekColor).length() > 7) {
                weekColor = weekColor.replaceAll("#AA", "#");
            }
            if (CommonUtil.nvl(weekColor).length() > 7) {
                weekColor = weekColor.replaceAll("#90", "#");
            }
            if (CommonUtil.nvl(weekColor).length() > 7) {
                weekColor = weekColor.replaceAll("#80", "#");
            }
            if (CommonUtil.nvl(weekColor).length() > 7) {
                weekColor = weekColor.replaceAll("#70", "#");
            }
            if (CommonUtil.nvl(weekColor).length() > 7) {
                weekColor = weekColor.replaceAll("#50", "#");
            }
            if (CommonUtil.nvl(weekColor).length() > 7) {
                weekColor = weekColor.replaceAll("#40", "#");
            }
            if (CommonUtil.nvl(weekColor).length() > 7) {
                weekColor = weekColor.replaceAll("#30", "#");
            }
            if (CommonUtil.nvl(weekColor).length() > 7) {
                weekColor = weekColor.replaceAll("#20", "#");
            }
        } catch (Exception ignored) {
        }

        // The colour is rebuilt as "#" + alpha + RGB. At progress 0 the alpha is empty, so the
        // result is the plain opaque "#RRGGBB". For example, weekColor "#336699" at progress 4
        // gives "#80336699", and "#BB336699" at progress 4 gives the same, because the old prefix
        // was stripped above.
        // A value whose alpha prefix is not in the table, such as "#00000000", is kept as it is.
        if (CommonUtil.nvl(weekColor).length() > 7) {
            weekAlphaColor = weekColor;
        } else {
            weekAlphaColor = weekColor.replaceAll("#", "");
            weekAlphaColor = "#" + alphaValue + weekAlphaColor;
        }

        try {
            // The preview takes the rebuilt colour. A value that Color.parseColor cannot read is
            // ignored.
            GradientDrawable bgShape = (GradientDrawable) ll_color.getBackground();
            bgShape.setColor(Color.parseColor(weekAlphaColor));
        } catch (Exception ignore) {
        }
    }

    /** <pre>
     *  함수명 : todayColorViewTouch
     *  설명 : 오늘 날짜 색상선택
     *  </pre> */
    private void todayColorViewTouch() {
        // Marks the pending picker result as today's background before the launch.
        colorFlag = 2; // 오늘 날짜 배경
        String weekColor1 = "";

        // Only a plain 7-character "#RRGGBB" is sent as the start colour. An alpha-prefixed or
        // "#00000000" value is sent as an empty string.
        if(!CommonUtil.nvl(todayColor).equals("") && CommonUtil.nvl(todayColor).length() == 7) {
            weekColor1 = CommonUtil.nvl(todayColor);
        }

        // The extras are read by ColorSelectActivity. The two pickers on this screen send the same
        // set, apart from the start colour.
        Intent intent = new Intent(this, ColorSelectActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("isClearColor", true);
        intent.putExtra("isTextColor", false);
        intent.putExtra("isClearMenu", true);
        intent.putExtra("titleName", "");
        intent.putExtra("saveName", getResources().getString(R.string.ok));
        intent.putExtra("color", CommonUtil.nvl(weekColor1));
        intent.putExtra("textColor", "");
        intent.putExtra("isBgAndTextColorCustom", false);
        intent.putExtra("pageFlag", "CALENDAR_SETTING");
        // The chosen colour comes back to the callback from setResultLauncher. colorFlag 2 sends
        // it to selectTodayColorProc.
        launcher_ColorSelect.launch(intent);
        // Fade animations for the switch to the picker screen.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /** <pre>
     *  함수명 : dayColorViewTouch
     *  설명 : 일별 색상선택
     *  </pre> */
    private void dayColorViewTouch() {
        // Marks the pending picker result as the weekday colour.
        colorFlag = 1; // 일별
        String weekColor1 = "";

        // As for today's colour, only an opaque "#RRGGBB" is passed on as the start colour;
        // anything else is sent as empty.
        if(!CommonUtil.nvl(weekColor).equals("") && CommonUtil.nvl(weekColor).length() == 7) {
            weekColor1 = CommonUtil.nvl(weekColor);
        }

        Intent intent = new Intent(this, ColorSelectActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("isClearColor", true);
        intent.putExtra("isTextColor", false);
        intent.putExtra("isClearMenu", true);
        intent.putExtra("titleName", "");
        intent.putExtra("saveName", getResources().getString(R.string.ok));
        intent.putExtra("color", CommonUtil.nvl(weekColor1));
        intent.putExtra("textColor", "");
        intent.putExtra("isBgAndTextColorCustom", false);
        intent.putExtra("pageFlag", "CALENDAR_SETTING");
        // colorFlag 1 makes the callback route the result to selectColorProc.
        launcher_ColorSelect.launch(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /** <pre>
     *  함수명 : selectColorProc
     *  설명 : 일별 색상선택 후 처리로직
     *  @param selectIdx : 0-삭제, 0이상-색상
     *  </pre> */
    private void selectColorProc(int selectIdx) {
        // selectIdx is the ARGB int from Color.parseColor, or 0 for a clear request. A colour that
        // parses to 0, or a parse failure in the callback, also takes this branch.
        if (selectIdx == 0) {
            colorClear = true;
            // The preview shows the transparent default and the "no colour" label. The day's key
            // is removed only when the save row is pressed.
            weekColor = defaultColor;
            tv_color.setVisibility(View.VISIBLE);
            try {
                GradientDrawable bgShape = (GradientDrawable) ll_color.getBackground();
                bgShape.setColor(Color.parseColor(weekColor));
            } catch (Exception ignore) {
            }

            // Resetting the slider runs setWidgetProgress(0) if it was not already 0. "#00000000"
            // has no table prefix, so it stays as it is.
            sb_calendar_week_color.setProgress(0);
        } else {
            colorClear = false;
            // The mask keeps the RGB only: for example Color.parseColor("#336699") is 0xFF336699,
            // which gives "#336699".
            weekColor = String.format("#%06X", (0xFFFFFF & selectIdx));
            tv_color.setVisibility(View.GONE);
            try {
                GradientDrawable bgShape = (GradientDrawable) ll_color.getBackground();
                bgShape.setColor(Color.parseColor(weekColor));
            } catch (Exception ignore) {
            }

            // Reapplies the current transparency. With alphaProgress 2, weekAlphaColor becomes
            // "#AA336699" and the preview shows it.
            setWidgetProgress(alphaProgress);
        }
    }

    /** <pre>
     *  함수명 : getTodayColor
     *  설명 : 오늘 날짜 셋팅
     *  </pre> */
    private void getTodayColor() {
        // Loads today's background from optionData, with a fallback to the theme colour, then sets
        // the slider and preview. Any failure is swallowed.
        try {
            SharedPreferences pref = getSharedPreferences("optionData", Activity.MODE_PRIVATE);
            // An empty default marks "nothing saved". The reset dialog also stores an empty value.
            todayColor = pref.getString("calTodayBgColor", "");

            // Empty means the theme colour is used. For example, a calTodayColor of 0xFFFFC107
            // gives "#FFC107".
            if (CommonUtil.nvl(todayColor).equals("") || CommonUtil.nvl(todayColor).equals("")) {
                try {
                    String hex = String.format("#%06X", (0xFFFFFF & calTodayColor));

                    if (!CommonUtil.nvl(hex).equals("")) {
                        todayColor = hex;
                    }
                } catch (Exception ignored) {
                }
            }

            if(CommonUtil.nvl(todayColor).equals("")) {
                todayColor = "#00000000";
            }
            // The alpha string starts as the loaded value. A slider change below rebuilds both
            // strings through setTodayBgProgress.
            todayAlphaColor = todayColor;

            // Only the nine table prefixes move the slider. Any other 9-character value, such as
            // "#00000000", leaves the slider where it is.
            if (CommonUtil.nvl(todayAlphaColor).length() > 7) {
                // For example, "#AAFF8800" gives "AA", which maps to progress 2. This is the same
                // inverse table as in getWeekColor.
                String alpha = CommonUtil.nvl(todayColor.substring(1, 3));

                if (alpha.equals("BB")) {
                    sb_today_bg_color.setProgress(1);
                } else if (alpha.equals("AA")) {
                    sb_today_bg_color.setProgress(2);
                } else if (alpha.equals("90")) {
                    sb_today_bg_color.setProgress(3);
                } else if (alpha.equals("80")) {
                    sb_today_bg_color.setProgress(4);
                } else if (alpha.equals("70")) {
                    sb_today_bg_color.setProgress(5);
                } else if (alpha.equals("50")) {
                    sb_today_bg_color.setProgress(6);
                } else if (alpha.equals("40")) {
                    sb_today_bg_color.setProgress(7);
                } else if (alpha.equals("30")) {
                    sb_today_bg_color.setProgress(8);
                } else if (alpha.equals("20")) {
                    sb_today_bg_color.setProgress(9);
                }
            } else {
                // An opaque colour means 0%. The label is set here because setProgress(0) does not
                // run the listener when the slider is already 0.
                sb_today_bg_color.setProgress(0);

                tv_today_bg_transparency.setText(getResources().getString(R.string.calendar_transparency) + ": 0%");
            }

            try {
                GradientDrawable bgShape = (GradientDrawable) ll_today_bg_color.getBackground();
                bgShape.setColor(Color.parseColor(todayAlphaColor));
            } catch (Exception ignore) {
            }

            // The "no colour" label shows only for exactly "#00000000".
            if (CommonUtil.nvl(todayAlphaColor).equals("#00000000")) {
                tv_today_bg_color.setVisibility(View.VISIBLE);
            } else {
                tv_today_bg_color.setVisibility(View.GONE);
            }
        } catch (Exception ignore) {
        }
    }

    /** <pre>
     *  함수명 : setTodayBgProgress
     *  설명 : SeekBar 변경시 실행되는 함수 오늘 날짜 배경 색상 (투명도)
     *  </pre>
     * */
    private void setTodayBgProgress(int progress) {
        // Kept so selectTodayColorProc can reapply the same transparency to a newly picked colour.
        todayAlphaProgress = progress;

        String percentNum = "0%";
        String alphaValue = "";

        // Same table as setWidgetProgress: 1..9 map to BB..20 and 10%..90%, and 0 adds no prefix.
        if(progress == 0) {
            alphaValue = "";
            percentNum = "0%";

        } else if(progress == 1) {
            alphaValue = "BB";
            percentNum = "10%";

        } else if(progress == 2) {
            alphaValue = "AA";
            percentNum = "20%";
        } else if(progress == 3) {
            alphaValue = "90";
            percentNum = "30%";
        } else if(progress == 4) {
            alphaValue = "80";
            percentNum = "40%";
        } else if(progress == 5) {
            alphaValue = "70";
            percentNum = "50%";
        } else if(progress == 6) {
            alphaValue = "50";
            percentNum = "60%";
        } else if(progress == 7) {
            alphaValue = "40";
            percentNum = "70%";
        } else if(progress == 8) {
            alphaValue = "30";
            percentNum = "80%";
        } else if(progress == 9) {
            alphaValue = "20";
            percentNum = "90%";
        }

        tv_today_bg_transparency.setText(getResources().getString(R.string.calendar_transparency) + ": " + percentNum);

        // Each strip is guarded by length > 7, so only one known prefix is removed and an opaque
        // "#RRGGBB" whose digits begin with a table value stays whole.
        try {
            if(CommonUtil.nvl(todayColor).length() > 7) {
                todayColor = todayColor.replaceAll("#BB", "#");
            }
            if(CommonUtil.nvl(todayColor).length() > 7) {
                todayColor = todayColor.replaceAll("#AA", "#");
            }
            if(CommonUtil.nvl(todayColor).length() > 7) {
                todayColor = todayColor.replaceAll("#90", "#");
            }
            if(CommonUtil.nvl(todayColor).length() > 7) {
                todayColor = todayColor.replaceAll("#80", "#");
            }
            if(CommonUtil.nvl(todayColor).length() > 7) {
                todayColor = todayColor.replaceAll("#70", "#");
            }
            if(CommonUtil.nvl(todayColor).length() > 7) {
                todayColor = todayColor.replaceAll("#50", "#");
            }
            if(CommonUtil.nvl(todayColor).length() > 7) {
                todayColor = todayColor.replaceAll("#40", "#");
            }
            if(CommonUtil.nvl(todayColor).length() > 7) {
                todayColor = todayColor.replaceAll("#30", "#");
            }
            if(CommonUtil.nvl(todayColor).length() > 7) {
                todayColor = todayColor.replaceAll("#20", "#");
            }
        } catch(Exception ignored) {}

        // For example, todayColor "#FF8800" at progress 2 becomes "#AAFF8800". At progress 0 it
        // stays "#FF8800".
        // A value whose alpha prefix is not in the table, such as "#00000000", is kept as it is.
        if (CommonUtil.nvl(todayColor).length() > 7) {
            todayAlphaColor = todayColor;
        } else {
            todayAlphaColor = todayColor.replaceAll("#", "");
            todayAlphaColor = "#" + alphaValue + todayAlphaColor;
        }

        // The preview shows the rebuilt colour. An unreadable string is ignored.
        try {
            GradientDrawable bgShape = (GradientDrawable)ll_today_bg_color.getBackground();
            bgShape.setColor(Color.parseColor(todayAlphaColor));
        } catch(Exception ignore) {}
    }

    /** <pre>
     *  함수명 : selectTodayColorProc
     *  설명 : 오늘 날짜 색상선택 후 처리로직
     *  </pre>
     * */
    private void selectTodayColorProc(int selectIdx) {
        // 0 means clear, either requested by the picker or a colour that parses to 0. Anything
        // else is a picked ARGB colour.
        if(selectIdx == 0) {
            todayColorClear = true;
            // todayDefaultColor is "#00000000". The save row stores it because todayColorClear is
            // now true.
            todayColor = todayDefaultColor;
            tv_today_bg_color.setVisibility(View.VISIBLE);

            try {
                GradientDrawable bgShape = (GradientDrawable)ll_today_bg_color.getBackground();
                bgShape.setColor(Color.parseColor(todayColor));
            } catch(Exception ignore) {}

            // Runs setTodayBgProgress(0) if the slider was elsewhere. The transparent value has no
            // table prefix, so it is kept as it is.
            sb_today_bg_color.setProgress(0);
        } else {
            todayColorClear = false;
            // The mask keeps the RGB only: 0xFFFF8800 becomes "#FF8800".
            todayColor = String.format("#%06X", (0xFFFFFF & selectIdx));
            tv_today_bg_color.setVisibility(View.GONE);

            try {
                GradientDrawable bgShape = (GradientDrawable)ll_today_bg_color.getBackground();
                bgShape.setColor(Color.parseColor(todayColor));
            } catch(Exception ignore) {}

            // Reapplies the current transparency. For example, slider position 4 gives
            // todayAlphaColor "#80FF8800".
            setTodayBgProgress(todayAlphaProgress);
        }
    }

    /**
     * <pre>
     * 함수명 : setResultLauncher
     * 설명 : 런쳐 설정
     * </pre>
     */
    public void setResultLauncher() {
        // registerForActivityResult has to be called before the activity is started, which is why
        // onCreate calls this method. Registering later throws IllegalStateException.
        launcher_ColorSelect = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Only RESULT_OK is handled. A cancel or back press keeps the current colour
                    // and the pending flags.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent resultIntent = result.getData();

                        // The picker returns the colour as the string extra "color". The value
                        // "-100" is handled below as a clear request.
                        String colorStr = resultIntent.getStringExtra("color");

                        int selectIdx = 0;

                        // colorFlag, set just before the launch, decides whether the result
                        // belongs to the weekday colour (1) or to today's background (2).
                        if (colorFlag == 1) { // 일별 선택
                            // A clear request sets colorClear and passes 0, which takes the clear
                            // branch of selectColorProc.
                            if (CommonUtil.nvl(colorStr).equals("-100")) {
                                selectIdx = 0;
                                colorClear = true;
                            } else {
                                try {
                                    // A string that Color.parseColor rejects leaves selectIdx at
                                    // 0, so it is handled like a clear.
                                    selectIdx = Color.parseColor(CommonUtil.nvl(colorStr));
                                } catch (Exception ignore) {
                                }
                            }

                            selectColorProc(selectIdx);
                        } else if (colorFlag == 2) {    // 오늘 날짜 배경
                            if (CommonUtil.nvl(colorStr).equals("-100")) {
                                selectIdx = 0;
                                todayColorClear = true;
                            } else {
                                try {
                                    selectIdx = Color.parseColor(CommonUtil.nvl(colorStr));
                                } catch (Exception ignore) {
                                }
                            }

                            selectTodayColorProc(selectIdx);
                        }
                    }
                }
            }
        );
    }

    /**
     * <pre>
     * 함수명 : widgetUpdate
     * 설명 : 환경설정 변경시 모든 위젯 변경
     * </pre>
     */
    private void widgetUpdate() {
        // 달력 위젯
        try {
            // Each provider gets an explicit ACTION_APPWIDGET_UPDATE broadcast with the ids of its
            // placed widgets. When none are placed, the id array is empty.
            Intent intent = new Intent(this, WidgetProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            // The ids are looked up fresh for each call, so widgets added or removed since the
            // last update are covered.
            int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetProvider.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            // Each provider has its own try, so a failure for one still lets the later broadcasts
            // go out.
            sendBroadcast(intent);
        } catch (Exception ignored) {}

        // 달력 라인 위젯
        try {
            // The same update broadcast for the line calendar provider.
            Intent intent = new Intent(this, WidgetProviderLine.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetProviderLine.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent);
        } catch (Exception ignored) {
        }

        // 오늘 위젯
        try {
            // The same broadcast for the today provider.
            Intent intent = new Intent(this, WidgetTodayProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetTodayProvider.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent);
        } catch (Exception ignored) {}
        
        // 간편메모 위젯
        try {
            // The same broadcast for the memo provider.
            Intent intent = new Intent(this, WidgetMemoProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetMemoProvider.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent);
        } catch (Exception ignored) {}

        // D-DAY 위젯
        try {
            // The same broadcast for the D-day provider.
            Intent intent = new Intent(this, WidgetDdayProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetDdayProvider.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent);
        } catch (Exception ignored) {}

        // 주간달력 위젯
        try {
            // The same broadcast for the week-line provider.
            Intent intent = new Intent(this, WidgetProviderWeekLine.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetProviderWeekLine.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent);
        } catch (Exception ignored) {}

        // 격주달력 위젯
        try {
            // The same broadcast for the two-weeks-line provider, the last of the seven.
            Intent intent = new Intent(this, WidgetProviderTwoWeeksLine.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetProviderTwoWeeksLine.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent);
        } catch (Exception ignored) {}
    }
}
