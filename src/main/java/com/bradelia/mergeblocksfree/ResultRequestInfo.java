/*
 * Plain holder that obtainResultsRequestInfo fills with four native string values.
 */
package com.bradelia.mergeblocksfree;

class ResultRequestInfo {
	public String iClubId, iUserId, iChannelName, iJson;
}
