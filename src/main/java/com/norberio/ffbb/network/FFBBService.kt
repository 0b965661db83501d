/*
 * Declares the Retrofit endpoints the app queries, one GET method per endpoint, with query
 * parameters bound by @Query. Every method returns a Deferred that completes with the Retrofit
 * Response, so the value is obtained by awaiting it. Each endpoint has a nested response type
 * implementing DataResponse, whose retrieveData exposes the payload. List-shaped bodies extend
 * ArrayList and return themselves, while wrapped bodies unwrap a Values property. Several
 * endpoints share a response type, and results3.php serves two methods.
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
import fr.sydabex.network.DataResponse
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface FFBBService {
    @GET("lives.php")
    fun getLiveList() : Deferred<Response<LiveResponse>>

    /**
     * The body is itself the list of live categories, so the response object is returned as its
     * own data.
     */
    class LiveResponse : ArrayList<LiveCategory>(), DataResponse<List<LiveCategory>> {
        override fun retrieveData() = this
    }

    /**
     * The empty default still sends pageToken with no value, since Retrofit omits only null query
     * values.
     */
    @GET("videos.php")
    fun getVideoList(@Query("pageToken") token: String = "") : Deferred<Response<VideoResponse>>

    class VideoResponse : PlaylistItemList(), DataResponse<PlaylistItemList> {
        override fun retrieveData() = this
    }

    @GET("news.php")
    fun getNewsList() : Deferred<Response<NewsListResponse>>

    class NewsListResponse : ArrayList<Actu>(), DataResponse<List<Actu>> {
        override fun retrieveData() = this
    }

    @GET("actu2.php")
    fun getNews(@Query("url") newsUrl: String) : Deferred<Response<NewsResponse>>

    /**
     * Extends Actu so the fields of one news item land directly on the response object.
     */
    class NewsResponse : Actu(), DataResponse<Actu> {
        override fun retrieveData() = this
    }

    /**
     * The top, league and area lists all parse into CompetitionResponse, and type is passed
     * through as given.
     */
    @GET("topChampionships.php")
    fun getTopCompetitions(@Query("type") type: String) : Deferred<Response<CompetitionResponse>>

    @GET("leagues.php")
    fun getLeagueList(@Query("type") type: String) : Deferred<Response<CompetitionResponse>>

    @GET("areas.php")
    fun getDistrictList(@Query("type") type: String) : Deferred<Response<CompetitionResponse>>

    @GET("leagueCompetitions.php")
    fun getLeagueCompetitions(@Query("id") leagueId: String, @Query("type") type: String) : Deferred<Response<CompetitionResponse>>

    @GET("areaCompetitions.php")
    fun getDistrictCompetitions(@Query("id") districtId: String, @Query("type") type: String) : Deferred<Response<CompetitionResponse>>

    /**
     * Unlike the list-shaped responses, competitions arrive under a Values property, which
     * retrieveData returns.
     */
    data class CompetitionResponse(val Values: List<Competition>): DataResponse<List<Competition>> {
        override fun retrieveData() = Values
    }

    @GET("search_club.php")
    fun searchClub(@Query("idCmne") codeCity: String, @Query("nomOrg") search: String) : Deferred<Response<SearchClubResponse>>

    class SearchClubResponse : ArrayList<ClubSearchResult>(), DataResponse<List<ClubSearchResult>> {
        override fun retrieveData() = this
    }

    @GET("communes.php")
    fun searchCity(@Query("name") word: String) : Deferred<Response<SearchCityResponse>>

    class SearchCityResponse : ArrayList<Commune>(), DataResponse<List<Commune>> {
        override fun retrieveData() = this
    }

    @GET("club2.php")
    fun getClub(@Query("id") id: String): Deferred<Response<ClubResponse>>

    class ClubResponse : ClubData(), DataResponse<ClubData> {
        override fun retrieveData() = this
    }

    @GET("results3.php")
    fun getCompetition(
        @Query("id") id: String,
        @Query("subCompetition") subCompetition: String,
        @Query("group") group: String,
        @Query("type") type: String) : Deferred<Response<CompetitionResultResponse>>

    /**
     * Same endpoint as getCompetition with an extra day parameter; both parse into
     * CompetitionResultResponse.
     */
    @GET("results3.php")
    fun getAgenda(
        @Query("id") id: String,
        @Query("subCompetition") subCompetition: String,
        @Query("group") group: String,
        @Query("type") type: String,
        @Query("day") day: String) : Deferred<Response<CompetitionResultResponse>>

    class CompetitionResultResponse : Results(), DataResponse<Results> {
        override fun retrieveData() = this
    }

    @GET("matchDetail.php")
    fun getMatch(
        @Query("id") id: String,
        @Query("subCompetition") subCompetition: String,
        @Query("group") group: String,
        @Query("type") type: String,
        @Query("day") day: String,
        @Query("matchId") matchId: String) : Deferred<Response<MatchResponse>>

    /**
     * Like CompetitionResponse, the payload is unwrapped from Values.
     */
    class MatchResponse(val Values: List<GenericModel>) : DataResponse<List<GenericModel>> {
        override fun retrieveData() = Values
    }

    @GET("pub")
    fun getAds(): Deferred<Response<AdResponse>>

    class AdResponse : ArrayList<Pub>(), DataResponse<List<Pub>> {
        // The explicit ArrayList return type narrows the List declared in DataResponse<List<Pub>>.
        override fun retrieveData(): ArrayList<Pub> {
            return this
        }
    }
}
