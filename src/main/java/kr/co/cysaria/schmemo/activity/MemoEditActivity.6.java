package kr.co.cysaria.schmemo.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.activity.result.ActivityResultLauncher;
import java.util.ArrayList;
import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.adapter.AlertListAdapter;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.richeditor.RichEditor;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.ViewTouchEffect;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Memo editing screen: a title field, a RichEditor body, a bottom toolbar with align and font
 * submenus, and launchers for tag, checkbox, link, location, play and restore screens.
 */
public class MemoEditActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

	private RelativeLayout rl_back;
	private LinearLayout ll_title_bottom;
    private LinearLayout ll_memo_restore;
	private TextView tv_tag;
	private ImageView iv_tag;
	private EditText et_title;
	private LinearLayout ll_root;
    private RelativeLayout rl_edit_save;
	private RichEditor rich_editor;
    private ActivityResultLauncher<Intent> launcher_CheckBoxItem;
    private ActivityResultLauncher<Intent> launcher_LinkEdit;
    private ActivityResultLauncher<Intent> launcher_LocationSearch;
    private ActivityResultLauncher<Intent> launcher_MemoTempList;
    private ActivityResultLauncher<Intent> launcher_Play;
    private ActivityResultLauncher<Intent> launcher_Tag;
    private LinearLayout ll_align_back;
    private LinearLayout ll_align_center;
    private LinearLayout ll_align_left;
    private LinearLayout ll_align_menu;
    private LinearLayout ll_align_right;
    private LinearLayout ll_bg_color;
    private LinearLayout ll_bold;
    private LinearLayout ll_font_back;
    private LinearLayout ll_font_cancel;
    private LinearLayout ll_font_log;
    private LinearLayout ll_font_menu;
    private LinearLayout ll_font_size;
    private LinearLayout ll_font_size_down;
    private LinearLayout ll_font_size_old;
    private LinearLayout ll_font_size_up;
    private LinearLayout ll_indent;
    private LinearLayout ll_menu;
    private LinearLayout ll_menu1;
    private LinearLayout ll_menu2;
    private LinearLayout ll_menu3;
    private LinearLayout ll_menu4;
    private LinearLayout ll_menu5;
    private LinearLayout ll_menu6;
    private LinearLayout ll_menu8;
    private LinearLayout ll_outdent;
    private LinearLayout ll_strike_through;
    private LinearLayout ll_text_color;
    private LinearLayout ll_underline;
    private PopupWindow menuPop;
    private RelativeLayout rl_align_save;
    private RelativeLayout rl_dark;
    private RelativeLayout rl_font_save;
    private RelativeLayout rl_menu;
    private TextView tv_empty;
    private TextView tv_font_size;
    private TextView tv_title;
	/**
	 * Text of the current editor selection; empty means none. Checks go through CommonUtil.nvl, so
	 * null is also treated as none.
	 */
	private String selection = "";
	private String fontAction = "";
    /**
     * When true, new-memo styling of the selection is refused with a dialog.
     */
    private boolean isSelectionLineOver = false;
    /**
     * The value 100 together with entries in multiSelectDate routes saving to setSchMultiMemoSave.
     */
    private int calendarTouchFlag = 0;
    private ArrayList<String> multiSelectDate = new ArrayList<>();
	private int idx = 0;
	private String editText = "";
    private boolean longTouchEvent = false;
	private boolean isShowKeyboard = false;
	private String flag = "";
	private boolean isSaveLock = false;
	private boolean isSaveEnterKey = false;
    private String data1 = "";
    private int color6 = 0;
    private int color9 = 0;
    private int bgColor = 0;
    private int textColor = 0;
    /**
     * Decides toolbar behavior: old memos require a selection for styling, and new memos fall back
     * to base styles.
     */
    private boolean isOldMemo = false;

	/**
	 * Wires every listener on this screen. All view fields used here must already be bound, or the
	 * first setOnClickListener call throws.
	 */
	private void setOnClickEvent() {
		rl_menu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A second tap on the menu button closes the open popup instead of opening
				// another.
				if (menuPop != null && menuPop.isShowing()) {
					menuPop.dismiss();
				} else {
					// The popup is placed from the button's on-screen position.
					int[] location = new int[2];
					v.getLocationOnScreen(location);
					Point p = new Point();
					p.x = location[0];
					p.y = location[1];
					showMenuPopup(p);
				}
			}
		});

		rl_dark.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideKeyboard();
				int x = 0;
				int y = 0;
				// If the screen position can't be read, the menu opens at 0, 0.
				try {
					int[] location = new int[2];
					v.getLocationOnScreen(location);
					x = location[0];
					y = location[1];
				} catch (Exception e){}
				bgColorMenuPop(x, y);
			}
		});

		// The title is limited to five lines; longer input is reverted
		et_title.addTextChangedListener(new TextWatcher() {
			// Holds the title as it was before the current change, so afterTextChanged can restore
			// it.
			String strPrevious = "";
			@Override
			public void onTextChanged(CharSequence sequence, int start, int lengthBefore, int lengthAfter) {
				tv_empty.setVisibility(View.GONE);
			}

			@Override
			public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
				strPrevious = sequence.toString();
			}

			@Override
			public void afterTextChanged(Editable s) {
				// getLineCount() counts laid-out lines, so wrapped text counts too. Six short
				// lines, or fewer lines that wrap past five, both revert to the text before the
				// edit.
				if (et_title.getLineCount() > 5) {
					// setText here runs this watcher again. beforeTextChanged then overwrites
					// strPrevious, and the restored text is what gets checked next.
					et_title.setText(strPrevious);
					// setText resets the cursor, so it is put back at the end of the restored
					// title.
					et_title.setSelection(et_title.length());
					CommonUtil.showToast(MemoEditActivity.this, getString(R.string.title_line_over), Toast.LENGTH_SHORT);
				}
			}
		});

		rl_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				backFinishCheck(false);
			}
		});

		ll_title_bottom.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				et_title.requestFocus();
				InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				inputMethodManager.showSoftInput(et_title, 0);
			}
		});

		tv_tag.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
					// Focus is cleared and the keyboard hidden before the tag screen opens.
					View view = getCurrentFocus();
					if (view !=null) {
						view.clearFocus();
					}
				} catch (Exception e){}

				hideKeyboard();
				hideKeyboard_EditText();
				Intent intent = new Intent(MemoEditActivity.this, TagActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				launcher_Tag.launch(intent);
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			}
		});

		iv_tag.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The tag icon behaves exactly like the tag label.
				tv_tag.performClick();
			}
		});

		rl_edit_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                // Only the "memo" and "schMemoAdd" flags require real input; an empty editor shows
                // an alert and nothing is saved. Any other flag skips the input check.
                if (flag.equals("memo")) {
                    if (hasRealUserInput(editText)==false) {
                        showMemoEmptyAlert();
                        return;
                    }
                } else if (flag.equals("schMemoAdd")) {
                    if (hasRealUserInput(editText)==false) {
                        showMemoEmptyAlert();
                        return;
                    }
                } else {
                    try {
                        // With calendarTouchFlag at 100 and at least one selected date, the
                        // multi-date save replaces the normal save path entirely. An exception
                        // here is swallowed and falls through to the normal save.
                        if (calendarTouchFlag == 100) {
                            if (multiSelectDate.size() > 0) {
                                setSchMultiMemoSave();
                                return;
                            }
                        }
                    } catch (Exception e){}
                }

				// Both flags are set before the editor calls below, so anything those calls
				// trigger already sees them set.
				isSaveLock = true;
				isSaveEnterKey = true;
				rich_editor.editRequestFocus();
				rich_editor.focusEditor();
				rich_editor.saveEnterCheck();
				// Only old memos get setEnterKey(1), and it runs before saveCheckProc.
				if (isOldMemo) {
				    rich_editor.setEnterKey(1);
                }

				saveCheckProc();
			}
		});

		rl_font_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The font submenu's save button reuses the main save handler, including its
				// empty-input and multi-date checks.
				rl_edit_save.performClick();
			}
		});

		rl_align_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The align submenu's save button goes through the same main save handler.
				rl_edit_save.performClick();
			}
		});

        ll_memo_restore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MemoEditActivity.this, MemoTempListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // The restore list opens in "add" status for the current memo idx.
                intent.putExtra("status", "add");
                intent.putExtra("memoIdx", idx);
                launcher_MemoTempList.launch(intent);
            }
        });

		ll_menu1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An editor without real input also gets focusEditor(); one with content only gets
				// editRequestFocus(). The align submenu then replaces the main menu bar until
				// ll_align_back restores it.
				if (hasRealUserInput(editText)==false) {
					rich_editor.editRequestFocus();
					rich_editor.focusEditor();
				} else {
					rich_editor.editRequestFocus();
				}
				ll_menu.setVisibility(View.GONE);
				ll_align_menu.setVisibility(View.VISIBLE);
			}
		});

		ll_menu2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same focus rule as the align menu, then the font submenu replaces the main bar
				// until ll_font_back restores it.
				if (hasRealUserInput(editText)==false) {
					rich_editor.editRequestFocus();
					rich_editor.focusEditor();
				} else {
					rich_editor.editRequestFocus();
				}
				ll_menu.setVisibility(View.GONE);
				ll_font_menu.setVisibility(View.VISIBLE);
			}
		});

		ll_menu3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showGalleryActivity();
			}
		});

		ll_menu4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The first check covers an empty editor and the second an editor without focus.
				// Either way the editor is focused with the caret on its last line before the
				// picker opens.
				if (hasRealUserInput(editText)==false) {
					rich_editor.editRequestFocus();
					rich_editor.focusEditor();
					rich_editor.focusLastLine();
				}

				if (rich_editor.hasFocus()==false) {
					rich_editor.editRequestFocus();
					rich_editor.focusEditor();
					rich_editor.focusLastLine();
				}

				Intent intent = new Intent(MemoEditActivity.this, CheckBoxItemActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				launcher_CheckBoxItem.launch(intent);
			}
		});

		ll_menu5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Unlike the other insert menus, the link menu hides the keyboard before
				// launching.
				hideKeyboard();
				if (hasRealUserInput(editText)==false) {
					rich_editor.editRequestFocus();
					rich_editor.focusEditor();
					rich_editor.focusLastLine();
				}

				if (rich_editor.hasFocus()==false) {
					rich_editor.editRequestFocus();
					rich_editor.focusEditor();
					rich_editor.focusLastLine();
				}

				Intent intent = new Intent(MemoEditActivity.this, LinkEditActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				launcher_LinkEdit.launch(intent);
			}
		});

		ll_menu6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (hasRealUserInput(editText)==false) {
					rich_editor.editRequestFocus();
					rich_editor.focusEditor();
					rich_editor.focusLastLine();
				}

				if (rich_editor.hasFocus()==false) {
					rich_editor.editRequestFocus();
					rich_editor.focusEditor();
					rich_editor.focusLastLine();
				}

				Intent intent = new Intent(MemoEditActivity.this, LocationSearchActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				launcher_LocationSearch.launch(intent);
			}
		});

		ll_menu8.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (hasRealUserInput(editText)==false) {
					rich_editor.editRequestFocus();
					rich_editor.focusEditor();
					rich_editor.focusLastLine();
				}

				if (rich_editor.hasFocus()==false) {
					rich_editor.editRequestFocus();
					rich_editor.focusEditor();
					rich_editor.focusLastLine();
				}

				Intent intent = new Intent(MemoEditActivity.this, PlayActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				launcher_Play.launch(intent);
			}
		});

		ll_align_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ll_menu.setVisibility(View.VISIBLE);
				ll_align_menu.setVisibility(View.GONE);
			}
		});

		ll_outdent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rich_editor.setOutdent();
			}
		});

		ll_indent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rich_editor.setIndent();
			}
		});

		ll_align_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rich_editor.setAlignLeft();
			}
		});

		ll_align_center.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rich_editor.setAlignCenter();
			}
		});

		ll_align_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rich_editor.setAlignRight();
			}
		});

		ll_font_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ll_menu.setVisibility(View.VISIBLE);
				ll_font_menu.setVisibility(View.GONE);
			}
		});

		ll_text_color.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideKeyboard();
                // Old memos need a selection to color text; without one, fontAction records the
                // pending action before the message. New memos fall back to the base text color
                // picker when nothing is selected.
                if (isOldMemo) {
                    if (!CommonUtil.nvl(selection).equals("")) {
                        showColorSelectPicker("textColor");
                    } else {
                        fontAction = "textColor";
                        selectionEmptyMsg();
                    }
                } else {
                    if (!CommonUtil.nvl(selection).equals("")) {
                        // A selection flagged as spanning too many lines is refused with a dialog
                        // rather than styled.
                        if (isSelectionLineOver) {
                            editSelectionLineOverDialog();
                        } else {
                            showColorSelectPicker("textColor");
                        }
                    } else {
                        showColorSelectPicker("baseEditTextColor");
                    }
                }
			}
		});

		ll_underline.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			    // Old memos apply the style only to a selection, then clear it and reset the edit
			    // menu. New memos style the selection or, with none, switch the base underline.
			    if (isOldMemo) {
                    if (!CommonUtil.nvl(selection).equals("")) {
                        // After a long touch, the editor call is posted 500 on mHandler instead of
                        // running at once.
                        if (longTouchEvent) {
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    rich_editor.setSelectionUnderLine(selection);
                                }
                            }, 500);
                        } else {
                            rich_editor.setSelectionUnderLine(selection);
                        }
                        selection = "";
                        editMenuInit();
                    } else {
                        fontAction = "underLine";
                        selectionEmptyMsg();
                    }
                } else {
                    if (!CommonUtil.nvl(selection).equals("")) {
                        if (isSelectionLineOver) {
                            editSelectionLineOverDialog();
                            return;
                        }
                        rich_editor.setSelectionUnderLine(selection);
                    } else {
                        rich_editor.setBaseUnderLine();
                    }

                    // New memos bring the keyboard back if it is hidden, so editing continues
                    // after the style change.
                    if (isShowKeyboard==false) {
                        rich_editor.editRequestFocus();
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.showSoftInput(rich_editor, 0);
                    }
                }
			}
		});

		ll_strike_through.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			    // Same rules as underline: old memos need a selection and hide the keyboard first,
			    // while new memos fall back to the base strike-through.
			    if (isOldMemo) {
                    hideKeyboard();
                    if (!CommonUtil.nvl(selection).equals("")) {
                        if (longTouchEvent) {
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    rich_editor.setSelectionStrikeThrough(selection);
                                }
                            }, 500);
                        } else {
                            rich_editor.setSelectionStrikeThrough(selection);
                        }
                        selection = "";
                        editMenuInit();
                    } else {
                        fontAction = "strikeThrough";
                        selectionEmptyMsg();
                    }
                } else {
                    if (!CommonUtil.nvl(selection).equals("")) {
                        if (isSelectionLineOver) {
                            editSelectionLineOverDialog();
                            return;
                        }
                        rich_editor.setSelectionStrikeThrough(selection);
                    } else {
                        rich_editor.setBaseStrikeThrough();
                    }

                    if (isShowKeyboard==false) {
                        rich_editor.editRequestFocus();
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.showSoftInput(rich_editor, 0);
                    }
                }
			}
		});

		ll_font_size.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideKeyboard();
				// The popup opens only after the touch effect on tv_font_size, which uses color6
				// and color9, has run.
				ViewTouchEffect.setTextViewTouchEffectAndRun(tv_font_size, color6, color9, 100, new Runnable() {
					@Override
					public void run() {
						waitKeyboardHideFontSizePopup();
					}
				});
			}
		});

		ll_font_size_old.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideKeyboard();

                try {
                    // The five entries carry idx 1 to 5, which setSelectionHeading receives as the
                    // heading value.
                    final ArrayList<MultiItem> nameItemArr = new ArrayList<MultiItem>();

                    MultiItem item1 = new MultiItem();
                    item1.idx = 1;
                    item1.data1 = getResources().getString(R.string.font_size1);
                    nameItemArr.add(item1);

                    MultiItem item2 = new MultiItem();
                    item2.idx = 2;
                    item2.data1 = getResources().getString(R.string.font_size2);
                    nameItemArr.add(item2);

                    MultiItem item3 = new MultiItem();
                    item3.idx = 3;
                    item3.data1 = getResources().getString(R.string.font_size3);
                    nameItemArr.add(item3);

                    MultiItem item4 = new MultiItem();
                    item4.idx = 4;
                    item4.data1 = getResources().getString(R.string.font_size4);
                    nameItemArr.add(item4);

                    MultiItem item5 = new MultiItem();
                    item5.idx = 5;
                    item5.data1 = getResources().getString(R.string.font_size5);
                    nameItemArr.add(item5);

                    AlertDialog.Builder builder = new AlertDialog.Builder(MemoEditActivity.this, R.style.AppDialog);
                    LayoutInflater inflater = getLayoutInflater();
                    View view = inflater.inflate(R.layout.alert_list_view, null);
                    builder.setView(view);
                    final AlertDialog dialog = builder.create();

                    // Window styling is best effort; a failure leaves the default dialog window.
                    try {
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                    } catch (Exception e2){}

                    final ListView lv_info = (ListView) view.findViewById(R.id.lv_info);
                    TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
                    LinearLayout ll_body = (LinearLayout) view.findViewById(R.id.ll_body);
                    LinearLayout ll_top = (LinearLayout) view.findViewById(R.id.ll_top);
                    LinearLayout ll_bottom = (LinearLayout) view.findViewById(R.id.ll_bottom);
                    LinearLayout ll_root = (LinearLayout) view.findViewById(R.id.ll_root);

                    try {
                        // The body background is tinted only if it is a GradientDrawable;
                        // otherwise the cast failure is ignored.
                        GradientDrawable drawable_body = (GradientDrawable) ll_body.getBackground();
                        drawable_body.setColor(bgColor);
                    } catch (Exception e){}

                    // Taps on the root, top or bottom areas close the dialog.
                    ll_root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                    ll_top.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                    ll_bottom.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                    // Consume taps on the dialog body so they don't dismiss it
                    ll_body.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });

                    tv_title.setTextColor(textColor);
                    CommonUtil.setFontType(MemoEditActivity.this, tv_title, 15);
                    tv_title.setText(getResources().getString(R.string.font_size_msg));

                    AlertListAdapter adapter = new AlertListAdapter(MemoEditActivity.this, nameItemArr, mHandler);
                    lv_info.setAdapter(adapter);
                    lv_info.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            // Row i maps to nameItemArr.get(i), whose idx is i + 1. For example,
                            // row 0 applies heading 1 and row 4 applies heading 5 to the current
                            // selection.
                            rich_editor.setSelectionHeading(selection, ((MultiItem)nameItemArr.get(i)).idx);
                            selection = "";
                            dialog.dismiss();
                        }
                    });

                    // Runs on cancel, such as back-press. The dismiss() calls on ll_root, ll_top
                    // and ll_bottom do not trigger it.
                    dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // Clearing here, as after a pick, leaves selection empty once the
                            // dialog closes this way.
                            selection = "";
                        }
                    });

                    dialog.show();
                } catch (Exception e){}
			}
		});

		ll_bg_color.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideKeyboard();

			    // Same selection rules as text color, but the over-long selection check returns
			    // early and the no-selection case opens the base background picker.
			    if (isOldMemo) {
                    if (!CommonUtil.nvl(selection).equals("")) {
                        showColorSelectPicker("bgColor");
                    } else {
                        fontAction = "bgColor";
                        selectionEmptyMsg();
                    }
                } else {
                    if (!CommonUtil.nvl(selection).equals("")) {
                        if (isSelectionLineOver) {
                            editSelectionLineOverDialog();
                            return;
                        }
                        showColorSelectPicker("bgColor");
                    } else {
                        showColorSelectPicker("baseEditBgColor");
                    }
                }
			}
		});

		ll_bold.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			    // Same selection rules as underline, applied to bold.
			    if (isOldMemo) {
                    hideKeyboard();
                    if (!CommonUtil.nvl(selection).equals("")) {
                        if (longTouchEvent) {
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    rich_editor.setSelectionBold(selection);
                                }
                            }, 500);
                        } else {
                            rich_editor.setSelectionBold(selection);
                        }
                        selection = "";
                        editMenuInit();
                    } else {
                        fontAction = "bold";
                        selectionEmptyMsg();
                    }
                } else {
                    if (!CommonUtil.nvl(selection).equals("")) {
                        if (isSelectionLineOver) {
                            editSelectionLineOverDialog();
                            return;
                        }
                        rich_editor.setSelectionBold(selection);
                    } else {
                        rich_editor.setBaseBold();
                    }

                    if (isShowKeyboard==false) {
                        rich_editor.editRequestFocus();
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.showSoftInput(rich_editor, 0);
                    }
                }
			}
		});

		ll_font_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Removing formatting also drops the stored selection.
				rich_editor.removeFormat();
				selection = "";
			}
		});

		ll_font_size_up.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The size change applies to all text, not just a selection.
				rich_editor.setAllFontSizeUp();
			}
		});

		ll_font_size_down.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rich_editor.setAllFontSizeDown();
			}
		});

		ll_font_log.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rich_editor.memoLog();
			}
		});
	}
}
