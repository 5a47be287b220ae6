package kr.co.cysaria.schmemo.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Calendar;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.calendar.SchOneDayView;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.model.TagItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.UserManager;

public class SchDetailActivity extends BaseActivity implements SchOneDayView.EventTouchListener {


    /**
     * Current date as year-month-day joined by dashes; swiping overwrites it, and the add button,
     * calendar picker and every reload read it.
     */
    private String date = "";
    private ArrayList<TagItem> tagMainArr = new ArrayList<>();
    /**
     * Base date of the pager, set by gotoSchYearMonthDay and read by the adapter's constructor;
     * the month is the 0-based Calendar month.
     */
    private int SCH_BASE_YEAR = 0;
    private int SCH_BASE_MONTH = 0;
    private int SCH_BASE_DAY = 0;

    /**
     * 1 shows the lunar date under the title; set in onCreate from the DB setting or the "lunar15"
     * preference.
     */
    private int lunarUse = 0;
    private boolean isPayment = false;

    private String language = "";

    private int dateNotiType = 0;
    private int isDarkMode = 0;
    private int iconType = 0;
    private int textColor = 0;
    private int cardBgColor = 0;
    private int lineColor = 0;
    private int bgColor = 0;
    private int color9 = 0;
    private int alertDialogColor = 0;

    private String tagIdxArr = "";

    /**
     * false lists one day per page; true lists a month per page, which changes both the paging
     * step and the title format.
     */
    private boolean isMonth = false;
    /**
     * Passed to each SchOneDayView; the sort toggle overwrites it, so the value from the Intent is
     * kept separately in isOriCalendarDetail.
     */
    private boolean isCalendarDetail = false;
    /**
     * Not used on this screen except to be echoed back unchanged in the result built by moveEvent.
     */
    private int touchPointY = 0;

    private boolean isSortEvent = false;

    private int isLongTouchEvent = 0;

    /**
     * Tracks whether the day views are in reorder mode; it picks the sort item's icon and label in
     * the popup menu.
     */
    private boolean isSchSort = false;

    /**
     * Unchanged copy of the Intent's isCalendarDetail, used to decide whether the popup offers the
     * sort item at all.
     */
    private boolean isOriCalendarDetail = false;

    //컨트롤 변수
    private RelativeLayout rl_back, rl_more, rl_add, rl_date, rl_sort_title;
    private ImageView iv_more, iv_add, iv_back;
    private LinearLayout ll_title, ll_root, ll_count_info, ll_date_title, ll_sort_title, ll_sort_date;
    private TextView tv_title, tv_count_info, tv_lunar, tv_sort_title, tv_sort_date;
    private SQLiteProc sqliteProc;
    private SchDaySlidePagerAdapter schAdapter;
    private SchMemoApplication m_app;
    private ViewPager viewPagerList;

    private PopupWindow menuPop;

    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Registered in setResultLauncher during onCreate, which must happen before the activity
     * starts; the rl_date click uses it.
     */
    private ActivityResultLauncher<Intent> launcher_CalendarPop;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sch_detail);
        m_app = (SchMemoApplication) this.getApplication();

        Intent intent = getIntent();
        date = intent.getStringExtra("date");
        tagIdxArr = intent.getStringExtra("tagIdxArr");
        isCalendarDetail = intent.getBooleanExtra("isCalendarDetail", false);
        touchPointY = intent.getIntExtra("touchPointY", 0);
        isSortEvent = intent.getBooleanExtra("isSortEvent", false);
        isLongTouchEvent = intent.getIntExtra("isLongTouchEvent", 0);

        sqliteProc = new SQLiteProc(this);

        tagMainArr = sqliteProc.getTagInfo(-1, 1);

        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_add = (RelativeLayout) findViewById(R.id.rl_add);
        tv_title = (TextView) findViewById(R.id.tv_title);
        viewPagerList = (ViewPager) findViewById(R.id.viewPagerList);
        rl_date = (RelativeLayout) findViewById(R.id.rl_date);
        tv_lunar = (TextView) findViewById(R.id.tv_lunar);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_add = (ImageView) findViewById(R.id.iv_add);
        ll_title = (LinearLayout) findViewById(R.id.ll_title);
        ll_root = (LinearLayout) findViewById(R.id.ll_root);
        rl_more = (RelativeLayout) findViewById(R.id.rl_more);
        iv_more = (ImageView) findViewById(R.id.iv_more);
        ll_count_info = (LinearLayout) findViewById(R.id.ll_count_info);
        tv_count_info = (TextView) findViewById(R.id.tv_count_info);
        ll_date_title = (LinearLayout) findViewById(R.id.ll_date_title);
        rl_sort_title = (RelativeLayout) findViewById(R.id.rl_sort_title);
        ll_sort_title = (LinearLayout) findViewById(R.id.ll_sort_title);
        tv_sort_title = (TextView) findViewById(R.id.tv_sort_title);
        ll_sort_date = (LinearLayout) findViewById(R.id.ll_sort_date);
        tv_sort_date = (TextView) findViewById(R.id.tv_sort_date);

        InsetUtil.applySystemBarsPadding(ll_root);

        //폰트 설정 및 다크모드 설정
        setFontStyle();

        // Copy taken before the long-press check below can clear isCalendarDetail.
        isOriCalendarDetail = isCalendarDetail;

        //꾹 눌러 정렬 체크하는 변수값을 불러와 isSchSort에 적용해준다.
        if (UserManager.getInstance().schLongClickEvent == 1 && isSortEvent == false) {
            isSchSort = true;
            isCalendarDetail = false;
        }

        //선택한 날짜로 이동한다.
        gotoSchYearMonthDay(date);
        //음력 체크 - S

        if (CommonUtil.nvl(sqliteProc.getLunarUse().data6).equals("1")) {
            lunarUse = 1;
        } else {
            lunarUse = 0;
        }

        //옵션에서 음력 표시가 설정된 경우 음력을 사용한다.
        if (lunarUse == 0) {
            SharedPreferences lunarPref = getSharedPreferences("optionData", Context.MODE_PRIVATE);
            boolean lunarSet = lunarPref.getBoolean("lunar15", false);
            if (lunarSet) {
                lunarUse = 1;
            }
        }
        //음력 체크 - E

        if (isSortEvent == true) {

            rl_sort_title.setVisibility(View.VISIBLE);
            ll_sort_date.setVisibility(View.VISIBLE);

            ll_date_title.setVisibility(View.GONE);
            ll_count_info.setVisibility(View.GONE);
            rl_more.setVisibility(View.INVISIBLE);
            rl_add.setVisibility(View.GONE);
        } else {
            rl_sort_title.setVisibility(View.GONE);
            ll_sort_date.setVisibility(View.GONE);

            ll_date_title.setVisibility(View.VISIBLE);
            ll_count_info.setVisibility(View.VISIBLE);
            rl_more.setVisibility(View.VISIBLE);
            rl_add.setVisibility(View.VISIBLE);
        }

        setTitleDate(); //타이틀에 날짜 표시

        //음력값 표시한다.
        if (lunarUse == 1) {
            tv_lunar.setVisibility(View.VISIBLE);
            tv_lunar.setText(CommonUtil.converSolarToLunar(date));
        } else {
            tv_lunar.setVisibility(View.GONE);
        }

        setOnClickEvent();

        // 결제정보 체크 - S
        setResultLauncher();
        paymentCheck();
        // 결제정보 체크 - E
    }

    //폰트설정
    private void setFontStyle() {
        // Kept in a field because setTitleDate formats every title with it.
        language = CommonUtil.getLocalesLanguage(this);
        String country = CommonUtil.getLocalesCountry(this);

        // 텍스트 스타일 설정 - S
        CommonUtil.setFontTypeBold(this, tv_title, 19);
        CommonUtil.setFontType(this, tv_lunar, 12);
        CommonUtil.setFontType(this, tv_count_info, 13);
        CommonUtil.setFontTypeBold(this, tv_sort_title, 17);
        CommonUtil.setFontType(this, tv_sort_date, 14);
        // 텍스트 스타일 설정 - E

        //다크모드 체크하여 컬러설정하기로 한다. - S
        // 다크모더 설정되었는지 UserManager로 체크 - S
        isDarkMode = UserManager.getInstance().isDarkMode;
        iconType = UserManager.getInstance().iconType;
        bgColor = UserManager.getInstance().bgColor;
        textColor = UserManager.getInstance().textColor;
        int pointTextColor = UserManager.getInstance().pointTextColor;
        int pointBgColor = UserManager.getInstance().pointBgColor;
        int disableTextColor = UserManager.getInstance().disableTextColor;
        int satTextColor = UserManager.getInstance().satTextColor;
        int sunTextColor = UserManager.getInstance().sunTextColor;
        cardBgColor = UserManager.getInstance().cardBgColor;
        alertDialogColor = UserManager.getInstance().alertDialogColor;
        lineColor = UserManager.getInstance().lineColor;
        int statusTextColor = UserManager.getInstance().statusTextColor;
        int color1 = UserManager.getInstance().color1;
        int color2 = UserManager.getInstance().color2;
        int color3 = UserManager.getInstance().color3;
        int color4 = UserManager.getInstance().color4;
        int color5 = UserManager.getInstance().color5;
        int color6 = UserManager.getInstance().color6;
        int color7 = UserManager.getInstance().color7;
        int color8 = UserManager.getInstance().color8;
        color9 = UserManager.getInstance().color9;
        int color10 = UserManager.getInstance().color10;
        int color11 = UserManager.getInstance().color11;
        int color12 = UserManager.getInstance().color12;
        int color13 = UserManager.getInstance().color13;
        int color14 = UserManager.getInstance().color14;
        int color15 = UserManager.getInstance().color15;
        int color16 = UserManager.getInstance().color16;
        int color17 = UserManager.getInstance().color17;
        int color18 = UserManager.getInstance().color18;
        int color19 = UserManager.getInstance().color19;
        int color20 = UserManager.getInstance().color20;

        dateNotiType = UserManager.getInstance().dateNotiType;

        // 다크모더 설정되었는지 UserManager로 체크 - E

        // 상태바 컬러 설정
        try {
            Window window = getWindow();

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(bgColor);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // API 레벨 23 체크
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { // API 레벨 30 체크
                    WindowInsetsController insetsController = getWindow().getDecorView().getWindowInsetsController();
                    if (statusTextColor == 0) {
                        // 일반 모드: 상태바 텍스트를 어두운 색으로 설정
                        insetsController.setSystemBarsAppearance(
                                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    } else {
                        // 다크 모드: 상태바 텍스트를 밝은 색으로 설정
                        insetsController.setSystemBarsAppearance(
                                0,
                                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    }
                } else {
                    // API 레벨 23~29
                    if (statusTextColor == 0) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        getWindow().getDecorView().setSystemUiVisibility(0);
                    }
                }
            }
        } catch (Exception e) {
        }

        //컬러값 시스템 설정하여 화면 적용 - S
        ll_root.setBackgroundColor(bgColor);

        tv_title.setTextColor(textColor);
        tv_lunar.setTextColor(disableTextColor);
        tv_count_info.setTextColor(textColor);

        tv_sort_title.setTextColor(textColor);
        tv_sort_date.setTextColor(textColor);
        tv_sort_title.setText(getResources().getString(R.string.custom_event_sort_title));

        iv_back.setColorFilter(color9);

        iv_more.setColorFilter(color9);

        // The theme number picks the matching add-button drawable for themes 1–12; any other
        // value, including 0, uses the default circle_add.
        if (isDarkMode == 1) {
            iv_add.setImageResource(R.drawable.circle_add5);
        } else if (isDarkMode == 2) {
            iv_add.setImageResource(R.drawable.circle_add1);
        } else if (isDarkMode == 3) {
            iv_add.setImageResource(R.drawable.circle_add2);
        } else if (isDarkMode == 4) {
            iv_add.setImageResource(R.drawable.circle_add3);
        } else if (isDarkMode == 5) {
            iv_add.setImageResource(R.drawable.circle_add4);
        } else if (isDarkMode == 6) {
            iv_add.setImageResource(R.drawable.circle_add6);
        } else if (isDarkMode == 7) {
            iv_add.setImageResource(R.drawable.circle_add7);
        } else if (isDarkMode == 8) {
            iv_add.setImageResource(R.drawable.circle_add8);
        } else if (isDarkMode == 9) {
            iv_add.setImageResource(R.drawable.circle_add9);
        } else if (isDarkMode == 10) {
            iv_add.setImageResource(R.drawable.circle_add10);
        } else if (isDarkMode == 11) {
            iv_add.setImageResource(R.drawable.circle_add11);
        } else if (isDarkMode == 12) {
            iv_add.setImageResource(R.drawable.circle_add12);
        } else {
            iv_add.setImageResource(R.drawable.circle_add);
        }

        ll_title.setBackgroundColor(color2);
        ll_sort_title.setBackgroundColor(color2);
        //컬러값 시스템 설정하여 화면 적용 - E
    }

    //날짜 텍스트 표시하기
    private void setTitleDate() {
        String titleDate = "";
        // The day view uses the long title format and the month view the short one; both use the
        // dateNotiType read in setFontStyle.
        if (isMonth == false) {
            titleDate = CommonUtil.getTitleDateFormat(this, language, date, 1, dateNotiType);
        } else {
            titleDate = CommonUtil.getTitleDateShortFormat(this, language, date, dateNotiType);
        }

        // In sort-event mode only the sort date line is updated, and the count lookup is skipped.
        if (isSortEvent == true) {
            tv_sort_date.setText(titleDate);
        } else {
            tv_title.setText(titleDate);

            MultiItem item = sqliteProc.getSchEventTodoCount(date, isMonth);

            if (item != null) {
                String eventCnt = "";
                String todoCnt = "";

                // A count of "" or "0" is treated as absent, so it drops out of the joined text.
                if (CommonUtil.nvl(item.data1).equals("") || CommonUtil.nvl(item.data1).equals("0")) {
                    eventCnt = "";
                } else {
                    eventCnt = CommonUtil.nvl(item.data1);
                }
                if (CommonUtil.nvl(item.data2).equals("") || CommonUtil.nvl(item.data2).equals("0")) {
                    todoCnt = "";
                } else {
                    todoCnt = CommonUtil.nvl(item.data2);
                }

                String eventTodoCnt = "";
                // Example: data1 "3" and data2 "0" leave only the event part, giving the event
                // label, a space, "3" and the unit; both present join the two parts with two
                // spaces.
                if (!CommonUtil.nvl(eventCnt).equals("") && !CommonUtil.nvl(todoCnt).equals("")) {
                    eventTodoCnt = getResources().getString(R.string.sch_detail_event) + " " + eventCnt + getResources().getString(R.string.sch_detail_unit) + "  " +
                            getResources().getString(R.string.sch_detail_todo) + " " + todoCnt + getResources().getString(R.string.sch_detail_unit);
                } else if (!CommonUtil.nvl(eventCnt).equals("") && CommonUtil.nvl(todoCnt).equals("")) {
                    eventTodoCnt = getResources().getString(R.string.sch_detail_event) + " " + eventCnt + getResources().getString(R.string.sch_detail_unit);
                } else if (CommonUtil.nvl(eventCnt).equals("") && !CommonUtil.nvl(todoCnt).equals("")) {
                    eventTodoCnt = getResources().getString(R.string.sch_detail_todo) + " " + todoCnt + getResources().getString(R.string.sch_detail_unit);
                }

                // INVISIBLE, not GONE, keeps the header height the same when there is nothing to
                // count.
                if (!CommonUtil.nvl(eventTodoCnt).equals("")) {
                    ll_count_info.setVisibility(View.VISIBLE);
                    tv_count_info.setText(eventTodoCnt);
                } else {
                    ll_count_info.setVisibility(View.INVISIBLE);
                    tv_count_info.setText("");
                }

            }
        }
    }

    //결제정보 체크
    private void paymentCheck() {
        isPayment = CommonUtil.paymentCheck(this);
    }

    protected void onResume() {
        super.onResume();

        // Checked again on every resume, so a purchase made on another screen is picked up on
        // return.
        isPayment = CommonUtil.paymentCheck(this);

        // Other screens signal this one through flags on the application object; each flag is
        // cleared before it is acted on, so each signal is handled only once.
        if (m_app != null) {
            if (m_app.schDetailFinish == true) {
                m_app.schDetailFinish = false;

                finish();
                return;
            }

            // Moves to schUpdateDate when one was given and forces the memoReload branch below to
            // rebuild. schUpdateDate is not cleared here, only in the D-day branch.
            if (m_app.schDateUpdate == true) {
                m_app.schDateUpdate = false;

                if (!CommonUtil.nvl(m_app.schUpdateDate).equals("")) {
                    date = m_app.schUpdateDate;
                }

                m_app.memoReload = true;
            }

            if (m_app.memoReload == true) {
                m_app.memoReload = false;

                // In day view, if nothing is left on the current date, for example after the last
                // item was deleted, the screen closes instead of showing an empty page.
                if (isMonth == false && sqliteProc.getSchList(date, "LIST", 0).size() == 0) {
                    finish();
                    return;
                }

                // Rebuilds the pager at `date`, so pages already loaded show the fresh data.
                gotoSchYearMonthDay(date);
            }

            // Unlike the branch above, this one clears schUpdateDate after using it.
            if (m_app.isDdayReload == true) {
                m_app.isDdayReload = false;

                if (!CommonUtil.nvl(m_app.schUpdateDate).equals("")) {
                    date = m_app.schUpdateDate;
                    m_app.schUpdateDate = "";
                }

                gotoSchYearMonthDay(date);
            }

            if (m_app.isSchCheckUpdate == true) {
                m_app.isSchCheckUpdate = false;

                gotoSchYearMonthDay(date);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //이벤트 설정하기
    private void setOnClickEvent() {
        // A second tap on the more button closes the open menu instead of opening another one.
        rl_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuPop != null && menuPop.isShowing()) {
                    menuPop.dismiss();
                } else {
                    // The button's screen position is passed on; showMenuPopup shows the menu 45dp
                    // below its top edge.
                    int[] location = new int[2];
                    rl_more.getLocationOnScreen(location);
                    Point point = new Point();
                    point.x = location[0];
                    point.y = location[1];
                    showMenuPopup(point);
                }
            }
        });

        rl_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SchDetailActivity.this, SchEditActivity.class);
                // CLEAR_TOP with SINGLE_TOP reuses an existing SchEditActivity on the back stack
                // instead of stacking a new one; the current date becomes its preset date.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("selectDate", date);
                startActivity(intent);
            }
        });

        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rl_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The picker opens on the current date in single-day mode; its chosen date comes
                // back to the callback in setResultLauncher.
                Intent intent = new Intent(SchDetailActivity.this, CalendarPopActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("date", CommonUtil.nvl(date));
                intent.putExtra("repeatType", "ONE_DAY");
                launcher_CalendarPop.launch(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

    }

    //타입, 정렬 팝업 표시하기
    private void showMenuPopup(Point p) {
        LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent; the size comes from the WRAP_CONTENT set on the PopupWindow
        // below.
        View popView = layoutInflater.inflate(R.layout.sch_list_pop_menu, null);

        LinearLayout ll_bg_view = (LinearLayout) popView.findViewById(R.id.ll_bg_view);
        LinearLayout ll_type = (LinearLayout) popView.findViewById(R.id.ll_type);
        LinearLayout ll_sort = (LinearLayout) popView.findViewById(R.id.ll_sort);
        TextView tv_type = (TextView) popView.findViewById(R.id.tv_type);
        TextView tv_sort = (TextView) popView.findViewById(R.id.tv_sort);
        ImageView iv_type = (ImageView) popView.findViewById(R.id.iv_type);
        ImageView iv_sort = (ImageView) popView.findViewById(R.id.iv_sort);

        // The background is expected to be a GradientDrawable; if the cast or styling fails, the
        // layout's own background is kept.
        try {
            GradientDrawable shape_bg_view = (GradientDrawable) ll_bg_view.getBackground();
            shape_bg_view.setStroke((int) CommonUtil.convertDpToPixel(0.7f, this), lineColor);
            shape_bg_view.setColor(bgColor);
        } catch (Exception e) {
        }

        tv_type.setTextColor(textColor);
        tv_sort.setTextColor(textColor);

        // The icon and label offer the mode a tap switches to: a day view offers the month list
        // and a month view offers the day list.
        if (isMonth == false) {
            iv_type.setImageResource(R.drawable.sch_month_svg);
            iv_type.setColorFilter(color9);
        } else {
            iv_type.setImageResource(R.drawable.sch_day_svg);
            iv_type.setColorFilter(color9);
        }

        // In reorder mode the item offers to leave it ("move"); otherwise it offers to start
        // sorting.
        if (isSchSort == true) {
            iv_sort.setImageResource(R.drawable.ledger_move_svg);
            iv_sort.setColorFilter(color9);
        } else {
            iv_sort.setImageResource(R.drawable.memo_sort_svg);
            iv_sort.setColorFilter(color9);
        }

        if (isMonth == false) {
            tv_type.setText(getResources().getString(R.string.sch_month_list_btn));
        } else {
            tv_type.setText(getResources().getString(R.string.sch_day_list_btn));
        }

        if (isSchSort == true) {
            tv_sort.setText(getResources().getString(R.string.sch_list_move));
        } else {
            tv_sort.setText(getResources().getString(R.string.sch_sort_btn));
        }

        CommonUtil.setFontType(this, tv_type, 15);
        CommonUtil.setFontType(this, tv_sort, 15);

        //캘린더 상세에서 열리지 않은 경우 정렬 기능을 보여주지 않는다.
        if (!isOriCalendarDetail) {
            ll_sort.setVisibility(View.GONE);
        }

        // Flips between day and month paging and rebuilds at the same `date`, so the month view
        // opens on the month that holds the current day.
        ll_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isMonth == false) {
                    isMonth = true;
                } else {
                    isMonth = false;
                }

                gotoSchYearMonthDay(date);

                menuPop.dismiss();
            }
        });

        // Leaving reorder mode sets isCalendarDetail back to true. This item is shown only when
        // the Intent's value was true, so that restores the original value. Either way the pager
        // is rebuilt so new day views get the new flag.
        ll_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isSchSort == true) {
                    isSchSort = false;

                    CommonUtil.showToast(SchDetailActivity.this, getResources().getString(R.string.sch_list_move_msg), Toast.LENGTH_SHORT);
                    isCalendarDetail = true;
                    gotoSchYearMonthDay(date);
                } else {
                    isSchSort = true;
                    CommonUtil.showToast(SchDetailActivity.this, getResources().getString(R.string.sch_list_sort_on_msg), Toast.LENGTH_SHORT);

                    isCalendarDetail = false;
                    gotoSchYearMonthDay(date);
                }

                menuPop.dismiss();
            }
        });

        // A new PopupWindow is built on each open; menuPop always points at the latest one, and
        // the more button's second tap dismisses it.
        menuPop = new PopupWindow(SchDetailActivity.this);
        menuPop.setContentView(popView);
        menuPop.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        menuPop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        menuPop.setFocusable(true);

        // Example: at density 3, 45dp gives 135px, so the menu's top sits 135px below the top of
        // the more button.
        int popupHeight = (int) CommonUtil.convertDpToPixel(45, SchDetailActivity.this);

        try {
            menuPop.setBackgroundDrawable(null);
        } catch (Exception e) {

        }
        menuPop.setAnimationStyle(R.style.PopupAnimation);
        menuPop.showAtLocation(popView, Gravity.NO_GRAVITY, p.x, p.y + popupHeight);
    }

    //일정 화면에서 이벤트 선택 시 결과를 돌려주고 화면을 닫는다.
    @Override
    public void moveEvent(int idx, int schIdx, String title, String tagColor, String date, String eventFlag) {
        // The event's fields go back to the caller along with the touchPointY received at launch,
        // then the screen closes with RESULT_OK.
        Intent intent = new Intent();
        intent.putExtra("idx", idx);
        intent.putExtra("schIdx", schIdx);
        intent.putExtra("title", title);
        intent.putExtra("tagColor", tagColor);
        intent.putExtra("date", date);
        intent.putExtra("eventFlag", eventFlag);
        intent.putExtra("touchPointY", touchPointY);

        this.setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Result of getYearMonth; month is the 0-based Calendar month, so callers add 1 before
     * formatting.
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
     * Parses `date` into the base fields, then replaces the adapter. A new adapter builds five new
     * SchOneDayView instances with the current isCalendarDetail, and its centre position is this
     * base date. That is how flag changes and reloads reach the pages.
     */
    public void gotoSchYearMonthDay(String date) {
        Calendar cal = CommonUtil.getDateCal(date);

        SCH_BASE_YEAR = cal.get(Calendar.YEAR);
        SCH_BASE_MONTH = cal.get(Calendar.MONTH);
        SCH_BASE_DAY = cal.get(Calendar.DATE);

        try {
            if (schAdapter != null) {
                // The old adapter is detached from page-change events so it no longer rewrites
                // `date` from its own base.
                viewPagerList.removeOnPageChangeListener(schAdapter);
            }
        } catch (Exception e) {
        }

        schAdapter = new SchDaySlidePagerAdapter(SchDetailActivity.this);
        viewPagerList.setAdapter(schAdapter);
        viewPagerList.addOnPageChangeListener(schAdapter);
        // getPosition always returns the centre, and page offsets are measured from the base date,
        // so this shows the base date.
        viewPagerList.setCurrentItem(schAdapter.getPosition(SCH_BASE_YEAR, SCH_BASE_MONTH, SCH_BASE_DAY));
        // Only the current page and its two neighbours stay attached. Adjacent positions never
        // share a slot in the five-view ring (position % 5), so no view is added to the pager
        // twice.
        viewPagerList.setOffscreenPageLimit(1);
        schAdapter.notifyDataSetChanged();
    }

    /**
     * Sets the application flags that ask the main and calendar screens to reload on their next
     * resume.
     */
    public void setSchCheck() {
        if (m_app != null) {
            m_app.mainReload = true;
            m_app.isCalendarReload = true;
        }
    }

    /**
     * Back first leaves the global reorder mode held in UserManager, not this activity's isSchSort
     * field, by clearing it and rebuilding the pager; only when it is off does Back close the
     * screen. The menu key is consumed and does nothing.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                try {
                    if (UserManager.getInstance().isSchSort == true) {
                        UserManager.getInstance().isSchSort = false;

                        gotoSchYearMonthDay(date);
                        return true;
                    }
                } catch (Exception e) {
                }

                finish();
                return true;

            case KeyEvent.KEYCODE_MENU:
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    //스케줄 슬라이드 화면 설정하기
    class SchDaySlidePagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
        /**
         * The pages reuse this many views in a ring; the slot for a position is position % PAGES.
         */
        static final int PAGES = 5; // 보여줄 페이지 개수
        static final int LOOPS = 3000; // 뷰페이저 반복 횟수
        /**
         * 5 * 3000 / 2 = 7500, the middle of the 15000 positions, which leaves 7500 swipes in
         * either direction before reaching an end.
         */
        static final int BASE_POSITION = PAGES * LOOPS / 2;

        /**
         * Fixed when the adapter is built from the SCH_BASE fields; the time-of-day fields come
         * from the moment of creation.
         */
        final Calendar SCH_BASE_CAL;
        private Context mContext;
        /**
         * Starts at 0, so the first scroll callback always counts as a page change and updates the
         * header.
         */
        private int previousPosition;
        private SchOneDayView[] dayViews;

        public SchDaySlidePagerAdapter(Context context) {
            this.mContext = context;

            SCH_BASE_CAL = Calendar.getInstance();
            SCH_BASE_CAL.set(SCH_BASE_YEAR, SCH_BASE_MONTH, SCH_BASE_DAY);

            dayViews = new SchOneDayView[PAGES];

            for (int i = 0; i < PAGES; i++) {

                dayViews[i] = new SchOneDayView(SchDetailActivity.this, true);
                dayViews[i].setCalendarDetail(isCalendarDetail, isSortEvent);
                dayViews[i].setEventTouchListener(SchDetailActivity.this);
            }
        }

        /**
         * Ignores its arguments: the base calendar is already the target date, so the target
         * always sits at BASE_POSITION.
         */
        public int getPosition(int year, int month, int day) {
            return BASE_POSITION;
        }

        /**
         * Example: in the day view, position 7502 is the base date plus 2 days. In the month view,
         * base 31 January plus one month is clamped by Calendar to the last day of February.
         */
        public YearMonthDay getYearMonth(int position) {
            Calendar cal = (Calendar) SCH_BASE_CAL.clone();

            if (isMonth == true) {
                cal.add(Calendar.MONTH, position - BASE_POSITION);
            } else {
                cal.add(Calendar.DATE, position - BASE_POSITION);
            }

            return new YearMonthDay(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE));
        }

        /**
         * Uses the same offset as getYearMonth to find the page's date, then fills the view in the
         * ring slot for this position.
         */
        public Object instantiateItem(ViewGroup pager, final int position) {
            // pos를 이용해서 day 계산
            int pos = position - BASE_POSITION;

            final Calendar cal = (Calendar) SCH_BASE_CAL.clone();

            if (isMonth == true) {
                cal.add(Calendar.MONTH, pos);
            } else {
                cal.add(Calendar.DATE, pos);
            }

            // 7500 % 5 is 0, so the base date always goes in slot 0 and its neighbours in slots 4
            // and 1.
            pos = position % PAGES;
            pager.addView(dayViews[pos]);

            // Calendar's month is 0-based, hence the +1 before formatting.
            String date = cal.get(Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat((cal.get(Calendar.MONTH) + 1)) + "-" + CommonUtil.dateNotiFormat(cal.get(Calendar.DATE));

            // Loads that page's items, filtered by the tag list from the Intent, in day or month
            // mode according to isMonth.
            dayViews[pos].getSchInfo("SchDetailActivity", date, false, false, CommonUtil.nvl(tagIdxArr), isMonth);

            return dayViews[pos];
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged drop and recreate every page instead of
            // keeping stale ones.
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup pager, int position, Object view) {
            pager.removeView((View) view);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            // Rounding the offset counts the next page as current once it is dragged more than
            // halfway. Example: position 7500 with offset 0.6 becomes 7501, so the title changes
            // during the swipe.
            final int p = Math.round(positionOffset);

            if (p > 0) {
                position = position + p;
            }

            try {
                // The date and header are recomputed only when the rounded position changes, not
                // on every scroll callback.
                if (previousPosition != position) {
                    previousPosition = position;

                    YearMonthDay ym = getYearMonth(position);

                    // Writes the shared `date` field, so the add button, date picker and later
                    // reloads use the page now on screen.
                    date = ym.year + "-" + CommonUtil.dateNotiFormat(ym.month + 1) + "-" + CommonUtil.dateNotiFormat(ym.day);

                    //상단 타이틀 날짜 표시하기
                    setTitleDate();

                    //음력 표시 - S
                    if (isMonth == false) {
                        //음력값 표시한다.
                        if (lunarUse == 1) {
                            tv_lunar.setText(CommonUtil.converSolarToLunar(date));
                            tv_lunar.setVisibility(View.VISIBLE);
                        } else {
                            tv_lunar.setVisibility(View.GONE);
                        }
                    } else {
                        tv_lunar.setVisibility(View.GONE);
                    }
                    //음력 표시 - E
                }
            } catch (Exception e) {

            }
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // At the start of each drag the tracked position is reset to the page on screen, so
            // only crossing to another page updates the header.
            if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                previousPosition = viewPagerList.getCurrentItem();
            }
        }

        @Override
        public int getCount() {
            // 5 × 3000 = 15000 positions, far more than anyone would swipe, which makes the ring
            // appear endless.
            return PAGES * LOOPS;
        }
    }

    /**
     * Only RESULT_OK with a non-empty "date" extra moves the pager; a cancel or an empty date
     * leaves the screen as it is.
     */
    public void setResultLauncher() {
        launcher_CalendarPop = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == RESULT_OK) {
                            Intent intent = result.getData();

                            String selectDate = intent.getStringExtra("date");

                            if (!CommonUtil.nvl(selectDate).equals("")) {
                                date = CommonUtil.nvl(selectDate);
                                gotoSchYearMonthDay(date);
                            }
                        }
                    }
                }
        );
    }

    @Override
    public void calendarTouch(String date) {

    }
}
