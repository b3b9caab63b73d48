package com.bradelia.mergeblocksfree;

/**
 * Holds the data needed to request a tournament ID on a named channel.
 */
class TournamentIdRequestInfo
	{
	public String iClubId;
	public String iUserId;
	public String iJson;
	public String iChannelName;
		
	}	// End of class TournamentIdRequestInfo
