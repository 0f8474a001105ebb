/*
 * Keeps one user's profile, login state, partner-search choices and verification states both in
 * fields and in a private SharedPreferences file, so the values last beyond the process. The
 * constructor calls init, which opens the file and keeps one shared editor. Most instance setters
 * store the field and then put the same value through that editor and commit at once. getAccess
 * goes the other way and reloads every field from the file. setAccess copies the keys found in a
 * Bundle into the file in one commit, marks the user as logged in and used, and then calls
 * getAccess.
 */
package com.obbero.bean;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.obbero.utils.Constant;
import com.obbero.utils.LogUtil;

public class UserInfoBean {
	/**
	 * Stored under the int key "id"; getAccess falls back to 0 when the key is absent.
	 */
	private int id=0;
	private String loveID="";

	
	private String phone="";
	private String password="";
	private String nickname="";
	private String headImg="";
	private String twoCodeImg="";
	private String glamourValue="";
	private String sex="";
	private String birthday="";
	private String age="";
	private String height="";
	private String marriage="";
	private String income="";
	private String livelocality="";
	private String degree="";
	private String company="";
	private String identityImg="";
	private String workImg="";
	private String degreeImg="";
	private String houseImg="";
	private String carImg="";
	private String createDate="";
	private String lastModifyDate="";
	private String recommended="";
	private String phoneCode="";
	private String errorCode="";
	
	//补充
	private String account="";
	/**
	 * "1" here and "123" for access_token last only until getAccess runs. Its defaults for missing
	 * keys are empty strings, so on an empty file both fields become "".
	 */
	private String user_id="1";
	private String uid="";
	private String access_token="123";
	private String userlogo="";
	private String mobile="";
	private String email="";
	private String deviceId="";
	private String indentity_card="";
	/**
	 * Written by setLogin, and also forced to true by every setAccess call, whatever the bundle
	 * held.
	 */
	private boolean isLogin=false;
	private boolean isused=false;
	private String gender="";
	private String constellation="";
	private String address="";
	private String hobby="";
	/**
	 * Has no initializer, so it is null until setUserName or getAccess runs; getAccess gives ""
	 * when the user_name key is missing.
	 */
	private String username;

	/**
	 * The partner-search choices start as null and become "" after getAccess if their keys are
	 * absent.
	 */
	private String selectAge,selectHeight,selectLivelocality,selectDegree,selectIncome,selectMarriage;
	/**
	 * Wrapper types, so these are null until set or loaded; getAccess loads false for a missing
	 * key, which makes them non-null from then on.
	 */
	private Boolean groupMessage;
	private Boolean setMessage;
	private String photo_id;
	private String userfocus;
	
	//认证的状态
	private int identityVerify,houseVerify,workVerify,degreeVerify,carVerify;

	/**
	 * These start as null like the other uninitialized strings, and become "" once getAccess finds
	 * no stored key.
	 */
	private String timestr;
	private String area;
	private String scroe;
	private String img;
	private String registtime;
	private String content;
	private String sign;
	private String city;
	private String birth;
	private String barcode;
	
	/**
	 * Both are assigned by init. The one editor is reused by every instance setter and by
	 * setAccess, so init must run before any of them or they fail on a null editor.
	 */
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;

	/**
	 * Same pattern as the instance setters below: update the field, then put and commit
	 * immediately. Each call is therefore its own synchronous write, and the boolean that commit
	 * returns is ignored.
	 */
	public void setSelectAge(String selectAge) {
		this.selectAge = selectAge;
		editor.putString("selectAge", selectAge).commit();
	}

	public String getSelectAge() {
		return selectAge;
	}

	public void setSelectHeight(String selectHeight) {
		this.selectHeight = selectHeight;
		editor.putString("selectHeight", selectHeight).commit();
	}

	public String getSelectHeight() {
		return selectHeight;
	}

	public void setSelectLivelocality(String selectLivelocality) {
		this.selectLivelocality = selectLivelocality;
		editor.putString("selectLivelocality", selectLivelocality).commit();
	}

	public String getSelectLivelocality() {
		return selectLivelocality;
	}

	public void setSelectDegree(String selectDegree) {
		this.selectDegree = selectDegree;
		editor.putString("selectDegree", selectDegree).commit();
	}

	public String getSelectDegree() {
		return selectDegree;
	}

	public void setSelectIncome(String selectIncome) {
		this.selectIncome = selectIncome;
		editor.putString("selectIncome", selectIncome).commit();
	}

	public String getSelectIncome() {
		return selectIncome;
	}

	public void setSelectMarriage(String selectMarriage) {
		this.selectMarriage = selectMarriage;
		editor.putString("selectMarriage", selectMarriage).commit();
	}

	public String getSelectMarriage() {
		return selectMarriage;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
		editor.putString("createDate", createDate).commit();
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
		editor.putString("errorCode", errorCode).commit();
	}

	public String getErrorCode() {
		return errorCode;
	}

	/**
	 * Stored with putInt, so the key "id" holds an int and getAccess reads it back with getInt.
	 */
	public void setId(int id) {
		this.id = id;
		editor.putInt("id", id).commit();
	}

	/**
	 * Returns the in-memory id, which is 0 until setId or getAccess gives it a stored value.
	 */
	public int getID() {
		return id;
	}

	public void setIdentityVerify(int identityVerify) {
		this.identityVerify = identityVerify;
		editor.putInt("identityVerify", identityVerify).commit();
	}

	public int getIdentityVerify() {
		return identityVerify;
	}

	public void setHouseVerify(int houseVerify) {
		this.houseVerify = houseVerify;
		editor.putInt("houseVerify", houseVerify).commit();
	}

	public int getHouseVerify() {
		return houseVerify;
	}

	public void setWorkVerify(int workVerify) {
		this.workVerify = workVerify;
		editor.putInt("workVerify", workVerify).commit();
	}

	public int getWorkVerify() {
		return workVerify;
	}

	public void setDegreeVerify(int degreeVerify) {
		this.degreeVerify = degreeVerify;
		editor.putInt("degreeVerify", degreeVerify).commit();
	}

	public int getDegreeVerify() {
		return degreeVerify;
	}

	public void setCarVerify(int carVerify) {
		this.carVerify = carVerify;
		editor.putInt("carVerify", carVerify).commit();
	}

	public int getCarVerify() {
		return carVerify;
	}

	public void setLastModifyDate(String lastModifyDate) {
		this.lastModifyDate = lastModifyDate;
		editor.putString("lastModifyDate", lastModifyDate).commit();
	}

	public String getLastModifyDate() {
		return lastModifyDate;
	}

	public void setLoveID(String loveID) {
		this.loveID = loveID;
		editor.putString("loveID", loveID).commit();
	}

	public String getLoveID() {
		return loveID;
	}


	/**
	 * Also removes any password key already in the file, so a later getAccess loads the empty
	 * default into this field.
	 */
	public void setPassword(String password) {
		this.password = password;
		// The password stays in memory only; no copy is kept in the preference file.
		editor.remove("password").commit();
	}

	public String getPassword() {
		return password;
	}

	public void setPhone(String phone) {
		this.phone = phone;
		editor.putString("phone", phone).commit();
	}

	public String getPhone() {
		return phone;
	}
	

	/**
	 * The wrapper is unboxed for putBoolean, so passing null throws a NullPointerException after
	 * the field has already been set.
	 */
	public void setgroupMessage(Boolean groupMessage) {
		this.groupMessage = groupMessage;
		editor.putBoolean("groupMessage", groupMessage).commit();
	}
	public Boolean getgroupMessage() {
		return groupMessage;
	}
	/**
	 * Same unboxing rule as setgroupMessage; setAccess never copies this key, so only this setter
	 * writes it.
	 */
	public void setSetMessage(Boolean setMessage) {
		this.setMessage = setMessage;
		editor.putBoolean("setMessage", setMessage).commit();
	}
	public Boolean getSetMessage() {
		return setMessage;
	}
	public void setPhoneCode(String phoneCode) {
		this.phoneCode = phoneCode;
		editor.putString("phoneCode", phoneCode).commit();
	}

	public String getPhoneCode() {
		return phoneCode;
	}

	public void setTwoCodeImg(String twoCodeImg) {
		this.twoCodeImg = twoCodeImg;
		editor.putString("twoCodeImg", twoCodeImg).commit();
	}

	public String getTwoCodeImg() {
		return twoCodeImg;
	}

	public void setHeadImg(String headImg) {
		this.headImg = headImg;
		editor.putString("headImg", headImg).commit();
	}

	public String getHeadImg() {
		return headImg;
	}

	public void setDegree(String degree) {
		this.degree = degree;
		editor.putString("degree", degree).commit();
	}

	public String getDegree() {
		return degree;
	}

	public void setHeight(String height) {
		this.height = height;
		editor.putString("height", height).commit();
	}

	public String getHeight() {
		return height;
	}

	public void setIncome(String income) {
		this.income = income;
		editor.putString("income", income).commit();
	}

	public String getIncome() {
		return income;
	}

	public void setLivelocality(String livelocality) {
		this.livelocality = livelocality;
		editor.putString("livelocality", livelocality).commit();
	}

	public String getLivelocality() {
		return livelocality;
	}

	public void setMarriage(String marriage) {
		this.marriage = marriage;
		editor.putString("marriage", marriage).commit();
	}

	public String getMarriage() {
		return marriage;
	}

	public void setSex(String sex) {
		this.sex = sex;
		editor.putString("sex", sex).commit();
	}

	public String getSex() {
		return sex;
	}

	public void setCarImg(String carImg) {
		this.carImg = carImg;
		editor.putString("carImg", carImg).commit();

	}

	public String getCarImg() {
		return carImg;
	}

	public void setCompany(String company) {
		this.company = company;
		editor.putString("company", company).commit();
	}

	public String getCompany() {
		return company;
	}

	public void setDegreeImg(String degreeImg) {
		this.degreeImg = degreeImg;
		editor.putString("degreeImg", degreeImg).commit();
	}

	public String getDegreeImg() {
		return degreeImg;
	}

	public void setGlamourValue(String glamourValue) {
		this.glamourValue = glamourValue;
		editor.putString("glamourValue", glamourValue).commit();
	}

	public String getGlamourValue() {
		return glamourValue;
	}

	public void setHouseImg(String houseImg) {
		this.houseImg = houseImg;
		editor.putString("houseImg", houseImg).commit();
	}

	public String getHouseImg() {
		return houseImg;
	}

	public void setIdentityImg(String identityImg) {
		this.identityImg = identityImg;
		editor.putString("identityImg", identityImg).commit();
	}

	public String getIdentityImg() {
		return identityImg;
	}

	public void setRecommended(String recommended) {
		this.recommended = recommended;
		editor.putString("recommended", recommended).commit();
	}

	public String getRecommended() {
		return recommended;
	}

	public void setWorkImg(String workImg) {
		this.workImg = workImg;
		editor.putString("workImg", workImg).commit();
	}

	public String getWorkImg() {
		return workImg;
	}

	public void setAccount(String account) {
		this.account = account;
		editor.putString("account", account).commit();
	}

	public String getAccount() {
		return account;
	}

	public String getPhoto_id() {
		return photo_id;
	}

	/**
	 * setSp changes which file getAccess reads and clearUserInfo clears. Setters keep writing
	 * through the old editor until setEditor also replaces it.
	 */
	public SharedPreferences getSp() {
		return sp;
	}

	public void setSp(SharedPreferences sp) {
		this.sp = sp;
	}

	public SharedPreferences.Editor getEditor() {
		return editor;
	}

	/**
	 * All instance setters and setAccess write through whatever editor is set here, so pairing it
	 * with a different sp splits reads and writes across files.
	 */
	public void setEditor(SharedPreferences.Editor editor) {
		this.editor = editor;
	}

	public void setPhoto_id(String photo_id) {
		this.photo_id = photo_id;
		editor.putString("photo_id", photo_id).commit();
	}
	/**
	 * Opens the preference file named login on each call, without using this instance's sp or
	 * editor; returns "" when no login type has been stored.
	 */
	public static String getLoginType(Context context){
		SharedPreferences  sp = context.getSharedPreferences("login", Context.MODE_PRIVATE);
		return sp.getString("loginType", "");
	}
	/**
	 * Uses its own editor for the login file and commits right away, so no instance is needed.
	 */
	public static void setLoginType(Context context,String loginType){
		SharedPreferences sp = context.getSharedPreferences("login", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("loginType", loginType).commit();
	}
	public String getUserfocus() {
		return userfocus;
	}

	public void setUserfocus(String userfocus) {
		this.userfocus = userfocus;
		editor.putString("userfocus", userfocus).commit();
	}

	public String getAccess_token() {
		return access_token;
	}

	/**
	 * Shares the field and the access_token key with setToken, so the later call of the two wins
	 * both in memory and on disk.
	 */
	public void setAccess_token(String access_token) {
		this.access_token = access_token;
		editor.putString("access_token", access_token).commit();
	}

	public String getTimestr() {
		return timestr;
	}

	public void setTimestr(String timestr) {
		this.timestr = timestr;
		editor.putString("timestr", timestr).commit();;
	}

	public String getScroe() {
		return scroe;
	}

	public void setScroe(String scroe) {
		this.scroe = scroe;
		editor.putString("scroe", scroe).commit();;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
		editor.putString("img", img).commit();;
	}
	public String getRegisttime() {
		return registtime;
	}
	public void setRegisttime(String registtime) {
		this.registtime = registtime;
		editor.putString("registtime", registtime).commit();;
	}
	public String getSign() {
		return sign;
	}
	public void setSign(String sign) {
		this.sign = sign;
		editor.putString("sign", sign).commit();;
	}

	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
		editor.putString("city", city).commit();;
	}

	public String getBirth() {
		return birth;
	}
	public void setBirth(String birth) {
		this.birth = birth;
		editor.putString("birth", birth).commit();;
	}

	public String getBarcode() {
		return barcode;
	}
	public void setBarcode(String barcode) {
		this.barcode = barcode;
		editor.putString("barcode", barcode).commit();;
	}

	/**
	 * Every instance goes through init here, so the sp and editor fields are ready before any
	 * setter can be called.
	 */
	public UserInfoBean(Context pctx) {
		init(pctx);
	}
	/**
	 * Clears every key in sp's file with a new editor. The fields keep their current values until
	 * getAccess runs; it then resets them to the empty or zero defaults.
	 */
	public void clearUserInfo(Context ctx) {
		SharedPreferences.Editor editor = sp.edit();
		editor.clear();
		editor.commit();
	}
	/**
	 * Opens the file named by Constant.OWNCONFIGURE and keeps a single editor for it. Calling init
	 * again replaces both sp and editor.
	 */
	public void init(Context ctx) {
		sp = ctx.getSharedPreferences(Constant.OWNCONFIGURE, Context.MODE_PRIVATE);
		editor = sp.edit();
	}


	public String getUid() {
		return uid;
	}

	/**
	 * Writes this.uid after the assignment, so the stored value and the field always match.
	 */
	public void setUid(String uid) {
		this.uid = uid;
		editor.putString("uid", this.uid).commit();
	}
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
		editor.putString("user_id", this.user_id).commit();
	}
	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
		editor.putString("nickname", this.nickname).commit();
	}
	

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
		editor.putString("email", this.email).commit();
	}

	public String getIndentity_card() {
		return indentity_card;
	}

	public void setIndentity_card(String indentity_card) {
		this.indentity_card = indentity_card;
		editor.putString("indentity_card", this.indentity_card).commit();
	}	
	/**
	 * Persists under isLogin, the same key that setAccess forces to true and getAccess reads back.
	 */
	public void setLogin(boolean islogin) {
		this.isLogin = islogin;
		editor.putBoolean("isLogin", this.isLogin).commit();
	}

	public boolean isLogin() {

		return isLogin;

	}
	public String getToken() {
		return access_token;
	}

	/**
	 * Alias of setAccess_token: same field, same key.
	 */
	public void setToken(String token) {
		this.access_token = token;
		editor.putString("access_token", this.access_token).commit();
	}

	public String getUserlogo() {
		return userlogo;
	}

	public void setUserlogo(String userlogo) {
		this.userlogo = userlogo;
		editor.putString("userlogo", this.userlogo).commit();
	}

	public String getUserName() {
		return username;
	}

	/**
	 * The key is user_name, not the field name; getAccess reads the same key back into username.
	 */
	public void setUserName(String user_name) {
		this.username = user_name;
		editor.putString("user_name", this.username).commit();
	}

	public String getMobile() {
		return mobile;
	}

	/**
	 * Stored under phoneNumber, which is separate from the phone key used by setPhone, so mobile
	 * and phone are independent values.
	 */
	public void setMobile(String mobile) {
		this.mobile = mobile;
		editor.putString("phoneNumber", this.mobile).commit();
	}

	/**
	 * Turns a stored code into a gender label and writes that label back into the field. For
	 * example, with gender "1" it returns the first label, and later calls return the label too
	 * because the field has changed. Any other value, including "", is returned unchanged. The
	 * constants sit on the left, so a null field does not throw.
	 */
	public String getGender() {
		if ("1".equals(gender)) {
			gender = "男";
		} else if ("2".equals(gender)) {
			gender = "女";

		}
		return gender;
	}

	/**
	 * Uses the sex key, which setSex also writes. The last of the two calls decides what the file
	 * holds, and getAccess loads that one value into both gender and sex.
	 */
	public void setGender(String gender) {
		this.gender = gender;
		editor.putString("sex", this.gender).commit();
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
		editor.putString("age", this.age).commit();
	}

	
	
	public String getConstellation() {
		return constellation;
	}

	public void setConstellation(String constellation) {
		this.constellation = constellation;
		editor.putString("constellation", this.constellation).commit();
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
		editor.putString("address", this.address).commit();
	}

	public String getHobby() {
		return hobby;
	}

	public void setHobby(String hobby) {
		this.hobby = hobby;
		editor.putString("hobby", this.hobby).commit();
	}
	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
		editor.putString("content", this.content).commit();
	}
	
	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
		editor.putString("deviceId", this.deviceId).commit();
	}
	/**
	 * Returns the in-memory flag; setAccess sets the stored flag to true, and its closing
	 * getAccess call refreshes this field.
	 */
	public boolean Isused() {
		return isused;
	}

	public void setIsused(boolean isused) {
		this.isused = isused;
		editor.putBoolean("isused", this.isused).commit();
	}	

	/**
	 * 得到用户的所有信息
	 */
	public void getAccess() {	
		// Reads every known key back into its field, using "" for missing strings, 0 for ints and
		// false for booleans. A field whose key is absent is reset to that default and does not
		// keep its earlier in-memory value.
		img=sp.getString("img", "");
		user_id = sp.getString("user_id", "");
		scroe=sp.getString("scroe", "");
		access_token = sp.getString("access_token", "");
		userlogo = sp.getString("userlogo", "");
		isused = sp.getBoolean("isused", false);
		// mobile comes from the phoneNumber key and username from user_name, matching the keys
		// that setMobile and setUserName write.
		mobile = sp.getString("phoneNumber", "");
		username = sp.getString("user_name", "");
		uid = sp.getString("uid", "");
		id = sp.getInt("id", 0);
		account = sp.getString("account", "");
		photo_id = sp.getString("photo_id", "");
		userfocus = sp.getString("userfocus", "");
		timestr = sp.getString("timestr", "");
		registtime = sp.getString("registtime", "");
		sign = sp.getString("sign", "");
		barcode = sp.getString("barcode", "");
		content = sp.getString("content", "");
		indentity_card = sp.getString("indentity_card", "");
		email = sp.getString("email", "");
		nickname = sp.getString("nickname", "");
		// gender and, further down, sex are both filled from the same sex key.
		gender = sp.getString("sex", "");
		age = sp.getString("age", "");
		birth=sp.getString("birth", "");
		city=sp.getString("city", "");
		constellation = sp.getString("constellation", "");
		address = sp.getString("address", "");
		hobby = sp.getString("hobby", "");
		deviceId = sp.getString("deviceId", "");
		height=sp.getString("height", "");
		isLogin=sp.getBoolean("isLogin", false);
		
		// These wrapper fields become non-null here, since the missing-key default is false.
		groupMessage=sp.getBoolean("groupMessage", false);
		setMessage=sp.getBoolean("setMessage", false);

		

		// birthday has no instance setter; only setAccess writes its key.
		birthday=sp.getString("birthday", "");
		carImg=sp.getString("carImg", "");
		company=sp.getString("company", "");
		createDate=sp.getString("createDate", "");
		degree=sp.getString("degree", "");
		degreeImg=sp.getString("degreeImg", "");
		errorCode=sp.getString("errorCode", "");
		glamourValue=sp.getString("glamourValue", "");
		houseImg=sp.getString("houseImg", "");
		identityImg=sp.getString("identityImg", "");
		income=sp.getString("income", "");
		lastModifyDate=sp.getString("lastModifyDate", "");
		livelocality=sp.getString("livelocality", "");
		loveID=sp.getString("loveID", "");
		marriage=sp.getString("marriage", "");
		// nickname is read a second time from the same key, so it ends with the same value.
		nickname=sp.getString("nickname", "");
		// setPassword and setAccess only remove this key, so this usually loads "" and replaces
		// any password held in memory.
		password=sp.getString("password", "");
		phone=sp.getString("phone", "");
		phoneCode=sp.getString("phoneCode", "");
		recommended=sp.getString("recommended", "");
		sex=sp.getString("sex", "");
		twoCodeImg=sp.getString("twoCodeImg", "");
		workImg=sp.getString("workImg", "");
		headImg=sp.getString("headImg", "");
		
		selectAge=sp.getString("selectAge", "");
		selectHeight=sp.getString("selectHeight", "");
		selectLivelocality=sp.getString("selectLivelocality", "");
		selectDegree=sp.getString("selectDegree", "");
		selectIncome=sp.getString("selectIncome", "");
		selectMarriage=sp.getString("selectMarriage", "");
		
		// Verification states default to 0 when a key is missing, matching the int type that their
		// setters and setAccess store.
		identityVerify = sp.getInt("identityVerify", 0);
		houseVerify = sp.getInt("houseVerify", 0);
		workVerify = sp.getInt("workVerify", 0);
		degreeVerify = sp.getInt("degreeVerify", 0);
		carVerify = sp.getInt("carVerify", 0);

		
		
	}
	/**
	 * Copies into the file only the keys present in the bundle, so stored values for absent keys
	 * stay as they were. All puts go into the shared editor and are written by the single commit
	 * at the end. Bundle.getString returns null for a value of another type, and putString with
	 * null removes that key.
	 */
	public void setAccess(Bundle bundle) {
		LogUtil.e("走心");
		if (bundle.containsKey("birthday")) {
			editor.putString("birthday", bundle.getString("birthday"));
		}
		if (bundle.containsKey("isLogin")) {
			// Any value copied here is overwritten by the forced true put before the commit,
			// because a later put for the same key replaces an earlier one in the same edit.
			editor.putBoolean("isLogin", bundle.getBoolean("isLogin",false));
		}
		if (bundle.containsKey("groupMessage")) {
			editor.putBoolean("groupMessage", bundle.getBoolean("groupMessage",false));
		}

		if (bundle.containsKey("carImg")) {
			editor.putString("carImg", bundle.getString("carImg"));
		}

		if (bundle.containsKey("company")) {
			editor.putString("company", bundle.getString("company"));
		}

		if (bundle.containsKey("createDate")) {
			editor.putString("createDate", bundle.getString("createDate"));
		}

		if (bundle.containsKey("degree")) {
			editor.putString("degree", bundle.getString("degree"));
		}

		if (bundle.containsKey("degreeImg")) {
			editor.putString("degreeImg", bundle.getString("degreeImg"));
		}

		if (bundle.containsKey("errorCode")) {
			editor.putString("errorCode", bundle.getString("errorCode"));
		}

		if (bundle.containsKey("glamourValue")) {
			editor.putString("glamourValue", bundle.getString("glamourValue"));
		}

		if (bundle.containsKey("houseImg")) {
			editor.putString("houseImg", bundle.getString("houseImg"));
		}

		if (bundle.containsKey("income")) {
			editor.putString("income", bundle.getString("income"));
		}

		if (bundle.containsKey("lastModifyDate")) {
			editor.putString("lastModifyDate",
					bundle.getString("lastModifyDate"));
		}

		if (bundle.containsKey("livelocality")) {
			editor.putString("livelocality", bundle.getString("livelocality"));
		}

		if (bundle.containsKey("loveID")) {
			editor.putString("loveID", bundle.getString("loveID"));
		}

		if (bundle.containsKey("marriage")) {
			editor.putString("marriage", bundle.getString("marriage"));
		}

		if (bundle.containsKey("nickname")) {
			editor.putString("nickname", bundle.getString("nickname"));
		}

		// The bundle's password value is never copied; its presence only removes the stored key.
		if (bundle.containsKey("password")) {
			editor.remove("password");
		}

		if (bundle.containsKey("phone")) {
			editor.putString("phone", bundle.getString("phone"));
		}

		if (bundle.containsKey("phoneCode")) {
			editor.putString("phoneCode", bundle.getString("phoneCode"));
		}

		if (bundle.containsKey("recommended")) {
			editor.putString("recommended", bundle.getString("recommended"));
		}

		// The sex key is handled three times in this method, and the last put wins. For example,
		// with sex "2" this puts "2", the getInt step puts 0 (getInt returns 0 for a String
		// value), and the final step puts "2" again, so "2" is stored.
		if (bundle.containsKey("sex")) {
			editor.putString("sex", bundle.getString("sex"));
		}

		if (bundle.containsKey("twoCodeImg")) {
			editor.putString("twoCodeImg", bundle.getString("twoCodeImg"));
		}
		//择偶条件
		
		if (bundle.containsKey("selectAge")) {
			editor.putString("selectAge", bundle.getString("selectAge"));
		}
		if (bundle.containsKey("selectHeight")) {
			editor.putString("selectHeight", bundle.getString("selectHeight"));
		}
		if (bundle.containsKey("selectLivelocality")) {
			editor.putString("selectLivelocality", bundle.getString("selectLivelocality"));
		}
		if (bundle.containsKey("selectDegree")) {
			editor.putString("selectDegree", bundle.getString("selectDegree"));
		}
		if (bundle.containsKey("selectIncome")) {
			editor.putString("selectIncome", bundle.getString("selectIncome"));
		}
		if (bundle.containsKey("selectMarriage")) {
			editor.putString("selectMarriage", bundle.getString("selectMarriage"));
		}
		//认证状态
		
		if (bundle.containsKey("identityVerify")) {
			editor.putInt("identityVerify", bundle.getInt("identityVerify"));
		}
		if (bundle.containsKey("houseVerify")) {
			editor.putInt("houseVerify", bundle.getInt("houseVerify"));
		}
		if (bundle.containsKey("workVerify")) {
			editor.putInt("workVerify", bundle.getInt("workVerify"));
		}
		if (bundle.containsKey("degreeVerify")) {
			editor.putInt("degreeVerify", bundle.getInt("degreeVerify"));
		}
		if (bundle.containsKey("carVerify")) {
			editor.putInt("carVerify", bundle.getInt("carVerify"));
		}
		
		
		if (bundle.containsKey("scroe")) {
			editor.putString("scroe", bundle.getString("scroe"));
		}
		
		if (bundle.containsKey("city")) {
			editor.putString("city", bundle.getString("city"));
		}
		if (bundle.containsKey("birth")) {
			editor.putString("birth", bundle.getString("birth"));
		}
		
		// Overwrites the stored user_id only when the bundle carries one; otherwise getAccess
		// below keeps whatever the file holds, or "" if nothing.
		if (bundle.containsKey("user_id")) {
			editor.putString("user_id", bundle.getString("user_id"));
		}
		if (bundle.containsKey("img")) {
			editor.putString("img", bundle.getString("img"));
		}

		if (bundle.containsKey("indentity_card")) {
			editor.putString("indentity_card",
					bundle.getString("indentity_card"));
		}
		// Feeds mobile on the next getAccess, because getAccess reads phoneNumber into that field.
		if (bundle.containsKey("phoneNumber")) {
			editor.putString("phoneNumber", bundle.getString("phoneNumber"));
		}
		if (bundle.containsKey("access_token")) {
			editor.putString("access_token", bundle.getString("access_token"));
		}
		// If the bundle's sex is an int, the two getString steps put null and remove the key, so
		// it ends up removed and getAccess loads "".
		if (bundle.containsKey("sex")) {
			editor.putInt("sex", bundle.getInt("sex"));
		}
		if (bundle.containsKey("user_name")) {
			editor.putString("user_name", bundle.getString("user_name"));
		}
		if (bundle.containsKey("userlogo")) {
			editor.putString("userlogo", bundle.getString("userlogo"));
		}
		if (bundle.containsKey("nickname")) {
			editor.putString("nickname", bundle.getString("nickname"));
		}
		// This is the final put for sex, so it decides what the commit stores.
		if (bundle.containsKey("sex")) {
			editor.putString("sex", bundle.getString("sex"));
		}

		if (bundle.containsKey("age")) {
			editor.putString("age", bundle.getString("age"));
		}

		if (bundle.containsKey("height")) {
			editor.putString("height", bundle.getString("height"));

		}
		if (bundle.containsKey("constellation")) {
			editor.putString("constellation", bundle.getString("constellation"));
		}
		if (bundle.containsKey("address")) {
			editor.putString("address", bundle.getString("address"));
		}
		if (bundle.containsKey("hobby")) {
			editor.putString("hobby", bundle.getString("hobby"));
		}
		// 状态
		editor.putBoolean("isLogin", true);
		// Both states are forced after the copying, so a completed setAccess always leaves isLogin
		// and isused true on disk.
		editor.putBoolean("isused", true);
		// The single commit writes all copied keys at once. getAccess then reloads every field so
		// memory matches the file, including fields that the bundle did not touch.
		editor.commit();
		getAccess();
	}
	
}
