/*
 * Binds NoticeItem records to notice_list_item rows, each showing a title and a content line that
 * is hidden when empty. The device language, read once in the constructor, picks the Korean or
 * English fields for every row. Colours come from the UserManager singleton once at construction
 * and are applied to a row only when it is first inflated; recycled rows are reached through a
 * ViewHolder stored as the view's tag.
 */
package kr.co.cysaria.schmemo.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.model.NoticeItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.UserManager;

public class NoticeListAdapter extends BaseAdapter {
    private Context mContext = null;
    private LayoutInflater mInflater = null;
    private ArrayList<NoticeItem> noticeItemArr = new ArrayList<>();
    private Handler handler;
    /**
     * Read only at construction, so a locale change while this adapter exists does not switch the
     * texts.
     */
    private String language = "";
    private int textColor = 0;
    private int cardBgColor = 0;
    private int focusTextColor = 0;
    private int isDarkMode = 0;
    private int iconType = 0;
    private int lineColor = 0;
    private int disableTextColor = 0;
    private int color9 = 0;

    public NoticeListAdapter(Context context, ArrayList<NoticeItem> data, Handler handler) {
        super();
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.noticeItemArr = data;
        this.handler = handler;

        this.language = CommonUtil.getLocalesLanguage(mContext);
        CommonUtil.getLocalesCountry(mContext);

        // Runs before the UserManager reads below, so those fields take whatever the singleton
        // holds after this call.
        CommonUtil.loadUserData(mContext);
        this.isDarkMode = UserManager.getInstance().isDarkMode;
        this.iconType = UserManager.getInstance().iconType;
        int bgColor = UserManager.getInstance().bgColor;
        this.textColor = UserManager.getInstance().textColor;
        int pointTextColor = UserManager.getInstance().pointTextColor;
        int pointBgColor = UserManager.getInstance().pointBgColor;
        this.disableTextColor = UserManager.getInstance().disableTextColor;
        int satTextColor = UserManager.getInstance().satTextColor;
        int sunTextColor = UserManager.getInstance().sunTextColor;
        this.cardBgColor = UserManager.getInstance().cardBgColor;
        this.focusTextColor = UserManager.getInstance().focusTextColor;
        this.lineColor = UserManager.getInstance().lineColor;
        this.color9 = UserManager.getInstance().color9;
    }

    @Override
    public int getCount() {
        return noticeItemArr.size();
    }

    @Override
    public NoticeItem getItem(int position) {
        return noticeItemArr.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so it shifts when notices are inserted or removed before it.
        return position;
    }

    /**
     * Replaces the notice list. The view updates after notifyDataSetChanged.
     */
    public void setNoticeItemArr(ArrayList<NoticeItem> arr) {
        this.noticeItemArr = arr;
    }

    @Override
    public View getView(final int pos, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.notice_list_item, parent, false);
            holder = new ViewHolder();
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.iv_next = (ImageView) convertView.findViewById(R.id.iv_next);

            CommonUtil.setFontType(mContext, holder.tv_title, 14);
            CommonUtil.setFontType(mContext, holder.tv_content, 13);

            // Tint and text colours are the same for every row, so they are set once per inflated
            // view and kept when the view is reused.
            holder.iv_next.setColorFilter(this.color9);
            holder.tv_title.setTextColor(textColor);
            holder.tv_content.setTextColor(this.disableTextColor);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Korean locale shows the Korean texts, every other locale the English ones
        if (CommonUtil.nvl(language).equals("ko")) {
            holder.tv_title.setText(noticeItemArr.get(pos).title);
        } else {
            holder.tv_title.setText(noticeItemArr.get(pos).title_eng);
        }

        // Content is hidden when null or empty, because nvl maps null before the comparison. The
        // text is set in both branches, so a hidden view holds this item's value rather than the
        // last item bound to the recycled view.
        if (CommonUtil.nvl(language).equals("ko")) {
            if (!CommonUtil.nvl(noticeItemArr.get(pos).content).equals("")) {
                holder.tv_content.setVisibility(View.VISIBLE);
                holder.tv_content.setText(noticeItemArr.get(pos).content);
            } else {
                holder.tv_content.setVisibility(View.GONE);
                holder.tv_content.setText(noticeItemArr.get(pos).content);
            }
        } else {
            // English content is read from the field contnet_eng, and the same hide-when-empty
            // rule applies.
            if (!CommonUtil.nvl(noticeItemArr.get(pos).contnet_eng).equals("")) {
                holder.tv_content.setVisibility(View.VISIBLE);
                holder.tv_content.setText(noticeItemArr.get(pos).contnet_eng);
            } else {
                holder.tv_content.setVisibility(View.GONE);
                holder.tv_content.setText(noticeItemArr.get(pos).contnet_eng);
            }
        }

        return convertView;
    }

    /**
     * Caches the three child views so recycled rows skip findViewById.
     */
    class ViewHolder {
        TextView tv_title;
        TextView tv_content;
        ImageView iv_next;
    }
}
