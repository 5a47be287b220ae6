/*
 * Shows the schedule entries of one date as a list, read from SQLite through SQLiteProc and handed
 * to a SchDetailAdapter that also holds mHandler. getSchInfo stores the date, filter and mode,
 * then calls setSchInfo for the normal view or setSchSortInfo for user ordering. Both rebuild
 * calendarItemArr and either show the list or an empty-date text. Taps from the adapter come back
 * as handler messages that open detail screens, toggle a check, edit a D-day or toggle drag
 * ordering. Drops and check changes write to the database and then broadcast updates to the six
 * widget providers.
 */
package kr.co.cysaria.schmemo.calendar;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.WidgetMemoProvider;
import kr.co.cysaria.schmemo.WidgetProvider;
import kr.co.cysaria.schmemo.WidgetProviderLine;
import kr.co.cysaria.schmemo.WidgetProviderTwoWeeksLine;
import kr.co.cysaria.schmemo.WidgetProviderWeekLine;
import kr.co.cysaria.schmemo.WidgetTodayProvider;
import kr.co.cysaria.schmemo.activity.DdayEditActivity;
import kr.co.cysaria.schmemo.activity.MainActivity;
import kr.co.cysaria.schmemo.activity.SchDetailActivity;
import kr.co.cysaria.schmemo.activity.SchMemoDetailActivity;
import kr.co.cysaria.schmemo.activity.SchMemoDetailPopActivity;
import kr.co.cysaria.schmemo.adapter.SchDetailAdapter;
import kr.co.cysaria.schmemo.dslv.DragSortListView;
import kr.co.cysaria.schmemo.model.CalendarItem;
import kr.co.cysaria.schmemo.model.HolidayItem;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SQLiteProc_Holiday;
import kr.co.cysaria.schmemo.util.UserManager;

public class SchOneDayView extends LinearLayout {
	//UI
	private Context mContext;
	/**
	 * Shown instead of lv_info when calendarItemCount is 0; its text is the formatted date, a line
	 * break, then the empty-list string.
	 */
	private TextView tv_empty;

	//variable
	private ArrayList<CalendarItem> calendarItemArr = new ArrayList<CalendarItem>();
	/**
	 * Date key passed to every list query and put into the detail and D-day intents.
	 */
	public String selectedDate = "";
	private String actName = "";
	private String language = "";
	private boolean isNoti = false;
	private boolean stackClear = false;
	private int dateNotiType = 0;
	/**
	 * Holds the list size taken before the add-button row is appended, so a date with no entries
	 * still shows tv_empty.
	 */
	private int calendarItemCount = 0;
	/**
	 * A non-empty value routes getSchList to the filter query and makes schListSort refuse to
	 * start ordering.
	 */
	private String tagIdxArr = "";
	private boolean isMonth = false;
	private boolean isCalendarDetail = false;
	/**
	 * When true, getSchInfo opens directly in drag mode and message 2010 is ignored.
	 */
	private boolean isSortEvent = false;
	private SchDetailAdapter adapter;
	/**
	 * Replaced only in day view when the holiday database file exists; otherwise it keeps whatever
	 * an earlier getSchInfo loaded.
	 */
	private ArrayList<HolidayItem> holidayItemArr = new ArrayList<HolidayItem>();

	private DragSortListView lv_info;

	private EventTouchListener eventTouchListener;

	// Proc
	private SQLiteProc sqliteProc;

	/**
	 * moveEvent is called from message 2010 in calendar-detail mode; calendarTouch is called from
	 * showSchList.
	 */
	public interface EventTouchListener {
		void moveEvent(int selectedIdx, int selectedSchIdx, String title, String tagColor, String startDate, String eventFlag);

		void calendarTouch(String gd);
	}

	/**
	 * Must be set before a 2010 message arrives with isCalendarDetail true, because the handler
	 * calls the listener directly.
	 */
	public void setEventTouchListener(EventTouchListener eventTouchListener) {
		this.eventTouchListener = eventTouchListener;
	}

	public SchOneDayView(Context context, boolean isPop) {
		this(context, (AttributeSet) null, isPop);
	}

	public SchOneDayView(Context context, AttributeSet attrs, boolean isPop) {
		this(context, attrs, 0, isPop);
	}
		
	/**
	 * isPop picks between the popup and regular item layouts; whichever is used must contain
	 * lv_info and tv_empty.
	 */
	public SchOneDayView(Context context, AttributeSet attrs, int defStyle, boolean isPop) {
		super(context, attrs, defStyle);

		mContext = context;

		this.setOrientation(VERTICAL);

		// One database helper per view, used for list reads, check updates, D-day pins and saved
		// ordering.
		sqliteProc = new SQLiteProc(
				mContext);

		//child 를 만들기 위해 LayoutInflater 가 필요하다.
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View child;
		if (isPop) { //만일 isPop 값이 true 이면.
			child = inflater.inflate(R.layout.sch_oneday_item_pop, null);
		} else { //만약 isPop 값이 false 면.
			child = inflater.inflate(R.layout.sch_oneday_item, null);
		}

		lv_info = (DragSortListView) child.findViewById(R.id.lv_info);
		tv_empty = (TextView) child.findViewById(R.id.tv_empty);
		CommonUtil.setFontType(mContext, tv_empty, 14);

		int isDarkMode = UserManager.getInstance().isDarkMode;// 다크모드
		int iconType = UserManager.getInstance().iconType;// 아이콘 타입
		int bgColor = UserManager.getInstance().bgColor;// 배경색상
		int textColor = UserManager.getInstance().textColor;// 텍스트 색상
		int pointTextColor = UserManager.getInstance().pointTextColor;// Accent 색상
		int pointBgColor = UserManager.getInstance().pointBgColor;// Point 색상
		int disableTextColor = UserManager.getInstance().disableTextColor;// 비활성 텍스트 색상
		int satTextColor = UserManager.getInstance().satTextColor;// 토요일 텍스트 색상
		int sunTextColor = UserManager.getInstance().sunTextColor;// 일요일 텍스트 색상

		// Read once here, so the date-title format stays fixed for the life of this view.
		dateNotiType = UserManager.getInstance().dateNotiType;

		tv_empty.setTextColor(textColor);

		setFontStyle(mContext);// 폰트 설정

		// The adapter starts on the same list object, but getSchList replaces calendarItemArr, so
		// every reload passes the new list back through setCalendarItemArr.
		adapter = new SchDetailAdapter(mContext, calendarItemArr, mHandler, false);

		lv_info.setAdapter(adapter);

		// The drop listener stays attached, but dragging starts disabled; schListSort or a sorted
		// getSchInfo turns it on.
		lv_info.setDropListener(onDrop);

		lv_info.setDragEnabled(false);

		addView(child);


	}







// Touch
	private Handler mHandler = new Handler(Looper.getMainLooper()) {
		// Messages come from the adapter; arg1 is the row position in calendarItemArr.
		public void handleMessage(android.os.Message msg) {
			Intent actIntent;
			switch (msg.what) {
				case 2000:
					int pos = msg.arg1;
					// Positions past the end are ignored here, unlike the other cases.
					if (calendarItemArr.size() > pos) {
						// Rows with a positive memoIdx open the full detail screen; the rest open
						// the popup detail with a fast fade.
						if (calendarItemArr.get(pos).memoIdx > 0) {
							actIntent = new Intent(mContext, SchMemoDetailActivity.class);
							actIntent.putExtra("idx", calendarItemArr.get(pos).idx);
							actIntent.putExtra("isNoti", isNoti);
							actIntent.putExtra("stackClear", stackClear);
							actIntent.putExtra("date", selectedDate);
							// Plain in-app opens get NEW_TASK and CLEAR_TOP; opens from a
							// notification or with stackClear are marked isWidget instead.
							if (!(isNoti) && !(stackClear)) {
								actIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
							} else {
								actIntent.putExtra("isWidget", true);
							}
							mContext.startActivity(actIntent);
						} else {
							actIntent = new Intent(mContext, SchMemoDetailPopActivity.class);
							actIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
							actIntent.putExtra("idx", calendarItemArr.get(pos).idx);
							mContext.startActivity(actIntent);
							// The transition override needs an Activity context; a failed cast is
							// swallowed.
							try {
								((Activity) mContext).overridePendingTransition(R.anim.fade_in_fast, R.anim.fade_out_fast);
							} catch (Exception e) {
							}
						}
					}
					break;
				case 2001: //체크
					int cPos = msg.arg1;
					int checkYn = 0;
					// Works as a toggle: 0 becomes 1 and any other value becomes 0, for example
					// checkYn 1 gives 0.
					if (calendarItemArr.get(cPos).checkYn == 0) {
						checkYn = 1;
					} else {
						checkYn = calendarItemArr.get(cPos).checkYn == 0 ? 1 : 0;
					}
					// The list is rebuilt only when the update reports 1; widgetUpdate runs either
					// way.
					if (sqliteProc.setSchCheck(calendarItemArr.get(cPos).idx, checkYn) == 1) {
						// In ordering mode the list is reloaded without holidays or pins, and
						// every row is flagged isSort as in setSchSortInfo.
						if (isSortEvent || lv_info.isDragEnabled()) { //정렬된 리스트에서 체크를 했을 때 (사용자 정렬)
							getSchList();
							for (int i = 0; i < calendarItemArr.size(); i++) {
								calendarItemArr.get(i).isSort = true;
							}
						} else { //정렬이 되어있지 않은 상태에서 체크를 했을 때
							//공휴일
							ArrayList<CalendarItem> holidayArr = new ArrayList<CalendarItem>();
							try {
								for (int i = 0; i < holidayItemArr.size(); i++) {
									CalendarItem dto = new CalendarItem();
									// The index -50 marks a synthetic holiday row, which is drawn
									// with a fixed red tag.
									dto.idx = -50;
									dto.eventStartDate = holidayItemArr.get(i).date;
									dto.title = holidayItemArr.get(i).name;
									dto.tagColor = "#FF4B4B";
									holidayArr.add(dto);
								}
							} catch (Exception e) {
							}
							getSchList();
							if (!isMonth) {
								// Pins are inserted at index 0 first, and holidays then go in
								// front of them. Holidays [A,B] with pins [P,Q] give [A,B,Q,P,
								// schedules…].
								getDdayPin();
							}
							//공휴일 적용
							if (holidayArr.size() > 0) {
								try {
									for (int i = 0; i < holidayArr.size(); i++) {
										calendarItemArr.add(i, holidayArr.get(i));
									}
								} catch (Exception e) {
								}
							}
						}
						// The add-button row is appended only outside drag mode and only for
						// SchDetailActivity.
						if (!lv_info.isDragEnabled() && CommonUtil.nvl(actName).equals("SchDetailActivity")) {
							CalendarItem addBtn = new CalendarItem();
							addBtn.itemType = 2; // 추가 버튼
							calendarItemArr.add(addBtn);
						}
						adapter.setCalendarItemArr(calendarItemArr);
						adapter.setIsMonth(isMonth);
						adapter.notifyDataSetChanged();

						//체크정렬
						try {
							// Raises a shared flag when completed-item sorting is on, so other
							// screens can react to the check.
							if (UserManager.getInstance().todoCheckSort == 1) {
								UserManager.getInstance().isTodoCheck = true;
							}
						} catch (Exception e) {
						}

						try {
							// Notifies the host activity, chosen by actName, through a cast; a
							// mismatched context is swallowed.
							if (CommonUtil.nvl(actName).equals("SchDetailActivity")) {
								((SchDetailActivity) mContext).setSchCheck();
							} else if (CommonUtil.nvl(actName).equals("MainActivity")) {
								((MainActivity) mContext).setSchCheck();
							}
						} catch (Exception e) {
						}
					}
					widgetUpdate();
					break;
				// Opens the D-day editor using the fields that getDdayPin mapped onto the row.
				case 2006:
					int dPos = msg.arg1;
					Intent dSchIntent = new Intent(mContext, DdayEditActivity.class);
					dSchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					dSchIntent.putExtra("calendarDate", calendarItemArr.get(dPos).eventEndDate);
					dSchIntent.putExtra("idx", calendarItemArr.get(dPos).idx);
					dSchIntent.putExtra("ddayFlag", calendarItemArr.get(dPos).oriEventFlag);
					dSchIntent.putExtra("ddayStartFlag", calendarItemArr.get(dPos).eventFlag);
					dSchIntent.putExtra("content", calendarItemArr.get(dPos).memo);
					dSchIntent.putExtra("count", calendarItemArr.get(dPos).memoAdd);
					// For D-day rows, title holds the tag index as text (from data9); an empty
					// title sends 0.
					dSchIntent.putExtra("tagIdx", !CommonUtil.nvl(calendarItemArr.get(dPos).title).equals("") ? Integer.parseInt(calendarItemArr.get(dPos).title) : 0);
					dSchIntent.putExtra("tag", calendarItemArr.get(dPos).tag);
					dSchIntent.putExtra("tagColor", calendarItemArr.get(dPos).tagColor);
					dSchIntent.putExtra("tagTextColor", calendarItemArr.get(dPos).tagTextColor);
					dSchIntent.putExtra("iconName", calendarItemArr.get(dPos).data5);
					dSchIntent.putExtra("pinYn", calendarItemArr.get(dPos).data7);
					dSchIntent.putExtra("schListDate", selectedDate);
					mContext.startActivity(dSchIntent);
					break;
				// In calendar-detail mode the tapped row is passed to moveEvent; otherwise the tap
				// toggles ordering mode through schListSort.
				case 2010:
					if (isSortEvent) {
						return;
					}
					if (isCalendarDetail) {
						int b_pos = msg.arg1;
						eventTouchListener.moveEvent(
								calendarItemArr.get(b_pos).idx,
								calendarItemArr.get(b_pos).schIdx,
								calendarItemArr.get(b_pos).title,
								calendarItemArr.get(b_pos).tagColor,
								calendarItemArr.get(b_pos).eventStartDate, calendarItemArr.get(b_pos).eventFlag);
						return;
					} else {
						schListSort();
					}
					break;
			}
		}
	};

	/**
	 * Stores the locale language used later to format the empty-date title.
	 */
	private void setFontStyle(Context context) {
		//폰트타입
		language = CommonUtil.getLocalesLanguage(context);
		CommonUtil.getLocalesCountry(context);
	}

	/**
	 * Call before getSchInfo, since getSchInfo reads isSortEvent to choose drag mode.
	 */
	public void setCalendarDetail(boolean isCalDetail, boolean isSort) {
		isCalendarDetail = isCalDetail;
		isSortEvent = isSort;
	}

	/**
	 * Entry point that stores the query context and reloads the list. It loads holidays first
	 * because setSchInfo reads holidayItemArr.
	 */
	public void getSchInfo(String act, String date, boolean isNoti, boolean stackClear,
						   String tagIdxArr, boolean isMonth) {
		this.actName = act;
		this.selectedDate = date;
		this.isNoti = isNoti;
		this.stackClear = stackClear;
		this.tagIdxArr = tagIdxArr;
		this.isMonth = isMonth;

		if (!isMonth) {
			try {
				// Holidays are loaded only if this database file is already present.
				String DB_PATH = "/data/data/kr.co.cysaria.schmemo/holiday_databases/holidayDB";
				File file = new File(DB_PATH);
				if (file.isFile()) { // 존재함
					SQLiteProc_Holiday sqliteProcHoliday = new SQLiteProc_Holiday(mContext);
					holidayItemArr.clear();
					holidayItemArr = sqliteProcHoliday.getHolidayDate(date);
				}
			} catch (Exception e) {
			}
		}

		if (isSortEvent) {
			lv_info.setDragEnabled(true);
			setSchSortInfo();
		} else {
			setSchInfo();
		}
	}

	/**
	 * Day view with no filter uses the plain list query. Month view, or any non-empty tag filter,
	 * uses the filter query. Both replace calendarItemArr with a new list.
	 */
	private void getSchList() {
		if (CommonUtil.nvl(tagIdxArr).equals("")) {
			if (isMonth) {  //월간 화면
				calendarItemArr = sqliteProc.getSchFilterList(selectedDate, tagIdxArr, isMonth);
			} else {
				calendarItemArr = sqliteProc.getSchList(selectedDate, "LIST", 0);
			}
		} else {  //일정 필터를 설정했을 때
			calendarItemArr = sqliteProc.getSchFilterList(selectedDate, tagIdxArr, isMonth);
		}
	}

	//일정,D-day 리스트

	public void setSchInfo() {

		//공휴일
		ArrayList<CalendarItem> holidayArr = new ArrayList<CalendarItem>();
		// Holiday rows are built before getSchList, and getSchList does not touch holidayItemArr.
		for (int i = 0; i < holidayItemArr.size(); i++) {
			CalendarItem dto = new CalendarItem();
			dto.idx = -50;
			dto.eventStartDate = holidayItemArr.get(i).date;
			dto.title = holidayItemArr.get(i).name;
			dto.tagColor = "#FF4B4B";
			holidayArr.add(dto);
		}
		getSchList();

		if (!isMonth) {
			getDdayPin();
		}

		//공휴일 적용
		if (holidayArr.size() > 0) {
			try {
				for (int i = 0; i < holidayArr.size(); i++) {
					calendarItemArr.add(i, holidayArr.get(i));
				}
			} catch (Exception e) {
			}
		}

		// The count includes holidays and pins but not the add button appended next.
		calendarItemCount = calendarItemArr.size();

		if (CommonUtil.nvl(actName).equals("SchDetailActivity")) {
			CalendarItem addBtn = new CalendarItem();
			addBtn.itemType = 2; // 추가 버튼
			calendarItemArr.add(addBtn);
		}

		adapter.setCalendarItemArr(calendarItemArr);
		adapter.setIsMonth(isMonth);

		adapter.notifyDataSetChanged();

		if (calendarItemCount == 0) {  //만약 내가 선택한 날짜에 일정이 없을 경우에
			String title = "";
			// Month view uses the short date format; day view uses the long one.
			if (isMonth) {
				title = CommonUtil.getTitleDateShortFormat(mContext, language, selectedDate, dateNotiType);
			} else {
				title = CommonUtil.getTitleDateFormat(mContext, language, selectedDate, 0, dateNotiType);
			}
			tv_empty.setText(title + "\n" + getResources().getString(R.string.sch_list_empty));
			tv_empty.setVisibility(VISIBLE);
			lv_info.setVisibility(GONE);
		} else {
			tv_empty.setVisibility(GONE);
			lv_info.setVisibility(VISIBLE);
		}

		try {
			// Clears the shared ordering flag that schListSort sets when drag mode starts.
			UserManager.getInstance().isSchSort = false;
		} catch (Exception e) {
		}
	}

	/**
	 * Builds the ordering list from schedules only, with no holidays, pins or add button, so drop
	 * positions match the stored order. Every row is flagged isSort.
	 */
	public void setSchSortInfo() {  //사용자 정렬일 때
		getSchList();
		for (int i = 0; i < calendarItemArr.size(); i++) {
			calendarItemArr.get(i).isSort = true;
		}
		calendarItemCount = calendarItemArr.size();

		adapter.setCalendarItemArr(calendarItemArr);
		adapter.setIsMonth(isMonth);

		adapter.notifyDataSetChanged();

		if (calendarItemCount == 0) {
			String title = CommonUtil.getTitleDateFormat(mContext, language, selectedDate, 0, dateNotiType);
			tv_empty.setText(title + "\n" + getResources().getString(R.string.sch_list_empty));
			tv_empty.setVisibility(VISIBLE);
			lv_info.setVisibility(GONE);
		} else {
			tv_empty.setVisibility(GONE);
			lv_info.setVisibility(VISIBLE);
		}
	}

	//날짜 클릭시 일정리스트 보여주기
	private void showSchList(String date) {
		eventTouchListener.calendarTouch(date);
	}


	//일정 순서관리 버튼 이벤트
	public void schListSort() {
		// A tag filter blocks ordering with a toast; month view shows its own toast and does not
		// toggle.
		if (!CommonUtil.nvl(tagIdxArr).equals("")) {
			try {
				CommonUtil.showToast(mContext, mContext.getString(R.string.sch_filter_list_order_msg), Toast.LENGTH_SHORT);
			} catch (Exception e) {
			}
			return;
		}

		if (isMonth) {
			try {
				CommonUtil.showToast(mContext, mContext.getString(R.string.sch_month_list_order_msg), Toast.LENGTH_SHORT);
			} catch (Exception e) {
			}
		} else {
			// Toggles drag mode. Turning it off rebuilds the normal list with holidays, pins and
			// the add button.
			if (!lv_info.isDragEnabled()) {
				//아이템 정렬 시작
				UserManager.getInstance().isSchSort = true;
				lv_info.setDragEnabled(true);
				setSchSortInfo();
			} else {
				//아이템 정렬 끝
				lv_info.setDragEnabled(false);
				setSchInfo();
			}
			//일정이 없을 때 안내
			if (CommonUtil.nvl(actName).equals("SchDetailActivity") && calendarItemCount == 0) {
				CommonUtil.showToast(mContext, getResources().getString(R.string.sch_list_empty), Toast.LENGTH_SHORT);
			}
		}
	}

	// 일정 순서 정렬 해제
	public void sortClear() {
		// Does nothing unless drag mode is on; otherwise it leaves drag mode and restores the
		// normal list.
		if (lv_info.isDragEnabled()) {
			lv_info.setDragEnabled(false);
			setSchInfo();
		}
	}

	/**
	 * Copies each pinned D-day's numbered data fields onto a row with itemType 1. Each is inserted
	 * at index 0, so pins appear in reverse order ahead of the schedules.
	 */
	private void getDdayPin() {
		ArrayList<MultiItem> pinList = sqliteProc.getDdayPinList();
		for (int i = 0; i < pinList.size(); i++) {
			CalendarItem addItem = new CalendarItem();
			addItem.itemType = 1;
			addItem.idx = pinList.get(i).idx;
			addItem.eventFlag = pinList.get(i).data8;// dday 표시일 타입
			addItem.eventStartDate = pinList.get(i).data6;
			addItem.memo = pinList.get(i).data3;
			addItem.tag = pinList.get(i).data10;
			addItem.tagColor = pinList.get(i).data11;
			addItem.data7 = pinList.get(i).data14;
			addItem.data5 = pinList.get(i).data13;
			// The row carries the viewed date rather than a value from the pin.
			addItem.oriEventStartDate = selectedDate;
			addItem.eventEndDate = pinList.get(i).data5;
			addItem.oriEventFlag = pinList.get(i).data4;
			addItem.memoAdd = pinList.get(i).data7;
			addItem.title = pinList.get(i).data9;
			addItem.tag = pinList.get(i).data10;
			addItem.tagColor = pinList.get(i).data11;
			addItem.tagTextColor = pinList.get(i).data12;
			calendarItemArr.add(0, addItem);
		}
	}

	/**
	 * Sends ACTION_APPWIDGET_UPDATE with its current widget ids to each provider. Each send sits
	 * in its own try, so one failure does not stop the rest.
	 */
	private void widgetUpdate() {
		try {
			Intent intent = new Intent(mContext, WidgetProvider.class);
			intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
			int[] ids = AppWidgetManager.getInstance(mContext)
					.getAppWidgetIds(new ComponentName(mContext, WidgetProvider.class));
			intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
			mContext.sendBroadcast(intent);
		} catch (Exception e) {
		}
		try {
			Intent intent = new Intent(mContext, WidgetProviderLine.class);
			intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
			int[] ids = AppWidgetManager.getInstance(mContext)
					.getAppWidgetIds(new ComponentName(mContext, WidgetProviderLine.class));
			intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
			mContext.sendBroadcast(intent);
		} catch (Exception e) {
		}
		try {
			Intent intent = new Intent(mContext, WidgetTodayProvider.class);
			intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
			int[] ids = AppWidgetManager.getInstance(mContext)
					.getAppWidgetIds(new ComponentName(mContext, WidgetTodayProvider.class));
			intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
			mContext.sendBroadcast(intent);
		} catch (Exception e) {
		}
		try {
			Intent intent = new Intent(mContext, WidgetMemoProvider.class);
			intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
			int[] ids = AppWidgetManager.getInstance(mContext)
					.getAppWidgetIds(new ComponentName(mContext, WidgetMemoProvider.class));
			intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
			mContext.sendBroadcast(intent);
		} catch (Exception e) {
		}
		try {
			Intent intent = new Intent(mContext, WidgetProviderWeekLine.class);
			intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
			int[] ids = AppWidgetManager.getInstance(mContext)
					.getAppWidgetIds(new ComponentName(mContext, WidgetProviderWeekLine.class));
			intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
			mContext.sendBroadcast(intent);
		} catch (Exception e) {
		}
		try {
			Intent intent = new Intent(mContext, WidgetProviderTwoWeeksLine.class);
			intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
			int[] ids = AppWidgetManager.getInstance(mContext)
					.getAppWidgetIds(new ComponentName(mContext, WidgetProviderTwoWeeksLine.class));
			intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
			mContext.sendBroadcast(intent);
		} catch (Exception e) {
		}
	}

//일정 순서관리 클릭-> 순서변경 -> DB 변경
	private DragSortListView.DropListener onDrop = new DragSortListView.DropListener() { //일정 순서관리 클릭-> 순서변경 시작
		@Override
		public void drop(int from, int to) {
			// The row is looked up through the adapter, removed by object and reinserted at the
			// target. For [a,b,c], from 0 to 2 gives [b,c,a].
			CalendarItem calendarItem = adapter.getItem(from);

			calendarItemArr.remove(calendarItem);

			calendarItemArr.add(to, calendarItem);

			adapter.notifyDataSetChanged();

			int i = 0;
			// Renumbers data8 from 1 in the new order, so b=1, c=2, a=3, and then saves the whole
			// list.
			for (CalendarItem item : calendarItemArr) {
				item.data8 = "" + (i + 1);// 0부터 시작이라 +1
				i++;
			}

			sqliteProc.setCalendarSort(calendarItemArr);



			try {
				// Flags the saved order for SchDetailActivity, so screens that read these shared
				// flags can reload.
				if (CommonUtil.nvl(actName).equals("SchDetailActivity")) {
					UserManager.getInstance().isSchSortUpdate = true;
					UserManager.getInstance().isCalSchSortUpdate = true;
				}
			} catch (Exception e) {
			}
			widgetUpdate();
		} //일정 순서관리 클릭-> 순서변경 끝
	};

}
