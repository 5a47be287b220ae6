/*
 * Turns a list of MemoItem objects into memo rows for an AdapterView, using theme colours, font
 * size and date and time formats that the constructor reads once from UserManager. getView reuses
 * rows through a ViewHolder kept in the row's tag. It then rebuilds each row's state from the item
 * and from the select, photo-preview and search flags. In select mode, tapping a row's checkbox
 * flips the item's isSelected field in place. It then posts a message to the supplied Handler so
 * the owner can react. setMemoItemArr swaps the list and flags but does not redraw anything, so
 * the caller must refresh the view afterwards.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.model.MemoItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.UserManager;

public class MemoListAdapter extends BaseAdapter {

    private final Context mContext;
    private final LayoutInflater mInflater;
    /**
     * Receives a message with what 2022 each time a checkbox is toggled in select mode.
     */
    private final Handler handler;

    /**
     * Holds the caller's list by reference, so selection changes made here are written onto the
     * caller's MemoItem objects.
     */
    private ArrayList<MemoItem> memoItemArr;
    private boolean isSelectMode, isPhotoPreview, isMemoSearch;

    private String language;
    /**
     * Snapshot of the user's theme settings. A theme change after construction only shows up in a
     * newly built adapter.
     */
    private int focusTextColor, cardBgColor, textColor, iconType, bgColor, textSubColor, dateNotiType, timeNotiType, color1, color9, contentTitleFontSize;

    public MemoListAdapter(Context context, ArrayList<MemoItem> item, Handler handler, boolean isMemoSearch) {
        // These defaults are all overwritten further down in the constructor.
        memoItemArr = new ArrayList<>();
        language = "";
        focusTextColor = 0;
        cardBgColor = 0;
        textColor = 0;
        iconType = 0;
        bgColor = 0;
        textSubColor = 0;
        dateNotiType = 0;
        timeNotiType = 0;
        color1 = 0;
        color9 = 0;
        contentTitleFontSize = 0;
        isSelectMode = false;
        isPhotoPreview = false;
        this.isMemoSearch = false;

        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        memoItemArr = item;
        this.handler = handler;
        this.isMemoSearch = isMemoSearch;
        language = CommonUtil.getLocalesLanguage(mContext);
        CommonUtil.getLocalesCountry(mContext);

        // Runs before the UserManager fields are read below, so the values copied here come after
        // that load.
        CommonUtil.loadUserData(mContext);

        //테마 설정
        int isDarkMode = UserManager.getInstance().isDarkMode;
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
        textSubColor = UserManager.getInstance().textSubColor;
        dateNotiType = UserManager.getInstance().dateNotiType;
        timeNotiType = UserManager.getInstance().timeNotiType;
        color1 = UserManager.getInstance().color1;
        color9 = UserManager.getInstance().color9;
        contentTitleFontSize = UserManager.getInstance().contentTitleFontSize;
    }

    @Override
    public int getCount() {
        // Throws if a null list was passed to the constructor or to setMemoItemArr.
        return memoItemArr.size();
    }

    @Override
    public MemoItem getItem(int position) {

        return memoItemArr.get(position);
    }

    @Override
    public long getItemId(int position) {

        // The position doubles as the id, so an id names a slot rather than a memo and changes
        // when the list is reordered.
        return position;
    }

    /**
     * Replaces the data and both display flags together. Row visibility is only recomputed when
     * getView runs again.
     */
    public void setMemoItemArr(ArrayList<MemoItem> item, boolean isSelectMode, boolean isPhotoPreview) {
        memoItemArr = item;
        this.isSelectMode = isSelectMode;
        this.isPhotoPreview = isPhotoPreview;
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {

        ViewHolder holder;
        // Fonts and colours are applied only when a row is first inflated, because they come from
        // fields that never change after construction. Recycled rows keep them.
        if (view == null) {
            view = mInflater.inflate(R.layout.memo_list_item, parent, false);
            holder = new ViewHolder();
            holder.iv_photo = (ImageView) view.findViewById(R.id.iv_photo);
            holder.tv_title = (TextView) view.findViewById(R.id.tv_title);
            holder.tv_date = (TextView) view.findViewById(R.id.tv_date);
            holder.iv_favorite = (ImageView) view.findViewById(R.id.iv_favorite);
            holder.ll_tag_color = (LinearLayout) view.findViewById(R.id.ll_tag_color);
            holder.rl_back_color = (RelativeLayout) view.findViewById(R.id.rl_back_color);
            holder.tv_tag = (TextView) view.findViewById(R.id.tv_tag);
            holder.ll_bottom = (LinearLayout) view.findViewById(R.id.ll_bottom);
            holder.iv_lock = (ImageView) view.findViewById(R.id.iv_lock);
            holder.iv_photo_hide = (ImageView) view.findViewById(R.id.iv_photo_hide);
            holder.ll_photo_hide = (LinearLayout) view.findViewById(R.id.ll_photo_hide);
            holder.ll_left = (LinearLayout) view.findViewById(R.id.ll_left);
            holder.ll_right = (LinearLayout) view.findViewById(R.id.ll_right);
            holder.rl_select = (RelativeLayout) view.findViewById(R.id.rl_select);
            holder.iv_select = (ImageView) view.findViewById(R.id.iv_select);
            holder.ll_border = (LinearLayout) view.findViewById(R.id.ll_border);
            holder.ll_memo_top = (LinearLayout) view.findViewById(R.id.ll_memo_top);

            CommonUtil.setFontType(mContext, holder.tv_tag, 12);
            CommonUtil.setFontType(mContext, holder.tv_date, 13);
            CommonUtil.setFontTypeBold(mContext, holder.tv_title, 17);
            // Called after the bold 17 setup, so whatever sizing it applies from the user setting
            // comes last.
            CommonUtil.setContentListTitleFontSize(mContext, holder.tv_title, contentTitleFontSize);

            holder.tv_tag.setTextColor(color1);
            holder.tv_date.setTextColor(textSubColor);
            holder.tv_title.setTextColor(textColor);

            holder.iv_favorite.setColorFilter(color9);
            holder.iv_lock.setColorFilter(color9);
            holder.iv_photo_hide.setColorFilter(color9);
            holder.iv_select.setColorFilter(color9);

            view.setTag(holder);
        } else {

            holder = (ViewHolder) view.getTag();
        }

        // A recycled row may still show select-mode state from earlier, so the default layout is
        // restored before the flag is checked.
        holder.rl_select.setVisibility(View.GONE);
        holder.ll_left.setVisibility(View.VISIBLE);
        holder.ll_right.setVisibility(View.VISIBLE);
        if (isSelectMode) {
            holder.rl_select.setVisibility(View.VISIBLE);
            holder.ll_left.setVisibility(View.GONE);
            holder.ll_right.setVisibility(View.GONE);

            if (memoItemArr.get(pos).isSelected) {
                holder.iv_select.setImageResource(R.drawable.check_on_svg);
                holder.iv_select.setColorFilter(color9);
            } else {
                holder.iv_select.setImageResource(R.drawable.check_off_svg);
                holder.iv_select.setColorFilter(color9);
            }

            // The anonymous listener needs a final reference to this row's holder. pos is captured
            // the same way, since the parameter is never reassigned.
            final ViewHolder selectHolder = holder;
            holder.rl_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // select ends up as 1 when the item becomes selected and 0 when it is cleared,
                    // and is sent as arg2.
                    int select = 0;
                    if (memoItemArr.get(pos).isSelected) {
                        memoItemArr.get(pos).isSelected = false;
                        select = 0;

                        selectHolder.iv_select.setImageResource(R.drawable.check_off_svg);
                        selectHolder.iv_select.setColorFilter(color9);
                    } else {
                        memoItemArr.get(pos).isSelected = true;
                        select = 1;

                        selectHolder.iv_select.setImageResource(R.drawable.check_on_svg);
                        selectHolder.iv_select.setColorFilter(color9);
                    }

                    // arg1 carries the list position, so the receiver can look up the same item in
                    // its own list.
                    Message msg = handler.obtainMessage();
                    msg.what = 2022;
                    msg.arg1 = pos;
                    msg.arg2 = select;
                    handler.sendMessage(msg);
                }
            });
        }

        //태그 색상 변경
        try {
            ((GradientDrawable)holder.ll_tag_color.getBackground().mutate()).setColor(Color.parseColor(CommonUtil.nvl(memoItemArr.get(pos).tagColor)));
        } catch (Exception e) {
            // Reached when tagColor cannot be parsed as a colour, or when the background is not a
            // GradientDrawable. In the first case the swatch becomes transparent. mutate() gives
            // this row its own drawable state, so one row's colour does not spread to other rows
            // that share the resource.
            if (holder.ll_tag_color.getBackground() instanceof GradientDrawable) {
                ((GradientDrawable)holder.ll_tag_color.getBackground().mutate()).setColor(Color.TRANSPARENT);
            }
        }
        // Only a value of exactly 1 shows the star. Any other value hides it.
        if (memoItemArr.get(pos).favoriteYn == 1) {
            holder.iv_favorite.setImageResource(R.drawable.favorite_on_svg);
            holder.iv_favorite.setColorFilter(color9);
            holder.iv_favorite.setVisibility(View.VISIBLE);
        } else {
            holder.iv_favorite.setVisibility(View.GONE);
        }

        // The overlay takes the screen background colour, so for a memo with non-empty data2 it
        // covers the preview photo along with showing the lock icon.
        holder.ll_photo_hide.setBackgroundColor(bgColor);
        if (!CommonUtil.nvl(memoItemArr.get(pos).data2).equals("")) {
            holder.iv_lock.setVisibility(View.VISIBLE);
            holder.ll_photo_hide.setVisibility(View.VISIBLE);
        } else {
            holder.iv_lock.setVisibility(View.GONE);
            holder.ll_photo_hide.setVisibility(View.GONE);
        }

        // Loads the capture path as a local file with 8dp rounded corners. When preview is off,
        // the whole photo block is hidden and nothing is loaded.
        if (isPhotoPreview) {
            holder.rl_back_color.setVisibility(View.VISIBLE);
            Glide.with(mContext).load("file://"+memoItemArr.get(pos).capture)
                    .apply(new RequestOptions().dontAnimate().dontTransform())
                    .transform(new RoundedCorners(Math.round(CommonUtil.dpToPixel(mContext, 8))))
                    .into(holder.iv_photo);

            try {
                // Draws a 1px-per-dp outline in the sub text colour with a transparent fill. Any
                // failure, such as a background that is not a GradientDrawable, is ignored and the
                // border is skipped.
                GradientDrawable drawable = (GradientDrawable)holder.ll_border.getBackground();
                drawable.setStroke((int)CommonUtil.dpToPixel(mContext, 1), textSubColor);
                drawable.setColor(Color.TRANSPARENT);
            } catch (Exception e) {
            }
        } else {
            holder.rl_back_color.setVisibility(View.GONE);
        }

        holder.tv_title.setText(memoItemArr.get(pos).title);

        try {
            // regDate is expected to hold a date in its first ten characters and a colon-separated
            // time from index 11 onward. For example, a time part of 14:05 gives hour 14 and
            // minute 5, which getNotiTime formats according to timeNotiType.
            String fDate = CommonUtil.getTitleDateFormat(mContext, language, memoItemArr.get(pos).regDate.substring(0, 10), 0, dateNotiType);
            String[] titleTimeArr = memoItemArr.get(pos).regDate.substring(11, memoItemArr.get(pos).regDate.length()).split("[:]");
            String fTime = CommonUtil.getNotiTime(mContext, Integer.parseInt(titleTimeArr[0]), Integer.parseInt(titleTimeArr[1]), timeNotiType);
            holder.tv_date.setText(fDate + " " + fTime);
        } catch (Exception e) {
            // A short string, a null regDate or a non-numeric time all land here, and the raw
            // stored value is shown instead.
            holder.tv_date.setText(memoItemArr.get(pos).regDate);
        }

        holder.tv_tag.setText(memoItemArr.get(pos).tag);

        // In search mode only the first row shows the header block. Every other row, and every row
        // outside search mode, hides it.
        if (isMemoSearch) {
            if (pos == 0) {
                holder.ll_memo_top.setVisibility(View.VISIBLE);
            } else {
                holder.ll_memo_top.setVisibility(View.GONE);
            }
        } else {
            holder.ll_memo_top.setVisibility(View.GONE);
        }

        //리스트의 맨 아래 일 때
        if ((memoItemArr.size() - 1) == pos) {
            holder.ll_bottom.setVisibility(View.VISIBLE);
        } else {
            holder.ll_bottom.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Caches the row's child views once at inflation, so that reused rows skip the repeated
     * findViewById lookups.
     */
    class ViewHolder {
        TextView tv_title;
        TextView tv_date;
        TextView tv_tag;
        ImageView iv_photo;
        ImageView iv_favorite;
        LinearLayout ll_tag_color;
        RelativeLayout rl_back_color;
        LinearLayout ll_bottom;
        ImageView iv_lock;
        LinearLayout ll_photo_hide;
        ImageView iv_photo_hide;
        LinearLayout ll_left;
        LinearLayout ll_right;
        RelativeLayout rl_select;
        ImageView iv_select;
        LinearLayout ll_border;
        LinearLayout ll_memo_top;
    }
}
