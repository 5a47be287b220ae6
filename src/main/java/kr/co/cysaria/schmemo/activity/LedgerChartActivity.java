/*
 * Shows a ledger period as two pie charts, one built from SQLiteProc.getChartInoutData and one
 * from SQLiteProc.getChartPayData, each with a total row and one tappable detail row per slice,
 * filtered by an IN/OUT flag. onCreate reads the launch extras, applies theme colours, builds the
 * title and date range, registers the picker launchers, then simulates a tap on the OUT tab. That
 * tap runs getLedgerData, which queries both lists, computes each item's share and draws chart,
 * detail rows, chart2 and its detail rows in that order. Swipes, the day and month pickers, the
 * day/month toggle and onResume all change chartDate or currentDate and then re-click the active
 * tab, so the tab handlers are the one refresh path. Slice colours live in multiItemColor and
 * multiItemColor2, which the detail rows read by the same index as the chart entries.
 */
package kr.co.cysaria.schmemo.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SimpleGestureFilter;
import kr.co.cysaria.schmemo.util.SimpleGestureListener;
import kr.co.cysaria.schmemo.util.UserManager;

/**
 * 가계부 차트
 */
public class LedgerChartActivity extends BaseActivity implements SimpleGestureListener {

    /**
     * Created in onCreate before the ledger count check, and used for every count and list query
     * in getLedgerData, so nothing that loads data may run before onCreate reaches that point.
     */
    private SQLiteProc sqliteProc;

    private RelativeLayout rl_date, rl_back, rl_change, rl_rotate;
    private ImageView iv_back, iv_rotate;
    private TextView tv_title, tv_in, tv_out, tv_empty, tv_rotate, tv_ledger_name, tv_change;
    private ScrollView sv_view;
    /**
     * ll_chart_detail and ll_chart_detail2 only ever get rows appended by the detail builders; the
     * tab click handlers empty them before each reload, which keeps rows from piling up across
     * reloads.
     */
    private LinearLayout ll_root, ll_title, ll_in, ll_out, ll_in_line_on, ll_out_line_on, ll_chart_detail, ll_chart_detail2, ll_body, ll_ledger_name;
    /**
     * chart draws multiItemArr with centre count inoutCount, and chart2 draws multiItemArr2 with
     * centre count payCount; each is hidden when its list comes back empty.
     */
    private PieChart chart, chart2;

    /**
     * Built as the last step of onCreate and fed every touch from dispatchTouchEvent; it reports
     * horizontal swipes back through onSwipe.
     */
    private SimpleGestureFilter detector;

    // 차트 정보
    private int[] multiItemColor, multiItemColor2;
    /**
     * Replaced wholesale by getLedgerData on every reload. Each item's data3 is parsed as the
     * amount, data2 is used as the label, data1 is forwarded as the row's index extra, and
     * getLedgerData overwrites data4 with the percent text and data5 with the amount text used as
     * the slice value. multiItemColor holds one colour per item at the same index.
     */
    private ArrayList<MultiItem> multiItemArr = new ArrayList<>();
    /**
     * Same layout and lifecycle as multiItemArr, but filled from getChartPayData and drawn in
     * chart2, with colours held in multiItemColor2.
     */
    private ArrayList<MultiItem> multiItemArr2 = new ArrayList<>();

    private boolean isPayment = false;

    /**
     * Only ever set to "IN" or "OUT" by the two tab handlers. It is passed to all four queries,
     * forwarded to the detail screens, and read by onResume, the day/month toggle and
     * showNextPrevChart to re-click the same tab.
     */
    private String inoutFlag = "IN";

    /**
     * Starts as the launch extra. In month mode setChartTitle cuts it to its first seven
     * characters, the year-month prefix, and the queries then receive that shorter form; the
     * toggle later restores a full ten-character date by appending "-01".
     */
    private String currentDate = "";
    /**
     * Defaults to 0 when the extra is missing. It is passed to every query and to both detail
     * screens, and a value above 0 is what lets onCreate show the ledger name row.
     */
    private int ledgerIdx = 0;
    private String ledgerName = "";
    /**
     * True selects period (month) mode. It decides whether setChartTitle builds a start/end range,
     * whether swipes move by month or by day, and which picker the date button opens. The toggle
     * button flips it.
     */
    private boolean month = false;
    /**
     * Passed to CommonUtil.getSelectDate to compute the period range. A value above 1 makes the
     * title a "start ~ end" range and hides ll_title in setFontStyle.
     */
    private int standardDay = 0; // 시작일자 기준
    /**
     * Filled only by setChartTitle in month mode, and cleared to empty strings when the toggle
     * switches to day mode, so day-mode queries receive empty range bounds.
     */
    private String startDate = "", endDate = "";
    /**
     * The date that navigation moves. It is copied from currentDate in onCreate before
     * setChartTitle shortens currentDate, so it keeps its day part for getNextDate, getPrevDate
     * and the day picker. showNextPrevChart copies it back into currentDate before each redraw.
     */
    private String chartDate = "";


    /**
     * Theme values copied out of UserManager by setFontStyle so the chart builders and detail rows
     * can colour text after that method returns; textColor styles most text, focusTextColor the
     * percent labels and color9 tints the back and rotate icons.
     */
    private int alertDialogColor = 0;
    private int textColor = 0;
    private int iconType = 0;
    private int pointTextColor = 0;
    private int focusTextColor = 0;
    private int color9 = 0;


    /**
     * Both are filled in setFontStyle and passed to the CommonUtil title formatters, so
     * setChartTitle must run after setFontStyle.
     */
    private String language = "";
    private int dateNotiType = 0; // 날짜 표시 타입


    /**
     * Toggled by rl_rotate. While true, swipes are ignored, and every reload re-applies it to both
     * charts because setChartData and setChartData2 always switch rotation off while configuring.
     */
    private boolean isRotate = false;
    /**
     * Counts returned by getChartInoutCount and getChartPayCount, shown as the centre text of
     * chart and chart2.
     */
    private int inoutCount = 0, payCount = 0;

    /**
     * Bound to the main looper so the delayed refresh posted after a picker result runs on the UI
     * thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Holds the application object so onResume can read its isLedgerMonthUpdate flag.
     */
    private SchMemoApplication m_app;

    /**
     * The order of setup steps matters: views must be found before setFontStyle styles them,
     * setFontStyle fills language and dateNotiType before setChartTitle formats dates, the
     * launchers are registered during onCreate, and the click listeners are set before
     * ll_out.performClick triggers the first load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ledger_chart);

        m_app = (SchMemoApplication) getApplication();

        // 이전 페이지에 저장된 날짜 불러오기
        Intent passedIntent = getIntent();
        // getStringExtra returns null when the caller omits an extra, and setChartTitle later
        // calls substring on currentDate in month mode, so callers must pass a date of at least
        // seven characters when month is true.
        currentDate = passedIntent.getStringExtra("currentDate");
        ledgerIdx = passedIntent.getIntExtra("ledgerIdx", 0);
        ledgerName = passedIntent.getStringExtra("ledgerName");
        month = passedIntent.getBooleanExtra("month", false);
        standardDay = passedIntent.getIntExtra("standardDay", 0);

        // Copied before setChartTitle runs, because in month mode that call shortens currentDate
        // to year and month while chartDate has to keep the day.
        chartDate = currentDate;

        rl_back = findViewById(R.id.rl_back);
        tv_title = findViewById(R.id.tv_title);
        ll_root = findViewById(R.id.ll_root);
        ll_title = findViewById(R.id.ll_title);
        iv_back = findViewById(R.id.iv_back);
        ll_in = findViewById(R.id.ll_in);
        tv_in = findViewById(R.id.tv_in);
        ll_in_line_on = findViewById(R.id.ll_in_line_on);
        ll_out = findViewById(R.id.ll_out);
        tv_out = findViewById(R.id.tv_out);
        ll_out_line_on = findViewById(R.id.ll_out_line_on);
        tv_empty = findViewById(R.id.tv_empty);
        ll_chart_detail = findViewById(R.id.ll_chart_detail);
        chart = findViewById(R.id.chart);
        ll_chart_detail2 = findViewById(R.id.ll_chart_detail2);
        chart2 = findViewById(R.id.chart2);
        ll_body = findViewById(R.id.ll_body);
        rl_date = findViewById(R.id.rl_date);
        rl_rotate = findViewById(R.id.rl_rotate);
        iv_rotate = findViewById(R.id.iv_rotate);
        tv_rotate = findViewById(R.id.tv_rotate);
        sv_view = findViewById(R.id.sv_view);
        rl_change = findViewById(R.id.rl_change);
        tv_change = findViewById(R.id.tv_change);
        ll_ledger_name = findViewById(R.id.ll_ledger_name);
        tv_ledger_name = findViewById(R.id.tv_ledger_name);

        // Pads the root layout by the system bar insets so content is not drawn under the status
        // or navigation bar.
        InsetUtil.applySystemBarsPadding(ll_root);

        // Must exist before the getLedgerCount call below and before the first tab click loads
        // data.
        sqliteProc = new SQLiteProc(this);

        // Fills the colour and language fields that setChartTitle and the chart builders read, so
        // it has to come before them.
        setFontStyle();

        setChartTitle();

        setResultLauncher();

        // 가계부 많으면 가계부 명도 표시
        if(sqliteProc.getLedgerCount() > 1?true:false) {
            // The name row is only touched when there is more than one ledger; with a single
            // ledger its visibility stays as the layout defines it. ledgerIdx 0 hides the row, and
            // an empty ledgerName keeps the layout's text in place.
            if(ledgerIdx > 0) {
                ll_ledger_name.setVisibility(View.VISIBLE);
                if(!CommonUtil.nvl(ledgerName).equals("")) {
                    tv_ledger_name.setText(CommonUtil.nvl(ledgerName));
                }
            } else {
                ll_ledger_name.setVisibility(View.GONE);
            }
        }

        // Listeners are attached before the performClick below; performClick on a view with no
        // listener set would load nothing.
        setOnClickEvent();

        // Runs the OUT handler synchronously, so the screen opens on the OUT tab with inoutFlag
        // "OUT" and both charts already filled.
        ll_out.performClick();

        // Created last, so dispatchTouchEvent only has a detector to forward to once onCreate has
        // finished.
        detector = new SimpleGestureFilter(this, this);
    }

    /**
     * Reads the user's theme from the UserManager singleton, keeps the values later methods need
     * in fields, sets fonts on the fixed labels, colours the bars and backgrounds, and sets the
     * status bar colour and icon contrast.
     */
    private void setFontStyle() {
        language = CommonUtil.getLocalesLanguage(this);
        CommonUtil.getLocalesCountry(this);
        int dark_mode = UserManager.getInstance().isDarkMode; // 다크모드 여부
        iconType = UserManager.getInstance().iconType; // 아이콘 타입
        int bgColor = UserManager.getInstance().bgColor; // 배경색
        textColor = UserManager.getInstance().textColor; // 글자색
        pointTextColor = UserManager.getInstance().pointTextColor; // 포인트 글자색
        int pointBgColor = UserManager.getInstance().pointBgColor; // 포인트 배경색
        int disableTextColor = UserManager.getInstance().disableTextColor; // 미선택 글자색
        int satTextColor = UserManager.getInstance().satTextColor; // 토요일 글자색
        int sunTextColor = UserManager.getInstance().sunTextColor; // 일요일 글자색
        alertDialogColor = UserManager.getInstance().alertDialogColor; // 알럿 배경색
        int lineColor = UserManager.getInstance().lineColor; // 라인 색
        focusTextColor = UserManager.getInstance().focusTextColor; // 포커스 글자색
        int statusTextColor = UserManager.getInstance().statusTextColor; // 상단바 글자 색(0: 검은색)

        int color1 = UserManager.getInstance().color1;
        int color2 = UserManager.getInstance().color2;
        int color3 = UserManager.getInstance().color3;
        int color4 = UserManager.getInstance().color4;
        int color5 = UserManager.getInstance().color5;
        int color6 = UserManager.getInstance().color6;
        int color7 = UserManager.getInstance().color7;
        int color8 = UserManager.getInstance().color8;
        color9 = UserManager.getInstance().color9; // 아이콘 색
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

        dateNotiType = UserManager.getInstance().dateNotiType; // 날짜 표시 타입

        // CommonUtil.setFontType and setFontTypeBold take a size argument: 16 for the title, 15
        // for the tab and empty labels, 12 or 13 for the smaller labels.
        CommonUtil.setFontTypeBold(this, tv_title, 16);
        CommonUtil.setFontType(this, tv_empty, 15);
        CommonUtil.setFontTypeBold(this, tv_in, 15);
        CommonUtil.setFontTypeBold(this, tv_out, 15);
        CommonUtil.setFontType(this, tv_rotate, 12);
        CommonUtil.setFontType(this, tv_ledger_name, 13);
        CommonUtil.setFontTypeBold(this, tv_change, 13);

        // The title bar and both tab underlines share color2.
        ll_title.setBackgroundColor(color2);

        // With a custom period start day the title becomes a two-date range, so it is reset to a
        // smaller bold size and the bar holding it is hidden.
        if(standardDay > 1) {
            CommonUtil.setFontTypeBold(this, tv_title, 13);
            ll_title.setVisibility(View.GONE);
        }

        // Colours the status bar with the page background and picks the icon contrast. On API 30
        // and up this uses WindowInsetsController; on API 23 to 29 it uses the light-status-bar
        // system UI flag; below 23 only the colour is set. Any exception is swallowed, leaving the
        // system defaults.
        try {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(bgColor);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    WindowInsetsController controller = getWindow().getDecorView().getWindowInsetsController();
                    // statusTextColor 0 sets APPEARANCE_LIGHT_STATUS_BARS, passing it as both
                    // value and mask, which gives dark status icons; any other value passes 0 with
                    // the same mask, which clears it and gives light icons.
                    if(statusTextColor == 0) {
                        controller.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    } else {
                        controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    }
                } else {
                    if(statusTextColor == 0) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        getWindow().getDecorView().setSystemUiVisibility(0);
                    }
                }
            }
        } catch (Exception e){}
        // Background and text colours come from the fields filled above, so the page follows the
        // user's theme rather than the layout's colours.
        ll_root.setBackgroundColor(bgColor);
        ll_in_line_on.setBackgroundColor(color2);
        ll_out_line_on.setBackgroundColor(color2);
        tv_title.setTextColor(textColor);
        tv_empty.setTextColor(textColor);
        tv_in.setTextColor(textColor);
        tv_out.setTextColor(textColor);
        tv_rotate.setTextColor(textColor);
        tv_ledger_name.setTextColor(textColor);
        tv_change.setTextColor(textColor);
        // Both icons are tinted with color9; the rotate handler re-applies this tint after each
        // image swap.
        iv_back.setColorFilter(color9);
        iv_rotate.setColorFilter(color9);
    }

    /**
     * Rebuilds both charts when the application's isLedgerMonthUpdate flag is set, by re-clicking
     * whichever tab inoutFlag names. The scroll view is reset first so the rebuilt rows start at
     * the top. Any exception is swallowed, so a failed refresh leaves the previous charts on
     * screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume from CommonUtil.paymentCheck.
        isPayment = CommonUtil.paymentCheck(this);

        try {
            if(m_app != null) {
                if(m_app.isLedgerMonthUpdate) {
                    try {
                        sv_view.scrollTo(0, 0);
                    } catch (Exception e){}

                    if(CommonUtil.nvl(inoutFlag).equals("IN")) {
                        ll_in.performClick();
                    } else {
                        ll_out.performClick();
                    }
                }
            }
        } catch (Exception e){}
    }

    /* 차트 타이틀 날짜 셋팅 */
    private void setChartTitle() {
        // In month mode CommonUtil.getSelectDate(currentDate, standardDay) returns a map whose
        // "startDate" and "endDate" entries become the query range. The title is a "start ~ end"
        // pair when standardDay is above 1, and otherwise a short month title. currentDate is then
        // cut to seven characters; cutting a string that already has seven characters returns it
        // unchanged, so calling this twice in a row is harmless.
        if(month) {
            HashMap<String, String> result = CommonUtil.getSelectDate(currentDate, standardDay);
            startDate = result.get("startDate");
            endDate = result.get("endDate");

            if(standardDay > 1) {
                String sDate = CommonUtil.getTitleDateFormat(this, language, startDate, 0, dateNotiType);
                String eDate = CommonUtil.getTitleDateFormat(this, language, endDate, 0, dateNotiType);
                tv_title.setText(sDate + " ~ " + eDate);
            } else {
                String tempDate = CommonUtil.getTitleDateShortFormat(this, language, currentDate, dateNotiType);
                tv_title.setText(tempDate);
            }
            // From here on, month-mode queries and getSelectDate in the detail row handlers
            // receive the year-month prefix rather than a full day.
            currentDate = currentDate.substring(0, 7);
        } else {
            // Day mode formats the single date and leaves startDate and endDate as they are; the
            // toggle empties them when entering day mode.
            String tempDate = CommonUtil.getTitleDateFormat(this, language, currentDate, 0, dateNotiType);
            tv_title.setText(tempDate);
        }
    }

    /* 차트 데이터 셋팅 */
    private void setChartData() {
        // Both typefaces come from the same CommonUtil call; only when that call throws does the
        // method fall back to the platform default and bold typefaces.
        Typeface fontReg;
        Typeface fontBold;
        try {
            fontReg = CommonUtil.getFontTypeface(this);
            fontBold = CommonUtil.getFontTypeface(this);
        }catch (Exception e) {
            fontReg = Typeface.DEFAULT;
            fontBold = Typeface.DEFAULT_BOLD;
        }

        // CommonUtil.setFotTypeReSize scales base sizes of 14 for the centre text and 11 for slice
        // values and labels.
        float textSize = CommonUtil.setFotTypeReSize(14);
        float textSize2 = CommonUtil.setFotTypeReSize(11);

        // All chart setup sits in one try block, so an exception partway leaves chart half
        // configured and skips invalidate, keeping whatever it last drew.
        try {
            // 회전기능 비활성화
            chart.setRotationEnabled(false);
            // With percent values on, the chart converts each slice value into its share of the
            // data set sum before formatting, so slice values of 300 and 100 are labelled 75 and
            // 25 rather than as amounts.
            chart.setUsePercentValues(true);
            chart.getDescription().setEnabled(false);

            chart.setCenterTextTypeface(fontReg);

            chart.setDrawHoleEnabled(true);
            chart.setHoleColor(Color.parseColor("#00000000"));
            chart.setTransparentCircleColor(Color.parseColor("#00000000"));
            chart.setDrawCenterText(true);
            // The hole is 55 percent of the radius, leaving room for the centre text set below.
            chart.setHoleRadius(55f);
            chart.setCenterTextSize(textSize);
            // The centre shows the ledger_total string followed by inoutCount; with a count of 12
            // it reads that label, a colon and 12.
            chart.setCenterText(getResources().getString(R.string.ledger_total) + ": " + inoutCount);
            chart.setUsePercentValues(true);
            chart.setCenterTextColor(textColor);

            // 탭으로 데이터 선택 비활성화
            chart.setHighlightPerTapEnabled(false);


            // 그래프 주위 여백 설정
            chart.setExtraOffsets(25, 25, 25, 25);


            // One entry per item in multiItemArr, in the same order, so entry i and
            // multiItemColor[i] belong to the same item.
            ArrayList<PieEntry> pieEntries = new ArrayList<PieEntry>();

            // data5 holds the amount text written by getLedgerData, or "0" for non-positive
            // amounts, and data2 is the label. If one data5 fails to parse, the loop stops there
            // and only the entries added before it are drawn.
            try {
                for(int i=0; i<multiItemArr.size(); i++) {
                    pieEntries.add(new PieEntry(Float.parseFloat(multiItemArr.get(i).data5), multiItemArr.get(i).data2));
                }
            } catch (Exception e){}

            // The label is empty because the legend is turned off below; the detail rows serve as
            // the key.
            PieDataSet dataSet = new PieDataSet(pieEntries, "");

            // Rounds each percentage to two decimals: 33.3333 becomes Math.round(3333.33), which
            // is 3333, divided by 100.0, which is 33.33. Whole values still print with a trailing
            // ".0", so 75 shows as "75.0".
            dataSet.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    return Math.round(value*100)/100.0 + "";
                }
            });

            // 차트 색 입히기, 실패하면 고정 템플릿 사용
            try {
                // Random colours sized to the list; if colorTemplete throws, the fixed 287-colour
                // list from colorTemplete2 is used instead. Either way the array is stored in
                // multiItemColor for setChartDetailInfo to read.
                multiItemColor = colorTemplete(multiItemArr.size());
            }catch (Exception e) {
                multiItemColor = colorTemplete2();
            }

            // Colours apply by entry index, matching the order of pieEntries.
            dataSet.setColors(multiItemColor);
            dataSet.setDrawValues(true);
            // Values are drawn outside each slice on a connector line that takes the slice's
            // colour; the 100 percent offset starts that line at the slice's outer edge.
            dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
            dataSet.setValueLinePart1OffsetPercentage(100f);
            dataSet.setUsingSliceColorAsValueLineColor(true);
            dataSet.setValueTextColor(textColor);

            PieData data = new PieData(dataSet);
            data.setValueTextSize(textSize2);
            // Entry labels take the fixed baseTextColor resource, while slice values use the theme
            // textColor set on the data set.
            chart.setEntryLabelColor(CommonUtil.getColor(this, R.color.baseTextColor));
            data.setValueTypeface(fontBold);
            // The new data replaces anything from an earlier load; invalidate below forces the
            // redraw.
            chart.setData(data);

            // 레전드 비활성화
            Legend l = chart.getLegend();
            // The legend is off because the detail rows under the chart show each name with its
            // colour swatch.
            l.setEnabled(false);

            chart.setEntryLabelTypeface(fontReg);
            chart.setEntryLabelTextSize(textSize2);

            chart.invalidate();

        } catch (Exception e) {
        }
    }

    /* 차트 데이터 셋팅 */
    private void setChartData2() {
        // Mirrors setChartData for chart2, drawing multiItemArr2 with payCount in the centre and
        // storing its colours in multiItemColor2 for setChartDetailInfo2.
        Typeface fontReg;
        Typeface fontBold;
        try {
            fontReg = CommonUtil.getFontTypeface(this);
            fontBold = CommonUtil.getFontTypeface(this);
        }catch (Exception e) {
            fontReg = Typeface.DEFAULT;
            fontBold = Typeface.DEFAULT_BOLD;
        }

        float textSize = CommonUtil.setFotTypeReSize(14);
        float textSize2 = CommonUtil.setFotTypeReSize(11);

        try {
            // 회전기능 비활성화
            chart2.setRotationEnabled(false);
            chart2.setUsePercentValues(true);
            chart2.getDescription().setEnabled(false);

            chart2.setCenterTextTypeface(fontReg);

            chart2.setDrawHoleEnabled(true);
            chart2.setHoleColor(Color.parseColor("#00000000"));
            chart2.setTransparentCircleColor(Color.parseColor("#00000000"));
            chart2.setDrawCenterText(true);
            chart2.setHoleRadius(55f);
            chart2.setCenterTextSize(textSize);
            // Centre text is the ledger_total label followed by payCount.
            chart2.setCenterText(getResources().getString(R.string.ledger_total) + ": " + payCount);
            chart2.setUsePercentValues(true);
            chart2.setCenterTextColor(textColor);

            // 탭으로 데이터 선택 비활성화
            chart2.setHighlightPerTapEnabled(false);

            // 그래프 주위 여백 설정
            chart2.setExtraOffsets(25, 25, 25, 25);

            ArrayList<PieEntry> pieEntries = new ArrayList<PieEntry>();

            try {
                // Same rule as the first chart: data5 is the slice value and data2 the label, and
                // a parse failure stops adding entries at that item.
                for(int i=0; i<multiItemArr2.size(); i++) {
                    pieEntries.add(new PieEntry(Float.parseFloat(multiItemArr2.get(i).data5), multiItemArr2.get(i).data2));
                }
            } catch (Exception e){}

            PieDataSet dataSet = new PieDataSet(pieEntries, "");

            dataSet.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    return Math.round(value*100)/100.0 + "";
                }
            });

            // 차트 색 입히기, 실패하면 고정 템플릿 사용
            try {
                // Colour array for the second chart, with the same fallback to colorTemplete2 when
                // colorTemplete throws.
                multiItemColor2 = colorTemplete(multiItemArr2.size());
            }catch (Exception e) {
                multiItemColor2 = colorTemplete2();
            }

            dataSet.setColors(multiItemColor2);
            dataSet.setDrawValues(true);
            dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
            dataSet.setValueLinePart1OffsetPercentage(100f);
            dataSet.setUsingSliceColorAsValueLineColor(true);
            dataSet.setValueTextColor(textColor);

            PieData data = new PieData(dataSet);
            data.setValueTextSize(textSize2);
            chart2.setEntryLabelColor(CommonUtil.getColor(this, R.color.baseTextColor));
            data.setValueTypeface(fontBold);
            chart2.setData(data);

            // 레전드 비활성화
            Legend l = chart2.getLegend();
            l.setEnabled(false);

            chart2.setEntryLabelTypeface(fontReg);
            chart2.setEntryLabelTextSize(textSize2);

            chart2.invalidate();

        } catch (Exception e) {
        }
    }

    /* 가계부 데이터 불러오기 */
    private void getLedgerData() {
        // Both queries get the same five filters: the range bounds (empty in day mode),
        // currentDate (year-month in month mode, a full day otherwise), ledgerIdx and inoutFlag.
        // inoutFlag must already hold the tab's value, which is why the tab handlers set it before
        // calling here.
        inoutCount = sqliteProc.getChartInoutCount(startDate, endDate, currentDate, ledgerIdx, inoutFlag);
        // Replaces the list; the charts, colours and detail rows are rebuilt from this new list.
        multiItemArr = sqliteProc.getChartInoutData(startDate, endDate, currentDate, ledgerIdx, inoutFlag);

        // 총합계 구하기
        double totInTotal = 0;
        // Every data3 must parse as a number; a NumberFormatException here propagates out of
        // getLedgerData and the tab handler, and nothing below runs for that reload.
        for(int i=0; i<multiItemArr.size(); i++) {
            totInTotal += Double.parseDouble(multiItemArr.get(i).data3);
        }
        // in 비율 구함
        for(int i=0; i<multiItemArr.size(); i++) {
            // The share is amount / total * 100; for
            // example, 300 out of a total of 400 gives 75.0 before toMoneyFormat formats it.
            double amount = Double.parseDouble(multiItemArr.get(i).data3);
            // Positive amounts get data4 from CommonUtil.toMoneyFormat of the share, with a blank
            // result replaced by "0", and data5 set to the amount as double text, so 300 is stored
            // as "300.0". Zero or negative amounts get "0" in both fields, which gives them a
            // zero-size slice and a 0% row.
            if(amount > 0) {
                String strPercent = CommonUtil.toMoneyFormat(this, "" + ((amount / totInTotal) * 100));
                if(!CommonUtil.nvl(strPercent).equals("")) {
                    strPercent = CommonUtil.nvl(strPercent);
                } else {
                    strPercent = "0";
                }
                // data4 is shown with a "%" suffix in the detail row, while data5 is parsed back
                // as the slice value in setChartData.
                multiItemArr.get(i).data4 = strPercent;
                multiItemArr.get(i).data5 = "" + amount;
            } else {
                multiItemArr.get(i).data4 = "0";
                multiItemArr.get(i).data5 = "0";
            }
        }

        // The second list uses the same filters. At the end of this method each chart is drawn
        // before its detail rows, because setChartData and setChartData2 fill the colour arrays
        // that the row builders index by position.
        payCount = sqliteProc.getChartPayCount(startDate, endDate, currentDate, ledgerIdx, inoutFlag);
        multiItemArr2 = sqliteProc.getChartPayData(startDate, endDate, currentDate, ledgerIdx, inoutFlag);

        // 총합계 구하기
        double totPayTotal = 0;
        // Totals for the second list, with the same parse rule as the first.
        for(int i=0; i<multiItemArr2.size(); i++) {
            totPayTotal += Double.parseDouble(multiItemArr2.get(i).data3);
        }

        // pay 비율 구함
        for(int i=0; i<multiItemArr2.size(); i++) {
            // Same share computation as the first list: positive amounts get a formatted
            // percentage and their amount text, and zero or negative ones get "0" in both fields.
            double amount = Double.parseDouble(multiItemArr2.get(i).data3);
            if(amount > 0) {
                String strPercent = CommonUtil.toMoneyFormat(this, "" + ((amount / totPayTotal) * 100));
                if(!CommonUtil.nvl(strPercent).equals("")) {
                    strPercent = CommonUtil.nvl(strPercent);
                } else {
                    strPercent = "0";
                }
                multiItemArr2.get(i).data4 = strPercent;
                multiItemArr2.get(i).data5 = "" + amount;
            } else {
                multiItemArr2.get(i).data4 = "0";
                multiItemArr2.get(i).data5 = "0";
            }
        }

        // 차트 데이터 셋팅
        setChartData();

        // 차트 상세 정보 셋팅
        setChartDetailInfo();

        // 차트 데이터 셋팅2
        setChartData2();

        // 차트 상세 정보 셋팅2
        setChartDetailInfo2();
    }

    /* 사용자 폰 설정 언어에 관계없이 소수점 기준을 .(점)으로 설정 */
    public Locale dbSaveLocaleType(){
        // Returns a new en-US Locale, whose decimal separator is a period whatever the device's
        // locale.
        return new Locale("en","US"); // 소수점 기준을 .(점)을 사용 함
    }

    /* 차트 상세 정보 셋팅 */
    private void setChartDetailInfo() {
        // The total row is added only when the list has items. Its sum skips items whose data3 is
        // empty or null after nvl and formats the result with CommonUtil.toMoneyFormat, so three
        // items of 100, 200 and an empty value total 300.
        if(multiItemArr.size() > 0) {
            double totTotal = 0;
            for(int i=0; i<multiItemArr.size(); i++) {
                if(!CommonUtil.nvl(multiItemArr.get(i).data3).equals("")) {
                    totTotal += Double.parseDouble(multiItemArr.get(i).data3);
                }
            }

            View itemView = getLayoutInflater().inflate(R.layout.chart_detail_total_item, null);

            TextView tv_total = itemView.findViewById(R.id.tv_total);
            CommonUtil.setFontType(this, tv_total, 14);
            tv_total.setTextColor(textColor);
            tv_total.setText(getResources().getString(R.string.ledger_total) + ": " + CommonUtil.toMoneyFormat(this, "" + totTotal));

            // Appended to a container the tab handler emptied before this reload, so the total row
            // is always the first child.
            ll_chart_detail.addView(itemView);
        }

        // One row per item, in the same order as the pie entries, so each row's swatch, name,
        // amount and percentage line up with a slice.
        for(int i=0; i<multiItemArr.size(); i++) {
            View itemView = getLayoutInflater().inflate(R.layout.chart_detail_item, null);

            LinearLayout ll_item = itemView.findViewById(R.id.ll_item);
            TextView tv_name = itemView.findViewById(R.id.tv_name);
            TextView tv_money = itemView.findViewById(R.id.tv_money);
            TextView tv_percent = itemView.findViewById(R.id.tv_percent);
            ImageView iv_color = itemView.findViewById(R.id.iv_color);

            CommonUtil.setFontType(this, tv_name, 13);
            CommonUtil.setFontType(this, tv_money, 13);
            CommonUtil.setFontType(this, tv_percent, 12);

            tv_name.setTextColor(textColor);
            tv_money.setTextColor(textColor);
            tv_percent.setTextColor(focusTextColor);

            // Copied into a final local so the click listener below can read this row's index
            // after the loop has moved on.
            final int pos = i;
            // Tapping a row opens LedgerInoutMonthActivity for that item. In month mode the stored
            // startDate and endDate are sent; in day mode the range is computed from the current
            // day with getSelectDate, so the detail screen receives the period that contains that
            // day. The "month" extra is always true.
            ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(LedgerChartActivity.this, LedgerInoutMonthActivity.class);
                    // CLEAR_TOP with SINGLE_TOP reuses an instance of the target already in the
                    // back stack, removing the activities above it rather than stacking a new
                    // copy.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                    // 이동하려는 페이지로 날짜 보내기
                    if(month) {
                        intent.putExtra("startDate", CommonUtil.nvl(startDate));
                        intent.putExtra("endDate", CommonUtil.nvl(endDate));
                    } else {
                        HashMap<String, String> result = CommonUtil.getSelectDate(currentDate, standardDay);
                        String sDate = result.get("startDate");
                        String eDate = result.get("endDate");

                        intent.putExtra("startDate", CommonUtil.nvl(sDate));
                        intent.putExtra("endDate", CommonUtil.nvl(eDate));
                    }
                    intent.putExtra("ledgerIdx", ledgerIdx);
                    // The item's data1 and data2 go out as its index and display name; chartDate
                    // is sent rather than currentDate because chartDate keeps the full day.
                    intent.putExtra("inoutIdx", multiItemArr.get(pos).data1);
                    intent.putExtra("inoutName", multiItemArr.get(pos).data2);
                    intent.putExtra("date", CommonUtil.nvl(chartDate));
                    intent.putExtra("month", true);
                    intent.putExtra("inoutFlag", CommonUtil.nvl(inoutFlag));
                    intent.putExtra("standardDay", standardDay);

                    startActivity(intent);
                }
            });

            // Reads the colour at the row's index from the array setChartData just stored, which
            // is why setChartData must run before this method.
            iv_color.setBackgroundColor(multiItemColor[i]);
            tv_name.setText("" + multiItemArr.get(i).data2);
            tv_money.setText("" + CommonUtil.toMoneyFormat(this, multiItemArr.get(i).data3));
            // data4 already holds the formatted share computed in getLedgerData; only the percent
            // sign is added here.
            tv_percent.setText(multiItemArr.get(i).data4 + "%");

            ll_chart_detail.addView(itemView);
        }
    }

    /* 차트 상세 정보 셋팅2 */
    private void setChartDetailInfo2() {
        if(multiItemArr2.size() > 0) {
            double totTotal = 0;
            for(int i=0; i<multiItemArr2.size(); i++) {
                if(!CommonUtil.nvl(multiItemArr2.get(i).data3).equals("")) {
                    totTotal += Double.parseDouble(multiItemArr2.get(i).data3);
                }
            }

            View itemView = getLayoutInflater().inflate(R.layout.chart_detail_total_item, null);

            TextView tv_total = itemView.findViewById(R.id.tv_total);
            CommonUtil.setFontType(this, tv_total, 14);
            tv_total.setTextColor(textColor);
            tv_total.setText(getResources().getString(R.string.ledger_total) + ": " + CommonUtil.toMoneyFormat(this, "" + totTotal));

            ll_chart_detail2.addView(itemView);
        }

        for(int i=0; i<multiItemArr2.size(); i++) {
            View itemView = getLayoutInflater().inflate(R.layout.chart_detail_item, null);

            LinearLayout ll_item = itemView.findViewById(R.id.ll_item);
            TextView tv_name = itemView.findViewById(R.id.tv_name);
            TextView tv_money = itemView.findViewById(R.id.tv_money);
            TextView tv_percent = itemView.findViewById(R.id.tv_percent);
            ImageView iv_color = itemView.findViewById(R.id.iv_color);

            CommonUtil.setFontType(this, tv_name, 13);
            CommonUtil.setFontType(this, tv_money, 13);
            CommonUtil.setFontType(this, tv_percent, 12);

            tv_name.setTextColor(textColor);
            tv_money.setTextColor(textColor);
            tv_percent.setTextColor(focusTextColor);

            final int pos = i;
            ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The target screen receives the same range rules as the first list's rows,
                    // but takes payIdx and payName, and a numeric payFlag in place of the string
                    // flag.
                    Intent intent = new Intent(LedgerChartActivity.this, LedgerPayMonthActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                    // 이동하려는 페이지로 날짜 보내기
                    if(month) {
                        intent.putExtra("startDate", CommonUtil.nvl(startDate));
                        intent.putExtra("endDate", CommonUtil.nvl(endDate));
                    } else {
                        HashMap<String, String> result = CommonUtil.getSelectDate(currentDate, standardDay);
                        String sDate = result.get("startDate");
                        String eDate = result.get("endDate");

                        intent.putExtra("startDate", CommonUtil.nvl(sDate));
                        intent.putExtra("endDate", CommonUtil.nvl(eDate));
                    }
                    intent.putExtra("ledgerIdx", ledgerIdx);
                    intent.putExtra("payIdx", multiItemArr2.get(pos).data1);
                    intent.putExtra("payName", multiItemArr2.get(pos).data2);
                    intent.putExtra("date", CommonUtil.nvl(chartDate));
                    intent.putExtra("month", true);

                    // inoutFlag is turned into a number for the target screen: "IN" gives 1, "OUT"
                    // gives 2, and any other value gives 0.
                    if(CommonUtil.nvl(inoutFlag).equals("IN")) {
                        intent.putExtra("payFlag", 1); // IN
                    } else if(CommonUtil.nvl(inoutFlag).equals("OUT")) {
                        intent.putExtra("payFlag", 2); // OUT
                    } else {
                        intent.putExtra("payFlag", 0); // ALL
                    }
                    intent.putExtra("standardDay", standardDay);

                    startActivity(intent);
                }
            });

            // Same parallel indexing as the first list, against multiItemColor2.
            iv_color.setBackgroundColor(multiItemColor2[i]);
            tv_name.setText("" + multiItemArr2.get(i).data2);
            tv_money.setText("" + CommonUtil.toMoneyFormat(this, multiItemArr2.get(i).data3));
            tv_percent.setText(multiItemArr2.get(i).data4 + "%");

            ll_chart_detail2.addView(itemView);
        }
    }


    /* 차트 드로잉하기 전에 차트 색갈 템플렛 색갈입히기 */
    private int[] colorTemplete(int listCnt) {
        // Builds one colour per slice by drawing a number from 1 to 69 and mapping it to a colour
        // resource. Because the draw is random, every reload gives a chart new colours. A negative
        // listCnt throws NegativeArraySizeException, which the callers catch before falling back
        // to colorTemplete2; a listCnt of 0 returns an empty array.
        int[] colors = new int[listCnt];

        try {
            ArrayList<Integer> checkList = new ArrayList<Integer>();
            for (int i = 0; i < listCnt; i++) {
                // Math.random() * 69 lies in [0, 69), the cast gives 0 to 68, and the increment
                // shifts that to 1 to 69; a random value of 0.5 gives 34 then 35.
                int randomInt = (int) (Math.random() * 69);
                ++randomInt;
                // On the first match with an earlier pick the number is moved up by one, wrapping
                // 70 back to 1, and the scan stops. With earlier picks 5 and 9 and a new draw of
                // 5, the pick becomes 6.
                for (int j = 0; j < checkList.size(); j++) {
                    if (checkList.get(j) == randomInt) {
                        randomInt += 1;
                        if (69 < randomInt) {
                            randomInt = 1;
                        }

                        break;
                    }
                }
                // The adjusted number is recorded, so later draws are compared with it.
                checkList.add(randomInt);

                // Numbers 1 to 14 map to chart_color2 through chart_color15, 15 to chart_color1,
                // 16 to 36 to the tag colours, 37 to 51 to chart_color1 through chart_color15
                // again, and 52 to 69 to tag colours again, so different numbers can still give
                // the same colour.
                colors[i] =
                        randomInt==1?CommonUtil.getColor(this, R.color.chart_color2):
                        randomInt==2?CommonUtil.getColor(this, R.color.chart_color3):
                        randomInt==3?CommonUtil.getColor(this, R.color.chart_color4):
                        randomInt==4?CommonUtil.getColor(this, R.color.chart_color5):
                        randomInt==5?CommonUtil.getColor(this, R.color.chart_color6):
                        randomInt==6?CommonUtil.getColor(this, R.color.chart_color7):
                        randomInt==7?CommonUtil.getColor(this, R.color.chart_color8):
                        randomInt==8?CommonUtil.getColor(this, R.color.chart_color9):
                        randomInt==9?CommonUtil.getColor(this, R.color.chart_color10):
                        randomInt==10?CommonUtil.getColor(this, R.color.chart_color11):
                        randomInt==11?CommonUtil.getColor(this, R.color.chart_color12):
                        randomInt==12?CommonUtil.getColor(this, R.color.chart_color13):
                        randomInt==13?CommonUtil.getColor(this, R.color.chart_color14):
                        randomInt==14?CommonUtil.getColor(this, R.color.chart_color15):
                        randomInt==15?CommonUtil.getColor(this, R.color.chart_color1):
                        randomInt==16?CommonUtil.getColor(this, R.color.tag_color1):
                        randomInt==17?CommonUtil.getColor(this, R.color.tag_color2):
                        randomInt==18?CommonUtil.getColor(this, R.color.tag_color3):
                        randomInt==19?CommonUtil.getColor(this, R.color.tag_color4):
                        randomInt==20?CommonUtil.getColor(this, R.color.tag_color5):
                        randomInt==21?CommonUtil.getColor(this, R.color.tag_color6):
                        randomInt==22?CommonUtil.getColor(this, R.color.tag_color8):
                        randomInt==23?CommonUtil.getColor(this, R.color.tag_color11):
                        randomInt==24?CommonUtil.getColor(this, R.color.tag_color12):
                        randomInt==25?CommonUtil.getColor(this, R.color.tag_color13):

                        randomInt==26?CommonUtil.getColor(this, R.color.tag_color14):
                        randomInt==27?CommonUtil.getColor(this, R.color.tag_color15):
                        randomInt==28?CommonUtil.getColor(this, R.color.tag_color16):
                        randomInt==29?CommonUtil.getColor(this, R.color.tag_color17):
                        randomInt==30?CommonUtil.getColor(this, R.color.tag_color19):
                        randomInt==31?CommonUtil.getColor(this, R.color.tag_color20):
                        randomInt==32?CommonUtil.getColor(this, R.color.tag_color22):
                        randomInt==33?CommonUtil.getColor(this, R.color.tag_color23):
                        randomInt==34?CommonUtil.getColor(this, R.color.tag_color24):
                        randomInt==35?CommonUtil.getColor(this, R.color.tag_color25):
                        randomInt==36?CommonUtil.getColor(this, R.color.tag_color28):

                        randomInt==37?CommonUtil.getColor(this, R.color.chart_color1):
                        randomInt==38?CommonUtil.getColor(this, R.color.chart_color2):
                        randomInt==39?CommonUtil.getColor(this, R.color.chart_color3):
                        randomInt==40?CommonUtil.getColor(this, R.color.chart_color4):
                        randomInt==41?CommonUtil.getColor(this, R.color.chart_color5):
                        randomInt==42?CommonUtil.getColor(this, R.color.chart_color6):
                        randomInt==43?CommonUtil.getColor(this, R.color.chart_color7):
                        randomInt==44?CommonUtil.getColor(this, R.color.chart_color8):
                        randomInt==45?CommonUtil.getColor(this, R.color.chart_color9):
                        randomInt==46?CommonUtil.getColor(this, R.color.chart_color10):
                        randomInt==47?CommonUtil.getColor(this, R.color.chart_color11):
                        randomInt==48?CommonUtil.getColor(this, R.color.chart_color12):
                        randomInt==49?CommonUtil.getColor(this, R.color.chart_color13):
                        randomInt==50?CommonUtil.getColor(this, R.color.chart_color14):
                        randomInt==51?CommonUtil.getColor(this, R.color.chart_color15):
                        randomInt==52?CommonUtil.getColor(this, R.color.tag_color1):
                        randomInt==53?CommonUtil.getColor(this, R.color.tag_color2):
                        randomInt==54?CommonUtil.getColor(this, R.color.tag_color3):
                        randomInt==55?CommonUtil.getColor(this, R.color.tag_color4):
                        randomInt==56?CommonUtil.getColor(this, R.color.tag_color5):
                        randomInt==57?CommonUtil.getColor(this, R.color.tag_color6):
                        randomInt==58?CommonUtil.getColor(this, R.color.tag_color8):
                        randomInt==59?CommonUtil.getColor(this, R.color.tag_color11):
                        randomInt==60?CommonUtil.getColor(this, R.color.tag_color12):
                        randomInt==61?CommonUtil.getColor(this, R.color.tag_color13):

                        randomInt==62?CommonUtil.getColor(this, R.color.tag_color14):
                        randomInt==63?CommonUtil.getColor(this, R.color.tag_color15):
                        randomInt==64?CommonUtil.getColor(this, R.color.tag_color16):
                        randomInt==65?CommonUtil.getColor(this, R.color.tag_color17):
                        randomInt==66?CommonUtil.getColor(this, R.color.tag_color19):
                        randomInt==67?CommonUtil.getColor(this, R.color.tag_color20):
                        randomInt==68?CommonUtil.getColor(this, R.color.tag_color23):
                        randomInt==69?CommonUtil.getColor(this, R.color.tag_color24):

                        CommonUtil.getColor(this, R.color.tag_color25);
            }
        } catch (Exception e) {}

        // If anything inside the loop throws, the rest of the array stays at 0, the default int
        // value.
        return colors;
    }

    /**
     * Returns a fixed, ordered colour list with no randomness, used when colorTemplete throws.
     * Each resource is looked up once per block in which it appears.
     */
    private int[] colorTemplete2() {
        int chart_color2 = CommonUtil.getColor(this, R.color.chart_color2);
        int chart_color3 = CommonUtil.getColor(this, R.color.chart_color3);
        int chart_color4 = CommonUtil.getColor(this, R.color.chart_color4);
        int chart_color5 = CommonUtil.getColor(this, R.color.chart_color5);
        int chart_color6 = CommonUtil.getColor(this, R.color.chart_color6);
        int chart_color7 = CommonUtil.getColor(this, R.color.chart_color7);
        int chart_color8 = CommonUtil.getColor(this, R.color.chart_color8);
        int chart_color9 = CommonUtil.getColor(this, R.color.chart_color9);
        int chart_color10 = CommonUtil.getColor(this, R.color.chart_color10);
        int chart_color11 = CommonUtil.getColor(this, R.color.chart_color11);
        int chart_color12 = CommonUtil.getColor(this, R.color.chart_color12);
        int chart_color13 = CommonUtil.getColor(this, R.color.chart_color13);
        int chart_color14 = CommonUtil.getColor(this, R.color.chart_color14);
        int chart_color15 = CommonUtil.getColor(this, R.color.chart_color15);

        int tag_color1 = CommonUtil.getColor(this, R.color.tag_color1);
        int tag_color2 = CommonUtil.getColor(this, R.color.tag_color2);
        int tag_color3 = CommonUtil.getColor(this, R.color.tag_color3);
        int tag_color4 = CommonUtil.getColor(this, R.color.tag_color4);
        int tag_color5 = CommonUtil.getColor(this, R.color.tag_color5);
        int tag_color6 = CommonUtil.getColor(this, R.color.tag_color6);
        int tag_color8 = CommonUtil.getColor(this, R.color.tag_color8);
        int tag_color11 = CommonUtil.getColor(this, R.color.tag_color11);
        int tag_color12 = CommonUtil.getColor(this, R.color.tag_color12);
        int tag_color13 = CommonUtil.getColor(this, R.color.tag_color13);

        int tag_color14 = CommonUtil.getColor(this, R.color.tag_color14);
        int tag_color15 = CommonUtil.getColor(this, R.color.tag_color15);
        int tag_color16 = CommonUtil.getColor(this, R.color.tag_color16);
        int tag_color17 = CommonUtil.getColor(this, R.color.tag_color17);
        int tag_color19 = CommonUtil.getColor(this, R.color.tag_color19);
        int tag_color20 = CommonUtil.getColor(this, R.color.tag_color20);
        int tag_color22 = CommonUtil.getColor(this, R.color.tag_color22);
        int tag_color23 = CommonUtil.getColor(this, R.color.tag_color23);
        int tag_color24 = CommonUtil.getColor(this, R.color.tag_color24);
        int tag_color25 = CommonUtil.getColor(this, R.color.tag_color25);
        int tag_color28 = CommonUtil.getColor(this, R.color.tag_color28);

        int chart_color1_2 = CommonUtil.getColor(this, R.color.chart_color1);
        int chart_color2_2 = CommonUtil.getColor(this, R.color.chart_color2);
        int chart_color3_2 = CommonUtil.getColor(this, R.color.chart_color3);
        int chart_color4_2 = CommonUtil.getColor(this, R.color.chart_color4);
        int chart_color5_2 = CommonUtil.getColor(this, R.color.chart_color5);
        int chart_color6_2 = CommonUtil.getColor(this, R.color.chart_color6);
        int chart_color7_2 = CommonUtil.getColor(this, R.color.chart_color7);
        int chart_color8_2 = CommonUtil.getColor(this, R.color.chart_color8);
        int chart_color9_2 = CommonUtil.getColor(this, R.color.chart_color9);
        int chart_color10_2 = CommonUtil.getColor(this, R.color.chart_color10);
        int chart_color11_2 = CommonUtil.getColor(this, R.color.chart_color11);
        int chart_color12_2 = CommonUtil.getColor(this, R.color.chart_color12);
        int chart_color13_2 = CommonUtil.getColor(this, R.color.chart_color13);
        int chart_color14_2 = CommonUtil.getColor(this, R.color.chart_color14);
        int chart_color15_2 = CommonUtil.getColor(this, R.color.chart_color15);

        int tag_color1_2 = CommonUtil.getColor(this, R.color.tag_color1);
        int tag_color2_2 = CommonUtil.getColor(this, R.color.tag_color2);
        int tag_color3_2 = CommonUtil.getColor(this, R.color.tag_color3);
        int tag_color4_2 = CommonUtil.getColor(this, R.color.tag_color4);
        int tag_color5_2 = CommonUtil.getColor(this, R.color.tag_color5);
        int tag_color6_2 = CommonUtil.getColor(this, R.color.tag_color6);
        int tag_color8_2 = CommonUtil.getColor(this, R.color.tag_color8);
        int tag_color11_2 = CommonUtil.getColor(this, R.color.tag_color11);
        int tag_color12_2 = CommonUtil.getColor(this, R.color.tag_color12);
        int tag_color13_2 = CommonUtil.getColor(this, R.color.tag_color13);

        int tag_color14_2 = CommonUtil.getColor(this, R.color.tag_color14);
        int tag_color15_2 = CommonUtil.getColor(this, R.color.tag_color15);
        int tag_color16_2 = CommonUtil.getColor(this, R.color.tag_color16);
        int tag_color17_2 = CommonUtil.getColor(this, R.color.tag_color17);
        int tag_color19_2 = CommonUtil.getColor(this, R.color.tag_color19);
        int tag_color20_2 = CommonUtil.getColor(this, R.color.tag_color20);
        int tag_color22_2 = CommonUtil.getColor(this, R.color.tag_color22);
        int tag_color23_2 = CommonUtil.getColor(this, R.color.tag_color23);
        int tag_color24_2 = CommonUtil.getColor(this, R.color.tag_color24);
        int tag_color25_2 = CommonUtil.getColor(this, R.color.tag_color25);

        int tag_color28_2 = CommonUtil.getColor(this, R.color.tag_color28);

        int chart_color1_3 = CommonUtil.getColor(this, R.color.chart_color1);
        int chart_color2_3 = CommonUtil.getColor(this, R.color.chart_color2);
        int chart_color3_3 = CommonUtil.getColor(this, R.color.chart_color3);
        int chart_color4_3 = CommonUtil.getColor(this, R.color.chart_color4);
        int chart_color5_3 = CommonUtil.getColor(this, R.color.chart_color5);
        int chart_color6_3 = CommonUtil.getColor(this, R.color.chart_color6);
        int chart_color7_3 = CommonUtil.getColor(this, R.color.chart_color7);
        int chart_color8_3 = CommonUtil.getColor(this, R.color.chart_color8);
        int chart_color9_3 = CommonUtil.getColor(this, R.color.chart_color9);
        int chart_color10_3 = CommonUtil.getColor(this, R.color.chart_color10);
        int chart_color11_3 = CommonUtil.getColor(this, R.color.chart_color11);
        int chart_color12_3 = CommonUtil.getColor(this, R.color.chart_color12);
        int chart_color13_3 = CommonUtil.getColor(this, R.color.chart_color13);
        int chart_color14_3 = CommonUtil.getColor(this, R.color.chart_color14);
        int chart_color15_3 = CommonUtil.getColor(this, R.color.chart_color15);

        int tag_color1_3 = CommonUtil.getColor(this, R.color.tag_color1);
        int tag_color2_3 = CommonUtil.getColor(this, R.color.tag_color2);
        int tag_color3_3 = CommonUtil.getColor(this, R.color.tag_color3);
        int tag_color4_3 = CommonUtil.getColor(this, R.color.tag_color4);
        int tag_color5_3 = CommonUtil.getColor(this, R.color.tag_color5);
        int tag_color6_3 = CommonUtil.getColor(this, R.color.tag_color6);
        int tag_color8_3 = CommonUtil.getColor(this, R.color.tag_color8);
        int tag_color11_3 = CommonUtil.getColor(this, R.color.tag_color11);
        int tag_color12_3 = CommonUtil.getColor(this, R.color.tag_color12);
        int tag_color13_3 = CommonUtil.getColor(this, R.color.tag_color13);

        int tag_color14_3 = CommonUtil.getColor(this, R.color.tag_color14);
        int tag_color15_3 = CommonUtil.getColor(this, R.color.tag_color15);
        int tag_color16_3 = CommonUtil.getColor(this, R.color.tag_color16);
        int tag_color17_3 = CommonUtil.getColor(this, R.color.tag_color17);
        int tag_color19_3 = CommonUtil.getColor(this, R.color.tag_color19);
        int tag_color20_3 = CommonUtil.getColor(this, R.color.tag_color20);
        int tag_color22_3 = CommonUtil.getColor(this, R.color.tag_color22);
        int tag_color23_3 = CommonUtil.getColor(this, R.color.tag_color23);
        int tag_color24_3 = CommonUtil.getColor(this, R.color.tag_color24);
        int tag_color25_3 = CommonUtil.getColor(this, R.color.tag_color25);

        int tag_color28_3 = CommonUtil.getColor(this, R.color.tag_color28);

        int chart_color1_4 = CommonUtil.getColor(this, R.color.chart_color1);
        int chart_color2_4 = CommonUtil.getColor(this, R.color.chart_color2);
        int chart_color3_4 = CommonUtil.getColor(this, R.color.chart_color3);
        int chart_color4_4 = CommonUtil.getColor(this, R.color.chart_color4);
        int chart_color5_4 = CommonUtil.getColor(this, R.color.chart_color5);
        int chart_color6_4 = CommonUtil.getColor(this, R.color.chart_color6);
        int chart_color7_4 = CommonUtil.getColor(this, R.color.chart_color7);
        int chart_color8_4 = CommonUtil.getColor(this, R.color.chart_color8);
        int chart_color9_4 = CommonUtil.getColor(this, R.color.chart_color9);
        int chart_color10_4 = CommonUtil.getColor(this, R.color.chart_color10);
        int chart_color11_4 = CommonUtil.getColor(this, R.color.chart_color11);
        int chart_color12_4 = CommonUtil.getColor(this, R.color.chart_color12);
        int chart_color13_4 = CommonUtil.getColor(this, R.color.chart_color13);
        int chart_color14_4 = CommonUtil.getColor(this, R.color.chart_color14);
        int chart_color15_4 = CommonUtil.getColor(this, R.color.chart_color15);

        int tag_color1_4 = CommonUtil.getColor(this, R.color.tag_color1);
        int tag_color2_4 = CommonUtil.getColor(this, R.color.tag_color2);
        int tag_color3_4 = CommonUtil.getColor(this, R.color.tag_color3);
        int tag_color4_4 = CommonUtil.getColor(this, R.color.tag_color4);
        int tag_color5_4 = CommonUtil.getColor(this, R.color.tag_color5);
        int tag_color6_4 = CommonUtil.getColor(this, R.color.tag_color6);
        int tag_color8_4 = CommonUtil.getColor(this, R.color.tag_color8);
        int tag_color11_4 = CommonUtil.getColor(this, R.color.tag_color11);
        int tag_color12_4 = CommonUtil.getColor(this, R.color.tag_color12);
        int tag_color13_4 = CommonUtil.getColor(this, R.color.tag_color13);

        int tag_color14_4 = CommonUtil.getColor(this, R.color.tag_color14);
        int tag_color15_4 = CommonUtil.getColor(this, R.color.tag_color15);
        int tag_color16_4 = CommonUtil.getColor(this, R.color.tag_color16);
        int tag_color17_4 = CommonUtil.getColor(this, R.color.tag_color17);
        int tag_color19_4 = CommonUtil.getColor(this, R.color.tag_color19);
        int tag_color20_4 = CommonUtil.getColor(this, R.color.tag_color20);
        int tag_color22_4 = CommonUtil.getColor(this, R.color.tag_color22);
        int tag_color23_4 = CommonUtil.getColor(this, R.color.tag_color23);
        int tag_color24_4 = CommonUtil.getColor(this, R.color.tag_color24);
        int tag_color25_4 = CommonUtil.getColor(this, R.color.tag_color25);

        int tag_color28_4 = CommonUtil.getColor(this, R.color.tag_color28);

        int chart_color1_5 = CommonUtil.getColor(this, R.color.chart_color1);
        int chart_color2_5 = CommonUtil.getColor(this, R.color.chart_color2);
        int chart_color3_5 = CommonUtil.getColor(this, R.color.chart_color3);
        int chart_color4_5 = CommonUtil.getColor(this, R.color.chart_color4);
        int chart_color5_5 = CommonUtil.getColor(this, R.color.chart_color5);
        int chart_color6_5 = CommonUtil.getColor(this, R.color.chart_color6);
        int chart_color7_5 = CommonUtil.getColor(this, R.color.chart_color7);
        int chart_color8_5 = CommonUtil.getColor(this, R.color.chart_color8);
        int chart_color9_5 = CommonUtil.getColor(this, R.color.chart_color9);
        int chart_color10_5 = CommonUtil.getColor(this, R.color.chart_color10);
        int chart_color11_5 = CommonUtil.getColor(this, R.color.chart_color11);
        int chart_color12_5 = CommonUtil.getColor(this, R.color.chart_color12);
        int chart_color13_5 = CommonUtil.getColor(this, R.color.chart_color13);
        int chart_color14_5 = CommonUtil.getColor(this, R.color.chart_color14);
        int chart_color15_5 = CommonUtil.getColor(this, R.color.chart_color15);

        int tag_color1_5 = CommonUtil.getColor(this, R.color.tag_color1);
        int tag_color2_5 = CommonUtil.getColor(this, R.color.tag_color2);
        int tag_color3_5 = CommonUtil.getColor(this, R.color.tag_color3);
        int tag_color4_5 = CommonUtil.getColor(this, R.color.tag_color4);
        int tag_color5_5 = CommonUtil.getColor(this, R.color.tag_color5);
        int tag_color6_5 = CommonUtil.getColor(this, R.color.tag_color6);
        int tag_color8_5 = CommonUtil.getColor(this, R.color.tag_color8);
        int tag_color11_5 = CommonUtil.getColor(this, R.color.tag_color11);
        int tag_color12_5 = CommonUtil.getColor(this, R.color.tag_color12);
        int tag_color13_5 = CommonUtil.getColor(this, R.color.tag_color13);

        int tag_color14_5 = CommonUtil.getColor(this, R.color.tag_color14);
        int tag_color15_5 = CommonUtil.getColor(this, R.color.tag_color15);
        int tag_color16_5 = CommonUtil.getColor(this, R.color.tag_color16);
        int tag_color17_5 = CommonUtil.getColor(this, R.color.tag_color17);
        int tag_color19_5 = CommonUtil.getColor(this, R.color.tag_color19);
        int tag_color20_5 = CommonUtil.getColor(this, R.color.tag_color20);
        int tag_color22_5 = CommonUtil.getColor(this, R.color.tag_color22);
        int tag_color23_5 = CommonUtil.getColor(this, R.color.tag_color23);
        int tag_color24_5 = CommonUtil.getColor(this, R.color.tag_color24);
        int tag_color25_5 = CommonUtil.getColor(this, R.color.tag_color25);

        int tag_color28_5 = CommonUtil.getColor(this, R.color.tag_color28);

        int chart_color1_6 = CommonUtil.getColor(this, R.color.chart_color1);
        int chart_color2_6 = CommonUtil.getColor(this, R.color.chart_color2);
        int chart_color3_6 = CommonUtil.getColor(this, R.color.chart_color3);
        int chart_color4_6 = CommonUtil.getColor(this, R.color.chart_color4);
        int chart_color5_6 = CommonUtil.getColor(this, R.color.chart_color5);
        int chart_color6_6 = CommonUtil.getColor(this, R.color.chart_color6);
        int chart_color7_6 = CommonUtil.getColor(this, R.color.chart_color7);
        int chart_color8_6 = CommonUtil.getColor(this, R.color.chart_color8);
        int chart_color9_6 = CommonUtil.getColor(this, R.color.chart_color9);
        int chart_color10_6 = CommonUtil.getColor(this, R.color.chart_color10);
        int chart_color11_6 = CommonUtil.getColor(this, R.color.chart_color11);
        int chart_color12_6 = CommonUtil.getColor(this, R.color.chart_color12);
        int chart_color13_6 = CommonUtil.getColor(this, R.color.chart_color13);
        int chart_color14_6 = CommonUtil.getColor(this, R.color.chart_color14);
        int chart_color15_6 = CommonUtil.getColor(this, R.color.chart_color15);

        int tag_color1_6 = CommonUtil.getColor(this, R.color.tag_color1);
        int tag_color2_6 = CommonUtil.getColor(this, R.color.tag_color2);
        int tag_color3_6 = CommonUtil.getColor(this, R.color.tag_color3);
        int tag_color4_6 = CommonUtil.getColor(this, R.color.tag_color4);
        int tag_color5_6 = CommonUtil.getColor(this, R.color.tag_color5);
        int tag_color6_6 = CommonUtil.getColor(this, R.color.tag_color6);
        int tag_color8_6 = CommonUtil.getColor(this, R.color.tag_color8);
        int tag_color11_6 = CommonUtil.getColor(this, R.color.tag_color11);
        int tag_color12_6 = CommonUtil.getColor(this, R.color.tag_color12);
        int tag_color13_6 = CommonUtil.getColor(this, R.color.tag_color13);

        int tag_color14_6 = CommonUtil.getColor(this, R.color.tag_color14);
        int tag_color15_6 = CommonUtil.getColor(this, R.color.tag_color15);
        int tag_color16_6 = CommonUtil.getColor(this, R.color.tag_color16);
        int tag_color17_6 = CommonUtil.getColor(this, R.color.tag_color17);
        int tag_color19_6 = CommonUtil.getColor(this, R.color.tag_color19);
        int tag_color20_6 = CommonUtil.getColor(this, R.color.tag_color20);
        int tag_color22_6 = CommonUtil.getColor(this, R.color.tag_color22);
        int tag_color23_6 = CommonUtil.getColor(this, R.color.tag_color23);
        int tag_color24_6 = CommonUtil.getColor(this, R.color.tag_color24);
        int tag_color25_6 = CommonUtil.getColor(this, R.color.tag_color25);

        int tag_color28_6 = CommonUtil.getColor(this, R.color.tag_color28);

        int chart_color1_7 = CommonUtil.getColor(this, R.color.chart_color1);
        int chart_color2_7 = CommonUtil.getColor(this, R.color.chart_color2);
        int chart_color3_7 = CommonUtil.getColor(this, R.color.chart_color3);
        int chart_color4_7 = CommonUtil.getColor(this, R.color.chart_color4);
        int chart_color5_7 = CommonUtil.getColor(this, R.color.chart_color5);
        int chart_color6_7 = CommonUtil.getColor(this, R.color.chart_color6);
        int chart_color7_7 = CommonUtil.getColor(this, R.color.chart_color7);
        int chart_color8_7 = CommonUtil.getColor(this, R.color.chart_color8);
        int chart_color9_7 = CommonUtil.getColor(this, R.color.chart_color9);
        int chart_color10_7 = CommonUtil.getColor(this, R.color.chart_color10);
        int chart_color11_7 = CommonUtil.getColor(this, R.color.chart_color11);
        int chart_color12_7 = CommonUtil.getColor(this, R.color.chart_color12);
        int chart_color13_7 = CommonUtil.getColor(this, R.color.chart_color13);
        int chart_color14_7 = CommonUtil.getColor(this, R.color.chart_color14);
        int chart_color15_7 = CommonUtil.getColor(this, R.color.chart_color15);

        int tag_color1_7 = CommonUtil.getColor(this, R.color.tag_color1);
        int tag_color2_7 = CommonUtil.getColor(this, R.color.tag_color2);
        int tag_color3_7 = CommonUtil.getColor(this, R.color.tag_color3);
        int tag_color4_7 = CommonUtil.getColor(this, R.color.tag_color4);
        int tag_color5_7 = CommonUtil.getColor(this, R.color.tag_color5);
        int tag_color6_7 = CommonUtil.getColor(this, R.color.tag_color6);
        int tag_color8_7 = CommonUtil.getColor(this, R.color.tag_color8);
        int tag_color11_7 = CommonUtil.getColor(this, R.color.tag_color11);
        int tag_color12_7 = CommonUtil.getColor(this, R.color.tag_color12);
        int tag_color13_7 = CommonUtil.getColor(this, R.color.tag_color13);

        int tag_color14_7 = CommonUtil.getColor(this, R.color.tag_color14);
        int tag_color15_7 = CommonUtil.getColor(this, R.color.tag_color15);
        int tag_color16_7 = CommonUtil.getColor(this, R.color.tag_color16);
        int tag_color17_7 = CommonUtil.getColor(this, R.color.tag_color17);
        int tag_color19_7 = CommonUtil.getColor(this, R.color.tag_color19);
        int tag_color20_7 = CommonUtil.getColor(this, R.color.tag_color20);
        int tag_color22_7 = CommonUtil.getColor(this, R.color.tag_color22);
        int tag_color23_7 = CommonUtil.getColor(this, R.color.tag_color23);
        int tag_color24_7 = CommonUtil.getColor(this, R.color.tag_color24);
        int tag_color25_7 = CommonUtil.getColor(this, R.color.tag_color25);

        int tag_color28_7 = CommonUtil.getColor(this, R.color.tag_color28);

        int chart_color1_8 = CommonUtil.getColor(this, R.color.chart_color1);
        int chart_color2_8 = CommonUtil.getColor(this, R.color.chart_color2);
        int chart_color3_8 = CommonUtil.getColor(this, R.color.chart_color3);
        int chart_color4_8 = CommonUtil.getColor(this, R.color.chart_color4);
        int chart_color5_8 = CommonUtil.getColor(this, R.color.chart_color5);
        int chart_color6_8 = CommonUtil.getColor(this, R.color.chart_color6);
        int chart_color7_8 = CommonUtil.getColor(this, R.color.chart_color7);
        int chart_color8_8 = CommonUtil.getColor(this, R.color.chart_color8);
        int chart_color9_8 = CommonUtil.getColor(this, R.color.chart_color9);
        int chart_color10_8 = CommonUtil.getColor(this, R.color.chart_color10);
        int chart_color11_8 = CommonUtil.getColor(this, R.color.chart_color11);
        int chart_color12_8 = CommonUtil.getColor(this, R.color.chart_color12);
        int chart_color13_8 = CommonUtil.getColor(this, R.color.chart_color13);
        int chart_color14_8 = CommonUtil.getColor(this, R.color.chart_color14);
        int chart_color15_8 = CommonUtil.getColor(this, R.color.chart_color15);

        int tag_color1_8 = CommonUtil.getColor(this, R.color.tag_color1);
        int tag_color2_8 = CommonUtil.getColor(this, R.color.tag_color2);
        int tag_color3_8 = CommonUtil.getColor(this, R.color.tag_color3);
        int tag_color4_8 = CommonUtil.getColor(this, R.color.tag_color4);
        int tag_color5_8 = CommonUtil.getColor(this, R.color.tag_color5);
        int tag_color6_8 = CommonUtil.getColor(this, R.color.tag_color6);
        int tag_color8_8 = CommonUtil.getColor(this, R.color.tag_color8);
        int tag_color11_8 = CommonUtil.getColor(this, R.color.tag_color11);
        int tag_color12_8 = CommonUtil.getColor(this, R.color.tag_color12);
        int tag_color13_8 = CommonUtil.getColor(this, R.color.tag_color13);

        int tag_color14_8 = CommonUtil.getColor(this, R.color.tag_color14);
        int tag_color15_8 = CommonUtil.getColor(this, R.color.tag_color15);
        int tag_color16_8 = CommonUtil.getColor(this, R.color.tag_color16);
        int tag_color17_8 = CommonUtil.getColor(this, R.color.tag_color17);
        int tag_color19_8 = CommonUtil.getColor(this, R.color.tag_color19);
        int tag_color20_8 = CommonUtil.getColor(this, R.color.tag_color20);
        int tag_color22_8 = CommonUtil.getColor(this, R.color.tag_color22);
        int tag_color23_8 = CommonUtil.getColor(this, R.color.tag_color23);
        int tag_color24_8 = CommonUtil.getColor(this, R.color.tag_color24);
        int tag_color25_8 = CommonUtil.getColor(this, R.color.tag_color25);

        int tag_color28_8 = CommonUtil.getColor(this, R.color.tag_color28);

        // The list opens with chart_color2 to chart_color15 and 21 tag colours (35 entries), then
        // repeats chart_color1 to chart_color15 plus the same 21 tag colours seven times (36
        // each), giving 287 entries.
        int[] colors = {
            chart_color2,
            chart_color3,
            chart_color4,
            chart_color5,
            chart_color6,
            chart_color7,
            chart_color8,
            chart_color9,
            chart_color10,
            chart_color11,
            chart_color12,
            chart_color13,
            chart_color14,
            chart_color15,

            tag_color1,
            tag_color2,
            tag_color3,
            tag_color4,
            tag_color5,
            tag_color6,
            tag_color8,
            tag_color11,
            tag_color12,
            tag_color13,

            tag_color14,
            tag_color15,
            tag_color16,
            tag_color17,
            tag_color19,
            tag_color20,
            tag_color22,
            tag_color23,
            tag_color24,
            tag_color25,
            tag_color28,

            chart_color1_2,
            chart_color2_2,
            chart_color3_2,
            chart_color4_2,
            chart_color5_2,
            chart_color6_2,
            chart_color7_2,
            chart_color8_2,
            chart_color9_2,
            chart_color10_2,
            chart_color11_2,
            chart_color12_2,
            chart_color13_2,
            chart_color14_2,
            chart_color15_2,

            tag_color1_2,
            tag_color2_2,
            tag_color3_2,
            tag_color4_2,
            tag_color5_2,
            tag_color6_2,
            tag_color8_2,
            tag_color11_2,
            tag_color12_2,
            tag_color13_2,

            tag_color14_2,
            tag_color15_2,
            tag_color16_2,
            tag_color17_2,
            tag_color19_2,
            tag_color20_2,
            tag_color22_2,
            tag_color23_2,
            tag_color24_2,
            tag_color25_2,
            tag_color28_2,

            chart_color1_3,
            chart_color2_3,
            chart_color3_3,
            chart_color4_3,
            chart_color5_3,
            chart_color6_3,
            chart_color7_3,
            chart_color8_3,
            chart_color9_3,
            chart_color10_3,
            chart_color11_3,
            chart_color12_3,
            chart_color13_3,
            chart_color14_3,
            chart_color15_3,

            tag_color1_3,
            tag_color2_3,
            tag_color3_3,
            tag_color4_3,
            tag_color5_3,
            tag_color6_3,
            tag_color8_3,
            tag_color11_3,
            tag_color12_3,
            tag_color13_3,

            tag_color14_3,
            tag_color15_3,
            tag_color16_3,
            tag_color17_3,
            tag_color19_3,
            tag_color20_3,
            tag_color22_3,
            tag_color23_3,
            tag_color24_3,
            tag_color25_3,
            tag_color28_3,

            chart_color1_4,
            chart_color2_4,
            chart_color3_4,
            chart_color4_4,
            chart_color5_4,
            chart_color6_4,
            chart_color7_4,
            chart_color8_4,
            chart_color9_4,
            chart_color10_4,
            chart_color11_4,
            chart_color12_4,
            chart_color13_4,
            chart_color14_4,
            chart_color15_4,

            tag_color1_4,
            tag_color2_4,
            tag_color3_4,
            tag_color4_4,
            tag_color5_4,
            tag_color6_4,
            tag_color8_4,
            tag_color11_4,
            tag_color12_4,
            tag_color13_4,

            tag_color14_4,
            tag_color15_4,
            tag_color16_4,
            tag_color17_4,
            tag_color19_4,
            tag_color20_4,
            tag_color22_4,
            tag_color23_4,
            tag_color24_4,
            tag_color25_4,
            tag_color28_4,

            chart_color1_5,
            chart_color2_5,
            chart_color3_5,
            chart_color4_5,
            chart_color5_5,
            chart_color6_5,
            chart_color7_5,
            chart_color8_5,
            chart_color9_5,
            chart_color10_5,
            chart_color11_5,
            chart_color12_5,
            chart_color13_5,
            chart_color14_5,
            chart_color15_5,

            tag_color1_5,
            tag_color2_5,
            tag_color3_5,
            tag_color4_5,
            tag_color5_5,
            tag_color6_5,
            tag_color8_5,
            tag_color11_5,
            tag_color12_5,
            tag_color13_5,

            tag_color14_5,
            tag_color15_5,
            tag_color16_5,
            tag_color17_5,
            tag_color19_5,
            tag_color20_5,
            tag_color22_5,
            tag_color23_5,
            tag_color24_5,
            tag_color25_5,
            tag_color28_5,

            chart_color1_6,
            chart_color2_6,
            chart_color3_6,
            chart_color4_6,
            chart_color5_6,
            chart_color6_6,
            chart_color7_6,
            chart_color8_6,
            chart_color9_6,
            chart_color10_6,
            chart_color11_6,
            chart_color12_6,
            chart_color13_6,
            chart_color14_6,
            chart_color15_6,

            tag_color1_6,
            tag_color2_6,
            tag_color3_6,
            tag_color4_6,
            tag_color5_6,
            tag_color6_6,
            tag_color8_6,
            tag_color11_6,
            tag_color12_6,
            tag_color13_6,

            tag_color14_6,
            tag_color15_6,
            tag_color16_6,
            tag_color17_6,
            tag_color19_6,
            tag_color20_6,
            tag_color22_6,
            tag_color23_6,
            tag_color24_6,
            tag_color25_6,
            tag_color28_6,

            chart_color1_7,
            chart_color2_7,
            chart_color3_7,
            chart_color4_7,
            chart_color5_7,
            chart_color6_7,
            chart_color7_7,
            chart_color8_7,
            chart_color9_7,
            chart_color10_7,
            chart_color11_7,
            chart_color12_7,
            chart_color13_7,
            chart_color14_7,
            chart_color15_7,

            tag_color1_7,
            tag_color2_7,
            tag_color3_7,
            tag_color4_7,
            tag_color5_7,
            tag_color6_7,
            tag_color8_7,
            tag_color11_7,
            tag_color12_7,
            tag_color13_7,

            tag_color14_7,
            tag_color15_7,
            tag_color16_7,
            tag_color17_7,
            tag_color19_7,
            tag_color20_7,
            tag_color22_7,
            tag_color23_7,
            tag_color24_7,
            tag_color25_7,
            tag_color28_7,

            chart_color1_8,
            chart_color2_8,
            chart_color3_8,
            chart_color4_8,
            chart_color5_8,
            chart_color6_8,
            chart_color7_8,
            chart_color8_8,
            chart_color9_8,
            chart_color10_8,
            chart_color11_8,
            chart_color12_8,
            chart_color13_8,
            chart_color14_8,
            chart_color15_8,

            tag_color1_8,
            tag_color2_8,
            tag_color3_8,
            tag_color4_8,
            tag_color5_8,
            tag_color6_8,
            tag_color8_8,
            tag_color11_8,
            tag_color12_8,
            tag_color13_8,

            tag_color14_8,
            tag_color15_8,
            tag_color16_8,
            tag_color17_8,
            tag_color19_8,
            tag_color20_8,
            tag_color22_8,
            tag_color23_8,
            tag_color24_8,
            tag_color25_8,
            tag_color28_8
        };

        // The same 287 colours are returned whatever the slice count; the callers size nothing
        // from this array.
        return colors;
    }

    /* 제스처 리스너 */
    @Override
    public void onSwipe(int direction) {
        // While rotation is on, swipes are ignored, because dispatchTouchEvent feeds every touch
        // to the detector and a horizontal drag used to spin a chart would otherwise also change
        // the date. A swipe to the left moves forward and a swipe to the right moves back.
        switch (direction) {
            case SimpleGestureFilter.SWIPE_LEFT: // 오른쪽에서 왼쪽으로 스와이프: 다음
                if(!isRotate) {
                    if(month) {
                        // chartDate keeps its day part, so month mode steps with getNextMonthDate
                        // and day mode steps with getNextDate from the full date.
                        chartDate = CommonUtil.getNextMonthDate(chartDate);
                    } else {
                        chartDate = CommonUtil.getNextDate(chartDate);
                    }

                    // true selects the slide-left animation; showNextPrevChart copies chartDate
                    // into currentDate and reloads the active tab.
                    showNextPrevChart(true);
                }

                break;
            case SimpleGestureFilter.SWIPE_RIGHT: // 왼쪽에서 오른쪽으로 스와이프: 이전
                if(!isRotate) {
                    if(month) {
                        // The backward case uses getPrevMonthDate or getPrevDate on chartDate.
                        chartDate = CommonUtil.getPrevMonthDate(chartDate);
                    } else {
                        chartDate = CommonUtil.getPrevDate(chartDate);
                    }

                    // false selects the slide-right animation for backward moves.
                    showNextPrevChart(false);
                }

                break;
        }
    }

    /**
     * Required by SimpleGestureListener; a double tap has no effect on this screen.
     */
    @Override
    public void onDoubleTap() {

    }

    /**
     * The detector sees every touch before normal dispatch, so swipes register even over the
     * scroll view and charts; the event still passes on to super, so taps and scrolling keep
     * working.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent me){
        this.detector.onTouchEvent(me);
        return super.dispatchTouchEvent(me);
    }

    /**
     * Wires the toggle, rotate, date, back and tab controls. It must run before any performClick
     * on ll_in or ll_out, since those clicks are how data gets loaded.
     */
    private void setOnClickEvent() {
        // 일간, 월간 변경
        rl_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaving month mode empties startDate and endDate, so day-mode queries get no
                // range. The button text names the mode a tap would switch to next.
                if(month) {
                    month = false; // 일간으로 변경
                    tv_change.setText(getResources().getString(R.string.ledger_chart_month)); // 월간 버튼으로 변경
                    startDate = ""; endDate = "";
                } else {
                    month = true; // 월간으로 변경
                    tv_change.setText(getResources().getString(R.string.ledger_chart_day)); // 일간 버튼으로 변경
                }

                // Normalises currentDate to a full ten-character date: a seven-character
                // year-month gets "-01" appended, and any other length is replaced by today. The
                // existing-comment check below may then move it to today.
                try {
                    if(CommonUtil.nvl(currentDate).length() == 7) {
                        currentDate = currentDate + "-01";
                    }

                    if(CommonUtil.nvl(currentDate).length() != 10) {
                        currentDate = CommonUtil.currentDate();
                    }

                    Calendar curCal = CommonUtil.getDateCal(currentDate);
                    Calendar todayCal = CommonUtil.getDateCal(CommonUtil.currentDate());

                    // Both the year and the month are compared. When they match, the view starts
                    // from today instead of from the first of the month.
                    if(curCal.get(Calendar.YEAR) == todayCal.get(Calendar.YEAR) && curCal.get(Calendar.MONTH) == todayCal.get(Calendar.MONTH)) {
                        currentDate = CommonUtil.currentDate();
                    }

                    // chartDate is re-synced so that later swipes and pickers start from the
                    // normalised date instead of the one used before the toggle.
                    chartDate = currentDate;

                    // A last guard that resets both dates to today if chartDate still does not
                    // have ten characters.
                    if(CommonUtil.nvl(chartDate).length() != 10) {
                        chartDate = CommonUtil.currentDate();
                        currentDate = chartDate;
                    }
                } catch (Exception e){}

                // 차트 타이틀 날짜 셋팅
                setChartTitle();

                // Scroll is reset so the rebuilt charts start at the top.
                try {
                    sv_view.scrollTo(0, 0);
                } catch (Exception e){}

                // Re-clicking the active tab reloads both lists with the new mode and range.
                if(CommonUtil.nvl(inoutFlag).equals("IN")) {
                    ll_in.performClick();
                } else {
                    ll_out.performClick();
                }

                // Re-applies the current rotation setting to both charts after the reload.
                if(isRotate) {
                    // 회전기능 활성화
                    chart.setRotationEnabled(true);
                    chart2.setRotationEnabled(true);
                } else {
                    // 회전기능 비활성화
                    chart.setRotationEnabled(false);
                    chart2.setRotationEnabled(false);
                }
            }
        });

        // 회전 활성화, 비활성화
        rl_rotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips isRotate, swaps the checkbox image, and enables or disables touch rotation
                // on both charts. The colour filter is set again after each image swap so the new
                // icon keeps the color9 tint.
                if(isRotate) {
                    isRotate = false;
                    iv_rotate.setImageResource(R.drawable.check_off_svg);
                    iv_rotate.setColorFilter(color9);

                    // 회전기능 비활성화
                    chart.setRotationEnabled(false);
                    chart2.setRotationEnabled(false);
                } else {
                    isRotate = true;
                    iv_rotate.setImageResource(R.drawable.check_on_svg);
                    iv_rotate.setColorFilter(color9);

                    // 회전기능 활성화
                    chart.setRotationEnabled(true);
                    chart2.setRotationEnabled(true);
                }
            }

        });
        // The label forwards its taps to rl_rotate so both toggle the same state.
        tv_rotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rl_rotate.performClick();
            }
        });

        // 날짜 선택
        rl_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Month mode opens the month picker seeded with the year of chartDate; day mode
                // opens the day picker with chartDate and "ONE_DAY". Results come back through the
                // launchers registered in setResultLauncher, and both launches use a fade
                // transition.
                if(month) {
                    Calendar currentDateCal = CommonUtil.getDateCal(chartDate); // 현재 선택된 날짜 캘린더 형식으로 파싱

                    int year = currentDateCal.get(Calendar.YEAR);

                    Intent intent = new Intent(LedgerChartActivity.this, CalendarMonthPopActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("year", year);
                    launcher_CalendarMonthPop.launch(intent);
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                } else {
                    Intent intent = new Intent(LedgerChartActivity.this, CalendarPopActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                    // 이동하려는 페이지로 날짜 보내기
                    intent.putExtra("date", CommonUtil.nvl(chartDate)); // 현재 날짜 넘김
                    intent.putExtra("repeatType", "ONE_DAY"); // 선택시 하루 날짜 선택
                    launcher_CalendarPop.launch(intent);
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
            }
        });

        // 뒤로가기
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the screen without sending a result back.
                finish();
            }
        });

        // 수입
        ll_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // inoutFlag is set before getLedgerData because every query reads it. Both detail
                // containers are emptied first, since the row builders only append.
                inoutFlag = "IN";

                ll_in_line_on.setVisibility(View.VISIBLE);
                ll_out_line_on.setVisibility(View.GONE);

                ll_chart_detail.removeAllViews();
                ll_chart_detail2.removeAllViews();

                // Charts, empty text and rotate controls are reset to a neutral state before
                // loading, so each load decides their visibility from scratch.
                chart.setVisibility(View.GONE);
                chart2.setVisibility(View.GONE);

                tv_empty.setVisibility(View.GONE);

                rl_rotate.setVisibility(View.VISIBLE);
                tv_rotate.setVisibility(View.VISIBLE);

                // Queries both lists, draws both charts and rebuilds both detail lists for the IN
                // flag.
                getLedgerData();

                // Counts the non-empty lists. Sizes of 3 and 0 give 1, so chart is shown and
                // chart2 stays hidden; sizes of 0 and 0 give 0, which shows the empty message and
                // hides the rotate controls.
                int visibleChk = 0;
                if(multiItemArr.size() > 0) {
                    chart.setVisibility(View.VISIBLE);
                    visibleChk++;
                }

                if(multiItemArr2.size() > 0) {
                    chart2.setVisibility(View.VISIBLE);
                    visibleChk++;
                }

                if(visibleChk == 0) {
                    tv_empty.setVisibility(View.VISIBLE);
                    rl_rotate.setVisibility(View.GONE);
                    tv_rotate.setVisibility(View.GONE);
                }

                // setChartData and setChartData2 always turn rotation off, so the user's rotate
                // setting is applied again after every load.
                if(isRotate) {
                    // 회전기능 활성화
                    chart.setRotationEnabled(true);
                    chart2.setRotationEnabled(true);
                } else {
                    // 회전기능 비활성화
                    chart.setRotationEnabled(false);
                    chart2.setRotationEnabled(false);
                }
            }
        });

        // 지출
        ll_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same sequence as the IN handler with inoutFlag "OUT"; this is the handler
                // onCreate triggers for the first load.
                inoutFlag = "OUT";

                ll_in_line_on.setVisibility(View.GONE);
                ll_out_line_on.setVisibility(View.VISIBLE);

                ll_chart_detail.removeAllViews();
                ll_chart_detail2.removeAllViews();

                chart.setVisibility(View.GONE);
                chart2.setVisibility(View.GONE);

                tv_empty.setVisibility(View.GONE);

                rl_rotate.setVisibility(View.VISIBLE);
                tv_rotate.setVisibility(View.VISIBLE);

                // Loads both lists and redraws everything for the OUT flag.
                getLedgerData();

                // Same visibility rule as the IN tab: each chart is shown only if its list has
                // items, and the empty text only when both are empty.
                int visibleChk = 0;
                if(multiItemArr.size() > 0) {
                    chart.setVisibility(View.VISIBLE);
                    visibleChk++;
                }

                if(multiItemArr2.size() > 0) {
                    chart2.setVisibility(View.VISIBLE);
                    visibleChk++;
                }

                if(visibleChk == 0) {
                    tv_empty.setVisibility(View.VISIBLE);
                    rl_rotate.setVisibility(View.GONE);
                    tv_rotate.setVisibility(View.GONE);
                }

                // Rotation is applied again after the load for the same reason as in the IN
                // handler.
                if(isRotate) {
                    // 회전기능 활성화
                    chart.setRotationEnabled(true);
                    chart2.setRotationEnabled(true);
                } else {
                    // 회전기능 비활성화
                    chart.setRotationEnabled(false);
                    chart2.setRotationEnabled(false);
                }
            }
        });
    }

    /**
     * Shared redraw after any date change: currentDate takes chartDate, setChartTitle rebuilds the
     * title and range (shortening currentDate in month mode while chartDate keeps the day), the
     * scroll resets, the active tab reloads, and ll_body slides left for forward moves or right
     * for backward ones.
     */
    private void showNextPrevChart(boolean isNext) {
        currentDate = chartDate;

        // 차트 타이틀 날짜 변경
        setChartTitle();

        try {
            sv_view.scrollTo(0, 0);
        } catch (Exception e){}

        // 차트 값 셋팅
        if(CommonUtil.nvl(inoutFlag).equals("IN")) {
            ll_in.performClick();
        } else {
            ll_out.performClick();
        }

        if(isNext) {
            Animation slide = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.swipe_anim_left);
            ll_body.startAnimation(slide);
        } else {
            Animation animate = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.swipe_anim_right);
            ll_body.startAnimation(animate);
        }
    }

    /**
     * Both launchers are registered in setResultLauncher, called from onCreate, and are used by
     * the date button.
     */
    private ActivityResultLauncher<Intent> launcher_CalendarPop;
    private ActivityResultLauncher<Intent> launcher_CalendarMonthPop;
    /**
     * AndroidX requires registerForActivityResult to be called before the activity is started,
     * which is why this runs inside onCreate rather than on a click.
     */
    public void setResultLauncher() {
        // 날짜 선택 모달에서 넘어왔을 때
        launcher_CalendarPop = registerForActivityResult(new ActivityResultContracts.StartActivityForResult()
                , new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // Only RESULT_OK is handled; a cancelled picker leaves chartDate and the
                        // charts unchanged. The returned "date" extra becomes the new chartDate.
                        if(result.getResultCode() == RESULT_OK) {
                            Intent intent = result.getData();
                            String resultDate = intent.getStringExtra("date");

                            chartDate = resultDate;

                            // The redraw is posted 300 ms later on the main looper rather than run
                            // inside the callback. It always passes true, so a picked date slides
                            // in from the forward direction even when it lies earlier.
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    showNextPrevChart(true);
                                }
                            }, 300);
                        }
                    }
                });

        // 월 선택 모달에서 넘어왔을 때
        launcher_CalendarMonthPop = registerForActivityResult(new ActivityResultContracts.StartActivityForResult()
                , new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if(result.getResultCode() == RESULT_OK) {
                            Intent intent = result.getData();

                            // This local month shadows the month mode field, so inside this
                            // callback the name means the picked month number; both extras default
                            // to 0 when missing.
                            int year = intent.getIntExtra("year", 0);
                            int month = intent.getIntExtra("month", 0);

                            // The date is rebuilt as the picked year, a dash,
                            // CommonUtil.dateNotiFormat of the month and "-01", so the chart date
                            // always lands on the first of the chosen month.
                            String resultDate = year + "-" + CommonUtil.dateNotiFormat(month) + "-01";

                            chartDate = resultDate;

                            // Same delayed forward redraw as the day picker, which also runs
                            // setChartTitle and so recomputes the month range.
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    showNextPrevChart(true);
                                }
                            }, 300);
                        }
                    }
                });
    }
}
