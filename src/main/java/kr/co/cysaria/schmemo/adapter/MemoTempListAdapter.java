/*
 * Binds a list of MultiItem records to rows of the memo_list_temp_item layout. Each row shows a
 * formatted date, a memo-or-schedule label, an optional pin, a title, a check icon and, on the
 * last row only, a bottom area. Colours, date and time styles and the title size are read once
 * from the UserManager singleton in the constructor, so settings changed later reach only a newly
 * built adapter. Rows are recycled through a ViewHolder kept as the view's tag. Pressing a row's
 * check area only sends a message to the supplied handler; the icon follows data20 the next time
 * getView runs.
 */
package kr.co.cysaria.schmemo.adapter;

import android.content.Context;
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

import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.UserManager;

public class MemoTempListAdapter extends BaseAdapter {
    private Context mContext = null;
    private LayoutInflater mInflater = null;
    /**
     * Held by reference as passed in. setMemoItemArr swaps the reference, and every other method
     * reads whichever list is current.
     */
    private ArrayList<MultiItem> memoItemArr = new ArrayList<>();
    private Handler handler;
    private String language = "";
    private int textColor = 0;
    private int cardBgColor = 0;
    private int focusTextColor = 0;
    private int isDarkMode = 0;
    private int iconType = 0;
    private int textSubColor = 0;
    private int bgColor = 0;
    private int color1 = 0;
    private int color9 = 0;
    private int contentTitleFontSize = 0;
    private int dateNotiType = 0;
    private int timeNotiType = 0;
    private String status = "";

    public MemoTempListAdapter(Context context, ArrayList<MultiItem> data, Handler handler, String status) {
        super();
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.memoItemArr = data;
        this.handler = handler;
        this.status = status;

        this.language = CommonUtil.getLocalesLanguage(mContext);
        CommonUtil.getLocalesCountry(mContext);

        // Runs before the UserManager reads below, so those fields take whatever the singleton
        // holds after this call.
        CommonUtil.loadUserData(mContext);
        this.isDarkMode = UserManager.getInstance().isDarkMode;
        this.iconType = UserManager.getInstance().iconType;
        this.bgColor = UserManager.getInstance().bgColor;
        this.textColor = UserManager.getInstance().textColor;
        int pointTextColor = UserManager.getInstance().pointTextColor;
        int pointBgColor = UserManager.getInstance().pointBgColor;
        int disableTextColor = UserManager.getInstance().disableTextColor;
        int satTextColor = UserManager.getInstance().satTextColor;
        int sunTextColor = UserManager.getInstance().sunTextColor;
        this.cardBgColor = UserManager.getInstance().cardBgColor;
        this.focusTextColor = UserManager.getInstance().focusTextColor;
        this.textSubColor = UserManager.getInstance().textSubColor;
        this.dateNotiType = UserManager.getInstance().dateNotiType;
        this.timeNotiType = UserManager.getInstance().timeNotiType;
        this.color1 = UserManager.getInstance().color1;
        this.color9 = UserManager.getInstance().color9;
        this.contentTitleFontSize = UserManager.getInstance().contentTitleFontSize;
    }

    @Override
    public int getCount() {
        return memoItemArr.size();
    }

    @Override
    public MultiItem getItem(int position) {
        return memoItemArr.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so it changes whenever rows are inserted or removed before
        // it.
        return position;
    }

    /**
     * Only swaps the list; nothing here refreshes the view, so the caller has to trigger the
     * refresh before rows reflect the new list.
     */
    public void setMemoItemArr(ArrayList<MultiItem> arr) {
        this.memoItemArr = arr;
    }

    @Override
    public View getView(final int pos, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        // Item-independent styling happens only on first inflation, so a recycled view keeps the
        // fonts and tints set here.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.memo_list_temp_item, parent, false);
            holder = new ViewHolder();
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            holder.tv_flag = (TextView) convertView.findViewById(R.id.tv_flag);
            holder.rl_check = (RelativeLayout) convertView.findViewById(R.id.rl_check);
            holder.iv_check = (ImageView) convertView.findViewById(R.id.iv_check);
            holder.ll_bottom = (LinearLayout) convertView.findViewById(R.id.ll_bottom);

            holder.ll_pin = (LinearLayout) convertView.findViewById(R.id.ll_pin);
            holder.iv_pin = (ImageView) convertView.findViewById(R.id.iv_pin);

            CommonUtil.setFontType(mContext, holder.tv_date, 12);
            CommonUtil.setFontTypeBold(mContext, holder.tv_title, 17);
            CommonUtil.setFontType(mContext, holder.tv_flag, 13);

            // Runs after setFontTypeBold, so any size it applies comes after the 17 passed there.
            CommonUtil.setContentListTitleFontSize(mContext, holder.tv_title, contentTitleFontSize);

            holder.tv_date.setTextColor(textSubColor);
            holder.tv_flag.setTextColor(color1);
            holder.tv_title.setTextColor(textColor);
            holder.iv_check.setColorFilter(color9);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // data9 holds "yyyy-MM-dd HH:mm"; fall back to the raw value if it can't be formatted
        try {
            // The first ten characters hold the date part, and everything after index 11 holds the
            // time. For a time part of "09:07", the split gives hour 9 and minute 7. A value
            // shorter than eleven characters, or a null that nvl turns into something too short,
            // throws StringIndexOutOfBoundsException and drops into the catch.
            String date = CommonUtil.getTitleDateFormat(mContext, language, CommonUtil.nvl(memoItemArr.get(pos).data9).substring(0, 10), 0, dateNotiType);
            String[] timeSplit = CommonUtil.nvl(memoItemArr.get(pos).data9).substring(11, CommonUtil.nvl(memoItemArr.get(pos).data9).length()).split("[:]");
            String time = CommonUtil.getNotiTime(mContext, Integer.parseInt(timeSplit[0]), Integer.parseInt(timeSplit[1]), timeNotiType);
            holder.tv_date.setText(date + " " + time);
        } catch (Exception e) {
            holder.tv_date.setText(CommonUtil.nvl(memoItemArr.get(pos).data9));
        }

        // Only an exact "M" gets the memo label; any other value, including null, gets the
        // schedule label.
        if (CommonUtil.nvl(CommonUtil.nvl(memoItemArr.get(pos).data3)).equals("M")) {
            holder.tv_flag.setText(mContext.getResources().getString(R.string.setting_memo_temp_memo));
        } else {
            holder.tv_flag.setText(mContext.getResources().getString(R.string.setting_memo_temp_sch));
        }

        // Both branches set visibility, because a recycled row may still show the pin from its
        // previous item.
        if (CommonUtil.nvl(memoItemArr.get(pos).data10).equals("Y")) {
            holder.ll_pin.setVisibility(View.VISIBLE);
            holder.iv_pin.setImageResource(R.drawable.pin_on_svg);
            holder.iv_pin.setColorFilter(this.color9);
        } else {
            holder.ll_pin.setVisibility(View.GONE);
        }

        holder.tv_title.setText(CommonUtil.nvl(memoItemArr.get(pos).data4));

        // A new listener is attached on every bind so the captured pos matches the row's current
        // item rather than the item the view first held.
        holder.rl_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tell the handler that the check box of this row was pressed
                Message msg = handler.obtainMessage();
                msg.what = 2030;
                msg.arg1 = pos;
                handler.sendMessage(msg);
            }
        });

        // Both branches apply the same tint; only the drawable depends on whether data20 equals
        // "check".
        if (CommonUtil.nvl(memoItemArr.get(pos).data20).equals("check")) {
            holder.iv_check.setImageResource(R.drawable.check_on_svg);
            holder.iv_check.setColorFilter(this.color9);
        } else {
            holder.iv_check.setImageResource(R.drawable.check_off_svg);
            holder.iv_check.setColorFilter(this.color9);
        }

        // Only the last position shows ll_bottom. For example, with five items, only pos 4 shows
        // it.
        if ((memoItemArr.size() - 1) == pos) {
            holder.ll_bottom.setVisibility(View.VISIBLE);
        } else {
            holder.ll_bottom.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Caches the child views found at inflation so getView skips findViewById on recycled rows.
     */
    class ViewHolder {
        TextView tv_title;
        TextView tv_date;
        TextView tv_flag;

        RelativeLayout rl_check;
        ImageView iv_check;

        LinearLayout ll_bottom;

        LinearLayout ll_pin;
        ImageView iv_pin;
    }
}
