/*
 * Binds a list of MultiItemExtend ledger entries into RecyclerView rows, one
 * ledger_detail_list_item per entry, and lets the user reorder them by dragging. Theme colours,
 * icon type and title font size are copied from the UserManager singleton in the constructor and
 * again in setMultiItemArr, then applied on every bind. onBindViewHolder picks text, colour, icon
 * and visible sub-layouts from the entry's data18 kind (IN, OUT, TRANSFER_OUT or TRANSFER_IN) and
 * opens PhotoArrDetailActivity on photo taps. A long press on drag_view starts a drag that ends in
 * onItemMove or onItemDismiss, while a single tap posts message 2013 to the Handler.
 */
package kr.co.cysaria.schmemo.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.Collections;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.activity.PhotoArrDetailActivity;
import kr.co.cysaria.schmemo.itemtouchhelper.ItemTouchNormalHelperAdapter;
import kr.co.cysaria.schmemo.itemtouchhelper.ItemTouchNormalHelperViewHolder;
import kr.co.cysaria.schmemo.itemtouchhelper.OnStartDragNormalListener;
import kr.co.cysaria.schmemo.model.MultiItemExtend;
import kr.co.cysaria.schmemo.model.PhotoItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.UserManager;

public class LedgerDetailListAdapter extends RecyclerView.Adapter<LedgerDetailListAdapter.ItemViewHolder> implements ItemTouchNormalHelperAdapter {
    /**
     * Backing list shared with the caller: onItemDismiss and onItemMove change this same list in
     * place, so the caller's reference sees removals and new order.
     */
    private ArrayList<MultiItemExtend> multiItemArr = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Receives the single-tap message built in onBindViewHolder; it must be non-null before any
     * row is tapped.
     */
    private Handler handler;

    /**
     * Called on a long press so the external touch helper starts dragging that holder.
     */
    private final OnStartDragNormalListener mDragStartListener;
    /**
     * The colour and size fields below are snapshots of UserManager values taken at construction
     * or in setMultiItemArr, not live reads, so theme changes appear only after one of those runs
     * again.
     */
    private int textColor = 0;
    private int cardBgColor = 0;
    private int focusTextColor = 0;
    /**
     * Compared with 1 and 5 in onBindViewHolder; either value selects the dark-mode in/out amount
     * colours.
     */
    private int isDarkMode = 0;
    private int iconType = 0;  //아이콘 모양
    private int pointTextColor = 0; //포인트 글씨
    private int disableTextColor = 0;
    /**
     * color1 colours the secondary texts (payment title, transfer titles, deduction lines) and
     * color9 tints every icon in the row.
     */
    private int color1 = 0;
    private int color9 = 0;
    /**
     * When true each row also shows its data3 value in tv_ledger_group.
     */
    private boolean isTotal = false;
    private int contentTitleFontSize = 0;

    /**
     * Takes the list by reference and caches theme values; loadUserData is called before the
     * UserManager reads so that the copied fields come from loaded user data.
     */
    public LedgerDetailListAdapter(Context mContext, ArrayList<MultiItemExtend> multiItemArr, Handler handler, OnStartDragNormalListener mDragStartListener, boolean isTotal) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
        this.multiItemArr = multiItemArr;
        this.handler = handler;
        this.mDragStartListener = mDragStartListener;
        this.isTotal = isTotal;
        CommonUtil.loadUserData(this.mContext);
        isDarkMode = UserManager.getInstance().isDarkMode;
        iconType = UserManager.getInstance().iconType;
        int bgColor = UserManager.getInstance().bgColor;
        textColor = UserManager.getInstance().textColor;
        pointTextColor = UserManager.getInstance().pointTextColor;
        int pointBgColor = UserManager.getInstance().pointBgColor;
        disableTextColor = UserManager.getInstance().disableTextColor;
        int satTextColor = UserManager.getInstance().satTextColor;
        int sunTextColor = UserManager.getInstance().sunTextColor;
        cardBgColor = UserManager.getInstance().cardBgColor;
        focusTextColor = UserManager.getInstance().focusTextColor;
        color1 = UserManager.getInstance().color1;
        color9 = UserManager.getInstance().color9;
        // Only the constructor reads contentTitleFontSize; setMultiItemArr leaves the earlier
        // value in place.
        contentTitleFontSize = UserManager.getInstance().contentTitleFontSize;

    }

    /**
     * Swaps the backing list and re-reads the theme colours, but does not call any notify method,
     * so rows change only once the caller tells the adapter its data changed.
     */
    public void setMultiItemArr(ArrayList<MultiItemExtend> multiItemArr) {
        this.multiItemArr = multiItemArr;
        CommonUtil.loadUserData(mContext);
        isDarkMode = UserManager.getInstance().isDarkMode;
        iconType = UserManager.getInstance().iconType;
        int bgColor = UserManager.getInstance().bgColor;
        textColor = UserManager.getInstance().textColor;
        pointTextColor = UserManager.getInstance().pointTextColor;
        int pointBgColor = UserManager.getInstance().pointBgColor;
        disableTextColor = UserManager.getInstance().disableTextColor;
        int satTextColor = UserManager.getInstance().satTextColor;
        int sunTextColor = UserManager.getInstance().sunTextColor;
        cardBgColor = UserManager.getInstance().cardBgColor;
        focusTextColor = UserManager.getInstance().focusTextColor;
        color1 = UserManager.getInstance().color1;
        color9 = UserManager.getInstance().color9;
    }

    @Override
    public void onItemDismiss(int position) {
        multiItemArr.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        Collections.swap(multiItemArr, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public int getItemCount() {
        return multiItemArr.size();
    }



    /**
     * Writes the drag flag into the shared UserManager so other code can tell a drag is underway;
     * any exception is swallowed, and this adapter only ever sets it to true.
     */
    private void setDragStatus(boolean isDrag) {
        try {
            UserManager.getInstance().isDrag = isDrag;
        } catch (Exception e) {
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflates with attachToRoot false because RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.ledger_detail_list_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int pos) {
        holder.tv_ledger.setTextColor(textColor);
        holder.tv_ledger_group.setTextColor(disableTextColor);
        holder.tv_pay_title.setTextColor(color1);
        holder.tv_deduct.setTextColor(color1);
        holder.tv_deduct_pay.setTextColor(color1);
        holder.tv_transfer_pay_title.setTextColor(color1);
        holder.tv_transfer_pay_title2.setTextColor(color1);
        CommonUtil.setContentListTitleFontSize(mContext, holder.tv_ledger, contentTitleFontSize);

        // CommonUtil.nvl guards each data18 lookup so a null kind matches none of the four
        // branches instead of throwing.
        if (CommonUtil.nvl(multiItemArr.get(pos).data18).equals("IN")) {
            // For example isDarkMode 5 falls to the else branch and uses
            // dark_mode_ledger_in_color; any value other than 1 or 5 uses ledger_in_color.
            if(isDarkMode != 1 && isDarkMode != 5) holder.tv_pay.setTextColor(CommonUtil.getColor(mContext, R.color.ledger_in_color));
            else holder.tv_pay.setTextColor(CommonUtil.getColor(mContext, R.color.dark_mode_ledger_in_color));
        }
        else if (CommonUtil.nvl(multiItemArr.get(pos).data18).equals("OUT")) {
            if(isDarkMode != 1 && isDarkMode != 5) holder.tv_pay.setTextColor(CommonUtil.getColor(mContext, R.color.ledger_out_color));
            else holder.tv_pay.setTextColor(CommonUtil.getColor(mContext, R.color.dark_mode_ledger_out_color));
        }
        else if (CommonUtil.nvl(multiItemArr.get(pos).data18).equals("TRANSFER_OUT")) {
            // Transfer rows use the plain text colour whatever the mode is.
            if(isDarkMode == 1) holder.tv_pay.setTextColor(textColor);
            else holder.tv_pay.setTextColor(textColor);
        }
        else if (CommonUtil.nvl(multiItemArr.get(pos).data18).equals("TRANSFER_IN")) {
            if(isDarkMode == 1) holder.tv_pay.setTextColor(textColor);
            else holder.tv_pay.setTextColor(textColor);
        }

        //제목
        holder.tv_ledger.setText(multiItemArr.get(pos).data9);
        // data8 holds the amount and is shown through toMoneyFormat.
        holder.tv_pay.setText(CommonUtil.toMoneyFormat(mContext, multiItemArr.get(pos).data8));

        ///공제정보
        if (!CommonUtil.nvl(multiItemArr.get(pos).subData2).equals("")) {
            holder.ll_deduct.setVisibility(View.VISIBLE);
            try {
                // ORs the strike-through flag into the existing flags so other paint flags are
                // kept; the flag is never cleared, which is harmless because ll_deduct hides the
                // line when there is no deduction.
                holder.tv_deduct_pay.setPaintFlags(holder.tv_deduct_pay.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }catch(Exception e) {}
            holder.tv_deduct.setText(CommonUtil.getLedgerDeductTypeName(mContext, CommonUtil.nvl(multiItemArr.get(pos).subData1)));
            holder.tv_deduct_pay.setText(CommonUtil.toMoneyFormat(mContext, CommonUtil.nvl(multiItemArr.get(pos).subData2)));
        } else {
            holder.ll_deduct.setVisibility(View.GONE);
        }

        //화살표
        holder.iv_transfer_pay.setImageResource(R.drawable.move_s_svg);
        // The arrow between the two transfer titles is tinted with color9 like the other icons.
        holder.iv_transfer_pay.setColorFilter(color9);

        // Transfer rows swap the single payment title for the two-part title layout; the final
        // else restores the single title for IN, OUT and any other kind.
        if (CommonUtil.nvl(multiItemArr.get(pos).data18).equals("TRANSFER_OUT")) {
            holder.ll_transfer_pay_title.setVisibility(View.VISIBLE);
            holder.tv_pay_title.setVisibility(View.GONE);

            // With subData5 "INOUT" the second title is subData4, otherwise the generic
            // other-ledger string; in both cases data10 is appended after " - " when present.
            if (CommonUtil.nvl(multiItemArr.get(pos).subData5).equals("INOUT")) {
                holder.tv_transfer_pay_title.setText(CommonUtil.nvl(multiItemArr.get(pos).data7));
                String sTitle = CommonUtil.nvl(multiItemArr.get(pos).subData4);
                if (!CommonUtil.nvl(multiItemArr.get(pos).data10).equals("")) {
                    // Example: subData4 "A" and data10 "B" give "A - B"; with an empty data10 the
                    // text stays "A".
                    sTitle = sTitle + " - " + CommonUtil.nvl(multiItemArr.get(pos).data10);
                }
                holder.tv_transfer_pay_title2.setText(sTitle);
                holder.iv_transfer_pay.setVisibility(View.VISIBLE);
            } else {
                holder.tv_transfer_pay_title.setText(CommonUtil.nvl(multiItemArr.get(pos).data7));
                //타수지를 가져 옴
                String sTitle =  mContext.getResources().getString(R.string.ledger_move_other_inout);
                if (!CommonUtil.nvl(multiItemArr.get(pos).data10).equals("")) {
                    sTitle = sTitle + " - " + CommonUtil.nvl(multiItemArr.get(pos).data10);
                }
                holder.tv_transfer_pay_title2.setText(sTitle);
                holder.iv_transfer_pay.setVisibility(View.VISIBLE);
            }
        }
        else if (CommonUtil.nvl(multiItemArr.get(pos).data18).equals("TRANSFER_IN")) {
            holder.ll_transfer_pay_title.setVisibility(View.VISIBLE);
            holder.tv_pay_title.setVisibility(View.GONE);
            // For incoming transfers the order is reversed: the first title is the other-ledger
            // string and data7 moves to the second line.
            holder.tv_transfer_pay_title.setText(mContext.getResources().getString(R.string.ledger_move_other_inout));

            String sTitle = CommonUtil.nvl(multiItemArr.get(pos).data7);
            if (!CommonUtil.nvl(multiItemArr.get(pos).data10).equals("")) {
                sTitle = sTitle + " - " + CommonUtil.nvl(multiItemArr.get(pos).data10);
            }
            holder.tv_transfer_pay_title2.setText(sTitle);
            holder.iv_transfer_pay.setVisibility(View.VISIBLE);
        } else {
            holder.ll_transfer_pay_title.setVisibility(View.GONE);
            holder.tv_pay_title.setVisibility(View.VISIBLE);
            // Non-transfer rows show data7, plus " - " and data10 when data10 is non-empty.
            String sTitle = CommonUtil.nvl(multiItemArr.get(pos).data7);
            if (!CommonUtil.nvl(multiItemArr.get(pos).data10).equals("")) {
                sTitle = sTitle + " - " + CommonUtil.nvl(multiItemArr.get(pos).data10);
            }
            holder.tv_pay_title.setText(sTitle);
        }

        //아이콘
        if (!CommonUtil.nvl(multiItemArr.get(pos).iconName).equals("")) {
            if (CommonUtil.nvl(multiItemArr.get(pos).data18).equals("TRANSFER_OUT")) {
                holder.iv_icon.setImageResource(CommonUtil.setLedgerPayIcon(mContext, CommonUtil.nvl(multiItemArr.get(pos).iconName), iconType));
            }
            else if (CommonUtil.nvl(multiItemArr.get(pos).data18).equals("TRANSFER_IN")) {
                holder.iv_icon.setImageResource(CommonUtil.setLedgerPayIcon(mContext, CommonUtil.nvl(multiItemArr.get(pos).iconName), iconType));
            }
            else {
                holder.iv_icon.setImageResource(CommonUtil.setLedgerInoutIcon(mContext, CommonUtil.nvl(multiItemArr.get(pos).iconName), iconType, CommonUtil.nvl(multiItemArr.get(pos).data18)));
            }
            holder.iv_icon.setColorFilter(color9);

        } else {
            // Without an iconName a fixed drawable is chosen from data18; a kind outside the four
            // keeps whatever image the recycled holder had.
            if (CommonUtil.nvl(multiItemArr.get(pos).data18).equals("IN")) {
                holder.iv_icon.setImageResource(R.drawable.income_svg);
                holder.iv_icon.setColorFilter(color9);
            } else if (CommonUtil.nvl(multiItemArr.get(pos).data18).equals("OUT")) {
                holder.iv_icon.setImageResource(R.drawable.outcome_svg);
                holder.iv_icon.setColorFilter(color9);
            } else if (CommonUtil.nvl(multiItemArr.get(pos).data18).equals("TRANSFER_OUT")) {
                holder.iv_icon.setImageResource(R.drawable.move_other_out_svg);
                holder.iv_icon.setColorFilter(color9);
            } else if (CommonUtil.nvl(multiItemArr.get(pos).data18).equals("TRANSFER_IN")) {
                holder.iv_icon.setImageResource(R.drawable.move_other_in_svg);
                holder.iv_icon.setColorFilter(color9);
            }
        }
        //할부에 대해서
        if (CommonUtil.nvl(multiItemArr.get(pos).data11).equals("MONTHLY")) {
            holder.iv_install_icon.setVisibility(View.VISIBLE);
            holder.iv_install_icon.setImageResource(R.drawable.installment_svg);
            holder.iv_install_icon.setColorFilter(color9);
        } else {
            holder.iv_install_icon.setVisibility(View.GONE);
        }

        if(isTotal) {
            holder.tv_ledger_group.setVisibility(View.VISIBLE);
            holder.tv_ledger_group.setText(multiItemArr.get(pos).data3);
        }
        else {
            holder.tv_ledger_group.setVisibility(View.GONE);
        }
        // ll_top is shown on the first row only and ll_bottom on the last, so a list with 5
        // entries shows the bottom line only at position 4.
        if (pos == 0) {    //맨위
            holder.ll_top.setVisibility(View.VISIBLE);

        } else {
            holder.ll_top.setVisibility(View.GONE);

        }

        //Photo
        if (multiItemArr.get(pos).photoItemArr != null && multiItemArr.get(pos).photoItemArr.size() > 0) {
            holder.ll_photo.setVisibility(View.VISIBLE);
            holder.iv_photo1.setImageResource(0);
            holder.iv_photo2.setImageResource(0);
            holder.iv_photo3.setImageResource(0);
            holder.iv_photo1.setVisibility(View.GONE);
            holder.iv_photo2.setVisibility(View.GONE);
            holder.iv_photo3.setVisibility(View.GONE);

            //최대 3개로  한정
            for (int i = 0; i < multiItemArr.get(pos).photoItemArr.size(); i++) {
                if (i == 0) {
                    holder.iv_photo1.setVisibility(View.VISIBLE);
                    Glide.with(mContext)
                            .load("file://" + multiItemArr.get(pos).photoItemArr.get(i).data4)
                            .apply(new RequestOptions().dontAnimate().override(300, 300).dontTransform())
                            .into(holder.iv_photo1);
                } else if (i == 1) {
                    holder.iv_photo2.setVisibility(View.VISIBLE);
                    Glide.with(mContext)
                            .load("file://" + multiItemArr.get(pos).photoItemArr.get(i).data4)
                            .apply(new RequestOptions().dontAnimate().override(300, 300).dontTransform())
                            .into(holder.iv_photo2);
                } else if (i == 2) {
                    holder.iv_photo3.setVisibility(View.VISIBLE);
                    Glide.with(mContext)
                            .load("file://" + multiItemArr.get(pos).photoItemArr.get(i).data4)
                            .apply(new RequestOptions().dontAnimate().override(300, 300).dontTransform())
                            .into(holder.iv_photo3);
                } else {
                    break;
                }
            }
        } else {
            holder.ll_photo.setVisibility(View.GONE);
        }

        //Photo Click
        holder.iv_photo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-reads the position at click time because the bound pos is stale after moves
                // or removals; NO_POSITION means the row is leaving and the click is dropped.
                final int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                ArrayList<PhotoItem> photoItemArr = new ArrayList<PhotoItem>();
                for (int i = 0; i < multiItemArr.get(pos).photoItemArr.size(); i++) {
                    PhotoItem photoItem = new PhotoItem();
                    photoItem.photo = multiItemArr.get(pos).photoItemArr.get(i).data4;
                    photoItemArr.add(photoItem);
                }

                if (multiItemArr.get(pos).photoItemArr.size() > 0) {
                    Intent intent = new Intent(mContext, PhotoArrDetailActivity.class);
                    // PhotoItem must be Serializable or Parcelable for this extra; only its photo
                    // path is filled.
                    intent.putExtra("photoItemArr", photoItemArr);
                    intent.putExtra("pos", 0);
                    mContext.startActivity(intent);
                }
            }
        });

        holder.iv_photo2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                ArrayList<PhotoItem> photoItemArr = new ArrayList<PhotoItem>();
                for (int i = 0; i < multiItemArr.get(pos).photoItemArr.size(); i++) {
                    PhotoItem photoItem = new PhotoItem();
                    photoItem.photo = multiItemArr.get(pos).photoItemArr.get(i).data4;
                    photoItemArr.add(photoItem);
                }

                if (multiItemArr.get(pos).photoItemArr.size() > 0) {
                    Intent intent = new Intent(mContext, PhotoArrDetailActivity.class);
                    intent.putExtra("photoItemArr", photoItemArr);
                    intent.putExtra("pos", 1);
                    mContext.startActivity(intent);
                }
            }
        });

        holder.iv_photo3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                ArrayList<PhotoItem> photoItemArr = new ArrayList<PhotoItem>();
                for (int i = 0; i < multiItemArr.get(pos).photoItemArr.size(); i++) {
                    PhotoItem photoItem = new PhotoItem();
                    photoItem.photo = multiItemArr.get(pos).photoItemArr.get(i).data4;
                    photoItemArr.add(photoItem);
                }

                if (multiItemArr.get(pos).photoItemArr.size() > 0) {
                    Intent intent = new Intent(mContext, PhotoArrDetailActivity.class);
                    intent.putExtra("photoItemArr", photoItemArr);
                    intent.putExtra("pos", 2);
                    mContext.startActivity(intent);
                }
            }
        });

        //BottomLine
        if (multiItemArr.size() - 1 == pos) {
            holder.ll_bottom.setVisibility(View.VISIBLE);
        } else {
            holder.ll_bottom.setVisibility(View.GONE);
        }


        // SELECT EVENT
        holder.drag_view.setOnTouchListener(new View.OnTouchListener() {

            // One GestureDetector is made per bind and kept inside this listener, so detection
            // state belongs to a single row.
            private GestureDetector gestureDetector = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {

                public boolean onDoubleTap(final MotionEvent e) {
                    return super.onDoubleTap(e);
                }

                // A long press marks the shared drag flag, hands the holder to the drag listener
                // and highlights the title with focusTextColor; the colour stays until the row is
                // bound again.
                public void onLongPress(final MotionEvent e) {
                    //dragstart
                    setDragStatus(true);
                    mDragStartListener.onStartDrag(holder);
                    holder.tv_ledger.setTextColor(focusTextColor);
                    super.onLongPress(e);
                }

                // A tap sends what 2013, arg1 the current adapter position and arg2 0; a row with
                // NO_POSITION sends nothing.
                public boolean onSingleTapUp(MotionEvent e) {
                    //일반클릭이벤트
                    int curPos = holder.getAdapterPosition();
                    if (curPos == RecyclerView.NO_POSITION) return super.onSingleTapUp(e);
                    Message message = handler.obtainMessage();
                    message.what = 2013;
                    message.arg1 = curPos;
                    message.arg2 = 0;
                    handler.sendMessage(message);
                    return super.onSingleTapUp(e);
                }
            });

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                // Returns true for every event so the detector sees the whole gesture, which means
                // drag_view consumes all touches itself.
                return true;
            }
        });


    }

    // 커스텀 뷰 홀더
    public class ItemViewHolder extends RecyclerView.ViewHolder implements ItemTouchNormalHelperViewHolder {
        public FrameLayout drag_view;
        public TextView tv_ledger;
        public TextView tv_pay;
        public LinearLayout ll_top;
        public LinearLayout ll_photo;
        public ImageView iv_photo1;
        public ImageView iv_photo2;
        public ImageView iv_photo3;
        public LinearLayout ll_bottom;
        public TextView tv_ledger_group;
        public ImageView iv_icon;
        public TextView tv_pay_title;

        public ImageView iv_install_icon;
        public LinearLayout ll_transfer_pay_title;
        public TextView tv_transfer_pay_title;
        public TextView tv_transfer_pay_title2;
        public ImageView iv_transfer_pay;

        public LinearLayout ll_deduct;
        public TextView tv_deduct;
        public TextView tv_deduct_pay;

        /**
         * Views are looked up once per holder and the fonts are set once here, not on each bind.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            drag_view = (FrameLayout) itemView.findViewById(R.id.drag_view);
            tv_ledger = (TextView) itemView.findViewById(R.id.tv_ledger);
            tv_pay = (TextView) itemView.findViewById(R.id.tv_pay);
            ll_top = (LinearLayout) itemView.findViewById(R.id.ll_top);
            ll_photo = (LinearLayout) itemView.findViewById(R.id.ll_photo);
            iv_photo1 = (ImageView) itemView.findViewById(R.id.iv_photo1);
            iv_photo2 = (ImageView) itemView.findViewById(R.id.iv_photo2);
            iv_photo3 = (ImageView) itemView.findViewById(R.id.iv_photo3);
            ll_bottom = (LinearLayout) itemView.findViewById(R.id.ll_bottom);
            tv_ledger_group = (TextView) itemView.findViewById(R.id.tv_ledger_group);
            iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            tv_pay_title = (TextView) itemView.findViewById(R.id.tv_pay_title);

            iv_install_icon = (ImageView) itemView.findViewById(R.id.iv_install_icon);
            ll_transfer_pay_title = (LinearLayout) itemView.findViewById(R.id.ll_transfer_pay_title);
            tv_transfer_pay_title = (TextView) itemView.findViewById(R.id.tv_transfer_pay_title);
            tv_transfer_pay_title2 = (TextView) itemView.findViewById(R.id.tv_transfer_pay_title2);
            iv_transfer_pay = (ImageView) itemView.findViewById(R.id.iv_transfer_pay);

            ll_deduct = (LinearLayout) itemView.findViewById(R.id.ll_deduct);
            tv_deduct = (TextView) itemView.findViewById(R.id.tv_deduct);
            tv_deduct_pay = (TextView) itemView.findViewById(R.id.tv_deduct_pay);

            //폰트 설정
            CommonUtil.setFontTypeBold(mContext, tv_ledger, 17);
            CommonUtil.setFontType(mContext, tv_pay, 15);
            CommonUtil.setFontType(mContext, tv_ledger_group, 12);
            CommonUtil.setFontType(mContext, tv_pay_title, 14);
            CommonUtil.setFontType(mContext, tv_transfer_pay_title, 14);
            CommonUtil.setFontType(mContext, tv_transfer_pay_title2, 14);
            CommonUtil.setFontType(mContext, tv_deduct, 14);
            CommonUtil.setFontType(mContext, tv_deduct_pay, 14);



        }




        @Override
        public void onItemSelected() {
            // Called by the touch helper while the row is being dragged, giving light grey as
            // feedback.
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onItemClear() {
            // Colour 0 is fully transparent, which clears the drag highlight and lets the layout's
            // own background show.
            itemView.setBackgroundColor(0);
        }
    }

}
