package kr.co.cysaria.schmemo.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import kr.co.cysaria.schmemo.richeditor.RichEditor;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.MemoFontSizeUtil;
import kr.co.cysaria.schmemo.util.UserManager;
import pub.devrel.easypermissions.EasyPermissions;

public class MemoEditActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    private EditText et_title;
    private EditText et_comment;

    private LinearLayout ll_menu;
    private LinearLayout ll_menu1;
    private LinearLayout ll_menu2;
    private LinearLayout ll_menu3;
    private LinearLayout ll_menu4;
    private LinearLayout ll_menu5;
    private LinearLayout ll_menu6;
    private LinearLayout ll_menu8;

    private ImageView iv_text_color;
    private ImageView iv_bg_color;

    private TextView tv_font_size;
    private ImageView iv_bold;
    private ImageView iv_underline;
    private ImageView iv_strike_through;
    private LinearLayout ll_memo_add;
    private LinearLayout ll_memo_restore;
    private LinearLayout ll_comment_bottom;

    private RichEditor rich_editor;
    private RelativeLayout rl_comment;
    private RelativeLayout rl_editor;
    private TextView tv_edit_hint;

    /**
     * Guards the one-time base style setup in setRichEditorVisible.
     */
    private boolean isRichEditorInitCheck = false;

    private String fontAction = "";

    // 커서 위치의 스타일
    private String cursorColor = "";
    private String cursorBgColor = "";
    private int cursorFontSize = 0;
    private boolean cursorBold = false;
    private boolean cursorUnderline = false;
    private boolean cursorLineThrough = false;


    /**
     * Defaults compared against the cursor style to decide whether an icon gets the neutral tint.
     */
    private String oriRichBgColor = "#ffffff";
    private String oriRichFontColor = "#292939";

    private int idx = 0;

    private String editText = "";
    private String flag  = "";
    private String inputEditText = "";
    /**
     * Save lock restricts inputEditText updates to a single snapshot taken after Enter.
     */
    private boolean isSaveLock = false;
    private boolean isSaveEnterKey = false;
    private boolean isSaveEnterKeyFinish = false;

    private int memoLastIdx = 0;
    private String addIdx = "";

    private int color9 = 0;
    private int color10 = 0;

    private int currentFontType = 0;

    private int isDarkMode = 0;
    private String richBgColor = "#ffffff";
    private String richFontColor = "#292939";
    private String memoDarkModeYn = "";

    // 나가기 처리를 위한 입력 체크
    private boolean isEditInput = false;

    // 0 : 초기화, 1 : 제목, 2 : 코멘트, 9 : 메모
    private int editorFocusFlag = 0;
    /**
     * Old memos use the v1 CSS, a fixed font size of 14 and the old editor page.
     */
    private boolean isOldMemo = false;

    private void richEditorSetting() {

        memoDarkSetting();

        // Stays hidden until setRichEditorVisible runs, either 150 ms after the initial load
        // callback or from the 1 s fallback below, whichever comes first.
        rich_editor.setVisibility(View.INVISIBLE);

        // An explicit theme code wins: "N" maps to icon type 0, "Y" to 1, and "T1".."T11" to
        // 2..12. Null or any other value falls through to isDarkMode, where 1..12 map to the same
        // number and anything else to 0.
        if(CommonUtil.nvl(memoDarkModeYn).equals("N")){
            richIconTypeChange(0);
            rich_editor.setIconType(0);
        }else if(CommonUtil.nvl(memoDarkModeYn).equals("Y")){
            richIconTypeChange(1);
            rich_editor.setIconType(1);
        }else if(CommonUtil.nvl(memoDarkModeYn).equals("T1")){
            richIconTypeChange(2);
            rich_editor.setIconType(2);
        }else if(CommonUtil.nvl(memoDarkModeYn).equals("T2")){
            richIconTypeChange(3);
            rich_editor.setIconType(3);
        }else if(CommonUtil.nvl(memoDarkModeYn).equals("T3")){
            richIconTypeChange(4);
            rich_editor.setIconType(4);
        }else if(CommonUtil.nvl(memoDarkModeYn).equals("T4")){
            richIconTypeChange(5);
            rich_editor.setIconType(5);
        }else if(CommonUtil.nvl(memoDarkModeYn).equals("T5")){
            richIconTypeChange(6);
            rich_editor.setIconType(6);
        }else if(CommonUtil.nvl(memoDarkModeYn).equals("T6")){
            richIconTypeChange(7);
            rich_editor.setIconType(7);
        }else if(CommonUtil.nvl(memoDarkModeYn).equals("T7")){
            richIconTypeChange(8);
            rich_editor.setIconType(8);
        }else if(CommonUtil.nvl(memoDarkModeYn).equals("T8")){
            richIconTypeChange(9);
            rich_editor.setIconType(9);
        }else if(CommonUtil.nvl(memoDarkModeYn).equals("T9")){
            richIconTypeChange(10);
            rich_editor.setIconType(10);
        }else if(CommonUtil.nvl(memoDarkModeYn).equals("T10")){
            richIconTypeChange(11);
            rich_editor.setIconType(11);
        }else if(CommonUtil.nvl(memoDarkModeYn).equals("T11")){
            richIconTypeChange(12);
            rich_editor.setIconType(12);
        }else{
            if(this.isDarkMode == 1){
                richIconTypeChange(1);
                rich_editor.setIconType(1);
            }else if(this.isDarkMode == 2){
                richIconTypeChange(2);
                rich_editor.setIconType(2);
            }else if(this.isDarkMode == 3){
                richIconTypeChange(3);
                rich_editor.setIconType(3);
            }else if(this.isDarkMode == 4){
                richIconTypeChange(4);
                rich_editor.setIconType(4);
            }else if(this.isDarkMode == 5){
                richIconTypeChange(5);
                rich_editor.setIconType(5);
            }else if(this.isDarkMode == 6){
                richIconTypeChange(6);
                rich_editor.setIconType(6);
            }else if(this.isDarkMode == 7){
                richIconTypeChange(7);
                rich_editor.setIconType(7);
            }else if(this.isDarkMode == 8){
                richIconTypeChange(8);
                rich_editor.setIconType(8);
            }else if(this.isDarkMode == 9){
                richIconTypeChange(9);
                rich_editor.setIconType(9);
            }else if(this.isDarkMode == 10){
                richIconTypeChange(10);
                rich_editor.setIconType(10);
            }else if(this.isDarkMode == 11){
                richIconTypeChange(11);
                rich_editor.setIconType(11);
            }else if(this.isDarkMode == 12){
                richIconTypeChange(12);
                rich_editor.setIconType(12);
            }else{
                richIconTypeChange(0);
                rich_editor.setIconType(0);
            }
        }

        if(getMemoCheckIdx() == 0){
            tv_edit_hint.setVisibility(View.VISIBLE);
        }else{
            tv_edit_hint.setVisibility(View.GONE);
        }

        int memoFontSize = getMemoFontSize();

        // If scaling throws, the unscaled size is used.
        try{
            memoFontSize = (int) CommonUtil.getFontScaleRichEdit(memoFontSize);
        }catch (Exception e){
        }

        // The old-memo flag selects both the editor page and the matching font CSS below.
        rich_editor.loadEditorUri(isOldMemo);
        rich_editor.setEditorFontSize(memoFontSize);

        if(isOldMemo) {
            rich_editor.loadCSS(CommonUtil.setFontTypeCss_v1());
        }else{
            rich_editor.loadCSS(CommonUtil.setFontTypeCss());
        }

        rich_editor.setPadding(16, 15, 16, 10);
        rich_editor.setEditorFontColor(Color.parseColor(richFontColor));
        rich_editor.setBackgroundColor(Color.parseColor(richBgColor));
        rich_editor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {

                // An editor holding nothing or a lone <br> is emptied and given a styled span at
                // the cursor, so the next typed text starts at the scaled memo font size.
                if(CommonUtil.nvl(text).equals("") || CommonUtil.nvl(text).equals("<br>") || CommonUtil.nvl(text).equals("<br/>")){
                    rich_editor.setHtml("");

                    int memoFontSize = getMemoFontSize();
                    try{
                        memoFontSize = (int) CommonUtil.getFontScaleRichEdit(memoFontSize);
                    }catch (Exception e){
                    }

                    rich_editor.ensureStyledSpanAtCursor(memoFontSize);
                }

                // Any text change clears the pending font action.
                fontAction = "";
                // 값보관만!
                editText = text;
                tv_edit_hint.setVisibility(View.GONE);

                // 나가기 처리를 위한 입력 체크
                isEditInput = true;

                // 사용자가 save lock 걸었을 경우, 엔터를 쳤을경우 엔터 기점으로 추출
                if(!isSaveLock){
                    inputEditText = text;
                }else{
                    if(isSaveEnterKey && !isSaveEnterKeyFinish){
                        // 한번만 처리하기 위해
                        isSaveEnterKeyFinish = true;

                        inputEditText = text;
                    }
                }
            }
        });

        rich_editor.setOnTextStyleListener(new RichEditor.OnTextStyleListener(){
            @Override
            public void onTextStyle(String color, String bgColor, int fontSize, boolean isBold, boolean isUnderline, boolean isStrikethrough) {
                // Updates views, so it is posted to the UI thread whatever thread delivers the
                // callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            setCurrentTextStyle(color, bgColor, fontSize, isBold, isUnderline, isStrikethrough);
                        } catch (Exception e) {
                        }
                    }
                });
            }
        });

        rich_editor.editRequestFocus();

        // "memo" and "schMemoAdd" have their own loaders. Every other flag, including "sch", loads
        // schedule memo info.
        if(flag.equals("memo")){
            setMemoInfo();
        }else if(flag.equals("schMemoAdd")){
            setMemoAddInfo();
        }else{
            setSchMemoInfo();
        }

        try {
            // Registered after content has been set. Failing to register shows the editor
            // immediately instead of waiting.
            rich_editor.setOnInitialLoadListener(new RichEditor.AfterInitialLoadListener() {
                @Override
                public void onAfterInitialLoad(boolean isReady) {
                    try {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setRichEditorVisible();
                            }
                        }, 150);
                    } catch (Exception e) {
                        setRichEditorVisible();
                    }
                }
            });
        } catch (Exception e) {
            setRichEditorVisible();
        }

        // 예비로 1초 후에도 ...
        try {
            // Fallback so the editor never stays invisible if the load callback is missed. Both
            // paths may run, so setRichEditorVisible must tolerate repeated calls.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setRichEditorVisible();
                }
            }, 1000);
        } catch (Exception e) {
            setRichEditorVisible();
        }
    }

    /**
     * Can run more than once. Focus is requested on every call for a new memo (index 0), but the
     * base styles are applied only on the first call.
     */
    private void setRichEditorVisible(){
        rich_editor.setVisibility(View.VISIBLE);
        int editIdx = getMemoCheckIdx();

        if(editIdx == 0){
            rich_editor.focusEditor();
        }

        if(!isRichEditorInitCheck){
            // 초기 스타일 셋팅
            int memoFontSize = getMemoFontSize();
            try{
                memoFontSize = (int) CommonUtil.getFontScaleRichEdit(memoFontSize);
            }catch (Exception e){
            }
            rich_editor.setInitBaseStyles(editIdx, memoFontSize, richFontColor);
        }

        isRichEditorInitCheck = true;
    }


    /**
     * Returns 0 for a new memo. For "sch" this is memoLastIdx, for "schMemoAdd" it is 0 when
     * addIdx is empty and 1 otherwise, and for other flags it is idx.
     */
    private int getMemoCheckIdx(){
        int editIdx = 0;
        if(CommonUtil.nvl(flag).equals("sch")){
            editIdx = memoLastIdx;
        }else if(CommonUtil.nvl(flag).equals("schMemoAdd")){
            editIdx = CommonUtil.nvl(addIdx).equals("") ? 0 : 1;
        }else{
            editIdx = idx;
        }
        return editIdx;
    }

    /**
     * Hiding resets the menu state first via editMenuInit. ll_menu itself is always made visible,
     * so only its items toggle.
     */
    private void setEditorMenu(boolean showMenu){

        if(showMenu){
            ll_menu1.setVisibility(View.VISIBLE);
            ll_menu2.setVisibility(View.VISIBLE);
            ll_menu3.setVisibility(View.VISIBLE);
            ll_menu4.setVisibility(View.VISIBLE);
            ll_menu8.setVisibility(View.VISIBLE);
            ll_menu6.setVisibility(View.VISIBLE);
            ll_menu5.setVisibility(View.VISIBLE);
            ll_memo_restore.setVisibility(View.VISIBLE);

            setMenuVisible(true);
        }else{
            editMenuInit();
            ll_menu1.setVisibility(View.GONE);
            ll_menu2.setVisibility(View.GONE);
            ll_menu3.setVisibility(View.GONE);
            ll_menu4.setVisibility(View.GONE);
            ll_menu8.setVisibility(View.GONE);
            ll_menu6.setVisibility(View.GONE);
            ll_menu5.setVisibility(View.GONE);
            ll_memo_restore.setVisibility(View.GONE);

            setMenuVisible(false);
        }

        ll_menu.setVisibility(View.VISIBLE);
    }

    /**
     * Each block has its own try, so a bad color string only leaves that icon's previous tint and
     * the remaining icons still update.
     */
    private void setCurrentTextStyle(String color, String bgColor, int fontSize, boolean isBold, boolean isUnderline, boolean isStrikethrough) {
        this.cursorColor = color;
        this.cursorBgColor = bgColor;
        this.cursorFontSize = fontSize;
        this.cursorBold = isBold;
        this.cursorUnderline = isUnderline;
        this.cursorLineThrough = isStrikethrough;

        try{
            // An empty cursor color, or one equal to the editor default (case-insensitive), gets
            // the neutral tint color9 instead of its own color.
            if(!CommonUtil.nvl(color).equals("")) {
                if(CommonUtil.nvl(oriRichFontColor).equalsIgnoreCase(CommonUtil.nvl(this.cursorColor))){
                    iv_text_color.setColorFilter(color9);
                }else{
                    iv_text_color.setColorFilter(Color.parseColor(this.cursorColor));
                }
            }else{
                iv_text_color.setColorFilter(color9);
            }
        }catch (Exception e){}

        try{
            if(!CommonUtil.nvl(this.cursorBgColor).equals("")){
                if(CommonUtil.nvl(oriRichBgColor).equalsIgnoreCase(CommonUtil.nvl(this.cursorBgColor))){
                    iv_bg_color.setColorFilter(color9);
                }else{
                    iv_bg_color.setColorFilter(Color.parseColor(this.cursorBgColor));
                }
            }else{
                iv_bg_color.setColorFilter(color9);
            }
        }catch (Exception e){}

        try {
            // The added 0.5 rounds before truncation. With a ratio of 1.5, a reported size of 22
            // shows 22.5/1.5 = 15. Without the half it would show 14.
            float realFontSize = this.cursorFontSize + 0.5F;
            float fontSize_try = MemoFontSizeUtil.getFontRatio(currentFontType);
            int size = (int)(realFontSize/fontSize_try);
            tv_font_size.setText(size+"");
        }catch (Exception e){}

        try{
            if (this.cursorBold) {
                iv_bold.setColorFilter(color10);
            } else {
                iv_bold.setColorFilter(color9);
            }
        }catch (Exception e){}

        try{
            if (this.cursorUnderline) {
                iv_underline.setColorFilter(color10);
            } else {
                iv_underline.setColorFilter(color9);
            }
        }catch (Exception e){}

        try{
            if (this.cursorLineThrough) {
                iv_strike_through.setColorFilter(color10);
            } else {
                iv_strike_through.setColorFilter(color9);
            }
        }catch (Exception e){}

    }

    /*
 * @return
 * 메모 폰트 사이즈
 */
    private int getMemoFontSize() {
        // A cached size of 0 means not loaded yet. It is then read from preferences with a default
        // of 15 and cached. A stored 0 is also treated as 15, and old memos always get 14.
        int memoFontSize;
        int defaultSize = 15;

        memoFontSize = UserManager.getInstance().memoFontSize;

        if(memoFontSize == 0) {
            // 메모폰트 설정 할당
            SharedPreferences _sharedPreferences = getSharedPreferences("adCountInfo", Context.MODE_PRIVATE);
            memoFontSize =  _sharedPreferences.getInt("memoFontSize", defaultSize);
            UserManager.getInstance().memoFontSize = memoFontSize;
        }
        memoFontSize = memoFontSize == 0 ? defaultSize : memoFontSize;


        // 구버전 메모 경우..
        if(isOldMemo){
            memoFontSize = 14;
        }

        return memoFontSize;
    }


    /**
     * Focus sets editorFocusFlag: title 1, comment 2, editor 9.
     */
    private void setOnFocusEvent(){
        // 제목 포커스 확인
        et_title.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    editorFocusFlag = 1;
                    setEditorMenu(false);
                    // In "sch" mode, leaving the editor brings back the memo-add and comment areas
                    // that editor focus hid.
                    if(flag.equals("sch")){
                        ll_memo_add.setVisibility(View.VISIBLE);
                        rl_comment.setVisibility(View.VISIBLE);
                        ll_comment_bottom.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // 코멘트 포커스 확인
        et_comment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    editorFocusFlag = 2;
                    setEditorMenu(false);
                    if(flag.equals("sch")){
                        ll_memo_add.setVisibility(View.VISIBLE);
                        rl_comment.setVisibility(View.VISIBLE);
                        ll_comment_bottom.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // 에디터 포커스 확인
        rich_editor.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){

                    editorFocusFlag = 9;

                    // In "sch" mode the format menu opens only when save lock is off and the
                    // editor area is visible. Otherwise focus changes only the flag.
                    if(CommonUtil.nvl(flag).equals("sch")){
                        if(!isSaveLock){
                            if(rl_editor.getVisibility() == View.VISIBLE){
                                ll_memo_add.setVisibility(View.GONE);
                                rl_comment.setVisibility(View.GONE);
                                ll_comment_bottom.setVisibility(View.GONE);
                                setEditorMenu(true);
                            }
                        }
                    }else{
                        setEditorMenu(true);
                    }
                }
            }
        });
    }
}
