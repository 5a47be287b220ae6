/*
 * Binds a list of MultiItem entries to rows of custom_item_select_item. Each row can open with a
 * header, shows a name and a sample card, and reports a tap to the supplied Handler. Rows are
 * driven by the item's data fields: data10 is the header text, data2 the name, data3, data1 and
 * data7 choose the card shape, and data11 its fill color. Theme colors are copied from UserManager
 * once in the constructor. The list is held by reference and can be replaced through
 * setMainItemTypeArr.
 */
package kr.co.cysaria.schmemo.custommainactivity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.UserManager;

public class CustomItemSelectAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Backing list. The click listener reads it at click time, so replacing it changes which item
     * a visible row sends.
     */
    private ArrayList<MultiItem> mainItemTypeArr = new ArrayList<>();
    private int textColor = 0;
    private int bgColor = 0;
    private int focusTextColor = 0;
    private int isDarkMode = 0;
    private int iconType = 0;
    private int lineColor = 0;
    private int disableTextColor = 0;
    /**
     * Receives a what=1000 message whose obj is the tapped MultiItem itself.
     */
    private Handler handler;

    public CustomItemSelectAdapter(Context context, ArrayList<MultiItem> mainItemTypeArr, Handler handler) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mainItemTypeArr = mainItemTypeArr;
        this.handler = handler;
        //사용테마
        CommonUtil.loadUserData(mContext);
        // Theme values are copied after loadUserData, so later theme changes reach only adapters
        // built afterwards.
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
    }

    public int getCount() {
        return mainItemTypeArr.size();
    }

    public MultiItem getItem(int position) {
        return mainItemTypeArr.get(position);
    }

    /**
     * The id is the position, so it is not stable across changes to the list.
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * Only swaps the reference. The caller must notify the adapter for the rows to redraw.
     */
    public void setMainItemTypeArr(ArrayList<MultiItem> mainItemTypeArr) {
        this.mainItemTypeArr = mainItemTypeArr;
    }

    @Override
    public View getView(final int pos, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Inflation, view lookup and styling happen only for a new row. The name gets size 15 in
        // textColor, and the header gets bold size 13 in disableTextColor.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.custom_item_select_item, parent, false);
            holder = new CustomItemSelectAdapter.ViewHolder();

            holder.ll_title = (LinearLayout) convertView.findViewById(R.id.ll_title);
            holder.ll_title_top_45 = (LinearLayout) convertView.findViewById(R.id.ll_title_top_45);
            holder.ll_title_top_15 = (LinearLayout) convertView.findViewById(R.id.ll_title_top_15);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.ll_title_bottom = (LinearLayout) convertView.findViewById(R.id.ll_title_bottom);

            holder.ll_item = (LinearLayout) convertView.findViewById(R.id.ll_item);
            holder.tv_item_name = (TextView) convertView.findViewById(R.id.tv_item_name);

            holder.rl_item_one = (RelativeLayout) convertView.findViewById(R.id.rl_item_one);

            holder.rl_item_two_left = (RelativeLayout) convertView.findViewById(R.id.rl_item_two_left);
            holder.ll_item_type_left = (LinearLayout) convertView.findViewById(R.id.ll_item_type_left);

            holder.rl_item_two_right = (RelativeLayout) convertView.findViewById(R.id.rl_item_two_right);
            holder.ll_item_type_right = (LinearLayout) convertView.findViewById(R.id.ll_item_type_right);

            holder.ll_item_type_one = (LinearLayout) convertView.findViewById(R.id.ll_item_type_one);
            holder.ll_item_type_one_grid = (LinearLayout) convertView.findViewById(R.id.ll_item_type_one_grid);

            holder.ll_bottom = (LinearLayout) convertView.findViewById(R.id.ll_bottom);

            //폰트
            CommonUtil.setFontType(mContext, holder.tv_item_name,15);
            CommonUtil.setFontTypeBold(mContext, holder.tv_title, 13);

            holder.tv_item_name.setTextColor(textColor);

            holder.tv_title.setTextColor(disableTextColor);

            convertView.setTag(holder);
        } else {
            holder = (CustomItemSelectAdapter.ViewHolder) convertView.getTag();
        }

        // A non-empty data10 opens a header above the row. Row 0 uses the top_15 spacer and every
        // later row uses top_45; for example, a header at pos 3 shows top_45 and hides top_15.
        if (!CommonUtil.nvl(mainItemTypeArr.get(pos).data10).equals("")) {
            if (pos == 0) {
                holder.ll_title_top_15.setVisibility(View.VISIBLE);
                holder.ll_title_top_45.setVisibility(View.GONE);
            } else {
                holder.ll_title_top_15.setVisibility(View.GONE);
                holder.ll_title_top_45.setVisibility(View.VISIBLE);
            }

            holder.tv_title.setText(CommonUtil.nvl(mainItemTypeArr.get(pos).data10));

            holder.ll_title_bottom.setVisibility(View.VISIBLE);
            holder.ll_title.setVisibility(View.VISIBLE);
        } else {
            holder.ll_title_top_15.setVisibility(View.GONE);
            holder.ll_title_top_45.setVisibility(View.GONE);

            holder.ll_title_bottom.setVisibility(View.GONE);
            holder.ll_title.setVisibility(View.GONE);
        }

        holder.tv_item_name.setText(CommonUtil.nvl(mainItemTypeArr.get(pos).data2));

        //내부 배경색상 적용
        holder.ll_item_type_left.setBackgroundColor(Color.parseColor("#ffffff"));
        holder.ll_item_type_right.setBackgroundColor(Color.parseColor("#ffffff"));
        holder.ll_item_type_one.setBackgroundColor(Color.parseColor("#ffffff"));

        // Both inner one-card layouts are hidden first on each bind. Only the CUSTOM_ONE branch
        // may show one of them again.
        holder.ll_item_type_one_grid.setVisibility(View.GONE);
        holder.ll_item_type_one.setVisibility(View.GONE);
        // data3 CUSTOM_ONE draws a single centered card. Any other value draws only the right half
        // of a two-card pair.
        if (CommonUtil.nvl(mainItemTypeArr.get(pos).data3).equals("CUSTOM_ONE")) {
            //가운데 정렬
            try {
                // mutate() keeps this stroke and fill from spreading to other views that share the
                // drawable. The fill is set only when data11 is non-empty, so otherwise the
                // drawable keeps whatever fill it already has. An unreadable color string or a
                // non-GradientDrawable background ends in the empty catch.
                GradientDrawable drawable = (GradientDrawable) holder.rl_item_one.getBackground().mutate();
                int leftStroke = (int) CommonUtil.convertDpToPixel(1, mContext);
                drawable.setStroke(leftStroke, lineColor);

                if (!CommonUtil.nvl(mainItemTypeArr.get(pos).data11).equals("")) {
                    drawable.setColor(Color.parseColor(CommonUtil.nvl(mainItemTypeArr.get(pos).data11)));
                }
            } catch (Exception e) {}

            holder.rl_item_one.setVisibility(View.VISIBLE);
            holder.rl_item_two_left.setVisibility(View.GONE);
            holder.rl_item_two_right.setVisibility(View.GONE);

            // The inner layout appears only when data1 is EVENT_TITLE_LIST, MEMO or DDAY. data7
            // GRID picks the grid variant.
            if (CommonUtil.nvl(mainItemTypeArr.get(pos).data1).equals("EVENT_TITLE_LIST") || CommonUtil.nvl(mainItemTypeArr.get(pos).data1).equals("MEMO") || CommonUtil.nvl(mainItemTypeArr.get(pos).data1).equals("DDAY")) {
                if (CommonUtil.nvl(mainItemTypeArr.get(pos).data7).equals("GRID")) {
                    holder.ll_item_type_one_grid.setVisibility(View.VISIBLE);
                } else {
                    holder.ll_item_type_one.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // The left half is INVISIBLE rather than GONE, so it keeps its space and the right
            // card stays on the right.
            holder.rl_item_one.setVisibility(View.GONE);
            holder.rl_item_two_left.setVisibility(View.INVISIBLE);
            holder.rl_item_two_right.setVisibility(View.VISIBLE);

            try {
                GradientDrawable drawable = (GradientDrawable) holder.rl_item_two_right.getBackground().mutate();
                int leftStroke = (int) CommonUtil.convertDpToPixel(1, mContext);
                drawable.setStroke(leftStroke, lineColor);

                if (!CommonUtil.nvl(mainItemTypeArr.get(pos).data11).equals("")) {
                    drawable.setColor(Color.parseColor(CommonUtil.nvl(mainItemTypeArr.get(pos).data11)));
                }
            } catch (Exception e) {}
        }

        // The listener is rebuilt on each bind so it captures the current pos. It sends the item
        // object rather than an index.
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = handler.obtainMessage();
                message.what = 1000;
                message.obj = mainItemTypeArr.get(pos);
                handler.sendMessage(message);
            }
        });

        // The bottom view is shown only on the last row. For a list of 5 items, only pos 4 shows
        // it, and an empty list binds no rows at all.
        if ((pos + 1) == mainItemTypeArr.size()) {
            holder.ll_bottom.setVisibility(View.VISIBLE);
        } else {
            holder.ll_bottom.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Caches the row's child views so they are looked up only when the row is inflated.
     */
    class ViewHolder {
        private LinearLayout ll_title;
        private LinearLayout ll_title_top_45;
        private LinearLayout ll_title_top_15;
        private TextView tv_title;
        private LinearLayout ll_title_bottom;

        private LinearLayout ll_item;

        private TextView tv_item_name;

        private RelativeLayout rl_item_one;
        private RelativeLayout rl_item_two_left;
        private LinearLayout ll_item_type_left;
        private RelativeLayout rl_item_two_right;
        private LinearLayout ll_item_type_right;
        private LinearLayout ll_item_type_one;
        private LinearLayout ll_item_type_one_grid;

        private LinearLayout ll_bottom;
    }
}
