/*
 * Shows a backup prompt with a message, a fixed character image and three action buttons. The
 * constructor inflates the layout and looks up its views once. Each viewLoad call styles the texts
 * from UserManager settings, sets the message and installs click handlers that pass 1 to the
 * listener's move, drive or cancel callback. setEventListener must be called before any button is
 * tapped, because the handlers call the listener without a null check.
 */
package kr.co.cysaria.schmemo.custommain;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.custommainListener.CustomMainBackupListener;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.UserManager;

public class CustomMainBackup extends LinearLayout {

    private CustomMainBackupListener listener;
    private Context mContext;

    private boolean isMainActReplace = false;

    private LinearLayout ll_main_backup;
    private TextView tv_main_backup;
    private ImageView iv_main_backup_char;
    private LinearLayout ll_main_backup_move;
    private TextView tv_main_backup_move;
    private LinearLayout ll_main_backup_drive;
    private TextView tv_main_backup_drive;
    private LinearLayout ll_main_backup_cancel;
    private TextView tv_main_backup_cancel;

    public CustomMainBackup(Context context) {
        this(context, null);
    }

    public CustomMainBackup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setEventListener(CustomMainBackupListener listener) {
        this.listener = listener;
    }

    /**
     * Inflating with a null parent ignores the root's layout_* attributes, and addView then
     * attaches it with default LinearLayout parameters.
     */
    public CustomMainBackup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.custom_main_backup, null);

        ll_main_backup = v.findViewById(R.id.ll_main_backup);
        tv_main_backup = v.findViewById(R.id.tv_main_backup);
        iv_main_backup_char = v.findViewById(R.id.iv_main_backup_char);
        ll_main_backup_move = v.findViewById(R.id.ll_main_backup_move);
        tv_main_backup_move = v.findViewById(R.id.tv_main_backup_move);
        ll_main_backup_drive = v.findViewById(R.id.ll_main_backup_drive);
        tv_main_backup_drive = v.findViewById(R.id.tv_main_backup_drive);
        ll_main_backup_cancel = v.findViewById(R.id.ll_main_backup_cancel);
        tv_main_backup_cancel = v.findViewById(R.id.tv_main_backup_cancel);

        addView(v);
    }

    /**
     * CommonUtil.loadUserData runs before the UserManager fields are read, so viewLoad needs a
     * context able to load those settings.
     */
    public void viewLoad(boolean isMainActReplace, String backupData) {
        this.isMainActReplace = isMainActReplace;

        CommonUtil.loadUserData(mContext);
        int textColor = UserManager.getInstance().textColor;
        int point2 = UserManager.getInstance().color1;
        int iconType = UserManager.getInstance().iconType;

        CommonUtil.setFontType(mContext, tv_main_backup, 15);
        CommonUtil.setFontType(mContext, tv_main_backup_move, 14);
        CommonUtil.setFontType(mContext, tv_main_backup_drive, 14);
        CommonUtil.setFontType(mContext, tv_main_backup_cancel, 14);
        tv_main_backup.setTextColor(textColor);
        // The three buttons share color1, while the message uses the general text color.
        tv_main_backup_move.setTextColor(point2);
        tv_main_backup_drive.setTextColor(point2);
        tv_main_backup_cancel.setTextColor(point2);

        tv_main_backup.setText(CommonUtil.nvl(backupData));

        // 이미지
        iv_main_backup_char.setImageResource(R.drawable.ste_7280_char9);

        // 메뉴터치
        ll_main_backup_move.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button reports the constant 1, so the listener tells them apart only by
                // which callback fires.
                listener.onMoveTouch(1);
            }
        });

        // Every viewLoad call installs new handlers that replace the earlier ones, so calling it
        // repeatedly does not stack callbacks.
        ll_main_backup_drive.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDriveTouch(1);
            }
        });

        ll_main_backup_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancelTouch(1);
            }
        });
    }

}
