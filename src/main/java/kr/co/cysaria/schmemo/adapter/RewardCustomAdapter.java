/*
 * Binds a list of CustomContentItem entries to list rows, where each row shows either one
 * full-width card or a left and right pair of cards. The constructor loads user settings once and
 * copies the colors and icon style into fields; it also stores the card sizes passed by the
 * caller. getView inflates a row once and caches its views in a ViewHolder. On each bind it hides
 * all three card containers, picks a layout for the item, and restyles and shows only the cards
 * that layout needs. A tap on a card's setting area sends message 1000 to the supplied Handler,
 * with the card's index in arg1 and its setting value in arg2.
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
import android.widget.TextView;

import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.model.CustomContentItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.UserManager;

public class RewardCustomAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private Handler handler;
    /**
     * Backing list; the constructor replaces this empty default with the caller's list reference,
     * and getView reads it both while binding and later inside click listeners.
     */
    private ArrayList<CustomContentItem> customContentArr = new ArrayList<CustomContentItem>();
    /**
     * Colors and icon type below are read from UserManager once in the constructor and stay fixed
     * for the adapter's lifetime, so later setting changes need a new adapter.
     */
    private int textColor = 0;
    private int bgColor = 0;
    private int focusTextColor = 0;

    private int isDarkMode = 0;
    private int iconType = 0;

    private int lineColor = 0;
    private int settingBgColor = 0;
    private int settingLineColor = 0;

    private int cardBgColor = 0;

    /**
     * Sizes applied straight to LayoutParams in getView, so they are pixel values; leftWidth and
     * rightWidth size the two halves of a paired row.
     */
    private int leftWidth = 0;
    private int rightWidth = 0;
    /**
     * height is shared by every card layout, while width is used only for the single full-width
     * card.
     */
    private int height = 0;
    private int width = 0;

    /**
     * left_width, right_width, dheight and dwidth are stored as given and applied again to the
     * card layout params on every bind.
     */
    public RewardCustomAdapter(Context context, ArrayList<CustomContentItem> customArr, Handler mHandler, int left_width, int right_width, int dheight, int dwidth) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);

        customContentArr = customArr;
        handler = mHandler;

        leftWidth = left_width;
        rightWidth = right_width;

        height = dheight;
        width = dwidth;

        // Must run before the UserManager reads below so the fields take the current saved
        // settings.
        CommonUtil.loadUserData(mContext);

        isDarkMode = UserManager.getInstance().isDarkMode;

        iconType = UserManager.getInstance().iconType;
        bgColor = UserManager.getInstance().bgColor;
        textColor = UserManager.getInstance().textColor;
        int pointColor = UserManager.getInstance().pointTextColor;
        int pointBgColor = UserManager.getInstance().pointBgColor;
        int disableColor = UserManager.getInstance().disableTextColor;
        int satColor = UserManager.getInstance().satTextColor;
        int sunColor = UserManager.getInstance().sunTextColor;

        cardBgColor = UserManager.getInstance().cardBgColor;

        focusTextColor = UserManager.getInstance().focusTextColor;

        lineColor = UserManager.getInstance().lineColor;

        // Setting boxes use the card background as their fill and finishColor as their 1dp border;
        // both are applied in getView.
        settingBgColor = UserManager.getInstance().cardBgColor;
        settingLineColor = UserManager.getInstance().finishColor;
    }
    /**
     * getView indexes the same list, so valid positions run from 0 to size minus 1, and an empty
     * list yields no rows.
     */
    public int getCount() {
    	return customContentArr.size();
    }

    public CustomContentItem getItem( int i)
    {
        return customContentArr.get( i);
    }

    /**
     * Only swaps the reference; this method does not call notifyDataSetChanged, and click
     * listeners already attached will read from the new list by their stored position.
     */
    public void setCustomContentArr(ArrayList<CustomContentItem> custmoArr) {
        customContentArr = custmoArr;
    }

    /**
     * The position doubles as the id, so ids are not stable when items are inserted or removed.
     */
    public long getItemId(int position)
    {
        return position;
    }

    /**
     * Builds or reuses a row, then binds item pos through one of four layouts: CENTER, LEFT,
     * RIGHT, or both halves. Every visibility, alpha and listener that varies per item is set
     * again on each call, because recycled views keep whatever the previous item left on them.
     */
    public View getView(final int pos, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        // Fonts, text colors and title-strip backgrounds are the same for every item, so they are
        // applied only when a row is first inflated.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.reward_custom_item, parent, false);
            holder = new ViewHolder();

            holder.ll_one = (LinearLayout) convertView.findViewById(R.id.ll_one);
            holder.ll_title = (LinearLayout) convertView.findViewById(R.id.ll_title);
            holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);

            holder.ll_setting_bg = (LinearLayout) convertView.findViewById(R.id.ll_setting_bg);
            holder.ll_setting = (LinearLayout) convertView.findViewById(R.id.ll_setting);
            holder.tv_setting = (TextView) convertView.findViewById(R.id.tv_setting);

            holder.ll_title_top = (LinearLayout) convertView.findViewById(R.id.ll_title_top);

            holder.ll_two_left = (LinearLayout) convertView.findViewById(R.id.ll_two_left);
            holder.ll_left_title = (LinearLayout) convertView.findViewById(R.id.ll_left_title);
            holder.iv_left_icon = (ImageView) convertView.findViewById(R.id.iv_left_icon);
            holder.tv_left_title = (TextView) convertView.findViewById(R.id.tv_left_title);

            holder.ll_left_setting_bg = (LinearLayout) convertView.findViewById(R.id.ll_left_setting_bg);
            holder.ll_left_setting = (LinearLayout) convertView.findViewById(R.id.ll_left_setting);
            holder.tv_left_setting = (TextView) convertView.findViewById(R.id.tv_left_setting);

            holder.ll_left_title_top = (LinearLayout) convertView.findViewById(R.id.ll_left_title_top);

            holder.ll_two_right = (LinearLayout) convertView.findViewById(R.id.ll_two_right);
            holder.ll_right_title = (LinearLayout) convertView.findViewById(R.id.ll_right_title);
            holder.iv_right_icon = (ImageView) convertView.findViewById(R.id.iv_right_icon);
            holder.tv_right_title = (TextView) convertView.findViewById(R.id.tv_right_title);

            holder.ll_right_setting_bg = (LinearLayout) convertView.findViewById(R.id.ll_right_setting_bg);
            holder.ll_right_setting = (LinearLayout) convertView.findViewById(R.id.ll_right_setting);
            holder.tv_right_setting = (TextView) convertView.findViewById(R.id.tv_right_setting);

            holder.ll_right_title_top = (LinearLayout) convertView.findViewById(R.id.ll_right_title_top);

            // The third argument is passed as 14 for titles and 16 for setting labels; its meaning
            // lies in CommonUtil.
            CommonUtil.setFontType(mContext, holder.tv_title, 14);
            CommonUtil.setFontType(mContext, holder.tv_left_title, 14);
            CommonUtil.setFontType(mContext, holder.tv_right_title, 14);
            CommonUtil.setFontType(mContext, holder.tv_setting, 16);
            CommonUtil.setFontType(mContext, holder.tv_left_setting, 16);
            CommonUtil.setFontType(mContext, holder.tv_right_setting, 16);

            holder.tv_title.setTextColor(textColor);
            holder.tv_left_title.setTextColor(textColor);
            holder.tv_right_title.setTextColor(textColor);

            holder.tv_setting.setTextColor(textColor);
            holder.tv_left_setting.setTextColor(textColor);
            holder.tv_right_setting.setTextColor(textColor);

            holder.ll_title_top.setBackgroundColor(cardBgColor);
            holder.ll_left_title_top.setBackgroundColor(cardBgColor);
            holder.ll_right_title_top.setBackgroundColor(cardBgColor);
            // The holder is stored in the view's tag so the else branch can recover it without
            // more findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Each setting box background is restyled with a 1dp border. If the background is not a
        // GradientDrawable, the cast throws, the exception is swallowed, and the box keeps its
        // inflated look.
        try {
            GradientDrawable boxShape = (GradientDrawable) holder.ll_setting.getBackground();
            boxShape.setStroke((int) CommonUtil.convertDpToPixel((float) 1, mContext), settingLineColor);
            boxShape.setColor(settingBgColor);
        } catch(Exception e) {}

        try {
            GradientDrawable boxShape = (GradientDrawable) holder.ll_left_setting.getBackground();
            boxShape.setStroke((int) CommonUtil.convertDpToPixel((float) 1, mContext), settingLineColor);
            boxShape.setColor(settingBgColor);
        } catch(Exception e) {}

        try {
            GradientDrawable boxShape = (GradientDrawable) holder.ll_right_setting.getBackground();
            boxShape.setStroke((int) CommonUtil.convertDpToPixel((float) 1, mContext), settingLineColor);
            boxShape.setColor(settingBgColor);
        } catch(Exception e) {}

        holder.tv_setting.setText(mContext.getResources().getString(R.string.reward_custom_setting));
        holder.tv_left_setting.setText(mContext.getResources().getString(R.string.reward_custom_setting));
        holder.tv_right_setting.setText(mContext.getResources().getString(R.string.reward_custom_setting));

        // All three card containers are hidden first so a recycled row cannot show cards from its
        // previous item; the chosen branch makes its own cards visible again.
        holder.ll_one.setVisibility(View.GONE);
        holder.ll_two_left.setVisibility(View.GONE);
        holder.ll_two_right.setVisibility(View.GONE);

        // Layout choice: type "CUSTOM_ONE" gives CENTER. Otherwise, non-empty left and right
        // titles give "" (both cards), and only a right title gives RIGHT. Anything else gives
        // LEFT, including both titles empty. Example: leftTitle "A" with rightTitle "" falls to
        // LEFT.
        String layoutType = "";
        if (CommonUtil.nvl(customContentArr.get(pos).type).equals("CUSTOM_ONE")) {
            layoutType = "CENTER";
        } else {
            if (!CommonUtil.nvl(customContentArr.get(pos).leftTitle).equals("") && !CommonUtil.nvl(customContentArr.get(pos).rightTitle).equals("")) {
                layoutType = "";
            } else if (!CommonUtil.nvl(customContentArr.get(pos).rightTitle).equals("")) {
                layoutType = "RIGHT";
            } else {
                layoutType = "LEFT";
            }
        }

        // The single-card layout takes its title, color, icon, index and setting from the item's
        // left fields.
        if (CommonUtil.nvl(layoutType).equals("CENTER")) {

            holder.tv_title.setText(CommonUtil.nvl(customContentArr.get(pos).leftTitle));

            // Card fill defaults to cardBgColor. Color.parseColor accepts forms such as "#RRGGBB"
            // or "#AARRGGBB"; a non-empty string it cannot parse throws IllegalArgumentException,
            // which this line does not catch.
            int bg_color = cardBgColor;
            if (!CommonUtil.nvl(customContentArr.get(pos).leftColor).equals("")) {
                bg_color = Color.parseColor(CommonUtil.nvl(customContentArr.get(pos).leftColor));
            }

            try {
                GradientDrawable boxShape = (GradientDrawable) holder.ll_one.getBackground();
                boxShape.setStroke((int) CommonUtil.convertDpToPixel((float) 1, mContext), lineColor);
                boxShape.setColor(bg_color);
            } catch (Exception e) {
            }

            // The title strip inside the card always uses cardBgColor, whatever the custom card
            // color is.
            try {
                GradientDrawable boxShape = (GradientDrawable) holder.ll_title.getBackground();
                boxShape.setStroke((int) CommonUtil.convertDpToPixel((float) 1, mContext), lineColor);
                boxShape.setColor(cardBgColor);
            } catch (Exception e) {
            }

            // setCustomMainIcon returns a drawable resource id for the icon name and the user's
            // iconType, and 0 means none. INVISIBLE rather than GONE keeps the icon's space, so
            // titles line up with or without an icon.
            if (!CommonUtil.nvl(customContentArr.get(pos).leftIcon).equals("")) {

                int iconId = CommonUtil.setCustomMainIcon(mContext, CommonUtil.nvl(customContentArr.get(pos).leftIcon), iconType);

                if (iconId != 0) {
                    try {
                        holder.iv_icon.setVisibility(View.VISIBLE);
                        holder.iv_icon.setImageResource(iconId);
                    } catch (Exception e) {
                    }
                } else {
                    holder.iv_icon.setVisibility(View.INVISIBLE);
                }

            } else {
                holder.iv_icon.setVisibility(View.INVISIBLE);
            }

            holder.ll_one.setVisibility(View.VISIBLE);

            holder.ll_setting.setVisibility(View.VISIBLE);
            // Alpha is reset to full before the check below, because a recycled row may still be
            // dimmed from an earlier item.
            holder.ll_one.setAlpha(1.0f);

            // A setting value of 100 dims the card to half opacity and hides its setting box. Any
            // other value leaves the card fully opaque with the box shown.
            if (customContentArr.get(pos).leftSetting == 100) {
                holder.ll_one.setAlpha(0.5f);
                holder.ll_setting.setVisibility(View.GONE);
            }

            // Setting a new listener on each bind replaces the one from the row's previous item,
            // so the captured pos is current. The item is looked up only at click time, so the
            // message carries whatever the list holds at that position then.
            holder.ll_setting_bg.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Message msg = handler.obtainMessage(1000);
                    msg.arg1 = customContentArr.get(pos).leftIdx;
                    msg.arg2 = customContentArr.get(pos).leftSetting;
                    handler.sendMessage(msg);
                }
            });

            // The cast requires ll_one's parent to be a LinearLayout; a different parent type
            // throws ClassCastException here.
            LinearLayout.LayoutParams p = (LinearLayout.LayoutParams)holder.ll_one.getLayoutParams();
            p.width = width;
            p.height = height;

            holder.ll_one.setLayoutParams(p);

        } else {

            // Both halves are sized before the branch below decides which ones to show, so a
            // hidden half still takes up its leftWidth or rightWidth slot.
            LinearLayout.LayoutParams p1 = (LinearLayout.LayoutParams)holder.ll_two_left.getLayoutParams();
            p1.width = leftWidth;
            p1.height = height;

            holder.ll_two_left.setLayoutParams(p1);

            LinearLayout.LayoutParams p2 = (LinearLayout.LayoutParams)holder.ll_two_right.getLayoutParams();
            p2.width = rightWidth;
            p2.height = height;

            holder.ll_two_right.setLayoutParams(p2);

            if (CommonUtil.nvl(layoutType).equals("LEFT")) {
                // INVISIBLE rather than GONE keeps the right slot's space, so a lone left card
                // stays at the same width and position it has in paired rows.
                holder.ll_two_right.setVisibility(View.INVISIBLE);

                holder.tv_left_title.setText(CommonUtil.nvl(customContentArr.get(pos).leftTitle));

                int bg_color = cardBgColor;
                if (!CommonUtil.nvl(customContentArr.get(pos).leftColor).equals("")) {
                    bg_color = Color.parseColor(CommonUtil.nvl(customContentArr.get(pos).leftColor));
                }

                try {
                    GradientDrawable boxShape = (GradientDrawable) holder.ll_two_left.getBackground();
                    boxShape.setStroke((int) CommonUtil.convertDpToPixel((float) 1, mContext), lineColor);
                    boxShape.setColor(bg_color);
                } catch (Exception e) {
                }

                try {
                    GradientDrawable boxShape = (GradientDrawable) holder.ll_left_title.getBackground();
                    boxShape.setStroke((int) CommonUtil.convertDpToPixel((float) 1, mContext), lineColor);
                    boxShape.setColor(cardBgColor);
                } catch (Exception e) {
                }

                if (!CommonUtil.nvl(customContentArr.get(pos).leftIcon).equals("")) {

                    int iconId = CommonUtil.setCustomMainIcon(mContext, CommonUtil.nvl(customContentArr.get(pos).leftIcon), iconType);

                    if (iconId != 0) {
                        try {
                            holder.iv_left_icon.setVisibility(View.VISIBLE);
                            holder.iv_left_icon.setImageResource(iconId);
                        } catch (Exception e) {
                        }
                    } else {
                        holder.iv_left_icon.setVisibility(View.INVISIBLE);
                    }

                } else {
                    holder.iv_left_icon.setVisibility(View.INVISIBLE);
                }

                holder.ll_two_left.setVisibility(View.VISIBLE);

                holder.ll_left_setting.setVisibility(View.VISIBLE);
                holder.ll_two_left.setAlpha(1.0f);

                if (customContentArr.get(pos).leftSetting == 100) {
                    holder.ll_two_left.setAlpha(0.5f);
                    holder.ll_left_setting.setVisibility(View.GONE);
                }

                holder.ll_left_setting_bg.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        Message msg = handler.obtainMessage(1000);
                        msg.arg1 = customContentArr.get(pos).leftIdx;
                        msg.arg2 = customContentArr.get(pos).leftSetting;
                        handler.sendMessage(msg);
                    }
                });

            } else if (CommonUtil.nvl(layoutType).equals("RIGHT")) {

                // The left half is made INVISIBLE and still takes its space, which keeps a lone
                // right card in the right-hand slot instead of shifting left.
                holder.ll_two_left.setVisibility(View.INVISIBLE);

                // Mirrors the LEFT branch using the item's right fields: rightTitle, rightColor,
                // rightIcon, rightSetting and rightIdx.
                holder.tv_right_title.setText(CommonUtil.nvl(customContentArr.get(pos).rightTitle));

                int bg_color = cardBgColor;
                if (!CommonUtil.nvl(customContentArr.get(pos).rightColor).equals("")) {
                    bg_color = Color.parseColor(CommonUtil.nvl(customContentArr.get(pos).rightColor));
                }

                try {
                    GradientDrawable boxShape = (GradientDrawable) holder.ll_two_right.getBackground();
                    boxShape.setStroke((int) CommonUtil.convertDpToPixel((float) 1, mContext), lineColor);
                    boxShape.setColor(bg_color);
                } catch (Exception e) {
                }

                try {
                    GradientDrawable boxShape = (GradientDrawable) holder.ll_right_title.getBackground();
                    boxShape.setStroke((int) CommonUtil.convertDpToPixel((float) 1, mContext), lineColor);
                    boxShape.setColor(cardBgColor);
                } catch (Exception e) {
                }

                if (!CommonUtil.nvl(customContentArr.get(pos).rightIcon).equals("")) {

                    int iconId = CommonUtil.setCustomMainIcon(mContext, CommonUtil.nvl(customContentArr.get(pos).rightIcon), iconType);

                    if (iconId != 0) {
                        try {
                            holder.iv_right_icon.setVisibility(View.VISIBLE);
                            holder.iv_right_icon.setImageResource(iconId);
                        } catch (Exception e) {
                        }
                    } else {
                        holder.iv_right_icon.setVisibility(View.INVISIBLE);
                    }

                } else {
                    holder.iv_right_icon.setVisibility(View.INVISIBLE);
                }

                holder.ll_two_right.setVisibility(View.VISIBLE);

                holder.ll_right_setting.setVisibility(View.VISIBLE);
                holder.ll_two_right.setAlpha(1.0f);

                if (customContentArr.get(pos).rightSetting == 100) {
                    holder.ll_two_right.setAlpha(0.5f);
                    holder.ll_right_setting.setVisibility(View.GONE);
                }

                // Sends the right card's own index and setting, so the handler can tell which half
                // was tapped only by the index it receives.
                holder.ll_right_setting_bg.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        Message msg = handler.obtainMessage(1000);
                        msg.arg1 = customContentArr.get(pos).rightIdx;
                        msg.arg2 = customContentArr.get(pos).rightSetting;
                        handler.sendMessage(msg);
                    }
                });

            } else {

                // Both-cards case: the left half is bound exactly as in LEFT, then the right half
                // exactly as in RIGHT, with neither half hidden.
                holder.tv_left_title.setText(CommonUtil.nvl(customContentArr.get(pos).leftTitle));

                int bg_color = cardBgColor;
                if (!CommonUtil.nvl(customContentArr.get(pos).leftColor).equals("")) {
                    bg_color = Color.parseColor(CommonUtil.nvl(customContentArr.get(pos).leftColor));
                }

                try {
                    GradientDrawable boxShape = (GradientDrawable) holder.ll_two_left.getBackground();
                    boxShape.setStroke((int) CommonUtil.convertDpToPixel((float) 1, mContext), lineColor);
                    boxShape.setColor(bg_color);
                } catch (Exception e) {
                }

                try {
                    GradientDrawable boxShape = (GradientDrawable) holder.ll_left_title.getBackground();
                    boxShape.setStroke((int) CommonUtil.convertDpToPixel((float) 1, mContext), lineColor);
                    boxShape.setColor(cardBgColor);
                } catch (Exception e) {
                }

                if (!CommonUtil.nvl(customContentArr.get(pos).leftIcon).equals("")) {

                    int iconId = CommonUtil.setCustomMainIcon(mContext, CommonUtil.nvl(customContentArr.get(pos).leftIcon), iconType);

                    if (iconId != 0) {
                        try {
                            holder.iv_left_icon.setVisibility(View.VISIBLE);
                            holder.iv_left_icon.setImageResource(iconId);
                        } catch (Exception e) {
                        }
                    } else {
                        holder.iv_left_icon.setVisibility(View.INVISIBLE);
                    }

                } else {
                    holder.iv_left_icon.setVisibility(View.INVISIBLE);
                }

                holder.ll_two_left.setVisibility(View.VISIBLE);

                holder.ll_left_setting.setVisibility(View.VISIBLE);
                holder.ll_two_left.setAlpha(1.0f);

                if (customContentArr.get(pos).leftSetting == 100) {
                    holder.ll_two_left.setAlpha(0.5f);
                    holder.ll_left_setting.setVisibility(View.GONE);
                }

                // Each half has its own click target and message payload, so tapping the left
                // setting area reports leftIdx and leftSetting, never the right values.
                holder.ll_left_setting_bg.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        Message msg = handler.obtainMessage(1000);
                        msg.arg1 = customContentArr.get(pos).leftIdx;
                        msg.arg2 = customContentArr.get(pos).leftSetting;
                        handler.sendMessage(msg);
                    }
                });

                holder.tv_right_title.setText(CommonUtil.nvl(customContentArr.get(pos).rightTitle));

                // A separate variable keeps the right card's color from reusing the left card's
                // parsed value; each falls back to cardBgColor on its own.
                int bg_color2 = cardBgColor;
                if (!CommonUtil.nvl(customContentArr.get(pos).rightColor).equals("")) {
                    bg_color2 = Color.parseColor(CommonUtil.nvl(customContentArr.get(pos).rightColor));
                }

                try {
                    GradientDrawable boxShape = (GradientDrawable) holder.ll_two_right.getBackground();
                    boxShape.setStroke((int) CommonUtil.convertDpToPixel((float) 1, mContext), lineColor);
                    boxShape.setColor(bg_color2);
                } catch (Exception e) {
                }

                try {
                    GradientDrawable boxShape = (GradientDrawable) holder.ll_right_title.getBackground();
                    boxShape.setStroke((int) CommonUtil.convertDpToPixel((float) 1, mContext), lineColor);
                    boxShape.setColor(cardBgColor);
                } catch (Exception e) {
                }

                if (!CommonUtil.nvl(customContentArr.get(pos).rightIcon).equals("")) {

                    int iconId = CommonUtil.setCustomMainIcon(mContext, CommonUtil.nvl(customContentArr.get(pos).rightIcon), iconType);

                    if (iconId != 0) {
                        try {
                            holder.iv_right_icon.setVisibility(View.VISIBLE);
                            holder.iv_right_icon.setImageResource(iconId);
                        } catch (Exception e) {
                        }
                    } else {
                        holder.iv_right_icon.setVisibility(View.INVISIBLE);
                    }

                } else {
                    holder.iv_right_icon.setVisibility(View.INVISIBLE);
                }

                holder.ll_two_right.setVisibility(View.VISIBLE);

                holder.ll_right_setting.setVisibility(View.VISIBLE);
                holder.ll_two_right.setAlpha(1.0f);

                // As with the left half, a rightSetting of 100 dims only the right card and hides
                // only its setting box; the left card keeps its own state.
                if (customContentArr.get(pos).rightSetting == 100) {
                    holder.ll_two_right.setAlpha(0.5f);
                    holder.ll_right_setting.setVisibility(View.GONE);
                }

                holder.ll_right_setting_bg.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        Message msg = handler.obtainMessage(1000);
                        msg.arg1 = customContentArr.get(pos).rightIdx;
                        msg.arg2 = customContentArr.get(pos).rightSetting;
                        handler.sendMessage(msg);
                    }
                });
            }

        }

        return convertView;
    }

    /**
     * Caches the row's views in three groups: the single card, the left half and the right half.
     * In each group the *_setting_bg view receives taps, while the *_setting view is the styled
     * box that is hidden when the setting value is 100.
     */
    class ViewHolder
    {
        private LinearLayout ll_one;
        private ImageView iv_icon;
        private TextView tv_title;
        private LinearLayout ll_title;
        private LinearLayout ll_setting_bg;
        private LinearLayout ll_setting;
        private TextView tv_setting;

        private LinearLayout ll_title_top;

        private LinearLayout ll_two_left;
        private LinearLayout ll_left_title;
        private ImageView iv_left_icon;
        private TextView tv_left_title;

        private LinearLayout ll_two_right;
        private LinearLayout ll_right_title;
        private ImageView iv_right_icon;
        private TextView tv_right_title;

        private LinearLayout ll_left_title_top;
        private LinearLayout ll_right_title_top;

        private LinearLayout ll_left_setting_bg;
        private LinearLayout ll_left_setting;
        private TextView tv_left_setting;

        private LinearLayout ll_right_setting_bg;
        private LinearLayout ll_right_setting;
        private TextView tv_right_setting;
    }
}
