/*
 * Binds ledger groups to a RecyclerView and lets the user reorder or remove them through the
 * ItemTouchNormalHelperAdapter callbacks. Each row shows a group label (data3) with background and
 * text colors parsed from data7 and data8, an optional comment (data4), and an optional budget
 * block built from data14 and data16 through data19. A long press on the drag handle sets
 * UserManager's isDrag flag and passes the holder to the drag listener. A single tap posts the row
 * position to the Handler. Theme colors come from UserManager in the constructor and in
 * setMultiItemArr and are read on every bind. Moves and dismissals change the caller's list in
 * place.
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

public class LedgerListAdapter extends RecyclerView.Adapter<LedgerListAdapter.ItemViewHolder> implements ItemTouchNormalHelperAdapter {

    // 리스트 아이템 객체 배열선언
    private ArrayList<MultiItem> multiItemArr = new ArrayList<MultiItem>();

    // ========================== 테마색상 =================================
    private int textColor = 0;
    /**
     * Theme values are cached here and reread only by the constructor and setMultiItemArr.
     */
    private int cardBgColor = 0;
    private int focusTextColor = 0;
    private int isDarkMode = 0;
    private int iconType = 0;
    private int pointTextColor = 0;
    /**
     * Color for the comment and budget titles.
     */
    private int color1 = 0;
    /**
     * Tint for the comment and budget icons.
     */
    private int color9 = 0;
    // ==================================================================

    private Context mContext;
    private Handler handler;
    private LayoutInflater mInflater;
    /**
     * Receives the holder when a long press begins a drag. It is final, so it is fixed for the
     * adapter's life.
     */
    private final OnStartDragNormalListener mDragStartListener;

    // 생성자
    public LedgerListAdapter(Context context, ArrayList<MultiItem> multiItemArr, Handler handler, OnStartDragNormalListener dragListener) {

        // 컨텍스트 주입
        mContext = context;
        mInflater = LayoutInflater.from(context);

        // 배열객체 주입
        this.multiItemArr = multiItemArr;
        // Target of single-tap messages. It must be non-null before the first tap, because
        // onSingleTapUp calls obtainMessage on it.
        this.handler = handler;
        this.mDragStartListener = dragListener;

		// ======================= 다크모드 캐시 ========================
        CommonUtil.loadUserData(mContext);
        // 일반
        isDarkMode = UserManager.getInstance().isDarkMode;
        iconType = UserManager.getInstance().iconType;
        // 배경
        int bgColor = UserManager.getInstance().bgColor;
        // 제목글자
        textColor = UserManager.getInstance().textColor;
        // 버튼 + 강조글자
        pointTextColor = UserManager.getInstance().pointTextColor;
        // 버튼 배경
        int pointBgColor = UserManager.getInstance().pointBgColor;
        // 비활성화
        int disableTextColor = UserManager.getInstance().disableTextColor;
        // 주말 색상
        int satTextColor = UserManager.getInstance().satTextColor;
        int sunTextColor = UserManager.getInstance().sunTextColor;
        // 카드 배경색
        cardBgColor = UserManager.getInstance().cardBgColor;
        // 포커스 글자색
        focusTextColor = UserManager.getInstance().focusTextColor;
        // 글씨 색상
        color1 = UserManager.getInstance().color1;
        color9 = UserManager.getInstance().color9;
        // =============================================================
    }

    // 배열 재설정
    public void setMultiItemArr(ArrayList<MultiItem> _multiItemArr) {
        // Sets the list and rereads the theme. It sends no notify call, so the caller must refresh
        // the view.
        multiItemArr = _multiItemArr;

        // ======================= 다크모드 캐시 ========================
        CommonUtil.loadUserData(mContext);
        // 일반
        isDarkMode = UserManager.getInstance().isDarkMode;
        iconType = UserManager.getInstance().iconType;
        // 배경
        int bgColor = UserManager.getInstance().bgColor;
        // 제목글자
        textColor = UserManager.getInstance().textColor;
        // 버튼 + 강조글자
        pointTextColor = UserManager.getInstance().pointTextColor;
        // 버튼 배경
        int pointBgColor = UserManager.getInstance().pointBgColor;
        // 비활성화
        int disableTextColor = UserManager.getInstance().disableTextColor;
        // 주말 색상
        int satTextColor = UserManager.getInstance().satTextColor;
        int sunTextColor = UserManager.getInstance().sunTextColor;
        // 카드 배경색
        cardBgColor = UserManager.getInstance().cardBgColor;
        // 포커스 글자색
        focusTextColor = UserManager.getInstance().focusTextColor;
        // 글씨 색상
        color1 = UserManager.getInstance().color1;
        color9 = UserManager.getInstance().color9;
        // ==============================================================
    }
    //------------------------------------------------------------------------------------
    // 뷰홀더 클래스
    public class ItemViewHolder extends RecyclerView.ViewHolder implements ItemTouchNormalHelperViewHolder {

        // 모든 UI를 선언한다
        public TextView tv_group;
        public FrameLayout drag_view;
        public LinearLayout ll_top;
        public LinearLayout ll_bottom;

        public LinearLayout ll_comment_title;
        public ImageView iv_comment;
        public TextView tv_comment_title;
        public TextView tv_comment;

        public LinearLayout ll_budget_title;
        public ImageView iv_budget;
        public TextView tv_budget_title;
        public TextView tv_budget_date;
        public TextView tv_budget;
        public TextView tv_repeat;

        // 메인 viewholder
        public ItemViewHolder(View view) {
            // super stores the view as itemView, which onItemSelected and onItemClear recolor.
            super(view);

            // Each view is looked up once per holder and then reused across binds.
            tv_group = view.findViewById(R.id.tv_group);
            drag_view = view.findViewById(R.id.drag_view);
            ll_bottom = view.findViewById(R.id.ll_bottom);
            ll_top = view.findViewById(R.id.ll_top);

            ll_comment_title = view.findViewById(R.id.ll_comment_title);
            iv_comment = view.findViewById(R.id.iv_comment);
            tv_comment = view.findViewById(R.id.tv_comment);
            tv_comment_title = view.findViewById(R.id.tv_comment_title);

            ll_budget_title = view.findViewById(R.id.ll_budget_title);
            iv_budget = view.findViewById(R.id.iv_budget);
            tv_budget = view.findViewById(R.id.tv_budget);
            tv_budget_date = view.findViewById(R.id.tv_budget_date);
            tv_budget_title = view.findViewById(R.id.tv_budget_title);
            tv_repeat = view.findViewById(R.id.tv_repeat);

            // 글꼴 설정
            CommonUtil.setFontType(mContext, tv_group, 15);
            // Fonts are set once here rather than in onBindViewHolder, because a recycled holder
            // keeps them.
            CommonUtil.setFontType(mContext, tv_comment, 14);
            CommonUtil.setFontTypeBold(mContext, tv_comment_title, 14);
            CommonUtil.setFontType(mContext, tv_budget, 14);
            CommonUtil.setFontType(mContext, tv_budget_date, 14);
            CommonUtil.setFontTypeBold(mContext, tv_budget_title, 14);
            CommonUtil.setFontType(mContext, tv_repeat, 14);
        }

        // 아이템 선택 시(드래그) ---------------------------------------------------
        @Override
        public void onItemSelected() {

            // 배경 회색
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        // 아이템 선택 취소(일반) -----------------------------------
        @Override
        public void onItemClear() {

            // 배경 클리어
            itemView.setBackgroundColor(0);
        }
    }
    //------------------------------------------------------------------------------------

    // 스와이프(dimiss)되면 배열에있는 아이템 삭제 - 삭제함수
    @Override
    public void onItemDismiss(int position) {
        // Removes the entry from the shared list first, then tells the RecyclerView which row
        // went. The position must be within the list, or ArrayList throws
        // IndexOutOfBoundsException.
        multiItemArr.remove(position);
        notifyItemRemoved(position);
    }

    // 아이템 이동 처리
    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // The two entries trade places and the rest stay put. With [A,B,C], moving 0 to 1 gives
        // [B,A,C]. Returning true tells the touch helper the move was accepted.
        Collections.swap(multiItemArr, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    // 리사이클러뷰에 넣어줄 데이터 개수
    @Override
    public int getItemCount() {
        return multiItemArr.size();
    }

    // 드래그 여부 표시
    private void setDragStatus(boolean _isDrag) {
        // Any exception from setting the flag is swallowed, so a drag can still start.
        try {
            UserManager.getInstance().isDrag = _isDrag;
        } catch (Exception e) {
        }
    }

    // 뷰홀더 생성/초기화
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The view is created with attachToRoot false, because RecyclerView attaches rows itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ledger_list_item, parent,false);

        return new ItemViewHolder(view);
    }

    // 뷰에 내용 바인딩
    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int pos) {

        // set tit
        holder.tv_group.setText(multiItemArr.get(pos).data3);

        // set color
        holder.tv_comment.setTextColor(textColor);
        // All colors are reapplied on each bind so recycled holders take the current theme.
        holder.tv_comment_title.setTextColor(color1);
        holder.tv_budget.setTextColor(textColor);
        holder.tv_budget_date.setTextColor(textColor);
        holder.tv_budget_title.setTextColor(color1);
        holder.tv_repeat.setTextColor(textColor);
        holder.iv_comment.setColorFilter(color9);
        holder.iv_budget.setColorFilter(color9);

        // set ledger data
        if (!CommonUtil.nvl(multiItemArr.get(pos).data4).equals("")) {
            // The comment title and text show only when data4 is non-empty after CommonUtil.nvl.
            // Otherwise both are hidden so a recycled row drops an earlier comment.
            holder.ll_comment_title.setVisibility(View.VISIBLE);
            holder.tv_comment.setVisibility(View.VISIBLE);
            holder.tv_comment.setText(multiItemArr.get(pos).data4);
        } else {
            holder.ll_comment_title.setVisibility(View.GONE);
            holder.tv_comment.setVisibility(View.GONE);
        }

        // set target
        if (!CommonUtil.nvl(multiItemArr.get(pos).data18).equals("")) {
            // The budget block shows only when data18 is non-empty. The date line joins the
            // formatted data16 and data17 with " ~ ", and the amount line reads data18, " / ",
            // then data19 in money format.
            holder.ll_budget_title.setVisibility(View.VISIBLE);
            holder.tv_budget.setVisibility(View.VISIBLE);
            holder.tv_budget_date.setVisibility(View.VISIBLE);
            holder.tv_budget_date.setText(CommonUtil.getDateFormat_ENG(CommonUtil.nvl(multiItemArr.get(pos).data16), mContext) + " ~ " + CommonUtil.getDateFormat_ENG(CommonUtil.nvl(multiItemArr.get(pos).data17), mContext));
            holder.tv_budget.setText(multiItemArr.get(pos).data18 + " / " + CommonUtil.toMoneyFormat(mContext, multiItemArr.get(pos).data19));
            // The repeat note shows only inside a visible budget block. For example, data14 "3"
            // yields "(3 " plus the budget_month_repeat string plus ")".
            if (!CommonUtil.nvl(multiItemArr.get(pos).data14).equals("")) {
                holder.tv_repeat.setVisibility(View.VISIBLE);
                holder.tv_repeat.setText("(" + multiItemArr.get(pos).data14 + " " + mContext.getResources().getString(R.string.budget_month_repeat) + ")");
            } else {
                holder.tv_repeat.setVisibility(View.GONE);
            }
        } else {
            // All four budget views are hidden, including tv_repeat, which the branch above may
            // have made visible on this recycled holder.
            holder.ll_budget_title.setVisibility(View.GONE);
            holder.tv_budget.setVisibility(View.GONE);
            holder.tv_budget_date.setVisibility(View.GONE);
            holder.tv_repeat.setVisibility(View.GONE);
        }

        // The cast needs the label background to be a GradientDrawable, and parseColor throws
        // IllegalArgumentException on a string it cannot read. Any exception skips the rest of
        // this block, so a failure on data7 also leaves data8 unapplied and the label keeps its
        // earlier colors.
        try {
            ((GradientDrawable )holder.tv_group.getBackground()).setColor(Color.parseColor(multiItemArr.get(pos).data7));

            holder.tv_group.setTextColor(Color.parseColor(multiItemArr.get(pos).data8));
        } catch (Exception ignored){}

        // 항목구분 - 최상단/최하단
        if (pos == 0) {
            // Both branches set visibility because holders are recycled. Only row 0 shows the top
            // border and only the last row shows the bottom, so a one-item list shows both.
            holder.ll_top.setVisibility(View.VISIBLE);
        } else {
            holder.ll_top.setVisibility(View.GONE);
        }
        if (pos == multiItemArr.size() -1) {
            holder.ll_bottom.setVisibility(View.VISIBLE);
        } else {
            holder.ll_bottom.setVisibility(View.GONE);
        }

        // A new listener is set on each bind, and a tap reads the holder's current position.
        holder.drag_view.setOnTouchListener(new View.OnTouchListener() {

            // GestureDetector를 통해서 SingleTap과 LongTap을 구분
            private GestureDetector gestureDetector = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    return super.onDoubleTap(e);
                }
                @Override
                public void onLongPress(MotionEvent e) {
                    // 롱터치 시 드래그 시작
                    setDragStatus(true);
                    // The flag is set before the listener starts the drag, so code reading
                    // UserManager.isDrag sees it during the drag.
                    mDragStartListener.onStartDrag(holder);
                    super.onLongPress(e);
                }
                @Override
                public boolean onSingleTapUp(MotionEvent e) {

                    // 싱글터치 시 핸들러에 위치 전달
                    int currentPos = holder.getAdapterPosition();
                    // NO_POSITION means the holder has no current adapter position, for example
                    // while it is being removed. The tap then sends nothing.
                    if (currentPos == RecyclerView.NO_POSITION) {
                        return super.onSingleTapUp(e);
                    }
                    Message msg = handler.obtainMessage();
                    // The receiving handler tells this event apart by what 2011. arg1 carries the
                    // current row position and arg2 is always 0.
                    msg.what = 2011;
                    msg.arg1 = currentPos;
                    msg.arg2 = 0;
                    handler.sendMessage(msg);

                    return super.onSingleTapUp(e);
                }
            });
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every event goes to the detector, which needs the down, move and up events to
                // tell a single tap from a long press. Returning true claims the whole touch
                // sequence for the drag handle.
                gestureDetector.onTouchEvent(event);
                return true;
            }
        });
    }
    //------------------------------------------------------------------------------------
}
