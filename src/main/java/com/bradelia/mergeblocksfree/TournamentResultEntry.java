/*
 * Holds a tournament result for one club and user: type, ID, participant count and up to ten
 * player entries.
 */
package com.bradelia.mergeblocksfree;

class TournamentResultEntry
	{
	public String iClubId;
	public String iUserId;
	public int iParticipantCount;
	public int iTournamentId;
	public int iTournamentType;
	public TournamentResultPlayerInfo iPlayerInfo[];
	public static final int KMaxTournamentResultPlayers = 10;

	TournamentResultEntry()
		{
		this.iClubId = null; 
		this.iUserId = null; 
		this.iParticipantCount = 0;
		this.iTournamentType = -1;
		this.iTournamentId = 0;
		// The slots start as null, because the constructor creates no player objects.
		this.iPlayerInfo = new TournamentResultPlayerInfo[KMaxTournamentResultPlayers]; 
		}
	}
