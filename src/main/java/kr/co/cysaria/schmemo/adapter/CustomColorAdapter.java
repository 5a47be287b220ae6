/*
 * Fills a ListView-style BaseAdapter whose rows each hold up to five round colour swatches, read
 * from fields color1 to color5 of a UserColorItem. getView recycles row views through a ViewHolder
 * kept in the view tag, first hides all five slots, then shows only the slots whose colour string
 * is non-empty and parses. The swatch border colour is chosen once in the constructor from the
 * UserManager theme. A tap on a visible swatch posts message 1400 to the supplied Handler, with
 * arg1 set to the slot number from 1 to 5 and obj set to the row's item, so the receiver can tell
 * which of the item's colours was picked.
 */
package kr.co.cysaria.schmemo.adapter;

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

import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.model.UserColorItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.UserManager;

public class CustomColorAdapter extends BaseAdapter {

    /**
     * Caches the five swatch views so recycled rows skip findViewById.
     */
    class ViewHolder {
        LinearLayout ll_color1;
        LinearLayout ll_color2;
        LinearLayout ll_color3;
        LinearLayout ll_color4;
        LinearLayout ll_color5;
    }

    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<UserColorItem> colorItemArr = new ArrayList<>();
    private Handler handler;
    private int lineColor = 0;
    /**
     * Border colour shared by every swatch; it is set only in the constructor, so a theme change
     * needs a new adapter.
     */
    private int lineColor2 = 0;

    public CustomColorAdapter(Context context, ArrayList<UserColorItem> colorItem, Handler handler) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        colorItemArr = colorItem;
        this.handler = handler;

        CommonUtil.loadUserData(mContext);

        lineColor = UserManager.getInstance().lineColor;

        int isDarkMode = UserManager.getInstance().isDarkMode;
        // Falls back to the theme line colour if the resource lookup below throws.
        lineColor2 = lineColor;

        try {
            // Modes 1, 5, 11 and 12 take the dark stroke resource; all other values take the light
            // one.
            if (isDarkMode == 1 || isDarkMode == 5 || isDarkMode == 11 || isDarkMode == 12) {
                lineColor2 = CommonUtil.getColor(mContext, R.color.color_select_dark_line2);
            } else {
                lineColor2 = CommonUtil.getColor(mContext, R.color.color_select_line2);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public int getCount() {
        return colorItemArr.size();
    }

    @Override
    public UserColorItem getItem(int i) {
        return colorItemArr.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return i;
    }

    /**
     * Replaces the list without calling notifyDataSetChanged, so rows already drawn keep their old
     * colours until getView runs again.
     */
    public void setColorItem(ArrayList<UserColorItem> colorItem) {
        this.colorItemArr = colorItem;
    }

    @Override
    public View getView(final int pos, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = mInflater.inflate(R.layout.custom_color_item, viewGroup, false);

            holder = new ViewHolder();
            holder.ll_color1 = (LinearLayout) view.findViewById(R.id.ll_color1);
            holder.ll_color2 = (LinearLayout) view.findViewById(R.id.ll_color2);
            holder.ll_color3 = (LinearLayout) view.findViewById(R.id.ll_color3);
            holder.ll_color4 = (LinearLayout) view.findViewById(R.id.ll_color4);
            holder.ll_color5 = (LinearLayout) view.findViewById(R.id.ll_color5);

            // New rows start with every slot hidden; the try blocks below reveal only those with a
            // usable colour.
            holder.ll_color1.setVisibility(View.INVISIBLE);
            holder.ll_color2.setVisibility(View.INVISIBLE);
            holder.ll_color3.setVisibility(View.INVISIBLE);
            holder.ll_color4.setVisibility(View.INVISIBLE);
            holder.ll_color5.setVisibility(View.INVISIBLE);

            // Backgrounds are set only when a row is created; a recycled row keeps its mutated
            // drawables, and setColor below overwrites their fill.
            holder.ll_color1.setBackgroundResource(R.drawable.circle_border_btn);
            holder.ll_color2.setBackgroundResource(R.drawable.circle_border_btn);
            holder.ll_color3.setBackgroundResource(R.drawable.circle_border_btn);
            holder.ll_color4.setBackgroundResource(R.drawable.circle_border_btn);
            holder.ll_color5.setBackgroundResource(R.drawable.circle_border_btn);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
            // A recycled row may still show slots from its previous item, so all five are hidden
            // again before the current item is applied; without this, a row with two colours shown
            // in a view that last held five would still display five.
            holder.ll_color1.setVisibility(View.INVISIBLE);
            holder.ll_color2.setVisibility(View.INVISIBLE);
            holder.ll_color3.setVisibility(View.INVISIBLE);
            holder.ll_color4.setVisibility(View.INVISIBLE);
            holder.ll_color5.setVisibility(View.INVISIBLE);
        }

        try {
            // mutate() gives each swatch its own drawable state, so filling one slot does not
            // recolour others that share the resource.
            GradientDrawable genderDrawable = (GradientDrawable) holder.ll_color1.getBackground().mutate();
            // An empty value leaves the slot invisible.
            if (!CommonUtil.nvl(colorItemArr.get(pos).color1).equals("")) {
                // An invalid string makes Color.parseColor throw; the catch then leaves this slot
                // hidden, and the other four slots are handled by their own try blocks.
                genderDrawable.setColor(Color.parseColor(CommonUtil.nvl(colorItemArr.get(pos).color1)));
                // 1 dp border in the stroke colour chosen in the constructor.
                genderDrawable.setStroke((int) CommonUtil.dpToPixel(mContext, 1), lineColor2);
                holder.ll_color1.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }

        try {
            GradientDrawable genderDrawable = (GradientDrawable) holder.ll_color2.getBackground().mutate();
            if (!CommonUtil.nvl(colorItemArr.get(pos).color2).equals("")) {
                genderDrawable.setColor(Color.parseColor(CommonUtil.nvl(colorItemArr.get(pos).color2)));
                genderDrawable.setStroke((int) CommonUtil.dpToPixel(mContext, 1), lineColor2);
                holder.ll_color2.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }

        try {
            GradientDrawable genderDrawable = (GradientDrawable) holder.ll_color3.getBackground().mutate();
            if (!CommonUtil.nvl(colorItemArr.get(pos).color3).equals("")) {
                genderDrawable.setColor(Color.parseColor(CommonUtil.nvl(colorItemArr.get(pos).color3)));
                genderDrawable.setStroke((int) CommonUtil.dpToPixel(mContext, 1), lineColor2);
                holder.ll_color3.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }

        try {
            GradientDrawable genderDrawable = (GradientDrawable) holder.ll_color4.getBackground().mutate();
            if (!CommonUtil.nvl(colorItemArr.get(pos).color4).equals("")) {
                genderDrawable.setColor(Color.parseColor(CommonUtil.nvl(colorItemArr.get(pos).color4)));
                genderDrawable.setStroke((int) CommonUtil.dpToPixel(mContext, 1), lineColor2);
                holder.ll_color4.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }

        try {
            GradientDrawable genderDrawable = (GradientDrawable) holder.ll_color5.getBackground().mutate();
            if (!CommonUtil.nvl(colorItemArr.get(pos).color5).equals("")) {
                genderDrawable.setColor(Color.parseColor(CommonUtil.nvl(colorItemArr.get(pos).color5)));
                genderDrawable.setStroke((int) CommonUtil.dpToPixel(mContext, 1), lineColor2);
                holder.ll_color5.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }

        // Listeners are reset on every getView, so pos always matches the item this view currently
        // shows; hidden slots cannot be tapped, so only shown colours send messages.
        holder.ll_color1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Message msg = handler.obtainMessage();
                msg.what = 1400;
                // Slot number 1; the other four listeners send 2 to 5 in order.
                msg.arg1 = 1;
                // Passes the whole row item, so the receiver reads the chosen colour from the
                // field that matches arg1.
                msg.obj = colorItemArr.get(pos);
                handler.sendMessage(msg);
            }
        });

        holder.ll_color2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Message msg = handler.obtainMessage();
                msg.what = 1400;
                msg.arg1 = 2;
                msg.obj = colorItemArr.get(pos);
                handler.sendMessage(msg);
            }
        });

        holder.ll_color3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Message msg = handler.obtainMessage();
                msg.what = 1400;
                msg.arg1 = 3;
                msg.obj = colorItemArr.get(pos);
                handler.sendMessage(msg);
            }
        });

        holder.ll_color4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Message msg = handler.obtainMessage();
                msg.what = 1400;
                msg.arg1 = 4;
                msg.obj = colorItemArr.get(pos);
                handler.sendMessage(msg);
            }
        });

        holder.ll_color5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Message msg = handler.obtainMessage();
                msg.what = 1400;
                msg.arg1 = 5;
                msg.obj = colorItemArr.get(pos);
                handler.sendMessage(msg);
            }
        });

        return view;
    }

}
