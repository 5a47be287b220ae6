/*
 * Builds the rows of a settings list of MultiItem records, each shown as a switch, a value with a
 * drop-down arrow, a text value or an icon, chosen by the string in data5. The constructor calls
 * CommonUtil.loadUserData and then copies the theme colors and icon type from the UserManager
 * singleton. getView paints every row with those colors. Rows are recycled through a ViewHolder,
 * so getView first hides all optional parts and then shows only those the item's type needs. Taps
 * on a row or its switch are not handled here; they go to the supplied Handler as message 1000
 * with the row position in arg1.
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

public class RewardCustomSettingAdapter extends BaseAdapter {
    private Context mContext = null;
    private LayoutInflater mInflater;
    /**
     * Backing list shared by reference with the caller; getCount, getItem and getView all index
     * into it, so the position in a Handler message refers to this list.
     */
    private ArrayList<MultiItem> mainItemTypeArr = new ArrayList<MultiItem>();
    /**
     * Receives every tap message from getView; the click listeners call obtainMessage on it
     * directly, so it must be non-null before the first click.
     */
    private Handler handler;
    private int textColor = 0;
    private int disableTextColor = 0;
    private int bgColor = 0;
    private int focusTextColor = 0;
    private int isDarkMode = 0;
    private int iconType = 0;
    private int lineColor = 0;
    private int color9 = 0;

    /**
     * Theme values are copied into fields only here, so a theme change made later shows only in a
     * newly built adapter.
     */
    public RewardCustomSettingAdapter(Context context, ArrayList<MultiItem> ArrItem, Handler handler) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.mainItemTypeArr = ArrItem;
        this.handler = handler;

        // Called before the UserManager fields are read, so the values copied below are taken
        // after the load.
        CommonUtil.loadUserData(mContext);

        isDarkMode = UserManager.getInstance().isDarkMode;
        iconType = UserManager.getInstance().iconType;
        bgColor = UserManager.getInstance().bgColor;
        textColor = UserManager.getInstance().textColor;
        int pointTextColor = UserManager.getInstance().pointTextColor;
        int pointBgColor = UserManager.getInstance().pointBgColor;
        disableTextColor = UserManager.getInstance().disableTextColor;
        int satTextColor = UserManager.getInstance().satTextColor;
        int sunTextColor = UserManager.getInstance().sunTextColor;
        int cardBgColor = UserManager.getInstance().cardBgColor;
        focusTextColor = UserManager.getInstance().focusTextColor;
        lineColor = UserManager.getInstance().lineColor;
        color9 = UserManager.getInstance().color9;
    }

    @Override
    public int getCount() {
        return mainItemTypeArr.size();
    }

    @Override
    public MultiItem getItem(int arg0) {
        return mainItemTypeArr.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        // The row position doubles as the id, so an id follows its position, not its item, if the
        // list is reordered.
        return arg0;
    }

    /**
     * Swaps the backing list without refreshing; shown rows change only after the caller calls
     * notifyDataSetChanged on this adapter.
     */
    public void setMainItemTypeArr(ArrayList<MultiItem> arr) {
        mainItemTypeArr = arr;
    }
    /**
     * Fills one row for position pos, reusing convertView when the list passes in a recycled row.
     */
    @Override
    public View getView(final int pos, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A row is inflated only when there is nothing to recycle; fonts and fixed colors are set
        // just here because a recycled view keeps them.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.reward_custom_setting_item, parent, false);
            holder = new ViewHolder();
            holder.ll_free_top = (LinearLayout) convertView.findViewById(R.id.ll_free_top);
            holder.ll_free = (LinearLayout) convertView.findViewById(R.id.ll_free);
            holder.tv_free = (TextView) convertView.findViewById(R.id.tv_free);
            holder.ll_item = (LinearLayout) convertView.findViewById(R.id.ll_item);
            holder.iv_item = (ImageView) convertView.findViewById(R.id.iv_item);
            holder.tv_item = (TextView) convertView.findViewById(R.id.tv_item);
            holder.rl_switch = (RelativeLayout) convertView.findViewById(R.id.rl_switch);
            holder.iv_switch = (ImageView) convertView.findViewById(R.id.iv_switch);
            holder.ll_value = (LinearLayout) convertView.findViewById(R.id.ll_value);
            holder.tv_value = (TextView) convertView.findViewById(R.id.tv_value);
            holder.iv_value = (ImageView) convertView.findViewById(R.id.iv_value);
            holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.ll_line = (LinearLayout) convertView.findViewById(R.id.ll_line);

            CommonUtil.setFontType(mContext, holder.tv_free, 12);
            CommonUtil.setFontType(mContext, holder.tv_item, 14);
            CommonUtil.setFontType(mContext, holder.tv_value, 13);

            holder.tv_free.setTextColor(focusTextColor);
            holder.tv_item.setTextColor(textColor);
            holder.tv_value.setTextColor(textColor);
            holder.ll_line.setBackgroundColor(lineColor);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every optional part is reset to GONE first, since a recycled row may still show the
        // switch, value or icon of the item it held before.
        holder.rl_switch.setVisibility(View.GONE);
        holder.ll_value.setVisibility(View.GONE);
        holder.iv_value.setVisibility(View.GONE);
        holder.iv_icon.setVisibility(View.GONE);
        // A data6 of "P" marks a premium row: the label and its top bar are shown, while any other
        // value, including an empty one, hides them.
        if(CommonUtil.nvl(mainItemTypeArr.get(pos).data6).equals("P")) {
            holder.tv_free.setText(mContext.getResources().getString(R.string.custom_setting_premium));
            holder.ll_free_top.setVisibility(View.VISIBLE);
            holder.ll_free.setVisibility(View.VISIBLE);
        } else {
            holder.ll_free_top.setVisibility(View.GONE);
            // INVISIBLE still takes up layout space, unlike the GONE top bar above.
            holder.ll_free.setVisibility(View.INVISIBLE);
        }
        // data5 selects the row type; a value matching none of the four leaves only the title and
        // menu icon visible.
        if(CommonUtil.nvl(mainItemTypeArr.get(pos).data5).equals("SWITCH")) {
            holder.rl_switch.setVisibility(View.VISIBLE);
            // For a switch row data4 holds the state: "Y" shows the on image tinted with
            // textColor, and anything else shows the off image in disableTextColor.
            if(CommonUtil.nvl(mainItemTypeArr.get(pos).data4).equals("Y")) {
                holder.iv_switch.setImageResource(R.drawable.push_on_svg);
                holder.iv_switch.setColorFilter(textColor);
            } else {
                holder.iv_switch.setImageResource(R.drawable.push_off_svg);
                holder.iv_switch.setColorFilter(disableTextColor);
            }
        } else if(CommonUtil.nvl(mainItemTypeArr.get(pos).data5).equals("VALUE")) {
            // A VALUE row shows data4 as text plus a drop-down arrow tinted color9; TITLE_UPDATE
            // below shows the same text without the arrow.
            holder.ll_value.setVisibility(View.VISIBLE);
            holder.iv_value.setVisibility(View.VISIBLE);
            holder.tv_value.setText(CommonUtil.nvl(mainItemTypeArr.get(pos).data4));
            holder.iv_value.setImageResource(R.drawable.expand_more_svg);
            holder.iv_value.setColorFilter(color9);
        } else if(CommonUtil.nvl(mainItemTypeArr.get(pos).data5).equals("TITLE_UPDATE")) {
            holder.ll_value.setVisibility(View.VISIBLE);
            holder.tv_value.setText(CommonUtil.nvl(mainItemTypeArr.get(pos).data4));
        } else if(CommonUtil.nvl(mainItemTypeArr.get(pos).data5).equals("ICON_UPDATE")) {
            // An ICON_UPDATE row with an empty data4 keeps the icon hidden; otherwise
            // CommonUtil.setCustomMainIcon maps data4 and the stored icon type to a drawable id.
            if(!CommonUtil.nvl(mainItemTypeArr.get(pos).data4).equals("")) {
                holder.iv_icon.setVisibility(View.VISIBLE);
                // 개인화
                int iconResurceId = CommonUtil.setCustomMainIcon(mContext, CommonUtil.nvl(mainItemTypeArr.get(pos).data4), iconType);
                holder.iv_icon.setImageResource(iconResurceId);
            } else {
                holder.iv_icon.setVisibility(View.GONE);
            }
        }
        // data2 is the row title and data3 the key of its menu icon.
        holder.tv_item.setText(CommonUtil.nvl(mainItemTypeArr.get(pos).data2));
        if(!CommonUtil.nvl(mainItemTypeArr.get(pos).data3).equals("")) {
            try {
                // getMenuIcon turns data3 into a drawable id; an exception thrown here is caught,
                // and the row keeps whatever image it had.
                int mMenu = getMenuIcon(CommonUtil.nvl(mainItemTypeArr.get(pos).data3));
                holder.iv_item.setImageResource(mMenu);
                holder.iv_item.setColorFilter(color9);
            } catch (Exception e) {
            }
        } else {
            // Clearing the image matters for recycled rows, which would otherwise show the
            // previous item's menu icon.
            holder.iv_item.setImageDrawable(null);
        }

        // Listeners are set on every call, not only at inflation, so the captured pos always
        // matches the item that the recycled row now shows.
        holder.rl_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = handler.obtainMessage();
                message.what = 1000;
                message.arg1 = pos;
                handler.sendMessage(message);
            }
        });
        // A tap anywhere on the row sends the same message as the switch, so the handler cannot
        // tell the two apart by what or arg1.
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = handler.obtainMessage();
                message.what = 1000;
                message.arg1 = pos;
                handler.sendMessage(message);
            }
        });
        return convertView;
    }
    /**
     * Maps an icon key from data3 to a drawable id; each base key and its suffixed variant ("_t1",
     * "_w" or "_t") share one drawable, so "move_left_t1" gives move_left_svg just as "move_left"
     * does. Keys match exactly and case-sensitively.
     */
    private int getMenuIcon(String iconStr) {
        int mMenu = 0;
        if(CommonUtil.nvl(iconStr).equals("heigh_fix")) {
            mMenu = R.drawable.heigh_fix_svg;
        } else if(CommonUtil.nvl(iconStr).equals("heigh_fix_t1")) {
            mMenu = R.drawable.heigh_fix_svg;
        } else if(CommonUtil.nvl(iconStr).equals("heigh_expand")) {
            mMenu = R.drawable.heigh_expand_svg;
        } else if(CommonUtil.nvl(iconStr).equals("heigh_expand_w")) {
            mMenu = R.drawable.heigh_expand_svg;
        } else if(CommonUtil.nvl(iconStr).equals("event_no")) {
            mMenu = R.drawable.event_no_svg;
        } else if(CommonUtil.nvl(iconStr).equals("event_no_t")) {
            mMenu = R.drawable.event_no_svg;
        } else if(CommonUtil.nvl(iconStr).equals("change_content")) {
            mMenu = R.drawable.change_content_svg;
        } else if(CommonUtil.nvl(iconStr).equals("change_content_t1")) {
            mMenu = R.drawable.change_content_svg;
        } else if(CommonUtil.nvl(iconStr).equals("week_date")) {
            mMenu = R.drawable.week_date_svg;
        } else if(CommonUtil.nvl(iconStr).equals("week_date_t1")) {
            mMenu = R.drawable.week_date_svg;
        } else if(CommonUtil.nvl(iconStr).equals("main_not_comp")) {
            mMenu = R.drawable.main_not_comp_svg;
        } else if(CommonUtil.nvl(iconStr).equals("main_not_comp_t1")) {
            mMenu = R.drawable.main_not_comp_svg;
        } else if(CommonUtil.nvl(iconStr).equals("main_ledger_type")) {
            mMenu = R.drawable.main_ledger_type_svg;
        } else if(CommonUtil.nvl(iconStr).equals("main_ledger_type_t1")) {
            mMenu = R.drawable.main_ledger_type_svg;
        } else if(CommonUtil.nvl(iconStr).equals("move_right")) {
            mMenu = R.drawable.move_right_svg;
        } else if(CommonUtil.nvl(iconStr).equals("move_right_t1")) {
            mMenu = R.drawable.move_right_svg;
        } else if(CommonUtil.nvl(iconStr).equals("move_left")) {
            mMenu = R.drawable.move_left_svg;
        } else if(CommonUtil.nvl(iconStr).equals("move_left_t1")) {
            mMenu = R.drawable.move_left_svg;
        } else if(CommonUtil.nvl(iconStr).equals("title")) {
            mMenu = R.drawable.title_svg;
        } else if(CommonUtil.nvl(iconStr).equals("title_w")) {
            mMenu = R.drawable.title_svg;
        } else if(CommonUtil.nvl(iconStr).equals("icon")) {
            mMenu = R.drawable.icon_svg;
        } else if(CommonUtil.nvl(iconStr).equals("icon_w")) {
            mMenu = R.drawable.icon_svg;
        } else if(CommonUtil.nvl(iconStr).equals("memo_set")) {
            mMenu = R.drawable.memo_set_svg;
        } else if(CommonUtil.nvl(iconStr).equals("memo_set_w")) {
            mMenu = R.drawable.memo_set_svg;
        } else if(CommonUtil.nvl(iconStr).equals("dday_set")) {
            mMenu = R.drawable.dday_set_svg;
        } else if(CommonUtil.nvl(iconStr).equals("dday_set_t1")) {
            mMenu = R.drawable.dday_set_svg;
        } else if(CommonUtil.nvl(iconStr).equals("month_total")) {
            mMenu = R.drawable.month_total_svg;
        } else if(CommonUtil.nvl(iconStr).equals("month_total_t1")) {
            mMenu = R.drawable.month_total_svg;
        } else if(CommonUtil.nvl(iconStr).equals("photo_set")) {
            mMenu = R.drawable.photo_set_svg;
        } else if(CommonUtil.nvl(iconStr).equals("photo_set_t1")) {
            mMenu = R.drawable.photo_set_svg;
        } else if(CommonUtil.nvl(iconStr).equals("time_table_height")) {
            mMenu = R.drawable.time_table_height_svg;
        } else if(CommonUtil.nvl(iconStr).equals("time_table_height_t1")) {
            mMenu = R.drawable.time_table_height_svg;
        } else if(CommonUtil.nvl(iconStr).equals("main_time_range")) {
            mMenu = R.drawable.main_time_range_svg;
        } else if(CommonUtil.nvl(iconStr).equals("main_time_range_t1")) {
            mMenu = R.drawable.main_time_range_svg;
        } else if(CommonUtil.nvl(iconStr).equals("main_item_border")) {
            mMenu = R.drawable.main_item_border_svg;
        } else if(CommonUtil.nvl(iconStr).equals("main_item_border_t1")) {
            mMenu = R.drawable.main_item_border_svg;
        } else if(CommonUtil.nvl(iconStr).equals("delete_item")) {
            mMenu = R.drawable.delete_item_svg;
        } else if(CommonUtil.nvl(iconStr).equals("delete_item_t")) {
            mMenu = R.drawable.delete_item_svg;
        }
        // Stays 0 when no key matches.
        return mMenu;
    }

    /**
     * Caches the row's child views so a recycled row skips the findViewById calls; it is kept on
     * the row with setTag.
     */
    class ViewHolder {
        private LinearLayout ll_free_top, ll_free;
        private TextView tv_free, tv_item, tv_value;
        private ImageView iv_icon, iv_item, iv_switch, iv_value;
        private RelativeLayout rl_switch;
        private LinearLayout ll_item, ll_value, ll_line;
    }
}
