package kr.co.cysaria.schmemo.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import com.google.android.gms.ads.AdView;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.fragment.MonthlyFragment;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.UserManager;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Full-screen monthly calendar hosting MonthlyFragment. It edits backgrounds, images, icons and
 * tags per date, lets events be dragged between dates, and can return a picked date to its caller.
 */
public class CalendarViewActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks{
    private ImageView iv_tag0, iv_tag1, iv_tag2, iv_tag3, iv_tag4, iv_tag5, iv_tag6, iv_tag7, iv_tag8, iv_tag9, iv_tag10, iv_tag11, iv_tag12, iv_tag13, iv_tag14, iv_tag15, iv_tag16, iv_tag17, iv_tag18, iv_tag19, iv_tag20, iv_tag21;
    private ImageView iv_back, iv_more, iv_add, iv_edit_close, iv_bg_save, iv_bg_setting, iv_custom_filter_close, iv_custom_filter, iv_custom_tag_setting;
    private RelativeLayout rl_root, rl_back, rl_more, rl_add, rl_edit_close, rl_bg_save, rl_bg_setting, rl_bg_color, rl_custom_filter, rl_custom_tag_setting, rl_custom_filter_close, rl_move_item, rl_ad;
    private RelativeLayout rl_tag1, rl_tag2, rl_tag3, rl_tag4, rl_tag5, rl_tag6, rl_tag7, rl_tag8, rl_tag9, rl_tag10, rl_tag11, rl_tag12, rl_tag13, rl_tag14, rl_tag15, rl_tag16, rl_tag17, rl_tag18, rl_tag19, rl_tag20, rl_tag21;
    private LinearLayout ll_root, ll_month, ll_month_edit, ll_bg_edit, ll_bg_alpha_touch1, ll_bg_alpha_touch2, ll_bg_alpha_touch3, ll_bg_alpha_dot1, ll_bg_alpha_dot2, ll_bg_alpha_dot3, ll_bg_color, ll_custom_tag_view, ll_pattern_sample, ll_custom_tag_setting, ll_custom_tag, ll_move_item, ll_move_bg, ll_move_tag;
    private LinearLayout ll_tag0, ll_tag1, ll_tag2, ll_tag3, ll_tag4, ll_tag5, ll_tag6, ll_tag7, ll_tag8, ll_tag9, ll_tag10, ll_tag11, ll_tag12, ll_tag13, ll_tag14, ll_tag15, ll_tag16, ll_tag17, ll_tag18, ll_tag19, ll_tag20, ll_tag21;
    private LinearLayout bg_range_full, bg_range_full_color, bg_range_top, bg_range_top_color, bg_range_bottom, bg_range_bottom_color;
    public TableLayout tl_calendar_week;
    private HorizontalScrollView hs_tag, hs_custom_tag;
    private TextView tv_bg_alpha1, tv_bg_alpha2;
    private RelativeLayout main_container;
    private MonthlyFragment mf;
    private SchMemoApplication m_app;

    private SQLiteProc sqliteProc;

    private AdView adview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_calendar_view);

        m_app = (SchMemoApplication)getApplication();
        Intent i = getIntent();
        String data = i.getStringExtra("date");
        // Missing extras default to false, so a plain launch neither resets the stack nor unlocks
        // anything.
        isMainEvent = i.getBooleanExtra("isMainEvent", false);
        isNoti = i.getBooleanExtra("isNoti", false);
        // Opened from a notification, every activity tracked in actArr is finished, and this one
        // becomes the only entry. Failures are swallowed so the screen still opens, and the main
        // week view is flagged to reload.
        if(isNoti) {
            try {
                for (int idx = 0; idx < m_app.actArr.size(); idx++) {
                    m_app.actArr.get(idx).finish();
                }
                m_app.actArr.clear();
                m_app.actArr.add(this);
            } catch (Exception e) {

            }
            if(m_app != null) m_app.isMainWeekReload = true;
        }

        stackClear = i.getBooleanExtra("stackClear", false);
        // A stackClear request performs the same stack reset as a notification launch. When both
        // flags are set, it simply runs twice.
        if(stackClear) {
            try {
                for (int idx = 0; idx < m_app.actArr.size(); idx++) {
                    m_app.actArr.get(idx).finish();
                }
                m_app.actArr.clear();
                m_app.actArr.add(this);
            } catch (Exception e) {

            }
            if(m_app != null) m_app.isMainWeekReload = true;
        }

        unlock = i.getBooleanExtra("unlock", false);

        rl_back = (RelativeLayout)findViewById(R.id.rl_back);
        rl_add = (RelativeLayout)findViewById(R.id.rl_add);
        tv_month = (TextView)findViewById(R.id.tv_month);
        tv_month_edit = (TextView)findViewById(R.id.tv_month_edit);

        iv_tag0 = (ImageView)findViewById(R.id.iv_tag0);
        tv_tag0 = (TextView)findViewById(R.id.tv_tag0);
        iv_tag1 = (ImageView)findViewById(R.id.iv_tag1);
        tv_tag1 = (TextView)findViewById(R.id.tv_tag1);
        iv_tag2 = (ImageView)findViewById(R.id.iv_tag2);
        tv_tag2 = (TextView)findViewById(R.id.tv_tag2);
        iv_tag3 = (ImageView)findViewById(R.id.iv_tag3);
        tv_tag3 = (TextView)findViewById(R.id.tv_tag3);
        iv_tag4 = (ImageView)findViewById(R.id.iv_tag4);
        tv_tag4 = (TextView)findViewById(R.id.tv_tag4);
        iv_tag5 = (ImageView)findViewById(R.id.iv_tag5);
        tv_tag5 = (TextView)findViewById(R.id.tv_tag5);
        iv_tag6 = (ImageView)findViewById(R.id.iv_tag6);
        tv_tag6 = (TextView)findViewById(R.id.tv_tag6);
        iv_tag7 = (ImageView)findViewById(R.id.iv_tag7);
        tv_tag7 = (TextView)findViewById(R.id.tv_tag7);
        iv_tag8 = (ImageView)findViewById(R.id.iv_tag8);
        tv_tag8 = (TextView)findViewById(R.id.tv_tag8);
        iv_tag9 = (ImageView)findViewById(R.id.iv_tag9);
        tv_tag9 = (TextView)findViewById(R.id.tv_tag9);
        iv_tag10 = (ImageView)findViewById(R.id.iv_tag10);
        tv_tag10 = (TextView)findViewById(R.id.tv_tag10);
        iv_tag11 = (ImageView)findViewById(R.id.iv_tag11);
        tv_tag11 = (TextView)findViewById(R.id.tv_tag11);
        iv_tag12 = (ImageView)findViewById(R.id.iv_tag12);
        tv_tag12 = (TextView)findViewById(R.id.tv_tag12);
        iv_tag13 = (ImageView)findViewById(R.id.iv_tag13);
        tv_tag13 = (TextView)findViewById(R.id.tv_tag13);
        iv_tag14 = (ImageView)findViewById(R.id.iv_tag14);
        tv_tag14 = (TextView)findViewById(R.id.tv_tag14);
        iv_tag15 = (ImageView)findViewById(R.id.iv_tag15);
        tv_tag15 = (TextView)findViewById(R.id.tv_tag15);
        iv_tag16 = (ImageView)findViewById(R.id.iv_tag16);
        tv_tag16 = (TextView)findViewById(R.id.tv_tag16);
        iv_tag17 = (ImageView)findViewById(R.id.iv_tag17);
        tv_tag17 = (TextView)findViewById(R.id.tv_tag17);
        iv_tag18 = (ImageView)findViewById(R.id.iv_tag18);
        tv_tag18 = (TextView)findViewById(R.id.tv_tag18);
        iv_tag19 = (ImageView)findViewById(R.id.iv_tag19);
        tv_tag19 = (TextView)findViewById(R.id.tv_tag19);
        iv_tag20 = (ImageView)findViewById(R.id.iv_tag20);
        tv_tag20 = (TextView)findViewById(R.id.tv_tag20);
        iv_tag21 = (ImageView)findViewById(R.id.iv_tag21);
        tv_tag21 = (TextView)findViewById(R.id.tv_tag21);

        ll_tag0 = (LinearLayout)findViewById(R.id.ll_tag0);
        ll_tag1 = (LinearLayout)findViewById(R.id.ll_tag1);
        ll_tag2 = (LinearLayout)findViewById(R.id.ll_tag2);
        ll_tag3 = (LinearLayout)findViewById(R.id.ll_tag3);
        ll_tag4 = (LinearLayout)findViewById(R.id.ll_tag4);
        ll_tag5 = (LinearLayout)findViewById(R.id.ll_tag5);
        ll_tag6 = (LinearLayout)findViewById(R.id.ll_tag6);
        ll_tag7 = (LinearLayout)findViewById(R.id.ll_tag7);
        ll_tag8 = (LinearLayout)findViewById(R.id.ll_tag8);
        ll_tag9 = (LinearLayout)findViewById(R.id.ll_tag9);
        ll_tag10 = (LinearLayout)findViewById(R.id.ll_tag10);
        ll_tag11 = (LinearLayout)findViewById(R.id.ll_tag11);
        ll_tag12 = (LinearLayout)findViewById(R.id.ll_tag12);
        ll_tag13 = (LinearLayout)findViewById(R.id.ll_tag13);
        ll_tag14 = (LinearLayout)findViewById(R.id.ll_tag14);
        ll_tag15 = (LinearLayout)findViewById(R.id.ll_tag15);
        ll_tag16 = (LinearLayout)findViewById(R.id.ll_tag16);
        ll_tag17 = (LinearLayout)findViewById(R.id.ll_tag17);
        ll_tag18 = (LinearLayout)findViewById(R.id.ll_tag18);
        ll_tag19 = (LinearLayout)findViewById(R.id.ll_tag19);
        ll_tag20 = (LinearLayout)findViewById(R.id.ll_tag20);
        ll_tag21 = (LinearLayout)findViewById(R.id.ll_tag21);

        rl_tag1 = (RelativeLayout)findViewById(R.id.rl_tag1);
        rl_tag2 = (RelativeLayout)findViewById(R.id.rl_tag2);
        rl_tag3 = (RelativeLayout)findViewById(R.id.rl_tag3);
        rl_tag4 = (RelativeLayout)findViewById(R.id.rl_tag4);
        rl_tag5 = (RelativeLayout)findViewById(R.id.rl_tag5);
        rl_tag6 = (RelativeLayout)findViewById(R.id.rl_tag6);
        rl_tag7 = (RelativeLayout)findViewById(R.id.rl_tag7);
        rl_tag8 = (RelativeLayout)findViewById(R.id.rl_tag8);
        rl_tag9 = (RelativeLayout)findViewById(R.id.rl_tag9);
        rl_tag10 = (RelativeLayout)findViewById(R.id.rl_tag10);
        rl_tag11 = (RelativeLayout)findViewById(R.id.rl_tag11);
        rl_tag12 = (RelativeLayout)findViewById(R.id.rl_tag12);
        rl_tag13 = (RelativeLayout)findViewById(R.id.rl_tag13);
        rl_tag14 = (RelativeLayout)findViewById(R.id.rl_tag14);
        rl_tag15 = (RelativeLayout)findViewById(R.id.rl_tag15);
        rl_tag16 = (RelativeLayout)findViewById(R.id.rl_tag16);
        rl_tag17 = (RelativeLayout)findViewById(R.id.rl_tag17);
        rl_tag18 = (RelativeLayout)findViewById(R.id.rl_tag18);
        rl_tag19 = (RelativeLayout)findViewById(R.id.rl_tag19);
        rl_tag20 = (RelativeLayout)findViewById(R.id.rl_tag20);
        rl_tag21 = (RelativeLayout)findViewById(R.id.rl_tag21);

        tv_today = (TextView)findViewById(R.id.tv_today);

        rl_more = (RelativeLayout)findViewById(R.id.rl_more);
        iv_back = (ImageView)findViewById(R.id.iv_back);
        iv_more = (ImageView)findViewById(R.id.iv_more);
        iv_add = (ImageView)findViewById(R.id.iv_add);
        rl_root = (RelativeLayout)findViewById(R.id.rl_root);
        ll_root = (LinearLayout)findViewById(R.id.ll_root);
        ll_month = (LinearLayout) findViewById(R.id.ll_month);
        ll_month_edit = (LinearLayout)findViewById(R.id.ll_month_edit);
        ll_bg_edit = (LinearLayout)findViewById(R.id.ll_bg_edit);
        rl_edit_close = (RelativeLayout)findViewById(R.id.rl_edit_close);
        iv_edit_close = (ImageView)findViewById(R.id.iv_edit_close);
        rl_bg_color = (RelativeLayout)findViewById(R.id.rl_bg_color);
        ll_bg_color = (LinearLayout)findViewById(R.id.ll_bg_color);
        ll_pattern_sample = (LinearLayout)findViewById(R.id.ll_pattern_sample);

        ll_bg_alpha_touch1 = (LinearLayout)findViewById(R.id.ll_bg_alpha_touch1);
        ll_bg_alpha_touch2 = (LinearLayout)findViewById(R.id.ll_bg_alpha_touch2);
        ll_bg_alpha_touch3 = (LinearLayout)findViewById(R.id.ll_bg_alpha_touch3);
        tv_bg_alpha1 = (TextView)findViewById(R.id.tv_bg_alpha1);
        tv_bg_alpha2 = (TextView)findViewById(R.id.tv_bg_alpha2);
        tv_bg_alpha3 = (TextView)findViewById(R.id.tv_bg_alpha3);
        ll_bg_alpha_dot1 = (LinearLayout)findViewById(R.id.ll_bg_alpha_dot1);
        ll_bg_alpha_dot2 = (LinearLayout)findViewById(R.id.ll_bg_alpha_dot2);
        ll_bg_alpha_dot3 = (LinearLayout)findViewById(R.id.ll_bg_alpha_dot3);

        bg_range_full = (LinearLayout)findViewById(R.id.bg_range_full);
        bg_range_full_color = (LinearLayout)findViewById(R.id.bg_range_full_color);
        bg_range_top = (LinearLayout)findViewById(R.id.bg_range_top);
        bg_range_top_color = (LinearLayout)findViewById(R.id.bg_range_top_color);
        bg_range_bottom = (LinearLayout)findViewById(R.id.bg_range_bottom);
        bg_range_bottom_color = (LinearLayout)findViewById(R.id.bg_range_bottom_color);
        rl_custom_filter = (RelativeLayout)findViewById(R.id.rl_custom_filter);
        iv_custom_filter = (ImageView)findViewById(R.id.iv_custom_filter);

        hs_custom_tag = (HorizontalScrollView)findViewById(R.id.hs_custom_tag);
        ll_custom_tag = (LinearLayout)findViewById(R.id.ll_custom_tag);
        ll_custom_tag_setting = (LinearLayout)findViewById(R.id.ll_custom_tag_setting);
        rl_custom_tag_setting = (RelativeLayout)findViewById(R.id.rl_custom_tag_setting);
        iv_custom_tag_setting = (ImageView)findViewById(R.id.iv_custom_tag_setting);
        tv_custom_tag_setting = (TextView)findViewById(R.id.tv_custom_tag_setting);
        rl_custom_filter_close = (RelativeLayout)findViewById(R.id.rl_custom_filter_close);
        iv_custom_filter_close = (ImageView)findViewById(R.id.iv_custom_filter_close);
        ll_custom_tag_view = (LinearLayout) findViewById(R.id.ll_custom_tag_view);

        rl_bg_save = (RelativeLayout)findViewById(R.id.rl_bg_save);
        iv_bg_save = (ImageView)findViewById(R.id.iv_bg_save);
        rl_bg_setting = (RelativeLayout)findViewById(R.id.rl_bg_setting);
        iv_bg_setting = (ImageView)findViewById(R.id.iv_bg_setting);

        tl_calendar_week = (TableLayout) findViewById(R.id.tl_calendar_week);
        hs_tag = (HorizontalScrollView)findViewById(R.id.hs_tag);
        main_container = (RelativeLayout)findViewById(R.id.main_container);

        rl_move_item = (RelativeLayout)findViewById(R.id.rl_move_item);
        ll_move_item = (LinearLayout)findViewById(R.id.ll_move_item);
        ll_move_bg = (LinearLayout)findViewById(R.id.ll_move_bg);
        ll_move_tag = (LinearLayout)findViewById(R.id.ll_move_tag);
        tv_move_title = (TextView)findViewById(R.id.tv_move_title);

        rl_ad = (RelativeLayout)findViewById(R.id.rl_ad);
        adview = (AdView)findViewById(R.id.adview);

        InsetUtil.applySystemBarsPadding(rl_root);

        // The calendar's scroll and long-click positions live in the UserManager singleton. They
        // are zeroed so values from an earlier calendar screen do not carry over.
        try {
            UserManager.getInstance().calendarPosY = 0;
            UserManager.getInstance().calendarLongClickPosY = 0;
            UserManager.getInstance().calendarLongClickDate = "";
            UserManager.getInstance().calendarScrollPosY = 0;
            UserManager.getInstance().calendarScrollDate = "";
        }catch(Exception e) {

        }

        sqliteProc = new SQLiteProc(this);

        setFontStyle();

        getMainTagInfo();

        setResultLauncher();

        setOnClickEvent();

        makeCalendardata();

        String[] infoArr = CommonUtil.currentDate().split("-");
        // currentDate() is split on '-' with year first and month second. The month is shifted to
        // zero-based, so a month field of 03 gives baseMonth 2.
        baseYear = Integer.parseInt(infoArr[0]);
        baseMonth = Integer.parseInt(infoArr[1]) - 1;
        // month and year keep today's values even when the "date" extra changes baseYear and
        // baseMonth below. So the today marker always points at the real current month.
        int month = baseMonth;
        int year = baseYear;
        mf = (MonthlyFragment)getSupportFragmentManager().findFragmentById(R.id.monthly);
        mf.setOnMonthChangeListener(new MonthlyFragment.OnMonthChangeListener() {
            @Override
            public void onChange(final int year, final int month) { // 달이 바뀌면 타이틀 변경 및 이동 상태 초기화
                baseYear = year;
                baseMonth = month;
                // month arrives zero-based and is stored as such. The title date adds one back and
                // always points at the first day of the shown month.
                String currentDate = year + "-" + CommonUtil.dateNotiFormat(month + 1) + "-" + "01";
                CalendarViewActivity.this.currentDate = currentDate;
                setTitleMonth(currentDate);
                // Any drag in progress belongs to the old month, so its focus date and all offsets
                // are reset before the fragment cancels its drag point.
                moveFocusDate = "";
                moveX = 0.0f;
                moveY = 0.0f;
                itemMoveX = 0.0f;
                itemMoveY = 0.0f;
                mf.setDragPointCancel(CalendarViewActivity.this.currentDate, false);
            }
            @Override
            public void onBgEdit(String date) {
                showBgEditPopup(date);
            }
            @Override
            public void onImageEdit(String date, String uuid, int row, int column) {
                showImageEditPopup(date, uuid, row, column);
            }
            @Override
            public void onAddIcon(String date) {
                showAddIconPopup(date);
            }
            @Override
            public void onSelectDate(String date){
                // The chosen date goes back to the caller under the "date" extra with RESULT_OK,
                // and the screen closes.
                Intent i = new Intent();
                i.putExtra("date", date);
                setResult(RESULT_OK, i);

                finish();
            }
            @Override
            public void onImageItemShow(String eventUid) {
                imageItemShow(eventUid);
            }
            @Override
            public void onMoveFocusDateEvent(String moveFocusDate){
                CalendarViewActivity.this.moveFocusDate = moveFocusDate;
            }
            @Override
            public void onShowMoveEvent(int position, int flag, String label, String bg_clr, String date, String eventFlag, int posY){
                // The focus date and event flag go through nvl before use, and the fragment
                // receives the same value.
                CalendarViewActivity.this.moveFocusDate = CommonUtil.nvl(date);
                CalendarViewActivity.this.moveFocusIdx = position;
                CalendarViewActivity.this.moveFocusEventFlag = CommonUtil.nvl(eventFlag);
                mf.setDragInitFocus(CommonUtil.nvl(date));
                rl_move_item.setVisibility(View.VISIBLE);

                // The root layout listener below may not have reported a size yet. Until it does,
                // the full real display size stands in, including system bars.
                if(activityWidth == 0 || activityHeight == 0) {
                    Display display = getWindowManager().getDefaultDisplay();
                    Point size = new Point();
                    display.getRealSize(size);
                    activityWidth = size.x;
                    activityHeight = size.y;
                }

                int moveItemHeight = (int)getResources().getDimension(R.dimen.dp45);
                int marginSize = (int) getResources().getDimension(R.dimen.dp50);
                int totalWidth = activityWidth - (marginSize * 2);

                // A posY of 0 or one past the known height falls back to the vertical centre.
                // Either way the item is centred on the chosen Y by subtracting half of its 45dp
                // height.
                if(posY != 0 && posY <= activityHeight) {
                    // Horizontal centring: with a width of 1080 and a 50dp margin of 150,
                    // totalWidth is 780 and X is 540 - 390 = 150. X equals the margin, apart from
                    // a pixel lost to integer division on odd widths.
                    rl_move_item.setX((activityWidth / 2) - (totalWidth / 2));
                    rl_move_item.setY(posY - (moveItemHeight / 2));
                }else{
                    rl_move_item.setX((activityWidth / 2) - (totalWidth / 2));
                    rl_move_item.setY((activityHeight / 2) - (moveItemHeight / 2));
                }
                try {
                    rl_move_item.setAlpha(0.9f);
                } catch (Exception e) {

                }
                // The backgrounds are cast to GradientDrawable. If the layout supplies another
                // drawable type, the cast throws and the item keeps its default look.
                try {
                    GradientDrawable bg = (GradientDrawable) rl_move_item.getBackground();
                    bg.setStroke((int) CommonUtil.dpToPixel(CalendarViewActivity.this, 1), lineColor);
                    bg.setColor(cardBgColor);
                } catch (Exception e) {

                }

                // An unparsable tag colour throws inside parseColor and is ignored, leaving the
                // previous tag colour.
                try {
                    GradientDrawable gdrawable = (GradientDrawable)ll_move_tag.getBackground();
                    gdrawable.setColor(Color.parseColor(CommonUtil.nvl(bg_clr)));
                }catch(Exception e) {

                }
                tv_move_title.setText(CommonUtil.nvl(label));
            }
            @Override
            public void onMoveViewClear(){
                eventMoveViewClear();
            }
        });
        // Today-focus is off unless the "calTodayFocus" setting has been stored as true.
        SharedPreferences dpTodayFocus = getSharedPreferences("calTodayFocusSetting", 0);
        boolean isCalendarTodayFocus = dpTodayFocus.getBoolean("calTodayFocus", false);
        mf.setTodayYearMonth(year, month, isCalendarTodayFocus);

        //표시년월 값이 있으면 적용한다.
        if(!CommonUtil.nvl(data).equals("")) {
            String strArr[] = data.split("-");

            baseYear = Integer.parseInt(strArr[0]);
            baseMonth = Integer.parseInt(strArr[1]) - 1;
        }

        paymentCheck();

        SharedPreferences dpGoogleAccount = getSharedPreferences("googleAccount", 0);
        isSync = dpGoogleAccount.getBoolean("autoSync", false);


        NAVI_ID = getResources().getString(R.string.app_calendar_name);//네비게이션 id 명

        try {
            // This listener runs once and removes itself on the first layout pass. From then on,
            // the measured root size replaces the display-size fallback used for the move item.
            // Only a positive height is passed to the fragment.
            rl_root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    rl_root.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    activityWidth = rl_root.getWidth();
                    activityHeight = rl_root.getHeight();

                    if(activityHeight > 0) {
                        mf.setActivityHeight(activityHeight);
                    }
                }
            });
        }catch(Exception e) {

        }

        try {
            // The screen Y of main_container is recorded once, after layout, as topMenuHeight.
            // Before that pass it keeps its earlier value.
            main_container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    main_container.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    int[] topMenuArr = new int[2]; // index0 : x   index1 : y
                    main_container.getLocationOnScreen(topMenuArr);
                    topMenuHeight = topMenuArr[1];
                }
            });
        }catch(Exception e) {

        }
        // moveViewHeight is fixed at 50dp regardless of the actual move view size.
        moveViewHeight = (int) getResources().getDimension(R.dimen.dp50);

        // The ad bar is measured only for non-paying users. paymentCheck() runs above, before this
        // isPayment test.
        if (!isPayment) {
            adHeight = (int) getResources().getDimension(R.dimen.dp55);
            // adTop is the ad bar's on-screen Y, taken after the first layout, when a location
            // exists.
            rl_ad.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    rl_ad.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    int[] adLocationArray = new int[2]; // index0 : x   index1 : y
                    rl_ad.getLocationOnScreen(adLocationArray);
                    adTop = adLocationArray[1];
                }
            });
        }

        // The fragment opens on the month from the "date" extra when one was given, otherwise on
        // the current month.
        mf.gotoYearMonth(baseYear, baseMonth);
        mf.setMainActFlag(isMainEvent);

        customTagInit();

        getShapeColor();

        setEventDragMoveAction();

        // The backup receiver is registered only when isNewBackupAlarm is exactly 1.
        if(isNewBackupAlarm == 1) {
            BroadcastReceiver();
        }

    }

}
