// Stand-in for the pay.wechat helper's WxConstants (billing): the WeChat app id the app stores
// before paying.
package pay.wechat.helper;

public class WxConstants {
    public static String appId;
}
