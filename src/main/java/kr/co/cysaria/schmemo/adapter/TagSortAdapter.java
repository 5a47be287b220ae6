/*
 * Shows a list of tags, one row per tag, each row holding a single colored chip beside a drag
 * handle icon. The constructor loads the user's theme once through CommonUtil.loadUserData and
 * copies the needed colors from UserManager into fields, so getView only reads those fields.
 * getView reuses row views through a ViewHolder but rebuilds the chip from the TagItem at that
 * position on every call. The list is held by reference and is swapped through setTagItemArr.
 */
package kr.co.cysaria.schmemo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.model.TagItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.FlowLayout;
import kr.co.cysaria.schmemo.util.UserManager;

public class TagSortAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private Context mContext;

    private Handler handler;

    private int textColor = 0;
    private int cardBgColor = 0;
    private int focusTextColor = 0;

    private int isDarkMode = 0;
    private int iconType = 0;
    private int color9 =0;
    private Typeface normal;


    private ArrayList<TagItem> tagItemArr = new ArrayList<>();


    /**
     * The caller's list is kept by reference, not copied, so later edits to it show up once
     * notifyDataSetChanged is called.
     */
    public TagSortAdapter(Context context, ArrayList<TagItem> Arr, Handler lHandler) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        tagItemArr = Arr;
        handler = lHandler;

        // If CommonUtil.getFontTypeface throws, the chips fall back to Typeface.DEFAULT instead of
        // failing construction.
        try {
            normal = CommonUtil.getFontTypeface(context);
        } catch (Exception e) {
            normal = Typeface.DEFAULT;
        }

        // Runs before the UserManager reads below; the color fields are set only here, so a theme
        // change needs a new adapter.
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
        color9 = UserManager.getInstance().color9;

    }


    @Override
    public int getCount() {
        return tagItemArr.size();
    }

    @Override
    public TagItem getItem(int position) {
        return tagItemArr.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, not the tag's idx, so an item's id changes when rows are
        // reordered; the idx travels on the chip's view tag instead.
        return position;
    }

    /**
     * This replaces the backing list. Call notifyDataSetChanged
     * afterwards so the list redraws.
     */
    public void setTagItemArr(ArrayList<TagItem> tag) {
        tagItemArr = tag;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A recycled row keeps its holder in the view tag, so findViewById runs only when a row is
        // first inflated.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.tag_sort_item, parent, false);
            holder = new ViewHolder();

            holder.chip_main_cloud = (FlowLayout) convertView.findViewById(R.id.chip_main_cloud);
            holder.drag_handle = (RelativeLayout) convertView.findViewById(R.id.drag_handle);
            holder.iv_handle = (ImageView) convertView.findViewById(R.id.iv_handle);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.iv_handle.setColorFilter(color9);



        int pastTextSize = (int) CommonUtil.setFotTypeReSize(15);
        int heightPix = (int) CommonUtil.convertDpToPixel(35, mContext);
        // The chip is a fixed 35dp high with a 10dp right margin, and its width wraps the text; dp
        // values go through convertDpToPixel because layout params take pixels.
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, heightPix);
        lp.setMargins(0, 0, (int) CommonUtil.convertDpToPixel(10, mContext), 0);

        TextView tvChip = new TextView(mContext);
        tvChip.setPadding((int) CommonUtil.convertDpToPixel(15, mContext), 0, (int) CommonUtil.convertDpToPixel(15, mContext), 0);
        // Both textColor and color are strings read by Color.parseColor, which throws
        // IllegalArgumentException on a format it does not know, so one malformed TagItem breaks
        // its row.
        tvChip.setTextColor(Color.parseColor(tagItemArr.get(position).textColor));
        tvChip.setTextSize(TypedValue.COMPLEX_UNIT_DIP, pastTextSize);
        tvChip.setText(tagItemArr.get(position).tag);
        tvChip.setGravity(Gravity.CENTER_VERTICAL);
        tvChip.setLines(1);
        tvChip.setTypeface(normal);
        tvChip.setBackgroundResource(R.drawable.cloud_bg_tag);
        // The idx stored here lets a listener find the tag from the chip view without knowing the
        // row position.
        tvChip.setTag(tagItemArr.get(position).idx);

        // mutate gives this chip its own drawable state, so setting the color does not recolor
        // other views that share cloud_bg_tag; the cast needs that resource to be a shape
        // drawable.
        GradientDrawable gradientDrawable = (GradientDrawable) tvChip.getBackground().mutate();
        gradientDrawable.setColor(Color.parseColor(tagItemArr.get(position).color));

        // Clears the chip left by an earlier bind of a recycled row, so each row ends up holding
        // exactly one chip.
        holder.chip_main_cloud.removeAllViews();
        holder.chip_main_cloud.addView(tvChip, lp);

        return convertView;
    }

    class ViewHolder {

        FlowLayout chip_main_cloud;
        RelativeLayout drag_handle;
        ImageView iv_handle;

    }
}
