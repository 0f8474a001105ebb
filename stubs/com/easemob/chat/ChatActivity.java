/*
 * Stand-in for the EaseMob chat screen: who the chat is with (extras userId and nickname), the
 * messages sent in it, and a box that sends typed text into the conversation.
 */
package com.easemob.chat;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public class ChatActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final EMConversation conversation = EMChatManager.getInstance().getConversation(getIntent().getStringExtra("userId"));
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, conversation.getMessages());
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setId(android.R.id.title);
        title.setText("与" + getIntent().getStringExtra("nickname") + "聊天");
        title.setPadding(24, 24, 24, 24);
        title.setTextSize(18);
        page.addView(title);
        ListView messages = new ListView(this);
        messages.setId(android.R.id.list);
        messages.setAdapter(adapter);
        page.addView(messages, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bar = new LinearLayout(this);
        final EditText input = new EditText(this);
        input.setId(android.R.id.edit);
        bar.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(this);
        send.setId(android.R.id.button1);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (text.length() > 0) {
                    conversation.getMessages().add(text);
                    adapter.notifyDataSetChanged();
                    input.setText("");
                }
            }
        });
        bar.addView(send);
        page.addView(bar);
        setContentView(page);
    }
}
