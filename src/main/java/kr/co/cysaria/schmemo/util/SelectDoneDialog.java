/*
 * Shows a one-button notice dialog from a custom layout and reports either acknowledgement or any
 * other way out to a listener. newInstance stores the icon code, title, message and button label
 * as fragment arguments. onCreateDialog reads them back with defaults, themes the views from
 * UserManager, hides an empty title or message and wires the taps. The listener is set separately
 * through setListener and is not part of the arguments.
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

public class SelectDoneDialog extends DialogFragment {
    /**
     * Null until setListener is called and again after the fragment is recreated; every callback
     * checks it before use.
     */
    private SelectDoneDialogListener listener;

    public void setListener(SelectDoneDialogListener listener) {
        //콜백 할 인터페이스 연결
        this.listener = listener;
    }

    /**
     * Every key is always written, so a null title or msg reaches onCreateDialog as null. A null
     * okText is replaced by R.string.ok there.
     */
    public static SelectDoneDialog newInstance(int icon, String title, String msg, String okText) {
        //보낼 값이 있으면 여기서 번들 등으로 보내야 함
        SelectDoneDialog dialog = new SelectDoneDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("icon", icon); //0:no 1:ex 2:save
        bundle.putString("title", title);
        bundle.putString("msg", msg);
        bundle.putString("okText", okText); //null 일 시 디폴트 할당
        dialog.setArguments(bundle);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final Context context = requireContext();

        // Inflated with no parent, since the AlertDialog built at the end attaches it through
        // setView.
        View contentView = LayoutInflater.from(context).inflate(R.layout.alert_select_done, null);

        TextView tv_title = contentView.findViewById(R.id.tv_title);
        TextView tv_msg = contentView.findViewById(R.id.tv_msg);
        LinearLayout ll_body = contentView.findViewById(R.id.ll_body);
        LinearLayout ll_top = contentView.findViewById(R.id.ll_top);
        LinearLayout ll_bottom = contentView.findViewById(R.id.ll_bottom);
        // ll_root, ll_top and ll_bottom report listener.onCancel() and then close the dialog
        // through dismiss(). ll_body gets an empty listener so taps on it are used up there and do
        // not dismiss.
        LinearLayout ll_root = contentView.findViewById(R.id.ll_root);
        LinearLayout ll_ok = contentView.findViewById(R.id.ll_ok);
        TextView tv_ok = contentView.findViewById(R.id.tv_ok);
        LinearLayout ll_icon = contentView.findViewById(R.id.ll_icon);
        ImageView iv_icon = contentView.findViewById(R.id.iv_icon);

        //넘겨 받을 값할당
        int icon = 0;
        Bundle bundle = getArguments();
        String title = "";
        String msg = "";
        String okText = context.getString(R.string.ok);
        if(bundle != null) {
            // containsKey is true for all four keys written by newInstance, so these fall back to
            // "" or 0 only when the fragment was built without newInstance arguments.
            icon = bundle.containsKey("icon") ? bundle.getInt("icon") : 0; //0:no 1:ex 2:save
            title = bundle.containsKey("title") ? bundle.getString("title") : "";
            msg = bundle.containsKey("msg") ? bundle.getString("msg") : "";
            // Tests the value rather than the key, so a null label becomes the R.string.ok
            // default.
            okText = bundle.getString("okText") != null ? bundle.getString("okText") : okText; //null 일 시 디폴트 할당
        } //보낼 값이 있으면 여기서 받음...

        //setting css
        CommonUtil.loadUserData(context);
        // A background that is not a GradientDrawable makes the cast throw; the empty catch keeps
        // the layout's color and lets setup continue.
        try {
            GradientDrawable drawable = (GradientDrawable) ll_icon.getBackground();
            drawable.setColor(UserManager.getInstance().color15);
        } catch (Exception ignore) {}

        //아이콘
        if(icon == 1) { //ex icon
            iv_icon.setImageResource(R.drawable.alert_ex_svg);
        } else if (icon == 2) { //save icon
            iv_icon.setImageResource(R.drawable.alert_save_svg);
        }
        // The tint is applied for every icon code, including 0 where the layout's own image stays.
        iv_icon.setColorFilter(UserManager.getInstance().color16);

        try {
            GradientDrawable drawable = (GradientDrawable) ll_body.getBackground();
            drawable.setColor(UserManager.getInstance().dialogBgColor);
        } catch (Exception ignore) {}
        try {
            GradientDrawable drawable = (GradientDrawable) ll_ok.getBackground();
            drawable.setColor(UserManager.getInstance().color11);
        } catch (Exception ignore) {}


        tv_title.setTextColor(UserManager.getInstance().textColor);
        tv_msg.setTextColor(UserManager.getInstance().color1);
        tv_ok.setTextColor(UserManager.getInstance().color20);


        //setting font
        CommonUtil.setFontType(context, tv_title, 20);
        CommonUtil.setFontType(context, tv_msg, 15);
        // The title uses setFontType here, not the bold variant used in the two-button dialog.
        CommonUtil.setFontType(context, tv_ok, 14);

        //setting texts
        tv_msg.setText(msg);
        tv_ok.setText(okText);

        //타이틀 setting
        if(!CommonUtil.nvl(title).equals("")) {
            tv_title.setText(title);
        } else {
            tv_title.setVisibility(View.GONE);
            // When the title row is hidden, the message takes over the main text color in place of
            // color1.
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

        //확인버튼 + 터치이펙트
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewTouchEffect.setLinearLayoutTouchEffectAndRun(ll_ok, UserManager.getInstance().color12, UserManager.getInstance().color11, 100, new Runnable() {
                    @Override
                    public void run() {
                        //여기서부터 로직수행.
                        if (listener != null) listener.onSelectOk();
                        // dismiss() does not trigger the onCancel override, so this tap reports
                        // only onSelectOk.
                        dismiss();
                    }
                });
            }

        });


        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(contentView);
        AlertDialog activityDialog = builder.create();
        try {
            // The transparent background lets the layout's rounded shapes show. A failure here,
            // such as a null window, is ignored and the dialog is returned without this styling.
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
        // Fires on a system cancel such as the back key. With no second button, onCancel is the
        // listener's only report for any way out other than the ok button.
        super.onCancel(dialog);
        if (listener != null) listener.onCancel();
    }

    //콜백인터페이스
    public interface SelectDoneDialogListener {

        //onSelectOk : 클릭 시
        void onSelectOk();

        //onCancel : 그 외의 액션 시(ex, 빈공간 터치 등)
        void onCancel();
    }


}
