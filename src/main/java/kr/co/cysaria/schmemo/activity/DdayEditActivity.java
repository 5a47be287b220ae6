/*
 * Edits one countdown entry: a title plus either a fixed date ("S") or a base date plus a day
 * count ("D"), a start-day flag, a tag, an icon and a pin. onCreate reads the entry from the
 * launching Intent (idx 0 means a new entry) and applies the theme in setFontStyle. It then
 * registers three result launchers and wires the click handlers. Tag, icon and date picks come
 * back through those launchers into fields, and the save handler packs those fields into a
 * MultiItem for SQLiteProc. After an update or delete, the code raises reload flags on
 * SchMemoApplication, refreshes any linked status-bar notification row and broadcasts an update to
 * the seven widget providers imported here. Leaving goes through finishProc, which compares the
 * current state with a snapshot or with the new-entry defaults before it lets the screen close.
 */
package kr.co.cysaria.schmemo.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Map;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.WidgetDdayProvider;
import kr.co.cysaria.schmemo.WidgetMemoProvider;
import kr.co.cysaria.schmemo.WidgetProvider;
import kr.co.cysaria.schmemo.WidgetProviderLine;
import kr.co.cysaria.schmemo.WidgetProviderTwoWeeksLine;
import kr.co.cysaria.schmemo.WidgetProviderWeekLine;
import kr.co.cysaria.schmemo.WidgetTodayProvider;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.model.TagItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SelectDeleteYnDialog;
import kr.co.cysaria.schmemo.util.SelectYnDialog;
import kr.co.cysaria.schmemo.util.SoftKeyboardLsnedRelativeLayout;
import kr.co.cysaria.schmemo.util.StatusBarNotification;
import kr.co.cysaria.schmemo.util.UserManager;

/**
 * Keeps all edit state in plain fields: views, the values being edited, a snapshot of the loaded
 * values and theme colours copied from UserManager. Nothing reaches the database until the save or
 * delete path runs.
 */
public class DdayEditActivity extends BaseActivity {
    private RelativeLayout rl_back, rl_icon, rl_dday_start;
    private ImageView iv_back, iv_icon, iv_flag_start, iv_flag_dday, iv_dday_start, iv_pin, iv_delete, iv_calendar, iv_calendar2, iv_calendar_next, iv_calendar_next2, iv_tag;
    private LinearLayout ll_flag_start_cal_touch, ll_flag_dday_cal_touch, ll_standard, ll_tag, ll_flag_start, ll_flag_dday, ll_flag_start_cal, ll_flag_dday_cal, ll_root, ll_bottom_menu;
    private TextView tv_tag, tv_save, tv_date_start, tv_date_dday, tv_flag_start, tv_flag_dday, tv_dday_start, tv_dday_err, tv_count_err;
    private EditText et_dday, et_count;
    private RelativeLayout rl_pin, rl_save, rl_delete, rl_tag;
    private ActivityResultLauncher<Intent> launcher_CalendarPop, launcher_Tag, launcher_Icon;
    /**
     * ddayFlag is "S" for a fixed date or "D" for a base date plus a day count. ddayStartFlag "1"
     * counts the base day as day one, and pinYn is "Y" or "N". calendarDateS and calendarDateD
     * hold separate dates for each mode, so switching modes keeps both picks.
     */
    private String language = "", tag = "", tagColor = "", tagTextColor = "", iconName = "", calendarDateS = "", calendarDateD = "", ddayFlag = "", ddayStartFlag = "", pinYn = "", schListDate = "";
    /**
     * Snapshot of the values loaded for an existing entry, filled at the end of onCreate's edit
     * branch. finishProc compares the live state against it to decide whether leaving needs a
     * confirmation.
     */
    private String lastDdayFlag = "", lastDdayStartFlag = "", lastContent = "", lastCount = "", lastIconName = "", lastPinYn = "", lastCalendarDateD = "", lastCalendarDateS = "";
    /**
     * idx is the row key from the Intent. A value of 0 sends onCreate, the save handler and
     * finishProc down their new-entry branches. lastTagIdx is set in both modes, so a tag change
     * is detected even on a new entry.
     */
    private int idx = 0, lastTagIdx = 0, tagIdx = 0;
    private SQLiteProc sqliteProc;
    private SchMemoApplication m_app;
    private boolean isShowKeyboard = false;
    /**
     * Theme values filled in by setFontStyle. They stay 0 until it runs, so any code that tints
     * with color9 or picks a tag drawable by isDarkMode must run after it.
     */
    private int alertDialogColor = 0, iconType = 0, textColor = 0, bgColor = 0, isDarkMode = 0, dateNotiType = 0, color9 = 0;
    private SoftKeyboardLsnedRelativeLayout sk_layout;
    private NotificationManager notificationManager;
    private RemoteViews rView;
    private Notification notification;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features can only be requested before content is added, so this call precedes
        // setContentView. Any failure is ignored and the layout still loads.
        try { requestWindowFeature(Window.FEATURE_NO_TITLE); } catch (Exception ignore) { }
        setContentView(R.layout.activity_dday_edit);

        // The application object carries the shared reload flags. Every write to it below is
        // guarded by a null check.
        m_app = (SchMemoApplication) getApplication();
        Intent intent = getIntent();

        // For edit mode the extras carry the whole entry. For a new entry most extras are absent
        // and are overwritten below by defaults. calendarDate is a single date that goes to
        // calendarDateS or calendarDateD depending on ddayFlag.
        String calendarDate = intent.getStringExtra("calendarDate");
        idx = intent.getIntExtra("idx", 0);
        ddayFlag = intent.getStringExtra("ddayFlag");
        ddayStartFlag = intent.getStringExtra("ddayStartFlag");
        String content = intent.getStringExtra("content");
        String count = intent.getStringExtra("count");
        tagIdx = intent.getIntExtra("tagIdx", 0);
        tag = intent.getStringExtra("tag");
        tagColor = intent.getStringExtra("tagColor");
        tagTextColor = intent.getStringExtra("tagTextColor");
        iconName = intent.getStringExtra("iconName");
        pinYn = intent.getStringExtra("pinYn");
        schListDate = intent.getStringExtra("schListDate");

        // Database helper used for the default-tag lookup, inserts, updates, deletes and the
        // status-bar slot.
        sqliteProc = new SQLiteProc(this);

        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        iv_back = (ImageView) findViewById(R.id.iv_back);

        rl_icon = (RelativeLayout) findViewById(R.id.rl_icon);
        iv_icon = (ImageView) findViewById(R.id.iv_icon);

        et_dday = (EditText) findViewById(R.id.et_dday);
        tv_dday_err = (TextView) findViewById(R.id.tv_dday_err);

        ll_flag_start = (LinearLayout) findViewById(R.id.ll_flag_start);
        iv_flag_start = (ImageView) findViewById(R.id.iv_flag_start);
        tv_flag_start = (TextView) findViewById(R.id.tv_flag_start);
        ll_flag_dday = (LinearLayout) findViewById(R.id.ll_flag_dday);
        iv_flag_dday = (ImageView) findViewById(R.id.iv_flag_dday);
        tv_flag_dday = (TextView) findViewById(R.id.tv_flag_dday);

        ll_flag_start_cal = (LinearLayout) findViewById(R.id.ll_flag_start_cal);
        tv_date_start = (TextView) findViewById(R.id.tv_date_start);
        rl_dday_start = (RelativeLayout) findViewById(R.id.rl_dday_start);
        iv_dday_start = (ImageView) findViewById(R.id.iv_dday_start);
        tv_dday_start = (TextView) findViewById(R.id.tv_dday_start);
        ll_flag_dday_cal = (LinearLayout) findViewById(R.id.ll_flag_dday_cal);
        tv_date_dday = (TextView) findViewById(R.id.tv_date_dday);

        et_count = (EditText) findViewById(R.id.et_count);
        tv_count_err = (TextView) findViewById(R.id.tv_count_err);
        rl_save = (RelativeLayout) findViewById(R.id.rl_save);
        tv_save = (TextView) findViewById(R.id.tv_save);
        rl_delete = (RelativeLayout) findViewById(R.id.rl_delete);
        tv_tag = (TextView) findViewById(R.id.tv_tag);
        iv_tag = (ImageView) findViewById(R.id.iv_tag);
        ll_flag_start_cal_touch = (LinearLayout) findViewById(R.id.ll_flag_start_cal_touch);
        ll_flag_dday_cal_touch = (LinearLayout) findViewById(R.id.ll_flag_dday_cal_touch);

        ll_standard = (LinearLayout) findViewById(R.id.ll_standard);
        rl_pin = (RelativeLayout) findViewById(R.id.rl_pin);
        iv_pin = (ImageView) findViewById(R.id.iv_pin);

        ll_tag = (LinearLayout) findViewById(R.id.ll_tag);
        rl_tag = (RelativeLayout) findViewById(R.id.rl_tag);

        ll_root = (LinearLayout) findViewById(R.id.ll_root);
        iv_delete = (ImageView) findViewById(R.id.iv_delete);
        iv_calendar =(ImageView) findViewById(R.id.iv_calendar);
        iv_calendar_next = (ImageView) findViewById(R.id.iv_calendar_next);
        iv_calendar2 =(ImageView) findViewById(R.id.iv_calendar2);
        iv_calendar_next2 = (ImageView) findViewById(R.id.iv_calendar_next2);
        ll_bottom_menu = (LinearLayout) findViewById(R.id.ll_bottom_menu);

        sk_layout = (SoftKeyboardLsnedRelativeLayout)findViewById(R.id.sk_layout);

        // 상태바가 앱 UI와 겹칠때 마진 적용
        InsetUtil.applySystemBarsPadding(ll_root);

        // setFontStyle must run before the branches below because it loads isDarkMode, color9,
        // iconType and dateNotiType from UserManager. Called later, the tag drawable chain would
        // always fall through to clear_tag and icons would be tinted with colour 0.
        setFontStyle();
        // The AndroidX result API requires launchers to be registered before the activity reaches
        // STARTED, so registration happens here. The click handlers wired later launch them.
        setResultLauncher();

        // language is passed to getTitleDateFormat whenever a date is shown. The return value of
        // the country lookup is not kept.
        language = CommonUtil.getLocalesLanguage(DdayEditActivity.this);
        CommonUtil.getLocalesCountry(DdayEditActivity.this);

        // New entry: start from the database's default tag, fixed-date mode, start flag "0" and no
        // pin. These defaults must match the values finishProc checks in its new-entry branch, or
        // an untouched screen would ask for confirmation before closing.
        if (idx == 0) {
            TagItem tagItem = sqliteProc.getDefaultTag();
            tag = tagItem.tag;
            tagIdx = tagItem.idx;
            tagColor = tagItem.color;
            tagTextColor = tagItem.textColor;
            ddayFlag = "S";
            ddayStartFlag = "0";
            pinYn = "N";

            lastTagIdx = tagIdx;

            if (!tag.equals("")) {
                tv_tag.setText(tag);
            }

            // isDarkMode picks the chip drawable: 1 uses clear_tag_dark, 2 to 12 use clear_tag1 to
            // clear_tag11 (one step lower each), and any other value uses clear_tag. The same
            // chain is repeated in the edit branch and in the tag result callback, so a new theme
            // value has to be added in all three places.
            if (!CommonUtil.nvl(tagColor).equals("")) {
                if (isDarkMode == 1) {
                    iv_tag.setBackgroundResource(R.drawable.clear_tag_dark);
                } else if (isDarkMode == 2) {
                    iv_tag.setBackgroundResource(R.drawable.clear_tag1);
                } else if (isDarkMode == 3) {
                    iv_tag.setBackgroundResource(R.drawable.clear_tag2);
                } else if (isDarkMode == 4) {
                    iv_tag.setBackgroundResource(R.drawable.clear_tag3);
                } else if (isDarkMode == 5) {
                    iv_tag.setBackgroundResource(R.drawable.clear_tag4);
                } else if (isDarkMode == 6) {
                    iv_tag.setBackgroundResource(R.drawable.clear_tag5);
                } else if (isDarkMode == 7) {
                    iv_tag.setBackgroundResource(R.drawable.clear_tag6);
                } else if (isDarkMode == 8) {
                    iv_tag.setBackgroundResource(R.drawable.clear_tag7);
                } else if (isDarkMode == 9) {
                    iv_tag.setBackgroundResource(R.drawable.clear_tag8);
                } else if (isDarkMode == 10) {
                    iv_tag.setBackgroundResource(R.drawable.clear_tag9);
                } else if (isDarkMode == 11) {
                    iv_tag.setBackgroundResource(R.drawable.clear_tag10);
                } else if (isDarkMode == 12) {
                    iv_tag.setBackgroundResource(R.drawable.clear_tag11);
                } else {
                    iv_tag.setBackgroundResource(R.drawable.clear_tag);
                }

                // Color.parseColor throws on text it cannot read. The catch leaves the chip at its
                // previous background instead of crashing.
                if (!CommonUtil.nvl(tagColor).equals("")) {
                    try {
                        rl_tag.setBackgroundColor(Color.parseColor(tagColor));
                    } catch (Exception ignore) {}
                }
            }

            // A new entry has nothing to delete yet, so the delete control is hidden.
            rl_delete.setVisibility(View.GONE);
        }
        else {
            // Edit mode: ddayFlag decides which date slot receives calendarDate and which calendar
            // row is shown. The row with the start-day toggle is visible only in "D" mode. If
            // ddayFlag is neither "S" nor "D", neither slot is filled and the rows keep their
            // layout visibility.
            if (CommonUtil.nvl(ddayFlag).equals("S")) {
                calendarDateS = calendarDate;

                ll_flag_start_cal.setVisibility(View.VISIBLE);
                ll_flag_dday_cal.setVisibility(View.GONE);
                ll_standard.setVisibility(View.GONE);

                iv_flag_start.setImageResource(R.drawable.check_on_svg);
                iv_flag_dday.setImageResource(R.drawable.check_off_svg);

                iv_flag_start.setColorFilter(color9);
                iv_flag_dday.setColorFilter(color9);

                // Only the display text is formatted. The raw date string stays in calendarDateS
                // for saving and for seeding the picker.
                String date = CommonUtil.getTitleDateFormat(DdayEditActivity.this, language, calendarDateS, 0, dateNotiType);
                tv_date_start.setText(date);
            } else if (CommonUtil.nvl(ddayFlag).equals("D")) {
                calendarDateD = calendarDate;

                ll_flag_start_cal.setVisibility(View.GONE);
                ll_flag_dday_cal.setVisibility(View.VISIBLE);
                ll_standard.setVisibility(View.VISIBLE);

                iv_flag_start.setImageResource(R.drawable.check_off_svg);
                iv_flag_dday.setImageResource(R.drawable.check_on_svg);

                iv_flag_start.setColorFilter(color9);
                iv_flag_dday.setColorFilter(color9);

                String date = CommonUtil.getTitleDateFormat(DdayEditActivity.this, language, calendarDateD, 0, dateNotiType);
                tv_date_dday.setText(date);
            }

            // The start-day and pin images are drawn from the loaded values only in edit mode. A
            // new entry keeps whatever images the layout declares.
            if (CommonUtil.nvl(ddayStartFlag).equals("1")) {
                iv_dday_start.setImageResource(R.drawable.check_on_svg);
                iv_dday_start.setColorFilter(color9);
            } else {
                iv_dday_start.setImageResource(R.drawable.check_off_svg);
                iv_dday_start.setColorFilter(color9);
            }

            if (CommonUtil.nvl(pinYn).equals("Y")) {
                iv_pin.setImageResource(R.drawable.pin_on_svg);
                iv_pin.setColorFilter(color9);
            } else {
                iv_pin.setImageResource(R.drawable.pin_off_svg);
                iv_pin.setColorFilter(color9);
            }

            // setOnClickEvent attaches the TextWatchers later, so setting the initial text here
            // does not fire them.
            et_dday.setText(content);
            et_count.setText(count);

            rl_delete.setVisibility(View.VISIBLE);

            if (!tag.equals("")) {
                tv_tag.setText(tag);
            }

            if (!CommonUtil.nvl(tagColor).equals("")) {
                if (isDarkMode == 1) {
                    iv_tag.setBackgroundResource(R.drawable.clear_tag_dark);
                } else if (isDarkMode == 2) {
                    iv_tag.setBackgroundResource(R.drawable.clear_tag1);
                } else if (isDarkMode == 3) {
                    iv_tag.setBackgroundResource(R.drawable.clear_tag2);
                } else if (isDarkMode == 4) {
                    iv_tag.setBackgroundResource(R.drawable.clear_tag3);
                } else if (isDarkMode == 5) {
                    iv_tag.setBackgroundResource(R.drawable.clear_tag4);
                } else if (isDarkMode == 6) {
                    iv_tag.setBackgroundResource(R.drawable.clear_tag5);
                } else if (isDarkMode == 7) {
                    iv_tag.setBackgroundResource(R.drawable.clear_tag6);
                } else if (isDarkMode == 8) {
                    iv_tag.setBackgroundResource(R.drawable.clear_tag7);
                } else if (isDarkMode == 9) {
                    iv_tag.setBackgroundResource(R.drawable.clear_tag8);
                } else if (isDarkMode == 10) {
                    iv_tag.setBackgroundResource(R.drawable.clear_tag9);
                } else if (isDarkMode == 11) {
                    iv_tag.setBackgroundResource(R.drawable.clear_tag10);
                } else if (isDarkMode == 12) {
                    iv_tag.setBackgroundResource(R.drawable.clear_tag11);
                } else {
                    iv_tag.setBackgroundResource(R.drawable.clear_tag);
                }

                if (!CommonUtil.nvl(tagColor).equals("")) {
                    try {
                        rl_tag.setBackgroundColor(Color.parseColor(tagColor));
                    } catch (Exception ignore) {}
                }
            }

            // The stored iconName is mapped through getSchIconName and then resolved to a drawable
            // id for the current iconType. A result of 0 keeps the layout icon tinted with color9.
            // A found icon has its tint cleared so it shows in its own colours.
            int res = 0;
            String schIconName = CommonUtil.getSchIconName(CommonUtil.nvl(iconName));
            if (!CommonUtil.nvl(schIconName).equals("")) {
                res = CommonUtil.getSpecialIcon(DdayEditActivity.this, CommonUtil.nvl(schIconName), iconType);
            }
            if (res != 0) {
                try {
                    iv_icon.setImageResource(res);
                } catch (Exception ignore) {}

                try {
                    iv_icon.setColorFilter(null);
                } catch (Exception ignore) {}
            }

            // Taken after every field is filled. content and count here are the Intent strings,
            // which finishProc later compares with the live EditText text.
            lastDdayFlag = ddayFlag;
            lastDdayStartFlag = ddayStartFlag;
            lastContent = content;
            lastCount = count;
            lastTagIdx = tagIdx;
            lastIconName = iconName;
            lastPinYn = pinYn;
            lastCalendarDateD = calendarDateD;
            lastCalendarDateS = calendarDateS;
        }

        // Handlers are attached only after the initial values are in place.
        setOnClickEvent();

        // Records keyboard visibility in isShowKeyboard. On API 35 and above, the bottom menu's
        // bottom margin is set to the reported margin when the keyboard shows and reset to 0 when
        // it hides. Earlier versions leave the layout untouched.
        sk_layout.addSoftKeyboardLsner(new SoftKeyboardLsnedRelativeLayout.SoftKeyboardLsner() {
            @Override
            public void onSoftKeyboardShow(int margin) {
                isShowKeyboard = true;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_bottom_menu.getLayoutParams();
                    params.bottomMargin = margin;
                    ll_bottom_menu.setLayoutParams(params);
                }
            }

            @Override
            public void onSoftKeyboardHide() {
                isShowKeyboard = false;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_bottom_menu.getLayoutParams();
                    params.bottomMargin = 0;
                    ll_bottom_menu.setLayoutParams(params);
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Mode and toggle handlers change only fields and images. The database is touched only after
     * the save confirmation or the delete confirmation.
     */
    private void setOnClickEvent() {
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishProc();
            }
        });

        // The picked tag comes back through launcher_Tag, registered in setResultLauncher.
        ll_tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(DdayEditActivity.this, TagActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                launcher_Tag.launch(i);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        // The keyboard is hidden before the picker opens. The current iconName is passed along,
        // and the choice returns through launcher_Icon.
        rl_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();

                Intent i = new Intent(DdayEditActivity.this, IconActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.putExtra("iconName", iconName);
                launcher_Icon.launch(i);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        // Switching to fixed-date mode also forces ddayStartFlag to "0" and unchecks the start-day
        // box, whose row is then hidden. The date already picked for "D" mode stays in
        // calendarDateD.
        ll_flag_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ddayFlag = "S";
                ddayStartFlag = "0";

                ll_flag_start_cal.setVisibility(View.VISIBLE);
                ll_flag_dday_cal.setVisibility(View.GONE);

                iv_flag_start.setImageResource(R.drawable.check_on_svg);
                iv_flag_dday.setImageResource(R.drawable.check_off_svg);
                iv_dday_start.setImageResource(R.drawable.check_off_svg);

                iv_flag_start.setColorFilter(color9);
                iv_flag_dday.setColorFilter(color9);
                iv_dday_start.setColorFilter(color9);

                ll_standard.setVisibility(View.GONE);
            }
        });

        // Switching to count mode sets ddayStartFlag to "1" every time it is tapped, overwriting
        // any earlier manual toggle. With "1", a count of N lands on day N when the base day is
        // day one.
        ll_flag_dday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ddayFlag = "D";
                ddayStartFlag = "1";

                ll_flag_start_cal.setVisibility(View.GONE);
                ll_flag_dday_cal.setVisibility(View.VISIBLE);

                iv_flag_start.setImageResource(R.drawable.check_off_svg);
                iv_flag_dday.setImageResource(R.drawable.check_on_svg);
                iv_dday_start.setImageResource(R.drawable.check_on_svg);

                iv_flag_start.setColorFilter(color9);
                iv_flag_dday.setColorFilter(color9);
                iv_dday_start.setColorFilter(color9);

                ll_standard.setVisibility(View.VISIBLE);
            }
        });

        // The text labels forward to their rows, so the label and the row share one handler.
        tv_flag_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_flag_start.performClick();
            }
        });

        tv_flag_dday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_flag_dday.performClick();
            }
        });

        // Toggles the start flag. Any value other than "1", including a missing one, is treated as
        // off and becomes "1".
        rl_dday_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtil.nvl(ddayStartFlag).equals("1")) {
                    iv_dday_start.setImageResource(R.drawable.check_off_svg);
                    iv_dday_start.setColorFilter(color9);

                    ddayStartFlag = "0";
                } else {
                    iv_dday_start.setImageResource(R.drawable.check_on_svg);
                    iv_dday_start.setColorFilter(color9);

                    ddayStartFlag = "1";
                }
            }
        });

        tv_dday_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_dday_start.performClick();
            }
        });

        // Opens the date picker seeded with the fixed-mode date. The callback writes into the slot
        // matching ddayFlag at return time, which is "S" here because this row is shown only in
        // that mode.
        ll_flag_start_cal_touch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(DdayEditActivity.this, CalendarPopActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.putExtra("date", CommonUtil.nvl(calendarDateS));
                i.putExtra("repeatType", "DDAY");
                launcher_CalendarPop.launch(i);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        // Same picker, seeded with the base date of count mode.
        ll_flag_dday_cal_touch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(DdayEditActivity.this, CalendarPopActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.putExtra("date", CommonUtil.nvl(calendarDateD));
                i.putExtra("repeatType", "DDAY");
                launcher_CalendarPop.launch(i);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        // Pin toggle. Any value other than "Y" becomes "Y" on tap.
        rl_pin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtil.nvl(pinYn).equals("Y")) {
                    pinYn = "N";

                    iv_pin.setImageResource(R.drawable.pin_off_svg);
                    iv_pin.setColorFilter(color9);
                } else {
                    pinYn = "Y";

                    iv_pin.setImageResource(R.drawable.pin_on_svg);
                    iv_pin.setColorFilter(color9);
                }
            }
        });

        // ddayDelete runs only from the dialog's OK. Cancel and dismiss leave everything as it
        // was.
        rl_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectDeleteYnDialog dialog = SelectDeleteYnDialog.newInstance(1, "", getResources().getString(R.string.dday_del_title_v2), getResources().getString(R.string.dday_del_msg_v2), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
                dialog.setListener(new SelectDeleteYnDialog.SelectDeleteYnDialogListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onSelectOk() {
                        ddayDelete();
                    }

                    @Override
                    public void onSelectCancel() {
                    }
                });
                dialog.show(getSupportFragmentManager(), "SelectDeleteYnDialog");
            }
        });

        // Typing in the title clears the error that the save handler shows for an empty title.
        et_dday.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tv_dday_err.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Typing in the count clears the empty or zero count error.
        et_count.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tv_count_err.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Save validates in order and stops at the first problem: empty title, then a missing date
        // for the current mode, then (in count mode only) an empty or "0" count. Each error
        // focuses the field at fault and opens the keyboard on it.
        rl_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();

                if (CommonUtil.nvl(et_dday.getText().toString()).equals("")) {
                    tv_dday_err.setVisibility(View.VISIBLE);

                    et_dday.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(et_dday, 0);

                    return;
                }

                // A missing date opens the picker instead of showing an error, and the handler
                // returns. Nothing is saved, so the user must press save again after picking a
                // date.
                if (CommonUtil.nvl(ddayFlag).equals("S") && CommonUtil.nvl(calendarDateS).equals("")) {
                    Intent i = new Intent(DdayEditActivity.this, CalendarPopActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.putExtra("date", CommonUtil.nvl(calendarDateS));
                    i.putExtra("repeatType", "DDAY");
                    launcher_CalendarPop.launch(i);
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

                    return;
                } else if (CommonUtil.nvl(ddayFlag).equals("D") && CommonUtil.nvl(calendarDateD).equals("")) {
                    Intent i = new Intent(DdayEditActivity.this, CalendarPopActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.putExtra("date", CommonUtil.nvl(calendarDateD));
                    i.putExtra("repeatType", "DDAY");
                    launcher_CalendarPop.launch(i);
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

                    return;
                }

                // The checks compare the count as text, so they match exactly "" and "0".
                if (CommonUtil.nvl(ddayFlag).equals("D")) {
                    if (CommonUtil.nvl(et_count.getText().toString()).equals("")) {
                        tv_count_err.setVisibility(View.VISIBLE);
                        tv_count_err.setText(R.string.dday_date_empty);

                        et_count.requestFocus();
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(et_count, 0);

                        return;
                    } else if (CommonUtil.nvl(et_count.getText().toString()).equals("0")) {
                        tv_count_err.setVisibility(View.VISIBLE);
                        tv_count_err.setText(R.string.dday_zero_err);

                        et_count.requestFocus();
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(et_count, 0);

                        return;
                    }
                }

                // calendarDateFinal becomes the stored base date and ddayFinal the stored target
                // date. In fixed mode both equal the picked date.
                String calendarDateFinal = "", ddayFinal = "";

                if (CommonUtil.nvl(ddayFlag).equals("S")) {
                    calendarDateFinal = calendarDateS;
                    ddayFinal = calendarDateS;
                } else if (CommonUtil.nvl(ddayFlag).equals("D")) {
                    calendarDateFinal = calendarDateD;
                    // Target = base + count days, minus one when ddayStartFlag is "1". Example:
                    // count 100 with flag "1" adds 99 days; with "0" it adds 100 days. The base
                    // must be in yyyy-MM-dd form; if parsing fails, the catch leaves ddayFinal
                    // empty.
                    int dCount = Integer.parseInt(et_count.getText().toString());

                    if (CommonUtil.nvl(ddayStartFlag).equals("1")) dCount = dCount - 1;
                    try {
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        Calendar today = Calendar.getInstance();
                        today.setTime(dateFormat.parse(calendarDateD));
                        today.add(Calendar.DAY_OF_MONTH, dCount);
                        ddayFinal = dateFormat.format(today.getTime());
                    } catch (Exception ignore) { }
                }

                // An empty ddayFinal skips saving without a message, and the screen stays open.
                if (!CommonUtil.nvl(ddayFinal).equals("")) {
                    // New entries are inserted at once. Existing ones go through the confirmation
                    // dialog in ddayUpdate.
                    if (idx == 0) {
                        String data3 = CommonUtil.nvl(et_dday.getText().toString());
                        String data4 = ddayFlag;
                        String data5 = calendarDateFinal;
                        String data6 = ddayFinal;

                        try {
                            // Each single quote is doubled, the usual SQL string-literal escape,
                            // so it's is handed to SQLiteProc as it''s.
                            data3 = data3.replaceAll("'", "''");
                        } catch (Exception ignore) { }

                        // Row layout: data1/data2 hold the literals "DDAY" and "DDAY_INFO", data3
                        // the title, data4 the mode, data5 the base date and data6 the target
                        // date. data7 holds the raw count text, data8 the start flag, data9–data12
                        // the tag index, name and colours, data13 the icon, data14 the pin and
                        // data15 CommonUtil.currentDate. ddayUpdateProc fills the same layout with
                        // idx added.
                        MultiItem item = new MultiItem();
                        item.data1 = "DDAY";
                        item.data2 = "DDAY_INFO";
                        item.data3 = data3;
                        item.data4 = data4;
                        item.data5 = data5;
                        item.data6 = data6;
                        item.data7 = et_count.getText().toString();
                        item.data8 = ddayStartFlag;
                        item.data9 = tagIdx + "";
                        item.data10 = tag;
                        item.data11 = tagColor;
                        item.data12 = tagTextColor;
                        item.data13 = iconName;
                        item.data14 = pinYn;
                        item.data15 = CommonUtil.currentDate();

                        sqliteProc.setMultiInfo(item);

                        // Sets the shared reload flag and stamps schUpdateDate with the current
                        // date on the application object.
                        if (m_app != null) {
                            m_app.isDdayReload = true;
                            m_app.schUpdateDate = CommonUtil.currentDate();
                        }

                        finish();
                    } else {
                        // Edit path: ddayUpdate receives the title, base date and target date, and
                        // writes only after the user confirms.
                        String data3 = CommonUtil.nvl(et_dday.getText().toString());
                        String data4 = calendarDateFinal;
                        String data5 = ddayFinal;

                        try {
                            data3 = data3.replaceAll("'", "''");
                        } catch (Exception ignore) { }

                        ddayUpdate(data3, data4, data5);
                    }
                }
            }
        });
    }

    // 디데이 삭제 처리
    private void ddayDelete() {
        // Custom-list items pointing at this entry are removed first, and the entry itself only at
        // deleteDday below. When the custom main type is "CUSTOM", the application's
        // replace-update flag is raised as well.
        sqliteProc.deleteCustomItemSubOriIdx("DDAY", idx);

        if (CommonUtil.nvl(CommonUtil.getCustomMainType(DdayEditActivity.this)).equals("CUSTOM")) {
            if (m_app != null) {
                // 메인 리플레이스 업데이트
                m_app.isMainActReplaceUpdate = true;
            }
        }

        sqliteProc.deleteDday(idx);

        if (m_app != null) {
            m_app.isDdayReload = true;
            m_app.schUpdateDate = CommonUtil.currentDate();
        }

        // schUpdateDate is first set to today, then replaced by schListDate when the screen was
        // opened with one, so schListDate wins when present.
        if (!CommonUtil.nvl(schListDate).equals("")) {
            if (m_app != null) {
                m_app.schUpdateDate = schListDate;
            }
        }

        if (m_app != null) {
            m_app.mainReload = true;
        }

        // 상태바 디데이 해제
        int statusIdx = sqliteProc.getCustomStatusBarDdayIdx(idx);

        // A positive statusIdx means a status-bar slot is linked to this entry. Its fields are
        // blanked and data12 is set to "999" (the update path writes "100"). The live notification
        // is then rebuilt only when getStatusNoti reports notiUse 1, and any failure in that
        // rebuild is ignored.
        if (statusIdx > 0) {
            MultiItem item = new MultiItem();
            item.idx = statusIdx;
            item.data3 = "";
            item.data4 = "";
            item.data5 = "";
            item.data6 = "";
            item.data7 = "";
            item.data8 = "";
            item.data9 = "";
            item.data10 = "";
            item.data12 = "999";

            sqliteProc.setNotiItemUpdate(item);

            try {
                MultiItem item3 = sqliteProc.getStatusNoti();
                if (item3.notiUse == 1) {
                    // 상태바용 디데이 세팅
                    StatusBarNotification.setNotification(DdayEditActivity.this, rView, notification, notificationManager);
                }
            } catch (Exception ignore) { }
        }

        // 위젯 해제
        String widgetKey = "";

        // Unbinds widgets in the "widgetDday" preferences whose value equals this idx. The scan
        // runs over a snapshot from getAll, while the removals are queued on the editor.
        try {
            SharedPreferences widgetPref = getSharedPreferences("widgetDday", Context.MODE_PRIVATE);
            SharedPreferences.Editor widgetEditor = widgetPref.edit();
            Map<String, ?> map = widgetPref.getAll();
            Iterator<String> it = map.keySet().iterator();

            while (it.hasNext()) {
                String key = it.next();
                Object object = map.get(key);
                String value = "";

                // Values may be stored as Integer or String, so both are turned into text first:
                // Integer 5 becomes "5" and matches idx 5. Any other value type fails the String
                // cast, and the catch ends the scan with nothing committed.
                if (object instanceof Integer) {
                    int iValue = ((Integer) object).intValue();
                    value = "" + iValue;
                } else {
                    value = (String) object;
                }

                // Every matching key is removed, and widgetKey ends on the last one seen.
                if (CommonUtil.nvl(value).equals("" + idx)) {
                    widgetKey = key;
                    widgetEditor.remove(key);
                }
            }

            // commit writes every removal queued in the loop in one step. It runs only when at
            // least one key matched.
            if (!CommonUtil.nvl(widgetKey).equals("")) {
                widgetEditor.remove(widgetKey);
                widgetEditor.commit();
            }
        } catch (Exception ignore) { }

        // The toast, widget broadcast and finish run whether or not the preference cleanup
        // succeeded.
        CommonUtil.showToast(DdayEditActivity.this, getString(R.string.del_success), Toast.LENGTH_SHORT);
        widgetUpdate();
        finish();
    }

    /**
     * Asks for confirmation before updating. The parameters named data5 and data6 receive the base
     * date and target date, and are captured by the listener for ddayUpdateProc.
     */
    private void ddayUpdate(String data3, String data5, String data6) {
        String finalData3 = data3;
        String finalData5 = data5;
        String finalData6 = data6;

        SelectYnDialog dialog = SelectYnDialog.newInstance(1, "", getResources().getString(R.string.dday_update_title_v2), getResources().getString(R.string.dday_update_msg_v2), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
        dialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onSelectOk() {
                ddayUpdateProc(finalData3, finalData5, finalData6);
            }

            @Override
            public void onSelectCancel() {
            }
        });
        dialog.show(getSupportFragmentManager(), "SelectYnDialog");
    }

    /**
     * Writes the edited entry using the title and dates passed in plus the current ddayFlag, count
     * text, start flag, tag, icon and pin fields. It then updates the shared flags, the linked
     * status-bar slot and the widgets, and closes the screen.
     */
    private void ddayUpdateProc(String data3, String data5, String data6) {
        MultiItem item = new MultiItem();
        item.idx = idx;
        item.data1 = "DDAY";
        item.data2 = "DDAY_INFO";
        item.data3 = data3;
        item.data4 = ddayFlag;
        item.data5 = data5;
        item.data6 = data6;
        item.data7 = et_count.getText().toString();
        item.data8 = ddayStartFlag;
        item.data9 = tagIdx + "";
        item.data10 = tag;
        item.data11 = tagColor;
        item.data12 = tagTextColor;
        item.data13 = iconName;
        item.data14 = pinYn;
        item.data15 = CommonUtil.currentDate();

        sqliteProc.setDdayUpdate(item);

        if (m_app != null) {
            m_app.isDdayReload = true;
            m_app.schUpdateDate = CommonUtil.currentDate();
        }

        // As in ddayDelete, a non-empty schListDate overrides the date just stored in
        // schUpdateDate.
        if (!CommonUtil.nvl(schListDate).equals("")) {
            if (m_app != null) {
                m_app.schUpdateDate = schListDate;
            }
        }

        if (m_app != null) {
            m_app.mainReload = true;
        }

        // 상태바 디데이 업데이트
        int statusIdx = sqliteProc.getCustomStatusBarDdayIdx(idx);

        // Mirrors the new values into the linked status-bar slot: title, entry idx, target date
        // (item.data6), count (item.data7), start flag (item.data8), tag colour and tag index,
        // with data12 "100". The title is read straight from the field, without the quote doubling
        // applied to item.data3.
        if (statusIdx > 0) {
            MultiItem item2 = new MultiItem();
            item2.idx = statusIdx;
            item2.data3 = et_dday.getText().toString();
            item2.data4 = idx + "";
            item2.data5 = item.data6;
            item2.data6 = item.data7;
            item2.data7 = item.data8;
            item2.data8 = "";
            item2.data9 = tagColor;
            item2.data10 = tagIdx + "";
            item2.data12 = "100";

            sqliteProc.setNotiItemUpdate(item2);

            try {
                MultiItem item3 = sqliteProc.getStatusNoti();
                if (item3.notiUse == 1) {
                    // 상태바용 디데이 세팅
                    StatusBarNotification.setNotification(DdayEditActivity.this, rView, notification, notificationManager);
                }
            } catch (Exception ignore) { }
        }

        // Widgets are refreshed only after the database row and the status-bar slot are written.
        widgetUpdate();

        finish();
    }

    /**
     * Applies fonts and theme colours and loads the UserManager values that later code reads from
     * fields. It must run before any code that uses color9, isDarkMode, iconType or dateNotiType.
     */
    private void setFontStyle() {
        CommonUtil.setFontType(DdayEditActivity.this, tv_tag, 14);
        CommonUtil.setFontTypeBold(DdayEditActivity.this, et_dday, 24);
        CommonUtil.setFontType(DdayEditActivity.this, tv_dday_err, 13);
        CommonUtil.setFontType(DdayEditActivity.this, tv_flag_start, 14);
        CommonUtil.setFontType(DdayEditActivity.this, tv_flag_dday, 14);
        CommonUtil.setFontTypeBold(DdayEditActivity.this, tv_date_start, 16);
        CommonUtil.setFontType(DdayEditActivity.this, tv_dday_start, 14);
        CommonUtil.setFontTypeBold(DdayEditActivity.this, tv_date_dday, 16);
        CommonUtil.setFontType(DdayEditActivity.this, et_count, 15);
        CommonUtil.setFontType(DdayEditActivity.this, tv_count_err, 13);
        CommonUtil.setFontTypeBold(DdayEditActivity.this, tv_save, 16);

        // Values stored in fields are reused after this method. Values held in locals only style
        // views within this method.
        int statusTextColor = UserManager.getInstance().statusTextColor;
        isDarkMode = UserManager.getInstance().isDarkMode;
        iconType = UserManager.getInstance().iconType;
        bgColor = UserManager.getInstance().bgColor;
        textColor = UserManager.getInstance().textColor;
        int pointTextColor = UserManager.getInstance().pointTextColor;
        int pointBgColor = UserManager.getInstance().pointBgColor;
        int disableTextColor = UserManager.getInstance().disableTextColor;
        int satTextColor = UserManager.getInstance().satTextColor;
        int sunTextColor = UserManager.getInstance().sunTextColor;
        alertDialogColor = UserManager.getInstance().alertDialogColor;
        int lineColor = UserManager.getInstance().lineColor;
        int focusTextColor = UserManager.getInstance().focusTextColor;
        int dialogBgColor = UserManager.getInstance().dialogBgColor;
        dateNotiType = UserManager.getInstance().dateNotiType;

        int saveBorderColor = UserManager.getInstance().color7;
        int saveBgColor = UserManager.getInstance().color8;
        color9 = UserManager.getInstance().color9;
        int color13 = UserManager.getInstance().color13;

        int contentTitleFontSize = UserManager.getInstance().contentTitleFontSize;

        // Title size follows the user's contentTitleFontSize setting and is applied after the bold
        // font set above.
        CommonUtil.setContentTitleFontSizeEditText(this, et_dday, contentTitleFontSize);

        tv_tag.setTextColor(textColor);
        et_dday.setTextColor(textColor);
        tv_dday_err.setTextColor(textColor);
        tv_flag_start.setTextColor(textColor);
        tv_flag_dday.setTextColor(textColor);
        tv_date_start.setTextColor(textColor);
        tv_dday_start.setTextColor(textColor);
        tv_date_dday.setTextColor(textColor);
        et_count.setTextColor(textColor);
        tv_count_err.setTextColor(sunTextColor);
        tv_save.setTextColor(color13);

        iv_back.setColorFilter(color9);
        iv_pin.setColorFilter(color9);
        iv_delete.setColorFilter(color9);
        iv_flag_start.setColorFilter(color9);
        iv_flag_dday.setColorFilter(color9);
        iv_calendar.setColorFilter(color9);
        iv_calendar_next.setColorFilter(color9);
        iv_calendar2.setColorFilter(color9);
        iv_calendar_next2.setColorFilter(color9);
        iv_icon.setColorFilter(color9);

        // statusTextColor 0 asks for a light status bar appearance (dark icons), and any other
        // value clears it. API 30+ uses WindowInsetsController, API 23–29 use the older system UI
        // flag, and below 23 only the bar colour is set.
        try {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(bgColor);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){    // OS 버전이 6.0 이상일 때
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    WindowInsetsController insetsController = getWindow().getDecorView().getWindowInsetsController();

                    if (statusTextColor == 0) {    // 아이콘 색상 변경
                        insetsController.setSystemBarsAppearance(
                                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                        );
                    } else {
                        insetsController.setSystemBarsAppearance(
                                0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                        );
                    }
                } else {
                    if (statusTextColor == 0) {    // 아이콘 색상 변경
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        getWindow().getDecorView().setSystemUiVisibility(0);
                    }
                }
            }
        } catch (Exception ignore) { }

        ll_root.setBackgroundColor(bgColor);

        try {
            // The cast expects the save button's background to be a GradientDrawable. If it is
            // another type, the cast fails and the layout colour stays.
            GradientDrawable gradientDrawable = (GradientDrawable) tv_save.getBackground();
            gradientDrawable.setColor(saveBgColor);
        } catch (Exception ignore) { }

        try {
            // mutate() gives this screen its own drawable state, so recolouring does not change
            // other views that use memo_edit_menu. Layer 0 gets a 1-pixel border in color7, and
            // both layers are filled with the background colour.
            Drawable dw = ContextCompat.getDrawable(this, R.drawable.memo_edit_menu).mutate();
            LayerDrawable rd = (LayerDrawable) dw;
            GradientDrawable bottom = (GradientDrawable) rd.getDrawable(0);
            GradientDrawable top = (GradientDrawable) rd.getDrawable(1);
            bottom.setStroke(1, saveBorderColor);
            bottom.setColor(bgColor);
            top.setColor(bgColor);
            ll_bottom_menu.setBackground(rd);
        } catch (Exception ignore) { }
    }

    /**
     * Hides the keyboard using each field's window token, which covers whichever of the two fields
     * holds focus.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_dday.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(et_count.getWindowToken(), 0);
    }

    /**
     * Decides whether leaving would discard changes. Edit mode compares each value with the
     * snapshot from onCreate; new mode compares with the defaults set there. Any difference opens
     * a confirmation, otherwise the screen closes at once. Example: on a new screen, tapping count
     * mode sets ddayFlag "D" and ddayStartFlag "1", so back asks for confirmation even with
     * nothing typed.
     */
    private void finishProc() {
        boolean isEqual = true;

        if (idx > 0) {
            if (!CommonUtil.nvl(lastDdayFlag).equals(CommonUtil.nvl(ddayFlag))) {
                isEqual = false;
            }
            if (!CommonUtil.nvl(lastDdayStartFlag).equals(CommonUtil.nvl(ddayStartFlag))) {
                isEqual = false;
            }
            // Title and count are compared as text, so retyping the same title counts as
            // unchanged.
            if (!CommonUtil.nvl(lastContent).equals(CommonUtil.nvl(et_dday.getText().toString()))) {
                isEqual = false;
            }
            if (!CommonUtil.nvl(lastCount).equals(CommonUtil.nvl(et_count.getText().toString()))) {
                isEqual = false;
            }
            if (lastTagIdx != tagIdx) {
                isEqual = false;
            }
            if (!CommonUtil.nvl(lastIconName).equals(CommonUtil.nvl(iconName))) {
                isEqual = false;
            }
            if (!CommonUtil.nvl(lastPinYn).equals(CommonUtil.nvl(pinYn))) {
                isEqual = false;
            }
            if (!CommonUtil.nvl(lastCalendarDateD).equals(CommonUtil.nvl(calendarDateD))) {
                isEqual = false;
            }
            if (!CommonUtil.nvl(lastCalendarDateS).equals(CommonUtil.nvl(calendarDateS))) {
                isEqual = false;
            }
        } else {
            // A different tag from the one loaded as default counts as a change.
            if (lastTagIdx != tagIdx) {
                isEqual = false;
            }
            if (!CommonUtil.nvl(ddayFlag).equals("S")) {
                isEqual = false;
            }
            if (!CommonUtil.nvl(ddayFlag).equals("S")) {
                isEqual = false;
            }
            if (!CommonUtil.nvl(ddayStartFlag).equals("0")) {
                isEqual = false;
            }
            if (!CommonUtil.nvl(pinYn).equals("N")) {
                isEqual = false;
            }
            if (!CommonUtil.nvl(et_dday.getText().toString()).equals("")) {
                isEqual = false;
            }
            if (!CommonUtil.nvl(et_count.getText().toString()).equals("")) {
                isEqual = false;
            }
            if (!CommonUtil.nvl(iconName).equals("")) {
                isEqual = false;
            }
            if (!CommonUtil.nvl(calendarDateD).equals("")) {
                isEqual = false;
            }
            if (!CommonUtil.nvl(calendarDateS).equals("")) {
                isEqual = false;
            }
        }

        // OK closes without saving, and cancel keeps the screen open.
        if (isEqual) {
            finish();
        } else {

            SelectYnDialog dialog = SelectYnDialog.newInstance(1, "", getResources().getString(R.string.content_edit_back_title_v2), getResources().getString(R.string.content_edit_back_msg_v2), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
            dialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                @Override
                public void onCancel() {
                }

                @Override
                public void onSelectOk() {
                    finish();
                }

                @Override
                public void onSelectCancel() {
                }
            });
            dialog.show(getSupportFragmentManager(), "SelectYnDialog");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back goes through the same change check as the on-screen back control. The menu
        // key is consumed and does nothing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishProc();
            return true;
        }
        else if(keyCode == KeyEvent.KEYCODE_MENU){
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // 위젯 업데이트
    private void widgetUpdate() {
        // Sends ACTION_APPWIDGET_UPDATE, with each provider's current widget ids, to seven
        // providers, one block each. Each broadcast has its own try, so a failure in one does not
        // stop the rest. With no widgets placed, ids is an empty array.
        try {
            Intent intent = new Intent(this, WidgetProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(this).getAppWidgetIds(new ComponentName(this, WidgetProvider.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent);
        } catch (Exception ignore) { }

        try {
            Intent intent = new Intent(this, WidgetProviderLine.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(this).getAppWidgetIds(new ComponentName(this, WidgetProviderLine.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent);
        } catch (Exception ignore) { }

        try {
            Intent intent = new Intent(this, WidgetTodayProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetTodayProvider.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS,ids);
            sendBroadcast(intent);
        } catch (Exception ignore) { }

        try {
            Intent intent = new Intent(this, WidgetMemoProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetMemoProvider.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS,ids);
            sendBroadcast(intent);
        } catch (Exception ignore) { }

        try {
            Intent intent = new Intent(this, WidgetDdayProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetDdayProvider.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS,ids);
            sendBroadcast(intent);
        } catch (Exception ignore) { }

        try {
            Intent intent = new Intent(this, WidgetProviderWeekLine.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetProviderWeekLine.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS,ids);
            sendBroadcast(intent);
        } catch (Exception ignore) { }

        try {
            Intent intent = new Intent(this, WidgetProviderTwoWeeksLine.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetProviderTwoWeeksLine.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS,ids);
            sendBroadcast(intent);
        } catch (Exception ignore) { }
    }

    /**
     * Registers the three result launchers. Each callback acts only on RESULT_OK, so backing out
     * of a picker leaves the fields unchanged.
     */
    public void setResultLauncher() {
        launcher_Tag = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == RESULT_OK) {
                    Intent intent = result.getData();

                    // All four tag fields are replaced together. The label changes only when the
                    // returned name is non-empty, the chip drawable is always reapplied, and the
                    // colour only when one is returned.
                    tagIdx = intent.getIntExtra("tagIdx", 0);
                    tag = intent.getStringExtra("tag");
                    tagColor = intent.getStringExtra("tagColor");
                    tagTextColor = intent.getStringExtra("tagTextColor");

                    if (!CommonUtil.nvl(tag).equals("")) {
                        tv_tag.setText(tag);
                    }

                    if (isDarkMode == 1) {
                        iv_tag.setBackgroundResource(R.drawable.clear_tag_dark);
                    } else if (isDarkMode == 2) {
                        iv_tag.setBackgroundResource(R.drawable.clear_tag1);
                    } else if (isDarkMode == 3) {
                        iv_tag.setBackgroundResource(R.drawable.clear_tag2);
                    } else if (isDarkMode == 4) {
                        iv_tag.setBackgroundResource(R.drawable.clear_tag3);
                    } else if (isDarkMode == 5) {
                        iv_tag.setBackgroundResource(R.drawable.clear_tag4);
                    } else if (isDarkMode == 6) {
                        iv_tag.setBackgroundResource(R.drawable.clear_tag5);
                    } else if (isDarkMode == 7) {
                        iv_tag.setBackgroundResource(R.drawable.clear_tag6);
                    } else if (isDarkMode == 8) {
                        iv_tag.setBackgroundResource(R.drawable.clear_tag7);
                    } else if (isDarkMode == 9) {
                        iv_tag.setBackgroundResource(R.drawable.clear_tag8);
                    } else if (isDarkMode == 10) {
                        iv_tag.setBackgroundResource(R.drawable.clear_tag9);
                    } else if (isDarkMode == 11) {
                        iv_tag.setBackgroundResource(R.drawable.clear_tag10);
                    } else if (isDarkMode == 12) {
                        iv_tag.setBackgroundResource(R.drawable.clear_tag11);
                    } else {
                        iv_tag.setBackgroundResource(R.drawable.clear_tag);
                    }

                    if (!CommonUtil.nvl(tagColor).equals("")) {
                        try {
                            rl_tag.setBackgroundColor(Color.parseColor(tagColor));
                        } catch (Exception ignore) {}
                    }
                }
            }
        });

        launcher_Icon = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == RESULT_OK) {
                    Intent intent = result.getData();

                    // Results without isSave are ignored. A non-empty iconName shows the returned
                    // drawable id without tint. An empty one resets to special_off_svg tinted with
                    // color9, which is how an icon is cleared.
                    boolean isSave = intent.getBooleanExtra("isSave", false);

                    if (isSave) {
                        iconName = intent.getStringExtra("iconName");
                        int res = intent.getIntExtra("icon", 0);
                        if (!CommonUtil.nvl(iconName).equals("")) {
                            iv_icon.setImageResource(res);
                            try {
                                iv_icon.setColorFilter(null);
                            } catch (Exception ignore) {}
                        } else {
                            iv_icon.setImageResource(R.drawable.special_off_svg);
                            iv_icon.setColorFilter(color9);
                        }
                    }
                }
            }
        });

        launcher_CalendarPop = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == RESULT_OK) {
                    Intent intent = result.getData();

                    // The picked date goes into the slot of the current mode, so this one launcher
                    // serves both calendar rows and the save handler's missing-date prompt. In
                    // count mode the save handler later parses the date as yyyy-MM-dd.
                    if (CommonUtil.nvl(ddayFlag).equals("S")) {
                        calendarDateS = intent.getStringExtra("date");

                        String date = CommonUtil.getTitleDateFormat(DdayEditActivity.this, language, calendarDateS, 0, dateNotiType);
                        tv_date_start.setText(date);
                    } else {
                        calendarDateD = intent.getStringExtra("date");

                        String date = CommonUtil.getTitleDateFormat(DdayEditActivity.this, language, calendarDateD, 0, dateNotiType);
                        tv_date_dday.setText(date);
                    }
                }
            }
        });
    }
}
