// Stand-in for the VOD engine's error record.
package com.ss.ttvideoengine.utils;

public class Error {
    public final String domain;
    public final int code;
    public int internalCode;
    public String description;

    public Error(String domain, int code) {
        this.domain = domain;
        this.code = code;
    }

    @Override
    public String toString() {
        return "Error{domain=" + domain + ", code=" + code + ", internalCode=" + internalCode + ", description=" + description + "}";
    }
}
