/*
 * Binds a list of MultiItem records to rows of the dday_list_item layout. The constructor loads
 * saved user settings and copies colors, font size and display values from the UserManager
 * singleton once, so later setting changes reach rows only through a new adapter. getView reuses
 * row views through a ViewHolder, fills each row's text, tag color, icons and selection checkbox
 * from the item's fields, and reports taps to the owning screen by posting Messages with distinct
 * what codes to the supplied Handler. setDdayItemArr swaps the backing list and the edit-mode
 * flags without refreshing, so the caller must notify the list afterwards for rows to redraw.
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
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.UserManager;

public class DdayListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Holds the caller's list itself, not a copy, because both the constructor and setDdayItemArr
     * assign the reference; the selection click handler writes data20 straight into those shared
     * items.
     */
    private ArrayList<MultiItem> ddayItemArr = new ArrayList<>();
    private LayoutInflater mInflater;
    private Handler handler;

    private String language = "";
    /**
     * When true, the more button is hidden, the check icon becomes the plain dday icon, and no pin
     * click handler is attached.
     */
    private boolean isAdd = false;
    /**
     * Like isAdd, swaps in the plain dday icon and skips the pin click handler, but leaves the
     * more button visible.
     */
    private boolean isWidget = false;//위젯이면 다른 표시를..
    /**
     * Theme values copied from UserManager at construction; most are applied only when a row view
     * is first inflated, so recycled rows keep the colors they were built with.
     */
    private int textColor = 0;
    private int cardBgColor = 0;
    private int focusTextColor = 0;
    private int isDarkMode = 0;
    private int iconType = 0;
    private int textSubColor = 0;
    private int color1 = 0;
    private int color9 = 0;
    private int contentTitleFontSize = 0;
    private int dateNotiType = 0;

    /**
     * Selection mode is used only when this is true and isSmallItem is false.
     */
    private boolean isCustomMainEdit = false;
    private boolean isSmallItem = false;

    /**
     * The handler must be non-null because every click listener posts through it.
     */
    public DdayListAdapter(Context context, ArrayList<MultiItem> arr, Handler handler, boolean isAdd, boolean isWidget) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        ddayItemArr = arr;
        this.handler = handler;
        this.isAdd = isAdd;
        this.isWidget = isWidget;

        language = CommonUtil.getLocalesLanguage(this.mContext);
        CommonUtil.getLocalesCountry(this.mContext);
        // Runs before the UserManager reads below so that they see the saved settings.
        CommonUtil.loadUserData(this.mContext);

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
        dateNotiType = UserManager.getInstance().dateNotiType;

        textSubColor = UserManager.getInstance().textSubColor;
        color1 = UserManager.getInstance().color1;
        color9 = UserManager.getInstance().color9;
        contentTitleFontSize = UserManager.getInstance().contentTitleFontSize;
    }

    /**
     * Follows whichever list is current, so the list passed in must not be null.
     */
    public int getCount() {
        return ddayItemArr.size();
    }

    public MultiItem getItem(int position) {
        return ddayItemArr.get(position);
    }

    /**
     * The position doubles as the id, so ids change whenever items move.
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * Replaces the data and mode flags only; call notifyDataSetChanged afterwards to rebuild rows.
     */
    public void setDdayItemArr(ArrayList<MultiItem> arr, boolean isCustomMainEdit, boolean isSmallItem) {
        this.ddayItemArr = arr;
        this.isCustomMainEdit = isCustomMainEdit;
        this.isSmallItem = isSmallItem;
    }

    /**
     * Builds one row: inflation-time styling, then a reset of per-row state, then optional
     * selection mode, D-day text, title, tag, icons, click listeners, the bottom spacer, the date
     * and the special icon, in that order.
     */
    public View getView(final int pos, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        // Fonts and theme colors that never vary per item are set only here; everything below is
        // reset on every call because a recycled view may still show another item's state.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.dday_list_item, parent, false);

            holder = new ViewHolder();

            holder.ll_tag = convertView.findViewById(R.id.ll_tag);
            holder.tv_dday = convertView.findViewById(R.id.tv_dday);
            holder.ll_touch = convertView.findViewById(R.id.ll_touch);
            holder.rl_sch_check = convertView.findViewById(R.id.rl_sch_check);
            holder.iv_sch_check = convertView.findViewById(R.id.iv_sch_check);
            holder.ll_bottom = convertView.findViewById(R.id.ll_bottom);
            holder.tv_tag = convertView.findViewById(R.id.tv_tag);
            holder.tv_date = convertView.findViewById(R.id.tv_date);
            holder.ll_dday_more = convertView.findViewById(R.id.ll_dday_more);
            holder.tv_content = convertView.findViewById(R.id.tv_content);
            holder.iv_s_icon = convertView.findViewById(R.id.iv_s_icon);
            holder.ll_view = convertView.findViewById(R.id.ll_view);
            holder.iv_dday_more = convertView.findViewById(R.id.iv_dday_more);

            holder.ll_left = convertView.findViewById(R.id.ll_left);
            holder.ll_right = convertView.findViewById(R.id.ll_right);
            holder.rl_select = convertView.findViewById(R.id.rl_select);
            holder.iv_select = convertView.findViewById(R.id.iv_select);

            CommonUtil.setFontTypeBold(mContext, holder.tv_content, 17);
            CommonUtil.setFontType(mContext, holder.tv_date, 13);
            CommonUtil.setFontType(mContext, holder.tv_tag, 12);
            CommonUtil.setFontType(mContext, holder.tv_dday, 13);
            CommonUtil.setContentListTitleFontSize(mContext, holder.tv_content, contentTitleFontSize);

            holder.tv_tag.setTextColor(color1);
            holder.tv_content.setTextColor(textColor);
            holder.tv_date.setTextColor(textSubColor);
            holder.tv_dday.setTextColor(textColor);

            holder.iv_sch_check.setColorFilter(color9);
            holder.iv_dday_more.setColorFilter(color9);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Restores the normal layout first so a view recycled from selection mode does not keep
        // its checkbox.
        holder.rl_select.setVisibility(View.GONE);
        holder.ll_left.setVisibility(View.VISIBLE);
        holder.ll_right.setVisibility(View.VISIBLE);

        boolean isChecked = false;

        // Selection mode hides the left and right panes, shows a checkbox driven by data20, and
        // sets isChecked so the bottom-spacer step at the end is skipped.
        if (isCustomMainEdit && !isSmallItem) {
            //메인화면 세팅이면
            holder.rl_select.setVisibility(View.VISIBLE);
            holder.ll_left.setVisibility(View.GONE);
            holder.ll_right.setVisibility(View.GONE);
            isChecked = true;

            if (CommonUtil.nvl(ddayItemArr.get(pos).data20).equals("Y")) {
                holder.iv_select.setImageResource(R.drawable.check_on_svg);
                holder.iv_select.setColorFilter(color9);
            } else {
                holder.iv_select.setImageResource(R.drawable.check_off_svg);
                holder.iv_select.setColorFilter(color9);
            }

            // Toggles data20: "Y" becomes "N" and any other value becomes "Y"; the icon changes at
            // once without waiting for a redraw.
            holder.rl_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String chk = "";
                    if (CommonUtil.nvl(ddayItemArr.get(pos).data20).equals("Y")) {
                        ddayItemArr.get(pos).data20 = "N";
                        chk = "N";

                        holder.iv_select.setImageResource(R.drawable.check_off_svg);
                        holder.iv_select.setColorFilter(color9);
                    } else {
                        ddayItemArr.get(pos).data20 = "Y";
                        chk = "Y";

                        holder.iv_select.setImageResource(R.drawable.check_on_svg);
                        holder.iv_select.setColorFilter(color9);
                    }

                    // Posts what 2022 with the row position in arg1 and the new flag string in
                    // obj.
                    Message message = handler.obtainMessage();
                    message.what = 2022;
                    message.arg1 = pos;
                    message.obj = chk;
                    handler.sendMessage(message);
                }
            });
        }

        // Hidden by default and shown at the end only when data13 maps to an icon name, so a
        // recycled row never keeps a stale icon.
        holder.iv_s_icon.setVisibility(View.GONE);//default hide

        String ddayDate;

        if (CommonUtil.nvl(ddayItemArr.get(pos).data8).equals("1")) {
            ddayDate = CommonUtil.nvl(ddayItemArr.get(pos).data6);
        } else {
            ddayDate = CommonUtil.nvl(ddayItemArr.get(pos).data6);
        }

        // Stays empty unless getddayType_Flag returns exactly two "|"-separated fields; for a
        // result such as "D-3|N", the row shows "D-3" and data19 becomes "N".
        String data19 = "";
        try {
            String ddayStr = CommonUtil.getddayType_Flag(mContext, ddayDate, CommonUtil.currentDate());
            if (!CommonUtil.nvl(ddayStr).equals("")) {
                // The bar is put in a character class because a bare | is regex alternation and
                // would split between every character.
                String[] ddayArr = ddayStr.split("[|]");// 0:text, 1:Y/N
                if (ddayArr.length == 2) {
                    data19 = "N";
                    if (ddayArr[1].equals("Y")) {
                        data19 = "Y";
                    }

                    try {
                        holder.tv_dday.setText(ddayArr[0]);//D-day
                    } catch (Exception e) {
                    }
                }
            }
        } catch (Exception e) {
        }

        if (isAdd) {
            //리스트에서 추가 버튼을 눌렀을때, more 아이콘 삭제
            holder.ll_dday_more.setVisibility(View.GONE);
        }

        holder.tv_content.setText(ddayItemArr.get(pos).data3);
        holder.tv_tag.setText(ddayItemArr.get(pos).data10);
        holder.rl_sch_check.setVisibility(View.VISIBLE);

        // mutate() gives this row its own drawable state so recoloring does not tint other views
        // sharing the same background resource; a color string that cannot be parsed is ignored.
        try {
            GradientDrawable drawable = (GradientDrawable) holder.ll_tag.getBackground().mutate();
            drawable.setColor(Color.parseColor(ddayItemArr.get(pos).data11));
        } catch (Exception e) {
        }

        // The normal list shows pin_on or pin_off by data14, and add or widget mode shows
        // dday_svg; every variant is tinted with data11, and if that fails to parse the image is
        // still set but the tint is skipped.
        try {
            if (!isAdd && !isWidget) {
                if (CommonUtil.nvl(ddayItemArr.get(pos).data14).equals("Y")) {
                    //상단고정
                    holder.iv_sch_check.setImageResource(R.drawable.pin_on_svg);
                    holder.iv_sch_check.setColorFilter(Color.parseColor(ddayItemArr.get(pos).data11));
                } else {
                    holder.iv_sch_check.setImageResource(R.drawable.pin_off_svg);
                    holder.iv_sch_check.setColorFilter(Color.parseColor(ddayItemArr.get(pos).data11));
                }
            } else {
                holder.iv_sch_check.setImageResource(R.drawable.dday_svg);//default
                holder.iv_sch_check.setColorFilter(Color.parseColor(ddayItemArr.get(pos).data11));
            }
        } catch (Exception e) {
        }

        // Tapping the row body posts what 2006 with the position in arg1.
        holder.ll_touch.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Message message = handler.obtainMessage();
                message.what = 2006;
                message.arg1 = pos;
                handler.sendMessage(message);
            }
        });

        // Copied into a final local because the anonymous listener can only capture effectively
        // final variables.
        final String finalData19 = data19;

        // Posts what 2008 with the item's idx in arg1, not its position, and the D-day flag in
        // obj.
        holder.ll_dday_more.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Message message = handler.obtainMessage();
                message.what = 2008;
                message.arg1 = ddayItemArr.get(pos).idx;
                message.obj = finalData19;
                handler.sendMessage(message);
            }
        });

        // The pin click handler, posting what 2007 with the position, is attached only in the
        // normal list.
        if (isAdd || isWidget) {
            //위젯이면 상단고정 버튼 없애기
        } else {
            if (holder.rl_sch_check.getVisibility() == View.VISIBLE) {
                holder.rl_sch_check.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        Message message = handler.obtainMessage();
                        message.what = 2007;
                        message.arg1 = pos;
                        handler.sendMessage(message);
                    }
                });
            }
        }

        // Outside selection mode only the last row shows ll_bottom; with 5 items, only pos 4 shows
        // it.
        if (!isChecked) {
            if (ddayItemArr.size() - 1 == pos) {
                holder.ll_bottom.setVisibility(View.VISIBLE);
            } else {
                holder.ll_bottom.setVisibility(View.GONE);
            }
        }

        // Formats data6 for display using the device language and the saved dateNotiType.
        String strDate = CommonUtil.getTitleDateFormat(mContext, language, ddayItemArr.get(pos).data6, 0, dateNotiType);
        holder.tv_date.setText(strDate);

        String iconName;
        iconName = CommonUtil.getSchIconName(CommonUtil.nvl(ddayItemArr.get(pos).data13));

        if (!CommonUtil.nvl(iconName).equals("")) {
            holder.iv_s_icon.setImageResource(CommonUtil.getSpecialIcon(mContext, CommonUtil.nvl(iconName), iconType));
            holder.iv_s_icon.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Caches the row's child views, stored as the row view's tag, so recycled rows skip
     * findViewById.
     */
    class ViewHolder {
        LinearLayout ll_tag;
        RelativeLayout rl_sch_check;
        ImageView iv_sch_check;
        RelativeLayout rl_select;
        ImageView iv_select;
        LinearLayout ll_bottom;
        TextView tv_tag;
        TextView tv_date;
        LinearLayout ll_dday_more;
        ImageView iv_s_icon;
        LinearLayout ll_view;
        LinearLayout ll_left;
        LinearLayout ll_right;
        LinearLayout ll_touch;
        TextView tv_content;
        TextView tv_dday;
        ImageView iv_dday_more;
    }
}
