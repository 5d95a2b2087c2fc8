/*
 * Retrofit interface whose methods each send one request, on a path relative to the base URL, and
 * emit the decoded reply as an RxJava Observable. The terms calls reply with a PrivacyModel or a
 * generic response, the history and conversation uploads post a body, and the daily call is a GET.
 */
package unnamed;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.data.bean.TranslateHistoryBean;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.data.model.DailyModel;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.data.model.PrivacyModel;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The app server's calls for the signed-in user, who is named by the account headers.
 */
public interface AccountService {
    @POST("v1/terms/query")
    Observable<PrivacyModel> queryTerms(@Body Map<String, Object> params);

    @POST("v1/terms/signed")
    Observable<PrivacyModel> querySignedTerms(@Body Map<String, Object> params);

    @POST("v1/terms/sign")
    Observable<ApiResponse2> signTerms(@Body Map<String, Object> params);

    @POST("v1/history/upload")
    Observable<ApiResponse2> uploadHistory(@Body TranslateHistoryBean history);

    @GET("v1/daily")
    Observable<DailyModel> fetchData();

    @POST("v1/service/cancel")
    Observable<ApiResponse2> cancelService();

    /**
     * The path, not the method name, shows that this uploads a conversation as a map body.
     */
    @POST("v1/conversation/upload")
    Observable<ApiResponse2> post(@Body Map<String, Object> params);
}
