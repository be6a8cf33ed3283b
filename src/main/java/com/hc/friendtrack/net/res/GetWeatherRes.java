/*
 * Gson-mapped reply of weather/now. Only the temperature is kept, as the string the server sends.
 */
package com.hc.friendtrack.net.res;

public class GetWeatherRes {
    private WeatherBean weather;

    public WeatherBean getWeather() {
        return weather;
    }

    public static class WeatherBean {
        private String temp;

        public String getTemp() {
            return temp;
        }
    }
}
