package tai.mengzhu.circle.ad;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import tai.mengzhu.circle.base.BaseActivity;

/**
 * Stand-in for the ad network, which these machines lack: no banner is loaded, and both banner
 * containers are hidden.
 */
public abstract class AdActivity extends BaseActivity {

    protected void showBannerAd(FrameLayout banner, ViewGroup secondBanner) {
        banner.setVisibility(View.GONE);
        secondBanner.setVisibility(View.GONE);
    }
}
