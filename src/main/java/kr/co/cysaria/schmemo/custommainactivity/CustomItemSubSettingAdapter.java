/*
 * Binds a list of CustomItemSubItem records to rows that show a colored tag, a title, a drag
 * handle and a delete button. The constructor loads saved user settings and copies theme colors
 * from UserManager's static fields, so every row is colored from that snapshot. getView reuses
 * rows through a ViewHolder and rebinds per-row state on each call. A tap on a row's delete area
 * leaves the list as it is and sends a message to the owner's Handler.
 */
package kr.co.cysaria.schmemo.custommainactivity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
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
import kr.co.cysaria.schmemo.model.CustomItemSubItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.UserManager;

public class CustomItemSubSettingAdapter extends BaseAdapter {
    private Handler handler;
    private Context mContext = null;                                            // 컨텍스트
    private LayoutInflater mInflater;                                           // 레이아웃 인플레이터
    private ArrayList<CustomItemSubItem> subItemArr = new ArrayList<>();        // 서브아이템 리스트
    private Typeface normal;                                                    // 로컬폰트
    /**
     * Colors are copied once in the constructor, so a theme change made later only reaches a new
     * adapter instance; getView applies textColor and color9.
     */
    private int textColor = 0, lineColor = 0, focusTextColor = 0, isDarkMode = 0, iconType = 0, cardBgColor = 0, color9 = 0;

    public CustomItemSubSettingAdapter(Context c, ArrayList<CustomItemSubItem> itemArr, Handler handler){
        this.mContext = c;
        mInflater = LayoutInflater.from(mContext);
        // The caller's list is kept by reference, not copied, so edits the caller makes to it show
        // up on the next getView call.
        subItemArr = itemArr;
        this.handler = handler;

        // 사용자 설정 불러오기
        CommonUtil.loadUserData(mContext);

        // 앱설정에 따른 다크모드 설정
        int bgColor = 0, pointTextColor = 0, pointBgColor = 0, disableTextColor = 0, satTextColor = 0, sunTextColor = 0;

        // The return value of getInstance() is dropped; each value is read from a static field
        // after loadUserData has run.
        UserManager.getInstance();
        isDarkMode = UserManager.isDarkMode;
        UserManager.getInstance();
        iconType = UserManager.iconType;
        UserManager.getInstance();
        bgColor = UserManager.bgColor;
        UserManager.getInstance();
        textColor = UserManager.textColor;
        UserManager.getInstance();
        pointTextColor = UserManager.pointTextColor;
        UserManager.getInstance();
        pointBgColor = UserManager.pointBgColor;
        UserManager.getInstance();
        disableTextColor = UserManager.disableTextColor;
        UserManager.getInstance();
        satTextColor = UserManager.satTextColor;
        UserManager.getInstance();
        sunTextColor = UserManager.sunTextColor;
        UserManager.getInstance();
        cardBgColor = UserManager.cardBgColor;
        UserManager.getInstance();
        lineColor = UserManager.lineColor;
        UserManager.getInstance();
        focusTextColor = UserManager.focusTextColor;
        UserManager.getInstance();
        color9 = UserManager.color9;
    }
    @Override
    public int getCount() { return subItemArr.size(); }

    @Override
    public CustomItemSubItem getItem(int position) { return subItemArr.get(position); }

    @Override
    public long getItemId(int position) { return position; }

    /**
     * Swaps only the reference; nothing here calls notifyDataSetChanged, so the list redraws only
     * when that is called elsewhere.
     */
    public void setSubItemArr(ArrayList<CustomItemSubItem> arr){
        subItemArr = arr;
    }

    @Override
    public View getView(final int pos, View v, ViewGroup parent) {
        ViewHolder holder;
        View view = v;
        // Font and text color are set only at inflation because they are the same for every row;
        // per-row values below are set on every call so a recycled row does not keep another
        // item's tag, title or listener.
        if (view == null) {
            view = mInflater.inflate(R.layout.custom_item_sub_setting_item, parent, false);
            holder = new ViewHolder();
            // 뷰 셋팅
            holder.ll_tag = view.findViewById(R.id.ll_tag);
            holder.tv_title = view.findViewById(R.id.tv_title);
            holder.drag_handle = view.findViewById(R.id.drag_handle);
            holder.iv_handle = view.findViewById(R.id.iv_handle);
            holder.rl_delete = view.findViewById(R.id.rl_delete);
            holder.iv_delete = view.findViewById(R.id.iv_delete);
            holder.ll_bottom = view.findViewById(R.id.ll_bottom);

            // 폰트 및 폰트 사이즈 설정
            CommonUtil.setFontType(mContext, holder.tv_title, 15);

            // 글씨 색 설정
            holder.tv_title.setTextColor(textColor);

            view.setTag(holder);
        }else{
            holder = (CustomItemSubSettingAdapter.ViewHolder) view.getTag();
        }

        // 태그 설정
        try{
            // mutate() gives this row its own drawable state, so recoloring it leaves the tags of
            // other rows from the same background resource unchanged.
            GradientDrawable shape = (GradientDrawable) holder.ll_tag.getBackground().mutate();
            // If the tag color string does not parse, the tag is cleared to transparent. If the
            // background is not a GradientDrawable, the tag keeps its current color.
            shape.setColor(Color.parseColor(CommonUtil.nvl(subItemArr.get(pos).tagColor)));
        }catch (Exception e){
            // 색상코드 적용에 문제가 있는 경우 이전 항목 색이 남지 않도록 태그 색 비우기
            if (holder.ll_tag.getBackground() instanceof GradientDrawable) {
                ((GradientDrawable) holder.ll_tag.getBackground().mutate()).setColor(Color.TRANSPARENT);
            }
        }

        // 아이템명 설정
        holder.tv_title.setText(CommonUtil.nvl(subItemArr.get(pos).title));

        // 아이콘 색
        holder.iv_handle.setColorFilter(color9);
        holder.iv_delete.setColorFilter(color9);

        // 마지막 공간 표시
        if(subItemArr.size() == (pos+1)){
            holder.ll_bottom.setVisibility(View.VISIBLE);
        }else{
            holder.ll_bottom.setVisibility(View.GONE);
        }

        // A new listener replaces the old one on each bind; a tap sends what = 1000 with arg1 set
        // to the idx of the item at the captured pos, looked up at tap time.
        holder.rl_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = handler.obtainMessage();
                msg.what = 1000;
                msg.arg1 = subItemArr.get(pos).idx;
                handler.sendMessage(msg);
            }
        });
        return view;
    }
    class ViewHolder {
        LinearLayout ll_tag, ll_bottom;
        TextView tv_title;
        RelativeLayout drag_handle, rl_delete;
        ImageView iv_handle, iv_delete;
    }
}
