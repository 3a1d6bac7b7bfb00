package belrevia.core.utils.rest;

import android.content.Context;

import belrevia.core.network.api.CoreNetworkApi;

import org.koin.java.KoinJavaComponent;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The legacy screens' REST calls as RxJava 1 Observables (the legacy presenters subscribe to them
 * through RxUtils), over the app's Gson Retrofit (CoreNetworkApi from Koin): each call runs when
 * subscribed.
 */
public final class RestService {
    private static RestService instance;
    private final Api api;

    interface Api {
        @FormUrlEncoded
        @POST("/")
        Call<MessageServerModel> sendReviews(@Field("service") String service, @Field("task") String task,
                                             @Field("text") String text);
    }

    private RestService(CoreNetworkApi coreNetworkApi) {
        api = coreNetworkApi.alternateRetrofit().create(Api.class);
    }

    public static synchronized RestService getInstance() {
        if (instance == null) instance = new RestService(KoinJavaComponent.get(CoreNetworkApi.class));
        return instance;
    }

    public static RestService getInstance(Context context) {
        return getInstance();
    }

    /** The member's review of the app. */
    public Observable<MessageServerModel> sendReviews(String text) {
        return Observable.fromCallable(() -> {
            retrofit2.Response<MessageServerModel> response = api.sendReviews("Member", "SendReviews", text).execute();
            if (!response.isSuccessful() || response.body() == null) throw new retrofit2.HttpException(response);
            return response.body();
        });
    }
}
