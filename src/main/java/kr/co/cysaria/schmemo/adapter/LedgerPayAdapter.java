/*
 * Shows ledger pay entries from a MultiItem list as reorderable cards in a RecyclerView. Theme
 * colours and the icon type are copied from the UserManager singleton in the constructor and in
 * setMultiItemArr, and each bind reads only those copies. The item touch callbacks change the list
 * itself: a dismiss removes an entry and a move swaps two entries. Touches on drag_view go through
 * a GestureDetector, where a long press sets UserManager.isDrag and hands the holder to the drag
 * listener, and a single tap posts message 2017 to the handler. The more button posts message
 * 2033, carrying the clicked view.
 */
package kr.co.cysaria.schmemo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.itemtouchhelper.ItemTouchNormalHelperAdapter;
import kr.co.cysaria.schmemo.itemtouchhelper.ItemTouchNormalHelperViewHolder;
import kr.co.cysaria.schmemo.itemtouchhelper.OnStartDragNormalListener;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.UserManager;

public class LedgerPayAdapter extends RecyclerView.Adapter<LedgerPayAdapter.ItemViewHolder> implements ItemTouchNormalHelperAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Holds the caller's list by reference, not a copy, so the removals and swaps in onItemDismiss
     * and onItemMove also change the list the caller holds.
     */
    private ArrayList<MultiItem> multiItemArr = new ArrayList<>();
    private Handler handler;

    /**
     * Receives the holder on a long press so that dragging of that row can begin.
     */
    private final OnStartDragNormalListener mDragStartListener;

    /**
     * These theme values are cached and stay fixed until setMultiItemArr reads them again, so a
     * theme change shows only after that call and a rebind.
     */
    private int textColor = 0;
    private int bgColor = 0;
    private int cardBgColor = 0;
    private int focusTextColor = 0;
    /**
     * onBindViewHolder checks this against 1 and 5 to choose the dark in and out amount colours.
     */
    private int isDarkMode = 0;
    /**
     * Passed to setLedgerPayIcon together with data7 to pick each row's icon.
     */
    private int iconType = 0;
    private int pointTextColor = 0;
    private int disableTextColor = 0;
    private int lineColor = 0;
    private int color1 = 0;
    private int color9 = 0;
    private int color25 = 0;
    private String language = "";

    public LedgerPayAdapter(Context context, ArrayList<MultiItem> multiItemArr, Handler handler, OnStartDragNormalListener dragListener) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.multiItemArr = multiItemArr;
        this.handler = handler;
        this.mDragStartListener = dragListener;

        // loadUserData runs before any UserManager field is read, so the colours copied below are
        // the ones from that load. They are read only here and in setMultiItemArr, not on each
        // bind.
        CommonUtil.loadUserData(mContext);

        isDarkMode = UserManager.getInstance().isDarkMode;
        iconType = UserManager.getInstance().iconType;

        bgColor = UserManager.getInstance().bgColor;
        textColor = UserManager.getInstance().textColor;
        pointTextColor = UserManager.getInstance().pointTextColor;
        int pointBgColor = UserManager.getInstance().pointBgColor;
        disableTextColor = UserManager.getInstance().disableTextColor;
        int satTextColor = UserManager.getInstance().satTextColor;
        int sunTextColor = UserManager.getInstance().sunTextColor;
        cardBgColor = UserManager.getInstance().cardBgColor;
        focusTextColor = UserManager.getInstance().focusTextColor;
        lineColor = UserManager.getInstance().lineColor;
        color1 = UserManager.getInstance().color1;
        color9 = UserManager.getInstance().color9;
        color25 = UserManager.getInstance().color25;

        language = CommonUtil.getLocalesLanguage(mContext);
        CommonUtil.getLocalesCountry(mContext);
    }

    /**
     * Replaces the list and re-reads every theme value. It does not notify the view, so the
     * caller has to call notifyDataSetChanged for the change to show.
     */
    public void setMultiItemArr(ArrayList<MultiItem> multiItemArr) {
        this.multiItemArr = multiItemArr;

        CommonUtil.loadUserData(mContext);

        isDarkMode = UserManager.getInstance().isDarkMode;
        iconType = UserManager.getInstance().iconType;

        bgColor = UserManager.getInstance().bgColor;
        textColor = UserManager.getInstance().textColor;
        pointTextColor = UserManager.getInstance().pointTextColor;
        int pointBgColor = UserManager.getInstance().pointBgColor;
        disableTextColor = UserManager.getInstance().disableTextColor;
        int satTextColor = UserManager.getInstance().satTextColor;
        int sunTextColor = UserManager.getInstance().sunTextColor;
        cardBgColor = UserManager.getInstance().cardBgColor;
        focusTextColor = UserManager.getInstance().focusTextColor;
        lineColor = UserManager.getInstance().lineColor;
        color1 = UserManager.getInstance().color1;
        color9 = UserManager.getInstance().color9;
        color25 = UserManager.getInstance().color25;
    }

    @Override
    public void onItemDismiss(int position) {
        multiItemArr.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        //Change Data
        Collections.swap(multiItemArr, fromPosition, toPosition);
        //Noti Data
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // The count is the live size of the shared list, so it follows any removal or swap made
        // through this adapter.
        return multiItemArr.size();
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public class ItemViewHolder extends RecyclerView.ViewHolder implements ItemTouchNormalHelperViewHolder {

        public TextView tv_name;
        public FrameLayout drag_view;
        public LinearLayout ll_bottom, ll_top, ll_comment_title, ll_total;
        public ImageView iv_pay, iv_more;
        public TextView tv_comment, tv_in, tv_in_title, tv_out, tv_out_title;
        public RelativeLayout rl_more;

        public ItemViewHolder(View itemView) {
            super(itemView);

            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            drag_view = (FrameLayout) itemView.findViewById(R.id.drag_view);
            ll_bottom = (LinearLayout) itemView.findViewById(R.id.ll_bottom);
            ll_top = (LinearLayout) itemView.findViewById(R.id.ll_top);
            iv_pay = (ImageView) itemView.findViewById(R.id.iv_pay);
            ll_comment_title = (LinearLayout) itemView.findViewById(R.id.ll_comment_title);
            tv_comment = (TextView) itemView.findViewById(R.id.tv_comment);
            ll_total = (LinearLayout) itemView.findViewById(R.id.ll_total);
            tv_in = (TextView) itemView.findViewById(R.id.tv_in);
            tv_out = (TextView) itemView.findViewById(R.id.tv_out);
            tv_in_title = (TextView) itemView.findViewById(R.id.tv_in_title);
            tv_out_title = (TextView) itemView.findViewById(R.id.tv_out_title);
            rl_more = (RelativeLayout) itemView.findViewById(R.id.rl_more);
            iv_more = (ImageView) itemView.findViewById(R.id.iv_more);

            CommonUtil.setFontTypeBold(mContext, tv_name, 15);
            CommonUtil.setFontType(mContext, tv_comment, 14);
            CommonUtil.setFontType(mContext, tv_in, 13);
            CommonUtil.setFontType(mContext, tv_out, 13);
            CommonUtil.setFontType(mContext, tv_in_title, 13);
            CommonUtil.setFontType(mContext, tv_out_title, 13);
        }

        @Override
        public void onItemSelected() {
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onItemClear() {
            itemView.setBackgroundColor(0);
        }
    }

    /**
     * Writes the drag flag into the UserManager singleton and ignores any exception. In this
     * adapter it is only called with true, from onLongPress.
     */
    private void setDragStatus(boolean isDrag) {
        try {
            UserManager.getInstance().isDrag = isDrag;
        } catch (Exception e) {}
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates with attachToRoot false, because RecyclerView attaches the view itself.
        View pay_view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ledger_list_pay_item, parent, false);
        return new ItemViewHolder(pay_view);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int pos) {

        // Only the bind code below uses this position. The tap and click listeners read
        // getAdapterPosition when they fire, so they get the row's current index even after moves.
        final int position = pos;

        holder.tv_name.setTextColor(textColor);
        holder.tv_comment.setTextColor(color1);
        holder.tv_in_title.setTextColor(color1);
        holder.tv_out_title.setTextColor(color1);
        try {
            // If drag_view's background is not a GradientDrawable, the cast throws, the exception
            // is caught, and color25 is not applied.
            GradientDrawable iv_drawable = (GradientDrawable)holder.drag_view.getBackground();
            iv_drawable.setColor(color25);
        } catch (Exception e) {

        }
        // The same 1-or-5 test is made twice, once for the in colour and once for the out colour.
        if (isDarkMode == 1 || isDarkMode == 5) {
            holder.tv_in.setTextColor(CommonUtil.getColor(mContext, R.color.dark_mode_ledger_in_color));
        } else {
            holder.tv_in.setTextColor(CommonUtil.getColor(mContext, R.color.ledger_in_color));
        }
        if (isDarkMode == 1 || isDarkMode == 5) {
            holder.tv_out.setTextColor(CommonUtil.getColor(mContext, R.color.dark_mode_ledger_out_color));
        } else {
            holder.tv_out.setTextColor(CommonUtil.getColor(mContext, R.color.ledger_out_color));
        }
        holder.tv_name.setText(multiItemArr.get(position).data3);

        // The comment title and text are shown only when data8 is non-empty after nvl. Otherwise
        // both are set to GONE, so a reused holder does not keep the previous row's comment.
        if (!CommonUtil.nvl(multiItemArr.get(position).data8).equals("")) {
            holder.ll_comment_title.setVisibility(View.VISIBLE);
            holder.tv_comment.setVisibility(View.VISIBLE);
            holder.tv_comment.setText(multiItemArr.get(position).data8);
        } else {
            holder.ll_comment_title.setVisibility(View.GONE);
            holder.tv_comment.setVisibility(View.GONE);
        }

        holder.iv_more.setColorFilter(color9);
        // The icon resource comes from data7 and iconType. It gets the same color9 tint as the
        // more icon.
        holder.iv_pay.setImageResource(CommonUtil.setLedgerPayIcon(mContext, CommonUtil.nvl(multiItemArr.get(position).data7), iconType));
        holder.iv_pay.setColorFilter(color9);

        // The top spacer appears only on the first row and the bottom spacer only on the last row.
        // With 3 items, row 0 shows the top, row 2 shows the bottom, and row 1 shows neither. Both
        // branches set visibility because holders are reused.
        if (position == 0) {
            holder.ll_top.setVisibility(View.VISIBLE);
        } else {
            holder.ll_top.setVisibility(View.GONE);
        }
        if (position == multiItemArr.size() - 1) {
            holder.ll_bottom.setVisibility(View.VISIBLE);
        } else {
            holder.ll_bottom.setVisibility(View.GONE);
        }

        // Each bind installs a new listener with its own GestureDetector, which replaces the one
        // from the holder's previous bind.
        holder.drag_view.setOnTouchListener(new View.OnTouchListener(){
            private android.view.GestureDetector gestureDetector = new android.view.GestureDetector(mContext, new android.view.GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDoubleTap(MotionEvent motionEvent) {
                    return super.onDoubleTap(motionEvent);
                }
                @Override
                public void onLongPress(MotionEvent event) {
                    setDragStatus(true);
                    mDragStartListener.onStartDrag(holder);

                    holder.tv_name.setTextColor(pointTextColor);

                    super.onLongPress(event);
                }
                @Override
                public boolean onSingleTapUp(MotionEvent event) {
                    Message msg = null;

                    // Sends what 2017 with arg1 set to the holder's current adapter position, and
                    // the receiver tells messages apart by what. obtainMessage reuses pooled
                    // messages, so all fields are set explicitly.
                    int adapterPos = holder.getAdapterPosition();
                    // A holder that is no longer bound, for example during a removal animation,
                    // sends no message.
                    if (adapterPos == RecyclerView.NO_POSITION) {
                        return super.onSingleTapUp(event);
                    }
                    msg = handler.obtainMessage();
                    msg.what = 2017;
                    msg.arg1 = adapterPos;
                    msg.arg2 = 0;
                    handler.sendMessage(msg);

                    return super.onSingleTapUp(event);
                }
            });
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                return true;
            }
        });

        try {
            // The totals row is hidden when data6 is "NONE". Otherwise data19 and data20 are shown
            // as money-formatted in and out amounts. Any exception is swallowed, which leaves the
            // views as they were.
            if (CommonUtil.nvl(multiItemArr.get(position).data6).equals("NONE")) {
                holder.ll_total.setVisibility(View.GONE);
            } else {
                holder.ll_total.setVisibility(View.VISIBLE);

                holder.tv_in_title.setText(mContext.getResources().getString(R.string.new_ledger_in));
                holder.tv_out_title.setText(mContext.getResources().getString(R.string.new_ledger_out));
                holder.tv_in.setText(CommonUtil.toMoneyFormat(mContext, multiItemArr.get(position).data19));
                holder.tv_out.setText(CommonUtil.toMoneyFormat(mContext, multiItemArr.get(position).data20));
            }
        } catch (Exception e) {}

        // Sends 2033 with the current adapter position in arg1 and the clicked view in obj. It
        // does nothing if the holder is unbound.
        holder.rl_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int adapterPos = holder.getAdapterPosition();
                if (adapterPos == RecyclerView.NO_POSITION) return;
                Message msg = null;
                msg = handler.obtainMessage();
                msg.what = 2033;
                msg.arg1 = adapterPos;
                msg.arg2 = 0;
                msg.obj = view;
                handler.sendMessage(msg);
            }
        });
    }
}
