package com.sydalix.sdkcore.domain.pojo;

/**
 * An order's state: status "2" is paid, cpStatus "2" is delivered to the game.
 */
public class QueryOrder {
    private String status;
    private String cpStatus;

    public String getStatus() {
        return status;
    }

    public String getCpStatus() {
        return cpStatus;
    }
}
