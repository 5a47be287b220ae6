/*
 * Shows memos as selectable rows in a delete list. Each MultiItem holds the memo's JSON
 * description in data5, a local image path in data4 and its check state in data20. Theme colors
 * are read once from UserManager in the constructor and applied when a row view is first inflated.
 * Per-memo values are bound again on every getView call. Tapping a row's check area sends message
 * 2003 with the row position to the supplied handler, and the check icon shows whatever data20
 * holds when the row is next bound.
 */
package kr.co.cysaria.schmemo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.UserManager;

import org.json.JSONException;
import org.json.JSONObject;

public class MemoDeleteListAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Holds the caller's list by reference, so changes the caller makes to that list are what
     * getCount and getView see.
     */
    private ArrayList<MultiItem> memoItemArr = new ArrayList<MultiItem>();
    private String language = "";;
    /**
     * These theme values are a snapshot taken in the constructor, so later changes in UserManager
     * reach the rows only through a new adapter instance.
     */
    private int textColor = 0;
    private int cardBgColor = 0;
    private int focusTextColor = 0;
    private int isDarkMode = 0;
    private int iconType = 0;
    private int textSubColor = 0;
    private int bgColor = 0;
    private int dateNotiType = 0;
    private int timeNotiType = 0;
    private int color1 = 0;
    private int color9 = 0;
    private int contentTitleFontSize = 0;
    private Handler handler;

    /**
     * The UserManager fields are read only after CommonUtil.loadUserData has run for this context,
     * and the instance is fetched again for each field.
     */
    public MemoDeleteListAdapter(Context context, ArrayList<MultiItem> arr, Handler handler) {
        // Cache the LayoutInflate to avoid asking for a new one each time.
        mContext = context;
        mInflater = LayoutInflater.from(context);
        memoItemArr = arr;
        this.handler = handler;
        language = CommonUtil.getLocalesLanguage(mContext);
        String country = CommonUtil.getLocalesCountry(mContext);
        CommonUtil.loadUserData(mContext);
        isDarkMode = UserManager.getInstance().isDarkMode;
        iconType = UserManager.getInstance().iconType;
        bgColor = UserManager.getInstance().bgColor;
        textColor = UserManager.getInstance().textColor;
        int pointTextColor = UserManager.getInstance().pointTextColor;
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

    public int getCount() {
        return memoItemArr.size();
    }

    public MultiItem getItem(int position) {
        return memoItemArr.get(position);
    }

    /**
     * The id is just the position, so an id names a different memo once the list is reordered or
     * shortened.
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * Only swaps the list reference and does not notify observers, so the list shows the new data
     * only after the adapter is told its data changed.
     */
    public void setMemoItemArr(ArrayList<MultiItem> arr){
        memoItemArr = arr;
    }

    /**
     * Make a view to hold each row.
     *
     * @param pos     The row index.
     * @param convertView A view we can use for the row to reduce newly creations
     * @param parent  The view group that holds the list items
     */
    public View getView(final int pos, View convertView, ViewGroup parent) {
        // A ViewHolder keeps references to children views to avoid unneccessary calls
        // to findViewById() on each row.
        final ViewHolder holder;
        // When convertView is not null, we can reuse it directly, there is no need
        // to re-inflate it. We only inflate a new View when the convertView supplied
        // by ListView is null.
        if (convertView == null) {
            // attachToRoot is false because the ListView attaches the returned row itself.
            convertView = mInflater.inflate(R.layout.memo_list_delete_item, parent, false);
            // Creates a ViewHolder and store references to the children views
            // we want to bind data to.
            holder = new ViewHolder();
            holder.iv_photo = (ImageView) convertView.findViewById(R.id.iv_photo);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            holder.iv_favorite = (ImageView)convertView.findViewById(R.id.iv_favorite);
            holder.ll_tag_color = (LinearLayout)convertView.findViewById(R.id.ll_tag_color);
            holder.rl_back_color = (RelativeLayout)convertView.findViewById(R.id.rl_back_color);
            holder.tv_tag = (TextView)convertView.findViewById(R.id.tv_tag);
            holder.ll_bottom = (LinearLayout)convertView.findViewById(R.id.ll_bottom);
            holder.iv_lock = (ImageView)convertView.findViewById(R.id.iv_lock);
            holder.iv_photo_hide = (ImageView)convertView.findViewById(R.id.iv_photo_hide);
            holder.ll_photo_hide = (LinearLayout)convertView.findViewById(R.id.ll_photo_hide);
            holder.rl_check = (RelativeLayout)convertView.findViewById(R.id.rl_check);
            holder.iv_check = (ImageView)convertView.findViewById(R.id.iv_check);
            holder.ll_border = (LinearLayout)convertView.findViewById(R.id.ll_border);

            // Fonts and colors set here stay on the view when it is recycled, so they are applied
            // once per inflated row rather than on every bind.
            CommonUtil.setFontType(mContext, holder.tv_tag, 12);
            CommonUtil.setFontType(mContext, holder.tv_date, 13);
            CommonUtil.setFontTypeBold(mContext, holder.tv_title, 17);
            CommonUtil.setContentListTitleFontSize(mContext, holder.tv_title, contentTitleFontSize);

            holder.tv_tag.setTextColor(color1);
            holder.tv_date.setTextColor(textSubColor);
            holder.tv_title.setTextColor(textColor);

            holder.ll_photo_hide.setBackgroundColor(bgColor);

            holder.iv_favorite.setColorFilter(color9);
            holder.iv_lock.setColorFilter(color9);
            holder.iv_photo_hide.setColorFilter(color9);
            holder.iv_check.setColorFilter(color9);

            convertView.setTag(holder);
        } else {
            // Get the ViewHolder back to get fast access to the TextViews.
            holder = (ViewHolder) convertView.getTag();
        }
        // These defaults are what the row shows when data5 cannot be parsed: an empty title, no
        // favorite, no lock icon and a transparent tag color.
        String title = "";
        String date = "";
        int favoriteYn = 0;
        String tag_color = "";
        String lock = "";
        String tag = "";
        try {
            // Keys are read in order and the first missing or mistyped key throws, which skips the
            // remaining reads. For example, if "tag" is absent, title and favoriteYn are already
            // set, but tag, tag_color, lock and date keep their defaults.
            JSONObject fv = new JSONObject(memoItemArr.get(pos).data5);
            int idx = fv.getInt("idx");
            title = fv.getString("title");
            favoriteYn = fv.getInt("favorite_yn");
            int tagIdx = fv.getInt("tag_idx");
            tag = fv.getString("tag");
            tag_color = fv.getString("tag_color");
            String memo_text_color = fv.getString("text_color");
            String memo_bg_color = fv.getString("bg_color");
            String memo_tag_text_color = fv.getString("tag_text_color");
            int pidx = fv.getInt("p_tag_idx");
            date = fv.getString("reg_date");
            String data1 = fv.getString("data1");
            // The lock flag comes from the "data2" key, and any non-empty value counts as locked.
            lock = fv.getString("data2");
            String data3 = fv.getString("data3");
            String data4 = fv.getString("data4");
            String data5 = fv.getString("data5");
            String data6 = fv.getString("data6");
            String data7 = fv.getString("data7");
            String data8 = fv.getString("data8");
            String data9 = fv.getString("data9");
            String data10 = fv.getString("data10");
        }catch (JSONException e){
            Log.d("myLog", "dw-->"+e.getMessage());
        }

        //태그
        try{
            // Color.parseColor throws on an empty or malformed tag_color. The row then shows
            // no tag color.
            holder.ll_tag_color.setBackgroundColor(Color.parseColor(tag_color));
        }catch (Exception e){
            holder.ll_tag_color.setBackgroundColor(Color.TRANSPARENT);
        }

        // 즐겨찾기
        if(favoriteYn == 1){
            // Favorite visibility is set in both branches so a recycled row never keeps a star
            // from its earlier memo.
            holder.iv_favorite.setImageResource(R.drawable.favorite_on_svg);
            holder.iv_favorite.setColorFilter(color9);
            holder.iv_favorite.setVisibility(View.VISIBLE);
        }else{
            holder.iv_favorite.setVisibility(View.GONE);
        }

        //잠금
        if(!CommonUtil.nvl(lock).equals("")){
            // A locked memo also shows ll_photo_hide, which has the theme background color, over
            // the photo.
            holder.iv_lock.setVisibility(View.VISIBLE);
            holder.ll_photo_hide.setVisibility(View.VISIBLE);
        }else{
            holder.iv_lock.setVisibility(View.GONE);
            holder.ll_photo_hide.setVisibility(View.GONE);
        }
        
        // 백그라운드, 이미지
        holder.rl_back_color.setVisibility(View.VISIBLE);
        // Calling into() on a recycled ImageView replaces Glide's earlier request for it, so the
        // row shows this memo's file from data4 and not the previous one. Corners are rounded to
        // 8dp converted to pixels.
        Glide.with(mContext)
                .load("file://"+memoItemArr.get(pos).data4)
                .apply(new RequestOptions().dontAnimate().dontTransform())
                .transform(new RoundedCorners(Math.round(CommonUtil.dpToPixel(mContext, 8))))
                .into(holder.iv_photo);

        try{
            // The cast throws if the border's background is not a GradientDrawable, and the
            // exception is ignored, so the border then keeps its XML styling.
            GradientDrawable gd = (GradientDrawable) holder.ll_border.getBackground();
            gd.setStroke((int) CommonUtil.dpToPixel(mContext, 1), textSubColor);
            gd.setColor(Color.TRANSPARENT);
        }catch (Exception ignore){ }

        holder.tv_title.setText(title);
        try{
            // The date is expected as ten date characters, a separator, then a colon-separated
            // time. For example, a time part of "09:05:00" splits into "09", "05" and "00", giving
            // hour 9 and minute 5. A string that is too short or has no colon throws, and the
            // catch shows the raw string.
            String dateFormat = CommonUtil.getTitleDateFormat(mContext, language, date.substring(0, 10), 0, dateNotiType);

            String times = date.substring(11, date.length());
            String[] timesArr = times.split("[:]");
            int hour = Integer.parseInt(null == timesArr[0] ? "0" : timesArr[0], 10);
            int minute = Integer.parseInt(null == timesArr[1] ? "0" : timesArr[1], 10);
            String timeFormat = CommonUtil.getNotiTime(mContext, hour, minute, timeNotiType);

            holder.tv_date.setText(dateFormat+" "+timeFormat);
        }catch (Exception e){
            holder.tv_date.setText(date);
        }
        holder.tv_tag.setText(tag);

        // The listener is set again on every bind so that it captures this row's pos rather than
        // the position the recycled view first had.
        holder.rl_check.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
                // The handler receives what 2003 and the tapped position in arg1, and reads the
                // memo from its own list.
                Message msg = handler.obtainMessage();
                msg.what = 2003;
                msg.arg1 = pos;
                handler.sendMessage(msg);
            }
        });

        // Only the exact value "check" in data20 marks the row as selected. A null value is passed
        // through nvl before the comparison.
        if(CommonUtil.nvl(memoItemArr.get(pos).data20).equals("check")){
            holder.iv_check.setImageResource(R.drawable.check_on_svg);
            holder.iv_check.setColorFilter(color9);
        }else{
            holder.iv_check.setImageResource(R.drawable.check_off_svg);
            holder.iv_check.setColorFilter(color9);
        }

        // Only the last row shows ll_bottom. For example, with five memos only pos 4 shows it.
        if(memoItemArr.size()-1 == pos){
            holder.ll_bottom.setVisibility(View.VISIBLE);
        }else{
            holder.ll_bottom.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * One instance is kept in each inflated row's tag, so recycled rows skip findViewById.
     */
    class ViewHolder {
        ImageView iv_photo;
        TextView tv_title;
        TextView tv_date;
        ImageView iv_favorite;
        LinearLayout ll_tag_color;
        RelativeLayout rl_back_color;
        TextView tv_tag;
        LinearLayout ll_bottom;
        ImageView iv_lock;
        ImageView iv_photo_hide;
        LinearLayout ll_photo_hide;
        RelativeLayout rl_check;
        ImageView iv_check;
        LinearLayout ll_border;
    }
}
