/*
 * Walks the user through a fixed in-memory test of four questions, each with three answers, one
 * question shown at a time. The current question number lives in the tv_num_now text (1-based) and
 * is mirrored into index (0-based), which answer taps use to record a choice. checkedList stores
 * one choice per question, and navigating restores that choice's highlight through checkSelected.
 * The submit button appears only on the last question and is accepted only once every question has
 * an answer, after which the screen closes and ResultActivity opens.
 */
package com.obbero.marriagedating.me;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obbero.marriagedating.R;
import com.obbero.marriagedating.UnityActivity;
import com.obbero.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**测试题目*/
public class QuestionsActivity extends UnityActivity implements View.OnClickListener{
	
	private ScrollView sv_question;

	//头部
	private ImageButton ib_to_left;//左切换
	private ImageButton ib_to_right;//右切换
	private Button bt_submit;//提交
	private TextView tv_num_total;//总题目数
	private TextView tv_num_now;//当前第几题
	
	private TextView tv_title_name;//题目的文字
	private TextView tv_question_num;
	private TextView tv_answer_one;//第一个答案
	private TextView tv_answer_two;//第二个答案
	private TextView tv_answer_three;//第三个答案
	/**
	 * Each map holds the keys "title", "answer1", "answer2" and "answer3" for one question.
	 */
	private List<Map<String,String>>list;
	private HashMap<String,String>map1;
	private HashMap<String,String>map2;
	private HashMap<String,String>map3;
	private HashMap<String,String>map4;
	/**
	 * One entry per question in list order: 0 means unanswered, 1 to 3 the chosen answer.
	 */
	private List<Integer> checkedList;
	/**
	 * Kept equal to the shown question number minus one; answer taps write to checkedList at this
	 * position.
	 */
	private int index = 0;
	/**
	 * Saved answer of the question just navigated to, used to restore its highlight.
	 */
	private int value;

	@Override
	protected void setContentAndTitleId() {
		setContentAndTitleId(R.layout.activity_questions,R.id.title);
	}

	@Override
	protected void dataInit() {
		registBackAndRightDo();
		setTitle("测试题目",R.mipmap.to_left,null);
		initView();
		initData();
		initListener();
	}

	private void initView() {
		ib_to_left = (ImageButton) findViewById(R.id.ib_to_left);
		ib_to_right = (ImageButton) findViewById(R.id.ib_to_right);
		bt_submit = (Button) findViewById(R.id.bt_submit);
		tv_num_total = (TextView) findViewById(R.id.tv_num_total);
		tv_num_now = (TextView) findViewById(R.id.tv_num_now);
		tv_title_name = (TextView) findViewById(R.id.tv_title_name);
		tv_answer_one = (TextView) findViewById(R.id.tv_answer_one);
		tv_answer_two = (TextView) findViewById(R.id.tv_answer_two);
		tv_answer_three = (TextView) findViewById(R.id.tv_answer_three);
		tv_question_num = (TextView) findViewById(R.id.tv_question_num);
		sv_question = (ScrollView) findViewById(R.id.sv_question);
	}

	/**
	 * Must run after initView, since it writes the first question straight into the views.
	 */
	private void initData() {
		list = new ArrayList<Map<String,String>>();
		checkedList = new ArrayList<Integer>();
		map1 = new HashMap<String, String>();
		map2 = new HashMap<String, String>();
		map3 = new HashMap<String, String>();
		map4 = new HashMap<String, String>();
		map1.put("title", "题目你看不见我！你看不见我！你看不见我！你看不见我！你看不见我！你看不见我你看不见我！");
		map1.put("answer1", "答案1 你看不见我！你看不见我！你看不见我！你看不见我！");
		map1.put("answer2", "答案2 你看不见我！你看不见我！你看不见我！");
		map1.put("answer3", "答案3 你看不见我！你看不见我！");
		map2.put("title", "题目你看不见我！你看不见我！你看不见我！");
		map2.put("answer1", "答案11 你看不见我！你看不见我！你看不见我");
		map2.put("answer2", "答案22 你看不见我！你看不见我！你看不见我！你看不见我！");
		map2.put("answer3", "答案33 你看不见我！");
		map3.put("title", "题目你看不见我！你看不见我！");
		map3.put("answer1", "答案111 你看不见我！你看不见我！");
		map3.put("answer2", "答案222 你看不见我！你看不见我！你看不见我");
		map3.put("answer3", "答案333 你看不见我！");
		map4.put("title", "题目你看不见我！你看不见我！你看不见我！你看不见我！你看不见我！你看不见我");
		map4.put("answer1", "答案111 你看不见我！你看不见我！");
		map4.put("answer2", "答案222 你看不见我！");
		map4.put("answer3", "答案333 你看不见我！");
		list.add(map1);
		list.add(map2);
		list.add(map3);
		list.add(map4);
		tv_num_total.setText(""+list.size());
		tv_num_now.setText("1");
		tv_question_num.setText("1.");
		tv_title_name.setText(list.get(0).get("title"));
		tv_answer_one.setText(list.get(0).get("answer1"));
		tv_answer_two.setText(list.get(0).get("answer2"));
		tv_answer_three.setText(list.get(0).get("answer3"));
		// With more than one question the submit button starts hidden and only shows once the last
		// question is reached.
		if(list.size()==1){
			bt_submit.setVisibility(View.VISIBLE);
		}else{
			bt_submit.setVisibility(View.GONE);
		}
		// Seeds checkedList with a 0 for each question, for example [0, 0, 0, 0] for four, so get
		// and set by index never go out of range and submit sees every question as unanswered.
		int num=list.size();
		for (int i = 0; i <num; i++) {
			checkedList.add(i,0);
		}
	}
	private void initListener() {
		ib_to_left.setOnClickListener(this);
		ib_to_right.setOnClickListener(this);
		tv_answer_one.setOnClickListener(this);
		tv_answer_two.setOnClickListener(this);
		tv_answer_three.setOnClickListener(this);
		bt_submit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_to_left:
			// The current position is read back from the tv_num_now text each time, so that text
			// must always hold a plain integer.
			if(Integer.parseInt(""+tv_num_now.getText())==1){
				ToastUtil.makeShortText(this, "当前已是第一题");
				return;
			}
			// Example: on question 3 the text becomes "2" and every view below is filled from
			// list.get(1).
			tv_num_now.setText(""+(Integer.parseInt(""+tv_num_now.getText())-1));
			tv_question_num.setText(Integer.parseInt(""+tv_num_now.getText())+".");
			tv_title_name.setText(list.get(Integer.parseInt(""+tv_num_now.getText())-1).get("title"));
			tv_answer_one.setText(list.get(Integer.parseInt(""+tv_num_now.getText())-1).get("answer1"));
			tv_answer_two.setText(list.get(Integer.parseInt(""+tv_num_now.getText())-1).get("answer2"));
			tv_answer_three.setText(list.get(Integer.parseInt(""+tv_num_now.getText())-1).get("answer3"));
			index=Integer.parseInt(""+tv_num_now.getText())-1;
			Log.i("TAG", ""+index);
			// A stored 0 matches no case in checkSelected, so all answers show as unselected.
			value=checkedList.get(Integer.parseInt(""+tv_num_now.getText())-1);
			checkSelected(value);
			
			// Moving back from the last question hides submit again.
			if(Integer.parseInt(""+tv_num_now.getText())!=list.size()){
				bt_submit.setVisibility(View.GONE);
			}
			// Returns the scroll view to the top 100 ms later so the new question starts at its
			// beginning.
			Handler handler=new Handler();
			handler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					sv_question.fullScroll(ScrollView.FOCUS_UP);
				}
			}, 100);
			break;
		case R.id.ib_to_right:
			// Stops at list.size(), so with four questions the last reachable number is 4.
			if(Integer.parseInt(""+tv_num_now.getText())==list.size()){
				ToastUtil.makeShortText(this,"当前已是最后题");
				return;
			}
			tv_num_now.setText(""+(Integer.parseInt(""+tv_num_now.getText())+1));
			tv_question_num.setText(Integer.parseInt(""+tv_num_now.getText())+".");
			tv_title_name.setText(list.get(Integer.parseInt(""+tv_num_now.getText())-1).get("title"));
			tv_answer_one.setText(list.get(Integer.parseInt(""+tv_num_now.getText())-1).get("answer1"));
			tv_answer_two.setText(list.get(Integer.parseInt(""+tv_num_now.getText())-1).get("answer2"));
			tv_answer_three.setText(list.get(Integer.parseInt(""+tv_num_now.getText())-1).get("answer3"));
			index=Integer.parseInt(""+tv_num_now.getText())-1;
			Log.i("TAG", ""+index);
			value=checkedList.get(Integer.parseInt(""+tv_num_now.getText())-1);
			checkSelected(value);
			// Reaching the last question, for example number 4 of 4, reveals submit.
			if(Integer.parseInt(""+tv_num_now.getText())==list.size()){
				bt_submit.setVisibility(View.VISIBLE);
			}
			Handler handler2=new Handler();
			handler2.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					sv_question.fullScroll(ScrollView.FOCUS_UP);
				}
			}, 100);
			
			break;
		case R.id.bt_submit:
			// Any 0 left blocks submission; for example [1, 2, 0, 3] is refused because question 3
			// has no answer.
			if(checkedList.contains(0)){
				ToastUtil.makeShortText(this,"你有题目未做选择，请查看");
				return;
			}
			ToastUtil.makeShortText(this, "提交成功");
			finish();
			openActivity(ResultActivity.class);
			break;
		case R.id.tv_answer_one:
			// Each answer tap repaints the highlight and overwrites the choice stored for the
			// current question, so a later tap replaces an earlier one.
			checkSelected(1);
			checkedList.set(index , 1);
			break;
		case R.id.tv_answer_two:
			checkSelected(2);
			checkedList.set(index , 2);
			break;
		case R.id.tv_answer_three:
			checkSelected(3);
			checkedList.set(index , 3);
			break;
		}
	}

	/**
	 * Resets all three answers to black text on a gray background, then highlights only answer i
	 * in white on red; 0 or any value outside 1 to 3 leaves all three unselected.
	 */
	private void checkSelected(int i){
		tv_answer_three.setTextColor(getResources().getColor(R.color.text_black));
		tv_answer_two.setTextColor(getResources().getColor(R.color.text_black));
		tv_answer_one.setTextColor(getResources().getColor(R.color.text_black));
		tv_answer_one.setBackgroundResource(R.drawable.gray_round);
		tv_answer_two.setBackgroundResource(R.drawable.gray_round);
		tv_answer_three.setBackgroundResource(R.drawable.gray_round);
		
		switch (i) {
		case 1:
			tv_answer_one.setTextColor(getResources().getColor(R.color.text_white));
			tv_answer_one.setBackgroundResource(R.drawable.corner_rect_red);
			break;
		case 2:
			tv_answer_two.setTextColor(getResources().getColor(R.color.text_white));
			tv_answer_two.setBackgroundResource(R.drawable.corner_rect_red);
			break;
		case 3:
			tv_answer_three.setTextColor(getResources().getColor(R.color.text_white));
			tv_answer_three.setBackgroundResource(R.drawable.corner_rect_red);
			break;
		}
	}
}
