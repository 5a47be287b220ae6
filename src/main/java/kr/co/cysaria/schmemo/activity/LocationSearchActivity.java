/*
 * Lets the user find a place by typed text or by panning a map, then returns the chosen name with
 * its latitude and longitude to the caller as a RESULT_OK intent with "location", "lat" and "lon"
 * extras. Text searches and map-center lookups are handed to GeoCoderTask together with mHandler.
 * The handler's 2004 message fills a tappable result list and map markers, and its 2005 message
 * resets the screen to its empty state. The fields location, lat and lon hold the current pick and
 * are shared by the handler, the save button and the result callback, with lat and lon both 0
 * meaning no coordinates. Picks that go through LocationNameEditActivity come back through
 * launcher_LocationNameEdit, which finishes this screen with the edited name.
 */
package kr.co.cysaria.schmemo.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.location.Address;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.model.AddressItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.GeoCoderTask;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.LoadingProgressDialog;
import kr.co.cysaria.schmemo.util.MyProgressDialog;
import kr.co.cysaria.schmemo.util.UserManager;

/**
 * Screen state is kept in view visibility. ll_select visible means the last search listed nothing,
 * rl_location_close visible means map-pick mode is on, and rows in ll_location mean results are
 * listed. The save button branches on these in that order.
 */
public class LocationSearchActivity extends BaseActivity
{
    private SchMemoApplication m_app;
    private RelativeLayout rl_back, rl_select;
    private TextView tv_empty, tv_title, tv_select, tv_titel_empty;
    private ImageView iv_back;
    private LinearLayout ll_select, ll_line;
    private EditText et_title;
    private LinearLayout ll_map_line, ll_location, ll_search, ll_search_space;
    private RelativeLayout rl_search_submit, rl_map, rl_save, rl_direct, rl_close, rl_location_close;
    private ImageView iv_search_submit, iv_direct, iv_close, iv_location_close, iv_location;
    private ScrollView sv_location;
    private TextView tv_save;

    /**
     * Single spinner for geocoder requests: progressShow replaces it, and every branch of mHandler
     * hides it through progressDismiss.
     */
    private MyProgressDialog mProgressDialog = null;
    private LoadingProgressDialog loadingProgressDialog = null;

    /**
     * Set only once the map fragment reports ready. The handler branches, the pin button and the
     * result callback all dereference it, so they rely on onMapReady having run first.
     */
    private GoogleMap mGoogleMap;
    private boolean isPayment = false;
    private LinearLayout ll_root, ll_title;

    /**
     * Items of the last text search that returned addresses, in geocoder order minus those with
     * empty text. Row click listeners look items up here by index at tap time, so the list has to
     * match the rows on screen. It is cleared only when a new search returns at least one address.
     */
    private ArrayList<AddressItem> locationArr = new ArrayList<AddressItem>();
    /**
     * Current pick shared by every path that returns or edits a place. The text search sets it
     * from geocoder index 0, the map lookup from its first address, and a row's map button from
     * that row.
     */
    private String location = "";
    /**
     * Coordinates of the current pick. The pair (0, 0) is treated throughout this class as no
     * coordinates, so no marker is drawn for it and the direct-mode editor is not opened.
     */
    private double lat, lon;
    /**
     * Registered in setResultLauncher during onCreate and used to open LocationNameEditActivity
     * from the save button, a row's map button and the map-center lookup.
     */
    private ActivityResultLauncher<Intent> launcher_LocationNameEdit;
    private int iconColor = 0;
    private boolean isUpdate = false;
    /**
     * Read by the 2005 branch, which resets the list and map only while this is false; every 2004
     * message sets it back to false.
     */
    private boolean isCurrentLocation = false;

    /**
     * Theme values copied in setFontStyle; textColor, lineColor and color9 later tint the result
     * rows that mHandler builds.
     */
    private int alertDialogColor = 0, lineColor = 0, textColor = 0, iconType = 0, color9 = 0;

    /**
     * Binds views, themes them, registers the result launcher, attaches a fresh map fragment and
     * wires the listeners. The launcher is registered here because AndroidX accepts
     * registerForActivityResult only before the activity is started.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_search);

        m_app = (SchMemoApplication) getApplication();

        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        tv_empty = (TextView) findViewById(R.id.tv_empty);

        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        ll_select = (LinearLayout) findViewById(R.id.ll_select);
        rl_select = (RelativeLayout) findViewById(R.id.rl_select);
        tv_select = (TextView) findViewById(R.id.tv_select);
        ll_line = (LinearLayout) findViewById(R.id.ll_line);
        et_title = (EditText) findViewById(R.id.et_title);
        tv_titel_empty = (TextView) findViewById(R.id.tv_titel_empty);
        rl_search_submit = (RelativeLayout) findViewById(R.id.rl_search_submit);
        iv_search_submit = (ImageView) findViewById(R.id.iv_search_submit);
        rl_map = (RelativeLayout) findViewById(R.id.rl_map);
        ll_map_line = (LinearLayout) findViewById(R.id.ll_map_line);
        ll_location = (LinearLayout) findViewById(R.id.ll_location);
        sv_location = (ScrollView) findViewById(R.id.sv_location);

        rl_save = (RelativeLayout) findViewById(R.id.rl_save);
        tv_save = (TextView) findViewById(R.id.tv_save);
        rl_direct = (RelativeLayout) findViewById(R.id.rl_direct);
        iv_direct = (ImageView) findViewById(R.id.iv_direct);

        ll_search = (LinearLayout) findViewById(R.id.ll_search);

        ll_search_space = (LinearLayout) findViewById(R.id.ll_search_space);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        rl_close = (RelativeLayout) findViewById(R.id.rl_close);

        iv_location = (ImageView) findViewById(R.id.iv_location);
        rl_location_close = (RelativeLayout) findViewById(R.id.rl_location_close);
        iv_location_close = (ImageView) findViewById(R.id.iv_location_close);
        ll_root = (LinearLayout) findViewById(R.id.ll_root);
        ll_title = (LinearLayout) findViewById(R.id.ll_title);
        InsetUtil.applySystemBarsPadding(ll_root);

        setFontStyle();

        setResultLauncher();

        // A new map fragment is placed into rl_map on every creation. The map itself arrives later
        // through getMapAsync, so mGoogleMap stays null until that callback runs.
        SupportMapFragment mapFragment = SupportMapFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.rl_map, mapFragment).commit();
        mapFragment.getMapAsync(new OnMapReadyCallback()
        {
            @Override
            public void onMapReady(GoogleMap googleMap)
            {
                if(googleMap != null)
                {
                    mGoogleMap = googleMap;
                    googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

                    // Unless a geocoder message already arrived, lat and lon are still 0 here. On
                    // a plain launch no marker is drawn and the map container keeps the visibility
                    // the layout gave it.
                    if(lat != 0 || lon != 0)
                    {
                        LatLng latlng = new LatLng(lat, lon);

                        MarkerOptions markerOptions = new MarkerOptions();
                        markerOptions.position(latlng);
                        if(!CommonUtil.nvl(location).equals(""))
                        {
                            markerOptions.title(location);
                        }
                        googleMap.addMarker(markerOptions);

                        // Zoom 15 matches the level the text search uses when it centers on its
                        // first result.
                        CameraPosition camPos = new CameraPosition.Builder().target(latlng).zoom(15).build();
                        googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(camPos));

                        rl_map.setVisibility(View.VISIBLE);
                        rl_direct.setVisibility(View.VISIBLE);
                    }

                    googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener()
                    {
                        /// 마크가 클릭되었을 때 호출됩니다.
                        @Override
                        public boolean onMarkerClick(Marker marker)
                        {
                            // Returning false keeps the map's default marker behavior of showing
                            // the title and centering on the marker.
                            return false;
                        }
                    });
                }
            }
        });

        setOnClickEvent();
        try
        {
        	// Focus goes to the search box at once, but the soft keyboard is requested 200 ms
        	// later on the main looper through mHandler. mHandler already exists here because
        	// field initializers run before onCreate. Any exception is swallowed, and the screen
        	// then opens without the keyboard.
        	et_title.requestFocus();
        	mHandler.postDelayed(new Runnable() {
        		@Override
        		public void run()
        		{
        	    	InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        	    	imm.showSoftInput(et_title, 0);
        		}
        	}, 200);
        } catch (Exception e)
        {
        	
        }
    }

    /**
     * Applies fonts and the user's theme colors from the UserManager singleton. The few colors the
     * handler needs later are saved into fields.
     */
    private void setFontStyle()
    {
        CommonUtil.setFontTypeBold(LocationSearchActivity.this, tv_title, 16);
        CommonUtil.setFontType(LocationSearchActivity.this, tv_empty, 14);
        CommonUtil.setFontType(LocationSearchActivity.this, tv_select, 15);
        CommonUtil.setFontType(LocationSearchActivity.this, tv_titel_empty, 12);
        CommonUtil.setFontType(LocationSearchActivity.this, et_title, 15);
        CommonUtil.setFontTypeBold(LocationSearchActivity.this, tv_save, 16);

        int isDarkMode = UserManager.getInstance().isDarkMode;
        iconType = UserManager.getInstance().iconType;
        int bgColor = UserManager.getInstance().bgColor;
        textColor = UserManager.getInstance().textColor;
        int pointTextColor = UserManager.getInstance().pointTextColor, pointBgColor = UserManager.getInstance().pointBgColor;
        int disableTextColor = UserManager.getInstance().disableTextColor;
        int satTextColor = UserManager.getInstance().satTextColor;
        int sunTextColor = UserManager.getInstance().sunTextColor;

        alertDialogColor = UserManager.getInstance().alertDialogColor;
        lineColor = UserManager.getInstance().lineColor;
        int nextBgColor = UserManager.getInstance().nextBgColor;
        int focusTextColor = UserManager.getInstance().focusTextColor;
        int statusTextColor = UserManager.getInstance().statusTextColor;

        int color1 = UserManager.getInstance().color1;
        int color2 = UserManager.getInstance().color2;
        int color3 = UserManager.getInstance().color3;
        int color4 = UserManager.getInstance().color4;
        int color5 = UserManager.getInstance().color5;
        int color6 = UserManager.getInstance().color6;
        int color7 = UserManager.getInstance().color7;
        int color8 = UserManager.getInstance().color8;
        color9 = UserManager.getInstance().color9;
        int color10 = UserManager.getInstance().color10;
        int color11 = UserManager.getInstance().color11;
        int color12 = UserManager.getInstance().color12;
        int color13 = UserManager.getInstance().color13;
        int color14 = UserManager.getInstance().color14;
        int color15 = UserManager.getInstance().color15;
        int color16 = UserManager.getInstance().color16;
        int color17 = UserManager.getInstance().color17;
        int color18 = UserManager.getInstance().color18;
        int color19 = UserManager.getInstance().color19;
        int color20 = UserManager.getInstance().color20;
        int color25 = UserManager.getInstance().color25;

        // The status bar gets the background color. statusTextColor 0 selects the light status bar
        // appearance, meaning dark icons. Android 11 and later set it through
        // WindowInsetsController, Android 6 to 10 through the system UI flag, and older versions
        // only get the color.
        try
        {
        	Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(bgColor);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                {
                    WindowInsetsController windowInsetsController = getWindow().getDecorView().getWindowInsetsController();
                    if(statusTextColor == 0)
                    {
                        windowInsetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    } else
                    {
                        windowInsetsController.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    }
                } else
                {
                    if(statusTextColor == 0)
                    {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else
                    {
                        getWindow().getDecorView().setSystemUiVisibility(0);
                    }
                }
            }
        } catch (Exception e)
        {

        }

        ll_root.setBackgroundColor(bgColor);
        tv_title.setTextColor(textColor);
        tv_empty.setTextColor(textColor);
        tv_select.setTextColor(textColor);
        tv_titel_empty.setTextColor(textColor);
        tv_save.setTextColor(color13);
        ll_line.setBackgroundColor(textColor);
        et_title.setHintTextColor(disableTextColor);
        et_title.setTextColor(textColor);

        iv_back.setColorFilter(color9);
        iv_direct.setColorFilter(color9);
        iv_search_submit.setColorFilter(color9);
        iv_close.setColorFilter(color9);
        iv_location_close.setColorFilter(color9);

        ll_title.setBackgroundColor(color2);

        // Each rounded background is tinted only if it is a GradientDrawable. Any other drawable
        // fails the cast, the exception is swallowed, and that view keeps the color from its
        // layout.
        GradientDrawable gd_half_circle_m = null;
        try
        {
            gd_half_circle_m = (GradientDrawable) rl_location_close.getBackground();
            gd_half_circle_m.setColor(color8);
        } catch (Exception e)
        {

        }

        GradientDrawable gd_half_circle_save = null;
        try
        {
            gd_half_circle_save = (GradientDrawable) tv_save.getBackground();
            gd_half_circle_save.setColor(color8);
        } catch (Exception e)
        {

        }

        GradientDrawable gd_half_circle_search = null;
        try
        {
            gd_half_circle_search = (GradientDrawable) ll_search.getBackground();
            gd_half_circle_search.setColor(color25);
        } catch (Exception e)
        {

        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        try
        {
            // Removes markers and shapes from the map when the screen goes away; mGoogleMap is
            // still null if the map never became ready.
            if(mGoogleMap != null)
            {
            	mGoogleMap.clear();
            }
        } catch (Exception e)
        {
        	
        }
    }

    /**
     * Wires every button and the search box. Together they drive the text search, map-pick mode
     * and the save flow, which mHandler and setResultLauncher complete.
     */
    private void setOnClickEvent()
    {
        // Resets the search area by clearing the text and result rows. Markers and the stored
        // location, lat and lon stay, so the save button can still open the editor with the
        // previous pick.
        rl_close.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ll_search_space.setVisibility(View.VISIBLE);
                et_title.setText("");
                ll_location.removeAllViews();
            }
        });

        // Enters map-pick mode: the no-result panel is hidden, and the center pin is shown with
        // its close button. rl_save checks rl_location_close to detect this mode.
        rl_direct.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ll_select.setVisibility(View.GONE);
                iv_location.setVisibility(View.VISIBLE);
                rl_location_close.setVisibility(View.VISIBLE);
                rl_map.setVisibility(View.VISIBLE);
            }
        });

        rl_back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

        // Returns the typed text as the place with coordinates 0 and 0, skipping both the geocoder
        // and the name editor.
        rl_select.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
            	Intent returnIntent = new Intent();
            	returnIntent.putExtra("location", CommonUtil.nvl(et_title.getText().toString()));
            	returnIntent.putExtra("lat", 0);
            	returnIntent.putExtra("lon", 0);
            	setResult(RESULT_OK, returnIntent);
            	finish();
            }
        });

        // Starts a text search. An empty box only shows the empty-text warning. Otherwise the
        // keyboard is hidden, and the spinner stays up until mHandler gets a 2004 or 2005 message.
        rl_search_submit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Only the exact empty string counts as empty, so a box holding only spaces is
                // still sent to the geocoder.
                if(et_title.getText().toString().equals(""))
                {
                    tv_titel_empty.setVisibility(View.VISIBLE);
                } else
                {
                	InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                	imm.hideSoftInputFromWindow(et_title.getWindowToken(), 0);      
                	
                    progressShow();
                    // search addresses by the entered text
                    new GeoCoderTask(LocationSearchActivity.this, 1, et_title.getText().toString(), 0, 0, mHandler);
                }
            }
        });

        // Any edit hides the empty-text warning that the search button shows.
        et_title.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                tv_titel_empty.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s)
            {

            }
        });

        // Every editor action, whatever its action id, runs the search button's click logic and is
        // consumed by returning true.
        et_title.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent)
            {
                rl_search_submit.performClick();
                return true;
            }
        });

        // Looks up the point under the map center. The handler branch for arg1 3 is the one that
        // reads a single address and opens the editor in direct mode.
        iv_location.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The camera target is read at tap time, so wherever the user has panned is the
                // point sent for lookup.
                CameraPosition cameraPosition = mGoogleMap.getCameraPosition();
                LatLng latLng = cameraPosition.target;

                progressShow();
                // look up the address at the map center
                new GeoCoderTask(LocationSearchActivity.this, 3, "", latLng.latitude, latLng.longitude, mHandler);
            }
        });

        // Leaves map-pick mode by hiding the pin and its close button. The map stays visible, and
        // rl_save falls back to its other checks.
        rl_location_close.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                iv_location.setVisibility(View.GONE);
                rl_location_close.setVisibility(View.GONE);
            }
        });

        // Checks run in a fixed order: no-result panel shown, then map-pick mode, then no stored
        // pick, and only then the name editor with the stored location. For example, after a
        // search with results and no pin shown, location holds geocoder index 0, so tapping save
        // edits that result's name.
        rl_save.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(ll_select.getVisibility() == View.VISIBLE)
                {
                    CommonUtil.showToast(LocationSearchActivity.this, getString(R.string.location_search_empty), Toast.LENGTH_SHORT);
                } else if(rl_location_close.getVisibility() == View.VISIBLE)
                {
                    // In map-pick mode, saving means looking up the map center, exactly as tapping
                    // the pin does.
                    iv_location.performClick();
                } else if(CommonUtil.nvl(location).equals(""))
                {
                    try
                    {
                        // With no stored pick, listed rows lead to a prompt to choose one; with no
                        // rows the user is told the search is empty.
                        if(ll_location.getChildCount() > 0)
                        {
                            CommonUtil.showToast(LocationSearchActivity.this, getString(R.string.location_select_msg), Toast.LENGTH_SHORT);
                        } else
                        {
                            CommonUtil.showToast(LocationSearchActivity.this, getString(R.string.location_search_empty), Toast.LENGTH_SHORT);
                        }
                    } catch (Exception e)
                    {

                    }
                } else
                {
                	// No isDirect extra is sent here, so the result callback keeps the stored lat
                	// and lon instead of reading the camera.
                	Intent intent = new Intent(LocationSearchActivity.this, LocationNameEditActivity.class);
                	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                	intent.putExtra("location", location);

                    launcher_LocationNameEdit.launch(intent);
                }
            }
        });
    }

    /**
     * Receives geocoder outcomes on the main thread. Message 2004 carries a List<Address> in obj
     * and uses arg1 to choose among three branches; message 2005 resets the list and map. Every
     * branch dismisses the spinner.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper())
    {
        @Override
        public void handleMessage(android.os.Message msg)
        {
            switch(msg.what)
            {
                // arg1 values other than 2 and 3 take the text search branch, which rebuilds the
                // result rows and markers from every address that yields non-empty text.
                case 2004:
                {
                    // arg1 tells which kind of geocoder request finished
                    if (msg.arg1 != 3 && msg.arg1 != 2)
                    {
                        // Old rows and all markers are removed before new ones are added, so rows,
                        // markers and locationArr describe the same search.
                        ll_location.removeAllViews();
                        mGoogleMap.clear();
                        progressDismiss();
                        List<Address> addrs = (List<Address>) msg.obj;

                        // An empty list keeps the previous locationArr and shows the no-result
                        // panel instead.
                        if(addrs.size() > 0)
                        {
                            locationArr.clear();

                            if(addrs != null)
                            {
                                // Any exception stops the loop and is swallowed, keeping the items
                                // built up to that point.
                                try
                                {
                                    for(int i = 0; i < addrs.size(); i++)
                                    {
                                        // This local shadows the field; the field is written only
                                        // through LocationSearchActivity.this below.
                                        String location = "";
                                        if(addrs.get(i).getMaxAddressLineIndex() > 0)
                                        {
                                            for(int j = 0; j < addrs.get(i).getMaxAddressLineIndex(); j++)
                                            {
                                                if(!CommonUtil.nvl(location).equals(""))
                                                {
                                                    location = location + " ";
                                                }
                                                location = location + addrs.get(i).getAddressLine(j);
                                            }
                                        } else
                                        {
                                            location = addrs.get(i).getAddressLine(0);
                                        }
                                        double lat = addrs.get(i).getLatitude();
                                        double lon = addrs.get(i).getLongitude();
                                        // Addresses whose text comes out empty per CommonUtil.nvl
                                        // are dropped, so a row's index can differ from its
                                        // geocoder index.
                                        if(!CommonUtil.nvl(location).equals(""))
                                        {
                                            // Only geocoder index 0 updates the stored pick. If
                                            // that address has no text, location, lat and lon keep
                                            // their earlier values, even though later addresses
                                            // are listed.
                                            if (i == 0)
                                            {
                                                LocationSearchActivity.this.location = location;
                                                LocationSearchActivity.this.lat = lat;
                                                LocationSearchActivity.this.lon = lon;
                                            }
                                            AddressItem item = new AddressItem();
                                            item.location = location;
                                            item.lat = lat;
                                            item.lon = lon;
                                            locationArr.add(item);
                                        }
                                    }
                                } catch (Exception e)
                                {
                                }
                            }

                            // Each row is 65 dp tall. With more than 3 rows, the scroll view
                            // itself is set to that same 65 dp height; for 4 rows it then shows
                            // one row at a time and scrolls.
                            int maxHeightItem = (int)CommonUtil.convertDpToPixel(65, LocationSearchActivity.this);
                            if(locationArr.size() > 3)
                            {
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, maxHeightItem);
                                sv_location.setLayoutParams(params);
                            }
                            LatLng firstLatLng = null;
                            // Each row is themed with the stored colors and gets two click
                            // targets; pos is copied into a final local so each listener keeps its
                            // own index.
                            for(int i = 0; i < locationArr.size(); i++)
                            {
                            	final int pos = i;
                                final View itemView = getLayoutInflater().inflate(R.layout.location_search_item, null);
                                TextView tv_location = (TextView) itemView.findViewById(R.id.tv_location);
                                RelativeLayout rl_map = (RelativeLayout) itemView.findViewById(R.id.rl_map);
                                ImageView iv_map = (ImageView) itemView.findViewById(R.id.iv_map);
                                LinearLayout ll_line = (LinearLayout) itemView.findViewById(R.id.ll_line);
                                LinearLayout ll_root = (LinearLayout) itemView.findViewById(R.id.ll_root);

                                iv_map.setColorFilter(color9);
                                ll_line.setBackgroundColor(lineColor);
                                tv_location.setTextColor(textColor);
                                // Each row root gets the fixed 65 dp height computed above in
                                // place of its layout height.
                                ll_root.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, maxHeightItem));

                                tv_location.setText(locationArr.get(i).location);
                                CommonUtil.setFontType(LocationSearchActivity.this, tv_location, 14);

                                // Tapping the row body returns that row's place and coordinates at
                                // once, without the name editor.
                                ll_root.setOnClickListener(new View.OnClickListener()
                                {
                                    @Override
                                    public void onClick(View v)
                                    {
                                        Intent returnIntent = new Intent();
                                        returnIntent.putExtra("location", locationArr.get(pos).location);
                                        returnIntent.putExtra("lat", locationArr.get(pos).lat);
                                        returnIntent.putExtra("lon", locationArr.get(pos).lon);
                                        setResult(RESULT_OK, returnIntent);

                                        finish();
                                    }
                                });

                                // Tapping the row's map button makes that row the stored pick
                                // before opening the editor, so the result callback returns this
                                // row's coordinates.
                                rl_map.setOnClickListener(new View.OnClickListener()
                                {
                                    @Override
                                    public void onClick(View v)
                                    {
                                        location = locationArr.get(pos).location;
                                        lat = locationArr.get(pos).lat;
                                        lon = locationArr.get(pos).lon;
                                        
                                        Intent intent = new Intent(LocationSearchActivity.this, LocationNameEditActivity.class);
                                    	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    	intent.putExtra("location", locationArr.get(pos).location);

                                        launcher_LocationNameEdit.launch(intent);
                                    }
                                });

                                // The first row's ll_line is hidden, so only the rows after it
                                // show that line.
                                if(i == 0)
                                {
                                    ll_line.setVisibility(View.GONE);
                                }

                                // Every listed address gets a marker titled with its text; the
                                // first one also becomes the camera target.
                                LatLng latLng = new LatLng(locationArr.get(i).lat, locationArr.get(i).lon);
                                if(i == 0)
                                {
                                    firstLatLng = latLng;
                                }

                                MarkerOptions markerOptions = new MarkerOptions();
                                markerOptions.position(latLng);
                                markerOptions.title(locationArr.get(i).location);
                                mGoogleMap.addMarker(markerOptions);

                                ll_location.addView(itemView);
                            }

                            // firstLatLng is null only when no address survived the text filter,
                            // and then the map's visibility is left unchanged.
                            if(firstLatLng != null)
                            {
                                CameraPosition camPos = new CameraPosition.Builder().target(firstLatLng).zoom(15).build();
                                mGoogleMap.moveCamera(CameraUpdateFactory.newCameraPosition(camPos));
                                rl_map.setVisibility(View.VISIBLE);
                                rl_direct.setVisibility(View.VISIBLE);
                                ll_map_line.setVisibility(View.VISIBLE);
                            }

                            // The list and no-result panel are switched even when every address
                            // was filtered out. An all-empty result therefore shows an empty list
                            // rather than ll_select.
                            ll_location.setVisibility(View.VISIBLE);
                            ll_select.setVisibility(View.GONE);
                            ll_search_space.setVisibility(View.GONE);

                        } else
                        {
                            ll_location.setVisibility(View.GONE);
                            ll_select.setVisibility(View.VISIBLE);
                            ll_search_space.setVisibility(View.VISIBLE);
                        }
                    } else if(msg.arg1 == 2)
                    {
                        // arg1 2 handles one address. Its text becomes the stored location and the
                        // box text, but lat and lon are not read from it; the marker is redrawn at
                        // the stored coordinates.
                        ll_location.removeAllViews();
                        progressDismiss();
                        List<Address> addrs = (List<Address>) msg.obj;
                        // Starting from "" means a null or empty list clears the stored location.
                        String location = "";
                        if(addrs != null)
                        {
                            try
                            {
                                if(addrs.size() > 0)
                                {
                                    if(addrs.get(0).getMaxAddressLineIndex() > 0)
                                    {
                                        for(int j = 0; j < addrs.get(0).getMaxAddressLineIndex(); j++)
                                        {
                                            if(!CommonUtil.nvl(location).equals(""))
                                            {
                                                location = location + " ";
                                            }
                                            location = location + addrs.get(0).getAddressLine(j);
                                        }
                                    } else
                                    {
                                        location = addrs.get(0).getAddressLine(0);
                                    }
                                }
                            } catch (Exception e)
                            {
                            }
                        }
                        // The field is overwritten even when the text is empty, but in that case
                        // the search box keeps its old text.
                        LocationSearchActivity.this.location = location;
                        if(!CommonUtil.nvl(LocationSearchActivity.this.location).equals(""))
                        {
                        	et_title.setText(LocationSearchActivity.this.location);
                        }
                        // A marker is drawn unless both coordinates are 0.
                        if(LocationSearchActivity.this.lat != 0 || LocationSearchActivity.this.lon != 0)
                        {
                            // All markers, including an earlier search's list markers, are cleared
                            // before the single marker is drawn.
                            mGoogleMap.clear();
                            LatLng latLng = new LatLng(LocationSearchActivity.this.lat, LocationSearchActivity.this.lon);

                            MarkerOptions markerOptions = new MarkerOptions();
                            markerOptions.position(latLng);
                            if(!CommonUtil.nvl(LocationSearchActivity.this.location).equals(""))
                            {
                                markerOptions.title(LocationSearchActivity.this.location);
                            }
                            mGoogleMap.addMarker(markerOptions);
                        }
                    } else if(msg.arg1 == 3)
                    {
                        // arg1 3 handles a map-center lookup: the first address sets location, lat
                        // and lon directly on the fields, and then the name editor opens in direct
                        // mode.
                        progressDismiss();

                        List<Address> addrs = (List<Address>) msg.obj;

                        // When the list is empty, the fields keep their earlier values, so the
                        // checks below run against the previous pick.
                        if(addrs.size() > 0 && addrs != null)
                        {
                            try
                            {
                                if(addrs.size() > 0)
                                {
                                    if(addrs.get(0).getMaxAddressLineIndex() > 0)
                                    {
                                        // Reset before joining lines so the earlier text is not
                                        // prefixed; with max index 0 or less, the line-0 value
                                        // replaces the field outright.
                                        location = "";
                                        for(int j = 0; j < addrs.get(0).getMaxAddressLineIndex(); j++)
                                        {
                                            if(!CommonUtil.nvl(location).equals(""))
                                            {
                                                location = location + " ";
                                            }
                                            location = location + addrs.get(0).getAddressLine(j);
                                        }
                                    } else
                                    {
                                        location = addrs.get(0).getAddressLine(0);
                                    }
                                    // Because isDirect is sent as true, the result callback later
                                    // replaces these geocoded coordinates with the camera target.
                                    lat = addrs.get(0).getLatitude();
                                    lon = addrs.get(0).getLongitude();
                                }
                            } catch (Exception e)
                            {
                            }
                        }

                        if(!CommonUtil.nvl(location).equals(""))
                        {
                        	et_title.setText(location);
                        }

                        // The name editor opens only with non-empty text and coordinates that are
                        // not both 0. Otherwise the screen stays in map-pick mode.
                        if(!CommonUtil.nvl(location).equals("") && (lat != 0 || lon != 0))
                        {
                            Intent intent = new Intent(LocationSearchActivity.this, LocationNameEditActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("location", location);
                            intent.putExtra("isDirect", true);
                            launcher_LocationNameEdit.launch(intent);
                        }
                    }
                    // Every 2004 message ends with isCurrentLocation false, so a later 2005
                    // message resets the screen.
                    isCurrentLocation = false;
                    break;
                }
                case 2005:
                {
                	// Unless isCurrentLocation is set, the rows and markers are removed and the
                	// no-result panel and search space come back. locationArr and the stored pick
                	// are left as they were.
                	if(!isCurrentLocation)
                	{
                        ll_location.removeAllViews();
                        mGoogleMap.clear();

                        ll_location.setVisibility(View.GONE);
                        ll_select.setVisibility(View.VISIBLE);
                        ll_search_space.setVisibility(View.VISIBLE);
                	}
                    progressDismiss();
                    break;
                }
            }
        }
    };

    /**
     * Hides the geocoder spinner if one was shown. Errors from dismiss are swallowed, so any
     * handler branch can call it even when no dialog is up.
     */
    private void progressDismiss() 
    {    	
    	try
    	{
    		if(mProgressDialog != null) 
    		{
    			mProgressDialog.dismiss();
    		}  
    	} catch (Exception e)
    	{
    		
    	}
    }
    
    private void progressShow() 
    {
    	// Any earlier spinner is dismissed first, so mProgressDialog refers only to the newest
    	// one. If showing fails, the old dismissed reference stays in the field.
    	progressDismiss();
    	try
    	{
    		mProgressDialog = MyProgressDialog.show(LocationSearchActivity.this, "", "", true, true, null);
    	} catch (Exception e)
    	{
    		
    	}
    }

    private void loadingProgressDismiss()
    {
        try
        {
            if (loadingProgressDialog != null)
            {
            	loadingProgressDialog.dismiss();
            }
        } catch (Exception e)
        {

        }
    }

    /**
     * Shows the separate loading dialog with the current-position message over a transparent
     * window background. Outside taps do not close it, and any previous loading dialog is
     * dismissed first.
     */
    private void loadingProgressShow()
    {
    	loadingProgressDismiss();
        try
        {
        	loadingProgressDialog = new LoadingProgressDialog(LocationSearchActivity.this);
        	loadingProgressDialog.setMessage(getResources().getString(R.string.gps_get_current));
        	loadingProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            loadingProgressDialog.setCanceledOnTouchOutside(false);
            loadingProgressDialog.show();
        } catch (Exception e)
        {

        }
    }

    /**
     * Registers the callback for LocationNameEditActivity. Only RESULT_OK is acted on; any other
     * result leaves this screen open in its current state.
     */
    public void setResultLauncher()
    {
    	launcher_LocationNameEdit = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                 new ActivityResultCallback<ActivityResult>()
                 {
                     @Override
                     public void onActivityResult(ActivityResult result)
                     {
                         if(result.getResultCode() == RESULT_OK)
                         {
                             Intent intent = result.getData();
                             // The name coming back from the editor replaces whatever text was
                             // stored here.
                             String location = intent.getStringExtra("location");
                             boolean isDirect = intent.getBooleanExtra("isDirect", false);
                             
                             // In direct mode the returned coordinates are the current camera
                             // target, not the geocoded point. For example, if the lookup found
                             // 37.50, 127.00 but the map center is 37.51, 127.02, the caller
                             // receives 37.51, 127.02.
                             if(isDirect)
                             {
                            	 CameraPosition cameraPosition = mGoogleMap.getCameraPosition();
                                 LatLng latLng = cameraPosition.target;
                              
                                 lat = latLng.latitude;
                                 lon = latLng.longitude;
                             }

                             // Otherwise lat and lon are the stored pick, set by a row's map
                             // button or by the first search result.
                             Intent returnIntent = new Intent();
                             returnIntent.putExtra("location", location);
                             returnIntent.putExtra("lat", lat);
                             returnIntent.putExtra("lon", lon);
                             setResult(RESULT_OK, returnIntent);

                             finish();
                         }
                     }
                 });
     }
}
