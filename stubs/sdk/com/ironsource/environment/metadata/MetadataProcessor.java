// Stand-in for the ad SDK's MetadataProcessor, which no registry here serves: the processed form
// of the metadata keeps its non-blank values, trimmed and in lower case; with none, there is no
// processed form (null).
package com.ironsource.environment.metadata;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.Locale;

public class MetadataProcessor
	{
	public static JSONObject process(JSONObject aMetadata)
		{
		if (aMetadata == null)
			return null;
		JSONObject processed = new JSONObject();
		try
			{
			for (Iterator<String> keys = aMetadata.keys(); keys.hasNext(); )
				{
				String key = keys.next();
				String value = aMetadata.optString(key).trim();
				if (value.length() > 0)
					processed.put(key, value.toLowerCase(Locale.ROOT));
				}
			}
		catch (JSONException e)
			{
			throw new IllegalStateException(e);
			}
		return processed.length() > 0 ? processed : null;
		}
	}
