/*
 * Shows one map location in a screen whose colours follow the user's saved theme. onCreate reads
 * the coordinates from the launching Intent into fields, attaches a map fragment and registers a
 * ready callback. That callback reads the fields later, once the map exists, to drop a marker and
 * centre the camera. The back control and the theme colours are wired after the fragment
 * transaction has been committed.
 */
package kr.co.cysaria.schmemo.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.UserManager;

public class MapActivity extends BaseActivity{

    private LinearLayout ll_root;
    private LinearLayout ll_title;

    private RelativeLayout rl_back;
    private TextView tv_title;
    private ImageView iv_back;

    /**
     * Read by the map-ready callback rather than passed to it, so they must hold the Intent values
     * before that callback fires; onCreate sets them first.
     */
    private double lat;
    private double lon;
    private String address = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);

        Intent intent = getIntent();
        // A missing extra falls back to 0, so a caller that omits both coordinates gets a marker
        // at latitude 0, longitude 0.
        lat = intent.getDoubleExtra("lat", 0d);
        lon = intent.getDoubleExtra("lon", 0d);
        address = intent.getStringExtra("address");

        rl_back = findViewById(R.id.rl_back);
        tv_title = findViewById(R.id.tv_title);

        ll_root = findViewById(R.id.ll_root);
        ll_title = findViewById(R.id.ll_title);
        iv_back = findViewById(R.id.iv_back);

        InsetUtil.applySystemBarsPadding(ll_root);

        // The fragment is built in code and placed into the rl_map container, so the layout only
        // needs an empty holder with that id.
        SupportMapFragment mapFragment = SupportMapFragment.newInstance();

        getSupportFragmentManager().beginTransaction().replace(R.id.rl_map, mapFragment).commit();

        // The callback runs asynchronously after the map has loaded, not during this call, so
        // nothing after this line can assume the marker exists yet.
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                // Only when a map instance arrives is it configured; otherwise the screen stays on
                // the bare fragment.
                if(googleMap != null) {
                    googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

                    LatLng latLng = new LatLng(lat, lon);

                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position(latLng);

                    googleMap.addMarker(markerOptions);
                    // moveCamera jumps without animation; zoom 15 frames roughly street level
                    // around the marker.
                    googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(
                            new CameraPosition.Builder().target(latLng).zoom(15.0f).build()));
                }
            }
        });

        // Runs after the views are looked up, because both methods dereference those fields.
        setOnClickEvent();
        setFontStyle();
    }

    private void setOnClickEvent() {
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this screen and returns to whichever activity started it.
                finish();
            }
        });
    }

    /**
     * Fetches the theme values from the UserManager singleton on each call, so the screen reflects
     * whatever theme is current when it is created.
     */
    private void setFontStyle() {
        CommonUtil.setFontTypeBold(this, tv_title, 16);

        int isDarkMode = UserManager.getInstance().isDarkMode;
        int iconType = UserManager.getInstance().iconType;

        int bgColor = UserManager.getInstance().bgColor;
        int textColor = UserManager.getInstance().textColor;
        int pointTextColor = UserManager.getInstance().pointTextColor;
        int pointBgColor = UserManager.getInstance().pointBgColor;
        int disableTextColor = UserManager.getInstance().disableTextColor;
        int satTextColor = UserManager.getInstance().satTextColor;
        int sunTextColor = UserManager.getInstance().sunTextColor;
        int alertDialogColor = UserManager.getInstance().alertDialogColor;
        int lineColor = UserManager.getInstance().lineColor;
        int focusTextColor = UserManager.getInstance().focusTextColor;
        int statusTextColor = UserManager.getInstance().statusTextColor;

        int color1 = UserManager.getInstance().color1; //주개
        int color2 = UserManager.getInstance().color2; //강조1
        int color3 = UserManager.getInstance().color3; //투명한 강조1 (음영)
        int color4 = UserManager.getInstance().color4; //강조2
        int color5 = UserManager.getInstance().color5; //메인 이미지 배경색
        int color6 = UserManager.getInstance().color6; //둥근 배경색
        int color7 = UserManager.getInstance().color7; //흰색
        int color8 = UserManager.getInstance().color8; //회색
        int color9 = UserManager.getInstance().color9; //검정
        int color10 = UserManager.getInstance().color10; //알람 배경
        int color11 = UserManager.getInstance().color11; //해시태그
        int color12 = UserManager.getInstance().color12; //구분선색
        int color13 = UserManager.getInstance().color13; //블러색(텍스트)
        int color14 = UserManager.getInstance().color14; //블러색(배경)
        int color15 = UserManager.getInstance().color15; //앨범 팝업 배경색
        int color16 = UserManager.getInstance().color16; //앨범 팝업 강조2
        int color17 = UserManager.getInstance().color17; //팝업 선택 색
        int color18 = UserManager.getInstance().color18; //스티커 핀용
        int color19 = UserManager.getInstance().color19; //투명한 강조2 (음영)
        int color20 = UserManager.getInstance().color20; //투명한 강조3 (음영)

        try {

            Window window = getWindow();
            // The status bar colour set next only takes effect while the window draws the system
            // bar backgrounds, hence this flag comes first.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(bgColor);

            // Below API 23 only the bar colour changes; icon brightness is left to the system.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    WindowInsetsController wic = getWindow().getDecorView().getWindowInsetsController();

                    // A statusTextColor of 0 selects dark status bar icons (the light-bar
                    // appearance); any other value clears that bit through the mask, giving light
                    // icons.
                    if(statusTextColor == 0)
                        wic.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    else
                        wic.setSystemBarsAppearance( 0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                } else {
                    // On API 23 to 29 the legacy flag is used instead; passing 0 resets every
                    // system UI visibility flag, not just the light-bar one.
                    if(statusTextColor == 0)
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    else
                        getWindow().getDecorView().setSystemUiVisibility(0);
                }
            }
        } catch (Exception e) {}

        // Any exception from the window calls above is ignored, so these view colours are still
        // applied even if the status bar styling fails.
        ll_root.setBackgroundColor(bgColor);
        tv_title.setTextColor(textColor);
        iv_back.setColorFilter(color9);
        ll_title.setBackgroundColor(color2);
    }
}
