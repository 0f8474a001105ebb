/*
 * Shared constants and a small response holder. It has instance fields for a reply (code, result,
 * msg), a process-wide auto-login flag, integer request codes for picking or cropping images, and
 * string keys used for request parameters and stored values. Other classes refer to the keys by
 * constant rather than retyping the strings, so changing a value changes the key everywhere it is
 * used.
 */
package com.obbero.marriagedating.bean;

public class KeyBean {
    /**
     * Static and mutable, so one value is shared by every caller in the process, and it starts
     * false on each launch.
     */
    public static boolean isautologin = false;
    public int code;


    public static final String DATA_KEY = "data";

    /**
     * Codes 1 to 3 and 0xa0 to 0xa2 are all distinct, so a result handler that receives any of
     * them can tell which request it came from.
     */
    public static final int SELECT_PICTURE = 1;    //选择图片
    public static final int SELECT_CAMER = 2;       //拍照
    public static final int PHOTORESOULT = 3;

    public int result;

    public String msg;

    public static final String ISLOGIN = "isLogin";

    public static final int CODE_GALLERY_REQUEST = 0xa0;
    public static final int CODE_CAMERA_REQUEST = 0xa1;
    public static final int CODE_RESULT_REQUEST = 0xa2;

    public static final String ACCESS_TOKEN = "access_token";

    public static final String USER_NAME = "user_name";
    public static final String PASSWORD = "password";
    public static final String PHONE = "phone";
    public static final String TOKEN = "token";

    public static final String USER_ID = "userId";

    public static final String ADDRESS = "address";

    public static final String CODE = "code";
    public static final String EMAIL = "email";
    public static final String ISUSED = "isused";
    public static final String OLDPASSWORD = "oldpassword";

    public static final String CONTENT = "content";
    public static final String ACTIVITYID = "activityId";


    public static final String CITY = "city";
    public static final String BIRTH = "birth";
    public static final String ADDRESSID = "addressId";


    public static final String TAG = "tag";

    public static final String FROM_NAME = "from_name";
    public static final String IMG = "img";

    public static final String IMAGES = "images";

    /**
     * The constant name and its string value are spelled the same way, so a rename of either
     * should be checked against wherever the string is read back.
     */
    public static final String SCROE = "scroe";

    public static final String ORDERID = "orderId";
    public static final String INFO_ID = "info_id";

    public static final String FILE = "file";
    public static final String USERS = "users";
    public static final String DEVICEID = "deviceId";
    public static final String COMPANYID = "companyId";
    public static final String PAGE = "page";
    public static final String TYPE = "type";
    public static final String SIGN = "sign";
    public static final String HOBBY = "hobby";
    /**
     * Like SCROE, the value matches the constant name exactly; altering the string changes the key
     * actually used.
     */
    public static final String INDENTITY_CARD = "indentity_card";
    public static final String NAME = "name";
    public static final String SEX = "sex";
    public static final String TO_ID = "to_id";

    public static final String GENDER = "gender";
    public static final String AGE = "age";
    public static final String CONSTELLATION = "constellation";
    public static final String USERLOGO = "userlogo";
}
