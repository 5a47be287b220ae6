package kr.co.cysaria.schmemo.activity;

import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;
import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.WidgetProvider;
import kr.co.cysaria.schmemo.WidgetProviderLine;
import kr.co.cysaria.schmemo.WidgetProviderTwoWeeksLine;
import kr.co.cysaria.schmemo.WidgetProviderWeekLine;
import kr.co.cysaria.schmemo.WidgetTodayProvider;
import kr.co.cysaria.schmemo.adapter.AlertListBAdapter;
import kr.co.cysaria.schmemo.calendar.WeekOneday;
import kr.co.cysaria.schmemo.fragment.MonthlyFragment;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SelectYnDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Calendar screen that hosts the monthly fragment, the weekday header, the "more" popup menu and
 * widget refreshes. baseYear and baseMonth identify the month passed to the fragment and to the
 * capture and photo screens.
 */
public class CalendarViewActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    private LinearLayout ll_root;

    public TableLayout tl_calendar_week;

    private String currentDate = "";
    private int baseYear = 0;
    private int baseMonth = 0;
    private int bgColor = 0;
    private int lineColor = 0;
    private int satTextColor = 0;
    private int sunTextColor = 0;
    private int color9 = 0;
    private int color22 = 0;
    private int textColor = 0;

    private String data1 = "";
    private String data2 = "";

    private boolean isPayment = false;

    private SQLiteProc sqliteProc;

    /**
     * Filter state forwarded unchanged to the capture screen; the tag string goes through nvl
     * first.
     */
    private String captureCustomTagArr = "";
    private int captureTagIdx = 0;
    private boolean captureIsAll = false;

    private MonthlyFragment mf;

    private boolean showPhotoView = false;

    private PopupWindow morePopMenu;

    /**
     * Builds the single weekday header row in tl_calendar_week. Order and weekend colouring come
     * from the "optionData" preferences calMonday and calWeekColorFlag. With the flag off, every
     * day uses textColor.
     */
    private void makeCalendardata() {

        SharedPreferences prefs = getSharedPreferences("optionData", MODE_PRIVATE);
        boolean isMonday = prefs.getBoolean("calMonday", false);
        boolean calLineView = prefs.getBoolean("calLine", true);
        boolean calLineV = prefs.getBoolean("calLineVertical", false);
        boolean calWeekColorFlag = prefs.getBoolean("calWeekColorFlag", true);


        // 25 dp top offset for the weekday text inside each header cell.
        float topDpValue = 25.0f;
        int topPx = (int) CommonUtil.convertDpToPixel(topDpValue, CalendarViewActivity.this);

        float textSizeDpValue = 12.0f;
        int textSizePx = (int) CommonUtil.convertDpToPixel(textSizeDpValue, CalendarViewActivity.this);
        // Header text starts at 12 dp and is then adjusted by setFotTypeReSize for the chosen
        // font.
        float weekTextSize = CommonUtil.setFotTypeReSize(textSizePx);

        int ww;
        int wc;
        ArrayList<String> dayOfWeek = new ArrayList<>();

        if(isMonday){
            dayOfWeek.add(getResources().getString(R.string.mon));
            dayOfWeek.add(getResources().getString(R.string.tue));
            dayOfWeek.add(getResources().getString(R.string.wed));
            dayOfWeek.add(getResources().getString(R.string.thu));
            dayOfWeek.add(getResources().getString(R.string.fri));
            dayOfWeek.add(getResources().getString(R.string.sat));
            dayOfWeek.add(getResources().getString(R.string.sun));
        }else{
            dayOfWeek.add(getResources().getString(R.string.sun));
            dayOfWeek.add(getResources().getString(R.string.mon));
            dayOfWeek.add(getResources().getString(R.string.tue));
            dayOfWeek.add(getResources().getString(R.string.wed));
            dayOfWeek.add(getResources().getString(R.string.thu));
            dayOfWeek.add(getResources().getString(R.string.fri));
            dayOfWeek.add(getResources().getString(R.string.sat));
        }

        WeekOneday[] tv;

        wc = 1;
        int cc = 0;
        ww = dayOfWeek.size();
        tv = new WeekOneday[ww];

        // The header row is rebuilt from scratch on each call, so clearing the table first keeps
        // rows from stacking up.
        tl_calendar_week.removeAllViews();

        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels; // 달력 항목별 가로 크기 설정하는 변수
        int height = dm.heightPixels;


        // Each column is one seventh of the screen width and header cells are (a + a/5) / 2.2
        // tall. For a 1080 px wide screen, a = 154, b = 184 and the cell height is 83 px.
        int a = width / 7;
        int b = (int) (a + (a / 5.0f));

        Typeface type = Typeface.DEFAULT_BOLD;
        // Falls back to the default bold face if the app font cannot be loaded, so the header
        // still draws.
        try {
            type = CommonUtil.getFontTypefaceBold(this);
        } catch (Exception e) {
            type = Typeface.DEFAULT_BOLD;
        }

        int endPos = dayOfWeek.size() - 1;

        // All weekday headers go into a single row
        TableRow item = new TableRow(this);
        item.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));

        // Exactly seven headers are built: cc runs 0..6 and the loop leaves through the break at
        // endPos, so the wc bound is never what stops it.
        while (wc <= 7) {
            tv[cc] = new WeekOneday(this, type, bgColor, calLineView, calLineV, textColor, color22);


            // cc always stays within 0..6 here, so this block runs for every header cell.
            if ((cc >= 0) && (cc < 7)) {
                tv[cc].setTextDayTopPadding(8);

                if(isMonday){
                    if(calWeekColorFlag){
                        // With a Monday start, Saturday sits at index 5 and Sunday at index 6. The
                        // Sunday-start branch below uses index 0 for Sunday instead.
                        if (cc == 5) {
                            tv[cc].setTextDayColor(satTextColor);
                        } else if (cc == 6) {
                            tv[cc].setTextDayColor(sunTextColor);
                        } else {
                            tv[cc].setTextDayColor(textColor);
                        }
                    }else{
                        if (cc == 5) {
                            tv[cc].setTextDayColor(textColor);
                        } else if (cc == 6) {
                            tv[cc].setTextDayColor(textColor);
                        } else {
                            tv[cc].setTextDayColor(textColor);
                        }
                    }
                }else{
                    if(calWeekColorFlag){
                        if (cc == 0) {
                            tv[cc].setTextDayColor(sunTextColor);
                        } else if (cc == 6) {
                            tv[cc].setTextDayColor(satTextColor);
                        } else {
                            tv[cc].setTextDayColor(textColor);
                        }
                    }else{
                        if (cc == 0) {
                            tv[cc].setTextDayColor(textColor);
                        } else if (cc == 6) {
                            tv[cc].setTextDayColor(textColor);
                        } else {
                            tv[cc].setTextDayColor(textColor);
                        }
                    }
                }



            }
            tv[cc].setTextDaySize(weekTextSize);

            tv[cc].setLayoutParams(new TableRow.LayoutParams(a, (int) (b / 2.2f)));

            tv[cc].setTopMenu(true);
            tv[cc].setCalTextTop(topPx);
            tv[cc].setTextDay(dayOfWeek.get(cc).toString());
            // View ids equal the column index 0..6.
            tv[cc].setId(cc);
            tv[cc].invalidate();
            item.addView(tv[cc]);
            if (endPos == cc) {
                break;
            }
            wc = wc + 1;
            cc += 1;
        }
        tl_calendar_week.addView(item, new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));

    }

    /**
     * Builds a fresh popup menu on every call and shows it 45 dp below the given window point.
     * morePopMenu is assigned before it is shown, so the item listeners that dismiss it always
     * find it set.
     */
    private void showMorePopupView(Point point) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popView = inflater.inflate(R.layout.calendar_menu_pop, null);

        LinearLayout ll_bg_view = (LinearLayout) popView.findViewById(R.id.ll_bg_view);
        LinearLayout ll_search = (LinearLayout) popView.findViewById(R.id.ll_search);
        ImageView iv_search = (ImageView) popView.findViewById(R.id.iv_search);
        TextView tv_search = (TextView) popView.findViewById(R.id.tv_search);

        LinearLayout ll_sch_memo = (LinearLayout) popView.findViewById(R.id.ll_sch_memo);
        ImageView iv_sch_memo = (ImageView) popView.findViewById(R.id.iv_sch_memo);
        TextView tv_sch_memo = (TextView) popView.findViewById(R.id.tv_sch_memo);

        LinearLayout ll_all_photo = (LinearLayout) popView.findViewById(R.id.ll_all_photo);
        ImageView iv_all_photo = (ImageView) popView.findViewById(R.id.iv_all_photo);
        TextView tv_all_photo = (TextView) popView.findViewById(R.id.tv_all_photo);

        LinearLayout ll_capture = (LinearLayout) popView.findViewById(R.id.ll_capture);
        ImageView iv_capture = (ImageView) popView.findViewById(R.id.iv_capture);
        TextView tv_capture = (TextView) popView.findViewById(R.id.tv_capture);

        LinearLayout ll_photo = (LinearLayout) popView.findViewById(R.id.ll_photo);
        ImageView iv_photo = (ImageView) popView.findViewById(R.id.iv_photo);
        TextView tv_photo = (TextView) popView.findViewById(R.id.tv_photo);


        // The stroke and fill are applied only when the popup background is a GradientDrawable.
        // Otherwise the exception is swallowed and the layout's default look remains.
        try {
            GradientDrawable gradientDrawable = (GradientDrawable) ll_bg_view.getBackground();
            int strokeColorPx = (int) CommonUtil.convertDpToPixel(0.7f, CalendarViewActivity.this);
            gradientDrawable.setStroke(strokeColorPx, lineColor);
            gradientDrawable.setColor(bgColor);
        } catch (Exception e) {
        }


        // The label names the mode the tap switches to, not the current one.
        if (showPhotoView) {
            tv_photo.setText(getResources().getString(R.string.calendar_all_view));
        } else {
            tv_photo.setText(getResources().getString(R.string.calendar_photo_view));
        }

        tv_search.setTextColor(textColor);
        tv_sch_memo.setTextColor(textColor);
        tv_all_photo.setTextColor(textColor);
        tv_capture.setTextColor(textColor);
        tv_photo.setTextColor(textColor);

        CommonUtil.setFontType(this, tv_search, 15);
        CommonUtil.setFontType(this, tv_sch_memo, 15);
        CommonUtil.setFontType(this, tv_all_photo, 15);
        CommonUtil.setFontType(this, tv_capture, 15);
        CommonUtil.setFontType(this, tv_photo, 15);

        iv_search.setColorFilter(color9);
        iv_sch_memo.setColorFilter(color9);
        iv_all_photo.setColorFilter(color9);
        iv_capture.setColorFilter(color9);
        iv_photo.setColorFilter(color9);

        ll_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CalendarViewActivity.this, SchSearchListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                morePopMenu.dismiss();
            }
        });

        ll_sch_memo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CalendarViewActivity.this, SchMemoAllListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                morePopMenu.dismiss();
            }
        });

        ll_all_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Without payment this shows the upgrade prompt and leaves the popup open. Only
                // the paid path opens the year list and dismisses the popup.
                if(!isPayment){

                    SelectYnDialog newFragment = SelectYnDialog.newInstance(1, "", getResources().getString(R.string.premium_payment_title_v2),
                            getResources().getString(R.string.premium_payment_msg_v2), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
                    newFragment.setListener(new SelectYnDialog.SelectYnDialogListener() {
                        @Override
                        public void onSelectOk() {
                            Intent intent = new Intent(CalendarViewActivity.this, PaymentActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }

                        @Override
                        public void onSelectCancel() {

                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    newFragment.show(getSupportFragmentManager(), "SelectYnDialog");
                }else{
                    calendarPoptoYearList();
                    morePopMenu.dismiss();
                }

            }
        });

        ll_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Toggles photo mode, then reloads the same year and month so the fragment redraws
                // in the new mode.
                if (showPhotoView) {
                    showPhotoView = false;
                } else {
                    showPhotoView = true;

                }

                mf.setPhotoViewState(showPhotoView);
                mf.gotoYearMonth(baseYear, baseMonth);

                morePopMenu.dismiss();
            }
        });

        ll_capture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // baseMonth is passed as baseMonth + 1, so it is held zero-based here. The capture
                // screen always starts at day 01 of the shown month.
                String captureDate = baseYear + "-" + CommonUtil.dateNotiFormat((baseMonth + 1)) + "-01";

                Intent intent = new Intent(CalendarViewActivity.this, CalendarViewCaptureActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("date", captureDate);
                intent.putExtra("customTagArr", CommonUtil.nvl(captureCustomTagArr));
                intent.putExtra("tagIdx", captureTagIdx);
                intent.putExtra("isAll", captureIsAll);
                intent.putExtra("showPhotoView", showPhotoView);
                startActivity(intent);

                morePopMenu.dismiss();
            }
        });


        morePopMenu = new PopupWindow(CalendarViewActivity.this);
        morePopMenu.setContentView(popView);
        morePopMenu.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        morePopMenu.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        morePopMenu.setFocusable(true);

        int moveY = (int) CommonUtil.convertDpToPixel(45.0f, CalendarViewActivity.this);

        try {
            // The popup gets no background of its own; the inflated layout's ll_bg_view supplies
            // it.
            morePopMenu.setBackgroundDrawable(null);
        } catch (Exception e) {
        }

        morePopMenu.setAnimationStyle(R.style.PopupAnimation);
        // With NO_GRAVITY, x and y are window coordinates; moveY pushes the menu below the tapped
        // point.
        morePopMenu.showAtLocation(popView, Gravity.NO_GRAVITY, point.x, point.y + moveY);

    }

    /**
     * Shows a dialog listing the years that have calendar photos. Picking one opens
     * CalendarPhotoActivity in YEAR mode, focused on the shown month.
     */
    private void calendarPoptoYearList() {
        final ArrayList<MultiItem> arrData = sqliteProc.getCalendarPhotoYear();
        final ArrayList<MultiItem> itemArr = new ArrayList<>();

        // Only years whose data2 count is neither empty nor "0" are listed. The unit string is
        // appended to data2 in place on the objects returned by the query.
        for (int i = 0; i < arrData.size(); i++) {
            if (!CommonUtil.nvl(arrData.get(i).data2).equals("") && !CommonUtil.nvl(arrData.get(i).data2).equals("0")) {
                arrData.get(i).data2 = arrData.get(i).data2 + getResources().getString(R.string.sch_detail_unit);
                itemArr.add(arrData.get(i));
            }
        }

        AlertDialog.Builder alert = new AlertDialog.Builder(this, R.style.AppDialog);
        View view = getLayoutInflater().inflate(R.layout.alert_list_view, null);
        alert.setView(view);

        final AlertDialog dialog = alert.create();

        // Window tweaks are best effort. A failure here is swallowed so the dialog still shows,
        // just without the transparent background, title removal or animation.
        try {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationStyle;
        } catch (Exception e) {
        }

        ListView lv_info = (ListView) view.findViewById(R.id.lv_info);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);

        LinearLayout ll_body = (LinearLayout) view.findViewById(R.id.ll_body);
        LinearLayout ll_top = (LinearLayout)view.findViewById(R.id.ll_top);
        LinearLayout ll_bottom = (LinearLayout)view.findViewById(R.id.ll_bottom);
        LinearLayout ll_root = (LinearLayout) view.findViewById(R.id.ll_root);


        // The body background is recoloured only if it is a GradientDrawable. Otherwise the
        // layout's own background stays.
        try {
            GradientDrawable gradientDrawable = (GradientDrawable) ll_body.getBackground();
            gradientDrawable.setColor(bgColor);
        } catch (Exception e) {

        }

        // Tapping outside the list body closes the dialog
        ll_root.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ll_top.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ll_bottom.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // This empty listener consumes taps on the list body, so they do not reach ll_root and
        // close the dialog; removing it makes any tap inside the body dismiss it.
        ll_body.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        tv_title.setTextColor(textColor);
        CommonUtil.setFontTypeBold(this, tv_title, 17);

        tv_title.setText(getResources().getString(R.string.calendar_photo_year_title));

        AlertListBAdapter adapter = new AlertListBAdapter(this, itemArr, mHandler);
        lv_info.setAdapter(adapter);

        lv_info.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {

                // A row without a year shows a toast and leaves the dialog open.
                String year = CommonUtil.nvl(itemArr.get(position).data1);
                if (CommonUtil.nvl(year).equals("")) {
                    CommonUtil.showToast(CalendarViewActivity.this, getString(R.string.calendar_photo_empty_msg), Toast.LENGTH_SHORT);
                    return;
                }

                // focusDate always ends up as the first day of the month currently shown, with
                // baseMonth + 1 as the month value.
                String focusDate = "";

                if (CommonUtil.nvl(focusDate).equals("")) {
                    focusDate = baseYear + "-" + CommonUtil.dateNotiFormat((baseMonth + 1)) + "-01";
                    if (CommonUtil.nvl(focusDate).equals("")) {
                        focusDate = CommonUtil.currentDate();
                    }
                }

                Intent intent = new Intent(CalendarViewActivity.this, CalendarPhotoActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("flag", "YEAR");
                intent.putExtra("date", CommonUtil.nvl(year));
                intent.putExtra("focusDate", CommonUtil.nvl(focusDate));
                startActivity(intent);
            }
        });


        dialog.show();
    }

    /**
     * Asks each of the five widget providers to redraw by sending ACTION_APPWIDGET_UPDATE with its
     * current widget ids. Each provider has its own try, so a failure for one does not skip the
     * rest. When no widget of a kind is placed, the id array is empty.
     */
    private void widgetUpdate() {
        try {
            // The intent names the provider class explicitly, so only that provider receives the
            // broadcast.
            Intent intentOne = new Intent(this, WidgetProvider.class);
            intentOne.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            AppWidgetManager mgr = AppWidgetManager.getInstance(getApplication());
            ComponentName cn = new ComponentName(getApplication(), WidgetProvider.class);
            int[] IDs = mgr.getAppWidgetIds(cn);
            intentOne.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, IDs);
            sendBroadcast(intentOne);
        } catch (Exception e) {
        }
        try {
            Intent intentOne = new Intent(this, WidgetProviderLine.class);
            intentOne.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            AppWidgetManager mgr = AppWidgetManager.getInstance(getApplication());
            ComponentName cn = new ComponentName(getApplication(), WidgetProviderLine.class);
            int[] IDs = mgr.getAppWidgetIds(cn);
            intentOne.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, IDs);
            sendBroadcast(intentOne);
        } catch (Exception e) {
        }

        try {
            Intent intentOne = new Intent(this, WidgetTodayProvider.class);
            intentOne.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            AppWidgetManager mgr = AppWidgetManager.getInstance(getApplication());
            ComponentName cn = new ComponentName(getApplication(), WidgetTodayProvider.class);
            int[] IDs = mgr.getAppWidgetIds(cn);
            intentOne.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, IDs);
            sendBroadcast(intentOne);
        } catch (Exception e) {
        }
        try {
            Intent intentOne = new Intent(this, WidgetProviderWeekLine.class);
            intentOne.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            AppWidgetManager mgr = AppWidgetManager.getInstance(getApplication());
            ComponentName cn = new ComponentName(getApplication(), WidgetProviderWeekLine.class);
            int[] IDs = mgr.getAppWidgetIds(cn);
            intentOne.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, IDs);
            sendBroadcast(intentOne);
        } catch (Exception e) {
        }

        try {
            Intent intentOne = new Intent(this, WidgetProviderTwoWeeksLine.class);
            intentOne.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            AppWidgetManager mgr = AppWidgetManager.getInstance(getApplication());
            ComponentName cn = new ComponentName(getApplication(), WidgetProviderTwoWeeksLine.class);
            int[] IDs = mgr.getAppWidgetIds(cn);
            intentOne.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, IDs);
            sendBroadcast(intentOne);
        } catch (Exception e) {
        }
    }


}
