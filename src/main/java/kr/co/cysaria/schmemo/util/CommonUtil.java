/*
 * Collects the static helpers the app uses for string cleanup, date arithmetic and formatting,
 * number and money text, theme and font state, icon lookup, alarm registration and schedule
 * saving. Most date helpers take "yyyy-MM-dd" strings, parse them with SimpleDateFormat into a
 * Calendar, and rebuild text with dateNotiFormat padding. When parsing fails they return the input
 * or an empty value rather than throwing. Theme, font and display settings are fields of the
 * UserManager instance: setThemeColor fills them from colour resources, setThemeColorSave writes
 * them to the "adCountInfo" preferences, and loadUserData reads them back, so all three must use
 * the same key names. The schedule savers write one CalendarItem row per occurrence through
 * SQLiteProc, pass the index from getSchLastIdx after the first save to setSchIdx and store it as
 * schIdx on later rows, then copy attached memos with schMemoAddProc.
 */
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
import android.content.SharedPreferences;
import android.widget.ImageView;
import android.media.ExifInterface;
import android.os.Environment;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;
import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import kr.co.cysaria.schmemo.model.CalendarItem;
import kr.co.cysaria.schmemo.model.MemoAddItem;
import kr.co.cysaria.schmemo.model.MemoItem;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;
import androidx.core.content.res.ResourcesCompat;
import kr.co.cysaria.schmemo.model.AlarmItem;
import kr.co.cysaria.schmemo.receiver.AlarmReceiver;
import android.widget.Button;
import android.widget.EditText;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.Bitmap;

/**
 * class : CommonUtil.java
 * content : 공통 유틸 Class
 */


/**
 * Static helpers for app version lookup, file cleanup, user preference loading, distance calculation,
 * number checks and memo/schedule saving.
 */

/* 공통 함수 모음 class */




/*
 * Static helpers for strings, dates, colours, toasts and money/number formatting.
 */
public class CommonUtil {

    /**
     * Treats null, an empty string and the literal text "null" alike and turns all three into "",
     * so callers can test for a missing value with nvl(x).equals(""). For example nvl(null),
     * nvl("") and nvl("null") give "". Values such as " " or "abc" come back unchanged, because
     * only those three cases are matched.
     */
    public static String nvl(String str) {
        String res = "";
        try {
            // The null test comes first so that the short-circuit prevents length() from being
            // called on null.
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

    /**
     * Returns the MD5 digest of the string as 32 lower-case hex digits. The bytes come from
     * getBytes() with the platform default charset, so text outside ASCII is hashed according to
     * that charset.
     */
    public static String getMD5EncryptedString(String encTarget) {
        MessageDigest mdEnc = null;
        try {
            mdEnc = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        mdEnc.update(encTarget.getBytes());
        // A BigInteger with signum 1 reads the 16 digest bytes as a positive number, so
        // toString(16) gives hex with no sign. It also drops leading zero digits: a digest whose
        // first byte is 0x0a yields only 31 characters here.
        String md5 = new BigInteger(1, mdEnc.digest()).toString(16);
        // Left-pads with '0' back to the fixed width of 32. The 31-character case above gains one
        // leading zero, and a digest that starts with a zero byte gains two.
        while (md5.length() < 32) {
            md5 = "0" + md5;
        }
        return md5;
    }

    /**
     * Turns a dotted package name into underscore form by replacing every dot, so "a.b.c" becomes
     * "a_b_c". The dot is escaped because replaceAll takes a regular expression, in which a bare
     * dot would match every character.
     */
    public static String setAppIconName(String packageName) {
        packageName = packageName.replaceAll("\\.", "_");
        return packageName;
    }

    /**
     * Left-pads a number to two characters for date and time text: 7 gives "07", 12 stays "12" and
     * 0 gives "00". Only one-character results are padded, so 123 stays "123", and -5, already two
     * characters, stays "-5".
     */
    public static String dateNotiFormat(int value) {
        String result = "";
        String temp = Integer.toString(value);
        if (temp.length() == 1) {
            result = "0" + temp;
        } else result = temp;
        return result;
    }

    /**
     * String form of the same padding: "3" becomes "03", while "" and longer text are returned
     * unchanged. A null argument throws from length(), so callers must pass non-null text.
     */
    public static String dateNotiFormat(String str) {
        String result = "";
        if (str.length() == 1) {
            result = "0" + str;
        } else result = str;

        return result;
    }

    /**
     * Reports network availability using the active network from ConnectivityManager. Below
     * Android Q the answer is true only when an active network exists and reports itself
     * connected. On Q and later the branch below sets true without consulting networkInfo.
     */
    public static boolean isDeviceOnline(Context context) {

        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo can return null when there is no active network, which is why the
        // pre-Q check tests for null before calling isConnected().
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        boolean isConnected = false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            isConnected = true;
        } else {
            isConnected = (networkInfo != null && networkInfo.isConnected());
        }

        return (isConnected);
    }

    /**
     * Converts dp to pixels with the horizontal physical density: px = dp * xdpi / 160, rounded to
     * the nearest whole pixel. For 10 dp on a screen with xdpi 320 this is 10 * 2 = 20 px; the
     * rounded value is returned as a float.
     */
    public static float convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = dp * (metrics.xdpi / DisplayMetrics.DENSITY_DEFAULT);
        return Math.round(px);

    }

    /**
     * Converts pixels back to dp by dividing by densityDpi / 160, the logical density bucket
     * rather than xdpi. For 30 px at densityDpi 480 the factor is 3 and the result is 10 dp. No
     * rounding is applied.
     */
    public static float convertPixelsToDp(float px, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // The float cast keeps the division fractional. With integer division, a densityDpi of 420
        // would give a factor of 2 instead of 2.625.
        return px / ((float) metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    /**
     * Returns the language code of the current configuration, such as "ko" or "en", or "" when
     * none is available. Other helpers here compare this value with "ko" and "ja" to choose the
     * Korean/Japanese style of date and D-day text.
     */
    public static String getLocalesLanguage(Context context) {
        String locale = "";

        try {
            // From Android N the configuration holds a locale list, and its first entry is the
            // preferred locale. Older versions expose a single locale field instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                locale = context.getResources().getConfiguration().getLocales().get(0).getLanguage();
            } else {
                locale = context.getResources().getConfiguration().locale.getLanguage();
            }
        } catch (Exception e) {
            // Fallback for when the context's own resources throw: the application context's
            // configuration is read instead.
            locale = context.getApplicationContext().getResources().getConfiguration().locale.getLanguage();
        }

        if (locale == null) locale = "";

        return locale;
    }

    /**
     * Same lookup as getLocalesLanguage, but for the region code. The code is lower-cased, so "KR"
     * becomes "kr" and callers can compare in a single case.
     */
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

        // A null code is mapped to "" before lower-casing, because toLowerCase on null would
        // throw.
        if (locale == null) locale = "";
        locale = locale.toLowerCase();
        return locale;
    }

    /**
     * Maps a ledger deduction code, "TYPE1" to "TYPE5", to its localized label from string
     * resources. Each line overwrites result only when its code matches, and at most one can
     * match, so the order of the lines does not matter. A null or unknown code leaves result as
     * "".
     */
    public static String getLedgerDeductTypeName(Context context, String deductType) {
        String result = "";

        result = CommonUtil.nvl(deductType).equals("TYPE1") ? context.getResources().getString(R.string.ledger_deduct_type1) : result;
        result = CommonUtil.nvl(deductType).equals("TYPE2") ? context.getResources().getString(R.string.ledger_deduct_type2) : result;
        result = CommonUtil.nvl(deductType).equals("TYPE3") ? context.getResources().getString(R.string.ledger_deduct_type3) : result;
        result = CommonUtil.nvl(deductType).equals("TYPE4") ? context.getResources().getString(R.string.ledger_deduct_type4) : result;
        result = CommonUtil.nvl(deductType).equals("TYPE5") ? context.getResources().getString(R.string.ledger_deduct_type5) : result;

        return result;
    }

    /**
     * Shows a toast. intLength is passed to Toast.makeText as the duration, so it is expected to
     * be Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
     */
    public static void showToast(Context context, String message, int intLength) {
        Toast.makeText(context, message, intLength).show();
    }



    /**
     * Reduces a "yyyy-MM-dd" date to "yyyy-MM" with a padded month, so "2024-03-15" gives
     * "2024-03". If parsing fails, the stack trace is printed and the input is returned unchanged.
     */
    public static String getYearMonthType(String date) {
        String result = date;
        // SimpleDateFormat is lenient by default, so an out-of-range month such as "2024-13-01"
        // rolls over into the next year instead of failing.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault());
        try {
            Date dateObj = formatter.parse(date);
            Calendar cal = Calendar.getInstance();
            cal.setTime(dateObj);
            // Calendar.MONTH counts from 0, so one is added before padding: March is 2 internally
            // and prints as "03".
            result = cal.get(Calendar.YEAR) + "-" + dateNotiFormat(cal.get(Calendar.MONTH) + 1);
        } catch (ParseException e) {
            e.printStackTrace();

        }
        return result;
    }

    /**
     * Parses a "yyyy-MM-dd" string into a Calendar at local midnight. On a parse failure the
     * Calendar keeps the current date and time from getInstance(), so callers receive today
     * instead of an error. The title and lunar helpers further down depend on this and never see
     * an exception from it.
     */
    public static Calendar getDateCal(String date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault());
        Calendar resultCal = Calendar.getInstance();

        try {
            Date dateObj = formatter.parse(date);
            resultCal.setTime(dateObj);
        } catch (ParseException e) {
            e.printStackTrace();

        }
        return resultCal;
    }

    /**
     * Same as getDateCal but for "yyyy-MM-dd HH:mm" text such as "2024-03-15 09:30". Seconds are
     * zero, and a parse failure again leaves the current time.
     */
    public static Calendar getDateTimeCal(String date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.getDefault());
        Calendar resultCal = Calendar.getInstance();

        try {
            Date dateObj = formatter.parse(date);
            resultCal.setTime(dateObj);
        } catch (ParseException e) {
            e.printStackTrace();

        }
        return resultCal;
    }

    /**
     * Returns the two-letter weekday code used in iCalendar BYDAY rules for a compact "yyyyMMdd"
     * date. For "20240101", a Monday, DAY_OF_WEEK is 2 and the result is "MO". Any failure,
     * including null or malformed text, gives "".
     */
    public static String getICalDateDay(String date) {
        String result = "";
        try {
            SimpleDateFormat readFormat = new SimpleDateFormat("yyyyMMdd", java.util.Locale.getDefault());
            Date dateObj = readFormat.parse(date);
            Calendar cal = Calendar.getInstance();
            cal.setTime(dateObj);

            //day
            switch (cal.get(Calendar.DAY_OF_WEEK)) {
                // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. Every weekday
                // switch in this class uses that numbering.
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

    /**
     * Returns the raw Calendar weekday number, 1 for Sunday through 7 for Saturday, or 0 when the
     * date cannot be parsed. For "2024-03-13", a Wednesday, the result is 4.
     */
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

    /**
     * Returns the weekday renumbered so the week starts on Monday: Monday is 1 and Sunday is 7. A
     * result of 0 still means the date could not be parsed. For "2024-03-17", a Sunday, Calendar
     * gives 1 and this method gives 7.
     */
    public static int getDateDay(String date) {
        int result = 0;
        try {
            SimpleDateFormat readFormat = new SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault());
            Date dateObj = readFormat.parse(date);
            Calendar cal = Calendar.getInstance();
            cal.setTime(dateObj);

            //day
            switch (cal.get(Calendar.DAY_OF_WEEK)) {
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
     * Returns the localized weekday name from the sun to sat string resources. Unlike most
     * neighbouring helpers it declares throws Exception and lets a ParseException escape, so
     * callers must handle a malformed date themselves.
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

    /**
     * Returns the weekday name from the *_w string resources, or "" if the date cannot be parsed.
     * getTitleDateFormat uses it for its short weekday style.
     */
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

    /**
     * Returns a fixed English three-letter weekday, "Sun" to "Sat", whatever the device language.
     * getTitleDateFormat uses it when an English date layout is shown in Korean or Japanese.
     */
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


    /**
     * Returns the same sun to sat resource strings as getDateDayText, but catches a parse failure
     * and returns "" instead of throwing.
     */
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

    /**
     * Returns the full weekday name from the *_full string resources, or "" on a parse failure.
     * getTitleDateFormat uses it for the long weekday style.
     */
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

    /**
     * Returns the English full weekday name, such as "Tuesday", whatever the device language, or
     * "" on failure. It is used for long weekdays in English date layouts.
     */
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
     * Maps a Calendar weekday number (1 = Sunday to 7 = Saturday) to the *_s short string
     * resources; any other number gives "". This numbering differs from getDateDay, which puts
     * Monday at 1.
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
     * Returns the one-syllable Korean weekday, for example "화" for a Tuesday. Like getDateDayText,
     * it throws on an unparsable date.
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

    /**
     * Returns the lower-case three-letter weekday, "sun" to "sat", and throws on an unparsable
     * date. setSchWeek compares these values with the comma-separated entries of eventWeek, so the
     * case and spelling here must match what is stored there.
     */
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
     * Maps a 1-based month (1 = January to 12 = December) to its English name, and anything else
     * to "". A Calendar.MONTH value needs + 1 first, because it counts from 0.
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

    /**
     * Returns the Saturday that ends the Sunday-to-Saturday week containing the date. For
     * "2024-03-13", a Wednesday, the result is "2024-03-16". A Saturday returns itself, and any
     * failure gives "".
     */
    public static String getCurSaturday(String date) {
        String result = "";

        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault());
            Date dateObj = formatter.parse(date);
            Calendar calendar = Calendar.getInstance();

            calendar.setTime(dateObj);

            calendar.setFirstDayOfWeek(Calendar.SUNDAY);
            // With Sunday as the first day of the week, setting DAY_OF_WEEK to Saturday moves to
            // the last day of that same week.
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);

            result = formatter.format(calendar.getTime());
        } catch (Exception e) {
        }

        return result;
    }

    /**
     * Returns the Sunday that ends the Monday-to-Sunday week containing the date. Because the week
     * starts on Monday, "2024-03-13" (Wednesday) gives "2024-03-17", the following Sunday. A
     * Sunday returns itself, and failures give "".
     */
    public static String getCurSunday(String date) {
        String result = "";

        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault());
            Date dateObj = formatter.parse(date);
            Calendar calendar = Calendar.getInstance();

            calendar.setTime(dateObj);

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
        // The result starts at 0 and is raised only for a later or equal target. Both strings are
        // cut at fixed positions, so they must be in exact "yyyy-MM-dd" form. A shorter string
        // throws StringIndexOutOfBoundsException and a non-digit part throws
        // NumberFormatException; neither is caught here.
        int result = 0;

        // Characters 0 to 3 are the year, 5 to 6 the month and 8 to 9 the day; the dashes at
        // positions 4 and 7 are skipped.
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

        // Calendar.set replaces only the date and keeps the time fields already in each Calendar.
        // The month is reduced by one because Calendar months start at 0.
        calCurrent.set(Integer.parseInt(curDateY), Integer.parseInt(curDateM) - 1, Integer.parseInt(curDateD));
        calCompare.set(Integer.parseInt(targetDateY), Integer.parseInt(targetDateM) - 1, Integer.parseInt(targetDateD));

        // The millisecond gap is divided by one day and truncated. For curDate "2024-03-01" and
        // targetDate "2024-03-05" the gap is 4 days, so the result is 1. Swapping the two dates
        // gives -4, and the result stays at its initial 0.
        int diffDay = (int) ( ( calCompare.getTimeInMillis() - calCurrent.getTimeInMillis() ) / (1000 * 60 * 60 * 24) );

        if (diffDay > 0) {
            result = 1;
        } else if (diffDay == 0) {
            result = 2;
        }

        return result;
    }

    /**
     * Returns end minus begin in whole days, truncated toward zero. "2024-01-01" to "2024-01-31"
     * gives 30, and the reverse order gives -30. If either string fails to parse the method
     * returns 0, which cannot be told apart from equal dates.
     */
    public static int diffOfDate(String begin, String end)
    {
        // This formatter uses the default locale implicitly, and both dates are parsed to local
        // midnight.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");

        int diffDays = 0;
        try
        {
            Date beginDate = f.parse(begin);
            Date endDate = f.parse(end);

            long diff = endDate.getTime() - beginDate.getTime();
            // 24 * 60 * 60 * 1000 is 86,400,000, which still fits in an int. diff is a long, so
            // the division is done in long arithmetic before the cast.
            diffDays = (int) (diff / (24 * 60 * 60 * 1000));

        } catch(Exception e){

        }


        return diffDays;
    }

    /**
     * Formats an integer with thousands grouping in the default locale's symbols. With a comma
     * separator, 1234567 gives "1,234,567", 0 gives "0" and -1234 gives "-1,234".
     */
    public static String toNumFormat(int stockedNum) {
        DecimalFormat df = new DecimalFormat("#,###");
        return df.format(stockedNum);
    }

    /**
     * Long overload of the same grouping, for values beyond the int range.
     */
    public static String toNumFormat(long stockedNum) {
        DecimalFormat df = new DecimalFormat("#,###");
        return df.format(stockedNum);
    }

    /**
     * Groups a numeric string; null, "" or "null" give "". The text is parsed with
     * Integer.parseInt, so "12.5" or a value above 2147483647 throws NumberFormatException, which
     * is not caught here.
     */
    public static String toNumFormat(String stockedNum) {
        String result = "";

        if (CommonUtil.nvl(stockedNum).equals("")) {

        } else {
            DecimalFormat df = new DecimalFormat("#,###");
            result = df.format(Integer.parseInt(stockedNum));
        }

        return result;
    }

    /**
     * Resolves a colour resource to its ARGB int. From Android M ContextCompat.getColor is used,
     * which applies the context theme; older versions fall back to Resources.getColor(int).
     */
    public static int getColor(Context context, int id) {
        final int version = Build.VERSION.SDK_INT;
        if (version >= Build.VERSION_CODES.M) {
            return ContextCompat.getColor(context, id);
        } else {
            return context.getResources().getColor(id);
        }
    }

    /**
     * Returns true when the first two hex digits, read as the alpha byte of an "#AARRGGBB" value,
     * are anything other than "FF". "#80FF0000" gives "80" and so true; "#FFFFFFFF" gives false.
     * The comparison is case-sensitive. A null or one-character value throws inside the try and
     * the method returns false.
     */
    public static boolean isAlphaColor(String color) {
        boolean result = false;

        try {
            // Every '#' is removed first so that the alpha digits start at index 0.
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



    /**
     * Formats an amount string for display using the user's decimal setting, in three steps. First
     * the value is rounded with String.format, then it goes through LocalizedNumberFormatter's
     * input conversion, and finally through its output conversion. Empty input is returned as
     * given. If rounding or the input conversion fails, the original text is returned; if only the
     * output conversion fails, the result is "".
     */
    public static String toMoneyFormat(Context context, String originAmount) {
        if (CommonUtil.nvl(originAmount).equals("")) return originAmount;

        UserManager.getInstance();
        int decimalLimit = UserManager.decimalLimit;
        // A decimalLimit of 0, which is what loadUserData reads when nothing has been saved, means
        // two decimals.
        if (decimalLimit == 0) decimalLimit = 2;

        String format = "";

        // Limits 1 to 5 choose that many fraction digits; any other value falls back to two. For
        // example, "1234.567" with limit 2 becomes "1234.57" through %.2f, which rounds half up.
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
                // String.format uses the default locale, so on a device whose locale writes a
                // decimal comma this text reads "1234,57". The next step receives that
                // locale-specific text.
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

        // An empty result from the two steps above means the value could not be handled, and the
        // caller's original text is shown instead.
        if (CommonUtil.nvl(resultAmount).equals("")) {
            return originAmount;
        }

        String outputAmount = "";
        try {
            // This output conversion is the last step. If it throws, outputAmount stays "" and
            // that empty text is returned.
            outputAmount = LocalizedNumberFormatter.getInstance()
                    .localizedNumberStringOutput(context, resultAmount);
        } catch (Exception e) {

        }

        return outputAmount;
    }


    /**
     * Variant of toMoneyFormat whose last step is the no-grouping output conversion, for text
     * without thousands separators. Empty input is returned as is, and the exact text "0.0" is
     * answered with "0" before any conversion.
     */
    public static String toMoneyFormat_NoComma(Context activity, String str)
    {
        if (nvl(str).equals(""))
        {
            return str;
        }

        if (nvl(str).equals("0.0"))
        {
            return "0";
        }

        String orgStr = str;

        // decimalLimit works as in toMoneyFormat: 0 means two decimals, 1 to 5 choose that many,
        // and any other value keeps the preset "%.2f".
        int decimalLimit = UserManager.getInstance().decimalLimit;

        if(decimalLimit == 0){ decimalLimit = 2; }

        String decimal = "%.2f";

        if(decimalLimit == 1){
            decimal = "%.1f";
        }else if(decimalLimit == 2){
            decimal = "%.2f";
        }else if(decimalLimit == 3){
            decimal = "%.3f";
        }else if(decimalLimit == 4){
            decimal = "%.4f";
        }else if(decimalLimit == 5){
            decimal = "%.5f";
        }

        try{
            if(!nvl(str).equals("")){
                // A value that Double.parseDouble rejects, such as "1,234", empties str, which
                // later makes the method return the original text.
                str = String.format(decimal, Double.parseDouble(str));
            }else{
                str = "";
            }
        }catch (Exception e){
            str = "";
        }

        try{
            if(!nvl(str).equals("")){
                LocalizedNumberFormatter lnf = LocalizedNumberFormatter.getInstance();
                str = lnf.localizedNumberStringInput(activity, str);
            }
        }catch (Exception e){

        }

        // 변환 실패 시 원래 값 반환
        if (nvl(str).equals(""))
        {
            return orgStr;
        }
        String resultStr = "";
        try{
            LocalizedNumberFormatter lnf = LocalizedNumberFormatter.getInstance();
            // If the no-grouping conversion throws, resultStr stays "" and that empty text is
            // returned.
            resultStr = lnf.localizedNumberStringOutput_NoGrouping(activity, str);
        }catch (Exception e){

        }
        return resultStr;
    }

    /**
     * Applies only LocalizedNumberFormatter's output conversion to the given text, with no
     * rounding or input conversion. Any exception gives "".
     */
    public static String toMoneyFormatEdit(Context activity, String str)
    {
        String returnStr = "";
        try{
            LocalizedNumberFormatter lnf = LocalizedNumberFormatter.getInstance();
            returnStr = lnf.localizedNumberStringOutput(activity, str);
        }catch (Exception e){

        }
        return returnStr;
    }

    /**
     * Older grouping routine that works on the text directly and ignores the decimal setting. The
     * integer part is grouped with "###,###" and at most two fraction digits are kept.
     * "1234567.891" gives "1,234,567.89"; "1000.0" gives "1,000" because a fraction of exactly "0"
     * is dropped; "12.5" gives "12.5". Null or empty input is returned unchanged.
     */
    public static String toMoneyFormat_Old(String str){
        if (nvl(str).equals("")) {
            return str;
        }

        try {
            String subStr = "";

            if(str.indexOf(".") > -1){
                // split takes a regular expression, so the dot is written as the character class
                // "[.]". Only the first two pieces are used, so "1.2.3" is treated as integer 1
                // and fraction 2.
                String[] strArr = str.split("[.]");
                if(strArr.length > 1){
                    str = strArr[0];
                    subStr = strArr[1];
                }
            }

            try {
                if (!nvl(str).equals("")) {
                    // Long.parseLong accepts values up to 9,223,372,036,854,775,807. Text it
                    // rejects, such as "1,000" or "abc", leaves str as it was, because the
                    // exception is swallowed.
                    str = new DecimalFormat("###,###").format(Long.parseLong(str));
                } else {
                    str = "";
                }
            } catch (Exception e) {

            }

            //소수점 있으면 소수점 결합
            if(!nvl(subStr).equals("") && !nvl(subStr).equals("0")){
                // The fraction is cut, not rounded: "891" becomes "89".
                if(subStr.length() > 2){
                    subStr = subStr.substring(0, 2);
                }
                str += "."+ subStr;
            }

        } catch (Exception e) {

        }

        return str;
    }

    /**
     * Checks that a string is a real calendar date in "yyyy-MM-dd" form. Leniency is turned off,
     * so "2024-02-30" or a month of 13 raises ParseException and returns false, while the leap day
     * "2024-02-29" is accepted.
     */
    public static boolean validationDate(String date){
        try{
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            sdf.setLenient(false);
            sdf.parse(date);
        }catch (ParseException ex){
            return false;
        }

        return true;
    }

    /**
     * Returns the saved main-screen type, calling loadUserData when the in-memory value is empty.
     * loadUserData reads only while UserManager's ad field is still 0. After an earlier load that
     * second read is therefore skipped and the empty value is returned.
     */
    public static String getCustomMainType(Context context){
        String customMainType = UserManager.getInstance().customMainType;

        try{
            if(nvl(customMainType).equals("")){
                loadUserData(context);
                customMainType = UserManager.getInstance().customMainType;
            }
        }catch (Exception e){

        }

        return customMainType;
    }

    /**
     * Shows one of 14 loading images in rotation and stores the next position in the
     * "adLoadingPos" preferences. The first call uses position 1 by default. Each call shows the
     * image for the stored position, then stores position + 1, wrapping from 14 back to 1.
     */
    public static void setLoadingImage(Context context, ImageView iv){
        try{
            SharedPreferences pref = context.getSharedPreferences("adLoadingPos", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();

            // A stored value outside 1 to 14 matches no branch, so the ImageView keeps its current
            // image; the counter still advances and wraps.
            int pos = pref.getInt("pos", 1);

            if(pos == 1){
                iv.setImageResource(R.drawable.ste_7280_char1);
            }else if(pos == 2){
                iv.setImageResource(R.drawable.ste_7280_char2);
            }else if(pos == 3){
                iv.setImageResource(R.drawable.ste_7280_char3);
            }else if(pos == 4){
                iv.setImageResource(R.drawable.ste_7280_char4);
            }else if(pos == 5){
                iv.setImageResource(R.drawable.ste_7280_char6);
            }else if(pos == 6){
                iv.setImageResource(R.drawable.ste_7280_char7);
            }else if(pos == 7){
                iv.setImageResource(R.drawable.ste_7280_char8);
            }else if(pos == 8){
                iv.setImageResource(R.drawable.ste_7280_char9);
            }else if(pos == 9){
                iv.setImageResource(R.drawable.ste_7280_char10);
            }else if(pos == 10){
                iv.setImageResource(R.drawable.ste_7280_char17);
            }else if(pos == 11){
                iv.setImageResource(R.drawable.ste_7280_char18);
            }else if(pos == 12){
                iv.setImageResource(R.drawable.ste_7280_char19);
            }else if(pos == 13){
                iv.setImageResource(R.drawable.ste_7280_char20);
            }else if(pos == 14){
                iv.setImageResource(R.drawable.ste_7280_char21);
            }

            // For example, a stored 14 shows the last image and writes 1, and a stored 3 writes 4.
            pos++;
            if(pos > 14){
                pos = 1;
            }

            editor.putInt("pos", pos);
            // commit() writes synchronously, so even an immediate next call sees the advanced
            // position. Exceptions anywhere in the method are swallowed.
            editor.commit();
        }catch (Exception e){

        }
    }

    /**
     * Translates a schedule icon code into the base name of its drawable. Seven letter codes map
     * to named icons ("F" to "star", "H" to "heart" and so on). Codes "I1" to "I192" map to
     * "s_icon1" to "s_icon192". The returned name is the form getSpecialIcon expects, and
     * setCustomMainIcon chains the two calls.
     */
    public static String getSchIconName(String schIconCd){
        // nvl turns a null code into "", which falls through every comparison to the final ""
        // instead of throwing.
        schIconCd = nvl(schIconCd);

        if(schIconCd.equals("F")){ return "star"; }
        else if(schIconCd.equals("H")){ return "heart"; }
        else if(schIconCd.equals("A")){ return "airport"; }
        else if(schIconCd.equals("C")){ return "cake"; }
        else if(schIconCd.equals("FL")){ return "flower"; }
        else if(schIconCd.equals("HO")){ return "hospital"; }
        else if(schIconCd.equals("R")){ return "restaurant"; }
        else if(schIconCd.equals("I1")){ return "s_icon1"; }
        else if(schIconCd.equals("I2")){ return "s_icon2"; }
        else if(schIconCd.equals("I3")){ return "s_icon3"; }
        else if(schIconCd.equals("I4")){ return "s_icon4"; }
        else if(schIconCd.equals("I5")){ return "s_icon5"; }
        else if(schIconCd.equals("I6")){ return "s_icon6"; }
        else if(schIconCd.equals("I7")){ return "s_icon7"; }
        else if(schIconCd.equals("I8")){ return "s_icon8"; }
        else if(schIconCd.equals("I9")){ return "s_icon9"; }
        else if(schIconCd.equals("I10")){ return "s_icon10"; }
        else if(schIconCd.equals("I11")){ return "s_icon11"; }
        else if(schIconCd.equals("I12")){ return "s_icon12"; }
        else if(schIconCd.equals("I13")){ return "s_icon13"; }
        else if(schIconCd.equals("I14")){ return "s_icon14"; }
        else if(schIconCd.equals("I15")){ return "s_icon15"; }
        else if(schIconCd.equals("I16")){ return "s_icon16"; }
        else if(schIconCd.equals("I17")){ return "s_icon17"; }
        else if(schIconCd.equals("I18")){ return "s_icon18"; }
        else if(schIconCd.equals("I19")){ return "s_icon19"; }
        else if(schIconCd.equals("I20")){ return "s_icon20"; }
        else if(schIconCd.equals("I21")){ return "s_icon21"; }
        else if(schIconCd.equals("I22")){ return "s_icon22"; }
        else if(schIconCd.equals("I23")){ return "s_icon23"; }
        else if(schIconCd.equals("I24")){ return "s_icon24"; }
        else if(schIconCd.equals("I25")){ return "s_icon25"; }
        else if(schIconCd.equals("I26")){ return "s_icon26"; }
        else if(schIconCd.equals("I27")){ return "s_icon27"; }
        else if(schIconCd.equals("I28")){ return "s_icon28"; }
        else if(schIconCd.equals("I29")){ return "s_icon29"; }
        else if(schIconCd.equals("I30")){ return "s_icon30"; }
        else if(schIconCd.equals("I31")){ return "s_icon31"; }
        else if(schIconCd.equals("I32")){ return "s_icon32"; }
        else if(schIconCd.equals("I33")){ return "s_icon33"; }
        else if(schIconCd.equals("I34")){ return "s_icon34"; }
        else if(schIconCd.equals("I35")){ return "s_icon35"; }
        else if(schIconCd.equals("I36")){ return "s_icon36"; }
        else if(schIconCd.equals("I37")){ return "s_icon37"; }
        else if(schIconCd.equals("I38")){ return "s_icon38"; }
        else if(schIconCd.equals("I39")){ return "s_icon39"; }
        else if(schIconCd.equals("I40")){ return "s_icon40"; }
        else if(schIconCd.equals("I41")){ return "s_icon41"; }
        else if(schIconCd.equals("I42")){ return "s_icon42"; }
        else if(schIconCd.equals("I43")){ return "s_icon43"; }
        else if(schIconCd.equals("I44")){ return "s_icon44"; }
        else if(schIconCd.equals("I45")){ return "s_icon45"; }
        else if(schIconCd.equals("I46")){ return "s_icon46"; }
        else if(schIconCd.equals("I47")){ return "s_icon47"; }
        else if(schIconCd.equals("I48")){ return "s_icon48"; }
        else if(schIconCd.equals("I49")){ return "s_icon49"; }
        else if(schIconCd.equals("I50")){ return "s_icon50"; }
        else if(schIconCd.equals("I51")){ return "s_icon51"; }
        else if(schIconCd.equals("I52")){ return "s_icon52"; }
        else if(schIconCd.equals("I53")){ return "s_icon53"; }
        else if(schIconCd.equals("I54")){ return "s_icon54"; }
        else if(schIconCd.equals("I55")){ return "s_icon55"; }
        else if(schIconCd.equals("I56")){ return "s_icon56"; }
        else if(schIconCd.equals("I57")){ return "s_icon57"; }
        else if(schIconCd.equals("I58")){ return "s_icon58"; }
        else if(schIconCd.equals("I59")){ return "s_icon59"; }
        else if(schIconCd.equals("I60")){ return "s_icon60"; }
        else if(schIconCd.equals("I61")){ return "s_icon61"; }
        else if(schIconCd.equals("I62")){ return "s_icon62"; }
        else if(schIconCd.equals("I63")){ return "s_icon63"; }
        else if(schIconCd.equals("I64")){ return "s_icon64"; }
        else if(schIconCd.equals("I65")){ return "s_icon65"; }
        else if(schIconCd.equals("I66")){ return "s_icon66"; }
        else if(schIconCd.equals("I67")){ return "s_icon67"; }
        else if(schIconCd.equals("I68")){ return "s_icon68"; }
        else if(schIconCd.equals("I69")){ return "s_icon69"; }
        else if(schIconCd.equals("I70")){ return "s_icon70"; }
        else if(schIconCd.equals("I71")){ return "s_icon71"; }
        else if(schIconCd.equals("I72")){ return "s_icon72"; }
        else if(schIconCd.equals("I73")){ return "s_icon73"; }
        else if(schIconCd.equals("I74")){ return "s_icon74"; }
        else if(schIconCd.equals("I75")){ return "s_icon75"; }
        else if(schIconCd.equals("I76")){ return "s_icon76"; }
        else if(schIconCd.equals("I77")){ return "s_icon77"; }
        else if(schIconCd.equals("I78")){ return "s_icon78"; }
        else if(schIconCd.equals("I79")){ return "s_icon79"; }
        else if(schIconCd.equals("I80")){ return "s_icon80"; }
        else if(schIconCd.equals("I81")){ return "s_icon81"; }
        else if(schIconCd.equals("I82")){ return "s_icon82"; }
        else if(schIconCd.equals("I83")){ return "s_icon83"; }
        else if(schIconCd.equals("I84")){ return "s_icon84"; }
        else if(schIconCd.equals("I85")){ return "s_icon85"; }
        else if(schIconCd.equals("I86")){ return "s_icon86"; }
        else if(schIconCd.equals("I87")){ return "s_icon87"; }
        else if(schIconCd.equals("I88")){ return "s_icon88"; }
        else if(schIconCd.equals("I89")){ return "s_icon89"; }
        else if(schIconCd.equals("I90")){ return "s_icon90"; }
        else if(schIconCd.equals("I91")){ return "s_icon91"; }
        else if(schIconCd.equals("I92")){ return "s_icon92"; }
        else if(schIconCd.equals("I93")){ return "s_icon93"; }
        else if(schIconCd.equals("I94")){ return "s_icon94"; }
        else if(schIconCd.equals("I95")){ return "s_icon95"; }
        else if(schIconCd.equals("I96")){ return "s_icon96"; }
        else if(schIconCd.equals("I97")){ return "s_icon97"; }
        else if(schIconCd.equals("I98")){ return "s_icon98"; }
        else if(schIconCd.equals("I99")){ return "s_icon99"; }
        else if(schIconCd.equals("I100")){ return "s_icon100"; }
        else if(schIconCd.equals("I101")){ return "s_icon101"; }
        else if(schIconCd.equals("I102")){ return "s_icon102"; }
        else if(schIconCd.equals("I103")){ return "s_icon103"; }
        else if(schIconCd.equals("I104")){ return "s_icon104"; }
        else if(schIconCd.equals("I105")){ return "s_icon105"; }
        else if(schIconCd.equals("I106")){ return "s_icon106"; }
        else if(schIconCd.equals("I107")){ return "s_icon107"; }
        else if(schIconCd.equals("I108")){ return "s_icon108"; }
        else if(schIconCd.equals("I109")){ return "s_icon109"; }
        else if(schIconCd.equals("I110")){ return "s_icon110"; }
        else if(schIconCd.equals("I111")){ return "s_icon111"; }
        else if(schIconCd.equals("I112")){ return "s_icon112"; }
        else if(schIconCd.equals("I113")){ return "s_icon113"; }
        else if(schIconCd.equals("I114")){ return "s_icon114"; }
        else if(schIconCd.equals("I115")){ return "s_icon115"; }
        else if(schIconCd.equals("I116")){ return "s_icon116"; }
        else if(schIconCd.equals("I117")){ return "s_icon117"; }
        else if(schIconCd.equals("I118")){ return "s_icon118"; }
        else if(schIconCd.equals("I119")){ return "s_icon119"; }
        else if(schIconCd.equals("I120")){ return "s_icon120"; }
        else if(schIconCd.equals("I121")){ return "s_icon121"; }
        else if(schIconCd.equals("I122")){ return "s_icon122"; }
        else if(schIconCd.equals("I123")){ return "s_icon123"; }
        else if(schIconCd.equals("I124")){ return "s_icon124"; }
        else if(schIconCd.equals("I125")){ return "s_icon125"; }
        else if(schIconCd.equals("I126")){ return "s_icon126"; }
        else if(schIconCd.equals("I127")){ return "s_icon127"; }
        else if(schIconCd.equals("I128")){ return "s_icon128"; }
        else if(schIconCd.equals("I129")){ return "s_icon129"; }
        else if(schIconCd.equals("I130")){ return "s_icon130"; }
        else if(schIconCd.equals("I131")){ return "s_icon131"; }
        else if(schIconCd.equals("I132")){ return "s_icon132"; }
        else if(schIconCd.equals("I133")){ return "s_icon133"; }
        else if(schIconCd.equals("I134")){ return "s_icon134"; }
        else if(schIconCd.equals("I135")){ return "s_icon135"; }
        else if(schIconCd.equals("I136")){ return "s_icon136"; }
        else if(schIconCd.equals("I137")){ return "s_icon137"; }
        else if(schIconCd.equals("I138")){ return "s_icon138"; }
        else if(schIconCd.equals("I139")){ return "s_icon139"; }
        else if(schIconCd.equals("I140")){ return "s_icon140"; }
        else if(schIconCd.equals("I141")){ return "s_icon141"; }
        else if(schIconCd.equals("I142")){ return "s_icon142"; }
        else if(schIconCd.equals("I143")){ return "s_icon143"; }
        else if(schIconCd.equals("I144")){ return "s_icon144"; }
        else if(schIconCd.equals("I145")){ return "s_icon145"; }
        else if(schIconCd.equals("I146")){ return "s_icon146"; }
        else if(schIconCd.equals("I147")){ return "s_icon147"; }
        else if(schIconCd.equals("I148")){ return "s_icon148"; }
        else if(schIconCd.equals("I149")){ return "s_icon149"; }
        else if(schIconCd.equals("I150")){ return "s_icon150"; }
        else if(schIconCd.equals("I151")){ return "s_icon151"; }
        else if(schIconCd.equals("I152")){ return "s_icon152"; }
        else if(schIconCd.equals("I153")){ return "s_icon153"; }
        else if(schIconCd.equals("I154")){ return "s_icon154"; }
        else if(schIconCd.equals("I155")){ return "s_icon155"; }
        else if(schIconCd.equals("I156")){ return "s_icon156"; }
        else if(schIconCd.equals("I157")){ return "s_icon157"; }
        else if(schIconCd.equals("I158")){ return "s_icon158"; }
        else if(schIconCd.equals("I159")){ return "s_icon159"; }
        else if(schIconCd.equals("I160")){ return "s_icon160"; }
        else if(schIconCd.equals("I161")){ return "s_icon161"; }
        else if(schIconCd.equals("I162")){ return "s_icon162"; }
        else if(schIconCd.equals("I163")){ return "s_icon163"; }
        else if(schIconCd.equals("I164")){ return "s_icon164"; }
        else if(schIconCd.equals("I165")){ return "s_icon165"; }
        else if(schIconCd.equals("I166")){ return "s_icon166"; }
        else if(schIconCd.equals("I167")){ return "s_icon167"; }
        else if(schIconCd.equals("I168")){ return "s_icon168"; }
        else if(schIconCd.equals("I169")){ return "s_icon169"; }
        else if(schIconCd.equals("I170")){ return "s_icon170"; }
        else if(schIconCd.equals("I171")){ return "s_icon171"; }
        else if(schIconCd.equals("I172")){ return "s_icon172"; }
        else if(schIconCd.equals("I173")){ return "s_icon173"; }
        else if(schIconCd.equals("I174")){ return "s_icon174"; }
        else if(schIconCd.equals("I175")){ return "s_icon175"; }
        else if(schIconCd.equals("I176")){ return "s_icon176"; }
        else if(schIconCd.equals("I177")){ return "s_icon177"; }
        else if(schIconCd.equals("I178")){ return "s_icon178"; }
        else if(schIconCd.equals("I179")){ return "s_icon179"; }
        else if(schIconCd.equals("I180")){ return "s_icon180"; }
        else if(schIconCd.equals("I181")){ return "s_icon181"; }
        else if(schIconCd.equals("I182")){ return "s_icon182"; }
        else if(schIconCd.equals("I183")){ return "s_icon183"; }
        else if(schIconCd.equals("I184")){ return "s_icon184"; }
        else if(schIconCd.equals("I185")){ return "s_icon185"; }
        else if(schIconCd.equals("I186")){ return "s_icon186"; }
        else if(schIconCd.equals("I187")){ return "s_icon187"; }
        else if(schIconCd.equals("I188")){ return "s_icon188"; }
        else if(schIconCd.equals("I189")){ return "s_icon189"; }
        else if(schIconCd.equals("I190")){ return "s_icon190"; }
        else if(schIconCd.equals("I191")){ return "s_icon191"; }
        else if(schIconCd.equals("I192")){ return "s_icon192"; }

        // Unknown codes, including "", return an empty name; setCustomMainIcon treats that as no
        // icon and returns 0.
        return "";
    }

    /**
     * Picks the icon for a ledger category. Codes "I2" to "I70" that have a branch map to a fixed
     * drawable. Any other code, such as "I1" or "", shows an income or outcome icon depending on
     * mInType. memInfType must not be null, because equals is called on it directly.
     */
    public static int setLedgerInoutIcon(Context context, String memInfType, int position, String mInType){
        if(memInfType.equals("I2")){
            return R.drawable.coins_svg;
        }else if(memInfType.equals("I3")){
            return R.drawable.coupon_svg;
        }else if(memInfType.equals("I4")){
            return R.drawable.currency_svg;
        }else if(memInfType.equals("I5")){
            return R.drawable.funds_svg;
        }else if(memInfType.equals("I6")){
            return R.drawable.heart_svg;
        }else if(memInfType.equals("I7")){
            return R.drawable.money_svg;
        }else if(memInfType.equals("I8")){
            return R.drawable.qr_svg;
        }else if(memInfType.equals("I9")){
            return R.drawable.refund_svg;
        }else if(memInfType.equals("I10")){
            return R.drawable.wallet_svg;
        }else if(memInfType.equals("I11")){
            return R.drawable.auction_svg;
        }else if(memInfType.equals("I12")){
            return R.drawable.bank_svg;
        }else if(memInfType.equals("I13")){
            return R.drawable.basketball_svg;
        }else if(memInfType.equals("I14")){
            return R.drawable.bike_svg;
        }else if(memInfType.equals("I15")){
            return R.drawable.billiards_svg;
        }else if(memInfType.equals("I16")){
            return R.drawable.book_svg;
        }else if(memInfType.equals("I17")){
            return R.drawable.briefcase_svg;
        }else if(memInfType.equals("I18")){
            return R.drawable.bus_svg;
        }else if(memInfType.equals("I19")){
            return R.drawable.cake_svg;
        }else if(memInfType.equals("I20")){
            return R.drawable.cake_2_svg;
        }else if(memInfType.equals("I21")){
            return R.drawable.car_svg;
        }else if(memInfType.equals("I22")){
            return R.drawable.caravan_svg;
        }else if(memInfType.equals("I23")){
            return R.drawable.card_svg;
        }else if(memInfType.equals("I24")){
            return R.drawable.child_svg;
        }else if(memInfType.equals("I25")){
            return R.drawable.computer_svg;
        }else if(memInfType.equals("I26")){
            return R.drawable.cup_svg;
        }else if(memInfType.equals("I27")){
            return R.drawable.e_bike_svg;
        }else if(memInfType.equals("I28")){
            return R.drawable.fastfood_svg;
        }else if(memInfType.equals("I29")){
            return R.drawable.football_svg;
        }else if(memInfType.equals("I30")){
            return R.drawable.fridge_svg;
        }else if(memInfType.equals("I31")){
            return R.drawable.game_svg;
        }else if(memInfType.equals("I32")){
            return R.drawable.gift_svg;
        }else if(memInfType.equals("I33")){
            return R.drawable.goblet_svg;
        }else if(memInfType.equals("I34")){
            return R.drawable.group_svg;
        }else if(memInfType.equals("I35")){
            return R.drawable.hand_heart_svg;
        }else if(memInfType.equals("I36")){
            return R.drawable.home_svg;
        }else if(memInfType.equals("I37")){
            return R.drawable.hospital_svg;
        }else if(memInfType.equals("I38")){
            return R.drawable.hotel_svg;
        }else if(memInfType.equals("I39")){
            return R.drawable.light_svg;
        }else if(memInfType.equals("I40")){
            return R.drawable.men_svg;
        }else if(memInfType.equals("I41")){
            return R.drawable.mic_svg;
        }else if(memInfType.equals("I42")){
            return R.drawable.movie_svg;
        }else if(memInfType.equals("I43")){
            return R.drawable.music_svg;
        }else if(memInfType.equals("I44")){
            return R.drawable.pets_svg;
        }else if(memInfType.equals("I45")){
            return R.drawable.phone_svg;
        }else if(memInfType.equals("I46")){
            return R.drawable.ping_pong_svg;
        }else if(memInfType.equals("I47")){
            return R.drawable.plant_svg;
        }else if(memInfType.equals("I48")){
            return R.drawable.recycle_svg;
        }else if(memInfType.equals("I49")){
            return R.drawable.refund_svg2;
        }else if(memInfType.equals("I50")){
            return R.drawable.restaurant_svg;
        }else if(memInfType.equals("I51")){
            return R.drawable.ring_svg;
        }else if(memInfType.equals("I52")){
            return R.drawable.saving_svg;
        }else if(memInfType.equals("I53")){
            return R.drawable.school_svg;
        }else if(memInfType.equals("I54")){
            return R.drawable.scissors_svg;
        }else if(memInfType.equals("I55")){
            return R.drawable.ship_svg;
        }else if(memInfType.equals("I56")){
            return R.drawable.shirt_svg;
        }else if(memInfType.equals("I57")){
            return R.drawable.shopping_bag_svg;
        }else if(memInfType.equals("I59")){
            return R.drawable.shopping_cart_svg;
        }else if(memInfType.equals("I60")){
            return R.drawable.smartphone_svg;
        }else if(memInfType.equals("I61")){
            return R.drawable.store_svg;
        }else if(memInfType.equals("I62")){
            return R.drawable.subway_svg;
        }else if(memInfType.equals("I63")){
            return R.drawable.taxi_svg;
        }else if(memInfType.equals("I64")){
            return R.drawable.team_svg;
        }else if(memInfType.equals("I65")){
            return R.drawable.truck_svg;
        }else if(memInfType.equals("I66")){
            return R.drawable.tv_svg;
        }else if(memInfType.equals("I67")){
            return R.drawable.user_heart_svg;
        }else if(memInfType.equals("I68")){
            return R.drawable.user_star_svg;
        }else if(memInfType.equals("I69")){
            return R.drawable.women_svg;
        }else if(memInfType.equals("I70")){
            return R.drawable.yoga_svg;
        }else{
            // Anything other than exactly "IN", including null through nvl, counts as an outgoing
            // entry.
            String mInOutType = "OUT";

            if(nvl(mInType).equals("IN")){
                mInOutType = "IN";
            }

            if(mInOutType.equals("IN")){
                return R.drawable.income_svg;
            }else{
                return R.drawable.outcome_svg;
            }

        }
    }


    /**
     * Picks the payment-method icon for codes "I2" to "I17" and defaults to the wallet icon for
     * any other code. "I16" maps to the same wallet drawable as the default. payCode must not be
     * null, because equals is called on it.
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
     * Doubles every single quote so the text can sit inside a single-quoted SQL literal; "it's"
     * becomes "it''s". Null or empty input is returned as given.
     */
    public static String setSinglequoteReplace_String(String val) {

        try {

            if (!nvl(val).equals("")) {
                // In the regex "\\'" the backslash only escapes the quote, so the pattern matches
                // one apostrophe, and the replacement writes two.
                val = val.replaceAll("\\'", "\'\'");
            }

        } catch (Exception e) {
        }
        return val;
    }

    //입력한 월의 마지막 날짜를 반환한다.
    public static int getMonthLastDay(String date) {
        // Returns the number of days in the month of the date, or 0 if it cannot be parsed. The
        // pattern is "yyyy-MM" and parse reads only what the pattern needs. A full date such as
        // "2024-02-15" therefore also works and gives 29; getSelectDate relies on this.
        int monthLastDay = 0;

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
        try {
            Date convertdata = dateFormat.parse(date);

            final Calendar cal = Calendar.getInstance();
            cal.setTime(convertdata);
            // getActualMaximum(DATE) accounts for leap years: February 2023 gives 28 and February
            // 2024 gives 29.
            monthLastDay = (cal.getActualMaximum(Calendar.DATE));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return monthLastDay;
    }

    //월의 주가 몇주차인지
    public static int getMonthWeekCount(String oldDate, boolean monOrsunCnt) {
        // Counts how many week rows the month of the date spans. Weeks start on Monday when
        // monOrsunCnt is true and on Sunday otherwise, and 5 is returned if the date cannot be
        // parsed. Example, March 2024, which starts on a Friday and has 31 days: with Sunday-start
        // weeks the rows are 1-2, 3-9, 10-16, 17-23, 24-30 and 31, giving 6. With Monday-start
        // weeks they are 1-3, 4-10, 11-17, 18-24 and 25-31, giving 5.
        int startWeek = 5;
        try {
            SimpleDateFormat transFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date to = transFormat.parse(oldDate);

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(to);

            if(monOrsunCnt){//월요일 부터
                calendar.setFirstDayOfWeek(Calendar.MONDAY);
            }else{
                calendar.setFirstDayOfWeek(Calendar.SUNDAY);
            }

            // The count also depends on the locale's minimal days in the first week. The example
            // above assumes one day, which is the usual setting.
            startWeek = calendar.getActualMaximum(Calendar.WEEK_OF_MONTH);

        } catch (Exception e) {
        }

        return startWeek;
    }

    /**
     * Returns the first day of the week containing the date: Monday when monOrsunCnt is true,
     * Sunday otherwise. For "2024-03-13" the results are "2024-03-11" and "2024-03-10". An
     * unparsable date is treated as today, because getDateCal falls back to the current time.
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
        // The text is formatted here, so changes made to cal after this line do not affect the
        // returned value.
        weekStart = new SimpleDateFormat("yyyy-MM-dd").format( cal.getTime() );

        cal.add(Calendar.DATE, +1);

        return weekStart;
    }

    //심플주기 날자 가져오기
    public static HashMap<String, String> getSelectDate(String date, int simpleTotCount) {

        // Returns a map with "startDate" and "endDate" for one cycle around date. With
        // simpleTotCount 1 the cycle is the calendar month of date. With any other value N it
        // starts on day N of one month and ends on day N - 1 of the next. "2024-03-20" with N = 25
        // gives 2024-02-25 to 2024-03-24, while "2024-03-28" gives 2024-03-25 to 2024-04-24.
        String from = "";
        String endDay = "";
        if(simpleTotCount == 1){
            //한달 주기
            Calendar cal1 = getDateCal(date);
            // First and last day of the month; "2024-02-10" gives "2024-02-01" and "2024-02-29".
            // The last day comes from getMonthLastDay and is always at least 28, so it needs no
            // padding.
            from = String.valueOf(cal1.get(Calendar.YEAR)) + "-" + dateNotiFormat(cal1.get(Calendar.MONTH)+1) + "-" + dateNotiFormat(1);
            endDay = String.valueOf(cal1.get(Calendar.YEAR)) + "-" + dateNotiFormat(cal1.get(Calendar.MONTH)+1) + "-" + getMonthLastDay(date);
        }else{
            Calendar cal1 = getDateCal(date);
            // cal2 first refers to the same Calendar object as cal1. It is replaced, never
            // modified, when the date lies past the cycle end, so cal1 keeps the parsed date.
            Calendar cal2 = cal1;

            //한달 이상 주기
            if(dateCompare(String.valueOf(cal1.get(Calendar.YEAR)) + "-" + dateNotiFormat(cal1.get(Calendar.MONTH)+1) + "-" + dateNotiFormat(simpleTotCount-1), date) == 1){//입력날자가 이 후 일때만 다음달로
                // Reached when day N - 1 of the date's month is earlier than the date, so the
                // cycle ends in the next month. For "2024-03-28" with N = 25,
                // dateCompare("2024-03-24", "2024-03-28") returns 1.
                String nextMonthDate = getNextMonthDate(date);
                cal2 = getDateCal(nextMonthDate);
            }

            // The start month is the month before the end month, so a cycle ending in January
            // starts in December of the previous year through getPrevMonth.
            String prevMonth = getPrevMonth(String.valueOf(cal2.get(Calendar.YEAR)) + "-" + dateNotiFormat(cal2.get(Calendar.MONTH)+1));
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

        // Formats "yyyy-MM-dd" as year, month and day numbers, each followed by its localized unit
        // string and separated by spaces, without zero padding. "2024-03-05" yields 2024, 3 and 5
        // with the year, month and day resources. On a parse failure the input is returned.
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

    /**
     * Same as getDateFormat without the year: "2024-03-05" gives 3 with the month string, a space,
     * then 5 with the day string.
     */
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

        // Dotted numeric form without padding: "2024-03-05" gives "2024.3.5". A parse failure
        // returns the input.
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

    /**
     * Month and day only, dotted and unpadded: "2024-03-05" gives "3.5".
     */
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
     * Year and month with their localized unit strings; the day is dropped.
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

    /**
     * Year and month, dotted and unpadded: "2024-03-05" gives "2024.3".
     */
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
     * Moves a "yyyy-MM" month back by one, handling the year boundary: "2024-01" gives "2023-12".
     * A full date is also accepted, since only the "yyyy-MM" prefix is parsed.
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
     * Moves a "yyyy-MM" month forward by one: "2024-12" gives "2025-01".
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
     * Returns the day after a "yyyy-MM-dd" date, padded. "2024-02-28" gives "2024-02-29", and
     * "2024-12-31" gives "2025-01-01".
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
     * Returns the day before, padded: "2024-03-01" gives "2024-02-29" in a leap year.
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

    /**
     * Month and day with their localized unit strings, unpadded. A parse failure returns the
     * input.
     */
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

    /**
     * Dotted month and day: "2024-03-05" gives "3.5".
     */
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

    /**
     * Current device time as "yyyy-MM-dd HH:mm:ss" in the default time zone. The schedule savers
     * use it as regDate when none is set.
     */
    public static String dtCurrent()
    {
        SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date current = new Date();
        return date.format(current);
    }

    /** The RFC 3339 offset in force at the given local "yyyy-MM-dd'T'HH:mm:ss" time, e.g. "+09:00". */
    public static String getZoneOffset(String localDateTime) {
        // If the text does not parse, d keeps the current time, so the offset reported is the one
        // in force now.
        Date d = new Date();
        try {
            d = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).parse(localDateTime);
        } catch (Exception e) {
        }
        // Pattern "Z" prints the RFC 822 offset without a colon, such as "+0900" or "-0530".
        SimpleDateFormat zoneFormat = new SimpleDateFormat("Z");
        zoneFormat.setTimeZone(TimeZone.getDefault());
        String offset = zoneFormat.format(d);
        // Inserts the colon: "+0900" becomes "+09:00" and "-0530" becomes "-05:30".
        return offset.substring(0, 3) + ":" + offset.substring(3, 5);
    }

    /**
     * Today's date as "yyyy-MM-dd" from the device clock.
     */
    public static String currentDate()
    {
        SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date current = new Date();
        return date.format(current);
    }

    /**
     * Current time to the minute as "yyyy-MM-dd HH:mm", the same layout getDateTimeCal parses.
     */
    public static String dtCurrent2()
    {
        SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        Date current = new Date();
        return date.format(current);
    }

    /**
     * Builds time text from a 24-hour hour and a minute in one of four layouts. Format 0 puts the
     * am/pm string first, 1 puts it last, 2 is padded 24-hour "HH:mm", and 3 is 24-hour with an
     * unpadded hour. Any other format gives "". For example, hour 13, minute 5, format 1 gives
     * "01:05", a space and the pm string.
     */
    public static String getNotiTime(Context context, int hour, int min, int format){
        String result = "";

        if(format == 0 || format == 1){
            //12시간
            if(hour >= 12){
                // Hours 12 to 23 become 0 to 11 after the subtraction, and 0 is shown as 12. Noon
                // therefore reads 12 pm and hour 23 reads 11 pm.
                int time = hour-12;
                if(time == 0) time = 12;
                if(format == 1){
                    result = dateNotiFormat(time) + ":" + dateNotiFormat(min) + " " + context.getString(R.string.pm);
                }else{
                    result = context.getString(R.string.pm)+" "+dateNotiFormat(time) + ":" + dateNotiFormat(min);
                }
            }else{

                // Midnight, hour 0, is shown as 12 with the am string; hours 1 to 11 are shown as
                // given.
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
     * 12-hour text with the am/pm string first and an unpadded hour. 9:05 gives the am string, a
     * space and "9:05"; 12:30 gives the pm string, a space and "12:30".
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
        // Returns the DCIM/Camera folder on external storage, creating it if it is missing. If
        // that folder cannot be created, a schMemoCamera folder at the storage root is used
        // instead; whether creating that one succeeds is not checked.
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
     * Reads a JPEG's EXIF orientation tag and returns the clockwise rotation in degrees: 90, 180
     * or 270. Normal, undefined and mirrored orientations, as well as an unreadable file, give 0.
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
     * Writes the current theme fields of the UserManager instance to the "adCountInfo"
     * preferences, using the same file and keys that loadUserData reads. Call it after
     * setThemeColor, which changes only the in-memory values.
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

        // commit() writes synchronously, so the saved theme is on disk before the method returns.
        editor.commit();
    }


    /**
     * Loads a theme's colour set into the UserManager instance. "Y" selects the dark theme, "T1"
     * to "T11" the numbered themes, and any other value, null included, the default theme.
     * isDarkMode and alertDialogColor become 1 for dark, 2 to 12 for T1 to T11, and 0 for the
     * default; getAlertTheme maps the same numbers to dialog styles. Nothing is saved here.
     */
    public static void setThemeColor(Context context, String isDarkMode) {
        if (nvl(isDarkMode).equals("Y")) {
            // The dark theme sets iconType and statusTextColor to 1. T4, T10 and T11 do the same,
            // and getSchCheckImage picks the alternate custom icon for exactly these four themes.
            UserManager.getInstance().isDarkMode = 1;
            UserManager.getInstance().iconType = 1;
            UserManager.getInstance().statusTextColor = 1;
            UserManager.getInstance().alertDialogColor = 1;

            UserManager.getInstance().bgColor = getColor(context, R.color.dark_mode_bg_color);
            UserManager.getInstance().textColor = getColor(context, R.color.dark_mode_text_color);
            UserManager.getInstance().pointTextColor = getColor(context, R.color.dark_mode_text_point_color);
            UserManager.getInstance().pointBgColor = getColor(context, R.color.dark_mode_point_bg_color);
            UserManager.getInstance().disableTextColor = getColor(context, R.color.dark_mode_disable_color);
            UserManager.getInstance().satTextColor = getColor(context, R.color.dark_mode_sat_color);
            UserManager.getInstance().sunTextColor = getColor(context, R.color.dark_mode_sun_color);
            UserManager.getInstance().cardBgColor = getColor(context, R.color.dark_mode_card_bg_color);
            UserManager.getInstance().focusTextColor = getColor(context, R.color.dark_mode_focus_color);
            UserManager.getInstance().calTodayColor = getColor(context, R.color.dark_mode_cal_today_color);
            UserManager.getInstance().lineColor = getColor(context, R.color.dark_mode_line_color);
            UserManager.getInstance().dialogBgColor = getColor(context, R.color.dark_mode_dialog_bg_color);
            UserManager.getInstance().textSubColor = getColor(context, R.color.dark_mode_text_sub_color);
            UserManager.getInstance().nextBgColor = getColor(context, R.color.dark_mode_next_bg_color);
            UserManager.getInstance().finishColor = getColor(context, R.color.dark_mode_finish_color);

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
            // T1 is theme number 2 in isDarkMode and alertDialogColor, and each following Tn uses
            // n + 1.
            UserManager.getInstance().isDarkMode = 2;
            UserManager.getInstance().iconType = 0;
            UserManager.getInstance().statusTextColor = 0;
            UserManager.getInstance().alertDialogColor = 2;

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
            // T4 is one of the themes with iconType and statusTextColor set to 1, like the dark
            // theme.
            UserManager.getInstance().isDarkMode = 5;
            UserManager.getInstance().iconType = 1;
            UserManager.getInstance().statusTextColor = 1;
            UserManager.getInstance().alertDialogColor = 5;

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
            UserManager.getInstance().isDarkMode = 11;
            UserManager.getInstance().iconType = 1;
            UserManager.getInstance().statusTextColor = 1;
            UserManager.getInstance().alertDialogColor = 11;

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
            UserManager.getInstance().isDarkMode = 12;
            UserManager.getInstance().iconType = 1;
            UserManager.getInstance().statusTextColor = 1;
            UserManager.getInstance().alertDialogColor = 12;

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
            // Default theme. Every field is set again here, so switching back from any theme
            // replaces all of its colours. pointTextColor uses the base text colour and
            // pointBgColor uses the focus colour resource.
            UserManager.getInstance().isDarkMode = 0;
            UserManager.getInstance().iconType = 0;
            UserManager.getInstance().statusTextColor = 0;
            UserManager.getInstance().alertDialogColor = 0;

            UserManager.getInstance().bgColor = getColor(context, R.color.baseBgColor);
            UserManager.getInstance().textColor = getColor(context, R.color.baseTextColor);
            UserManager.getInstance().pointTextColor = getColor(context, R.color.baseTextColor);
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
            UserManager.getInstance().nextBgColor = getColor(context, R.color.nextBaseBgColor);
            UserManager.getInstance().finishColor = getColor(context, R.color.finishTextColor);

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


    //
    // 버전 얻기
    // RETURN VALUE : version
    //
    public static String getAppVersion(Context context) {
        // Returns the versionName of this app's package, or "" if the package manager lookup
        // fails.
        String resultCode = "";

        try {
            resultCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) { }

        return resultCode;
    }

    //
    // 버전코드 얻기
    //
    public static int getAppVersionCode(Context context) {
        // Returns this app's version code, or 0 if the lookup fails.
        int resultCode = 0;

        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // From Android P the version code is a long. The cast keeps only its low 32 bits,
                // which hold versionCode.
                resultCode = (int) packageInfo.getLongVersionCode();
            } else {
                resultCode = packageInfo.versionCode;
            }
        } catch (Exception e) { }

        return resultCode;
    }

    //
    // 파일삭제
    //
    public static void fileDelete(String filePath) {
        // Deletes a single regular file. An empty path, a directory or a missing file is ignored,
        // and each successful deletion is logged.
        if (nvl(filePath).equals("")) return;
        try {
            File file = new File(filePath);
            if (file.isFile()) {
                if (file.delete()) {
                    Log.d("myLog", "-del ok->" + filePath);
                }
            }
        } catch (Exception e) { }
    }

    //
    // 임시카메라촬영사진 삭제
    //
    public static void delTempPhoto(Context context) {
        // Deletes the entries directly inside the app's private photo folder,
        // /data/data/<package>/photo, when it has any. File.delete fails quietly on a non-empty
        // subfolder, so nested content is kept.
        File dir = new File("/data/data/" + context.getPackageName() + "/photo");
        if (dir.length() > 0 && dir.listFiles().length > 0) {
            File[] childFileList = dir.listFiles();
            for (File childFile : childFileList) {
                childFile.delete();                       // 파일 삭제
            }
        }
    }

    //
    // 이메일 체크
    //
    public final static boolean isValidEmail(CharSequence target) {
        // Returns false for null or empty text. Otherwise it reports whether the whole text
        // matches Android's Patterns.EMAIL_ADDRESS; a partial match does not count.
        if (TextUtils.isEmpty(target)) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    //
    // 사용자 데이터 로드
    //
    public static void loadUserData(Context context) {
        // 광고노출여부
        if (UserManager.getInstance().ad == 0) {
            // Loads settings from the "adCountInfo" preferences into the UserManager instance, but
            // only while its ad field is 0. ad is read with a default of 1, so the first load
            // normally leaves it non-zero and later calls skip the read. A stored ad of 0 makes
            // every call reload.
            SharedPreferences adPref = context.getSharedPreferences("adCountInfo", Context.MODE_PRIVATE);
            UserManager.getInstance().adCount = adPref.getInt("adCount", 0);
            // The defaults given here apply on first run: ad is 1, googleCalendarYn is "N", and
            // the other values are 0 unless noted further down.
            UserManager.getInstance().ad = adPref.getInt("ad", 1);
            UserManager.getInstance().googleCalendarYn = adPref.getString("googleCalendarYn", "N");
            UserManager.getInstance().fontType = adPref.getInt("fontType", 0);
            UserManager.getInstance().todoCheckSort = adPref.getInt("todoCheckSort", 0);
            // isDarkMode and iconType are restored as the numbers setThemeColor produced, not as
            // the theme code string.
            UserManager.getInstance().isDarkMode = adPref.getInt("isDarkMode", 0);
            UserManager.getInstance().iconType = adPref.getInt("iconType", 0);

            // 커스텀테마색상
            UserManager.getInstance().bgColor = adPref.getInt("bgColor", 0);
            // Theme colours written by setThemeColorSave. A missing key reads as 0, which is a
            // fully transparent colour.
            UserManager.getInstance().textColor = adPref.getInt("textColor", 0);
            UserManager.getInstance().pointTextColor = adPref.getInt("pointTextColor", 0);
            UserManager.getInstance().pointBgColor = adPref.getInt("pointBgColor", 0);
            UserManager.getInstance().disableTextColor = adPref.getInt("disableTextColor", 0);
            UserManager.getInstance().satTextColor = adPref.getInt("satTextColor", 0);
            UserManager.getInstance().sunTextColor = adPref.getInt("sunTextColor", 0);
            UserManager.getInstance().cardBgColor = adPref.getInt("cardBgColor", 0);
            UserManager.getInstance().focusTextColor = adPref.getInt("focusTextColor", 0);
            UserManager.getInstance().statusTextColor = adPref.getInt("statusTextColor", 0);
            UserManager.getInstance().alertDialogColor = adPref.getInt("alertDialogColor", 0);
            UserManager.getInstance().calTodayColor = adPref.getInt("calTodayColor", 0);
            UserManager.getInstance().lineColor = adPref.getInt("lineColor", 0);
            UserManager.getInstance().dialogBgColor = adPref.getInt("dialogBgColor", 0);
            UserManager.getInstance().textSubColor = adPref.getInt("textSubColor", 0);

            // schCheckDefaultStatus defaults to 1 rather than 0.
            UserManager.getInstance().schCheckDefaultStatus = adPref.getInt("schCheckDefaultStatus", 1);
            UserManager.getInstance().googleDriveYn = adPref.getInt("googleDriveYn", 0);

            UserManager.getInstance().weekCalendarStartItem = adPref.getInt("weekCalendarStartItem", 0);
            UserManager.getInstance().ledgerWeekCalendarStartItem = adPref.getInt("ledgerWeekCalendarStartItem", 0);
            UserManager.getInstance().nextBgColor = adPref.getInt("nextBgColor", 0);
            UserManager.getInstance().finishColor = adPref.getInt("finishColor", 0);

            UserManager.getInstance().color1 = adPref.getInt("color1", 0);
            UserManager.getInstance().color2 = adPref.getInt("color2", 0);
            UserManager.getInstance().color3 = adPref.getInt("color3", 0);
            UserManager.getInstance().color4 = adPref.getInt("color4", 0);
            UserManager.getInstance().color5 = adPref.getInt("color5", 0);
            UserManager.getInstance().color6 = adPref.getInt("color6", 0);
            UserManager.getInstance().color7 = adPref.getInt("color7", 0);
            UserManager.getInstance().color8 = adPref.getInt("color8", 0);
            UserManager.getInstance().color9 = adPref.getInt("color9", 0);
            UserManager.getInstance().color10 = adPref.getInt("color10", 0);
            UserManager.getInstance().color11 = adPref.getInt("color11", 0);
            UserManager.getInstance().color12 = adPref.getInt("color12", 0);
            UserManager.getInstance().color13 = adPref.getInt("color13", 0);
            UserManager.getInstance().color14 = adPref.getInt("color14", 0);
            UserManager.getInstance().color15 = adPref.getInt("color15", 0);
            UserManager.getInstance().color16 = adPref.getInt("color16", 0);
            UserManager.getInstance().color17 = adPref.getInt("color17", 0);
            UserManager.getInstance().color18 = adPref.getInt("color18", 0);
            UserManager.getInstance().color19 = adPref.getInt("color19", 0);
            UserManager.getInstance().color20 = adPref.getInt("color20", 0);
            UserManager.getInstance().color21 = adPref.getInt("color21", 0);
            UserManager.getInstance().color22 = adPref.getInt("color22", 0);
            UserManager.getInstance().color23 = adPref.getInt("color23", 0);
            UserManager.getInstance().color24 = adPref.getInt("color24", 0);
            UserManager.getInstance().color25 = adPref.getInt("color25", 0);
            UserManager.getInstance().color26 = adPref.getInt("color26", 0);
            UserManager.getInstance().color27 = adPref.getInt("color27", 0);
            UserManager.getInstance().color28 = adPref.getInt("color28", 0);
            UserManager.getInstance().color29 = adPref.getInt("color29", 0);
            UserManager.getInstance().color30 = adPref.getInt("color30", 0);
            UserManager.getInstance().color31 = adPref.getInt("color31", 0);
            UserManager.getInstance().color32 = adPref.getInt("color32", 0);
            UserManager.getInstance().color33 = adPref.getInt("color33", 0);
            UserManager.getInstance().color34 = adPref.getInt("color34", 0);
            UserManager.getInstance().color35 = adPref.getInt("color35", 0);
            UserManager.getInstance().color36 = adPref.getInt("color36", 0);
            UserManager.getInstance().color37 = adPref.getInt("color37", 0);
            UserManager.getInstance().color38 = adPref.getInt("color38", 0);
            UserManager.getInstance().color39 = adPref.getInt("color39", 0);
            UserManager.getInstance().color40 = adPref.getInt("color40", 0);

            UserManager.getInstance().dateNotiType = adPref.getInt("dateNotiType", 0);
            UserManager.getInstance().schSort = adPref.getInt("schSort", 0);
            UserManager.getInstance().memoPhotoSizeUp = adPref.getInt("memoPhotoSizeUp", 0);
            UserManager.getInstance().timeNotiType = adPref.getInt("timeNotiType", 0);
            UserManager.getInstance().blockTypeSave = adPref.getInt("blockTypeSave", 0);
            // schNotiType is a string setting whose default is "RECT".
            UserManager.getInstance().schNotiType = adPref.getString("schNotiType", "RECT");

            UserManager.getInstance().lastTag = adPref.getInt("lastTag", 0);
            UserManager.getInstance().lastTagIdx = adPref.getInt("lastTagIdx", 0);
            UserManager.getInstance().isNewBackupAlarm = adPref.getInt("isNewBackupAlarm", 0);
            UserManager.getInstance().fontScaleFlag = adPref.getInt("fontScaleFlag", 0);
            // toMoneyFormat reads a decimalLimit of 0 as two decimals.
            UserManager.getInstance().decimalLimit = adPref.getInt("decimalLimit", 0);
            // An empty customMainType is what makes getCustomMainType call this method.
            UserManager.getInstance().customMainType = adPref.getString("customMainType", "");
            UserManager.getInstance().schDeleteButtonFlag = adPref.getInt("schDeleteButtonFlag", 0);
            UserManager.getInstance().schLongClickEvent = adPref.getInt("schLongClickEvent", 0);

            // memoFontSize defaults to 15.
            UserManager.getInstance().memoFontSize = adPref.getInt("memoFontSize", 15);
        }

    }

    //
    // 두좌표사이의 거리계산
    //
    public static double calDistance(double lat1, double lon1, double lat2, double lon2){
        // Great-circle distance in kilometres between two latitude/longitude points given in
        // degrees, computed with the spherical law of cosines.
        double theta, dist;
        theta = lon1 - lon2;
        dist = Math.sin(deg2rad(lat1)) * Math.sin(deg2rad(lat2)) + Math.cos(deg2rad(lat1)) * Math.cos(deg2rad(lat2)) * Math.cos(deg2rad(theta));
        // Rounding can push the cosine slightly above 1 for identical points, and acos would then
        // return NaN. Clamping to [-1, 1] gives 0 instead.
        dist = Math.acos(Math.min(1.0, Math.max(-1.0, dist)));
        dist = rad2deg(dist);
        // The central angle in degrees times 60 gives nautical miles, times 1.1515 statute miles,
        // and times 1.609344 kilometres. One degree of latitude comes to 60 * 1.1515 * 1.609344 ≈
        // 111.19 km.
        dist = dist * 60 * 1.1515 * 1.609344;       // 단위를 km로 변환
        return dist;
    }

    //
    // 숫자여부 체크 : 숫자면 TRUE, 숫자가 아니면 FALSE
    //
    public static boolean isNumeric(String str) {
        // Returns whether Double.parseDouble accepts the text. "12", "-3.5", "1e3", " 7 " with
        // surrounding spaces, "NaN" and "Infinity" all count as numeric. A null argument throws
        // NullPointerException, which is not caught.
        try {
            Double.parseDouble(str);
        } catch(NumberFormatException nfe) {
            return false;
        }
        return true;
    }

    //
    // 일정일때 메모반복추가처리
    //
    public static String schMemoAddUpdateProc(SQLiteProc myHelper  , String memos, String eventStartDate, int schIdx, int schLastIdx) {
        // Copies each memo listed in memos, a comma-separated list of memo indexes such as "4,9",
        // into a memo row tied to a schedule. It returns the new block ids joined by commas, such
        // as "12_1,12_2" for schLastIdx 12. Unlike schMemoAddProc it does not hand that list to
        // setSchAddMemoUpdate; the caller does that. An empty memos string splits to [""], which
        // Integer.parseInt rejects.
        String[] tmpMemos = memos.split(",");
        String blockUpdateIdx = "";           // 단위블럭에속한 모든 idx(','로 구분)
        MemoAddItem addItem;

        for (int i = 0; i < tmpMemos.length; i++) {
            // getMemoDetail supplies the source memo whose fields are copied below.
            MemoItem item = myHelper.getMemoDetail(Integer.parseInt(tmpMemos[i]));

            addItem = new MemoAddItem();
            // data1 is the block id: the schedule index, an underscore and the 1-based position in
            // memos.
            addItem.data1 = schLastIdx + "_" + (i + 1);
            addItem.data2 = schLastIdx + "";
            addItem.data3 = item.title;
            // Single quotes in the content are doubled for the SQL statement.
            addItem.data4 = item.content.replaceAll("'", "''");
            addItem.data5 = item.textColor;
            addItem.data6 = item.bgColor;
            addItem.data7 = item.tagIdx + "";
            addItem.data8 = item.tag;
            addItem.data9 = item.tagColor;
            addItem.data10 = item.tagTextColor;
            addItem.data11 = item.pTagIdx + "";
            addItem.data12 = eventStartDate;
            addItem.data13 = schIdx + "";
            // data14 keeps the index of the source memo.
            addItem.data14 = tmpMemos[i];
            myHelper.setAddMemo(addItem);

            // A comma is added before every id except the first.
            if (!nvl(blockUpdateIdx).equals("")) {
                blockUpdateIdx += ",";
            }

            blockUpdateIdx += addItem.data1;
        }

        return blockUpdateIdx;
    }

    //
    // 일정추가 - 일정시 메모등록
    //
    public static void schMemoAddProc(SQLiteProc myHelper,String memos, String eventStartDate,int schIdx) {
        // Copies the memos listed in memos into rows for a newly saved schedule, then passes the
        // comma-separated list of their block ids to setSchAddMemoUpdate. Nothing happens for a
        // null or empty list.
        if (!nvl(memos).equals("")) {
            // The block ids use the index getSchLastIdx reports at this moment, while the schIdx
            // argument goes into data13. Callers invoke this right after saving the schedule so
            // that both refer to it.
            int schLastIdx = myHelper.getSchLastIdx();
            String[] tmpMemos = memos.split(",");
            String blockUpdateIdx = "";           // 단위블럭에속한 모든 idx(','로 구분)
            MemoAddItem addItem;

            for (int i = 0; i < tmpMemos.length; i++) {
                MemoItem item = myHelper.getMemoDetail(Integer.parseInt(tmpMemos[i]));

                addItem = new MemoAddItem();
                addItem.data1 = schLastIdx + "_" + (i + 1);
                addItem.data2 = schLastIdx + "";
                addItem.data3 = item.title;
                addItem.data4 = item.content.replaceAll("'", "''");
                addItem.data5 = item.textColor;
                addItem.data6 = item.bgColor;
                addItem.data7 = item.tagIdx + "";
                addItem.data8 = item.tag;
                addItem.data9 = item.tagColor;
                addItem.data10 = item.tagTextColor;
                addItem.data11 = item.pTagIdx + "";
                addItem.data12 = eventStartDate;
                addItem.data13 = schIdx + "";
                addItem.data14 = tmpMemos[i];
                myHelper.setAddMemo(addItem);

                if (!nvl(blockUpdateIdx).equals("")) {
                    blockUpdateIdx += ",";
                }

                blockUpdateIdx += addItem.data1;
            }

            // The id list is handed on only when getSchLastIdx gave a positive index.
            if (schLastIdx > 0) {
                myHelper.setSchAddMemoUpdate(schLastIdx, blockUpdateIdx);
            }

        }
    }

    // 일정추가 - 1회만 등록
    public static int setSchOneday(CalendarItem ci, String tagTest, int selMemoIdx, int pSchIdx, String titleTest, String selTagColor, String selTagTextColor,
                                   String memoAdd, String realMemo, int locationTest, int photoTest, int linkTest, int checkboxTest,
                                   SQLiteProc myHelperCal, MemoItem memoAddItem, boolean isIgnoreAddMemoAdd) {
        // Saves one schedule row with the given display values and returns the result of
        // setSchedule.
        int rtnIdx = 0;

        // Data Set TEMP
        realMemo = nvl(realMemo).replaceAll("'", "''");   // SQL처리
        // When memoAddItem is given it is saved first, and the index from getMemoLastIdx replaces
        // selMemoIdx on the schedule.
        int calMemoIdx = selMemoIdx;
        if (memoAddItem != null) {
            myHelperCal.setMemo(memoAddItem);
            calMemoIdx = myHelperCal.getMemoLastIdx();
        }

        // GROUP
        ci.tagIdx = pSchIdx;                    // 선택한 일정그룹idx
        ci.title = titleTest;
        ci.tag = tagTest;
        ci.tagColor = selTagColor;
        ci.tagTextColor = selTagTextColor;
        ci.memoAdd = memoAdd;                   // 메모반복추가(,로구분)
        ci.memoIdx = calMemoIdx;

        // An existing regDate is kept, so an edited item keeps its original time; only an empty
        // one gets the current time.
        if (CommonUtil.nvl(ci.regDate).equals("")) {
            ci.regDate = CommonUtil.dtCurrent();
        }

        ci.comment = CommonUtil.nvl(realMemo);
        ci.locationYn = locationTest;
        ci.photoYn = photoTest;
        ci.linkYn = linkTest;
        ci.checkboxYn = checkboxTest;

        // 일정데이터 저장
        rtnIdx = myHelperCal.setSchedule(ci);

        // 마지막 idx로 idx업데이트(일정)
        int lastIdx = myHelperCal.getSchLastIdx();
        // The index read after the save is passed to setSchIdx as both arguments, so a single-day
        // schedule forms a group of one.
        myHelperCal.setSchIdx(lastIdx, lastIdx);

        // 메모반복처리
        if (!isIgnoreAddMemoAdd) schMemoAddProc(myHelperCal, memoAdd, ci.eventStartDate, lastIdx);

        // rtnIdx is setSchedule's return value, not the index read from getSchLastIdx.
        return rtnIdx;
    }


    /**
     * Saves a weekly repeating schedule as one row per matching day between eventStartDate and
     * eventEndDate. eventWeek lists weekday names such as "mon,wed" in the lower-case form
     * getDateDayEng returns, and data10 holds the week interval. Returns the last setSchedule
     * result, or 1 if nothing was saved or a date failed to parse.
     */
    public static int setSchWeek(CalendarItem calendarItem,  String tag, int memoIdx, int tagIndex, String tagTxt, String scheduleColor, String scheduleTxtColor,String data5,
                                  String comment, int locationYn, int photoYn, int linkYn, int checkboxYn, SQLiteProc sqLiteProc, MemoItem memoItem, boolean useMemoList){
        try {
            int setFlag = 1;
            // The comment has its single quotes doubled once, here, before any row is written.
            comment = CommonUtil.nvl(comment).replaceAll("'","''");
            SimpleDateFormat sdformat = new SimpleDateFormat("yyyy-MM-dd");
            Date d1 = sdformat.parse(calendarItem.eventStartDate);
            Date d2 = sdformat.parse(calendarItem.eventEndDate);
            Calendar startCal = Calendar.getInstance();
            Calendar endCal = Calendar.getInstance();
            startCal.setTime(d1);
            endCal.setTime(d2);
            String[] weekList = calendarItem.eventWeek.split(",");
            // pickNum is 0 until the first row is saved; after that it holds the index every later
            // row carries as schIdx.
            int pickNum=0;
            int sunCnt =0 ;
            int monCnt =0 ;
            int tueCnt =0 ;
            int wedCnt =0 ;
            int thuCnt =0 ;
            int friCnt =0 ;
            int satCnt =0 ;



            // A single-day range is saved only if its weekday appears in eventWeek; otherwise
            // nothing is written and 1 is returned.
            if(calendarItem.eventStartDate.equals(calendarItem.eventEndDate)){
                String startDateDay = CommonUtil.getDateDayEng(calendarItem.eventStartDate);

                try {
                    for (String week: weekList) {
                        // Every eventWeek entry equal to the day's name saves a row, so a list
                        // that names the same weekday twice saves it twice.
                        if(week.equals(startDateDay)){

                            if(memoItem != null) {
                                sqLiteProc.setMemo(memoItem);
                                memoIdx = sqLiteProc.getMemoLastIdx();
                            }

                            calendarItem.tagIdx = tagIndex;
                            calendarItem.title = tagTxt;
                            calendarItem.tag = tag;
                            calendarItem.tagColor = scheduleColor;
                            calendarItem.tagTextColor = scheduleTxtColor;
                            calendarItem.memoAdd = data5;
                            calendarItem.memoIdx = memoIdx;
                            if(CommonUtil.nvl(calendarItem.regDate).equals("")){
                                calendarItem.regDate = CommonUtil.dtCurrent();
                            }
                            calendarItem.comment = CommonUtil.nvl(comment);
                            calendarItem.locationYn = locationYn;
                            calendarItem.photoYn = photoYn;
                            calendarItem.linkYn= linkYn;
                            // The first row is saved with schIdx 0, and the index is filled in
                            // just below.
                            calendarItem.schIdx = pickNum;
                            calendarItem.checkboxYn = checkboxYn;

                            setFlag = sqLiteProc.setSchedule(calendarItem);

                            // After the first save, the index from getSchLastIdx is passed to
                            // setSchIdx as both arguments and kept in pickNum for the later rows.
                            if(pickNum == 0){
                                pickNum = sqLiteProc.getSchLastIdx();
                                sqLiteProc.setSchIdx(pickNum,pickNum);
                            }

                            // useMemoList true skips the memo copy; otherwise the memos listed in
                            // data5 are copied for this occurrence.
                            if(!useMemoList){
                                schMemoAddProc(sqLiteProc,data5,calendarItem.eventStartDate,pickNum);
                            }
                        }
                    }
                } catch (Exception e) {
                }

                return setFlag;
            }

            // An empty data10 means every week, "2" means every second week, and so on. A
            // non-numeric value throws, and the outer catch returns 1.
            int repeat = 1;
            if(!CommonUtil.nvl(calendarItem.data10).equals("")){
                repeat = Integer.parseInt(calendarItem.data10);
            }

            // 격주 이상 반복: 원래 시작 요일보다 앞선 요일은 첫 주를 건너뜀
            if(repeat > 1){


                // The weekday of oriEventStartDate, the first date of the whole series, decides
                // which counters start at repeat.
                String beStartDay = CommonUtil.getDateDayEng(calendarItem.oriEventStartDate);
                switch (beStartDay){
                    case "tue":
                        sunCnt = repeat;
                        tueCnt = repeat;
                        wedCnt = repeat;
                        thuCnt = repeat;
                        friCnt = repeat;
                        satCnt = repeat;
                        break;
                    case "wed":
                        sunCnt = repeat;
                        wedCnt = repeat;
                        thuCnt = repeat;
                        friCnt = repeat;
                        satCnt = repeat;
                        break;
                    case "thu":
                        sunCnt = repeat;
                        thuCnt = repeat;
                        friCnt = repeat;
                        satCnt = repeat;
                        break;
                    case "fri":
                        sunCnt = repeat;
                        friCnt = repeat;
                        satCnt = repeat;
                        break;
                    case "sat":
                        sunCnt = repeat;
                        satCnt = repeat;
                        break;
                    case "sun":
                        sunCnt = repeat;
                        break;
                    default:
                        sunCnt = repeat;
                        monCnt = repeat;
                        tueCnt = repeat;
                        wedCnt = repeat;
                        thuCnt = repeat;
                        friCnt = repeat;
                        satCnt = repeat;
                        break;

                }



            }





            try {
                // Calendar.compareTo returns -1, 0 or 1, so the loop runs until startCal passes
                // endCal, and the end date itself is included.
                while (startCal.compareTo(endCal) != 1)
                {
                    // The current day is written as a padded "yyyy-MM-dd" so that getDateDayEng
                    // can parse it and it can be stored on the row.
                    String _dateNotiFormat = startCal.get(Calendar.YEAR)+"-"+CommonUtil.dateNotiFormat((startCal.get(Calendar.MONTH)+1))+"-"+CommonUtil.dateNotiFormat(startCal.get(Calendar.DATE));
                    String day = CommonUtil.getDateDayEng(_dateNotiFormat);
                    for (int i=0;i<weekList.length;i++) {
                         if(weekList[i].equals(day)) {

                             // With an interval above 1, each weekday keeps its own counter. The
                             // counter rises on every occurrence of that weekday, a row is saved
                             // only when it reaches repeat, and it is then reset to 0. Example,
                             // interval 2, series starting on a Wednesday, eventWeek "mon,wed":
                             // wedCnt starts at 2, so the first Wednesday reaches 3 and is saved.
                             // monCnt starts at 0, so the next Monday reaches 1 and is skipped,
                             // and the Monday after reaches 2 and is saved.
                             if(repeat > 1) {
                                 switch (day){
                                     case "sun":
                                         sunCnt++;
                                         if (!(sunCnt >= repeat)) {
                                             // This continue belongs to the for loop over
                                             // weekList, so it skips the save for this entry. The
                                             // break statements only leave the switch and fall
                                             // through to the save.
                                             continue;
                                         }
                                         sunCnt = 0;
                                         break;

                                     case "mon":
                                         monCnt++;
                                         if (!(monCnt >= repeat)) {
                                             continue;
                                         }
                                         monCnt = 0;
                                         break;

                                     case "tue":
                                         tueCnt++;
                                         if (!(tueCnt >= repeat)) {
                                             continue;
                                         }
                                         tueCnt = 0;
                                         break;

                                     case "wed":
                                         wedCnt++;
                                         if (!(wedCnt >= repeat)) {
                                             continue;
                                         }
                                         wedCnt = 0;
                                         break;

                                     case "thu":
                                         thuCnt++;
                                         if (!(thuCnt >= repeat)) {
                                             continue;
                                         }
                                         thuCnt = 0;
                                         break;

                                     case "fri":
                                         friCnt++;
                                         if (!(friCnt >= repeat)) {
                                             continue;
                                         }
                                         friCnt = 0;
                                         break;


                                     case "sat":
                                         satCnt++;
                                         if (!(satCnt >= repeat)) {
                                             continue;
                                         }
                                         satCnt = 0;
                                         break;

                                 }
                             }

                            // When memoItem is given, a memo is saved anew for each occurrence, so
                            // every row gets its own memo index.
                            if(memoItem != null) {
                                sqLiteProc.setMemo(memoItem);
                                memoIdx = sqLiteProc.getMemoLastIdx();
                            }

                            // The same CalendarItem is changed and saved for every occurrence,
                            // each time as a single-day row on the current date.
                            calendarItem.eventStartDate = _dateNotiFormat;
                            calendarItem.eventEndDate = _dateNotiFormat;
                            calendarItem.tagIdx = tagIndex;
                            calendarItem.title = tagTxt;
                            calendarItem.tag = tag;
                            calendarItem.tagColor = scheduleColor;
                            calendarItem.tagTextColor = scheduleTxtColor;
                            calendarItem.memoAdd = data5;
                            calendarItem.memoIdx = memoIdx;
                            if(CommonUtil.nvl(calendarItem.regDate).equals("")){
                                calendarItem.regDate = CommonUtil.dtCurrent();
                            }
                            calendarItem.comment = CommonUtil.nvl(comment);
                            calendarItem.locationYn = locationYn;
                            calendarItem.photoYn = photoYn;
                            calendarItem.linkYn= linkYn;
                            calendarItem.schIdx = pickNum;
                            calendarItem.checkboxYn = checkboxYn;

                            setFlag = sqLiteProc.setSchedule(calendarItem);

                            if(pickNum == 0){
                                pickNum = sqLiteProc.getSchLastIdx();
                                sqLiteProc.setSchIdx(pickNum,pickNum);
                            }

                            if(!useMemoList){
                                schMemoAddProc(sqLiteProc,data5,calendarItem.eventStartDate,pickNum);
                            }
                         }
                    }

                    // Moves one day forward; weekdays not listed in eventWeek pass without a save.
                    startCal.add(Calendar.DATE,1);
                }
            } catch (Exception e) {
                // An exception inside the loop stops it. Rows already saved remain, and the last
                // setFlag is returned.
                return setFlag;
            }

            return setFlag;
        } catch (Exception e) {
            //error yn
            int errYn = 1;//error yn
            // Reached when a date fails to parse before any row is saved; the error is reported as
            // 1.
            return  errYn;
        }

    }

    /**
     * Saves a monthly repeating schedule: between eventStartDate and eventEndDate, one row on each
     * date whose day of month equals that of eventStartDate. Months without that day are skipped,
     * so a range from "2024-01-31" to "2024-05-31" gives rows on January 31, March 31 and May 31.
     * Returns the last setSchedule result, or 1.
     */
    public static int setSchDay(CalendarItem calendarItem,  String tag, int memoIdx, int tagIndex, String tagTxt, String scheduleColor, String scheduleTxtColor,String data5,String comment,
                                 int locationYn, int photoYn, int linkYn, int checkboxYn, SQLiteProc sqLiteProc, MemoItem memoItem, boolean useMemoList){
        try {
            int setFlag = 1;
            comment = CommonUtil.nvl(comment).replaceAll("'","''");

            SimpleDateFormat sdformat = new SimpleDateFormat("yyyy-MM-dd");
            Date d1 = sdformat.parse(calendarItem.eventStartDate);
            Date d2 = sdformat.parse(calendarItem.eventEndDate);
            Calendar startCal = Calendar.getInstance();
            Calendar endCal = Calendar.getInstance();
            startCal.setTime(d1);
            endCal.setTime(d2);
            int pickNum=0;

            // A single-day range saves one row directly and passes its index to setSchIdx as both
            // arguments.
            if(calendarItem.eventStartDate.equals(calendarItem.eventEndDate)){
                if(memoItem != null) {
                    sqLiteProc.setMemo(memoItem);
                    memoIdx = sqLiteProc.getMemoLastIdx();
                }

                calendarItem.tagIdx = tagIndex;
                calendarItem.title = tagTxt;
                calendarItem.tag = tag;
                calendarItem.tagColor = scheduleColor;
                calendarItem.tagTextColor = scheduleTxtColor;
                calendarItem.memoAdd = data5;
                calendarItem.memoIdx = memoIdx;
                if(CommonUtil.nvl(calendarItem.regDate).equals("")){
                    calendarItem.regDate = CommonUtil.dtCurrent();
                }
                calendarItem.comment = CommonUtil.nvl(comment);
                calendarItem.locationYn = locationYn;
                calendarItem.photoYn = photoYn;
                calendarItem.linkYn= linkYn;
                calendarItem.schIdx = pickNum;
                calendarItem.checkboxYn = checkboxYn;

                setFlag = sqLiteProc.setSchedule(calendarItem);

                try {
                    pickNum = sqLiteProc.getSchLastIdx();
                    sqLiteProc.setSchIdx(pickNum,pickNum);
                    if(!useMemoList){
                        schMemoAddProc(sqLiteProc,data5,calendarItem.eventStartDate,pickNum);
                    }
                } catch (Exception e) {
                }

                return setFlag;
            }



            try {
                while (startCal.compareTo(endCal) != 1)
                {

                    String _dateNotiFormat = startCal.get(Calendar.YEAR)+"-"+CommonUtil.dateNotiFormat((startCal.get(Calendar.MONTH)+1))+"-"+CommonUtil.dateNotiFormat(startCal.get(Calendar.DATE));

                    // eventStartDate is reassigned to the matched date further down, but its day
                    // part stays the same, so this comparison keeps using the original day of
                    // month.
                    String[] day = calendarItem.eventStartDate.split("-");

                    // Both sides are two-digit strings, because eventStartDate is in padded
                    // "yyyy-MM-dd" form.
                    if(day[2].equals(CommonUtil.dateNotiFormat(startCal.get(Calendar.DATE)))){

                        if(memoItem != null) {
                            sqLiteProc.setMemo(memoItem);
                            memoIdx = sqLiteProc.getMemoLastIdx();
                        }

                        calendarItem.eventStartDate = _dateNotiFormat;
                        calendarItem.eventEndDate = _dateNotiFormat;
                        calendarItem.tagIdx = tagIndex;
                        calendarItem.title = tagTxt;
                        calendarItem.tag = tag;
                        calendarItem.tagColor = scheduleColor;
                        calendarItem.tagTextColor = scheduleTxtColor;
                        calendarItem.memoAdd = data5;
                        calendarItem.memoIdx = memoIdx;
                        if(CommonUtil.nvl(calendarItem.regDate).equals("")){
                            calendarItem.regDate = CommonUtil.dtCurrent();
                        }
                        calendarItem.comment = CommonUtil.nvl(comment);
                        calendarItem.locationYn = locationYn;
                        calendarItem.photoYn = photoYn;
                        calendarItem.linkYn= linkYn;
                        calendarItem.schIdx = pickNum;
                        calendarItem.checkboxYn = checkboxYn;

                        setFlag = sqLiteProc.setSchedule(calendarItem);
                        // Only the first saved row triggers the setSchIdx call; later rows carry
                        // pickNum as their schIdx.
                        if(pickNum == 0){
                            pickNum = sqLiteProc.getSchLastIdx();
                            sqLiteProc.setSchIdx(pickNum,pickNum);
                        }

                        if(!useMemoList){
                            schMemoAddProc(sqLiteProc,data5,calendarItem.eventStartDate,pickNum);
                        }

                    }
                    startCal.add(Calendar.DATE,1);
                }
            } catch (Exception e) {
            }

            return setFlag;
        } catch (Exception e) {
            //error yn
            int errYn = 1;//error yn
            return  errYn;
        }

    }

    //year 설정
    public static int setSchDayYear(CalendarItem calendarItem,  String tag, int memoIdx, int tagIndex, String tagTxt, String scheduleColor, String scheduleTxtColor,String data5, String comment,
                                     int locationYn, int photoYn, int linkYn, int checkboxYn, SQLiteProc sqLiteProc, MemoItem memoItem, boolean useMemoList){
        // Saves a yearly repeating schedule: a row on every date in the range whose "MM-dd" equals
        // that of eventStartDate. A start of "2024-02-29" therefore produces rows only in leap
        // years. Returns the last setSchedule result, or 1.
        try {
            int setFlag = 1;
            comment = CommonUtil.nvl(comment).replaceAll("'","''");

            SimpleDateFormat sdformat = new SimpleDateFormat("yyyy-MM-dd");
            Date d1 = sdformat.parse(calendarItem.eventStartDate);
            Date d2 = sdformat.parse(calendarItem.eventEndDate);
            Calendar startCal = Calendar.getInstance();
            Calendar endCal = Calendar.getInstance();
            startCal.setTime(d1);
            endCal.setTime(d2);
            int pickNum=0;

            if(calendarItem.eventStartDate.equals(calendarItem.eventEndDate)){
                if(memoItem != null) {
                    sqLiteProc.setMemo(memoItem);
                    memoIdx = sqLiteProc.getMemoLastIdx();
                }

                calendarItem.tagIdx = tagIndex;
                calendarItem.title = tagTxt;
                calendarItem.tag = tag;
                calendarItem.tagColor = scheduleColor;
                calendarItem.tagTextColor = scheduleTxtColor;
                calendarItem.memoAdd = data5;
                calendarItem.memoIdx = memoIdx;
                if(CommonUtil.nvl(calendarItem.regDate).equals("")){
                    calendarItem.regDate = CommonUtil.dtCurrent();
                }
                calendarItem.comment = CommonUtil.nvl(comment);
                calendarItem.locationYn = locationYn;
                calendarItem.photoYn = photoYn;
                calendarItem.linkYn= linkYn;
                calendarItem.schIdx = pickNum;
                calendarItem.checkboxYn = checkboxYn;

                setFlag = sqLiteProc.setSchedule(calendarItem);

                try {
                    pickNum = sqLiteProc.getSchLastIdx();
                    sqLiteProc.setSchIdx(pickNum,pickNum);
                    if(!useMemoList){
                        schMemoAddProc(sqLiteProc,data5,calendarItem.eventStartDate,pickNum);
                    }
                } catch (Exception e) {
                }
                return setFlag;
            }



            try {
                while (startCal.compareTo(endCal) != 1)
                {

                    String _dateNotiFormat = startCal.get(Calendar.YEAR)+"-"+CommonUtil.dateNotiFormat((startCal.get(Calendar.MONTH)+1))+"-"+CommonUtil.dateNotiFormat(startCal.get(Calendar.DATE));

                    // Month and day of the first date. eventStartDate is reassigned inside the
                    // loop only to dates with the same month and day, so this value stays the
                    // same.
                    String day = calendarItem.eventStartDate.split("-")[1]+"-"+calendarItem.eventStartDate.split("-")[2];


                    // The current day's month and day, padded the same way as the stored date, for
                    // example "03-05".
                    if(day.equals(CommonUtil.dateNotiFormat(startCal.get(Calendar.MONTH)+1)+"-"+ CommonUtil.dateNotiFormat(startCal.get(Calendar.DATE)))){


                        if(memoItem != null) {
                            sqLiteProc.setMemo(memoItem);
                            memoIdx = sqLiteProc.getMemoLastIdx();
                        }

                        calendarItem.eventStartDate = _dateNotiFormat;
                        calendarItem.eventEndDate = _dateNotiFormat;
                        calendarItem.tagIdx = tagIndex;
                        calendarItem.title = tagTxt;
                        calendarItem.tag = tag;
                        calendarItem.tagColor = scheduleColor;
                        calendarItem.tagTextColor = scheduleTxtColor;
                        calendarItem.memoAdd = data5;
                        calendarItem.memoIdx = memoIdx;
                        if(CommonUtil.nvl(calendarItem.regDate).equals("")){
                            calendarItem.regDate = CommonUtil.dtCurrent();
                        }
                        calendarItem.comment = CommonUtil.nvl(comment);
                        calendarItem.locationYn = locationYn;
                        calendarItem.photoYn = photoYn;
                        calendarItem.linkYn= linkYn;
                        calendarItem.schIdx = pickNum;
                        calendarItem.checkboxYn = checkboxYn;

                        setFlag = sqLiteProc.setSchedule(calendarItem);
                        if(pickNum == 0){
                            pickNum = sqLiteProc.getSchLastIdx();
                            sqLiteProc.setSchIdx(pickNum,pickNum);
                        }

                        if(!useMemoList){
                            schMemoAddProc(sqLiteProc,data5,calendarItem.eventStartDate,pickNum);
                        }



                    }
                    startCal.add(Calendar.DATE,1);
                }
            } catch (Exception e) {
            }




            return setFlag;
        } catch (Exception e) {
            //error yn
            int errYn = 1;//error yn
            return  errYn;
        }

    }

	/**
	 * Applies the user's font choice and a scaled size to a TextView. The size goes through
	 * setFotTypeReSize and is set in dp units, so the system font-size setting does not enlarge
	 * it, unlike the EditText and Button overloads, which use sp. fontType 2 to 11 load a bundled
	 * font; other values use Typeface.DEFAULT.
	 */
	public static void setFontType(Context context, TextView textView, int size) {
		textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, setFotTypeReSize(size));
		if(UserManager.getInstance().fontType == 2) {
			Typeface typeface = ResourcesCompat.getFont(context, R.font.font_sc_dream4);
			// If a font resource cannot be loaded, getFont returns null and the view keeps its
			// current typeface.
			if(typeface != null)
				textView.setTypeface(typeface);
		}
		else if(UserManager.getInstance().fontType == 3) {
			Typeface typeface = ResourcesCompat.getFont(context, R.font.font_ko2);
			if(typeface != null)
				textView.setTypeface(typeface);
		}
		else if(UserManager.getInstance().fontType == 4) {
			Typeface typeface = ResourcesCompat.getFont(context, R.font.font_ko3);
			if(typeface != null)
				textView.setTypeface(typeface);
		}
		else if(UserManager.getInstance().fontType == 5) {
			Typeface typeface = ResourcesCompat.getFont(context, R.font.font_ja);
			if(typeface != null)
				textView.setTypeface(typeface);
		}
		else if(UserManager.getInstance().fontType == 6) {
			Typeface typeface = ResourcesCompat.getFont(context, R.font.font_ja2);
			if(typeface != null)
				textView.setTypeface(typeface);
		}
		else if(UserManager.getInstance().fontType == 7) {
			Typeface typeface = ResourcesCompat.getFont(context, R.font.font_ko4);
			if(typeface != null)
				textView.setTypeface(typeface);
		}
		else if(UserManager.getInstance().fontType == 8) {
			Typeface typeface = ResourcesCompat.getFont(context, R.font.font_ja3);
			if(typeface != null)
				textView.setTypeface(typeface);
		}
		else if(UserManager.getInstance().fontType == 9) {
			Typeface typeface = ResourcesCompat.getFont(context, R.font.font_ko5);
			if(typeface != null)
				textView.setTypeface(typeface);
		}
		else if(UserManager.getInstance().fontType == 10) {
			Typeface typeface = ResourcesCompat.getFont(context, R.font.font_ko6);
			if(typeface != null)
				textView.setTypeface(typeface);
		}
		else if(UserManager.getInstance().fontType == 11) {
			Typeface typeface = ResourcesCompat.getFont(context, R.font.font_ja4);
			if(typeface != null)
				textView.setTypeface(typeface);
		}
		else
			textView.setTypeface(Typeface.DEFAULT);
	}
	/**
	 * Bold counterpart of setFontType, with the same sizing and fontType numbers but each font's
	 * bold file. Other fontType values get the default typeface in bold style.
	 */
	public static void setFontTypeBold(Context context, TextView textView, int size) {
		textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, setFotTypeReSize(size));
		if(UserManager.getInstance().fontType == 2) {
			Typeface typeface = ResourcesCompat.getFont(context, R.font.font_sc_dream5);
			if(typeface != null)
				textView.setTypeface(typeface);
		}
		else if(UserManager.getInstance().fontType == 3) {
			Typeface typeface = ResourcesCompat.getFont(context, R.font.font_ko2_bold);
			if(typeface != null)
				textView.setTypeface(typeface);
		}
		else if(UserManager.getInstance().fontType == 4) {
			Typeface typeface = ResourcesCompat.getFont(context, R.font.font_ko3_bold);
			if(typeface != null)
				textView.setTypeface(typeface);
		}
		else if(UserManager.getInstance().fontType == 5) {
			Typeface typeface = ResourcesCompat.getFont(context, R.font.font_ja_bold);
			if(typeface != null)
				textView.setTypeface(typeface);
		}
		else if(UserManager.getInstance().fontType == 6) {
			Typeface typeface = ResourcesCompat.getFont(context, R.font.font_ja2_bold);
			if(typeface != null)
				textView.setTypeface(typeface);
		}
		else if(UserManager.getInstance().fontType == 7) {
			Typeface typeface = ResourcesCompat.getFont(context, R.font.font_ko4_bold);
			if(typeface != null)
				textView.setTypeface(typeface);
		}
		else if(UserManager.getInstance().fontType == 8) {
			Typeface typeface = ResourcesCompat.getFont(context, R.font.font_ja3_bold);
			if(typeface != null)
				textView.setTypeface(typeface);
		}
		else if(UserManager.getInstance().fontType == 9) {
			Typeface typeface = ResourcesCompat.getFont(context, R.font.font_ko5_bold);
			if(typeface != null)
				textView.setTypeface(typeface);
		}
		else if(UserManager.getInstance().fontType == 10) {
			Typeface typeface = ResourcesCompat.getFont(context, R.font.font_ko6_bold);
			if(typeface != null)
				textView.setTypeface(typeface);
		}
		else if(UserManager.getInstance().fontType == 11) {
			Typeface typeface = ResourcesCompat.getFont(context, R.font.font_ja4_bold);
			if(typeface != null)
				textView.setTypeface(typeface);
		}
		else
			textView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
	}

	/**
	 * Saves a yearly schedule that repeats on a lunar date. eventStartDate and eventEndDate are
	 * read as lunar dates, and each saved row gets the solar date from convertLunarToSolar. A
	 * single-day item whose conversion gives "0000-00-00" returns 1 without saving; otherwise the
	 * last setSchedule result, or 1, is returned.
	 */
	public static int setSchDayLunarYear(CalendarItem schItem, String sliderDisplayDay, int memoIdx, int tagIdx, String myschTxt, String tagColor, String tagTextColor, String sliderDisplayDayNoti, String comment, int locationYn, int photoYn, int linkYn, int checkboxYn, SQLiteProc dbProc,  MemoItem memoItem, boolean isUpdate) {
		int lastSchIdx = 0;
		// The comment's quotes are doubled once for SQL, before any row is built.
		String tmpComment = nvl(comment).replaceAll("'", "''");

		try {
			SimpleDateFormat formatterStart = new SimpleDateFormat("yyyy-MM-dd");
			Date eventStartDate = formatterStart.parse(schItem.eventStartDate);
			Date eventEndDate = formatterStart.parse(schItem.eventEndDate);
			Calendar eventStartCal = Calendar.getInstance();
			Calendar eventEndCal = Calendar.getInstance();
			eventStartCal.setTime(eventStartDate);
			eventEndCal.setTime(eventEndDate);
			String date = schItem.eventStartDate;
			String date2 = schItem.eventEndDate;
			// A single lunar day is converted once and saved as a group of one.
			if(schItem.eventStartDate.equals(schItem.eventEndDate)) {
				if(memoItem != null)
				{
					dbProc.setMemo(memoItem);
					memoIdx = dbProc.getMemoLastIdx();
				}
				// The lunar strings were copied into date and date2 earlier, because schItem's
				// fields are overwritten with solar dates here.
				schItem.eventStartDate = convertLunarToSolar(date);
				schItem.eventEndDate = convertLunarToSolar(date2);
				if (nvl(schItem.eventStartDate).equals("0000-00-00"))
					return 1;
				schItem.tagIdx = tagIdx;
				schItem.title = myschTxt;
				schItem.tag = sliderDisplayDay;
				schItem.tagColor = tagColor;
				schItem.tagTextColor = tagTextColor;
				schItem.memoAdd = sliderDisplayDayNoti;
				schItem.memoIdx = memoIdx;
				if (nvl(schItem.regDate).equals(""))
					schItem.regDate = dtCurrent();
				schItem.comment = tmpComment;
				schItem.locationYn = locationYn;
				schItem.photoYn = photoYn;
				schItem.linkYn = linkYn;
				schItem.schIdx = 0;
				schItem.checkboxYn = checkboxYn;
				int currentId = dbProc.setSchedule(schItem);
				try {
					lastSchIdx = dbProc.getSchLastIdx();
					dbProc.setSchIdx(lastSchIdx, lastSchIdx);
					if(!isUpdate)
						schMemoAddProc(dbProc, sliderDisplayDayNoti, schItem.eventStartDate, lastSchIdx);
				} catch (Exception ignored) {

				}
				return currentId;
			}
			// Stays 1 if no year produces a row.
			int currentId = 1;
			try {
				// The lunar start month-day of each year in the range is saved, each converted to solar
				int lunarYear = Integer.parseInt(date.split("-")[0]);
				// Builds lunar dates year by year from the start's "-MM-dd" suffix and compares
				// them as strings, which orders padded "yyyy-MM-dd" dates correctly. With date
				// "2024-08-15" and date2 "2026-12-31" the candidates are "2024-08-15",
				// "2025-08-15" and "2026-08-15"; "2027-08-15" is greater than date2 and ends the
				// loop.
				while ((lunarYear + date.substring(4)).compareTo(date2) <= 0) {
					String temp = lunarYear + date.substring(4);
					lunarYear++;
					// Every candidate shares the start's month and day and has an equal or later
					// year, so this check passes for each one.
					if (temp.compareTo(date) >= 0) {
						if(memoItem != null)
						{
							dbProc.setMemo(memoItem);
							memoIdx = dbProc.getMemoLastIdx();
						}
						// Both fields receive the same solar date, so each yearly row covers a
						// single day.
						schItem.eventStartDate = convertLunarToSolar(temp);
						schItem.eventEndDate = convertLunarToSolar(temp);
						// "0000-00-00" means the day has no solar date; it is skipped. The
						// year is advanced at the top of the loop, so continue moves on.
						if (nvl(schItem.eventStartDate).equals("0000-00-00"))
						{
							continue;
						}
						schItem.tagIdx = tagIdx;
						schItem.title = myschTxt;
						schItem.tag = sliderDisplayDay;
						schItem.tagColor = tagColor;
						schItem.tagTextColor = tagTextColor;
						schItem.memoAdd = sliderDisplayDayNoti;
						schItem.memoIdx = memoIdx;
						if (nvl(schItem.regDate).equals(""))
							schItem.regDate = dtCurrent();
						schItem.comment = tmpComment;
						schItem.locationYn = locationYn;
						schItem.photoYn = photoYn;
						schItem.linkYn = linkYn;
						// lastSchIdx is 0 for the first saved row and holds the index from
						// getSchLastIdx for every later row.
						schItem.schIdx = lastSchIdx;
						schItem.checkboxYn = checkboxYn;
						currentId = dbProc.setSchedule(schItem);
						if(lastSchIdx == 0) {
							lastSchIdx = dbProc.getSchLastIdx();
							dbProc.setSchIdx(lastSchIdx, lastSchIdx);
						}
						if(!isUpdate)
							schMemoAddProc(dbProc, sliderDisplayDayNoti, schItem.eventStartDate, lastSchIdx);
					}
				}
			} catch (Exception ignored) {

			}
			return currentId;
		}catch (Exception e){
			// Reached when a date fails to parse.
			return 1;
		}
	}
	/**
	 * Saves one row for every day from eventStartDate through eventEndDate, all carrying the same
	 * schIdx, and stores the range's first day in sectionStartDate on each row. There is no
	 * single-day shortcut; equal dates give exactly one pass. Returns the last setSchedule result,
	 * or 1 if nothing was saved or a date failed to parse.
	 */
	public static int setSchSction(CalendarItem schItem, String sliderDisplayDay, int memoIdx, int tagIdx, String myschTxt, String tagColor, String tagTextColor, String sliderDisplayDayNoti, String comment, int locationYn, int photoYn, int linkYn, int checkboxYn, SQLiteProc dbProc, MemoItem memoItem, boolean isUpdate) {
		int lastSchIdx = 0;
		String tmpComment = nvl(comment).replaceAll("'", "''");
		int currentId = 1;
		try {
			SimpleDateFormat formatterStart = new SimpleDateFormat("yyyy-MM-dd");
			Date eventStartDate = formatterStart.parse(schItem.eventStartDate);
			Date eventEndDate = formatterStart.parse(schItem.eventEndDate);
			Calendar eventStartCal = Calendar.getInstance();
			Calendar eventEndCal = Calendar.getInstance();
			eventStartCal.setTime(eventStartDate);
			eventEndCal.setTime(eventEndDate);
			// The original start date is captured before the loop overwrites eventStartDate.
			String date = schItem.eventStartDate;
			while (eventStartCal.compareTo(eventEndCal) != 1) {
				String temp = eventStartCal.get(Calendar.YEAR) + "-" + dateNotiFormat(eventStartCal.get(Calendar.MONTH) + 1) + "-" + dateNotiFormat(eventStartCal.get(Calendar.DAY_OF_MONTH));
				if(memoItem != null) {
					dbProc.setMemo(memoItem);
					memoIdx = dbProc.getMemoLastIdx();
				}
				schItem.eventStartDate = temp;
				schItem.eventEndDate = temp;
				schItem.tagIdx = tagIdx;
				schItem.title = myschTxt;
				schItem.tag = sliderDisplayDay;
				schItem.tagColor = tagColor;
				schItem.tagTextColor = tagTextColor;
				schItem.memoAdd = sliderDisplayDayNoti;
				schItem.memoIdx = memoIdx;
				if (nvl(schItem.regDate).equals(""))
					schItem.regDate = dtCurrent();
				schItem.comment = tmpComment;
				schItem.locationYn = locationYn;
				schItem.photoYn = photoYn;
				schItem.linkYn = linkYn;
				schItem.schIdx = lastSchIdx;
				schItem.checkboxYn = checkboxYn;
				schItem.sectionStartDate = date;
				currentId = dbProc.setSchedule(schItem);
				// The first row's index from getSchLastIdx is passed to setSchIdx as both
				// arguments, and later rows carry it in schIdx.
				if (lastSchIdx == 0) {
					lastSchIdx = dbProc.getSchLastIdx();
					dbProc.setSchIdx(lastSchIdx, lastSchIdx);
				}
				if (!isUpdate)
					schMemoAddProc(dbProc, sliderDisplayDayNoti, schItem.eventStartDate, lastSchIdx);
				eventStartCal.add(Calendar.DATE, 1);
			}
		}catch (Exception ignored) {

		}
		return currentId;
	}
	/**
	 * Saves a schedule that repeats every few days between eventStartDate and eventEndDate. A
	 * single day is saved once as a group of one. Otherwise rows fall on the start date and then
	 * every dayStep days while still inside the range. Returns the last setSchedule result, or 1.
	 */
	public static int setSchDate(CalendarItem schItem, String sliderDisplayDay, int memoIdx, int tagIdx, String myschTxt, String tagColor, String tagTextColor, String sliderDisplayDayNoti, String comment, int locationYn, int photoYn, int linkYn, int checkboxYn, SQLiteProc dbProc, MemoItem memoItem, boolean isUpdate) {
		int lastSchIdx = 0;
		String tmpComment = nvl(comment).replaceAll("'", "''");
		try {
			SimpleDateFormat formatterStart = new SimpleDateFormat("yyyy-MM-dd");
			Date eventStartDate = formatterStart.parse(schItem.eventStartDate);
			Date eventEndDate = formatterStart.parse(schItem.eventEndDate);
			Calendar eventStartCal = Calendar.getInstance();
			Calendar eventEndCal = Calendar.getInstance();
			eventStartCal.setTime(eventStartDate);
			eventEndCal.setTime(eventEndDate);
			if (schItem.eventStartDate.equals(schItem.eventEndDate)) {
				if(memoItem != null) {
					dbProc.setMemo(memoItem);
					memoIdx = dbProc.getMemoLastIdx();
				}

				schItem.tagIdx = tagIdx;
				schItem.title = myschTxt;
				schItem.tag = sliderDisplayDay;
				schItem.tagColor = tagColor;
				schItem.tagTextColor = tagTextColor;
				schItem.memoAdd = sliderDisplayDayNoti;
				schItem.memoIdx = memoIdx;
				if (nvl(schItem.regDate).equals(""))
					schItem.regDate = dtCurrent();
				schItem.comment = tmpComment;
				schItem.locationYn = locationYn;
				schItem.photoYn = photoYn;
				schItem.linkYn = linkYn;
				schItem.schIdx = lastSchIdx;
				schItem.checkboxYn = checkboxYn;
				int currentId = dbProc.setSchedule(schItem);
				try {
					lastSchIdx = dbProc.getSchLastIdx();
					dbProc.setSchIdx(lastSchIdx, lastSchIdx);
					if (!isUpdate)
						schMemoAddProc(dbProc, sliderDisplayDayNoti, schItem.eventStartDate, lastSchIdx);
				} catch (Exception ignored) {

				}
				return currentId;
			}
			// data10 holds the day interval between repeats, 1 when empty
			int dayStep = 1;
			if(!nvl(schItem.data10).equals(""))
				dayStep = Integer.parseInt(schItem.data10);
			int currentId = 1;
			try {
				// Example: 2024-03-01 to 2024-03-10 with data10 "3" saves the 1st, 4th, 7th and
				// 10th. With "4" it saves the 1st, 5th and 9th, because the 13th is past the end.
				while (eventStartCal.compareTo(eventEndCal) != 1) {
					String temp = eventStartCal.get(Calendar.YEAR) + "-" + dateNotiFormat(eventStartCal.get(Calendar.MONTH) + 1) + "-" + dateNotiFormat(eventStartCal.get(Calendar.DAY_OF_MONTH));
					if(memoItem != null) {
						dbProc.setMemo(memoItem);
						memoIdx = dbProc.getMemoLastIdx();
					}
					schItem.eventStartDate = temp;
					schItem.eventEndDate = temp;
					schItem.tagIdx = tagIdx;
					schItem.title = myschTxt;
					schItem.tag = sliderDisplayDay;
					schItem.tagColor = tagColor;
					schItem.tagTextColor = tagTextColor;
					schItem.memoAdd = sliderDisplayDayNoti;
					schItem.memoIdx = memoIdx;
					if (nvl(schItem.regDate).equals(""))
						schItem.regDate = dtCurrent();
					schItem.comment = tmpComment;
					schItem.locationYn = locationYn;
					schItem.photoYn = photoYn;
					schItem.linkYn = linkYn;
					schItem.schIdx = lastSchIdx;
					schItem.checkboxYn = checkboxYn;
					currentId = dbProc.setSchedule(schItem);
					if (lastSchIdx == 0) {
						lastSchIdx = dbProc.getSchLastIdx();
						dbProc.setSchIdx(lastSchIdx, lastSchIdx);
					}
					if (!isUpdate)
						schMemoAddProc(dbProc, sliderDisplayDayNoti, schItem.eventStartDate, lastSchIdx);
					// add() rolls over month and year ends, so stepping 3 days from "2024-01-30"
					// lands on "2024-02-02".
					eventStartCal.add(Calendar.DATE, dayStep);
				}
			} catch (Exception ignored) {

			}
			return currentId;
		}catch (Exception e){
			return 1;
		}
	}

	/**
	 * Registers a one-time alarm for an AlarmItem at the hour and minute of its alarmTime, which
	 * must be "HH:mm". A null item, or text without exactly one colon, returns without doing
	 * anything. The broadcast targets AlarmReceiver with the item's indexes, flag and date as
	 * extras, and AlarmManagerUtil.setOnceAlarm schedules it.
	 */
	public static void setAlarm(Context context, AlarmItem alarmItem) {
		if(alarmItem == null)
			return;
		String[] timeArry = alarmItem.alarmTime.split("[:]");
		if(timeArry.length != 2)
			return;

		// Non-numeric parts throw NumberFormatException here, and the method does not catch it.
		int h = Integer.parseInt(timeArry[0]);
		int m = Integer.parseInt(timeArry[1]);
		Log.d("myLog", "-setAlarm->"+alarmItem.idx+","+h+","+m+","+alarmItem.schIdx+","+alarmItem.schGroupIdx+","+alarmItem.alarmFlag+","+alarmItem.alarmDate+","+alarmItem.alarmTime);

		Intent intent = new Intent(context, AlarmReceiver.class);
		intent.putExtra("idx", alarmItem.idx );
		intent.putExtra("schIdx", alarmItem.schIdx );
		intent.putExtra("schGroupIdx", alarmItem.schGroupIdx );
		intent.putExtra("alarmFlag", alarmItem.alarmFlag);
		intent.putExtra("alarmDate", alarmItem.alarmDate );
		// The target class and action, together with the request code below, identify the
		// PendingIntent, and alarmCancel builds the same intent to find it again. Extras are not
		// part of that identity.
		intent.setAction("kr.co.cysaria.schmemo.alarm");

		PendingIntent pendingIntent;
		// FLAG_IMMUTABLE exists from Android M. FLAG_UPDATE_CURRENT replaces the extras of an
		// existing PendingIntent with the same request code, so rescheduling an idx updates its
		// data.
		if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.M)
			pendingIntent = PendingIntent.getBroadcast(context, alarmItem.idx, intent, PendingIntent.FLAG_IMMUTABLE|PendingIntent.FLAG_UPDATE_CURRENT);
		else
			pendingIntent = PendingIntent.getBroadcast(context, alarmItem.idx,  intent, PendingIntent.FLAG_UPDATE_CURRENT);

		// setOnceAlarm receives only the hour and minute; alarmDate travels in the intent extras.
		AlarmManagerUtil.setOnceAlarm(context, h, m, pendingIntent);
	}



	/**
	 * Cancels the alarm whose PendingIntent setAlarm created with request code idx. The intent
	 * must match setAlarm's class and action for the system to find it. From Android S the method
	 * returns without cancelling when canScheduleExactAlarms() is false.
	 */
	public static void alarmCancel(Context context, int idx) {
		Intent intent = new Intent(context, AlarmReceiver.class);
		intent.setAction("kr.co.cysaria.schmemo.alarm");

		PendingIntent pendingIntent;
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
			pendingIntent = PendingIntent.getBroadcast(context, idx, intent, PendingIntent.FLAG_IMMUTABLE|PendingIntent.FLAG_UPDATE_CURRENT);
		else
			pendingIntent = PendingIntent.getBroadcast(context, idx, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		// canScheduleExactAlarms exists only from Android S, so the call is guarded by the version
		// check.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
			if(!alarmManager.canScheduleExactAlarms())
				return;
		Log.d("myLog", "--alarmCancel-->"+idx);
		alarmManager.cancel(pendingIntent);
	}


    /**
     * EditText version of setFontType. The size is applied in sp units, so the system font scale
     * also enlarges it; the font choice follows the same fontType table.
     */
    public static void setFontType(Context context, EditText editText, int fontSizeInSp){

        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, setFotTypeReSize(fontSizeInSp));

        if(UserManager.getInstance().fontType == 2){
            Typeface typeface = ResourcesCompat.getFont(context, R.font.font_sc_dream4);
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
            editText.setTypeface(Typeface.DEFAULT);
        }
    }

    /**
     * Button version of setFontType, with sp units and the same fontType table.
     */
    public static void setFontType(Context context, Button button, int fontSizeInSp){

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
        // Examples: fontScaleFlag 2 with fontType 9 turns 15 into 15 * 1.4 = 21.0. fontScaleFlag 1
        // with fontType 2, which has no entry of its own, uses the else factor 0.93, giving 13.95.
        float fontSizeInSpFinal = fontSizeInSp;
        // Flags 1, 2 and 3 each have their own table. Any other value, including the default 0,
        // uses the last table, in which fontType 2, 6 and values outside 1 to 11 keep the size
        // unchanged.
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
                // The else branch of each table covers fontType 2 and 6 and any value not listed.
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
        return fontSizeInSpFinal;
    }

    // Same scaling as setFotTypeReSize, plus 0.5.
    public static float getFontScaleRichEdit(int fontScale){
        // Example: fontScaleFlag 3 with fontType 8 and a size of 20 gives 20 * 0.85 = 17, and the
        // final step returns 17.5.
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
        // The half point is added after scaling, so an unchanged 14 becomes 14.5.
        return (float) (fontSizeInSpFinal + 0.5);
    }


	/**
	 * Returns the regular typeface for the current fontType, using the same font table as
	 * setFontType. A font that fails to load, or a fontType outside 2 to 11, gives
	 * Typeface.DEFAULT, so the result is never null.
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

	    if(tmp == null) tmp = Typeface.DEFAULT;

	    return tmp;
	}

	/**
	 * Bold counterpart of getFontTypeface. The fallback is Typeface.DEFAULT_BOLD, so the result is
	 * never null.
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

	    if(tmp == null) tmp = Typeface.DEFAULT_BOLD;

	    return tmp;
	}

	/**
	 * Returns the stylesheet file name for the current fontType; a fontType outside 2 to 11
	 * selects "style_eng.css".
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
	 * Same fontType table as setFontTypeCss, returning the "_v1" files; the fallback is
	 * "style_eng_v1.css".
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
	 * Returns the colour with its alpha multiplied by ratio and red, green and blue unchanged. For
	 * 0xFF336699 with ratio 0.5, alpha is 255 * 0.5 = 127.5, truncated to 127, so the result is
	 * 0x7F336699.
	 */
	public static int getTransparentColor(int color, float ratio) {
		int alpha = (int) (Color.alpha(color) * ratio);
		int red = Color.red(color);
		int green = Color.green(color);
		int blue = Color.blue(color);

		return Color.argb(alpha, red, green, blue);
	}
	
	/**
	 * Sets a bold title with a base size chosen by fontSize: 2 gives 18, 1 gives 21, and any other
	 * value gives 24, before setFotTypeReSize scaling.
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
	 * EditText version with the same sizes. An EditText is a TextView, so setFontTypeBold applies
	 * dp units to it here, not the sp units of the EditText setFontType overload.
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
	 * Smaller title sizes: 2 gives 18, 1 gives 19 and other values give 20.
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
	 * List title sizes: 2 gives 14, 1 gives 16 and other values give 17.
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
	 * Returns true when the colour is not one of the 30 preset schedule colours. The comparison is
	 * exact and case-sensitive, so "#f56151" counts as custom, and a null colour throws. The same
	 * 30 codes have their own drawables in getSchCheckImage and getSchTagImage.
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
	 * Returns the check-mark drawable for a schedule colour, with one drawable per preset colour.
	 * For any other colour the alternate custom drawable is used when sType is "B", or when sType
	 * is "THEME" and sTheme is "Y", "T4", "T10" or "T11", the themes for which setThemeColor sets
	 * iconType to 1. Every other case gets the standard custom drawable.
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

			if(nvl(sType).equals("B")) {
				return context.getDrawable(R.drawable.custom_c_t1);
			} else if(nvl(sType).equals("THEME")) {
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
	 * Returns the tag drawable for a preset schedule colour, or the custom tag drawable for any
	 * other colour. schColor must not be null.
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


	// Maps a special icon name and a variant index to a drawable resource id (0 when unknown).
	public static int getSpecialIcon(Context mContext, String mName, int type) {

		
		
		
		// type 0 selects the regular drawable and any other value the _t1 variant. The names are
		// the ones getSchIconName produces.
		if(mName.equals("star")){
			return type==0?R.drawable.star:R.drawable.star_t1;
		}else if(mName.equals("heart")){
			return type==0?R.drawable.heart:R.drawable.heart_t1;
		}else if(mName.equals("cake")){
			return type==0?R.drawable.cake:R.drawable.cake_t1;
		}else if(mName.equals("hospital")){
			return type==0?R.drawable.hospital:R.drawable.hospital_t1;
		}else if(mName.equals("flower")){
			return type==0?R.drawable.flower:R.drawable.flower_t1;
		}else if(mName.equals("airport")){
			return type==0?R.drawable.airport:R.drawable.airport_t1;
		}else if(mName.equals("restaurant")){
			return type==0?R.drawable.restaurant:R.drawable.restaurant_t1;
		}else if(mName.equals("s_icon1")){
			return type==0?R.drawable.s_icon1:R.drawable.s_icon1_t1;
		}else if(mName.equals("s_icon2")){
			return type==0?R.drawable.s_icon2:R.drawable.s_icon2_t1;
		}else if(mName.equals("s_icon3")){
			return type==0?R.drawable.s_icon3:R.drawable.s_icon3_t1;
		}else if(mName.equals("s_icon4")){
			return type==0?R.drawable.s_icon4:R.drawable.s_icon4_t1;
		}else if(mName.equals("s_icon5")){
			return type==0?R.drawable.s_icon5:R.drawable.s_icon5_t1;
		}else if(mName.equals("s_icon6")){
			return type==0?R.drawable.s_icon6:R.drawable.s_icon6_t1;
		}else if(mName.equals("s_icon7")){
			return type==0?R.drawable.s_icon7:R.drawable.s_icon7_t1;
		}else if(mName.equals("s_icon8")){
			return type==0?R.drawable.s_icon8:R.drawable.s_icon8_t1;
		}else if(mName.equals("s_icon9")){
			return type==0?R.drawable.s_icon9:R.drawable.s_icon9_t1;
		}else if(mName.equals("s_icon10")){
			return type==0?R.drawable.s_icon10:R.drawable.s_icon10_t1;
		}else if(mName.equals("s_icon11")){
			return type==0?R.drawable.s_icon11:R.drawable.s_icon11_t1;
		}else if(mName.equals("s_icon12")){
			return type==0?R.drawable.s_icon12:R.drawable.s_icon12_t1;
		}else if(mName.equals("s_icon13")){
			return type==0?R.drawable.s_icon13:R.drawable.s_icon13_t1;
		}else if(mName.equals("s_icon14")){
			return type==0?R.drawable.s_icon14:R.drawable.s_icon14_t1;
		}else if(mName.equals("s_icon15")){
			return type==0?R.drawable.s_icon15:R.drawable.s_icon15_t1;
		}else if(mName.equals("s_icon16")){
			return type==0?R.drawable.s_icon16:R.drawable.s_icon16_t1;
		}else if(mName.equals("s_icon17")){
			return type==0?R.drawable.s_icon17:R.drawable.s_icon17_t1;
		}else if(mName.equals("s_icon18")){
			return type==0?R.drawable.s_icon18:R.drawable.s_icon18_t1;
		}else if(mName.equals("s_icon19")){
			return type==0?R.drawable.s_icon19:R.drawable.s_icon19_t1;
		}else if(mName.equals("s_icon20")){
			return type==0?R.drawable.s_icon20:R.drawable.s_icon20_t1;
		}else if(mName.equals("s_icon21")){
			return type==0?R.drawable.s_icon21:R.drawable.s_icon21_t1;
		}else if(mName.equals("s_icon22")){
			return type==0?R.drawable.s_icon22:R.drawable.s_icon22_t1;
		}else if(mName.equals("s_icon23")){
			return type==0?R.drawable.s_icon23:R.drawable.s_icon23_t1;
		}else if(mName.equals("s_icon24")){
			return type==0?R.drawable.s_icon24:R.drawable.s_icon24_t1;
		}else if(mName.equals("s_icon25")){
			return type==0?R.drawable.s_icon25:R.drawable.s_icon25_t1;
		}else if(mName.equals("s_icon26")){
			return type==0?R.drawable.s_icon26:R.drawable.s_icon26_t1;
		}else if(mName.equals("s_icon27")){
			return type==0?R.drawable.s_icon27:R.drawable.s_icon27_t1;
		}else if(mName.equals("s_icon28")){
			return type==0?R.drawable.s_icon28:R.drawable.s_icon28_t1;
		}else if(mName.equals("s_icon29")){
			return type==0?R.drawable.s_icon29:R.drawable.s_icon29_t1;
		}else if(mName.equals("s_icon30")){
			return type==0?R.drawable.s_icon30:R.drawable.s_icon30_t1;
		}else if(mName.equals("s_icon31")){
			return type==0?R.drawable.s_icon31:R.drawable.s_icon31_t1;
		}else if(mName.equals("s_icon32")){
			return type==0?R.drawable.s_icon32:R.drawable.s_icon32_t1;
		}else if(mName.equals("s_icon33")){
			return type==0?R.drawable.s_icon33:R.drawable.s_icon33_t1;
		}else if(mName.equals("s_icon34")){
			return type==0?R.drawable.s_icon34:R.drawable.s_icon34_t1;
		}else if(mName.equals("s_icon35")){
			return type==0?R.drawable.s_icon35:R.drawable.s_icon35_t1;
		}else if(mName.equals("s_icon36")){
			return type==0?R.drawable.s_icon36:R.drawable.s_icon36_t1;
		}else if(mName.equals("s_icon37")){
			return type==0?R.drawable.s_icon37:R.drawable.s_icon37_t1;
		}else if(mName.equals("s_icon38")){
			return type==0?R.drawable.s_icon38:R.drawable.s_icon38_t1;
		}else if(mName.equals("s_icon39")){
			return type==0?R.drawable.s_icon39:R.drawable.s_icon39_t1;
		}else if(mName.equals("s_icon40")){
			return type==0?R.drawable.s_icon40:R.drawable.s_icon40_t1;
		}else if(mName.equals("s_icon41")){
			return type==0?R.drawable.s_icon41:R.drawable.s_icon41_t1;
		}else if(mName.equals("s_icon42")){
			return type==0?R.drawable.s_icon42:R.drawable.s_icon42_t1;
		}else if(mName.equals("s_icon43")){
			return type==0?R.drawable.s_icon43:R.drawable.s_icon43_t1;
		}else if(mName.equals("s_icon44")){
			return type==0?R.drawable.s_icon44:R.drawable.s_icon44_t1;
		}else if(mName.equals("s_icon45")){
			return type==0?R.drawable.s_icon45:R.drawable.s_icon45_t1;
		}else if(mName.equals("s_icon46")){
			return type==0?R.drawable.s_icon46:R.drawable.s_icon46_t1;
		}else if(mName.equals("s_icon47")){
			return type==0?R.drawable.s_icon47:R.drawable.s_icon47_t1;
		}else if(mName.equals("s_icon48")){
			return type==0?R.drawable.s_icon48:R.drawable.s_icon48_t1;
		}else if(mName.equals("s_icon49")){
			return type==0?R.drawable.s_icon49:R.drawable.s_icon49_t1;
		}else if(mName.equals("s_icon50")){
			return type==0?R.drawable.s_icon50:R.drawable.s_icon50_t1;
		}else if(mName.equals("s_icon51")){
			return type==0?R.drawable.s_icon51:R.drawable.s_icon51_t1;
		}else if(mName.equals("s_icon52")){
			return type==0?R.drawable.s_icon52:R.drawable.s_icon52_t1;
		}else if(mName.equals("s_icon53")){
			return type==0?R.drawable.s_icon53:R.drawable.s_icon53_t1;
		}else if(mName.equals("s_icon54")){
			return type==0?R.drawable.s_icon54:R.drawable.s_icon54_t1;
		}else if(mName.equals("s_icon55")){
			return type==0?R.drawable.s_icon55:R.drawable.s_icon55_t1;
		}else if(mName.equals("s_icon56")){
			return type==0?R.drawable.s_icon56:R.drawable.s_icon56_t1;
		}else if(mName.equals("s_icon57")){
			return type==0?R.drawable.s_icon57:R.drawable.s_icon57_t1;
		}else if(mName.equals("s_icon58")){
			return type==0?R.drawable.s_icon58:R.drawable.s_icon58_t1;
		}else if(mName.equals("s_icon59")){
			return type==0?R.drawable.s_icon59:R.drawable.s_icon59_t1;
		}else if(mName.equals("s_icon60")){
			return type==0?R.drawable.s_icon60:R.drawable.s_icon60_t1;
		}else if(mName.equals("s_icon61")){
			return type==0?R.drawable.s_icon61:R.drawable.s_icon61_t1;
		}else if(mName.equals("s_icon62")){
			return type==0?R.drawable.s_icon62:R.drawable.s_icon62_t1;
		}else if(mName.equals("s_icon63")){
			return type==0?R.drawable.s_icon63:R.drawable.s_icon63_t1;
		}else if(mName.equals("s_icon64")){
			return type==0?R.drawable.s_icon64:R.drawable.s_icon64_t1;
		}else if(mName.equals("s_icon65")){
			return type==0?R.drawable.s_icon65:R.drawable.s_icon65_t1;
		}else if(mName.equals("s_icon66")){
			return type==0?R.drawable.s_icon66:R.drawable.s_icon66_t1;
		}else if(mName.equals("s_icon67")){
			return type==0?R.drawable.s_icon67:R.drawable.s_icon67_t1;
		}else if(mName.equals("s_icon68")){
			return type==0?R.drawable.s_icon68:R.drawable.s_icon68_t1;
		}else if(mName.equals("s_icon69")){
			return type==0?R.drawable.s_icon69:R.drawable.s_icon69_t1;
		}else if(mName.equals("s_icon70")){
			return type==0?R.drawable.s_icon70:R.drawable.s_icon70_t1;
		}else if(mName.equals("s_icon71")){
			return type==0?R.drawable.s_icon71:R.drawable.s_icon71_t1;
		}else if(mName.equals("s_icon72")){
			return type==0?R.drawable.s_icon72:R.drawable.s_icon72_t1;
		}else if(mName.equals("s_icon73")){
			return type==0?R.drawable.s_icon73:R.drawable.s_icon73_t1;
		}else if(mName.equals("s_icon74")){
			return type==0?R.drawable.s_icon74:R.drawable.s_icon74_t1;
		}else if(mName.equals("s_icon75")){
			return type==0?R.drawable.s_icon75:R.drawable.s_icon75_t1;
		}else if(mName.equals("s_icon76")){
			return type==0?R.drawable.s_icon76:R.drawable.s_icon76_t1;
		}else if(mName.equals("s_icon77")){
			return type==0?R.drawable.s_icon77:R.drawable.s_icon77_t1;
		}else if(mName.equals("s_icon78")){
			return type==0?R.drawable.s_icon78:R.drawable.s_icon78_t1;
		}else if(mName.equals("s_icon79")){
			return type==0?R.drawable.s_icon79:R.drawable.s_icon79_t1;
		}else if(mName.equals("s_icon80")){
			return type==0?R.drawable.s_icon80:R.drawable.s_icon80_t1;
		}else if(mName.equals("s_icon81")){
			return type==0?R.drawable.s_icon81:R.drawable.s_icon81_t1;
		}else if(mName.equals("s_icon82")){
			return type==0?R.drawable.s_icon82:R.drawable.s_icon82_t1;
		}else if(mName.equals("s_icon83")){
			return type==0?R.drawable.s_icon83:R.drawable.s_icon83_t1;
		}else if(mName.equals("s_icon84")){
			return type==0?R.drawable.s_icon84:R.drawable.s_icon84_t1;
		}else if(mName.equals("s_icon85")){
			return type==0?R.drawable.s_icon85:R.drawable.s_icon85_t1;
		}else if(mName.equals("s_icon86")){
			return type==0?R.drawable.s_icon86:R.drawable.s_icon86_t1;
		}else if(mName.equals("s_icon87")){
			return type==0?R.drawable.s_icon87:R.drawable.s_icon87_t1;
		}else if(mName.equals("s_icon88")){
			return type==0?R.drawable.s_icon88:R.drawable.s_icon88_t1;
		}else if(mName.equals("s_icon89")){
			return type==0?R.drawable.s_icon89:R.drawable.s_icon89_t1;
		}else if(mName.equals("s_icon90")){
			return type==0?R.drawable.s_icon90:R.drawable.s_icon90_t1;
		}else if(mName.equals("s_icon91")){
			return type==0?R.drawable.s_icon91:R.drawable.s_icon91_t1;
		}else if(mName.equals("s_icon92")){
			return type==0?R.drawable.s_icon92:R.drawable.s_icon92_t1;
		}else if(mName.equals("s_icon93")){
			return type==0?R.drawable.s_icon93:R.drawable.s_icon93_t1;
		}else if(mName.equals("s_icon94")){
			return type==0?R.drawable.s_icon94:R.drawable.s_icon94_t1;
		}else if(mName.equals("s_icon95")){
			return type==0?R.drawable.s_icon95:R.drawable.s_icon95_t1;
		}else if(mName.equals("s_icon96")){
			return type==0?R.drawable.s_icon96:R.drawable.s_icon96_t1;
		}else if(mName.equals("s_icon97")){
			return type==0?R.drawable.s_icon97:R.drawable.s_icon97_t1;
		}else if(mName.equals("s_icon98")){
			return type==0?R.drawable.s_icon98:R.drawable.s_icon98_t1;
		}else if(mName.equals("s_icon99")){
			return type==0?R.drawable.s_icon99:R.drawable.s_icon99_t1;
		}else if(mName.equals("s_icon100")){
			return type==0?R.drawable.s_icon100:R.drawable.s_icon100_t1;
		}else if(mName.equals("s_icon101")){
			return type==0?R.drawable.s_icon101:R.drawable.s_icon101_t1;
		}else if(mName.equals("s_icon102")){
			return type==0?R.drawable.s_icon102:R.drawable.s_icon102_t1;
		}else if(mName.equals("s_icon103")){
			return type==0?R.drawable.s_icon103:R.drawable.s_icon103_t1;
		}else if(mName.equals("s_icon104")){
			return type==0?R.drawable.s_icon104:R.drawable.s_icon104_t1;
		}else if(mName.equals("s_icon105")){
			return type==0?R.drawable.s_icon105:R.drawable.s_icon105_t1;
		}else if(mName.equals("s_icon106")){
			return type==0?R.drawable.s_icon106:R.drawable.s_icon106_t1;
		}else if(mName.equals("s_icon107")){
			return type==0?R.drawable.s_icon107:R.drawable.s_icon107_t1;
		}else if(mName.equals("s_icon108")){
			return type==0?R.drawable.s_icon108:R.drawable.s_icon108_t1;
		}else if(mName.equals("s_icon109")){
			return type==0?R.drawable.s_icon109:R.drawable.s_icon109_t1;
		}else if(mName.equals("s_icon110")){
			return type==0?R.drawable.s_icon110:R.drawable.s_icon110_t1;
		}else if(mName.equals("s_icon111")){
			return type==0?R.drawable.s_icon111:R.drawable.s_icon111_t1;
		}else if(mName.equals("s_icon112")){
			return type==0?R.drawable.s_icon112:R.drawable.s_icon112_t1;
		}else if(mName.equals("s_icon113")){
			return type==0?R.drawable.s_icon113:R.drawable.s_icon113_t1;
		}else if(mName.equals("s_icon114")){
			return type==0?R.drawable.s_icon114:R.drawable.s_icon114_t1;
		}else if(mName.equals("s_icon115")){
			return type==0?R.drawable.s_icon115:R.drawable.s_icon115_t1;
		}else if(mName.equals("s_icon116")){
			return type==0?R.drawable.s_icon116:R.drawable.s_icon116_t1;
		}else if(mName.equals("s_icon117")){
			return type==0?R.drawable.s_icon117:R.drawable.s_icon117_t1;
		}else if(mName.equals("s_icon118")){
			return type==0?R.drawable.s_icon118:R.drawable.s_icon118_t1;
		}else if(mName.equals("s_icon119")){
			return type==0?R.drawable.s_icon119:R.drawable.s_icon119_t1;
		}else if(mName.equals("s_icon120")){
			return type==0?R.drawable.s_icon120:R.drawable.s_icon120_t1;
		}else if(mName.equals("s_icon121")){
			return type==0?R.drawable.s_icon121:R.drawable.s_icon121_t1;
		}else if(mName.equals("s_icon122")){
			return type==0?R.drawable.s_icon122:R.drawable.s_icon122_t1;
		}else if(mName.equals("s_icon123")){
			return type==0?R.drawable.s_icon123:R.drawable.s_icon123_t1;
		}else if(mName.equals("s_icon124")){
			return type==0?R.drawable.s_icon124:R.drawable.s_icon124_t1;
		}else if(mName.equals("s_icon125")){
			return type==0?R.drawable.s_icon125:R.drawable.s_icon125_t1;
		}else if(mName.equals("s_icon126")){
			return type==0?R.drawable.s_icon126:R.drawable.s_icon126_t1;
		}else if(mName.equals("s_icon127")){
			return type==0?R.drawable.s_icon127:R.drawable.s_icon127_t1;
		}else if(mName.equals("s_icon128")){
			return type==0?R.drawable.s_icon128:R.drawable.s_icon128_t1;
		}else if(mName.equals("s_icon129")){
			return type==0?R.drawable.s_icon129:R.drawable.s_icon129_t1;
		}else if(mName.equals("s_icon130")){
			return type==0?R.drawable.s_icon130:R.drawable.s_icon130_t1;
		}else if(mName.equals("s_icon131")){
			return type==0?R.drawable.s_icon131:R.drawable.s_icon131_t1;
		}else if(mName.equals("s_icon132")){
			return type==0?R.drawable.s_icon132:R.drawable.s_icon132_t1;
		}else if(mName.equals("s_icon133")){
			return type==0?R.drawable.s_icon133:R.drawable.s_icon133_t1;
		}else if(mName.equals("s_icon134")){
			return type==0?R.drawable.s_icon134:R.drawable.s_icon134_t1;
		}else if(mName.equals("s_icon135")){
			return type==0?R.drawable.s_icon135:R.drawable.s_icon135_t1;
		}else if(mName.equals("s_icon136")){
			return type==0?R.drawable.s_icon136:R.drawable.s_icon136_t1;
		}else if(mName.equals("s_icon137")){
			return type==0?R.drawable.s_icon137:R.drawable.s_icon137_t1;
		}else if(mName.equals("s_icon138")){
			return type==0?R.drawable.s_icon138:R.drawable.s_icon138_t1;
		}else if(mName.equals("s_icon139")){
			return type==0?R.drawable.s_icon139:R.drawable.s_icon139_t1;
		}else if(mName.equals("s_icon140")){
			return type==0?R.drawable.s_icon140:R.drawable.s_icon140_t1;
		}else if(mName.equals("s_icon141")){
			return type==0?R.drawable.s_icon141:R.drawable.s_icon141_t1;
		}else if(mName.equals("s_icon142")){
			return type==0?R.drawable.s_icon142:R.drawable.s_icon142_t1;
		}else if(mName.equals("s_icon143")){
			return type==0?R.drawable.s_icon143:R.drawable.s_icon143_t1;
		}else if(mName.equals("s_icon144")){
			return type==0?R.drawable.s_icon144:R.drawable.s_icon144_t1;
		}else if(mName.equals("s_icon145")){
			return type==0?R.drawable.s_icon145:R.drawable.s_icon145_t1;
		}else if(mName.equals("s_icon146")){
			return type==0?R.drawable.s_icon146:R.drawable.s_icon146_t1;
		}else if(mName.equals("s_icon147")){
			return type==0?R.drawable.s_icon147:R.drawable.s_icon147_t1;
		}else if(mName.equals("s_icon148")){
			return type==0?R.drawable.s_icon148:R.drawable.s_icon148_t1;
		}else if(mName.equals("s_icon149")){
			return type==0?R.drawable.s_icon149:R.drawable.s_icon149_t1;
		}else if(mName.equals("s_icon150")){
			return type==0?R.drawable.s_icon150:R.drawable.s_icon150_t1;
		}else if(mName.equals("s_icon151")){
			return type==0?R.drawable.s_icon151:R.drawable.s_icon151_t1;
		}else if(mName.equals("s_icon152")){
			return type==0?R.drawable.s_icon152:R.drawable.s_icon152_t1;
		}else if(mName.equals("s_icon153")){
			return type==0?R.drawable.s_icon153:R.drawable.s_icon153_t1;
		}else if(mName.equals("s_icon154")){
			return type==0?R.drawable.s_icon154:R.drawable.s_icon154_t1;
		}else if(mName.equals("s_icon155")){
			return type==0?R.drawable.s_icon155:R.drawable.s_icon155_t1;
		}else if(mName.equals("s_icon156")){
			return type==0?R.drawable.s_icon156:R.drawable.s_icon156_t1;
		}else if(mName.equals("s_icon157")){
			return type==0?R.drawable.s_icon157:R.drawable.s_icon157_t1;
		}else if(mName.equals("s_icon158")){
			return type==0?R.drawable.s_icon158:R.drawable.s_icon158_t1;
		}else if(mName.equals("s_icon159")){
			return type==0?R.drawable.s_icon159:R.drawable.s_icon159_t1;
		}else if(mName.equals("s_icon160")){
			return type==0?R.drawable.s_icon160:R.drawable.s_icon160_t1;
		}else if(mName.equals("s_icon161")){
			return type==0?R.drawable.s_icon161:R.drawable.s_icon161_t1;
		}else if(mName.equals("s_icon162")){
			return type==0?R.drawable.s_icon162:R.drawable.s_icon162_t1;
		}else if(mName.equals("s_icon163")){
			return type==0?R.drawable.s_icon163:R.drawable.s_icon163_t1;
		}else if(mName.equals("s_icon164")){
			return type==0?R.drawable.s_icon164:R.drawable.s_icon164_t1;
		}else if(mName.equals("s_icon165")){
			return type==0?R.drawable.s_icon165:R.drawable.s_icon165_t1;
		}else if(mName.equals("s_icon166")){
			return type==0?R.drawable.s_icon166:R.drawable.s_icon166_t1;
		}else if(mName.equals("s_icon167")){
			return type==0?R.drawable.s_icon167:R.drawable.s_icon167_t1;
		}else if(mName.equals("s_icon168")){
			return type==0?R.drawable.s_icon168:R.drawable.s_icon168_t1;
		}else if(mName.equals("s_icon169")){
			return type==0?R.drawable.s_icon169:R.drawable.s_icon169_t1;
		}else if(mName.equals("s_icon170")){
			return type==0?R.drawable.s_icon170:R.drawable.s_icon170_t1;
		}else if(mName.equals("s_icon171")){
			return type==0?R.drawable.s_icon171:R.drawable.s_icon171_t1;
		}else if(mName.equals("s_icon172")){
			return type==0?R.drawable.s_icon172:R.drawable.s_icon172_t1;
		}else if(mName.equals("s_icon173")){
			return type==0?R.drawable.s_icon173:R.drawable.s_icon173_t1;
		}else if(mName.equals("s_icon174")){
			return type==0?R.drawable.s_icon174:R.drawable.s_icon174_t1;
		}else if(mName.equals("s_icon175")){
			return type==0?R.drawable.s_icon175:R.drawable.s_icon175_t1;
		}else if(mName.equals("s_icon176")){
			return type==0?R.drawable.s_icon176:R.drawable.s_icon176_t1;
		}else if(mName.equals("s_icon177")){
			return type==0?R.drawable.s_icon177:R.drawable.s_icon177_t1;
		}else if(mName.equals("s_icon178")){
			return type==0?R.drawable.s_icon178:R.drawable.s_icon178_t1;
		}else if(mName.equals("s_icon179")){
			return type==0?R.drawable.s_icon179:R.drawable.s_icon179_t1;
		}else if(mName.equals("s_icon180")){
			return type==0?R.drawable.s_icon180:R.drawable.s_icon180_t1;
		}else if(mName.equals("s_icon181")){
			return type==0?R.drawable.s_icon181:R.drawable.s_icon181_t1;
		}else if(mName.equals("s_icon182")){
			return type==0?R.drawable.s_icon182:R.drawable.s_icon182_t1;
		}else if(mName.equals("s_icon183")){
			return type==0?R.drawable.s_icon183:R.drawable.s_icon183_t1;
		}else if(mName.equals("s_icon184")){
			return type==0?R.drawable.s_icon184:R.drawable.s_icon184_t1;
		}else if(mName.equals("s_icon185")){
			return type==0?R.drawable.s_icon185:R.drawable.s_icon185_t1;
		}else if(mName.equals("s_icon186")){
			return type==0?R.drawable.s_icon186:R.drawable.s_icon186_t1;
		}else if(mName.equals("s_icon187")){
			return type==0?R.drawable.s_icon187:R.drawable.s_icon187_t1;
		}else if(mName.equals("s_icon188")){
			return type==0?R.drawable.s_icon188:R.drawable.s_icon188_t1;
		}else if(mName.equals("s_icon189")){
			return type==0?R.drawable.s_icon189:R.drawable.s_icon189_t1;
		}else if(mName.equals("s_icon190")){
			return type==0?R.drawable.s_icon190:R.drawable.s_icon190_t1;
		}else if(mName.equals("s_icon191")){
			return type==0?R.drawable.s_icon191:R.drawable.s_icon191_t1;
		}else if(mName.equals("s_icon192")){
			return type==0?R.drawable.s_icon192:R.drawable.s_icon192_t1;
		}else{
			// Names not in the table give 0, which setCustomMainIcon passes on as no icon.
			return 0;
		}
	}


	// 설정 메뉴 아이콘 만들기
	public static int setCustomMainIcon(Context appContext, String tempText, int flag) {
		// Maps a settings or main-menu entry to an icon resource id, or 0 when there is none.
		int res = 0;	
		// Any text containing "CUSTOM_MAIN" is handled as a menu code; the icon codes of
		// getSchIconName go to the else branch.
		if (nvl(tempText).indexOf("CUSTOM_MAIN")>-1) {
			// CUSTOM_MAIN_CLEAR and unlisted CUSTOM_MAIN codes leave res at 0.
			if (tempText.equals("CUSTOM_MAIN_CLEAR")) {				
			} else if (tempText.equals("CUSTOM_MAIN1")) {
				res = (flag == 0) ? R.drawable.setting_5 : R.drawable.setting_5;
			} else if (tempText.equals("CUSTOM_MAIN2")) {
				res = (flag == 0) ? R.drawable.calendar : R.drawable.calendar;
			} else if (tempText.equals("CUSTOM_MAIN3")) {
				res = (flag == 0) ? R.drawable.period_off : R.drawable.period_off; 
			} else if (tempText.equals("CUSTOM_MAIN4")) {
				res = (flag == 0) ? R.drawable.period_on : R.drawable.period_on; 
			} else if (tempText.equals("CUSTOM_MAIN5")) {
				res = (flag == 0) ? R.drawable.setting_6 : R.drawable.setting_6; 
			} else if (tempText.equals("CUSTOM_MAIN6")) {
				res = (flag == 0) ? R.drawable.today_sch : R.drawable.today_sch; 
			} else if (tempText.equals("CUSTOM_MAIN7")) {
				res = (flag == 0) ? R.drawable.eventview_on : R.drawable.eventview_on; 
			} else if (tempText.equals("CUSTOM_MAIN8")) {
				res = (flag == 0) ? R.drawable.memolist : R.drawable.memolist; 
			} else if (tempText.equals("CUSTOM_MAIN9")) {
				res = (flag == 0) ? R.drawable.setting_25 : R.drawable.setting_25;
			} else if (tempText.equals("CUSTOM_MAIN10")) {
				res = (flag == 0) ? R.drawable.memo_edit : R.drawable.memo_edit;
			} else if (tempText.equals("CUSTOM_MAIN11")) {
				res = (flag == 0) ? R.drawable.setting_2 : R.drawable.setting_2;
			} else if (tempText.equals("CUSTOM_MAIN12")) {
				res = (flag == 0) ? R.drawable.setting_11 : R.drawable.setting_11;
			} else if (tempText.equals("CUSTOM_MAIN13")) {
				res = (flag == 0) ? R.drawable.ledger_noti : R.drawable.ledger_noti;
			} else if (tempText.equals("CUSTOM_MAIN14")) {
				res = (flag == 0) ? R.drawable.ledger_main_pay : R.drawable.ledger_main_pay;
			} else if (tempText.equals("CUSTOM_MAIN15")) {
				res = (flag == 0) ? R.drawable.main_search : R.drawable.main_search;
			}
		} else {
			//임시(시스템제공아이콘-확장용)
			String fileName = "";
			// Other text is treated as a schedule icon code: getSchIconName gives the drawable
			// name, and getSpecialIcon gives the id, with flag choosing the variant.
			fileName = getSchIconName(nvl(tempText));
			if (!nvl(fileName).equals(""))
				res = getSpecialIcon(appContext, fileName, flag);
		}
		return res;
	}
	
	// dp를 픽셀로
	public static float dpToPixel(Context context, int dp) {
		// Converts dp to pixels with the display's logical density, so 8 dp at density 2.0 gives
		// 16.0 px. If applyDimension throws, the fallback uses xdpi / 160 and rounds, as
		// convertDpToPixel does.
		float px = 0;
		try {
			px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
		} catch (Exception e) {
			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			px = Math.round((float)dp * (dm.xdpi / (float)DisplayMetrics.DENSITY_DEFAULT));
		}
		return px;
	}	
	
	// 컬러테마에 알맞는 alert창 테마 구하기
	public static int getAlertTheme(int colorFlag) {
		// Maps alertDialogColor, as set by setThemeColor, to a dialog style. 1 is the dark style,
		// 2 to 12 are Theme1 to Theme11, and 0 or any other value gives the default AppDialog.
		int alertTheme = R.style.AppDialog;
		if (colorFlag ==1) {
			alertTheme = R.style.AppDialogDark;
		} else if (colorFlag ==2) {
			alertTheme = R.style.AppDialogTheme1;
		} else if (colorFlag ==3) {
			alertTheme = R.style.AppDialogTheme2;
		} else if (colorFlag ==4) {
			alertTheme = R.style.AppDialogTheme3;
		} else if (colorFlag ==5) {
			alertTheme = R.style.AppDialogTheme4;
		} else if (colorFlag ==6) {
			alertTheme = R.style.AppDialogTheme5;
		} else if (colorFlag ==7) {		
			alertTheme = R.style.AppDialogTheme6;
		} else if (colorFlag ==8) {
			alertTheme = R.style.AppDialogTheme7;
		} else if (colorFlag ==9) {
			alertTheme = R.style.AppDialogTheme8;
		} else if (colorFlag ==10) {
			alertTheme = R.style.AppDialogTheme9;
		} else if (colorFlag ==11) {
			alertTheme = R.style.AppDialogTheme10;
		} else if (colorFlag ==12) {
			alertTheme = R.style.AppDialogTheme11;
		} 
		return alertTheme;
	}

	// 영어 월 구하기
	public static String getEngMonthShort(int month) {
		// Three-letter English month for 1 to 12, and "" for anything else.
		String result = "";
		
		if (month==1) result = "Jan";
		else if (month==2) result = "Feb";
		else if (month==3) result = "Mar";
		else if (month==4) result = "Apr";
		else if (month==5) result = "May";
		else if (month==6) result = "Jun";
		else if (month==7) result = "Jul";
		else if (month==8) result = "Aug";
		else if (month==9) result = "Sep";
		else if (month==10) result = "Oct";
		else if (month==11) result = "Nov";
		else if (month==12) result = "Dec";
		
		return result;
	}
	
	// 년월 형식 구하기
	public static String getTitleDateShortFormat(Context context, String language, String dateText, int flag) {
		// Formats the year and month of a "yyyy-MM-dd" date in the layout chosen by flag. Flags
		// outside 1 to 11 use the unit-string form when language is "ko" or "ja", and "Mar 2024"
		// style otherwise. Examples for "2024-03-05": flag 2 gives "2024/3", 3 gives "Mar/2024", 5
		// gives "3/2024", 7 gives "2024.3", 8 gives "Mar 2024" and 10 gives "3.2024".
		String result = dateText;
		// Null or empty text is returned as given.
		if (nvl(dateText).equals("")) {
			return dateText;
		}
		try {
			if (flag==1) {
				// getDateCal does not throw, so an unparsable date is formatted as the current
				// month instead of reaching the catch.
				Calendar cal = getDateCal(dateText);
				result = cal.get(Calendar.YEAR)+context.getResources().getString(R.string.year)+" "+(cal.get(Calendar.MONTH)+1)+context.getResources().getString(R.string.month);
			}
			// 년/월
			else if (flag==2) {		
				Calendar cal = getDateCal(dateText);
				result = cal.get(Calendar.YEAR)+"/"+(cal.get(Calendar.MONTH)+1);
			}
			// 영문
			else if (flag==3) {			
				Calendar cal = getDateCal(dateText);
				result = getEngMonthShort(cal.get(Calendar.MONTH)+1)+"/"+cal.get(Calendar.YEAR); 
			}
			else if (flag == 4) {
				Calendar cal = getDateCal(dateText);
				result = getEngMonthShort(cal.get(Calendar.MONTH)+1)+"/"+cal.get(Calendar.YEAR); 
			}
			else if (flag==5) {			
				Calendar cal = getDateCal(dateText);
				result = (cal.get(Calendar.MONTH)+1)+"/"+cal.get(Calendar.YEAR); 
			}
			else if (flag == 6) {
				Calendar cal = getDateCal(dateText);
				result = (cal.get(Calendar.MONTH)+1)+"/"+cal.get(Calendar.YEAR); 
			}
			else if (flag==7) {		
				Calendar cal = getDateCal(dateText);
				result = cal.get(Calendar.YEAR)+"."+(cal.get(Calendar.MONTH)+1);
			}
			else if (flag == 8) {
				Calendar cal = getDateCal(dateText);
				result = getEngMonthShort(cal.get(Calendar.MONTH)+1)+" "+cal.get(Calendar.YEAR); 
			}
			else if (flag == 9) {
				Calendar cal = getDateCal(dateText);
				result = getEngMonthShort(cal.get(Calendar.MONTH)+1)+" "+cal.get(Calendar.YEAR); 
			}
			else if (flag==10) {			
				Calendar cal = getDateCal(dateText);
				result = (cal.get(Calendar.MONTH)+1)+"."+cal.get(Calendar.YEAR); 
			}
			else if (flag == 11) {
				Calendar cal = getDateCal(dateText);
				result = (cal.get(Calendar.MONTH)+1)+"."+cal.get(Calendar.YEAR); 
			}
			// 한국어이면서 , 일본이면서
			else if (nvl(language).equals("ko") || nvl(language).equals("ja")) {
				Calendar cal = getDateCal(dateText);
				result = cal.get(Calendar.YEAR)+context.getResources().getString(R.string.year)+" "+(cal.get(Calendar.MONTH)+1)+context.getResources().getString(R.string.month);
			} else {
				Calendar cal = getDateCal(dateText);
				result = getEngMonthShort(cal.get(Calendar.MONTH)+1)+" "+cal.get(Calendar.YEAR); 
			}
		} catch(Exception ie) {
			
		}
		return result;
	}	

	// 월일 형식 구하기
	public static String getYearMonthFormat(Context context, String language, String dateText, int flag) {
		// Formats the month and day of a date by flag, whatever the method name says. Examples for
		// "2024-03-05": flag 1 uses the month and day unit strings, 2 gives "3/5", 3 "5/Mar", 4
		// "Mar/5", 5 "5/3", 7 "3.5", 8 "5 Mar", 9 "Mar 5" and 10 "5.3". Other flags follow
		// language, as in getTitleDateShortFormat.
		String result = dateText;
		if (nvl(dateText).equals("")) {
			return dateText;
		}
		try {
			if (flag==1) {
				Calendar cal = getDateCal(dateText);
				result = (cal.get(Calendar.MONTH)+1)+context.getResources().getString(R.string.month)+" "+(cal.get(Calendar.DATE))+context.getResources().getString(R.string.day);
			}
			// 월/일
			else if (flag==2) {		
				Calendar cal = getDateCal(dateText);
				result = (cal.get(Calendar.MONTH)+1)+"/"+cal.get(Calendar.DATE);
			}
			// 영문
			else if (flag==3) {			
				Calendar cal = getDateCal(dateText);
				result = cal.get(Calendar.DATE)+"/"+getEngMonthShort(cal.get(Calendar.MONTH)+1); 
			}
			else if (flag == 4) {
				Calendar cal = getDateCal(dateText);
				result = getEngMonthShort(cal.get(Calendar.MONTH)+1)+"/"+cal.get(Calendar.DATE); 
			}			
			else if (flag==5) {			
				Calendar cal = getDateCal(dateText);
				result = cal.get(Calendar.DATE)+"/"+(cal.get(Calendar.MONTH)+1); 
			}
			else if (flag == 6) {
				Calendar cal = getDateCal(dateText);
				result = (cal.get(Calendar.MONTH)+1)+"/"+cal.get(Calendar.DATE); 
			}
			else if (flag == 7) {
				Calendar cal = getDateCal(dateText);
				result = (cal.get(Calendar.MONTH)+1)+"."+cal.get(Calendar.DATE); 
			}
			else if (flag == 8) {		
				Calendar cal = getDateCal(dateText);
				result = cal.get(Calendar.DATE)+" "+getEngMonthShort(cal.get(Calendar.MONTH)+1); 
			}
			else if (flag == 9) {		
				Calendar cal = getDateCal(dateText);
				result = getEngMonthShort(cal.get(Calendar.MONTH)+1)+" "+cal.get(Calendar.DATE); 
			}
			else if (flag==10) {			
				Calendar cal = getDateCal(dateText);
				result = cal.get(Calendar.DATE)+"."+(cal.get(Calendar.MONTH)+1); 
			}
			else if (flag == 11) {
				Calendar cal = getDateCal(dateText);
				result = (cal.get(Calendar.MONTH)+1)+"."+cal.get(Calendar.DATE); 
			}
			// 한국어이면서 , 일본이면서
			else if (nvl(language).equals("ko") || nvl(language).equals("ja")) {
				// Korean and Japanese use the unit strings; other languages fall through to the
				// day-first English form.
				Calendar cal = getDateCal(dateText);
				result = (cal.get(Calendar.MONTH)+1)+context.getResources().getString(R.string.month)+" "+(cal.get(Calendar.DATE))+context.getResources().getString(R.string.day);
			} else {
				Calendar cal = getDateCal(dateText);
				result = cal.get(Calendar.DATE)+" "+getEngMonthShort(cal.get(Calendar.MONTH)+1); 
			}
		} catch(Exception ie) {
			
		}
		return result;
	}	
		
	// 년월일과 요일을 함께 표시
	public static String getTitleDateFormat(Context context, String language, String dateText, int dayFlag, int flag) {
		// Formats a full date with an optional weekday. dayFlag 0 shows no weekday, 1 the full
		// name and 2 the short name, and flag chooses the date layout as in the other title
		// helpers. Empty text is returned as given, and any exception returns the input.
		String result = dateText;
		if (nvl(dateText).equals(""))
			return dateText;
		try {		
			
			// 한국어가 아니면 기본은 두글자 요일 형식
			if (dayFlag==1 && !nvl(language).equals("ko") && !nvl(language).equals("ja")) dayFlag=2;
			// Outside Korean and Japanese, a request for the full weekday has already been turned
			// into the short form, so dayFlag 1 and 2 give the same result there.
			String conDay = "";
			// dayFlag => 요일 표시 형식
			if (dayFlag==1) {
				// 3글자
				conDay = getDateDayTextOri(dateText, context);
				// English layouts 3, 4, 8 and 9 use the English full weekday even when the
				// interface language is Korean or Japanese.
				if (flag == 3 || flag == 4 || flag==8 || flag==9) {
					conDay = getDateDayTextOriEng(dateText, context);
				} 
			}
			// 2글자
			else if (dayFlag==2) {
				// 일본, 한국어는 두글자 요일을 조금 변형해서 사용
				if (nvl(language).equals("ko") || nvl(language).equals("ja")) {
					// 년월일, 년/월/일 형식은 괄호로 감쌈
					if (flag == 1 || flag==2) {
						// Korean and Japanese layouts 1 and 2 wrap the short weekday in
						// parentheses.
						conDay = "("+getDateDayTextShort(dateText, context)+")";	
					}
					// 영문 날짜 형식
					else if (flag == 3 || flag == 4 || flag==8 || flag==9) {
						// The English layouts use the fixed English abbreviation instead of the
						// localized short string.
						conDay = getDateDayTextShortEng(dateText, context);
					}
					else {
						conDay = getDateDayTextShort(dateText, context);
					}
				} else {
					conDay = getDateDayTextShort(dateText, context);
				}
			}
			if (flag==1) {
				Calendar cal = getDateCal(dateText);
				result = cal.get(Calendar.YEAR)+context.getResources().getString(R.string.year)+" "+(cal.get(Calendar.MONTH)+1)+context.getResources().getString(R.string.month)+" "+
						(cal.get(Calendar.DATE))+context.getResources().getString(R.string.day);
				if (dayFlag>0) result += " "+conDay;
			}
			// 년/월/일
			else if (flag==2) {		
				Calendar cal = getDateCal(dateText);
				result = cal.get(Calendar.YEAR)+"/"+(cal.get(Calendar.MONTH)+1)+"/"+cal.get(Calendar.DATE);
				if (dayFlag>0) result+=" "+conDay;
			}
			// 영문
			else if (flag==3) {			
				// In the slash, comma and day-first dot layouts the weekday comes first, followed
				// by "/", ", " or "."; layouts 1, 2 and 7 append it at the end instead.
				result = (dayFlag>0) ? conDay+"/" : "";
				Calendar cal = getDateCal(dateText);
				result += cal.get(Calendar.DATE)+"/"+getEngMonthShort(cal.get(Calendar.MONTH)+1)+"/"+cal.get(Calendar.YEAR); 
			}
			else if (flag == 4) {
				result = (dayFlag>0) ? conDay+"/" : "";
				Calendar cal = getDateCal(dateText);
				result += getEngMonthShort(cal.get(Calendar.MONTH)+1)+"/"+cal.get(Calendar.DATE)+"/"+cal.get(Calendar.YEAR); 
			}
			else if (flag==5) {			
				result = (dayFlag>0) ? conDay+"/" : "";
				Calendar cal = getDateCal(dateText);
				result += cal.get(Calendar.DATE)+"/"+(cal.get(Calendar.MONTH)+1)+"/"+cal.get(Calendar.YEAR);
			}
			else if (flag == 6) {
				result = (dayFlag>0) ? conDay+"/" : "";
				Calendar cal = getDateCal(dateText);
				result += (cal.get(Calendar.MONTH)+1)+"/"+cal.get(Calendar.DATE)+"/"+cal.get(Calendar.YEAR); 
			}
			else if (flag==7) {		
				Calendar cal = getDateCal(dateText);
				result = cal.get(Calendar.YEAR)+"."+(cal.get(Calendar.MONTH)+1)+"."+cal.get(Calendar.DATE);
				if (dayFlag>0) result+="."+conDay;
			}
			else if (flag == 8) {
				result = (dayFlag>0) ? conDay+", " : "";
				Calendar cal = getDateCal(dateText);
				result += cal.get(Calendar.DATE)+" "+getEngMonthShort(cal.get(Calendar.MONTH)+1)+" "+cal.get(Calendar.YEAR); 
			}
			else if (flag == 9) {
				result = (dayFlag>0) ? conDay+", " : "";
				Calendar cal = getDateCal(dateText);
				// Example: flag 9 with a weekday for "2024-03-05" gives the short weekday, ", ",
				// then "Mar 5, 2024".
				result += getEngMonthShort(cal.get(Calendar.MONTH)+1)+" "+cal.get(Calendar.DATE)+", "+cal.get(Calendar.YEAR); 
			}
			else if (flag==10) {
				result = (dayFlag>0) ? conDay+"." : "";
				Calendar cal = getDateCal(dateText);
				result += cal.get(Calendar.DATE)+"."+(cal.get(Calendar.MONTH)+1)+"."+cal.get(Calendar.YEAR);
			}
			else if (flag == 11) {
				result = (dayFlag>0) ? conDay+"." : "";
				Calendar cal = getDateCal(dateText);
				result += (cal.get(Calendar.MONTH)+1)+"."+cal.get(Calendar.DATE)+"."+cal.get(Calendar.YEAR); 
			}
			// 한국어이면서 , 일본이면서
			else if (nvl(language).equals("ko") || nvl(language).equals("ja")) {
				Calendar cal = getDateCal(dateText);
				result = cal.get(Calendar.YEAR)+context.getResources().getString(R.string.year)+" "+(cal.get(Calendar.MONTH)+1)+context.getResources().getString(R.string.month)+" "+
						(cal.get(Calendar.DATE))+context.getResources().getString(R.string.day);
				if (dayFlag>0) result += " "+conDay;
			} else {
				result = (dayFlag>0) ? conDay+", " : "";
				Calendar cal = getDateCal(dateText);
				result += cal.get(Calendar.DATE)+" "+getEngMonthShort(cal.get(Calendar.MONTH)+1)+" "+cal.get(Calendar.YEAR); 
			}
		} catch(Exception ie) {
			result = dateText;
		}
		
		return result;
	}		
	
	// 월일 형식 구하기
	public static String getTitleMonthDayFormat(Context context, String language, String monthStr, String dateStr, int flag) {
		// Formats separately given month and day strings with the same flag layouts as
		// getYearMonthFormat; month "3" and day "5" with flag 3 give "5/Mar". Empty strings count
		// as 0, and if both are 0 the result is "0.0". Text that Integer.parseInt rejects gives
		// monthStr, a dot and dateStr.
		String result = "";
		int month = 0;
		int date = 0;
		try {
			if (!nvl(monthStr).equals("")) month = Integer.parseInt(monthStr);
			if (!nvl(dateStr).equals("")) date = Integer.parseInt(dateStr);
			if (month == 0 && date == 0) {
				result = month+"."+date;
				return result;
			}
			if (flag==1) {
				result = month+context.getResources().getString(R.string.month)+" "+(date)+context.getResources().getString(R.string.day);
			}
			// 월/일
			else if (flag==2) {		
				result = month+"/"+date;
			}
			// 영문
			else if (flag==3) {			
				// A month outside 1 to 12 has no English name, so the English layouts show only
				// the separator and the day.
				result = date+"/"+getEngMonthShort(month); 
			} else if (flag == 4) {
				result = getEngMonthShort(month)+"/"+date; 
			} else if (flag==5) {			
				result = date+"/"+month; 
			} else if (flag == 6) {
				result = month+"/"+date; 
			} else if (flag == 7) {
				result = month+"."+date; 
			} else if (flag==8) {		
				result = date+" "+getEngMonthShort(month); 
			} else if (flag == 9) {		
				result = getEngMonthShort(month)+" "+date; 
			} else if (flag==10) {			
				result = date+"."+month; 
			} else if (flag == 11) {			
				result = month+"."+date; 
			} 
			// 한국어이면서 , 일본이면서
			else if (nvl(language).equals("ko") || nvl(language).equals("ja")) {
				result = month+context.getResources().getString(R.string.month)+" "+(date)+context.getResources().getString(R.string.day);
			} else {
				result = date+" "+getEngMonthShort(month); 
			}
		} catch (Exception e) {result=monthStr+"."+dateStr;}		

		return result;
	} 	
		
	/**
	 * Scales a bitmap to the given width, keeping the aspect ratio and truncating the height:
	 * 400x300 resized to 200 gives 200x150. When a new bitmap is created the source is recycled,
	 * so callers must not use the bitmap they passed in afterwards.
	 */
	public static Bitmap resizeBitmap(Bitmap bitmap, int resize) {
		Bitmap result = null;
		int width = resize;
		double ratio = (double)bitmap.getHeight() / (double)bitmap.getWidth();
		double height = width * ratio;
		result = Bitmap.createScaledBitmap(bitmap, width, (int)height, false);
		// createScaledBitmap can return the same object when the size does not change. Recycling
		// it then would destroy the result, so the identity check guards it.
		if (result != bitmap) {
			bitmap.recycle();
		}
		return result;
	}
	
	// ddaytype에따라 바뀌기
	public static String getddayType(Context context, String dayStr, String eDayStr) {
		// Builds D-day text for dayStr relative to eDayStr from the dday string resources. The
		// count is eDayStr minus dayStr in whole days. In Korean and Japanese, a negative count n
		// gives |n| with dday_m, and zero or more gives n + 1 with dday_p, so the same day counts
		// as 1. Other languages use dday_m for -1, dday_m2 below that, and put n + 1 into dday_p2
		// for today or dday_p3 for later days.
		String result = "";
		if (nvl(dayStr).equals("")) {
			return result;
		}
		try {
			String language = "";			
			try {
				language = getLocalesLanguage(context);
				try {
					getLocalesCountry(context);
				} catch (Exception e) {}
			} catch(Exception e) {}
			SimpleDateFormat formatter  = new SimpleDateFormat ("yyyy-MM-dd");
			Date date2 = formatter.parse(eDayStr);
			Date date = formatter.parse(dayStr);
			// Example: dayStr "2024-03-01" and eDayStr "2024-03-10" give 9, which in Korean
			// becomes "10" followed by dday_p.
			long resultDate = (date2.getTime()-date.getTime()) / (1000*60*60*24);
			if (!nvl(language).equals("ko") && !nvl(language).equals("ja")) {
				if (resultDate < -1) {
					result = Math.abs(resultDate)+context.getResources().getString(R.string.dday_m2);
				} else if (resultDate == -1) {
					result = Math.abs(resultDate)+context.getResources().getString(R.string.dday_m);
				} else if (resultDate == 0) {
					resultDate++;
					result = String.format(context.getResources().getString(R.string.dday_p2), ""+Math.abs(resultDate));
				} else {
					resultDate++;
					result = String.format(context.getResources().getString(R.string.dday_p3), ""+Math.abs(resultDate));
				}
			} else {
				if (resultDate < 0) {
					result = Math.abs(resultDate)+context.getResources().getString(R.string.dday_m);
				} else {
					result = (Math.abs(resultDate)+1)+context.getResources().getString(R.string.dday_p);
				}
			}

		} catch (Exception e) {}
		
		return result;
	}	


    /**
     * Like getddayType, but the count is startDate minus dateType, and the text is followed by "|"
     * and a flag. The flag is "Y" when the count is zero or negative, meaning day 1 or earlier,
     * and "N" for later days. For example, both dates "2024-03-10" give 0, so a Korean device
     * returns "1" with dday_p, then "|Y". A parse failure returns "|".
     */
    public static String getddayType_Flag(Context mCtx, String dateType, String startDate) {
        String returnString = "";
        String flag = "";

        if (nvl(dateType).equals("") || dateType == null) {
            return "";
        }
        String locale_lan = "";

        try {
            locale_lan = getLocalesLanguage(mCtx);
            getLocalesCountry(mCtx);
        } catch (Exception e) {
        }

        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

            Date currentDate;
            currentDate = dateFormat.parse(startDate);
            Date today = dateFormat.parse(dateType);

            // 86400000 is the number of milliseconds in a day, and the quotient is truncated.
            long betweenDays = (currentDate.getTime() - today.getTime()) / 86400000;

            if (nvl(locale_lan).equals("ko") || nvl(locale_lan).equals("ja")) {
                if (betweenDays < 0) {
                    returnString = Math.abs(betweenDays) + mCtx.getResources().getString(R.string.dday_m);
                    flag = "Y";
                } else {
                    returnString = (Math.abs(betweenDays) + 1) + mCtx.getResources().getString(R.string.dday_p);
                    if (Math.abs(betweenDays) + 1 == 1) {
                        flag = "Y";
                    } else {
                        flag = "N";
                    }
                }
            } else {
                if (betweenDays < -1) {
                    returnString = Math.abs(betweenDays) + mCtx.getResources().getString(R.string.dday_m2);
                    flag = "Y";
                } else if (betweenDays == -1) {
                    returnString = Math.abs(betweenDays) + mCtx.getResources().getString(R.string.dday_m);
                    flag = "Y";
                } else if (betweenDays == 0) {
                    returnString = String.format(mCtx.getResources().getString(R.string.dday_p2), "" + Math.abs(betweenDays + 1));
                    if (Math.abs(betweenDays) + 1 == 1) {
                        flag = "Y";
                    } else {
                        flag = "N";
                    }
                } else {
                    returnString = String.format(mCtx.getResources().getString(R.string.dday_p3), "" + Math.abs(betweenDays + 1));
                    if (Math.abs(betweenDays) + 1 == 1) {
                        flag = "Y";
                    } else {
                        flag = "N";
                    }
                }
            }

        } catch (Exception e) {
        }

        return returnString + "|" + flag;
    }


    /**
     * Returns the same date one year later. Calendar.add pins the day to the end of the month, so
     * "2024-02-29" gives "2025-02-28". A parse failure returns the input.
     */
    public static String getNextYear(String today) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String retrunDate = today;

        try {
            Date currentDate = dateFormat.parse(today);
            Calendar gc = Calendar.getInstance();
            gc.setTime(currentDate);
            gc.add(Calendar.YEAR, 1);
            retrunDate = gc.get(Calendar.YEAR) + "-" + dateNotiFormat(gc.get(Calendar.MONTH) + 1) + "-" + dateNotiFormat(gc.get(Calendar.DAY_OF_MONTH));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return retrunDate;
    }

    /**
     * One month later with the day pinned: "2024-01-31" gives "2024-02-29".
     */
    public static String getNextMonthDate(String today) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String retrunDate = today;

        try {
            Date currentDate = dateFormat.parse(today);
            Calendar gc = Calendar.getInstance();
            gc.setTime(currentDate);
            gc.add(Calendar.MONTH, 1);
            retrunDate = gc.get(Calendar.YEAR) + "-" + dateNotiFormat(gc.get(Calendar.MONTH) + 1) + "-" + dateNotiFormat(gc.get(Calendar.DAY_OF_MONTH));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return retrunDate;
    }

    /**
     * One month earlier with the day pinned: "2024-03-31" gives "2024-02-29".
     */
    public static String getPrevMonthDate(String today) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String retrunDate = today;

        try {
            Date currentDate = dateFormat.parse(today);
            Calendar gc = Calendar.getInstance();
            gc.setTime(currentDate);
            gc.add(Calendar.MONTH, -1);
            retrunDate = gc.get(Calendar.YEAR) + "-" + dateNotiFormat(gc.get(Calendar.MONTH) + 1) + "-" + dateNotiFormat(gc.get(Calendar.DAY_OF_MONTH));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return retrunDate;
    }

    /**
     * Adds any number of months, negative to go back: "2024-01-31" with 13 gives "2025-02-28".
     */
    public static String getNextMonth_More(String today, int month) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String retrunDate = today;

        try {
            Date currentDate = dateFormat.parse(today);
            Calendar gc = Calendar.getInstance();
            gc.setTime(currentDate);
            gc.add(Calendar.MONTH, month);
            retrunDate = gc.get(Calendar.YEAR) + "-" + dateNotiFormat(gc.get(Calendar.MONTH) + 1) + "-" + dateNotiFormat(gc.get(Calendar.DAY_OF_MONTH));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return retrunDate;
    }

    /**
     * Moves the date by whole weeks. For a negative count, week * 14 - week * 7 equals week * 7,
     * so both signs come to week * 7 days. -2 gives -28 + 14 = -14 days, turning "2024-03-13" into
     * "2024-02-28".
     */
    public static String getNextWeek_More(String today, int week) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String retrunDate = today;

        int temp = 0;
        if (week < 0) {
            temp = (week * 14) - (week * 7);
        } else if (week > 0) {
            temp = week * 7;
        }

        try {
            Date currentDate = dateFormat.parse(today);
            Calendar gc = Calendar.getInstance();
            gc.setTime(currentDate);
            gc.add(Calendar.DAY_OF_MONTH, temp);
            retrunDate = gc.get(Calendar.YEAR) + "-" + dateNotiFormat(gc.get(Calendar.MONTH) + 1) + "-" + dateNotiFormat(gc.get(Calendar.DAY_OF_MONTH));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return retrunDate;
    }

    /**
     * Adds years; a February 29 is pinned to the 28th in non-leap years.
     */
    public static String getNextYear_More(String today, int year) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String retrunDate = today;

        try {
            Date currentDate = dateFormat.parse(today);
            Calendar gc = Calendar.getInstance();
            gc.setTime(currentDate);
            gc.add(Calendar.YEAR, year);
            retrunDate = gc.get(Calendar.YEAR) + "-" + dateNotiFormat(gc.get(Calendar.MONTH) + 1) + "-" + dateNotiFormat(gc.get(Calendar.DAY_OF_MONTH));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return retrunDate;
    }

    /**
     * Adds days across month and year boundaries: "2024-12-30" with 3 gives "2025-01-02".
     */
    public static String getNextDate_More(String today, int day) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String retrunDate = today;

        try {
            Date currentDate = dateFormat.parse(today);
            Calendar gc = Calendar.getInstance();
            gc.setTime(currentDate);
            gc.add(Calendar.DAY_OF_MONTH, day);
            retrunDate = gc.get(Calendar.YEAR) + "-" + dateNotiFormat(gc.get(Calendar.MONTH) + 1) + "-" + dateNotiFormat(gc.get(Calendar.DAY_OF_MONTH));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return retrunDate;
    }

    // 통화에 사용된 콤마 제거
    public static String removeFormatAmount(Context mContext, String formatAmount) {
        // Removes locale formatting from an amount with LocalizedNumberFormatter's input
        // conversion. A null or empty result, or any exception, gives "0".
        try {
            String amount = LocalizedNumberFormatter.getInstance().localizedNumberStringInput(mContext, formatAmount);
            if (amount != null && !nvl(amount).equals("")) {
                return amount;
            } else {
                return "0";
            }
        } catch (Exception e) {
            return "0";
        }
    }

    /**
     * Converts a solar "yyyy-MM-dd" date to a lunar "yyyy-MM-dd" string with padded month and day
     * using KoreanLunarCalendar. Years after 2050 return "" before any conversion. An unparsable
     * date is treated as today, because getDateCal falls back to the current time.
     */
    public static String converSolarToLunarYYYYMMDD(String dateType) {
        String solarLunarProcessDate = "";

        try {
            Calendar today_cal = getDateCal(dateType);

            int year = today_cal.get(Calendar.YEAR);
            int month = today_cal.get(Calendar.MONTH) + 1;
            int day = today_cal.get(Calendar.DAY_OF_MONTH);

            String showYYYY = "" + year;
            String showMM = "" + month;
            String showDD = "" + day;

            if (year > 2050) {
                return "";
            }

            KoreanLunarCalendar koreanLunarCalendar = KoreanLunarCalendar.getInstance();
            koreanLunarCalendar.setSolarDate(Integer.parseInt(showYYYY), Integer.parseInt(showMM), Integer.parseInt(showDD));

            solarLunarProcessDate = koreanLunarCalendar.getLunarYear() + "-"
                    + dateNotiFormat(koreanLunarCalendar.getLunarMonth()) + "-" + dateNotiFormat(koreanLunarCalendar.getLunarDay());

        } catch (Exception e) {
        }

        return solarLunarProcessDate;
    }

    /**
     * Same conversion, returning the month-and-day text from getLunarMMddFormat; years after 2050
     * give "".
     */
    public static String converSolarToLunar(String dateType) {
        String solarLunarProcessDate = "";

        try {
            Calendar today_cal = getDateCal(dateType);

            int year = today_cal.get(Calendar.YEAR);
            int month = today_cal.get(Calendar.MONTH) + 1;
            int day = today_cal.get(Calendar.DAY_OF_MONTH);

            String showYYYY = "" + year;
            String showMM = "" + month;
            String showDD = "" + day;

            if (year > 2050) {
                return "";
            }

            KoreanLunarCalendar koreanLunarCalendar = KoreanLunarCalendar.getInstance();
            koreanLunarCalendar.setSolarDate(Integer.parseInt(showYYYY), Integer.parseInt(showMM), Integer.parseInt(showDD));

            solarLunarProcessDate = koreanLunarCalendar.getLunarMMddFormat();

        } catch (Exception e) {
        }

        return solarLunarProcessDate;
    }

    /**
     * Conversion from separate year, month and day numbers, returning getLunarIsoFormat's text.
     * Years after 2050 and exceptions give "".
     */
    public static String converSolarToLunarOri(int year, int month, int day) {
        String solarLunarProcessDate = "";

        if (year > 2050) {
            return "";
        }

        try {
            KoreanLunarCalendar koreanLunarCalendar = KoreanLunarCalendar.getInstance();
            koreanLunarCalendar.setSolarDate(year, month, day);
            solarLunarProcessDate = koreanLunarCalendar.getLunarIsoFormat();
        } catch (Exception e) {
        }

        return solarLunarProcessDate;
    }

    /**
     * Converts a lunar "yyyy-MM-dd" date to a solar date string with KoreanLunarCalendar. Input
     * that is not exactly 10 characters, or that causes an exception, is returned unchanged.
     * setSchDayLunarYear additionally checks the result for "0000-00-00".
     */
    public static String convertLunarToSolar(String lunarDate) {
        try {
            if (!nvl(lunarDate).equals("") && nvl(lunarDate).length() == 10) {
                String lunarDateDigits = lunarDate.replaceAll("-", "");                          //2022-01-03 => 20220103
                KoreanLunarCalendar koreanLunarCalendar = KoreanLunarCalendar.getInstance();
                // The solar fields are reset to 0 before setLunarDate, so a date it does not fill
                // in keeps zeros instead of values from an earlier call.
                koreanLunarCalendar.solarYear = 0;
                koreanLunarCalendar.solarMonth = 0;
                koreanLunarCalendar.solarDay = 0;
                koreanLunarCalendar.setLunarDate(Integer.parseInt(lunarDateDigits.substring(0, 4)), Integer.parseInt(lunarDateDigits.substring(4, 6)), Integer.parseInt(lunarDateDigits.substring(6)), false);
                return koreanLunarCalendar.getSolarIsoFormat();
            }
        } catch (Exception e) {
        }
        return lunarDate;
    }

    /**
     * Returns the absolute number of days between two "yyyy-MM-dd" dates, so argument order does
     * not matter: "2024-03-10" and "2024-03-01" give 9 either way. A parse failure returns 0.
     */
    public static long calDateBetweenAandB(String startdate, String enddate) {
        long diffday = 0;
        try {
            //날짜 타입으로 변환하기 위한 객체생성
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            Date FirstDate = formatter.parse(startdate);
            Date SecondDate = formatter.parse(enddate);

            //날짜 차이 (밀리초 단위)
            long calDate = FirstDate.getTime() - SecondDate.getTime();
            //밀리초를 일 단위로 변환 (24시간*60분*60초*1000)
            diffday = (Math.abs(calDate)) / (24 * 60 * 60 * 1000);

        } catch (ParseException e) {
            //날짜 타입이 아닐경우 Exception
        }

        return diffday;
    }

    /**
     * Returns false only when the orderId stored in the "orderInfo" preferences is exactly "FREE".
     * A missing key reads as "", which returns true.
     */
    public static boolean paymentCheck(Context mCtx) {
        SharedPreferences loginInfo = mCtx.getSharedPreferences("orderInfo", Context.MODE_PRIVATE);
        String OrderId = nvl(loginInfo.getString("orderId", ""));
        if (OrderId.equals("FREE")) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Drops the part after the last underscore: "abc_12_3" gives "abc_12", and text without an
     * underscore is returned as is. groupId must not be null, because lastIndexOf is called on it
     * directly.
     */
    public static String getEventGroupId(String groupId) {
        String eventGroupId = nvl(groupId);
        int lastIndex = groupId.lastIndexOf("_");
        if (lastIndex > -1) {
            eventGroupId = groupId.substring(0, lastIndex);
        }

        return eventGroupId;
    }


    /**
     * Degrees to radians; 180 degrees gives π.
     */
    private static double deg2rad(double deg) {
        return deg * Math.PI / 180d;
    }

    /**
     * Radians to degrees, the inverse of deg2rad.
     */
    private static double rad2deg(double rad) {
        return rad * 180d / Math.PI;
    }
}
