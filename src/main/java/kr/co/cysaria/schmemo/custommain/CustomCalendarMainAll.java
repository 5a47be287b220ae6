/*
 * Shows one month of schedules as a calendar card on the main screen, with an optional title and
 * icon, a row of weekday names and a CustomCalendar grid filled from SQLite. viewLoad is the entry
 * point: it stores its arguments, reads colours from UserManager, then runs calendarSettingInfo,
 * setWeekView, makeWeekCalendardata, calendarViewLoad and setOnClickEvent, because the weekday row
 * and the grid depend on the preferences read first. getCalendarData builds the month's item,
 * background, icon and check data in fields, and calendarViewLoad hands those fields to a new
 * grid. Grid callbacks arrive through the CustomCalendarListener methods and are forwarded to the
 * listener given to setEventListener. prevAction and nextAction shift the month and rebuild the
 * grid.
 */
package kr.co.cysaria.schmemo.custommain;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.custommainListener.CustomCalendarListener;
import kr.co.cysaria.schmemo.custommainListener.CustomCalendarMainListener;
import kr.co.cysaria.schmemo.model.CalendarItem;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.model.TagItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.UserManager;

/**
 * Each instance keeps its own snapshot of preferences and loaded data in fields. The listener must
 * be set through setEventListener before any click, touch or grid callback arrives, because every
 * forwarding method calls it directly.
 */
public class CustomCalendarMainAll extends LinearLayout implements CustomCalendarListener {
    private int bgColor = 0;
    /**
     * The seven column background colours in display order. Column 1 is Monday when calMonday is
     * set and Sunday otherwise. getCalendarBgColor fills them and calendarViewLoad passes them to
     * the grid.
     */
    private int bgColor1;
    private int bgColor2;
    private int bgColor3;
    private int bgColor4;
    private int bgColor5;
    private int bgColor6;
    private int bgColor7;
    private int blockHeightFlag = 0;
    /**
     * Replaced on each getCalendarData call with the icon rows for the requested month.
     */
    private ArrayList<MultiItem> calendarAddIconItemArr = new ArrayList<>();
    /**
     * Builds up over successive loads, because getCalendarData appends to it before removing
     * duplicates. calendarViewLoad then picks out only the rows whose data4 matches the shown
     * month or one of its neighbours.
     */
    private ArrayList<MultiItem> calendarBgItemArr = new ArrayList<>();
    /**
     * The first day of the shown month, the date string plus "-01". setDate sets it and the
     * tv_date click reports it.
     */
    private String calendarEventDate = "";
    /**
     * Cleared and rebuilt by getCalendarData. It holds only items whose calNotiYn is not 0.
     */
    private ArrayList<CalendarItem> calendarItemArr = new ArrayList<>();
    private String calTodayBgColor = "";
    private boolean calTodoFlag = false;
    private boolean calWeekColorFlag = true;
    private boolean calendarAllEvent = false;
    private CustomCalendar customCalendar;
    /**
     * When this is non-empty, getCalendarData uses it as given as the tag filter, and tagIdx and
     * isAll are ignored.
     */
    private String customTagArr = "";
    /**
     * A year-month string. calendarViewLoad and prevAction/nextAction append "-01" to it to form
     * the first day of the month.
     */
    private String date = "";
    private int dateNotiType = 0;
    private int fontSize = 0;
    private int iconType = 0;
    /**
     * When true and tagIdx is above 0, the tag filter is rebuilt as tagIdx followed by every idx
     * that getTagInfo(tagIdx, 2) returns.
     */
    private boolean isAll = false;
    private boolean isCalMonday = false;
    private boolean isCalline = false;
    private boolean isCallineVertical = false;
    private boolean isCancelLine = false;
    private boolean isLunar15 = false;
    private boolean isMainActReplace = false;
    private boolean isNextPrevBlur = true;
    private boolean isNextPrevCal = false;
    private boolean isTextCenter = false;
    public int itemCount = 0;
    private int itemIdx = 0;
    private String itemTitle = "";
    private String itemTitleIcon = "";
    private String language = "";
    /**
     * A pixel offset. It is subtracted from the screen width when sizing the weekday cells, and
     * added to x in onCalendarTouch.
     */
    public float leftMargin = 0.0f;
    private int lineColor = 0;
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            int i = msg.what;
        }
    };
    private int maxRowCount = 0;
    /**
     * Default 0.6. calendarSettingInfo replaces it only when the stored setting is one of the
     * digits 1 to 9.
     */
    private float nextPrevBlurAlpha = 0.6f;
    public float rightMargin = 0.0f;
    private int satTextColor = 0;
    private int schTimeFocus = 0;
    private boolean showTagBg = false;
    private boolean showTagTextColor = false;
    private SQLiteProc sqliteProc;
    private int sunTextColor = 0;
    /**
     * A value above 0 turns on tag filtering in getCalendarData. At 0 or below, every schedule of
     * the month is queried.
     */
    private int tagIdx = 0;
    /**
     * A comma-separated list of tag idx values sent to getSchCalTagList. When neither customTagArr
     * nor isAll applies, the previous value is reused.
     */
    private String tagIdxArr = "";
    private int textColor = 0;
    private String typeOption = "";
    /**
     * 1 when the lunar row's data6 is "1", otherwise 0. It is passed to the grid as an int flag.
     */
    private int useLunar = 0;
    private CustomCalendarMainListener viewClickListener;

    private Context mContext;
    private RelativeLayout rl_root;
    private LinearLayout ll_title;
    private ImageView iv_title;
    private TextView tv_title;
    private TextView tv_date;
    private TableLayout tl_calendar_week;
    private LinearLayout ll_calendar;
    private RelativeLayout rl_setting;
    private ImageView iv_setting;

    public CustomCalendarMainAll(Context context) {
        this(context, (AttributeSet) null);
    }

    public CustomCalendarMainAll(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the card layout with no parent and adds it as the only child of this vertical
     * LinearLayout. Because there is no parent, the XML root's layout_* attributes are not
     * applied, so the child gets addView's default params. The view references are cached here,
     * and the later methods assume these ids exist in that layout.
     */
    public CustomCalendarMainAll(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        setOrientation(LinearLayout.VERTICAL);
        View v = ((LayoutInflater) this.mContext.getSystemService("layout_inflater")).inflate(R.layout.custom_calendar_main_all, null);
        rl_root = (RelativeLayout) v.findViewById(R.id.rl_root);
        ll_title = (LinearLayout) v.findViewById(R.id.ll_title);
        iv_title = (ImageView) v.findViewById(R.id.iv_title);
        tv_title = (TextView) v.findViewById(R.id.tv_title);
        tv_date = (TextView) v.findViewById(R.id.tv_date);
        tl_calendar_week = (TableLayout) v.findViewById(R.id.tl_calendar_week);
        ll_calendar = (LinearLayout) v.findViewById(R.id.ll_calendar);
        rl_setting = (RelativeLayout) v.findViewById(R.id.rl_setting);
        iv_setting = (ImageView) v.findViewById(R.id.iv_setting);
        addView(v);
    }

    /**
     * Stores the receiver of every forwarded event. It must be set before viewLoad wires its
     * listeners, or before any touch reaches the card.
     */
    public void setEventListener(CustomCalendarMainListener listener) {
        this.viewClickListener = listener;
    }

    /**
     * In edit mode the card gets 2 dp of horizontal padding and the settings button is shown.
     * Otherwise it has no padding and the button is gone. viewLoad applies the same rule from its
     * isEditMode argument.
     */
    public void viewEditMode(boolean isEdit) {
        if (isEdit) {
            int padding = (int) CommonUtil.dpToPixel(this.mContext, 2);
            setPadding(padding, 0, padding, 0);
            this.rl_setting.setVisibility(View.VISIBLE);
            return;
        }
        setPadding(0, 0, 0, 0);
        this.rl_setting.setVisibility(View.GONE);
    }

    /**
     * Stores the per-card arguments, styles the title and settings button, wires the listeners,
     * and then builds the weekday row and month grid from current preferences. date2 must be a
     * year-month string, because calendarViewLoad appends "-01" to it. Calling it again reloads
     * preferences and database data and replaces the grid.
     */
    public void viewLoad(boolean isMainActReplace, boolean isEditMode, final int idx, final int itemCount, String date2, String language, float left, float right, int boxHeightPx, boolean isTaskBar, boolean isOneDay, int maxRowCount2, String keyword, String title, String titleIcon) {
        this.isMainActReplace = isMainActReplace;
        this.itemIdx = idx;
        this.itemCount = itemCount;
        this.date = date2;
        this.language = language;
        this.leftMargin = left;
        this.rightMargin = right;
        this.calendarAllEvent = isOneDay;
        this.maxRowCount = maxRowCount2;
        this.typeOption = keyword;
        this.itemTitle = title;
        this.itemTitleIcon = titleIcon;
        // Refreshes UserManager from stored user data, so the colour and icon fields read next
        // reflect the latest settings.
        CommonUtil.loadUserData(this.mContext);
        this.textColor = UserManager.getInstance().textColor;
        this.satTextColor = UserManager.getInstance().satTextColor;
        this.sunTextColor = UserManager.getInstance().sunTextColor;
        this.bgColor = UserManager.getInstance().bgColor;
        this.lineColor = UserManager.getInstance().lineColor;
        this.iconType = UserManager.getInstance().iconType;
        this.dateNotiType = UserManager.getInstance().dateNotiType;
        int nextBgColor = UserManager.getInstance().nextBgColor;
        int strokeColor = UserManager.getInstance().lineColor;
        this.sqliteProc = new SQLiteProc(this.mContext);
        // The title row and icon start hidden. The row appears only when the title is non-empty,
        // and the icon only when setCustomMainIcon returns a non-zero resource id.
        this.ll_title.setVisibility(View.GONE);
        this.iv_title.setVisibility(View.GONE);
        if (!CommonUtil.nvl(this.itemTitle).equals("")) {
            int iconImageId = 0;
            this.ll_title.setVisibility(View.VISIBLE);
            CommonUtil.setFontTypeBold(this.mContext, this.tv_title, 14);
            this.tv_title.setTextColor(this.textColor);
            this.tv_title.setText(CommonUtil.nvl(this.itemTitle));
            if (!CommonUtil.nvl(this.itemTitleIcon).equals("")) {
                iconImageId = CommonUtil.setCustomMainIcon(this.mContext, CommonUtil.nvl(this.itemTitleIcon), this.iconType);
                if (iconImageId != 0) {
                    try {
                        this.iv_title.setVisibility(View.VISIBLE);
                        this.iv_title.setImageResource(iconImageId);
                    } catch (Exception e) {
                    }
                }
            }
        }
        // The settings button background is recoloured only if it is a GradientDrawable. With any
        // other drawable the cast throws, the catch swallows it, and the XML background stays as
        // it is.
        try {
            GradientDrawable gradientDrawable = (GradientDrawable) this.rl_setting.getBackground();
            gradientDrawable.setColor(nextBgColor);
            gradientDrawable.setStroke((int) CommonUtil.convertDpToPixel(1.0f, this.mContext), strokeColor);
        } catch (Exception e2) {
        }
        this.iv_setting.setColorFilter(this.lineColor);
        // Reports setting type 1 together with the final idx and itemCount captured from this
        // call, so a later viewLoad with other values installs a new listener.
        this.rl_setting.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                CustomCalendarMainAll.this.viewClickListener.onSettingClick(1, itemCount, idx);
            }
        });
        if (isEditMode) {
            int padding = (int) CommonUtil.dpToPixel(this.mContext, 2);
            setPadding(padding, 0, padding, 0);
            this.rl_setting.setVisibility(View.VISIBLE);
        } else {
            setPadding(0, 0, 0, 0);
            this.rl_setting.setVisibility(View.GONE);
        }
        // Every action except ACTION_UP (value 1) reports a touch-down, including DOWN, MOVE and
        // CANCEL. Returning false leaves the event for the grid inside to handle.
        this.ll_calendar.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() != 1) {
                    CustomCalendarMainAll.this.viewClickListener.onTouchDownEvent();
                }
                return false;
            }
        });
        // The order matters. calendarSettingInfo sets isCalMonday, the line flags and the colours
        // that makeWeekCalendardata and calendarViewLoad read. calendarViewLoad also sets
        // calendarEventDate, which the date click reports.
        calendarSettingInfo();
        setWeekView();
        makeWeekCalendardata();
        calendarViewLoad();
        setOnClickEvent();
    }

    /**
     * The click reads calendarEventDate at click time, so after prevAction or nextAction it
     * reports the month then shown, not the month first loaded.
     */
    private void setOnClickEvent() {
        this.tv_date.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                CustomCalendarMainAll.this.viewClickListener.onCalendarDateClick(CommonUtil.nvl(CustomCalendarMainAll.this.calendarEventDate));
            }
        });
    }

    /**
     * Each call throws away the previous grid and builds a new CustomCalendar. The data is loaded
     * before the grid is filled, and the grid's listener is attached last. getCalendarData must
     * finish first because it fills calendarItemArr, calendarBgItemArr and calendarAddIconItemArr,
     * which makeCalendardata reads.
     */
    private void calendarViewLoad() {
        String firstDay = this.date + "-01";
        setDate(firstDay);
        this.ll_calendar.removeAllViews();
        this.customCalendar = new CustomCalendar(this.mContext);
        this.customCalendar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        this.ll_calendar.addView(this.customCalendar);
        Calendar cal = CommonUtil.getDateCal(firstDay);
        // Calendar.MONTH is zero-based, so 1 is added. Rebuilding the month from the parsed
        // Calendar gives the form used both as the query key and as the data4 match for background
        // rows.
        String month = cal.get(Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(cal.get(Calendar.MONTH) + 1);
        getCalendarData(month);
        this.customCalendar.setCalendarBgColor(this.bgColor1, this.bgColor2, this.bgColor3, this.bgColor4, this.bgColor5, this.bgColor6, this.bgColor7);
        String nextMonth = CommonUtil.getNextMonth(month);
        String prevMonth = CommonUtil.getPrevMonth(month);
        // Background patterns of the shown month and its neighbours
        ArrayList<MultiItem> bgList = new ArrayList<>();
        // Each stored row is compared with the three months on its own, so the result holds the
        // shown month's rows and both neighbours' rows, for the grid's adjacent-month cells.
        for (int i = 0; i < this.calendarBgItemArr.size(); i++) {
            if (this.calendarBgItemArr.get(i).data4.equals(month)) {
                bgList.add(this.calendarBgItemArr.get(i));
            }
            if (this.calendarBgItemArr.get(i).data4.equals(nextMonth)) {
                bgList.add(this.calendarBgItemArr.get(i));
            }
            if (this.calendarBgItemArr.get(i).data4.equals(prevMonth)) {
                bgList.add(this.calendarBgItemArr.get(i));
            }
        }
        // Passes the zero-based month and every preference read in calendarSettingInfo, in the
        // exact parameter order makeCalendardata expects. The final argument is always 0 here.
        this.customCalendar.makeCalendardata(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), this.calendarItemArr, this.useLunar, this.isLunar15,
                this.isTextCenter, this.isNextPrevCal, bgList, this.isNextPrevBlur, this.nextPrevBlurAlpha, this.isCalMonday, this.schTimeFocus,
                this.isCalline, this.isCallineVertical, this.fontSize, this.blockHeightFlag, this.calTodayBgColor, this.showTagBg, this.showTagTextColor,
                this.calWeekColorFlag, this.isCancelLine, this.calendarAddIconItemArr, this.leftMargin, this.rightMargin, this.calendarAllEvent,
                this.maxRowCount, 0);
        this.customCalendar.setEventListener(this);
    }

    /**
     * Styles only the month label. The weekday names are built separately in makeWeekCalendardata.
     */
    private void setWeekView() {
        CommonUtil.setFontTypeBold(this.mContext, this.tv_date, 15);
        this.tv_date.setTextColor(this.textColor);
    }

    /**
     * Keeps the raw first-day string for the click callback and shows it in short form, using the
     * language and dateNotiType read in viewLoad.
     */
    private void setDate(String date2) {
        this.calendarEventDate = date2;
        this.tv_date.setText(CommonUtil.getTitleDateShortFormat(this.mContext, this.language, date2, this.dateNotiType));
    }

    /**
     * Builds one TableRow of seven CustomWeekOneday header cells. Each cell is as wide as one grid
     * column and 1/2.4 of a day cell's height. For example, on a 1080 px screen with 40 px of
     * total margin and 20 dp = 60 px of padding, each cell is (1080-40-60)/7 = 140 px wide,
     * tdHeight is 140+28 = 168, and the header height is 168/2.4 = 70 px.
     */
    private void makeWeekCalendardata() {
        Typeface current;
        int calTextTop = (int) CommonUtil.convertDpToPixel(25.0f, this.mContext);
        float resizeTextSize = CommonUtil.setFotTypeReSize((int) CommonUtil.convertDpToPixel(11.0f, this.mContext));
        int marginPadding = (int) CommonUtil.convertDpToPixel(20.0f, this.mContext);
        ArrayList<String> calendarDays = new ArrayList<>();
        // The name order follows calMonday, and the colour rules below depend on that same order.
        if (this.isCalMonday) {
            calendarDays.add(getResources().getString(R.string.mon));
            calendarDays.add(getResources().getString(R.string.tue));
            calendarDays.add(getResources().getString(R.string.wed));
            calendarDays.add(getResources().getString(R.string.thu));
            calendarDays.add(getResources().getString(R.string.fri));
            calendarDays.add(getResources().getString(R.string.sat));
            calendarDays.add(getResources().getString(R.string.sun));
        } else {
            calendarDays.add(getResources().getString(R.string.sun));
            calendarDays.add(getResources().getString(R.string.mon));
            calendarDays.add(getResources().getString(R.string.tue));
            calendarDays.add(getResources().getString(R.string.wed));
            calendarDays.add(getResources().getString(R.string.thu));
            calendarDays.add(getResources().getString(R.string.fri));
            calendarDays.add(getResources().getString(R.string.sat));
        }
        CustomWeekOneday[] weekOneday = new CustomWeekOneday[calendarDays.size()];
        this.tl_calendar_week.removeAllViews();
        DisplayMetrics dis = this.mContext.getResources().getDisplayMetrics();
        int widthMax = dis.widthPixels;
        int heightMax = dis.heightPixels;
        // The margin sum is cast to int before it is subtracted, and the division by 7 truncates,
        // so any leftover pixels are left out of the row.
        int margin = ((widthMax - ((int) (this.leftMargin + this.rightMargin))) - marginPadding) / 7;
        int tdHeight = (int) (((float) margin) + (((float) margin) / 5.0f));
        // Falls back to the platform bold typeface if the app's bold font cannot be loaded.
        try {
            current = CommonUtil.getFontTypefaceBold(this.mContext);
        } catch (Exception e) {
            current = Typeface.DEFAULT_BOLD;
        }
        Typeface typeFace = current;
        // cnt is 6. The loop stops on the break once dayIndex reaches cnt, before the increment,
        // so dayIndex only takes values 0 to 6 and the seven array slots are each filled once.
        int cnt = calendarDays.size() - 1;
        TableRow row = new TableRow(this.mContext);
        row.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
        int dayIndex = 0;
        for (int i2 = 1; i2 <= 7; i2++) {
            weekOneday[dayIndex] = new CustomWeekOneday(this.mContext, typeFace, this.bgColor, this.isCalline, this.isCallineVertical, this.textColor, this.lineColor);
            if (dayIndex >= 0 && dayIndex < 7) {
                weekOneday[dayIndex].setTextDayTopPadding(8);
                // With the weekend colour flag on, Monday-first puts Saturday at index 5 and
                // Sunday at 6, and Sunday-first puts Sunday at 0 and Saturday at 6. With the flag
                // off, every cell uses textColor.
                if (this.isCalMonday) {
                    if (this.calWeekColorFlag) {
                        if (dayIndex == 5) {
                            weekOneday[dayIndex].setTextDayColor(this.satTextColor);
                        } else if (dayIndex == 6) {
                            weekOneday[dayIndex].setTextDayColor(this.sunTextColor);
                        } else {
                            weekOneday[dayIndex].setTextDayColor(this.textColor);
                        }
                    } else if (dayIndex == 5) {
                        weekOneday[dayIndex].setTextDayColor(this.textColor);
                    } else if (dayIndex == 6) {
                        weekOneday[dayIndex].setTextDayColor(this.textColor);
                    } else {
                        weekOneday[dayIndex].setTextDayColor(this.textColor);
                    }
                } else if (this.calWeekColorFlag) {
                    if (dayIndex == 0) {
                        weekOneday[dayIndex].setTextDayColor(this.sunTextColor);
                    } else if (dayIndex == 6) {
                        weekOneday[dayIndex].setTextDayColor(this.satTextColor);
                    } else {
                        weekOneday[dayIndex].setTextDayColor(this.textColor);
                    }
                } else if (dayIndex == 0) {
                    weekOneday[dayIndex].setTextDayColor(this.textColor);
                } else if (dayIndex == 6) {
                    weekOneday[dayIndex].setTextDayColor(this.textColor);
                } else {
                    weekOneday[dayIndex].setTextDayColor(this.textColor);
                }
            }
            weekOneday[dayIndex].setTextDaySize(resizeTextSize);
            weekOneday[dayIndex].setLayoutParams(new TableRow.LayoutParams(margin, (int) (((float) tdHeight) / 2.4f)));
            // Marks the cell as a header so that it draws only the day name at calTextTop.
            weekOneday[dayIndex].setTopMenu(true);
            weekOneday[dayIndex].setCalTextTop(calTextTop);
            weekOneday[dayIndex].setTextDay(calendarDays.get(dayIndex).toString());
            // The ids 0 to 6 follow the display order, so id 0 is Monday or Sunday depending on
            // calMonday.
            weekOneday[dayIndex].setId(dayIndex);
            weekOneday[dayIndex].invalidate();
            row.addView(weekOneday[dayIndex]);
            if (cnt == dayIndex) {
                break;
            }
            dayIndex++;
        }
        this.tl_calendar_week.addView(row, new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Reads the display settings into fields before anything is drawn. Lunar use comes from the
     * database, most flags come from the "optionData" preferences with the defaults given here,
     * the column colours come from getCalendarBgColor, and the adjacent-month blur comes from a
     * database row.
     */
    private void calendarSettingInfo() {
        if (CommonUtil.nvl(this.sqliteProc.getLunarUse().data6).equals("1")) {
            this.useLunar = 1;
        } else {
            this.useLunar = 0;
        }
        SharedPreferences pref = this.mContext.getSharedPreferences("optionData", Context.MODE_PRIVATE);
        this.isLunar15 = pref.getBoolean("lunar15", false);
        this.isTextCenter = pref.getBoolean("calTextCenter", false);
        this.isNextPrevCal = pref.getBoolean("isNextPrevCal", true);
        this.isCalMonday = pref.getBoolean("calMonday", false);
        this.isCalline = pref.getBoolean("calLine", true);
        this.isCallineVertical = pref.getBoolean("calLineVertical", false);
        this.calWeekColorFlag = pref.getBoolean("calWeekColorFlag", true);
        this.schTimeFocus = pref.getInt("schTimeFocus", 0);
        this.fontSize = pref.getInt("calFontSize", 0);
        this.blockHeightFlag = pref.getInt("blockHeightFlag", 0);
        this.calTodayBgColor = pref.getString("calTodayBgColor", "");
        this.showTagBg = pref.getBoolean("showTagBg", true);
        this.showTagTextColor = pref.getBoolean("showTagTextColor", true);
        this.isCancelLine = pref.getBoolean("isCancelLine", false);
        getCalendarBgColor();
        // data3 "N" turns off the adjacent-month blur, and any other value turns it on. A data4
        // digit from 1 to 9 sets the alpha to that digit divided by 10, so "3" gives 0.3. Any
        // other data4 value, or a null row, keeps the current alpha, which starts at 0.6.
        MultiItem item = this.sqliteProc.getCalendarBlurSetring();
        if (item != null) {
            if (CommonUtil.nvl(item.data3).equals("N")) {
                this.isNextPrevBlur = false;
            } else {
                this.isNextPrevBlur = true;
            }
            if (CommonUtil.nvl(item.data4).equals("1")) {
                this.nextPrevBlurAlpha = 0.1f;
            } else if (CommonUtil.nvl(item.data4).equals("2")) {
                this.nextPrevBlurAlpha = 0.2f;
            } else if (CommonUtil.nvl(item.data4).equals("3")) {
                this.nextPrevBlurAlpha = 0.3f;
            } else if (CommonUtil.nvl(item.data4).equals("4")) {
                this.nextPrevBlurAlpha = 0.4f;
            } else if (CommonUtil.nvl(item.data4).equals("5")) {
                this.nextPrevBlurAlpha = 0.5f;
            } else if (CommonUtil.nvl(item.data4).equals("6")) {
                this.nextPrevBlurAlpha = 0.6f;
            } else if (CommonUtil.nvl(item.data4).equals("7")) {
                this.nextPrevBlurAlpha = 0.7f;
            } else if (CommonUtil.nvl(item.data4).equals("8")) {
                this.nextPrevBlurAlpha = 0.8f;
            } else if (CommonUtil.nvl(item.data4).equals("9")) {
                this.nextPrevBlurAlpha = 0.9f;
            }
        }
        // This flag lives in its own preferences file. When it is set, getCalendarData prefixes
        // item titles with a check mark.
        this.calTodoFlag = this.mContext.getSharedPreferences("calTodoFlagSetting", Context.MODE_PRIVATE).getBoolean("calTodoFlag", false);
    }

    /**
     * Resets all seven columns to fully transparent, and fills them from the "calendarBgColor"
     * preferences only when that file holds at least one entry. Each day is parsed in its own try
     * block, so an unparsable value leaves that day at 0, which is also transparent, without
     * affecting the other days.
     */
    public void getCalendarBgColor() {
        this.bgColor1 = Color.parseColor("#00000000");
        this.bgColor2 = Color.parseColor("#00000000");
        this.bgColor3 = Color.parseColor("#00000000");
        this.bgColor4 = Color.parseColor("#00000000");
        this.bgColor5 = Color.parseColor("#00000000");
        this.bgColor6 = Color.parseColor("#00000000");
        this.bgColor7 = Color.parseColor("#00000000");
        try {
            SharedPreferences pref = this.mContext.getSharedPreferences("calendarBgColor", Context.MODE_PRIVATE);
            if (pref.getAll().size() > 0) {
                int bgMon = 0;
                int bgTue = 0;
                int bgWed = 0;
                int bgThu = 0;
                int bgFri = 0;
                int bgSat = 0;
                int bgSun = 0;
                try {
                    bgMon = Color.parseColor(pref.getString("mon", "#00000000"));
                } catch (Exception e) {
                }
                try {
                    bgTue = Color.parseColor(pref.getString("tue", "#00000000"));
                } catch (Exception e2) {
                }
                try {
                    bgWed = Color.parseColor(pref.getString("wed", "#00000000"));
                } catch (Exception e3) {
                }
                try {
                    bgThu = Color.parseColor(pref.getString("thu", "#00000000"));
                } catch (Exception e4) {
                }
                try {
                    bgFri = Color.parseColor(pref.getString("fri", "#00000000"));
                } catch (Exception e5) {
                }
                try {
                    bgSat = Color.parseColor(pref.getString("sat", "#00000000"));
                } catch (Exception e6) {
                }
                try {
                    bgSun = Color.parseColor(pref.getString("sun", "#00000000"));
                } catch (Exception e7) {
                }
                // Reads calMonday again straight from the preferences instead of isCalMonday, so
                // the columns match the stored week start even when this public method is called
                // on its own.
                if (this.mContext.getSharedPreferences("optionData", Context.MODE_PRIVATE).getBoolean("calMonday", false)) {
                    this.bgColor1 = bgMon;
                    this.bgColor2 = bgTue;
                    this.bgColor3 = bgWed;
                    this.bgColor4 = bgThu;
                    this.bgColor5 = bgFri;
                    this.bgColor6 = bgSat;
                    this.bgColor7 = bgSun;
                    return;
                }
                this.bgColor1 = bgSun;
                this.bgColor2 = bgMon;
                this.bgColor3 = bgTue;
                this.bgColor4 = bgWed;
                this.bgColor5 = bgThu;
                this.bgColor6 = bgFri;
                this.bgColor7 = bgSat;
            }
        } catch (Exception e8) {
        }
    }

    /**
     * Loads the schedules of the month in dateData and rewrites the fields the grid reads. The
     * steps are: choose the tag filter and query, order section items before one-day items, split
     * multi-day items into week segments, add to-do markers, merge background patterns, then
     * attach shapes, section check state and icons. Every step after the query works on
     * calendarItemArr, so items with calNotiYn 0, which are left out of it, get none of them.
     */
    private void getCalendarData(String dateData) {
        ArrayList<CalendarItem> schCalList;
        this.calendarItemArr.clear();
        new ArrayList();
        if (CommonUtil.nvl(this.customTagArr).equals("")) {
            int i = this.tagIdx;
            if (i > 0) {
                if (this.isAll) {
                    // The list starts with tagIdx itself, and each idx returned by getTagInfo is
                    // added after a comma. For example, tagIdx 3 with returned idx values 5 and 8
                    // gives "3,5,8".
                    this.tagIdxArr = i + "";
                    ArrayList<TagItem> allTagList = this.sqliteProc.getTagInfo(i, 2);
                    for (int i2 = 0; i2 < allTagList.size(); i2++) {
                        if (!CommonUtil.nvl(this.tagIdxArr).equals("")) {
                            this.tagIdxArr += ",";
                        }
                        this.tagIdxArr += allTagList.get(i2).idx;
                    }
                }
                schCalList = this.sqliteProc.getSchCalTagList(dateData, this.tagIdxArr);
            } else {
                this.tagIdxArr = "";
                schCalList = this.sqliteProc.getSchCalList(dateData);
            }
        } else {
            this.tagIdxArr = this.customTagArr;
            schCalList = this.sqliteProc.getSchCalTagList(dateData, this.tagIdxArr);
        }
        // A copy of the query order, restored by the catch below if the reordering throws.
        ArrayList<CalendarItem> basicList = new ArrayList<>();
        basicList.addAll(schCalList);
        // Section events are grouped by schedule, sorted by start date and placed before one-day events
        try {
            // calendarArr is the same list object as schCalList, so the clear and re-fill at the
            // end of this block reorder schCalList in place.
            ArrayList<CalendarItem> calendarArr = schCalList;
            ArrayList<CalendarItem> oneDayList = new ArrayList<>();
            for (int j = 0; j < calendarArr.size(); j++) {
                if (!CommonUtil.nvl(calendarArr.get(j).eventFlag).equals("SECTION")) {
                    oneDayList.add(calendarArr.get(j));
                }
            }
            ArrayList<CalendarItem> calendarArr2 = new ArrayList<>();
            for (int j2 = 0; j2 < calendarArr.size(); j2++) {
                if (CommonUtil.nvl(calendarArr.get(j2).eventFlag).equals("SECTION")) {
                    calendarArr2.add(calendarArr.get(j2));
                }
            }
            // schIdxList2 keeps each section schedule idx once, in the order it first appears in
            // the query results.
            ArrayList<Integer> schIdxList = new ArrayList<>();
            for (int j3 = 0; j3 < calendarArr2.size(); j3++) {
                schIdxList.add(Integer.valueOf(calendarArr2.get(j3).schIdx));
            }
            ArrayList<Integer> schIdxList2 = new ArrayList<>();
            for (int j4 = 0; j4 < schIdxList.size(); j4++) {
                if (!schIdxList2.contains(schIdxList.get(j4))) {
                    schIdxList2.add(schIdxList.get(j4));
                }
            }
            // The sort by schIdx is stable, and the regroup that follows uses first-seen order. So
            // groups end up in first-appearance order rather than numeric order, with each
            // schedule's rows kept together.
            Collections.sort(calendarArr2, new SchIdxAscCompare());
            ArrayList<CalendarItem> tmpCalenArr = new ArrayList<>();
            tmpCalenArr.addAll(calendarArr2);
            calendarArr2.clear();
            for (int j5 = 0; j5 < schIdxList2.size(); j5++) {
                for (int k = 0; k < tmpCalenArr.size(); k++) {
                    if (schIdxList2.get(j5).intValue() == tmpCalenArr.get(k).schIdx) {
                        calendarArr2.add(tmpCalenArr.get(k));
                    }
                }
            }
            ArrayList<CalendarItem> tmpList2 = new ArrayList<>();
            ArrayList<CalendarItem> finalList = new ArrayList<>();
            int sameIdx = 0;
            // Collects each run of equal schIdx, sorts it by start date and appends it to
            // finalList. sameIdx 0 means no run has started yet. For schIdx values 4, 4, 9: the
            // first 4 starts a run, the second 4 joins it, and 9 flushes [4, 4] and is then added
            // directly because it is the last item. A single item is added and flushed by the
            // last-item branch.
            for (int j6 = 0; j6 < calendarArr2.size(); j6++) {
                if (sameIdx != 0 && sameIdx != calendarArr2.get(j6).schIdx) {
                    Collections.sort(tmpList2, new DateAscCompare());
                    for (int n2 = 0; n2 < tmpList2.size(); n2++) {
                        finalList.add(tmpList2.get(n2));
                    }
                    tmpList2.clear();
                    tmpList2.add(calendarArr2.get(j6));
                    sameIdx = calendarArr2.get(j6).schIdx;
                    if (calendarArr2.size() == j6 + 1) {
                        finalList.add(calendarArr2.get(j6));
                    }
                } else if (calendarArr2.size() == j6 + 1) {
                    tmpList2.add(calendarArr2.get(j6));
                    Collections.sort(tmpList2, new DateAscCompare());
                    for (int n = 0; n < tmpList2.size(); n++) {
                        finalList.add(tmpList2.get(n));
                    }
                } else {
                    tmpList2.add(calendarArr2.get(j6));
                    sameIdx = calendarArr2.get(j6).schIdx;
                }
            }
            calendarArr.clear();
            calendarArr.addAll(oneDayList);
            // Inserting finalList in reverse at index 0 keeps its order ahead of the one-day
            // items. For example, finalList [A, B] with one-day [X] gives [B, X] and then [A, B,
            // X].
            for (int j7 = finalList.size() - 1; j7 >= 0; j7--) {
                calendarArr.add(0, finalList.get(j7));
            }
        } catch (Exception e) {
            schCalList.clear();
            schCalList.addAll(basicList);
        }
        // Both branches split each section item list into segments. A segment restarts when the
        // item is the schedule's own row (idx equals schIdx) or when getDateDay of its start date
        // equals 7, or 1 in Monday-first mode. sectionIndex goes -1, 0, 1, ... within a segment
        // and carries over from the previous list item, so it depends on the ordering above
        // placing each schedule's days together in date order.
        if (this.isNextPrevCal) {
            String startItemDate = "";
            int sectionIndex = 0;
            for (int j8 = 0; j8 < schCalList.size(); j8++) {
                // Items with calNotiYn 0 are not shown, and they reset the segment counter for the
                // next item.
                if (schCalList.get(j8).calNotiYn == 0) {
                    sectionIndex = 0;
                } else if (schCalList.get(j8).eventFlag.equals("SECTION")) {
                    schCalList.get(j8).oneEvent = false;
                    if (schCalList.get(j8).idx == schCalList.get(j8).schIdx) {
                        schCalList.get(j8).startItem = true;
                        sectionIndex = -1;
                    }
                    int sumDay = 7;
                    if (this.isCalMonday) {
                        sumDay = 1;
                    }
                    if (CommonUtil.getDateDay(schCalList.get(j8).eventStartDate) == sumDay) {
                        sectionIndex = -1;
                    }
                    if (sectionIndex == -1) {
                        startItemDate = schCalList.get(j8).eventStartDate;
                    }
                    // A segment start gives index 0. For example, a three-day schedule starting on
                    // its own row gets the indices 0, 1 and 2.
                    int sectionIndex2 = sectionIndex + 1;
                    String endItemDate = "";
                    // The segment end is the Sunday or Saturday of the start date's week. It is
                    // replaced by oriEventEndDate whenever dateCompare does not return 1. If a
                    // date helper throws, the end date stays empty.
                    try {
                        if (this.isCalMonday) {
                            endItemDate = CommonUtil.getCurSunday(schCalList.get(j8).eventStartDate);
                        } else {
                            endItemDate = CommonUtil.getCurSaturday(schCalList.get(j8).eventStartDate);
                        }
                        if (CommonUtil.dateCompare(endItemDate, schCalList.get(j8).oriEventEndDate) != 1) {
                            endItemDate = schCalList.get(j8).oriEventEndDate;
                        }
                    } catch (Exception e2) {
                    }
                    schCalList.get(j8).sectionIndex = sectionIndex2;
                    schCalList.get(j8).startItemDate = startItemDate;
                    schCalList.get(j8).endItemDate = endItemDate;
                    this.calendarItemArr.add(schCalList.get(j8));
                    sectionIndex = sectionIndex2;
                } else {
                    schCalList.get(j8).startItem = true;
                    this.calendarItemArr.add(schCalList.get(j8));
                }
            }
        } else {
            // This branch is used when adjacent-month days are hidden. It also restarts a segment
            // on the first day of a month, and cuts a segment's end back to the month's last day
            // when the week ends in the next month. That keeps each segment inside the shown
            // month.
            String startItemDate2 = "";
            int sectionIndex3 = 0;
            for (int j9 = 0; j9 < schCalList.size(); j9++) {
                if (schCalList.get(j9).calNotiYn == 0) {
                    sectionIndex3 = 0;
                } else if (schCalList.get(j9).eventFlag.equals("SECTION")) {
                    schCalList.get(j9).oneEvent = false;
                    if (schCalList.get(j9).idx == schCalList.get(j9).schIdx) {
                        schCalList.get(j9).startItem = true;
                        sectionIndex3 = -1;
                    }
                    int sumDay2 = 7;
                    if (this.isCalMonday) {
                        sumDay2 = 1;
                    }
                    if (CommonUtil.getDateDay(schCalList.get(j9).eventStartDate) == sumDay2) {
                        sectionIndex3 = -1;
                    }
                    try {
                        // Reads the day from the third dash-separated field of the start date. A
                        // date that does not parse leaves the segment unchanged.
                        if (Integer.parseInt(schCalList.get(j9).eventStartDate.split("-")[2]) == 1) {
                            schCalList.get(j9).startItem = true;
                            sectionIndex3 = -1;
                        }
                    } catch (Exception e3) {
                    }
                    if (sectionIndex3 == -1) {
                        startItemDate2 = schCalList.get(j9).eventStartDate;
                    }
                    int sectionIndex4 = sectionIndex3 + 1;
                    String endItemDate3 = "";
                    try {
                        if (this.isCalMonday) {
                            endItemDate3 = CommonUtil.getCurSunday(schCalList.get(j9).eventStartDate);
                        } else {
                            endItemDate3 = CommonUtil.getCurSaturday(schCalList.get(j9).eventStartDate);
                        }
                        String startItemMonth = schCalList.get(j9).eventStartDate.substring(0, 7);
                        if (!startItemMonth.equals(endItemDate3.substring(0, 7))) {
                            endItemDate3 = startItemMonth + "-" + CommonUtil.dateNotiFormat(CommonUtil.getMonthLastDay(startItemMonth));
                        }
                        if (CommonUtil.dateCompare(endItemDate3, schCalList.get(j9).oriEventEndDate) != 1) {
                            endItemDate3 = schCalList.get(j9).oriEventEndDate;
                        }
                        // endItem is true only when the formatted start date equals the month
                        // string joined with getMonthLastDay's value, which marks the item on the
                        // month's last day.
                        if (CommonUtil.dateNotiFormat(schCalList.get(j9).eventStartDate).equals(startItemMonth + "-" + CommonUtil.getMonthLastDay(startItemMonth))) {
                            schCalList.get(j9).endItem = true;
                        } else {
                            schCalList.get(j9).endItem = false;
                        }
                    } catch (Exception e4) {
                    }
                    schCalList.get(j9).sectionIndex = sectionIndex4;
                    schCalList.get(j9).startItemDate = startItemDate2;
                    schCalList.get(j9).endItemDate = endItemDate3;
                    this.calendarItemArr.add(schCalList.get(j9));
                    sectionIndex3 = sectionIndex4;
                } else {
                    schCalList.get(j9).startItem = true;
                    this.calendarItemArr.add(schCalList.get(j9));
                }
            }
        }
        // Titles of items whose data7 is not "1" get "● " when checkYn is 1 and "○ " otherwise.
        // The section check correction further down runs after this step, so it does not change
        // these prefixes.
        if (this.calTodoFlag) {
            for (int j10 = 0; j10 < this.calendarItemArr.size(); j10++) {
                if (!CommonUtil.nvl(this.calendarItemArr.get(j10).data7).equals("1")) {
                    try {
                        if (this.calendarItemArr.get(j10).checkYn == 1) {
                            CalendarItem calendarItem = this.calendarItemArr.get(j10);
                            calendarItem.title = "● " + this.calendarItemArr.get(j10).title;
                        } else {
                            CalendarItem calendarItem2 = this.calendarItemArr.get(j10);
                            calendarItem2.title = "○ " + this.calendarItemArr.get(j10).title;
                        }
                    } catch (Exception e5) {
                    }
                }
            }
        }
        // New pattern rows are added to the list kept from earlier loads, and the merged list is
        // then deduplicated.
        ArrayList<MultiItem> tmpBgList = this.sqliteProc.getCalBgPattern(dateData);
        for (int j11 = 0; j11 < tmpBgList.size(); j11++) {
            this.calendarBgItemArr.add(tmpBgList.get(j11));
        }
        // Drop duplicate background patterns
        ArrayList<String> listPattern = new ArrayList<>();
        for (int j12 = 0; j12 < this.calendarBgItemArr.size(); j12++) {
            String separator = "|";
            listPattern.add(this.calendarBgItemArr.get(j12).idx + separator + this.calendarBgItemArr.get(j12).data1 + separator + this.calendarBgItemArr.get(j12).data2 + separator + this.calendarBgItemArr.get(j12).data3 + separator + this.calendarBgItemArr.get(j12).data4 + separator + this.calendarBgItemArr.get(j12).data5 + separator + this.calendarBgItemArr.get(j12).data6 + separator + this.calendarBgItemArr.get(j12).data7);
        }
        this.calendarBgItemArr.clear();
        ArrayList<String> tmpArray = new ArrayList<>(new HashSet(listPattern));
        int i3 = 0;
        while (i3 < tmpArray.size()) {
            try {
                // The limit of -1 keeps trailing empty fields, so a full row always splits into 8
                // parts. Rows with an empty idx are skipped. A parse failure ends the loop, so the
                // rows after it are dropped.
                String[] arr = tmpArray.get(i3).split("[|]", -1);
                if (arr.length > 7 && !CommonUtil.nvl(arr[0]).equals("")) {
                    MultiItem multiItem = new MultiItem();
                    multiItem.idx = Integer.parseInt(arr[0]);
                    multiItem.data1 = arr[1];
                    multiItem.data2 = arr[2];
                    multiItem.data3 = arr[3];
                    multiItem.data4 = arr[4];
                    multiItem.data5 = arr[5];
                    multiItem.data6 = arr[6];
                    multiItem.data7 = arr[7];
                    this.calendarBgItemArr.add(multiItem);
                }
            } catch (Exception e6) {
                break;
            }
            i3++;
        }
        // The distinct schIdx values of the shown items are joined with commas for a single shape
        // query. An item takes data4 from the first shape row whose data3 equals its schIdx as
        // text.
        ArrayList<Integer> schIdxList3 = new ArrayList<>();
        for (int i5 = 0; i5 < this.calendarItemArr.size(); i5++) {
            schIdxList3.add(Integer.valueOf(this.calendarItemArr.get(i5).schIdx));
        }
        ArrayList<Integer> schIdxList4 = new ArrayList<>(new HashSet(schIdxList3));
        String schIdxArr2 = "";
        for (int i6 = 0; i6 < schIdxList4.size(); i6++) {
            if (!schIdxArr2.equals("")) {
                schIdxArr2 = schIdxArr2 + ",";
            }
            schIdxArr2 = schIdxArr2 + schIdxList4.get(i6);
        }
        ArrayList<MultiItem> shapeList = this.sqliteProc.getCalShape(schIdxArr2);
        for (int i7 = 0; i7 < this.calendarItemArr.size(); i7++) {
            for (int j14 = 0; j14 < shapeList.size(); j14++) {
                if (CommonUtil.nvl(shapeList.get(j14).data3).equals("" + this.calendarItemArr.get(i7).schIdx)) {
                    this.calendarItemArr.get(i7).schNotiType = CommonUtil.nvl(shapeList.get(j14).data4);
                    break;
                }
            }
        }
        // Collects the distinct positive schIdx values of section items as a comma list for the
        // check-state query.
        ArrayList<Integer> sectionList = new ArrayList<>();
        for (int i8 = 0; i8 < this.calendarItemArr.size(); i8++) {
            if (CommonUtil.nvl(this.calendarItemArr.get(i8).eventFlag).equals("SECTION") && this.calendarItemArr.get(i8).schIdx > 0) {
                sectionList.add(Integer.valueOf(this.calendarItemArr.get(i8).schIdx));
            }
        }
        ArrayList<Integer> sectionList2 = new ArrayList<>(new HashSet(sectionList));
        String scheduleArr = "";
        for (int i9 = 0; i9 < sectionList2.size(); i9++) {
            if (!scheduleArr.equals("")) {
                scheduleArr = scheduleArr + ",";
            }
            scheduleArr = scheduleArr + sectionList2.get(i9);
        }
        // A section schedule counts as checked only when all of its days are checked
        ArrayList<CalendarItem> alSectionCheck = this.sqliteProc.getCalendarSectionCheck(scheduleArr);
        // Counts the rows and checked rows of each schedule. For example, 3 rows with 3 checked
        // counts as checked, and 3 rows with 2 checked does not. A schedule with no returned rows
        // has 0 == 0 and is also counted as checked.
        ArrayList<Integer> checkList = new ArrayList<>();
        for (int i10 = 0; i10 < sectionList2.size(); i10++) {
            int cnt = 0;
            int check = 0;
            for (int j15 = 0; j15 < alSectionCheck.size(); j15++) {
                if (sectionList2.get(i10).intValue() == alSectionCheck.get(j15).schIdx) {
                    cnt++;
                    if (alSectionCheck.get(j15).checkYn == 1) {
                        check++;
                    }
                }
            }
            if (cnt == check) {
                checkList.add(sectionList2.get(i10));
            }
        }
        // Marks every shown item of a fully checked schedule with checkYn 1, whatever each item's
        // own flag was.
        for (int i11 = 0; i11 < checkList.size(); i11++) {
            for (int j16 = 0; j16 < this.calendarItemArr.size(); j16++) {
                if (checkList.get(i11).intValue() == this.calendarItemArr.get(j16).schIdx) {
                    this.calendarItemArr.get(j16).checkYn = 1;
                }
            }
        }
        // Icon rows for the month replace the previous list and are passed to the grid in
        // calendarViewLoad.
        this.calendarAddIconItemArr = this.sqliteProc.getCalendarIconArr(dateData);
    }

    /**
     * Orders by schIdx, smallest first. Collections.sort is stable, so rows with equal schIdx keep
     * their relative order.
     */
    static class SchIdxAscCompare implements Comparator<CalendarItem> {
        SchIdxAscCompare() {
        }

        public int compare(CalendarItem arg0, CalendarItem arg1) {
            if (arg0.schIdx < arg1.schIdx) {
                return -1;
            }
            if (arg0.schIdx > arg1.schIdx) {
                return 1;
            }
            return 0;
        }
    }

    /**
     * Compares start dates as plain strings, which matches date order only for zero-padded,
     * fixed-width dates. A null start date throws, and the try in getCalendarData catches it and
     * restores the query order.
     */
    class DateAscCompare implements Comparator<CalendarItem> {
        DateAscCompare() {
        }

        public int compare(CalendarItem arg0, CalendarItem arg1) {
            return arg0.eventStartDate.compareTo(arg1.eventStartDate);
        }
    }

    /**
     * Converts the grid's local point for the listener: x is shifted by leftMargin, and y is
     * shifted by the grid container's on-screen top. For example, x 100 with leftMargin 16 and y
     * 40 with the container top at 500 gives (116, 540).
     */
    public void onCalendarTouch(String date2, int x, int y, int sel, int pos, int cnt, int touchMode) {
        int[] location = new int[2];
        this.ll_calendar.getLocationOnScreen(location);
        this.viewClickListener.onCalendarTouch(this.itemIdx, date2, (int) (((float) x) + this.leftMargin), y + location[1], sel, pos, cnt, touchMode);
    }

    /**
     * The given date is not used. The grid is rebuilt from the stored date field, which also
     * reloads that month's data.
     */
    public void onCalendarReload(String date2) {
        calendarViewLoad();
    }

    /**
     * Forwards the title together with the keyword string given to viewLoad, which is empty if
     * none was given.
     */
    public void onCalendarClick(String title) {
        this.viewClickListener.onCalendarClick(title, CommonUtil.nvl(this.typeOption));
    }

    public void onCalendarLongTouch(String dateData) {
        this.viewClickListener.onCalendarLongTouch(dateData);
    }

    /**
     * Does nothing before the first calendarViewLoad, while no grid exists. Exceptions from the
     * grid are swallowed.
     */
    public void calendarTouchEffect(String dateData) {
        try {
            CustomCalendar customCalendar2 = this.customCalendar;
            if (customCalendar2 != null) {
                customCalendar2.calendarTouchEffect(dateData);
            }
        } catch (Exception e) {
        }
    }

    public void calendarLongTouchCancel() {
        try {
            CustomCalendar customCalendar2 = this.customCalendar;
            if (customCalendar2 != null) {
                customCalendar2.calendarLongTouchCancel();
            }
        } catch (Exception e) {
        }
    }

    /**
     * The stored first day is moved back one month, and calendarViewLoad appends "-01" to the
     * result before loading. The right-move animation runs after the new grid is in place.
     */
    public void prevAction() {
        this.date = CommonUtil.getNextMonth_More(this.date + "-01", -1);
        calendarViewLoad();
        this.ll_calendar.startAnimation(AnimationUtils.loadAnimation(this.mContext, R.anim.swipe_anim_right_move));
    }

    /**
     * Same as prevAction but moves one month forward, with the left-move animation.
     */
    public void nextAction() {
        this.date = CommonUtil.getNextMonth_More(this.date + "-01", 1);
        calendarViewLoad();
        this.ll_calendar.startAnimation(AnimationUtils.loadAnimation(this.mContext, R.anim.swipe_anim_left_move));
    }
}
