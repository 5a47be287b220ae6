package kr.co.cysaria.schmemo.util;
import android.content.Context;

import kr.co.cysaria.schmemo.R;

/**
 * Holds theme setup that copies one complete set of colour values into the shared UserManager
 * instance. Screens then read those fields instead of looking up colour resources themselves.
 */
public class CommonUtil {

    /**
     * The isDarkMode argument holds a theme code, not a yes/no flag. The mapping from code to
     * values is: "Y" gives isDarkMode 1 and iconType 1. "T1" to "T11" give isDarkMode 2 to 12, so
     * "Tn" always gives n + 1. Any other value gives 0. alertDialogColor always equals isDarkMode.
     * statusTextColor always equals iconType. iconType is 1 only for "Y", "T4", "T10" and "T11".
     * Every branch writes the same 59 fields, so nothing from an earlier theme survives a later
     * call.
     */
    public static void setThemeColor(Context context, String isDarkMode) {
        // Matching uses String.equals on nvl(isDarkMode), so it is exact and case-sensitive. "y",
        // "t1", " T1" and "T12" match no branch and fall through to the base theme in the else
        // block. The codes are all distinct strings, so the order of the checks does not matter:
        // "T10" and "T11" are never caught by the earlier "T1" test. nvl is applied again before
        // each comparison, so a code near the end of the chain such as "T11" calls it twelve
        // times.
        if (nvl(isDarkMode).equals("Y")) {
            // "Y" is the only code that sets isDarkMode to 1. alertDialogColor gets the same
            // number, which holds in every branch: alertDialogColor always equals isDarkMode.
            UserManager.getInstance().isDarkMode = 1;
            // iconType and statusTextColor are set as a pair to the same value, 1 here. The other
            // codes that set 1 are "T4", "T10" and "T11". Every remaining code, including the base
            // theme, sets 0.
            UserManager.getInstance().iconType = 1;
            UserManager.getInstance().statusTextColor = 1;
            // The fields are written one at a time, and nothing here is synchronized. The shared
            // instance holds a mix of old and new values until the branch finishes, so read the
            // colours only after this method returns.
            UserManager.getInstance().alertDialogColor = 1;

            // The "Y" theme reads only resources with the dark_mode_ prefix. The fifteen named
            // fields follow the same order in every branch, so the branches can be compared line
            // by line.
            UserManager.getInstance().bgColor = getColor(context, R.color.dark_mode_bg_color);
            UserManager.getInstance().textColor = getColor(context, R.color.dark_mode_text_color);
            UserManager.getInstance().pointTextColor = getColor(context, R.color.dark_mode_text_point_color);
            UserManager.getInstance().pointBgColor = getColor(context, R.color.dark_mode_point_bg_color);
            UserManager.getInstance().disableTextColor = getColor(context, R.color.dark_mode_disable_color);
            // satTextColor and sunTextColor are set in every theme, so weekend colours follow the
            // selected theme like the other text colours.
            UserManager.getInstance().satTextColor = getColor(context, R.color.dark_mode_sat_color);
            UserManager.getInstance().sunTextColor = getColor(context, R.color.dark_mode_sun_color);
            // cardBgColor, dialogBgColor and nextBgColor are separate fields in every theme, so
            // one theme can give cards, dialogs and the next-area background different colours.
            UserManager.getInstance().cardBgColor = getColor(context, R.color.dark_mode_card_bg_color);
            UserManager.getInstance().focusTextColor = getColor(context, R.color.dark_mode_focus_color);
            UserManager.getInstance().calTodayColor = getColor(context, R.color.dark_mode_cal_today_color);
            UserManager.getInstance().lineColor = getColor(context, R.color.dark_mode_line_color);
            UserManager.getInstance().dialogBgColor = getColor(context, R.color.dark_mode_dialog_bg_color);
            UserManager.getInstance().textSubColor = getColor(context, R.color.dark_mode_text_sub_color);
            UserManager.getInstance().nextBgColor = getColor(context, R.color.dark_mode_next_bg_color);
            UserManager.getInstance().finishColor = getColor(context, R.color.dark_mode_finish_color);

            // Palette slots color1 to color40 read dark_mode_color1 to dark_mode_color40, one to
            // one. Adding a palette slot means adding a field and a resource for every theme,
            // including the base one, or that slot keeps its old value after a switch.
            UserManager.getInstance().color1 = getColor(context, R.color.dark_mode_color1);
            UserManager.getInstance().color2 = getColor(context, R.color.dark_mode_color2);
            UserManager.getInstance().color3 = getColor(context, R.color.dark_mode_color3);
            UserManager.getInstance().color4 = getColor(context, R.color.dark_mode_color4);
            UserManager.getInstance().color5 = getColor(context, R.color.dark_mode_color5);
            UserManager.getInstance().color6 = getColor(context, R.color.dark_mode_color6);
            UserManager.getInstance().color7 = getColor(context, R.color.dark_mode_color7);
            UserManager.getInstance().color8 = getColor(context, R.color.dark_mode_color8);
            UserManager.getInstance().color9 = getColor(context, R.color.dark_mode_color9);
            UserManager.getInstance().color10 = getColor(context, R.color.dark_mode_color10);

            // The palette is written in blocks of ten only for readability. The blocks carry no
            // meaning, and the base theme writes color11 to color40 without gaps.
            UserManager.getInstance().color11 = getColor(context, R.color.dark_mode_color11);
            UserManager.getInstance().color12 = getColor(context, R.color.dark_mode_color12);
            UserManager.getInstance().color13 = getColor(context, R.color.dark_mode_color13);
            UserManager.getInstance().color14 = getColor(context, R.color.dark_mode_color14);
            UserManager.getInstance().color15 = getColor(context, R.color.dark_mode_color15);
            UserManager.getInstance().color16 = getColor(context, R.color.dark_mode_color16);
            UserManager.getInstance().color17 = getColor(context, R.color.dark_mode_color17);
            UserManager.getInstance().color18 = getColor(context, R.color.dark_mode_color18);
            UserManager.getInstance().color19 = getColor(context, R.color.dark_mode_color19);
            UserManager.getInstance().color20 = getColor(context, R.color.dark_mode_color20);

            UserManager.getInstance().color21 = getColor(context, R.color.dark_mode_color21);
            UserManager.getInstance().color22 = getColor(context, R.color.dark_mode_color22);
            UserManager.getInstance().color23 = getColor(context, R.color.dark_mode_color23);
            UserManager.getInstance().color24 = getColor(context, R.color.dark_mode_color24);
            UserManager.getInstance().color25 = getColor(context, R.color.dark_mode_color25);
            UserManager.getInstance().color26 = getColor(context, R.color.dark_mode_color26);
            UserManager.getInstance().color27 = getColor(context, R.color.dark_mode_color27);
            UserManager.getInstance().color28 = getColor(context, R.color.dark_mode_color28);
            UserManager.getInstance().color29 = getColor(context, R.color.dark_mode_color29);
            UserManager.getInstance().color30 = getColor(context, R.color.dark_mode_color30);

            UserManager.getInstance().color31 = getColor(context, R.color.dark_mode_color31);
            UserManager.getInstance().color32 = getColor(context, R.color.dark_mode_color32);
            UserManager.getInstance().color33 = getColor(context, R.color.dark_mode_color33);
            UserManager.getInstance().color34 = getColor(context, R.color.dark_mode_color34);
            UserManager.getInstance().color35 = getColor(context, R.color.dark_mode_color35);
            UserManager.getInstance().color36 = getColor(context, R.color.dark_mode_color36);
            UserManager.getInstance().color37 = getColor(context, R.color.dark_mode_color37);
            UserManager.getInstance().color38 = getColor(context, R.color.dark_mode_color38);
            UserManager.getInstance().color39 = getColor(context, R.color.dark_mode_color39);
            UserManager.getInstance().color40 = getColor(context, R.color.dark_mode_color40);
        }
        else if (nvl(isDarkMode).equals("T1")) {
            // For "T1" to "T11", isDarkMode is the theme number plus one: "T1" gives 2. This keeps
            // 1 free for "Y" and 0 for the base theme.
            UserManager.getInstance().isDarkMode = 2;
            // Zero for both fields here, the same as the base theme and every theme except "T4",
            // "T10" and "T11".
            UserManager.getInstance().iconType = 0;
            UserManager.getInstance().statusTextColor = 0;
            UserManager.getInstance().alertDialogColor = 2;

            // The named fields for theme n read theme_<name>_colorn. For "T1" that is
            // theme_bg_color1, theme_text_color1, and so on. The field pointTextColor reads
            // theme_text_point_color, not theme_point_text_color.
            UserManager.getInstance().bgColor = getColor(context, R.color.theme_bg_color1);
            UserManager.getInstance().textColor = getColor(context, R.color.theme_text_color1);
            UserManager.getInstance().pointTextColor = getColor(context, R.color.theme_text_point_color1);
            UserManager.getInstance().pointBgColor = getColor(context, R.color.theme_point_bg_color1);
            UserManager.getInstance().disableTextColor = getColor(context, R.color.theme_disable_color1);
            UserManager.getInstance().satTextColor = getColor(context, R.color.theme_sat_color1);
            UserManager.getInstance().sunTextColor = getColor(context, R.color.theme_sun_color1);
            UserManager.getInstance().cardBgColor = getColor(context, R.color.theme_card_bg_color1);
            UserManager.getInstance().focusTextColor = getColor(context, R.color.theme_focus_color1);
            UserManager.getInstance().calTodayColor = getColor(context, R.color.theme_cal_today_color1);
            UserManager.getInstance().lineColor = getColor(context, R.color.theme_line_color1);
            UserManager.getInstance().dialogBgColor = getColor(context, R.color.theme_dialog_bg_color1);
            UserManager.getInstance().textSubColor = getColor(context, R.color.theme_text_sub_color1);
            UserManager.getInstance().nextBgColor = getColor(context, R.color.theme_next_bg_color1);
            UserManager.getInstance().finishColor = getColor(context, R.color.theme_finish_color1);

            // Palette resources use the pattern theme_color<theme>_<slot>: the first number is the
            // theme and the second is the slot. For example, color40 under "T1" reads
            // theme_color1_40, and color1 under "T10" reads theme_color10_1.
            UserManager.getInstance().color1 = getColor(context, R.color.theme_color1_1);
            UserManager.getInstance().color2 = getColor(context, R.color.theme_color1_2);
            UserManager.getInstance().color3 = getColor(context, R.color.theme_color1_3);
            UserManager.getInstance().color4 = getColor(context, R.color.theme_color1_4);
            UserManager.getInstance().color5 = getColor(context, R.color.theme_color1_5);
            UserManager.getInstance().color6 = getColor(context, R.color.theme_color1_6);
            UserManager.getInstance().color7 = getColor(context, R.color.theme_color1_7);
            UserManager.getInstance().color8 = getColor(context, R.color.theme_color1_8);
            UserManager.getInstance().color9 = getColor(context, R.color.theme_color1_9);
            UserManager.getInstance().color10 = getColor(context, R.color.theme_color1_10);

            UserManager.getInstance().color11 = getColor(context, R.color.theme_color1_11);
            UserManager.getInstance().color12 = getColor(context, R.color.theme_color1_12);
            UserManager.getInstance().color13 = getColor(context, R.color.theme_color1_13);
            UserManager.getInstance().color14 = getColor(context, R.color.theme_color1_14);
            UserManager.getInstance().color15 = getColor(context, R.color.theme_color1_15);
            UserManager.getInstance().color16 = getColor(context, R.color.theme_color1_16);
            UserManager.getInstance().color17 = getColor(context, R.color.theme_color1_17);
            UserManager.getInstance().color18 = getColor(context, R.color.theme_color1_18);
            UserManager.getInstance().color19 = getColor(context, R.color.theme_color1_19);
            UserManager.getInstance().color20 = getColor(context, R.color.theme_color1_20);

            UserManager.getInstance().color21 = getColor(context, R.color.theme_color1_21);
            UserManager.getInstance().color22 = getColor(context, R.color.theme_color1_22);
            UserManager.getInstance().color23 = getColor(context, R.color.theme_color1_23);
            UserManager.getInstance().color24 = getColor(context, R.color.theme_color1_24);
            UserManager.getInstance().color25 = getColor(context, R.color.theme_color1_25);
            UserManager.getInstance().color26 = getColor(context, R.color.theme_color1_26);
            UserManager.getInstance().color27 = getColor(context, R.color.theme_color1_27);
            UserManager.getInstance().color28 = getColor(context, R.color.theme_color1_28);
            UserManager.getInstance().color29 = getColor(context, R.color.theme_color1_29);
            UserManager.getInstance().color30 = getColor(context, R.color.theme_color1_30);

            UserManager.getInstance().color31 = getColor(context, R.color.theme_color1_31);
            UserManager.getInstance().color32 = getColor(context, R.color.theme_color1_32);
            UserManager.getInstance().color33 = getColor(context, R.color.theme_color1_33);
            UserManager.getInstance().color34 = getColor(context, R.color.theme_color1_34);
            UserManager.getInstance().color35 = getColor(context, R.color.theme_color1_35);
            UserManager.getInstance().color36 = getColor(context, R.color.theme_color1_36);
            UserManager.getInstance().color37 = getColor(context, R.color.theme_color1_37);
            UserManager.getInstance().color38 = getColor(context, R.color.theme_color1_38);
            UserManager.getInstance().color39 = getColor(context, R.color.theme_color1_39);
            UserManager.getInstance().color40 = getColor(context, R.color.theme_color1_40);
        }
        else if (nvl(isDarkMode).equals("T2")) {
            // "T2" gives isDarkMode 3 and alertDialogColor 3, and reads only resources ending in 2
            // or named theme_color2_<slot>.
            UserManager.getInstance().isDarkMode = 3;
            UserManager.getInstance().iconType = 0;
            UserManager.getInstance().statusTextColor = 0;
            UserManager.getInstance().alertDialogColor = 3;

            UserManager.getInstance().bgColor = getColor(context, R.color.theme_bg_color2);
            UserManager.getInstance().textColor = getColor(context, R.color.theme_text_color2);
            UserManager.getInstance().pointTextColor = getColor(context, R.color.theme_text_point_color2);
            UserManager.getInstance().pointBgColor = getColor(context, R.color.theme_point_bg_color2);
            UserManager.getInstance().disableTextColor = getColor(context, R.color.theme_disable_color2);
            UserManager.getInstance().satTextColor = getColor(context, R.color.theme_sat_color2);
            UserManager.getInstance().sunTextColor = getColor(context, R.color.theme_sun_color2);
            UserManager.getInstance().cardBgColor = getColor(context, R.color.theme_card_bg_color2);
            UserManager.getInstance().focusTextColor = getColor(context, R.color.theme_focus_color2);
            UserManager.getInstance().calTodayColor = getColor(context, R.color.theme_cal_today_color2);
            UserManager.getInstance().lineColor = getColor(context, R.color.theme_line_color2);
            UserManager.getInstance().dialogBgColor = getColor(context, R.color.theme_dialog_bg_color2);
            UserManager.getInstance().textSubColor = getColor(context, R.color.theme_text_sub_color2);
            UserManager.getInstance().nextBgColor = getColor(context, R.color.theme_next_bg_color2);
            UserManager.getInstance().finishColor = getColor(context, R.color.theme_finish_color2);

            UserManager.getInstance().color1 = getColor(context, R.color.theme_color2_1);
            UserManager.getInstance().color2 = getColor(context, R.color.theme_color2_2);
            UserManager.getInstance().color3 = getColor(context, R.color.theme_color2_3);
            UserManager.getInstance().color4 = getColor(context, R.color.theme_color2_4);
            UserManager.getInstance().color5 = getColor(context, R.color.theme_color2_5);
            UserManager.getInstance().color6 = getColor(context, R.color.theme_color2_6);
            UserManager.getInstance().color7 = getColor(context, R.color.theme_color2_7);
            UserManager.getInstance().color8 = getColor(context, R.color.theme_color2_8);
            UserManager.getInstance().color9 = getColor(context, R.color.theme_color2_9);
            UserManager.getInstance().color10 = getColor(context, R.color.theme_color2_10);

            UserManager.getInstance().color11 = getColor(context, R.color.theme_color2_11);
            UserManager.getInstance().color12 = getColor(context, R.color.theme_color2_12);
            UserManager.getInstance().color13 = getColor(context, R.color.theme_color2_13);
            UserManager.getInstance().color14 = getColor(context, R.color.theme_color2_14);
            UserManager.getInstance().color15 = getColor(context, R.color.theme_color2_15);
            UserManager.getInstance().color16 = getColor(context, R.color.theme_color2_16);
            UserManager.getInstance().color17 = getColor(context, R.color.theme_color2_17);
            UserManager.getInstance().color18 = getColor(context, R.color.theme_color2_18);
            UserManager.getInstance().color19 = getColor(context, R.color.theme_color2_19);
            UserManager.getInstance().color20 = getColor(context, R.color.theme_color2_20);

            UserManager.getInstance().color21 = getColor(context, R.color.theme_color2_21);
            UserManager.getInstance().color22 = getColor(context, R.color.theme_color2_22);
            UserManager.getInstance().color23 = getColor(context, R.color.theme_color2_23);
            UserManager.getInstance().color24 = getColor(context, R.color.theme_color2_24);
            UserManager.getInstance().color25 = getColor(context, R.color.theme_color2_25);
            UserManager.getInstance().color26 = getColor(context, R.color.theme_color2_26);
            UserManager.getInstance().color27 = getColor(context, R.color.theme_color2_27);
            UserManager.getInstance().color28 = getColor(context, R.color.theme_color2_28);
            UserManager.getInstance().color29 = getColor(context, R.color.theme_color2_29);
            UserManager.getInstance().color30 = getColor(context, R.color.theme_color2_30);

            UserManager.getInstance().color31 = getColor(context, R.color.theme_color2_31);
            UserManager.getInstance().color32 = getColor(context, R.color.theme_color2_32);
            UserManager.getInstance().color33 = getColor(context, R.color.theme_color2_33);
            UserManager.getInstance().color34 = getColor(context, R.color.theme_color2_34);
            UserManager.getInstance().color35 = getColor(context, R.color.theme_color2_35);
            UserManager.getInstance().color36 = getColor(context, R.color.theme_color2_36);
            UserManager.getInstance().color37 = getColor(context, R.color.theme_color2_37);
            UserManager.getInstance().color38 = getColor(context, R.color.theme_color2_38);
            UserManager.getInstance().color39 = getColor(context, R.color.theme_color2_39);
            UserManager.getInstance().color40 = getColor(context, R.color.theme_color2_40);
        }
        else if (nvl(isDarkMode).equals("T3")) {
            // "T3" gives isDarkMode 4 and alertDialogColor 4, and reads only resources ending in 3
            // or named theme_color3_<slot>.
            UserManager.getInstance().isDarkMode = 4;
            UserManager.getInstance().iconType = 0;
            UserManager.getInstance().statusTextColor = 0;
            UserManager.getInstance().alertDialogColor = 4;

            UserManager.getInstance().bgColor = getColor(context, R.color.theme_bg_color3);
            UserManager.getInstance().textColor = getColor(context, R.color.theme_text_color3);
            UserManager.getInstance().pointTextColor = getColor(context, R.color.theme_text_point_color3);
            UserManager.getInstance().pointBgColor = getColor(context, R.color.theme_point_bg_color3);
            UserManager.getInstance().disableTextColor = getColor(context, R.color.theme_disable_color3);
            UserManager.getInstance().satTextColor = getColor(context, R.color.theme_sat_color3);
            UserManager.getInstance().sunTextColor = getColor(context, R.color.theme_sun_color3);
            UserManager.getInstance().cardBgColor = getColor(context, R.color.theme_card_bg_color3);
            UserManager.getInstance().focusTextColor = getColor(context, R.color.theme_focus_color3);
            UserManager.getInstance().calTodayColor = getColor(context, R.color.theme_cal_today_color3);
            UserManager.getInstance().lineColor = getColor(context, R.color.theme_line_color3);
            UserManager.getInstance().dialogBgColor = getColor(context, R.color.theme_dialog_bg_color3);
            UserManager.getInstance().textSubColor = getColor(context, R.color.theme_text_sub_color3);
            UserManager.getInstance().nextBgColor = getColor(context, R.color.theme_next_bg_color3);
            UserManager.getInstance().finishColor = getColor(context, R.color.theme_finish_color3);

            UserManager.getInstance().color1 = getColor(context, R.color.theme_color3_1);
            UserManager.getInstance().color2 = getColor(context, R.color.theme_color3_2);
            UserManager.getInstance().color3 = getColor(context, R.color.theme_color3_3);
            UserManager.getInstance().color4 = getColor(context, R.color.theme_color3_4);
            UserManager.getInstance().color5 = getColor(context, R.color.theme_color3_5);
            UserManager.getInstance().color6 = getColor(context, R.color.theme_color3_6);
            UserManager.getInstance().color7 = getColor(context, R.color.theme_color3_7);
            UserManager.getInstance().color8 = getColor(context, R.color.theme_color3_8);
            UserManager.getInstance().color9 = getColor(context, R.color.theme_color3_9);
            UserManager.getInstance().color10 = getColor(context, R.color.theme_color3_10);

            UserManager.getInstance().color11 = getColor(context, R.color.theme_color3_11);
            UserManager.getInstance().color12 = getColor(context, R.color.theme_color3_12);
            UserManager.getInstance().color13 = getColor(context, R.color.theme_color3_13);
            UserManager.getInstance().color14 = getColor(context, R.color.theme_color3_14);
            UserManager.getInstance().color15 = getColor(context, R.color.theme_color3_15);
            UserManager.getInstance().color16 = getColor(context, R.color.theme_color3_16);
            UserManager.getInstance().color17 = getColor(context, R.color.theme_color3_17);
            UserManager.getInstance().color18 = getColor(context, R.color.theme_color3_18);
            UserManager.getInstance().color19 = getColor(context, R.color.theme_color3_19);
            UserManager.getInstance().color20 = getColor(context, R.color.theme_color3_20);

            UserManager.getInstance().color21 = getColor(context, R.color.theme_color3_21);
            UserManager.getInstance().color22 = getColor(context, R.color.theme_color3_22);
            UserManager.getInstance().color23 = getColor(context, R.color.theme_color3_23);
            UserManager.getInstance().color24 = getColor(context, R.color.theme_color3_24);
            UserManager.getInstance().color25 = getColor(context, R.color.theme_color3_25);
            UserManager.getInstance().color26 = getColor(context, R.color.theme_color3_26);
            UserManager.getInstance().color27 = getColor(context, R.color.theme_color3_27);
            UserManager.getInstance().color28 = getColor(context, R.color.theme_color3_28);
            UserManager.getInstance().color29 = getColor(context, R.color.theme_color3_29);
            UserManager.getInstance().color30 = getColor(context, R.color.theme_color3_30);

            UserManager.getInstance().color31 = getColor(context, R.color.theme_color3_31);
            UserManager.getInstance().color32 = getColor(context, R.color.theme_color3_32);
            UserManager.getInstance().color33 = getColor(context, R.color.theme_color3_33);
            UserManager.getInstance().color34 = getColor(context, R.color.theme_color3_34);
            UserManager.getInstance().color35 = getColor(context, R.color.theme_color3_35);
            UserManager.getInstance().color36 = getColor(context, R.color.theme_color3_36);
            UserManager.getInstance().color37 = getColor(context, R.color.theme_color3_37);
            UserManager.getInstance().color38 = getColor(context, R.color.theme_color3_38);
            UserManager.getInstance().color39 = getColor(context, R.color.theme_color3_39);
            UserManager.getInstance().color40 = getColor(context, R.color.theme_color3_40);
        }
        else if (nvl(isDarkMode).equals("T4")) {
            // "T4" gives isDarkMode 5 and alertDialogColor 5. It is one of the themes besides "Y"
            // that sets iconType and statusTextColor to 1.
            UserManager.getInstance().isDarkMode = 5;
            UserManager.getInstance().iconType = 1;
            UserManager.getInstance().statusTextColor = 1;
            UserManager.getInstance().alertDialogColor = 5;

            // Named fields for "T4" read resources ending in 4, for example theme_bg_color4 and
            // theme_finish_color4.
            UserManager.getInstance().bgColor = getColor(context, R.color.theme_bg_color4);
            UserManager.getInstance().textColor = getColor(context, R.color.theme_text_color4);
            UserManager.getInstance().pointTextColor = getColor(context, R.color.theme_text_point_color4);
            UserManager.getInstance().pointBgColor = getColor(context, R.color.theme_point_bg_color4);
            UserManager.getInstance().disableTextColor = getColor(context, R.color.theme_disable_color4);
            UserManager.getInstance().satTextColor = getColor(context, R.color.theme_sat_color4);
            UserManager.getInstance().sunTextColor = getColor(context, R.color.theme_sun_color4);
            UserManager.getInstance().cardBgColor = getColor(context, R.color.theme_card_bg_color4);
            UserManager.getInstance().focusTextColor = getColor(context, R.color.theme_focus_color4);
            UserManager.getInstance().calTodayColor = getColor(context, R.color.theme_cal_today_color4);
            UserManager.getInstance().lineColor = getColor(context, R.color.theme_line_color4);
            UserManager.getInstance().dialogBgColor = getColor(context, R.color.theme_dialog_bg_color4);
            UserManager.getInstance().textSubColor = getColor(context, R.color.theme_text_sub_color4);
            UserManager.getInstance().nextBgColor = getColor(context, R.color.theme_next_bg_color4);
            UserManager.getInstance().finishColor = getColor(context, R.color.theme_finish_color4);

            // Palette for "T4" reads theme_color4_1 to theme_color4_40.
            UserManager.getInstance().color1 = getColor(context, R.color.theme_color4_1);
            UserManager.getInstance().color2 = getColor(context, R.color.theme_color4_2);
            UserManager.getInstance().color3 = getColor(context, R.color.theme_color4_3);
            UserManager.getInstance().color4 = getColor(context, R.color.theme_color4_4);
            UserManager.getInstance().color5 = getColor(context, R.color.theme_color4_5);
            UserManager.getInstance().color6 = getColor(context, R.color.theme_color4_6);
            UserManager.getInstance().color7 = getColor(context, R.color.theme_color4_7);
            UserManager.getInstance().color8 = getColor(context, R.color.theme_color4_8);
            UserManager.getInstance().color9 = getColor(context, R.color.theme_color4_9);
            UserManager.getInstance().color10 = getColor(context, R.color.theme_color4_10);

            UserManager.getInstance().color11 = getColor(context, R.color.theme_color4_11);
            UserManager.getInstance().color12 = getColor(context, R.color.theme_color4_12);
            UserManager.getInstance().color13 = getColor(context, R.color.theme_color4_13);
            UserManager.getInstance().color14 = getColor(context, R.color.theme_color4_14);
            UserManager.getInstance().color15 = getColor(context, R.color.theme_color4_15);
            UserManager.getInstance().color16 = getColor(context, R.color.theme_color4_16);
            UserManager.getInstance().color17 = getColor(context, R.color.theme_color4_17);
            UserManager.getInstance().color18 = getColor(context, R.color.theme_color4_18);
            UserManager.getInstance().color19 = getColor(context, R.color.theme_color4_19);
            UserManager.getInstance().color20 = getColor(context, R.color.theme_color4_20);

            UserManager.getInstance().color21 = getColor(context, R.color.theme_color4_21);
            UserManager.getInstance().color22 = getColor(context, R.color.theme_color4_22);
            UserManager.getInstance().color23 = getColor(context, R.color.theme_color4_23);
            UserManager.getInstance().color24 = getColor(context, R.color.theme_color4_24);
            UserManager.getInstance().color25 = getColor(context, R.color.theme_color4_25);
            UserManager.getInstance().color26 = getColor(context, R.color.theme_color4_26);
            UserManager.getInstance().color27 = getColor(context, R.color.theme_color4_27);
            UserManager.getInstance().color28 = getColor(context, R.color.theme_color4_28);
            UserManager.getInstance().color29 = getColor(context, R.color.theme_color4_29);
            UserManager.getInstance().color30 = getColor(context, R.color.theme_color4_30);

            UserManager.getInstance().color31 = getColor(context, R.color.theme_color4_31);
            UserManager.getInstance().color32 = getColor(context, R.color.theme_color4_32);
            UserManager.getInstance().color33 = getColor(context, R.color.theme_color4_33);
            UserManager.getInstance().color34 = getColor(context, R.color.theme_color4_34);
            UserManager.getInstance().color35 = getColor(context, R.color.theme_color4_35);
            UserManager.getInstance().color36 = getColor(context, R.color.theme_color4_36);
            UserManager.getInstance().color37 = getColor(context, R.color.theme_color4_37);
            UserManager.getInstance().color38 = getColor(context, R.color.theme_color4_38);
            UserManager.getInstance().color39 = getColor(context, R.color.theme_color4_39);
            UserManager.getInstance().color40 = getColor(context, R.color.theme_color4_40);
        }
        else if (nvl(isDarkMode).equals("T5")) {
            // "T5" gives isDarkMode 6 and alertDialogColor 6, with iconType and statusTextColor at
            // 0.
            UserManager.getInstance().isDarkMode = 6;
            UserManager.getInstance().iconType = 0;
            UserManager.getInstance().statusTextColor = 0;
            UserManager.getInstance().alertDialogColor = 6;

            UserManager.getInstance().bgColor = getColor(context, R.color.theme_bg_color5);
            UserManager.getInstance().textColor = getColor(context, R.color.theme_text_color5);
            UserManager.getInstance().pointTextColor = getColor(context, R.color.theme_text_point_color5);
            UserManager.getInstance().pointBgColor = getColor(context, R.color.theme_point_bg_color5);
            UserManager.getInstance().disableTextColor = getColor(context, R.color.theme_disable_color5);
            UserManager.getInstance().satTextColor = getColor(context, R.color.theme_sat_color5);
            UserManager.getInstance().sunTextColor = getColor(context, R.color.theme_sun_color5);
            UserManager.getInstance().cardBgColor = getColor(context, R.color.theme_card_bg_color5);
            UserManager.getInstance().focusTextColor = getColor(context, R.color.theme_focus_color5);
            UserManager.getInstance().calTodayColor = getColor(context, R.color.theme_cal_today_color5);
            UserManager.getInstance().lineColor = getColor(context, R.color.theme_line_color5);
            UserManager.getInstance().dialogBgColor = getColor(context, R.color.theme_dialog_bg_color5);
            UserManager.getInstance().textSubColor = getColor(context, R.color.theme_text_sub_color5);
            UserManager.getInstance().nextBgColor = getColor(context, R.color.theme_next_bg_color5);
            UserManager.getInstance().finishColor = getColor(context, R.color.theme_finish_color5);

            UserManager.getInstance().color1 = getColor(context, R.color.theme_color5_1);
            UserManager.getInstance().color2 = getColor(context, R.color.theme_color5_2);
            UserManager.getInstance().color3 = getColor(context, R.color.theme_color5_3);
            UserManager.getInstance().color4 = getColor(context, R.color.theme_color5_4);
            UserManager.getInstance().color5 = getColor(context, R.color.theme_color5_5);
            UserManager.getInstance().color6 = getColor(context, R.color.theme_color5_6);
            UserManager.getInstance().color7 = getColor(context, R.color.theme_color5_7);
            UserManager.getInstance().color8 = getColor(context, R.color.theme_color5_8);
            UserManager.getInstance().color9 = getColor(context, R.color.theme_color5_9);
            UserManager.getInstance().color10 = getColor(context, R.color.theme_color5_10);

            UserManager.getInstance().color11 = getColor(context, R.color.theme_color5_11);
            UserManager.getInstance().color12 = getColor(context, R.color.theme_color5_12);
            UserManager.getInstance().color13 = getColor(context, R.color.theme_color5_13);
            UserManager.getInstance().color14 = getColor(context, R.color.theme_color5_14);
            UserManager.getInstance().color15 = getColor(context, R.color.theme_color5_15);
            UserManager.getInstance().color16 = getColor(context, R.color.theme_color5_16);
            UserManager.getInstance().color17 = getColor(context, R.color.theme_color5_17);
            UserManager.getInstance().color18 = getColor(context, R.color.theme_color5_18);
            UserManager.getInstance().color19 = getColor(context, R.color.theme_color5_19);
            UserManager.getInstance().color20 = getColor(context, R.color.theme_color5_20);

            UserManager.getInstance().color21 = getColor(context, R.color.theme_color5_21);
            UserManager.getInstance().color22 = getColor(context, R.color.theme_color5_22);
            UserManager.getInstance().color23 = getColor(context, R.color.theme_color5_23);
            UserManager.getInstance().color24 = getColor(context, R.color.theme_color5_24);
            UserManager.getInstance().color25 = getColor(context, R.color.theme_color5_25);
            UserManager.getInstance().color26 = getColor(context, R.color.theme_color5_26);
            UserManager.getInstance().color27 = getColor(context, R.color.theme_color5_27);
            UserManager.getInstance().color28 = getColor(context, R.color.theme_color5_28);
            UserManager.getInstance().color29 = getColor(context, R.color.theme_color5_29);
            UserManager.getInstance().color30 = getColor(context, R.color.theme_color5_30);

            UserManager.getInstance().color31 = getColor(context, R.color.theme_color5_31);
            UserManager.getInstance().color32 = getColor(context, R.color.theme_color5_32);
            UserManager.getInstance().color33 = getColor(context, R.color.theme_color5_33);
            UserManager.getInstance().color34 = getColor(context, R.color.theme_color5_34);
            UserManager.getInstance().color35 = getColor(context, R.color.theme_color5_35);
            UserManager.getInstance().color36 = getColor(context, R.color.theme_color5_36);
            UserManager.getInstance().color37 = getColor(context, R.color.theme_color5_37);
            UserManager.getInstance().color38 = getColor(context, R.color.theme_color5_38);
            UserManager.getInstance().color39 = getColor(context, R.color.theme_color5_39);
            UserManager.getInstance().color40 = getColor(context, R.color.theme_color5_40);
        }
        else if (nvl(isDarkMode).equals("T6")) {
            // "T6" gives isDarkMode 7 and alertDialogColor 7, with iconType and statusTextColor at
            // 0.
            UserManager.getInstance().isDarkMode = 7;
            UserManager.getInstance().iconType = 0;
            UserManager.getInstance().statusTextColor = 0;
            UserManager.getInstance().alertDialogColor = 7;

            UserManager.getInstance().bgColor = getColor(context, R.color.theme_bg_color6);
            UserManager.getInstance().textColor = getColor(context, R.color.theme_text_color6);
            UserManager.getInstance().pointTextColor = getColor(context, R.color.theme_text_point_color6);
            UserManager.getInstance().pointBgColor = getColor(context, R.color.theme_point_bg_color6);
            UserManager.getInstance().disableTextColor = getColor(context, R.color.theme_disable_color6);
            UserManager.getInstance().satTextColor = getColor(context, R.color.theme_sat_color6);
            UserManager.getInstance().sunTextColor = getColor(context, R.color.theme_sun_color6);
            UserManager.getInstance().cardBgColor = getColor(context, R.color.theme_card_bg_color6);
            UserManager.getInstance().focusTextColor = getColor(context, R.color.theme_focus_color6);
            UserManager.getInstance().calTodayColor = getColor(context, R.color.theme_cal_today_color6);
            UserManager.getInstance().lineColor = getColor(context, R.color.theme_line_color6);
            UserManager.getInstance().dialogBgColor = getColor(context, R.color.theme_dialog_bg_color6);
            UserManager.getInstance().textSubColor = getColor(context, R.color.theme_text_sub_color6);
            UserManager.getInstance().nextBgColor = getColor(context, R.color.theme_next_bg_color6);
            UserManager.getInstance().finishColor = getColor(context, R.color.theme_finish_color6);

            UserManager.getInstance().color1 = getColor(context, R.color.theme_color6_1);
            UserManager.getInstance().color2 = getColor(context, R.color.theme_color6_2);
            UserManager.getInstance().color3 = getColor(context, R.color.theme_color6_3);
            UserManager.getInstance().color4 = getColor(context, R.color.theme_color6_4);
            UserManager.getInstance().color5 = getColor(context, R.color.theme_color6_5);
            UserManager.getInstance().color6 = getColor(context, R.color.theme_color6_6);
            UserManager.getInstance().color7 = getColor(context, R.color.theme_color6_7);
            UserManager.getInstance().color8 = getColor(context, R.color.theme_color6_8);
            UserManager.getInstance().color9 = getColor(context, R.color.theme_color6_9);
            UserManager.getInstance().color10 = getColor(context, R.color.theme_color6_10);

            UserManager.getInstance().color11 = getColor(context, R.color.theme_color6_11);
            UserManager.getInstance().color12 = getColor(context, R.color.theme_color6_12);
            UserManager.getInstance().color13 = getColor(context, R.color.theme_color6_13);
            UserManager.getInstance().color14 = getColor(context, R.color.theme_color6_14);
            UserManager.getInstance().color15 = getColor(context, R.color.theme_color6_15);
            UserManager.getInstance().color16 = getColor(context, R.color.theme_color6_16);
            UserManager.getInstance().color17 = getColor(context, R.color.theme_color6_17);
            UserManager.getInstance().color18 = getColor(context, R.color.theme_color6_18);
            UserManager.getInstance().color19 = getColor(context, R.color.theme_color6_19);
            UserManager.getInstance().color20 = getColor(context, R.color.theme_color6_20);

            UserManager.getInstance().color21 = getColor(context, R.color.theme_color6_21);
            UserManager.getInstance().color22 = getColor(context, R.color.theme_color6_22);
            UserManager.getInstance().color23 = getColor(context, R.color.theme_color6_23);
            UserManager.getInstance().color24 = getColor(context, R.color.theme_color6_24);
            UserManager.getInstance().color25 = getColor(context, R.color.theme_color6_25);
            UserManager.getInstance().color26 = getColor(context, R.color.theme_color6_26);
            UserManager.getInstance().color27 = getColor(context, R.color.theme_color6_27);
            UserManager.getInstance().color28 = getColor(context, R.color.theme_color6_28);
            UserManager.getInstance().color29 = getColor(context, R.color.theme_color6_29);
            UserManager.getInstance().color30 = getColor(context, R.color.theme_color6_30);

            UserManager.getInstance().color31 = getColor(context, R.color.theme_color6_31);
            UserManager.getInstance().color32 = getColor(context, R.color.theme_color6_32);
            UserManager.getInstance().color33 = getColor(context, R.color.theme_color6_33);
            UserManager.getInstance().color34 = getColor(context, R.color.theme_color6_34);
            UserManager.getInstance().color35 = getColor(context, R.color.theme_color6_35);
            UserManager.getInstance().color36 = getColor(context, R.color.theme_color6_36);
            UserManager.getInstance().color37 = getColor(context, R.color.theme_color6_37);
            UserManager.getInstance().color38 = getColor(context, R.color.theme_color6_38);
            UserManager.getInstance().color39 = getColor(context, R.color.theme_color6_39);
            UserManager.getInstance().color40 = getColor(context, R.color.theme_color6_40);
        }
        else if (nvl(isDarkMode).equals("T7")) {
            // "T7" gives isDarkMode 8 and alertDialogColor 8, with iconType and statusTextColor at
            // 0.
            UserManager.getInstance().isDarkMode = 8;
            UserManager.getInstance().iconType = 0;
            UserManager.getInstance().statusTextColor = 0;
            UserManager.getInstance().alertDialogColor = 8;

            UserManager.getInstance().bgColor = getColor(context, R.color.theme_bg_color7);
            UserManager.getInstance().textColor = getColor(context, R.color.theme_text_color7);
            UserManager.getInstance().pointTextColor = getColor(context, R.color.theme_text_point_color7);
            UserManager.getInstance().pointBgColor = getColor(context, R.color.theme_point_bg_color7);
            UserManager.getInstance().disableTextColor = getColor(context, R.color.theme_disable_color7);
            UserManager.getInstance().satTextColor = getColor(context, R.color.theme_sat_color7);
            UserManager.getInstance().sunTextColor = getColor(context, R.color.theme_sun_color7);
            UserManager.getInstance().cardBgColor = getColor(context, R.color.theme_card_bg_color7);
            UserManager.getInstance().focusTextColor = getColor(context, R.color.theme_focus_color7);
            UserManager.getInstance().calTodayColor = getColor(context, R.color.theme_cal_today_color7);
            UserManager.getInstance().lineColor = getColor(context, R.color.theme_line_color7);
            UserManager.getInstance().dialogBgColor = getColor(context, R.color.theme_dialog_bg_color7);
            UserManager.getInstance().textSubColor = getColor(context, R.color.theme_text_sub_color7);
            UserManager.getInstance().nextBgColor = getColor(context, R.color.theme_next_bg_color7);
            UserManager.getInstance().finishColor = getColor(context, R.color.theme_finish_color7);

            UserManager.getInstance().color1 = getColor(context, R.color.theme_color7_1);
            UserManager.getInstance().color2 = getColor(context, R.color.theme_color7_2);
            UserManager.getInstance().color3 = getColor(context, R.color.theme_color7_3);
            UserManager.getInstance().color4 = getColor(context, R.color.theme_color7_4);
            UserManager.getInstance().color5 = getColor(context, R.color.theme_color7_5);
            UserManager.getInstance().color6 = getColor(context, R.color.theme_color7_6);
            UserManager.getInstance().color7 = getColor(context, R.color.theme_color7_7);
            UserManager.getInstance().color8 = getColor(context, R.color.theme_color7_8);
            UserManager.getInstance().color9 = getColor(context, R.color.theme_color7_9);
            UserManager.getInstance().color10 = getColor(context, R.color.theme_color7_10);

            UserManager.getInstance().color11 = getColor(context, R.color.theme_color7_11);
            UserManager.getInstance().color12 = getColor(context, R.color.theme_color7_12);
            UserManager.getInstance().color13 = getColor(context, R.color.theme_color7_13);
            UserManager.getInstance().color14 = getColor(context, R.color.theme_color7_14);
            UserManager.getInstance().color15 = getColor(context, R.color.theme_color7_15);
            UserManager.getInstance().color16 = getColor(context, R.color.theme_color7_16);
            UserManager.getInstance().color17 = getColor(context, R.color.theme_color7_17);
            UserManager.getInstance().color18 = getColor(context, R.color.theme_color7_18);
            UserManager.getInstance().color19 = getColor(context, R.color.theme_color7_19);
            UserManager.getInstance().color20 = getColor(context, R.color.theme_color7_20);

            UserManager.getInstance().color21 = getColor(context, R.color.theme_color7_21);
            UserManager.getInstance().color22 = getColor(context, R.color.theme_color7_22);
            UserManager.getInstance().color23 = getColor(context, R.color.theme_color7_23);
            UserManager.getInstance().color24 = getColor(context, R.color.theme_color7_24);
            UserManager.getInstance().color25 = getColor(context, R.color.theme_color7_25);
            UserManager.getInstance().color26 = getColor(context, R.color.theme_color7_26);
            UserManager.getInstance().color27 = getColor(context, R.color.theme_color7_27);
            UserManager.getInstance().color28 = getColor(context, R.color.theme_color7_28);
            UserManager.getInstance().color29 = getColor(context, R.color.theme_color7_29);
            UserManager.getInstance().color30 = getColor(context, R.color.theme_color7_30);

            UserManager.getInstance().color31 = getColor(context, R.color.theme_color7_31);
            UserManager.getInstance().color32 = getColor(context, R.color.theme_color7_32);
            UserManager.getInstance().color33 = getColor(context, R.color.theme_color7_33);
            UserManager.getInstance().color34 = getColor(context, R.color.theme_color7_34);
            UserManager.getInstance().color35 = getColor(context, R.color.theme_color7_35);
            UserManager.getInstance().color36 = getColor(context, R.color.theme_color7_36);
            UserManager.getInstance().color37 = getColor(context, R.color.theme_color7_37);
            UserManager.getInstance().color38 = getColor(context, R.color.theme_color7_38);
            UserManager.getInstance().color39 = getColor(context, R.color.theme_color7_39);
            UserManager.getInstance().color40 = getColor(context, R.color.theme_color7_40);
        }
        else if (nvl(isDarkMode).equals("T8")) {
            // "T8" gives isDarkMode 9 and alertDialogColor 9, with iconType and statusTextColor at
            // 0.
            UserManager.getInstance().isDarkMode = 9;
            UserManager.getInstance().iconType = 0;
            UserManager.getInstance().statusTextColor = 0;
            UserManager.getInstance().alertDialogColor = 9;

            UserManager.getInstance().bgColor = getColor(context, R.color.theme_bg_color8);
            UserManager.getInstance().textColor = getColor(context, R.color.theme_text_color8);
            UserManager.getInstance().pointTextColor = getColor(context, R.color.theme_text_point_color8);
            UserManager.getInstance().pointBgColor = getColor(context, R.color.theme_point_bg_color8);
            UserManager.getInstance().disableTextColor = getColor(context, R.color.theme_disable_color8);
            UserManager.getInstance().satTextColor = getColor(context, R.color.theme_sat_color8);
            UserManager.getInstance().sunTextColor = getColor(context, R.color.theme_sun_color8);
            UserManager.getInstance().cardBgColor = getColor(context, R.color.theme_card_bg_color8);
            UserManager.getInstance().focusTextColor = getColor(context, R.color.theme_focus_color8);
            UserManager.getInstance().calTodayColor = getColor(context, R.color.theme_cal_today_color8);
            UserManager.getInstance().lineColor = getColor(context, R.color.theme_line_color8);
            UserManager.getInstance().dialogBgColor = getColor(context, R.color.theme_dialog_bg_color8);
            UserManager.getInstance().textSubColor = getColor(context, R.color.theme_text_sub_color8);
            UserManager.getInstance().nextBgColor = getColor(context, R.color.theme_next_bg_color8);
            UserManager.getInstance().finishColor = getColor(context, R.color.theme_finish_color8);

            UserManager.getInstance().color1 = getColor(context, R.color.theme_color8_1);
            UserManager.getInstance().color2 = getColor(context, R.color.theme_color8_2);
            UserManager.getInstance().color3 = getColor(context, R.color.theme_color8_3);
            UserManager.getInstance().color4 = getColor(context, R.color.theme_color8_4);
            UserManager.getInstance().color5 = getColor(context, R.color.theme_color8_5);
            UserManager.getInstance().color6 = getColor(context, R.color.theme_color8_6);
            UserManager.getInstance().color7 = getColor(context, R.color.theme_color8_7);
            UserManager.getInstance().color8 = getColor(context, R.color.theme_color8_8);
            UserManager.getInstance().color9 = getColor(context, R.color.theme_color8_9);
            UserManager.getInstance().color10 = getColor(context, R.color.theme_color8_10);

            UserManager.getInstance().color11 = getColor(context, R.color.theme_color8_11);
            UserManager.getInstance().color12 = getColor(context, R.color.theme_color8_12);
            UserManager.getInstance().color13 = getColor(context, R.color.theme_color8_13);
            UserManager.getInstance().color14 = getColor(context, R.color.theme_color8_14);
            UserManager.getInstance().color15 = getColor(context, R.color.theme_color8_15);
            UserManager.getInstance().color16 = getColor(context, R.color.theme_color8_16);
            UserManager.getInstance().color17 = getColor(context, R.color.theme_color8_17);
            UserManager.getInstance().color18 = getColor(context, R.color.theme_color8_18);
            UserManager.getInstance().color19 = getColor(context, R.color.theme_color8_19);
            UserManager.getInstance().color20 = getColor(context, R.color.theme_color8_20);

            UserManager.getInstance().color21 = getColor(context, R.color.theme_color8_21);
            UserManager.getInstance().color22 = getColor(context, R.color.theme_color8_22);
            UserManager.getInstance().color23 = getColor(context, R.color.theme_color8_23);
            UserManager.getInstance().color24 = getColor(context, R.color.theme_color8_24);
            UserManager.getInstance().color25 = getColor(context, R.color.theme_color8_25);
            UserManager.getInstance().color26 = getColor(context, R.color.theme_color8_26);
            UserManager.getInstance().color27 = getColor(context, R.color.theme_color8_27);
            UserManager.getInstance().color28 = getColor(context, R.color.theme_color8_28);
            UserManager.getInstance().color29 = getColor(context, R.color.theme_color8_29);
            UserManager.getInstance().color30 = getColor(context, R.color.theme_color8_30);

            UserManager.getInstance().color31 = getColor(context, R.color.theme_color8_31);
            UserManager.getInstance().color32 = getColor(context, R.color.theme_color8_32);
            UserManager.getInstance().color33 = getColor(context, R.color.theme_color8_33);
            UserManager.getInstance().color34 = getColor(context, R.color.theme_color8_34);
            UserManager.getInstance().color35 = getColor(context, R.color.theme_color8_35);
            UserManager.getInstance().color36 = getColor(context, R.color.theme_color8_36);
            UserManager.getInstance().color37 = getColor(context, R.color.theme_color8_37);
            UserManager.getInstance().color38 = getColor(context, R.color.theme_color8_38);
            UserManager.getInstance().color39 = getColor(context, R.color.theme_color8_39);
            UserManager.getInstance().color40 = getColor(context, R.color.theme_color8_40);
        }
        else if (nvl(isDarkMode).equals("T9")) {
            // "T9" gives isDarkMode 10 and alertDialogColor 10, with iconType and statusTextColor
            // at 0.
            UserManager.getInstance().isDarkMode = 10;
            UserManager.getInstance().iconType = 0;
            UserManager.getInstance().statusTextColor = 0;
            UserManager.getInstance().alertDialogColor = 10;

            UserManager.getInstance().bgColor = getColor(context, R.color.theme_bg_color9);
            UserManager.getInstance().textColor = getColor(context, R.color.theme_text_color9);
            UserManager.getInstance().pointTextColor = getColor(context, R.color.theme_text_point_color9);
            UserManager.getInstance().pointBgColor = getColor(context, R.color.theme_point_bg_color9);
            UserManager.getInstance().disableTextColor = getColor(context, R.color.theme_disable_color9);
            UserManager.getInstance().satTextColor = getColor(context, R.color.theme_sat_color9);
            UserManager.getInstance().sunTextColor = getColor(context, R.color.theme_sun_color9);
            UserManager.getInstance().cardBgColor = getColor(context, R.color.theme_card_bg_color9);
            UserManager.getInstance().focusTextColor = getColor(context, R.color.theme_focus_color9);
            UserManager.getInstance().calTodayColor = getColor(context, R.color.theme_cal_today_color9);
            UserManager.getInstance().lineColor = getColor(context, R.color.theme_line_color9);
            UserManager.getInstance().dialogBgColor = getColor(context, R.color.theme_dialog_bg_color9);
            UserManager.getInstance().textSubColor = getColor(context, R.color.theme_text_sub_color9);
            UserManager.getInstance().nextBgColor = getColor(context, R.color.theme_next_bg_color9);
            UserManager.getInstance().finishColor = getColor(context, R.color.theme_finish_color9);

            UserManager.getInstance().color1 = getColor(context, R.color.theme_color9_1);
            UserManager.getInstance().color2 = getColor(context, R.color.theme_color9_2);
            UserManager.getInstance().color3 = getColor(context, R.color.theme_color9_3);
            UserManager.getInstance().color4 = getColor(context, R.color.theme_color9_4);
            UserManager.getInstance().color5 = getColor(context, R.color.theme_color9_5);
            UserManager.getInstance().color6 = getColor(context, R.color.theme_color9_6);
            UserManager.getInstance().color7 = getColor(context, R.color.theme_color9_7);
            UserManager.getInstance().color8 = getColor(context, R.color.theme_color9_8);
            UserManager.getInstance().color9 = getColor(context, R.color.theme_color9_9);
            UserManager.getInstance().color10 = getColor(context, R.color.theme_color9_10);

            UserManager.getInstance().color11 = getColor(context, R.color.theme_color9_11);
            UserManager.getInstance().color12 = getColor(context, R.color.theme_color9_12);
            UserManager.getInstance().color13 = getColor(context, R.color.theme_color9_13);
            UserManager.getInstance().color14 = getColor(context, R.color.theme_color9_14);
            UserManager.getInstance().color15 = getColor(context, R.color.theme_color9_15);
            UserManager.getInstance().color16 = getColor(context, R.color.theme_color9_16);
            UserManager.getInstance().color17 = getColor(context, R.color.theme_color9_17);
            UserManager.getInstance().color18 = getColor(context, R.color.theme_color9_18);
            UserManager.getInstance().color19 = getColor(context, R.color.theme_color9_19);
            UserManager.getInstance().color20 = getColor(context, R.color.theme_color9_20);

            UserManager.getInstance().color21 = getColor(context, R.color.theme_color9_21);
            UserManager.getInstance().color22 = getColor(context, R.color.theme_color9_22);
            UserManager.getInstance().color23 = getColor(context, R.color.theme_color9_23);
            UserManager.getInstance().color24 = getColor(context, R.color.theme_color9_24);
            UserManager.getInstance().color25 = getColor(context, R.color.theme_color9_25);
            UserManager.getInstance().color26 = getColor(context, R.color.theme_color9_26);
            UserManager.getInstance().color27 = getColor(context, R.color.theme_color9_27);
            UserManager.getInstance().color28 = getColor(context, R.color.theme_color9_28);
            UserManager.getInstance().color29 = getColor(context, R.color.theme_color9_29);
            UserManager.getInstance().color30 = getColor(context, R.color.theme_color9_30);

            UserManager.getInstance().color31 = getColor(context, R.color.theme_color9_31);
            UserManager.getInstance().color32 = getColor(context, R.color.theme_color9_32);
            UserManager.getInstance().color33 = getColor(context, R.color.theme_color9_33);
            UserManager.getInstance().color34 = getColor(context, R.color.theme_color9_34);
            UserManager.getInstance().color35 = getColor(context, R.color.theme_color9_35);
            UserManager.getInstance().color36 = getColor(context, R.color.theme_color9_36);
            UserManager.getInstance().color37 = getColor(context, R.color.theme_color9_37);
            UserManager.getInstance().color38 = getColor(context, R.color.theme_color9_38);
            UserManager.getInstance().color39 = getColor(context, R.color.theme_color9_39);
            UserManager.getInstance().color40 = getColor(context, R.color.theme_color9_40);
        }
        else if (nvl(isDarkMode).equals("T10")) {
            // "T10" gives isDarkMode 11 and alertDialogColor 11. It is reached only on an exact
            // match, because the "T1" test compares whole strings, not prefixes.
            UserManager.getInstance().isDarkMode = 11;
            // "T10" sets iconType and statusTextColor to 1, the same as "Y", "T4" and "T11".
            UserManager.getInstance().iconType = 1;
            UserManager.getInstance().statusTextColor = 1;
            UserManager.getInstance().alertDialogColor = 11;

            // Resource suffixes for this theme are two digits: theme_bg_color10, and
            // theme_color10_1 to theme_color10_40 for the palette. A misplaced digit such as
            // theme_color1_0 would name a different resource.
            UserManager.getInstance().bgColor = getColor(context, R.color.theme_bg_color10);
            UserManager.getInstance().textColor = getColor(context, R.color.theme_text_color10);
            UserManager.getInstance().pointTextColor = getColor(context, R.color.theme_text_point_color10);
            UserManager.getInstance().pointBgColor = getColor(context, R.color.theme_point_bg_color10);
            UserManager.getInstance().disableTextColor = getColor(context, R.color.theme_disable_color10);
            UserManager.getInstance().satTextColor = getColor(context, R.color.theme_sat_color10);
            UserManager.getInstance().sunTextColor = getColor(context, R.color.theme_sun_color10);
            UserManager.getInstance().cardBgColor = getColor(context, R.color.theme_card_bg_color10);
            UserManager.getInstance().focusTextColor = getColor(context, R.color.theme_focus_color10);
            UserManager.getInstance().calTodayColor = getColor(context, R.color.theme_cal_today_color10);
            UserManager.getInstance().lineColor = getColor(context, R.color.theme_line_color10);
            UserManager.getInstance().dialogBgColor = getColor(context, R.color.theme_dialog_bg_color10);
            UserManager.getInstance().textSubColor = getColor(context, R.color.theme_text_sub_color10);
            UserManager.getInstance().nextBgColor = getColor(context, R.color.theme_next_bg_color10);
            UserManager.getInstance().finishColor = getColor(context, R.color.theme_finish_color10);

            UserManager.getInstance().color1 = getColor(context, R.color.theme_color10_1);
            UserManager.getInstance().color2 = getColor(context, R.color.theme_color10_2);
            UserManager.getInstance().color3 = getColor(context, R.color.theme_color10_3);
            UserManager.getInstance().color4 = getColor(context, R.color.theme_color10_4);
            UserManager.getInstance().color5 = getColor(context, R.color.theme_color10_5);
            UserManager.getInstance().color6 = getColor(context, R.color.theme_color10_6);
            UserManager.getInstance().color7 = getColor(context, R.color.theme_color10_7);
            UserManager.getInstance().color8 = getColor(context, R.color.theme_color10_8);
            UserManager.getInstance().color9 = getColor(context, R.color.theme_color10_9);
            UserManager.getInstance().color10 = getColor(context, R.color.theme_color10_10);

            UserManager.getInstance().color11 = getColor(context, R.color.theme_color10_11);
            UserManager.getInstance().color12 = getColor(context, R.color.theme_color10_12);
            UserManager.getInstance().color13 = getColor(context, R.color.theme_color10_13);
            UserManager.getInstance().color14 = getColor(context, R.color.theme_color10_14);
            UserManager.getInstance().color15 = getColor(context, R.color.theme_color10_15);
            UserManager.getInstance().color16 = getColor(context, R.color.theme_color10_16);
            UserManager.getInstance().color17 = getColor(context, R.color.theme_color10_17);
            UserManager.getInstance().color18 = getColor(context, R.color.theme_color10_18);
            UserManager.getInstance().color19 = getColor(context, R.color.theme_color10_19);
            UserManager.getInstance().color20 = getColor(context, R.color.theme_color10_20);

            UserManager.getInstance().color21 = getColor(context, R.color.theme_color10_21);
            UserManager.getInstance().color22 = getColor(context, R.color.theme_color10_22);
            UserManager.getInstance().color23 = getColor(context, R.color.theme_color10_23);
            UserManager.getInstance().color24 = getColor(context, R.color.theme_color10_24);
            UserManager.getInstance().color25 = getColor(context, R.color.theme_color10_25);
            UserManager.getInstance().color26 = getColor(context, R.color.theme_color10_26);
            UserManager.getInstance().color27 = getColor(context, R.color.theme_color10_27);
            UserManager.getInstance().color28 = getColor(context, R.color.theme_color10_28);
            UserManager.getInstance().color29 = getColor(context, R.color.theme_color10_29);
            UserManager.getInstance().color30 = getColor(context, R.color.theme_color10_30);

            UserManager.getInstance().color31 = getColor(context, R.color.theme_color10_31);
            UserManager.getInstance().color32 = getColor(context, R.color.theme_color10_32);
            UserManager.getInstance().color33 = getColor(context, R.color.theme_color10_33);
            UserManager.getInstance().color34 = getColor(context, R.color.theme_color10_34);
            UserManager.getInstance().color35 = getColor(context, R.color.theme_color10_35);
            UserManager.getInstance().color36 = getColor(context, R.color.theme_color10_36);
            UserManager.getInstance().color37 = getColor(context, R.color.theme_color10_37);
            UserManager.getInstance().color38 = getColor(context, R.color.theme_color10_38);
            UserManager.getInstance().color39 = getColor(context, R.color.theme_color10_39);
            UserManager.getInstance().color40 = getColor(context, R.color.theme_color10_40);
        }
        else if (nvl(isDarkMode).equals("T11")) {
            // "T11" is the highest code handled and gives isDarkMode 12 and alertDialogColor 12.
            // "T12" and above fall to the base theme.
            UserManager.getInstance().isDarkMode = 12;
            // "T11" also sets iconType and statusTextColor to 1.
            UserManager.getInstance().iconType = 1;
            UserManager.getInstance().statusTextColor = 1;
            UserManager.getInstance().alertDialogColor = 12;

            // Named fields for "T11" read resources ending in 11, for example theme_bg_color11.
            UserManager.getInstance().bgColor = getColor(context, R.color.theme_bg_color11);
            UserManager.getInstance().textColor = getColor(context, R.color.theme_text_color11);
            UserManager.getInstance().pointTextColor = getColor(context, R.color.theme_text_point_color11);
            UserManager.getInstance().pointBgColor = getColor(context, R.color.theme_point_bg_color11);
            UserManager.getInstance().disableTextColor = getColor(context, R.color.theme_disable_color11);
            UserManager.getInstance().satTextColor = getColor(context, R.color.theme_sat_color11);
            UserManager.getInstance().sunTextColor = getColor(context, R.color.theme_sun_color11);
            UserManager.getInstance().cardBgColor = getColor(context, R.color.theme_card_bg_color11);
            UserManager.getInstance().focusTextColor = getColor(context, R.color.theme_focus_color11);
            UserManager.getInstance().calTodayColor = getColor(context, R.color.theme_cal_today_color11);
            UserManager.getInstance().lineColor = getColor(context, R.color.theme_line_color11);
            UserManager.getInstance().dialogBgColor = getColor(context, R.color.theme_dialog_bg_color11);
            UserManager.getInstance().textSubColor = getColor(context, R.color.theme_text_sub_color11);
            UserManager.getInstance().nextBgColor = getColor(context, R.color.theme_next_bg_color11);
            UserManager.getInstance().finishColor = getColor(context, R.color.theme_finish_color11);

            // Palette for "T11" reads theme_color11_1 to theme_color11_40.
            UserManager.getInstance().color1 = getColor(context, R.color.theme_color11_1);
            UserManager.getInstance().color2 = getColor(context, R.color.theme_color11_2);
            UserManager.getInstance().color3 = getColor(context, R.color.theme_color11_3);
            UserManager.getInstance().color4 = getColor(context, R.color.theme_color11_4);
            UserManager.getInstance().color5 = getColor(context, R.color.theme_color11_5);
            UserManager.getInstance().color6 = getColor(context, R.color.theme_color11_6);
            UserManager.getInstance().color7 = getColor(context, R.color.theme_color11_7);
            UserManager.getInstance().color8 = getColor(context, R.color.theme_color11_8);
            UserManager.getInstance().color9 = getColor(context, R.color.theme_color11_9);
            UserManager.getInstance().color10 = getColor(context, R.color.theme_color11_10);

            UserManager.getInstance().color11 = getColor(context, R.color.theme_color11_11);
            UserManager.getInstance().color12 = getColor(context, R.color.theme_color11_12);
            UserManager.getInstance().color13 = getColor(context, R.color.theme_color11_13);
            UserManager.getInstance().color14 = getColor(context, R.color.theme_color11_14);
            UserManager.getInstance().color15 = getColor(context, R.color.theme_color11_15);
            UserManager.getInstance().color16 = getColor(context, R.color.theme_color11_16);
            UserManager.getInstance().color17 = getColor(context, R.color.theme_color11_17);
            UserManager.getInstance().color18 = getColor(context, R.color.theme_color11_18);
            UserManager.getInstance().color19 = getColor(context, R.color.theme_color11_19);
            UserManager.getInstance().color20 = getColor(context, R.color.theme_color11_20);

            UserManager.getInstance().color21 = getColor(context, R.color.theme_color11_21);
            UserManager.getInstance().color22 = getColor(context, R.color.theme_color11_22);
            UserManager.getInstance().color23 = getColor(context, R.color.theme_color11_23);
            UserManager.getInstance().color24 = getColor(context, R.color.theme_color11_24);
            UserManager.getInstance().color25 = getColor(context, R.color.theme_color11_25);
            UserManager.getInstance().color26 = getColor(context, R.color.theme_color11_26);
            UserManager.getInstance().color27 = getColor(context, R.color.theme_color11_27);
            UserManager.getInstance().color28 = getColor(context, R.color.theme_color11_28);
            UserManager.getInstance().color29 = getColor(context, R.color.theme_color11_29);
            UserManager.getInstance().color30 = getColor(context, R.color.theme_color11_30);

            UserManager.getInstance().color31 = getColor(context, R.color.theme_color11_31);
            UserManager.getInstance().color32 = getColor(context, R.color.theme_color11_32);
            UserManager.getInstance().color33 = getColor(context, R.color.theme_color11_33);
            UserManager.getInstance().color34 = getColor(context, R.color.theme_color11_34);
            UserManager.getInstance().color35 = getColor(context, R.color.theme_color11_35);
            UserManager.getInstance().color36 = getColor(context, R.color.theme_color11_36);
            UserManager.getInstance().color37 = getColor(context, R.color.theme_color11_37);
            UserManager.getInstance().color38 = getColor(context, R.color.theme_color11_38);
            UserManager.getInstance().color39 = getColor(context, R.color.theme_color11_39);
            UserManager.getInstance().color40 = getColor(context, R.color.theme_color11_40);
        }
        else {
            // Catch-all branch for every code not listed above. All four int fields are reset to 0
            // here, so an unrecognised or unexpected code resets the app to the base theme rather
            // than keeping whatever theme was set before.
            UserManager.getInstance().isDarkMode = 0;
            UserManager.getInstance().iconType = 0;
            UserManager.getInstance().statusTextColor = 0;
            UserManager.getInstance().alertDialogColor = 0;

            // Unlike the other branches, the base theme uses resource names without a theme prefix
            // or number. Its names also do not always match the field being set, so check each
            // line separately when renaming a resource.
            UserManager.getInstance().bgColor = getColor(context, R.color.baseBgColor);
            UserManager.getInstance().textColor = getColor(context, R.color.baseTextColor);
            // In the base theme, pointTextColor and textColor both read R.color.baseTextColor, so
            // the two fields hold the same value.
            UserManager.getInstance().pointTextColor = getColor(context, R.color.baseTextColor);
            // pointBgColor reads R.color.focusTextColor, while the focusTextColor field two lines
            // down reads R.color.focusTextColor2. Renaming either resource on the assumption that
            // it matches the field name would swap these colours.
            UserManager.getInstance().pointBgColor = getColor(context, R.color.focusTextColor);
            UserManager.getInstance().disableTextColor = getColor(context, R.color.disableTextColor);
            UserManager.getInstance().satTextColor = getColor(context, R.color.satColor);
            UserManager.getInstance().sunTextColor = getColor(context, R.color.sunColor);
            UserManager.getInstance().cardBgColor = getColor(context, R.color.cardBgColor);
            UserManager.getInstance().focusTextColor = getColor(context, R.color.focusTextColor2);
            UserManager.getInstance().calTodayColor = getColor(context, R.color.calTodayColor);
            UserManager.getInstance().lineColor = getColor(context, R.color.lineColor);
            UserManager.getInstance().dialogBgColor = getColor(context, R.color.dialogBgColor);
            UserManager.getInstance().textSubColor = getColor(context, R.color.textSubColor);
            // nextBgColor reads R.color.nextBaseBgColor and finishColor reads
            // R.color.finishTextColor. These are the only base names that differ from the
            // dark_mode_ and theme_ pattern for these two fields.
            UserManager.getInstance().nextBgColor = getColor(context, R.color.nextBaseBgColor);
            UserManager.getInstance().finishColor = getColor(context, R.color.finishTextColor);

            // The base palette uses plain names, color1 to color40, and slot n reads resource
            // colorn. All forty slots are set here too, so a palette slot never keeps a value from
            // the previous theme.
            UserManager.getInstance().color1 = getColor(context, R.color.color1);
            UserManager.getInstance().color2 = getColor(context, R.color.color2);
            UserManager.getInstance().color3 = getColor(context, R.color.color3);
            UserManager.getInstance().color4 = getColor(context, R.color.color4);
            UserManager.getInstance().color5 = getColor(context, R.color.color5);
            UserManager.getInstance().color6 = getColor(context, R.color.color6);
            UserManager.getInstance().color7 = getColor(context, R.color.color7);
            UserManager.getInstance().color8 = getColor(context, R.color.color8);
            UserManager.getInstance().color9 = getColor(context, R.color.color9);
            UserManager.getInstance().color10 = getColor(context, R.color.color10);

            UserManager.getInstance().color11 = getColor(context, R.color.color11);
            UserManager.getInstance().color12 = getColor(context, R.color.color12);
            UserManager.getInstance().color13 = getColor(context, R.color.color13);
            UserManager.getInstance().color14 = getColor(context, R.color.color14);
            UserManager.getInstance().color15 = getColor(context, R.color.color15);
            UserManager.getInstance().color16 = getColor(context, R.color.color16);
            UserManager.getInstance().color17 = getColor(context, R.color.color17);
            UserManager.getInstance().color18 = getColor(context, R.color.color18);
            UserManager.getInstance().color19 = getColor(context, R.color.color19);
            UserManager.getInstance().color20 = getColor(context, R.color.color20);
            UserManager.getInstance().color21 = getColor(context, R.color.color21);
            UserManager.getInstance().color22 = getColor(context, R.color.color22);
            UserManager.getInstance().color23 = getColor(context, R.color.color23);
            UserManager.getInstance().color24 = getColor(context, R.color.color24);
            UserManager.getInstance().color25 = getColor(context, R.color.color25);
            UserManager.getInstance().color26 = getColor(context, R.color.color26);
            UserManager.getInstance().color27 = getColor(context, R.color.color27);
            UserManager.getInstance().color28 = getColor(context, R.color.color28);
            UserManager.getInstance().color29 = getColor(context, R.color.color29);
            UserManager.getInstance().color30 = getColor(context, R.color.color30);
            UserManager.getInstance().color31 = getColor(context, R.color.color31);
            UserManager.getInstance().color32 = getColor(context, R.color.color32);
            UserManager.getInstance().color33 = getColor(context, R.color.color33);
            UserManager.getInstance().color34 = getColor(context, R.color.color34);
            UserManager.getInstance().color35 = getColor(context, R.color.color35);
            UserManager.getInstance().color36 = getColor(context, R.color.color36);
            UserManager.getInstance().color37 = getColor(context, R.color.color37);
            UserManager.getInstance().color38 = getColor(context, R.color.color38);
            UserManager.getInstance().color39 = getColor(context, R.color.color39);
            UserManager.getInstance().color40 = getColor(context, R.color.color40);
        }
    }

}
