package kr.co.cysaria.schmemo.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import java.util.ArrayList;
import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.BackPressEditText;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.LocalizedNumberFormatter;
import kr.co.cysaria.schmemo.util.SQLiteProc;

/**
 * Edit screen for one ledger entry. idx 0 means a new entry and idx > 0 an existing one. The
 * screen handles repeats, installments, deductions, photos, comments and title suggestions.
 */
public class LedgerDetailEditActivity extends BaseActivity {

    private RelativeLayout rl_back, rl_save, rl_delete, rl_comment, rl_comment_del;
    private RelativeLayout rl_repeat;
    private RelativeLayout rl_installment, rl_installment_del, rl_photo, rl_copy, rl_deduct, rl_deduct_del;

    private int idx = 0;
    private EditText et_comment;
    private BackPressEditText et_title, et_money;
    private TextView tv_inout_title, tv_pay_title, tv_name_filter_close;
    private LinearLayout ll_date, ll_ledger, ll_inout_title, ll_pay_title, ll_comment, ll_comment_title, ll_name_filter, ll_name_filter_item;
    private LinearLayout ll_installment;
    private LinearLayout ll_installment_title;
    private LinearLayout ll_deduct, ll_deduct_title;

    private String currentDate = "", inoutName = "";

    private int inoutIdx = 0, payIdx = 0, ledgerIdx = 0;

    private String ledgerName = "";

    private ArrayList<String> photoArr = new ArrayList<>();

    private SQLiteProc sqliteProc;
    private boolean isShowKeyboard = false;
    private String monthly = "";
    private String startDate = "";
    private String repeatType = "";
    private String repeatIdx = "";
    private String monthlyTotalPrice = "";
    private int disableTextColor = 0;
    private boolean isAutocomplete = false;
    private String lastMonthlyTotalPrice = "";

    private ArrayList<String> repeatDateArr = new ArrayList<>();
    private ArrayList<Integer> repeatIdxArr = new ArrayList<>();
    private int newIdx = 0;

    private boolean isMoneyEditFocus = false, isMoneyEditEventEnterKey = false;
    private int textColor = 0, color9 = 0;
    private int lastLedgerIdx = 0;
    private ActivityResultLauncher<Intent> launcher_LedgerTag;
    private ActivityResultLauncher<Intent> launcher_InstallmentEdit;
    private ActivityResultLauncher<Intent> launcher_Repeat;
    private ActivityResultLauncher<Intent> launcher_CalendarPop;
    private ActivityResultLauncher<Intent> launcher_LedgerInoutSelect;
    private ActivityResultLauncher<Intent> launcher_LedgerPaySelect;
    private String repeatStartDate = "";
    private String repeatEndDate = "";
    private boolean isRepeatSetting = false;
    private String deductDate = "", deductType = "", deductPrice = "", deductComment = "";
    private ActivityResultLauncher<Intent> launcher_Deduct;
    private boolean isForward = false;

    /**
     * Main-thread handler, used to post delayed work from the click listeners.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            int what = message.what;
        }
    };

    /**
     * Wires all click, editor, text and focus listeners. The views, sqliteProc and the result
     * launchers must be set before this is called.
     */
    private void setOnClickEvent() {
        rl_deduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideEditKeyboard();
                moneyEditClearFocus();

                // A deduction cannot be combined with an installment or with a repeat covering
                // more than one day. Each case shows its own message instead of opening the
                // screen.
                if (!CommonUtil.nvl(monthlyTotalPrice).equals("")) {
                    deductSettingNoAlert(getResources().getString(R.string.ledger_deduct_use_msg3));
                    return;
                }

                if (!CommonUtil.nvl(repeatStartDate).equals(CommonUtil.nvl(repeatEndDate))) {
                    deductSettingNoAlert(getResources().getString(R.string.ledger_deduct_use_msg2));
                    return;
                }

                // With no stored deduction date, the entry's current date is used.
                if (CommonUtil.nvl(deductDate).equals("")) {
                    deductDate = CommonUtil.nvl(currentDate);
                }

                Intent intent = new Intent(LedgerDetailEditActivity.this, LedgerDeductEditActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("idx", idx);
                intent.putExtra("deductDate", deductDate);
                intent.putExtra("deductType", deductType);
                intent.putExtra("deductPrice", deductPrice);
                intent.putExtra("deductComment", deductComment);
                launcher_Deduct.launch(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        // The title and the row go through rl_deduct, so all of its checks apply to them too.
        ll_deduct_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rl_deduct.performClick();
            }
        });

        ll_deduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rl_deduct.performClick();
            }
        });

        rl_deduct_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideEditKeyboard();
                moneyEditClearFocus();
                deductDeleteAlert();
            }
        });

        rl_repeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideEditKeyboard();
                moneyEditClearFocus();

                // The conflicts are checked in order. An installment must be cancelled first, then
                // a deduction, before the repeat screen opens.
                if (!CommonUtil.nvl(monthlyTotalPrice).equals("")) {
                    monthlySettingCancelAlert();
                } else {
                    if (!CommonUtil.nvl(deductPrice).equals("")) {
                        deductSettingCancelAlert();
                    } else {
                        // If either bound is missing, both fall back to currentDate, which gives a
                        // one-day range. The deduction handler treats equal bounds as a single-day
                        // entry.
                        if (CommonUtil.nvl(repeatStartDate).equals("") || CommonUtil.nvl(repeatEndDate).equals("")) {
                            repeatStartDate = CommonUtil.nvl(currentDate);
                            repeatEndDate = CommonUtil.nvl(currentDate);
                        }
                        String moneyValue = CommonUtil.nvl(et_money.getText().toString());
                        Intent intent = new Intent(LedgerDetailEditActivity.this, LedgerRepeatEditActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("price", moneyValue);
                        intent.putExtra("repeatType", repeatType);
                        intent.putExtra("repeatStartDate", repeatStartDate);
                        intent.putExtra("repeatEndDate", repeatEndDate);
                        intent.putExtra("idx", idx);
                        intent.putExtra("repeatIdx", repeatIdx);
                        intent.putExtra("currentDate", currentDate);
                        launcher_Repeat.launch(intent);
                        LedgerDetailEditActivity.this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    }
                }
            }
        });

        // A copy is opened as a new instance of this screen, dated today and marked with isCopy.
        // This one finishes, so only the copy stays on the stack.
        rl_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LedgerDetailEditActivity.this, LedgerDetailEditActivity.class);
                intent.putExtra("currentDate", CommonUtil.currentDate());
                intent.putExtra("ledgerIdx", ledgerIdx);
                intent.putExtra("ledgerName", ledgerName);
                intent.putExtra("idx", idx);
                intent.putExtra("isCopy", true);
                startActivity(intent);
                finish();
            }
        });

        ll_ledger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moneyEditClearFocus();

                // The ledger in use is remembered only before the first change, so lastLedgerIdx
                // keeps the starting ledger.
                if (lastLedgerIdx == 0) lastLedgerIdx = ledgerIdx;

                hideEditKeyboard();
                Intent intent = new Intent(LedgerDetailEditActivity.this, LedgerTagActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                launcher_LedgerTag.launch(intent);
                LedgerDetailEditActivity.this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishCheck();
            }
        });

        ll_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideEditKeyboard();
                moneyEditClearFocus();

                // While a repeat is set, the date is changed only through the repeat screen, so
                // the date and the repeat range cannot drift apart.
                if (isRepeatSetting) {
                    rl_repeat.performClick();
                } else {
                    Intent intent = new Intent(LedgerDetailEditActivity.this, CalendarPopActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("date", CommonUtil.nvl(currentDate));
                    // The calendar is opened for picking a single day.
                    intent.putExtra("repeatType", "ONE_DAY");
                    launcher_CalendarPop.launch(intent);
                    LedgerDetailEditActivity.this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
            }
        });

        rl_installment_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideEditKeyboard();
                moneyEditClearFocus();
                installmentDeleteAlert();
            }
        });

        ll_name_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_name_filter_item.removeAllViews();
                tv_name_filter_close.setVisibility(View.GONE);
                ll_name_filter.setVisibility(View.GONE);
            }
        });

        rl_installment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideEditKeyboard();
                moneyEditClearFocus();

                // A deduction blocks installments. An amount or an existing installment total is
                // required. A weekly, monthly or yearly repeat must be cancelled first.
                if (!CommonUtil.nvl(deductPrice).equals("")) {
                    deductSettingCancelAlert();
                } else {
                    if (CommonUtil.nvl(et_money.getText().toString()).equals("") && CommonUtil.nvl(monthlyTotalPrice).equals("")) {
                        CommonUtil.showToast(LedgerDetailEditActivity.this, getString(R.string.ledger_detail_edit_money_msg), 0);
                    } else {
                        if (CommonUtil.nvl(repeatType).equals("REPEAT_WEEKLY") || CommonUtil.nvl(repeatType).equals("REPEAT_MONTHLY") || CommonUtil.nvl(repeatType).equals("REPEAT_YEARLY")) {
                            repeatSettingCancelAlert();
                        } else {
                            Intent intent = new Intent(LedgerDetailEditActivity.this, InstallmentEditActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            // With an installment already set, et_money holds the monthly payment
                            // and monthlyTotalPrice the total. Otherwise the typed amount is sent
                            // as the total, and the monthly price is sent as empty.
                            if (!CommonUtil.nvl(monthlyTotalPrice).equals("")) {
                                intent.putExtra("monthlyTotalPrice", monthlyTotalPrice);
                                intent.putExtra("monthlyPrice", CommonUtil.nvl(et_money.getText().toString()));
                            } else {
                                intent.putExtra("monthlyTotalPrice", CommonUtil.nvl(et_money.getText().toString()));
                                intent.putExtra("monthlyPrice", "");
                            }
                            intent.putExtra("monthly", CommonUtil.nvl(monthly));

                            // Existing entries use their startDate when it is set. New entries
                            // always use currentDate.
                            if (idx > 0) {
                                if (!CommonUtil.nvl(startDate).equals("")) {
                                    intent.putExtra("date", CommonUtil.nvl(startDate));
                                } else {
                                    intent.putExtra("date", CommonUtil.nvl(currentDate));
                                }
                            } else {
                                intent.putExtra("date", CommonUtil.nvl(currentDate));
                            }
                            launcher_InstallmentEdit.launch(intent);
                            LedgerDetailEditActivity.this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        }
                    }
                }
            }
        });

        // The title and the row go through rl_installment, so all of its checks apply to them too.
        ll_installment_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rl_installment.performClick();
            }
        });

        ll_installment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rl_installment.performClick();
            }
        });

        rl_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideEditKeyboard();
                moneyEditClearFocus();

                // At most three photos can be attached.
                if (photoArr.size() >= 3) {
                    CommonUtil.showToast(LedgerDetailEditActivity.this, getString(R.string.ledger_photo_max_msg), 0);
                } else {
                    photoProc();
                }
            }
        });

        rl_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The repeat accumulators are reset on every save attempt, so a second tap does
                // not reuse dates or ids from an earlier one.
                repeatDateArr.clear();
                repeatIdxArr.clear();
                newIdx = 0;

                hideEditKeyboard();

                // Any open name dropdown is closed before saving.
                try {
                    ll_name_filter.performClick();
                } catch (Exception ignored) {
                }

                // isAutocomplete is cleared before filling an empty title with the category name.
                // The watcher then does not open suggestions for this change.
                if (CommonUtil.nvl(et_title.getText().toString()).equals("")) {
                    isAutocomplete = false;
                    et_title.setText(CommonUtil.nvl(inoutName));
                }

                // An empty amount is saved as "0".
                if (CommonUtil.nvl(et_money.getText().toString()).equals(""))
                    et_money.setText("0");

                // The category is checked before the payment method. Only the first missing one is
                // highlighted, and nothing is saved until both are non-zero.
                if (inoutIdx == 0) {
                    tv_inout_title.setTextColor(CommonUtil.getColor(LedgerDetailEditActivity.this, R.color.errorNotiColor));
                } else {
                    if (payIdx == 0) {
                        tv_pay_title.setTextColor(CommonUtil.getColor(LedgerDetailEditActivity.this, R.color.errorNotiColor));
                    } else {
                        // Only a failed Double.parseDouble blocks saving. An exception from the
                        // formatter itself is ignored by the outer catch, and the save continues.
                        try {
                            String resultMoney = LocalizedNumberFormatter.getInstance().localizedNumberStringInput(LedgerDetailEditActivity.this, CommonUtil.nvl(et_money.getText().toString()));
                            try {
                                Double.parseDouble(resultMoney);
                            } catch (Exception EE) {
                                CommonUtil.showToast(LedgerDetailEditActivity.this, getString(R.string.number_check_msg), 0);
                                return;
                            }
                        } catch (Exception ignored) {
                        }

                        // Existing entries choose their update by flags. A repeat setting wins.
                        // Otherwise a non-empty lastMonthlyTotalPrice counts as "had an
                        // installment": adding one calls monthlyAddItemUpdate, keeping one calls
                        // monthlyItemUpdate, removing one calls monthlyCancelItemUpdate, and
                        // neither calls oneItemUpdate.
                        if (idx > 0) {
                            if (isRepeatSetting) {
                                repeatItemUpdate();
                            } else {
                                if (!CommonUtil.nvl(monthlyTotalPrice).equals("")) {
                                    if (CommonUtil.nvl(lastMonthlyTotalPrice).equals("")) {
                                        monthlyAddItemUpdate();
                                    } else {
                                        monthlyItemUpdate();
                                    }
                                } else {
                                    if (!CommonUtil.nvl(lastMonthlyTotalPrice).equals("")) {
                                        monthlyCancelItemUpdate();
                                    } else {
                                        oneItemUpdate();
                                    }
                                }
                            }
                        } else {
                            // A repeat insert runs 100 ms after the progress indicator is shown,
                            // on the main thread. This gives the indicator a chance to be drawn
                            // before the inserts run. saveFinish is called inside the runnable, so
                            // the screen closes only after they finish.
                            if (isRepeatSetting) {
                                circleProgressShow();
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        repeatItemInsert(repeatStartDate, repeatEndDate, false, false);
                                        // A deduction is stored with a repeat only when the range
                                        // is a single day. This matches the rule in the deduction
                                        // click handler.
                                        if (CommonUtil.nvl(repeatStartDate).equals(repeatEndDate) && !CommonUtil.nvl(deductPrice).equals("")) {
                                            deductInsertProc();
                                        }
                                        circleProgressDismiss();
                                        saveFinish();
                                    }
                                }, 100L);
                            } else {
                                // An installment insert never stores a deduction. Only a plain
                                // single insert does.
                                if (!CommonUtil.nvl(monthlyTotalPrice).equals("")) {
                                    monthlyItemInsert(currentDate, false);
                                } else {
                                    oneItemInsert(currentDate, false);
                                    if (!CommonUtil.nvl(deductPrice).equals("")) {
                                        deductInsertProc();
                                    }
                                }
                                saveFinish();
                            }
                        }
                    }
                }
            }
        });

        rl_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideEditKeyboard();
                // With no repeat type or repeat id, only this entry is deleted. Otherwise
                // isRepeatSetting chooses between repeatTypeItemDelete and repeatItemDelete.
                if (CommonUtil.nvl(repeatType).equals("") || CommonUtil.nvl(repeatIdx).equals("")) {
                    oneItemDelete();
                } else {
                    if (isRepeatSetting) {
                        repeatTypeItemDelete();
                    } else {
                        repeatItemDelete();
                    }
                }
            }
        });

        rl_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideEditKeyboard();
                moneyEditClearFocus();

                ll_comment.setVisibility(View.VISIBLE);
                ll_comment_title.setVisibility(View.VISIBLE);
                et_comment.requestFocus();
                // Showing the soft keyboard is posted, even with a 0 ms delay. It then runs after
                // the comment field has become visible and taken focus.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        inputMethodManager.showSoftInput(et_comment, 0);
                    }
                }, 0L);
            }
        });

        rl_comment_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideEditKeyboard();
                // A non-empty comment asks for confirmation before deleting. An empty one is
                // hidden at once, and focus goes back to the title.
                if (!CommonUtil.nvl(et_comment.getText().toString()).equals("")) {
                    commentDeleteAlert();
                } else {
                    et_comment.setText("");
                    ll_comment.setVisibility(View.GONE);
                    ll_comment_title.setVisibility(View.GONE);
                    et_title.requestFocus();
                }
            }
        });

        ll_inout_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moneyEditClearFocus();

                // Entries with isForward cannot change their category. Otherwise the amount is
                // formatted before leaving the screen.
                if (isForward) {
                    CommonUtil.showToast(LedgerDetailEditActivity.this, getString(R.string.ledger_forward_item_change_msg), 0);
                } else {
                    hideEditKeyboard();
                    setMoneyFormat();
                    Intent intent = new Intent(LedgerDetailEditActivity.this, LedgerInoutSelectActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    launcher_LedgerInoutSelect.launch(intent);
                    LedgerDetailEditActivity.this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
            }
        });

        ll_pay_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moneyEditClearFocus();

                // Entries with isForward cannot change their payment method.
                if (isForward) {
                    CommonUtil.showToast(LedgerDetailEditActivity.this, getString(R.string.ledger_forward_item_change_msg), 0);
                } else {
                    hideEditKeyboard();
                    setMoneyFormat();
                    Intent intent = new Intent(LedgerDetailEditActivity.this, LedgerPaySelectActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    launcher_LedgerPaySelect.launch(intent);
                    LedgerDetailEditActivity.this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
            }
        });

        et_money.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    isMoneyEditEventEnterKey = true;
                    setMoneyFormat();
                }
                // Returning false leaves the DONE action unconsumed, so the default IME handling
                // still runs.
                return false;
            }
        });

        et_title.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    ll_name_filter_item.removeAllViews();
                    tv_name_filter_close.setVisibility(View.GONE);
                    ll_name_filter.setVisibility(View.GONE);

                    // Only for a new entry with a title but no amount does DONE call
                    // showEditKeyboard2.
                    if (idx == 0 && CommonUtil.nvl(et_money.getText().toString()).equals("") && !CommonUtil.nvl(et_title.getText().toString()).equals("")) {
                        showEditKeyboard2();
                    }
                }
                return false;
            }
        });

        et_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence keyword, int start, int before, int count) {
                et_title.setHintTextColor(disableTextColor);

                // The dropdown opens only when autocomplete is on and the keyboard is showing.
                // Text set in code with isAutocomplete false therefore does not pop up
                // suggestions.
                if (!isAutocomplete)
                    return;

                if (!isShowKeyboard)
                    return;

                try {
                    if (keyword.toString().length() > 0) {
                        // The name table is queried on every change of a non-empty title. An empty
                        // title closes the dropdown.
                        final ArrayList<String> nameArr = sqliteProc.getLedgerDetailNameFilter(keyword.toString());

                        if (nameArr.size() > 0) {
                            ll_name_filter_item.removeAllViews();
                            tv_name_filter_close.setVisibility(View.VISIBLE);
                            ll_name_filter.setVisibility(View.VISIBLE);
                        } else {
                            ll_name_filter_item.removeAllViews();
                            tv_name_filter_close.setVisibility(View.GONE);
                            ll_name_filter.setVisibility(View.GONE);
                        }

                        for (int i = 0; i < nameArr.size(); i++) {
                            View view = getLayoutInflater().inflate(R.layout.name_filter_item, null);
                            TextView tv_name = view.findViewById(R.id.tv_name);
                            LinearLayout ll_name = view.findViewById(R.id.ll_name);
                            ImageView iv_del = view.findViewById(R.id.iv_del);
                            RelativeLayout rl_del = view.findViewById(R.id.rl_del);
                            tv_name.setTextColor(textColor);
                            CommonUtil.setFontType(LedgerDetailEditActivity.this, tv_name, 14);
                            iv_del.setImageResource(R.drawable.delete2_svg);
                            iv_del.setColorFilter(color9);
                            tv_name.setText(nameArr.get(i));

                            // The index is copied to a final local so each row's listeners use
                            // their own position.
                            final int pos = i;
                            tv_name.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // setText runs the title watcher at once, which may fill the
                                    // dropdown again. The clearing below must stay after setText
                                    // so the list ends up closed.
                                    et_title.setText(nameArr.get(pos));
                                    ll_name_filter_item.removeAllViews();
                                    tv_name_filter_close.setVisibility(View.GONE);
                                    ll_name_filter.setVisibility(View.GONE);

                                    try {
                                        et_title.setSelection(CommonUtil.nvl(nameArr.get(pos)).length());
                                    } catch (Exception ignored) {
                                    }
                                }
                            });

                            rl_del.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Here view is the inflated suggestion row, not the clicked
                                    // delete button, which is named v. So removeView drops the
                                    // whole row. For each matching detail idx, one LEDGER_KEYWORD
                                    // / LEDGER_AUTO record carrying that idx is written.
                                    ArrayList<Integer> delArr = sqliteProc.getLedgerDetailNameFilterIdx(nameArr.get(pos));
                                    for (int i = 0; i < delArr.size(); i++) {
                                        MultiItem moveItem = new MultiItem();
                                        moveItem.data1 = "LEDGER_KEYWORD";
                                        moveItem.data2 = "LEDGER_AUTO";
                                        moveItem.data3 = delArr.get(i) + "";
                                        sqliteProc.setMultiInfo3(moveItem);
                                    }

                                    try {
                                        ll_name_filter_item.removeView(view);
                                    } catch (Exception eee) {
                                    }
                                }
                            });

                            ll_name_filter_item.addView(view);
                        }
                    } else {
                        ll_name_filter_item.removeAllViews();
                        tv_name_filter_close.setVisibility(View.GONE);
                        ll_name_filter.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        et_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // This keeps the text as it was before each edit, so afterTextChanged can put it
                // back when the new input fails the decimal check.
                text = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            String text, lastFailText = "";

            // Restores the previous text when the new input is not a valid decimal entry
            @Override
            public void afterTextChanged(Editable s) {
                et_money.setHintTextColor(disableTextColor);

                // The flag from the DONE action is used once. The text change caused by
                // setMoneyFormat clears focus here instead of being validated.
                if (isMoneyEditEventEnterKey) {
                    isMoneyEditEventEnterKey = false;
                    et_money.clearFocus();
                    return;
                }

                try {
                    String muneyValue = CommonUtil.nvl(s.toString());

                    // Input is checked only while the field has focus. Formatted text written on
                    // blur, such as grouped digits, is then never rejected as invalid typing.
                    if (isMoneyEditFocus) {
                        boolean isDecimalFormat = LocalizedNumberFormatter.getInstance().DecimalFormatEditCheck(muneyValue);
                        if (isDecimalFormat) {
                            lastFailText = "";
                        } else {
                            // This guard stops the restore from looping. setText(text) runs this
                            // watcher again. If the restored text is also rejected, text now
                            // equals lastFailText, so no further restore happens and recursion
                            // stops.
                            if (CommonUtil.nvl(lastFailText).equals("") || !CommonUtil.nvl(text).equals(lastFailText)) {
                                lastFailText = muneyValue;
                                et_money.setText(text);
                                // This puts the cursor one place before the end of the restored
                                // text. For example, restoring "12.5" sets the selection to index
                                // 3.
                                et_money.setSelection(text.length() - 1);
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        });

        et_money.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean isFocus) {
                // The focus flag is recorded before the empty check, so the watcher always knows
                // the current focus state, even for an empty field.
                isMoneyEditFocus = isFocus;
                if (CommonUtil.nvl(et_money.getText().toString()).equals(""))
                    return;

                try {
                    // On gaining focus, the amount is turned back into a plain ungrouped number
                    // for editing. For example, a grouped "1,234.5" becomes "1234.5" where commas
                    // group digits. On losing focus it is formatted again.
                    if (isFocus) {
                        String result = LocalizedNumberFormatter.getInstance().localizedNumberStringInput(LedgerDetailEditActivity.this, CommonUtil.nvl(et_money.getText().toString()));
                        if (!CommonUtil.nvl(result).equals("")) {
                            String resultMoney = LocalizedNumberFormatter.getInstance().localizedNumberStringOutput_NoGrouping(LedgerDetailEditActivity.this, result);
                            if (!CommonUtil.nvl(resultMoney).equals(""))
                                et_money.setText(resultMoney);
                        }
                    } else {
                        setMoneyFormat();
                    }
                } catch (Exception ee) {
                }
            }
        });

        tv_name_filter_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The dropdown is closed only when it has rows.
                    if (ll_name_filter_item != null && ll_name_filter_item.getChildCount() > 0) {
                        ll_name_filter_item.removeAllViews();
                        tv_name_filter_close.setVisibility(View.GONE);
                        ll_name_filter.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                }
            }
        });

    }

}
