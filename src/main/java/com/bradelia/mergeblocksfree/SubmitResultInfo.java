/*
 * Plain record carrying a user, club, JSON text and channel name together.
 */
package com.bradelia.mergeblocksfree;

class SubmitResultInfo
	{
	public String iUserId;
	public String iClubId;
	public String iJson;

	public String iChannelName;
	}
