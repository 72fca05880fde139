package com.almeren.cardcommand;

import com.beltera.mcs.location.OndotBranchLocationTaskRequest;
import com.squareup.okhttp.Request;

/**
 *
 * Class responsible in creating the branch search request
 *
 */
public class BranchSearchRequestBuilder {

    /**
     *  Create the branch search request
     *
     * @param branchTaskReqData - Branch task request data
     * @param userAgentValue - value of the first request header
     * @param authKeyValue - value of the second request header
     * @param cacheControlValue - value of the third request header
     * @param queryParamValue - value put in place of the URL's query placeholder
     * @param branchSearchUrlValue - base URL of the branch search
     * @param SEARCHBYATM - search type that allows the ATM search key
     * @param SEARCHBYALL - search type used otherwise
     * @return the built request
     */
    public static Request buildSearchRequest(OndotBranchLocationTaskRequest branchTaskReqData,
                                             String userAgentValue,
                                             String authKeyValue,
                                             String cacheControlValue,
                                             String queryParamValue,
                                             String branchSearchUrlValue,
                                             String SEARCHBYATM,
                                             String SEARCHBYALL)
    {
        String branchUrl = null;
        String strAtmSearchKey = branchTaskReqData.getStrAtmSearchKey();

        if(null != branchTaskReqData.getMapLocation()
                && branchTaskReqData.isLocationAware())
        {
            branchUrl = (branchSearchUrlValue + StringCoder.initValueStr("", 1003))
                    .replace(LoginProvider.getLogonCount(84, ""), "" + branchTaskReqData.getMapLocation().latitude)
                    .replace(StringCoder.initValueStr("", 4), "" + branchTaskReqData.getMapLocation().longitude);
        }
        else
        {
            branchUrl = (branchSearchUrlValue + LoginProvider.getLogonCount(3355, ""))
                    .replace(LoginProvider.getLogonCount(6, ""), "" + branchTaskReqData.getAddress());
        }

        branchUrl = branchUrl.replace(StringCoder.initValueStr("", 407), queryParamValue);

        if(branchTaskReqData.getSearchType().equalsIgnoreCase(SEARCHBYATM)
                && null != strAtmSearchKey && !strAtmSearchKey.equalsIgnoreCase("")
                && !strAtmSearchKey.equalsIgnoreCase(LoginProvider.getLogonCount(217, "")))
        {
            branchUrl = branchUrl + StringCoder.initValueStr("", 64) + strAtmSearchKey;
        }
        else
        {
            branchTaskReqData.setSearchType(SEARCHBYALL);
        }

        return new Request.Builder().url(branchUrl)
                .addHeader(LoginProvider.getLogonCount(42, ""), userAgentValue)
                .addHeader(LoginProvider.getLogonCount(493, ""), authKeyValue)
                .addHeader(LoginProvider.getLogonCount(4, ""), cacheControlValue)
                .build();
    }
}
