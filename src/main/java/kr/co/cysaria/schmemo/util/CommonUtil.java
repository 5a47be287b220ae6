package kr.co.cysaria.schmemo.util;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.DisplayMetrics;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import kr.co.cysaria.schmemo.R;

/*
 * Static helpers for strings, dates, colours, toasts and money/number formatting.
 */
public class CommonUtil {

    /**
     * Null, empty and the literal text "null" all become "". Any other string is returned as is.
     */
    public static String nvl(String str) {
        String res = "";
        try {
            if (str == null || str.length() == 0) {
                res = "";
            } else if (str.equals("null")) {
                res = "";
            } else {
                res = str;
            }
        } catch (Exception e) {
        }
        return res;
    }

    public static String getMD5EncryptedString(String encTarget) {
        MessageDigest mdEnc = null;
        try {
            mdEnc = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        mdEnc.update(encTarget.getBytes(), 0, encTarget.length());
        // Signum 1 makes the digest read as a positive number, so no minus sign ever appears in
        // the hex.
        String md5 = new BigInteger(1, mdEnc.digest()).toString(16);
        // BigInteger drops leading zero digits. A digest whose first byte is below 0x10 would
        // print only 31 hex characters, so it is left-padded back to the fixed 32.
        while (md5.length() < 32) {
            md5 = "0" + md5;
        }
        return md5;
    }

    public static String setAppIconName(String packageName) {
        // replaceAll takes a regex, so the dot is escaped to match only literal dots. "a.b.c"
        // becomes "a_b_c".
        packageName = packageName.replaceAll("\\.", "_");
        return packageName;
    }

    /**
     * Pads a single character to two. 7 gives "07", 12 stays "12", and -5 stays "-5" because it is
     * already two characters long.
     */
    public static String dateNotiFormat(int value) {
        String result = "";
        String temp = Integer.toString(value);
        if (temp.length() == 1) {
            result = "0" + temp;
        } else result = temp;
        return result;
    }

    public static String dateNotiFormat(String str) {
        String result = "";
        // A null argument throws NullPointerException, and an empty string is returned unchanged.
        if (str.length() == 1) {
            result = "0" + str;
        } else result = str;

        return result;
    }

    public static boolean isDeviceOnline(Context context) {

        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        boolean isConnected = false;

        // From Android Q upward this always reports online and ignores networkInfo. Below Q, a
        // null active network counts as offline.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            isConnected = true;
        } else {
            isConnected = (networkInfo != null && networkInfo.isConnected());
        }

        return (isConnected);
    }

    public static float convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Scales by the horizontal physical dpi over 160 and rounds to whole pixels. With xdpi
        // 320, 10 dp gives 20 px.
        float px = dp * (metrics.xdpi / DisplayMetrics.DENSITY_DEFAULT);
        return Math.round(px);

    }

    public static float convertPixelsToDp(float px, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Divides by the density bucket over 160 and does not round. With densityDpi 480, 30 px
        // gives 10.0 dp.
        float dp = px / ((float) metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT);
        return dp;
    }

    public static String getLocalesLanguage(Context context) {
        String locale = "";

        try {
            // From N upward the first entry of the locale list is used. Older versions only expose
            // the single configuration locale.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                locale = context.getResources().getConfiguration().getLocales().get(0).getLanguage();
            } else {
                locale = context.getResources().getConfiguration().locale.getLanguage();
            }
        } catch (Exception e) {
            // If the context's own configuration fails, the application context's locale is used
            // instead.
            locale = context.getApplicationContext().getResources().getConfiguration().locale.getLanguage();
        }

        if (locale == null) locale = "";

        return locale;
    }

    public static String getLocalesCountry(Context context) {
        String locale = "";

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                locale = context.getResources().getConfiguration().getLocales().get(0).getCountry();
            } else {
                locale = context.getResources().getConfiguration().locale.getCountry();
            }
        } catch (Exception e) {
            locale = context.getApplicationContext().getResources().getConfiguration().locale.getCountry();
        }

        if (locale == null) locale = "";
        // The country code is lower-cased, so "KR" becomes "kr".
        locale = locale.toLowerCase();
        return locale;
    }

    public static String getLedgerDeductTypeName(Context context, String deductType) {
        String result = "";

        // Each line replaces the result only on an exact match, so an unknown, empty or null type
        // yields "". nvl lets a null type compare without throwing.
        result = CommonUtil.nvl(deductType).equals("TYPE1") ? context.getResources().getString(R.string.ledger_deduct_type1) : result;
        result = CommonUtil.nvl(deductType).equals("TYPE2") ? context.getResources().getString(R.string.ledger_deduct_type2) : result;
        result = CommonUtil.nvl(deductType).equals("TYPE3") ? context.getResources().getString(R.string.ledger_deduct_type3) : result;
        result = CommonUtil.nvl(deductType).equals("TYPE4") ? context.getResources().getString(R.string.ledger_deduct_type4) : result;
        result = CommonUtil.nvl(deductType).equals("TYPE5") ? context.getResources().getString(R.string.ledger_deduct_type5) : result;

        return result;
    }

    public static void showToast(Context context, String message, int intLength) {
        Toast.makeText(context, message, intLength).show();
    }



    public static String getYearMonthType(String date) {
        String result = date;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault());
        try {
            Date dateObj = formatter.parse(date);
            Calendar cal = Calendar.getInstance();
            cal.setTime(dateObj);
            // Calendar months are zero-based, hence the +1, so the result is yyyy-MM. If parsing
            // fails, the input string is returned untouched.
            result = cal.get(Calendar.YEAR) + "-" + dateNotiFormat(cal.get(Calendar.MONTH) + 1);
        } catch (ParseException e) {
            e.printStackTrace();

        }
        return result;
    }

    public static Calendar getDateCal(String date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault());
        // On parse failure the calendar still holds the current moment, so callers get "now"
        // rather than an error.
        Calendar resultCal = Calendar.getInstance();

        try {
            Date dateObj = formatter.parse(date);
            resultCal.setTime(dateObj);
        } catch (ParseException e) {
            e.printStackTrace();

        }
        return resultCal;
    }

    public static Calendar getDateTimeCal(String date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.getDefault());
        // Needs the minutes part. A date without " HH:mm" fails to parse and yields the current
        // moment.
        Calendar resultCal = Calendar.getInstance();

        try {
            Date dateObj = formatter.parse(date);
            resultCal.setTime(dateObj);
        } catch (ParseException e) {
            e.printStackTrace();

        }
        return resultCal;
    }

    public static String getICalDateDay(String date) {
        String result = "";
        try {
            // Reads the compact yyyyMMdd form, not yyyy-MM-dd, and returns the two-letter
            // iCalendar weekday codes. Returns "" on any failure.
            SimpleDateFormat readFormat = new SimpleDateFormat("yyyyMMdd", java.util.Locale.getDefault());
            Date dateObj = readFormat.parse(date);
            Calendar cal = Calendar.getInstance();
            cal.setTime(dateObj);

            //day
            switch (cal.get(Calendar.DAY_OF_WEEK)) {
                case 1 :
                    result = "SU";
                    break;
                case 2 :
                    result = "MO";
                    break;
                case 3 :
                    result = "TU";
                    break;
                case 4 :
                    result = "WE";
                    break;
                case 5 :
                    result = "TH";
                    break;
                case 6 :
                    result = "FR";
                    break;
                case 7 :
                    result = "SA";
                    break;
            }
        } catch (Exception e) {

        }
        return result;
    }

    public static int getDateDayNum(String date) {
        int result = 0;
        try {
            SimpleDateFormat readFormat = new SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault());
            Date dateObj = readFormat.parse(date);
            Calendar cal = Calendar.getInstance();
            cal.setTime(dateObj);

            //day
            result = cal.get(Calendar.DAY_OF_WEEK);
        } catch (Exception e) {

        }
        return result;
    }

    public static int getDateDay(String date) {
        int result = 0;
        try {
            SimpleDateFormat readFormat = new SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault());
            Date dateObj = readFormat.parse(date);
            Calendar cal = Calendar.getInstance();
            cal.setTime(dateObj);

            //day
            switch (cal.get(Calendar.DAY_OF_WEEK)) {
                // Remaps Calendar numbering (Sunday=1 … Saturday=7) to Monday=1 … Sunday=7. Sunday
                // becomes 7 and Monday becomes 1. Returns 0 when the date cannot be parsed.
                case 1 : result = 7; break;
                case 2 : result = 1; break;
                case 3 : result = 2; break;
                case 4 : result = 3; break;
                case 5 : result = 4; break;
                case 6 : result = 5; break;
                case 7 : result = 6; break;
            }
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * Unlike the other weekday helpers, a parse error propagates to the caller here instead of
     * yielding "".
     */
    public static String getDateDayText(String date, Context context) throws Exception {
        String result = "";

        SimpleDateFormat readFormat = new SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault());
        Date dateObj = readFormat.parse(date);
        Calendar cal = Calendar.getInstance();
        cal.setTime(dateObj);

        //day
        switch (cal.get(Calendar.DAY_OF_WEEK)) {
            case 1 :
                result = context.getString(R.string.sun);
                break;
            case 2 :
                result = context.getString(R.string.mon);
                break;
            case 3 :
                result = context.getString(R.string.tue);
                break;
            case 4 :
                result = context.getString(R.string.wed);
                break;
            case 5 :
                result = context.getString(R.string.thu);
                break;
            case 6 :
                result = context.getString(R.string.fri);
                break;
            case 7 :
                result = context.getString(R.string.sat);
                break;
        }
        return result;
    }

    public static String getDateDayTextShort(String date, Context context) {
        String result = "";
        try {
            SimpleDateFormat readFormat = new SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault());
            Date dateObj = readFormat.parse(date);
            Calendar cal = Calendar.getInstance();
            cal.setTime(dateObj);

            //day
            switch (cal.get(Calendar.DAY_OF_WEEK)) {
                case 1 :
                    result = context.getString(R.string.sun_w);
                    break;
                case 2 :
                    result = context.getString(R.string.mon_w);
                    break;
                case 3 :
                    result = context.getString(R.string.tue_w);
                    break;
                case 4 :
                    result = context.getString(R.string.wed_w);
                    break;
                case 5 :
                    result = context.getString(R.string.thu_w);
                    break;
                case 6 :
                    result = context.getString(R.string.fri_w);
                    break;
                case 7 :
                    result = context.getString(R.string.sat_w);
                    break;
            }
        } catch (Exception e) {

        }
        return result;
    }

    public static String getDateDayTextShortEng(String date, Context context) {
        String result = "";
        try {
            SimpleDateFormat readFormat = new SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault());
            Date dateObj = readFormat.parse(date);
            Calendar cal = Calendar.getInstance();
            cal.setTime(dateObj);

            //day
            switch (cal.get(Calendar.DAY_OF_WEEK)) {
                case 1 :
                    result = "Sun";
                    break;
                case 2 :
                    result = "Mon";
                    break;
                case 3 :
                    result = "Tue";
                    break;
                case 4 :
                    result = "Wed";
                    break;
                case 5 :
                    result = "Thu";
                    break;
                case 6 :
                    result = "Fri";
                    break;
                case 7 :
                    result = "Sat";
                    break;
            }
        } catch (Exception e) {

        }
        return result;
    }


    public static String getDateDayShortText(String date, Context context) {
        String result = "";
        try {
            SimpleDateFormat readFormat = new SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault());
            Date dateObj = readFormat.parse(date);
            Calendar cal = Calendar.getInstance();
            cal.setTime(dateObj);
            //day
            switch (cal.get(Calendar.DAY_OF_WEEK)) {
                case 1 :
                    result = context.getString(R.string.sun);
                    break;
                case 2 :
                    result = context.getString(R.string.mon);
                    break;
                case 3 :
                    result = context.getString(R.string.tue);
                    break;
                case 4 :
                    result = context.getString(R.string.wed);
                    break;
                case 5 :
                    result = context.getString(R.string.thu);
                    break;
                case 6 :
                    result = context.getString(R.string.fri);
                    break;
                case 7 :
                    result = context.getString(R.string.sat);
                    break;
            }
        } catch (Exception e) {

        }
        return result;
    }

    public static String getDateDayTextOri(String date, Context context) {
        String result = "";
        try {
            SimpleDateFormat readFormat = new SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault());
            Date dateObj = readFormat.parse(date);
            Calendar cal = Calendar.getInstance();
            cal.setTime(dateObj);
            //day
            switch (cal.get(Calendar.DAY_OF_WEEK)) {
                case 1 :
                    result = context.getString(R.string.sun_full);
                    break;
                case 2 :
                    result = context.getString(R.string.mon_full);
                    break;
                case 3 :
                    result = context.getString(R.string.tue_full);
                    break;
                case 4 :
                    result = context.getString(R.string.wed_full);
                    break;
                case 5 :
                    result = context.getString(R.string.thu_full);
                    break;
                case 6 :
                    result = context.getString(R.string.fri_full);
                    break;
                case 7 :
                    result = context.getString(R.string.sat_full);
                    break;
            }
        } catch (Exception e) {

        }
        return result;
    }

    public static String getDateDayTextOriEng(String date, Context context) {
        String result = "";
        try {
            SimpleDateFormat readFormat = new SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault());
            Date dateObj = readFormat.parse(date);
            Calendar cal = Calendar.getInstance();
            cal.setTime(dateObj);
            //day
            switch (cal.get(Calendar.DAY_OF_WEEK)) {
                case 1 :
                    result = "Sunday";
                    break;
                case 2 :
                    result = "Monday";
                    break;
                case 3 :
                    result = "Tuesday";
                    break;
                case 4 :
                    result = "Wednesday";
                    break;
                case 5 :
                    result = "Thursday";
                    break;
                case 6 :
                    result = "Friday";
                    break;
                case 7 :
                    result = "Saturday";
                    break;
            }
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * Expects Calendar numbering, with 1 for Sunday. Any value outside 1–7 returns "".
     */
    public static String getDayText(int dayInt, Context context) {
        String result = "";
        switch (dayInt) {
            case 1 :
                result = context.getString(R.string.sun_s);
                break;
            case 2 :
                result = context.getString(R.string.mon_s);
                break;
            case 3 :
                result = context.getString(R.string.tue_s);
                break;
            case 4 :
                result = context.getString(R.string.wed_s);
                break;
            case 5 :
                result = context.getString(R.string.thu_s);
                break;
            case 6 :
                result = context.getString(R.string.fri_s);
                break;
            case 7 :
                result = context.getString(R.string.sat_s);
                break;
        }

        return result;
    }

    /**
     * Parse errors propagate to the caller. The result is a single Hangul weekday character.
     */
    public static String getDateDayHan(String date) throws Exception {
        String result = "";

        SimpleDateFormat readFormat = new SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault());
        Date dateObj = readFormat.parse(date);
        Calendar cal = Calendar.getInstance();
        cal.setTime(dateObj);

        //day
        switch (cal.get(Calendar.DAY_OF_WEEK)) {
            case 1 :
                result = "일";
                break;
            case 2 :
                result = "월";
                break;
            case 3 :
                result = "화";
                break;
            case 4 :
                result = "수";
                break;
            case 5 :
                result = "목";
                break;
            case 6 :
                result = "금";
                break;
            case 7 :
                result = "토";
                break;
        }
        return result;
    }

    public static String getDateDayEng(String date) throws Exception {
        String result = "";

        SimpleDateFormat readFormat = new SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault());
        Date dateObj = readFormat.parse(date);
        Calendar cal = Calendar.getInstance();
        cal.setTime(dateObj);

        //day
        switch (cal.get(Calendar.DAY_OF_WEEK)) {
            case 1 :
                result = "sun";
                break;
            case 2 :
                result = "mon";
                break;
            case 3 :
                result = "tue";
                break;
            case 4 :
                result = "wed";
                break;
            case 5 :
                result = "thu";
                break;
            case 6 :
                result = "fri";
                break;
            case 7 :
                result = "sat";
                break;
        }
        return result;
    }

    /**
     * Months are 1-based here, unlike Calendar.MONTH. 0 or 13 returns "".
     */
    public static String getDateMonthEng(int month) {
        String result = "";

        switch (month) {
            case 1 :
                result = "January";
                break;
            case 2 :
                result = "February";
                break;
            case 3 :
                result = "March";
                break;
            case 4 :
                result = "April";
                break;
            case 5 :
                result = "May";
                break;
            case 6 :
                result = "June";
                break;
            case 7 :
                result = "July";
                break;
            case 8 :
                result = "August";
                break;
            case 9 :
                result = "September";
                break;
            case 10 :
                result = "October";
                break;
            case 11 :
                result = "November";
                break;
            case 12 :
                result = "December";
                break;
        }

        return result;
    }

    public static String getCurSaturday(String date) {
        String result = "";

        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault());
            Date dateObj = formatter.parse(date);
            Calendar calendar = Calendar.getInstance();

            calendar.setTime(dateObj);

            // The week is taken as Sunday to Saturday, so setting DAY_OF_WEEK moves the date
            // forward to the Saturday that ends its week. A Saturday input returns itself. Both
            // settings take effect when getTime() resolves the fields. Unparseable input returns
            // "".
            calendar.setFirstDayOfWeek(Calendar.SUNDAY);
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);

            result = formatter.format(calendar.getTime());
        } catch (Exception e) {
        }

        return result;
    }

    public static String getCurSunday(String date) {
        String result = "";

        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault());
            Date dateObj = formatter.parse(date);
            Calendar calendar = Calendar.getInstance();

            calendar.setTime(dateObj);

            // The week is taken as Monday to Sunday, so the Sunday chosen is the one ending the
            // week of the given date, never the Sunday before it. A Sunday input returns itself.
            calendar.setFirstDayOfWeek(Calendar.MONDAY);
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);

            result = formatter.format(calendar.getTime());
        } catch (Exception e) {
        }

        return result;
    }



    //두 날짜를 비교
    //return 1 : targetDate > curDate
    //return 2 : targetDate == curDate
    //return 0 : targetDate < curDate
    public static int dateCompare(String curDate, String targetDate) {
        int result = 0;

        // Both arguments must be at least ten characters in fixed yyyy-MM-dd positions. A shorter
        // string throws StringIndexOutOfBoundsException, and non-digit parts throw
        // NumberFormatException. Neither is caught here.
        String curDateY = curDate.substring(0, 4);
        String curDateM = curDate.substring(5, 7);
        String curDateD = curDate.substring(8, 10);

        String targetDateY = targetDate.substring(0, 4);
        String targetDateM = targetDate.substring(5, 7);
        String targetDateD = targetDate.substring(8, 10);

        Calendar calCurrent = Calendar.getInstance();
        Calendar calCompare = Calendar.getInstance();
        // same time of day on both, so the day difference is not truncated
        calCompare.setTimeInMillis(calCurrent.getTimeInMillis());

        // Calendar months are zero-based, so "07" becomes 6. Only year, month and day are
        // replaced, and the current time of day is kept.
        calCurrent.set(Integer.parseInt(curDateY), Integer.parseInt(curDateM) - 1, Integer.parseInt(curDateD));
        calCompare.set(Integer.parseInt(targetDateY), Integer.parseInt(targetDateM) - 1, Integer.parseInt(targetDateD));

        // Whole days between the two dates. Both calendars share the same time of day, so one day
        // apart gives 86,400,000 ms, which becomes 1. Only the sign is used: positive returns 1,
        // zero returns 2, negative returns 0.
        int diffDay = (int) ( ( calCompare.getTimeInMillis() - calCurrent.getTimeInMillis() ) / (1000 * 60 * 60 * 24) );

        if (diffDay > 0) {
            result = 1;
        } else if (diffDay == 0) {
            result = 2;
        }

        return result;
    }

    public static int diffOfDate(String begin, String end)
    {
        // This formatter takes no locale argument, unlike the others in this class, so it parses
        // with the default locale.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");

        int diffDays = 0;
        try
        {
            Date beginDate = f.parse(begin);
            Date endDate = f.parse(end);

            long diff = endDate.getTime() - beginDate.getTime();
            // Integer division truncates toward zero, so a 36-hour gap counts as 1 day. A parse
            // failure on either date also returns 0, which callers cannot tell apart from the same
            // day.
            diffDays = (int) (diff / (24 * 60 * 60 * 1000));

        } catch(Exception e){

        }


        return diffDays;
    }

    public static String toNumFormat(int stockedNum) {
        DecimalFormat df = new DecimalFormat("#,###");
        return df.format(stockedNum);
    }

    public static String toNumFormat(long stockedNum) {
        DecimalFormat df = new DecimalFormat("#,###");
        return df.format(stockedNum);
    }

    public static String toNumFormat(String stockedNum) {
        String result = "";

        if (CommonUtil.nvl(stockedNum).equals("")) {

        } else {
            DecimalFormat df = new DecimalFormat("#,###");
            // Integer.parseInt throws on decimals, grouping commas or values beyond int range.
            // "1234567" becomes "1,234,567", with the separator taken from the default locale.
            result = df.format(Integer.parseInt(stockedNum));
        }

        return result;
    }

    public static int getColor(Context context, int id) {
        final int version = Build.VERSION.SDK_INT;
        // From M upward the ContextCompat path is used. Older versions fall back to
        // Resources.getColor.
        if (version >= Build.VERSION_CODES.M) {
            return ContextCompat.getColor(context, id);
        } else {
            return context.getResources().getColor(id);
        }
    }

    public static boolean isAlphaColor(String color) {
        boolean result = false;

        try {
            // Assumes an AARRGGBB string with or without '#'. The first two characters count as
            // alpha, and anything other than exactly "FF" (upper case) counts as translucent. Null
            // or input under two characters returns false through the catch.
            String temp = color.replaceAll("#", "");

            String strAlpha = temp.substring(0, 2);
            strAlpha = CommonUtil.nvl(strAlpha);

            if (!strAlpha.equals("FF")) {
                result = true;
            }
        } catch (Exception e) {
        }

        return result;
    }



    public static String toMoneyFormat(Context context, String originAmount) {
        // Null, empty and literal "null" input are returned unchanged, so a null argument comes
        // back as null.
        if (CommonUtil.nvl(originAmount).equals("")) return originAmount;

        UserManager.getInstance();
        int decimalLimit = UserManager.decimalLimit;
        // A limit of 0 is treated as 2, and any value outside 1–5 also falls back to two decimals.
        // With limit 2, "1234.5" formats to "1234.50" before localizing.
        if (decimalLimit == 0) decimalLimit = 2;

        String format = "";

        if (decimalLimit == 1) {
            format = "%.1f";
        } else if (decimalLimit == 2) {
            format = "%.2f";
        } else if (decimalLimit == 3) {
            format = "%.3f";
        } else if (decimalLimit == 4) {
            format = "%.4f";
        } else if (decimalLimit == 5) {
            format = "%.5f";
        } else {
            format = "%.2f";
        }

        String resultAmount = "";

        try {
            if (!CommonUtil.nvl(originAmount).equals("")) {
                // A non-numeric amount throws here. It is caught and turned into "", which makes
                // the method return the original string.
                resultAmount = String.format(format, Double.parseDouble(originAmount));
            }
        } catch (Exception e) {
            resultAmount = "";
        }

        try {
            if (!CommonUtil.nvl(resultAmount).equals("")) {
                resultAmount = LocalizedNumberFormatter.getInstance()
                        .localizedNumberStringInput(context, resultAmount);
            }
        } catch (Exception e) {

        }

        // If either formatting step produced nothing, the caller gets the input back rather than
        // an empty string.
        if (CommonUtil.nvl(resultAmount).equals("")) {
            return originAmount;
        }

        String outputAmount = "";
        try {
            // If the output conversion throws, the result is "", not the original amount.
            outputAmount = LocalizedNumberFormatter.getInstance()
                    .localizedNumberStringOutput(context, resultAmount);
        } catch (Exception e) {

        }

        return outputAmount;
    }

}
