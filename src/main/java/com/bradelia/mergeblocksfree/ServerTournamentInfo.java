/*
 * Plain record of one tournament's club, user, type, IDs and result time, with a Reset back to
 * empty defaults.
 */
package com.bradelia.mergeblocksfree;

class ServerTournamentInfo
	{
	public String iClubId;
	public String iUserId;
	public int iTournamentType;
	public int iTournamentId;
	public int iSubTournament;
	public long iResultTime;

	void Reset()
		{
		this.iClubId = null;
		this.iUserId = null;
		this.iTournamentType = -1;
		this.iTournamentId = 0;
		this.iSubTournament = 0;
		this.iResultTime = 0;
		}
	}
