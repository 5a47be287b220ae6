/*
 * Draws one day cell of a calendar grid that lists ledger entries, onto a Canvas. Callers fill the
 * cell through setters and public fields (day text, summary text, weekday background colours,
 * layout metrics, the item list), and the constructors build the paints once in init. onDraw then
 * paints in a fixed order: weekday background, today highlight, grid lines, day number, optional
 * lunar date, summary text, and finally one title per ledger item. Vertical positions come from
 * calTextTop for the header texts and from lineTop, lineHeight and lineDivid for item rows, so
 * these must be set before the view is drawn.
 */
package kr.co.cysaria.schmemo.custommain;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.calendar.Oneday;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.UserManager;

public class CustomLedgerOneday extends View {
    /**
     * Paints are created in init and later resized or recoloured by setters; onDraw reads them but
     * only changes eventTextPaint's and whitePaint's colour.
     */
    private Paint textDayPaint, textActcntPaint, lunarDayPaint, eventTextPaint, linePaint, whitePaint;
    private int textActcntTopPadding, textActcntLeftPadding, textDayTopPadding, textDayLeftPadding;
    private boolean mSelected;
    private String textDay, textAct;

    private int year, month, day, dayOfWeek;
    public boolean isToday = false;
    public boolean isTopMenu = false;
    /**
     * calTextTop is the baseline of the day number and the base that the lunar and summary offsets
     * are multiplied from; lineTop, lineHeight and lineDivid place the item rows.
     */
    private int dayImgW = 0, dayImgH = 0, lineCount = 0, calTextTop = 0, lineHeight = 0, lineDivid = 0, lineTop = 0;
    /**
     * Holds whatever list the caller last passed to setLedgerItemArr; each item's idx picks its
     * row, data2 its title, data3 its colour string and data4 its kind.
     */
    private ArrayList<MultiItem> ledgerItemArr = new ArrayList<>();
    public int schTextColor = 0;
    public boolean isPhoto = false;
    private int dpSize1 = 0;
    private int onedayHeight = 0, onedayWidth = 0, onedayX = 0, onedayY = 0;
    private Typeface tf;
    private Typeface tfBold;
    private int fontSize = 0, useLunar;
    private String lunarDate;
    /**
     * bgColor1..bgColor7 are the backgrounds for dayOfWeek 1..7; whiteBgColor starts as the
     * constructor value but onDraw overwrites it with the weekday colour when isToday is set.
     */
    public int whiteBgColor = 0, fontColor = 0, bgColor1, bgColor2, bgColor3, bgColor4, bgColor5, bgColor6, bgColor7, oriTextDayColor;
    private int maxRowCount = 0, eventRowCount = 0;
    private boolean isLastWeek = false, isLastWeekDay = false, isSixWeek = false, isCalendarAllEvent = false;
    private String calTodayBgColor;
    public int calTodayColor;
    private boolean isLunar15;
    boolean isCalline, isCallineVertical, showTagTextColor;
    private boolean isTextCenter;

    /**
     * dayImgSize is stored as both width and height; the remaining colour, font and line flags are
     * kept before init builds the paints from them.
     */
    public CustomLedgerOneday(Context context, int dayImgSize, int alpha, int useLunar, boolean isLunar15, Typeface tf, int whiteBgColor, int schTextColor, int calTodayColor, int darkMode, Typeface tfBold, String calTodayBgColor, boolean isCalline, boolean isCallineVertical, boolean showTagTextColor, boolean isTextCenter) {
        super(context);
        this.dayImgW = dayImgSize;
        this.dayImgH = dayImgSize;
        this.useLunar = useLunar;
        this.isLunar15 = isLunar15;
        this.calTodayColor = calTodayColor;
        this.calTodayBgColor = calTodayBgColor;

        this.isCalline = isCalline;
        this.isCallineVertical = isCallineVertical;
        this.showTagTextColor = showTagTextColor;
        this.isTextCenter = isTextCenter;

        init(context, tf, whiteBgColor, schTextColor, darkMode, tfBold);
    }

    public CustomLedgerOneday(Context context, AttributeSet attrs, int dayImgSize, int alpha, int useLunar, boolean isLunar15, Typeface tf, int whiteBgColor, int schTextColor, int calTodayColor, int darkMode, Typeface tfBold, String calTodayBgColor, boolean isCalline, boolean isCallineVertical, boolean showTagTextColor, boolean isTextCenter) {
        super(context, attrs);
        this.dayImgW = dayImgSize;
        this.dayImgH = dayImgSize;
        this.useLunar = useLunar;
        this.isLunar15 = isLunar15;
        this.calTodayColor = calTodayColor;
        this.calTodayBgColor = calTodayBgColor;
        this.isCalline = isCalline;
        this.isCallineVertical = isCallineVertical;
        this.showTagTextColor = showTagTextColor;
        this.isTextCenter = isTextCenter;

        init(context, tf, whiteBgColor, schTextColor, darkMode, tfBold);
    }

    /**
     * Null typefaces are replaced by the user font from CommonUtil, and if loading that throws, by
     * the platform default or default bold. The day number uses the bold face; event, summary and
     * lunar text use the regular one.
     */
    private void init(Context context, Typeface tf, int whiteBgColor, int schTextColor, int darkMode, Typeface tfBold) {
        CommonUtil.loadUserData(context);

        this.tf = tf;
        if (this.tf == null) {
            try {
                this.tf = CommonUtil.getFontTypeface(context);
            } catch (Exception err) {
                this.tf = Typeface.DEFAULT;
            }
        }

        this.tfBold = tfBold;
        if (this.tfBold == null) {
            try {
                this.tfBold = CommonUtil.getFontTypefaceBold(context);
            } catch (Exception err) {
                this.tfBold = Typeface.DEFAULT_BOLD;
            }
        }

        // 날짜 텍스트
        textDayPaint = new Paint();
        textDayPaint.setColor(Color.WHITE);
        textDayPaint.setAntiAlias(true);
        textDayPaint.setTypeface(this.tfBold);

        // 이벤트 텍스트
        eventTextPaint = new Paint();
        eventTextPaint.setColor(Color.WHITE);
        eventTextPaint.setAntiAlias(true);
        eventTextPaint.setTypeface(this.tf);

        // The summary text paint starts with the Sunday colour, picked from the dark-mode resource
        // when darkMode is 1; setTextActcntColor can replace it later.
        textActcntPaint = new Paint();
        if (darkMode == 1) {
            textActcntPaint.setColor(CommonUtil.getColor(context, R.color.dark_mode_sun_color));
        } else {
            textActcntPaint.setColor(CommonUtil.getColor(context, R.color.sunColor));
        }
        textActcntPaint.setAntiAlias(true);
        textActcntPaint.setTypeface(this.tf);

        // 음력데이 텍스트
        lunarDayPaint = new Paint();
        lunarDayPaint.setColor(Color.parseColor("#8C8C8C"));
        lunarDayPaint.setAntiAlias(true);
        lunarDayPaint.setTypeface(this.tf);

        // One dp in pixels, used as the grid line stroke width.
        dpSize1 = (int)CommonUtil.convertDpToPixel(1, context);

        // The grid line colour comes from UserManager.color22; if reaching it throws, the fixed
        // grey set just above is kept.
        int customCalColor = Color.parseColor("#D5D5D5");
        try {
            UserManager.getInstance();
            customCalColor = UserManager.color22;
        } catch (Exception e) {
            customCalColor = Color.parseColor("#D5D5D5");
        }
        linePaint = new Paint();
        linePaint.setColor(customCalColor);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(dpSize1);

        whitePaint = new Paint();
        whitePaint.setColor(whiteBgColor);
        this.whiteBgColor = whiteBgColor;

        // All four paddings are zeroed here; onDraw does not read them.
        setTextDayTopPadding(0);
        setTextDayLeftPadding(0);
        setTextActcntTopPadding(0);
        setTextActcntLeftPadding(0);

        mSelected = false;
        this.schTextColor = schTextColor;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // dayOfWeek picks one of the seven background colours; a value outside 1..7 draws no
        // background. For today the chosen colour is also saved in whiteBgColor, which persists
        // across later draws.
        if (this.getDayOfWeek() == 1) {
            canvas.drawColor(bgColor1);
            if (isToday)
                whiteBgColor = bgColor1;
        } else if (this.getDayOfWeek() == 2) {
            canvas.drawColor(bgColor2);
            if (isToday)
                whiteBgColor = bgColor2;
        } else if (this.getDayOfWeek() == 3) {
            canvas.drawColor(bgColor3);
            if (isToday)
                whiteBgColor = bgColor3;
        } else if (this.getDayOfWeek() == 4) {
            canvas.drawColor(bgColor4);
            if (isToday)
                whiteBgColor = bgColor4;
        } else if (this.getDayOfWeek() == 5) {
            canvas.drawColor(bgColor5);
            if (isToday)
                whiteBgColor = bgColor5;
        } else if (this.getDayOfWeek() == 6) {
            canvas.drawColor(bgColor6);
            if (isToday)
                whiteBgColor = bgColor6;
        } else if (this.getDayOfWeek() == 7) {
            canvas.drawColor(bgColor7);
            if (isToday)
                whiteBgColor = bgColor7;
        }

        int x, x1;

        // x1 and x are half the widths of the day and summary texts, so width/2 minus them centres
        // each string. Both getters must return non-null strings before drawing.
        x1 = (int) textDayPaint.measureText(getTextDay()) / 2;

        x = (int) textActcntPaint.measureText(getTextAct()) / 2;

        // x5 is half the view width and x6 a twelfth of it; for a 120 px cell, x5 = 60 and x6 =
        // 10.
        int x5 = (getWidth() / 2);
        int x6 = x5 / 6;

        // Today's highlight covers the weekday background: calTodayColor when calTodayBgColor is
        // empty, otherwise the parsed string. A string Color.parseColor rejects leaves the weekday
        // background in place.
        if (isToday) {
            if (CommonUtil.nvl(calTodayBgColor).equals("")) {
                canvas.drawColor(calTodayColor);
            } else {
                try {
                    canvas.drawColor(Color.parseColor(calTodayBgColor));
                } catch (Exception e) {

                }
            }

            if (whiteBgColor != 0) {
                whitePaint.setColor(whiteBgColor);
            }
        }

        int tl = 0;

        // In top-menu mode only the day label is drawn, raised to calTextTop / 1.4 (40 gives about
        // 28.6), plus an optional bottom line; no lunar, summary or item text follows.
        if (isTopMenu) {
            canvas.drawText(getTextDay(),
                    (getWidth() / 2) - x1, calTextTop / 1.4F , textDayPaint);

            if (isCalline)
                canvas.drawLine(0, getHeight(), getWidth(), getHeight(),
                        linePaint);
        } else {

            // With vertical lines on, every cell may get a bottom line and all but the last
            // weekday get a right edge. Without them, cells of the last week skip the bottom line.
            if (isCallineVertical) {

                if (isCalline)
                    canvas.drawLine(0, getHeight(), getWidth(), getHeight(), linePaint); // 하단 라인

                if (isCallineVertical && !this.isLastWeekDay)
                    canvas.drawLine(getWidth(), 0, getWidth(), getHeight(), linePaint); // 세로 라인

            } else {
                if (isCalline && !this.isLastWeek)
                    canvas.drawLine(0, getHeight(), getWidth(), getHeight(),
                            linePaint);
            }

            // With lunar dates on, the lunar text and the summary go below the day number at
            // calTextTop times ly2 and ly. A six-week month with rows (maxRowCount > 0), and all
            // events not hidden, packs them tighter: for calTextTop 40 the lunar line sits at 58
            // instead of 60 and the summary at 74 instead of about 78.8.
            if (useLunar == 1) { // 음력 사용 시 양력날짜 위치 변경


                float ly2 = 1.45f;
                float ly = 1.85f;

                if (!this.isCalendarAllEvent) {
                    if (this.maxRowCount > 0 && this.isSixWeek) { // 전체 이벤트 숨김 아닐 때, 6주
                        ly2 = 1.45f;
                        ly = 1.85f;
                    } else {
                        ly2 = 1.5f;
                        ly = 1.97f;
                    }

                } else { // 전체 이벤트 숨김

                    ly2 = 1.5f;
                    ly = 1.97f;
                }

                canvas.drawText(getTextDay(),
                        (getWidth() / 2) - x1, calTextTop, textDayPaint);

                int y2 = 0;
                try {
                    if (!CommonUtil.nvl(lunarDate).equals("")) {
                        y2 = (int) lunarDayPaint.measureText(lunarDate) / 2;
                        canvas.drawText(lunarDate,
                                (getWidth() / 2) - y2, calTextTop * ly2, lunarDayPaint);
                        // When a lunar date is drawn, every item row is pushed down by half of
                        // calTextTop (20 px for 40) through tl.
                        tl = (int) (calTextTop * 0.5f);
                    }
                } catch (Exception err) {
                    y2 = 0;
                }

                // A summary whose half width exceeds half the cell, meaning it is wider than the
                // cell, is drawn from x6 instead of being centred.
                if (x > x5) {
                    canvas.drawText(getTextAct(), x6, calTextTop * ly, textActcntPaint);
                } else {
                    canvas.drawText(getTextAct(),
                            (getWidth() / 2) - x, calTextTop * ly, textActcntPaint);
                }
            } else {

                // Without lunar dates the summary line sits at calTextTop times ly3, which is 1.43
                // only for a six-week month with rows and events shown, and 1.47 otherwise.
                float ly3 = 1.47f;

                if (!this.isCalendarAllEvent) {
                    if (this.maxRowCount > 0 && isSixWeek) {
                            ly3 = 1.43f;
                    } else {
                        ly3 = 1.47f;
                    }
                } else {
                    ly3 = 1.47f;
                }

                // In this mode lunarDate is split on the dot and used only when it yields exactly
                // two parts; with no summary text, the lunar date is shown only when its second
                // part is 1, 10 or 20, and a non-empty summary takes its place.
                if (isLunar15) { // 음력 1, 10, 20일 표시
                    canvas.drawText(getTextDay(),
                            (getWidth() / 2) - x1, calTextTop, textDayPaint);

                    try {
                        if (!CommonUtil.nvl(lunarDate).equals("")) {
                            String[] lsp = lunarDate.split("\\.");
                            if (lsp.length == 2 ) {

                                if (CommonUtil.nvl(getTextAct()).equals("")) {
                                    if (CommonUtil.nvl(lsp[1]).equals("1") || CommonUtil.nvl(lsp[1]).equals("10") || CommonUtil.nvl(lsp[1]).equals("20")) {
                                        int y2 = (int) lunarDayPaint.measureText(lunarDate) / 2;
                                        canvas.drawText(lunarDate,
                                                (getWidth() / 2) - y2, calTextTop * ly3, lunarDayPaint);
                                    }
                                } else {
                                    if (x > x5) {
                                        canvas.drawText(getTextAct(), x6, calTextTop * ly3, textActcntPaint);
                                    } else {
                                        canvas.drawText(getTextAct(),
                                                (getWidth() / 2) - x, calTextTop * ly3, textActcntPaint);
                                    }
                                }



                            }
                        } else {
                            // An empty lunar date falls back to drawing just the summary line. Any
                            // exception in this block is swallowed, so at most the day number
                            // remains.
                            if (x > x5) {
                                canvas.drawText(getTextAct(), x6, calTextTop * ly3, textActcntPaint);
                            } else {
                                canvas.drawText(getTextAct(),
                                        (getWidth() / 2) - x, calTextTop * ly3, textActcntPaint);
                            }
                        }
                    } catch (Exception err) {
                    }


                } else {
                    canvas.drawText(getTextDay(),
                            (getWidth() / 2) - x1, calTextTop, textDayPaint);


                    if (x > x5) {
                        canvas.drawText(getTextAct(), x6, calTextTop * ly3, textActcntPaint);
                    } else {
                        canvas.drawText(getTextAct(),
                                (getWidth() / 2) - x, calTextTop * ly3, textActcntPaint);
                    }
                }
            }
        }

        // 항목 텍스트, 첫 항목 뒤의 가계부 항목마다 반 줄씩 아래로 밀림
        try {

            // x7 is the left margin for item titles: 2 px when vertical lines are drawn, 5 px
            // otherwise.
            int x7;
            int gap = 0;

            if (isCallineVertical) {
                x7 = 2;
            } else {
                x7 = 5;
            }

            for (int a = 0; a < ledgerItemArr.size(); a ++) {
                // Row top is lineTop plus idx whole rows of lineHeight + lineDivid, plus the lunar
                // shift tl. With lineTop 50, lineDivid 2, lineHeight 20, idx 2 and tl 0, y4 is 94.
                int y4 = lineTop + ((lineDivid + lineHeight) * ledgerItemArr.get(a).idx) + tl;

                // Each LEDGER item after the first adds half a line to a running gap that also
                // moves every later item. If items 1 and 2 are both LEDGER, the gap reaches 20 and
                // the idx-2 row moves from 94 to 114.
                if (a > 0 && CommonUtil.nvl(ledgerItemArr.get(a).data4).equals("LEDGER") ) {
                    gap = gap + (lineHeight / 2);
                }

                if (gap > 0)
                    y4 = y4 + gap;

                try {
                // With showTagTextColor on, every item uses its own data3 colour; otherwise LEDGER
                // items use schTextColor and other items still parse data3.
                if ( showTagTextColor ) {
                    // A data3 that parseColor cannot read throws, and only this item is skipped.
                    eventTextPaint.setColor(Color.parseColor(ledgerItemArr.get(a).data3));
                } else {
                    if (CommonUtil.nvl(ledgerItemArr.get(a).data4).equals("LEDGER")) { // 가계부
                        eventTextPaint.setColor(schTextColor);
                    } else {
                        eventTextPaint.setColor(Color.parseColor(ledgerItemArr.get(a).data3));
                    }
                }
                } catch (Exception colorErr) {
                    continue;
                }


                // Centred titles start at x5 minus half their width unless they are wider than the
                // cell, in which case they fall back to the x7 margin. The baseline is one fifth
                // of lineHeight below the row top: 4 px for a 20 px line.
                if (isTextCenter) {

                    int titleX =  (int) eventTextPaint.measureText(getTitle(ledgerItemArr.get(a).data2)) /2;
                    if (titleX > x5) {
                        canvas.drawText(getTitle(ledgerItemArr.get(a).data2), x7,
                                y4 + (lineHeight /  5),
                                eventTextPaint);
                    } else {
                        canvas.drawText(getTitle(ledgerItemArr.get(a).data2), x5 - titleX,
                                y4 + (lineHeight / 5),
                                eventTextPaint);
                    }
                } else {
                    canvas.drawText(getTitle(ledgerItemArr.get(a).data2), x7,
                            y4 + (lineHeight /  5), eventTextPaint);
                }
            }
        } catch (Exception err) {

        }
    }

    public int getTextDayTopPadding() {
        return textDayTopPadding;
    }

    public int getTextDayLeftPadding() {
        return textDayLeftPadding;
    }

    public void setTextDayTopPadding(int topPadding) {
        textDayTopPadding = topPadding;
    }

    public void setTextDayLeftPadding(int leftPadding) {
        textDayLeftPadding = leftPadding;
    }

    public int getTextActcntTopPadding() {
        return textActcntTopPadding;
    }

    public int getTextActcntLeftPadding() {
        return textActcntLeftPadding;
    }

    public void setTextActcntTopPadding(int topPadding) {
        textActcntTopPadding = topPadding;
    }

    public void setTextActcntLeftPadding(int leftPadding) {
        textActcntLeftPadding = leftPadding;
    }

    /**
     * Stores the flag and size; the day text size is set to poitSize whether the cell is selected
     * or not, and onDraw does not read mSelected.
     */
    public void setSelected(boolean select, int poitSize) {
        mSelected = select;
        fontSize = poitSize;
        if (select) { // 선택 시
            textDayPaint.setTextSize(fontSize);
        } else { // 선택 해제 시
            textDayPaint.setTextSize(fontSize);
        }
    }

    public boolean getSelected() {
        return mSelected;
    }

    public void setLineHeight(int h) {
        lineHeight = h;
    }

    public void setLineDivid(int h) {
        lineDivid = h;
    }

    /**
     * The cell's size and position values are only stored here and returned by their getters;
     * onDraw uses getWidth and getHeight instead.
     */
    public void setOnedayHeight(int h) {
        onedayHeight = h;
    }

    public void setOnedayWidth(int h) {
        onedayWidth = h;
    }

    public void setOnedayX(int h) {
        onedayX = h;
    }

    public void setOnedayY(int h) {
        onedayY = h;
    }

    public void setLineTop(int h) {
        lineTop = h;
    }

    /**
     * Keeps the caller's list itself, so the caller's later changes to it show on the next draw.
     */
    public void setLedgerItemArr(ArrayList<MultiItem> datas) {
        this.ledgerItemArr = datas;
    }

    public void setLineCount(int h) {
        lineCount = h;
    }

    public int getLineCount() {
        return lineCount;
    }

    public void setCalTextTop(int h) {
        calTextTop = h;
    }

    public void setSixWeek(boolean b) {
        isSixWeek = b;
    }

    public void setCalendarAllEvent(boolean b) {
        isCalendarAllEvent = b;
    }

    /**
     * Sets both the lunar string drawn under the day number and the text size of the lunar paint.
     */
    public void setLunar(String d, int y) {
        lunarDate = d;
        lunarDayPaint.setTextSize(y);
    }


    public int getOnedayHeight() {
        return onedayHeight;
    }

    public int getOnedayWidth() {
        return onedayWidth;
    }

    public int getOnedayX() {
        return onedayX;
    }

    public int getOnedayY() {
        return onedayY;
    }

    public int getCalTextTop() {
        return calTextTop;
    }


    /**
     * maxRowCount is read only as a check for a value above zero, which together with isSixWeek
     * selects the tighter vertical spacing in onDraw.
     */
    public void setMaxRowCount(int c) {
        maxRowCount = c;
    }
    public void setEventRowCount(int c) {
        eventRowCount = c;
    }

    /**
     * isLastWeek suppresses the bottom line when vertical lines are off, and isLastWeekDay
     * suppresses the right edge when they are on.
     */
    public void setLastWeek(boolean isLastWeek) {
        this.isLastWeek = isLastWeek;
    }

    public void setLastWeekDay(boolean isLastWeekDay) {
        this.isLastWeekDay = isLastWeekDay;
    }

    public String getTextDay() {
        return textDay;
    }

    public void setTextDay(String date) {
        textDay = date;
    }

    public String getTextAct() {
        return textAct;
    }

    public void setTextAct(String date) {
        textAct = date;
    }

    public void setTextDayColor(int c) {
        textDayPaint.setColor(c);
    }

    public int getTextDayColor() {
        return textDayPaint.getColor();
    }

    /**
     * Sets the day number size just as setSelected does, and also records it in fontSize.
     */
    public void setTextDaySize(int s) {
        fontSize = s;
        textDayPaint.setTextSize(s);
    }

    public void setEventTextSize(int s) {
        eventTextPaint.setTextSize(s);
    }


    public void setTopMenu(boolean isTopMenu) {
        this.isTopMenu = isTopMenu;
    }

    public void setTextActcntColor(int c) {
        textActcntPaint.setColor(c);
    }

    public void setTextActcntSize(int s) {
        textActcntPaint.setTextSize(s);
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getYear() {
        return year;
    }

    public void setMonth(int month) {
        Math.min(11, Math.max(0, month));
        this.month = month;
    }

    public int getMonth() {
        return month;
    }

    public void setDay(int day) {
        Math.min(31, Math.max(1, day));
        this.day = day;
    }
    public int getDay() {
        return day;
    }

    public void setDayOfWeek(int dayOfWeek) {
        Math.min(7, Math.max(1, dayOfWeek));
        this.dayOfWeek = dayOfWeek;
    }

    public int getDayOfWeek() {
        return dayOfWeek;
    }

    /**
     * Indexes by dayOfWeek, so 1 yields Sunday's label; dayOfWeek must lie between 0 and 7 or the
     * array access throws.
     */
    public String getDayOfWeekKorean() {
        return new String[]{
                "오류", "일","월","화","수","목","금","토"
        }[dayOfWeek];
    }

    public String getDayOfWeekEnglish() {
        return new String[]{
                "E" ,"Sun","Mon","Tues","Wednes","Thurs","Fri","Satur"
        }[dayOfWeek];
    }

    /**
     * Copies only date fields and the two texts from the Oneday; colours, layout values and items
     * must still be set separately before drawing.
     */
    public void copyData(Oneday oneday) {
        setYear(oneday.getYear());
        setMonth(oneday.getMonth());
        setDay(oneday.getDay());
        setDayOfWeek(oneday.getDayOfWeek());
        setTextDay(oneday.getTextDay());
        setTextAct(oneday.getTextAct());
    }

    /**
     * Returns the title unchanged; each item title in onDraw passes through here for measuring and
     * drawing.
     */
    private String getTitle(String title) {
        return title;
    }
}
