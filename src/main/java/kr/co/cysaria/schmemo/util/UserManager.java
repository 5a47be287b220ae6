/*
 * Holds app-wide settings and theme values as public static fields that any class reads and writes
 * directly; TimeTablePickerDialog, for instance, picks its layout and colors from them.
 * getInstance keeps one lazily created object, but the class has no instance fields, so all state
 * lives in the statics whether or not that object exists. clear resets only the push token, the ad
 * counters, the calendar flag and the font type, leaving every color and other setting untouched.
 */
package kr.co.cysaria.schmemo.util;

public class UserManager {

    private static UserManager userManager;

    /**
     * Creates the object on the first call and returns the same one on later calls.
     */
    public static UserManager getInstance() {
        if (userManager == null) {
            userManager = new UserManager();
        }

        return userManager;
    }

    /**
     * pushToken and googleCalendarYn start out null and become empty strings here.
     */
    public static void clear() {
        pushToken = "";
        adCount = 0;
        ad = 0;
        googleCalendarYn = "";
        fontType = 0;

    }

    public static int weekCalendarStartItem = 0; // for Calendar
    public static int ledgerWeekCalendarStartItem = 0; // for Ledger Calendar
    public static String pushToken;
    public static int adCount = 0;
    public static int ad = 0;
    public static int lastTag = 0; // 현재의 tag값
    public static int lastTagIdx = 0; // 현재의 tag index
    /**
     * Beyond 0 and 1, TimeTablePickerDialog gives each value from 2 to 12 its own layout, so this
     * field works as a theme index.
     */
    public static int isDarkMode = 0; // Dark모드 여부 (0: 라이트 모드, 1: 다크 모드)
    public static boolean isTodoCheck = false; // todo check 여부
    public static int iconType = 0; // icon type
    public static int isNewBackupAlarm = 0; // 백업할 기록이 있는지 확인
    public static int timeNotiType = 0; // 메모 시간별 알림 타입
    public static int dateNotiType = 0; // 메모 날짜별 알림 타입
    public static String customMainType = "";

    /**
     * Theme colors stay 0 until something assigns them. As an ARGB int, 0 is fully transparent
     * black, so reading these before settings are loaded gives invisible colors.
     */
    public static int bgColor = 0;
    public static int nextBgColor = 0; // 다음 상태의 bgColor
    public static int textColor = 0;
    public static int satTextColor = 0;
    public static int sunTextColor = 0;
    public static int lineColor = 0;
    public static int cardBgColor = 0;
    public static int focusTextColor = 0;
    public static int disableTextColor = 0;
    public static int pointTextColor = 0;
    public static int pointBgColor = 0;
    public static int finishColor = 0;
    public static int alertDialogColor = 0;
    public static int dialogBgColor = 0;
    public static int statusTextColor = 0; // status text color
    public static int textSubColor = 0;

    public static boolean isSchSort = false; // schSort 설정 여부
    public static int fontType = 0;
    public static int fontScaleFlag = 0;

    /**
     * Forty numbered color slots, all sharing the same 0 default.
     */
    public static int color1 = 0;
    public static int color2 = 0;
    public static int color3 = 0;
    public static int color4 = 0;
    public static int color5 = 0;
    public static int color6 = 0;
    public static int color7 = 0;
    public static int color8 = 0;
    public static int color9 = 0;
    public static int color10 = 0;
    public static int color11 = 0;
    public static int color12 = 0;
    public static int color13 = 0;
    public static int color14 = 0;
    public static int color15 = 0;
    public static int color16 = 0;
    public static int color17 = 0;
    public static int color18 = 0;
    public static int color19 = 0;
    public static int color20 = 0;
    public static int color21 = 0;
    public static int color22 = 0;
    public static int color23 = 0;
    public static int color24 = 0;
    public static int color25 = 0;
    public static int color26 = 0;
    public static int color27 = 0;
    public static int color28 = 0;
    public static int color29 = 0;
    public static int color30 = 0;
    public static int color31 = 0;
    public static int color32 = 0;
    public static int color33 = 0;
    public static int color34 = 0;
    public static int color35 = 0;
    public static int color36 = 0;
    public static int color37 = 0;
    public static int color38 = 0;
    public static int color39 = 0;
    public static int color40 = 0;
    public static boolean isDrag = false; // 일정 드래그 여부
    public static int schDeleteButtonFlag = 0; // 일정 삭제 버튼
    public static int schLongClickEvent = 0; // 일정 리스트 롱클릭 이벤트
    public static boolean isCalSchSortUpdate = false; // 달력의 일정 sort 변경 여부
    public static String googleCalendarYn;
    public static int googleDirveUploading = 0;
    public static int schCheckDefaultStatus = 0;
    public static int googleDriveYn = 0;
    /**
     * Unlike most numeric settings here, this starts at 15 rather than 0.
     */
    public static int memoFontSize = 15;
    public static int memoPhotoSizeUp = 0;
    public static boolean isCalSyncLoading = false;
    public static int schSort = 0;
    public static String schNotiType = "";
    public static int calTodayColor = 0;
    public static int todoCheckSort = 0;

    public static int contentTitleFontSize = 0;
    public static boolean isSchSortUpdate = false;
    public static int decimalLimit = 0;
    public static int blockTypeSave = 0;
    public static int remindStartPos = 0;
    public static int remindEndPos = 0;

    /**
     * calendarScrollDate and calendarLongClickDate start null, unlike the int positions beside
     * them, which start at 0.
     */
    public static int calendarScrollPosY = 0;
    public static String calendarScrollDate;
    public static int calendarLongClickPosY = 0;
    public static String calendarLongClickDate;
    public static int calendarPosY = 0;

}
