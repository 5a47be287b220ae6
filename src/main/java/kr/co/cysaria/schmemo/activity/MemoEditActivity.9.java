package kr.co.cysaria.schmemo.activity;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import kr.co.cysaria.schmemo.Gallery.ImageUtil;
import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.model.MemoAddItem;
import kr.co.cysaria.schmemo.model.MemoItem;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.richeditor.RichEditor;
import kr.co.cysaria.schmemo.richeditor.RichEditorSetting;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.MemoMetaDataUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.UserManager;
import pub.devrel.easypermissions.EasyPermissions;

public class MemoEditActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
	private RichEditor	    rich_editor;
	private EditText	    et_title;

	private SQLiteProc  	sqliteProc;
	private SchMemoApplication m_app;

	private String 			baseFontColor = "#4d4d4d";
	private String 			baseBgColor = "#ffffff";
	private String 			lastCapture = "";
	private String 			tag = "";
	private int    			idx = 0;
	private String 			content = "";
	private String 			title = "";
	private int				tagIdx = 0;
	private String			tagColor = "";
	private String			tagTextColor = "";
	private boolean			isShowKeyboard = false;

	private int 			favorite = 0;
	private String			inputEditText = "";

	private boolean         isSaveLock = false;
	private String          saveContent = "";

	private int				memoLastIdx = 0;
	private String 			addIdx = "";
	private String 			lastTag = "";

	private String          lockPwd = "";
	private String          lockHint = "";

	private boolean         quickEdit = false;

	private ArrayList<String> delPhotoTemp = new ArrayList<>();

    private String          data1 = "";
    private String          data2 = "";
    private String          data3 = "";
    private String          data4 = "";
    private int             currentFontType = 0;
    private int             bgColor = 0;
    private int             textColor = 0;
    private String          saveMemoDarkModeYn = "";
    private int             memoDarkModeIdx = 0;
    private boolean         isOldMemo = false;

	private void setMemoSave() {
		circleProgressShow();

		// Single quotes are doubled before any comparison, so content and everything derived from
		// it carry "''" for each "'".
		String content = rich_editor.getHtml().replaceAll("'", "''");
		String cmpInputEditTextVal = inputEditText;
		String cmpContentVal = "";
		try {
			// Strips tags and then "&nbsp;", so "<b>ab</b>&nbsp;" becomes "ab", length 2. If the
			// regex throws, the unstripped text is compared instead.
			cmpContentVal = content.replaceAll("<(/)?([a-zA-Z]*)(\\s[a-zA-Z]*=[^>]*)?(\\s)*(/)?>", "");
			cmpContentVal = cmpContentVal.replaceAll("&nbsp;", "");
		} catch (Exception e) {
			cmpContentVal = content;
		}
		try {
			cmpInputEditTextVal = cmpInputEditTextVal.replaceAll("<(/)?([a-zA-Z]*)(\\s[a-zA-Z]*=[^>]*)?(\\s)*(/)?>", "");
			cmpInputEditTextVal = cmpInputEditTextVal.replaceAll("&nbsp;", "");
		} catch (Exception e) {
			cmpInputEditTextVal = inputEditText;
		}

		boolean cmpStrResult = true;
		// Only the lengths of the tag-stripped texts are compared, so two different texts of equal
		// length count as a match. When the lengths differ, inputEditText replaces the editor
		// content and is what gets saved.
		if(CommonUtil.nvl(cmpContentVal).length() != CommonUtil.nvl(cmpInputEditTextVal).length()) {
			cmpStrResult = false;
		}
		if(!cmpStrResult) {
			rich_editor.setHtml(CommonUtil.nvl(inputEditText));

			content = CommonUtil.nvl(inputEditText).replaceAll("'", "''");
		}

		saveContent = content;

        // Only memos not marked old get the font meta tag. An empty result from the tag insert
        // keeps the plain content.
        if(!isOldMemo) {
            String metaContent = MemoMetaDataUtil.insertMemoMetaTag(CommonUtil.nvl(content), currentFontType, 0);
            if(!CommonUtil.nvl(metaContent).equals("")) {
                saveContent = CommonUtil.nvl(metaContent);
            }
        }

		// 200ms 후 저장 처리
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Scrolls to the top so the capture shows the start of the memo.
				rich_editor.scrollTo(0, 0);
				String capture = capture();

				// The asset path is rewritten first. Then the "_t1" checkbox and marker images are
				// mapped back to their base images before storage.
				saveContent = RichEditorSetting.getRichEditorPath(saveContent);
				saveContent = saveContent.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_on_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_on.png");
				saveContent = saveContent.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_off_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_off.png");
				saveContent = saveContent.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/my_marker_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/my_marker.png");

				// Decoding order matters: "&amp;" is turned back last, so a stored "&amp;lt;" ends
				// as the literal text "&lt;" and not as "<".
				saveContent = saveContent.replaceAll("&lt;", "<");
				saveContent = saveContent.replaceAll("&gt;", ">");
				saveContent = saveContent.replaceAll("&amp;", "&");

				int pTagIdx = sqliteProc.getPtagIdx(tagIdx);

				MemoItem memoItem = new MemoItem();
				memoItem.title = et_title.getText().toString();
				memoItem.content = saveContent;
				memoItem.tag = tag;
				memoItem.tagIdx = tagIdx;
				memoItem.tagColor = tagColor;
				memoItem.tagTextColor = tagTextColor;
				memoItem.favoriteYn = favorite;
				memoItem.textColor = baseFontColor;
				memoItem.bgColor = baseBgColor;
				memoItem.capture = capture;
				memoItem.pTagIdx = pTagIdx;
				memoItem.memoYn = 1;	// 메모가 있음을 알려주기 위하여
				memoItem.regDate = CommonUtil.dtCurrent();
				try {
					// data1 holds the tag-stripped text. If stripping throws, data1 keeps its
					// default.
					memoItem.data1 = saveContent.replaceAll("<(/)?([a-zA-Z]*)(\\s[a-zA-Z]*=[^>]*)?(\\s)*(/)?>", "").replaceAll("&nbsp;", "");
				} catch (Exception e) {
				}
				memoItem.data2 = CommonUtil.nvl(lockPwd);
				memoItem.data3 = CommonUtil.nvl(lockHint);

				rich_editor.setVisibility(View.INVISIBLE);
				int result = 0;
				// A positive idx updates an existing memo. Otherwise a new one is inserted.
				if (idx > 0) {
					memoItem.idx = idx;
					result = sqliteProc.setMemoUpdate(memoItem);
					if(result == 1) {
						memoPhotoDelete();
						// After a successful update, the new capture replaces the previous one, so
						// the old file is removed.
						CommonUtil.fileDelete(lastCapture);
						// 메모 목록 reload flag 설정
						if(m_app != null) {
							m_app.memoUpdate = true;
							m_app.memoReload = true;
							m_app.memoTagReload = true;
							m_app.memoSearchUpdate = true;
							m_app.memoReloadBR = true;
						}
						widgetUpdate();

						// A positive memoDarkModeIdx means a dark-mode setting row already exists.
						// Otherwise one is created, keyed by the memo index.
						if(memoDarkModeIdx > 0) {
							sqliteProc.setDarkModeMemo(saveMemoDarkModeYn, memoDarkModeIdx);
						} else {
							MultiItem item2 = new MultiItem();
							item2.data1 = "DARK_MODE_MEMO";
							item2.data2 = "DARK_MODE_MEMO_SETTING";
							item2.data3 = idx+"";
							item2.data4 = saveMemoDarkModeYn;
							sqliteProc.setMultiInfo(item2);
						}
					}
				} else {
					memoPhotoDelete2();
					if(m_app != null) {
						m_app.memoTagReload = true;
						m_app.memoReload = true;
						m_app.memoReloadBR = true;
						m_app.isMemoInsert = true;
					}
					result = sqliteProc.setMemo(memoItem);

					if(!CommonUtil.nvl(saveMemoDarkModeYn).equals("")) {
						// Must run after setMemo, because the highest memo index is taken as the
						// new memo's index. This local shadows the field of the same name.
						int memoLastIdx = sqliteProc.getMemoLastIdx();
						MultiItem item2 = new MultiItem();
						item2.data1 = "DARK_MODE_MEMO";
						item2.data2 = "DARK_MODE_MEMO_SETTING";
						item2.data3 = memoLastIdx+"";
						item2.data4 = saveMemoDarkModeYn;
						sqliteProc.setMultiInfo(item2);
					}

					try {
						// The tag is remembered only when no last tag is set. Failures here are
						// ignored so the save still completes.
						if(UserManager.getInstance().lastTag == 0) {
							UserManager.getInstance().lastTagIdx = tagIdx;

							SharedPreferences pref = getSharedPreferences("adCountInfo", Activity.MODE_PRIVATE);
							SharedPreferences.Editor editor = pref.edit();
							editor.putInt("lastTagIdx", tagIdx);
							editor.commit();
						}
					} catch (Exception e) {

					}
				}
				if (result == 1) {
					int statusBarNotiUse = sqliteProc.getStatusBarNotiUse(""+idx);
					if(statusBarNotiUse > 0) {
						String saveContent = memoItem.content.replaceAll("'", "''");
						sqliteProc.setStatusBarNotiUpdate(""+idx, memoItem.title, saveContent, memoItem.capture,
								memoItem.data2, memoItem.data3, memoItem.tagColor, ""+memoItem.tagIdx);
					}
					// The status-bar notification is refreshed while any entry remains and
					// cancelled by its id -10 once none do.
					if(sqliteProc.getStatusBarNotiCount() > 0) setMemoNotification();
					else {
						NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
						nm.cancel(-10);
					}

					delPhotoTemp.clear();
					circleProgressDismiss();
					// Clearing to the existing main activity avoids stacking a new one.
					if(quickEdit) { // main으로 가야함
						Intent intent = new Intent(MemoEditActivity.this, MemoMainActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
								Intent.FLAG_ACTIVITY_SINGLE_TOP);
						startActivity(intent);
						finish();
					} else {
						finishCheck();
					}
				} else {
					// Clears the lock so saving can be tried again after a failure.
					isSaveLock = false;
					CommonUtil.showToast(MemoEditActivity.this, getString(R.string.save_fail), Toast.LENGTH_SHORT);
					circleProgressDismiss();
				}
			}
		}, 200);
	}

	/**
	 * Saves into the add-memo record addIdx. Unlike setMemoSave, it takes no capture and does not
	 * touch widgets or notifications.
	 */
	private void setMemoAddSave() {
		circleProgressShow();

		String content = rich_editor.getHtml().replaceAll("'", "''");
		String cmpInputEditTextVal = inputEditText;
		String cmpContentVal = "";
		try {
			cmpContentVal = content.replaceAll("<(/)?([a-zA-Z]*)(\\s[a-zA-Z]*=[^>]*)?(\\s)*(/)?>", "");
			cmpContentVal = cmpContentVal.replaceAll("&nbsp;", "");
		} catch (Exception e) {
			cmpContentVal = content;
		}
		try {
			cmpInputEditTextVal = cmpInputEditTextVal.replaceAll("<(/)?([a-zA-Z]*)(\\s[a-zA-Z]*=[^>]*)?(\\s)*(/)?>", "");
			cmpInputEditTextVal = cmpInputEditTextVal.replaceAll("&nbsp;", "");
		} catch (Exception e) {
			cmpInputEditTextVal = inputEditText;
		}
		boolean cmpStrResult = true;
		if(CommonUtil.nvl(cmpContentVal).length() != CommonUtil.nvl(cmpInputEditTextVal).length()) {
			cmpStrResult = false;
		}
		if(!cmpStrResult) {
			rich_editor.setHtml(CommonUtil.nvl(inputEditText));
			content = CommonUtil.nvl(inputEditText).replaceAll("'", "''");
		}
		saveContent = content;
        if(!isOldMemo) {
            String metaContent = MemoMetaDataUtil.insertMemoMetaTag(CommonUtil.nvl(content), currentFontType, 0);
            if(!CommonUtil.nvl(metaContent).equals("")) {
                saveContent = CommonUtil.nvl(metaContent);
            }
        }

		// 200ms 후 저장 처리
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Title and tag are quote-doubled here, which the memo update path does not do.
				String mTitle = et_title.getText().toString().replaceAll("'", "''");
				String mTag = tag.replaceAll("'", "''");

				saveContent = RichEditorSetting.getRichEditorPath(saveContent);
				saveContent = saveContent.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_on_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_on.png");
				saveContent = saveContent.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_off_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_off.png");
				saveContent = saveContent.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/my_marker_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/my_marker.png");

				saveContent = saveContent.replaceAll("&lt;", "<");
				saveContent = saveContent.replaceAll("&gt;", ">");
				saveContent = saveContent.replaceAll("&amp;", "&");

				int pTagIdx = sqliteProc.getPtagIdx(tagIdx);

				MemoAddItem memoAddItem = new MemoAddItem();
				memoAddItem.data3 = mTitle;
				memoAddItem.data4 = saveContent;
				memoAddItem.data8 = mTag;
				memoAddItem.data7 = tagIdx+"";
				memoAddItem.data9 = tagColor;
				memoAddItem.data10 = tagTextColor;
				memoAddItem.data5 = baseFontColor;
				memoAddItem.data6 = baseBgColor;
				memoAddItem.data11 = pTagIdx+"";

				rich_editor.setVisibility(View.INVISIBLE);
				int result = sqliteProc.setSchAddMemoInfoUpdate(addIdx, memoAddItem);
				if(result == 1) {
					memoPhotoDelete();
					if(m_app != null) {
						m_app.memoAddUpdate = true;
						m_app.memoUpdate = true;
						m_app.memoReload = true;
						m_app.mainReload = true;
					}

					if(memoDarkModeIdx > 0) {
						sqliteProc.setDarkModeMemo(saveMemoDarkModeYn, memoDarkModeIdx);
					} else {
						MultiItem item2 = new MultiItem();
						item2.data1 = "DARK_MODE_MEMO";
						item2.data2 = "DARK_MODE_MEMO_SETTING";
						// The dark-mode setting is keyed by addIdx instead of a memo index.
						item2.data3 = addIdx;
						item2.data4 = saveMemoDarkModeYn;
						sqliteProc.setMultiInfo(item2);
					}
				}

				if (result == 1) {
					circleProgressDismiss();
					delPhotoTemp.clear();
					finishCheck();
				} else {
					isSaveLock = false;
					CommonUtil.showToast(MemoEditActivity.this, getString(R.string.save_fail), Toast.LENGTH_SHORT);
					circleProgressDismiss();
				}
			}
		}, 200);
	}

	/**
	 * save시 capture 처리
	 * @return capture 파일 경로
	 */
	public String capture() {
		View v = rich_editor;
		// get original size
		int width = v.getWidth();
		int height = v.getHeight();

		// Focus and pressed state are cleared so that they are not drawn into the capture.
		v.clearFocus();
		v.setPressed(false);
		v.invalidate();

		// createBitmap throws IllegalArgumentException if the editor has not been laid out and its
		// width or height is 0.
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

		// Canvas 작성
		Canvas buffer = new Canvas(bitmap);
		// The background is drawn before the view. White is used when there is no background,
		// because JPEG has no alpha channel.
		Drawable bdrawable = v.getBackground();
		if (bdrawable != null) {
			bdrawable.draw(buffer);
		} else {
			buffer.drawColor(Color.WHITE);
		}
		v.draw(buffer);

		String capturePath = "/data/data/" + getPackageName() + "/photo";
		// The name has one-second resolution. Two captures in the same second share a name, for
		// example 1700000000123 ms and 1700000000999 ms both give capture_1700000000.jpg.
		String captureName = "capture_" + System.currentTimeMillis() / 1000 + ".jpg";
		String captureFile = capturePath + "/" + captureName;

		// 임시 파일 이름
		String captureName2 = "TEMP_" + captureName;
		String captureFile2 = capturePath + "/" + captureName2;

		File mediaStorageDir = new File(capturePath);
		if (!mediaStorageDir.exists()){
			mediaStorageDir.mkdirs();
		}
		OutputStream fout = null;
		// The bitmap is written to a TEMP_ file first. ImageUtil then writes the final file from
		// it, and the temp file is deleted.
		File imageFile = new File(capturePath, captureName2);
		try {
			fout = new FileOutputStream(imageFile);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fout);
			fout.close();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Let's recycle the bitmap, to free up some RAM
			bitmap.recycle();
		}

		ImageUtil.SaveThumbBitmapToFileCacheRotate(captureFile2, capturePath, captureName, 0, 1280, isShowKeyboard);
		CommonUtil.fileDelete(captureFile2);

		// The final path is returned even when writing the file failed, because exceptions are
		// only printed.
		return captureFile;
	}
}
