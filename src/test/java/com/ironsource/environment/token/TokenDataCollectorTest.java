/*
 * Checks the JSON that TokenDataCollector builds. It has six keys: os, osv, model, lang and tz as
 * given, plus md with device metadata. setDevice fixes the model and OS release through
 * ShadowBuild.
 */
package com.ironsource.environment.token;

import static org.junit.Assert.assertEquals;

import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

/**
 * Ad token data.
 */
@RunWith(RobolectricTestRunner.class)
public class TokenDataCollectorTest {

	private static void setDevice(String manufacturer, String brand, String device) {
		ShadowBuild.setManufacturer(manufacturer);
		ShadowBuild.setBrand(brand);
		ShadowBuild.setDevice(device);
		ShadowBuild.setModel("Model X");
		ShadowBuild.setVersionRelease("15");
	}

	@Test
	public void tokenDataHoldsTheDeviceValuesWithProcessedMetadata() throws Exception {
		// " Maker " becomes "maker" and "Brand" becomes "brand", and the empty device is left out.
		setDevice(" Maker ", "Brand", "");
		JSONObject data = new TokenDataCollector().getTokenData();
		assertEquals("android", data.getString("os"));
		assertEquals("15", data.getString("osv"));
		assertEquals("Model X", data.getString("model"));
		assertEquals(Locale.getDefault().getLanguage(), data.getString("lang"));
		assertEquals(TimeZone.getDefault().getID(), data.getString("tz"));
		assertEquals("{\"manufacturer\":\"maker\",\"brand\":\"brand\"}", data.getJSONObject("md").toString());
		assertEquals(6, data.length());
	}

	@Test
	public void metadataWithoutAProcessedFormIsKept() throws Exception {
		// Here the empty manufacturer, the blank brand and the empty device all stay as given.
		setDevice("", " ", "");
		JSONObject data = new TokenDataCollector().getTokenData();
		assertEquals("{\"manufacturer\":\"\",\"brand\":\" \",\"device\":\"\"}", data.getJSONObject("md").toString());
	}
}
