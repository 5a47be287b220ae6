/*
 * Shows a small ledger card with income, expense and their difference for a period derived from a
 * given day. The constructor inflates the layout and caches its child views. viewLoad reads
 * display settings from UserManager, gets totals from SQLiteProc for the period bounds from
 * CommonUtil.getSelectDate, and styles and fills the card. It also switches spacer rows depending
 * on whether a title is given. Taps on the setting button and the ledger area go to the listener
 * passed to setEventListener.
 */
package kr.co.cysaria.schmemo.custommain;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.HashMap;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.custommainListener.CustomLedgerSmallListener;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.UserManager;

public class CustomLedgerSmall extends LinearLayout {
	private Context mContext;

	private  CustomLedgerSmallListener listener;

	private boolean isMainActReplace = false;

	private RelativeLayout rl_root;
	private LinearLayout ll_title;
	private ImageView iv_title;
	private TextView tv_title;
	private LinearLayout ll_ledger;
	private LinearLayout ll_date;
	private TextView tv_date;
	private LinearLayout ll_in_top12;
	private LinearLayout ll_in_top17;
	private TextView tv_in_title;
	private TextView tv_in;
	private LinearLayout ll_out_top10;
	private LinearLayout ll_out_top15;
	private TextView tv_out_title;
	private TextView tv_out;
	private LinearLayout ll_total_top10;
	private LinearLayout ll_total_top15;
	private TextView tv_total_title;
	private TextView tv_total;
	private LinearLayout ll_top_space;
	private LinearLayout ll_bottom_space;
	private RelativeLayout rl_setting;
	private ImageView iv_setting;

	/**
	 * Set from viewLoad's total_cnt and read when the setting button is clicked, so the latest
	 * viewLoad call decides the value sent.
	 */
	private int itemIdx = 0;
	/**
	 * Set from viewLoad's idx argument.
	 */
	public int itemCount = 0;
	private SQLiteProc sqliteProc;
	
	public  CustomLedgerSmall(Context context) {
		this(context, null);
	}

	public  CustomLedgerSmall(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CustomLedgerSmall(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mContext= context;
		 
		this.setOrientation(LinearLayout.VERTICAL); 
		// With a null root, layout_* attributes on the layout's root element are not applied;
		// addView below gives it default LinearLayout parameters.
		View view = LayoutInflater.from(context).inflate(R.layout.custom_ledger_small, null);
		
		rl_root = (RelativeLayout) view.findViewById(R.id.rl_root);
		ll_title  = (LinearLayout) view.findViewById(R.id.ll_title);   
		iv_title= (ImageView) view.findViewById(R.id.iv_title);
		tv_title= (TextView) view.findViewById(R.id.tv_title);
		ll_ledger = (LinearLayout) view.findViewById(R.id.ll_ledger);
		ll_date = (LinearLayout) view.findViewById(R.id.ll_date);
		tv_date  = (TextView) view.findViewById(R.id.tv_date);
		ll_in_top12 = (LinearLayout) view.findViewById(R.id.ll_in_top12);
		ll_in_top17 = (LinearLayout) view.findViewById(R.id.ll_in_top17);
		tv_in_title  = (TextView) view.findViewById(R.id.tv_in_title);
		tv_in  = (TextView) view.findViewById(R.id.tv_in);
		ll_out_top10 = (LinearLayout) view.findViewById(R.id.ll_out_top10);
		ll_out_top15 = (LinearLayout) view.findViewById(R.id.ll_out_top15);
		tv_out_title  = (TextView) view.findViewById(R.id.tv_out_title);
		tv_out  = (TextView) view.findViewById(R.id.tv_out);
		ll_total_top10 = (LinearLayout) view.findViewById(R.id.ll_total_top10);
		ll_total_top15 = (LinearLayout) view.findViewById(R.id.ll_total_top15);
		tv_total_title  = (TextView) view.findViewById(R.id.tv_total_title);
		tv_total  = (TextView) view.findViewById(R.id.tv_total);
		ll_top_space= (LinearLayout) view.findViewById(R.id.ll_top_space);
		ll_bottom_space= (LinearLayout) view.findViewById(R.id.ll_bottom_space);
		rl_setting= (RelativeLayout) view.findViewById(R.id.rl_setting);
		iv_setting= (ImageView) view.findViewById(R.id.iv_setting);
		
		this.addView(view);
	}

	public void setEventListener(CustomLedgerSmallListener listener) {
		this.listener= listener; 
	}
	
	/**
	 * 편집 모드일 때 설정 버튼 표시
	 */
	public void viewEditMode(boolean isEdit) {
		// Only the setting button changes; the rest of the card is left as it is.
		if(isEdit) {
			rl_setting.setVisibility(View.VISIBLE);
		} else {
			rl_setting.setVisibility(View.GONE); 
		}
	}

	/**
	 * 가계부 수입/지출/합계 표시
	 */
	public void viewLoad(
			boolean isReplace,
			boolean editMode, 
			int total_cnt,
			int idx, 
			String today,
			String type,
			String icon,
			String day,
			boolean isReadMonth
	) {
		// Captured by the setting click handler below, so each click reports the idx from the
		// viewLoad call that set that handler.
		final int idx_btn= idx;
		isMainActReplace= isReplace;
		itemIdx= total_cnt;
		itemCount= idx;
		
		CommonUtil.loadUserData(mContext);
		int defaultFontcolor= UserManager.getInstance().textColor;
		int disableColor= UserManager.getInstance().disableTextColor;
		int iconChar= UserManager.getInstance().iconType;
		int type_date= UserManager.getInstance().dateNotiType;
		int satuColor= UserManager.getInstance().satTextColor;
		int sunColor= UserManager.getInstance().sunTextColor;
		int bgColor= UserManager.getInstance().nextBgColor;
		int lineColor= UserManager.getInstance().lineColor;
		// Same lineColor as the setting button's border stroke, so the setting icon tint below
		// matches that border.
		int disableColor2= UserManager.getInstance().lineColor;
		int bkbgColor= UserManager.getInstance().color1;
		String strDate= "";

		sqliteProc = new SQLiteProc(mContext);

		// Starts from one fixed state on every call: top space shown and all six spacer rows
		// hidden, before the title branch picks which ones to show.
		ll_top_space.setVisibility(View.VISIBLE);	
		ll_in_top12.setVisibility(View.GONE);
		ll_in_top17.setVisibility(View.GONE);
		ll_out_top10.setVisibility(View.GONE);
		ll_out_top15.setVisibility(View.GONE);
		ll_total_top10.setVisibility(View.GONE);
		ll_total_top15.setVisibility(View.GONE);
		
	
		String dayStd= sqliteProc.getStandardDay();
		// Defaults to 1 when the stored standard day is empty or does not parse, e.g. "25" gives
		// 25 and "x" gives 1.
		int dayNum= 1;
		if(!CommonUtil.nvl(dayStd).equals("")) {
			try { dayNum= Integer.parseInt(dayStd); } catch(Exception e) {} 
		} 
		
		HashMap<String, String> hmDate= CommonUtil.getSelectDate(day, dayNum);

		String startDate= hmDate.get("startDate");
		String endDate= hmDate.get("endDate");

		
		String proc= "";
		// Passes "MONTH" to the ledger query in month mode, otherwise an empty string.
		if(isReadMonth) {
			proc= "MONTH";
		}
		
		
		MultiItem item= sqliteProc.getWidgetLedgerTotal(day, startDate, endDate, proc);  // 위젯 가계부 조회 

		String strInCash= "";
		String strOutCash= "";
		String strTotal= "";
		// With no result row, all three amount strings stay empty and are formatted as they are
		// below.
		if(item != null) {
			strInCash= item.data1;
			strOutCash= item.data2;  
			
			double dIn= 0;
			double dOut= 0;
			// Empty or unparsable amounts count as 0 in the difference, while the shown text keeps
			// the original string.
			if(!CommonUtil.nvl(strInCash).equals("")) {
				try{ dIn= Double.parseDouble(strInCash); } catch(Exception e) {} 
			}
			if(!CommonUtil.nvl(strOutCash).equals("")) {
				try{ dOut= Double.parseDouble(strOutCash); } catch(Exception e) {} 
			}
	
			// For example, in "1000" and out "250" give 750.0, which prints as "750".
			strTotal= new BigDecimal(dIn - dOut).toString(); 
		}
		
		
		
		ll_title.setVisibility(View.GONE);
		iv_title.setVisibility(View.GONE);	
	
		// A non-empty type shows the title, hides the top space and uses the 12/10/10 spacer rows;
		// an empty type uses the 17/15/15 rows and keeps the top space.
		if(!CommonUtil.nvl(type).equals("")) {
			ll_title.setVisibility(View.VISIBLE);	
			ll_top_space.setVisibility(View.GONE);
			
			ll_in_top12.setVisibility(View.VISIBLE);
			ll_out_top10.setVisibility(View.VISIBLE);
			ll_total_top10.setVisibility(View.VISIBLE);  
			 
			CommonUtil.setFontTypeBold(mContext, tv_title, 14);  
			tv_title.setTextColor(defaultFontcolor); 
			tv_title.setText(CommonUtil.nvl(type));
			
			if(!CommonUtil.nvl(icon).equals("")) {
				int iconId= CommonUtil.setCustomMainIcon(mContext, CommonUtil.nvl(icon), iconChar);
				// An id of 0 means no matching icon, so the title image stays hidden.
				if(iconId != 0) {
					try {   
						iv_title.setVisibility(View.VISIBLE);	 
						iv_title.setImageResource(iconId); 
					}catch(Exception e) {}
				}  
			}
			  
		} else {
			ll_in_top17.setVisibility(View.VISIBLE);
			ll_out_top15.setVisibility(View.VISIBLE);
			ll_total_top15.setVisibility(View.VISIBLE);
		}
		

		// If the background is not a GradientDrawable, the cast throws and the exception is
		// ignored, so the button keeps its layout colors.
		try {
			GradientDrawable dr_today= (GradientDrawable) rl_setting.getBackground();  
			dr_today.setColor(bgColor);
			dr_today.setStroke((int) CommonUtil.convertDpToPixel(1, mContext), lineColor);
		} catch(Exception e) {}
    	 
		
		
		iv_setting.setColorFilter(disableColor2);

		rl_setting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sends the constant 1, this call's idx and the current itemIdx (the total_cnt of
				// the latest viewLoad).
				listener.onSettingClick(1, idx_btn, itemIdx);   
			}
		});
		
		// Does the same as viewEditMode, so the button's visibility follows editMode on each load.
		if(editMode) {
    		 rl_setting.setVisibility(View.VISIBLE);
    	 }
		else {
			rl_setting.setVisibility(View.GONE); 
		}   
		
    	 CommonUtil.setFontType(mContext, tv_date, 11);
    	 CommonUtil.setFontType(mContext, tv_in_title, 14);
    	 CommonUtil.setFontType(mContext, tv_out_title, 14);
    	 CommonUtil.setFontType(mContext, tv_total_title, 14);
    	 CommonUtil.setFontType(mContext, tv_in, 14);
    	 CommonUtil.setFontType(mContext, tv_out, 14);
    	 CommonUtil.setFontType(mContext, tv_total, 14);
    	 
    	 tv_date.setTextColor(disableColor);
    	 tv_in_title.setTextColor(bkbgColor);
    	 tv_out_title.setTextColor(bkbgColor);
    	 tv_total_title.setTextColor(bkbgColor);  
    	 
    	 // Income uses the Saturday text color, expense the Sunday color, and the difference the
    	 // default text color.
    	 tv_in.setTextColor(satuColor);
    	 tv_out.setTextColor(sunColor);
    	 tv_total.setTextColor(defaultFontcolor);
    	 
    	 // The short date title is shown only in month mode; otherwise the date row is cleared and
    	 // hidden.
    	 if(isReadMonth) {
    		 strDate= CommonUtil.getTitleDateShortFormat(mContext, today, day, type_date); 
    		 tv_date.setText(strDate);
    		 
    		 ll_date.setVisibility(View.VISIBLE);
    	 } else {
    		 tv_date.setText("");
    		 
    		 ll_date.setVisibility(View.GONE);
    	 }
    	 
    	 tv_in_title.setText(getResources().getString(R.string.ledger_in));
    	 tv_out_title.setText(getResources().getString(R.string.ledger_out));
    	 tv_total_title.setText(getResources().getString(R.string.ledger_all_name));
    	
    	 // All three amounts go through toMoneyFormat, including the empty strings left when the
    	 // query returns no row.
    	 tv_in.setText(CommonUtil.toMoneyFormat(mContext, strInCash));
    	 tv_out.setText(CommonUtil.toMoneyFormat(mContext, strOutCash));
    	 tv_total.setText(CommonUtil.toMoneyFormat(mContext, strTotal));
    	 
    	 
    	 // Setting a listener makes the title clickable, but the handler is empty, so tapping the
    	 // title does nothing.
    	 ll_title.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
    	 
    	 // Reports the day given to this viewLoad call, not the computed start or end date.
    	 ll_ledger.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onLedgerTouch(day);
			}
		});	    	 
	} 
}
