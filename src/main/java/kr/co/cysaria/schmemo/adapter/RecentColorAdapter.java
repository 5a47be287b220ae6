/*
 * Shows rows of saved color sets, each row with up to five circular swatches drawn from color1 to
 * color5 of a UserColorItem. The constructor picks a stroke color for the swatch outlines from the
 * dark mode setting. getView fills or hides each swatch and gives each one a click listener. A tap
 * sends a Message to the Handler passed in the constructor, with what set to 1300, arg1 set to the
 * swatch number from 1 to 5, and obj set to the row's item. setColorItem swaps the backing list
 * that both getView and the listeners read.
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

public class RecentColorAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private Handler handler;
    /**
     * The constructor replaces this empty list, so it is only the starting value.
     */
    private ArrayList<UserColorItem> colorItemArr = new ArrayList<>();
    private int lineColor = 0;
    /**
     * This is the outline color for every swatch; it starts as lineColor and keeps that value if
     * the resource lookup below throws.
     */
    private int lineColor2 = 0;

    public RecentColorAdapter(Context context, ArrayList<UserColorItem> list, Handler handler){
        mContext = context;
        mInflater = LayoutInflater.from(context);
        this.colorItemArr = list;
        this.handler = handler;

        // This runs before lineColor and isDarkMode are read, so it sets the UserManager fields
        // those reads use.
        CommonUtil.loadUserData(mContext);
        // 사용자 라인 색상을 가져온다.
        lineColor = UserManager.getInstance().lineColor;
        // 다크모드 사용여부를 가져온다.
        int isDarkMode = UserManager.getInstance().isDarkMode;
        lineColor2 = lineColor;
        try{
            // Only the mode values 1, 5, 11 and 12 use the dark line color. For example,
            // isDarkMode 5 gives color_select_dark_line2, and 0 or 2 give color_select_line2.
            if(isDarkMode == 1 || isDarkMode == 5|| isDarkMode == 11 || isDarkMode == 12){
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

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * This only replaces the reference, so the caller has to call notifyDataSetChanged for visible
     * rows to redraw with the new items.
     */
    public void setColorItem(ArrayList<UserColorItem> inColorItemArr){
        this.colorItemArr = inColorItemArr;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // On a new row, all five slots start hidden and get the circle_border_btn background. A
        // recycled row keeps the background it already has, which is then recolored below.
        if (view == null) {
            view = mInflater.inflate(R.layout.custom_color_item, viewGroup, false);
            holder = new ViewHolder();

            holder.ll_color1 = (LinearLayout) view.findViewById(R.id.ll_color1);
            holder.ll_color2 = (LinearLayout) view.findViewById(R.id.ll_color2);
            holder.ll_color3 = (LinearLayout) view.findViewById(R.id.ll_color3);
            holder.ll_color4 = (LinearLayout) view.findViewById(R.id.ll_color4);
            holder.ll_color5 = (LinearLayout) view.findViewById(R.id.ll_color5);

            // 화면에 보이지 않게한다.
            holder.ll_color1.setVisibility(View.INVISIBLE);
            holder.ll_color2.setVisibility(View.INVISIBLE);
            holder.ll_color3.setVisibility(View.INVISIBLE);
            holder.ll_color4.setVisibility(View.INVISIBLE);
            holder.ll_color5.setVisibility(View.INVISIBLE);

            // 보더라인 배경을 설정한다.
            holder.ll_color1.setBackgroundResource(R.drawable.circle_border_btn);
            holder.ll_color2.setBackgroundResource(R.drawable.circle_border_btn);
            holder.ll_color3.setBackgroundResource(R.drawable.circle_border_btn);
            holder.ll_color4.setBackgroundResource(R.drawable.circle_border_btn);
            holder.ll_color5.setBackgroundResource(R.drawable.circle_border_btn);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        try{
            // mutate gives this view its own drawable, so setColor and setStroke do not change
            // other swatches that share the resource's state. Each slot has its own try, so a bad
            // color string or a background that is not a GradientDrawable affects only that slot.
            GradientDrawable drawable = (GradientDrawable)holder.ll_color1.getBackground().mutate();
            if(!CommonUtil.nvl(colorItemArr.get(position).color1).equals("")){
                // Color.parseColor takes a string such as "#FF0000", which gives a red fill with a
                // 1dp outline in lineColor2.
                drawable.setColor(Color.parseColor(CommonUtil.nvl(colorItemArr.get(position).color1)));
                drawable.setStroke((int)CommonUtil.dpToPixel(mContext, 1), lineColor2);
                holder.ll_color1.setVisibility(View.VISIBLE);
            }else{
                // A recycled row may have shown this slot before, so an empty color has to hide it
                // again.
                holder.ll_color1.setVisibility(View.INVISIBLE);
            }
        }catch(Exception e){}
        try{
            GradientDrawable drawable = (GradientDrawable)holder.ll_color2.getBackground().mutate();
            if(!CommonUtil.nvl(colorItemArr.get(position).color2).equals("")){
                drawable.setColor(Color.parseColor(CommonUtil.nvl(colorItemArr.get(position).color2)));
                drawable.setStroke((int)CommonUtil.dpToPixel(mContext, 1), lineColor2);
                holder.ll_color2.setVisibility(View.VISIBLE);
            }else{
                holder.ll_color2.setVisibility(View.INVISIBLE);
            }
        }catch(Exception e){}
        try{
            GradientDrawable drawable = (GradientDrawable)holder.ll_color3.getBackground().mutate();
            if(!CommonUtil.nvl(colorItemArr.get(position).color3).equals("")){
                drawable.setColor(Color.parseColor(CommonUtil.nvl(colorItemArr.get(position).color3)));
                drawable.setStroke((int)CommonUtil.dpToPixel(mContext, 1), lineColor2);
                holder.ll_color3.setVisibility(View.VISIBLE);
            }else{
                holder.ll_color3.setVisibility(View.INVISIBLE);
            }
        }catch(Exception e){}
        try{
            GradientDrawable drawable = (GradientDrawable)holder.ll_color4.getBackground().mutate();
            if(!CommonUtil.nvl(colorItemArr.get(position).color4).equals("")){
                drawable.setColor(Color.parseColor(CommonUtil.nvl(colorItemArr.get(position).color4)));
                drawable.setStroke((int)CommonUtil.dpToPixel(mContext, 1), lineColor2);
                holder.ll_color4.setVisibility(View.VISIBLE);
            }else{
                holder.ll_color4.setVisibility(View.INVISIBLE);
            }
        }catch(Exception e){}
        try{
            GradientDrawable drawable = (GradientDrawable)holder.ll_color5.getBackground().mutate();
            if(!CommonUtil.nvl(colorItemArr.get(position).color5).equals("")){
                drawable.setColor(Color.parseColor(CommonUtil.nvl(colorItemArr.get(position).color5)));
                drawable.setStroke((int)CommonUtil.dpToPixel(mContext, 1), lineColor2);
                holder.ll_color5.setVisibility(View.VISIBLE);
            }else{
                holder.ll_color5.setVisibility(View.INVISIBLE);
            }
        }catch(Exception e){}

        // The listener is set on every bind, so it holds the row's current position and not the
        // position of the row's first use.
        holder.ll_color1.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // obtainMessage takes a Message from the shared pool; arg1 tells the handler which
                // of the five slots was tapped.
                Message msg = handler.obtainMessage();
                msg.what = 1300;
                msg.arg1 = 1;
                // colorItemArr is read when the tap happens, so after setColorItem the item comes
                // from the new list at the same position.
                msg.obj = colorItemArr.get(position);
                handler.sendMessage(msg);
            }
        });

        holder.ll_color2.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                Message msg = handler.obtainMessage();
                msg.what = 1300;
                msg.arg1 = 2;
                msg.obj = colorItemArr.get(position);
                handler.sendMessage(msg);
            }
        });

        holder.ll_color3.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                Message msg = handler.obtainMessage();
                msg.what = 1300;
                msg.arg1 = 3;
                msg.obj = colorItemArr.get(position);
                handler.sendMessage(msg);
            }
        });

        holder.ll_color4.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                Message msg = handler.obtainMessage();
                msg.what = 1300;
                msg.arg1 = 4;
                msg.obj = colorItemArr.get(position);
                handler.sendMessage(msg);
            }
        });

        // This follows the same pattern as the first four slots, with arg1 set to 5 for the last
        // swatch.
        holder.ll_color5.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                Message msg = handler.obtainMessage();
                msg.what = 1300;
                msg.arg1 = 5;
                msg.obj = colorItemArr.get(position);
                handler.sendMessage(msg);
            }
        });

        return view;
    }

    /**
     * Keeps the five swatch layouts in order from color1 to color5, so a recycled row skips
     * findViewById.
     */
    class ViewHolder {
        LinearLayout ll_color1;
        LinearLayout ll_color2;
        LinearLayout ll_color3;
        LinearLayout ll_color4;
        LinearLayout ll_color5;
    }
}
