package com.obbero.marriagedating.bean;

import com.zenrazo.core.Bean;

public class SquareSlefBean extends Bean {
    public String nickName;//好友昵称
    public String age; //年龄
    public String height;  //身高
    public String content; //我的宣言
    public String description; //心情签名
    public String enounce; //参赛宣言

    /**
     * Starts at 0 until set, so 0 cannot be told apart from unset.
     */
    public int num; //参赛位置


}
