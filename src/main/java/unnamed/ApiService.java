package unnamed;

import com.huawei.hmsmanager.data.model.ATModel;
import com.huawei.hmsmanager.data.model.AccountModel;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The app server's sign-in calls: an account code or refresh token for the app's tokens, then
 * the login with them.
 */
public interface ApiService {
    @POST("v1/account/token")
    Observable<ATModel> getAccessToken(@Body Map<String, Object> params);

    @POST("v1/account/login")
    Observable<AccountModel> login(@Body Map<String, Object> params);
}
