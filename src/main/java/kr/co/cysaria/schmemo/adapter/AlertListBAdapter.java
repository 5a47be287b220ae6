/*
 * Shows MultiItem rows as a two-line entry: data1 in the main TextView and data2 in the secondary
 * one. The constructor calls CommonUtil.loadUserData and then copies the theme text color from
 * UserManager, so every row uses the color in effect when the adapter was made. getView follows
 * the view-holder pattern. It inflates and styles a row only when none is recycled, then rebinds
 * both texts on every call.
 */
package kr.co.cysaria.schmemo.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.UserManager;

public class AlertListBAdapter extends BaseAdapter {
    private ArrayList<MultiItem> nameItemArr = new ArrayList<MultiItem>();
    private Context mContext;
    private String language = "";
    private int textColor = 0;
    private int cardBgColor = 0;
    private int focusTextColor = 0;
    private int isDarkMode = 0;
    private int iconType = 0;
    private LayoutInflater mInflater;
    private Handler handler;

    public AlertListBAdapter(Context context, ArrayList<MultiItem> arr, Handler handler) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        // The list is held by reference, so if the caller edits it, the rows change after the next
        // refresh.
        nameItemArr = arr;
        this.handler = handler;

        language = CommonUtil.getLocalesLanguage(mContext);
        String country = CommonUtil.getLocalesCountry(mContext);

        // This runs before any UserManager field is read, so the colors copied below come from the
        // settings it just loaded.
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

    }

    @Override
    public int getCount() {
        return nameItemArr.size();
    }

    @Override
    public MultiItem getItem(int position) {
        return nameItemArr.get(position);
    }
    @Override
    public long getItemId(int position) {
        // The id is the row position, so it does not stay with an item when the list shifts.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        if (view == null) {
            view = mInflater.inflate(R.layout.alert_list_b_item, parent, false);

            holder = new ViewHolder();
            holder.tv_name = view.findViewById(R.id.tv_name);
            holder.tv_sub = view.findViewById(R.id.tv_sub);
            // Both TextViews get the same font size and text color. This is done only at
            // inflation, because recycled rows already carry it.
            CommonUtil.setFontType(mContext, holder.tv_name, 15);
            CommonUtil.setFontType(mContext, holder.tv_sub, 15);

            holder.tv_name.setTextColor(textColor);
            holder.tv_sub.setTextColor(textColor);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Both fields are rebound on every call. Otherwise a recycled row would keep the name and
        // sub text of its previous item.
        holder.tv_name.setText(nameItemArr.get(position).data1);
        holder.tv_sub.setText(nameItemArr.get(position).data2);

        return view;
    }

    /**
     * Caches both TextViews so findViewById runs only once per inflated row.
     */
    class ViewHolder {
        TextView tv_name;
        TextView tv_sub;
    }

}
