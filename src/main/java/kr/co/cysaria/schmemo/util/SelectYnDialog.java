/*
 * Shows a themed yes/no dialog with an optional icon, date, title and message above an OK button
 * and a cancel button. newInstance stores the values in the fragment's arguments. onCreateDialog
 * reads them back, colours views from UserManager, hides empty texts and wires both buttons to the
 * listener through ViewTouchEffect. Taps on ll_root, ll_top or ll_bottom dismiss the dialog
 * without any listener callback, while a system cancel reaches the listener through onCancel.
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

public class SelectYnDialog extends DialogFragment {

    /**
     * Receives the three callbacks; when null, every button still closes the dialog. It is kept
     * only in this field, so a fragment rebuilt from its arguments needs setListener again.
     */
    private SelectYnDialogListener listener;

    public void setListener(SelectYnDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Every value goes into the arguments under a fixed key that onCreateDialog reads back.
     * Because all six keys are always written here, the passed button texts replace the
     * string-resource defaults even when they are empty.
     */
    public static SelectYnDialog newInstance(int icon, String date, String title, String msg, String okBtnText, String cancelBtnText) {
        SelectYnDialog fragment = new SelectYnDialog();
        Bundle args = new Bundle();
        args.putInt("icon", icon);
        args.putString("date", date);
        args.putString("title", title);
        args.putString("msg", msg);
        args.putString("okText", okBtnText);
        args.putString("cancelText", cancelBtnText);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Context context = requireContext();
        View view = LayoutInflater.from(context).inflate(R.layout.alert_select_yn, null);

        final TextView tv_date = view.findViewById(R.id.tv_date);
        final TextView tv_title = view.findViewById(R.id.tv_title);
        final TextView tv_msg = view.findViewById(R.id.tv_msg);
        final LinearLayout ll_body = view.findViewById(R.id.ll_body);
        final LinearLayout ll_top = view.findViewById(R.id.ll_top);
        final LinearLayout ll_bottom = view.findViewById(R.id.ll_bottom);
        final LinearLayout ll_root = view.findViewById(R.id.ll_root);
        final LinearLayout ll_save = view.findViewById(R.id.ll_save);
        final LinearLayout ll_cancel = view.findViewById(R.id.ll_cancel);
        final TextView tv_save = view.findViewById(R.id.tv_save);
        final TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        final LinearLayout ll_icon = view.findViewById(R.id.ll_icon);
        final ImageView iv_icon = view.findViewById(R.id.iv_icon);

        String date = "";
        String title = "";
        String msg = "";
        // The OK and cancel labels default to the app's ok and cancel strings. These defaults are
        // used only when the arguments lack those keys, as with a bundle not built by newInstance.
        String okText = context.getString(R.string.ok);
        String cancelText = context.getString(R.string.cancel);
        int icon = 0;
        Bundle args = getArguments();
        if (args != null) {

            if (args.containsKey("icon")) {
                icon = args.getInt("icon");
            }
            if (args.containsKey("date")) {
                date = args.getString("date");
            }
            if (args.containsKey("title")) {
                title = args.getString("title");
            }
            if (args.containsKey("msg")) {
                msg = args.getString("msg");
            }
            if (args.containsKey("okText")) {
                okText = args.getString("okText");
            }
            if (args.containsKey("cancelText")) {
                cancelText = args.getString("cancelText");
            }
        }

        // Called before any UserManager colour is read below.
        CommonUtil.loadUserData(context);

        // A cast failure or missing background is swallowed, leaving the layout's own colour.
        try {
            GradientDrawable sd2 = (GradientDrawable) ll_icon.getBackground();
            sd2.setColor(UserManager.getInstance().color15);
        } catch (Exception e) { }

        if (icon == 1) {
            iv_icon.setImageResource(R.drawable.alert_ex_svg);
        }
        else if (icon == 2) {
            iv_icon.setImageResource(R.drawable.alert_save_svg);
        }

        iv_icon.setColorFilter(UserManager.getInstance().color16);

        try {
            GradientDrawable sd2 = (GradientDrawable) ll_body.getBackground();
            sd2.setColor(UserManager.getInstance().dialogBgColor);
        } catch (Exception e) { }

        // Save and cancel get different resting backgrounds, color11 and color6. The click
        // handlers below pass the same colours to ViewTouchEffect as their second colour.
        try {
            GradientDrawable sd2 = (GradientDrawable) ll_save.getBackground();
            sd2.setColor(UserManager.getInstance().color11);
        } catch (Exception e) { }

        try {
            GradientDrawable sd2 = (GradientDrawable) ll_cancel.getBackground();
            sd2.setColor(UserManager.getInstance().color6);
        } catch (Exception e) { }

        tv_date.setTextColor(UserManager.getInstance().disableTextColor);
        tv_title.setTextColor(UserManager.getInstance().textColor);
        tv_msg.setTextColor(UserManager.getInstance().color1);
        tv_save.setTextColor(UserManager.getInstance().color20);
        tv_cancel.setTextColor(UserManager.getInstance().color19);

        CommonUtil.setFontType(context, tv_date, 13);
        CommonUtil.setFontTypeBold(context, tv_title, 20);
        CommonUtil.setFontType(context, tv_msg, 15);
        CommonUtil.setFontType(context, tv_save, 15);
        CommonUtil.setFontType(context, tv_cancel, 15);

        // The button labels are always set; only the date, title and message can be hidden.
        tv_msg.setText(msg);
        tv_save.setText(okText);
        tv_cancel.setText(cancelText);

        if (!CommonUtil.nvl(date).equals("")) {
            tv_date.setText(date);
        }
        else {
            tv_date.setVisibility(View.GONE);
        }

        if (!CommonUtil.nvl(title).equals("")) {
            tv_title.setText(title);
        }
        else {
            // Without a title, the message switches from color1 to the title's text colour.
            tv_title.setVisibility(View.GONE);
            tv_msg.setTextColor(UserManager.getInstance().textColor);
        }

        if (!CommonUtil.nvl(msg).equals("")) {
            tv_msg.setText(msg);
        }
        else {
            tv_msg.setVisibility(View.GONE);
        }

        // dismiss() is not a cancel, so closing the dialog this way calls no listener method at
        // all, neither onSelectCancel nor onCancel.
        ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        ll_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        ll_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Consume clicks on the body so they don't dismiss the dialog
        ll_body.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // The Runnable given to ViewTouchEffect calls onSelectOk if a listener exists and then
        // dismisses. The cancel button below does the same with color14, color6 and
        // onSelectCancel.
        ll_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewTouchEffect.setLinearLayoutTouchEffectAndRun(ll_save, UserManager.getInstance().color12, UserManager.getInstance().color11, 100, new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onSelectOk();
                        }

                        dismiss();
                    }
                });
            }
        });

        ll_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewTouchEffect.setLinearLayoutTouchEffectAndRun(ll_cancel, UserManager.getInstance().color14, UserManager.getInstance().color6, 100, new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onSelectCancel();
                        }

                        dismiss();
                    }
                });
            }
        });

        // The transparent window background lets the layout's own shapes show without a default
        // frame. Failures in the three window steps are swallowed, so the dialog is still
        // returned.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        try {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationStyle;
        } catch (Exception e) { }

        return dialog;
    }

    /**
     * Fires on a system cancel such as the back key, not after dismiss() from the buttons or outer
     * layouts, so onCancel and onSelectCancel are separate events.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);

        if (listener != null) {
            listener.onCancel();
        }
    }

    /**
     * onSelectCancel means the cancel button was tapped. onCancel means the dialog itself was
     * cancelled.
     */
    public interface SelectYnDialogListener {
        void onSelectOk();
        void onSelectCancel();
        void onCancel();
    }
}
