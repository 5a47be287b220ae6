/*
 * Renders a mixed list of MemoItem rows for choosing what appears in the status bar. One inflated
 * layout holds four groups, and itemType picks which one shows: 0 is a memo or schedule card, 10
 * to 70 are fixed menu shortcuts, 100 is a D-day row and 999 is the empty-list placeholder. The
 * constructor snapshots fonts, colors and date/time display types from UserManager after
 * loadUserData. getView applies the fixed styling once at inflation, then on each bind hides all
 * groups and shows the one for the item's type. The last row also shows a bottom spacer.
 */
package kr.co.cysaria.schmemo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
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
import kr.co.cysaria.schmemo.model.MemoItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.UserManager;

/**
 * 상태바에 표시할 메모/일정 등 다양한 아이템들을 리스트 뷰로 보여주기 위한 Adapter
 */
public class StatusBarSelectAdapter extends BaseAdapter {
    /**
     * The caller's list is stored by reference; getView reads type, texts, colors and dates from
     * it on every bind.
     */
    private ArrayList<MemoItem> memoItemArr = new ArrayList<>(); // 데이터 리스트
    private LayoutInflater mInflater;
    private Context mContext;
    private Handler handler;

    private String language = "";
    private int textColor = 0;
    private int cardBgColor = 0;
    private int focusTextColor = 0;
    private int isDarkMode = 0;
    private int iconType = 0;
    private int bgColor = 0;
    private int textSubColor = 0;
    /**
     * dateNotiType and timeNotiType choose how CommonUtil formats the date part and time part of
     * memo registration dates and D-day dates.
     */
    private int dateNotiType = 0;
    private int timeNotiType = 0;
    private int color1 = 0;
    private int color9 = 0;
    /**
     * The user's title size setting, passed to CommonUtil for both the memo title and the D-day
     * content text.
     */
    private int contentTitleFontSize = 0;

    // 생성자
    public StatusBarSelectAdapter(Context context, ArrayList<MemoItem> _arr, Handler _handler) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.memoItemArr = _arr;
        this.handler = _handler;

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

        // 일정 날짜 표시 타입
        this.dateNotiType = UserManager.getInstance().dateNotiType;

        // 일정 시간 표시 타입
        this.timeNotiType = UserManager.getInstance().timeNotiType;

        // 태그, 아이콘 색상
        this.color1 = UserManager.getInstance().color1;
        this.color9 = UserManager.getInstance().color9;

        // 컨텐츠 타이틀 글씨크기
        this.contentTitleFontSize = UserManager.getInstance().contentTitleFontSize;
    }

    @Override
    public int getCount() {
        return memoItemArr.size();
    }

    @Override
    public MemoItem getItem(int position) {
        return memoItemArr.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The ID is just the position, so it changes whenever items are inserted or removed.
        return position;
    }

    // 아이템 목록 갱신
    public void setMemoItemArr(ArrayList<MemoItem> memoItemArr){
        // Only swaps the reference; the caller must notify the list view so it redraws with the
        // new items.
        this.memoItemArr = memoItemArr;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Fonts, sizes, text colors and icon tints do not vary by item, so they are set only here,
        // and recycled views keep them.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.statusbar_select_item, parent, false);
            holder = new ViewHolder();
            holder.iv_photo = (ImageView) convertView.findViewById(R.id.iv_photo);
            holder.tv_title = ((TextView) convertView.findViewById(R.id.tv_title));
            holder.tv_date = ((TextView) convertView.findViewById(R.id.tv_date));
            holder.iv_favorite = ((ImageView) convertView.findViewById(R.id.iv_favorite));
            holder.ll_tag_color = ((LinearLayout) convertView.findViewById(R.id.ll_tag_color));
            holder.rl_back_color = (RelativeLayout) convertView.findViewById(R.id.rl_back_color);
            holder.tv_tag = ((TextView) convertView.findViewById(R.id.tv_tag));
            holder.ll_bottom = (LinearLayout) convertView.findViewById(R.id.ll_bottom);
            holder.iv_lock = ((ImageView) convertView.findViewById(R.id.iv_lock));
            holder.iv_photo_hide = ((ImageView) convertView.findViewById(R.id.iv_photo_hide));
            holder.ll_photo_hide = ((LinearLayout) convertView.findViewById(R.id.ll_photo_hide));
            holder.ll_memo = (LinearLayout) convertView.findViewById(R.id.ll_memo);
            holder.ll_menu_icon = (LinearLayout) convertView.findViewById(R.id.ll_menu_icon);
            holder.ll_icon = (LinearLayout) convertView.findViewById(R.id.ll_icon);
            holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.tv_icon = (TextView) convertView.findViewById(R.id.tv_icon);
            holder.ll_sch = (LinearLayout) convertView.findViewById(R.id.ll_sch);
            holder.tv_sch = (TextView) convertView.findViewById(R.id.tv_sch);
            holder.ll_dday_tag = (LinearLayout) convertView.findViewById(R.id.ll_dday_tag);
            holder.tv_dday_tag = (TextView) convertView.findViewById(R.id.tv_dday_tag);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.tv_dday = (TextView) convertView.findViewById(R.id.tv_dday);
            holder.tv_dday_date = (TextView) convertView.findViewById(R.id.tv_dday_date);
            holder.ll_dday = (LinearLayout) convertView.findViewById(R.id.ll_dday);
            holder.iv_sch = (ImageView) convertView.findViewById(R.id.iv_sch);
            holder.ll_border = (LinearLayout) convertView.findViewById(R.id.ll_border);

            // 폰트 반영
            CommonUtil.setFontType(mContext, holder.tv_tag, 12);
            CommonUtil.setFontType(mContext, holder.tv_date, 13);
            CommonUtil.setFontTypeBold(mContext, holder.tv_title, 17);

            CommonUtil.setFontType(mContext, holder.tv_icon, 14);
            CommonUtil.setFontType(mContext, holder.tv_sch, 15);

            CommonUtil.setFontType(mContext, holder.tv_dday_tag, 12);
            CommonUtil.setFontTypeBold(mContext, holder.tv_content, 17);
            CommonUtil.setFontType(mContext, holder.tv_dday, 13);
            CommonUtil.setFontType(mContext, holder.tv_dday_date, 13);

            // 컨텐츠 목록 타이틀 글자크기 조절
            CommonUtil.setContentListTitleFontSize(mContext, holder.tv_title, contentTitleFontSize);
            CommonUtil.setContentListTitleFontSize(mContext, holder.tv_content, contentTitleFontSize);

            holder.tv_tag.setTextColor(color1);
            holder.tv_date.setTextColor(textSubColor);
            holder.tv_title.setTextColor(textColor);
            holder.tv_icon.setTextColor(textColor);
            holder.tv_sch.setTextColor(textColor);
            holder.tv_dday_tag.setTextColor(color1);
            holder.tv_content.setTextColor(textColor);
            holder.tv_dday.setTextColor(textColor);
            holder.tv_dday_date.setTextColor(textSubColor);

            // The hide panel uses the screen background color; the per-item lock check below
            // decides whether it is visible.
            holder.ll_photo_hide.setBackgroundColor(bgColor);

            // Icons are tinted once here with color9.
            holder.iv_favorite.setColorFilter(color9);
            holder.iv_lock.setColorFilter(color9);
            holder.iv_photo_hide.setColorFilter(color9);
            holder.iv_sch.setColorFilter(color9);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // 현재 아이템 종류가 무엇인지에 따라 View 정리
        holder.ll_memo.setVisibility(View.GONE);
        holder.ll_menu_icon.setVisibility(View.GONE);
        holder.ll_sch.setVisibility(View.GONE);
        holder.ll_dday.setVisibility(View.GONE);

        // Exactly one group is made visible below. The reset above it matters because a recycled
        // view may still show another type's group. An itemType outside 0, 10 to 70 in steps of
        // 10, 100 and 999 leaves the row with all four groups hidden.
        if(memoItemArr.get(pos).itemType==0){
            // 메모/일정 등 실제 아이템인 경우
            holder.ll_memo.setVisibility(View.VISIBLE);

            try {
                // An unparsable tag color leaves the tag strip with a transparent background.
                holder.ll_tag_color.setBackgroundColor(Color.parseColor(memoItemArr.get(pos).tagColor));
            } catch (Exception e){
                holder.ll_tag_color.setBackgroundColor(Color.TRANSPARENT);
            }

            // 즐겨찾기
            if(memoItemArr.get(pos).favoriteYn==1){
                // Only favoriteYn equal to 1 shows the star; both branches set visibility so a
                // recycled row cannot keep a stale star.
                holder.iv_favorite.setImageResource(R.drawable.favorite_on_svg);
                holder.iv_favorite.setColorFilter(color9);
                holder.iv_favorite.setVisibility(View.VISIBLE);
            } else {
                holder.iv_favorite.setVisibility(View.GONE);
            }

            // 비밀글 or 비공개
            if(!CommonUtil.nvl(memoItemArr.get(pos).data2).equals("")){
                // Any non-empty data2 marks the item as locked: both the lock icon and the hide
                // panel are shown, otherwise both are hidden.
                holder.iv_lock.setVisibility(View.VISIBLE);
                holder.ll_photo_hide.setVisibility(View.VISIBLE);
            } else {
                holder.iv_lock.setVisibility(View.GONE);
                holder.ll_photo_hide.setVisibility(View.GONE);
            }

            holder.rl_back_color.setVisibility(View.VISIBLE);

            // capture is loaded as a local file path with no animation or default transform, then
            // clipped to 8dp corners converted to pixels. Glide replaces any earlier request on
            // the same recycled ImageView.
            Glide.with(mContext).load("file://" + memoItemArr.get(pos).capture)
                    .apply(new RequestOptions().dontAnimate().dontTransform())
                    .transform(new RoundedCorners(Math.round(CommonUtil.dpToPixel(mContext, 8))))
                    .into(holder.iv_photo);

            try{
                // If the background is missing or is not a GradientDrawable, the cast or call
                // throws and the empty catch leaves the border as it was.
                GradientDrawable drawable = (GradientDrawable) holder.ll_border.getBackground();
                drawable.setStroke((int) CommonUtil.dpToPixel(mContext, 1), textSubColor);
                drawable.setColor(Color.TRANSPARENT);
            } catch (Exception e){}

            holder.tv_title.setText(memoItemArr.get(pos).title);

            String regDate = "";

            try {
                // regDate is read as ten date characters, one separator, then a time "H:M". For
                // example, a time part "09:30" splits into hour 9 and min 30, is formatted by
                // getNotiTime with timeNotiType, and is appended after a space. A shorter string,
                // a null, a missing colon or a non-number jumps to the catch, which shows the raw
                // regDate.
                regDate = CommonUtil.getTitleDateFormat(mContext, language, memoItemArr.get(pos).regDate.substring(0, 10), 0, dateNotiType);
                String time = memoItemArr.get(pos).regDate.substring(11,memoItemArr.get(pos).regDate.length());

                String[] t = time.split("[:]");

                int hour = Integer.parseInt(t[0]);
                int min = Integer.parseInt(t[1]);

                String timeStr = CommonUtil.getNotiTime(mContext, hour, min, timeNotiType);

                regDate += " " + timeStr;

                holder.tv_date.setText(regDate);
            } catch(Exception e){
                holder.tv_date.setText(memoItemArr.get(pos).regDate);
            }

            // The tag text is set without a check, so a null tag leaves the field empty.
            holder.tv_tag.setText(memoItemArr.get(pos).tag);
        } else if(memoItemArr.get(pos).itemType==50){
            //1.오늘 일정
            holder.ll_menu_icon.setVisibility(View.VISIBLE);
            // Shortcut rows for types 50, 10, 20, 30, 40, 60 and 70 share the ll_menu_icon group
            // and differ only in icon and label resource.
            holder.iv_icon.setImageResource(R.drawable.today_sch);
            holder.tv_icon.setText(R.string.noti_item_today_sch3);
        } else if(memoItemArr.get(pos).itemType==10){
            //2.새 메모 작성
            holder.ll_menu_icon.setVisibility(View.VISIBLE);
            holder.iv_icon.setImageResource(R.drawable.memo_add);
            holder.tv_icon.setText(R.string.noti_memo);
        } else if(memoItemArr.get(pos).itemType==20) {
            //3.새 일정 작성
            holder.ll_menu_icon.setVisibility(View.VISIBLE);
            holder.iv_icon.setImageResource(R.drawable.calendar_add);
            holder.tv_icon.setText(R.string.noti_sch);
        } else if(memoItemArr.get(pos).itemType==30){
            //4.메모 보기
            holder.ll_menu_icon.setVisibility(View.VISIBLE);
            holder.iv_icon.setImageResource(R.drawable.memo_edit);
            holder.tv_icon.setText(R.string.noti_memoview);
        } else if(memoItemArr.get(pos).itemType==40){
            //5.일정 보기
            holder.ll_menu_icon.setVisibility(View.VISIBLE);
            holder.iv_icon.setImageResource(R.drawable.calendar);
            holder.tv_icon.setText(R.string.noti_schview);
        } else if(memoItemArr.get(pos).itemType==60){
            //6.금일 할일 보기
            holder.ll_menu_icon.setVisibility(View.VISIBLE);
            holder.iv_icon.setImageResource(R.drawable.today_todo);
            holder.tv_icon.setText(R.string.noti_item_todo_sch3);
        } else if(memoItemArr.get(pos).itemType==70){
            //7.가계부 작성
            holder.ll_menu_icon.setVisibility(View.VISIBLE);
            holder.iv_icon.setImageResource(R.drawable.ledger_noti);
            holder.tv_icon.setText(R.string.ledger_write_title);
        } else if(memoItemArr.get(pos).itemType==100){
            // D-day rows use data6 for both the countdown and the date shown.
            holder.ll_dday.setVisibility(View.VISIBLE);
            String dday = (CommonUtil.nvl(memoItemArr.get(pos).data8).equals("1"))? CommonUtil.nvl(memoItemArr.get(pos).data6) : CommonUtil.nvl(memoItemArr.get(pos).data6);

            // D-day 처리
            holder.tv_dday.setText("");
            // tv_dday was cleared just above, so any failure while computing the countdown leaves
            // it blank rather than showing text from a recycled row.
            try {
                // The result is split on '|'. Only the first part is shown, and only when there
                // are exactly two parts. Otherwise tv_dday is left empty.
                String ddayStr = CommonUtil.getddayType_Flag(mContext, dday, CommonUtil.currentDate());
                if(!CommonUtil.nvl(ddayStr).equals("")){
                    String[] dday_temp = ddayStr.split("[|]");
                    if(dday_temp.length==2){
                        holder.tv_dday.setText(dday_temp[0]);
                    }
                }
            } catch (Exception e){}

            // On D-day rows the item title goes to tv_content and the tag to tv_dday_tag, not to
            // the memo card's views.
            holder.tv_content.setText(memoItemArr.get(pos).title); // 제목
            holder.tv_dday_tag.setText(memoItemArr.get(pos).tag); // 태그

            try {
                // Same fallback as the memo tag strip: an unparsable color gives a transparent
                // background.
                holder.ll_dday_tag.setBackgroundColor(Color.parseColor(memoItemArr.get(pos).tagColor));
            } catch (Exception e){
                holder.ll_dday_tag.setBackgroundColor(Color.TRANSPARENT);
            }

            // Unlike the countdown, this call is not wrapped in try, so it runs with whatever
            // data6 holds.
            String regDate = CommonUtil.getTitleDateFormat(mContext, language, memoItemArr.get(pos).data6, 0, dateNotiType);
            holder.tv_dday_date.setText(regDate);
        } else if(memoItemArr.get(pos).itemType==999){
            // 아이템이 비어있는 경우
            holder.ll_sch.setVisibility(View.VISIBLE);
            // Placeholder row for type 999, showing a fixed string instead of item data.
            holder.tv_sch.setText(R.string.noti_no_item);
        }

        // 하단 여백
        if(memoItemArr.size()-1 == pos){
            // Only the final position shows the spacer; with five items, only pos 4 does. The else
            // branch hides it again on recycled views.
            holder.ll_bottom.setVisibility(View.VISIBLE);
        } else {
            holder.ll_bottom.setVisibility(View.GONE);
        }

        return convertView;
    }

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
        LinearLayout ll_memo;
        LinearLayout ll_menu_icon;
        LinearLayout ll_icon;
        ImageView iv_icon;
        TextView tv_icon;
        LinearLayout ll_sch;
        TextView tv_sch;
        LinearLayout ll_dday_tag;
        TextView tv_dday_tag;
        TextView tv_content;
        TextView tv_dday;
        TextView tv_dday_date;
        LinearLayout ll_dday;
        ImageView iv_sch;
        LinearLayout ll_border;
    }
}
