// Stand-in for the Alibaba IM SDK (not served on Maven Central): the login parameters of an account. With no IM
// server here, the login service needs none of them.
package com.alibaba.mobileim;

public class YWLoginParam {

    public static YWLoginParam createLoginParam(String userId, String password) {
        return new YWLoginParam();
    }
}
