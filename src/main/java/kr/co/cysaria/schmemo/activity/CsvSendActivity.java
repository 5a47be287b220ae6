/*
 * Lets the user pick a year and, optionally, one month, then exports the ledger rows for that
 * period as a CSV file and hands it to other apps through an ACTION_SEND intent. onCreate starts
 * with the current year and month 0, which means the whole year. The year picker and the month
 * list dialog update the shared year and month fields. The send button runs setCSVData, which
 * turns year and month into a date range and a base file name stored in csvFileName, loads rows
 * from SQLiteProc, drops transfer rows and maps each remaining row into twelve text columns.
 * createCSV then writes the header and the rows to a temporary file in the cache directory and
 * starts the send intent with that file attached.
 */
package kr.co.cysaria.schmemo.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Calendar;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.adapter.AlertListAdapter;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.model.MultiItemExtend;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.MyYearPickerDialog;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.UserManager;

public class CsvSendActivity extends BaseActivity {

    private SQLiteProc sqliteProc;

    private RelativeLayout rl_back;
    private ImageView iv_back, iv_year, iv_month;
    private LinearLayout ll_root, ll_title, ll_year_title, ll_month_title, ll_send;
    private TextView tv_title, tv_year_title, tv_month_title, tv_year, tv_month, tv_send;
    /**
     * month 0 stands for the whole year and 1 to 12 for a single month; setCSVData branches on
     * this, and onItemClick keeps the same convention.
     */
    private int year = 0, month = 0;

    /**
     * bgColor and textColor are kept as fields because the month dialog, built later inside a
     * click listener, reuses them; setFontStyle must run before that dialog opens.
     */
    private int bgColor = 0;
    private int textColor = 0;

    /**
     * Base name of the export, without extension. setCSVData sets it and createCSV reads it for
     * the temp file prefix and the mail subject, so setCSVData must run before createCSV.
     */
    private String csvFileName = "";

    /**
     * Bound to the main looper and passed to AlertListAdapter, so anything posted through it runs
     * on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_csv_send);

        ll_root    = (LinearLayout) findViewById(R.id.ll_root);
        rl_back    = (RelativeLayout) findViewById(R.id.rl_back);
        iv_back    = (ImageView) findViewById(R.id.iv_back);
        tv_title   = (TextView) findViewById(R.id.tv_title);
        ll_title = (LinearLayout) findViewById(R.id.ll_title);
        tv_year_title = (TextView) findViewById(R.id.tv_year_title);
        ll_year_title = (LinearLayout) findViewById(R.id.ll_year_title);
        tv_year = (TextView) findViewById(R.id.tv_year);
        iv_year = (ImageView) findViewById(R.id.iv_year);
        tv_month_title = (TextView) findViewById(R.id.tv_month_title);
        ll_month_title = (LinearLayout) findViewById(R.id.ll_month_title);
        tv_month = (TextView) findViewById(R.id.tv_month);
        iv_month = (ImageView) findViewById(R.id.iv_month);
        ll_send = (LinearLayout) findViewById(R.id.ll_send);
        tv_send = (TextView) findViewById(R.id.tv_send);

        InsetUtil.applySystemBarsPadding(ll_root);

        // setOnClickEvent and setFontStyle dereference the views looked up above, so they must
        // stay after the findViewById calls.
        this.sqliteProc = new SQLiteProc(this);
        setOnClickEvent();
        setFontStyle();

        // For example, a current date in 2024 gives year 2024 and the label "2024"; month stays 0,
        // so the month label shows the no-month string.
        this.year = CommonUtil.getDateCal(CommonUtil.currentDate()).get(Calendar.YEAR);
        tv_year.setText(this.year + "");
        tv_month.setText(getResources().getString(R.string.ledger_csv_no_month_btn));
    }

    private void setFontStyle() {
        int isDarkMode  = UserManager.getInstance().isDarkMode;
        int iconType    = UserManager.getInstance().iconType;
        // Copied into fields rather than locals so the month dialog can apply the same background
        // and text colors.
        bgColor         = UserManager.getInstance().bgColor;
        textColor       = UserManager.getInstance().textColor;
        int pointTextColor = UserManager.getInstance().pointTextColor;
        int pointBgColor = UserManager.getInstance().pointBgColor;
        int disableTextColor = UserManager.getInstance().disableTextColor;
        int satTextColor    = UserManager.getInstance().satTextColor;
        int sunTextColor    = UserManager.getInstance().sunTextColor;
        int alertDialogColor = UserManager.getInstance().alertDialogColor;
        int lineColor   = UserManager.getInstance().lineColor;
        int focusTextColor   = UserManager.getInstance().focusTextColor;
        int statusTextColor = UserManager.getInstance().statusTextColor;
        int color1 = UserManager.getInstance().color1;
        int color2 = UserManager.getInstance().color2;
        int color3 = UserManager.getInstance().color3;
        int color4 = UserManager.getInstance().color4;
        int color5 = UserManager.getInstance().color5;
        int color6 = UserManager.getInstance().color6;
        int color7 = UserManager.getInstance().color7;
        int color8 = UserManager.getInstance().color8;     //save button background
        int color9 = UserManager.getInstance().color9;     //icon color
        int color10 = UserManager.getInstance().color10;
        int color11 = UserManager.getInstance().color11;
        int color12 = UserManager.getInstance().color12;
        int color13 = UserManager.getInstance().color13;   //save button text color
        int color14 = UserManager.getInstance().color14;
        int color15 = UserManager.getInstance().color15;
        int color16 = UserManager.getInstance().color16;
        int color17 = UserManager.getInstance().color17;
        int color18 = UserManager.getInstance().color18;
        int color19 = UserManager.getInstance().color19;
        int color20 = UserManager.getInstance().color20;

        // Paints the status bar with bgColor. A statusTextColor of exactly 0 turns on the
        // light-status-bar appearance, and any other value clears it. From R on this goes through
        // WindowInsetsController, and from M to Q through setSystemUiVisibility. Below M only the
        // bar color is set, and any exception leaves the default bar styling.
        try{
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(bgColor);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                    WindowInsetsController windowInsetsController =
                            getWindow().getDecorView().getWindowInsetsController();
                    if (statusTextColor == 0x00000000) {
                        windowInsetsController.setSystemBarsAppearance(
                                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                        );
                    } else {
                        windowInsetsController.setSystemBarsAppearance(
                                0,
                                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                        );
                    }
                } else {
                    if (statusTextColor == 0x00000000) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        getWindow().getDecorView().setSystemUiVisibility(0);
                    }
                }
            }
        }catch (Exception e){}

        ll_root.setBackgroundColor(bgColor);

        // Font
        CommonUtil.setFontTypeBold(this, tv_title, 16);
        CommonUtil.setFontTypeBold(this, tv_year_title, 15);
        CommonUtil.setFontType(this, tv_year, 15);
        CommonUtil.setFontTypeBold(this, tv_month_title, 15);
        CommonUtil.setFontType(this, tv_month, 15);
        CommonUtil.setFontTypeBold(this, tv_send, 16);

        // Color
        tv_title.setTextColor(textColor);
        tv_year_title.setTextColor(textColor);
        tv_year.setTextColor(textColor);
        tv_month_title.setTextColor(textColor);
        tv_month.setTextColor(textColor);
        tv_send.setTextColor(color13);

        // color2 tints the title bar and color9 tints the three icons; the send button text uses
        // color13 and its background uses color8 below.
        ll_title.setBackgroundColor(color2);
        iv_back.setColorFilter(color9);
        iv_year.setColorFilter(color9);
        iv_month.setColorFilter(color9);

        // The cast works only if tv_send's background is a GradientDrawable; otherwise the
        // exception is swallowed and the layout's own background color stays.
        try{
            ((GradientDrawable)tv_send.getBackground()).setColor(color8);
        }catch (Exception e){}
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void setOnClickEvent() {
        // The back area simply finishes the activity; nothing has been saved at this point.
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ll_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCSVData();
            }
        });

        ll_year_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker starts at the current year field. The chosen value comes back through
                // datePickerListener, which updates year and its label.
                MyYearPickerDialog dialog = new MyYearPickerDialog();
                dialog.setBaseDate(year);
                dialog.setListener(datePickerListener);
                dialog.show(getSupportFragmentManager(), "datePicker");
            }
        });

        ll_month_title.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Thirteen entries: position 0 is the no-month label and position i, from 1 to 12,
            // holds month i. onItemClick relies on the position being equal to the month number,
            // so the order must not change.
            ArrayList<MultiItem> list = new ArrayList<MultiItem>();
            MultiItem multiItem = new MultiItem();
            multiItem.data1 = getResources().getString(R.string.ledger_csv_no_month_btn);
            list.add(multiItem);
            multiItem = new MultiItem();
            multiItem.data1 = "1";
            list.add(multiItem);
            multiItem = new MultiItem();
            multiItem.data1 = "2";
            list.add(multiItem);
            multiItem = new MultiItem();
            multiItem.data1 = "3";
            list.add(multiItem);
            multiItem = new MultiItem();
            multiItem.data1 = "4";
            list.add(multiItem);
            multiItem = new MultiItem();
            multiItem.data1 = "5";
            list.add(multiItem);
            multiItem = new MultiItem();
            multiItem.data1 = "6";
            list.add(multiItem);
            multiItem = new MultiItem();
            multiItem.data1 = "7";
            list.add(multiItem);
            multiItem = new MultiItem();
            multiItem.data1 = "8";
            list.add(multiItem);
            multiItem = new MultiItem();
            multiItem.data1 = "9";
            list.add(multiItem);
            multiItem = new MultiItem();
            multiItem.data1 = "10";
            list.add(multiItem);
            multiItem = new MultiItem();
            multiItem.data1 = "11";
            list.add(multiItem);
            multiItem = new MultiItem();
            multiItem.data1 = "12";
            list.add(multiItem);

            AlertDialog.Builder builder = new AlertDialog.Builder(CsvSendActivity.this, R.style.AppDialog);

            LayoutInflater inflater = getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.alert_list_view, null);
            builder.setView(dialogView);

            final AlertDialog dialog = builder.create();
            // Window styling is best effort: if any of these calls throws, the dialog still shows
            // with the default window look.
            try {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationStyle;
            } catch (Exception e) {
            }

            ListView lv_body = (ListView) dialogView.findViewById(R.id.lv_info);
            TextView tv_title = (TextView) dialogView.findViewById(R.id.tv_title);
            LinearLayout ll_body = (LinearLayout) dialogView.findViewById(R.id.ll_body);
            LinearLayout ll_top = (LinearLayout) dialogView.findViewById(R.id.ll_top);
            LinearLayout ll_bottom = (LinearLayout) dialogView.findViewById(R.id.ll_bottom);
            LinearLayout ll_root = (LinearLayout) dialogView.findViewById(R.id.ll_root);

            try {
                ((GradientDrawable)ll_body.getBackground()).setColor(bgColor);
            }catch (Exception e){}

            // Tapping the root, top or bottom areas around the body closes the dialog without
            // changing month.
            ll_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            ll_top.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            ll_bottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            // consume clicks so the dialog body doesn't dismiss
            ll_body.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

            // The dialog title uses the activity's textColor, which is read in setFontStyle.
            tv_title.setTextColor(textColor);
            CommonUtil.setFontTypeBold(CsvSendActivity.this, tv_title, 17);
            tv_title.setText(getResources().getString(R.string.ledger_csv_month_btn));

            AlertListAdapter listAdapter = new AlertListAdapter(CsvSendActivity.this, list, mHandler);
            lv_body.setAdapter(listAdapter);
            lv_body.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    // Position 0 resets to the whole year. Otherwise the position is the month, so
                    // tapping position 3 sets month to 3 and the label to "3". The dialog closes
                    // after either choice.
                    if (position == 0) {
                        month = 0;
                        tv_month.setText(getResources().getString(R.string.ledger_csv_no_month_btn));
                    }else {
                        month = position;
                        tv_month.setText(position + "");
                    }
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    });
    }

    /**
     * Only the year argument is used; monthOfYear and dayOfMonth are ignored, so picking a year
     * never changes the chosen month.
     */
    DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            CsvSendActivity.this.year  = year;
            tv_year.setText(CsvSendActivity.this.year + "");
        }
    };


    /**
     * Builds the date range and file name from year and month. With year 2024 and month 0 the
     * range is 2024-01-01 to 2024-12-31 and the name is "2024". With a month, the range runs from
     * day 01 of that month to the day returned by CommonUtil.getMonthLastDay(startDate), and the
     * name is the year plus the formatted month.
     */
    private void setCSVData() {
        String startDate = "";
        String endDate   = "";
        String csvFileName = "";
        if (month == 0) {
            startDate = year + "-01-01";
            endDate   = year + "-12-31";
            csvFileName = year + "";
        }else{
            startDate = year + "-" + CommonUtil.dateNotiFormat(month) + "-01";
            endDate   = year + "-" + CommonUtil.dateNotiFormat(month) + "-" + CommonUtil.getMonthLastDay(startDate);
            csvFileName = year + "-" + CommonUtil.dateNotiFormat(month);
        }

        // Copies the local name into the field, which createCSV reads for both the temp file
        // prefix and the mail subject.
        this.csvFileName = csvFileName;

        if (!CommonUtil.nvl(startDate).equals("") && !CommonUtil.nvl(endDate).equals("")) {
            // Rows are requested in ascending order; the remaining arguments 0 and "" are passed
            // through to SQLiteProc as they stand.
            ArrayList<MultiItemExtend> ledgerList = sqliteProc.getLedgerCsvList(CommonUtil.nvl(startDate), CommonUtil.nvl(endDate), 0, "ASC", "");


            ArrayList<MultiItemExtend> finalList  = new ArrayList<MultiItemExtend>();
            /**
             * Transfer 내역 제거
             * **/
            ArrayList<MultiItemExtend> list = new ArrayList<MultiItemExtend>();
            // A row is kept unless its data18 is TRANSFER_IN or TRANSFER_OUT; a null data18
            // becomes "" through nvl, so that row is kept.
            for (int i=0; i<ledgerList.size(); i++) {
                if (CommonUtil.nvl(ledgerList.get(i).data18).equals("TRANSFER_IN") || CommonUtil.nvl(ledgerList.get(i).data18).equals("TRANSFER_OUT")) {

                }else{
                    list.add(ledgerList.get(i));
                }
            }

            // Each kept row becomes one output row whose data1 to data12 follow the order of the
            // twelve header columns in createCSV. Text fields pass through getCsvStringFormat, so
            // embedded commas or newlines cannot shift columns or split a row.
            for (int i=0; i<list.size(); i++) {
                MultiItemExtend multiItem = new MultiItemExtend();
                multiItem.data1 = getCsvStringFormat(CommonUtil.nvl(list.get(i).data16));
                multiItem.data2 = getCsvStringFormat(CommonUtil.nvl(list.get(i).data3));
                multiItem.data3 = getCsvStringFormat(CommonUtil.nvl(list.get(i).data9));
                // Column 4 is the sum of data8 and subData2 from getTotalSum; columns 5 and 6 keep
                // the two parts separately.
                multiItem.data4 = getTotalSum(CommonUtil.nvl(list.get(i).data8), CommonUtil.nvl(list.get(i).subData2));
                multiItem.data5 = getCsvStringFormat(CommonUtil.nvl(list.get(i).subData2));
                multiItem.data6 = getCsvStringFormat(CommonUtil.nvl(list.get(i).data8));
                // "IN" and "OUT" map to localized labels; any other data18 value leaves the column
                // empty.
                multiItem.data7 = CommonUtil.nvl(list.get(i).data18).equals("IN") ? getResources().getString(R.string.ledger_csv_in_name) : CommonUtil.nvl(list.get(i).data18).equals("OUT") ? getResources().getString(R.string.ledger_csv_out_name) : "";
                multiItem.data8 = getCsvStringFormat(CommonUtil.nvl(list.get(i).data5));
                multiItem.data9 = getCsvStringFormat(CommonUtil.nvl(list.get(i).data7));
                multiItem.data10 = getCsvStringFormat(CommonUtil.nvl(list.get(i).data10));
                // subData1 is stripped of commas and newlines first and then converted to a
                // display name by CommonUtil.getLedgerDeductTypeName.
                multiItem.data11 = CommonUtil.getLedgerDeductTypeName(this, getCsvStringFormat(CommonUtil.nvl(list.get(i).subData1)));
                multiItem.data12 = getCsvStringFormat(CommonUtil.nvl(list.get(i).subData3));
                finalList.add(multiItem);
            }

            createCSV(finalList);
        }
    }

    /**
     * Writes the header and the rows, then sends the file. The local csvFileName holds the
     * absolute path of the temp file, while this.csvFileName stays the base name.
     */
    private void createCSV(ArrayList<MultiItemExtend> list) {
        String csvFileName = "";
        BufferedWriter bufferedWriter = null;
        try {
            // createTempFile inserts generated characters between the prefix and ".csv", so
            // repeated exports never overwrite each other. Its prefix must be at least three
            // characters, which four-digit year names meet.
            File csvfile = File.createTempFile(CommonUtil.nvl(this.csvFileName), ".csv", getCacheDir());
            csvFileName = csvfile.getAbsolutePath();

            // Opened with append set to false, so the new temp file is written from its start.
            bufferedWriter = new BufferedWriter(new FileWriter(csvfile, false));

            String title1 = getResources().getString(R.string.ledger_csv_title1);
            String title2 = getResources().getString(R.string.ledger_csv_title2);
            String title3 = getResources().getString(R.string.ledger_csv_title3);
            String title4 = getResources().getString(R.string.ledger_csv_title4);
            String title5 = getResources().getString(R.string.ledger_csv_title5);
            String title6 = getResources().getString(R.string.ledger_csv_title6);
            String title7 = getResources().getString(R.string.ledger_csv_title7);
            String title8 = getResources().getString(R.string.ledger_csv_title8);
            String title9 = getResources().getString(R.string.ledger_csv_title9);
            String title10 = getResources().getString(R.string.ledger_csv_title10);
            String title11 = getResources().getString(R.string.ledger_csv_title11);
            String title12 = getResources().getString(R.string.ledger_csv_title12);

            // Header row made from twelve string resources, joined with bare commas and no
            // quoting; the data rows rely on the same separator.
            bufferedWriter.write(title1 + "," + title2 + "," + title3 + "," + title4
                               + "," + title5 + "," + title6 + "," + title7 + "," + title8
                               + "," + title9 + "," + title10 + "," + title11 + "," + title12);
            bufferedWriter.newLine();

            for(int i=0; i<list.size() ; i++) {
                String data1 = list.get(i).data1;
                String data2 = list.get(i).data2;
                String data3 = list.get(i).data3;
                String data4 = list.get(i).data4;
                String data5 = list.get(i).data5;
                String data6 = list.get(i).data6;
                String data7 = list.get(i).data7;
                String data8 = list.get(i).data8;
                String data9 = list.get(i).data9;
                String data10 = list.get(i).data10;
                String data11 = list.get(i).data11;
                String data12 = list.get(i).data12;

                bufferedWriter.write(data1 + "," + data2  + "," + data3 + "," + data4
                                   + "," + data5 + "," + data6 + "," + data7 + "," + data8
                                   + "," + data9 + "," + data10 + "," + data11 + "," + data12);

                // A line break is written only between data rows, so the file has no trailing
                // newline after the last row. With an empty list, the file holds the header and
                // one line break.
                if (list.size() - 1 != i) {
                    bufferedWriter.newLine();
                }
            }
        } catch (Exception e) {

        }finally {
            if(bufferedWriter != null) try { bufferedWriter.flush(); bufferedWriter.close(); } catch(Exception e) {}
        }

        // Built from the absolute path recorded after createTempFile succeeded.
        File f = new File(csvFileName);

        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("plain/text");
            // The subject uses the base name, for example "2024.csv", not the generated temp file
            // name.
            intent.putExtra(Intent.EXTRA_SUBJECT, CommonUtil.nvl(this.csvFileName) + ".csv");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(CsvSendActivity.this, "kr.co.cysaria.schmemo.provider", f));
            }else{
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(f));
            }
            // Any failure to start the intent, for example when no app handles it, is swallowed,
            // and the user stays on this screen.
            startActivity(intent);
        }catch (Exception e){}
        try{
            // The file is only marked for deletion when the VM exits, so the receiving app can
            // still read it after the intent starts.
            f.deleteOnExit();
        }catch (Exception e){}
    }

    /**
     * Replaces every comma and newline with a space, so "a,b\nc" becomes "a b c"; null becomes "".
     */
    private String getCsvStringFormat(String str) {
        return CommonUtil.nvl(str).replaceAll(",", " ").replace("\n", " ");
    }

    /**
     * Removes commas, turns newlines into spaces and removes every ".0" sequence, so "1,500.0"
     * becomes "1500".
     */
    private String getMoneyFormat(String str) {
        return CommonUtil.nvl(str).replaceAll(",", "").replaceAll("\n", " ").replaceAll("\\.0", "");
    }

    /**
     * With an empty addMoney, money is returned unchanged, with no money formatting. Otherwise
     * both values are parsed as doubles and added: money "1000" and addMoney "500" give 1500.0,
     * which getMoneyFormat turns into "1500". An empty money returns "". A value that is not
     * numeric throws NumberFormatException, which is not caught here and leaves setCSVData before
     * createCSV.
     */
    private String getTotalSum(String money, String addMoney) {
        if (CommonUtil.nvl(addMoney).equals("")) {
            return money;
        }

        String totalSum = "";
        double sum = 0;

        if (!CommonUtil.nvl(addMoney).equals("")) {
            sum  = Double.parseDouble(CommonUtil.nvl(addMoney));

            if (!CommonUtil.nvl(money).equals("")) {
                totalSum = (Double.parseDouble(CommonUtil.nvl(money)) + sum) + "";
            }
        }
        return getMoneyFormat(totalSum);
    }
}
