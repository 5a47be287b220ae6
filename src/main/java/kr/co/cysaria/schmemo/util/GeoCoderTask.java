/*
 * Looks up addresses with the platform Geocoder on an RxJava io thread and reports back to the
 * caller's Handler on the main thread. The constructor stores its arguments and starts the lookup
 * at once, so no further call is needed. Flag 1 looks up the place name, and flags 2 and 3 look up
 * the coordinates. Results arrive as message what 2004, carrying the address list in obj and the
 * flag in arg1; every other outcome sends what 2005.
 */
package kr.co.cysaria.schmemo.util;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Message;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class GeoCoderTask {
    private Context context;
    private double lat;
    private double lon;
    private String name;
    private int flag;
    private Handler handler;

    /**
     * Kept so that the success consumer can dispose of the subscription after posting its message.
     */
    private Disposable backgroundTask;

    public GeoCoderTask(Context context, int flag, String name, double lat, double lon, Handler handler) {
        this.context = context;
        this.flag = flag;
        this.name = name;
        this.lat = lat;
        this.lon = lon;
        this.handler = handler;

        GeoCoderTaskProc();
    }
    private void GeoCoderTaskProc() {

        // Any flag other than 1, 2 or 3 returns null. RxJava 3 turns a null from fromCallable into
        // an error, so that case reaches the error consumer below.
        backgroundTask = Observable.fromCallable(() -> {
                    if(flag == 1) {
                        return getFromLocationName(name);
                    }else if(flag == 2 || flag == 3){
                        return getFromLocation(lat, lon);
                    }
                    return null;
                })
                .subscribeOn(Schedulers.io())//백그라운드 스레드에서 일을 시키고
                .observeOn(AndroidSchedulers.mainThread())//마무리는 UI스레드에서 하기 위해 설정
                .subscribe(new Consumer<List<Address>>() { //구독(옵저버와 이어지는 작업)
                    @Override
                    public void accept(List<Address> value) {
                        if(value != null) {
                            Message message = handler.obtainMessage();
                            message.what = 2004;
                            message.obj = value;
                            message.arg1 = flag;
                            handler.sendMessage(message);
                        }else {
                            Message message = handler.obtainMessage();
                            message.what = 2005;
                            handler.sendMessage(message);
                        }
                        backgroundTask.dispose();
                    }
                }, (throwable) -> {
                    // Reached on a null result or on a thrown exception; it sends 2005 without an
                    // address list.
                    Message message = handler.obtainMessage();
                    message.what = 2005;
                    handler.sendMessage(message);
                });
    }

        /**
         * Asks for at most 10 matches. Any geocoder exception yields null, which ends in message
         * 2005.
         */
        private List<Address> getFromLocationName(String name) {
        Geocoder geocoder = new Geocoder(context);
        List<Address> select = null;
        try {
            select = geocoder.getFromLocationName(name, 10);
        }catch (Exception e) {}

        return select;
    }

    private List<Address> getFromLocation(double lat,double lon) {
        Geocoder geocoder = new Geocoder(context);
        List<Address> select = null;
        try {
            select = geocoder.getFromLocation(lat, lon, 10);
        }catch (Exception e) {}

        return select;
    }
}
