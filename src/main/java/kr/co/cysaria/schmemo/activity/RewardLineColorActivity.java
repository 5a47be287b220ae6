/*
 * Lets the user pick a color for the title line and stores it only after a rewarded ad has been
 * watched to the end. onCreate paints a swatch from the color saved in SQLite. The picker result
 * or the clear action only changes the preview, held in pickColor and isPickColorDelete. Save
 * opens an agreement screen, and agreeing loads and shows a rewarded ad. Closing the ad with
 * isRewardSuccess set runs rewardSave, which bumps the save counter, writes or deletes the color,
 * refreshes UserManager and the shared preferences, and broadcasts widget updates. Every ad
 * outcome ends in a message dialog whose dismissal closes the screen after a one-second progress
 * dialog.
 */
package kr.co.cysaria.schmemo.activity;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.WidgetDdayProvider;
import kr.co.cysaria.schmemo.WidgetLedgerProvider;
import kr.co.cysaria.schmemo.WidgetMemoProvider;
import kr.co.cysaria.schmemo.WidgetProvider;
import kr.co.cysaria.schmemo.WidgetProviderLine;
import kr.co.cysaria.schmemo.WidgetProviderTwoWeeksLine;
import kr.co.cysaria.schmemo.WidgetProviderWeekLine;
import kr.co.cysaria.schmemo.WidgetTodayProvider;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.MyProgressDialog;
import kr.co.cysaria.schmemo.util.RewardProgressDialog;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SelectDoneDialog;
import kr.co.cysaria.schmemo.util.SelectYnDialog;
import kr.co.cysaria.schmemo.util.UserManager;

/**
 * Screen state lives in fields shared by the click handlers, the two result launchers and the ad
 * callbacks, all of which run on the main thread.
 */
public class RewardLineColorActivity extends BaseActivity {

    /**
     * Opened in onCreate; reads, inserts, updates and deletes the title line color row.
     */
    private SQLiteProc sqliteProc;

    private SchMemoApplication m_app;

    private Handler mHandler;
    private TextView tv_title, tv_line_title, tv_save, tv_color;

    private LinearLayout ll_color;
    private LinearLayout ll_root, ll_title;
    private RelativeLayout rl_root, rl_back, rl_save, rl_color, rl_color_cancel;
    private ImageView iv_back, iv_color, iv_color_cancel;

    /**
     * Theme index copied from UserManager; getThemeColor2 maps values 1 to 12 to a theme resource
     * and any other value to the default color.
     */
    private int isDarkMode = 0, iconType = 0;
    private int textColor = 0, bgColor = 0, focusTextColor = 0;
    /**
     * color2 is the preview color for the title bar and the swatch; setThemeSample and
     * setThemeClearSample overwrite it as the user picks or clears.
     */
    private int color2 = 0, color8 = 0, color9 = 0;
    private int lineColor = 0, color13 = 0;
    private int statusTextColor = 0;
    /**
     * Either empty or a 9-character "#AARRGGBB" string after a picker result; themeUpdate persists
     * only 9-character values.
     */
    private String pickColor = "";
    /**
     * Set when the user confirms clearing; themeUpdate deletes the stored color only when
     * pickColor is also empty.
     */
    private boolean isPickColorDelete = false;

    private int alertDialogColor = 0;

    private ActivityResultLauncher<Intent> launcher_ColorSelect;
    private ActivityResultLauncher<Intent> launcher_RewardAgree;

    private MyProgressDialog mProgressDialog;

    private boolean isLoading = false;
    /**
     * Once a load fails this stays true for the life of the screen, and rewardAdShow then returns
     * without showing anything.
     */
    private boolean isAdLoadFailed = false;
    /**
     * Set only by the earned-reward listener; rewardAdDismissed reads it to decide whether the
     * color is saved.
     */
    private boolean isRewardSuccess = false;
    private RewardProgressDialog rewardProgressDialog;
    /**
     * Null until a load succeeds, and set back to null after the ad is dismissed or fails to show,
     * so the same ad object is never shown twice; loadRewardedAd requests a new ad only while this
     * is null.
     */
    private RewardedAd mRewardedAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_reward_line_color); //액티비티(xml) 매핑

        // Main-looper handler used by finishProc to close the screen after a delay.
        mHandler = new Handler(Looper.getMainLooper());

        m_app = (SchMemoApplication) getApplication();

        rl_back = findViewById(R.id.rl_back);
        iv_back = findViewById(R.id.iv_back);
        ll_root = findViewById(R.id.ll_root);
        ll_title = findViewById(R.id.ll_title);
        tv_title = findViewById(R.id.tv_title);
        rl_save = findViewById(R.id.rl_save);
        tv_save = findViewById(R.id.tv_save);
        tv_line_title = findViewById(R.id.tv_line_title);
        tv_color = findViewById(R.id.tv_color);
        ll_color = findViewById(R.id.ll_color);
        rl_color = findViewById(R.id.rl_color);
        iv_color = findViewById(R.id.iv_color);
        rl_color_cancel = findViewById(R.id.rl_color_cancel);
        iv_color_cancel = findViewById(R.id.iv_color_cancel);
        rl_root = findViewById(R.id.rl_root);
        InsetUtil.applySystemBarsPadding(rl_root);

        sqliteProc = new SQLiteProc(RewardLineColorActivity.this); //DB오픈

        // Must run before the swatch is painted below, because it fills lineColor, which is used
        // as the swatch stroke color.
        setFontStyle(); //설정별 글자색 설정

        try {
            // A stored value is used only when it is exactly 9 characters; an empty value or any
            // other length falls back to UserManager's color2. If the cast or parseColor throws,
            // the empty catch leaves the swatch as the layout drew it.
            pickColor = sqliteProc.getTitleLineColor();
            if (CommonUtil.nvl(pickColor).equals("") || CommonUtil.nvl(pickColor).length() != 9) {
                GradientDrawable gd_setting = (GradientDrawable) iv_color.getBackground();
                gd_setting.setStroke((int) CommonUtil.convertDpToPixel(1, RewardLineColorActivity.this), lineColor);
                gd_setting.setColor(UserManager.getInstance().color2);
            } else {
                GradientDrawable gd_setting = (GradientDrawable) iv_color.getBackground();
                gd_setting.setStroke((int) CommonUtil.convertDpToPixel(1, RewardLineColorActivity.this), lineColor);
                gd_setting.setColor(Color.parseColor(pickColor));
            }
        } catch (Exception e) {
        }

        setOnClickEvent(); //클릭이벤트

        // Registers both launchers during onCreate, before the activity is started, as
        // registerForActivityResult requires; the click handlers use them later.
        setResultLauncher(); //onActivityResult
    }

    /**
     * Applies fonts, then copies the theme values this screen uses from the UserManager singleton
     * into fields and repaints through setFontStyleProc.
     */
    private void setFontStyle() {
        CommonUtil.setFontTypeBold(RewardLineColorActivity.this, tv_title, 16); //타이틀
        CommonUtil.setFontTypeBold(RewardLineColorActivity.this, tv_line_title, 15); //타이틀라인명
        CommonUtil.setFontType(RewardLineColorActivity.this, tv_color, 13); //색상명
        CommonUtil.setFontTypeBold(RewardLineColorActivity.this, tv_save, 16); //저장명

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
        lineColor = UserManager.getInstance().lineColor;
        focusTextColor = UserManager.getInstance().focusTextColor;
        statusTextColor = UserManager.getInstance().statusTextColor;
        int color1 = UserManager.getInstance().color1;
        color2 = UserManager.getInstance().color2;
        int color3 = UserManager.getInstance().color3;
        int color4 = UserManager.getInstance().color4;
        int color5 = UserManager.getInstance().color5;
        int color6 = UserManager.getInstance().color6;
        int color7 = UserManager.getInstance().color7;
        color8 = UserManager.getInstance().color8;
        color9 = UserManager.getInstance().color9;
        int color10 = UserManager.getInstance().color10;
        int color11 = UserManager.getInstance().color11;
        int color12 = UserManager.getInstance().color12;
        color13 = UserManager.getInstance().color13;
        int color14 = UserManager.getInstance().color14;
        int color15 = UserManager.getInstance().color15;
        int color16 = UserManager.getInstance().color16;
        int color17 = UserManager.getInstance().color17;
        int color18 = UserManager.getInstance().color18;
        int color19 = UserManager.getInstance().color19;
        int color20 = UserManager.getInstance().color20;

        setFontStyleProc();
    }

    /**
     * Paints the status bar and views from the current fields; the sample methods call it again
     * after color2 changes so the title bar shows the preview.
     */
    private void setFontStyleProc() {
        try {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(bgColor);
            // statusTextColor 0 asks for dark status bar icons (the light-status-bar appearance),
            // and any other value clears that appearance. API 30 and up use
            // WindowInsetsController, API 23 to 29 use setSystemUiVisibility, and older versions
            // leave the icons unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    final WindowInsetsController insetsController = getWindow().getDecorView().getWindowInsetsController();
                    if (statusTextColor == 0) {
                        insetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    } else {
                        insetsController.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    }
                } else {
                    if (statusTextColor == 0) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        // Passing 0 clears every system UI visibility flag, not only the
                        // light-status-bar one.
                        getWindow().getDecorView().setSystemUiVisibility(0);
                    }
                }
            }
        } catch (Exception e) {
        }

        ll_root.setBackgroundColor(bgColor);
        rl_root.setBackgroundColor(bgColor);

        iv_back.setColorFilter(color9); //아이콘 색
        iv_color_cancel.setColorFilter(color9);

        tv_title.setTextColor(textColor); //타이틀 글자색
        tv_line_title.setTextColor(textColor);
        tv_color.setTextColor(textColor);
        tv_save.setTextColor(color13);

        // The title bar background is where the chosen line color is previewed.
        ll_title.setBackgroundColor(color2); //타이틀 배경색

        // The cast works only if tv_save's background is a GradientDrawable; if it is not, the
        // save button keeps its layout color.
        try {
            GradientDrawable gd_save = (GradientDrawable) tv_save.getBackground();
            gd_save.setColor(color8);
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Wires the back, pick, clear and save actions; tv_color and rl_color both open the same
     * picker.
     */
    private void setOnClickEvent() {

        //백버튼
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(); //액티비티 종료
            }
        });

        //색상선택
        tv_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //line위치 색상 선택
                showColorSelectPicker();
            }
        });

        //색상선택
        rl_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //line위치 색상 선택
                showColorSelectPicker();
            }
        });

        //색상 삭제
        rl_color_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //line위치 색상 삭제 확인 알림
                SelectYnDialog selectDialog = SelectYnDialog.newInstance(1, "", getResources().getString(R.string.title_line_color_calcel_title_v2),
                        getResources().getString(R.string.title_line_color_calcel_v2), getResources().getString(R.string.ok),
                        getResources().getString(R.string.cancel));
                selectDialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                    @Override
                    public void onSelectOk() {
                        // 확인버튼 클릭
                        pickColor = "";
                        // Makes themeUpdate take its delete branch, because pickColor is now
                        // empty.
                        isPickColorDelete = true;
                        // line 색상 색상 초기화
                        setThemeClearSample();
                    }

                    @Override
                    public void onCancel() {
                        // 취소버튼 클릭
                    }

                    @Override
                    public void onSelectCancel() {
                        // 취소버튼 클릭
                    }
                });
                selectDialog.show(getSupportFragmentManager(), "SelectYnDialog");
            }
        });

        //저장
        rl_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save does not store anything directly; it asks for consent to watch an ad, and
                // launcher_RewardAgree handles the answer.
                Intent intent = new Intent(RewardLineColorActivity.this, RewardAgreeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("titleName", getResources().getString(R.string.reward_item_msg2));
                intent.putExtra("submitName", getResources().getString(R.string.ok));
                intent.putExtra("cancelName", getResources().getString(R.string.cancel));
                launcher_RewardAgree.launch(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out); //서서히 나타나는 효과
            }
        });
    }

    /**
     * Copies a valid 9-character pickColor into color2; otherwise color2 keeps its previous value.
     * It then repaints the swatch and, through setFontStyleProc, the title bar.
     */
    private void setThemeSample() {
        try {
            if (!CommonUtil.nvl(pickColor).equals("") && CommonUtil.nvl(pickColor).length() == 9) {
                color2 = Color.parseColor(pickColor);
            }
        } catch (Exception e) {
        }

        try {
            GradientDrawable gd_setting = (GradientDrawable) iv_color.getBackground();
            gd_setting.setStroke((int) CommonUtil.convertDpToPixel(1, RewardLineColorActivity.this), lineColor);
            gd_setting.setColor(color2);
        } catch (Exception e) {
        }

        setFontStyleProc(); //설정별 글자색 설정
    }

    /**
     * Writes the preview to the database and pushes the result into UserManager, the shared
     * preferences and the application reload flags; it runs only from rewardSave.
     */
    private void themeUpdate() {
        //line색상 db업데이트 or insert
        if (!CommonUtil.nvl(pickColor).equals("") && CommonUtil.nvl(pickColor).length() == 9) {
            // Inserts a row on first save and updates the existing row after that, so at most one
            // row is written by this method.
            if (sqliteProc.getTitleLineColorCount() == 0) {
                final MultiItem item = new MultiItem();
                // The four fixed keys identify the row, and data5 carries the "#AARRGGBB" value.
                item.data1 = "TITLE_LINE";
                item.data2 = "TITLE_LINE_COLOR";
                item.data3 = "TITLE_LINE_TOP";
                item.data4 = "TITLE_LINE_SETTING";
                item.data5 = pickColor;
                sqliteProc.setMultiInfo(item);
            } else {
                sqliteProc.setTitleLineColorUpdate(pickColor);
            }
        } else if (isPickColorDelete) {
            sqliteProc.deleteTitleLineColor();
            // After a delete the line color falls back to the current theme's default color2.
            UserManager.getInstance().color2 = getThemeColor2();
        }

        //색상정보 기존 utilPref 업데이트
        try {
            // Re-reads whatever is now stored, so a valid stored color always wins over the
            // fallback set above.
            String lineColor = sqliteProc.getTitleLineColor();
            if (!CommonUtil.nvl(lineColor).equals("") && CommonUtil.nvl(lineColor).length() == 9) {
                UserManager.getInstance().color2 = Color.parseColor(lineColor);
            }
        } catch (Exception e) {
        }

        // commit writes synchronously, so the value is on disk before the widgets are told to
        // refresh.
        SharedPreferences.Editor adCountStatusPref = getSharedPreferences("adCountInfo", Context.MODE_PRIVATE).edit();
        adCountStatusPref.putInt("color2", UserManager.getInstance().color2);
        adCountStatusPref.commit();

        //홈 화면 업데이트 필요 하도록 설정
        if (m_app != null) {
            m_app.mainReload = true;
            m_app.isMainWeekReload = true;
            m_app.isMainThemaReload = true;
            m_app.isMainMenuUpdate = true;
            m_app.isHomeMenuTypeUpdate = true;
            m_app.isMainActReplaceUpdate = true;
        }
    }

    /**
     * Opens the color picker in plain background-color mode with no preset color; its result
     * arrives in launcher_ColorSelect as a "color" extra.
     */
    private void showColorSelectPicker() {
        // 색상선택 컬러피커
        Intent intent = new Intent(RewardLineColorActivity.this, ColorSelectActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("isClearColor", false); //색상삭제명
        intent.putExtra("isTextColor", false); //글자색 선택
        intent.putExtra("isClearMenu", false); //메뉴명
        intent.putExtra("titleName", ""); //타이틀명
        intent.putExtra("saveName", getResources().getString(R.string.ok)); //저장명
        intent.putExtra("color", ""); //색상값
        intent.putExtra("textColor", ""); //글자색상값
        intent.putExtra("isBgAndTextColorCustom", false); //커스텀글자색 처리
        intent.putExtra("pageFlag", "REWARD"); //페이지 구분명
        launcher_ColorSelect.launch(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out); //애니메이션 처리
    }

    /**
     * Called from onAdLoaded; the guard stops a show after a failed load.
     */
    private void rewardAdShow() {
        if (isAdLoadFailed) {
            return;
        }

        showRewardedVideo();
    }

    /**
     * The save counter is bumped first, then the color is stored, and the widget update broadcasts
     * are sent last, after the new color has been written.
     */
    private void rewardSave() {
        // 저장횟수 설정
        setRewardSaveCount();
        // 색상설정 - line색상 업데이트
        themeUpdate();
        // widget 업데이트
        widgetUpdate();
    }

    /**
     * Called from both load callbacks; the null and isShowing checks make it harmless if the
     * dialog never appeared.
     */
    private void rewardProgressDismiss() {
        if (rewardProgressDialog != null && rewardProgressDialog.isShowing()) {
            rewardProgressDialog.dismiss();
        }
    }

    private void rewardProgressShow() {
        // 리워드 광고 로딩 프로세스
        try {
            // The transparent window background lets only the dialog's own layout show.
            rewardProgressDialog = new RewardProgressDialog(RewardLineColorActivity.this, getResources().getString(R.string.reward_ad_load_msg));
            rewardProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            rewardProgressDialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Requests an ad only when none is held. On success it dismisses the loading dialog and shows
     * the ad at once; on failure it sets isAdLoadFailed and shows the failure message, whose
     * dismissal closes the screen.
     */
    private void loadRewardedAd() {
        if (mRewardedAd == null) {
            isLoading = true;
            AdRequest adRequest = new AdRequest.Builder().build();

            // The ad unit id comes from a string resource.
            RewardedAd.load(this, getResources().getString(R.string.reward_ad),
                    adRequest, new RewardedAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            Log.d("myLog", loadAdError.getMessage());
                            mRewardedAd = null;
                            isLoading = false;
                            isAdLoadFailed = true;

                            rewardProgressDismiss();
                            showRewardMsgAlert(getResources().getString(R.string.reward_ad_load_fail));
                        }

                        @Override
                        public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                            Log.d("myLog", "onAdLoaded");
                            mRewardedAd = rewardedAd;
                            isLoading = false;

                            rewardProgressDismiss();
                            rewardAdShow();
                        }
                    });
        }
    }

    /**
     * The full-screen callback is attached before show so that dismissal and show failures are
     * reported; returns quietly if no ad is held.
     */
    private void showRewardedVideo() {
        if (mRewardedAd == null) {
            Log.d("TAG", "The rewarded ad wasn't ready yet.");
            return;
        }

        mRewardedAd.setFullScreenContentCallback(
                new FullScreenContentCallback() {
                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.d("myLog", "onAdShowedFullScreenContent");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when ad fails to show.
                        Log.d("myLog", "onAdFailedToShowFullScreenContent");
                        // Clears the reference and reports the failure; isRewardSuccess stays
                        // false, so nothing is saved.
                        mRewardedAd = null;
                        showRewardMsgAlert(getResources().getString(R.string.reward_ad_show_fail));
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when ad is dismissed.
                        // Don't forget to set the ad reference to null so you
                        // don't show the ad a second time.
                        mRewardedAd = null;
                        Log.d("myLog", "onAdDismissedFullScreenContent");
                        // Saving or reporting a cancel happens only after the ad has closed.
                        rewardAdDismissed();
                    }
                });

        mRewardedAd.show(
                this,
                new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                        // Only records the reward; the save waits for dismissal.
                        isRewardSuccess = true;
                    }
                });
    }

    /**
     * For example, if the user closes the ad before the reward is earned, isRewardSuccess is still
     * false, so only the cancel message is shown and the color and save counter are left
     * unchanged.
     */
    private void rewardAdDismissed() {
        if (isRewardSuccess) {
            rewardSave();
            showRewardMsgAlert(getResources().getString(R.string.reward_ad_success));
        } else {
            showRewardMsgAlert(getResources().getString(R.string.reward_ad_show_cancel));
        }
    }

    /**
     * Both confirming and cancelling the dialog run finishProc, so every message shown here ends
     * the screen.
     */
    private void showRewardMsgAlert(String rewardMsg) {
        // 광고 시청여부에 따른 응답메시지 안내
        SelectDoneDialog selectDoneDialog = SelectDoneDialog.newInstance(1, "", CommonUtil.nvl(rewardMsg), getResources().getString(R.string.ok));
        selectDoneDialog.setListener(new SelectDoneDialog.SelectDoneDialogListener() {
            @Override
            public void onSelectOk() {
                // 확인버튼 클릭
                finishProc();
            }

            @Override
            public void onCancel() {
                // 취소버튼 클릭
                finishProc();
            }
        });
        selectDoneDialog.show(getSupportFragmentManager(), "SelectDoneDialog");
    }

    /**
     * Shows a progress dialog, then dismisses it and finishes the activity 1000 ms later on the
     * main handler.
     */
    private void finishProc() {
        progressShow();

        try {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    progressDismiss();

                    finish(); //액티비티 종료
                }
            }, 1000);
        } catch (Exception e) {
        }
    }

    /**
     * Increments "saveCount" in the "rewardAdStatus" preferences, so the first save turns a
     * missing value (default 0) into 1, and mirrors the new count onto the application object.
     */
    private void setRewardSaveCount() {
        // 저장실행 횟수 설정
        int saveCount = 0;
        SharedPreferences rewardAdStatusPref = getSharedPreferences("rewardAdStatus", Context.MODE_PRIVATE);
        saveCount = rewardAdStatusPref.getInt("saveCount", 0);
        saveCount = saveCount + 1;

        SharedPreferences.Editor rewardAdStatus = rewardAdStatusPref.edit();
        rewardAdStatus.putInt("saveCount", saveCount);
        rewardAdStatus.commit();

        if (m_app != null) {
            m_app.isRewardSaveCountCheck = saveCount;
        }
    }

    /**
     * Same scheme for "tryCount"; it runs on consent, before the ad loads, so attempts are counted
     * even when loading or showing fails.
     */
    private void setRewardTryCount() {
        // 시도실행 횟수 설정
        int tryCount = 0;
        SharedPreferences rewardAdStatusPref = getSharedPreferences("rewardAdStatus", Context.MODE_PRIVATE);
        tryCount = rewardAdStatusPref.getInt("tryCount", 0);
        tryCount = tryCount + 1;

        SharedPreferences.Editor rewardAdStatus = rewardAdStatusPref.edit();
        rewardAdStatus.putInt("tryCount", tryCount);
        rewardAdStatus.commit();

        if (m_app != null) {
            m_app.isRewardTryCountCheck = tryCount;
        }
    }

    /**
     * Any exception from dismissing, for example after the window is gone, is swallowed.
     */
    private void progressDismiss() {
        try {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    private void progressShow() {
        // Dismisses any earlier dialog first so mProgressDialog refers to the only one showing.
        progressDismiss();

        try {
            mProgressDialog = MyProgressDialog.show(RewardLineColorActivity.this, "", "", true, true, null);
        } catch (Exception e) {
        }
    }

    /**
     * Sends ACTION_APPWIDGET_UPDATE to each of the eight widget provider classes, with the ids of
     * that provider's placed widgets. Each block has its own try, so a failure in one does not
     * skip the rest.
     */
    private void widgetUpdate() {
        // 위젯 업데이트
        try {
            Intent intent = new Intent(RewardLineColorActivity.this, WidgetProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplication());
            int ids[] = appWidgetManager.getAppWidgetIds(new ComponentName(getApplication(), WidgetProvider.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent);
        } catch (Exception e) {
        }

        try {
            Intent intent = new Intent(RewardLineColorActivity.this, WidgetProviderLine.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplication());
            int ids[] = appWidgetManager.getAppWidgetIds(new ComponentName(getApplication(), WidgetProviderLine.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent);
        } catch (Exception e) {
        }

        try {
            Intent intent = new Intent(RewardLineColorActivity.this, WidgetTodayProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplication());
            int ids[] = appWidgetManager.getAppWidgetIds(new ComponentName(getApplication(), WidgetTodayProvider.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent);
        } catch (Exception e) {
        }

        try {
            Intent intent = new Intent(RewardLineColorActivity.this, WidgetMemoProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplication());
            int ids[] = appWidgetManager.getAppWidgetIds(new ComponentName(getApplication(), WidgetMemoProvider.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent);
        } catch (Exception e) {
        }

        try {
            Intent intent = new Intent(RewardLineColorActivity.this, WidgetDdayProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplication());
            int ids[] = appWidgetManager.getAppWidgetIds(new ComponentName(getApplication(), WidgetDdayProvider.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent);
        } catch (Exception e) {
        }

        try {
            Intent intent = new Intent(RewardLineColorActivity.this, WidgetProviderWeekLine.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplication());
            int ids[] = appWidgetManager.getAppWidgetIds(new ComponentName(getApplication(), WidgetProviderWeekLine.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent);
        } catch (Exception e) {
        }

        try {
            Intent intent = new Intent(RewardLineColorActivity.this, WidgetLedgerProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplication());
            int ids[] = appWidgetManager.getAppWidgetIds(new ComponentName(getApplication(), WidgetLedgerProvider.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent);
        } catch (Exception e) {
        }

        try {
            Intent intent = new Intent(RewardLineColorActivity.this, WidgetProviderTwoWeeksLine.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplication());
            int ids[] = appWidgetManager.getAppWidgetIds(new ComponentName(getApplication(), WidgetProviderTwoWeeksLine.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent);
        } catch (Exception e) {
        }
    }

    /**
     * Maps the theme index to its default title color. For example, isDarkMode 5 gives
     * theme_color4_2, 1 gives the dark mode color, and 0 or 13 gives R.color.color2.
     */
    private int getThemeColor2() {
        if (isDarkMode == 1) {
            return CommonUtil.getColor(RewardLineColorActivity.this, R.color.dark_mode_color2);
        } else if (isDarkMode == 2) {
            return CommonUtil.getColor(RewardLineColorActivity.this, R.color.theme_color1_2);
        } else if (isDarkMode == 3) {
            return CommonUtil.getColor(RewardLineColorActivity.this, R.color.theme_color2_2);
        } else if (isDarkMode == 4) {
            return CommonUtil.getColor(RewardLineColorActivity.this, R.color.theme_color3_2);
        } else if (isDarkMode == 5) {
            return CommonUtil.getColor(RewardLineColorActivity.this, R.color.theme_color4_2);
        } else if (isDarkMode == 6) {
            return CommonUtil.getColor(RewardLineColorActivity.this, R.color.theme_color5_2);
        } else if (isDarkMode == 7) {
            return CommonUtil.getColor(RewardLineColorActivity.this, R.color.theme_color6_2);
        } else if (isDarkMode == 8) {
            return CommonUtil.getColor(RewardLineColorActivity.this, R.color.theme_color7_2);
        } else if (isDarkMode == 9) {
            return CommonUtil.getColor(RewardLineColorActivity.this, R.color.theme_color8_2);
        } else if (isDarkMode == 10) {
            return CommonUtil.getColor(RewardLineColorActivity.this, R.color.theme_color9_2);
        } else if (isDarkMode == 11) {
            return CommonUtil.getColor(RewardLineColorActivity.this, R.color.theme_color10_2);
        } else if (isDarkMode == 12) {
            return CommonUtil.getColor(RewardLineColorActivity.this, R.color.theme_color11_2);
        } else {
            return CommonUtil.getColor(RewardLineColorActivity.this, R.color.color2);
        }
    }

    /**
     * Previews the cleared state by applying the theme's default color to the title bar and
     * swatch.
     */
    private void setThemeClearSample() {
        color2 = getThemeColor2();

        ll_title.setBackgroundColor(color2);

        try {
            GradientDrawable gd_setting = (GradientDrawable) iv_color.getBackground();
            gd_setting.setStroke((int) CommonUtil.convertDpToPixel(1, RewardLineColorActivity.this), lineColor);
            gd_setting.setColor(color2);
        } catch (Exception e) {
        }

        // Repaints the rest of the screen; this sets the title bar to color2 again, matching the
        // line above.
        setFontStyleProc(); //설정별 글자색 설정
    }

    // CallBack 내용
    public void setResultLauncher() {
        // A picked color is accepted only if it contains '#' and is 7 characters long, as in
        // "#RRGGBB". Any other result clears pickColor, so a rejected pick is never stored.
        launcher_ColorSelect = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == RESULT_OK) {
                            Intent intent = result.getData();
                            pickColor = intent.getStringExtra("color");
                            if (CommonUtil.nvl(pickColor).indexOf("#") > -1 && CommonUtil.nvl(pickColor).length() == 7) {

                                // For example, "#123456" becomes "123456" and then "#88123456", a
                                // 9-character ARGB value with alpha 0x88 that setThemeSample and
                                // themeUpdate accept.
                                pickColor = pickColor.replaceAll("#", "");
                                pickColor = "#88" + pickColor;

                                try {
                                    GradientDrawable gd_setting = (GradientDrawable) iv_color.getBackground();
                                    gd_setting.setStroke((int) CommonUtil.convertDpToPixel(1, RewardLineColorActivity.this), lineColor);
                                    gd_setting.setColor(Color.parseColor(pickColor));
                                } catch (Exception e) {
                                }

                                // Copies the new value into color2 and repaints the title bar.
                                setThemeSample(); //설정별 글자색 설정
                            } else {
                                pickColor = "";
                            }

                        }
                    }
                });

        // Only an OK result whose "isAgree" extra is true starts the ad flow. Declining or backing
        // out leaves the user on this screen with the preview unsaved.
        launcher_RewardAgree = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == RESULT_OK) {
                            Intent data = result.getData();
                            boolean isAgree = data.getBooleanExtra("isAgree", false);
                            if (isAgree) {
                                // The loading dialog is shown before the load starts, and both
                                // load callbacks dismiss it.
                                rewardProgressShow();
                                // 시도실행 횟수 설정
                                setRewardTryCount();
                                // 리워드 광고 로딩 실행
                                loadRewardedAd();
                            }
                        }
                    }
                });

    }

}
