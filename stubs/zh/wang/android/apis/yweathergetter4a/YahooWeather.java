// Stand-in for YWeatherGetter4a's client of Yahoo's retired weather API: answers a query from the weather a test or try set, otherwise reports a connection failure.
package zh.wang.android.apis.yweathergetter4a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class YahooWeather {
    private static YahooWeather instance;

    /** Weather by place name (lower case), and at the device's own location; set by tests or tries. */
    private static final Map<String, WeatherInfo> placeWeather = new HashMap<String, WeatherInfo>();
    private static WeatherInfo localWeather;

    private YahooWeatherExceptionListener exceptionListener;

    /**
     * The timeouts are ignored because no connection is made, whereas the library applies them to
     * its HTTP requests.
     */
    public static synchronized YahooWeather getInstance(int connectTimeout, int socketTimeout) {
        if (instance == null) {
            instance = new YahooWeather();
        }
        return instance;
    }

    /** Sets (or, with null, removes) the weather that a query for this place name answers. */
    public static synchronized void setWeather(String placeName, WeatherInfo info) {
        if (info == null) {
            placeWeather.remove(placeName.toLowerCase(Locale.US));
        } else {
            placeWeather.put(placeName.toLowerCase(Locale.US), info);
        }
    }

    /** Sets the weather that a query by the device's location answers (null: none). */
    public static synchronized void setLocalWeather(WeatherInfo info) {
        localWeather = info;
    }

    public void setExceptionListener(YahooWeatherExceptionListener listener) {
        this.exceptionListener = listener;
    }

    public void queryYahooWeatherByPlaceName(Context context, String placeName,
            YahooWeatherInfoListener listener) {
        WeatherInfo info;
        synchronized (YahooWeather.class) {
            info = placeName == null ? null : placeWeather.get(placeName.toLowerCase(Locale.US));
        }
        answer(info, listener, "No weather for place " + placeName);
    }

    public void queryYahooWeatherByGPS(Context context, YahooWeatherInfoListener listener) {
        WeatherInfo info;
        synchronized (YahooWeather.class) {
            info = localWeather;
        }
        answer(info, listener, "No weather for the current location");
    }

    /** Answers later on the main thread, as the network query did; a failure gives null. */
    private void answer(final WeatherInfo info, final YahooWeatherInfoListener listener,
            final String failure) {
        final YahooWeatherExceptionListener errors = exceptionListener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (info == null && errors != null) {
                    // Every failure is reported through onFailConnection; onFailParsing and
                    // onFailFindLocation are never called here, whereas the library uses them for
                    // its other kinds of failure.
                    errors.onFailConnection(new Exception(failure));
                }
                if (listener != null) {
                    listener.gotWeatherInfo(info);
                }
            }
        });
    }
}
