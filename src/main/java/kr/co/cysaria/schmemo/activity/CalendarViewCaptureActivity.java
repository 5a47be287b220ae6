/*
 * Builds a month calendar for the month in the "date" extra and saves the scrolled grid as an
 * image. onCreate runs a fixed chain. setFontStyle copies theme colors and language,
 * getCalendarSetting turns stored options into pixel sizes, and makeCalendarWeekdata draws the
 * weekday header. getCalendarData then fills the shared lists with the month's schedule, section,
 * background, photo and icon rows, and makeCalendardata lays out the day numbers before
 * makeCalendar turns them into Oneday cells. Later steps read fields set by earlier ones, so the
 * order matters, and the capture button checks storage permission on older releases before handing
 * the scroll content to CaptureUtil.
 */
package kr.co.cysaria.schmemo.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import kr.co.cysaria.schmemo.Gallery.ImageUtil;
import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.calendar.Oneday;
import kr.co.cysaria.schmemo.calendar.WeekOneday;
import kr.co.cysaria.schmemo.model.CalendarBlockItem;
import kr.co.cysaria.schmemo.model.CalendarItem;
import kr.co.cysaria.schmemo.model.HolidayItem;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.model.TagItem;
import kr.co.cysaria.schmemo.util.CaptureUtil;
import kr.co.cysaria.schmemo.util.CharUtil;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.MyProgressDialog;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SQLiteProc_Holiday;
import kr.co.cysaria.schmemo.util.SelectYnDialog;
import kr.co.cysaria.schmemo.util.UserManager;

/**
 * All state lives in fields that onCreate fills from the intent, preferences, UserManager and
 * SQLite, so a recreated instance rebuilds the whole grid from scratch.
 */
public class CalendarViewCaptureActivity extends BaseActivity {
    private RelativeLayout rl_back;
    private LinearLayout ll_root;
    private RelativeLayout rl_root;
    private ScrollView sv_scroll;
    private TableLayout tl;
    private LinearLayout ll_capture;
    private LinearLayout ll_month;
    private ImageView iv_back;
    private TextView tv_month;
    private TextView tv_capture;
    public TableLayout tl_calendar_week;

    private Calendar rightNow;
    private GregorianCalendar gCal;

    /**
     * Bound to the main looper so the delayed runnable posted by captureProc runs on the UI
     * thread, where it may draw views and change their visibility.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what)
            {

            }
        }
    };
    /**
     * Set by progressShow and closed by progressDismiss; it stays null until a dialog has been
     * shown.
     */
    private MyProgressDialog mProgressDialog;

    /**
     * Created in onCreate before getCalendarSetting and getCalendarData, which read options and
     * schedule rows through it.
     */
    private SQLiteProc sqliteProc;

    /**
     * daylist and actlist are parallel lists: index n of both describes grid cell n, counted from
     * the top-left leading cell. makeCalendardata clears and refills both, and makeCalendar reads
     * them with the same dayCnt index.
     */
    private ArrayList<String> daylist; //날짜
    private ArrayList<String> actlist; //추가정보(setTextAct) - p:전달, n:다음달, notnull:휴일

    /**
     * Index of the cell being built in makeCalendar. It counts leading and trailing days too, so
     * dayCnt % 7 is the column, which drives weekday coloring and setDayOfWeek.
     */
    private int dayCnt;
    /**
     * These theme values start at zero and are overwritten by setFontStyle from UserManager before
     * any view is built; zero as a color is fully transparent.
     */
    private int disableTextColor = 0x00000000;
    private int iconType=0;
    private int bgColor = 0x00000000, lineColor = 0x00000000;
    private int satTextColor = 0x00000000, sunTextColor = 0x00000000;
    private int calTodayColor = 0x00000000, nextBgColor = 0x00000000;
    private int fontScaleFlag=0, fontType=0;
    /**
     * Point background color as an "#88RRGGBB" string built in setFontStyle, or empty when
     * formatting fails; handed to every Oneday.
     */
    private String moveFocusColor = "";
    private int dateNotiType = 0, textColor = 0x00000000, focusTextColor = 0x00000000;
    private int isDarkMode = 0;
    /**
     * Ends up as bgColor written as "#RRGGBB" by getCalendarSetting, whatever the stored
     * preference held.
     */
    private String calTodayBgColor = "";
    private String language = "";
    /**
     * 1 when the lunar setting row has data6 "1", else 0. When it is 1, onedayMinHeight and each
     * measured row height gain lunarHeight.
     */
    private int useLunar = 1;
    /**
     * Flags read from the "optionData" preferences in getCalendarSetting and makeCalendarWeekdata.
     * isNextPrevCal decides whether leading and trailing days show events, and isCalMonday picks
     * the week start used to split sections into segments.
     */
    private boolean isLunar15 = false, isTextCenter=false, isNextPrevCal=false, isCalMonday=false, calPhotoPosition=false, calPhotoBlank=false;
    private int schTimeFocus=0;
    /**
     * Opacity handed to each Oneday for days outside the month. getCalendarSetting maps a data4
     * digit from 1 to 9 to 0.1 to 0.9 and keeps 0.6 for anything else.
     */
    private float nextPrevBlurAlpha = 0.6f;
    private boolean isNextPrevBlur = true;
    /**
     * calTodoFlag makes getCalendarData prefix item titles with circle marks; calWeekColorFlag
     * turns the separate weekend day colors on.
     */
    private boolean calTodoFlag = false, calWeekColorFlag = true;

    /**
     * Background color per grid column, left to right. getCalendarBgColor fills them in
     * Sunday-first or Monday-first order so they line up with the header.
     */
    private int bgColor1 = 0x00000000;
    private int bgColor2 = 0x00000000;
    private int bgColor3 = 0x00000000;
    private int bgColor4 = 0x00000000;
    private int bgColor5 = 0x00000000;
    private int bgColor6 = 0x00000000;
    private int bgColor7 = 0x00000000;

    /**
     * Month schedule rows after tag filtering and reordering in getCalendarData, with section rows
     * ahead of the rest. makeCalendar writes lineCount and sectionY back into these same objects
     * while placing them.
     */
    private ArrayList<CalendarItem> calendarItemArr = new ArrayList<>();
    /**
     * Background pattern rows for the month, deduplicated in getCalendarData; data3 holds the date
     * a row applies to.
     */
    private ArrayList<MultiItem> calendarBgItemArr = new ArrayList<>();
    /**
     * Photo, photo position and icon rows for the month. makeCalendar and getPhotoPosition match
     * them to a cell by comparing data3 with the cell's date string, and data4 carries the path,
     * position code or icon type.
     */
    private ArrayList<MultiItem> calendarAddItemArr = new ArrayList<>();
    private ArrayList<MultiItem> calendarAddPositionItemArr = new ArrayList<>();
    private ArrayList<MultiItem> calendarAddIconItemArr = new ArrayList<>();

    /**
     * Section rows that start a displayed segment, each holding the line (sectionY) it was placed
     * on. Later days of the same schIdx read it back so a multi-day bar keeps one line. Cleared at
     * the start of makeCalendar.
     */
    private ArrayList<CalendarItem> sectionInfo = new ArrayList<>();
    private ArrayList<HolidayItem> holidayItemArr = new ArrayList<>();
    /**
     * Every line position already taken, tagged with its date; getBlockPosition scans it to find
     * the first free line on a day. It grows while the grid is built.
     */
    private ArrayList<CalendarBlockItem> calendarBlockItemArr = new ArrayList<>();
    /**
     * Icon types already placed in the current cell. makeCalendar clears it before each cell, and
     * setIcon uses its size as the next icon slot.
     */
    private ArrayList<String> showIconNameArr = new ArrayList<>();

    /**
     * Cell size in pixels from makeCalendar: (screen width - padding) / 7, and 1.2 times that for
     * the default height.
     */
    private int onedayWidth = 0;
    private int onedayHeight = 0;
    /**
     * Font size option: 1 is small, 2 is large, and any other value the middle size.
     */
    private int fontSize=0;
    private int iYear = 0;
    private int iMonth = 0;

    /**
     * Pixel sizes computed once in getCalendarSetting from dp values. makeCalendar builds the
     * minimum and measured row heights from lineHeight, lineDevide, lineTop and lunarHeight.
     */
    private int dpSize1 = 0;
    private int mSelect = -1;
    private int calFontSize = 0;
    private int eventFontSize = 0;
    private int calFontSizeFocus = 0;
    private int calActFontSize=0;
    private int calTextTop=0;
    private int lineHeight=0, lineDevide=0, lineTop=0;
    private int lunarFontSize=0;

    private int lunarHeight=0;
    /**
     * Subtracted from the screen width before the seven-way split; it stays 0 in this class.
     */
    private int padding=0;

    /**
     * 1 selects the tighter layout: 3 dp gaps, a 26 dp base per cell and a one-line minimum. Any
     * other value uses 6 dp gaps, a 15 dp base and a 1.5-line minimum, and that includes the
     * stored default 0, which replaces this initial 1.
     */
    private int blockHeightFlag=1;
    private boolean isCancelLine=false;
    public String yyyyMM = "";

    /**
     * Week start read from the "calMonday" preference in makeCalendarWeekdata. It decides the
     * column order, the number of leading cells and whether full rows of outside days are dropped.
     */
    private boolean isStartMonday=true;
    /**
     * onedayMinHeight is the floor for a measured row. photoHeight and photoWidth both equal the
     * cell width, so photos are square before the margin is taken off.
     */
    private int onedayMinHeight=0;
    private int photoHeight=0;
    private int photoWidth=0;
    /**
     * startDayOfweek is Calendar.DAY_OF_WEEK of the 1st (Sunday is 1), plus 6 when weeks start on
     * Monday, so the number of leading cells is startDayOfweek - 1. thisMonth is zero-based like
     * Calendar.MONTH.
     */
    private int startDayOfweek=0,maxDay=0,thisYear=0,thisMonth=0;

    /**
     * When true, getCalendarData empties the event and background lists, so cells keep photos,
     * icons and holidays but show no schedule bars.
     */
    private boolean showPhotoView = false;

    /**
     * Tag filter from the intent. A non-empty customTagArr is used unchanged as the comma list.
     * Otherwise tagIdx becomes tagIdxArr, extended with related tag ids when isAll is set, and
     * tagIdx 0 means no filter.
     */
    private String customTagArr = "";
    private int tagIdx = 0;
    private boolean isAll = false;
    private String tagIdxArr = "";

    /**
     * Orders items by ascending idx using comparisons, so equal ids return 0 and no int
     * subtraction can overflow.
     */
    static class NoAscCompare implements Comparator<CalendarItem> {
        @Override
        public int compare(CalendarItem arg0, CalendarItem arg1) {
            return arg0.idx < arg1.idx ? -1 : arg0.idx > arg1.idx ? 1:0;
        }
    }
    /**
     * Orders items by ascending schIdx. Collections.sort is stable, so rows sharing a schIdx keep
     * their relative query order.
     */
    static class SchIdxAscCompare implements Comparator<CalendarItem> {
        @Override
        public int compare(CalendarItem arg0, CalendarItem arg1) {
            return arg0.schIdx < arg1.schIdx ? -1 : arg0.schIdx > arg1.schIdx ? 1:0;
        }
    }
    /**
     * Compares eventStartDate as text. For fixed-width yyyy-MM-dd strings this matches date order,
     * since "...-09" sorts before "...-10".
     */
    class DateAscCompare implements Comparator<CalendarItem> {
        @Override
        public int compare(CalendarItem arg0, CalendarItem arg1) {
            return arg0.eventStartDate.compareTo(arg1.eventStartDate);
        }
    }
    /**
     * Orders block records by ascending line position so getBlockPosition can scan for the first
     * gap.
     */
    static class BlockNoAscCompare implements Comparator<CalendarBlockItem> {
        @Override
        public int compare(CalendarBlockItem arg0, CalendarBlockItem arg1) {
            return arg0.position < arg1.position ? -1 : arg0.position > arg1.position ? 1:0;
        }
    }

    /**
     * Reads the intent, binds views and then runs the build chain. setFontStyle comes first
     * because setTitleMonth needs language and dateNotiType and getCalendarSetting formats
     * bgColor. getCalendarSetting must precede getCalendarData, which reads isNextPrevCal,
     * isCalMonday and calTodoFlag. makeCalendardata comes last because it uses every loaded list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar_view_capture);

        Intent intent = getIntent();
        // Expected as yyyy-MM-dd. Only its year and month decide the grid; the full string goes to
        // the title formatter.
        String date = intent.getStringExtra("date");

        customTagArr = intent.getStringExtra("customTagArr");
        tagIdx = intent.getIntExtra("tagIdx", 0);
        isAll = intent.getBooleanExtra("isAll", false);
        showPhotoView = intent.getBooleanExtra("showPhotoView", false);

        // With no custom list, tagIdx alone is the starting filter; getCalendarData may widen it
        // when isAll is set.
        if(CommonUtil.nvl(customTagArr).equals(""))
            tagIdxArr = tagIdx+"";

        rl_back = findViewById(R.id.rl_back);
        tv_month = findViewById(R.id.tv_month);
        iv_back = findViewById(R.id.iv_back);
        ll_root = findViewById(R.id.ll_root);
        ll_month = findViewById(R.id.ll_month);
        tl_calendar_week = findViewById(R.id.tl_calendar_week);
        sv_scroll = findViewById(R.id.sv_scroll);
        tl = findViewById(R.id.tl_calendar_monthly);
        ll_capture = findViewById(R.id.ll_capture);
        tv_capture = findViewById(R.id.tv_capture);
        rl_root = findViewById(R.id.rl_root);

        InsetUtil.applySystemBarsPadding(rl_root);

        sqliteProc = new SQLiteProc(this);
        setFontStyle();

        // A missing or empty date falls back to the 1st of the current month, built by CommonUtil
        // from today's date.
        if(CommonUtil.nvl(date).equals("")) {
            String noticeDefaultDate = CommonUtil.currentDate();
            date = CommonUtil.getYearMonth(noticeDefaultDate, CalendarViewCaptureActivity.this)+"-01";
        }

        // If parsing fails, the stack trace is printed and thisYear and thisMonth keep their
        // initial 0, so the grid is built for year 0, month index 0.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date dateval;
        try {
            dateval = dateFormat.parse(date);
            Calendar cal = Calendar.getInstance();
            cal.setTime(dateval);

            thisYear = cal.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, so the code adds 1 wherever the month is written as
            // text; thisMonth 4 is May and is written as month 5.
            thisMonth = cal.get(Calendar.MONTH);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        setOnClickEvent();
        setTitleMonth(date);

        // Loads the layout options and pixel sizes that both the header and the grid depend on.
        // bgColor from setFontStyle must already be set.
        getCalendarSetting();
        makeCalendarWeekdata();

        // Loads rows for the shown month only; the key is the year and the one-based month joined
        // with a hyphen.
        getCalendarData(thisYear+"-"+CommonUtil.dateNotiFormat(thisMonth+1));

        // Builds the day lists and the grid from the lists that getCalendarData has just filled.
        makeCalendardata(date);
    }

    /**
     * Copies theme values from the UserManager singleton into fields and applies them to the
     * window, the header and the capture button. Of the palette read here, color2 fills the month
     * bar, color8 the capture button and color9 tints the back icon.
     */
    private void setFontStyle(){
        language = CommonUtil.getLocalesLanguage(CalendarViewCaptureActivity.this);
        CommonUtil.getLocalesCountry(CalendarViewCaptureActivity.this);

        CommonUtil.setFontTypeBold(CalendarViewCaptureActivity.this, tv_month,16);

        CommonUtil.setFontTypeBold(CalendarViewCaptureActivity.this, tv_capture,17);

        isDarkMode=UserManager.getInstance().isDarkMode;
        iconType=UserManager.getInstance().iconType;
        bgColor=UserManager.getInstance().bgColor;
        textColor=UserManager.getInstance().textColor;
        int pointTextColor= UserManager.getInstance().pointTextColor;
        int pointBgColor= UserManager.getInstance().pointBgColor;

        disableTextColor= UserManager.getInstance().disableTextColor;
        satTextColor= UserManager.getInstance().satTextColor;
        sunTextColor= UserManager.getInstance().sunTextColor;
        calTodayColor= UserManager.getInstance().calTodayColor;
        focusTextColor= UserManager.getInstance().focusTextColor;

        int statusTextColor= UserManager.getInstance().statusTextColor;
        nextBgColor=UserManager.getInstance().nextBgColor;
        lineColor=UserManager.getInstance().lineColor;

        int color1= UserManager.getInstance().color1;
        int color2= UserManager.getInstance().color2;
        int color3= UserManager.getInstance().color3;
        int color4= UserManager.getInstance().color4;
        int color5= UserManager.getInstance().color5;
        int color6= UserManager.getInstance().color6;
        int color7= UserManager.getInstance().color7;
        int color8= UserManager.getInstance().color8;
        int color9= UserManager.getInstance().color9;
        int color10= UserManager.getInstance().color10;
        int color11= UserManager.getInstance().color11;
        int color12= UserManager.getInstance().color12;
        int color13= UserManager.getInstance().color13;
        int color14= UserManager.getInstance().color14;
        int color15= UserManager.getInstance().color15;
        int color16= UserManager.getInstance().color16;
        int color17= UserManager.getInstance().color17;
        int color18= UserManager.getInstance().color18;
        int color19= UserManager.getInstance().color19;
        int color20= UserManager.getInstance().color20;

        dateNotiType= UserManager.getInstance().dateNotiType;
        fontScaleFlag= UserManager.getInstance().fontScaleFlag;
        fontType= UserManager.getInstance().fontType;

        // Any exception from window styling is swallowed, so onCreate continues with the default
        // system bars.
        try {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(bgColor);

            // statusTextColor 0 requests the light-status-bar appearance (dark icons), and any
            // other value clears it. API 30 and later use WindowInsetsController, API 23 to 29 use
            // the older system UI flags, and earlier releases skip this step.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    final WindowInsetsController insetsController = getWindow().getDecorView().getWindowInsetsController();
                    if(statusTextColor == 0)
                        insetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    else
                        insetsController.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                } else {
                    if(statusTextColor == 0)
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    else
                        getWindow().getDecorView().setSystemUiVisibility(0);
                }
            }
        }catch (Exception ignored){}

        ll_root.setBackgroundColor(bgColor);
        rl_root.setBackgroundColor(bgColor);

        tv_month.setTextColor(textColor);
        tv_capture.setTextColor(textColor);

        iv_back.setColorFilter(color9);

        ll_month.setBackgroundColor(color2);

        try {
            // The capture button's background is cast to GradientDrawable so that only its fill
            // changes, to color8 at 0.8 opacity. With any other drawable type the cast throws and
            // the background is left as it is.
            GradientDrawable drawable = (GradientDrawable) tv_capture.getBackground();
            drawable.setColor(CommonUtil.getTransparentColor(color8, 0.8f));
        }catch (Exception ignored){}

        try {
            // Keeps the low 24 bits of pointBgColor as "#RRGGBB" and then rebuilds the string as
            // "#88RRGGBB", adding 88 as the alpha byte; 0xFF3366CC gives "#3366CC" and then
            // "#883366CC". The length check skips the rewrite unless the string has the expected
            // seven characters.
            @SuppressLint("DefaultLocale") String hexColor = String.format("#%06X", (0xFFFFFF & pointBgColor));
            moveFocusColor = CommonUtil.nvl(hexColor);
            if (moveFocusColor.indexOf("#") > -1 && CommonUtil.nvl(moveFocusColor).length() == 7) {
                moveFocusColor = moveFocusColor.replaceAll("#", "");
                moveFocusColor = "#88"+moveFocusColor;
            }
        }catch (Exception ignored){}
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Hides the back icon and the capture bar, saves the scroll content after a short delay, and
     * shows both views again after the save attempt.
     */
    private void captureProc() {
        iv_back.setVisibility(View.GONE);
        ll_capture.setVisibility(View.GONE);

        try {
            // The 100 ms delay gives the UI thread a layout pass to apply the GONE visibility
            // before the view is drawn into a bitmap.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A child with zero height or width has not been laid out yet, and then
                    // nothing is saved.
                    if(sv_scroll.getChildAt(0).getHeight() > 0 && sv_scroll.getChildAt(0).getWidth() > 0) {
                        // Passes the child's full height and width rather than the scroll view's
                        // visible size, so rows scrolled out of view are included. A result of 1
                        // counts as success and shows the toast; other results show nothing.
                        int saveResult = CaptureUtil.saveBitmapFromView(CalendarViewCaptureActivity.this, sv_scroll, sv_scroll.getChildAt(0).getHeight(), sv_scroll.getChildAt(0).getWidth(), bgColor);
                        if (saveResult == 1) {
                            CommonUtil.showToast(CalendarViewCaptureActivity.this, getResources().getString(R.string.save_success), Toast.LENGTH_LONG);
                        }

                        iv_back.setVisibility(View.VISIBLE);
                        ll_capture.setVisibility(View.VISIBLE);
                    }
                }
            }, 100);
        }catch (Exception ignored){}
    }

    /**
     * Back closes the screen. Capture goes ahead only when checkPermission returns true; otherwise
     * a dialog has been shown, and the user must tap again after granting.
     */
    private void setOnClickEvent() {
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_capture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(checkPermission()) {
                    captureProc();
                }
            }
        });
    }

    /**
     * Formats the title from the full date string, using the language and dateNotiType set in
     * setFontStyle.
     */
    private void setTitleMonth(String date) {
        String titleDate = CommonUtil.getTitleDateShortFormat(CalendarViewCaptureActivity.this, language, date, dateNotiType);
        tv_month.setText(titleDate);
    }

    private void getCalendarSetting() {
        if(CommonUtil.nvl(sqliteProc.getLunarUse().data6).equals("1")) {
            useLunar = 1;
        }else{
            useLunar = 0;
        }

        SharedPreferences sharedPreferences = getSharedPreferences("optionData", MODE_PRIVATE);
        isLunar15 = sharedPreferences.getBoolean("lunar15", false);
        isTextCenter = sharedPreferences.getBoolean("calTextCenter", false);
        // isNextPrevCal defaults to true, so leading and trailing days show their events unless
        // the option was turned off.
        isNextPrevCal = sharedPreferences.getBoolean("isNextPrevCal", true);
        isCalMonday = sharedPreferences.getBoolean("calMonday", false);

        getCalendarBgColor();

        // The blur row may be null, which leaves blur on with alpha 0.6. Only a data3 of "N" turns
        // blur off.
        MultiItem calendarBlurItem = sqliteProc.getCalendarBlurSetring();
        if(calendarBlurItem != null) {
            if(CommonUtil.nvl(calendarBlurItem.data3).equals("N")) isNextPrevBlur = false;
            else isNextPrevBlur = true;

            if(CommonUtil.nvl(calendarBlurItem.data4).equals("1")) nextPrevBlurAlpha = 0.1f;
            else if(CommonUtil.nvl(calendarBlurItem.data4).equals("2")) nextPrevBlurAlpha = 0.2f;
            else if(CommonUtil.nvl(calendarBlurItem.data4).equals("3")) nextPrevBlurAlpha = 0.3f;
            else if(CommonUtil.nvl(calendarBlurItem.data4).equals("4")) nextPrevBlurAlpha = 0.4f;
            else if(CommonUtil.nvl(calendarBlurItem.data4).equals("5")) nextPrevBlurAlpha = 0.5f;
            else if(CommonUtil.nvl(calendarBlurItem.data4).equals("6")) nextPrevBlurAlpha = 0.6f;
            else if(CommonUtil.nvl(calendarBlurItem.data4).equals("7")) nextPrevBlurAlpha = 0.7f;
            else if(CommonUtil.nvl(calendarBlurItem.data4).equals("8")) nextPrevBlurAlpha = 0.8f;
            else if(CommonUtil.nvl(calendarBlurItem.data4).equals("9")) nextPrevBlurAlpha = 0.9f;
        }

        SharedPreferences sharedPreferences1 = getSharedPreferences("calTodoFlagSetting", MODE_PRIVATE);
        calTodoFlag = sharedPreferences1.getBoolean("calTodoFlag", false);

        SharedPreferences settings = getSharedPreferences("optionData", MODE_PRIVATE);
        // fontSize sets three dp values together: event text, line height and secondary text. For
        // example, fontSize 2 gives 12 dp event text on 22 dp lines, with 11 dp lunar and holiday
        // text.
        fontSize = settings.getInt("calFontSize", 0);

        int calItemDpSize;
        int lineChoiceHeight;
        int calTextDpSize;
        if(fontSize==1){
            calItemDpSize = 8;
            lineChoiceHeight = 18;
            calTextDpSize=7;
        }else if(fontSize==2){
            calItemDpSize = 12;
            lineChoiceHeight = 22;
            calTextDpSize=11;
        }else{
            calItemDpSize = 10;
            lineChoiceHeight = 20;
            calTextDpSize=9;
        }

        isCancelLine = settings.getBoolean("isCancelLine", false);
        // The preference default 0 replaces the field's initial 1, so the wider spacing is used
        // unless 1 was stored.
        blockHeightFlag = settings.getInt("blockHeightFlag", 0);
        calWeekColorFlag = settings.getBoolean("calWeekColorFlag", true);
        calTodayBgColor = settings.getString("calTodayBgColor", "");

        // The stored calTodayBgColor is replaced by bgColor in "#RRGGBB" form; bgColor 0xFFFAFAFA
        // gives "#FAFAFA", because the mask drops the alpha byte.
        try {
            calTodayBgColor = String.format("#%06X", (0xFFFFFF & bgColor));
        } catch (Exception ignored) { }

        calFontSize = (int) CommonUtil.convertDpToPixel(14, CalendarViewCaptureActivity.this);
        eventFontSize = (int) CommonUtil.convertDpToPixel(calItemDpSize, CalendarViewCaptureActivity.this);
        lunarFontSize = (int) CommonUtil.convertDpToPixel(calTextDpSize, CalendarViewCaptureActivity.this);
        calActFontSize = (int) CommonUtil.convertDpToPixel(calTextDpSize, CalendarViewCaptureActivity.this);

        calFontSizeFocus = (int) CommonUtil.convertDpToPixel(17, CalendarViewCaptureActivity.this);
        calTextTop = (int) CommonUtil.convertDpToPixel(25, CalendarViewCaptureActivity.this);
        lineHeight = (int) CommonUtil.convertDpToPixel(lineChoiceHeight, CalendarViewCaptureActivity.this);
        // blockHeightFlag 1 uses a 3 dp gap between event lines, and any other value uses 6 dp.
        if(blockHeightFlag==1) lineDevide = (int) CommonUtil.convertDpToPixel(3, CalendarViewCaptureActivity.this);
        else lineDevide = (int) CommonUtil.convertDpToPixel(6, CalendarViewCaptureActivity.this);

        lineTop = (int) CommonUtil.convertDpToPixel(32, CalendarViewCaptureActivity.this);
        lunarHeight = (int) CommonUtil.convertDpToPixel(18, CalendarViewCaptureActivity.this);

        // One dp in pixels, truncated. The row height code multiplies it by 26 or 15 to get a
        // cell's base height.
        dpSize1 = (int) CommonUtil.convertDpToPixel(1, CalendarViewCaptureActivity.this);
    }

    /**
     * Resets the seven column backgrounds to transparent and, if the "calendarBgColor" preferences
     * hold any key, fills them from the per-weekday "#..." strings. The mapping is rotated to
     * match the header: Monday-first puts mon in bgColor1 and sun in bgColor7, while Sunday-first
     * puts sun in bgColor1 and sat in bgColor7.
     */
    public void getCalendarBgColor(){
        bgColor1 = Color.parseColor("#00000000");
        bgColor2 = Color.parseColor("#00000000");
        bgColor3 = Color.parseColor("#00000000");
        bgColor4 = Color.parseColor("#00000000");
        bgColor5 = Color.parseColor("#00000000");
        bgColor6 = Color.parseColor("#00000000");
        bgColor7 = Color.parseColor("#00000000");

        try{
            SharedPreferences preferences = getSharedPreferences("calendarBgColor", MODE_PRIVATE);

            // With no stored keys the columns stay transparent.
            if(preferences.getAll().size() > 0){
                String mon = "#00000000";
                String tue = "#00000000";
                String wed = "#00000000";
                String thu = "#00000000";
                String fri = "#00000000";
                String sat = "#00000000";
                String sun = "#00000000";

                int monColor = 0;
                int tueColor = 0;
                int wedColor = 0;
                int thuColor = 0;
                int friColor = 0;
                int satColor = 0;
                int sunColor = 0;

                // A missing key falls back to transparent. A value that Color.parseColor rejects
                // leaves that day's color at 0, which is also transparent.
                try {
                    mon = preferences.getString("mon", "#00000000");
                    monColor = Color.parseColor(mon);
                }catch (Exception ignored){}

                try {
                    tue = preferences.getString("tue", "#00000000");
                    tueColor = Color.parseColor(tue);
                }catch (Exception ignored){}

                try {
                    wed = preferences.getString("wed", "#00000000");
                    wedColor = Color.parseColor(wed);
                }catch (Exception ignored){}

                try {
                    thu = preferences.getString("thu", "#00000000");
                    thuColor = Color.parseColor(thu);
                }catch (Exception ignored){}

                try {
                    fri = preferences.getString("fri", "#00000000");
                    friColor = Color.parseColor(fri);
                }catch (Exception ignored){}

                try {
                    sat = preferences.getString("sat", "#00000000");
                    satColor = Color.parseColor(sat);
                }catch (Exception ignored){}

                try {
                    sun = preferences.getString("sun", "#00000000");
                    sunColor = Color.parseColor(sun);
                }catch (Exception ignored){}

                // Reads calMonday directly because isStartMonday is set later, in
                // makeCalendarWeekdata.
                SharedPreferences optionData = getSharedPreferences("optionData", MODE_PRIVATE);
                boolean calMonday = optionData.getBoolean("calMonday", false);

                if(calMonday){
                    bgColor1 = monColor;
                    bgColor2 = tueColor;
                    bgColor3 = wedColor;
                    bgColor4 = thuColor;
                    bgColor5 = friColor;
                    bgColor6 = satColor;
                    bgColor7 = sunColor;
                }else{
                    bgColor1 = sunColor;
                    bgColor2 = monColor;
                    bgColor3 = tueColor;
                    bgColor4 = wedColor;
                    bgColor5 = thuColor;
                    bgColor6 = friColor;
                    bgColor7 = satColor;
                }
            }
        }catch (Exception ignored){}
    }

    /**
     * Builds the single header row of seven weekday names, each a seventh of the screen width. It
     * also loads layout options into fields that makeCalendar and getPhotoPosition read later,
     * such as isStartMonday, calPhotoPosition, calPhotoBlank and schTimeFocus, so it must run
     * before makeCalendardata.
     */
    private void makeCalendarWeekdata() {
        SharedPreferences settings = getSharedPreferences("optionData", MODE_PRIVATE);
        isStartMonday = settings.getBoolean("calMonday", false);
        boolean calLine = settings.getBoolean("calLine", true);
        boolean calLineVertical = settings.getBoolean("calLineVertical", false);
        calWeekColorFlag = settings.getBoolean("calWeekColorFlag", true);
        calPhotoPosition = settings.getBoolean("calPhotoPosition", false);
        calPhotoBlank = settings.getBoolean("calPhotoBlank", false);
        schTimeFocus = settings.getInt("schTimeFocus", 0);

        // Top offset for the weekday text, the same 25 dp as calTextTop.
        int calTextTopFrom100 = (int) CommonUtil.convertDpToPixel(25, CalendarViewCaptureActivity.this);

        float calTextSizeFront = 12.0f;
        float calTextSize = CommonUtil.convertDpToPixel(calTextSizeFront, CalendarViewCaptureActivity.this);

        // Scales the 12 dp header text by the font scale option and the font type. For example,
        // fontScaleFlag 2 with fontType 4 gives 12 × 1.3 = 15.6 dp, while fontScaleFlag 0 with
        // fontType 1 keeps 12 dp.
        switch (fontScaleFlag) {
            case 1:
                calTextSize = (float) (calTextSize * 0.93);
                break;
            case 2:
                switch (fontType){
                    case 3:
                    case 7:
                    case 5:
                        calTextSize = (float) (calTextSize * 1.2);
                        break;
                    case 4:
                        calTextSize = (float) (calTextSize * 1.3);
                        break;
                    default:
                        calTextSize = (float) (calTextSize * 1.1);
                        break;
                }
                break;
            default:
                switch (fontType){
                    case 3:
                    case 4:
                    case 7:
                    case 5:
                        calTextSize = (float) (calTextSize * 1.1);
                        break;
                }
                break;
        }

        ArrayList<String> dayNames = new ArrayList<String>();
        if(isStartMonday) {
            dayNames.add(getResources().getString(R.string.mon));
            dayNames.add(getResources().getString(R.string.tue));
            dayNames.add(getResources().getString(R.string.wed));
            dayNames.add(getResources().getString(R.string.thu));
            dayNames.add(getResources().getString(R.string.fri));
            dayNames.add(getResources().getString(R.string.sat));
            dayNames.add(getResources().getString(R.string.sun));
        }else {
            dayNames.add(getResources().getString(R.string.sun));
            dayNames.add(getResources().getString(R.string.mon));
            dayNames.add(getResources().getString(R.string.tue));
            dayNames.add(getResources().getString(R.string.wed));
            dayNames.add(getResources().getString(R.string.thu));
            dayNames.add(getResources().getString(R.string.fri));
            dayNames.add(getResources().getString(R.string.sat));
        }

        // One slot per name, which is seven in both orders.
        WeekOneday[] items = new WeekOneday[dayNames.size()];

        tl_calendar_week.removeAllViews();

        DisplayMetrics mMetrics = getResources().getDisplayMetrics();
        // These locals shadow the onedayWidth and onedayHeight fields, which are set separately in
        // makeCalendar.
        int onedayWidth = mMetrics.widthPixels;
        int onedayHeight = mMetrics.heightPixels;

        // Worked example: a 1080 px wide screen gives 154 px columns and a height of 154 + 30.8,
        // truncated to 184 px. The header cells below use 184 / 2.4, which is 76 px.
        onedayWidth /= 7;
        onedayHeight = (int) (onedayWidth + onedayWidth / 5f);

        Typeface fontTypeface;
        try {
            fontTypeface = CommonUtil.getFontTypefaceBold(CalendarViewCaptureActivity.this);
        }catch (Exception e){
            fontTypeface = Typeface.DEFAULT_BOLD;
        }

        // The loop runs j from 1 to 7 and also stops when i reaches count, the last index, so
        // exactly seven cells are added.
        int count = dayNames.size() - 1;
        int i = 0;
        TableRow row = new TableRow(CalendarViewCaptureActivity.this);
        row.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));

        for(int j = 1; j <= 7; j++) {
            items[i] = new WeekOneday(CalendarViewCaptureActivity.this, fontTypeface, bgColor, calLine, calLineVertical, textColor, lineColor);

            // With Monday-first weeks, column 5 is Saturday and column 6 Sunday; with Sunday-first
            // weeks, column 0 is Sunday and column 6 Saturday. When calWeekColorFlag is off, every
            // branch uses textColor.
            if(i >= 0 && i < 7){
                items[i].setTextDayTopPadding(8);
                if(isStartMonday){
                    if(calWeekColorFlag) {
                        if (i % 7 == 5)
                            items[i].setTextDayColor(satTextColor);
                        else if (i % 7 == 6)
                            items[i].setTextDayColor(sunTextColor);
                        else
                            items[i].setTextDayColor(textColor);
                    }else{
                        if (i % 7 == 5)
                            items[i].setTextDayColor(textColor);
                        else if (i % 7 == 6)
                            items[i].setTextDayColor(textColor);
                        else
                            items[i].setTextDayColor(textColor);
                    }
                }else{
                    if(calWeekColorFlag) {
                        if (i % 7 == 0)
                            items[i].setTextDayColor(sunTextColor);
                        else if (i % 7 == 6)
                            items[i].setTextDayColor(satTextColor);
                        else
                            items[i].setTextDayColor(textColor);
                    }else{
                        if (i % 7 == 0)
                            items[i].setTextDayColor(textColor);
                        else if (i % 7 == 6)
                            items[i].setTextDayColor(textColor);
                        else
                            items[i].setTextDayColor(textColor);
                    }
                }
            }

            items[i].setTextDaySize(calTextSize);
            items[i].setLayoutParams(new TableRow.LayoutParams(onedayWidth, (int)(onedayHeight / 2.4f)));
            items[i].setTopMenu(true);
            items[i].setCalTextTop(calTextTopFrom100);

            items[i].setTextDay(dayNames.get(i).toString());
            items[i].setId(i);

            items[i].invalidate();
            row.addView(items[i]);
            if(count == i)
                break;
            i++;
        }
        tl_calendar_week.addView(row, new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Loads the month's schedule rows for the tag filter and moves section rows to the front,
     * grouped by schedule and ordered by date. It then sets segment data on each multi-day section
     * row and loads backgrounds, shapes, photos, positions and icons for the same month. It
     * appends to calendarItemArr and calendarBgItemArr rather than replacing them, so a second
     * call would list the rows twice.
     */
    private void getCalendarData(String date) {
        ArrayList<CalendarItem> items = new ArrayList<>();

        // There are three cases. A custom list is used as given, a positive tagIdx queries by tag
        // (widened when isAll is set), and a tagIdx of 0 or less loads all rows with no tag
        // filter.
        if(CommonUtil.nvl(customTagArr).equals("")){
            if(tagIdx > 0){
                if(isAll){
                    // Builds a comma list that starts with tagIdx and appends each idx returned by
                    // getTagInfo(tagIdx, 2); tagIdx 5 with related ids 8 and 9 gives "5,8,9".
                    tagIdxArr = tagIdx+"";
                    ArrayList<TagItem> tagRecList = sqliteProc.getTagInfo(tagIdx, 2);
                    for (int i = 0; i < tagRecList.size(); i++) {
                        if (!CommonUtil.nvl(tagIdxArr).equals("")) tagIdxArr += ",";
                        tagIdxArr += tagRecList.get(i).idx;
                    }
                }

                items = sqliteProc.getSchCalTagList(date, tagIdxArr);
            }else{
                tagIdxArr = "";
                items = sqliteProc.getSchCalList(date);
            }
        }else{
            tagIdxArr = customTagArr;
            items = sqliteProc.getSchCalTagList(date, tagIdxArr);
        }

        // Copy of the original order, restored if the reordering below throws.
        ArrayList<CalendarItem> prevAllItems = new ArrayList<>();
        prevAllItems.addAll(items);

        // The reordering splits off SECTION rows and collects their distinct schIdx values in
        // order of first appearance. It then regroups the section rows by those ids, sorts each
        // group by start date and puts the result ahead of the other rows. With sections first,
        // makeCalendar gives each day's section bars their lines before single events take the
        // gaps.
        try {
            //section 이외 항목만 따로 나눈다
            ArrayList<CalendarItem> classArrA = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                if (!CommonUtil.nvl(items.get(i).eventFlag).equals("SECTION"))
                    classArrA.add(items.get(i));
            }

            //section 항목만 따로 나눈다
            ArrayList<CalendarItem> classArrB = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                if (CommonUtil.nvl(items.get(i).eventFlag).equals("SECTION"))
                    classArrB.add(items.get(i));
            }

            //section index 만 따로 뽑아낸다
            ArrayList<Integer> classSchIdxArr = new ArrayList<>();
            for (int i = 0; i < classArrB.size(); i++) {
                classSchIdxArr.add(classArrB.get(i).schIdx);
            }

            //중복 제거
            ArrayList<Integer> classSchIdxOverlapArr = new ArrayList<>();
            // Keeps the first occurrence of each schIdx, so the groups later follow the order in
            // which each section first appears in the query result.
            for (int i = 0; i < classSchIdxArr.size(); i++) {
                if (!classSchIdxOverlapArr.contains(classSchIdxArr.get(i)))
                    classSchIdxOverlapArr.add(classSchIdxArr.get(i));
            }

            //schIdx 순으로 정렬
            Collections.sort(classArrB, new SchIdxAscCompare());

            // sortClassB holds the schIdx-sorted copy, and classArrB is refilled group by group in
            // first-appearance order; ids seen as 7, 2, 7 yield the rows of 7 and then the rows of
            // 2.
            ArrayList<CalendarItem> sortClassB = new ArrayList<>();
            sortClassB.addAll(classArrB);
            classArrB.clear();

            for (int i = 0; i < classSchIdxOverlapArr.size(); i++) {
                for (int j = 0; j < sortClassB.size(); j++) {
                    if (classSchIdxOverlapArr.get(i) == sortClassB.get(j).schIdx) {
                        classArrB.add(sortClassB.get(j));
                    }
                }
            }

            ArrayList<CalendarItem> classArrB_tmp = new ArrayList<>();
            ArrayList<CalendarItem> classArrB_result = new ArrayList<>();

            int check_sched_no = 0;
            // Walks the grouped rows, collects each run with the same schIdx, sorts the run by
            // start date and appends it; check_sched_no 0 means no run is open yet. Trace: rows
            // (7, 3rd), (7, 1st), (2, 10th) give (7, 1st), (7, 3rd), (2, 10th), and the last row
            // forms a run of its own.
            for (int i = 0; i < classArrB.size(); i++) {
                if (check_sched_no == 0 || check_sched_no == classArrB.get(i).schIdx) {
                    if (classArrB.size() == i + 1) {
                        //마지막 항목
                        classArrB_tmp.add(classArrB.get(i));
                        Collections.sort(classArrB_tmp, new DateAscCompare());

                        for (int j = 0; j < classArrB_tmp.size(); j++) {
                            classArrB_result.add(classArrB_tmp.get(j));
                        }
                    } else {
                        classArrB_tmp.add(classArrB.get(i));
                    }

                    check_sched_no = classArrB.get(i).schIdx;
                } else {
                    Collections.sort(classArrB_tmp, new DateAscCompare());

                    for (int j = 0; j < classArrB_tmp.size(); j++) {
                        classArrB_result.add(classArrB_tmp.get(j));
                    }
                    classArrB_tmp.clear();

                    classArrB_tmp.add(classArrB.get(i));
                    check_sched_no = classArrB.get(i).schIdx;

                    //마지막 항목이 새 일정의 유일한 항목인 경우
                    if (classArrB.size() == i + 1) {
                        classArrB_result.add(classArrB.get(i));
                    }
                }
            }

            // Rebuilds items as the section rows followed by all other rows; inserting at index 0
            // from the end keeps the order of the result.
            items.clear();
            items.addAll(classArrA);

            for (int j = classArrB_result.size() - 1; j >= 0; j--) {
                items.add(0, classArrB_result.get(j));
            }
        }catch (Exception e){
            // Any failure in the reordering falls back to the original query order.
            items.clear();
            items.addAll(prevAllItems);
        }

        //전달/다음달 일정보기 체크
        if(isNextPrevCal) {
            //전달/다음달 보이기 처리
            String sStartdate = "";
            // Sets segment data on each SECTION row. sectionIndex counts days from the segment's
            // first day (0, 1, 2, ...), startItemDate is that first day and endItemDate the
            // segment's last day. A segment restarts at the section's first row (idx equal to
            // schIdx) and on the weekday checked below, so a section that spans two grid rows gets
            // two segments. Rows with calNotiYn 0 are left out of calendarItemArr and reset the
            // counter.
            int iWeekNum=0;
            for(int i=0;i<items.size();i++){
                if(items.get(i).calNotiYn==0){
                    iWeekNum=0;
                }else{
                    if(items.get(i).eventFlag.equals("SECTION")) {
                        items.get(i).oneEvent=false;

                        if(items.get(i).idx==items.get(i).schIdx){
                            items.get(i).startItem=true;
                            iWeekNum=-1;
                        }

                        // A start date whose CommonUtil.getDateDay value is 7, or 1 when
                        // isCalMonday is set, restarts both the count and the segment start date.
                        int iDateDay = 7;
                        if(isCalMonday) iDateDay = 1;

                        if(CommonUtil.getDateDay(items.get(i).eventStartDate)==iDateDay){
                            iWeekNum=-1;
                        }

                        if(iWeekNum==-1){
                            sStartdate = items.get(i).eventStartDate;
                        }

                        // Adding 1 to -1 gives 0 on a segment's first day, and later rows of the
                        // same section continue with 1, 2 and so on. For example, a section from
                        // the 9th to the 11th within one week gets sectionIndex 0, 1 and 2, all
                        // with startItemDate set to the 9th.
                        iWeekNum++;
                        String sEnddate = "";
                        try {
                            // The segment ends on the last day of the week, from getCurSunday or
                            // getCurSaturday. That end is replaced by the section's
                            // oriEventEndDate unless dateCompare returns 1 for the pair, and a
                            // failure keeps whatever end had been computed, which may be empty.
                            if (isCalMonday) {
                                sEnddate = CommonUtil.getCurSunday(items.get(i).eventStartDate);
                            } else {
                                sEnddate = CommonUtil.getCurSaturday(items.get(i).eventStartDate);
                            }

                            if(CommonUtil.dateCompare(sEnddate, items.get(i).oriEventEndDate) != 1){
                                sEnddate = items.get(i).oriEventEndDate;
                            }
                        }catch (Exception ignored){}

                        // These fields travel with the row into the list that makeCalendar hands
                        // to the cell through setUserColor.
                        items.get(i).sectionIndex=iWeekNum;
                        items.get(i).startItemDate=sStartdate;
                        items.get(i).endItemDate=sEnddate;

                        calendarItemArr.add(items.get(i));
                    }else {
                        // Non-section rows are marked as the start of their own entry.
                        items.get(i).startItem = true;
                        calendarItemArr.add(items.get(i));
                    }
                }
            }
        }else {
            //전달/다음달 미보이기 처리
            String sStartdate = "";
            // Uses the same segment logic with two extra limits: a section also restarts on the
            // 1st of a month, and a segment is cut at the end of its start month.
            int iWeekNum=0;
            for(int i=0;i<items.size();i++){
                if(items.get(i).calNotiYn==0){
                    iWeekNum=0;
                }else{
                    if(items.get(i).eventFlag.equals("SECTION")) {
                        items.get(i).oneEvent=false;

                        if(items.get(i).idx==items.get(i).schIdx){
                            items.get(i).startItem=true;
                            iWeekNum=-1;
                        }

                        int iDateDay = 7;
                        if(isCalMonday) iDateDay = 1;

                        if(CommonUtil.getDateDay(items.get(i).eventStartDate)==iDateDay){
                            iWeekNum=-1;
                        }

                        try {
                            // Takes the day field of yyyy-MM-dd. Day 1 restarts the segment, so a
                            // section carried over from the previous month begins a new bar on the
                            // 1st.
                            int iDateStart = Integer.parseInt(items.get(i).eventStartDate.split("-")[2]);
                            if(iDateStart==1){
                                items.get(i).startItem=true;
                                iWeekNum=-1;
                            }
                        }catch (Exception ignored){}

                        if(iWeekNum==-1){
                            sStartdate = items.get(i).eventStartDate;
                        }

                        iWeekNum++;
                        String sEnddate = "";

                        try {
                            if (isCalMonday) {
                                sEnddate = CommonUtil.getCurSunday(items.get(i).eventStartDate);
                            } else {
                                sEnddate = CommonUtil.getCurSaturday(items.get(i).eventStartDate);
                            }

                            // Compares the year-month prefixes. If the week ends in the next
                            // month, the end becomes the start month's last day from
                            // getMonthLastDay; a segment starting on the 29th of a 30-day month
                            // whose week ends on the 2nd of the next month ends on the 30th
                            // instead.
                            String date_year_month = items.get(i).eventStartDate.substring(0, 7);
                            String date_year_month2 = sEnddate.substring(0, 7);

                            if(!date_year_month.equals(date_year_month2)) {
                                sEnddate = (date_year_month+"-"+CommonUtil.dateNotiFormat(CommonUtil.getMonthLastDay(date_year_month)));
                            }

                            if(CommonUtil.dateCompare(sEnddate, items.get(i).oriEventEndDate) != 1){
                                sEnddate = items.get(i).oriEventEndDate;
                            }

                            // endItem marks a row that starts on the month's last day, using the
                            // date string built here from getMonthLastDay.
                            String event_date_notiformat = CommonUtil.dateNotiFormat(items.get(i).eventStartDate);
                            String month_last_date = date_year_month+"-"+CommonUtil.getMonthLastDay(date_year_month);
                            if(event_date_notiformat.equals(month_last_date))
                                items.get(i).endItem = true;
                            else
                                items.get(i).endItem = false;

                        }catch (Exception ignored){}

                        items.get(i).sectionIndex=iWeekNum;
                        items.get(i).startItemDate=sStartdate;
                        items.get(i).endItemDate=sEnddate;

                        calendarItemArr.add(items.get(i));
                    }else {
                        items.get(i).startItem = true;
                        calendarItemArr.add(items.get(i));
                    }
                }
            }
        }

        if(calTodoFlag){
            //TO-DO 타입일때
            for(int i=0;i<calendarItemArr.size();i++){
                if(!CommonUtil.nvl(calendarItemArr.get(i).data7).equals("1")){
                    try {
                        if (calendarItemArr.get(i).checkYn == 1) {
                            calendarItemArr.get(i).title = ("● " + calendarItemArr.get(i).title);
                        } else {
                            calendarItemArr.get(i).title = ("○ " + calendarItemArr.get(i).title);
                        }
                    }catch (Exception ignored){}
                }
            }
        }

        // Background rows are appended to the field and then rebuilt below without exact
        // duplicates.
        ArrayList<MultiItem> items2 =  sqliteProc.getCalBgPattern(date);
        for(int i=0;i<items2.size();i++){
            calendarBgItemArr.add(items2.get(i));
        }

        ArrayList<String> arCalendarBgData = new ArrayList<>();
        for(int i=0;i<calendarBgItemArr.size();i++){
            String strData = calendarBgItemArr.get(i).idx+"|"+CommonUtil.nvl(calendarBgItemArr.get(i).data1)+"|"+CommonUtil.nvl(calendarBgItemArr.get(i).data2)+"|"+
                    CommonUtil.nvl(calendarBgItemArr.get(i).data3)+"|"+CommonUtil.nvl(calendarBgItemArr.get(i).data4)+"|"+CommonUtil.nvl(calendarBgItemArr.get(i).data5)+"|"+
                    CommonUtil.nvl(calendarBgItemArr.get(i).data6)+"|"+CommonUtil.nvl(calendarBgItemArr.get(i).data7);
            arCalendarBgData.add(strData);
        }
        calendarBgItemArr.clear();

        // Rows are flattened to "|"-joined text so that the HashSet drops exact duplicates, then
        // they are split back. A null field is flattened as empty text. split takes a regular
        // expression, hence "[|]", and the limit -1 keeps trailing empty fields. An idx that
        // fails to parse stops the loop and drops the rows after it.
        Set<String> hashSet = new HashSet<>(arCalendarBgData);
        // Copying the set back gives no defined order, and makeCalendar uses the first row it
        // finds for a date.
        ArrayList<String> arCalendarBgDataDiff = new ArrayList<>(hashSet);

        for (int i = 0; i < arCalendarBgDataDiff.size(); i++) {
            try {
                String[] arrayBgData = arCalendarBgDataDiff.get(i).split("[|]", -1);
                if(arrayBgData.length > 7) {
                    if (!CommonUtil.nvl(arrayBgData[0]).equals("")) {
                        MultiItem item = new MultiItem();
                        item.idx = Integer.parseInt(arrayBgData[0]);
                        item.data1 = arrayBgData[1];
                        item.data2 = arrayBgData[2];
                        item.data3 = arrayBgData[3];
                        item.data4 = arrayBgData[4];
                        item.data5 = arrayBgData[5];
                        item.data6 = arrayBgData[6];
                        item.data7 = arrayBgData[7];

                        calendarBgItemArr.add(item);
                    }
                }
            }catch (Exception e){
                break;
            }
        }

        // The distinct schedule ids, joined as a comma list such as "3,7,12", select the shape
        // rows.
        ArrayList<Integer> arCalendarSchIdx = new ArrayList<>();
        for(int i=0;i<calendarItemArr.size();i++){
            arCalendarSchIdx.add(calendarItemArr.get(i).schIdx);
        }

        Set<Integer> hashSet2 = new HashSet<>(arCalendarSchIdx);
        ArrayList<Integer> arCalendarSchIdxDiff = new ArrayList<>(hashSet2);

        String ar_Data = "";
        for(int i=0;i<arCalendarSchIdxDiff.size();i++){
            if(!ar_Data.equals("")) ar_Data+=",";
            ar_Data+=arCalendarSchIdxDiff.get(i);
        }

        ArrayList<MultiItem> items3 =  sqliteProc.getCalShape(ar_Data);

        for(int i=0;i<calendarItemArr.size();i++){
            for(int j=0;j<items3.size();j++){
                // A shape row applies when its data3 equals the schedule id as text. The first
                // match sets schNotiType, and later matches are skipped.
                if(CommonUtil.nvl(items3.get(j).data3).equals(calendarItemArr.get(i).schIdx+"")){
                    calendarItemArr.get(i).schNotiType = CommonUtil.nvl(items3.get(j).data4);
                    break;
                }
            }
        }

        // These three lists are replaced by the query results, not appended to, and are used as
        // loaded.
        calendarAddItemArr = sqliteProc.getCalendarAddItemArr(date); //사진리스트
        calendarAddPositionItemArr = sqliteProc.getCalendarPhotoPositionArr(date); //사진 위치
        calendarAddIconItemArr = sqliteProc.getCalendarIconArr(date); //아이콘

        //section 처리를 위한 추가작업(동일한 섹션항목이 모두 체크완료 상태일 경우 해당 섹션은 체크완료로 처리)
        ArrayList<Integer> arSectionSchIdx = new ArrayList<>();
        // Each section id above 0 is collected once so the check state of all its rows can be
        // queried.
        for(int i=0;i<calendarItemArr.size();i++){
            if(CommonUtil.nvl(calendarItemArr.get(i).eventFlag).equals("SECTION") && calendarItemArr.get(i).schIdx > 0)
                arSectionSchIdx.add(calendarItemArr.get(i).schIdx);
        }

        Set<Integer> arSectionSchIdxHashset = new HashSet<>(arSectionSchIdx);
        ArrayList<Integer> arSectionSchIdxList = new ArrayList<>(arSectionSchIdxHashset);

        ar_Data = "";
        for(int i=0;i<arSectionSchIdxList.size();i++){
            if(!ar_Data.equals("")) ar_Data+=",";
            ar_Data+=arSectionSchIdxList.get(i);
        }

        ArrayList<CalendarItem> sectionCheckArr = sqliteProc.getCalendarSectionCheck(ar_Data);

        ArrayList<Integer> sectionTrueSchIdxArr = new ArrayList<>();
        // An id with no returned rows also passes, since 0 equals 0. For example, 3 rows with 2
        // checked leave the section unchanged.
        for(int i=0;i<arSectionSchIdxList.size();i++){
            //i번째 항목의 총 갯수
            int check_cnt = 0;
            int chk_true_cnt = 0;
            for(int j=0;j<sectionCheckArr.size();j++){
                if(arSectionSchIdxList.get(i) == sectionCheckArr.get(j).schIdx) {
                    check_cnt++;
                    if(sectionCheckArr.get(j).checkYn == 1) chk_true_cnt++;
                }
            }

            //총갯수와 체크완료 갯수가 같을 경우만
            if(check_cnt == chk_true_cnt) sectionTrueSchIdxArr.add(arSectionSchIdxList.get(i));
        }

        // Updates the rows in calendarItemArr, so every segment of a completed section is drawn as
        // checked, including segments in other weeks.
        for(int i=0;i<sectionTrueSchIdxArr.size();i++){
            for(int j=0;j<calendarItemArr.size();j++){
                if(sectionTrueSchIdxArr.get(i) == calendarItemArr.get(j).schIdx){
                    calendarItemArr.get(j).checkYn = 1;
                }
            }
        }

        // The clear runs after loading, so the photo, position and icon lists stay filled and
        // photos, icons and holidays still appear.
        if(showPhotoView) {
            calendarItemArr.clear();
            calendarBgItemArr.clear();
        }
    }

    /**
     * Fills daylist and actlist with 35, 42 or 49 cells and then calls makeCalendar. Leading days
     * of the previous month are marked "p", the month's own days get holiday names or "", and
     * trailing days are marked "n".
     */
    public void makeCalendardata(String date) {
        yyyyMM = thisYear+"-"+CommonUtil.dateNotiFormat(thisMonth+1);

        try {
            boolean isExistDB = false;

            // Holidays load only when the holiday database file exists at its fixed app-data path;
            // otherwise holidayItemArr stays empty and no names appear.
            File f1 = new File("/data/data/kr.co.cysaria.schmemo/holiday_databases/holidayDB");
            if (f1.isFile()) isExistDB = true;

            if(isExistDB) {
                SQLiteProc_Holiday sqliteProc_holiday = new SQLiteProc_Holiday(CalendarViewCaptureActivity.this);

                String date_month = thisYear+"-"+CommonUtil.dateNotiFormat(thisMonth+1);
                // The range is derived from the 15th of the shown month through getPrevMonthDate
                // and getNextMonthDate, so it reaches into the neighbouring months shown in
                // leading and trailing cells.
                String start_date = CommonUtil.getPrevMonthDate(date_month+"-15");
                String end_date = CommonUtil.getNextMonthDate(date_month+"-15");

                holidayItemArr = sqliteProc_holiday.getHolidayDateRange(start_date, end_date);
            }
        }catch (Exception ignored){}

        rightNow = Calendar.getInstance();
        gCal = new GregorianCalendar();

        // Both calendars point at the 1st of the shown month; rightNow supplies the weekday and
        // gCal the month length.
        rightNow.set(thisYear, thisMonth, 1);
        gCal.set(thisYear, thisMonth, 1);

        // Monday-first adds 6, so the number of leading cells is DAY_OF_WEEK + 5. A month starting
        // on Monday (2) gets 7 leading cells, a full row that makeCalendar leaves out, and one
        // starting on Sunday (1) gets 6.
        if(isStartMonday)
            startDayOfweek = rightNow.get(Calendar.DAY_OF_WEEK) + 6;
        else
            startDayOfweek = rightNow.get(Calendar.DAY_OF_WEEK);

        iYear = rightNow.get(Calendar.YEAR);
        iMonth = rightNow.get(Calendar.MONTH);

        maxDay = gCal.getActualMaximum(Calendar.DAY_OF_MONTH);

        if (daylist == null)
            daylist = new ArrayList<>();
        daylist.clear();

        if (actlist == null)
            actlist = new ArrayList<>();
        actlist.clear();

        // A startDayOfweek of 1 means the month starts in the first column, with no leading cells.
        if (startDayOfweek != 1) {
            // For January, thisMonth - 1 is -1, which the lenient GregorianCalendar turns into
            // December of the previous year.
            gCal.set(thisYear, thisMonth - 1, 1);
            // pday - x, for x from startDayOfweek down to 2, yields the last startDayOfweek - 1
            // days of the previous month. For example, a 30-day previous month with startDayOfweek
            // 4 gives pday 32 and cells 28, 29 and 30.
            int pday = gCal.getActualMaximum(Calendar.DAY_OF_MONTH) + 2;

            for (int x = startDayOfweek; x > 1; x--) {
                daylist.add(Integer.toString(pday - x));
                actlist.add("p");
            }
        }

        // Each day of the month gets the first holiday name whose date string matches, or "" when
        // none does.
        for (int i = 1; i <= maxDay; i++) {
            daylist.add(Integer.toString(i));

            String schDate = thisYear+"-"+CommonUtil.dateNotiFormat(thisMonth+1)+"-"+CommonUtil.dateNotiFormat(i);
            boolean isExist = false;

            for(int h=0;h<holidayItemArr.size();h++){
                if(schDate.equals(holidayItemArr.get(h).date)){
                    isExist = true;
                    actlist.add(holidayItemArr.get(h).name);
                    break;
                }
            }

            if(!isExist) actlist.add("");
        }

        int nday = 1;

        // lastDay is the number of cells through the month's last day, or 7 fewer for Monday-first
        // weeks, and the trailing count pads it to 35 or 42. For example, Sunday-first with the
        // 1st on a Wednesday and 31 days gives 3 + 31 = 34, so 1 trailing cell is added for a
        // total of 35.
        int lastDay = isStartMonday ? (startDayOfweek - 8) + maxDay : (startDayOfweek - 1) + maxDay;
        if (lastDay > 35)
            nday = 42 - lastDay;
        else
            nday = 35 - lastDay;
        int nInt = 1;
        // nday is 0 only when lastDay is exactly 35, and then no trailing cells are added.
        if (nday != 0) {
            while (nInt <= nday) {
                daylist.add(Integer.toString(nInt));
                actlist.add("n");
                nInt++;
            }
        }

        makeCalendar(date);
    }

    /**
     * Turns daylist and actlist into rows of Oneday cells in tl. Each cell gets its colors and
     * date, and a day that shows events also receives its matching schedule rows with line
     * numbers, up to four icons, one photo and one background. After each row, the cells are
     * resized to the tallest content in the row. With Monday-first weeks, a row made only of
     * outside days is not added.
     */
    private void makeCalendar(String date) {
        Oneday[] items = new Oneday[daylist.size()];

        if(!CommonUtil.nvl(date).equals(""))
            CommonUtil.getDateCal(date);

        tl.removeAllViews();

        int linecnt = 7;
        int i = 0;
        dayCnt = 0;
        // More than 42 cells (49) needs 7 rows, while 35 or 42 cells get 6 iterations; a 35-cell
        // list runs out after 5 rows, and the sixth iteration adds an empty row.
        if (daylist.size() > 42)
            linecnt = 7;
        else
            linecnt = 6;

        // Counts full rows of previous-month cells. Each one adds a row iteration, because such
        // rows are built but not added to the table.
        if(isStartMonday){
            int stcnt = daylist.size() - 1;
            int pcont = 0;

            for(int j = 1; j <= linecnt; j++) {
                int pContAdd = 0;
                for(int k = 1; k <= 7; k++) {
                    if(actlist.get(i).equals("p"))
                        pContAdd++;
                    if(pContAdd==7)
                        pcont++;

                    if(stcnt == i)
                        break;
                    i++;
                }
            }
            linecnt += pcont;
        }

        DisplayMetrics mMetrics = getResources().getDisplayMetrics();
        onedayWidth = mMetrics.widthPixels;
        onedayHeight = mMetrics.heightPixels;
        // padding is 0, so each column is a seventh of the screen width, truncated.
        onedayWidth = onedayWidth - padding;
        onedayWidth = onedayWidth / 7;
        onedayHeight = (int) (onedayWidth + onedayWidth / 5f);

        // Minimum row height. With blockHeightFlag 0, lineHeight 40, lineDevide 12 and lineTop 64
        // px it is 40 × 1.5 + 12 × 1.5 + 64 = 142 px, plus lunarHeight when lunar dates are shown.
        if (blockHeightFlag==1)
            onedayMinHeight = (int) (lineHeight*1f + lineDevide*1f + lineTop);
        else
            onedayMinHeight = (int) (lineHeight*1.5f + lineDevide*1.5f + lineTop);

        if (useLunar == 1)
            onedayMinHeight += lunarHeight;

        photoHeight = onedayWidth;
        photoWidth = onedayWidth;

        Typeface fontTypeface;
        Typeface fontTypefaceBold;

        try {
            fontTypeface = CommonUtil.getFontTypeface(CalendarViewCaptureActivity.this);
            fontTypefaceBold = CommonUtil.getFontTypefaceBold(CalendarViewCaptureActivity.this);
        }catch (Exception e){
            fontTypeface = Typeface.DEFAULT;
            fontTypefaceBold = Typeface.DEFAULT_BOLD;
        }

        SharedPreferences settings = getSharedPreferences("optionData", MODE_PRIVATE);
        boolean calLine = settings.getBoolean("calLine", true);
        boolean calLineVertical = settings.getBoolean("calLineVertical", false);
        boolean showTagBg = settings.getBoolean("showTagBg", true);
        boolean showTagTextColor = settings.getBoolean("showTagTextColor", true);

        // Margin taken off the photo size. When vertical lines are off it is a tenth of half a
        // cell width (154 px cells give 7 px); otherwise it is the dp1 dimension.
        int photoMarginVal = 1;
        if (!calLineVertical)
            photoMarginVal = (onedayWidth/2)/10;
        else
            photoMarginVal = (int) getResources().getDimension(R.dimen.dp1);

        // sectionInfo is reset for each build, so section lines are looked up only among segments
        // placed in this grid.
        sectionInfo.clear();
        int dayCntVal = daylist.size() - 1;
        // Day text of the previous cell. Once the last cell is placed, dayCnt stops advancing, so
        // any later iteration sees the same text, breaks at once and leaves its row empty.
        String prevDay = "";

        for(int j = 1; j <= linecnt; j++) {
            TableRow row = new TableRow(CalendarViewCaptureActivity.this);
            row.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));

            int pContAdd = 0;
            for(int k = 1; k <= 7; k++) {
                showIconNameArr.clear();

                if(isStartMonday) {
                    if(CommonUtil.nvl(prevDay).equals(daylist.get(dayCnt)+"")) break;
                }else{
                    if(CommonUtil.nvl(prevDay).equals(daylist.get(dayCnt)+"")) break;
                }

                // Every cell gets the full set of theme and option values. The cell width is
                // passed for both size arguments, and the final height is set after the row is
                // measured.
                items[dayCnt] = new Oneday(CalendarViewCaptureActivity.this, onedayWidth, onedayWidth, useLunar, isLunar15, isTextCenter, fontTypeface, bgColor, calLine, calLineVertical, showTagBg, showTagTextColor, textColor, disableTextColor, isDarkMode, sunTextColor, calTodayColor, lineColor, schTimeFocus, fontTypefaceBold, isCancelLine, nextBgColor, isNextPrevCal, calTodayBgColor, isNextPrevBlur, nextPrevBlurAlpha, blockHeightFlag, fontSize, moveFocusColor);

                items[dayCnt].bgColor1 = bgColor1;
                items[dayCnt].bgColor2 = bgColor2;
                items[dayCnt].bgColor3 = bgColor3;
                items[dayCnt].bgColor4 = bgColor4;
                items[dayCnt].bgColor5 = bgColor5;
                items[dayCnt].bgColor6 = bgColor6;
                items[dayCnt].bgColor7 = bgColor7;

                if(isStartMonday) {
                    if(calWeekColorFlag) {
                        if (dayCnt % 7 == 5)
                            items[dayCnt].setTextDayColor(satTextColor);
                        else if (dayCnt % 7 == 6)
                            items[dayCnt].setTextDayColor(sunTextColor);
                        else
                            items[dayCnt].setTextDayColor(textColor);
                    }else{
                        if (dayCnt % 7 == 5)
                            items[dayCnt].setTextDayColor(textColor);
                        else if (dayCnt % 7 == 6)
                            items[dayCnt].setTextDayColor(textColor);
                        else
                            items[dayCnt].setTextDayColor(textColor);
                    }
                }else{
                    if(calWeekColorFlag) {
                        if (dayCnt % 7 == 0)
                            items[dayCnt].setTextDayColor(sunTextColor);
                        else if (dayCnt % 7 == 6)
                            items[dayCnt].setTextDayColor(satTextColor);
                        else
                            items[dayCnt].setTextDayColor(textColor);
                    }else{
                        if (dayCnt % 7 == 0)
                            items[dayCnt].setTextDayColor(textColor);
                        else if (dayCnt % 7 == 6)
                            items[dayCnt].setTextDayColor(textColor);
                        else
                            items[dayCnt].setTextDayColor(textColor);
                    }
                }

                items[dayCnt].isToday = false;
                // Column number from 1 to 7 in the displayed order, not a Calendar weekday
                // constant.
                items[dayCnt].setDayOfWeek((dayCnt % 7) + 1);
                items[dayCnt].setDay(Integer.valueOf(daylist.get(dayCnt)));

                items[dayCnt].setTextActcntSize(0);
                items[dayCnt].setCalTextTop(calTextTop);

                items[dayCnt].setLayoutParams(new TableRow.LayoutParams(onedayWidth, onedayHeight));

                items[dayCnt].setLineHeight(lineHeight);
                items[dayCnt].setLineDivid(lineDevide);
                items[dayCnt].setLineTop(lineTop);

                // Previous-month cell: the day text uses disableTextColor, and events, icons,
                // photo and background are filled in only when isNextPrevCal is on.
                if (actlist.get(dayCnt).equals("p")) { // 전달
                    pContAdd++;

                    items[dayCnt].setTextDaySize(calFontSize);
                    items[dayCnt].setEventTextSize(eventFontSize);
                    items[dayCnt].setTextDayTopPadding(-4);
                    items[dayCnt].setTextDayColor(disableTextColor);
                    items[dayCnt].photoHeight = photoHeight;
                    items[dayCnt].setCurrentMonth(false);
                    items[dayCnt].setTextActcntSize(calActFontSize);

                    // iMonth 0 wraps to December of the previous year.
                    if ((iMonth - 1) < 0) {
                        items[dayCnt].setMonth(11);
                        items[dayCnt].setYear(iYear - 1);
                    }else {
                        items[dayCnt].setMonth(iMonth - 1);
                        items[dayCnt].setYear(iYear);
                    }

                    if (isNextPrevCal) {
                        ArrayList<CalendarItem> getUserColor = new ArrayList<>();
                        int getEventCount = 0;
                        int addCount = 0;
                        int iLineNo = 0, iLineNoTmp = 0;

                        // sYMD is the cell's date string, compared as text with the start, photo,
                        // icon and background dates.
                        String sYMD = items[dayCnt].getYear()+"-"+CommonUtil.dateNotiFormat(items[dayCnt].getMonth() + 1)+"-"+CommonUtil.dateNotiFormat(items[dayCnt].getDay());
                        items[dayCnt].setLunar(CommonUtil.converSolarToLunar(items[dayCnt].getYear()+"-"+CommonUtil.dateNotiFormat(items[dayCnt].getMonth() + 1)+"-"+CommonUtil.dateNotiFormat(items[dayCnt].getDay())), lunarFontSize);

                        // Scans every event row. The year-month prefix check skips rows from other
                        // months, and a row belongs to the cell when its start date text equals
                        // sYMD.
                        for (int h = 0; h < calendarItemArr.size(); h++) {
                            String ss = items[dayCnt].getYear()+"-"+CommonUtil.dateNotiFormat(items[dayCnt].getMonth() + 1);

                            if(ss.equals(calendarItemArr.get(h).eventStartDate.substring(0,7))){
                                if (calendarItemArr.get(h).eventStartDate.equals(sYMD)) {
                                    if(calendarItemArr.get(h).eventFlag.equals("SECTION")){
                                        int y=0;
                                        // Looks up the section's stored line. A continuation day
                                        // (not a start row, and sectionIndex not 0) reuses
                                        // sectionY, while a segment start resets the stored value
                                        // to 0 so that a new line is chosen.
                                        for(int m=0;m<sectionInfo.size();m++){
                                            if(calendarItemArr.get(h).schIdx == sectionInfo.get(m).schIdx) {
                                                if (!calendarItemArr.get(h).startItem && calendarItemArr.get(h).sectionIndex != 0) {
                                                    y = sectionInfo.get(m).sectionY;
                                                }else {
                                                    sectionInfo.get(m).sectionY=0;
                                                    y=0;
                                                }
                                            }
                                        }

                                        if(y>0)
                                            iLineNo = y;
                                        else if(addCount==0)
                                            iLineNo = 1;
                                        else {
                                            iLineNoTmp = getBlockPosition(iLineNo, sYMD);
                                            if (iLineNoTmp > 0) iLineNo = iLineNoTmp;
                                        }

                                        // Only segment starts are recorded in sectionInfo,
                                        // together with their line, for the continuation days that
                                        // follow.
                                        if (calendarItemArr.get(h).startItem || calendarItemArr.get(h).sectionIndex == 0) {
                                            calendarItemArr.get(h).sectionY = iLineNo;
                                            sectionInfo.add(calendarItemArr.get(h));
                                        }
                                        calendarItemArr.get(h).lineCount = iLineNo;
                                        // Records the line taken on this date so later events on
                                        // the same day skip it.
                                        setCalendarBlockInfo(sYMD, iLineNo, true);
                                    }else{
                                        if(addCount==0)
                                            iLineNo = 1;
                                        else {
                                            iLineNoTmp = getBlockPosition(iLineNo, sYMD);
                                            if (iLineNoTmp > 0) iLineNo = iLineNoTmp;
                                        }

                                        calendarItemArr.get(h).lineCount = iLineNo;
                                        setCalendarBlockInfo(sYMD, iLineNo, false);
                                    }

                                    // getUserColor collects the rows drawn in this cell, and the
                                    // event count later drives the row height.
                                    getEventCount++;
                                    getUserColor.add(calendarItemArr.get(h));
                                    addCount++;
                                }

                                // The day's icon from calendarAddIconItemArr is looked up inside
                                // the event loop and again after it, so it also appears without
                                // events. setIcon ignores a repeated icon type.
                                for (int t = 0; t < calendarAddIconItemArr.size(); t++) {
                                    if (CommonUtil.nvl(calendarAddIconItemArr.get(t).data3).equals(sYMD)) {
                                        setIcon(items[dayCnt], calendarAddIconItemArr.get(t).data4);
                                        break;
                                    }
                                }

                                if (calendarItemArr.get(h).eventStartDate.equals(sYMD)) {
                                    if (!CommonUtil.nvl(calendarItemArr.get(h).data5).equals("")) {
                                        if (calendarItemArr.get(h).eventFlag.equals("SECTION")) {
                                            setIcon(items[dayCnt], calendarItemArr.get(h).data5);
                                        } else {
                                            setIcon(items[dayCnt], calendarItemArr.get(h).data5);
                                        }
                                    }
                                }
                            }
                        }

                        for (int t = 0; t < calendarAddIconItemArr.size(); t++) {
                            if (CommonUtil.nvl(calendarAddIconItemArr.get(t).data3).equals(sYMD)) {
                                setIcon(items[dayCnt], calendarAddIconItemArr.get(t).data4);
                                break;
                            }
                        }

                        // Hands the cell its rows and count after every row for the day has been
                        // placed.
                        items[dayCnt].setUserColor(getUserColor);
                        items[dayCnt].setEventCount(getEventCount);

                        // Uses the first photo row for this date with a non-empty path; the loop
                        // stops there even if no bitmap could be made.
                        for (int h = 0; h < calendarAddItemArr.size(); h++) {
                            if (calendarAddItemArr.get(h).data3.equals(sYMD) && !CommonUtil.nvl(calendarAddItemArr.get(h).data4).equals("")) {
                                Bitmap bitmap = null;
                                boolean isCharImage = false;

                                try {
                                    // Names containing that marker and no dot are character images
                                    // decoded from resources through CharUtil; anything else is
                                    // loaded as an image file through ImageUtil with 300 as the
                                    // size argument. A decode failure leaves the cell without a
                                    // photo.
                                    if (calendarAddItemArr.get(h).data4.indexOf("ste_7280_char") > -1 && calendarAddItemArr.get(h).data4.indexOf(".") == -1) {
                                        isCharImage = true;
                                        bitmap = BitmapFactory.decodeResource(getResources(), CharUtil.getCharImage(CalendarViewCaptureActivity.this, calendarAddItemArr.get(h).data4));
                                    }else{
                                        bitmap = ImageUtil.getBitmapImage(calendarAddItemArr.get(h).data4, 300);
                                    }
                                } catch (Exception ignored) {}

                                if (bitmap != null) {
                                    // Resized with both height and width set to the cell width
                                    // minus photoMarginVal, and given position 1 or 2 from
                                    // getPhotoPosition.
                                    bitmap = ImageUtil.BitmapResizePrc(bitmap, photoHeight - photoMarginVal, photoWidth - photoMarginVal);
                                    items[dayCnt].photoBitmap = bitmap;
                                    items[dayCnt].isPhoto = true;
                                    items[dayCnt].isCharImage = isCharImage;
                                    items[dayCnt].photoPosition = getPhotoPosition(sYMD);
                                }
                                break;
                            }
                        }

                        // The first background row for this date sets the type, color, id and
                        // range; later rows for the same date are ignored.
                        for (int h = 0; h < calendarBgItemArr.size(); h++) {
                            if (calendarBgItemArr.get(h).data3.equals(sYMD)) {
                                items[dayCnt].setBgType(CommonUtil.nvl(calendarBgItemArr.get(h).data5));
                                items[dayCnt].setBgColor(CommonUtil.nvl(calendarBgItemArr.get(h).data6));
                                items[dayCnt].setBgIdx(calendarBgItemArr.get(h).idx);
                                items[dayCnt].setBgRange(CommonUtil.nvl(calendarBgItemArr.get(h).data7));

                                break;
                            }
                        }
                    }
                } else if (!actlist.get(dayCnt).equals("n")) { // 이번달
                    // Current-month cell: it gets events, icons, photo and background regardless
                    // of isNextPrevCal.
                    items[dayCnt].setTextDaySize(calFontSize);
                    items[dayCnt].setEventTextSize(eventFontSize);
                    items[dayCnt].setYear(iYear);
                    items[dayCnt].setMonth(iMonth);
                    items[dayCnt].oriTextDayColor = textColor;
                    items[dayCnt].setTextActcntSize(calActFontSize);
                    items[dayCnt].photoHeight = photoHeight;
                    items[dayCnt].setCurrentMonth(true);

                    // A holiday name in actlist colors the day number with sunTextColor,
                    // overriding the weekday color set above.
                    if(!CommonUtil.nvl(actlist.get(dayCnt).toString()).equals(""))
                        items[dayCnt].setTextDayColor(sunTextColor);

                    ArrayList<CalendarItem> getUserColor = new ArrayList<>();
                    int getEventCount = 0;
                    int addCount = 0, iLineNo = 0, iLineNoTmp = 0;

                    String sYMD = items[dayCnt].getYear()+"-"+CommonUtil.dateNotiFormat(items[dayCnt].getMonth() + 1) + "-" + CommonUtil.dateNotiFormat(items[dayCnt].getDay());
                    items[dayCnt].setLunar(CommonUtil.converSolarToLunar(items[dayCnt].getYear()+"-"+CommonUtil.dateNotiFormat(items[dayCnt].getMonth() + 1)+"-"+CommonUtil.dateNotiFormat(items[dayCnt].getDay())), lunarFontSize);

                    // Same placement steps as for previous-month cells; a change to the line logic
                    // must be made in all three copies.
                    for (int h = 0; h < calendarItemArr.size(); h++) {
                        String ss = items[dayCnt].getYear()+"-"+CommonUtil.dateNotiFormat(items[dayCnt].getMonth() + 1);

                        if(ss.equals(calendarItemArr.get(h).eventStartDate.substring(0,7))){
                            if (calendarItemArr.get(h).eventStartDate.equals(sYMD)) {
                                if(calendarItemArr.get(h).eventFlag.equals("SECTION")){
                                    int y=0;
                                    for(int m=0;m<sectionInfo.size();m++){
                                        if(calendarItemArr.get(h).schIdx == sectionInfo.get(m).schIdx)
                                        {
                                            if(!calendarItemArr.get(h).startItem && calendarItemArr.get(h).sectionIndex!=0){
                                                y = sectionInfo.get(m).sectionY;
                                            }else {
                                                sectionInfo.get(m).sectionY=0;
                                                y=0;
                                            }
                                        }
                                    }

                                    if(y>0)
                                        iLineNo = y;
                                    else if(addCount==0)
                                        iLineNo = 1;
                                    else{
                                        iLineNoTmp = getBlockPosition(iLineNo,sYMD);
                                        if(iLineNoTmp>0) iLineNo = iLineNoTmp;
                                    }

                                    if(calendarItemArr.get(h).startItem || calendarItemArr.get(h).sectionIndex == 0) {
                                        calendarItemArr.get(h).sectionY = iLineNo;
                                        sectionInfo.add(calendarItemArr.get(h));
                                    }


                                    calendarItemArr.get(h).lineCount = iLineNo;
                                    setCalendarBlockInfo(sYMD, iLineNo, true);
                                }else{
                                    if(addCount==0)
                                        iLineNo = 1;
                                    else{
                                        iLineNoTmp = getBlockPosition(iLineNo,sYMD);
                                        if(iLineNoTmp>0) iLineNo = iLineNoTmp;
                                    }
                                    calendarItemArr.get(h).lineCount = iLineNo;
                                    setCalendarBlockInfo(sYMD, iLineNo, false);
                                }

                                getEventCount++;
                                getUserColor.add(calendarItemArr.get(h));
                                addCount++;
                            }

                            for (int t = 0; t < calendarAddIconItemArr.size(); t++) {
                                if (CommonUtil.nvl(calendarAddIconItemArr.get(t).data3).equals(sYMD)) {
                                    setIcon(items[dayCnt], calendarAddIconItemArr.get(t).data4);
                                    break;
                                }
                            }

                            if (calendarItemArr.get(h).eventStartDate.equals(sYMD)) {
                                if (!CommonUtil.nvl(calendarItemArr.get(h).data5).equals("")) {
                                    if (calendarItemArr.get(h).eventFlag.equals("SECTION")) {
                                        setIcon(items[dayCnt], calendarItemArr.get(h).data5);
                                    } else {
                                        setIcon(items[dayCnt], calendarItemArr.get(h).data5);
                                    }
                                }
                            }
                        }
                    }

                    for (int t = 0; t < calendarAddIconItemArr.size(); t++) {
                        if (CommonUtil.nvl(calendarAddIconItemArr.get(t).data3).equals(sYMD)) {
                            setIcon(items[dayCnt], calendarAddIconItemArr.get(t).data4);
                            break;
                        }
                    }

                    items[dayCnt].setUserColor(getUserColor);
                    items[dayCnt].setEventCount(getEventCount);

                    for(int h=0;h<calendarAddItemArr.size();h++){
                        if(calendarAddItemArr.get(h).data3.equals(sYMD) && !CommonUtil.nvl(calendarAddItemArr.get(h).data4).equals("")){
                            Bitmap bitmap = null;
                            boolean isCharImage = false;

                            try{
                                if(calendarAddItemArr.get(h).data4.indexOf("ste_7280_char")>-1 && calendarAddItemArr.get(h).data4.indexOf(".")==-1) {
                                    isCharImage = true;
                                    bitmap = BitmapFactory.decodeResource(getResources(), CharUtil.getCharImage(CalendarViewCaptureActivity.this, calendarAddItemArr.get(h).data4));
                                }else{
                                    bitmap = ImageUtil.getBitmapImage(calendarAddItemArr.get(h).data4, 300);
                                }
                            }catch (Exception ignored) {}

                            if(bitmap!=null){
                                bitmap = ImageUtil.BitmapResizePrc(bitmap, photoHeight-photoMarginVal, photoWidth-photoMarginVal);
                                items[dayCnt].photoBitmap = bitmap;
                                items[dayCnt].isPhoto = true;
                                items[dayCnt].isCharImage = isCharImage;
                                items[dayCnt].photoPosition = getPhotoPosition(sYMD);
                            }
                            break;
                        }
                    }

                    for(int h=0;h<calendarBgItemArr.size();h++){
                        if(calendarBgItemArr.get(h).data3.equals(sYMD)){
                            items[dayCnt].setBgType(CommonUtil.nvl(calendarBgItemArr.get(h).data5));
                            items[dayCnt].setBgColor(CommonUtil.nvl(calendarBgItemArr.get(h).data6));
                            items[dayCnt].setBgIdx(calendarBgItemArr.get(h).idx);
                            items[dayCnt].setBgRange(CommonUtil.nvl(calendarBgItemArr.get(h).data7));

                            break;
                        }
                    }
                } else {
                    // Next-month cell. It is counted in pContAdd too, so a Monday-first row of
                    // seven outside days is left out as well.
                    pContAdd++;

                    items[dayCnt].setTextDaySize(calFontSize);
                    items[dayCnt].setEventTextSize(eventFontSize);
                    items[dayCnt].setTextDayTopPadding(-4);
                    items[dayCnt].setTextDayColor(disableTextColor);
                    items[dayCnt].photoHeight = photoHeight;
                    items[dayCnt].setCurrentMonth(false);
                    items[dayCnt].setTextActcntSize(calActFontSize);

                    // iMonth 11 wraps to January of the next year.
                    if ((iMonth + 1) > 11) {
                        items[dayCnt].setMonth(0);
                        items[dayCnt].setYear(iYear + 1);
                    }
                    else {
                        items[dayCnt].setMonth(iMonth + 1);
                        items[dayCnt].setYear(iYear);
                    }

                    if (isNextPrevCal) {
                        ArrayList<CalendarItem> getUserColor = new ArrayList<>();
                        int getEventCount = 0;
                        int addCount = 0;
                        int iLineNo = 0, iLineNoTmp = 0;

                        String sYMD = items[dayCnt].getYear()+"-"+CommonUtil.dateNotiFormat(items[dayCnt].getMonth() + 1)+"-"+CommonUtil.dateNotiFormat(items[dayCnt].getDay());
                        items[dayCnt].setLunar(CommonUtil.converSolarToLunar(items[dayCnt].getYear()+"-"+CommonUtil.dateNotiFormat(items[dayCnt].getMonth() + 1)+"-"+CommonUtil.dateNotiFormat(items[dayCnt].getDay())), lunarFontSize);

                        for (int h = 0; h < calendarItemArr.size(); h++) {
                            String ss = items[dayCnt].getYear()+"-"+CommonUtil.dateNotiFormat(items[dayCnt].getMonth() + 1);

                            if(ss.equals(calendarItemArr.get(h).eventStartDate.substring(0,7))){
                                if (calendarItemArr.get(h).eventStartDate.equals(sYMD)) {
                                    if(calendarItemArr.get(h).eventFlag.equals("SECTION")){
                                        int y=0;
                                        for(int m=0;m<sectionInfo.size();m++){
                                            if(calendarItemArr.get(h).schIdx == sectionInfo.get(m).schIdx) {
                                                if (!calendarItemArr.get(h).startItem && calendarItemArr.get(h).sectionIndex != 0) {
                                                    y = sectionInfo.get(m).sectionY;
                                                }else {
                                                    sectionInfo.get(m).sectionY=0;
                                                    y=0;
                                                }
                                            }
                                        }

                                        if(y>0)
                                            iLineNo = y;
                                        else if(addCount==0)
                                            iLineNo = 1;
                                        else {
                                            iLineNoTmp = getBlockPosition(iLineNo, sYMD);
                                            if (iLineNoTmp > 0) iLineNo = iLineNoTmp;
                                        }

                                        if (calendarItemArr.get(h).startItem || calendarItemArr.get(h).sectionIndex == 0) {
                                            calendarItemArr.get(h).sectionY = iLineNo;
                                            sectionInfo.add(calendarItemArr.get(h));
                                        }
                                        calendarItemArr.get(h).lineCount = iLineNo;
                                        setCalendarBlockInfo(sYMD, iLineNo, true);
                                    }else{
                                        if(addCount==0)
                                            iLineNo = 1;
                                        else {
                                            iLineNoTmp = getBlockPosition(iLineNo, sYMD);
                                            if (iLineNoTmp > 0) iLineNo = iLineNoTmp;
                                        }

                                        calendarItemArr.get(h).lineCount = iLineNo;
                                        setCalendarBlockInfo(sYMD, iLineNo, false);
                                    }

                                    getEventCount++;
                                    getUserColor.add(calendarItemArr.get(h));
                                    addCount++;
                                }

                                for (int t = 0; t < calendarAddIconItemArr.size(); t++) {
                                    if (CommonUtil.nvl(calendarAddIconItemArr.get(t).data3).equals(sYMD)) {
                                        setIcon(items[dayCnt], calendarAddIconItemArr.get(t).data4);
                                        break;
                                    }
                                }

                                if (calendarItemArr.get(h).eventStartDate.equals(sYMD)) {
                                    if (!CommonUtil.nvl(calendarItemArr.get(h).data5).equals("")) {
                                        if (calendarItemArr.get(h).eventFlag.equals("SECTION")) {
                                            setIcon(items[dayCnt], calendarItemArr.get(h).data5);
                                        } else {
                                            setIcon(items[dayCnt], calendarItemArr.get(h).data5);
                                        }
                                    }
                                }
                            }
                        }

                        for (int t = 0; t < calendarAddIconItemArr.size(); t++) {
                            if (CommonUtil.nvl(calendarAddIconItemArr.get(t).data3).equals(sYMD)) {
                                setIcon(items[dayCnt], calendarAddIconItemArr.get(t).data4);
                                break;
                            }
                        }

                        items[dayCnt].setUserColor(getUserColor);
                        items[dayCnt].setEventCount(getEventCount);

                        for (int h = 0; h < calendarAddItemArr.size(); h++) {
                            if (calendarAddItemArr.get(h).data3.equals(sYMD) && !CommonUtil.nvl(calendarAddItemArr.get(h).data4).equals("")) {
                                Bitmap bitmap = null;
                                boolean isCharImage = false;

                                try {
                                    if (calendarAddItemArr.get(h).data4.indexOf("ste_7280_char") > -1 && calendarAddItemArr.get(h).data4.indexOf(".") == -1) {
                                        isCharImage = true;
                                        bitmap = BitmapFactory.decodeResource(getResources(), CharUtil.getCharImage(CalendarViewCaptureActivity.this, calendarAddItemArr.get(h).data4));
                                    }else{
                                        bitmap = ImageUtil.getBitmapImage(calendarAddItemArr.get(h).data4, 300);
                                    }
                                } catch (Exception ignored) {}

                                if (bitmap != null) {
                                    bitmap = ImageUtil.BitmapResizePrc(bitmap, photoHeight - photoMarginVal, photoWidth - photoMarginVal);
                                    items[dayCnt].photoBitmap = bitmap;
                                    items[dayCnt].isPhoto = true;
                                    items[dayCnt].isCharImage = isCharImage;
                                    items[dayCnt].photoPosition = getPhotoPosition(sYMD);
                                }
                                break;
                            }
                        }

                        for (int h = 0; h < calendarBgItemArr.size(); h++) {
                            if (calendarBgItemArr.get(h).data3.equals(sYMD)) {
                                items[dayCnt].setBgType(CommonUtil.nvl(calendarBgItemArr.get(h).data5));
                                items[dayCnt].setBgColor(CommonUtil.nvl(calendarBgItemArr.get(h).data6));
                                items[dayCnt].setBgIdx(calendarBgItemArr.get(h).idx);
                                items[dayCnt].setBgRange(CommonUtil.nvl(calendarBgItemArr.get(h).data7));

                                break;
                            }
                        }
                    }
                }

                prevDay = daylist.get(dayCnt)+"";

                // The act text starts empty and then gets a holiday name: for outside days from
                // holidayItemArr, and only when isNextPrevCal is on, and for month days from
                // actlist.
                items[dayCnt].setTextAct("");

                if(CommonUtil.nvl(actlist.get(dayCnt).toString()).equals("p") || CommonUtil.nvl(actlist.get(dayCnt).toString()).equals("n")){
                    if(isNextPrevCal) {
                        try {
                            items[dayCnt].setTextAct("");

                            String ss = items[dayCnt].getYear() + "-" + CommonUtil.dateNotiFormat(items[dayCnt].getMonth() + 1) + "-" + CommonUtil.dateNotiFormat(items[dayCnt].getDay());

                            for (int h = 0; h < holidayItemArr.size(); h++) {
                                if (CommonUtil.nvl(holidayItemArr.get(h).date).equals(ss)) {
                                    items[dayCnt].setTextAct(holidayItemArr.get(h).name);
                                    break;
                                }
                            }
                        }catch (Exception e){
                            items[dayCnt].setTextAct("");
                        }
                    }else{
                        items[dayCnt].setTextAct("");
                    }
                }else{
                    items[dayCnt].setTextAct(actlist.get(dayCnt).toString());
                }

                items[dayCnt].setTextDay(daylist.get(dayCnt).toString());
                items[dayCnt].setId(dayCnt);

                items[dayCnt].invalidate();
                row.addView(items[dayCnt]);
                // Stops after the last cell without advancing dayCnt; later iterations catch this
                // through prevDay.
                if(dayCntVal == dayCnt)
                    break;
                dayCnt += 1;
            }

            // With Monday-first weeks, a row whose seven cells are all outside days is skipped
            // entirely. Other rows, and every row with Sunday-first weeks, are measured and added.
            if(isStartMonday){
                if(pContAdd != 7) {
                    int maxHeight = 0;
                    for (int m = 0; m < row.getChildCount(); m++) {
                        Oneday od = (Oneday) row.getChildAt(m);
                        int eventCnt = od.getEventCount();

                        // Content height per cell is the event lines plus their gaps, a base of 26
                        // dp (flag 1) or 15 dp, and the photo height, plus one more line when
                        // calPhotoBlank is set.
                        int onedayHTag = (eventCnt*lineHeight + eventCnt*lineDevide);
                        if (blockHeightFlag == 1) onedayHTag += (dpSize1 * 26);
                        else onedayHTag += (dpSize1 * 15);

                        if(od.isPhoto){
                            if(calPhotoBlank){
                                onedayHTag = (onedayHTag+photoHeight+lineHeight);
                            }else{
                                onedayHTag = (onedayHTag+photoHeight);
                            }
                        }

                        if (maxHeight < onedayHTag) maxHeight = onedayHTag;
                    }

                    // The tallest cell sets the row height: add lunarHeight, raise the result to
                    // onedayMinHeight, then add five gaps. For example, with 40 px lines, 12 px
                    // gaps and a 30 px base, 3 events give 156 + 30 = 186, plus 36 lunar = 222,
                    // which is above a 178 px minimum, and adding 60 gives 282 px for every cell
                    // in the row.
                    if (maxHeight > 0) {
                        if (useLunar == 1) maxHeight = (maxHeight + lunarHeight);
                        if (onedayMinHeight >= maxHeight) maxHeight = onedayMinHeight;
                        maxHeight = maxHeight + (lineDevide * 5);

                        for (int m = 0; m < row.getChildCount(); m++) {
                            Oneday od = (Oneday) row.getChildAt(m);
                            od.setOnedayHeight(maxHeight);
                            od.setLayoutParams(new TableRow.LayoutParams(onedayWidth, maxHeight));
                        }
                    }

                    tl.addView(row, new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
                }
            }else {
                // Same measurement for Sunday-first weeks, where every row is added.
                int maxHeight = 0;
                for (int m = 0; m < row.getChildCount(); m++) {
                    Oneday od = (Oneday) row.getChildAt(m);
                    int eventCnt = od.getEventCount();

                    int onedayHTag = (eventCnt * lineHeight + eventCnt * lineDevide);
                    if (blockHeightFlag == 1) onedayHTag += (dpSize1 * 26);
                    else onedayHTag += (dpSize1 * 15);

                    if (od.isPhoto) {
                        if (calPhotoBlank) {
                            onedayHTag = (onedayHTag + photoHeight + lineHeight);
                        } else {
                            onedayHTag = (onedayHTag + photoHeight);
                        }
                    }

                    if (maxHeight < onedayHTag) maxHeight = onedayHTag;
                }

                if (maxHeight > 0) {
                    if (useLunar == 1) maxHeight = (maxHeight + lunarHeight);
                    if (onedayMinHeight >= maxHeight) maxHeight = onedayMinHeight;
                    maxHeight = maxHeight + (lineDevide * 5);

                    for (int m = 0; m < row.getChildCount(); m++) {
                        Oneday od = (Oneday) row.getChildAt(m);
                        od.setOnedayHeight(maxHeight);
                        od.setLayoutParams(new TableRow.LayoutParams(onedayWidth, maxHeight));
                    }
                }

                tl.addView(row, new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    /**
     * Records that line y is taken on the date. A y of 0 is stored as 1, and the position equals y
     * for any y of 1 or more.
     */
    private void setCalendarBlockInfo(String date, int y, boolean isSection){
        if(y==0) y=1;

        int position=0;
        if(y == 1) position = 1;
        else if(y > 1) position = y;

        CalendarBlockItem item = new CalendarBlockItem();
        item.date = date;
        item.y = y;
        item.position = position;
        item.isSection = isSection;
        calendarBlockItemArr.add(item);
    }

    /**
     * Returns the lowest line on the date that is not yet in calendarBlockItemArr. The positions
     * are sorted and compared with 1, 2, 3 in turn, and the first mismatch is the gap. Taken 1, 2,
     * 4 gives 3; taken 1, 2 gives 3; nothing taken gives 1.
     */
    private int getBlockPosition(int y, String date) {
        int ret_position = 0;

        ArrayList<CalendarBlockItem> arrList = new ArrayList<>();
        for(int i=0;i<calendarBlockItemArr.size();i++){
            if(CommonUtil.nvl(calendarBlockItemArr.get(i).date).equals(date)){
                arrList.add(calendarBlockItemArr.get(i));
            }
        }

        //no 순으로 정렬
        Collections.sort(arrList, new BlockNoAscCompare());

        boolean isExist = false;
        int orderNo = 1;
        // While positions match orderNo, ret_position stays one ahead; a mismatch returns the
        // current orderNo.
        for(int i=0;i<arrList.size();i++){
            if(orderNo != arrList.get(i).position){
                ret_position=orderNo;
                isExist = true;
                break;
            }else{
                ret_position=orderNo+1;
                orderNo++;
            }
        }

        // With no gap, the result is the largest taken position plus 1, read from the last sorted
        // entry.
        if(!isExist) ret_position = 0;
        int maxPosition = 0;
        if(ret_position == 0){
            for(int i=0;i<arrList.size();i++){
                maxPosition = arrList.get(i).position;
            }
            ret_position = maxPosition+1;
        }

        return ret_position;
    }

    /**
     * The per-date setting comes first: "T" gives 1 and "B" gives 2. Without one, calPhotoPosition
     * true gives 1 and false gives 2.
     */
    private int getPhotoPosition(String date) {
        int ret_position = 0;

        String photo_position_value = "";
        for(int i=0;i<calendarAddPositionItemArr.size();i++){
            if(CommonUtil.nvl(calendarAddPositionItemArr.get(i).data3).equals(date)){
                photo_position_value = CommonUtil.nvl(calendarAddPositionItemArr.get(i).data4);
                break;
            }
        }

        if(CommonUtil.nvl(photo_position_value).equals("T")){
            ret_position = 1;
        }else if(CommonUtil.nvl(photo_position_value).equals("B")){
            ret_position = 2;
        }else{
            if(calPhotoPosition) ret_position = 1;
            else ret_position = 2;
        }

        return ret_position;
    }

    /**
     * Adds one icon to a cell, in slots 1 to 4. The type is checked against the cell's earlier
     * icons so repeats are ignored, and a fifth distinct type is dropped.
     */
    private void setIcon(Oneday onedayItem, String schIconType){
        if(showIconNameArr.size() >= 4) return;

        boolean isExist = false;
        for(int y=0;y<showIconNameArr.size();y++){
            if(CommonUtil.nvl(showIconNameArr.get(y)).equals(CommonUtil.nvl(schIconType))) {
                isExist = true;
                break;
            }
        }

        if(!isExist) {
            showIconNameArr.add(CommonUtil.nvl(schIconType));
        }else{
            return;
        }

        // The slot number is the count after adding, so the first new type fills slot 1. A type
        // that resolves to no bitmap still uses up its slot number.
        int ci = showIconNameArr.size();

        Resources res = getResources();
        Bitmap im = null;

        //special icon 작업 추가
        String schIconName = CommonUtil.getSchIconName(CommonUtil.nvl(schIconType));
        // The type maps to a name through getSchIconName and then to a resource for the current
        // iconType; an empty name leaves no icon.
        if(!CommonUtil.nvl(schIconName).equals("")) {
            im = BitmapFactory.decodeResource(res, CommonUtil.getSpecialIcon(CalendarViewCaptureActivity.this,CommonUtil.nvl(schIconName), iconType));
        }

        if(im!=null){
            // Scaled to a sixth of the cell width.
            im = CommonUtil.resizeBitmap(im, onedayWidth/6);

            if(ci==1) onedayItem.setCalendarIcon1(im);
            else if(ci==2) onedayItem.setCalendarIcon2(im);
            else if(ci==3) onedayItem.setCalendarIcon3(im);
            else if(ci==4) onedayItem.setCalendarIcon4(im);
        }
    }

    /**
     * Closes the progress dialog if one exists; failures are ignored.
     */
    private void progressDismiss() {
        try {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        }catch (Exception e){}
    }

    /**
     * Closes any earlier dialog first, so only one is open at a time.
     */
    private void progressShow(String str) {
        progressDismiss();
        try {
            mProgressDialog = MyProgressDialog.show(CalendarViewCaptureActivity.this, "", "", true, true, null);
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns true when the capture may run. From API 29 on, no storage permission is checked.
     * Below it, a missing WRITE_EXTERNAL_STORAGE permission shows an explanation dialog whose OK
     * button requests it, and false is returned so the current tap does nothing.
     */
    public boolean checkPermission(){
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) return true;

        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true;
        }else {
            //Android 10 미만 버전
            if(ActivityCompat.checkSelfPermission(CalendarViewCaptureActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                // Both rationale branches show the same dialog and make the same request; the flag
                // only selects the branch.
                boolean permiExplain = ActivityCompat.shouldShowRequestPermissionRationale(CalendarViewCaptureActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                try {
                    if(permiExplain){
                        //이전에 사용자가 한번 거부한 경우
                        SelectYnDialog dialog = SelectYnDialog.newInstance(1, "",
                                getResources().getString(R.string.file_write_permi_alert_title),
                                getResources().getString(R.string.file_write_permi_alert_msg),
                                getResources().getString(R.string.ok),getResources().getString(R.string.cancel));
                        dialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                            @Override
                            public void onSelectOk() {
                                // Request code 3000 is the value that onRequestPermissionsResult
                                // checks.
                                ActivityCompat.requestPermissions(CalendarViewCaptureActivity.this, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3000);
                            }

                            @Override
                            public void onSelectCancel() {
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        dialog.show(getSupportFragmentManager(), "SelectYnDialog");
                    }else{
                        SelectYnDialog dialog = SelectYnDialog.newInstance(1, "",
                                getResources().getString(R.string.file_write_permi_alert_title),
                                getResources().getString(R.string.file_write_permi_alert_msg),
                                getResources().getString(R.string.ok),getResources().getString(R.string.cancel));
                        dialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                            @Override
                            public void onSelectOk() {
                                ActivityCompat.requestPermissions(CalendarViewCaptureActivity.this, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3000);
                            }

                            @Override
                            public void onSelectCancel() {
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        dialog.show(getSupportFragmentManager(), "SelectYnDialog");
                    }
                }catch (Exception ignored){}

                return false;
            }
        }

        return true;
    }

    /**
     * When the storage permission is denied, offers a dialog that opens this app's system settings
     * page. A grant does nothing here, so the user taps capture again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 3000) {
            // permissions and grantResults are parallel arrays, read with the same index.
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                int grantResult = grantResults[i];

                if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    if(grantResult != PackageManager.PERMISSION_GRANTED) {
                        //permission Deny
                        try {
                            SelectYnDialog dialog = SelectYnDialog.newInstance(1, "",
                                    getResources().getString(R.string.file_write_permi_title_v2),
                                    getResources().getString(R.string.file_write_permi_msg_v2),
                                    getResources().getString(R.string.file_write_permi_btn),getResources().getString(R.string.cancel));
                            dialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                                @Override
                                public void onSelectOk() {
                                    Intent intent = new Intent();
                                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    // The package scheme with this app's package name makes the
                                    // settings screen open on this app.
                                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                                    startActivity(intent);
                                }

                                @Override
                                public void onCancel() {

                                }

                                @Override
                                public void onSelectCancel() {
                                }
                            });
                            dialog.show(getSupportFragmentManager(), "SelectYnDialog");
                        }catch (Exception ignored){}
                    }
                }
            }
        }
    }
}
