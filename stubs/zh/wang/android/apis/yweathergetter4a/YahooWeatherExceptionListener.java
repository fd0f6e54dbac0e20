// Stand-in for YWeatherGetter4a's failure callback (the Yahoo weather API it used is retired).
package zh.wang.android.apis.yweathergetter4a;

public interface YahooWeatherExceptionListener {
    void onFailConnection(Exception e);

    void onFailParsing(Exception e);

    void onFailFindLocation(Exception e);
}
