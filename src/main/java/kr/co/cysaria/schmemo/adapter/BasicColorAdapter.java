/*
 * Shows rows of up to five round color swatches. Each UserColorItem gives a color string in color1
 * to color5 and a matching id in idx1 to idx5. The constructor picks the swatch border color from
 * the saved dark-mode setting. getView hides all five swatches, then paints and shows each one
 * whose color string is not empty, using the parsed color and that border. Tapping a swatch sends
 * the given handler a message with what 1000 and that swatch's idx value in arg1, so the handler's
 * owner decides what the choice does.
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

public class BasicColorAdapter extends BaseAdapter {
    private ArrayList<UserColorItem> colorItemArr = new ArrayList<UserColorItem>();
    private Context mContext;
    private LayoutInflater mInflater;
    private Handler handler;
    /**
     * lineColor is the saved line color. lineColor2 is the border actually drawn around each
     * swatch.
     */
    private int lineColor = 0;
    private int lineColor2 = 0;

    public BasicColorAdapter(Context context, ArrayList<UserColorItem> arr, Handler handler) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        colorItemArr = arr;
        this.handler = handler;

        CommonUtil.loadUserData(mContext);
        lineColor = UserManager.getInstance().lineColor;
        int isDarkMode = UserManager.getInstance().isDarkMode;
        // lineColor2 starts as the saved line color, so if the resource lookup below throws, the
        // border keeps that value.
        lineColor2 = lineColor;
        try {
            // Modes 1, 5, 11 and 12 get the dark border. For example, mode 5 uses
            // color_select_dark_line2 and mode 2 uses color_select_line2.
            if(isDarkMode == 1 || isDarkMode == 5 || isDarkMode == 11 || isDarkMode == 12) {
                lineColor2 = CommonUtil.getColor(context, R.color.color_select_dark_line2);
            }else{
                lineColor2 = CommonUtil.getColor(context, R.color.color_select_line2);
            }
        }catch(Exception e){}
    }

    @Override
    public int getCount() {
        return colorItemArr.size();
    }

    @Override
    public UserColorItem getItem(int position) {
        return colorItemArr.get(position);
    }

    /**
     * Replaces the list by reference and does not notify. The caller must call
     * notifyDataSetChanged before the rows show the new colors.
     */
    public void setColorItem(ArrayList<UserColorItem> arr){
        colorItemArr = arr;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int pos, View view, ViewGroup parent) {
        ViewHolder holder = null;
        if (view == null) {
            view = mInflater.inflate(R.layout.custom_color_item, parent, false);

            holder = new ViewHolder();
            holder.ll_color1 = view.findViewById(R.id.ll_color1);
            holder.ll_color2 = view.findViewById(R.id.ll_color2);
            holder.ll_color3 = view.findViewById(R.id.ll_color3);
            holder.ll_color4 = view.findViewById(R.id.ll_color4);
            holder.ll_color5 = view.findViewById(R.id.ll_color5);

            // A new row starts with every swatch hidden and backed by the circle_border_btn shape,
            // which the binding code below casts to GradientDrawable.
            holder.ll_color1.setVisibility(View.INVISIBLE);
            holder.ll_color2.setVisibility(View.INVISIBLE);
            holder.ll_color3.setVisibility(View.INVISIBLE);
            holder.ll_color4.setVisibility(View.INVISIBLE);
            holder.ll_color5.setVisibility(View.INVISIBLE);

            holder.ll_color1.setBackgroundResource(R.drawable.circle_border_btn);
            holder.ll_color2.setBackgroundResource(R.drawable.circle_border_btn);
            holder.ll_color3.setBackgroundResource(R.drawable.circle_border_btn);
            holder.ll_color4.setBackgroundResource(R.drawable.circle_border_btn);
            holder.ll_color5.setBackgroundResource(R.drawable.circle_border_btn);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The reset runs on every bind. A recycled row may still show swatches of the row it last
        // held, and the blocks below make visible only the swatches that have a color.
        holder.ll_color1.setVisibility(View.INVISIBLE);
        holder.ll_color2.setVisibility(View.INVISIBLE);
        holder.ll_color3.setVisibility(View.INVISIBLE);
        holder.ll_color4.setVisibility(View.INVISIBLE);
        holder.ll_color5.setVisibility(View.INVISIBLE);
        // Each getBackground().mutate() below gives that view its own drawable state. Without it,
        // recoloring one swatch could recolor every other view that uses the same
        // circle_border_btn resource.
        try{
            // Each swatch has its own try block, so a bad value in one does not stop the others.
            // An empty color is skipped. An unparsable string makes Color.parseColor throw
            // IllegalArgumentException, and that swatch stays hidden.
            GradientDrawable bgShape = (GradientDrawable) holder.ll_color1.getBackground().mutate();
            // For example, a color1 of "#3366CC" is parsed by Color.parseColor. The swatch is
            // filled with that blue, given a 1 dp border in lineColor2, and then made visible.
            if(!CommonUtil.nvl(colorItemArr.get(pos).color1).equals("")){
                bgShape.setColor(Color.parseColor(CommonUtil.nvl(colorItemArr.get(pos).color1)));
                bgShape.setStroke((int) CommonUtil.dpToPixel(mContext, 1), lineColor2);
                holder.ll_color1.setVisibility(View.VISIBLE);
            }
        }catch(Exception e){

        }
        try{
            GradientDrawable bgShape = (GradientDrawable) holder.ll_color2.getBackground().mutate();
            if(!CommonUtil.nvl(colorItemArr.get(pos).color2).equals("")){
                bgShape.setColor(Color.parseColor(CommonUtil.nvl(colorItemArr.get(pos).color2)));
                bgShape.setStroke((int) CommonUtil.dpToPixel(mContext, 1), lineColor2);
                holder.ll_color2.setVisibility(View.VISIBLE);
            }
        }catch(Exception e){

        }
        try{
            GradientDrawable bgShape = (GradientDrawable) holder.ll_color3.getBackground().mutate();
            if(!CommonUtil.nvl(colorItemArr.get(pos).color3).equals("")){
                bgShape.setColor(Color.parseColor(CommonUtil.nvl(colorItemArr.get(pos).color3)));
                bgShape.setStroke((int) CommonUtil.dpToPixel(mContext, 1), lineColor2);
                holder.ll_color3.setVisibility(View.VISIBLE);
            }
        }catch(Exception e){

        }
        try{
            GradientDrawable bgShape = (GradientDrawable) holder.ll_color4.getBackground().mutate();
            if(!CommonUtil.nvl(colorItemArr.get(pos).color4).equals("")){
                bgShape.setColor(Color.parseColor(CommonUtil.nvl(colorItemArr.get(pos).color4)));
                bgShape.setStroke((int) CommonUtil.dpToPixel(mContext, 1), lineColor2);
                holder.ll_color4.setVisibility(View.VISIBLE);
            }
        }catch(Exception e){

        }
        try{
            GradientDrawable bgShape = (GradientDrawable) holder.ll_color5.getBackground().mutate();
            if(!CommonUtil.nvl(colorItemArr.get(pos).color5).equals("")){
                bgShape.setColor(Color.parseColor(CommonUtil.nvl(colorItemArr.get(pos).color5)));
                bgShape.setStroke((int) CommonUtil.dpToPixel(mContext, 1), lineColor2);
                holder.ll_color5.setVisibility(View.VISIBLE);
            }
        }catch(Exception e){

        }

        // Listeners are attached on every bind, so a recycled row reports the ids of the item it
        // now shows. Each listener captures the final pos and reads the item at that position when
        // the swatch is tapped, not when it is bound.
        holder.ll_color1.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // obtainMessage takes a pooled Message already aimed at this handler. The receiver
                // tells swatch taps apart by what 1000 and reads the chosen id from arg1.
                final Message msg = handler.obtainMessage();
                msg.what = 1000;
                msg.arg1 = colorItemArr.get(pos).idx1;
                handler.sendMessage(msg);
            }
        });
        holder.ll_color2.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                final Message msg = handler.obtainMessage();
                msg.what = 1000;
                msg.arg1 = colorItemArr.get(pos).idx2;
                handler.sendMessage(msg);
            }
        });
        holder.ll_color3.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                final Message msg = handler.obtainMessage();
                msg.what = 1000;
                msg.arg1 = colorItemArr.get(pos).idx3;
                handler.sendMessage(msg);
            }
        });
        holder.ll_color4.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                final Message msg = handler.obtainMessage();
                msg.what = 1000;
                msg.arg1 = colorItemArr.get(pos).idx4;
                handler.sendMessage(msg);
            }
        });
        holder.ll_color5.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                final Message msg = handler.obtainMessage();
                msg.what = 1000;
                msg.arg1 = colorItemArr.get(pos).idx5;
                handler.sendMessage(msg);
            }
        });

        return view;
    }

    /**
     * Caches the five swatch layouts so findViewById runs only when a row is inflated.
     */
    class ViewHolder {
        LinearLayout ll_color1;
        LinearLayout ll_color2;
        LinearLayout ll_color3;
        LinearLayout ll_color4;
        LinearLayout ll_color5;
    }

}
