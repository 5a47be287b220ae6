/*
 * Renders a list of memo items as grid cards in a RecyclerView and reports taps to the caller
 * through a Handler. The constructor copies the display settings (colors, icon type, notification
 * formats, title size) from the UserManager singleton once, so later changes to those settings
 * show only in a newly built adapter. Each ViewHolder applies the fixed fonts and colors once,
 * when its view is inflated. onBindViewHolder then sets the per-item state on each bind. Clicks
 * post Handler messages: what 2022 for a selection toggle and 2002 for an item tap, with the
 * adapter position in arg1.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.model.MemoItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.UserManager;

public class MemoGridAdapter extends RecyclerView.Adapter<MemoGridAdapter.ViewHolder> {
    private Context mContext;
    /**
     * The caller's list is kept by reference. Positions passed to onBindViewHolder and sent in
     * messages index into whichever list was set last.
     */
    private ArrayList<MemoItem> memoItemArr = new ArrayList<>();
    /**
     * The click listeners call obtainMessage on this handler, so it must be non-null once items
     * can be tapped.
     */
    private Handler handler = null;
    private String language = "";
    private int textColor = 0;
    private int cardBgColor = 0;
    private int bgColor = 0;
    private int iconType = 0;

    private int textSubColor = 0;
    private int focusTextColor = 0;
    private int dateNotiType = 0;
    private int timeNotiType = 0;
    private int color1 = 0;
    private int color9 = 0;
    private int contentTitleFontSize = 0;

    /**
     * When true, each card shows the checkbox overlay and hides both side layouts.
     */
    private boolean isSelectMode = false;
    /**
     * When true, the captured image is loaded into the card and a bordered frame is drawn around
     * it.
     */
    private boolean isPhotoPreview = false;

    public MemoGridAdapter(Context context, ArrayList<MemoItem> _itemList, Handler handler) {
        this.mContext = context;
        this.memoItemArr = _itemList;
        this.handler = handler;

        // Passed to CommonUtil.getTitleDateFormat when the registration date is formatted in
        // onBindViewHolder.
        this.language = CommonUtil.getLocalesLanguage(mContext);
        String country = CommonUtil.getLocalesCountry(mContext);

        // Runs before the UserManager fields are read below, so the values copied into this
        // adapter are the ones just loaded.
        CommonUtil.loadUserData(mContext);

        UserManager userManager = UserManager.getInstance();
        int isDarkmode = userManager.isDarkMode;
        userManager = UserManager.getInstance();
        iconType = userManager.iconType;

        userManager = UserManager.getInstance();
        bgColor = userManager.bgColor;
        userManager = UserManager.getInstance();
        textColor = userManager.textColor;
        userManager = UserManager.getInstance();
        int pointTextColor = userManager.pointTextColor;
        userManager = UserManager.getInstance();
        int pointBgColor = userManager.pointBgColor;
        userManager = UserManager.getInstance();
        int disableTextColor = userManager.disableTextColor;
        userManager = UserManager.getInstance();
        int satTextColor = userManager.satTextColor;
        userManager = UserManager.getInstance();
        int sunTextColor = userManager.sunTextColor;
        userManager = UserManager.getInstance();
        cardBgColor = userManager.cardBgColor;
        userManager = UserManager.getInstance();
        focusTextColor = userManager.focusTextColor;
        userManager = UserManager.getInstance();
        textSubColor = userManager.textSubColor;
        userManager = UserManager.getInstance();
        dateNotiType = userManager.dateNotiType;
        userManager = UserManager.getInstance();
        timeNotiType = userManager.timeNotiType;
        userManager = UserManager.getInstance();
        color1 = userManager.color1;
        userManager = UserManager.getInstance();
        color9 = userManager.color9;

        userManager = UserManager.getInstance();
        contentTitleFontSize = userManager.contentTitleFontSize;
    }
    /**
     * Only replaces the list and the two mode flags. No notify method is called, so rows already
     * on screen change only when the RecyclerView binds them again.
     */
    public void setMemoItemArr(ArrayList<MemoItem> _itemArr, boolean _isSelectMode, boolean _isPhotoPreview) {
        memoItemArr = _itemArr;
        isSelectMode = _isSelectMode;
        isPhotoPreview = _isPhotoPreview;
    }
    /**
     * An inner class, so it reads the adapter's context and color fields. The styling here runs
     * once per inflated view, not on every bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_photo, iv_favorite, iv_lock, iv_photo_hide, iv_select;
        public TextView tv_tag, tv_title, tv_date;
        public LinearLayout ll_tag_color, ll_photo_hide, ll_left, ll_right, ll_item, ll_border;
        public RelativeLayout rl_select, rl_back_color;
        public ViewHolder(View view) {
            super(view);

            iv_photo = view.findViewById(R.id.iv_photo);
            tv_title = view.findViewById(R.id.tv_title);
            tv_date = view.findViewById(R.id.tv_date);
            iv_favorite = view.findViewById(R.id.iv_favorite);
            ll_tag_color = view.findViewById(R.id.ll_tag_color);
            rl_back_color = view.findViewById(R.id.rl_back_color);
            tv_tag = view.findViewById(R.id.tv_tag);
            iv_lock = view.findViewById(R.id.iv_lock);
            iv_photo_hide = view.findViewById(R.id.iv_photo_hide);
            ll_photo_hide = view.findViewById(R.id.ll_photo_hide);
            ll_left = view.findViewById(R.id.ll_left);
            ll_right = view.findViewById(R.id.ll_right);
            rl_select = view.findViewById(R.id.rl_select);
            iv_select = view.findViewById(R.id.iv_select);
            ll_item = view.findViewById(R.id.ll_item);
            ll_border = view.findViewById(R.id.ll_border);

            // Sets base sizes of 12 for the tag, 11 for the date and 17 bold for the title.
            // onBindViewHolder then applies contentTitleFontSize to the title on every bind.
            CommonUtil.setFontType(mContext, tv_tag, 12);
            CommonUtil.setFontType(mContext, tv_date, 11);
            CommonUtil.setFontTypeBold(mContext, tv_title, 17);

            tv_tag.setTextColor(color1);
            tv_date.setTextColor(textSubColor);
            tv_title.setTextColor(textColor);
            ll_photo_hide.setBackgroundColor(bgColor);
            iv_photo.setBackgroundColor(bgColor);
            iv_favorite.setColorFilter(color9);
            iv_lock.setColorFilter(color9);
            iv_photo_hide.setColorFilter(color9);
        }
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.memo_grid_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The final copy lets the listeners capture the position. If items move without a rebind,
        // the messages still carry the position from this bind.
        final int pos = position;
        final MemoItem memoItem = memoItemArr.get(position);

        // Holders are recycled, so visibility is reset here before the position and mode rules
        // below decide it again.
        holder.rl_select.setVisibility(View.GONE);
        holder.ll_left.setVisibility(View.VISIBLE);
        holder.ll_right.setVisibility(View.VISIBLE);

        CommonUtil.setContentListTitleFontSize(mContext, holder.tv_title, contentTitleFontSize);

        // The side layout alternates by position parity. For example, position 0 shows ll_left
        // only and position 3 shows ll_right only.
        if( position % 2 == 1 ) {
            holder.ll_left.setVisibility(View.GONE);
            holder.ll_right.setVisibility(View.VISIBLE);
        }
        else {
            holder.ll_left.setVisibility(View.VISIBLE);
            holder.ll_right.setVisibility(View.GONE);
        }

        // Select mode overrides the parity rule: both side layouts are hidden and the checkbox
        // overlay is shown.
        if (memoItem != null && isSelectMode) {
            holder.rl_select.setVisibility(View.VISIBLE);
            holder.ll_left.setVisibility(View.GONE);
            holder.ll_right.setVisibility(View.GONE);

            if (memoItem.isSelected) {
                holder.iv_select.setImageResource(R.drawable.check_on_svg);
                holder.iv_select.setColorFilter(color9);
            } else {
                holder.iv_select.setImageResource(R.drawable.check_off_svg);
                holder.iv_select.setColorFilter(color9);
            }
            // The toggle writes isSelected straight into the shared MemoItem and swaps the icon in
            // place, so no rebind is needed to show the new state.
            holder.rl_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int selected = 0;
                    if (memoItem.isSelected) {
                        memoItem.isSelected = false;
                        holder.iv_select.setImageResource(R.drawable.check_off_svg);
                        holder.iv_select.setColorFilter(color9);
                    } else {
                        memoItem.isSelected = true;
                        holder.iv_select.setImageResource(R.drawable.check_on_svg);
                        holder.iv_select.setColorFilter(color9);
                        selected = 1;
                    }

                    // notify the selection toggle: arg1 = position, arg2 = 1 if now selected
                    Message msg = handler.obtainMessage();
                    // The what code 2022 separates a selection toggle from the 2002 item tap, so
                    // the receiving handler can branch on it.
                    msg.what = 2022;
                    msg.arg1 = pos;
                    msg.arg2 = selected;
                    handler.sendMessage(msg);
                }
            });
        }
        // mutate() gives this view its own drawable state, so recoloring one card's swatch does
        // not tint other views that share the drawable resource. If the tag color is rejected by
        // Color.parseColor, or the background is not a GradientDrawable, the catch tries to make
        // the swatch transparent instead.
        try {
            ((GradientDrawable) holder.ll_tag_color.getBackground().mutate()).setColor(Color.parseColor(CommonUtil.nvl(memoItemArr.get(pos).tagColor)));
        }catch(Exception e){
            try {
                ((GradientDrawable) holder.ll_tag_color.getBackground().mutate()).setColor(Color.TRANSPARENT);
            }catch(Exception ignored){}
        }

        // The favorite icon shows only for the exact value 1. Any other value hides it.
        if (memoItem.favoriteYn == 1) {
            holder.iv_favorite.setImageResource(R.drawable.favorite_on_svg);
            holder.iv_favorite.setColorFilter(color9);
            holder.iv_favorite.setVisibility(View.VISIBLE);
        } else {
            holder.iv_favorite.setVisibility(View.GONE);
        }

        // When data2 comes back from nvl as non-empty, the lock icon and the ll_photo_hide cover
        // are shown, and the cover is painted with bgColor.
        holder.ll_photo_hide.setBackgroundColor(bgColor);
        if( ! CommonUtil.nvl(memoItemArr.get(pos).data2).equals("") ) {
            holder.iv_lock.setVisibility(View.VISIBLE);
            holder.ll_photo_hide.setVisibility(View.VISIBLE);
        }
        else {
            holder.iv_lock.setVisibility(View.GONE);
            holder.ll_photo_hide.setVisibility(View.GONE);
        }

        // The capture path is loaded as a file URI with corners rounded by 8dp. The border gets a
        // 1dp stroke in textSubColor and a transparent fill, so only the outline shows.
        if( isPhotoPreview ) {
            holder.rl_back_color.setVisibility(View.VISIBLE);
            Glide.with(mContext).load("file://" + memoItem.capture).apply(new RequestOptions().dontAnimate().dontTransform()).transform(new RoundedCorners(Math.round(CommonUtil.dpToPixel(mContext, 8)))).into(holder.iv_photo);
            try {
                ((GradientDrawable) holder.ll_border.getBackground()).setStroke((int) CommonUtil.dpToPixel(mContext, 1), textSubColor);
                ((GradientDrawable) holder.ll_border.getBackground()).setColor(Color.TRANSPARENT);
            }catch(Exception e){}
        }
        else {
            holder.rl_back_color.setVisibility(View.GONE);
        }

        holder.tv_title.setText(memoItem.title);

        // regDate is read as a ten-character date, one separator character, then hour and minute
        // joined by colons. For example, a time part of "14:05" splits into hour 14 and minute 5
        // before getNotiTime formats it.
        try {
            String dateFormat = CommonUtil.getTitleDateFormat(mContext, language, memoItem.regDate.substring(0, 10), 0, dateNotiType);
            String[] tempTime = memoItem.regDate.substring(11, memoItem.regDate.length()).split("[:]");
            String time = CommonUtil.getNotiTime(mContext, Integer.parseInt(tempTime[0]), Integer.parseInt(tempTime[1]), timeNotiType);

            holder.tv_date.setText(dateFormat + " " + time);
        } catch (Exception e) {
            // Any failure, such as a string too short for substring or a non-numeric hour, falls
            // back to showing the raw regDate.
            holder.tv_date.setText(memoItem.regDate);
        }
        holder.tv_tag.setText(memoItem.tag);

        // This listener is set on every bind, in select mode as well, and reports a tap on the
        // card with its position.
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // notify an item click: arg1 = position
                Message msg = handler.obtainMessage();
                msg.what = 2002;
                msg.arg1 = pos;
                handler.sendMessage(msg);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes from the list currently held, which setMemoItemArr may have replaced.
        return memoItemArr.size();
    }
}
