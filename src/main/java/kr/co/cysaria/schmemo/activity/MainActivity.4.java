package kr.co.cysaria.schmemo.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.BackPressCloseHandler;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.MyEventListener;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SimplePointGestureListener;
import kr.co.cysaria.schmemo.util.UserManager;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Main screen. This part covers the theme picker popup, switching and saving the theme, and saving
 * stored order info.
 */
public class MainActivity extends BaseActivity  implements BackPressCloseHandler.FinishListener, MyEventListener, EasyPermissions.PermissionCallbacks, SimplePointGestureListener {

    private SQLiteProc sqliteProc;

    private PopupWindow popMenu;

    /**
     * Holds the theme index picked in the popup, 0 through 12, not a yes/no flag. darkModeChange
     * turns it into the stored code.
     */
    private int isDarkMode = 0;

    private LinearLayout ll_custom_basic;

    /**
     * Used here only for the popup container's fill and border. A color int of 0 is fully
     * transparent.
     */
    private int bgColor = 0;
    private int lineColor = 0;

    /**
     * Only the value "CUSTOM" changes how darkModeChange refreshes the screen.
     */
    private String customMainType = "";

    /**
     * Both are set to true only when the theme changes while customMainType is "CUSTOM".
     */
    private boolean isTopScroll = false;
    private boolean isMainActReplace = false;

    /**
     * Builds the theme picker: a container plus thirteen swatches, each filled with its theme
     * color and bordered with lineColor. The picker is shown near the given point.
     */
    private void showEditPopupView(Point point) {
        LayoutInflater vi = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View menu_view = vi.inflate(R.layout.bg_popup_menu, null);

        LinearLayout ll_bg_view = (LinearLayout) menu_view.findViewById(R.id.ll_bg_view);

        LinearLayout ll_bg1 = (LinearLayout) menu_view.findViewById(R.id.ll_bg1);
        LinearLayout ll_bg2 = (LinearLayout) menu_view.findViewById(R.id.ll_bg2);

        LinearLayout ll_bg3 = (LinearLayout) menu_view.findViewById(R.id.ll_bg3);
        LinearLayout ll_bg4 = (LinearLayout) menu_view.findViewById(R.id.ll_bg4);
        LinearLayout ll_bg5 = (LinearLayout) menu_view.findViewById(R.id.ll_bg5);
        LinearLayout ll_bg6 = (LinearLayout) menu_view.findViewById(R.id.ll_bg6);
        LinearLayout ll_bg7 = (LinearLayout) menu_view.findViewById(R.id.ll_bg7);
        LinearLayout ll_bg8 = (LinearLayout) menu_view.findViewById(R.id.ll_bg8);
        LinearLayout ll_bg9 = (LinearLayout) menu_view.findViewById(R.id.ll_bg9);
        LinearLayout ll_bg10 = (LinearLayout) menu_view.findViewById(R.id.ll_bg10);
        LinearLayout ll_bg11 = (LinearLayout) menu_view.findViewById(R.id.ll_bg11);
        LinearLayout ll_bg12 = (LinearLayout) menu_view.findViewById(R.id.ll_bg12);
        LinearLayout ll_bg13 = (LinearLayout) menu_view.findViewById(R.id.ll_bg13);

        try {
            // If a background is not a GradientDrawable, the cast throws and the view keeps its
            // layout look. Each view has its own try, so one failure does not stop the rest.
            GradientDrawable drawable = (GradientDrawable)ll_bg_view.getBackground();
            // The container border is 0.5 dp, while the swatches use 1 dp. The int cast drops any
            // fraction of the pixel width, so 1.5 px becomes 1.
            drawable.setStroke((int) CommonUtil.convertDpToPixel(0.5f, (Context)this), this.lineColor);
            drawable.setColor(this.bgColor);
        }catch(Exception e){}

        try {
            GradientDrawable drawable = (GradientDrawable)ll_bg1.getBackground();
            drawable.setStroke((int) CommonUtil.convertDpToPixel(1f, (Context)this), this.lineColor);
            drawable.setColor(CommonUtil.getColor((Context)this, R.color.baseBgColor));
        }catch(Exception e){}

        try {
            GradientDrawable drawable = (GradientDrawable) ll_bg2.getBackground();
            drawable.setStroke((int) CommonUtil.convertDpToPixel(1f, (Context) this), this.lineColor);
            drawable.setColor(CommonUtil.getColor((Context) this, R.color.dark_mode_bg_color));
        } catch (Exception e) {
        }

        try {
            GradientDrawable drawable = (GradientDrawable) ll_bg3.getBackground();
            drawable.setStroke((int) CommonUtil.convertDpToPixel(1f, (Context) this), this.lineColor);
            drawable.setColor(CommonUtil.getColor((Context) this, R.color.theme_bg_color1));
        } catch (Exception e) {
        }

        try {
            GradientDrawable drawable = (GradientDrawable) ll_bg4.getBackground();
            drawable.setStroke((int) CommonUtil.convertDpToPixel(1f, (Context) this), this.lineColor);
            drawable.setColor(CommonUtil.getColor((Context) this, R.color.theme_bg_color2));
        } catch (Exception e) {
        }

        try {
            GradientDrawable drawable = (GradientDrawable) ll_bg5.getBackground();
            drawable.setStroke((int) CommonUtil.convertDpToPixel(1f, (Context) this), this.lineColor);
            drawable.setColor(CommonUtil.getColor((Context) this, R.color.theme_bg_color3));
        } catch (Exception e) {
        }

        try {
            GradientDrawable drawable = (GradientDrawable) ll_bg6.getBackground();
            drawable.setStroke((int) CommonUtil.convertDpToPixel(1f, (Context) this), this.lineColor);
            drawable.setColor(CommonUtil.getColor((Context) this, R.color.theme_bg_color4));
        } catch (Exception e) {
        }

        try {
            GradientDrawable drawable = (GradientDrawable) ll_bg7.getBackground();
            drawable.setStroke((int) CommonUtil.convertDpToPixel(1f, (Context) this), this.lineColor);
            drawable.setColor(CommonUtil.getColor((Context) this, R.color.theme_bg_color5));
        } catch (Exception e) {
        }

        try {
            GradientDrawable drawable = (GradientDrawable) ll_bg8.getBackground();
            drawable.setStroke((int) CommonUtil.convertDpToPixel(1f, (Context) this), this.lineColor);
            drawable.setColor(CommonUtil.getColor((Context) this, R.color.theme_bg_color6));
        } catch (Exception e) {
        }

        try {
            GradientDrawable drawable = (GradientDrawable) ll_bg9.getBackground();
            drawable.setStroke((int) CommonUtil.convertDpToPixel(1f, (Context) this), this.lineColor);
            drawable.setColor(CommonUtil.getColor((Context) this, R.color.theme_bg_color7));
        } catch (Exception e) {
        }

        try {
            GradientDrawable drawable = (GradientDrawable) ll_bg10.getBackground();
            drawable.setStroke((int) CommonUtil.convertDpToPixel(1f, (Context) this), this.lineColor);
            drawable.setColor(CommonUtil.getColor((Context) this, R.color.theme_bg_color8));
        } catch (Exception e) {
        }

        try {
            GradientDrawable drawable = (GradientDrawable) ll_bg11.getBackground();
            drawable.setStroke((int) CommonUtil.convertDpToPixel(1f, (Context) this), this.lineColor);
            drawable.setColor(CommonUtil.getColor((Context) this, R.color.theme_bg_color9));
        } catch (Exception e) {
        }

        try {
            GradientDrawable drawable = (GradientDrawable) ll_bg12.getBackground();
            drawable.setStroke((int) CommonUtil.convertDpToPixel(1f, (Context) this), this.lineColor);
            drawable.setColor(CommonUtil.getColor((Context) this, R.color.theme_bg_color10));
        } catch (Exception e) {
        }

        try {
            GradientDrawable drawable = (GradientDrawable) ll_bg13.getBackground();
            drawable.setStroke((int) CommonUtil.convertDpToPixel(1f, (Context) this), this.lineColor);
            drawable.setColor(CommonUtil.getColor((Context) this, R.color.theme_bg_color11));
        } catch (Exception e) {
        }

        // Each swatch sets the index matching its position, ll_bg1 as 0 up to ll_bg13 as 12. This
        // must stay in step with the code mapping in darkModeChange and with the color each swatch
        // is painted with above.
        ll_bg1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                isDarkMode = 0;
                darkModeChange();
                // popMenu is read when the click happens. It is assigned below, before
                // showAtLocation, so it is set by then.
                popMenu.dismiss();
            }
        });
        ll_bg2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                isDarkMode = 1;
                darkModeChange();
                popMenu.dismiss();
            }
        });

        ll_bg3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                isDarkMode = 2;
                darkModeChange();
                popMenu.dismiss();
            }
        });

        ll_bg4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                isDarkMode = 3;
                darkModeChange();
                popMenu.dismiss();
            }
        });

        ll_bg5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                isDarkMode = 4;
                darkModeChange();
                popMenu.dismiss();
            }
        });

        ll_bg6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                isDarkMode = 5;
                darkModeChange();
                popMenu.dismiss();
            }
        });

        ll_bg7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                isDarkMode = 6;
                darkModeChange();
                popMenu.dismiss();
            }
        });

        ll_bg8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                isDarkMode = 7;
                darkModeChange();
                popMenu.dismiss();
            }
        });

        ll_bg9.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                isDarkMode = 8;
                darkModeChange();
                popMenu.dismiss();
            }
        });

        ll_bg10.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                isDarkMode = 9;
                darkModeChange();
                popMenu.dismiss();
            }
        });

        ll_bg11.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                isDarkMode = 10;
                darkModeChange();
                popMenu.dismiss();
            }
        });

        ll_bg12.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                isDarkMode = 11;
                darkModeChange();
                popMenu.dismiss();
            }
        });

        ll_bg13.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                isDarkMode = 12;
                darkModeChange();
                popMenu.dismiss();
            }
        });

        // A new PopupWindow replaces the field on every call, and the swatch listeners dismiss
        // whatever popMenu holds at click time.
        popMenu = new PopupWindow(this);
        // set menu layout
        popMenu.setContentView(menu_view);

        popMenu.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popMenu.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // make focusable so when user click somewhere outside popup window
        // it will automatically dismis the popup window
        popMenu.setFocusable(true);

        int OFFSET_X = point.x;
        // The popup opens 30 dp below the given point, at the same x. With NO_GRAVITY these
        // offsets are measured from the top-left corner.
        int OFFSET_Y = point.y + (int)CommonUtil.dpToPixel(MainActivity.this, 30);
        // set background drawable to popup menu
        try {
            popMenu.setBackgroundDrawable(null);
        } catch (Exception ignored) {}
        popMenu.setAnimationStyle(R.style.PopupAnimation);
        popMenu.showAtLocation(menu_view, Gravity.NO_GRAVITY, OFFSET_X, OFFSET_Y);
    }

    private void darkModeChange() {
        // Every failure in here is swallowed. A fault partway through can leave the palette
        // changed but not saved or not redrawn, and the success toast is skipped because it is the
        // last step.
        try {
            MultiItem darkMode = sqliteProc.getDarkMode();

            // On first run there is no theme row, so a default row with code "N" is written and
            // read back. The singleton palette is then reset to the base colors and saved before
            // the chosen theme is applied over it. If the read-back still returns null, the next
            // access to darkMode throws and the outer catch ends the method silently.
            if (darkMode == null) {
                //초기화
                MultiItem mItem = new MultiItem();
                mItem.data1 = "DARK_MODE";
                mItem.data2 = "DARK_MODE_SETTING";
                mItem.data3 = "N";

                mItem.data4 = "";
                mItem.data5 = "";
                mItem.data6 = "";
                mItem.data7 = "";
                mItem.data8 = "";
                mItem.data9 = "";
                mItem.data10 = "";
                mItem.data11 = "";
                mItem.data12 = "";

                sqliteProc.setMultiInfo(mItem);

                darkMode = sqliteProc.getDarkMode();

                UserManager.getInstance().isDarkMode = 0;
                UserManager.getInstance().iconType = 0;
                UserManager.getInstance().statusTextColor = 0;
                UserManager.getInstance().alertDialogColor = 0;
                UserManager.getInstance().bgColor = CommonUtil.getColor((Context) this, R.color.baseBgColor);
                UserManager.getInstance().textColor = CommonUtil.getColor((Context) this, R.color.baseTextColor);
                UserManager.getInstance().pointTextColor = CommonUtil.getColor((Context) this, R.color.baseTextColor);
                UserManager.getInstance().pointBgColor = CommonUtil.getColor((Context) this, R.color.focusTextColor);
                UserManager.getInstance().disableTextColor = CommonUtil.getColor((Context) this, R.color.disableTextColor);
                UserManager.getInstance().satTextColor = CommonUtil.getColor((Context) this, R.color.satColor);
                UserManager.getInstance().sunTextColor = CommonUtil.getColor((Context) this, R.color.sunColor);
                UserManager.getInstance().cardBgColor = CommonUtil.getColor((Context) this, R.color.cardBgColor);
                UserManager.getInstance().focusTextColor = CommonUtil.getColor((Context) this, R.color.focusTextColor2);
                UserManager.getInstance().calTodayColor = CommonUtil.getColor((Context) this, R.color.calTodayColor);

                UserManager.getInstance().lineColor = CommonUtil.getColor((Context) this, R.color.lineColor);

                UserManager.getInstance().dialogBgColor = CommonUtil.getColor((Context) this, R.color.dialogBgColor);

                UserManager.getInstance().textSubColor = CommonUtil.getColor((Context) this, R.color.textSubColor);

                UserManager.getInstance().nextBgColor = CommonUtil.getColor((Context) this, R.color.nextBaseBgColor);

                UserManager.getInstance().finishColor = CommonUtil.getColor((Context) this, R.color.finishTextColor);

                UserManager.getInstance().color1 = CommonUtil.getColor((Context) this, R.color.color1);
                UserManager.getInstance().color2 = CommonUtil.getColor((Context) this, R.color.color2);
                UserManager.getInstance().color3 = CommonUtil.getColor((Context) this, R.color.color3);
                UserManager.getInstance().color4 = CommonUtil.getColor((Context) this, R.color.color4);
                UserManager.getInstance().color5 = CommonUtil.getColor((Context) this, R.color.color5);
                UserManager.getInstance().color6 = CommonUtil.getColor((Context) this, R.color.color6);
                UserManager.getInstance().color7 = CommonUtil.getColor((Context) this, R.color.color7);
                UserManager.getInstance().color8 = CommonUtil.getColor((Context) this, R.color.color8);
                UserManager.getInstance().color9 = CommonUtil.getColor((Context) this, R.color.color9);
                UserManager.getInstance().color10 = CommonUtil.getColor((Context) this, R.color.color10);
                UserManager.getInstance().color11 = CommonUtil.getColor((Context) this, R.color.color11);
                UserManager.getInstance().color12 = CommonUtil.getColor((Context) this, R.color.color12);
                UserManager.getInstance().color13 = CommonUtil.getColor((Context) this, R.color.color13);
                UserManager.getInstance().color14 = CommonUtil.getColor((Context) this, R.color.color14);
                UserManager.getInstance().color15 = CommonUtil.getColor((Context) this, R.color.color15);
                UserManager.getInstance().color16 = CommonUtil.getColor((Context) this, R.color.color16);
                UserManager.getInstance().color17 = CommonUtil.getColor((Context) this, R.color.color17);
                UserManager.getInstance().color18 = CommonUtil.getColor((Context) this, R.color.color18);
                UserManager.getInstance().color19 = CommonUtil.getColor((Context) this, R.color.color19);
                UserManager.getInstance().color20 = CommonUtil.getColor((Context) this, R.color.color20);
                UserManager.getInstance().color21 = CommonUtil.getColor((Context) this, R.color.color21);
                UserManager.getInstance().color22 = CommonUtil.getColor((Context) this, R.color.color22);
                UserManager.getInstance().color23 = CommonUtil.getColor((Context) this, R.color.color23);
                UserManager.getInstance().color24 = CommonUtil.getColor((Context) this, R.color.color24);
                UserManager.getInstance().color25 = CommonUtil.getColor((Context) this, R.color.color25);
                UserManager.getInstance().color26 = CommonUtil.getColor((Context) this, R.color.color26);
                UserManager.getInstance().color27= CommonUtil.getColor((Context) this, R.color.color27);
                UserManager.getInstance().color28 = CommonUtil.getColor((Context) this, R.color.color28);
                UserManager.getInstance().color29 = CommonUtil.getColor((Context) this, R.color.color29);
                UserManager.getInstance().color30= CommonUtil.getColor((Context) this, R.color.color30);
                UserManager.getInstance().color31 = CommonUtil.getColor((Context) this, R.color.color31);
                UserManager.getInstance().color32 = CommonUtil.getColor((Context) this, R.color.color32);
                UserManager.getInstance().color33 = CommonUtil.getColor((Context) this, R.color.color33);
                UserManager.getInstance().color34= CommonUtil.getColor((Context) this, R.color.color34);
                UserManager.getInstance().color35 = CommonUtil.getColor((Context) this, R.color.color35);
                UserManager.getInstance().color36 = CommonUtil.getColor((Context) this, R.color.color36);
                UserManager.getInstance().color37 = CommonUtil.getColor((Context) this, R.color.color37);
                UserManager.getInstance().color38= CommonUtil.getColor((Context) this, R.color.color38);
                UserManager.getInstance().color39 = CommonUtil.getColor((Context) this, R.color.color39);
                UserManager.getInstance().color40 = CommonUtil.getColor((Context) this, R.color.color40);

                CommonUtil.setThemeColorSave((Context) this);
            }

            // Maps the popup index to the stored theme code: 0 gives "N", 1 gives "Y", and 2
            // through 12 give "T1" through "T11" (index minus one, so 5 gives "T4"). Any other
            // index falls back to "N".
            if(this.isDarkMode == 1) {
                darkMode.data3 = "Y";
            }else if(this.isDarkMode == 2) {
                darkMode.data3 = "T1";
            }else if(this.isDarkMode == 3) {
                darkMode.data3 = "T2";
            }else if(this.isDarkMode == 4) {
                darkMode.data3 = "T3";
            }else if(this.isDarkMode == 5) {
                darkMode.data3 = "T4";
            }else if(this.isDarkMode == 6) {
                darkMode.data3 = "T5";
            }else if(this.isDarkMode == 7) {
                darkMode.data3 = "T6";
            }else if(this.isDarkMode == 8) {
                darkMode.data3 = "T7";
            }else if(this.isDarkMode == 9) {
                darkMode.data3 = "T8";
            }else if(this.isDarkMode == 10) {
                darkMode.data3 = "T9";
            }else if(this.isDarkMode == 11) {
                darkMode.data3 = "T10";
            }else if(this.isDarkMode == 12) {
                darkMode.data3 = "T11";
            }else{
                darkMode.data3 = "N";
            }

            //선택한 테마 색상 적용
            CommonUtil.setThemeColor((Context)this, darkMode.data3);

            sqliteProc.setDarkMode(darkMode);

            try {
                // This override runs after setThemeColor and before setThemeColorSave. That way
                // the stored title line color wins over the theme's color2 and is saved along with
                // it. Moving it above setThemeColor would let the theme overwrite it.
                String tColor = sqliteProc.getTitleLineColor();
                // Only a nine-character value such as "#80FF0000" (#AARRGGBB form) is accepted. A
                // six-digit "#FF0000" or an empty value leaves the theme's color2 as it is.
                // Color.parseColor throws on bad digits, and the inner catch absorbs that.
                if (!CommonUtil.nvl(tColor).equals("") && CommonUtil.nvl(tColor).length() == 9) {
                    UserManager.getInstance().color2 = Color.parseColor(tColor);
                }
            }catch (Exception ignored) {}

            // Persists the palette again, now including any title line override.
            CommonUtil.setThemeColorSave((Context)this);

            //변경된 값 다시 set
            setFontStyle();
            setTagInfo();
            //메뉴...
            try {
                // A menu setup failure is ignored, so the background, screen refresh and widget
                // update below still run.
                mainMemuSetting();
            } catch (Exception ignored) {}

            //배경색...
            setMainBgColor();

            // In the custom main layout, both refresh flags are raised and a 500 ms fade from
            // transparent to opaque is attached to ll_custom_basic, all before mainReplace() runs.
            // setAnimation only schedules the animation; it plays when the view is next drawn.
            if(CommonUtil.nvl(customMainType).equals("CUSTOM")) {
                this.isTopScroll = true;
                this.isMainActReplace = true;
                try {
                    Animation anim = new AlphaAnimation(0.0f, 1.0f);
                    anim.setDuration(500);

                    ll_custom_basic.setAnimation(anim);
                } catch (Exception ignored) {}
            }

            //바꾸고 새로고침하기 위해..
            mainReplace();
            // Widgets are updated last, after the palette has been saved.
            widgetUpdate();

            CommonUtil.showToast(this, getString(R.string.thema_change_msg), Toast.LENGTH_SHORT);
        }catch (Exception ignored){}
    }

    /**
     * Copies the order kept in the "orderInfo" preferences into the database. Missing keys read as
     * "", and an empty orderId is still passed on; only the exact, case-sensitive value "FREE" is
     * skipped.
     */
    private void setPaymentInfo() {
        SharedPreferences shared = getSharedPreferences("orderInfo", Context.MODE_PRIVATE);

        String orderId = shared.getString("orderId", "");
        String purchaseToken = shared.getString("purchaseToken", "");

        if(!CommonUtil.nvl(orderId).equals("FREE")){
            sqliteProc.orderInfoSave(orderId, purchaseToken);
        }
    }
}
