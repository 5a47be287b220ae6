package kr.co.cysaria.schmemo.activity;

import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.model.CalendarItem;
import kr.co.cysaria.schmemo.model.MemoAddItem;
import kr.co.cysaria.schmemo.model.MemoItem;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.richeditor.RichEditorSetting;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import pub.devrel.easypermissions.EasyPermissions;

public class CalendarViewActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

	private SchMemoApplication m_app;

	private SQLiteProc sqliteProc;

	private boolean isSync = false;

	private String data1 = "";
	private String data2 = "";
	private String data3 = "";
	private String data4 = "";
	private ArrayList<CalendarItem> delCalendarItemArr = new ArrayList<>();

	private ArrayList<MemoAddItem> memoAddItemArr = new ArrayList<>();

	private int syncInsertIdx = 0;

	/**
	 * Copies a schedule onto the single day date as a new one-day entry; with isDel the original
	 * is then deleted, which turns the copy into a move. Returns silently when schIdx has no row.
	 */
	private void setSchMoveCopySave(boolean isDel, int schIdx, String date) {

		// Clear the per-call state first, because schMemoAddInsert reads memoAddItemArr and a
		// previous call must not leak items into this one.
		data1 = ""; data2 = ""; data3 = ""; data4 = "";
		syncInsertIdx = 0;
		delCalendarItemArr.clear();
		memoAddItemArr.clear();
		CalendarItem calendarItem = sqliteProc.getSchItem(schIdx);
		if (calendarItem == null)
			return;

		// 동그라미 / 사각형 / 둘다 없음
		String sType = sqliteProc.getCalShapeItem("" + calendarItem.schIdx);
		// A schedule with no stored shape is copied as RECT.
		if (CommonUtil.nvl(sType).equals("")) {
			// 하나도 없는 경우
			sType = "RECT";
		}
		// 반복/단일 구분
		boolean repeatEvent = false;
		// Any flag other than ONE_DAY or SECTION counts as repeating, and this decides which
		// delete routine removes the original on a move.
		if (!CommonUtil.nvl(calendarItem.eventFlag).equals("ONE_DAY") && !CommonUtil.nvl(calendarItem.eventFlag).equals("SECTION")) {
			repeatEvent = true;
		}
		// Capture the original identifiers now, since calendarItem is overwritten below and the
		// delete calls need the source row.
		int idx = calendarItem.idx, schiIdx = calendarItem.schIdx, memoIdx = calendarItem.memoIdx;
		String eventFlag = CommonUtil.nvl(calendarItem.eventFlag), memoAddArr = CommonUtil.nvl(calendarItem.memoAdd);

		if (!CommonUtil.nvl(calendarItem.memoAdd).equals("")) {
			String[] sMemoAddArr = CommonUtil.nvl(calendarItem.memoAdd).split(",");
			if (sMemoAddArr.length > 0) {
				MemoAddItem memoAddItem;
				for (int ii = 0; ii < sMemoAddArr.length; ii++) {
					memoAddItem = sqliteProc.getAddMemo(sMemoAddArr[ii]);
					memoAddItemArr.add(memoAddItem);
				}
			}
		}

        // The copy is always stored as a one-day event, whatever the source type was.
        if (!CommonUtil.nvl(calendarItem.eventFlag).equals("ONE_DAY")) {
        	calendarItem.eventFlag = "ONE_DAY";
		}

		// Keep the source data1 to data4 in fields before they are reset on the copy.
		data1 = calendarItem.data1;
		data2 = calendarItem.data2;
		data3 = calendarItem.data3;
		data4 = calendarItem.data4;

		calendarItem.eventStartDate = CommonUtil.nvl(date);
		calendarItem.eventEndDate = CommonUtil.nvl(date);
		calendarItem.oriEventStartDate = CommonUtil.nvl(date);
		calendarItem.oriEventEndDate = CommonUtil.nvl(date);
		calendarItem.regDate = CommonUtil.dtCurrent();
		calendarItem.checkYn = 0;
		calendarItem.data6 = "0";
		calendarItem.data8 = "0";
		calendarItem.data10 = "";
		calendarItem.data1 = "";
		calendarItem.data2 = "";
		calendarItem.data3 = "";
		calendarItem.data4 = "N";

		MemoItem calendarMemoItem = sqliteProc.getMemoDetail(calendarItem.memoIdx);
		if (calendarItem.memoIdx > 0) {  // 일정에 메모가 있는 일정

			String content = calendarMemoItem.content;
			try {
				content = RichEditorSetting.richEditContentReplace(this, content);
			} catch (Exception e) {}
			ArrayList<String> sList = new ArrayList<>();
			Document doc = Jsoup.parse(content);
			Elements pngs = doc.getElementsByTag("img");
			for (Element element : pngs) {
				String src = element.attr("src");
				// Images served from the editor's asset URL are left alone; only local photos are
				// duplicated.
				if (src.indexOf("https://appassets.androidplatform.net/editor/asset7280Image") > -1) {

				} else {
					sList.add(RichEditorSetting.urlToLocalPhoto(src));
				}
			}

			// 사진 파일을 새 이름으로 복사하고 본문의 경로를 바꾼다
			for (int ii = 0; ii < sList.size(); ii++) {
				try {
					String sNowPhotoPath = sList.get(ii);
					File file = new File(sNowPhotoPath);
					String withoutExtension = file.getName();
					String fileName = file.getName();

					String[] lastpart = fileName.split("[.]");

					// New name is epoch seconds, then ii+1, then the part after the first dot, so
					// for "photo.jpg" at ii 0 it is seconds + "1.jpg". A name without a dot throws
					// here and the outer catch skips that photo.
					withoutExtension = (System.currentTimeMillis() / 1000) + "" + (ii+1) + "." + lastpart[1];

					String sNewPhotoPath = sNowPhotoPath.replaceAll(file.getName(), withoutExtension);

					File sourceFile = new File(sNowPhotoPath);

					InputStream in = null;
					OutputStream out = null;

					try {
						in = new FileInputStream(sourceFile);
						out = new FileOutputStream(sNewPhotoPath);

						byte[] buffer = new byte[1024];
						int read;
						while ((read = in.read(buffer, 0, 1024)) != -1) {
							out.write(buffer, 0, read);
						}

						out.close();
						in.close();
					} catch (Exception e) {
						e.printStackTrace();
					}

					// The body is repointed to the new path whenever the source file exists.
					if (sourceFile.isFile()) {
						content = content.replaceAll(RichEditorSetting.getUrlPhotoPath(sNowPhotoPath), RichEditorSetting.getUrlPhotoPath(sNewPhotoPath));
					}
				} catch (Exception e) {

				}
			}

			// Quotes are doubled for SQL literals after all path rewrites, so data1 below also
			// carries doubled quotes.
			content = content.replaceAll("'", "''");

			MemoItem addMemo = new MemoItem();
			addMemo.title = calendarItem.title;
			addMemo.content = content;
			addMemo.tag = "";
			addMemo.tagColor = "";
			addMemo.tagTextColor = "";
			addMemo.tagIdx = 0;
			addMemo.favoriteYn = 0;
			addMemo.textColor = calendarMemoItem.textColor;
			addMemo.bgColor = calendarMemoItem.bgColor;
			addMemo.capture = "";
			addMemo.memoYn = 0;
			addMemo.pTagIdx = 0;
			addMemo.regDate = CommonUtil.dtCurrent();

			try {
				// data1 holds the text of the body with tags and &nbsp; removed.
				addMemo.data1 = content.replaceAll("<(/)?([a-zA-Z]*)(\\s[a-zA-Z]*=[^>]*)?(\\s)*(/)?>", "").replaceAll("&nbsp;", "");
			} catch (Exception e) {

			}

			int nResult = -1;
			if (calendarItem.eventFlag.equals("ONE_DAY")) {
				nResult = CommonUtil.setSchOneday(calendarItem, calendarItem.tag, 0, calendarItem.tagIdx, calendarItem.title, calendarItem.tagColor, calendarItem.tagTextColor, "", calendarItem.comment, calendarItem.locationYn, calendarItem.photoYn, calendarItem.linkYn, calendarItem.checkboxYn, sqliteProc, addMemo, false);
			} else if (calendarItem.eventFlag.equals("SECTION")) {
				nResult = CommonUtil.setSchSction(calendarItem, calendarItem.tag, 0, calendarItem.tagIdx, calendarItem.title, calendarItem.tagColor, calendarItem.tagTextColor, "", calendarItem.comment, calendarItem.locationYn, calendarItem.photoYn, calendarItem.linkYn, calendarItem.checkboxYn, sqliteProc, addMemo, false);
			}
			// The new schedule's index is read as the last one right after the insert, so this
			// must follow the setSch call with no other insert between them. It runs even when the
			// save failed.
			int nLastIdx = sqliteProc.getSchLastSchIdx();
			// Photos are registered from the rewritten body so they refer to the copied files.
			schAddPhotoInsert(content, nLastIdx);

			setAlarmInfo(nLastIdx);
			if (isSync) {
				syncInsertIdx = nLastIdx;
			}
			if (nResult == 1) {

				// 성공하면 메인 리로드 표시
				if (m_app != null) m_app.mainReload = true;

				// 동그라미 / 사각형 여부 넣기
				MultiItem multiItem = new MultiItem();
				multiItem.data1 = "TYPE";
				multiItem.data2 = "TYPE_SHAPE";
				multiItem.data3 = "" + nLastIdx;
				multiItem.data4 = sType;

				multiItem.data5 = "";
				multiItem.data6 = "";
				multiItem.data7 = "";
				multiItem.data8 = "";
				multiItem.data9 = "";
				multiItem.data10 = "";
				multiItem.data11 = "";
				multiItem.data12 = "";
				multiItem.data13 = "";
				multiItem.data14 = "";
				multiItem.data15 = "";
				multiItem.data16 = "";
				multiItem.data17 = "";
				multiItem.data18 = "";
				multiItem.data19 = "";
				multiItem.data20 = "";

				sqliteProc.setMultiInfo4(multiItem);

				// Attached memos are copied only when the source had a memoAdd list and at least
				// one item loaded.
				if (!CommonUtil.nvl(memoAddArr).equals("") && memoAddItemArr.size() > 0) {

					ArrayList<CalendarItem> tempArr = sqliteProc.getMemoAddSchInfo(nLastIdx);
					for (int ii = 0; ii < tempArr.size(); ii++) {
						schMemoAddInsert(tempArr.get(ii).idx, tempArr.get(ii).schIdx, CommonUtil.nvl(tempArr.get(ii).eventStartDate));
					}

				}

				// On a move the delete step runs instead of the widget update, sync upload or
				// calendar reload.
				if (isSync) {
					if (isDel) {
						if (repeatEvent) {
							deleteRepeatOneEvent(idx, schiIdx, memoIdx, memoAddArr);
						} else {
							deleteOneEvent(idx, schiIdx, memoIdx, eventFlag);
						}
					} else {

						widgetUpdate();
						SyncInsert();
					}
				} else {
					if (isDel) {
						if (repeatEvent) {
							deleteRepeatOneEvent(idx, schiIdx, memoIdx, memoAddArr);
						} else {
							deleteOneEvent(idx, schiIdx, memoIdx, eventFlag);
						}
					} else {
						widgetUpdate();
						// 달력 리로드
						calendarMoveCopyReload();
					}
				}
			} else {
				CommonUtil.showToast(CalendarViewActivity.this, getString(R.string.save_fail), Toast.LENGTH_SHORT);

				// 뷰 리로드 하기
				calendarMoveCopyReload();
			}
		} else {
			// Same flow as above, but with no memo, so null is passed and no photos are copied.
			int nResult = -1;
			if (calendarItem.eventFlag.equals("ONE_DAY")) {
				nResult = CommonUtil.setSchOneday(calendarItem, calendarItem.tag, 0, calendarItem.tagIdx, calendarItem.title, calendarItem.tagColor, calendarItem.tagTextColor, "", calendarItem.comment, calendarItem.locationYn, calendarItem.photoYn, calendarItem.linkYn, calendarItem.checkboxYn, sqliteProc, null, false);
			} else if (calendarItem.eventFlag.equals("SECTION")) {
				nResult = CommonUtil.setSchSction(calendarItem, calendarItem.tag, 0, calendarItem.tagIdx, calendarItem.title, calendarItem.tagColor, calendarItem.tagTextColor, "", calendarItem.comment, calendarItem.locationYn, calendarItem.photoYn, calendarItem.linkYn, calendarItem.checkboxYn, sqliteProc, null, false);
			}
			int nLastIdx = sqliteProc.getSchLastSchIdx();

			setAlarmInfo(nLastIdx);
			if (isSync) {
				syncInsertIdx = nLastIdx;
			}
			if (nResult == 1) {

				// 성공하면 메인 리로드 표시
				if (m_app != null) m_app.mainReload = true;

				// 동그라미 / 사각형 여부 넣기
				MultiItem multiItem = new MultiItem();
				multiItem.data1 = "TYPE";
				multiItem.data2 = "TYPE_SHAPE";
				multiItem.data3 = "" + nLastIdx;
				multiItem.data4 = sType;

				multiItem.data5 = "";
				multiItem.data6 = "";
				multiItem.data7 = "";
				multiItem.data8 = "";
				multiItem.data9 = "";
				multiItem.data10 = "";
				multiItem.data11 = "";
				multiItem.data12 = "";
				multiItem.data13 = "";
				multiItem.data14 = "";
				multiItem.data15 = "";
				multiItem.data16 = "";
				multiItem.data17 = "";
				multiItem.data18 = "";
				multiItem.data19 = "";
				multiItem.data20 = "";

				sqliteProc.setMultiInfo4(multiItem);

				if (!CommonUtil.nvl(memoAddArr).equals("") && memoAddItemArr.size() > 0) {

					ArrayList<CalendarItem> tempArr = sqliteProc.getMemoAddSchInfo(nLastIdx);
					for (int ii = 0; ii < tempArr.size(); ii++) {
						schMemoAddInsert(tempArr.get(ii).idx, tempArr.get(ii).schIdx, CommonUtil.nvl(tempArr.get(ii).eventStartDate));
					}

				}

				if (isSync) {
					if (isDel) {
						if (repeatEvent) {
							deleteRepeatOneEvent(idx, schiIdx, memoIdx, memoAddArr);
						} else {
							deleteOneEvent(idx, schiIdx, memoIdx, eventFlag);
						}
					} else {
						widgetUpdate();
						SyncInsert();
					}
				} else {
					if (isDel) {
						if (repeatEvent) {
							deleteRepeatOneEvent(idx, schiIdx, memoIdx, memoAddArr);
						} else {
							deleteOneEvent(idx, schiIdx, memoIdx, eventFlag);
						}
					} else {
						widgetUpdate();
						// 달력 리로드
						calendarMoveCopyReload();
					}
				}
			} else {
				CommonUtil.showToast(CalendarViewActivity.this, getString(R.string.save_fail), Toast.LENGTH_SHORT);

				// 뷰 리로드 하기
				calendarMoveCopyReload();
			}
		}
	}

	/**
	 * Re-inserts the loaded attached memos under calendar row calItel. Ids are numbered in order,
	 * so calItel 42 with three items gives 42_1, 42_2, 42_3. The row's list is rewritten after
	 * each insert and ends as "42_1,42_2,42_3". The items in memoAddItemArr are modified in place.
	 */
	private void schMemoAddInsert(int calItel, int schIdx, String date) {

		String memoAdds = "";
		for (int ii = 0; ii < memoAddItemArr.size(); ii++) {
			memoAddItemArr.get(ii).data1 = calItel + "_" + (ii+1);
			memoAddItemArr.get(ii).data2 = calItel + "";
			memoAddItemArr.get(ii).data12 = CommonUtil.nvl(date);
			memoAddItemArr.get(ii).data13 = schIdx + "";

			// Doubles quotes for the SQL literal before the insert.
			memoAddItemArr.get(ii).data4 = memoAddItemArr.get(ii).data4.replaceAll("'", "''");
			sqliteProc.setAddMemo(memoAddItemArr.get(ii));

			if (!CommonUtil.nvl(memoAdds).equals("")) {
				memoAdds = memoAdds + ",";
			}
			memoAdds = memoAdds + memoAddItemArr.get(ii).data1;

			sqliteProc.setSchAddMemoUpdate(calItel, memoAdds);
		}
	}


	/**
	 * Records each local image in contents as a photo of schIdx, in document order. Editor asset
	 * images are skipped.
	 */
	private void schAddPhotoInsert(String contents, int schIdx) {
		ArrayList<String> sList = new ArrayList<>();
		Document doc = Jsoup.parse(contents);
		Elements pngs = doc.getElementsByTag("img");
		for (Element element : pngs) {
			String src = element.attr("src");
			if (src.indexOf("https://appassets.androidplatform.net/editor/asset7280Image") > -1) {

			} else {
				sList.add(RichEditorSetting.urlToLocalPhoto(src));
			}
		}

		for (int ii = 0; ii < sList.size(); ii++) {
			sqliteProc.setSchPhoto(schIdx, sList.get(ii), "", "", "", "", "");
		}
	}

}
