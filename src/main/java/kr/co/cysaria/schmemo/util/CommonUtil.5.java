package kr.co.cysaria.schmemo.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;

import java.io.File;
import kr.co.cysaria.schmemo.model.CalendarItem;
import kr.co.cysaria.schmemo.model.MemoAddItem;
import kr.co.cysaria.schmemo.model.MemoItem;

/**
 * Static helpers for app version lookup, file cleanup, user preference loading, distance calculation,
 * number checks and memo/schedule saving.
 */
public class CommonUtil {

    //
    // 버전 얻기
    // RETURN VALUE : version
    //
    public static String getAppVersion(Context context) {
        String resultCode = "";

        // On any failure the method returns an empty string.
        try {
            resultCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) { }

        return resultCode;
    }

    //
    // 버전코드 얻기
    //
    public static int getAppVersionCode(Context context) {
        int resultCode = 0;

        // On any failure the method returns 0.
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // getLongVersionCode exists only from API 28. The int cast keeps the low 32 bits.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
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
        // A path that nvl turns into an empty string is skipped without touching the file system.
        if (nvl(filePath).equals("")) return;
        try {
            File file = new File(filePath);
            // Only regular files are deleted; directories and missing paths are left alone, and a
            // failed delete is not logged.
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
        File dir = new File("/data/data/" + context.getPackageName() + "/photo");
        if (dir.length() > 0 && dir.listFiles().length > 0) {
            // Deletes only the direct children of the photo folder; there is no recursion, and
            // results of delete are ignored.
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
        // Both null and empty input return false before the pattern is tried.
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
            // This block runs only while ad is still 0. After a load, ad holds the stored value
            // (default 1), so later calls reload only if 0 was stored.
            SharedPreferences adPref = context.getSharedPreferences("adCountInfo", Context.MODE_PRIVATE);
            UserManager.getInstance().adCount = adPref.getInt("adCount", 0);
            UserManager.getInstance().ad = adPref.getInt("ad", 1);
            UserManager.getInstance().googleCalendarYn = adPref.getString("googleCalendarYn", "N");
            UserManager.getInstance().fontType = adPref.getInt("fontType", 0);
            UserManager.getInstance().todoCheckSort = adPref.getInt("todoCheckSort", 0);
            UserManager.getInstance().isDarkMode = adPref.getInt("isDarkMode", 0);
            UserManager.getInstance().iconType = adPref.getInt("iconType", 0);

            // 커스텀테마색상
            UserManager.getInstance().bgColor = adPref.getInt("bgColor", 0);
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

            // Unlike most keys here, this one defaults to 1 when it has never been saved.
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
            // This string key defaults to "RECT"; customMainType above defaults to an empty
            // string.
            UserManager.getInstance().schNotiType = adPref.getString("schNotiType", "RECT");

            UserManager.getInstance().lastTag = adPref.getInt("lastTag", 0);
            UserManager.getInstance().lastTagIdx = adPref.getInt("lastTagIdx", 0);
            UserManager.getInstance().isNewBackupAlarm = adPref.getInt("isNewBackupAlarm", 0);
            UserManager.getInstance().fontScaleFlag = adPref.getInt("fontScaleFlag", 0);
            UserManager.getInstance().decimalLimit = adPref.getInt("decimalLimit", 0);
            UserManager.getInstance().customMainType = adPref.getString("customMainType", "");
            UserManager.getInstance().schDeleteButtonFlag = adPref.getInt("schDeleteButtonFlag", 0);
            UserManager.getInstance().schLongClickEvent = adPref.getInt("schLongClickEvent", 0);

            // Font size defaults to 15 when no value is stored.
            UserManager.getInstance().memoFontSize = adPref.getInt("memoFontSize", 15);
        }

    }

    //
    // 두좌표사이의 거리계산
    //
    public static double calDistance(double lat1, double lon1, double lat2, double lon2){
        double theta, dist;
        theta = lon1 - lon2;
        // Spherical law of cosines: this is the cosine of the central angle between the two
        // points, which acos then turns back into an angle.
        dist = Math.sin(deg2rad(lat1)) * Math.sin(deg2rad(lat2)) + Math.cos(deg2rad(lat1)) * Math.cos(deg2rad(lat2)) * Math.cos(deg2rad(theta));
        dist = Math.acos(dist);
        dist = rad2deg(dist);
        dist = dist * 60 * 1.1515 * 1.609344;       // 단위를 km로 변환
        return dist;
    }

    //
    // 숫자여부 체크 : 숫자면 TRUE, 숫자가 아니면 FALSE
    //
    public static boolean isNumeric(String str) {
        // Double.parseDouble trims surrounding whitespace and accepts forms such as "1e5", "NaN"
        // and "Infinity", so all of these count as numeric. A null argument throws
        // NullPointerException, which this method does not catch.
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
        // memos is a comma-separated list of memo idx values, and each must parse as an int or
        // parseInt throws. An empty memos string splits to one empty element and fails here.
        String[] tmpMemos = memos.split(",");
        String blockUpdateIdx = "";           // 단위블럭에속한 모든 idx(','로 구분)
        MemoAddItem addItem;

        for (int i = 0; i < tmpMemos.length; i++) {
            MemoItem item = myHelper.getMemoDetail(Integer.parseInt(tmpMemos[i]));

            addItem = new MemoAddItem();
            // Copies are keyed by schedule idx and position. With schLastIdx 42 and three memos,
            // the keys are "42_1", "42_2", "42_3", and the method returns "42_1,42_2,42_3".
            addItem.data1 = schLastIdx + "_" + (i + 1);
            addItem.data2 = schLastIdx + "";
            addItem.data3 = item.title;
            // Single quotes in the content are doubled so it can sit inside a quoted SQL literal.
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

            // A comma goes before every key except the first.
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
        // A null or empty memos string adds nothing.
        if (!nvl(memos).equals("")) {
            // Read once before the loop, so every copy in this call shares the same schedule idx.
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

            // The block update runs only for a positive idx; the memo rows above are added either
            // way.
            if (schLastIdx > 0) {
                myHelper.setSchAddMemoUpdate(schLastIdx, blockUpdateIdx);
            }

        }
    }

    // 일정추가 - 1회만 등록
    public static int setSchOneday(CalendarItem ci, String tagTest, int selMemoIdx, int pSchIdx, String titleTest, String selTagColor, String selTagTextColor,
                                   String memoAdd, String realMemo, int locationTest, int photoTest, int linkTest, int checkboxTest,
                                   SQLiteProc myHelperCal, MemoItem memoAddItem, boolean isIgnoreAddMemoAdd) {
        int rtnIdx = 0;

        // Data Set TEMP
        realMemo = nvl(realMemo).replaceAll("'", "''");   // SQL처리
        // When memoAddItem is given, it is saved first and the latest memo idx replaces
        // selMemoIdx. getMemoLastIdx must run after setMemo.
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

        // A regDate already set on ci is kept; only an empty or null one gets the current time.
        if (CommonUtil.nvl(ci.regDate).equals("")) {
            ci.regDate = CommonUtil.dtCurrent();
        }

        // realMemo was already passed through nvl and had its single quotes doubled above.
        ci.comment = CommonUtil.nvl(realMemo);
        ci.locationYn = locationTest;
        ci.photoYn = photoTest;
        ci.linkYn = linkTest;
        ci.checkboxYn = checkboxTest;

        // 일정데이터 저장
        rtnIdx = myHelperCal.setSchedule(ci);

        // 마지막 idx로 idx업데이트(일정)
        int lastIdx = myHelperCal.getSchLastIdx();
        // This must follow setSchedule so that getSchLastIdx sees the row just saved; the new
        // row's idx is passed for both arguments.
        myHelperCal.setSchIdx(lastIdx, lastIdx);

        // 메모반복처리
        if (!isIgnoreAddMemoAdd) schMemoAddProc(myHelperCal, memoAdd, ci.eventStartDate, lastIdx);

        // Returns setSchedule's result, not lastIdx. lastIdx is what setSchIdx and the repeated
        // memos used.
        return rtnIdx;
    }

}
