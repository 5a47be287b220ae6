/*
 * Shows a themed choice dialog with up to four option buttons, an optional icon, date, title and
 * message, and reports which button was pressed through a listener. newInstance stores the texts,
 * the icon code and a cancelIndex in the arguments Bundle. onCreateDialog reads them back and
 * hides each button whose label is empty. It paints all buttons with color17 background and
 * color21 text, then repaints the one at cancelIndex (1 to 4) with color6 and color19. A tap on a
 * button's text view runs a touch effect on its row, then calls the matching onSelectBtn method
 * and dismisses; a framework cancel goes through onCancel.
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

public class SelectDeleteOptionDialog extends DialogFragment {

    /**
     * Each onSelectBtn method is tied to a button position, not to its label. The button styled as
     * cancel still reports through its onSelectBtn method, and onCancel fires only when the dialog
     * itself is canceled.
     */
    public interface SelectDeleteOptionDialogListener {
        void onSelectBtn1();
        void onSelectBtn2();
        void onSelectBtn3();
        void onSelectBtn4();
        void onCancel();
    }

    /**
     * May stay null; every callback site checks it before calling. It is not saved with the
     * arguments, so a fragment rebuilt by the framework has none until setListener is called
     * again.
     */
    private SelectDeleteOptionDialogListener listener;

    public void setListener(SelectDeleteOptionDialogListener listener) {
        this.listener = listener;
    }

    public SelectDeleteOptionDialog() {
        // Required empty public constructor
    }

    /**
     * An empty or null btn label hides that button, so passing "" for btn3 and btn4 gives a
     * two-button dialog. cancelIndex 1 to 4 picks the button drawn in cancel colors; any other
     * value, such as 0, leaves all four buttons alike. icon 1 and 2 choose the two alert images,
     * and other values keep the layout's image.
     */
    public static SelectDeleteOptionDialog newInstance(int icon, String date, String title, String msg, String btn1, String btn2, String btn3, String btn4, int cancelIndex) {
        SelectDeleteOptionDialog fragment = new SelectDeleteOptionDialog();
        Bundle args = new Bundle();
        args.putInt("icon", icon);
        args.putString("date", date);
        args.putString("title", title);
        args.putString("msg", msg);
        args.putString("btn1", btn1);
        args.putString("btn2", btn2);
        args.putString("btn3", btn3);
        args.putString("btn4", btn4);
        args.putInt("cancelIndex", cancelIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context ctx = requireContext();
        View view = LayoutInflater.from(ctx).inflate(R.layout.select_delete_option_dialog, null);


        TextView tvDate = view.findViewById(R.id.tv_date);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvMsg = view.findViewById(R.id.tv_msg);
        LinearLayout llBtn1 = view.findViewById(R.id.ll_btn1);
        LinearLayout llBtn2 = view.findViewById(R.id.ll_btn2);
        LinearLayout llBtn3 = view.findViewById(R.id.ll_btn3);
        LinearLayout llBtn4 = view.findViewById(R.id.ll_btn4);
        TextView tvBtn1 = view.findViewById(R.id.tv_btn1);
        TextView tvBtn2 = view.findViewById(R.id.tv_btn2);
        TextView tvBtn3 = view.findViewById(R.id.tv_btn3);
        TextView tvBtn4 = view.findViewById(R.id.tv_btn4);
        LinearLayout llBody = view.findViewById(R.id.ll_body);

        LinearLayout llIcon = view.findViewById(R.id.ll_icon);
        ImageView ivIcon = view.findViewById(R.id.iv_icon);

        // Every value defaults to empty or 0, so a missing key hides its view and leaves no cancel
        // highlight.
        Bundle args = getArguments();
        int icon = 0;
        String date = "";
        String title = "";
        String msg = "";
        String btn1 = "";
        String btn2 = "";
        String btn3 = "";
        String btn4 = "";
        int cancelIndex = 0;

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
            if (args.containsKey("btn1")) {
                btn1 = args.getString("btn1");
            }
            if (args.containsKey("btn2")) {
                btn2 = args.getString("btn2");
            }
            if (args.containsKey("btn3")) {
                btn3 = args.getString("btn3");
            }
            if (args.containsKey("btn4")) {
                btn4 = args.getString("btn4");
            }
            if (args.containsKey("cancelIndex")) {
                cancelIndex = args.getInt("cancelIndex");
            }
        }

        // Runs before any UserManager color is read in the rest of this method.
        CommonUtil.loadUserData(ctx);


        // A background that is not a GradientDrawable throws and is ignored, so the layout's own
        // color stays.
        try {
            GradientDrawable drawableBg = (GradientDrawable) llIcon.getBackground();
            drawableBg.setColor(UserManager.getInstance().color15);
        } catch (Exception e) {

        }

        if (icon == 1) {
            ivIcon.setImageResource(R.drawable.alert_ex_svg);
        } else if (icon == 2) {
            ivIcon.setImageResource(R.drawable.alert_save_svg);
        }

        // The icon is tinted with color17, the same color used for the button backgrounds below.
        ivIcon.setColorFilter(UserManager.getInstance().color17);


        try {
            GradientDrawable drawableBg = (GradientDrawable) llBody.getBackground();
            drawableBg.setColor(UserManager.getInstance().dialogBgColor);
        } catch (Exception e) {

        }

        // All four buttons get the normal color first, including buttons that are hidden later,
        // and the cancel branch below overwrites just one of them.
        try {
            GradientDrawable drawableBg1 = (GradientDrawable) llBtn1.getBackground();
            drawableBg1.setColor(UserManager.getInstance().color17);
        } catch (Exception e) {
        }

        try {
            GradientDrawable drawableBg2 = (GradientDrawable) llBtn2.getBackground();
            drawableBg2.setColor(UserManager.getInstance().color17);
        } catch (Exception e) {
        }

        try {
            GradientDrawable drawableBg3 = (GradientDrawable) llBtn3.getBackground();
            drawableBg3.setColor(UserManager.getInstance().color17);
        } catch (Exception e) {
        }

        try {
            GradientDrawable drawableBg4 = (GradientDrawable) llBtn4.getBackground();
            drawableBg4.setColor(UserManager.getInstance().color17);
        } catch (Exception e) {
        }

        // Each button text starts as color21, and only the cancel button is recolored below.
        tvDate.setTextColor(UserManager.getInstance().disableTextColor);
        tvTitle.setTextColor(UserManager.getInstance().textColor);
        tvMsg.setTextColor(UserManager.getInstance().color1);
        tvBtn1.setTextColor(UserManager.getInstance().color21);
        tvBtn2.setTextColor(UserManager.getInstance().color21);
        tvBtn3.setTextColor(UserManager.getInstance().color21);
        tvBtn4.setTextColor(UserManager.getInstance().color21);

        // Highlight the button that acts as cancel
        if (cancelIndex == 1) {
            // This must come after the generic button styling above, or color17 and color21 would
            // overwrite the cancel colors.
            tvBtn1.setTextColor(UserManager.getInstance().color19);
            try {
                GradientDrawable drawableBg1 = (GradientDrawable) llBtn1.getBackground();
                drawableBg1.setColor(UserManager.getInstance().color6);
            } catch (Exception e) {

            }
        } else if (cancelIndex == 2) {
            tvBtn2.setTextColor(UserManager.getInstance().color19);
            try {
                GradientDrawable drawableBg1 = (GradientDrawable) llBtn2.getBackground();
                drawableBg1.setColor(UserManager.getInstance().color6);
            } catch (Exception e) {

            }
        } else if (cancelIndex == 3) {
            tvBtn3.setTextColor(UserManager.getInstance().color19);
            try {
                GradientDrawable drawableBg1 = (GradientDrawable) llBtn3.getBackground();
                drawableBg1.setColor(UserManager.getInstance().color6);
            } catch (Exception e) {

            }
        } else if (cancelIndex == 4) {
            tvBtn4.setTextColor(UserManager.getInstance().color19);
            try {
                GradientDrawable drawableBg1 = (GradientDrawable) llBtn4.getBackground();
                drawableBg1.setColor(UserManager.getInstance().color6);
            } catch (Exception e) {

            }
        }

        // Fonts are applied before the texts are set; hidden views are styled anyway.
        CommonUtil.setFontType(ctx, tvDate, 13);
        CommonUtil.setFontTypeBold(ctx, tvTitle, 20);
        CommonUtil.setFontType(ctx, tvMsg, 15);
        CommonUtil.setFontType(ctx, tvBtn1, 14);
        CommonUtil.setFontType(ctx, tvBtn2, 14);
        CommonUtil.setFontType(ctx, tvBtn3, 14);
        CommonUtil.setFontType(ctx, tvBtn4, 14);
        tvMsg.setText(msg);

        if (!CommonUtil.nvl(date).equals("")) {
            tvDate.setText(date);
        } else {
            tvDate.setVisibility(View.GONE);
        }

        // Without a title, the message takes textColor instead of color1, so for title "" and msg
        // "Delete?" the message is drawn in the color a title would use.
        if (!CommonUtil.nvl(title).equals("")) {
            tvTitle.setText(title);
        } else {
            tvTitle.setVisibility(View.GONE);
            tvMsg.setTextColor(UserManager.getInstance().textColor);
        }

        if (!CommonUtil.nvl(msg).equals("")) {
            tvMsg.setText(msg);
        } else {
            tvMsg.setVisibility(View.GONE);
        }

        // Hiding the whole llBtn1 row also removes its text view, so a hidden button cannot be
        // tapped.
        if (!CommonUtil.nvl(btn1).equals("")) {
            tvBtn1.setText(btn1);
        } else {
            llBtn1.setVisibility(View.GONE);
        }

        if (!CommonUtil.nvl(btn2).equals("")) {
            tvBtn2.setText(btn2);
        } else {
            llBtn2.setVisibility(View.GONE);
        }

        if (!CommonUtil.nvl(btn3).equals("")) {
            tvBtn3.setText(btn3);
        } else {
            llBtn3.setVisibility(View.GONE);
        }

        if (!CommonUtil.nvl(btn4).equals("")) {
            tvBtn4.setText(btn4);
        } else {
            llBtn4.setVisibility(View.GONE);
        }

        // An effectively final copy is needed because the anonymous click listeners below capture
        // it.
        int finalCancelIndex = cancelIndex;

        // The click is registered on the text view, while the touch effect colors the surrounding
        // row llBtn1.
        tvBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int onColor = UserManager.getInstance().color18;
                int offColor = UserManager.getInstance().color17;
                // The cancel button flashes with its own pair of colors. For example, cancelIndex
                // 1 gives llBtn1 color14 as the pressed color and color6, its resting background
                // from above, as the final one.
                if (finalCancelIndex == 1) {
                    onColor = UserManager.getInstance().color14;
                    offColor = UserManager.getInstance().color6;
                }
                ViewTouchEffect.setLinearLayoutTouchEffectAndRun(llBtn1, onColor, offColor, 100, new Runnable() {
                    @Override
                    public void run() {
                        // The listener runs inside the Runnable passed to ViewTouchEffect, and
                        // dismiss follows it, so the callback happens before the dialog closes.
                        if (listener != null) listener.onSelectBtn1();
                        dismiss();
                    }
                });
            }
        });

        // Same as button 1, for position 2 and onSelectBtn2.
        tvBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int onColor = UserManager.getInstance().color18;
                int offColor = UserManager.getInstance().color17;
                if (finalCancelIndex == 2) {
                    onColor = UserManager.getInstance().color14;
                    offColor = UserManager.getInstance().color6;
                }
                ViewTouchEffect.setLinearLayoutTouchEffectAndRun(llBtn2, onColor, offColor, 100, new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) listener.onSelectBtn2();
                        dismiss();
                    }
                });
            }
        });

        // Same as button 1, for position 3 and onSelectBtn3.
        tvBtn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int onColor = UserManager.getInstance().color18;
                int offColor = UserManager.getInstance().color17;
                if (finalCancelIndex == 3) {
                    onColor = UserManager.getInstance().color14;
                    offColor = UserManager.getInstance().color6;
                }
                ViewTouchEffect.setLinearLayoutTouchEffectAndRun(llBtn3, onColor, offColor, 100, new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) listener.onSelectBtn3();
                        dismiss();
                    }
                });
            }
        });

        // Same as button 1, for position 4 and onSelectBtn4.
        tvBtn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int onColor = UserManager.getInstance().color18;
                int offColor = UserManager.getInstance().color17;
                if (finalCancelIndex == 4) {
                    onColor = UserManager.getInstance().color14;
                    offColor = UserManager.getInstance().color6;
                }
                ViewTouchEffect.setLinearLayoutTouchEffectAndRun(llBtn4, onColor, offColor, 100, new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) listener.onSelectBtn4();
                        dismiss();
                    }
                });
            }
        });

        // No builder buttons are added; the four layout buttons are the only actions, and there
        // are no click listeners on the areas around the body.
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);

        builder.setView(view);

        AlertDialog dialog = builder.create();

        // Any failure while styling the window is ignored, and the dialog is still returned.
        try {

            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationStyle;
        } catch (Exception e) {

        }

        return dialog;
    }

    /**
     * Called on a framework cancel such as the back key. The dismiss() calls after a button press
     * do not reach it, so each press reports exactly one onSelectBtn method.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener != null) listener.onCancel();
    }
}
