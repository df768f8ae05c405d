package com.sydalix.sdkcore.domain.pojo;

/**
 * An account and password to log in or register.
 */
public class Mem {
    public final String account;
    public final String password;

    public Mem(String account, String password) {
        this.account = account;
        this.password = password;
    }
}
