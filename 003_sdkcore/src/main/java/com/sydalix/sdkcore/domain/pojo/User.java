package com.sydalix.sdkcore.domain.pojo;

/**
 * A channel account as the server answers it at register and login.
 */
public class User {
    public String username;
    public String password;
    public String user_token;
    public String float_url;
    /** 1: an account the server made at quick register. */
    public int type;
}
