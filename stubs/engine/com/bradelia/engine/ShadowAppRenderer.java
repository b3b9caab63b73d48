// Part of the native engine stand-in (see Engine): answers AppRenderer's JNI methods.
package com.bradelia.engine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.bradelia.mergeblocksfree.AppRenderer", isInAndroidSdk = false)
public class ShadowAppRenderer
	{
	@Implementation
	protected void JNIInit(String aSaveFilePathName, String aSessionFilePathName, int aExtraOptions, int[] aArgbBuffer)
		{
		Engine.iArgbBuffer = aArgbBuffer;
		Engine.receive("init " + aSaveFilePathName + " " + aSessionFilePathName + " options=0x" + Integer.toHexString(aExtraOptions) + " buffer=" + aArgbBuffer.length);
		}

	@Implementation
	protected void JNIResize(int aViewWidthAndHeight, int aBannerWidthAndHeight, int[] aArgbBuffer)
		{
		Engine.receive("resize " + (aViewWidthAndHeight & 0xffff) + "x" + (aViewWidthAndHeight >>> 16) + " banner=" + (aBannerWidthAndHeight & 0xffff) + "x" + (aBannerWidthAndHeight >>> 16));
		}

	@Implementation
	protected void JNIRender()
		{
		Engine.receive("render");
		}

	@Implementation
	protected void JNIKeyEvent(int aKeyEvent, int aKeyCode, int[] aArgbBuffer)
		{
		Engine.receive("key " + aKeyEvent + " " + aKeyCode);
		}

	@Implementation
	protected void JNIPointerEvent(int aEventCode, int aXPixel, int aYPixel, int[] aArgbBuffer)
		{
		Engine.receive("pointer " + aEventCode + " " + aXPixel + " " + aYPixel);
		}

	@Implementation
	protected void JNIExternalize()
		{
		Engine.receive("externalize");
		}

	@Implementation
	protected void JNIHandleCommand(int aCommandCode, int[] aArgbBuffer)
		{
		Engine.receive("command " + aCommandCode);
		}

	@Implementation
	protected void JNISetBitmapInfo(int aIdentifier, int aTextureId, int aWidth, int aHeight)
		{
		Engine.receive("bitmap " + aIdentifier + " texture=" + aTextureId + " " + aWidth + "x" + aHeight);
		}
	}
