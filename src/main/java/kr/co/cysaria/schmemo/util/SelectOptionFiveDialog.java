/*
 * Shows a themed dialog with an optional icon, date, title and message above up to five buttons,
 * and reports which button was tapped. newInstance packs every value into the fragment's
 * arguments. onCreateDialog reads them back, inflates the layout, colours and sizes each view from
 * UserManager and CommonUtil, hides parts whose text is empty, and wires each button to its
 * listener callback. A button tap runs ViewTouchEffect on that button's layout with a Runnable
 * that calls the matching onSelectBtn callback and then dismiss(). Cancelling the dialog reaches
 * the listener through onCancel instead, and the listener field is read only when a tap or cancel
 * happens.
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

public class SelectOptionFiveDialog extends DialogFragment {

    /**
     * Receiver of all six callbacks; when null, taps and cancels still close the dialog but notify
     * nobody. It is held only in this field and not in the arguments, so a fragment rebuilt by the
     * system from its arguments has no listener until setListener is called on it again.
     */
    private SelectOptionFiveDialogListener listener;

    public void setListener(SelectOptionFiveDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Stores each value under its own key so it survives fragment recreation, which constructor
     * parameters would not. icon 1 or 2 picks a drawable, and any other value leaves the layout's
     * image. A label for which CommonUtil.nvl gives the empty string hides that button.
     * cancelIndex 1 to 5 marks that button with the cancel colours, and any other value, such as
     * 0, marks none.
     */
    public static SelectOptionFiveDialog newInstance(int icon, String date, String title, String msg, String b1, String b2, String b3, String b4, String b5, int cancelIndex) {

        SelectOptionFiveDialog fragment = new SelectOptionFiveDialog();
        Bundle args = new Bundle();
        args.putInt("icon", icon);
        args.putString("date", date);
        args.putString("title", title);
        args.putString("msg", msg);
        args.putString("btn1", b1);
        args.putString("btn2", b2);
        args.putString("btn3", b3);
        args.putString("btn4", b4);
        args.putString("btn5", b5);
        args.putInt("cancelIndex", cancelIndex);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the dialog in one pass: read arguments, apply theme colours, apply cancel styling,
     * set fonts, fill or hide texts, attach click handlers, then wrap the view in an AlertDialog.
     * The colour steps must run before the title check, which recolours the message. The cancel
     * step must run after the default button colours that it overrides.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Context context = requireContext();
        View view = LayoutInflater.from(context).inflate(R.layout.select_option_five_dialog, null);

        final TextView tv_date = view.findViewById(R.id.tv_date);
        final TextView tv_title = view.findViewById(R.id.tv_title);
        final TextView tv_msg = view.findViewById(R.id.tv_msg);
        final LinearLayout ll_btn1 = view.findViewById(R.id.ll_btn1);
        final LinearLayout ll_btn2 = view.findViewById(R.id.ll_btn2);
        final LinearLayout ll_btn3 = view.findViewById(R.id.ll_btn3);
        final LinearLayout ll_btn4 = view.findViewById(R.id.ll_btn4);
        final LinearLayout ll_btn5 = view.findViewById(R.id.ll_btn5);
        final TextView tv_btn1 = view.findViewById(R.id.tv_btn1);
        final TextView tv_btn2 = view.findViewById(R.id.tv_btn2);
        final TextView tv_btn3 = view.findViewById(R.id.tv_btn3);
        final TextView tv_btn4 = view.findViewById(R.id.tv_btn4);
        final TextView tv_btn5 = view.findViewById(R.id.tv_btn5);
        final LinearLayout ll_body = view.findViewById(R.id.ll_body);
        final LinearLayout ll_icon = view.findViewById(R.id.ll_icon);
        final ImageView iv_icon = view.findViewById(R.id.iv_icon);

        String date = "";
        String title = "";
        String msg = "";
        String btn1 = "";
        String btn2 = "";
        String btn3 = "";
        String btn4 = "";
        String btn5 = "";
        int icon = 0;
        int cancelIndex = 0;
        Bundle args = getArguments();
        // Locals start with defaults, so a missing argument bundle or key yields empty text, no
        // icon change and no cancel-styled button.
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
            if (args.containsKey("btn5")) {
                btn5 = args.getString("btn5");
            }
            if (args.containsKey("cancelIndex")) {
                cancelIndex = args.getInt("cancelIndex");
            }
        }

        // Runs before the first UserManager.getInstance() colour is read below.
        CommonUtil.loadUserData(context);

        // The background is cast to GradientDrawable so its colour can change while the layout's
        // shape is kept. If the background is missing or of another type, the exception is
        // swallowed and the layout's own colour stays.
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

        // The tint applies whether or not icon chose a drawable, so the layout's default image is
        // tinted too.
        iv_icon.setColorFilter(UserManager.getInstance().color16);

        try {
            GradientDrawable sd2 = (GradientDrawable) ll_body.getBackground();
            sd2.setColor(UserManager.getInstance().dialogBgColor);
        } catch (Exception e) { }

        try {
            GradientDrawable sd2 = (GradientDrawable) ll_btn1.getBackground();
            sd2.setColor(UserManager.getInstance().color11);
        } catch (Exception e) { }

        try {
            GradientDrawable sd2 = (GradientDrawable) ll_btn2.getBackground();
            sd2.setColor(UserManager.getInstance().color11);
        } catch (Exception e) { }

        try {
            GradientDrawable sd2 = (GradientDrawable) ll_btn3.getBackground();
            sd2.setColor(UserManager.getInstance().color11);
        } catch (Exception e) { }

        try {
            GradientDrawable sd2 = (GradientDrawable) ll_btn4.getBackground();
            sd2.setColor(UserManager.getInstance().color11);
        } catch (Exception e) { }

        try {
            GradientDrawable sd2 = (GradientDrawable) ll_btn5.getBackground();
            sd2.setColor(UserManager.getInstance().color11);
        } catch (Exception e) { }

        // These are the default colours for every text. The cancel and empty-title branches below
        // overwrite some of them, so this block must stay first.
        tv_date.setTextColor(UserManager.getInstance().disableTextColor);
        tv_title.setTextColor(UserManager.getInstance().textColor);
        tv_msg.setTextColor(UserManager.getInstance().color1);
        tv_btn1.setTextColor(UserManager.getInstance().color20);
        tv_btn2.setTextColor(UserManager.getInstance().color20);
        tv_btn3.setTextColor(UserManager.getInstance().color20);
        tv_btn4.setTextColor(UserManager.getInstance().color20);
        tv_btn5.setTextColor(UserManager.getInstance().color20);

        // The button at cancelIndex gets the cancel-style colors
        if (cancelIndex == 1) {
            // Example: cancelIndex 1 gives button 1 text color19 and background color6, and its
            // click handler later uses that same color6 as the resting colour. Values outside 1 to
            // 5 skip every branch.
            tv_btn1.setTextColor(UserManager.getInstance().color19);

            try {
                GradientDrawable sd2 = (GradientDrawable) ll_btn1.getBackground();
                sd2.setColor(UserManager.getInstance().color6);
            } catch (Exception e) { }
        }
        else if (cancelIndex == 2) {
            tv_btn2.setTextColor(UserManager.getInstance().color19);

            try {
                GradientDrawable sd2 = (GradientDrawable) ll_btn2.getBackground();
                sd2.setColor(UserManager.getInstance().color6);
            } catch (Exception e) {
            }
        }
        else if (cancelIndex == 3) {
            tv_btn3.setTextColor(UserManager.getInstance().color19);

            try {
                GradientDrawable sd2 = (GradientDrawable) ll_btn3.getBackground();
                sd2.setColor(UserManager.getInstance().color6);
            } catch (Exception e) {
            }
        }
        else if (cancelIndex == 4) {
            tv_btn4.setTextColor(UserManager.getInstance().color19);

            try {
                GradientDrawable sd2 = (GradientDrawable) ll_btn4.getBackground();
                sd2.setColor(UserManager.getInstance().color6);
            } catch (Exception e) {
            }
        }
        else if (cancelIndex == 5) {
            tv_btn5.setTextColor(UserManager.getInstance().color19);

            try {
                GradientDrawable sd2 = (GradientDrawable) ll_btn5.getBackground();
                sd2.setColor(UserManager.getInstance().color6);
            } catch (Exception e) {
            }
        }

        // Fixed sizes: 13 for the date, bold 20 for the title, 15 for the message and 14 for each
        // button label.
        CommonUtil.setFontType(context, tv_date, 13);
        CommonUtil.setFontTypeBold(context, tv_title, 20);
        CommonUtil.setFontType(context, tv_msg, 15);
        CommonUtil.setFontType(context, tv_btn1, 14);
        CommonUtil.setFontType(context, tv_btn2, 14);
        CommonUtil.setFontType(context, tv_btn3, 14);
        CommonUtil.setFontType(context, tv_btn4, 14);
        CommonUtil.setFontType(context, tv_btn5, 14);

        tv_msg.setText(msg);

        // cancelIndex is reassigned above and so is not effectively final. This final copy is what
        // lets the anonymous click listeners below read it.
        final int finalCancelIndex1 = cancelIndex;
        if (!CommonUtil.nvl(date).equals("")) {
            tv_date.setText(date);
        }
        else {
            tv_date.setVisibility(View.GONE);
        }

        // With no title, the message takes the title's text colour instead of color1. This
        // overrides the colour set earlier.
        if (!CommonUtil.nvl(title).equals("")) {
            tv_title.setText(title);
        }
        else {
            tv_title.setVisibility(View.GONE);
            tv_msg.setTextColor(UserManager.getInstance().textColor);
        }

        if (!CommonUtil.nvl(msg).equals("")) {
            tv_msg.setText(msg);
        }
        else {
            tv_msg.setVisibility(View.GONE);
        }

        // An empty label hides the whole button layout, not only its text, so giving labels for
        // just the first three buttons yields a three-button dialog. The cancel styling above may
        // already have been applied to a hidden button.
        if (!CommonUtil.nvl(btn1).equals("")) {
            tv_btn1.setText(btn1);
        }
        else {
            ll_btn1.setVisibility(View.GONE);
        }

        if (!CommonUtil.nvl(btn2).equals("")) {
            tv_btn2.setText(btn2);
        }
        else {
            ll_btn2.setVisibility(View.GONE);
        }

        if (!CommonUtil.nvl(btn3).equals("")) {
            tv_btn3.setText(btn3);
        }
        else {
            ll_btn3.setVisibility(View.GONE);
        }

        if (!CommonUtil.nvl(btn4).equals("")) {
            tv_btn4.setText(btn4);
        }
        else {
            ll_btn4.setVisibility(View.GONE);
        }

        if (!CommonUtil.nvl(btn5).equals("")) {
            tv_btn5.setText(btn5);
        }
        else {
            ll_btn5.setVisibility(View.GONE);
        }

        // The click is taken on the text view, while the touch effect and colours work on the
        // enclosing layout. The cancel button passes color14 and color6, and the others pass
        // color12 and color11, matching the background each received above. The Runnable notifies
        // the listener, if there is one, and then dismisses. dismiss() is not a cancel, so
        // onCancel is not also called. The other four handlers repeat this with their own index
        // and callback.
        tv_btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int selectColor;
                int defaultColor;
                if (finalCancelIndex1 == 1) {
                    selectColor = UserManager.getInstance().color14;
                    defaultColor = UserManager.getInstance().color6;
                }
                else {
                    selectColor = UserManager.getInstance().color12;
                    defaultColor = UserManager.getInstance().color11;
                }

                ViewTouchEffect.setLinearLayoutTouchEffectAndRun(ll_btn1, selectColor, defaultColor, 100, new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onSelectBtn1();
                        }

                        dismiss();
                    }
                });
            }
        });

        tv_btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int selectColor;
                int defaultColor;
                if (finalCancelIndex1 == 2) {
                    selectColor = UserManager.getInstance().color14;
                    defaultColor = UserManager.getInstance().color6;
                }
                else {
                    selectColor = UserManager.getInstance().color12;
                    defaultColor = UserManager.getInstance().color11;
                }

                ViewTouchEffect.setLinearLayoutTouchEffectAndRun(ll_btn2, selectColor, defaultColor, 100, new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onSelectBtn2();
                        }

                        dismiss();
                    }
                });
            }
        });

        tv_btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int selectColor;
                int defaultColor;
                if (finalCancelIndex1 == 3) {
                    selectColor = UserManager.getInstance().color14;
                    defaultColor = UserManager.getInstance().color6;
                }
                else {
                    selectColor = UserManager.getInstance().color12;
                    defaultColor = UserManager.getInstance().color11;
                }

                ViewTouchEffect.setLinearLayoutTouchEffectAndRun(ll_btn3, selectColor, defaultColor, 100, new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onSelectBtn3();
                        }

                        dismiss();
                    }
                });
            }
        });

        tv_btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int selectColor;
                int defaultColor;
                if (finalCancelIndex1 == 4) {
                    selectColor = UserManager.getInstance().color14;
                    defaultColor = UserManager.getInstance().color6;
                }
                else {
                    selectColor = UserManager.getInstance().color12;
                    defaultColor = UserManager.getInstance().color11;
                }

                ViewTouchEffect.setLinearLayoutTouchEffectAndRun(ll_btn4, selectColor, defaultColor, 100, new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onSelectBtn4();
                        }

                        dismiss();
                    }
                });
            }
        });

        tv_btn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int selectColor;
                int defaultColor;
                if (finalCancelIndex1 == 5) {
                    selectColor = UserManager.getInstance().color14;
                    defaultColor = UserManager.getInstance().color6;
                }
                else {
                    selectColor = UserManager.getInstance().color12;
                    defaultColor = UserManager.getInstance().color11;
                }

                ViewTouchEffect.setLinearLayoutTouchEffectAndRun(ll_btn5, selectColor, defaultColor, 100, new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onSelectBtn5();
                        }

                        dismiss();
                    }
                });
            }
        });

        // The transparent window background lets the inflated layout's own shapes show without a
        // default dialog frame. The no-title request and animation style are set on the created
        // dialog, and a failure in any of the three steps is swallowed so the dialog is still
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
     * DialogFragment calls this when the dialog is cancelled, such as by the back key or a touch
     * outside it. It is not called when a button handler calls dismiss(), so button taps reach the
     * listener only through their onSelectBtn callbacks.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);

        if (listener != null) {
            listener.onCancel();
        }
    }

    /**
     * onSelectBtnN follows a tap on button N just before the dialog dismisses. onCancel follows a
     * cancel of the dialog itself.
     */
    public interface SelectOptionFiveDialogListener {
        void onSelectBtn1();
        void onSelectBtn2();
        void onSelectBtn3();
        void onSelectBtn4();
        void onSelectBtn5();
        void onCancel();
    }
}
