/*
 * Shows the device's image albums as a list and returns the album the user picks. onCreate gives a
 * BucketAdapter the shared mBucketArr and mHandler, then starts a MediaStore query on an io
 * thread. On Android 10 and later that query builds rows around content URIs; before that it uses
 * file paths. Each query fills mBucketArr with an 'all images' row plus one row per album, using
 * the album's newest image as its cover, then posts LISTVIEW_RELOAD so the main-thread handler
 * shows the list. A tap in the adapter posts message 1000 with the row position, which the handler
 * turns into a RESULT_OK intent carrying bucketId before finishing.
 */
package kr.co.cysaria.schmemo.Gallery;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.UserManager;

public class BucketActivity extends Activity {
	/***Gallary***////////////////////////////////////////////////
	public static final int LISTVIEW_RELOAD = 111;

	private BucketAdapter mAdapter;
	/**
	 * Rows shown by the list view; this same list object is handed to BucketAdapter, so rows added
	 * here on the io thread are what the adapter reads after LISTVIEW_RELOAD. Index 0 holds the
	 * 'all images' row whenever at least one image qualified.
	 */
	private ArrayList<BucketImageData> mBucketArr = new ArrayList<>();
	private final Uri sourceUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

	/* resource */
	private ListView listview;
	private TextView tv_loading, tv_title;
	private RelativeLayout rl_back;
	private LinearLayout ll_root, ll_title;
	private ImageView iv_back;

	/**
	 * Subscription for the running query; it is disposed from the result callback and again in
	 * onDestroy, so a query still running when the activity closes stops delivering its result.
	 */
	private Disposable bgTask;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bucket_activity);

		/*Gallery*/////////////////////////////////////////////////////////////
		listview = (ListView)findViewById(R.id.listview);
		tv_loading = (TextView)findViewById(R.id.tv_loading);
		tv_title = (TextView)findViewById(R.id.tv_title);
		rl_back = (RelativeLayout)findViewById(R.id.rl_back);
		ll_root = (LinearLayout)findViewById(R.id.ll_root);
		iv_back = (ImageView)findViewById(R.id.iv_back);
		ll_title = (LinearLayout)findViewById(R.id.ll_title);

		InsetUtil.applySystemBarsPadding(ll_root);

		// The adapter receives mHandler so that row taps come back to this activity as message
		// 1000.
		mAdapter = new BucketAdapter(this, R.layout.bucket_list_item, mBucketArr, mHandler);
		listview.setAdapter(mAdapter);

		rl_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		//android 10 handled.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			// From Q the query reads no DATA file path and builds each row's content URI from the
			// image _ID instead.
			NewBucketAsync();
		} else {
			BucketAsync();
		}
		// The query runs on an io thread, so theming here does not wait for it to finish.
		setFontStyle();
	}

	@Override
	protected void onDestroy() {
		// Disposing stops delivery of a query result to an activity that is being destroyed.
		if (bgTask != null) {
			bgTask.dispose();
		}
		super.onDestroy();
	}

	/**
	 * Applies fonts and the user's theme colors from UserManager to the title bar, the loading
	 * text, the back icon, the root background and the status bar.
	 */
	private void setFontStyle() {
		CommonUtil.setFontTypeBold(this, tv_title, 16);
		CommonUtil.setFontType(this, tv_loading, 15);

		int isDarkMode = UserManager.getInstance().isDarkMode;
		int iconType = UserManager.getInstance().iconType;
		int bgColor = UserManager.getInstance().bgColor;
		int textColor = UserManager.getInstance().textColor;
		int pointTextColor = UserManager.getInstance().pointTextColor;
		int pointBgColor = UserManager.getInstance().pointBgColor;
		int disableTextColor = UserManager.getInstance().disableTextColor;
		int satTextColor = UserManager.getInstance().satTextColor;
		int sunTextColor = UserManager.getInstance().sunTextColor;
		int alertDialogColor = UserManager.getInstance().alertDialogColor;
		int lineColor = UserManager.getInstance().lineColor;
		int focusTextColor = UserManager.getInstance().focusTextColor;
		int statusTextColor = UserManager.getInstance().statusTextColor;
		int color1 = UserManager.getInstance().color1;
		int color2 = UserManager.getInstance().color2;
		int color3 = UserManager.getInstance().color3;
		int color4 = UserManager.getInstance().color4;
		int color5 = UserManager.getInstance().color5;
		int color6 = UserManager.getInstance().color6;
		int color7 = UserManager.getInstance().color7;
		int color8 = UserManager.getInstance().color8;
		int color9 = UserManager.getInstance().color9;
		int color10 = UserManager.getInstance().color10;
		int color11 = UserManager.getInstance().color11;
		int color12 = UserManager.getInstance().color12;
		int color13 = UserManager.getInstance().color13;
		int color14 = UserManager.getInstance().color14;
		int color15 = UserManager.getInstance().color15;
		int color16 = UserManager.getInstance().color16;
		int color17 = UserManager.getInstance().color17;
		int color18 = UserManager.getInstance().color18;
		int color19 = UserManager.getInstance().color19;
		int color20 = UserManager.getInstance().color20;

		// Any failure while styling the window is swallowed, so the view colors set after this
		// block still apply.
		try {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			// The status bar takes the same bgColor that the root layout receives below.
			window.setStatusBarColor(bgColor);

			// 23 버전 이상일 때 상태바 아이콘 컬러 어둡게
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				// From R the WindowInsetsController API is used, and its mask argument limits the
				// change to the light-status-bar bit only.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
					WindowInsetsController wic = getWindow().getDecorView().getWindowInsetsController();
					// A statusTextColor of 0 selects the light-status-bar appearance (dark icons);
					// any other value clears that bit so the icons draw light.
					if (statusTextColor == 0) {
						wic.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
					} else {
						wic.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
					}
				} else {
					if (statusTextColor == 0) {
						// Before R the same choice goes through setSystemUiVisibility, which
						// replaces the whole flag set, so the else branch passes 0.
						getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
					} else {
						getWindow().getDecorView().setSystemUiVisibility(0);
					}
				}
			}
		}
		catch (Exception ex) {}

		ll_root.setBackgroundColor(bgColor);
		tv_title.setTextColor(textColor);
		tv_loading.setTextColor(textColor);

		iv_back.setColorFilter(color9);

		ll_title.setBackgroundColor(color2);
	}

	/**
	 * Q and later: runs getNewBucketInfo on an io thread. Exceptions are caught inside the
	 * callable and logged, so the stream still emits its map. If that happens,
	 * LISTVIEW_RELOAD is still sent so the loading text is hidden.
	 */
	private void NewBucketAsync() {
		// Captured by the callable and emitted as the stream's single value once the query
		// returns.
		HashMap<String, String> mapData = new HashMap<>();

		//subscribe Background Task.
		bgTask = Observable.fromCallable(() -> {
					try {
						// Cleared before querying so that rows from any earlier run are not kept.
						mBucketArr.clear();
						getNewBucketInfo();
						mapData.put("RESULT", "SUCCESS");
					} catch (Exception ex) {
						mapData.put("RESULT", "FAIL");
						Log.d("myLog", "--->" + ex.getMessage());
						mHandler.sendEmptyMessage(LISTVIEW_RELOAD);
					}
					return mapData;

				})//set Task operation thread (subscribeOn is running one.)
				.subscribeOn(Schedulers.io())
				//The processed result is now delivered to the main thread.
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(result -> {
					// By this point the value has already arrived on the main thread, so disposing
					// only releases the subscription.
					bgTask.dispose();
				}, error -> {
				});
	}

	///핸들러 생성
	private Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case LISTVIEW_RELOAD:
					listview.setVisibility(View.VISIBLE);
					tv_loading.setVisibility(View.GONE);
					// setListData passes the same list the adapter already holds;
					// notifyDataSetChanged then makes the list view redraw from it.
					mAdapter.setListData(mBucketArr);
					mAdapter.notifyDataSetChanged();
					break;
				// BucketAdapter posts message 1000 with arg1 set to the tapped row's position.
				case 1000:
					String bucketId = "";
					// Bucket id 0 marks the 'all images' row and is reported as "ALL"; any other
					// row reports its bucket id in decimal, so 42 becomes "42".
					if (mBucketArr.get(msg.arg1).BucketImageId == 0) {
						bucketId = "ALL";
					} else {
						bucketId = Long.toString(mBucketArr.get(msg.arg1).BucketImageId);
					}
					Intent intent = new Intent();
					intent.putExtra("bucketId", bucketId);
					// The caller receives the choice as the extra bucketId with RESULT_OK, and the
					// activity then closes.
					setResult(RESULT_OK, intent);
					finish();
					break;
			}
		}
	};

	/**
	 * Builds mBucketArr on Android 10 and later in two MediaStore passes: the first collects album
	 * ids, and the second walks every image newest first, adding one 'all images' row and one
	 * cover row per album. It runs on the io thread and ends by posting LISTVIEW_RELOAD.
	 */
	private void getNewBucketInfo() {
		Uri sourceUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

		String[] Bucket_IMAGE_PROJECTION = {
				MediaStore.Images.Media.BUCKET_ID,
				MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
		};
		// The first pass reads only bucket ids; every image yields one row, so each id repeats
		// once per image in its album.
		Cursor mBucketImageCursor = getContentResolver().query(sourceUri, Bucket_IMAGE_PROJECTION, "", null, MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " DESC");
		ArrayList<BucketImageData> mBucketImageArr = new ArrayList<>();

		ArrayList<Long> mBucketIdArr = new ArrayList<>();
		while (mBucketImageCursor.moveToNext()) {
			mBucketIdArr.add(mBucketImageCursor.getLong(mBucketImageCursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID)));
		}
		mBucketImageCursor.close();

		// The HashSet drops repeated ids, so [7, 7, 9] becomes two entries; the set's order is
		// lost, but the final row order comes from the second pass anyway.
		Set<Long> hs = new HashSet<>(mBucketIdArr);
		mBucketIdArr.clear();
		mBucketIdArr = new ArrayList<>(hs);

		// Each album gets a placeholder with Kind 0, meaning its cover has not been chosen yet.
		for (int i = 0; i < mBucketIdArr.size(); i++) {
			BucketImageData mBucketImageData = new BucketImageData();
			mBucketImageData.BucketImageId = mBucketIdArr.get(i);
			mBucketImageData.Kind = 0;
			mBucketImageArr.add(mBucketImageData);
		}

		//IMAGE READ
		String[] IMAGE_PROJECTION = {
				MediaStore.Images.Media._ID,
				MediaStore.Images.Media.DISPLAY_NAME,
				MediaStore.Images.Media.ORIENTATION,
				MediaStore.Images.Media.WIDTH,
				MediaStore.Images.Media.HEIGHT,
				MediaStore.Images.Media.BUCKET_ID,
				MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
				MediaStore.Images.Media.DATE_TAKEN
		};

		// Sorting by DATE_TAKEN descending makes the first image seen for any album its newest
		// one.
		Cursor mImageCursor = getContentResolver().query(sourceUri, IMAGE_PROJECTION, "", null, MediaStore.Images.Media.DATE_TAKEN + " DESC");
		boolean isAllImage = false;

		while (mImageCursor.moveToNext()) {
			// Only the first, newest image creates the 'all images' row; isAllImage keeps it to a
			// single row with bucket id 0 and Kind 100, labelled with a literal string.
			if (!isAllImage) {
				BucketImageData mBucketImageData = new BucketImageData();
				mBucketImageData.BucketImageName = "전체";
				mBucketImageData.BucketImageId = 0;
				mBucketImageData.ImageCount = 0;
				mBucketImageData.ImageId = mImageCursor.getString(mImageCursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
				mBucketImageData.Kind = 100;
				mBucketImageData.ImageName = mImageCursor.getString(mImageCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME));
				mBucketImageData.Orientation = mImageCursor.getString(mImageCursor.getColumnIndexOrThrow(MediaStore.Images.Media.ORIENTATION));
				mBucketImageData.Width = mImageCursor.getString(mImageCursor.getColumnIndexOrThrow(MediaStore.Images.Media.WIDTH));
				mBucketImageData.Height = mImageCursor.getString(mImageCursor.getColumnIndexOrThrow(MediaStore.Images.Media.HEIGHT));
				mBucketImageData.OriImage = "Y";
				mBucketImageData.Date = mImageCursor.getString(mImageCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_TAKEN));
				// On this path the cover loads from this content URI, which is the images
				// collection URI with the image _ID appended.
				mBucketImageData.ImageUri = Uri.withAppendedPath(sourceUri, mImageCursor.getString(mImageCursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)));

				if (mBucketImageData.ThumbPath != null) {
					mBucketImageData.Kind = 1;
					mBucketImageData.ImagePath = mBucketImageData.ThumbPath;
				}

				mBucketArr.add(mBucketImageData);
				isAllImage = true;
			}
			long mBucketId = mImageCursor.getLong(mImageCursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID));
			int imageCount = 0;
			boolean exist = false;
			// The loop looks for this image's album among placeholders still at Kind 0 and flips
			// the match to Kind 1. Later images from the same album then find no match and are
			// skipped, so only the newest image becomes the album's row.
			for (int i = 0; i < mBucketImageArr.size(); i++) {
				if (mBucketImageArr.get(i).Kind == 0 && mBucketImageArr.get(i).BucketImageId == mBucketId) {
					exist = true;
					imageCount = mBucketImageArr.get(i).ImageCount;
					mBucketImageArr.get(i).Kind = 1;
					break;
				}
			}
			// exist is also false for an image whose bucket id did not appear in the first pass,
			// and such an image adds no row.
			if (exist == true) {
				BucketImageData mBucketImageData = new BucketImageData();
				mBucketImageData.BucketImageName = mImageCursor.getString(mImageCursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
				mBucketImageData.BucketImageId = mBucketId;
				mBucketImageData.ImageCount = imageCount;
				mBucketImageData.ImageId = mImageCursor.getString(mImageCursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
				mBucketImageData.Kind = 0;
				mBucketImageData.ImageName = mImageCursor.getString(mImageCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME));
				mBucketImageData.Orientation = mImageCursor.getString(mImageCursor.getColumnIndexOrThrow(MediaStore.Images.Media.ORIENTATION));
				mBucketImageData.Width = mImageCursor.getString(mImageCursor.getColumnIndexOrThrow(MediaStore.Images.Media.WIDTH));
				mBucketImageData.Height = mImageCursor.getString(mImageCursor.getColumnIndexOrThrow(MediaStore.Images.Media.HEIGHT));
				mBucketImageData.OriImage = "Y";
				mBucketImageData.Date = mImageCursor.getString(mImageCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_TAKEN));
				mBucketImageData.ImageUri = Uri.withAppendedPath(sourceUri, mImageCursor.getString(mImageCursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)));

				// Rows are appended in the order albums are first met, so albums appear sorted by
				// the date of their newest image.
				mBucketArr.add(mBucketImageData);
			}
		}


		mImageCursor.close();
		// Posting through mHandler moves the list refresh onto the main thread, so this io-thread
		// method never touches views.
		Message msg = mHandler.obtainMessage();
		msg.what = LISTVIEW_RELOAD;
		mHandler.sendMessage(msg);
	}

	/**
	 * Pre-Q counterpart of NewBucketAsync: runs getBucketInfo on an io thread with the same
	 * SUCCESS/FAIL map. If the query throws, it posts LISTVIEW_RELOAD itself so the loading text
	 * does not stay on screen.
	 */
	private void BucketAsync() {
		HashMap<String, String> mapData = new HashMap<>();

		//subscribe Background Task.
		bgTask = Observable.fromCallable(() -> {
					try {
						mBucketArr.clear();
						getBucketInfo();
						mapData.put("RESULT", "SUCCESS");
					} catch (Exception ex) {
						mapData.put("RESULT", "FAIL");
						Log.d("myLog", "--->" + ex.getMessage());
						mHandler.sendEmptyMessage(LISTVIEW_RELOAD);
					}
					return mapData;

				})//set Task operation thread (subscribeOn is running one.)
				.subscribeOn(Schedulers.io())
				//The processed result is now delivered to the main thread.
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(result -> {
					bgTask.dispose();
				}, error -> {
				});
	}

	/**
	 * Builds mBucketArr before Android 10 using the same two passes as getNewBucketInfo. It also
	 * reads the DATA column, so each row carries a file path for the adapter to load.
	 */
	private void getBucketInfo() {
		Uri sourceUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

		String[] Bucket_IMAGE_PROJECTION = {
				MediaStore.Images.Media.BUCKET_ID,
				MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
		};

		Cursor mBucketImageCursor = getContentResolver().query(sourceUri, Bucket_IMAGE_PROJECTION, "", null, MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " DESC");
		ArrayList<BucketImageData> mBucketImageArr = new ArrayList<>();

		ArrayList<Long> mBucketIdArr = new ArrayList<>();

		while (mBucketImageCursor.moveToNext()) {
			mBucketIdArr.add(mBucketImageCursor.getLong(mBucketImageCursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID)));
		}
		mBucketImageCursor.close();

		Set<Long> hs = new HashSet<>(mBucketIdArr);
		mBucketIdArr.clear();
		mBucketIdArr = new ArrayList<>(hs);

		for (int i = 0; i < mBucketIdArr.size(); i++) {
			BucketImageData mBucketImageData = new BucketImageData();
			mBucketImageData.BucketImageId = mBucketIdArr.get(i);
			mBucketImageData.Kind = 0;
			mBucketImageArr.add(mBucketImageData);
		}

		//IMAGE READ
		String[] IMAGE_PROJECTION = {
				MediaStore.Images.Media._ID,
				MediaStore.Images.Media.DATA,
				MediaStore.Images.Media.DISPLAY_NAME,
				MediaStore.Images.Media.ORIENTATION,
				MediaStore.Images.Media.WIDTH,
				MediaStore.Images.Media.HEIGHT,
				MediaStore.Images.Media.BUCKET_ID,
				MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
				MediaStore.Images.Media.DATE_TAKEN
		};

		Cursor mImageCursor = getContentResolver().query(sourceUri, IMAGE_PROJECTION,
				"",
				null,
				MediaStore.Images.Media.DATE_TAKEN + " DESC");

		boolean isAllImage = false;

		while (mImageCursor.moveToNext()) {
			// Images with a null WIDTH or HEIGHT are skipped entirely: they neither start the 'all
			// images' row nor become an album's cover, so an album whose images all lack a size
			// gets no row.
			if (mImageCursor.getString(mImageCursor.getColumnIndexOrThrow(MediaStore.Images.Media.WIDTH)) != null &&
			mImageCursor.getString(mImageCursor.getColumnIndexOrThrow(MediaStore.Images.Media.HEIGHT)) != null) {
				if (!isAllImage) {
					BucketImageData mBucketImageData = new BucketImageData();
					// Here the label comes from the string resource total rather than from a
					// literal.
					mBucketImageData.BucketImageName = getResources().getString(R.string.total);
					mBucketImageData.BucketImageId = 0;
					mBucketImageData.ImageCount = 0;
					mBucketImageData.ImageId = mImageCursor.getString(mImageCursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
					mBucketImageData.Kind = 100;
					mBucketImageData.ImageName = mImageCursor.getString(mImageCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME));
					mBucketImageData.ImagePath = mImageCursor.getString(mImageCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
					mBucketImageData.Orientation = mImageCursor.getString(mImageCursor.getColumnIndexOrThrow(MediaStore.Images.Media.ORIENTATION));
					mBucketImageData.Width = mImageCursor.getString(mImageCursor.getColumnIndexOrThrow(MediaStore.Images.Media.WIDTH));
					mBucketImageData.Height = mImageCursor.getString(mImageCursor.getColumnIndexOrThrow(MediaStore.Images.Media.HEIGHT));
					mBucketImageData.OriImage = "Y";
					mBucketImageData.Date = mImageCursor.getString(mImageCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_TAKEN));
					// DATA is stored as both ThumbPath and ImagePath; when it is non-null, Kind
					// becomes 1, replacing 100 on this row.
					mBucketImageData.ThumbPath = mImageCursor.getString(mImageCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));

					if (mBucketImageData.ThumbPath != null) {
						mBucketImageData.Kind = 1;
						mBucketImageData.ImagePath = mBucketImageData.ThumbPath;
					}

					mBucketArr.add(mBucketImageData);
					isAllImage = true;
				}
				long mBucketId = mImageCursor.getLong(mImageCursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID));
				int imageCount = 0;
				boolean exist = false;

				for (int i = 0; i < mBucketImageArr.size(); i++) {
					// The same Kind flip as in the Q path applies here: only the newest sized
					// image of each album becomes its row.
					if (mBucketImageArr.get(i).Kind == 0 && mBucketImageArr.get(i).BucketImageId == mBucketId) {
						exist = true;
						imageCount = mBucketImageArr.get(i).ImageCount;
						mBucketImageArr.get(i).Kind = 1;
						break;
					}
				}
				if (exist == true) {
					BucketImageData mBucketImageData = new BucketImageData();
					mBucketImageData.BucketImageName = mImageCursor.getString(mImageCursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
					mBucketImageData.BucketImageId = mBucketId;
					mBucketImageData.ImageCount = imageCount;
					mBucketImageData.ImageId = mImageCursor.getString(mImageCursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
					mBucketImageData.Kind = 0;
					mBucketImageData.ImageName = mImageCursor.getString(mImageCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME));
					mBucketImageData.ImagePath = mImageCursor.getString(mImageCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
					mBucketImageData.Orientation = mImageCursor.getString(mImageCursor.getColumnIndexOrThrow(MediaStore.Images.Media.ORIENTATION));
					mBucketImageData.Width = mImageCursor.getString(mImageCursor.getColumnIndexOrThrow(MediaStore.Images.Media.WIDTH));
					mBucketImageData.Height = mImageCursor.getString(mImageCursor.getColumnIndexOrThrow(MediaStore.Images.Media.HEIGHT));
					mBucketImageData.OriImage = "Y";
					mBucketImageData.Date = mImageCursor.getString(mImageCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_TAKEN));
					mBucketImageData.ThumbPath = mImageCursor.getString(mImageCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));

					// This Kind change applies to the row added to mBucketArr, not to the
					// placeholder checked above, so the placeholder stays at Kind 1.
					if (mBucketImageData.ThumbPath != null) {
						mBucketImageData.Kind = 1;
						mBucketImageData.ImagePath = mBucketImageData.ThumbPath;
					}
					mBucketArr.add(mBucketImageData);
				}
			}
		}
		mImageCursor.close();

		// The refresh is handed to the main thread exactly as in getNewBucketInfo.
		Message msg = mHandler.obtainMessage();
		msg.what = LISTVIEW_RELOAD;
		mHandler.sendMessage(msg);
	}
}
