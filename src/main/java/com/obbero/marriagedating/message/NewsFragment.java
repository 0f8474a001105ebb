/*
 * Hosts three child fragments (messages, likes and follows) in one container and switches between
 * them. Each switch hides every child created so far, then adds the chosen one on first use or
 * shows it again, so each child is built once and keeps its state. The static instance field
 * exposes the live fragment so that children can call setTabSelection, and it is cleared when the
 * view is destroyed.
 */
package com.obbero.marriagedating.message;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.obbero.marriagedating.BaseFragment;
import com.obbero.marriagedating.R;

/**
 * 消息--点赞消息关注容器
 */
public class NewsFragment extends BaseFragment {
	/**
	 * Holds this fragment only from initView until onDestroyView; outside that span it is null.
	 */
	public static NewsFragment instance = null;
	// 初始进入的界面
	private int which = 0;
	private MessageFragment messageFragment;// 消息
	private UpFragment upFragment;// 点赞
	private ConcernFragment concernFragment;// 关注

	@Override
	protected void setContentAndTitleId() {
		super.setContentAndTitleId(R.layout.fragment_news, R.id.title);
	}

	@Override
	public void afterViewCreated(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.afterViewCreated(inflater, container, savedInstanceState);
		initView(inflater);
		initData();
	}

	private void initView(LayoutInflater inflater) {
		instance = this;
	}

	private void initData() {
		setTabSelection(which);
	}

	/**
	 * 根据传入的index参数来设置页卡的点击状态。
	 * 
	 * @param index
	 */
	public void setTabSelection(int index) {
		FragmentTransaction fragmentTransaction = getChildFragmentManager()
				.beginTransaction();
		hideFragments(fragmentTransaction);
		// An index outside 0 to 2 only hides every child and still records the index in which.
		switch (index) {
		case 0:
			// 消息
			if (messageFragment == null) {
				messageFragment = new MessageFragment();
				fragmentTransaction.add(R.id.layout_home, messageFragment);
			} else {
				fragmentTransaction.show(messageFragment);
			}
			break;
		case 1:
			// 点赞
			if (upFragment == null) {
				upFragment = new UpFragment();
				fragmentTransaction.add(R.id.layout_home, upFragment);
			} else {
				fragmentTransaction.show(upFragment);
			}
			break;
		case 2:
			// 关注
			if (concernFragment == null) {
				concernFragment = new ConcernFragment();
				fragmentTransaction.add(R.id.layout_home, concernFragment);
			} else {
				fragmentTransaction.show(concernFragment);
			}
			break;
		}
		// commitAllowingStateLoss lets the switch run even after state has been saved, but the
		// change can then be lost when that state is restored.
		fragmentTransaction.commitAllowingStateLoss();
		which = index;
	}

	/**
	 * 将所有的Fragment都置为隐藏状态。
	 * 
	 * @param fragmentTransaction
	 *            用于对Fragment执行操作的事务
	 */
	private void hideFragments(FragmentTransaction fragmentTransaction) {
		if (messageFragment != null) {
			fragmentTransaction.hide(messageFragment);
		}
		if (upFragment != null) {
			fragmentTransaction.hide(upFragment);
		}
		if (concernFragment != null) {
			fragmentTransaction.hide(concernFragment);
		}

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		instance = null;
	}
}
