/*
 * Maps the UserManager dark-mode flag to a ThemaColorItem holding background, text, accent,
 * disabled and weekend colors, each resolved through CommonUtil.getColor. getThemaColor calls the
 * builder method and, if it returns null because a caught exception stopped it, tries once more. A
 * second failure still returns null, so callers get either a fully filled item or null.
 */
package kr.co.cysaria.schmemo.util;

import android.content.Context;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.model.ThemaColorItem;

public class ThemaUtil {

    public static ThemaColorItem getThemaColor(Context ctx){
        ThemaColorItem themaColor = getThemaColorProc(ctx);
        if(themaColor == null){
            themaColor =  getThemaColorProc(ctx);
        }

        return themaColor;
    }

    //컬러 세팅
    public static ThemaColorItem getThemaColorProc(Context ctx){

        // This stays null if any step inside the try throws, because the item is created only
        // after every color has resolved.
        ThemaColorItem themaColor = null;
        try{
            int bgColor = 0;
            int textColor = 0;
            int focusTextColor = 0;
            int focusBgColor = 0;
            int disableTextColor = 0;
            int satColor = 0;
            int sunColor =0;

            //다크모드
            if(UserManager.getInstance().isDarkMode == 1){
                //배경
                bgColor = CommonUtil.getColor(ctx, R.color.dark_mode_bg_color);
                //일반글자
                textColor = CommonUtil.getColor(ctx, R.color.dark_mode_text_color);
                //강조글자
                focusTextColor = CommonUtil.getColor(ctx, R.color.dark_mode_text_point_color);
                //강조배경
                focusBgColor = CommonUtil.getColor(ctx, R.color.dark_mode_point_bg_color);
                //비활성글자
                disableTextColor = CommonUtil.getColor(ctx, R.color.dark_mode_disable_color);
                //토요일, 일요일
                satColor = CommonUtil.getColor(ctx, R.color.dark_mode_sat_color);
                // The dark palette applies only when isDarkMode is exactly 1; any other value,
                // such as 0 or 2, takes the light branch.
                sunColor = CommonUtil.getColor(ctx, R.color.dark_mode_sun_color);

            } else {
                //배경
                bgColor = CommonUtil.getColor(ctx, R.color.baseBgColor);
                //일반글자
                textColor = CommonUtil.getColor(ctx, R.color.baseTextColor);
                //강조글자
                focusTextColor = CommonUtil.getColor(ctx, R.color.baseTextColor);
                //강조배경
                focusBgColor = CommonUtil.getColor(ctx, R.color.focusTextColor);
                //비활성글자
                disableTextColor = CommonUtil.getColor(ctx, R.color.disableTextColor);
                //토요일, 일요일
                satColor = CommonUtil.getColor(ctx, R.color.satColor);
                // In the light palette the accent text reuses baseTextColor, and the accent
                // background comes from the focusTextColor resource.
                sunColor = CommonUtil.getColor(ctx, R.color.sunColor);
            }

            themaColor = new ThemaColorItem();
            themaColor.bgColor = bgColor;
            themaColor.textColor = textColor;
            // The focus colors are stored in the point fields, and the Saturday and Sunday colors
            // in satTextColor and sunTextColor.
            themaColor.pointTextColor = focusTextColor;
            themaColor.pointBgColor = focusBgColor;
            themaColor.disableTextColor = disableTextColor;
            themaColor.satTextColor = satColor;
            themaColor.sunTextColor = sunColor;

        }catch(Exception e){}

        return themaColor;
    }

}
