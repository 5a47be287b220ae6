package kr.co.cysaria.schmemo.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.richeditor.RichEditor;
import kr.co.cysaria.schmemo.richeditor.RichEditorSetting;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.MemoTextColorUtil;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Memo editing screen that hosts the rich editor and lets the user pick one of thirteen background
 * themes.
 */
public class MemoEditActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    private RichEditor rich_editor;
    private ImageView iv_dark;

    private String baseBgColor = "#ffffff";
    private int isDarkMode = 0;

    private int lineColor = 0;
    private int bgColor = 0;

    private SchMemoApplication m_app;

    private String richBgColor = "#ffffff";
    private String richFontColor = "#292939";

    /**
     * memoDarkModeYn holds the theme code in effect: "N", "Y" or "T1" to "T11". saveMemoDarkModeYn
     * records the code last picked in the popup.
     */
    private String memoDarkModeYn = "";
    private String saveMemoDarkModeYn = "";

    private PopupWindow popMenu;
    private boolean isUpdate = false;
    private boolean isOldMemo = false;

    /**
     * Builds and shows the background picker popup. It is placed at p.x and 45dp below p.y.
     */
    private void showEditPopupView(Point p){
        LayoutInflater inflater = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.bg_popup_menu, null);

        LinearLayout ll_bg_view = (LinearLayout) layout.findViewById(R.id.ll_bg_view);
        LinearLayout ll_bg1 = (LinearLayout) layout.findViewById(R.id.ll_bg1);
        LinearLayout ll_bg2 = (LinearLayout) layout.findViewById(R.id.ll_bg2);

        LinearLayout ll_bg3 = (LinearLayout) layout.findViewById(R.id.ll_bg3);
        LinearLayout ll_bg4 = (LinearLayout) layout.findViewById(R.id.ll_bg4);
        LinearLayout ll_bg5 = (LinearLayout) layout.findViewById(R.id.ll_bg5);
        LinearLayout ll_bg6 = (LinearLayout) layout.findViewById(R.id.ll_bg6);

        LinearLayout ll_bg7 = (LinearLayout) layout.findViewById(R.id.ll_bg7);
        LinearLayout ll_bg8 = (LinearLayout) layout.findViewById(R.id.ll_bg8);
        LinearLayout ll_bg9 = (LinearLayout) layout.findViewById(R.id.ll_bg9);
        LinearLayout ll_bg10 = (LinearLayout) layout.findViewById(R.id.ll_bg10);

        LinearLayout ll_bg11 = (LinearLayout) layout.findViewById(R.id.ll_bg11);
        LinearLayout ll_bg12 = (LinearLayout) layout.findViewById(R.id.ll_bg12);
        LinearLayout ll_bg13 = (LinearLayout) layout.findViewById(R.id.ll_bg13);

        try{
            // The cast and the stroke calls sit in try blocks. A background that is not a
            // GradientDrawable is skipped, and it keeps its layout look.
            GradientDrawable drawable2 = (GradientDrawable) ll_bg_view.getBackground();
            // The cast to int truncates. For example, 0.7dp at density 2.0 gives a 1-pixel stroke,
            // while at density 1.0 it gives 0.
            drawable2.setStroke((int) CommonUtil.convertDpToPixel(0.7f, this), lineColor);
            drawable2.setColor(bgColor);
        }catch(Exception le){

        }

        try{
            GradientDrawable drawable2 = (GradientDrawable) ll_bg1.getBackground();
            drawable2.setStroke((int) CommonUtil.convertDpToPixel(1f, this), lineColor);
            drawable2.setColor(CommonUtil.getColor(this, R.color.baseBgColor));
        }catch(Exception e){}

        try{
            GradientDrawable drawable3 = (GradientDrawable) ll_bg2.getBackground();
            drawable3.setStroke((int) CommonUtil.convertDpToPixel(1f, this), lineColor);
            drawable3.setColor(CommonUtil.getColor(this, R.color.dark_mode_bg_color));
        }catch(Exception e){}

        try{
            GradientDrawable drawable4 = (GradientDrawable) ll_bg3.getBackground();
            drawable4.setStroke((int) CommonUtil.convertDpToPixel(1f, this), lineColor);
            drawable4.setColor(CommonUtil.getColor(this, R.color.theme_bg_color1));
        }catch(Exception e){}

        try{
            GradientDrawable drawable5 = (GradientDrawable) ll_bg4.getBackground();
            drawable5.setStroke((int) CommonUtil.convertDpToPixel(1f, this), lineColor);
            drawable5.setColor(CommonUtil.getColor(this, R.color.theme_bg_color2));
        }catch(Exception e){}

        try{
            GradientDrawable drawable6 = (GradientDrawable) ll_bg5.getBackground();
            drawable6.setStroke((int) CommonUtil.convertDpToPixel(1f, this), lineColor);
            drawable6.setColor(CommonUtil.getColor(this, R.color.theme_bg_color3));
        }catch(Exception e){}

        try{
            GradientDrawable drawable7 = (GradientDrawable) ll_bg6.getBackground();
            drawable7.setStroke((int) CommonUtil.convertDpToPixel(1f, this), lineColor);
            drawable7.setColor(CommonUtil.getColor(this, R.color.theme_bg_color4));
        }catch(Exception e){}

        try{
            GradientDrawable drawable8 = (GradientDrawable) ll_bg7.getBackground();
            drawable8.setStroke((int) CommonUtil.convertDpToPixel(1f, this), lineColor);
            drawable8.setColor(CommonUtil.getColor(this, R.color.theme_bg_color5));
        }catch(Exception e){}

        try{
            GradientDrawable drawable9 = (GradientDrawable) ll_bg8.getBackground();
            drawable9.setStroke((int) CommonUtil.convertDpToPixel(1f, this), lineColor);
            drawable9.setColor(CommonUtil.getColor(this, R.color.theme_bg_color6));
        }catch(Exception e){}

        try{
            GradientDrawable drawable10 = (GradientDrawable) ll_bg9.getBackground();
            drawable10.setStroke((int) CommonUtil.convertDpToPixel(1f, this), lineColor);
            drawable10.setColor(CommonUtil.getColor(this, R.color.theme_bg_color7));
        }catch(Exception e){}

        try{
            GradientDrawable drawable11 = (GradientDrawable) ll_bg10.getBackground();
            drawable11.setStroke((int) CommonUtil.convertDpToPixel(1f, this), lineColor);
            drawable11.setColor(CommonUtil.getColor(this, R.color.theme_bg_color8));
        }catch(Exception e){}

        try{
            GradientDrawable drawable12 = (GradientDrawable) ll_bg11.getBackground();
            drawable12.setStroke((int) CommonUtil.convertDpToPixel(1f, this), lineColor);
            drawable12.setColor(CommonUtil.getColor(this, R.color.theme_bg_color9));
        }catch(Exception e){}

        try{
            GradientDrawable drawable13 = (GradientDrawable) ll_bg12.getBackground();
            drawable13.setStroke((int) CommonUtil.convertDpToPixel(1f, this), lineColor);
            drawable13.setColor(CommonUtil.getColor(this, R.color.theme_bg_color10));
        }catch(Exception e){}

        try{
            GradientDrawable drawable14 = (GradientDrawable) ll_bg13.getBackground();
            drawable14.setStroke((int) CommonUtil.convertDpToPixel(1f, this), lineColor);
            drawable14.setColor(CommonUtil.getColor(this, R.color.theme_bg_color11));
        }catch(Exception e){

        }

        // Each swatch keeps the picked code in saveMemoDarkModeYn and applies it through
        // memoBgChange. popMenu is assigned below before the popup is shown, so it is set by the
        // time any click arrives.
        ll_bg1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                saveMemoDarkModeYn = "N";
                memoBgChange("N");
                popMenu.dismiss();
            }
        });

        ll_bg2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                saveMemoDarkModeYn = "Y";
                memoBgChange("Y");
                popMenu.dismiss();
            }
        });

        ll_bg3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                saveMemoDarkModeYn = "T1";
                memoBgChange("T1");
                popMenu.dismiss();
            }
        });

        ll_bg4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                saveMemoDarkModeYn = "T2";
                memoBgChange("T2");
                popMenu.dismiss();
            }
        });

        ll_bg5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                saveMemoDarkModeYn = "T3";
                memoBgChange("T3");
                popMenu.dismiss();
            }
        });

        ll_bg6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                saveMemoDarkModeYn = "T4";
                memoBgChange("T4");
                popMenu.dismiss();
            }
        });

        ll_bg7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                saveMemoDarkModeYn = "T5";
                memoBgChange("T5");
                popMenu.dismiss();
            }
        });

        ll_bg8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                saveMemoDarkModeYn = "T6";
                memoBgChange("T6");
                popMenu.dismiss();
            }
        });

        ll_bg9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                saveMemoDarkModeYn = "T7";
                memoBgChange("T7");
                popMenu.dismiss();
            }
        });

        ll_bg10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                saveMemoDarkModeYn = "T8";
                memoBgChange("T8");
                popMenu.dismiss();
            }
        });

        ll_bg11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                saveMemoDarkModeYn = "T9";
                memoBgChange("T9");
                popMenu.dismiss();
            }
        });

        ll_bg12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                saveMemoDarkModeYn = "T10";
                memoBgChange("T10");
                popMenu.dismiss();
            }
        });

        ll_bg13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                saveMemoDarkModeYn = "T11";
                memoBgChange("T11");
                popMenu.dismiss();
            }
        });

        popMenu = new PopupWindow(this);
        popMenu.setContentView(layout);
        popMenu.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popMenu.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A focusable popup takes touch and key input first, so an outside touch or back press
        // dismisses it.
        popMenu.setFocusable(true);
        int OFFSET_X = p.x;
        int OFFSET_Y = (int) CommonUtil.convertDpToPixel(45f, this);
        try{
            // With no window background, only the layout's own rounded frame is drawn.
            popMenu.setBackgroundDrawable(null);
        }catch(Exception e){}
        popMenu.setAnimationStyle(R.style.PopupAnimation);
        popMenu.showAtLocation(layout, Gravity.NO_GRAVITY, OFFSET_X, p.y + OFFSET_Y);
    }

    /**
     * Applies a background code chosen in the popup to the swatch icon, the editor colours and the
     * editor HTML.
     */
    private void memoBgChange(String bgYn ){
        // This must run first because setBgIcon stores bgYn in memoDarkModeYn, and the branch
        // below reads that field.
        setBgIcon(bgYn);
        memoDarkSetting();
        rich_editor.setEditorFontColor(Color.parseColor(richFontColor));
        rich_editor.setEditorBackgroundColor(Color.parseColor(richBgColor));
        // Maps the stored code to the icon type: N or any unknown code gives 0, Y gives 1, and T1
        // through T11 give 2 through 12. This table must stay in step with setBgIconInt, which
        // maps the same numbers back to codes.
        if(CommonUtil.nvl(memoDarkModeYn).equals("Y")){
            setEditorBgUpdate(1);
        }else if(CommonUtil.nvl(memoDarkModeYn).equals("T1")){
            setEditorBgUpdate(2);
        }else if(CommonUtil.nvl(memoDarkModeYn).equals("T2")){
            setEditorBgUpdate(3);
        }else if(CommonUtil.nvl(memoDarkModeYn).equals("T3")){
            setEditorBgUpdate(4);
        }else if(CommonUtil.nvl(memoDarkModeYn).equals("T4")){
            setEditorBgUpdate(5);
        }else if(CommonUtil.nvl(memoDarkModeYn).equals("T5")){
            setEditorBgUpdate(6);
        }else if(CommonUtil.nvl(memoDarkModeYn).equals("T6")){
            setEditorBgUpdate(7);
        }else if(CommonUtil.nvl(memoDarkModeYn).equals("T7")){
            setEditorBgUpdate(8);
        }else if(CommonUtil.nvl(memoDarkModeYn).equals("T8")){
            setEditorBgUpdate(9);
        }else if(CommonUtil.nvl(memoDarkModeYn).equals("T9")){
            setEditorBgUpdate(10);
        }else if(CommonUtil.nvl(memoDarkModeYn).equals("T10")){
            setEditorBgUpdate(11);
        }else if(CommonUtil.nvl(memoDarkModeYn).equals("T11")){
            setEditorBgUpdate(12);
        }else{
            setEditorBgUpdate(0);
        }
        // The application-wide flag is raised only when this screen edits an existing memo and the
        // application object is available.
        if (isUpdate){
            if (m_app != null) {
                m_app.isDarkMemoUpdate = true;
            }
        }
    }
    /**
     * Reapplies the colour rules to the editor HTML for the chosen theme and swaps the image paths
     * to match.
     */
    private void setEditorBgUpdate(int isDark){
        // The icon type is set before the HTML is rewritten, so it changes even if the rewrite
        // fails.
        try{
            rich_editor.setIconType(isDark);
            // With empty editor HTML only the icon type changes and nothing is rewritten. Any
            // exception in this method is swallowed, which leaves the editor content as it was.
            if(!CommonUtil.nvl(rich_editor.getHtml()).equals("")){
                // Collapses each doubled single quote into one quote before the HTML is checked
                // and written back.
                String htmlData1 = rich_editor.getHtml().replaceAll("\'\'", "\'");
                // Memos flagged as old skip the text-colour check. A result that is empty after
                // nvl leaves the HTML unchanged.
                if (!isOldMemo) {
                    String htmlData3 = MemoTextColorUtil.memoTextColorCheck(this, isDarkMode, memoDarkModeYn, htmlData1);
                    if(!CommonUtil.nvl(htmlData3).equals("")){
                        htmlData1 = CommonUtil.nvl(htmlData3);
                    }
                }
                String htmlData2 = RichEditorSetting.getRichEditorPath(htmlData1);
                // Codes Y, T4, T10 and T11 (values 1, 5, 11 and 12) use the "_t1" checkbox and
                // marker images, and every other code uses the plain ones. Swapping in both
                // directions keeps these images in step when the theme changes several times.
                if( isDark == 1 || isDark == 5 || isDark == 11 || isDark == 12){
                    // "check_on_t1.png" does not contain "check_on.png", so running this swap
                    // again never adds a second "_t1" suffix. The same holds for the other two
                    // images and for the reverse swaps below.
                    String htmlData3 = htmlData2.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_on.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_on_t1.png");
                    String htmlData4 = htmlData3.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_off.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_off_t1.png");
                    String htmlData5 = htmlData4.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/my_marker.png", "https://appassets.androidplatform.net/editor/asset7280Image/my_marker_t1.png");
                    rich_editor.setHtml(htmlData5);
                }else{
                    String htmlData3 = htmlData2.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_on_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_on.png");
                    String htmlData4 = htmlData3.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_off_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_off.png");
                    String htmlData5 = htmlData4.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/my_marker_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/my_marker.png");
                    rich_editor.setHtml(htmlData5);
                }
            }
        }catch(Exception ne){}
    }

    /**
     * Turns an icon-type number back into a theme code: 0 becomes "N", 1 becomes "Y", and 2
     * through 12 become "T1" through "T11". Any other number falls back to "N".
     */
    private void setBgIconInt(int bgYn){
        if(bgYn == 0){
            setBgIcon("N");
        }else if(bgYn == 1){
            setBgIcon("Y");
        }else if(bgYn == 2){
            setBgIcon("T1");
        }else if(bgYn == 3){
            setBgIcon("T2");
        }else if(bgYn == 4){
            setBgIcon("T3");
        }else if(bgYn == 5){
            setBgIcon("T4");
        }else if(bgYn == 6){
            setBgIcon("T5");
        }else if(bgYn == 7){
            setBgIcon("T6");
        }else if(bgYn == 8){
            setBgIcon("T7");
        }else if(bgYn == 9){
            setBgIcon("T8");
        }else if(bgYn == 10){
            setBgIcon("T9");
        }else if(bgYn == 11){
            setBgIcon("T10");
        }else if(bgYn == 12){
            setBgIcon("T11");
        }else{
            setBgIcon("N");
        }
    }

    /**
     * Sets memoDarkModeYn and paints the iv_dark swatch in the colour for that code. Unknown codes
     * use the base background colour.
     */
    private void setBgIcon(String bgYn){
        // The code is stored before any lookup, so memoDarkModeYn holds bgYn as given, even when
        // bgYn is not a known code.
        memoDarkModeYn = bgYn; // 배경색
        // Masks off the alpha byte and prints six hex digits, the form Color.parseColor accepts.
        // For example, 0xFF292939 becomes "#292939", and 0x80FFFFFF becomes "#FFFFFF" with its
        // alpha dropped. This default already gives the base colour, so the "N" branch and the
        // final else produce the same value.
        String bgColorValue = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.baseBgColor)));
        if(CommonUtil.nvl(bgYn).equals("N")){
            bgColorValue = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.baseBgColor)));
        }else if(CommonUtil.nvl(bgYn).equals("Y")){
            bgColorValue = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.dark_mode_bg_color)));
        }else if(CommonUtil.nvl(bgYn).equals("T1")){
            bgColorValue = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.theme_bg_color1)));
        }else if(CommonUtil.nvl(bgYn).equals("T2")){
            bgColorValue = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.theme_bg_color2)));
        }else if(CommonUtil.nvl(bgYn).equals("T3")){
            bgColorValue = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.theme_bg_color3)));
        }else if(CommonUtil.nvl(bgYn).equals("T4")){
            bgColorValue = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.theme_bg_color4)));
        }else if(CommonUtil.nvl(bgYn).equals("T5")){
            bgColorValue = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.theme_bg_color5)));
        }else if(CommonUtil.nvl(bgYn).equals("T6")){
            bgColorValue = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.theme_bg_color6)));
        }else if(CommonUtil.nvl(bgYn).equals("T7")){
            bgColorValue = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.theme_bg_color7)));
        }else if(CommonUtil.nvl(bgYn).equals("T8")){
            bgColorValue = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.theme_bg_color8)));
        }else if(CommonUtil.nvl(bgYn).equals("T9")){
            bgColorValue = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.theme_bg_color9)));
        }else if(CommonUtil.nvl(bgYn).equals("T10")){
            bgColorValue = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.theme_bg_color10)));
        }else if(CommonUtil.nvl(bgYn).equals("T11")){
            bgColorValue = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.theme_bg_color11)));
        }else{
            bgColorValue = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.baseBgColor)));
        }

        // A failed cast or parse leaves the swatch unchanged.
        try{
            GradientDrawable drawable3 = (GradientDrawable) iv_dark.getBackground();
            drawable3.setStroke((int) CommonUtil.convertDpToPixel(1f, this), lineColor);
            drawable3.setColor(Color.parseColor(bgColorValue));
        }catch(Exception le){}
    }

}
