/*
 * Shows the activity e-ticket layout under a titled bar with back handling; it loads no data of
 * its own.
 */
package com.obbero.marriagedating.me;

import com.obbero.marriagedating.R;
import com.obbero.marriagedating.UnityActivity;

/**
 * 
 * @param 活动报名电子票
 */
public class ActionCodeActivity extends UnityActivity {

	@Override
	protected void setContentAndTitleId() {
		setContentAndTitleId(R.layout.activity_action_code, R.id.title);
	}

	@Override
	protected void dataInit() {
		registBackAndRightDo();
		setTitle("我的活动", R.mipmap.to_left, null);
	}
}
