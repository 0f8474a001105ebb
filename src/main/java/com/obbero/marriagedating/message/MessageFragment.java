/*
 * Shows the chat conversations from EMChatManager, with entry rows for likes, fans and system
 * messages. refresh rebuilds two parallel lists on every resume and whenever the fragment is shown
 * again. names holds each conversation's user id, and rows holds the displayed text behind the
 * ArrayAdapter. A tap on a row looks up names at the same position to open that chat.
 */
package com.obbero.marriagedating.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chatuidemo.utils.UserUtils;
import com.obbero.marriagedating.BaseFragment;
import com.obbero.marriagedating.R;
import com.obbero.utils.EMChatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息首页：会话列表，以及赞过我的、粉丝和系统消息的入口
 */
public class MessageFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Same order and length as rows, so a list position maps back to the conversation's user id.
     */
    private List<String> names = new ArrayList<String>();
    private List<String> rows = new ArrayList<String>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void setContentAndTitleId() {
        setContentAndTitleId(R.layout.fragment_message, R.id.title);
    }

    @Override
    public void afterViewCreated(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.afterViewCreated(inflater, container, savedInstanceState);
        setTitle("消息", null, null);
        findViewById(R.id.rl_up).setOnClickListener(this);
        findViewById(R.id.rl_fans).setOnClickListener(this);
        findViewById(R.id.rl_system).setOnClickListener(this);
        ListView lv_conversation = (ListView) findViewById(R.id.lv_conversation);
        // The adapter wraps rows itself, so refresh changes that list in place and then only calls
        // notifyDataSetChanged.
        adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, rows);
        lv_conversation.setAdapter(adapter);
        lv_conversation.setOnItemClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment switched by hide and show gets no onResume, so it must also refresh here when
        // shown.
        if (!hidden) {
            refresh();
        }
    }

    /**
     * 每个会话一行：对方昵称和最后一条消息
     */
    private void refresh() {
        names.clear();
        rows.clear();
        for (EMConversation conversation : EMChatManager.getInstance().getAllConversations().values()) {
            List<String> messages = conversation.getMessages();
            names.add(conversation.getUserName());
            // Appends the string form of the last message after the nickname, or an empty string
            // when the conversation has no messages.
            rows.add(UserUtils.getNickname(conversation.getUserName()) + "：" + (messages.isEmpty() ? "" : messages.get(messages.size() - 1)));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String name = names.get(position);
        EMChatUtils.toChat(getActivity(), name, UserUtils.getNickname(name), UserUtils.getHeadImg(name));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_up:
                // The likes and fans entries select tabs 1 and 2 of NewsFragment, while the system
                // entry opens its own activity.
                NewsFragment.instance.setTabSelection(1);
                break;
            case R.id.rl_fans:
                NewsFragment.instance.setTabSelection(2);
                break;
            case R.id.rl_system:
                startActivity(new Intent(getActivity(), SystemMessageActivity.class));
                break;
        }
    }
}
