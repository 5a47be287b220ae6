/*
 * Renders a list of MultiItem settings rows, choosing each row's widgets from the item's data5
 * type: SWITCH, VALUE, TITLE_UPDATE, ICON_UPDATE, BORDER_UPDATE or TIME_RANGE. data2 supplies the
 * label, data3 the menu icon key resolved by getMenuIcon, data4 the current value and data6 the
 * premium marker. Theme colors are read once in the constructor from UserManager, after
 * CommonUtil.loadUserData fills it. The adapter changes no settings itself: clicks go to the
 * supplied Handler as Messages carrying the row position in arg1, with what 1000 for the row or
 * switch and 2000 for the border color swatch.
 */
package kr.co.cysaria.schmemo.custommainactivity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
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

public class CustomItemSettingAdapter extends BaseAdapter {
    private Context mContext = null;
    private LayoutInflater mInflater;
    private Handler handler;

    /**
     * Holds the caller's list by reference, not a copy, so changes the caller makes to that list
     * show up at the next redraw. The constructor replaces this empty default.
     */
    private ArrayList<MultiItem> mainItemTypeArr = new ArrayList<MultiItem>();
    /**
     * Theme colors stay 0 until the constructor copies them from UserManager, and they are not
     * refreshed afterwards. A theme change therefore needs a new adapter.
     */
    private int textColor = 0;
    private int bgColor = 0;
    private int focusTextColor = 0;
    private int isDarkMode = 0;
    private int iconType = 0;
    private int lineColor = 0;
    private int disableTextColor = 0;
    /**
     * Tints the expand chevron on value rows and the row's menu icon.
     */
    private int color9 = 0;


    /**
     * CommonUtil.loadUserData runs before any UserManager field is read, so the colors copied
     * below reflect the stored theme rather than whatever the singleton held before.
     */
    public CustomItemSettingAdapter(Context context, ArrayList<MultiItem> arraySrc, Handler mHandler){
        mContext = context;
        mInflater =  LayoutInflater.from(context);
        mainItemTypeArr = arraySrc;
        handler = mHandler;

        //테마값 가져오기
        CommonUtil.loadUserData(mContext);
        isDarkMode = UserManager.getInstance().isDarkMode;
        iconType = UserManager.getInstance().iconType;

        bgColor = UserManager.getInstance().bgColor;
        textColor = UserManager.getInstance().textColor;
        int pointTextColor = UserManager.getInstance().pointTextColor;
        int pointBgColor = UserManager.getInstance().pointBgColor;
        disableTextColor = UserManager.getInstance().disableTextColor;

        int satTextColor = UserManager.getInstance().satTextColor;
        int sunTextColor = UserManager.getInstance().sunTextColor;
        int cardBgColor = UserManager.getInstance().cardBgColor;
        focusTextColor = UserManager.getInstance().focusTextColor;
        lineColor = UserManager.getInstance().lineColor;
        color9 = UserManager.getInstance().color9;
    }

    @Override
    public int getCount(){
        // Counts whichever list is current, so a list swapped in through setMainItemTypeArr is
        // counted from the next call on.
        return mainItemTypeArr.size();
    }

    @Override
    public MultiItem getItem(int position){
        return mainItemTypeArr.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow the list order and are not tied to a
        // particular item.
        return position;
    }

    /**
     * Only swaps the reference; the caller still has to call notifyDataSetChanged for the list
     * view to redraw with the new rows.
     */
    public void setMainItemTypeArr(ArrayList<MultiItem> list){
        mainItemTypeArr = list;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // View lookups, fonts and the fixed theme colors are applied only when a row is first
        // inflated. They do not vary by item, so recycled rows keep them through the ViewHolder
        // stored as the tag.
        if(convertView == null){
            convertView = mInflater.inflate(R.layout.custom_item_setting_item, parent, false);
            holder = new ViewHolder();

            holder.ll_free_top = (LinearLayout)convertView.findViewById(R.id.ll_free_top);
            holder.ll_free = (LinearLayout)convertView.findViewById(R.id.ll_free);
            holder.tv_free = (TextView)convertView.findViewById(R.id.tv_free);

            holder.ll_item = (LinearLayout)convertView.findViewById(R.id.ll_item);
            holder.iv_item = (ImageView)convertView.findViewById(R.id.iv_item);
            holder.tv_item = (TextView)convertView.findViewById(R.id.tv_item);

            holder.rl_switch = (RelativeLayout)convertView.findViewById(R.id.rl_switch);
            holder.iv_switch = (ImageView)convertView.findViewById(R.id.iv_switch);

            holder.ll_value = (LinearLayout)convertView.findViewById(R.id.ll_value);
            holder.tv_value = (TextView)convertView.findViewById(R.id.tv_value);
            holder.iv_value = (ImageView)convertView.findViewById(R.id.iv_value);

            holder.iv_icon = (ImageView)convertView.findViewById(R.id.iv_icon);

            holder.ll_line = (LinearLayout)convertView.findViewById(R.id.ll_line);
            holder.rl_color = (RelativeLayout)convertView.findViewById(R.id.rl_color);
            holder.ll_color = (LinearLayout)convertView.findViewById(R.id.ll_color);

            CommonUtil.setFontType(mContext, holder.tv_free, 12);
            CommonUtil.setFontType(mContext, holder.tv_item, 15);
            CommonUtil.setFontType(mContext, holder.tv_value, 14);

            holder.tv_free.setTextColor(focusTextColor);
            holder.tv_item.setTextColor(textColor);
            holder.tv_value.setTextColor(textColor);
            holder.ll_line.setBackgroundColor(lineColor);

            convertView.setTag(holder);
        } else{
            holder = (ViewHolder) convertView.getTag();
        }

        // A recycled view keeps the widgets its previous row showed, so every optional widget is
        // hidden first and each branch below turns on only what its type needs. For example, a
        // view last used for a SWITCH row and reused for TITLE_UPDATE would otherwise still show
        // the switch.
        holder.rl_switch.setVisibility(View.GONE);
        holder.ll_value.setVisibility(View.GONE);
        holder.iv_value.setVisibility(View.GONE);
        holder.iv_icon.setVisibility(View.GONE);
        holder.rl_color.setVisibility(View.GONE);


        //프리미엄 구분하기
        if (CommonUtil.nvl(mainItemTypeArr.get(position).data6).equals("P")){
            holder.tv_free.setText(mContext.getResources().getString(R.string.custom_setting_premium));
            holder.ll_free_top.setVisibility(View.VISIBLE);
            holder.ll_free.setVisibility(View.VISIBLE);
        }else{
            holder.ll_free_top.setVisibility(View.GONE);
            holder.ll_free.setVisibility(View.INVISIBLE);
        }

        //데이터 세팅
        if (CommonUtil.nvl(mainItemTypeArr.get(position).data5).equals("SWITCH")){    //스위치 사용인 경우
            holder.rl_switch.setVisibility(View.VISIBLE);
            // Only "Y" in data4 draws the switch as on, tinted with the text color. Any other
            // value, including a null turned into an empty string by nvl, draws it off with the
            // disabled tint.
            if (CommonUtil.nvl(mainItemTypeArr.get(position).data4).equals("Y")){
                holder.iv_switch.setImageResource(R.drawable.push_on_svg);
                holder.iv_switch.setColorFilter(textColor);
            }else{
                holder.iv_switch.setImageResource(R.drawable.push_off_svg);
                holder.iv_switch.setColorFilter(disableTextColor);
            }
        }else if (CommonUtil.nvl(mainItemTypeArr.get(position).data5).equals("VALUE")){    //체크항목 표시 사용인 경우
            // VALUE rows show data4 as text with an expand chevron.
            holder.ll_value.setVisibility(View.VISIBLE);
            holder.iv_value.setVisibility(View.VISIBLE);
            holder.tv_value.setText(CommonUtil.nvl(mainItemTypeArr.get(position).data4));
            holder.iv_value.setImageResource(R.drawable.expand_more_svg);
            holder.iv_value.setColorFilter(color9);
        }else if (CommonUtil.nvl(mainItemTypeArr.get(position).data5).equals("TITLE_UPDATE")){    //제목설정사용인 경우
            // TITLE_UPDATE rows show data4 as text but no chevron, because iv_value stays hidden
            // from the reset.
            holder.ll_value.setVisibility(View.VISIBLE);
            holder.tv_value.setText(CommonUtil.nvl(mainItemTypeArr.get(position).data4));
        }else if (CommonUtil.nvl(mainItemTypeArr.get(position).data5).equals("ICON_UPDATE")){    //아이콘변경 사용인 경우
            // An empty data4 means no icon has been chosen. Otherwise data4 is a key that
            // CommonUtil.setCustomMainIcon resolves to a drawable for the current iconType.
            if (!CommonUtil.nvl(mainItemTypeArr.get(position).data4).equals("")){
                holder.iv_icon.setVisibility(View.VISIBLE);
                int iconResID = CommonUtil.setCustomMainIcon(mContext, CommonUtil.nvl(mainItemTypeArr.get(position).data4), iconType);
                holder.iv_icon.setImageResource(iconResID);

            }else{      //아이콘이 세팅되지 않은경우 숨김
                holder.iv_icon.setVisibility(View.GONE);
            }
        }else if (CommonUtil.nvl(mainItemTypeArr.get(position).data5).equals("BORDER_UPDATE")){    //사용자 선택 테두리 색상 설정
            // The raw data4 text set here is replaced just below by an option label. "NONE" or
            // empty selects custom_border_option3, and any other value selects
            // custom_border_option2 and shows the color swatch.
            holder.ll_value.setVisibility(View.VISIBLE);
            holder.iv_value.setVisibility(View.VISIBLE);
            holder.tv_value.setText(CommonUtil.nvl(mainItemTypeArr.get(position).data4));
            holder.iv_value.setImageResource(R.drawable.expand_more_svg);
            holder.iv_value.setColorFilter(color9);

            if (CommonUtil.nvl(mainItemTypeArr.get(position).data4).equals("NONE")){     //설정사용이 아닌경우
                holder.tv_value.setText(mContext.getResources().getString(R.string.custom_border_option3));
            }else if (CommonUtil.nvl(mainItemTypeArr.get(position).data4).equals("")){     //설정사용이 아닌경우
                holder.tv_value.setText(mContext.getResources().getString(R.string.custom_border_option3));
            }else{  //설정사용인 경우
                holder.tv_value.setText(mContext.getResources().getString(R.string.custom_border_option2));
                holder.rl_color.setVisibility(View.VISIBLE);

                //컬러 설정해주기
                try{
                    // Only a 7-character value containing '#', such as "#FF8800", is painted onto
                    // the swatch's GradientDrawable background. A parse failure or a background of
                    // another type falls into the empty catch, so the row still draws with the
                    // swatch's previous color.
                    if (CommonUtil.nvl(mainItemTypeArr.get(position).data4).contains("#") && CommonUtil.nvl(mainItemTypeArr.get(position).data4).length() == 7){
                        GradientDrawable drawable = (GradientDrawable) holder.ll_color.getBackground();
                        drawable.setColor(Color.parseColor(CommonUtil.nvl(mainItemTypeArr.get(position).data4)));
                    }
                } catch (Exception e) {

                }

                // This listener is set only in the colored branch. A recycled view can keep it
                // after its row changes type, but the click cannot fire there because rl_color is
                // hidden for every other row.
                holder.rl_color.setOnClickListener(new View.OnClickListener() {     //색상 클릭 이벤트
                    @Override
                    public void onClick(View view) {
                        Message msg = handler.obtainMessage();
                        msg.what = 2000;
                        msg.arg1 = position;
                        handler.sendMessage(msg);
                    }
                });
            }
        }else if (CommonUtil.nvl(mainItemTypeArr.get(position).data5).equals("TIME_RANGE")){    //시간설정 사용인 경우
            // The raw data4 text set here is replaced at the end of this branch by the formatted
            // hour range.
            holder.ll_value.setVisibility(View.VISIBLE);
            holder.iv_value.setVisibility(View.VISIBLE);
            holder.tv_value.setText(CommonUtil.nvl(mainItemTypeArr.get(position).data4));
            holder.iv_value.setImageResource(R.drawable.expand_more_svg);
            holder.iv_value.setColorFilter(color9);

            // data4 holds "start,end" hours. For example, "9,18" is shown as "9:00 - 18:00". An
            // empty value, or one that does not split into exactly two parts (such as "9" or
            // "9,12,18"), keeps the defaults and shows "0:00 - 23:00".
            String tempData = CommonUtil.nvl(mainItemTypeArr.get(position).data4);

            String startHour = "0";
            String endHour = "23";

            if (!CommonUtil.nvl(tempData).equals("")) {
                String[] array = CommonUtil.nvl(tempData).split(",");
                if (array.length == 2){
                    // Index 0 is taken as the start hour and index 1 as the end hour. The parts
                    // are used as text and are not checked as numbers.
                    for (int i=0; i<array.length; i++){
                        if (i == 0){
                            startHour = CommonUtil.nvl(array[i]);
                        }else{
                            endHour = CommonUtil.nvl(array[i]);
                        }
                    }
                }
            }

            holder.tv_value.setText(CommonUtil.nvl(startHour) + ":00 - " + CommonUtil.nvl(endHour)+":00");
        }


        // The label comes from data2, and a null becomes empty text through nvl.
        holder.tv_item.setText(CommonUtil.nvl(mainItemTypeArr.get(position).data2));
        // With no icon key, iv_item is cleared. Errors from the lookup or the image load are
        // ignored so the row still draws.
        if (!CommonUtil.nvl(mainItemTypeArr.get(position).data3).equals("")){   //아이콘 세팅이 되어있는 경우
            try {
                // getMenuIcon returns 0 for a key it does not know, and that value is passed
                // straight to setImageResource.
                int iconResID = getMenuIcon(CommonUtil.nvl(mainItemTypeArr.get(position).data3));
                holder.iv_item.setImageResource(iconResID);
                holder.iv_item.setColorFilter(color9);
            }catch (Exception e){
            }
        } else {
            holder.iv_item.setImageDrawable(null);
        }



        // Listeners are reassigned on every bind so that the captured position matches the row now
        // shown in this recycled view. The switch and the whole row send the same what 1000, so
        // the handler cannot tell which of the two was tapped.
        holder.rl_switch.setOnClickListener(new View.OnClickListener() {    //스위치 클릭이벤트
            @Override
            public void onClick(View view) {
                Message msg = handler.obtainMessage();
                msg.what = 1000;
                msg.arg1 = position;
                handler.sendMessage(msg);
            }
        });

        holder.ll_item.setOnClickListener(new View.OnClickListener() {    //항목 클릭이벤트
            @Override
            public void onClick(View view) {
                Message msg = handler.obtainMessage();
                msg.what = 1000;
                msg.arg1 = position;
                handler.sendMessage(msg);
            }
        });


        return convertView;
    }


    /**
     * Caches the row's child views so that findViewById runs only once per inflated view. getView
     * stores and retrieves it through the view's tag.
     */
    class ViewHolder{
        private LinearLayout ll_free_top, ll_free, ll_item, ll_value, ll_line;
        private TextView tv_free, tv_item, tv_value;
        private ImageView iv_item, iv_switch, iv_value, iv_icon;
        private RelativeLayout rl_switch, rl_color;
        private LinearLayout ll_color;

    }

    /**
     * Maps a menu key to its drawable by exact string match. Suffixed variants (_t1, _t, _w) use
     * the same drawable as their base key; for example, "move_left_t1" resolves to move_left_svg.
     * An unknown, empty or null key leaves resource at 0.
     */
    private int getMenuIcon(String data){
        int resource = 0;

        if (CommonUtil.nvl(data).equals("heigh_fix")){
            resource = R.drawable.heigh_fix_svg;
        }else if (CommonUtil.nvl(data).equals("heigh_fix_t1")){
            resource = R.drawable.heigh_fix_svg;
        }else if (CommonUtil.nvl(data).equals("heigh_expand")){
            resource = R.drawable.heigh_expand_svg;
        }else if (CommonUtil.nvl(data).equals("heigh_expand_w")){
            resource = R.drawable.heigh_expand_svg;
        }else if (CommonUtil.nvl(data).equals("event_no")){
            resource = R.drawable.event_no_svg;
        }else if (CommonUtil.nvl(data).equals("event_no_t")){
            resource = R.drawable.event_no_svg;
        }else if (CommonUtil.nvl(data).equals("change_content")){
            resource = R.drawable.change_content_svg;
        }else if (CommonUtil.nvl(data).equals("change_content_t1")){
            resource = R.drawable.change_content_svg;
        }else if (CommonUtil.nvl(data).equals("week_date")){
            resource = R.drawable.week_date_svg;
        }else if (CommonUtil.nvl(data).equals("week_date_t1")){
            resource = R.drawable.week_date_svg;
        }else if (CommonUtil.nvl(data).equals("main_not_comp")){
            resource = R.drawable.main_not_comp_svg;
        }else if (CommonUtil.nvl(data).equals("main_not_comp_t1")){
            resource = R.drawable.main_not_comp_svg;
        }else if (CommonUtil.nvl(data).equals("main_ledger_type")){
            resource = R.drawable.main_ledger_type_svg;
        }else if (CommonUtil.nvl(data).equals("main_ledger_type_t1")){
            resource = R.drawable.main_ledger_type_svg;
        }else if (CommonUtil.nvl(data).equals("move_right")){
            resource = R.drawable.move_right_svg;
        }else if (CommonUtil.nvl(data).equals("move_right_t1")){
            resource = R.drawable.move_right_svg;
        }else if (CommonUtil.nvl(data).equals("move_left")){
            resource = R.drawable.move_left_svg;
        }else if (CommonUtil.nvl(data).equals("move_left_t1")){
            resource = R.drawable.move_left_svg;
        }else if (CommonUtil.nvl(data).equals("title")){
            resource = R.drawable.title_svg;
        }else if (CommonUtil.nvl(data).equals("title_w")){
            resource = R.drawable.title_svg;
        }else if (CommonUtil.nvl(data).equals("icon")){
            resource = R.drawable.icon_svg;
        }else if (CommonUtil.nvl(data).equals("icon_w")){
            resource = R.drawable.icon_svg;
        }else if (CommonUtil.nvl(data).equals("memo_set")){
            resource = R.drawable.memo_set_svg;
        }else if (CommonUtil.nvl(data).equals("memo_set_w")){
            resource = R.drawable.memo_set_svg;
        }else if (CommonUtil.nvl(data).equals("dday_set")){
            resource = R.drawable.dday_set_svg;
        }else if (CommonUtil.nvl(data).equals("dday_set_t1")){
            resource = R.drawable.dday_set_svg;
        }else if (CommonUtil.nvl(data).equals("month_total")){
            resource = R.drawable.month_total_svg;
        }else if (CommonUtil.nvl(data).equals("month_total_t1")){
            resource = R.drawable.month_total_svg;
        }else if (CommonUtil.nvl(data).equals("photo_set")){
            resource = R.drawable.photo_set_svg;
        }else if (CommonUtil.nvl(data).equals("photo_set_t1")){
            resource = R.drawable.photo_set_svg;
        }else if (CommonUtil.nvl(data).equals("time_table_height")){
            resource = R.drawable.time_table_height_svg;
        }else if (CommonUtil.nvl(data).equals("time_table_height_t1")){
            resource = R.drawable.time_table_height_svg;
        }else if (CommonUtil.nvl(data).equals("main_time_range")){
            resource = R.drawable.main_time_range_svg;
        }else if (CommonUtil.nvl(data).equals("main_time_range_t1")){
            resource = R.drawable.main_time_range_svg;
        }else if (CommonUtil.nvl(data).equals("main_item_border")){
            resource = R.drawable.main_item_border_svg;
        }else if (CommonUtil.nvl(data).equals("main_item_border_t1")){
            resource = R.drawable.main_item_border_svg;
        }else if (CommonUtil.nvl(data).equals("delete_item")){
            resource = R.drawable.delete_item_svg;
        }else if (CommonUtil.nvl(data).equals("delete_item_t")){
            resource = R.drawable.delete_item_svg;
        }


        return resource;
    }
}
