/*
 * Shows a confirm dialog with an optional icon, title and message and two buttons, and reports the
 * user's choice through SelectCloudUpYnDialogListener. newInstance stores the texts and the icon
 * code in the arguments Bundle; onCreateDialog reads them back with defaults, colors each part
 * from the UserManager singleton and wires the taps. The save and cancel buttons call onSelectOk
 * or onSelectCancel and then dismiss, taps around the body dismiss with no callback, and a cancel
 * of the dialog itself reaches onCancel. The listener is a plain field set by setListener and is
 * kept apart from the arguments.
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
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import kr.co.cysaria.schmemo.R;

public class SelectCloudUpYnDialog extends DialogFragment {

    /**
     * onSelectOk and onSelectCancel follow the two buttons; onCancel follows a cancel of the
     * dialog itself, such as the back key.
     */
    public interface SelectCloudUpYnDialogListener {
        public void onSelectOk();
        public void onSelectCancel();
        public void onCancel();
    }

    /**
     * The listener is not stored in the arguments, so a fragment the system recreates has no
     * listener and every callback is skipped.
     */
    private SelectCloudUpYnDialogListener listener;

    public void setListener(SelectCloudUpYnDialogListener listener) {
        this.listener = listener;
    }

    /**
     * The values go into the Bundle so they survive fragment recreation. okText and cancelText are
     * the keys onCreateDialog reads for the button labels.
     */
    public static SelectCloudUpYnDialog newInstance(int icon, String title, String msg, String okMsg, String cancelMsg) {
        SelectCloudUpYnDialog dialog = new SelectCloudUpYnDialog();
        Bundle args = new Bundle();
        args.putInt("icon", icon);
        args.putString("title", title);
        args.putString("msg", msg);
        args.putString("okText", okMsg);
        args.putString("cancelText", cancelMsg);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireContext();
        View dialogView = LayoutInflater.from(context).inflate(R.layout.cloud_alert_yn_dialog, null);

        TextView tvTitle = dialogView.findViewById(R.id.tv_title);
        TextView tvSub = dialogView.findViewById(R.id.tv_sub);
        LinearLayout ll_body = dialogView.findViewById(R.id.ll_body);
        LinearLayout ll_top = dialogView.findViewById(R.id.ll_top);
        LinearLayout ll_bottom = dialogView.findViewById(R.id.ll_bottom);
        LinearLayout ll_root = dialogView.findViewById(R.id.ll_root);

        LinearLayout ll_save = dialogView.findViewById(R.id.ll_save);
        LinearLayout ll_cancel = dialogView.findViewById(R.id.ll_cancel);
        TextView tv_save = dialogView.findViewById(R.id.tv_save);
        TextView tv_cancel = dialogView.findViewById(R.id.tv_cancel);
        LinearLayout ll_icon = dialogView.findViewById(R.id.ll_icon);
        ImageView iv_icon = dialogView.findViewById(R.id.iv_icon);

        Bundle args = getArguments();
        String title = "";
        String msg = "";
        // The button labels default to the ok and cancel string resources when the arguments lack
        // them; the title and message default to empty text and the icon to 0.
        String okMsg = context.getString(R.string.ok);
        String cancelMsg = context.getString(R.string.cancel);
        int icon = 0;

        if(args != null) {
            if(args.containsKey("icon")) icon = args.getInt("icon");
            if(args.containsKey("title")) title = args.getString("title");
            if(args.containsKey("msg")) msg = args.getString("msg");
            if(args.containsKey("okText")) okMsg = args.getString("okText");
            if(args.containsKey("cancelText")) cancelMsg = args.getString("cancelText");
        }

        CommonUtil.loadUserData(context);

        // Each background tint sits in its own try, so a background that is not a GradientDrawable
        // skips only that one color.
        try {
            ((GradientDrawable)ll_icon.getBackground()).setColor(UserManager.getInstance().color15);
        } catch (Exception e) {}

        // Icon codes 1 and 2 pick a drawable; any other code keeps the image set in the layout,
        // which is still tinted with color16 below.
        if(icon == 1) iv_icon.setImageResource(R.drawable.alert_ex_svg);
        else if(icon == 2) iv_icon.setImageResource(R.drawable.alert_save_svg);

        iv_icon.setColorFilter(UserManager.getInstance().color16);

        try {
            ((GradientDrawable)ll_body.getBackground()).setColor(UserManager.getInstance().dialogBgColor);
        } catch (Exception e) {}

        try {
            ((GradientDrawable)ll_save.getBackground()).setColor(UserManager.getInstance().color11);
        } catch (Exception e) {}

        try {
            ((GradientDrawable)ll_cancel.getBackground()).setColor(UserManager.getInstance().color6);
        } catch (Exception e) {}

        tvTitle.setTextColor(UserManager.getInstance().textColor);
        tvSub.setTextColor(UserManager.getInstance().color1);
        tv_save.setTextColor(UserManager.getInstance().color20);
        tv_cancel.setTextColor(UserManager.getInstance().color19);

        CommonUtil.setFontTypeBold(context, tvTitle, 18);
        CommonUtil.setFontType(context, tvSub, 12);
        CommonUtil.setFontType(context, tv_save, 15);
        CommonUtil.setFontType(context, tv_cancel, 15);

        tvSub.setText(msg);
        tv_save.setText(okMsg);
        tv_cancel.setText(cancelMsg);

        // A title that is empty after CommonUtil.nvl hides the title view instead of leaving a
        // blank line, and the message view follows the same rule.
        if(!CommonUtil.nvl(title).equals("")) tvTitle.setText(title);
        else tvTitle.setVisibility(View.GONE);

        if(!CommonUtil.nvl(msg).equals("")) tvSub.setText(msg);
        else tvSub.setVisibility(View.GONE);

        final SelectCloudUpYnDialog _dailog = this;
        // Taps on the root, top and bottom areas dismiss the dialog without any listener callback;
        // dismiss() does not trigger onCancel.
        ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                _dailog.dismiss();
            }
        });

        ll_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                _dailog.dismiss();
            }
        });

        ll_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                _dailog.dismiss();
            }
        });

        // consumes taps on the body so they don't dismiss the dialog
        ll_body.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        ll_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Runnable passed to ViewTouchEffect with color12, color11 and 100 calls
                // onSelectOk before it dismisses the dialog.
                ViewTouchEffect.setLinearLayoutTouchEffectAndRun(ll_save, UserManager.getInstance().color12, UserManager.getInstance().color11, 100, new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onSelectOk();
                        }

                        _dailog.dismiss();
                    }
                });
            }
        });

        ll_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same pattern as the save button, with color14 and color6, calling onSelectCancel
                // before dismissing.
                ViewTouchEffect.setLinearLayoutTouchEffectAndRun(ll_cancel, UserManager.getInstance().color14, UserManager.getInstance().color6, 100, new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onSelectCancel();
                        }

                        _dailog.dismiss();
                    }
                });
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();

        // The transparent window background leaves the tinted body drawable as the visible dialog
        // shape, and windowAnimations applies DialogAnimationStyle; if these calls throw, the
        // window keeps its default look.
        try {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationStyle;
        } catch (Exception e) {}

        return dialog;
    }

    /**
     * Called when the dialog is canceled, for example by the back key. The button and outside-area
     * handlers use dismiss(), so they never reach it.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);

        if (listener != null) {
            listener.onCancel();
        }
    }
}
