/*
 * Renders one day's schedule as a vertical timetable inside a card. All-day events are stacked as
 * bars at the top, then hour rows with labels and lines between a configured start and end hour,
 * then timed events drawn as blocks, where overlapping events split the width into columns.
 * viewLoad must run first: it reads the user's colors, converts sizes to pixels, parses the hour
 * range and then loads the day from SQLite through timeTableViewDataLoad. Loading turns each event
 * into minutes and groups it against earlier events, then computes column widths, redraws the grid
 * and adds the blocks over it. A touch on an event stores its ids and reports it to the listener,
 * and eventTouchEffect later confirms the click only if the same id comes back.
 */
package kr.co.cysaria.schmemo.custommain;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.custommainListener.CustomTimeTableListener;
import kr.co.cysaria.schmemo.model.CalendarItem;
import kr.co.cysaria.schmemo.model.CustomTimeTableItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.UserManager;

/**
 * The inflated layout is added as the single child of this vertical LinearLayout. All drawing
 * happens inside rl_time_table, which is cleared and rebuilt on every data load.
 */
public class CustomTimeTable extends LinearLayout {

    private Context mContext = null;
    private SQLiteProc sqliteProc = null;
    private boolean isMainActReplace = false;
    private int itemIdx = 0;
    /**
     * Count passed back unchanged to the listener when the setting button is clicked.
     */
    public int itemCount = 0;
    private String selectedDate = "";
    private String language = "";
    private String typeOption = "";
    private String itemTitle = "";
    private String itemTitleIcon = "";
    /**
     * Left and right margins in pixels, subtracted from the display width to get screenWidth.
     */
    public float leftMargin = 0;
    public float rightMargin = 0;

    private CustomTimeTableListener listener;
    public void setEventListener(CustomTimeTableListener listener){
        this.listener = listener;
    }

    private int textColor = 0;
    private int disableTextColor = 0;
    private int iconType = 0;
    private int lineColor = 0;
    private int focusTextColor = 0;
    private int mainCardColor = 0;
    private int startTimeNum = 0;
    private int endTimeNum = 0;
    /**
     * These three sizes start as dp values and are converted to pixels in viewLoad, which resets
     * them to the dp numbers first so repeated calls don't convert twice.
     */
    private int TIME_VIEW_WIDTH = 28;
    private int TIME_LABEL_WIDTH = 23;
    /**
     * Duration in minutes given to an event with no end time or with an end equal to its start.
     */
    private int DEFAULT_END_ADD_MIN = 30;
    private int LINE_HEIGHT = 1;
    private int screenWidth = 0;
    /**
     * Minutes per dp of height: 2.0 makes an hour 30dp tall, 1.5 makes it 40dp.
     */
    private float BASE_VALUE = 1.5f;
    /**
     * Pixel offset from the top of rl_time_table to the first hour line, set by the grid builders
     * and added to every event block's top.
     */
    private int TOP_PADDING = 0;
    /**
     * Event ids recorded on touch-down and checked later by eventTouchEffect; touchInfoClear
     * resets both to 0.
     */
    private int idx = 0;
    private int memoIdx = 0;

    /**
     * Events with no start time, drawn as full-width bars above the grid.
     */
    private ArrayList<CustomTimeTableItem> allDayArr = new ArrayList<CustomTimeTableItem>();
    /**
     * Timed events in query order, each with its minutes, group, column position and computed x
     * and width.
     */
    private ArrayList<CustomTimeTableItem> timeTableArr = new ArrayList<CustomTimeTableItem>();

    private RelativeLayout rl_root;
    private LinearLayout ll_title;
    private ImageView iv_title;
    private TextView tv_title;
    private RelativeLayout rl_time_table;
    private RelativeLayout rl_setting;
    private ImageView iv_setting;
    private LinearLayout ll_top_space;

    public CustomTimeTable(Context context) {
        this(context, null);
    }

    public CustomTimeTable(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout is inflated without a parent and then added, so the views found by id here stay
     * valid for the life of this view.
     */
    public CustomTimeTable(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        mContext = context;

        setOrientation(LinearLayout.VERTICAL);

        LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflate.inflate(R.layout.custom_time_table, null);

        rl_root = v.findViewById(R.id.rl_root);
        ll_title = v.findViewById(R.id.ll_title);
        iv_title = v.findViewById(R.id.iv_title);
        tv_title = v.findViewById(R.id.tv_title);
        rl_time_table = v.findViewById(R.id.rl_time_table);
        rl_setting = v.findViewById(R.id.rl_setting);
        iv_setting = v.findViewById(R.id.iv_setting);
        ll_top_space = v.findViewById(R.id.ll_top_space);

        addView(v);
    }

    /**
     * In edit mode the card gets 2dp side padding and shows the setting button; otherwise the
     * padding is removed and the button is hidden.
     */
    public void viewEditMode(boolean isEdit){
        if(isEdit){
            int n = (int)CommonUtil.dpToPixel(mContext, 2);
            setPadding(n, 0, n, 0);
            rl_setting.setVisibility(View.VISIBLE);
        }else{
            setPadding(0, 0, 0, 0);
            rl_setting.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the display parameters, prepares colors and pixel sizes, wires the title, setting
     * button and touch handlers, then loads and draws the day. margin1 and margin2 become the left
     * and right margins.
     */
    public void viewLoad(boolean isMainActReplace, boolean isEditMode, int idx, int itemCount, String selectedDate, int baseType, String typeOption, String lang,
                         float margin1, float margin2, int type, String itemTitle, String itemTitleIcon, int mainCardColor){
        this.isMainActReplace = isMainActReplace;
        this.itemIdx = idx;
        this.itemCount = itemCount;
        this.selectedDate = selectedDate;
        this.language = lang;
        this.leftMargin = margin1;
        this.rightMargin = margin2;
        this.typeOption = typeOption;
        this.itemTitle = itemTitle;
        this.itemTitleIcon = itemTitleIcon;
        this.mainCardColor = mainCardColor;

        // User data is loaded before the UserManager values below are read.
        CommonUtil.loadUserData(mContext);

        textColor = UserManager.getInstance().textColor;
        iconType = UserManager.getInstance().iconType;
        lineColor = UserManager.getInstance().lineColor;
        disableTextColor = UserManager.getInstance().disableTextColor;
        focusTextColor = UserManager.getInstance().focusTextColor;

        // The user's lineColor is replaced by a color resource picked from the dark-mode code: 1,
        // 5, 11 and 12 use the dark variant. nextLineColor keeps the user's value for the setting
        // button stroke.
        int mode = UserManager.getInstance().isDarkMode;
        int nextBgColor = UserManager.getInstance().nextBgColor;
        int nextLineColor = UserManager.getInstance().lineColor;
        if(mode==1 || mode==5 || mode==11 || mode==12) {
            lineColor = CommonUtil.getColor(mContext, R.color.color_select_dark_line2);
        }else{
            lineColor = CommonUtil.getColor(mContext, R.color.color_select_line2);
        }

        if(baseType==0){
            BASE_VALUE = 2.0f;
        }else{
            BASE_VALUE = 1.5f;
        }
        TIME_VIEW_WIDTH = 28;
        TIME_LABEL_WIDTH = 23;
        LINE_HEIGHT = 1;

        // Example: on a density-2.0 screen 28dp becomes 56px for the label column width.
        TIME_VIEW_WIDTH = (int)CommonUtil.dpToPixel(mContext, TIME_VIEW_WIDTH);
        TIME_LABEL_WIDTH = (int)CommonUtil.dpToPixel(mContext, TIME_LABEL_WIDTH);
        LINE_HEIGHT = (int)CommonUtil.dpToPixel(mContext, LINE_HEIGHT);

        sqliteProc = new SQLiteProc(mContext);

        // The title row shows only when itemTitle is non-empty, and the icon only when a non-zero
        // resource id is found; with no title, the top spacer is shown instead.
        ll_title.setVisibility(View.GONE);
        iv_title.setVisibility(View.GONE);
        ll_top_space.setVisibility(View.GONE);
        if(!CommonUtil.nvl(itemTitle).equals("")){
            ll_title.setVisibility(View.VISIBLE);
            CommonUtil.setFontTypeBold(mContext, tv_title, 14);
            tv_title.setTextColor(textColor);
            tv_title.setText(CommonUtil.nvl(itemTitle));

            if(!CommonUtil.nvl(itemTitleIcon).equals("")){
                int icon = CommonUtil.setCustomMainIcon(mContext, CommonUtil.nvl(itemTitleIcon), iconType);
                if(icon!=0) {
                    try{
                        iv_title.setVisibility(View.VISIBLE);
                        iv_title.setImageResource(icon);
                    }catch (Exception e){/*** 예외처리 ***/}
                }
            }
        }else{
            ll_top_space.setVisibility(View.VISIBLE);
        }

        // The setting button's background is assumed to be a GradientDrawable; if the cast fails,
        // the exception is swallowed and the default background stays.
        try{
            GradientDrawable bg = (GradientDrawable) rl_setting.getBackground();
            bg.setColor(nextBgColor);
            bg.setStroke((int)CommonUtil.convertDpToPixel(1, mContext), nextLineColor);
        }catch (Exception e){/*** 예외처리 ***/}
        iv_setting.setColorFilter(lineColor);

        // listener is dereferenced directly, so setEventListener has to be called before the card
        // can be clicked or touched.
        rl_setting.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onSettingClick(1, itemCount, itemIdx);
            }
        });

        if(isEditMode){
            int n = (int)CommonUtil.dpToPixel(mContext, 2);
            setPadding(n, 0, n, 0);
            rl_setting.setVisibility(View.VISIBLE);
        }else{
            setPadding(0, 0, 0, 0);
            rl_setting.setVisibility(View.GONE);
        }

        // Every action except ACTION_UP is reported to the listener, and returning false leaves
        // the event unconsumed for the view's normal handling.
        rl_time_table.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if(motionEvent.getActionMasked() != MotionEvent.ACTION_UP){
                    listener.onTouchDownEvent(); // 메인화면 터치이벤트 클릭 처리
                }
                return false;
            }
        });

        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        // Example: a 1080px display with 40px margins on each side gives screenWidth 1000.
        screenWidth = displayMetrics.widthPixels-(int)(leftMargin+rightMargin);

        // The hour range has to be parsed before the data load, because both the grid and the
        // clipping of event blocks use startTimeNum and endTimeNum.
        getTimeTableSetting();
        timeTableViewDataLoad();
    }

    /**
     * Rebuilds both lists from the database for selectedDate, so each call replaces the previous
     * day's contents.
     */
    private void timeTableViewDataLoad(){
        timeTableArr.clear();
        allDayArr.clear();
        // Rows from the TIME query that have an empty start time are skipped.
        ArrayList<CalendarItem> eventArr = sqliteProc.getTimeTableList(selectedDate, "TIME");
        for(int i=0; i<eventArr.size(); i++){
            if(!CommonUtil.nvl(eventArr.get(i).eventStartTime).equals("")) {
                CustomTimeTableItem item = new CustomTimeTableItem();
                item.idx = eventArr.get(i).idx;
                item.title = CommonUtil.nvl(eventArr.get(i).title);
                item.tagColor = CommonUtil.nvl(eventArr.get(i).tagColor);
                item.tagTextColor = CommonUtil.nvl(eventArr.get(i).tagTextColor);
                item.memoIdx = eventArr.get(i).memoIdx;

                int sHour = 0;
                int sMin = 0;
                try {
                    if (!CommonUtil.nvl(eventArr.get(i).eventStartTime).equals("")) {
                        // Times are split on ':' as hour and minute; a parse failure leaves 0, so
                        // that part counts as midnight. Example: "09:30" gives sTotalMin 570.
                        String[] time = eventArr.get(i).eventStartTime.split("[:]");
                        sHour = Integer.parseInt(time[0]);
                        sMin = Integer.parseInt(time[1]);
                    }
                } catch (Exception e) {/*** 예외처리 ***/}
                item.sTotalMin = sHour * 60 + sMin;

                // Without an end time, the block runs 30 minutes, so 570 ends at 600, and
                // isEndTime stays false.
                if(CommonUtil.nvl(eventArr.get(i).eventEndTime).equals("")){
                    item.eTotalMin = item.sTotalMin + DEFAULT_END_ADD_MIN;
                }else{
                    if(!CommonUtil.nvl(eventArr.get(i).eventStartTime).equals(CommonUtil.nvl(eventArr.get(i).eventEndTime))){
                        int eHour = 0;
                        int eMin = 0;
                        try{
                            if(!CommonUtil.nvl(eventArr.get(i).eventEndTime).equals("")) {
                                String[] time = eventArr.get(i).eventEndTime.split("[:]");
                                eHour = Integer.parseInt(time[0]);
                                eMin = Integer.parseInt(time[1]);
                            }
                        }catch (Exception e){/*** 예외처리 ***/}
                        item.eTotalMin = eHour*60+eMin;
                        item.isEndTime = true;
                        // An end earlier than the start is clamped to 1440, the end of the day.
                        // Example: 22:00 to 01:00 becomes 1320 to 1440.
                        if(item.eTotalMin<item.sTotalMin){
                            item.eTotalMin = 1440;
                        }
                    }else{
                        // An end equal to the start is treated like a missing end: 30 minutes and
                        // isEndTime left false.
                        item.eTotalMin = item.sTotalMin + DEFAULT_END_ADD_MIN;
                    }
                }

                // Grouping compares the item only with items already in timeTableArr, so the order
                // of the query results decides which event becomes the parent of an overlap.
                CustomTimeTableItem addItem = setTimeLineEventPosition(item);
                timeTableArr.add(addItem);
            }
        }

        // Only rows from the ALLDAY query with an empty start time become all-day bars.
        ArrayList<CalendarItem> alldayArr = sqliteProc.getTimeTableList(selectedDate, "ALLDAY");
        for(int i=0; i<alldayArr.size(); i++){
            if(CommonUtil.nvl(alldayArr.get(i).eventStartTime).equals("")){
                CustomTimeTableItem item = new CustomTimeTableItem();
                item.idx = alldayArr.get(i).idx;
                item.title = CommonUtil.nvl(alldayArr.get(i).title);
                item.tagColor = CommonUtil.nvl(alldayArr.get(i).tagColor);
                item.tagTextColor = CommonUtil.nvl(alldayArr.get(i).tagTextColor);
                item.memoIdx = alldayArr.get(i).memoIdx;
                allDayArr.add(item);
            }
        }

        if(timeTableArr.size()+allDayArr.size()>0){
            for(int i=0; i<timeTableArr.size(); i++){
                // eventCount is the number of items that share this item's groupIdx. It includes
                // the item itself, since the item is already in the list.
                timeTableArr.get(i).eventCount = getSameLineCount(timeTableArr.get(i).groupIdx);
            }

            for(int i=0; i<timeTableArr.size(); i++){
                // Guard against a zero divisor when widths are computed in
                // setTimeLineEventPositionUpdate.
                if(timeTableArr.get(i).eventCount<=0){
                    timeTableArr.get(i).eventCount = 1;
                }
            }

            // A group start that is nested under another event passes its subGroupIdx on to every
            // member of its group.
            for(int i=0; i<timeTableArr.size(); i++){
                if(timeTableArr.get(i).isGroupStartEvent && timeTableArr.get(i).subGroupIdx>0){
                    for(int j=0; j<timeTableArr.size(); j++) {
                        if (timeTableArr.get(i).groupIdx == timeTableArr.get(j).groupIdx) {
                            timeTableArr.get(j).subGroupIdx = timeTableArr.get(i).subGroupIdx;
                        }
                    }
                }
            }

            // Widths must be computed before drawing. showTimeTableView clears rl_time_table and
            // sets TOP_PADDING, so the blocks can only be added after it.
            setTimeLineEventPositionUpdate();

            showTimeTableView();

            for(int i=0; i<timeTableArr.size(); i++){
                int left = timeTableArr.get(i).eventX;
                int eWidth = timeTableArr.get(i).eventWidth;
                // The block's x is shifted by TIME_VIEW_WIDTH so it starts to the right of the
                // hour-label column.
                timeTableViewLoad(left + TIME_VIEW_WIDTH, eWidth, timeTableArr.get(i));
            }
        }else{
            // With no events at all, only the hour grid is drawn.
            showTimeTableViewNoEvent();
        }
    }

    /**
     * Assigns eventX and eventWidth for each group. Members share the space to the right of the
     * group's super event, or the whole content width if there is none. Example: contentWidth 300,
     * no super, 3 members at positions 0, 1 and 2 give width 100 and x 0, 100 and 200.
     */
    private void setTimeLineEventPositionUpdate(){
        int xPos = 0;
        int eWidth = 0;
        int contentWidth = screenWidth-TIME_VIEW_WIDTH;

        ArrayList<CustomTimeTableItem> startArr = new ArrayList<CustomTimeTableItem>();
        for(int i=0; i<timeTableArr.size(); i++){
            if(timeTableArr.get(i).eventCount>0) {
                if (timeTableArr.get(i).isGroupStartEvent) {
                    startArr.add(timeTableArr.get(i));
                }
            }
        }

        for(int j=0; j<startArr.size(); j++){
            xPos = 0;
            eWidth = 0;
            // The super's eventX and eventWidth are read as they stand at this point, and startArr
            // follows timeTableArr order. Example: a super at x 0 with width 100 leaves
            // (300-0-100)/count for the nested group.
            if(startArr.get(j).superIdx>0){
                for(int i=0; i<timeTableArr.size(); i++){
                    if(startArr.get(j).superIdx==timeTableArr.get(i).idx){
                        xPos = timeTableArr.get(i).eventX;
                        eWidth = timeTableArr.get(i).eventWidth;
                        break;
                    }
                }
            }
            for(int i=0; i<timeTableArr.size(); i++){
                if(timeTableArr.get(i).eventCount>0){
                    if(startArr.get(j).groupIdx==timeTableArr.get(i).groupIdx){
                        int count = timeTableArr.get(i).eventCount>0?timeTableArr.get(i).eventCount:1;
                        int width = (contentWidth-xPos-eWidth)/count;
                        int x = xPos+eWidth+width*timeTableArr.get(i).position;
                        timeTableArr.get(i).eventX = x;
                        timeTableArr.get(i).eventWidth = width;
                    }
                }
            }
        }
    }

    /**
     * Finds every earlier item whose [start, end) holds the new start. The last match gives the
     * new item position+1, that item's group, and that item's idx as superIdx. With no match, the
     * item starts its own group at position 0.
     */
    private CustomTimeTableItem setTimeLineEventPosition(CustomTimeTableItem item){
        int position = 0;
        int groupIdx = 0;
        int superIdx = 0;
        for(int i=0; i<timeTableArr.size(); i++){
            int start = timeTableArr.get(i).sTotalMin;
            int end = timeTableArr.get(i).eTotalMin;
            if(start<=item.sTotalMin && end>item.sTotalMin){
                position = timeTableArr.get(i).position+1;
                groupIdx = timeTableArr.get(i).groupIdx;
                superIdx = timeTableArr.get(i).idx;
            }
        }
        if(position==0){
            groupIdx = item.idx;
            item.isGroupStartEvent = true;
        }
        item.position = position;
        item.groupIdx = groupIdx;
        item.superIdx = superIdx;
        item.subGroupIdx = 0;

        // Counts earlier items already nested under the same superIdx.
        int subCount = 0;
        for(int m=0; m<timeTableArr.size(); m++){
            if(timeTableArr.get(m).superIdx==superIdx){
                subCount++;
            }
        }

        // When the parent's group exists and another item already sits under the same super, the
        // new item becomes its own group start at position 0, with subGroupIdx set to the super.
        // Example: A 9-12, B 9:30-10 nests under A at position 1. C at 10:30 also overlaps only A,
        // but B already sits under A, so C starts group C.
        int isSameSuperIdx = 0;
        for(int i=0; i<timeTableArr.size(); i++){
            if(timeTableArr.get(i).groupIdx==groupIdx && subCount>0) {
                isSameSuperIdx = 1;
            }
        }
        if(isSameSuperIdx==1) {
            item.isGroupStartEvent = true;
            item.subGroupIdx = superIdx;
            item.position = 0;
            item.groupIdx = item.idx;
        }
        return item;
    }

    /**
     * Counts the items whose groupIdx equals the argument.
     */
    private int getSameLineCount(int count){
        int totalCount = 0;
        for(int i=0; i<timeTableArr.size(); i++){
            if(timeTableArr.get(i).groupIdx==count){
                totalCount++;
            }
        }
        return totalCount;
    }

    /**
     * Draws the hour grid only, from startTimeNum to endTimeNum inclusive. Each row is one hour
     * tall, and its line sits at the row's vertical center.
     */
    private void showTimeTableViewNoEvent(){
        rl_time_table.removeAllViews();
        // Example: BASE_VALUE 2.0 gives a 30dp row and TOP_PADDING of half a row, 15dp in pixels.
        int base = (int)(60/BASE_VALUE);
        int rowHeight = (int)CommonUtil.dpToPixel(mContext, base);
        TOP_PADDING = rowHeight/2;

        RelativeLayout base_time = new RelativeLayout(mContext);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = 0;
        params.topMargin = 0;
        params.rightMargin = 0;
        params.bottomMargin = (int)CommonUtil.dpToPixel(mContext, 15); // 하단 여백 15 dp;
        base_time.setLayoutParams(params);
        rl_time_table.addView(base_time);

        int nextTop = 0;
        // The offset of the start hour is subtracted from every row so the first visible hour sits
        // at the top. Example: start 8 at BASE_VALUE 1.5 shifts rows up by 320dp.
        if(startTimeNum>0){
            int m = (int) (startTimeNum * 60 / BASE_VALUE);
            nextTop = (int)CommonUtil.dpToPixel(mContext, m);
        }

        for(int i=startTimeNum; i<endTimeNum+1; i++){
            int hour = i * 60;
            int m = (int) (hour / BASE_VALUE);
            int top = (int)CommonUtil.dpToPixel(mContext, m);
            top = top-nextTop;

            RelativeLayout rlRelativeLayout = new RelativeLayout(mContext);
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, rowHeight);
            params1.topMargin = top;
            rlRelativeLayout.setLayoutParams(params1);
            base_time.addView(rlRelativeLayout);

            TextView textTime = new TextView(mContext);
            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(TIME_LABEL_WIDTH, LayoutParams.WRAP_CONTENT);
            params2.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            textTime.setLayoutParams(params2);
            rlRelativeLayout.addView(textTime);

            textTime.setTextColor(textColor);
            CommonUtil.setFontType(mContext, textTime, 11);
            textTime.setGravity(Gravity.RIGHT);

            int lineColor1 = lineColor;

            String strTime = "";
            boolean isExistAmPm = false;
            // The noon row uses focusTextColor for its line and gets a pm label. The first row
            // gets an am or pm label depending on its side of noon; a first row at 12 is handled
            // by the noon branch.
            if(i==12){
                lineColor1 = focusTextColor;
                strTime = getResources().getString(R.string.pm);
                isExistAmPm = true;
            }else {
                if (i == startTimeNum && i < 12) {
                    strTime = getResources().getString(R.string.am);
                    isExistAmPm = true;
                } else if (i == startTimeNum && i > 12) {
                    strTime = getResources().getString(R.string.pm);
                    isExistAmPm = true;
                }
            }

            if(isExistAmPm){
                TextView textAmPm = new TextView(mContext);
                RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(TIME_LABEL_WIDTH, LayoutParams.WRAP_CONTENT);
                // The am/pm label is added to base_time rather than the row, so its top is the row
                // top plus half a row plus 6dp, just below the hour number.
                params4.topMargin = top+rowHeight/2+(int)CommonUtil.dpToPixel(mContext, 6);
                textAmPm.setLayoutParams(params4);
                base_time.addView(textAmPm);

                textAmPm.setTextColor(disableTextColor);
                CommonUtil.setFontType(mContext, textAmPm, 9);
                textAmPm.setGravity(Gravity.RIGHT);
                textAmPm.setText(CommonUtil.nvl(strTime));
            }

            // Converts the 24-hour index to a 12-hour label: 0 and 12 show as 12, and 13 shows as
            // 1.
            int time;
            if(i<12){
                time = i;
            }else{
                time = i - 12;
            }
            if(time==0){
                time = 12;
            }

            textTime.setText(time+"");

            LinearLayout timeLine = new LinearLayout(mContext);
            RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LINE_HEIGHT);
            params3.leftMargin = TIME_VIEW_WIDTH;
            // -1 is the value of RelativeLayout.TRUE, so the line is vertically centered in its
            // row.
            params3.addRule(RelativeLayout.CENTER_VERTICAL, -1);
            timeLine.setLayoutParams(params3);
            rlRelativeLayout.addView(timeLine);
            timeLine.setBackgroundColor(lineColor1);
        }
    }

    /**
     * Draws the all-day bars at the top, then the hour grid shifted down by their total height.
     */
    private void showTimeTableView(){
        rl_time_table.removeAllViews();
        int margin = (int)CommonUtil.dpToPixel(mContext, 5);
        // All-day bars are shorter than hour rows: 60/(2.0*1.5) gives 20dp, and 60/(1.5*1.5)
        // truncates to 26dp.
        int base = (int)(60/(BASE_VALUE*1.5));
        int timeHeight = (int)CommonUtil.dpToPixel(mContext, base);

        RelativeLayout base_allday = new RelativeLayout(mContext);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        base_allday.setLayoutParams(params);
        rl_time_table.addView(base_allday);

        int nextTop = 0;
        if(allDayArr.size()>0){
            int top = 0;
            for(int i=0; i<allDayArr.size(); i++){
                RelativeLayout timeRelativeLayout = new RelativeLayout(mContext);
                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, timeHeight);
                params1.leftMargin = TIME_VIEW_WIDTH;
                params1.topMargin = top;
                timeRelativeLayout.setLayoutParams(params1);
                base_allday.addView(timeRelativeLayout);

                if(!CommonUtil.nvl(allDayArr.get(i).tagColor).equals("")) {
                    try{
                        timeRelativeLayout.setBackgroundColor(Color.parseColor(allDayArr.get(i).tagColor));
                    }catch (Exception e){/*** 예외처리 ***/}
                }

                // Copies the loop index into a local so the touch listener can look up its own
                // bar.
                int pos = i;
                timeRelativeLayout.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        int action = motionEvent.getActionMasked();
                        // On touch-down, the bar's ids are recorded and reported with raw screen
                        // coordinates. Returning false leaves the gesture to other handlers.
                        if(action == MotionEvent.ACTION_DOWN){
                            idx = allDayArr.get(pos).idx;
                            memoIdx = allDayArr.get(pos).memoIdx;
                            showEventDetail(allDayArr.get(pos).idx, allDayArr.get(pos).memoIdx, (int)motionEvent.getRawX(), (int)motionEvent.getRawY());
                        }
                        return false;
                    }
                });

                TextView textTitle = new TextView(mContext);
                RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                params2.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                textTitle.setLayoutParams(params2);
                timeRelativeLayout.addView(textTitle);

                textTitle.setText(CommonUtil.nvl(allDayArr.get(i).title));
                textTitle.setGravity(Gravity.CENTER);

                // Text color and size are set only when tagTextColor is non-empty; an unparsable
                // color skips the font size as well.
                if(!CommonUtil.nvl(allDayArr.get(i).tagTextColor).equals("")){
                    try{
                        textTitle.setTextColor(Color.parseColor(allDayArr.get(i).tagTextColor));
                        CommonUtil.setFontType(mContext, textTitle, 12);
                    }catch (Exception e){/*** 예외처리 ***/}
                }
                top+=timeHeight;
                top+=margin;
                nextTop = top;
            }
        }

        int allDayHeight = 0;
        if(allDayArr.size()>0){
            // Height of the bars plus the gaps between them: 2 bars of 20dp with 5dp gaps give
            // 45dp. nextTop is reduced by one margin so it matches this value.
            allDayHeight = allDayArr.size()*timeHeight + (allDayArr.size()*margin-margin);
        }

        if(allDayArr.size()>0) {
            nextTop = nextTop - margin;
        }

        int base1 = (int)(60/BASE_VALUE);
        int rowHeight = (int)CommonUtil.dpToPixel(mContext, base1);
        // Event blocks are offset by the all-day height plus half a row, because each hour's line
        // sits at the center of its row.
        TOP_PADDING = allDayHeight+rowHeight/2;

        RelativeLayout base_time = new RelativeLayout(mContext);
        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params3.leftMargin = 0;
        params3.topMargin = 0;
        params3.rightMargin = 0;
        params3.bottomMargin = (int)CommonUtil.dpToPixel(mContext, 15); // 하단 여백 15 dp;
        base_time.setLayoutParams(params3);
        rl_time_table.addView(base_time);

        int startTop = 0;
        if(startTimeNum>0){
            int hh = startTimeNum*60;
            int m = (int) (hh/BASE_VALUE);
            startTop = (int)CommonUtil.dpToPixel(mContext, m);
        }

        for(int i=startTimeNum; i<endTimeNum+1; i++){
            int hour = i * 60;
            int m = (int) (hour/BASE_VALUE);
            int top = (int)CommonUtil.dpToPixel(mContext, m);
            // Row tops are shifted down by the all-day section and up by the start-hour offset,
            // matching the no-event grid apart from the all-day part.
            top = top+nextTop-startTop;

            RelativeLayout rlRelativeLayout = new RelativeLayout(mContext);
            RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, rowHeight);
            params4.topMargin = top;
            rlRelativeLayout.setLayoutParams(params4);
            base_time.addView(rlRelativeLayout);

            TextView textTime = new TextView(mContext);
            RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams(TIME_LABEL_WIDTH, LayoutParams.WRAP_CONTENT);
            params5.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            textTime.setLayoutParams(params5);
            rlRelativeLayout.addView(textTime);

            textTime.setTextColor(textColor);
            CommonUtil.setFontType(mContext, textTime, 11);
            textTime.setGravity(Gravity.RIGHT);

            int lineColor1 = lineColor;

            String strTime = "";
            boolean isExistAmPm = false;
            if(i==12){
                lineColor1 = focusTextColor;
                strTime = getResources().getString(R.string.pm);
                isExistAmPm = true;
            }else {
                if (i == startTimeNum && i < 12) {
                    strTime = getResources().getString(R.string.am);
                    isExistAmPm = true;
                } else if (i == startTimeNum && i > 12) {
                    strTime = getResources().getString(R.string.pm);
                    isExistAmPm = true;
                }
            }

            if(isExistAmPm){
                TextView textAmPm = new TextView(mContext);
                RelativeLayout.LayoutParams params6 = new RelativeLayout.LayoutParams(TIME_LABEL_WIDTH, LayoutParams.WRAP_CONTENT);
                params6.topMargin = top+rowHeight/2+(int)CommonUtil.dpToPixel(mContext, 6);
                textAmPm.setLayoutParams(params6);
                base_time.addView(textAmPm);

                textAmPm.setTextColor(disableTextColor);
                CommonUtil.setFontType(mContext, textAmPm, 9);
                textAmPm.setGravity(Gravity.RIGHT);
                textAmPm.setText(CommonUtil.nvl(strTime));
            }

            int time;
            if(i<12){
                time = i;
            }else{
                time = i - 12;
            }
            if(time==0){
                time = 12;
            }

            textTime.setText(time+"");

            LinearLayout timeLine = new LinearLayout(mContext);
            RelativeLayout.LayoutParams params7 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LINE_HEIGHT);
            params7.leftMargin = TIME_VIEW_WIDTH;
            params7.addRule(RelativeLayout.CENTER_VERTICAL, -1);
            timeLine.setLayoutParams(params7);
            rlRelativeLayout.addView(timeLine);
            timeLine.setBackgroundColor(lineColor1);
        }
    }

    /**
     * Clips the event to the visible range, from the start of startTimeNum to the end of
     * endTimeNum, and adds a block whose top and height come from minutes divided by BASE_VALUE.
     * With start 8 and end 20 the range is 480 to 1260: a 7:00-9:00 event is drawn as 60 minutes
     * from the top, and a 22:00 event gives a negative length and is skipped.
     */
    private void timeTableViewLoad(int left, int width, CustomTimeTableItem item){
        int minStartMinTime = startTimeNum*60;
        int maxEndMinTime = (endTimeNum+1)*60;
        int reduceTime = 0;
        int reduceEndTime = 0;
        if(item.sTotalMin<minStartMinTime) {
            reduceTime = 0;
        }else{
            reduceTime = item.sTotalMin-minStartMinTime;
        }
        if(item.eTotalMin>maxEndMinTime) {
            reduceEndTime = maxEndMinTime-minStartMinTime;
        }else{
            reduceEndTime = item.eTotalMin-minStartMinTime;
        }

        reduceEndTime = reduceEndTime-reduceTime;
        if(reduceEndTime<0){return;}

        // Example: 60 minutes at BASE_VALUE 1.5 gives 40dp, converted to pixels and then offset by
        // TOP_PADDING.
        int m = (int) ((reduceTime)/BASE_VALUE);
        int top = (int)CommonUtil.dpToPixel(mContext, m)+TOP_PADDING;

        int base = (int)((reduceEndTime)/BASE_VALUE);
        int timeHeight = (int)CommonUtil.dpToPixel(mContext, base);

        RelativeLayout relativeLayout = new RelativeLayout(mContext);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, timeHeight);
        params.leftMargin = left;
        params.topMargin = top;
        relativeLayout.setLayoutParams(params);
        rl_time_table.addView(relativeLayout);

        if(!CommonUtil.nvl(item.tagColor).equals("")) {
            // Events with an explicit end are filled with the tag color. The others get a
            // tag-colored outline on mainCardColor, and mutate() keeps that change from reaching
            // other views that use the same drawable resource.
            if(item.isEndTime) {
                try {
                    relativeLayout.setBackgroundColor(Color.parseColor(CommonUtil.nvl(item.tagColor)));
                } catch (Exception e) {/*** 예외처리 ***/}
            }else{
                try {
                    relativeLayout.setBackgroundResource(R.drawable.time_rect_border);
                    GradientDrawable bg = (GradientDrawable) relativeLayout.getBackground().mutate();
                    bg.setStroke((int)CommonUtil.convertDpToPixel(1, mContext), Color.parseColor(CommonUtil.nvl(item.tagColor)));
                    bg.setColor(mainCardColor);
                } catch (Exception e) {/*** 예외처리 ***/}
            }
        }

        // Touch-down records the event's ids and reports the raw coordinates, like the all-day
        // bars.
        relativeLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int action = motionEvent.getActionMasked();
                if(action == MotionEvent.ACTION_DOWN){
                    idx = item.idx;
                    memoIdx = item.memoIdx;
                    showEventDetail(item.idx, item.memoIdx, (int)motionEvent.getRawX(), (int)motionEvent.getRawY());
                }
                return false;
            }
        });

        TextView textTitle = new TextView(mContext);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params2.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        textTitle.setLayoutParams(params2);
        relativeLayout.addView(textTitle);

        textTitle.setText(CommonUtil.nvl(item.title));
        textTitle.setGravity(Gravity.CENTER);

        // Explicit-end events use their tag text color at size 12; the others use the theme
        // textColor at size 11. Both are applied only when tagTextColor is non-empty.
        if(!CommonUtil.nvl(item.tagTextColor).equals("")){
            if(item.isEndTime) {
                try {
                    textTitle.setTextColor(Color.parseColor(CommonUtil.nvl(item.tagTextColor)));
                } catch (Exception e) {/*** 예외처리 ***/}
                CommonUtil.setFontType(mContext, textTitle, 12);
            }else{
                try {
                    textTitle.setTextColor(textColor);
                } catch (Exception e) {/*** 예외처리 ***/}
                CommonUtil.setFontType(mContext, textTitle, 11);
            }
        }

        // The title is hidden on blocks shorter than 13dp. Example: a 15-minute event at
        // BASE_VALUE 1.5 is 10dp tall.
        if(timeHeight<CommonUtil.dpToPixel(mContext, 13)){
            textTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the visible hour range from typeOption as "start,end", for example "8,20". Any other
     * number of parts keeps the defaults 0 and 23, and an unparsable number keeps the value left
     * by the previous call.
     */
    private void getTimeTableSetting(){
        String timeOption = CommonUtil.nvl(typeOption);
        String startTime = "0";
        String endTime = "23";
        if(!CommonUtil.nvl(timeOption).equals("")){
            String[] timeOptionArr = CommonUtil.nvl(timeOption).split(",");
            if(timeOptionArr.length==2){
                for(int i=0; i<timeOptionArr.length; i++){
                    if(i==0){
                        startTime = CommonUtil.nvl(timeOptionArr[i]);
                    }else {
                        endTime = CommonUtil.nvl(timeOptionArr[i]);
                    }
                }
            }
        }

        if(!CommonUtil.nvl(startTime).equals("") && !CommonUtil.nvl(endTime).equals("")){
            try{
                startTimeNum = Integer.parseInt(startTime);
            }catch (Exception e){/*** 예외처리 ***/};
            try{
                endTimeNum = Integer.parseInt(endTime);
            }catch (Exception e){/*** 예외처리 ***/};
        }

        if(startTimeNum==0){
            startTimeNum = 0;
        }
        // An end of 0 is read as the full day, ending at 23.
        if(endTimeNum==0){
            endTimeNum = 23;
        }
    }

    /**
     * Forwards this card's itemIdx with the event ids and the raw touch coordinates to the
     * listener.
     */
    private void showEventDetail(int idx, int memoIdx, int x, int y) {
        listener.onEventTouch(itemIdx, idx, memoIdx, x, y);
    }

    private void touchInfoClear() {
        idx = 0;
        memoIdx = 0;
    }

    /**
     * Fires onEventClick only when idx matches the event recorded at touch-down, using that
     * recorded memoIdx. The recorded ids are cleared either way, so a repeated call does not fire
     * again.
     */
    public void eventTouchEffect(int idx){
        if(this.idx==idx){
            listener.onEventClick(idx, memoIdx);
        }
        touchInfoClear();
    }

    /**
     * Moves selectedDate back one day and reloads before notifying the listener, so the listener
     * sees the new date after the view is rebuilt. The slide animation then plays on the timetable
     * area.
     */
    public void prevAction(){
        selectedDate = CommonUtil.getNextDate_More(selectedDate, -1);
        timeTableViewDataLoad();
        listener.onPageSwipe(selectedDate);
        Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.swipe_anim_right_move);
        rl_time_table.startAnimation(anim);
    }

    /**
     * Same sequence as prevAction, one day forward, using the left-moving animation.
     */
    public void nextAction(){
        selectedDate = CommonUtil.getNextDate_More(selectedDate, 1);
        timeTableViewDataLoad();
        listener.onPageSwipe(selectedDate);
        Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.swipe_anim_left_move);
        rl_time_table.startAnimation(anim);
    }
}
