/*
 * Supplies list rows for choosing among MultiItem entries, each row showing the entry's data3 text
 * beside a tag swatch colored from its data7 string. The constructor and setMultiItemArr both call
 * CommonUtil.loadUserData and then copy theme values from the UserManager singleton into fields,
 * so getView paints with the values read at the later of those two calls. getView reuses row views
 * through ViewHolder, then sets the per-position content. Only the first row shows ll_top and only
 * the last row shows ll_bottom.
 */
package kr.co.cysaria.schmemo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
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

public class LedgerSelectAdapter extends BaseAdapter {

    private LayoutInflater mInflater;

    private Context mContext;
    private Handler handler;
    /**
     * Held by reference, so getCount and getView read the caller's own list and see any later
     * change to it once the list view redraws.
     */
    private ArrayList<MultiItem> multiItemArr = new ArrayList<MultiItem>();
    private int textColor = 0;
    private int cardBgColor = 0;
    private int focusTextColor = 0;
    /**
     * Theme number read from UserManager; setTagColor maps it to the tag drawable.
     */
    private int isDarkMode = 0;
    private int iconType = 0;
    private int pointTextColor = 0;

    public LedgerSelectAdapter(Context context, ArrayList<MultiItem> arrData, Handler handler) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        this.multiItemArr = arrData;
        this.handler = handler;

        // Called before the UserManager fields are read below; setMultiItemArr repeats the same
        // load-then-read steps.
        CommonUtil.loadUserData(mContext);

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

    /**
     * Caches a row's child views in the row's tag so a recycled row skips findViewById.
     */
    static class ViewHolder {
        public TextView tv_name;
        public LinearLayout ll_top;
        public LinearLayout ll_bottom;
        public RelativeLayout rl_tag;
        public ImageView iv_tag;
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

    /**
     * Swaps in a new list and re-reads the theme values, so a theme change made since construction
     * takes effect on the next bind; the list view still needs notifyDataSetChanged to redraw.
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
        int disableTextColor = UserManager.getInstance().disableTextColor;
        int satTextColor = UserManager.getInstance().satTextColor;
        int sunTextColor = UserManager.getInstance().sunTextColor;
        cardBgColor = UserManager.getInstance().cardBgColor;
        focusTextColor = UserManager.getInstance().focusTextColor;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.ledger_list_select_item, parent, false);
            holder = new ViewHolder();

            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.ll_top = (LinearLayout) convertView.findViewById(R.id.ll_top);
            holder.ll_bottom = (LinearLayout) convertView.findViewById(R.id.ll_bottom);
            holder.rl_tag = (RelativeLayout) convertView.findViewById(R.id.rl_tag);
            holder.iv_tag = (ImageView) convertView.findViewById(R.id.iv_tag);

            // The font is applied only when a row is first inflated, and recycled rows keep it.
            CommonUtil.setFontType(mContext, holder.tv_name, 15);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Set on every bind because textColor can change in setMultiItemArr while recycled rows
        // still carry the old color.
        holder.tv_name.setTextColor(textColor);

        holder.tv_name.setText(multiItemArr.get(pos).data3);

        setTagColor(holder.iv_tag);

        // data7 is parsed as a color string such as "#FF0000". A null, empty or unrecognised value
        // makes Color.parseColor throw, and the catch paints the swatch with 0, which is fully
        // transparent.
        try {
            holder.rl_tag.setBackgroundColor(Color.parseColor(multiItemArr.get(pos).data7));
        } catch (Exception e) {
            holder.rl_tag.setBackgroundColor(0);
        }

        // Both branches run on every bind because a recycled row may come from the first or last
        // position. With a single item, position 0 shows both ll_top and ll_bottom.
        if (pos == 0) {
            holder.ll_top.setVisibility(View.VISIBLE);
        } else {
            holder.ll_top.setVisibility(View.GONE);
        }

        if (pos == multiItemArr.size() - 1) {

            holder.ll_bottom.setVisibility(View.VISIBLE);
        } else {
            holder.ll_bottom.setVisibility(View.GONE);
        }

        return convertView;

    }

    /**
     * 1 gives clear_tag_dark, 2 through 12 give clear_tag1 through clear_tag11 (the value minus
     * one), and 0 or any other value gives clear_tag. Every row gets the same drawable.
     */
    private void setTagColor(ImageView iv_tag) {

        if (isDarkMode == 1) {
            iv_tag.setBackgroundResource(R.drawable.clear_tag_dark);
        } else if (isDarkMode == 2) {
            iv_tag.setBackgroundResource(R.drawable.clear_tag1);
        } else if (isDarkMode == 3) {
            iv_tag.setBackgroundResource(R.drawable.clear_tag2);
        } else if (isDarkMode == 4) {
            iv_tag.setBackgroundResource(R.drawable.clear_tag3);
        } else if (isDarkMode == 5) {
            iv_tag.setBackgroundResource(R.drawable.clear_tag4);
        } else if (isDarkMode == 6) {
            iv_tag.setBackgroundResource(R.drawable.clear_tag5);
        } else if (isDarkMode == 7) {
            iv_tag.setBackgroundResource(R.drawable.clear_tag6);
        } else if (isDarkMode == 8) {
            iv_tag.setBackgroundResource(R.drawable.clear_tag7);
        } else if (isDarkMode == 9) {
            iv_tag.setBackgroundResource(R.drawable.clear_tag8);
        } else if (isDarkMode == 10) {
            iv_tag.setBackgroundResource(R.drawable.clear_tag9);
        } else if (isDarkMode == 11) {
            iv_tag.setBackgroundResource(R.drawable.clear_tag10);
        } else if (isDarkMode == 12) {
            iv_tag.setBackgroundResource(R.drawable.clear_tag11);
        } else {
            iv_tag.setBackgroundResource(R.drawable.clear_tag);
        }
    }

}
