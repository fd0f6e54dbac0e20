// Stand-in for YWeatherGetter4a's result callback (the Yahoo weather API it used is retired).
package zh.wang.android.apis.yweathergetter4a;

public interface YahooWeatherInfoListener {
    /** Called with the result, or with null when the query failed. */
    void gotWeatherInfo(WeatherInfo weatherInfo);
}
