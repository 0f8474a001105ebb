/*
 * Checks the phone number and password, sends them through HttpMethodUtil.login, and handles the
 * reply in backSuccessHttp under HTTP_LOGIN. On success, every profile field is copied into the
 * application's user bean. The user is then sent to a profile completion screen or logged into the
 * chat server with EMChatManager, after which MainActivity is opened or resumed. The progressShow
 * flag is shared between the progress dialog's cancel listener and the chat callbacks, so a
 * cancelled login ignores late callbacks.
 */
package com.obbero.marriagedating.login;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chatuidemo.DemoHXSDKHelper;
import com.easemob.chatuidemo.utils.UserUtils;
import com.obbero.bean.DataBean;
import com.obbero.http.HttpMethodUtil;
import com.obbero.http.HttpStaticApi;
import com.obbero.marriagedating.MainActivity;
import com.obbero.marriagedating.MyApplication;
import com.obbero.marriagedating.R;
import com.obbero.marriagedating.UnityActivity;
import com.obbero.utils.GsonUtil;
import com.obbero.utils.Mytools;
import com.obbero.utils.ToastUtil;
import com.zenrazo.widget.title.Titlebar;

import java.util.HashMap;

/**
 * 登录界面
 */
public class LoginActivity extends UnityActivity implements View.OnClickListener, View.OnFocusChangeListener, Titlebar.OnNormalTitleClickListener {
    private TextView tv_login,tv_find_pwd, tv_regist_now;
    private EditText et_userID,et_pwd;
    /**
     * Keeps the last password typed before a login request.
     */
    private String password;
    /**
     * The last parsed login response.
     */
    private DataBean db;
    /**
     * True while the chat login dialog is active; cancelling the dialog clears it, and both chat
     * callbacks then return without acting.
     */
    private boolean progressShow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views are found and wired here; dataInit is empty.
        initViews();
        setListener();
        dataInit();
        setTitle("登录", null , null);
        titleBar.setOnNormalTitleClickListener(this);
    }
    
    @Override
    protected void dataInit() {
    }
    
    @Override
    protected void setContentAndTitleId() {
        setContentAndTitleId(R.layout.activity_login,R.id.title);
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login:
                // 两项都校验，以便同时显示错误提示
                if (!testInput(et_userID) | !testInput(et_pwd)) {
                    ToastUtil.makeShortText(this, "请按要求输入手机号和密码");
                    break;
                }
                String phoneNumber = et_userID.getText().toString();
                password = et_pwd.getText().toString();
                HashMap<String,String> map = new HashMap<String, String>();
                map.put("account", phoneNumber);
                map.put("password", password);
                // The reply arrives asynchronously in backSuccessHttp; nothing else happens here.
                HttpMethodUtil.login(this, map);
                break;
            case R.id.tv_regist_now:
                startActivity(new Intent(this,RegistActivity.class));
                break;
            case R.id.tv_find_pwd:
                startActivity(new Intent(this,FindPwdActivity.class));
                break;

        }
    }
    @Override
    public void backSuccessHttp(String result, int doMethod) {
        // The base class handles the reply first; only HTTP_LOGIN replies are processed below.
        super.backSuccessHttp(result, doMethod);
        switch (doMethod) {
            case HttpStaticApi.HTTP_LOGIN:
                Log.i("TAG", "LOGIN +++++++++++++++" + result);
                db = GsonUtil.GsonToBean(result, DataBean.class);
                // State 1 is success and state 0 shows the server's message; any other state is
                // ignored silently.
                if (db.state == 1) {
                    DataBean.Infomation info = db.list;
                    application.getUserinfobean().setAge(info.age);
                    application.getUserinfobean().setBirth(info.birthday);
                    application.getUserinfobean().setCarImg(info.carImg);
                    application.getUserinfobean().setCompany(info.company);
                    application.getUserinfobean().setCreateDate(info.createDate);
                    application.getUserinfobean().setDegree(info.degree);
                    application.getUserinfobean().setDegreeImg(info.degreeImg);
                    application.getUserinfobean().setErrorCode(info.errorCode);
                    application.getUserinfobean().setGlamourValue(info.glamourValue);
                    String imgurl =info.headImg;
                    // The current time in milliseconds is appended as "&time=", so the stored head
                    // image URL differs on each login; setUserlogo below stores the unmodified
                    // URL.
                    imgurl+="&time="+System.currentTimeMillis();
                    application.getUserinfobean().setHeadImg(imgurl);
                    application.getUserinfobean().setHeight(info.height);
                    application.getUserinfobean().setHouseImg(info.houseImg);
                    application.getUserinfobean().setUserlogo(info.headImg);
                    application.getUserinfobean().setId(info.id);
                    application.getUserinfobean().setIdentityImg(info.identityImg);
                    application.getUserinfobean().setWorkImg(info.workImg);
                    application.getUserinfobean().setIncome(info.income);
                    application.getUserinfobean().setLastModifyDate(info.lastModifyDate);
                    application.getUserinfobean().setLivelocality(info.livelocality);
                    application.getUserinfobean().setLoveID(info.loveID);
                    application.getUserinfobean().setMarriage(info.marriage);
                    application.getUserinfobean().setNickname(info.nickname);
                    // The nickname doubles as the user name, and the phone number doubles as
                    // user_id.
                    application.getUserinfobean().setUserName(info.nickname);
                    application.getUserinfobean().setPassword(info.password);
                    application.getUserinfobean().setPhone(info.phone);
                    application.getUserinfobean().setUser_id(info.phone);
                    application.getUserinfobean().setPhoneCode(info.phoneCode);
                    application.getUserinfobean().setRecommended(info.recommended);
                    application.getUserinfobean().setSex(info.sex);
                    application.getUserinfobean().setTwoCodeImg(info.twoCodeImg);
                    application.getUserinfobean().setIdentityVerify(info.identityVerify);
                    application.getUserinfobean().setHouseVerify(info.houseVerify);
                    application.getUserinfobean().setWorkVerify(info.workVerify);
                    application.getUserinfobean().setDegreeVerify(info.degreeVerify);
                    application.getUserinfobean().setCarVerify(info.carVerify);
                    // Routing example: age "25" with an empty workImg goes to HighInfo1Activity;
                    // an empty age goes to BasicInfoActivity whatever else is set. Only a full
                    // profile reaches the chat login. In the first two cases this screen stays
                    // open underneath.
                    if (info.age==null||info.age.equals("")) {
                        ToastUtil.makeShortText(this, "请先完善个人资料");
                        Intent intent = new Intent(this,BasicInfoActivity.class);
                        startActivity(intent);
                        
                    }else if(info.identityImg==null||info.identityImg.equals("")||info.workImg==null||info.workImg.equals("")||info.company==null||info.company.equals("")){
                        ToastUtil.makeShortText(this, "请先完善个人资料");
                        Intent intent = new Intent(this,HighInfo1Activity.class);
                        startActivity(intent);
                    }else{
                        loginHX();
                    }
                } else if (db.state == 0) {
                    Log.i("TAG", db.message);
                    ToastUtil.makeShortText(this, db.message);
                }
                break;
        }
    }
    private void setListener() {
        tv_login.setOnClickListener(this);
        tv_regist_now.setOnClickListener(this);
        tv_find_pwd.setOnClickListener(this);
        et_userID.setOnFocusChangeListener(this);
        et_pwd.setOnFocusChangeListener(this);
    }
    private void initViews() {
        tv_login = (TextView) findViewById(R.id.tv_login);
        tv_regist_now = (TextView) findViewById(R.id.tv_regist_now);
        tv_find_pwd = (TextView) findViewById(R.id.tv_find_pwd);
        et_userID = (EditText) findViewById(R.id.et_userID);
        et_pwd = (EditText) findViewById(R.id.et_pwd);
    }
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Each field is checked when it loses focus, so its error shows as soon as the user leaves
        // it.
        if (!hasFocus) {
            testInput(v);
        }
    }
    
    /**
     * Shows a progress dialog and logs into the chat server with the user's loveID and a fixed
     * password. On success it stores the credentials, loads conversations and contacts, then opens
     * or returns to MainActivity.
     */
    public void loginHX() {
        progressShow = true;
        Log.e("TAG", "getUser_id=" + application.getUserinfobean().getLoveID());
        final ProgressDialog pd = new ProgressDialog(LoginActivity.this);
        // Touching outside does not cancel the dialog, but a back press still can, which clears
        // progressShow.
        pd.setCanceledOnTouchOutside(false);
        pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                progressShow = false;
            }
        });
        pd.setMessage(getString(R.string.Is_landing));
        pd.show();
        // 调用sdk登陆方法登陆聊天服务器
        EMChatManager.getInstance().login(application.getUserinfobean().getLoveID(), "12345678", new EMCallBack() {

            @Override
            public void onSuccess() {
                if (!progressShow) {
                    return;
                }
                // 登陆成功，保存用户名密码
                MyApplication.getInstance().setUserName(application.getUserinfobean().getLoveID());
                MyApplication.getInstance().setPassword("12345678");
                // If loading conversations or contacts throws, the chat session is logged out and
                // the user stays on this screen with a failure toast.
                try {
                    // 加载所有本地会话
                    EMChatManager.getInstance().loadAllConversations();
                    // 每次登陆都初始化联系人
                    UserUtils.initializeContacts();
                } catch (Exception e) {
                    e.printStackTrace();
                    // 取好友失败，不让进入主页面
                    runOnUiThread(new Runnable() {
                        public void run() {
                            pd.dismiss();
                            DemoHXSDKHelper.getInstance().logout(true, null);
                            Toast.makeText(getApplicationContext(), R.string.login_failure_failed, Toast.LENGTH_LONG).show();
                        }
                    });
                    return;
                }
                // 更新当前用户的nickname
                boolean updatenick = EMChatManager.getInstance().updateCurrentUserNick(application.getUserinfobean().getNickname());
                // A failed nickname update is only logged and does not stop the login.
                if (!updatenick) {
                    Log.e("LoginActivity", "update current user nick fail");
                }
                // The dialog is dismissed only if the activity is not finishing and the dialog is
                // still on screen.
                if (!LoginActivity.this.isFinishing() && pd.isShowing())
                    pd.dismiss();
                UserUtils.saveUserInfoBean();
                application.getUserinfobean().setLogin(true);
                // An existing MainActivity instance is shown again by simply finishing; otherwise
                // a new one is opened first.
                if (MainActivity.instance != null) {
                    finish();
                } else {
                    openActivity(MainActivity.class);
                    finish();
                }
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(final int code, final String message) {
                // The same cancel guard as onSuccess applies here.
                if (!progressShow) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            pd.dismiss();
                        } catch (Exception e) {
                            // in case that activity already destroyed
                        }
                        Toast.makeText(getApplicationContext(), getString(R.string.Login_failed) + message, Toast.LENGTH_SHORT)
                                .show();
                        if (MainActivity.instance != null) {
                            finish();
                        } else {
                            openActivity(MainActivity.class);
                            finish();
                        }
                    }
                });
            }
        });
    }
    
    /**
     * Returns false and sets an error on the field when its text fails its rules. A password must
     * be 6 to 20 characters inclusive: 5 fails, 20 passes and 21 fails. The phone number must be
     * non-empty and pass Mytools.isMobileNO. Views with any other id pass, and v must be a
     * TextView because of the cast.
     */
    private boolean testInput(View v) {
        String str = ((TextView)v).getText().toString();
        switch (v.getId()) {
            case R.id.et_pwd:
                if (Mytools.isEmpty(str)) {
                    et_pwd.setError("请输入密码");
                    return false;
                }
                if (str.length()<6) {
                    et_pwd.setError("密码长度不能小于6位");
                    return false;
                }
                if (str.length()>20) {
                    et_pwd.setError("密码长度不能大于20位");
                    return false;
                }
                break;
            case R.id.et_userID:
                if (Mytools.isEmpty(str)) {
                    et_userID.setError("请输入手机号");
                    return false;
                }
                if (!Mytools.isMobileNO(str)) {
                    et_userID.setError("请输入正确的手机号码");
                    return false;
                }
                break;
        }
        return true;
    }

    @Override
    public void onNormalTitleClick(View view, int menuEvent) {
        
    }
    
}
