/*
 * Draws a swipeable one- or two-week calendar block with an optional title row, a tappable date
 * label, a row of weekday names and a ViewPager of week pages. viewLoad must run first: it reads
 * UserManager colours, the "optionData" preferences and SQLite settings, sizes the pager, builds
 * the weekday header and installs a fresh pager adapter. Each page the adapter creates calls
 * getCalendarData for its own week, which refills the shared event, background and icon lists
 * before they are handed to that page. Page taps come back through the CustomCalendarListener
 * methods and go out to the CustomCalendarMainListener, which must be set with setEventListener
 * before any tap.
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.text.SimpleDateFormat;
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
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.UserManager;

/**
 * Implements CustomCalendarListener so each CustomCalendarWeek page it creates reports clicks,
 * long touches and reload requests back to this block.
 */
public class CustomCalendarWeekMain  extends LinearLayout implements CustomCalendarListener {
	private Context mContext;

	private boolean isMainActReplace = false;

	/**
	 * Position of this block among its siblings; it and itemCount are sent back unchanged in
	 * onSettingClick.
	 */
	private int itemIdx;
	public int itemCount;

	private String calDate = "";
	private String language = "";
	/**
	 * Subtracted from the screen width to size the header cells, and passed on to every week page.
	 */
	public float leftMargin, rightMargin;

	private boolean isCalendarAllEvent = false;
	/**
	 * Number of event rows each day cell reserves; it scales the pager height in
	 * getDayMaxHeightProc.
	 */
	private int maxRowCount = 0;

    private String typeOption = "";
    private String itemTitle = "";
    private String itemTitleIcon = "";

	// 셋팅
	private int textColor = 0, satTextColor = 0, sunTextColor = 0, bgColor = 0, lineColor = 0, iconType = 0, dateNotiType = 0;
	private boolean isCalline = false;
	private boolean isCallineVertical = false;
	private boolean calWeekColorFlag = true;
	private int  fontSize = 0, blockHeightFlag = 0;
	private String calTodayBgColor = "";
	private boolean showTagBg = false, showTagTextColor = false;
    private boolean isCancelLine = false;
    /**
     * Background colours for the seven columns in display order: column 1 is Monday when weeks
     * start on Monday, Sunday otherwise.
     */
    private int bgColor1, bgColor2, bgColor3, bgColor4, bgColor5, bgColor6, bgColor7;
    /**
     * Set to 1 when the stored lunar setting's data6 is "1"; it adds half a header row to the day
     * height.
     */
    private int useLunar = 0;
    private boolean isLunar15 = false;
	private boolean isTextCenter = false;
	private  boolean isNextPrevCal = false;
	private boolean isCalMonday = false;
	private int schTimeFocus = 0;

	/**
	 * Calendar.DAY_OF_WEEK of the date last given to gotoWeek (1 is Sunday); the adapter uses it
	 * to correct its week offset.
	 */
	private int BASE_DATE;
	private int BASE_YEAR = 0;
	private int BASE_MONTH = 0;
	/**
	 * Five reusable page views, replaced by each new adapter; page positions map to them by
	 * position % 5.
	 */
	private CustomCalendarWeek[] monthViews;

	private CustomWeeklySlidePagerAdapter adapter;

	private SQLiteProc sqliteProc;

    /**
     * Events of the week most recently loaded by getCalendarData; each page instantiation clears
     * and refills it.
     */
    private ArrayList <CalendarItem> calendarItemArr = new ArrayList<CalendarItem>();
	/**
	 * Background pattern rows; kept across getCalendarData calls and rebuilt there without exact
	 * repeats.
	 */
	private ArrayList <MultiItem> calendarBgItemArr = new ArrayList<MultiItem>();
	private ArrayList <MultiItem> calendarAddIconItemArr = new ArrayList<MultiItem>();

	private String customTagArr = "";
	private int tagIdx = 0;
	private boolean isAll = false;
	private String tagIdxArr = "";

	//Blur
	private float nextPrevBlurAlpha = 0.6f;
	/**
	 * Both blur fields keep these defaults when no blur setting row exists.
	 */
	private boolean isNextPrevBlur = true;
	/**
	 * When true, getCalendarData prefixes event titles with a filled or open circle by check
	 * state.
	 */
	private boolean calTodoFlag = false;

	/**
	 * Date shown in tv_date; a tap on the label reports it to the listener.
	 */
	private String calendarEventDate = "";
	/**
	 * Height of one week row in pixels, computed once per viewLoad.
	 */
	private int dayMaxHeight = 0;
	/**
	 * Date the block was loaded with; setDate shows it in place of the week start while the shown
	 * week contains it.
	 */
	private String standardDate = "";

	/**
	 * When true each page spans 14 days and the pager is twice as tall.
	 */
	private boolean isTwoWeek = false;

	private CustomCalendarMainListener listener;
	/**
	 * The click handlers call listener without a check, so it has to be set before the user can
	 * tap.
	 */
	public void setEventListener(CustomCalendarMainListener listener) {
		this.listener = listener;
	}

	public CustomCalendarWeekMain(Context context) {
		this(context, null);
	}
	public CustomCalendarWeekMain(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	/**
	 * Inflates the block layout, adds it as the only child and looks up its views; nothing is
	 * styled or loaded until viewLoad.
	 */
	public CustomCalendarWeekMain(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		this.mContext = context;

		this.setOrientation(LinearLayout.VERTICAL);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.custom_calendar_week_main, null);

		rl_root = view.findViewById(R.id.rl_root);
		ll_title = view.findViewById(R.id.ll_title);
		iv_title = view.findViewById(R.id.iv_title);
		tv_title = view.findViewById(R.id.tv_title);
		tv_date = view.findViewById(R.id.tv_date);
		tl_calendar_week = view.findViewById(R.id.tl_calendar_week);
		vvpager = view.findViewById(R.id.vviewPager);
		rl_setting = view.findViewById(R.id.rl_setting);
		iv_setting = view.findViewById(R.id.iv_setting);

		addView(view);
	}

	/**
	 * Edit mode adds 2dp side padding and shows the setting button; viewLoad applies the same rule
	 * at load time.
	 */
	public void viewEditMode(boolean editModeYn) {
		if(editModeYn) {
			int padding = (int) CommonUtil.dpToPixel(mContext, 2);
			CustomCalendarWeekMain.this.setPadding(padding, 0, padding, 0);
			rl_setting.setVisibility(VISIBLE);
		} else {
			CustomCalendarWeekMain.this.setPadding(0, 0, 0, 0);
			rl_setting.setVisibility(GONE);
		}
	}

	/**
	 * Stores the arguments, then runs the steps in a fixed order: calendarSettingInfo fills
	 * useLunar, blockHeightFlag and isCalMonday before the height is computed and the header is
	 * built, and calendarViewLoad comes last.
	 */
	public void viewLoad(boolean isMainActReplace, boolean editModeYn, int itemIdx, int itemCount, String calDate, String language,
                         float leftMargin, float rightMargin, int schTimeFocus, boolean calMonday, boolean isCalendarAllEvent, boolean isTwoWeek,
						 int maxRowCount , String typeOption, String itemTitle, String itemTitleIcon) {
		this.isMainActReplace = isMainActReplace;

		this.itemIdx = itemIdx;
		this.itemCount = itemCount;
		this.calDate = calDate;
		this.language = language;
		this.leftMargin = leftMargin;
		this.rightMargin = rightMargin;

		this.isCalendarAllEvent = isCalendarAllEvent;
		this.isTwoWeek = isTwoWeek;
		this.maxRowCount = maxRowCount;
        this.typeOption = typeOption;
        this.itemTitle = itemTitle;
        this.itemTitleIcon = itemTitleIcon;

		// Anchors setDate to the loaded date, so swiping back to this week shows it again.
		this.standardDate = calDate;

		// Fills UserManager before its colours and icon type are read below.
		CommonUtil.loadUserData(mContext);

		textColor = UserManager.getInstance().textColor;
		satTextColor = UserManager.getInstance().satTextColor;
		sunTextColor = UserManager.getInstance().sunTextColor;
		bgColor = UserManager.getInstance().bgColor;
		lineColor = UserManager.getInstance().lineColor;
		iconType = UserManager.getInstance().iconType;
		dateNotiType = UserManager.getInstance().dateNotiType;
		int nextBgColor = UserManager.getInstance().nextBgColor;
		// Read from lineColor as well; it becomes the stroke of the setting button.
		int linkColor = UserManager.getInstance().lineColor;

		sqliteProc = new SQLiteProc(mContext);

		//타이틀
		ll_title.setVisibility(GONE);
		// Title and icon start hidden and appear only when a title, and an icon that resolves, are
		// given.
		iv_title.setVisibility(GONE);
		if(!CommonUtil.nvl(itemTitle).equals("")) {
			ll_title.setVisibility(VISIBLE);

			CommonUtil.setFontTypeBold(mContext, tv_title, 14);

			tv_title.setTextColor(textColor);
			tv_title.setText(CommonUtil.nvl(itemTitle));

			if (!CommonUtil.nvl(itemTitleIcon).equals("")) {
				int iconId = CommonUtil.setCustomMainIcon(mContext, CommonUtil.nvl(itemTitleIcon), iconType);
				// A resource id of 0 means no icon was found, so the image stays hidden.
				if (iconId != 0) {
					try {
						iv_title.setVisibility(VISIBLE);
						iv_title.setImageResource(iconId);
					} catch (Exception e) {
					}
				}
			}
		}

		//설정버튼
		try {
			// If the background is not a GradientDrawable the cast throws, the catch swallows it
			// and the button keeps its default look.
			GradientDrawable shape = (GradientDrawable) rl_setting.getBackground();
			shape.setColor(nextBgColor);
			shape.setStroke((int)CommonUtil.convertDpToPixel(1, mContext), linkColor);
		}catch (Exception e){}
		iv_setting.setColorFilter(lineColor);
		// Reports type 1 together with this block's count and index so the owner knows which
		// block's settings to open.
		rl_setting.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onSettingClick(1, itemCount , itemIdx);
			}
		});

		if(editModeYn) {
			int padding = (int) CommonUtil.dpToPixel(mContext, 2);
			CustomCalendarWeekMain.this.setPadding(padding, 0, padding, 0);
			rl_setting.setVisibility(VISIBLE);
		} else {
			CustomCalendarWeekMain.this.setPadding(0, 0, 0, 0);
			rl_setting.setVisibility(GONE);
		}

		calendarSettingInfo();

		// A two-week pager holds two week rows, so it gets twice the single-row height.
		dayMaxHeight = getDayMaxHeightProc();
		LinearLayout.LayoutParams vvpagerParam = (LinearLayout.LayoutParams) vvpager.getLayoutParams();
		if(isTwoWeek) {
			vvpagerParam.height = dayMaxHeight * 2;
		} else {
			vvpagerParam.height = dayMaxHeight;
		}
		vvpager.setLayoutParams(vvpagerParam);

		// Header styling and the weekday row must exist before calendarViewLoad sets the label and
		// creates pages.
		setWeekView();
		makeWeekCalendardata();

		calendarViewLoad();

		setOnClickEvent();
	}

	private RelativeLayout rl_root;
	private LinearLayout ll_title;
	private ImageView iv_title;
	private TextView tv_title;
	private TextView tv_date;
	private TableLayout tl_calendar_week;
	private ViewPager vvpager;
	private RelativeLayout rl_setting;
	private ImageView iv_setting;

	/**
	 * Wired after the first load so a tap always has a calendarEventDate to send.
	 */
	private void setOnClickEvent() {

		tv_date.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onCalendarDateClick(CommonUtil.nvl(calendarEventDate));
			}
		});
	}

	/**
	 * Updates the label, loads data for the loaded date, then rebuilds the pager; the new
	 * adapter's pages reload data for their own weeks.
	 */
	private void calendarViewLoad() {
		String date = calDate;
		setDate(date);

		getCalendarData(date);
		gotoWeek(date);
	}

	/**
	 * Sums fixed dp amounts plus one row of 3dp + 18dp per maxRowCount. At 1px per dp with 3 rows
	 * and no lunar text: 32 - 4 + (3+18)*3 + 9 + 8 + 8 = 116px; with lunar text it adds (int)(25 *
	 * 0.5) = 12 for 128px.
	 */
	private int getDayMaxHeightProc() {
		int tabMenuItemDayHeight = (int) CommonUtil.convertDpToPixel(25, mContext);
		int normalSize = (int) CommonUtil.convertDpToPixel(18, mContext);
		int normalSpace = (int) CommonUtil.convertDpToPixel(32, mContext);
		int normalBorder = (int) CommonUtil.convertDpToPixel(1, mContext);
		int normalPadding = (int) CommonUtil.convertDpToPixel(8, mContext);
		// Gap per event row in pixels; both branches give 3dp.
		float ratio = 1;
		if(blockHeightFlag == 1) {
			ratio = CommonUtil.convertDpToPixel(3, mContext);
		} else {
			ratio = CommonUtil.convertDpToPixel(3, mContext);
		}

		int lunarHeight = 0;
		// Reserves half a header row for the lunar date line.
		if(useLunar == 1) {
			lunarHeight = (int) (tabMenuItemDayHeight * 0.5f);
		}
		int eachBlockHeightPadding = 0;
		if(blockHeightFlag == 1) {
			eachBlockHeightPadding = 0;
		}
		int maxHeight = normalSpace
				- (normalBorder * 4)
				+ lunarHeight + ((int)ratio + normalSize) * maxRowCount
				+ normalSize / 2
				+ normalPadding
				+ (normalBorder * 8);

		return maxHeight;
	}

	private void setWeekView() {
	    CommonUtil.setFontTypeBold(mContext, tv_date, 15);
		tv_date.setTextColor(textColor);
	}

	/**
	 * Finds the first day of the week holding date and its last day, 6 days on or 13 for two
	 * weeks.
	 */
	private void setDate(String date) {
		String startDate = CommonUtil.weekStartDate(date, isCalMonday);
		String endDate = CommonUtil.getNextDate_More(startDate, isTwoWeek ? 13 : 6);

		int startCompare = CommonUtil.dateCompare(startDate, standardDate);
		int endCompare = CommonUtil.dateCompare(endDate, standardDate);

		// 기준일이 포함된 주차라면 기준일을 사용한다.
		if(startCompare == 1 && endCompare == 0) {
			startDate = standardDate;
		}

		// Saved so tv_date taps report exactly what the label shows.
		calendarEventDate = startDate;

		String dateTxt = CommonUtil.getTitleDateShortFormat(mContext, language, startDate, dateNotiType);

		tv_date.setText(dateTxt);
	}

	/**
	 * Rebuilds the header table as one TableRow of seven CustomWeekOneday cells holding weekday
	 * names; removeAllViews keeps repeated loads from stacking rows.
	 */
	private void makeWeekCalendardata() {
		int calendar_day_text_margin_top = (int)CommonUtil.convertDpToPixel(25, mContext);

		int TAB_ITEM_DAYTEXTSIZE = (int)CommonUtil.convertDpToPixel(11, mContext);

		float dayTextSize = CommonUtil.setFotTypeReSize(TAB_ITEM_DAYTEXTSIZE);
		int calRightSpace = (int)CommonUtil.convertDpToPixel(20, mContext);

		ArrayList<String> stArr = new ArrayList<String>();

		// Name order follows isCalMonday, the same order getCalendarBgColor uses for the column
		// colours.
		if(isCalMonday) {
			stArr.add(getResources().getString(R.string.mon));
			stArr.add(getResources().getString(R.string.tue));
			stArr.add(getResources().getString(R.string.wed));
			stArr.add(getResources().getString(R.string.thu));
			stArr.add(getResources().getString(R.string.fri));
			stArr.add(getResources().getString(R.string.sat));
			stArr.add(getResources().getString(R.string.sun));
		} else {
			stArr.add(getResources().getString(R.string.sun));
			stArr.add(getResources().getString(R.string.mon));
			stArr.add(getResources().getString(R.string.tue));
			stArr.add(getResources().getString(R.string.wed));
			stArr.add(getResources().getString(R.string.thu));
			stArr.add(getResources().getString(R.string.fri));
			stArr.add(getResources().getString(R.string.sat));
		}

		CustomWeekOneday[] dayTv = new CustomWeekOneday[stArr.size()];
		tl_calendar_week.removeAllViews();

		DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
		int width = metrics.widthPixels; // 스크린 너비
		int height = metrics.heightPixels; // 스크린 높이

		// Splits the screen width, minus margins and a 20dp right space, into seven columns. At
		// 1080px wide, no margins and 3px per dp: (1080 - 60) / 7 = 145px per cell, dayHeight
		// (int)(145 + 29.0) = 174, header cell height (int)(174 / 2.2) = 79px.
		int dayWidth = (width - ((int)(leftMargin + rightMargin) + calRightSpace)) / 7;

		int dayHeight = (int)(dayWidth + dayWidth / 5.0f);
		Typeface todayFont = null;

		// Falls back to the platform bold typeface if the custom bold font cannot be loaded.
		try {
			todayFont = CommonUtil.getFontTypefaceBold(mContext);
		} catch (Exception e) {
			todayFont = Typeface.DEFAULT_BOLD;
		}
        // tdCount is 6, so the break fires on the seventh cell, the same point where the loop
        // ends.
        int tdCount = stArr.size() - 1;

        TableRow tr0 = new TableRow(mContext);
        TableLayout.LayoutParams trParams0 = new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT);
        tr0.setLayoutParams(trParams0);

		for (int i = 1; i <= 7; i++) {
			int idx = i - 1;
			dayTv[idx] = new CustomWeekOneday(mContext, todayFont, bgColor, isCalline, isCallineVertical, textColor, lineColor);

			if(idx >= 0 && idx < 7) {
				dayTv[idx].setTextDayTopPadding(8);

				// Monday-first puts Saturday at index 5 and Sunday at 6; Sunday-first puts Sunday
				// at 0 and Saturday at 6; with calWeekColorFlag off every name uses textColor.
				if(isCalMonday) {
					if(calWeekColorFlag) {
						if(idx == 5){
							dayTv[idx].setTextDayColor(satTextColor);
						} else if(idx == 6) {
							dayTv[idx].setTextDayColor(sunTextColor);
						} else {
							dayTv[idx].setTextDayColor(textColor);
						}
					} else {
						if(idx == 5){
							dayTv[idx].setTextDayColor(textColor);
						} else if(idx == 6) {
							dayTv[idx].setTextDayColor(textColor);
						} else {
							dayTv[idx].setTextDayColor(textColor);
						}
					}
				} else {
					if(calWeekColorFlag) {
						if(idx == 0){
							dayTv[idx].setTextDayColor(sunTextColor);
						} else if(idx == 6) {
							dayTv[idx].setTextDayColor(satTextColor);
						} else {
							dayTv[idx].setTextDayColor(textColor);
						}
					} else {
						if(idx == 0){
							dayTv[idx].setTextDayColor(textColor);
						} else if(idx == 6) {
							dayTv[idx].setTextDayColor(textColor);
						} else {
							dayTv[idx].setTextDayColor(textColor);
						}
					}
				}
				
			}

			dayTv[idx].setTextDaySize(dayTextSize);

            dayTv[idx].setLayoutParams(new TableRow.LayoutParams(dayWidth, (int)(dayHeight / 2.2f)));

			dayTv[idx].setTopMenu(true);
            dayTv[idx].setCalTextTop(calendar_day_text_margin_top);
			dayTv[idx].setTextDay(stArr.get(idx).toString());

			// Cells get ids 0 to 6 by column.
			dayTv[idx].setId(idx);

			dayTv[idx].invalidate();
			tr0.addView(dayTv[idx]);

            if(tdCount == idx) {
				break;
			}
		}
		tl_calendar_week.addView(tr0, new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Loads display options from the SQLite lunar and blur rows and from two preference files;
	 * each missing preference key takes the default written here.
	 */
	private void calendarSettingInfo() {
		MultiItem item = sqliteProc.getLunarUse();

		if(CommonUtil.nvl(item.data6).equals("1")) {
			useLunar = 1;
		}else {
			useLunar = 0;
		}

		SharedPreferences pref = mContext.getSharedPreferences("optionData", Context.MODE_PRIVATE);

		isLunar15 = pref.getBoolean("lunar15", false);
		isTextCenter = pref.getBoolean("calTextCenter", false);
		isNextPrevCal = pref.getBoolean("isNextPrevCal", true);
		isCalMonday = pref.getBoolean("calMonday", false);
		isCalline = pref.getBoolean("calLine", true);
		isCallineVertical = pref.getBoolean("calLineVertical", false);
		calWeekColorFlag = pref.getBoolean("calWeekColorFlag", true);
		schTimeFocus = pref.getInt("schTimeFocus", 0);
		fontSize = pref.getInt("calFontSize", 0);
		blockHeightFlag = pref.getInt("blockHeightFlag", 0);
		calTodayBgColor = pref.getString("calTodayBgColor", "");
		showTagBg = pref.getBoolean("showTagBg", true);
		showTagTextColor = pref.getBoolean("showTagTextColor", true);
        isCancelLine = pref.getBoolean("isCancelLine", false);

		// Runs after the options load; it reads calMonday from preferences itself rather than from
		// the field.
		getCalendarBgColor();

		//블러
		MultiItem blurItem = sqliteProc.getCalendarBlurSetring();
		// With no blur row both blur fields keep their earlier values.
		if(blurItem != null) {
			if(CommonUtil.nvl(blurItem.data3).equals("N")) {
				isNextPrevBlur = false;
			} else {
				isNextPrevBlur = true;
			}

			//알파값 적용
			if(CommonUtil.nvl(blurItem.data4).equals("1")) {
				nextPrevBlurAlpha = (float)0.1;
			} else if(CommonUtil.nvl(blurItem.data4).equals("2")) {
				nextPrevBlurAlpha = (float)0.2;
			} else if(CommonUtil.nvl(blurItem.data4).equals("3")) {
				nextPrevBlurAlpha = (float)0.3;
			} else if(CommonUtil.nvl(blurItem.data4).equals("4")) {
				nextPrevBlurAlpha = (float)0.4;
			} else if(CommonUtil.nvl(blurItem.data4).equals("5")) {
				nextPrevBlurAlpha = (float)0.5;
			} else if(CommonUtil.nvl(blurItem.data4).equals("6")) {
				nextPrevBlurAlpha = (float)0.6;
			} else if(CommonUtil.nvl(blurItem.data4).equals("7")) {
				nextPrevBlurAlpha = (float)0.7;
			} else if(CommonUtil.nvl(blurItem.data4).equals("8")) {
				nextPrevBlurAlpha = (float)0.8;
			} else if(CommonUtil.nvl(blurItem.data4).equals("9")) {
				nextPrevBlurAlpha = (float)0.9;
			}
		}

		//캘린더 할일
		SharedPreferences calTodoFlagPref = mContext.getSharedPreferences("calTodoFlagSetting", Context.MODE_PRIVATE);
		calTodoFlag = calTodoFlagPref.getBoolean("calTodoFlag", false);
	}

	/**
	 * All seven colours start fully transparent, so an empty "calendarBgColor" store or any
	 * exception leaves every column transparent; a day whose colour string fails to parse gets 0,
	 * which as an ARGB int is also transparent.
	 */
	public void getCalendarBgColor() {
		bgColor1 = Color.parseColor("#00000000");
		bgColor2 = Color.parseColor("#00000000");
		bgColor3 = Color.parseColor("#00000000");
		bgColor4 = Color.parseColor("#00000000");
		bgColor5 = Color.parseColor("#00000000");
		bgColor6 = Color.parseColor("#00000000");
		bgColor7 = Color.parseColor("#00000000");

		try {
			SharedPreferences pref = mContext.getSharedPreferences("calendarBgColor", Context.MODE_PRIVATE);

			if(pref.getAll().size() <= 0) {
				return;
			}

			int mon = 0, tue = 0, wed = 0, thu = 0, fri = 0, sat = 0, sun = 0;
			try {
				mon = Color.parseColor(pref.getString("mon", "#00000000"));
			} catch (Exception e) {
				mon = 0;
			}
			try {
				tue = Color.parseColor(pref.getString("tue", "#00000000"));
			} catch (Exception e) {
				tue = 0;
			}
			try {
				wed = Color.parseColor(pref.getString("wed", "#00000000"));
			} catch (Exception e) {
				wed = 0;
			}
			try {
				thu = Color.parseColor(pref.getString("thu", "#00000000"));
			} catch (Exception e) {
				thu = 0;
			}
			try {
				fri = Color.parseColor(pref.getString("fri", "#00000000"));
			} catch (Exception e) {
				fri = 0;
			}
			try {
				sat = Color.parseColor(pref.getString("sat", "#00000000"));
			} catch (Exception e) {
				sat = 0;
			}
			try {
				sun = Color.parseColor(pref.getString("sun", "#00000000"));
			} catch (Exception e) {
				sun = 0;
			}

			SharedPreferences pref1 = mContext.getSharedPreferences("optionData", Context.MODE_PRIVATE);
			boolean isCalMonday	= pref1.getBoolean("calMonday", false);

            // Maps weekday colours onto display columns; with Monday-first, bgColor1 is Monday's
            // colour, otherwise it is Sunday's.
            if(isCalMonday) {
                bgColor1 = mon;
                bgColor2 = tue;
                bgColor3 = wed;
                bgColor4 = thu;
                bgColor5 = fri;
                bgColor6 = sat;
                bgColor7 = sun;
            } else {
                bgColor1 = sun;
                bgColor2 = mon;
                bgColor3 = tue;
                bgColor4 = wed;
                bgColor5 = thu;
                bgColor6 = fri;
                bgColor7 = sat;
            }
		} catch (Exception e) {
			return;
		}
	}

	/**
	 * Loads and prepares one week's events, background patterns, shapes and icons into the shared
	 * fields; both calendarViewLoad and each page instantiation call it, so the fields reflect the
	 * last week loaded.
	 */
	private void getCalendarData(String date) {
		if(!CommonUtil.nvl(tagIdxArr).equals("")) {
			customTagArr = "";
		}

		// An empty date falls back to today.
		if(CommonUtil.nvl(date).equals("")) {
			date = CommonUtil.currentDate();
		}

		String startDate = CommonUtil.weekStartDate(date, isCalMonday);
		String endDate = CommonUtil.getNextDate_More(startDate, isTwoWeek ? 13 : 6);


		// Cleared before filling so events from the previously loaded week do not carry over.
		calendarItemArr.clear();

		ArrayList <CalendarItem> itemArr = sqliteProc.getSchWeekCalList(startDate, endDate);

		ArrayList<CalendarItem> tempArr = new ArrayList<CalendarItem>();
		// Copy of the query order, restored if the reordering below throws.
		tempArr.addAll(itemArr);

		// 섹션 일정 순서 정렬
		try {
			// Splits the rows into non-section events and SECTION rows; only the SECTION rows are
			// reordered.
			ArrayList<CalendarItem> addArr1 = new ArrayList<CalendarItem>();
			for(int i = 0 ; i < itemArr.size() ; i++) {
				if(!CommonUtil.nvl(itemArr.get(i).eventFlag).equals("SECTION")) {
					addArr1.add(itemArr.get(i));
				}
			}

			ArrayList<CalendarItem> addArr2 = new ArrayList<CalendarItem>();
			for(int i = 0 ; i < itemArr.size() ; i++) {
				if(CommonUtil.nvl(itemArr.get(i).eventFlag).equals("SECTION")) {
					addArr2.add(itemArr.get(i));
				}
			}

			// Collects the distinct schIdx values of section rows in first-seen order.
			ArrayList<Integer> idxArr = new ArrayList<Integer>();
			for(int i = 0 ; i < addArr2.size() ; i++) {
				idxArr.add(addArr2.get(i).schIdx);
			}

			ArrayList<Integer> newIdxArr = new ArrayList<Integer>();
			for(int i = 0 ; i < idxArr.size() ; i++) {
				if(!newIdxArr.contains(idxArr.get(i))) {
					newIdxArr.add(idxArr.get(i));
				}
			}

			// Sorts by schIdx, then regroups in first-seen order; the sort is stable, so rows keep
			// their query order inside a group. Rows with schIdx 7, 3, 7 come out as 7, 7, 3.
			Collections.sort(addArr2, new SchIdxAscCompare());

			ArrayList<CalendarItem> addTempArr = new ArrayList<>();
			addTempArr.addAll(addArr2);
			addArr2.clear();
			for(int i = 0; i < newIdxArr.size(); i++) {
				for(int j = 0 ; j < addTempArr.size() ; j++) {
					if(newIdxArr.get(i) == addTempArr.get(j).schIdx) {
						addArr2.add(addTempArr.get(j));
					}
				}
			}

			ArrayList<CalendarItem> pArr = new ArrayList<CalendarItem>();
			ArrayList<CalendarItem> addArr = new ArrayList<CalendarItem>();

			// Walks the grouped rows, sorting each schIdx group by start date before appending it
			// to addArr. Trace for A(7, day 2), B(7, day 1), C(3, day 5): A and B collect in pArr;
			// at C the group sorts to B, A and is appended, and C, being last, is appended alone,
			// giving B, A, C.
			int beforeSchIdx = 0;
			for(int i = 0 ; i < addArr2.size() ; i++) {

				if(beforeSchIdx != 0) {
					if(beforeSchIdx != addArr2.get(i).schIdx) {
						Collections.sort(pArr, new DateAscCompare());
						for(int j = 0 ; j < pArr.size() ; j++) {
							addArr.add(pArr.get(j));
						}
						pArr.clear();
						pArr.add(addArr2.get(i));
						beforeSchIdx = addArr2.get(i).schIdx;
						if(addArr2.size() == i + 1) {
							addArr.add(addArr2.get(i));
						}
					} else {
						if(addArr2.size() == i + 1) {
							pArr.add(addArr2.get(i));
							Collections.sort(pArr, new DateAscCompare());
							for(int j = 0 ; j < pArr.size() ; j++) {
								addArr.add(pArr.get(j));
							}
						} else {
							pArr.add(addArr2.get(i));
							beforeSchIdx = addArr2.get(i).schIdx;
						}
					}
				} else {
					if(addArr2.size() == i + 1) {
						pArr.add(addArr2.get(i));
						Collections.sort(pArr, new DateAscCompare());
						for(int j = 0 ; j < pArr.size() ; j++) {
							addArr.add(pArr.get(j));
						}
					} else {
						pArr.add(addArr2.get(i));
						beforeSchIdx = addArr2.get(i).schIdx;
					}
				}
			}

			// Rebuilds the list with section rows first in addArr order, followed by the other
			// events; inserting at index 0 from the back keeps addArr's order.
			itemArr.clear();
			itemArr.addAll(addArr1);
			for(int i = addArr.size();  i > 0; i--){
				itemArr.add(0, addArr.get(i - 1));
			}
		} catch (Exception e) {
			itemArr.clear();
			itemArr.addAll(tempArr);
		}

		String itemStartDate = "";
		int sSectionIndex = 0;

		// Marks each event for drawing: sectionIndex counts the days since the current run of a
		// section began, and startItemDate holds that run's first date.
		for (int i = 0; i < itemArr.size(); i++) {
			// Events with calNotiYn 0 are left out and reset the running section index.
			if(itemArr.get(i).calNotiYn == 0) {
				sSectionIndex = 0;
				continue;
			}

			if (itemArr.get(i).eventFlag.equals("SECTION")) {
				itemArr.get(i).oneEvent = false;

				// A run starts (index -1, raised to 0 below) on the section's own first row, on
				// the weekday getDateDay reports as 1 for Monday-first or 7 otherwise, or on the
				// first date of the loaded range. Three consecutive days from a section's start
				// get indexes 0, 1 and 2, all with the first day as startItemDate.
				if(itemArr.get(i).idx == itemArr.get(i).schIdx) {
					itemArr.get(i).startItem = true;
					sSectionIndex = -1;
				}

				int cDay = (isCalMonday) ? 1 : 7;
				if(CommonUtil.getDateDay(itemArr.get(i).eventStartDate) == cDay) {
					sSectionIndex = -1;
				}

				if(itemArr.get(i).eventStartDate.equals(startDate)) {
					itemArr.get(i).startItem = true;
					sSectionIndex = -1;
				}

				if(sSectionIndex == -1) {
					itemStartDate = itemArr.get(i).eventStartDate;
				}

				sSectionIndex++;

				// End of the drawn stretch: the week's last day from getCurSunday or
				// getCurSaturday, kept when dateCompare returns 1 (which the code treats as the
				// same week), otherwise the event's original end date; a failure leaves it empty.
				String endDate_aa = "";
				try {
					if(isCalMonday) {
						endDate_aa = CommonUtil.getCurSunday(itemArr.get(i).eventStartDate);
					} else {
						endDate_aa = CommonUtil.getCurSaturday(itemArr.get(i).eventStartDate);
					}
					if(CommonUtil.dateCompare(endDate_aa, itemArr.get(i).oriEventEndDate) == 1) {
						// 같은 주간
					} else {
						endDate_aa = itemArr.get(i).oriEventEndDate;
					}

					// endItem is true only for the row that falls on the last date of the loaded
					// range.
					if(itemArr.get(i).eventStartDate.equals(endDate)) {
						itemArr.get(i).endItem = true;
					} else{
						itemArr.get(i).endItem = false;
					}
				} catch (Exception e) {}


				itemArr.get(i).sectionIndex = sSectionIndex;
				itemArr.get(i).startItemDate = itemStartDate;
                itemArr.get(i).endItemDate = endDate_aa;
				calendarItemArr.add(itemArr.get(i));
			} else {
				itemArr.get(i).startItem = true;
				calendarItemArr.add(itemArr.get(i));
			}
		}

        // Rows whose data7 is "1" are skipped; the others get a filled circle when checkYn is 1
        // and an open one otherwise.
        if(calTodoFlag) {
			for(int i = 0 ; i < calendarItemArr.size() ; i++) {
				if(!CommonUtil.nvl(calendarItemArr.get(i).data7).equals("1")) {
					try {
						if (calendarItemArr.get(i).checkYn == 1) {
								calendarItemArr.get(i).title = "● " + calendarItemArr.get(i).title;
						} else {
								calendarItemArr.get(i).title = "○ " + calendarItemArr.get(i).title;
						}
					} catch (Exception e) {
					}
				}
			}
        }

		// Queries background patterns for the month of date in year-MM form.
		Calendar cal = CommonUtil.getDateCal(date);
		String monthDate = cal.get(Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(cal.get(Calendar.MONTH) + 1);
		ArrayList <MultiItem> arr = sqliteProc.getCalBgPattern(monthDate);

		// Appended to the rows kept from earlier calls, so patterns from months already visited
		// stay in the list.
		for(int i = 0 ; i < arr.size() ; i++) {
			calendarBgItemArr.add(arr.get(i));
		}

		// Each row is turned into a "|"-joined string of its eight fields so the HashSet can drop
		// exact repeats; the set does not keep the list order.
		ArrayList<String> stringArrayList = new ArrayList<String>();
		for(int i = 0 ; i < calendarBgItemArr.size() ; i++) {
			stringArrayList.add(calendarBgItemArr.get(i).idx + "|" + calendarBgItemArr.get(i).data1 + "|" + calendarBgItemArr.get(i).data2 + "|" +
					calendarBgItemArr.get(i).data3 + "|" + calendarBgItemArr.get(i).data4 + "|" + calendarBgItemArr.get(i).data5 + "|" + calendarBgItemArr.get(i).data6 + "|" + calendarBgItemArr.get(i).data7);
		}
		calendarBgItemArr.clear();

		// 중복 제거 리스트
		ArrayList <String>listWithoutDuplicates = new ArrayList<>(new HashSet<>(stringArrayList));

		try {
			for (int i = 0; i < listWithoutDuplicates.size(); i++) {
				// The -1 limit keeps trailing empty fields, so every row splits into eight parts;
				// rows with an empty idx are dropped, and a non-numeric idx throws and ends the
				// loop, skipping the rows after it.
				String[] arr1 = listWithoutDuplicates.get(i).split("[|]", -1);

				if (arr1.length > 7 && !CommonUtil.nvl(arr1[0]).equals("")) {
					MultiItem item1 = new MultiItem();
					item1.idx = Integer.parseInt(arr1[0]);
					item1.data1 = arr1[1];
					item1.data2 = arr1[2];
					item1.data3 = arr1[3];
					item1.data4 = arr1[4];
					item1.data5 = arr1[5];
					item1.data6 = arr1[6];
					item1.data7 = arr1[7];
					calendarBgItemArr.add(item1);
				}
			}
		} catch (Exception e) {
		}

		// Builds a comma list of distinct schIdx values for one shape query; the first shape whose
		// data3 equals an event's schIdx sets its schNotiType.
		ArrayList<Integer> schIdxArr = new ArrayList<Integer>();
		for(int i = 0 ; i < calendarItemArr.size() ; i++) {
			schIdxArr.add(calendarItemArr.get(i).schIdx);
		}
		//중복 제거
		ArrayList<Integer> listWithoutDuplicates999 = new ArrayList<Integer>(new HashSet<Integer>(schIdxArr));

		String details = "";
		for (int j = 0; j < listWithoutDuplicates999.size(); j++) {
			if (!details.equals("")) {
				details += ",";
			}

			details += listWithoutDuplicates999.get(j);
		}

		ArrayList<MultiItem> calendarShapeArr = sqliteProc.getCalShape(details);
		for(int i = 0 ; i < calendarItemArr.size() ; i++) {
			for (int j = 0; j < calendarShapeArr.size(); j++) {
				if(CommonUtil.nvl(calendarShapeArr.get(j).data3).equals("" +calendarItemArr.get(i).schIdx)) {
					calendarItemArr.get(i).schNotiType = CommonUtil.nvl(calendarShapeArr.get(j).data4);
					break;
				}
			}
		}

		//섹션 다 끝났으면 체크..
		ArrayList<Integer> checkSchArr = new ArrayList<Integer>();
		// Treats a section as finished when every row the section check query returns for its
		// schIdx has checkYn 1; a schIdx with no returned rows also passes, because both counts
		// stay 0.
		for(int i = 0 ; i < calendarItemArr.size() ; i++) {
			if(CommonUtil.nvl(calendarItemArr.get(i).eventFlag).equals("SECTION") && calendarItemArr.get(i).schIdx > 0) {
				checkSchArr.add(calendarItemArr.get(i).schIdx);
			}
		}
		ArrayList <Integer>uniqueIds = new ArrayList<>(new HashSet<>(checkSchArr));

		String schIdxStr = "";
		for(int i = 0 ; i < uniqueIds.size() ; i++) {
			if (!schIdxStr.equals("")) {
				schIdxStr += ",";
			}
			schIdxStr += uniqueIds.get(i);
		}


		ArrayList<CalendarItem> sectionArr = sqliteProc.getCalendarSectionCheck(schIdxStr);

		ArrayList<Integer> sectionCheckArr = new ArrayList<Integer>();
		for(int i = 0 ; i < uniqueIds.size() ; i++) {
			int checkYnCount = 0;
			int checkYnCount1 = 0;
			for (int j = 0; j < sectionArr.size(); j++) {
				if(uniqueIds.get(i) == sectionArr.get(j).schIdx) {
					checkYnCount++;
					if(sectionArr.get(j).checkYn == 1) {
						checkYnCount1++;
					}
				}
			}
			if(checkYnCount == checkYnCount1) {
				sectionCheckArr.add(uniqueIds.get(i));
			}
		}

		// Marks every loaded row of a finished section as checked.
		for(int i = 0 ; i < sectionCheckArr.size() ; i++) {
			for (int j = 0; j < calendarItemArr.size(); j++) {
				if(sectionCheckArr.get(i) == calendarItemArr.get(j).schIdx) {
					calendarItemArr.get(j).checkYn = 1;
				}
			}
		}

		// Icons are loaded for the given date and replace the previous list.
		calendarAddIconItemArr = sqliteProc.getCalendarIconArr(date);
	}

	/**
	 * The date argument is ignored; the block reloads from calDate and builds a new adapter.
	 */
	@Override
	public void onCalendarReload(String date) {
		calendarViewLoad();
	}

	/**
	 * Adds this block's typeOption so the owner can tell which block was tapped.
	 */
	@Override
	public void onCalendarClick(String date) {
		listener.onCalendarClick(date, CommonUtil.nvl(typeOption));
	}

	@Override
	public void onCalendarLongTouch(String date) {
		listener.onCalendarLongTouch(date);
	}

	/**
	 * Installs a new adapter for the week containing date and shows its base position; the old
	 * adapter's page listener is removed first so it stops updating the date label.
	 */
	public void gotoWeek(String date) {
		Calendar today = Calendar.getInstance();
		Calendar calendar = CommonUtil.getDateCal(date);
		BASE_DATE = calendar.get(Calendar.DAY_OF_WEEK);

		try {
			if(adapter != null) {
				vvpager.removeOnPageChangeListener(adapter);
			}
		} catch (Exception e) {
		}

		adapter = new CustomWeeklySlidePagerAdapter(mContext, calendar);
		vvpager.setAdapter(adapter);
		vvpager.addOnPageChangeListener(adapter);
		vvpager.setCurrentItem(adapter.getPosition());
		// With one offscreen page, at most three consecutive positions are alive, and their
		// position % 5 slots never collide in the five pooled views.
		vvpager.setOffscreenPageLimit(1);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onCalendarTouch(String date, int value1, int value2, int value3, int value4, int value5, int value6) {
	}

	private Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			}
		}
	};

	/**
	 * Presents a 5,000-position virtual strip of weeks whose middle position is the base week;
	 * each step is seven days, and page views are reused from monthViews by position % 5.
	 */
	class CustomWeeklySlidePagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
		static final int PAGES = 5;
		static final int LOOPS = 1000;
		/**
		 * Middle of the 5 * 1000 positions, leaving 2,500 weeks of travel either way; 2500 % 5 is
		 * 0, so the base week uses monthViews[0].
		 */
		static final int BASE_POSITION = 2500;
		final Calendar BASE_CAL;
		private Context mContext;
		private int previousPosition;


		/**
		 * Moves baseCal in place to its week start: Monday-first adds 2 - DAY_OF_WEEK, so a
		 * Wednesday (4) goes back 2 days; a Sunday (1) goes forward to the next Monday, which
		 * instantiateItem corrects with count - 1. Sunday-first adds 1 - DAY_OF_WEEK.
		 */
		public CustomWeeklySlidePagerAdapter(Context context, Calendar baseCal) {
			this.mContext = context;

			// 기준일 설정
			if (isCalMonday) {
				baseCal.add(Calendar.DATE, 2 - baseCal.get(Calendar.DAY_OF_WEEK));
			} else {
				baseCal.add(Calendar.DATE, 1 - baseCal.get(Calendar.DAY_OF_WEEK));
			}

			BASE_CAL = baseCal;

			// Each adapter creates its own five page views and points their events back at this
			// block.
			monthViews = new CustomCalendarWeek[PAGES];
			for (int i = 0; i < PAGES; i++) {
				monthViews[i] = new CustomCalendarWeek(mContext);
				monthViews[i].setEventListener(CustomCalendarWeekMain.this);
			}
		}

		@Override
		public int getCount() {
			return PAGES * LOOPS;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Week offset from the base: position 2502 is two weeks later. When the base date was
			// a Sunday in Monday-first mode, BASE_CAL already moved a week ahead, so one week is
			// taken back.
			int count = position - BASE_POSITION;

			if(BASE_DATE == 1 && isCalMonday) {
				count -= 1;
			}

			Calendar cal = (Calendar)BASE_CAL.clone();
			cal.add(Calendar.DAY_OF_MONTH, count * 7);

			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			String weekDate = sdf.format(cal.getTime());

			int realPosition = position % PAGES;

			container.addView(monthViews[realPosition]);

			// Reloads the shared lists for this page's week just before the page is built from
			// them.
			getCalendarData(weekDate);

			Calendar cal1 = CommonUtil.getDateCal(weekDate);
			String monthDate = cal1.get(Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(cal1.get(Calendar.MONTH) + 1);

            monthViews[realPosition].setCalendarBgColor(bgColor1, bgColor2, bgColor3, bgColor4, bgColor5, bgColor6, bgColor7);

			String nextMonth = CommonUtil.getNextMonth(monthDate);
			String prevMonth = CommonUtil.getPrevMonth(monthDate);

			ArrayList<MultiItem> itemArr = new ArrayList<MultiItem>();
			// Keeps background rows whose data4 names this month or the month before or after,
			// since a week can run across a month edge.
			for (int j = 0; j < calendarBgItemArr.size(); j++) {
				if(calendarBgItemArr.get(j).data4.equals(monthDate)) {
					itemArr.add(calendarBgItemArr.get(j));
				}
				if(calendarBgItemArr.get(j).data4.equals(nextMonth)) {
					itemArr.add(calendarBgItemArr.get(j));
				}
				if(calendarBgItemArr.get(j).data4.equals(prevMonth)) {
					itemArr.add(calendarBgItemArr.get(j));
				}
			}

			monthViews[realPosition].makeCalendardata(weekDate, cal1.get(Calendar.YEAR), cal1.get(Calendar.MONTH), calendarItemArr, useLunar, isLunar15, isTextCenter, isNextPrevCal,
					itemArr, isNextPrevBlur, nextPrevBlurAlpha, isCalMonday, schTimeFocus, isCalline, isCallineVertical, fontSize, blockHeightFlag, calTodayBgColor, showTagBg, showTagTextColor,
					calWeekColorFlag, isCancelLine, calendarAddIconItemArr, leftMargin, rightMargin, isCalendarAllEvent, maxRowCount, dayMaxHeight, isTwoWeek);

			return monthViews[realPosition];
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		public int getPosition() {
			return BASE_POSITION;
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes notifyDataSetChanged recreate every page instead of keeping
			// stale weeks.
			return POSITION_NONE;
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			// State 1 is the ViewPager dragging state; the page current at the start of a drag is
			// remembered.
			if(state == 1) {
				this.previousPosition = vvpager.getCurrentItem();
			}

		}

		/**
		 * Rounds the offset so that past half a swipe toward the next page the label already
		 * switches: at position 2500 with offset 0.6 the label shows position 2501's week, and
		 * setDate runs only when that position changes.
		 */
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			int nextPosition = Math.round(positionOffset);
			if(nextPosition > 0) {
				position += nextPosition;
			}

			try {
				if(this.previousPosition != position) {
					this.previousPosition = position;

					String weekDate = getWeekDate(position);
					setDate(weekDate);
				}
			} catch (Exception e) {}
		}

		@Override
		public void onPageSelected(int position) {
		}

		/**
		 * Same date math as instantiateItem; the two must stay in step or the label and page would
		 * show different weeks.
		 */
		public String getWeekDate(int position) {
			int count = position - BASE_POSITION;

			if (BASE_DATE == 1 && isCalMonday) {
				count -= 1;
			}

			Calendar cal = (Calendar)BASE_CAL.clone();
			cal.add(Calendar.DAY_OF_MONTH, count * 7);

			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			String startDate = sdf.format(cal.getTime());

			return startDate;
		}
	}

	/**
	 * Orders rows by schIdx, smallest first.
	 */
	static class SchIdxAscCompare implements Comparator<CalendarItem> {
		@Override
		public int compare(CalendarItem s1, CalendarItem s2) {
			if (s1.schIdx < s2.schIdx) {
				return -1;
			} else if (s1.schIdx > s2.schIdx) {
				return 1;
			} else {
				return 0;
			}
		}
	}

	/**
	 * Compares start dates as strings, which is chronological only while every date uses the same
	 * zero-padded year-month-day form.
	 */
	class DateAscCompare implements Comparator<CalendarItem> {
		@Override
		public int compare(CalendarItem arg0, CalendarItem arg1) {
			return arg0.eventStartDate.compareTo(arg1.eventStartDate);
		}
	}

}
