package com.obbero.marriagedating;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.zenrazo.event.listener.OnTabMenuClickListener;
import com.zenrazo.widget.menu.TabMenuView;

/**
 * 主界面：底部菜单切换各个页面
 */
public class MainActivity extends BaseFragmentActivity implements OnTabMenuClickListener {
    public static MainActivity instance;
    public TabMenuView tabMenu;
    private final String[] titles = {};
    private Fragment[] fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_main);
        fragments = new Fragment[]{};
        tabMenu = (TabMenuView) findViewById(R.id.tab_menu);
        for (String title : titles) {
            tabMenu.addMenu(title, 0);
        }
        tabMenu.setOnTabMenuClickListener(this);
        if (fragments.length > 0) {
            tabMenu.setNowChecked(0);
        }
    }

    /**
     * Each page is added the first time it is chosen and only hidden when another is.
     */
    @Override
    public void onTabMenuClick(View container, int lastToIndex, int nowIndex) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (lastToIndex != nowIndex) {
            ft.hide(fragments[lastToIndex]);
        }
        if (fragments[nowIndex].isAdded()) {
            ft.show(fragments[nowIndex]);
        } else {
            ft.add(R.id.layout_main, fragments[nowIndex]);
        }
        ft.commitNowAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
    }
}
