package kr.co.cysaria.schmemo.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.DatePicker;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.activity.result.ActivityResultLauncher;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.fragment.MonthlyFragment;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.MyYearMonthPickerDialog;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SelectYnDialog;
import kr.co.cysaria.schmemo.util.UserManager;
import pub.devrel.easypermissions.EasyPermissions;

public class CalendarViewActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    private LinearLayout ll_tag0;
    private LinearLayout ll_tag1;
    private LinearLayout ll_tag2;
    private LinearLayout ll_tag3;
    private LinearLayout ll_tag4;
    private LinearLayout ll_tag5;
    private LinearLayout ll_tag6;
    private LinearLayout ll_tag7;
    private LinearLayout ll_tag8;
    private LinearLayout ll_tag9;
    private LinearLayout ll_tag10;
    private LinearLayout ll_tag11;
    private LinearLayout ll_tag12;
    private LinearLayout ll_tag13;
    private LinearLayout ll_tag14;
    private LinearLayout ll_tag15;
    private LinearLayout ll_tag16;
    private LinearLayout ll_tag17;
    private LinearLayout ll_tag18;
    private LinearLayout ll_tag19;
    private LinearLayout ll_tag20;
    private LinearLayout ll_tag21;

    private TextView tv_month;
    private TextView tv_today;

    private RelativeLayout rl_custom_filter_close;
    private RelativeLayout rl_custom_filter;
    private ImageView iv_custom_filter;
    private LinearLayout ll_custom_tag_setting;

    private RelativeLayout rl_back;
    private RelativeLayout rl_add;
    private RelativeLayout rl_edit_close;
    private RelativeLayout rl_bg_save;
    private RelativeLayout rl_more;

    // 달력 배경 설정
    private RelativeLayout rl_bg_setting, rl_bg_color;
    private LinearLayout ll_bg_edit, ll_pattern_sample,
            ll_bg_alpha_touch1, ll_bg_alpha_touch2, ll_bg_alpha_touch3;
    private LinearLayout bg_range_full, bg_range_top, bg_range_bottom;
    /**
     * Alpha level 1..3. It picks alpah1..alpah3 when building pickColor and the saved alpha value.
     */
    private int bgAlpha = 3;
    private String alpah1 = "33", alpah2 = "55", alpah3 = "77";
    private int color9 = 0;
    private String data1 ="", data2="", data3="", data4="";
    private boolean isPayment = false;
    private boolean isNoti = false;
    private boolean stackClear = false;
    private String captureCustomTagArr = "";
    private boolean unlock = false;

    // ActivityResultLauncher Bg저장기능
    private ActivityResultLauncher<Intent> launcher_SaveBg;

    private HorizontalScrollView hs_custom_tag;
    private MonthlyFragment mf;

    private SQLiteProc sqliteProc;

    private PopupWindow morePopMenu;

    private String currentDate = "";
    private int baseYear = 0;
    private int baseMonth = 0;

    private String oriPickColor = "";
    private String pickColor = "";

    /**
     * Default shape and range apply until the user changes them. Range is one of "F", "T" or "B".
     */
    private String bgType = "CIRCLE";
    private String bgRange = "F";


    /**
     * 화면의 클릭 이벤트 설정
     */
    private void setOnClickEvent() {
        rl_bg_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only paid users can save the background. Everyone else gets a premium prompt
                // that can open the payment screen, and nothing is written.
                if(!isPayment) {
                    SelectYnDialog newFragment = SelectYnDialog.newInstance(1,
                            "", getResources().getString(R.string.save_bg_premium_title_v2), getResources().getString(R.string.save_bg_premium_msg_v2),
                            getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
                    newFragment.setListener(new SelectYnDialog.SelectYnDialogListener() {
                        @Override
                        public void onSelectOk() {
                            Intent intent = new Intent(CalendarViewActivity.this, PaymentActivity.class);
                            // CLEAR_TOP|SINGLE_TOP reuses an existing PaymentActivity in the back
                            // stack instead of stacking a new copy.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                    Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        }

                        @Override
                        public void onSelectCancel() {

                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    newFragment.show(getSupportFragmentManager(), "SelectYnDialog");

                }else {
                    // Maps the alpha level 1..3 to the hex prefix "33", "55" or "77". Any other
                    // bgAlpha value falls back to "33". For example, bgAlpha 2 gives "55".
                    String alph = "33";
                    if(bgAlpha == 1) alph = "33";
                    else if(bgAlpha == 2) alph = "55";
                    else if(bgAlpha == 3) alph = "77";

                    MultiItem quickItem = new MultiItem();
                    // data1/data2 are fixed keys for this record. data3..data6 hold shape, range,
                    // base color and alpha. nvl is applied so empty fields are passed instead of
                    // null.
                    quickItem.data1 = "SAVE_BG";
                    quickItem.data2 = "SAVE_BG_INFO";
                    quickItem.data3 = CommonUtil.nvl(bgType);
                    quickItem.data4 = CommonUtil.nvl(bgRange);
                    // Only the base color without alpha is stored. The alpha goes separately in
                    // data6, so the stored color never carries an alpha prefix.
                    String oriPickColorS = oriPickColor;
                    quickItem.data5 = CommonUtil.nvl(oriPickColorS);
                    quickItem.data6 = alph;
                    quickItem.data7 = "0";
                    quickItem.data8 = "";

                    // data9 stores the time this background was saved.
                    quickItem.data9 = CommonUtil.dtCurrent();

                    sqliteProc.setMultiInfo4(quickItem);

                    CommonUtil.showToast(CalendarViewActivity.this, getString(R.string.save_bg_save_msg), Toast.LENGTH_SHORT);
                }
            }
        });

        rl_bg_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opened through launcher_SaveBg so a result can come back to this screen. It uses
                // a fade transition instead of the default.
                Intent intent = new Intent(CalendarViewActivity.this, SaveBgActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
                launcher_SaveBg.launch(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        rl_custom_filter_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                hs_custom_tag.setVisibility(View.GONE);
                // Turns off the custom tag bar. It writes the same "customTagUse" flag as the
                // toggle below, so the two places must stay consistent. commit() writes
                // synchronously before the icon is updated.
                SharedPreferences settings = getSharedPreferences("customFilterTag",0);
                SharedPreferences.Editor editor = settings.edit();
                editor.putInt("customTagUse", 0);
                editor.commit();

                iv_custom_filter.setImageResource(R.drawable.custom_tag_off_svg);
                // The color filter is re-applied after changing the image so the icon keeps
                // color9.
                iv_custom_filter.setColorFilter(color9);
            }
        });

        ll_custom_tag_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customTagSetting();
            }
        });

        ll_custom_tag_setting.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning true consumes the long press, so the normal click (customTagSetting)
                // does not fire as well.
                Intent settingintent = new Intent(CalendarViewActivity.this, SettingActivity.class);
                settingintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(settingintent);
                return true;
            }
        });

        rl_custom_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the custom tag bar. Hiding stores 0. Showing fades in over 500 ms,
                // stores 1 and fills the tags via showCustomTag().
                if(hs_custom_tag.getVisibility() == View.VISIBLE) {

                    hs_custom_tag.setVisibility(View.GONE);
                    SharedPreferences settings = getSharedPreferences("customFilterTag",0);
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putInt("customTagUse", 0);
                    editor.commit();

                    iv_custom_filter.setImageResource(R.drawable.custom_tag_off_svg);
                    iv_custom_filter.setColorFilter(color9);

                }else {
                    Animation animAlpha = new AlphaAnimation(0.0f, 1.0f);
                    animAlpha.setDuration(500);
                    hs_custom_tag.setVisibility(View.VISIBLE);
                    hs_custom_tag.setAnimation(animAlpha);

                    SharedPreferences settings = getSharedPreferences("customFilterTag",0);
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putInt("customTagUse", 1);
                    editor.commit();

                    iv_custom_filter.setImageResource(R.drawable.custom_tag_on_svg);
                    iv_custom_filter.setColorFilter(color9);
                    showCustomTag();
                }
            }
        });

        rl_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is anchored at the button's screen position. If reading it fails, the
                // anchor stays at (0, 0).
                int[] location = new int[2];
                int x = 0;
                int y = 0;

                try {
                    view.getLocationOnScreen(location);
                    x = location[0];
                    y = location[1];
                }catch(Exception e) {}

                // A second tap while the popup is open closes it instead of opening another one.
                if (morePopMenu != null && morePopMenu.isShowing()) {
                    morePopMenu.dismiss();
                } else {
                    Point point = new Point();
                    point.x = x;
                    point.y = y;
                    showMorePopupView(point);
                }
            }
        });

        // The first tag is handled differently from the others. It clears captureCustomTagArr and
        // filters with 0 instead of reading a view tag.
        ll_tag0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                captureCustomTagArr= "";
                tagFilter(0, false);
            }
        });

        ll_tag1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tag view carries an int tag. If the tag is missing or not an Integer, the
                // cast throws and 0 is used.
                int tag = 0;
                try { tag = (int)(ll_tag1.getTag()); }catch(Exception e) { }
                getTagInfo(tag);
            }
        });

        ll_tag2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int tag = 0;
                try { tag = (int)(ll_tag2.getTag()); }catch(Exception e) { }
                getTagInfo(tag);
            }
        });

        ll_tag3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int tag = 0;
                try { tag = (int)(ll_tag3.getTag()); }catch(Exception e) { }
                getTagInfo(tag);
            }
        });
        ll_tag4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int tag = 0;
                try { tag = (int)(ll_tag4.getTag()); }catch(Exception e) { }
                getTagInfo(tag);
            }
        });
        ll_tag5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int tag = 0;
                try { tag = (int)(ll_tag5.getTag()); }catch(Exception e) { }
                getTagInfo(tag);
            }
        });
        ll_tag6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int tag = 0;
                try { tag = (int)(ll_tag6.getTag()); }catch(Exception e) { }
                getTagInfo(tag);
            }
        });
        ll_tag7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int tag = 0;
                try { tag = (int)(ll_tag7.getTag()); }catch(Exception e) { }
                getTagInfo(tag);
            }
        });
        ll_tag8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int tag = 0;
                try { tag = (int)(ll_tag8.getTag()); }catch(Exception e) { }
                getTagInfo(tag);
            }
        });
        ll_tag9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int tag = 0;
                try { tag = (int)(ll_tag9.getTag()); }catch(Exception e) { }
                getTagInfo(tag);
            }
        });
        ll_tag10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int tag = 0;
                try { tag = (int)(ll_tag10.getTag()); }catch(Exception e) { }
                getTagInfo(tag);
            }
        });
        ll_tag11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int tag = 0;
                try { tag = (int)(ll_tag11.getTag()); }catch(Exception e) { }
                getTagInfo(tag);
            }
        });
        ll_tag12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int tag = 0;
                try { tag = (int)(ll_tag12.getTag()); }catch(Exception e) { }
                getTagInfo(tag);
            }
        });
        ll_tag13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int tag = 0;
                try { tag = (int)(ll_tag13.getTag()); }catch(Exception e) { }
                getTagInfo(tag);
            }
        });
        ll_tag14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int tag = 0;
                try { tag = (int)(ll_tag14.getTag()); }catch(Exception e) { }
                getTagInfo(tag);
            }
        });
        ll_tag15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int tag = 0;
                try { tag = (int)(ll_tag15.getTag()); }catch(Exception e) { }
                getTagInfo(tag);
            }
        });
        ll_tag16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int tag = 0;
                try { tag = (int)(ll_tag16.getTag()); }catch(Exception e) { }
                getTagInfo(tag);
            }
        });

        ll_tag17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int tag = 0;
                try { tag = (int)(ll_tag17.getTag()); }catch(Exception e) { }
                getTagInfo(tag);
            }
        });

        ll_tag18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int tag = 0;
                try { tag = (int)(ll_tag18.getTag()); }catch(Exception e) { }
                getTagInfo(tag);
            }
        });

        ll_tag19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int tag = 0;
                try { tag = (int)(ll_tag19.getTag()); }catch(Exception e) { }
                getTagInfo(tag);
            }
        });

        ll_tag20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int tag = 0;
                try { tag = (int)(ll_tag20.getTag()); }catch(Exception e) { }
                getTagInfo(tag);
            }
        });

        ll_tag21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int tag = 0;
                try { tag = (int)(ll_tag21.getTag()); }catch(Exception e) { }
                getTagInfo(tag);
            }
        });

        tv_today.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Clears the saved scroll and long-click positions in the shared UserManager,
                    // so the calendar is not restored to an old position after jumping to today.
                    UserManager.getInstance().calendarPosY = 0;
                    UserManager.getInstance().calendarLongClickPosY = 0;
                    UserManager.getInstance().calendarLongClickDate = "";

                    UserManager.getInstance().calendarScrollPosY  = 0;
                    UserManager.getInstance().calendarScrollDate  = "";

                } catch (Exception e) { }
                try {
                    // Year and month are taken from the first two "-" separated parts of the
                    // current date. The month is passed to gotoYearMonth minus one. Any exception
                    // silently skips the remaining steps, leaving the title unchanged.
                    String date = CommonUtil.currentDate();
                    String[] arrDate = date.split("-");
                    int year = Integer.parseInt(arrDate[0]);
                    int month = Integer.parseInt(arrDate[1]);

                    mf.gotoYearMonth(year, month-1);
                    String currentStr = String.valueOf(year) + "-" + CommonUtil.dateNotiFormat(month+1) + "-01";
                    currentDate = currentStr;
                    setTitleMonth(currentDate);
                } catch (Exception e){ }
            }
        });

        tv_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyYearMonthPickerDialog pickerDialog = new MyYearMonthPickerDialog();
                // The picker opens on the currently shown base year and month.
                pickerDialog.setBaseDate(baseYear, baseMonth);

                pickerDialog.setListener(datePickerListener);
                pickerDialog.show(getSupportFragmentManager(), "datePicker");
            }
        });

        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back navigation has three paths. If unlock or stackClear is set, MainActivity is
                // brought up with CLEAR_TOP|SINGLE_TOP. If isNoti is set, MainActivity is started
                // without flags. Otherwise this screen simply finishes.
                if(unlock) {
                    Intent intent = new Intent(CalendarViewActivity.this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    finish();
                    // Zero animations make the switch to the main screen instant.
                    overridePendingTransition(0,0);
                }else {
                    if (!isNoti) {
                        if(stackClear) {
                            Intent intent = new Intent(CalendarViewActivity.this, MainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                    Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(0,0);
                        } else {
                            finish();
                        }
                    } else {
                        Intent intent = new Intent(CalendarViewActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(0,0);
                    }
                }

            }
        });

        rl_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The scroll position for the shown month is recorded before leaving. This lets
                // the calendar return to it after editing.
                String currentStr = currentDate;
                mf.setCalendarScrollPos(currentStr);

                Intent intent = new Intent(CalendarViewActivity.this, SchEditActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });

        rl_edit_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Turns off the fragment's edit mode before closing the panel. mf is checked for
                // null only here.
                if(mf != null) mf.setCalBgEditMode(false);
                bgEditClose();
            }
        });
        // Empty listeners make these panels clickable. Taps on them are consumed and do not reach
        // views underneath.
        ll_pattern_sample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {}
        });
        ll_bg_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {}
        });

        ll_bg_alpha_touch1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bgAlpha = 1;
                // Strips every '#' from the base color, then puts the alpha byte in front. For
                // example, "#FF8800" becomes "#33FF8800" (ARGB hex).
                pickColor = oriPickColor.replaceAll("#", "");
                pickColor = "#" + alpah1 + pickColor;
                setBgSample();
                // The fragment receives the color with alpha, so the calendar preview follows the
                // chosen level immediately.
                mf.setBgType(bgType, pickColor, bgRange);
            }
        });

        ll_bg_alpha_touch2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bgAlpha = 2;
                // Same as level 1 but with alpah2. For example, "#FF8800" becomes "#55FF8800".
                pickColor = oriPickColor.replaceAll("#", "");
                pickColor = "#" + alpah2 + pickColor;
                setBgSample();
                mf.setBgType(bgType, pickColor, bgRange);
            }
        });

        ll_bg_alpha_touch3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bgAlpha = 3;
                // Same as level 1 but with alpah3, which matches the default bgAlpha of 3. For
                // example, "#FF8800" becomes "#77FF8800".
                pickColor = oriPickColor.replaceAll("#", "");
                pickColor = "#" + alpah3 + pickColor;
                setBgSample();
                mf.setBgType(bgType, pickColor, bgRange);

            }
        });

        rl_bg_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showColorSelectPicker();
            }
        });

        bg_range_full.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Range buttons only change bgRange and refresh the sample. The fragment is not
                // updated here.
                bgRange = "F";
                setBgSample();
            }
        });

        bg_range_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bgRange = "T";
                setBgSample();
            }
        });

        bg_range_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bgRange = "B";
                setBgSample();
            }
        });
    }



    /**
     * The picked month is handed to gotoYearMonth minus one, the same adjustment as the today
     * button.
     */
    DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int day) {
            mf.gotoYearMonth(year, month-1);

        }
    };



}
