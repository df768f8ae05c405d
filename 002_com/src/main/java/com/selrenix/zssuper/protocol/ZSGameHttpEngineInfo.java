package com.selrenix.zssuper.protocol;

import java.util.Map;

/**
 * One request as an engine task sends it: the signed parameters are made when the task is.
 */
public class ZSGameHttpEngineInfo {

    final String url;

    final ZSGameHttpMethod httpMethod;

    final Map<String, String> requestParams;

    final ZSGameHttpRequester requester = new ZSGameHttpRequester();

    final ZSGameHttpResponseInterface handler;

    ZSGameHttpEngineInfo(String url, ZSGameHttpMethod httpMethod, ZSGameHttpSignGenerator generator,
            ZSGameHttpResponseInterface handler) {
        this.url = url;
        this.httpMethod = httpMethod;
        this.requestParams = generator.generate();
        this.handler = handler;
    }
}
