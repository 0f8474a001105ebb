/*
 * Gathers the string keys shared across the app, a few integer request codes, one mutable
 * process-wide login flag, and three instance fields for a code, a result and a message. The
 * string keys are literal values whose mixed case and spellings, such as phoneNumber, userLoveID
 * and indentity_card, are kept exactly as written.
 */
package com.obbero.bean;

public class KeyBean {
    public final static String TEXT = "text";
    public final static String USER_ID = "user_id";
    public final static String TO_ID = "to_id";
    public final static String PASSWORD = "password";
    public final static String USER_NAME = "user_name";
    public final static String CONSTELLATION = "constellation";
    public final static String BIRTH = "birth";
    public final static String EDUCATION = "education";
    public final static String CITY = "city";
    public final static String AREA = "area";
    public final static String INCOME = "income";
    public final static String HOBBY = "hobby";
    public final static String EMAIL = "email";
    public final static String FROM_NAME = "from_name";
    public final static String AGE = "age";
    public final static String HEAD_IMG = "head_img";
    public final static String CODE = "code";
    public final static String ISUSED = "isused";
    public static final String OLDPASSWORD = "oldpassword";
    /**
     * The value keeps this spelling; renaming the constant leaves the key unchanged, but editing
     * the literal changes the key.
     */
    public final static String INDENTITY_CARD = "indentity_card";
    public final static String SCROE = "scroe";
    public final static String HEIGHT = "height";
    public final static String ISLOGIN = "isLogin";
    public final static String LIVELOCALITY = "livelocality";
    public final static String IMAGES = "images";
    public final static String SIGN = "sign";
    /**
     * ACCESS_TOKEN and TOKEN are different keys, access_token and token.
     */
    public final static String ACCESS_TOKEN = "access_token";
    public final static String DATA_KEY = "data";
    public final static String PHONENUMBER = "phoneNumber";
    public final static String USERLOGO = "userlogo";
    public final static String SEX = "sex";
    public final static String MARRIAGE = "marriage";
    public final static String SALARY = "salary";
    public final static String DEGREE = "degree";
    public final static String NICKNAME = "nickname";
    public final static String IMG = "img";
    public final static String GENDER = "gender";
    public final static String ADDRESS = "address";
    public final static String CONTENT = "content";
    /**
     * The three hex request codes are 161, 160 and 162, so they stay distinct from one another and
     * from the picture codes 1 to 3 below.
     */
    public final static int CODE_CAMERA_REQUEST = 0xa1;//拍照
    public final static String TAG = "tag";
    public static final int CODE_GALLERY_REQUEST = 0xa0;//相册
    public final static String TYPE = "type";
    public final static String USERLOVEID = "userLoveID";
    public final static String USERNICKNAME = "userNickname";
    public final static String TRENDSID = "trendsId";
    public final static String COMMENTATORLOVEID = "commentatorLoveID";
    public final static String COMMENTATORNICKNAME = "commentatorNickname";
    public final static String COMMENT = "comment";
    public final static String COMMENTID = "commentId";
    public final static String DEVICEID = "deviceId";
    public final static String LOCATION = "location";
    public final static String INFO_ID = "info_id";
    public final static String MOBILE = "mobile";
    public final static String TOKEN = "token";

    /**
     * 选择图片
     */
    public static final int SELECT_PICTURE = 1;
    /**
     * 拍照
     */
    public static final int SELECT_CAMER = 2;
    /**
     * 图片
     */
    public final static int PHOTORESOULT = 3;
    public final static int CODE_RESULT_REQUEST = 0xa2;
    /**
     * Static and not final: the whole process shares one value, which starts false on every
     * process start and can be changed by any code.
     */
    public static boolean isautologin = false;    //自动登录
    public final static String USERS = "users";
    public final static String PAGE = "page";

    /**
     * Unlike the constants above, these are per-instance fields, so each KeyBean object carries
     * its own code, result and msg.
     */
    public int code;
    public int result;
    public String msg;
}
