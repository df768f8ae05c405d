package com.selrenix.zssuper.protocol;

/**
 * The http methods the engine sends with.
 */
public enum ZSGameHttpMethod {
    POST
}
