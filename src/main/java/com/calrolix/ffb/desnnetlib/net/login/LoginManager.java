/*
 * Builds and sends the login request for the last saved user, and holds the helpers that request
 * uses. login loads currentUser from LoginUtils and encodes the name and password into a
 * loginSystem query. It adds a language code from getLanguage and an hour offset from
 * getTimezoneOffset, then gives NetworkManager a LoginCallback. After a successful response, that
 * callback runs SaveUserTask on the shared executor to sync the stored user table and start the
 * push socket. currentUser is static state read and written by all of these steps.
 */
package com.calrolix.ffb.desnnetlib.net.login;

import android.content.Context;
import android.os.AsyncTask;

import com.calrolix.ffb.desnnetlib.dao.UserSignBuilder;
import com.calrolix.ffb.desnnetlib.entity.User;
import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkManager;
import com.calrolix.ffb.desnnetlib.utils.LoginUtils;
import com.example.DXSocketLib.Push;
import com.example.DXSocketLib.SocketManager;
import com.galdeno.dao.base.Dao;
import com.galdeno.dao.factory.DaoFactory;

import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LoginManager {
    static User currentUser;
    private static Dao<User> userDao;
    /**
     * Maps the device locale to a server language code, starting from "cn". The checks run in
     * order on substrings of the lowercased language code, and a later match overwrites an earlier
     * one. For example, language "zh" with country "TW" gives "cn_hant", and "en" gives "en".
     * Because of the finally block the method never throws; it returns whatever s held when an
     * exception occurred.
     */
    public static String getLanguage(Context mContext) {
        String s = "cn";
        String lan = "";
        try {
            Locale locale = mContext.getResources().getConfiguration().locale;
            lan = locale.getLanguage();//e.g. en, zh

            if (lan.toLowerCase().contains("zh")) {
                locale = mContext.getResources().getConfiguration().locale;
                String myLanguage = locale.getLanguage();
                String myCountry = locale.getCountry();
                if (myLanguage.toLowerCase().contains("tw") || myLanguage.toLowerCase().contains("hant") || myCountry.toLowerCase().contains("tw") || myCountry.toLowerCase().contains("hant") || locale.toString().toLowerCase().contains("tw") || locale.toString().toLowerCase().contains("hant")) {
                    s = "cn_hant";
                } else {
                    s = "cn";
                }
            }
            if (lan.toLowerCase().contains("en")) {
                s = "en";
            }
            if (lan.toLowerCase().contains("es")) {
                s = "es";
            }
            if (lan.toLowerCase().contains("vi")) {
                s = "vi";
            }
            if (lan.toLowerCase().contains("th")) {
                s = "th";
            }
            if (lan.toLowerCase().contains("pl")) {
                s = "pl";
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return s;
        }
    }

    /**
     * Cached pool shared by every SaveUserTask run; it creates threads as needed and reuses idle
     * ones.
     */
    static ExecutorService executor= Executors.newCachedThreadPool();
    public static void login(final Context context,final DataListener listener){
        currentUser=LoginUtils.getLastLogin(context);
        // With no saved login, nothing is sent and the listener is never called.
        if(currentUser==null) return;
        final String serverPrefix = currentUser.getServerPrefix();
        // The push id joins "V4.", the server prefix and the encoded user name with dots. The same
        // prefix and name are used again for the Push built in SaveUserTask.
        String pushId = "V4." + serverPrefix + "." + currentUser.setCharEncoderToUtf8(currentUser.getUserName());


        //发送登录请求
        String urlString = currentUser.getServiceUrl() + "GetDateServices.asmx/loginSystem?"
                + "LoginName=" + currentUser.setCharEncoderToUtf8(currentUser.getUserName())
                + "&LoginPassword=" + currentUser.setCharEncoderToUtf8(currentUser.getPsw())
                + "&LoginType=" + currentUser.getLoginType()
                + "&language=" + LoginManager.getLanguage(context)
                + "&ISMD5=0&timeZone=" + LoginManager.getTimezoneOffset()
                + "&apply=APP&loginUrl=" + currentUser.getServiceUrl()
                + "&PushID=" + pushId;


        new NetworkManager(context).get(urlString,false,false,false,new LoginCallback(context,listener));

    }


	
 /**
  * Reconciles the stored user table with currentUser off the main thread, then starts the push
  * socket. The lookup is by userName and serviceUrl. With no stored row, the user is inserted only
  * if saved or auto is set. With a row, it is updated when either flag is set and deleted when
  * neither is, so the stored login is dropped.
  */
 static class SaveUserTask extends AsyncTask<Void, Void, String> {
        private Context context = null;

        public SaveUserTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(Void... arg0) {
            try {

                userDao = DaoFactory.getInstance(context).getDao(UserSignBuilder.class, User.class);
                String[] colums = new String[]{"userName", "serviceUrl"};
                String[] values = new String[]{currentUser.getUserName(), currentUser.getServiceUrl()};
                String[] field = new String[]{"*"};
                List<User> userlist = userDao.queryByColumns(currentUser, colums, values, field, null, null);

                if (userlist == null || userlist.isEmpty()) {
                    if (currentUser.isSaved()
                            || currentUser.isAuto()) {
                        userDao.insert(currentUser);
                    }
                } else {
                    // Only the first matching row is updated or deleted; any other matches are
                    // left as they are.
                    User user = userlist.get(0);
                    if (currentUser.isSaved()
                            || currentUser.isAuto()) {
                        userDao.update(currentUser, user);
                    } else {
                        userDao.deleteByEntity(user);
                    }
                }

                // This runs only if the DAO steps did not throw; an earlier exception skips socket
                // start and is only printed.
                Push push = new Push(currentUser.getServerPrefix(), currentUser.getUserName(), currentUser.getPsw());
                SocketManager.getInstance().start(context,push);

            } catch (Exception e2) {
                e2.printStackTrace();
            }
            return "";
        }

        @Override
        protected void onPostExecute(String result) {

        }
    }

    /**
     * Uses the raw offset, so daylight saving time is ignored. For example, UTC+8 has a raw offset
     * of 28,800,000 ms, which becomes 480 minutes and then "+08".
     */
    public static String getTimezoneOffset() {
        boolean includeGmt = false;
        boolean includeMinuteSeparator = false;
        TimeZone defaultTZ = TimeZone.getDefault();
        int offset = defaultTZ.getRawOffset();
    /*Raw offset only, daylight saving time is not included*/
        return formatOffset(includeGmt, includeMinuteSeparator, offset);
    }


    /**
     * Converts milliseconds to minutes, takes the sign apart, then appends only whole hours. For
     * example, -18,000,000 ms gives -300 minutes, so the sign is "-" and 5 hours gives "-05". A
     * +5:30 zone (330 minutes) also gives "+05", because the remaining minutes are not appended.
     */
    public static String formatOffset(boolean includeGmt, boolean includeMinuteSeparator, int offset) {
        offset = offset / 60 / 1000;
        String sign;
        if (offset < 0) {
            sign = "-";
            offset = -offset;
        } else {
            sign = "+";
        }
        StringBuilder builder = new StringBuilder(9);
        if (includeGmt) {
            builder.append("GMT");
        }
        builder.append(sign);
        appendPadded(builder, 2, offset / 60);
        if (includeMinuteSeparator) {
            builder.append(':');
        }
        return builder.toString();
    }
    /**
     * Left-pads with zeros up to width; a longer value is appended unchanged. With width 2, 5
     * becomes "05" and 12 stays "12".
     */
    private static void appendPadded(StringBuilder builder, int width, int value) {
        String string = Integer.toString(value);
        for (int i = 0; i < width - string.length(); i++) {
            builder.append('0');
        }
        builder.append(string);
    }
}
