/*
 * A vertical LinearLayout widget that shows an optional title, a weekday header and a month
 * calendar inside a ViewPager that scrolls across thousands of months. viewLoad stores the
 * caller's options and reads colors from UserManager. calendarSettingInfo then loads display
 * options from preferences and SQLite, getDayMaxHeightProc sizes the pager, the header row is
 * built, and calendarViewLoad moves the pager to the month in calDate. Each page the pager
 * instantiates calls getCalendarData, which refills the shared item, background and icon lists for
 * that month and hands them to one of five recycled CustomCalendar views. Clicks from those views
 * come back through the CustomCalendarListener methods and are forwarded to the listener given to
 * setEventListener.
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
 * Implements CustomCalendarListener so each month page can report reload, click and long-touch
 * events back to this container, which relays them outward.
 */
public class CustomCalendarMain extends LinearLayout implements CustomCalendarListener {

	/**
	 * Context from the constructor, used for inflation, preferences, dp-to-pixel conversion and
	 * the database helper.
	 */
	private Context mContext;

    private boolean isMainActReplace = false;

    /**
     * itemIdx and itemCount are passed back unchanged in onSettingClick so the outer listener can
     * tell which item's setting button was tapped.
     */
    private int itemIdx = 0;
    public int itemCount = 0;

    /**
     * Year-month prefix; calendarViewLoad appends "-01" to it, so it must have the form yyyy-MM
     * for the parsed first day to be valid.
     */
    private String calDate = "";
    /**
     * Passed to getTitleDateShortFormat when the month title is formatted.
     */
    private String language = "";

    /**
     * The left and right margins are subtracted from the screen width when the weekday header
     * columns are sized, and both are passed to every month page.
     */
    public float leftMargin = 0;
    public float rightMargin = 0;
    
    private boolean isCalendarAllEvent = false;
    /**
     * Number of event rows a day cell reserves; each row adds about 21dp to the week height in
     * getDayMaxHeightProc.
     */
    private int maxRowCount = 0;

    /**
     * Passed back with every date click so the listener knows which view type was tapped.
     */
    private String typeOption = "";
    
    /**
     * Created anew in every viewLoad; calendarSettingInfo and getCalendarData both use it, so
     * neither can run before viewLoad.
     */
    private SQLiteProc sqliteProc;
    private String itemTitle = "";
    private String itemTitleIcon = "";

    /**
     * The text, weekend, background and line colors all come from the UserManager singleton after
     * CommonUtil.loadUserData.
     */
    private int textColor = 0;
    private int satTextColor = 0;
    private int sunTextColor = 0;
    private int bgColor = 0;
    private int lineColor = 0;
    
    private int iconType = 0;
    /**
     * Controls the format of the month title built in setDate.
     */
    private int dateNotiType = 0;
    
    /**
     * The fields from here down to schTimeFocus are filled by calendarSettingInfo from the
     * "optionData" preferences, except useLunar, which comes from the database.
     */
    private boolean isCalline = false;
    private boolean isCallineVertical = false;
    private boolean calWeekColorFlag = true;
    
    private int fontSize = 0;
    /**
     * getDayMaxHeightProc branches on this value, but each of its three branches gives the same
     * height.
     */
    private int blockHeightFlag = 0;
    private String calTodayBgColor = "";

    private boolean showTagBg = false;
    private boolean showTagTextColor = false;
    private boolean isCancelLine = false;

    /**
     * 1 when the database lunar setting is "1", else 0; a value of 1 adds half a text row to each
     * week's height.
     */
    private int useLunar = 0;
	private boolean isLunar15 = false;
    private boolean isTextCenter = false;
    private boolean isNextPrevCal = false;
    /**
     * Chooses Monday-first or Sunday-first order for the header labels, the weekend colors and the
     * week segments of multi-day events.
     */
    private boolean isCalMonday = false;	
    private int schTimeFocus = 0;

    // 커스텀 캘린더	
	private CustomCalendarMainListener listener;
    /**
     * Replaced on every gotoYearMonth; the old one is detached from the pager first.
     */
    private CustomMonthlySlidePagerAdapter adapter;
    /**
     * Zero-based Calendar month, as passed to gotoYearMonth; both fields stay -1 until the first
     * load.
     */
    int mYear = -1;
    int mMonth = -1;
    
    /**
     * BASE_YEAR and BASE_MONTH are the month shown at the adapter's BASE_POSITION; the adapter
     * constructor and howFarFromBase read them, so gotoYearMonth sets them before building the
     * adapter.
     */
    private int BASE_YEAR = 0;
    private int BASE_MONTH = 0;
    /**
     * Cleared and refilled by each getCalendarData call, so it holds the rows of the month whose
     * page was instantiated most recently.
     */
    private ArrayList<CalendarItem> calendarItemArr = new ArrayList<CalendarItem>();
    /**
     * Not cleared when getCalendarData starts; new rows are appended and the whole list is then
     * deduplicated, so it keeps background rows from every month already loaded.
     */
    private ArrayList<MultiItem> calendarBgItemArr = new ArrayList<MultiItem>();
    /**
     * Replaced with the database result for each month that gets loaded.
     */
    private ArrayList<MultiItem> calendarAddIconItemArr = new ArrayList<MultiItem>();	
    
    /**
     * When non-empty, it is used directly as the comma-separated tag filter and tagIdx is ignored.
     */
    private String customTagArr = "";
    /**
     * With tagIdx above 0, getCalendarData filters by that tag; isAll also pulls in the tag's
     * child tags.
     */
    private int tagIdx = 0;
    private boolean isAll = false;
    
    /**
     * Comma-separated tag numbers built by getCalendarData and passed to getSchCalTagList.
     */
    private String tagIdxArr = "";
    
    // 배경색
	private int bgColor1;
	private int bgColor2;
	private int bgColor3;
	private int bgColor4;
	private int bgColor5;
	private int bgColor6;
	private int bgColor7;

	/**
	 * Alpha used for days from the neighbouring months; it keeps its last value when the stored
	 * setting is not one of "1" to "9".
	 */
	private float nextPrevBlurAlpha = 0.60f;
    private boolean isNextPrevBlur = true;
    /**
     * When set, getCalendarData prefixes task titles with a filled or hollow circle according to
     * checkYn.
     */
    private boolean calTodoFlag = false;		// 할일관리 표기 사용여부

	// 선택된 날짜
	private String calendarEventDate = "";	
	/**
	 * Pixel height of one week row; the pager is given five times this height.
	 */
	private int dayMaxHeight = 0;	

	private Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			int what = msg.what;
		}
	};
    
	/** 기본 생성자 */
    public CustomCalendarMain(Context context) {
        // Code-created instances go through the same three-argument constructor as inflated ones.
        this(context, null);
    }

    /** XML 레이아웃에 의해 생성되는 기본 생성자 */
    public CustomCalendarMain(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    //Layout components
    private RelativeLayout rl_root;
    private LinearLayout ll_title;
    private ImageView iv_title;
    private TextView tv_title;
    private TextView tv_date;
    private TableLayout tl_calendar_week;
    /**
     * The pager that holds the month pages; its height is set in viewLoad.
     */
    private ViewPager vvpager;
    private RelativeLayout rl_setting;
	private ImageView iv_setting;
    
    /** 모든 생성자에 의해 최종적으로 호출되는 생성자 */
    public CustomCalendarMain(Context context, AttributeSet attrs, int defStyle) {
        // Builds only the view tree; nothing is shown or loaded until viewLoad runs.
        super(context, attrs, defStyle);
        mContext = context;
		setOrientation(LinearLayout.VERTICAL);

		// View 생성
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With a null parent the layout's root layout_ attributes are ignored; addView below gives
		// it this LinearLayout's default parameters.
		View view = inflater.inflate(R.layout.custom_calendar_main,null);

		rl_root = view.findViewById(R.id.rl_root);
		ll_title = view.findViewById(R.id.ll_title);
		iv_title = view.findViewById(R.id.iv_title);
		tv_title = view.findViewById(R.id.tv_title);
		tv_date = view.findViewById(R.id.tv_date);
		tl_calendar_week = view.findViewById(R.id.tl_calendar_week);
		vvpager = view.findViewById(R.id.vviewPager);
		rl_setting = view.findViewById(R.id.rl_setting);
		iv_setting = (ImageView) view.findViewById(R.id.iv_setting);

		addView(view);
    }

    /**
     * Must be called before any click or touch event arrives, since the forwarding methods call
     * the listener without a null check.
     */
    public void setEventListener(CustomCalendarMainListener listener) {
    	this.listener = listener;
    }
    
	/**
	 * In edit mode the setting button shows and 2dp of side padding is added; otherwise both are
	 * removed. viewLoad repeats this same logic.
	 */
	public void viewEditMode(boolean isEditMode) {
		if(isEditMode){
			rl_setting.setVisibility(View.VISIBLE);
			int padding = 2;
			int intPading = (int) CommonUtil.dpToPixel(mContext, padding);
			setPadding(intPading, 0, intPading, 0);
		}else{
			rl_setting.setVisibility(View.GONE);
			setPadding(0, 0, 0, 0);
		}
	}
	
	/**
	 * Entry point that must run before anything else is shown. The order matters: settings are
	 * read before the height is computed, because the height depends on useLunar and
	 * blockHeightFlag; the header follows because its order depends on isCalMonday; the pager load
	 * comes last.
	 */
	public void viewLoad(boolean isMainActReplace, boolean isEditMode, int itemIdx, int itemCount, String calDate, String language,
                         float leftMargin, float rightMargin, int devicesWidth, boolean isRoundWidth, boolean isCalendarAllEvent, 
                         int maxRowCount, String typeOption, String itemTitle, String itemTitleIcon){
        this.isMainActReplace = isMainActReplace;
        
        this.itemIdx = itemIdx;
        this.itemCount = itemCount;
        this.calDate = calDate;
        this.language = language;
        this.leftMargin = leftMargin;
        this.rightMargin = rightMargin;
        this.isCalendarAllEvent = isCalendarAllEvent;
        this.maxRowCount = maxRowCount;
        this.typeOption = typeOption;
        this.itemTitle = itemTitle;
        this.itemTitleIcon = itemTitleIcon;

    	// Fills the UserManager singleton, so the color reads below see current user data.
    	CommonUtil.loadUserData(mContext);
        textColor = UserManager.getInstance().textColor;
        satTextColor = UserManager.getInstance().satTextColor;
        sunTextColor = UserManager.getInstance().sunTextColor;
        bgColor = UserManager.getInstance().bgColor;
        lineColor = UserManager.getInstance().lineColor;
        iconType = UserManager.getInstance().iconType;
        dateNotiType = UserManager.getInstance().dateNotiType;

        // The setting button is filled with nextBgColor and outlined with lineColor.
        int nextBgColor = UserManager.getInstance().nextBgColor;
        int nextFgColor = UserManager.getInstance().lineColor;
        
        sqliteProc = new SQLiteProc(mContext);

    	// 타이틀
        ll_title.setVisibility(View.GONE);
        iv_title.setVisibility(View.GONE);
        if(!CommonUtil.nvl(itemTitle).equals("")){
        	ll_title.setVisibility(View.VISIBLE);
        	CommonUtil.setFontTypeBold(mContext, tv_title, 14);
        	tv_title.setTextColor(textColor);
        	tv_title.setText(CommonUtil.nvl(itemTitle));

        	if(!CommonUtil.nvl(itemTitleIcon).equals("")){
        		// A result of 0 means no icon resource matched, and the icon stays hidden.
        		int iconResult = CommonUtil.setCustomMainIcon(mContext, CommonUtil.nvl(itemTitleIcon), iconType);
        		if(iconResult != 0){
        			try{
        				iv_title.setVisibility(View.VISIBLE);
        				iv_title.setImageResource(iconResult);
        			}catch(Exception e){}        			
        		}
        	}
        }

        // The cast fails if the button background is not a GradientDrawable; the exception is
        // swallowed and the background keeps its own colors.
        try {
            GradientDrawable sd = (GradientDrawable) rl_setting.getBackground();
            sd.setColor(nextBgColor);
            // The stroke is 1dp wide, converted to pixels.
            sd.setStroke((int) CommonUtil.convertDpToPixel(Float.valueOf("1"), mContext), nextFgColor);
        }catch (Exception e){}

        iv_setting.setColorFilter(lineColor);

		// Reports the fixed type 1 together with the item's count and index.
		rl_setting.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				listener.onSettingClick(1, itemCount, itemIdx);
			}
		});

    	if(isEditMode){
    		rl_setting.setVisibility(View.VISIBLE);
    		int padding = 2;
    		int intPading = (int) CommonUtil.dpToPixel(mContext, padding);
    		setPadding(intPading, 0, intPading, 0);
    	}else{
    		rl_setting.setVisibility(View.GONE);
    		setPadding(0, 0, 0, 0);
    	}


	    // 캘린더 설정
	    calendarSettingInfo();
		
		// 주 수에 따른 요일 높이 구하기 (기본 5주)
		dayMaxHeight = getDayMaxHeightProc();

	    // The height is fixed at five weeks for every month, using the per-week height computed
	    // just above.
	    LinearLayout.LayoutParams lpparams = (LinearLayout.LayoutParams) vvpager.getLayoutParams();
	    lpparams.height = dayMaxHeight * 5;
	    vvpager.setLayoutParams(lpparams);

		// 주 캘린더 뷰 설정
        setWeekView();
		// 요일 데이터 만들기
		makeWeekCalendardata();
        // 캘린더 데이터 셋팅		
        calendarViewLoad();
        
        // 클릭 리스너 등록
        setOnClickEvent();
    }
    
    // 클릭 리스너 등록
    private void setOnClickEvent(){
    	// 주 날짜 터치
    	tv_date.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				listener.onCalendarDateClick(CommonUtil.nvl(calendarEventDate));				
			}
    	});
    }
    
    // 캘린더 로드
    private void calendarViewLoad(){
        // 커스텀 캘린더
        String firstCalDate = calDate + "-" + "01";
        setDate(firstCalDate);
        
        // Calendar.MONTH is zero-based, which matches what gotoYearMonth and the adapter expect.
        Calendar cal = CommonUtil.getDateCal(firstCalDate);
        gotoYearMonth(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH));
    }
    
    // 주 수에 따른 요일 높이 구하기
    private int getDayMaxHeightProc(){
    	// Height in pixels at density 1 works out to 32 - 4 + lunar + 18*m + 3*m + 9 + 8 + 8,
    	// which is 53 + 21*m. For maxRowCount m = 3 that gives 116, so the pager is 580; lunar
    	// adds 12, which is half of 25 truncated. Each term is converted and truncated on its own,
    	// so at other densities the total can differ by a few pixels.
    	int dayMaxHeight = 0;
    	
		int textViewHeight = (int) CommonUtil.convertDpToPixel(Float.valueOf("25"), mContext);
		int dayMaxHeight_rowCount = (int) CommonUtil.convertDpToPixel(Integer.valueOf("18"), mContext);
		int dayMaxHeight_defultHeight = (int) CommonUtil.convertDpToPixel(Float.valueOf("32"), mContext);
		int dayMaxHeight_lineHeight = (int) CommonUtil.convertDpToPixel(Float.valueOf("1"), mContext);
		int dayMaxHeight_marginHeight = (int) CommonUtil.convertDpToPixel(Float.valueOf("8"), mContext);
		float blockHeight = 3;
		if(blockHeightFlag == 1) {
			blockHeight = (int) CommonUtil.convertDpToPixel(Float.valueOf("3"), mContext);
		}else if(blockHeightFlag == 2){
			blockHeight = (int) CommonUtil.convertDpToPixel(Float.valueOf("3"), mContext);
		}else{
			blockHeight = (int) CommonUtil.convertDpToPixel(Float.valueOf("3"), mContext);
		}
		int lunarHeight = 0;
		if(useLunar == 1){
    		// Half a 25dp text row is reserved for the lunar date line.
    		lunarHeight = (int) (textViewHeight * 0.50);
		}
		if(blockHeightFlag == 1){
			dayMaxHeight = dayMaxHeight_defultHeight - (dayMaxHeight_lineHeight * 4) + lunarHeight + dayMaxHeight_rowCount * maxRowCount + (int)(blockHeight * (maxRowCount)) + (dayMaxHeight_rowCount / 2) + dayMaxHeight_marginHeight  +  (dayMaxHeight_lineHeight * 8);
		}else if(blockHeightFlag == 2){
			dayMaxHeight = dayMaxHeight_defultHeight - (dayMaxHeight_lineHeight * 4) + lunarHeight + dayMaxHeight_rowCount * maxRowCount + (int)(blockHeight * (maxRowCount)) + (dayMaxHeight_rowCount / 2) + dayMaxHeight_marginHeight  +  (dayMaxHeight_lineHeight * 8);
		}else{
			dayMaxHeight = dayMaxHeight_defultHeight - (dayMaxHeight_lineHeight * 4) + lunarHeight + dayMaxHeight_rowCount * maxRowCount + (int)(blockHeight * (maxRowCount)) + (dayMaxHeight_rowCount / 2) + dayMaxHeight_marginHeight  +  (dayMaxHeight_lineHeight * 8);
		}
    	
    	return dayMaxHeight;
    }
    
    // ###################################################################
    // 주 월별 캘린더 데이터 셋팅
    // ###################################################################
    private void setWeekView(){
    	// Only styles the title date; its text comes from setDate.
    	CommonUtil.setFontTypeBold(mContext, tv_date, 15);
    	tv_date.setTextColor(textColor);
    }
    
    // ###################################################################
    // 날짜 정보 셋팅
    // ###################################################################
    private void setDate(String date){
    	// Stores the date so a later date-title click can report it, then shows it formatted with
    	// the user's language and date type.
    	calendarEventDate = date;
		String resultDate = CommonUtil.getTitleDateShortFormat(mContext, language, date, dateNotiType);
		tv_date.setText(resultDate);
    }
    
	// 요일 데이터 만들기
	private void makeWeekCalendardata(){
        // The label height is truncated to whole pixels before being stored as a float.
        float textViewHeight = (int) CommonUtil.convertDpToPixel(Float.valueOf("25"), mContext);
        float textSize = CommonUtil.setFotTypeReSize((int) CommonUtil.convertDpToPixel(Integer.valueOf("11"), mContext));
		int padding = (int) CommonUtil.convertDpToPixel(Float.valueOf("20"), mContext);
		
		ArrayList<String> weeklist = new ArrayList<String>();
        // isCalMonday must already be loaded by calendarSettingInfo, because the label order here
        // must match the day columns of the month pages.
        if(isCalMonday){
        	weeklist.add(getResources().getString(R.string.mon));
        	weeklist.add(getResources().getString(R.string.tue));
        	weeklist.add(getResources().getString(R.string.wed));
        	weeklist.add(getResources().getString(R.string.thu));
        	weeklist.add(getResources().getString(R.string.fri));
        	weeklist.add(getResources().getString(R.string.sat));
        	weeklist.add(getResources().getString(R.string.sun));
        }else{
        	weeklist.add(getResources().getString(R.string.sun));
        	weeklist.add(getResources().getString(R.string.mon));
        	weeklist.add(getResources().getString(R.string.tue));
        	weeklist.add(getResources().getString(R.string.wed));
        	weeklist.add(getResources().getString(R.string.thu));
        	weeklist.add(getResources().getString(R.string.fri));
        	weeklist.add(getResources().getString(R.string.sat));
        }

        CustomWeekOneday[] weekArray = new CustomWeekOneday[weeklist.size()];

        // Clearing first keeps repeated viewLoad calls from stacking extra header rows.
        tl_calendar_week.removeAllViews();
        
		// The column width is (screen width - margins - 20dp) / 7. For example, 1080px at density
		// 3 with no margins gives (1080 - 60) / 7 = 145px, a rowHeight of 145 + 29 = 174, and a
		// header cell height of 174 / 2.4 = 72px.
		DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		int devicesWidthSize = dm.widthPixels;
		int devicesHeightSize = dm.heightPixels;

		int devicesWidth = devicesWidthSize;
		devicesWidth -= (int) (leftMargin + rightMargin);
		
		int colWidth = (devicesWidth - padding) / 7;
		float rowX = colWidth;
        int rowHeight = (int) (rowX + rowX / 5.0f);
	
        // countRow indexes the weekday and weekArray for each cell; countWeek is the last index
        // (6), and the loop breaks once it has been placed.
        int countRow = 0;
        int countWeek = weeklist.size() - 1;
	
		// Falls back to the system bold face if the app's bold font cannot be loaded.
		Typeface typeface;
    	try{
    		typeface = CommonUtil.getFontTypefaceBold(mContext);
    	}catch(Exception e){
    		typeface = Typeface.DEFAULT_BOLD;
    	}
    	
		/**
		 * 주별 스타일 만 들기
		 */

        TableRow row1 = new TableRow(mContext);
        row1.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));

        for (int j = 1; j <= 7; j++) {
			// 요일 1~7 생성
			weekArray[countRow] = new CustomWeekOneday(mContext, typeface, bgColor, isCalline, isCallineVertical
					, textColor, lineColor);

			int ds = countRow;

			if (countRow >= 0 && countRow < 7) {
			      weekArray[countRow].setTextDayTopPadding(8);
					
				// Monday-first puts Saturday at index 5 and Sunday at 6; Sunday-first puts Sunday
				// at 0 and Saturday at 6. When calWeekColorFlag is off, all seven cells use
				// textColor.
				if(isCalMonday){
					if(calWeekColorFlag){
						if(countRow == 5){	// 토요일
							weekArray[countRow].setTextDayColor(satTextColor);
						}else if(countRow == 6){	// 일요일
							weekArray[countRow].setTextDayColor(sunTextColor);
						}else{
							weekArray[countRow].setTextDayColor(textColor);
						}
					}else{
						if(countRow == 5){	// 토요일
							weekArray[countRow].setTextDayColor(textColor);
						}else if(countRow == 6){	// 일요일
							weekArray[countRow].setTextDayColor(textColor);
 						}else{
							weekArray[countRow].setTextDayColor(textColor);
 						}
					}
				}else{
					if(calWeekColorFlag){
						if(countRow == 0){	// 일요일
							weekArray[countRow].setTextDayColor(sunTextColor);
						}else if(countRow == 6){	// 토요일
							weekArray[countRow].setTextDayColor(satTextColor);
						}else{
							weekArray[countRow].setTextDayColor(textColor);
 						}
					}else{
						if(countRow == 0){	// 일요일
							weekArray[countRow].setTextDayColor(textColor);
						}else if(countRow == 6){	// 토요일
							weekArray[countRow].setTextDayColor(textColor);
 						}else{
							weekArray[countRow].setTextDayColor(textColor);
 						}						
					}
				}
			}
			weekArray[countRow].setTextDaySize(textSize);


			// Header cells use the column width and a height of rowHeight / 2.4.
			weekArray[countRow].setLayoutParams(new TableRow.LayoutParams(colWidth, (int)(rowHeight / 2.4f)));
			weekArray[countRow].setTopMenu(true);

			/**
			 * 요일 텍스트 넣기
			 */
			weekArray[countRow].setCalTextTop((int)textViewHeight);
			weekArray[countRow].setTextDay(weeklist.get(countRow).toString());

			// The cell IDs are 0 to 6, matching the label positions.
			weekArray[countRow].setId(countRow);
			weekArray[countRow].invalidate();
			// 뷰 붙이기 
			row1.addView(weekArray[countRow]);
			
			/**
			 * ROW끝 표시
			 */
			if (countWeek == countRow) 
				break;
				
			countRow = ds + 1;
		}
		// The single header row is added after all seven cells are in place.
		tl_calendar_week.addView(row1, new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
	}
	
    // 캘린더 설정 정보 불러오기
    private void calendarSettingInfo(){
        // Only the exact text "1" in data6 turns lunar dates on.
        if(CommonUtil.nvl(sqliteProc.getLunarUse().data6).equals("1")){
			useLunar = 1;
		}else{
			useLunar = 0;
		}
            
        // These defaults apply when a key has never been saved; for example, neighbouring months
        // show and lines are drawn unless turned off.
        SharedPreferences spDataView = mContext.getSharedPreferences("optionData", Context.MODE_PRIVATE);
		isLunar15 = spDataView.getBoolean("lunar15", false);
		isTextCenter = spDataView.getBoolean("calTextCenter", false);
        isNextPrevCal = spDataView.getBoolean("isNextPrevCal", true);
        isCalMonday = spDataView.getBoolean("calMonday", false);
        isCalline = spDataView.getBoolean("calLine", true);
        isCallineVertical = spDataView.getBoolean("calLineVertical", false);
        calWeekColorFlag = spDataView.getBoolean("calWeekColorFlag", true);
        schTimeFocus = spDataView.getInt("schTimeFocus", 0);
        fontSize = spDataView.getInt("calFontSize", 0);
        blockHeightFlag = spDataView.getInt("blockHeightFlag", 0);
        calTodayBgColor = spDataView.getString("calTodayBgColor", "");
        showTagBg = spDataView.getBoolean("showTagBg", true);
        showTagTextColor = spDataView.getBoolean("showTagTextColor", true);
        isCancelLine = spDataView.getBoolean("isCancelLine", false);
		
        // 백그라운드 컬러
        getCalendarBgColor();

        // 이전/다음달 흐림 설정
        MultiItem calBlurItem = sqliteProc.getCalendarBlurSetring();
        if(calBlurItem != null){
	        if(CommonUtil.nvl(calBlurItem.data3).equals("N")){
	        	isNextPrevBlur = false;
	        }else{
	        	isNextPrevBlur = true;
	        }
	        
	        if(CommonUtil.nvl(calBlurItem.data4).equals("1")){
	        	nextPrevBlurAlpha = 0.10f;
	        }else if(CommonUtil.nvl(calBlurItem.data4).equals("2")){
	        	nextPrevBlurAlpha = 0.20f;
	        }else if(CommonUtil.nvl(calBlurItem.data4).equals("3")){
	        	nextPrevBlurAlpha = 0.30f;
	        }else if(CommonUtil.nvl(calBlurItem.data4).equals("4")){
	        	nextPrevBlurAlpha = 0.40f;
	        }else if(CommonUtil.nvl(calBlurItem.data4).equals("5")){
	        	nextPrevBlurAlpha = 0.50f;
	        }else if(CommonUtil.nvl(calBlurItem.data4).equals("6")){
	        	nextPrevBlurAlpha = 0.60f;
	        }else if(CommonUtil.nvl(calBlurItem.data4).equals("7")){
	        	nextPrevBlurAlpha = 0.70f;
	        }else if(CommonUtil.nvl(calBlurItem.data4).equals("8")){
	        	nextPrevBlurAlpha = 0.80f;
	        }else if(CommonUtil.nvl(calBlurItem.data4).equals("9")){
	        	nextPrevBlurAlpha = 0.90f;
	        }        
        }
        
    	// 할일 관리 셋팅
        SharedPreferences spCalTodoFlagSetting = mContext.getSharedPreferences("calTodoFlagSetting", Context.MODE_PRIVATE);
        calTodoFlag = spCalTodoFlagSetting.getBoolean("calTodoFlag", false);
    }
    
    // ===================================================================
    // 사용자 선택 색상 가져오기
    // ===================================================================
    public void getCalendarBgColor(){
		// All seven colors are reset to fully transparent first, so a missing preferences file or
		// any failure leaves no tint.
		bgColor1 = Color.parseColor("#00000000");
		bgColor2 = Color.parseColor("#00000000");
		bgColor3 = Color.parseColor("#00000000");
		bgColor4 = Color.parseColor("#00000000");
		bgColor5 = Color.parseColor("#00000000");
		bgColor6 = Color.parseColor("#00000000");
		bgColor7 = Color.parseColor("#00000000");
		
		try{
			SharedPreferences spBgColor = mContext.getSharedPreferences("calendarBgColor", Context.MODE_PRIVATE);
			
			// An empty preferences file means the user never chose colors, and the transparent
			// defaults remain.
			if(spBgColor.getAll().size() <= 0){
				return;
			}
			
			// Each day is parsed on its own; a bad string leaves that color 0, which is also fully
			// transparent.
			int color1 = 0;
			try{
				color1 = Color.parseColor(spBgColor.getString("mon", "#00000000"));
			}catch(Exception e){}
			
			int color2 = 0;
			try{
				color2 = Color.parseColor(spBgColor.getString("tue", "#00000000"));
			}catch(Exception e){}
			
			int color3 = 0;
			try{
				color3 = Color.parseColor(spBgColor.getString("wed", "#00000000"));
			}catch(Exception e){}
			
			int color4 = 0;
			try{
				color4 = Color.parseColor(spBgColor.getString("thu", "#00000000"));
			}catch(Exception e){}
			
			int color5 = 0;
			try{
				color5 = Color.parseColor(spBgColor.getString("fri", "#00000000"));
			}catch(Exception e){}
			
			int color6 = 0;
			try{
				color6 = Color.parseColor(spBgColor.getString("sat", "#00000000"));
			}catch(Exception e){}
			
			int color7 = 0;
			try{
				color7 = Color.parseColor(spBgColor.getString("sun", "#00000000"));
			}catch(Exception e){}
			
			SharedPreferences spDataView = mContext.getSharedPreferences("optionData", Context.MODE_PRIVATE);
	        boolean calenderMonday = spDataView.getBoolean("calMonday", false);
	        
	        // Maps the stored day names to column order. Monday-first is stored order;
	        // Sunday-first moves "sun" into column 1 and shifts the rest right.
	        if(calenderMonday){
	        	bgColor1 = color1;
	        	bgColor2 = color2;
	        	bgColor3 = color3;
	        	bgColor4 = color4;
	        	bgColor5 = color5;
				bgColor6 = color6;		// 토요일
				bgColor7 = color7;		// 일요일
			}
			else{
				bgColor1 = color7;		// 일요일
				bgColor2 = color1;		// 월요일
				bgColor3 = color2;
				bgColor4 = color3;
				bgColor5 = color4;
				bgColor6 = color5;		// 금요일
				bgColor7 = color6;		// 토요일
			}
		}catch(Exception e){}
	}

    /**
     * Builds the data for one month ("yyyy-MM"): it chooses the query from the tag settings,
     * reorders SECTION rows, tags week segments, adds task marks, merges background patterns,
     * looks up shapes, marks finished sections and loads the icons. Results go into the shared
     * fields, not a return value.
     */
    private void getCalendarData(String targetDate){

    	calendarItemArr.clear();
   		
		ArrayList<CalendarItem> alistOri = new ArrayList<CalendarItem>();
		ArrayList<CalendarItem> alist = new ArrayList<CalendarItem>();
		
		// 전체
		if(CommonUtil.nvl(customTagArr).equals("")){
			if(tagIdx > 0){
				// 하위태그포함
				if(isAll){
					// 자기자신 태그 번호 설정
					tagIdxArr = tagIdx + "";
					
					// 하위 태그 번호
					ArrayList<TagItem> tagArr = null;
					// Appends each child tag after the tag itself; for example, tag 5 with
					// children 8 and 9 gives "5,8,9".
					tagArr = sqliteProc.getTagInfo(tagIdx, 2);

					for(int i = 0; i < tagArr.size(); i++){
						if(!CommonUtil.nvl(tagIdxArr).equals("")){
							tagIdxArr += ",";
						}
						tagIdxArr += tagArr.get(i).idx;
					}
				}
				
				alistOri = sqliteProc.getSchCalTagList(targetDate, tagIdxArr);
			}else{
				tagIdxArr = "";
				// With no tag filter, every schedule row for the month is loaded.
				alistOri = sqliteProc.getSchCalList(targetDate);
			}
		}else{
			tagIdxArr = customTagArr;
			alistOri = sqliteProc.getSchCalTagList(targetDate, tagIdxArr);
		}
		
		/** 
		 * 원본 리스트 복사
		 */
		alist.addAll(alistOri);
				
		/**
		 * 섹션 처리
		 */
		try{
			// 0-1. 섹션 추려내기
			ArrayList<CalendarItem> alist133 = new ArrayList<CalendarItem>();
			ArrayList<CalendarItem> alist144 = new ArrayList<CalendarItem>();
			// 0-2. 일반 추출
			for(int j = 0; j < alistOri.size(); j++){
				// Non-SECTION rows keep their query order; SECTION rows are gathered apart to be
				// regrouped.
				if(!CommonUtil.nvl(alistOri.get(j).eventFlag).equals("SECTION")){
					alist133.add(alistOri.get(j));
				}
			}
			
			for(int j = 0; j < alistOri.size(); j++){
				if(CommonUtil.nvl(alistOri.get(j).eventFlag).equals("SECTION")){
					alist144.add(alistOri.get(j));
				}
			}
			
			ArrayList<Integer> alistTemp1 = new ArrayList<Integer>();
			for(int j = 0; j < alist144.size(); j++){
				alistTemp1.add(alist144.get(j).schIdx);
			}

			// 0-3. 섹션 번호 추출 (중복 제거)
			ArrayList<Integer> arrSetSche;
			arrSetSche = new ArrayList<Integer>();

			// Distinct section numbers in first-seen order; the groups below follow this order,
			// not the sort order.
			for(int i=0;i<alistTemp1.size();i++){
			      if(!arrSetSche.contains(alistTemp1.get(i))){
			    	  arrSetSche.add(alistTemp1.get(i));
			      }
			}
			
			// 0-4. 동일한 SCHIDX 묶기
			Collections.sort(alist144, new SchIdxAscCompare());
			ArrayList<CalendarItem> alistTempSec11 = new ArrayList<CalendarItem>();
			alistTempSec11.addAll(alist144);
			alist144.clear();
			int tempIdx = 0;
			// Rebuilds alist144 so the rows of each section are next to each other, in the order
			// of arrSetSche.
			for(int i = 0; i < arrSetSche.size(); i++){
				for(int j = 0; j < alistTempSec11.size(); j++){
					if(arrSetSche.get(i) == alistTempSec11.get(j).schIdx){
						// 0-5. 동일한 SECTION 묶음의 날짜들을 새로만들어지는 섹션 리스트에 추가
						alist144.add(alistTempSec11.get(j));
					}
				}
			}

			// 0-6. 동일한 섹션에 날짜별로 정렬
			ArrayList<CalendarItem> alistTempSec2 = new ArrayList<CalendarItem>();
			ArrayList<CalendarItem> alistTempSec3 = new ArrayList<CalendarItem>();
			
			// 초기 셋팅
			tempIdx = 0;
			// Flushes a group, sorted by start date, whenever schIdx changes, and flushes at the
			// last row. For schIdx 4, 4, 7: the first two rows are gathered, row three flushes [4,
			// 4], starts [7] and, being last, flushes it too.
			for(int j = 0; j < alist144.size(); j++){
				if(tempIdx != 0 && tempIdx != alist144.get(j).schIdx){
					// 10-6-1. 날짜별로 정렬
					Collections.sort(alistTempSec2, new DateAscCompare());

					// 10-6-2. 새롭게 만들어지는 리스트에 SECTION 별로 순차적으로 추가
					for(int k = 0; k < alistTempSec2.size(); k++){
						alistTempSec3.add(alistTempSec2.get(k));
					}
					
					// 10-6-3. 비교 SECTION 업데이트
					alistTempSec2.clear();
					// 10-6-4. 새롭게 SECTION 추가
					alistTempSec2.add(alist144.get(j));
					
					tempIdx = alist144.get(j).schIdx;

					// 마지막 항목이면 남아있는 SECTION 추가
					if(alist144.size() == j+1){
						for(int k = 0; k < alistTempSec2.size(); k++){
							alistTempSec3.add(alistTempSec2.get(k));
						}
					}
				}else if(alist144.size() == j+1){
					// 한개의 SECTION 남아있는거 추가
					alistTempSec2.add(alist144.get(j));
							
					Collections.sort(alistTempSec2, new DateAscCompare());
					for(int k = 0; k < alistTempSec2.size(); k++){
						alistTempSec3.add(alistTempSec2.get(k));
					}
				}else{
					alistTempSec2.add(alist144.get(j));
					tempIdx = alist144.get(j).schIdx;
				}
			}

			// 0-7. 기존 이벤트 리스트 초기화
			alist.clear();
			// 0-7. 일반 추출한 리스트 먼저 넣어주기
			alist.addAll(alist133);

			// 0-10. 정렬된 섹션 리스트 하나씩 꺼내서 0번째에 삽입하기
			for(int i = alistTempSec3.size()-1; i >= 0; i--){
				alist.add(0, alistTempSec3.get(i));
			}
		}catch(Exception e){
			// On any failure the calendar falls back to the raw query order.
			alist.clear();
			alist.addAll(alistOri);
		}
		
		// 캘린더 항목 만들기
		if(isNextPrevCal){
			String oriStartDate = "";
			int setMinus = 0;
			for(int i = 0; i < alist.size(); i++){		
				if(alist.get(i).calNotiYn == 0){
					// 미표기 상태
					setMinus = 0;
	            }else{
	            	// 알림여부 Y
	            	// 여러날짜 일정 처리 (전월, 다음달 흐릿하게 표기)
	    			if(alist.get(i).eventFlag.equals("SECTION")){
	    				// 여러날짜 일정 (섹션)
	    				alist.get(i).oneEvent = false;
	    				
	    				// idx와 schIdx 가 같을때가, 해당 섹션일정의 시작
	    				if(alist.get(i).idx == alist.get(i).schIdx){
	    					alist.get(i).startItem = true;
	    					// The counter goes to -1 and is incremented below, so a segment's
	    					// first row gets sectionIndex 0 and the next days get 1, 2 and so on.
	    					setMinus = -1;		// 해당 섹션의 첫번째 날짜 (무조건 제일 첫번째 엘레멘트)
	    				}
	    				
	    				// 캘린더 처음 시작일과 같을때
			            int dateCalDay = 0;
			            if(isCalMonday){
			            	dateCalDay = 1;		// 월요일
						}else{
							dateCalDay = 7;		// 일요일
						}

						// A row on the calendar's first weekday starts a new segment. For example,
						// with Sunday first, an event from Thursday to Tuesday gives indexes 0, 1,
						// 2, then 0, 1, 2, with the second startItemDate on the Sunday.
						if(CommonUtil.getDateDay(alist.get(i).eventStartDate) == dateCalDay){
	    					setMinus = -1;		// 해당 섹션의 첫번째 날짜 (무조건 제일 첫번째 엘레멘트)
	    				}

	    				if(setMinus == -1){
	    					oriStartDate = alist.get(i).eventStartDate;
	    				}
	    				
	    				// 다음 이벤트 번호
	    				setMinus++;	    					    					

						String endCalDate = "";
	    				// 해당 섹션의 해당 주(한주단위) 끝 날짜 설정
	    				try{
	    					// 캘린더 종료날짜 구하기
		                    if(isCalMonday){	// 월요일 시작일 경우
		                    	endCalDate = CommonUtil.getCurSunday(alist.get(i).eventStartDate);
							}else{		// 일요일 시작일 경우
								endCalDate = CommonUtil.getCurSaturday(alist.get(i).eventStartDate);
							}
		                	                	
		                	// 종료일과 비교하여 캘린더 종료날짜 마감
		                    int dateCompare = CommonUtil.dateCompare(endCalDate, alist.get(i).oriEventEndDate);
		                    // The segment ends at the week's last day unless dateCompare returns 1
		                    // for that day against the event's own end, in which case the event's
		                    // end is used.
		                    if(dateCompare != 1){
		                    	endCalDate = alist.get(i).oriEventEndDate;
		                    }
	    				}catch(Exception e){}
	    				
	    				// 해당 섹션 몇번째 인지 설정 (섹션기준)
	    				alist.get(i).sectionIndex = setMinus;
	    				alist.get(i).startItemDate = oriStartDate;					// 섹션일정의 시작날짜
	    				alist.get(i).endItemDate = endCalDate;	

		    			calendarItemArr.add(alist.get(i));
		            }else{
		            	// 개인 이벤트 (단일)
		    			alist.get(i).startItem = true;

		    			calendarItemArr.add(alist.get(i));
		            }
		            // 여러날짜 일정 처리 END
	            }
			}	// END for
		}else{
			// 다음달 무시하고 표기
			String oriStartDate = "";
			int setMinus = 0;
			for(int i = 0; i < alist.size(); i++){		
	            // 알림 미표기
	            if(alist.get(i).calNotiYn == 0){
					// 미표기 상태
	            	setMinus = 0;
	            }else{
	            	// 여러날짜 일정 처리 (전월, 다음달 표기 무시)
	    			if(alist.get(i).eventFlag.equals("SECTION")){
	    				// 여러날짜 일정 (섹션)
	    				alist.get(i).oneEvent = false;
	    				
	    				// idx와 schIdx 가 같을때가, 해당 섹션일정의 시작
	    				if(alist.get(i).idx == alist.get(i).schIdx){
	    					alist.get(i).startItem = true;
	    					setMinus = -1;		// 해당 섹션의 첫번째 날짜 (무조건 제일 첫번째 엘레멘트)
	    				}
	    				
	    				// 캘린더 처음 시작일과 같을때
			            int dateCalDay = 0;
			            if(isCalMonday){
			            	dateCalDay = 1;		// 월요일
						}else{
							dateCalDay = 7;		// 일요일
						}
	    				
	    				if(CommonUtil.getDateDay(alist.get(i).eventStartDate) == dateCalDay){
	    					setMinus = -1;		// 해당 섹션의 첫번째 날짜 (무조건 제일 첫번째 엘레멘트)
	    				}
	    				
	    				try{
	    					// 해당 달의 첫번째날 처리
	    					if(Integer.parseInt(alist.get(i).eventStartDate.split("-")[2]) == 1){
	    						alist.get(i).startItem = true;
	    						setMinus = -1;		// 해당 섹션의 첫번째 날짜 (무조건 제일 첫번째 엘레멘트)
	    					}
	    				}catch(Exception e){}	    				

	    				if(setMinus == -1){
	    					oriStartDate = alist.get(i).eventStartDate;
	    				}
	    				
	    				// 다음 이벤트 번호
	    				setMinus++;	    					    					
	    				
	    				String endCalDate = "";
	    				// 해당 섹션의 해당 주(한주단위) 끝 날짜 설정
	    				try{
	    					// 캘린더 종료날짜 구하기
		                    if(isCalMonday){	// 월요일 시작일 경우
								endCalDate = CommonUtil.getCurSunday(alist.get(i).eventStartDate);
							}else{		// 일요일 시작일 경우
								endCalDate = CommonUtil.getCurSaturday(alist.get(i).eventStartDate);
							}
		                    
		                    // 다음달로 넘어가버린 상황이면, 해당 월의 마지막날까지로 설정
		                    String eventStartDateYM = alist.get(i).eventStartDate.substring(0, 7);
		                    String endCalDateYM = endCalDate.substring(0, 7);
		                    if(!eventStartDateYM.equals(endCalDateYM)){
		                    	endCalDate = eventStartDateYM + "-" + CommonUtil.dateNotiFormat(CommonUtil.getMonthLastDay(eventStartDateYM));
		                    }
		                	                	
		                	// 종료일과 비교하여 캘린더 종료날짜 마감
		                    int dateCompare = CommonUtil.dateCompare(endCalDate, alist.get(i).oriEventEndDate);
		                    if(dateCompare != 1){
		                    	endCalDate = alist.get(i).oriEventEndDate;
		                    }
		                    
		                    // 해당달의 마지막날에 해당될경우 끝 항목으로 표시
		                    if(CommonUtil.dateNotiFormat(alist.get(i).eventStartDate).equals(eventStartDateYM + "-" + CommonUtil.getMonthLastDay(eventStartDateYM))){
		                    	alist.get(i).endItem = true;	                    	
		                    }else{
		                    	alist.get(i).endItem = false;
		                    }
	    				}catch(Exception e){}
	    				
	    				// 해당 섹션 몇번째 인지 설정 (섹션기준)
	    				alist.get(i).sectionIndex = setMinus;
	    				alist.get(i).startItemDate = oriStartDate;					// 섹션일정의 시작날짜
	    				alist.get(i).endItemDate = endCalDate;	

		    			calendarItemArr.add(alist.get(i));
		            }else{
		            	// 개인 이벤트 (단일)
		    			alist.get(i).startItem = true;

		    			calendarItemArr.add(alist.get(i));
		            }
		            // 여러날짜 일정 처리 END
		            
	            }
			}	// END for
		}
		
		// Rows whose data7 is "1" keep their title; others get a filled circle when checked and a
		// hollow one when not. The titles are changed in place.
		if(calTodoFlag){
			// 할일 관리
			for(int i = 0; i < calendarItemArr.size(); i++){
				if(!CommonUtil.nvl(calendarItemArr.get(i).data7).equals("1")){
					try{
						if(calendarItemArr.get(i).checkYn == 1){
							calendarItemArr.get(i).title = "\u25CF " + calendarItemArr.get(i).title;
						}else{
							calendarItemArr.get(i).title = "\u25CB " + calendarItemArr.get(i).title;
						}        
					}catch(Exception e){}
				}
			}
		}

		
		
		// 배경 패턴 리스트
		ArrayList<MultiItem> calendarBgItemArrTemp = sqliteProc.getCalBgPattern(targetDate);
		
		for(int i = 0; i < calendarBgItemArrTemp.size(); i++){
			calendarBgItemArr.add(calendarBgItemArrTemp.get(i));
		}
		
		ArrayList<String> dupChkArr = new ArrayList<String>();
		for(int i = 0; i < calendarBgItemArr.size(); i++){
			// Each row is turned into one key string; a null field becomes the text "null", and it
			// comes back as that text after the split below.
			dupChkArr.add(calendarBgItemArr.get(i).idx + "|" + calendarBgItemArr.get(i).data1 + "|" + calendarBgItemArr.get(i).data2
					 + "|" + calendarBgItemArr.get(i).data3 + "|" + calendarBgItemArr.get(i).data4 + "|" +calendarBgItemArr.get(i).data5
					 + "|" +calendarBgItemArr.get(i).data6 + "|" + calendarBgItemArr.get(i).data7);
		}
		
		calendarBgItemArr.clear();
		
		// A HashSet removes exact duplicates, but its order is not defined, so the rebuilt list
		// can come back in any order.
		HashSet<String> hs = new HashSet<String>(dupChkArr);
		ArrayList<String> listWithoutDuplicates = new ArrayList<String>(hs);		// 중복 제거 한 리스트
		
		MultiItem calendarBgItem;
		try{
			String[] list; 
	
			for(int i = 0; i < listWithoutDuplicates.size(); i++){
				// The pattern is "[|]" because a bare | is regex alternation. The limit of -1 keeps
				// trailing empty strings, so a row whose last fields are empty still gives eight
				// parts. A parseInt failure on idx ends the loop for all
				// remaining rows.
				list = listWithoutDuplicates.get(i).split("[|]", -1);
				
				// 올바른 값 찾은 경우
				if(list.length > 7){
					// Rows with an empty idx are dropped.
					if(!CommonUtil.nvl(list[0]).equals("")){
						calendarBgItem = new MultiItem();
						calendarBgItem.idx = Integer.parseInt(list[0]);
						calendarBgItem.data1 = list[1];
						calendarBgItem.data2 = list[2];
						calendarBgItem.data3 = list[3];
						calendarBgItem.data4 = list[4];
						calendarBgItem.data5 = list[5];
						calendarBgItem.data6 = list[6];
						calendarBgItem.data7 = list[7];
						calendarBgItemArr.add(calendarBgItem);
					}
				}
	    	}
	    		
		}catch(Exception e){}
		
		
		// 일정 모양
		ArrayList<Integer> schIdxArr = new ArrayList<Integer>();
		// 타겟 번호 만 추출
		for(int i = 0; i < calendarItemArr.size(); i++){
			// Distinct schIdx values are joined with commas so the shape query runs once for the
			// whole month.
			schIdxArr.add(calendarItemArr.get(i).schIdx);
		}
		HashSet<Integer> hs2 = new HashSet<Integer>(schIdxArr);
		ArrayList<Integer> listWithoutDuplicates2 = new ArrayList<Integer>(hs2);		// 중복 제거 한 리스트
		
		// 타겟 번호 문자열로 연결
		String useSchIdx = "";
		for(int j = 0; j < listWithoutDuplicates2.size(); j++){
			if(!useSchIdx.equals("")){
				useSchIdx += ",";
			}
			
			useSchIdx += listWithoutDuplicates2.get(j);
		}
		
		ArrayList<MultiItem> useShapeArr = sqliteProc.getCalShape(useSchIdx);
		
		for(int j = 0; j < calendarItemArr.size(); j++){	// all 일정
			for(int i = 0; i < useShapeArr.size(); i++){
				// The first shape whose data3 equals the item's schIdx supplies schNotiType, and
				// the break stops the search there.
				if(CommonUtil.nvl(useShapeArr.get(i).data3).equals("" + calendarItemArr.get(j).schIdx)){
					calendarItemArr.get(j).schNotiType = CommonUtil.nvl(useShapeArr.get(i).data4);
					break;
				}
			}
		}
		
		// 섹션일정 완료여부 처리
		// 모든일정 돌면서 섹션인 애만 추출
		ArrayList<Integer> sectionArr = new ArrayList<Integer>();
		for(int i = 0; i < calendarItemArr.size(); i++){
			// Only SECTION rows with a positive schIdx take part in the completion check.
			if(CommonUtil.nvl(calendarItemArr.get(i).eventFlag).equals("SECTION") && calendarItemArr.get(i).schIdx > 0){
				sectionArr.add(calendarItemArr.get(i).schIdx);
			}
		}

		// 해당 섹션의 번호들을 조건으로 섹션별조회
		HashSet<Integer> hs1 = new HashSet<Integer>(sectionArr);
		ArrayList<Integer> listWithoutDuplicates1 = new ArrayList<Integer>(hs1);		// 중복 제거 한 리스트

		String sectionIdx = "";
		for(int i = 0; i < listWithoutDuplicates1.size(); i++){
			if(!sectionIdx.equals("")){
				sectionIdx += ",";										
			}
			
			sectionIdx += listWithoutDuplicates1.get(i);
		}

		// 섹션별 항목 완료 여부 가져오기
		ArrayList<CalendarItem> sectionalMemberArr = new ArrayList<CalendarItem>();
		// When no sections are present, an empty string is passed as the list.
		sectionalMemberArr = sqliteProc.getCalendarSectionCheck(sectionIdx);		
		
		// 각 섹션의 항목이 전부 완료 처리 되어야 섹션 완료
		ArrayList<Integer> sectionalMemberFinishYnArr = new ArrayList<Integer>();
		// 섹션별 전체 항목 수와 완료 항목 수 비교
		for(int i = 0; i < listWithoutDuplicates1.size(); i++){
			int sectionalMemberCount = 0;
			int sectionalMemberFinishCount = 0;
			for(int j = 0; j < sectionalMemberArr.size(); j++){
				if(listWithoutDuplicates1.get(i) == sectionalMemberArr.get(j).schIdx){
					// 섹션의 멤버 카운트
					sectionalMemberCount++;
					
					// 섹션의 체크 카운트
					if(sectionalMemberArr.get(j).checkYn == 1){
						sectionalMemberFinishCount++;
					}
				}
			}
			
			// 동일하면 섹션 완료처리 번호 추출
			if(sectionalMemberCount == sectionalMemberFinishCount){
				sectionalMemberFinishYnArr.add(listWithoutDuplicates1.get(i));
			}
		}
		
		// 섹션 완료 처리
		for(int i = 0; i < sectionalMemberFinishYnArr.size(); i++){
			for(int j = 0; j < calendarItemArr.size(); j++){
				if(sectionalMemberFinishYnArr.get(i) == calendarItemArr.get(j).schIdx){
					// Every row of a finished section is marked checked, including rows that were
					// not checked on their own.
					calendarItemArr.get(j).checkYn = 1;					
				}
			}
		}
		
    	// The icon list for this month replaces the previous month's list.
    	calendarAddIconItemArr = sqliteProc.getCalendarIconArr(targetDate);
    }
    
    
    
    /**
     * The clicked date is ignored; the whole pager is rebuilt from calDate.
     */
    @Override
    public void onCalendarReload(String clickDate) {
    	calendarViewLoad();
    }
    
    @Override
    public void onCalendarClick(String clickDate) {
    	// Adds typeOption to the date the page reports.
    	listener.onCalendarClick(clickDate, CommonUtil.nvl(typeOption));
    }
    
    @Override
    public void onCalendarLongTouch(String clickDate) {
    	listener.onCalendarLongTouch(clickDate);
    }

	/** 특정 날짜로 이동 */
	public void gotoYearMonth(int year, int month) {
		mYear = year;
		mMonth = month;
		
		BASE_YEAR = year;
		BASE_MONTH = month;
		
		try {
			// Detaching the old adapter stops it from updating the title once a new one takes
			// over.
			if(adapter != null){
				vvpager.removeOnPageChangeListener(adapter);
			}
		} catch (Exception e) {
		}

		adapter = new CustomMonthlySlidePagerAdapter(mContext, mYear, mMonth);
		
		vvpager.setAdapter(adapter);
		vvpager.addOnPageChangeListener(adapter);
		// Since the base equals the target, this resolves to BASE_POSITION, 2500.
		vvpager.setCurrentItem(adapter.getPosition(mYear, mMonth));
		// ViewPager keeps the current page plus one on each side, which leaves spare slots among
		// the five recycled views.
		vvpager.setOffscreenPageLimit(1);
		// Combined with POSITION_NONE, this makes the pager rebuild every page.
		adapter.notifyDataSetChanged();
	}
	
	// ###################################################################
    // 월별 슬라이드 어댑터
    // ###################################################################
    class CustomMonthlySlidePagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
    	/**
    	 * BASE_POSITION is 500 * 5 = 2500 and getCount is 5000, so the user can scroll about 208
    	 * years either way from the start month.
    	 */
    	static final int PAGES = 5; // 보여질 달의 수
        static final int LOOPS = 1000; // 반복할 횟수
        static final int BASE_POSITION = (LOOPS / 2) * PAGES;
        /**
         * Day 1 keeps month arithmetic from spilling over, since adding months to a 31st could
         * move the date into the following month.
         */
        final Calendar BASE_CAL;
        private int previousPosition;
		private Context mContext;
        
        /**
         * Reads the outer BASE_YEAR and BASE_MONTH, not its own arguments, so gotoYearMonth sets
         * those first.
         */
        public CustomMonthlySlidePagerAdapter(Context context, int year, int month) {
            mContext = context;
            Calendar baseCal = Calendar.getInstance();
            
            baseCal.set(BASE_YEAR, BASE_MONTH, 1);
            BASE_CAL = baseCal;
            
            // The outer monthViews field is replaced here; each view reports its events to the
            // enclosing CustomCalendarMain.
            monthViews = new CustomCalendar[PAGES];
            
            for (int i = 0; i < PAGES; i++) {
            	monthViews[i] = new CustomCalendar(mContext);
            	monthViews[i].setEventListener(CustomCalendarMain.this);
            }
        }

        // all YearMonth
        public YearMonth getYearMonth(int position) {
            Calendar cal = (Calendar) BASE_CAL.clone();
            cal.add(Calendar.MONTH, position - BASE_POSITION);
            return new YearMonth(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH));
        }
        
        // now Position
        public int getPosition(int targetYear, int targetMonth) {
            Calendar calendar = Calendar.getInstance();
			calendar.set(targetYear, targetMonth, 1);
			return howFarFromBase(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH))
                    + BASE_POSITION;
        }
        
        /**
         * With base month 10, a target of month 1 in the next year gives 12 + (1 - 10) = 3.
         */
        private int howFarFromBase(int targetYear, int targetMonth) {
			return (targetYear - BASE_YEAR) * 12 + (targetMonth - BASE_MONTH);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Calendar cal = (Calendar) BASE_CAL.clone();
            cal.add(Calendar.MONTH, position - BASE_POSITION);
            
			// 캘린더 레이아웃
            int view1 = position % PAGES;	// pageCount: 실제 보여지는 화면 개수
        	container.addView(monthViews[view1]);

            String targetDate = "";
            // Calendar months are zero-based, hence the +1 before formatting as yyyy-MM.
            targetDate = cal.get(Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(cal.get(Calendar.MONTH) + 1);
            
            /**
    		 * 캘린더 데이터 가져오기
    		 */
            getCalendarData(targetDate);
            
            monthViews[view1].calendarSettingClear();
            // 백그라운드 저장
            monthViews[view1].setCalendarBgColor(bgColor1, bgColor2, bgColor3, bgColor4, bgColor5, bgColor6, bgColor7);
            
            String nextTargetDate = CommonUtil.getNextMonth(targetDate);
    		String prevTargetDate = CommonUtil.getPrevMonth(targetDate);
    		
    		ArrayList<MultiItem> calBgItemArr = new ArrayList<MultiItem>();
    		// Background rows for the previous and next months are kept too, so the days shown
    		// from those months can be tinted.
    		for(int j = 0; j < calendarBgItemArr.size(); j++){
    			if(calendarBgItemArr.get(j).data4.equals(targetDate)){
    				calBgItemArr.add(calendarBgItemArr.get(j));
    			}
    			
    			if(calendarBgItemArr.get(j).data4.equals(nextTargetDate)){
    				calBgItemArr.add(calendarBgItemArr.get(j));
    			}

    			if(calendarBgItemArr.get(j).data4.equals(prevTargetDate)){
					calBgItemArr.add(calendarBgItemArr.get(j));
    			}
    		}
            
            // 캘린더 데이터 가져오기
            monthViews[view1].makeCalendardata(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) , calendarItemArr, useLunar, 
            		isLunar15, isTextCenter, isNextPrevCal, calBgItemArr, isNextPrevBlur, nextPrevBlurAlpha, isCalMonday,
            		schTimeFocus, isCalline, isCallineVertical, fontSize, blockHeightFlag, calTodayBgColor, showTagBg, showTagTextColor
            		, calWeekColorFlag, isCancelLine, calendarAddIconItemArr, leftMargin, rightMargin, isCalendarAllEvent, maxRowCount, 
            		dayMaxHeight);

        	return monthViews[view1];
        }

        @Override 
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; it stays in monthViews for reuse.
            container.removeView((View) object);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Records the page a drag starts from, so onPageScrolled updates the title only after
            // the page changes.
            if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                previousPosition = vvpager.getCurrentItem();
            }
        }

        @Override
        public void onPageScrolled(int pagePosition, float positionOffset, int positionOffsetPixels) {
            int position = pagePosition;
            // Past the halfway point the title switches to the next month. For example, position
            // 2500 at offset 0.6 gives 2501, while 2499 at offset 0.4 stays 2499.
            int round = Math.round(positionOffset);
            
            if ( round > 0 ) {
                position += round;
            }
            
            if (previousPosition != position) {
                previousPosition = position;
                
                try{
                	YearMonth yearMonth = getYearMonth(position);
                	// Builds yyyy-MM-01 for the month shown, which is also the date a later title
                	// click reports.
                	String calDate = yearMonth.year + "-" + CommonUtil.dateNotiFormat(yearMonth.month + 1) + "-" + "01";
                	setDate(calDate);
                }catch(Exception e){}
            }
        }

        @Override 
        public void onPageSelected(int pagePosition) {}

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
	        return arg0 == arg1;
        }
        
        @Override
        public int getCount() {
            // A large finite count gives the appearance of endless scrolling.
            return PAGES * LOOPS;  // 무한으로 보여지는 것 처럼 보이게 하기 위하여 큰 수 설정
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged rebuild every page instead of keeping stale
            // ones.
            return POSITION_NONE;
        }
    }
    
    /**
     * Simple holder for one year and zero-based month.
     */
    public class YearMonth {
        public int year;
        public int month;
        
        public YearMonth(int year, int month) {
            this.year = year;
            this.month = month;
        }
    }
    
	/**
	 * getYear and getMonth return the month last given to gotoYearMonth, not the month the user
	 * scrolled to.
	 */
	public int getYear() {
        return mYear;
    }
    
    public int getMonth() {
    	return mMonth;
    }
    
    /**
     * Filled by each new adapter's constructor and indexed by position % 5.
     */
    private CustomCalendar[] monthViews;
    
	/**
	 * Touch reports from the pages are ignored here.
	 */
	@Override
	public void onCalendarTouch(String clickDate, int action, int currentLine, int pointId, int x, int y, int gridSize) {
		
	}
    
	/**
	 * Compares values directly instead of subtracting them, so large schIdx values cannot
	 * overflow; it sorts the section rows before grouping.
	 */
	static class SchIdxAscCompare implements Comparator<CalendarItem> {		
		@Override
		public int compare(CalendarItem arg0, CalendarItem arg1) {
			return arg0.schIdx < arg1.schIdx ? -1 : arg0.schIdx > arg1.schIdx ? 1:0;					
		}
	}
	
	/**
	 * Compares start dates as text, which matches date order only for zero-padded yyyy-MM-dd
	 * strings; a null start date would throw, and the catch in getCalendarData would then fall
	 * back to the query order.
	 */
	class DateAscCompare implements Comparator<CalendarItem> {
		@Override
		public int compare(CalendarItem arg0, CalendarItem arg1) {
			return arg0.eventStartDate.compareTo(arg1.eventStartDate);
		}
	}

}
