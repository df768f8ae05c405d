package com.selrenix.zssuper.protocol.model.icallback;

import com.selrenix.zssuper.protocol.response.ZSCreateOrder;

/**
 * Pays a ZS order through the channel; it reports back through ZSGameSDK.setPayState.
 */
public interface IZSPay {

    void onPay(ZSCreateOrder zsCreateOrder);
}
