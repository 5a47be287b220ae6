/*
 * Shows a themed choice dialog with an optional date, title, message, icon and up to four buttons,
 * each hidden when its text is empty. A caller builds it through newInstance, which packs every
 * value into the arguments bundle, and registers a SelectOptionDialogListener with setListener.
 * onCreateDialog reads the bundle back, colours each view from UserManager and wires the buttons.
 * Tapping button N runs a touch effect whose callback reports onSelectBtnN and then dismisses,
 * while cancelling the dialog reports onCancel instead. cancelIndex picks at most one button to
 * draw in the cancel colours.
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

public class SelectOptionDialog extends DialogFragment {
    /**
     * Held only in this field, not in the arguments, so a fragment recreated by the framework
     * starts with it null until setListener runs again; every callback site checks for null and
     * does nothing in that case.
     */
    private SelectOptionDialogListener listener;

    /**
     * A button tap reports onSelectBtnN for that button, and onCancel is reported only when the
     * dialog is cancelled rather than dismissed by a button.
     */
    public interface SelectOptionDialogListener {
        void onSelectBtn1();

        void onSelectBtn2();

        void onSelectBtn3();

        void onSelectBtn4();

        void onCancel();
    }

    public void setListener(SelectOptionDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Values go into the arguments bundle rather than fields so they survive fragment recreation.
     * An icon of 1 shows the alert image and 2 the save image. A cancelIndex of 1 to 4 marks that
     * button as the cancel one, and any other value marks none. Passing null or empty text for
     * date, title, msg or a button hides that view.
     */
    public static SelectOptionDialog newInstance(
            int icon,
            String date,
            String title,
            String msg,
            String btn1,
            String btn2,
            String btn3,
            String btn4,
            int cancelIndex
    ) {
        SelectOptionDialog dialogFragment = new SelectOptionDialog();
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
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    /**
     * Builds the whole view on each call: it reads the arguments, applies colours, hides empty
     * parts, hooks up clicks, then wraps the view in an AlertDialog. Colour steps run in a fixed
     * order so later overrides win, for example the cancel colours after the default button
     * colours.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        Context context = requireContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // 다이얼로그 레이아웃
        View view = inflater.inflate(R.layout.select_option_dialog, null);

        TextView tv_date = view.findViewById(R.id.tv_date);

        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_msg = view.findViewById(R.id.tv_msg);

        LinearLayout ll_btn1 = view.findViewById(R.id.ll_btn1);
        LinearLayout ll_btn2 = view.findViewById(R.id.ll_btn2);
        LinearLayout ll_btn3 = view.findViewById(R.id.ll_btn3);
        LinearLayout ll_btn4 = view.findViewById(R.id.ll_btn4);

        TextView tv_btn1 = view.findViewById(R.id.tv_btn1);
        TextView tv_btn2 = view.findViewById(R.id.tv_btn2);
        TextView tv_btn3 = view.findViewById(R.id.tv_btn3);
        TextView tv_btn4 = view.findViewById(R.id.tv_btn4);

        LinearLayout ll_body = view.findViewById(R.id.ll_body);

        LinearLayout ll_icon = view.findViewById(R.id.ll_icon);
        ImageView iv_icon = view.findViewById(R.id.iv_icon);

        // Defaults used when there are no arguments: icon 0 keeps the layout's own image,
        // cancelIndex 0 marks no button, and empty texts hide every optional view.
        int icon = 0;
        String date = "";
        String title = "";
        String btn1 = "";
        String btn2 = "";
        String btn3 = "";
        String btn4 = "";
        String msg = "";
        int cancelIndex = 0;

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Each key is checked separately, so a missing string key yields the empty default
            // here instead of the null that getString would return.
            icon = bundle.containsKey("icon") ? bundle.getInt("icon") : 0;
            date = bundle.containsKey("date") ? bundle.getString("date") : "";
            title = bundle.containsKey("title") ? bundle.getString("title") : "";
            msg = bundle.containsKey("msg") ? bundle.getString("msg") : "";
            btn1 = bundle.containsKey("btn1") ? bundle.getString("btn1") : "";
            btn2 = bundle.containsKey("btn2") ? bundle.getString("btn2") : "";
            btn3 = bundle.containsKey("btn3") ? bundle.getString("btn3") : "";
            btn4 = bundle.containsKey("btn4") ? bundle.getString("btn4") : "";
            cancelIndex = bundle.containsKey("cancelIndex") ? bundle.getInt("cancelIndex") : 0;
        }

        // 스마트폰 데이터 가저오기
        CommonUtil.loadUserData(context);

        // 아이콘 배경색
        try {
            // The cast throws, and the empty catch keeps the layout's colour, when the background
            // is not a GradientDrawable; a null background fails the same way. Every background
            // tint below follows this pattern.
            GradientDrawable drawable = (GradientDrawable) ll_icon.getBackground();
            drawable.setColor(UserManager.getInstance().color15);
        } catch (Exception e) {
        }

        // Any icon value other than 1 or 2 leaves the image from the layout in place; the colour
        // filter below is applied in every case.
        if (icon == 1) {
            // Alert 아이콘
            iv_icon.setImageResource(R.drawable.alert_ex_svg);
        } else if (icon == 2) {
            // Save 아이콘
            iv_icon.setImageResource(R.drawable.alert_save_svg);
        }
        iv_icon.setColorFilter(UserManager.getInstance().color16);

        // 다이얼로그 배경색
        try {
            GradientDrawable drawable = (GradientDrawable) ll_body.getBackground();
            drawable.setColor(UserManager.getInstance().dialogBgColor);
        } catch (Exception e) {
        }

        // 버튼 배경색
        try {
            GradientDrawable drawable = (GradientDrawable) ll_btn1.getBackground();
            drawable.setColor(UserManager.getInstance().color11);
        } catch (Exception e) {
        }

        try {
            GradientDrawable drawable = (GradientDrawable) ll_btn2.getBackground();
            drawable.setColor(UserManager.getInstance().color11);
        } catch (Exception e) {
        }

        try {
            GradientDrawable drawable = (GradientDrawable) ll_btn3.getBackground();
            drawable.setColor(UserManager.getInstance().color11);
        } catch (Exception e) {
        }

        try {
            GradientDrawable drawable = (GradientDrawable) ll_btn4.getBackground();
            drawable.setColor(UserManager.getInstance().color11);
        } catch (Exception e) {
        }

        // 글자 색상
        tv_date.setTextColor(UserManager.getInstance().disableTextColor);
        tv_title.setTextColor(UserManager.getInstance().textColor);
        // The message gets color1 here, but if the title turns out to be empty the title block
        // later switches it to textColor.
        tv_msg.setTextColor(UserManager.getInstance().color1);
        tv_btn1.setTextColor(UserManager.getInstance().color20);
        tv_btn2.setTextColor(UserManager.getInstance().color20);
        tv_btn3.setTextColor(UserManager.getInstance().color20);
        tv_btn4.setTextColor(UserManager.getInstance().color20);

        // 취소 버튼 색상
        if (cancelIndex == 1) {
            // Runs after the default button colours so the cancel button's color19 text and color6
            // background replace them. For example, cancelIndex 3 changes only button 3 and leaves
            // buttons 1, 2 and 4 on color20 text over color11.
            tv_btn1.setTextColor(UserManager.getInstance().color19);

            try {
                GradientDrawable drawable = (GradientDrawable) ll_btn1.getBackground();
                drawable.setColor(UserManager.getInstance().color6);
            } catch (Exception e) {
            }
        } else if (cancelIndex == 2) {
            tv_btn2.setTextColor(UserManager.getInstance().color19);

            try {
                GradientDrawable drawable = (GradientDrawable) ll_btn2.getBackground();
                drawable.setColor(UserManager.getInstance().color6);
            } catch (Exception e) {
            }
        } else if (cancelIndex == 3) {
            tv_btn3.setTextColor(UserManager.getInstance().color19);

            try {
                GradientDrawable drawable = (GradientDrawable) ll_btn3.getBackground();
                drawable.setColor(UserManager.getInstance().color6);
            } catch (Exception e) {
            }
        } else if (cancelIndex == 4) {
            tv_btn4.setTextColor(UserManager.getInstance().color19);

            try {
                GradientDrawable drawable = (GradientDrawable) ll_btn4.getBackground();
                drawable.setColor(UserManager.getInstance().color6);
            } catch (Exception e) {
            }
        }

        // 글꼴 설정
        CommonUtil.setFontType(context, tv_date, 13);
        CommonUtil.setFontTypeBold(context, tv_title, 20);
        CommonUtil.setFontType(context, tv_msg, 15);
        CommonUtil.setFontType(context, tv_btn1, 14);
        CommonUtil.setFontType(context, tv_btn2, 14);
        CommonUtil.setFontType(context, tv_btn3, 14);
        CommonUtil.setFontType(context, tv_btn4, 14);

        // 메시지 설정
        tv_msg.setText(msg);

        // 날짜 설정
        if (!CommonUtil.nvl(date).equals("")) {
            // When the date is empty the view is hidden with GONE rather than left blank, so it
            // takes no space in the layout.
            tv_date.setText(date);
        } else {
            tv_date.setVisibility(View.GONE); // 비어있는 경우 숨김
        }

        // 타이틀 설정
        if (!CommonUtil.nvl(title).equals("")) {
            tv_title.setText(title);
        } else {
            tv_title.setVisibility(View.GONE); // 비어있는 경우 숨김
            // With no title, the message is drawn in the title's text colour, overriding the
            // color1 set earlier.
            tv_msg.setTextColor(UserManager.getInstance().textColor);
        }

        // 메시지 설정
        if (!CommonUtil.nvl(msg).equals("")) {
            // Sets the same text as the earlier setText(msg); this block also hides the view when
            // the message is empty.
            tv_msg.setText(msg);
        } else {
            tv_msg.setVisibility(View.GONE); // 비어있는 경우 숨김
        }

        // 버튼1 설정
        if (!CommonUtil.nvl(btn1).equals("")) {
            tv_btn1.setText(btn1);
        } else {
            // The whole button layout is hidden, not just its text, so an empty label removes the
            // button entirely; for example, passing only btn1 and btn2 leaves two buttons.
            ll_btn1.setVisibility(View.GONE); // 비어있는 경우 숨김
        }

        // 버튼2 설정
        if (!CommonUtil.nvl(btn2).equals("")) {
            tv_btn2.setText(btn2);
        } else {
            ll_btn2.setVisibility(View.GONE); // 비어있는 경우 숨김
        }

        // 버튼3 설정
        if (!CommonUtil.nvl(btn3).equals("")) {
            tv_btn3.setText(btn3);
        } else {
            ll_btn3.setVisibility(View.GONE); // 비어있는 경우 숨김
        }

        // 버튼4 설정
        if (!CommonUtil.nvl(btn4).equals("")) {
            tv_btn4.setText(btn4);
        } else {
            ll_btn4.setVisibility(View.GONE); // 비어있는 경우 숨김
        }

        // 버튼 터치 효과
        int finalCancelIndex = cancelIndex;
        // The finalCancelIndex copies exist because cancelIndex is reassigned in the bundle block,
        // so it is not effectively final and cannot be captured by the anonymous listeners. The
        // click is taken on the text view while the touch effect is drawn on the surrounding
        // layout.
        tv_btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int ll_color12;
                int ll_color11;

                // The second colour passed to the touch effect matches the background assigned
                // above: color6 for the cancel button, color11 otherwise. The first is color14 for
                // the cancel button and color12 otherwise.
                if (finalCancelIndex == 1) {
                    ll_color12 = UserManager.getInstance().color14;
                    ll_color11 = UserManager.getInstance().color6;
                } else {
                    ll_color12 = UserManager.getInstance().color12;
                    ll_color11 = UserManager.getInstance().color11;
                }

                // The listener is notified and the dialog dismissed only inside the Runnable
                // handed to the touch effect, with 100 passed alongside it. DialogFragment.dismiss
                // does not go through onCancel, so a button tap never also reports onCancel.
                ViewTouchEffect.setLinearLayoutTouchEffectAndRun(ll_btn1, ll_color12, ll_color11, 100, new Runnable() {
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

        // 버튼 터치 효과
        int finalCancelIndex1 = cancelIndex;
        tv_btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int ll_color12;
                int ll_color11;

                // Same scheme as button 1, with index 2 as the cancel match.
                if (finalCancelIndex1 == 2) {
                    ll_color12 = UserManager.getInstance().color14;
                    ll_color11 = UserManager.getInstance().color6;
                } else {
                    ll_color12 = UserManager.getInstance().color12;
                    ll_color11 = UserManager.getInstance().color11;
                }

                ViewTouchEffect.setLinearLayoutTouchEffectAndRun(ll_btn2, ll_color12, ll_color11, 100, new Runnable() {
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

        // 버튼 터치 효과
        int finalCancelIndex2 = cancelIndex;
        tv_btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int ll_color12;
                int ll_color11;

                // Same scheme, with index 3 as the cancel match.
                if (finalCancelIndex2 == 3) {
                    ll_color12 = UserManager.getInstance().color14;
                    ll_color11 = UserManager.getInstance().color6;
                } else {
                    ll_color12 = UserManager.getInstance().color12;
                    ll_color11 = UserManager.getInstance().color11;
                }

                ViewTouchEffect.setLinearLayoutTouchEffectAndRun(ll_btn3, ll_color12, ll_color11, 100, new Runnable() {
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

        // 버튼 터치 효과
        int finalCancelIndex3 = cancelIndex;
        tv_btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int ll_color12;
                int ll_color11;

                // Same scheme, with index 4 as the cancel match.
                if (finalCancelIndex3 == 4) {
                    ll_color12 = UserManager.getInstance().color14;
                    ll_color11 = UserManager.getInstance().color6;
                } else {
                    ll_color12 = UserManager.getInstance().color12;
                    ll_color11 = UserManager.getInstance().color11;
                }

                ViewTouchEffect.setLinearLayoutTouchEffectAndRun(ll_btn4, ll_color12, ll_color11, 100, new Runnable() {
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

        // 다이얼로그 빌드
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The builder only hosts the custom view; no title or buttons are set on it, so all
        // visible text comes from the inflated layout.
        builder.setView(view);

        AlertDialog alertDialog = builder.create();
        try {
            // A transparent window background leaves ll_body's own drawable as the visible dialog
            // background. The catch also covers getWindow returning null, in which case the dialog
            // is returned without these window settings.
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationStyle;
        } catch (Exception e) {
        }
        return alertDialog;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // DialogFragment calls this when the dialog is cancelled, for example by the back button,
        // and not when a button calls dismiss(). The super call runs first, so the fragment's own
        // cancel handling precedes the listener.
        super.onCancel(dialog);
        if (listener != null) {
            listener.onCancel();
        }
    }
}
