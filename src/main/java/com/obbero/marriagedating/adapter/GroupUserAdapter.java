/*
 * Lists group members by the nickname that UserUtils.getNickname returns for each member id.
 * Tapping a row reports click type 0 to the MyClicker, with the row's position as tag.
 */
package com.obbero.marriagedating.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.easemob.chatuidemo.utils.UserUtils;
import com.obbero.marriagedating.MyClicker;
import com.obbero.marriagedating.R;

import java.util.List;

/**
 * 群成员：点成员为0，tag为位置
 */
public class GroupUserAdapter extends RowAdapter<String> {

    public GroupUserAdapter(List<String> list, Context context, MyClicker myClicker) {
        super(list, context, R.layout.item_user, myClicker, 0);
    }

    @Override
    protected void bind(View row, String member, int position) {
        ((TextView) row.findViewById(R.id.tv_name)).setText(UserUtils.getNickname(member));
        tap(row, position);
    }
}
