/*
 * Shows a swipeable month calendar in a ViewPager whose pages reuse a pool of five OneMonthView
 * objects, and routes taps, drags and background edits from those views back to a host listener or
 * to the schedule screens. When a page is instantiated, getCalendarData reloads schedules,
 * background patterns, memos, photo positions and icons for that month from SQLiteProc into shared
 * fields, and makeCalendardata reads them straight after, so the two calls must stay in that
 * order. onCreateView must run before gotoYearMonth, because it sets up the database helper and
 * the pager, and only gotoYearMonth creates an adapter and the monthViews pool. Until then, the
 * drag and background methods fail inside their try blocks and either do nothing or rebuild the
 * pager. Listener calls never need a null check, because a do-nothing listener stands in whenever
 * none is set.
 */
package kr.co.cysaria.schmemo.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.activity.SchDetailActivity;
import kr.co.cysaria.schmemo.activity.SchEditActivity;
import kr.co.cysaria.schmemo.calendar.OneMonthView;
import kr.co.cysaria.schmemo.calendar.Oneday;
import kr.co.cysaria.schmemo.model.CalendarItem;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.model.TagItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.UserManager;

public class MonthlyFragment extends Fragment implements OneMonthView.EventTouchListener {
    private static final int CALENDAR_ADD_ACT = 100;

    private LinearLayout ll_add_photo_size;

    /**
     * Pool of pager page views; each new MonthlySlidePagerAdapter replaces the whole array, so
     * references held from an earlier adapter go stale after gotoYearMonth.
     */
    private OneMonthView[] monthViews; // 한 달 보기
    private ViewPager vvpager;
    private MonthlySlidePagerAdapter adapter;


    /**
     * Cleared and refilled at the start of each getCalendarData call, so it always holds the
     * schedules of the page instantiated most recently.
     */
    private ArrayList<CalendarItem> calendarItemArr = new ArrayList<>();
    /**
     * tagIdx 0 or below means no tag filter; tagIdxArr is the comma-separated tag list handed to
     * the tag query and to the detail screen.
     */
    private int tagIdx = 0;
    private String tagIdxArr = "";

    private boolean isLunar15 = false;
    private int useLunar = 1; // 1:사용, 0:미사용

    /**
     * Background patterns gathered across page loads: each getCalendarData appends a month's rows
     * and then deduplicates, and instantiateItem filters the list by month for each page.
     */
    private ArrayList<MultiItem> calendarBgItemArr = new ArrayList<>();
    /**
     * bgColor1 to bgColor7 are the weekday column backgrounds in display order; getCalendarBgColor
     * rotates them so bgColor1 is Monday or Sunday depending on the week-start option.
     */
    private int bgColor1 = 0;
    private int bgColor2 = 0;
    private int bgColor3 = 0;
    private int bgColor4 = 0;
    private int bgColor5 = 0;
    private int bgColor6 = 0;
    private int bgColor7 = 0;
    /**
     * activityHeight and adHeight bound the area the edit popup may use; adHeight stays 0 when the
     * payment check passes.
     */
    private int activityHeight = 0;
    private int adHeight = 0;

    /**
     * When non-empty, this takes priority over tagIdx and isAll in getCalendarData; setTagFilter
     * empties it.
     */
    private String customTagArr = "";

    @Override
    public void calendarReload(String yearMonth) {
        Calendar cal = CommonUtil.getDateCal(yearMonth + "-01");
        gotoYearMonth(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH));
    }

    @Override
    public void calendarTouch(String date, int touchPointY) {
        if (isBgEdit) {
            setBgTypeSetting(date);
        } else if(isMainAct) {
            listener.onSelectDate(date);
        } else {
            listener.onMoveViewClear();
            // getDdayCount takes no date, so the edit screen opens only when the date has no
            // schedules and no d-day entries exist at all; any other total opens the detail
            // screen.
            if (sqliteProc.getSchCount(date) + sqliteProc.getDdayCount() == 0) {
                // 등록된 스케줄이 없을
                Intent it = new Intent(getActivity(), SchEditActivity.class);
                it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                it.putExtra("selectDate", date);
                startActivity(it);
            } else {
                // 등록된 스케줄이 있을
                Intent it = new Intent(getActivity(), SchDetailActivity.class);
                it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                it.putExtra("date", date);
                it.putExtra("tagIdxArr", tagIdxArr);
                it.putExtra("isCalendarDetail", true);
                it.putExtra("touchPointY", touchPointY);
                // Started through the result launcher, not startActivity, so an OK result can open
                // the move menu through onShowMoveEvent.
                launcher_SchDetail.launch(it);

            }
        }
    }

    @Override
    public void calendarAddTouch(String date, int left, int top) {
        if (popMenu != null && popMenu.isShowing()) {
            popMenu.dismiss();
        } else {
            if (top < 0) {
                top = 0 ;
            }
            int margin = (int) CommonUtil.convertDpToPixel(20, getActivity());
            if (top > margin) {
                top = top - margin;
            }

            Point currentPoint = new Point();
            currentPoint.x = left;
            currentPoint.y = top;
            showEditPopupView(date, currentPoint);
        }
    }

    @Override
    public void imageItemTouch(String date) {
        if (isBgEdit) {
            setBgTypeSetting(date);
        } else {
            listener.onImageItemShow(date);
        }
    }

    /**
     * Callbacks the host implements; every call in this class goes through the listener field,
     * which is never null.
     */
    public interface OnMonthChangeListener {
        void onChange(int year, int month); // 달 변경
        void onSelectDate(String date); // 날짜 선택
        void onAddIcon(String date); // Title에 아이콘 추가
        void onImageEdit(String date, String filename, int drawWidth, int drawHeight); // 이미지 편집
        void onBgEdit(String date); // 배경색 선택
        void onImageItemShow(String filename); // 이미지 상세보기
        void onMoveFocusDateEvent(String date); // 일정 이동시 포커스 날짜 이벤트
        void onMoveViewClear(); // 일정 이동 메뉴 보기시 다른 메뉴 닫기 이벤트
        void onShowMoveEvent(int idx, int schIdx, String schTitle, String schTagColor, String schTouchDate, String eventFlag, int touchPointY); // 일정 이동 메뉴 보기 이벤트
    }

    /**
     * Created in onCreateView; used by getCalendarData, the background edits and calendarTouch.
     */
    private SQLiteProc sqliteProc;

    // 옵션설정값.
    private boolean isNextPrevCal = false; // 타일바 표시 여부
    /**
     * Month shown at adapter position BASE_POSITION; set in onCreate and gotoYearMonth, and read
     * when an adapter is built and by howFarFromBase.
     */
    private int BASE_YEAR = 0;
    private int BASE_MONTH = 0;

    private boolean isCalMonday = false;
    /**
     * These three lists are replaced wholesale by getCalendarData for each page and passed to
     * makeCalendardata; the popup's photo action also searches the position list.
     */
    private ArrayList<MultiItem> calendarAddItemArr = new ArrayList<>();
    private ArrayList<MultiItem> calendarAddPositionItemArr = new ArrayList<>();
    private ArrayList<MultiItem> calendarAddIconItemArr = new ArrayList<>();

    /**
     * Measured size of the photo area, captured once after the first layout pass; 0 until then and
     * passed unchanged to onImageEdit.
     */
    private int drawWidth = 0;
    private int drawHeight = 0;

    /**
     * When true and a tag is chosen, getCalendarData widens the filter to the tag plus the tags
     * getTagInfo returns for it.
     */
    private boolean isAll = false;
    private int positionY = 0;

    /**
     * Background chosen for edit mode; setOndayBgType compares a cell's current values against
     * these three to decide between clearing and applying.
     */
    private String bgType = ""; // 배경 타입
    private String bgColor = ""; // 배경 색상
    private String bgRange = ""; // 배경 범위
    private boolean isBgEdit = false;
    private boolean isTextCenter = false;

    // 테마 색상
    private int textColor = 0;
    private int themeBgColor = 0;
    private int color9 = 0;
    private int cardBgColor = 0;
    private int lineColor = 0;
    private int iconType = 0;

    /**
     * When true, date taps only report the date to the host instead of opening schedule screens.
     */
    private boolean isMainAct = false;
    /**
     * Year-month of the page the pager last settled toward, in zero-padded form, updated from
     * onPageScrolled.
     */
    private String currentMonth = "";

    /**
     * Read from preferences; when true, getCalendarData prefixes schedule titles with a done or
     * not-done circle.
     */
    private boolean calTodoFlag = false; // 할일 설정값

    /**
     * Alpha for days of the previous and next month on a page; kept at 0.6 unless the stored
     * setting gives a digit from 1 to 9.
     */
    private float nextPrevBlurAlpha = 0.6f; // 이전월, 다음월 표시 달력 반투명 처리 값
    private boolean isNextPrevBlur = true; // 이전월, 다음월 표시 달력 반투명 처리

    /**
     * When true, getCalendarData empties the schedule and background lists so the page draws
     * neither.
     */
    private boolean showPhotoView = false; // 사진뷰 여부
    private boolean isPayment = false; // 결제 여부

    private ActivityResultLauncher<Intent> launcher_SchDetail;

    /**
     * The single edit popup; calendarAddTouch uses its showing state to toggle, and each
     * showEditPopupView replaces it.
     */
    private PopupWindow popMenu;

    // 오늘 날짜에 포커스 이벤트 추가
    private boolean isTodayFocus = false;
    /**
     * isTodayInit is a one-shot latch: once a page for todayYYYYMM has been given today focus, no
     * later page gets it. isTodayFocus is set for one makeCalendardata call only.
     */
    private boolean isTodayInit = false;
    private boolean isUseTodayFocus = false; // 오늘 표시 여부
    private String todayYYYYMM = "";

    /**
     * Do-nothing listener used whenever no host listener is set, so callbacks arriving after
     * detach are dropped.
     */
    private OnMonthChangeListener dummyListener = new OnMonthChangeListener() {
        @Override
        public void onChange(int year, int month) {}

        @Override
        public void onSelectDate(String date) {}

        @Override
        public void onAddIcon(String date) {}

        @Override
        public void onImageEdit(String date, String filename, int drawWidth, int drawHeight) {}

        @Override
        public void onBgEdit(String date) {}

        @Override
        public void onImageItemShow(String filename) {}

        @Override
        public void onMoveFocusDateEvent(String date) {}

        @Override
        public void onMoveViewClear() {}

        @Override
        public void onShowMoveEvent(int idx, int schIdx, String schTitle, String schTagColor, String schTouchDate, String eventFlag, int touchPointY) {}
    };
    private OnMonthChangeListener listener = dummyListener;

    /**
     * Passes the starting year and zero-based month through arguments so they survive fragment
     * re-creation.
     */
    public static MonthlyFragment newInstance(int year, int month) {
        MonthlyFragment fragment = new MonthlyFragment();
        Bundle args = new Bundle();
        args.putInt("year", year);
        args.putInt("month", month);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Zero-based Calendar month; -1 only until onCreate runs.
     */
    int mYear = -1;
    int mMonth = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mYear = getArguments().getInt("year");
            mMonth = getArguments().getInt("month");
        } else {
            Calendar cal = Calendar.getInstance();
            mYear = cal.get(Calendar.YEAR);
            mMonth = cal.get(Calendar.MONTH);
        }
        BASE_YEAR = mYear;
        BASE_MONTH = mMonth;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_monthly, container, false);
        vvpager = (ViewPager)view.findViewById(R.id.vviewPager);
        ll_add_photo_size = (LinearLayout) view.findViewById(R.id.ll_add_photo_size);

        CommonUtil.loadUserData(getActivity());
        textColor = UserManager.getInstance().textColor;
        cardBgColor = UserManager.getInstance().cardBgColor;
        iconType = UserManager.getInstance().iconType;
        themeBgColor = UserManager.getInstance().bgColor;
        lineColor = UserManager.getInstance().lineColor;
        color9 = UserManager.getInstance().color9;

        sqliteProc = new SQLiteProc(getActivity());

        isPayment = CommonUtil.paymentCheck(getActivity());
        // Without payment, a 55dp ad strip is reserved, which showEditPopupView uses to keep the
        // popup above it.
        if (!isPayment) {
            adHeight = (int) getResources().getDimension(R.dimen.dp55);
        }

        String lunar = CommonUtil.nvl(sqliteProc.getLunarUse().data6);// 옵션 설정값 조회
        // Only the stored value "1" turns lunar dates on; any other value turns them off.
        if (lunar.equals("1")) {
            useLunar = 1; // 1:사용
        } else {
            useLunar = 0; // 0:미사용
        }

        SharedPreferences sf = getActivity().getSharedPreferences("optionData", Context.MODE_PRIVATE);
        isLunar15 = sf.getBoolean("lunar15", false); // 음력 15일 이후 표기
        isTextCenter = sf.getBoolean("calTextCenter", false); // 달력 텍스트 중단정렬
        // Defaults to true, so previous and next month days show unless the option was turned off.
        isNextPrevCal = sf.getBoolean("isNextPrevCal", true); // 달력 표시 여부(기본은 true, 표시)
        isCalMonday = sf.getBoolean("calMonday", false); // 월요일 시작 달력

        // Must run after the calMonday preference exists, because it reorders the weekday colors
        // by that same option.
        getCalendarBgColor(); // 달력(요일) 배경색 설정값 가져오기

        MultiItem blurData = sqliteProc.getCalendarBlurSetring();
        // data3 "N" turns off dimming of neighbouring-month days; data4 digits map to tenths of
        // alpha, for example "3" gives 0.3f; any other value keeps 0.6f.
        if (blurData != null) {
            if (CommonUtil.nvl(blurData.data3).equals("N")) {
                isNextPrevBlur = false;
            } else {
                isNextPrevBlur = true;
            }

            if (CommonUtil.nvl(blurData.data4).equals("1")) {
                nextPrevBlurAlpha = 0.1f;
            } else if (CommonUtil.nvl(blurData.data4).equals("2")) {
                nextPrevBlurAlpha = 0.2f;
            } else if (CommonUtil.nvl(blurData.data4).equals("3")) {
                nextPrevBlurAlpha = 0.3f;
            } else if (CommonUtil.nvl(blurData.data4).equals("4")) {
                nextPrevBlurAlpha = 0.4f;
            } else if (CommonUtil.nvl(blurData.data4).equals("5")) {
                nextPrevBlurAlpha = 0.5f;
            } else if (CommonUtil.nvl(blurData.data4).equals("6")) {
                nextPrevBlurAlpha = 0.6f;
            } else if (CommonUtil.nvl(blurData.data4).equals("7")) {
                nextPrevBlurAlpha = 0.7f;
            } else if (CommonUtil.nvl(blurData.data4).equals("8")) {
                nextPrevBlurAlpha = 0.8f;
            } else if (CommonUtil.nvl(blurData.data4).equals("9")) {
                nextPrevBlurAlpha = 0.9f;
            }
        }

        sf = getActivity().getSharedPreferences("calTodoFlagSetting", Context.MODE_PRIVATE);
        calTodoFlag = sf.getBoolean("calTodoFlag", false);

        // The listener removes itself on the first layout so the size is captured once and later
        // relayouts don't overwrite it.
        ll_add_photo_size.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ll_add_photo_size.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                drawWidth = ll_add_photo_size.getWidth();
                drawHeight = ll_add_photo_size.getHeight();
            }
        });

        setResultLauncher(); // 일정 상세보기 result
        return view;
    }

    @Override
    public void onDetach() {
        setOnMonthChangeListener(null);
        super.onDetach();
    }

    /**
     * Resets the custom filter so this tag filter applies; when isAll is set, getCalendarData
     * expands tagIdxArr with child tags later. Nothing is reloaded here; the filter applies to the
     * next page instantiation.
     */
    public void setTagFilter(int idx, boolean isAll) {
        tagIdx = idx;
        this.isAll = isAll;
        tagIdxArr = tagIdx + "";
        customTagArr = "";
    }

    public void setCustomTagFilter(String tagArr) {
        customTagArr = tagArr;
    }

    public void setPhotoViewState(boolean showPhotoView) {
        this.showPhotoView = showPhotoView;
    }

    /**
     * Needs at least a "yyyy-MM-" prefix; finds the view showing that month and stores its scroll
     * offset in UserManager. Any exception, including a missing pool before gotoYearMonth, is
     * ignored.
     */
    public void setCalendarScrollPos(String touchDate) {
        if (CommonUtil.nvl(touchDate).equals("") || touchDate.length() <= 7) {
            return;
        }

        String findYearMonth = touchDate.substring(0, 7);

        try {
            for(int i = 0; i < monthViews.length; i++) {
                if (CommonUtil.nvl(monthViews[i].yyyyMM).equals(findYearMonth)) {
                    int maxHeight = monthViews[i].getScrollViewPositionY();
                    UserManager.getInstance().calendarPosY = maxHeight;
                    break;
                }
            }
        } catch (Exception e) {}
    }

    /**
     * Marks the date's cell as the move-focus target in the view for its month. If the pool or a
     * cell lookup throws, the pager is rebuilt on that date's month instead.
     */
    public void setDragInitFocus(String date) {
        if (CommonUtil.nvl(date).equals("") || date.length() <= 7) {
            return;
        }

        String currentYYYYMM = date.substring(0, 7); // 캘린더에서 보여줘야하는 년월

        try {
            for(int i = 0; i < monthViews.length; i++) {
                if (CommonUtil.nvl(monthViews[i].yyyyMM).equals(currentYYYYMM)) {
                    setDragDateFocus(monthViews[i], date);
                }
            }
        } catch (Exception e) {
            Calendar cal = CommonUtil.getDateCal(date);
            gotoYearMonth(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH));
        }
    }

    /**
     * Stops at the first cell whose built "yyyy-MM-dd" string equals date; the isTouch flag breaks
     * the row loop once the inner loop has found it. getMonth is zero-based, hence the +1.
     */
    private void setDragDateFocus(OneMonthView view, String date) {
        boolean isTouch = false;
        for (int i = 0; i < view.tl.getChildCount(); i++) {
            // row 루프
            if (isTouch == true) {
                break;
            }

            TableRow row = (TableRow) view.tl.getChildAt(i);

            for (int j = 0; j < row.getChildCount(); j++) {
                // row의 columns 루프
                Oneday item = (Oneday) row.getChildAt(j);
                String tmpDate = item.getYear() + "-"
                        + CommonUtil.dateNotiFormat(item.getMonth() + 1) + "-"
                        + CommonUtil.dateNotiFormat(item.getDay());

                if (tmpDate.equals(CommonUtil.nvl(date))) {
                    view.moveFocusDate = tmpDate;
                    item.isMoveFocus = true;
                    item.invalidate();
                    isTouch = true;
                    break;
                }
            }
        }
    }

    /**
     * Clears move focus in the previous and next month views, and in the date's own month only
     * when isClear is true; views for other months are left alone.
     */
    public void setDragPointCancel(String beforeDate, boolean isClear) {
        if (CommonUtil.nvl(beforeDate).equals("") || beforeDate.length() <= 7) {
            return;
        }

        String currentYYYYMM = beforeDate.substring(0, 7); // 이동전 날짜의 캘린더에서 보여줘야하는 년월

        // 이전 월(prev), 다음 월(next)
        String prevYYYYMM = CommonUtil.getPrevMonth(currentYYYYMM);
        String nextYYYYMM = CommonUtil.getNextMonth(currentYYYYMM);

        try {
            for(int i = 0; i < monthViews.length; i++) {
                if (isClear) {
                    if (CommonUtil.nvl(monthViews[i].yyyyMM).equals(currentYYYYMM)) {
                        setDragPointClear(monthViews[i]);
                    }
                }
                if (CommonUtil.nvl(monthViews[i].yyyyMM).equals(prevYYYYMM)) {
                    setDragPointClear(monthViews[i]);
                }
                if (CommonUtil.nvl(monthViews[i].yyyyMM).equals(nextYYYYMM)) {
                    setDragPointClear(monthViews[i]);
                }
            }
        } catch (Exception e) {
            Calendar cal = CommonUtil.getDateCal(beforeDate);
            gotoYearMonth(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH));
        }
    }

    /**
     * Hit-tests the drag point in the view for date's month and clears any focus left in the two
     * neighbouring month views, so only one view shows a target at a time.
     */
    public void setDragPoint(String date, float x, float y, int dragOptionY) {
        if (CommonUtil.nvl(date).equals("") || date.length() <= 7) {
            return;
        }

        String currentYYYYMM = date.substring(0, 7); // 드래그 후 좌표(x,y)의 날짜의 캘린더에서 보여줘야하는 년월

        // 이전 월(prev), 다음 월(next)
        String prevYYYYMM = CommonUtil.getPrevMonth(currentYYYYMM);
        String nextYYYYMM = CommonUtil.getNextMonth(currentYYYYMM);

        try {
            for(int i = 0; i < monthViews.length; i++) {
                if (CommonUtil.nvl(monthViews[i].yyyyMM).equals(currentYYYYMM)) {
                    setDragPointFocus(monthViews[i], x, y, dragOptionY);
                }
                if (CommonUtil.nvl(monthViews[i].yyyyMM).equals(prevYYYYMM)) {
                    setDragPointClear(monthViews[i]);
                }
                if (CommonUtil.nvl(monthViews[i].yyyyMM).equals(nextYYYYMM)) {
                    setDragPointClear(monthViews[i]);
                }
            }
        } catch (Exception e) {
            Calendar cal = CommonUtil.getDateCal(date);
            gotoYearMonth(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH));
        }
    }

    /**
     * Converts the screen Y into content Y by adding the view's scroll offset, then hit-tests
     * every cell with its Y shifted by dragOptionY. Example: touchY 300 with scroll 200 gives 500;
     * a cell at Y 450 with height 100 and dragOptionY 0 spans 450 to 550, so it takes focus. Every
     * other cell is unfocused, and the host is told the hit date on every call that finds one.
     */
    private void setDragPointFocus(OneMonthView view, float touchX, float touchY, int dragOptionY) {
        try {
            float calViewTouchY = touchY + view.getScrollViewPositionY();

            for (int i = 0; i < view.tl.getChildCount(); i++) {
                // row 루프
                TableRow row = (TableRow) view.tl.getChildAt(i);

                for (int j = 0; j < row.getChildCount(); j++) {
                    // row의 columns 루프
                    Oneday item = (Oneday) row.getChildAt(j);

                    if ((item.getOnedayX() < touchX)
                            && ((item.getOnedayX() + item.getOnedayWidth()) > touchX)
                            && (item.getOnedayY() + dragOptionY < calViewTouchY)
                            && ((item.getOnedayY() + item.getOnedayHeight() + dragOptionY) > calViewTouchY)) {

                        // 드래그 했을 때 포커스 범위에 들어왔을 때
                        item.isMoveFocus = true;
                        item.invalidate();

                        String date = item.getYear() + "-"
                                    + CommonUtil.dateNotiFormat(item.getMonth() + 1) + "-"
                                    + CommonUtil.dateNotiFormat(item.getDay());
                        listener.onMoveFocusDateEvent(date);

                        view.moveFocusDate = date;
                    } else {
                        item.isMoveFocus = false;
                        item.invalidate();
                    }
                }
            }
        } catch (Exception e) {}
    }

    /**
     * Clears only the cell matching the view's moveFocusDate, then empties that field; a view with
     * no focused cell is left unchanged.
     */
    private void setDragPointClear(OneMonthView view) {
        boolean isTouch = false;
        for (int i = 0; i < view.tl.getChildCount(); i++) {
            // row 루프
            if (isTouch == true) {
                break;
            }

            TableRow row = (TableRow) view.tl.getChildAt(i);

            for (int j = 0; j < row.getChildCount(); j++) {
                // row의 columns 루프
                Oneday item = (Oneday) row.getChildAt(j);

                String date = item.getYear() + "-"
                            + CommonUtil.dateNotiFormat(item.getMonth() + 1) + "-"
                            + CommonUtil.dateNotiFormat(item.getDay());

                if (date.equals(CommonUtil.nvl(view.moveFocusDate))) {
                    view.moveFocusDate = "";
                    item.isMoveFocus = false;
                    item.invalidate();
                    isTouch = true;
                    break;
                }
            }
        }
    }

    /**
     * Starts all seven colors as transparent and returns early when the color preferences are
     * empty. A missing key defaults to the same transparent string, and a value that fails to
     * parse leaves 0, which is the same transparent int, so one bad value never drops the others.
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
            SharedPreferences sf = getActivity().getSharedPreferences("calendarBgColor", Context.MODE_PRIVATE);
            if (sf.getAll().size() <= 0) {
                return;
            }

            // 월 ~ 일
            int mon = 0;
            try {
                mon = Color.parseColor(sf.getString("mon", "#00000000"));
            } catch (Exception e) {}

            int tue = 0;
            try {
                tue = Color.parseColor(sf.getString("tue", "#00000000"));
            } catch (Exception e) {}

            int wed = 0;
            try {
                wed = Color.parseColor(sf.getString("wed", "#00000000"));
            } catch (Exception e) {}

            int thu = 0;
            try {
                thu = Color.parseColor(sf.getString("thu", "#00000000"));
            } catch (Exception e) {}

            int fri = 0;
            try {
                fri = Color.parseColor(sf.getString("fri", "#00000000"));
            } catch (Exception e) {}

            int sat = 0;
            try {
                sat = Color.parseColor(sf.getString("sat", "#00000000"));
            } catch (Exception e) {}

            int sun = 0;
            try {
                sun = Color.parseColor(sf.getString("sun", "#00000000"));
            } catch (Exception e) {}

            sf = getActivity().getSharedPreferences("optionData", Context.MODE_PRIVATE);
            // Reads the week-start option itself rather than the field, so it gives the right
            // order even when called before onCreateView sets isCalMonday.
            boolean isCalMonday = sf.getBoolean("calMonday", false);

            if (isCalMonday) {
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
        }
    }

    /**
     * Builds todayYYYYMM with a one-based, zero-padded month from the zero-based argument; when
     * focus is off, the earlier value is left as is, but instantiateItem ignores it.
     */
    public void setTodayYearMonth(int year, int month, boolean useTodayFocus) {
        isUseTodayFocus = useTodayFocus; // 오늘 날짜에 포커스 표시 여부 설정
        if (isUseTodayFocus) {
            todayYYYYMM = year + "-" + CommonUtil.dateNotiFormat(month + 1);
        }
    }

    /**
     * Makes the target month the new base and installs a fresh adapter, which also recreates the
     * five-view pool. The old adapter is removed as a page listener first, or both would fire
     * onChange. getPosition on the new base always returns BASE_POSITION. An offscreen limit of 1
     * keeps at most three pages alive, within the pool of five.
     */
    public void gotoYearMonth(int year, int month) {
        mYear = year;
        mMonth = month;
        BASE_YEAR = mYear;
        BASE_MONTH = mMonth;

        try {
            if (adapter != null) {
                vvpager.removeOnPageChangeListener(adapter);
            }
        } catch (Exception e) {}

        adapter = new MonthlySlidePagerAdapter(getActivity(), mYear, mMonth);
        vvpager.setAdapter(adapter);
        vvpager.addOnPageChangeListener(adapter);
        vvpager.setCurrentItem(adapter.getPosition(mYear, mMonth));
        vvpager.setOffscreenPageLimit(1);

        adapter.notifyDataSetChanged();

    }
    public int getYear() {
        return mYear;
    }

    public int getMonth() {
        return mMonth;
    }

    /**
     * A null argument restores the dummy listener rather than storing null.
     */
    public void setOnMonthChangeListener(OnMonthChangeListener l) {
        if (l == null) {
            listener = dummyListener;
        } else {
            this.listener = l;
        }
    }

    /**
     * Year with a zero-based month, returned by getYearMonth for onChange.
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
     * Pages cover LOOPS * PAGES = 5000 positions centred on BASE_POSITION = 2500, so about 2500
     * months lie on each side of the base. Position p shows base month plus (p - 2500) and uses
     * pool view p % 5; three adjacent live pages always map to different views. Example: 2501 is
     * the month after base, in view 1.
     */
    class MonthlySlidePagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
        static final int LOOPS = 1000;
        static final int PAGES = 5;
        static final int BASE_POSITION = PAGES * LOOPS / 2;
        final Calendar BASE_CAL;
        private Context mContext;
        public MonthlySlidePagerAdapter(Context context, int yy, int mm) {
            mContext = context;
            BASE_CAL = Calendar.getInstance();
            BASE_CAL.set(BASE_YEAR, BASE_MONTH, 1);

            // Every view in the new pool reports touches back to this fragment through
            // EventTouchListener.
            monthViews = new OneMonthView[PAGES];
            for (int i = 0; i < PAGES; i++) {
                monthViews[i] = new OneMonthView(getActivity());
                monthViews[i].setEventTouchListener(MonthlyFragment.this);
            }
        }
        /**
         * Works on a clone so BASE_CAL is never shifted; Calendar.add rolls the year, so an offset
         * of -3 from month index 1 gives month index 10 of the year before.
         */
        public MonthlyFragment.YearMonth getYearMonth(int page) {
            Calendar cal = (Calendar)BASE_CAL.clone();
            cal.add(Calendar.MONTH, page - BASE_POSITION);
            return new MonthlyFragment.YearMonth(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH));
        }
        /**
         * cal.set normalizes the month first, so mm 12 becomes month 0 of the next year before the
         * distance is measured.
         */
        public int getPosition(int yy, int mm) {
            Calendar cal = Calendar.getInstance();
            cal.set(yy, mm, 1);
            return howFarFromBase(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH)) + BASE_POSITION;
        }
        /**
         * Month distance from the base. Example: base month 10 of year Y, target month 1 of Y+1
         * gives 12 + (1 - 10) = 3.
         */
        private int howFarFromBase(int yy, int mm) {
            return (yy - BASE_YEAR) * 12 + (mm - BASE_MONTH);
        }
        @Override
        public int getCount() { return LOOPS * PAGES; }
        @Override
        public boolean isViewFromObject(View v, Object o) { return v == o; }

        /**
         * Returning POSITION_NONE makes notifyDataSetChanged re-create every live page, so each is
         * rebuilt with fresh data.
         */
        @Override
        public int getItemPosition(Object v) { return POSITION_NONE; }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            Calendar currentCal = (Calendar)BASE_CAL.clone();
            currentCal.add(Calendar.MONTH, position - BASE_POSITION);

            int yearMonthView = position % PAGES;
            container.addView(monthViews[yearMonthView]);

            String yearMonth = currentCal.get(Calendar.YEAR) + "-"
                    + CommonUtil.dateNotiFormat(currentCal.get(Calendar.MONTH) + 1);

            getCalendarData(yearMonth);

            monthViews[yearMonthView].setCalendarBgColor(bgColor1, bgColor2, bgColor3, bgColor4, bgColor5, bgColor6, bgColor7);

            String nextYearMonth = CommonUtil.getNextMonth(yearMonth); // 다음월
            String prevYearMonth = CommonUtil.getPrevMonth(yearMonth); // 이전월

            // A page also draws the overflow days of the next and previous months, so patterns for
            // those months are passed along too; data4 holds each pattern's year-month.
            ArrayList<MultiItem> currentCalendarBgItemArr = new ArrayList<>();
            for(int i = 0; i < calendarBgItemArr.size(); i++) {
                if (calendarBgItemArr.get(i).data4.equals(yearMonth)) { currentCalendarBgItemArr.add(calendarBgItemArr.get(i)); }
                if (calendarBgItemArr.get(i).data4.equals(nextYearMonth)) { currentCalendarBgItemArr.add(calendarBgItemArr.get(i)); }
                if (calendarBgItemArr.get(i).data4.equals(prevYearMonth)) { currentCalendarBgItemArr.add(calendarBgItemArr.get(i)); }
            }

            if (isUseTodayFocus && !isTodayInit) {
                if (CommonUtil.nvl(todayYYYYMM).equals(CommonUtil.nvl(yearMonth))) {
                    isTodayInit = true;
                    isTodayFocus = true;
                }
            }

            monthViews[yearMonthView].makeCalendardata(
                    currentCal.get(Calendar.YEAR),
                    currentCal.get(Calendar.MONTH),
                    calendarItemArr,
                    useLunar,
                    isLunar15,
                    calendarAddItemArr,
                    isTextCenter,
                    isNextPrevCal,
                    currentCalendarBgItemArr,
                    isNextPrevBlur,
                    nextPrevBlurAlpha,
                    calendarAddPositionItemArr,
                    calendarAddIconItemArr,
                    isTodayFocus);

            // Cleared after one use so only the page that matched today's month gets the focus.
            isTodayFocus = false;

            return monthViews[yearMonthView];
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View)object);
        }
        @Override
        public void onPageSelected(int p) {
        }


        private int previousPosition;
        @Override
        public void onPageScrollStateChanged(int p) {

            if (p == 1) {
                previousPosition = vvpager.getCurrentItem();
            }

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            position += Math.round(positionOffset);
            try {
                if (previousPosition != position) {

                    previousPosition = position;

                    YearMonth yearMonth = getYearMonth(position);

                    listener.onChange(yearMonth.year, yearMonth.month);

                    currentMonth = yearMonth.year + "-" + CommonUtil.dateNotiFormat(yearMonth.month + 1);
                }
            } catch (Exception e) {
            }

            try {
                UserManager.getInstance().calendarPosY = 0; // 월 페이지 이동 시 스크롤 위치값 0으로 초기화
            } catch (Exception ex) {
            }

        }
    }

    private void getCalendarData(String yearMonth) {
        calendarItemArr.clear();

        ArrayList<CalendarItem> arrCalendarData = new ArrayList<>();

        if(!CommonUtil.nvl(customTagArr).equals("")){
            // 사용자 설정 태그
            tagIdxArr = customTagArr;
            arrCalendarData = sqliteProc.getSchCalTagList(yearMonth, tagIdxArr);
        } else {
            // 태그 전체(tagIdx 이하)
            if (tagIdx > 0) {
                // Builds a list such as "4,7,9" for tag 4 with returned child tags 7 and 9;
                // tagIdxArr already holds the parent, so a comma always comes first.
                if (isAll) {
                    tagIdxArr = tagIdx + "";
                    ArrayList<TagItem> tagItems = sqliteProc.getTagInfo(tagIdx, 2);
                    for (int i = 0; i < tagItems.size(); i++) {
                        if (!CommonUtil.nvl(tagIdxArr).equals("")) {
                            tagIdxArr += ",";
                        }
                        tagIdxArr += tagItems.get(i).idx;
                    }
                }
                arrCalendarData = sqliteProc.getSchCalTagList(yearMonth, tagIdxArr);
            } else {
                tagIdxArr = "";
                arrCalendarData = sqliteProc.getSchCalList(yearMonth);
            }
        }

        // Snapshot of the query order, restored if the regrouping below throws.
        ArrayList<CalendarItem> originalData = new ArrayList<>();
        originalData.addAll(arrCalendarData);

        try {
            ArrayList<CalendarItem> nonSectionData = new ArrayList<>();
            for (int i = 0; i < arrCalendarData.size(); i++) {
                if (!CommonUtil.nvl(arrCalendarData.get(i).eventFlag).equals("SECTION")) {
                    nonSectionData.add(arrCalendarData.get(i));
                }
            }

            ArrayList<CalendarItem> sectionData = new ArrayList<>();
            for (int i = 0; i < arrCalendarData.size(); i++) {
                if (CommonUtil.nvl(arrCalendarData.get(i).eventFlag).equals("SECTION")) {
                    sectionData.add(arrCalendarData.get(i));
                }
            }

            ArrayList<Integer> schIdxArr = new ArrayList<>();
            for (int i = 0; i < sectionData.size(); i++) {
                schIdxArr.add(sectionData.get(i).schIdx);
            }

            // Keeps each span's schIdx in the order it first appears in the query result.
            ArrayList<Integer> uniqueSchIdxArr = new ArrayList<>();
            for (int i = 0; i < schIdxArr.size(); i++) {
                if (!uniqueSchIdxArr.contains(schIdxArr.get(i))) {
                    uniqueSchIdxArr.add(schIdxArr.get(i));
                }
            }

            // 구간 검색 스케줄의 schIdx 오름차순으로 정렬.
            Collections.sort(sectionData, new SchIdxAscCompare());
            ArrayList<CalendarItem> tmpSectionData = new ArrayList<>();
            tmpSectionData.addAll(sectionData);
            sectionData.clear();
            // Regroups the sorted items by first-appearance order, so groups end up in query
            // order, not ascending. Example: schIdx 5, 3, 5 sorts to 3, 5, 5 and regroups to 5, 5,
            // 3.
            for(int i = 0; i < uniqueSchIdxArr.size(); i++) {
                for(int j = 0; j <tmpSectionData.size(); j++) {
                    if (uniqueSchIdxArr.get(i) == tmpSectionData.get(j).schIdx) {
                        sectionData.add(tmpSectionData.get(j));
                    }
                }
            }

            // 구간 검색 스케줄 idx를 기준으로 동일한 스케줄일 경우 날짜순으로(날짜순이어야 최신이 시작일이 되고 아래 로직에서 배경 따짐) 정렬한 후에 arr에 담는다.
            ArrayList<CalendarItem> dateItemArr = new ArrayList<>();
            ArrayList<CalendarItem> resultItemArr = new ArrayList<>();
            int currentReferenceIdx = 0;
            // Collects each run of equal schIdx, sorts it by start date and flushes it when the
            // schIdx changes or the list ends. Example: 5a, 5b, 3 gives the sorted 5a, 5b block on
            // reaching 3, then 3 alone as the last item.
            for (int i = 0; i < sectionData.size(); i++) {
                if(currentReferenceIdx == 0 || currentReferenceIdx == sectionData.get(i).schIdx) {
                    if (sectionData.size() == i + 1) {
                        dateItemArr.add(sectionData.get(i));
                        // 구간 검색 스케줄 날짜순으로 정렬
                        Collections.sort(dateItemArr, new DateAscCompare());
                        for (int j = 0; j < dateItemArr.size(); j++) {
                            resultItemArr.add(dateItemArr.get(j));
                        }
                    } else {
                        dateItemArr.add(sectionData.get(i));
                        currentReferenceIdx = sectionData.get(i).schIdx;
                    }
                } else {
                    // 구간 검색 스케줄 날짜순으로 정렬
                    Collections.sort(dateItemArr, new DateAscCompare());
                    for (int j = 0; j < dateItemArr.size(); j++) {
                        resultItemArr.add(dateItemArr.get(j));
                    }
                    dateItemArr.clear();

                    dateItemArr.add(sectionData.get(i));
                    currentReferenceIdx = sectionData.get(i).schIdx;

                    if (sectionData.size() == i + 1) {
                        // 마지막 아이템이면 바로 결과에 담는다.
                        resultItemArr.addAll(dateItemArr);
                    }
                }
            }

            arrCalendarData.clear();
            arrCalendarData.addAll(nonSectionData);
            // Inserting from the end at index 0 puts the grouped span items before the single
            // items while keeping their order.
            for (int i = resultItemArr.size() - 1; i >= 0; i--) {
                arrCalendarData.add(0, resultItemArr.get(i));
            }
        } catch (Exception e) {
            arrCalendarData.clear();
            arrCalendarData.addAll(originalData);
        }


        // Items with calNotiYn 0 are dropped and restart the span counter. For span items,
        // sectionIndex counts days within the current week segment; the counter restarts at the
        // schedule's own row (idx equal to schIdx) and on the week's first day. endItemDate is
        // that week's last day unless dateCompare against oriEventEndDate returns something other
        // than 1, in which case the original end is used.
        if (isNextPrevCal) {
            String tmpStartDate = "";
            int sectionSequence = 0;
            for(int i = 0; i < arrCalendarData.size(); i++) {
                if (arrCalendarData.get(i).calNotiYn == 0) {
                    sectionSequence = 0;
                } else {
                    if (arrCalendarData.get(i).eventFlag.equals("SECTION")) {
                        // SECTION 배경일 때
                        arrCalendarData.get(i).oneEvent = false;
                        int firstStepDay = 7; // 일요일
                        if (isCalMonday) {
                            firstStepDay = 1; // 월요일
                        }

                        if (arrCalendarData.get(i).idx == arrCalendarData.get(i).schIdx) {
                            arrCalendarData.get(i).startItem = true;
                            sectionSequence = -1;
                        }

                        if (CommonUtil.getDateDay(arrCalendarData.get(i).eventStartDate) == firstStepDay) {
                            // 배경 시작이 월요일(true)이면 7에서 1로 다시 처음부터 카운트
                            sectionSequence = -1;
                        }

                        if (sectionSequence == -1) {
                            tmpStartDate = arrCalendarData.get(i).eventStartDate;
                        }

                        // Setting -1 before this increment makes a segment's first day index 0;
                        // the following days get 1, 2 and so on.
                        sectionSequence++;
                        String endCurDate = "";
                        try {
                            if (isCalMonday) {
                                endCurDate = CommonUtil.getCurSunday(arrCalendarData.get(i).eventStartDate);
                            } else {
                                endCurDate = CommonUtil.getCurSaturday(arrCalendarData.get(i).eventStartDate);
                            }

                            if (CommonUtil.dateCompare(endCurDate, arrCalendarData.get(i).oriEventEndDate) != 1) {
                                endCurDate = arrCalendarData.get(i).oriEventEndDate;
                            }
                        } catch (Exception e) {
                        }

                        arrCalendarData.get(i).sectionIndex = sectionSequence;
                        arrCalendarData.get(i).startItemDate = tmpStartDate;
                        arrCalendarData.get(i).endItemDate = endCurDate;

                        calendarItemArr.add(arrCalendarData.get(i));
                    } else {
                        // SECTION이 아닌 배경일 때
                        arrCalendarData.get(i).startItem = true;
                        calendarItemArr.add(arrCalendarData.get(i));
                    }
                }
            }
        } else {
            // 타일 미표시

            String tmpStartDate = "";
            int sectionSequence = 0;
            for(int i = 0; i < arrCalendarData.size(); i++) {
                if (arrCalendarData.get(i).calNotiYn == 0) {
                    sectionSequence = 0;
                } else {
                    if (arrCalendarData.get(i).eventFlag.equals("SECTION")) {
                        arrCalendarData.get(i).oneEvent = false;
                        int firstStepDay = 7; // 일요일
                        if (isCalMonday) {
                            firstStepDay = 1; // 월요일
                        }

                        if (arrCalendarData.get(i).idx == arrCalendarData.get(i).schIdx) {
                            arrCalendarData.get(i).startItem = true;
                            sectionSequence = -1;
                        }

                        if (CommonUtil.getDateDay(arrCalendarData.get(i).eventStartDate) == firstStepDay) {
                            // 배경 시작이 월요일(true)이면 7에서 1로 다시 처음부터 카운트
                            sectionSequence = -1;
                        }

                        try {
                            if (Integer.parseInt(arrCalendarData.get(i).eventStartDate.split("-")[2]) == 1) {
                                // 1일일 경우
                                arrCalendarData.get(i).startItem = true;
                                sectionSequence = -1;
                            }
                        } catch (Exception e) {
                        }

                        if (sectionSequence == -1) {
                            tmpStartDate = arrCalendarData.get(i).eventStartDate;
                        }

                        sectionSequence++;
                        String endCurDate = "";
                        try {
                            if (isCalMonday) {
                                endCurDate = CommonUtil.getCurSunday(arrCalendarData.get(i).eventStartDate);
                            } else {
                                endCurDate = CommonUtil.getCurSaturday(arrCalendarData.get(i).eventStartDate);
                            }

                            // isNextPrevCal == false 일 때 주간달력에서는 처리가 되지만 월간달력에서는 끝나는 날을 월의 마지막 날로 해야함.
                            String minDate = arrCalendarData.get(i).eventStartDate.substring(0,7);
                            // When the week's end falls in another month, the end becomes the
                            // start month's "yyyy-MM-" plus its zero-padded last day.
                            if (!minDate.equals(endCurDate.substring(0,7))) {
                                endCurDate = minDate + "-" + CommonUtil.dateNotiFormat(CommonUtil.getMonthLastDay(minDate));
                            }

                            if (CommonUtil.dateCompare(endCurDate, arrCalendarData.get(i).oriEventEndDate) != 1) {
                                endCurDate = arrCalendarData.get(i).oriEventEndDate;
                            }


                            // 시작일과 마지막이 같은 날일 경우
                            if (CommonUtil.dateNotiFormat(arrCalendarData.get(i).eventStartDate).equals(minDate + "-" + CommonUtil.getMonthLastDay(minDate))) {
                                arrCalendarData.get(i).endItem = true; // 마지막 아이템인것으로 인식
                            } else {
                                arrCalendarData.get(i).endItem = false;
                            }

                        } catch (Exception e) {
                        }

                        arrCalendarData.get(i).sectionIndex = sectionSequence;
                        arrCalendarData.get(i).startItemDate = tmpStartDate;
                        arrCalendarData.get(i).endItemDate = endCurDate;
                        calendarItemArr.add(arrCalendarData.get(i));
                    } else {
                        arrCalendarData.get(i).startItem = true;
                        calendarItemArr.add(arrCalendarData.get(i));
                    }
                }
            }
        }

        // Items whose data7 is "1" are skipped; others get a filled circle when checkYn is 1 and a
        // hollow one otherwise.
        if(calTodoFlag) {
            // 할일일 경우 '○', 완료는 '●' 표시
            for(int i = 0; i < calendarItemArr.size(); i++) {
                if (!CommonUtil.nvl(calendarItemArr.get(i).data7).equals("1")) {
                    // 오버 아이템은 패스.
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

        // Appended rather than replaced, so revisiting a month adds its rows again; the
        // deduplication below removes the exact repeats.
        ArrayList<MultiItem> calBgCalendarItemArr = sqliteProc.getCalBgPattern(yearMonth);
        for(int i = 0; i < calBgCalendarItemArr.size(); i++) {
            calendarBgItemArr.add(calBgCalendarItemArr.get(i));
        }

        // deduplication
        ArrayList<String> dupBgArr = new ArrayList<>();
        for (int i = 0; i < calendarBgItemArr.size(); i++) {
            dupBgArr.add(calendarBgItemArr.get(i).idx
                    + "|" + CommonUtil.nvl(calendarBgItemArr.get(i).data1)
                    + "|" + CommonUtil.nvl(calendarBgItemArr.get(i).data2)
                    + "|" + CommonUtil.nvl(calendarBgItemArr.get(i).data3)
                    + "|" + CommonUtil.nvl(calendarBgItemArr.get(i).data4)
                    + "|" + CommonUtil.nvl(calendarBgItemArr.get(i).data5)
                    + "|" + CommonUtil.nvl(calendarBgItemArr.get(i).data6)
                    + "|" + CommonUtil.nvl(calendarBgItemArr.get(i).data7)
            );
        }

        calendarBgItemArr.clear();
        HashSet hs = new HashSet(dupBgArr);
        ArrayList<String> deduplicationArr = new ArrayList<>(hs);

        try {
            for(int i = 0; i < deduplicationArr.size(); i++) {
                // The -1 limit keeps trailing empty fields, so a full key splits into 8 parts;
                // shorter results and empty idx values are skipped.
                String[] item = deduplicationArr.get(i).split("[|]", -1);

                if (item.length <= 7) {
                    continue;
                }

                if (CommonUtil.nvl(item[0]).equals("")) {
                    continue;
                }

                MultiItem menuItem = new MultiItem();
                menuItem.idx = Integer.parseInt(item[0]);
                menuItem.data1 = item[1];
                menuItem.data2 = item[2];
                menuItem.data3 = item[3];
                menuItem.data4 = item[4];
                menuItem.data5 = item[5];
                menuItem.data6 = item[6];
                menuItem.data7 = item[7];
                calendarBgItemArr.add(menuItem);
            }
        } catch (Exception e) {
        }

        // Shapes are fetched in one query for the distinct schIdx values as a comma list; each
        // item takes data4 from the first shape whose data3 equals its schIdx.
        ArrayList<Integer> schIdxArr = new ArrayList<>();
        for(int i = 0; i < calendarItemArr.size(); i++) {
            schIdxArr.add(calendarItemArr.get(i).schIdx);
        }

        HashSet hs2 = new HashSet(schIdxArr);
        ArrayList<Integer> uniqueSchIdxArr = new ArrayList<>(hs2);

        String schIdxArrStr = "";

        for (int i = 0; i < uniqueSchIdxArr.size(); i++) {
            if (!schIdxArrStr.equals("")) {
                schIdxArrStr += ",";
            }

            schIdxArrStr += uniqueSchIdxArr.get(i);
        }

        ArrayList<MultiItem> arrShape = sqliteProc.getCalShape(schIdxArrStr);

        for(int i = 0; i < calendarItemArr.size(); i++) {
            for(int j = 0; j < arrShape.size(); j++) {
                if (CommonUtil.nvl(arrShape.get(j).data3).equals(calendarItemArr.get(i).schIdx + "")) {
                    calendarItemArr.get(i).schNotiType = CommonUtil.nvl(arrShape.get(j).data4);
                    break;
                }
            }
        }

        calendarAddItemArr = sqliteProc.getCalendarAddItemArr(yearMonth); // 날짜별 메모
        calendarAddPositionItemArr = sqliteProc.getCalendarPhotoPositionArr(yearMonth); // 사진 위치값
        calendarAddIconItemArr = sqliteProc.getCalendarIconArr(yearMonth); // 아이콘 추가

        // A span counts as completed when every row getCalendarSectionCheck returns for its schIdx
        // has checkYn 1; a schIdx with no rows also counts, since 0 equals 0. Completed spans then
        // mark all their displayed items checked.
        ArrayList<Integer> sectionIdxArr = new ArrayList<>();
        for(int i = 0; i < calendarItemArr.size(); i++) {
            if (CommonUtil.nvl(calendarItemArr.get(i).eventFlag).equals("SECTION")) {
                if (calendarItemArr.get(i).schIdx <= 0) {
                    continue;
                }
                sectionIdxArr.add(calendarItemArr.get(i).schIdx);
            }
        }

        HashSet hs3 = new HashSet(sectionIdxArr);
        ArrayList<Integer> sectionOneIdxArr = new ArrayList<>(hs3);
        String sectionIdxArrStr = "";

        for (int i = 0; i < sectionOneIdxArr.size(); i++) {
            if (!sectionIdxArrStr.equals("")) {
                sectionIdxArrStr += ",";
            }

            sectionIdxArrStr += sectionOneIdxArr.get(i);
        }

        ArrayList<CalendarItem> snData = sqliteProc.getCalendarSectionCheck(sectionIdxArrStr); // 구간 schIdx들

        ArrayList<Integer> sectionCheckIdxArr = new ArrayList<>();
        for(int i = 0; i < sectionOneIdxArr.size(); i++) {
            int sectionCount = 0;
            int sectionCheckCount = 0;

            for (int j = 0; j < snData.size(); j++) {
                // The boxed Integer is unboxed against the int field, so values compare by number.
                if (sectionOneIdxArr.get(i) == snData.get(j).schIdx) {
                    sectionCount++;
                    if (snData.get(j).checkYn == 1) {
                        sectionCheckCount++;
                    }
                }
            }

            if (sectionCount == sectionCheckCount) {
                // 구간 체크
                sectionCheckIdxArr.add(sectionOneIdxArr.get(i));
            }
        }

        for(int y = 0; y < sectionCheckIdxArr.size(); y++) {
            for(int z = 0; z < calendarItemArr.size(); z++) {
                if (sectionCheckIdxArr.get(y) == calendarItemArr.get(z).schIdx) {
                    calendarItemArr.get(z).checkYn = 1; // 구간 check 체크
                }
            }
        }

        // Runs last, after the database calls above, so it discards results already loaded.
        if (showPhotoView) {
            // .. 달력 이미지 보기에서는 일정, 배경을 그리지 않음.
            calendarItemArr.clear();
            calendarBgItemArr.clear();
        }
    }

    static class NoAscCompare implements Comparator<CalendarItem> {
        @Override
        public int compare(CalendarItem arg0, CalendarItem arg1) {
            return arg0.idx<arg1.idx ? -1: arg0.idx>arg1.idx ? 1:0;
        }
    }

    /**
     * String order equals date order only for zero-padded "yyyy-MM-dd" values; a null start date
     * throws, and getCalendarData then falls back to the query order.
     */
    class DateAscCompare implements Comparator<CalendarItem> {
        @Override
        public int compare(CalendarItem arg0, CalendarItem arg1) {

            return arg0.eventStartDate.compareTo(arg1.eventStartDate);
        }
    }

    static class SchIdxAscCompare implements Comparator<CalendarItem> {
        @Override
        public int compare(CalendarItem arg0, CalendarItem arg1) {
            return arg0.schIdx<arg1.schIdx ? -1: arg0.schIdx>arg1.schIdx ? 1:0;
        }
    }

    /**
     * On an OK result, the detail screen's extras are passed to onShowMoveEvent to open the move
     * menu; missing int extras become 0.
     */
    public void setResultLauncher() {
        launcher_SchDetail = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if(result.getResultCode() == getActivity().RESULT_OK){
                            Intent resultIntent = result.getData();
                            int idx = resultIntent.getIntExtra("idx", 0);
                            int schIdx = resultIntent.getIntExtra("schIdx", 0);
                            String schTitle = resultIntent.getStringExtra("title");
                            String schTagColor = resultIntent.getStringExtra("tagColor");
                            String schTouchDate = resultIntent.getStringExtra("date");
                            String eventFlag = resultIntent.getStringExtra("eventFlag");
                            int touchPointY = resultIntent.getIntExtra("touchPointY", 0);

                            listener.onShowMoveEvent(idx, schIdx, schTitle, schTagColor, schTouchDate, eventFlag, touchPointY); // 일정 이동 메뉴 보기 이벤트
                        }
                    }
                });
    }

    /**
     * Keeps the date's week-of-month and moves to that week's last day: Sunday with Monday-first
     * weeks, Saturday otherwise, where the locale's default first day applies. Returns an empty
     * string if parsing fails.
     */
    public String getWeekLastDate(String date) {
        String lastWeekDay = "";

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();

        try {
            Date getDate = formatter.parse(date);
            calendar.setTime(getDate);

            if (isCalMonday) {
                // 월요일 달력 시작
                calendar.setFirstDayOfWeek(Calendar.MONDAY);
                calendar.set(Calendar.WEEK_OF_MONTH, getWeek(date));
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
            } else {
                // 일요일 달력 시작
                calendar.set(Calendar.WEEK_OF_MONTH, getWeek(date));
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
            }

            lastWeekDay = calendar.get(Calendar.YEAR)
                    + "-" + CommonUtil.dateNotiFormat(calendar.get(Calendar.MONTH) + 1)
                    + "-" + CommonUtil.dateNotiFormat(calendar.get(Calendar.DATE));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return lastWeekDay;
    }

    /**
     * Week of month under the same week-start rule as getWeekLastDate; 0 if parsing fails.
     */
    public int getWeek(String date) {
        int result = 0;

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();

        try {
            Date getDate = formatter.parse(date);
            calendar.setTime(getDate);

            if (isCalMonday) {
                // 월요일 달력 시작
                calendar.setFirstDayOfWeek(Calendar.MONDAY);
            }

            result = calendar.get(Calendar.WEEK_OF_MONTH);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return result;
    }

    public void setCalBgEditMode(boolean isBgEdit) {
        this.isBgEdit = isBgEdit;
    }

    public void setMainActFlag(boolean isMainAct) {
        this.isMainAct = isMainAct;
    }

    public void setActivityHeight(int actHeight) {
        activityHeight = actHeight;
    }

    /**
     * Stored through nvl so the comparisons in setOndayBgType work on the normalized values.
     */
    public void setBgType(String bgType, String bgColor, String bgRange) {
        this.bgType = CommonUtil.nvl(bgType);
        this.bgColor = CommonUtil.nvl(bgColor);
        this.bgRange = CommonUtil.nvl(bgRange);
    }

    /**
     * Applies the selected background to the date in its own month view with database writes, and
     * in the neighbouring month views without them, so a copy of the date shown as an overflow day
     * repaints too.
     */
    private void setBgTypeSetting(String date) {
        if (CommonUtil.nvl(date).equals("") || date.length() <= 7) {
            return;
        }

        String currentYYYYMM = date.substring(0, 7); // 배경 선택한 날짜의 캘린더에서 보여줘야하는 년월

        // 이전 월(prev), 다음 월(next)
        String prevYYYYMM = CommonUtil.getPrevMonth(currentYYYYMM);
        String nextYYYYMM = CommonUtil.getNextMonth(currentYYYYMM);

        try {
            for(int i = 0; i < monthViews.length; i++) {
                String monthViewYYYYMM = "";
                if (!CommonUtil.nvl(monthViews[i].yyyyMM).equals("")) {
                    monthViewYYYYMM = monthViews[i].yyyyMM.substring(0,7);
                }

                if (CommonUtil.nvl(monthViews[i].yyyyMM).equals(currentYYYYMM)) {
                    setOndayBgType(monthViews[i], date, currentYYYYMM, monthViewYYYYMM, true);
                }
                if (CommonUtil.nvl(monthViews[i].yyyyMM).equals(prevYYYYMM)) {
                    setOndayBgType(monthViews[i], date, currentYYYYMM, monthViewYYYYMM, false);
                }
                if (CommonUtil.nvl(monthViews[i].yyyyMM).equals(nextYYYYMM)) {
                    setOndayBgType(monthViews[i], date, currentYYYYMM, monthViewYYYYMM, false);
                }
            }
        } catch (Exception e) {
            Calendar cal = CommonUtil.getDateCal(date);
            gotoYearMonth(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH));
        }
    }

    /**
     * Works as a toggle on the first cell matching date: if it already has the selected type,
     * color and range, they are cleared, the first in-memory pattern for that date is removed and
     * the stored row is deleted. Otherwise the values are applied, updating an existing row or
     * inserting a new one only when isDB is set and the month matches. Returns true when a cell
     * matched.
     */
    private boolean setOndayBgType(OneMonthView view, String date, String yearMonthForDB, String currentYearMonth, boolean isDB) {
        boolean isTouch = false;
        try {
            for (int i = 0; i < view.tl.getChildCount(); i++) {
                // row 루프
                TableRow row = (TableRow) view.tl.getChildAt(i);

                for (int j = 0; j < row.getChildCount(); j++) {
                    // row의 columns 루프
                    Oneday item = (Oneday) row.getChildAt(j);
                    if (item == null) {
                        continue;
                    }

                    if (CommonUtil.nvl(item.getYear() + "-"
                            + CommonUtil.dateNotiFormat(item.getMonth() + 1) + "-"
                            + CommonUtil.dateNotiFormat(item.getDay())).equals(date)) {

                        if (CommonUtil.nvl(item.getBgType()).equals(CommonUtil.nvl(bgType))
                                && CommonUtil.nvl(item.getBgColor()).equals(CommonUtil.nvl(bgColor))
                                && CommonUtil.nvl(item.getBgRange()).equals(CommonUtil.nvl(bgRange))) {
                            // 선택한 배경과 현재 배경이 같을 때 default로 해제(해제)

                            item.setBgType("");
                            item.setBgColor("");
                            item.setBgRange("");

                            for (Iterator<MultiItem> iterator = calendarBgItemArr.iterator(); iterator.hasNext(); ) {
                                MultiItem bg = iterator.next();
                                if (CommonUtil.nvl(bg.data3).equals(date)) {
                                    iterator.remove();
                                    break;
                                }
                            }

                            if (item.getBgIdx() > 0) {
                                sqliteProc.calBgPatternDelete(date); // db delete
                            }
                            item.setBgIdx(0);
                        } else {
                            // 현재 월시(currentYearMonth), 현재 화면에 보이는 월(view.yyyyMM)과 같은 요소만 db 업데이트
                            item.setBgType(bgType);
                            item.setBgColor(bgColor);
                            item.setBgRange(bgRange);

                            if (item.getBgIdx() > 0) {
                                if (isDB && yearMonthForDB.equals(CommonUtil.nvl(currentYearMonth))) {
                                    sqliteProc.calBgPatternUpdate(item.getBgIdx(), bgType, bgColor, bgRange); // update

                                    for (int a = 0; a < calendarBgItemArr.size(); a++) {
                                        if (calendarBgItemArr.get(a).idx == item.getBgIdx()) {
                                            calendarBgItemArr.get(a).data5 = bgType;
                                            calendarBgItemArr.get(a).data6 = bgColor;
                                            calendarBgItemArr.get(a).data7 = bgRange;
                                        }
                                    }
                                }

                            } else {
                                // 최초 등록.
                                MultiItem mItem = new MultiItem();
                                mItem.data1 = "BG";
                                mItem.data2 = "BG_PATTERN";
                                mItem.data3 = date;
                                mItem.data4 = yearMonthForDB;
                                mItem.data5 = bgType;
                                mItem.data6 = bgColor;
                                mItem.data7 = bgRange;
                                mItem.data8 = "";
                                mItem.data9 = "";
                                mItem.data10 = "";
                                mItem.data11 = "";
                                mItem.data12 = "";
                                mItem.data13 = "";
                                mItem.data14 = "";
                                mItem.data15 = "";
                                mItem.data16 = "";
                                mItem.data17 = "";
                                mItem.data18 = "";
                                mItem.data19 = "";
                                mItem.data20 = "";

                                if (isDB && yearMonthForDB.equals(CommonUtil.nvl(currentYearMonth))) {
                                    sqliteProc.setMultiInfo4(mItem); // insert
                                    // The new row's idx is stored on both the cell and the pattern
                                    // item, so a later toggle on this cell updates or deletes that
                                    // row.
                                    item.setBgIdx(mItem.idx = sqliteProc.getTable4LastIdx()); // insert시 idx값 아이템에 담음.
                                }

                                // Added even without a database write so pages rebuilt from the
                                // list show the change.
                                calendarBgItemArr.add(mItem); // .. 화면 최신화를 위해
                            }
                        }
                        item.invalidate();
                        isTouch = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
        }

        return isTouch;
    }

    /**
     * Builds the themed three-action popup for a date and shows it at point; with ads present it
     * shifts up by any overflow past activityHeight - adHeight. Example: activityHeight 2000,
     * adHeight 150, point.y 1700 and a 300px popup give 2000 > 1850, so it shows at y 1550.
     */
    private void showEditPopupView(String date, Point point) {

        LayoutInflater inflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.calendar_popup_menu, null);

        LinearLayout ll_bg_view = (LinearLayout) popupView.findViewById(R.id.ll_bg_view); // 팝업뷰 배경
        LinearLayout ll_bg = (LinearLayout) popupView.findViewById(R.id.ll_bg); // 배경 선택
        ImageView iv_bg = (ImageView) popupView.findViewById(R.id.iv_bg); // 배경 선택 아이콘
        TextView tv_bg = (TextView) popupView.findViewById(R.id.tv_bg); // 배경 선택 제목
        LinearLayout ll_image = (LinearLayout) popupView.findViewById(R.id.ll_image); // 사진 추가
        ImageView iv_image = (ImageView) popupView.findViewById(R.id.iv_image); // 사진 아이콘
        TextView tv_image = (TextView) popupView.findViewById(R.id.tv_image); // 사진 제목
        LinearLayout ll_icon = (LinearLayout) popupView.findViewById(R.id.ll_icon); // 아이콘 추가
        ImageView iv_icon = (ImageView) popupView.findViewById(R.id.iv_icon); // 아이콘 추가
        TextView tv_icon = (TextView) popupView.findViewById(R.id.tv_icon); // 아이콘 제목
        TextView tv_pop_title = (TextView)popupView.findViewById(R.id.tv_pop_title); // 팝업메뉴 제목

        CommonUtil.setFontTypeBold(getActivity(), tv_pop_title, 16);
        CommonUtil.setFontType(getActivity(), tv_bg, 15);
        CommonUtil.setFontType(getActivity(), tv_image, 15);
        CommonUtil.setFontType(getActivity(), tv_icon, 15);

        // 테마 적용
        try {
            // If the layout background is not a GradientDrawable the cast throws, and the stroke
            // and fill theming is skipped.
            GradientDrawable drawable = (GradientDrawable) ll_bg_view.getBackground();
            drawable.setStroke((int)CommonUtil.convertDpToPixel(0.7f, getActivity()), lineColor);
            drawable.setColor(themeBgColor);
        } catch (Exception e) {}
        tv_pop_title.setTextColor(textColor);
        tv_bg.setTextColor(textColor);
        tv_image.setTextColor(textColor);
        tv_icon.setTextColor(textColor);
        iv_bg.setColorFilter(color9);
        iv_image.setColorFilter(color9);
        iv_icon.setColorFilter(color9);

        ll_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onBgEdit(date);

                try {
                    // Clears the long-press position and date kept in UserManager before the
                    // background editor opens.
                    UserManager.getInstance().calendarLongClickPosY = 0; // 텍스트 추가 이동전 변수값 초기화
                    UserManager.getInstance().calendarLongClickDate = "";
                } catch (Exception ex){}

                if (popMenu != null && popMenu.isShowing()) {
                    popMenu.dismiss();
                }
            }
        });

        ll_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String filename = "";
                // Passes the file from the first photo position entry whose data3 equals the date,
                // or an empty name when none exists.
                for (int i = 0; i < calendarAddPositionItemArr.size(); i++) {
                    if (CommonUtil.nvl(calendarAddPositionItemArr.get(i).data3).equals(CommonUtil.nvl(date))) {
                        filename = CommonUtil.nvl(calendarAddPositionItemArr.get(i).data4);
                        break;
                    }
                }

                listener.onImageEdit(date, filename, drawWidth, drawHeight);

                if (popMenu != null && popMenu.isShowing()) {
                    popMenu.dismiss();
                }
            }
        });

        ll_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onAddIcon(date);

                if (popMenu != null && popMenu.isShowing()) {
                    popMenu.dismiss();
                }
            }
        });

        popMenu = new PopupWindow(getActivity()); // 팝업창
        popMenu.setContentView(popupView);
        popMenu.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popMenu.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popMenu.setFocusable(true);

        // Measured unconstrained before showing so its height is known for the ad offset.
        popupView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        /** 팝업창 위치 조절 (공통광고일 경우) **/
        int popOffset = 0;
        if (!isPayment) {
            int popHeight = point.y + popupView.getMeasuredHeight();
            if (activityHeight - adHeight < popHeight) {
                popOffset = popHeight - (activityHeight - adHeight);
            }
        }

        try {
            // Drops PopupWindow's default background so only the layout's own themed drawable
            // shows.
            popMenu.setBackgroundDrawable(null);
        } catch (Exception e) {}

        // Grows the content from 80% to full size around its centre over 200ms.
        ScaleAnimation anim = new ScaleAnimation(0.8f, 1f, 0.8f, 1f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(200);
        anim.setInterpolator(new DecelerateInterpolator());
        popupView.startAnimation(anim);

        popMenu.showAtLocation(popupView, Gravity.NO_GRAVITY, point.x, point.y - popOffset);
    }
}
