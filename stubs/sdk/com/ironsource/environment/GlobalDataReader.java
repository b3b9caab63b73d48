// Stand-in for the ad SDK's GlobalDataReader, which no registry here serves: reads each named
// value from the device; "md" is the raw device metadata, and names it does not know are left out.
package com.ironsource.environment;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class GlobalDataReader
	{
	public static JSONObject getDataByKeys(List<String> aKeys)
		{
		JSONObject data = new JSONObject();
		try
			{
			for (String key : aKeys)
				{
				switch (key)
					{
					case "os": data.put(key, "android"); break;
					case "osv": data.put(key, Build.VERSION.RELEASE); break;
					case "model": data.put(key, Build.MODEL); break;
					case "lang": data.put(key, Locale.getDefault().getLanguage()); break;
					case "tz": data.put(key, TimeZone.getDefault().getID()); break;
					case "md":
						data.put(key, new JSONObject().put("manufacturer", Build.MANUFACTURER).put("brand", Build.BRAND).put("device", Build.DEVICE));
						break;
					}
				}
			}
		catch (JSONException e)
			{
			throw new IllegalStateException(e);
			}
		return data;
		}
	}
