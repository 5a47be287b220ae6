/*
 * Shows one day's list of holidays, pinned d-day entries and schedules as a custom main-screen
 * panel, with an optional title row and a settings button. viewLoad stores the display options,
 * styles the header and settings button from UserManager, and calls setSchDetail. setSchDetail
 * gets rows from getSchInfo, adds one child view per row, and then sizes the list to at least a
 * minimum height. prevAction and nextAction step selectedDate and reload the list the same way.
 * Child clicks and touches are forwarded to the CustomEventMainListener, so setEventListener must
 * be called before the user can interact.
 */
package kr.co.cysaria.schmemo.custommain;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.custommainListener.CustomEventMainListener;
import kr.co.cysaria.schmemo.custommainListener.CustomEventSchListener;
import kr.co.cysaria.schmemo.model.CalendarItem;
import kr.co.cysaria.schmemo.model.HolidayItem;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SQLiteProc_Holiday;
import kr.co.cysaria.schmemo.util.UserManager;

public class CustomEventAll extends LinearLayout {
    private Context mContext;

    private boolean isMainActReplace = false;

    private int itemIdx = 0;
    public int itemCount = 0;

    private String selectedDate = "";
    private String language = "";
    public float leftMargin = 0 , rightMargin = 0;

    private int weekViewTag = 0;
    public boolean isWeekView = false;
    private int viewHeight = 0;
    private String typeOption = "";
    private String itemTitle = "";
    private String itemTitleIcon = "";
    public  boolean isAllEvent = false;


    private int textColor = 0;
    private int iconType = 0;
    private int dateNotiType = 0;

    private RelativeLayout rl_root;

    private LinearLayout ll_title;
    private ImageView iv_title;
    private TextView tv_title;

    private RelativeLayout rl_event_list;
    private LinearLayout ll_event_list;
    private LinearLayout ll_empty;
    private TextView tv_empty;

    private RelativeLayout rl_setting;
    private ImageView iv_setting;

    private SQLiteProc sqliteProc;

    /**
     * Minimum list height in dp. viewLoad converts it to pixels once and stores the result in
     * viewMinHeight.
     */
    private  int  VIEW_MIN_HEIGHT = 400;
    /**
     * Stays 0 until viewLoad runs, so setEventListHeight applies no minimum before then.
     */
    private int viewMinHeight = 0;

    // CustomEventMainListener
    private CustomEventMainListener listener;

    public void setEventListener(CustomEventMainListener listener) {
        this.listener = listener;
    }

    public CustomEventAll(Context context) {
        this(context, null);
    }

    public CustomEventAll(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    /**
     * Inflates custom_event_all with no parent, keeps references to its subviews, and adds the
     * inflated tree as this layout's only child. No data is loaded until viewLoad is called.
     */
    public CustomEventAll(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;
        setOrientation(VERTICAL);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // xml 레이아웃을 inflate하여 LinearLayout으로 만들기
        View view = inflater.inflate(R.layout.custom_event_all, null);

        rl_root = view.findViewById(R.id.rl_root);

        ll_title = view.findViewById(R.id.ll_title);
        iv_title = view.findViewById(R.id.iv_title);
        tv_title = view.findViewById(R.id.tv_title);

        rl_event_list = view.findViewById(R.id.rl_event_list);
        ll_event_list = view.findViewById(R.id.ll_event_list);
        ll_empty = view.findViewById(R.id.ll_empty);
        tv_empty = view.findViewById(R.id.tv_empty);

        rl_setting = view.findViewById(R.id.rl_setting);
        iv_setting = view.findViewById(R.id.iv_setting);

        addView(view);
    }

    public void viewEditMode(boolean viewFlag) {
        if (viewFlag) {
            rl_setting.setVisibility(VISIBLE);
        } else {
            rl_setting.setVisibility(GONE);
        }
    }

    /**
     * Every argument is stored in a field before anything is drawn, because setSchDetail, the
     * child views and the listener callbacks read these fields later. CommonUtil.loadUserData runs
     * first so that the UserManager colors and types read next are current. cntEvent and ddayFlag
     * are accepted but not read here.
     */
    public void viewLoad(boolean isMainActReplace, boolean editFlag, final int itemIdx, final int itemCount, String selectedDate, String language,
                         float spaceLeftWidth, float spaceRightWidth, int cntEvent, boolean ddayFlag, int weekViewTag,
                         boolean isWeekView,
                         int viewHeight,
                         boolean isAllEvent,
                         String typeOption,
                         String itemTitle,
                         String isTitleIconNum){
        this.isMainActReplace = isMainActReplace;

        this.itemIdx = itemIdx;
        this.itemCount = itemCount;
        this.selectedDate = selectedDate;
        this.language = language;
        this.leftMargin = spaceLeftWidth;
        this.rightMargin = spaceRightWidth;

        this.weekViewTag = weekViewTag;
        this.isWeekView = isWeekView;
        this.viewHeight = viewHeight;
        this.isAllEvent = isAllEvent;

        this.typeOption = typeOption;

        this.itemTitle = itemTitle;
        this.itemTitleIcon = isTitleIconNum;

        CommonUtil.loadUserData(mContext);

        this.textColor = UserManager.getInstance().textColor;
        this.iconType = UserManager.getInstance().iconType;
        this.dateNotiType = UserManager.getInstance().dateNotiType;

        int bgColor = UserManager.getInstance().nextBgColor;
        int lineColor = UserManager.getInstance().lineColor;
        // The settings icon tint uses the same lineColor as the button stroke.
        int tintColor = UserManager.getInstance().lineColor;

        sqliteProc = new SQLiteProc(mContext);


        // Hidden by default; the title row appears only outside week view and only when itemTitle
        // is non-empty after nvl.
        ll_title.setVisibility(GONE);
        iv_title.setVisibility(GONE);
        if (!isWeekView) {
            if (!CommonUtil.nvl(itemTitle).equals("")) {
                ll_title.setVisibility(VISIBLE);

                CommonUtil.setFontTypeBold(mContext, tv_title, 14);
                tv_title.setTextColor(textColor);
                tv_title.setText(CommonUtil.nvl(itemTitle));


                // The icon is shown only when setCustomMainIcon returns a non-zero resource id, so
                // an unknown icon number leaves only the text title.
                if (!CommonUtil.nvl(isTitleIconNum).equals("")) {
                    int imgRes = CommonUtil.setCustomMainIcon(mContext, CommonUtil.nvl(isTitleIconNum), iconType);

                    try {
                        if (imgRes != 0) {
                            iv_title.setVisibility(VISIBLE);
                            iv_title.setImageResource(imgRes);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }

        // Works only if the settings background is a GradientDrawable; any other drawable type
        // makes the cast throw, which is caught, and the default styling is kept.
        try {
            GradientDrawable shape = (GradientDrawable) rl_setting.getBackground();
            shape.setColor(bgColor);
            shape.setStroke((int)CommonUtil.convertDpToPixel(1,mContext) , lineColor);
        } catch (Exception e) {

        }

        iv_setting.setColorFilter(tintColor);

        rl_setting.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports this panel's position (itemIdx of itemCount), with 1 as the first
                // argument, so the host knows which panel's settings were tapped.
                listener.onSettingClick(1, itemCount, itemIdx);
            }
        });

        if (editFlag) {
            rl_setting.setVisibility(VISIBLE);
        } else {
            rl_setting.setVisibility(GONE);
        }

        // Converts VIEW_MIN_HEIGHT from dp to pixels for the current screen density before the
        // first setSchDetail call uses it.
        viewMinHeight =  (int)CommonUtil.dpToPixel(mContext,VIEW_MIN_HEIGHT);
        ll_event_list.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Every action except ACTION_UP (down, move, cancel) is reported as a touch-down.
                // Returning false leaves the event unconsumed, so scrolling and child clicks still
                // work.
                if (event.getActionMasked() != MotionEvent.ACTION_UP) {
                    listener.onTouchDownEvent();
                }

                return false;
            }
        });

        setSchDetail(selectedDate);
    }

    /**
     * Rebuilds the whole list. Old rows are removed first so that reloading the same or a new date
     * never duplicates children.
     */
    private void setSchDetail(String selectedDate){
        ll_event_list.removeAllViews();

        ArrayList<CalendarItem> calendarItem = getSchInfo(selectedDate);

        // With no rows, the formatted date is shown above the "no schedules" string so the empty
        // state still names the day.
        if (calendarItem.size() == 0) {
            CommonUtil.setFontType(mContext, tv_empty, 14);

            tv_empty.setTextColor(textColor);
            String strEmpty = kr.co.cysaria.schmemo.util.CommonUtil.getTitleDateFormat(mContext, language, selectedDate, 0,dateNotiType);
            strEmpty += "\n" + getResources().getString(R.string.sch_list_empty);

            tv_empty.setText(strEmpty);
            ll_empty.setVisibility(View.VISIBLE);
        } else {
            ll_empty.setVisibility(View.GONE);

            for (int j = 0; j < calendarItem.size(); j++) {
                // itemType 1 marks a pinned d-day built in getSchInfo; every other row, including
                // holidays, becomes a CustomEventSch. Each child is tagged with its row idx, which
                // eventTouchEffect and eventLongTouchCancel later match against.
                if ( calendarItem.get(j).itemType == 1 ) {
                    CustomEventDday eventDday = new CustomEventDday(mContext);
                    ll_event_list.addView(eventDday);
                    eventDday.setTag(calendarItem.get(j).idx);
                    eventDday.viewLoad(  calendarItem.get(j), leftMargin, rightMargin, j, calendarItem.size(), language , isAllEvent);

                    eventDday.setEventListener(new CustomEventSchListener() {
                        @Override
                        public void onEventClick(int schIdx, int subIdx) {
                            // D-day clicks always report subIdx 0 and type 1, while schedule
                            // clicks pass their subIdx and type 0, so the host can tell the two
                            // kinds apart.
                            listener.onEventClick(schIdx,0 , 1);
                        }

                        @Override
                        public void onEventCheckClick(int schIdx, int subIdx) {

                        }

                        @Override
                        public void onEventTouch(int schIdx,int subIdx, int action,int sumY) {
                            listener.onEventTouch(itemIdx, schIdx, subIdx, action, sumY);
                        }

                        @Override
                        public void onEventLongTouch(int schIdx) {

                        }
                    });
                }
                else{
                    CustomEventSch eventSch = new CustomEventSch(mContext);
                    ll_event_list.addView(eventSch);
                    eventSch.setTag(calendarItem.get(j).idx);
                    eventSch.viewLoad(  calendarItem.get(j), leftMargin, rightMargin, j, calendarItem.size(), language , isAllEvent);

                    eventSch.setEventListener(new CustomEventSchListener() {
                        @Override
                        public void onEventClick(int schIdx, int subIdx) {
                            listener.onEventClick(schIdx, subIdx, 0);
                        }

                        @Override
                        public void onEventCheckClick(int schIdx, int subIdx) {
                            listener.onEventCheckClick(schIdx, subIdx);
                        }

                        @Override
                        public void onEventTouch(int schIdx,int subIdx, int action,int sumY) {
                            listener.onEventTouch(itemIdx, schIdx, subIdx, action, sumY);
                        }

                        @Override
                        public void onEventLongTouch(int schIdx) {
                            listener.onEventLongTouch(schIdx);
                        }
                    });
                }
            }
        }

        // On the first load after isMainActReplace, the real height is not known until layout, so
        // a one-shot global layout listener reads it. The flag is then cleared, so later reloads
        // measure the children directly instead.
        if (isMainActReplace) {

            isMainActReplace = false;

            ll_event_list.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed first so the listener fires once; otherwise every later layout pass
                    // would reset the height again.
                    ll_event_list.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    int leaveOwnDiv_size = ll_event_list.getHeight();
                    setEventListHeight(leaveOwnDiv_size);
                }
            });
        }
        else{
            int leaveOwnDiv_size = getChildHeight(ll_event_list);
            setEventListHeight(leaveOwnDiv_size);
        }
    }

    /**
     * Clamps the height to viewMinHeight. For example, if the children measure 300px but
     * viewMinHeight is 1200px, the list is set to 1200px; at 1500px it stays 1500px. This requires
     * ll_event_list's parent to be a RelativeLayout, since its params are cast to that type.
     */
    private void setEventListHeight(int leaveOwnDiv_size) {

        int leaveOwnDivHeight = leaveOwnDiv_size ;
        if (leaveOwnDiv_size < viewMinHeight) {
            leaveOwnDivHeight = viewMinHeight;
        }

        RelativeLayout.LayoutParams params = null ;

        params = (RelativeLayout.LayoutParams) ll_event_list.getLayoutParams();
        params.height = leaveOwnDivHeight ;

        ll_event_list.setLayoutParams(params);
    }


    /**
     * Builds the final order as holidays first, then pinned d-days, then the day's schedules.
     * Holiday lookup is attempted only when the holiday database file exists, and any failure
     * leaves the holiday list empty.
     */
    private ArrayList<CalendarItem> getSchInfo(String DateWithYMD) {


        ArrayList<HolidayItem> holiList = new ArrayList<>();
        try{
            File holiDB = new File("/data/data/kr.co.cysaria.schmemo/holiday_databases/holidayDB");
            if(holiDB.isFile()){
                SQLiteProc_Holiday holiday = new SQLiteProc_Holiday(mContext);
                holiList = holiday.getHolidayDate(DateWithYMD);
            }
        }catch (Exception e){

        }

        ArrayList<CalendarItem> ImportantList = new ArrayList<>();

        for (int i = 0; i < holiList.size(); i++) {

            CalendarItem item = new CalendarItem();
            // Holidays have no database row, so each gets idx -50 and a fixed tag color. They are
            // not matched to a real schedule.
            item.idx =-50;

            item.eventStartDate = holiList.get(i).date;
            item.title = holiList.get(i).name;
            item.tagColor  = "#FF4B4B";

            ImportantList.add(item);
        }

        // The schedule query uses the selectedDate field rather than DateWithYMD. Every caller
        // passes the field's current value, so the two are equal.
        ArrayList<CalendarItem> calendarItem = sqliteProc.getSchList(selectedDate, "LIST",0);

        // Each pinned d-day is copied from MultiItem's generic data slots into CalendarItem
        // fields. oriEventStartDate is set to the day being viewed.
        ArrayList<MultiItem> arraylist = sqliteProc.getDdayPinList();
        for (int i = 0; i < arraylist.size(); i++) {
            CalendarItem item = new CalendarItem();
            item.itemType = 1;
            item.idx = arraylist.get(i).idx;
            item.eventFlag = arraylist.get(i).data8;

            item.eventStartDate = arraylist.get(i).data6;
            item.memo = arraylist.get(i).data3;
            item.tag = arraylist.get(i).data10;

            item.tagColor = arraylist.get(i).data11;
            item.data7 = arraylist.get(i).data14;

            item.data5 = arraylist.get(i).data13;

            item.oriEventStartDate = selectedDate;
            item.eventEndDate = arraylist.get(i).data5;
            item.oriEventFlag = arraylist.get(i).data4;
            item.memoAdd = arraylist.get(i).data7;
            item.title = arraylist.get(i).data9;
            item.tag = arraylist.get(i).data10;
            item.tagColor = arraylist.get(i).data11;
            item.tagTextColor = arraylist.get(i).data12;

            // Inserting at index 0 reverses the pin order: pins A, B end up as [B, A,
            // schedules...].
            calendarItem.add(0, item);
        }

        if (ImportantList.size() > 0) {
            try {///----------------- 공휴일 처리 하는 부분 -----------------///
                // Inserting at i keeps the holidays in their original order ahead of everything
                // else. With holidays H1, H2 over [B, A, S], the list becomes [H1, H2, B, A, S].
                for (int i = 0; i < ImportantList.size(); i++) {
                    calendarItem.add(i, ImportantList.get(i));
                }
            } catch (Exception e) {
            }
        }

        return calendarItem;
    }

    /**
     * Moves back one step with getNextDate_More(-1), rebuilds the list for the new date, and then
     * tells the host the new date along with weekViewTag. The right-moving slide plays after the
     * reload, so the animation shows the new content.
     */
    public void prevAction() {
        selectedDate = CommonUtil.getNextDate_More(selectedDate, -1);

        setSchDetail(selectedDate);

        listener.onPageSwipe(isWeekView, weekViewTag, selectedDate);

        Animation animSwipe = AnimationUtils.loadAnimation(mContext, R.anim.swipe_anim_right_move);
        rl_event_list.startAnimation(animSwipe);
    }

    /**
     * Mirrors prevAction with +1 and the left-moving slide animation.
     */
    public void nextAction() {
        selectedDate = CommonUtil.getNextDate_More(selectedDate, 1);

        setSchDetail(selectedDate);

        listener.onPageSwipe(isWeekView, weekViewTag, selectedDate);

        Animation animSwipe = AnimationUtils.loadAnimation(mContext, R.anim.swipe_anim_left_move);
        rl_event_list.startAnimation(animSwipe);
    }

    /**
     * weekIdx is compared with each child's tag, which holds the row idx. Only the first child
     * with a matching tag is examined. Action 1000 is forwarded only if that child is a d-day
     * view, and any other action only if it is a schedule view; otherwise nothing happens.
     */
    public void eventTouchEffect(int weekIdx, int action ){
        for( int i = 0 ; i<ll_event_list.getChildCount();i++ ){
            LinearLayout child = (LinearLayout) ll_event_list.getChildAt(i);

            if( child.getTag() != null ){

                if( (int)child.getTag() == weekIdx){
                    // 1000: d-day view touch
                    if( action == 1000){
                        if( child instanceof CustomEventDday){
                            ((CustomEventDday) child).eventTouchEffect( weekIdx,action);
                        }
                    }
                    else{
                        if( child instanceof CustomEventSch){
                            ((CustomEventSch) child).eventTouchEffect( weekIdx,action);
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * Finds the first child tagged with weekIdx and cancels its long-touch state. Only schedule
     * views are affected, because d-day views have no long-touch handling here.
     */
    public void eventLongTouchCancel(int weekIdx){
        for( int i = 0 ; i<ll_event_list.getChildCount();i++ ){
            LinearLayout child = (LinearLayout) ll_event_list.getChildAt(i);

            if( child.getTag() != null ){
                if( (int)child.getTag() == weekIdx){
                    if( child instanceof CustomEventSch){
                        ((CustomEventSch) child).eventLongTouchCancel();
                    }
                    break;
                }
            }
        }
    }

    /**
     * Sums the children's heights by measuring them ahead of layout. hSpec holds this group's
     * measured width as an exact width spec. wSpec is an unspecified height spec, replaced by an
     * exact one when a child has a positive fixed height. If the group has not been measured yet,
     * its width is 0 and the children are measured at zero width.
     */
    private int getChildHeight(ViewGroup viewGroup) {
        int height = 0;
        int hSpec = MeasureSpec.makeMeasureSpec(viewGroup.getMeasuredWidth(), MeasureSpec.EXACTLY);
        int wSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

        for (int i=0; i< viewGroup.getChildCount(); i++) {        // 자손의 높이를 미리 측정하려면

            View child = viewGroup.getChildAt(i);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            int childSpec = wSpec;
            if (lp.height > 0) {                              // 높이와 너비를 EXACTLY 규격으로 변환하여 자식의 크기 측정
                childSpec = MeasureSpec.makeMeasureSpec(lp.height,  MeasureSpec.EXACTLY);
            }

            // The first argument to measure is the width spec, so hSpec constrains width and
            // childSpec constrains height.
            child.measure(hSpec, childSpec);
            height += child.getMeasuredHeight();            // 측정 결과를 height에 계속 추가
        }

        return height;
    }

}
