/*
 * Shows four full-screen guide images in a ViewPager. A tap on the last image or on the enter
 * button leaves the guide. Before leaving it reads the last known location into latitude and
 * longitude, then starts the login screen or the main screen and finishes the host activity. On
 * API 23 and above it also asks for the required permissions when its view is created.
 */
package com.miletra.project.activitys.splash;

import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.miletra.project.MainFrameActivity;
import com.miletra.project.R;
import com.miletra.project.activitys.login.LoginActivity;
import com.miletra.project.util.LocationHelper;
import com.miletra.project.util.PermissionHelper;
import com.miletra.project.util.prefs.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

public class GuidanceFragment extends Fragment{
    private List<View> pages;
    private SplashViewPagerAdapter adapter;
    private ViewPager viewPager;
    private Button enterButton;
    /**
     * Stays null when no last location is known. latitude and longitude then keep their default
     * 0.0.
     */
    Location location;
    double latitude; // 纬度
    double longitude; // 经度
    LocationHelper locationHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.guidance_activity,container,false);
        initViews(view);
        // API 23 is where Android moved dangerous permissions to runtime requests.
        if (Build.VERSION.SDK_INT >= 23) {
            PermissionHelper.requestRequiredPermissions(getActivity());
        }
        return view;
    }

    private void initLocation(){
        locationHelper = new LocationHelper();
        location = locationHelper.getLastKnownLocation();
        // Fields are updated only when a location exists, so a missing fix leaves any earlier
        // values in place.
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
    }

    private void initViews(View view){
        viewPager = view.findViewById(R.id.splash_viewpager);
        pages=new ArrayList<>();
        ImageView image = new ImageView(getActivity());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setImageResource(R.drawable.guidance_1);
        pages.add(image);
        ImageView image2 = new ImageView(getActivity());
        image2.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image2.setImageResource(R.drawable.guidance_2);
        pages.add(image2);
        ImageView image3 = new ImageView(getActivity());
        image3.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image3.setImageResource(R.drawable.guidance_3);
        pages.add(image3);
        ImageView image4 = new ImageView(getActivity());
        image4.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image4.setImageResource(R.drawable.guidance_4);
        pages.add(image4);
        // Only the fourth page reacts to taps. The other three can only be swiped.
        image4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initLocation();
                enterApp();
            }
        });
        adapter=new SplashViewPagerAdapter(pages);
        viewPager.setAdapter(adapter);
        enterButton=view.findViewById(R.id.guid_bt);
        enterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initLocation();
                enterApp();
                getActivity().finish();
            }
        });

    }
    private void enterApp(){
        // An empty stored userCode sends the user to login. Any other value goes straight to the
        // main frame.
        if(PrefsHelper.getString("userCode").equals("")){
            Intent it = new Intent(getActivity(), LoginActivity.class);
            startActivity(it);
        }else{
            Intent it = new Intent(getActivity(), MainFrameActivity.class);
            startActivity(it);
        }
        // Finishing the splash activity keeps Back from returning to the guide.
        getActivity().finish();
    }
}
