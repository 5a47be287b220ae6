/*
 * Supplies rows for a settings list of main menu entries, each with an icon, a label, a check mark
 * and a handle image. Each MultiItem's data3 holds a menu key such as MEMO_ADD, which getView maps
 * to a string resource and a drawable, and data4 holds the flag that picks the check image.
 * Tapping a row does not change the data. It sends message 2031 with the row position in arg1 to
 * the Handler given to the constructor, and any response is up to that handler. Theme colors are
 * read from UserManager once, in the constructor.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.UserManager;

public class MainMenuSettingAdapter extends BaseAdapter {

    private LayoutInflater mInflater;

    private Context mContext;
    private Handler handler;
    private ArrayList<MultiItem> menuItemArr = new ArrayList<MultiItem>();
    private Typeface normal;
    private int textColor = 0;
    private int cardBgColor = 0;
    private int focusTextColor = 0;
    private int isDarkMode = 0;
    private int iconType = 0;
    /**
     * Tint applied to the menu icon, the check mark and the handle image.
     */
    private int color9 = 0;

    public MainMenuSettingAdapter(Context context, ArrayList<MultiItem> arrData, Handler handler) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        this.menuItemArr = arrData;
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
        color9 = UserManager.getInstance().color9;
    }

    static class ViewHolder {
        public ImageView iv_menu;
        public TextView tv_menu;
        public RelativeLayout rl_menu;
        public ImageView iv_menu_check;
        public RelativeLayout drag_handle;
        public ImageView iv_handle;
    }

    @Override
    public int getCount() {
        return menuItemArr.size();
    }

    @Override
    public MultiItem getItem(int position) {
        return menuItemArr.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Replaces the backing list by reference, the same as setMenuItemArr. Neither method re-reads
     * theme values or notifies the list view.
     */
    public void getMenuItemArr(ArrayList<MultiItem> arrData) {
        this.menuItemArr = arrData;
    }

    public void setMenuItemArr(ArrayList<MultiItem> arrData) {
        this.menuItemArr = arrData;
    }

    @Override
    public View getView(final int pos, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.main_menu_setting_item, parent, false);
            holder = new ViewHolder();

            holder.iv_menu = (ImageView) convertView.findViewById(R.id.iv_menu);
            holder.tv_menu = (TextView) convertView.findViewById(R.id.tv_menu);
            holder.rl_menu = (RelativeLayout) convertView.findViewById(R.id.rl_menu);
            holder.iv_menu_check = (ImageView) convertView.findViewById(R.id.iv_menu_check);
            holder.drag_handle = (RelativeLayout) convertView.findViewById(R.id.drag_handle);
            holder.iv_handle = (ImageView) convertView.findViewById(R.id.iv_handle);

            CommonUtil.setFontType(mContext, holder.tv_menu, 14);
            // Set only at inflation. Colors are read once in the constructor, so recycled rows
            // already carry the right color.
            holder.tv_menu.setTextColor(textColor);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.iv_handle.setColorFilter(color9);
        holder.iv_menu_check.setColorFilter(color9);

        String menuName = CommonUtil.nvl(menuItemArr.get(pos).data3);
        String check = CommonUtil.nvl(menuItemArr.get(pos).data4);

        // CLOUD, CALENDAR_ADD and unknown menus show the check mark the other way round
        boolean reversedCheck = false;

        // Only the seven known keys set a label and icon. Any other key sets neither and takes the
        // reversed check mapping.
        if (CommonUtil.nvl(menuName).equals("MEMO_ADD")) {
            holder.tv_menu.setText(mContext.getString(R.string.noti_memo));
            holder.iv_menu.setImageResource(R.drawable.memo_add_svg);
            holder.iv_menu.setColorFilter(color9);
        } else if (CommonUtil.nvl(menuName).equals("MEMO_MAIN")) {
            holder.tv_menu.setText(mContext.getString(R.string.noti_memoview));
            holder.iv_menu.setImageResource(R.drawable.memo_edit_svg);
            holder.iv_menu.setColorFilter(color9);
        } else if (CommonUtil.nvl(menuName).equals("CALENDAR")) {
            holder.tv_menu.setText(mContext.getString(R.string.noti_schview));
            holder.iv_menu.setImageResource(R.drawable.calendar_svg);
            holder.iv_menu.setColorFilter(color9);
        } else if (CommonUtil.nvl(menuName).equals("LEDGER")) {
            holder.tv_menu.setText(mContext.getString(R.string.ledger_main));
            holder.iv_menu.setImageResource(R.drawable.ledger_noti_svg);
            holder.iv_menu.setColorFilter(color9);
        } else if (CommonUtil.nvl(menuName).equals("CLOUD")) {
            holder.tv_menu.setText(mContext.getString(R.string.main_cloud));
            holder.iv_menu.setImageResource(R.drawable.cloud_svg);
            holder.iv_menu.setColorFilter(color9);
            reversedCheck = true;
        } else if (CommonUtil.nvl(menuName).equals("CALENDAR_ADD")) {
            holder.tv_menu.setText(mContext.getString(R.string.main_calendar_add));
            holder.iv_menu.setImageResource(R.drawable.calendar_add_svg);
            holder.iv_menu.setColorFilter(color9);
            reversedCheck = true;
        } else if (CommonUtil.nvl(menuName).equals("SETTING")) {
            holder.tv_menu.setText(mContext.getString(R.string.main_setting));
            holder.iv_menu.setImageResource(R.drawable.setting_svg);
            holder.iv_menu.setColorFilter(color9);
        } else {
            reversedCheck = true;
        }

        // With reversedCheck, "N" in data4 shows check_on and anything else shows check_off; other
        // menus use the opposite mapping. For example, data4 "N" on CLOUD shows check_on, but on
        // LEDGER it shows check_off.
        if (reversedCheck) {
            if ("N".equals(CommonUtil.nvl(check))) {
                holder.iv_menu_check.setImageResource(R.drawable.check_on_svg);
                holder.iv_menu_check.setColorFilter(color9);
            } else {
                holder.iv_menu_check.setImageResource(R.drawable.check_off_svg);
                holder.iv_menu_check.setColorFilter(color9);
            }
        } else if ("N".equals(CommonUtil.nvl(check))) {
            holder.iv_menu_check.setImageResource(R.drawable.check_off_svg);
            holder.iv_menu_check.setColorFilter(color9);

        } else {
            holder.iv_menu_check.setImageResource(R.drawable.check_on_svg);
            holder.iv_menu_check.setColorFilter(color9);
        }

        // A new listener is attached on every bind so that the captured pos matches the row's
        // current position after recycling.
        holder.rl_menu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // obtainMessage takes a message from the handler's pool with this handler as
                // target. The only payload is what set to 2031 and arg1 set to the tapped
                // position.
                Message msg = handler.obtainMessage();
                msg.what = 2031;
                msg.arg1 = pos;
                handler.sendMessage(msg);
            }
        });

        return convertView;

    }

}
