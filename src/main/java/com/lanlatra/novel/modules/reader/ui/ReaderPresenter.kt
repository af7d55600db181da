package com.lanlatra.novel.modules.reader.ui

import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.basic.config.URLConfig
import common.net.CallbackFactory
import io.reactivex.rxjava3.core.Observable
import lib.shared.network.retrofit.repository.BaseRepository
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface TaskApi {

    @FormUrlEncoded
    @POST("task/report")
    fun reportTask(
        @Field("type") type: Int,
        @Field("subType") subType: Int,
        @Field("score") score: Int,
        @Field("finished") finished: Boolean
    ): Observable<BaseResponse<Void>>
}

class TaskRepository : BaseRepository<TaskApi>() {
    override val apiUrl: String
        get() = URLConfig.URL_API_V1
}

class ReaderPresenter {
    private val repository = TaskRepository()

    /**
     * Tells the server the member has done task type (11: watched the reader's ad), for score
     * coins.
     */
    fun reportTask(type: Int, subType: Int, score: Int, finished: Boolean) {
        repository.prepareObservable(repository.apiService.reportTask(type, subType, score, finished))
            .subscribe(CallbackFactory.createObserver())
    }
}
