/*
 * Shows a two-button confirmation dialog built from a custom layout and reports the user's choice
 * to a listener. newInstance packs the icon code, texts and button labels into the fragment
 * arguments, and onCreateDialog reads them back with defaults, colors and sizes the views from
 * UserManager, and hides empty date, title or message rows. Set the listener through setListener
 * before the user can tap. The field is not kept in the arguments, so after the fragment is
 * recreated it stays null until it is set again, and every callback checks it first.
 */
package kr.co.cysaria.schmemo.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import kr.co.cysaria.schmemo.R;

public class SelectDeleteYnDialog extends DialogFragment {
    /**
     * The callback target, or null. Each call site tests it, so a dialog with no listener still
     * closes and just reports nothing.
     */
    private SelectDeleteYnDialogListener listener;

    public void setListener(SelectDeleteYnDialogListener listener) {
        //콜백 할 인터페이스 연결
        this.listener = listener;
    }

    /**
     * Stores the values as arguments rather than fields, because onCreateDialog reads them back
     * from there. The icon is 0, 1 or 2, and any other number leaves the layout's own image. A
     * null okText or cancelText is allowed and becomes the R.string default later.
     */
    public static SelectDeleteYnDialog newInstance(int icon, String date, String title, String msg, String okText, String cancelText) {
        //보낼 값이 있으면 여기서 번들 등으로 보내야 함
        SelectDeleteYnDialog dialog = new SelectDeleteYnDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("icon", icon); //0:no 1:ex 2:save
        bundle.putString("date", date);
        bundle.putString("title", title);
        bundle.putString("msg", msg);
        bundle.putString("okText", okText); //null 일 시 디폴트 할당
        bundle.putString("cancelText", cancelText); //null 일 시 디폴트 할당
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Inflates the layout, fills and themes it from the arguments and UserManager, wires every
     * clickable area, then wraps the view in an AlertDialog. The view is inflated with no parent
     * because AlertDialog.Builder.setView attaches it.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final Context context = requireContext();

        View contentView = LayoutInflater.from(context).inflate(R.layout.alert_delete_select_yn, null);

        TextView tv_date = contentView.findViewById(R.id.tv_date);
        TextView tv_title = contentView.findViewById(R.id.tv_title);
        TextView tv_msg = contentView.findViewById(R.id.tv_msg);
        LinearLayout ll_body = contentView.findViewById(R.id.ll_body);
        LinearLayout ll_top = contentView.findViewById(R.id.ll_top);
        LinearLayout ll_bottom = contentView.findViewById(R.id.ll_bottom);
        // Taps on ll_root, ll_top and ll_bottom call the listener's onCancel and then dismiss(),
        // which does not cancel, so onCancel runs once. The empty listener on ll_body makes it
        // clickable, so its taps are used up there and do not reach a dismissing view behind it.
        LinearLayout ll_root = contentView.findViewById(R.id.ll_root);
        LinearLayout ll_save = contentView.findViewById(R.id.ll_save);
        LinearLayout ll_cancel = contentView.findViewById(R.id.ll_cancel);
        TextView tv_save = contentView.findViewById(R.id.tv_save);
        TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
        LinearLayout ll_icon = contentView.findViewById(R.id.ll_icon);
        ImageView iv_icon = contentView.findViewById(R.id.iv_icon);

        //넘겨 받을 값할당
        int icon = 0;
        // Defaults cover a missing arguments Bundle. Only the two button labels get string
        // resources; the rest fall back to "" or 0.
        Bundle bundle = getArguments();
        String date = "";
        String title = "";
        String msg = "";
        String okText = context.getString(R.string.ok);
        String cancelText = context.getString(R.string.cancel);
        if(bundle != null) {
            icon = bundle.containsKey("icon") ? bundle.getInt("icon") : 0; //0:no 1:ex 2:save
            // newInstance always puts every key, so containsKey is true here and a null date,
            // title or msg comes through as null, not "". The button labels instead test the
            // value, so newInstance(1, "", "", "", null, null) still shows the R.string.ok and
            // R.string.cancel texts.
            date = bundle.containsKey("date") ? bundle.getString("date") : "";
            title = bundle.containsKey("title") ? bundle.getString("title") : "";
            msg = bundle.containsKey("msg") ? bundle.getString("msg") : "";
            okText = bundle.getString("okText") != null ? bundle.getString("okText") : okText; //null 일 시 디폴트 할당
            cancelText = bundle.getString("cancelText") != null ? bundle.getString("cancelText") : cancelText; //null 일 시 디폴트 할당
        } //보낼 값이 있으면 여기서 받음...

        //setting css
        CommonUtil.loadUserData(context);
        try {
            // The cast throws if the background is not a GradientDrawable. The catch then leaves
            // the layout's own color on that view and dialog creation goes on.
            GradientDrawable drawable = (GradientDrawable) ll_icon.getBackground();
            drawable.setColor(UserManager.getInstance().color15);
        } catch (Exception ignore) {}

        //아이콘
        if(icon == 1) { //ex icon
            iv_icon.setImageResource(R.drawable.alert_ex_svg);
        } else if (icon == 2) { //save icon
            iv_icon.setImageResource(R.drawable.alert_save_svg);
        }
        // The tint is applied whatever the icon code is, including 0, where the layout image is
        // kept.
        iv_icon.setColorFilter(UserManager.getInstance().color17);

        try {
            GradientDrawable drawable = (GradientDrawable) ll_body.getBackground();
            drawable.setColor(UserManager.getInstance().dialogBgColor);
        } catch (Exception ignore) {}

        try {
            GradientDrawable drawable = (GradientDrawable) ll_save.getBackground();
            drawable.setColor(UserManager.getInstance().color17);
        } catch (Exception ignore) {}

        try {
            GradientDrawable drawable = (GradientDrawable) ll_cancel.getBackground();
            drawable.setColor(UserManager.getInstance().color6);
        } catch (Exception ignore) {}


        tv_date.setTextColor(UserManager.getInstance().disableTextColor);
        tv_title.setTextColor(UserManager.getInstance().textColor);
        tv_msg.setTextColor(UserManager.getInstance().color1);
        tv_save.setTextColor(UserManager.getInstance().color21);
        tv_cancel.setTextColor(UserManager.getInstance().color19);

        //setting font
        CommonUtil.setFontType(context, tv_date, 13);
        CommonUtil.setFontTypeBold(context, tv_title, 20);
        CommonUtil.setFontType(context, tv_msg, 15);
        CommonUtil.setFontType(context, tv_save, 15);
        CommonUtil.setFontType(context, tv_cancel, 15);

        //setting texts
        tv_msg.setText(msg);
        tv_save.setText(okText);
        tv_cancel.setText(cancelText);

        //날짜 setting
        if(!CommonUtil.nvl(date).equals("")) {
            tv_date.setText(date);
        } else {
            tv_date.setVisibility(View.GONE); // 날짜 없으면 GONE
        }

        //타이틀 setting
        if(!CommonUtil.nvl(title).equals("")) {
            tv_title.setText(title);
        } else {
            tv_title.setVisibility(View.GONE);
            // With the title gone, the message takes the title's text color instead of color1, so
            // the first visible line keeps the main text color.
            tv_msg.setTextColor(UserManager.getInstance().textColor);//타이틀이 없어질 시 텍스트 컬러 대체
        }//타이틀 없으면 GONE

        //내용 setting
        if(!CommonUtil.nvl(msg).equals("")) {
            tv_msg.setText(msg);
        } else {
            tv_msg.setVisibility(View.GONE); //내용 없으면 GONE
        }

       //빈공간 클릭
        ll_root.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) {if (listener != null) listener.onCancel(); dismiss();}});
        //상단 클릭
        ll_top.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) {if (listener != null) listener.onCancel(); dismiss();}});
        //하단 클릭
        ll_bottom.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) {if (listener != null) listener.onCancel(); dismiss();}});
        //본문 클릭
        ll_body.setOnClickListener(new View.OnClickListener() {@Override public void onClick(View v) {/*아무작업없음*/}});

        //저장버튼 & 터치이펙트
        ll_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both the callback and dismiss run inside the Runnable given to ViewTouchEffect,
                // not straight in onClick, so they happen when that helper runs it. ll_save is
                // recolored between color18 and color17, its normal background set above.
                ViewTouchEffect.setLinearLayoutTouchEffectAndRun(ll_save, UserManager.getInstance().color18, UserManager.getInstance().color17, 100, new Runnable() {
                    @Override
                    public void run() {
                        //여기서부터 로직수행.
                        if (listener != null) listener.onSelectOk();
                        // dismiss() is not a cancel, so the onCancel override below does not also
                        // fire and the listener sees only onSelectOk for this tap.
                        dismiss();
                    }
                });
            }

        });

        //취소버튼 + 터치이펙트
        ll_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewTouchEffect.setLinearLayoutTouchEffectAndRun(ll_cancel, UserManager.getInstance().color14, UserManager.getInstance().color6, 100, new Runnable() {
                    @Override
                    public void run() {
                        //취소 콜백 후 닫기.
                        if (listener != null) listener.onSelectCancel();
                        // Same as the save path: only onSelectCancel reaches the listener, not
                        // onCancel as well.
                        dismiss();
                    }
                });
            }

        });


        // The fragment shows whatever this method returns, so the window styling must be done on
        // this instance.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(contentView);
        AlertDialog activityDialog = builder.create();
        try {
            // A transparent window background lets the layout's own rounded shapes show instead of
            // the default dialog frame. Any exception here, such as a null window, is swallowed,
            // and the dialog is returned unstyled.
            activityDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //모서리 둥근
            activityDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); //타이틀바 없애기
            activityDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationStyle; //애니메이션
        } catch (Exception ex) {
        }
        return activityDialog;
    }

    //임의로 한번 더 오버라이드해서 콜백만들어둠.
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // Runs when the dialog itself is cancelled, for example by the back key, and not after the
        // dismiss() calls above. Together with the area taps this makes onCancel the report for
        // every way out other than the two buttons.
        super.onCancel(dialog);
        if (listener != null) listener.onCancel();
    }

    //콜백인터페이스
    public interface SelectDeleteYnDialogListener {

        //onSelectOk : 저장버튼 클릭 시
        //onSelectCancel : 취소버튼 클릭 시
        //onCancel : 그 외의 액션 시(ex, 빈공간 터치 등)
        void onSelectOk();
        void onSelectCancel();
        /**
         * Can come either from a tap on the root, top or bottom areas or from a system cancel, so
         * handlers should not assume which.
         */
        void onCancel();
    }


}
