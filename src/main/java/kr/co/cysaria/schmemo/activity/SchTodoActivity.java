/*
 * Shows the to-do items for the date read at creation in a ListView. From there the user can open
 * an item, toggle its check state, or go back to MainActivity. onCreate loads the list once, and
 * onResume reloads it when the shared flags on the application object ask for it; this screen in
 * turn sets mainReload and isMainWeekReload for other screens. The adapter reports taps through
 * mHandler: what 2000 is a row tap and 2001 a check tap, with arg1 as the row index into
 * calendarItemArr. After a check toggle the list is fetched again and each of the seven imported
 * widget providers is sent an update broadcast.
 */
package kr.co.cysaria.schmemo.activity;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import kr.co.cysaria.schmemo.adapter.SchDetailAdapter;
import kr.co.cysaria.schmemo.model.CalendarItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.UserManager;

public class SchTodoActivity extends BaseActivity {

    /**
     * Database helper used both to read the day's list and to write an item's check state.
     */
    private SQLiteProc sqliteProc;
    /**
     * Application object whose public flags (schDateUpdate, memoReload, mainReload,
     * isMainWeekReload) coordinate reloads between this screen and others.
     */
    private SchMemoApplication m_app;

    private LinearLayout ll_root, ll_title;
    private RelativeLayout rl_back;
    private TextView tv_title, tv_empty;
    private ListView lv_info;

    private SchDetailAdapter adapter;

    private String date = "";

    /**
     * The handler indexes this list by the adapter's row position, so each time this field is
     * reassigned the same list must also be handed to the adapter; otherwise a tap could resolve
     * to the wrong item.
     */
    private ArrayList<CalendarItem> calendarItemArr = new ArrayList<>();

    private ImageView iv_back;

    /**
     * language and dateNotiType are filled in by setFontStyle and read by setTitleDate, so
     * setFontStyle must run first.
     */
    private String language = "";
    private int dateNotiType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sch_todo);
        m_app = (SchMemoApplication)getApplication();
        sqliteProc = new SQLiteProc(SchTodoActivity.this);

        rl_back = (RelativeLayout)findViewById(R.id.rl_back);
        tv_title = (TextView)findViewById(R.id.tv_title);
        lv_info = (ListView)findViewById(R.id.lv_info);
        tv_empty = (TextView)findViewById(R.id.tv_empty);

        ll_root = (LinearLayout)findViewById(R.id.ll_root);
        ll_title = (LinearLayout)findViewById(R.id.ll_title);

        iv_back = (ImageView)findViewById(R.id.iv_back);

        InsetUtil.applySystemBarsPadding(ll_root);

        // The title keeps the date read at creation, and every list load below uses the same
        // date.
        date = CommonUtil.currentDate();

        calendarItemArr = sqliteProc.getTotoList(date);

        // The adapter keeps mHandler and posts row and check-box taps to it instead of handling
        // them itself.
        adapter = new SchDetailAdapter(SchTodoActivity.this, calendarItemArr, mHandler, false);
        lv_info.setAdapter(adapter);

        // On first load an empty day shows the empty-state text instead of the list; a reload in
        // onResume that finds no items leaves the screen instead.
        if(calendarItemArr.size() == 0){
            lv_info.setVisibility(View.GONE);
            tv_empty.setVisibility(View.VISIBLE);
        }

        // The order matters: setTitleDate formats with language and dateNotiType, which
        // setFontStyle has just set.
        setFontStyle();
        setTitleDate();
        setOnClickEvent();
    }

    private void setFontStyle() {
        language = CommonUtil.getLocalesLanguage(SchTodoActivity.this);
        String country = CommonUtil.getLocalesCountry(SchTodoActivity.this);

        CommonUtil.setFontTypeBold(SchTodoActivity.this, tv_title, 16);
        CommonUtil.setFontType(SchTodoActivity.this, tv_empty, 15);

        int threemDarkMode = UserManager.getInstance().isDarkMode;
        int iconType = UserManager.getInstance().iconType;
        int bgColor = UserManager.getInstance().bgColor;
        int textColor = UserManager.getInstance().textColor;
        int pointTextColor = UserManager.getInstance().pointTextColor;
        int pointBgColor = UserManager.getInstance().pointBgColor;
        int disableTextColor = UserManager.getInstance().disableTextColor;
        int satTextColor = UserManager.getInstance().satTextColor;
        int sunTextColor = UserManager.getInstance().sunTextColor;
        int dialogBg = UserManager.getInstance().alertDialogColor;
        int lineColor = UserManager.getInstance().lineColor;
        int focusTextColor = UserManager.getInstance().focusTextColor;
        int statusTextColor = UserManager.getInstance().statusTextColor;
        int todoColor1 = UserManager.getInstance().color1;
        int todoColor2 = UserManager.getInstance().color2;
        int todoColor3 = UserManager.getInstance().color3;
        int todoColor4 = UserManager.getInstance().color4;
        int todoColor5 = UserManager.getInstance().color5;
        int todoColor6 = UserManager.getInstance().color6;
        int todoColor7 = UserManager.getInstance().color7;
        int todoColor8 = UserManager.getInstance().color8;
        int todoColor9 = UserManager.getInstance().color9;
        int todoColor10 = UserManager.getInstance().color10;
        int todoColor11 = UserManager.getInstance().color11;
        int todoColor12 = UserManager.getInstance().color12;
        int todoColor13 = UserManager.getInstance().color13;
        int todoColor14 = UserManager.getInstance().color14;
        int todoColor15 = UserManager.getInstance().color15;
        int todoColor16 = UserManager.getInstance().color16;
        int todoColor17 = UserManager.getInstance().color17;
        int todoColor18 = UserManager.getInstance().color18;
        int todoColor19 = UserManager.getInstance().color19;
        int todoColor20 = UserManager.getInstance().color20;

        // Stored in a field because setTitleDate passes it to the title formatter.
        dateNotiType = UserManager.getInstance().dateNotiType;

        // status bar color and status bar text appearance
        try {
            Window window = getWindow();
            // The window must draw system bar backgrounds itself for setStatusBarColor to have any
            // visible effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(bgColor);

            // The light-status-bar option exists only from API 23, so older devices get only the
            // background colour set above.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                    final WindowInsetsController insetsController = getWindow().getDecorView().getWindowInsetsController();
                    if (statusTextColor == 0) {
                        // With statusTextColor 0 the status bar icons are drawn dark for a light
                        // background. The first argument is the appearance and the second is the
                        // mask.
                        insetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    } else {
                        // This mask with appearance 0 clears only the light-status-bar bit and leaves
                        // the other appearance bits alone.
                        insetsController.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    }
                } else {
                    // On API 23 to 29 setSystemUiVisibility replaces the whole flag set, so
                    // passing 0 clears every visibility flag, not just the light-status-bar one.
                    if (statusTextColor == 0) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        getWindow().getDecorView().setSystemUiVisibility(0);
                    }
                }
            }
        } catch (Exception e) {
        }

        // The root and status bar share bgColor, so the bar blends into the page.
        ll_root.setBackgroundColor(bgColor);
        tv_title.setTextColor(textColor);
        tv_empty.setTextColor(textColor);

        // Tints the back arrow's image with a theme colour instead of changing its drawable.
        iv_back.setColorFilter(todoColor9);

        ll_title.setBackgroundColor(todoColor2);
    }

    private void setTitleDate(){
        // The title is rebuilt from the fixed date field, so it always matches the list that was
        // loaded.
        String titleDate = CommonUtil.getTitleDateFormat(SchTodoActivity.this, language, date, 0, dateNotiType);
        tv_title.setText(titleDate);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 일정 날짜가 변경된 경우 목록 다시 불러오기
        if(m_app.schDateUpdate){
            m_app.schDateUpdate = false;
            m_app.memoReload = true;
        }

        // 메모 등록 수정 삭제 했을 경우
        if(m_app.memoReload){
            m_app.memoReload = false;
            m_app.mainReload = true;

            calendarItemArr = sqliteProc.getTotoList(date);

            // If edits left the day with no items, the screen returns to MainActivity and asks it
            // to reload its week view. The return skips the adapter update for the empty list.
            if(calendarItemArr.size() == 0){
                if(m_app != null){
                    m_app.isMainWeekReload = true;
                }
                Intent intent = new Intent(SchTodoActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
                // Called right after finish with zero resources, so the switch back to the main
                // screen happens without an animation.
                overridePendingTransition(0, 0);
                return;
            }

            adapter.setCalendarItemArr(calendarItemArr);
            adapter.notifyDataSetChanged();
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

    private void setOnClickEvent(){
        // The on-screen back arrow starts MainActivity explicitly and flags the week reload, while
        // the hardware back key only finishes this activity.
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(m_app != null){
                    m_app.isMainWeekReload = true;
                }
                Intent intent = new Intent(SchTodoActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
                overridePendingTransition(0, 0);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key is consumed with no action. Back is handled here without starting
        // MainActivity or setting isMainWeekReload.
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                return true;

            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Bound to the main looper, so the list and adapter changes made in handleMessage run on the
     * UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                // list item click
                case 2000:
                {
                    // arg1 is the tapped row position. ArrayList.get throws
                    // IndexOutOfBoundsException if it falls outside calendarItemArr.
                    int idx = msg.arg1;
                    CalendarItem item = calendarItemArr.get(idx);
                    if(item != null){
                        // Items with a positive memoIdx open the full detail screen; all other
                        // items open the pop-up detail with a quick fade. Both pass the item's own
                        // idx, not memoIdx.
                        if(item.memoIdx > 0){
                            Intent intent = new Intent(SchTodoActivity.this, SchMemoDetailActivity.class);
                            // With CLEAR_TOP and SINGLE_TOP, an instance of the target already in
                            // the task is brought forward, and anything stacked above it is
                            // cleared, instead of a new copy being created.
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("idx", item.idx);
                            intent.putExtra("isNoti", false);
                            intent.putExtra("stackClear", false);
                            intent.putExtra("date", "");
                            startActivity(intent);
                        }else{
                            Intent intent = new Intent(SchTodoActivity.this, SchMemoDetailPopActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("idx", item.idx);
                            startActivity(intent);
                            overridePendingTransition(R.anim.fade_in_fast, R.anim.fade_out_fast);
                        }
                    }
                    break;
                }

                // check box click: toggle the checked state
                case 2001:
                {
                    int checkYn;
                    int idx = msg.arg1;
                    // Toggle rule: 0 becomes 1, and any other value becomes 0. For example, a
                    // checked item with 1 is written back as 0.
                    if(calendarItemArr.get(idx).checkYn == 0){
                        checkYn = 1;
                    }else{
                        checkYn = 0;
                    }

                    // The new state is written straight to the database; the in-memory item is not
                    // changed here.
                    int result = sqliteProc.setSchCheck(calendarItemArr.get(idx).idx, checkYn);

                    // DB 수정 성공
                    if(result == 1){
                        // Only a result of 1 refetches the list, so the screen shows the stored
                        // state in the order the query returns it. On any other result the list
                        // stays as it was, but mainReload and the widget update below still run.
                        calendarItemArr = sqliteProc.getTotoList(date);
                        adapter.setCalendarItemArr(calendarItemArr);
                        adapter.notifyDataSetChanged();
                    }

                    if(m_app != null){
                        m_app.mainReload = true;
                    }

                    // Widgets show the same data, so they are refreshed after every check tap,
                    // even one whose write did not report 1.
                    widgetUpdate();
                    break;
                }

            }
        }
    };

    /**
     * Sends each provider an explicit ACTION_APPWIDGET_UPDATE broadcast carrying that provider's
     * own placed widget ids. If none of that kind is placed, the array is empty and the broadcast
     * is still sent. Each provider sits in its own try block, so a failure for one still lets the
     * rest be updated.
     */
    private void widgetUpdate(){
        try{
            Intent intent = new Intent(SchTodoActivity.this, WidgetProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(SchTodoActivity.this).getAppWidgetIds(new ComponentName(SchTodoActivity.this, WidgetProvider.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent);
        }catch (Exception e){
        }

        try{
            Intent intent = new Intent(SchTodoActivity.this, WidgetProviderLine.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(SchTodoActivity.this).getAppWidgetIds(new ComponentName(SchTodoActivity.this, WidgetProviderLine.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent);
        }catch (Exception e){
        }

        try{
            Intent intent = new Intent(SchTodoActivity.this, WidgetTodayProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(SchTodoActivity.this).getAppWidgetIds(new ComponentName(SchTodoActivity.this, WidgetTodayProvider.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent);
        }catch (Exception e){
        }

        try{
            Intent intent = new Intent(SchTodoActivity.this, WidgetMemoProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(SchTodoActivity.this).getAppWidgetIds(new ComponentName(SchTodoActivity.this, WidgetMemoProvider.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent);
        }catch (Exception e){
        }

        // D-day 위젯
        try{
            Intent intent = new Intent(SchTodoActivity.this, WidgetDdayProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            // These last three blocks use the application context for AppWidgetManager and the
            // ComponentName; both resolve to the same package, so the ids found are the same as
            // with the activity.
            int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetDdayProvider.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent);
        }catch (Exception e){
        }

        // Line 위젯
        try{
            Intent intent = new Intent(SchTodoActivity.this, WidgetProviderWeekLine.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetProviderWeekLine.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent);
        }catch (Exception e){
        }

        // Line 위젯
        try{
            Intent intent = new Intent(SchTodoActivity.this, WidgetProviderTwoWeeksLine.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetProviderTwoWeeksLine.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent);
        }catch (Exception e){
        }
    }
}
