/*
 * Shows a themed yes/no confirmation with an optional icon, date row, title and message, and
 * reports the user's choice through a listener. newInstance packs the texts and an icon code into
 * the arguments Bundle. onCreateDialog reads them back, colors the inflated layout from
 * UserManager after CommonUtil.loadUserData, and wraps it in an AlertDialog with a transparent
 * window. The listener is supplied separately through setListener and lives only in a field, so it
 * is not kept with the arguments when the framework recreates the fragment. Save and cancel run a
 * touch effect, then call onSelectOk or onSelectCancel and dismiss; a framework cancel goes
 * through onCancel.
 */
package kr.co.cysaria.schmemo.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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

public class SelectCloudYnDialog extends DialogFragment {

    /**
     * onSelectOk and onSelectCancel come from the two layout buttons; onCancel comes only from the
     * fragment's onCancel override, when the dialog is canceled rather than dismissed.
     */
    public interface SelectCloudYnDialogListener {
        void onSelectOk();
        void onSelectCancel();
        void onCancel();
    }

    /**
     * May stay null; every callback site checks it before calling.
     */
    private SelectCloudYnDialogListener listener;

    public void setListener(SelectCloudYnDialogListener listener) {
        this.listener = listener;
    }

    /**
     * All state arrives through the arguments Bundle from newInstance, because the framework
     * rebuilds the fragment with this constructor and restores only the arguments.
     */
    public SelectCloudYnDialog() {
        // Required empty public constructor
    }

    /**
     * icon 1 shows alert_ex_svg, 2 shows alert_save_svg, and any other value keeps the layout's
     * own image. An empty date, title or msg hides its row. Every key is always stored here, even
     * with a null value, so the string-resource defaults for okText and cancelText in
     * onCreateDialog are used only when the fragment is built without this method.
     */
    public static SelectCloudYnDialog newInstance(int icon,String date, String title, String msg, String okText, String cancelText) {
        SelectCloudYnDialog fragment = new SelectCloudYnDialog();
        Bundle args = new Bundle();
        args.putInt("icon", icon);
        args.putString("date", date);
        args.putString("title", title);
        args.putString("msg", msg);
        args.putString("okText", okText);
        args.putString("cancelText", cancelText);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context ctx = requireContext();
        // Inflated with no parent because the AlertDialog created below becomes the view's host.
        View view = LayoutInflater.from(ctx).inflate(R.layout.cloud_alert_yn_sub_dialog, null);


        TextView tvDateTitle = view.findViewById(R.id.tv_date_title);
        TextView tvDate = view.findViewById(R.id.tv_date);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        LinearLayout llComment = view.findViewById(R.id.ll_comment);
        ImageView ivComment = view.findViewById(R.id.iv_comment);
        TextView tvComment = view.findViewById(R.id.tv_comment);
        LinearLayout llBody = view.findViewById(R.id.ll_body);

        LinearLayout llTop = view.findViewById(R.id.ll_top);
        LinearLayout llBottom= view.findViewById(R.id.ll_bottom);
        LinearLayout llRoot = view.findViewById(R.id.ll_root);
        LinearLayout llSave = view.findViewById(R.id.ll_save);
        LinearLayout llCancel = view.findViewById(R.id.ll_cancel);
        TextView tvSave = view.findViewById(R.id.tv_save);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);

        LinearLayout llIcon = view.findViewById(R.id.ll_icon);
        ImageView ivIcon = view.findViewById(R.id.iv_icon);

        // The locals start from empty strings and the localized ok/cancel labels, and a value is
        // overwritten only when its key is present.
        Bundle args = getArguments();
        int icon = 0;
        String date = "";
        String title = "";
        String msg = "";
        String okText = ctx.getString(R.string.ok);
        String cancelText = ctx.getString(R.string.cancel);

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

        // Runs before any UserManager color is read in the rest of this method.
        CommonUtil.loadUserData(ctx);

        // The cast throws if the background is not a GradientDrawable, and the exception is
        // ignored, so the view keeps the color from the layout.
        try {
            GradientDrawable drawableBg = (GradientDrawable) llIcon.getBackground();
            drawableBg.setColor(UserManager.getInstance().color15);
        } catch (Exception e) {

        }

        // With icon 0 no image is set here, but the tint below is still applied.
        if (icon == 1) {
            ivIcon.setImageResource(R.drawable.alert_ex_svg);
        } else if (icon == 2) {
            ivIcon.setImageResource(R.drawable.alert_save_svg);
        }

        ivIcon.setColorFilter(UserManager.getInstance().color16);


        ivComment.setImageResource(R.drawable.warning);


        try {
            GradientDrawable drawableBg = (GradientDrawable) llBody.getBackground();
            drawableBg.setColor(UserManager.getInstance().dialogBgColor);
        } catch (Exception e) {

        }

        try {
            GradientDrawable drawableBg1 = (GradientDrawable) llSave.getBackground();
            drawableBg1.setColor(UserManager.getInstance().color11);
        } catch (Exception e) {
        }

        try {
            GradientDrawable drawableBg2 = (GradientDrawable) llCancel.getBackground();
            drawableBg2.setColor(UserManager.getInstance().color6);
        } catch (Exception e) {
        }

        tvDateTitle.setTextColor(UserManager.getInstance().color1);
        tvDate.setTextColor(UserManager.getInstance().color1);
        tvTitle.setTextColor(UserManager.getInstance().textColor);
        tvComment.setTextColor(UserManager.getInstance().color1);

        tvSave.setTextColor(UserManager.getInstance().color20);
        tvCancel.setTextColor(UserManager.getInstance().color19);


        CommonUtil.setFontTypeBold(ctx, tvDateTitle, 13);
        CommonUtil.setFontType(ctx, tvDate, 13);
        CommonUtil.setFontTypeBold(ctx, tvTitle, 18);
        CommonUtil.setFontType(ctx, tvComment, 13);
        CommonUtil.setFontType(ctx, tvSave, 15);
        CommonUtil.setFontType(ctx, tvCancel, 15);

        // The date label is always filled in, and the date check below hides it together with the
        // value.
        tvDateTitle.setText(getResources().getText(R.string.cloud_up_date));
        tvComment.setText(msg);

        tvSave.setText(okText);
        tvCancel.setText(cancelText);

        // The date is shown only when it is non-empty after CommonUtil.nvl; otherwise the label
        // and the value are both hidden.
        if (!CommonUtil.nvl(date).equals("")) {
            tvDate.setText(date);
        } else {
            tvDateTitle.setVisibility(View.GONE);
            tvDate.setVisibility(View.GONE);
        }

        if (!CommonUtil.nvl(title).equals("")) {
            tvTitle.setText(title);
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        if (!CommonUtil.nvl(msg).equals("")) {
            tvComment.setText(msg);
        } else {
            llComment.setVisibility(View.GONE);
        }



        // Taps on the root, top or bottom areas call dismiss(), not cancel, so the dialog closes
        // without any listener method running.
        llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        llTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        llBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Consume clicks on the body so they don't dismiss the dialog
        llBody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        llSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener call and dismiss are handed to ViewTouchEffect as a Runnable, along
                // with color12 and color11, the color given to llSave's background above.
                ViewTouchEffect.setLinearLayoutTouchEffectAndRun(llSave, UserManager.getInstance().color12, UserManager.getInstance().color11, 100, new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) listener.onSelectOk();
                        dismiss();
                    }
                });
            }
        });

        llCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as save, using color14 and color6, the cancel button's resting
                // background from above.
                ViewTouchEffect.setLinearLayoutTouchEffectAndRun(llCancel, UserManager.getInstance().color14, UserManager.getInstance().color6, 100, new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) listener.onSelectCancel();
                        dismiss();
                    }
                });
            }
        });

        // No builder buttons are added, so every action in the dialog comes from the click
        // listeners on the layout.
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);

        builder.setView(view);

        AlertDialog dialog = builder.create();

        // Any failure while styling the window is ignored, and the dialog is still returned with
        // the default window look.
        try {

            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationStyle;
        } catch (Exception e) {

        }

        return dialog;
    }

    /**
     * Called when the dialog is canceled, for example by the back key. It is not called by the
     * dismiss() calls above, so choosing a button never triggers onCancel as well.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener != null) listener.onCancel();
    }
}
