/*
 * Creates a new custom tag or edits an existing one, chosen by the "idx" extra, where 0 means
 * create. onCreate reads the extras, applies theme colors, registers the color-picker launcher and
 * shows the starting color. The swatch opens ColorSelectActivity, and its result flows back
 * through the launcher callback into colorSelect, which stores the value in tagColor. The OK
 * button checks that the name is not empty, then inserts or updates through SQLiteProc, returns
 * RESULT_OK and finishes. In edit mode, a confirmation dialog can delete the tag instead.
 */
package kr.co.cysaria.schmemo.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SelectDeleteYnDialog;
import kr.co.cysaria.schmemo.util.UserManager;

/**
 * Callers pass "idx", "color", "name" and "tagArr" extras and receive RESULT_OK after a save or
 * delete.
 */
public class CustomTagEditActivity extends BaseActivity {

    private LinearLayout ll_root, ll_body, ll_tag, ll_top, ll_left, ll_right, ll_bottom, ll_line;
    private RelativeLayout rl_tag, rl_delete;
    private ImageView iv_tag, iv_delete;

    private EditText et_name;
    private TextView tv_ok, tv_title, tv_empty;
    private SQLiteProc sqliteProc;

    /**
     * Theme text color, copied from UserManager in setFontStyle.
     */
    private int textColor = 0;
    /**
     * Theme index from UserManager; colorSelect maps values 1 to 12 to their own tag background
     * drawables and any other value to the default one.
     */
    private int isDarkMode = 0;
    private int alertDialogColor = 0;
    /**
     * Current tag color as a "#RRGGBB" string; set by onCreate, colorSelect and the picker
     * callback, and saved when OK is tapped.
     */
    private String tagColor = "";
    /**
     * Row id of the tag being edited; 0 selects create mode, which hides delete and inserts on
     * save.
     */
    private int idx = 0;
    private String name = "";
    /**
     * The "color" extra exactly as received; in edit mode it becomes the starting tagColor.
     */
    private String color_2 = "";
    /**
     * Passed back unchanged as data3 when an existing tag is updated.
     */
    private String tagArr = "";

    /**
     * Registered in setResultLauncher from onCreate, since AndroidX requires registration before
     * the activity is started.
     */
    private ActivityResultLauncher<Intent> launcher_ColorSelect;
    /**
     * Bound to the main looper so the delayed focus request runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must precede setContentView, and any exception it throws is
        // ignored.
        try{
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }catch (Exception e) {
        }
        setContentView(R.layout.activity_custom_tag_edit);

        // getIntExtra falls back to 0, so a missing "idx" means create mode.
        Intent intent = getIntent();
        this.idx = intent.getIntExtra("idx",0);
        this.color_2 = intent.getStringExtra("color");
        this.name = intent.getStringExtra("name");
        this.tagArr = intent.getStringExtra("tagArr");

        ll_top = findViewById(R.id.ll_top);
        ll_left = findViewById(R.id.ll_top);
        ll_right = findViewById(R.id.ll_top);
        ll_bottom = findViewById(R.id.ll_bottom);

        et_name = findViewById(R.id.et_name);
        tv_ok = findViewById(R.id.tv_ok);
        tv_empty = findViewById(R.id.tv_empty);
        tv_title = findViewById(R.id.tv_title);
        ll_body = findViewById(R.id.ll_body);
        ll_tag = findViewById(R.id.ll_tag);
        rl_tag = findViewById(R.id.rl_tag);
        iv_tag = findViewById(R.id.iv_tag);
        rl_delete = findViewById(R.id.rl_delete);
        iv_delete = findViewById(R.id.iv_delete);
        ll_line = findViewById(R.id.ll_line);

        ll_root = findViewById(R.id.ll_root);
        InsetUtil.applySystemBarsPadding(ll_root);

        sqliteProc = new SQLiteProc(this);

        setFontStyle();
        setResultLauncher();

        //기본값 설정
        String hexPrimary = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.focusTextColor)));
        // In create mode the default color comes from focusTextColor: the 0xFFFFFF mask drops
        // alpha and %06X formats six uppercase hex digits, e.g. 0xFF3366CC gives "#3366CC".
        if (this.idx == 0) {
            this.tagColor = hexPrimary;
        } else {
            this.tagColor = this.color_2;
            et_name.setText(CommonUtil.nvl(this.name));
            try{
                // Places the cursor after the preloaded name; a failure here is ignored.
                et_name.setSelection(et_name.getText().length());
            }catch (Exception e) {

            }
        }
        //컬러 설정
        colorSelect(tagColor,"");

        // Listeners are attached only after the views and tagColor are ready.
        setOnClickEvent();
        // INVISIBLE hides delete but keeps its space in the layout. The keyboard is shown 200 ms
        // later through the handler rather than directly inside onCreate.
        if (this.idx == 0) {
            rl_delete.setVisibility(View.INVISIBLE);
            try {
                mHandler.postDelayed(new Runnable() {
                    public void run() {
                        et_name.requestFocus();
                        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(et_name, 0);
                    }
                }, 200);
            } catch (Exception e) {

            }
        }
    }

    @Override
    protected void onPause() {
        // Hides the keyboard whenever the screen loses the foreground, including when the color
        // picker opens.
        super.onPause();
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_name.getWindowToken(), 0);
    }

    private void setOnClickEvent() {

        rl_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectDeleteYnDialog dialog = SelectDeleteYnDialog.newInstance(1, "", getResources().getString(R.string.custom_filter_tag_delete_title_v2), getResources().getString(R.string.custom_filter_tag_delete_msg_v2), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
                dialog.setListener(new SelectDeleteYnDialog.SelectDeleteYnDialogListener() {
                    @Override
                    public void onSelectOk() {
                        // The toast appears only when the delete reports 1. The screen returns
                        // RESULT_OK whatever the outcome, so the caller reloads either way.
                        int result = sqliteProc.customTagDelete(idx);
                        if (result == 1) {
                            CommonUtil.showToast(CustomTagEditActivity.this, getString(R.string.custom_filter_tag_delete_msg), Toast.LENGTH_SHORT);
                        }
                        //액티비티 종료
                        Intent intent = new Intent();
                        CustomTagEditActivity.this.setResult(Activity.RESULT_OK, intent);
                        finish();
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    }

                    @Override
                    public void onSelectCancel() {

                    }

                    @Override
                    public void onCancel() {

                    }
                });
                dialog.show(getSupportFragmentManager(), "SelectDeleteYnDialog");
            }
        });

        // These views close the screen without calling setResult, so the caller receives
        // RESULT_CANCELED.
        ll_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
        ll_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
        ll_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
        ll_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        // Tapping the tag row opens the color picker with the current color.
        ll_tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showColorSelectPicker();
            }
        });

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty name shows the hint and stops here, so nothing is saved and the screen
                // stays open.
                if(CommonUtil.nvl(et_name.getText().toString()).equals("")) {
                    tv_empty.setVisibility(View.VISIBLE);
                    return;
                }
                // Insert keys the row by the CUSTOM_TAG / CUSTOM_TAG_INFO pair. data4 holds the
                // color, data5 the name, data6 the value from getCustomTagMaxOrder as a string,
                // and data7 the current time; data3 starts empty.
                if (idx == 0) {
                    int orderIdx = sqliteProc.getCustomTagMaxOrder();
                    MultiItem multiItem = new MultiItem();
                    multiItem.data1 = "CUSTOM_TAG";
                    multiItem.data2 = "CUSTOM_TAG_INFO";
                    multiItem.data3 = "";
                    multiItem.data4 = tagColor;
                    multiItem.data5 = et_name.getText().toString();
                    multiItem.data6 = orderIdx + "";
                    multiItem.data7 = CommonUtil.dtCurrent();
                    sqliteProc.setMultiInfo4(multiItem);
                } else {
                    // Update identifies the row by idx and rewrites its color and name, keeping
                    // the tagArr it received; order and time are not set.
                    MultiItem multiItem = new MultiItem();

                    multiItem.idx = idx;
                    multiItem.data1 = "CUSTOM_TAG";
                    multiItem.data2 = "CUSTOM_TAG_INFO";
                    multiItem.data3 = tagArr;
                    multiItem.data4 = tagColor;
                    multiItem.data5 = et_name.getText().toString();
                    sqliteProc.updateCustomTag(multiItem);
                }
                //액티비티 종료
                Intent intent = new Intent();
                // The result intent carries no data, so the caller must re-read tags from the
                // database.
                CustomTagEditActivity.this.setResult(Activity.RESULT_OK, intent);

                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        //입력 내용이 변경되면 빈 값 안내 문구 숨김
        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit hides the empty-name hint again.
                tv_empty.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Sets the fonts, then copies theme values from the UserManager singleton. isDarkMode is
     * stored here, so this must run before the first colorSelect call.
     */
    private void setFontStyle() {
        CommonUtil.setFontTypeBold(CustomTagEditActivity.this, tv_title, 16);

        CommonUtil.setFontType(CustomTagEditActivity.this, et_name, 15);
        CommonUtil.setFontType(CustomTagEditActivity.this, tv_ok, 15);
        CommonUtil.setFontType(CustomTagEditActivity.this, tv_empty, 13);

        //테마 변경 적용
        this.isDarkMode = UserManager.getInstance().isDarkMode;
        int iconType = UserManager.getInstance().iconType;
        int bgColor = UserManager.getInstance().bgColor;
        this.textColor = UserManager.getInstance().textColor;
        int pointTextColor =   UserManager.getInstance().pointTextColor;
        int pointBgColor =   UserManager.getInstance().pointBgColor;
        int disableTextColor = UserManager.getInstance().disableTextColor;
        int satTextColor = UserManager.getInstance().satTextColor;
        int sunTextColor = UserManager.getInstance().sunTextColor;
        this.alertDialogColor =   UserManager.getInstance().alertDialogColor;
        int lineColor =   UserManager.getInstance().lineColor;

        int focusTextColor =   UserManager.getInstance().focusTextColor;
        int statusTextColor =   UserManager.getInstance().statusTextColor;
        int dialogBgColor =   UserManager.getInstance().dialogBgColor;

        int whiteColor = UserManager.getInstance().color9;

        // The body background is recolored only if it is a GradientDrawable; otherwise the
        // ClassCastException is swallowed and the layout's own background stays.
        try {
            GradientDrawable drawLeft = null;
            drawLeft = (GradientDrawable) ll_body.getBackground();
            drawLeft.setColor(bgColor);
        }catch (Exception e) {}

        // The delete icon is tinted with UserManager's color9.
        iv_delete.setColorFilter(whiteColor);

        tv_title.setTextColor(this.textColor);
        et_name.setTextColor(this.textColor);
        tv_ok.setTextColor(this.textColor);
        tv_empty.setTextColor(this.textColor);
        ll_line.setBackgroundColor(lineColor);

    }

    @Override
    public void onBackPressed() {
        // After the default back handling finishes the screen, the fade transition is applied.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Returns early for an empty color, leaving tagColor as it was. Otherwise it picks the tag
     * frame drawable for the theme index and fills rl_tag with the parsed color; e.g. "#3366CC"
     * paints the swatch and stores that string. Color.parseColor throws IllegalArgumentException
     * on an unparseable string, and nothing here catches it.
     */
    private void colorSelect(String color, String textColor) {
        if (CommonUtil.nvl(color).equals("")) {
            return;
        }

        if (this.isDarkMode == 1) {
            iv_tag.setBackgroundResource(R.drawable.clear_tag_dark);
        } else if (this.isDarkMode == 2) {
            iv_tag.setBackgroundResource(R.drawable.clear_tag1);
        } else if (this.isDarkMode == 3) {
            iv_tag.setBackgroundResource(R.drawable.clear_tag2);
        } else if (this.isDarkMode == 4) {
            iv_tag.setBackgroundResource(R.drawable.clear_tag3);
        } else if (this.isDarkMode == 5) {
            iv_tag.setBackgroundResource(R.drawable.clear_tag4);
        } else if (this.isDarkMode == 6) {
            iv_tag.setBackgroundResource(R.drawable.clear_tag5);
        } else if (this.isDarkMode == 7) {
            iv_tag.setBackgroundResource(R.drawable.clear_tag6);
        } else if (this.isDarkMode == 8) {
            iv_tag.setBackgroundResource(R.drawable.clear_tag7);
        } else if (this.isDarkMode == 9) {
            iv_tag.setBackgroundResource(R.drawable.clear_tag8);
        } else if (this.isDarkMode == 10) {
            iv_tag.setBackgroundResource(R.drawable.clear_tag9);
        } else if (this.isDarkMode == 11) {
            iv_tag.setBackgroundResource(R.drawable.clear_tag10);
        } else if (this.isDarkMode == 12) {
            iv_tag.setBackgroundResource(R.drawable.clear_tag11);
        } else {
            iv_tag.setBackgroundResource(R.drawable.clear_tag);
        }
        rl_tag.setBackgroundColor(Color.parseColor(color));
        this.tagColor = color;
    }

    private void showColorSelectPicker() {

        String selectedColor = "";
        // Only a 7-character value such as "#3366CC" is sent as the preselected color; any other
        // length, e.g. the 9-character "#803366CC", sends an empty string.
        if (!CommonUtil.nvl(tagColor).equals("") && CommonUtil.nvl(tagColor).length() == 7) {
            selectedColor = CommonUtil.nvl(tagColor);
        } else {
            selectedColor = "";
        }

        Intent intent = new Intent(CustomTagEditActivity.this, ColorSelectActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing ColorSelectActivity at the top of the task
        // instead of stacking another.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // These extras set the picker's mode: no clear color, no text color and no clear menu.
        // Only "color" carries the current value.
        intent.putExtra("isClearColor", false);
        intent.putExtra("isTextColor", false);
        intent.putExtra("isClearMenu", false);
        intent.putExtra("titleName", "");
        intent.putExtra("saveName", getResources().getString(R.string.ok));
        intent.putExtra("color", CommonUtil.nvl(selectedColor));
        intent.putExtra("textColor", "");
        intent.putExtra("isBgAndTextColorCustom", false);
        intent.putExtra("pageFlag", "");

        // The chosen color is delivered to the callback registered in setResultLauncher.
        launcher_ColorSelect.launch(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    public void setResultLauncher(){
        launcher_ColorSelect = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // Only RESULT_OK is handled, so a cancelled picker leaves the color
                        // unchanged. An empty "color" is also ignored.
                        if (result.getResultCode() == RESULT_OK) {
                            Intent intent = result.getData();
                            String color = intent.getStringExtra("color");
                            if (CommonUtil.nvl(color).equals("")) {
                                return;
                            }
                            // colorSelect also stores the color, after checking that it is not
                            // empty.
                            tagColor = color;
                            colorSelect(color,"");
                        }
                    }
                });
    }
}
