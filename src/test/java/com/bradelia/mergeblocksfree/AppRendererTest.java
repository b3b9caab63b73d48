/*
 * Calls the renderer's engine-facing methods directly and checks what they return or pass on.
 * These cover init and resize lines, resource strings, font slots, glyph pixels in the shared argb
 * buffer, textures, sounds, and messages to a handler that records only what, arg1 and arg2. setUp
 * gives a 320 x 50 banner, no tablet flag and a last flag of 1, then creates the surface with a GL
 * whose texture names count from 1. The glyph test reads Engine.iArgbBuffer after nothing but
 * setUp, so init must already have run by then.
 */
package com.bradelia.mergeblocksfree;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bradelia.engine.Engine;
import com.bradelia.engine.StandInGL;
import com.bradelia.engine.StandInMedia;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/**
 * What the renderer serves the engine: strings, fonts and glyphs, textures, sounds, dialog and
 * market requests, and the signed-in query.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRendererTest {

	private final Context iContext = RuntimeEnvironment.getApplication();
	private final List<int[]> iMessages = new ArrayList<>();
	private AppRenderer iRenderer;

	@Before
	public void setUp() {
		Engine.reset();
		StandInMedia.install();
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				iMessages.add(new int[] {msg.what, msg.arg1, msg.arg2});
			}
		};
		iRenderer = new AppRenderer(iContext, handler, 320, 50, 0, 1);
		iRenderer.onSurfaceCreated(StandInGL.create(), null);
	}

	@Test
	public void surfaceHandsPrivacyAndBannerToTheEngine() {
		// Options 0xd are the 0x9 of MainActivityTest plus 0x4 from the last constructor flag.
		// Resize packs width in the low 16 bits and height in the high ones, so both sizes read
		// back as sent.
		iRenderer.onSurfaceChanged(null, 100, 200);
		assertTrue(Engine.iReceived.get(0).endsWith("options=0xd buffer=16384"));
		assertEquals("resize 100x200 banner=320x50", Engine.iReceived.get(1));
	}

	@Test
	public void eachStringIdGivesItsOwnString() throws Exception {
		Resources resources = iContext.getResources();
		Set<String> texts = new HashSet<>();
		// Every static R_STR_ field is an id, and it must give the resource string of the same
		// name. 235 distinct texts are expected in all.
		for (Field field : AppRenderer.class.getDeclaredFields()) {
			if (!field.getName().startsWith("R_STR_"))
				continue;
			field.setAccessible(true);
			String text = iRenderer.fromJNILoadString(field.getInt(null));
			assertEquals(field.getName(), resources.getString(resources.getIdentifier(field.getName(), "string", iContext.getPackageName())), text);
			texts.add(text);
		}
		assertEquals(235, texts.size());
		assertEquals(resources.getString(R.string.R_STR_APP_TITLE), iRenderer.fromJNILoadString(235));
	}

	@Test
	public void fontSlotsAreHandedOutInOrderAndReused() {
		// Slot 0 is taken from the start, so slots 1 to 23 go out in order. The 24th load gets -1,
		// and freeing 7 makes the next load reuse 7.
		for (int slot = 1; slot < 24; slot++)
			assertEquals(slot, iRenderer.fromJNILoadFont(20, 0, 0));
		assertEquals(-1, iRenderer.fromJNILoadFont(20, 0, 0));
		iRenderer.fromJNIDeleteFont(7);
		assertEquals(7, iRenderer.fromJNILoadFont(20, 0, 0));
	}

	@Test
	public void glyphPixelsLandInTheArgbBuffer() {
		int[] buffer = Engine.iArgbBuffer;
		// The result packs height high and width low. Rows are 128 pixels wide, so the glyph lies
		// in the first height * 128 entries and the entry right after holds 0xff123456.
		int packed = iRenderer.fromJNIDrawCharacter(new char[] {'W'}, 0);
		int height = packed >> 16;
		int width = packed & 0xffff;
		assertTrue(height > 56 && height < 128 && width > 20);
		assertTrue(Arrays.stream(buffer, 0, height * 128).anyMatch(p -> p == 0xffffffff));
		assertEquals(0xff123456, buffer[height * 128]);
		int[] before = buffer.clone();
		// A zero-width space gives width 0 and leaves the buffer unchanged.
		assertEquals(height << 16, iRenderer.fromJNIDrawCharacter(new char[] {'\u200b'}, 0));
		assertArrayEquals(before, buffer);
	}

	@Test
	public void listedBitmapsBecomeTexturesForTheEngine() {
		Engine.iReceived.clear();
		// Bitmaps 2 and 104 get texture names 1 and 2, and bitmap 3 records nothing.
		iRenderer.fromJNILoadBitmap(2);
		iRenderer.fromJNILoadBitmap(3);
		iRenderer.fromJNILoadBitmap(104);
		assertEquals(Arrays.asList("bitmap 2 texture=1 64x64", "bitmap 104 texture=2 32x32"), Engine.iReceived);
	}

	@Test
	public void soundsPlayOnlyWhenLoadedInRangeAndTheRingerIsNormal() {
		MediaPlayer[] players = ReflectionHelpers.getField(iRenderer, "iMediaPlayers");
		// Sounds finish loading only when the main looper runs, so this first play does not start.
		iRenderer.fromJNIPlaySound(7);
		assertFalse(players[7].isPlaying());
		shadowOf(Looper.getMainLooper()).idle();
		// Ids 14 and -1 must be ignored without throwing.
		iRenderer.fromJNIPlaySound(1);
		iRenderer.fromJNIPlaySound(14);
		iRenderer.fromJNIPlaySound(-1);
		AudioManager audio = iContext.getSystemService(AudioManager.class);
		audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
		iRenderer.fromJNIPlaySound(7);
		assertFalse(players[7].isPlaying());
		audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
		iRenderer.fromJNIPlaySound(7);
		assertTrue(players[7].isPlaying());
	}

	@Test
	public void dialogAndMarketRequestsReachTheHandler() {
		// Kind 15 becomes request 112 and keeps 7 in arg2, kind 13 becomes 120, and kind 25 posts
		// nothing. The market request posts what 1, its argument, and -1.
		iRenderer.fromJNIDisplayDialog(15, 7);
		iRenderer.fromJNIDisplayDialog(13, 0);
		iRenderer.fromJNIDisplayDialog(25, 0);
		iRenderer.fromJNIDisplayMarketPlace(3);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, iMessages.size());
		assertArrayEquals(new int[] {0, 112, 7}, iMessages.get(0));
		assertArrayEquals(new int[] {0, 120, 0}, iMessages.get(1));
		assertArrayEquals(new int[] {1, 3, -1}, iMessages.get(2));
	}

	@Test
	public void onlyTheSignedInQueryIsAnswered() {
		// Query 0 answers 1, and query 1 answers -1.
		assertEquals(1, iRenderer.fromJNIGetInteger(0));
		assertEquals(-1, iRenderer.fromJNIGetInteger(1));
	}
}
