package com.sydalix.sdkcore.domain.pojo;

/**
 * The user agreement: a title and its HTML text.
 */
public class AgreementBean {
    private String post_title;
    private String post_content;

    public String getPost_title() {
        return post_title;
    }

    public String getPost_content() {
        return post_content;
    }
}
