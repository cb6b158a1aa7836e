/*
 * Entry activity that chooses between the guide and the timed splash. The choice uses two prefs
 * entries: IsOneStart and the stored version name. When the guide is chosen, both entries are
 * written at once, so the next launch of the same version shows the splash. The shown fragment is
 * saved under mContent and restored on recreation, so no second fragment is added.
 */
package com.miletra.project.activitys.splash;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.miletra.project.R;
import com.miletra.project.util.prefs.PrefsHelper;

public class SplashActivity extends FragmentActivity{
    private Fragment contentFragment;
    String versionName;
    boolean guideSeen = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);
        showInitialFragment(savedInstanceState);
    }

    /**
     * guideSeen true selects SplashFragment, and false selects GuidanceFragment. Example: on first
     * launch IsOneStart is unset, so guidance shows. A later launch with the same version shows
     * the splash. After a version change, guidance shows again.
     */
    protected void showInitialFragment(Bundle savedInstanceState) {
        // If reading the version fails, versionName stays null. The stored name cannot equal it,
        // so the guide shows and the stored name is left unchanged.
        try {
            versionName = this.readVersionName();
        } catch (Exception e) {
            e.printStackTrace();
        }

        String isOneStart = PrefsHelper.getString("IsOneStart");
        String storedVersionName = PrefsHelper.getString("versonname");
        if ("NO".equals(isOneStart)) {
            if (storedVersionName.equals(versionName)) {
                guideSeen = true;
            } else {
                guideSeen = false;
            }

        } else {
            guideSeen = false;
        }
        if (savedInstanceState != null) {
            contentFragment = getSupportFragmentManager().getFragment(savedInstanceState, "mContent");
        }
        // A fragment restored from saved state is kept as is, even if guideSeen would now choose
        // differently.
        if (contentFragment == null) {
            if (!guideSeen) {
                if(versionName != null) {
                    PrefsHelper.putString("versonname", versionName);
                }
                // Written before the guide is shown, so leaving the guide early still counts as
                // having seen it.
                PrefsHelper.putString("IsOneStart","NO");
                contentFragment = new GuidanceFragment();
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.content_frame, contentFragment).commit();
            } else {
                contentFragment = new SplashFragment();
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.content_frame, contentFragment).commit();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // putFragment needs contentFragment to be added to this fragment manager, which the commit
        // above or the restore ensures.
        getSupportFragmentManager().putFragment(outState, "mContent", contentFragment);
    }

    private String readVersionName() throws Exception {
       return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
    }
}
