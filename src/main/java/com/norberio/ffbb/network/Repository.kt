/*
 * Wraps each FFBBService endpoint in a method that hands networkCall the service call to run,
 * typed by the raw response class and the model it yields. Each method builds a new ServiceBuilder
 * and service proxy inside its block, so no client or state is shared and calls can be made in any
 * order. Methods differ only in which server they use and whether they set a cache duration.
 */
package com.norberio.ffbb.network

import com.norberio.ffbb.model.Actu
import com.norberio.ffbb.model.ClubData
import com.norberio.ffbb.model.ClubSearchResult
import com.norberio.ffbb.model.Commune
import com.norberio.ffbb.model.Competition
import com.norberio.ffbb.model.GenericModel
import com.norberio.ffbb.model.LiveCategory
import com.norberio.ffbb.model.PlaylistItemList
import com.norberio.ffbb.model.Results
import com.norberio.ffbb.model.pub.Pub

import fr.sydabex.network.networkCall

/**
 * Holds no fields; every method's behavior comes only from its arguments and the builder settings
 * inside its block.
 */
class Repository {
    fun getTopCompetitions(type: String) =
        networkCall<FFBBService.CompetitionResponse, List<Competition>> {
            // Assigning client is how the block gives networkCall its request; no cache duration
            // or server is set, so the builder's defaults apply.
            client = ServiceBuilder().build(FFBBService::class.java)
                .getTopCompetitions(type)
        }

    fun getLeagueList(type: String) =
        networkCall<FFBBService.CompetitionResponse, List<Competition>> {
            client = ServiceBuilder().build(FFBBService::class.java)
                .getLeagueList(type)
        }

    /**
     * Takes an id alongside type, so it needs a league id; the same pattern repeats for districts
     * below.
     */
    fun getLeagueCompetitions(id: String, type: String) =
        networkCall<FFBBService.CompetitionResponse, List<Competition>> {
            client = ServiceBuilder().build(FFBBService::class.java)
                .getLeagueCompetitions(id, type)
        }

    fun getDistrictList(type: String) =
        networkCall<FFBBService.CompetitionResponse, List<Competition>> {
            client = ServiceBuilder().build(FFBBService::class.java)
                .getDistrictList(type)
        }

    fun getDistrictCompetitions(id: String, type: String) =
        networkCall<FFBBService.CompetitionResponse, List<Competition>> {
            client = ServiceBuilder().build(FFBBService::class.java)
                .getDistrictCompetitions(id, type)
        }

    fun getCompetitionResults(
        id: String,
        subCompetition: String,
        group: String,
        type: String
    ) =
        networkCall<FFBBService.CompetitionResultResponse, Results> {
            // The only competition call that sets a cache duration, one MINUTE; getAgendaResults
            // uses the same response type but sets none.
            client = ServiceBuilder().cacheDuration(ServiceBuilder.MINUTE)
                .build(FFBBService::class.java)
                .getCompetition(id, subCompetition, group, type)
        }

    /**
     * Takes the same four arguments as getCompetitionResults, then day and matchId, all forwarded
     * unchanged in that order.
     */
    fun getMatch(
        id: String,
        subCompetition: String,
        group: String,
        type: String,
        day: String,
        matchId: String
    ) =
        networkCall<FFBBService.MatchResponse, List<GenericModel>> {
            client = ServiceBuilder().build(FFBBService::class.java)
                .getMatch(id, subCompetition, group, type, day, matchId)
        }

    fun getAgendaResults(
        id: String,
        subCompetition: String,
        group: String,
        type: String,
        day: String
    ) =
        networkCall<FFBBService.CompetitionResultResponse, Results> {
            client = ServiceBuilder().build(FFBBService::class.java)
                .getAgenda(id, subCompetition, group, type, day)
        }

    fun getLiveList() =
        networkCall<FFBBService.LiveResponse, List<LiveCategory>> {
            // Cached for one MINUTE, the shortest duration used here, as live data changes most
            // often.
            client = ServiceBuilder()
                .cacheDuration(ServiceBuilder.MINUTE)
                .build(FFBBService::class.java)
                .getLiveList()
        }

    fun getNewsList() =
        networkCall<FFBBService.NewsListResponse, List<Actu>> {
            // News list and video pages share a cache duration of one HOUR, while a single article
            // from getNews sets none.
            client = ServiceBuilder()
                .cacheDuration(ServiceBuilder.HOUR)
                .build(FFBBService::class.java)
                .getNewsList()
        }

    fun getNews(url: String) =
        networkCall<FFBBService.NewsResponse, Actu> {
            // The url argument is forwarded unchanged to the service's getNews.
            client = ServiceBuilder()
                .build(FFBBService::class.java)
                .getNews(url)
        }

    fun searchCity(name: String) =
        networkCall<FFBBService.SearchCityResponse, List<Commune>> {
            // City search and searchClub both use the web-service base URL, not the default one.
            client = ServiceBuilder(Server.WEBSERVICE_SERVER)
                .build(FFBBService::class.java)
                .searchCity(name)
        }

    fun searchClub(
        idCmne: String,
        nomOrg: String
    ) =
        networkCall<FFBBService.SearchClubResponse, List<ClubSearchResult>> {
            // idCmne and nomOrg are forwarded unchanged to the service's searchClub in that order.
            client = ServiceBuilder(Server.WEBSERVICE_SERVER)
                .build(FFBBService::class.java)
                .searchClub(idCmne, nomOrg)
        }

    fun getClub(id: String) =
        networkCall<FFBBService.ClubResponse, ClubData> {
            client = ServiceBuilder()
                .build(FFBBService::class.java)
                .getClub(id)
        }

    fun getVideos(pageToken: String) =
        networkCall<FFBBService.VideoResponse, PlaylistItemList> {
            // pageToken is forwarded unchanged, so each page is a separate request.
            client = ServiceBuilder()
                .cacheDuration(ServiceBuilder.HOUR)
                .build(FFBBService::class.java)
                .getVideoList(pageToken)
        }

    fun getAds() =
        networkCall<FFBBService.AdResponse, List<Pub>> {
            // Ads use their own AD_SERVER and the longest cache set here, HOUR multiplied by 12.
            client = ServiceBuilder(Server.AD_SERVER)
                .cacheDuration(ServiceBuilder.HOUR * 12)
                .build(FFBBService::class.java)
                .getAds()
        }
}
