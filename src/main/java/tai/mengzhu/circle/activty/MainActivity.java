/*
 * Builds both pages once and switches between them by showing one and hiding the other, so each
 * page keeps its views and state across tab changes. The home page gets argument type 0. The
 * account page starts hidden and the home tab starts selected.
 */
package tai.mengzhu.circle.activty;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.iije.jiea.hj.R;

import tai.mengzhu.circle.base.BaseActivity;
import tai.mengzhu.circle.fragment.HomeSubFragment;
import tai.mengzhu.circle.fragment.KeepAccountFragment;

/**
 * The launcher: two pages under a bottom bar of two tabs, 首页 and 记账.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        Bundle args = new Bundle();
        args.putInt("type", 0);
        Fragment home = new HomeSubFragment();
        home.setArguments(args);
        Fragment account = new KeepAccountFragment();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, home).add(R.id.container, account).hide(account).commitNow();
        View homeTab = findViewById(R.id.tab_home);
        View accountTab = findViewById(R.id.tab_account);
        homeTab.setSelected(true);
        homeTab.setOnClickListener(v -> showTab(home, account, homeTab, accountTab));
        accountTab.setOnClickListener(v -> showTab(account, home, accountTab, homeTab));
    }

    private void showTab(Fragment shown, Fragment hidden, View shownTab, View hiddenTab) {
        // The selected flags drive the tabs' look; only the two tabs passed in change.
        getSupportFragmentManager().beginTransaction().show(shown).hide(hidden).commitNow();
        shownTab.setSelected(true);
        hiddenTab.setSelected(false);
    }
}
