/*
 * Reads global data for a fixed list of keys into a JSON token object, then replaces its "md"
 * section with the processed metadata whenever processing returns a result.
 */
package com.ironsource.environment.token

import com.ironsource.environment.GlobalDataReader
import com.ironsource.environment.metadata.MetadataProcessor
import org.json.JSONObject

class TokenDataCollector {
    private val tokenKeys: ArrayList<String> = ArrayList(TokenKeyList().keys)

    private val dataReader: GlobalDataReader = GlobalDataReader()

    fun getTokenData(): JSONObject {
        val tokenData: JSONObject = GlobalDataReader.getDataByKeys(tokenKeys)

        // Replace the raw metadata section with its processed form when one is produced
        val metadata = tokenData.optJSONObject("md")
        // optJSONObject yields null when "md" is absent or not an object, and that null is passed
        // to process as is.
        val metadataJSON = MetadataProcessor.process(metadata)

        // A null result leaves the original "md" entry in place.
        if (metadataJSON != null) {
            tokenData.put("md", metadataJSON)
        }

        return tokenData
    }
}
