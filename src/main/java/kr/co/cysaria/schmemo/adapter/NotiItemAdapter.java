/*
 * Binds MultiItem records to noti_item rows, where each row shows one of four sections chosen by
 * the code in data12. These are a coloured memo card, an icon shortcut with a title, a D-day card,
 * or a no-item message. Every bind first hides all four sections and then reveals the one matching
 * the code, so a recycled row never keeps its previous section. An optional fixed width passed to
 * the constructor is applied to every section. Tapping either the row's touch area or its icon
 * button sends the same message to the handler, carrying the position and the item's idx.
 */
package kr.co.cysaria.schmemo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.UserManager;

public class NotiItemAdapter extends BaseAdapter {
    private Context mContext = null;
    private LayoutInflater mInflater = null;
    private ArrayList<MultiItem> notiItemArr = new ArrayList<>();
    private Handler handler;
    /**
     * A width of zero or less leaves the layout's own section widths untouched.
     */
    private int width = 0;
    private int textColor = 0;
    private int cardBgColor = 0;
    private int focusTextColor = 0;
    private int isDarkMode = 0;
    private int iconType = 0;
    private int color9 = 0;

    public NotiItemAdapter(Context context, ArrayList<MultiItem> data, Handler handler, int w) {
        super();
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.notiItemArr = data;
        this.handler = handler;
        this.width = w;

        CommonUtil.loadUserData(mContext);
        this.isDarkMode = UserManager.getInstance().isDarkMode;
        this.iconType = UserManager.getInstance().iconType;
        int bgColor = UserManager.getInstance().bgColor;
        this.textColor = UserManager.getInstance().textColor;
        int pointTextColor = UserManager.getInstance().pointTextColor;
        int pointBgColor = UserManager.getInstance().pointBgColor;
        int disableTextColor = UserManager.getInstance().disableTextColor;
        int satTextColor = UserManager.getInstance().satTextColor;
        int sunTextColor = UserManager.getInstance().sunTextColor;
        this.cardBgColor = UserManager.getInstance().cardBgColor;
        this.focusTextColor = UserManager.getInstance().focusTextColor;
        // Colours are captured once here; a later settings change reaches only a newly built
        // adapter.
        this.color9 = UserManager.getInstance().color9;
    }

    @Override
    public int getCount() {
        return notiItemArr.size();
    }

    @Override
    public MultiItem getItem(int position) {
        return notiItemArr.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, not the item's idx, which travels separately in click
        // messages.
        return position;
    }

    /**
     * Only swaps the list reference; the rows change after the view is refreshed.
     */
    public void setNotiiItemArr(ArrayList<MultiItem> arr) {
        this.notiItemArr = arr;
    }

    @Override
    public View getView(final int pos, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.noti_item, parent, false);
            holder = new ViewHolder();
            holder.rl_memo = (RelativeLayout) convertView.findViewById(R.id.rl_memo);
            holder.ll_memo = (LinearLayout) convertView.findViewById(R.id.ll_memo);
            holder.tv_memo = (TextView) convertView.findViewById(R.id.tv_memo);
            holder.iv_handle = (ImageView) convertView.findViewById(R.id.iv_handle);

            holder.ll_icon = (LinearLayout) convertView.findViewById(R.id.ll_icon);
            holder.ib_memo = (ImageButton) convertView.findViewById(R.id.ib_memo);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);

            holder.rl_sch = (RelativeLayout) convertView.findViewById(R.id.rl_sch);
            holder.tv_sch = (TextView) convertView.findViewById(R.id.tv_sch);

            holder.ll_touch = (LinearLayout) convertView.findViewById(R.id.ll_touch);

            holder.rl_dday = (RelativeLayout) convertView.findViewById(R.id.rl_dday);
            holder.tv_dday = (TextView) convertView.findViewById(R.id.tv_dday);
            holder.tv_dday_date = (TextView) convertView.findViewById(R.id.tv_dday_date);
            holder.ll_dday = (LinearLayout) convertView.findViewById(R.id.ll_dday);

            CommonUtil.setFontType(mContext, holder.tv_memo, 12);
            CommonUtil.setFontType(mContext, holder.tv_title, 12);
            CommonUtil.setFontType(mContext, holder.tv_sch, 12);
            CommonUtil.setFontType(mContext, holder.tv_dday, 12);
            CommonUtil.setFontType(mContext, holder.tv_dday_date, 12);

            holder.tv_title.setTextColor(textColor);
            holder.iv_handle.setColorFilter(this.color9);
            // setBackgroundColor below replaces the background drawable. Once a view has been
            // painted, getBackground no longer returns the layout's original. Saving the
            // ConstantState at inflation lets a recycled row restore a fresh copy when an item has
            // no colour.
            Drawable memoBg = holder.ll_memo.getBackground();
            holder.memoBgState = memoBg == null ? null : memoBg.getConstantState();
            Drawable ddayBg = holder.ll_dday.getBackground();
            holder.ddayBgState = ddayBg == null ? null : ddayBg.getConstantState();

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // One params object, with a fixed width and MATCH_PARENT height, is shared by all four
        // sections and rebuilt on every bind.
        if (width > 0) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(this.width, LinearLayout.LayoutParams.MATCH_PARENT);
            holder.rl_memo.setLayoutParams(params);
            holder.rl_sch.setLayoutParams(params);
            holder.ll_icon.setLayoutParams(params);
            holder.rl_dday.setLayoutParams(params);
        }

        // All sections start hidden, so a data12 value matching no branch below leaves the row
        // with nothing visible.
        holder.rl_memo.setVisibility(View.GONE);
        holder.ll_icon.setVisibility(View.GONE);
        holder.rl_sch.setVisibility(View.GONE);
        holder.rl_dday.setVisibility(View.GONE);

        // data12 selects the kind of notification item to show
        if (notiItemArr.get(pos).data12.equals("0")) {
            holder.rl_memo.setVisibility(View.VISIBLE);

            // data9 must be a string Color.parseColor accepts, such as "#FF8800". An empty value
            // restores the background from the layout.
            if (!CommonUtil.nvl(notiItemArr.get(pos).data9).equals("")) {
                holder.ll_memo.setBackgroundColor(Color.parseColor(notiItemArr.get(pos).data9));
            } else {
                holder.ll_memo.setBackground(holder.memoBgState == null ? null : holder.memoBgState.newDrawable());
            }
            holder.tv_memo.setText(notiItemArr.get(pos).data3);
        } else if (notiItemArr.get(pos).data12.equals("10")) {
            // Codes 10 through 70 share the icon section and differ only in the drawable and the
            // title string.
            holder.ll_icon.setVisibility(View.VISIBLE);
            holder.ib_memo.setImageResource(R.drawable.memo_add);
            holder.tv_title.setText(R.string.noti_memo);
        } else if (notiItemArr.get(pos).data12.equals("20")) {
            holder.ll_icon.setVisibility(View.VISIBLE);
            holder.ib_memo.setImageResource(R.drawable.calendar_add);
            holder.tv_title.setText(R.string.noti_sch);
        } else if (notiItemArr.get(pos).data12.equals("30")) {
            holder.ll_icon.setVisibility(View.VISIBLE);
            holder.ib_memo.setImageResource(R.drawable.memo_edit);
            holder.tv_title.setText(R.string.noti_memoview);
        } else if (notiItemArr.get(pos).data12.equals("40")) {
            holder.ll_icon.setVisibility(View.VISIBLE);
            holder.ib_memo.setImageResource(R.drawable.calendar);
            holder.tv_title.setText(R.string.noti_schview);
        } else if (notiItemArr.get(pos).data12.equals("50")) {
            holder.ll_icon.setVisibility(View.VISIBLE);
            holder.ib_memo.setImageResource(R.drawable.today_sch);
            holder.tv_title.setText(R.string.noti_item_today_sch3);
        } else if (notiItemArr.get(pos).data12.equals("60")) {
            holder.ll_icon.setVisibility(View.VISIBLE);
            holder.ib_memo.setImageResource(R.drawable.today_todo);
            holder.tv_title.setText(R.string.noti_item_todo_sch3);
        } else if (notiItemArr.get(pos).data12.equals("70")) {
            holder.ll_icon.setVisibility(View.VISIBLE);
            holder.ib_memo.setImageResource(R.drawable.ledger_noti);
            holder.tv_title.setText(R.string.ledger_write_title);
        } else if (notiItemArr.get(pos).data12.equals("100")) {
            // The fixed string set first stays visible whenever the D-day computation below throws
            // or yields no two-part result.
            holder.rl_dday.setVisibility(View.VISIBLE);
            holder.tv_dday.setText(notiItemArr.get(pos).data3);
            holder.tv_dday_date.setText(R.string.noti_item_todo_sch);
            // The D-day is computed from data5, with null turned into an empty value by nvl.
            String date = "";
            if (CommonUtil.nvl(notiItemArr.get(pos).data7).equals("1")) {
                date = CommonUtil.nvl(notiItemArr.get(pos).data5);
            } else {
                date = CommonUtil.nvl(notiItemArr.get(pos).data5);
            }

            try {
                // The split uses "[|]" because a bare | in a regex means alternation, not a
                // literal pipe. Only a result with exactly two parts updates the text; for a
                // result "A|B", tv_dday_date shows "A". Any exception, including one from
                // getddayType_Flag, is swallowed, leaving the default text.
                String ddayli = CommonUtil.getddayType_Flag(mContext, date, CommonUtil.currentDate());
                if (!CommonUtil.nvl(ddayli).equals("")) {
                    String[] ddayArr = ddayli.split("[|]");
                    if (ddayArr.length == 2) {
                        holder.tv_dday_date.setText(ddayArr[0]);
                    }
                }
            } catch (Exception e) {
            }

            // Same colour rule as the memo section: it must parse with Color.parseColor, and an
            // empty value restores the background from the layout.
            if (!CommonUtil.nvl(notiItemArr.get(pos).data9).equals("")) {
                holder.ll_dday.setBackgroundColor(Color.parseColor(notiItemArr.get(pos).data9));
            } else {
                holder.ll_dday.setBackground(holder.ddayBgState == null ? null : holder.ddayBgState.newDrawable());
            }
        } else if (notiItemArr.get(pos).data12.equals("999")) {
            // Code 999 shows the no-item message in the rl_sch section.
            holder.rl_sch.setVisibility(View.VISIBLE);
            holder.tv_sch.setText(R.string.noti_no_item);
        }

        // pos is captured per bind, but idx is read from notiItemArr at click time. If the list
        // was swapped after this bind, idx comes from the new list at that position.
        holder.ll_touch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = handler.obtainMessage();
                msg.what = 2009;
                msg.arg1 = pos;
                msg.arg2 = notiItemArr.get(pos).idx;
                handler.sendMessage(msg);
            }
        });

        // Sends the same what 2009 message as the touch area, so the handler cannot tell which of
        // the two views was pressed.
        holder.ib_memo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = handler.obtainMessage();
                msg.what = 2009;
                msg.arg1 = pos;
                msg.arg2 = notiItemArr.get(pos).idx;
                handler.sendMessage(msg);
            }
        });

        return convertView;
    }

    class ViewHolder {
        RelativeLayout rl_memo;
        LinearLayout ll_memo;
        TextView tv_memo;
        ImageView iv_handle;

        LinearLayout ll_icon;
        ImageButton ib_memo;
        TextView tv_title;

        RelativeLayout rl_sch;
        TextView tv_sch;

        LinearLayout ll_touch;

        RelativeLayout rl_dday;
        TextView tv_dday;
        TextView tv_dday_date;
        LinearLayout ll_dday;

        /**
         * Layout backgrounds saved at inflation, or null when the layout gave the view none, in
         * which case restoring sets no background.
         */
        Drawable.ConstantState memoBgState;
        Drawable.ConstantState ddayBgState;
    }
}
