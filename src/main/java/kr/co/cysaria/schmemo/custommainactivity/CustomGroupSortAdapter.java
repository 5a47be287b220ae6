/*
 * Binds a list of CustomContentItem entries to rows of custom_group_sort_item. Each row is drawn
 * as one centered card or as a left/right pair of cards with per-item colors, and tapping its
 * delete button sends a request to the supplied Handler. The constructor copies theme colors from
 * UserManager once. getView works in two passes: the first decides which titles are shown and
 * records a placement string, and the second uses the item's type and that placement to choose the
 * visible card views and tint their GradientDrawable backgrounds. The list given to the
 * constructor or to setCustomContentArr is held by reference.
 */
package kr.co.cysaria.schmemo.custommainactivity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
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
import kr.co.cysaria.schmemo.model.CustomContentItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.UserManager;

public class CustomGroupSortAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private Typeface normal;
    /**
     * Backing list for getCount, getItem and getView. The delete listener also reads this field
     * when it is clicked, not when it is bound, so swapping the list changes which idx a visible
     * row reports.
     */
    private ArrayList<CustomContentItem> customContentArr = new ArrayList<>();
    /**
     * Theme colors copied from UserManager in the constructor. textColor goes to both titles,
     * lineColor to card strokes, cardBgColor is the fill when an item has no color of its own, and
     * color9 tints the handle and delete icons.
     */
    private int textColor = 0;
    private int lineColor = 0;
    private int focusTextColor = 0;
    private int isDarkMode = 0;
    private int iconType = 0;
    private int cardBgColor = 0;
    private int color9 = 0;
    /**
     * Receives a what=1000 message carrying the item's idx in arg1 whenever a row's delete area is
     * tapped.
     */
    private Handler handler;

    public CustomGroupSortAdapter(Context context, ArrayList<CustomContentItem> customContentArr, Handler handler) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.customContentArr = customContentArr;
        this.handler = handler;
        //사용테마
        CommonUtil.loadUserData(mContext);
        // These values are copied after loadUserData runs, so a theme change reaches only adapters
        // built afterwards.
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
        lineColor = UserManager.getInstance().lineColor;
        focusTextColor = UserManager.getInstance().focusTextColor;
        color9 = UserManager.getInstance().color9;
    }

    public int getCount() {
        return customContentArr.size();
    }

    public CustomContentItem getItem(int position) {
        return customContentArr.get(position);
    }

    public long getItemId(int position) {
        // The id is just the position, so it changes whenever rows are reordered or removed.
        return position;
    }

    /**
     * Only replaces the reference. The caller must still notify the adapter for the list to
     * redraw.
     */
    public void setCustomContentArr(ArrayList<CustomContentItem> customContentArr) {
        this.customContentArr = customContentArr;
    }

    @Override
    public View getView(final int pos, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Views are inflated and looked up only when there is no recycled row. Font size 14 and
        // textColor are set here once, because they do not vary per item.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.custom_group_sort_item, parent, false);
            holder = new CustomGroupSortAdapter.ViewHolder();

            holder.ll_item = (LinearLayout) convertView.findViewById(R.id.ll_item);

            holder.tv_left_title = (TextView) convertView.findViewById(R.id.tv_left_title);
            holder.tv_right_title = (TextView) convertView.findViewById(R.id.tv_right_title);

            holder.rl_item_one = (RelativeLayout) convertView.findViewById(R.id.rl_item_one);

            holder.rl_item_two_left = (RelativeLayout) convertView.findViewById(R.id.rl_item_two_left);
            holder.ll_item_type_left = (LinearLayout) convertView.findViewById(R.id.ll_item_type_left);

            holder.rl_item_two_right = (RelativeLayout) convertView.findViewById(R.id.rl_item_two_right);
            holder.ll_item_type_right = (LinearLayout) convertView.findViewById(R.id.ll_item_type_right);

            holder.ll_item_type_one = (LinearLayout) convertView.findViewById(R.id.ll_item_type_one);
            holder.ll_item_type_one_grid = (LinearLayout) convertView.findViewById(R.id.ll_item_type_one_grid);

            holder.drag_handle = (RelativeLayout) convertView.findViewById(R.id.drag_handle);
            holder.iv_handle = (ImageView) convertView.findViewById(R.id.iv_handle);

            holder.rl_delete = (RelativeLayout) convertView.findViewById(R.id.rl_delete);
            holder.iv_delete = (ImageView) convertView.findViewById(R.id.iv_delete);

            //폰트
            CommonUtil.setFontType(mContext, holder.tv_left_title,14);
            CommonUtil.setFontType(mContext, holder.tv_right_title,14);

            //폰트 색상
            holder.tv_left_title.setTextColor(textColor);
            holder.tv_right_title.setTextColor(textColor);

            convertView.setTag(holder);
        } else {
            holder = (CustomGroupSortAdapter.ViewHolder) convertView.getTag();
        }

        // A recycled row may still hold the previous item's text, or have its right title set to
        // GONE, so both titles are reset before each bind.
        holder.tv_left_title.setText("");
        holder.tv_right_title.setText("");

        holder.tv_left_title.setVisibility(View.VISIBLE);
        holder.tv_right_title.setVisibility(View.VISIBLE);

        // The placement read by the second pass: "CENTER" for CUSTOM_ONE, "RIGHT" or "LEFT" when
        // only one title is set, and left empty when both titles are non-empty.
        String type = "";
        // For CUSTOM_ONE only leftTitle is shown, in the left view, and rightTitle is ignored.
        if (CommonUtil.nvl(customContentArr.get(pos).type).equals("CUSTOM_ONE")) {
            //가운데 정렬
            holder.tv_left_title.setText(CommonUtil.nvl(customContentArr.get(pos).leftTitle));
            type = "CENTER";

            holder.tv_right_title.setVisibility(View.GONE);
        } else {
            // Both titles non-empty: for example, leftTitle "A" and rightTitle "B" show "A" and
            // "B" side by side, and type stays "".
            if (!CommonUtil.nvl(customContentArr.get(pos).leftTitle).equals("") && !CommonUtil.nvl(customContentArr.get(pos).rightTitle).equals("")) {
                //좌우로 나눔
                holder.tv_left_title.setText(CommonUtil.nvl(customContentArr.get(pos).leftTitle));
                holder.tv_right_title.setText(CommonUtil.nvl(customContentArr.get(pos).rightTitle));
            } else {
                // A single title is always shown in tv_left_title, even when it is the right one.
                // For example, leftTitle "" and rightTitle "B" shows "B" and gives RIGHT. If both
                // titles are empty, the result is LEFT with empty text.
                if (!CommonUtil.nvl(customContentArr.get(pos).rightTitle).equals("")) {
                    //가운데, 오른쪽 표시
                    holder.tv_left_title.setText(CommonUtil.nvl(customContentArr.get(pos).rightTitle));
                    type = "RIGHT";
                } else {
                    //가운데, 왼쪽 표시
                    holder.tv_left_title.setText(CommonUtil.nvl(customContentArr.get(pos).leftTitle));
                    type = "LEFT";
                }
                holder.tv_right_title.setVisibility(View.GONE);
            }
        }

        //내부 배경색상 적용
        holder.ll_item_type_left.setBackgroundColor(Color.parseColor("#ffffff"));
        holder.ll_item_type_right.setBackgroundColor(Color.parseColor("#ffffff"));
        holder.ll_item_type_one.setBackgroundColor(Color.parseColor("#ffffff"));

        // Both inner one-card layouts start hidden on every bind, so a recycled row does not keep
        // the previous item's choice. Only the CUSTOM_ONE branch may show one of them.
        holder.ll_item_type_one_grid.setVisibility(View.GONE);
        holder.ll_item_type_one.setVisibility(View.GONE);
        if (CommonUtil.nvl(customContentArr.get(pos).type).equals("CUSTOM_ONE")) {
            //가운데 정렬
            try {
                // mutate() gives this view's drawable its own state, so setStroke and setColor do
                // not change other views that share the same background resource. A background
                // that is not a GradientDrawable, or a color string Color.parseColor cannot read,
                // ends in the empty catch. In that case any stroke already applied stays, and the
                // fill is left unchanged.
                GradientDrawable drawable = (GradientDrawable) holder.rl_item_one.getBackground().mutate();
                // Converts 1dp to pixels; the cast truncates any fraction.
                int leftStroke = (int) CommonUtil.convertDpToPixel(1, mContext);
                drawable.setStroke(leftStroke, lineColor);

                // The fill is the item's leftColor when it is non-empty, otherwise the theme
                // cardBgColor.
                int tempColor = !CommonUtil.nvl(customContentArr.get(pos).leftColor).equals("") ? Color.parseColor(CommonUtil.nvl(customContentArr.get(pos).leftColor)) : cardBgColor;

                drawable.setColor(tempColor);
            } catch (Exception e) {}

            holder.rl_item_one.setVisibility(View.VISIBLE);
            holder.rl_item_two_left.setVisibility(View.GONE);
            holder.rl_item_two_right.setVisibility(View.GONE);

            // The inner layout is shown only for itemType EVENT_TITLE_LIST, MEMO or DDAY.
            // typeOption GRID picks the grid variant, and any other item type shows neither.
            if (CommonUtil.nvl(customContentArr.get(pos).itemType).equals("EVENT_TITLE_LIST") || CommonUtil.nvl(customContentArr.get(pos).itemType).equals("MEMO") || CommonUtil.nvl(customContentArr.get(pos).itemType).equals("DDAY")) {
                if (CommonUtil.nvl(customContentArr.get(pos).typeOption).equals("GRID")) {
                    holder.ll_item_type_one_grid.setVisibility(View.VISIBLE);
                } else {
                    holder.ll_item_type_one.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // For a single card, the unused half is set INVISIBLE rather than GONE. It keeps its
            // space in the layout, so the shown card stays on its own side.
            if (CommonUtil.nvl(type).equals("LEFT")) {
                //가운데, 왼쪽 표시
                try {
                    GradientDrawable drawable = (GradientDrawable) holder.rl_item_two_left.getBackground().mutate();
                    int leftStroke = (int) CommonUtil.convertDpToPixel(1, mContext);
                    drawable.setStroke(leftStroke, lineColor);

                    int tempColor = !CommonUtil.nvl(customContentArr.get(pos).leftColor).equals("") ? Color.parseColor(CommonUtil.nvl(customContentArr.get(pos).leftColor)) : cardBgColor;

                    drawable.setColor(tempColor);
                } catch (Exception e) {}

                holder.rl_item_one.setVisibility(View.GONE);
                holder.rl_item_two_left.setVisibility(View.VISIBLE);
                holder.rl_item_two_right.setVisibility(View.INVISIBLE);
            } else if (CommonUtil.nvl(type).equals("RIGHT")) {
                //가운데, 오른쪽 표시
                try {
                    // RIGHT placement takes its fill from rightColor, not leftColor.
                    GradientDrawable drawable = (GradientDrawable) holder.rl_item_two_right.getBackground().mutate();
                    int leftStroke = (int) CommonUtil.convertDpToPixel(1, mContext);
                    drawable.setStroke(leftStroke, lineColor);

                    int tempColor = !CommonUtil.nvl(customContentArr.get(pos).rightColor).equals("") ? Color.parseColor(CommonUtil.nvl(customContentArr.get(pos).rightColor)) : cardBgColor;

                    drawable.setColor(tempColor);
                } catch (Exception e) {}

                holder.rl_item_one.setVisibility(View.GONE);
                holder.rl_item_two_left.setVisibility(View.INVISIBLE);
                holder.rl_item_two_right.setVisibility(View.VISIBLE);
            } else {
                //좌우로 나눔
                try {
                    // With both titles set, each half is styled in its own try. A bad leftColor
                    // therefore does not stop the right card from being tinted.
                    GradientDrawable drawable = (GradientDrawable) holder.rl_item_two_left.getBackground().mutate();
                    int leftStroke = (int) CommonUtil.convertDpToPixel(1, mContext);
                    drawable.setStroke(leftStroke, lineColor);

                    int tempColor = !CommonUtil.nvl(customContentArr.get(pos).leftColor).equals("") ? Color.parseColor(CommonUtil.nvl(customContentArr.get(pos).leftColor)) : cardBgColor;

                    drawable.setColor(tempColor);
                } catch (Exception e) {}
                try {
                    GradientDrawable drawable = (GradientDrawable) holder.rl_item_two_right.getBackground().mutate();
                    int leftStroke = (int) CommonUtil.convertDpToPixel(1, mContext);
                    drawable.setStroke(leftStroke, lineColor);

                    int tempColor = !CommonUtil.nvl(customContentArr.get(pos).rightColor).equals("") ? Color.parseColor(CommonUtil.nvl(customContentArr.get(pos).rightColor)) : cardBgColor;

                    drawable.setColor(tempColor);
                } catch (Exception e) {}

                holder.rl_item_one.setVisibility(View.GONE);
                holder.rl_item_two_left.setVisibility(View.VISIBLE);
                holder.rl_item_two_right.setVisibility(View.VISIBLE);
            }
        }

        // Both icons are re-tinted on every bind with the theme's color9.
        holder.iv_handle.setColorFilter(color9);
        holder.iv_delete.setColorFilter(color9);

        // A new listener is attached on each bind so it captures this row's pos. The receiving
        // Handler decides what a what=1000 message does with the idx.
        holder.rl_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = handler.obtainMessage();
                message.what = 1000;
                message.arg1 = customContentArr.get(pos).idx;
                handler.sendMessage(message);
            }
        });
        return convertView;
    }

    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated.
     */
    class ViewHolder {
        private LinearLayout ll_item;

        private TextView tv_left_title;
        private TextView tv_right_title;

        private RelativeLayout rl_item_one;
        private RelativeLayout rl_item_two_left;
        private LinearLayout ll_item_type_left;
        private RelativeLayout rl_item_two_right;
        private LinearLayout ll_item_type_right;
        private LinearLayout ll_item_type_one;
        private LinearLayout ll_item_type_one_grid;

        RelativeLayout drag_handle;
        ImageView iv_handle;

        RelativeLayout rl_delete;
        ImageView iv_delete;
    }
}
