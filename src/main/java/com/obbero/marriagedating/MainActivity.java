/*
 * Hosts five bottom-menu pages in one container, plus the comment editor that the pages reach
 * through the static instance. onCreate builds the editor and the five fragments, adds one menu
 * entry per title, registers itself as the menu listener and then checks the first entry. A switch
 * hides the old page and shows or adds the new one, committed at once. Back closes an open comment
 * editor first, and onDestroy releases the editor and clears instance.
 */
package com.obbero.marriagedating;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.obbero.marriagedating.activity.ActFragment;
import com.obbero.marriagedating.activity.CommentView;
import com.obbero.marriagedating.homepage.HomePageFragment;
import com.obbero.marriagedating.me.MeFragment;
import com.obbero.marriagedating.message.NewsFragment;
import com.obbero.marriagedating.square.SquareFragment;
import com.zenrazo.event.listener.OnTabMenuClickListener;
import com.zenrazo.widget.menu.TabMenuView;

/**
 * 主界面：底部菜单切换首页、消息、动态、广场和我的；动态页的评论栏在这里
 */
public class MainActivity extends BaseFragmentActivity implements OnTabMenuClickListener {
    /**
     * Static handle to the running screen for the tab menu and comment editor; null before
     * onCreate and after onDestroy.
     */
    public static MainActivity instance;
    public TabMenuView tabMenu;
    public CommentView cEditor;
    /**
     * Titles must stay in the same order as the fragments array, since the menu index picks the
     * fragment.
     */
    private final String[] titles = {"首页", "消息", "动态", "广场", "我的"};
    private Fragment[] fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_main);
        cEditor = new CommentView(this);
        cEditor.setEditView((ViewGroup) findViewById(R.id.editor_comment));
        fragments = new Fragment[]{new HomePageFragment(), new NewsFragment(), new ActFragment(),
                new SquareFragment(), new MeFragment()};
        tabMenu = (TabMenuView) findViewById(R.id.tab_menu);
        for (String title : titles) {
            tabMenu.addMenu(title, 0);
        }
        tabMenu.setOnTabMenuClickListener(this);
        tabMenu.setNowChecked(0);
    }

    /**
     * Each page is added the first time it is chosen and only hidden when another is.
     */
    @Override
    public void onTabMenuClick(View container, int lastToIndex, int nowIndex) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // When the same entry is chosen again, its page is not hidden, only shown.
        if (lastToIndex != nowIndex) {
            ft.hide(fragments[lastToIndex]);
        }
        if (fragments[nowIndex].isAdded()) {
            ft.show(fragments[nowIndex]);
        } else {
            ft.add(R.id.layout_main, fragments[nowIndex]);
        }
        // Runs the change at once and doesn't throw when state was already saved; such a change
        // may be lost if the screen is restored.
        ft.commitNowAllowingStateLoss();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is consumed only while the editor is open; otherwise normal handling goes on.
        if (keyCode == KeyEvent.KEYCODE_BACK && cEditor.isVisible()) {
            cEditor.hideCommentEditor();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cEditor.release();
        instance = null;
    }
}
