/*
 * Shows one medium-sized block of a custom main screen: an optional title with an icon, a list of
 * schedule memos for one selected date, and a settings button that appears only in edit mode.
 * viewLoad stores the configuration, reads colours from the shared UserManager state and creates
 * the SQLite helper. It then hands the memo list to getEventData, which copies it into
 * CustomMultiItem rows that setEventView inflates. prevAction and nextAction move the date by one
 * day, reload from SQLite and re-render. Row callbacks and touch results go to the
 * CustomNotCompMediumListener, which must be set with setEventListener before any interaction.
 */
package kr.co.cysaria.schmemo.custommain;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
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
import kr.co.cysaria.schmemo.custommainListener.CustomListNotCompMediumListener;
import kr.co.cysaria.schmemo.custommainListener.CustomNotCompMediumListener;
import kr.co.cysaria.schmemo.model.CustomMultiItem;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.UserManager;

/**
 * A vertical LinearLayout that wraps the inflated layout as its single child.
 */
public class CustomEventNotCompMedium extends LinearLayout {
	private Context mContext;
	/**
	 * Receives every click, touch, swipe and settings event, and is called without a null check.
	 */
	private CustomNotCompMediumListener listener;

	/**
	 * Created in viewLoad, so prevAction and nextAction need viewLoad to have run first.
	 */
	private SQLiteProc sqliteProc;

	private boolean isMainActReplace = false;
	private int itemIdx = 0;
	/**
	 * Public copy of the block count passed to viewLoad.
	 */
	public int itemCount = 0;

	private String selectedDate = "";
	private String language = "";

	/**
	 * Rows actually drawn. They stay empty when typeOption is "GRID".
	 */
	private ArrayList<CustomMultiItem> newEventItemArr = new ArrayList<CustomMultiItem>();
	/**
	 * Only memos whose data3 is non-empty. eventTouchEvent searches this list to find a page
	 * number.
	 */
	private ArrayList<MultiItem> memoIdxArr = new ArrayList<MultiItem>();

	private String typeOption = "";
	private String itemTitle = "";
	private String itemTitleIcon = "";
	
	private int viewHeight = 0;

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
	
	public CustomEventNotCompMedium(Context context) {
		this(context, null);
	}

	public CustomEventNotCompMedium(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CustomEventNotCompMedium(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;

		setOrientation(VERTICAL);

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent root, then attached with addView at the end of the constructor.
		View view = inflater.inflate(R.layout.custom_event_not_comp_medium, null);

		rl_root = (RelativeLayout) view.findViewById(R.id.rl_root);

		ll_title = (LinearLayout) view.findViewById(R.id.ll_title);
		iv_title = (ImageView) view.findViewById(R.id.iv_title);
		tv_title = (TextView) view.findViewById(R.id.tv_title);

		rl_event_list = (RelativeLayout) view.findViewById(R.id.rl_event_list);
		ll_event_list = (LinearLayout) view.findViewById(R.id.ll_event_list);

		ll_empty = (LinearLayout) view.findViewById(R.id.ll_empty);
		tv_empty = (TextView) view.findViewById(R.id.tv_empty);
		
		rl_setting = (RelativeLayout) view.findViewById(R.id.rl_setting);
		iv_setting = (ImageView) view.findViewById(R.id.iv_setting);
		
		addView(view);
	}

	/**
	 * Shows or hides the settings button without reloading the data.
	 */
	public void viewEditMode(boolean isEdit){
		if(isEdit){
			rl_setting.setVisibility(VISIBLE);
		}else{
			rl_setting.setVisibility(GONE);
		}
	}
	
	/**
	 * Must be called before prevAction or nextAction. Each call replaces the stored state, resets
	 * the title and setting views, and re-registers the listeners.
	 */
	public void viewLoad(boolean isMainActReplace, boolean isEdit, int itemIdx, int itemCount, String language, String typeOption, String itemTitle, String itemTitleIcon, ArrayList<MultiItem> memoIdxArr, String selectedDate, int viewHeight) {
		this.isMainActReplace = isMainActReplace;

		this.itemIdx = itemIdx;
		this.itemCount = itemCount;
		this.language = language;

		this.typeOption = typeOption;
		this.itemTitle = itemTitle;
		this.itemTitleIcon = itemTitleIcon;
		this.selectedDate = selectedDate;

		// 스케줄 메모 데이터 추출
		this.viewHeight = viewHeight;
		this.memoIdxArr.clear();
		// Keeps entries with a non-empty data3 in the field. The unfiltered parameter is still
		// what getEventData renders below.
		for (int i = 0; i < memoIdxArr.size(); i++) {
			if (!CommonUtil.nvl(memoIdxArr.get(i).data3).equals("")) {
				this.memoIdxArr.add(memoIdxArr.get(i));
			}
		}

		// Refreshes UserManager from storage so that the colours and icon type read next are
		// current.
		CommonUtil.loadUserData(mContext);
		textColor = UserManager.getInstance().textColor;
		iconType = UserManager.getInstance().iconType;
		dateNotiType = UserManager.getInstance().dateNotiType;

		int bgColor = UserManager.getInstance().nextBgColor;
		int lineColor = UserManager.getInstance().lineColor;
		// The settings icon is tinted with the same line colour as the button border.
		int iconColor = UserManager.getInstance().lineColor;

		sqliteProc = new SQLiteProc(mContext);
		
		// 타이틀
		ll_title.setVisibility(GONE);
		// Title and icon start hidden, so an empty itemTitle leaves no title row from an earlier
		// load.
		iv_title.setVisibility(GONE);
		if (!CommonUtil.nvl(itemTitle).equals("")) {
			ll_title.setVisibility(VISIBLE);

			CommonUtil.setFontTypeBold(mContext, tv_title, 14);
			tv_title.setTextColor(textColor);
			tv_title.setText(CommonUtil.nvl(itemTitle));

			if (!CommonUtil.nvl(itemTitleIcon).equals("")) {
				int iconRes = CommonUtil.setCustomMainIcon(mContext, CommonUtil.nvl(itemTitleIcon), iconType);

				// A resource id of 0 means no icon was resolved, and the icon stays hidden.
				if (iconRes != 0) {
					try {
						iv_title.setVisibility(VISIBLE);
						iv_title.setImageResource(iconRes);
					} catch (Exception e1) {
					}
				}
			}
		}
		
		// The cast fails if the background is not a GradientDrawable. The exception is ignored,
		// and the background keeps its original colours.
		try {
			GradientDrawable bgGradientDrawable = (GradientDrawable) rl_setting.getBackground();
			bgGradientDrawable.setColor(bgColor);
			bgGradientDrawable.setStroke((int) CommonUtil.convertDpToPixel(1.0F, mContext), lineColor);
		}catch (Exception e){
			
		}
		iv_setting.setColorFilter(iconColor);
		
		rl_setting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Sends the itemCount and itemIdx parameters captured from this viewLoad call, not
				// later field values.
				listener.onSettingClick(1, itemCount, itemIdx);
			}
		});
		if(isEdit){
			rl_setting.setVisibility(VISIBLE);
		}else{
			rl_setting.setVisibility(GONE);
		}
		
		ll_event_list.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				// Every action except ACTION_UP (DOWN, MOVE, CANCEL) reports a touch. Returning
				// false lets the event continue to child views.
				if (motionEvent.getActionMasked() != MotionEvent.ACTION_UP) {
					listener.onTouchDownEvent();
				}

				return false;
			}
		});

		getEventData(memoIdxArr);
	}

	/**
	 * Rebuilds newEventItemArr from the given list. An empty list clears the rows and shows the
	 * "no event" message instead.
	 */
	private void getEventData(ArrayList<MultiItem> memoIdxArr) {
		newEventItemArr.clear();
		if (memoIdxArr.size() > 0) {
			ll_empty.setVisibility(GONE);

			// For "GRID", no rows are built. setEventView then draws nothing, and the empty
			// message stays hidden.
			if (!CommonUtil.nvl(typeOption).equals("GRID")) {
				ArrayList<CustomMultiItem> newEventIdxArr = new ArrayList<CustomMultiItem>();
				for (int i = 0; i < memoIdxArr.size(); i++) {
					CustomMultiItem newData = new CustomMultiItem();

					// Fields shift by one: data1 holds the idx as text, and data2 to data11 hold
					// source data1 to data10. For example, source data3 becomes data4. Each value
					// passes through nvl.
					newData.data1 = "" + memoIdxArr.get(i).idx; // idx
					newData.data2 = CommonUtil.nvl(memoIdxArr.get(i).data1);
					newData.data3 = CommonUtil.nvl(memoIdxArr.get(i).data2);
					newData.data4 = CommonUtil.nvl(memoIdxArr.get(i).data3);
					newData.data5 = CommonUtil.nvl(memoIdxArr.get(i).data4);
					newData.data6 = CommonUtil.nvl(memoIdxArr.get(i).data5);
					newData.data7 = CommonUtil.nvl(memoIdxArr.get(i).data6);
					newData.data8 = CommonUtil.nvl(memoIdxArr.get(i).data7);
					newData.data9 = CommonUtil.nvl(memoIdxArr.get(i).data8);
					newData.data10 = CommonUtil.nvl(memoIdxArr.get(i).data9);
					newData.data11 = CommonUtil.nvl(memoIdxArr.get(i).data10);

					newEventIdxArr.add(newData);
				}
				newEventItemArr = newEventIdxArr;
			}

			setEventView();
		} else {
			ll_event_list.removeAllViews();
			CommonUtil.setFontType(mContext, tv_empty, 14);
			tv_empty.setTextColor(textColor);

			tv_empty.setText(getResources().getString(R.string.custom_item_not_comp_no_event));
			ll_empty.setVisibility(VISIBLE);
		}
	}

	private void setEventView() {
		// Old rows are removed first, so a reload never leaves rows from the previous date behind.
		ll_event_list.removeAllViews();

		for (int i = 0; i < newEventItemArr.size(); i++) {
			if (!CommonUtil.nvl(typeOption).equals("GRID")) {
				CustomListNotCompMediumItem customNotCompMediumItem = new CustomListNotCompMediumItem(mContext);
				ll_event_list.addView(customNotCompMediumItem);

				boolean isLast = false;
				// isLast is true only for the row at index 0.
				if (i == 0) {
					isLast = true;
				}

				customNotCompMediumItem.viewLoad(newEventItemArr.get(i), 0, language, isLast, selectedDate);

				customNotCompMediumItem.setEventListener(new CustomListNotCompMediumListener() {
					@Override
					public void onEventClick(int idx) {
						eventTouchEvent(idx);
					}

					@Override
					public void onEventCheckClick(int sqliteIdx, int alarmIdx) {
						listener.onEventCheckClick(sqliteIdx, alarmIdx);
					}

					@Override
					public void onEventTouch(int x, int y, int idx, int action) {
						// Adds this block's itemIdx so the listener knows which block the touch
						// came from.
						listener.onEventTouch(CustomEventNotCompMedium.this.itemIdx, x, y, idx, action);
					}
					
					@Override
					public void onEventLongTouch(int itemIdx) {
						listener.onEventLongTouch(itemIdx);
					}
				});
			}
		}
	}

	/**
	 * Finds the memo with a matching idx and parses its data3 as the page number. If there is no
	 * match or parsing fails, pageIdx stays 0. For example, data3 "3" sends page 3, and "x" sends
	 * page 0.
	 */
	private void eventTouchEvent(int idx) {
		int pageIdx = 0;

		for (int i = 0; i < memoIdxArr.size(); i++) {
			if (memoIdxArr.get(i).idx == idx) {
				if (!CommonUtil.nvl(memoIdxArr.get(i).data3).equals("")) {
					try {
						String pageText = CommonUtil.nvl(memoIdxArr.get(i).data3);
						pageIdx = Integer.parseInt(pageText);
					} catch (Exception e1) {
					}
				}
				break;
			}
		}

		listener.onEventClick(idx, pageIdx);
	}

	public void prevAction() {
		// Cancels long touches on the current rows before getEventData removes them.
		longTouchAllCancel();

		// Moves back one day. nextAction uses +1.
		selectedDate = CommonUtil.getNextDate_More(selectedDate, -1);

		ArrayList<MultiItem> memoList = sqliteProc.getCustomSchList(selectedDate);
		this.memoIdxArr.clear();
		for (int i = 0; i < memoList.size(); i++) {
			if (!CommonUtil.nvl(memoList.get(i).data3).equals("")) {
				this.memoIdxArr.add(memoList.get(i));
			}
		}
		getEventData(memoList);

		// The listener is told the new date after the rows are rebuilt. The slide animation then
		// runs on the list container.
		listener.onPageSwipe(selectedDate);

		Animation ani = AnimationUtils.loadAnimation(mContext, R.anim.swipe_anim_right_move);
		rl_event_list.startAnimation(ani);
	}

	public void nextAction() {
		longTouchAllCancel();

		selectedDate = CommonUtil.getNextDate_More(selectedDate, 1);

		ArrayList<MultiItem> memoList = sqliteProc.getCustomSchList(selectedDate);
		this.memoIdxArr.clear();
		for (int i = 0; i < memoList.size(); i++) {
			if (!CommonUtil.nvl(memoList.get(i).data3).equals("")) {
				this.memoIdxArr.add(memoList.get(i));
			}
		}
		getEventData(memoList);

		listener.onPageSwipe(selectedDate);

		Animation ani = AnimationUtils.loadAnimation(mContext, R.anim.swipe_anim_left_move);
		rl_event_list.startAnimation(ani);
	}

	/**
	 * Casts every child to a list row, so it assumes all children came from setEventView in list
	 * mode.
	 */
	private void longTouchAllCancel() {
		for (int i = 0; i < ll_event_list.getChildCount(); i++) {
			if (!CommonUtil.nvl(typeOption).equals("GRID")) {
				CustomListNotCompMediumItem customNotCompMediumItem = (CustomListNotCompMediumItem) ll_event_list.getChildAt(i);
				customNotCompMediumItem.eventLongTouchCancel();
			}
		}
	}

	// 터치 효과 & 롱터치 이벤트
	public void eventTouchEffect(int idx, int action) {
		for (int l = 0; l < ll_event_list.getChildCount(); l++) {
			LinearLayout ll_row = (LinearLayout) ll_event_list.getChildAt(l);

			for (int m = 0; m < ll_row.getChildCount(); m++) {
				LinearLayout ll_column = (LinearLayout) ll_row.getChildAt(m);

				for (int n = 0; n < ll_column.getChildCount(); n++) {
					LinearLayout ll_event = (LinearLayout) ll_column.getChildAt(n);
					// The tag is unboxed as an int, so any non-null tag must be an Integer.
					if (ll_event.getTag() != null && (int) ll_event.getTag() == idx) { // 스케줄
																						// 세부내용
						if (!CommonUtil.nvl(typeOption).equals("GRID") && ll_row instanceof CustomListNotCompMediumItem) {
							CustomListNotCompMediumItem customNotCompMediumItem = (CustomListNotCompMediumItem) ll_row;
							customNotCompMediumItem.eventTouchEffect(idx, action);
						}
						break;
					}
				}
			}
		}
	}

	// 롱터치 취소
	public void eventLongTouchCancel(int idx) {
		for (int l = 0; l < ll_event_list.getChildCount(); l++) {
			LinearLayout ll_row = (LinearLayout) ll_event_list.getChildAt(l);

			for (int m = 0; m < ll_row.getChildCount(); m++) {
				LinearLayout ll_column = (LinearLayout) ll_row.getChildAt(m);

				for (int n = 0; n < ll_column.getChildCount(); n++) {
					LinearLayout ll_event = (LinearLayout) ll_column.getChildAt(n);
					if (ll_event.getTag() != null && (int) ll_event.getTag() == idx) { // 스케줄
																						// 세부내용
						if (!CommonUtil.nvl(typeOption).equals("GRID") && ll_row instanceof CustomListNotCompMediumItem) {
							CustomListNotCompMediumItem customNotCompMediumItem = (CustomListNotCompMediumItem) ll_row;
							customNotCompMediumItem.eventLongTouchCancel();
						}
						break;
					}
				}
			}
		}
	}

	/**
	 * Replaces any earlier listener. Callbacks that already exist use whichever listener is set
	 * when they fire.
	 */
	public void setEventListener(CustomNotCompMediumListener listener) {
		this.listener = listener;
	}
}
