package unnamed;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds a Retrofit client on the app's server (the base_server_url setting): JSON bodies, Rx
 * calls, the client's interceptor on every request, and a reply whose result code is not OK
 * delivered as its ApiError.
 */
public abstract class BaseRetrofitProvider {
    public abstract ClientConfig createClientConfig();

    public Retrofit buildClient() {
        RequestInterceptor interceptor = createClientConfig().getInterceptor();
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(interceptor.intercept(chain.request(), chain)))
                .build();
        return new Retrofit.Builder()
                .baseUrl(AppContext.getContext().getString(R.string.base_server_url))
                .client(client)
                .addConverterFactory(new ErrorCheckingFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
                .build();
    }

    /**
     * Hands a reply on through the Gson converter, then throws the error an ErrorHolder reports.
     */
    static class ErrorCheckingFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            Converter<ResponseBody, Object> gson = retrofit.nextResponseBodyConverter(this, type, annotations);
            return body -> {
                Object result = gson.convert(body);
                if (result instanceof ErrorHolder && ((ErrorHolder) result).error() != null) {
                    throw ((ErrorHolder) result).error();
                }
                return result;
            };
        }
    }
}
