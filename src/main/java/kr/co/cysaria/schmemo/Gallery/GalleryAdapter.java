/*
 * Binds a list of ImageData entries to grid cells: each cell shows a square thumbnail about a
 * third of the screen wide, a formatted date and a check mark. Tapping the check mark is not
 * handled here; it is forwarded to the caller's Handler as a message. The constructor computes the
 * cell size and reads the text color once, and getView uses both on every bind. On Android 10 and
 * above the image comes from ImageUri; below that it comes from the file path and is rotated by
 * Orientation unless OriImage is "Y". setListData only swaps the backing list, so the grid
 * refreshes only after the caller notifies the adapter.
 */
package kr.co.cysaria.schmemo.Gallery;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.UserManager;

/**
 * 설명 : 갤러리 이미지 어댑터 클래스
 */

public class GalleryAdapter extends BaseAdapter {

    /**
     * Read once in the constructor and applied to every date label, so a color change needs a new
     * adapter.
     */
    private int textColor = 0;

    private Context mContext;
    private LayoutInflater mInflater;             // xml 리소스를 view 객체로 반환
    private int mLayout;                          // list_item layout
    private ArrayList<ImageData> mImageArr;       // 이미지 리스트
    /**
     * The constructor replaces this default with the caller's handler, which receives every
     * check-mark click.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * When true, the whole check-mark area is hidden, so no click messages can be sent.
     */
    private boolean isLedger = false;
    /**
     * Side length in pixels of each square thumbnail, computed once in the constructor.
     */
    private int width = 0;

    // 생성자 초기화
    public GalleryAdapter(Context context, int layout, ArrayList<ImageData> arr, Handler handler, boolean isLedger) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        mLayout = layout;
        mImageArr = arr;
        mHandler = handler;
        this.isLedger = isLedger;


        // thumb_img width(3등분)
        int width = mContext.getResources().getDisplayMetrics().widthPixels;
        width = width / 3;
        width = (int) (width - CommonUtil.convertDpToPixel(10, mContext));
        this.width = width;

        // Called before UserManager's textColor is read, so the value read is the one after
        // loadUserData has run.
        CommonUtil.loadUserData(mContext);
        textColor = UserManager.getInstance().textColor;
    }

    @Override
    public int getCount() {
        return mImageArr.size();
    }

    @Override
    public Object getItem(int position) {
        return mImageArr.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable once setListData swaps the list.
        return position;
    }

    public void setListData(ArrayList<ImageData> listData) {
        mImageArr = listData;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        // 첫 생성시
        ViewHolder holder;
        // Inflation, font setup and thumbnail sizing happen only here; recycled cells keep these
        // settings from their first bind.
        if (convertView == null) {
            convertView = mInflater.inflate(mLayout, parent, false);   // 리스트뷰 만들 레이아웃 메모리에 뷰 객체형태 생성

            // view holer 설정
            holder = new ViewHolder();
            holder.thumb_img = convertView.findViewById(R.id.thumb_img);
            holder.select_img = convertView.findViewById(R.id.select_img);
            holder.tv_date = convertView.findViewById(R.id.tv_date);
            holder.rl_select_img = convertView.findViewById(R.id.rl_select_img);
			CommonUtil.setFontType(mContext, holder.tv_date, 10);

            // thumb_img LayoutParams
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, width);
            holder.thumb_img.setLayoutParams(params);

            // tag set
            convertView.setTag(holder);
        } else {// 두 번째 생성부터는 이미 생성된 위젯을 사용
            // A recycled cell still shows the previous position's date, check state, listener and
            // rotation, which is why every one of them is set again below.
            holder = (ViewHolder) convertView.getTag();
        }

        // 값 설정
        String ImagePath = mImageArr.get(pos).ImagePath;
        String ImageName = mImageArr.get(pos).ImageName;
        String Orientation = mImageArr.get(pos).Orientation;
        String OriImage = mImageArr.get(pos).OriImage;
        String Width = mImageArr.get(pos).Width;
        String Height = mImageArr.get(pos).Height;

        // A null or empty Orientation becomes "0", so the pre-Android 10 branch can parse it
        // without throwing.
        if(CommonUtil.nvl(Orientation).equals("")){
            Orientation = "0";
        }

        // 날짜
        holder.tv_date.setTextColor(textColor);
        try {
            // OriImageDate is epoch milliseconds; a 0 value is shown as no date.
            Date OriImageDate = new Date(mImageArr.get(pos).OriImageDate);

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            String OriImageDateStr = format.format(OriImageDate);
            // An empty date is shown when the timestamp is exactly 0 or when it formats to
            // 1970-01-01 in the device time zone.
            if(OriImageDate.getTime() == 0 || CommonUtil.nvl(OriImageDateStr).equals("1970-01-01")){
                holder.tv_date.setText("");
            }else{
                holder.tv_date.setText(CommonUtil.getDateFormat_ENG(OriImageDateStr, mContext));
            }
        } catch (Exception e) {
            holder.tv_date.setText("");
        }

        // 체크이미지 add 할 때만 제어
        if(isLedger)
            holder.rl_select_img.setVisibility(View.GONE);
        else
            holder.rl_select_img.setVisibility(View.VISIBLE);

		// check image 설정
        if (mImageArr.get(pos).Check == 0) {
            holder.select_img.setImageResource(R.drawable.photo_check_off);
        } else {
            holder.select_img.setImageResource(R.drawable.photo_check_on);
        }

        // click listener
        holder.rl_select_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = mHandler.obtainMessage();
                // The receiver tells this click apart by what == 1000, reads the list position
                // from arg1 and the tapped view from obj.
                msg.what = 1000;
                msg.arg1 = pos;
                msg.obj  = v;
                mHandler.sendMessage(msg);
            }
        });

        // 이미지 설정하기
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            Glide.with(mContext).load(mImageArr.get(pos).ImageUri)
                    .apply(new RequestOptions().dontAnimate().override(0,300).dontTransform())
                    .into(holder.thumb_img);
            // Rotation is reset because a recycled cell may still carry a rotation from an earlier
            // bind.
            holder.thumb_img.setRotation(0);
        }else{
            if (CommonUtil.nvl(OriImage).equals("Y")) {
                Glide.with(mContext).load("file://" + ImagePath)
                        .apply(new RequestOptions().dontAnimate().override(0,300).dontTransform())
                        .into(holder.thumb_img);
                holder.thumb_img.setRotation(0);
            } else {
                Glide.with(mContext).load("file://" + ImagePath)
                        .apply(new RequestOptions().dontAnimate().dontTransform())
                        .into(holder.thumb_img);
                // Orientation must be an integer string in degrees; a non-numeric value throws
                // here.
                holder.thumb_img.setRotation(Integer.parseInt(Orientation));
            }
        }

        return convertView;
    }

    /**
     * Caches the cell's child views in the view's tag, so findViewById runs only once per inflated
     * cell.
     */
    class ViewHolder {
        ImageView thumb_img;
        ImageView select_img;
        RelativeLayout rl_select_img;
        TextView tv_date;
    }

}
