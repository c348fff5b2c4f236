package com.example.ZhongxingLib.carcloud;

import android.content.Context;
import android.net.Uri;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkManager;

public class CommandApi {
    /**
     * 发送指令
     *
     * @param context    Context Activity
     * @param macId      盒子MacID
     * @param command    发送指令表标识号
     * @param param      发送指令的参数
     * @param commandPwd 发送指令的密码
     * @param callback   请求成功后的回调接口java.lang.Void
     */
    public static void sendCommand(Context context, String macId, String command,
                                   String param, String commandPwd, final DataListener callback) {

        // The query order is macid, cmd, pwd, param, unlike the parameter order; pwd and param
        // are URL-encoded.
        String url = String.format("/GetDateServices.asmx/setUserStatus?method=sendCommand&macid=%s&cmd=%s&pwd=%s&param=%s", macId, command, Uri.encode(commandPwd), Uri.encode(param));
        new NetworkManager(context).get(url, true, false, false, new CommandCallback(callback, context));
    }
}
