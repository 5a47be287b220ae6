/*
 * Fills a list view with selectable ledger in/out categories, one row per MultiItem, showing its
 * data3 text and an icon picked from data7, data6 and the user's icon type. The constructor and
 * setMultiItemArr both reload user data through CommonUtil and copy theme values from the
 * UserManager singleton into fields, and getView reads those fields on every row. getView reuses
 * rows through a ViewHolder kept in the view's tag. The top border shows only on the first row and
 * the bottom border only on the last, so a one-item list shows both.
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
import android.widget.TextView;

import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.UserManager;

public class LedgerInoutSelectAdapter extends BaseAdapter {

    // 리스트 아이템 객체 배열선언
    private ArrayList<MultiItem> multiItemArr = new ArrayList<MultiItem>();

    // ========================== 테마색상 =================================
    private int textColor = 0;
    /**
     * Theme values copied from UserManager; they change only when the constructor or
     * setMultiItemArr runs again.
     */
    private int cardBgColor = 0;
    private int focusTextColor = 0;
    private int isDarkMode = 0;
    private int iconType = 0;
    private int pointTextColor = 0;
    private int color9 = 0;
    // ==================================================================

    private Context mContext;
    private Handler handler;
    private LayoutInflater mInflater;

    // 생성자
    public LedgerInoutSelectAdapter(Context context, ArrayList<MultiItem> multiItemArr, Handler handler) {

        // 컨텍스트 주입
        mContext = context;
        // Inflater used by getView for every new row view.
        mInflater = LayoutInflater.from(context);

        // 배열객체 주입
        this.multiItemArr = multiItemArr;
        // Kept alongside the list.
        this.handler = handler;

        // ======================= 다크모드 캐시 ========================
        CommonUtil.loadUserData(mContext);
        // 일반
        isDarkMode = UserManager.getInstance().isDarkMode;
        iconType = UserManager.getInstance().iconType;
        // 배경
        int bgColor = UserManager.getInstance().bgColor;
        // 제목글자
        textColor = UserManager.getInstance().textColor;
        // 버튼 + 강조글자
        pointTextColor = UserManager.getInstance().pointTextColor;
        // 버튼 배경
        int pointBgColor = UserManager.getInstance().pointBgColor;
        // 비활성화
        int disableTextColor = UserManager.getInstance().disableTextColor;
        // 주말 색상
        int satTextColor = UserManager.getInstance().satTextColor;
        int sunTextColor = UserManager.getInstance().sunTextColor;
        // 카드 배경색
        cardBgColor = UserManager.getInstance().cardBgColor;
        // 포커스 글자색
        focusTextColor = UserManager.getInstance().focusTextColor;
        // 아이콘 색상
        color9 = UserManager.getInstance().color9;
        // =============================================================
    }

    @Override
    public int getCount() {

        // 반환값으로 배열의 사이즈를 반환한다
        return multiItemArr.size();
    }

    @Override
    public MultiItem getItem(int position) {

        // 반환값으로 배열의 아이템값을 반환한다
        return multiItemArr.get(position);
    }

    // 배열 재설정
    public void setMultiItemArr(ArrayList<MultiItem> _multiItemArr) {
        // The list is stored by reference, so later changes the caller makes to it show up here.
        // No notifyDataSetChanged is sent, so the list view keeps its old rows until the caller
        // calls it.
        multiItemArr = _multiItemArr;


		// ======================= 다크모드 캐시 ========================
        CommonUtil.loadUserData(mContext);
        // 일반
        isDarkMode = UserManager.getInstance().isDarkMode;
        iconType = UserManager.getInstance().iconType;
        // 배경
        int bgColor = UserManager.getInstance().bgColor;
        // 제목글자
        textColor = UserManager.getInstance().textColor;
        // 버튼 + 강조글자
        pointTextColor = UserManager.getInstance().pointTextColor;
        // 버튼 배경
        int pointBgColor = UserManager.getInstance().pointBgColor;
        // 비활성화
        int disableTextColor = UserManager.getInstance().disableTextColor;
        // 주말 색상
        int satTextColor = UserManager.getInstance().satTextColor;
        int sunTextColor = UserManager.getInstance().sunTextColor;
        // 카드 배경색
        cardBgColor = UserManager.getInstance().cardBgColor;
        // 포커스 글자색
        focusTextColor = UserManager.getInstance().focusTextColor;
        // 아이콘 색상
        color9 = UserManager.getInstance().color9;
        // ==============================================================
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so it names a different item once the list changes.
        return position;
    }

    @Override
    public View getView(final int pos, View convertView, ViewGroup parent) {

        // viewholder 선언
        final ViewHolder holder;

        // 컨버트뷰가 비었을 경우
        if (convertView == null) {

            // 컨버트뷰 구성
            convertView = mInflater.inflate(R.layout.ledger_list_inout_select_item, parent, false);

            // A holder is made only when a row is inflated, and is reused for as long as that row
            // view is recycled.
            holder = new ViewHolder();

            holder.tv_name = convertView.findViewById(R.id.tv_name);
            holder.ll_top = convertView.findViewById(R.id.ll_top);
            holder.ll_bottom = convertView.findViewById(R.id.ll_bottom);
            holder.iv_icon = convertView.findViewById(R.id.iv_icon);

            // The font is set once at inflate time, because a recycled row keeps it.
            CommonUtil.setFontType(mContext, holder.tv_name, 14);

            convertView.setTag(holder);
        } else {
            // A recycled row brings back its holder from the tag, so no findViewById runs for it.
            holder = (ViewHolder) convertView.getTag();
        }

        // set center
        holder.tv_name.setTextColor(textColor);
        holder.tv_name.setText(multiItemArr.get(pos).data3);
        // Both icon keys pass through CommonUtil.nvl before the lookup, and the result is a
        // drawable resource id.
        holder.iv_icon.setImageResource(CommonUtil.setLedgerInoutIcon(mContext, CommonUtil.nvl(multiItemArr.get(pos).data7), iconType, CommonUtil.nvl(multiItemArr.get(pos).data6)));
        // The tint is applied on each bind so every row follows the current theme value.
        holder.iv_icon.setColorFilter(color9);

        // set border
        // 위 아래 보더
        if (pos == 0) {
            // Both branches set visibility, because a recycled row may still carry the border
            // state of another position. With three items, row 0 gets the top border, row 2 the
            // bottom, and row 1 neither.
            holder.ll_top.setVisibility(View.VISIBLE);
        } else {
            holder.ll_top.setVisibility(View.GONE);
        }
        if (pos == multiItemArr.size() -1) {
            holder.ll_bottom.setVisibility(View.VISIBLE);
        } else {
            holder.ll_bottom.setVisibility(View.GONE);
        }

        // 리턴해줘야 함
        return convertView;
    }

    class ViewHolder {
        TextView tv_name;
        LinearLayout ll_top;
        LinearLayout ll_bottom;
        ImageView iv_icon;
    }
}
