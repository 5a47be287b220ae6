package kr.co.cysaria.schmemo.util;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import kr.co.cysaria.schmemo.model.CalendarItem;
import kr.co.cysaria.schmemo.model.MemoItem;

/* 공통 함수 모음 class */
public class CommonUtil {

    /**
     * Inserts one schedule row for each date from eventStartDate to eventEndDate whose day code is
     * in eventWeek. When data10 is above 1, a day is inserted only every repeat-th time it comes
     * round. calendarItem is reused as the row buffer, so after the call its fields hold the last
     * inserted occurrence. Returns the last setSchedule result, or 1 on an uncaught error; 1 is
     * also the value when nothing is inserted.
     */
    public static int setSchWeek(CalendarItem calendarItem,  String tag, int memoIdx, int tagIndex, String tagTxt, String scheduleColor, String scheduleTxtColor,String data5,
                                  String comment, int locationYn, int photoYn, int linkYn, int checkboxYn, SQLiteProc sqLiteProc, MemoItem memoItem, boolean useMemoList){
        try {
            int setFlag = 1;
            // Single quotes are doubled for SQL literals, so pass raw text: an already escaped
            // comment would have its quotes doubled again.
            comment = CommonUtil.nvl(comment).replaceAll("'","''");
            SimpleDateFormat sdformat = new SimpleDateFormat("yyyy-MM-dd");
            Date d1 = sdformat.parse(calendarItem.eventStartDate);
            Date d2 = sdformat.parse(calendarItem.eventEndDate);
            Calendar startCal = Calendar.getInstance();
            Calendar endCal = Calendar.getInstance();
            startCal.setTime(d1);
            endCal.setTime(d2);
            String[] weekList = calendarItem.eventWeek.split(",");
            int pickNum=0;
            int sunCnt =0 ;
            int monCnt =0 ;
            int tueCnt =0 ;
            int wedCnt =0 ;
            int thuCnt =0 ;
            int friCnt =0 ;
            int satCnt =0 ;



            // A one-day range inserts only if that date's day code is in weekList. The repeat
            // counters do not apply here.
            if(calendarItem.eventStartDate.equals(calendarItem.eventEndDate)){
                String startDateDay = CommonUtil.getDateDayEng(calendarItem.eventStartDate);

                try {
                    // This loops over entries rather than checking membership, so an entry listed
                    // twice inserts that day twice.
                    for (String week: weekList) {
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
                            // calendarItem is the same object for every occurrence, so regDate is
                            // filled once and all rows share it.
                            if(CommonUtil.nvl(calendarItem.regDate).equals("")){
                                calendarItem.regDate = CommonUtil.dtCurrent();
                            }
                            calendarItem.comment = CommonUtil.nvl(comment);
                            calendarItem.locationYn = locationYn;
                            calendarItem.photoYn = photoYn;
                            calendarItem.linkYn= linkYn;
                            // pickNum is 0 for the first insert; setSchIdx below then points that
                            // row at its own id.
                            calendarItem.schIdx = pickNum;
                            calendarItem.checkboxYn = checkboxYn;

                            setFlag = sqLiteProc.setSchedule(calendarItem);

                            // The first inserted row's id becomes the group id that every later
                            // occurrence carries in schIdx. It must be read right after
                            // setSchedule so the id belongs to that row.
                            if(pickNum == 0){
                                pickNum = sqLiteProc.getSchLastIdx();
                                sqLiteProc.setSchIdx(pickNum,pickNum);
                            }

                            if(!useMemoList){
                                schMemoAddProc(sqLiteProc,data5,calendarItem.eventStartDate,pickNum);
                            }
                        }
                    }
                } catch (Exception e) {
                }

                return setFlag;
            }

            int repeat = 1;
            if(!CommonUtil.nvl(calendarItem.data10).equals("")){
                // A non-numeric data10 throws here, and the method returns 1 without inserting
                // anything.
                repeat = Integer.parseInt(calendarItem.data10);
            }

            // 격주 이상 반복: 원래 시작 요일보다 앞선 요일은 첫 주를 건너뜀
            if(repeat > 1){


                // Counters preset to repeat make the first match of that day insert at once.
                // Counters left at 0 are the days before the original start day in a
                // Monday-to-Sunday week, and those days first insert on their repeat-th match.
                // Example: repeat 2, start on a Wednesday, weekList mon,wed. Wednesday of week 1
                // inserts (count 3, reset to 0). Monday and Wednesday of week 2 reach 1 and are
                // skipped. Both insert in week 3. "mon" or any unmatched value takes the default,
                // and every day inserts on its first match.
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
                // Calendar.compareTo returns -1, 0 or 1, so the loop runs through endCal
                // inclusive.
                while (startCal.compareTo(endCal) != 1)
                {
                    // The date is stored and compared as text, so dateNotiFormat must give the
                    // same two-digit form as the input dates.
                    String _dateNotiFormat = startCal.get(Calendar.YEAR)+"-"+CommonUtil.dateNotiFormat((startCal.get(Calendar.MONTH)+1))+"-"+CommonUtil.dateNotiFormat(startCal.get(Calendar.DATE));
                    String day = CommonUtil.getDateDayEng(_dateNotiFormat);
                    for (int i=0;i<weekList.length;i++) {
                         if(weekList[i].equals(day)) {

                             // continue here goes to the next weekList entry, skipping the insert.
                             // break only leaves the switch and falls through to the insert.
                             if(repeat > 1) {
                                 switch (day){
                                     case "sun":
                                         sunCnt++;
                                         if (!(sunCnt >= repeat)) {
                                             continue;
                                         }
                                         // Back to 0, so this day's next insert comes exactly
                                         // repeat matches later.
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

                            // With a memoItem, one memo row is inserted per occurrence, and each
                            // schedule row points at its own memo.
                            if(memoItem != null) {
                                sqLiteProc.setMemo(memoItem);
                                memoIdx = sqLiteProc.getMemoLastIdx();
                            }

                            // Every occurrence is stored as a single-day row.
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

                    startCal.add(Calendar.DATE,1);
                }
            } catch (Exception e) {
                // An exception mid-range stops the loop. Rows already inserted are kept, and the
                // last setFlag is returned.
                return setFlag;
            }

            return setFlag;
        } catch (Exception e) {
            //error yn
            int errYn = 1;//error yn
            // Date parse failures, a null eventWeek or a bad data10 end up here.
            return  errYn;
        }

    }

    /**
     * Monthly repeat: one row per date in the range whose day of month equals the start date's.
     * Example: 2024-01-31 to 2024-04-30 inserts Jan 31 and Mar 31 only. Shorter months are
     * skipped, not moved to their last day.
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

            // A one-day range inserts unconditionally, with no day-of-month check.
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

                // This is the first and only row, so its id is always read here. Failures in this
                // step are swallowed and setFlag is still returned.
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
                // Errors inside the loop are swallowed. Rows inserted so far stay, and the last
                // setFlag is returned.
                while (startCal.compareTo(endCal) != 1)
                {

                    String _dateNotiFormat = startCal.get(Calendar.YEAR)+"-"+CommonUtil.dateNotiFormat((startCal.get(Calendar.MONTH)+1))+"-"+CommonUtil.dateNotiFormat(startCal.get(Calendar.DATE));

                    // eventStartDate is overwritten after each insert, but only with a date whose
                    // day matched, so the compared day stays the same.
                    String[] day = calendarItem.eventStartDate.split("-");

                    // This is a text comparison, so day[2] must be two digits like the rebuilt
                    // value.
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
        // Yearly repeat: one row per date in the range with the start date's month and day.
        // Example: a start of 2024-02-29 matches only Feb 29 of leap years in the range. A one-day
        // range inserts unconditionally.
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

                    // This is recomputed each pass from the last written date, which always has
                    // the same month and day, so the target does not drift.
                    String day = calendarItem.eventStartDate.split("-")[1]+"-"+calendarItem.eventStartDate.split("-")[2];


                    // This is a text comparison of MM-dd, so both sides must use two-digit months
                    // and days.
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

}
