/*
 * Renders a list of payment-method rows, each with a name and a tinted icon. A top block appears
 * above the first row and a bottom block below the last row. In transfer mode, a note is also
 * shown under the last row. Colors and icon style are copied from the UserManager singleton after
 * CommonUtil.loadUserData, both at construction and whenever the list is replaced, so rows drawn
 * after that use the refreshed values.
 */
package kr.co.cysaria.schmemo.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.UserManager;

public class LedgerPaySelectAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	private ArrayList<MultiItem> multiItemArr = new ArrayList<MultiItem>();

	/**
	 * Display settings cached from UserManager. They stay 0 until the constructor loads user data.
	 */
	private int textColor = 0;
	private int cardBgColor = 0;
	private int focusTextColor = 0;
	private int isDarkMode = 0;
	private int iconType = 0;
	private int pointTextColor = 0;
	private int disableTextColor = 0;
	/**
	 * When true, the last row also shows the transfer note.
	 */
	private boolean isTransfer = false;
	private int color9 = 0;

	private Handler handler;

	/**
	 * The given list is stored by reference, so getCount and getView read the caller's list
	 * directly.
	 */
	public LedgerPaySelectAdapter(Context context, ArrayList<MultiItem> subCategoryItemList, Handler handler, boolean isTransfer) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
		multiItemArr = subCategoryItemList;
		this.handler = handler;
		this.isTransfer = isTransfer;

		// User data must be loaded before the UserManager fields below are read, or the cached
		// colors would reflect whatever state the singleton held before.
		CommonUtil.loadUserData(mContext);
		isDarkMode = UserManager.getInstance().isDarkMode;
		iconType = UserManager.getInstance().iconType;
		int bgColor = UserManager.getInstance().bgColor;
		textColor = UserManager.getInstance().textColor;
		pointTextColor = UserManager.getInstance().pointTextColor;
		int pointBgColor = UserManager.getInstance().pointBgColor;
		disableTextColor = UserManager.getInstance().disableTextColor;
		int satTextColor = UserManager.getInstance().satTextColor;
		int sunTextColor = UserManager.getInstance().sunTextColor;
		cardBgColor = UserManager.getInstance().cardBgColor;
		focusTextColor = UserManager.getInstance().focusTextColor;
		color9 = UserManager.getInstance().color9;
	}

	@Override
	public int getCount() {
		return multiItemArr.size();
	}

	public long getItemId(int position) {
		return position;
	}

	public MultiItem getItem(int position) {
		return multiItemArr.get(position);
	}

	/**
	 * Swaps in the new list and re-reads every cached display setting, in the same order as the
	 * constructor.
	 */
	public void setMultiItemArr(ArrayList<MultiItem> multiSmsArr) {
		this.multiItemArr = multiSmsArr;

		CommonUtil.loadUserData(mContext);
		isDarkMode = UserManager.getInstance().isDarkMode;
		iconType = UserManager.getInstance().iconType;
		int bgColor = UserManager.getInstance().bgColor;
		textColor = UserManager.getInstance().textColor;
		pointTextColor = UserManager.getInstance().pointTextColor;
		int pointBgColor = UserManager.getInstance().pointBgColor;
		disableTextColor = UserManager.getInstance().disableTextColor;
		int satTextColor = UserManager.getInstance().satTextColor;
		int sunTextColor = UserManager.getInstance().sunTextColor;
		cardBgColor = UserManager.getInstance().cardBgColor;
		focusTextColor = UserManager.getInstance().focusTextColor;
		color9 = UserManager.getInstance().color9;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		// Layout inflation, view lookups and font setup happen only for a new row. Recycled rows
		// get their cached holder back from the view tag instead.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.ledger_list_pay_select_item, parent, false);

			holder = new ViewHolder();
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.ll_top = (LinearLayout) convertView.findViewById(R.id.ll_top);
			holder.ll_bottom = (LinearLayout) convertView.findViewById(R.id.ll_bottom);
			holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
			holder.ll_transfer_comment = (LinearLayout) convertView.findViewById(R.id.ll_transfer_comment);
			holder.tv_transfer_comment = (TextView) convertView.findViewById(R.id.tv_transfer_comment);

			CommonUtil.setFontType(mContext, holder.tv_name, 14);
			CommonUtil.setFontType(mContext, holder.tv_transfer_comment, 13);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Colors, text, icon and visibility are set on every bind, because a recycled view still
		// carries whatever its previous position set.
		holder.tv_name.setTextColor(textColor);
		holder.tv_transfer_comment.setTextColor(disableTextColor);

		holder.tv_transfer_comment.setText(mContext.getResources().getString(R.string.ledger_move_msg));
		holder.tv_name.setText(multiItemArr.get(position).data3);
		// The icon resource comes from the item's data7 (passed through CommonUtil.nvl) and the
		// user's icon type, then it is tinted with color9.
		holder.iv_icon.setImageResource(CommonUtil.setLedgerPayIcon(mContext, CommonUtil.nvl(multiItemArr.get(position).data7), iconType));
		holder.iv_icon.setColorFilter(color9);

		// With three items, position 0 shows the top block, position 2 shows the bottom block, and
		// position 1 shows neither. A single item shows both.
		if (position == 0) {
			holder.ll_top.setVisibility(View.VISIBLE);
		} else {
			holder.ll_top.setVisibility(View.GONE);
		}

		// The note is hidden first so a recycled last-row view cannot keep it when it is bound to
		// another position or when transfer mode is off.
		holder.ll_transfer_comment.setVisibility(View.GONE);
		if (position == multiItemArr.size() - 1) {
			holder.ll_bottom.setVisibility(View.VISIBLE);

			if (isTransfer) {
				holder.ll_transfer_comment.setVisibility(View.VISIBLE);
			}
		} else {
			holder.ll_bottom.setVisibility(View.GONE);
		}

		return convertView;
	}

	class ViewHolder {
		TextView tv_name;
		LinearLayout ll_top;
		LinearLayout ll_bottom;
		ImageView iv_icon;
		LinearLayout ll_transfer_comment;
		TextView tv_transfer_comment;
	}
}
