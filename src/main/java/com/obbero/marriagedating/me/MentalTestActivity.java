/*
 * Shows a grid of mental tests built from three string-array resources. When the grid adapter
 * reports a click of type 1 through MyClicker, a dialog opens whose start button launches
 * QuestionsActivity and closes the dialog.
 */
package com.obbero.marriagedating.me;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.TextView;

import com.obbero.marriagedating.MyClicker;
import com.obbero.marriagedating.R;
import com.obbero.marriagedating.UnityActivity;
import com.obbero.marriagedating.adapter.MentalTestAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * 心灵匹配Activity
 * 
 * */
public class MentalTestActivity extends UnityActivity implements MyClicker
{
	private GridView gv_test;
	private TextView tv_start;
	private List<String> listpic;
	private List<String> listname, listnum;

	@Override
	protected void setContentAndTitleId()
	{
		setContentAndTitleId(R.layout.activity_mental_test, R.id.title);
	}

	@Override
	protected void dataInit()
	{
		registBackAndRightDo();
		setTitle("心灵匹配", R.mipmap.to_left, null);
		initView();
	}

	private void initView()
	{
		gv_test = (GridView) findViewById(R.id.gv_test);
		// Pictures, names and numbers are read as three separate lists and handed to the adapter
		// in this order, with the activity passed as both context and click callback.
		listpic = Arrays.asList(getResources().getStringArray(R.array.mental_test_pics));
		listname = Arrays.asList(getResources().getStringArray(R.array.mental_test_names));
		listnum = Arrays.asList(getResources().getStringArray(R.array.mental_test_nums));
		MentalTestAdapter mentalTestAdapter = new MentalTestAdapter(listpic, listname, listnum,
				this, this);
		gv_test.setAdapter(mentalTestAdapter);
	}

	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void myClick(View view, int type)
	{
		// Only type 1 is acted on; any other type the adapter reports is ignored.
		switch (type)
		{
		case 1:
			AlertDialog.Builder builder = new AlertDialog.Builder(
					MentalTestActivity.this, R.style.dialog);

			final AlertDialog dialog = builder.create();
			final Window window = dialog.getWindow();
			// The dialog is shown before its window content is set to the inflated layout; being
			// cancelable, it can be closed with the back key.
			dialog.show();
			dialog.setCancelable(true);
			View v = getLayoutInflater().inflate(R.layout.dialog_mental_test,
					null);
			tv_start = (TextView) v.findViewById(R.id.tv_start);
			tv_start.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					openActivity(QuestionsActivity.class);
					dialog.dismiss();
				}
			});
			window.setContentView(v);
			break;
		}
	}

	@Override
	public void myLongClick(View view, int type)
	{

	}
}
