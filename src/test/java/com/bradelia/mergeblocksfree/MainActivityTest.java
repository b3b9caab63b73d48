/*
 * Drives MainActivity and its view through the lifecycle, checking what reaches Engine and how the
 * Activity answers the renderer's requests. setUp creates the Activity and runs the main looper so
 * the sounds load, then starts, resumes and shows it. Tests begin resumed with no GL surface.
 * startSurface creates and sizes the surface, draws two frames and clears the record. request
 * posts a dialog kind through the renderer and runs the looper, where MainActivity's handler acts.
 */
package com.bradelia.mergeblocksfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.bradelia.engine.Engine;
import com.bradelia.engine.StandInGL;
import com.bradelia.engine.StandInMedia;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start, the surface, touch, keys, pause and resume, and window focus; and the Activity's part
 * in background music, and its answers to dialog and market requests.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private ActivityController<MainActivity> iController;
	private AppGLSurfaceView iView;

	@Before
	public void setUp() {
		Engine.reset();
		StandInMedia.install();
		iController = Robolectric.buildActivity(MainActivity.class).create();
		// The sounds finish loading before the first resume.
		shadowOf(Looper.getMainLooper()).idle();
		// This first resume already starts the music, as the music test expects.
		iController.start().resume().visible();
		iView = iController.get().iView;
	}

	private void startSurface() {
		StandInGL.startSurface(iView, iView.iRenderer, 480, 800, 2);
		Engine.iReceived.clear();
	}

	private void assertReceived(String... lines) {
		StandInGL.onGLThread(iView, () -> {});
		assertEquals(Arrays.asList(lines), Engine.iReceived);
	}

	@Test
	public void startShowsTheViewWithItsRenderer() {
		ViewGroup content = iController.get().findViewById(android.R.id.content);
		assertSame(iView, content.getChildAt(0));
		assertNotNull(iView.iRenderer);
		MediaPlayer[] players = ReflectionHelpers.getField(iView.iRenderer, "iMediaPlayers");
		// Twelve players are made. Font slot 0 holds 0 and slot 1 holds -1, which matches font
		// loads starting at 1 in AppRendererTest.
		assertEquals(12, Arrays.stream(players).filter(p -> p != null).count());
		int[] fontSlots = ReflectionHelpers.getField(iView.iRenderer, "iFontListItemUsed");
		assertEquals(0, fontSlots[0]);
		assertEquals(-1, fontSlots[1]);
	}

	@Test
	public void surfaceInitsResizesAndRendersTheEngine() {
		// Both save paths sit in the parent of the files dir. A phone with no banner gets options
		// 0x9, and the two frames give two render lines.
		String dataDir = iController.get().getFilesDir().getParent();
		StandInGL.startSurface(iView, iView.iRenderer, 480, 800, 2);
		assertReceived("init " + dataDir + "/ZmGameServerZ.bin " + dataDir + "/GameSessionZ.bin options=0x9 buffer=16384",
				"resize 480x800 banner=0x0", "render", "render");
		// The pixel array is the very buffer handed to the engine at init.
		assertSame(Engine.iArgbBuffer, ReflectionHelpers.getField(iView.iRenderer, "iPixels"));
	}

	@Test
	@Config(qualifiers = "sw600dp")
	public void tabletSetsItsInitOption() {
		// sw600dp makes smallestScreenWidthDp 600, so the tablet flag adds 0x2: 0x9 becomes 0xb.
		StandInGL.startSurface(iView, iView.iRenderer, 480, 800, 0);
		assertTrue(Engine.iReceived.get(0).endsWith("options=0xb buffer=16384"));
	}

	@Test
	public void touchReachesTheEngineAsPointerEvents() {
		startSurface();
		// All five events return true. Down sends 0, move 6, and up and cancel both 1, while a
		// second pointer down sends nothing. The coordinates 10.7 and 20.2 are cut to 10 and 20.
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_POINTER_DOWN})
			assertTrue(iView.onTouchEvent(MotionEvent.obtain(0, 0, action, 10.7f, 20.2f, 0)));
		assertReceived("pointer 0 10 20", "pointer 6 10 20", "pointer 1 10 20", "pointer 1 10 20");
	}

	@Test
	public void keysReachTheEngineTranslated() {
		startSurface();
		// Down goes as event 2 and up as event 1, with a translated key code. Back down sends
		// command 4 and back up sends key 27. Menu returns false and sends nothing, while camera
		// is taken but sends code 0. A null KeyEvent is accepted.
		assertTrue(iView.onKeyDown(KeyEvent.KEYCODE_Z, null));
		assertTrue(iView.onKeyUp(KeyEvent.KEYCODE_DPAD_UP, null));
		assertTrue(iView.onKeyDown(KeyEvent.KEYCODE_BACK, null));
		assertTrue(iView.onKeyUp(KeyEvent.KEYCODE_BACK, null));
		assertFalse(iView.onKeyDown(KeyEvent.KEYCODE_MENU, null));
		assertFalse(iView.onKeyUp(KeyEvent.KEYCODE_MENU, null));
		assertTrue(iView.onKeyDown(KeyEvent.KEYCODE_CAMERA, null));
		assertReceived("key 2 90", "key 1 4105", "command 4", "key 1 27", "key 2 0");
	}

	@Test
	public void pauseAndResumeReachTheEngineOnceTheSurfaceExists() {
		// Pause and resume send nothing until the surface exists. After that, pause sends command
		// 2 and externalize, and resume sends 3. The reward flag adds command 5 to one resume
		// only.
		iController.pause().resume();
		assertReceived();
		startSurface();
		iController.pause();
		iView.iRenderer.iClaimRewardRequired = 1;
		iController.resume().pause().resume();
		assertReceived("command 2", "externalize", "command 3", "command 5", "command 2", "externalize", "command 3");
	}

	@Test
	public void windowFocusSetsAndClearsItsPauseBit() {
		startSurface();
		iController.pause();
		// Waits until the pause has been handled on the GL thread. Losing focus then adds 1 to the
		// paused value 2, and regaining focus removes just that 1.
		StandInGL.onGLThread(iView, () -> {});
		iView.onWindowFocusChanged(false);
		assertEquals(3, (int)ReflectionHelpers.getField(iView.iRenderer, "iAnimationPaused"));
		iView.onWindowFocusChanged(true);
		assertEquals(2, (int)ReflectionHelpers.getField(iView.iRenderer, "iAnimationPaused"));
	}

	private void request(int kind) {
		iView.iRenderer.fromJNIDisplayDialog(kind, 0);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void musicPlaysAfterTheFirstResumeAndFollowsTheDisableFlags() {
		// Player 0 loops and follows pause and resume. Kind 5 reads music state slot 1: 0 sets the
		// user disable flag and stops the music, and 1 clears the flag so it plays.
		MediaPlayer music = ((MediaPlayer[])ReflectionHelpers.getField(iView.iRenderer, "iMediaPlayers"))[0];
		assertTrue(music.isPlaying());
		assertTrue(music.isLooping());
		iController.pause();
		assertFalse(music.isPlaying());
		iController.resume();
		assertTrue(music.isPlaying());
		Engine.iInts.put(1, new int[] {0, 0});
		request(5);
		assertFalse(music.isPlaying());
		Engine.iInts.put(1, new int[] {1, 0});
		request(5);
		assertTrue(music.isPlaying());
	}

	/**
	 * Checks the prefilled text, types, presses OK and runs the looper so the view's setter is
	 * called.
	 */
	private void answerNameDialog(int kind, String shown, String typed) {
		request(kind);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		EditText edit = (EditText)shadowOf(dialog).getView();
		assertEquals(shown, edit.getText().toString());
		edit.setText(typed);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void nameDialogsHandTheTypedNameToTheEngine() {
		startSurface();
		// Player name is in string slot 4 and club name in slot 5. Kinds 15, 16 and 17 edit the
		// player name, edit the club name and start an empty new club, sending 10, 12 and 11.
		Engine.iStrings.put(4, "Ann");
		Engine.iStrings.put(5, "Reds");
		answerNameDialog(15, "Ann", "Zed");
		assertEquals("Zed", Engine.iStrings.get(4));
		answerNameDialog(16, "Reds", "Blues");
		answerNameDialog(17, "", "Greens");
		assertEquals("Greens", Engine.iStrings.get(5));
		assertReceived("command 10", "command 12", "command 11");
	}

	@Test
	public void shareOffersTheDialogTextAndExitFinishes() {
		// Kind 1 starts a chooser wrapping a send intent with the dialog text, and kind 8 finishes
		// the Activity.
		iView.iRenderer.fromJNIDialogMessage("Score 120".toCharArray(), 9);
		assertEquals("Score 120", iView.getDialogText());
		request(1);
		Intent chooser = shadowOf(iController.get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Score 120", share.getStringExtra(Intent.EXTRA_TEXT));
		assertFalse(iController.get().isFinishing());
		request(8);
		assertTrue(iController.get().isFinishing());
	}

	@Test
	public void marketRequestOpensTheStorePage() {
		iView.iRenderer.fromJNIDisplayMarketPlace(3);
		shadowOf(Looper.getMainLooper()).idle();
		Intent market = shadowOf(iController.get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		// The store page URI ends with the package name.
		assertEquals("market://details?id=com.bradelia.mergeblocksfree", market.getDataString());
	}
}
