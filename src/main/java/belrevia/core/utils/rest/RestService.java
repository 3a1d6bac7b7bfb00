/*
 * Keeps one RestService per process, built on the first getInstance() call from the CoreNetworkApi
 * that Koin must already hold. Each public method wraps a blocking Retrofit execute() in
 * Observable.fromCallable and hands back the parsed body. A non-2xx status or an empty body
 * becomes an HttpException, which subscribers receive through onError.
 */
package belrevia.core.utils.rest;

import android.content.Context;

import belrevia.core.network.api.CoreNetworkApi;
import belrevia.core.utils.rest.models.StatusResponseNetwork;
import belrevia.core.utils.rest.models.phoneverify.CountryPhoneCodesServerModel;
import belrevia.core.utils.rest.models.phoneverify.PhoneVerifyCodeServerModel;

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
    /**
     * Set once under the class lock in getInstance() and reused after that.
     */
    private static RestService instance;
    private final Api api;

    /**
     * Every call posts a form to the same root path; only the service and task fields, which the
     * public methods below pass as constants, tell the calls apart.
     */
    interface Api {
        @FormUrlEncoded
        @POST("/")
        Call<MessageServerModel> sendReviews(@Field("service") String service, @Field("task") String task,
                                             @Field("text") String text);

        @FormUrlEncoded
        @POST("/")
        Call<CountryPhoneCodesServerModel> getCountryPhoneCodes(@Field("service") String service, @Field("task") String task);

        @FormUrlEncoded
        @POST("/")
        Call<PhoneVerifyCodeServerModel> sendPhoneVerifyCode(@Field("service") String service, @Field("task") String task,
                                                             @Field("phone_code") String phoneCode, @Field("phone") String phone);

        @FormUrlEncoded
        @POST("/")
        Call<StatusResponseNetwork> confirmPhoneVerifyCode(@Field("service") String service, @Field("task") String task,
                                                           @Field("phone_code") String phoneCode, @Field("phone") String phone,
                                                           @Field("code") String code);
    }

    private RestService(CoreNetworkApi coreNetworkApi) {
        api = coreNetworkApi.alternateRetrofit().create(Api.class);
    }

    /**
     * Synchronized, so threads racing on the first call still share a single instance and a single
     * Api proxy.
     */
    public static synchronized RestService getInstance() {
        if (instance == null) instance = new RestService(KoinJavaComponent.get(CoreNetworkApi.class));
        return instance;
    }

    /**
     * The context is never read; this returns the same instance as the no-argument overload.
     */
    public static RestService getInstance(Context context) {
        return getInstance();
    }

    /** The member's review of the app. */
    public Observable<MessageServerModel> sendReviews(String text) {
        // execute() blocks whichever thread subscribes, so callers must subscribe off the Android
        // main thread, where network calls throw NetworkOnMainThreadException.
        return Observable.fromCallable(() -> {
            retrofit2.Response<MessageServerModel> response = api.sendReviews("Member", "SendReviews", text).execute();
            // Same check as body(): for example, a 200 whose body parsed to null still fails.
            if (!response.isSuccessful() || response.body() == null) throw new retrofit2.HttpException(response);
            return response.body();
        });
    }

    /** The countries of the phone verification's dial-code list. */
    public Observable<CountryPhoneCodesServerModel> getCountryPhoneCodes() {
        return Observable.fromCallable(() -> body(api.getCountryPhoneCodes("PhoneVerify", "GetCountryCodes").execute()));
    }

    /** Sends a verification code by SMS to the number (its dial code and digits). */
    public Observable<PhoneVerifyCodeServerModel> sendPhoneVerifyCode(String phoneCode, String phone) {
        return Observable.fromCallable(() -> body(api.sendPhoneVerifyCode("PhoneVerify", "SendVerifyCode", phoneCode, phone).execute()));
    }

    /** Confirms the number with the code the SMS brought. */
    public Observable<StatusResponseNetwork> confirmPhoneVerifyCode(String phoneCode, String phone, String code) {
        return Observable.fromCallable(() -> body(api.confirmPhoneVerifyCode("PhoneVerify", "ConfirmVerifyCode", phoneCode, phone, code).execute()));
    }

    /**
     * The shared check for the PhoneVerify calls; HttpException keeps the response, so onError
     * handlers can read its status code.
     */
    private static <T> T body(retrofit2.Response<T> response) {
        if (!response.isSuccessful() || response.body() == null) throw new retrofit2.HttpException(response);
        return response.body();
    }
}
