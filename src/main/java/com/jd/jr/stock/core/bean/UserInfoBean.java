package com.jd.jr.stock.core.bean;

/**
 * @Descripttion : 用户信息（use/userInfo 返回）
 */
public class UserInfoBean {

    public DataBean data;

    public static class DataBean {
        public String userId; //用户ID
        public String nickName; //昵称
        public String userHeadImage; //头像地址
        public int userType; //用户类型
        public String servicePhone; //交易客服电话
    }
}
