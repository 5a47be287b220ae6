package kr.co.cysaria.schmemo.util;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.ExifInterface;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import kr.co.cysaria.schmemo.R;

public class CommonUtil {

    /**
     * Maps a pay code from "I2" to "I17" to its icon drawable. Any other code, including "I1",
     * gets the wallet icon, which is the same icon as "I16". A null payCode throws on the first
     * equals.
     */
    public static int setLedgerPayIcon(final Context context, String payCode, int pos) {

        int payIconCode = R.drawable.wallet_svg;

        if (payCode.equals("I2")) {
            //보너스
            payIconCode = R.drawable.award_svg;
        } else if (payCode.equals("I3")) {
            //은행
            payIconCode = R.drawable.bank_svg;
        } else if (payCode.equals("I4")) {
            //일반
            payIconCode = R.drawable.card_svg;
        } else if (payCode.equals("I5")) {
            //해외
            payIconCode = R.drawable.coins_svg;
        } else if (payCode.equals("I6")) {
            //쿠폰
            payIconCode = R.drawable.coupon_svg;
        } else if (payCode.equals("I7")) {
            //페이
            payIconCode = R.drawable.currency_svg;
        } else if (payCode.equals("I8")) {
            //펀드
            payIconCode = R.drawable.funds_svg;
        } else if (payCode.equals("I9")) {
            //마스터카드
            payIconCode = R.drawable.mastercard_svg;
        } else if (payCode.equals("I10")) {
            //현금
            payIconCode = R.drawable.money_svg;
        } else if (payCode.equals("I11")) {
            //페이팔
            payIconCode = R.drawable.paypal_svg;
        } else if (payCode.equals("I12")) {
            //qr
            payIconCode = R.drawable.qr_svg;
        } else if (payCode.equals("I13")) {
            //환불
            payIconCode = R.drawable.refund_svg;
        } else if (payCode.equals("I14")) {
            //송금
            payIconCode = R.drawable.transfer_svg;
        } else if (payCode.equals("I15")) {
            //비자
            payIconCode = R.drawable.visa_svg;
        } else if (payCode.equals("I16")) {
            //지갑
            payIconCode = R.drawable.wallet_svg;
        } else if (payCode.equals("I17")) {
            //없음
            payIconCode = R.drawable.none_svg;
        }

        return payIconCode;
    }

    /**
     * Doubles every single quote so the value can sit inside a single-quoted SQL literal; for
     * example, it's becomes it''s. Empty strings skip the replace. Any exception returns the input
     * unchanged.
     */
    public static String setSinglequoteReplace_String(String val) {

        try {

            if (!nvl(val).equals("")) {
                // The pattern is the regex for one quote, and the replacement is two quotes.
                val = val.replaceAll("\\'", "\'\'");
            }

        } catch (Exception e) {
        }
        return val;
    }

    //입력한 월의 마지막 날짜를 반환한다.
    public static int getMonthLastDay(String date) {
        int monthLastDay = 0;

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
        try {
            Date convertdata = dateFormat.parse(date);

            final Calendar cal = Calendar.getInstance();
            cal.setTime(convertdata);
            monthLastDay = (cal.getActualMaximum(Calendar.DATE));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return monthLastDay;
    }

    //월의 주가 몇주차인지
    public static int getMonthWeekCount(String oldDate, boolean monOrsunCnt) {
        int startWeek = 5;
        try {
            SimpleDateFormat transFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date to = transFormat.parse(oldDate);

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(to);

            // The first day of the week has to be set before getActualMaximum, because the week
            // count is computed from it.
            if(monOrsunCnt){//월요일 부터
                calendar.setFirstDayOfWeek(Calendar.MONDAY);
            }else{
                calendar.setFirstDayOfWeek(Calendar.SUNDAY);
            }

            startWeek = calendar.getActualMaximum(Calendar.WEEK_OF_MONTH);

        } catch (Exception e) {
        }

        return startWeek;
    }

    /**
     * Moves date back to the Monday or Sunday that starts its week and returns it as "yyyy-MM-dd".
     * The first day of the week is set before DAY_OF_WEEK, so the day is resolved inside that
     * week. With Monday first, a Sunday goes back six days instead of forward one.
     */
    public static String weekStartDate(String date, boolean monOrsunCnt) {

        String weekStart = "";
        Calendar cal = getDateCal(date);

        if(monOrsunCnt){//월요일 부터
            cal.setFirstDayOfWeek(Calendar.MONDAY);
            cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        }else{
            cal.setFirstDayOfWeek(Calendar.SUNDAY);
            cal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        }
        weekStart = new SimpleDateFormat("yyyy-MM-dd").format( cal.getTime() );

        cal.add(Calendar.DATE, +1);

        return weekStart;
    }

    //심플주기 날자 가져오기
    public static HashMap<String, String> getSelectDate(String date, int simpleTotCount) {

        String from = "";
        String endDay = "";
        if(simpleTotCount == 1){
            //한달 주기
            Calendar cal1 = getDateCal(date);
            from = String.valueOf(cal1.get(Calendar.YEAR)) + "-" + dateNotiFormat(cal1.get(Calendar.MONTH)+1) + "-" + dateNotiFormat(1);
            // The last day is 28 to 31, so it never needs padding. A date that getMonthLastDay
            // cannot parse gives day 0 here.
            endDay = String.valueOf(cal1.get(Calendar.YEAR)) + "-" + dateNotiFormat(cal1.get(Calendar.MONTH)+1) + "-" + getMonthLastDay(date);
        }else{
            Calendar cal1 = getDateCal(date);
            // cal2 is the same Calendar object as cal1, not a copy. It only becomes a different
            // object when the next-month branch reassigns it.
            Calendar cal2 = cal1;

            //한달 이상 주기
            if(dateCompare(String.valueOf(cal1.get(Calendar.YEAR)) + "-" + dateNotiFormat(cal1.get(Calendar.MONTH)+1) + "-" + dateNotiFormat(simpleTotCount-1), date) == 1){//입력날자가 이 후 일때만 다음달로
                String nextMonthDate = getNextMonthDate(date);
                cal2 = getDateCal(nextMonthDate);
            }

            // getPrevMonth works on "yyyy-MM", so an anchor in January gives December of the year
            // before.
            String prevMonth = getPrevMonth(String.valueOf(cal2.get(Calendar.YEAR)) + "-" + dateNotiFormat(cal2.get(Calendar.MONTH)+1));
            // The start day is not clamped to the length of the previous month. A count above 28
            // can name a day that month does not have.
            from = prevMonth + "-" + dateNotiFormat(simpleTotCount);
            endDay = String.valueOf(cal2.get(Calendar.YEAR)) + "-" + dateNotiFormat(cal2.get(Calendar.MONTH)+1) + "-" + dateNotiFormat(simpleTotCount-1);
        }

        HashMap<String, String> dateMap = new HashMap<>();
        dateMap.put("startDate", from);
        dateMap.put("endDate", endDay);

        return dateMap;
    }

    //날자 형식 바꾸기
    public static String getDateFormat(String date, Context context) {

        SimpleDateFormat transFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date to = null;
        String outdate = date;
        try {
            to = transFormat.parse(date);

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(to);

            outdate = calendar.get(Calendar.YEAR) + context.getString(R.string.year) + " " + (calendar.get(Calendar.MONTH) + 1)+context.getString(R.string.month)+" " + calendar.get(Calendar.DATE) +context.getString(R.string.day);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return outdate;
    }

    public static String getDateFormat_MMdd(String date, Context context) {

        SimpleDateFormat transFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date to = null;
        String outdate = date;
        try {
            to = transFormat.parse(date);

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(to);

            outdate = (calendar.get(Calendar.MONTH) + 1)+context.getString(R.string.month)+" "+calendar.get(Calendar.DATE) +context.getString(R.string.day);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return outdate;
    }

    //날자 형식 바꾸기 ( . 으로 표시 )
    public static String getDateFormat_ENG(String date, Context context) {

        SimpleDateFormat transFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date to = null;
        String outdate = date;
        try {
            to = transFormat.parse(date);

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(to);

            outdate = calendar.get(Calendar.YEAR) + "." + (calendar.get(Calendar.MONTH) + 1) + "." + calendar.get(Calendar.DATE);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return outdate;
    }

    public static String getDateFormat_ENG_MMdd(String date, Context context) {

        SimpleDateFormat transFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date to = null;
        String outdate = date;
        try {
            to = transFormat.parse(date);

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(to);

            outdate = (calendar.get(Calendar.MONTH) + 1) + "." + calendar.get(Calendar.DATE);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return outdate;
    }

    /**
     * Gives year and month with the localized unit strings. Text that does not parse is returned
     * unchanged.
     */
    public static String getYearMonth(String date, Context context) {

        SimpleDateFormat transFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date to = null;
        String outdate = date;
        try {
            to = transFormat.parse(date);

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(to);

            outdate = calendar.get(Calendar.YEAR) + context.getString(R.string.year) + " " + (calendar.get(Calendar.MONTH) + 1)+context.getString(R.string.month);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return outdate;
    }

    public static String getYearMonth_ENG(String date, Context context) {

        SimpleDateFormat transFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date to = null;
        String outdate = date;
        try {
            to = transFormat.parse(date);

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(to);

            outdate = calendar.get(Calendar.YEAR) + "." + (calendar.get(Calendar.MONTH) + 1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return outdate;
    }

    /**
     * Takes "yyyy-MM" and returns the month before it. The year rolls back at January. Text that
     * does not parse is returned unchanged.
     */
    public static String getPrevMonth(String date) {

        SimpleDateFormat sdf = new SimpleDateFormat ( "yyyy-MM", Locale.getDefault());
        Date to = null;
        String outdate = date;
        try {
            to = sdf.parse(date);

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(to);
            calendar.add ( Calendar.MONTH, -1 );

            outdate = calendar.get(Calendar.YEAR) + "-" + dateNotiFormat(calendar.get(Calendar.MONTH) + 1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return outdate;

    }

    /**
     * Takes "yyyy-MM" and returns the month after it. December rolls over to January of the next
     * year. Text that does not parse is returned unchanged.
     */
    public static String getNextMonth(String date) {

        SimpleDateFormat sdf = new SimpleDateFormat ( "yyyy-MM", Locale.getDefault());
        Date to = null;
        String outdate = date;
        try {
            to = sdf.parse(date);

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(to);
            calendar.add ( Calendar.MONTH, +1 );

            outdate = calendar.get(Calendar.YEAR) + "-" + dateNotiFormat(calendar.get(Calendar.MONTH) + 1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return outdate;

    }


    /**
     * Calendar.add carries across month and year ends, so the last day of a month is followed by
     * the 1st of the next month. Text that does not parse is returned unchanged.
     */
    public static String getNextDate(String date) {

        SimpleDateFormat sdf = new SimpleDateFormat ( "yyyy-MM-dd", Locale.getDefault());
        Date to = null;
        String outdate = date;
        try {
            to = sdf.parse(date);

            Calendar c = Calendar.getInstance();
            c.setTime(to);
            c.add ( Calendar.DATE, +1 );

            outdate = c.get(Calendar.YEAR) + "-" + dateNotiFormat(c.get(Calendar.MONTH)+1) + "-" + dateNotiFormat(c.get(Calendar.DATE));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return outdate;
    }

    /**
     * Calendar.add carries back across month and year ends, so the 1st of a month is preceded by
     * the last day of the month before. Text that does not parse is returned unchanged.
     */
    public static String getPrevDate(String date) {

        SimpleDateFormat sdf = new SimpleDateFormat ( "yyyy-MM-dd", Locale.getDefault());
        Date to = null;
        String outdate = date;
        try {
            to = sdf.parse(date);

            Calendar c = Calendar.getInstance();
            c.setTime(to);
            c.add ( Calendar.DATE, -1 );

            outdate = c.get(Calendar.YEAR) + "-" + dateNotiFormat(c.get(Calendar.MONTH)+1) + "-" + dateNotiFormat(c.get(Calendar.DATE));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return outdate;
    }

    public static String getMonthDay(String date, Context context){

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String outdate = date;
        try {
            Date convertdata = dateFormat.parse(date);

            Calendar c = Calendar.getInstance();
            c.setTime(convertdata);
            outdate = (c.get(Calendar.MONTH)+1) + context.getString(R.string.month) + " " + c.get(Calendar.DATE) + context.getString(R.string.day);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return outdate;
    }

    public static String getMonthDay_ENG(String date, Context context){

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String outdate = date;
        try {
            Date convertdata = dateFormat.parse(date);

            Calendar c = Calendar.getInstance();
            c.setTime(convertdata);
            outdate = (c.get(Calendar.MONTH)+1) + "." + c.get(Calendar.DATE);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return outdate;
    }

    public static String urlToSSL(String url) {
        try {
            url = url.replaceAll("http://", "https://");
        } catch (Exception ex) {
        }
        return url;
    }

    public static String dtCurrent()
    {
        // HH is the 24-hour clock, so this value sorts correctly as text.
        SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date current = new Date();
        return date.format(current);
    }

    public static String currentDate()
    {
        SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date current = new Date();
        return date.format(current);
    }

    public static String dtCurrent2()
    {
        SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        Date current = new Date();
        return date.format(current);
    }

    /**
     * Format 0 is a 12-hour time with the am/pm label in front, 1 puts the label after, 2 is a
     * 24-hour time, and 3 leaves the hour as a bare number. Any other format returns an empty
     * string.
     */
    public static String getNotiTime(Context context, int hour, int min, int format){
        String result = "";

        if(format == 0 || format == 1){
            //12시간
            if(hour >= 12){
                int time = hour-12;
                // Noon stays 12 instead of 0, so 12:30 becomes 12:30 pm and 13:05 becomes 01:05
                // pm.
                if(time == 0) time = 12;
                if(format == 1){
                    result = dateNotiFormat(time) + ":" + dateNotiFormat(min) + " " + context.getString(R.string.pm);
                }else{
                    result = context.getString(R.string.pm)+" "+dateNotiFormat(time) + ":" + dateNotiFormat(min);
                }
            }else{

                // Midnight is shown as 12 am.
                if(hour == 0) hour = 12;
                if(format == 1){
                    result = dateNotiFormat(hour) + ":" + dateNotiFormat(min) + " " + context.getString(R.string.am);
                }else{
                    result = context.getString(R.string.am)+" "+dateNotiFormat(hour) + ":" + dateNotiFormat(min);
                }
            }
        }else if(format == 2){
            //24시
            result = dateNotiFormat(hour) + ":" + dateNotiFormat(min);
        }else if(format == 3){
            //알파벳
            result = hour + ":" + dateNotiFormat(min);
        }

        return result;
    }

    /**
     * Always 12-hour with the label first and an unpadded hour. For example, 9:05 becomes the am
     * label followed by 9:05, and 0:00 becomes the am label followed by 12:00.
     */
    public static String getNotiTime2(Context context, int hour, int min){
        String result = "";

        //12시간
        if(hour >= 12){
            int time = hour-12;
            if(time == 0) time = 12;
            result = context.getString(R.string.pm) + " " + time + ":" + dateNotiFormat(min);
        }else{
            if(hour == 0) hour = 12;
            result = context.getString(R.string.am) + " " + hour + ":" + dateNotiFormat(min);
        }

        return result;
    }

    /**
     * 카메라로 찍은 사진이 저장되는 위치 구하기
     */
    public static String getPhotoPath() {
        String path = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera";
        File file = new File(path);

        // path 경로가 없을 시 생성.
        if (!file.exists()) {
            // 생성 실패
            if (!file.mkdirs()) {
                path = Environment.getExternalStorageDirectory() + "/schMemoCamera";
                new File(path).mkdirs();
            }
        }

        return path;
    }

    /**
     * Turns the EXIF orientation into clockwise degrees: 0, 90, 180 or 270. Mirrored or transposed
     * tags, a missing tag and an unreadable file all give 0.
     */
    public static int getImageOrientation(String path) {
        int orientation = 0;
        try {
            ExifInterface exif = new ExifInterface(path);
            int exifOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch(exifOrientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    orientation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    orientation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    orientation = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return orientation;
    }

    /**
     * Copies the theme fields of the UserManager singleton into the "adCountInfo" preferences.
     * Each key has to match the name used wherever these values are read back.
     */
    public static void setThemeColorSave(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("adCountInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putInt("isDarkMode", UserManager.getInstance().isDarkMode);
        editor.putInt("iconType", UserManager.getInstance().iconType);
        editor.putInt("statusTextColor", UserManager.getInstance().statusTextColor);
        editor.putInt("alertDialogColor", UserManager.getInstance().alertDialogColor);
        editor.putInt("bgColor", UserManager.getInstance().bgColor);
        editor.putInt("textColor", UserManager.getInstance().textColor);
        editor.putInt("pointTextColor", UserManager.getInstance().pointTextColor);
        editor.putInt("pointBgColor", UserManager.getInstance().pointBgColor);
        editor.putInt("disableTextColor", UserManager.getInstance().disableTextColor);
        editor.putInt("satTextColor", UserManager.getInstance().satTextColor);
        editor.putInt("sunTextColor", UserManager.getInstance().sunTextColor);
        editor.putInt("cardBgColor", UserManager.getInstance().cardBgColor);
        editor.putInt("focusTextColor", UserManager.getInstance().focusTextColor);
        editor.putInt("calTodayColor", UserManager.getInstance().calTodayColor);
        editor.putInt("lineColor", UserManager.getInstance().lineColor);
        editor.putInt("dialogBgColor", UserManager.getInstance().dialogBgColor);
        editor.putInt("textSubColor", UserManager.getInstance().textSubColor);
        editor.putInt("nextBgColor", UserManager.getInstance().nextBgColor);
        editor.putInt("finishColor", UserManager.getInstance().finishColor);

        editor.putInt("color1", UserManager.getInstance().color1);
        editor.putInt("color2", UserManager.getInstance().color2);
        editor.putInt("color3", UserManager.getInstance().color3);
        editor.putInt("color4", UserManager.getInstance().color4);
        editor.putInt("color5", UserManager.getInstance().color5);
        editor.putInt("color6", UserManager.getInstance().color6);
        editor.putInt("color7", UserManager.getInstance().color7);
        editor.putInt("color8", UserManager.getInstance().color8);
        editor.putInt("color9", UserManager.getInstance().color9);
        editor.putInt("color10", UserManager.getInstance().color10);
        editor.putInt("color11", UserManager.getInstance().color11);
        editor.putInt("color12", UserManager.getInstance().color12);
        editor.putInt("color13", UserManager.getInstance().color13);
        editor.putInt("color14", UserManager.getInstance().color14);
        editor.putInt("color15", UserManager.getInstance().color15);
        editor.putInt("color16", UserManager.getInstance().color16);
        editor.putInt("color17", UserManager.getInstance().color17);
        editor.putInt("color18", UserManager.getInstance().color18);
        editor.putInt("color19", UserManager.getInstance().color19);
        editor.putInt("color20", UserManager.getInstance().color20);

        editor.putInt("color21", UserManager.getInstance().color21);
        editor.putInt("color22", UserManager.getInstance().color22);
        editor.putInt("color23", UserManager.getInstance().color23);
        editor.putInt("color24", UserManager.getInstance().color24);
        editor.putInt("color25", UserManager.getInstance().color25);
        editor.putInt("color26", UserManager.getInstance().color26);
        editor.putInt("color27", UserManager.getInstance().color27);
        editor.putInt("color28", UserManager.getInstance().color28);
        editor.putInt("color29", UserManager.getInstance().color29);
        editor.putInt("color30", UserManager.getInstance().color30);

        editor.putInt("color31", UserManager.getInstance().color31);
        editor.putInt("color32", UserManager.getInstance().color32);
        editor.putInt("color33", UserManager.getInstance().color33);
        editor.putInt("color34", UserManager.getInstance().color34);
        editor.putInt("color35", UserManager.getInstance().color35);
        editor.putInt("color36", UserManager.getInstance().color36);
        editor.putInt("color37", UserManager.getInstance().color37);
        editor.putInt("color38", UserManager.getInstance().color38);
        editor.putInt("color39", UserManager.getInstance().color39);
        editor.putInt("color40", UserManager.getInstance().color40);

        // commit writes to storage synchronously on the calling thread.
        editor.commit();
    }

}
