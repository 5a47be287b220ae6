/*
 * Copies a fixed list of SharedPreferences values into the app's SQLite store and back again.
 * Backup walks 39 (preference file, key) pairs. For each pair, sefPrevData reads the value with a
 * per-key type and default, turns it into a string (booleans as "1"/"0", ints as decimal text),
 * and updates or inserts a row keyed by the preference key alone. Restore walks the same pairs
 * through gefPrevData, which skips keys with no stored row, parses the string back to the key's
 * type and commits it into the named file. prefDataRestore then reads several restored values into
 * fields of the UserManager singleton, so those reads must come after the restore calls.
 */
package kr.co.cysaria.schmemo.util;

import android.content.Context;
import android.content.SharedPreferences;

import kr.co.cysaria.schmemo.model.MultiItem;

/**
 * All members are static and the class keeps no fields, so state lives only in the preference
 * files, the database rows and UserManager.
 */
public class PrefBackupUtil {

    //환경설정 데이터를 백업하려면
    public static void prefDataBackup(Context context, SQLiteProc sqLiteProc) {
        // The first argument names the SharedPreferences file and the second the key inside it;
        // the file name only says where to read from and is not stored with the value.
        sefPrevData(context, sqLiteProc, "calTodoFlagSetting", "calTodoFlag");
        // Many keys share the optionData file, but each still gets its own database row because
        // rows are found by key.
        sefPrevData(context, sqLiteProc, "optionData", "calWeekColorFlag");
        sefPrevData(context, sqLiteProc, "optionData", "calTodayBgColor");
        sefPrevData(context, sqLiteProc, "optionData", "blockHeightFlag");
        sefPrevData(context, sqLiteProc, "optionData", "isNextPrevCal");
        sefPrevData(context, sqLiteProc, "optionData", "schTimeFocus");
        sefPrevData(context, sqLiteProc, "optionData", "isCancelLine");
        sefPrevData(context, sqLiteProc, "optionData", "calPhotoPosition");
        sefPrevData(context, sqLiteProc, "optionData", "calPhotoBlank");
        sefPrevData(context, sqLiteProc, "optionData", "initCalLoad");
        sefPrevData(context, sqLiteProc, "optionData", "calTextCenter");
        sefPrevData(context, sqLiteProc, "optionData", "calFontSize");
        sefPrevData(context, sqLiteProc, "optionData", "calMonday");
        // Several keys live in adCountInfo rather than optionData; restore relies on its own list
        // passing the same file for each key, since the stored row does not record it.
        sefPrevData(context, sqLiteProc, "adCountInfo", "weekCalendarStartItem");
        sefPrevData(context, sqLiteProc, "optionData", "calLine");
        sefPrevData(context, sqLiteProc, "optionData", "calLineVertical");
        sefPrevData(context, sqLiteProc, "optionData", "showTagBg");
        sefPrevData(context, sqLiteProc, "optionData", "showTagTextColor");
        sefPrevData(context, sqLiteProc, "optionData", "lunar15");
        // customTagUse in customFilterTag is backed up as an int, and the restore list names the
        // same file for it.
        sefPrevData(context, sqLiteProc, "customFilterTag", "customTagUse");
        sefPrevData(context, sqLiteProc, "adCountInfo", "dateNotiType");
        sefPrevData(context, sqLiteProc, "adCountInfo", "timeNotiType");
        sefPrevData(context, sqLiteProc, "adCountInfo", "ledgerWeekCalendarStartItem");
        sefPrevData(context, sqLiteProc, "adCountInfo", "schSort");
        sefPrevData(context, sqLiteProc, "filterOption", "isFilterGroup");
        sefPrevData(context, sqLiteProc, "adCountInfo", "lastTag");
        sefPrevData(context, sqLiteProc, "adCountInfo", "blockTypeSave");
        sefPrevData(context, sqLiteProc, "adCountInfo", "memoPhotoSizeUp");
        // The key isSatSunColor is backed up from both widgetDotOption and widgetLineOption; both
        // calls write the same row, so the value read at the next line is the one left stored.
        sefPrevData(context, sqLiteProc, "widgetDotOption", "isSatSunColor");
        sefPrevData(context, sqLiteProc, "widgetLineOption", "isShowLine");
        sefPrevData(context, sqLiteProc, "widgetLineOption", "isSatSunColor");
        // Here the key is literally "value" in the lineWidgeOptionValue file; that word is also
        // the database key, so any other pair using "value" would share this row.
        sefPrevData(context, sqLiteProc, "lineWidgeOptionValue", "value");
        sefPrevData(context, sqLiteProc, "adCountInfo", "fontScaleFlag");
        sefPrevData(context, sqLiteProc, "adCountInfo", "decimalLimit");
        sefPrevData(context, sqLiteProc, "adCountInfo", "schNotiType");
        sefPrevData(context, sqLiteProc, "adCountInfo", "lastTagIdx");
        // calTodayFocus is a boolean with default false, stored as "1" or "0".
        sefPrevData(context, sqLiteProc, "calTodayFocusSetting", "calTodayFocus");
        // memoFontSize is the one int whose missing value is backed up as 15 rather than 0.
        sefPrevData(context, sqLiteProc, "adCountInfo", "memoFontSize");
        sefPrevData(context, sqLiteProc, "contentTitleFontOption", "contentTitleFontSize");
    }


	//환경설정 데이터를 복원하려면
    public static void prefDataRestore(Context context, SQLiteProc sqLiteProc) {
        // Must name the same (file, key) pairs as prefDataBackup: a key absent here is stored but
        // never restored, and a key absent from backup is skipped here unless an earlier backup
        // left a row for it.
        gefPrevData(context, sqLiteProc, "calTodoFlagSetting", "calTodoFlag");
        gefPrevData(context, sqLiteProc, "optionData", "calWeekColorFlag");
        gefPrevData(context, sqLiteProc, "optionData", "calTodayBgColor");
        gefPrevData(context, sqLiteProc, "optionData", "blockHeightFlag");
        gefPrevData(context, sqLiteProc, "optionData", "isNextPrevCal");
        gefPrevData(context, sqLiteProc, "optionData", "schTimeFocus");
        gefPrevData(context, sqLiteProc, "optionData", "isCancelLine");
        gefPrevData(context, sqLiteProc, "optionData", "calPhotoPosition");
        gefPrevData(context, sqLiteProc, "optionData", "calPhotoBlank");
        gefPrevData(context, sqLiteProc, "optionData", "initCalLoad");
        gefPrevData(context, sqLiteProc, "optionData", "calTextCenter");
        gefPrevData(context, sqLiteProc, "optionData", "calFontSize");
        gefPrevData(context, sqLiteProc, "optionData", "calMonday");
        gefPrevData(context, sqLiteProc, "adCountInfo", "weekCalendarStartItem");
        gefPrevData(context, sqLiteProc, "optionData", "calLine");
        gefPrevData(context, sqLiteProc, "optionData", "calLineVertical");
        gefPrevData(context, sqLiteProc, "optionData", "showTagBg");
        gefPrevData(context, sqLiteProc, "optionData", "showTagTextColor");
        gefPrevData(context, sqLiteProc, "optionData", "lunar15");
        gefPrevData(context, sqLiteProc, "customFilterTag", "customTagUse");
        gefPrevData(context, sqLiteProc, "adCountInfo", "dateNotiType");
        gefPrevData(context, sqLiteProc, "adCountInfo", "timeNotiType");
        gefPrevData(context, sqLiteProc, "adCountInfo", "ledgerWeekCalendarStartItem");
        gefPrevData(context, sqLiteProc, "adCountInfo", "schSort");
        gefPrevData(context, sqLiteProc, "filterOption", "isFilterGroup");
        gefPrevData(context, sqLiteProc, "adCountInfo", "lastTag");
        gefPrevData(context, sqLiteProc, "adCountInfo", "blockTypeSave");
        gefPrevData(context, sqLiteProc, "adCountInfo", "memoPhotoSizeUp");
        gefPrevData(context, sqLiteProc, "widgetDotOption", "isSatSunColor");
        gefPrevData(context, sqLiteProc, "widgetLineOption", "isShowLine");
        gefPrevData(context, sqLiteProc, "widgetLineOption", "isSatSunColor");
        gefPrevData(context, sqLiteProc, "lineWidgeOptionValue", "value");
        gefPrevData(context, sqLiteProc, "adCountInfo", "fontScaleFlag");
        gefPrevData(context, sqLiteProc, "adCountInfo", "decimalLimit");
        gefPrevData(context, sqLiteProc, "adCountInfo", "schNotiType");
        gefPrevData(context, sqLiteProc, "adCountInfo", "lastTagIdx");
        gefPrevData(context, sqLiteProc, "calTodayFocusSetting", "calTodayFocus");
        gefPrevData(context, sqLiteProc, "adCountInfo", "memoFontSize");
        // Every restore call has committed by this point, so the reads below see the restored
        // values.
        gefPrevData(context, sqLiteProc, "contentTitleFontOption", "contentTitleFontSize");

        // getSharedPreferences returns the same in-memory instance for a file name within a
        // process, so this object reflects what gefPrevData committed.
        final SharedPreferences adCountInfo = context.getSharedPreferences("adCountInfo", Context.MODE_PRIVATE);

        // Both week-start values default to 0 when the key is absent, for example when no backup
        // row existed and the file never held the key.
        final int weekCalendarStartItem = adCountInfo.getInt("weekCalendarStartItem", 0); //일월화수목금토
        final int ledgerWeekCalendarStartItem = adCountInfo.getInt("ledgerWeekCalendarStartItem", 0); //일월화수목금토
        // Any nonzero stored value becomes 1. A stored 6 becomes 1, and only 0 stays 0, so
        // UserManager sees just two states.
        if(weekCalendarStartItem == 0) {
            UserManager.getInstance().weekCalendarStartItem = 0;
        } else {
            UserManager.getInstance().weekCalendarStartItem = 1;
        }

        // Same two-state reduction as above, applied to the ledger week start.
        if(ledgerWeekCalendarStartItem == 0) {
            UserManager.getInstance().ledgerWeekCalendarStartItem = 0;
        } else {
            UserManager.getInstance().ledgerWeekCalendarStartItem = 1;
        }
        // These fields copy the int unchanged. Unlike the week-start values they are not reduced,
        // so any int parsed from the backup reaches UserManager as it is.
        final int dateNotiType = adCountInfo.getInt("dateNotiType", 0);
        UserManager.getInstance().dateNotiType = dateNotiType;
        final int timeNotiType = adCountInfo.getInt("timeNotiType", 0);
        UserManager.getInstance().timeNotiType = timeNotiType;
        final int schSort = adCountInfo.getInt("schSort", 0);
        UserManager.getInstance().schSort = schSort;
        // lastTag and lastTagIdx are separate keys with separate rows, each copied on its own.
        final int lastTag = adCountInfo.getInt("lastTag", 0);
        UserManager.getInstance().lastTag = lastTag;
        final int lastTagIdx = adCountInfo.getInt("lastTagIdx", 0);
        UserManager.getInstance().lastTagIdx = lastTagIdx;
        final int blockTypeSave = adCountInfo.getInt("blockTypeSave", 0);
        UserManager.getInstance().blockTypeSave = blockTypeSave;
        final int memoPhotoSizeUp = adCountInfo.getInt("memoPhotoSizeUp", 0);
        UserManager.getInstance().memoPhotoSizeUp = memoPhotoSizeUp;
        final int fontScaleFlag = adCountInfo.getInt("fontScaleFlag", 0);
        UserManager.getInstance().fontScaleFlag = fontScaleFlag;
        // "RECT" applies only when the key is missing from the file. An empty backed-up value
        // removes the key on restore, so it is read back as "RECT".
        final String schNotiType = adCountInfo.getString("schNotiType", "RECT");
        // schNotiType is the only String value copied into UserManager here.
        UserManager.getInstance().schNotiType = schNotiType;
        final int decimalLimit = adCountInfo.getInt("decimalLimit", 0);
        UserManager.getInstance().decimalLimit = decimalLimit;
        // The default of 15 matches the default sefPrevData and gefPrevData use for memoFontSize,
        // so a missing value reads the same everywhere in this class.
        final int memoFontSize = adCountInfo.getInt("memoFontSize", 15);
        UserManager.getInstance().memoFontSize = memoFontSize;

        // contentTitleFontSize lives in its own file, so it needs a second SharedPreferences
        // handle.
        final SharedPreferences contentTitleFontOption = context.getSharedPreferences("contentTitleFontOption", Context.MODE_PRIVATE);
        // Default 0 here, as in both the backup and restore branches for this key.
        final int contentTitleFontSize = contentTitleFontOption.getInt("contentTitleFontSize", 0);
        UserManager.getInstance().contentTitleFontSize = contentTitleFontSize;


    }

    // 환경설정 값 하나를 문자열로 바꿔 DB에 저장 (boolean은 "1"/"0")
    public static void sefPrevData(Context context, SQLiteProc sqLiteProc, String sKey, String sValue) {
        // The parameter names do not match their roles: sKey is the preference file name and
        // sValue the key inside it, and these locals give them matching names.
        final String sPrefName = sKey;
        final String sPrefKey = sValue;
        final String sPrefValue;
        // MODE_PRIVATE opens the app-private file; reading a key the file does not hold yields the
        // per-branch defaults below.
        final SharedPreferences prefs = context.getSharedPreferences(sPrefName, Context.MODE_PRIVATE);
        // Each branch fixes the type and missing-value default for one key. If the file holds the
        // key under another type, getBoolean or getInt throws ClassCastException, which is not
        // caught here.
        if(CommonUtil.nvl(sPrefKey).equals("calTodoFlag")) {
            // A missing calTodoFlag reads as false and is stored as "0".
            boolean flag = prefs.getBoolean(sPrefKey, false);
            if(flag) {
                sPrefValue = "1";
            } else {
                sPrefValue = "0";
            }
        } else if(CommonUtil.nvl(sPrefKey).equals("calWeekColorFlag")) {
            // The default here is true, so a missing calWeekColorFlag is backed up as "1" and
            // later restored as true, which keeps the setting it had in effect.
            boolean flag = prefs.getBoolean(sPrefKey, true);
            if(flag) {
                sPrefValue = "1";
            } else {
                sPrefValue = "0";
            }
        } else if(CommonUtil.nvl(sPrefKey).equals("calTodayBgColor")) {
            // A missing value becomes "", and gefPrevData writes that empty string back rather
            // than removing the key, unlike schNotiType.
            sPrefValue = prefs.getString(sPrefKey, "");
        } else if(CommonUtil.nvl(sPrefKey).equals("blockHeightFlag")) { // int
            // Ints are stored as decimal text: 3 becomes "3", and a missing value becomes "0".
            sPrefValue = Integer.toString(prefs.getInt(sPrefKey, 0));
        } else if(CommonUtil.nvl(sPrefKey).equals("isNextPrevCal")) {
            boolean flag = prefs.getBoolean(sPrefKey, true);
            if(flag) {
                sPrefValue = "1";
            } else {
                sPrefValue = "0";
            }
        } else if(CommonUtil.nvl(sPrefKey).equals("schTimeFocus")) { // int
            sPrefValue = Integer.toString(prefs.getInt(sPrefKey, 0));
        } else if(CommonUtil.nvl(sPrefKey).equals("isCancelLine")) {
            boolean flag = prefs.getBoolean(sPrefKey, false);
            if(flag) {
                sPrefValue = "1";
            } else {
                sPrefValue = "0";
            }
        } else if(CommonUtil.nvl(sPrefKey).equals("calPhotoPosition")) {
            boolean flag = prefs.getBoolean(sPrefKey, false);
            if(flag) {
                sPrefValue = "1";
            } else {
                sPrefValue = "0";
            }
        } else if(CommonUtil.nvl(sPrefKey).equals("calPhotoBlank")) {
            boolean flag = prefs.getBoolean(sPrefKey, false);
            if(flag) {
                sPrefValue = "1";
            } else {
                sPrefValue = "0";
            }
        } else if(CommonUtil.nvl(sPrefKey).equals("initCalLoad")) {
            boolean flag = prefs.getBoolean(sPrefKey, false);
            if(flag) {
                sPrefValue = "1";
            } else {
                sPrefValue = "0";
            }
        } else if(CommonUtil.nvl(sPrefKey).equals("calTextCenter")) {
            boolean flag = prefs.getBoolean(sPrefKey, false);
            if(flag) {
                sPrefValue = "1";
            } else {
                sPrefValue = "0";
            }
        } else if(CommonUtil.nvl(sPrefKey).equals("calFontSize")) { // int
            sPrefValue = Integer.toString(prefs.getInt(sPrefKey, 0));
        } else if(CommonUtil.nvl(sPrefKey).equals("calMonday")) {
            boolean flag = prefs.getBoolean(sPrefKey, false);
            if(flag) {
                sPrefValue = "1";
            } else {
                sPrefValue = "0";
            }
        } else if(CommonUtil.nvl(sPrefKey).equals("weekCalendarStartItem")) { // int
            sPrefValue = Integer.toString(prefs.getInt(sPrefKey, 0));
        } else if(CommonUtil.nvl(sPrefKey).equals("calLine")) {
            // calLine, showTagBg and showTagTextColor also default to true, so their absence is
            // backed up as "1".
            boolean flag = prefs.getBoolean(sPrefKey, true);
            if(flag) {
                sPrefValue = "1";
            } else {
                sPrefValue = "0";
            }
        } else if(CommonUtil.nvl(sPrefKey).equals("calLineVertical")) {
            boolean flag = prefs.getBoolean(sPrefKey, false);
            if(flag) {
                sPrefValue = "1";
            } else {
                sPrefValue = "0";
            }
        } else if(CommonUtil.nvl(sPrefKey).equals("showTagBg")) {
            boolean flag = prefs.getBoolean(sPrefKey, true);
            if(flag) {
                sPrefValue = "1";
            } else {
                sPrefValue = "0";
            }
        } else if(CommonUtil.nvl(sPrefKey).equals("showTagTextColor")) {
            boolean flag = prefs.getBoolean(sPrefKey, true);
            if(flag) {
                sPrefValue = "1";
            } else {
                sPrefValue = "0";
            }
        } else if(CommonUtil.nvl(sPrefKey).equals("lunar15")) {
            boolean flag = prefs.getBoolean(sPrefKey, false);
            if(flag) {
                sPrefValue = "1";
            } else {
                sPrefValue = "0";
            }
        } else if(CommonUtil.nvl(sPrefKey).equals("customTagUse")) { // int
            sPrefValue = Integer.toString(prefs.getInt(sPrefKey, 0));
        } else if(CommonUtil.nvl(sPrefKey).equals("dateNotiType")) { // int
            sPrefValue = Integer.toString(prefs.getInt(sPrefKey, 0));
        } else if(CommonUtil.nvl(sPrefKey).equals("timeNotiType")) { // int
            sPrefValue = Integer.toString(prefs.getInt(sPrefKey, 0));
        } else if(CommonUtil.nvl(sPrefKey).equals("ledgerWeekCalendarStartItem")) { // int
            sPrefValue = Integer.toString(prefs.getInt(sPrefKey, 0));
        } else if(CommonUtil.nvl(sPrefKey).equals("schSort")) { // int
            sPrefValue = Integer.toString(prefs.getInt(sPrefKey, 0));
        } else if(CommonUtil.nvl(sPrefKey).equals("isFilterGroup")) {
            boolean flag = prefs.getBoolean(sPrefKey, false);
            if(flag) {
                sPrefValue = "1";
            } else {
                sPrefValue = "0";
            }
        } else if(CommonUtil.nvl(sPrefKey).equals("lastTag")) { // int
            sPrefValue = Integer.toString(prefs.getInt(sPrefKey, 0));
        } else if(CommonUtil.nvl(sPrefKey).equals("blockTypeSave")) { // int
            sPrefValue = Integer.toString(prefs.getInt(sPrefKey, 0));
        } else if(CommonUtil.nvl(sPrefKey).equals("memoPhotoSizeUp")) { // int
            sPrefValue = Integer.toString(prefs.getInt(sPrefKey, 0));
        } else if(CommonUtil.nvl(sPrefKey).equals("isPastePopup")) {
            boolean flag = prefs.getBoolean(sPrefKey, false);
            if(flag) {
                sPrefValue = "1";
            } else {
                sPrefValue = "0";
            }
        } else if(CommonUtil.nvl(sPrefKey).equals("satSunColor")) {
            boolean flag = prefs.getBoolean(sPrefKey, false);
            if(flag) {
                sPrefValue = "1";
            } else {
                sPrefValue = "0";
            }
        } else if(CommonUtil.nvl(sPrefKey).equals("isShowLine")) {
            boolean flag = prefs.getBoolean(sPrefKey, false);
            if(flag) {
                sPrefValue = "1";
            } else {
                sPrefValue = "0";
            }
        } else if(CommonUtil.nvl(sPrefKey).equals("isSatSunColor")) {
            boolean flag = prefs.getBoolean(sPrefKey, false);
            if(flag) {
                sPrefValue = "1";
            } else {
                sPrefValue = "0";
            }
        } else if(CommonUtil.nvl(sPrefKey).equals("value")) { // int
            // The key "value" is treated as an int, read from whichever file the caller named.
            sPrefValue = Integer.toString(prefs.getInt(sPrefKey, 0));
        } else if(CommonUtil.nvl(sPrefKey).equals("fontScaleFlag")) { // int
            sPrefValue = Integer.toString(prefs.getInt(sPrefKey, 0));
        } else if(CommonUtil.nvl(sPrefKey).equals("decimalLimit")) { // int
            sPrefValue = Integer.toString(prefs.getInt(sPrefKey, 0));
        } else if(CommonUtil.nvl(sPrefKey).equals("schNotiType")) {
            // A missing schNotiType becomes "", which gefPrevData turns into a key removal, so an
            // absent key stays absent after a round trip.
            sPrefValue = prefs.getString(sPrefKey, "");
        } else if(CommonUtil.nvl(sPrefKey).equals("lastTagIdx")) { // int
            sPrefValue = Integer.toString(prefs.getInt(sPrefKey, 0));
        } else if(CommonUtil.nvl(sPrefKey).equals("calTodayFocus")) {
            boolean flag = prefs.getBoolean(sPrefKey, false);
            if(flag) {
                sPrefValue = "1";
            } else {
                sPrefValue = "0";
            }
        } else if (CommonUtil.nvl(sPrefKey).equals("memoFontSize")) { // int
            // Defaults to 15, not 0, so a missing memoFontSize is saved as "15".
            sPrefValue = Integer.toString(prefs.getInt(sPrefKey, 15));
        } else if (CommonUtil.nvl(sPrefKey).equals("contentTitleFontSize")) { // int
            sPrefValue = Integer.toString(prefs.getInt(sPrefKey, 0));
        } else {
            // Keys with no branch are stored as an empty string, so a row is still created or
            // overwritten for them.
            sPrefValue = "";
        }

        // Update or insert by key alone: an existing row for this key is overwritten whichever
        // file the value came from; otherwise a new row is added.
        if(sqLiteProc.getPrefKeyCount(sPrefKey) > 0 ) {
            sqLiteProc.updatePrefValue(sPrefKey, sPrefValue);
        } else {
            // A new row is built as a MultiItem whose first two fields mark it as preference data
            // and whose third and fourth fields hold the key and the string value.
            final MultiItem multiItem = new MultiItem();
            multiItem.data1 = "PREF_DATA";
            multiItem.data2 = "PREF_DATA_INFO";
            multiItem.data3 = sPrefKey;
            multiItem.data4 = sPrefValue;
            // The lookup above and getPrefValue in gefPrevData find this row later by the key
            // alone.
            sqLiteProc.setMultiInfo3(multiItem);
        }
    }

    // DB에 저장된 값을 읽어 환경설정에 다시 기록 (저장된 값이 없으면 무시)
    public static void gefPrevData(Context context, SQLiteProc sqLiteProc, String sKey, String sValue) {
        // As in sefPrevData, sKey is the file name and sValue the key inside it.
        final String sPrefName = sKey;
        final String sPrefKey = sValue;
        final String sPrefValue;
        final int count = sqLiteProc.getPrefKeyCount(CommonUtil.nvl(sValue));
        // A key with no stored row leaves the preference file untouched, so settings missing from
        // the backup keep their current values.
        if(count == 0) {
            return;
        }
        // A negative count would also skip all work, since neither this test nor the one above
        // passes.
        if( count > 0 ) {
            sPrefValue = sqLiteProc.getPrefValue(sPrefKey);
            // The file is opened and written only after a row is known to exist.
            final SharedPreferences prefs = context.getSharedPreferences(sPrefName, Context.MODE_PRIVATE);
            // All writes for the key go through this one editor and take effect only at the commit
            // at the end.
            SharedPreferences.Editor editor = prefs.edit();
            if(CommonUtil.nvl(sPrefKey).equals("calTodoFlag")) {
                // Only the exact string "1" counts as true; "0", "", "true" or any other text
                // restores false.
                boolean flag = CommonUtil.nvl(sPrefValue).equals("1");
                editor.putBoolean(sPrefKey, flag);
            } else if(CommonUtil.nvl(sPrefKey).equals("calWeekColorFlag")) {
                boolean flag = CommonUtil.nvl(sPrefValue).equals("1");
                editor.putBoolean(sPrefKey, flag);
            } else if(CommonUtil.nvl(sPrefKey).equals("calTodayBgColor")) {
                // The stored string is written back unchanged, including an empty string.
                editor.putString(sPrefKey, sPrefValue);
            } else if(CommonUtil.nvl(sPrefKey).equals("blockHeightFlag")) { // int
                // Starts at 0 so an empty or unparsable value restores 0. With "" parsing is
                // skipped; with "abc" parseInt throws, the empty catch swallows it, and 0 remains.
                int value = 0;
                try {
                    // The empty check avoids a parse that would throw for "".
                    if(!CommonUtil.nvl(sPrefValue).equals(""))
                        value = Integer.parseInt(sPrefValue);
                } catch(Exception e) {
                }
                // Even the fallback 0 is written, so a bad stored value replaces whatever the file
                // held before.
                editor.putInt(sPrefKey, value);
            } else if(CommonUtil.nvl(sPrefKey).equals("isNextPrevCal")) {
                boolean flag = CommonUtil.nvl(sPrefValue).equals("1");
                editor.putBoolean(sPrefKey, flag);
            } else if(CommonUtil.nvl(sPrefKey).equals("schTimeFocus")) { // int
                int value = 0;
                try {
                    if(!CommonUtil.nvl(sPrefValue).equals(""))
                        value = Integer.parseInt(sPrefValue);
                } catch(Exception e) {
                }
                editor.putInt(sPrefKey, value);
            } else if(CommonUtil.nvl(sPrefKey).equals("isCancelLine")) {
                boolean flag = CommonUtil.nvl(sPrefValue).equals("1");
                editor.putBoolean(sPrefKey, flag);
            } else if(CommonUtil.nvl(sPrefKey).equals("calPhotoPosition")) {
                boolean flag = CommonUtil.nvl(sPrefValue).equals("1");
                editor.putBoolean(sPrefKey, flag);
            } else if(CommonUtil.nvl(sPrefKey).equals("calPhotoBlank")) {
                boolean flag = CommonUtil.nvl(sPrefValue).equals("1");
                editor.putBoolean(sPrefKey, flag);
            } else if(CommonUtil.nvl(sPrefKey).equals("initCalLoad")) {
                boolean flag = CommonUtil.nvl(sPrefValue).equals("1");
                editor.putBoolean(sPrefKey, flag);
            } else if(CommonUtil.nvl(sPrefKey).equals("calTextCenter")) {
                boolean flag = CommonUtil.nvl(sPrefValue).equals("1");
                editor.putBoolean(sPrefKey, flag);
            } else if(CommonUtil.nvl(sPrefKey).equals("calFontSize")) { // int
                int value = 0;
                try {
                    if(!CommonUtil.nvl(sPrefValue).equals(""))
                        value = Integer.parseInt(sPrefValue);
                } catch(Exception e) {
                }
                editor.putInt(sPrefKey, value);
            } else if(CommonUtil.nvl(sPrefKey).equals("calMonday")) {
                boolean flag = CommonUtil.nvl(sPrefValue).equals("1");
                editor.putBoolean(sPrefKey, flag);
            } else if(CommonUtil.nvl(sPrefKey).equals("weekCalendarStartItem")) { // int
                // The int is written as stored, for example 6; only the copy into UserManager in
                // prefDataRestore reduces it to 0 or 1, so the file keeps the original number.
                int value = 0;
                try {
                    if(!CommonUtil.nvl(sPrefValue).equals(""))
                        value = Integer.parseInt(sPrefValue);
                } catch(Exception e) {
                }
                editor.putInt(sPrefKey, value);
            } else if(CommonUtil.nvl(sPrefKey).equals("calLine")) {
                boolean flag = CommonUtil.nvl(sPrefValue).equals("1");
                editor.putBoolean(sPrefKey, flag);
            } else if(CommonUtil.nvl(sPrefKey).equals("calLineVertical")) {
                boolean flag = CommonUtil.nvl(sPrefValue).equals("1");
                editor.putBoolean(sPrefKey, flag);
            } else if(CommonUtil.nvl(sPrefKey).equals("showTagBg")) {
                boolean flag = CommonUtil.nvl(sPrefValue).equals("1");
                editor.putBoolean(sPrefKey, flag);
            } else if(CommonUtil.nvl(sPrefKey).equals("showTagTextColor")) {
                boolean flag = CommonUtil.nvl(sPrefValue).equals("1");
                editor.putBoolean(sPrefKey, flag);
            } else if(CommonUtil.nvl(sPrefKey).equals("lunar15")) {
                boolean flag = CommonUtil.nvl(sPrefValue).equals("1");
                editor.putBoolean(sPrefKey, flag);
            } else if(CommonUtil.nvl(sPrefKey).equals("customTagUse")) { // int
                int value = 0;
                try {
                    if(!CommonUtil.nvl(sPrefValue).equals(""))
                        value = Integer.parseInt(sPrefValue);
                } catch(Exception e) {
                }
                editor.putInt(sPrefKey, value);
            } else if(CommonUtil.nvl(sPrefKey).equals("dateNotiType")) { // int
                int value = 0;
                try {
                    if(!CommonUtil.nvl(sPrefValue).equals(""))
                        value = Integer.parseInt(sPrefValue);
                } catch(Exception e) {
                }
                editor.putInt(sPrefKey, value);
            } else if(CommonUtil.nvl(sPrefKey).equals("timeNotiType")) { // int
                int value = 0;
                try {
                    if(!CommonUtil.nvl(sPrefValue).equals(""))
                        value = Integer.parseInt(sPrefValue);
                } catch(Exception e) {
                }
                editor.putInt(sPrefKey, value);
            } else if(CommonUtil.nvl(sPrefKey).equals("ledgerWeekCalendarStartItem")) { // int
                int value = 0;
                try {
                    if(!CommonUtil.nvl(sPrefValue).equals(""))
                        value = Integer.parseInt(sPrefValue);
                } catch(Exception e) {
                }
                editor.putInt(sPrefKey, value);
            } else if(CommonUtil.nvl(sPrefKey).equals("schSort")) { // int
                int value = 0;
                try {
                    if(!CommonUtil.nvl(sPrefValue).equals(""))
                        value = Integer.parseInt(sPrefValue);
                } catch(Exception e) {
                }
                editor.putInt(sPrefKey, value);
            } else if(CommonUtil.nvl(sPrefKey).equals("isFilterGroup")) {
                boolean flag = CommonUtil.nvl(sPrefValue).equals("1");
                editor.putBoolean(sPrefKey, flag);
            } else if(CommonUtil.nvl(sPrefKey).equals("lastTag")) { // int
                int value = 0;
                try {
                    if(!CommonUtil.nvl(sPrefValue).equals(""))
                        value = Integer.parseInt(sPrefValue);
                } catch(Exception e) {
                }
                editor.putInt(sPrefKey, value);
            } else if(CommonUtil.nvl(sPrefKey).equals("blockTypeSave")) { // int
                int value = 0;
                try {
                    if(!CommonUtil.nvl(sPrefValue).equals(""))
                        value = Integer.parseInt(sPrefValue);
                } catch(Exception e) {
                }
                editor.putInt(sPrefKey, value);
            } else if(CommonUtil.nvl(sPrefKey).equals("memoPhotoSizeUp")) { // int
                int value = 0;
                try {
                    if(!CommonUtil.nvl(sPrefValue).equals(""))
                        value = Integer.parseInt(sPrefValue);
                } catch(Exception e) {
                }
                editor.putInt(sPrefKey, value);
            } else if(CommonUtil.nvl(sPrefKey).equals("isPastePopup")) {
                boolean flag = CommonUtil.nvl(sPrefValue).equals("1");
                editor.putBoolean(sPrefKey, flag);
            } else if(CommonUtil.nvl(sPrefKey).equals("satSunColor")) {
                boolean flag = CommonUtil.nvl(sPrefValue).equals("1");
                editor.putBoolean(sPrefKey, flag);
            } else if(CommonUtil.nvl(sPrefKey).equals("isShowLine")) {
                boolean flag = CommonUtil.nvl(sPrefValue).equals("1");
                editor.putBoolean(sPrefKey, flag);
            } else if(CommonUtil.nvl(sPrefKey).equals("isSatSunColor")) {
                boolean flag = CommonUtil.nvl(sPrefValue).equals("1");
                // Both widget files reach this branch with the same stored row, so they receive
                // the same value.
                editor.putBoolean(sPrefKey, flag);
            } else if(CommonUtil.nvl(sPrefKey).equals("value")) { // int
                int value = 0;
                try {
                    if(!CommonUtil.nvl(sPrefValue).equals(""))
                        value = Integer.parseInt(sPrefValue);
                } catch(Exception e) {
                }
                editor.putInt(sPrefKey, value);
            } else if(CommonUtil.nvl(sPrefKey).equals("fontScaleFlag")) { // int
                int value = 0;
                try {
                    if(!CommonUtil.nvl(sPrefValue).equals(""))
                        value = Integer.parseInt(sPrefValue);
                } catch(Exception e) {
                }
                editor.putInt(sPrefKey, value);
            } else if(CommonUtil.nvl(sPrefKey).equals("decimalLimit")) { // int
                int value = 0;
                try {
                    if(!CommonUtil.nvl(sPrefValue).equals(""))
                        value = Integer.parseInt(sPrefValue);
                } catch(Exception e) {
                }
                editor.putInt(sPrefKey, value);
            } else if(CommonUtil.nvl(sPrefKey).equals("schNotiType")) {
                // Checks for empty text before writing, unlike the calTodayBgColor branch, which
                // writes empty text as it is.
                if(CommonUtil.nvl(sPrefValue).equals("")) {
                    editor.remove(sPrefKey);
                } else {
                    editor.putString(sPrefKey, sPrefValue);
                }
            } else if(CommonUtil.nvl(sPrefKey).equals("lastTagIdx")) { // int
                int value = 0;
                try {
                    if(!CommonUtil.nvl(sPrefValue).equals(""))
                        value = Integer.parseInt(sPrefValue);
                } catch(Exception e) {
                }
                editor.putInt(sPrefKey, value);
            } else if(CommonUtil.nvl(sPrefKey).equals("calTodayFocus")) {
                boolean flag = CommonUtil.nvl(sPrefValue).equals("1");
                editor.putBoolean(sPrefKey, flag);
            } else if (CommonUtil.nvl(sPrefKey).equals("memoFontSize")) { // int
                // The fallback is 15 rather than 0, so an empty or unparsable memoFontSize
                // restores 15, matching its backup default.
                int value = 15;
                try {
                    if(!CommonUtil.nvl(sPrefValue).equals(""))
                        value = Integer.parseInt(sPrefValue);
                } catch(Exception e) {
                }
                editor.putInt(sPrefKey, value);
            } else if (CommonUtil.nvl(sPrefKey).equals("contentTitleFontSize")) {
                // Same parse-with-fallback pattern as the other ints, with 0 as the fallback.
                int value = 0; // int
                try {
                    if(!CommonUtil.nvl(sPrefValue).equals(""))
                        value = Integer.parseInt(sPrefValue);
                } catch(Exception e) {
                }
                editor.putInt(sPrefKey, value);
            }
            // commit writes synchronously and returns a success flag that is ignored here. It runs
            // even when no branch matched, in which case the editor holds no changes, and it
            // updates the in-memory values before prefDataRestore reads them.
            editor.commit();
        }
    }
}
