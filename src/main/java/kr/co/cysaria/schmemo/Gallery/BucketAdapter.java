/*
 * Binds each album row to a list item showing the album name and a cover image loaded with Glide,
 * and reports taps back to its owner. It keeps the row list and the Handler passed in by its
 * creator. A tap on the item or its inner layout posts message 1000 with the row position as arg1
 * for that handler to resolve. Theme colors are read from UserManager once in the constructor and
 * reused for every row.
 */
package kr.co.cysaria.schmemo.Gallery;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.UserManager;

public class BucketAdapter extends BaseAdapter {
	private Context mContext = null;
	/**
	 * This main-looper handler is a default; the constructor replaces it with the handler it is
	 * given.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper());
	private int mLayout;
	/**
	 * Holds the caller's list by reference; rows are read by index at bind time.
	 */
	private ArrayList<BucketImageData> mBuckeArr = null;
	private LayoutInflater mInflater;

	private int textColor = 0;
	private int cardBgColor = 0;
	private int focusTextColor = 0;
	private int isDarkMode = 0;
	private int iconType = 0;
	private int color9 = 0;

	/** Constructor from Bucket **/
	public BucketAdapter(Context mContext, int layout, ArrayList<BucketImageData> mBuckeArr, Handler mHandler) {
		this.mContext = mContext;
		this.mInflater = LayoutInflater.from(mContext);
		this.mLayout = layout;
		this.mBuckeArr = mBuckeArr;
		this.mHandler = mHandler;

		CommonUtil.loadUserData(mContext);
		isDarkMode = UserManager.getInstance().isDarkMode;
		iconType = UserManager.getInstance().iconType;
		int bgColor = UserManager.getInstance().bgColor;
		textColor = UserManager.getInstance().textColor;
		int pointTextColor = UserManager.getInstance().pointTextColor;
		int pointBgColor = UserManager.getInstance().pointBgColor;
		int disableTextColor = UserManager.getInstance().disableTextColor;
		int satTextColor = UserManager.getInstance().satTextColor;
		int sunTextColor = UserManager.getInstance().sunTextColor;
		cardBgColor = UserManager.getInstance().cardBgColor;
		focusTextColor = UserManager.getInstance().focusTextColor;
		color9 = UserManager.getInstance().color9;
	}

	public int getCount() {
		return mBuckeArr.size();
	}

	public Object getItem(int position) {
		return mBuckeArr.get(position);
	}

	/**
	 * Row ids are simply positions, and the click message also identifies rows by position.
	 */
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Only swaps the list reference; the caller must still call notifyDataSetChanged, as the
	 * activity's handler does.
	 */
	public void setListData(ArrayList<BucketImageData> mDataArr) {
		mBuckeArr = mDataArr;
	}

	public View getView(int pos, View convertView, ViewGroup parent) {
		final int position = pos;
		final View iv = convertView;
		// A null convertView means no recycled view is available, so a new item is inflated;
		// otherwise the recycled view is rebound below.
		if (iv == null) {
			convertView = mInflater.inflate(mLayout, parent,false);
		}

		ImageView album_image = (ImageView) convertView.findViewById(R.id.album_image);
		TextView album_name = (TextView) convertView.findViewById(R.id.album_name);
		LinearLayout ll_album = (LinearLayout) convertView.findViewById(R.id.ll_album);
		ImageView iv_next = (ImageView)convertView.findViewById(R.id.iv_next);
		/* 폰트설정 */
		CommonUtil.setFontType(mContext, album_name, 15);
		album_name.setTextColor(textColor);
		album_name.setText(mBuckeArr.get(position).BucketImageName);

		iv_next.setColorFilter(color9);
		String orientation = mBuckeArr.get(position).Orientation;
		// A blank orientation falls back to "0" so that parseInt further down always has a number.
		if(CommonUtil.nvl(orientation).equals("")){
			orientation = "0";
		}

		// From Q each row carries an ImageUri, so Glide loads that content URI with override(0,
		// 300) and the view is left unrotated.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			Glide.with(mContext)
					.load(mBuckeArr.get(position).ImageUri)
					.apply(new RequestOptions().dontAnimate().override(0, 300).dontTransform())
					.into(album_image);
			album_image.setRotation(0);
		} else {
			// Before Q the file path is loaded. Rows with OriImage "Y" get the size override and
			// no rotation; any other row keeps its full size and is rotated by its Orientation
			// degrees, so "90" turns the view a quarter turn.
			if(CommonUtil.nvl(mBuckeArr.get(position).OriImage).equals("Y")){
				Glide.with(mContext)
						.load("file://" + mBuckeArr.get(position).ImagePath)
						.apply(new RequestOptions().dontAnimate().override(0, 300).dontTransform())
						.into(album_image);
				album_image.setRotation(0);
			}else {
				Glide.with(mContext)
						.load("file://" + mBuckeArr.get(position).ImagePath)
						.apply(new RequestOptions().dontAnimate().dontTransform())
						.into(album_image);
				album_image.setRotation(Integer.parseInt(orientation));
			}
		}


		/**
		 * 앨범 클릭 이벤트
		 */
		ll_album.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Message msg = mHandler.obtainMessage();
				msg.what = 1000;
				// position is captured for this bind, and listeners are replaced on every bind, so
				// a recycled view always reports the row it currently shows.
				msg.arg1 = position;
				mHandler.sendMessage(msg);
			}
		});

		/*
		 * 앨범 클릭 이벤트
		 */
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Message msg = mHandler.obtainMessage();
				msg.what = 1000;
				msg.arg1 = position;
				mHandler.sendMessage(msg);
			}
		});

		return convertView;
	}
}
