/*
 * Asks for a memo's lock password before the memo opens, and returns RESULT_OK with "check"=true
 * when the entry matches the "pwd" extra. Along with SchMemoApplication's isPwdCheckOk and
 * isPwdCheckFinish flags, this result tells the caller how the screen ended. Typing checks the
 * entry once it reaches four characters, and the keyboard's Done action checks whatever is
 * entered. After three mismatches a delete option appears. It removes the memo row, photo files
 * that no other memo still references, and the capture file, and then sets the application's
 * reload flags. Leaving the screen without a match, which triggers onPause, reports
 * RESULT_CANCELED and finishes.
 */
package kr.co.cysaria.schmemo.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.richeditor.RichEditorSetting;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SelectDeleteYnDialog;
import kr.co.cysaria.schmemo.util.UserManager;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Tapping the areas around the dialog body closes it through the ll_* listeners, while et_pwd
 * carries both the length-triggered check and the Done-key check.
 */
public class PwdCheckActivity extends BaseActivity {

    private LinearLayout ll_top, ll_left, ll_bottom, ll_body, ll_root, ll_hint, ll_right;
    private EditText et_pwd, et_hint;
    private TextView tv_hint, tv_empty, tv_title, tv_delete;

    private SQLiteProc sqliteProc;
    private String pwd = "", hint = "";
    /**
     * failCount is never reset, so every mismatch on this screen counts toward the threshold of
     * three that shows tv_delete; idx is the memo row id used for reading content and for
     * deleting.
     */
    private int failCount = 0, idx = 0;
    /**
     * content holds the memo's HTML, which memoPhotoDelete parses for img sources, and capture is
     * a file path that is deleted along with the memo when it is non-empty.
     */
    private String capture = "", content = "";

    private SchMemoApplication m_app;
    /**
     * Becomes true only on a successful match, and it keeps onPause from cancelling and finishing
     * the screen a second time.
     */
    private boolean isCheckOk = false;
    private int alertDialogColor = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {}

        setContentView(R.layout.activity_pwd_check);

        m_app = ((SchMemoApplication) getApplication());
        // Both shared flags are cleared on entry so that values left over from an earlier check
        // are not read as this check's outcome.
        if (m_app != null) {
            m_app.isPwdCheckFinish = false;
            m_app.isPwdCheckOk = false;
        }

        sqliteProc = new SQLiteProc(PwdCheckActivity.this);

        Intent intent = getIntent();
        pwd = intent.getStringExtra("pwd");
        hint = intent.getStringExtra("hint");
        idx = intent.getIntExtra("idx", 0);
        capture = intent.getStringExtra("capture");
        boolean isMemoDelete = intent.getBooleanExtra("isMemoDelete", false);
        boolean isMemoTemp = intent.getBooleanExtra("isMemoTemp", false);

        // The flags choose which table to read from. The checks run in sequence, so if both
        // isMemoDelete and isMemoTemp are true, the temp content overwrites the deleted content,
        // and the plain memo table is read only when neither flag is set.
        if (isMemoDelete) {
            content = sqliteProc.getDeleteMemoContent(idx);
        }
        if (isMemoTemp) {
            content = sqliteProc.getTempMemoContent(idx);
        }
        if (!isMemoDelete && !isMemoTemp) {
            content = sqliteProc.getMemoContent(idx);
        }

        ll_top = findViewById(R.id.ll_top);
        ll_left = findViewById(R.id.ll_top);
        ll_right = findViewById(R.id.ll_top);
        ll_bottom = findViewById(R.id.ll_bottom);
        et_pwd = findViewById(R.id.et_pwd);
        tv_hint = findViewById(R.id.tv_hint);
        tv_title = findViewById(R.id.tv_title);
        tv_empty = findViewById(R.id.tv_empty);
        et_hint = findViewById(R.id.et_hint);
        ll_hint = findViewById(R.id.ll_hint);
        tv_delete = findViewById(R.id.tv_delete);
        ll_body = findViewById(R.id.ll_body);
        ll_root = findViewById(R.id.ll_root);
        InsetUtil.applySystemBarsPadding(ll_root);

        et_hint.setText(hint);
        // With no hint, the tappable tv_hint is hidden and ll_hint is shown instead. When a hint
        // exists, the reverse applies, and tapping tv_hint reveals et_hint.
        if (CommonUtil.nvl(hint).equals("")) {
            tv_hint.setVisibility(View.GONE);
            ll_hint.setVisibility(View.VISIBLE);
        } else {
            tv_hint.setVisibility(View.VISIBLE);
            ll_hint.setVisibility(View.GONE);
        }

        setOnClickEvent();
        et_pwd.setTransformationMethod(new AsteriskPasswordTransformationMethod());
        et_pwd.requestFocus();

        // Open the keyboard after a short delay
        try {
            // The 100 ms delay lets et_pwd take focus and attach to the window before the soft
            // keyboard is requested.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(et_pwd, 0);
                }
            }, 100);
        } catch (Exception e) {}

        setFontStyle();

        // For temporary memos the delete label is blanked, so the view that appears after three
        // failures shows no text.
        if (isMemoTemp) {
            tv_delete.setText("");
        }

    }

    private void setFontStyle() {
        CommonUtil.setFontTypeBold(this, tv_title, 16);
        CommonUtil.setFontType(this, tv_delete, 13);
        CommonUtil.setFontType(this, et_pwd, 17);
        CommonUtil.setFontType(this, tv_hint, 15);
        CommonUtil.setFontType(this, et_hint, 14);
        CommonUtil.setFontType(this, tv_empty, 13);

        // Theme colours are read from the UserManager singleton. Only bgColor, textColor,
        // disableTextColor and lineColor are applied to views below.
        int isDarkMode = UserManager.getInstance().isDarkMode;
        int iconType = UserManager.getInstance().iconType;
        int bgColor = UserManager.getInstance().bgColor;
        int textColor = UserManager.getInstance().textColor;
        int pointTextColor = UserManager.getInstance().pointTextColor;
        int pointBgColor = UserManager.getInstance().pointBgColor;
        int disableTextColor = UserManager.getInstance().disableTextColor;
        int satTextColor = UserManager.getInstance().satTextColor;
        int sunTextColor = UserManager.getInstance().sunTextColor;
        int alertDialogColor = UserManager.getInstance().alertDialogColor;
        int dialogBgColor = UserManager.getInstance().dialogBgColor;
        int statusTextColor = UserManager.getInstance().statusTextColor;
        int lineColor = UserManager.getInstance().lineColor;

        tv_title.setTextColor(textColor);
        tv_delete.setTextColor(disableTextColor);
        et_pwd.setTextColor(textColor);
        tv_hint.setTextColor(textColor);
        et_hint.setTextColor(textColor);
        tv_empty.setTextColor(textColor);

        try {
            // The casts sit in try blocks, so a background that is not a GradientDrawable is left
            // unchanged instead of stopping the styling.
            GradientDrawable drawable = (GradientDrawable) ll_body.getBackground();
            drawable.setColor(bgColor);
        } catch (Exception e) {}

        try {
            GradientDrawable drawable = (GradientDrawable) et_pwd.getBackground();
            drawable.setColor(bgColor);
            // The stroke width is 1 dp converted to whole pixels, so at a density of 3.0 it
            // becomes 3 px.
            drawable.setStroke((int)CommonUtil.convertDpToPixel(1, this), lineColor);
        } catch (Exception e) {}

        et_hint.setBackgroundColor(bgColor);

    }

    @Override
    protected void onPause() {
        super.onPause();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_pwd.getWindowToken(), 0);

        // Any pause before a match, including switching apps, ends the check as cancelled, so
        // returning to the memo requires a new check.
        if (!isCheckOk) {
            Intent intent = new Intent();
            setResult(RESULT_CANCELED, intent);
            finish();
            overridePendingTransition(0, 0);
        }
    }

    private void setOnClickEvent() {

        // Outside taps set isPwdCheckFinish but leave isPwdCheckOk false, so the caller can tell a
        // dismissal apart from a successful unlock.
        ll_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (m_app != null) { m_app.isPwdCheckFinish = true; }
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        ll_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (m_app != null) { m_app.isPwdCheckFinish = true; }
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        ll_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (m_app != null) { m_app.isPwdCheckFinish = true; }
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        ll_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (m_app != null) { m_app.isPwdCheckFinish = true; }
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        tv_hint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                et_hint.setVisibility(View.VISIBLE);
            }
        });

        et_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit hides the previous error message until the next check fails.
                tv_empty.setVisibility(View.GONE);

                // Check the password as soon as four characters are entered
                if (!s.equals("") && s.length() == 4) {
                    // nvl guards against a missing "pwd" extra before the comparison.
                    if (CommonUtil.nvl(pwd).equals(et_pwd.getText().toString())) {
                        if (m_app != null) { m_app.isPwdCheckOk = true; }
                        isCheckOk = true;

                        Intent intent = new Intent();
                        intent.putExtra("check", true);
                        setResult(RESULT_OK, intent);
                        finish();
                        overridePendingTransition(0, 0);

                    } else {
                        tv_empty.setText(R.string.pwd_check_error);
                        tv_empty.setVisibility(View.VISIBLE);

                        // Each failed comparison adds one, so the third wrong attempt brings
                        // failCount to 3 and shows tv_delete. Deleting a character and retyping it
                        // brings the length back to four, and that counts as another attempt.
                        failCount++;
                        if (failCount >= 3) {
                            tv_delete.setVisibility(View.VISIBLE);
                        }

                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) { }
        });

        et_pwd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // This repeats the success and failure handling of the text watcher but compares
                // the full entry at any length. The listener returns true for every action, so the
                // event is always consumed.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (CommonUtil.nvl(pwd).equals(et_pwd.getText().toString())) {
                        if (m_app != null) { m_app.isPwdCheckOk = true; }
                        isCheckOk = true;

                        Intent intent = new Intent();
                        intent.putExtra("check", true);
                        setResult(RESULT_OK, intent);
                        finish();
                        overridePendingTransition(0, 0);

                    } else {
                        tv_empty.setText(R.string.pwd_check_error);
                        tv_empty.setVisibility(View.VISIBLE);

                        failCount++;
                        if (failCount >= 3) {
                            tv_delete.setVisibility(View.VISIBLE);
                        }

                    }
                }
                return true;
            }
        });

        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                memoDelete();
            }
        });

    }

    private void memoDelete() {
        // Close the keyboard
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden so it does not cover the confirmation dialog.
        imm.hideSoftInputFromWindow(et_pwd.getWindowToken(), 0);

        String message = getResources().getString(R.string.memo_pwd_del_msg_v2);
        String title = getResources().getString(R.string.memo_pwd_del_title_v2);
        String btn1 = getResources().getString(R.string.ok);
        String btn2 = getResources().getString(R.string.cancel);

        SelectDeleteYnDialog dialog = SelectDeleteYnDialog.newInstance(1, "", title, message, btn1, btn2);
        dialog.setListener(new SelectDeleteYnDialog.SelectDeleteYnDialogListener() {
            @Override
            public void onSelectOk() {
                // Cleanup runs only when exactly one row was deleted. Any other count leaves the
                // screen open and shows no toast.
                int count = sqliteProc.deleteMemo(idx);
                if (count == 1) {
                    CommonUtil.showToast(PwdCheckActivity.this, getString(R.string.del_success), Toast.LENGTH_SHORT);
                    if (!CommonUtil.nvl(content).equals("")) {
                        // Photo cleanup runs after the memo row has been deleted, and only when
                        // the memo had HTML content.
                        memoPhotoDelete();
                    }
                    if (!CommonUtil.nvl(capture).equals("")) {
                        CommonUtil.fileDelete(capture);
                    }
                    // Four reload flags and isPwdCheckFinish are set on the application object
                    // before finishing. No activity result is set on this path.
                    if (m_app != null) { m_app.memoReload = true; }
                    if (m_app != null) { m_app.memoTagReload = true; }
                    if (m_app != null) { m_app.memoSearchUpdate = true; }
                    if (m_app != null) { m_app.memoReloadBR = true; }

                    if (m_app != null) { m_app.isPwdCheckFinish = true; }
                    finish();
                }
            }

            @Override
            public void onSelectCancel() {}

            @Override
            public void onCancel() {}
        });
        dialog.show(getSupportFragmentManager(), "SelectDeleteYnDialog");
    }

    /**
     * Turns each img src in the memo HTML into a local photo path and deletes the file only when
     * no memo-photo record in either table still refers to it.
     */
    private void memoPhotoDelete() {
        List<String> photoPathList = new ArrayList<String>();

        Document document = Jsoup.parse(content);
        Elements images = document.getElementsByTag("img");

        List<String> urlPhotos = new ArrayList<>();
        for (Element element : images) {
            String src = element.attr("src");
            // Sources containing this fixed editor asset address are skipped and never converted
            // or deleted.
            if (src.indexOf("https://appassets.androidplatform.net/editor/asset7280Image") > -1) { continue; }
            urlPhotos.add(RichEditorSetting.urlToLocalPhoto(src));
        }

        for (int i = 0; i < urlPhotos.size(); i++) {
            photoPathList.add(urlPhotos.get(i));
        }

        for (int i = 0; i < photoPathList.size(); i++) {
            // The reference count is the sum of two lookups. If a path appears once in one table
            // and not at all in the other, the count is 1 and the file is kept.
            int count = sqliteProc.getAddMemoPhotoCount(photoPathList.get(i)) + sqliteProc.getMemoPhotoCount(photoPathList.get(i));
            if (count == 0) {
                // When the local path has no references, the lookups are retried using the form
                // returned by getUrlPhotoPath, so a file recorded in that form is also kept.
                count = sqliteProc.getAddMemoPhotoCount(RichEditorSetting.getUrlPhotoPath(photoPathList.get(i))) + sqliteProc.getMemoPhotoCount(RichEditorSetting.getUrlPhotoPath(photoPathList.get(i)));
            }
            if (count == 0) {
                CommonUtil.fileDelete(photoPathList.get(i));
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (m_app != null) { m_app.isPwdCheckFinish = true; }
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Runs on the main looper, so the delayed keyboard request executes on the UI thread.
     * handleMessage acts on no message.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
        }
    };

    /**
     * Masks each typed character on screen as a filled circle instead of the platform's default
     * mask.
     */
    public class AsteriskPasswordTransformationMethod extends PasswordTransformationMethod {
        @Override
        public CharSequence getTransformation(CharSequence source, View view) {
            return new PasswordCharSequence(source);
        }

        private class PasswordCharSequence implements CharSequence {
            private CharSequence mSource;

            public PasswordCharSequence(CharSequence source) {
                mSource = source;
            }

            /**
             * Every index maps to the same circle glyph, and length follows the source, so "ab12"
             * shows as four circles.
             */
            public char charAt(int index) {
                return '\u25CF';
            }

            public int length() {
                return mSource.length();
            }

            public CharSequence subSequence(int start, int end) {
                return mSource.subSequence(start, end);
            }
        }
    }

}
