package kr.co.cysaria.schmemo.util;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.widget.EditText;
import android.widget.TextView;
import androidx.core.content.res.ResourcesCompat;

import kr.co.cysaria.schmemo.R;

public class CommonUtil {

	/**
	 * Maps UserManager fontType 2..11 to a bundled font. Any other value, including 0, 1 or
	 * anything above 11, uses the system default. Keep these codes in step with
	 * getFontTypefaceBold and both CSS methods.
	 */
	public static Typeface getFontTypeface(Context cnt) {
		Typeface tmp = null;
		
		if(UserManager.getInstance().fontType == 2) {
			tmp = ResourcesCompat.getFont(cnt, R.font.font_sc_dream4);
		} else if(UserManager.getInstance().fontType == 3) {
			tmp = ResourcesCompat.getFont(cnt, R.font.font_ko2);
		} else if(UserManager.getInstance().fontType == 4) {
			tmp = ResourcesCompat.getFont(cnt, R.font.font_ko3);
		} else if(UserManager.getInstance().fontType == 5) {
			tmp = ResourcesCompat.getFont(cnt, R.font.font_ja);
		} else if(UserManager.getInstance().fontType == 6) {
			tmp = ResourcesCompat.getFont(cnt, R.font.font_ja2);
		} else if(UserManager.getInstance().fontType == 7) {
			tmp = ResourcesCompat.getFont(cnt, R.font.font_ko4);
		} else if(UserManager.getInstance().fontType == 8) {
			tmp = ResourcesCompat.getFont(cnt, R.font.font_ja3);
		} else if(UserManager.getInstance().fontType == 9) {
			tmp = ResourcesCompat.getFont(cnt, R.font.font_ko5);
		} else if(UserManager.getInstance().fontType == 10) {
			tmp = ResourcesCompat.getFont(cnt, R.font.font_ko6);
		} else if(UserManager.getInstance().fontType == 11) {
			tmp = ResourcesCompat.getFont(cnt, R.font.font_ja4);
		} else {
			tmp = Typeface.DEFAULT;
		}

	    // ResourcesCompat.getFont is nullable, so this guard means callers always receive a usable
	    // Typeface.
	    if(tmp == null) tmp = Typeface.DEFAULT;

	    return tmp;
	}

	/**
	 * Bold counterpart of getFontTypeface using the same fontType codes. Unknown codes fall back
	 * to DEFAULT_BOLD.
	 */
	public static Typeface getFontTypefaceBold(Context cnt) {
		Typeface tmp = null;
		
		if(UserManager.getInstance().fontType == 2) {
			tmp = ResourcesCompat.getFont(cnt, R.font.font_sc_dream5);
		} else if(UserManager.getInstance().fontType == 3) {
			tmp = ResourcesCompat.getFont(cnt, R.font.font_ko2_bold);
		} else if(UserManager.getInstance().fontType == 4) {
			tmp = ResourcesCompat.getFont(cnt, R.font.font_ko3_bold);
		} else if(UserManager.getInstance().fontType == 5) {
			tmp = ResourcesCompat.getFont(cnt, R.font.font_ja_bold);
		} else if(UserManager.getInstance().fontType == 6) {
			tmp = ResourcesCompat.getFont(cnt, R.font.font_ja2_bold);
		} else if(UserManager.getInstance().fontType == 7) {
			tmp = ResourcesCompat.getFont(cnt, R.font.font_ko4_bold);
		} else if(UserManager.getInstance().fontType == 8) {
			tmp = ResourcesCompat.getFont(cnt, R.font.font_ja3_bold);
		} else if(UserManager.getInstance().fontType == 9) {
			tmp = ResourcesCompat.getFont(cnt, R.font.font_ko5_bold);
		} else if(UserManager.getInstance().fontType == 10) {
			tmp = ResourcesCompat.getFont(cnt, R.font.font_ko6_bold);
		} else if(UserManager.getInstance().fontType == 11) {
			tmp = ResourcesCompat.getFont(cnt, R.font.font_ja4_bold);
		} else {
			tmp = Typeface.DEFAULT_BOLD;
		}

	    // A null font load falls back to the bold default, not the regular one.
	    if(tmp == null) tmp = Typeface.DEFAULT_BOLD;

	    return tmp;
	}

	/**
	 * Only returns a stylesheet file name for the current fontType and does not apply it. Codes
	 * outside 2..11 get style_eng.css.
	 */
	public static String setFontTypeCss() {
		String fontScript = "";
		
		if(UserManager.getInstance().fontType == 2) {
			fontScript = "style.css";
		} else if(UserManager.getInstance().fontType == 3) {
			fontScript = "style_ko2.css";
		} else if(UserManager.getInstance().fontType == 4) {
			fontScript = "style_ko3.css";
		} else if(UserManager.getInstance().fontType == 5) {
			fontScript = "style_ja.css";
		} else if(UserManager.getInstance().fontType == 6) {
			fontScript = "style_ja2.css";
		} else if(UserManager.getInstance().fontType == 7) {
			fontScript = "style_ko4.css";
		} else if(UserManager.getInstance().fontType == 8) {
			fontScript = "style_ja3.css";
		} else if(UserManager.getInstance().fontType == 9) {
			fontScript = "style_ko5.css";
		} else if(UserManager.getInstance().fontType == 10) {
			fontScript = "style_ko6.css";
		} else if(UserManager.getInstance().fontType == 11) {
			fontScript = "style_ja4.css";
		} else {
			fontScript = "style_eng.css";
		}

	    return fontScript;
	}
	
	/**
	 * Parallel to setFontTypeCss with _v1 file names. Both must cover the same fontType codes.
	 */
	public static String setFontTypeCss_v1() {
		String fontScript = "";
		
		if(UserManager.getInstance().fontType == 2) {
			fontScript = "style_v1.css";
		} else if(UserManager.getInstance().fontType == 3) {
			fontScript = "style_ko2_v1.css";
		} else if(UserManager.getInstance().fontType == 4) {
			fontScript = "style_ko3_v1.css";
		} else if(UserManager.getInstance().fontType == 5) {
			fontScript = "style_ja_v1.css";
		} else if(UserManager.getInstance().fontType == 6) {
			fontScript = "style_ja2_v1.css";
		} else if(UserManager.getInstance().fontType == 7) {
			fontScript = "style_ko4_v1.css";
		} else if(UserManager.getInstance().fontType == 8) {
			fontScript = "style_ja3_v1.css";
		} else if(UserManager.getInstance().fontType == 9) {
			fontScript = "style_ko5_v1.css";
		} else if(UserManager.getInstance().fontType == 10) {
			fontScript = "style_ko6_v1.css";
		} else if(UserManager.getInstance().fontType == 11) {
			fontScript = "style_ja4_v1.css";
		} else {
			fontScript = "style_eng_v1.css";
		}

	    return fontScript;
	}

	/**
	 * Scales the colour's existing alpha rather than replacing it, keeping RGB unchanged. For
	 * example, alpha 255 with ratio 0.5 gives (int) 127.5 = 127, and alpha 128 with ratio 0.5
	 * gives 64. The ratio is expected in 0..1 so the result stays within 0..255.
	 */
	public static int getTransparentColor(int color, float ratio) {
		int alpha = (int) (Color.alpha(color) * ratio);
		int red = Color.red(color);
		int green = Color.green(color);
		int blue = Color.blue(color);

		return Color.argb(alpha, red, green, blue);
	}
	
	/**
	 * fontSize 2 is the smallest (18), 1 is medium (21), and any other value, including 0, is the
	 * largest (24).
	 */
	public static void setContentTitleFontSize(Context context, TextView fontTypeTV, int fontSize) {
		if(fontSize == 2) {
			setFontTypeBold(context, fontTypeTV, 18);
		} else if(fontSize == 1) {
			setFontTypeBold(context, fontTypeTV, 21);
		} else {
			setFontTypeBold(context, fontTypeTV, 24);
		}
	}
	
	/**
	 * Same 18/21/24 scale as setContentTitleFontSize, for EditText titles.
	 */
	public static void setContentTitleFontSizeEditText(Context context, EditText fontTypeTV, int fontSize) {
		if(fontSize == 2) {
			setFontTypeBold(context, fontTypeTV, 18);
		} else if(fontSize == 1) {
			setFontTypeBold(context, fontTypeTV, 21);
		} else {
			setFontTypeBold(context, fontTypeTV, 24);
		}
	}
	
	/**
	 * Narrower 18/19/20 scale for the schedule popup title. Unrecognised fontSize values get 20.
	 */
	public static void setContentTitleFontSizeSchPop(Context context, TextView fontTypeTV, int fontSize) {
		if(fontSize == 2) {
			setFontTypeBold(context, fontTypeTV, 18);
		} else if(fontSize == 1) {
			setFontTypeBold(context, fontTypeTV, 19);
		} else {
			setFontTypeBold(context, fontTypeTV, 20);
		}
	}
	
	/**
	 * List titles use 14/16/17 for fontSize 2/1/other.
	 */
	public static void setContentListTitleFontSize(Context context, TextView fontTypeTV, int fontSize) {
		if(fontSize == 2) {
			setFontTypeBold(context, fontTypeTV, 14);
		} else if(fontSize == 1) {
			setFontTypeBold(context, fontTypeTV, 16);
		} else {
			setFontTypeBold(context, fontTypeTV, 17);
		}
	}
	
	/**
	 * Returns false only for an exact, case-sensitive match against the preset palette, so
	 * "#f56151" counts as custom. A null schColor throws. This list must match the preset branches
	 * in getSchCheckImage and getSchTagImage, or a preset colour would get the custom drawable.
	 */
	public static boolean isCustomColor(String schColor) {
		String[] colorCode = {"#F56151", "#F4D183", "#DCC6BC", "#91CAB3", "#898CA4",
							  "#868789", "#353334", "#307550", "#89354B", "#AA4A17",
							  "#CF3E4E", "#FAD3D0", "#A58E72", "#CFBE5A", "#C7D2A4",
							  "#ACC8CD", "#B6B3C2", "#CFCDCF", "#E5C1CE", "#FFC744",
							  "#865E97", "#487E86", "#8DD4CA", "#AEC570", "#FA7D8C",
							  "#0F4C82", "#001B48", "#41B7AB", "#92AB4F", "#D3D3CB"};
		boolean isCustom = true;
		for(String code : colorCode) {
			if(schColor.equals(code)) {
				isCustom = false;
				break;
			}
		}
		
		return isCustom;
	}

	/**
	 * Preset palette colours get their own drawable. Any other colour gets a custom drawable
	 * chosen by sType and sTheme. schColor must be non-null because equals is called on it.
	 */
	public static Drawable getSchCheckImage(Context context, String schColor, int delete_yn, String sType, String sTheme) {
		if(schColor.equals("#F56151")) {
			return context.getDrawable(R.drawable.c_f56151);
		} else if(schColor.equals("#F4D183")) {
			return context.getDrawable(R.drawable.c_f4d183);
		} else if(schColor.equals("#DCC6BC")) {
			return context.getDrawable(R.drawable.c_dcc6bc);
		} else if(schColor.equals("#91CAB3")) {
			return context.getDrawable(R.drawable.c_91cab3);
		} else if(schColor.equals("#898CA4")) {
			return context.getDrawable(R.drawable.c_898ca4);
		} else if(schColor.equals("#868789")) {
			return context.getDrawable(R.drawable.c_868789);
		} else if(schColor.equals("#353334")) {
			return context.getDrawable(R.drawable.c_353334);
		} else if(schColor.equals("#307550")) {
			return context.getDrawable(R.drawable.c_307550);
		} else if(schColor.equals("#89354B")) {
			return context.getDrawable(R.drawable.c_89354b);
		} else if(schColor.equals("#AA4A17")) {
			return context.getDrawable(R.drawable.c_aa4a17);
		} else if(schColor.equals("#CF3E4E")) {
			return context.getDrawable(R.drawable.c_cf3e4e);
		} else if(schColor.equals("#FAD3D0")) {
			return context.getDrawable(R.drawable.c_fad3d0);
		} else if(schColor.equals("#A58E72")) {
			return context.getDrawable(R.drawable.c_a58e72);
		} else if(schColor.equals("#CFBE5A")) {
			return context.getDrawable(R.drawable.c_cfbe5a);
		} else if(schColor.equals("#C7D2A4")) {
			return context.getDrawable(R.drawable.c_c7d2a4);
		} else if(schColor.equals("#ACC8CD")) {
			return context.getDrawable(R.drawable.c_acc8cd);
		} else if(schColor.equals("#B6B3C2")) {
			return context.getDrawable(R.drawable.c_b6b3c2);
		} else if(schColor.equals("#CFCDCF")) {
			return context.getDrawable(R.drawable.c_cfcdcf);
		} else if(schColor.equals("#E5C1CE")) {
			return context.getDrawable(R.drawable.c_e5c1ce);
		} else if(schColor.equals("#FFC744")) {
			return context.getDrawable(R.drawable.c_ffc744);
		} else if(schColor.equals("#865E97")) {
			return context.getDrawable(R.drawable.c_865e97);
		} else if(schColor.equals("#487E86")) {
			return context.getDrawable(R.drawable.c_487e86);
		} else if(schColor.equals("#8DD4CA")) {
			return context.getDrawable(R.drawable.c_8dd4ca);
		} else if(schColor.equals("#AEC570")) {
			return context.getDrawable(R.drawable.c_aec570);
		} else if(schColor.equals("#FA7D8C")) {
			return context.getDrawable(R.drawable.c_fa7d8c);
		} else if(schColor.equals("#0F4C82")) {
			return context.getDrawable(R.drawable.c_0f4c82);
		} else if(schColor.equals("#001B48")) {
			return context.getDrawable(R.drawable.c_001b48);
		} else if(schColor.equals("#41B7AB")) {
			return context.getDrawable(R.drawable.c_41b7ab);
		} else if(schColor.equals("#92AB4F")) {
			return context.getDrawable(R.drawable.c_92ab4f);
		} else if(schColor.equals("#D3D3CB")) {
			return context.getDrawable(R.drawable.c_d3d3cb);
		} else {

			// sType and sTheme go through nvl before comparing. Type "B" always uses the t1
			// variant.
			if(nvl(sType).equals("B")) {
				return context.getDrawable(R.drawable.custom_c_t1);
			} else if(nvl(sType).equals("THEME")) {
				// Only themes Y, T4, T10 and T11 use the t1 variant. Every other theme uses the
				// plain custom drawable.
				if(nvl(sTheme).equals("Y") || nvl(sTheme).equals("T4") || nvl(sTheme).equals("T10") || nvl(sTheme).equals("T11")) {
					return context.getDrawable(R.drawable.custom_c_t1);
				} else {
					return context.getDrawable(R.drawable.custom_c);
				}
			} else {
				return context.getDrawable(R.drawable.custom_c);
			}
		}
	}

	/**
	 * Same palette as getSchCheckImage, but every non-preset colour shares custom_t regardless of
	 * type or theme.
	 */
	public static Drawable getSchTagImage(Context context, String schColor) {
		if(schColor.equals("#F56151")) {
			return context.getDrawable(R.drawable.t_f56151);
		} else if(schColor.equals("#F4D183")) {
			return context.getDrawable(R.drawable.t_f4d183);
		} else if(schColor.equals("#DCC6BC")) {
			return context.getDrawable(R.drawable.t_dcc6bc);
		} else if(schColor.equals("#91CAB3")) {
			return context.getDrawable(R.drawable.t_91cab3);
		} else if(schColor.equals("#898CA4")) {
			return context.getDrawable(R.drawable.t_898ca4);
		} else if(schColor.equals("#868789")) {
			return context.getDrawable(R.drawable.t_868789);
		} else if(schColor.equals("#353334")) {
			return context.getDrawable(R.drawable.t_353334);
		} else if(schColor.equals("#307550")) {
			return context.getDrawable(R.drawable.t_307550);
		} else if(schColor.equals("#89354B")) {
			return context.getDrawable(R.drawable.t_89354b);
		} else if(schColor.equals("#AA4A17")) {
			return context.getDrawable(R.drawable.t_aa4a17);
		} else if(schColor.equals("#CF3E4E")) {
			return context.getDrawable(R.drawable.t_cf3e4e);
		} else if(schColor.equals("#FAD3D0")) {
			return context.getDrawable(R.drawable.t_fad3d0);
		} else if(schColor.equals("#A58E72")) {
			return context.getDrawable(R.drawable.t_a58e72);
		} else if(schColor.equals("#CFBE5A")) {
			return context.getDrawable(R.drawable.t_cfbe5a);
		} else if(schColor.equals("#C7D2A4")) {
			return context.getDrawable(R.drawable.t_c7d2a4);
		} else if(schColor.equals("#ACC8CD")) {
			return context.getDrawable(R.drawable.t_acc8cd);
		} else if(schColor.equals("#B6B3C2")) {
			return context.getDrawable(R.drawable.t_b6b3c2);
		} else if(schColor.equals("#CFCDCF")) {
			return context.getDrawable(R.drawable.t_cfcdcf);
		} else if(schColor.equals("#E5C1CE")) {
			return context.getDrawable(R.drawable.t_e5c1ce);
		} else if(schColor.equals("#FFC744")) {
			return context.getDrawable(R.drawable.t_ffc744);
		} else if(schColor.equals("#865E97")) {
			return context.getDrawable(R.drawable.t_865e97);
		} else if(schColor.equals("#487E86")) {
			return context.getDrawable(R.drawable.t_487e86);
		} else if(schColor.equals("#8DD4CA")) {
			return context.getDrawable(R.drawable.t_8dd4ca);
		} else if(schColor.equals("#AEC570")) {
			return context.getDrawable(R.drawable.t_aec570);
		} else if(schColor.equals("#FA7D8C")) {
			return context.getDrawable(R.drawable.t_fa7d8c);
		} else if(schColor.equals("#0F4C82")) {
			return context.getDrawable(R.drawable.t_0f4c82);
		} else if(schColor.equals("#001B48")) {
			return context.getDrawable(R.drawable.t_001b48);
		} else if(schColor.equals("#41B7AB")) {
			return context.getDrawable(R.drawable.t_41b7ab);
		} else if(schColor.equals("#92AB4F")) {
			return context.getDrawable(R.drawable.t_92ab4f);
		} else if(schColor.equals("#D3D3CB")) {
			return context.getDrawable(R.drawable.t_d3d3cb);
		} else {
			return context.getDrawable(R.drawable.custom_t);
		}
	}
}
