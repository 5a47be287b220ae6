/*
 * Binds budget entries to a ListView, one row per MultiItem, showing the budget text, a formatted
 * start-to-end date range and an optional monthly-repeat note. User settings are loaded through
 * CommonUtil and copied from UserManager both at construction and in setMultiItemArr. Pressing a
 * row's delete button posts a Message to the owner's Handler carrying the item's idx rather than
 * its position, so the owner decides how to delete.
 */
package kr.co.cysaria.schmemo.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.UserManager;

/**
 * Keeps the owner's list by reference and reads it on every getCount and getView call.
 */
public class LedgerBudgetListAdapter extends BaseAdapter {
    private final Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<MultiItem> multiItemArr = new ArrayList<>();
    private Handler handler;
    private int textColor = 0;
    private int cardBgColor = 0;
    private int focusTextColor = 0;
    private int isDarkMode = 0;
    private int iconType = 0;
    private int pointTextColor = 0;
    private int disableTextColor = 0;
    private String language = "";
    private int dateNotiType = 0;
    private int color9 = 0;

    /**
     * Theme values are captured here and in setMultiItemArr; getView reads them only from these
     * fields.
     */
    public LedgerBudgetListAdapter(Context context, ArrayList<MultiItem> multiItemArr, Handler handler) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        this.multiItemArr = multiItemArr;
        this.handler = handler;

        // Runs before the UserManager reads, so those reads see the stored user settings.
        CommonUtil.loadUserData(mContext);

        isDarkMode = UserManager.getInstance().isDarkMode;
        iconType = UserManager.getInstance().iconType;
        int bgColor = UserManager.getInstance().bgColor;
        textColor = UserManager.getInstance().textColor;
        pointTextColor = UserManager.getInstance().pointTextColor;
        int pointBgColor = UserManager.getInstance().pointBgColor;
        disableTextColor = UserManager.getInstance().disableTextColor;
        int satColor = UserManager.getInstance().satTextColor;
        int sunColor = UserManager.getInstance().sunTextColor;
        cardBgColor = UserManager.getInstance().cardBgColor;
        focusTextColor = UserManager.getInstance().focusTextColor;
        dateNotiType = UserManager.getInstance().dateNotiType;
        color9 = UserManager.getInstance().color9;


        language = CommonUtil.getLocalesLanguage(mContext);
        String country = CommonUtil.getLocalesCountry(mContext);
    }

    /**
     * Replaces the list and refreshes the cached theme values. The caller still needs
     * notifyDataSetChanged for the rows to repaint.
     */
    public void setMultiItemArr(ArrayList<MultiItem> multiItemArr) {
        this.multiItemArr = multiItemArr;
        CommonUtil.loadUserData(mContext);

        isDarkMode = UserManager.getInstance().isDarkMode;
        iconType = UserManager.getInstance().iconType;
        int bgColor = UserManager.getInstance().bgColor;
        textColor = UserManager.getInstance().textColor;
        pointTextColor = UserManager.getInstance().pointTextColor;
        int pointBgColor = UserManager.getInstance().pointBgColor;
        disableTextColor = UserManager.getInstance().disableTextColor;
        int satColor = UserManager.getInstance().satTextColor;
        int sunColor = UserManager.getInstance().sunTextColor;
        cardBgColor = UserManager.getInstance().cardBgColor;
        focusTextColor = UserManager.getInstance().focusTextColor;
        dateNotiType = UserManager.getInstance().dateNotiType;
        color9 = UserManager.getInstance().color9;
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
        return position;
    }

    @Override
    public View getView(final int pos, View convertView, ViewGroup parent) {

        View v = convertView;
        ViewHolder holder;

        // Font and text color are applied only when a row is inflated. A recycled row keeps the
        // color it was created with, even after setMultiItemArr loads a new textColor.
        if (v == null) {
            v = mInflater.inflate(R.layout.ledger_budget_list_item, parent, false);
            holder = new ViewHolder();

            holder.ll_top = v.findViewById(R.id.ll_top);
            holder.ll_bottom = v.findViewById(R.id.ll_bottom);
            holder.ll_info = v.findViewById(R.id.ll_info);
            holder.tv_budget = v.findViewById(R.id.tv_budget);
            holder.tv_date = v.findViewById(R.id.tv_date);
            holder.rl_delete = v.findViewById(R.id.rl_delete);
            holder.iv_delete = v.findViewById(R.id.iv_delete);
            holder.tv_repeat = v.findViewById(R.id.tv_repeat);

            CommonUtil.setFontType(mContext, holder.tv_budget, 14);
            CommonUtil.setFontType(mContext, holder.tv_date, 13);
            CommonUtil.setFontType(mContext, holder.tv_repeat, 13);

            holder.tv_budget.setTextColor(textColor);
            holder.tv_date.setTextColor(textColor);
            holder.tv_repeat.setTextColor(textColor);

            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        // data6 and data7 are formatted the same way and joined as "start ~ end", using the
        // current language and date display type.
        String data6 = CommonUtil.getTitleDateFormat(mContext, language, multiItemArr.get(pos).data6, 0, dateNotiType);
        String data7 = CommonUtil.getTitleDateFormat(mContext, language, multiItemArr.get(pos).data7, 0, dateNotiType);
        String dateInfo = data6 + " ~ " + data7;

        holder.tv_budget.setText(CommonUtil.nvl(multiItemArr.get(pos).data4));
        holder.tv_date.setText(dateInfo);

        holder.iv_delete.setColorFilter(color9);

        // Only an exact "Y" in data10 shows the repeat note; nvl makes a null data10 hide it. For
        // example, data12 "3" produces "(3 " plus the budget_month_repeat string plus ")".
        if(CommonUtil.nvl(multiItemArr.get(pos).data10).equals("Y")) {
            holder.tv_repeat.setVisibility(View.VISIBLE);
            holder.tv_repeat.setText("(" + multiItemArr.get(pos).data12 + " " + mContext.getResources().getString(R.string.budget_month_repeat) + ")");
        }else {
            holder.tv_repeat.setVisibility(View.GONE);
        }

        // The bottom spacer is visible only for the final row. It is set in both branches so
        // recycled views never keep a stale state.
        if (multiItemArr.size() - 1 == pos) {
            holder.ll_bottom.setVisibility(View.VISIBLE);
        } else {
            holder.ll_bottom.setVisibility(View.GONE);
        }

        // Rebound on every call so the listener uses the current pos. The message carries the
        // item's idx in arg1, so the owner identifies the budget by idx rather than by its place
        // in the list.
        holder.rl_delete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Message msg = handler.obtainMessage();
                msg.what = 2015;
                msg.arg1 = multiItemArr.get(pos).idx;
                handler.sendMessage(msg);
            }
        });

        return v;
    }

    /**
     * Row view cache stored in the inflated view's tag, so recycled rows skip the findViewById
     * calls.
     */
    class ViewHolder {
        LinearLayout ll_top;
        LinearLayout ll_bottom;
        LinearLayout ll_info;
        TextView tv_budget;
        TextView tv_date;
        RelativeLayout rl_delete;
        ImageView iv_delete;
        TextView tv_repeat;
    }
}
