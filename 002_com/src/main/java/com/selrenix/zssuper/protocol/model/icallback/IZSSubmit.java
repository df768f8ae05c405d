package com.selrenix.zssuper.protocol.model.icallback;

import com.selrenix.zssuper.protocol.request.ZSReportRoleInfo;

/**
 * Reports a role to the channel.
 */
public interface IZSSubmit {

    void onSubmit(ZSReportRoleInfo roleInfo);
}
