/*
 * Activity shown as a two-button dialog. It reads title, message, button labels, colours,
 * visibility flags and a position from its launching Intent and fills the views. A tap on the left
 * button, the right button or the message sets a result and finishes; the position extra becomes
 * the result code. Any touch that no view handles closes it without a result.
 */
package com.obbero.customview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.obbero.marriagedating.R;

public class DreDialog extends Activity {
    private TextView tv_title, tv_message, tv_left, tv_right;
    private String title, message, left, right;
    private int titleColor, messageColor, leftColor, rightColor;
    boolean isShowTitle, isShowMessage, isShowLeft;
    private View iv_line, iv_line2;
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dre_dialog);
        dataInit();
    }

    //初始化UI
    public void dataInit() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_message = (TextView) findViewById(R.id.tv_message);
        tv_left = (TextView) findViewById(R.id.tv_left);
        tv_right = (TextView) findViewById(R.id.tv_right);
        iv_line = findViewById(R.id.iv_line);
        iv_line2 = findViewById(R.id.iv_line2);

        // Each part shows by default, and passing false hides it.
        isShowTitle = getIntent().getBooleanExtra("isShowTitle", true);
        isShowMessage = getIntent().getBooleanExtra("isShowMessage", true);
        isShowLeft = getIntent().getBooleanExtra("isShowLeft", true);
        // A missing string extra comes back null, and the matching view then keeps its layout text
        // and colour.
        title = getIntent().getStringExtra("title");
        message = getIntent().getStringExtra("message");
        left = getIntent().getStringExtra("left");
        right = getIntent().getStringExtra("right");

        // The colour defaults are ARGB ints with a full alpha byte: black for title and message,
        // dark grey for the buttons.
        titleColor = getIntent().getIntExtra("titleColor", 0xff000000);
        messageColor = getIntent().getIntExtra("messageColor", 0xff000000);

        leftColor = getIntent().getIntExtra("leftColor", 0xff2C2C2C);
        rightColor = getIntent().getIntExtra("rightColor", 0xff2C2C2C);

        // Defaults to -1, the same value as Activity.RESULT_OK, so a caller that passes no
        // position receives RESULT_OK.
        position = getIntent().getIntExtra("position", -1);

        if (title != null) {
            tv_title.setText(title);
            tv_title.setTextColor(titleColor);
        }
        if (message != null) {
            tv_message.setText(message);
            tv_message.setTextColor(messageColor);
        }
        if (left != null) {
            tv_left.setText(left);
            tv_left.setTextColor(leftColor);
        }
        if (right != null) {
            tv_right.setText(right);
            tv_right.setTextColor(rightColor);
        }
        if (!isShowTitle) {
            tv_title.setVisibility(View.GONE);
        }
        if (!isShowMessage) {
            tv_message.setVisibility(View.GONE);
        }

        if (!isShowLeft) {
            tv_left.setVisibility(View.GONE);
            // The second divider is hidden together with the left button.
            iv_line2.setVisibility(View.GONE);
        }
        // The first divider shows only while both title and message are visible.
        if (!isShowTitle || !isShowMessage) {
            iv_line.setVisibility(View.GONE);
        }
        //点击事件
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The caller tells the buttons apart by the type extra, left or right.
                intent.putExtra("type", "left");
                setResult(position, intent);
                finish();
                finish();
            }
        });
        Log.e("TAG", "position=" + position);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("type", "right");
                setResult(position, intent);
                finish();
            }
        });

        tv_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The message tap sets the state extra rather than type, so a caller that checks
                // only type reads null.
                intent.putExtra("state", "message");
                setResult(position, intent);
                finish();
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Finishes without calling setResult, so the caller gets RESULT_CANCELED and no data.
        finish();
        return true;
    }
}
