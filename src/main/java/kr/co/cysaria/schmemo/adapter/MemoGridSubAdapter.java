/*
 * Shows memo cards in a two-column grid, with folder rows mixed into the same list. The
 * constructor copies theme colors and format settings from the UserManager singleton into fields
 * once, and both view holders and the bind code read those fields. Items with itemType 9999 bind
 * as folder rows and all others as memo cards. Taps and selection toggles are not handled here:
 * each one is posted as a Handler message to the owner (2032 folder tap, 2022 selection toggle,
 * 2002 memo tap). setMemoItemArr swaps the list and display flags without notifying the
 * RecyclerView, so the new data is drawn only after a notify call.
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

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.model.MemoItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.UserManager;

public class MemoGridSubAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Shared by both view types. Selection toggles write isSelected straight into these items, so
     * the owner sees the changes in its own list.
     */
    private ArrayList<MemoItem> memoItemArr;

    /**
     * Locale language, passed to the date formatter in onBindViewHolder.
     */
    private String language = "";

    // 화면 관련
    private int textColor = 0;
    /**
     * Theme colors below are snapshots taken in the constructor. Nothing here refreshes them, so a
     * theme change needs a new adapter.
     */
    private int cardBgColor = 0;
    private int bgColor = 0;
    private int iconType = 0;
    private int textSubColor = 0;
    private int focusTextColor = 0;
    private int dateNotiType = 0;
    private int timeNotiType = 0;
    private int color1 = 0;
    private int color9 = 0;
    /**
     * Used only as a theme index. Values 1 to 12 each pick a clear_tag drawable variant for folder
     * rows, and any other value uses the default clear_tag.
     */
    private int isDarkMode = 0;
    private int contentTitleFontSize = 0;
    /**
     * When true, memo cards show the check overlay in place of the column layouts.
     */
    private boolean isSelectMode = false;
    private boolean isPhotoPreview = false;
    /**
     * Number of folder rows at the head of the list. It is subtracted from the position so memo
     * cards alternate columns starting from the first memo.
     */
    private int folderCount = 0;

    private Handler handler;

    /**
     * Reads the locale first, then user data, then the display settings. Several of the values
     * read here are held only in locals, and the fields keep the rest for binding.
     */
    public MemoGridSubAdapter(Context mContext, ArrayList<MemoItem> memoItemArr, Handler handler) {
        super();

        this.mContext = mContext;
        this.memoItemArr = memoItemArr;
        this.handler = handler;

        this.language = CommonUtil.getLocalesLanguage(mContext);
        String country = CommonUtil.getLocalesCountry(this.mContext);

        // Runs before the UserManager reads below, so they see whatever this call loads.
        CommonUtil.loadUserData(mContext);

        isDarkMode = UserManager.getInstance().isDarkMode;
        iconType = UserManager.getInstance().iconType;
        bgColor = UserManager.getInstance().bgColor;
        textColor = UserManager.getInstance().textColor;
        int textHintColor = UserManager.getInstance().pointTextColor;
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

    /**
     * Must agree with onCreateViewHolder: 1 inflates a folder row and 0 inflates a memo card.
     */
    @Override
    public int getItemViewType(int position) {
        if (memoItemArr.get(position).itemType == 9999)
            return 1;
        else
            return 0;
    }

    /**
     * Replaces the list reference and the three display flags together. No notify call is made
     * here.
     */
    public void setMemoItemArr(ArrayList<MemoItem> memoItemArr, boolean isSelectMode, boolean isPhotoPreview, int folderCount) {
        this.memoItemArr = memoItemArr;
        this.isSelectMode = isSelectMode;
        this.isPhotoPreview = isPhotoPreview;
        this.folderCount = folderCount;
    }

    /**
     * getItemViewType only returns 0 or 1, so one of the two branches always sets the holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v;
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == 0) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.memo_grid_item, parent, false);
            viewHolder = new ViewHolder(v);
        } else if (viewType == 1) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.memo_folder_item, parent, false);
            viewHolder = new FolderViewHolder(v);
        }
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return memoItemArr.size();
    }

    /**
     * Chooses the binding by holder class. Holders are recycled, so every visibility a branch
     * depends on is set again on each bind.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof FolderViewHolder) {

            FolderViewHolder viewHolder = (FolderViewHolder) holder;
            final MemoItem memoItem = memoItemArr.get(position);
            if (memoItem == null)
                return;

            viewHolder.ll_folder_bg.setVisibility(View.VISIBLE);

            // Fails if the background is not a GradientDrawable or tagColor is not a parsable
            // color string such as "#FF8800". The exception is swallowed and the row keeps its
            // earlier stroke and colors.
            try {
                GradientDrawable drawable = (GradientDrawable) viewHolder.ll_folder_bg.getBackground();
                int shadowColor = bgColor;
                // Draws a 2dp border in the tag color and fills the inside with the screen
                // background color.
                drawable.setStroke((int) CommonUtil.dpToPixel(mContext, 2), Color.parseColor(memoItem.tagColor));
                drawable.setColor(shadowColor);
                viewHolder.rl_folder.setBackgroundColor(Color.parseColor(memoItem.tagColor));
            } catch (Exception e) {}

            // 각 테마별 위젯 색상
            if( isDarkMode == 1 )
                viewHolder.iv_folder_color.setBackgroundResource(R.drawable.clear_tag_dark);
            else if( isDarkMode == 2 )
                viewHolder.iv_folder_color.setBackgroundResource(R.drawable.clear_tag1);
            else if( isDarkMode == 3 )
                viewHolder.iv_folder_color.setBackgroundResource(R.drawable.clear_tag2);
            else if( isDarkMode == 4 )
                viewHolder.iv_folder_color.setBackgroundResource(R.drawable.clear_tag3);
            else if( isDarkMode == 5 )
                viewHolder.iv_folder_color.setBackgroundResource(R.drawable.clear_tag4);
            else if( isDarkMode == 6 )
                viewHolder.iv_folder_color.setBackgroundResource(R.drawable.clear_tag5);
            else if( isDarkMode == 7 )
                viewHolder.iv_folder_color.setBackgroundResource(R.drawable.clear_tag6);
            else if( isDarkMode == 8 )
                viewHolder.iv_folder_color.setBackgroundResource(R.drawable.clear_tag7);
            else if( isDarkMode == 9 )
                viewHolder.iv_folder_color.setBackgroundResource(R.drawable.clear_tag8);
            else if( isDarkMode == 10 )
                viewHolder.iv_folder_color.setBackgroundResource(R.drawable.clear_tag9);
            else if( isDarkMode == 11 )
                viewHolder.iv_folder_color.setBackgroundResource(R.drawable.clear_tag10);
            else if( isDarkMode == 12 )
                viewHolder.iv_folder_color.setBackgroundResource(R.drawable.clear_tag11);
            else
                viewHolder.iv_folder_color.setBackgroundResource(R.drawable.clear_tag);

            // 폴더 텍스트
            viewHolder.tv_folder.setText(CommonUtil.nvl(memoItem.tag));
            // For folder rows, favoriteYn is shown as the count. The "" + form turns the int into
            // text; setText(int) would treat it as a resource id.
            viewHolder.tv_folder_count.setText("" + memoItem.favoriteYn);

            // Only the first row in the list hides the top spacer.
            if (position == 0)  viewHolder.ll_top.setVisibility(View.GONE);
            else viewHolder.ll_top.setVisibility(View.VISIBLE);

            // memoYn equal to 1 shows the folder's bottom section, and any other value hides it.
            if (memoItem.memoYn == 1)
                viewHolder.ll_folder_bottom.setVisibility(View.VISIBLE);
            else {
                viewHolder.ll_folder_bottom.setVisibility(View.GONE);
            }
            viewHolder.ll_grid_bottom.setVisibility(View.VISIBLE);

            // Sends the folder's idx, not its adapter position, so the owner can find the folder
            // by id.
            viewHolder.ll_folder.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Message message = handler.obtainMessage();
                    message.what = 2032;
                    message.arg1 = memoItem.idx;
                    handler.sendMessage(message);
                }
            });

        } else if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;

            final MemoItem memoItem = memoItemArr.get(position);
            if( memoItem == null )  return;

            // Resets the select overlay and both columns before the rules below run, because a
            // recycled holder may still show another item's state. Outside select mode rl_select
            // stays hidden, so a listener left from an earlier bind cannot fire.
            viewHolder.rl_select.setVisibility(View.GONE);
            viewHolder.ll_left.setVisibility(View.VISIBLE);
            viewHolder.ll_right.setVisibility(View.VISIBLE);

            CommonUtil.setContentListTitleFontSize(mContext, viewHolder.tv_title, contentTitleFontSize);

            // 폴더 항목을 제외한 위치 기준
            int floatingPosition = position;
            // With folderCount 3, position 3 becomes 0 (left column) and position 4 becomes 1
            // (right). Positions inside the folder range are clamped to 0.
            if( folderCount > 0 ) {
                floatingPosition = floatingPosition - folderCount;
                if( floatingPosition < 0 )
                    floatingPosition = 0;
            }
            // Even offsets use the left layout and odd offsets use the right one.
            int pos = floatingPosition % 2;

            // 왼쪽 또는 오른쪽 리스트 전환
            if( pos == 1 ) {
                viewHolder.ll_left.setVisibility(View.GONE);
                viewHolder.ll_right.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ll_left.setVisibility(View.VISIBLE);
                viewHolder.ll_right.setVisibility(View.GONE);
            }

            // 선택 모드
            if (memoItem != null && isSelectMode) {
                // Select mode overrides the column choice above: both columns are hidden and only
                // the check overlay shows.
                viewHolder.rl_select.setVisibility(View.VISIBLE);
                viewHolder.ll_left.setVisibility(View.GONE);
                viewHolder.ll_right.setVisibility(View.GONE);

                // 선택 체크
                if (memoItem.isSelected) {
                    // Both check states use the same color9 tint; only the icon differs.
                    viewHolder.iv_select.setImageResource(R.drawable.check_on_svg);
                    viewHolder.iv_select.setColorFilter(color9);
                } else {
                    viewHolder.iv_select.setImageResource(R.drawable.check_off_svg);
                    viewHolder.iv_select.setColorFilter(color9);
                }

                // Flips isSelected on the list item and updates the icon in place, without a
                // rebind. The message carries the bind-time position in arg1 and the new state in
                // arg2 (1 selected, 0 cleared).
                viewHolder.rl_select.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        int arg2 = 0;
                        if (memoItem.isSelected) {   // 선택 취소
                            memoItem.isSelected = false;
                            viewHolder.iv_select.setImageResource(R.drawable.check_off_svg);
                            viewHolder.iv_select.setColorFilter(color9);
                        } else {    // 선택
                            arg2 = 1;
                            memoItem.isSelected = true;
                            viewHolder.iv_select.setImageResource(R.drawable.check_on_svg);
                            viewHolder.iv_select.setColorFilter(color9);
                        }

                        Message message = handler.obtainMessage();
                        message.what = 2022;
                        message.arg1 = position;
                        message.arg2 = arg2;
                        handler.sendMessage(message);
                    }
                });
            }

            // A tag color that cannot be parsed leaves the strip with no color.
            try {
                // mutate() gives this view its own drawable state, so recoloring one card's strip
                // does not recolor other views that share the same background resource.
                GradientDrawable leftDrawable = (GradientDrawable) viewHolder.ll_tag_color.getBackground().mutate();
                leftDrawable.setColor(Color.parseColor(CommonUtil.nvl(memoItemArr.get(position).tagColor)));
            } catch (Exception e) {
                // The instanceof check keeps the fallback from throwing when the background is
                // some other drawable type.
                if (viewHolder.ll_tag_color.getBackground() instanceof GradientDrawable) {
                    ((GradientDrawable) viewHolder.ll_tag_color.getBackground().mutate()).setColor(Color.TRANSPARENT);
                }
            }

            // 즐겨찾기
            if (memoItem.favoriteYn == 1) {
                // Only favoriteYn equal to 1 shows the icon. Any other value removes it from the
                // layout with GONE.
                viewHolder.iv_favorite.setImageResource(R.drawable.favorite_on_svg);
                viewHolder.iv_favorite.setColorFilter(color9);
                viewHolder.iv_favorite.setVisibility(View.VISIBLE);
            } else {
                viewHolder.iv_favorite.setVisibility(View.GONE);
            }

            // The cover layer is painted with the screen background so that, when visible, it
            // hides the photo underneath.
            viewHolder.ll_photo_hide.setBackgroundColor(bgColor);

            // 잠금
            if (!CommonUtil.nvl(memoItemArr.get(position).data2).equals("")) {
                // A non-empty data2 shows the lock icon and also covers the photo preview.
                viewHolder.iv_lock.setVisibility(View.VISIBLE);
                viewHolder.ll_photo_hide.setVisibility(View.VISIBLE);
            } else {
                viewHolder.iv_lock.setVisibility(View.GONE);
                viewHolder.ll_photo_hide.setVisibility(View.GONE);
            }

            // 이미지
            if( isPhotoPreview ) {
                viewHolder.rl_back_color.setVisibility(View.VISIBLE);

                Glide.with(mContext)
                        .load("file://" + memoItem.capture)
                        .apply(new RequestOptions().dontAnimate().dontTransform())
                        .transform(new RoundedCorners(Math.round(CommonUtil.dpToPixel(mContext, 8))))
                        .into(viewHolder.iv_photo);

                // Adds a 1dp border in textSubColor with a transparent fill. A failed cast is
                // ignored and the border is left as it was.
                try {
                    GradientDrawable photoDrawable = (GradientDrawable) viewHolder.ll_border.getBackground();
                    photoDrawable.setStroke((int) CommonUtil.dpToPixel(mContext, 1), textSubColor);
                    photoDrawable.setColor(Color.TRANSPARENT);
                } catch (Exception e) { }
            } else {
                // With preview off, the whole photo block is removed from the layout.
                viewHolder.rl_back_color.setVisibility(View.GONE);
            }

            viewHolder.tv_title.setText(memoItem.title);

            // 날짜 변환
            try {
                // regDate is expected to look like "yyyy-MM-dd HH:mm". Characters 0 to 9 are
                // formatted as the date, and the text from index 11 is split on ':', so "14:05"
                // gives hour 14 and minute 5, and a seconds part is ignored. A short, null or
                // non-numeric value throws, and the catch shows the raw regDate instead.
                String titleDayStr = CommonUtil.getTitleDateFormat(mContext, language, memoItem.regDate.substring(0, 10), 0, dateNotiType);
                String titleTimeStr = memoItem.regDate.substring(11, memoItem.regDate.length());
                String[] titleTimebroken = titleTimeStr.split("[:]");
                int nHour = Integer.parseInt(titleTimebroken[0]);
                int nMin = Integer.parseInt(titleTimebroken[1]);
                titleTimeStr  = CommonUtil.getNotiTime(mContext, nHour, nMin, timeNotiType );
                viewHolder.tv_date.setText(titleDayStr + " " + titleTimeStr );
            } catch(Exception e) {
                viewHolder.tv_date.setText(memoItem.regDate);
            }

            viewHolder.tv_tag.setText(memoItem.tag);

            // Reports the bind-time adapter position, not the memo's idx as folder rows do.
            viewHolder.ll_item.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Message message = handler.obtainMessage();
                    message.what = 2002;
                    message.arg1 = position;
                    handler.sendMessage(message);
                }
            });
        }
    }

    /**
     * Inner class, so its constructor can read the adapter's context and textColor. Fonts and
     * colors are applied once per holder, not on each bind.
     */
    class FolderViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout ll_folder_bg;
        public LinearLayout ll_folder;
        public ImageView iv_folder_color;
        public TextView tv_folder;
        public TextView tv_folder_count;
        public LinearLayout ll_grid_bottom;
        public LinearLayout ll_folder_bottom;
        public LinearLayout ll_top;
        public RelativeLayout rl_folder;

        public FolderViewHolder(View itemView) {
            super(itemView);

            this.ll_folder_bg   = itemView.findViewById(R.id.ll_folder_bg);
            this.ll_folder      = itemView.findViewById(R.id.ll_folder);
            this.iv_folder_color= itemView.findViewById(R.id.iv_folder_color);
            this.tv_folder      = itemView.findViewById(R.id.tv_folder);
            this.tv_folder_count= itemView.findViewById(R.id.tv_folder_count);
            this.ll_grid_bottom = itemView.findViewById(R.id.ll_grid_bottom);
            this.ll_folder_bottom = itemView.findViewById(R.id.ll_folder_bottom);
            this.ll_top         = itemView.findViewById(R.id.ll_top);
            this.rl_folder      = itemView.findViewById(R.id.rl_folder);

            // Folder name at size 16 and count at size 15, both bold.
            CommonUtil.setFontTypeBold(mContext, this.tv_folder, 16);
            CommonUtil.setFontTypeBold(mContext, this.tv_folder_count, 15);

            this.tv_folder.setTextColor(textColor);
            this.tv_folder_count.setTextColor(textColor);
        }
    }

    /**
     * Memo card holder. Fonts, text colors and icon tints are fixed when the holder is created, so
     * binding only handles per-item content and visibility.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView iv_photo;
        public TextView tv_title;
        public TextView tv_date;
        public ImageView iv_favorite;
        public LinearLayout ll_tag_color;
        public RelativeLayout rl_back_color;
        public TextView tv_tag;
        public ImageView iv_lock;
        public ImageView iv_photo_hide;
        public LinearLayout ll_photo_hide;
        public LinearLayout ll_left;
        public LinearLayout ll_right;
        public RelativeLayout rl_select;
        public ImageView iv_select;
        public LinearLayout ll_item;
        public LinearLayout ll_border;

        public ViewHolder(View itemView) {
            super(itemView);

            this.iv_photo       = (ImageView) itemView.findViewById(R.id.iv_photo);
            this.tv_title       = (TextView) itemView.findViewById(R.id.tv_title);
            this.tv_date        = (TextView) itemView.findViewById(R.id.tv_date);
            this.iv_favorite    = (ImageView) itemView.findViewById(R.id.iv_favorite);
            this.ll_tag_color   = (LinearLayout) itemView.findViewById(R.id.ll_tag_color);
            this.rl_back_color  = (RelativeLayout) itemView.findViewById(R.id.rl_back_color);
            this.tv_tag         = (TextView) itemView.findViewById(R.id.tv_tag);
            this.iv_lock        = (ImageView) itemView.findViewById(R.id.iv_lock);
            this.iv_photo_hide  = (ImageView) itemView.findViewById(R.id.iv_photo_hide);
            this.ll_photo_hide  = (LinearLayout) itemView.findViewById(R.id.ll_photo_hide);
            this.ll_left        = (LinearLayout) itemView.findViewById(R.id.ll_left);
            this.ll_right       = (LinearLayout) itemView.findViewById(R.id.ll_right);
            this.rl_select      = (RelativeLayout) itemView.findViewById(R.id.rl_select);
            this.iv_select      = (ImageView) itemView.findViewById(R.id.iv_select);
            this.ll_item        = (LinearLayout) itemView.findViewById(R.id.ll_item);
            this.ll_border      = (LinearLayout) itemView.findViewById(R.id.ll_border);

            // Tag 12, date 11 and title 17. The title size may then be changed on each bind by
            // setContentListTitleFontSize.
            CommonUtil.setFontType(mContext, this.tv_tag, 12);
            CommonUtil.setFontType(mContext, this.tv_date, 11);
            CommonUtil.setFontTypeBold(mContext, this.tv_title, 17);

            this.tv_tag.setTextColor(color1);
            this.tv_date.setTextColor(textSubColor);
            this.tv_title.setTextColor(textColor);

            // The photo background uses the screen color, and all three icons share the color9
            // tint.
            this.iv_photo.setBackgroundColor(bgColor);
            this.iv_favorite.setColorFilter(color9);
            this.iv_lock.setColorFilter(color9);
            this.iv_photo_hide.setColorFilter(color9);
        }
    }

}
