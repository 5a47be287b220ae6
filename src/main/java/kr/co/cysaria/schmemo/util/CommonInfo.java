/*
 * Gathers shared constants: photo sizes and JPEG qualities, notification channel and notification
 * IDs, default alarm times, broadcast and intent action strings, request and event codes, content
 * item type codes, count limits, file and path names, and result strings. It has no methods and no
 * state. Every field is a static final primitive or String set to a constant, so Java copies its
 * value into each caller at compile time. After a value changes, every class that uses it must be
 * recompiled to see the new value.
 */
package kr.co.cysaria.schmemo.util;

public class CommonInfo {

    /**
     * The three sizes are equal but separate, so changing one affects only the callers that name
     * it.
     */
    public static final int CAPTURE_PHOTO_SIZE = 1280;
    public static final int PAINT_PHOTO_SIZE = 1280;
    public static final int PHOTO_SIZE = 1280;
    /**
     * Pairs by name with PHOTO_SIZE, as HIGH_PHOTO_QUALITY does with HIGH_PHOTO_SIZE. The high
     * pair is larger in both values: 1920 against 1280 and 80 against 70.
     */
    public static final int PHOTO_QUALITY = 70;
    public static final int HIGH_PHOTO_SIZE = 1920;
    public static final int HIGH_PHOTO_QUALITY = 80;
    public static final int SQLITE_VERSION = 2;

    /**
     * The four channel strings are distinct. Anything keyed on them treats equal strings as the
     * same channel, so a new channel needs a new value.
     */
    public final static String CHANNEL_ID = "schmemo_channel";
    public final static String CHANNEL_ALARM_ID = "schmemo_alarm_channel";
    public final static String CHANNEL_MEMO_ID = "schmemo_memo_channel";
    public final static String CHANNEL_BACKPUP_ALARM_ID = "schmemo_alarm_backup_channel";
    /**
     * Both IDs are negative and differ, so they do not clash with each other.
     */
    public final static int NOTIFICATION_ID = -1;
    public final static int NOTIFICATION_MEMO_ID = -10;


    /**
     * These are 24-hour HH:mm strings. Code that parses them with that pattern reads 08:00 as
     * eight in the morning and 00:00 as midnight.
     */
    public final static String TODAY_ALARM_TIME = "08:00";
    public final static String MIDNIGHT_ALARM_TIME = "00:00";

    /**
     * An IntentFilter matches these action strings exactly, as CustomProgressDialog does with
     * BR_BACKUP_MSG, so sender and receiver must use the same constant. The four MAIN_ strings use
     * a different package segment from the BR_ strings below and share no common prefix with them.
     */
    public final static String MAIN_RELOAD_BR = "kr.co.cysaria.memo.main_reload_br";
    public final static String MAIN_DELETE_RELOAD_BR = "kr.co.cysaria.memo.main_delete_reload_br";
    public final static String MAIN_ADD_BR = "kr.co.cysaria.memo.main_add_br";
    public final static String MAIN_LIST_TYPE_BR = "kr.co.cysaria.memo.main_list_type_br";
    public final static String BR_CHECK_EVENT = "kr.co.cysaria.schmemo.br_check_event";
    public final static String BR_LINK_EVENT = "kr.co.cysaria.schmemo.br_link_event";
    public final static String BR_SECTION_CHECK = "kr.co.cysaria.schmemo.br_section_check";
    public final static String BR_SECTION_CLEAR_EVENT = "kr.co.cysaria.schmemo.br_section_clear_event";
    public final static String BR_SECTION_LINE_OVER = "kr.co.cysaria.schmemo.br_section_line_over";
    public final static String BR_LONG_TOUCH_SECTION_CHECK = "kr.co.cysaria.schmemo.br_long_touch_section_check";
    public final static String BR_PWD_CHECK = "kr.co.cysaria.schmemo.br_pwd_check";
    public final static String BR_PWD_CHECK_FINISH = "kr.co.cysaria.schmemo.br_pwd_check_finish";
    public final static String BR_EDIT_DISABLE = "kr.co.cysaria.schmemo.br_edit_disable";
    public final static String BR_ADDRESS_MAP_TOUCH = "kr.co.cysaria.schmemo.br_address_map_touch";
    public final static String BR_CUSTOM_MAIN_REPLACE = "kr.co.cysaria.schmemo.br_custom_main_replace";
    public final static String BR_SHOW_KEYBOARD = "kr.co.cysaria.schmemo.br_show_keyboard";
    public final static String BR_HIDE_KEYBOARD = "kr.co.cysaria.schmemo.br_hide_keyboard";
    public final static String BR_DELETE_MEMO_FINISH = "kr.co.cysaria.schmemo.br_delete_memo_finish";


    /**
     * Five calendar backup and sync actions plus BR_SHOW_IMAGE. Every string value in this class
     * is distinct from the others.
     */
    public final static String BR_CALENDAR_NEW_BACKUP_ALARM = "kr.co.cysaria.schmemo.br_calendar_new_backup_alarm";
    public final static String BR_CALENDAR_NEW_BACKUP_RELOAD = "kr.co.cysaria.schmemo.br_calendar_new_backup_reload";
    public final static String BR_CALENDAR_NEW_BACKUP_DOWNLOAD = "kr.co.cysaria.schmemo.br_calendar_new_backup_download";
    public final static String BR_CALENDAR_NEW_BACKUP_LOADING = "kr.co.cysaria.schmemo.br_calendar_new_backup_loading";
    public final static String BR_CALENDAR_SYNC = "kr.co.cysaria.schmemo.br_calendar_sync";
    public final static String BR_SHOW_IMAGE = "kr.co.cysaria.schmemo.br_show_image";

    /**
     * Only the string value is matched, and it differs from the constant name (br_back_msg).
     * Senders must therefore use the constant rather than a typed-in string.
     */
    public final static String BR_BACKUP_MSG = "kr.co.cysaria.schmemo.br_back_msg";
    public final static String BR_SYNC_MSG = "kr.co.cysaria.schmemo.br_sync_msg";



    /**
     * Intent action strings. The NOTIMEMOVIEW and NOTI_MENO series each run from 1 to 6 and differ
     * only in the trailing digit.
     */
    public static final String ALARM = "kr.co.cysaria.schmemo.alarm";
    public final static String SCHVIEW = "kr.co.cysaria.schmemo.schview";
    public final static String NOTIMEMOVIEW1 = "kr.co.cysaria.schmemo.notimemoview1";
    public final static String NOTIMEMOVIEW2 = "kr.co.cysaria.schmemo.notimemoview2";
    public final static String NOTIMEMOVIEW3 = "kr.co.cysaria.schmemo.notimemoview3";
    public final static String NOTIMEMOVIEW4 = "kr.co.cysaria.schmemo.notimemoview4";
    public final static String NOTIMEMOVIEW5 = "kr.co.cysaria.schmemo.notimemoview5";
    public final static String NOTIMEMOVIEW6 = "kr.co.cysaria.schmemo.notimemoview6";
    public final static String NOTI_MENO1 = "kr.co.cysaria.schmemo.noti_memo1";
    public final static String NOTI_MENO2 = "kr.co.cysaria.schmemo.noti_memo2";
    public final static String NOTI_MENO3 = "kr.co.cysaria.schmemo.noti_memo3";
    public final static String NOTI_MENO4 = "kr.co.cysaria.schmemo.noti_memo4";
    public final static String NOTI_MENO5 = "kr.co.cysaria.schmemo.noti_memo5";
    public final static String NOTI_MENO6 = "kr.co.cysaria.schmemo.noti_memo6";
    public final static String MEMO = "kr.co.cysaria.schmemo.memo";
    public final static String MEMOVIEW = "kr.co.cysaria.schmemo.memoview";
    public final static String SCH = "kr.co.cysaria.schmemo.sch";
    public final static String SCH_TODAY = "kr.co.cysaria.schmemo.schtoday";
    public final static String SCH_TODO = "kr.co.cysaria.schmemo.schtodo";
    public final static String LEDGER = "kr.co.cysaria.schmemo.ledger";



    /**
     * An absolute path that embeds the application package directory, unlike the relative
     * BACKUP_PATH and EXTERNAL_SHARE_PATH below. HOLIDAY_DB_NAME is kept as a separate bare name
     * with no slash.
     */
    public final static String HOLIDAY_DB_PATH = "/data/data/kr.co.cysaria.schmemo/holiday_databases";
    public final static String HOLIDAY_DB_NAME = "holidayDB";

    public final static int VIEW_TOUCH_EFFECT_DELAY_NORMAL = 100;
    /**
     * The codes from here on run without gaps from 2000 to 2034, one per event, so each one is
     * unique. A new code would take 2035 to keep it that way.
     */
    public final static int SCH_ITEM_TOUCH = 2000;
    public final static int SCH_ITEM_CHECK_TOUCH = 2001;
    public final static int GRID_ITEM_TOUCH = 2002;
    public final static int DEL_MEMO_CHECK = 2003;
    public final static int GEOCODER_RESULT = 2004;
    public final static int GEOCODER_FAIL = 2005;
    public final static int DDAY_ITEM_TOUCH = 2006;
    public final static int DDAY_ITEM_CHECK_TOUCH = 2007;
    public final static int DDAY_ITEM_MORE_TOUCH = 2008;
    public final static int STATUS_NOTI_ITEM_TOUCH = 2009;
    public final static int SCH_ITEM_LONG_TOUCH = 2010;
    public final static int LEDGER_ITEM_TOUCH = 2011;
    public final static int LEDGER_INOUT_ITEM_TOUCH = 2012;
    public final static int LEDGER_DETAIL_ITEM_TOUCH = 2013;
    public final static int LEDGER_PAY_ITEM_TOUCH = 2014;
    public final static int LEDGER_BUDGET_ITEM_DELETE = 2015;
    public final static int LEDGER_BALANCE_TOUCH = 2016;
    public final static int LEDGER_PAY_TOTAL_TOUCH = 2017;
    public final static int LEDGER_INOUT_TOTAL_TOUCH = 2018;
    public final static int LEDGER_PAY_MONTH_DETAIL_TOUCH = 2019;
    public final static int LEDGER_INOUT_MONTH_DETAIL_TOUCH = 2020;
    public final static int LEDGER_BALANCE_INFO_TOUCH = 2021;
    public final static int SCH_TAG_CHANGE_SELECT = 2022;
    public final static int CUSTOM_TAG_REMOVE_TOUCH = 2023;
    public final static int CUSTOM_TAG_ADD_TOUCH = 2024;
    public final static int CUSTOM_TAG_ITEM_TOUCH = 2025;
    public final static int SAVE_BG_CHECK_TOUCH = 2026;
    public final static int SAVE_BG_FAVORITE_TOUCH = 2027;
    public final static int SAVE_BG_ITEM_TOUCH = 2028;
    public final static int SCH_TYP_COMMENT_TOUCH = 2029;
    public final static int MEMO_TEMP_LIST_CHECK = 2030;
    public final static int MAIN_MENU_ITEM_CHECK = 2031;
    public final static int MEMO_LIST_FOLDER_TOUCH = 2032;
    public final static int LEDGER_PAY_MORE_TOUCH = 2033;
    public final static int LEDGER_INOUT_MORE_TOUCH = 2034;


    /**
     * The colour codes step by 100 from 1000 to 1400, below and apart from the 2000 range above,
     * so the two groups never share a value.
     */
    public final static int COLOR_SELECT = 1000;
    public final static int COMMENT_COLOR = 1100;
    public final static int COMMENT_COLOR_SELECT = 1200;
    public final static int RECENT_COLOR_SELECT = 1300;
    public final static int CUSTOM_COLOR_SELECT = 1400;
    /**
     * A count, not a code, even though it sits among the colour codes.
     */
    public final static int FREE_COLOR_MEMO_ADD_MAX = 3;


    public final static int LEDGER_PHOTO_MAX_COUNT = 3;
    /**
     * Three distinct base names without an extension.
     */
    public final static String NABI_BACKUP_FILE_NAME = "nabiBackup";
    public final static String DRIVE_SYNC_FILE_NAME = "nabiDriveBackup";
    public final static String DRIVE_SYNC_BACKUP_FILE_NAME = "nabiDriveRestoreBackup";

    public final static int CUSTOM_ITEM_SETTING_SETTING = 1;

    public final static int CUSTOM_LONG_TOUCH_MS = 700;

    public final static String PRODUCT_3000_KEY = "kr.co.cysaria.schmemo_payment_3000";

    //SchItem design type
    public final static int CONTENT_ITEM_ONE_CENTER = 1;
    /**
     * Values 1 to 3 overlap the DiaryItem codes below (CONTENT_ITEM_CUSTOM_TYPE is also 1), so a
     * type may only be compared against constants of its own group.
     */
    public final static int CONTENT_ITEM_TWO_LEFT = 2;
    public final static int CONTENT_ITEM_TWO_RIGHT = 3;

    //DiaryItem design type
    public final static int CONTENT_ITEM_CUSTOM_TYPE = 1;
    /**
     * Item types run from 1 to 16 without gaps and then jump to 100, 101 and 102 for the setting,
     * empty and backup types, which are declared out of numeric order. The next regular type would
     * be 17.
     */
    public final static int CONTENT_ITEM_CALENDAR_TYPE = 2;
    public final static int CONTENT_ITEM_EVENT_TYPE = 3;
    public final static int CONTENT_ITEM_EVENT_TITLE_TYPE = 4;
    public final static int CONTENT_ITEM_DDAY_TYPE = 5;
    public final static int CONTENT_ITEM_LEDGER_TYPE = 6;
    public final static int CONTENT_ITEM_MEMO_TITLE_TYPE = 7;
    public final static int CONTENT_ITEM_SEARCH_TYPE = 8;
    public final static int CONTENT_ITEM_PHOTO_TYPE = 9;
    public final static int CONTENT_ITEM_WEEK_TYPE = 10;
    public final static int CONTENT_ITEM_TWO_WEEK_TYPE = 11;
    public final static int CONTENT_ITEM_TAG_TYPE = 12;
    public final static int CONTENT_ITEM_TIME_TABLE = 13;
    public final static int CONTENT_ITEM_LEDGER_CALENDAR_TYPE = 14;
    public final static int CONTENT_ITEM_EVENT_NOT_COMP_TITLE_TYPE = 15;
    public final static int CONTENT_ITEM_LEDGER_LIST_TYPE = 16;
    public final static int CONTENT_ITEM_BACKUP_TYPE = 102;
    public final static int CONTENT_ITEM_SETTING_TYPE = 100;
    public final static int CONTENT_ITEM_EMPTY_TYPE = 101;

    public final static int REWARD_TRY_MAX_COUNT = 10; //하루 광고보고 보상받기 가능 회수
    public final static int REWARD_SAVE_MAX_COUNT = 2; //한번에 저장하기 가능한 보상 회수
    public final static int CUSTOM_CONTENT_MAX_COUNT = 30; //사용자 추가형식 즐겨찾기 가능 수

    public final static int CUSTOM_CALENDAR_MAX_COUNT = 2; //사용자 추가형식 달력 추가 가능 수
    public final static int CUSTOM_WEEK_CALENDAR_MAX_COUNT = 3; //사용자 추가형식 주간달력 추가 가능 수
    public final static int CUSTOM_TWO_WEEK_CALENDAR_MAX_COUNT = 3; //사용자 추가형식 2주단위 달력 추가 가능 수
    public final static int FREE_CUSTOM_CONTENT_MAX = 5;
    public final static int FREE_CUSTOM_CONTENT_AD_SHOW_COUNT = 4;

    /**
     * Each MINUTE_ value equals the minute count in its name; for example, MINUTE_120 = 120, which
     * is two hours.
     */
    public final static int MINUTE_30 = 30;
    public final static int MINUTE_60 = 60;
    public final static int MINUTE_120 = 120;
    public final static int MINUTE_180 = 180;
    public final static int MINUTE_240 = 240;
    public final static int MINUTE_300 = 300;
    public final static int MINUTE_360 = 360;

    /**
     * Shorter intervals, declared apart from the longer ones and following the same rule:
     * MINUTE_15 = 15.
     */
    public final static int MINUTE_5 = 5;
    public final static int MINUTE_10 = 10;
    public final static int MINUTE_15 = 15;

    /**
     * market: scheme URIs. Each one opens the store details page for the package given in its id
     * parameter.
     */
    public final static String PLAYGROUND_URI = "market://details?id=kr.co.cysaria.playground";
    public final static String PROMISE_URI = "market://details?id=kr.co.cysaria.promise";
    public final static String MEDICAL_URI = "market://details?id=kr.co.cysaria.medicaldiary";

    public final static String FIRSTDIARY_URI = "market://details?id=kr.co.cysaria.firstdiary";
    public final static String FAVORITE_URI = "market://details?id=kr.co.cysaria.favorite";

    public static final String IN_APP_KEY  = "YOUR_IN_APP_BILLING_PUBLIC_KEY";

    public static final int DEFAULT_DECIMAL_LIMIT = 2;

    /**
     * Relative names with no leading slash, meant to be joined to a base directory, unlike the
     * absolute HOLIDAY_DB_PATH.
     */
    public static final String BACKUP_PATH = "SchMemoBackup";
    public static final String EXTERNAL_SHARE_PATH = "image";
    public static final int PIN_MAX_COUNT = 5;
    public static final int DIARY_FRAME_MARGIN = 15;
    public static final int DIARY_ITEM_PADDING = 7;


    /**
     * Plain uppercase strings. Any equality check on them is case-sensitive, so both sides should
     * use these constants.
     */
    public final static String ASYNC_SUCCESS = "SUCCESS";
    public final static String ASYNC_FAIL = "FAIL";
    public final static String ASYNC_RESULT = "RESULT";

}
