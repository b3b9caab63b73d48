/*
 * Exercises the six club slots of ServerChannelInfo, each holding a club id, a channel name and a
 * status. An add takes the first free slot and returns its index, or -1 when all are taken.
 * Lookups by club or channel return the index or -1. Resetting empties a slot for the next add and
 * leaves it disconnected, lookups still reach slots past an empty one, and all-connected ignores
 * empty slots.
 */
package com.bradelia.mergeblocksfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Club channel bookkeeping.
 */
public class ServerChannelInfoTest {

	private final ServerChannelInfo iInfo = new ServerChannelInfo();

	@Test
	public void clubsFillFreeSlotsAndAreFoundByIdAndChannel() {
		for (int i = 0; i < 6; i++)
			assertEquals(i, iInfo.SciAddClubId("club" + i, "channel" + i));
		assertEquals(-1, iInfo.SciAddClubId("club6", "channel6"));
		assertEquals(4, iInfo.SciContainsClubId("club4"));
		assertEquals(3, iInfo.SciContainsChannelName("channel3"));
		assertEquals(-1, iInfo.SciContainsClubId("club6"));
		iInfo.iChannelStatus[2] = ServerChannelInfo.KChannelStatusConnected;
		iInfo.SciResetChannel(1);
		assertNull(iInfo.iChannelNames[1]);
		assertEquals(1, iInfo.SciAddClubId("club7", "channel7"));
		assertEquals(ServerChannelInfo.KChannelStatusDisconnected, iInfo.iChannelStatus[1]);
	}

	@Test
	public void clubsAfterAnEmptiedSlotAreStillFoundAndJudged() {
		assertTrue(iInfo.SciAllClubChannelsConnected());
		for (int i = 0; i < 4; i++)
			iInfo.SciAddClubId("club" + i, "channel" + i);
		iInfo.iChannelStatus[0] = ServerChannelInfo.KChannelStatusConnected;
		iInfo.iChannelStatus[2] = ServerChannelInfo.KChannelStatusConnecting;
		iInfo.iChannelStatus[3] = ServerChannelInfo.KChannelStatusConnected;
		// Only slot 1 kept the disconnected status a new club starts with, so only it is emptied.
		iInfo.SciResetAllDisconnectedChannels();
		assertNull(iInfo.iClubId[1]);
		assertEquals(2, iInfo.SciContainsClubId("club2"));
		assertEquals(3, iInfo.SciContainsChannelName("channel3"));
		assertFalse(iInfo.SciAllClubChannelsConnected());
		iInfo.iChannelStatus[2] = ServerChannelInfo.KChannelStatusConnected;
		assertTrue(iInfo.SciAllClubChannelsConnected());
	}
}
