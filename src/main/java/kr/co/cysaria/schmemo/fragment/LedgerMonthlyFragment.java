/*
 * Shows a ledger (income and expense) calendar as a horizontally swiping pager of months, each
 * page a LedgerMonthView filled with entries read from SQLite for that month. onCreate fixes the
 * starting month from the arguments or today; onCreateView loads, or creates and stores, the
 * calendar setting row. gotoYearMonth must then be called to build the adapter, since the pager
 * field is only set in onCreateView. Each time a page is instantiated, the shared multiItemArr is
 * cleared and refilled in one of four modes chosen by filterIdx, then passed to that page's view.
 * Swipes report the visible month through OnMonthChangeListener.onChange, and day taps go out
 * through onTouch.
 */
package kr.co.cysaria.schmemo.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.calendar.LedgerMonthView;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.ExtendedViewPager;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.UserManager;

public class LedgerMonthlyFragment  extends Fragment implements LedgerMonthView.EventTouchListener {
    /**
     * Created in onCreateView; every data query in this fragment goes through it, so no page may
     * be built before onCreateView.
     */
    private SQLiteProc sqliteProc;

    /**
     * One buffer shared by all pages: getCalendarData clears it and refills it just before the
     * same list object is handed to the page being built.
     */
    private ArrayList<MultiItem> multiItemArr = new ArrayList<>();
    private ViewPager vvpager;
    private MonthlySlidePagerAdapter adapter;
    /**
     * Month shown at the adapter's centre position; months are Calendar indexes, 0 for January, as
     * Calendar.set and Calendar.get use them.
     */
    private int BASE_YEAR = 0;
    private int BASE_MONTH = 0;
    private int drawWidth = 0;
    private int drawHeight = 0;
    private int useLunar = 0;
    private int bgColor1;
    private int bgColor2;
    private int bgColor3;
    private int bgColor4;
    private int bgColor5;
    private int bgColor6;
    private int bgColor7;
    private int textColor = 0;
    private boolean isLunar15 = false;
    /**
     * Calendar options row; data5 equal to "Y" turns on isCalMonday, and the whole item is passed
     * to every month view.
     */
    private MultiItem settingItem = null;

    private LinearLayout ll_add_photo_size;

    boolean isCalMonday = false;

    /**
     * Selects the data mode in getCalendarData: 0 daily totals, -100 totals per group, -200 every
     * item, any other value a group idx for getCalLedgerItem; it only affects pages instantiated
     * after it is set.
     */
    private int filterIdx = 0;

    /**
     * No-op listener, so listener is never null and callbacks need no null check.
     */
    private LedgerMonthlyFragment.OnMonthChangeListener dummyListener = new LedgerMonthlyFragment.OnMonthChangeListener() {
        @Override
        public void onChange(int year, int month) {

        }

        @Override
        public void onTouch(String date) {

        }
    };
    private LedgerMonthlyFragment.OnMonthChangeListener listener = dummyListener;

    int mYear = -1;
    int mMonth = -1;

    boolean isMain = false;
    private Handler mHandler;

    public static LedgerMonthlyFragment newInstance(int year, int month, boolean isMain) {
        LedgerMonthlyFragment fragment = new LedgerMonthlyFragment();
        Bundle args = new Bundle();
        args.putInt("year", year);
        args.putInt("month", month);

        args.putBoolean("isMain", isMain);

        fragment.setArguments(args);
        return fragment;
    }

    public LedgerMonthlyFragment() {
        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Without arguments the fragment starts on the current month and isMain is false.
        if (getArguments() != null) {
            mYear = getArguments().getInt("year");
            mMonth = getArguments().getInt("month");
            isMain = getArguments().getBoolean("isMain");
        } else {
            final Calendar calendar = Calendar.getInstance();
            mYear = calendar.get(Calendar.YEAR);
            mMonth = calendar.get(Calendar.MONTH);

            isMain = false;
        }
        // Making the start month the base puts it exactly at BASE_POSITION in the adapter.
        BASE_YEAR = mYear;
        BASE_MONTH = mMonth;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_ledger_monthly, container, false);

        vvpager = (ExtendedViewPager) v.findViewById(R.id.vviewPager);

        ll_add_photo_size = (LinearLayout) v.findViewById(R.id.ll_add_photo_size);

        sqliteProc = new SQLiteProc(getActivity());
        settingItem = sqliteProc.getLedgerCalendarSetting();

        // With no stored setting, a default row is built and saved through setMultiInfo3 so the
        // next load finds it; its data5 is "N", so the week does not start on Monday by default.
        if (settingItem == null) {
            settingItem = new MultiItem();

            settingItem.data1 = "LEDGER_CALENDAR";
            settingItem.data2 = "LEDGER_CALENDAR_SETTING";
            settingItem.data3 = "Y";
            settingItem.data4 = "N";
            settingItem.data5 = "N";
            settingItem.data6 = "Y";
            settingItem.data7 = "N";
            settingItem.data8 = "Y";
            settingItem.data9 = "Y";
            settingItem.data10 = "0";
            settingItem.data11 = "";
            settingItem.data12 = "";
            settingItem.data13 = "";
            settingItem.data14 = "";
            settingItem.data15 = "";
            settingItem.data16 = "";
            settingItem.data17 = "";

            sqliteProc.setMultiInfo3(settingItem);
        }

        if (settingItem != null && CommonUtil.nvl(settingItem.data5).equals("Y")) {
            isCalMonday = true;
        }


        // 보기관련된것 load
        CommonUtil.loadUserData(getActivity());

        UserManager.getInstance();
        // textColor is read from a static UserManager field after loadUserData, and is used as the
        // colour of transfer amounts.
        textColor = UserManager.textColor;

        return v;
    }

    /**
     * Falling back to the no-op listener stops callbacks into a host that is being detached.
     */
    public void onDetach() {
        setOnMonthChangeListener(null);
        super.onDetach();
    }

    public void onDestroy() {
        super.onDestroy();
    }

    public void setCallFlag(boolean inout) {
        isMain = inout;
    }

    public void setFilterIdx(int idx) {
        filterIdx = idx;
    }

    /**
     * Rebuilds the adapter instead of moving the current one: the base is recentred on the target,
     * so it always opens at BASE_POSITION. Call it only after onCreateView, because vvpager is
     * null before that.
     */
    public void gotoYearMonth(int year, int month) {
        mYear = year;
        mMonth = month;
        BASE_YEAR = year;
        BASE_MONTH = month;

        // Removing the old adapter as a page-change listener keeps it from firing onChange for a
        // month grid that no longer exists.
        try {
            if (adapter != null) {
                vvpager.removeOnPageChangeListener(adapter);
            }
        } catch (Exception e) {}

        adapter = new MonthlySlidePagerAdapter(getActivity(), mYear, mMonth);
        vvpager.setAdapter(adapter);
        vvpager.addOnPageChangeListener(adapter);
        // getPosition of the base month is BASE_POSITION, 2500.
        vvpager.setCurrentItem(adapter.getPosition(mYear, mMonth));
        // With one page on each side, at most three positions are live, and p-1, p and p+1 always
        // map to distinct slots modulo PAGES, so the five recycled views never collide.
        vvpager.setOffscreenPageLimit(1);

        // Together with getItemPosition returning POSITION_NONE, this makes the pager
        // re-instantiate its pages, so they reload data.
        adapter.notifyDataSetChanged();
    }

    public int getYear() {
        return mYear;
    }
    public int getMonth() {
        return mMonth;
    }

    /**
     * 달력이 변할때 호출되는 리스너
     */
    public interface OnMonthChangeListener {
        /**
         * Year and Calendar month index (0 for January) of the page the scroll has moved to, from
         * getYearMonth.
         */
        void onChange(int year, int month);

        /**
         * Receives the date string from the month view unchanged.
         */
        void onTouch(String date);
    }
    /**
     * Passing null restores the no-op listener.
     */
    public void setOnMonthChangeListener(LedgerMonthlyFragment.OnMonthChangeListener listener) {
        if (listener == null) {
            this.listener = dummyListener;
        } else {
            this.listener = listener;
        }
    }

    /**
     * 아답타
     */
    class MonthlySlidePagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
        /**
         * getCount is PAGES * LOOPS = 5000 and the base sits at 2500, so about 208 years of months
         * can be swiped either way before the edge.
         */
        static final int LOOPS = 1000;
        static final int PAGES = 5;
        static final int BASE_POSITION = PAGES * LOOPS / 2;
        private Context mContext;
        /**
         * Five views reused by position % PAGES; a view is re-filled each time its position is
         * instantiated.
         */
        private LedgerMonthView[] monthViews;
        final Calendar BASE_CAL;
        private int previousPosition;

        public MonthlySlidePagerAdapter(Context context, int year, int month) {
            mContext = context;
            final Calendar cal = Calendar.getInstance();
            // The base comes from the fragment's BASE_YEAR and BASE_MONTH fields; day 1 keeps
            // month arithmetic from overflowing, as adding one month to the 31st could skip a
            // month.
            cal.set(BASE_YEAR, BASE_MONTH, 1);
            BASE_CAL = cal;

            monthViews = new LedgerMonthView[PAGES];

            for (int i = 0; i < PAGES; i++) {
                monthViews[i] = new LedgerMonthView(getActivity());
                monthViews[i].setEventTouchListener(LedgerMonthlyFragment.this);
            }

        }

        /**
         * Adds the offset from BASE_POSITION as months; with base month 11 of year Y, position
         * 2501 gives month 0 of year Y+1.
         */
        public LedgerMonthlyFragment.YearMonth getYearMonth(int position) {
            final Calendar cal = (Calendar) BASE_CAL.clone();
            cal.add(Calendar.MONTH, position - BASE_POSITION);
            return new LedgerMonthlyFragment.YearMonth(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH));
        }

        /**
         * Going through Calendar normalises out-of-range input, so month 12 of year Y is counted
         * as month 0 of Y+1.
         */
        public int getPosition(int year, int month) {
            final Calendar cal = Calendar.getInstance();
            cal.set(year, month, 1);
            return BASE_POSITION + howFarFromBase(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH));
        }

        /**
         * Month distance from the base; base Y/3 to target Y+1/1 gives 12 + (1 - 3) = 10.
         */
        private int howFarFromBase(int year, int month) {
            return (year - BASE_YEAR) * 12 + (month - BASE_MONTH);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        /**
         * Month is derived from position the same way as getYearMonth, and the view slot is chosen
         * by position % PAGES.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final Calendar cal = (Calendar) BASE_CAL.clone();
            cal.add(Calendar.MONTH, position - BASE_POSITION);
            final int idx = position % PAGES;
            final LedgerMonthView v = monthViews[idx];

            container.addView(monthViews[idx]);

            // Key of the form year, "-", then the 1-based month (Calendar month + 1) formatted by
            // CommonUtil.dateNotiFormat, used as the query date.
            String currentDay = cal.get(Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(cal.get(Calendar.MONTH) + 1);

            // 데이터는 미리 갖고있다고 붙여준다.
            getCalendarData(currentDay);
            // Must follow getCalendarData, because multiItemArr holds only this month's rows at
            // this moment.
            monthViews[idx].makeCalendardata(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), multiItemArr, useLunar, isLunar15, settingItem, filterIdx);

            return v;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }


        /**
         * Storing the position at the start of a drag gives onPageScrolled a baseline, so onChange
         * fires only when the rounded position differs from it.
         */
        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                case ViewPager.SCROLL_STATE_DRAGGING:
                    previousPosition = vvpager.getCurrentItem();
                    break;
                case ViewPager.SCROLL_STATE_SETTLING:
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
            // Rounding switches at the halfway point: position 2500 with offset 0.6 gives 2501, so
            // onChange fires once a swipe passes half a page.
            final int realPosition = Math.round((float) position + positionOffset);

            // Any exception from the listener is swallowed, so a failing host cannot break
            // scrolling.
            try {
                if (previousPosition != realPosition) {
                    previousPosition = realPosition;
                    LedgerMonthlyFragment.YearMonth ym = getYearMonth(realPosition);
                    listener.onChange(ym.year, ym.month);
                }
            } catch (Exception e) { }

            // 월이 바뀌면 날짜를 보여주는 부분 감춤
            try {
                UserManager.getInstance();
                // Reset on every scroll callback, not only when the month changes.
                UserManager.calendarPosY = 0;
            } catch (Exception e) { }
        }


        @Override
        public void onPageSelected(int position) {
            // no op
        }



        @Override
        public int getItemPosition(Object object) {
            // Reports every page as changed, so notifyDataSetChanged rebuilds all live pages.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public int getCount() {
            // Large, fixed count; months are mapped relative to BASE_POSITION, so only the middle
            // is reached in practice.
            return PAGES * LOOPS;
        }
    }

    /**
     * year month pair class.
     */
    public class YearMonth {
        /**
         * Month is a Calendar index, 0 for January.
         */
        public int year;
        public int month;

        public YearMonth(int year, int month) {
            this.year = year;
            this.month = month;
        }
    }



    /**
     * Always clears first, so each mode fills the list for just one month.
     */
    private void getCalendarData(String gotoDate) {
        multiItemArr.clear();

        if (filterIdx == 0) {
            // 가계부 전체 수입/지출표시
            getCalendarInoutTotal(gotoDate);
        } else if (filterIdx == -100) {
            // 가계부 항목별 수입/지출표시
            getCalendarLedgerTotal(gotoDate);
        } else if (filterIdx == -200) {
            // 가계부 전체내용표시
            getCalendarItemAll(gotoDate);
        } else {
            // 가계부 특정그룹내용표시
            getCalendarItem(gotoDate);
        }
    }

    /**
     * Each source row becomes two entries: a content line tagged "LEDGER", with source data4 and
     * data5, then an amount line whose data4 is the row's kind.
     */
    private void getCalendarItem(String rdate) {
        ArrayList<MultiItem> temp = sqliteProc.getCalLedgerItem(rdate, filterIdx);

        for (int i = 0; i < temp.size(); i++) {
            // 아랫줄은 항목내용표시
            MultiItem item2 = new MultiItem();
            item2.data1 = temp.get(i).data1;
            item2.data2 = temp.get(i).data4;
            item2.data3 = temp.get(i).data5;
            item2.data4 = "LEDGER";
            multiItemArr.add(item2);

            // 아랫줄은 항목금액표시
            MultiItem item3 = new MultiItem();
            item3.data1 = temp.get(i).data1;
            item3.data2 = temp.get(i).data3;

            if (CommonUtil.nvl(temp.get(i).data2).equals("IN")) {
                // Masking drops the alpha byte, so 0xFF112233 is written as "#112233"; a kind
                // other than the four listed leaves item3's colour and kind as new MultiItem left
                // them.
                item3.data3 = String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(getActivity(), R.color.ledger_in_color));
                item3.data4 = "IN";
            } else if (CommonUtil.nvl(temp.get(i).data2).equals("OUT")) {
                item3.data3 = String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(getActivity(), R.color.ledger_out_color));
                item3.data4 = "OUT";
            } else if (CommonUtil.nvl(temp.get(i).data2).equals("TRANSFER_OUT")) {
                item3.data3 = String.format("#%06X", 0xFFFFFF & textColor);
                item3.data4 = "TRANSFER_OUT";
            } else if (CommonUtil.nvl(temp.get(i).data2).equals("TRANSFER_IN")) {
                item3.data3 = String.format("#%06X", 0xFFFFFF & textColor);
                item3.data4 = "TRANSFER_IN";
            }
            multiItemArr.add(item3);
        }
    }

    /**
     * Same two-entries-per-row output as getCalendarItem, but over items from all groups.
     */
    private void getCalendarItemAll(String rdate) {
        ArrayList<MultiItem> temp = sqliteProc.getCalLedgerItemAll(rdate);

        for (int i = 0; i < temp.size(); i++) {
            // 아랫줄은 항목내용표시
            MultiItem item2 = new MultiItem();
            item2.data1 = temp.get(i).data1;
            item2.data2 = temp.get(i).data4;
            item2.data3 = temp.get(i).data5;
            item2.data4 = "LEDGER";
            multiItemArr.add(item2);

            // 아랫줄은 항목금액표시
            MultiItem item3 = new MultiItem();
            item3.data1 = temp.get(i).data1;
            item3.data2 = temp.get(i).data3;

            if (CommonUtil.nvl(temp.get(i).data2).equals("IN")) {
                item3.data3 = String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(getActivity(), R.color.ledger_in_color));
                item3.data4 = "IN";
            } else if (CommonUtil.nvl(temp.get(i).data2).equals("OUT")) {
                item3.data3 = String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(getActivity(), R.color.ledger_out_color));
                item3.data4 = "OUT";
            } else if (CommonUtil.nvl(temp.get(i).data2).equals("TRANSFER_OUT")) {
                item3.data3 = String.format("#%06X", 0xFFFFFF & textColor);
                item3.data4 = "TRANSFER_OUT";
            } else if (CommonUtil.nvl(temp.get(i).data2).equals("TRANSFER_IN")) {
                item3.data3 = String.format("#%06X", 0xFFFFFF & textColor);
                item3.data4 = "TRANSFER_IN";
            }

            multiItemArr.add(item3);
        }
    }

    /**
     * For every day and group pair, takes the first IN row and the first OUT row whose date
     * matches data1 and whose data3 equals the group idx as text. A pair with neither match adds
     * nothing. The cost is days × groups × (in + out) comparisons.
     */
    private void getCalendarLedgerTotal(String date) {
        HashMap<String, ArrayList<MultiItem>> temp = sqliteProc.getCalLedgerItemTotal(date);
        ArrayList<MultiItem> in = temp.get("IN");
        ArrayList<MultiItem> out = temp.get("OUT");
        ArrayList<MultiItem> group = temp.get("GROUP");
        ArrayList<MultiItem> day = temp.get("DATE");

        for (int i = 0; i < day.size(); i++) {
            for (int j = 0; j < group.size(); j++) {
                boolean f = false;
                String indate = "";
                String inkind = "";
                String inamount = "";
                String inmemo = "";

                for (int k = 0; k < in.size(); k++) {
                    if (CommonUtil.nvl(day.get(i).data1).equals(CommonUtil.nvl(in.get(k).data1))
                            && Integer.toString(group.get(j).idx).equals(CommonUtil.nvl(in.get(k).data3))) {
                        f = true;
                        indate = in.get(k).data1;
                        inkind = in.get(k).data2;
                        inamount = in.get(k).data4;
                        inmemo = in.get(k).data5;
                        break;
                    }
                }

                String outkind = "";
                String outamount = "";

                for (int k = 0; k < out.size(); k++) {
                    if (CommonUtil.nvl(day.get(i).data1).equals(CommonUtil.nvl(out.get(k).data1))
                            && Integer.toString(group.get(j).idx).equals(CommonUtil.nvl(out.get(k).data3))) {
                        f = true;
                        // When both rows match, the date and memo from the OUT row overwrite the
                        // IN values; the date is the same day either way.
                        indate = out.get(k).data1;
                        outkind = out.get(k).data2;
                        outamount = out.get(k).data4;
                        inmemo = out.get(k).data5;
                        break;
                    }
                }

                if (f == true) {
                    // 아랫줄은 항목내용표시
                    MultiItem item2 = new MultiItem();
                    item2.data1 = indate;
                    item2.data2 = inmemo;
                    // The group's data1 goes into data3 of the content line.
                    item2.data3 = group.get(j).data1;
                    item2.data4 = "LEDGER";
                    multiItemArr.add(item2);

                    // An amount line is added only when that side has a non-empty amount, so a day
                    // can show income, expense, or both.
                    if (CommonUtil.nvl(inamount).equals("") == false) {
                        // 아랫줄은 항목금액표시
                        MultiItem item3 = new MultiItem();
                        item3.data1 = indate;
                        item3.data2 = inamount;
                        item3.data3 = String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(getActivity(), R.color.ledger_in_color));
                        item3.data4 = inkind;
                        multiItemArr.add(item3);
                    }

                    if (CommonUtil.nvl(outamount).equals("") == false) {
                        // 아랫줄은 항목금액표시
                        MultiItem item4 = new MultiItem();
                        item4.data1 = indate;
                        item4.data2 = outamount;
                        item4.data3 = String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(getActivity(), R.color.ledger_out_color));
                        item4.data4 = outkind;
                        multiItemArr.add(item4);
                    }

                }
            }
        }
    }

    /**
     * Merges daily totals into one entry per date, with income in data2 and expense in data3. With
     * IN of D 5000 and OUT of D 3000 and E 1000, the result is D(5000, 3000) and E("", 1000).
     */
    private void getCalendarInoutTotal(String date) {
        HashMap<String, ArrayList<MultiItem>> temp = sqliteProc.getCalLedgerTotal(date);
        ArrayList<MultiItem> in = temp.get("IN");
        ArrayList<MultiItem> out = temp.get("OUT");

        for (int i = 0; i < in.size(); i++) {
            MultiItem item1 = new MultiItem();
            item1.data1 = in.get(i).data1;  // 날짜
            item1.data2 = in.get(i).data3;  // 수입금액
            item1.data3 = "";               // 지출
            multiItemArr.add(item1);
        }

        for (int i = 0; i < out.size(); i++) {
            boolean f = false;

            // Linear search over entries built so far; when a date repeats, only its first entry
            // receives the expense.
            for (int j = 0; j < multiItemArr.size(); j++) {
                // Only the existing entry's date goes through nvl; the OUT date is compared as it
                // is.
                if (CommonUtil.nvl(multiItemArr.get(j).data1).equals(out.get(i).data1)) {
                    f = true;
                    multiItemArr.get(j).data3 = out.get(i).data3;
                    break;
                }
            }

            if (f == false) {
                MultiItem item1 = new MultiItem();
                item1.data1 = out.get(i).data1;
                item1.data2 = "";
                item1.data3 = out.get(i).data3;
                multiItemArr.add(item1);
            }
        }
    }


    // 달력날짜를 선택하면처리되는 영역
    @Override
    public void calendarTouch(String rdate) {
        // 이단계는 부모에서 달력에서 선택된 데이터를 처리해야하기때문에 리스너를 추가해준다.
        listener.onTouch(rdate);
    }

    /**
     * Long presses on a day are ignored.
     */
    @Override
    public void calendarLongTouch(String rdate) {
    }

}
