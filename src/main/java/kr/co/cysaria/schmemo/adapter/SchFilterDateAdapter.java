/*
 * Shows a list of CalendarItem rows, each one only the item's eventStartDate formatted as a title
 * date. The constructor first calls CommonUtil.loadUserData so the UserManager singleton holds
 * current settings, then copies the language, text color and date display type into fields. These
 * values are read once, so an existing adapter keeps them until it is rebuilt. getView builds each
 * row from the list held by reference.
 */
package kr.co.cysaria.schmemo.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.model.CalendarItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.UserManager;

/**
 * 달력 필터를 리스트로 보여주기 위한 Adapter
 */
public class SchFilterDateAdapter extends BaseAdapter {
    /**
     * The constructor and setter store the caller's list itself, not a copy, so getCount and
     * getView always read the caller's current contents.
     */
    private ArrayList<CalendarItem> calendarItemArr = new ArrayList<>(); // 데이터 리스트
    private LayoutInflater mInflater;
    private Context mContext;
    private Handler handler;

    private String language = "";
    private int textColor = 0;
    private int cardBgColor = 0;
    private int focusTextColor = 0;
    private int isDarkMode = 0;
    private int iconType = 0;
    private int dateNotiType = 0;

    // 생성자
    public SchFilterDateAdapter(Context context, ArrayList<CalendarItem> _arr, Handler _handler) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.calendarItemArr = _arr;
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
        int bgColor = UserManager.getInstance().bgColor;
        // Kept as a field because getView applies it to each newly inflated row.
        this.textColor = UserManager.getInstance().textColor;
        int pointTextColor = UserManager.getInstance().pointTextColor;
        int pointBgColor = UserManager.getInstance().pointBgColor;
        int disableTextColor = UserManager.getInstance().disableTextColor;
        int satTextColor = UserManager.getInstance().satTextColor;
        int sunTextColor = UserManager.getInstance().sunTextColor;
        this.cardBgColor = UserManager.getInstance().cardBgColor;
        this.focusTextColor = UserManager.getInstance().focusTextColor;

        // 일정 알림 날짜 타입
        this.dateNotiType = UserManager.getInstance().dateNotiType;
    }

    // 필터 목록 갱신
    public void setCalendarItemArr(ArrayList<CalendarItem> calendarItemArr){
        // Only swaps the reference and does not notify the list view, so the caller must trigger a
        // refresh for the new rows to appear.
        this.calendarItemArr = calendarItemArr;
    }

    @Override
    public int getCount() {
        return calendarItemArr.size();
    }

    @Override
    public CalendarItem getItem(int position) {
        return calendarItemArr.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The ID is just the position, so IDs are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A row is inflated only when there is no recycled view; the holder kept in the tag avoids
        // repeated findViewById calls.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.sch_filter_date_item, parent, false);
            holder = new ViewHolder();
            holder.tv_date = ((TextView) convertView.findViewById(R.id.tv_date));

            // 폰트 반영
            CommonUtil.setFontType(mContext, holder.tv_date, 15);

            // Font and color are the same for every row, so they are set once at inflation and
            // stay on recycled views.
            holder.tv_date.setTextColor(textColor);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String regDate = calendarItemArr.get(pos).eventStartDate;
        // The 0 and dateNotiType arguments are passed as they are, and the display format comes
        // from CommonUtil with the constructor's language.
        regDate = CommonUtil.getTitleDateFormat(mContext, language, regDate, 0, dateNotiType);
        holder.tv_date.setText(regDate);

        return convertView;
    }

    class ViewHolder {
        TextView tv_date;
    }
}
