package kr.co.cysaria.schmemo.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.transition.Slide;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.calendar.OnedaySample;
import kr.co.cysaria.schmemo.fragment.MonthlyFragment;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SelectYnDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class CalendarViewActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    private SQLiteProc sqliteProc;

    private LinearLayout ll_root;
    private LinearLayout ll_custom_tag_view;
    private TextView tv_custom_tag_setting;
    private RelativeLayout rl_custom_filter_close;

    private LinearLayout ll_bg_edit;
    private LinearLayout ll_bg_color;
    private LinearLayout ll_pattern_sample;

    private LinearLayout bg_range_full;
    private LinearLayout bg_range_top;
    private LinearLayout bg_range_bottom;

    private LinearLayout bg_range_full_color;
    private LinearLayout bg_range_top_color;
    private LinearLayout bg_range_bottom_color;

    private LinearLayout ll_bg_alpha_dot1;
    private LinearLayout ll_bg_alpha_dot2;
    private LinearLayout ll_bg_alpha_dot3;

    private ActivityResultLauncher<Intent> launcher_ColorSelect;
    private ActivityResultLauncher<Intent> launcher_Icon;
    private ActivityResultLauncher<Intent> launcher_CalendarAdd;

    private MonthlyFragment mf;

    private int baseYear = 0;
    private int baseMonth = 0;

    private String oriPickColor = "";
    private String pickColor = "";

    private String bgType = "CIRCLE";
    private String focusBgType = "CIRCLE";
    private String bgRange = "F"; //F=FULL,T=TOP,B=BOTTOM

    private int bgAlpha = 3;
    private String alpah3 = "77";

    private boolean isBgEditShow = false;
    private int customTagIdx = 0;
    private ArrayList<MultiItem> customTagArr = new ArrayList<>();

    private int bgColor = 0;
    private int textColor = 0;

    private boolean isBgEditShowAct = false;

    private String data3 = "";
    private String data4 = "";

    private boolean isPayment = false;
    private boolean isNoti = false;

    private String addIconDate = "";

    private int captureTagIdx = 0;
    private boolean captureIsAll = false;
    private boolean showPhotoView = false;

    private int moveFocusIdx = 0;
    private String moveFocusEventFlag = "";
    private int isDarkMode = 0;

    private boolean unlock = false;

    // 배경편집 보기
    public void showBgEditPopup(String no) {

        bgEditShow();
        //샘플 설정
        setBgSample();
    }

    //배경편집 보기
    private void bgEditShow() {
        // isBgEditShow drives the back-key handling. isBgEditShowAct is set on show but never
        // cleared by bgEditClose, so it stays true after the first opening.
        isBgEditShow = true;
        // mf may still be null here, and then only the panel is shown.
        if (mf != null) {
            mf.setCalBgEditMode(true);
        }

        // beginDelayedTransition must run before the visibility change so that the change is
        // animated: a 600ms slide from the top, limited to ll_bg_edit.
        Transition transition = new Slide(Gravity.TOP);
        transition.setDuration(600);
        transition.addTarget(ll_bg_edit);
        TransitionManager.beginDelayedTransition(ll_root, transition);
        ll_bg_edit.setVisibility(View.VISIBLE);

        isBgEditShowAct = true;
    }

    //배경편집 닫기
    private void bgEditClose() {
        isBgEditShow = false;
        if (mf != null) {
            mf.setCalBgEditMode(false);
        }

        Transition transition = new Slide(Gravity.TOP);
        transition.setDuration(600);
        transition.addTarget(ll_bg_edit);
        TransitionManager.beginDelayedTransition(ll_root, transition);
        ll_bg_edit.setVisibility(View.GONE);
    }

    // 맞춤분류 표시
    public void showCustomTag() {
        customTagArr = sqliteProc.getCustomTag();
        // With no custom tags, the row is emptied and only the prompt to set tags up is shown. In
        // both branches the filter close button stays hidden.
        if (customTagArr.size() == 0) {
            ll_custom_tag_view.removeAllViews();
            tv_custom_tag_setting.setVisibility(View.VISIBLE);
            rl_custom_filter_close.setVisibility(View.GONE);
        } else {
            tv_custom_tag_setting.setVisibility(View.GONE);
            rl_custom_filter_close.setVisibility(View.GONE);

            if (customTagArr.size() > 0) {
                ll_custom_tag_view.removeAllViews();
            }

            for (int i = 0; i < customTagArr.size(); i++) {

                View itemView;
                LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                itemView = li.inflate(R.layout.custom_tag_view, null);

                LinearLayout ll_tag = itemView.findViewById(R.id.ll_tag);
                RelativeLayout rl_tag = itemView.findViewById(R.id.rl_tag);
                ImageView iv_tag = itemView.findViewById(R.id.iv_tag);
                TextView tv_tag = itemView.findViewById(R.id.tv_tag);
                LinearLayout ll_right = itemView.findViewById(R.id.ll_right);

                // Only the last tag shows ll_right.
                if (customTagArr.size() - 1 == i) {
                    ll_right.setVisibility(View.VISIBLE);
                } else {
                    ll_right.setVisibility(View.GONE);
                }

                CommonUtil.setFontType(CalendarViewActivity.this, tv_tag, 13);
                tv_tag.setText(CommonUtil.nvl(customTagArr.get(i).data5));
                tv_tag.setTextColor(textColor);

                // Values 1 to 12 each pick their own tag drawable, and any other value, including
                // 0, falls back to clear_tag.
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

                // If the stored color data4 can't be parsed, rl_tag keeps its layout background.
                try {
                    rl_tag.setBackgroundColor(Color.parseColor(customTagArr.get(i).data4));
                } catch (Exception e) {
                }


                // pos is a final copy of i so each listener keeps its own row index.
                final int pos = i;
                ll_tag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // customTagIdx is set after getCustomTagInfo runs, so that call still sees
                        // the previous index.
                        getCustomTagInfo(CommonUtil.nvl(customTagArr.get(pos).data3));
                        customTagIdx = customTagArr.get(pos).idx;
                    }
                });

                ll_custom_tag_view.addView(itemView);
            }

        }
    }

    public void customTagSetting() {
        Intent intent = new Intent(CalendarViewActivity.this, CustomTagActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings an existing CustomTagActivity forward instead of
        // stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    //일정 배경설정 샘플 설정
    private void setBgSample() {

        // The colors are reseeded from baseTextColor only when either one is empty, so a color
        // already chosen survives repeated calls.
        if (CommonUtil.nvl(pickColor).equals("") || CommonUtil.nvl(oriPickColor).equals("")) {
            // Alpha is masked off so the format always gives six hex digits, e.g. 0xFF123456
            // becomes "#123456"; alpah3 is then prepended as the alpha byte, giving pickColor
            // "#77123456".
            oriPickColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(CalendarViewActivity.this, R.color.baseTextColor)));
            pickColor = oriPickColor.replaceAll("#", "");
            pickColor = "#" + alpah3 + pickColor;
        }

        int kind1 = 1;
        int kind2 = 1;
        int kind3 = 1;

        // The range swatch matching bgRange gets a 3dp outline and the other two get 1dp, so only
        // the active range stands out.
        if (CommonUtil.nvl(bgRange).equals("F")) {
            kind1 = 3;
        } else {
            kind1 = 1;
        }
        try {
            // If the background is not a GradientDrawable, the cast throws, the exception is
            // swallowed, and that swatch keeps its old stroke.
            GradientDrawable shape = (GradientDrawable) bg_range_full.getBackground();
            shape.setStroke((int) CommonUtil.convertDpToPixel(kind1, CalendarViewActivity.this), Color.parseColor(oriPickColor));
        } catch (Exception e) {
        }

        if (CommonUtil.nvl(bgRange).equals("T")) {
            kind2 = 3;
        } else {
            kind2 = 1;
        }
        try {
            GradientDrawable shape = (GradientDrawable) bg_range_top.getBackground();
            shape.setStroke((int) CommonUtil.convertDpToPixel(kind2, CalendarViewActivity.this), Color.parseColor(oriPickColor));
        } catch (Exception e) {
        }

        if (CommonUtil.nvl(bgRange).equals("B")) {
            kind3 = 3;
        } else {
            kind3 = 1;
        }
        try {
            GradientDrawable shape = (GradientDrawable) bg_range_bottom.getBackground();
            shape.setStroke((int) CommonUtil.convertDpToPixel(kind3, CalendarViewActivity.this), Color.parseColor(oriPickColor));
        } catch (Exception e) {
        }

        // These calls are outside any try block, so pickColor must be a color string
        // Color.parseColor accepts by this point.
        bg_range_full_color.setBackgroundColor(Color.parseColor(pickColor));
        bg_range_top_color.setBackgroundColor(Color.parseColor(pickColor));
        bg_range_bottom_color.setBackgroundColor(Color.parseColor(pickColor));

        try {
            // All three alpha dots are first reset to transparent with a 1dp outline. Exactly one
            // is then filled when bgAlpha is 1, 2 or 3; any other value leaves none filled.
            GradientDrawable shape = (GradientDrawable) ll_bg_alpha_dot1.getBackground();
            shape.setColor(Color.TRANSPARENT);
            shape.setStroke((int) CommonUtil.convertDpToPixel(1, CalendarViewActivity.this), Color.parseColor(oriPickColor));
        } catch (Exception e) {
        }

        try {
            GradientDrawable shape = (GradientDrawable) ll_bg_alpha_dot2.getBackground();
            shape.setColor(Color.TRANSPARENT);
            shape.setStroke((int) CommonUtil.convertDpToPixel(1, CalendarViewActivity.this), Color.parseColor(oriPickColor));
        } catch (Exception e) {
        }

        try {
            GradientDrawable shape = (GradientDrawable) ll_bg_alpha_dot3.getBackground();
            shape.setColor(Color.TRANSPARENT);
            shape.setStroke((int) CommonUtil.convertDpToPixel(1, CalendarViewActivity.this), Color.parseColor(oriPickColor));
        } catch (Exception e) {
        }

        if (bgAlpha == 1) {
            try {
                GradientDrawable shape = (GradientDrawable) ll_bg_alpha_dot1.getBackground();
                shape.setColor(textColor);
            } catch (Exception e) {
            }
        } else if (bgAlpha == 2) {
            try {
                GradientDrawable shape = (GradientDrawable) ll_bg_alpha_dot2.getBackground();
                shape.setColor(textColor);
            } catch (Exception e) {
            }
        } else if (bgAlpha == 3) {
            try {
                GradientDrawable shape = (GradientDrawable) ll_bg_alpha_dot3.getBackground();
                shape.setColor(textColor);
            } catch (Exception e) {
            }
        }

        try {
            GradientDrawable shape = (GradientDrawable) ll_bg_color.getBackground();
            shape.setColor(Color.parseColor(pickColor));
            // A pure white original color gets a fixed grey outline instead of its own color. Both
            // spellings of white are checked because the comparison is case-sensitive.
            if (CommonUtil.nvl(oriPickColor).equals("#ffffff") || CommonUtil.nvl(oriPickColor).equals("#FFFFFF")) {
                shape.setStroke((int) CommonUtil.convertDpToPixel(kind3, CalendarViewActivity.this), Color.parseColor("#a5a5a5"));
            } else {
                shape.setStroke((int) CommonUtil.convertDpToPixel(kind3, CalendarViewActivity.this), Color.parseColor(pickColor));
            }
        } catch (Exception e) {
        }

        mf.setBgType(bgType, pickColor, bgRange);


        // Each pattern sample is a 28dp square. The 10dp margin is set on the shared params before
        // the third sample is added.
        int item_w = (int) getResources().getDimension(R.dimen.dp28);
        int item_h = (int) getResources().getDimension(R.dimen.dp28);
        int item_m = (int) getResources().getDimension(R.dimen.dp10);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(item_w, item_h);

        // The samples are cleared before the five are added again, so that repeated calls from the
        // click handlers rebuild the row instead of stacking it.
        ll_pattern_sample.removeAllViews();

        OnedaySample ods1 = new OnedaySample(this, item_w, item_h, "FILL", pickColor, oriPickColor);
        ods1.setLayoutParams(layoutParams);
        try {
            ods1.setBackgroundColor(bgColor);
        } catch (Exception E) {
        }

        ods1.setFocusBgType(focusBgType);
        ods1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each sample sets both bgType and focusBgType, then rebuilds the row so the
                // highlight follows the new choice.
                bgType = "FILL";
                focusBgType = bgType;
                setBgSample();

                mf.setBgType(bgType, pickColor, bgRange);
            }
        });

        ll_pattern_sample.addView(ods1);


        OnedaySample ods2 = new OnedaySample(this, item_w, item_h, "CIRCLE", pickColor, oriPickColor);
        ods2.setLayoutParams(layoutParams);
        try {
            ods2.setBackgroundColor(bgColor);
        } catch (Exception E) {
        }

        ods2.setFocusBgType(focusBgType);
        ods2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bgType = "CIRCLE";
                focusBgType = bgType;
                setBgSample();

                mf.setBgType(bgType, pickColor, bgRange);
            }
        });

        ll_pattern_sample.addView(ods2);

        layoutParams.leftMargin = item_m;

        OnedaySample ods3 = new OnedaySample(this, item_w, item_h, "LINE", pickColor, oriPickColor);
        ods3.setLayoutParams(layoutParams);
        try {
            ods3.setBackgroundColor(bgColor);
        } catch (Exception E) {
        }

        ods3.setFocusBgType(focusBgType);
        ods3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bgType = "LINE";
                focusBgType = bgType;
                setBgSample();

                mf.setBgType(bgType, pickColor, bgRange);
            }
        });

        ll_pattern_sample.addView(ods3);


        OnedaySample ods4 = new OnedaySample(this, item_w, item_h, "RECT", pickColor, oriPickColor);
        ods4.setLayoutParams(layoutParams);
        try {
            ods4.setBackgroundColor(bgColor);
        } catch (Exception E) {
        }

        ods4.setFocusBgType(focusBgType);
        ods4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bgType = "RECT";
                focusBgType = bgType;
                setBgSample();

                mf.setBgType(bgType, pickColor, bgRange);
            }
        });

        ll_pattern_sample.addView(ods4);


        OnedaySample ods5 = new OnedaySample(this, item_w, item_h, "DOT", pickColor, oriPickColor);
        ods5.setLayoutParams(layoutParams);
        try {
            ods5.setBackgroundColor(bgColor);
        } catch (Exception E) {
        }

        ods5.setFocusBgType(focusBgType);
        ods5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bgType = "DOT";
                focusBgType = bgType;
                setBgSample();

                mf.setBgType(bgType, pickColor, bgRange);
            }
        });

        ll_pattern_sample.addView(ods5);

    }

    //컬러 선택 실행(런쳐)
    private void showColorSelectPicker() {
        // The picker is opened with every option off and empty defaults. Only the save button
        // label is filled, with the OK string.
        Intent intent = new Intent(CalendarViewActivity.this, ColorSelectActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("isClearColor", false);
        intent.putExtra("isTextColor", false);
        intent.putExtra("isClearMenu", false);
        intent.putExtra("titleName", "");
        intent.putExtra("saveName", "" + getResources().getString(R.string.ok));
        intent.putExtra("color", "");
        intent.putExtra("textColor", "");
        intent.putExtra("isBgAndTextColorCustom", false);
        intent.putExtra("pageFlag", "");
        launcher_ColorSelect.launch(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    // 날짜별 추억 만들기
    public void imageItemShow(String date) {

        // Users without payment get a confirm dialog instead. OK opens PaymentActivity, and both
        // cancel paths do nothing.
        if (isPayment == false) {
            SelectYnDialog dialog = SelectYnDialog.newInstance(1, "", getResources().getString(R.string.premium_payment_title_v2), getResources().getString(R.string.premium_payment_msg_v2), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
            dialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                @Override
                public void onSelectOk() {
                    Intent intent = new Intent(CalendarViewActivity.this, PaymentActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onSelectCancel() {
                }
            });
            dialog.show(getSupportFragmentManager(), "SelectYnDialog");
        } else {
            Intent intent = new Intent(CalendarViewActivity.this, CalendarPhotoActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("flag", "DAY");
            intent.putExtra("date", CommonUtil.nvl(date));
            startActivity(intent);
        }
    }

    //이미지 편집 화면 실행(런쳐)
    public void showImageEditPopup(String date, String photoPosition, int drawWidth, int drawHeight) {
        // The background editor is closed, and the fragment's edit mode turned off, before the
        // editor screen is launched.
        bgEditClose();

        Intent intent = new Intent(CalendarViewActivity.this, CalendarAddActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("date", date);
        intent.putExtra("photoPosition", photoPosition);
        intent.putExtra("drawWidth", drawWidth);
        intent.putExtra("drawHeight", drawHeight);
        launcher_CalendarAdd.launch(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    // 스티커
    public void showAddIconPopup(String data) {
        // The background editor is closed before the sticker picker is launched.
        bgEditClose();

        // The date is kept in addIconDate, while the launch intent carries only the current icon
        // name for that date.
        this.addIconDate = data;

        String oriIconName = sqliteProc.calendarIconName(data);

        Intent intent = new Intent(CalendarViewActivity.this, IconActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("iconName", oriIconName);
        launcher_Icon.launch(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * The chosen filter is recorded in captureTagIdx and captureIsAll. Photo view is turned off
     * before the filter is applied, and the current base month is then reloaded so the calendar
     * redraws with it.
     */
    private void tagFilter(int flag, boolean isAll) {
        captureTagIdx = flag;
        captureIsAll = isAll;

        showPhotoView = false;
        mf.setPhotoViewState(showPhotoView);

        mf.setTagFilter(flag, isAll);
        mf.gotoYearMonth(baseYear, baseMonth);

        // The selected custom tag index is cleared once its filter has been applied.
        customTagIdx = 0;
    }

    //시스템 백키/뒤로가기 버튼 컨트롤
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled in priority order: first a pending event move is cancelled, then
        // an open background editor is closed, and only otherwise is the screen left.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A pending event move needs both a positive index and a non-empty flag.
            if (moveFocusIdx > 0 && !CommonUtil.nvl(moveFocusEventFlag).equals("")) {
                eventMoveViewClear();
            } else if (isBgEditShow) {
                bgEditClose();
            } else {
                // When unlock is set, leaving this screen goes back to MainActivity, reusing an
                // existing instance, and skips the exit animation.
                if (unlock) {
                    Intent intent = new Intent(CalendarViewActivity.this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(0, 0);
                } else {
                    // When isNoti is set, finishAffinity closes every activity in this task's
                    // affinity; if that throws, only this activity is finished.
                    if (isNoti == false) {
                        finish();
                    } else {
                        try {
                            finishAffinity();
                        } catch (Exception e) {
                            finish();
                        }
                    }
                }

            }

            return true;
        } else {
            // The menu key is consumed so it has no effect on this screen.
            if (keyCode == KeyEvent.KEYCODE_MENU) {
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
    }

}
