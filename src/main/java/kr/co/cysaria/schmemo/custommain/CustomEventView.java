/*
 * A vertical layout that shows one day's events in a horizontally swipeable pager, with an
 * optional title row and a settings button. viewLoad stores the display options, reads colours
 * from UserManager, styles the title and settings button, fixes the pager height, then calls
 * gotoCustomSchYearMonthDay. That method builds a fresh adapter anchored on the parsed date, which
 * reuses five CustomEventDayView pages across 7500 positions, each mapped to a day offset from the
 * middle position. Clicks from the day pages come back through this view's
 * CustomEventDayViewListener methods to the CustomEventMainListener, so setEventListener must be
 * called before any click or swipe.
 */
package kr.co.cysaria.schmemo.custommain;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.Calendar;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.custommainListener.CustomEventDayViewListener;
import kr.co.cysaria.schmemo.custommainListener.CustomEventMainListener;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.UserManager;

public class CustomEventView extends LinearLayout implements CustomEventDayViewListener {

    private Context mContext;
    private CustomEventMainListener listener;
    private SQLiteProc sqliteProc;

    private RelativeLayout rl_root;
    private LinearLayout ll_title;
    private ImageView iv_title;
    private TextView tv_title;
    private RelativeLayout rl_event_list;
    private ViewPager viewPager;
    private LinearLayout ll_empty;
    private TextView tv_empty;
    private RelativeLayout rl_setting;
    private ImageView iv_setting;

    /**
     * These values come from viewLoad and are read by the adapter each time it loads a day page.
     */
    private boolean isMainActReplace = false;
    private int itemIdx = 0;
    public int itemCount = 0;
    private String selectedDate = "";
    private String language = "";
    public float leftMargin = 0.0f;
    public float rightMargin = 0.0f;
    private int weekViewTag = 0;
    public boolean isWeekView = false;
    private int viewHeight = 0;
    private String typeOption = "";
    private String itemTitle = "";
    private String itemTitleIcon = "";
    public boolean isAllEvent = false;

    private int textColor = 0;
    private int iconType = 0;
    private int dateNotiType = 0;

    /**
     * The three dp sizes below are turned into the pixel fields after them in viewLoad, and
     * VIEW_MAX_HEIGHT is first replaced by viewLoad's viewHeight.
     */
    private int VIEW_MAX_HEIGHT = 400;
    private int MORE_HEIGHT = 45;
    private int ITEM_OVER_HEIGHT = 2;
    private int viewMaxHeight = 0;
    private int moreHeight = 0;
    private int itemOverheight = 0;

    /**
     * viewLoad sets this to false before rebuilding the pager, and any drag or return to idle sets
     * it to true. The delayed swipe report reads it when it runs.
     */
    private boolean isSwipeAction = false;

    /**
     * This base date is set by gotoCustomSchYearMonthDay and read by the adapter constructor, so
     * it must be assigned before the adapter is created.
     */
    private int SCH_BASE_YEAR = 0;
    private int SCH_BASE_MONTH = 0;
    private int SCH_BASE_DAY = 0;

    private Handler mHandler;

    private CustomSchDaySlidePagerAdapter schAdapter;

    public void setEventListener(CustomEventMainListener listener) {
        this.listener = listener;
    }

    public CustomEventView(Context context) {
        this(context, null);
    }

    public CustomEventView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomEventView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Bound to the main looper, so the delayed swipe report runs on the UI thread.
        this.mHandler = new Handler(Looper.getMainLooper());

        mContext = context;

        this.setOrientation(LinearLayout.VERTICAL);

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the XML root's layout attributes are not applied; addView
        // below gives it default LinearLayout params.
        View v = inflater.inflate(R.layout.custom_event_view, null);

        rl_root = (RelativeLayout) v.findViewById(R.id.rl_root);
        ll_title = (LinearLayout) v.findViewById(R.id.ll_title);
        iv_title = (ImageView) v.findViewById(R.id.iv_title);
        tv_title = (TextView) v.findViewById(R.id.tv_title);
        rl_event_list = (RelativeLayout) v.findViewById(R.id.rl_event_list);
        viewPager = (ViewPager) v.findViewById(R.id.viewPager);
        ll_empty = (LinearLayout) v.findViewById(R.id.ll_empty);
        tv_empty = (TextView) v.findViewById(R.id.tv_empty);
        rl_setting = (RelativeLayout) v.findViewById(R.id.rl_setting);
        iv_setting = (ImageView) v.findViewById(R.id.iv_setting);

        this.addView(v);
    }

    /**
     * Toggles only the settings button, the same way viewLoad's isShowSetting does.
     */
    public void viewEditMode(boolean isShow) {
        if (isShow) {
            rl_setting.setVisibility(VISIBLE);
        }
        else {
            rl_setting.setVisibility(GONE);
        }
    }

    public void viewLoad(boolean isMainActReplace, boolean isShowSetting, int itemIdx, int itemCount, String selectedDate, String language, float leftMargin, float rightMargin, int textColorOption, boolean isAllEventOption, int weekViewTag, boolean isWeekView, int viewHeight, boolean isAllEvent, String typeOption, String itemTitle, String itemTitleIcon) {

        this.isMainActReplace = isMainActReplace;
        this.itemIdx = itemIdx;
        this.itemCount = itemCount;
        this.selectedDate = selectedDate;
        this.language = language;
        this.leftMargin = leftMargin;
        this.rightMargin = rightMargin;
        this.weekViewTag = weekViewTag;
        this.isWeekView = isWeekView;
        this.viewHeight = viewHeight;
        this.isAllEvent = isAllEvent;
        this.typeOption = typeOption;
        this.itemTitle = itemTitle;
        this.itemTitleIcon = itemTitleIcon;

        // Reloads the stored user settings so that the UserManager values read next are current.
        CommonUtil.loadUserData(mContext);

        textColor = UserManager.getInstance().textColor;
        iconType = UserManager.getInstance().iconType;
        dateNotiType = UserManager.getInstance().dateNotiType;
        int bgColor = UserManager.getInstance().nextBgColor;
        // The settings border and the icon tint both use the line colour.
        int dayBorderColor = UserManager.getInstance().lineColor;
        int iconColor = UserManager.getInstance().lineColor;

        VIEW_MAX_HEIGHT = viewHeight;

        sqliteProc = new SQLiteProc(mContext);

        // The title is hidden by default and is shown only outside week view when itemTitle is not
        // empty.
        ll_title.setVisibility(GONE);
        iv_title.setVisibility(GONE);

        if(!isWeekView&&!CommonUtil.nvl(itemTitle).equals("")) {
            ll_title.setVisibility(VISIBLE);

            CommonUtil.setFontTypeBold(mContext, tv_title, 14);
            tv_title.setTextColor(textColor);
            tv_title.setText(CommonUtil.nvl(itemTitle));

            if (!CommonUtil.nvl(itemTitleIcon).equals("")) {
                int defaultResId = CommonUtil.setCustomMainIcon(mContext, CommonUtil.nvl(itemTitleIcon), iconType);
                // A resource id of 0 leaves the icon hidden.
                if (defaultResId != 0) {
                    try {
                        iv_title.setVisibility(VISIBLE);
                        iv_title.setImageResource(defaultResId);
                    } catch (Exception ex) {
                    }
                }
            }
        }

        try {
            // If the background is not a GradientDrawable, the cast throws and the colour and
            // stroke styling is skipped.
            GradientDrawable rootBackGround = (GradientDrawable)rl_setting.getBackground();
            rootBackGround.setColor(bgColor);
            rootBackGround.setStroke((int) CommonUtil.convertDpToPixel(1.0f, mContext), dayBorderColor);
        } catch(Exception ex) {

        }

        iv_setting.setColorFilter(iconColor);

        rl_setting.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // itemCount and itemIdx here are viewLoad's parameters, captured when this
                // listener is created.
                listener.onSettingClick(1, itemCount, itemIdx);
            }
        });

        if(isShowSetting) {
            rl_setting.setVisibility(VISIBLE);
        } else {
            rl_setting.setVisibility(GONE);
        }

        // For example, if dpToPixel gives 2 px per dp, a viewHeight of 400 becomes 800 px and the
        // extra room becomes 90 px, so the pager is 890 px tall.
        this.viewMaxHeight = (int) CommonUtil.dpToPixel(mContext, VIEW_MAX_HEIGHT);
        this.moreHeight = (int) CommonUtil.dpToPixel(mContext, MORE_HEIGHT);
        this.itemOverheight = (int) CommonUtil.dpToPixel(mContext, ITEM_OVER_HEIGHT);

        // 뷰페이저 높이 설정
        // 일 높이 고정
        RelativeLayout.LayoutParams layoutParamsforViewPager = (RelativeLayout.LayoutParams)viewPager.getLayoutParams();
        // Every day page gets the same fixed height: the list area plus room for the extra row.
        layoutParamsforViewPager.height = this.viewMaxHeight + this.moreHeight;
        viewPager.setLayoutParams(layoutParamsforViewPager);

        this.isSwipeAction = false;
        // The pager is rebuilt only after every field the adapter reads has been set above.
        gotoCustomSchYearMonthDay(selectedDate);
    }

    @Override
    public void onEventClick(int itemIdx, int position, int eventType) {
        listener.onEventClick(itemIdx, position, eventType);
    }

    @Override
    public void onEventLongTouch(int eventType) {
        listener.onEventLongTouch(eventType);
    }

    @Override
    public void onEventCheckClick(int itemIdx, int eventType) {
        listener.onEventCheckClick(itemIdx, eventType);
    }

    /**
     * eventType is not passed on. Instead the listener gets the selected date, which swipes keep
     * up to date.
     */
    @Override
    public void onEventMoreClick(int eventType) {
        listener.onEventMoreClick(CommonUtil.nvl(selectedDate));
    }

    /**
     * month holds Calendar's zero-based month.
     */
    public class YearMonthDay {
        public int year;
        public int month;
        public int day;
        public YearMonthDay(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }
    }

    /**
     * The constructor of the new adapter reads the base date fields, so they are parsed first.
     */
    public void gotoCustomSchYearMonthDay(String selectedDate4View) {
        Calendar schCal = CommonUtil.getDateCal(selectedDate4View);
        SCH_BASE_YEAR = schCal.get(Calendar.YEAR);
        SCH_BASE_MONTH = schCal.get(Calendar.MONTH);
        SCH_BASE_DAY = schCal.get(Calendar.DATE);

        try {
            if(schAdapter!=null) {
                // Detaching the old adapter stops it from still getting page callbacks and posting
                // its own swipe reports.
                viewPager.removeOnPageChangeListener(schAdapter);
            }
        } catch (Exception e) {

        }

        schAdapter = new CustomSchDaySlidePagerAdapter(mContext);
        viewPager.setAdapter(schAdapter);
        viewPager.addOnPageChangeListener(schAdapter);
        // getPosition returns the middle position, 3750, which is the base date itself.
        viewPager.setCurrentItem(schAdapter.getPosition(SCH_BASE_YEAR, SCH_BASE_MONTH, SCH_BASE_DAY));
        // Keeping one page on each side means at most three neighbouring positions are attached,
        // and these always fall into different slots of the five-view pool.
        viewPager.setOffscreenPageLimit(1);
        schAdapter.notifyDataSetChanged();
    }

    /**
     * Position p shows the base date moved by p minus 3750 days, so there are about 3750 days of
     * swiping in each direction. The adapter also listens to page changes to track the date being
     * shown.
     */
    class CustomSchDaySlidePagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

        /** Pages per loop. */
        static final int PAGES = 5;
        /** The loop count. */
        static final int LOOPS = 1500;
        /** Base position. */
        static final int BASE_POSITION = PAGES * LOOPS / 2;

        /** The views. */
        private CustomEventDayView[] dayViews;
        /** Base calendar info. */
        final Calendar SCH_BASE_CAL;

        /**
         * The position whose date was last reported, used to detect when the mostly visible page
         * changes.
         */
        private int previousPosition;

        private Context mContext;

        /**
         * Calendar.add carries across months and years. For example, if the base is the 30th of a
         * 30-day month, position 3752 gives the 2nd of the next month.
         */
        public YearMonthDay getYearMonth(int position) {
            Calendar cal = (Calendar)SCH_BASE_CAL.clone();
            cal.add(Calendar.DAY_OF_MONTH, position - BASE_POSITION);
            return new YearMonthDay(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE));
        }

        /**
         * Constructor.
         *
         */
        public CustomSchDaySlidePagerAdapter(Context context) {
            mContext = context;

            final Calendar cal = Calendar.getInstance();
            // Only the date fields are set, and the time of day stays as now. The month is the
            // zero-based value taken from Calendar.MONTH.
            cal.set(SCH_BASE_YEAR, SCH_BASE_MONTH, SCH_BASE_DAY);
            this.SCH_BASE_CAL = cal; // Save the reference calendar - and never change it!

            // Now create and initialise the required CustomEventDayView pages
            this.dayViews = new CustomEventDayView[PAGES];
            // Each pooled page reports its clicks back to the outer view.
            for (int n = 0; n < PAGES; n++) {
                this.dayViews[n] = new CustomEventDayView(mContext);

                dayViews[n].setEventListener(CustomEventView.this);
            }
        }

        public int getCount() {
            // 1500 loops of 5 pages give 7500 positions.
            return LOOPS * PAGES;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The pooled page views themselves are the keys that instantiateItem returns.
            return view == object;
        }

        /**
         * Instantiate the view and set the contents.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final Calendar cal = (Calendar)SCH_BASE_CAL.clone();
            cal.add(Calendar.DATE, position - BASE_POSITION);
            // Positions are shared out over the pool by remainder, for example 3750 uses slot 0
            // and 3751 uses slot 1.
            final int mod = position % PAGES;

            // This relies on destroyItem having detached the view in this slot from its earlier
            // position.
            container.addView(this.dayViews[mod]);

            // One is added to the month because Calendar months count from zero.
            final String selectedDate4View = cal.get(Calendar.YEAR)
                    + "-" + CommonUtil.dateNotiFormat(cal.get(Calendar.MONTH) + 1)
                    + "-" + CommonUtil.dateNotiFormat(cal.get(Calendar.DATE));

            // The page reloads its events for its own date using the outer view's current options.
            this.dayViews[mod].viewLoad(isMainActReplace, itemIdx, itemCount, selectedDate4View, language,leftMargin, rightMargin, isAllEvent, viewMaxHeight, moreHeight, itemOverheight);

            return this.dayViews[mod];
        }

        /**
         * Destroy the item.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Return POSITION_NONE
         */
        @Override
        public int getItemPosition(Object object) {
            // Returning this makes notifyDataSetChanged destroy and recreate every attached page.
            return POSITION_NONE;
        }

        @Override
        public void onPageScrollStateChanged(int scrollState)  {
            switch (scrollState) {
                case ViewPager.SCROLL_STATE_DRAGGING:
                    isSwipeAction = true;
                    // A drag remembers the page it started from, so the first page change is
                    // measured against it.
                    this.previousPosition = viewPager.getCurrentItem();
                    break;
                case ViewPager.SCROLL_STATE_IDLE:
                    isSwipeAction = true;
                    break;
                case ViewPager.SCROLL_STATE_SETTLING:
                    break;
            }
        }
        /**
         * The base calendar has the calendar for the base position. Therefore we
         * add the difference (position - BASE_POSITION) in days to this position and get the
         * matching calendar Year, month and day.
         */
        @Override
        public void onPageScrolled(int position, float offset, int i1) {
            // Rounding tells which page is more than half visible. Moving forward from 3750, an
            // offset of 0.6 gives 3751 and 0.3 stays at 3750. Moving back, position is 3749, so an
            // offset of 0.7 gives 3750 and 0.4 gives 3749.
            int newPosition = Math.round(offset);
            if (newPosition > 0) {
                newPosition = position + newPosition;
            } else {
                newPosition = position;
            }
            try {
                // Only a change of the mostly visible page updates the date, so it happens once
                // for each page crossed.
                if (previousPosition != newPosition) {
                    previousPosition = newPosition;

                    YearMonthDay ymd = getYearMonth(newPosition);

                    // 선택된 날짜 셋팅
                    selectedDate = ymd.year + "-" + CommonUtil.dateNotiFormat(ymd.month+1) + "-" + CommonUtil.dateNotiFormat(ymd.day);

                    // The runnable reads selectedDate when it runs, so reports posted during quick
                    // swipes all carry the latest date.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // 화면이 쓱~ 스크롤이 된 후에 작업 수행 권장
                            if(isSwipeAction) {
                                listener.onPageSwipe(isWeekView, weekViewTag, selectedDate);
                            }
                        }
                    }, 250);

                }
            } catch (Exception e) {

            }
        }

        @Override
        public void onPageSelected(int position) {

        }

        /**
         * Find the position for this calendar.
         *
         */
        public int getPosition(int year, int month, int day) {
            // The arguments are not used: the adapter's base calendar is already the date asked
            // for, so its position is always the middle one.
            return BASE_POSITION;
        }

    }
}
