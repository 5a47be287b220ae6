/*
 * Fills a ListView with one row per MultiItem: a period label from data1, and money-formatted in,
 * out and total amounts from data2, data3 and data4. Theme colours are copied from the UserManager
 * singleton in the constructor and again in setMultiItemArr, and getView applies those copies.
 * standardDay decides whether data1 is parsed as a date and turned into a month label or shown as
 * it is. Taps on the row, the in title and the out title all post message 2019, with the position
 * in arg1 and 0, 1 or 2 in arg2.
 */
package kr.co.cysaria.schmemo.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.UserManager;

public class LedgerPayBalanceAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * Kept by reference. setMultiItemArr swaps in a new list without calling notifyDataSetChanged,
	 * so the caller has to call it.
	 */
	private ArrayList<MultiItem> multiItemArr = new ArrayList<>();
	private Handler handler;

	private int bgColor = 0;
	private String language = "";
	/**
	 * Only the value 1 makes getView parse data1 as a date. Any other value shows data1 unchanged.
	 */
	private int standardDay = 0;

	private int textColor = 0;
	private int cardBgColor = 0;
	private int focusTextColor = 0;
	private int isDarkMode = 0;
	private int iconType = 0;
	private int pointTextColor = 0;
	private int disableTextColor = 0;
	private int pointBgColor = 0;
	/**
	 * For ko and ja, the values 3, 4, 8 and 9 switch the month label to getDateMonthEng.
	 */
	private int dateNotiType = 0;
	private int lineColor = 0;
	private int color1 = 0;

	public LedgerPayBalanceAdapter(Context mContext, ArrayList<MultiItem> multiItemArr, Handler mHandler, int standardDay) {
		this.mContext = mContext;
		this.mInflater = LayoutInflater.from(mContext);
		this.multiItemArr = multiItemArr;
		this.handler = mHandler;
		this.standardDay = standardDay;

		CommonUtil.loadUserData(mContext);

		isDarkMode = UserManager.getInstance().isDarkMode;
        iconType = UserManager.getInstance().iconType;
        bgColor = UserManager.getInstance().bgColor;
        textColor = UserManager.getInstance().textColor;
		pointTextColor = UserManager.getInstance().pointTextColor;
		pointBgColor = UserManager.getInstance().pointBgColor;
		disableTextColor = UserManager.getInstance().disableTextColor;
		int satTextColor = UserManager.getInstance().satTextColor;
		int sunTextColor = UserManager.getInstance().sunTextColor;
        cardBgColor = UserManager.getInstance().cardBgColor;
        focusTextColor = UserManager.getInstance().focusTextColor;
		dateNotiType = UserManager.getInstance().dateNotiType;
        lineColor = UserManager.getInstance().lineColor;
		color1 = UserManager.getInstance().color1;

        language = CommonUtil.getLocalesLanguage(mContext);
        CommonUtil.getLocalesCountry(mContext);
	}

	public void setMultiItemArr(ArrayList<MultiItem> multiItemArr) {
		// As in the constructor, loadUserData runs before the singleton fields are copied, so the
		// cached colours match the latest load.
		this.multiItemArr = multiItemArr;

		CommonUtil.loadUserData(mContext);

		isDarkMode = UserManager.getInstance().isDarkMode;
		iconType = UserManager.getInstance().iconType;
		bgColor = UserManager.getInstance().bgColor;
		textColor = UserManager.getInstance().textColor;
		pointTextColor = UserManager.getInstance().pointTextColor;
		pointBgColor = UserManager.getInstance().pointBgColor;
		disableTextColor = UserManager.getInstance().disableTextColor;
		int satTextColor = UserManager.getInstance().satTextColor;
		int sunTextColor = UserManager.getInstance().sunTextColor;
		cardBgColor = UserManager.getInstance().cardBgColor;
		focusTextColor = UserManager.getInstance().focusTextColor;
		dateNotiType = UserManager.getInstance().dateNotiType;
		lineColor = UserManager.getInstance().lineColor;
		color1 = UserManager.getInstance().color1;
	}

	@Override
	public int getCount() {
		return multiItemArr.size();
	}

	@Override
	public MultiItem getItem(int position) {
		return multiItemArr.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids change whenever rows are inserted or removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;

		// A new row is inflated and its view lookups are cached in the tag. A recycled row reuses
		// its holder, which is why every view below is set on each call.
		if(convertView == null) {
			convertView = mInflater.inflate(R.layout.ledger_list_pay_balance_item, parent, false);

			viewHolder = new ViewHolder();

            viewHolder.ll_top = (LinearLayout) convertView.findViewById(R.id.ll_top);
			viewHolder.ll_info = (LinearLayout) convertView.findViewById(R.id.ll_info);

			viewHolder.tv_month = (TextView) convertView.findViewById(R.id.tv_month);
			viewHolder.tv_in_title = (TextView) convertView.findViewById(R.id.tv_in_title);
			viewHolder.tv_in = (TextView) convertView.findViewById(R.id.tv_in);
			viewHolder.ll_inout_line = (LinearLayout) convertView.findViewById(R.id.ll_inout_line);
			viewHolder.tv_out_title = (TextView) convertView.findViewById(R.id.tv_out_title);
			viewHolder.tv_out = (TextView) convertView.findViewById(R.id.tv_out);
			viewHolder.ll_inout_line2 = (LinearLayout) convertView.findViewById(R.id.ll_inout_line2);
			viewHolder.tv_total_title = (TextView) convertView.findViewById(R.id.tv_total_title);
			viewHolder.tv_total = (TextView) convertView.findViewById(R.id.tv_total);

			viewHolder.ll_bottom = (LinearLayout) convertView.findViewById(R.id.ll_bottom);
			viewHolder.ll_balance = (LinearLayout) convertView.findViewById(R.id.ll_balance);

			viewHolder.ll_in_title = (LinearLayout) convertView.findViewById(R.id.ll_in_title);
			viewHolder.ll_out_title = (LinearLayout) convertView.findViewById(R.id.ll_out_title);

			CommonUtil.setFontTypeBold(mContext, viewHolder.tv_month, 13);
			CommonUtil.setFontType(mContext, viewHolder.tv_in_title, 13);
			CommonUtil.setFontType(mContext, viewHolder.tv_in, 13);
			CommonUtil.setFontType(mContext, viewHolder.tv_out_title, 13);
			CommonUtil.setFontType(mContext, viewHolder.tv_out, 13);
			CommonUtil.setFontType(mContext, viewHolder.tv_total_title, 13);
			CommonUtil.setFontType(mContext, viewHolder.tv_total, 13);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder)convertView.getTag();
		}

		try {
			// Draws a 1dp stroke (converted to pixels) in lineColor with a bgColor fill. A
			// background that is not a GradientDrawable is caught and left unchanged.
			GradientDrawable ll_info_drawable = (GradientDrawable)viewHolder.ll_info.getBackground();
			ll_info_drawable.setStroke((int)CommonUtil.convertDpToPixel((float)1, mContext), lineColor);
			ll_info_drawable.setColor(bgColor);
		} catch (Exception e) {

		}

		viewHolder.tv_month.setTextColor(textColor);
		viewHolder.tv_in_title.setTextColor(color1);
		viewHolder.tv_out_title.setTextColor(color1);
		viewHolder.tv_out.setTextColor(textColor);
		viewHolder.tv_total_title.setTextColor(color1);
		viewHolder.tv_total.setTextColor(textColor);
		if (isDarkMode == 1 || isDarkMode == 5) {
			viewHolder.tv_in.setTextColor(CommonUtil.getColor(mContext, R.color.dark_mode_ledger_in_color));
		} else {
			viewHolder.tv_in.setTextColor(CommonUtil.getColor(mContext, R.color.ledger_in_color));
		}
		if (isDarkMode == 1 || isDarkMode == 5) {
			viewHolder.tv_out.setTextColor(CommonUtil.getColor(mContext, R.color.dark_mode_ledger_out_color));
		} else {
			viewHolder.tv_out.setTextColor(CommonUtil.getColor(mContext, R.color.ledger_out_color));
		}

		viewHolder.ll_inout_line.setBackgroundColor(color1);
		viewHolder.ll_inout_line2.setBackgroundColor(color1);

		if (standardDay == 1) {
			// Calendar.MONTH counts from zero, hence the +1. A March date gives 2, which is shown
			// as "3" followed by the month string.
			Calendar curCalPlayDate = CommonUtil.getDateCal(multiItemArr.get(position).data1);

			// ko and ja are handled the same way. Every other language always gets
			// getDateMonthEng.
			if (CommonUtil.nvl(language).equals("ko")) {
				viewHolder.tv_month.setText((curCalPlayDate.get(Calendar.MONTH) + 1) + mContext.getResources().getString(R.string.month));
				if (dateNotiType == 3 || dateNotiType == 4 || dateNotiType == 8 || dateNotiType == 9) {
					viewHolder.tv_month.setText(CommonUtil.getDateMonthEng(curCalPlayDate.get(Calendar.MONTH) + 1));
				}
			} else if (CommonUtil.nvl(language).equals("ja")) {
				viewHolder.tv_month.setText((curCalPlayDate.get(Calendar.MONTH) + 1) + mContext.getResources().getString(R.string.month));
				if (dateNotiType == 3 || dateNotiType == 4 || dateNotiType == 8 || dateNotiType == 9) {
					viewHolder.tv_month.setText(CommonUtil.getDateMonthEng(curCalPlayDate.get(Calendar.MONTH) + 1));
				}
			} else {
				viewHolder.tv_month.setText(CommonUtil.getDateMonthEng(curCalPlayDate.get(Calendar.MONTH) + 1));
			}
		} else {
			viewHolder.tv_month.setText(multiItemArr.get(position).data1);
		}

        // These listeners capture the position passed to this getView call. arg2 tells the
        // receiver which part was tapped: 0 for the row, 1 for the in title, 2 for the out title.
        viewHolder.ll_info.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Message msg = null;
				msg = handler.obtainMessage();
				msg.what = 2019;
				msg.arg1 = position;
				msg.arg2 = 0;
				handler.sendMessage(msg);
			}
		});
		viewHolder.ll_in_title.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Message msg = null;
				msg = handler.obtainMessage();
				msg.what = 2019;
				msg.arg1 = position;
				msg.arg2 = 1;
				handler.sendMessage(msg);
			}
		});
		viewHolder.ll_out_title.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Message msg = null;
				msg = handler.obtainMessage();
				msg.what = 2019;
				msg.arg1 = position;
				msg.arg2 = 2;
				handler.sendMessage(msg);
			}
		});

		// data2 is the in amount, data3 the out amount, and data4 the total.
		viewHolder.tv_in.setText(CommonUtil.toMoneyFormat(mContext, multiItemArr.get(position).data2));
		viewHolder.tv_out.setText(CommonUtil.toMoneyFormat(mContext, multiItemArr.get(position).data3));
		viewHolder.tv_total.setText(CommonUtil.toMoneyFormat(mContext, multiItemArr.get(position).data4));

		// The top spacer is hidden on the first row and shown on all others, while the bottom
		// spacer shows only on the last row. With 3 rows, row 0 has neither, row 1 has the top,
		// and row 2 has both.
		if (position == 0) {
			viewHolder.ll_top.setVisibility(View.GONE);
		} else {
			viewHolder.ll_top.setVisibility(View.VISIBLE);
		}
		if ((multiItemArr.size() - 1) == position) {
			viewHolder.ll_bottom.setVisibility(View.VISIBLE);
		} else {
			viewHolder.ll_bottom.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * Stored in each row's tag, so findViewById runs only when a row is inflated.
	 */
	class ViewHolder {

		LinearLayout ll_top, ll_info, ll_bottom, ll_balance, ll_inout_line, ll_inout_line2, ll_in_title, ll_out_title;
		TextView tv_month, tv_in, tv_in_title, tv_out, tv_out_title, tv_total, tv_total_title;
	}
}
