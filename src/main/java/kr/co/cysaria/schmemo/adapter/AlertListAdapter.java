/*
 * Shows one text row per MultiItem, with each row's label taken from the item's data1 field. The
 * constructor calls CommonUtil.loadUserData and then reads the theme colors from UserManager, so
 * every row uses the colors that were set when the adapter was built. getView inflates a row only
 * when no recycled view is given. It keeps the row's TextView in a ViewHolder tag, so later binds
 * only replace the text.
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

public class AlertListAdapter extends BaseAdapter {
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

    public AlertListAdapter(Context context, ArrayList<MultiItem> arr, Handler handler) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        // The caller's list is stored by reference, not copied, so changes the caller makes to it
        // show up here after the list view is refreshed.
        nameItemArr = arr;
        this.handler = handler;

        language = CommonUtil.getLocalesLanguage(mContext);
        String country = CommonUtil.getLocalesCountry(mContext);

        // This call comes before every UserManager read below, so those reads get the settings it
        // just loaded.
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
        // The row id is just the position, so an item's id changes whenever items before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        if (view == null) {
            view = mInflater.inflate(R.layout.alert_list_item, parent, false);

            holder = new ViewHolder();
            holder.tv_name = view.findViewById(R.id.tv_name);
            // The font and color are set only when a row is first inflated. A recycled row keeps
            // them, which works because every row uses the same values.
            CommonUtil.setFontType(mContext, holder.tv_name, 15);
            holder.tv_name.setTextColor(textColor);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The text is set on every bind because a recycled row still shows the label of the row it
        // last displayed.
        holder.tv_name.setText(nameItemArr.get(position).data1);
        return view;
    }

    class ViewHolder {
        TextView tv_name;
    }

}
