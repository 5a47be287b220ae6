/*
 * Displays one stored temporary memo read-only in a rich editor, and lets the user delete it, pin
 * or unpin it, or hand its content back to be used as a new memo. onCreate reads the memo key,
 * title, photo list, status and pin flag from the launching intent. It then loads the stored HTML
 * through SQLiteProc and rewrites it in stages: quote restoring, image path replacement, and
 * font-type and text-colour updates for memos that carry font metadata. After that,
 * richEditorSetting themes the editor and sets the HTML. setFontStyle has to run before those
 * stages because it fills isDarkMode, currentFontType and color9, which they read. Outcomes reach
 * the rest of the app through flags and values on the SchMemoApplication object, and a local
 * broadcast receiver turns image, map, checkbox and link events from the editor into screens or
 * dialogs.
 */
package kr.co.cysaria.schmemo.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.richeditor.RichEditor;
import kr.co.cysaria.schmemo.richeditor.RichEditorSetting;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.MemoMetaDataUtil;
import kr.co.cysaria.schmemo.util.MemoTextColorUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SelectDeleteYnDialog;
import kr.co.cysaria.schmemo.util.SelectYnDialog;
import kr.co.cysaria.schmemo.util.UserManager;

/**
 * Screen for one temporary memo; the fields hold the intent extras, theme values copied from
 * UserManager, and the memo HTML, which each load step replaces in turn.
 */
public class MemoTempDetailActivity extends BaseActivity {
    private SchMemoApplication m_app;
    private RichEditor rich_editor;
    private RelativeLayout rl_delete, rl_back, rl_pin, rl_memo_use;
    private ImageView iv_back, iv_delete, iv_pin;
    private TextView tv_title, tv_memo_use;
    private LinearLayout ll_root, ll_memo_use;
    /**
     * Fallback editor colours for an isDarkMode outside 1 to 12; memoDarkSetting also compares
     * baseFontColor with three dark hex values to decide on a text colour override.
     */
    private String baseFontColor = "#000000";
    private String baseBgColor = "#ffffff";
    private SQLiteProc sqliteProc;
    /**
     * Memo HTML, filled in onCreate and rewritten by each load step and by richIconTypeChange;
     * this rewritten form, not the raw stored text, goes to setHtml and to the application object
     * on the use action.
     */
    private String content = "";
    /**
     * Comma-separated photo file paths from the intent; memoPhotoDelete splits it, and the use
     * action passes it on unchanged.
     */
    private String photoArr = "";
    private boolean isPayment = false;
    /**
     * Row key of the temporary memo, 0 when the intent lacks the extra; it is used for the content
     * lookup, deletion and pin updates.
     */
    private int idx = 0;
    private String title = "";
    /**
     * Only the exact value "Y" counts as pinned; the toggle stores either "Y" or an empty string.
     */
    private String pin = "";
    private BroadcastReceiver broadcastReceiver;
    /**
     * Built together with broadcastReceiver in BroadcastReceiver(); onDestroy unregisters only
     * when both are non-null.
     */
    private IntentFilter intentFilter;
    private int alertDialogColor = 0;
    /**
     * Editor colours as #RRGGBB strings; memoDarkSetting overwrites them, and richEditorSetting
     * parses them with Color.parseColor.
     */
    private String richBgColor  = "#ffffff";
    private String richFontColor = "#292939";
    /**
     * Theme number from UserManager: 1 to 12 select a themed colour pair and icon set, and any
     * other value uses the base colours and icon type 0.
     */
    private int isDarkMode = 0;
    private int iconType = 0;
    private int textColor = 0;
    private int bgColor = 0;
    /**
     * Tint for the back, pin and delete icons, kept as a field because getMemo and the pin toggle
     * reapply it after swapping the pin drawable.
     */
    private int color9 = 0;
    /**
     * Font type from UserManager, written into the metadata of new-format memos in onCreate.
     */
    private int currentFontType = 0;
    /**
     * Intent extra; only "add" shows the row that offers to reuse this memo.
     */
    private String status = "";
    /**
     * True when the content has no font-type metadata, meaning getFontTypeFromMeta returned -1. It
     * selects the editor URI, the older CSS, a fixed font size of 14 and the setEnterKey path for
     * checkboxes. It stays false for empty content.
     */
    private boolean isOldMemo = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_memo_temp_detail);
        m_app = (SchMemoApplication) getApplication();

        Intent intent = getIntent();
        // A missing idx gives 0; the string extras may be null, so later checks go through
        // CommonUtil.nvl before calling equals.
        idx = intent.getIntExtra("idx", 0);
        title = intent.getStringExtra("title");
        photoArr = intent.getStringExtra("photoArr");
        status = intent.getStringExtra("status");
        pin = intent.getStringExtra("pin");

        sqliteProc = new SQLiteProc(this);
        rich_editor = (RichEditor) findViewById(R.id.editor);
        rl_delete = (RelativeLayout) findViewById(R.id.rl_delete);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        ll_root = (LinearLayout) findViewById(R.id.ll_root);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_delete = (ImageView) findViewById(R.id.iv_delete);
        rl_pin = (RelativeLayout) findViewById(R.id.rl_pin);
        iv_pin = (ImageView) findViewById(R.id.iv_pin);
        ll_memo_use = (LinearLayout) findViewById(R.id.ll_memo_use);
        rl_memo_use = (RelativeLayout) findViewById(R.id.rl_memo_use);
        tv_memo_use = (TextView) findViewById(R.id.tv_memo_use);

        InsetUtil.applySystemBarsPadding(ll_root);
        // Must run before the content steps below: it sets isDarkMode and currentFontType, which
        // the font and colour rewrites read, and color9, which getMemo uses.
        setFontStyle();

        // The reuse row appears only for status "add"; a null or any other status hides it.
        if(CommonUtil.nvl(status).equals("add")) {
            ll_memo_use.setVisibility(View.VISIBLE);
        } else {
            ll_memo_use.setVisibility(View.GONE);
        }

        // Reads the stored HTML for idx. Each later step runs only on non-empty content, and the
        // try blocks keep the previous content if a step throws.
        content = sqliteProc.getTempMemoContent(idx);

        // 저장 시 이스케이프된 작은따옴표 복원
        try {
            // Stored text has each single quote doubled, as in SQL literals, and replaceAll turns
            // every pair back into one. For example, it''s becomes it's, and four quotes in a row
            // become two.
            if(!CommonUtil.nvl(content).equals("")) {
                content = content.replaceAll("\'\'", "\'");
            }
        } catch (Exception e) {

        }

        // 메모 데이터 이미지 경로 교체
        try {
            if(!CommonUtil.nvl(content).equals("")) {
                // Image paths in the HTML are replaced through RichEditorSetting; on an exception,
                // content keeps its quote-restored form.
                content = RichEditorSetting.richEditContentReplace(this,content);
            }
        } catch (Exception e) {

        }

        // 변수를 변환한후 신규 메모일경우 값 업데이트
        if(!CommonUtil.nvl(content).equals("")) {
            // 기존 메모 유무 체크
            if(MemoMetaDataUtil.getFontTypeFromMeta(content) == -1) {
                // 기존메모
                isOldMemo = true;
            } else {
                // 신규메모
                isOldMemo = false;
            }

            // 신규메모인경우
            if(!isOldMemo) {
                // For new-format memos, currentFontType is written into the metadata; an empty
                // result from the update is ignored, so content is never blanked.
                try {
                    String fontTypeContent = MemoMetaDataUtil.getMemoFontSizeUpdate(content, currentFontType);
                    if(!CommonUtil.nvl(fontTypeContent).equals("")) {
                        content = CommonUtil.nvl(fontTypeContent);
                    }
                } catch (Exception e) {

                }
            }
        }

        // 신규메모인 경우 앱 내에서 지정된 글씨색으로 변경
        if(!isOldMemo) {
            // Runs for every memo that is not old-format, which includes empty content because
            // isOldMemo stays false in that case; an empty result leaves content unchanged.
            String memoTextColorContent = MemoTextColorUtil.memoTextColorCheck(this, isDarkMode, "", content);
            if(!CommonUtil.nvl(memoTextColorContent).equals("")) {
                content = CommonUtil.nvl(memoTextColorContent);
            }
        }

        // Order matters here: getMemo needs color9 from setFontStyle, richEditorSetting needs the
        // finished content, and the receiver is registered only after the editor has been given
        // its HTML.
        getMemo();
        richEditorSetting();
        BroadcastReceiver();
        setOnClickEvent();
    }

    /**
     * Reads theme values from the UserManager singleton and applies them to the status bar, title,
     * reuse row, root and header icons. Of these, isDarkMode, iconType, bgColor, textColor,
     * alertDialogColor, color9 and currentFontType are kept in fields for use outside this method.
     */
    private void setFontStyle() {
        // 메모 DetailContent 폰트
        CommonUtil.setFontTypeBold(this, tv_title, 24);
        CommonUtil.setFontTypeBold(this, tv_memo_use, 16);

        // 테마 정보 가져오기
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

        // currentFontType is needed as soon as this method returns, by the font metadata update in
        // onCreate.
        currentFontType = UserManager.getInstance().fontType;
        int contentTitleFontSize = UserManager.getInstance().contentTitleFontSize;
        CommonUtil.setContentTitleFontSize(this, tv_title, contentTitleFontSize);

        // The status bar takes the theme background. A statusTextColor of 0 requests dark icons
        // through the light-status-bar appearance, and any other value clears it. API 30 and later
        // use WindowInsetsController, API 23 to 29 use the older system UI flag, and below 23 only
        // the colour is set. Exceptions are swallowed so a theming failure does not stop onCreate.
        try {
            // 상태바색
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(bgColor);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    final WindowInsetsController insetsController = getWindow().getDecorView().getWindowInsetsController();
                    if (statusTextColor == 0) {
                        insetsController.setSystemBarsAppearance(
                                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    } else {
                        insetsController.setSystemBarsAppearance(
                                0,
                                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    }
                } else {
                    if (statusTextColor == 0) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        // setSystemUiVisibility(0) clears every system UI visibility flag on the
                        // decor view, not only the light-status-bar one.
                        getWindow().getDecorView().setSystemUiVisibility(0);
                    }
                }
            }
        } catch (Exception e) {}

        // Title and reuse-row text follow textColor, and the root takes bgColor, the same colour
        // given to the status bar above.
        tv_title.setTextColor(textColor);
        tv_memo_use.setTextColor(textColor);
        ll_root.setBackgroundColor(bgColor);

        // All three header icons share the color9 tint; a later setImageResource on iv_pin is
        // always followed by another setColorFilter(color9).
        iv_back.setColorFilter(color9);
        iv_pin.setColorFilter(color9);
        iv_delete.setColorFilter(color9);
    }

    /**
     * Picks the editor background and text colours from isDarkMode. A value of 1 uses the
     * dark-mode pair, 2 to 12 use theme pair isDarkMode minus one (5 gives theme_bg_color4 and
     * theme_text_color4), and anything else uses the base strings. Each colour is masked with
     * 0xFFFFFF and formatted with #%06X, which drops alpha: 0xFF1A1A1A becomes "#1A1A1A".
     */
    private void memoDarkSetting() {
        if(isDarkMode == 1) {
            richBgColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.dark_mode_bg_color)));
            richFontColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.dark_mode_text_color)));
        } else if(isDarkMode == 2) {
            richBgColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.theme_bg_color1)));
            richFontColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.theme_text_color1)));
        } else if(isDarkMode == 3) {
            richBgColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.theme_bg_color2)));
            richFontColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.theme_text_color2)));
        } else if(isDarkMode == 4) {
            richBgColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.theme_bg_color3)));
            richFontColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.theme_text_color3)));
        } else if(isDarkMode == 5) {
            richBgColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.theme_bg_color4)));
            richFontColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.theme_text_color4)));
        } else if(isDarkMode == 6) {
            richBgColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.theme_bg_color5)));
            richFontColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.theme_text_color5)));
        } else if(isDarkMode == 7) {
            richBgColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.theme_bg_color6)));
            richFontColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.theme_text_color6)));
        } else if(isDarkMode == 8) {
            richBgColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.theme_bg_color7)));
            richFontColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.theme_text_color7)));
        } else if(isDarkMode == 9) {
            richBgColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.theme_bg_color8)));
            richFontColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.theme_text_color8)));
        } else if(isDarkMode == 10) {
            richBgColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.theme_bg_color9)));
            richFontColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.theme_text_color9)));
        } else if(isDarkMode == 11) {
            richBgColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.theme_bg_color10)));
            richFontColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.theme_text_color10)));
        } else if(isDarkMode == 12) {
            richBgColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.theme_bg_color11)));
            richFontColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.theme_text_color11)));
        } else {
            // The fallback round-trips the base strings through parseColor, which normalises case:
            // "#ffffff" becomes "#FFFFFF".
            richBgColor = String.format("#%06X", (0xFFFFFF & Color.parseColor(baseBgColor)));
            richFontColor = String.format("#%06X", (0xFFFFFF & Color.parseColor(baseFontColor)));
        }

        // For themes 1, 5, 11 and 12, when baseFontColor is one of the three listed dark values,
        // the text colour is set again to that theme's own text colour resource.
        if((isDarkMode == 1 || isDarkMode == 5 || isDarkMode == 11 || isDarkMode == 12) &&
                (CommonUtil.nvl(baseFontColor).equals("#292939") || CommonUtil.nvl(baseFontColor).equals("#4d4d4d") ||
                        CommonUtil.nvl(baseFontColor).equals("#000000"))) {
            if(isDarkMode == 1) {
                richFontColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.dark_mode_text_color)));
            } else if(isDarkMode == 5) {
                richFontColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.theme_text_color4)));
            } else if(isDarkMode == 11) {
                richFontColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.theme_text_color10)));
            } else if(isDarkMode == 12) {
                richFontColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.theme_text_color11)));
            }
        }
    }

    // 테마에 따라 체크박스/마커 아이콘 이미지 경로 교체
    private void richIconTypeChange(int type) {
        // Themes 1, 5, 11 and 12 switch checkbox and marker image references in content to their
        // _t1 file names. Every other value, including 0 and the final else, switches _t1 names
        // back to the plain ones. A second run with the same type finds nothing left to replace.
        // replaceAll reads the first argument as a regular expression, so each dot matches any
        // character. A null content throws inside the try, and content stays null.
        try {
            if (type == 1) {
                // The three patterns are distinct file names, and none is a substring of another's
                // replacement, so the order of the three calls in a branch does not change the
                // result.
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_on.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_on_t1.png");
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_off.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_off_t1.png");
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/my_marker.png", "https://appassets.androidplatform.net/editor/asset7280Image/my_marker_t1.png");
            } else if (type == 2) {
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_on_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_on.png");
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_off_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_off.png");
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/my_marker_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/my_marker.png");
            } else if (type == 3) {
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_on_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_on.png");
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_off_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_off.png");
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/my_marker_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/my_marker.png");
            } else if (type == 4) {
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_on_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_on.png");
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_off_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_off.png");
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/my_marker_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/my_marker.png");
            } else if (type == 5) {
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_on.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_on_t1.png");
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_off.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_off_t1.png");
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/my_marker.png", "https://appassets.androidplatform.net/editor/asset7280Image/my_marker_t1.png");
            } else if (type == 6) {
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_on_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_on.png");
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_off_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_off.png");
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/my_marker_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/my_marker.png");
            } else if (type == 7) {
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_on_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_on.png");
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_off_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_off.png");
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/my_marker_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/my_marker.png");
            } else if (type == 8) {
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_on_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_on.png");
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_off_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_off.png");
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/my_marker_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/my_marker.png");
            } else if (type == 9) {
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_on_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_on.png");
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_off_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_off.png");
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/my_marker_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/my_marker.png");
            } else if (type == 10) {
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_on_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_on.png");
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_off_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_off.png");
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/my_marker_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/my_marker.png");
            } else if (type == 11) {
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_on.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_on_t1.png");
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_off.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_off_t1.png");
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/my_marker.png", "https://appassets.androidplatform.net/editor/asset7280Image/my_marker_t1.png");
            } else if (type == 12) {
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_on.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_on_t1.png");
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_off.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_off_t1.png");
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/my_marker.png", "https://appassets.androidplatform.net/editor/asset7280Image/my_marker_t1.png");
            } else {
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_on_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_on.png");
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_off_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_off.png");
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/my_marker_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/my_marker.png");
            }
        } catch (Exception e) {}
    }

    /**
     * Prepares the editor in read-only mode with theme colours, icons, font size, CSS and the memo
     * HTML, keeping it invisible until it has loaded.
     */
    private void richEditorSetting() {
        // Must come before the parseColor calls below, which read the strings it sets.
        memoDarkSetting();

        // The editor stays invisible while its page loads. It becomes visible 150 ms after the
        // initial-load callback or 1000 ms after this method runs, whichever happens first.
        rich_editor.setVisibility(View.INVISIBLE);
        // Both the content rewrite and the editor get the same icon type: isDarkMode itself for 1
        // to 12, and 0 otherwise.
        if (isDarkMode == 1) {
            richIconTypeChange(1);
            rich_editor.setIconType(1);
        } else if (isDarkMode == 2) {
            richIconTypeChange(2);
            rich_editor.setIconType(2);
        } else if (isDarkMode == 3) {
            richIconTypeChange(3);
            rich_editor.setIconType(3);
        } else if (isDarkMode == 4) {
            richIconTypeChange(4);
            rich_editor.setIconType(4);
        } else if (isDarkMode == 5) {
            richIconTypeChange(5);
            rich_editor.setIconType(5);
        } else if (isDarkMode == 6) {
            richIconTypeChange(6);
            rich_editor.setIconType(6);
        } else if (isDarkMode == 7) {
            richIconTypeChange(7);
            rich_editor.setIconType(7);
        } else if (isDarkMode == 8) {
            richIconTypeChange(8);
            rich_editor.setIconType(8);
        } else if (isDarkMode == 9) {
            richIconTypeChange(9);
            rich_editor.setIconType(9);
        } else if (isDarkMode == 10) {
            richIconTypeChange(10);
            rich_editor.setIconType(10);
        } else if (isDarkMode == 11) {
            richIconTypeChange(11);
            rich_editor.setIconType(11);
        } else if (isDarkMode == 12) {
            richIconTypeChange(12);
            rich_editor.setIconType(12);
        } else {
            richIconTypeChange(0);
            rich_editor.setIconType(0);
        }

        // Font size comes from UserManager, or else from the stored memoFontSize preference
        // (default 15), which is cached back into UserManager. A stored 0 still ends as 15, and
        // old memos always use 14. Trace: UserManager 0 and no preference gives 15, which is
        // cached and then scaled.
        int fontSize = UserManager.getInstance().memoFontSize;
        if(fontSize == 0) {
            SharedPreferences adCounter = getSharedPreferences("adCountInfo",Context.MODE_PRIVATE);
            fontSize = adCounter.getInt("memoFontSize",15);
            UserManager.getInstance().memoFontSize = fontSize;
        }
        if(fontSize == 0) {
            fontSize = 15;
        }

        // 기존 메모일 경우에만 css 폰트사이즈 강제 업데이트
        if(isOldMemo) {
            fontSize = 14;
        }

        try {
            // Scaled by CommonUtil.getFontScaleRichEdit and truncated to int; if that throws, the
            // unscaled size is kept.
            fontSize =  (int) CommonUtil.getFontScaleRichEdit(fontSize);
        } catch (Exception e) {

        }

        // 기존 메모 여부에 따라 초기자료 uri 변경
        rich_editor.loadEditorUri(isOldMemo);
        // 글씨 사이즈 적용
        rich_editor.setEditorFontSize(fontSize);

        // 폰트에 따른 영역별 css 변경
        if(isOldMemo) {
            // 기존메모
            rich_editor.loadCSS(CommonUtil.setFontTypeCss_v1());
        } else {
            // 폰트타입에 따른 변경
            rich_editor.loadCSS(CommonUtil.setFontTypeCss());
        }
        // Input is disabled so the memo can only be viewed; br_check_event enables it for a moment
        // and disables it again.
        rich_editor.setPadding(16, 15, 16, 10);
        rich_editor.setInputEnabled(false);

        // 폰트 색 적용
        rich_editor.setEditorFontColor(Color.parseColor(richFontColor));
        // 배경 색 적용
        rich_editor.setEditorBackgroundColor(Color.parseColor(richBgColor));
        // The colour goes both to the page inside the editor and to the editor view itself, so the
        // two match.
        rich_editor.setBackgroundColor(Color.parseColor(richBgColor));

        // At this point content already has its icon paths switched by richIconTypeChange for the
        // current theme.
        rich_editor.setHtml(content);

        try {
            // After the initial load, the editor is shown 150 ms later through mHandler; if
            // posting throws, or registering the listener throws, it is shown at once.
            rich_editor.setOnInitialLoadListener(new RichEditor.AfterInitialLoadListener() {
                @Override
                public void onAfterInitialLoad(boolean isReady) {
                    try {
                        mHandler.postDelayed(new Runnable() {
                            public void run() {
                                rich_editor.setVisibility(View.VISIBLE);
                            }
                        }, 150);
                    } catch (Exception e) {
                        rich_editor.setVisibility(View.VISIBLE);
                    }
                }
            });
        } catch (Exception e) {
            rich_editor.setVisibility(View.VISIBLE);
        }

        try {
            // Fallback timer that shows the editor after 1000 ms even if the load callback never
            // fires; setting VISIBLE a second time changes nothing.
            mHandler.postDelayed(new Runnable() {
                public void run() {
                    rich_editor.setVisibility(View.VISIBLE);
                }
            }, 1000);
        } catch (Exception e) {
            rich_editor.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Bound to the main looper, so the delayed runnables posted in richEditorSetting run on the UI
     * thread and can touch the editor.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg){
            if(msg.what == 11) {
                int status = msg.arg1;
            }
        }
    };

    /**
     * Shows the title from the intent and picks the pin drawable: "Y" gives pin_on, and anything
     * else, including null, gives pin_off. The tint is reapplied after the drawable changes.
     */
    private void getMemo() {
        tv_title.setText(title);
        if(CommonUtil.nvl(pin).equals("Y")) {
            iv_pin.setImageResource(R.drawable.pin_on_svg);
            iv_pin.setColorFilter(color9);
        } else {
            iv_pin.setImageResource(R.drawable.pin_off_svg);
            iv_pin.setColorFilter(color9);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Unregisters only when both the receiver and the filter were built, because
        // BroadcastReceiver() may have thrown before finishing; an unregister failure is ignored.
        super.onDestroy();
        try {
            if(intentFilter != null && broadcastReceiver != null) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Deletes the row for idx, then each photo file in photoArr, then sets isMemoTempDelete on the
     * application object and closes the screen. The files go after the row, and both go before
     * finish.
     */
    private void memoDeleteProc() {
        sqliteProc.memoTempDelete(idx);
        memoPhotoDelete(photoArr);
        if(m_app != null) {
            m_app.isMemoTempDelete = true;
        }
        finish();
    }

    private void setOnClickEvent() {
        // Delete asks for confirmation first; only OK runs memoDeleteProc, and both cancel
        // callbacks do nothing.
        rl_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectDeleteYnDialog dialog = SelectDeleteYnDialog.newInstance(1, "",
                        getResources().getString(R.string.memo_temp_title_v2),
                        getResources().getString(R.string.memo_temp_msg_v2),
                        getResources().getString(R.string.ok),
                        getResources().getString(R.string.cancel));
                dialog.setListener(new SelectDeleteYnDialog.SelectDeleteYnDialogListener() {
                    @Override
                    public void onSelectOk() {
                        memoDeleteProc();
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onSelectCancel() {

                    }
                });
                dialog.show(getSupportFragmentManager(), "SelectDeleteYnDialog");
            }
        });

        // Back closes the screen without setting any application flag.
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Use as memo: on OK it sets isMemoTempAdd and passes content and photoArr to the
        // application object, then finishes. The temporary row and its files are left in place.
        // The content handed over is the rewritten HTML, with quotes restored and icon paths
        // switched for the current theme.
        rl_memo_use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectYnDialog dialog = SelectYnDialog.newInstance(1, "", getResources().getString(R.string.setting_memo_temp_empty_add_title_v2),
                        getResources().getString(R.string.setting_memo_temp_empty_add_msg_v2),
                        getResources().getString(R.string.ok),
                        getResources().getString(R.string.cancel));
                dialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                    @Override
                    public void onSelectOk() {
                        if(m_app != null) {
                            m_app.isMemoTempAdd = true;
                            m_app.memoTempContent = content;
                            m_app.memoTempPhotoArr = photoArr;
                        }
                        finish();
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onSelectCancel() {

                    }
                });
                dialog.show(getSupportFragmentManager(), "SelectYnDialog");
            }
        });

        // Toggles pin between "Y" and an empty string and saves it to the database on every tap;
        // the toast appears only when pinning.
        rl_pin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(CommonUtil.nvl(pin).equals("Y")) {
                    // 메모 핀고정 정보 해제
                    pin = "";
                    sqliteProc.setMemoTempPin(idx, pin);
                } else {
                    // 메모 핀고정 정보 저장
                    pin = "Y";
                    sqliteProc.setMemoTempPin(idx, pin);
                    CommonUtil.showToast(MemoTempDetailActivity.this, getString(R.string.setting_memo_temp_pin_msg), Toast.LENGTH_SHORT);
                }

                // The drawable follows the new pin value, with the color9 tint reapplied after
                // each swap.
                if(CommonUtil.nvl(pin).equals("Y")) {
                    iv_pin.setImageResource(R.drawable.pin_on_svg);
                    iv_pin.setColorFilter(color9);
                } else {
                    iv_pin.setImageResource(R.drawable.pin_off_svg);
                    iv_pin.setColorFilter(color9);
                }

                // A pin change also sets isMemoTempDelete, the same application flag that deletion
                // sets.
                if(m_app != null) {
                    m_app.isMemoTempDelete = true;
                }
            }
        });
    }

    // 임시 메모 포토 삭제
    private void memoPhotoDelete(String photoArr) {
        // Splits on commas and deletes each non-empty path, so "a.jpg,,b.jpg" deletes a.jpg and
        // b.jpg and skips the empty middle entry. String.split drops trailing empty entries, and
        // an empty input yields one empty entry, which is skipped.
        String[] photoList = CommonUtil.nvl(photoArr).split(",");

        for(int i = 0; i < photoList.length; i ++) {
            if(!CommonUtil.nvl(photoList[i]).equals("")) {
                CommonUtil.fileDelete(photoList[i]);
            }
        }
    }

    /**
     * Builds a receiver for four local broadcast actions and registers it with
     * LocalBroadcastManager; onDestroy unregisters it. LocalBroadcastManager delivers on the main
     * thread, so onReceive can touch views and start activities directly. Any exception during
     * setup is swallowed, leaving the screen without these events.
     */
    private void BroadcastReceiver() {
        try {
            broadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // 포토 상세화면 이동
                    if(intent.getAction().equals("kr.co.cysaria.schmemo.br_show_image")){
                        // br_show_image opens PhotoDetailActivity with the url as photoPath along
                        // with the id. CLEAR_TOP together with SINGLE_TOP reuses an instance that
                        // is already on the back stack instead of stacking a new one.
                        String id = intent.getStringExtra("id");
                        String url = intent.getStringExtra("url");

                        Intent intent2 = new Intent(MemoTempDetailActivity.this, PhotoDetailActivity.class);
                        intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent2.putExtra("photoPath", url);
                        intent2.putExtra("id", id);
                        startActivity(intent2);
                    } else if(intent.getAction().equals("kr.co.cysaria.schmemo.br_address_map_touch")) {
                        String address = intent.getStringExtra("address");
                        String lat = intent.getStringExtra("lat");
                        String lon = intent.getStringExtra("lon");

                        // br_address_map_touch opens MapActivity only when lat and lon are both
                        // non-empty. They are parsed to doubles, and a parse failure is swallowed,
                        // so nothing opens.
                        try {
                            if (!CommonUtil.nvl(lat).equals("") && !CommonUtil.nvl(lon).equals("")) {
                                Intent infoIntent = new Intent(MemoTempDetailActivity.this, MapActivity.class);
                                infoIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                infoIntent.putExtra("address", address);
                                infoIntent.putExtra("lat", Double.parseDouble(lat));
                                infoIntent.putExtra("lon", Double.parseDouble(lon));
                                startActivity(infoIntent);
                            }
                        } catch (Exception e) {

                        }
                    } else if(intent.getAction().equals("kr.co.cysaria.schmemo.br_check_event")) {
                        // br_check_event turns input on only for this sequence and turns it off at
                        // the end, so the memo stays read-only. Old memos use setEnterKey(1), and
                        // new ones use saveEnterCheck.
                        rich_editor.setInputEnabled(true);
                        rich_editor.editRequestFocus();
                        rich_editor.focusEditor();

                        if(isOldMemo) {
                            rich_editor.setEnterKey(1);
                        } else {
                            rich_editor.saveEnterCheck();
                        }
                        rich_editor.setInputEnabled(false);
                    } else if(intent.getAction().equals("kr.co.cysaria.schmemo.br_link_event")) {
                        // br_link_event asks for confirmation before leaving the app for the URL
                        // carried in the broadcast.
                        String url = intent.getStringExtra("url");

                        SelectYnDialog dialog = SelectYnDialog.newInstance(1, "", getResources().getString(R.string.url_link_title_v2),
                                getResources().getString(R.string.url_link_msg_v2),
                                getResources().getString(R.string.ok),
                                getResources().getString(R.string.cancel));
                        dialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                            @Override
                            public void onSelectOk() {
                                try {
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse(url));
                                    startActivity(intent);
                                } catch (Exception e) {
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse("http://" + url));
                                    startActivity(intent);
                                }
                            }

                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onSelectCancel() {

                            }
                        });
                        dialog.show(getSupportFragmentManager(), "SelectYnDialog");
                    }
                }
            };

            // The filter lists the same four actions that onReceive handles; a new action has to
            // be added both here and in onReceive.
            intentFilter = new IntentFilter();
            intentFilter.addAction("kr.co.cysaria.schmemo.br_show_image");
            intentFilter.addAction("kr.co.cysaria.schmemo.br_address_map_touch");
            intentFilter.addAction("kr.co.cysaria.schmemo.br_check_event");
            intentFilter.addAction("kr.co.cysaria.schmemo.br_link_event");

            if(intentFilter != null && broadcastReceiver != null) {
                LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, intentFilter);
            }
        } catch (Exception e) {

        }
    }
}
