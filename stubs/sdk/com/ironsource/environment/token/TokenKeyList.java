// Stand-in for the ad SDK's TokenKeyList, which no registry here serves: the names of the device
// values that make up an ad token.
package com.ironsource.environment.token;

import java.util.Arrays;
import java.util.List;

public class TokenKeyList
	{
	public List<String> getKeys()
		{
		return Arrays.asList("os", "osv", "model", "lang", "tz", "md");
		}
	}
