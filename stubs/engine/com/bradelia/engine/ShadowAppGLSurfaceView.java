// Part of the native engine stand-in (see Engine): answers AppGLSurfaceView's JNI methods from the
// engine's slots. An integer slot holds a high and a low int; its getter answers the high one.
package com.bradelia.engine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLSurfaceView;

@Implements(className = "com.bradelia.mergeblocksfree.AppGLSurfaceView", isInAndroidSdk = false)
public class ShadowAppGLSurfaceView extends ShadowGLSurfaceView
	{
	@Implementation
	protected void JNISetStringParam(int aParamId, String aValue)
		{
		Engine.iStrings.put(aParamId, aValue);
		}

	@Implementation
	protected void JNISetIntegerParam(int aParamId, int aValueHi, int aValueLo)
		{
		Engine.iInts.put(aParamId, new int[] {aValueHi, aValueLo});
		}

	@Implementation
	protected void JNISetLongParam(int aParamId, long aValue)
		{
		Engine.iLongs.put(aParamId, aValue);
		}

	@Implementation
	protected int JNIGetIntegerParam(int aParamId)
		{
		int[] value = Engine.iInts.get(aParamId);
		return value == null ? 0 : value[0];
		}

	@Implementation
	protected String JNIGetStringParam(int aParamId)
		{
		return Engine.iStrings.get(aParamId);
		}

	@Implementation
	protected long JNIGetLongParam(int aParamId)
		{
		Long value = Engine.iLongs.get(aParamId);
		return value == null ? 0 : value;
		}
	}
