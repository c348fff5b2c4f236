package locale.region.country;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Tells which country the phone is in, as a lower-case ISO 3166 code such as "cn".
 */
public class CountryCodeResolver {

    /**
     * The country of the mobile network the phone is on; without one, the country of the
     * phone's locale. Never null: "" when neither is known.
     */
    public static String getCountryCode(Context context) {
        String code = null;
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            code = telephonyManager.getNetworkCountryIso();
        }
        if (TextUtils.isEmpty(code)) {
            code = context.getResources().getConfiguration().locale.getCountry();
        }
        return code.toLowerCase(Locale.US);
    }
}
