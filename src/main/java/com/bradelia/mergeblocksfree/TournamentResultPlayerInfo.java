/*
 * One player's score, icon, UID and name within a tournament result, starting as zero or null.
 */
package com.bradelia.mergeblocksfree;

class TournamentResultPlayerInfo
	{
	public int iScore;
	String iPlayerUid;
	public int iPlayerIcon;
	String iPlayerName;
	
	TournamentResultPlayerInfo()
		{
		this.iScore = 0;
		this.iPlayerUid = null;
		this.iPlayerIcon =0;
		this.iPlayerName = null;
		}
	}
