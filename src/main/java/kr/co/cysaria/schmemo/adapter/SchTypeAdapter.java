/*
 * Lists MultiItem schedule types. Each row gets a freshly built OnedayTypeSample preview, a title
 * from data3 and a settings button. The constructor fixes the values every preview shares: pixel
 * sizes from dimension resources, the typeface, and the tag background and text colors, which fall
 * back to defaults when empty. It also snapshots the user's style colors from UserManager after
 * loadUserData. A tap on a row's settings area is the only way back to the owner: a message goes
 * to the handler with what 2029 and arg1 set to the row position.
 */
package kr.co.cysaria.schmemo.adapter;

import android.content.Context;
import android.graphics.Typeface;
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
import kr.co.cysaria.schmemo.calendar.OnedayTypeSample;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.UserManager;

/**
 * 일정 타입 목록을 보여주는 Adapter
 */
public class SchTypeAdapter extends BaseAdapter {
    /**
     * The caller's list is stored by reference and there is no setter, so the owner must change
     * that same list and refresh the view.
     */
    private ArrayList<MultiItem> itemArr = new ArrayList<>(); // 데이터 리스트
    private LayoutInflater mInflater;
    private Context mContext;
    private Handler handler;

    private String language = "";
    private int textColor = 0;
    private int cardBgColor = 0;
    private int focusTextColor = 0;
    private int isDarkMode = 0;
    private int iconType = 0;

    private int width = 0;
    private int height = 0;
    private int textSize = 0;
    /**
     * Holds the sample_sch_type_color resource as a #RRGGBB string: the mask drops the alpha byte
     * and %06X pads to six uppercase hex digits, so 0xFF12AB34 becomes "#12AB34".
     */
    private String sPointBgColor = "";
    /**
     * Shared by every OnedayTypeSample; the constructor's fallback sets it to Typeface.DEFAULT
     * when loading the custom font throws.
     */
    private Typeface tf = null;
    private String tagColor = "";
    private String tagTextColor = "";
    /**
     * Tint for each row's settings icon.
     */
    private int color9 = 0;

    // 생성자
    public SchTypeAdapter(Context context, ArrayList<MultiItem> _arr, Handler _handler, String _tagColor, String _tagTextColor) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.itemArr = _arr;
        this.handler = _handler;
        this.tagColor = _tagColor;
        this.tagTextColor = _tagTextColor;

        // getDimension returns pixels for the current density as a float, which is truncated to
        // int; each sample is built with these sizes.
        width = (int) mContext.getResources().getDimension(R.dimen.dp55); // 가로 사이즈
        height = (int) mContext.getResources().getDimension(R.dimen.dp28); // 세로 사이즈
        textSize = (int) mContext.getResources().getDimension(R.dimen.dp13); // 글자 크기

        // 포인트 색상
        sPointBgColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(mContext, R.color.sample_sch_type_color)));

        // An empty tag color falls back to a fixed default, so every sample gets a non-empty color
        // string. The text color below follows the same rule.
        if(CommonUtil.nvl(tagColor).equals("")){
            // 기본 그레이
            tagColor = "#BDBDBD";
        }
        if(CommonUtil.nvl(tagTextColor).equals("")){
            // 기본 블랙
            tagTextColor = "#000000";
        }

        // Any exception while loading the user's font leaves the previews with the platform
        // default typeface instead of failing the constructor.
        try {
            tf = CommonUtil.getFontTypeface(mContext);
        } catch (Exception e) {
            tf = Typeface.DEFAULT;
        }

        // 다국어
        language= CommonUtil.getLocalesLanguage(mContext);
        CommonUtil.getLocalesCountry(mContext);

        // 사용자 정보를 가져옴 (폰트, 테마, 색상 등)
        CommonUtil.loadUserData(mContext);

        // 다크모드 구분
        isDarkMode = UserManager.getInstance().isDarkMode;

        // 아이콘 타입
        iconType = UserManager.getInstance().iconType;

        // 스타일 색상
        int bgColor = UserManager.getInstance().bgColor;
        this.textColor = UserManager.getInstance().textColor;
        int pointTextColor = UserManager.getInstance().pointTextColor;
        int pointBgColor = UserManager.getInstance().pointBgColor;
        int disableTextColor = UserManager.getInstance().disableTextColor;
        int satTextColor = UserManager.getInstance().satTextColor;
        int sunTextColor = UserManager.getInstance().sunTextColor;
        this.cardBgColor = UserManager.getInstance().cardBgColor;
        this.focusTextColor = UserManager.getInstance().focusTextColor;
        // Unlike the other colors, color9 is kept for getView, where it tints the settings icon.
        this.color9 = UserManager.getInstance().color9;
    }

    @Override
    public int getCount() {
        return itemArr.size();
    }

    @Override
    public MultiItem getItem(int position) {
        return itemArr.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.sch_type_item, parent, false);
            holder = new ViewHolder();
            holder.ll_type = ((LinearLayout) convertView.findViewById(R.id.ll_type));
            holder.tv_title = ((TextView) convertView.findViewById(R.id.tv_title));
            holder.rl_setting = ((RelativeLayout) convertView.findViewById(R.id.rl_setting));
            holder.iv_setting = ((ImageView) convertView.findViewById(R.id.iv_setting));

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A recycled row still holds the sample from its last binding; without clearing it, each
        // bind would add one more preview to the same row.
        holder.ll_type.removeAllViews();

        // 아이템 샘플링 처리
        OnedayTypeSample typeSample = new OnedayTypeSample(
                mContext,
                width,
                height,
                tf,
                tagColor,
                tagTextColor,
                itemArr.get(pos).data2,
                textSize,
                itemArr.get(pos).data1,
                textColor);

        // A new sample is built on every bind from this item's data2 and data1 with the shared
        // size, font and colors, so reused rows never show the previous item's preview.
        holder.ll_type.addView(typeSample);

        // 타이틀
        CommonUtil.setFontType(mContext, holder.tv_title, 13);
        // Font and color are re-applied on every bind, not only at inflation.
        holder.tv_title.setTextColor(textColor);
        String title = CommonUtil.nvl(itemArr.get(pos).data3);
        holder.tv_title.setText(title);

        // 아이콘
        holder.iv_setting.setColorFilter(color9);

        // The listener is replaced on every bind, so the position it captures always matches the
        // row being shown, even in a recycled view.
        holder.rl_setting.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The handler must be non-null by the time a click happens; the receiver uses arg1
                // to find the MultiItem in its own list.
                Message msg = handler.obtainMessage();
                msg.what = 2029;
                msg.arg1 = pos;
                handler.sendMessage(msg);
            }
        });

        return convertView;
    }

    class ViewHolder {
        LinearLayout ll_type;
        TextView tv_title;
        RelativeLayout rl_setting;
        ImageView iv_setting;
    }
}
