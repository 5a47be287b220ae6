/*
 * Feeds a list view that mixes memo rows and folder rows, choosing between two layouts per item by
 * its itemType. The constructor copies theme colors and display settings out of UserManager once.
 * getView inflates the matching layout, caches its child views in a ViewHolder stored as the
 * view's tag, and then rebinds every visible piece from the item at that position. Taps travel
 * back to the owner only through the Handler: select-mode toggles send what 2022 with the position
 * and a 0/1 flag, and folder taps send what 2032 with the folder's idx. setMemoItemArr swaps the
 * data and mode flags but does not itself refresh the list.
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

public class MemoListSubAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The constructor replaces this with the caller's list reference, so selection flags written
     * into its items are visible to the caller through the same objects.
     */
    private ArrayList<MemoItem> memoItemArr = new ArrayList<>();
    /**
     * Receives every click event this adapter reports; it must be non-null before any select or
     * folder tap happens.
     */
    private Handler handler;

    /**
     * Theme and format values copied from UserManager in the constructor; later changes to the
     * user's settings are not seen by an existing adapter.
     */
    private String language = "";
    private int focusTextColor = 0;
    private int cardBgColor = 0;
    private int lineColor = 0;
    private int textColor = 0;
    private int iconType = 0;
    private int bgColor = 0;
    private int textSubColor = 0;
    private int dateNotiType = 0;
    private int timeNotiType = 0;
    private int color1 = 0;
    private int color9 = 0;
    private int isDarkMode = 0;
    private int contentTitleFontSize = 0;
    private boolean isMemoSearch = false;

    /**
     * Set only through setMemoItemArr and read on every bind, so a new value takes effect for rows
     * bound after the call.
     */
    private boolean isSelectMode = false;
    private boolean isPhotoPreview = false;
    private int folderCount = 0;

    /**
     * These two values must match the 0 and 1 that getItemViewType returns and stay below
     * getViewTypeCount, or recycled views could be handed to the wrong layout.
     */
    private final int VIEW_TYPE_ROW_0 = 0;
    private final int VIEW_TYPE_ROW_1 = 1;

    /**
     * Holds the child views of one inflated row; only the fields belonging to that row's layout
     * are filled, and the others stay null.
     */
    static class ViewHolder {
        LinearLayout ll_folder_bg;
        LinearLayout ll_folder;
        ImageView iv_folder_color;
        TextView tv_folder;
        TextView tv_folder_count;

        ImageView iv_photo;
        TextView tv_title;
        ImageView iv_favorite;
        LinearLayout ll_folder_bottom;
        LinearLayout ll_grid_bottom;
        LinearLayout ll_bottom;
        RelativeLayout rl_folder;
        ImageView iv_photo_hide;
        LinearLayout ll_photo_hide;
        RelativeLayout rl_back_color;
        LinearLayout ll_tag_color;
        TextView tv_tag;
        LinearLayout ll_top;
        TextView tv_date;
        ImageView iv_lock;

        LinearLayout ll_left;
        LinearLayout ll_right;
        RelativeLayout rl_select;
        ImageView iv_select;
        LinearLayout ll_memo_top;
        LinearLayout ll_border;
    }

    public MemoListSubAdapter(Context context, ArrayList<MemoItem> mArr, Handler handler, boolean searchMode) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        memoItemArr = mArr;
        this.handler = handler;
        this.isMemoSearch = searchMode;

        // The language is passed to the date formatter in getView; the country value is not used
        // further here.
        language = CommonUtil.getLocalesLanguage(mContext);
        String country = CommonUtil.getLocalesCountry(mContext);
        // User data is loaded before the UserManager reads below, so the copied colors come from
        // the stored settings.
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
        textSubColor = UserManager.getInstance().textSubColor;
        dateNotiType = UserManager.getInstance().dateNotiType;
        timeNotiType = UserManager.getInstance().timeNotiType;
        lineColor = UserManager.getInstance().lineColor;
        color1 = UserManager.getInstance().color1;
        color9 = UserManager.getInstance().color9;
        contentTitleFontSize = UserManager.getInstance().contentTitleFontSize;
    }

    /**
     * Two types let the list keep separate recycle pools, so a memo layout is never reused for a
     * folder row or the reverse.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Any itemType other than 9999 is treated as a memo row, including unexpected values.
        int number = 0;
        // itemType 9999 marks a folder row
        if (memoItemArr.get(position).itemType == 9999) {
            number = VIEW_TYPE_ROW_1;
        } else {
            number = VIEW_TYPE_ROW_0;
        }

        return number;
    }

    @Override
    public int getCount() {
        return memoItemArr.size();
    }

    @Override
    public MemoItem getItem(int i) {
        return memoItemArr.get(i);
    }

    /**
     * The position is the id, so ids are not stable when the list contents change.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * The list view does not redraw until the caller asks for it after this call.
     */
    public void setMemoItemArr(ArrayList<MemoItem> data, boolean selectMode, boolean isPhotoPreview, int folderCount) {
        memoItemArr = data;
        this.isSelectMode = selectMode;
        this.isPhotoPreview = isPhotoPreview;
        this.folderCount = folderCount;
    }

    @Override
    public View getView(final int pos, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;

        int type = getItemViewType(pos);

        if (view == null) {
            holder = new ViewHolder();

            if (type == VIEW_TYPE_ROW_0) {
                view = mInflater.inflate(R.layout.memo_list_item, viewGroup, false);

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

                // Fonts and colors are applied only at inflation, because the theme values are
                // fixed for this adapter's lifetime.
                CommonUtil.setFontType(mContext, holder.tv_tag, 12);
                CommonUtil.setFontType(mContext, holder.tv_date, 13);
                CommonUtil.setFontTypeBold(mContext, holder.tv_title, 17);
                CommonUtil.setContentListTitleFontSize(mContext, holder.tv_title, contentTitleFontSize);
                holder.tv_tag.setTextColor(color1);
                holder.tv_date.setTextColor(textSubColor);
                holder.tv_title.setTextColor(textColor);
                holder.iv_favorite.setColorFilter(color9);
                holder.iv_lock.setColorFilter(color9);
                holder.iv_photo_hide.setColorFilter(color9);
                holder.iv_select.setColorFilter(color9);

            } else if (type == VIEW_TYPE_ROW_1) {
                view = mInflater.inflate(R.layout.memo_folder_item, viewGroup, false);

                holder.ll_folder_bg = (LinearLayout) view.findViewById(R.id.ll_folder_bg);
                holder.ll_folder = (LinearLayout) view.findViewById(R.id.ll_folder);
                holder.iv_folder_color = (ImageView) view.findViewById(R.id.iv_folder_color);
                holder.tv_folder = (TextView) view.findViewById(R.id.tv_folder);
                holder.tv_folder_count = (TextView) view.findViewById(R.id.tv_folder_count);
                holder.ll_grid_bottom = (LinearLayout) view.findViewById(R.id.ll_grid_bottom);
                holder.ll_folder_bottom = (LinearLayout) view.findViewById(R.id.ll_folder_bottom);
                holder.ll_top = (LinearLayout) view.findViewById(R.id.ll_top);
                holder.rl_folder = (RelativeLayout) view.findViewById(R.id.rl_folder);

                CommonUtil.setFontTypeBold(mContext, holder.tv_folder, 16);
                CommonUtil.setFontTypeBold(mContext, holder.tv_folder_count, 15);
                holder.tv_folder.setTextColor(textColor);
                holder.tv_folder_count.setTextColor(textColor);
            }

            // Storing the holder as the tag lets later binds skip the findViewById lookups.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        switch (type) {
            case VIEW_TYPE_ROW_0:
                // Visibility is reset first on every bind because a recycled row may still show
                // the select-mode state from its previous item.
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

                    // The listener is replaced on every bind, so it always refers to the current
                    // position. Outside select mode the old listener stays attached, but rl_select
                    // is hidden and cannot be tapped.
                    final ViewHolder finalHolder = holder;
                    holder.rl_select.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Example: tapping a row whose isSelected is true clears the flag,
                            // shows the empty check, and sends arg2 0. An unselected row becomes
                            // selected and sends 1.
                            int isSelected = 0;
                            if (memoItemArr.get(pos).isSelected) {
                                memoItemArr.get(pos).isSelected = false;
                                finalHolder.iv_select.setImageResource(R.drawable.check_off_svg);
                                finalHolder.iv_select.setColorFilter(color9);
                                isSelected = 0;
                            } else {
                                memoItemArr.get(pos).isSelected = true;
                                finalHolder.iv_select.setImageResource(R.drawable.check_on_svg);
                                finalHolder.iv_select.setColorFilter(color9);
                                isSelected = 1;
                            }

                            // arg1 is the list position here, unlike the folder tap, which sends
                            // the item's idx.
                            Message msg = handler.obtainMessage();
                            msg.what = 2022;
                            msg.arg1 = pos;
                            msg.arg2 = isSelected;
                            handler.sendMessage(msg);
                        }
                    });
                }

                // A missing or unparsable tagColor, or a background that is not a
                // GradientDrawable, throws here. The tag then shows no color.
                try {
                    // mutate gives this view its own drawable state, so recoloring one tag does
                    // not recolor other rows that share the same background resource.
                    GradientDrawable bgShape_0 = (GradientDrawable) holder.ll_tag_color.getBackground().mutate();
                    bgShape_0.setColor(Color.parseColor(CommonUtil.nvl(memoItemArr.get(pos).tagColor)));
                } catch (Exception e) {
                    // The fallback clears the color so a recycled row does not keep the previous
                    // item's tag color.
                    if (holder.ll_tag_color.getBackground() instanceof GradientDrawable) {
                        ((GradientDrawable) holder.ll_tag_color.getBackground().mutate()).setColor(Color.TRANSPARENT);
                    }
                }

                if (memoItemArr.get(pos).favoriteYn == 1) {
                    holder.iv_favorite.setImageResource(R.drawable.favorite_on_svg);
                    holder.iv_favorite.setColorFilter(color9);
                    holder.iv_favorite.setVisibility(View.VISIBLE);
                } else {
                    holder.iv_favorite.setVisibility(View.GONE);
                }

                // The cover layer's background is set on every bind, whether or not it is shown.
                holder.ll_photo_hide.setBackgroundColor(bgColor);

                // A non-empty data2 shows the lock icon and the ll_photo_hide layer. An empty or
                // null data2 hides both, because nvl is applied before the comparison.
                if (!CommonUtil.nvl(memoItemArr.get(pos).data2).equals("")) {
                    holder.iv_lock.setVisibility(View.VISIBLE);
                    holder.ll_photo_hide.setVisibility(View.VISIBLE);

                } else {
                    holder.iv_lock.setVisibility(View.GONE);
                    holder.ll_photo_hide.setVisibility(View.GONE);

                }

                // The photo area is shown only in preview mode, and the image is loaded only then,
                // from the capture path as a file URI.
                if (isPhotoPreview) {
                    holder.rl_back_color.setVisibility(View.VISIBLE);

                    RequestOptions options = new RequestOptions()
                            .dontAnimate()
                            .dontTransform();

                    Glide.with(mContext)
                            .load("file://" + memoItemArr.get(pos).capture)
                            .apply(options)
                            .transform(new RoundedCorners(Math.round(CommonUtil.dpToPixel(mContext, 8))))
                            .into(holder.iv_photo);

                    try {
                        // The border is a 1 dp stroke in textSubColor with a transparent fill; a
                        // background that is not a GradientDrawable is left unchanged.
                        GradientDrawable shape_0 = (GradientDrawable) holder.ll_border.getBackground();
                        shape_0.setStroke((int) CommonUtil.dpToPixel(mContext, 1), textSubColor);
                        shape_0.setColor(0x00000000);
                    } catch (Exception e) {

                    }
                } else {
                    holder.rl_back_color.setVisibility(View.GONE);
                }

                holder.tv_title.setText(memoItemArr.get(pos).title);

                try {
                    // regDate is read as a 10-character date, a separator, and then a time. For a
                    // time part of "14:05", timeSp is ["14","05"], so hour 14 and minute 5 go to
                    // getNotiTime.
                    String dateStr = CommonUtil.getTitleDateFormat(mContext, language, memoItemArr.get(pos).regDate.substring(0, 10), 0, dateNotiType);
                    String timePart = memoItemArr.get(pos).regDate.substring(11, memoItemArr.get(pos).regDate.length());
                    String[] timeSp = timePart.split("[:]");
                    String timeStr = CommonUtil.getNotiTime(mContext, Integer.parseInt(timeSp[0]), Integer.parseInt(timeSp[1]), timeNotiType);

                    holder.tv_date.setText(dateStr + " " + timeStr);
                } catch (Exception e) {
                    // A regDate that is too short or has a time that is not numeric throws above,
                    // and the raw string is shown instead.
                    holder.tv_date.setText(memoItemArr.get(pos).regDate);
                }

                holder.tv_tag.setText(memoItemArr.get(pos).tag);

                // In search mode only the first row shows ll_memo_top. In normal mode every row
                // hides it.
                if (isMemoSearch) {
                    if (pos == 0) {
                        holder.ll_memo_top.setVisibility(View.VISIBLE);
                    } else {
                        holder.ll_memo_top.setVisibility(View.GONE);
                    }
                } else {
                    holder.ll_memo_top.setVisibility(View.GONE);
                }

                // Only the last row shows ll_bottom: with 5 items, only position 4.
                if (memoItemArr.size() - 1 == pos) {
                    holder.ll_bottom.setVisibility(View.VISIBLE);
                } else {
                    holder.ll_bottom.setVisibility(View.GONE);
                }

                break;

            case VIEW_TYPE_ROW_1:
                // The stroke is 2 dp in the folder's tagColor, with a bgColor fill, and rl_folder
                // is filled with the same tagColor. If tagColor does not parse, these steps stop
                // at the failure and the row keeps whatever colors it already had.
                holder.ll_folder_bg.setVisibility(View.VISIBLE);
                try {
                    GradientDrawable shape = (GradientDrawable) holder.ll_folder_bg.getBackground();
                    shape.setStroke((int) CommonUtil.dpToPixel(mContext, 2), Color.parseColor(memoItemArr.get(pos).tagColor));
                    shape.setColor(bgColor);
                    holder.rl_folder.setBackgroundColor(Color.parseColor(memoItemArr.get(pos).tagColor));
                } catch (Exception e) {

                }

                // isDarkMode values 1 to 12 each pick their own drawable; any other value,
                // including 0, uses clear_tag.
                int colorRes = 0;
                if (isDarkMode == 1) {
                    colorRes = R.drawable.clear_tag_dark;
                    holder.iv_folder_color.setBackgroundResource(colorRes);
                } else if (isDarkMode == 2) {
                    colorRes = R.drawable.clear_tag1;
                    holder.iv_folder_color.setBackgroundResource(colorRes);
                } else if (isDarkMode == 3) {
                    colorRes = R.drawable.clear_tag2;
                    holder.iv_folder_color.setBackgroundResource(colorRes);
                } else if (isDarkMode == 4) {
                    colorRes = R.drawable.clear_tag3;
                    holder.iv_folder_color.setBackgroundResource(colorRes);
                } else if (isDarkMode == 5) {
                    colorRes = R.drawable.clear_tag4;
                    holder.iv_folder_color.setBackgroundResource(colorRes);
                } else if (isDarkMode == 6) {
                    colorRes = R.drawable.clear_tag5;
                    holder.iv_folder_color.setBackgroundResource(colorRes);
                } else if (isDarkMode == 7) {
                    colorRes = R.drawable.clear_tag6;
                    holder.iv_folder_color.setBackgroundResource(colorRes);
                } else if (isDarkMode == 8) {
                    colorRes = R.drawable.clear_tag7;
                    holder.iv_folder_color.setBackgroundResource(colorRes);
                } else if (isDarkMode == 9) {
                    colorRes = R.drawable.clear_tag8;
                    holder.iv_folder_color.setBackgroundResource(colorRes);
                } else if (isDarkMode == 10) {
                    colorRes = R.drawable.clear_tag9;
                    holder.iv_folder_color.setBackgroundResource(colorRes);
                } else if (isDarkMode == 11) {
                    colorRes = R.drawable.clear_tag10;
                    holder.iv_folder_color.setBackgroundResource(colorRes);
                } else if (isDarkMode == 12) {
                    colorRes = R.drawable.clear_tag11;
                    holder.iv_folder_color.setBackgroundResource(colorRes);
                } else {
                    colorRes = R.drawable.clear_tag;
                    holder.iv_folder_color.setBackgroundResource(colorRes);
                }

                // nvl keeps a missing tag from being set as the folder name.
                holder.tv_folder.setText(CommonUtil.nvl(memoItemArr.get(pos).tag));
                // The count shown is the item's favoriteYn value converted to text; concatenating
                // with an empty string avoids setText(int), which would treat the number as a
                // resource id.
                holder.tv_folder_count.setText("" + memoItemArr.get(pos).favoriteYn);

                // Only the first row hides ll_top.
                if (pos == 0) {
                    holder.ll_top.setVisibility(View.GONE);
                } else {
                    holder.ll_top.setVisibility(View.VISIBLE);
                }

                // ll_folder_bottom is shown only when memoYn is exactly 1.
                if (memoItemArr.get(pos).memoYn == 1) {
                    holder.ll_folder_bottom.setVisibility(View.VISIBLE);
                } else {
                    holder.ll_folder_bottom.setVisibility(View.GONE);
                }

                holder.ll_grid_bottom.setVisibility(View.GONE);

                // The folder listener sends the item's idx rather than its position, so the
                // receiver can identify the folder even if list positions shift.
                holder.ll_folder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Message msg = handler.obtainMessage();
                        msg.what = 2032;
                        msg.arg1 = memoItemArr.get(pos).idx;
                        handler.sendMessage(msg);
                    }
                });

                break;
        }

        return view;
    }
}
