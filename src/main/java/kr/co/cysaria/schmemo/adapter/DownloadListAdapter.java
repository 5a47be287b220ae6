/*
 * Binds a list of DownloadItem entries to rows of the download_list_item layout, showing each
 * entry's name and date. The constructor loads saved user settings and copies theme values from
 * the UserManager singleton once. getView inflates a row only when no recycled view is given,
 * applying fonts, text color and an arrow image chosen by the dark-mode value at that point. It
 * then keeps the views in a ViewHolder stored as the tag, and on every call fills the text and
 * toggles the divider line.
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
import kr.co.cysaria.schmemo.model.DownloadItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.UserManager;

public class DownloadListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Holds the caller's list reference, so changes to that list show up in getCount and getView.
     */
    private ArrayList<DownloadItem> nameItemArr = new ArrayList<>();
    private LayoutInflater mInflater;
    private Handler handler;

    private String language = "";
    private int textColor = 0;
    private int cardBgColor = 0;
    private int focusTextColor = 0;
    private int isDarkMode = 0;
    private int iconType = 0;
    private int pointTextColor = 0;

    /**
     * loadUserData runs before the UserManager reads so that they reflect the saved settings.
     */
    public DownloadListAdapter(Context context, ArrayList<DownloadItem> arr, Handler handler) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        nameItemArr = arr;
        this.handler = handler;

        language = CommonUtil.getLocalesLanguage(this.mContext);
        CommonUtil.getLocalesCountry(this.mContext);
        CommonUtil.loadUserData(this.mContext);

        isDarkMode = UserManager.getInstance().isDarkMode;
        iconType = UserManager.getInstance().iconType;
        int bgColor = UserManager.getInstance().bgColor;
        textColor = UserManager.getInstance().textColor;
        pointTextColor = UserManager.getInstance().pointTextColor;
        int pointBgColor = UserManager.getInstance().pointBgColor;
        int disableTextColor = UserManager.getInstance().disableTextColor;
        int satTextColor = UserManager.getInstance().satTextColor;
        int sunTextColor = UserManager.getInstance().sunTextColor;
        cardBgColor = UserManager.getInstance().cardBgColor;
        focusTextColor = UserManager.getInstance().focusTextColor;
    }


    public int getCount() {
        return nameItemArr.size();
    }

    public DownloadItem getItem(int position) {
        return nameItemArr.get(position);
    }

    /**
     * The position doubles as the id, so ids change when items move.
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * Styling happens only at inflation; the text and divider are set on every call because a
     * recycled view still holds the previous item's values.
     */
    public View getView(final int pos, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.download_list_item, parent, false);
            holder = new ViewHolder();
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            holder.tv_sub = convertView.findViewById(R.id.tv_sub);
            holder.iv_next = convertView.findViewById(R.id.iv_next);
            holder.ll_line = convertView.findViewById(R.id.ll_line);

            CommonUtil.setFontType(mContext, holder.tv_name, 14);
            CommonUtil.setFontType(mContext, holder.tv_sub, 13);

            holder.tv_name.setTextColor(textColor);
            holder.tv_sub.setTextColor(textColor);

            // isDarkMode values 1 and 5 select next_t1 and all others select next; the choice is
            // fixed when the view is first inflated.
            if (isDarkMode == 1 || isDarkMode == 5) {
                holder.iv_next.setImageResource(R.drawable.next_t1);
            } else {
                holder.iv_next.setImageResource(R.drawable.next);
            }

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_name.setText(CommonUtil.nvl(nameItemArr.get(pos).name));
        holder.tv_sub.setText(CommonUtil.nvl(nameItemArr.get(pos).date));

        // Hides the divider above the first row, so a list of three shows lines only before rows 1
        // and 2.
        if (pos == 0) {
            holder.ll_line.setVisibility(View.GONE);
        } else {
            holder.ll_line.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Caches the row's child views to avoid repeated findViewById calls on recycled rows.
     */
    class ViewHolder {
        TextView tv_name;
        TextView tv_sub;
        ImageView iv_next;
        LinearLayout ll_line;
    }
}
