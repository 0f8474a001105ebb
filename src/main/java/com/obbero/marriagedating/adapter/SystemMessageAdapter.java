/*
 * Lists system messages held in HomeBean.UserBean: the title comes from the bean's name field, the
 * content from content and the time from createTime. No MyClicker is passed and tap() is never
 * called, so the rows get no click handling here.
 */
package com.obbero.marriagedating.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obbero.bean.HomeBean;
import com.obbero.marriagedating.R;

import java.util.List;

/**
 * 系统消息：标题、内容和时间
 */
public class SystemMessageAdapter extends RowAdapter<HomeBean.UserBean> {

    public SystemMessageAdapter(List<HomeBean.UserBean> list, Context context) {
        super(list, context, R.layout.item_system_message, null, 0);
    }

    @Override
    protected void bind(View row, HomeBean.UserBean message, int position) {
        ((TextView) row.findViewById(R.id.tv_title)).setText(message.name);
        ((TextView) row.findViewById(R.id.tv_content)).setText(message.content);
        ((TextView) row.findViewById(R.id.tv_time)).setText(message.createTime);
    }
}
