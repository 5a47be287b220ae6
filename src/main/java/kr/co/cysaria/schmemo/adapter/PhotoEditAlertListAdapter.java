/*
 * Fills a list with one row per PhotoEditItem, each row showing a single image that Glide loads
 * from the item's photoId. The constructor loads the user settings and copies theme values from
 * the shared UserManager instance into fields. getView reuses rows through a ViewHolder kept in
 * the row's tag, so each row looks up its ImageView only once.
 */
package kr.co.cysaria.schmemo.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.model.PhotoEditItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.UserManager;

public class PhotoEditAlertListAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private Handler handler;
    private ArrayList<PhotoEditItem> inPhotoEditItemArr = new ArrayList<>();
    private String language = "";
    private int textColor = 0;
    private int cardBgColor = 0;
    private int focusTextColor = 0;
    private int isDarkMode = 0;
    private int iconType = 0;

    /**
     * The list is stored by reference, not copied, so later changes the caller makes to it show up
     * in getCount and getView.
     */
    public PhotoEditAlertListAdapter(Context context, ArrayList<PhotoEditItem> list, Handler handler){
        mContext = context;
        mInflater = LayoutInflater.from(context);
        this.inPhotoEditItemArr = list;
        this.handler = handler;

        language = CommonUtil.getLocalesLanguage(mContext);
        String country = CommonUtil.getLocalesCountry(mContext);

        // 사용자 데이터를 로드한다.
        CommonUtil.loadUserData(mContext);

        isDarkMode = UserManager.getInstance().isDarkMode;
        iconType = UserManager.getInstance().iconType;

        int bgColor = UserManager.getInstance().bgColor;
        textColor = UserManager.getInstance().textColor;
        int naviBgColor = UserManager.getInstance().pointTextColor;
        int naviTextColor = UserManager.getInstance().pointBgColor;
        int memoBgColor = UserManager.getInstance().disableTextColor;
        int ccTextColor = UserManager.getInstance().satTextColor;
        int selectCalColor = UserManager.getInstance().sunTextColor;
        cardBgColor = UserManager.getInstance().cardBgColor;
        focusTextColor = UserManager.getInstance().focusTextColor;
    }

    @Override
    public int getCount() {
        return inPhotoEditItemArr.size();
    }

    @Override
    public PhotoEditItem getItem(int position) {
        return inPhotoEditItemArr.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes when items are inserted or removed ahead of a
        // row.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null view means the list has no row to recycle, so a new one is inflated and its
        // holder is attached as the tag.
        if (view == null) {
            view = mInflater.inflate(R.layout.photo_edit_alert_list_item, viewGroup, false);
            holder = new ViewHolder();

            holder.iv_photo = (ImageView) view.findViewById(R.id.iv_photo);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // dontAnimate skips the fade-in on recycled rows, and override asks Glide to size the
        // image to 300 by 300 pixels.
        RequestOptions options = new RequestOptions()
                .dontAnimate()
                .override(300, 300);
        // Integer.valueOf makes photoId an Integer, so Glide's Integer overload treats it as an
        // Android resource id; dontTransform keeps the image from being cropped or scaled by a
        // transformation.
        Glide.with(mContext).load(Integer.valueOf(inPhotoEditItemArr.get(position).photoId))
                .apply(options.dontTransform())
                .into(holder.iv_photo);

        return view;
    }

    /**
     * Holds the row's ImageView so that recycled rows skip findViewById.
     */
    class ViewHolder {
        ImageView iv_photo;
    }
}
