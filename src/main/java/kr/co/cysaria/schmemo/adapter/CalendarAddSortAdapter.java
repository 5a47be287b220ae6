/*
 * Lists images, one per row, each shown next to a handle icon tinted with the theme's color9. Each
 * MultiItem's data4 holds either a built-in character image name or a file path. getView picks the
 * source type and has Glide load it into the row's ImageView. The constructor calls
 * CommonUtil.loadUserData and then copies the theme colors from UserManager, so tinting uses the
 * values from when the adapter was built. The list can be replaced with setPhotoItemArr.
 */
package kr.co.cysaria.schmemo.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CharUtil;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.UserManager;

public class CalendarAddSortAdapter extends BaseAdapter {
    private ArrayList<MultiItem> photoItemArr = new ArrayList<MultiItem>();
    private Context mContext;
    private int textColor = 0;
    private int cardBgColor = 0;
    private int focusTextColor = 0;
    private int isDarkMode = 0;
    private int iconType = 0;
    private int color9 = 0;
    private LayoutInflater mInflater;
    private Handler handler;

    public CalendarAddSortAdapter(Context context, ArrayList<MultiItem> arr, Handler handler) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        // The list is kept by reference, not copied, so the caller's later edits to it show up
        // after a refresh.
        photoItemArr = arr;
        this.handler = handler;

        CommonUtil.loadUserData(mContext);

        isDarkMode = UserManager.getInstance().isDarkMode;
        iconType = UserManager.getInstance().iconType;

        int bgColor = UserManager.getInstance().bgColor;
        textColor = UserManager.getInstance().textColor;
        int pointTextColor = UserManager.getInstance().pointTextColor;
        int pointBgColor = UserManager.getInstance().pointBgColor;
        int disableTextColor = UserManager.getInstance().disableTextColor;
        int satTextColor = UserManager.getInstance().satTextColor;
        int sunTextColor = UserManager.getInstance().sunTextColor;
        cardBgColor = UserManager.getInstance().cardBgColor;
        focusTextColor = UserManager.getInstance().focusTextColor;
        // color9 is the tint for each row's handle icon.
        color9 = UserManager.getInstance().color9;
    }

    @Override
    public int getCount() {
        return photoItemArr.size();
    }

    @Override
    public MultiItem getItem(int position) {
        return photoItemArr.get(position);
    }
    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids move when rows are reordered.
        return position;
    }

    /**
     * Replaces the list. It does not notify, so notifyDataSetChanged must follow.
     */
    public void setPhotoItemArr(ArrayList<MultiItem> arr) {
        photoItemArr = arr;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        if (view == null) {
            view = mInflater.inflate(R.layout.calendar_add_sort_item, parent, false);

            holder = new ViewHolder();

            holder.rl_photo = view.findViewById(R.id.rl_photo);
            holder.ll_rect = view.findViewById(R.id.ll_rect);
            holder.iv_photo = view.findViewById(R.id.iv_photo);
            holder.drag_handle = view.findViewById(R.id.drag_handle);
            holder.iv_handle = view.findViewById(R.id.iv_handle);

            // Only new rows look up their views. Recycled rows reuse the holder stored in the tag.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The tint is applied on every bind, recycled rows included.
        holder.iv_handle.setColorFilter(color9);

        // Built-in character images are resource names without a file extension
        if (CommonUtil.nvl(photoItemArr.get(position).data4).indexOf("ste_7280_char") > -1 && CommonUtil.nvl(photoItemArr.get(position).data4).indexOf(".") == -1) {
            // A value with the marker and no dot is turned by CharUtil.getCharImage into a
            // resource id. It is boxed as an Integer so Glide loads it as an app resource rather
            // than as text.
            RequestOptions options = new RequestOptions().centerCrop().dontAnimate();
            // Glide ties the load to mContext. Starting a new load into a recycled ImageView
            // cancels that view's earlier pending load, so a row does not end up showing the
            // previous item's image.
            Glide.with(mContext)
                    .load(Integer.valueOf(CharUtil.getCharImage(mContext, CommonUtil.nvl(photoItemArr.get(position).data4))))
                    .apply(options.dontTransform())
                    .into(holder.iv_photo);
        } else {
            RequestOptions options = new RequestOptions().dontAnimate();
            Glide.with(mContext)
                    .load("file://" + CommonUtil.nvl(photoItemArr.get(position).data4))
                    .apply(options.dontTransform())
                    .into(holder.iv_photo);
        }

        return view;
    }

    /**
     * Holds the row's views, looked up once at inflation. Only iv_photo and iv_handle are updated
     * during binding.
     */
    class ViewHolder {
        RelativeLayout rl_photo;
        LinearLayout ll_rect;
        ImageView iv_photo;

        RelativeLayout drag_handle;
        ImageView iv_handle;
    }

}
