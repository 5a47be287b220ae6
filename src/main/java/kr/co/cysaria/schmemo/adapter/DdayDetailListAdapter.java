/*
 * Binds MultiItem entries to dday_defail_list_item rows, each showing the text in data20 and a
 * date built from data7 by CommonUtil.getTitleDateFormat. The formatting uses the device language
 * and the user's dateNotiType, both read once in the constructor. Tapping a row sends a Handler
 * message with the position and that row's data7, and the adapter does nothing else with the tap.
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
import android.widget.TextView;

import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.UserManager;

public class DdayDetailListAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context mContext;
    private int textColor = 0;
    private int cardBgColor = 0;
    private int focusTextColor = 0;
    private int color9 = 0;
    private Handler handler;
    /**
     * Locale language read once in the constructor and passed to every date formatting call.
     */
    private String language = "";
    private int isDarkMode = 0;
    private int iconType = 0;
    private int lineColor = 0;
    /**
     * Date display setting from UserManager, passed to getTitleDateFormat for every row.
     */
    private int dateNotiType = 0;

    private ArrayList<MultiItem> ddayItemArr = new ArrayList<>();

    public DdayDetailListAdapter(Context context, ArrayList<MultiItem> list, Handler handler) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        this.ddayItemArr = list;
        this.handler = handler;
        language = CommonUtil.getLocalesLanguage(mContext);
        CommonUtil.getLocalesCountry(mContext);

        // Loads the user data first so that the UserManager values read below are current.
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
        lineColor = UserManager.getInstance().lineColor;
        dateNotiType = UserManager.getInstance().dateNotiType;
        color9 = UserManager.getInstance().color9;
    }

    @Override
    public int getCount() {
        return ddayItemArr.size();
    }

    @Override
    public MultiItem getItem(int position) {
        return ddayItemArr.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Only replaces the list reference; the owner must notify the adapter before the new rows are
     * shown.
     */
    public void setDdayItemArr(ArrayList<MultiItem> list) {
        this.ddayItemArr = list;
    }

    @Override
    public View getView(final int pos, View v, ViewGroup parent) {
        ViewHolder holder = null;
        // Fonts, text colours and the icon tint are the same for every row, so they are set once
        // when a row view is inflated and are kept when the view is recycled.
        if (v == null) {
            v = mInflater.inflate(R.layout.dday_defail_list_item, parent, false);
            holder = new ViewHolder();
            holder.tv_dday = v.findViewById(R.id.tv_dday);
            holder.ll_touch = v.findViewById(R.id.ll_touch);
            holder.tv_date = v.findViewById(R.id.tv_date);
            holder.iv_next = v.findViewById(R.id.iv_next);

            CommonUtil.setFontType(mContext, holder.tv_date, 15);
            CommonUtil.setFontTypeBold(mContext, holder.tv_dday, 15);
            holder.tv_date.setTextColor(textColor);
            holder.tv_dday.setTextColor(textColor);
            holder.iv_next.setColorFilter(color9);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        // Only the row-specific text and the click listener change between binds, so only they are
        // set on every call.
        holder.tv_dday.setText(CommonUtil.nvl(ddayItemArr.get(pos).data20));

        // The 0 argument is passed through unchanged on every row; the output depends on the
        // language, the data7 value and dateNotiType.
        String titleDate = CommonUtil.getTitleDateFormat(mContext, language, ddayItemArr.get(pos).data7, 0, dateNotiType);

        holder.tv_date.setText(titleDate);

        // The listener is replaced on every bind so that a recycled view reports its current
        // position and date, not those of its earlier row.
        holder.ll_touch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sends what 2006 with arg1 as the position and obj as the row's data7 string, so
                // the receiver gets the date without needing to look the row up.
                Message msg = handler.obtainMessage();

                msg.what = 2006;
                msg.arg1 = pos;
                msg.obj = ddayItemArr.get(pos).data7;

                handler.sendMessage(msg);
            }
        });

        return v;
    }

    /**
     * Cache of one row's child views, stored in the row view's tag.
     */
    class ViewHolder {
        TextView tv_dday;
        LinearLayout ll_touch;
        TextView tv_date;
        ImageView iv_next;
    }
}
