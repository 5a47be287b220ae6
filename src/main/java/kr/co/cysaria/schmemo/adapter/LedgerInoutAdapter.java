/*
 * Binds a list of MultiItem ledger categories into RecyclerView cards. Each card shows a name, an
 * optional comment, an icon and a money total, drawn in theme colors read from UserManager. The
 * adapter keeps the caller's list by reference, so the item-touch helper callbacks swap or remove
 * entries in it directly and then notify RecyclerView. A long press on a card's drag area marks
 * UserManager as dragging and hands the holder to the drag listener. A single tap on that area, or
 * a click on the more button, posts a Message to the caller's Handler carrying the holder's
 * current adapter position.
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

public class LedgerInoutAdapter extends RecyclerView.Adapter<LedgerInoutAdapter.ItemViewHolder> implements ItemTouchNormalHelperAdapter
{

    /**
     * Called by the item-touch helper when a card is swiped away. The entry is removed from the
     * caller's list before notifying, so getItemCount already matches when RecyclerView animates
     * the removal.
     */
    @Override
    public void onItemDismiss(int position)
    {
        multiItemArr.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Swaps the two entries in the list and reports the move to RecyclerView. Returning true
     * accepts every requested move, so the dragged card follows the finger.
     */
    @Override
    public boolean onItemMove(int fromPosition, int toPosition)
    {
        Collections.swap(multiItemArr, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);

        return true;
    }

    /**
     * ViewHolder
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder implements ItemTouchNormalHelperViewHolder
    {
        public TextView tv_name;
        public FrameLayout drag_view;
        public LinearLayout ll_bottom, ll_top, ll_comment_title, ll_total;
        public TextView tv_comment, tv_total, tv_total_title;
        public RelativeLayout rl_more;
        public ImageView iv_more, iv_inout;

        /**
         * Looks up every child view once per inflated card and applies the fonts. The font calls
         * need the adapter's mContext, which is why this holder is an inner, non-static class.
         */
        public ItemViewHolder(View itemView)
        {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            drag_view = (FrameLayout) itemView.findViewById(R.id.drag_view);
            ll_bottom = (LinearLayout) itemView.findViewById(R.id.ll_bottom);
            ll_top = (LinearLayout) itemView.findViewById(R.id.ll_top);
            ll_comment_title = (LinearLayout) itemView.findViewById(R.id.ll_comment_title);
            tv_comment = (TextView) itemView.findViewById(R.id.tv_comment);
            ll_total = (LinearLayout) itemView.findViewById(R.id.ll_total);
            tv_total = (TextView) itemView.findViewById(R.id.tv_total);
            tv_total_title = (TextView) itemView.findViewById(R.id.tv_total_title);
            rl_more = (RelativeLayout) itemView.findViewById(R.id.rl_more);
            iv_more = (ImageView) itemView.findViewById(R.id.iv_more);
            iv_inout = (ImageView) itemView.findViewById(R.id.iv_inout);

            // 폰트 타입 적용
            CommonUtil.setFontTypeBold(mContext, tv_name, 15);
            CommonUtil.setFontType(mContext, tv_comment, 14);
            CommonUtil.setFontType(mContext, tv_total, 13);
            CommonUtil.setFontType(mContext, tv_total_title, 13);
        }

        /**
         * Applied while the card is held for dragging. onItemClear sets the background back to 0,
         * which is fully transparent.
         */
        @Override
        public void onItemSelected()
        {
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onItemClear()
        {
            itemView.setBackgroundColor(0);
        }
    }

    private final OnStartDragNormalListener mDragStartListener;
    private Context mContext; //그리는 데에 쓰이는 context
    private LayoutInflater mInflater;
    /**
     * The same list object the caller passed in, not a copy, so dismiss and move change the
     * caller's data directly. The empty list is only an initial value until the constructor
     * replaces it.
     */
    private ArrayList<MultiItem> multiItemArr = new ArrayList<MultiItem>();
    private Handler handler;
    private String language = "";
    //User 정보 가져오기
    private int textColor = 0;
    private int cardBgColor = 0;
    private int focusTextColor = 0;
    /**
     * Theme mode read from UserManager; in onBindViewHolder, the values 1 and 5 select the
     * dark-mode income and expense colors.
     */
    private int isDarkMode = 0;
    private int iconType = 0;
    private int pointTextColor = 0;
    private int disableTextColor = 0;
    /**
     * Compared with "IN" after nvl. "IN" selects the income title and colors; any other value,
     * including empty, selects the expense ones. It is set only in setMultiItemArr, so rows bound
     * before that call are drawn as expense.
     */
    private String inoutFlag = "";
    private int bgColor = 0;
    private int lineColor = 0;
    private int dateNotiType = 0;
    /**
     * color1 colors the comment and total title, color9 tints both icons, and color25 fills the
     * drag area background.
     */
    private int color1 = 0;
    private int color9 = 0;
    private int color25 = 0;

    /**
     * Loads user data into UserManager first, then copies the theme values into fields, so each
     * bind reads fields instead of the singleton.
     */
    public LedgerInoutAdapter(Context c, ArrayList<MultiItem> itemarr,
                              Handler handler, OnStartDragNormalListener dragStartListener)
    {
        this.mContext = c;
        this.mInflater = LayoutInflater.from(c);
        this.multiItemArr = itemarr;
        this.handler = handler;
        this.mDragStartListener = dragStartListener;

        //User 정보 가져오기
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
        dateNotiType = UserManager.getInstance().dateNotiType;
        lineColor = UserManager.getInstance().lineColor;
        color1 = UserManager.getInstance().color1;
        color9 = UserManager.getInstance().color9;
        color25 = UserManager.getInstance().color25;

        language = CommonUtil.getLocalesLanguage(mContext);
        String country = CommonUtil.getLocalesCountry(mContext);
    }

    /**
     * Replaces the list and the income/expense flag and re-reads the theme values. It does not
     * notify RecyclerView, so the caller must trigger a refresh for the new rows to be bound.
     */
    public void setMultiItemArr(ArrayList<MultiItem> itemarr, String inoutFlag)
    {
        multiItemArr = itemarr;
        this.inoutFlag = inoutFlag;

        //User 정보 가져오기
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
        dateNotiType = UserManager.getInstance().dateNotiType;
        lineColor = UserManager.getInstance().lineColor;
        color1 = UserManager.getInstance().color1;
        color9 = UserManager.getInstance().color9;
        color25 = UserManager.getInstance().color25;
    }

    @Override
    public int getItemCount()
    {
        return multiItemArr.size();
    }

    /**
     * Publishes the drag state on the UserManager singleton so code outside the adapter can see
     * that a drag has started. Any exception is swallowed.
     */
    private void setDragStatus(boolean isDrag)
    {
        try
        {
            UserManager.getInstance().isDrag = isDrag;
        }
        catch (Exception e)
        {
        }

    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {

        // Inflated with attachToRoot false because RecyclerView attaches the item view itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ledger_list_inout_item, parent, false);

        return new ItemViewHolder(v);
    }

    /**
     * Holders are recycled, so every bind sets colors, texts, visibilities and listeners
     * explicitly. Otherwise a card would keep the previous row's state.
     */
    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int pos)
    {
        //text color 반영
        holder.tv_name.setTextColor(textColor);
        holder.tv_comment.setTextColor(color1);
        holder.tv_total_title.setTextColor(color1);

        // 드래그 영역 배경 색상 적용
        try
        {
            // The cast needs the drag area background to be a GradientDrawable. If it is some
            // other type, the cast throws and the catch leaves the background unchanged.
            GradientDrawable bgShape = (GradientDrawable) holder.drag_view.getBackground();
            bgShape.setColor(color25);
        }
        catch (Exception e)
        {
        }

        // 금액 표기 색상 구분
        if (CommonUtil.nvl(inoutFlag).equals("IN"))
        {
            // Example: with flag "IN" and isDarkMode 5, the total uses dark_mode_ledger_in_color.
            // With flag "OUT" and isDarkMode 0, it uses ledger_out_color.
            if (isDarkMode == 1 || isDarkMode == 5)
            {
                holder.tv_total.setTextColor(CommonUtil.getColor(mContext, R.color.dark_mode_ledger_in_color));
            }
            else
            {
                holder.tv_total.setTextColor(CommonUtil.getColor(mContext, R.color.ledger_in_color));
            }
        }
        else
        {
            if (isDarkMode == 1 || isDarkMode == 5)
            {
                holder.tv_total.setTextColor(CommonUtil.getColor(mContext, R.color.dark_mode_ledger_out_color));
            }
            else
            {
                holder.tv_total.setTextColor(CommonUtil.getColor(mContext, R.color.ledger_out_color));
            }
        }

        holder.tv_name.setText(multiItemArr.get(pos).data3);
        // data8 carries the comment. When it is null or empty, both the title row and the text are
        // hidden, so the card leaves no blank gap.
        if (!CommonUtil.nvl(multiItemArr.get(pos).data8).equals(""))
        {
            holder.ll_comment_title.setVisibility(View.VISIBLE);
            holder.tv_comment.setVisibility(View.VISIBLE);
            holder.tv_comment.setText(multiItemArr.get(pos).data8);
        }
        else
        {
            holder.ll_comment_title.setVisibility(View.GONE);
            holder.tv_comment.setVisibility(View.GONE);
        }

        // 아이콘 적용
        holder.iv_more.setColorFilter(color9);
        // CommonUtil picks the icon resource from data7, the user's icon type and data6, with null
        // values passed as nvl results. It is then tinted with the same color9 as the more icon.
        holder.iv_inout.setImageResource(CommonUtil.setLedgerInoutIcon(mContext, CommonUtil.nvl(multiItemArr.get(pos).data7), iconType, CommonUtil.nvl(multiItemArr.get(pos).data6)));
        holder.iv_inout.setColorFilter(color9);

        // Color.parseColor throws on a null or unparseable string. The catch then keeps the
        // background and text colors already set earlier in this bind.
        try
        {
            GradientDrawable bgShape = (GradientDrawable) holder.tv_name.getBackground();
            bgShape.setColor(Color.parseColor(multiItemArr.get(pos).data7));
            holder.tv_name.setTextColor(Color.parseColor(multiItemArr.get(pos).data8));
        }
        catch (Exception e)
        {
        }

        // 처음뷰에 맨위단 여백 추가
        if (pos == 0)
        {
            // Only the first card shows the top spacer, and only the last card shows the bottom
            // spacer. With a single item, both spacers show.
            holder.ll_top.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.ll_top.setVisibility(View.GONE);
        }

        // 끝뷰에 맨아래단 여백 추가
        if (pos == multiItemArr.size() - 1)
        {
            holder.ll_bottom.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.ll_bottom.setVisibility(View.GONE);
        }

        // 끝뷰에 맨아래단 여백 추가
        if (pos == multiItemArr.size() - 1)
        {
            holder.ll_bottom.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.ll_bottom.setVisibility(View.GONE);
        }

        // 아이템 드래그
        holder.drag_view.setOnTouchListener(new View.OnTouchListener()
        {
            // A new detector and listener are created on every bind and replace the previous ones,
            // so callbacks always use this bind's holder.
            private GestureDetector gestureDetector = new GestureDetector(mContext,
                    new GestureDetector.SimpleOnGestureListener()
                    {
                        @Override
                        public boolean onDoubleTap(MotionEvent e)
                        {

                            return super.onDoubleTap(e);
                        }

                        @Override
                        public void onLongPress(MotionEvent e)
                        {
                            // The drag flag is set before the drag starts. The name switches to
                            // pointTextColor to mark the held card and keeps that color until the
                            // row is bound again, which resets it to textColor.
                            setDragStatus(true);
                            mDragStartListener.onStartDrag(holder);
                            holder.tv_name.setTextColor(pointTextColor);

                            super.onLongPress(e);
                        }

                        @Override
                        public boolean onSingleTapUp(MotionEvent e)
                        {
                            // A single tap sends what 2018 with the current adapter position in arg1; the
                            // handler tells the actions apart by what.
                            int adapterPos = holder.getAdapterPosition();
                            if (adapterPos == RecyclerView.NO_POSITION) return super.onSingleTapUp(e);
                            Message msg = handler.obtainMessage();
                            msg.what = 2018;
                            msg.arg1 = adapterPos;
                            msg.arg2 = 0;
                            handler.sendMessage(msg);

                            return super.onSingleTapUp(e);
                        }
                    });

            /* 터치 이벤트가 발생한 모션 이벤트를 GestureDetector로 넘긴다. */
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {

                // Returning true consumes every touch on the drag area. That way the detector
                // receives the full event sequence, including the up event it needs to recognise
                // taps and long presses.
                gestureDetector.onTouchEvent(event);
                return true;
            }
        });

        // 수입/지출 총합 표기
        try
        {
            // data20 holds the row's total. The branches differ only in the income or expense
            // title. If formatting throws, the catch leaves the total row visible with whatever
            // text it already had.
            holder.ll_total.setVisibility(View.VISIBLE);
            if (CommonUtil.nvl(inoutFlag).equals("IN"))
            {
                holder.tv_total_title.setText(mContext.getResources().getString(R.string.ledger_in));
                holder.tv_total.setText(CommonUtil.toMoneyFormat(mContext, multiItemArr.get(pos).data20));
            }
            else
            {
                holder.tv_total_title.setText(mContext.getResources().getString(R.string.ledger_out));
                holder.tv_total.setText(CommonUtil.toMoneyFormat(mContext, multiItemArr.get(pos).data20));
            }
        }
        catch (Exception e)
        {
        }

        // 더보기 메뉴
        holder.rl_more.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The position is read at click time, not captured at bind, so it stays correct
                // after moves or removals. The message uses what 2034, which differs from the
                // tap's 2018, carries the clicked view in obj and always sets arg2 to 0.
                int adapterPos = holder.getAdapterPosition();
                if (adapterPos == RecyclerView.NO_POSITION) return;
                Message msg = handler.obtainMessage();
                msg.what = 2034;
                msg.arg1 = adapterPos;
                msg.arg2 = 0;
                msg.obj = v;
                handler.sendMessage(msg);
            }
        });

    }
}
