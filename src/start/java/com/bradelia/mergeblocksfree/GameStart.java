package com.bradelia.mergeblocksfree;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.bradelia.engine.Engine;
import com.bradelia.engine.StandInGL;
import com.bradelia.engine.StandInMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The start: runs MainActivity under Robolectric, plays the GL thread's part, sends a tap and a
 * key through the view, pauses and resumes the Activity, and prints what the engine received.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {

	@Test
	public void start() {
		// The engine is one per process, so it starts empty for this run.
		Engine.reset();
		StandInMedia.install();
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		AppGLSurfaceView view = controller.get().iView;
		// Surface and three frames first, because pause and resume reach the engine only once the
		// surface exists.
		StandInGL.startSurface(view, view.iRenderer, 480, 800, 3);
		long now = SystemClock.uptimeMillis();
		view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 120, 340, 0));
		view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 120, 340, 0));
		view.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
		view.onKeyUp(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
		controller.pause().resume();
		// Empty work waits until the touch and key events queued before it have run on the GL
		// thread.
		StandInGL.onGLThread(view, () -> {});
		for (String line : Engine.iReceived)
			System.out.println("engine received: " + line);
	}
}
