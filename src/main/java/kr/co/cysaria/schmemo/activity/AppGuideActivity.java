/*
 * Shows a pager of six guide images chosen by the device language, with a row of indicator dots
 * and a label that reads skip on earlier pages and close on the last. onCreate finds the views,
 * pads the root for the system bars, reads the language and styles the label. It then builds the
 * pager and shows the dots, and finally highlights the current dot. Failures in the pager setup or
 * the dot highlighting are swallowed, so the screen still opens and the label still closes it.
 * Each page change updates currentPos and re-runs setDotImage. Both the label and the back key
 * finish the activity with no transition animation.
 */
package kr.co.cysaria.schmemo.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.ExtendedViewPager;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.PhotoView;
import kr.co.cysaria.schmemo.util.UserManager;

/**
 * 설명 : App 시작 가이드 액티비티
 */
public class AppGuideActivity extends BaseActivity {

	private SchMemoApplication m_app;
	private LinearLayout ll_bg, ll_root;
	private TextView tv_skip;

	//이미지 관련 변수
	private ExtendedViewPager view_pager;
	private ImagePagerAdapter adapter;
	/**
	 * Exactly ten indicator slots exist, so only guides of two to ten pages get visible dots.
	 */
	private ImageView iv_dot1, iv_dot2, iv_dot3, iv_dot4, iv_dot5, iv_dot6, iv_dot7, iv_dot8, iv_dot9, iv_dot10;
	/**
	 * Index of the selected page; setDotImage reads it to decide which dot is lit.
	 */
	private int currentPos = 0;
	/**
	 * Drawable resource ids in page order; the same list instance is handed to the pager adapter.
	 */
	private ArrayList<Integer> photoItemArr = new ArrayList<Integer>();
	/**
	 * Page shown first; it stays 0 in this class.
	 */
	private int pos = 0;
	private boolean isNoti = false;
	private String language = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_app_guide);

		//Application init
		m_app = (SchMemoApplication) getApplication();

		//find
		view_pager = (ExtendedViewPager) findViewById(R.id.view_pager);
		iv_dot1 = (ImageView) findViewById(R.id.iv_dot1);
		iv_dot2 = (ImageView) findViewById(R.id.iv_dot2);
		iv_dot3 = (ImageView) findViewById(R.id.iv_dot3);
		iv_dot4 = (ImageView) findViewById(R.id.iv_dot4);
		iv_dot5 = (ImageView) findViewById(R.id.iv_dot5);
		iv_dot6 = (ImageView) findViewById(R.id.iv_dot6);
		iv_dot7 = (ImageView) findViewById(R.id.iv_dot7);
		iv_dot8 = (ImageView) findViewById(R.id.iv_dot8);
		iv_dot9 = (ImageView) findViewById(R.id.iv_dot9);
		iv_dot10 = (ImageView) findViewById(R.id.iv_dot10);
		tv_skip = (TextView) findViewById(R.id.tv_skip);

		// 시스템 바 높이만큼 레이아웃 여백 지정
		ll_root = (LinearLayout) findViewById(R.id.ll_root);
		InsetUtil.applySystemBarsPadding(ll_root);

		// 현재 언어 설정 가져오기
		language = CommonUtil.getLocalesLanguage(AppGuideActivity.this);

		// 글씨체 설정
		setFontStyle();

		// The pager and dot visibility are set up before the dots are highlighted; each call has
		// its own catch, so a failure in one does not skip the other.
		try {
			showAppGuideProc();
		}catch (Exception e){}

		try {
			setDotImage();
		} catch (Exception e) {}


		// overridePendingTransition(0, 0) right after finish() removes the exit animation.
		tv_skip.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(0, 0);
			}
		});
	}

	/**
	 * 폰트 셋언
	 */
	private void setFontStyle() {
		UserManager userManager = UserManager.getInstance();
		// Uses whatever text color UserManager currently holds; it is applied only to the skip
		// label.
		int textColor = userManager.textColor;

		CommonUtil.setFontTypeBold(AppGuideActivity.this, tv_skip, 16);

		tv_skip.setTextColor(textColor);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * App startguide 처리 부분
	 */
	private void showAppGuideProc() {
		try {
			// Any language other than "ko" or "ja", including an empty one, falls through to the
			// English images.
			if(CommonUtil.nvl(language).equals("ko")){
				photoItemArr.add(R.drawable.guide_2_kr);
				photoItemArr.add(R.drawable.guide_3_kr);
				photoItemArr.add(R.drawable.guide_4_kr);
				photoItemArr.add(R.drawable.guide_5_kr);
				photoItemArr.add(R.drawable.guide_6_kr);
				photoItemArr.add(R.drawable.guide_7_kr);
			}else if(CommonUtil.nvl(language).equals("ja")){
				photoItemArr.add(R.drawable.guide_2_jp);
				photoItemArr.add(R.drawable.guide_3_jp);
				photoItemArr.add(R.drawable.guide_4_jp);
				photoItemArr.add(R.drawable.guide_5_jp);
				photoItemArr.add(R.drawable.guide_6_jp);
				photoItemArr.add(R.drawable.guide_7_jp);
			}
			else{
				photoItemArr.add(R.drawable.guide_2_en);
				photoItemArr.add(R.drawable.guide_3_en);
				photoItemArr.add(R.drawable.guide_4_en);
				photoItemArr.add(R.drawable.guide_5_en);
				photoItemArr.add(R.drawable.guide_6_en);
				photoItemArr.add(R.drawable.guide_7_en);
			}

			//Adapter 연결
			adapter = new ImagePagerAdapter(AppGuideActivity.this, photoItemArr);
			view_pager.setAdapter(adapter);
			// Keeps up to three pages on each side of the current one alive; with six pages, most
			// pages stay created while swiping.
			view_pager.setOffscreenPageLimit(3);
			view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageSelected(int position) {
					currentPos = position;
					setDotImage(); //sub dot 설정

					if (position == (photoItemArr.size() - 1)) {
						tv_skip.setText(R.string.app_guide_close);
					} else {
						tv_skip.setText(R.string.app_guide_skip);
					}
				}

				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

				}

				@Override
				public void onPageScrollStateChanged(int state) {

				}
			});

			//viewPager position set
			view_pager.setCurrentItem(pos);

			// dot 설정
			iv_dot1.setVisibility(View.GONE);
			iv_dot2.setVisibility(View.GONE);
			iv_dot3.setVisibility(View.GONE);
			iv_dot4.setVisibility(View.GONE);
			iv_dot5.setVisibility(View.GONE);
			iv_dot6.setVisibility(View.GONE);
			iv_dot7.setVisibility(View.GONE);
			iv_dot8.setVisibility(View.GONE);
			iv_dot9.setVisibility(View.GONE);
			iv_dot10.setVisibility(View.GONE);

			// viewPager size에 따른 dot 생성
			if (photoItemArr.size() == 1) {

			} else if (photoItemArr.size() == 2) {
				iv_dot1.setVisibility(View.VISIBLE);
				iv_dot2.setVisibility(View.VISIBLE);
			} else if (photoItemArr.size() == 3) {
				iv_dot1.setVisibility(View.VISIBLE);
				iv_dot2.setVisibility(View.VISIBLE);
				iv_dot3.setVisibility(View.VISIBLE);
			} else if (photoItemArr.size() == 4) {
				iv_dot1.setVisibility(View.VISIBLE);
				iv_dot2.setVisibility(View.VISIBLE);
				iv_dot3.setVisibility(View.VISIBLE);
				iv_dot4.setVisibility(View.VISIBLE);
			} else if (photoItemArr.size() == 5) {
				iv_dot1.setVisibility(View.VISIBLE);
				iv_dot2.setVisibility(View.VISIBLE);
				iv_dot3.setVisibility(View.VISIBLE);
				iv_dot4.setVisibility(View.VISIBLE);
				iv_dot5.setVisibility(View.VISIBLE);
			} else if (photoItemArr.size() == 6) {
				iv_dot1.setVisibility(View.VISIBLE);
				iv_dot2.setVisibility(View.VISIBLE);
				iv_dot3.setVisibility(View.VISIBLE);
				iv_dot4.setVisibility(View.VISIBLE);
				iv_dot5.setVisibility(View.VISIBLE);
				iv_dot6.setVisibility(View.VISIBLE);
			} else if (photoItemArr.size() == 7) {
				iv_dot1.setVisibility(View.VISIBLE);
				iv_dot2.setVisibility(View.VISIBLE);
				iv_dot3.setVisibility(View.VISIBLE);
				iv_dot4.setVisibility(View.VISIBLE);
				iv_dot5.setVisibility(View.VISIBLE);
				iv_dot6.setVisibility(View.VISIBLE);
				iv_dot7.setVisibility(View.VISIBLE);
			} else if (photoItemArr.size() == 8) {
				iv_dot1.setVisibility(View.VISIBLE);
				iv_dot2.setVisibility(View.VISIBLE);
				iv_dot3.setVisibility(View.VISIBLE);
				iv_dot4.setVisibility(View.VISIBLE);
				iv_dot5.setVisibility(View.VISIBLE);
				iv_dot6.setVisibility(View.VISIBLE);
				iv_dot7.setVisibility(View.VISIBLE);
				iv_dot8.setVisibility(View.VISIBLE);
			} else if (photoItemArr.size() == 9) {
				iv_dot1.setVisibility(View.VISIBLE);
				iv_dot2.setVisibility(View.VISIBLE);
				iv_dot3.setVisibility(View.VISIBLE);
				iv_dot4.setVisibility(View.VISIBLE);
				iv_dot5.setVisibility(View.VISIBLE);
				iv_dot6.setVisibility(View.VISIBLE);
				iv_dot7.setVisibility(View.VISIBLE);
				iv_dot8.setVisibility(View.VISIBLE);
				iv_dot9.setVisibility(View.VISIBLE);
			} else if (photoItemArr.size() == 10) {
				iv_dot1.setVisibility(View.VISIBLE);
				iv_dot2.setVisibility(View.VISIBLE);
				iv_dot3.setVisibility(View.VISIBLE);
				iv_dot4.setVisibility(View.VISIBLE);
				iv_dot5.setVisibility(View.VISIBLE);
				iv_dot6.setVisibility(View.VISIBLE);
				iv_dot7.setVisibility(View.VISIBLE);
				iv_dot8.setVisibility(View.VISIBLE);
				iv_dot9.setVisibility(View.VISIBLE);
				iv_dot10.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {}
	}

	/**
	 * 가이드 이미지 dot 설정 부분
	 */
	private void setDotImage() {
		// Every dot is reset to off before one is lit, so only the dot for currentPos is on; a
		// currentPos of 10 or more leaves them all off.
		iv_dot1.setImageResource(R.drawable.dot_off);
		iv_dot2.setImageResource(R.drawable.dot_off);
		iv_dot3.setImageResource(R.drawable.dot_off);
		iv_dot4.setImageResource(R.drawable.dot_off);
		iv_dot5.setImageResource(R.drawable.dot_off);
		iv_dot6.setImageResource(R.drawable.dot_off);
		iv_dot7.setImageResource(R.drawable.dot_off);
		iv_dot8.setImageResource(R.drawable.dot_off);
		iv_dot9.setImageResource(R.drawable.dot_off);
		iv_dot10.setImageResource(R.drawable.dot_off);

		if (currentPos == 0) {
			iv_dot1.setImageResource(R.drawable.dot_on);
		} else if (currentPos == 1) {
			iv_dot2.setImageResource(R.drawable.dot_on);
		} else if (currentPos == 2) {
			iv_dot3.setImageResource(R.drawable.dot_on);
		} else if (currentPos == 3) {
			iv_dot4.setImageResource(R.drawable.dot_on);
		} else if (currentPos == 4) {
			iv_dot5.setImageResource(R.drawable.dot_on);
		} else if (currentPos == 5) {
			iv_dot6.setImageResource(R.drawable.dot_on);
		}else if (currentPos == 6) {
			iv_dot7.setImageResource(R.drawable.dot_on);
		} else if (currentPos == 7) {
			iv_dot8.setImageResource(R.drawable.dot_on);
		} else if (currentPos == 8) {
			iv_dot9.setImageResource(R.drawable.dot_on);
		} else if (currentPos == 9) {
			iv_dot10.setImageResource(R.drawable.dot_on);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

		// finish() is followed by overridePendingTransition(0, 0) so that leaving by the back key
		// has no animation, as with the skip label.
		finish();
		overridePendingTransition(0, 0);
	}

	/**
	 * 가이드 이미지 PagerAdapter
	 */
	private class ImagePagerAdapter extends PagerAdapter {

		/**
		 * Holds the same list instance the activity fills, so getCount follows that list's current
		 * size.
		 */
		private ArrayList<Integer> photoItemArr;

		public ImagePagerAdapter(Context context, ArrayList<Integer> photoItemArr) {
			this.photoItemArr = photoItemArr;
		}

		@Override
		public int getCount() {
			return photoItemArr.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself as the key, so an identity check is
			// enough here.
			return (view == ((View) object));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Each page gets a fresh PhotoView; pages are not reused, and destroyItem removes them
			// from the pager.
			PhotoView imageView = new PhotoView(AppGuideActivity.this);

			// 이미지 표시하기
			Glide.with(AppGuideActivity.this).load(photoItemArr.get(position))
					.apply(new RequestOptions().centerCrop().dontAnimate().dontTransform())
					.into(imageView);

			((ViewPager) container).addView(imageView, 0);
			// The view is both added to the container and returned as the page key that
			// isViewFromObject and destroyItem expect.
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}
	}
}
