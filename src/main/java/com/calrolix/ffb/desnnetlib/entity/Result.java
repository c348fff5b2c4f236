package com.calrolix.ffb.desnnetlib.entity;

/**
 * The server's answer envelope, read with Gson: {"success":..., "errorCode":..., "data":...}.
 */
public class Result<T> {
    public boolean success;
    public String errorCode;
    public T data;
}
