// Stand-in for the device's GL and EGL, which Robolectric lacks: a GL10 that hands out a new
// texture name from glGenTextures and does nothing else, and the surface callbacks that EGL would
// make, played on the view's own GL thread.
package com.bradelia.engine;

import android.opengl.GLSurfaceView;

import java.lang.reflect.Proxy;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.opengles.GL10;

public class StandInGL
	{
	public static GL10 create()
		{
		final int[] lastName = {0};
		return (GL10)Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class}, (proxy, method, args) -> {
			if (method.getName().equals("glGenTextures"))
				{
				int[] names = (int[])args[1];
				for (int i = 0; i < (int)args[0]; i++)
					names[(int)args[2] + i] = ++lastName[0];
				}
			// Other calls do nothing; primitive-returning ones such as glGetError throw
			// NullPointerException here, unlike real GL.
			return null;
			});
		}

	// Runs aWork on the view's GL thread after everything queued before it, and waits for it.
	public static void onGLThread(GLSurfaceView aView, final Runnable aWork)
		{
		final CountDownLatch done = new CountDownLatch(1);
		aView.queueEvent(() -> {
			aWork.run();
			done.countDown();
			});
		try
			{
			if (!done.await(10, TimeUnit.SECONDS))
				throw new IllegalStateException("the GL thread did not run the work");
			}
		catch (InterruptedException e)
			{
			throw new IllegalStateException(e);
			}
		}

	// Surface created, surface changed to aWidth x aHeight, then aFrames frames.
	public static void startSurface(GLSurfaceView aView, final GLSurfaceView.Renderer aRenderer, final int aWidth, final int aHeight, final int aFrames)
		{
		final GL10 gl = create();
		onGLThread(aView, () -> {
			aRenderer.onSurfaceCreated(gl, null);
			aRenderer.onSurfaceChanged(gl, aWidth, aHeight);
			for (int i = 0; i < aFrames; i++)
				aRenderer.onDrawFrame(gl);
			});
		}
	}
