/*
 * A confirm dialog run as its own activity. onCreate reads the title, message and flags from the
 * starting intent and hides the title or the left key, together with each one's divider line.
 * Either key finishes the screen, and only the right key first sets RESULT_OK for the caller.
 */
package com.obbero.chat;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obbero.marriagedating.R;

/**
 * 确认对话框：title 标题，msg 内容，cancel 为真时有取消键，titleIsCancel 为真时不显示标题。确定返回
 * RESULT_OK
 */
public class AlertDialog extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dre_dialog);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        if (getIntent().getBooleanExtra("titleIsCancel", false)) {
            tv_title.setVisibility(View.GONE);
            findViewById(R.id.iv_line).setVisibility(View.GONE);
        } else {
            tv_title.setText(getIntent().getStringExtra("title"));
        }
        ((TextView) findViewById(R.id.tv_message)).setText(getIntent().getStringExtra("msg"));
        // Without the cancel extra only the right key stays visible; the left key still gets a
        // listener but, being gone, can't be tapped.
        if (!getIntent().getBooleanExtra("cancel", false)) {
            findViewById(R.id.tv_left).setVisibility(View.GONE);
            findViewById(R.id.iv_line2).setVisibility(View.GONE);
        }
        findViewById(R.id.tv_left).setOnClickListener(this);
        findViewById(R.id.tv_right).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_right) {
            setResult(RESULT_OK);
        }
        // Both keys close the dialog; after the left key the result stays at the default
        // RESULT_CANCELED.
        finish();
    }
}
