/*
 * Both request helpers return the same deferred check, so the network state is read at each
 * subscription, not when the observable is built.
 */
package belrevia.core.utils.helpers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.net.ConnectException;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * The legacy presenters' RxJava 1 plumbing: a server request fails at once without a network, and
 * runs on the io scheduler with its answer on the main thread.
 */
public final class RxUtils {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private RxUtils() {
    }

    public static <T> Observable<T> prepareServerRequest(Context context, Observable<T> request) {
        // Without a connection the request is never subscribed, and the subscriber gets a
        // ConnectException instead.
        return Observable.defer(() -> isOnline(context) ? request
                : Observable.<T>error(new ConnectException("No network connection")));
    }

    public static <T> Observable<T> prepareRequest(Context context, Observable<T> request) {
        return prepareServerRequest(context, request);
    }

    public static <T> Observable<T> applySchedulers(Observable<T> observable) {
        // Main-thread delivery comes from using the main Looper's Handler.post as an Executor.
        return observable.subscribeOn(Schedulers.io()).observeOn(Schedulers.from(mainHandler::post));
    }

    @SuppressWarnings("deprecation")
    private static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network counts as offline.
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
