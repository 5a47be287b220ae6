package kr.co.cysaria.schmemo.activity;

import android.graphics.Color;
import android.widget.RelativeLayout;
import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.richeditor.RichEditorSetting;
import kr.co.cysaria.schmemo.util.CommonUtil;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 메모 생성/수정
 */
public class MemoEditActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    private String baseFontColor = "#4d4d4d"; //기존 폰트컬러
    private String baseBgColor = "#ffffff"; //기존 배경컬러
    private RelativeLayout rl_editor;
    private String oriRichBgColor = "#ffffff";
    private String oriRichFontColor = "#292939";
    private String content = "";
    private int isDarkMode = 0;

    private String richBgColor = "#ffffff";
    private String richFontColor = "#292939";

    private String memoDarkModeYn = "";

    private void memoDarkSetting() {//메모 다크 모드 / 테마에 따른 배경색, 폰트색 설정
        // The local copy shadows the field, so this method never writes this.isDarkMode. An
        // unrecognised memoDarkModeYn keeps the field's current value rather than falling back to
        // 0.
        int isDarkMode = this.isDarkMode;
        // Codes map to modes as N→0, Y→1 and Tn→n+1, so T1→2 and T11→12. Matching is exact and
        // case-sensitive. The same 1–12 numbering picks the colours below.
        if(CommonUtil.nvl(memoDarkModeYn).equals("N")) { //일반모드 (라이트모드)
            isDarkMode = 0;
        } else if(CommonUtil.nvl(memoDarkModeYn).equals("Y")) {//다크모드 (다크모드)
            isDarkMode = 1;
        } else if (CommonUtil.nvl(memoDarkModeYn).equals("T1")) { //테마1
            isDarkMode = 2;
        } else if (CommonUtil.nvl(memoDarkModeYn).equals("T2")) { //테마2
            isDarkMode = 3;
        } else if (CommonUtil.nvl(memoDarkModeYn).equals("T3")) { //테마3
            isDarkMode = 4;
        } else if (CommonUtil.nvl(memoDarkModeYn).equals("T4")) { //테마4
            isDarkMode = 5;
        } else if (CommonUtil.nvl(memoDarkModeYn).equals("T5")) { //테마5
            isDarkMode = 6;
        } else if (CommonUtil.nvl(memoDarkModeYn).equals("T6")) { //테마6
            isDarkMode = 7;
        } else if (CommonUtil.nvl(memoDarkModeYn).equals("T7")) { //테마7
            isDarkMode = 8;
        } else if (CommonUtil.nvl(memoDarkModeYn).equals("T8")) { //테마8
            isDarkMode = 9;
        } else if (CommonUtil.nvl(memoDarkModeYn).equals("T9")) { //테마9
            isDarkMode = 10;
        } else if (CommonUtil.nvl(memoDarkModeYn).equals("T10")) { //테마10
            isDarkMode = 11;
        } else if (CommonUtil.nvl(memoDarkModeYn).equals("T11")) { //테마11
            isDarkMode = 12;
        }

        // Masking with 0xFFFFFF drops the alpha byte, and %06X always yields '#' plus six
        // uppercase hex digits. For example, "#4d4d4d" parses to 0xFF4D4D4D, masks to 0x4D4D4D and
        // formats as "#4D4D4D". Color.parseColor throws IllegalArgumentException if baseBgColor or
        // baseFontColor is not a colour string it accepts.
        richBgColor = String.format( "#%06X", 0xFFFFFF & Color.parseColor(baseBgColor)) ;
        richFontColor = String.format( "#%06X", 0xFFFFFF & Color.parseColor(baseFontColor)) ;

        // Modes 1–12 take both colours from colour resources. Any other value, including 0, uses
        // the base colours.
        if (isDarkMode == 1) { //다크모드
            richBgColor = String.format( "#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.dark_mode_bg_color)) ;
            richFontColor = String.format( "#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.dark_mode_text_color)) ;
        } else if (isDarkMode == 2) { //테마1
            richBgColor = String.format( "#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.theme_bg_color1)) ;
            richFontColor = String.format( "#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.theme_text_color1)) ;
        } else if (isDarkMode == 3) { //테마2
            richBgColor = String.format( "#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.theme_bg_color2)) ;
            richFontColor = String.format( "#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.theme_text_color2)) ;
        } else if (isDarkMode == 4) { //테마3
            richBgColor = String.format( "#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.theme_bg_color3)) ;
            richFontColor = String.format( "#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.theme_text_color3)) ;
        } else if (isDarkMode == 5) { //테마4
            richBgColor = String.format( "#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.theme_bg_color4)) ;
            richFontColor = String.format( "#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.theme_text_color4)) ;
        } else if (isDarkMode == 6) { //테마5
            richBgColor = String.format( "#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.theme_bg_color5)) ;
            richFontColor = String.format( "#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.theme_text_color5)) ;
        } else if (isDarkMode == 7) { //테마6
            richBgColor = String.format( "#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.theme_bg_color6)) ;
            richFontColor = String.format( "#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.theme_text_color6)) ;
        } else if (isDarkMode == 8) { //테마7
            richBgColor = String.format( "#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.theme_bg_color7)) ;
            richFontColor = String.format( "#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.theme_text_color7)) ;
        } else if (isDarkMode == 9) { //테마8
            richBgColor = String.format( "#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.theme_bg_color8)) ;
            richFontColor = String.format( "#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.theme_text_color8)) ;
        } else if (isDarkMode == 10) { //테마9
            richBgColor = String.format( "#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.theme_bg_color9)) ;
            richFontColor = String.format( "#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.theme_text_color9)) ;
        } else if (isDarkMode == 11) { //테마10
            richBgColor = String.format( "#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.theme_bg_color10)) ;
            richFontColor = String.format( "#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.theme_text_color10)) ;
        } else if (isDarkMode == 12) { //테마11
            richBgColor = String.format( "#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.theme_bg_color11)) ;
            richFontColor = String.format( "#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.theme_text_color11)) ;
        } else { //일반모드 (디폴트값)
            richBgColor = String.format( "#%06X", 0xFFFFFF & Color.parseColor(baseBgColor)) ;
            richFontColor = String.format( "#%06X", 0xFFFFFF & Color.parseColor(baseFontColor)) ;
        }

        // When editing, this only applies to modes 1, 5, 11 and 12, and only if baseFontColor is
        // exactly one of the three listed strings. The match is case-sensitive, so "#4D4D4D" would
        // not match.
        if(isUpdate) {
            // Within each outer branch, only the inner branch for the same mode can run. Mode 1
            // uses dark_mode_text_color, 5 uses theme_text_color4, 11 uses theme_text_color10 and
            // 12 uses theme_text_color11.
            if (isDarkMode == 1) { //다크모드인데
                //일반모드 색상이면 다크모드 기본색상으로 변경해줘야 함
                if (CommonUtil.nvl(baseFontColor).equals("#292939") || CommonUtil.nvl(baseFontColor).equals("#4d4d4d") || CommonUtil.nvl(baseFontColor).equals("#000000")) {
                    if (isDarkMode == 1) {
                        richFontColor = String.format( "#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.dark_mode_text_color)) ;
                    } else if (isDarkMode == 5) {
                        richFontColor = String.format( "#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.theme_text_color4)) ;
                    } else if (isDarkMode == 11) {
                        richFontColor = String.format( "#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.theme_text_color10)) ;
                    } else if (isDarkMode == 12) {
                        richFontColor = String.format( "#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.theme_text_color11)) ;
                    }
                }
            } else if (isDarkMode == 5) { //다크모드인데
                if (CommonUtil.nvl(baseFontColor).equals("#292939") || CommonUtil.nvl(baseFontColor).equals("#4d4d4d") || CommonUtil.nvl(baseFontColor).equals("#000000")) {
                    if (isDarkMode == 1) {
                        richFontColor = String.format( "#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.dark_mode_text_color)) ;
                    } else if (isDarkMode == 5) {
                        richFontColor = String.format( "#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.theme_text_color4)) ;
                    } else if (isDarkMode == 11) {
                        richFontColor = String.format( "#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.theme_text_color10)) ;
                    } else if (isDarkMode == 12) {
                        richFontColor = String.format( "#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.theme_text_color11)) ;
                    }
                }
            } else if (isDarkMode == 11) { //다크모드인데
                if (CommonUtil.nvl(baseFontColor).equals("#292939") || CommonUtil.nvl(baseFontColor).equals("#4d4d4d") || CommonUtil.nvl(baseFontColor).equals("#000000")) {
                    if (isDarkMode == 1) {
                        richFontColor = String.format( "#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.dark_mode_text_color)) ;
                    } else if (isDarkMode == 5) {
                        richFontColor = String.format( "#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.theme_text_color4)) ;
                    } else if (isDarkMode == 11) {
                        richFontColor = String.format( "#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.theme_text_color10)) ;
                    } else if (isDarkMode == 12) {
                        richFontColor = String.format( "#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.theme_text_color11)) ;
                    }
                }
            } else if (isDarkMode == 12) { //다크모드인데
                if (CommonUtil.nvl(baseFontColor).equals("#292939") || CommonUtil.nvl(baseFontColor).equals("#4d4d4d") || CommonUtil.nvl(baseFontColor).equals("#000000")) {
                    if (isDarkMode == 1) {
                        richFontColor = String.format( "#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.dark_mode_text_color)) ;
                    } else if (isDarkMode == 5) {
                        richFontColor = String.format( "#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.theme_text_color4)) ;
                    } else if (isDarkMode == 11) {
                        richFontColor = String.format( "#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.theme_text_color10)) ;
                    } else if (isDarkMode == 12) {
                        richFontColor = String.format( "#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.theme_text_color11)) ;
                    }
                }
            }
        }

        // rl_editor must already be assigned, or this throws NullPointerException. richBgColor is
        // always a valid "#RRGGBB" string at this point.
        rl_editor.setBackgroundColor(Color.parseColor(richBgColor));
        // Keeps the colours just applied, in the uppercase "#RRGGBB" form produced above.
        // Comparisons against them must use that form.
        oriRichBgColor = CommonUtil.nvl(richBgColor);
        oriRichFontColor = CommonUtil.nvl(richFontColor);
    }

    /**
     * memoDarkSetting reads this flag, so it must be set before that method runs. It defaults to
     * false.
     */
    private boolean isUpdate = false;

    /**
     * 테마에 맞춰 본문의 체크박스/마커 아이콘을 _t1 이미지 또는 기본 이미지로 교체
     */
    private void richIconTypeChange(int iconType) {
        try {
            // content is overwritten with this result before any swap, so the swaps act on the
            // returned text, not the previous content.
            String richEditorPath = RichEditorSetting.getRichEditorPath(this.content);
            this.content = richEditorPath;
            // iconType uses the same 1–12 numbering as isDarkMode. Only 1, 5, 11 and 12 switch to
            // the _t1 images, the same modes that get the font override in memoDarkSetting. Every
            // other value, including 0, switches back to the plain images.
            if (iconType == 1) {
                // replaceAll treats its first argument as a regular expression, so each '.' in the
                // URL matches any single character.
                this.content = this.content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_on.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_on_t1.png");
                this.content = this.content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_off.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_off_t1.png");
                this.content = this.content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/my_marker.png", "https://appassets.androidplatform.net/editor/asset7280Image/my_marker_t1.png");
            } else if (iconType == 2) {
                // Each of the three swaps is independent, so their order does not matter. Text
                // holding no matching URL is returned unchanged.
                this.content = this.content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_on_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_on.png");
                this.content = this.content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_off_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_off.png");
                this.content = this.content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/my_marker_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/my_marker.png");
            } else if (iconType == 3) {
                this.content = this.content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_on_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_on.png");
                this.content = this.content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_off_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_off.png");
                this.content = this.content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/my_marker_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/my_marker.png");
            } else if (iconType == 4) {
                this.content = this.content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_on_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_on.png");
                this.content = this.content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_off_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_off.png");
                this.content = this.content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/my_marker_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/my_marker.png");
            } else if (iconType == 5) {
                this.content = this.content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_on.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_on_t1.png");
                this.content = this.content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_off.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_off_t1.png");
                this.content = this.content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/my_marker.png", "https://appassets.androidplatform.net/editor/asset7280Image/my_marker_t1.png");
            } else if (iconType == 6) {
                this.content = this.content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_on_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_on.png");
                this.content = this.content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_off_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_off.png");
                this.content = this.content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/my_marker_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/my_marker.png");
            } else if (iconType == 7) {
                this.content = this.content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_on_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_on.png");
                this.content = this.content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_off_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_off.png");
                this.content = this.content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/my_marker_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/my_marker.png");
            } else if (iconType == 8) {
                this.content = this.content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_on_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_on.png");
                this.content = this.content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_off_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_off.png");
                this.content = this.content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/my_marker_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/my_marker.png");
            } else if (iconType == 9) {
                this.content = this.content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_on_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_on.png");
                this.content = this.content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_off_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_off.png");
                this.content = this.content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/my_marker_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/my_marker.png");
            } else if (iconType == 10) {
                this.content = this.content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_on_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_on.png");
                this.content = this.content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_off_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_off.png");
                this.content = this.content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/my_marker_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/my_marker.png");
            } else if (iconType == 11) {
                this.content = this.content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_on.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_on_t1.png");
                this.content = this.content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_off.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_off_t1.png");
                this.content = this.content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/my_marker.png", "https://appassets.androidplatform.net/editor/asset7280Image/my_marker_t1.png");
            } else if (iconType == 12) {
                this.content = this.content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_on.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_on_t1.png");
                this.content = this.content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_off.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_off_t1.png");
                this.content = this.content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/my_marker.png", "https://appassets.androidplatform.net/editor/asset7280Image/my_marker_t1.png");
            } else {
                // Mode 0 and any unrecognised iconType fall here and switch to the plain images.
                this.content = this.content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_on_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_on.png");
                this.content = this.content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_off_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_off.png");
                this.content = this.content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/my_marker_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/my_marker.png");
            }
        } catch(Exception e) {
        }
    }

}
