/*
 * Shows a company's profile in a collapsible list header and its members in the list below, and
 * lets a verified user open, follow, unfollow or chat with a member. dataInit builds the views,
 * then initData attaches the adapter and sends two requests whose replies arrive in
 * backSuccessHttp, told apart by method code. Row clicks reach myClick with the row index in the
 * clicked view's tag. A successful follow or unfollow resends the member-list request so the rows
 * show the new state.
 */
package com.obbero.marriagedating.homepage;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obbero.bean.HomeBean;
import com.obbero.customview.RoundImageView;
import com.obbero.http.HttpMethodUtil;
import com.obbero.http.HttpStaticApi;
import com.obbero.http.UrlConfig;
import com.obbero.marriagedating.MyApplication;
import com.obbero.marriagedating.MyClicker;
import com.obbero.marriagedating.R;
import com.obbero.marriagedating.UnityActivity;
import com.obbero.marriagedating.adapter.IndexAdapter;
import com.obbero.marriagedating.message.UserInfoActivity;
import com.obbero.utils.EMChatUtils;
import com.obbero.utils.GsonUtil;
import com.obbero.utils.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 企业信息
 */
public class CompanyInformationActivity extends UnityActivity implements View.OnClickListener, MyClicker {

    private View headView;
    private ListView lv_list;
    private TextView tv_name_company, tv_address_company, tv_do_company, tv_introduce, tv_address, tv_state;
    private RoundImageView riv_company;
    private RelativeLayout rl_up_down, rl_company;
    private IndexAdapter indexAdapter;
    private List<HomeBean.UserBean> list;
    private int page = 1;
    private HomeBean.HomePageBean homePageBean;
    /**
     * True while the company details block is shown; it starts true, so the first tap on
     * rl_up_down collapses it.
     */
    private boolean isShow = true;
    private ImageView iv_state;
    /**
     * Copied from the logged-in user in initData; myClick acts only when both equal 1.
     */
    private int identityVerify, workVerify;

    @Override
    protected void setContentAndTitleId() {
        setContentAndTitleId(R.layout.activity_company_information, R.id.title);
    }

    @Override
    protected void dataInit() {
        registBackAndRightDo();
        setTitle("", R.mipmap.to_left, null);
        // initView must run before initData: the header has to be added before setAdapter is
        // called, which older Android versions require, and the reply handlers write into the
        // header views it looks up.
        initView();
        initData();
    }

    private void initView() {
        lv_list = (ListView) findViewById(R.id.lv_list);
        headView = LayoutInflater.from(this).inflate(R.layout.header_company_information, null);
        lv_list.addHeaderView(headView);
        tv_name_company = (TextView) headView.findViewById(R.id.tv_name_company);
        tv_address_company = (TextView) headView.findViewById(R.id.tv_address_company);
        riv_company = (RoundImageView) headView.findViewById(R.id.riv_company);
        tv_do_company = (TextView) headView.findViewById(R.id.tv_do_company);
        tv_introduce = (TextView) headView.findViewById(R.id.tv_introduce);
        tv_address = (TextView) headView.findViewById(R.id.tv_address);
        rl_up_down = (RelativeLayout) headView.findViewById(R.id.rl_up_down);
        rl_company = (RelativeLayout) headView.findViewById(R.id.rl_company);
        tv_state = (TextView) headView.findViewById(R.id.tv_state);
        iv_state = (ImageView) headView.findViewById(R.id.iv_state);
        rl_up_down.setOnClickListener(this);
    }


    private void initData() {
        list = new ArrayList<>();
        // The adapter holds this same list instance, so the reply handlers change it in place and
        // notify rather than making a new adapter; passing this as the click listener routes row
        // clicks to myClick.
        indexAdapter = new IndexAdapter(list, CompanyInformationActivity.this, CompanyInformationActivity.this);
        lv_list.setAdapter(indexAdapter);
        // 企业详情
        map = new HashMap<>();
        map.put("name", getIntent().getStringExtra("name"));
        HttpMethodUtil.companyinfo(this, map);
        /*
        * 调用获取企业会员列表接口
        * */
        map = new HashMap<>();
        map.put("company", getIntent().getStringExtra("name"));
        map.put("page", "" + page);
        map.put("loveID", application.getUserinfobean().getLoveID());
        HttpMethodUtil.getcompanyuser(this, map);

        identityVerify = application.getUserinfobean().getIdentityVerify();
        workVerify = application.getUserinfobean().getWorkVerify();
    }

    @Override
    public void backSuccessHttp(String data, int method) {
        super.backSuccessHttp(data, method);
        switch (method) {
            case HttpStaticApi.HTTP_COMPANYINFO:// 企业详情
                // The details reply carries a single HomePageBean in its list field. On state 1
                // its address fills both address views; any other state leaves the header as it
                // was.
                HomeBean homeBean = GsonUtil.GsonToBean(data, HomeBean.class);
                if (homeBean.state == 1) {
                    homePageBean = homeBean.list;
                    tv_name_company.setText(homePageBean.name);
                    tv_address_company.setText(homePageBean.address);
                    tv_introduce.setText(homePageBean.info);
                    tv_address.setText(homePageBean.address);
                    ImageLoader.getInstance().displayImage(homePageBean.logo, riv_company, MyApplication.options);
                }
                break;
            case HttpStaticApi.HTTP_GETCOMPANYUSER:// 企业会员列表
                HomeBean.HomePageBean homePageBean1 = GsonUtil.GsonToBean(data, HomeBean.HomePageBean.class);
                if (homePageBean1.state == 1) {
                    // The member list is cleared and refilled rather than appended to, so the
                    // reload after a follow or unfollow leaves one copy of each member.
                    list.clear();
                    list.addAll(homePageBean1.list);
                    indexAdapter.notifyDataSetChanged();
                }
                break;
            case HttpStaticApi.HTTP_CANCELCONCERN:// 取消关注
                HomeBean.HomePageBean homePageBean2 = GsonUtil.GsonToBean(data, HomeBean.HomePageBean.class);
                // On success the member list is requested again with the same parameters as in
                // initData, so each row's attention value comes from the server; on failure the
                // server's message is shown.
                if (homePageBean2.state == 1) {
                    ToastUtil.makeLongText(this, "取消成功");
                    map = new HashMap<>();
                    map.put("company", getIntent().getStringExtra("name"));
                    map.put("page", "" + page);
                    map.put("loveID", application.getUserinfobean().getLoveID());
                    HttpMethodUtil.getcompanyuser(this, map);
                } else {
                    ToastUtil.makeShortText(this, homePageBean2.message);
                }

                break;
            case HttpStaticApi.HTTP_CONCERN:// 关注
                HomeBean.HomePageBean homePageBean3 = GsonUtil.GsonToBean(data, HomeBean.HomePageBean.class);
                if (homePageBean3.state == 1) {
                    ToastUtil.makeLongText(this, "关注成功");
                    map = new HashMap<>();
                    map.put("company", getIntent().getStringExtra("name"));
                    map.put("page", "" + page);
                    map.put("loveID", application.getUserinfobean().getLoveID());
                    HttpMethodUtil.getcompanyuser(this, map);
                } else {
                    ToastUtil.makeShortText(this, homePageBean3.message);
                }
                break;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_up_down:
                // Each tap flips the block and the label and arrow with it, so isShow and the
                // visible state stay in step.
                if (isShow) {
                    rl_company.setVisibility(View.GONE);
                    tv_state.setText("展开");
                    iv_state.setImageResource(R.mipmap.down);
                    isShow = false;
                } else {
                    rl_company.setVisibility(View.VISIBLE);
                    tv_state.setText("收起");
                    iv_state.setImageResource(R.mipmap.to_up_red);
                    isShow = true;
                }
                break;
        }
    }

    @Override
    public void myClick(View view, int type) {
        // Any click type is refused while either verification flag is not 1; for example
        // identityVerify 1 and workVerify 0 only shows the toast.
        if (identityVerify==1&&workVerify==1){
        switch (type) {
            case 0:// 到个人首页
                // The tag holds the index into list, so it is used directly; the header view does
                // not shift it.
                int index = (int) view.getTag();
                Intent intent = new Intent(this, UserInfoActivity.class);
                intent.putExtra("loveId", list.get(index).loveID);
                startActivity(intent);
                break;
            case 1:// 关注
                int position = (int) view.getTag();
                // Following yourself is refused first, then a member whose sex string equals the
                // user's; only then does the dialog open.
                if (list.get(position).loveID.equals(application.getUserinfobean().getLoveID())) {
                    ToastUtil.makeShortText(this, "不能对自己进行关注");
                } else if (application.getUserinfobean().getSex().equals(list.get(position).sex)) {
                    ToastUtil.makeShortText(this, "不能关注同性");
                } else {
                    showConcernDialog(position);
                }
                break;
            case 2:// 聊天
                int posi = (int) view.getTag();
                if (list.get(posi).loveID.equals(application.getUserinfobean().getLoveID())) {
                    ToastUtil.makeShortText(this, "不能和自己聊天");
                } else if (application.getUserinfobean().getSex().equals(list.get(posi).sex)) {
                    ToastUtil.makeShortText(this, "不能和同性聊天");
                } else {
                    EMChatUtils.toChat(CompanyInformationActivity.this, list.get(posi).loveID, list.get(posi).nickname, list.get(posi).headImg);
                }
                break;
        }
        } else {
            ToastUtil.makeShortText(this, "您身份信息还没有审核，无法进行此操作");
        }
    }

    @Override
    public void myLongClick(View view, int type) {

    }

    /**
     * 关注对话框
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void showConcernDialog(final int position) {
        View layout = LayoutInflater.from(this).inflate(R.layout.dialog_concern, null);
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.dialog).create();
        dialog.show();
        dialog.getWindow().setContentView(layout);
        TextView tv_title = (TextView) layout.findViewById(R.id.tv_title);
        // Attention 1 or 3 switches the title to the cancel prompt; otherwise the layout's own
        // title stays.
        if (list.get(position).attention == 1 || list.get(position).attention == 3) {
            tv_title.setText("是否取消关注");
        }
        TextView tv_yes = (TextView) layout.findViewById(R.id.tv_yes);
        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Attention 0 or 2 makes Yes send a follow request; any other value sends a cancel
                // request. Both close the dialog right away, and the reply is handled in
                // backSuccessHttp.
                if (list.get(position).attention == 0 || list.get(position).attention == 2) {
                    map = new HashMap<>();
                    map.put("loveID", application.getUserinfobean().getLoveID());
                    map.put("concernLoveID", list.get(position).loveID);
                    map.put("concernNickname", list.get(position).nickname);
                    // The head image URL prefix built from UrlConfig.APP_IP is stripped, so only
                    // the part after it is sent; a URL without that prefix is sent unchanged.
                    map.put("concernHeadImg", list.get(position).headImg.replace(UrlConfig.APP_IP + "image/download_head.html?img=",""));
                    HttpMethodUtil.concern(CompanyInformationActivity.this, map);
                    dialog.cancel();
                } else {
                    map = new HashMap<>();
                    map.put("loveID", application.getUserinfobean().getLoveID());
                    map.put("concernLoveID", list.get(position).loveID);
                    HttpMethodUtil.cancelconcern(CompanyInformationActivity.this, map);
                    dialog.cancel();
                }
            }
        });
        TextView tv_no = (TextView) layout.findViewById(R.id.tv_no);
        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
    }
}
