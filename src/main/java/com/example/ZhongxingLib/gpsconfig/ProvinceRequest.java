/*
 * Requests the full province and city list as XML, with ProvinceCallback caching and delivering
 * it, and provides toInputStream to wrap that XML text in a stream.
 */
package com.example.ZhongxingLib.gpsconfig;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkManager;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class ProvinceRequest {

	public static InputStream toInputStream(String xml) {
		// Null or whitespace-only input returns null; otherwise the bytes come from
		// String.getBytes in the platform default charset.
		if (xml == null || xml.trim().equals(""))
			return null;
		InputStream is = null;
		try {
			is = new ByteArrayInputStream(xml.getBytes());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return is;
	}

	//获取全部省份城市列表
	public static void requestProvinces(Context context, DataListener dataListener) {
		NetworkManager networkManager = new NetworkManager(context);
		//xml数据
		networkManager.get("/GetDateServices.asmx/GetDate?method=GetProvinceAllList&dataFormats=xml",
				false, false, true, new ProvinceCallback(context, dataListener));
	}
}
