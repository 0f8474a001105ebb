/*
 * Rows of recommended companies from item_user, showing the logo by URL in iv_head and the name in
 * tv_name. No clicker is passed and bind calls no tap(), so rows get no click handling here.
 */
package com.obbero.marriagedating.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbero.bean.HomeBean;
import com.obbero.marriagedating.R;

import java.util.List;

/**
 * 推荐公司：标志和名称
 */
public class CompanyAdapter extends RowAdapter<HomeBean.Company> {

    public CompanyAdapter(List<HomeBean.Company> list, Context context) {
        super(list, context, R.layout.item_user, null, 0);
    }

    @Override
    protected void bind(View row, HomeBean.Company company, int position) {
        bitmapUtils.display((ImageView) row.findViewById(R.id.iv_head), company.logo);
        ((TextView) row.findViewById(R.id.tv_name)).setText(company.name);
    }
}
