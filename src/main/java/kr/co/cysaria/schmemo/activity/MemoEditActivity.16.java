package kr.co.cysaria.schmemo.activity;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import java.util.ArrayList;
import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.richeditor.RichEditor;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.SelectDoneDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Description: 메모 수정 및 추가
 */
public class MemoEditActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    //===============================================================================
    // 변수 선언
    //===============================================================================
    private SchMemoApplication m_app;

    private ImageView iv_tag;
    private LinearLayout ll_memo_add1;
    private LinearLayout ll_memo_add2;
    private LinearLayout ll_memo_add3;
    private GoogleAccountCredential mCredential;
    private RichEditor rich_editor;
    private RelativeLayout rl_tag;
    private TextView tv_memo_add1;
    private TextView tv_memo_add2;
    private TextView tv_memo_add3;
    private TextView tv_tag;

    /**
     * width and maxSize are the divisors and limits in the image size calculations below.
     */
    private int width = 0;
    private int maxSize = 0;
    private int photoMaxSize = 0;
    private String baseFontColor = "#4d4d4d";
    private String baseBgColor = "#ffffff";
    private String selection =  "";
    private String tag =  "";
    private int tagIdx =  0;
    private String tagColor =  "";
    private String tagTextColor =  "";
    private String lockPwd = "";
    private String lockHint =  "";

    private ArrayList<String> delPhotoTemp = new ArrayList<String>();

    /**
     * Not only 0 or 1: values 1 to 12 select the tag drawable, and 1 and 5 also pick the dark map
     * marker.
     */
    private int isDarkMode = 0; //키보드 다크모드
    private String richFontColor = "#292939";
    private String memoDarkModeYn = ""; //해당 메모 다크모드 여부(Y,N, "")
    private String colorAction = "";

    private ActivityResultLauncher<Intent> launcher_ColorSelect;
    private ActivityResultLauncher<Intent> launcher_Tag;
    private ActivityResultLauncher<Intent> launcher_Gallery;
    private ActivityResultLauncher<Intent> launcher_MemoTempList;
    private ActivityResultLauncher<Intent> launcher_CheckBoxItem;
    private ActivityResultLauncher<Intent> launcher_LinkEdit;
    private ActivityResultLauncher<Intent> launcher_LocationSearch;
    private ActivityResultLauncher<Intent> launcher_Play;
    private ActivityResultLauncher<Intent> launcher_MemoList;
    private ActivityResultLauncher<Intent> launcher_PhotoDetail;
    private ActivityResultLauncher<Intent> launcher_PwdEdit;
    private ActivityResultLauncher<Intent> launcher_RequestAccountPicker;
    private ActivityResultLauncher<Intent> launcher_RequestAuthorization;

    /**
     * registerForActivityResult must run before the activity reaches STARTED, so this has to be
     * called early in the lifecycle, not from a click handler.
     */
    public void setResultLauncher() {
        launcher_ColorSelect = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // Every launcher reacts only to RESULT_OK. A cancelled screen leaves all fields
                // and the editor untouched.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    //배경 텍스트 색 변경 후 처리
                    Intent data = result.getData();
                    String color = data.getStringExtra("color");
                    // colorAction picks which color target the result applies to. A null or
                    // unknown value matches no branch, but selection is still cleared below.
                    if (CommonUtil.nvl(colorAction).equals("textColor")) {
                        rich_editor.setSelectionColor(selection, color);
                    } else if (CommonUtil.nvl(colorAction).equals("baseTextColor")) {
                        baseFontColor = color;
                        richFontColor = color;
                        // Unlike the background branches, there is no empty fallback here.
                        // parseColor throws on a string that is not a color, and that exception is
                        // not caught in this callback.
                        rich_editor.setEditorFontColor(Color.parseColor(baseFontColor));
                        rich_editor.selectionClear();
                    } else if (CommonUtil.nvl(colorAction).equals("bgColor")) {
                        // An empty or missing color becomes #00000000, which is fully transparent
                        // ARGB, and so clears the highlight.
                        if (CommonUtil.nvl(color).equals("")) {
                            color = "#00000000";
                        }
                        rich_editor.setSelectionTextBackgroundColor(selection, color);
                    } else if (CommonUtil.nvl(colorAction).equals("baseBgColor")) {
                        baseBgColor = color;
                        rich_editor.setEditorBackgroundColor(Color.parseColor(color));
                    } else if (CommonUtil.nvl(colorAction).equals("baseEditTextColor")) {
                        rich_editor.setBaseColor(color);
                    } else if (CommonUtil.nvl(colorAction).equals("baseEditBgColor")) {
                        if (CommonUtil.nvl(color).equals("")) {
                            color = "#00000000";
                        }
                        rich_editor.setBaseTextBackgroundColor(color);
                    }

                    // Cleared after every OK result so a later color action never reuses an old
                    // selection range.
                    selection = "";

                    try {
                        // The focus and keyboard request is deferred 200 ms on mHandler. If
                        // posting fails, the empty catch leaves the keyboard closed without any
                        // error.
                        mHandler.postDelayed( new Runnable() {
                            @Override
                            public void run() {
                                rich_editor.editRequestFocus(); //선택 위치로 포커스 이동
                                InputMethodManager imanager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                imanager.showSoftInput(rich_editor, 0);
                            } }, 200);
                    } catch (Exception ex) {

                    }
                }
            }
        });

        launcher_Tag = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    //태그 처리
                    Intent data = result.getData();
                    tagIdx = data.getIntExtra("tagIdx", 0);
                    tag = data.getStringExtra("tag");
                    tagColor = data.getStringExtra("tagColor");
                    tagTextColor = data.getStringExtra("tagTextColor");
                    // An empty or null tag leaves the previous label text in place, while tagIdx
                    // and the colors are still overwritten.
                    if (!CommonUtil.nvl(tag).equals("")) {
                        tv_tag.setText(tag);
                    }
                    // isDarkMode values 1 to 12 each select their own clear-tag drawable. Note
                    // that 2 maps to clear_tag1, 3 to clear_tag2, and so on. Any other value,
                    // including 0, uses clear_tag.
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

                    // A tagColor that parseColor rejects is ignored, and the background keeps its
                    // previous color.
                    if (!CommonUtil.nvl(tagColor).equals("")) {
                        try {
                            rl_tag.setBackgroundColor(Color.parseColor(tagColor));
                        } catch (Exception ex) {

                        }
                    }
                }
            }
        });

        launcher_MemoTempList = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    boolean isMemoTempAdd = data.getBooleanExtra("isMemoTempAdd", false);
                    if (isMemoTempAdd) {
                        if (m_app != null) {
                            String memoTempContent = m_app.memoTempContent;
                            String memoTempPhotoArr = m_app.memoTempPhotoArr;

                            setTempMemo(memoTempContent, memoTempPhotoArr);
                        }
                    }

                    // Reset on every OK result, whether or not a template was applied, so the same
                    // template content is not applied again later.
                    m_app.memoTempContent = "";
                    m_app.memoTempPhotoArr = "";
                }
            }
        });

        launcher_Gallery = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();

                    try {
                        ArrayList<String> selectImageArr = (ArrayList<String>) data.getSerializableExtra("selectImageArr");
                        String imagePath = data.getStringExtra("imagePath");
                        String align = data.getStringExtra("align");
                        int widthSize = data.getIntExtra("widthSize", 0);
                        // Stored in the field, so each gallery result overwrites the limit used by
                        // later size calculations.
                        photoMaxSize = data.getIntExtra("photoMaxSize", 0);

                        int sizePercent = data.getIntExtra("sizePercent", 0);

                        // A single image with both a path and an alignment takes precedence. The
                        // list branch runs only when one of these is empty.
                        if (!CommonUtil.nvl(imagePath).equals("") && !CommonUtil.nvl(align).equals("")) {
                            // Worked example: widthSize 500, maxSize 1000, photoMaxSize 2000. The
                            // inner ratio is 1000/2000*100 = 50, cut to a whole number before use,
                            // so calDispSize = 500*50/100 = 250. With width 1000, calPercent =
                            // 250/1000*100 = 25.
                            int calDispSize = (int)((float)widthSize * (int)((float)maxSize/(float)photoMaxSize*100f)/100f);
                            int calPercent = (int)(((float)calDispSize/(float)width) * 100f);

                            // An explicit sizePercent from the result wins; only 0 or a negative
                            // value falls back to the size worked out from the screen and photo
                            // limits.
                            if (sizePercent <= 0) {
                                sizePercent = calPercent;
                            }
                            rich_editor.insertImage("file://" + imagePath, "image", "" + sizePercent, align);
                            // Every inserted file path is recorded here. The same happens in the
                            // list branch and in launcher_Play.
                            delPhotoTemp.add(imagePath);
                        } else if (selectImageArr != null) {

                            int percent = 0;
                            // RichEditor 이미지를 추가하기에 전에 해당 부분을 추가해줌으로써 딜레이를 만들어줌
                            circleProgressShow();
                            // selectImageArr and percent are captured by this Runnable, so they
                            // must stay effectively final.
                            mHandler.postDelayed(new Runnable() {
                                public void run() {
                                    for (int i = 0; i < selectImageArr.size(); i++) {
                                        String item  = selectImageArr.get(i);

                                        int calDispSize = (int)((float)percent * (int)((float)maxSize/(float)photoMaxSize*100f)/100f);
                                        int calPercent = (int) (((float)calDispSize / (float)(width)) * 100f);

                                        rich_editor.insertImage("file://" + item, "image", "" + calPercent, "img_center");
                                        delPhotoTemp.add(item);

                                        try {
                                            // A dismiss is posted for each image, each 200 ms
                                            // after its insert. The progress indicator is
                                            // therefore dismissed once per image, not once per
                                            // batch.
                                            mHandler.postDelayed( new Runnable() {
                                                @Override
                                                public void run() {
                                                    circleProgressDismiss();
                                                } }, 200);
                                        } catch (Exception ex) {
                                            circleProgressDismiss();
                                        }
                                    }
                                }
                            }, 100);
                        }
                    } catch (Exception ex) {

                    }
                }
            }
        });

        /*
         * 체크박스 항목 처리
         */
        launcher_CheckBoxItem = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if(result.getResultCode() == Activity.RESULT_OK){
                    Intent data = result.getData();
                    ArrayList<String> checkItemArr = (ArrayList<String>) data.getSerializableExtra("checkItemArr");

                    ArrayList<String> itemArr = new ArrayList<String>();
                    for (int i = 0; i < checkItemArr.size(); i++) {
                        // Blank items are dropped by their trimmed text, but the untrimmed text is
                        // what gets kept.
                        if (!CommonUtil.nvl(checkItemArr.get(i).trim()).equals("")) {
                            itemArr.add(checkItemArr.get(i));
                        }
                    }

                    int last = 0;
                    for (int i = 0; i < itemArr.size(); i++) {
                        // last is 1 only for the final kept item and 0 for every item before it.
                        // An empty list makes no editor calls.
                        if (itemArr.size() - 1 == i) {
                            last = 1;
                        }

                        try {
                            // Each single quote gets a backslash in front before the text goes to
                            // the editor, e.g. it's becomes it\'s. The regex "\\'" matches a plain
                            // quote, and the replacement "\\\\'" writes a backslash followed by
                            // the quote.
                            itemArr.set(i, itemArr.get(i).replaceAll("\\'", "\\\\'"));
                        } catch (Exception ex) {

                        }

                        rich_editor.setCheckBoxInfo(itemArr.get(i), last);
                    }
                }
            }
        });

        /*
         * 링크 입력
         */
        launcher_LinkEdit = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if(result.getResultCode() == Activity.RESULT_OK){

                    Intent data = result.getData();
                    String url = data.getStringExtra("url");

                    // The same url is used as both the link target and the visible text.
                    rich_editor.insertLink(url, url);
                }
            }
        });

        /*
         * 위치정보 처리
         */
        launcher_LocationSearch = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if(result.getResultCode() == Activity.RESULT_OK){

                    Intent data = result.getData();
                    String location = data.getStringExtra("location");
                    double lat = data.getDoubleExtra("lat",0);
                    double lon = data.getDoubleExtra("lon",0);

                    String latitude = "";
                    String longitude = "";
                    // Coordinates are passed only when both are greater than 0. A missing extra
                    // defaults to 0, so the editor then receives empty strings.
                    if (lat > 0 && lon > 0) {
                        latitude = lat + "";
                        longitude = lon + "";
                    }

                    try {
                        // Same quote escaping as the checkbox items. If location is null,
                        // replaceAll throws, the catch swallows it, and the null is passed on
                        // unchanged.
                        location = location.replaceAll("\\'", "\\\\'");
                    } catch (Exception ex) {

                    }

                    // The memo's own Y/N flag decides first. Only when it is empty or null do
                    // keyboard themes 1 and 5 pick the _t1 marker. The address is the WebView
                    // asset host.
                    String iconUrl = "https://appassets.androidplatform.net/editor/asset7280Image/my_marker.png";
                    if (CommonUtil.nvl(memoDarkModeYn).equals("N")) {
                        iconUrl = "https://appassets.androidplatform.net/editor/asset7280Image/my_marker.png";
                    } else if (CommonUtil.nvl(memoDarkModeYn).equals("Y")) {
                        iconUrl = "https://appassets.androidplatform.net/editor/asset7280Image/my_marker_t1.png";
                    } else if (isDarkMode == 1 || isDarkMode == 5) {
                        iconUrl = "https://appassets.androidplatform.net/editor/asset7280Image/my_marker_t1.png";
                    } else {
                        iconUrl = "https://appassets.androidplatform.net/editor/asset7280Image/my_marker.png";
                    }

                    rich_editor.setAddress(iconUrl, location, latitude, longitude);
                }
            }
        });

        /*
         * 녹음
         */
        launcher_Play = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if(result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    String imagePath = data.getStringExtra("imagePath");
                    int widthSize = data.getIntExtra("widthSize",0);

                    // Worked example: widthSize 300, maxSize 1000. The ratio 1000/300*100 = 333.3
                    // is cut to 333, calDispSize = 300*333/100 = 999, and percent = 999/1000*100 =
                    // 99. Integer cuts keep the result at or just under 100.
                    int calDispSize = (int)((float)widthSize * (int)((float)maxSize/(float)widthSize*100f)/100f);
                    int percent = (int)(((float)calDispSize/(float)maxSize) * 100f);

                    rich_editor.insertImage("file://" + imagePath, "image", "" + percent, "img_center");
                    delPhotoTemp.add(imagePath);
                }
            }
        });

        /*
         * 메모 추가
         */
        launcher_MemoList = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if(result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    int idx = data.getIntExtra("idx", 0);
                    String title = data.getStringExtra("title");

                    // Up to three linked memos fill the first hidden slot. When all three are
                    // visible, the result is ignored. idx is stored as a String tag.
                    if (ll_memo_add1.getVisibility() == View.GONE) {
                        tv_memo_add1.setText(title);
                        tv_memo_add1.setTag(idx+"");
                        ll_memo_add1.setVisibility(View.VISIBLE);
                        memoAddWidthUpdate();
                    } else if (ll_memo_add2.getVisibility() == View.GONE) {
                        tv_memo_add2.setText(title);
                        tv_memo_add2.setTag(idx+"");
                        ll_memo_add2.setVisibility(View.VISIBLE);
                        memoAddWidthUpdate();
                    } else if (ll_memo_add3.getVisibility() == View.GONE) {
                        tv_memo_add3.setText(title);
                        tv_memo_add3.setTag(idx+"");
                        ll_memo_add3.setVisibility(View.VISIBLE);
                        memoAddWidthUpdate();
                    }
                }
            }
        });

        /*
         * 사진상세보기
         */
        launcher_PhotoDetail = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if(result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                }
            }
        });

        launcher_PwdEdit = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if(result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    String setting = data.getStringExtra("setting");

                    // "setting" stores the password and hint, and "cancel" clears both. Any other
                    // value, or null, leaves them as they are.
                    if (CommonUtil.nvl(setting).equals("setting")) {
                        lockPwd = data.getStringExtra("pwd");
                        lockHint = data.getStringExtra("hint");

                        // The message is pwd_setting_msg, a blank line, the password line, then
                        // the hint line only when a hint exists.
                        String str = getResources().getString(R.string.pwd) + ": " + lockPwd;
                        if (!CommonUtil.nvl(lockHint).equals("")) {
                            str += "\n" + getResources().getString(R.string.hint) + ": " + lockHint;
                        }

                        str = getResources().getString(R.string.pwd_setting_msg) + "\n\n" + str;

                        memoPwdAlert(str);
                    } else if (CommonUtil.nvl(setting).equals("cancel")) {
                        lockPwd = "";
                        lockHint = "";
                    }
                }
            }
        });

        launcher_RequestAccountPicker = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if(result.getResultCode() == Activity.RESULT_OK){
                    Intent data = result.getData();
                    // The name is saved in this activity's private preferences under "accountName"
                    // before the credential is updated and the API call is retried.
                    if (data != null && data.getExtras() != null) {
                        String accountName =
                                data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
                        if (accountName != null) {
                            SharedPreferences settings =
                                    getPreferences(Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = settings.edit();
                            editor.putString("accountName", accountName);
                            editor.apply();
                            mCredential.setSelectedAccountName(accountName);
                            getResultsFromApi();
                        }
                    }
                }
            }
        });

        launcher_RequestAuthorization = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if(result.getResultCode() == Activity.RESULT_OK){
                    Intent data = result.getData();
                    // After the user grants authorization, the same API call is simply run again.
                    getResultsFromApi();
                }
            }
        });
    }

    private void memoPwdAlert(String strMsg) {
        // The save notice is appended after a blank line to whatever message the caller built.
        String contents = strMsg + "\n\n" + getResources().getString(R.string.memo_pwd_save_msg);

        // Both listener callbacks are empty, so closing the dialog either way has no further
        // effect.
        SelectDoneDialog dialog = SelectDoneDialog.newInstance(1, "", contents, getResources().getString(R.string.ok));
        dialog.setListener(new SelectDoneDialog.SelectDoneDialogListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onSelectOk() {

            }
        });
        dialog.show(getSupportFragmentManager(), "SelectDoneDialog");
    }

}
