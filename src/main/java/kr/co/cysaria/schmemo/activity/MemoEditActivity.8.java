package kr.co.cysaria.schmemo.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import java.util.ArrayList;
import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.model.MemoAddItem;
import kr.co.cysaria.schmemo.model.TagItem;
import kr.co.cysaria.schmemo.richeditor.RichEditor;
import kr.co.cysaria.schmemo.richeditor.RichEditorSetting;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SelectDoneDialog;
import kr.co.cysaria.schmemo.util.UserManager;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import pub.devrel.easypermissions.EasyPermissions;

/*
 * Wires up the click listeners for the memo-add rows and the bottom bar,
 * and fills the editor and tag views for both existing and new memos.
 */
public class MemoEditActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    private SQLiteProc sqliteProc;

    private RelativeLayout rl_editor;
    private RelativeLayout rl_tag;
    private RelativeLayout rl_memo_add1;
    private RelativeLayout rl_memo_add2;
    private RelativeLayout rl_memo_add3;
    private RelativeLayout rl_empty_space;
    private LinearLayout ll_title;
    private RelativeLayout rl_dark;
    private LinearLayout ll_menu;
    private ActivityResultLauncher<Intent> launcher_MemoList;

    private TextView tv_title;
    private EditText et_title;
    private RichEditor rich_editor;

    private TextView tv_tag;
    private TextView tv_memo_add1;
    private TextView tv_memo_add2;
    private TextView tv_memo_add3;

    private LinearLayout ll_memo_add_touch;
    private LinearLayout ll_sch_memo_add;

    private EditText et_comment;
    private LinearLayout ll_comment_bottom;

    private String tag = "";
    private ArrayList<String> photoList = new ArrayList<>();
    /**
     * 0 for a new memo, and the stored key of a saved memo when positive.
     */
    private int idx = 0;
    private String content = "";
    private String title = "";
    private String editText = "";
    private int tagIdx = 0;
    private String tagColor = "";
    private String tagTextColor = "";
    private String inputEditText = "";
    /**
     * 0 means no preselected tag, and a positive value is a tag idx passed to getTagInfo.
     */
    private int defaultIdx = 0;
    /**
     * Local image paths from attached memos removed while editing.
     */
    private ArrayList<String> addMemoDelArr = new ArrayList<>();
    private String data4 = "";
    private ImageView iv_tag;

    /**
     * The comment lists only 0 and 1, but setMemoInfo and setMemoAddInfo also read 2 to 12 and map
     * them to clear_tag1 to clear_tag11. Any other value falls back to clear_tag.
     */
    private int isDarkMode = 0;  // 기본 : 라이트모드, 1 : 다크모드

    /**
     * Shows a single OK dialog. Both callbacks are empty, so closing the dialog is its only
     * effect.
     */
    private void showMemoEmptyAlert() {
        SelectDoneDialog selectDoneDialog = SelectDoneDialog.newInstance(1,getResources().getString(R.string.memo_empty_title), getResources().getString(R.string.memo_empty_msg), getResources().getString(R.string.ok));
        selectDoneDialog.setListener(new SelectDoneDialog.SelectDoneDialogListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onSelectOk() {
            }
        });

        selectDoneDialog.show(getSupportFragmentManager(), "SelectDoneDialog");
    }

    private void setOnClickSchEvent() {
        tv_memo_add1.setOnClickListener(view -> {
            // A row opens its memo only when it shows text and carries a non-empty tag key. Empty
            // slots stay inert.
            if(!CommonUtil.nvl(tv_memo_add1.getText().toString()).equals("")) {
                if (tv_memo_add1.getTag() != null && !tv_memo_add1.getTag().equals("")) {
                    showMemoDetail((String) tv_memo_add1.getTag());
                }
            }
        });
        tv_memo_add2.setOnClickListener(view -> {
            if(!CommonUtil.nvl(tv_memo_add2.getText().toString()).equals("")) {
                if (tv_memo_add2.getTag() != null && !tv_memo_add2.getTag().equals("")) {
                    showMemoDetail((String) tv_memo_add2.getTag());
                }
            }
        });
        tv_memo_add3.setOnClickListener(view -> {
            if(!CommonUtil.nvl(tv_memo_add3.getText().toString()).equals("")) {
                if (tv_memo_add3.getTag() != null && !tv_memo_add3.getTag().equals("")) {
                    showMemoDetail((String) tv_memo_add3.getTag());
                }
            }
        });
        ll_comment_bottom.setOnClickListener(view -> {
            // The field gets focus first, because showSoftInput acts on the focused view.
            et_comment.requestFocus();
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(et_comment, 0);
        });
        // Opening the editor hides the empty placeholder and shows the menu together with the dark
        // overlay.
        ll_sch_memo_add.setOnClickListener(view -> {
            rl_editor.setVisibility(View.VISIBLE);
            rl_empty_space.setVisibility(View.GONE);

            ll_menu.setVisibility(View.VISIBLE);
            rl_dark.setVisibility(View.VISIBLE);

            setEditorMenu(true);
        });
        rl_memo_add1.setOnClickListener(view -> {
            try {
                if(idx > 0) {
                    // For a saved memo (idx > 0), collect the local image paths of the attached
                    // memo being removed before setMemoAddList drops its row. The row tag must be
                    // a String key, or the cast throws.
                    MemoAddItem memoAddItem = sqliteProc.getAddMemo((String) tv_memo_add1.getTag());
                    if(memoAddItem != null) {
                        org.jsoup.nodes.Document doc = Jsoup.parse(memoAddItem.data4);
                        Elements img = doc.getElementsByTag("img");
                        ArrayList<String> photoLisst = new ArrayList<>();
                        for(Element e : img) {
                            String imgUrl = e.attr("src");
                            // Images whose src contains this appassets editor prefix are skipped,
                            // so only other image sources are converted to local paths and queued
                            // for deletion.
                            if(imgUrl.indexOf("https://appassets.androidplatform.net/editor/asset7280Image") > -1) {
                                continue;
                            }
                            String imgPath = RichEditorSetting.urlToLocalPhoto(imgUrl);
                            addMemoDelArr.add(imgPath);
                        }
                    }
                }
            } catch (Exception e) {
            }

            setMemoAddList(1);
        });
        rl_memo_add2.setOnClickListener(view -> {
            try {
                if(idx > 0) {
                    MemoAddItem memoAddItem = sqliteProc.getAddMemo((String) tv_memo_add2.getTag());
                    if(memoAddItem != null) {
                        org.jsoup.nodes.Document doc = Jsoup.parse(memoAddItem.data4);
                        Elements img = doc.getElementsByTag("img");
                        ArrayList<String> photoLisst = new ArrayList<>();
                        for(Element e : img) {
                            String imgUrl = e.attr("src");
                            if(imgUrl.indexOf("https://appassets.androidplatform.net/editor/asset7280Image") > -1) {
                                continue;
                            }
                            String imgPath = RichEditorSetting.urlToLocalPhoto(imgUrl);
                            addMemoDelArr.add(imgPath);
                        }
                    }
                }
            } catch (Exception e) {
            }

            setMemoAddList(2);
        });
        rl_memo_add3.setOnClickListener(view -> {
            try {
                if(idx > 0) {
                    MemoAddItem memoAddItem = sqliteProc.getAddMemo((String) tv_memo_add3.getTag());
                    if(memoAddItem != null) {
                        org.jsoup.nodes.Document doc = Jsoup.parse(memoAddItem.data4);
                        Elements img = doc.getElementsByTag("img");
                        ArrayList<String> photoLisst = new ArrayList<>();
                        for(Element e : img) {
                            String imgUrl = e.attr("src");
                            if(imgUrl.indexOf("https://appassets.androidplatform.net/editor/asset7280Image") > -1) {
                                continue;
                            }
                            String imgPath = RichEditorSetting.urlToLocalPhoto(imgUrl);
                            addMemoDelArr.add(imgPath);
                        }
                    }
                }
            } catch (Exception e) {
            }

            setMemoAddList(3);
        });
        // Count the filled attach rows. There are three slots, so with all three filled (cnt = 3)
        // a toast is shown and MemoListActivity is not opened.
        ll_memo_add_touch.setOnClickListener(view -> {
            int cnt = 0;
            if(!CommonUtil.nvl(tv_memo_add1.getText().toString()).equals("")) {
                cnt++;
            }
            if(!CommonUtil.nvl(tv_memo_add2.getText().toString()).equals("")) {
                cnt++;
            }
            if(!CommonUtil.nvl(tv_memo_add3.getText().toString()).equals("")) {
                cnt++;
            }

            if(cnt >= 3) {
                CommonUtil.showToast(MemoEditActivity.this, getString(R.string.memo_add_max), 0);
                return;
            }

            Intent intent = new Intent(MemoEditActivity.this, MemoListActivity.class);
            // CLEAR_TOP with SINGLE_TOP reuses an existing MemoListActivity instead of stacking a
            // new one. The "memoAdd" flag and the launcher carry the pick back here.
            intent.setFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("flag", "memoAdd");
            launcher_MemoList.launch(intent);
        });
    }


    /**
     * Fills the screen from the loaded fields. idx > 0 means a saved memo whose content, title and
     * tag are already set. Otherwise a new memo gets its tag resolved from defaultIdx, the
     * last-used tag or the default tag.
     */
    private void setMemoInfo() {
        if(idx > 0) {
            tv_title.setVisibility(View.GONE);
            ll_title.setVisibility(View.GONE);

            // Both fields start equal to the loaded HTML, giving a baseline for later comparison
            // with the edited text.
            inputEditText = content;

            editText = content;

            et_title.setText(title);

            rich_editor.setHtml(content);

            // An empty tag leaves whatever text tv_tag already shows.
            if(!tag.equals("")) {
                tv_tag.setText(tag);
            }

            if(isDarkMode == 1) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag_dark);
            }
            else if(isDarkMode == 2) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag1);
            }
            else if(isDarkMode == 3) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag2);
            }
            else if(isDarkMode == 4) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag3);
            }
            else if(isDarkMode == 5) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag4);
            }
            else if(isDarkMode == 6) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag5);
            }
            else if(isDarkMode == 7) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag6);
            }
            else if(isDarkMode == 8) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag7);
            }
            else if(isDarkMode == 9) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag8);
            }
            else if(isDarkMode == 10) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag9);
            }
            else if(isDarkMode == 11) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag10);
            }
            else if(isDarkMode == 12) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag11);
            }
            else {
                iv_tag.setBackgroundResource(R.drawable.clear_tag);
            }

            // Color.parseColor throws on a malformed string. The catch leaves the previous
            // background in place instead of crashing.
            if (!CommonUtil.nvl(tagColor).equals("")) {
                try {
                    rl_tag.setBackgroundColor(Color.parseColor(tagColor));
                } catch (Exception e) {
                }
            }

            try {
                org.jsoup.nodes.Document doc = Jsoup.parse(content);
                Elements img = doc.getElementsByTag("img");
                for (Element e : img) {
                    String imgUrl = e.attr("src");
                    if(imgUrl.indexOf("https://appassets.androidplatform.net/editor/asset7280Image") > -1) {
                        continue;
                    }
                    String imgPath = RichEditorSetting.urlToLocalPhoto(imgUrl);
                    // photoList is only appended to, so calling this twice adds the same paths
                    // again.
                    photoList.add(imgPath);
                }
            } catch (Exception e) {
            }

            try {
                // Runs last, after the views are filled. It stores a copy of the loaded memo under
                // type "M", and any failure is ignored.
                memoTempInsert("M", title, content, idx);
            } catch (Exception e) {
            }
        }
        else {
            tv_title.setVisibility(View.GONE);
            ll_title.setVisibility(View.GONE);

            // defaultIdx 0 means no tag was preselected, so start from the default tag. With no
            // default tag the screen cannot continue, so it shows a toast, finishes and returns
            // before touching any view.
            if(defaultIdx == 0) {
                TagItem item = sqliteProc.getDefaultTag();
                if(item == null) {
                    CommonUtil.showToast(MemoEditActivity.this, getString(R.string.sch_add_no_tag), 0);
                    finish();
                    return;
                }
                else {
                    tag = item.tag;
                    tagIdx = item.idx;
                    tagColor = item.color;
                    tagTextColor = item.textColor;
                }

                // The last-used tag overrides the default only when lastTag is 0 and lastTagIdx is
                // positive. A missing tag or an exception leaves the default in place.
                try {
                    if(UserManager.getInstance().lastTag == 0) {
                        if(UserManager.getInstance().lastTagIdx > 0) {
                            item = sqliteProc.getTagInfo(UserManager.getInstance().lastTagIdx);
                            if(item != null) {
                                tag = item.tag;
                                tagIdx = item.idx;
                                tagColor = item.color;
                                tagTextColor = item.textColor;
                            }
                        }
                    }
                } catch (Exception e) {
                }

                // Re-check after the last-tag override. If the resolved tag still has idx 0,
                // reload the default tag, and finish the screen if none exists.
                if(tagIdx == 0) {
                    TagItem item2 = sqliteProc.getDefaultTag();
                    if(item2 == null) {
                        CommonUtil.showToast(MemoEditActivity.this, getString(R.string.sch_add_no_tag), 0);
                        finish();
                        return;
                    }
                    else {
                        tag = item2.tag;
                        tagIdx = item2.idx;
                        tagColor = item2.color;
                        tagTextColor = item2.textColor;
                    }
                }
            }
            else {
                // A nonzero defaultIdx must name an existing tag, because the result is read
                // without a null check.
                TagItem item = sqliteProc.getTagInfo(defaultIdx);
                tag = item.tag;
                tagIdx = item.idx;
                tagColor = item.color;
                tagTextColor = item.textColor;
            }

            if(isDarkMode == 1) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag_dark);
            }
            else if(isDarkMode == 2) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag1);
            }
            else if(isDarkMode == 3) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag2);
            }
            else if(isDarkMode == 4) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag3);
            }
            else if(isDarkMode == 5) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag4);
            }
            else if(isDarkMode == 6) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag5);
            }
            else if(isDarkMode == 7) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag6);
            }
            else if(isDarkMode == 8) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag7);
            }
            else if(isDarkMode == 9) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag8);
            }
            else if(isDarkMode == 10) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag9);
            }
            else if(isDarkMode == 11) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag10);
            }
            else if(isDarkMode == 12) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag11);
            }
            else {
                iv_tag.setBackgroundResource(R.drawable.clear_tag);
            }

            if (!CommonUtil.nvl(tagColor).equals("")) {
                try {
                    rl_tag.setBackgroundColor(Color.parseColor(tagColor));
                } catch (Exception e) {
                }
            }
            tv_tag.setText(tag);

            // A new memo starts with no editor focus or selection, so the keyboard does not pop up
            // on entry.
            rich_editor.clearFocusEditor();
            rich_editor.selectionClear();
        }
    }

    /**
     * Same view setup as the saved-memo branch of setMemoInfo, but with no idx check and no
     * temporary insert.
     */
    private void setMemoAddInfo() {
        tv_title.setVisibility(View.GONE);
        ll_title.setVisibility(View.GONE);

        inputEditText = content;

        editText = content;

        et_title.setText(title);

        rich_editor.setHtml(content);

        if(!tag.equals("")) {
            tv_tag.setText(tag);
        }

        if(isDarkMode == 1) {
            iv_tag.setBackgroundResource(R.drawable.clear_tag_dark);
        }
        else if(isDarkMode == 2) {
            iv_tag.setBackgroundResource(R.drawable.clear_tag1);
        }
        else if(isDarkMode == 3) {
            iv_tag.setBackgroundResource(R.drawable.clear_tag2);
        }
        else if(isDarkMode == 4) {
            iv_tag.setBackgroundResource(R.drawable.clear_tag3);
        }
        else if(isDarkMode == 5) {
            iv_tag.setBackgroundResource(R.drawable.clear_tag4);
        }
        else if(isDarkMode == 6) {
            iv_tag.setBackgroundResource(R.drawable.clear_tag5);
        }
        else if(isDarkMode == 7) {
            iv_tag.setBackgroundResource(R.drawable.clear_tag6);
        }
        else if(isDarkMode == 8) {
            iv_tag.setBackgroundResource(R.drawable.clear_tag7);
        }
        else if(isDarkMode == 9) {
            iv_tag.setBackgroundResource(R.drawable.clear_tag8);
        }
        else if(isDarkMode == 10) {
            iv_tag.setBackgroundResource(R.drawable.clear_tag9);
        }
        else if(isDarkMode == 11) {
            iv_tag.setBackgroundResource(R.drawable.clear_tag10);
        }
        else if(isDarkMode == 12) {
            iv_tag.setBackgroundResource(R.drawable.clear_tag11);
        }
        else {
            iv_tag.setBackgroundResource(R.drawable.clear_tag);
        }

        if (!CommonUtil.nvl(tagColor).equals("")) {
            try {
                rl_tag.setBackgroundColor(Color.parseColor(tagColor));
            } catch (Exception e) {
            }
        }

        try {
            org.jsoup.nodes.Document doc = Jsoup.parse(content);
            Elements img = doc.getElementsByTag("img");
            for (Element e : img) {
                String imgUrl = e.attr("src");
                if(imgUrl.indexOf("https://appassets.androidplatform.net/editor/asset7280Image") > -1) {
                    continue;
                }
                String imgPath = RichEditorSetting.urlToLocalPhoto(imgUrl);
                photoList.add(imgPath);
            }
        } catch (Exception e) {
        }
    }
}
