package com.bradelia.mergeblocksfree;

class ServerChannelInfo
	//
	// Keeps track of up to 6 club IDs for one owner, together with the
	// channel name and channel status of each club.
	//
	{
	public String iOwnerId;
	public String[] iClubId;
	public int[] iChannelStatus;	// Indicates whether the channel is open for operations or not.
	public String[] iChannelNames;
	public static final int KChannelStatusDisconnected = 0;
	public static final int KChannelStatusConnecting = 1;
	public static final int KChannelStatusConnected = 2;
	public static final int KMaxClubsForUI = 6;

	public ServerChannelInfo()
		{
		this.iClubId = new String[KMaxClubsForUI]; 
		this.iChannelStatus = new int[KMaxClubsForUI]; 
		this.iChannelNames = new String[KMaxClubsForUI]; 
		}
	
	public int SciContainsChannelName(String aChannelName)
		{	// Return the array index if the channel name exists. Return -1 otherwise.
		// Checks every slot and skips empty ones, so a name in a later slot is found even after a
		// gap.
		for (int i=0; i < KMaxClubsForUI; i++)
			{
			if (this.iChannelNames[i] != null)
				{
				if (this.iChannelNames[i].equals(aChannelName))
					{
					return(i);
					}
				}
			}
		return(-1);
		}
	public int SciContainsClubId(String aClubId)
		{	// Return the array index if the club id exists. Return -1 otherwise.
		// Checks every slot and skips empty ones, so an ID stored after a gap is found.
		for (int i=0; i < KMaxClubsForUI; i++)
			{
			if (this.iClubId[i] != null)
				{
				if (this.iClubId[i].equals(aClubId))
					{
					return(i);
					}
				}
			}
		return(-1);
		}
	public int SciAddClubId(String aClubId, String aChannelName)
		{	// Return -1 if there is no more space left for adding the club ID.
		// Fills the first empty slot, so a reset slot is reused before later ones, and a new club
		// always starts disconnected.
		for (int i=0; i < KMaxClubsForUI; i++)
			{
			if (this.iClubId[i] == null)
				{
				this.iClubId[i] = aClubId;
				this.iChannelNames[i] = aChannelName;
				this.iChannelStatus[i] = KChannelStatusDisconnected;
				return(i);
				}
			}
		return(-1);
		}
	
	public boolean SciAllClubChannelsConnected()
		{
		// Every stored club is checked, skipping empty slots; with no clubs at all this returns
		// true.
		for (int i=0; i < KMaxClubsForUI; i++)
			{
			if (this.iClubId[i] != null)
				{
				if (this.iChannelStatus[i] != KChannelStatusConnected)
					{
					return(false);
					}
				}
			}
		return(true);
		}
	
	/**
	 * The index must be 0 to 5, or the array access throws.
	 */
	public void SciResetChannel(int aClubSlotIndex)
		{
		iClubId[aClubSlotIndex] = null;
		iChannelStatus[aClubSlotIndex] = KChannelStatusDisconnected;
		iChannelNames[aClubSlotIndex] = null;
		}
	public void SciResetAllDisconnectedChannels()
		{
		// Empty slots also hold status 0, so resetting them again changes nothing.
		for (int i=0; i < KMaxClubsForUI; i++)
			{
			if (this.iChannelStatus[i] == KChannelStatusDisconnected)
				{
				this.SciResetChannel(i);
				}
			}
		}
}
