/*
 * Builds the rows of a list of saved backgrounds, each a MultiItem, showing a check box, a
 * favorite mark, an optional drag handle, a color swatch, an alpha label and a SaveBgSample
 * preview. The constructor copies theme colors from the UserManager singleton after
 * CommonUtil.loadUserData, and setDrag switches the drag handles on or off. Taps go to the
 * supplied Handler with the row position in arg1: 2026 for the check box, 2027 for the favorite
 * mark and 2028 for the preview area.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.calendar.SaveBgSample;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.UserManager;

public class SaveBgAdapter extends BaseAdapter {
    private Context mContext = null;
    private LayoutInflater mInflater;
    /**
     * Backing list shared by reference with the caller; Handler messages carry indexes into it.
     */
    private ArrayList<MultiItem> saveBgItemArr = new ArrayList<MultiItem>();
    private Handler handler;
    private int textColor = 0;
    private int cardBgColor = 0;
    private int focusTextColor = 0;
    private int isDarkMode = 0;
    private int bgColor = 0;
    private int iconType = 0;
    /**
     * Read by getView to show or hide the drag handle of every row.
     */
    private boolean isDrag = false;
    private int color9 = 0;

    public SaveBgAdapter(Context context, ArrayList<MultiItem> ArrItem, Handler handler) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.saveBgItemArr = ArrItem;
        this.handler = handler;

        CommonUtil.loadUserData(mContext);

        isDarkMode = UserManager.getInstance().isDarkMode;
        iconType = UserManager.getInstance().iconType;
        bgColor = UserManager.getInstance().bgColor;
        textColor = UserManager.getInstance().textColor;
        int pointTextColor = UserManager.getInstance().pointTextColor;
        int pointBgColor = UserManager.getInstance().pointBgColor;
        int disableTextColor = UserManager.getInstance().disableTextColor;
        int satTextColor = UserManager.getInstance().satTextColor;
        int sunTextColor = UserManager.getInstance().sunTextColor;
        cardBgColor = UserManager.getInstance().cardBgColor;
        focusTextColor = UserManager.getInstance().focusTextColor;
        color9 = UserManager.getInstance().color9;
    }

    @Override
    public int getCount() {
        return saveBgItemArr.size();
    }

    @Override
    public MultiItem getItem(int arg0) {
        return saveBgItemArr.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    /**
     * Replaces the list. The caller must call notifyDataSetChanged.
     */
    public void setSaveBgArr(ArrayList<MultiItem> arr) {
        saveBgItemArr = arr;
    }

    /**
     * Rows already on screen keep their old handle visibility until the caller calls
     * notifyDataSetChanged.
     */
    public void setDrag(boolean isDrag) {
        this.isDrag = isDrag;
    }

    @Override
    public View getView(final int pos, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.save_bg_item, parent, false);
            holder = new ViewHolder();
            holder.rl_check = (RelativeLayout) convertView.findViewById(R.id.rl_check);
            holder.drag_handle = (RelativeLayout) convertView.findViewById(R.id.drag_handle);
            holder.rl_favorite = (RelativeLayout) convertView.findViewById(R.id.rl_favorite);
            holder.iv_handle = (ImageView) convertView.findViewById(R.id.iv_handle);
            holder.iv_check = (ImageView) convertView.findViewById(R.id.iv_check);
            holder.iv_favorite = (ImageView) convertView.findViewById(R.id.iv_favorite);
            holder.ll_bg = (LinearLayout) convertView.findViewById(R.id.ll_bg);
            holder.ll_bg_tmp = (LinearLayout) convertView.findViewById(R.id.ll_bg_tmp);
            holder.ll_color = (LinearLayout) convertView.findViewById(R.id.ll_color);
            holder.tv_alpha = (TextView) convertView.findViewById(R.id.tv_alpha);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Tints and the font are applied on every bind, not only at inflation, so they reach
        // recycled rows as well.
        holder.iv_handle.setColorFilter(color9);
        holder.iv_check.setColorFilter(color9);
        holder.iv_favorite.setColorFilter(color9);
        if (isDrag) {
            holder.drag_handle.setVisibility(View.VISIBLE);
        } else {
            holder.drag_handle.setVisibility(View.GONE);
        }
        CommonUtil.setFontType(mContext, holder.tv_alpha, 14);
        holder.tv_alpha.setTextColor(textColor);

        // A data20 of "1" means checked and a data8 of "1" means favorite; any other value, empty
        // included, shows the off image.
        if(CommonUtil.nvl(saveBgItemArr.get(pos).data20).equals("1")) {
            holder.iv_check.setImageResource(R.drawable.check_on_svg);
            holder.iv_check.setColorFilter(color9);
        } else {
            holder.iv_check.setImageResource(R.drawable.check_off_svg);
            holder.iv_check.setColorFilter(color9);
        }
        if(CommonUtil.nvl(saveBgItemArr.get(pos).data8).equals("1")) {
            holder.iv_favorite.setImageResource(R.drawable.favorite_on_svg);
            holder.iv_favorite.setColorFilter(color9);
        } else {
            holder.iv_favorite.setImageResource(R.drawable.favorite_off_svg);
            holder.iv_favorite.setColorFilter(color9);
        }

        // data6 holds the alpha prefix, "33" when empty. Only "33", "55" and "77" get a label
        // (20%, 40%, 60%), and any other code leaves the label blank.
        String alphaCode = !CommonUtil.nvl(saveBgItemArr.get(pos).data6).equals("") ? saveBgItemArr.get(pos).data6 : "33";
        String alphaText = "";
        if(CommonUtil.nvl(alphaCode).equals("33")) {
            alphaText = "20%";
        } else if(CommonUtil.nvl(alphaCode).equals("55")) {
            alphaText = "40%";
        } else if(CommonUtil.nvl(alphaCode).equals("77")) {
            alphaText = "60%";
        }
        holder.tv_alpha.setText(alphaText);

        // data5 is the base color, "#BDBDBD" when empty, and it tints the swatch. A color string
        // that Color.parseColor rejects, or a background that is not a GradientDrawable, throws an
        // exception that is caught, leaving the swatch as it was.
        String colorCode = !CommonUtil.nvl(saveBgItemArr.get(pos).data5).equals("") ? saveBgItemArr.get(pos).data5 : "#BDBDBD";
        try {
            GradientDrawable bgShape = (GradientDrawable) holder.ll_color.getBackground();
            bgShape.setColor(Color.parseColor(colorCode));
        } catch (Exception e) {
        }

        // Puts the alpha in front of the color digits in Android's #AARRGGBB form; for example
        // "33" and "#BDBDBD" give "#33BDBDBD".
        String alphaColorCode = "#"+ alphaCode + colorCode.replaceAll("#","");
        // data3 and data4 select the gradient and color layout passed to SaveBgSample, each
        // defaulting to "FILL".
        String gradientWay = !CommonUtil.nvl(saveBgItemArr.get(pos).data3).equals("") ? saveBgItemArr.get(pos).data3 : "FILL";
        String colorWay = !CommonUtil.nvl(saveBgItemArr.get(pos).data4).equals("") ? saveBgItemArr.get(pos).data4 : "FILL";
        // Preview size in pixels, taken from the dp40 and dp50 dimensions and truncated to int.
        int width = (int) mContext.getResources().getDimension(R.dimen.dp40);
        int height = (int) mContext.getResources().getDimension(R.dimen.dp50);

        // Only a nine-character string, "#" plus two alpha and six color digits, gets a preview;
        // for example an alpha of "3" gives "#3BDBDBD", eight characters, and no preview is built.
        if(CommonUtil.nvl(alphaColorCode).length() == 9 && !CommonUtil.nvl(gradientWay).equals("") && !CommonUtil.nvl(colorWay).equals("") && !CommonUtil.nvl(alphaColorCode).equals("") && !CommonUtil.nvl(colorCode).equals("")) {
            // Removes the preview added when this recycled row last showed an item, so ll_bg holds
            // a single sample.
            holder.ll_bg.removeAllViews();
            LinearLayout.LayoutParams ll_params = new LinearLayout.LayoutParams(width, height);
            // A new SaveBgSample is built on every bind and drawn with the row's gradient, alpha
            // color, base color and color layout.
            SaveBgSample bgSample = new SaveBgSample(mContext, width, height, gradientWay, alphaColorCode, colorCode, colorWay);
            bgSample.setLayoutParams(ll_params);
            try {
                bgSample.setBackgroundColor(bgColor);
            } catch (Exception e) {
            }
            // The preview gets its own click listener sending 2028, the same message as a tap on
            // ll_bg.
            bgSample.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Message message = handler.obtainMessage();
                    message.what = 2028;
                    message.arg1 = pos;
                    handler.sendMessage(message);
                }
            });
            holder.ll_bg.addView(bgSample);
        }

        // All listeners are set on every bind so the captured pos matches the item that the
        // recycled row now shows.
        holder.rl_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = handler.obtainMessage();
                message.what = 2026;
                message.arg1 = pos;
                handler.sendMessage(message);
            }
        });
        holder.rl_favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = handler.obtainMessage();
                message.what = 2027;
                message.arg1 = pos;
                handler.sendMessage(message);
            }
        });
        holder.ll_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = handler.obtainMessage();
                message.what = 2028;
                message.arg1 = pos;
                handler.sendMessage(message);
            }
        });
        // ll_bg_tmp sends 2028 too, so the handler treats it like a tap on the preview.
        holder.ll_bg_tmp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = handler.obtainMessage();
                message.what = 2028;
                message.arg1 = pos;
                handler.sendMessage(message);
            }
        });
        return convertView;
    }

    /**
     * Caches the row's child views, kept on the row through setTag so recycled rows skip
     * findViewById.
     */
    class ViewHolder {
        RelativeLayout drag_handle, rl_check, rl_favorite;
        ImageView iv_handle, iv_check, iv_favorite;
        TextView tv_alpha;
        LinearLayout ll_bg, ll_bg_tmp, ll_color;
    }
}
