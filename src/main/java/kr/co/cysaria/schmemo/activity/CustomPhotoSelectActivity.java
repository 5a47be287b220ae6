/*
 * Shows a scrollable picker of bundled character images in three tabs, STE, EVERYDAY and STE_TEXT,
 * and hands the chosen image back to the caller. onCreate fills three IconItem lists from drawable
 * resources, applies theme values, wires the tab buttons and reopens the tab saved under the "tab"
 * key of the "lastCharTab" preferences. showPhoto rebuilds the image grid for one tab from its
 * list. Tapping a tagged image finishes the activity with RESULT_OK and an "imagePath" extra that
 * holds the item's name string. Picks on the EVERYDAY tab are gated by the isPayment flag, which
 * is read in onCreate and again in onResume. Without payment, a pick opens a dialog that can lead
 * to PaymentActivity instead of returning a result.
 */
package kr.co.cysaria.schmemo.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.model.IconItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.UserManager;

/**
 * The activity closes in three ways: the top bar, the back key and an image pick. Each uses the
 * same fade_in/fade_out transition, but only an image pick calls setResult. The other two leave
 * the caller with the default canceled result and no extra.
 */
public class CustomPhotoSelectActivity extends BaseActivity {
    private SchMemoApplication m_app;
    /**
     * Stays false until onCreate asks CommonUtil.paymentCheck, and is refreshed on every onResume.
     * The image click handlers read this field at tap time, so a value changed in onResume applies
     * to the grid already on screen without rebuilding it.
     */
    private boolean isPayment = false;

    private LinearLayout ll_root;
    private LinearLayout ll_top;
    private LinearLayout ll_body, ll_top_bg;
    /**
     * Container that showPhoto empties and refills with one inflated custom_photo_item view for
     * each group of up to three images, in list order.
     */
    private LinearLayout ll_photo;
    /**
     * Message line above the grid. On EVERYDAY an unpaid user sees R.string.char_payment_msg, the
     * other tabs set it to an empty string, and a paid user gets it set to GONE. No path here
     * makes it visible again, so once it is GONE later setText calls change nothing on screen.
     */
    private TextView tv_msg;
    /**
     * Tab buttons. Each handler in setOnClickEvent saves its tab key, updates tv_msg, rebuilds the
     * grid and scrolls back to the start.
     */
    private LinearLayout ll_ste, ll_everyday, ll_text;
    private ImageView iv_ste, iv_everyday;
    /**
     * Tab image for STE_TEXT. setFontStyle chooses its drawable from UserManager.iconType instead
     * of leaving the layout's image.
     */
    private ImageView iv_text;

    /**
     * Scroll container around ll_photo. setFontStyle gives it UserManager.bgColor as its
     * background, and each tab click sets its x offset back to 0 so a new tab starts at its first
     * group.
     */
    private HorizontalScrollView hs_scroll;
    /**
     * Backs the EVERYDAY tab with 110 entries, the only tab whose picks can be blocked by payment.
     * All three lists are only appended to, once each, in onCreate, so calling a filler method a
     * second time would show every entry twice.
     */
    private ArrayList<IconItem> everydayIconsArr = new ArrayList<IconItem>();
    /**
     * Backs the STE tab with 57 entries, filled by setPhoto_STE in a hand-set order.
     */
    private ArrayList<IconItem> steIconsArr = new ArrayList<IconItem>();
    /**
     * Backs the STE_TEXT tab with 135 entries, filled by setPhoto_text.
     */
    private ArrayList<IconItem> steTextsArr = new ArrayList<IconItem>();

    /**
     * Copied from UserManager in setFontStyle and turned into a dialog theme by
     * CommonUtil.getAlertTheme inside paymentAlertNoti. It holds 0 only until setFontStyle runs,
     * and onCreate calls that before any click listener exists.
     */
    private int alertDialogColor = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try{
            // Asks for a window with no title bar. This has to happen before setContentView adds
            // content. Any exception is caught and ignored, so the screen still loads if the
            // request fails.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch(Exception e){
        }

        // Inflates the layout. Every findViewById below depends on this call coming first; before
        // it, each lookup would return null.
        setContentView(R.layout.activity_custom_photo_select);
        
        // The application object cast to SchMemoApplication and kept in a field.
        m_app = (SchMemoApplication) getApplication();

        // Views are looked up once and kept in fields so that showPhoto, setFontStyle and the
        // click handlers can reach them after onCreate returns.
        ll_top = (LinearLayout) findViewById(R.id.ll_top);
        ll_body = (LinearLayout) findViewById(R.id.ll_body);
        ll_photo = (LinearLayout) findViewById(R.id.ll_photo);
        tv_msg = (TextView) findViewById(R.id.tv_msg);
        ll_ste = (LinearLayout) findViewById(R.id.ll_ste);
        ll_everyday = (LinearLayout) findViewById(R.id.ll_everyday);
        iv_ste = (ImageView) findViewById(R.id.iv_ste);
        iv_everyday = (ImageView) findViewById(R.id.iv_everyday);

        hs_scroll = (HorizontalScrollView) findViewById(R.id.hs_scroll);
        ll_top_bg = (LinearLayout) findViewById(R.id.ll_top_bg);

        ll_text = (LinearLayout) findViewById(R.id.ll_text);
        iv_text = (ImageView) findViewById(R.id.iv_text);

        ll_root = (LinearLayout) findViewById(R.id.ll_root);
        InsetUtil.applySystemBarsPadding(ll_root);

        /** 결제여부 체크 */
        isPayment = CommonUtil.paymentCheck(this);

        // The three lists must be filled before showPhoto reads them below. showPhoto copies from
        // whichever list matches the tab, so an empty list would give an empty tab rather than an
        // error.
        setPhoto_STE();
        setPhoto_everyday();
        setPhoto_text();

        // setFontStyle runs before the listeners are attached, so alertDialogColor already holds
        // the user's value by the first time paymentAlertNoti can be reached from a tap.
        setFontStyle();
        setOnClickEvent();
        // The stored tab survives restarts; the tab click handlers write it.
        SharedPreferences char_pref = getSharedPreferences("lastCharTab", MODE_PRIVATE);
        // A missing value comes back as the default empty string, for example on first launch.
        // Like any unknown value, it matches neither comparison below and falls through to the STE
        // branch.
        String lastTab = char_pref.getString("tab","");
        String showTab = "";

        // Each branch mirrors the matching tab click handler. It sets tv_msg for the unpaid case
        // or hides it when paid, then picks the tab name for showPhoto. For example, a stored
        // EVERYDAY with isPayment false shows char_payment_msg and builds the EVERYDAY grid.
        if(CommonUtil.nvl(lastTab).equals("EVERYDAY"))   {
            if(!isPayment)    {
                tv_msg.setText(R.string.char_payment_msg);

            }   else  {
                tv_msg.setVisibility(View.GONE);
            }
            showTab = "EVERYDAY";

        }   else if(CommonUtil.nvl(lastTab).equals("STE_TEXT")) {
            if(!isPayment)    {
                tv_msg.setText("");

            }   else  {
                tv_msg.setVisibility(View.GONE);
            }
            showTab = "STE_TEXT";

        }   else  {
            if(!isPayment)    {
                tv_msg.setText("");

            }   else  {
                tv_msg.setVisibility(View.GONE);
            }
            showTab = "STE";

        }

        // Builds the grid once for the chosen tab. Unlike the click handlers, this path neither
        // rewrites the preference nor resets the scroll offset.
        showPhoto(showTab);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Payment is checked again on every resume, including the one right after onCreate and a
        // return from PaymentActivity. This code can only hide tv_msg: a false result leaves the
        // message as it was. The grid is not rebuilt, because the image handlers consult isPayment
        // themselves when tapped.
        isPayment = CommonUtil.paymentCheck(this);
        if(isPayment)    {
            tv_msg.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Applies theme values from the UserManager singleton: the message font and color, the
     * scroller background, the fill color of the top background and the STE_TEXT tab image. It
     * also stores alertDialogColor for later dialogs.
     */
    private void setFontStyle() {
        UserManager um = UserManager.getInstance();
        int isDarkMode = um.isDarkMode;
        int iconType = um.iconType;

        int bgColor = um.bgColor;
        int textColor = um.textColor;
        int pointTextColor = um.pointTextColor;
        int pointBgColor = um.pointBgColor;

        int disableTextColor = um.disableTextColor;

        int satTextColor = um.satTextColor;
        int sunTextColor = um.sunTextColor;


        // Kept in a field rather than a local because paymentAlertNoti builds its dialog later,
        // outside this method.
        alertDialogColor = um.alertDialogColor;


        int lineColor = um.lineColor;
        int focusTextColor = um.focusTextColor;

        int statusTextColor = um.statusTextColor;

        int dialogBgColor = um.dialogBgColor;
        int nextBgColor = um.nextBgColor;

        // Runs the app's font helper on the message view with 12 as its size argument, then sets
        // the message color to focusTextColor.
        CommonUtil.setFontType(this, tv_msg, 12);
        tv_msg.setTextColor(focusTextColor);

        // The scroller background gets the plain background color, so the area behind the image
        // groups follows the user's theme.
        hs_scroll.setBackgroundColor(bgColor);

        // The background of ll_top_bg is expected to be a GradientDrawable so its fill can be
        // recolored with nextBgColor. If it is another drawable type or null, the cast or call
        // throws. The catch ignores the exception, and the layout's own background stays as it
        // was.
        try {
            ((GradientDrawable)ll_top_bg.getBackground()).setColor(nextBgColor);
        } catch (Exception e)   {

        }

        // iconType 0 selects ste_7280_char_c_text1 as the STE_TEXT tab image. Every other value,
        // for example 1 or -1, selects ste_7280_char_c_text2. Neither drawable is in steTextsArr,
        // which starts at text3.
        if(iconType == 0)    {
            iv_text.setImageResource(R.drawable.ste_7280_char_c_text1);

        }   else {
            iv_text.setImageResource(R.drawable.ste_7280_char_c_text2);
        }

    }

    /**
     * Returns false at once when paid, which lets the caller go ahead and return the pick. When
     * unpaid, it shows a themed dialog and returns true right after show(). show() does not wait
     * for a button press, so the caller must read true as "blocked" and not finish. OK opens
     * PaymentActivity; Cancel only closes the dialog, since AlertDialog buttons dismiss it by
     * default.
     */
    private boolean paymentAlertNoti()  {
        if(isPayment)  return false;
        // Maps the stored color value to a dialog theme resource through CommonUtil.getAlertTheme.
        // The builder uses that theme for the whole dialog.
        int style = CommonUtil.getAlertTheme(alertDialogColor);
        new AlertDialog.Builder(this, style)
                .setMessage(getString(R.string.char_payment_msg2))
                .setPositiveButton(getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent gopayment = new Intent(CustomPhotoSelectActivity.this, PaymentActivity.class);
                                // With CLEAR_TOP and SINGLE_TOP, a PaymentActivity already in the
                                // task is reused and the activities above it, this one included,
                                // are closed. If none is in the task, a new one starts above this
                                // screen, and onResume rechecks payment when the user comes back.
                                gopayment.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(gopayment);

                            }
                        }).setNegativeButton(getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).show();

        // True tells the image handler that the dialog is showing and that no result should be
        // returned yet.
        return true;
    }

    /**
     * Attaches handlers to the top bar and the three tab buttons. Each tab handler follows the
     * same order: update tv_msg for the payment state, commit the tab name, rebuild the grid, then
     * reset the scroll. Resetting after showPhoto means the new tab's content is not left at the
     * old tab's offset.
     */
    private void setOnClickEvent()   {
        ll_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Tapping the top area closes the picker without calling setResult, so the caller gets the
        // default canceled result and no imagePath extra.
        ll_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out); //종료 애니메이션
            }
        });

        ll_ste.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // STE has no payment notice, so unpaid users see an empty line instead of an
                // EVERYDAY notice left over from an earlier tab.
                if(!isPayment)    {
                    tv_msg.setText("");

                }   else  {
                    tv_msg.setVisibility(View.GONE);
                }

                // commit() writes synchronously, so the choice is stored before the grid is
                // rebuilt. onCreate reads this same file and key on the next launch to reopen the
                // tab.
                SharedPreferences char_pref = getSharedPreferences("lastCharTab", MODE_PRIVATE);
                SharedPreferences.Editor char_editor = char_pref.edit();
                char_editor.putString("tab", "STE");
                char_editor.commit();

                // The string passed here must equal one of the three names showPhoto compares
                // against. Any other value would produce an empty grid.
                showPhoto("STE");
                hs_scroll.setScrollX(0);
            }
        });

        ll_everyday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unpaid users see R.string.char_payment_msg on this tab, the only one whose picks
                // paymentAlertNoti can block. Images still display; only returning a selection is
                // held back.
                if(!isPayment)    {
                    tv_msg.setText(R.string.char_payment_msg);

                }   else  {
                    tv_msg.setVisibility(View.GONE);
                }

                SharedPreferences char_pref = getSharedPreferences("lastCharTab", MODE_PRIVATE);
                SharedPreferences.Editor char_editor = char_pref.edit();
                // The stored strings STE, EVERYDAY and STE_TEXT must stay identical to the ones
                // compared in onCreate and showPhoto. A mismatch would make the next launch fall
                // back to STE.
                char_editor.putString("tab", "EVERYDAY");
                char_editor.commit();

                showPhoto("EVERYDAY");
                // The offset is set to 0 after the grid is rebuilt, so the first group of the new
                // tab is in view.
                hs_scroll.setScrollX(0);
            }
        });

        // Handler for the STE_TEXT tab. Like STE, it clears the message instead of showing a
        // payment notice, and it stores STE_TEXT as the tab to reopen.
        ll_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isPayment)    {
                    tv_msg.setText("");

                }   else  {
                    tv_msg.setVisibility(View.GONE);
                }

                SharedPreferences char_pref = getSharedPreferences("lastCharTab", MODE_PRIVATE);
                SharedPreferences.Editor char_editor = char_pref.edit();
                char_editor.putString("tab", "STE_TEXT");
                char_editor.commit();

                showPhoto("STE_TEXT");
                hs_scroll.setScrollX(0);
            }
        });

    }

    /**
     * Clears ll_photo, copies the list for the given tab into photoItems and inflates one
     * custom_photo_item per group of up to three items. An unrecognized type leaves photoItems
     * empty, so the loop never runs and the tab shows nothing. type is final because the per-image
     * click handlers capture it to decide whether the payment check applies.
     */
    private void showPhoto(final String type) {
        // Without this, switching tabs would add the new groups after the old ones instead of
        // replacing them.
        ll_photo.removeAllViews();

        // The loop walks a fresh copy, so laying out the grid never alters the field lists.
        ArrayList<IconItem> photoItems = new ArrayList<>();

        LayoutInflater inflater = LayoutInflater.from(this);

        if(CommonUtil.nvl(type).equals("STE"))   {
            photoItems.addAll(steIconsArr);
        }   else if(CommonUtil.nvl(type).equals("EVERYDAY"))   {
            photoItems.addAll(everydayIconsArr);
        } else if(CommonUtil.nvl(type).equals("STE_TEXT")) {
            photoItems.addAll(steTextsArr);
        }

        // photoCount is the next slot, 1 to 3, to fill in the current group. The resId and tagId
        // variables hold that group's drawable ids and names until the group is inflated.
        int photoCount = 1;
        int resId1 = 0, resId2 = 0, resId3 = 0;
        String tagId1 = "", tagId2 = "", tagId3 = "";

        // icons are laid out three per row; a row is added once full or at the end of the list
        for(int i=0; i<photoItems.size(); i++)    {
            // Slots fill in order. For example, with items A, B, C, D: A goes to slot 1, B to slot
            // 2 and C to slot 3.
            if(photoCount == 1)  {
                resId1 = photoItems.get(i).id;
                tagId1 = photoItems.get(i).name;

            }   else if(photoCount == 2)    {
                resId2 = photoItems.get(i).id;
                tagId2 = photoItems.get(i).name;

            }   else if(photoCount == 3)    {
                resId3 = photoItems.get(i).id;
                tagId3 = photoItems.get(i).name;

            }

            photoCount++;

            // A group is emitted when its third slot was just filled, which leaves photoCount at
            // 4, or when this is the last item. Tracing A, B, C, D: after C, photoCount is 4 and
            // group A, B, C is added. D then fills slot 1, and since i+1 equals the size 4, a
            // second group is added with slots 2 and 3 still at 0 and empty names.
            if(photoCount > 3 || (i+1) == photoItems.size())  {
                // Inflated with a null parent, so the item's root layout params are not resolved
                // against ll_photo. addView below gives it ll_photo's default params.
                View v = inflater.inflate(R.layout.custom_photo_item, null);
                ImageView iv_photo1 = (ImageView) v.findViewById(R.id.iv_photo1);
                ImageView iv_photo2 = (ImageView) v.findViewById(R.id.iv_photo2);
                ImageView iv_photo3 = (ImageView) v.findViewById(R.id.iv_photo3);

                LinearLayout ll_photo1 = (LinearLayout) v.findViewById(R.id.ll_photo1);
                LinearLayout ll_photo2 = (LinearLayout) v.findViewById(R.id.ll_photo2);
                LinearLayout ll_photo3 = (LinearLayout) v.findViewById(R.id.ll_photo3);

                // Only filled slots get a tag. An empty slot keeps a null tag, and the click
                // handlers check for that to ignore taps on the unused places of a short last
                // group.
                if(!CommonUtil.nvl(tagId1).equals(""))    {
                    ll_photo1.setTag(tagId1);
                }

                if(!CommonUtil.nvl(tagId2).equals(""))    {
                    ll_photo2.setTag(tagId2);
                }

                if(!CommonUtil.nvl(tagId3).equals(""))    {
                    ll_photo3.setTag(tagId3);
                }

                // Images are requested at 300 by 300 pixels with no animation. Each load also
                // calls dontTransform on the same options object before applying it.
                RequestOptions options = new RequestOptions().dontAnimate().override(300, 300);

                // One load per slot, in slot order, using the id captured for that slot in this
                // group.
                Glide.with(this).load(resId1).apply(options.dontTransform()).into(iv_photo1);
                Glide.with(this).load(resId2).apply(options.dontTransform()).into(iv_photo2);
                Glide.with(this).load(resId3).apply(options.dontTransform()).into(iv_photo3);

                // A null tag marks an empty slot, and the tap is ignored. On EVERYDAY,
                // paymentAlertNoti decides whether to stop. On the other tabs, the tag string goes
                // straight back as imagePath with RESULT_OK and the activity closes.
                iv_photo1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(ll_photo1.getTag()!=null)   {
                            // Short-circuit order matters here. paymentAlertNoti runs only when
                            // the tab is EVERYDAY, so STE and STE_TEXT picks never show the
                            // dialog. Example: an unpaid user taps an EVERYDAY image, so the first
                            // test is false. paymentAlertNoti shows the dialog and returns true,
                            // the negation is false, and nothing is returned.
                            if(!CommonUtil.nvl(type).equals("EVERYDAY") || !paymentAlertNoti())  {
                                Intent itnt = new Intent();
                                // The extra carries the item's name string, such as
                                // ste_7280_char1, not a file path. The key is imagePath, which the
                                // caller reads.
                                itnt.putExtra("imagePath", ll_photo1.getTag().toString());
                                // The result is set before finish(), so the caller receives
                                // RESULT_OK with this intent when the activity closes.
                                setResult(RESULT_OK, itnt);
                                finish();
                                overridePendingTransition(R.anim.fade_in, R.anim.fade_out); //종료 애니메이션
                            }
                        }
                    }
                });
                // Same handling as the first slot, but reading the second slot's tag. It is
                // ignored in a last group that holds only one item.
                iv_photo2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(ll_photo2.getTag()!=null)   {
                            if(!CommonUtil.nvl(type).equals("EVERYDAY") || !paymentAlertNoti())  {
                                Intent itnt = new Intent();
                                itnt.putExtra("imagePath", ll_photo2.getTag().toString());
                                setResult(RESULT_OK, itnt);
                                finish();
                                overridePendingTransition(R.anim.fade_in, R.anim.fade_out); //종료 애니메이션
                            }
                        }
                    }
                });
                // Same handling as the first slot, but reading the third slot's tag. It is ignored
                // in any last group shorter than three.
                iv_photo3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(ll_photo3.getTag()!=null)   {
                            if(!CommonUtil.nvl(type).equals("EVERYDAY") || !paymentAlertNoti())  {
                                Intent itnt = new Intent();
                                itnt.putExtra("imagePath", ll_photo3.getTag().toString());
                                setResult(RESULT_OK, itnt);
                                finish();
                                overridePendingTransition(R.anim.fade_in, R.anim.fade_out); //종료 애니메이션
                            }
                        }
                    }
                });
                // Groups are appended in list order, so the on-screen order is exactly the order
                // in which the setPhoto_ methods insert their items.
                ll_photo.addView(v);

                // Resetting the slot values keeps a short last group from reusing images or tags
                // left over from the previous full group.
                photoCount = 1;
                resId1 = 0;
                resId2 = 0;
                resId3 = 0;
                tagId1 = "";
                tagId2 = "";
                tagId3 = "";
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the picker with the fade transition and no result, the same as tapping the
        // top bar. Returning true marks the key as handled, so the default back handling does not
        // also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out); //종료 애니메이션
            return true;
        }
        else if(keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Fills steTextsArr with 135 items, ste_7280_char_c_text3 through ste_7280_char_c_text137, in
     * ascending order. text1 and text2 are left out because setFontStyle uses them as the tab
     * image.
     */
    private void setPhoto_text() {
        // Each entry pairs a drawable id with the same resource name as a string. The id is what
        // Glide draws and the name is what gets returned, so the two must be changed together when
        // an image is added or renamed.
        IconItem ii0 = new IconItem();
        ii0.id = R.drawable.ste_7280_char_c_text3;
        ii0.name = "ste_7280_char_c_text3";
        steTextsArr.add(ii0);

        IconItem ii1 = new IconItem();
        ii1.id = R.drawable.ste_7280_char_c_text4;
        ii1.name = "ste_7280_char_c_text4";
        steTextsArr.add(ii1);

        IconItem ii2 = new IconItem();
        ii2.id = R.drawable.ste_7280_char_c_text5;
        ii2.name = "ste_7280_char_c_text5";
        steTextsArr.add(ii2);

        IconItem ii3 = new IconItem();
        ii3.id = R.drawable.ste_7280_char_c_text6;
        ii3.name = "ste_7280_char_c_text6";
        steTextsArr.add(ii3);

        IconItem ii4 = new IconItem();
        ii4.id = R.drawable.ste_7280_char_c_text7;
        ii4.name = "ste_7280_char_c_text7";
        steTextsArr.add(ii4);

        IconItem ii5 = new IconItem();
        ii5.id = R.drawable.ste_7280_char_c_text8;
        ii5.name = "ste_7280_char_c_text8";
        steTextsArr.add(ii5);

        IconItem ii6 = new IconItem();
        ii6.id = R.drawable.ste_7280_char_c_text9;
        ii6.name = "ste_7280_char_c_text9";
        steTextsArr.add(ii6);

        IconItem ii7 = new IconItem();
        ii7.id = R.drawable.ste_7280_char_c_text10;
        ii7.name = "ste_7280_char_c_text10";
        steTextsArr.add(ii7);

        IconItem ii8 = new IconItem();
        ii8.id = R.drawable.ste_7280_char_c_text11;
        ii8.name = "ste_7280_char_c_text11";
        steTextsArr.add(ii8);

        IconItem ii9 = new IconItem();
        ii9.id = R.drawable.ste_7280_char_c_text12;
        ii9.name = "ste_7280_char_c_text12";
        steTextsArr.add(ii9);

        IconItem ii10 = new IconItem();
        ii10.id = R.drawable.ste_7280_char_c_text13;
        ii10.name = "ste_7280_char_c_text13";
        steTextsArr.add(ii10);

        IconItem ii11 = new IconItem();
        ii11.id = R.drawable.ste_7280_char_c_text14;
        ii11.name = "ste_7280_char_c_text14";
        steTextsArr.add(ii11);

        IconItem ii12 = new IconItem();
        ii12.id = R.drawable.ste_7280_char_c_text15;
        ii12.name = "ste_7280_char_c_text15";
        steTextsArr.add(ii12);

        IconItem ii13 = new IconItem();
        ii13.id = R.drawable.ste_7280_char_c_text16;
        ii13.name = "ste_7280_char_c_text16";
        steTextsArr.add(ii13);

        IconItem ii14 = new IconItem();
        ii14.id = R.drawable.ste_7280_char_c_text17;
        ii14.name = "ste_7280_char_c_text17";
        steTextsArr.add(ii14);

        IconItem ii15 = new IconItem();
        ii15.id = R.drawable.ste_7280_char_c_text18;
        ii15.name = "ste_7280_char_c_text18";
        steTextsArr.add(ii15);

        IconItem ii16 = new IconItem();
        ii16.id = R.drawable.ste_7280_char_c_text19;
        ii16.name = "ste_7280_char_c_text19";
        steTextsArr.add(ii16);

        IconItem ii17 = new IconItem();
        ii17.id = R.drawable.ste_7280_char_c_text20;
        ii17.name = "ste_7280_char_c_text20";
        steTextsArr.add(ii17);

        IconItem ii18 = new IconItem();
        ii18.id = R.drawable.ste_7280_char_c_text21;
        ii18.name = "ste_7280_char_c_text21";
        steTextsArr.add(ii18);

        // Position in the grid follows insertion order. Index 19, text22, sits in zero-based group
        // 6 (19 / 3) at slot 2 (19 % 3 + 1).
        IconItem ii19 = new IconItem();
        ii19.id = R.drawable.ste_7280_char_c_text22;
        ii19.name = "ste_7280_char_c_text22";
        steTextsArr.add(ii19);

        IconItem ii20 = new IconItem();
        ii20.id = R.drawable.ste_7280_char_c_text23;
        ii20.name = "ste_7280_char_c_text23";
        steTextsArr.add(ii20);

        IconItem ii21 = new IconItem();
        ii21.id = R.drawable.ste_7280_char_c_text24;
        ii21.name = "ste_7280_char_c_text24";
        steTextsArr.add(ii21);

        IconItem ii22 = new IconItem();
        ii22.id = R.drawable.ste_7280_char_c_text25;
        ii22.name = "ste_7280_char_c_text25";
        steTextsArr.add(ii22);

        IconItem ii23 = new IconItem();
        ii23.id = R.drawable.ste_7280_char_c_text26;
        ii23.name = "ste_7280_char_c_text26";
        steTextsArr.add(ii23);

        IconItem ii24 = new IconItem();
        ii24.id = R.drawable.ste_7280_char_c_text27;
        ii24.name = "ste_7280_char_c_text27";
        steTextsArr.add(ii24);

        IconItem ii25 = new IconItem();
        ii25.id = R.drawable.ste_7280_char_c_text28;
        ii25.name = "ste_7280_char_c_text28";
        steTextsArr.add(ii25);

        IconItem ii26 = new IconItem();
        ii26.id = R.drawable.ste_7280_char_c_text29;
        ii26.name = "ste_7280_char_c_text29";
        steTextsArr.add(ii26);

        IconItem ii27 = new IconItem();
        ii27.id = R.drawable.ste_7280_char_c_text30;
        ii27.name = "ste_7280_char_c_text30";
        steTextsArr.add(ii27);

        IconItem ii28 = new IconItem();
        ii28.id = R.drawable.ste_7280_char_c_text31;
        ii28.name = "ste_7280_char_c_text31";
        steTextsArr.add(ii28);

        IconItem ii29 = new IconItem();
        ii29.id = R.drawable.ste_7280_char_c_text32;
        ii29.name = "ste_7280_char_c_text32";
        steTextsArr.add(ii29);

        IconItem ii30 = new IconItem();
        ii30.id = R.drawable.ste_7280_char_c_text33;
        ii30.name = "ste_7280_char_c_text33";
        steTextsArr.add(ii30);

        IconItem ii31 = new IconItem();
        ii31.id = R.drawable.ste_7280_char_c_text34;
        ii31.name = "ste_7280_char_c_text34";
        steTextsArr.add(ii31);

        IconItem ii32 = new IconItem();
        ii32.id = R.drawable.ste_7280_char_c_text35;
        ii32.name = "ste_7280_char_c_text35";
        steTextsArr.add(ii32);

        IconItem ii33 = new IconItem();
        ii33.id = R.drawable.ste_7280_char_c_text36;
        ii33.name = "ste_7280_char_c_text36";
        steTextsArr.add(ii33);

        IconItem ii34 = new IconItem();
        ii34.id = R.drawable.ste_7280_char_c_text37;
        ii34.name = "ste_7280_char_c_text37";
        steTextsArr.add(ii34);

        IconItem ii35 = new IconItem();
        ii35.id = R.drawable.ste_7280_char_c_text38;
        ii35.name = "ste_7280_char_c_text38";
        steTextsArr.add(ii35);

        IconItem ii36 = new IconItem();
        ii36.id = R.drawable.ste_7280_char_c_text39;
        ii36.name = "ste_7280_char_c_text39";
        steTextsArr.add(ii36);

        // Continuing the same mapping, index 37 (text40) falls in zero-based group 12 and is drawn
        // in that group's second slot.
        IconItem ii37 = new IconItem();
        ii37.id = R.drawable.ste_7280_char_c_text40;
        ii37.name = "ste_7280_char_c_text40";
        steTextsArr.add(ii37);

        IconItem ii38 = new IconItem();
        ii38.id = R.drawable.ste_7280_char_c_text41;
        ii38.name = "ste_7280_char_c_text41";
        steTextsArr.add(ii38);

        IconItem ii39 = new IconItem();
        ii39.id = R.drawable.ste_7280_char_c_text42;
        ii39.name = "ste_7280_char_c_text42";
        steTextsArr.add(ii39);

        IconItem ii40 = new IconItem();
        ii40.id = R.drawable.ste_7280_char_c_text43;
        ii40.name = "ste_7280_char_c_text43";
        steTextsArr.add(ii40);

        IconItem ii41 = new IconItem();
        ii41.id = R.drawable.ste_7280_char_c_text44;
        ii41.name = "ste_7280_char_c_text44";
        steTextsArr.add(ii41);

        IconItem ii42 = new IconItem();
        ii42.id = R.drawable.ste_7280_char_c_text45;
        ii42.name = "ste_7280_char_c_text45";
        steTextsArr.add(ii42);

        IconItem ii43 = new IconItem();
        ii43.id = R.drawable.ste_7280_char_c_text46;
        ii43.name = "ste_7280_char_c_text46";
        steTextsArr.add(ii43);

        IconItem ii44 = new IconItem();
        ii44.id = R.drawable.ste_7280_char_c_text47;
        ii44.name = "ste_7280_char_c_text47";
        steTextsArr.add(ii44);

        IconItem ii45 = new IconItem();
        ii45.id = R.drawable.ste_7280_char_c_text48;
        ii45.name = "ste_7280_char_c_text48";
        steTextsArr.add(ii45);

        IconItem ii46 = new IconItem();
        ii46.id = R.drawable.ste_7280_char_c_text49;
        ii46.name = "ste_7280_char_c_text49";
        steTextsArr.add(ii46);

        IconItem ii47 = new IconItem();
        ii47.id = R.drawable.ste_7280_char_c_text50;
        ii47.name = "ste_7280_char_c_text50";
        steTextsArr.add(ii47);

        IconItem ii48 = new IconItem();
        ii48.id = R.drawable.ste_7280_char_c_text51;
        ii48.name = "ste_7280_char_c_text51";
        steTextsArr.add(ii48);

        IconItem ii49 = new IconItem();
        ii49.id = R.drawable.ste_7280_char_c_text52;
        ii49.name = "ste_7280_char_c_text52";
        steTextsArr.add(ii49);

        IconItem ii50 = new IconItem();
        ii50.id = R.drawable.ste_7280_char_c_text53;
        ii50.name = "ste_7280_char_c_text53";
        steTextsArr.add(ii50);

        IconItem ii51 = new IconItem();
        ii51.id = R.drawable.ste_7280_char_c_text54;
        ii51.name = "ste_7280_char_c_text54";
        steTextsArr.add(ii51);

        IconItem ii52 = new IconItem();
        ii52.id = R.drawable.ste_7280_char_c_text55;
        ii52.name = "ste_7280_char_c_text55";
        steTextsArr.add(ii52);

        IconItem ii53 = new IconItem();
        ii53.id = R.drawable.ste_7280_char_c_text56;
        ii53.name = "ste_7280_char_c_text56";
        steTextsArr.add(ii53);

        IconItem ii54 = new IconItem();
        ii54.id = R.drawable.ste_7280_char_c_text57;
        ii54.name = "ste_7280_char_c_text57";
        steTextsArr.add(ii54);

        IconItem ii55 = new IconItem();
        ii55.id = R.drawable.ste_7280_char_c_text58;
        ii55.name = "ste_7280_char_c_text58";
        steTextsArr.add(ii55);

        IconItem ii56 = new IconItem();
        ii56.id = R.drawable.ste_7280_char_c_text59;
        ii56.name = "ste_7280_char_c_text59";
        steTextsArr.add(ii56);

        IconItem ii57 = new IconItem();
        ii57.id = R.drawable.ste_7280_char_c_text60;
        ii57.name = "ste_7280_char_c_text60";
        steTextsArr.add(ii57);

        IconItem ii58 = new IconItem();
        ii58.id = R.drawable.ste_7280_char_c_text61;
        ii58.name = "ste_7280_char_c_text61";
        steTextsArr.add(ii58);

        IconItem ii59 = new IconItem();
        ii59.id = R.drawable.ste_7280_char_c_text62;
        ii59.name = "ste_7280_char_c_text62";
        steTextsArr.add(ii59);

        IconItem ii60 = new IconItem();
        ii60.id = R.drawable.ste_7280_char_c_text63;
        ii60.name = "ste_7280_char_c_text63";
        steTextsArr.add(ii60);

        IconItem ii61 = new IconItem();
        ii61.id = R.drawable.ste_7280_char_c_text64;
        ii61.name = "ste_7280_char_c_text64";
        steTextsArr.add(ii61);

        IconItem ii62 = new IconItem();
        ii62.id = R.drawable.ste_7280_char_c_text65;
        ii62.name = "ste_7280_char_c_text65";
        steTextsArr.add(ii62);

        IconItem ii63 = new IconItem();
        ii63.id = R.drawable.ste_7280_char_c_text66;
        ii63.name = "ste_7280_char_c_text66";
        steTextsArr.add(ii63);

        IconItem ii64 = new IconItem();
        ii64.id = R.drawable.ste_7280_char_c_text67;
        ii64.name = "ste_7280_char_c_text67";
        steTextsArr.add(ii64);

        IconItem ii65 = new IconItem();
        ii65.id = R.drawable.ste_7280_char_c_text68;
        ii65.name = "ste_7280_char_c_text68";
        steTextsArr.add(ii65);

        IconItem ii66 = new IconItem();
        ii66.id = R.drawable.ste_7280_char_c_text69;
        ii66.name = "ste_7280_char_c_text69";
        steTextsArr.add(ii66);

        IconItem ii67 = new IconItem();
        ii67.id = R.drawable.ste_7280_char_c_text70;
        ii67.name = "ste_7280_char_c_text70";
        steTextsArr.add(ii67);

        IconItem ii68 = new IconItem();
        ii68.id = R.drawable.ste_7280_char_c_text71;
        ii68.name = "ste_7280_char_c_text71";
        steTextsArr.add(ii68);

        IconItem ii69 = new IconItem();
        ii69.id = R.drawable.ste_7280_char_c_text72;
        ii69.name = "ste_7280_char_c_text72";
        steTextsArr.add(ii69);

        IconItem ii70 = new IconItem();
        ii70.id = R.drawable.ste_7280_char_c_text73;
        ii70.name = "ste_7280_char_c_text73";
        steTextsArr.add(ii70);

        IconItem ii71 = new IconItem();
        ii71.id = R.drawable.ste_7280_char_c_text74;
        ii71.name = "ste_7280_char_c_text74";
        steTextsArr.add(ii71);

        IconItem ii72 = new IconItem();
        ii72.id = R.drawable.ste_7280_char_c_text75;
        ii72.name = "ste_7280_char_c_text75";
        steTextsArr.add(ii72);

        IconItem ii73 = new IconItem();
        ii73.id = R.drawable.ste_7280_char_c_text76;
        ii73.name = "ste_7280_char_c_text76";
        steTextsArr.add(ii73);

        IconItem ii74 = new IconItem();
        ii74.id = R.drawable.ste_7280_char_c_text77;
        ii74.name = "ste_7280_char_c_text77";
        steTextsArr.add(ii74);

        IconItem ii75 = new IconItem();
        ii75.id = R.drawable.ste_7280_char_c_text78;
        ii75.name = "ste_7280_char_c_text78";
        steTextsArr.add(ii75);

        IconItem ii76 = new IconItem();
        ii76.id = R.drawable.ste_7280_char_c_text79;
        ii76.name = "ste_7280_char_c_text79";
        steTextsArr.add(ii76);

        // Entries after this point keep the rule that the suffix is list index plus three, so
        // index 77 is text80.
        IconItem ii77 = new IconItem();
        ii77.id = R.drawable.ste_7280_char_c_text80;
        ii77.name = "ste_7280_char_c_text80";
        steTextsArr.add(ii77);

        IconItem ii78 = new IconItem();
        ii78.id = R.drawable.ste_7280_char_c_text81;
        ii78.name = "ste_7280_char_c_text81";
        steTextsArr.add(ii78);

        IconItem ii79 = new IconItem();
        ii79.id = R.drawable.ste_7280_char_c_text82;
        ii79.name = "ste_7280_char_c_text82";
        steTextsArr.add(ii79);

        IconItem ii80 = new IconItem();
        ii80.id = R.drawable.ste_7280_char_c_text83;
        ii80.name = "ste_7280_char_c_text83";
        steTextsArr.add(ii80);

        IconItem ii81 = new IconItem();
        ii81.id = R.drawable.ste_7280_char_c_text84;
        ii81.name = "ste_7280_char_c_text84";
        steTextsArr.add(ii81);

        IconItem ii82 = new IconItem();
        ii82.id = R.drawable.ste_7280_char_c_text85;
        ii82.name = "ste_7280_char_c_text85";
        steTextsArr.add(ii82);

        IconItem ii83 = new IconItem();
        ii83.id = R.drawable.ste_7280_char_c_text86;
        ii83.name = "ste_7280_char_c_text86";
        steTextsArr.add(ii83);

        IconItem ii84 = new IconItem();
        ii84.id = R.drawable.ste_7280_char_c_text87;
        ii84.name = "ste_7280_char_c_text87";
        steTextsArr.add(ii84);

        IconItem ii85 = new IconItem();
        ii85.id = R.drawable.ste_7280_char_c_text88;
        ii85.name = "ste_7280_char_c_text88";
        steTextsArr.add(ii85);

        IconItem ii86 = new IconItem();
        ii86.id = R.drawable.ste_7280_char_c_text89;
        ii86.name = "ste_7280_char_c_text89";
        steTextsArr.add(ii86);

        IconItem ii87 = new IconItem();
        ii87.id = R.drawable.ste_7280_char_c_text90;
        ii87.name = "ste_7280_char_c_text90";
        steTextsArr.add(ii87);

        IconItem ii88 = new IconItem();
        ii88.id = R.drawable.ste_7280_char_c_text91;
        ii88.name = "ste_7280_char_c_text91";
        steTextsArr.add(ii88);

        IconItem ii89 = new IconItem();
        ii89.id = R.drawable.ste_7280_char_c_text92;
        ii89.name = "ste_7280_char_c_text92";
        steTextsArr.add(ii89);

        IconItem ii90 = new IconItem();
        ii90.id = R.drawable.ste_7280_char_c_text93;
        ii90.name = "ste_7280_char_c_text93";
        steTextsArr.add(ii90);

        IconItem ii91 = new IconItem();
        ii91.id = R.drawable.ste_7280_char_c_text94;
        ii91.name = "ste_7280_char_c_text94";
        steTextsArr.add(ii91);

        IconItem ii92 = new IconItem();
        ii92.id = R.drawable.ste_7280_char_c_text95;
        ii92.name = "ste_7280_char_c_text95";
        steTextsArr.add(ii92);

        IconItem ii93 = new IconItem();
        ii93.id = R.drawable.ste_7280_char_c_text96;
        ii93.name = "ste_7280_char_c_text96";
        steTextsArr.add(ii93);

        IconItem ii94 = new IconItem();
        ii94.id = R.drawable.ste_7280_char_c_text97;
        ii94.name = "ste_7280_char_c_text97";
        steTextsArr.add(ii94);

        IconItem ii95 = new IconItem();
        ii95.id = R.drawable.ste_7280_char_c_text98;
        ii95.name = "ste_7280_char_c_text98";
        steTextsArr.add(ii95);

        IconItem ii96 = new IconItem();
        ii96.id = R.drawable.ste_7280_char_c_text99;
        ii96.name = "ste_7280_char_c_text99";
        steTextsArr.add(ii96);

        IconItem ii97 = new IconItem();
        ii97.id = R.drawable.ste_7280_char_c_text100;
        ii97.name = "ste_7280_char_c_text100";
        steTextsArr.add(ii97);

        IconItem ii98 = new IconItem();
        ii98.id = R.drawable.ste_7280_char_c_text101;
        ii98.name = "ste_7280_char_c_text101";
        steTextsArr.add(ii98);

        IconItem ii99 = new IconItem();
        ii99.id = R.drawable.ste_7280_char_c_text102;
        ii99.name = "ste_7280_char_c_text102";
        steTextsArr.add(ii99);

        IconItem ii100 = new IconItem();
        ii100.id = R.drawable.ste_7280_char_c_text103;
        ii100.name = "ste_7280_char_c_text103";
        steTextsArr.add(ii100);

        IconItem ii101 = new IconItem();
        ii101.id = R.drawable.ste_7280_char_c_text104;
        ii101.name = "ste_7280_char_c_text104";
        steTextsArr.add(ii101);

        IconItem ii102 = new IconItem();
        ii102.id = R.drawable.ste_7280_char_c_text105;
        ii102.name = "ste_7280_char_c_text105";
        steTextsArr.add(ii102);

        IconItem ii103 = new IconItem();
        ii103.id = R.drawable.ste_7280_char_c_text106;
        ii103.name = "ste_7280_char_c_text106";
        steTextsArr.add(ii103);

        IconItem ii104 = new IconItem();
        ii104.id = R.drawable.ste_7280_char_c_text107;
        ii104.name = "ste_7280_char_c_text107";
        steTextsArr.add(ii104);

        IconItem ii105 = new IconItem();
        ii105.id = R.drawable.ste_7280_char_c_text108;
        ii105.name = "ste_7280_char_c_text108";
        steTextsArr.add(ii105);

        IconItem ii106 = new IconItem();
        ii106.id = R.drawable.ste_7280_char_c_text109;
        ii106.name = "ste_7280_char_c_text109";
        steTextsArr.add(ii106);

        IconItem ii107 = new IconItem();
        ii107.id = R.drawable.ste_7280_char_c_text110;
        ii107.name = "ste_7280_char_c_text110";
        steTextsArr.add(ii107);

        IconItem ii108 = new IconItem();
        ii108.id = R.drawable.ste_7280_char_c_text111;
        ii108.name = "ste_7280_char_c_text111";
        steTextsArr.add(ii108);

        IconItem ii109 = new IconItem();
        ii109.id = R.drawable.ste_7280_char_c_text112;
        ii109.name = "ste_7280_char_c_text112";
        steTextsArr.add(ii109);

        IconItem ii110 = new IconItem();
        ii110.id = R.drawable.ste_7280_char_c_text113;
        ii110.name = "ste_7280_char_c_text113";
        steTextsArr.add(ii110);

        IconItem ii111 = new IconItem();
        ii111.id = R.drawable.ste_7280_char_c_text114;
        ii111.name = "ste_7280_char_c_text114";
        steTextsArr.add(ii111);

        IconItem ii112 = new IconItem();
        ii112.id = R.drawable.ste_7280_char_c_text115;
        ii112.name = "ste_7280_char_c_text115";
        steTextsArr.add(ii112);

        IconItem ii113 = new IconItem();
        ii113.id = R.drawable.ste_7280_char_c_text116;
        ii113.name = "ste_7280_char_c_text116";
        steTextsArr.add(ii113);

        IconItem ii114 = new IconItem();
        ii114.id = R.drawable.ste_7280_char_c_text117;
        ii114.name = "ste_7280_char_c_text117";
        steTextsArr.add(ii114);

        IconItem ii115 = new IconItem();
        ii115.id = R.drawable.ste_7280_char_c_text118;
        ii115.name = "ste_7280_char_c_text118";
        steTextsArr.add(ii115);

        IconItem ii116 = new IconItem();
        ii116.id = R.drawable.ste_7280_char_c_text119;
        ii116.name = "ste_7280_char_c_text119";
        steTextsArr.add(ii116);

        IconItem ii117 = new IconItem();
        ii117.id = R.drawable.ste_7280_char_c_text120;
        ii117.name = "ste_7280_char_c_text120";
        steTextsArr.add(ii117);

        IconItem ii118 = new IconItem();
        ii118.id = R.drawable.ste_7280_char_c_text121;
        ii118.name = "ste_7280_char_c_text121";
        steTextsArr.add(ii118);

        IconItem ii119 = new IconItem();
        ii119.id = R.drawable.ste_7280_char_c_text122;
        ii119.name = "ste_7280_char_c_text122";
        steTextsArr.add(ii119);

        IconItem ii120 = new IconItem();
        ii120.id = R.drawable.ste_7280_char_c_text123;
        ii120.name = "ste_7280_char_c_text123";
        steTextsArr.add(ii120);

        IconItem ii121 = new IconItem();
        ii121.id = R.drawable.ste_7280_char_c_text124;
        ii121.name = "ste_7280_char_c_text124";
        steTextsArr.add(ii121);

        IconItem ii122 = new IconItem();
        ii122.id = R.drawable.ste_7280_char_c_text125;
        ii122.name = "ste_7280_char_c_text125";
        steTextsArr.add(ii122);

        IconItem ii123 = new IconItem();
        ii123.id = R.drawable.ste_7280_char_c_text126;
        ii123.name = "ste_7280_char_c_text126";
        steTextsArr.add(ii123);

        IconItem ii124 = new IconItem();
        ii124.id = R.drawable.ste_7280_char_c_text127;
        ii124.name = "ste_7280_char_c_text127";
        steTextsArr.add(ii124);

        IconItem ii125 = new IconItem();
        ii125.id = R.drawable.ste_7280_char_c_text128;
        ii125.name = "ste_7280_char_c_text128";
        steTextsArr.add(ii125);

        IconItem ii126 = new IconItem();
        ii126.id = R.drawable.ste_7280_char_c_text129;
        ii126.name = "ste_7280_char_c_text129";
        steTextsArr.add(ii126);

        IconItem ii127 = new IconItem();
        ii127.id = R.drawable.ste_7280_char_c_text130;
        ii127.name = "ste_7280_char_c_text130";
        steTextsArr.add(ii127);

        IconItem ii128 = new IconItem();
        ii128.id = R.drawable.ste_7280_char_c_text131;
        ii128.name = "ste_7280_char_c_text131";
        steTextsArr.add(ii128);

        IconItem ii129 = new IconItem();
        ii129.id = R.drawable.ste_7280_char_c_text132;
        ii129.name = "ste_7280_char_c_text132";
        steTextsArr.add(ii129);

        IconItem ii130 = new IconItem();
        ii130.id = R.drawable.ste_7280_char_c_text133;
        ii130.name = "ste_7280_char_c_text133";
        steTextsArr.add(ii130);

        IconItem ii131 = new IconItem();
        ii131.id = R.drawable.ste_7280_char_c_text134;
        ii131.name = "ste_7280_char_c_text134";
        steTextsArr.add(ii131);

        IconItem ii132 = new IconItem();
        ii132.id = R.drawable.ste_7280_char_c_text135;
        ii132.name = "ste_7280_char_c_text135";
        steTextsArr.add(ii132);

        IconItem ii133 = new IconItem();
        ii133.id = R.drawable.ste_7280_char_c_text136;
        ii133.name = "ste_7280_char_c_text136";
        steTextsArr.add(ii133);

        IconItem ii134 = new IconItem();
        ii134.id = R.drawable.ste_7280_char_c_text137;
        ii134.name = "ste_7280_char_c_text137";
        // ii134 is the 135th entry, and 135 = 45 × 3. The last group is therefore full, and every
        // slot in this tab carries a tag.
        steTextsArr.add(ii134);

    }

    /**
     * Fills steIconsArr with 57 items in a hand-set order that does not follow the numeric
     * suffixes. char1 comes first, then 7 to 10, 44, 45, 26 and so on, followed by the i-series i1
     * to i28. The grid shows them in exactly this order.
     */
    private void setPhoto_STE() {
        IconItem ii0 = new IconItem();
        ii0.id = R.drawable.ste_7280_char1;
        ii0.name = "ste_7280_char1";
        steIconsArr.add(ii0);

        IconItem ii1 = new IconItem();
        ii1.id = R.drawable.ste_7280_char7;
        ii1.name = "ste_7280_char7";
        steIconsArr.add(ii1);

        IconItem ii2 = new IconItem();
        ii2.id = R.drawable.ste_7280_char8;
        ii2.name = "ste_7280_char8";
        steIconsArr.add(ii2);

        IconItem ii3 = new IconItem();
        ii3.id = R.drawable.ste_7280_char9;
        ii3.name = "ste_7280_char9";
        steIconsArr.add(ii3);

        IconItem ii4 = new IconItem();
        ii4.id = R.drawable.ste_7280_char10;
        ii4.name = "ste_7280_char10";
        steIconsArr.add(ii4);

        IconItem ii5 = new IconItem();
        ii5.id = R.drawable.ste_7280_char44;
        ii5.name = "ste_7280_char44";
        steIconsArr.add(ii5);

        IconItem ii6 = new IconItem();
        ii6.id = R.drawable.ste_7280_char45;
        ii6.name = "ste_7280_char45";
        steIconsArr.add(ii6);

        IconItem ii7 = new IconItem();
        ii7.id = R.drawable.ste_7280_char26;
        ii7.name = "ste_7280_char26";
        steIconsArr.add(ii7);

        IconItem ii8 = new IconItem();
        ii8.id = R.drawable.ste_7280_char27;
        ii8.name = "ste_7280_char27";
        steIconsArr.add(ii8);

        // Index 9 (char4) opens the fourth group, since groups begin at indices 0, 3, 6 and 9.
        IconItem ii9 = new IconItem();
        ii9.id = R.drawable.ste_7280_char4;
        ii9.name = "ste_7280_char4";
        steIconsArr.add(ii9);

        IconItem ii10 = new IconItem();
        ii10.id = R.drawable.ste_7280_char6;
        ii10.name = "ste_7280_char6";
        steIconsArr.add(ii10);

        IconItem ii11 = new IconItem();
        ii11.id = R.drawable.ste_7280_char2;
        ii11.name = "ste_7280_char2";
        steIconsArr.add(ii11);

        IconItem ii12 = new IconItem();
        ii12.id = R.drawable.ste_7280_char23;
        ii12.name = "ste_7280_char23";
        steIconsArr.add(ii12);

        IconItem ii13 = new IconItem();
        ii13.id = R.drawable.ste_7280_char25;
        ii13.name = "ste_7280_char25";
        steIconsArr.add(ii13);

        IconItem ii14 = new IconItem();
        ii14.id = R.drawable.ste_7280_char24;
        ii14.name = "ste_7280_char24";
        steIconsArr.add(ii14);

        IconItem ii15 = new IconItem();
        ii15.id = R.drawable.ste_7280_char30;
        ii15.name = "ste_7280_char30";
        steIconsArr.add(ii15);

        IconItem ii16 = new IconItem();
        ii16.id = R.drawable.ste_7280_char3;
        ii16.name = "ste_7280_char3";
        steIconsArr.add(ii16);

        IconItem ii17 = new IconItem();
        ii17.id = R.drawable.ste_7280_char18;
        ii17.name = "ste_7280_char18";
        steIconsArr.add(ii17);

        IconItem ii18 = new IconItem();
        ii18.id = R.drawable.ste_7280_char19;
        ii18.name = "ste_7280_char19";
        steIconsArr.add(ii18);

        IconItem ii19 = new IconItem();
        ii19.id = R.drawable.ste_7280_char20;
        ii19.name = "ste_7280_char20";
        steIconsArr.add(ii19);

        IconItem ii20 = new IconItem();
        ii20.id = R.drawable.ste_7280_char21;
        ii20.name = "ste_7280_char21";
        steIconsArr.add(ii20);

        IconItem ii21 = new IconItem();
        ii21.id = R.drawable.ste_7280_char17;
        ii21.name = "ste_7280_char17";
        steIconsArr.add(ii21);

        IconItem ii22 = new IconItem();
        ii22.id = R.drawable.ste_7280_char38;
        ii22.name = "ste_7280_char38";
        steIconsArr.add(ii22);

        IconItem ii23 = new IconItem();
        ii23.id = R.drawable.ste_7280_char39;
        ii23.name = "ste_7280_char39";
        steIconsArr.add(ii23);

        IconItem ii24 = new IconItem();
        ii24.id = R.drawable.ste_7280_char40;
        ii24.name = "ste_7280_char40";
        steIconsArr.add(ii24);

        IconItem ii25 = new IconItem();
        ii25.id = R.drawable.ste_7280_char41;
        ii25.name = "ste_7280_char41";
        steIconsArr.add(ii25);

        IconItem ii26 = new IconItem();
        ii26.id = R.drawable.ste_7280_char42;
        ii26.name = "ste_7280_char42";
        steIconsArr.add(ii26);

        IconItem ii27 = new IconItem();
        ii27.id = R.drawable.ste_7280_char43;
        ii27.name = "ste_7280_char43";
        steIconsArr.add(ii27);

        IconItem ii28= new IconItem();
        ii28.id = R.drawable.ste_7280_char28;
        ii28.name = "ste_7280_char28";
        steIconsArr.add(ii28);

        // The i-series starts at index 29. i1 to i28 are appended in numeric order after the 29
        // numbered char entries.
        IconItem ii29= new IconItem();
        ii29.id = R.drawable.ste_7280_char_i1;
        ii29.name = "ste_7280_char_i1";
        steIconsArr.add(ii29);

        IconItem ii30= new IconItem();
        ii30.id = R.drawable.ste_7280_char_i2;
        ii30.name = "ste_7280_char_i2";
        steIconsArr.add(ii30);

        IconItem ii31= new IconItem();
        ii31.id = R.drawable.ste_7280_char_i3;
        ii31.name = "ste_7280_char_i3";
        steIconsArr.add(ii31);

        IconItem ii32= new IconItem();
        ii32.id = R.drawable.ste_7280_char_i4;
        ii32.name = "ste_7280_char_i4";
        steIconsArr.add(ii32);

        IconItem ii33= new IconItem();
        ii33.id = R.drawable.ste_7280_char_i5;
        ii33.name = "ste_7280_char_i5";
        steIconsArr.add(ii33);

        IconItem ii34= new IconItem();
        ii34.id = R.drawable.ste_7280_char_i6;
        ii34.name = "ste_7280_char_i6";
        steIconsArr.add(ii34);

        IconItem ii35= new IconItem();
        ii35.id = R.drawable.ste_7280_char_i7;
        ii35.name = "ste_7280_char_i7";
        steIconsArr.add(ii35);

        IconItem ii36= new IconItem();
        ii36.id = R.drawable.ste_7280_char_i8;
        ii36.name = "ste_7280_char_i8";
        steIconsArr.add(ii36);

        IconItem ii37= new IconItem();
        ii37.id = R.drawable.ste_7280_char_i9;
        ii37.name = "ste_7280_char_i9";
        steIconsArr.add(ii37);

        IconItem ii38= new IconItem();
        ii38.id = R.drawable.ste_7280_char_i10;
        ii38.name = "ste_7280_char_i10";
        steIconsArr.add(ii38);

        IconItem ii39= new IconItem();
        ii39.id = R.drawable.ste_7280_char_i11;
        ii39.name = "ste_7280_char_i11";
        steIconsArr.add(ii39);

        IconItem ii40= new IconItem();
        ii40.id = R.drawable.ste_7280_char_i12;
        ii40.name = "ste_7280_char_i12";
        steIconsArr.add(ii40);

        IconItem ii41= new IconItem();
        ii41.id = R.drawable.ste_7280_char_i13;
        ii41.name = "ste_7280_char_i13";
        steIconsArr.add(ii41);

        IconItem ii42= new IconItem();
        ii42.id = R.drawable.ste_7280_char_i14;
        ii42.name = "ste_7280_char_i14";
        steIconsArr.add(ii42);

        IconItem ii43= new IconItem();
        ii43.id = R.drawable.ste_7280_char_i15;
        ii43.name = "ste_7280_char_i15";
        steIconsArr.add(ii43);

        IconItem ii44= new IconItem();
        ii44.id = R.drawable.ste_7280_char_i16;
        ii44.name = "ste_7280_char_i16";
        steIconsArr.add(ii44);

        IconItem ii45= new IconItem();
        ii45.id = R.drawable.ste_7280_char_i17;
        ii45.name = "ste_7280_char_i17";
        steIconsArr.add(ii45);

        IconItem ii46= new IconItem();
        ii46.id = R.drawable.ste_7280_char_i18;
        ii46.name = "ste_7280_char_i18";
        steIconsArr.add(ii46);

        IconItem ii47= new IconItem();
        ii47.id = R.drawable.ste_7280_char_i19;
        ii47.name = "ste_7280_char_i19";
        steIconsArr.add(ii47);

        IconItem ii48= new IconItem();
        ii48.id = R.drawable.ste_7280_char_i20;
        ii48.name = "ste_7280_char_i20";
        steIconsArr.add(ii48);

        IconItem ii49= new IconItem();
        ii49.id = R.drawable.ste_7280_char_i21;
        ii49.name = "ste_7280_char_i21";
        steIconsArr.add(ii49);

        IconItem ii50= new IconItem();
        ii50.id = R.drawable.ste_7280_char_i22;
        ii50.name = "ste_7280_char_i22";
        steIconsArr.add(ii50);

        IconItem ii51= new IconItem();
        ii51.id = R.drawable.ste_7280_char_i23;
        ii51.name = "ste_7280_char_i23";
        steIconsArr.add(ii51);

        IconItem ii52= new IconItem();
        ii52.id = R.drawable.ste_7280_char_i24;
        ii52.name = "ste_7280_char_i24";
        steIconsArr.add(ii52);

        IconItem ii53= new IconItem();
        ii53.id = R.drawable.ste_7280_char_i25;
        ii53.name = "ste_7280_char_i25";
        steIconsArr.add(ii53);

        IconItem ii54= new IconItem();
        ii54.id = R.drawable.ste_7280_char_i26;
        ii54.name = "ste_7280_char_i26";
        steIconsArr.add(ii54);

        IconItem ii55= new IconItem();
        ii55.id = R.drawable.ste_7280_char_i27;
        ii55.name = "ste_7280_char_i27";
        steIconsArr.add(ii55);

        IconItem ii56= new IconItem();
        ii56.id = R.drawable.ste_7280_char_i28;
        ii56.name = "ste_7280_char_i28";
        // ii56 is the 57th entry, and 57 = 19 × 3, so the STE grid also ends with a full group.
        steIconsArr.add(ii56);

    }


    /**
     * Fills everydayIconsArr with 110 items whose three-digit suffix equals list position plus
     * one. For example, index 0 is house_001 and index 109 is paw_110. Picks from this list are
     * the ones paymentAlertNoti can block.
     */
    private void setPhoto_everyday() {
        IconItem ii0 = new IconItem();
        ii0.id = R.drawable.ste_7280_char_house_001;
        ii0.name = "ste_7280_char_house_001";
        everydayIconsArr.add(ii0);

        IconItem ii1 = new IconItem();
        ii1.id = R.drawable.ste_7280_char_pillow_002;
        ii1.name = "ste_7280_char_pillow_002";
        everydayIconsArr.add(ii1);

        IconItem ii2 = new IconItem();
        ii2.id = R.drawable.ste_7280_char_clock_003;
        ii2.name = "ste_7280_char_clock_003";
        everydayIconsArr.add(ii2);

        IconItem ii3 = new IconItem();
        ii3.id = R.drawable.ste_7280_char_digital_clock_004;
        ii3.name = "ste_7280_char_digital_clock_004";
        everydayIconsArr.add(ii3);

        IconItem ii4 = new IconItem();
        ii4.id = R.drawable.ste_7280_char_toothbrush_005;
        ii4.name = "ste_7280_char_toothbrush_005";
        everydayIconsArr.add(ii4);

        IconItem ii5 = new IconItem();
        ii5.id = R.drawable.ste_7280_char_bathtub_006;
        ii5.name = "ste_7280_char_bathtub_006";
        everydayIconsArr.add(ii5);

        IconItem ii6 = new IconItem();
        ii6.id = R.drawable.ste_7280_char_breakfast_007;
        ii6.name = "ste_7280_char_breakfast_007";
        everydayIconsArr.add(ii6);

        IconItem ii7 = new IconItem();
        ii7.id = R.drawable.ste_7280_char_toast_008;
        ii7.name = "ste_7280_char_toast_008";
        everydayIconsArr.add(ii7);

        IconItem ii8 = new IconItem();
        ii8.id = R.drawable.ste_7280_char_croissant_009;
        ii8.name = "ste_7280_char_croissant_009";
        everydayIconsArr.add(ii8);

        IconItem ii9 = new IconItem();
        ii9.id = R.drawable.ste_7280_char_cupcake_010;
        ii9.name = "ste_7280_char_cupcake_010";
        everydayIconsArr.add(ii9);

        IconItem ii10 = new IconItem();
        ii10.id = R.drawable.ste_7280_char_coffee_011;
        ii10.name = "ste_7280_char_coffee_011";
        everydayIconsArr.add(ii10);

        IconItem ii11 = new IconItem();
        ii11.id = R.drawable.ste_7280_char_drip_coffee_012;
        ii11.name = "ste_7280_char_drip_coffee_012";
        everydayIconsArr.add(ii11);

        IconItem ii12 = new IconItem();
        ii12.id = R.drawable.ste_7280_char_coffee_takeaway_013;
        ii12.name = "ste_7280_char_coffee_takeaway_013";
        everydayIconsArr.add(ii12);

        IconItem ii13 = new IconItem();
        ii13.id = R.drawable.ste_7280_char_tea_014;
        ii13.name = "ste_7280_char_tea_014";
        everydayIconsArr.add(ii13);

        IconItem ii14 = new IconItem();
        ii14.id = R.drawable.ste_7280_char_water_015;
        ii14.name = "ste_7280_char_water_015";
        everydayIconsArr.add(ii14);

        IconItem ii15 = new IconItem();
        ii15.id = R.drawable.ste_7280_char_wine_016;
        ii15.name = "ste_7280_char_wine_016";
        everydayIconsArr.add(ii15);

        IconItem ii16 = new IconItem();
        ii16.id = R.drawable.ste_7280_char_taco_017;
        ii16.name = "ste_7280_char_taco_017";
        everydayIconsArr.add(ii16);

        IconItem ii17 = new IconItem();
        ii17.id = R.drawable.ste_7280_char_popcorn_018;
        ii17.name = "ste_7280_char_popcorn_018";
        everydayIconsArr.add(ii17);

        IconItem ii18 = new IconItem();
        ii18.id = R.drawable.ste_7280_char_apple_019;
        ii18.name = "ste_7280_char_apple_019";
        everydayIconsArr.add(ii18);

        IconItem ii19 = new IconItem();
        ii19.id = R.drawable.ste_7280_char_watermelon_020;
        ii19.name = "ste_7280_char_watermelon_020";
        everydayIconsArr.add(ii19);

        IconItem ii20 = new IconItem();
        ii20.id = R.drawable.ste_7280_char_pineapple_021;
        ii20.name = "ste_7280_char_pineapple_021";
        everydayIconsArr.add(ii20);

        IconItem ii21 = new IconItem();
        ii21.id = R.drawable.ste_7280_char_broccoli_022;
        ii21.name = "ste_7280_char_broccoli_022";
        everydayIconsArr.add(ii21);

        IconItem ii22 = new IconItem();
        ii22.id = R.drawable.ste_7280_char_grocery_023;
        ii22.name = "ste_7280_char_grocery_023";
        everydayIconsArr.add(ii22);

        IconItem ii23 = new IconItem();
        ii23.id = R.drawable.ste_7280_char_cutlery_024;
        ii23.name = "ste_7280_char_cutlery_024";
        everydayIconsArr.add(ii23);

        IconItem ii24 = new IconItem();
        ii24.id = R.drawable.ste_7280_char_kettle_025;
        ii24.name = "ste_7280_char_kettle_025";
        everydayIconsArr.add(ii24);

        IconItem ii25 = new IconItem();
        ii25.id = R.drawable.ste_7280_char_pan_026;
        ii25.name = "ste_7280_char_pan_026";
        everydayIconsArr.add(ii25);

        IconItem ii26 = new IconItem();
        ii26.id = R.drawable.ste_7280_char_spatula_027;
        ii26.name = "ste_7280_char_spatula_027";
        everydayIconsArr.add(ii26);

        IconItem ii27 = new IconItem();
        ii27.id = R.drawable.ste_7280_char_measuring_spoon_028;
        ii27.name = "ste_7280_char_measuring_spoon_028";
        everydayIconsArr.add(ii27);

        IconItem ii28 = new IconItem();
        ii28.id = R.drawable.ste_7280_char_hand_mixer_029;
        ii28.name = "ste_7280_char_hand_mixer_029";
        everydayIconsArr.add(ii28);

        IconItem ii29 = new IconItem();
        ii29.id = R.drawable.ste_7280_char_fridge_030;
        ii29.name = "ste_7280_char_fridge_030";
        everydayIconsArr.add(ii29);

        // Index 30 (washing_machine_031) starts zero-based group 10, since 30 / 3 is 10 with no
        // remainder.
        IconItem ii30 = new IconItem();
        ii30.id = R.drawable.ste_7280_char_washing_machine_031;
        ii30.name = "ste_7280_char_washing_machine_031";
        everydayIconsArr.add(ii30);

        IconItem ii31 = new IconItem();
        ii31.id = R.drawable.ste_7280_char_wash_dish_032;
        ii31.name = "ste_7280_char_wash_dish_032";
        everydayIconsArr.add(ii31);

        IconItem ii32 = new IconItem();
        ii32.id = R.drawable.ste_7280_char_spray_033;
        ii32.name = "ste_7280_char_spray_033";
        everydayIconsArr.add(ii32);

        IconItem ii33 = new IconItem();
        ii33.id = R.drawable.ste_7280_char_hanger_034;
        ii33.name = "ste_7280_char_hanger_034";
        everydayIconsArr.add(ii33);

        IconItem ii34 = new IconItem();
        ii34.id = R.drawable.ste_7280_char_broom_035;
        ii34.name = "ste_7280_char_broom_035";
        everydayIconsArr.add(ii34);

        IconItem ii35 = new IconItem();
        ii35.id = R.drawable.ste_7280_char_vacuum_036;
        ii35.name = "ste_7280_char_vacuum_036";
        everydayIconsArr.add(ii35);

        IconItem ii36 = new IconItem();
        ii36.id = R.drawable.ste_7280_char_garbage_bin_037;
        ii36.name = "ste_7280_char_garbage_bin_037";
        everydayIconsArr.add(ii36);

        IconItem ii37 = new IconItem();
        ii37.id = R.drawable.ste_7280_char_bag_038;
        ii37.name = "ste_7280_char_bag_038";
        everydayIconsArr.add(ii37);

        IconItem ii38 = new IconItem();
        ii38.id = R.drawable.ste_7280_char_top_039;
        ii38.name = "ste_7280_char_top_039";
        everydayIconsArr.add(ii38);

        IconItem ii39 = new IconItem();
        ii39.id = R.drawable.ste_7280_char_necktie_040;
        ii39.name = "ste_7280_char_necktie_040";
        everydayIconsArr.add(ii39);

        IconItem ii40 = new IconItem();
        ii40.id = R.drawable.ste_7280_char_glasses_041;
        ii40.name = "ste_7280_char_glasses_041";
        everydayIconsArr.add(ii40);

        IconItem ii41 = new IconItem();
        ii41.id = R.drawable.ste_7280_char_ring_042;
        ii41.name = "ste_7280_char_ring_042";
        everydayIconsArr.add(ii41);

        IconItem ii42 = new IconItem();
        ii42.id = R.drawable.ste_7280_char_envelope_043;
        ii42.name = "ste_7280_char_envelope_043";
        everydayIconsArr.add(ii42);

        IconItem ii43 = new IconItem();
        ii43.id = R.drawable.ste_7280_char_pencil_044;
        ii43.name = "ste_7280_char_pencil_044";
        everydayIconsArr.add(ii43);

        IconItem ii44 = new IconItem();
        ii44.id = R.drawable.ste_7280_char_pen_045;
        ii44.name = "ste_7280_char_pen_045";
        everydayIconsArr.add(ii44);

        IconItem ii45 = new IconItem();
        ii45.id = R.drawable.ste_7280_char_notebook_046;
        ii45.name = "ste_7280_char_notebook_046";
        everydayIconsArr.add(ii45);

        IconItem ii46 = new IconItem();
        ii46.id = R.drawable.ste_7280_char_diary_047;
        ii46.name = "ste_7280_char_diary_047";
        everydayIconsArr.add(ii46);

        IconItem ii47 = new IconItem();
        ii47.id = R.drawable.ste_7280_char_scissors_048;
        ii47.name = "ste_7280_char_scissors_048";
        everydayIconsArr.add(ii47);

        IconItem ii48 = new IconItem();
        ii48.id = R.drawable.ste_7280_char_clip_049;
        ii48.name = "ste_7280_char_clip_049";
        everydayIconsArr.add(ii48);

        IconItem ii49 = new IconItem();
        ii49.id = R.drawable.ste_7280_char_phone_050;
        ii49.name = "ste_7280_char_phone_050";
        everydayIconsArr.add(ii49);

        IconItem ii50 = new IconItem();
        ii50.id = R.drawable.ste_7280_char_laptop_051;
        ii50.name = "ste_7280_char_laptop_051";
        everydayIconsArr.add(ii50);

        IconItem ii51 = new IconItem();
        ii51.id = R.drawable.ste_7280_char_tv_052;
        ii51.name = "ste_7280_char_tv_052";
        everydayIconsArr.add(ii51);

        IconItem ii52 = new IconItem();
        ii52.id = R.drawable.ste_7280_char_cassette_053;
        ii52.name = "ste_7280_char_cassette_053";
        everydayIconsArr.add(ii52);

        IconItem ii53 = new IconItem();
        ii53.id = R.drawable.ste_7280_char_camera_054;
        ii53.name = "ste_7280_char_camera_054";
        everydayIconsArr.add(ii53);

        IconItem ii54 = new IconItem();
        ii54.id = R.drawable.ste_7280_char_heaphone_055;
        ii54.name = "ste_7280_char_heaphone_055";
        everydayIconsArr.add(ii54);

        IconItem ii55 = new IconItem();
        ii55.id = R.drawable.ste_7280_char_music_056;
        ii55.name = "ste_7280_char_music_056";
        everydayIconsArr.add(ii55);

        IconItem ii56 = new IconItem();
        ii56.id = R.drawable.ste_7280_char_film_057;
        ii56.name = "ste_7280_char_film_057";
        everydayIconsArr.add(ii56);

        IconItem ii57 = new IconItem();
        ii57.id = R.drawable.ste_7280_char_game_058;
        ii57.name = "ste_7280_char_game_058";
        everydayIconsArr.add(ii57);

        IconItem ii58 = new IconItem();
        ii58.id = R.drawable.ste_7280_char_painting_059;
        ii58.name = "ste_7280_char_painting_059";
        everydayIconsArr.add(ii58);

        IconItem ii59 = new IconItem();
        ii59.id = R.drawable.ste_7280_char_baseball_060;
        ii59.name = "ste_7280_char_baseball_060";
        everydayIconsArr.add(ii59);

        IconItem ii60 = new IconItem();
        ii60.id = R.drawable.ste_7280_char_basketball_061;
        ii60.name = "ste_7280_char_basketball_061";
        everydayIconsArr.add(ii60);

        IconItem ii61 = new IconItem();
        ii61.id = R.drawable.ste_7280_char_tennis_062;
        ii61.name = "ste_7280_char_tennis_062";
        everydayIconsArr.add(ii61);

        IconItem ii62 = new IconItem();
        ii62.id = R.drawable.ste_7280_char_soccer_063;
        ii62.name = "ste_7280_char_soccer_063";
        everydayIconsArr.add(ii62);

        IconItem ii63 = new IconItem();
        ii63.id = R.drawable.ste_7280_char_barbell_064;
        ii63.name = "ste_7280_char_barbell_064";
        everydayIconsArr.add(ii63);

        IconItem ii64 = new IconItem();
        ii64.id = R.drawable.ste_7280_char_shoes_065;
        ii64.name = "ste_7280_char_shoes_065";
        everydayIconsArr.add(ii64);

        IconItem ii65 = new IconItem();
        ii65.id = R.drawable.ste_7280_char_skipping_rope_066;
        ii65.name = "ste_7280_char_skipping_rope_066";
        everydayIconsArr.add(ii65);

        IconItem ii66 = new IconItem();
        ii66.id = R.drawable.ste_7280_char_stethoscope_067;
        ii66.name = "ste_7280_char_stethoscope_067";
        everydayIconsArr.add(ii66);

        IconItem ii67 = new IconItem();
        ii67.id = R.drawable.ste_7280_char_pills_068;
        ii67.name = "ste_7280_char_pills_068";
        everydayIconsArr.add(ii67);

        IconItem ii68 = new IconItem();
        ii68.id = R.drawable.ste_7280_char_dental_069;
        ii68.name = "ste_7280_char_dental_069";
        everydayIconsArr.add(ii68);

        IconItem ii69 = new IconItem();
        ii69.id = R.drawable.ste_7280_char_mask_070;
        ii69.name = "ste_7280_char_mask_070";
        everydayIconsArr.add(ii69);

        IconItem ii70 = new IconItem();
        ii70.id = R.drawable.ste_7280_char_credit_card_071;
        ii70.name = "ste_7280_char_credit_card_071";
        everydayIconsArr.add(ii70);

        IconItem ii71 = new IconItem();
        ii71.id = R.drawable.ste_7280_char_money_072;
        ii71.name = "ste_7280_char_money_072";
        everydayIconsArr.add(ii71);

        IconItem ii72 = new IconItem();
        ii72.id = R.drawable.ste_7280_char_piggy_073;
        ii72.name = "ste_7280_char_piggy_073";
        everydayIconsArr.add(ii72);

        IconItem ii73 = new IconItem();
        ii73.id = R.drawable.ste_7280_char_purse_074;
        ii73.name = "ste_7280_char_purse_074";
        everydayIconsArr.add(ii73);

        IconItem ii74 = new IconItem();
        ii74.id = R.drawable.ste_7280_char_map_075;
        ii74.name = "ste_7280_char_map_075";
        everydayIconsArr.add(ii74);

        IconItem ii75 = new IconItem();
        ii75.id = R.drawable.ste_7280_char_luggage_076;
        ii75.name = "ste_7280_char_luggage_076";
        everydayIconsArr.add(ii75);

        IconItem ii76 = new IconItem();
        ii76.id = R.drawable.ste_7280_char_passport_077;
        ii76.name = "ste_7280_char_passport_077";
        everydayIconsArr.add(ii76);

        IconItem ii77 = new IconItem();
        ii77.id = R.drawable.ste_7280_char_campfire_078;
        ii77.name = "ste_7280_char_campfire_078";
        everydayIconsArr.add(ii77);

        IconItem ii78 = new IconItem();
        ii78.id = R.drawable.ste_7280_char_camping_tent_079;
        ii78.name = "ste_7280_char_camping_tent_079";
        everydayIconsArr.add(ii78);

        IconItem ii79 = new IconItem();
        ii79.id = R.drawable.ste_7280_char_hot_air_balloon_080;
        ii79.name = "ste_7280_char_hot_air_balloon_080";
        everydayIconsArr.add(ii79);

        IconItem ii80 = new IconItem();
        ii80.id = R.drawable.ste_7280_char_plane_081;
        ii80.name = "ste_7280_char_plane_081";
        everydayIconsArr.add(ii80);

        IconItem ii81 = new IconItem();
        ii81.id = R.drawable.ste_7280_char_scooter_082;
        ii81.name = "ste_7280_char_scooter_082";
        everydayIconsArr.add(ii81);

        IconItem ii82 = new IconItem();
        ii82.id = R.drawable.ste_7280_char_car_083;
        ii82.name = "ste_7280_char_car_083";
        everydayIconsArr.add(ii82);

        IconItem ii83 = new IconItem();
        ii83.id = R.drawable.ste_7280_char_fuel_084;
        ii83.name = "ste_7280_char_fuel_084";
        everydayIconsArr.add(ii83);

        IconItem ii84 = new IconItem();
        ii84.id = R.drawable.ste_7280_char_sun_085;
        ii84.name = "ste_7280_char_sun_085";
        everydayIconsArr.add(ii84);

        IconItem ii85 = new IconItem();
        ii85.id = R.drawable.ste_7280_char_cloud_086;
        ii85.name = "ste_7280_char_cloud_086";
        everydayIconsArr.add(ii85);

        IconItem ii86 = new IconItem();
        ii86.id = R.drawable.ste_7280_char_rain_087;
        ii86.name = "ste_7280_char_rain_087";
        everydayIconsArr.add(ii86);

        IconItem ii87 = new IconItem();
        ii87.id = R.drawable.ste_7280_char_thunder_088;
        ii87.name = "ste_7280_char_thunder_088";
        everydayIconsArr.add(ii87);

        IconItem ii88 = new IconItem();
        ii88.id = R.drawable.ste_7280_char_snow_089;
        ii88.name = "ste_7280_char_snow_089";
        everydayIconsArr.add(ii88);

        IconItem ii89 = new IconItem();
        ii89.id = R.drawable.ste_7280_char_rainbow_090;
        ii89.name = "ste_7280_char_rainbow_090";
        everydayIconsArr.add(ii89);

        IconItem ii90 = new IconItem();
        ii90.id = R.drawable.ste_7280_char_moon_091;
        ii90.name = "ste_7280_char_moon_091";
        everydayIconsArr.add(ii90);

        IconItem ii91 = new IconItem();
        ii91.id = R.drawable.ste_7280_char_star_092;
        ii91.name = "ste_7280_char_star_092";
        everydayIconsArr.add(ii91);

        IconItem ii92 = new IconItem();
        ii92.id = R.drawable.ste_7280_char_umbrella_093;
        ii92.name = "ste_7280_char_umbrella_093";
        everydayIconsArr.add(ii92);

        IconItem ii93 = new IconItem();
        ii93.id = R.drawable.ste_7280_char_cactus_094;
        ii93.name = "ste_7280_char_cactus_094";
        everydayIconsArr.add(ii93);

        IconItem ii94 = new IconItem();
        ii94.id = R.drawable.ste_7280_char_plant_095;
        ii94.name = "ste_7280_char_plant_095";
        everydayIconsArr.add(ii94);

        IconItem ii95 = new IconItem();
        ii95.id = R.drawable.ste_7280_char_clover_096;
        ii95.name = "ste_7280_char_clover_096";
        everydayIconsArr.add(ii95);

        IconItem ii96 = new IconItem();
        ii96.id = R.drawable.ste_7280_char_forest_097;
        ii96.name = "ste_7280_char_forest_097";
        everydayIconsArr.add(ii96);

        IconItem ii97 = new IconItem();
        ii97.id = R.drawable.ste_7280_char_watering_can_098;
        ii97.name = "ste_7280_char_watering_can_098";
        everydayIconsArr.add(ii97);

        IconItem ii98 = new IconItem();
        ii98.id = R.drawable.ste_7280_char_stroller_099;
        ii98.name = "ste_7280_char_stroller_099";
        everydayIconsArr.add(ii98);

        IconItem ii99 = new IconItem();
        ii99.id = R.drawable.ste_7280_char_milk_bottle_100;
        ii99.name = "ste_7280_char_milk_bottle_100";
        everydayIconsArr.add(ii99);

        IconItem ii100 = new IconItem();
        ii100.id = R.drawable.ste_7280_char_bib_101;
        ii100.name = "ste_7280_char_bib_101";
        everydayIconsArr.add(ii100);

        IconItem ii101 = new IconItem();
        ii101.id = R.drawable.ste_7280_char_cradle_102;
        ii101.name = "ste_7280_char_cradle_102";
        everydayIconsArr.add(ii101);

        IconItem ii102 = new IconItem();
        ii102.id = R.drawable.ste_7280_char_balloons_103;
        ii102.name = "ste_7280_char_balloons_103";
        everydayIconsArr.add(ii102);

        IconItem ii103 = new IconItem();
        ii103.id = R.drawable.ste_7280_char_cake_104;
        ii103.name = "ste_7280_char_cake_104";
        everydayIconsArr.add(ii103);

        IconItem ii104 = new IconItem();
        ii104.id = R.drawable.ste_7280_char_flag_105;
        ii104.name = "ste_7280_char_flag_105";
        everydayIconsArr.add(ii104);

        IconItem ii105 = new IconItem();
        ii105.id = R.drawable.ste_7280_char_firework_106;
        ii105.name = "ste_7280_char_firework_106";
        everydayIconsArr.add(ii105);

        IconItem ii106 = new IconItem();
        ii106.id = R.drawable.ste_7280_char_lightbulb_107;
        ii106.name = "ste_7280_char_lightbulb_107";
        everydayIconsArr.add(ii106);

        IconItem ii107 = new IconItem();
        ii107.id = R.drawable.ste_7280_char_tools_108;
        ii107.name = "ste_7280_char_tools_108";
        everydayIconsArr.add(ii107);

        IconItem ii108 = new IconItem();
        ii108.id = R.drawable.ste_7280_char_like_109;
        ii108.name = "ste_7280_char_like_109";
        everydayIconsArr.add(ii108);

        IconItem ii109 = new IconItem();
        ii109.id = R.drawable.ste_7280_char_paw_110;
        ii109.name = "ste_7280_char_paw_110";
        // ii109 is the 110th entry, and 110 = 36 × 3 + 2. The last group therefore shows like_109
        // and paw_110, with an untagged third slot whose taps are ignored.
        everydayIconsArr.add(ii109);


    }
}
