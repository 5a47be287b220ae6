/*
 * Fills a ListView with one row per MultiItem period, showing a period label and a money total
 * inside a bordered, theme-colored box. getView reuses the ViewHolder stored in a recycled view's
 * tag. It formats the label from data1 according to standardDay, the locale language and
 * dateNotiType, and colors the total by the income/expense flag fixed in the constructor. Tapping
 * a row posts a Message to the caller's Handler with the row position in arg1.
 */
package kr.co.cysaria.schmemo.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.UserManager;

public class LedgerInoutBalanceAdapter extends BaseAdapter
{
    private Context mContext; //그리는 데에 쓰이는 context
    private LayoutInflater mInflater;
    private ArrayList<MultiItem> multiItemArr = new ArrayList<MultiItem>();
    private Handler handler;

    private String language = "";
    /**
     * A value of 1 makes getView parse data1 as a date and show only its month. Any other value
     * shows data1 exactly as given.
     */
    private int standardDay = 0;
    //User 정보 가져오기
    private int bgColor = 0;
    private int textColor = 0;
    private int cardBgColor = 0;
    private int focusTextColor = 0;
    private int isDarkMode = 0;
    private int iconType = 0;
    private int pointTextColor = 0;
    private int disableTextColor = 0;
    private int pointBgColor = 0;
    private int dateNotiType = 0;
    private int lineColor = 0;
    /**
     * Fixed at construction, since setMultiItemArr does not change it. "IN" selects the income
     * colors; anything else, including empty, selects the expense colors.
     */
    private String inoutFlag = "";

    /**
     * Loads user data into UserManager before copying the theme values used at draw time. The list
     * is stored by reference, not copied.
     */
    public LedgerInoutBalanceAdapter(Context c, ArrayList<MultiItem> arr, Handler handler, int standardDay, String inoutFlag)
    {
        this.mContext = c;
        this.mInflater = LayoutInflater.from(c);
        this.multiItemArr = arr;
        this.handler = handler;
        this.standardDay = standardDay;
        this.inoutFlag = inoutFlag;

        //User 정보 가져오기
        CommonUtil.loadUserData(mContext);
        isDarkMode = UserManager.getInstance().isDarkMode;
        iconType = UserManager.getInstance().iconType;
        bgColor = UserManager.getInstance().bgColor;
        textColor = UserManager.getInstance().textColor;
        pointTextColor = UserManager.getInstance().pointTextColor;
        pointBgColor = UserManager.getInstance().pointBgColor;
        disableTextColor = UserManager.getInstance().disableTextColor;
        int satTextColor = UserManager.getInstance().satTextColor;
        int sunTextColor = UserManager.getInstance().sunTextColor;
        cardBgColor = UserManager.getInstance().cardBgColor;
        focusTextColor = UserManager.getInstance().focusTextColor;
        dateNotiType = UserManager.getInstance().dateNotiType;
        lineColor = UserManager.getInstance().lineColor;

        language = CommonUtil.getLocalesLanguage(mContext);
        String country = CommonUtil.getLocalesCountry(mContext);// 국가 코드

    }

    /**
     * Replaces the list and re-reads the theme values only; standardDay and inoutFlag keep their
     * constructor values. Nothing here notifies the ListView, so the caller must do that after the
     * swap.
     */
    public void setMultiItemArr(ArrayList<MultiItem> arr)
    {
        multiItemArr = arr;

        //User 정보 가져오기
        CommonUtil.loadUserData(mContext);
        isDarkMode = UserManager.getInstance().isDarkMode;
        iconType = UserManager.getInstance().iconType;
        bgColor = UserManager.getInstance().bgColor;
        textColor = UserManager.getInstance().textColor;
        pointTextColor = UserManager.getInstance().pointTextColor;
        pointBgColor = UserManager.getInstance().pointBgColor;
        disableTextColor = UserManager.getInstance().disableTextColor;
        int satTextColor = UserManager.getInstance().satTextColor;
        int sunTextColor = UserManager.getInstance().sunTextColor;
        cardBgColor = UserManager.getInstance().cardBgColor;
        focusTextColor = UserManager.getInstance().focusTextColor;
        dateNotiType = UserManager.getInstance().dateNotiType;
        lineColor = UserManager.getInstance().lineColor;
    }

    public int getCount()
    {
        return multiItemArr.size();
    }

    public MultiItem getItem(int position)
    {
        return multiItemArr.get(position);
    }

    public long getItemId(int position)
    {
        // The row position doubles as its id.
        return position;
    }

    public View getView(final int pos, View inputView, ViewGroup parent)
    {

        final ViewHolder holder;
        View v = inputView;

        // A null inputView means there is no recycled row to reuse. In that case the row is
        // inflated, its children are looked up once and the holder is kept in the tag. Otherwise
        // the tagged holder is reused.
        if (v == null)
        {
            v = mInflater.inflate(R.layout.ledger_list_inout_balance_item, parent, false);
            holder = new ViewHolder();
            holder.ll_top = (LinearLayout) v.findViewById(R.id.ll_top);
            holder.ll_info = (LinearLayout) v.findViewById(R.id.ll_info);
            holder.tv_month = (TextView) v.findViewById(R.id.tv_month);
            holder.tv_total = (TextView) v.findViewById(R.id.tv_total);
            holder.ll_bottom = (LinearLayout) v.findViewById(R.id.ll_bottom);
            holder.ll_total = (LinearLayout) v.findViewById(R.id.ll_total);

            CommonUtil.setFontTypeBold(mContext, holder.tv_month, 13);
            CommonUtil.setFontType(mContext, holder.tv_total, 13);

            v.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) v.getTag();
        }

        // 테두리 적용
        try
        {
            // Redrawn on every call because the drawable belongs to a possibly recycled view. The
            // stroke is 1 dp converted to pixels. A background that is not a GradientDrawable
            // throws, and the catch leaves it unchanged.
            GradientDrawable backShape = (GradientDrawable) holder.ll_info.getBackground();
            backShape.setStroke((int) CommonUtil.convertDpToPixel(1, mContext), lineColor);
            backShape.setColor(bgColor);
        }
        catch (Exception e)
        {
        }

        holder.tv_month.setTextColor(textColor);

        // 금액 표기 색상 구분
        if (CommonUtil.nvl(inoutFlag).equals("IN"))
        {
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

        if (standardDay == 1)
        {
            // Calendar.MONTH counts from 0, hence the +1. For example, a data1 date in March gives
            // 2, which is shown as 3 followed by the month string.
            Calendar calToDay = CommonUtil.getDateCal(multiItemArr.get(pos).data1);
            if (CommonUtil.nvl(language).equals("ko"))
            {
                holder.tv_month.setText((calToDay.get(Calendar.MONTH) + 1) + mContext.getResources().getString(R.string.month));
                // 영문 표시 여부
                if (dateNotiType == 3 || dateNotiType == 4 || dateNotiType == 8 || dateNotiType == 9)
                {
                    // For ko and ja, dateNotiType 3, 4, 8 or 9 overwrites the numeric label with
                    // getDateMonthEng's text. Every other language always gets that text.
                    holder.tv_month.setText(CommonUtil.getDateMonthEng((calToDay.get(Calendar.MONTH) + 1)));
                }
            }
            else if (CommonUtil.nvl(language).equals("ja"))
            {
                holder.tv_month.setText((calToDay.get(Calendar.MONTH) + 1) + mContext.getResources().getString(R.string.month));
                // 영문 표시 여부
                if (dateNotiType == 3 || dateNotiType == 4 || dateNotiType == 8 || dateNotiType == 9)
                {
                    holder.tv_month.setText(CommonUtil.getDateMonthEng((calToDay.get(Calendar.MONTH) + 1)));
                }
            }
            else
            {
                holder.tv_month.setText(CommonUtil.getDateMonthEng((calToDay.get(Calendar.MONTH) + 1)));
            }
        }
        else
        {
            holder.tv_month.setText(multiItemArr.get(pos).data1);
        }

        // 상세 리스트 조회
        holder.ll_info.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                // pos is this call's row position, captured as final. It stays correct because
                // each getView call installs a fresh listener for the position it binds.
                Message msg = handler.obtainMessage();
                msg.what = 2020;
                msg.arg1 = pos;
                handler.sendMessage(msg);
            }
        });

        // data4 carries the row's total, formatted by CommonUtil.toMoneyFormat.
        holder.tv_total.setText(CommonUtil.toMoneyFormat(mContext, multiItemArr.get(pos).data4));

        if (pos == 0)
        {
            // The top spacer is hidden on the first row and shown on every other row, which spaces
            // the rows apart. The bottom spacer appears only after the last row.
            holder.ll_top.setVisibility(View.GONE);
        }
        else
        {
            holder.ll_top.setVisibility(View.VISIBLE);
        }

        if ((multiItemArr.size() - 1) == pos)
        {
            holder.ll_bottom.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.ll_bottom.setVisibility(View.GONE);
        }

        return v;
    }

    //재활용을 위해 사용
    class ViewHolder
    {
        LinearLayout ll_info, ll_top, ll_bottom, ll_total;
        TextView tv_month, tv_total;
    }

}
