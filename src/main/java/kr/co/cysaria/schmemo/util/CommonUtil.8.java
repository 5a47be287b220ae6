package kr.co.cysaria.schmemo.util;
import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.EditText;
import androidx.core.content.res.ResourcesCompat;

import kr.co.cysaria.schmemo.R;

/**
 * Static helpers that size and set the typeface of text views from the UserManager singleton's
 * fontType and fontScaleFlag. The settings are read on every call, so calling again after a
 * setting changes brings a view up to date.
 */
public class CommonUtil {

    /**
     * Sets the text size and then the typeface of an EditText. The Button overload below uses the
     * same fontType-to-font mapping, so a new or changed font has to be added to both.
     */
    public static void setFontType(Context context, EditText editText, int fontSizeInSp){

        // The size is given in sp, so the platform's system font scale still applies on top of the
        // factor from setFotTypeReSize. For example, 20 with fontScaleFlag 2 and fontType 4
        // becomes 26sp before that system scaling.
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, setFotTypeReSize(fontSizeInSp));

        // fontType 2 to 11 each pick a bundled font. 1, and any value outside 2 to 11, fall
        // through to Typeface.DEFAULT.
        if(UserManager.getInstance().fontType == 2){
            Typeface typeface = ResourcesCompat.getFont(context, R.font.font_sc_dream4);
            // When getFont gives null, the view keeps whatever typeface it already had; it is not
            // reset to DEFAULT.
            if(typeface!=null){
                editText.setTypeface(typeface);
            }
        } else if(UserManager.getInstance().fontType == 3){
            Typeface typeface = ResourcesCompat.getFont(context, R.font.font_ko2);
            if(typeface!=null){
                editText.setTypeface(typeface);
            }
        } else if(UserManager.getInstance().fontType == 4){
            Typeface typeface = ResourcesCompat.getFont(context, R.font.font_ko3);
            if(typeface!=null){
                editText.setTypeface(typeface);
            }
        } else if(UserManager.getInstance().fontType == 5){
            Typeface typeface = ResourcesCompat.getFont(context, R.font.font_ja);
            if(typeface!=null){
                editText.setTypeface(typeface);
            }
        }
        else if(UserManager.getInstance().fontType == 6){
            Typeface typeface = ResourcesCompat.getFont(context, R.font.font_ja2);
            if(typeface!=null){
                editText.setTypeface(typeface);
            }
        }
        else if(UserManager.getInstance().fontType == 7){

            Typeface typeface = ResourcesCompat.getFont(context, R.font.font_ko4);
            if(typeface!=null){
                editText.setTypeface(typeface);
            }
        } else if(UserManager.getInstance().fontType == 8){
            Typeface typeface = ResourcesCompat.getFont(context, R.font.font_ja3);
            if(typeface!=null){
                editText.setTypeface(typeface);
            }
        }
        else if(UserManager.getInstance().fontType == 9){
            Typeface typeface = ResourcesCompat.getFont(context, R.font.font_ko5);
            if(typeface!=null){
                editText.setTypeface(typeface);
            }
        } else if(UserManager.getInstance().fontType == 10){
            Typeface typeface = ResourcesCompat.getFont(context, R.font.font_ko6);
            if(typeface!=null){
                editText.setTypeface(typeface);
            }
        } else if(UserManager.getInstance().fontType == 11){
            Typeface typeface = ResourcesCompat.getFont(context, R.font.font_ja4);
            if(typeface!=null){
                editText.setTypeface(typeface);
            }
        }
        else{
            // Setting DEFAULT explicitly means a view that showed a custom font from an earlier
            // call goes back to the system font.
            editText.setTypeface(Typeface.DEFAULT);
        }
    }

    /**
     * Button twin of the EditText overload above, with the same size step and the same font
     * mapping.
     */
    public static void setFontType(Context context, Button button, int fontSizeInSp){

        // Same scaling as the EditText overload, so a button and an edit field given the same
        // fontSizeInSp end up the same size.
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, setFotTypeReSize(fontSizeInSp));

        if(UserManager.getInstance().fontType == 2){
            Typeface typeface = ResourcesCompat.getFont(context, R.font.font_sc_dream4);
            if(typeface!=null){
                button.setTypeface(typeface);
            }
        } else if(UserManager.getInstance().fontType == 3){
            Typeface typeface = ResourcesCompat.getFont(context, R.font.font_ko2);
            if(typeface!=null){
                button.setTypeface(typeface);
            }
        } else if(UserManager.getInstance().fontType == 4){
            Typeface typeface = ResourcesCompat.getFont(context, R.font.font_ko3);
            if(typeface!=null){
                button.setTypeface(typeface);
            }
        } else if(UserManager.getInstance().fontType == 5){
            Typeface typeface = ResourcesCompat.getFont(context, R.font.font_ja);
            if(typeface!=null){
                button.setTypeface(typeface);
            }
        }
        else if(UserManager.getInstance().fontType == 6){
            Typeface typeface = ResourcesCompat.getFont(context, R.font.font_ja2);
            if(typeface!=null){
                button.setTypeface(typeface);
            }
        }
        else if(UserManager.getInstance().fontType == 7){

            Typeface typeface = ResourcesCompat.getFont(context, R.font.font_ko4);
            if(typeface!=null){
                button.setTypeface(typeface);
            }
        } else if(UserManager.getInstance().fontType == 8){
            Typeface typeface = ResourcesCompat.getFont(context, R.font.font_ja3);
            if(typeface!=null){
                button.setTypeface(typeface);
            }
        }
        else if(UserManager.getInstance().fontType == 9){
            Typeface typeface = ResourcesCompat.getFont(context, R.font.font_ko5);
            if(typeface!=null){
                button.setTypeface(typeface);
            }
        } else if(UserManager.getInstance().fontType == 10){
            Typeface typeface = ResourcesCompat.getFont(context, R.font.font_ko6);
            if(typeface!=null){
                button.setTypeface(typeface);
            }
        } else if(UserManager.getInstance().fontType == 11){
            Typeface typeface = ResourcesCompat.getFont(context, R.font.font_ja4);
            if(typeface!=null){
                button.setTypeface(typeface);
            }
        }
        else{
            button.setTypeface(Typeface.DEFAULT);
        }
    }

    // Scales a size in sp by a factor chosen from the font scale setting and the font type.
    public static float setFotTypeReSize(int fontSizeInSp){
        // The starting value only matters as a fallback. Every branch below assigns the result, so
        // the input is always passed through one factor.
        float fontSizeInSpFinal = fontSizeInSp;
        // fontScaleFlag 1, 2 and 3 have their own tables, and any other value uses the last block.
        // Inside each table, a fontType not listed (including 2 and 6, which do have fonts) takes
        // that table's else factor.
        if(UserManager.getInstance().fontScaleFlag == 1){

            if(UserManager.getInstance().fontType == 1){
                fontSizeInSpFinal = fontSizeInSp;
            } else if(UserManager.getInstance().fontType == 3){
                fontSizeInSpFinal = fontSizeInSp;
            } else if(UserManager.getInstance().fontType == 4){
                // The product is computed in double and then narrowed to float. For example, 20 *
                // 1.1 is 22.000000000000004 in double and becomes 22.0f.
                fontSizeInSpFinal = (float) (fontSizeInSp *1.1);
            } else if(UserManager.getInstance().fontType == 7){
                fontSizeInSpFinal = fontSizeInSp;
            } else if(UserManager.getInstance().fontType == 5){
                fontSizeInSpFinal = fontSizeInSp;
            } else if(UserManager.getInstance().fontType == 8){
                fontSizeInSpFinal = (float) (fontSizeInSp * 0.95);
            } else if(UserManager.getInstance().fontType == 9){
                // fontType 9 has the largest factor in every table (1.2, 1.4, 1.1 and 1.3), so it
                // produces the biggest text for a given setting. For example, 20 with flag 2 gives
                // 28.
                fontSizeInSpFinal = (float) (fontSizeInSp * 1.2);
            }
            else if(UserManager.getInstance().fontType == 10){
                fontSizeInSpFinal = (float) (fontSizeInSp * 0.95);
            }
            else if(UserManager.getInstance().fontType == 11){
                fontSizeInSpFinal = (float) (fontSizeInSp * 0.95);
            }
            else {
                // The else factors per table are 0.93, 1.1, 0.83 and 1.0. For example, 20 with
                // flag 1 gives 18.6.
                fontSizeInSpFinal = (float) (fontSizeInSp * 0.93);
            }

        } else if(UserManager.getInstance().fontScaleFlag == 2){

            // Each fontType keeps the same order across tables. This table raises every factor by
            // 0.2 over flag 1's table and lowers none; for example, type 8 goes from 0.95 to 1.15.
            if(UserManager.getInstance().fontType == 1){
                fontSizeInSpFinal = (float) (fontSizeInSp * 1.2);
            } else if(UserManager.getInstance().fontType == 3){
                fontSizeInSpFinal = (float) (fontSizeInSp * 1.2);
            } else if(UserManager.getInstance().fontType == 4){
                fontSizeInSpFinal = (float) (fontSizeInSp * 1.3);
            } else if(UserManager.getInstance().fontType == 7){
                fontSizeInSpFinal = (float) (fontSizeInSp * 1.2);
            } else if(UserManager.getInstance().fontType == 5){
                fontSizeInSpFinal = (float) (fontSizeInSp * 1.2);
            } else if(UserManager.getInstance().fontType == 8){
                fontSizeInSpFinal = (float) (fontSizeInSp * 1.15);
            } else if(UserManager.getInstance().fontType == 9){
                fontSizeInSpFinal = (float) (fontSizeInSp * 1.4);
            }
            else if(UserManager.getInstance().fontType == 10){
                fontSizeInSpFinal = (float) (fontSizeInSp * 1.15);
            }
            else if(UserManager.getInstance().fontType == 11){
                fontSizeInSpFinal = (float) (fontSizeInSp * 1.15);
            }
            else {
                fontSizeInSpFinal = (float) (fontSizeInSp * 1.1);
            }
        } else if(UserManager.getInstance().fontScaleFlag == 3){

            // This table is 0.1 below flag 1's table for every listed type; for example, type 4
            // goes from 1.1 to 1.0. It is the smallest of the four.
            if(UserManager.getInstance().fontType == 1){
                fontSizeInSpFinal = (float) (fontSizeInSp * 0.9);
            } else if(UserManager.getInstance().fontType == 3){
                fontSizeInSpFinal = (float) (fontSizeInSp * 0.9);
            } else if(UserManager.getInstance().fontType == 4){
                fontSizeInSpFinal = fontSizeInSp;
            } else if(UserManager.getInstance().fontType == 7){
                fontSizeInSpFinal = (float) (fontSizeInSp * 0.9);
            }
            else if(UserManager.getInstance().fontType == 5){
                fontSizeInSpFinal = (float) (fontSizeInSp * 0.9);
            }
            else if(UserManager.getInstance().fontType == 8){
                fontSizeInSpFinal = (float) (fontSizeInSp * 0.85);
            }  else if(UserManager.getInstance().fontType == 9){
                fontSizeInSpFinal = (float) (fontSizeInSp * 1.1);
            }
            else if(UserManager.getInstance().fontType == 10){
                fontSizeInSpFinal = (float) (fontSizeInSp * 0.85);
            }
            else if(UserManager.getInstance().fontType == 11){
                fontSizeInSpFinal = (float) (fontSizeInSp * 0.85);
            }
            else {
                fontSizeInSpFinal = (float) (fontSizeInSp * 0.83);
            }

        } else {

            // This table is 0.1 above flag 1's table for every listed type, and it is the only one
            // where an unlisted fontType keeps its size unchanged.
            if(UserManager.getInstance().fontType == 1){
                fontSizeInSpFinal = (float) (fontSizeInSp * 1.1);
            } else if(UserManager.getInstance().fontType == 3){
                fontSizeInSpFinal = (float) (fontSizeInSp * 1.1);
            } else if(UserManager.getInstance().fontType == 4){
                fontSizeInSpFinal = (float) (fontSizeInSp * 1.2);
            } else if(UserManager.getInstance().fontType == 7){
                fontSizeInSpFinal = (float) (fontSizeInSp * 1.1);
            }
            else if(UserManager.getInstance().fontType == 5){
                fontSizeInSpFinal = (float) (fontSizeInSp * 1.1);
            }
            else if(UserManager.getInstance().fontType == 8){
                fontSizeInSpFinal = (float) (fontSizeInSp * 1.05);
            }  else if(UserManager.getInstance().fontType == 9){
                fontSizeInSpFinal = (float) (fontSizeInSp * 1.3);
            }
            else if(UserManager.getInstance().fontType == 10){
                fontSizeInSpFinal = (float) (fontSizeInSp * 1.05);
            }
            else if(UserManager.getInstance().fontType == 11){
                fontSizeInSpFinal = (float) (fontSizeInSp * 1.05);
            }
            else {
                fontSizeInSpFinal = fontSizeInSp;
            }

        }
        // The returned size is not rounded. Fractional values such as 18.6 go to setTextSize as
        // they are.
        return fontSizeInSpFinal;
    }

    // Same scaling as setFotTypeReSize, plus 0.5.
    public static float getFontScaleRichEdit(int fontScale){
        // This repeats setFotTypeReSize's tables factor for factor, so a change to one table must
        // be made in both, or rich-edit text will drift from other text at the same setting.
        int fontSizeInSp = fontScale;
        float fontSizeInSpFinal = fontSizeInSp;
        if(UserManager.getInstance().fontScaleFlag == 1){

            if(UserManager.getInstance().fontType == 1){
                fontSizeInSpFinal = fontSizeInSp;
            } else if(UserManager.getInstance().fontType == 3){
                fontSizeInSpFinal = fontSizeInSp;
            } else if(UserManager.getInstance().fontType == 4){
                fontSizeInSpFinal = (float) (fontSizeInSp *1.1);
            } else if(UserManager.getInstance().fontType == 7){
                fontSizeInSpFinal = fontSizeInSp;
            } else if(UserManager.getInstance().fontType == 5){
                fontSizeInSpFinal = fontSizeInSp;
            } else if(UserManager.getInstance().fontType == 8){
                fontSizeInSpFinal = (float) (fontSizeInSp * 0.95);
            } else if(UserManager.getInstance().fontType == 9){
                fontSizeInSpFinal = (float) (fontSizeInSp * 1.2);
            }
            else if(UserManager.getInstance().fontType == 10){
                fontSizeInSpFinal = (float) (fontSizeInSp * 0.95);
            }
            else if(UserManager.getInstance().fontType == 11){
                fontSizeInSpFinal = (float) (fontSizeInSp * 0.95);
            }
            else {
                fontSizeInSpFinal = (float) (fontSizeInSp * 0.93);
            }

        } else if(UserManager.getInstance().fontScaleFlag == 2){

            if(UserManager.getInstance().fontType == 1){
                fontSizeInSpFinal = (float) (fontSizeInSp * 1.2);
            } else if(UserManager.getInstance().fontType == 3){
                fontSizeInSpFinal = (float) (fontSizeInSp * 1.2);
            } else if(UserManager.getInstance().fontType == 4){
                fontSizeInSpFinal = (float) (fontSizeInSp * 1.3);
            } else if(UserManager.getInstance().fontType == 7){
                fontSizeInSpFinal = (float) (fontSizeInSp * 1.2);
            } else if(UserManager.getInstance().fontType == 5){
                fontSizeInSpFinal = (float) (fontSizeInSp * 1.2);
            } else if(UserManager.getInstance().fontType == 8){
                fontSizeInSpFinal = (float) (fontSizeInSp * 1.15);
            } else if(UserManager.getInstance().fontType == 9){
                fontSizeInSpFinal = (float) (fontSizeInSp * 1.4);
            }
            else if(UserManager.getInstance().fontType == 10){
                fontSizeInSpFinal = (float) (fontSizeInSp * 1.15);
            }
            else if(UserManager.getInstance().fontType == 11){
                fontSizeInSpFinal = (float) (fontSizeInSp * 1.15);
            }
            else {
                fontSizeInSpFinal = (float) (fontSizeInSp * 1.1);
            }
        } else if(UserManager.getInstance().fontScaleFlag == 3){

            if(UserManager.getInstance().fontType == 1){
                fontSizeInSpFinal = (float) (fontSizeInSp * 0.9);
            } else if(UserManager.getInstance().fontType == 3){
                fontSizeInSpFinal = (float) (fontSizeInSp * 0.9);
            } else if(UserManager.getInstance().fontType == 4){
                fontSizeInSpFinal = fontSizeInSp;
            } else if(UserManager.getInstance().fontType == 7){
                fontSizeInSpFinal = (float) (fontSizeInSp * 0.9);
            }
            else if(UserManager.getInstance().fontType == 5){
                fontSizeInSpFinal = (float) (fontSizeInSp * 0.9);
            }
            else if(UserManager.getInstance().fontType == 8){
                fontSizeInSpFinal = (float) (fontSizeInSp * 0.85);
            }  else if(UserManager.getInstance().fontType == 9){
                fontSizeInSpFinal = (float) (fontSizeInSp * 1.1);
            }
            else if(UserManager.getInstance().fontType == 10){
                fontSizeInSpFinal = (float) (fontSizeInSp * 0.85);
            }
            else if(UserManager.getInstance().fontType == 11){
                fontSizeInSpFinal = (float) (fontSizeInSp * 0.85);
            }
            else {
                fontSizeInSpFinal = (float) (fontSizeInSp * 0.83);
            }

        } else {

            if(UserManager.getInstance().fontType == 1){
                fontSizeInSpFinal = (float) (fontSizeInSp * 1.1);
            } else if(UserManager.getInstance().fontType == 3){
                fontSizeInSpFinal = (float) (fontSizeInSp * 1.1);
            } else if(UserManager.getInstance().fontType == 4){
                fontSizeInSpFinal = (float) (fontSizeInSp * 1.2);
            } else if(UserManager.getInstance().fontType == 7){
                fontSizeInSpFinal = (float) (fontSizeInSp * 1.1);
            }
            else if(UserManager.getInstance().fontType == 5){
                fontSizeInSpFinal = (float) (fontSizeInSp * 1.1);
            }
            else if(UserManager.getInstance().fontType == 8){
                fontSizeInSpFinal = (float) (fontSizeInSp * 1.05);
            }  else if(UserManager.getInstance().fontType == 9){
                fontSizeInSpFinal = (float) (fontSizeInSp * 1.3);
            }
            else if(UserManager.getInstance().fontType == 10){
                fontSizeInSpFinal = (float) (fontSizeInSp * 1.05);
            }
            else if(UserManager.getInstance().fontType == 11){
                fontSizeInSpFinal = (float) (fontSizeInSp * 1.05);
            }
            else {
                fontSizeInSpFinal = fontSizeInSp;
            }

        }
        // The 0.5 is added after scaling, not before. For example, 20 with flag 3 and type 8 gives
        // 17.0 + 0.5 = 17.5, and with flag 1 and type 4 it gives 22.5.
        return (float) (fontSizeInSpFinal + 0.5);
    }
}
