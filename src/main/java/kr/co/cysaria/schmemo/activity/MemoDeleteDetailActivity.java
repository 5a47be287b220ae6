/*
 * Shows one memo from the deleted-memo store as read-only and lets the user either restore it or
 * erase it for good. onCreate reads the memo's index, a JSON row and a capture file path from the
 * launching intent, and takes the title from the JSON. It loads the HTML body by index, rewrites
 * it for quote escaping, font size and theme text colors, then hands it to a non-editable
 * RichEditor colored from the UserManager theme values. Restoring builds a MemoItem from the JSON
 * and the current body, inserts it and only then physically deletes the trashed row. Permanent
 * deletion removes the row, image files no other memo is counted as using, and the capture file;
 * both paths raise the application's isMemoDelete flag before finishing. A local broadcast
 * receiver, registered during onCreate and unregistered in onDestroy, handles four actions for
 * images, links, addresses and checkbox events.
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
import android.util.Log;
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

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.model.MemoItem;
import kr.co.cysaria.schmemo.model.TagItem;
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

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Most setup is split into private steps that share instance fields, so onCreate must call them in
 * its fixed order: later steps read colors, font type and the rewritten body that earlier steps
 * store.
 */
public class MemoDeleteDetailActivity extends BaseActivity {

    private RelativeLayout rl_back, rl_delete, rl_restore;
    private TextView tv_title;
    private RichEditor rich_editor;
    private ImageView iv_back, iv_restore, iv_delete;
    private LinearLayout ll_root;
    /**
     * baseFontColor and baseBgColor are the fallback colors for the editor and are also written
     * into a restored memo; content holds the HTML body, which is rewritten in place before it is
     * displayed, saved on restore or scanned for images on delete.
     */
    private String baseFontColor = "#000000", baseBgColor = "#ffffff", content = "";
    /**
     * Set by paymentCheck and refreshed in onResume; onPause and onDestroy read the last stored
     * value to decide whether to touch the banner.
     */
    private boolean isPayment = false;
    private String addIdx = "", data2 = "", data3 = "";
    private SQLiteProc sqliteProc;
    /**
     * Key of the row in deleted-memo storage; it stays 0 when the intent carries no "idx" extra.
     */
    private int idx = 0;
    private SchMemoApplication m_app;
    /**
     * Both come straight from the intent; json is parsed again on restore, and capture is deleted
     * on permanent delete or copied into the restored item.
     */
    private String capture = "", json = "";
    private int alertDialogColor = 0;
    /**
     * Kept as "#RRGGBB" strings so richEditorSetting can pass them through Color.parseColor.
     */
    private String richBgColor = "#ffffff", richFontColor = "#292939";
    /**
     * isDarkMode is both the theme selector (1 to 12 pick resource colors and icon variants,
     * anything else falls back) and the icon type; currentFontType must be loaded by setFontStyle
     * before onCreate rewrites font sizes.
     */
    private int isDarkMode = 0, bgColor = 0, textColor = 0, currentFontType = 0;
    private RelativeLayout rl_ad;
    private AdView adview;
    /**
     * True when the stored body carries no font-type metadata; it skips the size and color
     * rewrites and selects the old editor page, the v1 CSS, size 14 and div-style enter handling.
     */
    private boolean isOldMemo = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_memo_delete_detail);

        m_app = (SchMemoApplication) getApplication();

        // 넘어온 데이터
        Intent intent = getIntent();
        // Missing extra gives index 0, which is then used as the lookup key below.
        idx = intent.getIntExtra("idx", 0);
        json = intent.getStringExtra("json");
        capture = intent.getStringExtra("capture");

        // Created before the body is loaded, since getDeleteMemoContent and the restore and delete
        // paths all go through it.
        sqliteProc = new SQLiteProc(this);

        rich_editor = (RichEditor) findViewById(R.id.editor);
        rl_delete = (RelativeLayout) findViewById(R.id.rl_delete);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        rl_restore = (RelativeLayout) findViewById(R.id.rl_restore);
        ll_root = (LinearLayout) findViewById(R.id.ll_root);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_restore = (ImageView) findViewById(R.id.iv_restore);
        iv_delete = (ImageView) findViewById(R.id.iv_delete);

        // The banner container starts in its layout state; paymentCheck later hides it for paid
        // users or shows it and loads an ad.
        rl_ad = (RelativeLayout) findViewById(R.id.rl_ad);
        adview = (AdView) findViewById(R.id.adview);

        //뷰 여백 설정
        InsetUtil.applySystemBarsPadding(ll_root);

        // 테마설정
        setFontStyle();

        // 메모 불러오기
        getMemo();
        // The title comes from the JSON extra, but the body is read from the database by index;
        // setFontStyle has already filled isDarkMode and currentFontType, which the rewrites below
        // depend on.
        content = sqliteProc.getDeleteMemoContent(idx);
        try {
            // Doubled single quotes are collapsed, e.g. "it''s" becomes "it's"; memoRestoreProc
            // doubles them again before saving. Each step sits in its own try, so a failure leaves
            // content as it was and the next step still runs.
            if(!CommonUtil.nvl(content).equals("")){ content = content.replaceAll("''", "'"); }
        } catch (Exception e) {}
        try {
            // A failure in this rewrite keeps the already unescaped text rather than stopping the
            // screen.
            if(!CommonUtil.nvl(content).equals("")){ content = RichEditorSetting.richEditContentReplace(this, content); }
        } catch (Exception e) {}
        // Null or empty content skips the metadata check, so isOldMemo stays false and the
        // font-size rewrite is not attempted.
        if(!CommonUtil.nvl(content).equals("")) {
            // A font type of -1 means no metadata was found, which marks the memo as the older
            // format for every later branch.
            if(MemoMetaDataUtil.getFontTypeFromMeta(content) == -1){ isOldMemo = true; }

            // 폰트사이즈
            if(!isOldMemo) {
                // Failures are swallowed, keeping the unresized body.
                try {
                    // 과거 메모가 아닌 경우 메모 폰트사이즈 설정에 따른 수정 진행
                    String memoFontSizeUpdate = MemoMetaDataUtil.getMemoFontSizeUpdate(content, currentFontType);
                    // A null or empty result from the size rewrite leaves content unchanged, so
                    // the body is never blanked by this step.
                    if (!CommonUtil.nvl(memoFontSizeUpdate).equals("")) {
                        content = CommonUtil.nvl(memoFontSizeUpdate);
                    }
                } catch (Exception e) {
                }
            }
        }

        // From here on the body is final apart from icon URL swaps, so richEditorSetting must come
        // after these rewrites because it passes content to setHtml.
        String contentReplace = "";
        // 테마별 글자 색상 변경처리
        if(!isOldMemo) {
            // Recolors text for the current theme value; only a non-empty result replaces content,
            // so an empty return keeps the previous body.
            contentReplace = MemoTextColorUtil.memoTextColorCheck(this, isDarkMode, "", content);
            if (!CommonUtil.nvl(contentReplace).equals("")) content = CommonUtil.nvl(contentReplace);
        }

        // 리치에디터 설정
        richEditorSetting();

        // 브로드케스트
        BroadcastReceiver();

        // 리스너
        setOnClickEvent();

        // 광고
        paymentCheck();
    }

    // 폰트 스타일 설정
    private void setFontStyle() {
        // The title gets the bold face first; its size is set from the user setting further down.
        CommonUtil.setFontTypeBold(this, tv_title, 24);

        // isDarkMode, bgColor and textColor are stored in fields because memoDarkSetting,
        // richEditorSetting and the color rewrite in onCreate read them after this method returns.
        isDarkMode = UserManager.getInstance().isDarkMode;
        int iconType = UserManager.getInstance().iconType;
        bgColor = UserManager.getInstance().bgColor;
        textColor = UserManager.getInstance().textColor;

        int pointTextColor = UserManager.getInstance().pointTextColor;
        int pointBgColor = UserManager.getInstance().pointBgColor;
        int disableTextColor = UserManager.getInstance().disableTextColor;
        int satTextColor = UserManager.getInstance().satTextColor;
        int sunTextColor = UserManager.getInstance().sunTextColor;
        // Kept in a field, unlike the surrounding locals.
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
        int color9 = UserManager.getInstance().color9;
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

        // Stored for the font-size metadata rewrite that runs in onCreate after this method.
        currentFontType = UserManager.getInstance().fontType;
        int contentTitleFontSize = UserManager.getInstance().contentTitleFontSize;

        // Applies the user's title size on top of the bold face set above.
        CommonUtil.setContentTitleFontSize(this, tv_title, contentTitleFontSize);

        // Any failure while styling the system bar is swallowed; the bar keeps its default look
        // and the view colors below are still applied.
        try {
            // 상태바 색상 설정
            Window window = MemoDeleteDetailActivity.this.getWindow();
            // setStatusBarColor only takes effect when the window draws the system bar
            // backgrounds, so the flag is added first.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(bgColor);
            // Below API 23 only the bar color is set; icon contrast is left as the system default.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // On API 30 and newer the insets controller sets appearance through a mask, so
                // only the light-status-bar bit changes.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    final WindowInsetsController insetsController = MemoDeleteDetailActivity.this.getWindow().getDecorView().getWindowInsetsController();
                    // statusTextColor 0 requests dark status icons for a light bar; any other
                    // value clears the bit, giving light icons.
                    if(statusTextColor == 0) {
                        insetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    } else {
                        // A value of 0 with the light-status-bar mask clears only that bit and
                        // leaves other appearance flags alone.
                        insetsController.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    }
                } else {
                    // API 23 to 29 uses the view visibility flags; passing 0 clears every flag,
                    // not just the light-status-bar one.
                    View decorView = MemoDeleteDetailActivity.this.getWindow().getDecorView();
                    if (statusTextColor == 0) {
                        // 제일 윗줄 SystembarText Color를 검정색으로 변경
                        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        // 제일 윗줄 SystembarText Color를 흰색으로 변경
                        decorView.setSystemUiVisibility(0);
                    }
                }
            }
        } catch (Exception e) {}

        // Title, root background and the three toolbar icons follow the theme; color9 tints back,
        // restore and delete alike.
        tv_title.setTextColor(textColor);
        ll_root.setBackgroundColor(bgColor);
        iv_back.setColorFilter(color9);
        iv_restore.setColorFilter(color9);
        iv_delete.setColorFilter(color9);
    }

    // 다크모드 설정
    private void memoDarkSetting() {
        // Each theme value 1 to 12 picks a background and text resource pair. Masking with
        // 0xFFFFFF drops the alpha byte so "%06X" yields six hex digits, e.g. 0xFF1E1E1E becomes
        // 0x1E1E1E and then "#1E1E1E".
        if(isDarkMode == 1) {
            // 다크모드 일때 css 변경
            richBgColor = String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.dark_mode_bg_color));
            richFontColor = String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.dark_mode_text_color));
        } else if(isDarkMode == 2) {
            richBgColor = String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.theme_bg_color1));
            richFontColor = String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.theme_text_color1));
        } else if(isDarkMode == 3) {
            richBgColor = String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.theme_bg_color2));
            richFontColor = String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.theme_text_color2));
        } else if(isDarkMode == 4) {
            richBgColor = String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.theme_bg_color3));
            richFontColor = String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.theme_text_color3));
        } else if(isDarkMode == 5) {
            richBgColor = String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.theme_bg_color4));
            richFontColor = String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.theme_text_color4));
        } else if(isDarkMode == 6) {
            richBgColor = String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.theme_bg_color5));
            richFontColor = String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.theme_text_color5));
        } else if(isDarkMode == 7) {
            richBgColor = String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.theme_bg_color6));
            richFontColor = String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.theme_text_color6));
        } else if(isDarkMode == 8) {
            richBgColor = String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.theme_bg_color7));
            richFontColor = String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.theme_text_color7));
        } else if(isDarkMode == 9) {
            richBgColor = String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.theme_bg_color8));
            richFontColor = String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.theme_text_color8));
        } else if(isDarkMode == 10) {
            richBgColor = String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.theme_bg_color9));
            richFontColor = String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.theme_text_color9));
        } else if(isDarkMode == 11) {
            richBgColor = String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.theme_bg_color10));
            richFontColor = String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.theme_text_color10));
        } else if(isDarkMode == 12) {
            richBgColor = String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.theme_bg_color11));
            richFontColor = String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.theme_text_color11));
        } else {
            // Any other value, including 0, formats the base colors, so "#ffffff" becomes
            // "#FFFFFF" and "#000000" stays "#000000".
            richBgColor = String.format("#%06X", 0xFFFFFF & Color.parseColor(baseBgColor));
            richFontColor = String.format("#%06X", 0xFFFFFF & Color.parseColor(baseFontColor));
        }

        // 다크모드, 5,11,12 테마 기본일때 폰트색상변환
        if(isDarkMode == 1 || isDarkMode == 5 || isDarkMode == 11 || isDarkMode == 12) {
            // When it passes, the font color is set from the same theme text resource chosen in
            // the branch above.
            if (CommonUtil.nvl(baseFontColor).equals("#292939") || CommonUtil.nvl(baseFontColor).equals("#4d4d4d") || CommonUtil.nvl(baseFontColor).equals("#000000")) {
                if(isDarkMode == 1) {
                    richFontColor = String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.dark_mode_text_color));
                } else if(isDarkMode == 5) {
                    richFontColor = String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.theme_text_color4));
                } else if(isDarkMode == 11) {
                    richFontColor = String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.theme_text_color10));
                } else if(isDarkMode == 12) {
                    richFontColor = String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.theme_text_color11));
                }
            }
        }
    }

    // 다크모드 아이콘 변경
    private void richIconTypeChange(int iconType) {
        // Swaps the checkbox and marker image URLs inside content between the plain and "_t1"
        // variants: values 1, 5, 11 and 12 switch plain to "_t1", every other value including 0
        // switches "_t1" back to plain. For example with 1, ".../check_on.png" becomes
        // ".../check_on_t1.png". replaceAll treats the first argument as a regex where "." matches
        // any character; "check_on.png" still cannot match inside "check_on_t1.png". A null
        // content throws here, the exception is swallowed and content stays null.
        try {
            if (iconType == 1) {
                // 다크모드 일때는 아이콘 변경
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_on.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_on_t1.png");
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_off.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_off_t1.png");
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/my_marker.png", "https://appassets.androidplatform.net/editor/asset7280Image/my_marker_t1.png");
            } else if (iconType == 2){
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_on_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_on.png");
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_off_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_off.png");
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/my_marker_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/my_marker.png");
            } else if (iconType == 3){
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_on_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_on.png");
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_off_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_off.png");
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/my_marker_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/my_marker.png");
            } else if (iconType == 4){
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_on_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_on.png");
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_off_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_off.png");
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/my_marker_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/my_marker.png");
            } else if (iconType == 5){
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_on.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_on_t1.png");
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_off.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_off_t1.png");
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/my_marker.png", "https://appassets.androidplatform.net/editor/asset7280Image/my_marker_t1.png");
            } else if (iconType == 6){
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_on_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_on.png");
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_off_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_off.png");
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/my_marker_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/my_marker.png");
            } else if (iconType == 7){
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_on_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_on.png");
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_off_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_off.png");
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/my_marker_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/my_marker.png");
            } else if (iconType == 8){
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_on_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_on.png");
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_off_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_off.png");
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/my_marker_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/my_marker.png");
            } else if (iconType == 9){
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_on_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_on.png");
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_off_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_off.png");
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/my_marker_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/my_marker.png");
            } else if (iconType == 10){
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_on_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_on.png");
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_off_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_off.png");
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/my_marker_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/my_marker.png");
            } else if (iconType == 11){
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_on.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_on_t1.png");
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_off.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_off_t1.png");
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/my_marker.png", "https://appassets.androidplatform.net/editor/asset7280Image/my_marker_t1.png");
            } else if (iconType == 12){
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_on.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_on_t1.png");
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_off.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_off_t1.png");
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/my_marker.png", "https://appassets.androidplatform.net/editor/asset7280Image/my_marker_t1.png");
            } else {
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_on_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_on.png");
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_off_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_off.png");
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/my_marker_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/my_marker.png");
            }
        }  catch (Exception e) {}
    }

    // 리치에드터 설정
    private void richEditorSetting() {
        // 다크모드 색상설정
        memoDarkSetting();

        // 일단 리치에디터 숨기기
        rich_editor.setVisibility(View.INVISIBLE);

        // 다크모드 변경
        if(isDarkMode == 1) {
            // The theme value doubles as the icon type: it rewrites the icon URLs already in
            // content and tells the editor which icon set to use for new ones; values outside 1 to
            // 12 use 0. This must precede setHtml so the rewritten URLs are what gets displayed.
            richIconTypeChange(1);
            rich_editor.setIconType(1);
        } else if(isDarkMode == 2) {
            richIconTypeChange(2);
            rich_editor.setIconType(2);
        } else if(isDarkMode == 3) {
            richIconTypeChange(3);
            rich_editor.setIconType(3);
        } else if(isDarkMode == 4) {
            richIconTypeChange(4);
            rich_editor.setIconType(4);
        } else if(isDarkMode == 5) {
            richIconTypeChange(5);
            rich_editor.setIconType(5);
        } else if(isDarkMode == 6) {
            richIconTypeChange(6);
            rich_editor.setIconType(6);
        } else if(isDarkMode == 7) {
            richIconTypeChange(7);
            rich_editor.setIconType(7);
        } else if(isDarkMode == 8) {
            richIconTypeChange(8);
            rich_editor.setIconType(8);
        } else if(isDarkMode == 9) {
            richIconTypeChange(9);
            rich_editor.setIconType(9);
        } else if(isDarkMode == 10) {
            richIconTypeChange(10);
            rich_editor.setIconType(10);
        } else if(isDarkMode == 11) {
            richIconTypeChange(11);
            rich_editor.setIconType(11);
        } else if(isDarkMode == 12) {
            richIconTypeChange(12);
            rich_editor.setIconType(12);
        } else {
            richIconTypeChange(0);
            rich_editor.setIconType(0);
        }

        // 기본 설정 폰트사이즈
        int defaultFontSize = UserManager.getInstance().memoFontSize;
        // A stored size of 0 falls back to the "memoFontSize" key in the "adCountInfo"
        // preferences, defaulting to 15, and caches the result in UserManager for later screens.
        if(defaultFontSize == 0) {
            SharedPreferences spf = getSharedPreferences("adCountInfo", MODE_PRIVATE);
            defaultFontSize = spf.getInt("memoFontSize", 15);
            UserManager.getInstance().memoFontSize = defaultFontSize;
        }
        // Guards against a preference that itself holds 0.
        if(defaultFontSize == 0) { defaultFontSize = 15; }

        // 이전 형식 메모는 기본크기 14로 설정
        if(isOldMemo){ defaultFontSize = 14; }

        // The scaled size is cast to int, dropping any fraction, e.g. 16.8 becomes 16; if scaling
        // throws, the unscaled size is kept.
        try{ defaultFontSize = (int) CommonUtil.getFontScaleRichEdit(defaultFontSize); } catch (Exception e) {}

        // The editor page and the CSS loaded next both follow isOldMemo, so old and new memos
        // render with their own stylesheet.
        rich_editor.loadEditorUri(isOldMemo);
        rich_editor.setEditorFontSize(defaultFontSize);
        if(isOldMemo){
            rich_editor.loadCSS(CommonUtil.setFontTypeCss_v1());
        } else {
            rich_editor.loadCSS(CommonUtil.setFontTypeCss());
        }
        rich_editor.setPadding(16, 15, 16, 10);
        // Input stays disabled so the trashed memo cannot be edited; the checkbox handler in the
        // receiver turns it on only briefly.
        rich_editor.setInputEnabled(false);
        // Both strings are "#RRGGBB", which Color.parseColor accepts as opaque colors.
        rich_editor.setEditorFontColor(Color.parseColor(richFontColor));
        rich_editor.setBackgroundColor(Color.parseColor(richBgColor));
        // The body is set only after size, CSS, padding and colors, and the editor is still
        // invisible at this point.
        rich_editor.setHtml(content);

        try {
            // The editor stays invisible until its first load completes and is shown 150 ms after
            // the callback; if posting or registering fails it is shown at once instead.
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
            // Independent fallback: after 1000 ms the editor is shown whether or not the load
            // callback ever fired; setting VISIBLE twice has no further effect.
            mHandler.postDelayed(new Runnable() {
                public void run() {
                    rich_editor.setVisibility(View.VISIBLE);
                }
            }, 1000);
        } catch (Exception e) {
            rich_editor.setVisibility(View.VISIBLE);
        }
    }

    // 메모 불러오기
    private void getMemo(){
        // Every getInt and getString throws JSONException on a missing key or wrong type, so all
        // listed keys must be present even though only title, data2 and data3 are kept.
        try {
            JSONObject jobj = new JSONObject(json);
            jobj.getInt("idx");
            String title = jobj.getString("title");
            jobj.getInt("favorite_yn");
            jobj.getInt("tag_idx");
            jobj.getString("tag");
            jobj.getString("tag_color");
            jobj.getString("text_color");
            jobj.getString("bg_color");
            jobj.getString("tag_text_color");
            jobj.getInt("p_tag_idx");
            jobj.getString("reg_date");
            jobj.getString("data1");
            String memoData2 = jobj.getString("data2");
            String memoData3 = jobj.getString("data3");
            jobj.getString("data4");
            jobj.getString("data5");
            jobj.getString("data6");
            jobj.getString("data7");
            jobj.getString("data8");
            jobj.getString("data9");
            jobj.getString("data10");

            // Stored in fields only after every key parsed, so a failure leaves them at "".
            data2 = memoData2;
            data3 = memoData3;
            tv_title.setText(title);
        } catch (JSONException e) {
            Log.d("myLog", "dw--->" + e.getMessage());
            // finish only schedules the close; onCreate still runs the remaining setup steps after
            // this method returns.
            finish();
            overridePendingTransition(0, 0); // 엑티비티 종료시 애니메이션 없애기
        }
    }

    // 결제 여부에 따른 광고 설정
    private void paymentCheck(){
        // 결제 했는지 알아오기
        isPayment = CommonUtil.paymentCheck(this);
        // Paid users never get an ad; unpaid users see a banner only when the ad setting is 1, and
        // any other value leaves rl_ad as the layout defines it.
        if(isPayment == true) {
            rl_ad.setVisibility(View.GONE);
        } else if(UserManager.getInstance().ad == 1) {
            // 배너 광고 띄우기
            setAds();
        } else {
            if(UserManager.getInstance().ad == -1) {
            }
        }
    }

    // 재시작일때
    @Override
    protected void onResume() {
        // Payment is checked again so a purchase made while the screen was paused hides the banner
        // on return.
        super.onResume();
        // 결제 했는지 알아오기
        isPayment = CommonUtil.paymentCheck(this);
        if(isPayment == true) {
            rl_ad.setVisibility(View.GONE);
        }

        // 결제하지 않은 경우에만 광고 재개
        if(isPayment == false) {
            try {
                if(UserManager.getInstance().ad == 1) {
                    if(adview == null){return;}
                    adview.resume();
                } else {
                    if(UserManager.getInstance().ad == -1) {
                    }
                }
            } catch (Exception e) {}
        }
    }

    // 일시중지일때
    @Override
    protected void onPause() {
        super.onPause();

        // 결제하지 않은 경우에만 광고 일시중지
        if(isPayment == false) {
            try {
                if(UserManager.getInstance().ad == 1) {
                    if(adview == null){return;}
                    adview.pause();
                } else {
                    if(UserManager.getInstance().ad == -1) {
                    }
                }
            } catch (Exception e) {}
        }
    }

    // 종료시
    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {
            // Unregisters only if registration objects were built; a failure here is swallowed so
            // the ad cleanup below still runs.
            if(intentFilter != null && br != null) { // 등록 해제
                LocalBroadcastManager.getInstance(this).unregisterReceiver(br);
            }
        } catch (Exception e) {}

        // 결제하지 않은 경우에만 광고 해제
        if(isPayment == false) {
            try {
                if(UserManager.getInstance().ad == 1) {
                    // Returning here ends onDestroy, but super.onDestroy and the receiver
                    // unregistration have already happened.
                    if(adview == null){return;}
                    adview.destroy();
                } else {
                    if(UserManager.getInstance().ad == -1) {
                    }
                }
            } catch (Exception e) {}
        }
    }

    // 광고 띄우기
    private void setAds(){
        // The container is shown before loading, so it occupies its space even if the request
        // later fails.
        rl_ad.setVisibility(View.VISIBLE);
        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            adview.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                    super.onAdLoaded();
                }

                @Override
                public void onAdFailedToLoad(LoadAdError errorCode) {
                    // Code to be executed when an ad request fails.
                    int code = errorCode.getCode();
                    // A failed load is only logged with its numeric code; the container stays
                    // visible and no retry is made.
                    Log.d("myLog", "onAdFailedToLoad :: errorCode = " + code);
                }
            });
            // The listener is attached before loading so the callbacks cannot be missed.
            adview.loadAd(adRequest);
        } catch (Exception e) {}
    }

    // 완전 삭제 처리
    private void memoDeleteProc() {
        // 완전 삭제처리
        sqliteProc.memoPhysicalDelete(idx);

        // 메모 이미지 삭제처리
        memoPhotoDelete(content);

        // 메모 캡쳐 삭제처리
        CommonUtil.fileDelete(capture);

        // 삭제된 메모 새로고침 여부 설정
        if(m_app != null){ m_app.isMemoDelete = true; }

        // Before this close, the row is physically deleted, memoPhotoDelete scans the displayed
        // content for images, the capture file is removed and isMemoDelete is raised; the row is
        // deleted before the image references are counted.
        finish();
    }

    // 리스너
    private void setOnClickEvent() {
        // 완전 삭제
        rl_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Permanent deletion runs only from the OK callback; cancel or dismiss leaves
                // everything untouched.
                SelectDeleteYnDialog dialog = SelectDeleteYnDialog.newInstance(1, "", getResources().getString(R.string.del_memo_del_title), getResources().getString(R.string.del_memo_del_msg),
                        getResources().getString(R.string.ok), getResources().getString(R.string.cancel));// 리스너 설정
                dialog.setListener(new SelectDeleteYnDialog.SelectDeleteYnDialogListener() {
                    @Override
                    public void onSelectOk() {
                        // 확인
                        memoDeleteProc();
                    }

                    @Override
                    public void onSelectCancel() { }

                    @Override
                    public void onCancel() { }
                });
                dialog.show(getSupportFragmentManager(), "SelectDeleteYnDialog");
            }
        });

        // 뒤로가기
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Leaves without changing storage or the isMemoDelete flag.
               finish();
            }
        });

        // 복원시키기
        rl_restore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Restore likewise runs only after the user confirms.
                SelectYnDialog dialog = SelectYnDialog.newInstance(1, "", getResources().getString(R.string.memo_restore_title), getResources().getString(R.string.memo_restore_msg),
                        getResources().getString(R.string.ok), getResources().getString(R.string.cancel));// 리스너 설정
                dialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                    @Override
                    public void onSelectOk() {
                        memoRestoreProc();
                    }

                    @Override
                    public void onSelectCancel() { }

                    @Override
                    public void onCancel() { }
                });
                dialog.show(getSupportFragmentManager(), "SelectYnDialog");
            }
        });
    }

    // 메모 복원
    private void memoRestoreProc() {
        // Becomes false only if the JSON cannot be parsed, which skips the whole save.
        boolean isResult = true;
        int favoriteYn = 0, tagIdx = 0, pTagIdx = 0;
        String title = "", regDate = "", data2 = "", data3 = "";
        // The JSON is parsed again here, and every key must exist, as in getMemo.
        try {
            JSONObject jobj = new JSONObject(json);
            title = jobj.getString("title");
            favoriteYn = jobj.getInt("favorite_yn");
            tagIdx = jobj.getInt("tag_idx");
            jobj.getString("tag");
            jobj.getString("tag_color");
            jobj.getString("text_color");
            jobj.getString("bg_color");
            jobj.getString("tag_text_color");
            pTagIdx = jobj.getInt("p_tag_idx");
            regDate = jobj.getString("reg_date");
            jobj.getString("data1");
            data2 = jobj.getString("data2");
            data3 = jobj.getString("data3");
            jobj.getString("data4");
            jobj.getString("data5");
            jobj.getString("data6");
            jobj.getString("data7");
            jobj.getString("data8");
            jobj.getString("data9");
            jobj.getString("data10");
        } catch (JSONException e) {
            // On a parse failure the user sees a failure toast and both storage and screen stay as
            // they are.
            CommonUtil.showToast(this, getString(R.string.memo_restore_fail), Toast.LENGTH_SHORT);
            isResult = false;
        }

        if(isResult == true) {
            // Single quotes are doubled again, e.g. "it's" becomes "it''s"; the saved body is the
            // displayed one, including the theme color, font size and icon URL rewrites made for
            // this screen.
            String contentForSave = content.replaceAll("'", "''");

            // 태그 정보 불러오기
            TagItem tagItem = sqliteProc.getTagInfo(tagIdx);
            // If the original tag no longer exists, the default tag supplies the tag index, name
            // and colors, and the parent index is looked up from it.
            if(tagItem == null){
                tagItem = sqliteProc.getDefaultTag();
                tagIdx = tagItem.idx;
                pTagIdx = sqliteProc.getPtagIdx(tagIdx);
            }

            // Text and background colors come from the base fields, not from the JSON's text_color
            // and bg_color; memoYn is set to 1 for the restored memo.
            MemoItem item = new MemoItem();
            item.title = title;
            item.content = contentForSave;
            item.tag = tagItem.tag;
            item.tagIdx = tagIdx;
            item.tagColor = tagItem.color;
            item.tagTextColor = tagItem.textColor;
            item.favoriteYn = favoriteYn;
            item.textColor = baseFontColor;
            item.bgColor = baseBgColor;
            item.capture = capture;
            item.pTagIdx = pTagIdx;
            item.memoYn = 1;
            item.regDate = regDate;
            try {
                // The plain-text copy is cut from the escaped HTML: tags are dropped and "&nbsp;"
                // is removed with no space put in its place. For example "<p
                // class=\"a\">it''s&nbsp;ok</p>" becomes "it''sok".
                item.data1 = contentForSave.replaceAll("<(/)?([a-zA-Z]*)(\\s[a-zA-Z]*=[^>]*)?(\\s)*(/)?>", "").replaceAll("&nbsp;", ""); // PlainText 내용 백업
            } catch (Exception e) {}
            item.data2 = CommonUtil.nvl(data2);
            item.data3 = CommonUtil.nvl(data3);

            // The restored copy is inserted first; only a result of 1 shows success, deletes the
            // trashed row, raises isMemoDelete and closes. Any other result keeps the trashed row,
            // shows no message and keeps the screen open.
            if (sqliteProc.setMemo(item) == 1) {
                // 복원 성공시
                CommonUtil.showToast(this, getString(R.string.memo_restore_success), Toast.LENGTH_SHORT);

                // 삭제된 데이터 삭제처리
                sqliteProc.memoPhysicalDelete(idx);

                // 삭제된 메모 새로고침 여부 설정
                if(m_app != null){ m_app.isMemoDelete = true; }

                // 창닫기
                finish();
            }
        }
    }

    // 메모 이미지 삭제처리
    private void memoPhotoDelete(String content){
        // Collects every img src from the body so the matching local files can be considered for
        // deletion.
        Document doc = Jsoup.parse(content);
        Elements content_els = doc.getElementsByTag("img");
        ArrayList<String> photoList = new ArrayList<>();
        ArrayList<String> pushList = new ArrayList<>();
        for (Element element : content_els) {
            String url =  element.attr("src");
            // Bundled editor images under the asset path are skipped, since they are not user
            // files.
            if(url.indexOf("https://appassets.androidplatform.net/editor/asset7280Image") > -1){ continue; }
            // Each remaining src is converted to a local photo path before counting.
            pushList.add(RichEditorSetting.urlToLocalPhoto(url));
        }
        // pushList is copied one-to-one into photoList, which the loop below walks.
        for (int a = 0; a < pushList.size(); a++) {
            photoList.add(pushList.get(a));
        }
        for (int a = 0; a < photoList.size(); a++) {
            // Sums the references to this path found by both count queries; a zero sum retries
            // with the path form returned by getUrlPhotoPath.
            int addCount = sqliteProc.getAddMemoPhotoCount(photoList.get(a)) + sqliteProc.getMemoPhotoCount(photoList.get(a));
            if(addCount == 0){ addCount = sqliteProc.getAddMemoPhotoCount(RichEditorSetting.getUrlPhotoPath(photoList.get(a))) + sqliteProc.getMemoPhotoCount(RichEditorSetting.getUrlPhotoPath(photoList.get(a))); }
            // The file is removed only when both lookups report no references, so an image shared
            // with another memo survives.
            if(addCount == 0){
                CommonUtil.fileDelete(photoList.get(a));
            }
        }
    }

    /**
     * Bound to the main looper so the delayed runnables in richEditorSetting can safely change the
     * editor's visibility.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 11:
                    int count = msg.arg1;
                    break;
            }
        }
    };

    /**
     * Kept as fields because onDestroy needs both to unregister the receiver.
     */
    private IntentFilter intentFilter;
    private BroadcastReceiver br;
    /**
     * Builds the receiver, then registers it with LocalBroadcastManager, so only broadcasts sent
     * within this app process reach it; any failure is swallowed and the screen simply gets no
     * events.
     */
    private void BroadcastReceiver(){
        try {
            br = new BroadcastReceiver() {
                @Override
                public void onReceive(Context arg0, Intent intent) { //받는 쪽
                    // The action string selects one of the four handled cases; any other action
                    // falls through doing nothing.
                    if(intent.getAction().equals("kr.co.cysaria.schmemo.br_show_image")){
                        String id = intent.getStringExtra("id");
                        String url = intent.getStringExtra("url");

                        // 포토 상세보기
                        Intent photoIntent = new Intent(MemoDeleteDetailActivity.this, PhotoDetailActivity.class);
                        // SINGLE_TOP with CLEAR_TOP reuses an existing photo screen on top of the
                        // stack instead of stacking another.
                        photoIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // The broadcast's url is passed on as the photo path along with its id.
                        photoIntent.putExtra("photoPath", url);
                        photoIntent.putExtra("id", id);
                        startActivity(photoIntent);
                    } else if(intent.getAction().equals("kr.co.cysaria.schmemo.br_link_event")){
                        // 링크 클릭
                        String url = intent.getStringExtra("url");
                        // A link opens only after the user confirms in a dialog.
                        SelectYnDialog dialog = SelectYnDialog.newInstance(1, "", getResources().getString(R.string.url_link_title_v2), getResources().getString(R.string.url_link_msg_v2),
                                getResources().getString(R.string.ok), getResources().getString(R.string.cancel));// 리스너 설정
                        dialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                            @Override
                            public void onSelectOk() {
                                // 링크 열기
                                try {
                                    Intent i = new Intent(Intent.ACTION_VIEW);
                                    i.setData(Uri.parse(url));
                                    startActivity(i);
                                } catch (Exception e) {
                                    Intent i = new Intent(Intent.ACTION_VIEW);
                                    i.setData(Uri.parse("http://"+ url));
                                    startActivity(i);
                                }
                            }

                            @Override
                            public void onSelectCancel() { }

                            @Override
                            public void onCancel() { }
                        });
                        dialog.show(getSupportFragmentManager(), "SelectYnDialog");
                    } else if(intent.getAction().equals("kr.co.cysaria.schmemo.br_address_map_touch")){
                        // 주소 누름
                        String address = intent.getStringExtra("address");
                        String lat = intent.getStringExtra("lat");
                        String lon = intent.getStringExtra("lon");

                        try {
                            // The map opens only when both coordinates are non-empty; a value that
                            // Double.parseDouble rejects, such as "abc", is swallowed and nothing
                            // opens, while "37.5" is passed as 37.5.
                            if(!CommonUtil.nvl(lat).equals("") && !CommonUtil.nvl(lon).equals("")) {
                                Intent addressIntent = new Intent(MemoDeleteDetailActivity.this, MapActivity.class);
                                addressIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                addressIntent.putExtra("address", address);
                                addressIntent.putExtra("lat", Double.parseDouble(lat));
                                addressIntent.putExtra("lon", Double.parseDouble(lon));
                                startActivity(addressIntent);
                            }
                        } catch (Exception e) {}
                    } else if(intent.getAction().equals("kr.co.cysaria.schmemo.br_check_event")){
                        // 리치에디터 포커싱 처리
                        rich_editor.setInputEnabled(true);
                        rich_editor.editRequestFocus();
                        rich_editor.focusEditor();
                        if(isOldMemo){
                            // Old-format memos use the enter mode that wraps new lines in div
                            // tags; newer ones run the editor's enter check instead.
                            rich_editor.setEnterKey(1); // 엔터 발생시 div 태그로 감싸짐
                        } else {
                            rich_editor.saveEnterCheck(); // 엔터키 체크
                        }
                        rich_editor.setInputEnabled(false);
                    }
                }
            };

            // Lists the four actions the receiver handles; an action not added here never reaches
            // onReceive.
            intentFilter = new IntentFilter(); // 수신할 브로드캐스트 액션 필터
            intentFilter.addAction("kr.co.cysaria.schmemo.br_show_image");
            intentFilter.addAction("kr.co.cysaria.schmemo.br_address_map_touch");
            intentFilter.addAction("kr.co.cysaria.schmemo.br_check_event");
            intentFilter.addAction("kr.co.cysaria.schmemo.br_link_event");

            // Both objects were just created, so registration happens whenever construction
            // succeeded.
            if (intentFilter != null && br != null) {
                LocalBroadcastManager.getInstance(MemoDeleteDetailActivity.this).registerReceiver(br, intentFilter);
            }
        } catch (Exception e) {}
    }
}
