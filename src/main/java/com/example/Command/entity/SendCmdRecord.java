package com.example.Command.entity;

/**
 * 指令发送记录 (GetSendCmdList).
 */
public class SendCmdRecord {
    public String Describe;     //指令 command_action
    public String IsOK;         //"True" 成功, "False" 失败, 其它为等待
    public String Msg;          //设备回复
    public long SendTime;       //发送时间戳 (ms)
}
