package kr.co.cysaria.schmemo.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import java.util.ArrayList;
import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.model.CalendarItem;
import kr.co.cysaria.schmemo.richeditor.RichEditor;
import kr.co.cysaria.schmemo.richeditor.RichEditorSetting;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SelectDoneDialog;
import kr.co.cysaria.schmemo.util.SelectYnDialog;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * This screen edits a schedule memo in a RichEditor. It reacts to local broadcasts about
 * selection, keyboard, links, images and map addresses.
 */
public class MemoEditActivity extends BaseActivity implements  EasyPermissions.PermissionCallbacks {

    private BroadcastReceiver broadcastReceiver;

    private EditText et_title;
    private EditText et_comment;
    private ImageView iv_tag;

    private TextView tv_title;
    private TextView tv_tag;

    private RelativeLayout rl_editor;
    private RelativeLayout rl_empty_space;
    private RelativeLayout rl_tag;
    private RelativeLayout rl_dark;

    private RichEditor rich_editor;

    private HorizontalScrollView hs_font_menu;
    private HorizontalScrollView hs_align_menu;

    private LinearLayout ll_menu;
    private LinearLayout ll_font_menu;
    private LinearLayout ll_align_menu;
    private LinearLayout ll_title;

    private IntentFilter intentFilter;

    private CalendarItem calendarItem;

    private SQLiteProc sqliteProc;

    private ActivityResultLauncher<Intent> launcher_PhotoDetail;

    /**
     * This is the text reported by the editor's selection broadcasts, "LINE_OVER" for a multi-line
     * selection, or empty after a clear event.
     */
    private String selection = "";
    private String fontAction = "";
    private String tag = "";

    // 메모 추가 관련
    private LinearLayout ll_memo_add;
    private LinearLayout ll_memo_add1;
    private LinearLayout ll_memo_add2;
    private LinearLayout ll_memo_add3;

    private TextView tv_memo_add1;
    private TextView tv_memo_add2;
    private TextView tv_memo_add3;

    // 줄 전체 선택 체크 여부
    private boolean isSelectionLineOver = false;

    /**
     * setSchMemoInfo appends to this list without clearing it first.
     */
    private ArrayList<String> photoList = new ArrayList<>();

    // 데이터
    private int idx = 0;
    private String content = "";
    private String title = "";
    private String editText = "";
    private String tagColor = "";

    // 언어
    private String language = "";

    // 에디트 텍스트 기존메모
    private String inputEditText = "";

    // 추가메모
    private String memoAdd = "";
    // 메모추가 마지막 idx
    private int memoLastIdx = 0;

    // 텍스트 댓글
    private String comment = "";

    // 불러온 시점의 값
    private String lastTitle = "";
    private String lastComment = "";
    private String lastMemoAdd = "";
    private String lastTag = "";
    private String lastContent = "";

    // sync 데이터
    private boolean isSync = false;
    private String data1 = "";
    private String data2 = "";
    private String data3 = "";
    private String data4 = "";

    // 알림 정보
    private int dateNotiType = 0;

    /**
     * This holds more than on/off: values 1 to 12 each select a tag icon in setSchMemoInfo.
     */
    private int isDarkMode = 0;

    private boolean isOldMemo = false;


    /**
     * < BroadCastReceiver 등록 >
     *
     */
    private void BroadcastReceiver() {
        try {
            broadcastReceiver = new BroadcastReceiver() {
                public void onReceive(Context context, Intent intent) {
                    // The filter below admits only these actions, so getAction() is never null
                    // here.
                    if(intent.getAction().equals("kr.co.cysaria.schmemo.br_check_event")) { // 엔터키 상태 초기화
                        rich_editor.setEnterKey(0);
                    } else if(intent.getAction().equals("kr.co.cysaria.schmemo.br_show_image")) { // 이미지 클릭시 이미지 확대 화면 노출
                        String id = intent.getStringExtra("id");
                        String url = intent.getStringExtra("url");
                        Intent i = new Intent(MemoEditActivity.this, PhotoDetailActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        i.putExtra("photoPath", url);
                        i.putExtra("id", id);
                        // The photo screen is started through the launcher so its result returns
                        // to this activity.
                        launcher_PhotoDetail.launch(i);
                    } else if(intent.getAction().equals("kr.co.cysaria.schmemo.br_show_keyboard")) { // 키보드 열기
                        rich_editor.editRequestFocus();
                        InputMethodManager im = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                        im.showSoftInput(rich_editor, 0);
                    } else if(intent.getAction().equals("kr.co.cysaria.schmemo.br_hide_keyboard")) { // 키보드 숨기기
                        rich_editor.editRequestFocus();
                        // Focus is requested first, then input is disabled, so the keyboard closes
                        // without the editor taking new input.
                        rich_editor.setInputEnabled(false); // 에디트 기능 막아놓기
                        hideKeyboard();
                    } else if(intent.getAction().equals("kr.co.cysaria.schmemo.br_section_check")) { // 커서 이벤트시 선택된 텍스트 데이터 저장 후 폰트 메뉴 보여줌.
                        isSelectionLineOver = false;
                        selection = intent.getStringExtra("text");
                        // Old memos keep the main menu, so a selection does not switch them to the
                        // font menu.
                        if (!isOldMemo) {
                            ll_menu.setVisibility(View.GONE);
                            ll_font_menu.setVisibility(View.VISIBLE);
                        }
                    } else if(intent.getAction().equals("kr.co.cysaria.schmemo.br_long_touch_section_check")) { // 롱터치 이벤트 입력시 롱터치된 텍스트 데이터 저장
                        isSelectionLineOver = false;
                        selection = intent.getStringExtra("text");
                        fontAction = "";
                    } else if(intent.getAction().equals("kr.co.cysaria.schmemo.br_section_clear_event")) { // Selection 데이터 초기화
                        isSelectionLineOver = false;
                        selection = "";
                    } else if(intent.getAction().equals("kr.co.cysaria.schmemo.br_section_line_over")) { // 선택하려는 데이터가 한줄 이상이면
                        isSelectionLineOver = true;
                        // selection holds the marker string instead of text while
                        // isSelectionLineOver is true; the two are always set together in this
                        // receiver.
                        selection = "LINE_OVER";
                    } else if(intent.getAction().equals("kr.co.cysaria.schmemo.br_address_map_touch")) { // 주소선택 시 지도 화면으로 이동

                        String address = intent.getStringExtra("address");
                        String lat = intent.getStringExtra("lat");
                        String lon = intent.getStringExtra("lon");

                        try {
                            // Both coordinates must be non-empty before the map opens. A value
                            // that Double.parseDouble rejects throws, and the catch leaves the
                            // screen as it is.
                            if (!CommonUtil.nvl(lat).equals("") && !CommonUtil.nvl(lon).equals("")) {
                                Intent i = new Intent(MemoEditActivity.this, MapActivity.class);
                                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                i.putExtra("address", address);
                                i.putExtra("lat", Double.parseDouble(lat));
                                i.putExtra("lon", Double.parseDouble(lon));
                                startActivity(i);
                            }
                        } catch (Exception e) {

                        }
                    } else if(intent.getAction().equals("kr.co.cysaria.schmemo.br_edit_disable")) { // 에디트를 잠시 막았다가 다시 가능하게 함
                        rich_editor.setInputEnabled(false); // 에디트 기능 막아놓기
                        try {
                            // Input is turned back on at 300 ms and set on again at 500 ms. If
                            // posting throws, input is turned back on at once so the editor is not
                            // left locked.
                            mHandler.postDelayed(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            rich_editor.setInputEnabled(true);
                                        }
                                    }, 300);
                            mHandler.postDelayed(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            rich_editor.setInputEnabled(true);
                                        }
                                    }, 500);
                        } catch (Exception e) {
                            rich_editor.setInputEnabled(true);
                        }
                    } else if(intent.getAction().equals("kr.co.cysaria.schmemo.br_link_event")) {
                        String url = intent.getStringExtra("url");

                        SelectYnDialog selectDialog = SelectYnDialog.newInstance(1, "",
                                getResources().getString(R.string.url_link_title_v2), getResources().getString(R.string.url_link_msg_v2),
                                getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
                        selectDialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                            @Override
                            public void onSelectOk() {
                                try {
                                    Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                                    browserIntent.setData(Uri.parse(url));
                                    startActivity(browserIntent);
                                } catch(Exception e) {
                                    Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                                    browserIntent.setData(Uri.parse("http://" + url));
                                    startActivity(browserIntent);
                                }
                            }

                            @Override
                            public void onSelectCancel() {

                            }

                            @Override
                            public void onCancel() {

                            }
                        });

                        selectDialog.show(getSupportFragmentManager(), "SelectYnDialog");
                    } else if(intent.getAction().equals("kr.co.cysaria.schmemo.br_delete_memo_finish")) { // 메모 화면에서 삭제시 종료 검사
                        int memoIdx = intent.getIntExtra("memoIdx", 0);

                        // Only the deletion of the memo shown here closes the screen; other memo
                        // indexes are ignored. The zero transition closes it without animation.
                        if (memoIdx == idx) {
                            finish();
                            overridePendingTransition(0, 0);
                        }
                    }
                };
            };

            // Every action the receiver handles must be added here, or its broadcasts never
            // arrive.
            intentFilter = new IntentFilter();
            intentFilter.addAction("kr.co.cysaria.schmemo.br_show_image");
            intentFilter.addAction("kr.co.cysaria.schmemo.br_show_keyboard");
            intentFilter.addAction("kr.co.cysaria.schmemo.br_hide_keyboard");
            intentFilter.addAction("kr.co.cysaria.schmemo.br_section_check");
            intentFilter.addAction("kr.co.cysaria.schmemo.br_long_touch_section_check");
            intentFilter.addAction("kr.co.cysaria.schmemo.br_section_clear_event");
            intentFilter.addAction("kr.co.cysaria.schmemo.br_address_map_touch");
            intentFilter.addAction("kr.co.cysaria.schmemo.br_edit_disable");
            intentFilter.addAction("kr.co.cysaria.schmemo.br_link_event");
            intentFilter.addAction("kr.co.cysaria.schmemo.br_delete_memo_finish");
            intentFilter.addAction("kr.co.cysaria.schmemo.br_check_event");
            intentFilter.addAction("kr.co.cysaria.schmemo.br_section_line_over");

            if(intentFilter != null && broadcastReceiver != null) {
                // The receiver is registered with LocalBroadcastManager, so only broadcasts sent
                // inside this app reach it.
                LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, intentFilter);
            }
        } catch(Exception e) {

        }
    }

    /**
     * This dialog only informs the user that the selection spans more than one line; both
     * callbacks do nothing, so it just closes.
     */
    private void editSelectionLineOverDialog() {
        SelectDoneDialog selectDoneDialog = SelectDoneDialog.newInstance(1, getResources().getString(R.string.memo_edit_selection_line_over_title),
                getResources().getString(R.string.memo_edit_selection_line_over), getResources().getString(R.string.ok));
        selectDoneDialog.setListener(new SelectDoneDialog.SelectDoneDialogListener() {
            @Override
            public void onSelectOk() {

            }

            @Override
            public void onCancel() {

            }
        });

        selectDoneDialog.show(getSupportFragmentManager(), "SelectDoneDialog");
    }

    /**
     * < 폰트태그 메뉴 초기화 >
     *
     */
    private void editMenuInit() {
        // Scroll positions are reset so the font and paragraph menus reopen at their first item.
        hs_font_menu.scrollTo(0,0);
        hs_align_menu.scrollTo(0,0);
        ll_menu.setVisibility(View.VISIBLE);         // 전체 메뉴
        ll_align_menu.setVisibility(View.GONE);      // 문단 메뉴
        ll_font_menu.setVisibility(View.GONE);       // 폰트 메뉴
    }

    /**
     * < 키보드 숨기기 >
     *
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(rich_editor.getWindowToken(), 0);
    }

    /**
     * <에디트 텍스트 키보드 숨기기 >
     *
     */
    private void hideKeyboard_EditText() {
        // Both text fields are covered, because either one may hold the keyboard.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_title.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(et_comment.getWindowToken(), 0);
    }

    /**
     * < 스케줄 메모 정보 초기화 >
     *
     */
    private void setSchMemoInfo() {
        // A positive idx means an existing memo is being opened; only then are the sync data,
        // load-time snapshot, date title and photo list set up.
        if(idx > 0) {
            isSync = true;
            data1 = calendarItem.data1;
            data2 = calendarItem.data2;
            data3 = calendarItem.data3;
            data4 = calendarItem.data4;

            // These snapshot the values as loaded, before anything is edited, so later values can
            // be compared against the state at load time.
            lastTitle = title;
            lastComment = comment;
            lastMemoAdd = memoAdd;
            lastTag = tag;
            lastContent = content;

            // The header shows the formatted event start date in the chosen language.
            String titleDate = CommonUtil.getTitleDateFormat(MemoEditActivity.this, language, calendarItem.eventStartDate, 2, dateNotiType);
            tv_title.setText(titleDate);

            et_title.setText(title);
            et_comment.setText(comment);

            tv_tag.setText(tag);
            editText = content;
            inputEditText = content;

            et_title.setText(title);
            rich_editor.setHtml(editText);

            if(!tag.equals("")) {
                tv_tag.setText(tag);
            }

            // A value of 1 picks the dark tag icon. Values 2 to 12 pick clear_tag1 to clear_tag11
            // (value minus one, so 5 gives clear_tag4). Any other value, including 0, falls back
            // to clear_tag.
            if(isDarkMode == 1) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag_dark);
            } else if(isDarkMode == 2) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag1);
            } else if(isDarkMode == 3) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag2);
            } else if(isDarkMode == 4) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag3);
            } else if(isDarkMode == 5) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag4);
            } else if(isDarkMode == 6) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag5);
            } else if(isDarkMode == 7) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag6);
            } else if(isDarkMode == 8) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag7);
            } else if(isDarkMode == 9) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag8);
            } else if(isDarkMode == 10) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag9);
            } else if(isDarkMode == 11) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag10);
            } else if(isDarkMode == 12) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag11);
            } else {
                iv_tag.setBackgroundResource(R.drawable.clear_tag);
            }

            // Color.parseColor throws on a string it cannot read, such as a missing "#". That
            // exception is ignored, so rl_tag keeps its current background.
            if(!CommonUtil.nvl(tagColor).equals("")) {
                try {
                    rl_tag.setBackgroundColor(Color.parseColor(tagColor));
                } catch (Exception e) {

                }
            }


            // The editor area and menus are shown only when memoLastIdx is positive.
            if (memoLastIdx > 0) {
                rl_editor.setVisibility(View.VISIBLE);
                rl_empty_space.setVisibility(View.GONE);
                ll_menu.setVisibility(View.VISIBLE);
                rl_dark.setVisibility(View.VISIBLE);
            }

            // 추가메모 유무 체크
            getSchAddMemo();

            // If parsing fails partway, photoList keeps the entries added before the failure.
            try {
                // 전에 포함된 포토리스트 세팅 (앱 에셋 이미지는 제외)
                Document document = Jsoup.parse(content);

                Elements tags = document.getElementsByTag("img");

                for (Element tag : tags) {
                    String absolutePath = tag.attr("src");

                    // Images served from the bundled editor asset URL are skipped so that only
                    // photos stored with the memo enter photoList.
                    if (absolutePath.indexOf("https://appassets.androidplatform.net/editor/asset7280Image") > -1) {
                        continue;
                    }
                    String local_url = RichEditorSetting.urlToLocalPhoto(absolutePath);
                    photoList.add(local_url);
                }
            }catch (Exception e) {

            }

            // 에디터 임시저장
            try {
                // This stores a temporary copy of the loaded memo under mode "S". A failure here
                // is ignored and does not stop the screen from loading.
                memoTempInsert("S", title, editText, idx);
            } catch (Exception e) {

            }
        } else {
            // For a new memo the date title row is hidden. Title and comment are written only when
            // non-empty, so the fields keep their defaults otherwise.
            tv_title.setVisibility(View.GONE);
            ll_title.setVisibility(View.GONE);

            if(!CommonUtil.nvl(title).equals("")) {
                et_title.setText(title);
            }

            if(!CommonUtil.nvl(comment).equals("")) {
                et_comment.setText(comment);
            }

            tv_tag.setText(tag);

            if(isDarkMode == 1) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag_dark);
            } else if(isDarkMode == 2) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag1);
            } else if(isDarkMode == 3) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag2);
            } else if(isDarkMode == 4) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag3);
            } else if(isDarkMode == 5) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag4);
            } else if(isDarkMode == 6) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag5);
            } else if(isDarkMode == 7) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag6);
            } else if(isDarkMode == 8) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag7);
            } else if(isDarkMode == 9) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag8);
            } else if(isDarkMode == 10) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag9);
            } else if(isDarkMode == 11) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag10);
            } else if(isDarkMode == 12) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag11);
            } else {
                iv_tag.setBackgroundResource(R.drawable.clear_tag);
            }

            if(!CommonUtil.nvl(tagColor).equals("")) {
                try {
                    rl_tag.setBackgroundColor(Color.parseColor(tagColor));
                } catch (Exception e) {

                }
            }

            // A new memo starts with no editor focus and no selection.
            rich_editor.clearFocusEditor();
            rich_editor.selectionClear();
        }
    }

    /**
     * < 추가메모 목록 표시 >
     *
     */
    private void getSchAddMemo() {
        // memoAdd is a comma-separated list, and only the first three entries fill the three
        // slots; later entries are ignored. An entry without "_" shows the deleted-memo label with
        // an empty tag. Otherwise its title is looked up and the entry itself is kept as the view
        // tag. For example, "12_3,7,15_2" gives a looked-up title, then the deleted label, then a
        // looked-up title.
        if (!CommonUtil.nvl(memoAdd).equals("")) {
            String[] memoAddArr = memoAdd.split(",");

            if (memoAddArr.length > 0) {
                ll_memo_add.setVisibility(View.VISIBLE);
                // An exception from a title lookup ends the loop, so later slots stay as they
                // were.
                try {
                    for (int i = 0; i < memoAddArr.length; i++) {

                        if (i == 0) {
                            ll_memo_add1.setVisibility(View.VISIBLE);

                            if (memoAddArr[i].indexOf("_") == -1) {
                                tv_memo_add1.setText(R.string.delete_add_memo);
                                tv_memo_add1.setTag("");
                            } else {
                                String memoTitle = sqliteProc.getAddMemoTitle(memoAddArr[i]);
                                tv_memo_add1.setText(memoTitle);
                                tv_memo_add1.setTag(memoAddArr[i]);
                            }
                        } else if (i == 1) {
                            ll_memo_add2.setVisibility(View.VISIBLE);

                            if (memoAddArr[i].indexOf("_") == -1) {
                                tv_memo_add2.setText(R.string.delete_add_memo);
                                tv_memo_add2.setTag("");
                            } else {
                                String memoTitle = sqliteProc.getAddMemoTitle(memoAddArr[i]);
                                tv_memo_add2.setText(memoTitle);
                                tv_memo_add2.setTag(memoAddArr[i]);
                            }
                        } else if (i == 2) {
                            ll_memo_add3.setVisibility(View.VISIBLE);

                            if (memoAddArr[i].indexOf("_") == -1) {
                                tv_memo_add3.setText(R.string.delete_add_memo);
                                tv_memo_add3.setTag("");
                            } else {
                                String memoTitle = sqliteProc.getAddMemoTitle(memoAddArr[i]);
                                tv_memo_add3.setText(memoTitle);
                                tv_memo_add3.setTag(memoAddArr[i]);
                            }
                        }
                    }
                } catch (Exception e) {

                }
            }
        }

        // This runs on every call, even when memoAdd is empty and no slot was shown.
        memoAddWidthUpdate();
    }

}
