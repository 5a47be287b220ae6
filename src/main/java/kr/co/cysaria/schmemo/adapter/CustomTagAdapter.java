/*
 * Binds each MultiItem row to a custom_tag_item view, showing its name from data5, a background
 * colour from data4 and a wrapping cloud of tag chips built from the comma-separated tag ids in
 * data3. Those ids are resolved against allTagItemArr, the full tag list passed to the
 * constructor. The adapter never changes either list itself: every tap is turned into a Handler
 * message carrying the row position, and sometimes a tag idx, for the owner to act on. Theme
 * colours and the font are read once in the constructor, and setDrag switches each row between
 * showing its drag handle and its add button.
 */
package kr.co.cysaria.schmemo.adapter;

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
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.model.TagItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.FlowLayout;
import kr.co.cysaria.schmemo.util.UserManager;

public class CustomTagAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Theme colours copied from UserManager when the adapter is built; later changes there are not
     * seen until a new adapter is created.
     */
    private int textColor = 0;
    private int cardBgColor = 0;
    private int focusTextColor = 0;
    private int color9 = 0;
    /**
     * Theme selector; getView maps the values 1 to 12 to their own tag background drawables, and
     * any other value to the default one.
     */
    private int isDarkMode = 0;
    private int iconType = 0;
    private int bgColor = 0;
    private Handler handler;
    private Typeface normal;

    /**
     * When true, rows show the drag handle instead of the add button; read on each getView, so the
     * adapter must be redrawn after setDrag.
     */
    private boolean isDrag = false;
    private ArrayList<MultiItem> tagItemArr = new ArrayList<>();
    /**
     * Full tag list used only as a lookup table: an id in a row's data3 produces a chip only if
     * some entry here has the same idx.
     */
    private ArrayList<TagItem> allTagItemArr = new ArrayList<>();

    public CustomTagAdapter(Context context, ArrayList<MultiItem> list, ArrayList<TagItem> allList, Handler handler) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        this.tagItemArr = list;
        this.allTagItemArr = allList;
        this.handler = handler;

        try {
            normal = CommonUtil.getFontTypeface(mContext);
        } catch (Exception e) {
            normal = Typeface.DEFAULT;
        }

        // Must run before the UserManager reads below, so that the colours copied into the fields
        // come from the loaded user data.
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
        return tagItemArr.size();
    }

    @Override
    public MultiItem getItem(int position) {
        return tagItemArr.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Only swaps the list reference; rows already on screen change only after the caller notifies
     * the adapter that its data changed.
     */
    public void setTagItemArr(ArrayList<MultiItem> list) {
        this.tagItemArr = list;
    }

    public void setDrag(boolean drag) {
        this.isDrag = drag;
    }

    /**
     * Runs for every row bind, including recycled views, so every visual property and click
     * listener is set again here. Leaving any of them out would let a row keep the state of the
     * row previously shown in the same view.
     */
    @Override
    public View getView(final int pos, View view, ViewGroup parent) {
        // View holder pattern: the child views are looked up once per inflated row, stored in the
        // tag, and reused when ListView hands the view back.
        ViewHolder holder = null;
        if (view == null) {
            view = mInflater.inflate(R.layout.custom_tag_item, parent, false);
            holder = new ViewHolder();
            holder.chip_main_cloud = (FlowLayout) view.findViewById(R.id.chip_main_cloud);
            holder.drag_handle = (RelativeLayout) view.findViewById(R.id.drag_handle);
            holder.iv_handle = (ImageView) view.findViewById(R.id.iv_handle);
            holder.rl_add = (RelativeLayout) view.findViewById(R.id.rl_add);
            holder.iv_add = (ImageView) view.findViewById(R.id.iv_add);
            holder.ll_tag = (LinearLayout) view.findViewById(R.id.ll_tag);
            holder.rl_tag = (RelativeLayout) view.findViewById(R.id.rl_tag);
            holder.iv_tag = (ImageView) view.findViewById(R.id.iv_tag);
            holder.tv_tag = (TextView) view.findViewById(R.id.tv_tag);
            holder.tv_tag_empty = (TextView) view.findViewById(R.id.tv_tag_empty);
            holder.iv_next = (ImageView) view.findViewById(R.id.iv_next);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.iv_handle.setColorFilter(color9);
        holder.iv_add.setColorFilter(color9);
        holder.iv_next.setColorFilter(color9);

        // Unlike the detail list adapter, fonts are applied on every bind rather than once at
        // inflation.
        CommonUtil.setFontType(mContext, holder.tv_tag_empty, 13);
        CommonUtil.setFontType(mContext, holder.tv_tag, 14);

        holder.tv_tag_empty.setTextColor(textColor);
        holder.tv_tag.setTextColor(textColor);
        holder.tv_tag.setText(CommonUtil.nvl(tagItemArr.get(pos).data5));

        if (isDarkMode == 1) {
            holder.iv_tag.setBackgroundResource(R.drawable.clear_tag_dark);
        } else if (isDarkMode == 2) {
            holder.iv_tag.setBackgroundResource(R.drawable.clear_tag1);
        } else if (isDarkMode == 3) {
            holder.iv_tag.setBackgroundResource(R.drawable.clear_tag2);
        } else if (isDarkMode == 4) {
            holder.iv_tag.setBackgroundResource(R.drawable.clear_tag3);
        } else if (isDarkMode == 5) {
            holder.iv_tag.setBackgroundResource(R.drawable.clear_tag4);
        } else if (isDarkMode == 6) {
            holder.iv_tag.setBackgroundResource(R.drawable.clear_tag5);
        } else if (isDarkMode == 7) {
            holder.iv_tag.setBackgroundResource(R.drawable.clear_tag6);
        } else if (isDarkMode == 8) {
            holder.iv_tag.setBackgroundResource(R.drawable.clear_tag7);
        } else if (isDarkMode == 9) {
            holder.iv_tag.setBackgroundResource(R.drawable.clear_tag8);
        } else if (isDarkMode == 10) {
            holder.iv_tag.setBackgroundResource(R.drawable.clear_tag9);
        } else if (isDarkMode == 11) {
            holder.iv_tag.setBackgroundResource(R.drawable.clear_tag10);
        } else if (isDarkMode == 12) {
            holder.iv_tag.setBackgroundResource(R.drawable.clear_tag11);
        } else {
            holder.iv_tag.setBackgroundResource(R.drawable.clear_tag);
        }

        // If data4 is null or not a valid colour, the background is cleared, so a recycled view
        // does not keep the colour of the row shown there before.
        try {
            holder.rl_tag.setBackgroundColor(Color.parseColor(tagItemArr.get(pos).data4));
        } catch (Exception e) {
            holder.rl_tag.setBackgroundColor(Color.TRANSPARENT);
        }

        // In drag mode the add button becomes INVISIBLE, so it keeps its space, while the drag
        // handle is GONE outside drag mode, so it takes no space.
        if(isDrag) {
            holder.drag_handle.setVisibility(View.VISIBLE);
            holder.rl_add.setVisibility(View.INVISIBLE);
        } else {
            holder.drag_handle.setVisibility(View.GONE);
            holder.rl_add.setVisibility(View.VISIBLE);
        }

        // One layout params object, 35dp high with a 10dp right margin, is made per bind and
        // passed with every chip added below.
        int layoutHeight  = (int)CommonUtil.convertDpToPixel(35, mContext);
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, layoutHeight);
        marginLayoutParams.setMargins(0, 0, (int)CommonUtil.convertDpToPixel(10, mContext), 0);

        // The chip cloud is cleared first because a recycled view still holds the chips of the row
        // it showed before.
        holder.chip_main_cloud.removeAllViews();
        String tagIdx = CommonUtil.nvl(tagItemArr.get(pos).data3);
        String[] tagIdxArr = tagIdx.split(",");

        // The empty check uses the raw string because splitting an empty string still yields one
        // empty element, so the array length would be 1.
        if(tagIdx.equals("")) {
            holder.tv_tag_empty.setVisibility(View.VISIBLE);
            holder.chip_main_cloud.setVisibility(View.GONE);
        } else {
            holder.tv_tag_empty.setVisibility(View.GONE);
            holder.chip_main_cloud.setVisibility(View.VISIBLE);
            // Chips follow the order of the ids in data3, not the order of allTagItemArr. For
            // example, data3 "7,3" gives the chip for idx 7 first and then idx 3. An id with no
            // match adds no chip, and " 3" with a space never matches idx 3. If allTagItemArr held
            // two entries with the same idx, both would become chips.
            for(int k = 0; k < tagIdxArr.length; k++) {
                for(int j = 0; j < allTagItemArr.size(); j++) {
                    if(tagIdxArr[k].equals(allTagItemArr.get(j).idx + "")) {
                        LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View pullView = inflater.inflate(R.layout.custom_tag_edit_view,null);

                        LinearLayout ll_tag = pullView.findViewById(R.id.ll_tag);
                        RelativeLayout rl_tag = pullView.findViewById(R.id.rl_tag);
                        LinearLayout ll_tag_bg = pullView.findViewById(R.id.ll_tag_bg);
                        ImageView iv_tag = pullView.findViewById(R.id.iv_tag);
                        TextView tv_tag = pullView.findViewById(R.id.tv_tag);

                        iv_tag.setImageResource(R.drawable.delete2_svg);
                        iv_tag.setColorFilter(textColor);
                        iv_tag.setVisibility(View.VISIBLE);

                        CommonUtil.setFontType(mContext, tv_tag, 15);
                        tv_tag.setText(CommonUtil.nvl(allTagItemArr.get(j).tag));
                        tv_tag.setTextColor(Color.parseColor(allTagItemArr.get(j).textColor));

                        // The tag idx is stored on the view so the click listener can read it back
                        // as msg.arg2.
                        rl_tag.setTag(allTagItemArr.get(j).idx);
                        rl_tag.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Chip tap: sends what 2023 with arg1 as the row position and arg2
                                // as the tapped tag's idx.
                                Message msg = handler.obtainMessage();

                                msg.what = 2023;
                                msg.arg1 = pos;
                                msg.arg2 = (int)rl_tag.getTag();

                                handler.sendMessage(msg);
                            }
                        });

                        // The chip colour is set on the layout's background drawable, which only
                        // works when that background is a GradientDrawable. A failed cast or an
                        // unparsable colour is swallowed, leaving the drawable's existing colour.
                        try {
                            GradientDrawable gd = (GradientDrawable) ll_tag.getBackground();
                            gd.setColor(Color.parseColor(allTagItemArr.get(j).color));
                        } catch (Exception e) {

                        }

                        try {
                            GradientDrawable gd = (GradientDrawable) ll_tag_bg.getBackground();
                            gd.setColor(bgColor);
                        } catch (Exception e) {

                        }

                        // Only chips whose ids matched are added, so a row whose data3 is
                        // non-empty but matches nothing shows an empty visible cloud rather than
                        // the empty text.
                        holder.chip_main_cloud.addView(pullView, marginLayoutParams);
                    }
                }
            }
        }

        // The add button and the empty-tags text both send what 2024 with the row position, so
        // either one starts the same action.
        holder.rl_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Message msg = handler.obtainMessage();

                msg.what = 2024;
                msg.arg1 = pos;

                handler.sendMessage(msg);
            }
        });

        holder.tv_tag_empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Message msg = handler.obtainMessage();

                msg.what = 2024;
                msg.arg1 = pos;

                handler.sendMessage(msg);
            }
        });

        // The row body and the next arrow both send what 2025 with the row position.
        holder.ll_tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Message msg = handler.obtainMessage();

                msg.what = 2025;
                msg.arg1 = pos;

                handler.sendMessage(msg);
            }
        });

        holder.iv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Message msg = handler.obtainMessage();

                msg.what = 2025;
                msg.arg1 = pos;

                handler.sendMessage(msg);
            }
        });

        return view;
    }

    /**
     * Cache of one row's child views, stored in the row view's tag.
     */
    class ViewHolder {
        RelativeLayout drag_handle;
        ImageView iv_handle;
        RelativeLayout rl_add;
        ImageView iv_add;
        LinearLayout ll_tag;
        RelativeLayout rl_tag;
        ImageView iv_tag;
        TextView tv_tag;
        TextView tv_tag_empty;
        FlowLayout chip_main_cloud;
        ImageView iv_next;
    }
}
