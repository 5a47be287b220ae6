package kr.co.cysaria.schmemo.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import java.util.ArrayList;
import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.adapter.MemoFontSizeAdapter;
import kr.co.cysaria.schmemo.model.CalendarItem;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.richeditor.RichEditor;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.SelectOptionDialog;
import kr.co.cysaria.schmemo.util.SelectYnDialog;

import org.jsoup.Jsoup;
import pub.devrel.easypermissions.EasyPermissions;

public class MemoEditActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    private EditText et_title;
    private EditText et_comment;

    private LinearLayout ll_sch_memo_add;
    private RichEditor rich_editor;

    private TextView tv_memo_add1;
    private TextView tv_memo_add2;
    private TextView tv_memo_add3;

    private TextView tv_tag;
    private TextView tv_empty;

    private TextView tv_font_size;
    private LinearLayout ll_font_size;
    private PopupWindow fontSizePopMenu;

    private RelativeLayout rl_editor;
    private RelativeLayout rl_empty_space;

    private CalendarItem calendarItem;
    /**
     * Set to the current editor selection. It is used once by the next font size pick and then
     * cleared.
     */
    private String selection = "";

    /**
     * Zero means no keyboard wait is running.
     */
    private long waitPopupStartTime = 0;
    private boolean memoFontSizeUpdate = false;
    private int cursorFontSize = 0;

    private int idx = 0;

    private String editText = "";

    private boolean isShowKeyboard = false;

    private String flag = "";

    private boolean isSaveLock = false;
    private boolean isSaveEnterKey = false;
    private boolean isSaveEnterKeyFinish = false;
    /**
     * Counts 100 ms save re-checks. More than 20 forces the save.
     */
    private int saveEnterKeyCheck = 0;

    /**
     * Snapshots of the loaded values, compared by tagUpdateCheck to detect what changed.
     */
    private String lastTitle = "";
    private String lastComment = "";
    private String lastMemoAdd = "";
    private String lastTag = "";
    private String lastContent = "";

    private String data1 = "";

    private int lineColor = 0;
    private int bgColor = 0;
    private int alertDialogColor = 0;

    private boolean isEditInput = false;

    /**
     * Whether the editor was visible when the save began. It is used to restore the layout on
     * cancel.
     */
    private boolean isSchMemoEditOpen = false;

    private boolean isOldMemo = false;


    private void selectionEmptyMsg() {

        int theme = CommonUtil.getAlertTheme(alertDialogColor);

        String msg = getResources().getString(R.string.section_empty_msg);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, theme);

        builder
                .setMessage(msg)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                    }
                })
                .show();
    }


    /**
     * Opens the font size popup only after the soft keyboard is hidden. While the keyboard shows,
     * this re-checks every 100 ms. It gives up 3000 ms after the first call and resets the start
     * time, so the next call starts a fresh wait. If the popup is already showing, this call
     * closes it instead.
     */
    private void waitKeyboardHideFontSizePopup() {

        // A zero start time means no wait is in progress. Only the first call of a wait sets the
        // start time.
        if (waitPopupStartTime == 0) {
            waitPopupStartTime = System.currentTimeMillis();
        }

        if (!isShowKeyboard) {

            waitPopupStartTime = 0;

            int pointX = 0;
            int pointY = 0;
            // If the anchor location cannot be read, the popup opens at screen point (0, 0).
            try {
                int[] location = new int[2];
                ll_font_size.getLocationOnScreen(location);
                pointX = location[0];
                pointY = location[1];
            }
            catch (Exception e) {
            }

            if (fontSizePopMenu != null && fontSizePopMenu.isShowing()) {
                fontSizePopMenu.dismiss();
            }
            else {
                Point point = new Point();
                point.x = pointX;
                point.y = pointY;
                memoFontSizePorc(point);
            }
        }
        else {

            if ((System.currentTimeMillis() - waitPopupStartTime) < 3000) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        waitKeyboardHideFontSizePopup();
                    }
                }, 100);
            }
            else {
                waitPopupStartTime = 0;
            }
        }
    }


    /**
     * Lists font sizes 10 to 40 inclusive, which is 31 entries. cursorFontSize marks the current
     * size. The update flag is reset on every open, so the keyboard returns only if a size is
     * picked in this popup.
     */
    private void memoFontSizePorc(Point point) {

        memoFontSizeUpdate = false;

        ArrayList<MultiItem> listItems = new ArrayList<MultiItem>();
        MultiItem multiItem = new MultiItem();

        int sizeMax = 40;
        int sizeMin = 10;
        for (int i = sizeMin; i <= sizeMax; i++) {

            multiItem = new MultiItem();
            multiItem.idx = i;
            multiItem.data1 = "" + i;
            listItems.add(multiItem);
        }

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.memo_font_size_pop, null);

        LinearLayout ll_body = (LinearLayout) layout.findViewById(R.id.ll_body);

        ListView lvInfo = (ListView) layout.findViewById(R.id.lv_info);
        MemoFontSizeAdapter adapter = new MemoFontSizeAdapter(this, listItems, cursorFontSize);
        lvInfo.setAdapter(adapter);

        adapter.setOnFontSizeClickListener(new MemoFontSizeAdapter.OnFontSizeClickListener() {
            @Override
            public void onFontSizeClick(int size) {

                try {
                    // If scaling throws, the raw list size is applied and shown.
                    size = (int) CommonUtil.getFontScaleRichEdit(size);
                }
                catch (Exception e) {
                }

                memoFontSizeUpdate = true;
                cursorFontSize = size;

                tv_font_size.setText("" + size);
                // A non-empty selection receives the size. Otherwise the size becomes the base
                // size for new typing. The selection is cleared either way, so each pick applies
                // at most once.
                if (!CommonUtil.nvl(selection).equals("")) {
                    rich_editor.setSelectionFontSize(selection, size);
                }
                else {
                    rich_editor.setBaseEditFontSize(size);
                }
                selection = "";

                adapter.setCurrentFontSize(size);
                adapter.notifyDataSetChanged();

                // The 200 ms delay lets the list show the new current size before the popup
                // closes.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fontSizePopMenu.dismiss();
                    }
                }, 200);
            }
        });

        try {
            // 선의 색상 및 두께 설정
            GradientDrawable d = (GradientDrawable) ll_body.getBackground();
            d.setStroke((int) CommonUtil.dpToPixel(this, 1), lineColor);

            // 배경색 설정
            d.setColor(bgColor);
        }
        catch (Exception e) {
        }

        fontSizePopMenu = new PopupWindow(this);
        fontSizePopMenu.setContentView(layout);

        int popupList_width = WindowManager.LayoutParams.WRAP_CONTENT;
        int popupList_height = WindowManager.LayoutParams.WRAP_CONTENT;

        fontSizePopMenu.setWidth(popupList_width);
        fontSizePopMenu.setHeight(popupList_height);
        fontSizePopMenu.setFocusable(true);

        fontSizePopMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                // After a pick, the editor regains focus and the keyboard is shown 200 ms after
                // the popup closes.
                if(memoFontSizeUpdate){
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            rich_editor.editRequestFocus();
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.showSoftInput(rich_editor, 0);
                        }
                    }, 200);
                }

                memoFontSizeUpdate = false;
            }
        });

        // Measuring with UNSPECIFIED gives the popup's natural size, so it can be positioned
        // before it has ever been laid out.
        layout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The popup is placed above the anchor, with its top-left corner at (point.x - x, point.y
        // - y). For example, with a measured width of 200 px, a height of 400 px and 1 dp = 2 px:
        // x = 100 - 60 = 40 and y = 400 + 20 = 420. The popup starts 40 px left of the anchor, and
        // its bottom sits 20 px above the anchor's top.
        int x = layout.getMeasuredWidth() / 2 - (int) CommonUtil.dpToPixel(this, 30);
        int y = layout.getMeasuredHeight() + (int) CommonUtil.dpToPixel(this, 10);

        try {
            // Removing the popup's default background leaves only ll_body's stroked background
            // visible.
            fontSizePopMenu.setBackgroundDrawable(null);
        }
        catch (Exception e) {
        }
        fontSizePopMenu.showAtLocation(layout, Gravity.NO_GRAVITY, point.x - x, point.y - y);
    }

    /**
     * Saves once the enter-key save has finished. Until then it re-checks every 100 ms. When
     * saveEnterKeyCheck is above 20, it saves anyway. Starting from 0, that is the 22nd check,
     * about 2.1 s later. Exceptions are swallowed, so a failure stops the polling without saving.
     */
    private void saveCheckProc() {

        try {
            if (isSaveEnterKey && isSaveEnterKeyFinish) {

                saveProc();
            }
            else {

                if (saveEnterKeyCheck > 20) {
                    saveProc();
                }
                else {

                    mHandler.postDelayed(new Runnable() {

                        @Override
                        public void run() {

                            saveEnterKeyCheck++;
                            saveCheckProc();
                        }
                    }, 100);
                }
            }
        }
        catch (Exception e) {
        }
    }

    /**
     * Old memos count as content unless they are empty or exactly "<br>". Other memos count as
     * content if they have visible text after zero-width spaces, whitespace and non-breaking
     * spaces are removed, or if they have any img element. For example, "<p>&nbsp;<br></p>" is
     * false and "<p><img src=x></p>" is true. A parse failure returns false.
     */
    public boolean hasRealUserInput(String html) {

        if (isOldMemo) {
            return !CommonUtil.nvl(html).equals("") && !CommonUtil.nvl(html).equals("<br>");
        }

        try {
            org.jsoup.nodes.Document doc = Jsoup.parse(CommonUtil.nvl(html));
            String text = doc.text();
            text = text.replaceAll("[\\u200B\\s\\u00A0]+", "");

            if (!text.isEmpty()) return true;

            if (!doc.select("img").isEmpty()) return true;
        }
        catch (Exception e) {
        }

        return false;
    }

    /**
     * Hides both keyboards before any check. The flag then selects the save path. In the memo
     * path, a blank title is filled with a default. In the other two paths, a blank title stops
     * the save and shows tv_empty.
     */
    private void saveProc() {

        hideKeyboard();
        hideKeyboard_EditText();

        try {

            // Content that is exactly one of the justifyLeft markers is treated as empty and
            // cleared from both the editor and editText.
            if (CommonUtil.nvl(editText).equals("justifyLeft")) {
                rich_editor.setHtml("");
                editText = "";
            }

            if (CommonUtil.nvl(editText).equals("justifyLeft<br>")) {
                rich_editor.setHtml("");
                editText = "";
            }

            if (CommonUtil.nvl(editText).equals("justifyLeft,div")) {
                rich_editor.setHtml("");
                editText = "";
            }
        }
        catch (Exception e) {
        }

        try {
            // The same markers are also matched as the visible text of the HTML, ignoring case and
            // surrounding spaces.
            org.jsoup.nodes.Document doc = Jsoup.parse(CommonUtil.nvl(editText));
            String text = doc.text().trim();

            if (text.equalsIgnoreCase("justifyLeft")) {
                rich_editor.setHtml("");
                editText = "";
            }

            if (text.equalsIgnoreCase("justifyLeft,div")) {
                rich_editor.setHtml("");
                editText = "";
            }

        }
        catch (Exception e) {
        }


        if (flag.equals("memo")) {

            if (CommonUtil.nvl(et_title.getText().toString()).equals("")) {
                et_title.setText(getString(R.string.memo_title_empty));
            }

            // editText can lag behind the editor. If editText looks empty, the live editor input
            // is read and pushed back before the memo is judged empty.
            if (!hasRealUserInput(editText)) {

                String temp = rich_editor.getEditInput();
                editText = CommonUtil.nvl(temp);
                rich_editor.setHtml(CommonUtil.nvl(temp));

                if (!hasRealUserInput(editText)) {
                    showMemoEmptyAlert();
                    return;
                }
            }


            try {
                // For existing memos that have not been marked as edited, the editor's own input
                // replaces the HTML whenever the two differ. An empty input is ignored, so the
                // current HTML is kept.
                if (idx > 0 && !isEditInput) {

                    String temp = rich_editor.getEditInput();

                    if (!CommonUtil.nvl(temp).equals("")) {

                        if (rich_editor.getHtml().length() != temp.length() || !CommonUtil.nvl(rich_editor.getHtml()).equals(CommonUtil.nvl(temp))) {
                            editText = CommonUtil.nvl(temp);
                            rich_editor.setHtml(CommonUtil.nvl(temp));
                        }
                    }
                }
            }
            catch (Exception e) {
            }

            setMemoSave();
        }
        else if (flag.equals("schMemoAdd")) {

            if (CommonUtil.nvl(et_title.getText().toString()).equals("")) {

                tv_empty.setVisibility(View.VISIBLE);
                setEditorMenu(false);
                return;
            }

            if (!hasRealUserInput(editText)) {

                String temp = rich_editor.getEditInput();
                editText = CommonUtil.nvl(temp);
                rich_editor.setHtml(CommonUtil.nvl(temp));

                if (!hasRealUserInput(editText)) {
                    showMemoEmptyAlert();
                    return;
                }
            }

            try {
                // Unlike the memo and schedule-edit paths, this sync runs regardless of idx.
                if (!isEditInput) {

                    String temp = rich_editor.getEditInput();

                    if (!CommonUtil.nvl(temp).equals("")) {

                        if (rich_editor.getHtml().length() != temp.length() || !CommonUtil.nvl(rich_editor.getHtml()).equals(CommonUtil.nvl(temp))) {
                            editText = CommonUtil.nvl(temp);
                            rich_editor.setHtml(CommonUtil.nvl(temp));
                        }
                    }
                }
            }
            catch (Exception e) {
            }

            setMemoAddSave();
        }
        else {

            if (CommonUtil.nvl(et_title.getText().toString()).equals("")) {

                tv_empty.setVisibility(View.VISIBLE);
                setEditorMenu(false);
                return;
            }

            // The editor's visibility is recorded so that a cancelled dialog can restore it. An
            // empty editor is collapsed instead of blocking the save.
            if (rl_editor.getVisibility() == View.VISIBLE) {

                isSchMemoEditOpen = true;

                if (!hasRealUserInput(editText)) {

                    String temp = rich_editor.getEditInput();
                    editText = CommonUtil.nvl(temp);
                    rich_editor.setHtml(CommonUtil.nvl(temp));

                    if (!hasRealUserInput(editText)) {
                        rl_editor.setVisibility(View.GONE);
                        rl_empty_space.setVisibility(View.VISIBLE);
                        ll_sch_memo_add.setVisibility(View.GONE);
                    }
                }
            }
            else {
                isSchMemoEditOpen = false;
            }

            try {
                if (idx > 0 && !isEditInput) {

                    String temp = rich_editor.getEditInput();

                    if (!CommonUtil.nvl(temp).equals("")) {

                        if (rich_editor.getHtml().length() != temp.length() || !CommonUtil.nvl(rich_editor.getHtml()).equals(CommonUtil.nvl(temp))) {
                            editText = CommonUtil.nvl(temp);
                            rich_editor.setHtml(CommonUtil.nvl(temp));
                        }
                    }
                }
            }
            catch (Exception e) {
            }


            // A positive idx means an existing schedule, so the user must choose how the change is
            // applied. With idx 0, the save goes straight to mode 0.
            if (idx > 0) {

                try {

                    schMemoJustifyLeftRemove();
                }
                catch (Exception e) {
                }

                if (tagUpdateCheck()) {

                    SelectYnDialog dialog = SelectYnDialog.newInstance(2, "", getResources().getString(R.string.sch_update_title_v2), getResources().getString(R.string.sch_update_msg_v2), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
                    dialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                        @Override
                        public void onSelectOk() {
                            setSchMemoSave(4);
                        }

                        @Override
                        public void onSelectCancel() {
                            schMemoEditSaveCancel();
                        }

                        @Override
                        public void onCancel() {
                            schMemoEditSaveCancel();
                        }
                    });
                    dialog.show(getSupportFragmentManager(), "SelectYnDialog");
                }
                else {

                    // This reads eventFlag without nvl, so calendarItem and its eventFlag must be
                    // non-null at this point.
                    if (calendarItem.eventFlag.equals("ONE_DAY")) {

                        SelectYnDialog dialog = SelectYnDialog.newInstance(2, "", getResources().getString(R.string.sch_update_title_v2), getResources().getString(R.string.sch_update_msg_v2), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
                        dialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                            @Override
                            public void onSelectOk() {
                                setSchMemoSave(3);
                            }

                            @Override
                            public void onSelectCancel() {
                                schMemoEditSaveCancel();
                            }

                            @Override
                            public void onCancel() {
                                schMemoEditSaveCancel();
                            }
                        });
                        dialog.show(getSupportFragmentManager(), "SelectYnDialog");
                    }
                    else if (calendarItem.eventFlag.equals("SECTION")) {

                        // The enclosing branch already requires SECTION, so only the title
                        // comparison decides here. A changed title leaves only mode 3 or cancel.
                        // Otherwise the user can also pick mode 1.
                        if (CommonUtil.nvl(calendarItem.eventFlag).equals("SECTION") && !CommonUtil.nvl(lastTitle).equals(CommonUtil.nvl(et_title.getText().toString()))) {

                            SelectOptionDialog dialog = SelectOptionDialog.newInstance(2, "", getResources().getString(R.string.sch_update_title_v2), getResources().getString(R.string.sch_update_msg_v2), getResources().getString(R.string.sch_update_btn3_v2), getResources().getString(R.string.cancel), "", "", 2);
                            dialog.setListener(new SelectOptionDialog.SelectOptionDialogListener() {
                                @Override
                                public void onSelectBtn1() {
                                    setSchMemoSave(3);
                                }

                                @Override
                                public void onSelectBtn2() {
                                    schMemoEditSaveCancel();
                                }

                                @Override
                                public void onSelectBtn3() {
                                }

                                @Override
                                public void onSelectBtn4() {
                                }

                                @Override
                                public void onCancel() {
                                    schMemoEditSaveCancel();
                                }
                            });
                            dialog.show(getSupportFragmentManager(), "SelectOptionDialog");
                        }
                        else {

                            SelectOptionDialog dialog = SelectOptionDialog.newInstance(2, "", getResources().getString(R.string.sch_update_title_v2), getResources().getString(R.string.sch_update_msg_v2), getResources().getString(R.string.sch_update_btn3_v2), getResources().getString(R.string.sch_update_btn1_v2), getResources().getString(R.string.cancel), "", 3);
                            dialog.setListener(new SelectOptionDialog.SelectOptionDialogListener() {
                                @Override
                                public void onSelectBtn1() {
                                    setSchMemoSave(3);
                                }

                                @Override
                                public void onSelectBtn2() {
                                    setSchMemoSave(1);
                                }

                                @Override
                                public void onSelectBtn3() {
                                    schMemoEditSaveCancel();
                                }

                                @Override
                                public void onSelectBtn4() {
                                }

                                @Override
                                public void onCancel() {
                                    schMemoEditSaveCancel();
                                }
                            });
                            dialog.show(getSupportFragmentManager(), "SelectOptionDialog");
                        }
                    }
                    else {

                        // Four choices: modes 1, 2, 3, or cancel.
                        SelectOptionDialog dialog = SelectOptionDialog.newInstance(2, "", getResources().getString(R.string.sch_update_title_v2), getResources().getString(R.string.sch_update_msg_v2), getResources().getString(R.string.sch_update_btn1_v2), getResources().getString(R.string.sch_update_btn2_v2), getResources().getString(R.string.sch_update_btn5_v2), getResources().getString(R.string.cancel), 4);
                        dialog.setListener(new SelectOptionDialog.SelectOptionDialogListener() {
                            @Override
                            public void onSelectBtn1() {
                                setSchMemoSave(1);
                            }

                            @Override
                            public void onSelectBtn2() {
                                setSchMemoSave(2);
                            }

                            @Override
                            public void onSelectBtn3() {
                                setSchMemoSave(3);
                            }

                            @Override
                            public void onSelectBtn4() {
                                schMemoEditSaveCancel();
                            }

                            @Override
                            public void onCancel() {
                                schMemoEditSaveCancel();
                            }
                        });
                        dialog.show(getSupportFragmentManager(), "SelectOptionDialog");
                    }
                }
            }
            else {
                setSchMemoSave(0);
            }
        }
    }


    /**
     * Restores the editor's visibility from before the save attempt. It releases the save lock so
     * that another save can start.
     */
    private void schMemoEditSaveCancel() {

        if (isSchMemoEditOpen) {
            rl_editor.setVisibility(View.VISIBLE);
            rl_empty_space.setVisibility(View.GONE);
        }
        else {

            rl_editor.setVisibility(View.GONE);
            rl_empty_space.setVisibility(View.VISIBLE);
        }

        isSaveLock = false;
    }


    /**
     * Clears the justifyLeft markers using the editor's current HTML. If editText is then empty or
     * only a line break, it resets the editor and places a styled span at the cursor so the next
     * typing uses the memo font size.
     */
    private void schMemoJustifyLeftRemove() {

        try {

            if (CommonUtil.nvl(rich_editor.getHtml()).equals("justifyLeft")) {
                rich_editor.setHtml("");
                editText = "";
            }

            if (CommonUtil.nvl(rich_editor.getHtml()).equals("justifyLeft<br>")) {
                rich_editor.setHtml("");
                editText = "";
            }

            if (CommonUtil.nvl(rich_editor.getHtml()).equals("justifyLeft,div")) {
                rich_editor.setHtml("");
                editText = "";
            }
        }
        catch (Exception e) {
        }

        try {
            org.jsoup.nodes.Document doc = Jsoup.parse(CommonUtil.nvl(rich_editor.getHtml()));
            String text = doc.text().trim();

            if (text.equalsIgnoreCase("justifyLeft")) {
                rich_editor.setHtml("");
                editText = "";
            }

            if (text.equalsIgnoreCase("justifyLeft,div")) {
                rich_editor.setHtml("");
                editText = "";
            }
        }
        catch (Exception e) {
        }

        if (CommonUtil.nvl(editText).equals("") || CommonUtil.nvl(editText).equals("<br>") || CommonUtil.nvl(editText).equals("<br/>")) {

            rich_editor.setHtml("");

            int fontSizeFinal = getMemoFontSize();
            try {
                // If scaling fails, the unscaled memo font size is used.
                fontSizeFinal = (int) CommonUtil.getFontScaleRichEdit(fontSizeFinal);
            }
            catch (Exception e) {
            }

            rich_editor.ensureStyledSpanAtCursor(fontSizeFinal);
        }
    }

    /**
     * Returns true only when the tag text changed and none of the title, comment, content or
     * memo-add tags changed. A tag-only edit then gets its own confirmation.
     */
    private boolean tagUpdateCheck() {

        boolean result = false;

        String content = rich_editor.getHtml();
        String tagResult = "";

        ArrayList<String> tag = new ArrayList<>();

        if (!tv_memo_add1.getText().toString().equals("")) {
            tag.add((String) tv_memo_add1.getTag());
        }

        if (!tv_memo_add2.getText().toString().equals("")) {
            tag.add((String) tv_memo_add2.getTag());
        }

        if (!tv_memo_add3.getText().toString().equals("")) {
            tag.add((String) tv_memo_add3.getTag());
        }

        // Tags are joined with commas in the order 1, 2, 3, skipping labels with empty text. For
        // example, labels 1 and 3 give "t1,t3". A null tag joins as the text "null".
        for (int i = 0; i < tag.size(); i++) {

            if (!tagResult.equals("")) tagResult += ",";
            tagResult += tag.get(i);
        }

        int updateCount = 0;

        if (!lastTitle.equals(et_title.getText().toString())) updateCount++;
        if (!lastComment.equals(et_comment.getText().toString())) updateCount++;
        if (!lastContent.equals(content)) updateCount++;
        if (!lastMemoAdd.equals(tagResult)) updateCount++;


        if (!lastTag.equals(tv_tag.getText().toString()) && updateCount == 0) {
            result = true;
        }

        return result;
    }
}
