/*
 * Checks how the view passes values between its callers and the engine's parameter slots. Setters
 * are read back from Engine's string, int-pair and long maps, getters are fed by filling those
 * maps first, and the commands each call sends are compared in order. setUp gives each test a
 * fresh Engine and a view whose surface is created and sized with no frames drawn, then clears the
 * record. That way only the test's own calls appear in it.
 */
package com.bradelia.mergeblocksfree;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Handler;
import android.os.Looper;

import com.bradelia.engine.Engine;
import com.bradelia.engine.StandInGL;
import com.bradelia.engine.StandInMedia;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Names and values to and from the engine, server request infos, and server
 * results, as the tournament server's client, the store and the ad SDK call them.
 */
@RunWith(RobolectricTestRunner.class)
public class AppGLSurfaceViewTest {

	private AppGLSurfaceView iView;

	@Before
	public void setUp() {
		Engine.reset();
		StandInMedia.install();
		// The four trailing ints are all 0: no banner size, no tablet flag and no last flag, so
		// init takes the plain options.
		iView = new AppGLSurfaceView(RuntimeEnvironment.getApplication(), new Handler(Looper.getMainLooper()), 0, 0, 0, 0);
		StandInGL.startSurface(iView, iView.iRenderer, 480, 800, 0);
		Engine.iReceived.clear();
	}

	private void assertReceived(String... lines) {
		// The no-op queues behind whatever the view already queued, so when the wait returns,
		// every earlier command has reached Engine.
		StandInGL.onGLThread(iView, () -> {});
		assertEquals(Arrays.asList(lines), Engine.iReceived);
	}

	@Test
	public void namesLandInTheirSlotsWithTheirCommands() {
		// The three name setters send commands 10, 12 and 11, and setPlayerName sends 17. The
		// empty and null calls after them send nothing and leave the player name "Ann".
		iView.setPlayerNameText("Ann");
		assertEquals("Ann", iView.getPlayerNameText());
		iView.setClubNameText("Reds");
		// The club name edit and the new club name share one slot, so "Blues" overwrites "Reds".
		iView.setNewClubName("Blues");
		assertEquals("Blues", iView.getClubNameText());
		iView.setPlayerName("Ann B");
		// setPlayerName writes string slot 23, not the slot that getPlayerNameText reads.
		assertEquals("Ann B", Engine.iStrings.get(23));
		iView.setPlayerNameText("");
		iView.setClubNameText("");
		iView.setNewClubName("");
		iView.setPlayerName("");
		iView.setPlayerName(null);
		assertEquals("Ann", iView.getPlayerNameText());
		assertReceived("command 10", "command 12", "command 11", "command 17");
	}

	@Test
	public void valuesAreReadFromAndWrittenToTheEngine() {
		// Getters return the high int of a slot: slot 0 answers getSignInAllowed and slot 1
		// answers getBackgroundMusicState.
		Engine.iInts.put(0, new int[] {1, 0});
		Engine.iInts.put(1, new int[] {2, 0});
		assertEquals(1, iView.getSignInAllowed());
		assertEquals(2, iView.getBackgroundMusicState());
		// Both ints are stored in slot 2 as given, and the item 2 price goes to string slot 36.
		// Neither call sends a command.
		iView.setInterstitialAvailable(1, 3);
		assertArrayEquals(new int[] {1, 3}, Engine.iInts.get(2));
		iView.setIapItemPrice(AppGLSurfaceView.EJniStringIAP_Item2, "1.99");
		assertEquals("1.99", Engine.iStrings.get(36));
		assertReceived();
	}

	@Test
	public void requestInfosFillFromTheEngine() {
		// Each slot holds its own name, so each expected value shows which slot was read. Results
		// read slots 8 to 11, tournament id 12 to 15 and score 16 to 19, each as club id, user id,
		// channel name, json.
		for (int slot = 8; slot <= 34; slot++)
			Engine.iStrings.put(slot, "s" + slot);
		ResultRequestInfo results = new ResultRequestInfo();
		iView.obtainResultsRequestInfo(results);
		assertEquals(Arrays.asList("s8", "s9", "s10", "s11"), Arrays.asList(results.iClubId, results.iUserId, results.iChannelName, results.iJson));
		TournamentIdRequestInfo tournamentId = new TournamentIdRequestInfo();
		iView.obtainTournamentIdRequestInfo(tournamentId);
		assertEquals(Arrays.asList("s12", "s13", "s14", "s15"), Arrays.asList(tournamentId.iClubId, tournamentId.iUserId, tournamentId.iChannelName, tournamentId.iJson));
		SubmitResultInfo score = new SubmitResultInfo();
		iView.obtainTournamentScoreInfo(score);
		assertEquals(Arrays.asList("s16", "s17", "s18", "s19"), Arrays.asList(score.iClubId, score.iUserId, score.iChannelName, score.iJson));
		ServerChannelInfo channels = new ServerChannelInfo();
		// A count of 5 fills the first five names from slots 25 to 29 and leaves the sixth null.
		// The stop name comes from slot 34.
		iView.obtainStartChannelNames(channels, 5);
		assertArrayEquals(new String[] {"s25", "s26", "s27", "s28", "s29", null}, channels.iChannelNames);
		assertEquals("s34", iView.obtainStopChannelName());
	}

	@Test
	public void serverResultsReachTheEngineWithTheirCommands() {
		ServerTournamentInfo tournament = new ServerTournamentInfo();
		tournament.iClubId = "club";
		tournament.iTournamentType = 2;
		tournament.iSubTournament = 1;
		tournament.iTournamentId = 77;
		tournament.iResultTime = 1234567890123L;
		// Club id goes to string slot 7, type and sub tournament to int slot 3, the id to the high
		// int of slot 4 and the time to long slot 0. Command 14 follows.
		iView.fromPnbNewTournamentId(tournament);
		assertEquals("club", Engine.iStrings.get(7));
		assertArrayEquals(new int[] {2, 1}, Engine.iInts.get(3));
		assertArrayEquals(new int[] {77, 0}, Engine.iInts.get(4));
		assertEquals(1234567890123L, (long)Engine.iLongs.get(0));

		// EServerRequestNone sends nothing. The failed tournament id writes {0, -1} to slot 4 and
		// sends a second command 14.
		iView.fromPnbRequestFailed(AppGLSurfaceView.EServerRequestNone);
		iView.fromPnbRequestFailed(AppGLSurfaceView.EServerRequestTournamentId);
		assertArrayEquals(new int[] {0, -1}, Engine.iInts.get(4));

		iView.fromPnbSubmitScoreResult(5);
		assertArrayEquals(new int[] {5, 0}, Engine.iInts.get(5));

		TournamentResultEntry result = new TournamentResultEntry();
		result.iClubId = "club2";
		result.iTournamentType = 3;
		result.iTournamentId = 78;
		result.iParticipantCount = 9;
		// ii takes 0 and 2, so entry 1 stays null.
		for (int ii = 0; ii < 3; ii += 2) {
			result.iPlayerInfo[ii] = new TournamentResultPlayerInfo();
			result.iPlayerInfo[ii].iScore = 100 + ii;
			result.iPlayerInfo[ii].iPlayerIcon = ii;
			result.iPlayerInfo[ii].iPlayerName = "p" + ii;
		}
		// Club id goes to string slot 20, type and id to int slot 6 and the participant count to
		// slot 8. Command 16 follows, as command 15 follows the score in slot 5.
		iView.fromPnbTournamentResult(result);
		assertEquals("club2", Engine.iStrings.get(20));
		assertArrayEquals(new int[] {3, 78}, Engine.iInts.get(6));
		// The list ends at the first empty entry, so the player after it is not sent.
		assertArrayEquals(new int[] {100, 0}, Engine.iInts.get(7));
		assertEquals("p0", Engine.iStrings.get(21));
		assertNull(Engine.iStrings.get(22));
		assertArrayEquals(new int[] {9, 0}, Engine.iInts.get(8));

		// The count goes to the high int of slot 9 with command 18.
		iView.fromPnbConnectionsEstablished(4);
		assertArrayEquals(new int[] {4, 0}, Engine.iInts.get(9));
		assertReceived("command 14", "command 14", "command 15", "command 16", "command 18");
	}
}
