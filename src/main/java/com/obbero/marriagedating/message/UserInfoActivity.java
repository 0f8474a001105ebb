/*
 * Shows one member's profile, chosen by the "loveId" intent extra, and lets the viewer follow or
 * unfollow, open a chat or send a gift. dataInit finds the views, creates empty lists with their
 * adapters, sends the profile request and then attaches the remaining listeners. Server answers
 * handled here arrive in backSuccessHttp, keyed by a request code. The profile answer sets
 * userBean, fills the text views, badges and four lists in place and notifies their adapters,
 * while follow, unfollow and gift answers ask for the profile again so the page redraws from fresh
 * data. The gift dialog shares giftsList and the parallel selects flags with backSuccessHttp and
 * myClick, which keep at most one gift marked.
 */
package com.obbero.marriagedating.message;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.obbero.bean.HomeBean;
import com.obbero.customview.CircleImageView;
import com.obbero.customview.HorizontalListView;
import com.obbero.http.HttpMethodUtil;
import com.obbero.http.HttpStaticApi;
import com.obbero.http.UrlConfig;
import com.obbero.marriagedating.MyApplication;
import com.obbero.marriagedating.MyClicker;
import com.obbero.marriagedating.MyShare;
import com.obbero.marriagedating.R;
import com.obbero.marriagedating.UnityActivity;
import com.obbero.marriagedating.activity.ImageBrowseActivity;
import com.obbero.marriagedating.adapter.GiftDialogAdapter;
import com.obbero.marriagedating.adapter.GiftDialogListAdapter;
import com.obbero.marriagedating.adapter.GiftsAdapter;
import com.obbero.marriagedating.adapter.UserInfoHorAdapter;
import com.obbero.utils.BitmapUtil;
import com.obbero.utils.EMChatUtils;
import com.obbero.utils.GsonUtil;
import com.obbero.utils.ToastUtil;
import com.obbero.utils.Tools;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @explain 查看个人信息
 */

public class UserInfoActivity extends UnityActivity implements View.OnClickListener,View.OnTouchListener,
        AdapterView.OnItemClickListener,MyClicker{

    /**
     * Round head image; a tap opens it full screen in ImageBrowseActivity once the profile has
     * loaded.
     */
    private CircleImageView civ_login;
    /**
     * Horizontal strip of album photos backed by list; a tap opens the whole album at the tapped
     * index.
     */
    private HorizontalListView hlv_list;
    /**
     * tv_charm_num shows the glamour value, with an empty value shown as 0. tv_dynamic and
     * tv_me_gift hold section titles that a profile response rewrites according to the viewed
     * member's sex.
     */
    private TextView tv_fans_num,tv_dynamic,tv_me_gift,tv_charm_num,tv_name,tv_age,tv_height,tv_city,tv_company,tv_education,tv_love;
    private TextView tv_salary,tv_marry,tv_id,tv_condition,tv_attention,tv_msg,tv_gift;
    /**
     * gv_dynamic shows the profile's photo URLs and gv_gift the received gifts' image URLs; both
     * use UserInfoHorAdapter.
     */
    private GridView gv_dynamic,gv_gift;
    /**
     * iv_id1 to iv_id5 are the house, car, degree, work and identity confirmation badges, in that
     * order. iv_big_photo shows the scaled, blurred copy of the head image.
     */
    private ImageView iv_to_right5,iv_id1,iv_id2,iv_id3,iv_id4,iv_id5,iv_big_photo;
    private ScrollView sv_scrollview;
    private ImageView iv_to_left;
    /**
     * rl_gifts is the panel that taps on rl_gift or gv_gift show and hide; rl_dynamic opens the
     * dynamics screen.
     */
    private RelativeLayout rl_gifts,rl_fans,rl_dynamic,rl_gift;
    private RadioButton iv_share;
    /**
     * Shows the received gifts as full HomeBean.Gift objects through GiftsAdapter.
     */
    private HorizontalListView hlv_gifts;
    //个人资料
    private String declaration;//宣言
    private Drawable drawable;
    /**
     * Backing lists for horAdapter, dmAdapter and giftAdapter. They are cleared and refilled in
     * place, never replaced, so each adapter keeps reading the same object.
     */
    private List<String> list,dyList,giftList;
    private UserInfoHorAdapter horAdapter;
    private UserInfoHorAdapter dmAdapter,giftAdapter;
    /**
     * Full gift objects for hlv_gifts, filled from the same userBean.gifts as giftList and in the
     * same order.
     */
    private List<HomeBean.Gift> myGiftsList;
    private GiftsAdapter giftsAdapter;
    /**
     * Gifts offered in the send dialog; showGiftDialog assigns a new list each time it opens, and
     * the HTTP_GETGIFT answer fills it.
     */
    private List<HomeBean.UserBean> giftsList;//礼物列表
    private GiftDialogAdapter giftDialogAdapter;
    /**
     * Null until the first successful profile response, and onClick ignores most taps while it is
     * null.
     */
    private HomeBean.UserBean userBean;
    /**
     * Head image URL from the last profile response, passed on to the dynamics screen.
     */
    private String headImg;
    private BitmapUtils bitmapUtils;
    /**
     * One flag per giftsList entry, matched by index. myClick sets a single flag true, and closing
     * the dialog or submitting a choice sets every flag back to false.
     */
    private List<Boolean> selects=new ArrayList<>();
    private GridView gv_gifts;
    /**
     * True while rl_gifts is visible; both toggle paths change it together with the visibility.
     */
    private boolean isShow=false;
    private GiftDialogListAdapter giftDialogListAdapter;
    private ListView lv_gift;

    /**
     * Supplies activity_userinfo as the content layout to UnityActivity's setup.
     */
    @Override
    protected void setContentAndTitleId() {
        setContentAndTitleId(R.layout.activity_userinfo,-1);
    }

    /**
     * Override hook from UnityActivity. The order matters: initData sets titles and adapters on
     * views that initView must have found first.
     */
    @Override
    protected void dataInit() {
        initView();

        initData();

        initListener();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSystemBarTintColor(Color.TRANSPARENT);//标题栏透明色
    }

    /**
     * Binds every view. Listeners for the head image, the dynamics and gift rows, scroll touches
     * and the two grids are set here, and the rest in initListener.
     */
    private void initView() {
        sv_scrollview = (ScrollView) findViewById(R.id.sv_scrollview);
        hlv_list= (HorizontalListView) findViewById(R.id.hlv_list);
        gv_dynamic= (GridView) findViewById(R.id.gv_dynamic);
        gv_gift= (GridView) findViewById(R.id.gv_gift);
        iv_to_left= (ImageView) findViewById(R.id.iv_to_left);
        iv_id1= (ImageView) findViewById(R.id.iv_id1);
        iv_id2= (ImageView) findViewById(R.id.iv_id2);
        iv_id3= (ImageView) findViewById(R.id.iv_id3);
        iv_id4= (ImageView) findViewById(R.id.iv_id4);
        iv_id5= (ImageView) findViewById(R.id.iv_id5);
        tv_attention= (TextView) findViewById(R.id.tv_attention);
        tv_msg= (TextView) findViewById(R.id.tv_msg);
        tv_gift= (TextView) findViewById(R.id.tv_gift);
        iv_to_right5= (ImageView) findViewById(R.id.iv_to_right5);
        rl_gifts= (RelativeLayout) findViewById(R.id.rl_gifts);
        rl_dynamic= (RelativeLayout) findViewById(R.id.rl_dynamic);
        rl_gift= (RelativeLayout) findViewById(R.id.rl_gift);
        hlv_gifts= (HorizontalListView) findViewById(R.id.hlv_gifts);

        tv_fans_num= (TextView) findViewById(R.id.tv_fans_num);
        tv_dynamic= (TextView) findViewById(R.id.tv_dynamic);
        tv_me_gift= (TextView) findViewById(R.id.tv_me_gift);
        tv_charm_num= (TextView) findViewById(R.id.tv_charm_num);
        tv_name= (TextView) findViewById(R.id.tv_name);
        tv_age= (TextView) findViewById(R.id.tv_age);
        tv_height= (TextView) findViewById(R.id.tv_height);
        tv_city= (TextView) findViewById(R.id.tv_city);
        tv_company= (TextView) findViewById(R.id.tv_company);
        tv_education= (TextView) findViewById(R.id.tv_education);
        tv_condition= (TextView) findViewById(R.id.tv_condition);
        iv_big_photo= (ImageView) findViewById(R.id.iv_big_photo);
        tv_salary= (TextView) findViewById(R.id.tv_salary);

        tv_marry= (TextView) findViewById(R.id.tv_marry);
        tv_id= (TextView) findViewById(R.id.tv_id);
        tv_love= (TextView) findViewById(R.id.tv_love);
        iv_share= (RadioButton) findViewById(R.id.iv_share);

        civ_login= (CircleImageView) findViewById(R.id.civ_login);
        civ_login.setOnClickListener(this);
        rl_dynamic.setOnClickListener(this);
        rl_gift.setOnClickListener(this);
        // The horizontal lists are made non-focusable so they do not take focus inside the scroll
        // view.
        hlv_list.setFocusable(false);
        hlv_gifts.setFocusable(false);
        sv_scrollview.setOnTouchListener(this);
        gv_dynamic.setOnItemClickListener(this);
        gv_gift.setOnItemClickListener(this);
    }

    /**
     * Sends the profile request and sets up the four empty lists with their adapters;
     * backSuccessHttp fills the lists later.
     */
    private void initData() {
        // When the extra equals the logged-in id, the titles read as the viewer's own. A
        // successful profile response later replaces them with her or his titles by sex.
        if(application.getUserinfobean().getLoveID().equals(getIntent().getStringExtra("loveId"))){
            tv_dynamic.setText("我的动态");
            tv_me_gift.setText("我的礼物");
        }
        // The request sends both the viewer's id and the viewed profile's id. The answer arrives
        // in backSuccessHttp as code HTTP_GETUSERINFO.
        map = new HashMap<>();
        map.put("loveID",application.getUserinfobean().getLoveID());
        map.put("queryLoveID",getIntent().getStringExtra("loveId"));
        HttpMethodUtil.getuserinfo(this,map);

        bitmapUtils=new BitmapUtils(this);

        //相册
        list=new ArrayList<>();
        // Album photo URLs, shown in hlv_list and passed whole to ImageBrowseActivity on a tap.
        horAdapter=new UserInfoHorAdapter(list,this);
        hlv_list.setAdapter(horAdapter);

        dyList=new ArrayList<>();
        dmAdapter=new UserInfoHorAdapter(dyList,this);
        gv_dynamic.setAdapter(dmAdapter);

        giftList=new ArrayList<>();
        giftAdapter=new UserInfoHorAdapter(giftList,this);
        gv_gift.setAdapter(giftAdapter);

        myGiftsList=new ArrayList<>();
        giftsAdapter=new GiftsAdapter(myGiftsList,this);
        hlv_gifts.setAdapter(giftsAdapter);
    }

    /**
     * Attaches the remaining listeners; clicks go to onClick and album taps to onItemClick.
     */
    private void initListener() {
        iv_to_left.setOnClickListener(this);
        tv_attention.setOnClickListener(this);
        tv_msg.setOnClickListener(this);
        tv_gift.setOnClickListener(this);
        tv_fans_num.setOnClickListener(this);
        iv_to_right5.setOnClickListener(this);
        hlv_list.setOnItemClickListener(this);
        iv_share.setOnClickListener(this);//分享
    }

    /**
     * Dispatches on the request code. Each case parses result with Gson and acts only when state
     * is 1. The action cases show the server message on failure, while a failed profile response
     * leaves the screen as it is.
     */
    @Override
    public void backSuccessHttp(String result, int ui) {
        super.backSuccessHttp(result, ui);
        switch (ui){
            case HttpStaticApi.HTTP_GETUSERINFO://用户信息
                // bean.list holds a single UserBean here, the viewed profile.
                HomeBean.Trends bean= GsonUtil.GsonToBean(result,HomeBean.Trends.class);
                if(bean.state==1){
                    userBean=bean.list;
                    // Concatenating with "" makes a String, so setText shows the number instead of
                    // treating an int argument as a string resource id.
                    tv_fans_num.setText(""+userBean.fans);
                    if(userBean.glamourValue.equals("")){
                        tv_charm_num.setText("0");
                    }else{
                    tv_charm_num.setText(userBean.glamourValue);
                    }
                    headImg=userBean.headImg;
                    declaration=userBean.declaration;
                    // The changing time parameter gives each load a different URL, so the loader
                    // does not reuse a cached copy of an older head image. The "&" joins it to the
                    // query string the URL already carries.
                    ImageLoader.getInstance().displayImage(userBean.headImg+"&time="+System.currentTimeMillis(),civ_login, MyApplication.options);
                    // The head image is fetched again on a worker thread so the network call stays
                    // off the main thread. Only the final setImageBitmap is posted back with
                    // runOnUiThread. Each download keeps its bitmaps in its own variables, so a
                    // second download running at once cannot swap them.
                    final String head = userBean.headImg;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // If the download returns null, nothing is posted and iv_big_photo
                            // keeps what it showed before.
                            Bitmap bitmap= BitmapUtil.getHttpBitmap(head);
                            Log.e("TAG","bitmap="+bitmap);
                            if(bitmap==null){
                            }else{
                            // The image is scaled to 300x150 first and then blurred with radius 5.
                            bitmap= BitmapUtil.ratio(bitmap,300f,150f);
                            // blurred is final so the UI-thread runnable below can capture it.
                            final Bitmap blurred= Tools.fastblur(bitmap,5);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    iv_big_photo.setImageBitmap(blurred);
                                }
                            });
                            }
                        }
                        }).start();
                    tv_name.setText(userBean.nickname);
                    tv_id.setText(userBean.loveID);
                    tv_age.setText(userBean.age);
                    tv_height.setText(userBean.height+"cm");
                    tv_city.setText(userBean.livelocality);
                    tv_company.setText(userBean.company);
                    // Locations containing either of these two names get a LengthFilter of 3
                    // characters and all others a filter of 2, which caps the characters tv_city
                    // keeps from the location text.
                    if(userBean.livelocality.contains("黑龙江")
                            ||userBean.livelocality.contains("内蒙古")){
                        InputFilter[] filters={new InputFilter.LengthFilter(3)};
                        tv_city.setFilters(filters);
                    }else{
                        InputFilter[] filters={new InputFilter.LengthFilter(2)};
                        tv_city.setFilters(filters);
                    }
                    tv_education.setText(userBean.degree);
                    // Replacements run in this order. Example: "5000-10000" first becomes
                    // "5000-10k", because only "10000" holds four zeros, and then becomes
                    // "5k-10k". "3001" matches neither zero pattern and becomes "3k" at the last
                    // step.
                    tv_salary.setText(userBean.income
                            .replace("0000","0k")
                            .replace("000","k")
                            .replace("001","k")
                    );
                    // Attention 1 or 3 shows the followed label and icon. Any other value shows a
                    // follow prompt worded by sex, W giving her and anything else him.
                    if(userBean.attention==1||userBean.attention==3){
                        tv_attention.setText("已关注");
                        drawable=getResources().getDrawable(R.mipmap.attention_ce);
                        // Bounds must be set because setCompoundDrawables draws with the
                        // drawable's bounds, which start empty, so without them the icon would not
                        // show.
                        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                        tv_attention.setCompoundDrawables(null,drawable,null,null);
                    }else{
                        if(userBean.sex.equals("W")){
                            tv_attention.setText("关注她");
                        }else{
                            tv_attention.setText("关注他");
                        }
                        drawable=getResources().getDrawable(R.mipmap.attention);
                        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                        tv_attention.setCompoundDrawables(null,drawable,null,null);
                    }
                    // Only codes N, D and B change the text; any other value leaves tv_marry
                    // showing its previous text.
                    if(userBean.marriage.equals("N")){
                        tv_marry.setText("未婚");
                    }
                    else if(userBean.marriage.equals("D")){
                        tv_marry.setText("离异");
                    }
                    else if(userBean.marriage.equals("B")){//	丧偶
                        tv_marry.setText("丧偶");
                    }
                    // Sex W picks her titles and the girl icon next to the age. Any other value,
                    // including an empty one, picks his titles and the boy icon.
                    if(userBean.sex.equals("W")){
                        tv_dynamic.setText("她的动态");
                        tv_me_gift.setText("她的礼物");
                        Drawable drawable=getResources().getDrawable(R.mipmap.girl);
                        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                        tv_age.setCompoundDrawables(drawable,null,null,null);
                    }else{
                        tv_dynamic.setText("他的动态");
                        tv_me_gift.setText("他的礼物");
                        Drawable drawable=getResources().getDrawable(R.mipmap.boy);
                        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                        tv_age.setCompoundDrawables(drawable,null,null,null);
                    }
                    tv_love.setText(userBean.declaration);

                    //判断用户是否认证了身份信息
                    if(userBean.identityConfirm==0){
                        iv_id5.setImageResource(R.mipmap.info_id_1);
                    }else{
                        iv_id5.setImageResource(R.mipmap.info_id_2);
                    }
                   //判断用户是否认证了工作
                    if(userBean.workConfirm==0){
                        iv_id4.setImageResource(R.mipmap.info_job_1);
                    }else{
                        iv_id4.setImageResource(R.mipmap.info_job_2);
                    }
                   //判断用户是否认证了学历
                    if(userBean.degreeConfirm==0){
                        iv_id3.setImageResource(R.mipmap.info_edu_1);
                    }else{
                        iv_id3.setImageResource(R.mipmap.info_edu_2);
                    }
                    //判断用户是否认证了车
                    if(userBean.carConfirm==0){
                        iv_id2.setImageResource(R.mipmap.info_car_1);
                    }else{
                        iv_id2.setImageResource(R.mipmap.info_car_2);
                    }
                    //判断用户是否认证了房
                    if(userBean.houseConfirm==0){
                        iv_id1.setImageResource(R.mipmap.info_home_1);
                    }else{
                        iv_id1.setImageResource(R.mipmap.info_home_2);
                    }

                    // The three partner preferences are inserted unchanged between fixed text, so
                    // a null field would appear as the word null.
                    tv_condition.setText("我希望你在"+userBean.palLivelocality+"  "+userBean.palAge+"岁之间  "+userBean.palHeight+"cm");
                    // Clearing first means a repeated profile response after a follow or gift
                    // replaces the old entries instead of adding to them.
                    list.clear();
                    dyList.clear();
                    giftList.clear();
                    myGiftsList.clear();
                    list.addAll(userBean.userPhotos);
                    dyList.addAll(userBean.photos);
                    // giftList keeps only each gift's img for the grid, while myGiftsList keeps
                    // the full objects for hlv_gifts.
                    for(int i=0;i<userBean.gifts.size();i++){
                        giftList.add(userBean.gifts.get(i).img);
                    }
                    myGiftsList.addAll(userBean.gifts);
                    // Each adapter is notified because its list changed in place.
                    horAdapter.notifyDataSetChanged();
                    dmAdapter.notifyDataSetChanged();
                    giftAdapter.notifyDataSetChanged();
                    giftsAdapter.notifyDataSetChanged();
                }
                break;
            case HttpStaticApi.HTTP_CONCERN://关注
                HomeBean.HomePageBean bean1=GsonUtil.GsonToBean(result,HomeBean.HomePageBean.class);
                if(bean1.state==1){
                    // The profile is asked for again after the toast, so the button turns to its
                    // followed state only when the new answer arrives.
                    ToastUtil.makeLongText(UserInfoActivity.this,"关注成功");
                    // After a successful follow, unfollow or gift, the profile is requested again
                    // with the same parameters. The fresh HTTP_GETUSERINFO response redraws attention state,
                    // gifts and counts.
                    map = new HashMap<>();
                    map.put("loveID",application.getUserinfobean().getLoveID());
                    map.put("queryLoveID",getIntent().getStringExtra("loveId"));
                    HttpMethodUtil.getuserinfo(this,map);
                }else{
                    ToastUtil.makeShortText(UserInfoActivity.this,bean1.message);
                }
                break;
            case HttpStaticApi.HTTP_CANCELCONCERN://取消关注
                HomeBean.HomePageBean bean6=GsonUtil.GsonToBean(result,HomeBean.HomePageBean.class);
                if(bean6.state==1){
                    ToastUtil.makeLongText(UserInfoActivity.this,"取消成功");
                    map = new HashMap<>();
                    map.put("loveID",application.getUserinfobean().getLoveID());
                    map.put("queryLoveID",getIntent().getStringExtra("loveId"));
                    HttpMethodUtil.getuserinfo(this,map);
                }else{
                    ToastUtil.makeShortText(UserInfoActivity.this,bean6.message);
                }
                break;
            // showGiftDialog, the one place here that sends this request, creates
            // giftDialogAdapter and fills it from giftsList.
            case HttpStaticApi.HTTP_GETGIFT://礼物列表
                HomeBean.HomePageBean bean2=GsonUtil.GsonToBean(result,HomeBean.HomePageBean.class);
                if(bean2.state==1){
                    giftsList.clear();
                    giftsList.addAll(bean2.list);
                    // One false flag is added per gift so that selects has an entry for every
                    // giftsList index that submit and myClick read.
                    for(int i=0;i<giftsList.size();i++){
                        selects.add(false);
                    }
                    giftDialogAdapter.notifyDataSetChanged();
                }else{
                    ToastUtil.makeShortText(UserInfoActivity.this,bean2.message);
                }
                break;
            case HttpStaticApi.HTTP_SEND://赠送礼物
                HomeBean.HomePageBean bean3=GsonUtil.GsonToBean(result,HomeBean.HomePageBean.class);
                // The refresh that follows adds the new gift to the received-gift lists.
                if(bean3.state==1){
                    ToastUtil.makeShortText(UserInfoActivity.this,"赠送成功");
                    map = new HashMap<>();
                    map.put("loveID",application.getUserinfobean().getLoveID());
                    map.put("queryLoveID",getIntent().getStringExtra("loveId"));
                    HttpMethodUtil.getuserinfo(this,map);
                }else{
                    ToastUtil.makeShortText(UserInfoActivity.this,bean3.message);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Until the profile has come, only back, share and the gift panel act.
        if (userBean == null && v.getId() != R.id.iv_to_left && v.getId() != R.id.iv_share && v.getId() != R.id.rl_gift) {
            return;
        }
        switch (v.getId()){
            //返回
            case R.id.iv_to_left:
                finish();
                break;
            case R.id.iv_share:
                //点击分享
                MyShare.showShareDialog(UserInfoActivity.this,"http://android.myapp.com/myapp/detail.htm?apkName=com.obbero.marriagedating");
                break;
            case R.id.civ_login:
                // Browses the head image alone at position 0; the time parameter again gives a
                // fresh URL.
                Intent intent=new Intent(this, ImageBrowseActivity.class);
                List<String> stringList=new ArrayList<>();
                stringList.add(userBean.headImg+"&time="+System.currentTimeMillis());
                // The raw ArrayList cast is needed because putStringArrayListExtra takes an
                // ArrayList while stringList is typed as List.
                intent.putStringArrayListExtra("imgs",(ArrayList)stringList);
                intent.putExtra("position",0);
                startActivity(intent);
                break;
            case R.id.rl_dynamic://动态
                // Opens the viewed member's dynamics with the head image and declaration that the
                // profile response stored.
                Intent intent1=new Intent(this, UserDynamicActivity.class);
                intent1.putExtra("loveID",getIntent().getStringExtra("loveId"));
                intent1.putExtra("headImg",headImg);
                intent1.putExtra("declaration",userBean.declaration);
                startActivity(intent1);
                break;
            case R.id.rl_gift://礼物
                // Showing the panel posts a scroll to the bottom 100 ms later, so the scroll runs
                // after the layout includes the panel and brings it into view.
                if(!isShow){
                    rl_gifts.setVisibility(View.VISIBLE);
                    Handler h=new Handler(Looper.getMainLooper());
                    h.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            sv_scrollview.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    },100);
                    isShow=true;
                }else{
                    rl_gifts.setVisibility(View.GONE);
                    isShow=false;
                }
                break;
            case R.id.tv_attention://关注
                // Follow, message and gift each check first for the viewer's own profile and then
                // for the same sex, and stop with a toast if either holds.
                if (userBean.loveID.equals(application.getUserinfobean().getLoveID())) {
                    ToastUtil.makeShortText(UserInfoActivity.this, "不能对自己进行关注");
                } else {
                    // The viewer's sex code is compared with the profile's; for example W and W
                    // blocks the follow.
                    if (application.getUserinfobean().getSex().equals(userBean.sex)) {
                        ToastUtil.makeShortText(UserInfoActivity.this, "不能关注同性");
                    } else {
                        LayoutInflater inflater=getLayoutInflater();
                        showConcernDialog(this,inflater);
                    }
                }
                break;
            case R.id.tv_msg://私信
                if (userBean.loveID.equals(application.getUserinfobean().getLoveID())) {//判断是否给自己私信
                    ToastUtil.makeShortText(UserInfoActivity.this, "不能和自己聊天");
                } else {
                    if (application.getUserinfobean().getSex().equals(userBean.sex)) {
                        ToastUtil.makeShortText(UserInfoActivity.this, "不能和同性聊天");
                    } else {
                        // Opens a chat keyed by the profile's loveID, passing its nickname and
                        // head image.
                        EMChatUtils.toChat(UserInfoActivity.this,userBean.loveID,userBean.nickname,userBean.headImg);
                    }
                }
                break;
            case R.id.tv_gift://送礼物
                // Here the own-profile test compares the intent extra rather than userBean.loveID.
                if (getIntent().getStringExtra("loveId").equals(application.getUserinfobean().getLoveID())) {
                    ToastUtil.makeShortText(UserInfoActivity.this, "不能给自己送礼物");
                } else {
                    if (application.getUserinfobean().getSex().equals(userBean.sex)) {
                        ToastUtil.makeShortText(UserInfoActivity.this, "不能给同性送礼物");
                    } else {
                        showGiftDialog();
                    }
                }
                break;
        }
    }

    /**
     * Holds the dialog's cancel button and is reassigned each time showConcernDialog runs.
     */
    private TextView tv_no;
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void showConcernDialog(Context context, LayoutInflater inflater){
        View layout=inflater.inflate(R.layout.dialog_concern,null);
        final AlertDialog dialog=new AlertDialog.Builder(context,R.style.dialog).create();
        // The dialog is shown before its window content is replaced; setting the content before
        // show would let AlertDialog install its own layout over it.
        dialog.show();
        dialog.getWindow().setContentView(layout);
        TextView tv_title= (TextView) layout.findViewById(R.id.tv_title);
        // Attention 1 or 3 changes the title to the unfollow question; otherwise the layout's own
        // title stays.
        if(userBean.attention==1||userBean.attention==3){
            tv_title.setText("是否取消关注");
        }
        TextView tv_yes= (TextView) layout.findViewById(R.id.tv_yes);
        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values 0 and 2 send a follow request, and anything else sends an unfollow. The
                // HTTP_CONCERN or HTTP_CANCELCONCERN response then refreshes the profile.
                if(userBean.attention==0||userBean.attention==2){
                    map = new HashMap<>();
                    map.put("loveID",application.getUserinfobean().getLoveID());
                    map.put("concernLoveID",userBean.loveID);
                    map.put("concernNickname",userBean.nickname);
                    // The head image is sent without the download URL prefix, leaving only the
                    // part after "img=". For example, the prefix followed by abc.jpg is sent as
                    // abc.jpg.
                    map.put("concernHeadImg",userBean.headImg.replace(UrlConfig.APP_IP + "image/download_head.html?img=",""));
                    HttpMethodUtil.concern(UserInfoActivity.this,map);
                    dialog.cancel();
                }else{
                    map=new HashMap<>();
                    map.put("loveID",application.getUserinfobean().getLoveID());
                    map.put("concernLoveID",userBean.loveID);
                    HttpMethodUtil.cancelconcern(UserInfoActivity.this,map);
                    dialog.cancel();
                }
            }
        });
        tv_no= (TextView) layout.findViewById(R.id.tv_no);
        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
    }

    //显示dialog对话框
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void showGiftDialog() {
        AlertDialog.Builder builder=new AlertDialog.Builder(this,R.style.dialog);
        final AlertDialog dialog=builder.create();
        Window window = dialog.getWindow();
        // Back presses and outside taps do not close this dialog. Only iv_delete, or a submit with
        // a gift selected, cancels it.
        dialog.setCancelable(false);
        dialog.show();
        View adView=this.getLayoutInflater().inflate(R.layout.dialog_gift,null);
        window.setContentView(adView);
        ImageView iv_delete= (ImageView) adView.findViewById(R.id.iv_delete);
        TextView tv_submit= (TextView) adView.findViewById(R.id.tv_submit);
        gv_gifts= (GridView) adView.findViewById(R.id.gv_gift);

        //获取礼物列表
        giftsList=new ArrayList<>();
        map=new HashMap<>();
        map.put("loveID",application.getUserinfobean().getLoveID());
        HttpMethodUtil.getGift(UserInfoActivity.this,map);
        giftDialogAdapter=new GiftDialogAdapter(giftsList,selects,this,this);
        gv_gifts.setAdapter(giftDialogAdapter);

        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing clears every flag so the next dialog starts with nothing selected.
                for(int i=0;i<selects.size();i++){
                    selects.set(i,false);
                }
                dialog.cancel();
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // Only the first true flag is sent, and since myClick keeps one flag set, that is the
            // chosen gift. Example: flags false, true, false send giftsList.get(1) and then clear
            // all three.
            for(int i=0;i<giftsList.size();i++){
                if(selects.get(i)){
                    map=new HashMap<>();
                    map.put("sendLoveID",application.getUserinfobean().getLoveID());//用户id
                    map.put("sendNickname",application.getUserinfobean().getNickname());
                    map.put("sendHeadImg",application.getUserinfobean().getHeadImg());
                    map.put("receiveLoveID",userBean.loveID);
                    map.put("receiveNickname",userBean.nickname);
                    map.put("receiveHeadImg",userBean.headImg);
                    map.put("giftName",giftsList.get(i).name);
                    map.put("giftImg",giftsList.get(i).img);
                    // The grade is concatenated with "" because the map holds strings.
                    map.put("giftGrade",giftsList.get(i).grade+"");
                    HttpMethodUtil.send(UserInfoActivity.this,map);
                    dialog.cancel();
                    for(int j=0;j<selects.size();j++){
                        selects.set(j,false);
                    }
                    // Returning here skips the no-selection toast below, so the toast shows only
                    // when no flag was true.
                    return;
                }
            }
            ToastUtil.makeShortText(UserInfoActivity.this,"还没有选择任何礼物");
            }
        });
    }

    /**
     * Dispatches item taps by the id of the list view that was tapped.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()){
            case R.id.hlv_list:
                Intent intent=new Intent(this, ImageBrowseActivity.class);
                // The cast works because initData creates list as an ArrayList. The browser gets
                // every album photo and starts at the tapped position.
                intent.putStringArrayListExtra("imgs",(ArrayList)list);
                intent.putExtra("position",position);
                startActivity(intent);
                break;
            case R.id.gv_dynamic:
                Intent intent1=new Intent(this, UserDynamicActivity.class);
                intent1.putExtra("loveID",getIntent().getStringExtra("loveId"));
                intent1.putExtra("headImg",headImg);
                intent1.putExtra("declaration",userBean.declaration);
                startActivity(intent1);
                break;
            // Same panel toggle as the rl_gift tap in onClick, sharing isShow, so both paths stay
            // in step.
            case R.id.gv_gift://礼物
                if(!isShow){
                    rl_gifts.setVisibility(View.VISIBLE);
                    Handler h=new Handler(Looper.getMainLooper());
                    h.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            sv_scrollview.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    },100);
                    isShow=true;
                }else{
                    rl_gifts.setVisibility(View.GONE);
                    isShow=false;
                }
                break;
        }
    }

    /**
     * Returning false leaves the event unconsumed, so the scroll view still scrolls as usual.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    @Override
    public void myClick(View view, int type) {
        switch (type){
            case 10:
                // The tag must be an Integer below selects.size(). Clearing every flag before
                // setting one keeps exactly one gift selected.
                int position= (int) view.getTag();
                for(int i=0;i<selects.size();i++){
                    selects.set(i,false);
                }
                selects.set(position,true);
                giftDialogAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Long clicks are ignored.
     */
    @Override
    public void myLongClick(View view, int type) {

    }
}
