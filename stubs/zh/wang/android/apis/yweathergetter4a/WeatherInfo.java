// Stand-in for YWeatherGetter4a's weather report: the current conditions at one place.
package zh.wang.android.apis.yweathergetter4a;

public class WeatherInfo {
    private final String locationCity;
    private final String locationCountry;
    private final String currentText;
    private final int currentCode;
    private final int currentTempC;

    /**
     * @param currentCode Yahoo condition code (0-47, 3200 unknown)
     * @param currentTempC temperature in degrees Celsius
     */
    public WeatherInfo(String locationCity, String locationCountry, String currentText,
            int currentCode, int currentTempC) {
        this.locationCity = locationCity;
        this.locationCountry = locationCountry;
        this.currentText = currentText;
        this.currentCode = currentCode;
        this.currentTempC = currentTempC;
    }

    public String getLocationCity() {
        return locationCity;
    }

    public String getLocationCountry() {
        return locationCountry;
    }

    public String getCurrentText() {
        return currentText;
    }

    public int getCurrentCode() {
        return currentCode;
    }

    public int getCurrentTempC() {
        return currentTempC;
    }

    public int getCurrentTempF() {
        return Math.round(currentTempC * 9f / 5f + 32f);
    }
}
