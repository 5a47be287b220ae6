package kr.co.cysaria.schmemo.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import java.util.ArrayList;
import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.model.CalendarItem;
import kr.co.cysaria.schmemo.richeditor.RichEditor;
import kr.co.cysaria.schmemo.richeditor.RichEditorSetting;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.MemoMetaDataUtil;
import kr.co.cysaria.schmemo.util.MemoTextColorUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SoftKeyboardLsnedRelativeLayout;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Edits a memo in one of three modes chosen by the "flag" extra: "memo", "schMemoAdd", or any
 * other value for a schedule memo. It also receives EasyPermissions callbacks.
 */
public class MemoEditActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    private LinearLayout ll_menu, ll_align_menu, ll_font_menu, ll_align_back, ll_outdent, ll_indent, ll_align_left, ll_align_center, ll_align_right,
            ll_font_back, ll_text_color, ll_underline, ll_strike_through, ll_font_size, ll_bg_color, ll_bold, ll_font_cancel, ll_title, ll_font_size_up, ll_font_size_down,
            ll_memo_add1, ll_memo_add2, ll_memo_add3, ll_memo_add, ll_memo_add_touch, ll_memo_restore, ll_title_bottom, ll_comment, ll_comment_bottom,
            ll_sch_memo_add, ll_font_size_old, ll_font_log, ll_menu1, ll_menu2, ll_menu3, ll_menu4, ll_menu5, ll_menu6, ll_menu8, ll_root;

    private RelativeLayout rl_memo_add1, rl_memo_add2, rl_memo_add3, rl_back, rl_dark, rl_font_save, rl_align_save, rl_edit_save,
            rl_empty_space, rl_menu,rl_tag, rl_comment, rl_editor, rl_memo_type;

    private HorizontalScrollView hs_align_menu, hs_font_menu;
    private EditText et_title, et_comment;

    private TextView tv_title, tv_memo_add, tv_memo_add1, tv_memo_add2, tv_memo_add3, tv_tag, tv_empty, tv_font_save, tv_align_save, tv_edit_save,
            tv_font_size, tv_edit_hint, tv_sch_memo_add;

    private ImageView iv_menu1, iv_menu2, iv_menu3, iv_menu4, iv_menu5,iv_menu6,iv_menu8, iv_outdent, iv_indent, iv_strike_through, iv_align_back, iv_font_back;
    private ImageView iv_back, iv_menu, iv_text_color, iv_align_left, iv_align_center, iv_align_right, iv_tag;
    private ImageView iv_underline, iv_bg_color, iv_bold, iv_memo_add1, iv_memo_add2, iv_memo_add3, iv_memo_add_del1, iv_memo_add_del2,
            iv_memo_add_del3, iv_font_cancel, iv_dark, iv_memo_restore, iv_memo_add_icon, iv_memo_type;
    private ImageView iv_font_size_up, iv_font_size_down, iv_sch_memo_add, iv_font_size_old, iv_font_log;

    private SQLiteProc sqliteProc;

    private RichEditor rich_editor;

    private int width = 0, height = 0, maxSize = 0;
    private String baseFontColor = "#4d4d4d", baseBgColor = "#ffffff", lastCapture = "", tag = "";
    private SoftKeyboardLsnedRelativeLayout sk_layout;

    private CalendarItem calendarItem;

    private SchMemoApplication m_app;

    private int calendarTouchFlag = 0;

    private ArrayList<String> multiSelectDate = new ArrayList<>();

    private boolean memoFontSizeUpdate = false;

    private int idx = 0, tagIdx = 0;

    private String content = "", title = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_memo_edit);
        m_app = (SchMemoApplication) getApplication();

        Intent intent = getIntent();
        // The flag must be present. It is compared with equals() in the keyboard listener and in
        // the mode switch below, with no null check.
        flag = intent.getStringExtra("flag");
        idx = intent.getIntExtra("idx", 0);//메모 idx
        // getStringExtra returns null for an absent extra and replaces the field initial values.
        // The nvl checks below restore fallback colours.
        baseFontColor = intent.getStringExtra("baseFontColor");
        baseBgColor = intent.getStringExtra("baseBgColor");

        title = intent.getStringExtra("title");
        lastCapture = intent.getStringExtra("capture");
        favorite = intent.getIntExtra("favorite", 0);
        tagIdx = intent.getIntExtra("tagIdx", 0);
        tag = intent.getStringExtra("tag");
        calendarItem = (CalendarItem) intent.getSerializableExtra("item");
        defaultIdx = intent.getIntExtra("defaultIdx", 0);
        addIdx = intent.getStringExtra("addIdx");
        schNotiType = intent.getStringExtra("schNotiType");
        calendarTouchFlag = intent.getIntExtra("calendarTouchFlag", 0);
        // Replaces the empty list from the field. It becomes null if the extra was not sent.
        multiSelectDate = (ArrayList<String>) intent.getSerializableExtra("multiSelectDate");
        tagColor= intent.getStringExtra("tagColor");
        tagTextColor = intent.getStringExtra("tagTextColor");
        memoAdd= intent.getStringExtra("memoAdd");
        memoLastIdx= intent.getIntExtra("memoIdx",0);
        comment = intent.getStringExtra("comment");
        isLocation = intent.getIntExtra("isLocation", 0);
        isPhoto = intent.getIntExtra("isPhoto", 0);
        isLink = intent.getIntExtra("isLink", 0);
        isCheckBox = intent.getIntExtra("isCheckBox", 0);
        lockPwd = intent.getStringExtra("data2");
        lockHint = intent.getStringExtra("data3");
        quickEdit = intent.getBooleanExtra("quickEdit",false);
        isNotiUpdate = intent.getBooleanExtra("isNotiUpdate", false);

        //noti 에서 노트 보려줄때
        isNoti = intent.getBooleanExtra("isNoti", false);

        // When opened from a notification, every tracked activity is finished and the list is left
        // holding only this one. An exception stops the cleanup silently, with the list as far as
        // it got.
        if (isNoti) {
            try {
                for (int i = 0; i < m_app.actArr.size(); i++) {
                    m_app.actArr.get(i).finish();
                }
                // Cleared after the loop, not inside it, so the index-based loop visits every
                // entry.
                m_app.actArr.clear();
                m_app.actArr.add(this);
            } catch (Exception e){}
        }

        isOldMemo = intent.getBooleanExtra("isOldMemo", false);

        // Null and "" both fall back here. For the font colour this fallback, not the field
        // initial value, is the one in effect.
        if (CommonUtil.nvl(baseFontColor).equals("")){
            baseFontColor = "#292939";
        }

        if (CommonUtil.nvl(baseBgColor).equals("")){
            baseBgColor = "#ffffff";
        }

        DisplayMetrics displayMetrics = getApplicationContext().getResources().getDisplayMetrics();
        width = displayMetrics.widthPixels;
        height = displayMetrics.heightPixels;

        // The longest screen side in pixels, the same in either orientation, e.g. 1080 x 2400
        // gives 2400.
        maxSize = width > height ? width : height;

        sqliteProc = new SQLiteProc(this);

        ll_menu1 = (LinearLayout) findViewById(R.id.ll_menu1);
        ll_menu2 = (LinearLayout) findViewById(R.id.ll_menu2);
        ll_menu3 = (LinearLayout) findViewById(R.id.ll_menu3);
        ll_menu4 = (LinearLayout) findViewById(R.id.ll_menu4);
        ll_menu5 = (LinearLayout) findViewById(R.id.ll_menu5);
        ll_menu6 = (LinearLayout) findViewById(R.id.ll_menu6);
        ll_menu8 = (LinearLayout) findViewById(R.id.ll_menu8);

        rich_editor = (RichEditor) findViewById(R.id.editor);
        ll_menu = (LinearLayout) findViewById(R.id.ll_menu);
        ll_align_menu = (LinearLayout) findViewById(R.id.ll_align_menu);
        ll_font_menu = (LinearLayout) findViewById(R.id.ll_font_menu);

        ll_align_back = (LinearLayout) findViewById(R.id.ll_align_back);
        ll_outdent = (LinearLayout) findViewById(R.id.ll_outdent);
        ll_indent = (LinearLayout) findViewById(R.id.ll_indent);
        ll_align_left = (LinearLayout) findViewById(R.id.ll_align_left);
        ll_align_center = (LinearLayout) findViewById(R.id.ll_align_center);
        ll_align_right = (LinearLayout) findViewById(R.id.ll_align_right);
        ll_font_back = (LinearLayout) findViewById(R.id.ll_font_back);
        ll_text_color = (LinearLayout) findViewById(R.id.ll_text_color);
        ll_underline = (LinearLayout) findViewById(R.id.ll_underline);
        ll_strike_through = (LinearLayout) findViewById(R.id.ll_strike_through);
        ll_font_size = (LinearLayout) findViewById(R.id.ll_font_size);
        ll_bg_color = (LinearLayout) findViewById(R.id.ll_bg_color);
        ll_bold = (LinearLayout) findViewById(R.id.ll_bold);
        ll_font_cancel = (LinearLayout) findViewById(R.id.ll_font_cancel);

        hs_font_menu = (HorizontalScrollView) findViewById(R.id.hs_font_menu);
        hs_align_menu = (HorizontalScrollView) findViewById(R.id.hs_align_menu);

        et_title = (EditText) findViewById(R.id.et_title);
        tv_empty = (TextView) findViewById(R.id.tv_empty);
        tv_tag = (TextView) findViewById(R.id.tv_tag);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        ll_title_bottom = (LinearLayout) findViewById(R.id.ll_title_bottom);

        sk_layout = (SoftKeyboardLsnedRelativeLayout) findViewById(R.id.sk_layout);

        tv_title = (TextView) findViewById(R.id.tv_title);

        ll_title = (LinearLayout) findViewById(R.id.ll_title);
        ll_memo_add = (LinearLayout) findViewById(R.id.ll_memo_add);
        ll_memo_add1 = (LinearLayout) findViewById(R.id.ll_memo_add1);
        tv_memo_add1 = (TextView) findViewById(R.id.tv_memo_add1);
        rl_memo_add1 = (RelativeLayout) findViewById(R.id.rl_memo_add1);

        ll_memo_add2 = (LinearLayout) findViewById(R.id.ll_memo_add2);
        tv_memo_add2 = (TextView) findViewById(R.id.tv_memo_add2);
        rl_memo_add2 = (RelativeLayout) findViewById(R.id.rl_memo_add2);


        ll_memo_add3 = (LinearLayout) findViewById(R.id.ll_memo_add3);
        tv_memo_add3= (TextView) findViewById(R.id.tv_memo_add3);
        rl_memo_add3 = (RelativeLayout) findViewById(R.id.rl_memo_add3);

        ll_memo_add_touch = (LinearLayout) findViewById(R.id.ll_memo_add_touch);
        ll_comment = (LinearLayout) findViewById(R.id.ll_comment);
        rl_comment = (RelativeLayout) findViewById(R.id.rl_comment);
        et_comment = (EditText) findViewById(R.id.et_comment);
        ll_comment_bottom = (LinearLayout) findViewById(R.id.ll_comment_bottom);

        rl_editor = (RelativeLayout) findViewById(R.id.rl_editor);

        iv_tag = (ImageView) findViewById(R.id.iv_tag);
        iv_memo_add1 = (ImageView) findViewById(R.id.iv_memo_add1);
        iv_memo_add2 = (ImageView) findViewById(R.id.iv_memo_add2);
        iv_memo_add3 = (ImageView) findViewById(R.id.iv_memo_add3);
        tv_memo_add = (TextView) findViewById(R.id.tv_memo_add);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        rl_tag = (RelativeLayout) findViewById(R.id.rl_tag);

        ll_root = (LinearLayout) findViewById(R.id.ll_root);

        iv_menu1 = (ImageView) findViewById(R.id.iv_menu1);
        iv_menu2 = (ImageView) findViewById(R.id.iv_menu2);
        iv_menu3 = (ImageView) findViewById(R.id.iv_menu3);
        iv_menu4 = (ImageView) findViewById(R.id.iv_menu4);
        iv_menu5 = (ImageView) findViewById(R.id.iv_menu5);
        iv_menu6 = (ImageView) findViewById(R.id.iv_menu6);
        iv_menu8 = (ImageView) findViewById(R.id.iv_menu8);

        iv_align_back = (ImageView) findViewById(R.id.iv_align_back);
        iv_outdent = (ImageView) findViewById(R.id.iv_outdent);
        iv_indent = (ImageView) findViewById(R.id.iv_indent);
        iv_align_left = (ImageView) findViewById(R.id.iv_align_left);
        iv_align_center = (ImageView) findViewById(R.id.iv_align_center);
        iv_align_right = (ImageView) findViewById(R.id.iv_align_right);
        iv_text_color = (ImageView) findViewById(R.id.iv_text_color);
        iv_underline = (ImageView) findViewById(R.id.iv_underline);
        iv_strike_through = (ImageView) findViewById(R.id.iv_strike_through);
        tv_font_size = (TextView) findViewById(R.id.tv_font_size);
        iv_bg_color = (ImageView) findViewById(R.id.iv_bg_color);
        iv_bold = (ImageView) findViewById(R.id.iv_bold);

        iv_font_cancel = (ImageView) findViewById(R.id.iv_font_cancel);
        rl_dark = (RelativeLayout) findViewById(R.id.rl_dark);
        iv_dark = (ImageView) findViewById(R.id.iv_dark);


        iv_font_back = (ImageView) findViewById(R.id.iv_font_back);

        iv_memo_add_del1 = (ImageView) findViewById(R.id.iv_memo_add_del1);
        iv_memo_add_del2 = (ImageView) findViewById(R.id.iv_memo_add_del2);
        iv_memo_add_del3 = (ImageView) findViewById(R.id.iv_memo_add_del3);

        iv_memo_add_icon = (ImageView) findViewById(R.id.iv_memo_add_icon);
        rl_menu = findViewById(R.id.rl_menu);
        iv_menu = (ImageView)findViewById(R.id.iv_menu);

        ll_memo_restore = (LinearLayout) findViewById(R.id.ll_memo_restore);
        iv_memo_restore = (ImageView) findViewById(R.id.iv_memo_restore);

        rl_font_save = findViewById(R.id.rl_font_save);
        rl_align_save = findViewById(R.id.rl_align_save);
        rl_edit_save = findViewById(R.id.rl_edit_save);

        tv_font_save = (TextView)findViewById(R.id.tv_font_save);
        tv_align_save = (TextView)findViewById(R.id.tv_align_save);
        tv_edit_save = (TextView)findViewById(R.id.tv_edit_save);

        rl_empty_space = findViewById(R.id.rl_empty_space);

        tv_edit_hint = (TextView)findViewById(R.id.tv_edit_hint);

        ll_font_size_up = findViewById(R.id.ll_font_size_up);
        ll_font_size_down = findViewById(R.id.ll_font_size_down);

        iv_font_size_up = (ImageView)findViewById(R.id.iv_font_size_up);
        iv_font_size_down = (ImageView)findViewById(R.id.iv_font_size_down);
        ll_sch_memo_add = findViewById(R.id.ll_sch_memo_add);
        iv_sch_memo_add = (ImageView)findViewById(R.id.iv_sch_memo_add);
        tv_sch_memo_add = (TextView)findViewById(R.id.tv_sch_memo_add);

        ll_font_size_old = findViewById(R.id.ll_font_size_old);
        iv_font_size_old = (ImageView)findViewById(R.id.iv_font_size_old);
        ll_font_log = findViewById(R.id.ll_font_log);
        iv_font_log = (ImageView)findViewById(R.id.iv_font_log);

        rl_memo_type = (RelativeLayout)findViewById(R.id.rl_memo_type);
        iv_memo_type = (ImageView)findViewById(R.id.iv_memo_type);

        InsetUtil.applySystemBarsPadding(ll_root);

        language = CommonUtil.getLocalesLanguage(this);
        CommonUtil.getLocalesCountry(this);

        // Old memos use the legacy font size control and the font cancel button. Other memos use
        // the up/down size controls instead.
        if (isOldMemo){
            ll_font_size_up.setVisibility(View.GONE);
            ll_font_size_down.setVisibility(View.GONE);
            ll_font_size.setVisibility(View.GONE);
            ll_font_size_old.setVisibility(View.VISIBLE);
            ll_font_cancel.setVisibility(View.VISIBLE);
        } else {
            ll_font_size_old.setVisibility(View.GONE);
            ll_font_cancel.setVisibility(View.GONE);
        }

        sk_layout.addSoftKeyboardLsner(new SoftKeyboardLsnedRelativeLayout.SoftKeyboardLsner() {
            @Override
            public void onSoftKeyboardShow(int softKeyboardSize) {
                isShowKeyboard = true;

                //일정메모일때 해제.
                if (flag.equals("sch")) {
                    // For schedule memos with focus flag 9 and the editor open, the add-memo and
                    // comment panels are hidden while typing. Otherwise only the schedule-memo add
                    // button is hidden, and only while the editor is closed.
                    if (editorFocusFlag == 9) {
                        if (rl_editor.getVisibility()==View.VISIBLE) {
                            ll_memo_add.setVisibility(View.GONE);
                            rl_comment.setVisibility(View.GONE);
                            ll_comment_bottom.setVisibility(View.GONE);
                        }
                    } else {
                        if (rl_editor.getVisibility()==View.GONE) {
                            ll_sch_memo_add.setVisibility(View.GONE);
                        }
                    }
                }

                // The main bar reappears only when neither the align bar nor the font bar is open,
                // so at most one bar shows above the keyboard.
                boolean showMenu = false;
                if (ll_menu.getVisibility() == View.GONE) {
                    if (ll_align_menu.getVisibility() == View.VISIBLE) {
                        showMenu = true;
                    }

                    if (ll_font_menu.getVisibility() == View.VISIBLE) {
                        showMenu = true;
                    }

                    if (!showMenu) {
                        ll_menu.setVisibility(View.VISIBLE);
                    }
                }

                // On API 35 and up, the three bottom bars are raised by the keyboard height
                // through their bottom margin. onSoftKeyboardHide sets the same margins back to 0,
                // so both callbacks must list the same bars.
                if (Build.VERSION.SDK_INT >= 35) {
                    // This cast requires ll_menu, ll_align_menu and ll_font_menu to sit directly
                    // inside a LinearLayout. Any other parent throws ClassCastException.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_menu.getLayoutParams();
                    layoutParams.bottomMargin = softKeyboardSize;
                    ll_menu.setLayoutParams(layoutParams);

                    LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) ll_align_menu.getLayoutParams();
                    layoutParams1.bottomMargin = softKeyboardSize;
                    ll_align_menu.setLayoutParams(layoutParams1);

                    LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) ll_font_menu.getLayoutParams();
                    layoutParams2.bottomMargin = softKeyboardSize;
                    ll_font_menu.setLayoutParams(layoutParams2);

                }
            }

            @Override
            public void onSoftKeyboardHide() {
                isShowKeyboard = false;

                //일정메모일때 해제.
                if (flag.equals("sch")) {
                    // Hiding the keyboard restores the schedule panels. The add button returns
                    // only while the editor is closed, matching the show case.
                    ll_memo_add.setVisibility(View.VISIBLE);
                    rl_comment.setVisibility(View.VISIBLE);
                    ll_comment_bottom.setVisibility(View.VISIBLE);
                    if (rl_editor.getVisibility()==View.GONE) {
                        ll_sch_memo_add.setVisibility(View.VISIBLE);
                    }
                }

                if (Build.VERSION.SDK_INT >= 35) {

                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_menu.getLayoutParams();
                    layoutParams.bottomMargin = 0;
                    ll_menu.setLayoutParams(layoutParams);

                    LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) ll_align_menu.getLayoutParams();
                    layoutParams1.bottomMargin = 0;
                    ll_align_menu.setLayoutParams(layoutParams1);

                    LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) ll_font_menu.getLayoutParams();
                    layoutParams2.bottomMargin = 0;
                    ll_font_menu.setLayoutParams(layoutParams2);
                }
            }
            });

        //폰트 설정
        setFontStyle();

        // The content source depends on the flag. "memo" reads by idx, "schMemoAdd" by addIdx, and
        // any other flag by the "memoIdx" extra. Without isUpdate nothing is read and content
        // stays "".
        if (flag.equals("memo")) {
            if(isUpdate) {
                content = sqliteProc.getMemoContent(idx);
            }

            ll_memo_add.setVisibility(View.GONE);
            ll_comment.setVisibility(View.GONE);

        } else if(flag.equals("schMemoAdd")){

            if(isUpdate) {
                content = sqliteProc.getAddMemoContent(addIdx);
            }

            ll_memo_add.setVisibility(View.GONE);
            ll_comment.setVisibility(View.GONE);
        } else {
            if(isUpdate) {
                content = sqliteProc.getMemoContent(memoLastIdx);
            }

            //기본은 숨김.
            rl_editor.setVisibility(View.GONE);
            // Schedule memos start with the editor hidden and the empty space shown. The keyboard
            // listener checks rl_editor visibility to decide which panels to hide.
            rl_empty_space.setVisibility(View.VISIBLE);
            ll_menu.setVisibility(View.VISIBLE);
            rl_dark.setVisibility(View.GONE);

            ll_comment.setVisibility(View.VISIBLE);

            ll_memo_add.setVisibility(View.VISIBLE);

            //하단메뉴 아이컨 설정. update시는 안함.
            if (!isUpdate){
                setEditorMenu(false);
            }
        }

        // Stored content is converted in a fixed order. Doubled single quotes are collapsed first,
        // then RichEditorSetting rewrites the text, then font-size metadata is applied, then
        // dark-mode text colours. A step that throws or returns empty leaves content as the
        // previous step left it.
        if(isUpdate) {
            try {
                // nvl treats null as "", so a missing memo skips the rewrites.
                if (!CommonUtil.nvl(content).equals("")) {
                    // Turns each doubled quote back into one, e.g. "it''s" becomes "it's". A
                    // second pass would also shrink a real pair of quotes, so this runs once,
                    // before the other rewrites.
                    content = content.replaceAll("''", "'");
                }
            } catch (Exception e){}

            try {
                if (!CommonUtil.nvl(content).equals("")) {
                    content = RichEditorSetting.richEditContentReplace(this, content);
                }
            }catch (Exception e){}

            //글씨 사이즈 메타데이터 반영.
            if (!CommonUtil.nvl(content).equals("") && !isOldMemo){
                try {
                    String update = MemoMetaDataUtil.getMemoFontSizeUpdate(content, currentFontType);

                    // A null or empty result means nothing to change, so the loaded content is
                    // kept.
                    if (!CommonUtil.nvl(update).equals("")) {
                        content = CommonUtil.nvl(update);
                    }
                } catch (Exception e){

                }
            }

            //일반 메모
            if (!isOldMemo) {
                //다크모드 텍스트 컬러처리.
                String check = MemoTextColorUtil.memoTextColorCheck(this, isDarkMode, memoDarkModeYn, content);

                // Same rule as the font step: an empty result keeps content unchanged.
                if (!CommonUtil.nvl(check).equals("")) {
                    content = CommonUtil.nvl(check);
                }
            }
        }

        isPayment = CommonUtil.paymentCheck(this);

        NAVI_ID = getResources().getString(R.string.app_calendar_name);

        BroadcastReceiver();

        setResultLauncher();

        setOnClickEvent();

        setOnClickSchEvent();

        setOnFocusEvent();

        //에디터 설정
        richEditorSetting();

        // autoSync is read as false when the preference has never been written.
        SharedPreferences accountPref = getSharedPreferences("googleAccount", MODE_PRIVATE);
        isSync = accountPref.getBoolean("autoSync", false);
    }

}
