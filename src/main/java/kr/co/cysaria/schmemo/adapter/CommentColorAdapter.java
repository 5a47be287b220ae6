/*
 * Adapts a list of MultiItem entries to a drag-sortable RecyclerView, where each row shows the
 * entry's data6 text beside a round swatch filled with the hex colour in data3. Theme colours are
 * read from the UserManager singleton after CommonUtil.loadUserData, both in the constructor and
 * in setMultiItemArr, and every bind applies them. Row actions are not handled here: they are
 * posted to the supplied Handler as messages 1100 (edit area tapped) and 1200 (drag handle
 * single-tapped). A long press on the drag handle sets the shared drag flag and then asks the
 * listener to start the drag, after which the touch helper calls onItemMove and onItemDismiss to
 * change the list.
 */
package kr.co.cysaria.schmemo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

public class CommentColorAdapter extends RecyclerView.Adapter<CommentColorAdapter.ItemViewHolder> implements ItemTouchNormalHelperAdapter {

    private ArrayList<MultiItem> multiItemArr = new ArrayList<>();
    private Handler handler;
    private Context mContext;
    private LayoutInflater mInflater;
    private int textColor = 0;
    private int iconType = 0;
    private int lineColor = 0;
    private int lineColor2 = 0;
    private int bgColor = 0;
    private int color9 = 0;
    /**
     * Receives the holder on a long press so the touch helper can start dragging that row.
     */
    private final OnStartDragNormalListener mDragStartListener;

    public CommentColorAdapter(Context context, ArrayList<MultiItem> multiItem, Handler handler, OnStartDragNormalListener dragStartListener) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        multiItemArr = multiItem;
        this.handler = handler;
        this.mDragStartListener = dragStartListener;

        CommonUtil.loadUserData(mContext);
        iconType = UserManager.getInstance().iconType;
        textColor = UserManager.getInstance().textColor;
        lineColor = UserManager.getInstance().lineColor;
        bgColor = UserManager.getInstance().bgColor;
        color9 = UserManager.getInstance().color9;

        int isDarkMode = UserManager.getInstance().isDarkMode;
        // Seeds the stroke colour with the theme line colour, so if the resource lookup below
        // throws, swatch borders fall back to lineColor.
        lineColor2 = lineColor;

        try {
            // Modes 1, 5, 11 and 12 take the dark stroke resource; every other value takes the
            // light one.
            if (isDarkMode == 1 || isDarkMode == 5 || isDarkMode == 11 || isDarkMode == 12) {
                lineColor2 = CommonUtil.getColor(mContext, R.color.color_select_dark_line2);
            } else {
                lineColor2 = CommonUtil.getColor(mContext, R.color.color_select_line2);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Swaps the backing list and rereads the theme, but calls no notify method, so rows change
     * only when the RecyclerView next binds them; color9 keeps its constructor value.
     */
    public void setMultiItemArr(ArrayList<MultiItem> multiItem) {
        this.multiItemArr = multiItem;

        CommonUtil.loadUserData(mContext);

        iconType = UserManager.getInstance().iconType;
        textColor = UserManager.getInstance().textColor;
        lineColor = UserManager.getInstance().lineColor;
        bgColor = UserManager.getInstance().bgColor;

        int isDarkMode = UserManager.getInstance().isDarkMode;
        lineColor2 = lineColor;

        try {
            if (isDarkMode == 1 || isDarkMode == 5 || isDarkMode == 11 || isDarkMode == 12) {
                lineColor2 = CommonUtil.getColor(mContext, R.color.color_select_dark_line2);
            } else {
                lineColor2 = CommonUtil.getColor(mContext, R.color.color_select_line2);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onItemDismiss(int position) {
        // Removes by index and then notifies, so positions after it shift down by one to match the
        // list.
        multiItemArr.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Exchanges only the two entries, so a move from 2 to 3 swaps them, while a jump from 0 to
        // 3 would swap those two and leave 1 and 2 in place.
        Collections.swap(multiItemArr, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public int getItemCount() {
        return multiItemArr.size();
    }

    /**
     * Writes the shared drag flag on UserManager; any exception is swallowed, so a failure leaves
     * the flag unchanged.
     */
    private void setDragStatus(boolean isDrag) {
        try {
            UserManager.getInstance().isDrag = isDrag;
        } catch (Exception e) {

        }
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_color_item, parent, false);
        return new ItemViewHolder(view);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder implements ItemTouchNormalHelperViewHolder {
        public LinearLayout ll_color;
        public TextView tv_color;
        public RelativeLayout rl_update;
        public ImageView iv_update;
        public LinearLayout ll_line;
        public LinearLayout drag_view;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.drag_view = (LinearLayout) itemView.findViewById(R.id.drag_view);
            this.ll_color = (LinearLayout) itemView.findViewById(R.id.ll_color);
            this.tv_color = (TextView) itemView.findViewById(R.id.tv_color);
            this.rl_update = (RelativeLayout) itemView.findViewById(R.id.rl_update);
            this.iv_update = (ImageView) itemView.findViewById(R.id.iv_update);
            this.ll_line = (LinearLayout) itemView.findViewById(R.id.ll_line);

            // setting font type & font size
            CommonUtil.setFontType(mContext, this.tv_color, 14);
        }

        @Override
        public void onItemSelected() {
            // Highlights the row while the touch helper has it selected; onItemClear resets it to
            // 0, fully transparent.
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onItemClear() {
            itemView.setBackgroundColor(0);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final CommentColorAdapter.ItemViewHolder holder, final int pos) {

        holder.tv_color.setTextColor(textColor);

        final String color = multiItemArr.get(pos).data6;
        holder.tv_color.setText(color);

        // Sets a fresh border drawable on each bind; mutate() below gives this view its own copy,
        // so changing its fill does not recolour the other rows that share the resource.
        holder.ll_color.setBackgroundResource(R.drawable.circle_border_btn);
        try {
            GradientDrawable drawable = (GradientDrawable) holder.ll_color.getBackground().mutate();
            // An empty data3 leaves the swatch with its plain drawable, and a value
            // Color.parseColor rejects, such as "red1", throws and is caught before any fill is
            // set, so either way the row keeps whatever look it already had.
            if (!CommonUtil.nvl(multiItemArr.get(pos).data3).equals("")) {
                drawable.setColor(Color.parseColor(CommonUtil.nvl(multiItemArr.get(pos).data3)));
                // A 1 dp border in the theme stroke colour.
                drawable.setStroke((int) CommonUtil.dpToPixel(mContext, 1), lineColor2);
                holder.ll_color.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }

        holder.iv_update.setColorFilter(color9);
        holder.ll_line.setBackgroundColor(bgColor);

        // Both messages carry the row's current adapter position in arg1 and the item at that
        // index in obj.
        holder.rl_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Uses the holder's current position instead of the bound pos, which goes stale
                // once rows are moved or removed; NO_POSITION means the row is being removed or
                // laid out, so the tap is ignored.
                int curPos = holder.getAdapterPosition();
                if (curPos == RecyclerView.NO_POSITION) {
                    return;
                }
                Message msg = handler.obtainMessage();
                msg.what = 1100;
                msg.arg1 = curPos;
                msg.obj = multiItemArr.get(curPos);
                handler.sendMessage(msg);
            }
        });

        holder.drag_view.setOnTouchListener(new View.OnTouchListener() {
            // Each bind makes a new detector bound to this holder, so gestures resolve to
            // whichever row the holder shows now.
            private GestureDetector gestureDetector = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDoubleTap(MotionEvent e) {

                    return super.onDoubleTap(e);
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // Sets the flag before the drag starts, so code reading UserManager.isDrag
                    // during the drag already sees true.
                    setDragStatus(true);
                    mDragStartListener.onStartDrag(holder);
                    super.onLongPress(e);
                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Same position check as the edit tap; a single tap on the handle sends 1200
                    // rather than starting a drag.
                    int curPos = holder.getAdapterPosition();
                    if (curPos == RecyclerView.NO_POSITION) {
                        return super.onSingleTapUp(e);
                    }
                    Message msg = handler.obtainMessage();
                    msg.what = 1200;
                    msg.arg1 = curPos;
                    msg.obj = multiItemArr.get(curPos);
                    handler.sendMessage(msg);

                    return super.onSingleTapUp(e);
                }
            });

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                this.gestureDetector.onTouchEvent(motionEvent);
                // Consumes every event, so the handle never gets its own click handling and all
                // touches go through the detector.
                return true;
            }
        });
    }
}
