/*
 * Renders a memo widget: an optional title with an icon, a settings button shown only in edit
 * mode, and a list of memo rows. viewLoad stores the widget's settings and refreshes the theme
 * colors from UserManager. It then passes the memos to getMemoData, which reshapes them into row
 * items, and setMemoView builds one child view per row. Rows are paired two memos per view when
 * typeOption is "GRID" and one per view otherwise. Clicks, checks, touches and long touches from
 * rows reach the CustomEventMediumListener, which must be set before the user can tap because
 * every callback calls it without a null check. eventTouchEffect and eventLongTouchCancel search
 * the built rows for an event id and hand the update to the row that holds it.
 */
package kr.co.cysaria.schmemo.custommain;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.custommainListener.CustomEventListMediumListener;
import kr.co.cysaria.schmemo.custommainListener.CustomEventMediumListener;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.UserManager;

public class CustomMemoMedium extends LinearLayout {
    private Context mContext;
    private CustomEventMediumListener listener;
    private SQLiteProc sqliteProc;

    private boolean isMainActReplace = false;
    /**
     * Identifies this widget to the host: it goes back as an argument of onSettingClick and
     * onEventTouch.
     */
    private int itemIdx = 0;
    /**
     * Passed back unchanged as the second argument of onSettingClick.
     */
    public int itemCount = 0;
    private String language = "";
    /**
     * One MultiItem per displayed row, rebuilt by getMemoData on every load and read by
     * setMemoView.
     */
    private ArrayList<MultiItem> newMemoItemArr = new ArrayList<>();
    private ArrayList<MultiItem> memoItemArr = new ArrayList<>();
    /**
     * "GRID" selects paired grid rows. Any other value, including null (read through nvl), selects
     * one list row per memo.
     */
    private String typeOption = "";
    private String itemTitle = "";
    private String itemTitleIcon = "";

    /**
     * Refreshed from UserManager on each viewLoad and used for the title text.
     */
    private int textColor = 0;
    private int iconType = 0;
    private int dateNotiType = 0;

    private RelativeLayout rl_root;

    private LinearLayout ll_title;
    private ImageView iv_title;
    private TextView tv_title;

    private RelativeLayout rl_event_list;
    private LinearLayout ll_event_list;

    private RelativeLayout rl_setting;
    private ImageView iv_setting;

    private LinearLayout ll_bottom, ll_grid_bottom;

    public void setEventListener(CustomEventMediumListener listener) {
        this.listener = listener;
    }

    public CustomMemoMedium(Context context) {
        this(context, null);
    }

    public CustomMemoMedium(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout is inflated without a parent, so the XML root's layout_ attributes are not
     * applied. It is then added as this view's only child with default LinearLayout params.
     */
    public CustomMemoMedium(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;
        this.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.custom_memo_medium, null);

        rl_root = (RelativeLayout) v.findViewById(R.id.rl_root);

        ll_title = (LinearLayout) v.findViewById(R.id.ll_title);
        iv_title = (ImageView) v.findViewById(R.id.iv_title);
        tv_title = (TextView) v.findViewById(R.id.tv_title);
        rl_event_list = (RelativeLayout) v.findViewById(R.id.rl_event_list);
        ll_event_list = (LinearLayout) v.findViewById(R.id.ll_event_list);

        rl_setting = (RelativeLayout) v.findViewById(R.id.rl_setting);
        iv_setting = (ImageView) v.findViewById(R.id.iv_setting);

        ll_bottom = (LinearLayout) v.findViewById(R.id.ll_bottom);
        ll_grid_bottom = (LinearLayout) v.findViewById(R.id.ll_grid_bottom);

        this.addView(v);
    }

    /**
     * Changes only the settings button's visibility, the same way the end of viewLoad does, so
     * edit mode can switch without a full reload.
     */
    public void viewEditMode(boolean isEditMode) {
        if(isEditMode) {
            rl_setting.setVisibility(View.VISIBLE);
        } else {
            rl_setting.setVisibility(View.GONE);
        }
    }

    /**
     * A full reload that replaces the stored settings and all row views, and attaches new click
     * and touch listeners each time. memoItemArr must be non-null because getMemoData calls size()
     * on it.
     */
    public void viewLoad(boolean isMainActReplace, boolean isEditMode, int itemIdx, int itemCount, String language, String typeOption, String itemTitle, String itemTitleIcon, ArrayList<MultiItem> memoItemArr) {

        this.isMainActReplace = isMainActReplace;
        this.itemIdx = itemIdx;
        this.itemCount = itemCount;
        this.language = language;
        this.typeOption = typeOption;
        this.itemTitle = itemTitle;
        this.itemTitleIcon = itemTitleIcon;

        // Reloads stored user data into the UserManager singleton first, so the colors read below
        // match the current theme.
        CommonUtil.loadUserData(mContext);

        textColor = UserManager.getInstance().textColor;
        iconType = UserManager.getInstance().iconType;
        dateNotiType = UserManager.getInstance().dateNotiType;

        int nextBgColor = UserManager.getInstance().nextBgColor;
        int lineColor = UserManager.getInstance().lineColor;
        // The settings icon is tinted with the same lineColor as the button's border.
        int color1 = UserManager.getInstance().lineColor;

        sqliteProc = new SQLiteProc(mContext);

        // Both title views are hidden first, so a reused widget whose new title is empty does not
        // keep showing the old title.
        ll_title.setVisibility(View.GONE);
        iv_title.setVisibility(View.GONE);
        if(!CommonUtil.nvl(itemTitle).equals("")) {
            ll_title.setVisibility(View.VISIBLE);
            CommonUtil.setFontTypeBold(mContext, tv_title, 14);
            tv_title.setTextColor(textColor);
            tv_title.setText(CommonUtil.nvl(itemTitle));

            if(!CommonUtil.nvl(itemTitleIcon).equals("")) {
                // A result of 0 is treated as "no icon", and iv_title then stays hidden.
                int iconResId = CommonUtil.setCustomMainIcon(mContext, CommonUtil.nvl(itemTitleIcon), iconType);
                if(iconResId != 0) {
                    try{
                        iv_title.setVisibility(View.VISIBLE);
                        iv_title.setImageResource(iconResId);
                    } catch(Exception e) {}
                }
            }
        }

        try{
            // Throws if the button's background is not a GradientDrawable. The exception is
            // swallowed and the button keeps its layout background.
            GradientDrawable drawable = (GradientDrawable) rl_setting.getBackground();
            drawable.setColor(nextBgColor);
            // The stroke is 1dp converted to pixels for the current screen density.
            drawable.setStroke(((int) CommonUtil.convertDpToPixel(1, mContext)), lineColor);
        }  catch(Exception e) {}

        iv_setting.setColorFilter(color1);
        rl_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSettingClick(1, itemCount, itemIdx);
            }
        });
        if(isEditMode) {
            rl_setting.setVisibility(View.VISIBLE);
        } else {
            rl_setting.setVisibility(View.GONE);
        }

        // Every action except ACTION_UP (down, move, cancel) notifies the host. Returning false
        // leaves the event unconsumed, so the list's normal touch handling still runs.
        ll_event_list.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getActionMasked() != MotionEvent.ACTION_UP) {
                    listener.onTouchDownEvent();
                }
                return false;
            }
        });

        getMemoData(memoItemArr);

    }

    /**
     * Maps each source memo into a row item: the memo's idx becomes the string in data1, and its
     * data1..data3 shift to data2..data4. Null strings become values from nvl.
     */
    private void getMemoData(ArrayList<MultiItem> memoItemArr) {
        // An empty memoItemArr clears the rows from a previous load and leaves both bottom bars
        // hidden.
        newMemoItemArr.clear();
        // Both bottom bars start hidden. Later at most one is shown, the one that matches the
        // current mode.
        ll_bottom.setVisibility(View.GONE);
        ll_grid_bottom.setVisibility(View.GONE);
        if(memoItemArr.size() > 0) {

            if(CommonUtil.nvl(typeOption).equals("GRID")) {
                // two memos share one grid row: the first fills data1..4, the second data11..14
                int lastType = 0;
                ArrayList<MultiItem> tempSubItemArr = new ArrayList<>();
                // This initial object is never used, because lastType starts at 0 and the first
                // iteration replaces it.
                MultiItem item = new MultiItem();
                for (int i = 0; i < memoItemArr.size(); i++) {
                    // Example with 3 memos. At i=0 a new row A takes memo 0 in data1..4 and
                    // lastType becomes 1. At i=1, memo 1 fills A's data11..14 and A is added. At
                    // i=2 a new row B takes memo 2, and since it is the last memo B is added
                    // alone. The result is 2 rows.
                    if (lastType == 0) {
                        item = new MultiItem();
                        item.data1 = "" + memoItemArr.get(i).idx;
                        item.data2 = CommonUtil.nvl(memoItemArr.get(i).data1);
                        item.data3 = CommonUtil.nvl(memoItemArr.get(i).data2);
                        item.data4 = CommonUtil.nvl(memoItemArr.get(i).data3);
                        // A final unpaired memo is added alone, so its data11..14 keep MultiItem's
                        // defaults.
                        if (i + 1 == memoItemArr.size()) {
                            tempSubItemArr.add(item);
                        }
                        lastType = 1;
                    } else if (lastType == 1) {
                        item.data11 = "" + memoItemArr.get(i).idx;
                        item.data12 = CommonUtil.nvl(memoItemArr.get(i).data1);
                        item.data13 = CommonUtil.nvl(memoItemArr.get(i).data2);
                        item.data14 = CommonUtil.nvl(memoItemArr.get(i).data3);
                        tempSubItemArr.add(item);
                        lastType = 0;
                    }
                }
                newMemoItemArr = tempSubItemArr;

                // The grid bar needs at least two rows. 2 memos make 1 row and leave it hidden; 3
                // memos make 2 rows and show it.
                if(newMemoItemArr.size() > 1) {
                    ll_grid_bottom.setVisibility(View.VISIBLE);
                } else {
                    ll_grid_bottom.setVisibility(View.GONE);
                }

            } else {
                ArrayList<MultiItem> tempSubItemArr = new ArrayList<>();
                for (int i = 0; i < memoItemArr.size(); i++) {
                    MultiItem item = new MultiItem();
                    item.data1 = "" + memoItemArr.get(i).idx;
                    item.data2 = CommonUtil.nvl(memoItemArr.get(i).data1);
                    item.data3 = CommonUtil.nvl(memoItemArr.get(i).data2);
                    item.data4 = CommonUtil.nvl(memoItemArr.get(i).data3);
                    tempSubItemArr.add(item);
                }
                newMemoItemArr = tempSubItemArr;

                // In list mode there is one row per memo, so the bar shows from 2 memos upward.
                if(newMemoItemArr.size() > 1) {
                    ll_bottom.setVisibility(View.VISIBLE);
                } else {
                    ll_bottom.setVisibility(View.GONE);
                }

            }

        }
        // Runs even when the input is empty, so rows from an earlier load are removed.
        setMemoView();
    }

    /**
     * Clears ll_event_list and adds one row view per item in order. Grid rows are told whether
     * they are first and last; list rows only whether they are first. Each row gets its own
     * listener adapter that forwards to this widget's listener.
     */
    private void setMemoView() {
        ll_event_list.removeAllViews();
        for(int i=0; i<newMemoItemArr.size(); i++) {
            if(CommonUtil.nvl(typeOption).equals("GRID")) {
                CustomGridMediumItem gridItem = new CustomGridMediumItem(mContext);
                ll_event_list.addView(gridItem);

                boolean isFirst      = (i == 0);
                boolean isLast       = (i+1 == newMemoItemArr.size());
                gridItem.viewLoad(newMemoItemArr.get(i), 1, language, isFirst, isLast);
                gridItem.setEventListener(new CustomEventListMediumListener() {
                    @Override
                    public void onEventClick(int eventIdx) {
                        eventTouchEvent(eventIdx);
                    }

                    @Override
                    public void onEventCheckClick(int eventIdx, int checked) {
                        listener.onEventCheckClick(eventIdx, checked);
                    }

                    @Override
                    public void onEventTouch(int eventIdx, int contentX, int contentY, int eventX) {
                        // This widget's itemIdx is put in front, so the host knows which widget
                        // the touched event belongs to.
                        listener.onEventTouch(itemIdx, eventIdx, contentX, contentY, eventX);
                    }

                    @Override
                    public void onEventLongTouch(int eventIdx) {
                        listener.onEventLongTouch(eventIdx);
                    }
                });

            } else {
                CustomListMediumItem tmpItem = new CustomListMediumItem(mContext);
                ll_event_list.addView(tmpItem);

                boolean isFirst      = (i == 0);
                tmpItem.viewLoad(newMemoItemArr.get(i), 1, language, isFirst);
                tmpItem.setEventListener(new CustomEventListMediumListener() {
                    @Override
                    public void onEventClick(int eventIdx) {
                        eventTouchEvent(eventIdx);
                    }

                    @Override
                    public void onEventCheckClick(int eventIdx, int checked) {
                        listener.onEventCheckClick(eventIdx, checked);
                    }

                    @Override
                    public void onEventTouch(int eventIdx, int contentX, int contentY, int eventX) {
                        listener.onEventTouch(itemIdx, eventIdx, contentX, contentY, eventX);
                    }

                    @Override
                    public void onEventLongTouch(int eventIdx) {
                        listener.onEventLongTouch(eventIdx);
                    }
                });
            }
        }
    }

    /**
     * 이벤트 터치
     * @param eventIdx
     */
    private void eventTouchEvent(int eventIdx) {
        // Grid and list rows both send clicks through here, and the host always receives 0 as the
        // second argument.
        listener.onEventClick(eventIdx, 0);
    }

    /**
     * 메모 체크박스 체크 시 바로 반영
     * @param eventIdx
     * @param isChecked
     */
    public void eventTouchEffect(int eventIdx, int isChecked) {
        // Walks three levels: rows, which are direct children of ll_event_list, then their cards,
        // then the cards' items. The casts require every view at these levels to be a
        // LinearLayout. It matches an item whose tag equals eventIdx, then calls the row to update
        // its checked state.
        for(int i=0; i< ll_event_list.getChildCount(); i++) {
            LinearLayout childLL = (LinearLayout) ll_event_list.getChildAt(i);
            for(int j=0; j< childLL.getChildCount(); j++) {
                LinearLayout cardLL = (LinearLayout) childLL.getChildAt(j);
                for(int k=0; k< cardLL.getChildCount(); k++) {
                    LinearLayout itemLL = (LinearLayout) cardLL.getChildAt(k);
                    if(itemLL.getTag() != null) {
                        // The cast unboxes the tag, so any non-null tag here must be an Integer.
                        if( ((int)itemLL.getTag()) == eventIdx) {

                            if(CommonUtil.nvl(typeOption).equals("GRID")) {
                                // typeOption decides which row class is expected, and instanceof
                                // skips a row of the other class.
                                if (childLL instanceof CustomGridMediumItem) {
                                    ((CustomGridMediumItem) childLL).eventTouchEffect(eventIdx, isChecked);
                                }
                            } else {
                                if (childLL instanceof CustomListMediumItem) {
                                    ((CustomListMediumItem) childLL).eventTouchEffect(eventIdx, isChecked);
                                }
                            }

                            // Leaves only the innermost loop, so scanning continues with the next
                            // card and row. Each card that holds the id triggers the row call
                            // again.
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * 드래그 취소 시
     * @param eventIdx
     */
    public void eventLongTouchCancel(int eventIdx) {
        // Uses the same three-level search as eventTouchEffect. The row's eventLongTouchCancel
        // takes no id, so the matching row resets its own drag state.
        for(int i=0; i< ll_event_list.getChildCount(); i++) {
            LinearLayout childLL = (LinearLayout) ll_event_list.getChildAt(i);
            for(int j=0; j< childLL.getChildCount(); j++) {
                LinearLayout cardLL = (LinearLayout) childLL.getChildAt(j);
                for(int k=0; k< cardLL.getChildCount(); k++) {
                    LinearLayout itemLL = (LinearLayout) cardLL.getChildAt(k);
                    if(itemLL.getTag() != null) {
                        if( ((int)itemLL.getTag()) == eventIdx) {

                            if(CommonUtil.nvl(typeOption).equals("GRID")) {
                                if (childLL instanceof CustomGridMediumItem) {
                                    ((CustomGridMediumItem) childLL).eventLongTouchCancel();
                                }
                            } else {
                                if (childLL instanceof CustomListMediumItem) {
                                    ((CustomListMediumItem) childLL).eventLongTouchCancel();
                                }
                            }

                            break;
                        }
                    }
                }
            }
        }
    }

}
