package kr.co.cysaria.schmemo.util;
import android.content.Context;
import android.content.SharedPreferences;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kr.co.cysaria.schmemo.R;

public class CommonUtil {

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
                    + dateNotiFormat(koreanLunarCalendar.getLunarMonth() + "-" + dateNotiFormat(koreanLunarCalendar.getLunarDay()));

        } catch (Exception e) {
        }

        return solarLunarProcessDate;
    }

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

    public static String convertLunarToSolar(String lunarDate) {
        try {
            if (!nvl(lunarDate).equals("") && nvl(lunarDate).length() == 10) {
                String lunarDateDigits = lunarDate.replaceAll("-", "");                          //2022-01-03 => 20220103
                KoreanLunarCalendar koreanLunarCalendar = KoreanLunarCalendar.getInstance();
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

    public static boolean paymentCheck(Context mCtx) {
        SharedPreferences loginInfo = mCtx.getSharedPreferences("orderInfo", Context.MODE_PRIVATE);
        String OrderId = nvl(loginInfo.getString("orderId", ""));
        if (OrderId.equals("FREE")) {
            return false;
        } else {
            return true;
        }
    }

    public static String getEventGroupId(String groupId) {
        String eventGroupId = nvl(groupId);
        int lastIndex = groupId.lastIndexOf("_");
        if (lastIndex > -1) {
            eventGroupId = groupId.substring(0, lastIndex);
        }

        return eventGroupId;
    }


    private static double deg2rad(double deg) {
        return (double) (deg * Math.PI / (double) 180d);
    }

    private static double rad2deg(double rad) {
        return (double) (rad * (double) 180d / Math.PI);
    }
}
