/*
 * Binds balance summary rows to a ListView, one row per MultiItem, each showing a month label with
 * income, expense and total amounts, plus an optional carried-forward amount. The constructor and
 * setMultiItemArr both reload user settings through CommonUtil and copy theme colors from the
 * UserManager singleton into fields. getView reads those fields when it paints each row. The row's
 * tap areas do not act themselves; each posts a Message to the Handler supplied by the owner,
 * carrying the row position, so the owner decides what a tap does.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.UserManager;

/**
 * Holds the list by reference, so getCount and getView see whatever the owner's list holds at the
 * time the ListView asks.
 */
public class LedgerBalanceAdapter extends BaseAdapter {

    private final Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<MultiItem> multiItemArr = new ArrayList<>();
    private int bgColor = 0;
    private String language = "";
    private Handler handler;
    /**
     * When 1, getView parses each item's data1 as a date and shows only its month; with any other
     * value, data1 is shown as raw text.
     */
    private int standardDay = 0;
    private int textColor = 0;
    private int cardBgColor = 0;
    private int focusTextColor = 0;
    /**
     * Only the values 1 and 5 select the dark-mode income and expense colors in getView.
     */
    private int isDarkMode = 0;
    private int iconType = 0;
    private int pointTextColor = 0;
    private int disableTextColor = 0;
    private int pointBgColor = 0;
    /**
     * The values 3, 4, 8 and 9 switch the Korean and Japanese month label to the English month
     * name.
     */
    private int dateNotiType = 0;
    private int color1 = 0;
    private int color9 = 0;
    private int lineColor = 0;

    /**
     * Settings are read once here; a later theme change reaches the rows only through
     * setMultiItemArr.
     */
    public LedgerBalanceAdapter(Context context, ArrayList<MultiItem> multiItemArr, Handler handler, int standardDay) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        this.multiItemArr = multiItemArr;
        this.handler = handler;
        this.standardDay = standardDay;

        // Must run before the UserManager reads below, so that they see the stored settings rather
        // than stale or default values.
        CommonUtil.loadUserData(mContext);

        isDarkMode = UserManager.getInstance().isDarkMode;
        iconType = UserManager.getInstance().iconType;
        bgColor = UserManager.getInstance().bgColor;
        textColor = UserManager.getInstance().textColor;
        pointTextColor = UserManager.getInstance().pointTextColor;
        pointBgColor = UserManager.getInstance().pointBgColor;
        disableTextColor = UserManager.getInstance().disableTextColor;
        int satColor = UserManager.getInstance().satTextColor;
        int sunColor = UserManager.getInstance().sunTextColor;
        cardBgColor = UserManager.getInstance().cardBgColor;
        focusTextColor = UserManager.getInstance().focusTextColor;
        dateNotiType = UserManager.getInstance().dateNotiType;
        color1 = UserManager.getInstance().color1;
        color9 = UserManager.getInstance().color9;
        lineColor = UserManager.getInstance().lineColor;

        language = CommonUtil.getLocalesLanguage(mContext);
        String country = CommonUtil.getLocalesCountry(mContext);
    }

    /**
     * Swaps in a new list and re-reads every theme field. It does not notify the ListView itself,
     * so the caller still needs notifyDataSetChanged before the rows repaint.
     */
    public void setMultiItemArr(ArrayList<MultiItem> multiItemArr) {
        this.multiItemArr = multiItemArr;
        CommonUtil.loadUserData(mContext);

        isDarkMode = UserManager.getInstance().isDarkMode;
        iconType = UserManager.getInstance().iconType;
        bgColor = UserManager.getInstance().bgColor;
        textColor = UserManager.getInstance().textColor;
        pointTextColor = UserManager.getInstance().pointTextColor;
        pointBgColor = UserManager.getInstance().pointBgColor;
        disableTextColor = UserManager.getInstance().disableTextColor;
        int satColor = UserManager.getInstance().satTextColor;
        int sunColor = UserManager.getInstance().sunTextColor;
        cardBgColor = UserManager.getInstance().cardBgColor;
        focusTextColor = UserManager.getInstance().focusTextColor;
        dateNotiType = UserManager.getInstance().dateNotiType;
        color1 = UserManager.getInstance().color1;
        color9 = UserManager.getInstance().color9;
        lineColor = UserManager.getInstance().lineColor;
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
        // The position doubles as the id, so ids are only stable while the list order is
        // unchanged.
        return position;
    }

    @Override
    public View getView(final int pos, View convertView, ViewGroup parent) {

        View v = convertView;
        ViewHolder holder;

        // Inflation, view lookups and font setup run only for new rows. Recycled rows reuse the
        // ViewHolder stored in the tag, which skips repeated findViewById calls.
        if (v == null) {
            v = mInflater.inflate(R.layout.ledger_list_balance_item, parent, false);
            holder = new ViewHolder();

            holder.ll_top = v.findViewById(R.id.ll_top);
            holder.ll_info = v.findViewById(R.id.ll_info);
            holder.tv_month = v.findViewById(R.id.tv_month);
            holder.tv_in_title = v.findViewById(R.id.tv_in_title);
            holder.tv_in = v.findViewById(R.id.tv_in);
            holder.ll_inout_line = v.findViewById(R.id.ll_inout_line);
            holder.tv_out_title = v.findViewById(R.id.tv_out_title);
            holder.tv_out = v.findViewById(R.id.tv_out);
            holder.ll_inout_line2 = v.findViewById(R.id.ll_inout_line2);
            holder.tv_total_title = v.findViewById(R.id.tv_total_title);
            holder.tv_total = v.findViewById(R.id.tv_total);
            holder.ll_bottom = v.findViewById(R.id.ll_bottom);
            holder.ll_balance = v.findViewById(R.id.ll_balance);
            holder.tv_forward = v.findViewById(R.id.tv_forward);
            holder.iv_forward = v.findViewById(R.id.iv_forward);
            holder.ll_forward = v.findViewById(R.id.ll_forward);
            holder.ll_in = v.findViewById(R.id.ll_in);
            holder.ll_out = v.findViewById(R.id.ll_out);

            CommonUtil.setFontTypeBold(mContext, holder.tv_month, 13);
            CommonUtil.setFontType(mContext, holder.tv_in_title, 13);
            CommonUtil.setFontType(mContext, holder.tv_in, 13);
            CommonUtil.setFontType(mContext, holder.tv_out_title, 13);
            CommonUtil.setFontType(mContext, holder.tv_out, 13);
            CommonUtil.setFontType(mContext, holder.tv_total_title, 13);
            CommonUtil.setFontType(mContext, holder.tv_total, 13);
            CommonUtil.setFontType(mContext, holder.tv_forward, 10);

            v.setTag(holder);


        } else {
            holder = (ViewHolder) v.getTag();
        }

        // Recolors the card outline and fill on every bind, because the theme fields may have
        // changed since the row was inflated. The cast assumes ll_info's background is a
        // GradientDrawable; any failure is caught and the row keeps its layout default.
        try {
            GradientDrawable drawable = (GradientDrawable) holder.ll_info.getBackground();
            drawable.setStroke((int)CommonUtil.convertDpToPixel(1, mContext), lineColor);
            drawable.setColor(bgColor);
        } catch (Exception e) {

        }

        // Colors are set on every bind, not only at inflation, so recycled rows pick up colors
        // re-read by setMultiItemArr.
        holder.tv_month.setTextColor(textColor);
        holder.tv_in_title.setTextColor(color1);
        holder.tv_out_title.setTextColor(color1);
        holder.tv_total_title.setTextColor(color1);
        holder.tv_total.setTextColor(textColor);
        holder.tv_forward.setTextColor(color1);

        if (isDarkMode == 1 || isDarkMode == 5) {
            holder.tv_in.setTextColor(CommonUtil.getColor(mContext, R.color.dark_mode_ledger_in_color));
        } else {
            holder.tv_in.setTextColor(CommonUtil.getColor(mContext, R.color.ledger_in_color));
        }

        if (isDarkMode == 1 || isDarkMode == 5) {
            holder.tv_out.setTextColor(CommonUtil.getColor(mContext, R.color.dark_mode_ledger_out_color));
        } else {
            holder.tv_out.setTextColor(CommonUtil.getColor(mContext, R.color.ledger_out_color));
        }

        holder.ll_inout_line.setBackgroundColor(color1);
        holder.ll_inout_line2.setBackgroundColor(color1);


        // Calendar.MONTH is zero-based, hence the +1 below. For example, a data1 in March gives 2
        // + 1 = 3, shown as "3" followed by the month string in ko or ja, or as getDateMonthEng(3)
        // otherwise.
        if (standardDay == 1) {
            Calendar cal = CommonUtil.getDateCal(multiItemArr.get(pos).data1);
            if (CommonUtil.nvl(language).equals("ko")) {
                holder.tv_month.setText((cal.get(Calendar.MONTH) + 1) + mContext.getResources().getString(R.string.month));

                // The numeric label set just above is replaced by the English name for these date
                // display types.
                if (dateNotiType == 3 || dateNotiType == 4 || dateNotiType == 8 || dateNotiType == 9) {
                    holder.tv_month.setText(CommonUtil.getDateMonthEng((cal.get(Calendar.MONTH) + 1)));
                }
            } else if (CommonUtil.nvl(language).equals("ja")) {
                holder.tv_month.setText((cal.get(Calendar.MONTH) + 1) + mContext.getResources().getString(R.string.month));

                if (dateNotiType == 3 || dateNotiType == 4 || dateNotiType == 8 || dateNotiType == 9) {
                    holder.tv_month.setText(CommonUtil.getDateMonthEng((cal.get(Calendar.MONTH) + 1)));
                }
            } else {
                holder.tv_month.setText(CommonUtil.getDateMonthEng((cal.get(Calendar.MONTH) + 1)));
            }
        } else {
            holder.tv_month.setText(multiItemArr.get(pos).data1);
        }


        // Listeners are reattached on every bind because each one captures pos. A recycled view
        // would otherwise report the position of the row it was first bound to. All three card
        // areas send what 2021 and differ only in arg2: 0 here, 100 for ll_in, 200 for ll_out.
        holder.ll_info.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Message msg = handler.obtainMessage();
                msg.what = 2021;
                msg.arg1 = pos;
                msg.arg2 = 0;
                handler.sendMessage(msg);
            }
        });

        holder.ll_in.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Message msg = handler.obtainMessage();
                msg.what = 2021;
                msg.arg1 = pos;
                msg.arg2 = 100;
                handler.sendMessage(msg);
            }
        });

        holder.ll_out.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Message msg = handler.obtainMessage();
                msg.what = 2021;
                msg.arg1 = pos;
                msg.arg2 = 200;
                handler.sendMessage(msg);
            }
        });

        // The balance area sends a separate what, 2016, with the position only; arg2 is left
        // unset.
        holder.ll_balance.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Message msg = handler.obtainMessage();
                msg.what = 2016;
                msg.arg1 = pos;
                handler.sendMessage(msg);
            }
        });

        // data2, data3 and data4 supply the income, expense and total amounts, in that order, each
        // formatted through CommonUtil.toMoneyFormat.
        holder.tv_in.setText(CommonUtil.toMoneyFormat(mContext, multiItemArr.get(pos).data2));
        holder.tv_out.setText(CommonUtil.toMoneyFormat(mContext, multiItemArr.get(pos).data3));
        holder.tv_total.setText(CommonUtil.toMoneyFormat(mContext, multiItemArr.get(pos).data4));

        holder.iv_forward.setImageResource(R.drawable.next_defer_svg);
        holder.iv_forward.setColorFilter(color9);

        // The top spacer is hidden only on the first row. Because visibility is set in both
        // branches, a recycled view never keeps the state from its previous position.
        if (pos == 0) {
            holder.ll_top.setVisibility(View.GONE);
        } else {
            holder.ll_top.setVisibility(View.VISIBLE);
        }

        // Applying nvl before the compare means a null data6 and an empty data6 both hide the
        // forward block. Any non-empty value is shown money-formatted.
        if(!CommonUtil.nvl(multiItemArr.get(pos).data6).equals("")) {
            holder.ll_forward.setVisibility(View.VISIBLE);
            holder.tv_forward.setText(CommonUtil.toMoneyFormat(mContext, multiItemArr.get(pos).data6));
        }else {
            holder.ll_forward.setVisibility(View.GONE);
        }

        // The bottom spacer appears only on the last row. For example, with 3 items only pos 2
        // shows it.
        if (multiItemArr.size() - 1 == pos) {
            holder.ll_bottom.setVisibility(View.VISIBLE);
        } else {
            holder.ll_bottom.setVisibility(View.GONE);
        }

        return v;
    }

    /**
     * Caches the child views of one inflated row. It is stored as the row's tag and recovered
     * through getTag on reuse.
     */
    class ViewHolder {
        LinearLayout ll_top;
        LinearLayout ll_info;
        TextView tv_month;
        TextView tv_in_title;
        TextView tv_in;
        LinearLayout ll_inout_line;
        TextView tv_out_title;
        TextView tv_out;
        LinearLayout ll_inout_line2;
        TextView tv_total_title;
        TextView tv_total;
        LinearLayout ll_bottom;
        LinearLayout ll_balance;
        LinearLayout ll_forward;
        TextView tv_forward;
        ImageView iv_forward;
        LinearLayout ll_in;
        LinearLayout ll_out;
    }
}
