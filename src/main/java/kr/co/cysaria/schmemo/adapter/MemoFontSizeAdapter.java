package kr.co.cysaria.schmemo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.TouchableLinearLayout;
import kr.co.cysaria.schmemo.util.UserManager;

/**
 * List of selectable font sizes. data1 is both the label shown and the numeric size compared with
 * the current size.
 */
public class MemoFontSizeAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<MultiItem> fontSizeItemArr = new ArrayList<MultiItem>();
    private int textColor = 0;
    private int iconType = 0;
    private int color5 = 0;
    private int color9 = 0;
    private int currentFontSize = 0;

    /**
     * 커스텀 이벤트 listener 생성.
     */
    public interface OnFontSizeClickListener {
        public void onFontSizeClick(int fontSize);
    }
    private OnFontSizeClickListener mListener;

    /**
     * setter method를 통한 listener 설정.
     * @param listener 설정할 listener(OnFontSizeClickListener)
     */
    public void setOnFontSizeClickListener(OnFontSizeClickListener listener) {
        mListener = listener;
    }

    /**
     * Colors are copied once from UserManager. Later theme changes need a new adapter.
     */
    public MemoFontSizeAdapter(Context context, ArrayList<MultiItem> arr, int fontSize) {
        // Cache the LayoutInflate to avoid asking for a new one each time.
        mContext = context;
        mInflater = LayoutInflater.from(context);
        fontSizeItemArr = arr;
        currentFontSize = fontSize;
        CommonUtil.loadUserData(mContext);
        textColor = UserManager.getInstance().textColor;
        iconType = UserManager.getInstance().iconType;
        color5 = UserManager.getInstance().color5;
        color9 = UserManager.getInstance().color9;
    }

    /**
     * Does not refresh the list. The caller must call notifyDataSetChanged for the check mark to
     * move.
     */
    public void setCurrentFontSize(int size){
        currentFontSize = size;
    }

    public int getCount() {
        return fontSizeItemArr.size();
    }

    public MultiItem getItem(int position) {
        return fontSizeItemArr.get(position);
    }

    public long getItemId(int position) {
        return position;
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
            convertView = mInflater.inflate(R.layout.memo_font_size_item, parent, false);
            // Creates a ViewHolder and store references to the children views
            // we want to bind data to.
            holder = new ViewHolder();
            holder.ll_size = (TouchableLinearLayout)convertView.findViewById(R.id.ll_size);
            holder.tv_size = (TextView) convertView.findViewById(R.id.tv_size);
            holder.iv_size = (ImageView) convertView.findViewById(R.id.iv_size);

            convertView.setTag(holder);
        } else {
            // Get the ViewHolder back to get fast access to the TextViews.
            holder = (ViewHolder) convertView.getTag();
        }

        holder.ll_size.setTouchColor(color5);

        CommonUtil.setFontType(mContext, holder.tv_size, 16);
        holder.tv_size.setText(CommonUtil.nvl(fontSizeItemArr.get(pos).data1));
        holder.tv_size.setTextColor(textColor);

        // Hidden first and shown only on a match, so a recycled row never keeps a stale check
        // mark.
        holder.iv_size.setVisibility(View.GONE);

        // data1 is scaled with getFontScaleRichEdit before comparing, so currentFontSize must be
        // in the same scaled units. Non-numeric data1 makes parseInt throw, leaving 0 with no
        // scaling. Empty data1 is scaled from 0.
        int getFontSize = 0;
        try{
            if(!CommonUtil.nvl(fontSizeItemArr.get(pos).data1).equals("")){
                getFontSize = Integer.parseInt(fontSizeItemArr.get(pos).data1);
            }
            getFontSize = (int)CommonUtil.getFontScaleRichEdit(getFontSize);
        }catch (Exception e){
        }

        if(currentFontSize == getFontSize){
            holder.iv_size.setVisibility(View.VISIBLE);
            holder.iv_size.setColorFilter(color9);
        }

        holder.ll_size.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
                if(null != mListener) {
                    // Passes the item's idx, not the size parsed from data1.
                    mListener.onFontSizeClick(fontSizeItemArr.get(pos).idx);
                }
            }
        });

        return convertView;
    }

    static class ViewHolder {
        TouchableLinearLayout ll_size;
        TextView tv_size;
        ImageView iv_size;
    }
}
