/*
 * Builds and posts the app's persistent status-bar notification: a custom RemoteViews panel with
 * up to five slots, each filled from one item of SQLiteProc's notification list and bound to its
 * own PendingIntent for NotiDummyActivity. The one static method checks the stored on/off setting,
 * picks the small icon from shared preferences, then takes either an Android O-and-later path or
 * an older path, which differ in layout, channel and builder options. Both paths run the same
 * loop, mapping each item's data12 type code to one visible sub-view and a set of click extras,
 * then post the result under the fixed id -1.
 */
package kr.co.cysaria.schmemo.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import java.util.ArrayList;
import java.util.List;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.activity.NotiDummyActivity;
import kr.co.cysaria.schmemo.model.MultiItem;

/**
 * Holds no fields; all the work happens in the static setNotification, so there is no instance
 * state to create or keep between calls.
 */
public class StatusBarNotification {
	/**
	 * Returns nothing and reports no failure to the caller. Calling it again rebuilds the whole
	 * panel from the current database rows and preferences and replaces the posted one. Exceptions
	 * it does not catch itself propagate, for example an IllegalArgumentException from
	 * Color.parseColor on a malformed colour string.
	 */
	public static void setNotification(Context context, RemoteViews contentView, Notification mNotification, NotificationManager mNm) {
		// A new SQLiteProc is created on every call and serves both the on/off setting read just
		// below and the item list read after it.
		SQLiteProc slp = new SQLiteProc(context);
		// Starts true so that a failed setting lookup still lets the notification be shown.
		boolean bUse = true;
		
		try {
			// Only an explicit notiUse of 0 turns the panel off. Any exception here is swallowed
			// and leaves bUse true, including a NullPointerException if getStatusNoti returns
			// null.
			if(slp.getStatusNoti().notiUse==0) {
				bUse = false;			
			}
		} catch(Exception e) { }
	    
		// Returning early does not cancel a notification already posted under id -1; it only skips
		// building and posting a new one.
		if(!bUse) {  // 상태바 notification을 체크 해제한 경우, 상태바 등록 및 업데이트 하지 않음
			return;
		}
		
		// The list order decides the slot order: the item at index 0 fills slot 1 and the item at
		// index 4 fills slot 5.
		List<MultiItem> multiItem = new ArrayList<MultiItem>();
		// getNotiItemList must return a non-null list, because size() is called on it in the loop
		// without a guard. An empty list still posts a panel, and its five slots keep whatever
		// visibility and content the layout defines, with no click handlers.
		multiItem = slp.getNotiItemList();
		int noti_icon = 0;		
		// The icon choice is kept in the private preferences file statusNotiIcon under the int key
		// icon; a missing key reads as 0.
		SharedPreferences sp = context.getSharedPreferences("statusNotiIcon", Context.MODE_PRIVATE);
		int setNotiIcon = sp.getInt("icon" , 0);
		// Stored values 0 to 4 select noti_icon1 to noti_icon5 in order, so a stored 3 gives
		// noti_icon4.
		if(setNotiIcon==0) {
			noti_icon = R.drawable.noti_icon1;
		} else if(setNotiIcon==1) {
			noti_icon = R.drawable.noti_icon2;
		} else if(setNotiIcon==2) {
			noti_icon = R.drawable.noti_icon3;
		} else if(setNotiIcon==3) {
			noti_icon = R.drawable.noti_icon4;
		} else if(setNotiIcon==4) {
			noti_icon = R.drawable.noti_icon5;
		} else {
			// Any other stored value, such as 5 or -1, falls back to noti_icon1, so every branch
			// hands the builder a drawable id.
			noti_icon = R.drawable.noti_icon1;
		}
		// Android O and later need a notification channel, so this branch names the channel in the
		// builder and registers it before posting. The else branch further down builds without a
		// channel.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// This panel-wide content intent carries no action and no extras, so it opens
			// NotiDummyActivity without the flag and item fields that the per-slot intents carry.
			Intent notificationIntent = new Intent(context, NotiDummyActivity.class);
			PendingIntent pending = null;
			// This branch only runs on O or later, which is above M, so the FLAG_IMMUTABLE arm is
			// the one taken here.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				// Request code 0 and a null action keep this PendingIntent distinct from the
				// per-slot ones, which use request codes -1001 to -1005 and action MAIN.
				pending = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
			}
			else  {
				pending = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			}
			
			// The channel id given here has to match the id passed to NotificationChannel further
			// down; on O and later a notification whose channel id has no registered channel is
			// not shown.
			NotificationCompat.Builder mCompatBuilder = new NotificationCompat.Builder(context, "schmemo_channel")
														        .setSmallIcon(noti_icon)  
														        .setContentTitle(context.getString(R.string.app_name))
														        .setContentIntent(pending)
														        .setTicker("TICKER");
						
			RemoteViews remoteViews = null;
			// Android 12 and later use a separate layout
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
				// Android 12 (S) and later get notification_new_item and older versions get
				// notification_item. The loop addresses the same view ids in both layouts, so a
				// slot view added to one layout needs its counterpart in the other to behave
				// alike.
				remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_new_item);
			}
			else {
				remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_item);
			}
			
			// nIdx starts at 0 and rises once per pass, so it always equals i; it selects which of
			// the five slot blocks runs for the current item.
			int nIdx = 0;
			// tmp holds the slot's target string and tmp2 the flag derived from it. Both live
			// outside the loop, but every branch below sets tmp and the empty branch also clears
			// tmp2, so no value leaks from one item into the next.
			String tmp = "";
			String tmp2 = "";
			// rn and noti are filled only after the loop, once every slot action has been recorded
			// on remoteViews.
			Notification rn = null;
			NotificationManager noti = null;
			
			// Items past the fifth are still visited, but no block matches an nIdx of 5 or more,
			// so they are ignored.
			for(int i=0; i < multiItem.size(); i++) {
				if(nIdx == 0) { // sticker 1
					// All five sub-views of slot 1 are hidden first, so exactly one of them is
					// visible after the type check, whatever the layout's default visibility is.
					remoteViews.setViewVisibility(R.id.rl_memo1, View.GONE);
					remoteViews.setViewVisibility(R.id.ll_icon1, View.GONE);
					remoteViews.setViewVisibility(R.id.rl_sch1, View.GONE);
					remoteViews.setViewVisibility(R.id.rl_dday1, View.GONE);
					remoteViews.setViewVisibility(R.id.rl_empty1, View.GONE);
					// data12 is the item type code, compared as a string. Codes 0, 10, 20, 30, 40,
					// 50, 60, 70 and 100 have their own branch, and any other code falls through
					// to the empty slot.
					if(CommonUtil.nvl(multiItem.get(i).data12).equals("0")) {  // 일반 메모 item
						remoteViews.setViewVisibility(R.id.rl_memo1, View.VISIBLE);
						// data3 is the text shown for a plain memo item.
						remoteViews.setTextViewText(R.id.tv_memo1, multiItem.get(i).data3);
						// data9 is a colour string. When it is non-empty it goes to
						// Color.parseColor, which accepts forms like #RRGGBB or #AARRGGBB and
						// throws IllegalArgumentException otherwise; that exception is not caught
						// here and ends the whole call.
						if(!CommonUtil.nvl(multiItem.get(i).data9).equals("")) {
							// setInt records a call to setBackgroundColor on the inner ll_memo1
							// view, which runs when the notification is rendered.
							remoteViews.setInt(R.id.ll_memo1, "setBackgroundColor", Color.parseColor(multiItem.get(i).data9));
						}
						// Memo and d-day items both store the slot-numbered notimemoview string,
						// which the mapping below turns into flag 0.
						tmp = "kr.co.cysaria.schmemo.notimemoview1";
						
					} else if(CommonUtil.nvl(multiItem.get(i).data12).equals("10")) {  // 메모하기 item
						// Types 10 to 70 share one icon-and-title view, ll_icon1. Each branch only
						// changes the drawable in ib_memo1, the title string in tv_title1 and the
						// target string.
						remoteViews.setViewVisibility(R.id.ll_icon1, View.VISIBLE);
						remoteViews.setImageViewResource(R.id.ib_memo1, R.drawable.memo_add);
						remoteViews.setTextViewText(R.id.tv_title1, context.getResources().getString(R.string.noti_memo));
						// This target maps to flag 10 below, the same value as the item's own type
						// code; the same holds for the types 20 to 70 that follow.
						tmp = "kr.co.cysaria.schmemo.memo";
					} else if(CommonUtil.nvl(multiItem.get(i).data12).equals("20")) {  // 일정하기 item
						remoteViews.setViewVisibility(R.id.ll_icon1, View.VISIBLE);
						remoteViews.setImageViewResource(R.id.ib_memo1, R.drawable.calendar_add);
						remoteViews.setTextViewText(R.id.tv_title1, context.getResources().getString(R.string.noti_sch));
						tmp = "kr.co.cysaria.schmemo.sch";
					} else if(CommonUtil.nvl(multiItem.get(i).data12).equals("30")) {  // 메모보기 item
						remoteViews.setViewVisibility(R.id.ll_icon1, View.VISIBLE);
						remoteViews.setImageViewResource(R.id.ib_memo1, R.drawable.memo_edit);
						remoteViews.setTextViewText(R.id.tv_title1, context.getResources().getString(R.string.noti_memoview));
						tmp = "kr.co.cysaria.schmemo.memoview";
					} else if(CommonUtil.nvl(multiItem.get(i).data12).equals("40")) {  // 일정보기 item
						remoteViews.setViewVisibility(R.id.ll_icon1, View.VISIBLE);
						remoteViews.setImageViewResource(R.id.ib_memo1, R.drawable.calendar);
						remoteViews.setTextViewText(R.id.tv_title1, context.getResources().getString(R.string.noti_schview));
						tmp = "kr.co.cysaria.schmemo.schview";
					} else if(CommonUtil.nvl(multiItem.get(i).data12).equals("50")) {  // 오늘의 일정 item
						remoteViews.setViewVisibility(R.id.ll_icon1, View.VISIBLE);
						remoteViews.setImageViewResource(R.id.ib_memo1, R.drawable.today_sch);
						remoteViews.setTextViewText(R.id.tv_title1, context.getResources().getString(R.string.noti_item_today_sch3));
						tmp = "kr.co.cysaria.schmemo.schtoday";
					} else if(CommonUtil.nvl(multiItem.get(i).data12).equals("60")) {  // 해야할일 item
						remoteViews.setViewVisibility(R.id.ll_icon1, View.VISIBLE);
						remoteViews.setImageViewResource(R.id.ib_memo1, R.drawable.today_todo);
						remoteViews.setTextViewText(R.id.tv_title1, context.getResources().getString(R.string.noti_item_todo_sch3));
						tmp = "kr.co.cysaria.schmemo.schtodo";
					} else if(CommonUtil.nvl(multiItem.get(i).data12).equals("70")) {  // 빠른가계부 쓰기 item
						remoteViews.setViewVisibility(R.id.ll_icon1, View.VISIBLE);
						remoteViews.setImageViewResource(R.id.ib_memo1, R.drawable.ledger_noti);
						remoteViews.setTextViewText(R.id.tv_title1, context.getResources().getString(R.string.ledger_write_title));
						tmp = "kr.co.cysaria.schmemo.ledger";
					} else if(CommonUtil.nvl(multiItem.get(i).data12).equals("100")) {  // 디데이 item
						// A d-day item shows its title from data3 and a date line derived from
						// data5.
						remoteViews.setViewVisibility(R.id.rl_dday1, View.VISIBLE);
						remoteViews.setTextViewText(R.id.tv_dday1, multiItem.get(i).data3);
						// Both arms of the data7 check read data5, so the date source is data5
						// whatever data7 holds.
						String ddayDate = "";
						if(CommonUtil.nvl(multiItem.get(i).data7).equals("1")) {
							ddayDate = CommonUtil.nvl(multiItem.get(i).data5);
						}
						else {
							ddayDate = CommonUtil.nvl(multiItem.get(i).data5);
						}
						// Any exception from the date lookup is swallowed. A bad stored date then
						// leaves only the date text unset; the slot and the notification are still
						// built.
						try {
							// getddayType_Flag is given ddayDate and CommonUtil.currentDate(), so
							// the shown value reflects the moment this method runs and changes
							// only when it is called again.
							String flagDate = CommonUtil.getddayType_Flag(context, ddayDate, CommonUtil.currentDate());
							if(!CommonUtil.nvl(flagDate).equals("")) {
								// The result is split on a literal bar. The character class [|] is
								// needed because a bare | in a regex matches the empty string, and
								// "a|b".split("|") would yield the single characters a, |, b.
								String[] arr = flagDate.split("[|]");
								// Only a result with exactly two parts updates the view, and only
								// its first part is shown: X|Y displays X. A result with no bar or
								// with extra bars is ignored, and so is X|, because split drops
								// the trailing empty string and leaves one part.
								if(arr.length == 2) {
									String dDate = arr[0];
									remoteViews.setTextViewText(R.id.tv_dday_date1, dDate);
								}
							}
						} catch(Exception e) {
						}
						// The d-day background follows the same rule as the memo colour: it is
						// applied only when data9 is non-empty, and the string must parse with
						// Color.parseColor.
						if(!CommonUtil.nvl(multiItem.get(i).data9).equals("")) {
							remoteViews.setInt(R.id.ll_dday1, "setBackgroundColor", Color.parseColor(multiItem.get(i).data9));
						}
						// A d-day slot reuses the memo target string, so its flag is 0 as well;
						// the itemType extra, which carries 100, is what tells it apart from a
						// plain memo.
						tmp = "kr.co.cysaria.schmemo.notimemoview1";
					} else {  // empty item
						// Unknown codes show the empty placeholder, and because tmp2 is cleared
						// here the flag extra for such a slot is the empty string.
						remoteViews.setViewVisibility(R.id.rl_empty1, View.VISIBLE);
						tmp = "";
						tmp2 = "";
					}
					
					// Translates tmp into the flag extra: the shortcut strings give 10, 20, 30,
					// 40, 50, 60 or 70, and any of notimemoview1 to notimemoview5 gives 0. For
					// example, a type 20 item sets tmp to the sch string, which yields flag 20. An
					// empty tmp matches nothing and keeps the tmp2 cleared above.
					if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.memo")) {
						tmp2 = "10";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.sch")) {
						tmp2 = "20";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.memoview")) {
						tmp2 = "30";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.schview")) {
						tmp2 = "40";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.schtoday")) {
						tmp2 = "50";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.schtodo")) {
						tmp2 = "60";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.ledger")) {
						tmp2 = "70";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.notimemoview1")) {
						tmp2 = "0";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.notimemoview2")) {
						tmp2 = "0";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.notimemoview3")) {
						tmp2 = "0";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.notimemoview4")) {
						tmp2 = "0";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.notimemoview5")) {
						tmp2 = "0";
					}
					
					// Each slot gets its own explicit intent to NotiDummyActivity, so the tapped
					// item's fields reach the activity inside the intent.
					Intent intent1 = new Intent(context, NotiDummyActivity.class);
					// Action MAIN makes these intents differ from the panel-wide content intent,
					// which has no action.
					intent1.setAction("android.intent.action.MAIN");
					intent1.putExtra("flag", tmp2);
					// The extras copy data4 to data8 and data12 under the keys idx, pwd, hint,
					// content, capture and itemType; a field that is null is stored as a null
					// extra.
					intent1.putExtra("idx", multiItem.get(i).data4);
					intent1.putExtra("pwd", multiItem.get(i).data5);
					intent1.putExtra("hint", multiItem.get(i).data6);
					intent1.putExtra("content", multiItem.get(i).data7);
					intent1.putExtra("capture", multiItem.get(i).data8);
					intent1.putExtra("itemType", multiItem.get(i).data12);				
					PendingIntent pi1 = null;
					// A fixed negative request code per slot, -1001 for slot 1, keeps the five
					// PendingIntents apart. PendingIntents are matched while ignoring extras, so
					// with one shared code and FLAG_UPDATE_CURRENT every slot would resolve to the
					// same PendingIntent and carry the last item's extras.
					if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
						// FLAG_UPDATE_CURRENT rewrites the extras of an existing PendingIntent
						// with this code, so each call refreshes what a tap on slot 1 delivers.
						// FLAG_IMMUTABLE keeps the receiving side from altering the intent, and
						// some mutability flag is required when targeting Android 12 or later.
						pi1 = PendingIntent.getActivity(context, -1001, intent1, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
					}
					else {
						// This arm would apply only below M, and this O-and-later branch never
						// runs there.
						pi1 = PendingIntent.getActivity(context, -1001, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
					}
					
					// The same PendingIntent is attached to all six views of slot 1, so whichever
					// view is visible responds to a tap with this item's intent.
					remoteViews.setOnClickPendingIntent(R.id.rl_memo1, pi1);
					remoteViews.setOnClickPendingIntent(R.id.ll_icon1, pi1);
					remoteViews.setOnClickPendingIntent(R.id.rl_sch1, pi1);
					remoteViews.setOnClickPendingIntent(R.id.ib_memo1, pi1);
					remoteViews.setOnClickPendingIntent(R.id.rl_dday1, pi1);
					remoteViews.setOnClickPendingIntent(R.id.rl_empty1, pi1);
					
				} else if(nIdx==1) {  // sticker 2
					// Slot 2 repeats slot 1 with view ids ending in 2, the target notimemoview2
					// and request code -1002. Any change to one slot's logic has to be copied into
					// all five blocks here and into the five blocks of the pre-O loop.
					remoteViews.setViewVisibility(R.id.rl_memo2, View.GONE);
					remoteViews.setViewVisibility(R.id.ll_icon2, View.GONE);
					remoteViews.setViewVisibility(R.id.rl_sch2, View.GONE);
					remoteViews.setViewVisibility(R.id.rl_dday2, View.GONE);
					remoteViews.setViewVisibility(R.id.rl_empty2, View.GONE);
					
					// Type 0 is the plain memo, handled as in slot 1 and writing to tv_memo2 and
					// ll_memo2.
					if(CommonUtil.nvl(multiItem.get(i).data12).equals("0")) {
						remoteViews.setViewVisibility(R.id.rl_memo2, View.VISIBLE);
						// The text comes from the item at index 1, since nIdx and i move together.
						remoteViews.setTextViewText(R.id.tv_memo2, multiItem.get(i).data3);
						if(!CommonUtil.nvl(multiItem.get(i).data9).equals("")) {
							remoteViews.setInt(R.id.ll_memo2, "setBackgroundColor", Color.parseColor(multiItem.get(i).data9));
						}
						tmp = "kr.co.cysaria.schmemo.notimemoview2";
					} else if(CommonUtil.nvl(multiItem.get(i).data12).equals("10")) {  // 메모하기 item
						remoteViews.setViewVisibility(R.id.ll_icon2, View.VISIBLE);
						remoteViews.setImageViewResource(R.id.ib_memo2, R.drawable.memo_add);
						remoteViews.setTextViewText(R.id.tv_title2, context.getResources().getString(R.string.noti_memo));
						tmp = "kr.co.cysaria.schmemo.memo";
					} else if(CommonUtil.nvl(multiItem.get(i).data12).equals("20")) {  // 일정하기 item
						remoteViews.setViewVisibility(R.id.ll_icon2, View.VISIBLE);
						remoteViews.setImageViewResource(R.id.ib_memo2, R.drawable.calendar_add);
						remoteViews.setTextViewText(R.id.tv_title2, context.getResources().getString(R.string.noti_sch));
						tmp = "kr.co.cysaria.schmemo.sch";
					} else if(CommonUtil.nvl(multiItem.get(i).data12).equals("30")) {  // 메모보기 item
						remoteViews.setViewVisibility(R.id.ll_icon2, View.VISIBLE);
						remoteViews.setImageViewResource(R.id.ib_memo2, R.drawable.memo_edit);
						remoteViews.setTextViewText(R.id.tv_title2, context.getResources().getString(R.string.noti_memoview));
						tmp = "kr.co.cysaria.schmemo.memoview";
					} else if(CommonUtil.nvl(multiItem.get(i).data12).equals("40")) {  // 일정보기 item
						remoteViews.setViewVisibility(R.id.ll_icon2, View.VISIBLE);
						remoteViews.setImageViewResource(R.id.ib_memo2, R.drawable.calendar);
						remoteViews.setTextViewText(R.id.tv_title2, context.getResources().getString(R.string.noti_schview));
						tmp = "kr.co.cysaria.schmemo.schview";
					} else if(CommonUtil.nvl(multiItem.get(i).data12).equals("50")) {  // 오늘의 일정 item
						remoteViews.setViewVisibility(R.id.ll_icon2, View.VISIBLE);
						remoteViews.setImageViewResource(R.id.ib_memo2, R.drawable.today_sch);
						remoteViews.setTextViewText(R.id.tv_title2, context.getResources().getString(R.string.noti_item_today_sch3));
						tmp = "kr.co.cysaria.schmemo.schtoday";
					} else if(CommonUtil.nvl(multiItem.get(i).data12).equals("60")) {  // 해야할일 item
						remoteViews.setViewVisibility(R.id.ll_icon2, View.VISIBLE);
						remoteViews.setImageViewResource(R.id.ib_memo2, R.drawable.today_todo);
						remoteViews.setTextViewText(R.id.tv_title2, context.getResources().getString(R.string.noti_item_todo_sch3));
						tmp = "kr.co.cysaria.schmemo.schtodo";
					} else if(CommonUtil.nvl(multiItem.get(i).data12).equals("70")) {  // 빠른가계부 쓰기 item
						remoteViews.setViewVisibility(R.id.ll_icon2, View.VISIBLE);
						remoteViews.setImageViewResource(R.id.ib_memo2, R.drawable.ledger_noti);
						remoteViews.setTextViewText(R.id.tv_title2, context.getResources().getString(R.string.ledger_write_title));
						tmp = "kr.co.cysaria.schmemo.ledger";
					} else if(CommonUtil.nvl(multiItem.get(i).data12).equals("100")) {  // 디데이 item
						// Slot 2's d-day view is filled independently of slot 1, so a date lookup
						// failure for one item never blanks another slot.
						remoteViews.setViewVisibility(R.id.rl_dday2, View.VISIBLE);
						remoteViews.setTextViewText(R.id.tv_dday2, multiItem.get(i).data3);
						String ddayDate = "";
						if(CommonUtil.nvl(multiItem.get(i).data7).equals("1")) {
							ddayDate = CommonUtil.nvl(multiItem.get(i).data5);
						}
						else {
							ddayDate = CommonUtil.nvl(multiItem.get(i).data5);
						}
						try {
							String flagDate = CommonUtil.getddayType_Flag(context, ddayDate, CommonUtil.currentDate());
							if(!CommonUtil.nvl(flagDate).equals("")) {
								// Same bar split as slot 1: X|Y puts X into tv_dday_date2, and any
								// other shape leaves that view untouched.
								String[] arr = flagDate.split("[|]");
								if(arr.length == 2) {
									String dDate = arr[0];
									remoteViews.setTextViewText(R.id.tv_dday_date2, dDate);
								}
							}
						} catch(Exception e) {
						}
						if(!CommonUtil.nvl(multiItem.get(i).data9).equals("")) {
							remoteViews.setInt(R.id.ll_dday2, "setBackgroundColor", Color.parseColor(multiItem.get(i).data9));
						}
						// The d-day target is notimemoview2, which maps to flag 0 just like slot
						// 2's memo.
						tmp = "kr.co.cysaria.schmemo.notimemoview2";
					} else {
						// An unrecognised code in slot 2 shows rl_empty2 and gives an empty flag.
						remoteViews.setViewVisibility(R.id.rl_empty2, View.VISIBLE);
						tmp = "";
						tmp2 = "";
					}
					
					// The mapping matches on the tmp string alone, so the slot-specific
					// notimemoview suffixes all collapse to 0 and the slot number is not passed on
					// in the flag.
					if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.memo")) {
						tmp2 = "10";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.sch")) {
						tmp2 = "20";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.memoview")) {
						tmp2 = "30";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.schview")) {
						tmp2 = "40";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.schtoday")) {
						tmp2 = "50";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.schtodo")) {
						tmp2 = "60";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.ledger")) {
						tmp2 = "70";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.notimemoview1")) {
						tmp2 = "0";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.notimemoview2")) {
						tmp2 = "0";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.notimemoview3")) {
						tmp2 = "0";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.notimemoview4")) {
						tmp2 = "0";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.notimemoview5")) {
						tmp2 = "0";
					}
					
					// The six extras mirror slot 1's and are read from the item at index 1.
					Intent intent2 = new Intent(context, NotiDummyActivity.class);
					intent2.setAction("android.intent.action.MAIN");
	                intent2.putExtra("flag", tmp2);	                
	    			intent2.putExtra("idx", multiItem.get(i).data4);
	    			intent2.putExtra("pwd", multiItem.get(i).data5);
	    			intent2.putExtra("hint", multiItem.get(i).data6);
	    			intent2.putExtra("content", multiItem.get(i).data7);
	    			intent2.putExtra("capture", multiItem.get(i).data8);
	    			intent2.putExtra("itemType", multiItem.get(i).data12);	    			
	                PendingIntent pi2 = null;
	                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
	                	// -1002 belongs to slot 2 alone; reusing -1001 would merge this
	                	// PendingIntent with slot 1's, and both slots would then open the same
	                	// item.
	                	pi2 = PendingIntent.getActivity(context, -1002, intent2, PendingIntent.FLAG_IMMUTABLE	| PendingIntent.FLAG_UPDATE_CURRENT);
		            }
		            else  {
		            	pi2 = PendingIntent.getActivity(context, -1002, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
		            }					
	                // All six slot-2 views share pi2, matching how slot 1 binds its views.
	                remoteViews.setOnClickPendingIntent(R.id.rl_memo2, pi2);
	                remoteViews.setOnClickPendingIntent(R.id.ll_icon2, pi2);
					remoteViews.setOnClickPendingIntent(R.id.rl_sch2, pi2);
					remoteViews.setOnClickPendingIntent(R.id.ib_memo2, pi2);
					remoteViews.setOnClickPendingIntent(R.id.rl_dday2, pi2);
					remoteViews.setOnClickPendingIntent(R.id.rl_empty2, pi2);
					
				} else if(nIdx==2) {  // sticker 3
					// Slot 3 takes the item at index 2 and uses view ids ending in 3, the target
					// notimemoview3 and request code -1003.
					remoteViews.setViewVisibility(R.id.rl_memo3, View.GONE);
					remoteViews.setViewVisibility(R.id.ll_icon3, View.GONE);
					remoteViews.setViewVisibility(R.id.rl_sch3, View.GONE);
					remoteViews.setViewVisibility(R.id.rl_dday3, View.GONE);
					remoteViews.setViewVisibility(R.id.rl_empty3, View.GONE);
					
					if(CommonUtil.nvl(multiItem.get(i).data12).equals("0")) {
						remoteViews.setViewVisibility(R.id.rl_memo3, View.VISIBLE);
						remoteViews.setTextViewText(R.id.tv_memo3, multiItem.get(i).data3);
						if(!CommonUtil.nvl(multiItem.get(i).data9).equals("")) {
							remoteViews.setInt(R.id.ll_memo3, "setBackgroundColor", Color.parseColor(multiItem.get(i).data9));
						}
						// notimemoview3 still maps to flag 0; the slot suffix does not survive the
						// mapping.
						tmp = "kr.co.cysaria.schmemo.notimemoview3";
					} else if(CommonUtil.nvl(multiItem.get(i).data12).equals("10")) {  // 메모하기 item
						remoteViews.setViewVisibility(R.id.ll_icon3, View.VISIBLE);
						remoteViews.setImageViewResource(R.id.ib_memo3, R.drawable.memo_add);
						remoteViews.setTextViewText(R.id.tv_title3, context.getResources().getString(R.string.noti_memo));
						tmp = "kr.co.cysaria.schmemo.memo";
					} else if(CommonUtil.nvl(multiItem.get(i).data12).equals("20")) {  // 일정하기 item
						remoteViews.setViewVisibility(R.id.ll_icon3, View.VISIBLE);
						remoteViews.setImageViewResource(R.id.ib_memo3, R.drawable.calendar_add);
						remoteViews.setTextViewText(R.id.tv_title3, context.getResources().getString(R.string.noti_sch));
						tmp = "kr.co.cysaria.schmemo.sch";
					} else if(CommonUtil.nvl(multiItem.get(i).data12).equals("30")) {  // 메모보기 item
						remoteViews.setViewVisibility(R.id.ll_icon3, View.VISIBLE);
						remoteViews.setImageViewResource(R.id.ib_memo3, R.drawable.memo_edit);
						remoteViews.setTextViewText(R.id.tv_title3, context.getResources().getString(R.string.noti_memoview));
						tmp = "kr.co.cysaria.schmemo.memoview";
					} else if(CommonUtil.nvl(multiItem.get(i).data12).equals("40")) {  // 일정보기 item
						remoteViews.setViewVisibility(R.id.ll_icon3, View.VISIBLE);
						remoteViews.setImageViewResource(R.id.ib_memo3, R.drawable.calendar);
						remoteViews.setTextViewText(R.id.tv_title3, context.getResources().getString(R.string.noti_schview));
						tmp = "kr.co.cysaria.schmemo.schview";
					} else if(CommonUtil.nvl(multiItem.get(i).data12).equals("50")) {  // 오늘의 일정 item
						remoteViews.setViewVisibility(R.id.ll_icon3, View.VISIBLE);
						remoteViews.setImageViewResource(R.id.ib_memo3, R.drawable.today_sch);
						remoteViews.setTextViewText(R.id.tv_title3, context.getResources().getString(R.string.noti_item_today_sch3));
						tmp = "kr.co.cysaria.schmemo.schtoday";
					} else if(CommonUtil.nvl(multiItem.get(i).data12).equals("60")) {  // 해야할일 item
						remoteViews.setViewVisibility(R.id.ll_icon3, View.VISIBLE);
						remoteViews.setImageViewResource(R.id.ib_memo3, R.drawable.today_todo);
						remoteViews.setTextViewText(R.id.tv_title3, context.getResources().getString(R.string.noti_item_todo_sch3));
						tmp = "kr.co.cysaria.schmemo.schtodo";
					} else if(CommonUtil.nvl(multiItem.get(i).data12).equals("70")) {  // 빠른가계부 쓰기 item
						remoteViews.setViewVisibility(R.id.ll_icon3, View.VISIBLE);
						remoteViews.setImageViewResource(R.id.ib_memo3, R.drawable.ledger_noti);
						remoteViews.setTextViewText(R.id.tv_title3, context.getResources().getString(R.string.ledger_write_title));
						tmp = "kr.co.cysaria.schmemo.ledger";
					} else if(CommonUtil.nvl(multiItem.get(i).data12).equals("100")) {  // 디데이 item
						remoteViews.setViewVisibility(R.id.rl_dday3, View.VISIBLE);
						// data3 of the third item becomes the d-day title in tv_dday3.
						remoteViews.setTextViewText(R.id.tv_dday3, multiItem.get(i).data3);
						String ddayDate = "";
						if(CommonUtil.nvl(multiItem.get(i).data7).equals("1")) {
							ddayDate = CommonUtil.nvl(multiItem.get(i).data5);
						}
						else {
							ddayDate = CommonUtil.nvl(multiItem.get(i).data5);
						}
						try {
							String flagDate = CommonUtil.getddayType_Flag(context, ddayDate, CommonUtil.currentDate());
							if(!CommonUtil.nvl(flagDate).equals("")) {
								// X|Y shows X in tv_dday_date3; results without exactly one inner
								// bar are skipped.
								String[] arr = flagDate.split("[|]");
								if(arr.length == 2) {
									String dDate = arr[0];
									remoteViews.setTextViewText(R.id.tv_dday_date3, dDate);
								}
							}
						} catch(Exception e) {
						}
						if(!CommonUtil.nvl(multiItem.get(i).data9).equals("")) {
							remoteViews.setInt(R.id.ll_dday3, "setBackgroundColor", Color.parseColor(multiItem.get(i).data9));
						}
						// A d-day in slot 3 carries flag 0 and itemType 100.
						tmp = "kr.co.cysaria.schmemo.notimemoview3";
					} else {
						remoteViews.setViewVisibility(R.id.rl_empty3, View.VISIBLE);
						tmp = "";
						tmp2 = "";
					}
					
					// Same translation table as the other slots, so a shortcut type code placed in
					// slot 3 yields the same flag as in slot 1.
					if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.memo")) {
						tmp2 = "10";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.sch")) {
						tmp2 = "20";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.memoview")) {
						tmp2 = "30";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.schview")) {
						tmp2 = "40";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.schtoday")) {
						tmp2 = "50";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.schtodo")) {
						tmp2 = "60";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.ledger")) {
						tmp2 = "70";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.notimemoview1")) {
						tmp2 = "0";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.notimemoview2")) {
						tmp2 = "0";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.notimemoview3")) {
						tmp2 = "0";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.notimemoview4")) {
						tmp2 = "0";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.notimemoview5")) {
						tmp2 = "0";
					}
					
					// Slot 3's intent is built from the item at index 2.
					Intent intent3 = new Intent(context, NotiDummyActivity.class);
					intent3.setAction("android.intent.action.MAIN");
					intent3.putExtra("flag", tmp2);	                
	    			intent3.putExtra("idx", multiItem.get(i).data4);
	    			intent3.putExtra("pwd", multiItem.get(i).data5);
	    			intent3.putExtra("hint", multiItem.get(i).data6);
	    			intent3.putExtra("content", multiItem.get(i).data7);
	    			intent3.putExtra("capture", multiItem.get(i).data8);
	    			intent3.putExtra("itemType", multiItem.get(i).data12);	    			
	                PendingIntent pi3 = null;
	                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
	                	// -1003 keeps slot 3's PendingIntent separate from the other four.
	                	pi3 = PendingIntent.getActivity(context, -1003, intent3, PendingIntent.FLAG_IMMUTABLE	| PendingIntent.FLAG_UPDATE_CURRENT);
		            }
		            else  {
		            	pi3 = PendingIntent.getActivity(context, -1003, intent3, PendingIntent.FLAG_UPDATE_CURRENT);
		            }				
	                // Binds pi3 to all six slot-3 views.
	                remoteViews.setOnClickPendingIntent(R.id.rl_memo3, pi3);
	                remoteViews.setOnClickPendingIntent(R.id.ll_icon3, pi3);
					remoteViews.setOnClickPendingIntent(R.id.rl_sch3, pi3);
					remoteViews.setOnClickPendingIntent(R.id.ib_memo3, pi3);
					remoteViews.setOnClickPendingIntent(R.id.rl_dday3, pi3);
					remoteViews.setOnClickPendingIntent(R.id.rl_empty3, pi3);
					
				} else if(nIdx==3) {  // sticker 4
					// Slot 4 takes the item at index 3 and uses view ids ending in 4, the target
					// notimemoview4 and request code -1004.
					remoteViews.setViewVisibility(R.id.rl_memo4, View.GONE);
					remoteViews.setViewVisibility(R.id.ll_icon4, View.GONE);
					remoteViews.setViewVisibility(R.id.rl_sch4, View.GONE);
					remoteViews.setViewVisibility(R.id.rl_dday4, View.GONE);
					remoteViews.setViewVisibility(R.id.rl_empty4, View.GONE);
					
					if(CommonUtil.nvl(multiItem.get(i).data12).equals("0")) {
						remoteViews.setViewVisibility(R.id.rl_memo4, View.VISIBLE);
						remoteViews.setTextViewText(R.id.tv_memo4, multiItem.get(i).data3);
						if(!CommonUtil.nvl(multiItem.get(i).data9).equals("")) {
							remoteViews.setInt(R.id.ll_memo4, "setBackgroundColor", Color.parseColor(multiItem.get(i).data9));
						}
						// The memo target for slot 4 maps to flag 0.
						tmp = "kr.co.cysaria.schmemo.notimemoview4";
					} else if(CommonUtil.nvl(multiItem.get(i).data12).equals("10")) {  // 메모하기 item
						remoteViews.setViewVisibility(R.id.ll_icon4, View.VISIBLE);
						remoteViews.setImageViewResource(R.id.ib_memo4, R.drawable.memo_add);
						remoteViews.setTextViewText(R.id.tv_title4, context.getResources().getString(R.string.noti_memo));
						tmp = "kr.co.cysaria.schmemo.memo";
					} else if(CommonUtil.nvl(multiItem.get(i).data12).equals("20")) {  // 일정하기 item
						remoteViews.setViewVisibility(R.id.ll_icon4, View.VISIBLE);
						remoteViews.setImageViewResource(R.id.ib_memo4, R.drawable.calendar_add);
						remoteViews.setTextViewText(R.id.tv_title4, context.getResources().getString(R.string.noti_sch));
						tmp = "kr.co.cysaria.schmemo.sch";
					} else if(CommonUtil.nvl(multiItem.get(i).data12).equals("30")) {  // 메모보기 item
						remoteViews.setViewVisibility(R.id.ll_icon4, View.VISIBLE);
						remoteViews.setImageViewResource(R.id.ib_memo4, R.drawable.memo_edit);
						remoteViews.setTextViewText(R.id.tv_title4, context.getResources().getString(R.string.noti_memoview));
						tmp = "kr.co.cysaria.schmemo.memoview";
					} else if(CommonUtil.nvl(multiItem.get(i).data12).equals("40")) {  // 일정보기 item
						remoteViews.setViewVisibility(R.id.ll_icon4, View.VISIBLE);
						remoteViews.setImageViewResource(R.id.ib_memo4, R.drawable.calendar);
						remoteViews.setTextViewText(R.id.tv_title4, context.getResources().getString(R.string.noti_schview));
						tmp = "kr.co.cysaria.schmemo.schview";
					} else if(CommonUtil.nvl(multiItem.get(i).data12).equals("50")) {  // 오늘의 일정 item
						remoteViews.setViewVisibility(R.id.ll_icon4, View.VISIBLE);
						remoteViews.setImageViewResource(R.id.ib_memo4, R.drawable.today_sch);
						remoteViews.setTextViewText(R.id.tv_title4, context.getResources().getString(R.string.noti_item_today_sch3));
						tmp = "kr.co.cysaria.schmemo.schtoday";
					} else if(CommonUtil.nvl(multiItem.get(i).data12).equals("60")) {  // 해야할일 item
						remoteViews.setViewVisibility(R.id.ll_icon4, View.VISIBLE);
						remoteViews.setImageViewResource(R.id.ib_memo4, R.drawable.today_todo);
						remoteViews.setTextViewText(R.id.tv_title4, context.getResources().getString(R.string.noti_item_todo_sch3));
						tmp = "kr.co.cysaria.schmemo.schtodo";
					} else if(CommonUtil.nvl(multiItem.get(i).data12).equals("70")) {  // 빠른가계부 쓰기 item
						remoteViews.setViewVisibility(R.id.ll_icon4, View.VISIBLE);
						remoteViews.setImageViewResource(R.id.ib_memo4, R.drawable.ledger_noti);
						remoteViews.setTextViewText(R.id.tv_title4, context.getResources().getString(R.string.ledger_write_title));
						tmp = "kr.co.cysaria.schmemo.ledger";
					} else if(CommonUtil.nvl(multiItem.get(i).data12).equals("100")) {  // 디데이 item
						remoteViews.setViewVisibility(R.id.rl_dday4, View.VISIBLE);
						remoteViews.setTextViewText(R.id.tv_dday4, multiItem.get(i).data3);
						String ddayDate = "";
						if(CommonUtil.nvl(multiItem.get(i).data7).equals("1")) {
							ddayDate = CommonUtil.nvl(multiItem.get(i).data5);
						}
						else {
							ddayDate = CommonUtil.nvl(multiItem.get(i).data5);
						}
						try {
							// Each d-day slot calls getddayType_Flag on its own, and each call
							// reads CommonUtil.currentDate() afresh.
							String flagDate = CommonUtil.getddayType_Flag(context, ddayDate, CommonUtil.currentDate());
							if(!CommonUtil.nvl(flagDate).equals("")) {
								String[] arr = flagDate.split("[|]");
								if(arr.length == 2) {
									String dDate = arr[0];
									// Only the first part of a two-part result reaches
									// tv_dday_date4.
									remoteViews.setTextViewText(R.id.tv_dday_date4, dDate);
								}
							}
						} catch(Exception e) {
						}
						if(!CommonUtil.nvl(multiItem.get(i).data9).equals("")) {
							remoteViews.setInt(R.id.ll_dday4, "setBackgroundColor", Color.parseColor(multiItem.get(i).data9));
						}
						// A d-day in slot 4 carries flag 0 and itemType 100, like the other slots.
						tmp = "kr.co.cysaria.schmemo.notimemoview4";
					} else {
						remoteViews.setViewVisibility(R.id.rl_empty4, View.VISIBLE);
						tmp = "";
						tmp2 = "";
					}
					
					// The flag for slot 4 comes from the same string table as all the other slots.
					if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.memo")) {
						tmp2 = "10";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.sch")) {
						tmp2 = "20";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.memoview")) {
						tmp2 = "30";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.schview")) {
						tmp2 = "40";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.schtoday")) {
						tmp2 = "50";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.schtodo")) {
						tmp2 = "60";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.ledger")) {
						tmp2 = "70";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.notimemoview1")) {
						tmp2 = "0";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.notimemoview2")) {
						tmp2 = "0";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.notimemoview3")) {
						tmp2 = "0";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.notimemoview4")) {
						tmp2 = "0";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.notimemoview5")) {
						tmp2 = "0";
					}
					
					// Slot 4's intent carries the fields of the item at index 3.
					Intent intent4 = new Intent(context, NotiDummyActivity.class);
					intent4.setAction("android.intent.action.MAIN");
					intent4.putExtra("flag", tmp2);	                
	    			intent4.putExtra("idx", multiItem.get(i).data4);
	    			intent4.putExtra("pwd", multiItem.get(i).data5);
	    			intent4.putExtra("hint", multiItem.get(i).data6);
	    			intent4.putExtra("content", multiItem.get(i).data7);
	    			intent4.putExtra("capture", multiItem.get(i).data8);
	    			intent4.putExtra("itemType", multiItem.get(i).data12);	    			
	                PendingIntent pi4 = null;
	                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
	                	// -1004 is slot 4's own request code, so FLAG_UPDATE_CURRENT only ever
	                	// rewrites slot 4's extras.
	                	pi4 = PendingIntent.getActivity(context, -1004, intent4, PendingIntent.FLAG_IMMUTABLE	| PendingIntent.FLAG_UPDATE_CURRENT);
		            }
		            else  {
		            	pi4 = PendingIntent.getActivity(context, -1004, intent4, PendingIntent.FLAG_UPDATE_CURRENT);
		            }					
	                // Binds pi4 to all six slot-4 views.
	                remoteViews.setOnClickPendingIntent(R.id.rl_memo4, pi4);
	                remoteViews.setOnClickPendingIntent(R.id.ll_icon4, pi4);
					remoteViews.setOnClickPendingIntent(R.id.rl_sch4, pi4);
					remoteViews.setOnClickPendingIntent(R.id.ib_memo4, pi4);
					remoteViews.setOnClickPendingIntent(R.id.rl_dday4, pi4);
					remoteViews.setOnClickPendingIntent(R.id.rl_empty4, pi4);
					
				} else if(nIdx==4) {  // sticker 5
					// Slot 5 is the last slot handled: the item at index 4 fills it, with view ids
					// ending in 5 and request code -1005, and items at index 5 or later pass
					// through the loop without matching any block.
					remoteViews.setViewVisibility(R.id.rl_memo5, View.GONE);
					remoteViews.setViewVisibility(R.id.ll_icon5, View.GONE);
					remoteViews.setViewVisibility(R.id.rl_sch5, View.GONE);
					remoteViews.setViewVisibility(R.id.rl_dday5, View.GONE);
					remoteViews.setViewVisibility(R.id.rl_empty5, View.GONE);
					
					if(CommonUtil.nvl(multiItem.get(i).data12).equals("0")) {
						remoteViews.setViewVisibility(R.id.rl_memo5, View.VISIBLE);
						remoteViews.setTextViewText(R.id.tv_memo5, multiItem.get(i).data3);
						if(!CommonUtil.nvl(multiItem.get(i).data9).equals("")) {
							remoteViews.setInt(R.id.ll_memo5, "setBackgroundColor", Color.parseColor(multiItem.get(i).data9));
						}
						// The memo target for slot 5 maps to flag 0.
						tmp = "kr.co.cysaria.schmemo.notimemoview5";
					} else if(CommonUtil.nvl(multiItem.get(i).data12).equals("10")) {  // 메모하기 item
						remoteViews.setViewVisibility(R.id.ll_icon5, View.VISIBLE);
						remoteViews.setImageViewResource(R.id.ib_memo5, R.drawable.memo_add);
						remoteViews.setTextViewText(R.id.tv_title5, context.getResources().getString(R.string.noti_memo));
						tmp = "kr.co.cysaria.schmemo.memo";
					} else if(CommonUtil.nvl(multiItem.get(i).data12).equals("20")) {  // 일정하기 item
						remoteViews.setViewVisibility(R.id.ll_icon5, View.VISIBLE);
						remoteViews.setImageViewResource(R.id.ib_memo5, R.drawable.calendar_add);
						remoteViews.setTextViewText(R.id.tv_title5, context.getResources().getString(R.string.noti_sch));
						tmp = "kr.co.cysaria.schmemo.sch";
					} else if(CommonUtil.nvl(multiItem.get(i).data12).equals("30")) {  // 메모보기 item
						remoteViews.setViewVisibility(R.id.ll_icon5, View.VISIBLE);
						remoteViews.setImageViewResource(R.id.ib_memo5, R.drawable.memo_edit);
						remoteViews.setTextViewText(R.id.tv_title5, context.getResources().getString(R.string.noti_memoview));
						tmp = "kr.co.cysaria.schmemo.memoview";
					} else if(CommonUtil.nvl(multiItem.get(i).data12).equals("40")) {  // 일정보기 item
						remoteViews.setViewVisibility(R.id.ll_icon5, View.VISIBLE);
						remoteViews.setImageViewResource(R.id.ib_memo5, R.drawable.calendar);
						remoteViews.setTextViewText(R.id.tv_title5, context.getResources().getString(R.string.noti_schview));
						tmp = "kr.co.cysaria.schmemo.schview";
					} else if(CommonUtil.nvl(multiItem.get(i).data12).equals("50")) {  // 오늘의 일정 item
						remoteViews.setViewVisibility(R.id.ll_icon5, View.VISIBLE);
						remoteViews.setImageViewResource(R.id.ib_memo5, R.drawable.today_sch);
						remoteViews.setTextViewText(R.id.tv_title5, context.getResources().getString(R.string.noti_item_today_sch3));
						tmp = "kr.co.cysaria.schmemo.schtoday";
					} else if(CommonUtil.nvl(multiItem.get(i).data12).equals("60")) {  // 해야할일 item
						remoteViews.setViewVisibility(R.id.ll_icon5, View.VISIBLE);
						remoteViews.setImageViewResource(R.id.ib_memo5, R.drawable.today_todo);
						remoteViews.setTextViewText(R.id.tv_title5, context.getResources().getString(R.string.noti_item_todo_sch3));
						tmp = "kr.co.cysaria.schmemo.schtodo";
					} else if(CommonUtil.nvl(multiItem.get(i).data12).equals("70")) {  // 빠른가계부 쓰기 item
						remoteViews.setViewVisibility(R.id.ll_icon5, View.VISIBLE);
						remoteViews.setImageViewResource(R.id.ib_memo5, R.drawable.ledger_noti);
						remoteViews.setTextViewText(R.id.tv_title5, context.getResources().getString(R.string.ledger_write_title));
						tmp = "kr.co.cysaria.schmemo.ledger";
					} else if(CommonUtil.nvl(multiItem.get(i).data12).equals("100")) {  // 디데이 item
						remoteViews.setViewVisibility(R.id.rl_dday5, View.VISIBLE);
						remoteViews.setTextViewText(R.id.tv_dday5, multiItem.get(i).data3);
						String ddayDate = "";
						if(CommonUtil.nvl(multiItem.get(i).data7).equals("1")) {
							ddayDate = CommonUtil.nvl(multiItem.get(i).data5);
						}
						else {
							ddayDate = CommonUtil.nvl(multiItem.get(i).data5);
						}
						try {
							// Date lookup for the fifth item, with the same swallowed-exception
							// handling as the other slots.
							String flagDate = CommonUtil.getddayType_Flag(context, ddayDate, CommonUtil.currentDate());
							if(!CommonUtil.nvl(flagDate).equals("")) {
								String[] arr = flagDate.split("[|]");
								if(arr.length == 2) {
									String dDate = arr[0];
									// X|Y puts X into tv_dday_date5; other shapes leave the view
									// as the layout defines it.
									remoteViews.setTextViewText(R.id.tv_dday_date5, dDate);
								}
							}
						} catch(Exception e) {
						}
						if(!CommonUtil.nvl(multiItem.get(i).data9).equals("")) {
							remoteViews.setInt(R.id.ll_dday5, "setBackgroundColor", Color.parseColor(multiItem.get(i).data9));
						}
						// A d-day in slot 5 carries flag 0 and itemType 100.
						tmp = "kr.co.cysaria.schmemo.notimemoview5";
					} else {
						remoteViews.setViewVisibility(R.id.rl_empty5, View.VISIBLE);
						tmp = "";
						tmp2 = "";
					}
					
					// Last copy of the target-to-flag table in this path; notimemoview5 gives 0.
					if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.memo")) {
						tmp2 = "10";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.sch")) {
						tmp2 = "20";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.memoview")) {
						tmp2 = "30";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.schview")) {
						tmp2 = "40";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.schtoday")) {
						tmp2 = "50";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.schtodo")) {
						tmp2 = "60";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.ledger")) {
						tmp2 = "70";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.notimemoview1")) {
						tmp2 = "0";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.notimemoview2")) {
						tmp2 = "0";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.notimemoview3")) {
						tmp2 = "0";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.notimemoview4")) {
						tmp2 = "0";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.notimemoview5")) {
						tmp2 = "0";
					}
					
					// Slot 5's intent carries the fields of the item at index 4.
					Intent intent5 = new Intent(context, NotiDummyActivity.class);
					intent5.setAction("android.intent.action.MAIN");
					intent5.putExtra("flag", tmp2);	                
	    			intent5.putExtra("idx", multiItem.get(i).data4);
	    			intent5.putExtra("pwd", multiItem.get(i).data5);
	    			intent5.putExtra("hint", multiItem.get(i).data6);
	    			intent5.putExtra("content", multiItem.get(i).data7);
	    			intent5.putExtra("capture", multiItem.get(i).data8);
	    			intent5.putExtra("itemType", multiItem.get(i).data12);	    			
	                PendingIntent pi5 = null;
	                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
	                	// -1005 completes the run of five distinct request codes, -1001 to -1005.
	                	pi5 = PendingIntent.getActivity(context, -1005, intent5, PendingIntent.FLAG_IMMUTABLE	| PendingIntent.FLAG_UPDATE_CURRENT);
		            }
		            else  {
		            	pi5 = PendingIntent.getActivity(context, -1005, intent5, PendingIntent.FLAG_UPDATE_CURRENT);
		            }
					
	                // Binds pi5 to all six slot-5 views.
	                remoteViews.setOnClickPendingIntent(R.id.rl_memo5, pi5);
	                remoteViews.setOnClickPendingIntent(R.id.ll_icon5, pi5);
					remoteViews.setOnClickPendingIntent(R.id.rl_sch5, pi5);
					remoteViews.setOnClickPendingIntent(R.id.ib_memo5, pi5);
					remoteViews.setOnClickPendingIntent(R.id.rl_dday5, pi5);
					remoteViews.setOnClickPendingIntent(R.id.rl_empty5, pi5);
				}
				// nIdx must advance exactly once per item to stay in step with i; otherwise later
				// items would land in the wrong slot.
				nIdx++;
			}
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
				// On Android 12 and later the timestamp is hidden from the notification header.
				mCompatBuilder.setShowWhen(false);
			}
			
			// setContent makes remoteViews the custom content view of the notification.
			mCompatBuilder.setContent(remoteViews);
			// Building after the loop means every visibility, text, colour and click action
			// recorded on remoteViews is part of the notification.
			rn = mCompatBuilder.build();
			// Always true inside this branch, so the channel is registered on every call and the
			// else arm below is not reached from here.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				// IMPORTANCE_DEFAULT with vibration, lights, sound and badge all switched off
				// gives a visible but silent channel; its id matches the schmemo_channel given to
				// the builder.
				NotificationChannel channel = new NotificationChannel("schmemo_channel", context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
	            	    
	            channel.setDescription(context.getString(R.string.app_name));
	            channel.enableVibration(false);
	            channel.enableLights(false);
	            // Passing a null sound and null attributes is what silences the channel; at
	            // default importance the system would otherwise play the default notification
	            // sound.
	            channel.setSound(null,null);
	            channel.setShowBadge(false);
	            // createNotificationChannel with an existing id does not reset the user's changes
	            // to importance or sound, so the settings above take full effect only when the
	            // channel is first created.
	            noti = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	            noti.createNotificationChannel(channel);
	        } else {
	        	// mNm is the caller's manager, used only in this arm.
	        	noti = mNm;
	        }
			// FLAG_NO_CLEAR is OR-ed into the already built Notification, so the user's clear-all
			// action does not remove the panel.
			rn.flags |= Notification.FLAG_NO_CLEAR;
			// The fixed id -1 with no tag means each call replaces the same notification instead
			// of adding another; cancelling it needs the same id.
			noti.notify(-1, rn);	
		}
		else {
			// The pre-O path: no channel exists, so the builder uses the constructor without a
			// channel id and sets a priority instead of relying on channel importance.
			Intent notificationIntent = new Intent(context, NotiDummyActivity.class);
			PendingIntent pending = null;
			// Below O this check matters: M and N take FLAG_IMMUTABLE, while earlier versions get
			// only FLAG_UPDATE_CURRENT, because FLAG_IMMUTABLE was added in M.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				pending = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
			}
			else  {
				pending = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			}
			
			// No channel id is passed, since channels do not exist before O; there is no ticker on
			// this path.
			NotificationCompat.Builder mCompatBuilder = new NotificationCompat.Builder(context)
														        .setSmallIcon(noti_icon)  
														        .setContentTitle(context.getString(R.string.app_name))
														        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
														        .setContentIntent(pending);
						
			// Versions before O always use notification_item; the S check of the other path cannot
			// apply here.
			RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_item);
			int nIdx = 0;
			String tmp = "";
			String tmp2 = "";
			// Below Android N the root gets a white background; N keeps the layout's own root
			// background.
			if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {			
				remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#ffffff"));				
			}				
			Notification rn = null;
			NotificationManager noti = null;
			
			// Same loop as the O-and-later path, applied to notification_item, so slot handling
			// changes must be made in both loops to keep the two paths alike.
			for(int i=0; i < multiItem.size(); i++) {
				if(nIdx == 0) { // sticker 1
					// Hiding the five sub-views first leaves a single visible view per slot here
					// as well.
					remoteViews.setViewVisibility(R.id.rl_memo1, View.GONE);
					remoteViews.setViewVisibility(R.id.ll_icon1, View.GONE);
					remoteViews.setViewVisibility(R.id.rl_sch1, View.GONE);
					remoteViews.setViewVisibility(R.id.rl_dday1, View.GONE);
					remoteViews.setViewVisibility(R.id.rl_empty1, View.GONE);
					// Type codes are matched as strings, exactly as in the other path, with the
					// same branches and targets.
					if(CommonUtil.nvl(multiItem.get(i).data12).equals("0")) {
						remoteViews.setViewVisibility(R.id.rl_memo1, View.VISIBLE);
						remoteViews.setTextViewText(R.id.tv_memo1, multiItem.get(i).data3);
						// The same Color.parseColor rule applies here: a malformed non-empty data9
						// throws and stops the whole call.
						if(!CommonUtil.nvl(multiItem.get(i).data9).equals("")) {
							remoteViews.setInt(R.id.ll_memo1, "setBackgroundColor", Color.parseColor(multiItem.get(i).data9));
						}
						tmp = "kr.co.cysaria.schmemo.notimemoview1";
					} else if(CommonUtil.nvl(multiItem.get(i).data12).equals("10")) {  // 메모하기 item
						remoteViews.setViewVisibility(R.id.ll_icon1, View.VISIBLE);
						remoteViews.setImageViewResource(R.id.ib_memo1, R.drawable.memo_add);
						remoteViews.setTextViewText(R.id.tv_title1, context.getResources().getString(R.string.noti_memo));
						tmp = "kr.co.cysaria.schmemo.memo";
					} else if(CommonUtil.nvl(multiItem.get(i).data12).equals("20")) {  // 일정하기 item
						remoteViews.setViewVisibility(R.id.ll_icon1, View.VISIBLE);
						remoteViews.setImageViewResource(R.id.ib_memo1, R.drawable.calendar_add);
						remoteViews.setTextViewText(R.id.tv_title1, context.getResources().getString(R.string.noti_sch));
						tmp = "kr.co.cysaria.schmemo.sch";
					} else if(CommonUtil.nvl(multiItem.get(i).data12).equals("30")) {  // 메모보기 item
						remoteViews.setViewVisibility(R.id.ll_icon1, View.VISIBLE);
						remoteViews.setImageViewResource(R.id.ib_memo1, R.drawable.memo_edit);
						remoteViews.setTextViewText(R.id.tv_title1, context.getResources().getString(R.string.noti_memoview));
						tmp = "kr.co.cysaria.schmemo.memoview";
					} else if(CommonUtil.nvl(multiItem.get(i).data12).equals("40")) {  // 일정보기 item
						remoteViews.setViewVisibility(R.id.ll_icon1, View.VISIBLE);
						remoteViews.setImageViewResource(R.id.ib_memo1, R.drawable.calendar);
						remoteViews.setTextViewText(R.id.tv_title1, context.getResources().getString(R.string.noti_schview));
						tmp = "kr.co.cysaria.schmemo.schview";
					} else if(CommonUtil.nvl(multiItem.get(i).data12).equals("50")) {  // 오늘의 일정 item
						remoteViews.setViewVisibility(R.id.ll_icon1, View.VISIBLE);
						remoteViews.setImageViewResource(R.id.ib_memo1, R.drawable.today_sch);
						remoteViews.setTextViewText(R.id.tv_title1, context.getResources().getString(R.string.noti_item_today_sch3));
						tmp = "kr.co.cysaria.schmemo.schtoday";
					} else if(CommonUtil.nvl(multiItem.get(i).data12).equals("60")) {  // 해야할일 item
						remoteViews.setViewVisibility(R.id.ll_icon1, View.VISIBLE);
						remoteViews.setImageViewResource(R.id.ib_memo1, R.drawable.today_todo);
						remoteViews.setTextViewText(R.id.tv_title1, context.getResources().getString(R.string.noti_item_todo_sch3));
						tmp = "kr.co.cysaria.schmemo.schtodo";
					} else if(CommonUtil.nvl(multiItem.get(i).data12).equals("70")) {  // 빠른가계부 쓰기 item
						remoteViews.setViewVisibility(R.id.ll_icon1, View.VISIBLE);
						remoteViews.setImageViewResource(R.id.ib_memo1, R.drawable.ledger_noti);
						remoteViews.setTextViewText(R.id.tv_title1, context.getResources().getString(R.string.ledger_write_title));
						tmp = "kr.co.cysaria.schmemo.ledger";
					} else if(CommonUtil.nvl(multiItem.get(i).data12).equals("100")) {  // 디데이 item
						remoteViews.setViewVisibility(R.id.rl_dday1, View.VISIBLE);
						remoteViews.setTextViewText(R.id.tv_dday1, multiItem.get(i).data3);
						String ddayDate = "";
						if(CommonUtil.nvl(multiItem.get(i).data7).equals("1")) {
							ddayDate = CommonUtil.nvl(multiItem.get(i).data5);
						}
						else {
							ddayDate = CommonUtil.nvl(multiItem.get(i).data5);
						}
						// A failing date lookup is swallowed and affects only this slot's date
						// text.
						try {
							String flagDate = CommonUtil.getddayType_Flag(context, ddayDate, CommonUtil.currentDate());
							if(!CommonUtil.nvl(flagDate).equals("")) {
								// The [|] pattern splits on a literal bar; only a two-part result
								// such as X|Y sets tv_dday_date1, to X.
								String[] arr = flagDate.split("[|]");
								if(arr.length == 2) {
									String dDate = arr[0];
									remoteViews.setTextViewText(R.id.tv_dday_date1, dDate);
								}
							}
						} catch(Exception e) {
						}
						if(!CommonUtil.nvl(multiItem.get(i).data9).equals("")) {
							remoteViews.setInt(R.id.ll_dday1, "setBackgroundColor", Color.parseColor(multiItem.get(i).data9));
						}
						// d-day items reuse the memo target here too, so they get flag 0 and are
						// told apart by itemType 100.
						tmp = "kr.co.cysaria.schmemo.notimemoview1";
					} else {  // empty item
						// Unknown codes show rl_empty1 and clear tmp2, so the flag extra is empty.
						remoteViews.setViewVisibility(R.id.rl_empty1, View.VISIBLE);
						tmp = "";
						tmp2 = "";
					}
					
					// Identical mapping to the O path: shortcut strings become 10 to 70, and any
					// notimemoview string becomes 0.
					if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.memo")) {
						tmp2 = "10";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.sch")) {
						tmp2 = "20";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.memoview")) {
						tmp2 = "30";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.schview")) {
						tmp2 = "40";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.schtoday")) {
						tmp2 = "50";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.schtodo")) {
						tmp2 = "60";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.ledger")) {
						tmp2 = "70";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.notimemoview1")) {
						tmp2 = "0";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.notimemoview2")) {
						tmp2 = "0";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.notimemoview3")) {
						tmp2 = "0";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.notimemoview4")) {
						tmp2 = "0";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.notimemoview5")) {
						tmp2 = "0";
					}
					
					// The intent layout and extras match the O path, so NotiDummyActivity receives
					// the same keys on every Android version.
					Intent intent1 = new Intent(context, NotiDummyActivity.class);
					intent1.setAction("android.intent.action.MAIN");
					intent1.putExtra("flag", tmp2);
					intent1.putExtra("idx", multiItem.get(i).data4);
					intent1.putExtra("pwd", multiItem.get(i).data5);
					intent1.putExtra("hint", multiItem.get(i).data6);
					intent1.putExtra("content", multiItem.get(i).data7);
					intent1.putExtra("capture", multiItem.get(i).data8);
					intent1.putExtra("itemType", multiItem.get(i).data12);				
					PendingIntent pi1 = null;
					if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
						// Request code -1001 keeps slot 1 separate from the other slots on this
						// path as well.
						pi1 = PendingIntent.getActivity(context, -1001, intent1, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
		            }
		            else  {
		            	pi1 = PendingIntent.getActivity(context, -1001, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
		            }
					
					// The six slot-1 views share pi1, as in the other path.
					remoteViews.setOnClickPendingIntent(R.id.rl_memo1, pi1);
					remoteViews.setOnClickPendingIntent(R.id.ll_icon1, pi1);
					remoteViews.setOnClickPendingIntent(R.id.rl_sch1, pi1);
					remoteViews.setOnClickPendingIntent(R.id.ib_memo1, pi1);
					remoteViews.setOnClickPendingIntent(R.id.rl_dday1, pi1);
					remoteViews.setOnClickPendingIntent(R.id.rl_empty1, pi1);
					
				} else if(nIdx==1) {  // sticker 2
					// Slot 2 of the pre-O loop: ids ending in 2, the item at index 1, request code
					// -1002.
					remoteViews.setViewVisibility(R.id.rl_memo2, View.GONE);
					remoteViews.setViewVisibility(R.id.ll_icon2, View.GONE);
					remoteViews.setViewVisibility(R.id.rl_sch2, View.GONE);
					remoteViews.setViewVisibility(R.id.rl_dday2, View.GONE);
					remoteViews.setViewVisibility(R.id.rl_empty2, View.GONE);
					
					if(CommonUtil.nvl(multiItem.get(i).data12).equals("0")) {
						remoteViews.setViewVisibility(R.id.rl_memo2, View.VISIBLE);
						remoteViews.setTextViewText(R.id.tv_memo2, multiItem.get(i).data3);
						if(!CommonUtil.nvl(multiItem.get(i).data9).equals("")) {
							remoteViews.setInt(R.id.ll_memo2, "setBackgroundColor", Color.parseColor(multiItem.get(i).data9));
						}
						tmp = "kr.co.cysaria.schmemo.notimemoview2";
					} else if(CommonUtil.nvl(multiItem.get(i).data12).equals("10")) {  // 메모하기 item
						remoteViews.setViewVisibility(R.id.ll_icon2, View.VISIBLE);
						remoteViews.setImageViewResource(R.id.ib_memo2, R.drawable.memo_add);
						remoteViews.setTextViewText(R.id.tv_title2, context.getResources().getString(R.string.noti_memo));
						tmp = "kr.co.cysaria.schmemo.memo";
					} else if(CommonUtil.nvl(multiItem.get(i).data12).equals("20")) {  // 일정하기 item
						remoteViews.setViewVisibility(R.id.ll_icon2, View.VISIBLE);
						remoteViews.setImageViewResource(R.id.ib_memo2, R.drawable.calendar_add);
						remoteViews.setTextViewText(R.id.tv_title2, context.getResources().getString(R.string.noti_sch));
						tmp = "kr.co.cysaria.schmemo.sch";
					} else if(CommonUtil.nvl(multiItem.get(i).data12).equals("30")) {  // 메모보기 item
						remoteViews.setViewVisibility(R.id.ll_icon2, View.VISIBLE);
						remoteViews.setImageViewResource(R.id.ib_memo2, R.drawable.memo_edit);
						remoteViews.setTextViewText(R.id.tv_title2, context.getResources().getString(R.string.noti_memoview));
						tmp = "kr.co.cysaria.schmemo.memoview";
					} else if(CommonUtil.nvl(multiItem.get(i).data12).equals("40")) {  // 일정보기 item
						remoteViews.setViewVisibility(R.id.ll_icon2, View.VISIBLE);
						remoteViews.setImageViewResource(R.id.ib_memo2, R.drawable.calendar);
						remoteViews.setTextViewText(R.id.tv_title2, context.getResources().getString(R.string.noti_schview));
						tmp = "kr.co.cysaria.schmemo.schview";
					} else if(CommonUtil.nvl(multiItem.get(i).data12).equals("50")) {  // 오늘의 일정 item
						remoteViews.setViewVisibility(R.id.ll_icon2, View.VISIBLE);
						remoteViews.setImageViewResource(R.id.ib_memo2, R.drawable.today_sch);
						remoteViews.setTextViewText(R.id.tv_title2, context.getResources().getString(R.string.noti_item_today_sch3));
						tmp = "kr.co.cysaria.schmemo.schtoday";
					} else if(CommonUtil.nvl(multiItem.get(i).data12).equals("60")) {  // 해야할일 item
						remoteViews.setViewVisibility(R.id.ll_icon2, View.VISIBLE);
						remoteViews.setImageViewResource(R.id.ib_memo2, R.drawable.today_todo);
						remoteViews.setTextViewText(R.id.tv_title2, context.getResources().getString(R.string.noti_item_todo_sch3));
						tmp = "kr.co.cysaria.schmemo.schtodo";
					} else if(CommonUtil.nvl(multiItem.get(i).data12).equals("70")) {  // 빠른가계부 쓰기 item
						remoteViews.setViewVisibility(R.id.ll_icon2, View.VISIBLE);
						remoteViews.setImageViewResource(R.id.ib_memo2, R.drawable.ledger_noti);
						remoteViews.setTextViewText(R.id.tv_title2, context.getResources().getString(R.string.ledger_write_title));
						tmp = "kr.co.cysaria.schmemo.ledger";
					} else if(CommonUtil.nvl(multiItem.get(i).data12).equals("100")) {  // 디데이 item
						remoteViews.setViewVisibility(R.id.rl_dday2, View.VISIBLE);
						// The d-day title for slot 2 comes from data3 of the second item.
						remoteViews.setTextViewText(R.id.tv_dday2, multiItem.get(i).data3);
						String ddayDate = "";
						if(CommonUtil.nvl(multiItem.get(i).data7).equals("1")) {
							ddayDate = CommonUtil.nvl(multiItem.get(i).data5);
						}
						else {
							ddayDate = CommonUtil.nvl(multiItem.get(i).data5);
						}
						try {
							String flagDate = CommonUtil.getddayType_Flag(context, ddayDate, CommonUtil.currentDate());
							if(!CommonUtil.nvl(flagDate).equals("")) {
								// X|Y puts X into tv_dday_date2; other shapes are skipped.
								String[] arr = flagDate.split("[|]");
								if(arr.length == 2) {
									String dDate = arr[0];
									remoteViews.setTextViewText(R.id.tv_dday_date2, dDate);
								}
							}
						} catch(Exception e) {
						}
						if(!CommonUtil.nvl(multiItem.get(i).data9).equals("")) {
							remoteViews.setInt(R.id.ll_dday2, "setBackgroundColor", Color.parseColor(multiItem.get(i).data9));
						}
						// A d-day in slot 2 maps to flag 0 through notimemoview2.
						tmp = "kr.co.cysaria.schmemo.notimemoview2";
					} else {
						remoteViews.setViewVisibility(R.id.rl_empty2, View.VISIBLE);
						tmp = "";
						tmp2 = "";
					}
					
					// Same table again; the flag depends on the target string, not on the slot.
					if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.memo")) {
						tmp2 = "10";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.sch")) {
						tmp2 = "20";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.memoview")) {
						tmp2 = "30";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.schview")) {
						tmp2 = "40";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.schtoday")) {
						tmp2 = "50";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.schtodo")) {
						tmp2 = "60";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.ledger")) {
						tmp2 = "70";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.notimemoview1")) {
						tmp2 = "0";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.notimemoview2")) {
						tmp2 = "0";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.notimemoview3")) {
						tmp2 = "0";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.notimemoview4")) {
						tmp2 = "0";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.notimemoview5")) {
						tmp2 = "0";
					}
					
					// The extras carry the fields of the item at index 1.
					Intent intent2 = new Intent(context, NotiDummyActivity.class);
					intent2.setAction("android.intent.action.MAIN");
	                intent2.putExtra("flag", tmp2);	                
	    			intent2.putExtra("idx", multiItem.get(i).data4);
	    			intent2.putExtra("pwd", multiItem.get(i).data5);
	    			intent2.putExtra("hint", multiItem.get(i).data6);
	    			intent2.putExtra("content", multiItem.get(i).data7);
	    			intent2.putExtra("capture", multiItem.get(i).data8);
	    			intent2.putExtra("itemType", multiItem.get(i).data12);	    			
	                PendingIntent pi2 = null;
	                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
	                	// -1002 keeps slot 2's PendingIntent apart from the other slots' on this
	                	// path.
	                	pi2 = PendingIntent.getActivity(context, -1002, intent2, PendingIntent.FLAG_IMMUTABLE	| PendingIntent.FLAG_UPDATE_CURRENT);
		            }
		            else  {
		            	pi2 = PendingIntent.getActivity(context, -1002, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
		            }					
	                // Binds pi2 to all six slot-2 views.
	                remoteViews.setOnClickPendingIntent(R.id.rl_memo2, pi2);
	                remoteViews.setOnClickPendingIntent(R.id.ll_icon2, pi2);
					remoteViews.setOnClickPendingIntent(R.id.rl_sch2, pi2);
					remoteViews.setOnClickPendingIntent(R.id.ib_memo2, pi2);
					remoteViews.setOnClickPendingIntent(R.id.rl_dday2, pi2);
					remoteViews.setOnClickPendingIntent(R.id.rl_empty2, pi2);
					
				} else if(nIdx==2) {  // sticker 3
					// Slot 3 of the pre-O loop: ids ending in 3, the item at index 2, request code
					// -1003.
					remoteViews.setViewVisibility(R.id.rl_memo3, View.GONE);
					remoteViews.setViewVisibility(R.id.ll_icon3, View.GONE);
					remoteViews.setViewVisibility(R.id.rl_sch3, View.GONE);
					remoteViews.setViewVisibility(R.id.rl_dday3, View.GONE);
					remoteViews.setViewVisibility(R.id.rl_empty3, View.GONE);
					
					if(CommonUtil.nvl(multiItem.get(i).data12).equals("0")) {
						remoteViews.setViewVisibility(R.id.rl_memo3, View.VISIBLE);
						remoteViews.setTextViewText(R.id.tv_memo3, multiItem.get(i).data3);
						if(!CommonUtil.nvl(multiItem.get(i).data9).equals("")) {
							remoteViews.setInt(R.id.ll_memo3, "setBackgroundColor", Color.parseColor(multiItem.get(i).data9));
						}
						tmp = "kr.co.cysaria.schmemo.notimemoview3";
					} else if(CommonUtil.nvl(multiItem.get(i).data12).equals("10")) {  // 메모하기 item
						remoteViews.setViewVisibility(R.id.ll_icon3, View.VISIBLE);
						remoteViews.setImageViewResource(R.id.ib_memo3, R.drawable.memo_add);
						remoteViews.setTextViewText(R.id.tv_title3, context.getResources().getString(R.string.noti_memo));
						tmp = "kr.co.cysaria.schmemo.memo";
					} else if(CommonUtil.nvl(multiItem.get(i).data12).equals("20")) {  // 일정하기 item
						remoteViews.setViewVisibility(R.id.ll_icon3, View.VISIBLE);
						remoteViews.setImageViewResource(R.id.ib_memo3, R.drawable.calendar_add);
						remoteViews.setTextViewText(R.id.tv_title3, context.getResources().getString(R.string.noti_sch));
						tmp = "kr.co.cysaria.schmemo.sch";
					} else if(CommonUtil.nvl(multiItem.get(i).data12).equals("30")) {  // 메모보기 item
						remoteViews.setViewVisibility(R.id.ll_icon3, View.VISIBLE);
						remoteViews.setImageViewResource(R.id.ib_memo3, R.drawable.memo_edit);
						remoteViews.setTextViewText(R.id.tv_title3, context.getResources().getString(R.string.noti_memoview));
						tmp = "kr.co.cysaria.schmemo.memoview";
					} else if(CommonUtil.nvl(multiItem.get(i).data12).equals("40")) {  // 일정보기 item
						remoteViews.setViewVisibility(R.id.ll_icon3, View.VISIBLE);
						remoteViews.setImageViewResource(R.id.ib_memo3, R.drawable.calendar);
						remoteViews.setTextViewText(R.id.tv_title3, context.getResources().getString(R.string.noti_schview));
						tmp = "kr.co.cysaria.schmemo.schview";
					} else if(CommonUtil.nvl(multiItem.get(i).data12).equals("50")) {  // 오늘의 일정 item
						remoteViews.setViewVisibility(R.id.ll_icon3, View.VISIBLE);
						remoteViews.setImageViewResource(R.id.ib_memo3, R.drawable.today_sch);
						remoteViews.setTextViewText(R.id.tv_title3, context.getResources().getString(R.string.noti_item_today_sch3));
						tmp = "kr.co.cysaria.schmemo.schtoday";
					} else if(CommonUtil.nvl(multiItem.get(i).data12).equals("60")) {  // 해야할일 item
						remoteViews.setViewVisibility(R.id.ll_icon3, View.VISIBLE);
						remoteViews.setImageViewResource(R.id.ib_memo3, R.drawable.today_todo);
						remoteViews.setTextViewText(R.id.tv_title3, context.getResources().getString(R.string.noti_item_todo_sch3));
						tmp = "kr.co.cysaria.schmemo.schtodo";
					} else if(CommonUtil.nvl(multiItem.get(i).data12).equals("70")) {  // 빠른가계부 쓰기 item
						remoteViews.setViewVisibility(R.id.ll_icon3, View.VISIBLE);
						remoteViews.setImageViewResource(R.id.ib_memo3, R.drawable.ledger_noti);
						remoteViews.setTextViewText(R.id.tv_title3, context.getResources().getString(R.string.ledger_write_title));
						tmp = "kr.co.cysaria.schmemo.ledger";
					} else if(CommonUtil.nvl(multiItem.get(i).data12).equals("100")) {  // 디데이 item
						remoteViews.setViewVisibility(R.id.rl_dday3, View.VISIBLE);
						remoteViews.setTextViewText(R.id.tv_dday3, multiItem.get(i).data3);
						String ddayDate = "";
						if(CommonUtil.nvl(multiItem.get(i).data7).equals("1")) {
							ddayDate = CommonUtil.nvl(multiItem.get(i).data5);
						}
						else {
							ddayDate = CommonUtil.nvl(multiItem.get(i).data5);
						}
						try {
							String flagDate = CommonUtil.getddayType_Flag(context, ddayDate, CommonUtil.currentDate());
							if(!CommonUtil.nvl(flagDate).equals("")) {
								// Only the first part of a two-part lookup result is shown in
								// tv_dday_date3.
								String[] arr = flagDate.split("[|]");
								if(arr.length == 2) {
									String dDate = arr[0];
									remoteViews.setTextViewText(R.id.tv_dday_date3, dDate);
								}
							}
						} catch(Exception e) {
						}
						if(!CommonUtil.nvl(multiItem.get(i).data9).equals("")) {
							remoteViews.setInt(R.id.ll_dday3, "setBackgroundColor", Color.parseColor(multiItem.get(i).data9));
						}
						// A d-day in slot 3 carries flag 0 and itemType 100.
						tmp = "kr.co.cysaria.schmemo.notimemoview3";
					} else {
						remoteViews.setViewVisibility(R.id.rl_empty3, View.VISIBLE);
						tmp = "";
						tmp2 = "";
					}
					
					if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.memo")) {
						tmp2 = "10";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.sch")) {
						tmp2 = "20";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.memoview")) {
						tmp2 = "30";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.schview")) {
						tmp2 = "40";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.schtoday")) {
						tmp2 = "50";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.schtodo")) {
						tmp2 = "60";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.ledger")) {
						tmp2 = "70";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.notimemoview1")) {
						tmp2 = "0";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.notimemoview2")) {
						tmp2 = "0";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.notimemoview3")) {
						tmp2 = "0";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.notimemoview4")) {
						tmp2 = "0";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.notimemoview5")) {
						tmp2 = "0";
					}
					
					// The extras carry the fields of the item at index 2.
					Intent intent3 = new Intent(context, NotiDummyActivity.class);
					intent3.setAction("android.intent.action.MAIN");
					intent3.putExtra("flag", tmp2);	                
	    			intent3.putExtra("idx", multiItem.get(i).data4);
	    			intent3.putExtra("pwd", multiItem.get(i).data5);
	    			intent3.putExtra("hint", multiItem.get(i).data6);
	    			intent3.putExtra("content", multiItem.get(i).data7);
	    			intent3.putExtra("capture", multiItem.get(i).data8);
	    			intent3.putExtra("itemType", multiItem.get(i).data12);	    			
	                PendingIntent pi3 = null;
	                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
	                	// -1003 belongs to slot 3 alone.
	                	pi3 = PendingIntent.getActivity(context, -1003, intent3, PendingIntent.FLAG_IMMUTABLE	| PendingIntent.FLAG_UPDATE_CURRENT);
		            }
		            else  {
		            	pi3 = PendingIntent.getActivity(context, -1003, intent3, PendingIntent.FLAG_UPDATE_CURRENT);
		            }				
	                // Binds pi3 to all six slot-3 views.
	                remoteViews.setOnClickPendingIntent(R.id.rl_memo3, pi3);
	                remoteViews.setOnClickPendingIntent(R.id.ll_icon3, pi3);
					remoteViews.setOnClickPendingIntent(R.id.rl_sch3, pi3);
					remoteViews.setOnClickPendingIntent(R.id.ib_memo3, pi3);
					remoteViews.setOnClickPendingIntent(R.id.rl_dday3, pi3);
					remoteViews.setOnClickPendingIntent(R.id.rl_empty3, pi3);
					
				} else if(nIdx==3) {  // sticker 4
					// Slot 4 of the pre-O loop: ids ending in 4, the item at index 3, request code
					// -1004.
					remoteViews.setViewVisibility(R.id.rl_memo4, View.GONE);
					remoteViews.setViewVisibility(R.id.ll_icon4, View.GONE);
					remoteViews.setViewVisibility(R.id.rl_sch4, View.GONE);
					remoteViews.setViewVisibility(R.id.rl_dday4, View.GONE);
					remoteViews.setViewVisibility(R.id.rl_empty4, View.GONE);
					
					if(CommonUtil.nvl(multiItem.get(i).data12).equals("0")) {
						remoteViews.setViewVisibility(R.id.rl_memo4, View.VISIBLE);
						remoteViews.setTextViewText(R.id.tv_memo4, multiItem.get(i).data3);
						if(!CommonUtil.nvl(multiItem.get(i).data9).equals("")) {
							remoteViews.setInt(R.id.ll_memo4, "setBackgroundColor", Color.parseColor(multiItem.get(i).data9));
						}
						tmp = "kr.co.cysaria.schmemo.notimemoview4";
					} else if(CommonUtil.nvl(multiItem.get(i).data12).equals("10")) {  // 메모하기 item
						remoteViews.setViewVisibility(R.id.ll_icon4, View.VISIBLE);
						remoteViews.setImageViewResource(R.id.ib_memo4, R.drawable.memo_add);
						remoteViews.setTextViewText(R.id.tv_title4, context.getResources().getString(R.string.noti_memo));
						tmp = "kr.co.cysaria.schmemo.memo";
					} else if(CommonUtil.nvl(multiItem.get(i).data12).equals("20")) {  // 일정하기 item
						remoteViews.setViewVisibility(R.id.ll_icon4, View.VISIBLE);
						remoteViews.setImageViewResource(R.id.ib_memo4, R.drawable.calendar_add);
						remoteViews.setTextViewText(R.id.tv_title4, context.getResources().getString(R.string.noti_sch));
						tmp = "kr.co.cysaria.schmemo.sch";
					} else if(CommonUtil.nvl(multiItem.get(i).data12).equals("30")) {  // 메모보기 item
						remoteViews.setViewVisibility(R.id.ll_icon4, View.VISIBLE);
						remoteViews.setImageViewResource(R.id.ib_memo4, R.drawable.memo_edit);
						remoteViews.setTextViewText(R.id.tv_title4, context.getResources().getString(R.string.noti_memoview));
						tmp = "kr.co.cysaria.schmemo.memoview";
					} else if(CommonUtil.nvl(multiItem.get(i).data12).equals("40")) {  // 일정보기 item
						remoteViews.setViewVisibility(R.id.ll_icon4, View.VISIBLE);
						remoteViews.setImageViewResource(R.id.ib_memo4, R.drawable.calendar);
						remoteViews.setTextViewText(R.id.tv_title4, context.getResources().getString(R.string.noti_schview));
						tmp = "kr.co.cysaria.schmemo.schview";
					} else if(CommonUtil.nvl(multiItem.get(i).data12).equals("50")) {  // 오늘의 일정 item
						remoteViews.setViewVisibility(R.id.ll_icon4, View.VISIBLE);
						remoteViews.setImageViewResource(R.id.ib_memo4, R.drawable.today_sch);
						remoteViews.setTextViewText(R.id.tv_title4, context.getResources().getString(R.string.noti_item_today_sch3));
						tmp = "kr.co.cysaria.schmemo.schtoday";
					} else if(CommonUtil.nvl(multiItem.get(i).data12).equals("60")) {  // 해야할일 item
						remoteViews.setViewVisibility(R.id.ll_icon4, View.VISIBLE);
						remoteViews.setImageViewResource(R.id.ib_memo4, R.drawable.today_todo);
						remoteViews.setTextViewText(R.id.tv_title4, context.getResources().getString(R.string.noti_item_todo_sch3));
						tmp = "kr.co.cysaria.schmemo.schtodo";
					} else if(CommonUtil.nvl(multiItem.get(i).data12).equals("70")) {  // 빠른가계부 쓰기 item
						remoteViews.setViewVisibility(R.id.ll_icon4, View.VISIBLE);
						remoteViews.setImageViewResource(R.id.ib_memo4, R.drawable.ledger_noti);
						remoteViews.setTextViewText(R.id.tv_title4, context.getResources().getString(R.string.ledger_write_title));
						tmp = "kr.co.cysaria.schmemo.ledger";
					} else if(CommonUtil.nvl(multiItem.get(i).data12).equals("100")) {  // 디데이 item
						remoteViews.setViewVisibility(R.id.rl_dday4, View.VISIBLE);
						remoteViews.setTextViewText(R.id.tv_dday4, multiItem.get(i).data3);
						String ddayDate = "";
						if(CommonUtil.nvl(multiItem.get(i).data7).equals("1")) {
							ddayDate = CommonUtil.nvl(multiItem.get(i).data5);
						}
						else {
							ddayDate = CommonUtil.nvl(multiItem.get(i).data5);
						}
						try {
							String flagDate = CommonUtil.getddayType_Flag(context, ddayDate, CommonUtil.currentDate());
							if(!CommonUtil.nvl(flagDate).equals("")) {
								// X|Y sets tv_dday_date4 to X; anything else leaves it unchanged.
								String[] arr = flagDate.split("[|]");
								if(arr.length == 2) {
									String dDate = arr[0];
									remoteViews.setTextViewText(R.id.tv_dday_date4, dDate);
								}
							}
						} catch(Exception e) {
						}
						if(!CommonUtil.nvl(multiItem.get(i).data9).equals("")) {
							remoteViews.setInt(R.id.ll_dday4, "setBackgroundColor", Color.parseColor(multiItem.get(i).data9));
						}
						// A d-day in slot 4 maps to flag 0 through notimemoview4.
						tmp = "kr.co.cysaria.schmemo.notimemoview4";
					} else {
						remoteViews.setViewVisibility(R.id.rl_empty4, View.VISIBLE);
						tmp = "";
						tmp2 = "";
					}
					
					if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.memo")) {
						tmp2 = "10";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.sch")) {
						tmp2 = "20";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.memoview")) {
						tmp2 = "30";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.schview")) {
						tmp2 = "40";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.schtoday")) {
						tmp2 = "50";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.schtodo")) {
						tmp2 = "60";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.ledger")) {
						tmp2 = "70";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.notimemoview1")) {
						tmp2 = "0";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.notimemoview2")) {
						tmp2 = "0";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.notimemoview3")) {
						tmp2 = "0";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.notimemoview4")) {
						tmp2 = "0";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.notimemoview5")) {
						tmp2 = "0";
					}
					
					// The extras carry the fields of the item at index 3.
					Intent intent4 = new Intent(context, NotiDummyActivity.class);
					intent4.setAction("android.intent.action.MAIN");
					intent4.putExtra("flag", tmp2);	                
	    			intent4.putExtra("idx", multiItem.get(i).data4);
	    			intent4.putExtra("pwd", multiItem.get(i).data5);
	    			intent4.putExtra("hint", multiItem.get(i).data6);
	    			intent4.putExtra("content", multiItem.get(i).data7);
	    			intent4.putExtra("capture", multiItem.get(i).data8);
	    			intent4.putExtra("itemType", multiItem.get(i).data12);	    			
	                PendingIntent pi4 = null;
	                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
	                	// -1004 belongs to slot 4 alone.
	                	pi4 = PendingIntent.getActivity(context, -1004, intent4, PendingIntent.FLAG_IMMUTABLE	| PendingIntent.FLAG_UPDATE_CURRENT);
		            }
		            else  {
		            	pi4 = PendingIntent.getActivity(context, -1004, intent4, PendingIntent.FLAG_UPDATE_CURRENT);
		            }					
	                // Binds pi4 to all six slot-4 views.
	                remoteViews.setOnClickPendingIntent(R.id.rl_memo4, pi4);
	                remoteViews.setOnClickPendingIntent(R.id.ll_icon4, pi4);
					remoteViews.setOnClickPendingIntent(R.id.rl_sch4, pi4);
					remoteViews.setOnClickPendingIntent(R.id.ib_memo4, pi4);
					remoteViews.setOnClickPendingIntent(R.id.rl_dday4, pi4);
					remoteViews.setOnClickPendingIntent(R.id.rl_empty4, pi4);
					
				} else if(nIdx==4) {  // sticker 5
					// Slot 5 of the pre-O loop: ids ending in 5, the item at index 4, request code
					// -1005; later items are not placed.
					remoteViews.setViewVisibility(R.id.rl_memo5, View.GONE);
					remoteViews.setViewVisibility(R.id.ll_icon5, View.GONE);
					remoteViews.setViewVisibility(R.id.rl_sch5, View.GONE);
					remoteViews.setViewVisibility(R.id.rl_dday5, View.GONE);
					remoteViews.setViewVisibility(R.id.rl_empty5, View.GONE);
					
					if(CommonUtil.nvl(multiItem.get(i).data12).equals("0")) {
						remoteViews.setViewVisibility(R.id.rl_memo5, View.VISIBLE);
						remoteViews.setTextViewText(R.id.tv_memo5, multiItem.get(i).data3);
						if(!CommonUtil.nvl(multiItem.get(i).data9).equals("")) {
							remoteViews.setInt(R.id.ll_memo5, "setBackgroundColor", Color.parseColor(multiItem.get(i).data9));
						}
						tmp = "kr.co.cysaria.schmemo.notimemoview5";
					} else if(CommonUtil.nvl(multiItem.get(i).data12).equals("10")) {  // 메모하기 item
						remoteViews.setViewVisibility(R.id.ll_icon5, View.VISIBLE);
						remoteViews.setImageViewResource(R.id.ib_memo5, R.drawable.memo_add);
						remoteViews.setTextViewText(R.id.tv_title5, context.getResources().getString(R.string.noti_memo));
						tmp = "kr.co.cysaria.schmemo.memo";
					} else if(CommonUtil.nvl(multiItem.get(i).data12).equals("20")) {  // 일정하기 item
						remoteViews.setViewVisibility(R.id.ll_icon5, View.VISIBLE);
						remoteViews.setImageViewResource(R.id.ib_memo5, R.drawable.calendar_add);
						remoteViews.setTextViewText(R.id.tv_title5, context.getResources().getString(R.string.noti_sch));
						tmp = "kr.co.cysaria.schmemo.sch";
					} else if(CommonUtil.nvl(multiItem.get(i).data12).equals("30")) {  // 메모보기 item
						remoteViews.setViewVisibility(R.id.ll_icon5, View.VISIBLE);
						remoteViews.setImageViewResource(R.id.ib_memo5, R.drawable.memo_edit);
						remoteViews.setTextViewText(R.id.tv_title5, context.getResources().getString(R.string.noti_memoview));
						tmp = "kr.co.cysaria.schmemo.memoview";
					} else if(CommonUtil.nvl(multiItem.get(i).data12).equals("40")) {  // 일정보기 item
						remoteViews.setViewVisibility(R.id.ll_icon5, View.VISIBLE);
						remoteViews.setImageViewResource(R.id.ib_memo5, R.drawable.calendar);
						remoteViews.setTextViewText(R.id.tv_title5, context.getResources().getString(R.string.noti_schview));
						tmp = "kr.co.cysaria.schmemo.schview";
					} else if(CommonUtil.nvl(multiItem.get(i).data12).equals("50")) {  // 오늘의 일정 item
						remoteViews.setViewVisibility(R.id.ll_icon5, View.VISIBLE);
						remoteViews.setImageViewResource(R.id.ib_memo5, R.drawable.today_sch);
						remoteViews.setTextViewText(R.id.tv_title5, context.getResources().getString(R.string.noti_item_today_sch3));
						tmp = "kr.co.cysaria.schmemo.schtoday";
					} else if(CommonUtil.nvl(multiItem.get(i).data12).equals("60")) {  // 해야할일 item
						remoteViews.setViewVisibility(R.id.ll_icon5, View.VISIBLE);
						remoteViews.setImageViewResource(R.id.ib_memo5, R.drawable.today_todo);
						remoteViews.setTextViewText(R.id.tv_title5, context.getResources().getString(R.string.noti_item_todo_sch3));
						tmp = "kr.co.cysaria.schmemo.schtodo";
					} else if(CommonUtil.nvl(multiItem.get(i).data12).equals("70")) {  // 빠른가계부 쓰기 item
						remoteViews.setViewVisibility(R.id.ll_icon5, View.VISIBLE);
						remoteViews.setImageViewResource(R.id.ib_memo5, R.drawable.ledger_noti);
						remoteViews.setTextViewText(R.id.tv_title5, context.getResources().getString(R.string.ledger_write_title));
						tmp = "kr.co.cysaria.schmemo.ledger";
					} else if(CommonUtil.nvl(multiItem.get(i).data12).equals("100")) {  // 디데이 item
						remoteViews.setViewVisibility(R.id.rl_dday5, View.VISIBLE);
						remoteViews.setTextViewText(R.id.tv_dday5, multiItem.get(i).data3);
						String ddayDate = "";
						if(CommonUtil.nvl(multiItem.get(i).data7).equals("1")) {
							ddayDate = CommonUtil.nvl(multiItem.get(i).data5);
						}
						else {
							ddayDate = CommonUtil.nvl(multiItem.get(i).data5);
						}
						try {
							String flagDate = CommonUtil.getddayType_Flag(context, ddayDate, CommonUtil.currentDate());
							if(!CommonUtil.nvl(flagDate).equals("")) {
								// Only a two-part result updates tv_dday_date5, and only with its
								// first part.
								String[] arr = flagDate.split("[|]");
								if(arr.length == 2) {
									String dDate = arr[0];
									remoteViews.setTextViewText(R.id.tv_dday_date5, dDate);
								}
							}
						} catch(Exception e) {
						}
						if(!CommonUtil.nvl(multiItem.get(i).data9).equals("")) {
							remoteViews.setInt(R.id.ll_dday5, "setBackgroundColor", Color.parseColor(multiItem.get(i).data9));
						}
						// A d-day in slot 5 maps to flag 0 through notimemoview5.
						tmp = "kr.co.cysaria.schmemo.notimemoview5";
					} else {
						remoteViews.setViewVisibility(R.id.rl_empty5, View.VISIBLE);
						tmp = "";
						tmp2 = "";
					}
					
					if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.memo")) {
						tmp2 = "10";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.sch")) {
						tmp2 = "20";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.memoview")) {
						tmp2 = "30";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.schview")) {
						tmp2 = "40";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.schtoday")) {
						tmp2 = "50";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.schtodo")) {
						tmp2 = "60";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.ledger")) {
						tmp2 = "70";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.notimemoview1")) {
						tmp2 = "0";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.notimemoview2")) {
						tmp2 = "0";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.notimemoview3")) {
						tmp2 = "0";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.notimemoview4")) {
						tmp2 = "0";
					} else if(CommonUtil.nvl(tmp).equals("kr.co.cysaria.schmemo.notimemoview5")) {
						tmp2 = "0";
					}
					
					// The extras carry the fields of the item at index 4.
					Intent intent5 = new Intent(context, NotiDummyActivity.class);
					intent5.setAction("android.intent.action.MAIN");
					intent5.putExtra("flag", tmp2);	                
	    			intent5.putExtra("idx", multiItem.get(i).data4);
	    			intent5.putExtra("pwd", multiItem.get(i).data5);
	    			intent5.putExtra("hint", multiItem.get(i).data6);
	    			intent5.putExtra("content", multiItem.get(i).data7);
	    			intent5.putExtra("capture", multiItem.get(i).data8);
	    			intent5.putExtra("itemType", multiItem.get(i).data12);	    			
	                PendingIntent pi5 = null;
	                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
	                	// -1005 completes the run of five distinct request codes on this path.
	                	pi5 = PendingIntent.getActivity(context, -1005, intent5, PendingIntent.FLAG_IMMUTABLE	| PendingIntent.FLAG_UPDATE_CURRENT);
		            }
		            else  {
		            	pi5 = PendingIntent.getActivity(context, -1005, intent5, PendingIntent.FLAG_UPDATE_CURRENT);
		            }
					
	                // Binds pi5 to all six slot-5 views.
	                remoteViews.setOnClickPendingIntent(R.id.rl_memo5, pi5);
	                remoteViews.setOnClickPendingIntent(R.id.ll_icon5, pi5);
					remoteViews.setOnClickPendingIntent(R.id.rl_sch5, pi5);
					remoteViews.setOnClickPendingIntent(R.id.ib_memo5, pi5);
					remoteViews.setOnClickPendingIntent(R.id.rl_dday5, pi5);
					remoteViews.setOnClickPendingIntent(R.id.rl_empty5, pi5);
				}
				// Keeps nIdx equal to i, as in the other loop.
				nIdx++;
			}
			
			// Unlike the O path, setShowWhen is left alone, so the platform's default timestamp
			// behaviour applies.
			mCompatBuilder.setContent(remoteViews);
			// Built after the loop, so every slot action is part of the notification.
			rn = mCompatBuilder.build();
			// FLAG_NO_CLEAR is added after building, as on the other path, so the user's clear-all
			// action leaves the panel.
			rn.flags |= Notification.FLAG_NO_CLEAR;
			// The manager always comes from the system service here, and no channel is created
			// because these versions have none.
			noti = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			// Same fixed id -1 as the O path, so repeated calls replace the panel rather than
			// stacking new ones.
			noti.notify(-1, rn);
		}		
	}
}
