/*
 * Shows the test result screen from activity_result with a back-arrow title and loads no data
 * itself.
 */
package com.obbero.marriagedating.me;

import com.obbero.marriagedating.R;
import com.obbero.marriagedating.UnityActivity;

/**测试结果*/
public class ResultActivity extends UnityActivity{
	

	@Override
	protected void setContentAndTitleId() {
		setContentAndTitleId(R.layout.activity_result, R.id.title);
	}

	@Override
	protected void dataInit() {
		registBackAndRightDo();
		setTitle("评测结果",R.mipmap.to_left, null);
		
	}
	private void initView() {
		
	}
	
}
